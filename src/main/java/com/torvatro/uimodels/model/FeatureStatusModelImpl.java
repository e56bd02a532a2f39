package com.torvatro.uimodels.model;

public interface FeatureStatusModelImpl {
}

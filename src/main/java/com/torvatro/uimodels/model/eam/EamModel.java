package com.torvatro.uimodels.model.eam;

public interface EamModel {
}

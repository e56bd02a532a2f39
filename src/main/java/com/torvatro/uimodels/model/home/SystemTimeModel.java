package com.torvatro.uimodels.model.home;

/** TODO */
public interface SystemTimeModel {
}

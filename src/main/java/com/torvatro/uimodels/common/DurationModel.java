package com.torvatro.uimodels.common;

/** TODO */
public interface DurationModel {
}

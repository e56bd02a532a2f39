package com.torvatro.uimodels.common;

/** TODO */
public interface ScreenTransitionModelListener {
}

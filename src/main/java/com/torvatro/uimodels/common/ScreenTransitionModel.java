package com.torvatro.uimodels.common;

/**
 * The screen transition model as the model factory hands it out.
 */
public interface ScreenTransitionModel extends IScreenTransitionModel
{
}

package com.torvatro.uimodels.model.payperview;

/**
 * Blanks the video of a pay-per-view event outside the window the user bought.
 */
public interface BlankingWindowControl
{
	void destroy();
}

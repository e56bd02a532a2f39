package com.torvatro.uimodels.model.payperview;

/**
 * A pay-per-view prompt the player shows over the video.
 */
public interface PayPerViewVideoPrompt
{
	PayPerViewVideoPromptType getType();
}

package com.torvatro.uimodels.model.payperview;

/**
 * The pay-per-view prompts shown over the video: a preview that can be watched, an event that
 * must be bought first, or one that cannot be bought in the app.
 */
public enum PayPerViewVideoPromptType
{
	WATCHABLE_PREVIEW,
	PURCHASE_REQUIRED,
	NOT_PURCHASABLE
}

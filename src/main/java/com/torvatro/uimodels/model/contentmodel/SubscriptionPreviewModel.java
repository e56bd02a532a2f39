package com.torvatro.uimodels.model.contentmodel;

/**
 * Preview of what a season-pass subscription would record.
 */
public interface SubscriptionPreviewModel
{
}

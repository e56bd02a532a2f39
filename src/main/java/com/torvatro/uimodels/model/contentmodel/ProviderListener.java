package com.torvatro.uimodels.model.contentmodel;

/**
 * Receiver of the video provider chosen for a watch-from-provider action.
 */
public interface ProviderListener
{
}

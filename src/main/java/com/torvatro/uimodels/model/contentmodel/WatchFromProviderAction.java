package com.torvatro.uimodels.model.contentmodel;

/**
 * Sub action that watches the content in a video provider's app; the provider chosen goes to
 * the provider listener.
 */
public interface WatchFromProviderAction extends ContentAction
{
    void setProviderListener(ProviderListener listener);
}

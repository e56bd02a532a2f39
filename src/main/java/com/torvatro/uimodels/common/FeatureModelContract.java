package com.torvatro.uimodels.common;

/**
 * A model whose data a ModelUpdater keeps fresh: startUpdate fetches the data again.
 */
public interface FeatureModelContract
{
    void startUpdate();
}

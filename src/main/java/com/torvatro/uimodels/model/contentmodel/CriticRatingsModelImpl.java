package com.torvatro.uimodels.model.contentmodel;

/**
 * Critic ratings of a content for which the service gave none.
 */
public class CriticRatingsModelImpl implements CriticRatingsModel
{
    public CriticRatingsModelImpl()
    {
    }
}

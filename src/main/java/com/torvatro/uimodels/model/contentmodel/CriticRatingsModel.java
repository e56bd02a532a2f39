package com.torvatro.uimodels.model.contentmodel;

/**
 * Critic and audience ratings of a content.
 */
public interface CriticRatingsModel
{
}

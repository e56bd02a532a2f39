package com.torvatro.uimodels.model;

/**
 * A feed of predicted (recommended) content to build a feed list from.
 */
public interface PredictionFeed
{
}

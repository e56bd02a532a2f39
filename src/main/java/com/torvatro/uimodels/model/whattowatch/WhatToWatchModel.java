package com.torvatro.uimodels.model.whattowatch;

/**
 * What to Watch (the recommendations home).
 */
public interface WhatToWatchModel
{
}

package com.torvatro.uimodels.model.whattowatch;

/**
 * Listener given to the What to Watch model when created.
 */
public interface WhatToWatchListener
{
}

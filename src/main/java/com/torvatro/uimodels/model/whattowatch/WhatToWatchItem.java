package com.torvatro.uimodels.model.whattowatch;

/**
 * One item of What to Watch chosen in a result.
 */
public interface WhatToWatchItem
{
}

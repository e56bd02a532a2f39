package com.torvatro.uimodels.model.whattowatch;

/** TODO */
public interface WhatToWatchItem {
}

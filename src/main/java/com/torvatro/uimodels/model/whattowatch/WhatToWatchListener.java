package com.torvatro.uimodels.model.whattowatch;

/** TODO */
public class WhatToWatchListener {
}

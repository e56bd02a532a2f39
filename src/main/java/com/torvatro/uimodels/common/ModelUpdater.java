package com.torvatro.uimodels.common;

import com.torvatro.shared.common.ModelError;

/**
 * Keeps a model's data fresh: after start, a failed load (onModelError) is retried later with a
 * growing delay, and a successful one (onModelReady) resets the delay.
 */
public interface ModelUpdater
{
    void start();

    void onModelReady();

    void onModelError(ModelError error);

    void destroy();
}

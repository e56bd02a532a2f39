package com.torvatro.uimodels.model;

import com.torvatro.shared.common.ModelError;

/**
 * Told the progress of a model: started (or restarted), ready, or failed.
 */
public interface ModelListener2 {

    void onModelStarted(boolean restarting);

    void onModelReady();

    void onModelError(ModelError error);
}

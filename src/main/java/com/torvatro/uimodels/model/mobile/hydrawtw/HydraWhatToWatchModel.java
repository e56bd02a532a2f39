package com.torvatro.uimodels.model.mobile.hydrawtw;

/**
 * The What to Watch data shown in the settings (which feeds the user sees).
 */
public interface HydraWhatToWatchModel
{
    void start();
}

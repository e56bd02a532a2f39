package com.torvatro.uimodels.stream;

/**
 * Told when the video must be blanked for a display condition (not entitled, parental control) or
 * shown again.
 */
public interface ConditionalVideoDisplayListener {
    void onVideoDisplayConditionChanged(VideoDisplayConditionEnum condition);
}

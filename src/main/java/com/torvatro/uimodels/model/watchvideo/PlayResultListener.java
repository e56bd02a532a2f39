package com.torvatro.uimodels.model.watchvideo;

import com.torvatro.shared.common.VideoPlayResult;

/**
 * Receives the result of a play or stop request: the result, a subcode (0 when none) and details
 * for the log (may be null).
 */
public interface PlayResultListener {
    void onPlayResult(VideoPlayResult result, int subcode, String details);
}

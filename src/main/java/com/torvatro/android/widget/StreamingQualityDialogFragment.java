package com.torvatro.android.widget;

import android.app.Activity;

import com.torvatro.uimodels.stream.StreamingSessionCallbacks;

/**
 * The streaming quality choice offered from a streaming error ("change quality"): the same list as
 * {@link StreamingQualityDialog}, for the place (in-home or away) the app streams from now.
 */
public class StreamingQualityDialogFragment extends StreamingQualityDialog {

    public static StreamingQualityDialogFragment newInstance(Activity activity, StreamingSessionCallbacks callback,
            boolean isLocalMode) {
        return init(new StreamingQualityDialogFragment(), callback, isLocalMode);
    }
}

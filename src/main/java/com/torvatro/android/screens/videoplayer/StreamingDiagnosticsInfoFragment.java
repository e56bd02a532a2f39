/*
 * Keeps a text view in step with the playback analytics model and the DRM type: each setter,
 * showDiagnostics and onCreateView call refresh, which rebuilds the text from whatever is set at
 * that moment. The setters may run before the view exists; refresh then does nothing, and the text
 * is built once onCreateView runs.
 */
package com.torvatro.android.screens.videoplayer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torvatro.uimodels.stream.analytics.PlaybackAnalytics;

/**
 * Shows the playback diagnostics of the stream (measured network bit rates) over the video.
 */
public class StreamingDiagnosticsInfoFragment extends Fragment {

    private PlaybackAnalytics diagnosticsModel;
    private com.torvatro.uimodels.model.watchvideo.WatchVideoDrmType drmType;
    private TextView text;

    public void setDrmType(com.torvatro.uimodels.model.watchvideo.WatchVideoDrmType drmType) {
        this.drmType = drmType;
        refresh();
    }

    /** Brings the diagnostics up over the video. */
    public void showDiagnostics() {
        refresh();
        if (getView() != null) {
            getView().setVisibility(View.VISIBLE);
        }
    }

    public void setDiagnosticsModel(PlaybackAnalytics model) {
        this.diagnosticsModel = model;
        refresh();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        text = new TextView(inflater.getContext());
        refresh();
        return text;
    }

    private void refresh() {
        if (text == null) {
            return;
        }
        // With no model the text is emptied, even when a DRM type is set.
        if (diagnosticsModel == null) {
            text.setText("");
            return;
        }
        // The network bit rate is divided by 1,000,000 to be shown as Mbps, and the DRM part is
        // added only when a type was set.
        text.setText("network " + diagnosticsModel.getNetworkBitrate() / 1000000 + " Mbps, average "
                + diagnosticsModel.getAvgNetworkBitrate() + " Mbps" + (drmType == null ? "" : ", DRM " + drmType));
    }
}

/*
 * Builds a plain-text report of the current box's streaming facts once, when the screen is
 * created, and puts it into a single text view; the report is not rebuilt while the screen stays
 * open. describe either returns a one-line no-device message or builds six label-and-value lines
 * through line, with booleans turned into the localized yes or no by yesNo.
 */
package com.torvatro.android.screens.setup.streaming;

import android.os.Bundle;
import android.widget.TextView;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.ActivityRefreshHost;
import com.torvatro.shared.util.AppContext;
import com.torvatro.uimodels.model.Device;
import com.torvatro.uimodels.utils.TsnUtils;

/**
 * What the support staff asks about the streaming set-up: the box streamed from, whether this
 * phone is at home with it, and what the box can serve. Without a signed-in box it says so.
 */
public class StreamingSystemInformationActivity extends ActivityRefreshHost {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_system_information);
        setTitle(R.string.STREAMING_SYSTEM_INFO_TITLE);
        TextView info = findViewById(R.id.streamingSystemInfoText);
        info.setText(describe());
    }

    private String describe() {
        // Without a current device AppContext.get is never called, and the whole text is just the
        // no-device message.
        if (!AppContext.hasCurrentDevice()) {
            return getString(R.string.STREAMING_SYSTEM_INFO_NO_DEVICE);
        }
        Device device = AppContext.get();
        StringBuilder text = new StringBuilder();
        line(text, R.string.STREAMING_SYSTEM_INFO_DEVICE, device.getFriendlyName());
        line(text, R.string.STREAMING_SYSTEM_INFO_TSN, TsnUtils.getFormattedTsn(device.getBodyId()));
        line(text, R.string.STREAMING_SYSTEM_INFO_IN_HOME, yesNo(device.isLocalMode()));
        line(text, R.string.STREAMING_SYSTEM_INFO_LOCAL_MIND, yesNo(device.hasLocalmind()));
        line(text, R.string.STREAMING_SYSTEM_INFO_OOH, yesNo(device.isOohStreamingEnabled()));
        line(text, R.string.STREAMING_SYSTEM_INFO_HLS, yesNo(device.supportsServingHlsAdaptiveBitrateControl()));
        return text.toString();
    }

    private String yesNo(boolean value) {
        return getString(value ? R.string.STREAMING_SYSTEM_INFO_YES : R.string.STREAMING_SYSTEM_INFO_NO);
    }

    private void line(StringBuilder text, int labelResId, String value) {
        // Each entry is "label: value" plus a newline, so the report ends with a newline; a null
        // value leaves just "label: " on its line.
        text.append(getString(labelResId)).append(": ").append(value == null ? "" : value).append('\n');
    }
}

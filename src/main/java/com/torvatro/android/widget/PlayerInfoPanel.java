package com.torvatro.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvatro.uimodels.model.mediaplayer.VideoPlayerViewModel;
import com.torvatro.util.TivoDateUtils;

/**
 * The panel above the player's bottom controls that says what is playing: the channel line of the
 * view model and, for linear streams, the time window of the timeline (start - end). Tapping it
 * asks the controls listener to keep the controls shown.
 */
public class PlayerInfoPanel extends LinearLayout {

    private final TextView channelText;
    private final TextView timeText;
    private VideoPlayerViewModel videoPlayerViewModel;
    private PlayerControlsListener topControlsListener;

    public PlayerInfoPanel(Context context) {
        this(context, null);
    }

    public PlayerInfoPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        channelText = addLine(context, 16);
        timeText = addLine(context, 13);
        setOnClickListener(view -> {
            if (topControlsListener != null) {
                topControlsListener.setControlsVisible(true);
            }
        });
    }

    private TextView addLine(Context context, int sizeSp) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        text.setSingleLine(true);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return text;
    }

    public void setVideoPlayerViewModel(VideoPlayerViewModel viewModel) {
        videoPlayerViewModel = viewModel;
        updateContent();
    }

    public void setTopControlsListener(PlayerControlsListener listener) {
        topControlsListener = listener;
    }

    /** Rewrites both lines from the current view model; empty lines are hidden. */
    public void updateContent() {
        VideoPlayerViewModel model = videoPlayerViewModel;
        String channel = model == null ? null : model.getChannelInfoString();
        channelText.setText(channel);
        channelText.setVisibility(channel == null || channel.isEmpty() ? GONE : VISIBLE);
        String time = null;
        if (model != null && model.isLinear() && model.getDeviceLocalTimelineEnd() > model.getDeviceLocalTimelineStart()) {
            time = TivoDateUtils.formatTime(model.getDeviceLocalTimelineStart()) + " - "
                    + TivoDateUtils.formatTime(model.getDeviceLocalTimelineEnd());
        }
        timeText.setText(time);
        timeText.setVisibility(time == null ? GONE : VISIBLE);
    }
}

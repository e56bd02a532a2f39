/*
 * A voice-search control whose look is driven by one of five states. Only INITIALIZED shows the
 * prompt label, only LISTENING runs the pulsing animation, only AVAILABLE shows the container, and
 * HIDDEN removes the whole widget from layout. The current state is kept in the view tag, so
 * getState returns whatever setState last stored. Pressing the voice button broadcasts a
 * "showSearchTextScreen" intent through IntentBroadcaster, while clicks on the voice icon go to
 * the listener the caller sets.
 */
package com.torvatro.android.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eastlink.tivostream.R;
import com.torvatro.util.AndroidDeviceUtils;

import unnamed.IntentBroadcaster;
import unnamed.VoiceWidgetBinding;

public class VoiceWidget extends ConstraintLayout {
    public enum State {
        INITIALIZED,
        LISTENING,
        FETCHING,
        AVAILABLE,
        HIDDEN
    }

    private ConstraintLayout container;
    private TivoTextView label;
    private ImageView voiceIcon;
    private ImageButton voiceButton;
    private VoiceAnimatingView animatingView;

    public VoiceWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        VoiceWidgetBinding binding = VoiceWidgetBinding.inflate(LayoutInflater.from(context), this);
        container = binding.container;
        label = binding.label;
        voiceIcon = binding.voiceIcon;
        animatingView = binding.animatingView;
        voiceButton = binding.voiceButton;

        voiceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentBroadcaster.getInstance(getContext()).send(new Intent("showSearchTextScreen"));
            }
        });

        updateLabelStyle();
    }

    private void startAnimation() {
        animatingView.start();
    }

    private void stopAnimation() {
        animatingView.stop();
    }

    /**
     * Updates the {@link #label} to use the correct style depending on if the
     * device is a tablet or a handset.
     */
    void updateLabelStyle() {
        label.setStyle(
            AndroidDeviceUtils.isTablet(getContext()) ? R.style.Body3_Secondary : R.style.Body2_Secondary
        );
    }

    /**
     * Returns null until setState has been called, because the tag starts unset.
     */
    public State getState() {
        return (State) getTag();
    }

    /**
     * Each call sets every part from the state alone, and the icon is clickable only in
     * INITIALIZED and AVAILABLE. Calling it repeatedly with LISTENING does not restart the
     * animation, because start does nothing while already animating, and stop does nothing when
     * nothing is running.
     */
    public void setState(State state) {
        setVisibility(state == State.HIDDEN ? GONE : VISIBLE);
        setTag(state);
        label.setVisibility(state == State.INITIALIZED ? VISIBLE : GONE);
        container.setVisibility(state == State.AVAILABLE ? VISIBLE : GONE);
        if (state == State.LISTENING) {
            startAnimation();
        } else {
            stopAnimation();
        }
        voiceIcon.setClickable(state == State.INITIALIZED || state == State.AVAILABLE);
    }

    public void setVoiceIconClickListener(OnClickListener clickListener) {
        voiceIcon.setOnClickListener(clickListener);
    }
}

package com.torvatro.android.screens.videoplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Follows HDMI plug events (AudioManager.ACTION_HDMI_AUDIO_PLUG); isHdmiConnected tells the last
 * state reported. Subclasses call super.onReceive first.
 */
public class HdmiPlugReceiver extends BroadcastReceiver {

    private boolean hdmiConnected;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && AudioManager.ACTION_HDMI_AUDIO_PLUG.equals(intent.getAction())) {
            hdmiConnected = intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 1;
        }
    }

    public boolean isHdmiConnected() {
        return hdmiConnected;
    }
}

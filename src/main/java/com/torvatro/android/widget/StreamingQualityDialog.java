/*
 * Builds a single-choice list from two index-paired arrays and marks the mode stored for the
 * chosen place. A tap saves the picked mode, hands it to the callback and closes the dialog. The
 * place travels in the fragment arguments, so it survives re-creation. The callback lives only in
 * a field set by init, and onCreate closes a restored dialog whose field is empty.
 */
package com.torvatro.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.eastlink.tivostream.R;
import com.torvatro.uimodels.stream.StreamingSessionCallbacks;
import com.torvatro.uimodels.stream.VideoModeEnum;
import com.torvatro.uimodels.stream.VideoModeStore;

/**
 * Lets the user pick the streaming quality (automatic, good, medium, best) for in-home or for
 * away-from-home streaming. The choice is stored (VideoModeStore, one value per place) and handed
 * to the callback, which applies it to a running stream or to the settings screen.
 */
public class StreamingQualityDialog extends DialogFragment {

    private static final String ARG_IN_HOME = "isInHome";

    /**
     * MODES and LABELS pair by index: entry i of one is labelled by entry i of the other, so both
     * must change together and keep equal lengths.
     */
    private static final VideoModeEnum[] MODES = {
            VideoModeEnum.AUTOMATIC, VideoModeEnum.GOOD, VideoModeEnum.MEDIUM, VideoModeEnum.BEST};
    private static final int[] LABELS = {
            R.string.VIDEO_QUALITY_AUTOMATIC, R.string.VIDEO_QUALITY_GOOD,
            R.string.VIDEO_QUALITY_MEDIUM, R.string.VIDEO_QUALITY_BEST};

    private StreamingSessionCallbacks callback;

    /**
     * The context is not used; everything the dialog needs comes from init.
     */
    public static StreamingQualityDialog newInstance(Context context, StreamingSessionCallbacks callback, boolean isInHome) {
        return init(new StreamingQualityDialog(), callback, isInHome);
    }

    /**
     * Lets a subclass factory pass its own instance and get it back with its own type; the cast
     * reaches the private callback field, which is not a member of the type variable T.
     */
    protected static <T extends StreamingQualityDialog> T init(T dialog, StreamingSessionCallbacks callback, boolean isInHome) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_IN_HOME, isInHome);
        dialog.setArguments(args);
        ((StreamingQualityDialog) dialog).callback = callback;
        return dialog;
    }

    private boolean isInHome() {
        // Without arguments the dialog falls back to away-from-home.
        return getArguments() != null && getArguments().getBoolean(ARG_IN_HOME);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final boolean inHome = isInHome();
        CharSequence[] items = new CharSequence[LABELS.length];
        for (int i = 0; i < LABELS.length; i++) {
            items[i] = getString(LABELS[i]);
        }
        VideoModeEnum current = VideoModeStore.readFromSharedPref(inHome);
        // Stays 0, the automatic entry, when the stored mode matches no entry in MODES.
        int checked = 0;
        for (int i = 0; i < MODES.length; i++) {
            if (MODES[i] == current) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(inHome ? R.string.label_in_home_stream_quality : R.string.label_away_from_home_stream_quality)
                .setSingleChoiceItems(items, checked, (dialog, which) -> {
                    VideoModeEnum mode = MODES[which];
                    // Saved before the callback runs, so anything the callback reads from the
                    // store already sees the new mode.
                    VideoModeStore.saveToSharedPref(mode, inHome);
                    if (callback != null) {
                        callback.onStreamingQualityChanged(mode, false);
                    }
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.CANCEL, null)
                .create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is not kept across re-creation: a restored dialog would choose for nobody.
        if (savedInstanceState != null && callback == null) {
            dismissAllowingStateLoss();
        }
    }
}

package com.torvatro.android.widget;

import android.content.Context;

import com.torvatro.uimodels.stream.AudioTrack;
import com.torvatro.uimodels.stream.AudioTrackItem;
import com.torvatro.uimodels.stream.AudioTrackListModel;

/**
 * The audio rows of the player popup when the tracks come from the stream's ID3 metadata or from
 * the what's-on search rather than from the player itself; the first track starts selected.
 */
public class VideoPlayerAudioTrackAdapter extends AudioTrackAdapter {

    public VideoPlayerAudioTrackAdapter(Context context, AudioTrackListModel model, boolean showCheckmark) {
        super(context, model, showCheckmark);
    }

    /** The track at this row as an item with its track id; null when the model lists plain tracks. */
    @Override
    public AudioTrackItem getItem(int position) {
        AudioTrack track = super.getItem(position);
        return track instanceof AudioTrackItem ? (AudioTrackItem) track : null;
    }
}

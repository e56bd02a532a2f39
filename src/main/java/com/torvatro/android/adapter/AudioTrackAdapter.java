package com.torvatro.android.adapter;

import android.content.Context;

import com.torvatro.android.widget.AudioTrackView;
import com.torvatro.uimodels.stream.AudioTrack;
import com.torvatro.uimodels.stream.AudioTrackList;

/**
 * Base of the adapters over the player's {@link AudioTrackList}: rows are
 * {@link AudioTrackView}s, labelled with the track's display name, which all take the width of
 * the widest row through {@link #itemCallback}.
 */
public abstract class AudioTrackAdapter extends TrackListAdapter {

    private final AudioTrackList trackList;

    /** Given to every row; the rows ask it for their common minimum width. */
    protected final AudioTrackView.ItemCallback itemCallback = this::getMaxItemWidth;

    protected AudioTrackAdapter(Context context, AudioTrackList list) {
        super(context);
        this.trackList = list;
    }

    @Override
    protected String getTrackLabel(int position) {
        AudioTrack track = trackList == null || position >= trackList.getCount()
                ? null : trackList.getAudioTrack(position);
        return track == null ? null : track.getDisplayName();
    }
}

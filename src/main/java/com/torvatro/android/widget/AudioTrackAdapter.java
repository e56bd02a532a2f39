/*
 * Feeds an audio track list into list rows built from AudioTrackView, marking one row as selected.
 * getCount and getItem read the list, and return 0 or null when there is no list. getView reuses a
 * recycled row or builds one with the superclass's item callback, then binds the track and whether
 * its position is the selected one. Calling setSelectedPosition redraws the rows so the mark
 * moves.
 */
package com.torvatro.android.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torvatro.uimodels.stream.AudioTrack;
import com.torvatro.uimodels.stream.AudioTrackList;

/**
 * Adapter for handling a {@link AudioTrackList}.
 */
public class AudioTrackAdapter extends com.torvatro.android.adapter.AudioTrackAdapter {
    //~ Fields

    private Context context;
    private AudioTrackList audioTrackList;
    private boolean showCheckmark;
    /**
     * Starts at 0, so the first row shows as selected until setSelectedPosition is called.
     */
    private int selectedPosition = 0;

    //~ Ctors

    /**
     * Create a new {@link AudioTrackAdapter}.
     *
     * @param context The {@link Context} to use.
     * @param list    The {@link AudioTrackList} of {@link AudioTrack} s.
     */
    public AudioTrackAdapter(Context context, AudioTrackList list, boolean showCheckmark) {
        super(context, list);
        this.context = context;
        this.audioTrackList = list;
        this.showCheckmark = showCheckmark;
    }

    //~ Methods

    @Override
    public AudioTrack getItem(int position) {
        return audioTrackList != null ? audioTrackList.getAudioTrack(position) : null;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return audioTrackList != null ? audioTrackList.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(
            int position,
            View convertView, ViewGroup parent) {
        AudioTrackView v = null;

        if (convertView == null) {
            v = new AudioTrackView(context, showCheckmark, itemCallback);
        } else {
            // Recycled views are assumed to be AudioTrackViews made by this adapter.
            v = (AudioTrackView)convertView;
        }

        v.bind(getItem(position), position == selectedPosition);

        return v;
    }
}

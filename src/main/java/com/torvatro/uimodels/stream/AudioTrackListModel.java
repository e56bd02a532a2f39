package com.torvatro.uimodels.stream;

/**
 * The audio tracks of the stream as the content's metadata (timed ID3 metadata or the "what's
 * on" search) gives them.
 */
public interface AudioTrackListModel extends AudioTrackList {
    /** Same tracks in the same order as other (a null other is never equal). */
    boolean isEqual(AudioTrackListModel other);
}

package com.torvatro.exoplayer.library.tracks;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

/**
 * One track of the playing media: its format, its type (C.TRACK_TYPE_*), the group it belongs to
 * and its index in that group, and whether the device's renderers can play it.
 */
public class TrackInfo {
    public final Format format;
    public final int type;
    public final TrackGroup group;
    public final int indexInGroup;
    public final boolean isSupported;
    public final boolean isSelected;

    public TrackInfo(Format format, int type, TrackGroup group, int indexInGroup, boolean isSupported, boolean isSelected) {
        this.format = format;
        this.type = type;
        this.group = group;
        this.indexInGroup = indexInGroup;
        this.isSupported = isSupported;
        this.isSelected = isSelected;
    }

    @Override
    public String toString() {
        return "TrackInfo{type=" + this.type + ", format=" + Format.toLogString(this.format) + ", supported=" + this.isSupported + ", selected=" + this.isSelected + "}";
    }
}

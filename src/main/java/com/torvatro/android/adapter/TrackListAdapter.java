package com.torvatro.android.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.BaseAdapter;

import com.eastlink.tivostream.R;
import com.torvatro.android.utils.TextWidthUtils;

/**
 * Base of the player's track lists (audio tracks) shown in the subtitle and audio popup. It
 * reports how many tracks there are and how wide the widest row is (checkmark, margin and the
 * longest label), so the popup can size its column before any row exists.
 */
public abstract class TrackListAdapter extends BaseAdapter {

    protected final Context context;

    protected TrackListAdapter(Context context) {
        this.context = context;
    }

    /** The text of the row at this position. */
    protected abstract String getTrackLabel(int position);

    public int getTrackCount() {
        return getCount();
    }

    public int getMaxItemWidth() {
        String longest = null;
        for (int i = 0; i < getCount(); i++) {
            String label = getTrackLabel(i);
            // Strict comparison keeps the first of equally long labels.
            if (label != null && (longest == null || label.length() > longest.length())) {
                longest = label;
            }
        }
        if (longest == null) {
            return 0;
        }
        return context.getResources().getDimensionPixelSize(R.dimen.subtitle_and_audio_item_checkmark_width)
                + context.getResources().getDimensionPixelSize(R.dimen.subtitle_and_audio_item_textview_marging_right)
                + TextWidthUtils.measureTextWidth(longest,
                        context.getResources().getDimensionPixelSize(R.dimen.subtitle_and_audio_title_font_size),
                        Typeface.DEFAULT);
    }
}

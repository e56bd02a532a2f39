package com.torvatro.android;

import com.eastlink.tivostream.R;

/**
 * The attribute sets of the app's custom views, as read with obtainStyledAttributes.
 */
public final class StyleableIds {

    /**
     * VoiceAnimatingView's attributes, in this index order: 0 colour, 1 alpha animation duration,
     * 2 alpha animation start delay, 3 inner radius, 4 radius, 5 scale animation duration.
     */
    public static final int[] VoiceAnimatingView = R.styleable.VoiceAnimatingView;

    private StyleableIds() {
    }
}

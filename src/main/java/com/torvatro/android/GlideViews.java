package com.torvatro.android;

import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Entry point for loading images with Glide for a {@link View}.
 */
public final class GlideViews {
    public static AppRequestManager with(View view)  {
        // Throws ClassCastException unless Glide returns an AppRequestManager for this view.
        return (AppRequestManager) Glide.with(view);
    }
}

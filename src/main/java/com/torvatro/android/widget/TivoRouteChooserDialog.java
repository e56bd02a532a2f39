package com.torvatro.android.widget;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteChooserDialog;

import com.eastlink.tivostream.R;

/**
 * The cast route chooser that TivoMediaRouteButton opens: the library's chooser, on the app's
 * MediaRouter theme so it matches the route button.
 */
public class TivoRouteChooserDialog extends MediaRouteChooserDialog {

    public TivoRouteChooserDialog(Context context) {
        super(context, R.style.Theme_MediaRouter);
    }
}

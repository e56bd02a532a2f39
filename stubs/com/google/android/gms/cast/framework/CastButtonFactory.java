// Stand-in for the Google Cast SDK (play-services-cast-framework, not served here): gives a
// media route button the route selector of the Cast receivers, so that it shows them.
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
        if (button != null) {
            button.setRouteSelector(CastContext.getSharedInstance(context).getMergedSelector());
        }
    }
}

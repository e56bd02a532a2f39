package com.torvatro.android.screens.content.infopane;

import android.content.Context;

/**
 * Base of the info pane widgets that show a content's details (the default pane, the Manage
 * pane and the OnePass pane).
 */
public abstract class InfoPaneBase extends ContentWidget {

    protected InfoPaneBase(Context context) {
        super(context);
    }
}

package com.torvatro.android.screens.content.infopane;

import android.content.Context;

/**
 * The info pane of the Manage screen on phones. Manage passes the browse flag for its recording
 * history, whose deleted recordings can be recovered or deleted for good from the pane.
 */
public class ManageInfoPane extends InfoPaneWidget {

    public ManageInfoPane(Context context) {
        super(context);
    }

    @Override
    protected boolean allowRecovery(boolean showQuickActions) {
        return showQuickActions;
    }
}

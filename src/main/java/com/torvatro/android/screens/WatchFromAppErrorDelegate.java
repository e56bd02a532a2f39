/*
 * Reacts to a failed watch-from-app request by closing a navigation activity's progress dialog,
 * telling the info pane fragment it failed, and showing an error dialog with an OK button. The
 * fragment is held weakly, so a pane that has been collected is skipped rather than kept alive by
 * this delegate.
 */
package com.torvatro.android.screens;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.content.infopane.InfoPaneFragment2;
import com.torvatro.android.utils.DialogFactory;
import com.torvatro.uimodels.model.contentmodel.WatchFromAppErrorCode;
import com.torvatro.uimodels.model.contentmodel.WatchFromAppErrorListener;

import java.lang.ref.WeakReference;

public class WatchFromAppErrorDelegate implements WatchFromAppErrorListener
{
    private FragmentActivity activity;
    private WeakReference<InfoPaneFragment2> listener;

    public WatchFromAppErrorDelegate(FragmentActivity activity, InfoPaneFragment2 listener) {
        this.activity = activity;
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void onWatchFromAppError(WatchFromAppErrorCode watchError) {
        // Nothing happens once the activity is finishing, so no dialog is raised over a closing
        // screen.
        if (activity != null && !activity.isFinishing()) {
            if (activity instanceof AbstractNavigationActivity) {
                ((AbstractNavigationActivity) activity).dismissInProgressDialog();
            }

            // Notify the listener of the error
            if (listener != null && listener.get() != null) {
                listener.get().onWatchFromAppFailed();
            }

            String errorMessage = "";
            String errorTitle = activity.getString(R.string.ACTION_WATCH_ON_DEVICE_FROM_PROVIDER_ERROR_TITLE);
            // Every error code, UNKNOWN or any other, reaches the default branch and gets the same
            // generic message.
            switch (watchError) {
                case UNKNOWN:
                default:
                    errorMessage = activity.getString(R.string.ACTION_WATCH_ON_DEVICE_FROM_PROVIDER_ERROR);
                    break;
            }

            // Watch on device is not available
            DialogFactory.showDialog(activity,
                activity.getString(R.string.ACTION_WATCH_ON_DEVICE_FROM_PROVIDER_ERROR_TITLE),
                errorTitle,
                errorMessage,
                activity.getString(R.string.OK),
                null,
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // OK only dismisses the dialog; no further action follows the error.
                        dialog.dismiss();
                    }
                },
                null, null, null, false);
        }
    }
}

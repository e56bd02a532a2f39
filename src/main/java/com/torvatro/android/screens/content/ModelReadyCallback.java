/*
 * Refresh callback for a ready model that posts a ModelReadyRunnable to the activity's UI thread
 * to update the screen.
 */
package com.torvatro.android.screens.content;

import com.torvatro.android.screens.ActivityRefreshHost;

class ModelReadyCallback implements ActivityRefreshHost.RefreshCallback
{
	final InfoModelListener listener;

	ModelReadyCallback(InfoModelListener infoModelListener)
	{
		listener = infoModelListener;
	}

	@Override
	public void onRefresh()
	{
		ContentScreenActivity activity = listener.activity;
		activity.runOnUiThread(new ModelReadyRunnable(this));
	}
}

/*
 * Refresh callback for a model change that defers the actual view update to the activity's UI
 * thread through a ModelChangedRunnable.
 */
package com.torvatro.android.screens.content;

import com.torvatro.android.screens.ActivityRefreshHost;

class ModelChangedCallback implements ActivityRefreshHost.RefreshCallback
{
	final InfoModelListener listener;

	ModelChangedCallback(InfoModelListener infoModelListener)
	{
		listener = infoModelListener;
	}

	@Override
	public void onRefresh()
	{
		ContentScreenActivity activity = listener.activity;

		activity.runOnUiThread(new ModelChangedRunnable(this));
	}
}

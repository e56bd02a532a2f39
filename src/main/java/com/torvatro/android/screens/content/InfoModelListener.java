/*
 * Routes content model events to the info screen. Ready and changed events go through the
 * activity's refresh callback, errors show the error UI and end load timing as failed, and a start
 * shows the progress bar.
 */
package com.torvatro.android.screens.content;

import android.view.View;

import com.torvatro.android.utils.Analytics2;
import com.torvatro.shared.common.ModelError;
import com.torvatro.uimodels.model.contentmodel.ContentModelListener;

class InfoModelListener implements ContentModelListener
{
	final InfoActivity activity;

	InfoModelListener(InfoActivity infoActivity)
	{
		activity = infoActivity;
	}

	@Override
	public void onContentDeleted()
	{
		if (activity.episodesFragment != null) {
			activity.episodesFragment.scrollToSelected(activity.selectedPosition);
		}
	}

	@Override
	public void onModelChanged()
	{
		activity.runRefreshCallback(new ModelChangedCallback(this));
	}

	@Override
	public void onModelError(ModelError error)
	{
		activity.showModelErrorUi(error);
		// Clearing the flag makes the next ready event rerun full screen setup instead of a plain
		// change refresh.
		activity.modelInitialized = false;
		Analytics2.stopTiming("info_screen_loading_time", false);
	}

	@Override
	public void onModelReady()
	{
		activity.runRefreshCallback(new ModelReadyCallback(this));
	}

	@Override
	public void onModelStarted(boolean fullReset)
	{
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.rootLayout.setVisibility(View.GONE);
	}

	@Override
	public void onModelUpdateInProgress()
	{
	}
}

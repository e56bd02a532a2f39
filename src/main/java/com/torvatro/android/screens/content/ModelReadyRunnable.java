/*
 * Updates the info screen when its model is ready. It always binds content info to the poster and
 * shows the main layout, then either does one-time setup or, once setup is done, treats the event
 * as a model change.
 */
package com.torvatro.android.screens.content;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.torvatro.android.utils.Analytics2;
import com.torvatro.util.AndroidDeviceUtils;

class ModelReadyRunnable implements Runnable
{
	final ModelReadyCallback callback;

	ModelReadyRunnable(ModelReadyCallback modelReadyCallback)
	{
		callback = modelReadyCallback;
	}

	@Override
	public void run()
	{
		ContentInfoBinder binder = new ContentInfoBinder(callback.listener.activity.contentViewModel);
		binder.bind(callback.listener.activity, callback.listener.activity.posterImage);

		callback.listener.activity.progressBar.setVisibility(View.GONE);
		callback.listener.activity.rootLayout.setVisibility(View.VISIBLE);
		callback.listener.activity.errorTextView.setVisibility(View.GONE);

		// On the first ready event after init or an error, this sizes the poster, resets the
		// fragments and ends load timing as successful. Setting the flag then sends later ready
		// events to onModelChanged.
		if (!callback.listener.activity.modelInitialized) {
			callback.listener.activity.adjustPosterHeight();

			callback.listener.activity.resetFragments();
			/**
			 * Tablet does not use fixed collapsingtoolbar
			 */
			if (AndroidDeviceUtils.isTablet(callback.listener.activity))
			{
				AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams)callback.listener.activity.collapsingToolbar.getLayoutParams();
				// On tablets the collapsing toolbar keeps only the scroll flag, so it scrolls away
				// with the content.
				params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
				callback.listener.activity.collapsingToolbar.setLayoutParams(params);
			}
			callback.listener.activity.modelInitialized = true;
			Analytics2.stopTiming("info_screen_loading_time", true);
		}
		else {
			callback.listener.onModelChanged();
		}
	}
}

/*
 * Refreshes the info screen's fragments on the UI thread after a model change, using the current
 * explore and content view models.
 */
package com.torvatro.android.screens.content;

import android.view.View;

import com.eastlink.tivostream.R;
import com.torvatro.util.AndroidDeviceUtils;

class ModelChangedRunnable implements Runnable
{
	final ModelChangedCallback callback;

	ModelChangedRunnable(ModelChangedCallback modelChangedCallback)
	{
		callback = modelChangedCallback;
	}

	/**
	 * The refresh runs only when the episodes fragment exists and updatePending is already true.
	 * Because the flag is set at the end, a run that finds it false refreshes nothing and only
	 * lets the next change through.
	 */
	@Override
	public void run()
	{
		// Needs to be run on UI thread
		if (callback.listener.activity.episodesFragment != null && callback.listener.activity.updatePending) {
			callback.listener.activity.progressBar.setVisibility(View.GONE);
			callback.listener.activity.rootLayout.setVisibility(View.VISIBLE);
			callback.listener.activity.errorTextView.setVisibility(View.GONE);
			callback.listener.activity.episodesFragment.setupModels(callback.listener.activity.exploreModel, null, callback.listener.activity.contentViewModel, false);
			/**
			 * Tablet does not use tabbed fragments
			 */
			if (!AndroidDeviceUtils.isTablet(callback.listener.activity))
			{
				// On phones, the cast-and-crew and may-also-like list models are handed only to
				// fragments that are already added.
				if (callback.listener.activity.castAndCrewFragment.isAdded()) {
					callback.listener.activity.castAndCrewFragment.setCastAndCrewListModel(callback.listener.activity.exploreModel.getCastAndCrewListModel());
				}
				if (callback.listener.activity.mayAlsoLikeFragment.isAdded()) {
					callback.listener.activity.mayAlsoLikeFragment.setIfYouLikeThisListModel(callback.listener.activity.exploreModel.getIfYouLikeThisListModel());
				}
			}
			else
			{
				// On tablets, one fragment takes both list models plus a flag that is true only
				// for a series when the atmospheric-poster resource is on. That fragment is
				// refreshed only if it is added.
				callback.listener.activity.castAndMoreFragment.setListModels(callback.listener.activity.exploreModel.getCastAndCrewListModel(), callback.listener.activity.exploreModel.getIfYouLikeThisListModel(), callback.listener.activity.contentViewModel.isSeries() && callback.listener.activity.getResources().getBoolean(R.bool.USE_ATMOSPHERIC_IMAGES_FOR_SERIES_POSTER));
				if (callback.listener.activity.castAndMoreFragment.isAdded()) {
					callback.listener.activity.castAndMoreFragment.refreshCastAndMore();
				}
			}

			// Both device types feed the upcoming list model, along with the movie and series
			// flags.
			callback.listener.activity.upcomingFragment.setUpcomingListModel(callback.listener.activity.exploreModel.getUpcomingListModel(),
					callback.listener.activity.exploreModel.isMovie(), callback.listener.activity.contentViewModel.isSeries());

			if (callback.listener.activity.upcomingFragment.isAdded()) {
				callback.listener.activity.upcomingFragment.refreshUpcoming();
			}
		}

		callback.listener.activity.updatePending = true;
	}
}

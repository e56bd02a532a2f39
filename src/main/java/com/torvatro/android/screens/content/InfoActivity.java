package com.torvatro.android.screens.content;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.torvatro.android.screens.ActivityRefreshHost.RefreshCallback;
import com.torvatro.android.utils.Analytics2;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.shared.common.ActionsErrorType;
import com.torvatro.shared.common.ContentDetailLevel;
import com.torvatro.uimodels.model.ModelFactory;
import com.torvatro.uimodels.model.contentmodel.ContentModelListener;

import unnamed.ContentModelError;
import unnamed.InfoModel;
import unnamed.InfoScreenListener;

/**
 * InfoActivity
 * <p/>
 * An activity to display an InfoScreen which provides information about Shows (Movies/Series/Episodes).
 */
public class InfoActivity extends ContentScreenActivity implements InfoScreenListener
{
	/**
	 * The info model
	 */
	private InfoModel infoModel;
	/**
	 * Listener for InfoModel
	 */
	private ContentModelListener infoModelListener;

	public InfoActivity()
	{
		// Created in the constructor so that it exists before any model callback. It keeps a
		// reference back to this activity.
		infoModelListener = new InfoModelListener(this);
	}

	/// <summary>
	/// Called when the content is requested but doesn't exist
	/// </summary>
	@Override
	public void onContentNotFound()
	{
		// The error UI is applied through runRefreshCallback, and the loading timer is stopped as
		// unsuccessful.
		RefreshCallback callback = new RefreshCallback()
		{
			@Override
			public void onRefresh()
			{
				ContentModelError error = new ContentModelError(ActionsErrorType.CONTENT_NOT_FOUND_ERROR);
				showModelErrorUi(error);
				Analytics2.stopTiming("info_screen_loading_time", false);
			}
		};
		runRefreshCallback(callback);
	}

	/// <summary>
	/// The toolbar used in this acitivity
	/// </summary>
	/// <returns>the toobar</returns>
	@Override
	protected Toolbar getCustomToolbar()
	{
		return toolbar;
	}

	/// <summary>
	/// Called when info isn't available for the selected content
	/// </summary>
	@Override
	public void onInfoNotAvailable()
	{
		RefreshCallback callback = new RefreshCallback()
		{
			@Override
			public void onRefresh()
			{
				ContentModelError error = new ContentModelError(ActionsErrorType.INFO_NOT_AVAILABLE);
				showModelErrorUi(error);
				Analytics2.stopTiming("info_screen_loading_time", false);
			}
		};
		runRefreshCallback(callback);
	}

	/**
	 * Creates the info model.
	 */
	@Override
	protected void loadArgumentsFromIntent()
	{
		// Only creates the model. This activity is passed as its listener.
		infoModel = ModelFactory.createInfoModel(this);
	}

	/**
	 * Binds to layout views.
	 */
	@Override
	protected void bindViews()
	{
		// Started before the views are set up, so the timing covers setup. It is stopped as
		// successful on the first model ready, stopped as failed on errors, and cancelled in
		// onDestroy.
		Analytics2.startTiming("info_screen_loading_time");

		super.bindViews();
		setupNavigationDrawer();

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		}
	}

	/// <summary>
	/// Cleanup the model.
	/// </summary>
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Cancelled so that a load cut short by destroy is not recorded.
		Analytics2.cancelTiming("info_screen_loading_time");

		// Let's destroy models and remove listeners
		if (infoModel != null) {
			// The listener is removed before destroy. The field is then cleared, so a queued
			// onInfoReady runnable sees null and falls back to onInfoNotAvailable.
			infoModel.removeListener();
			infoModel.destroy();
			infoModel = null;
		}
	}

	/**
	 * Called when the info model is ready, and we can display its content.
	 */
	@Override
	public void onInfoReady()
	{
		RefreshCallback callback = new RefreshCallback()
		{
			@Override
			public void onRefresh()
			{
				// Needs to be run on UI thread
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						// Cleared so the next ready callback does the full first-time setup again.
						modelInitialized = false;
						if (infoModel != null && infoModel.getExploreModel() != null) {
							progressBar.setVisibility(View.GONE);
							errorTextView.setVisibility(View.GONE);
							rootLayout.setVisibility(View.VISIBLE);
							exploreModel = infoModel.getExploreModel();
							contentViewModel = exploreModel.createContentViewModel(
									ContentDetailLevel.ACTIONS);
							infoPaneFragment.setAtmosphericEnabled(false);
							infoPaneFragment.setModel(contentViewModel, false, false, false, infoModelListener);
						} else {
							TivoLogger.debug("InfoActivity", " mInfoModel is null or mInfoModel.getExploreModel() is null");
							// A destroyed model or a missing explore model is treated as info not
							// available.
							onInfoNotAvailable();
						}
					}
				});
			}
		};
		runRefreshCallback(callback);
	}
}

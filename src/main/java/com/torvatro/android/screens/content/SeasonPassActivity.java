package com.torvatro.android.screens.content;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.AbstractNavigationActivity;
import com.torvatro.android.screens.content.infopane.InfoPaneFragment;
import com.torvatro.android.utils.ImageLoadUtils;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.shared.common.ModelError;
import com.torvatro.shared.util.ImageUrlType;
import com.torvatro.shared.util.ObjectRegistry;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.contentmodel.ContentModelListener;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.util.AndroidDeviceUtils;

import unnamed.ContentModelError;

/**
 * SeasonPassActivity
 * <p>
 * An activity to display detailed info for a Season Pass item.
 */
public class SeasonPassActivity extends AbstractNavigationActivity
{
	/**
	 * Tivo text view for showing error messages if the page can't load
	 */
	private TivoTextView errorTextView;
	/**
	 * Layout that contains the progress bar for when page is loading
	 */
	private LinearLayout progressBar;
	/**
	 * Layout that contains the entire activity layout
	 */
	private RelativeLayout detailContainer;
	/**
	 * Image view for the show's default atmospheric image
	 */
	private TivoImageView contentImage;
	/**
	 * Info pane fragment for the top section of the view
	 */
	private InfoPaneFragment infoPaneFragment;
	/**
	 * Content view model for the currently requested item
	 */
	private ContentViewModel contentViewModel;
	/**
	 * The model listener for the current content
	 */
	private ContentModelListener modelListener;

	/**
	 * The listener is built here, but its callbacks touch views that are bound only in onCreate.
	 */
	public SeasonPassActivity()
	{
		super();

		modelListener = new ContentModelListener()
		{
			@Override
			public void onContentDeleted()
			{

			}

			@Override
			public void onModelChanged()
			{
				// A change posts an empty runnable, so nothing on this screen updates on model
				// change.
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
					}
				});
			}

			@Override
			public void onModelError(ModelError modelError)
			{
				// Only ContentModelError is shown; other errors are ignored. The null check skips
				// the update if the views are not bound yet. QUERY_ERROR only logs, so the error
				// view is shown with whatever text it already has.
				if (modelError instanceof ContentModelError) {
					ContentModelError contentModelError = (ContentModelError) modelError;
					if (errorTextView != null) {
						progressBar.setVisibility(View.GONE);
						errorTextView.setVisibility(View.VISIBLE);
						detailContainer.setVisibility(View.GONE);
						switch (contentModelError.getType()) {
							case CONTENT_NOT_FOUND_ERROR:
								errorTextView.setText(R.string.CONTENT_NOT_FOUND);
								break;
							case INFO_NOT_AVAILABLE:
								errorTextView.setText(R.string.INFO_NOT_AVAILABLE);
								break;
							case QUERY_ERROR:
								TivoLogger.error("SeasonPassActivity", "onModelError QUERY_ERROR");
								break;
						}
					}
				}
			}

			@Override
			public void onModelReady()
			{
				progressBar.setVisibility(View.GONE);
				detailContainer.setVisibility(View.VISIBLE);
				loadAtmosphericImage();
			}

			@Override
			public void onModelStarted(boolean fullReset)
			{

			}

			@Override
			public void onModelUpdateInProgress()
			{

			}
		};
	}

	/**
	 * Loads an image for the content view model.
	 */
	private void loadAtmosphericImage()
	{
		// Content flagged as adult gets the default atmospheric drawable instead of a loaded
		// image.
		if (!contentViewModel.shouldObscureAdultContent()) {
			// Wishlist items always use the fixed wishlist drawable.
			if (getIntent().getBooleanExtra("isWishlistScreen", false)) {
				contentImage.setImageResource(R.drawable.ic_default_wishlist_2x3);
			}
			else {
				// Update the background atmospheric image
				ImageUrlType imageType = ImageUrlType.ATMOSPHERIC;
				int contentImageWidth = AndroidDeviceUtils.getDimensionPixelSize(this, R.dimen.atmospheric_image_width);
				int contentImageHeight = AndroidDeviceUtils.getDimensionPixelSize(this, R.dimen.atmospheric_image_height);
				String imageUrl = contentViewModel.getImageUrl(contentImageWidth, contentImageHeight, imageType);
				// With this flag set, the image keeps its own size and shows a placeholder.
				// Otherwise it spans the screen width, and its height is derived from that width.
				if (getResources().getBoolean(R.bool.USE_ATMOSPHERIC_IMAGES_FOR_SERIES_POSTER)) {
					ImageLoadUtils.loadImageWithSize(imageUrl, contentImage, R.drawable.ic_default_atmospheric, null);
				}
				else {
					ImageLoadUtils.loadImage(contentImage, imageUrl, null);
					int screenWidth = AndroidDeviceUtils.getScreenWidth(this);
					contentImage.getLayoutParams().width = screenWidth;
					if (getResources().getBoolean(R.bool.USE_3_BY_4_ASPECT_RATIO_FOR_PHONE_POSTER)) {
						// Height is three quarters of the width: 1080 px wide gives 810 px high.
						contentImage.getLayoutParams().height = (int) (screenWidth * 0.75f);
					}
					else {
						// 0.5625 is 9/16: 1080 px wide gives 607 px, because the cast truncates
						// 607.5.
						contentImage.getLayoutParams().height = (int) (screenWidth * 0.5625f);
					}
				}
			}
		}
		else {
			contentImage.setImageResource(R.drawable.ic_default_atmospheric);
		}
	}

	/**
	 * Initializes the content model from passed in args.
	 */
	private void initContentModel()
	{
		boolean isWishlistScreen = getIntent().getBooleanExtra("isWishlistScreen", false);
		/**
		 * Read the model from the object registry by the temp id passed in the intent, if any; a
		 * recreated screen reads it again.
		 */
		final int tempId = getIntent().getIntExtra("ObjectTempId", -1);
		if (tempId != -1) {
			contentViewModel = ObjectRegistry.getObject(tempId);
		}
		else {
			// Recreate the model from its identifier
			contentViewModel = AppModels.createExploreModel(getIntent().getStringExtra("ExploreModelIdentifier"))
					.createContentViewModel(null);
		}

		// The pane's own atmospheric image is turned off. contentImage is loaded by this activity
		// once the model is ready.
		infoPaneFragment.setAtmosphericEnabled(false);
		infoPaneFragment.setModel(contentViewModel, false, true, isWishlistScreen, modelListener);
	}

	/**
	 * Sets up toolbar
	 *
	 * @return the toolbar
	 */
	private Toolbar setupToolbar()
	{
		// Get the toolbar view
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			// The toolbar gets top padding equal to the status bar height and grows by the same
			// amount. A 56 px toolbar under a 24 px status bar becomes 80 px tall with its content
			// starting 24 px down.
			int insetSize = AndroidDeviceUtils.getStatusBarHeight(this);
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
			toolbar.setPadding(0, insetSize, 0, 0);
			params.height += insetSize;
			toolbar.setLayoutParams(params);
		}
		return toolbar;
	}

	/**
	 * Binds to layout views.
	 */
	private void bindViews()
	{
		contentImage = (TivoImageView) findViewById(R.id.contentImage);
		detailContainer = (RelativeLayout) findViewById(R.id.seasonPassDetailContainer);
		infoPaneFragment = (InfoPaneFragment) getSupportFragmentManager().findFragmentById(R.id.contentInfoPaneFragment);
		progressBar = (LinearLayout) findViewById(R.id.contentProgressBar);
		errorTextView = (TivoTextView) findViewById(R.id.errorMessageTextView);
		Toolbar toolbar = setupToolbar();
		setSupportActionBar(toolbar);

		// Setup back navigation
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}
	}

	/**
	 * Screen name reported to analytics.
	 */
	@Override
	public String getAnalyticsScreenName()
	{
		return getString(R.string.ANALYTICS_SCREEN_NAME_EXPLORE);
	}

	@Override
	protected int getContentLayoutResId()
	{
		return R.layout.season_pass_activity;
	}

	/**
	 * @param savedInstanceState Saved instance state, if there was one.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Views must be bound before initContentModel, because the model listener updates these
		// views.
		bindViews();
		initContentModel();
	}

	/**
	 * The registry keeps the handed-over model for a recreated screen until this one finishes.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (isFinishing()) {
			ObjectRegistry.getAndRemoveContentViewModel(getIntent().getIntExtra("ObjectTempId", -1));
		}
	}

	/**
	 * Nothing to refresh for this activity.
	 */
	@Override
	protected void refreshContent()
	{
	}

	/// <summary>
	/// Handle the back button here
	/// </summary>
	/// <param name="item">The item that was pressed</param>
	/// <returns>true if we've consumed the click</returns>
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Get the menu item that was selected
		int selectedItemId = item.getItemId();
		if (selectedItemId == android.R.id.home) {
			// The home arrow acts as back, and the click is reported as consumed.
			super.onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}

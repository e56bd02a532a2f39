/*
 * Shows the detail screen for one program. The content view model comes either from a shared
 * registry id or from an explore model built from an identifier. It is handed to the info pane
 * fragment, and the screen stays hidden until the model listener reports ready. Tablets then get a
 * collapsing app bar with a tab pager of episode, cast-and-more and upcoming pages. Phones get a
 * scroll view with separate section fragments placed in fixed containers, and scroll callbacks
 * fade the poster and swap the toolbar title. For folders, the recordings filter and the first
 * episode are loaded before the info pane is filled; section fragments are cached in fields, and
 * resetFragments clears them so configureLayout rebuilds everything.
 */
package com.torvatro.android.screens.content;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eastlink.tivostream.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.torvatro.android.screens.AbstractNavigationActivity;
import com.torvatro.android.screens.BaseScreenFragment;
import com.torvatro.android.screens.ScreenNavigator;
import com.torvatro.android.screens.content.infopane.InfoPaneFragment;
import com.torvatro.android.screens.explore.IntentCallback;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.android.widget.BlurScrollView;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.shared.common.ActionsErrorType;
import com.torvatro.shared.common.ModelError;
import com.torvatro.shared.util.ObjectRegistry;
import com.torvatro.uimodels.common.ProgramTitle;
import com.torvatro.uimodels.model.contentmodel.ContentModelListener;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.contentmodel.ContentViewModelType;
import com.torvatro.uimodels.model.explore.ContentFiltersList;
import com.torvatro.uimodels.model.explore.ExploreActionsFilter;
import com.torvatro.uimodels.model.explore.ExploreModel;
import com.torvatro.uimodels.model.ListModelListener;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.myshows.EpisodesListModel;
import com.torvatro.uimodels.model.myshows.MyShowsListItem;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.util.AndroidDeviceUtils;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.CastAndCrewFragment;
import unnamed.CastAndMoreFragment;
import unnamed.ContentModelError;
import unnamed.DownloadErrorReporter;
import unnamed.EpisodeListFragment;
import unnamed.MayAlsoLikeFragment;
import unnamed.UpcomingFragment;

/**
 * Displays program details along with Episodes, Cast And Crew, May Also Like and Upcoming sections for that program.
 */
public class ContentScreenActivity
	extends AbstractNavigationActivity
	implements BlurScrollView.ScrollChangedListener, IntentCallback, EpisodeListFragment.SelectedPositionProvider
{
	/**
	 * Keys for the three launch flags. The same strings are read from the intent at launch and
	 * from the saved state on recreation, so both paths break if one is renamed.
	 */
	private static final String SHOULD_SHOW_PERMANENTLY_DELETE = "shouldShowPermanentlyDelete";
	private static final String FROM_ALL_EPISODE_FOR_VOD = "FromAllEpisodeForVOD";
	private static final String USE_UPCOMING_AS_DEFAULT = "UseUpcomingAsDefault";

	protected CoordinatorLayout rootLayout;
	protected LinearLayout progressBar;
	protected TivoImageView posterImage;
	protected InfoPaneFragment infoPaneFragment;
	/**
	 * Set only on phones, when the poster is shown at full opacity. onScrollChanged fades the
	 * poster only while this is true.
	 */
	private boolean atmosphericPosterActive;
	/**
	 * Filled from the model type in handleModelReady before adjustPosterHeight and configureLayout
	 * read it; false until then.
	 */
	private boolean sideloading = false;
	protected EpisodeListFragment episodesFragment;
	protected MayAlsoLikeFragment mayAlsoLikeFragment;
	protected CastAndCrewFragment castAndCrewFragment;
	protected UpcomingFragment upcomingFragment;
	protected CastAndMoreFragment castAndMoreFragment;
	protected ContentPagerAdapter pagerAdapter;
	protected RelativeLayout frontLayout;
	protected BlurScrollView scrollView;
	protected TivoTextView errorTextView;
	/**
	 * Passed to every episode fragment setup, and on tablets it also collapses the app bar after
	 * layout.
	 */
	private boolean fromAllEpisodeForVod = false;

	/**
	 * Navigator shared by the phone episode and upcoming fragments.
	 */
	private ContentNavigator fragmentListener = new ContentNavigator();

	protected CollapsingToolbarLayout collapsingToolbar;

	protected Toolbar toolbar;
	private TivoTextView titleTextView;
	private AppBarLayout appBarLayout;

	private TabLayout tabLayout;
	private ViewPager viewPager;
	private TivoTextView offlineMessage;

	/**
	 * Set after the first ready callback has revealed and laid out the screen. Later ready
	 * callbacks take the reset or change path instead.
	 */
	protected boolean modelInitialized;

	/**
	 * Gate for applyModelChanges. selectContent clears it so the next model change skips episode
	 * setup, and applyModelChanges always sets it back afterwards.
	 */
	protected boolean updatePending = true;

	protected ExploreModel exploreModel;
	protected ContentViewModel contentViewModel;

	/**
	 * -1 means no episode has been chosen yet, so a first selection of position 0 is not treated
	 * as a repeat.
	 */
	protected int selectedPosition = -1;
	private boolean shouldShowPermanentlyDelete;
	/**
	 * Last seen obscure flag. A change after initialization forces a full fragment reset, because
	 * the set of tabs and sections depends on it.
	 */
	private boolean obscureAdultContent;

	/**
	 * When true, the tablet pager opens on the upcoming tab instead of the first one.
	 */
	private boolean useUpcomingAsDefault = false;

	/**
	 * Adjusts each tab in the TabLayout to have an equal width.
	 * 
	 * @param tabLayout
	 *            TabLayout you want to adjust the widths of each tab.
	 */
	private void adjustTabWidths(TabLayout tabLayout)
	{
		// Read once and shared by every tab when the widths are set.
		final int width = AndroidDeviceUtils.getScreenWidth(this);
		// Waits for the first pre-draw so the tab strip children exist. Removing the listener
		// first makes the adjustment run once, and returning false cancels that frame so the new
		// widths show on the next pass.
		tabLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
		{
			@Override
			public boolean onPreDraw()
			{
				tabLayout.getViewTreeObserver().removeOnPreDrawListener(this);
				// Relies on the first child of the TabLayout being its tab strip, as
				// setupTabViewIds does too.
				LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
				for (int i = 0; i < tabStrip.getChildCount(); i++) {
					View tabView = tabStrip.getChildAt(i);
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
					layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
					// Each tab gets an equal share of the screen width; for example, 1080 px
					// across 3 tabs gives 360 px each. configureLayout sets pagerAdapter before it
					// calls this method.
					layoutParams.width = width / pagerAdapter.getCount();
					tabView.setLayoutParams(layoutParams);
					// Clearing the default padding lets the text center within the fixed width.
					tabView.setPaddingRelative(0, 0, 0, 0);
				}
				return false;
			}
		});
	}

	/**
	 * Passed to the info pane with each model. It routes ready, change, delete and error callbacks
	 * back into this screen.
	 */
	private ContentModelListener modelListener = new ContentModelListener()
	{
		// Gives the episode fragment the current model's explore model again: the walled-garden
		// one for that type, the plain one otherwise, and none for sideloaded content. It does
		// nothing right after selectContent has cleared updatePending.
		private void applyModelChanges()
		{
			if (episodesFragment != null && updatePending == true) {
				if (contentViewModel.getContentViewModelType() != ContentViewModelType.SIDELOADING && contentViewModel.getContentViewModelType() != ContentViewModelType.WALLED_GARDEN_VOD) {
					episodesFragment.setupModels(contentViewModel.getExploreModel(), ContentScreenActivity.this, contentViewModel, fromAllEpisodeForVod);
				}
				else if (contentViewModel.getContentViewModelType() == ContentViewModelType.WALLED_GARDEN_VOD) {
					episodesFragment.setupModels(contentViewModel.getWalledGardenExploreModel(), ContentScreenActivity.this, contentViewModel, fromAllEpisodeForVod);
				}
			}
			// Always re-armed, so only the one change that follows a selection is skipped.
			updatePending = true;
		}

		// On the first call it captures flags, picks the explore model, hides the progress bar,
		// binds the poster and lays out the screen. Later calls either reset the fragments when
		// obscuring flipped or are handled as a model change.
		private void handleModelReady()
		{
			if (!modelInitialized) {
				obscureAdultContent = contentViewModel.shouldObscureAdultContent();
				if (contentViewModel.getContentViewModelType() == ContentViewModelType.WALLED_GARDEN_VOD) {
					// Walled-garden content replaces any explore model built from the identifier.
					// Otherwise an explore model created in loadContentModel is kept, and one is
					// taken from the content model only when none exists, as on the registry path.
					exploreModel = contentViewModel.getWalledGardenExploreModel();
				}
				else if (exploreModel == null) {
					exploreModel = contentViewModel.getExploreModel();
				}
				// Must come before adjustPosterHeight and configureLayout, which both read
				// sideloading.
				sideloading = isSideloading();
				progressBar.setVisibility(View.GONE);
				rootLayout.setVisibility(View.VISIBLE);
				ContentInfoBinder infoPaneBinder = new ContentInfoBinder(contentViewModel);

				// Show the atmospheric poster only when the feature flag is enabled.
				if (getResources().getBoolean(R.bool.USE_ATMOSPHERIC_IMAGES_FOR_SERIES_POSTER)) {
					infoPaneBinder.bind(ContentScreenActivity.this, posterImage);
				}
				else {
					posterImage.setVisibility(View.GONE);
				}

				// Sizing comes before configureLayout, and the initialized flag is set only after
				// both have run.
				adjustPosterHeight();
				configureLayout();
				modelInitialized = true;
			}
			else if (modelInitialized == true && obscureAdultContent != contentViewModel.shouldObscureAdultContent()) {
				resetFragments();
				obscureAdultContent = contentViewModel.shouldObscureAdultContent();
			}
			else {
				// Goes through onModelChanged so that episode setup runs on the UI thread.
				onModelChanged();
			}
		}

		@Override
		public void onContentDeleted()
		{
			if (episodesFragment != null) {
				// In mobile mode scroll the recycler view when an item is deleted in it.
				if (!AndroidDeviceUtils.isTablet(ContentScreenActivity.this)) {
					episodesFragment.scrollToSelected(selectedPosition);
				}
			}
		}

		@Override
		public void onModelChanged()
		{
			// runOnUiThread runs the task at once on the UI thread and posts it otherwise, so
			// fragment setup always touches views from the UI thread.
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					applyModelChanges();
				}
			});
		}

		@Override
		public void onModelError(ModelError error)
		{
			// Error display is also moved onto the UI thread, through showModelErrorUi.
			showModelErrorUi(error);
		}

		@Override
		public void onModelStarted(boolean isFromCache)
		{
		}

		@Override
		public void onModelUpdateInProgress()
		{
		}

		@Override
		public void onModelReady()
		{
			// Deferred through the base activity's runOnModelReady rather than run inline.
			runOnModelReady(new Runnable()
			{
				@Override
				public void run()
				{
					handleModelReady();
				}
			});
		}
	};

	/**
	 * Tab pager for tablets. The three lists stay aligned by index: each added tab appends its
	 * title id, view id and fragment together, so position i means the same tab in all three.
	 */
	private class ContentPagerAdapter extends FragmentPagerAdapter
	{
		private ArrayList<Integer> tabTitleIds = new ArrayList<Integer>();
		private ArrayList<Fragment> tabFragments = new ArrayList<Fragment>();
		private ArrayList<Integer> tabViewIds = new ArrayList<Integer>();

		ContentPagerAdapter(FragmentManager fm)
		{
			super(fm);
			// Tabs are added in a fixed order (episodes, cast and more, upcoming), matching the
			// count that configureLayout computes for the offscreen limit.
			if (contentViewModel.isMovie() == false) {
				addTab(401);
			}
			if (contentViewModel.shouldObscureAdultContent() == false) {
				addTab(402);
			}

			if (contentViewModel.getContentViewModelType() != ContentViewModelType.WALLED_GARDEN_VOD) {
				addTab(405);
			}
			// if we have no tabs, collapse the toolbar
			if (tabTitleIds.size() == 0) {
				AppBarLayout.LayoutParams toolbarParams = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
				toolbarParams.setScrollFlags(0);
				collapsingToolbar.setLayoutParams(toolbarParams);
			}
		}

		/**
		 * Adds a tab: 401 episodes, 402 cast and more, 405 upcoming.
		 */
		private void addTab(int tabType)
		{
			switch (tabType) {
				case 401:
					if (episodesFragment == null) {
						episodesFragment = EpisodeListFragment.newInstance();
						episodesFragment.setSelectionPositionProvider(ContentScreenActivity.this);
					}
					if (episodesFragment != null) {
						tabTitleIds.add(R.string.EPISODES);
						tabViewIds.add(R.id.tabEpisodesTextView);
						// Uses whatever exploreModel holds at this point, including the
						// walled-garden model chosen in handleModelReady.
						episodesFragment.setupModels(exploreModel, ContentScreenActivity.this, contentViewModel, fromAllEpisodeForVod);
						tabFragments.add(episodesFragment);
					}
					break;
				case 402:
					// Cast and more needs the explore model. If it is null, no fragment is created
					// and this tab is skipped, so the pager shows only the remaining tabs.
					if (castAndMoreFragment == null && exploreModel != null) {
						castAndMoreFragment = CastAndMoreFragment.newInstance(exploreModel.getCastAndCrewListModel(),
							exploreModel.getIfYouLikeThisListModel(),
							contentViewModel.isSeries() && getResources().getBoolean(R.bool.USE_ATMOSPHERIC_IMAGES_FOR_SERIES_POSTER),
							exploreModel.isMovie());
					}
					if (castAndMoreFragment != null) {
						tabTitleIds.add(R.string.CAST_AND_MORE);
						tabViewIds.add(R.id.tabCastAndMoreTextView);
						tabFragments.add(castAndMoreFragment);
					}
					break;
				case 405:
					if (upcomingFragment == null) {
						upcomingFragment = UpcomingFragment.newInstance();
					}
					// The upcoming tab is always added. Its list model is set only when both
					// models exist.
					if (exploreModel != null && contentViewModel != null) {
						upcomingFragment.setModel(exploreModel.getUpcomingListModel(), exploreModel.isMovie(), contentViewModel.isSeries());
					}
					if (upcomingFragment != null) {
						tabTitleIds.add(R.string.UPCOMING);
						tabViewIds.add(R.id.tabUpcomingTextView);
						tabFragments.add(upcomingFragment);
					}
					break;
				default:
					break;
			}
		}

		@Override
		public int getCount()
		{
			return tabTitleIds.size();
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			return getString(tabTitleIds.get(position));
		}

		@Override
		public long getItemId(int position)
		{
			// FragmentPagerAdapter names each page fragment from this id. New fragment instances
			// after resetFragments therefore get fresh tags instead of matching pages that are
			// already attached.
			return System.identityHashCode(tabFragments.get(position));
		}

		@Override
		public Fragment getItem(int index)
		{
			// Returns null for an index past the list rather than throwing.
			if (index < tabFragments.size()) {
				return tabFragments.get(index);
			}
			return null;
		}

		/**
		 * Finds a tab by its title string id. When the tab is absent it returns 0; for example,
		 * asking for upcoming on walled-garden content selects the first tab.
		 */
		public int getTabPosition(int tabNameId)
		{
			for (int i = 0; i < tabTitleIds.size(); i++) {
				// The Integer is unboxed for this comparison, so it compares values, not
				// references.
				if (tabTitleIds.get(i) == tabNameId) {
					return i;
				}
			}
			return 0;
		}

		public int getTabViewId(int tabIndex)
		{
			// Returns -1 for an index with no tab.
			if (tabIndex < tabViewIds.size()) {
				return tabViewIds.get(tabIndex);
			}
			return -1;
		}
	}

	/**
	 * For tablet devices, this watches for a scroll of the appbar to change the toolbar colors.
	 */
	private class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener
	{
		/**
		 * Remembers the last background applied, so updateToolbarBackground swaps drawables only
		 * when the state actually changes.
		 */
		private boolean toolbarColored;

		private void updateToolbarBackground(boolean isToolBarColored)
		{
			if (isToolBarColored == true) {
				if (toolbarColored == false) {
					toolbar.setBackgroundColor(ContextCompat.getColor(ContentScreenActivity.this, R.color.TOOLBAR_BACKGROUND_COLOR));
					toolbarColored = true;
				}
			}
			else if (toolbarColored == true) {
				toolbar.setBackground(AndroidDeviceUtils.getDrawable(ContentScreenActivity.this, R.drawable.toolbar_gradient));
				toolbarColored = false;
			}
		}

		@Override
		public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
		{
			// The offset is negative while the bar collapses. Taking the absolute value gives the
			// distance collapsed, with 0 meaning fully expanded.
			verticalOffset = Math.abs(verticalOffset);
			// Fully expanded: title cleared, gradient background restored.
			if (verticalOffset == 0) {
				titleTextView.setText("");
				toolbar.setTag("toolbarTitleHidden");
				updateToolbarBackground(false);
			}
			else if (verticalOffset >= ContentScreenActivity.this.appBarLayout.getTotalScrollRange()) {
				ContentScreenActivity.this.appBarLayout.setBackgroundColor(ContextCompat.getColor(ContentScreenActivity.this, R.color.TOOLBAR_BACKGROUND_COLOR));
				updateToolbarTitle();
				updateToolbarBackground(true);
				toolbar.setBackgroundColor(ContextCompat.getColor(ContentScreenActivity.this, R.color.TOOLBAR_BACKGROUND_COLOR));
			}
			else {
				// if the title text is visible, we need a colored background
				updateToolbarBackground(updateTitleVisibility());
				if (contentViewModel != null && contentViewModel.isSeries()) {
					if (getResources().getBoolean(R.bool.USE_ATMOSPHERIC_IMAGES_FOR_SERIES_POSTER)) {
						ContentScreenActivity.this.appBarLayout.setBackground(AndroidDeviceUtils.getDrawable(ContentScreenActivity.this,
							R.drawable.content_screen_gradient));
						// Series poster fade over the first 512 px. An offset of 256 gives 0.6 −
						// 0.2 = 0.4 and 512 gives 0.2; past 512 the alpha keeps its last value.
						if ((verticalOffset > 0) && (verticalOffset <= 512)) {
							posterImage.setAlpha(0.6f - (verticalOffset / 1280.0f));
						}
					}
				}
				else {
					// Other content keeps a transparent app bar while partly collapsed.
					ContentScreenActivity.this.appBarLayout.setBackgroundColor(Color.TRANSPARENT);
				}
			}
		}
	}

	@Override
	protected int getContentLayoutResId()
	{
		return R.layout.content_screen_activity;
	}

	@Override
	protected boolean hasStatusBarPadding()
	{
		return true;
	}

	/**
	 * @return true if the content is a sideloaded title.
	 */
	private boolean isSideloading()
	{
		return this.contentViewModel.getContentViewModelType() == ContentViewModelType.SIDELOADING;
	}

	/**
	 * Shows the toolbar title when the info pane title is scrolled out of view.
	 * 
	 * @return true if the toolbar title is shown.
	 */
	private boolean updateTitleVisibility()
	{
		Rect scrollBounds = new Rect();
		if (infoPaneFragment != null && infoPaneFragment.getTitleView() != null) {
			// getLocalVisibleRect returns false once the title view is wholly scrolled out of its
			// visible area.
			boolean titleVisible = infoPaneFragment.getTitleView().getLocalVisibleRect(scrollBounds);
			if (titleVisible) {
				titleTextView.setText("");
				toolbar.setTag("toolbarTitleHidden");
			}
			else {
				updateToolbarTitle();
			}
			// Returns true when the toolbar title is now shown; callers use this to color the
			// toolbar.
			return !titleVisible;
		}
		// Without an info pane or title view, the toolbar title counts as hidden.
		return false;
	}

	/**
	 * Sizes the front layout to 75% of the screen height when the atmospheric poster is shown on phones.
	 */
	protected void adjustPosterHeight()
	{
		if (getResources().getBoolean(R.bool.USE_ATMOSPHERIC_IMAGES_FOR_SERIES_POSTER)
			&& (sideloading == false)
			&& (AndroidDeviceUtils.isTablet(this) == false)
			&& (contentViewModel.isMovie() || contentViewModel.isSeries())) {
			// Applies only on phones, with the flag on, for non-sideloaded movies or series. For
			// example, a 1920 px screen gives a 1440 px front layout.
			frontLayout.getLayoutParams().height = (AndroidDeviceUtils.getScreenHeight(this) * 75) / 100;
		}
	}

	/**
	 * Builds the section UI after the model is ready, and again from resetFragments. Tablets set
	 * the poster alpha and then show either the offline message or the tab pager. Phones show
	 * either the offline message or the section fragments, then set the poster fade and gradients.
	 */
	void configureLayout()
	{
		if (AndroidDeviceUtils.isTablet(this)) {
			if (contentViewModel.isSeries()) {
				if (getResources().getBoolean(R.bool.USE_ATMOSPHERIC_IMAGES_FOR_SERIES_POSTER)) {
					appBarLayout.setBackground(AndroidDeviceUtils.getDrawable(ContentScreenActivity.this, R.drawable.content_screen_gradient));
				}
				// Series keep the poster at 0.6 under the gradient, the same starting value the
				// offset listener fades from; other content is dimmed to 0.16.
				posterImage.setAlpha(0.6f);
			}
			else {
				posterImage.setAlpha(0.16f);
			}

			// Offline: the pager and tabs are hidden, and clearing the scroll flags keeps the app
			// bar from collapsing over the message.
			if (AppModels.getCore().getApplicationModel().isOfflineMode()) {
				viewPager.setVisibility(View.GONE);
				tabLayout.setVisibility(View.GONE);
				offlineMessage.setVisibility(View.VISIBLE);

				if (AndroidDeviceUtils.isTablet(this)) {
					AppBarLayout.LayoutParams toolbarParams = (AppBarLayout.LayoutParams) collapsingToolbar
						.getLayoutParams();
					toolbarParams.setScrollFlags(0);
					collapsingToolbar.setLayoutParams(toolbarParams);
				}
			}
			else {
				viewPager.setVisibility(View.VISIBLE);
				tabLayout.setVisibility(View.VISIBLE);
				offlineMessage.setVisibility(View.GONE);
				errorTextView.setVisibility(View.GONE);
				View infoPaneView = null;
				if (infoPaneFragment != null) {
					infoPaneView = infoPaneFragment.getView();
				}
				if (infoPaneView != null) {
					infoPaneView.setVisibility(View.VISIBLE);
				}
				// Starts at -1 so the result is one less than the tab count. Three tabs give a
				// limit of 2, which keeps every page alive beside the current one; ViewPager
				// treats values below 1 as 1.
				int numTabs = -1;
				if (contentViewModel.isMovie() == false) {
					numTabs += 1; // episodes tab
				}
				if (contentViewModel.shouldObscureAdultContent() == false) {
					numTabs += 1; // cast and more tab
				}

				if (contentViewModel.getContentViewModelType() != ContentViewModelType.WALLED_GARDEN_VOD) {
					numTabs += 1; // upcoming tab
				}

				viewPager.setOffscreenPageLimit(numTabs);

				// The adapter is reused unless resetFragments has dropped it.
				if (pagerAdapter == null) {
					pagerAdapter = new ContentPagerAdapter(getSupportFragmentManager());
				}

				viewPager.setAdapter(pagerAdapter);

				// Equal widths are applied only with two or more tabs.
				if (pagerAdapter.getCount() > 1) {
					adjustTabWidths(tabLayout);
				}

				// The current item is chosen before setupWithViewPager, which selects the tab
				// matching the pager's current item.
				if (useUpcomingAsDefault) {
					int index = pagerAdapter.getTabPosition(R.string.UPCOMING);
					viewPager.setCurrentItem(index);
				}

				tabLayout.setupWithViewPager(viewPager);
				// Must follow setupWithViewPager, which creates the tab views that this renames.
				setupTabViewIds();
			}

			// collapse the appbar if the episode list was brought up directly
			if (fromAllEpisodeForVod) {
				appBarLayout.setExpanded(false);
			}
		}
		else {
			// Phones offline: only the message is shown, and no section fragments are added.
			if (AppModels.getCore().getApplicationModel().isOfflineMode()) {
				offlineMessage.setVisibility(View.VISIBLE);
			}
			else {
				scrollView.setVisibility(View.VISIBLE);
				offlineMessage.setVisibility(View.GONE);

				// Phones show cast and crew and may-also-like as separate sections, where the
				// tablet merges them into one tab.
				if (contentViewModel.isMovie() == false) {
					this.addFragment(401);
				}
				if (contentViewModel.shouldObscureAdultContent() == false) {
					this.addFragment(403);
					this.addFragment(404);
				}
				if (contentViewModel.getContentViewModelType() != ContentViewModelType.WALLED_GARDEN_VOD) {
					this.addFragment(405);
				}
			}

			// Sideloaded content and episodes keep the poster dim and turn off the scroll fade;
			// everything else starts fully opaque.
			if (sideloading || contentViewModel.isSeriesEpisode() == true) {
				// keep poster faded for sideloaded content and episodes
				posterImage.setAlpha(0.16f);
				atmosphericPosterActive = false;
			}
			else {
				posterImage.setAlpha(1.0f);
				atmosphericPosterActive = true;
			}

			// The scroll listener drives both the toolbar title and the poster fade.
			scrollView.setOnScrollChangedListener(this);
			scrollView.setVisibility(View.VISIBLE);
			// Show the gradient behind the front layout for the atmospheric image.
			if (getResources().getBoolean(R.bool.USE_ATMOSPHERIC_IMAGES_FOR_SERIES_POSTER) && (sideloading == false)
				&& (contentViewModel.isSeriesEpisode() == false)) {
				frontLayout.setBackground(AndroidDeviceUtils.getDrawable(this, R.drawable.content_screen_gradient));
			}

			// Clear the background of the lists container.
			if (contentViewModel.isSeriesEpisode() == true || getResources().getBoolean(R.bool.USE_ATMOSPHERIC_IMAGES_FOR_SERIES_POSTER) == false) {
				// requireNonNull fails at once if the layout has no lists container.
				Objects.requireNonNull(this.<View>findViewById(R.id.listsContainer)).setBackground(null);
			}
		}
	}

	/**
	 * Places the fragment for a section in its container.
	 * 
	 * @param fragmentType
	 *            401 episodes, 403 cast and crew, 404 may also like, 405 upcoming
	 */
	private void addFragment(int fragmentType)
	{
		// Creates or reuses the cached fragment for the section. replace() then puts it into the
		// section's fixed container, removing whatever was there.
		BaseScreenFragment fragment = null;
		int fragmentId = 0;

		switch (fragmentType) {
			case 401:
				if (episodesFragment == null) {
					episodesFragment = EpisodeListFragment.newInstance();
					episodesFragment.setSelectionPositionProvider(this);
				}
				// The navigator is set on every call, including when a cached fragment is reused.
				episodesFragment.setNavigator(fragmentListener);
				if (contentViewModel.getContentViewModelType() != ContentViewModelType.WALLED_GARDEN_VOD) {
					episodesFragment.setupModels(exploreModel, this, contentViewModel, fromAllEpisodeForVod);
				}
				else {
					episodesFragment.setupModels(contentViewModel.getWalledGardenExploreModel(), this, contentViewModel, fromAllEpisodeForVod);
				}
				fragment = episodesFragment;
				fragmentId = R.id.episodeLayout;
				break;

			case 404:
				// Without an explore model the fragment stays null and no transaction is
				// committed.
				if (mayAlsoLikeFragment == null && exploreModel != null) {
					mayAlsoLikeFragment = MayAlsoLikeFragment.newInstance(exploreModel.getIfYouLikeThisListModel());
				}
				fragment = mayAlsoLikeFragment;
				fragmentId = R.id.mayAlsoLikeLayout;
				break;

			case 403:
				if (castAndCrewFragment == null && exploreModel != null) {
					castAndCrewFragment = CastAndCrewFragment.newInstance(exploreModel.getCastAndCrewListModel(), exploreModel.isMovie());
				}
				fragment = castAndCrewFragment;
				fragmentId = R.id.castAndCrewLayout;
				break;

			case 405:
				if (upcomingFragment == null) {
					upcomingFragment = UpcomingFragment.newInstance();
				}
				if (exploreModel != null) {
					upcomingFragment.setModel(exploreModel.getUpcomingListModel(), exploreModel.isMovie(), contentViewModel.isSeries());
				}
				upcomingFragment.setNavigator(fragmentListener);
				fragment = upcomingFragment;
				fragmentId = R.id.upcomingLayout;
				break;

			default:
				break;
		}

		// Unknown types and fragments that could not be built leave the container untouched.
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction().replace(fragmentId, fragment).commit();
		}
	}

	/**
	 * Removes the fragment for a section from its container.
	 * 
	 * @param fragmentType
	 *            401 episodes, 403 cast and crew, 404 may also like, 405 upcoming
	 */
	void removeFragment(int fragmentType)
	{
		// Hides rather than removes, so the fragment stays added and only its view is hidden.
		// Fragments never created, or not attached, are skipped.
		Fragment fragment = null;

		switch (fragmentType) {
			case 401:
				fragment = episodesFragment;
				break;

			case 404:
				fragment = mayAlsoLikeFragment;
				break;

			case 403:
				fragment = castAndCrewFragment;
				break;
			case 405:
				fragment = upcomingFragment;
				break;

			default:
				break;
		}

		if (fragment != null && fragment.isAdded()) {
			getSupportFragmentManager().beginTransaction().hide(fragment).commit();
		}
	}

	/**
	 * Looks up the views and sets up the action bar.
	 */
	protected void bindViews()
	{
		appBarLayout = findViewById(R.id.appBarLayout);
		posterImage = findViewById(R.id.contentImage);
		// The info pane is declared in the layout and found by id rather than created here.
		infoPaneFragment = (InfoPaneFragment) getSupportFragmentManager().findFragmentById(R.id.contentInfoPaneFragment);
		errorTextView = findViewById(R.id.errorTextView);
		rootLayout = findViewById(R.id.contentRootLayout);
		progressBar = findViewById(R.id.contentProgressBar);
		offlineMessage = findViewById(R.id.offlineMessage);

		// setUpToolbar returns null when the layout has no toolbar; the action bar checks below
		// guard that case.
		setSupportActionBar(setUpToolbar());

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}

		// Tablets bind tabLayout and viewPager, phones bind scrollView and frontLayout; the other
		// pair stays null, and later code branches on isTablet to match.
		if (AndroidDeviceUtils.isTablet(this) == true) {
			tabLayout = findViewById(R.id.contentScreenTabLayout);
			viewPager = findViewById(R.id.contentScreenViewPager);
			AppBarOffsetListener appBarListener = new AppBarOffsetListener();
			if (appBarLayout != null) {
				appBarLayout.addOnOffsetChangedListener(appBarListener);
			}

			titleTextView = findViewById(R.id.screenTitleTextView);
			collapsingToolbar = findViewById(R.id.collapsingToolbarLayout);
			if (collapsingToolbar != null) {
				// The minimum height covers the status bar plus the action bar, so the collapsed
				// bar still holds the padded toolbar.
				collapsingToolbar.setMinimumHeight(AndroidDeviceUtils.getStatusBarHeight(this)
					+ getResources().getDimensionPixelOffset(R.dimen.action_bar_height));
			}
		}
		else {
			scrollView = findViewById(R.id.contentScrollView);
			frontLayout = findViewById(R.id.contentFrontLayout);
			titleTextView = findViewById(R.id.screenTitleTextView);
			if (scrollView != null) {
				// Hide the view until the layout is configured.
				scrollView.setVisibility(View.INVISIBLE);
			}

			// Make sure the action bar shows the logo.
			if (getSupportActionBar() != null) {
				getSupportActionBar().setDisplayUseLogoEnabled(true);
				getSupportActionBar().setLogo(R.drawable.action_bar_logo);
			}
		}
	}

	/**
	 * Handler when there is a model error, show error message instead of Details, Episodes, Cast And Crew, May Also Like
	 * 
	 * @param error
	 *            the ModelError object encapsulates the error
	 */
	private void showModelError(ModelError error)
	{
		// Only ContentModelError is handled; any other error leaves the screen as it is.
		if (error instanceof ContentModelError) {
			ContentModelError contentModelError = (ContentModelError) error;
			// A missing pay-per-view offer keeps the details on screen.
			if (contentModelError.getType() == ActionsErrorType.PPV_OFFER_INFO_NOT_AVAILABLE) {
				return;
			}
			this.rootLayout.setVisibility(View.GONE);
			this.errorTextView.setVisibility(View.VISIBLE);
			this.progressBar.setVisibility(View.GONE);
			if (AndroidDeviceUtils.isTablet(this) == true) {
				this.viewPager.setVisibility(View.GONE);
				this.tabLayout.setVisibility(View.GONE);
				Fragment infoPaneFragment = this.infoPaneFragment;
				View infoPaneView = infoPaneFragment == null ? null : infoPaneFragment.getView();
				if (infoPaneView != null) {
					infoPaneView.setVisibility(View.GONE);
				}
			}
			else {
				scrollView.setVisibility(View.GONE);
			}
			// QUERY_ERROR only logs, so the error view keeps whatever text the layout gave it.
			switch (contentModelError.getType()) {
				case QUERY_ERROR:
					TivoLogger.log("ContentScreenActivity", "onModelError QUERY_ERROR");
					break;
				case CONTENT_NOT_FOUND_ERROR:
					this.errorTextView.setText(R.string.CONTENT_NOT_FOUND);
					break;
				case INFO_NOT_AVAILABLE:
					this.errorTextView.setText(R.string.INFO_NOT_AVAILABLE);
					break;
				default:
					break;
			}
		}
	}

	private void refreshInfoPane()
	{
		// Any in-progress dialog is dismissed before the info pane reloads.
		dismissInProgressDialog();
		if (infoPaneFragment != null) {
			infoPaneFragment.refresh();
		}
	}

	/**
	 * Detaches and tears down the filter list when one is given. It then always rebuilds the
	 * explore model from the intent on the UI thread, which is where every failed folder path
	 * ends.
	 */
	private void cleanupContentFilters(ContentFiltersList filters)
	{
		if (filters != null) {
			filters.setListener(null);
			filters.stop();
			filters.destroy();
		}
		runOnUiThread(new Runnable()
		{

			@Override
			public void run()
			{
				reloadExploreModel();
			}
		});
	}

	/**
	 * Loads the first episode of a folder and shows it in the info pane; falls back to the explore model if that fails.
	 */
	private void fetchFirstFolderItemModel()
	{
		// Chain of callbacks: the filters become ready, loadEpisodes starts the episode model,
		// onIdsReady requests items, and the first batch in onItemsReady selects an episode. Any
		// error or empty result ends in cleanupContentFilters.
		if (exploreModel != null) {
			final ContentFiltersList filters = exploreModel.getContentFiltersList();
			// A folder of My Shows lists its recordings.
			filters.setSelectedExploreFilter(ExploreActionsFilter.RECORDINGS);
			filters.setListener(new ModelListener2()
			{

				private void cleanupFilters(ContentFiltersList filters)
				{
					cleanupContentFilters(filters);
				}

				@Override
				public void onModelStarted(boolean fromCache)
				{

				}

				private void loadEpisodes(final ContentFiltersList filters)
				{
					// There may be no episode model for the selected filter; that case falls back
					// at once.
					final EpisodesListModel episodesModel = exploreModel.getEpisodesModel(filters.getSelectedExploreFilter());
					if (episodesModel == null) {
						cleanupContentFilters(filters);
						return;
					}
					episodesModel.setListener(new ListModelListener()
					{
						private void cleanupFilters(ContentFiltersList filters)
						{
							// Tears down the episode model first, then the filters and the reload.
							episodesModel.setListener(null);
							episodesModel.stop();
							episodesModel.destroy();
							cleanupContentFilters(filters);
						}

						private void cleanupFiltersAfterFetchError(ContentFiltersList filters)
						{
							cleanupFilters(filters);
						}

						private void cleanupFiltersAfterModelError(ContentFiltersList filters)
						{
							cleanupFilters(filters);
						}

						private void selectEpisode(EpisodesListModel episodesListModel, ContentFiltersList filters)
						{
							// Takes the item at index 0. If it is null, the current
							// contentViewModel is kept, but the info pane is still updated.
							MyShowsListItem item = episodesListModel.getMyShowsListItem(0, false);
							if (item != null) {
								contentViewModel = item.createContentViewModel(null);
							}
							filters.setListener(null);
							filters.stop();
							filters.destroy();
							episodesListModel.setListener(null);
							episodesListModel.stop();
							episodesListModel.destroy();

							// A fresh explore model replaces the one whose filters were just
							// destroyed, and it carries over the selected filter.
							exploreModel = AppModels.createExploreModel(getIntent().getStringExtra("ExploreModelIdentifier"));
							exploreModel.getContentFiltersList().setSelectedExploreFilter(filters.getSelectedExploreFilter());
							updateInfoPaneContent();
						}

						@Override
						public void onSizeChanged()
						{
							// Nothing.
						}

						@Override
						public void onScrollToPosition(int position)
						{
							// Nothing.
						}

						@Override
						public void onSelectionModeStarted(int listenerCtx)
						{
							// Nothing.
						}

						@Override
						public void onSelectionModeEnded(int listenerCtx)
						{
							// Nothing.
						}

						@Override
						public void onQueryReset()
						{
						}

						@Override
						public void onSelectionChanged(int selectedCount)
						{
							// Nothing.
						}

						@Override
						public void onModelStarted(boolean isFromCache)
						{

						}

						@Override
						public void onModelError(ModelError error)
						{
							runOnModelReady(new Runnable()
							{
								@Override
								public void run()
								{
									cleanupFiltersAfterModelError(filters);
								}
							});
						}

						@Override
						public void onModelReady()
						{
							// Nothing.
						}

						@Override
						public void onIdsReady()
						{
							// If there are any episodes, then load the first.
							if (episodesModel.getCount() > 0) {
								runOnItemsReady(new Runnable()
								{
									@Override
									public void run()
									{
										episodesModel.setCurrentWindowWrappable(0, 1, false);
									}
								});
							}
						}

						@Override
						public void onItemsReady(int startIndex, int count)
						{
							// Once the first batch arrives, select the first episode.
							if (startIndex == 0) {
								runOnItemsReady(new Runnable()
								{
									@Override
									public void run()
									{
										selectEpisode(episodesModel, filters);
									}
								});
							}
						}

						@Override
						public void onEmptyList()
						{
							runOnModelReady(new Runnable()
							{
								@Override
								public void run()
								{
									cleanupFilters(filters);
								}
							});
						}

						@Override
						public void onCleanUp()
						{
							// Nothing.
						}

						@Override
						public void onItemsFetchError(int startIndex, int count)
						{
							// The logged end is exclusive: start 20 with count 10 logs "20 to 30".
							TivoLogger.log("ContentScreenActivity", " Failed to fetch items from " + startIndex + " to " + (count + startIndex));

							// If the first batch fails, fall back to the explore model.
							if (startIndex == 0) {
								runOnModelReady(new Runnable()
								{
									@Override
									public void run()
									{
										cleanupFiltersAfterFetchError(filters);
									}
								});
							}
						}

						@Override
						public void onItemsDeleted(int startPosition, int count)
						{
							// Nothing.
						}
					});
					// The listener is attached before start, so callbacks caused by start reach
					// it.
					episodesModel.start();
				}

				@Override
				public void onModelError(ModelError error)
				{
					runOnModelReady(new Runnable()
					{
						@Override
						public void run()
						{
							cleanupFilters(filters);
						}
					});
				}

				@Override
				public void onModelReady()
				{
					runOnModelReady(new Runnable()
					{
						@Override
						public void run()
						{
							loadEpisodes(filters);
						}
					});
				}
			});

			// As with the episode model, the listener is set before the filters start.
			filters.start();
		}
		else {
			TivoLogger.log("ContentScreenActivity", "mExploreModel is NULL can't fetchFirstFolderItemModel");
		}
	}

	private View getInfoPaneView()
	{
		View playIcon;
		// Returns the info pane's play icon, or null when there is no pane or no icon.
		if (infoPaneFragment == null || infoPaneFragment.getPlayIcon() == null) {
			playIcon = null;
		}
		else {
			playIcon = infoPaneFragment.getPlayIcon();
		}
		return playIcon;
	}

	/**
	 * Sets up the toolbar used as the support action bar.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private Toolbar setUpToolbar()
	{
		// The field is assigned inside the condition, so it is also null when the layout has no
		// toolbar.
		if ((this.toolbar = (Toolbar) findViewById(R.id.toolbar)) != null) {

			// pad the toolbar correctly
			int statusBarHeight = AndroidDeviceUtils.getStatusBarHeight(this);
			ViewGroup.MarginLayoutParams toolbarLayoutParams;
			toolbarLayoutParams = (ViewGroup.MarginLayoutParams) this.toolbar.getLayoutParams();
			// Top padding moves the toolbar content below the status bar, and the height grows by
			// the same amount. For example, a 63 px status bar on a 168 px toolbar gives 231 px.
			this.toolbar.setPadding(0, statusBarHeight, 0, 0);
			toolbarLayoutParams.height += statusBarHeight;
			this.toolbar.setLayoutParams(toolbarLayoutParams);

			if (AndroidDeviceUtils.isTablet(this) == true) {
				// Starts tagged as hidden, and the title updates switch the tag later.
				this.toolbar.setTag("toolbarTitleHidden");
				// forward touches in the toolbar area that hit the info pane's play icon to it
				this.toolbar.setOnTouchListener(new View.OnTouchListener()
				{
					@Override
					public boolean onTouch(View v, MotionEvent event)
					{
						View infoPaneItem = getInfoPaneView();
						if (infoPaneItem != null) {
							Rect hitRect = new Rect();
							infoPaneItem.getGlobalVisibleRect(hitRect);
							// Raw coordinates are screen coordinates, matching the global visible
							// rect of the icon.
							if (hitRect.contains((int) event.getRawX(), (int) event.getRawY())) {
								// send a touch to the info pane
								infoPaneItem.dispatchTouchEvent(event);
								// Returns false in both cases, so the toolbar's own handling of
								// the event goes on.
								return false;
							}
						}
						return false;
					}
				});
			}
		}
		return this.toolbar;
	}

	/**
	 * Reads the ContentViewModel from the registry, or creates the ExploreModel and the ContentViewModel from the explore model identifier.
	 * The registry keeps the model until the screen finishes, so a recreated screen reads it again.
	 * 
	 * @param contentViewId
	 *            The id of the ContentViewModel in the registry, or -1
	 * @param receiverIdentifier
	 *            The explore model identifier
	 */
	private void loadContentModel(int contentViewId, String receiverIdentifier)
	{
		// Requires either an id other than -1 or a non-empty identifier.
		DownloadErrorReporter.check("Need to pass either ContentViewModel or ExploreModel to ContentScreenActivity", (contentViewId != -1
			|| (receiverIdentifier != null && (receiverIdentifier.isEmpty() == false))));

		if (contentViewId != -1) {
			// The registry path leaves exploreModel unset here; handleModelReady fills it from the
			// content model later.
			contentViewModel = ObjectRegistry.getObject(contentViewId);
		}
		else {
			// No registered model, so create both the ExploreModel and the ContentViewModel.
			exploreModel = AppModels.createExploreModel(receiverIdentifier);
			contentViewModel = exploreModel.createContentViewModel(null);
		}
	}

	/**
	 * For a folder, loads its first episode; otherwise updates the info pane directly.
	 * 
	 * @param isFolder
	 *            flag indicating that this program contains episodes
	 */
	private void initFromFolderFlag(boolean isFolder)
	{
		// The folder path needs an explore model with a filter list; anything else updates the
		// info pane directly.
		if (isFolder && exploreModel != null && exploreModel.getContentFiltersList() != null) {
			fetchFirstFolderItemModel();
		}
		else {
			updateInfoPaneContent();
		}
	}

	/**
	 * Recreates the explore model from the intent and updates the info pane.
	 */
	private void reloadExploreModel()
	{
		exploreModel = AppModels.createExploreModel(getIntent().getStringExtra("ExploreModelIdentifier"));
		updateInfoPaneContent();
	}

	@Override
	public String getPopupKey()
	{
		return getString(R.string.ANALYTICS_SCREEN_NAME_EXPLORE);
	}

	/**
	 * Update the InfoPaneFragment with data from the ContentViewModel.
	 */
	private void updateInfoPaneContent()
	{
		if (infoPaneFragment != null) {
			// Atmospheric images are turned off in the info pane; this screen binds the poster
			// itself.
			infoPaneFragment.setAtmosphericEnabled(false);
			// The screen's modelListener goes with every model given to the info pane, here and in
			// selectContent.
			infoPaneFragment.setModel(contentViewModel, shouldShowPermanentlyDelete, false, false, modelListener);
		}
	}

	/**
	 * Update the content of the toolbar title to match the content view model title
	 */
	private void updateToolbarTitle()
	{
		if (contentViewModel != null) {
			if (contentViewModel.shouldObscureAdultContent() == false) {
				ProgramTitle title = contentViewModel.getTitle();
				// A missing title shows as empty text.
				titleTextView.setText(title != null ? title.getTitle() : "");
			}
			else {
				titleTextView.setText(getString(R.string.CONTENT_OBSCURED_TITLE));
			}
			// The tag records whether the toolbar title is shown; the other paths set it back to
			// hidden.
			toolbar.setTag("toolbarTitleShown");
		}
	}

	/*
	 * Set the view ids and content descriptions on the tab title TextViews.
	 */
	private void setupTabViewIds()
	{
		int titleViewId = -1;

		if ((pagerAdapter != null) && (tabLayout != null)) {
			for (int i = 0; i < tabLayout.getTabCount(); i++) {
				if (tabLayout.getTabAt(i) != null) {
					// Like adjustTabWidths, this relies on the tab strip being the TabLayout's
					// first child.
					ViewGroup primaryTabLayout = (ViewGroup) tabLayout.getChildAt(0);
					ViewGroup tabView = (ViewGroup) primaryTabLayout.getChildAt(i);
					for (int j = 0; j < tabView.getChildCount(); j++) {
						View tabTextView = tabView.getChildAt(j);
						if (tabTextView instanceof TextView) {
							// Each tab's text view gets its tab's fixed view id and title, found
							// by the same index as in the adapter.
							titleViewId = pagerAdapter.getTabViewId(i);
							tabTextView.setId(titleViewId);

							CharSequence description = pagerAdapter.getPageTitle(i);
							if (description != null) {
								tabTextView.setContentDescription(description.toString());
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Callback when the selected episode has changed. For a series this opens the selected item's explore model; otherwise the InfoPane is updated and
	 * incoming content model changes are ignored until the new model is applied.
	 * 
	 * @param position
	 *            The selected position, for use in scrolling
	 * @param selectedContentViewModel
	 *            ContentViewModel for the InfoPane
	 * @param jumpToInfoPane
	 *            If true, the InfoPane is updated even if the position has not changed
	 */
	public void selectContent(int position, ContentViewModel selectedContentViewModel, boolean jumpToInfoPane)
	{
		// For a series the selected item opens its own explore screen, and the selection state
		// here stays unchanged.
		if (contentViewModel.isSeries()) {
			ScreenNavigator.openExploreModel(this, selectedContentViewModel.getExploreModel(), false, false, false);
		}
		else {
			if (jumpToInfoPane == false) {
				// Unless jumpToInfoPane is set, a repeat of the current position, or a pane not
				// yet attached, is ignored.
				if (position == selectedPosition) {
					return;
				}
				if (infoPaneFragment == null || !infoPaneFragment.isAdded()) {
					return;
				}
			}

			// On phones the view scrolls to the top so the updated info pane is visible.
			if (scrollView != null) {
				scrollView.smoothScrollTo(0, 0);
			}
			// Cleared before setModel, so the change caused by swapping the model does not set up
			// the episode list again.
			updatePending = false;
			contentViewModel = selectedContentViewModel;
			infoPaneFragment.setModel(selectedContentViewModel, shouldShowPermanentlyDelete, false, false, modelListener);
			// The position is stored only after the model has been swapped.
			selectedPosition = position;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Notifies the activity that the scroll view has scrolled. The scroll view is only used on devices that are not tablets.
	 */
	@Override
	public void onScrollChanged(ScrollView scrollView, int x, int scrollY, int oldx, int oldy)
	{
		updateTitleVisibility();

		if (atmosphericPosterActive == true && contentViewModel != null && contentViewModel.isSeriesEpisode() == false) {
			// Phone poster fade over the first 512 px: a scrollY of 320 gives 1 − 0.5 = 0.5 and
			// 512 gives 0.2. Past 512 the alpha keeps its last value.
			if ((scrollY > 0) && (scrollY <= 512)) {
				posterImage.setAlpha(1.0f - (scrollY / 640.0f));
			}
		}
	}

	/**
	 * Called when the video player is dismissed. Refreshes the info pane and reports that the video player was closed.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 1000) {
			// A lost network opens the network-lost screen; the info pane refresh and result then
			// belong only to a normal close.
			if (data != null && data.hasExtra("NetworkLostOnVideoPlayer")) {
				ScreenNavigator.showNetworkLost(ContentScreenActivity.this, true);
			}
			else {
				// Update UI
				if (infoPaneFragment != null) {
					infoPaneFragment.refresh();
				}
				// report back
				Intent returnIntent = new Intent();
				returnIntent.putExtra("VideoPlayerRecentlyClosed", true);
				// RESULT_OK with this extra tells the caller the player was closed.
				setResult(RESULT_OK, returnIntent);
			}
		}
	}

	/**
	 * Removes the section fragments, drops them and the pager adapter, and configures the layout again.
	 */
	void resetFragments()
	{
		// Only phones place section fragments in containers; tablet pages go away with the
		// adapter.
		if (AndroidDeviceUtils.isTablet(this) == false) {
			this.removeFragment(401);
			this.removeFragment(403);
			this.removeFragment(404);
			this.removeFragment(405);
		}

		// will remove/reset fragments
		pagerAdapter = null;
		episodesFragment = null;
		castAndMoreFragment = null;
		upcomingFragment = null;
		castAndCrewFragment = null;
		mayAlsoLikeFragment = null;
		configureLayout();
	}

	/**
	 * Call this to refresh the content
	 */
	@Override
	protected void refreshContent()
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				refreshInfoPane();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.bindViews();

		// On recreation the same values are read from the bundle written by onSaveInstanceState
		// instead of from the intent.
		if (savedInstanceState != null) {
			this.shouldShowPermanentlyDelete = savedInstanceState.getBoolean(SHOULD_SHOW_PERMANENTLY_DELETE, false);
			this.fromAllEpisodeForVod = savedInstanceState.getBoolean(FROM_ALL_EPISODE_FOR_VOD, false);

			String exploreModelIdentifier = savedInstanceState.getString("ExploreModelIdentifier");
			int contentViewModelId = savedInstanceState.getInt("ContentViewModelId", -1);
			this.useUpcomingAsDefault = savedInstanceState.getBoolean(USE_UPCOMING_AS_DEFAULT, false);
			this.loadContentModel(contentViewModelId, exploreModelIdentifier);
			this.initFromFolderFlag(savedInstanceState.getBoolean("isFolder", false));
		}
		else {
			this.loadArgumentsFromIntent();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// The model is stopped, then destroyed, then dropped.
		if (this.contentViewModel != null) {
			this.contentViewModel.stop();
			this.contentViewModel.destroy();
			this.contentViewModel = null;
		}
		// The registry keeps the launch model for a recreated screen until this one finishes.
		if (isFinishing()) {
			// Removes the entry for the launch id, which is -1 when the screen was launched by
			// identifier.
			ObjectRegistry.getAndRemoveContentViewModel(getIntent().getIntExtra("ContentViewModelId", -1));
		}

		if (this.exploreModel != null) {
			if (this.exploreModel.getContentFiltersList() != null) {
				// Detaches the folder listener from the filter list before the explore model is
				// dropped.
				this.exploreModel.getContentFiltersList().setListener(null);
			}
			this.exploreModel = null;
		}
		this.modelListener = null;
	}

	@Override
	public void onIntentReady(Intent returnIntent)
	{
		// Only sideloaded content reacts, and the refresh is skipped when the returned intent
		// carries "downloaded".
		if (returnIntent != null && sideloading) {
			if (infoPaneFragment != null && returnIntent.hasExtra("downloaded") == false) {
				infoPaneFragment.refresh();
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putBoolean(SHOULD_SHOW_PERMANENTLY_DELETE, this.shouldShowPermanentlyDelete);
		outState.putBoolean(FROM_ALL_EPISODE_FOR_VOD, this.fromAllEpisodeForVod);
		outState.putBoolean(USE_UPCOMING_AS_DEFAULT, this.useUpcomingAsDefault);

		// These three values come from the launch intent, not current state, so a restored screen
		// reloads the launch model even after selectContent swapped contentViewModel.
		outState.putBoolean("isFolder", getIntent().getBooleanExtra("isFolder", false));
		outState.putString("ExploreModelIdentifier", getIntent().getStringExtra("ExploreModelIdentifier"));
		outState.putInt("ContentViewModelId", getIntent().getIntExtra("ContentViewModelId", -1));
	}

	/**
	 * Retrieve the appropriate intent parameters that were set before starting the activity.
	 */
	protected void loadArgumentsFromIntent()
	{
		this.shouldShowPermanentlyDelete = getIntent().getBooleanExtra(SHOULD_SHOW_PERMANENTLY_DELETE, false);
		this.fromAllEpisodeForVod = getIntent().getBooleanExtra(FROM_ALL_EPISODE_FOR_VOD, false);
		this.useUpcomingAsDefault = getIntent().getBooleanExtra(USE_UPCOMING_AS_DEFAULT, false);

		this.loadContentModel(getIntent().getIntExtra("ContentViewModelId", -1),
			getIntent().getStringExtra("ExploreModelIdentifier"));

		this.initFromFolderFlag(getIntent().getBooleanExtra("isFolder", false));
	}

	@Override
	public int getSelectedPosition()
	{
		return this.selectedPosition;
	}

	protected void showModelErrorUi(final ModelError modelError)
	{
		// Model errors are shown on the UI thread, since showModelError changes view visibility
		// and text.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				showModelError(modelError);
			}
		});
	}
}

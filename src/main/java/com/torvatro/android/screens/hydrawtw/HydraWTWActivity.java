/*
 * Hosts the what-to-watch screen: a row of feed tabs, an optional predictions strip, and a details
 * fragment shown through an InfoPaneController. onCreate adds a placeholder tab, then creates and
 * starts the HydraWtwModel, which reports back through the listener interfaces this class
 * implements. onTabIndexSelected rebuilds all tabs from the model's header items, and loadFeed
 * hands a tab's feed model to that tab's TabFeedFragment. On phones, content opens in a separate
 * screen, and tabs are hidden while details show. On larger screens, details show in a side pane
 * and the selected tab and item indexes are remembered. Analytics traces time the first tab load
 * and each later one.
 */
package com.torvatro.android.screens.hydrawtw;

import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import com.eastlink.tivostream.R;
import com.torvatro.android.adapter.RecyclerViewBaseAdapter;
import com.torvatro.android.screens.AbstractNavigationActivity;
import com.torvatro.android.screens.ActivityRefreshHost;
import com.torvatro.android.screens.ScreenNavigator;
import com.torvatro.android.screens.common.FlagListener;
import com.torvatro.android.screens.content.infopane.InfoPaneFragment;
import com.torvatro.android.utils.Analytics2;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.android.widget.HorizontalSpacingDecoration;
import com.torvatro.android.widget.InfoPaneController;
import com.torvatro.android.widget.TivoHorizontalListView;
import com.torvatro.shared.common.ItemModel;
import com.torvatro.shared.util.ObjectRegistry;
import com.torvatro.uimodels.model.contentmodel.ActionType;
import com.torvatro.uimodels.model.contentmodel.WatchFromAppErrorCode;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.home.FeedItemDetail;
import com.torvatro.uimodels.model.home.ActionListener;
import com.torvatro.uimodels.model.home.FeedItem2;
import com.torvatro.uimodels.model.mobile.hydrawtw.BackPressListener;
import com.torvatro.uimodels.model.mobile.hydrawtw.WtwTabListener;
import com.torvatro.uimodels.model.mobile.hydrawtw.WtwLoadListener;
import com.torvatro.uimodels.model.mobile.hydrawtw.HydraWtwModel;
import com.torvatro.uimodels.model.mobile.hydrawtw.StripsModel;
import com.torvatro.uimodels.model.mobile.hydrawtw.TabHeaderItemModel;
import com.torvatro.uimodels.model.navigation.NavigationMenuItemType;
import com.torvatro.uimodels.model.person.PersonModel;
import com.torvatro.uimodels.model.whattowatch.WhatToWatchModel;
import com.torvatro.uimodels.model.ModelFactory;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.FeedItemRef;
import com.torvatro.util.AndroidDeviceUtils;

public class HydraWTWActivity extends AbstractNavigationActivity implements WtwTabListener, WtwLoadListener, BackPressListener, FlagListener, ActionListener
{
    private HydraWtwModel wtwModel;
    private InfoPaneController infoPane;

    /**
     * Saved selection for the side pane, where -1 means none. It is set only on non-phone devices
     * by saveSelection and reset by refreshCurrentTab.
     */
    private int itemIndex = -1;
    private int tabIndex = -1;
    /**
     * Stays true until the first loadFeed call, so only later loads restart the loading trace.
     */
    private boolean firstLoad = true;

    private FragmentTabHost tabHost;
    private TabWidget tabWidget;
    private View tabsContainer;
    private HorizontalScrollView tabsScrollView;

    private TivoHorizontalListView predictionsList;
    private PredictionsAdapter predictionsAdapter;
    /**
     * Looked up by id in onCreate and cast to InfoPaneFragment on the non-phone paths.
     */
    private Fragment detailsFragment;

    @Override
    protected int getContentLayoutResId()
    {
        return R.layout.hydra_wtw_activity;
    }

    /**
     * The tab tag is the position as a string, so position 3 gets tag "3". Other methods find the
     * current fragment by passing tabHost.getCurrentTab() through Integer.toString, which relies
     * on tags matching indexes.
     */
    private void addTab(int position, String title)
    {
        View tabView = LayoutInflater.from(this).inflate(R.layout.hydra_tivo_tab, null);
        tabHost.addTab(tabHost.newTabSpec(position+"").setIndicator(tabView), TabFeedFragment.class, null);
        final TextView tabTitle = (TextView) tabView.findViewById(R.id.tabText);
        // The title's Layout exists only after measuring, so the listener waits for a pre-draw
        // with a non-null Layout, then removes itself. It then sizes the tab to the first line's
        // width plus horizontal padding: a line width of 87.2 rounds up to 88, and padding of 12 +
        // 12 gives 112 px. Returning false cancels the current draw pass, both while waiting and
        // right after the resize.
        tabTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
        {
            @Override
            public boolean onPreDraw()
            {
                Layout titleLayout = tabTitle.getLayout();
                if (titleLayout != null)
                {
                    tabTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                    
                    LinearLayout.LayoutParams tabLayoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    tabLayoutParams.width = (int) Math.ceil(titleLayout.getLineWidth(0)) + tabView.getPaddingLeft() + tabView.getPaddingRight();
                    tabView.setLayoutParams(tabLayoutParams);
                }
                
                return false;
            }
        });
        tabTitle.setText(title);
    }

    /**
     * A null model or a finishing activity does nothing. Otherwise the model is stored, and the
     * tab rebuild runs inside a refreshWith callback.
     */
    private void populateTabs(final HydraWtwModel wtwModel, final int currentTab)
    {
        if (wtwModel == null || isFinishing())
        {
            return;
        }
        this.wtwModel = wtwModel;
        refreshWith(new ActivityRefreshHost.RefreshCallback() {
            @Override
            public void onRefresh()
            {
                // The field is read again inside the callback, and an empty model leaves the
                // existing tabs, including the placeholder, as they are.
                if (HydraWTWActivity.this.wtwModel == null || HydraWTWActivity.this.wtwModel.getCount() <= 0)
                {
                    return;
                }
                // This also removes the "default" tab added in initTabs. A header item that is
                // null gets an empty tab, so tab tags stay equal to their indexes.
                tabHost.clearAllTabs();
                for (int i = 0; i < HydraWTWActivity.this.wtwModel.getCount(); i++)
                {
                    TabHeaderItemModel tabItem = HydraWTWActivity.this.wtwModel.getTabHeaderItemModel(i);
                    String tabTitle = tabItem != null ? tabItem.getTitle() : "";
                    {
                        // A tab that throws IllegalStateException while being added is logged, and
                        // the loop goes on to the next header item.
                        try
                        {
                            addTab(i, tabTitle);
                        }
                        catch (IllegalStateException e)
                        {
                            TivoLogger.logException("HydraWTWActivity", "Exception while inflating tabs in WTW", e);
                        }
                    }
                }
                // currentTab is the index passed in, which comes from onTabIndexSelected.
                tabHost.setCurrentTab(currentTab);
            }
        });
    }

    private boolean hasPredictions()
    {
        return wtwModel != null && wtwModel.getPredictionsListModel() != null;
    }

    private TabFeedFragment getTabFeedFragment(String tabTag)
    {
        return (TabFeedFragment) getSupportFragmentManager().findFragmentByTag(tabTag);
    }

    private void initTabs()
    {
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabWidget = (TabWidget) findViewById(android.R.id.tabs);
        tabsScrollView = (HorizontalScrollView) findViewById(R.id.tabsScrollView);
        tabsContainer = findViewById(R.id.tabsContainer);
        // FragmentTabHost has to be set up with a fragment manager and a content container id
        // before any tab is added.
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        // A placeholder with an empty indicator gives the host a tab and a content fragment before
        // any header item is known.
        tabHost.addTab(tabHost.newTabSpec("default").setIndicator(""), TabFeedFragment.class, null);

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener()
        {
            @Override
            public void onTabChanged(String tabId)
            {
                // On larger screens the info pane closes when detailsFragment.isVisible() is true.
                setScreenTitle(getString(R.string.WTW));
                if ( !AndroidDeviceUtils.isPhone(HydraWTWActivity.this)
                        && detailsFragment.isVisible())
                {
                    infoPane.close();
                }
            }
        });
    }

    /**
     * A missing header item returns early, leaving the tab's fragment and the scroll position
     * untouched.
     */
    private void loadTab(String tabTag, int position, HydraWtwModel wtwModel)
    {
        TabHeaderItemModel headerItem = wtwModel.getTabHeaderItemModel(position);
        if (headerItem == null)
        {
            return;
        }
        // Centres the current tab in the strip before its feed is set.
        scrollToCurrentTab();

        wtwModel.setSelectedTabTitle(headerItem.getTitle());

        // Add attribute for the selected tab
        Analytics2.putAttribute("wtw_loading_time",
                getResources().getString(R.string.FIREBASE_PERFORMANCE_TRACE_ATTRIBUTE_WTW_TAB_NAME), headerItem.getTitle());

        // The fragment is found by the tag given, so callers must pass the tag of an added tab.
        TabFeedFragment feedFragment = getTabFeedFragment(tabTag);
        feedFragment.setFeedModel(headerItem.getHydraWTWFeedListModel());
        feedFragment.setLoading(false);
    }

    private void scrollToCurrentTab()
    {
        int screenWidth = AndroidDeviceUtils.getScreenWidth(this);
        int selectedTabWidth = tabWidget.getChildAt(tabHost.getCurrentTab()).getWidth();
        // The scroll x puts the centre of the current tab at the centre of the screen. On a 1080
        // px screen, a tab at left 900 with width 200 gives 900 + 100 - 540 = 460. Tabs near the
        // start give a negative value, which is clamped to 0.
        int newX = tabWidget.getChildAt(tabHost.getCurrentTab()).getLeft() + (selectedTabWidth / 2) - (screenWidth / 2);
        if (newX < 0)
        {
            newX = 0;
        }
        tabsScrollView.scrollTo(newX, 0);
    }

    @Override
    public void onFeedModelChanged(StripsModel model)
    {
        // Replaces the feed of whichever tab is current, found through the tag that equals its
        // index.
        TabFeedFragment feedFragment = getTabFeedFragment(Integer.toString(tabHost.getCurrentTab()));
        feedFragment.setFeedModel(model);
    }

    @Override
    protected void refreshContent()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
            }
        });
    }

    @Override
    public String getPopupKey()
    {
        return getString(R.string.ANALYTICS_SCREEN_NAME_WTW_HYDRA);
    }

    @Override
    public void onTabIndexSelected(final int tabIndex)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                populateTabs(HydraWTWActivity.this.wtwModel, tabIndex);
            }
        });
    }

    /**
     * Forgets the saved selection and clears the selection inside the current tab's fragment, if
     * that fragment exists yet.
     */
    public void refreshCurrentTab()
    {
        tabIndex = -1;
        itemIndex = -1;
        TabFeedFragment feedFragment = getTabFeedFragment(Integer.toString(tabHost.getCurrentTab()));
        if(feedFragment!=null)
        {
            feedFragment.resetSelection();
        }
    }
    
    @Override
    public void onFlagChanged(boolean checked)
    {
        // Only unchecking resets the selection; checking changes nothing here.
        if (!checked)
        {
            refreshCurrentTab();
        }
    }
    
    public void closeInfoPane()
    {
        infoPane.close();
        // Closing the pane also clears the selection, through onFlagChanged(false).
        onFlagChanged(false);
    }

    /**
     * On larger screens, the pane is anchored to the current tab and shown at the given indexes.
     * On phones, hideDetailsPanel hides the tabs and content and shows the pane, and the
     * predictions strip is hidden too.
     */
    public void showItemDetails(int tabIndex, int itemIndex)
    {
        if (!AndroidDeviceUtils.isPhone(this))
        {
            showInfoPaneAt(true, tabIndex, itemIndex);
        }
        else
        {
            hideDetailsPanel();
            if (hasPredictions())
            {
                predictionsList.setVisibility(View.GONE);
            }
        }
    }

    public int getItemIndex()
    {
        return itemIndex;
    }

    public int getTabIndex()
    {
        return tabIndex;
    }

    /**
     * Returns to the list state. Larger screens reset the details fragment to its placeholder, and
     * then the pane is restored and the tabs and predictions are shown again. onCreate calls this
     * last, so infoPane, tabsContainer and predictionsList must already be set.
     */
    public void restorePanes()
    {
        if (!AndroidDeviceUtils.isPhone(this))
        {
            InfoPaneFragment infoPaneFragment = (InfoPaneFragment) detailsFragment;
            infoPaneFragment.showPlaceholder();
        }
        infoPane.restore();
        tabsContainer.setVisibility(View.VISIBLE);
        if (AndroidDeviceUtils.isPhone(this))
        {
            tabHost.getTabContentView().setVisibility(View.VISIBLE);
        }
        if (hasPredictions())
        {
            predictionsList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Anchors the pane to the current tab's fragment before moving it to the given position.
     */
    public void updateInfoPane(int position)
    {
        TabFeedFragment feedFragment = getTabFeedFragment(Integer.toString(tabHost.getCurrentTab()));
        infoPane.setAnchor(feedFragment);
        infoPane.updatePosition(position);
    }

    public void loadFeed(String tabTag, int position)
    {
        if(wtwModel != null)
        {
            // The model's feed list stack is cleared before the new tab's feed is loaded.
            wtwModel.clearFeedListModelStack();
            
            // Restart the loading trace for tabs loaded after the first one
            if(firstLoad==false)
            {
                // Stopping and restarting the trace times this tab's load from now, and onLoaded
                // stops it. The app-start trace is stopped here too, after its screen attribute is
                // set.
                Analytics2.stopTrace("wtw_loading_time");

                Analytics2.startTrace("wtw_loading_time");
                // Add attribute for the WTW screen name
                Analytics2.putAttribute("app_start_to_root_screen",
                        getString(R.string.FIREBASE_PERFORMANCE_TRACE_ATTRIBUTE_SCREEN_NAME),
                        getString(R.string.FIREBASE_PERFORMANCE_TRACE_VALUE_WTW));
                Analytics2.stopTrace("app_start_to_root_screen");
            }
            // Set after the check, so the first load keeps using the trace started in onCreate.
            firstLoad = false;
            loadTab(tabTag, position, wtwModel);
        }
    }

    public void hideInfoPane()
    {
        infoPane.hide();
    }

    public void saveSelection(int tabIndex, int itemIndex)
    {
        // Phones never store a selection, so both indexes stay -1 there.
        if (!AndroidDeviceUtils.isPhone(this))
        {
            this.tabIndex = tabIndex;
            this.itemIndex = itemIndex;
        }
    }

    public void setScreenTitle(String title)
    {
        setTitle(title);
    }
    
    @Override
    public void onAction(ActionType action, ContentViewModel contextContent)
    {
    }
    
    @Override
    public void onContentSelected(final ContentViewModel content)
    {
        // Runs on the UI thread. Phones open a separate details screen, passing the content
        // through ObjectRegistry by the key that addObject returns. Larger screens load the
        // content into the details fragment and show the pane at the saved selection.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (AndroidDeviceUtils.isPhone(HydraWTWActivity.this))
                {
                    ScreenNavigator.openContentDetails(HydraWTWActivity.this, ObjectRegistry.addObject(content));
                }
                else
                {
                    InfoPaneFragment infoPaneFragment = (InfoPaneFragment) detailsFragment;
                    infoPaneFragment.setModel(content, false, false, false, null);
                    showItemDetails(getTabIndex(), getItemIndex());
                }
            }
        });
    }
    
    @Override
    public void onWatchError(WatchFromAppErrorCode errorCode)
    {
        // No action
    }
    
    @Override
    public void onWhatToWatchChanged(WhatToWatchModel whatToWatchModel)
    {
        // No action
    }
    
    @Override
    public String getCurrentKey()
    {
        return null;
    }
    
    @Override
    public void onRefreshRequested()
    {
    }
    
    @Override
    public void onItemChanged(ItemModel itemModel, int index)
    {
    }

    /**
     * On phones the tabs and tab content are hidden, so the pane is the only part shown.
     * restorePanes shows them again.
     */
    public void hideDetailsPanel()
    {
        if (AndroidDeviceUtils.isPhone(this))
        {
            tabsContainer.setVisibility(View.GONE);
            tabHost.getTabContentView().setVisibility(View.GONE);
        }
        infoPane.show();
    }

    public void showInfoPaneAt(boolean animate, int parentToScroll, int childToScroll)
    {
        TabFeedFragment feedFragment = getTabFeedFragment(Integer.toString(tabHost.getCurrentTab()));
        infoPane.setAnchor(feedFragment);
        // parentToScroll and childToScroll are the tab and item indexes the pane scrolls to in the
        // anchored fragment.
        infoPane.showAt(animate, parentToScroll, childToScroll);
    }
    
    @Override
    public void onPersonChanged(PersonModel personModel)
    {
    }
    
    @Override
    public void onFeedItemSelected(FeedItemDetail itemDetails, String feedTitle, boolean canRemove)
    {
    }
    
    @Override
    public void onModelUnavailable(FeedItemRef model)
    {
    }
    
    @Override
    public void onLoaded()
    {
        // Ends the tab loading trace that onCreate started or that loadFeed restarted.
        Analytics2.stopTrace("wtw_loading_time");
        // Add attribute for the WTW screen name
        Analytics2.putAttribute("app_start_to_root_screen",
                getString(R.string.FIREBASE_PERFORMANCE_TRACE_ATTRIBUTE_SCREEN_NAME),
                getString(R.string.FIREBASE_PERFORMANCE_TRACE_VALUE_WTW));
        Analytics2.stopTrace("app_start_to_root_screen");
    }

    @Override
    public void onBackPressed()
    {
        setScreenTitle(getString(R.string.WTW));
        // While detailsFragment.isVisible() is true, back closes details: the info pane handles it on
        // larger screens, and restorePanes does on phones. Otherwise the model handles back.
        if (detailsFragment.isVisible())
        {
            if (!AndroidDeviceUtils.isPhone(this))
            {
                TabFeedFragment feedFragment = getTabFeedFragment(Integer.toString(tabHost.getCurrentTab()));
                infoPane.setAnchor(feedFragment);
                infoPane.handleBackPressed();
            }
            else
            {
                restorePanes();
            }
        }
        else
        {
            if (wtwModel != null)
            {
                // The model handles back when no details are visible.
                wtwModel.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // If the activity is already finishing after super.onCreate, nothing else is set up.
        if (isFinishing())
        {
            return;
        }

        // The loading trace starts before any view or model work, so it covers the first tab's
        // whole load.
        Analytics2.startTrace("wtw_loading_time");

        // Tabs are set up before the model is created and started, because the model's tab
        // callbacks use tabHost.
        initTabs();

        wtwModel = ModelFactory.createHydraWhatToWatchModel(this, this);
        if (wtwModel != null)
        {
            wtwModel.start();
            wtwModel.setBackPressListener(this);
        }

        predictionsList = (TivoHorizontalListView) findViewById(R.id.hydraWTWPredictionsList);
        // The predictions strip is built only when the model has a predictions list model;
        // otherwise it is hidden.
        if (hasPredictions())
        {
            RecyclerViewBaseAdapter.OnItemClickListener predictionClickListener = new RecyclerViewBaseAdapter.OnItemClickListener()
            {
                @Override
                public void onItemClick(View view, int position)
                {
                    if (predictionsAdapter != null)
                    {
                        FeedItem2 feedItem2 = predictionsAdapter.getItem(position);
                        // this class implements ActionListener
                        feedItem2.setActionListener(HydraWTWActivity.this);
                        feedItem2.onItemSelected();
                        // On larger screens, a click also opens the pane at tab 0 and the clicked
                        // position.
                        if (!AndroidDeviceUtils.isPhone(HydraWTWActivity.this))
                        {
                            showItemDetails(0, position);
                        }
                    }
                }
            };

            predictionsAdapter = new PredictionsAdapter(this, predictionsList, null, wtwModel.getPredictionsListModel(), predictionClickListener);
            predictionsList.setAdapter(predictionsAdapter);

            HorizontalSpacingDecoration listPadding = new HorizontalSpacingDecoration(0,
                    getResources().getDimensionPixelSize(R.dimen.hydra_wtw_item_decoration_left), 0,
                    getResources().getDimensionPixelSize(R.dimen.hydra_wtw_item_decoration_right));
            predictionsList.addItemDecoration(listPadding);
        }
        else
        {
            predictionsList.setVisibility(View.GONE);
        }

        detailsFragment = getSupportFragmentManager().findFragmentById(R.id.hydraWTWContentDetailsFragment);

        // Phones and larger screens give the pane different height dimensions.
        if (AndroidDeviceUtils.isPhone(this))
        {
            infoPane = new InfoPaneController(this, detailsFragment, R.dimen.info_pane_horizontal_height);
        }
        else
        {
            infoPane = new InfoPaneController(this, detailsFragment, R.dimen.content_info_pane_height);
        }
        infoPane.setListener(this);
        // Sets the starting visibility of the pane, tabs and predictions.
        restorePanes();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Destroys the model, then stops both traces in case the screen closes before a load
        // finished.
        if (wtwModel != null)
        {
            wtwModel.destroy();
        }

        Analytics2.stopTrace("wtw_loading_time");

        // Add attribute for the WTW screen name
        Analytics2.putAttribute("app_start_to_root_screen",
                getString(R.string.FIREBASE_PERFORMANCE_TRACE_ATTRIBUTE_SCREEN_NAME),
                getString(R.string.FIREBASE_PERFORMANCE_TRACE_VALUE_WTW));
        Analytics2.stopTrace("app_start_to_root_screen");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        selectMenuItem(NavigationMenuItemType.HYDRA_WHAT_TO_WATCH);
        // The cast tooltip shows only when casting is enabled, the tooltip has not been shown
        // before, and a cast device has been discovered.
        if (AppModels.getChromeCastInfoModel().isChromeCastEnabled()
                && !AppModels.getSharedPreferences().getBool("CastTooltipShown", false)
                && AppModels.getSharedPreferences().getBool("CastDeviceDiscovered", false))
        {
            showCastTooltip();
        }
    }

    /**
     * Called by the model through BackPressListener. It runs the default activity back handling
     * and skips this class's own onBackPressed.
     */
    @Override
    public void onBackRequested()
    {
        super.onBackPressed();
    }
}

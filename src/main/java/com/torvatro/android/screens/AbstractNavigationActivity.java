package com.torvatro.android.screens;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.eastlink.tivostream.R;
import com.google.android.gms.cast.framework.CastContext;
import com.torvatro.android.TivoApplication;
import com.torvatro.android.screens.setup.OrientationLockActivity;
import com.torvatro.android.widget.ProgressDialogFragment;
import com.torvatro.android.widget.TivoMediaRouteButton;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.util.UserLocaleSettings;

import unnamed.ActionOverlayDialog;
import unnamed.GlobalSettings;

/**
 * Base of the app's main screens. It lays out the screen as a navigation bar (What to Watch,
 * Guide, My Shows, Search, Manage, Settings) under the subclass's content layout, makes the content's
 * toolbar the action bar, adds the cast item to the options menu, and tells the subclass when
 * the user changes the language or the date and time settings. It also holds the screen-wide
 * dialogs: the in-progress dialog, the parental-control error and the side panel.
 *
 * A screen opened before the app's core has started (e.g. restored after the process was killed)
 * goes back to the first screen and finishes in {@link #onCreate(Bundle)}.
 */
public abstract class AbstractNavigationActivity extends OrientationLockActivity {

    private static final String CONFIRMATION_DIALOG_TAG = "confirmationDialog";

    private static final String IN_PROGRESS_DIALOG_TAG = "inProgressDialog";
    private static final String PARENTAL_CONTROL_ERROR_TAG = "parentalControlErrorDialog";

    /** The navigation destinations, in the order of the bar. */
    private static final String[] DESTINATIONS = {
            ScreenNavigator.HOME_SCREEN,
            ScreenNavigator.GUIDE_SCREEN,
            ScreenNavigator.MY_SHOWS_SCREEN,
            ScreenNavigator.SEARCH_SCREEN,
            ScreenNavigator.MANAGE_SCREEN,
            ScreenNavigator.SETTINGS_SCREEN,
    };

    /** Whether the user dismissed the streaming-setup prompt during this sign-in. */
    private static boolean streamSetupDismissed;
    private static final String CAST_CHOOSER_TAG = "castRouteChooser";

    private FrameLayout sidePanel;
    private LinearLayout navigationBar;
    /** The navigation bar's entries. */
    protected final NavigationAdapter navigationAdapter = new NavigationAdapter();
    private BroadcastReceiver localeReceiver;

    /**
     * @return the layout shown above the navigation bar
     */
    protected abstract int getContentLayoutResId();

    /**
     * Brings the content up to date (called when the screen returns to the front).
     */
    protected abstract void refreshContent();

    /**
     * @return the key this screen's popups and analytics are filed under; null for the
     * analytics screen name
     */
    public String getPopupKey() {
        return null;
    }

    @Override
    public String getAnalyticsScreenName() {
        String key = getPopupKey();
        return key != null ? key : super.getAnalyticsScreenName();
    }

    @Override
    public String getScreenTitle() {
        CharSequence title = getTitle();
        return title != null ? title.toString() : getAnalyticsScreenName();
    }

    /**
     * @return a toolbar of the subclass to use as the action bar, or null to use the content
     * layout's view with id toolbar, if any
     */
    protected Toolbar getCustomToolbar() {
        return null;
    }

    public static void setStreamSetupDismissed(boolean dismissed) {
        streamSetupDismissed = dismissed;
    }

    public static boolean isStreamSetupDismissed() {
        return streamSetupDismissed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TivoApplication application = TivoApplication.getInstance();
        if (application == null || !application.isCoreStarted()) {
            ScreenNavigator.navigateToStart(this, true, true);
            return;
        }
        setContentView(createNavigationLayout());
        if (hasStatusBarPadding()) {
            // The content draws under a see-through status bar and pads its own toolbar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }
        setUpActionBar();
        registerLocaleReceiver();
    }

    private View createNavigationLayout() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        FrameLayout body = new FrameLayout(this);
        View content = LayoutInflater.from(this).inflate(getContentLayoutResId(), body, false);
        body.addView(content);
        sidePanel = new FrameLayout(this);
        sidePanel.setId(R.id.sidePanel);
        sidePanel.setVisibility(View.GONE);
        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(
                Math.round(400 * getResources().getDisplayMetrics().density),
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END);
        body.addView(sidePanel, panelParams);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // The cast mini player above the navigation bar, shown while a cast session plays something.
        root.addView(LayoutInflater.from(this).inflate(R.layout.cast_mini_player, root, false));

        navigationBar = new LinearLayout(this);
        navigationBar.setOrientation(LinearLayout.HORIZONTAL);
        TypedValue background = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.colorBackground, background, true)) {
            navigationBar.setBackgroundColor(background.data);
        }
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        for (final String destination : DESTINATIONS) {
            TextView item = new TextView(this);
            item.setText(labelOf(destination));
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, pad, 0, pad);
            item.setSingleLine(true);
            boolean current = destination.equals(getClass().getName());
            item.setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);
            item.setSelected(current);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateTo(destination);
                }
            });
            navigationBar.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(navigationBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /**
     * The label the manifest gives the destination's activity; the class name without
     * "Activity" if it has none.
     */
    private CharSequence labelOf(String destination) {
        try {
            PackageManager pm = getPackageManager();
            CharSequence label = pm.getActivityInfo(new ComponentName(getPackageName(), destination), 0).loadLabel(pm);
            if (label != null && label.length() > 0) {
                return label;
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
            // not in the manifest: use the class name
        }
        return destination.substring(destination.lastIndexOf('.') + 1).replace("Activity", "");
    }

    /**
     * Opens a main screen, reusing it when it is already in the task.
     */
    protected void navigateTo(String destination) {
        if (destination.equals(getClass().getName())) {
            return;
        }
        clearSearch();
        Intent intent = ScreenNavigator.intentFor(this, destination);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (ScreenNavigator.SEARCH_SCREEN.equals(destination)) {
            // Search is told which screen opened it.
            intent.putExtra(com.torvatro.android.screens.search.SearchActivity.EXTRA_INVOKED_FROM, getAnalyticsScreenName());
        }
        startActivity(intent);
    }

    /** Ends the screen's search, if it has one, e.g. when the user leaves for another main screen. */
    protected void clearSearch() {
    }

    /** True once the screen is finishing or destroyed: late callbacks must leave it alone. */
    public boolean isScreenClosed() {
        return isFinishing() || isDestroyed();
    }

    private void setUpActionBar() {
        Toolbar toolbar = getCustomToolbar();
        if (toolbar == null) {
            View view = findViewById(R.id.toolbar);
            if (view instanceof Toolbar) {
                toolbar = (Toolbar) view;
            }
        }
        if (toolbar != null && getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            setupCustomTitle(actionBar);
        }
    }

    /**
     * Shows the screen's title in the action bar; subclasses may put a custom view there.
     */
    protected void setupCustomTitle(ActionBar actionBar) {
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(getTitle());
    }

    /**
     * A sub-page of the screen is shown: the action bar's home button becomes a back arrow that
     * returns to the screen.
     */
    public void disableDrawerIndicator() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Back on the screen itself: the back arrow goes away.
     */
    public void enableDrawerIndicator() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (menu.findItem(R.id.menu_item_cast) == null) {
            MenuItem cast = menu.add(Menu.NONE, R.id.menu_item_cast, Menu.NONE, R.string.CAST_DIALOG_TITLE);
            cast.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return true;
    }

    /** "Cast to" opens the chooser of the Cast receivers the Cast framework discovers. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_cast) {
            if (getSupportFragmentManager().findFragmentByTag(CAST_CHOOSER_TAG) == null) {
                TivoMediaRouteButton.RouteChooserDialog chooser = new TivoMediaRouteButton.RouteChooserDialog();
                chooser.setRouteSelector(CastContext.getSharedInstance(this).getMergedSelector());
                chooser.show(getSupportFragmentManager(), CAST_CHOOSER_TAG);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFinishing()) {
            refreshContent();
        }
    }

    @Override
    protected void onDestroy() {
        if (localeReceiver != null) {
            unregisterReceiver(localeReceiver);
            localeReceiver = null;
        }
        super.onDestroy();
    }

    // region model callbacks

    /**
     * @return true when the content layout draws under the status bar and pads its own toolbar
     * (the status bar is then see-through); otherwise the screen is laid out below it.
     */
    protected boolean hasStatusBarPadding() {
        return false;
    }

    /**
     * Runs work for a model that became ready (or failed) on the UI thread, once the screen is in
     * the foreground; dropped when the screen is destroyed first.
     */
    public void runOnModelReady(final Runnable work) {
        runRefreshCallback(new RefreshCallback() {
            @Override
            public void onRefresh() {
                work.run();
            }
        });
    }

    /**
     * Runs work for list items that arrived on the UI thread, unless the screen is going away.
     */
    public void runOnItemsReady(final Runnable work) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed()) {
                    work.run();
                }
            }
        });
    }

    /**
     * Shows the navigation bar of the main screens on this screen and the home button as the
     * navigation indicator.
     */
    protected void setupNavigationDrawer() {
        if (navigationBar != null) {
            navigationBar.setVisibility(View.VISIBLE);
        }
        enableDrawerIndicator();
    }

    /**
     * Offers the streaming setup when the signed-in device's streaming still has to be set up
     * and the user did not put it off during this sign-in; offered once per sign-in.
     *
     * @return true when the setup screen was started
     */
    protected boolean shouldStartStreamingSetup() {
        if (isStreamSetupDismissed() || isFinishing()
                || !AppModels.<GlobalSettings>getGlobalSettingsModel().shouldShowStreamSetupSetting()) {
            return false;
        }
        setStreamSetupDismissed(true);
        Intent intent = new Intent();
        intent.setClassName(this, "com.torvatro.android.screens.setup.streaming.StreamingSetupActivity");
        startActivity(intent);
        return true;
    }

    /**
     * Marks the navigation entry of a menu item as the current one.
     */
    public void selectMenuItem(com.torvatro.uimodels.model.navigation.NavigationMenuItemType type) {
        navigationAdapter.select(destinationOf(type));
    }

    private static String destinationOf(com.torvatro.uimodels.model.navigation.NavigationMenuItemType type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case HOME:
            case WHAT_TO_WATCH:
            case HYDRA_WHAT_TO_WATCH:
                return ScreenNavigator.HOME_SCREEN;
            case GUIDE:
                return ScreenNavigator.GUIDE_SCREEN;
            case MY_SHOWS:
                return ScreenNavigator.MY_SHOWS_SCREEN;
            case SEARCH:
                return ScreenNavigator.SEARCH_SCREEN;
            case MANAGE:
                return ScreenNavigator.MANAGE_SCREEN;
            case SETTINGS:
                return ScreenNavigator.SETTINGS_SCREEN;
            default:
                return null;
        }
    }

    /**
     * Points the user once at the cast button: casting devices were found on the network.
     */
    public void showCastTooltip() {
        if (isFinishing()) {
            return;
        }
        android.widget.Toast.makeText(this, R.string.CAST_TOOLTIP_MESSAGE, android.widget.Toast.LENGTH_LONG).show();
        com.torvatro.uimodels.model.AppModels.getSharedPreferences().getEditor().putBool("CastTooltipShown", true).commit();
    }

    /**
     * The entries of the navigation bar: which one is the current screen.
     */
    protected class NavigationAdapter {
        private String selected;

        /**
         * Marks a destination as the current one (null: this screen's own).
         */
        void select(String destination) {
            selected = destination;
            refresh();
        }

        /**
         * Draws the entries again, the current one in bold.
         */
        public void refresh() {
            if (navigationBar == null) {
                return;
            }
            String current = selected != null ? selected : AbstractNavigationActivity.this.getClass().getName();
            for (int i = 0; i < navigationBar.getChildCount() && i < DESTINATIONS.length; i++) {
                View child = navigationBar.getChildAt(i);
                boolean isCurrent = DESTINATIONS[i].equals(current);
                child.setSelected(isCurrent);
                if (child instanceof TextView) {
                    ((TextView) child).setTypeface(null, isCurrent ? Typeface.BOLD : Typeface.NORMAL);
                }
            }
        }
    }

    // endregion

    // region locale and time settings

    private void registerLocaleReceiver() {
        localeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_LOCALE_CHANGED.equals(action)) {
                    onLocaleSettingChanged(UserLocaleSettings.LOCALE);
                } else if (Intent.ACTION_TIME_CHANGED.equals(action)
                        || Intent.ACTION_TIMEZONE_CHANGED.equals(action)
                        || Intent.ACTION_DATE_CHANGED.equals(action)) {
                    onLocaleSettingChanged(UserLocaleSettings.DATE_AND_TIME);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        registerReceiver(localeReceiver, filter);
    }

    /**
     * The user changed the language, or the date, time or time zone.
     */
    protected void onLocaleSettingChanged(UserLocaleSettings setting) {
        refreshContent();
    }

    // endregion

    // region network and DVR

    /**
     * @return whether the device has a network connection
     */
    public boolean isNetworkConnected() {
        return BaseScreenFragment.isNetworkAvailable(this);
    }

    /**
     * Looks for the DVR again: back to the first screen, whose sign-in scans the network.
     */
    public void scanForDvr() {
        ScreenNavigator.launchSignIn(this, true, false);
    }

    /**
     * Shows that the app is connecting to the DVR.
     */
    protected void showDvrConnecting() {
        showInProgressDialog();
    }

    // endregion

    // region dialogs

    /**
     * Shows the screen's in-progress dialog, unless it shows already.
     */
    public void showInProgressDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentByTag(IN_PROGRESS_DIALOG_TAG) != null) {
            return;
        }
        ProgressDialogFragment dialog = ProgressDialogFragment.newInstance(0, R.string.LOADING, 0, false, false);
        dialog.showProgress(manager, IN_PROGRESS_DIALOG_TAG);
    }

    /**
     * Closes the in-progress dialog, if it shows.
     */
    public void dismissInProgressDialog() {
        if (isDestroyed()) {
            return;
        }
        Fragment dialog = getSupportFragmentManager().findFragmentByTag(IN_PROGRESS_DIALOG_TAG);
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }

    /**
     * A progress dialog of a streaming flow went away: the content may have changed meanwhile.
     */
    public void onProgressDialogDismissed() {
        if (!isFinishing()) {
            refreshContent();
        }
    }

    /**
     * Asks the user to confirm signing out (the message names the question); on OK the sign-in
     * screen opens as the only screen and signs the user out.
     */
    public void showConfirmationDialog(int messageResId) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        ActionOverlayDialog.DialogBuilder builder = new ActionOverlayDialog.DialogBuilder();
        builder.setMessage(messageResId);
        builder.setPositiveButton(getString(R.string.OK), (dialog, which) -> ScreenNavigator.launchSignIn(this, true, true));
        builder.setNegativeButton(getString(R.string.CANCEL), null);
        ActionOverlayDialog.newInstance(builder).showDialog(this, getSupportFragmentManager(), CONFIRMATION_DIALOG_TAG);
    }

    /**
     * Tells the user the content is blocked by the account's parental controls.
     */
    public void showParentalControlError(String message) {
        dismissInProgressDialog();
        if (isFinishing() || isDestroyed()) {
            return;
        }
        ActionOverlayDialog.DialogBuilder builder = new ActionOverlayDialog.DialogBuilder();
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.OK), null);
        ActionOverlayDialog.newInstance(builder).showDialog(this, getSupportFragmentManager(), PARENTAL_CONTROL_ERROR_TAG);
    }

    /**
     * Tells the user something in a dialog with an OK button.
     */
    public void showMessageDialog(int messageResId) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        ActionOverlayDialog.DialogBuilder builder = new ActionOverlayDialog.DialogBuilder();
        builder.setMessage(messageResId);
        builder.setPositiveButton(getString(R.string.OK), null);
        ActionOverlayDialog.newInstance(builder).showDialog(this, getSupportFragmentManager(), "messageDialog");
    }

    // endregion

    // region side panel

    /**
     * @return whether dialogs may open in a panel at the side of the screen (tablets in
     * landscape) instead of over it
     */
    public boolean isSidePanelEnabled() {
        return sidePanel != null && getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * Shows the dialog's view in the side panel; it closes with the back key.
     */
    public void showInSidePanel(DialogFragment dialog, String tag) {
        if (!isSidePanelEnabled() || isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        dialog.setShowsDialog(false);
        sidePanel.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .replace(sidePanel.getId(), dialog, tag)
                .addToBackStack(tag)
                .commit();
    }

    @Override
    public void onBackPressed() {
        if (sidePanel != null && sidePanel.getVisibility() == View.VISIBLE
                && getSupportFragmentManager().findFragmentById(sidePanel.getId()) != null) {
            getSupportFragmentManager().popBackStack();
            sidePanel.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    // endregion
}

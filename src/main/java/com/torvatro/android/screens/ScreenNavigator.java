package com.torvatro.android.screens;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.Serializable;

import com.eastlink.tivostream.R;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.android.utils.ToastUtils;
import com.torvatro.shared.util.ObjectRegistry;
import com.torvatro.uimodels.model.channel.ChannelItemModel;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.explore.ExploreModel;
import com.torvatro.uimodels.model.myshows.MyShowsFolderType;
import com.torvatro.uimodels.model.person.PersonModel;

/**
 * Starts the app's screens. Every method takes the screen it is called from; a flag named
 * clearTop (or similar) makes the new screen the only one of the task, as after a sign-in or a
 * sign-out.
 *
 * The first screen (the sign-in activity that hosts the login fragments) is the app's launcher
 * activity; it is found through the package manager and receives {@link #EXTRA_FORCE_SIGNOUT}.
 */
public final class ScreenNavigator {

    private static final String TAG = "ScreenNavigator";

    /** Read by the sign-in screen: sign out and clear the web sign-in cookies first. */
    public static final String EXTRA_FORCE_SIGNOUT = "forceSignout";
    /** Read by the interstitial: whether the terms screen must be shown before the home screen. */
    public static final String EXTRA_SHOW_INTERSTITIAL = "shouldDisplayInterstitialScreen";
    /** Extras read by ContentScreenActivity. */
    public static final String EXTRA_CONTENT_VIEW_MODEL_ID = "ContentViewModelId";
    public static final String EXTRA_EXPLORE_MODEL_IDENTIFIER = "ExploreModelIdentifier";
    public static final String EXTRA_IS_FOLDER = "isFolder";
    public static final String EXTRA_SHOULD_SHOW_PERMANENTLY_DELETE = "shouldShowPermanentlyDelete";
    public static final String EXTRA_FROM_ALL_EPISODE_FOR_VOD = "FromAllEpisodeForVOD";
    public static final String EXTRA_USE_UPCOMING_AS_DEFAULT = "UseUpcomingAsDefault";
    /** Read by TBAActivity. */
    public static final String EXTRA_OBJECT_TEMP_ID = "ObjectTempId";
    /** Read by ManageActivity. */
    public static final String EXTRA_MANAGE_SECTION = "manage_section_key";
    /** Read by GuideActivity. */
    public static final String EXTRA_INITIAL_CHANNEL = "initialChannel";
    /** Read by WebViewActivity. */
    public static final String EXTRA_WEB_VIEW_URL = "webViewUrl";
    public static final String EXTRA_WEB_VIEW_TITLE = "webViewTitle";

    /**
     * The screens, named by class so that this class does not depend on them being built.
     */
    static final String CONTENT_SCREEN = "com.torvatro.android.screens.content.ContentScreenActivity";
    static final String TBA_SCREEN = "com.torvatro.android.screens.content.TBAActivity";
    static final String GUIDE_SCREEN = "com.torvatro.android.screens.guide.GuideActivity";
    static final String HOME_SCREEN = "com.torvatro.android.screens.hydrawtw.HydraWTWActivity";
    static final String INTERSTITIAL_SCREEN = "com.torvatro.android.screens.interstitial.InterstitialActivity";
    static final String MANAGE_SCREEN = "com.torvatro.android.screens.manage.ManageActivity";
    static final String MY_SHOWS_SCREEN = "com.torvatro.android.screens.myshows.MyShowsActivity";
    static final String SEARCH_SCREEN = "com.torvatro.android.screens.search.SearchActivity";
    static final String SETTINGS_SCREEN = "com.torvatro.android.screens.settings.SettingsActivity";
    static final String WEB_VIEW_SCREEN = "com.torvatro.android.widget.WebViewActivity";

    private ScreenNavigator() {
    }

    /**
     * An intent for the app's screen of that class.
     */
    static Intent intentFor(Context context, String screenClassName) {
        return new Intent().setClassName(context, screenClassName);
    }

    // region start and sign-in

    /**
     * The app's launcher activity (the sign-in screen), or null when the package has none.
     */
    private static Intent startIntent(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            TivoLogger.error(TAG, "no launcher activity in package " + context.getPackageName());
        }
        return intent;
    }

    private static void start(Context context, Intent intent, boolean clearTask) {
        if (context == null || intent == null) {
            return;
        }
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            TivoLogger.error(TAG, "cannot start " + intent + ": " + e.getMessage());
        }
    }

    /**
     * Back to the first screen, which signs in again. The first screen itself stays: it signs in
     * again on its own (after the sign-out it asked for).
     *
     * @param clearTask close every other screen
     * @param finish finish the calling screen
     */
    public static void navigateToStart(Activity activity, boolean clearTask, boolean finish) {
        Intent start = activity == null ? null : startIntent(activity);
        if (activity == null || start != null && start.getComponent().getClassName().equals(activity.getClass().getName())) {
            return;
        }
        start(activity, start, clearTask);
        if (finish) {
            activity.finish();
        }
    }

    /**
     * The sign-in screen.
     *
     * @param clearTask close every other screen
     * @param forceSignout sign the user out before showing the sign-in
     */
    public static void launchSignIn(Activity activity, boolean clearTask, boolean forceSignout) {
        if (activity == null) {
            return;
        }
        Intent intent = startIntent(activity);
        if (intent == null) {
            return;
        }
        intent.putExtra(EXTRA_FORCE_SIGNOUT, forceSignout);
        start(activity, intent, clearTask);
        if (clearTask) {
            activity.finish();
        }
    }

    /**
     * Same as {@link #launchSignIn(Activity, boolean, boolean)}.
     */
    public static void showSignIn(Activity activity, boolean clearTask, boolean forceSignout) {
        launchSignIn(activity, clearTask, forceSignout);
    }

    /**
     * A sign-in failed while the user was on another screen: back to the sign-in screen, which
     * shows the error of its own sign-in attempt.
     *
     * @param clearTask close every other screen
     * @param forceSignout sign the user out first
     */
    public static void showSignInError(Activity activity, boolean clearTask, boolean forceSignout) {
        launchSignIn(activity, clearTask, forceSignout);
    }

    /**
     * After a sign-in in the home network.
     *
     * @param showInterstitial whether the terms screen must come first
     */
    public static void startLanSession(Activity activity, boolean showInterstitial) {
        startSession(activity, showInterstitial);
    }

    /**
     * After a sign-in away from home.
     *
     * @param showInterstitial whether the terms screen must come first
     */
    public static void startWanSession(Activity activity, boolean showInterstitial) {
        startSession(activity, showInterstitial);
    }

    private static void startSession(Activity activity, boolean showInterstitial) {
        if (activity == null) {
            return;
        }
        if (showInterstitial) {
            Intent intent = intentFor(activity, INTERSTITIAL_SCREEN);
            intent.putExtra(EXTRA_SHOW_INTERSTITIAL, true);
            start(activity, intent, true);
            activity.finish();
        } else {
            navigateToNextScreen(activity);
        }
    }

    /**
     * A sign-in in the home network completed on a screen other than the sign-in (for example
     * after a reconnect): that screen stays, the others are refreshed by the models.
     *
     * @param openHome open the home screen instead
     */
    public static void onLanSignIn(Activity activity, boolean openHome) {
        if (openHome) {
            navigateToNextScreen(activity);
        }
    }

    /**
     * Like {@link #onLanSignIn(Activity, boolean)}, away from home.
     */
    public static void onWanSignIn(Activity activity, boolean openHome) {
        if (openHome) {
            navigateToNextScreen(activity);
        }
    }

    /**
     * The home screen (What to Watch), as the only screen of the task; the caller is finished.
     */
    public static void navigateToNextScreen(Activity activity) {
        if (activity == null) {
            return;
        }
        start(activity, intentFor(activity, HOME_SCREEN), true);
        activity.finish();
    }

    /**
     * Closes every screen of the app.
     *
     * @param removeTask also remove the task from the recent apps
     */
    public static void exitApp(Activity activity, boolean removeTask) {
        if (activity == null) {
            return;
        }
        if (removeTask) {
            activity.finishAndRemoveTask();
        } else {
            activity.finishAffinity();
        }
    }

    /**
     * Same as {@link #exitApp(Activity, boolean)}.
     */
    public static void finishApp(Activity activity, boolean removeTask) {
        exitApp(activity, removeTask);
    }

    // endregion

    // region network

    /**
     * The no-network screen.
     *
     * @param clearTask close every other screen
     */
    public static void showNoNetworkScreen(Activity activity, boolean clearTask) {
        if (activity == null || activity instanceof NetworkActivity) {
            return;
        }
        start(activity, new Intent(activity, NetworkActivity.class), clearTask);
        if (clearTask) {
            activity.finish();
        }
    }

    public static void showNoNetwork(Activity activity, boolean clearTask) {
        showNoNetworkScreen(activity, clearTask);
    }

    public static void showNetworkLost(Activity activity, boolean clearTask) {
        showNoNetworkScreen(activity, clearTask);
    }

    public static void handleNetworkLost(Activity activity, boolean clearTask) {
        showNoNetworkScreen(activity, clearTask);
    }

    public static void navigateToNetwork(Activity activity, boolean clearTask) {
        showNoNetworkScreen(activity, clearTask);
    }

    public static void openNetworkActivity(Activity activity, boolean clearTask) {
        showNoNetworkScreen(activity, clearTask);
    }

    // endregion

    // region main screens

    /**
     * My Shows.
     *
     * @param clearTask make it the only screen (used when there is no sign-in, e.g. offline)
     */
    public static void launchMyShows(Activity activity, boolean clearTask) {
        if (activity == null) {
            return;
        }
        Intent intent = intentFor(activity, MY_SHOWS_SCREEN);
        if (!clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        start(activity, intent, clearTask);
        if (clearTask) {
            activity.finish();
        }
    }

    public static void navigateToMyShows(Activity activity, boolean clearTask) {
        launchMyShows(activity, clearTask);
    }

    /**
     * My Shows, showing what is downloaded on this device.
     */
    public static void openShowsOnDevice(Activity activity, boolean clearTask) {
        launchMyShows(activity, clearTask);
    }

    /**
     * Manage, on the given section (a ManageActivity.ManageSection).
     */
    public static void launchManage(Activity activity, boolean clearTask, Serializable section) {
        if (activity == null) {
            return;
        }
        Intent intent = intentFor(activity, MANAGE_SCREEN);
        if (section != null) {
            intent.putExtra(EXTRA_MANAGE_SECTION, section);
        }
        if (!clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        start(activity, intent, clearTask);
    }

    /**
     * Settings, where the parental controls are.
     */
    public static void launchParentalControls(Activity activity, boolean clearTop) {
        if (activity == null) {
            return;
        }
        Intent intent = intentFor(activity, SETTINGS_SCREEN);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        start(activity, intent, false);
    }

    /**
     * The guide with the channel selected.
     *
     * @param clearTop reuse a guide already open
     */
    public static void tuneToChannel(Activity activity, ChannelItemModel channel, boolean clearTop) {
        if (activity == null) {
            return;
        }
        Intent intent = intentFor(activity, GUIDE_SCREEN);
        if (channel != null) {
            intent.putExtra(EXTRA_INITIAL_CHANNEL, channel.getChannelItemModelIdentifier());
        }
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        start(activity, intent, false);
    }

    // endregion

    // region content

    /**
     * The content screen of a view model put in the {@link ObjectRegistry}.
     *
     * @param contentViewModelId the registry id
     */
    public static void openContentScreen(Context context, int contentViewModelId) {
        if (context == null) {
            return;
        }
        Intent intent = intentFor(context, CONTENT_SCREEN);
        intent.putExtra(EXTRA_CONTENT_VIEW_MODEL_ID, contentViewModelId);
        start(context, intent, false);
    }

    public static void openContent(Context context, int contentViewModelId) {
        openContentScreen(context, contentViewModelId);
    }

    public static void showContent(Context context, int contentViewModelId) {
        openContentScreen(context, contentViewModelId);
    }

    public static void openContentDetails(Context context, int contentViewModelId) {
        openContentScreen(context, contentViewModelId);
    }

    /**
     * The content screen of a view model.
     *
     * @param fromAllEpisodeForVod opened from the all-episodes list of a VOD series
     */
    public static void openContentDetails(Context context, ContentViewModel contentViewModel, boolean fromAllEpisodeForVod) {
        if (context == null || contentViewModel == null) {
            return;
        }
        Intent intent = intentFor(context, CONTENT_SCREEN);
        intent.putExtra(EXTRA_CONTENT_VIEW_MODEL_ID, ObjectRegistry.addObject(contentViewModel));
        intent.putExtra(EXTRA_FROM_ALL_EPISODE_FOR_VOD, fromAllEpisodeForVod);
        start(context, intent, false);
    }

    /**
     * The screen of a show whose details are still to be announced.
     *
     * @param contentViewModelId the registry id of its view model
     */
    public static void openToBeAnnouncedContent(Context context, int contentViewModelId) {
        if (context == null) {
            return;
        }
        Intent intent = intentFor(context, TBA_SCREEN);
        intent.putExtra(EXTRA_OBJECT_TEMP_ID, contentViewModelId);
        start(context, intent, false);
    }

    /**
     * The content screen of an explore model (a show, a collection or a folder).
     */
    public static void openExploreModel(Context context, ExploreModel exploreModel, boolean isFolder,
                                        boolean shouldShowPermanentlyDelete, boolean useUpcomingAsDefault) {
        if (context == null || exploreModel == null) {
            return;
        }
        Intent intent = intentFor(context, CONTENT_SCREEN);
        intent.putExtra(EXTRA_EXPLORE_MODEL_IDENTIFIER, exploreModel.getModelIdentifier());
        intent.putExtra(EXTRA_IS_FOLDER, isFolder);
        intent.putExtra(EXTRA_SHOULD_SHOW_PERMANENTLY_DELETE, shouldShowPermanentlyDelete);
        intent.putExtra(EXTRA_USE_UPCOMING_AS_DEFAULT, useUpcomingAsDefault);
        start(context, intent, false);
    }

    /**
     * A special folder of My Shows: the recordings its explore model lists.
     *
     * @param fromRecentlyDeleted the folder holds deleted recordings
     */
    public static void openSpecialFolder(Context context, String exploreModelIdentifier, String title,
                                         MyShowsFolderType folderType, boolean fromRecentlyDeleted) {
        if (context == null) {
            return;
        }
        Intent intent = intentFor(context, "com.torvatro.android.screens.explore.SpecialFolderActivity");
        intent.putExtra("exploreModelIdentifier", exploreModelIdentifier);
        intent.putExtra("intentKeyActivityTitle", title);
        intent.putExtra("contentViewModelFolderType", folderType);
        intent.putExtra("contentViewModelFromRecentlyDeletedFolder", fromRecentlyDeleted);
        start(context, intent, false);
    }

    /**
     * A person's screen. The app has no person screen, so the user is told the item is not
     * available.
     */
    public static void openPersonScreen(Context context, PersonModel personModel) {
        if (context == null) {
            return;
        }
        TivoLogger.warn(TAG, "no person screen for " + personModel);
        ToastUtils.showToast(context, context.getString(R.string.SEARCH_VOICE_CONTENT_NOT_AVAILABLE), Toast.LENGTH_SHORT);
    }

    // endregion

    // region web

    /**
     * A page inside the app's web view screen.
     */
    public static void openWebPage(Context context, String url) {
        if (context == null || url == null || url.isEmpty()) {
            return;
        }
        Intent intent = intentFor(context, WEB_VIEW_SCREEN);
        intent.putExtra(EXTRA_WEB_VIEW_URL, url);
        start(context, intent, false);
    }

    /**
     * A page in the device's browser.
     */
    public static void openInBrowser(Context context, String url) {
        if (context == null || url == null || url.isEmpty()) {
            return;
        }
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), false);
    }

    /**
     * Same as {@link #openInBrowser(Context, String)}.
     */
    public static void openUrl(Context context, String url) {
        openInBrowser(context, url);
    }

    // endregion
}

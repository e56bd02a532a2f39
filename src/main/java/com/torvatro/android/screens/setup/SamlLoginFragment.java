/*
 * Runs a SAML single sign-on screen in which a ViewFlipper switches between a splash screen, a
 * splash page, a progress page, an embedded WebView page and an error page while the inherited
 * sign-in manager does the work. After the views are bound, setUpViews configures the WebView and
 * its client, shows the splash screen and asks the manager to start; the manager answers through
 * onAuthenticationConfigurationSuccessful, which posts a Base64-encoded SAMLRequest form to the
 * identity-provider URL. When the WebView later sees a POST to the issuer, shouldInterceptRequest
 * blocks its own thread on tokenLatch while extractSamlToken reads the SAMLResponse form field on
 * the UI thread, and onSamlToken hands the token to the manager. Manager callbacks are re-posted
 * with runOnUiThread before they touch views, and CountDownTimers switch to the error page when
 * the page load or the sign-in stalls.
 */
package com.torvatro.android.screens.setup;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.eastlink.tivostream.R;
import com.torvatro.android.TivoApplication;
import com.torvatro.android.screens.ScreenNavigator;
import com.torvatro.android.utils.Analytics2;
import com.torvatro.android.utils.BrowserUtils;
import com.torvatro.android.utils.DialogFactory;
import com.torvatro.android.utils.StringUtils;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.android.utils.UserAgentInfo;
import com.torvatro.android.widget.TivoButton;
import com.torvatro.android.widget.TivoDialogFragment;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.platform.deviceimpl.PlatformAssertHandlerJava;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shared.util.TrioErrorUtil;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.mobile.runtimevalues.PartnerBuild;
import com.torvatro.uimodels.model.setup.SignInAuthenticationConfigurationListener;
import com.torvatro.uimodels.model.setup.SignInCustomerServiceCode;
import com.torvatro.uimodels.model.setup.SignInResponseCode;
import com.torvatro.uimodels.model.setup.SignInResult;
import com.torvatro.util.AndroidDeviceUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.zip.Deflater;

import unnamed.DeviceCapability;
import unnamed.DeviceManagementModel;
import unnamed.ErrorLogsFragment;
import unnamed.ErrorLogsOverlayDialog;
import unnamed.ErrorPageBinding;
import unnamed.SamlLoginBinding;
import unnamed.SplashBinding;
import unnamed.WebViewPageBinding;

/** Saml login screen */
public class SamlLoginFragment extends AbstractLoginFragment implements SignInAuthenticationConfigurationListener, View.OnClickListener {

    /**
     * Tag for this class's log lines.
     */
    private static final String LOG_TAG = "SAMLLoginFragment";

    /**
     * One shared fragment tag for every error dialog shown here, so click handlers can find the
     * current dialog again with findFragmentByTag before dismissing it, and
     * showDeviceManagementDialog can tell that a dialog is already on screen.
     */
    private static final String ERROR_DIALOG_TAG = "ERROR_DIALOG_TAG";

    /**
     * The Idp sending onload POST.
     */
    private String mSamlIssuer = "";

    /**
     * The mLogoutUrl to be used to logout the User.
     */
    private String mLogoutUrl = "";

    /**
     * View flipper used to switch through the various views.
     */
    private ViewFlipper viewFlipper;

    /**
     * This is the Web View Parent View that contains the actual web view.
     */
    private View webViewPage;
    /**
     * Saml token is ready for extarction.
     */
    private boolean samlTokenPending = false;

    /**
     * The page that is shown when during the SSO Page Loading.
     */
    private View progressPage;

    /**
     * The page the is shown while the loading the application.
     */
    private View splashPage;

    /**
     * The error page.
     */
    private View errorPage;

    /**
     * The web view.
     */
    private WebView webView;

    /**
     * The debug icon.
     */
    private ImageView debugIcon;

    /**
     * The error message View.
     */
    private TextView errorMessageText;

    /**
     * The my shows button.
     */
    private TivoButton myShowsButton;

    /**
     * The view error logs button.
     */
    private TivoButton viewErrorLogsButton;

    /**
     * The splash_activity screen.
     */
    private View splashScreen;

    /**
     * The progress bar.
     */
    private ProgressBar splashProgressBar;

    /**
     * The version text.
     */
    private TivoTextView versionText;

    /**
     * The device management model.
     */
    private DeviceManagementModel authConfiguration;

    /**
     * Whether the settings ask to ignore ssl cert errors from the Saml Idp (such an error still cancels the page).
     */
    private boolean ignoreSslCertErrors = false;

    /**
     * The handler
     */
    private Handler handler2;

    /**
     * The login latch
     */
    private CountDownLatch tokenLatch;

    /**
     * The Runnable reloads the login page to Web-view, if it is not loaded.
     */
    private Runnable showLoginPageRunnable = new Runnable() {
        // Posted on handler2 one second after a started page finishes, and removed by
        // showProgressPage and cancelLoginTimeout, so the WebView page only appears if no new
        // navigation or token arrived during that second.
        @Override
        public void run() {
            showWebPage();
        }
    };

    /**
     * The binding
     */
    private SamlLoginBinding binding;

    /**
     * restart the login process on resume
     */
    private boolean restartLoginOnResume = false;

    /**
     * Whether the sign in was already cancelled from the progress page.
     */
    private boolean signInCancelRequested = false;

    /**
     * True once SignIn manager provides SAMLToken
     */
    private boolean samlTokenReceived = false;

    /**
     * the origin value to pass to the web view
     */
    private String requestOrigin = "";

    /**
     * the debug log to show in the error screen overlay
     */
    private String debugLog = "";



    /**
     * Shows the not-authorized dialog with OK and More info buttons, plus a third button that
     * opens the error-log viewer when debugLog holds text; the two DialogFactory variants take
     * different listener types, View.OnClickListener and DialogInterface.OnClickListener, so the
     * OK and More info handlers appear twice.
     */
    private void showNotAuthorizedErrorDialog2(FragmentActivity activity) {
        TivoLogger.info(LOG_TAG, "showNotAuthorizedErrorDialog() called");
        // An empty debugLog leaves nothing for a log viewer to show, so the two-button form is
        // used.
        if(debugLog.isEmpty()) {

            DialogFactory.showTwoButtonDialog(activity, ERROR_DIALOG_TAG,
                    getString(R.string.LOGIN_NOT_AUTHORIZED_ERROR_TITLE, getString(R.string.app_name)),
                    getString(R.string.LOGIN_NOT_AUTHORIZED_ERROR_MESSAGE), getString(R.string.OK), getString(R.string.MORE_INFO),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is looked up by tag at click time because no instance is
                            // held here; the instanceof test also rejects a null result, and
                            // isRemoving skips a dialog that is already being dismissed.
                            Fragment errorFragment = activity.getSupportFragmentManager().findFragmentByTag(ERROR_DIALOG_TAG);
                            if ((errorFragment instanceof TivoDialogFragment) && !errorFragment.isRemoving()) {
                                ((TivoDialogFragment) errorFragment).dismiss();
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the more-info URL from DeviceCapability in a browser, then
                            // closes the dialog the same way the OK button does.
                            BrowserUtils.openUrl(DeviceCapability.getMoreInfoUrl(activity), activity);
                            Fragment errorFragment2 = activity.getSupportFragmentManager().findFragmentByTag(ERROR_DIALOG_TAG);
                            if ((errorFragment2 instanceof TivoDialogFragment) && !errorFragment2.isRemoving()) {
                                ((TivoDialogFragment) errorFragment2).dismiss();
                            }
                        }
                    }, "", "", true
            );
        } else {
            // Three-button form, used only when debugLog has content.
            DialogFactory.showThreeButtonDialog(activity, ERROR_DIALOG_TAG,
                    getString(R.string.LOGIN_NOT_AUTHORIZED_ERROR_TITLE, getString(R.string.app_name)),
                    getString(R.string.LOGIN_NOT_AUTHORIZED_ERROR_MESSAGE), getString(R.string.OK), getString(R.string.MORE_INFO),
                    getString(R.string.VIEW_ERROR_LOGS), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Fragment errorFragment = activity.getSupportFragmentManager().findFragmentByTag(ERROR_DIALOG_TAG);
                            if ((errorFragment instanceof TivoDialogFragment) && !errorFragment.isRemoving()) {
                                ((TivoDialogFragment) errorFragment).dismiss();
                            }
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            BrowserUtils.openUrl(DeviceCapability.getMoreInfoUrl(activity), activity);
                            Fragment errorFragment2 = activity.getSupportFragmentManager().findFragmentByTag(ERROR_DIALOG_TAG);
                            if ((errorFragment2 instanceof TivoDialogFragment) && !errorFragment2.isRemoving()) {
                                ((TivoDialogFragment) errorFragment2).dismiss();
                            }
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Phones get the full-screen ErrorLogsFragment and tablets the overlay
                            // dialog; both receive the log text under the argument key "debugLog".
                            FragmentManager fm = activity.getSupportFragmentManager();
                            if (!AndroidDeviceUtils.isTablet(getActivity())) {
                                ErrorLogsFragment newDialog = new ErrorLogsFragment();
                                Bundle args = new Bundle();
                                args.putString("debugLog", debugLog);
                                newDialog.setArguments(args);
                                newDialog.show(fm, "ErrorLogsOverlayVerticalDialog");

                            } else {
                                ErrorLogsOverlayDialog newDialog = new ErrorLogsOverlayDialog();
                                Bundle args = new Bundle();
                                args.putString("debugLog", debugLog);
                                newDialog.setArguments(args);
                                newDialog.show(fm, "ErrorLogsOverlayDialog");
                            }
                        }
                    }, "", ""
            );
        }
    }

    /**
     * Move from the Saml Web-Page to the Mobile Screens flow/page.
     */
    private void onMyShowsButtonClicked() {
        // Leaves sign-in for the shows-on-device screen; setUpViews makes this button visible only
        // when the side-loading manager reports such shows.
        ScreenNavigator.openShowsOnDevice(getActivity(), true);
    }

    /**
     * While the progress page is shown, the first call cancels the running sign-in and its timer,
     * starts a fresh SAML sign-in and returns true; later calls only return true until
     * onAuthenticationConfigured or signInFailed clears signInCancelRequested. On any other page
     * it returns false.
     */
    @Override
    public boolean needsSetupRedirect() {
        if (progressPage.isShown()) {
            if (!signInCancelRequested) {
                // The timer is cancelled first so its onFinish cannot put the error page over the
                // restarted sign-in.
                cancelCountDownTimer();
                signInManager.cancelSignIn();
                startSamlSignIn();
                // Set after the restart so repeated calls during the same attempt do not cancel
                // and restart a second time.
                signInCancelRequested = true;
            }
            return true;
        }
        return false;
    }

    /**
     * Only logged; a back-off failure does not change the displayed page.
     */
    @Override
    public void onSignInBackOffFailed(SignInResult result) {
        TivoLogger.debug(LOG_TAG, "onSignInBackOffFailed() called with: signInResponse = [" + result + "]");
    }

    /**
     * Switches to the progress page with the splash background; the change is posted to the UI
     * thread, and it is skipped before bindViews has assigned viewFlipper.
     */
    @Override
    public void onAcceptanceStatusModelStarted() {
        TivoLogger.debug(LOG_TAG, "onAcceptanceStatusModelWrapperStarted");
        if (viewFlipper != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(progressPage));
                    setPageBackground(progressPage, R.color.SPLASH);
                }
            });
        }
    }

    /**
     * isAdded is read before posting and passed in, so showWaitingForProvisioning acts on the
     * state at the time of the failure rather than when the runnable runs; with no activity the
     * call is dropped.
     */
    void handleWaitingForProvisioning() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        final boolean isThisAdded = isAdded();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showWaitingForProvisioning(isThisAdded);
            }
        });
    }
    /**
     * Posts reloadLoginProcess to the UI thread; signoutInFirst is true from the reload button,
     * onResume and the not-authorized and too-many-devices failures, and false from the retry
     * button, which keeps the session.
     */
    protected void restartLogin(final boolean signoutInFirst) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                reloadLoginProcess(signoutInFirst);
            }
        });
    }

    /**
     * Posts showSignInError with the captured activity; the call is dropped when the fragment has
     * no activity.
     */
    protected void showSignInFailure(final SignInResult result) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSignInError(result, activity);
            }
        });
    }

    /**
     * Posts the device-management dialog to the UI thread with the captured activity, or drops the
     * call when there is none.
     */
    protected void showTooManyDevicesDialog() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDeviceManagementDialog(activity);
            }
        });
    }

    /**
     * Posts the not-authorized dialog to the UI thread with the captured activity.
     */
    protected void showNotAuthorizedDialog(SignInResult result) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showNotAuthorizedErrorDialog2(activity);
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment manager attaches the returned root
        // view.
        binding = SamlLoginBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is cleared so it does not hold the destroyed view tree; the view fields
        // copied in bindViews are reassigned on the next onViewCreated.
        binding = null;
    }

    @Override
    public void onPause() {
        // The listener is removed only when the inherited isSignInListenerRegistered flag is set
        // and a manager exists.
        if (isSignInListenerRegistered) {
            if (signInManager != null) {
                signInManager.removeConfigurationListener(this);
            }
        }
        // Removes a pending showLoginPageRunnable and nulls handler2, so onPageFinished cannot
        // schedule another reveal until onResume or onAuthenticationConfigured calls
        // ensureHandler.
        cancelLoginTimeout();
        // Restart the login process on resume if it was interrupted while in progress.
        if (viewFlipper.getDisplayedChild() == viewFlipper.indexOfChild(progressPage) ||
                viewFlipper.getDisplayedChild() == viewFlipper.indexOfChild(splashScreen) ||
                viewFlipper.getDisplayedChild() == viewFlipper.indexOfChild(splashPage)) {
            // A pause on the progress page, the splash screen or the splash page means a sign-in
            // was still running, so onResume restarts it from scratch.
            restartLoginOnResume = true;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // handler2 is recreated first because onPause set it to null and onPageFinished only posts
        // when a handler exists.
        ensureHandler();
        if (!isSignInListenerRegistered) {
            if (signInManager != null) {
                signInManager.addConfigurationListener(this);
            }
        }
        super.onResume();


        // A sign-in interrupted on one of the waiting pages restarts with sign-out; the flag is
        // cleared in every case so a later resume without a new pause restarts nothing.
        if (restartLoginOnResume) {
            restartLogin(true);
        }
        restartLoginOnResume = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run before setUpViews, which reads every field that bindViews assigns.
        bindViews();
        setUpViews();
    }

    /* ************************************************************************************************
     * region: Interface Implementations
     ***************************************************************************************************/

    @Override
    public void onAuthenticationConfigurationSuccessful(final String authenticationUrl, final String samlIssuer, final String logoutUrl, final DeviceManagementModel authConfiguration, final boolean ignoreSslCertErrorFromSamlIdp) {
        // Receives the IdP address, issuer, logout URL, device-management configuration and SSL
        // flag from the sign-in manager; the work touches the WebView, so it is re-posted on the
        // UI thread, and it is dropped when the fragment has no activity.
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onAuthenticationConfigured(authenticationUrl, activity, logoutUrl, ignoreSslCertErrorFromSamlIdp, authConfiguration, samlIssuer);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id for the six buttons that bindViews registers; any other id is
        // ignored.
        switch (v.getId()) {
        case R.id.debug_icon:
            onDebugIconClicked();
            break;
        case R.id.buttonMyShowsSaml:
            onMyShowsButtonClicked();
            break;
        case R.id.buttonReload:
            onReloadButtonClicked2();
            break;
        case R.id.retry:
            onRetryButtonClicked2();
            break;
        case R.id.returnToSignIn:
            onReturnToSignInButtonClicked2();
            break;
        case R.id.errorLogs:
            onViewErrorLogsButtonClicked2();
            break;
        }
    }

    /* ************************************************************************************************
     * region: UI Element Events
     ***************************************************************************************************/

    /** Handles the onclick event of the debug icon. */
    private void onDebugIconClicked() {
    }

    /** Handles the onclick event of the reload Button */
    private void onReloadButtonClicked2() {
        TivoLogger.info(LOG_TAG, "onReloadButtonClicked() called");
        // Reload signs the user out before restarting, unlike Retry.
        restartLogin(true);
    }

    /** Handles the onclick event of the Retry Button */
    private void onRetryButtonClicked2() {
        TivoLogger.info(LOG_TAG, "onRetryButtonClicked() called");
        restartLogin(false);
    }

    private void onReturnToSignInButtonClicked2() {
        TivoLogger.info(LOG_TAG, "onReturnToSignInButtonClicked() called");
        Activity activity = getActivity();
        if (activity != null) {
            // Return to sign-in always signs out, cancels the device sign-in, deletes cookies and
            // restarts, through reloadWithNewCredentials on the UI thread.
            activity.runOnUiThread(() -> reloadWithNewCredentials());
        }
    }

    /**
     * Passes the extracted saml token to the sign in manager and shows the progress page.
     */
    private void onSamlToken(final String samlToken) {
        TivoLogger.info(LOG_TAG, "onSAMLToken");
        // Set first so that onPageFinished stops scheduling the WebView reveal once a token is in
        // hand; only reloadWithNewCredentials and reloadLoginProcess clear it again.
        samlTokenReceived = true;
        TivoLogger.info(LOG_TAG, "************SIGNIN*****PROGRESS*****WEBVIEW_SAML_TOKEN_RETRIVED************");
        // The timer and page switch are posted to the UI thread, while the token is passed to the
        // manager from the current thread right after posting.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cancelCountDownTimer();
                // A 30-second guard whose interval equals its total, so onTick has nothing to do;
                // on expiry the sign-in is cancelled and the error page shows the network message.
                // cancelCountDownTimer above discards any earlier timer, and later failures or
                // reloads cancel this one.
                countDownTimer = new CountDownTimer(30000, 30000) {
                    @Override
                    public void onTick(long lTime) {

                    }

                    @Override
                    public void onFinish() {
                        TivoLogger.error(LOG_TAG, "Login timed out.  Cancelling signin.");
                        if (signInManager != null) {
                            signInManager.cancelSignIn();
                        }
                        errorMessageText.setText(R.string.LOGIN_NETWORK_ERROR);
                        showErrorPage();
                    }
                };
                countDownTimer.start();
                showProgressPage();
            }
        });
        // The manager receives the token here; its outcome comes back later through listener
        // callbacks such as signInFailed.
        signInManager.onSamlToken(samlToken);
        // Starts the trace to the root screen, tagged as a first launch; showWebPage ends it with
        // false if the WebView page is shown again while it runs.
        Analytics2.startTrace("app_start_to_root_screen");
        Analytics2.putTraceAttribute("app_start_to_root_screen", getString(R.string.FIREBASE_PERFORMANCE_TRACE_ATTRIBUTE_APP_LAUNCH), getString(R.string.FIREBASE_PERFORMANCE_TRACE_VALUE_APP_LAUNCH_FIRST));
        // Drops any pending WebView reveal and nulls handler2, so the login page cannot return in
        // front of the progress page while the manager works.
        cancelLoginTimeout();
    }

    private void onViewErrorLogsButtonClicked2 () {
        final FragmentActivity activity = getActivity();
        TivoLogger.debug(LOG_TAG, "onViewErrorLogsButtonClicked() called");
        // Opens the same log viewer as the third button of the not-authorized dialog;
        // showErrorPage hides this button when debugLog is empty.
        FragmentManager fm = activity.getSupportFragmentManager();
        if (!AndroidDeviceUtils.isTablet(getActivity())) {
            ErrorLogsFragment newDialog = new ErrorLogsFragment();
            Bundle args = new Bundle();
            args.putString("debugLog", debugLog);
            newDialog.setArguments(args);
            newDialog.show(fm, "ErrorLogsOverlayVerticalDialog");
        } else {
            ErrorLogsOverlayDialog newDialog = new ErrorLogsOverlayDialog();
            Bundle args = new Bundle();
            args.putString("debugLog", debugLog);
            newDialog.setArguments(args);
            newDialog.show(fm, "ErrorLogsOverlayDialog");
        }
    }

    /* ************************************************************************************************
     * region: Private methods
     ***************************************************************************************************/

    /** Signal that the saml token has been extracted and login can continue. */
    private void releaseTokenLatch() {
        // The field is copied to a local so the check and countDown use one instance even if
        // another thread replaces tokenLatch; counting down wakes the thread blocked in
        // waitForSamlToken, and nulling the field makes later calls do nothing.
        CountDownLatch latch = tokenLatch;
        if (latch != null) {
            latch.countDown();
            tokenLatch = null;
        }
    }

    /** Cancels the timeout that reloads the Login page to the Web-view. */
    private void cancelLoginTimeout() {
        // handler2 is nulled after the removal, so onPageFinished posts nothing until
        // ensureHandler runs again.
        if (handler2 != null) {
            handler2.removeCallbacks(showLoginPageRunnable);
        }
        handler2 = null;
    }

    /** Append the custom user agent. */
    private void appendUserAgent() {
        // The endsWith check keeps the suffix from being added twice when authentication is
        // configured again for the same WebView, for example after a reload.
        String ua = DeviceCapability.getUserAgentSuffix();
        if (!webView.getSettings().getUserAgentString().endsWith(ua)) {
            String userAgentStr = webView.getSettings().getUserAgentString();
            userAgentStr = userAgentStr + ua;
            webView.getSettings().setUserAgentString(userAgentStr);
        }
    }

    /**
     * Apply the color as background to the pages.
     *
     * @param page the page
     * @param color the color
     */
    private void setPageBackground(View page, int color) {
        // The same color is applied to the page, the fragment root and the window's root view, so
        // no other color shows around the page when the flipper changes child.
        page.setBackgroundColor(getResources().getColor(color));
        getView().setBackgroundColor(getResources().getColor(color));
        getView().getRootView().setBackgroundColor(getResources().getColor(color));
    }

    private void showSplashPage() {
        if (viewFlipper != null) {
            viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(splashPage));
        }
        // The splash background is applied even when viewFlipper is null.
        setPageBackground(splashPage, R.color.SPLASH);
    }

    private void showErrorPage() {
        // Cancelling the pending reveal first stops a delayed showLoginPageRunnable from covering
        // the error page.
        cancelLoginTimeout();
        if (viewFlipper != null && errorPage != null) {
            viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(errorPage));
            setPageBackground(errorPage, R.color.MIDNIGHT);
            // The log button is hidden when there is no log; this method never sets it back to
            // visible.
            if(debugLog.isEmpty()) {
                viewErrorLogsButton.setVisibility(View.GONE);
            }
        }
    }

    private void showProgressPage() {
        showProgressPage(null);
    }

    private void showProgressPage(String text) {
        TivoTextView progressText = progressPage.findViewById(R.id.progress_textview);
        // Null or empty text hides the caption; non-empty text shows it, as with the
        // waiting-for-provisioning message.
        if (StringUtils.isNotEmpty(text)) {
            progressText.setText(text);
            progressText.setVisibility(View.VISIBLE);
        } else {
            progressText.setVisibility(View.GONE);
        }
        // Showing progress also removes a scheduled WebView reveal, which is how onPageStarted and
        // shouldOverrideUrlLoading keep the login page hidden while the next page loads; handler2
        // itself is kept.
        if (handler2 != null) {
            handler2.removeCallbacks(showLoginPageRunnable);
        }
        if (viewFlipper != null) {
            viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(progressPage));
            setPageBackground(progressPage, R.color.SPLASH);
        }
    }

    private void showSplashScreen(final boolean hasInternetConnection) {
        // Shows the splash screen, then one second later fills the bar and either moves on or,
        // without a connection, opens the network screen. hasInternetConnection is the value
        // sampled in setUpViews: if it was false, setUpViews did not start the sign-in, so the
        // runnable starts it once a connection exists.
        viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(splashScreen));
        if (Analytics2.isTraceRunning("app_start_to_splash_screen")) {
            Analytics2.stopTrace("app_start_to_splash_screen", true);
        }
        // The splash page's index is stored in the inherited maxAttempts field, and the runnable
        // below displays the child at that index.
        maxAttempts = viewFlipper.indexOfChild(splashPage);
        pendingRunnable = new Runnable() {
            @Override
            public void run() {
                if (splashProgressBar != null) {
                    // Sets the bar to its maximum, so it reads full just before the flip.
                    attemptCount = splashProgressBar.getMax();
                    splashProgressBar.setProgress(attemptCount);
                }
                if (isConnectedToInternet()) {
                    if (hasInternetConnection == false) {
                        TivoLogger.debug(LOG_TAG, "startSamlSignIn from showSplashScreen");
                        signInManager.startSamlSignIn(true);
                    }
                    // Flips only if the splash screen is still the displayed child, so a page
                    // chosen in the meantime, such as progress or error, is not replaced.
                    if ((viewFlipper != null) && (viewFlipper.getDisplayedChild() == viewFlipper.indexOfChild(splashScreen))) {
                        viewFlipper.setDisplayedChild(maxAttempts);
                    } else {
                        TivoLogger.debug(LOG_TAG, "Splash view is not visible any more. Nothing needs to be done.");
                    }
                } else {
                    TivoLogger.debug(LOG_TAG, "GoTo NetworkActivity");
                    ScreenNavigator.openNetworkActivity(getActivity(), true);
                }
            }
        };
        // Posted on the inherited handler, not handler2, so cancelLoginTimeout does not remove it.
        handler.postDelayed(pendingRunnable, 1000);
    }

    private void showWebPage() {
        if (viewFlipper != null && webViewPage != null) {
            // Reveals the WebView page and ends the timing traces: the URL-load and login-screen
            // traces end with true, while a still-running root-screen trace ends with false.
            viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(webViewPage));
            setPageBackground(webViewPage, R.color.MIDNIGHT);
            Analytics2.stopTrace("saml_webview_url_loading_time", true);
            if (Analytics2.isTraceRunning("app_start_to_login_screen")) {
                Analytics2.stopTrace("app_start_to_login_screen", true);
            }
            if (Analytics2.isTraceRunning("app_start_to_root_screen")) {
                Analytics2.stopTrace("app_start_to_root_screen", false);
            }
        }
    }

    /** Start a SAML sign in */
    private void startSamlSignIn() {
        TivoLogger.info(LOG_TAG, "startSAMLSignIn() called - isConnectedToInternet = " + isConnectedToInternet());

        // With a connection it calls startSamlSignIn(false) on the manager and shows the splash
        // page until onAuthenticationConfigurationSuccessful arrives; without one it opens the
        // network screen.
        if (isConnectedToInternet()) {
            signInManager.startSamlSignIn(false);
            showSplashPage();
        } else {
            ScreenNavigator.openNetworkActivity(getActivity(), true);
        }
    }

    /** afterViews is called immediately after all views have been injected into the fragment. */
    private void setUpViews() {
        TivoLogger.info(LOG_TAG, "afterViews");

        // For one partner build value the powered-by logo on the splash screen is hidden.
        if (UserAgentInfo.getPartnerBuild().equals(PartnerBuild.TIVO)) {
            View poweredImage = splashScreen.findViewById(R.id.imageViewPoweredByLogo);
            poweredImage.setVisibility(View.GONE);
        }

        // The splash page's caption is hidden; captions are only set through showProgressPage.
        splashPage.findViewById(R.id.progress_textview).setVisibility(View.GONE);
        // Records whether the logout URL should be loaded once the WebView client is installed
        // below; it becomes true only for a forced sign-out with a non-empty mLogoutUrl.
        boolean clearCookies = false;

        // Registers this fragment as configuration listener before any sign-in is started below.
        initSignInManager();

        // A forceSignout intent extra signs the user out if not already signed out and then clears
        // the web session, by loading the logout URL when one is known and otherwise by deleting
        // all WebView cookies.
        boolean isSignout = getActivity().getIntent().getBooleanExtra("forceSignout", false);
        if (isSignout) {
            if (!AppModels.getCore().getApplicationModel().isUserSignedOut()) {
                signInManager.signOut(true);
            }
            TivoLogger.info(LOG_TAG, "FORCE_SIGNOUT requested - removing cookies and apply signout URL if set");
            // Load the Signout URL if one is set, otherwise remove the cookies
            if (StringUtils.isNotEmpty(mLogoutUrl)) {
                TivoLogger.info(LOG_TAG, "going to mLogoutUrl=" + mLogoutUrl);
                clearCookies = true;
            } else {
                clearCookies();
            }
        }

        debugIcon.setVisibility(View.GONE);
        versionText.setText("4.10.36-1471836 (28435057)");

        if (AppModels.getSideLoadingManager().isShowsOnDeviceAvailable()) {
            myShowsButton.setVisibility(View.VISIBLE);
            myShowsButton.setText(getActivity().getString(R.string.LOGIN_SHOWS_ON_DEVICE, AndroidDeviceUtils.getDeviceName(getActivity())));
        } else {
            myShowsButton.setVisibility(View.GONE);
        }

        // JavaScript must stay on because extractSamlToken reads the SAMLResponse form field with
        // evaluateJavascript; DOM storage is enabled as well, and file and content URLs are
        // blocked.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowContentAccess(false);

        webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.MIDNIGHT));
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // The client drives the page flow: each navigation shows the progress page, a finished
        // load schedules the WebView reveal, and a POST to the SAML issuer triggers token
        // extraction.
        webView.setWebViewClient(new WebViewClient() {
            // True once onPageStarted has run; shouldOverrideUrlLoading resets it when it loads a
            // URL itself, so onPageFinished acts only on loads that really started.
            private boolean pageStarted = false;

            private void extractTokenFrom(WebResourceRequest request) {
                String url = request.getUrl().toString();
                extractSamlToken(url);
            }

            private void stopWebView() {
                webView.stopLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                TivoLogger.info(LOG_TAG, "onPageFinished " + url);
                // Ignored while the error page is shown, so a late finish event cannot bring the
                // WebView back over an error.
                if (viewFlipper != null && viewFlipper.getDisplayedChild() != viewFlipper.indexOfChild(errorPage)) {
                    //If we got a page finish event then stop the load timeout
                    //and show the web page shortly after
                    if (pageStarted) {
                        // A started page that finishes cancels the 20-second load timer from
                        // onAuthenticationConfigured.
                        cancelCountDownTimer();

                        //Only show the login page if we have not already gotten the saml token.
                        if (handler2 != null && !samlTokenReceived) {
                            // One-second delay before the reveal; an onPageStarted for a redirect
                            // within that second removes it through showProgressPage.
                            handler2.postDelayed(showLoginPageRunnable, 1000);
                        }
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String cleanUrl, Bitmap favicon) {
                String url = cleanUrl;
                TivoLogger.info(LOG_TAG, "onPageStarted " + url);
                TivoLogger.info(LOG_TAG, "************SIGNIN*****PROGRESS*****WEB_VIEW_LAUNCHED************");
                // Events that arrive after the activity is gone or finishing are dropped.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                pageStarted = true;

                // Every navigation shows the progress page first, hiding intermediate IdP
                // redirects until onPageFinished schedules the reveal.
                showProgressPage();
                // STOP loading if the URL is the same as the Issuer or the default one
                if (isSamlUrl(url)) {
                    TivoLogger.info(LOG_TAG,
                            "URL is the same as the Issuer or standard Examplecorp one - so STOPPING"
                                    + Uri.parse(url).getHost() + "PATH=" + Uri.parse(url).getPath());
                    view.stopLoading();
                }
            }

            @Override
            public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
                // This handler cancels the URL-load trace and logs, but does not change the
                // displayed page or any timer.
                Analytics2.cancelTrace("saml_webview_url_loading_time");
                String description;
                TivoLogger.info(LOG_TAG, "************SIGNIN*****PROGRESS*****WEB_VIEW_LAUNCH_FAILED************");
                if (Build.VERSION.SDK_INT >= 23) {
                    TivoLogger.error(LOG_TAG,
                            "onReceivedError URL= " + request.getUrl().toString() + " errorCode:"
                                    + error.getErrorCode() + " desc:" + error.getDescription());
                } else {
                    TivoLogger.error(LOG_TAG, "onReceivedError URL= " + request.getUrl().toString());
                }
                if (error.getDescription() != null) {
                    description = error.getDescription().toString().toLowerCase();
                } else {
                    description = "";
                }
                // Errors whose description mentions cleartext are reported with the failing URL.
                if (description.contains("cleartext")) {
                    TivoLogger.reportCleartextUrl(request.getUrl().toString());
                }
            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                // Every SSL error is logged with certificate details and the load is cancelled
                // through handler.cancel(); when the ignore setting is on, one more log line
                // records that the error was still not ignored.
                TivoLogger.error(LOG_TAG, "onReceivedSslError: " + error.toString() + "cert :: " + error.getCertificate().toString() + "Validity :: " + error.getCertificate().getValidNotAfterDate());
                if (ignoreSslCertErrors) {
                    TivoLogger.error(LOG_TAG, "onReceivedSslError - Ssl Cert Error From Saml Idp not ignored.");
                }
                handler.cancel();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                TivoLogger.debug(LOG_TAG, "shouldInterceptRequest url= " + request.getUrl().toString());

                // When an origin was set in onAuthenticationConfigured, a missing or "null" Origin
                // header is replaced in the request's header map with that host.
                if (!TextUtils.isEmpty(requestOrigin)) {
                    String origin = request.getRequestHeaders().get("Origin");
                    if (TextUtils.isEmpty(origin) || "null".equals(origin)) {
                        request.getRequestHeaders().put("Origin", requestOrigin);
                    }
                }

                // Only a POST to the issuer starts extraction. Trace: this WebView thread marks a
                // token pending, releases any leftover latch, arms a new one-count latch, posts
                // extractTokenFrom and blocks; on the UI thread the script callback clears pending
                // and releases the latch; this thread wakes, sees pending false and posts
                // stopWebView.
                if (isSamlUrl(request.getUrl().toString()) && "POST".equals(request.getMethod())) {
                    // Only try to extract the SAML token if we actually have an outstanding request for one
                    samlTokenPending = true;
                    releaseTokenLatch();  // In case a latch's already running
                    tokenLatch = new CountDownLatch(1);
                    // extract the token and continue on.
                    getActivity().runOnUiThread(() -> extractTokenFrom(request));
                    // At this point, it's possible saml token hasn't actually been extracted yet.  It takes some time,
                    // and boot flows can be triggered while the extraction is running.
                    // Block until the saml token extraction finishes. The extraction callback clears samlTokenPending so we know when we've got a result
                    waitForSamlToken();
                    // Pending false means the callback accepted a token, so the load is stopped;
                    // if no SAMLResponse field was found, pending is still true and the POST
                    // continues.
                    if (!samlTokenPending) {
                        getActivity().runOnUiThread(() -> stopWebView());
                    }
                    // Reset so a late extraction callback for this request sees nothing pending
                    // and only releases the latch.
                    samlTokenPending = false;
                }

                // Returning null lets the WebView perform the request itself.
                return null;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every navigation is taken over and true is returned, so the WebView never loads
                // the original request on its own. URLs containing the webview marker open in the
                // external browser with the exact query "?tivo_webview=browser" removed; all
                // others are loaded again in this WebView with pageStarted cleared.
                String url = request.getUrl().toString();

                TivoLogger.info(LOG_TAG, "shouldOverrideUrlLoading - URL loading of " + url);
                if (url.contains("tivo_webview")) {
                    url = url.replace("?tivo_webview=browser", "");

                    ScreenNavigator.openInBrowser(getActivity(), url);
                } else {
                    view.loadUrl(url);
                    pageStarted = false;
                }
                // show progress page
                showProgressPage();

                return true;
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Error callback for older API levels; it only logs.
                TivoLogger.error(LOG_TAG, "onReceivedError URL= " + failingUrl + " errorCode:" + errorCode + " desc:" + description);
            }
        });

        if (clearCookies) {
            // The logout URL is loaded only now, after the client is installed, so that load
            // passes through the handlers above.
            webView.loadUrl(mLogoutUrl);
        }
        // Connectivity is sampled once and handed to showSplashScreen, which starts the sign-in
        // itself after its delay when this sample was offline.
        boolean hasInternetConnection = isConnectedToInternet();
        showSplashScreen(hasInternetConnection);
        if (hasInternetConnection) {
            TivoLogger.debug(LOG_TAG, "startSamlSignIn from afterViews");
            signInManager.startSamlSignIn(true);
        }
    }

    /** Clear cookies from the web Session */
    private void clearCookies() {
        // createInstance is called before CookieManager is used; removeAllCookie then drops every
        // cookie the WebView holds.
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    /**
     * Method to construct SAMLRequest URL and append it as form parameter to the post.
     *
     * @param issuer the Saml Issuer.
     * @return SAML Request URL.
     */
    private String constructSamlRequestUrl(String issuer) {
        // the activity may have finished meanwhile.
        if (getActivity() == null || getActivity().isFinishing()) {
            // Returns an empty body when the activity is gone or finishing.
            return "";
        }
        Random rnd = new Random();
        // The ID is an underscore plus a random long, for example nextLong() = -42 gives "_-42";
        // an XML ID may not begin with a digit or '-', and the prefix keeps it from doing so.
        String id = "_" + String.valueOf(rnd.nextLong());

        Time now = new Time(Time.TIMEZONE_UTC);
        now.set(System.currentTimeMillis());
        String issueInstant = now.format3339(false); // Z suffix instead of UTC offset.
        // The XML template comes from TrioErrorUtil for the assertion consumer service URL runtime
        // value; its placeholders are filled in order: id, issue instant, issuer.
        String fmt =
                TrioErrorUtil.getSamlLoginPostDataFormat(TivoApplication.getRuntimeValues().onGetString(RuntimeValueEnum.ASSERTION_CONSUMER_SERVICE_URL, -1, null));
        String postData = String.format(fmt, id, issueInstant, issuer);

        try {
            // Encoding chain: UTF-8 bytes, raw deflate when DeviceCapability asks for it, Base64
            // without line breaks, then URL-encoding so the value survives as a form field, for
            // example Base64 "ab+c/=" becomes "ab%2Bc%2F%3D"; the result is
            // "SAMLRequest=<value>&RelayState=mobile".
            byte[] bytes = postData.getBytes("UTF-8");
            TivoLogger.info(LOG_TAG, postData);
            if (DeviceCapability.shouldDeflateSamlRequest()) {
                bytes = deflate(bytes);
            }

            String encoded = Base64.encodeToString(bytes, Base64.NO_WRAP);
            encoded = URLEncoder.encode(encoded, "UTF-8");
            return String.format("SAMLRequest=%s&RelayState=mobile", encoded);
        } catch (UnsupportedEncodingException e) {
            // Either exception is logged and falls through to the empty result below.
            TivoLogger.error(LOG_TAG, "constructSAMLRequestURL- UnsupportedEncodingException" + e.toString());
        } catch (IOException e) {
            TivoLogger.error(LOG_TAG, "constructSAMLRequestURL- IOException" + e.toString());
        }
        return "";
    }

    /** Ensure there is a handler instance */
    private void ensureHandler() {
        // new Handler() binds to the calling thread's looper; both callers, onResume and
        // onAuthenticationConfigured, run on the UI thread, so posted reveals run there too.
        if (handler2 == null) {
            handler2 = new Handler();
        }
    }

    private void waitForSamlToken () {
        // Blocks the calling WebView request thread until releaseTokenLatch counts down; await has
        // no timeout, so every branch of extractSamlToken's callback releases the latch. A null
        // latch, already released, returns at once.
        CountDownLatch latch = tokenLatch;
        if (latch == null) {
            return;
        }
        try {
            latch.await();
        } catch (InterruptedException e) {
            // An interrupt ends the wait early with only a warning, and the caller goes on to
            // check samlTokenPending.
            TivoLogger.warn(LOG_TAG, "Got interrupted while awaiting saml token extraction", e);
        }
    }

    /**
     * Deflates the raw data without a zlib header.
     *
     * @param input The raw byte array
     * @return Deflated byte array
     * @throws IOException
     */
    private byte[] deflate(byte[] input) throws IOException {
        // Create the compressor with the default level of compression.
        Deflater compressor = new Deflater(Deflater.DEFAULT_COMPRESSION, true);

        // Give the compressor the data to compress
        compressor.setInput(input);
        // finish() marks the end of input, so the deflate loop below can drain everything and
        // finished() eventually turns true.
        compressor.finish();

        // Create an expandable byte array to hold the compressed data.
        // It is not necessary that the compressed data will be smaller than
        // the uncompressed data.
        byte[] buffer = new byte[8 * 1024];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        // Compress the data
        while (!compressor.finished()) {
            // Each deflate call fills at most 8 KiB of the buffer and returns the count written,
            // which is appended to the stream; the loop repeats until all compressed output has
            // been taken.
            bos.write(buffer, 0, compressor.deflate(buffer));
        }
        //clean up the streams and Deflater
        bos.close();
        // end() releases the native zlib memory held by the Deflater.
        compressor.end();

        // Get the compressed data
        return bos.toByteArray();
    }

    private synchronized void extractSamlToken(String url) {
        TivoLogger.debug(LOG_TAG, "extractSamlToken: " + url + " mSamlTokenReadyForExtraction: " + samlTokenPending);
        // Synchronized on the fragment. When a token is pending, the script returns the value of
        // the first form field named SAMLResponse across document.forms, or undefined, which
        // evaluateJavascript delivers as the text "null".
        if(samlTokenPending) {
            webView.evaluateJavascript("(function() { for (var i = 0; i < document.forms.length; ++i) { if (typeof document.forms[i]['SAMLResponse'] !== 'undefined')  return document.forms[i]['SAMLResponse'].value;} })();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String samlToken) {
                    // A second callback for the same POST, after the token was taken, only
                    // releases the latch.
                    if (!samlTokenPending) {
                        TivoLogger.info(LOG_TAG, "Saml token already extracted");
                        releaseTokenLatch();
                        return;
                    }
                    // The text "null" from an undefined script result is treated like a missing
                    // token.
                    samlToken = (samlToken != null && !samlToken.equals("null")) ? samlToken : null;
                    if (samlToken != null) {
                        TivoLogger.info(LOG_TAG, "Valid saml token received");
                        // Cleared before releasing the latch so the waiting thread in
                        // shouldInterceptRequest sees false and stops the WebView.
                        samlTokenPending = false;
                        samlToken = samlToken.trim();
                        releaseTokenLatch();  // In case a latch's already running
                        // A runtime value chooses the decoding: false means an HTML-escaped Base64
                        // value that is decoded and encoded again as a format check; true means
                        // the quoted string from the script is unquoted and unescaped through
                        // Properties.
                        if (!TivoApplication.getRuntimeValues().onGetBool(RuntimeValueEnum.BASE_64_ENCODE_SAML_RESPONSE_FOR_SERVICE_LOGIN, -1, null)) {
                            samlToken = org.apache.commons.text.StringEscapeUtils.unescapeHtml4(samlToken);
                            try {
                                // Decoding and re-encoding with NO_WRAP yields the same Base64
                                // text without line breaks, and malformed input throws here
                                // instead of reaching the manager.
                                byte[] tokenBase64Decoded = Base64.decode(samlToken, Base64.NO_WRAP);
                                String tokenBase64Encoded = Base64.encodeToString(tokenBase64Decoded, Base64.NO_WRAP);
                                onSamlToken(tokenBase64Encoded);
                            } catch (RuntimeException e) { //Runtime exception catches both IllegalArgumentException and NullPointerException
                                // Invalid Base64 raises a non-fatal assert and shows the
                                // server-error page; onSamlToken is not called.
                                PlatformAssertHandlerJava.handleNonFatalPlatformAssert(new Exception("SAMLLogin: Incorrect SAML token - invalid base64 format!"));
                                errorMessageText.setText(R.string.LOGIN_SERVER_ERROR);
                                showErrorPage();
                            }
                        } else {
                            // Strip the quotes of the JavaScript string and unescape it as a properties value.
                            Properties xmlProperties = new Properties();
                            try {
                                // An empty token string after trimming is still passed to
                                // onSamlToken as "".
                                String token = "";
                                if (!TextUtils.isEmpty(samlToken)) {
                                    xmlProperties
                                            .load(new StringReader("samlToken="
                                                    + samlToken.substring(1, samlToken.length() - 1)
                                                    .trim()));
                                    token = xmlProperties.get("samlToken").toString();
                                }
                                onSamlToken(token);
                            } catch (IOException e) {
                                // A read failure is only logged; no page changes and onSamlToken
                                // is not called.
                                TivoLogger.error(LOG_TAG, "Exception decoding xml: " + e.getMessage());
                            }
                        }
                    } else {
                        // No SAMLResponse field yet: pending stays true, so the waiting thread
                        // lets the POST continue.
                        TivoLogger.info(LOG_TAG, "Saml token not available yet");
                        releaseTokenLatch();
                    }
                }
            });
        } else {
            // Nothing pending: only releases the waiting thread.
            releaseTokenLatch();
        }
    }

    private void bindViews () {
        // Copies views out of the generated binding into fields; it must run before setUpViews and
        // before any callback that reads these fields.
        viewFlipper = binding.viewFlipper;

        WebViewPageBinding webViewBinding = binding.webViewPage;
        webViewPage = webViewBinding.container;
        progressPage = binding.progressLayout.container;
        splashPage = binding.splashLayout.container;
        ErrorPageBinding errorBinding = binding.errorPage;
        errorPage = errorBinding.container;

        webView = webViewBinding.webView;
        debugIcon = binding.debugLayout.debugIcon;
        errorMessageText = errorBinding.errorMessage;
        myShowsButton = webViewBinding.buttonMyShowsSaml;
        viewErrorLogsButton = errorBinding.errorLogs;

        SplashBinding splashBinding = binding.splashScreen;
        splashScreen = splashBinding.container;
        splashProgressBar = splashBinding.progressBar;

        versionText = binding.versionText;

        // set click listeners
        myShowsButton.setOnClickListener(this);
        debugIcon.setOnClickListener(this);
        binding.webViewPage.buttonReload.setOnClickListener(this);
        binding.errorPage.retry.setOnClickListener(this);
        binding.errorPage.returnToSignIn.setOnClickListener(this);
        binding.errorPage.errorLogs.setOnClickListener(this);
    }

    private boolean isConnectedToInternet() {
        // Asks the shared network connection manager; each call takes a fresh sample.
        return AppModels.getNetworkConnectionManager().checkConnection();
    }

    private boolean isSamlUrl (String url) {
        boolean bRet = false;

        // Null and the literal text "null" never count as SAML URLs.
        if (url == null || url.equals("null")) {
            return bRet;
        }

        String defaultSamlIssuer = TivoApplication.getRuntimeValues().onGetString(RuntimeValueEnum.DEFAULT_SAML_ISSUER, -1, null);
        String host = Uri.parse(url).getHost();
        // True only when an issuer is known and the URL starts with the issuer text, or its host
        // equals the issuer or the default issuer runtime value; with an empty mSamlIssuer the
        // result is false even for the default issuer host.
        if (StringUtils.isNotEmpty(mSamlIssuer) && (url.startsWith(mSamlIssuer) || (host != null && (host.equals(mSamlIssuer) || host.equals(defaultSamlIssuer))))) {
            bRet = true;
        }
        return bRet;
    }

    private boolean isCustomUserAgentEnabled() {
        // Developer preference; when set, onAuthenticationConfigured loads a user-agent echo page
        // instead of posting the SAML request, and no load timer is started.
        return PreferenceManager.getDefaultSharedPreferences(getActivity())
            .getBoolean(getString(R.string.ENABLE_CUSTOM_USER_AGENT_PREF_KEY),
                false);
    }

    /** Proceed When Web View Client is ready. */
    private void onAuthenticationConfigured (final String authenticationUrl, final FragmentActivity activity, final String logoutUrl, final boolean ignoreSslCertErrorsFromSamlIdp, final DeviceManagementModel authConfig, final String samlIssuer) {
        // Nothing happens once the activity is finishing.
        if (!activity.isFinishing()) {
            Analytics2.startTrace("saml_webview_url_loading_time");

            TivoLogger.debug(LOG_TAG, " onAuthenticationConfigurationSuccessful, authenticationUrl = " + authenticationUrl + " logoutServiceUrl = " + logoutUrl + " ignoreSslCertErrorFromSamlIdp  = " + ignoreSslCertErrorsFromSamlIdp);

            // A new configuration re-arms the one-time cancel in needsSetupRedirect.
            signInCancelRequested = false;
            ensureHandler();
            // Either the local preference or the server flag turns ignoreSslCertErrors on.
            ignoreSslCertErrors = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(getContext().getString(R.string.IGNORE_SAML_SSL_PREF_KEY), false) || ignoreSslCertErrorsFromSamlIdp;
            mLogoutUrl = logoutUrl;
            authConfiguration = authConfig;
            mSamlIssuer = samlIssuer;
            if (DeviceCapability.shouldSendOrigin()) {
                // The origin is the bare host of the authentication URL; shouldInterceptRequest
                // uses it to fill in missing Origin headers.
                requestOrigin = Uri.parse(authenticationUrl).getHost();
                TivoLogger.debug(LOG_TAG, "origin value is "+ requestOrigin);
            }
            //---This flags are added for local testing - Begin----
            boolean useSamlIdp = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(getContext().getString(R.string.USE_STATIC_SAML_IDP_PREF_KEY), false);
            String samlIDP = "http://idp.example/saml/www/saml2/idp/SSOService.php";
            String authenticationServiceUrl = authenticationUrl;
            String defaultSamlIssuer = TivoApplication.getRuntimeValues().onGetString(RuntimeValueEnum.DEFAULT_SAML_ISSUER, -1, null);
            // The static-IdP preference replaces both the issuer and the target URL with fixed
            // values.
            if(useSamlIdp) {
                mSamlIssuer = defaultSamlIssuer;
                authenticationServiceUrl = samlIDP;
            }
            //---Ends---
            final String finalSamlIdp = authenticationServiceUrl;
            // The user-agent suffix is added before the first load, so every IdP request carries
            // it.
            appendUserAgent();

            //load default user agent page
            if (isCustomUserAgentEnabled()) {
                webView.loadUrl("https://whatmyuseragent.com/");
            } else {
                // The body is the form string from constructSamlRequestUrl converted with the
                // default charset, which is safe here because URL-encoding leaves only ASCII
                // characters.
                webView.postUrl(authenticationServiceUrl, constructSamlRequestUrl(mSamlIssuer).getBytes());
                cancelCountDownTimer();
                // A 20-second load guard: onPageFinished cancels it when a started page finishes;
                // otherwise it stops the WebView and shows the timeout message followed by the URL
                // that was used.
                countDownTimer = new CountDownTimer(20000, 20000) {
                    @Override
                    public void onTick(long lTime) {

                    }

                    @Override
                    public void onFinish() {
                        TivoLogger.error(LOG_TAG, "Webview timed out.");
                        Analytics2.stopTrace("saml_webview_url_loading_time", false);
                        webView.stopLoading();
                        errorMessageText.setText(R.string.LOGIN_SAML_PAGE_TIMEOUT_MESSAGE);
                        errorMessageText.append(" Failed authentication URL: " + finalSamlIdp);
                        showErrorPage();
                    }
                };

                countDownTimer.start();
            }
        }
    }

    /**
     * Reload/Restart Saml Login Process after going Sign-out.
     */
    private void reloadWithNewCredentials() {
        TivoLogger.info(LOG_TAG, " reloadLoginProcessWithNewCredentials");
        // Unlike reloadLoginProcess it always signs out with true and keeps the WebView cache.
        signInManager.signOut(true);
        cancelCountDownTimer();
        signInManager.cancelDeviceSignIn(true);
        clearCookies();
        samlTokenReceived = false;
        startSamlSignIn();
    }

    private void showWaitingForProvisioning(boolean isThisAdded) {
        TivoLogger.debug(LOG_TAG, "onSignInWaitingForProvisioning isAdded: " + isThisAdded);
        // isThisAdded was captured when the failure arrived; a detached fragment shows nothing.
        if (isThisAdded) {
            showProgressPage(getString(R.string.SIGN_IN_WAITING_FOR_PROVISIONING));
        }
    }

    private void reloadLoginProcess (boolean signOutFirst) {
        TivoLogger.info(LOG_TAG, " reloadLoginProcess, app will signout, shouldSignOutFirst = " + signOutFirst);
        // Full reset before a new attempt: optional sign-out, timer and device sign-in cancelled,
        // cookies and cache cleared, token flag reset, then startSamlSignIn shows the splash page.
        if (signOutFirst && !AppModels.getCore().getApplicationModel().isUserSignedOut()) {
            signInManager.signOut(false);
        }

        cancelCountDownTimer();
        // Cancel any Active SignInIClientRequest.
        signInManager.cancelDeviceSignIn(true);
        // Remove cookies.
        clearCookies();
        webView.clearCache(true);
        samlTokenReceived = false;
        startSamlSignIn();
    }

    private void showSignInError(SignInResult signInResult, FragmentActivity activity) {
        SignInResponseCode signInManagerResponse = signInResult.getResponseCode();

        TivoLogger.error(LOG_TAG, "showError, SignInManagerResponse = " + signInManagerResponse);

        // set the text based on the SignInManagerResponse type.
        if (errorMessageText != null) {
            // Saved-token failures show the expired-token text with the partner name and e-mail
            // credential type; network, server, credential-like and too-many-devices codes map to
            // fixed strings; any other code shows the result's own display message.
            switch (signInManagerResponse) {
            case SAVED_SSO_TOKEN_LOGIN_FAILED:
            case SAVED_DOMAIN_TOKEN_LOGIN_FAILED:
                errorMessageText
                        .setText(activity.getString(R.string.LOGIN_MSG_TOKEN_EXPIRED,
                                activity.getString(R.string.partner_name),
                                getString(R.string.SIGN_IN_CREDENTIAL_TYPE_EMAIL)));
                break;
            case NETWORK_CONNECTION_ERROR:
                errorMessageText.setText(R.string.LOGIN_NETWORK_ERROR);
                break;
            case SERVER_ERROR:
                errorMessageText.setText(R.string.LOGIN_SERVER_ERROR);
                break;
            case CREDENTIALS_FAILED:
            case MAK_AUTHENTICATE_FAILED:
            case LOCAL_MODE_NETWORK_CONNECT_ERROR:
                errorMessageText.setText(R.string.LOGIN_EMAIL_ADDRESS_OR_PASSWORD_WAS_INVALID);
                break;
            case TOO_MANY_DEVICES_ERROR:
                errorMessageText
                        .setText(R.string.SIGN_IN_SAML_TOO_MANY_DEVICES_ERROR);
                break;
            default:
                errorMessageText.setText(signInResult.getUserDisplayMessage());
                break;

            }
        }

        // The error page is shown even when errorMessageText is null and no message was set.
        showErrorPage();
        if (signInManagerResponse == SignInResponseCode.CREDENTIALS_FAILED) {
            TivoApplication.getRuntimeValues().onGetBool(RuntimeValueEnum.SHOW_ACCOUNT_LOCK_MSG, -1, null);
        }

    }

    private void showDeviceManagementDialog (FragmentActivity activity) {
        TivoLogger.info(LOG_TAG, "showGoToDeviceManagementPageErrorDialog() called");
        Fragment errorFragment = activity.getSupportFragmentManager().findFragmentByTag(ERROR_DIALOG_TAG);

        // Returns early when any dialog under the shared tag is already added, which includes a
        // not-authorized dialog.
        if (errorFragment != null && errorFragment.isAdded()) {
            //DeviceManagementErrorDialog dialog is already shown to user. We should not flash it again.
            return;
        }

        // Button labels depend on whether a device-management URL is configured: a link label plus
        // Cancel, or OK alone.
        final boolean hasDeviceManagementURL = authConfiguration != null && StringUtils.isNotEmpty(authConfiguration.getDeviceManagementURL());

        // Starts DeviceManagementActivity and dismisses the dialog; it is passed as one of the
        // button listeners in both layouts.
        DialogInterface.OnClickListener signInClicked = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getActivity(), DeviceManagementActivity.class);
                startActivity(intent);
                // Look the dialog up again as the earlier instance might have been closed already.
                Fragment dialog_fragment = activity.getSupportFragmentManager().findFragmentByTag(ERROR_DIALOG_TAG);
                if ((dialog_fragment instanceof DialogFragment) && !dialog_fragment.isRemoving()) {
                    ((DialogFragment) dialog_fragment).dismiss();
                }
            }
        };

        DialogFactory.showDialog(activity, ERROR_DIALOG_TAG,
                getString(R.string.SIGN_IN_GO_TO_DEVICE_MANAGEMENT_DIALOG_TITLE),
                getString(R.string.SIGN_IN_GO_TO_DEVICE_MANAGEMENT_DIALOG_MESSAGE),
                getString(hasDeviceManagementURL ? R.string.SIGN_IN_GO_TO_DEVICE_MANAGEMENT_DIALOG_LINK : R.string.OK), null,
                hasDeviceManagementURL ? getString(R.string.CANCEL) : null,
                hasDeviceManagementURL ? new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same action as signInClicked, but built on the captured activity rather
                        // than getActivity().
                        Intent intent = new Intent(activity, DeviceManagementActivity.class);
                        startActivity(intent);
                        // Look the dialog up again as the earlier instance might have been closed already.
                        Fragment dialog_fragment = activity.getSupportFragmentManager().findFragmentByTag(ERROR_DIALOG_TAG);
                        if ((dialog_fragment instanceof DialogFragment) && !dialog_fragment.isRemoving()) {
                            ((DialogFragment) dialog_fragment).dismiss();
                        }
                    }
                }
                        : signInClicked,
                null, hasDeviceManagementURL ? signInClicked : null, "", "", true, false);
    }

    /* ************************************************************************************************
     * region: SignInAuthenticatorConfigurationListener
     ***************************************************************************************************/

    @Override
    public void onSignInListenerDetached() {
    }

    @Override
    public void signInFailed(SignInResult signInResult) {
        // Logs the response code, customer-service code and both messages before routing.
        TivoLogger.debug(LOG_TAG, "signInFailed() called with: \n signInResponseCode = [" + signInResult.getResponseCode() + "] \n customerServiceCode = [" + signInResult.getCustomerServiceCode() + "]\n UserDisplayMessage = " + signInResult.getUserDisplayMessage() + "\n DeveloperLogMessage = " + signInResult.getDeveloperLogMessage());
        SignInResponseCode signInResponseCode = signInResult.getResponseCode();
        SignInCustomerServiceCode customerServiceCode = signInResult.getCustomerServiceCode();
        // Not-authorized and too-many-devices failures show their dialog and restart login with
        // sign-out, which also cancels the timer inside reloadLoginProcess.
        if (signInResponseCode == SignInResponseCode.NOT_AUTHORIZED) {
            showNotAuthorizedDialog(signInResult);
            restartLogin(true);
        } else if (signInResponseCode == SignInResponseCode.TOO_MANY_DEVICES_ERROR) {
            showTooManyDevicesDialog();
            restartLogin(true);
        } else if (customerServiceCode == SignInCustomerServiceCode.WAITING_FOR_PROVISIONING) {
            handleWaitingForProvisioning();
        } else {
            // Any other failure cancels the sign-in timer and shows the error page with a mapped
            // message.
            cancelCountDownTimer();
            showSignInFailure(signInResult);
        }
        // Cleared in every branch, so needsSetupRedirect can cancel again on the next attempt.
        signInCancelRequested = false;
    }

    @Override
    public void initSignInManager() {
        // The base class initializes signInManager first; this fragment is then added as
        // configuration listener, and onPause and onResume later remove and add it.
        super.initSignInManager();
        signInManager.addConfigurationListener(this);
    }
}

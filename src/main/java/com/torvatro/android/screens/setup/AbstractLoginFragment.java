/*
 * Runs the common sign-in flow for login screens and sends the user to the next screen once
 * sign-in succeeds. A LAN, WAN or server success callback stops the countdown timer and records
 * the network type. If the interstitial-screen resource flag is on, it then starts the
 * acceptance-status model; otherwise it goes straight to proceedAfterAcceptance. That step may
 * first ask for the Bluetooth connect permission, and every path ends in navigateAfterSignIn,
 * which picks the next screen from the recorded network type. Listener registration with the
 * shared sign-in manager follows onPause/onResume, and callbacks touch the UI only while the
 * fragment is attached to a live activity.
 */
package com.torvatro.android.screens.setup;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.ScreenNavigator;
import com.torvatro.android.screens.SignInListeningFragment;
import com.torvatro.android.screens.interstitial.PactSafeModelWrapper;
import com.torvatro.android.screens.interstitial.PactSafeModelWrapperListener;
import com.torvatro.android.utils.BluetoothUtils;
import com.torvatro.android.utils.DialogFactory;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.setup.FeatureListUpdateListener;
import com.torvatro.uimodels.model.setup.SetupStateProvider;
import com.torvatro.uimodels.model.setup.SignInListener;
import com.torvatro.uimodels.model.setup.SignInResult;


/**
 * Implements the sign-in, feature-list and acceptance listener interfaces so one object receives
 * all three kinds of callback; concrete subclasses supply needsSetupRedirect.
 */
abstract class AbstractLoginFragment extends Fragment implements SignInListener, FeatureListUpdateListener, PactSafeModelWrapperListener {
    /**
     * Cleared by cancelCountDownTimer on each successful sign-in, on cancel and on pause, so a
     * stale timer cannot keep running after the flow has moved on.
     */
    protected CountDownTimer countDownTimer;
    protected SetupStateProvider signInManager;
    protected Handler handler;
    protected int attemptCount;
    /**
     * Keeps registration and removal paired, so onResume never adds the listeners twice and
     * onPause never removes listeners that were not added.
     */
    protected boolean isSignInListenerRegistered;
    protected int maxAttempts;
    protected PactSafeModelWrapper pactModelsWrapper;
    /**
     * Stays NONE until a success callback sets it; navigateAfterSignIn only logs an error for NONE
     * and does not navigate.
     */
    protected SignInNetworkType signInNetworkType;
    /**
     * If set, onPause removes it from handler so a posted task cannot run while the fragment is
     * paused.
     */
    protected Runnable pendingRunnable;

    /**
     * Created in onCreate; its listener, not this fragment, is what gets registered for sign-in
     * events, so initSignInManager and onResume depend on onCreate having run first.
     */
    private SignInListeningFragment signInListenerProvider;
    /**
     * Tells the permission callback whether acceptance state can be read; without the wrapper,
     * isAcceptanceIncomplete would dereference a null pactModelsWrapper.
     */
    private boolean pactWrapperCreated = false;

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    private final ActivityResultLauncher<String> bluetoothPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            this::onBluetoothPermissionResult
    );

    protected enum SignInNetworkType {
        NONE, LAN, WAN, SERVER
    }

    public AbstractLoginFragment() {
        super();

        this.countDownTimer = null;
        this.isSignInListenerRegistered = false;

        // Bound to the looper of the thread that constructs the fragment.
        this.handler = new Handler();
        this.attemptCount = 0;
        this.maxAttempts = 0;

        this.pactModelsWrapper = null;
        this.signInNetworkType = SignInNetworkType.NONE;
        this.pendingRunnable = null;

    }

    /**
     * Requests BLUETOOTH_CONNECT only when all four hold: API 31 or later, no interstitial screen,
     * permission not yet held, and the one-time preference flag unset. For example, on API 33 with
     * acceptance complete (false), no permission and the flag false, the prompt launches and
     * navigation continues in onBluetoothPermissionResult. On a later sign-in the flag is true, so
     * it navigates directly.
     */
    private void proceedAfterAcceptance(Boolean showInterstitialScreen) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && !showInterstitialScreen
                && !BluetoothUtils.hasBluetoothConnectPermission(getActivity())
                && !AppModels.getSharedPreferences().getBool("BluetoothConnectPermissionOverlay", false)) {
            bluetoothPermissionLauncher.launch(Manifest.permission.BLUETOOTH_CONNECT);
            // Writes the flag as soon as the prompt is launched, so the request is made at most
            // once per stored preferences, whatever the user answers.
            AppModels.getSharedPreferences().getEditor()
                    .putBool("BluetoothConnectPermissionOverlay", true).commit();
        } else {
            navigateAfterSignIn(showInterstitialScreen);
        }
    }

    abstract boolean needsSetupRedirect();

    /**
     * Fetches the manager lazily and registers both listeners once; later calls only log. Must run
     * after onCreate because it reads signInListenerProvider.
     */
    public void initSignInManager() {
        if (this.signInManager == null) {
            this.signInManager = AppModels.getSignInManager();
            this.signInManager.addSignInListener(this.signInListenerProvider.getSignInListener());
            this.signInManager.addFeatureListUpdateListener(this);
            this.isSignInListenerRegistered = true;

            TivoLogger.info("AbstractLoginFragment", "Signin manager initialized");
        } else {
            TivoLogger.info("AbstractLoginFragment", "Signin manager already initialized");
        }
    }

    /**
     * Requires that the fragment is added and not detached, and that the host activity exists and
     * is not finishing; every callback that posts to the UI thread checks this first.
     */
    private boolean isFragmentActive() {
        return this.isAdded() && !this.isDetached() && this.getActivity() != null && !this.getActivity().isFinishing();
    }

    /**
     * Can be called repeatedly; the field ends null whether or not a timer existed.
     */
    public void cancelCountDownTimer() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }

        this.countDownTimer = null;
    }

    /**
     * The wrapper reports back through onAcceptanceStatusModelReady, which continues the flow; the
     * flag is set so the Bluetooth result handler knows the wrapper can be queried.
     */
    public void createPactModelsWrapper() {
        TivoLogger.info("AbstractLoginFragment", "createPactSafeModelsWrapper");
        pactModelsWrapper = new PactSafeModelWrapper(this, getActivity());
        pactModelsWrapper.startAcceptanceStatusModel(false);
        pactWrapperCreated = true;
    }

    @Override
    public boolean onGetIsUiListener() {
        return true;
    }

    @Override
    public void onSignInAttemptStarted() {
        // Nothing
    }

    @Override
    public void onAcceptanceStatusModelStarted() {
        // Nothing
    }

    /**
     * An incomplete acceptance is passed as showInterstitialScreen = true, which also skips the
     * Bluetooth prompt in proceedAfterAcceptance.
     */
    @Override
    public void onAcceptanceStatusModelReady() {
        TivoLogger.debug("AbstractLoginFragment", "onAcceptanceStatusModelWrapperReady");
        proceedAfterAcceptance(isAcceptanceIncomplete());
    }

    @Override
    public void onAgreementModelStarted() {

    }

    @Override
    public void onAgreementModelReady() {

    }

    /**
     * True when either acceptance check fails. For example, isAccepted true and
     * isUserAgreementAccepted false gives true. Requires pactModelsWrapper to be non-null.
     */
    private boolean isAcceptanceIncomplete() {
        return !pactModelsWrapper.isAccepted() || !pactModelsWrapper.isUserAgreementAccepted();
    }

    @Override
    public void noDvrFound() {
        if (isFragmentActive()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TivoLogger.info("AbstractLoginFragment", "noDvrFound() called");

                    // Start the no dvr activity
                    Intent intent = new Intent(getActivity(), NoDvrActivity.class);
                    // CLEAR_TOP removes activities above an existing NoDvrActivity instead of
                    // stacking another one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getActivity().startActivity(intent);
                }
            });
        }
    }

    /**
     * The three success callbacks differ only in the network type they record. That value later
     * decides the destination in navigateAfterSignIn.
     */
    @Override
    public void signInLanSuccessful(SignInResult result) {
        if (isFragmentActive()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TivoLogger.info("AbstractLoginFragment", "signInLanSuccessful");
                    cancelCountDownTimer();
                    signInNetworkType = SignInNetworkType.LAN;
                    if (getResources().getBoolean(R.bool.ENABLE_INTERSTITIAL_SCREEN)) {
                        createPactModelsWrapper();
                    } else {
                        proceedAfterAcceptance(false);
                    }
                }
            });
        }
    }

    @Override
    public void signInWanSuccessful(final SignInResult result) {
        if (isFragmentActive()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TivoLogger.info("AbstractLoginFragment", "signInWanSuccessful");

                    cancelCountDownTimer();
                    signInNetworkType = SignInNetworkType.WAN;
                    if (getResources().getBoolean(R.bool.ENABLE_INTERSTITIAL_SCREEN)) {
                        createPactModelsWrapper();
                    } else {
                        proceedAfterAcceptance(false);
                    }
                }
            });
        }
    }

    @Override
    public void signInServerSuccessful(SignInResult result) {
        if (isFragmentActive()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TivoLogger.info("AbstractLoginFragment", "signInServerSuccessful");

                    cancelCountDownTimer();
                    signInNetworkType = SignInNetworkType.SERVER;
                    if (getResources().getBoolean(R.bool.ENABLE_INTERSTITIAL_SCREEN)) {
                        createPactModelsWrapper();
                    } else {
                        proceedAfterAcceptance(false);
                    }
                }
            });
        }
    }

    @Override
    public void onSignOutFailed() {
        TivoLogger.info("AbstractLoginFragment", "onSignOutFailed() called");
    }

    @Override
    public void signOutDone() {
        TivoLogger.info("AbstractLoginFragment", "signOutDone() called");

    }

    @Override
    public void onAirplaneMode() {
        if (isFragmentActive()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TivoLogger.info("AbstractLoginFragment", "onAirplaneMode() called");

                    ScreenNavigator.showNoNetworkScreen(getActivity(), true);
                }
            });
        }
    }

    @Override
    public void onLostNetwork() {
        if (isFragmentActive()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TivoLogger.info("AbstractLoginFragment", "onLostNetwork() called");

                    ScreenNavigator.showNoNetworkScreen(getActivity(), true);
                }
            });
        }
    }

    @Override
    public void onNetworkChanged() {
        TivoLogger.info("AbstractLoginFragment", "onNetworkChanged() called");

    }

    /**
     * Reuses the LAN or WAN success path with a null result; those methods never read the result,
     * so the null is harmless there.
     */
    @Override
    public void onReconnectingSuccessful(final boolean isLocalMode) {
        if (isFragmentActive()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TivoLogger.info("AbstractLoginFragment", "onReconnectingSuccessful() called with: isLocalMode = [" + isLocalMode + "]");

                    if (isLocalMode) {
                        signInLanSuccessful(null);
                    } else {
                        signInWanSuccessful(null);
                    }
                }
            });
        }
    }

    /**
     * Only stops the countdown timer; no navigation happens.
     */
    @Override
    public void onSignInCanceled() {
        if (isFragmentActive()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TivoLogger.info("AbstractLoginFragment", "signInWanSuccessful");

                    cancelCountDownTimer();
                }
            });
        }
    }

    @Override
    public void onSignInBackOffAttemptStarted() {

    }

    /**
     * LAN and WAN start a session directly, while SERVER opens DVR selection; the flag says
     * whether the next screen should show the interstitial.
     */
    private void navigateAfterSignIn(Boolean isInterstitialScreenShown) {
        switch (this.signInNetworkType) {
            case LAN:
                ScreenNavigator.startLanSession(getActivity(), isInterstitialScreenShown);
                break;
            case WAN:
                ScreenNavigator.startWanSession(getActivity(), isInterstitialScreenShown);
                break;
            case SERVER:
                launchDvrSelection(isInterstitialScreenShown);
                break;
            case NONE:
            default:
                TivoLogger.error("AbstractLoginFragment", "signInNetworkType should never be: " + this.signInNetworkType.toString());
                break;
        }
    }

    /**
     * Finishing after starting DvrSelectionActivity removes the login screen from the back stack;
     * the interstitial flag travels as the "shouldDisplayInterstitialScreen" extra.
     */
    private void launchDvrSelection(Boolean isInterstitialScreenShown) {
        Intent intent = new Intent(getActivity(), DvrSelectionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("shouldDisplayInterstitialScreen", isInterstitialScreenShown);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    /**
     * The grant result is ignored, so navigation proceeds whether or not permission was given.
     * When the interstitial flag was off and no wrapper exists, FALSE is passed, which matches the
     * value proceedAfterAcceptance received.
     */
    private void onBluetoothPermissionResult(Boolean isGranted) {
        if (pactWrapperCreated) {
            navigateAfterSignIn(isAcceptanceIncomplete());
        } else {
            navigateAfterSignIn(Boolean.FALSE);
        }
    }

    /**
     * The listener provider is created against the parent fragment manager here, before any call
     * to initSignInManager can use it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.signInListenerProvider = SignInListeningFragment.newInstance(
                this.getParentFragmentManager(),
                this,
                true);
    }

    /**
     * Shows the sign-in dialog with the current manager, which may still be null if
     * initSignInManager was never called.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (isFragmentActive()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogFactory.showSignInDialog(getActivity(), signInManager);
                }
            });
        }
    }

    /**
     * Unregisters both listeners so sign-in events are not delivered while paused; onResume
     * restores them only if initSignInManager has already set signInManager.
     */
    @Override
    public void onPause() {
        cancelCountDownTimer();
        TivoLogger.debug("AbstractLoginFragment", "onPause");

        if (this.isSignInListenerRegistered && this.signInManager != null) {
            this.signInManager.removeSignInListener((this.signInListenerProvider.getSignInListener()));
            this.signInManager.removeFeatureListUpdateListener(this);
            this.isSignInListenerRegistered = false;
        }
        super.onPause();

        if (this.handler != null && this.pendingRunnable != null) {
            this.handler.removeCallbacks(this.pendingRunnable);
        }
    }

    /**
     * Re-adds the same listener pair removed in onPause, guarded by the registration flag.
     */
    @Override
    public void onResume() {
        super.onResume();
        TivoLogger.debug("AbstractLoginFragment", "onResume");

        if (!this.isSignInListenerRegistered && this.signInManager != null) {
            this.signInManager.addSignInListener(this.signInListenerProvider.getSignInListener());
            this.signInManager.addFeatureListUpdateListener(this);
            this.isSignInListenerRegistered = true;
        }
    }
}

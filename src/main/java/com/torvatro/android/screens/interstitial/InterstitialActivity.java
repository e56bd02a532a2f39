/*
 * Shows a two-page agreement screen and leads the user to the next screen once they accept. The
 * first page shows while a wrapper loads the acceptance status model and then the agreement model.
 * The wrapper's ready callback switches the ViewSwitcher to the second page, where the user
 * agreement, privacy policy and accept buttons are. Accepting marks every contract accepted,
 * stores a preference flag, and on Android 12 and later asks for the Bluetooth connect permission
 * at most once before navigating on. At the task root, back either offers an exit dialog or exits
 * directly.
 */
package com.torvatro.android.screens.interstitial;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import com.eastlink.tivostream.R;
import com.torvatro.android.TivoApplication;
import com.torvatro.android.screens.ScreenNavigator;
import com.torvatro.android.screens.setup.OrientationLockActivity;
import com.torvatro.android.utils.ResourceUrlUtil;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.android.utils.BluetoothUtils;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.uimodels.model.AppModels;

import unnamed.ExitDialogFragment;
import unnamed.InterstitialBinding;
import unnamed.InterstitialContentBinding;

/**
 * Shows the user agreement and privacy policy and asks the user to accept them.
 */
public class InterstitialActivity extends OrientationLockActivity implements PactSafeModelWrapperListener {


    private static final String TAG = "InterstitialActivity";
    /**
     * Preference key recording that the Bluetooth connect permission has already been requested;
     * once it is set, later accepts skip the request and navigate on.
     */
    private static final String KEY_BT_CONNECT_PERMISSION_OVERLAY = "BluetoothConnectPermissionOverlay";
    /**
     * Request code that onRequestPermissionsResult matches to recognise the Bluetooth connect
     * request.
     */
    private static final int REQUEST_CODE_BLUETOOTH_CONNECT = 100;

    private PactSafeModelWrapper modelWrapper;

    private TivoTextView bodyTextView;
    private TivoTextView bodySecondTextView;
    private ViewSwitcher viewSwitcher;
    private View firstView;
    private View secondView;

    /**
     * Creates the model wrapper and starts the acceptance status model, followed by the agreement model
     */
    private void createModelWrapper() {
        TivoLogger.debug(TAG, "createPactSafeModelsWrapper");
        // The activity serves as both listener and context. Passing true makes the wrapper start
        // the agreement model once the status model is ready, which is what leads to
        // onAgreementModelReady.
        modelWrapper = new PactSafeModelWrapper(this, this);
        modelWrapper.startAcceptanceStatusModel(true);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.ANALYTICS_SCREEN_NAME_INTERSTITIAL);
    }

    protected void setUpViews() {
        TivoLogger.debug(TAG, "afterViews");

        // The first page must be showing, because onAgreementModelReady switches to the second
        // page only from the first.
        viewSwitcher.setDisplayedChild(viewSwitcher.indexOfChild(firstView));

        bodyTextView.setText(TivoApplication.getInstance().getResources().getString(R.string.GLOBAL_PRIVACY_BODY));
        bodySecondTextView.setText(TivoApplication.getInstance().getResources().getString(R.string.GLOBAL_PRIVACY_BODY_SECOND));
    }

    /**
     * Fills the view fields and click handlers that setUpViews and the model callbacks read, so it
     * has to run before them.
     */
    void bindViews(InterstitialBinding binding) {
        InterstitialContentBinding contentBinding = binding.content;

        bodyTextView = contentBinding.bodyText;
        bodySecondTextView = contentBinding.bodySecondText;

        viewSwitcher = binding.viewSwitcher;

        firstView = binding.firstLayout.firstView;
        secondView = contentBinding.secondView;

        contentBinding.acceptButton.setOnClickListener(this::onAcceptClicked);

        binding.content.userAgreementButton.setOnClickListener(this::onUserAgreementClicked);
        binding.content.privacyPolicyButton.setOnClickListener(this::onPrivacyPolicyClicked);
    }

    @Override
    public void onBackPressed() {
        // Special handling applies only when this screen is the root of its task.
        if (isTaskRoot()) {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // The AppExitDialog preference, false when absent, decides between showing the exit
            // dialog and exiting at once.
            if (!prefs.getBoolean("AppExitDialog", false)) {
                ExitDialogFragment.newInstance(true).showDialog(this, getSupportFragmentManager(), "exitDialog");
            } else {
                ScreenNavigator.exitApp(this, true);
            }
        } else {
            // use standard android back button behavior for nested flow
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TivoLogger.debug(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        InterstitialBinding binding = InterstitialBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Views are bound before the wrapper is created, so the fields are already set when its
        // callbacks arrive. setUpViews then selects the first page.
        bindViews(binding);

        createModelWrapper();
        setUpViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any result for this request code, including a denial or an empty result array, continues
        // to the next screen. The grant check only decides whether the log line is written.
        if (requestCode == REQUEST_CODE_BLUETOOTH_CONNECT) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                TivoLogger.debug(TAG, "Bluetooth Connect Permission has been granted");
            }
            ScreenNavigator.navigateToNextScreen(this);
        }
    }

    @Override
    public void onAgreementModelReady() {
        TivoLogger.debug(TAG, "onAgreementModelWrapperReady");
        // runOnUiThread moves the page switch onto the UI thread, since views may only be changed
        // there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Switching only from the first page means a repeated ready callback changes
                // nothing once the second page is showing.
                if (viewSwitcher != null && viewSwitcher.getDisplayedChild() == viewSwitcher.indexOfChild(firstView)) {
                    viewSwitcher.setDisplayedChild(viewSwitcher.indexOfChild(secondView));
                }
            }
        });
    }

    @Override
    public void onAgreementModelStarted() {

    }

    @Override
    public void onAcceptanceStatusModelStarted() {

    }

    @Override
    public void onAcceptanceStatusModelReady() {

    }

    private void onPrivacyPolicyClicked(View view) {
        openPrivacyPolicy();
    }

    private void onUserAgreementClicked(View view) {
        openUserAgreement();
    }

    private void onAcceptClicked(View view) {
        acceptAgreementAndContinue();
    }

    protected void acceptAgreementAndContinue() {
        TivoLogger.debug(TAG, "onAcceptButtonClicked");

        // Contracts are marked accepted on the agreement model first, then the local flag is
        // saved, and both steps happen before any navigation.
        modelWrapper.markAllContractsAccepted();

        modelWrapper.saveAcceptanceToPreferences();

        // On Android 12+ the Bluetooth connect permission is requested first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestBluetoothConnectPermission();
        } else {
            ScreenNavigator.navigateToNextScreen(this);
        }
    }

    protected void openPrivacyPolicy() {
        String url = ResourceUrlUtil.getUrl(this, ResourceUrlUtil.ResourceFlagName.PRIVACY_POLICY_URL);
        openUrl(url);
    }

    protected void openUserAgreement() {
        String url = ResourceUrlUtil.getUrl(this, ResourceUrlUtil.ResourceFlagName.USER_AGREEMENT_URL);
        openUrl(url);
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    private void requestBluetoothConnectPermission() {
        // The request is skipped when the permission is already held or was asked for before. The
        // system dialog therefore appears at most once while the stored flag lasts.
        if (BluetoothUtils.isConnectPermissionGranted(this) || AppModels.getSharedPreferences().getBool(KEY_BT_CONNECT_PERMISSION_OVERLAY, false)) {
            TivoLogger.debug(TAG, "Bluetooth Connect Permission is already granted");
            ScreenNavigator.navigateToNextScreen(this);
        } else {
            // The pages are hidden while the system permission dialog is open; the result callback
            // then leaves this screen.
            viewSwitcher.setVisibility(View.GONE);

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                    REQUEST_CODE_BLUETOOTH_CONNECT);

            // Remember that the permission was requested so it is asked only once
            AppModels.getSharedPreferences().getEditor().putBool(KEY_BT_CONNECT_PERMISSION_OVERLAY, true).commit();
        }
    }

    private void openUrl(String url) {
        ScreenNavigator.openUrl(this, url);
    }

}

/*
 * Builds a list of the account's devices in code and listens for sign-in results while resumed. A
 * tap on a compatible row asks the sign-in manager to sign in with the device at that position.
 * Its later callbacks, moved onto the UI thread, open the LAN or WAN session, show the sign-in
 * error, return to sign-in after sign-out, or handle a lost network. Callbacks with no part here
 * are left empty.
 */
package com.torvatro.android.screens.setup;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.ScreenNavigator;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.DeviceListItem;
import com.torvatro.uimodels.model.DeviceListener;
import com.torvatro.uimodels.model.setup.SetupStateProvider;
import com.torvatro.uimodels.model.setup.SignInListener;
import com.torvatro.uimodels.model.setup.SignInResult;

/**
 * Lists the account's devices after a service sign-in; choosing a compatible one signs in to it
 * and, once signed in, starts the session (local or remote) the sign-in found. An incompatible
 * device only tells that it cannot stream to this device.
 */
public class DvrSelectionActivity extends OrientationLockActivity implements SignInListener {

    private SetupStateProvider signInManager;
    private boolean showInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once and handed to whichever session start the sign-in result picks; false when the
        // extra is absent.
        showInterstitial = getIntent().getBooleanExtra(ScreenNavigator.EXTRA_SHOW_INTERSTITIAL, false);
        signInManager = AppModels.getSignInManager();
        final DeviceListAdapter adapter = new DeviceListAdapter(this);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null row counts as incompatible, so the toast is shown and no sign-in starts.
                DeviceListItem item = adapter.getItem(position);
                if (item == null || !item.isCompatible()) {
                    Toast.makeText(DvrSelectionActivity.this,
                            R.string.STREAMING_NOT_PERMITTED_BY_NOT_COMPATIBLE_TO_SELECTED_DVR, Toast.LENGTH_LONG).show();
                    return;
                }
                // The row's position is used as the index into the device manager's list of
                // devices.
                Device2 device = CoreImpl.getInstanceInternal().getDeviceManagerInternal().getDeviceAt(position);
                // Sign-in only happens when the manager also implements DeviceListener; otherwise
                // the tap does nothing.
                if (device != null && signInManager instanceof DeviceListener) {
                    ((DeviceListener) signInManager).signInWithDevice(device);
                }
            }
        });
        setContentView(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so sign-in results arriving while the
        // screen is paused are not delivered here.
        signInManager.addSignInListener(this);
    }

    @Override
    protected void onPause() {
        signInManager.removeSignInListener(this);
        super.onPause();
    }

    @Override
    public String getScreenTitle() {
        return getTitle() == null ? "" : getTitle().toString();
    }

    /**
     * runOnUiThread runs the navigation at once when called on the UI thread and otherwise posts
     * it there, so callbacks from a background thread still navigate on the UI thread.
     */
    private void onUi(Runnable r) {
        runOnUiThread(r);
    }

    @Override
    public void signInLanSuccessful(SignInResult result) {
        onUi(() -> ScreenNavigator.startLanSession(this, showInterstitial));
    }

    @Override
    public void signInWanSuccessful(SignInResult result) {
        onUi(() -> ScreenNavigator.startWanSession(this, showInterstitial));
    }

    @Override
    public void signInServerSuccessful(SignInResult result) {
    }

    /**
     * A failed sign-in and a failed back-off attempt lead to the same error screen.
     */
    @Override
    public void signInFailed(SignInResult result) {
        onUi(() -> ScreenNavigator.showSignInError(this, true, false));
    }

    @Override
    public void noDvrFound() {
    }

    @Override
    public void signOutDone() {
        onUi(() -> ScreenNavigator.launchSignIn(this, true, false));
    }

    @Override
    public void onSignOutFailed() {
    }

    @Override
    public boolean onGetIsUiListener() {
        return true;
    }

    @Override
    public void onLostNetwork() {
        onUi(() -> ScreenNavigator.handleNetworkLost(this, true));
    }

    @Override
    public void onNetworkChanged() {
    }

    @Override
    public void onAirplaneMode() {
        // Airplane mode is handled the same as a lost network.
        onUi(() -> ScreenNavigator.handleNetworkLost(this, true));
    }

    @Override
    public void onReconnectingSuccessful(boolean wanConnection) {
    }

    @Override
    public void onSignInAttemptStarted() {
    }

    @Override
    public void onSignInCanceled() {
    }

    @Override
    public void onSignInBackOffAttemptStarted() {
    }

    @Override
    public void onSignInBackOffFailed(SignInResult result) {
        onUi(() -> ScreenNavigator.showSignInError(this, true, false));
    }
}

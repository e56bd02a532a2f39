/*
 * Hosts the settings screen and adds SettingsFragment to the settings frame only on a fresh start,
 * since the fragment manager restores it on recreation. When launched with the
 * isStartStreamingSetup extra, it starts streaming setup with request code 100. A successful
 * result finishes this activity unless it is the task root. Back presses pop fragment back-stack
 * entries before falling back to the default. openWhatToWatchSettings creates a listener that
 * starts a what-to-watch model and shows the settings dialog when the model is ready or fails.
 */
package com.torvatro.android.screens.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.AbstractNavigationActivity;
import com.torvatro.android.screens.hydrawtw.HydraWhatToWatchSettingsDialog;
import com.torvatro.android.screens.setup.streaming.StreamingSetupActivity;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.uimodels.model.ModelFactory;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.mobile.hydrawtw.HydraWhatToWatchContentListener;
import com.torvatro.uimodels.model.mobile.hydrawtw.HydraWhatToWatchListener;
import com.torvatro.uimodels.model.mobile.hydrawtw.HydraWhatToWatchModel;

/**
 * This Activity displays settings.
 */
public class SettingsActivity extends AbstractNavigationActivity {

    @Override
    protected int getContentLayoutResId() {
        return R.layout.settings_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The base onCreate may already have finished the activity, and then no fragment or setup
        // flow is started.
        if (isFinishing()) {
            return;
        }

        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            SettingsFragment f = new SettingsFragment();
            transaction.add(R.id.settingsFrame, f);
            transaction.commit();
        }

        // This check runs on every onCreate, including recreation, whenever the intent carries the
        // extra.
        if (getIntent() != null && getIntent().getBooleanExtra("isStartStreamingSetup", false)) {
            startActivityForResult(new Intent(this, StreamingSetupActivity.class), 100);
        }
    }

    @Override
    protected void showDvrConnecting() {
        super.showDvrConnecting();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        TivoLogger.info(SettingsActivity.class.getSimpleName(),
                "requestCode=" + requestCode + " resultCode = " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 100 is acted on. When this activity is the
        // task root it stays open.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                if (!isTaskRoot()) {
                    finish();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With two entries, one back press pops only one and the activity stays open. The default
        // behaviour runs only when the stack is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            getSupportFragmentManager().beginTransaction().commit();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void refreshContent() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // setVisible has no null check, so super must have put menu_item_cast into the menu.
        MenuItem item = menu.findItem(R.id.menu_item_cast);
        // Hide CAST in settings
        item.setVisible(false);
        return true;
    }

    @Override
    public String getPopupKey() {
        return getString(R.string.ANALYTICS_SCREEN_NAME_SETTING);
    }

    /**
     * An inner class, so its callbacks can reach the activity's fragment manager and application
     * context. The constructor passes the instance as both listener arguments and starts the model
     * right away, so creating an instance starts the load.
     */
    public class WhatToWatchListener implements HydraWhatToWatchListener, HydraWhatToWatchContentListener {

        private HydraWhatToWatchModel whatToWatchModel = null;

        public WhatToWatchListener() {
            this.whatToWatchModel = ModelFactory.createHydraWhatToWatchModel(this, this);
            this.whatToWatchModel.start();
        }

        @Override
        public void onWhatToWatchReady(int size) {
            HydraWhatToWatchSettingsDialog.newInstance(getApplicationContext(), whatToWatchModel)
                    .show(getSupportFragmentManager(), "hydraWTWSettingsDialog");
        }

        @Override
        public void onContentModelReady(ContentViewModel model) {
            // Not handled
        }

        @Override
        public void onWhatToWatchError() {
            // The error path shows the same dialog with a null model under the same fragment tag.
            HydraWhatToWatchSettingsDialog.newInstance(getApplicationContext(), null)
                    .show(getSupportFragmentManager(), "hydraWTWSettingsDialog");
        }
    }

    public void openWhatToWatchSettings() {
        // No reference is kept here. All of the listener's work happens in its constructor and its
        // model callbacks.
        new WhatToWatchListener();
    }
}

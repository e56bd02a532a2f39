package com.torvatro.android.screens.setup.streaming;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.AbstractNavigationActivity;
import com.torvatro.android.screens.ActivityRefreshHost;
import com.torvatro.android.utils.ResourceUrlUtil;
import com.torvatro.android.widget.WebViewActivity;
import com.torvatro.shared.util.AppContext;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.Device;
import com.torvatro.uimodels.stream.setup.TranscoderSetupListener;
import com.torvatro.uimodels.stream.setup.TranscoderSetupModel;

import unnamed.StreamSetupFailedBinding;
import unnamed.StreamingSetupOptionsBinding;

/**
 * Sets up streaming from the box: the user agrees to the terms (and may allow streaming away
 * from home), then the box's streaming device is set up. The result is RESULT_OK once the set-up
 * succeeded; "not now" leaves with RESULT_CANCELED and is remembered until the next sign-in.
 * When the set-up fails (or this box cannot be set up from the app) the failure page offers to
 * try again, the streaming help, or to close.
 */
public class StreamingSetupActivity extends ActivityRefreshHost implements TranscoderSetupListener {

    private StreamingSetupOptionsBinding options;
    private StreamSetupFailedBinding failed;
    private TranscoderSetupModel setupModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.STREAMING_SETUP_TITLE);
        showOptions();
    }

    private void showOptions() {
        options = StreamingSetupOptionsBinding.inflate(getLayoutInflater(), null, false);
        setContentView(options.getRoot());
        Device device = AppContext.hasCurrentDevice() ? AppContext.get() : null;
        options.userAgreementText.setText(R.string.STREAMING_SETUP_AGREEMENT);
        options.setupOOHLayout.setVisibility(device != null && device.isOohStreamingEnabled() ? View.VISIBLE : View.GONE);
        options.startSetup.setEnabled(options.useAgreementCheckbox.isChecked());
        options.useAgreementCheckbox.setOnCheckedChangeListener((box, checked) -> options.startSetup.setEnabled(checked));
        options.startSetup.setOnClickListener(v -> startSetup());
        options.notNow.setOnClickListener(v -> notNow());
    }

    private void startSetup() {
        if (!AppContext.hasCurrentDevice()) {
            showFailed(getString(R.string.STREAMING_SETUP_FAILED_NO_DEVICE), false);
            return;
        }
        setupModel = AppModels.createTranscoderSetupModel(this);
        if (setupModel == null) {
            showFailed(getString(R.string.STREAMING_SETUP_FAILED_UNSUPPORTED), false);
            return;
        }
        options.startSetup.setEnabled(false);
        setupModel.start();
    }

    private void notNow() {
        AbstractNavigationActivity.setStreamSetupDismissed(true);
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * @param canRetry whether trying again may help (the set-up itself failed); otherwise only OK
     *                 and the streaming help are offered
     */
    private void showFailed(String reason, boolean canRetry) {
        failed = StreamSetupFailedBinding.inflate(getLayoutInflater(), null, false);
        setContentView(failed.getRoot());
        failed.setupFailedTitle.setText(R.string.STREAMING_SETUP_FAILED_TITLE);
        failed.setupFailedReason.setText(reason);
        failed.setupFailedErrorCode.setVisibility(View.GONE);
        failed.buttonSwitcher.setDisplayedChild(failed.buttonSwitcher.indexOfChild(canRetry ? failed.twoButtonsLayout : failed.oneButtonLayout));
        failed.tryAgainButton.setOnClickListener(v -> showOptions());
        failed.notNowButton.setOnClickListener(v -> notNow());
        failed.okButton.setOnClickListener(v -> notNow());
        failed.streamingHelpButton.setOnClickListener(v -> openHelp());
    }

    private void openHelp() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("webViewTitle", getString(R.string.STREAMING_SETUP_HELP_TROUBLESHOOTING));
        intent.putExtra("webViewUrl", ResourceUrlUtil.getUrl(this, ResourceUrlUtil.ResourceFlagName.STREAMING_HELP_TROUBLESHOOTING_URL));
        startActivity(intent);
    }

    @Override
    public void onTranscoderSetupProgress(int percent) {
    }

    @Override
    public void onTranscoderSetupDone(final boolean success) {
        runRefreshCallback(new RefreshCallback() {
            @Override
            public void onRefresh() {
                if (success) {
                    // Set up: not offered again during this sign-in.
                    AbstractNavigationActivity.setStreamSetupDismissed(true);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showFailed(getString(R.string.STREAMING_SETUP_FAILED_REASON), true);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (setupModel != null) {
            setupModel.cancel();
        }
        super.onDestroy();
    }
}

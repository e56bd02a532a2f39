/*
 * Shows the device management web page by POSTing the client state from the global
 * device-management model to that model's URL. A loading dialog stays up until the page reports
 * full progress. A matching back-from-registration URL closes the activity, and the Back key walks
 * the WebView history before leaving.
 */
package com.torvatro.android.screens.setup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eastlink.tivostream.R;
import com.torvatro.android.utils.StringUtils;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.android.widget.ProgressDialogFragment;
import com.torvatro.uimodels.model.AppModels;

import unnamed.DeviceManagementModel;
import unnamed.WebViewFragmentBinding;

@SuppressLint("SetJavaScriptEnabled")
public class DeviceManagementActivity extends OrientationLockActivity {
    private static String TAG = "DeviceManagementActivity";
    private ProgressDialogFragment loadingDialog;
    private WebView webView;

    private void loadDeviceManagementPage() {
        DeviceManagementModel deviceManagementModel = AppModels.getGlobalSettingsModel().getDeviceManagementModel();

        // If the URL is empty or missing, the activity closes before any dialog or WebView setup
        // happens.
        if (!StringUtils.isNotEmpty(deviceManagementModel.getDeviceManagementURL())) {
            TivoLogger.error(TAG, "Empty URL string ...");
            finish();
            return;
        }

        // setup progress dialog
        loadingDialog = ProgressDialogFragment.newInstance(0, R.string.LOADING, 0, false, false);
        loadingDialog.show(getSupportFragmentManager(), getString(R.string.LOADING));

        // Configure the webview
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Update the activity's progress bar
                DeviceManagementActivity.this.setProgress(progress * 100);

                if (progress == 100) {
                    loadingDialog.dismiss();
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Finish the activity when the WebView reaches the back-from-registration URL
                if (url.startsWith(getString(R.string.ON_BACK_FROM_DEVICE_REGISTRATION_URL))) {
                    finish();
                    return false;
                } else {
                    // Load the page as per normal
                    view.loadUrl(url);
                    return false;
                }
            }
        });

        // Issue a POST to get and display the device management URL
        byte[] bytes = deviceManagementModel.getClientState().getBytes();
        webView.postUrl(deviceManagementModel.getDeviceManagementURL(), bytes);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.ANALYTICS_SCREEN_NAME_DEVICE_MANAGEMENT);
    }

    /**
     * Steps back through WebView history one page at a time, and only the first page lets the
     * default back handling close the activity.
     */
    @Override
    public void onBackPressed() {
        // Go back through the WebView history until we reach the start, then just back out like the default behaviour
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebViewFragmentBinding binding = WebViewFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Init UI
        webView = binding.webView;

        loadDeviceManagementPage();
    }
}

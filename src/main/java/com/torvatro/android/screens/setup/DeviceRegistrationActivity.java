/*
 * Shows a device registration page in a WebView. The URL comes from the "deviceRegistrationUrl"
 * intent extra, or from the app how-to resource URL when none is given. A loading dialog covers
 * the load until progress reaches 100. A back-from-registration URL closes the activity, and the
 * Back key walks the WebView history first.
 */
package com.torvatro.android.screens.setup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eastlink.tivostream.R;
import com.torvatro.android.utils.ResourceUrlUtil;
import com.torvatro.android.utils.StringUtils;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.android.widget.ProgressDialogFragment;

import unnamed.WebViewFragmentBinding;

@SuppressLint("SetJavaScriptEnabled")
public class DeviceRegistrationActivity extends OrientationLockActivity {
    private static String TAG = "DeviceRegistrationActivity";
    private String registrationUrl;
    private ProgressDialogFragment loadingDialog;
    private WebView webView;

    private void loadRegistrationPage() {
        // An empty or missing URL closes the activity before any dialog or WebView setup.
        if (!StringUtils.isNotEmpty(registrationUrl)) {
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
                DeviceRegistrationActivity.this.setProgress(progress * 100);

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
        // Unlike device management, this is a plain GET with no request body.
        webView.loadUrl(registrationUrl);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.ANALYTICS_SCREEN_NAME_DEVICE_REGISTRATION);
    }

    /**
     * Back moves through WebView history first and only leaves the activity from the first page.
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

        // getting the registration url from the intent
        if (getIntent().hasExtra("deviceRegistrationUrl")) {
            registrationUrl = getIntent().getStringExtra("deviceRegistrationUrl");
        }

        // if it wasn't specified in the intent, use the app how-to resource url
        if (registrationUrl == null) {
            registrationUrl = ResourceUrlUtil.getResourceUrl(this, ResourceUrlUtil.ResourceFlagName.APP_HOW_TO_URL);
        }

        // Set action bar title
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setTitle(this.getResources().getString(R.string.DEVICE_REGISTRATION_SETUP));
        }

        // Runs last, after registrationUrl and webView are both set.
        loadRegistrationPage();
    }
}

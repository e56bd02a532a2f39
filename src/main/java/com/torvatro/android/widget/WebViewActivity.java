/*
 * Shows a web page in a full activity. onCreate inflates the layout, reads the URL and an optional
 * action bar title from the intent extras, and calls loadWebPage. loadWebPage turns on JavaScript
 * and zoom, shows a loading dialog and starts the load. The dialog is dismissed when the page
 * reports 100 percent progress, and a missing or empty URL makes the activity log a warning and
 * finish. The pause and resume calls are forwarded to a ScreenTracker.
 */
package com.torvatro.android.widget;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.BaseActivity;
import com.torvatro.android.screens.ScreenTracker;
import com.torvatro.android.utils.StringUtils;
import com.torvatro.android.utils.TivoLogger;

import unnamed.WebViewFragmentBinding;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends BaseActivity {
    private static String TAG = "WebViewActivity";
    public static String loadingFragmentTag = "loading";

    private ProgressDialogFragment loadingDialog;
    private ScreenTracker screenTracker;
    private String url;
    private WebView webView;
    private WebViewFragmentBinding binding;

    private void loadWebPage() {
        // This check covers both a missing "webViewUrl" extra, where url stays null, and an empty
        // string.
        if (!StringUtils.isNotEmpty(url)) {
            TivoLogger.warn(TAG, "Empty URL string ...");
            finish();
            return;
        }

        loadingDialog = ProgressDialogFragment.newInstance(0, R.string.LOADING, 0, false, false);
        loadingDialog.show(getSupportFragmentManager(), loadingFragmentTag);

        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebChromeClient(
            new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // WebView reports progress from 0 to 100, while Activity.setProgress expects 0
                    // to 10000, so 45 becomes 4500.
                    WebViewActivity.this.setProgress(progress * 100);
                    if (progress == 100) {
                        loadingDialog.dismiss();
                    }
                }
            }
        );
        webView.setWebViewClient(
            new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Links are loaded inside this same WebView rather than being handed to
                    // another app.
                    view.loadUrl(url);
                    return false;
                }
            }
        );
        webView.loadUrl(url);
    }

    @Override
    public String getAnalyticsScreenName() {
        return this.getString(R.string.ANALYTICS_SCREEN_NAME_WEBVIEW);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = WebViewFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        webView = binding.webView;

        if (isFinishing()) {
            return;
        }

        if (getIntent().hasExtra("webViewUrl")) {
            url = getIntent().getStringExtra("webViewUrl");
        }

        if (getIntent().hasExtra("webViewTitle")) {
            String title = getIntent().getStringExtra("webViewTitle");
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(title);
            }
        }

        screenTracker = new ScreenTracker(this);
        loadWebPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the binding reference once the activity is destroyed.
        binding = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        screenTracker.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        screenTracker.onResume();
    }
}

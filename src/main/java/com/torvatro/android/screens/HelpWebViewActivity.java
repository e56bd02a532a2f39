/*
 * Shows the help page from DeviceCapability.getHelpUrl() in a zoomable web view with JavaScript
 * enabled, under a loading dialog that closes when the page reports full progress. Links open in
 * the same view, and a load error whose description mentions cleartext has its URL reported. The
 * cast menu item is hidden and content refresh does nothing.
 */
package com.torvatro.android.screens;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eastlink.tivostream.R;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.android.widget.ProgressDialogFragment;

import unnamed.DeviceCapability;

public class HelpWebViewActivity extends AbstractNavigationActivity {
    private ProgressDialogFragment loadingDialog;

    @Override
    public String getPopupKey() {
        return getString(R.string.ANALYTICS_SCREEN_NAME_HELP_WEBVIEW);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The base setup may already have finished the activity, so it returns before touching any
        // views.
        if (isFinishing()) {
            return;
        }

        WebView webView = findViewById(R.id.webView);

        loadingDialog = ProgressDialogFragment.newInstance(0, R.string.LOADING, 0, false, false);
        loadingDialog.show(getSupportFragmentManager(), "loading");

        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Scales page progress from 0-100 to the 0-10000 range that the window progress
                // bar uses.
                setProgress(progress * 100);
                if (progress == 100) {
                    // Allowing state loss lets the dismissal go through even after the activity
                    // has saved its state.
                    loadingDialog.dismissAllowingStateLoss();
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The check is case-insensitive; any other error is only passed to the base class.
                if (error.getDescription() != null && error.getDescription().toString().toLowerCase().contains("cleartext")) {
                    TivoLogger.reportCleartextUrl(request.getUrl().toString());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same web view instead of being handed to another
                // app.
                view.loadUrl(url);
                return false;
            }
        });

        webView.loadUrl(DeviceCapability.getHelpUrl());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Expects the base menu to contain the cast item, because findItem returns null if it is
        // missing.
        menu.findItem(R.id.menu_item_cast).setVisible(false);
        return true;
    }

    @Override
    protected void refreshContent() {}

    @Override
    protected int getContentLayoutResId() {
        return R.layout.webview_activity;
    }
}

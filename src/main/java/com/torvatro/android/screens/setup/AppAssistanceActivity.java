/*
 * Shows an app-assistance screen with two tappable texts, each opening WebViewActivity with a
 * title and a URL passed as extras. The screen is locked to portrait on phones and to sensor
 * landscape on other devices.
 */
package com.torvatro.android.screens.setup;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.android.widget.WebViewActivity;
import com.torvatro.util.AndroidDeviceUtils;

import unnamed.AppAssistanceBinding;
import unnamed.DeviceCapability;

public class AppAssistanceActivity extends AppCompatActivity {

    private TivoTextView troubleshootingText;

    private void onHowToUseClicked(View v) {
        openHowToUseWebView();
    }

    private void onTroubleshootingClicked(View v) {
        openTroubleshootingWebView();
    }

    /**
     * Fills a formatted string resource with the Android label; the same text is reused as the
     * troubleshooting web view title.
     */
    protected void bindTroubleshootingText() {
        String text = getResources().getString(R.string.DVR_APP_ASSISTANCE_TIVO_APP_TROUBLESHOOTING, this.getString(R.string.ANDROID));
        troubleshootingText.setText(text);
    }

    /**
     * Takes the URL from DeviceCapability and passes it with the title under the keys
     * "webViewTitle" and "webViewUrl".
     */
    protected void openHowToUseWebView() {
        Intent intent = new Intent(this, WebViewActivity.class);

        String webViewTitle = getResources().getString(R.string.DVR_APP_ASSISTANCE_HOW_TO_USE_TIVO_APP_ANDROID, this.getString(R.string.ANDROID));
        String webViewUrl = DeviceCapability.getHowToUseUrl(this);

        intent.putExtra("webViewTitle", webViewTitle);
        intent.putExtra("webViewUrl", webViewUrl);
        startActivity(intent);
    }

    /**
     * Mirrors openHowToUseWebView but uses the troubleshooting title and URL.
     */
    protected void openTroubleshootingWebView() {
        Intent intent = new Intent(this, WebViewActivity.class);

        String webViewTitle = getResources().getString(R.string.DVR_APP_ASSISTANCE_TIVO_APP_TROUBLESHOOTING, this.getString(R.string.ANDROID));
        String webViewUrl = DeviceCapability.getTroubleshootingUrl(this);

        intent.putExtra("webViewTitle", webViewTitle);
        intent.putExtra("webViewUrl", webViewUrl);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppAssistanceBinding binding = AppAssistanceBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        if (AndroidDeviceUtils.isPhone(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        // Must be assigned before bindTroubleshootingText, which writes into this view.
        troubleshootingText = binding.content.troubleshootingText;
        bindTroubleshootingText();

        // Each lambda forwards the click to a private handler, which opens the matching web view.
        binding.content.howToUseText.setOnClickListener(
                (View v) -> AppAssistanceActivity.this.onHowToUseClicked(v)
        );
        binding.content.troubleshootingText.setOnClickListener(
                (View v) -> AppAssistanceActivity.this.onTroubleshootingClicked(v)
        );
    }
}

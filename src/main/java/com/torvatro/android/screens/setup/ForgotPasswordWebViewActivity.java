package com.torvatro.android.screens.setup;

import com.torvatro.android.widget.WebViewActivity;

/**
 * The operator's "forgot password" page, opened from the sign-in form; the address and title
 * come in the intent like for {@link WebViewActivity}.
 */
public class ForgotPasswordWebViewActivity extends WebViewActivity {
}

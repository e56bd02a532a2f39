package com.torvatro.android.screens.setup;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torvatro.shared.util.RuntimeValueEnum;

import unnamed.FeatureFlags;

/**
 * The first screen: hosts the sign-in fragment, the SAML one when SAML sign-in is enabled, as the
 * sign-in managers decide it.
 */
public class SignInActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            boolean saml = FeatureFlags.getBool(RuntimeValueEnum.SAML_LOGIN_ENABLED, null, null);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, saml ? new SamlLoginFragment() : new LoginFragment())
                    .commit();
        }
    }
}

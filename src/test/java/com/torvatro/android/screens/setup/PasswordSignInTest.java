package com.torvatro.android.screens.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.shared.util.RuntimeValueEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The login form of a build without SAML sign-in, from the launcher: the form refuses an empty
 * field itself; the service refuses a wrong password, and the form shows the code's error.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordSignInTest {

    private Activity activity;

    @Before
    public void startOnTheLoginForm() throws Exception {
        Backends.start();
        // The runtime value that turns SAML off is what makes the launcher open the login form
        // checked below rather than the SAML page.
        SignInHost.withoutSls(RuntimeValueEnum.SAML_LOGIN_ENABLED, false);
        activity = AppHost.launch(null, null);
        assertTrue(((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(android.R.id.content) instanceof LoginFragment);
    }

    /**
     * Both fields are filled and the terms box ticked before the click, so the two attempts differ
     * only in the password given.
     */
    static void signIn(Activity activity, String user, String password) {
        ((EditText) activity.findViewById(R.id.emailEditText)).setText(user);
        ((EditText) activity.findViewById(R.id.passwordEditText)).setText(password);
        ((CheckBox) activity.findViewById(R.id.termsCheckBox)).setChecked(true);
        activity.findViewById(R.id.buttonSignIn).performClick();
    }

    /**
     * Returns "" when the error view is hidden, so text left in an invisible view never counts as
     * a shown error.
     */
    static String error(Activity activity) {
        TextView error = activity.findViewById(R.id.errorText);
        return error.isShown() ? error.getText().toString() : "";
    }

    @Test
    public void theFormRefusesAnEmptyFieldAndTheServiceAWrongPassword() throws Exception {
        signIn(activity, "demo@example.com", "");
        assertEquals(activity.getString(R.string.LOGIN_EMAIL_ADDRESS_OR_PASSWORD_WAS_INVALID), error(activity));
        assertTrue(activity.findViewById(R.id.buttonSignIn).isShown());
        // Taking the count here makes sentSince list only what the wrong-password attempt sent: a
        // count of 5 means messages from index 5 on.
        int sent = Backends.mind.receivedTypes.size();

        signIn(activity, "demo@example.com", "wrong-pass");
        EditText password = activity.findViewById(R.id.passwordEditText);
        // The code clears the password when the service refuses the credentials.
        AppHost.await(() -> password.getText().length() == 0);
        assertTrue(password.isShown());
        assertEquals(activity.getString(R.string.LOGIN_EMAIL_ADDRESS_OR_PASSWORD_WAS_INVALID), error(activity));
        assertTrue(AppHost.sentSince(sent).toString(), AppHost.sentSince(sent).contains("bodyAuthenticate"));
    }
}

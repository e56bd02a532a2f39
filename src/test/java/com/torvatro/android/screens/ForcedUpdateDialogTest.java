package com.torvatro.android.screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Software-update prompts: a forced update on the sign-in screen shows the update-required dialog. */
@RunWith(RobolectricTestRunner.class)
public class ForcedUpdateDialogTest {

    @Test
    public void forcedUpdateShowsAnUpdateRequiredDialogThatCannotBeCancelled() throws Exception {
        Backends.start();
        FragmentActivity activity = (FragmentActivity) AppHost.launch(null, null);
        SignInListeningFragment gate = (SignInListeningFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("SignInListeningFragment");
        assertNotNull(gate);

        // What the gate runs once its screen is ready after onForcedUpdateRequired.
        new ForcedUpdateAction(gate, "https://localhost/update").onReady();
        AppHost.settle();

        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("forcedUpdateDialog");
        assertNotNull(dialog);
        // A non-cancelable dialog fragment is not dismissed by back or an outside tap.
        assertFalse(dialog.isCancelable());
        // The texts are read from the dialog's own window, since a dialog is not drawn in the
        // activity's view tree.
        String shown = AppHost.texts(dialog.requireDialog().getWindow().getDecorView(), new StringBuilder()).toString();
        assertTrue(shown, shown.contains("Update required"));
        assertTrue(shown, shown.contains("Update the app to keep using it."));
        assertTrue(shown, shown.contains("Update now"));
    }
}

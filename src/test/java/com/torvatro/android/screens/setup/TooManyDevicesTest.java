package com.torvatro.android.screens.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An account at its device limit: the service refuses the SAML sign-in with its too-many-devices
 * error, and the sign-in's dialog leads to the device management screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TooManyDevicesTest {

    @Test
    public void anAccountAtItsDeviceLimitIsLedToDeviceManagement() throws Exception {
        Backends.start();
        SignInHost.withoutSls();
        Backends.mind.data.account.put("deviceCount", Backends.mind.data.account.get("deviceLimit"));
        Activity activity = AppHost.launch(null, null);
        int before = Backends.mind.receivedTypes.size();

        AppHost.signInWithSamlResponse(activity, String.valueOf(Backends.mind.data.account.get("samlResponse")));
        DialogFragment[] shown = new DialogFragment[1];
        AppHost.await(() -> (shown[0] = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("ERROR_DIALOG_TAG")) != null && shown[0].getDialog() != null);

        assertNotNull("no dialog after the refused sign-in", shown[0]);
        assertTrue(AppHost.sentSince(before).contains("serviceLogin"));
        assertTrue(!AppHost.sentSince(before).contains("bodyAuthenticate"));
        Dialog dialog = shown[0].getDialog();
        String link = activity.getString(R.string.SIGN_IN_GO_TO_DEVICE_MANAGEMENT_DIALOG_LINK);
        android.widget.Button go = dialog instanceof AlertDialog
                ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(link, go.getText().toString());
        go.performClick();
        AppHost.settle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the dialog opened nothing", next);
        assertEquals(DeviceManagementActivity.class.getName(), next.getComponent().getClassName());
    }
}

/*
 * Drives a sign-in refused for too many devices through to the home screen. The account's device
 * limit is set to the number of devices already listed for its domain token, so the service login
 * refuses the SAML sign-in. The test follows the error dialog to DeviceManagementActivity and
 * drives its pages with DevicePages, using the URL and body recorded by the PostingWebView shadow.
 * After going back, it answers the sign-in page's new request to the identity provider and follows
 * the sign-in to home.
 */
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
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.android.screens.hydrawtw.HydraWTWActivity;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

/**
 * An account at its device limit: the service refuses the SAML sign-in with its too-many-devices
 * error, the sign-in's dialog leads to the device management page, where the user names the
 * account, removes a device and is done; the sign-in then goes on to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DevicePages.PostingWebView.class)
public class TooManyDevicesTest {

    @Test
    public void anAccountAtItsDeviceLimitRemovesADeviceAndSignsIn() throws Exception {
        Backends.start();
        SignInHost.withoutSls();
        Map<String, Object> account = Backends.mind.data.account;
        String token = String.valueOf(account.get("domainToken"));
        // With two devices listed for the token, for example, the limit is 2, leaving no place for
        // this device.
        account.put("deviceLimit", Backends.http.devicesFor(token).size());
        Activity activity = AppHost.launch(null, null);
        // The count of request types received so far lets sentSince(before) look at only this
        // sign-in's requests.
        int before = Backends.mind.receivedTypes.size();

        AppHost.signInWithSamlResponse(activity, String.valueOf(Backends.mind.data.account.get("samlResponse")));
        DialogFragment[] shown = new DialogFragment[1];
        // The fragment can be found before its dialog is created, so the wait also needs
        // getDialog() to be non-null.
        AppHost.await(() -> (shown[0] = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("ERROR_DIALOG_TAG")) != null && shown[0].getDialog() != null);

        assertNotNull("no dialog after the refused sign-in", shown[0]);
        assertTrue(AppHost.sentSince(before).contains("serviceLogin"));
        // A service login without a bodyAuthenticate shows that the refusal came at the service
        // login.
        assertTrue(!AppHost.sentSince(before).contains("bodyAuthenticate"));
        Dialog dialog = shown[0].getDialog();
        String link = activity.getString(R.string.SIGN_IN_GO_TO_DEVICE_MANAGEMENT_DIALOG_LINK);
        // The dialog may be a framework or an AndroidX AlertDialog, so the positive button is read
        // from whichever type it is.
        android.widget.Button go = dialog instanceof AlertDialog
                ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(link, go.getText().toString());
        go.performClick();
        // Settling lets the click's posted work start the activity before the intent is read.
        AppHost.settle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the dialog opened nothing", next);
        assertEquals(DeviceManagementActivity.class.getName(), next.getComponent().getClassName());

        // The page asks a user not signed in for the account, then lists its devices.
        Activity devices = AppHost.open(activity, next);
        WebView webView = devices.findViewById(R.id.webView);
        DevicePages.PostingWebView web = Shadow.extract(webView);
        // Replaying the page's own post must return the login form, because the device page starts
        // without a signed-in user.
        String page = DevicePages.fetch(web.postedUrl, new String(web.postedData, StandardCharsets.UTF_8));
        assertTrue(page, page.contains("name=\"password\""));
        page = DevicePages.fetch(web.postedUrl, "username=" + URLEncoder.encode(String.valueOf(account.get("username")), "UTF-8")
                + "&password=" + URLEncoder.encode(String.valueOf(account.get("password")), "UTF-8"));
        assertTrue(page, page.contains("Living room DVR") && page.contains("Kitchen tablet"));
        // Removing the kitchen tablet's device id under the domain token frees one place below the
        // limit.
        page = DevicePages.fetch(web.postedUrl + "/remove", "domainToken=" + token + "&deviceId=" + URLEncoder.encode("dev:kitchen-tablet", "UTF-8"));
        // The done link is passed to the client as if the page navigated to it, which must finish
        // the device activity.
        web.getWebViewClient().shouldOverrideUrlLoading(webView, DevicePages.doneLink(page));
        assertTrue(devices.isFinishing());
        DevicePages.PostingWebView samlPage = Shadow.extract(activity.findViewById(R.id.webView));
        // Clearing the sign-in page's recorded URL lets the wait below detect the new post made
        // after going back.
        samlPage.postedUrl = null;
        AppHost.back(devices, activity);

        // The sign-in goes on: its page asks the identity provider again, whose answer signs in.
        AppHost.await(() -> samlPage.postedUrl != null);
        AppHost.identityProviderAnswers(activity, String.valueOf(account.get("samlResponse")));
        Activity home = AppHost.onToHome(activity, AppHost.next(activity));
        assertEquals(HydraWTWActivity.class, home.getClass());
    }
}

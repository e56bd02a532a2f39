package com.torvatro.android.screens.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.android.screens.EasAlertActivity;
import com.torvatro.android.screens.hydrawtw.HydraWTWActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Emergency alerts: after signing in from the launcher the app registers for the device's alerts;
 * each alert the service sends (a text one, then one with an announcement to play) opens the
 * alert screen over the home screen, the newest first; the user confirms having read each, and
 * each one closed is reported to the service (eamDone), which then has none pending.
 */
@RunWith(RobolectricTestRunner.class)
public class EmergencyAlertTest {

    @Test
    public void theServicesAlertsOpenOverTheHomeScreenAndClosingThemIsReported() throws Exception {
        Backends.start();
        // The service's pending alerts for the body: one text only, one with audio and a media address.
        Backends.mind.data.store("eamEvent", alert("id:ea.1", "Severe weather warning for the area until 18:00. Stay indoors.", "TEXT_ONLY", null));
        Backends.mind.data.store("eamEvent", alert("id:ea.2", "Flood warning: listen to the announcement.", "AUDIO_ONLY",
                "http://media.localhost/eas/flood-warning.mp3"));
        SignInHost.withoutSls();
        Activity start = AppHost.launch(null, null);
        int before = Backends.mind.receivedTypes.size();
        AppHost.signInWithSamlResponse(start, String.valueOf(Backends.mind.data.account.get("samlResponse")));
        AppHost.launch(HydraWTWActivity.class.getName(), null);

        List<Intent> alerts = new ArrayList<>();
        AppHost.await(() -> {
            // Robolectric hands the started screens back newest first.
            List<Intent> started = new ArrayList<>();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                started.add(0, next);
            }
            for (Intent intent : started) {
                if (intent.getComponent().getClassName().equals(EasAlertActivity.class.getName())) {
                    alerts.add(intent);
                }
            }
            return alerts.size() == 2;
        });
        assertTrue(AppHost.sentSince(before).toString(), AppHost.sentSince(before).contains("eamEventRegister"));
        assertEquals(2, alerts.size());
        assertEquals("AUDIO_ONLY", alerts.get(1).getStringExtra("EAS_CONTENT_TYPE"));
        assertEquals("http://media.localhost/eas/flood-warning.mp3", alerts.get(1).getStringExtra("EAS_MEDIA_URL"));

        ActivityController<EasAlertActivity> screen = Robolectric.buildActivity(EasAlertActivity.class, alerts.get(0)).setup();
        assertEquals("Severe weather warning for the area until 18:00. Stay indoors.", shownText());
        screen.newIntent(alerts.get(1));
        assertEquals("Flood warning: listen to the announcement.", shownText());

        // OK closes nothing until the user ticks that the message was read.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.easOkButton).performClick();
        assertTrue(dialog.isShowing());
        close(dialog);
        assertEquals("Severe weather warning for the area until 18:00. Stay indoors.", shownText());
        close(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(screen.get().isFinishing());

        AppHost.await(() -> Backends.mind.data.collections.get("eamEvent").isEmpty());
        assertEquals(2, AppHost.sentSince(before).stream().filter("eamDone"::equals).count());
        assertTrue(Backends.mind.data.collections.get("eamEvent").isEmpty());
    }

    private static String shownText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.easMessageTextView)).getText().toString();
    }

    private static void close(AlertDialog dialog) {
        ((CheckBox) dialog.findViewById(R.id.checkBoxMessageRead)).setChecked(true);
        dialog.findViewById(R.id.easOkButton).performClick();
        AppHost.settle();
        assertFalse(dialog.isShowing());
    }

    private static Map<String, Object> alert(String eamId, String text, String contentAvType, String url) {
        Map<String, Object> alert = new LinkedHashMap<>();
        alert.put("eamId", eamId);
        alert.put("bodyId", Backends.mind.data.account.get("bodyId"));
        alert.put("text", text);
        alert.put("contentAvType", contentAvType);
        if (url != null) {
            alert.put("url", url);
        }
        return alert;
    }
}

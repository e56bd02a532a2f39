package com.torvatro.android.screens.settings;

import static com.torvatro.android.host.Views.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.preference.Preference;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.android.screens.myshows.MyShowsActivity;
import com.torvatro.android.screens.setup.streaming.StreamingSetupActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * For a box that records and transcodes, My Shows offers the streaming set-up, and Settings ->
 * Streaming setup opens it: after the agreement, Start
 * asks the service to set up the box's streaming device. When the service finds none for the
 * body, the failure page offers to try again; once it does, the service keeps the set-up, the
 * screen closes with RESULT_OK and the settings close with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StreamingSetupTest {

    @Test
    public void aCapableBoxIsSetUpAndTheServiceRefusesABoxWithoutAStreamingDevice() throws Exception {
        Backends.start();
        String bodyId = String.valueOf(Backends.mind.data.account.get("bodyId"));
        // A box with its own recorder, mind and streaming device.
        Backends.addBodyFeatures("hasLocalmind", "isTivoHH", "canRecord", "supportsTranscoding");
        // My Shows offers the set-up once per sign-in.
        Activity myShows = AppHost.navigate(AppHost.home(), MyShowsActivity.class);
        assertEquals(StreamingSetupActivity.class.getName(), shadowOf(myShows).getNextStartedActivity().getComponent().getClassName());
        Activity settings = AppHost.navigate(myShows, SettingsActivity.class);
        Activity setup = openSetup(settings);

        // The service finds no streaming device for the body: the set-up fails and may be tried again.
        Map<String, Object> transcoder = Backends.mind.data.find("bodyFeature", "bodyFeatureId", "bf.supportsTranscoding");
        Backends.mind.data.remove("bodyFeature", transcoder);
        start(setup);
        AppHost.await(() -> setup.findViewById(R.id.setupFailedReason) != null);
        assertEquals(setup.getString(R.string.STREAMING_SETUP_FAILED_REASON),
                ((TextView) setup.findViewById(R.id.setupFailedReason)).getText().toString());
        ViewSwitcher buttons = setup.findViewById(R.id.buttonSwitcher);
        assertEquals(setup.findViewById(R.id.twoButtonsLayout), buttons.getCurrentView());
        assertNull(Backends.mind.data.find("transcoderSetup", "bodyId", bodyId));

        // With the streaming device back, trying again sets the box up.
        Backends.mind.data.store("bodyFeature", transcoder);
        setup.findViewById(R.id.tryAgainButton).performClick();
        int before = Backends.mind.receivedTypes.size();
        start(setup);
        AppHost.await(setup::isFinishing);
        assertTrue(AppHost.sentSince(before).toString(), AppHost.sentSince(before).contains("transcoderSetup"));
        assertNotNull(Backends.mind.data.find("transcoderSetup", "bodyId", bodyId));
        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
        // Opened from the home screen, the settings are not the root of the app's task.
        shadowOf(settings).setIsTaskRoot(false);
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(settings.isFinishing());
    }

    /** Taps Streaming setup in the settings and opens the screen it starts. */
    private static Activity openSetup(Activity settings) throws Exception {
        SettingsFragment preferences = fragment(settings, SettingsFragment.class);
        Preference setupRow = preferences.findPreference(settings.getString(R.string.STREAM_SETUP_PREFERENCE_KEY));
        assertNotNull("no Streaming setup row", setupRow);
        setupRow.performClick();
        Intent next = shadowOf(settings).peekNextStartedActivity();
        assertEquals(StreamingSetupActivity.class.getName(), next.getComponent().getClassName());
        return AppHost.open(settings, next);
    }

    /** Agrees to the terms and taps Start. */
    private static void start(Activity setup) {
        ((CheckBox) setup.findViewById(R.id.useAgreementCheckbox)).setChecked(true);
        setup.findViewById(R.id.startSetup).performClick();
        AppHost.settle();
    }
}

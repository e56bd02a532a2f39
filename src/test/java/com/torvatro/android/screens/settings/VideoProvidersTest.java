package com.torvatro.android.screens.settings;

import static com.torvatro.android.host.AppHost.await;
import static com.torvatro.android.host.Views.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Settings -> Video providers, for a box whose body features allow changing the list: the page
 * lists the service's video providers, checked unless the user left them out; a change (a tap on
 * the check box or on the row) is stored to the service and the page shows it when opened again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class VideoProvidersTest {

    @Test
    public void thePageListsTheServicesProvidersAndAChangeIsKept() throws Exception {
        Activity home = AppHost.home();
        Activity settings = AppHost.navigate(home, SettingsActivity.class);

        Map<String, CheckBox> rows = open(settings);
        assertEquals("[Harbour Movies, Tidewater Kids, Cove News]", rows.keySet().toString());
        assertTrue(rows.get("Harbour Movies").isChecked());
        assertTrue(rows.get("Tidewater Kids").isChecked());
        // The account left Cove News out.
        assertTrue(!rows.get("Cove News").isChecked());

        rows.get("Tidewater Kids").performClick();
        rows.get("Cove News").performClick();
        await(() -> Backends.mind.data.find("partnerExclusion", "partnerId", "tivo:pt.5003") == null);
        assertNotNull(Backends.mind.data.find("partnerExclusion", "partnerId", "tivo:pt.5002"));
        assertNull(Backends.mind.data.find("partnerExclusion", "partnerId", "tivo:pt.5003"));

        ((FragmentActivity) settings).getSupportFragmentManager().popBackStackImmediate();
        AppHost.settle();
        rows = open(settings);
        assertTrue(rows.get("Harbour Movies").isChecked());
        assertTrue(!rows.get("Tidewater Kids").isChecked());
        assertTrue(rows.get("Cove News").isChecked());

        // A tap on a provider's row, beside its check box, changes it as well.
        ((View) rows.get("Harbour Movies").getParent()).performClick();
        assertTrue(!rows.get("Harbour Movies").isChecked());
        await(() -> Backends.mind.data.find("partnerExclusion", "partnerId", "tivo:pt.5001") != null);
    }

    /** Taps Video providers in the settings and waits for the page's rows (name to check box). */
    private static Map<String, CheckBox> open(Activity settings) throws InterruptedException {
        SettingsFragment preferences = fragment(settings, SettingsFragment.class);
        Preference providers = preferences.findPreference(settings.getString(R.string.VIDEO_PROVIDERS_PREFERENCE_KEY));
        assertNotNull("no Video providers row", providers);
        providers.performClick();
        AppHost.settle();
        ListView list = settings.findViewById(R.id.videoProvidersList);
        await(() -> list.getChildCount() == 3);
        Map<String, CheckBox> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.put(AppHost.texts(row, new StringBuilder()).toString().trim(), row.findViewById(R.id.exclusionCheckBox));
        }
        return rows;
    }
}

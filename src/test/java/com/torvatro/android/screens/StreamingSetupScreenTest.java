package com.torvatro.android.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.android.screens.setup.streaming.StreamingSetupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The streaming set-up screen inflates its bound layouts with every bound view found: the options
 * page (Start waits for the agreement), then, with no box signed in, the failure page.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamingSetupScreenTest {

    @Test
    public void optionsThenFailurePageInflateWithTheirViews() throws Exception {
        Backends.start();
        Activity activity = AppHost.launch(StreamingSetupActivity.class.getName(), null);

        for (int id : new int[]{R.id.setupInHomeLayout, R.id.setupOOHLayout, R.id.userAgreementText}) {
            assertNotNull(activity.findViewById(id));
        }
        View start = activity.findViewById(R.id.startSetup);
        CheckBox agreement = activity.findViewById(R.id.useAgreementCheckbox);
        // Start begins disabled, and checking the box enables it at once with no settling, so the
        // enabling happens within setChecked.
        assertFalse(start.isEnabled());
        agreement.setChecked(true);
        assertTrue(start.isEnabled());

        start.performClick();
        // Settling lets queued work run, so the failure page's views exist before they are looked
        // up.
        AppHost.settle();
        for (int id : new int[]{R.id.buttonSwitcher, R.id.notNow, R.id.okButton, R.id.tryAgainButton, R.id.streamingHelp}) {
            assertNotNull(activity.findViewById(id));
        }
        assertEquals(activity.getString(R.string.STREAMING_SETUP_FAILED_NO_DEVICE),
                ((TextView) activity.findViewById(R.id.setupFailedReason)).getText().toString());

        // Trying again cannot help without a box: only OK and the help are offered.
        View buttons = activity.findViewById(R.id.buttonSwitcher);
        // The switcher showing the one-button layout means Try again is not what is offered.
        assertEquals(activity.findViewById(R.id.oneButtonLayout), ((android.widget.ViewSwitcher) buttons).getCurrentView());
        activity.findViewById(R.id.okButton).performClick();
        assertTrue(activity.isFinishing());
        // The shadow reports the result code the activity set before finishing.
        assertEquals(Activity.RESULT_CANCELED, org.robolectric.Shadows.shadowOf(activity).getResultCode());
        // The dismissal is kept in a static flag, so it can still be read after the activity has
        // finished.
        assertTrue(AbstractNavigationActivity.isStreamSetupDismissed());
    }
}

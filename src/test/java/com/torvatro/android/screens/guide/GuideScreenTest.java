package com.torvatro.android.screens.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The guide screen, once signed in, lists the back-end stand-in's channels with what is on now. */
@RunWith(RobolectricTestRunner.class)
public class GuideScreenTest {

    @Test
    public void guideScreenShowsTheBackendsChannels() throws Exception {
        Backends.start();
        AppHost.settle();
        Backends.openAccountContext();

        Activity guide = AppHost.launch(GuideActivity.class.getName(), null);
        String shown = "";
        long deadline = System.currentTimeMillis() + 10000;
        while (!(shown.contains("SPRT4") && newsOnNow(shown)) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(20);
            shown = AppHost.texts(guide.getWindow().getDecorView(), new StringBuilder()).toString();
        }

        // The first rows are on screen: channel number, call sign and the programme on now.
        assertTrue(shown, shown.matches("(?s).*\\b2\n+NEWS2\n+(Morning Report|Midday Update|Evening Desk)\n.*"));
        assertTrue(shown, shown.matches("(?s).*\\b4\n+SPRT4\n.*"));
        ListView channels = ((ChannelListFragment) ((FragmentActivity) guide).getSupportFragmentManager()
                .findFragmentById(R.id.channelList)).getListView();
        assertEquals(4, channels.getAdapter().getCount());
    }

    /** One of the programmes the stand-in's news station airs all day. */
    private static boolean newsOnNow(String shown) {
        return shown.matches("(?s).*(Morning Report|Midday Update|Evening Desk).*");
    }
}

/*
 * Checks under Robolectric that the app's app_name string resolves to "TV" through the test
 * Application.
 */
package com.torvatro.android;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void appName() {
        // RuntimeEnvironment supplies the Application Robolectric built for this test.
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("TV", app.getString(com.eastlink.tivostream.R.string.app_name));
    }
}

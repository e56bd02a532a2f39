package com.torvatro.android.screens;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.common.FeatureAvailabilityModelImpl;
import com.torvatro.uimodels.model.Device2;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Every activity of the manifest opens from the start command's argument (AppHost.launch) without
 * a missing class or resource, for a signed-in user (the account's DVR is the current device): it
 * is resumed, or it finished itself as its code decides.
 */
@RunWith(RobolectricTestRunner.class)
public class ManifestActivitiesTest {

    @Test
    public void eachManifestActivityOpens() throws Exception {
        Backends.start();
        Device2 device = new Device2("tsn:A8F000000123", "Living room DVR", null, null, false);
        device.attachModel("FeatureAvailabilityModel", new FeatureAvailabilityModelImpl());
        CoreImpl.getInstanceInternal().getDeviceManagerInternal().setCurrentDevice(device);
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        assertTrue(activities.length > 0);
        // Screens with endless animations (the search screen's listening pulse) draw frames only
        // as the test's clock moves.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        StringBuilder failures = new StringBuilder();
        for (ActivityInfo info : activities) {
            String failure = null;
            Activity activity = null;
            try {
                activity = AppHost.launch(info.name, null);
                boolean resumed = activity instanceof LifecycleOwner
                        ? ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)
                        : !activity.isFinishing();
                if (!resumed && !activity.isFinishing()) {
                    failure = "neither resumed nor finishing";
                }
            } catch (Throwable e) {
                failure = rootCause(e).toString();
            }
            // Closed, and the work it left behind run, so that a later failure of it is reported
            // under its own name and not under the next activity's.
            for (int i = 0; i < 10; i++) {
                try {
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                    }
                    AppHost.settle();
                    break;
                } catch (Throwable e) {
                    if (failure == null) {
                        failure = rootCause(e).toString();
                    }
                }
            }
            if (failure != null) {
                failures.append(info.name).append(": ").append(failure).append('\n');
            }
        }
        assertTrue("activities that do not open:\n" + failures, failures.length() == 0);
    }

    private static Throwable rootCause(Throwable e) {
        Throwable cause = e;
        while (cause.getCause() != null && cause.getCause() != cause) {
            cause = cause.getCause();
        }
        return cause;
    }
}

package com.torvatro.android.screens.setup;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import com.torvatro.android.TivoApplication;
import com.torvatro.android.framework.events.EventBus;
import com.torvatro.android.screens.ActivityRefreshHost;
import com.torvatro.util.AndroidDeviceUtils;

/**
 * Simple class to lock an activity's orientation depending on the device it's running
 * on.
 */
public abstract class OrientationLockActivity extends ActivityRefreshHost {

    /**
     * Whether the device was treated as a phone when last checked.
     */
    private boolean mIsPhone;

    /**
     * The activity restarts itself with its own intent when the phone or tablet verdict changes,
     * so onCreate locks the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // If the device type changed, restart the activity
        if (mIsPhone != AndroidDeviceUtils.isPhone(this)) {
            mIsPhone = AndroidDeviceUtils.isPhone(this);
            startActivity(getIntent());
            finish();
        }
    }

    /**
     * Phones are locked to portrait and all other devices to either landscape direction, chosen by
     * the sensor. mIsPhone keeps the verdict so onConfigurationChanged can compare against it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // You may only be in landscape when you are on a tablet.
        if (AndroidDeviceUtils.isPhone(this)) {
            mIsPhone = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mIsPhone = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This class never registers with the bus; unregistering here covers registrations made
        // elsewhere.
        EventBus.INSTANCE.unregister(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        TivoApplication.getInstance().onPostResumeNotify();
    }

    /**
     * @return the screen name.
     */
    public abstract String getScreenTitle();
}

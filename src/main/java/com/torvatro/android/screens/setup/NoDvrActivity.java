/*
 * Builds the no-DVR screen in code, without a layout: a centred vertical column holding a message
 * and then the buttons, each of which hands off to ScreenNavigator. The shows-on-device button is
 * added only when the side-loading manager reports downloaded shows at the moment the screen is
 * created, so the set of buttons stays fixed while the screen is open.
 */
package com.torvatro.android.screens.setup;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.ScreenNavigator;
import com.torvatro.util.AndroidDeviceUtils;
import com.torvatro.uimodels.model.AppModels;

/**
 * Shown when the sign-in found no DVR to connect to: the user can try again (a new sign-in,
 * which looks for the DVR again), watch the shows downloaded on this device when there are
 * any, or leave the app.
 */
public class NoDvrActivity extends OrientationLockActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 24 dp turned into pixels for this screen's density and rounded to the nearest pixel; at
        // density 2.0 this is 48 px, at 1.5 it is 36 px.
        int pad = Math.round(24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);

        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setTextSize(18);
        message.setText(R.string.STREAMING_NOT_PERMITTED_CANT_CONNECT_TO_DVR);
        // Bottom padding only, so the message sits one pad's height above the first button.
        message.setPadding(0, 0, 0, pad);
        root.addView(message);

        Button tryAgain = new Button(this);
        tryAgain.setText(R.string.TRY_AGAIN);
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenNavigator.launchSignIn(NoDvrActivity.this, true, false);
            }
        });
        root.addView(tryAgain);

        if (AppModels.getSideLoadingManager().isShowsOnDeviceAvailable()) {
            Button showsOnDevice = new Button(this);
            // The label's format argument is this device's name, so the button names where the
            // shows are stored.
            showsOnDevice.setText(getString(R.string.LOGIN_SHOWS_ON_DEVICE, AndroidDeviceUtils.getDeviceName(this)));
            showsOnDevice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ScreenNavigator.openShowsOnDevice(NoDvrActivity.this, true);
                }
            });
            root.addView(showsOnDevice);
        }

        Button exit = new Button(this);
        exit.setText(R.string.EXIT);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenNavigator.exitApp(NoDvrActivity.this, false);
            }
        });
        root.addView(exit);
        setContentView(root);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.STREAMING_NOT_PERMITTED_CANT_CONNECT_TO_DVR);
    }
}

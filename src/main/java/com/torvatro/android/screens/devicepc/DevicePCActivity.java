/*
 * On create, the activity gets a parental controls settings model, registers a listener on it and
 * draws the state once. showState maps the model's state to a sublabel and shows the formatted PIN
 * identifier when there is one. The listener redraws only on state or lock changes, and onDestroy
 * unregisters it. When no model can be created, the screen shows the controls as off.
 */
package com.torvatro.android.screens.devicepc;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.ActivityRefreshHost;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.parentalcontrol.ParentalControlsResponseListener;
import com.torvatro.uimodels.model.parentalcontrol.ParentalControlsSettingsModel;
import com.torvatro.uimodels.model.parentalcontrol.ParentalControlsSettingsResponse;
import com.torvatro.uimodels.utils.TsnUtils;

/**
 * The parental controls of this device: whether they are on and locked, and the identifier of the
 * PIN that unlocks them. Opened from the settings (after the PIN challenge while they are on);
 * follows changes the account reports while it is open.
 */
public class DevicePCActivity extends ActivityRefreshHost {

    private TextView stateText;
    private TextView pinIdentifierText;
    private ParentalControlsSettingsModel model;

    /**
     * Held in a field so that the same instance can be removed in onDestroy.
     */
    private final ParentalControlsResponseListener listener = new ParentalControlsResponseListener() {
        @Override
        public void onParentalControlResponse(ParentalControlsSettingsResponse response) {
            // Other responses are ignored; only these two change what the screen shows.
            if (response == ParentalControlsSettingsResponse.PC_STATE_CHANGED
                    || response == ParentalControlsSettingsResponse.PC_LOCK_CHANGED) {
                // The redraw goes through the base class's refresh callback instead of calling
                // showState directly from the listener.
                runRefreshCallback(new RefreshCallback() {
                    @Override
                    public void onRefresh() {
                        showState();
                    }
                });
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_pc_activity);
        setTitle(R.string.DEVICE_PC_TITLE);
        stateText = findViewById(R.id.devicePcStateText);
        pinIdentifierText = findViewById(R.id.devicePcPinIdentifierText);
        model = AppModels.createParentalControlsSettingsModel();
        // The factory can return null; the listener is then never registered and showState falls
        // back to the off text.
        if (model != null) {
            model.addResponseListener(listener);
        }
        showState();
    }

    private void showState() {
        if (model == null) {
            stateText.setText(R.string.SETTINGS_SUBLABEL_PARENTALCONTROLS_OFF);
            pinIdentifierText.setVisibility(View.GONE);
            return;
        }
        // ON reads as on and locked, TEMP_OFF as on but unlocked; OFF and any other state read as
        // off.
        switch (model.getState()) {
            case ON:
                stateText.setText(R.string.SETTINGS_SUBLABEL_PARENTALCONTROLS_ON_LOCKED);
                break;
            case TEMP_OFF:
                stateText.setText(R.string.SETTINGS_SUBLABEL_PARENTALCONTROLS_ON_UNLOCKED);
                break;
            case OFF:
            default:
                stateText.setText(R.string.SETTINGS_SUBLABEL_PARENTALCONTROLS_OFF);
                break;
        }
        String pinIdentifier = model.getPinIdentifier();
        // A null or empty identifier hides the PIN line instead of filling the format string with
        // a blank value.
        if (pinIdentifier != null && !pinIdentifier.isEmpty()) {
            // TsnUtils formats the raw identifier before it fills the string's placeholder.
            pinIdentifierText.setText(getString(R.string.DEVICE_PC_PIN_IDENTIFIER, TsnUtils.getFormattedTsn(pinIdentifier)));
            pinIdentifierText.setVisibility(View.VISIBLE);
        } else {
            pinIdentifierText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        if (model != null) {
            // Pairs with the registration in onCreate, so the model stops calling into this
            // activity once it is destroyed.
            model.removeResponseListener(listener);
        }
        super.onDestroy();
    }
}

/*
 * Builds the settings screen as a preference fragment, showing only the entries that fit the
 * current device, runtime flags, sign-in state and offline mode. onCreatePreferences inflates the
 * settings XML, binds every preference field by key, then removes entries and whole categories and
 * attaches click or change listeners to the entries that remain. Clicks reach the code in two
 * ways: per-preference listeners open dialogs, activities or fragment transactions, while
 * onPreferenceTreeClick sends help and legal keys to URLs and the streaming keys to setup,
 * information and test screens. The fields activity, currentDevice and streamingEnabled are set
 * once during creation and read later by the availability checks, the helpers and onResume.
 * Streaming quality summaries are refreshed on resume and through the quality-change callback,
 * parental control summaries through a listener, and onDestroy detaches that listener and destroys
 * the global settings model.
 */
package com.torvatro.android.screens.settings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import com.eastlink.tivostream.R;
import com.torvatro.android.TivoApplication;
import com.torvatro.android.screens.AbstractNavigationActivity;
import com.torvatro.android.screens.BasePreferenceFragment;
import com.torvatro.android.screens.devicepc.DevicePCActivity;
import com.torvatro.android.screens.ScreenNavigator;
import com.torvatro.android.screens.overlay.devicepcpinoverlay.DevicePCOverlayDialogUtil;
import com.torvatro.android.screens.overlay.devicepcpinoverlay.DevicePcPinDialog;
import com.torvatro.android.screens.setup.DeviceManagementActivity;
import com.torvatro.android.screens.setup.DeviceRegistrationActivity;
import com.torvatro.android.screens.setup.streaming.StreamingSetupActivity;
import com.torvatro.android.screens.setup.streaming.StreamingSystemInformationActivity;
import com.torvatro.android.utils.AccessibilityUtils;
import com.torvatro.android.utils.ResourceUrlUtil;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.android.utils.StringUtils;
import com.torvatro.android.utils.ToastUtils;
import com.torvatro.android.widget.StreamingQualityDialog;
import com.torvatro.android.widget.TivoButtonPreference;
import com.torvatro.android.widget.TivoGenericPreference;
import com.torvatro.android.widget.TivoListAdapter;
import com.torvatro.android.widget.TivoListPreference;
import com.torvatro.android.widget.TivoPreferenceCategory;
import com.torvatro.android.widget.TivoSwitchPreference;
import com.torvatro.platform.deviceimpl.DeviceAndroidJava;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shared.util.AppContext;
import com.torvatro.uimodels.model.Device;
import com.torvatro.uimodels.model.guide.GuideChannelFilterType;
import com.torvatro.uimodels.model.ModelFactory;
import com.torvatro.uimodels.model.parentalcontrol.ParentalControlState;
import com.torvatro.uimodels.model.parentalcontrol.ParentalControlsResponseListener;
import com.torvatro.uimodels.model.parentalcontrol.ParentalControlsSettingsModel;
import com.torvatro.uimodels.model.parentalcontrol.ParentalControlsSettingsResponse;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.setup.SetupStateProvider;
import com.torvatro.uimodels.model.DeviceListModel;
import com.torvatro.uimodels.stream.VideoModeEnum;
import com.torvatro.uimodels.stream.DeviceRegistrationModel;
import com.torvatro.uimodels.stream.StreamingSessionCallbacks;
import com.torvatro.uimodels.stream.StreamingPolicy;
import com.torvatro.uimodels.utils.TsnUtils;
import com.torvatro.util.AndroidDeviceUtils;
import com.torvatro.util.EpisodeTextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelFilterDialog;
import unnamed.ChannelFilterSource;
import unnamed.DeviceCapability;
import unnamed.DeviceManagementModel;
import unnamed.GlobalSettingsModel;
import unnamed.SettingsModel;

/**
 * Implements StreamingSessionCallbacks so that globalSettingsModel, after
 * setStreamingQualityChangeListener(this) in onCreatePreferences, can report quality changes back
 * through onStreamingQualityChanged.
 */
public class SettingsFragment extends BasePreferenceFragment implements StreamingSessionCallbacks
{
    /**
     * Log tag for the debug messages; the inner parental controls listener also uses it.
     */
    private final String TAG = "SettingsFragment";

    /**
     * Both categories are pruned in onCreatePreferences, and streamingCategory may be emptied and
     * detached from the root screen entirely.
     */
    private TivoPreferenceCategory streamingCategory;
    private TivoPreferenceCategory generalCategory;

    private TivoListPreference channelTypePreference;
    private TivoGenericPreference tsnPreference;
    private TivoButtonPreference accountPreference;
    private TivoGenericPreference versionPreference;
    private TivoGenericPreference openSourceNoticesPreference;
    private TivoGenericPreference userAgreementPreference;
    private TivoGenericPreference privacyPreference;
    private TivoGenericPreference instructionsPreference;
    private TivoGenericPreference accountDeletionPreference;
    private TivoGenericPreference techSupportPreference;
    private TivoGenericPreference pinIdentifierPreference;
    private TivoGenericPreference caDeviceIdPreference;
    private TivoGenericPreference streamingSystemInfoPreference;;
    private TivoGenericPreference deviceRegistrationPreference;
    private TivoGenericPreference hydraWtwPreference;
    private TivoPreferenceCategory helpCategory;
    private TivoPreferenceCategory userPreferencesCategory;
    private TivoGenericPreference videoProvidersPreference;
    private TivoGenericPreference editFavoriteChannelsPreference;
    private TivoGenericPreference devicePcPreference;
    private TivoGenericPreference howToPreference;
    private TivoGenericPreference streamingSupportPreference;

    /**
     * Quality entries whose summaries updateStreamingQualityLabel writes without null checks, so
     * both keys must exist in the settings XML.
     */
    private TivoGenericPreference oohStreamQualityPreference;
    private TivoGenericPreference ihStreamQualityPreference;

    /**
     * This stays true until onCreatePreferences replaces it with the SILVER_STREAK_STREAMING_ENABLED runtime value.
     */
    private boolean streamingEnabled = true;

    /**
     * Looked up only in the streaming branch of onCreatePreferences; it stays null when that
     * branch is skipped, and its change listener is attached only when it stays in the category.
     */
    private TivoSwitchPreference cellularSwitchPreference;

    /**
     * Assigned in onCreatePreferences and destroyed in onDestroy; it also serves as the
     * StreamingSessionCallbacks handed to both quality dialogs.
     */
    private GlobalSettingsModel globalSettingsModel;

    private SetupStateProvider signInManager;

    /**
     * Created only when not in offline mode; setupChannelFilter and onChannelFilterChanged
     * dereference it, so they run only online.
     */
    private ChannelFilterSource channelFilterModel;

    private DeviceListModel deviceListModel;

    /**
     * Both the listener and the model stay null unless onCreatePreferences takes the online,
     * device-level parental controls branch.
     */
    private ParentalControlsListener parentalControlsListener;

    private ParentalControlsSettingsModel parentalControlsModel;

    /**
     * The host activity, cast in onCreatePreferences before bindPreferences because several
     * lookups call activity.getResources(); most helpers below use it without a null check.
     */
    private AbstractNavigationActivity activity = null;
    private TivoGenericPreference streamSetupPreference;

    private TivoGenericPreference streamingTestPreference;
    /**
     * Captured once from AppContext during onCreatePreferences and not refreshed, so every
     * availability check reflects the device present when the screen was built.
     */
    private Device currentDevice = null;

    /**
     * This method starts the DeviceRegistrationActivity for
     * user to register a device.
     *
     * @param deviceRegistrationUrl the device registration url
     */
    private void startDeviceRegistration(String deviceRegistrationUrl)
    {
        // The URL travels as the string extra named "deviceRegistrationUrl".
        Intent intent = new Intent(activity, DeviceRegistrationActivity.class);

        intent.putExtra("deviceRegistrationUrl", deviceRegistrationUrl);

        startActivity(intent);
    }

    /**
     * Show streaming test settings dialog over settings screen.
     */
    private void showSettingsDialog()
    {
        // With no activity the dialog is not shown, yet onPreferenceTreeClick still reports the
        // click as handled.
        if ( activity != null )
        {
            // This fragment is passed as the dialog's StreamingSessionCallbacks.
            StreamingTestDialog settingsDialog = StreamingTestDialog.newInstance(activity, this);
            settingsDialog.show(activity.getSupportFragmentManager(), "SettingsFragment");
        }
    }

    /**
     * Open url
     *
     * @param url the url string
     * @return true
     */
    private boolean openUrl(String url)
    {
        // This always returns true, so onPreferenceTreeClick can return its result directly.
        ScreenNavigator.openUrl(activity, url);
        return true;
    }

    /**
     * Open streaming system info screen
     */
    private void openStreamingSystemInfo()
    {
        Intent intent = new Intent(activity, StreamingSystemInformationActivity.class);
        startActivity(intent);
    }

    /**
     * Open the streaming setup activity
     */
    private void openStreamingSetup()
    {
        Intent intent = new Intent(activity, StreamingSetupActivity.class);
        // Started through the activity with request code 100, so Android delivers the result to
        // the activity's onActivityResult and not to this fragment.
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Listener for parental controls responses. When the parental controls
     * state changes, the parental controls label is refreshed once the
     * fragment is resumed.
     */
    private class ParentalControlsListener implements ParentalControlsResponseListener
    {
        private void showParentalControlResponse(final ParentalControlsSettingsResponse response)
        {
            TivoLogger.debug(TAG, "onParentalControlResponse, SettingsFragment is Resumed and response is " + response);
            if ( SettingsFragment.this.getActivity() != null )
            {
                TivoLogger.debug(TAG,"onParentalControlResponse, Activity was not null and response is " + response);
                // The label update is posted with runOnUiThread. When getActivity() is null, the update is
                // dropped.
                SettingsFragment.this.getActivity().runOnUiThread(() -> {
                    SettingsFragment.this.updateParentalControlLabel();
                });
            }
        }

        @Override
        public void onParentalControlResponse(final ParentalControlsSettingsResponse response)
        {
            TivoLogger.debug(TAG, "onParentalControlResponse " + response);
            // Only PC_STATE_CHANGED triggers a label refresh; every other response is only logged.
            if ( response == ParentalControlsSettingsResponse.PC_STATE_CHANGED )
            {
                SettingsFragment.this.runWhenResumed(()-> showParentalControlResponse(response));
            }
        }
    }

    /**
     * Maps OFF, ON and TEMP_OFF to three different summaries; any other state leaves the current
     * summary, and a null model makes this a no-op. The model is non-null only in the branch that
     * keeps devicePcPreference, so the summary is written to an entry that stays on screen.
     */
    private void updateParentalControlLabel()
    {
        if ( parentalControlsModel != null )
        {
            switch ( parentalControlsModel.getState() )
            {
                case OFF:
                    devicePcPreference.setSummary(getString(R.string.SETTINGS_SUBLABEL_PARENTALCONTROLS_OFF));
                    break;
                case ON:
                    devicePcPreference.setSummary(getString(R.string.SETTINGS_SUBLABEL_PARENTALCONTROLS_ON_LOCKED));
                    break;
                case TEMP_OFF:
                    devicePcPreference.setSummary(getString(R.string.SETTINGS_SUBLABEL_PARENTALCONTROLS_ON_UNLOCKED));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns -1 for any type not listed, for example LIVE_TV_APP_CHANNELS, which has a label
     * below but no icon here.
     */
    private int getChannelFilterIconResId(GuideChannelFilterType type)
    {
        int resId = -1; // Default value to be overwritten.
        switch ( type )
        {
            case RECEIVED_CHANNELS:
                resId = R.drawable.ic_show_my_channels;
                break;
            case FAVORITE_CHANNELS:
                resId = R.drawable.ic_show_favorite_channels;
                break;
            case STREAMABLE_CHANNELS:
                resId = R.drawable.ic_show_streaming_channels;
                break;
            case ALL_CHANNELS:
                resId = R.drawable.ic_show_all_channels;
                break;
        }

        return resId;
    }

    /**
     * ALL_CHANNELS and any type not listed share the all-channels label through the default case,
     * so every filter type gets a label.
     */
    private int getChannelFilterLabelResId(GuideChannelFilterType type)
    {
        int labelId;
        switch ( type )
        {
            case FAVORITE_CHANNELS:
                labelId = R.string.GUIDE_FAVORITE_CHANNELS_FILTER;
                break;
            case RECEIVED_CHANNELS:
                labelId = R.string.GUIDE_MY_CHANNELS_FILTER;
                break;
            case STREAMABLE_CHANNELS:
                labelId = R.string.GUIDE_STREAMABLE_CHANNELS_FILTER;
                break;
            case LIVE_TV_APP_CHANNELS:
                labelId = R.string.GUIDE_LIVE_TV_APPS_FILTER;
                break;
            case ALL_CHANNELS:
            default:
                labelId = R.string.GUIDE_ALL_CHANNELS_FILTER;
                break;
        }
        return labelId;
    }

    /**
     * Sets the accessibility description of the TSN preference and the accessibility
     * hints of the external link preferences.
     */
    private void updateExternalLinkPreferences()
    {
        if ( tsnPreference != null )
        {
            StringBuilder sb = new StringBuilder();
            // The description is getTitle() text, then " . ", then the TSN in accessible form. With no
            // current device the TSN part is empty.
            sb.append(tsnPreference.getTitle())
                    .append(" . ")
                    .append(currentDevice != null ? AccessibilityUtils.toAccessibleText(TsnUtils.getTsnFromBodyId(currentDevice.getBodyId())) : "");
            tsnPreference.setContentDescription(sb.toString());
            tsnPreference.setAccessibilityHint(null);
        }

        // These eight external link entries all get the same hint. The loop runs right after
        // bindPreferences, before any removals, so entries removed later also receive it; entries
        // missing from the XML are null and skipped.
        for (TivoGenericPreference pref : new TivoGenericPreference[] { howToPreference, streamingSupportPreference, accountDeletionPreference, instructionsPreference, techSupportPreference, openSourceNoticesPreference, userAgreementPreference,
                privacyPreference } )
        {
            if ( pref != null )
            {
                pref.setAccessibilityHint(getString(R.string.ACCESSIBILITY_CHANGE_EXTERNAL_LINKS_ACTION_HINT));
            }
        }

        // The version entry is disabled in onCreatePreferences, so its hint is cleared.
        if ( versionPreference != null )
        {
                versionPreference.setAccessibilityHint(null);
        }
    }

    private void bindPreferences()
    {
        // Each cast assumes the XML entry under that key has that widget type, otherwise a
        // ClassCastException is thrown; a key missing from the XML leaves its field null.
        streamingCategory = (TivoPreferenceCategory) findPreference(getResources().getString(R.string.STREAMING_CATEGORY_KEY));
        generalCategory = (TivoPreferenceCategory) findPreference(getResources().getString(R.string.GENERAL_CATEGORY_KEY));
        channelTypePreference = (TivoListPreference) findPreference(getResources().getString(R.string.CHANNEL_TYPE_PREFERENCE_KEY));
        tsnPreference = (TivoGenericPreference) findPreference(getResources().getString(R.string.SETTINGS_GENERAL_TSN_PREFERENCE_KEY));
        accountPreference = (TivoButtonPreference) findPreference(activity.getResources().getString(R.string.ACCOUNT_PREFERENCE_KEY));
        versionPreference = (TivoGenericPreference) findPreference(getResources().getString(R.string.VERSION_PREFERENCE_KEY));
        openSourceNoticesPreference = (TivoGenericPreference) findPreference(getResources().getString(R.string.OPEN_SOURCE_NOTICES_PREFERENCE_KEY));
        userAgreementPreference = (TivoGenericPreference) findPreference(getResources().getString(R.string.USER_AGREEMENT_PREFERENCE_KEY));
        privacyPreference = (TivoGenericPreference) findPreference(getResources().getString(R.string.PRIVACY_PREFERENCE_KEY));
        accountDeletionPreference = (TivoGenericPreference) findPreference(getResources().getString(R.string.ACCOUNT_DELETION_PREFERENCE_KEY));
        instructionsPreference = (TivoGenericPreference) findPreference(getResources().getString(R.string.INSTRUCTIONS_PREFERENCE_KEY));
        techSupportPreference = (TivoGenericPreference) findPreference(getResources().getString(R.string.TECH_SUPPORT_PREFERENCE_KEY));
        pinIdentifierPreference = (TivoGenericPreference) findPreference(getResources().getString(R.string.PIN_IDENTIFIER_PREFERENCE_KEY));
        caDeviceIdPreference = (TivoGenericPreference) findPreference(getResources().getString(R.string.CA_DEVICE_ID_SETTINGS_PREFERENCE_KEY));
        streamingSystemInfoPreference = (TivoGenericPreference) findPreference(getResources().getString(R.string.STREAMING_SYSTEM_INFO_PREFERENCE_KEY));
        streamSetupPreference = (TivoGenericPreference) findPreference(getResources().getString(R.string.STREAM_SETUP_PREFERENCE_KEY));
        hydraWtwPreference = (TivoGenericPreference) findPreference(getResources().getString(R.string.HYDRA_WTW_PREFERENCE_KEY));
        howToPreference = (TivoGenericPreference) findPreference(getResources().getString(R.string.HOW_TO_PREFERENCE_KEY));
        streamingSupportPreference = (TivoGenericPreference) findPreference(getResources().getString(R.string.STREAMING_SUPPORT_PREFERENCE_KEY));
        deviceRegistrationPreference = (TivoGenericPreference) findPreference(getResources().getString(R.string.DEVICE_REGISTRATION_PREFERENCE_KEY));
        helpCategory = (TivoPreferenceCategory) findPreference(activity.getResources().getString(R.string.HELP_CATEGORY_PREFERENCE_KEY));
        oohStreamQualityPreference = (TivoGenericPreference) findPreference(activity.getResources().getString(R.string.OOH_STREAM_QUALITY_PREFERENCE_KEY));
        ihStreamQualityPreference = (TivoGenericPreference) findPreference(activity.getResources().getString(R.string.IH_STREAM_QUALITY_PREFERENCE_KEY));
        userPreferencesCategory = (TivoPreferenceCategory) findPreference(activity.getResources().getString(R.string.USER_PREFERENCES_CATEGORY_KEY));
        videoProvidersPreference = (TivoGenericPreference) findPreference(getResources().getString(R.string.VIDEO_PROVIDERS_PREFERENCE_KEY));
        editFavoriteChannelsPreference = (TivoGenericPreference) findPreference(getResources().getString(R.string.EDIT_FAVORITE_CHANNELS_PREFERENCE_KEY));
        streamingTestPreference = (TivoGenericPreference) findPreference(activity.getResources().getString(R.string.STREAMING_TEST_PREFERENCE_KEY));
        devicePcPreference = (TivoGenericPreference) findPreference(getResources().getString(R.string.DEVICE_PC_PREFERENCE_KEY));
    }

    private boolean isIpTvStreamingSupported()
    {
        // All runtime flag reads in this class pass -1 and null as the extra arguments.
        return TivoApplication.getRuntimeValues().onGetBool(RuntimeValueEnum.IP_TV_STREAMING_SUPPORTED, -1, null);
    }

    private boolean isStreamingAvailable()
    {
        // Stricter than isAnyStreamingAvailable: local streaming counts here only when the
        // transcoder cellular flag is also true. Example: local streaming available, cellular flag
        // false and both IP flags false gives isAnyStreamingAvailable true but this false, so the
        // streaming category stays while the cellular switch is removed.
        return (isLocalStreamingAvailable() && TivoApplication.getRuntimeValues().onGetBool(RuntimeValueEnum.TRANSCODER_CELLULAR_STREAMING_ENABLED, -1, null)) || isIpTvStreamingSupported() || isIpVodBrowseEnabled();
    }

    private boolean isAnyStreamingAvailable()
    {
        return isLocalStreamingAvailable() || isIpTvStreamingSupported() || isIpVodBrowseEnabled();
    }

    private boolean isLocalStreamingAvailable()
    {
        // Local streaming needs all of these: the runtime flag read in onCreatePreferences, a current device,
        // recording ability, isTivoHH, and a mind host that is not remote. With no current device
        // the result is always false.
        return streamingEnabled && currentDevice != null && currentDevice.canRecord() && currentDevice.isTivoHH() && !currentDevice.isLocalMindHostRemote();
    }

    private boolean isIpVodBrowseEnabled()
    {
        return TivoApplication.getRuntimeValues().onGetBool(RuntimeValueEnum.IP_VOD_BROWSE_ENABLED, -1, null);
    }

    private boolean onCellularStreamingChanged(Preference pref, Object value)
    {
        // The handler sets the checked state itself and stores the flag in StreamingPolicy, then
        // returns true so the preference accepts the new value as well. The value is cast to
        // Boolean, which matches the switch preference.
        cellularSwitchPreference.setChecked((Boolean) value);
        StreamingPolicy.setAllowStreamingOnCellularNetworkFlag((Boolean) value);
        return true;
    }

    private boolean onCaDeviceIdLongClick(View v)
    {
        TivoLogger.debug(TAG, "CA Device ID Preference Long Click");
        if ( activity != null )
        {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The text copied is caDeviceIdPreference.getSummary(). When there is no clipboard service
            // nothing is copied, but the toast is still shown.
            ClipData clip = ClipData.newPlainText(getResources().getString(R.string.SETTINGS_SUBLABEL_CA_DEVICE_ID), caDeviceIdPreference.getSummary());
            if ( clipboard != null )
            {
                clipboard.setPrimaryClip(clip);
            }

            ToastUtils.show(activity, getResources().getString(R.string.SETTING_WHISPER_BODY_CA_DEVICE_ID), Toast.LENGTH_LONG);
        }

        return true;
    }

    /**
     * The ooh and ih dialogs differ only in the third argument, false here and true for ih, which
     * matches the isInHomeQuality flag of updateStreamingQualityLabel; pref is not used.
     */
    private boolean showOohQualityDialog(StreamingSessionCallbacks callback, Preference pref)
    {
        StreamingQualityDialog qualityDialog = StreamingQualityDialog.newInstance(activity, callback, false);
        qualityDialog.show(activity.getSupportFragmentManager(), "SettingsFragment");
        return true;
    }

    private boolean showIhQualityDialog(StreamingSessionCallbacks callback, Preference pref)
    {
        StreamingQualityDialog qualityDialog = StreamingQualityDialog.newInstance(activity, callback, true);
        qualityDialog.show(activity.getSupportFragmentManager(), "SettingsFragment");
        return true;
    }

    /**
     * The registration URL is read from the model at click time, not when the listener is
     * attached.
     */
    private boolean onDeviceRegistrationClick(DeviceRegistrationModel deviceRegistrationModel, Preference preference)
    {
        startDeviceRegistration(deviceRegistrationModel.getDeviceRegistrationUrl());
        return true;
    }

    private boolean onDeviceManagementClick(Preference preference)
    {
        startActivity(new Intent(activity, DeviceManagementActivity.class));
        return true;
    }

    /**
     * The cast requires that the host activity be a SettingsActivity; the listener is attached
     * only when Hydra UI is enabled, the app is online and the model supports it.
     */
    private boolean onHydraClick(Preference preference)
    {
        ((SettingsActivity)activity).openWhatToWatchSettings();
        return true;
    }

    private boolean openVideoProviders(Preference preference)
    {
        // Replaces the content of settingsFrame and adds the transaction to the back stack, so
        // Back returns to this settings list; openEditFavoriteChannels does the same with
        // ChannelEditFragment.
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.settingsFrame, new VideoProvidersFragment());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        return true;
    }

    private boolean openEditFavoriteChannels(Preference preference)
    {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.settingsFrame, new ChannelEditFragment());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        return true;
    }

    /**
     * Used as the account button's change listener in offline mode; the value is ignored and the
     * sign-in screen opens with both flags true.
     */
    private boolean onOfflineSignInClick(Preference preference, Object value)
    {
        ScreenNavigator.showSignIn(activity, true,  true);
        return true;
    }

    /**
     * Online counterpart of onOfflineSignInClick; it only asks the activity to show the sign-out
     * confirmation dialog.
     */
    private boolean onSignOutClick(Preference preference, Object value)
    {
        activity.showConfirmationDialog(R.string.SETTINGS_SIGN_OUT_DIALOG);
        return true;
    }

    private boolean onDevicePcClick(Preference preference)
    {
        // parentalControlsModel is created only in the same onCreatePreferences branch that attaches this click
        // handler, so it is non-null here.
        ParentalControlState state = parentalControlsModel.getState();
        // With parental controls OFF the screen opens directly. Any other state first goes through
        // a PIN challenge, which receives the state read again from the model.
        if ( state == ParentalControlState.OFF)
        {
            Intent intent = new Intent(activity, DevicePCActivity.class);

            startActivity(intent);
        }
        else
        {
            // Delegate out to callback passed in to handle pin challenge success
            DevicePcPinDialog.PinChallengeCallback challengeCallback = new DevicePcPinDialog.PinChallengeCallback()
            {
                @Override
                public void onPinChallengeResult(ParentalControlsSettingsResponse response)
                {
                    if (response != null)
                    {
                        switch (response)
                        {
                            // Only these two responses open the parental controls screen; a null
                            // response, any other response and a cancel all leave the user on
                            // settings.
                            case PIN_CHALLENGE_SUCCEEDED:
                            case PC_UNLOCK_SUCCEEDED:
                                Intent intent = new Intent(activity, DevicePCActivity.class);
                                startActivity(intent);
                                break;
                            default:
                                break;
                        }
                    }
                }

                @Override
                public void onPinChallengeCancelled()
                {
                }
            };

            DevicePCOverlayDialogUtil pcOverlayUtil = new DevicePCOverlayDialogUtil();
            pcOverlayUtil.showPinChallenge(getParentFragmentManager(), challengeCallback, parentalControlsModel.getState());
        }
        return true;
    }

    private boolean onChannelFilterChanged(Preference preference, Object value)
    {
        // The value and summary are set here and the model is updated, then the method returns
        // false so the preference framework does not apply the value a second time. valueOf works
        // because setupChannelFilter uses enum names as the entry values.
        channelTypePreference.setValue(value.toString());
        channelTypePreference.setSummary(getString(channelTypePreference.getSelectedItem().getLabelResId()));
        channelFilterModel.setCurrentFilter(GuideChannelFilterType.valueOf(value.toString()));
        return false;
    }

    private void setupChannelFilter()
    {
        // Builds three parallel arrays in which index i of the items, entries and entry values all
        // describe the same filter; entries hold enum names, and the visible text comes from each
        // item's label.
        List<TivoListAdapter.Item> options = new ArrayList<>();
        List<CharSequence> keys = new ArrayList<>();
        for (int currIndex = 0; currIndex < channelFilterModel.getCount(); currIndex++)
        {
            final GuideChannelFilterType filterType = channelFilterModel.getChannelFilterType(currIndex);

            TivoListAdapter.Item rowPair = new TivoListAdapter.Item(
                    getChannelFilterLabelResId(filterType),
                    getChannelFilterIconResId(filterType),
                    channelFilterModel.getCurrentFilter() == filterType);
            options.add(rowPair);
            keys.add(channelFilterModel.getChannelFilterType(currIndex).name());
        }

        channelTypePreference.setEntries((CharSequence[]) keys.toArray(new String[0]));
        channelTypePreference.setItems(options.toArray(new TivoListAdapter.Item[keys.size()]));
        channelTypePreference.setEntryValues((CharSequence[]) keys.toArray(new String[0]));

        // Selects the current filter's index, or index 0 when the model's list lacks it; the
        // model's current filter is not changed in that case. Example: types RECEIVED, FAVORITE,
        // ALL with current FAVORITE select index 1 and show the favorite-channels label.
        if (keys.contains(channelFilterModel.getCurrentFilter().name())) {
            channelTypePreference.setValueIndex(keys.indexOf(channelFilterModel.getCurrentFilter().name()));
        } else {
            channelTypePreference.setValueIndex(0);
        }
        channelTypePreference.setSummary(getString(channelTypePreference.getSelectedItem().getLabelResId()));
        channelTypePreference.setOnPreferenceChangeListener((preference, value) -> onChannelFilterChanged(preference, value));
    }

    @Override
    public void onCreatePreferences( Bundle savedInstance, String rootKey )
    {
        // Order matters: inflate the XML, cast the activity, capture the device and flags, create
        // the models, bind the fields, and only then prune and wire the entries.
        addPreferencesFromResource( R.xml.settings_fragment );

        activity = (AbstractNavigationActivity) getActivity();

        // Without a current device, currentDevice stays null, which rules out local streaming, the
        // quality entries, video providers and the TSN summary.
        if ( AppContext.hasCurrentDevice() )
        {
            currentDevice = AppContext.get();
        }

        PreferenceGroup rootPreferenceGroup = getPreferenceScreen();

        SettingsModel settingsModel = ModelFactory.getSettingsModel();

        // A null settings model counts as not showing OTA channels.
        boolean canShowOTAChannels = (settingsModel != null && settingsModel.shouldPresentOTAChannelSettings());

        boolean isHlsDevice = (currentDevice != null && currentDevice.supportsServingHlsAdaptiveBitrateControl());
        // Set before any call to isLocalStreamingAvailable below, so those checks see the runtime
        // value.
        streamingEnabled = TivoApplication.getRuntimeValues().onGetBool(RuntimeValueEnum.SILVER_STREAK_STREAMING_ENABLED, -1, null);

        boolean isOohDeviceEnabled = (currentDevice != null && currentDevice.isOohStreamingEnabled());
        boolean offlineMode = AppModels.getCore().getApplicationModel().isOfflineMode();
        globalSettingsModel = AppModels.getGlobalSettingsModel();


        deviceListModel = AppModels.createDeviceListModel();
        signInManager = AppModels.getSignInManager();

        // Every preference field is read only after this call, and nothing in onCreatePreferences checks them for
        // null except streamingCategory, tsnPreference and versionPreference.
        bindPreferences();

        updateExternalLinkPreferences();

        // A fixed version string; the entry is disabled so clicking it does nothing.
        versionPreference.setSummary("4.10.36-1471836 (28435057)");
        versionPreference.setEnabled(false);

        if ( currentDevice != null )
        {
            // Without a device the TSN entry keeps the summary from the XML.
            tsnPreference.setSummary(TsnUtils.getFormattedTsn(currentDevice.getBodyId()));
        }

        if (canShowOTAChannels)
        {
            // In the OTA branch the streaming category is emptied and detached and the Hydra entry
            // removed. The whole else block is skipped, so video providers and edit favorites get
            // no click listeners in this method.
            streamingCategory.removeAll();
            rootPreferenceGroup.removePreference(streamingCategory);
            generalCategory.removePreference(hydraWtwPreference);
        }
        else
        {
            // A signed-out user or no streaming of any kind drops the registration entry and
            // detaches the whole streaming category.
            if(AppModels.getCore().getApplicationModel().isUserSignedOut() || !isAnyStreamingAvailable())
            {
                if ( streamingCategory != null )
                {
                    streamingCategory.removePreference(deviceRegistrationPreference);
                }

                rootPreferenceGroup.removePreference(streamingCategory);
            }
            else
            {
                // note that if streaming and downloading is available & local streaming available we are using a different header
                if (TivoApplication.getRuntimeValues().onGetBool(RuntimeValueEnum.SILVER_STREAK_DOWNLOAD_ENABLED, -1, null) && isLocalStreamingAvailable())
                {
                    streamingCategory.setTitle(R.string.SETTINGS_HEADER_STREAMING_AND_DOWNLOADING);
                }

                cellularSwitchPreference = (TivoSwitchPreference) findPreference(activity.getResources().getString(R.string.SWITCH_CELLULAR_PREFERENCE_KEY));

                // The cellular switch gets a value and a listener only when the phone has a
                // cellular network and isStreamingAvailable passes. Otherwise it is removed from the category
                // unwired.
                if ( !AndroidDeviceUtils.hasCellularNetwork( activity.getApplicationContext()) || !isStreamingAvailable())
                {
                    streamingCategory.removePreference(cellularSwitchPreference);
                }
                else
                {
                    cellularSwitchPreference.setChecked(StreamingPolicy.isStreamingAllowedOnCellularNetworkFlag());
                    cellularSwitchPreference.setOnPreferenceChangeListener((preference, value) -> onCellularStreamingChanged(preference, value));
                }

                // Hide the streaming setup entries when the stream setup setting is not shown
                if ( streamingCategory != null && !globalSettingsModel.shouldShowStreamSetupSetting())
                {
                    streamingCategory.removePreference(streamSetupPreference);
                    streamingCategory.removePreference(streamingSystemInfoPreference);
                }

                // A registration model takes precedence: its flag alone decides between attaching
                // the registration listener and removing the entry. Only when it is null does a
                // non-empty device management URL keep the entry and point it at device
                // management. Example: null model and empty URL remove the entry.
                DeviceRegistrationModel deviceRegistrationModel = AppModels.createStreamingDeviceRegistrationModel();
                if (deviceRegistrationModel != null)
                {
                    if (deviceRegistrationModel.showStreamingDeviceRegistration())
                    {
                        deviceRegistrationPreference.setOnPreferenceClickListener(pref -> onDeviceRegistrationClick(deviceRegistrationModel, pref));
                    }
                    else
                    {
                        streamingCategory.removePreference(deviceRegistrationPreference);
                    }
                }
                else
                {
                    DeviceManagementModel deviceManagementModel = globalSettingsModel.getDeviceManagementModel();
                    if (deviceManagementModel != null && StringUtils.isNotEmpty(deviceManagementModel.getDeviceManagementURL()))
                    {
                        deviceRegistrationPreference.setOnPreferenceClickListener(pref -> onDeviceManagementClick(pref));
                    }
                    else
                    {
                        streamingCategory.removePreference(deviceRegistrationPreference);
                    }
                }

                if ( streamingCategory != null )
                {
                    // With local streaming, the test entry is removed from the category only for a current
                    // device that is not in local mode and not OOH enabled. Without local
                    // streaming, the test, how-to and support entries are all removed from the category.
                    if ( isLocalStreamingAvailable())
                    {
                            if ( AppContext.hasCurrentDevice() && !AppContext.get().isLocalMode() && !isOohDeviceEnabled )
                            {
                                streamingCategory.removePreference( streamingTestPreference );
                            }
                    }
                    else
                    {
                        streamingCategory.removePreference(streamingTestPreference);
                        streamingCategory.removePreference(howToPreference);
                        streamingCategory.removePreference(streamingSupportPreference);
                    }
                }
            }

            // The Hydra entry stays only when all three checks pass; otherwise it is removed from
            // the general category.
            if (DeviceCapability.isHydraUiEnabled() && !offlineMode && globalSettingsModel.isHydraWTWSupported())
            {
                hydraWtwPreference.setOnPreferenceClickListener(pref -> onHydraClick(pref));
            }
            else
            {
                generalCategory.removePreference(hydraWtwPreference);
            }

            // Video providers stays only for a device that supports modifying its provider list.
            if (currentDevice != null && (currentDevice.supportsModifyingVideoProviderList()))
            {
                videoProvidersPreference.setOnPreferenceClickListener(pref -> openVideoProviders(pref));
            }
            else
            {
                userPreferencesCategory.removePreference(videoProvidersPreference);
            }

            if(offlineMode)
            {
                userPreferencesCategory.removePreference(editFavoriteChannelsPreference);
            }
            else
            {
                editFavoriteChannelsPreference.setOnPreferenceClickListener(pref -> openEditFavoriteChannels(pref));
            }
        }

        // The title shows the friendly username when it is non-empty, otherwise the default
        // signed-in message, formatted into SETTINGS_ACCOUNT. In offline mode the title is
        // replaced and the button text changed.
        String signedInAs = activity.getResources().getString(R.string.SETTINGS_DEFAULT_SIGNED_IN_MESSAGE);
        if ( StringUtils.isNotEmpty(globalSettingsModel.getFriendlyUsername()))
        {
            signedInAs = globalSettingsModel.getFriendlyUsername();
        }
        accountPreference.setTitle(activity.getResources().getString(R.string.SETTINGS_ACCOUNT, signedInAs));

        if (offlineMode)
        {
            accountPreference.setTitle(activity.getResources().getString(R.string.SETTINGS_YOU_ARE_OFFLINE));
            accountPreference.setButtonText(activity.getResources().getString(R.string.SETTINGS_ACTION_CONNECT));
            // Account actions are attached as change listeners on the button preference, not as
            // click listeners.
            accountPreference.setOnPreferenceChangeListener((preference, value) -> onOfflineSignInClick(preference, value));
        }
        else
        {
            accountPreference.setOnPreferenceChangeListener((preference, value) -> onSignOutClick(preference, value));
        }
        if (offlineMode)
        {
            // Offline removes the channel filter entry, and channelFilterModel is never created.
            userPreferencesCategory.removePreference(channelTypePreference);
        }
        else
        {
            channelFilterModel = ModelFactory.createChannelFilterModel();
            setupChannelFilter();
        }

        // Standalone device mode hides the instructions entry.
        if ( AndroidDeviceUtils.getDeviceMode() == AndroidDeviceUtils.DeviceMode.STANDALONE_MODE )
        {
            helpCategory.removePreference(instructionsPreference);
        }

        // The account deletion entry stays only when its resource URL is non-empty, and the same
        // URL is opened on click.
        if (!StringUtils.isNotEmpty(ResourceUrlUtil.getUrl(requireContext(), ResourceUrlUtil.ResourceFlagName.ACCOUNT_DELETION_URL)))
        {
            helpCategory.removePreference(accountDeletionPreference);
        }

        // The listener and model exist only when not offline and device-level settings are shown.
        // onDestroy checks for null before it removes the listener.
        if (!offlineMode && globalSettingsModel.shouldShowDeviceLevelParentalControlSettings())
        {
            parentalControlsListener = new ParentalControlsListener();
            parentalControlsModel = AppModels.createParentalControlsSettingsModel();
            parentalControlsModel.addResponseListener(parentalControlsListener);

            updateParentalControlLabel();
            devicePcPreference.setOnPreferenceClickListener(pref -> onDevicePcClick(pref));

            // The PIN identifier is shown through the TSN formatter when present; otherwise the
            // entry is removed from the help category.
            if ( StringUtils.isNotEmpty(parentalControlsModel.getPinIdentifier()) )
            {
                pinIdentifierPreference.setSummary(TsnUtils.getFormattedTsn(parentalControlsModel.getPinIdentifier()));
            }
            else
            {
                helpCategory.removePreference(pinIdentifierPreference);
            }
        }
        else
        {
            userPreferencesCategory.removePreference(devicePcPreference);
            helpCategory.removePreference(pinIdentifierPreference);
        }

        // The identifier stays visible only when non-empty; a long press copies the summary, as
        // onCaDeviceIdLongClick does.
        if (StringUtils.isNotEmpty(DeviceAndroidJava.getDeviceUniqueIdentifierForSettingsScreen()))
        {
            caDeviceIdPreference.setSummary(DeviceAndroidJava.getDeviceUniqueIdentifierForSettingsScreen());
            caDeviceIdPreference.setOnLongClickListener(v -> onCaDeviceIdLongClick(v));
        }
        else
        {
            helpCategory.removePreference(caDeviceIdPreference);
        }

        // The quality entries need local streaming, online mode, a current device with localmind,
        // and HLS adaptive bitrate support. When any of these fails, both entries are removed
        // from the category.
        if (isLocalStreamingAvailable() && !offlineMode && currentDevice != null && currentDevice.hasLocalmind() && isHlsDevice)
        {
            // When the device is not OOH enabled, the out-of-home entry is removed from the category, but its
            // click handler and label are still set just below.
            if ( !isOohDeviceEnabled )
            {
                streamingCategory.removePreference( oohStreamQualityPreference );
            }

            // Both dialogs receive globalSettingsModel as their callback, and this fragment is
            // registered so that a quality change calls onStreamingQualityChanged and refreshes
            // the matching label.
            final StreamingSessionCallbacks callback = globalSettingsModel;
            globalSettingsModel.setStreamingQualityChangeListener(this);
            oohStreamQualityPreference.setOnPreferenceClickListener(pref -> showOohQualityDialog(callback, pref));
            updateStreamingQualityLabel(false);

            ihStreamQualityPreference.setOnPreferenceClickListener(pref -> showIhQualityDialog(callback, pref));
            updateStreamingQualityLabel(true);
        }
        else
        {
            streamingCategory.removePreference(oohStreamQualityPreference);
            streamingCategory.removePreference(ihStreamQualityPreference);
        }

        // Runs after all pruning so that a category emptied by the steps above disappears rather
        // than showing a bare header.
        if ( streamingCategory != null && streamingCategory.getPreferenceCount() == 0 )
        {
            rootPreferenceGroup.removePreference(streamingCategory);
        }

        if ( userPreferencesCategory != null && userPreferencesCategory.getPreferenceCount() == 0 )
        {
            rootPreferenceGroup.removePreference(userPreferencesCategory);
        }
    }

    /**
     * Reads the quality for the chosen mode from globalSettingsModel and turns it into text: true
     * writes the ih summary, false writes the ooh summary. It works even after those entries were
     * removed, because the fields still hold the bound objects.
     */
    public void updateStreamingQualityLabel(boolean isInHomeQuality)
    {
        // globalSettingsModel is assigned in onCreatePreferences, so this method must not run before onCreatePreferences.
        VideoModeEnum quality = globalSettingsModel.getStreamingQuality(isInHomeQuality);
        String stringQuality = EpisodeTextUtils.getStreamingQualityText(activity, quality);
        if (isInHomeQuality)
        {
            this.ihStreamQualityPreference.setSummary(stringQuality);
        }
        else
        {
            this.oohStreamQualityPreference.setSummary(stringQuality);
        }
    }

    @Override
    public void onDestroy()
    {
        // The parental listener is detached only when the model was created.
        // globalSettingsModel.destroy() is unconditional and needs onCreatePreferences to have
        // run.
        super.onDestroy();
        if ( parentalControlsModel != null )
        {
            parentalControlsModel.removeResponseListener(parentalControlsListener);
        }
        globalSettingsModel.destroy();
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference)
    {
        // The channel filter list opens ChannelFilterDialog; other list preferences use
        // ListPreferenceDialog by key, and every other kind of preference falls back to the
        // default dialog. Comparing keys requires channelTypePreference to be bound.
        if ( preference instanceof TivoListPreference )
        {
            if(preference.getKey().equals(channelTypePreference.getKey()))
            {
                ChannelFilterDialog dialog = ChannelFilterDialog.newInstance( (TivoListPreference) preference);
                dialog.show(getActivity(), getParentFragmentManager(), null);
            }
            else
            {
                ListPreferenceDialog.show(this, preference.getKey());
            }
        }
        else
        {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    @Override
    public boolean onPreferenceTreeClick( Preference preference )
    {
        String key = preference.getKey();

        // Keys are compared in this order until one matches. Each compared preference must have
        // been bound, because getKey() is called on it. Unmatched keys go to super.onPreferenceTreeClick.
        if(key.equals(openSourceNoticesPreference.getKey()))
        {
            return openUrl(ResourceUrlUtil.getUrl(getActivity(), ResourceUrlUtil.ResourceFlagName.LEGAL_NOTICES_URL));
        }
        else if(key.equals(userAgreementPreference.getKey()))
        {
            return openUrl(ResourceUrlUtil.getUrl(getActivity(), ResourceUrlUtil.ResourceFlagName.USER_AGREEMENT_URL));
        }
        else if(key.equals(privacyPreference.getKey()))
        {
            return openUrl(ResourceUrlUtil.getUrl(getActivity(), ResourceUrlUtil.ResourceFlagName.PRIVACY_POLICY_URL));
        }
        else if(key.equals(accountDeletionPreference.getKey()))
        {
            return openUrl(ResourceUrlUtil.getUrl(getActivity(), ResourceUrlUtil.ResourceFlagName.ACCOUNT_DELETION_URL));
        }
        else if(key.equals(instructionsPreference.getKey()))
        {
            return openUrl(ResourceUrlUtil.getUrl(getActivity(), ResourceUrlUtil.ResourceFlagName.INSTRUCTIONS_URL));
        }
        else if(key.equals(techSupportPreference.getKey()))
        {
            return openUrl(DeviceCapability.getTechSupportUrl(getActivity()));
        }
        else if(key.equals(howToPreference.getKey()))
        {
            return openUrl(ResourceUrlUtil.getUrl(getActivity(), ResourceUrlUtil.ResourceFlagName.APP_HOW_TO_URL));
        }
        else if(key.equals(streamingSupportPreference.getKey()))
        {
            return openUrl(ResourceUrlUtil.getUrl(getActivity(), ResourceUrlUtil.ResourceFlagName.STREAMING_HELP_TROUBLESHOOTING_URL));
        }
        else if (key.equals(streamSetupPreference.getKey()))
        {
            // Streaming setup, system info and test return true after starting their screen; the
            // URL branches return openUrl's true.
            openStreamingSetup();
            return true;
        }
        else if (key.equals(streamingSystemInfoPreference.getKey()))
        {
            openStreamingSystemInfo();
            return true;
        }
        else if (key.equals(streamingTestPreference.getKey()))
        {
            showSettingsDialog();
            return true;
        }
        else
        {
            return super.onPreferenceTreeClick(preference);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        activity.setTitle(activity.getResources().getString(R.string.SETTINGS));
        // Refreshes only one label: the ih label when the device is in local mode, otherwise the
        // ooh label. With no device, false is passed and the ooh label is refreshed.
        updateStreamingQualityLabel(currentDevice != null ? currentDevice.isLocalMode() : false);
    }

    @Override
    public void onStreamingQualityChanged(VideoModeEnum streamingQuality, boolean isInHomeQuality)
    {
        // The streamingQuality argument is not used; the label reads the value again from
        // globalSettingsModel.
        updateStreamingQualityLabel(isInHomeQuality);
    }
}

/*
 * Turns the callbacks of a streaming session model into screen behaviour for a host
 * FragmentActivity. That behaviour covers progress dialogs and short-lived whispers, error dialogs
 * chosen from StreamErrorEnum values, cellular, parental-control, pay-per-view cast and
 * tuner-conflict prompts, cast start-up, and launching VideoPlayerActivity. Callbacks may arrive
 * off the main thread, so most UI work is posted with runOnUiThread or a main-looper Handler. The
 * field dialog holds the main flow dialog, and its isAdded() state blocks new prompts;
 * errorDialog, progressDialog and several flags carry state between callbacks and button handlers.
 * The host must forward pause and resume, and the subclass supplies onFlowDismissed for when a
 * flow ends.
 */
package com.torvatro.android.screens;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.eastlink.tivostream.R;
import com.torvatro.android.cast.CastManager;
import com.torvatro.android.framework.events.EventBus;
import com.torvatro.android.framework.events.InAppEvent;
import com.torvatro.android.screens.content.infopane.InfoPaneFragment2;
import com.torvatro.android.screens.manage.ManageActivity;
import com.torvatro.android.screens.overlay.devicepc.DevicePcQueryFailedDialog;
import com.torvatro.android.screens.overlay.devicepcpinoverlay.DevicePCOverlayDialogUtil;
import com.torvatro.android.screens.overlay.devicepcpinoverlay.DevicePcPinDialog;
import com.torvatro.android.screens.settings.SettingsActivity;
import com.torvatro.android.screens.setup.DeviceManagementActivity;
import com.torvatro.android.screens.setup.DeviceRegistrationActivity;
import com.torvatro.android.screens.setup.streaming.StreamingSetupActivity;
import com.torvatro.android.screens.videoplayer.VideoPlayerActivity;
import com.torvatro.android.service.BaseDownloadingService;
import com.torvatro.android.utils.Analytics2;
import com.torvatro.android.utils.DialogFactory;
import com.torvatro.android.utils.ErrorUtils;
import com.torvatro.android.utils.ResourceUrlUtil;
import com.torvatro.android.utils.StringUtils;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.android.utils.ToastUtils;
import com.torvatro.android.widget.ProgressDialogFragment;
import com.torvatro.android.widget.SoundClickListener;
import com.torvatro.android.widget.StreamingQualityDialogFragment;
import com.torvatro.android.widget.TivoAlertDialog;
import com.torvatro.android.widget.TivoMediaPlayer;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.android.widget.WebViewActivity;
import com.torvatro.shared.util.AppContext;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.common.StreamingErrorMessages;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.UiMessageType;
import com.torvatro.uimodels.model.chromecast.ChromecastSessionDataModel;
import com.torvatro.uimodels.model.contentmodel.CellularStateModel;
import com.torvatro.uimodels.model.contentmodel.ParentalControlRestrictionType;
import com.torvatro.uimodels.model.mediaplayer.VideoPlayerViewModel;
import com.torvatro.uimodels.model.parentalcontrol.ParentalControlsSettingsResponse;
import com.torvatro.uimodels.model.scheduling.ExecutableAction;
import com.torvatro.uimodels.model.scheduling.ScheduleActionItem;
import com.torvatro.uimodels.model.scheduling.TunerConflictModel;
import com.torvatro.uimodels.stream.CellularStreamingPolicy;
import com.torvatro.uimodels.stream.CleanupDialogRequest;
import com.torvatro.uimodels.stream.DeviceRegistrationModel;
import com.torvatro.uimodels.stream.ParentalControlCallback;
import com.torvatro.uimodels.stream.PayPerViewCastingModel;
import com.torvatro.uimodels.stream.PlaybackErrorCode;
import com.torvatro.uimodels.stream.RestartStreamSessionReason;
import com.torvatro.uimodels.stream.StreamNetworkStatus;
import com.torvatro.uimodels.stream.StreamingContentType;
import com.torvatro.uimodels.stream.StreamingErrorHandler;
import com.torvatro.uimodels.stream.StreamingFlowListener;
import com.torvatro.uimodels.stream.StreamingPolicy;
import com.torvatro.uimodels.stream.StreamingSessionCallbacks;
import com.torvatro.uimodels.stream.StreamingSessionModel;
import com.torvatro.uimodels.stream.VideoModeEnum;
import com.torvatro.uimodels.stream.seachange.SeaChangeUrlParams;
import com.torvatro.util.AndroidDeviceUtils;
import com.torvatro.util.TivoDateUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import kotlin.Unit;

/**
 * Class that implements the UI flow based on the streaming session model.
 * This class implements a listener to handle the streaming model notification
 * and is responsible for updating the state of the UI based on those inputs.
 */
public abstract class StreamingSessionFlowDelegate implements StreamingFlowListener, StreamingSessionCallbacks {

    /**
     * Tag passed to every TivoLogger call in this class. It is an instance field rather than a
     * static one, so each delegate holds its own reference to the same text.
     */
    private final String LOG_TAG = "StreamingSessionFlowDelegate";
    /**
     * The parent activity.
     */
    protected final FragmentActivity activity;
    /**
     * A weak reference to the infopane.
     */
    private WeakReference<InfoPaneFragment2> infoPaneRef;
    /**
     * Main flow dialog. showSessionError and the cellular, pay-per-view, cleanup, expired-download
     * and device-management paths store their fragment here. Several callbacks return early while
     * it is non-null and isAdded(). dismissCurrentDialog clears it, while the cellular and cast
     * button handlers dismiss it but leave the reference and rely on isAdded() turning false. It
     * can also hold null after a build, because several create methods return null while the
     * activity is finishing.
     */
    private DialogFragment dialog = null;
    /**
     * Holds the parental-control and adult-content dialogs. Each show method calls
     * dismissErrorDialog before building a new one, so at most one of them is tracked at a time.
     * The host can also clear it through the public dismissErrorDialog.
     */
    private DialogFragment errorDialog = null;
    /**
     * A progress dialog.
     */
    private ProgressDialogFragment progressDialog = null;
    /**
     * The streaming session.
     */
    StreamingSessionModel streamingSession = null;
    /**
     * Session id reported by onSetStreamingSessionId; -1 means none has arrived yet.
     * onStreamingSessionModelCreated looks the model up by this id and reports
     * STREAMING_SESSION_NOT_FOUND while it is still -1. launchVideoPlayer passes it to the player,
     * so the id callback must come before both of those.
     */
    private int streamingSessionId = -1;
    /**
     * Schedule action that the tuner-conflict button runs. showTunerConflictDialog presets it to
     * the positive action, and the radio group replaces it with the tag of the chosen button.
     * Pressing the button without touching the radios therefore runs the positive action.
     */
    private ScheduleActionItem pendingTunerAction = null;
    /**
     * Handler supplied with the latest error that got past the guard in handleSessionFlowError.
     * Try Again calls tryStreamingAgain on it and the cancel listener calls cancelStreamingOnError
     * on it. When it is null, as for channel-change, network and session-not-found errors, those
     * buttons only close the dialog or end the flow.
     */
    private StreamingErrorHandler streamingErrorHandler = null;
    /**
     * When false, the cancel listener closes the error dialog without cancelling streaming or
     * calling onFlowDismissed. onChannelChangeFailed clears it so that a failed channel change
     * leaves the current session running. onCancelStreamingClicked sets it back to true after
     * every click, so a false value covers one dismissal.
     */
    private boolean shouldCancelOnError = true;
    /**
     * Set when the cellular dialog is built and cleared by its allow and decline handlers. Both
     * cellular callbacks test it, so a second cellular notification does not stack another prompt
     * over the first one.
     */
    private boolean cellularPromptShown = false;
    /**
     * True between onActivityPaused and onActivityResumed. isStreamingActive returns false while
     * it is set, so every callback that checks it drops its dialogs and whispers while the screen
     * is in the background.
     */
    private boolean inBackground = false;

    /**
     * A callback for the dialogs.
     */
    private interface ActionCallback {
        /**
         * Button hooks for the cellular and pay-per-view prompts. The click handlers call them
         * before dismissing the dialog. The anonymous implementations in this class forward the
         * choice to a cellular policy, the cellular state model or the cast manager, and some
         * leave onNegative empty.
         */
        void onNegative();
        void onPositive();
    }


    /**
     * Constructs the delegate
     * @param context The parent activity
     */
    StreamingSessionFlowDelegate(FragmentActivity context) {
        // infoPaneRef stays null with this constructor, so showInfoPaneRefresh finds nothing to
        // refresh, and every callback that refreshes the info pane does nothing for it.
        activity = context;
    }

    /**
     * Constructs the delegate
     * @param context The parent activity
     * @param ref A reference to the infopane
     */
    StreamingSessionFlowDelegate(FragmentActivity context, InfoPaneFragment2 ref) {
        activity = context;
        // A weak reference keeps this delegate from holding the info pane fragment alive. Once the
        // fragment has been collected, showInfoPaneRefresh skips the refresh call.
        infoPaneRef = new WeakReference<InfoPaneFragment2>(ref);
    }

    // //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Abstract methods
    //
    // //////////////////////////////////////////////////////////////////////////////////////////////////////////

    public abstract void onFlowDismissed();

    // //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Utilitiy Methods
    //
    // //////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Helper method to establish if streaming is active.
     * @return Returns whether streaming is active.
     */
    private boolean isStreamingActive() {
        // Both parts matter. After onActivityPaused the activity is still alive but inBackground
        // is true, so this returns false and the callbacks that check it show nothing. A finishing
        // activity also returns false whatever the background flag says.
        return isActivityAlive() && !inBackground;
    }


    /**
     * Helper method to create the sideload NOT PERMITTED dialog. Used by in-home and out-of-home sideloading dialogs
     * @param errorMsg the message that should be displayed by the dialog.
     * @param analyticsEvent the event to track
     * @return the dialog.
     */
    private DialogFragment createSideloadNotPermittedDialog(final StreamErrorEnum error, final String errorMsg, final String analyticsEvent, final String streamingSessionResponseId) {
        // Shared by the in-home, out-of-home, station and premium sideload cases in
        // showSessionError. Only the body text and the analytics event name differ between those
        // callers; the title is always the sideload-not-permitted string.
        final String sideloadDialogTitle = activity.getString(R.string.SIDELOAD_NOT_PERMITTED_TITLE);
        // The single OK button uses the cancel listener, so closing the dialog also cancels
        // streaming through the stored handler and calls onFlowDismissed, unless
        // shouldCancelOnError was cleared. The detail line is the formatted playback id or null,
        // and -1 is passed as the error level for the sideload error message.
        return DialogFactory.showAlertWithDetails(activity, "downloadingNotPermittedDialog", sideloadDialogTitle, errorMsg, buildPlaybackIdMessage(streamingSessionResponseId), activity.getString(R.string.OK), null, createDismissClickListener(), null, analyticsEvent, StreamingErrorMessages.getSideLoadingErrorMessage(error, -1), false);
    }


    /**
     *
     * @param contentName The content name.
     */
    private void showAccountRestrictedDialog(String contentName) {
        // Passes false, so the dialog gets the plain parental-control title and an OK button. When
        // the content title is non-empty it is formatted into the body; otherwise the unrated body
        // text is used.
        showParentalRestrictionDialog(false, contentName);
    }


    /**
     * Handles the user allowing streaming over the cellular network: notifies the callback,
     * dismisses the prompt and shows a confirmation toast.
     */
    private void onAllowCellularClicked(final ActionCallback callback, DialogInterface dialog, int which) {
        // Notify the positive callback
        callback.onPositive();
        // The callback runs first so that the policy or state model records the choice before the
        // prompt closes. The dialog field is dismissed but not cleared; the isAdded() guards
        // elsewhere stop blocking once the fragment has been removed.
        if (StreamingSessionFlowDelegate.this.dialog != null) {
            StreamingSessionFlowDelegate.this.dialog.dismiss();
        }
        // Cleared here so that a later switch to cellular can prompt again.
        cellularPromptShown = false;
        // Records the permission through the static StreamingPolicy call as well as through the
        // per-flow callback above, then confirms the choice with a short toast.
        StreamingPolicy.allowStreamingOnCellularNetwork();
        ToastUtils.show(activity, activity.getString(R.string.STREAM_WHISPER_ALLOW_CELLULAR), Toast.LENGTH_SHORT);
    }


    /**
     * Helper method to create the streaming not permitted dialog
     * @param errorMsg
     * @param withTroubeShooting
     * @return
     */
    private DialogFragment createStreamingNotPermittedDialog(final StreamErrorEnum error, final String errorMsg, final String analyticsEvent, final boolean withTroubeShooting, final String streamingSessionResponseId) {
        // Every dialog built through here gets the same fixed streaming-not-permitted title.
        // Callers that need a different title, such as the per-resource session limit case, call
        // createStreamingNotPermittedAlert directly.
        final String streamingNotPermittedTitle = activity.getString(R.string.CONTENT_TITLE_STREAMING_NOT_PERMITTED);
        return createStreamingNotPermittedAlert(error, errorMsg, analyticsEvent, withTroubeShooting, streamingNotPermittedTitle, streamingSessionResponseId);
    }

    /**
     * Helper method to create the streaming not permitted alert.
     * @param error
     * @param errorMsg
     * @param analyticsEvent
     * @param withTroubeShooting
     * @param title
     * @param streamingSessionResponseId the video playback transaction id
     * @return
     */
    private DialogFragment createStreamingNotPermittedAlert(StreamErrorEnum error, String errorMsg, String analyticsEvent, boolean withTroubeShooting, String title, String streamingSessionResponseId) {
        DialogFragment s;
        // With troubleshooting, the dialog shows the playback id detail line and gains a SEE_FAQS
        // button that opens the help web page. Without it, showAlert is used, so there is a single
        // OK button and no playback id line. In both branches OK goes through the cancel listener.
        if (withTroubeShooting) {
            s = DialogFactory.showAlertWithDetails(activity, "streamingNotPermittedDialog", title, errorMsg, buildPlaybackIdMessage(streamingSessionResponseId), activity.getString(R.string.OK), activity.getString(R.string.SEE_FAQS),
                    createDismissClickListener(), (dialogInterface, i) -> onTroubleshootingHelpClicked(dialogInterface,i), analyticsEvent, StreamingErrorMessages.getStreamingErrorMessage(error, -1), false);
        } else {
            s = DialogFactory.showAlert(activity, "streamingNotPermittedDialog", title, errorMsg, activity.getString(R.string.OK), null, createDismissClickListener(), null, analyticsEvent, StreamingErrorMessages.getStreamingErrorMessage(error, -1), false);
        }
        return s;
    }

    /**
     * Helper method to handle parental control PIN challenge required case
     */
    private void handleParentalRestriction(ParentalControlRestrictionType restrictionType, ParentalControlCallback callback) {
        // Only PIN_RESTRICTED uses the callback, through the PIN challenge; the other branches
        // show informational dialogs and never call it. ACCOUNT_RESTRICTED passes true, so it gets
        // the unhide-adult title, body and button rather than the account wording. Unlisted types
        // fall to default and show nothing.
        switch (restrictionType) {
        case ACCOUNT_RESTRICTED:
            showParentalRestrictionDialog(true, null);
            break;
        case PIN_RESTRICTED:
            // A new DevicePCOverlayDialogUtil is created for each challenge. The screen type tells
            // it whether the challenge is drawn over the video player.
            new DevicePCOverlayDialogUtil().showHideAdultPinChallenge(activity.getSupportFragmentManager(), createPinChallengeCallback(callback), getUiScreen());
            break;
        case RESTRICTED_DUE_TO_DEVICE_PC_NOT_SET:
            // Used when the device parental-control setting has not been set; that dialog offers a
            // route to the parental-controls screen.
            showUnhideAdultDialog();
            break;
        case DEFAULT_RESTRICTED:
            showAdultBlockedDialog();
            break;
        default:
            break;
        }
    }

    /**
     * Helper method to show the streaming session progress dialog.
     */
    private void showProgressDialog(int messageId) {
        // The fragment is reused if one already exists, so a repeat call only changes its message
        // and shows it again under the same tag. Its only caller is onDeleteContentClicked.
        if (progressDialog == null) {
            progressDialog = ProgressDialogFragment.newInstance(0, messageId, 0, false, false);
        }

        // Not cancelable, so the deleting message stays up until dismissProgressDialog removes it,
        // for example when onStreamingSessionModelDone finishes the activity.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(messageId);
        progressDialog.show(activity.getSupportFragmentManager(), "streamingSessionProgressDialog");
    }

    /**
     * Handles the user declining cellular streaming: notifies the callback, dismisses the dialogs,
     * leaves the video player and clears the state flag.
     */
    private void onDeclineCellularClicked(final ActionCallback callback, DialogInterface dialog, int which) {
        // The callback is told first. The dialogs are closed only while the activity is alive.
        // Declining finishes the screen only when the host is the video player, so other hosts
        // stay where they are with the prompt closed.
        callback.onNegative();
        if (isActivityAlive()) {
            dismissCurrentDialog();
            dismissProgressDialog();
            if (activity instanceof VideoPlayerActivity) {
                activity.finish();
            }
        }
        // Reset even when the activity is finishing, so that the next cellular notification can
        // prompt again.
        cellularPromptShown = false;
    }

    /**
     * Helper method to create a setup error dialog
     * @param error
     */
    private DialogFragment createSetupErrorDialog(StreamErrorEnum error, String streamingSessionResponseId) {
        String errorMsg = null;
        // The positive button opens settings with the streaming-setup extra. It does not close the
        // dialog itself or end the flow. The negative button uses the cancel listener, which
        // cancels streaming through the stored handler.
        SoundClickListener listener = new SoundClickListener(activity, (dialogInterface, i) -> onStartSetupClicked(dialogInterface,i), TivoMediaPlayer.Sound.PAGE_DOWN);
        // showSessionError routes only the two listed errors here. The default branch gives the
        // UNKNOWN text for any other value.
        switch (error) {
        case ACTION_DISABLE_REASON_STREAMING_SETUP_REQUIRED:
            errorMsg = activity.getString(R.string.STREAMING_SETUP_REQUIRED_MSG);
            break;

        case TRANSCODER_NOT_SETUP_FOR_OOH_STREAMING:
            errorMsg = activity.getString(R.string.STREAMING_SETUP_OOH_DEVICE);
            break;

        default:
            errorMsg = activity.getString(R.string.UNKNOWN);
        }
        String title = activity.getString(R.string.STREAMING_SETUP_DEVICE_TITLE);
        return DialogFactory.showAlertWithDetails(activity, "setupErrorDialog", title, errorMsg, buildPlaybackIdMessage(streamingSessionResponseId), activity.getString(R.string.SETTINGS_START_SETUP),
                activity.getString(R.string.CANCEL_SETUP), listener, createDismissClickListener(), null, null, false);
    }


    /**
     * Helper method to show PIN challenge dialog.
     *
     * @param callback The callback
     * @param contentTitle The content title that caused the challenge.
     */
    private void showPinChallenge(ParentalControlCallback callback, String contentTitle) {
        // The outcome of the challenge arrives through createPinChallengeCallback, which calls
        // pinChallengeSucceeded on the given callback only when the unlock succeeds.
        new DevicePCOverlayDialogUtil().showPinChallenge(activity.getSupportFragmentManager(), createPinChallengeCallback(callback), contentTitle, getUiScreen());
    }

    /**
     * Helper method to create channel not purchased dialog
     */
    private DialogFragment createChannelUnsubscribedDialog(String streamingSessionResponseId) {
        String title = activity.getString(R.string.CONTENT_CHANNEL_UNSUBSCRIBE_DIALOG_TITLE);
        String errorMsg = activity.getString(R.string.CONTENT_CHANNEL_UNSUBSCRIBE_DIALOG_MESSAGE);
        // Used for both the linear and the VOD no-entitlement errors. OK ends the flow through the
        // cancel listener, and there is no analytics event.
        return DialogFactory.showAlertWithDetails(activity, "channelUnsubscribed", title,
                errorMsg, buildPlaybackIdMessage(streamingSessionResponseId),
                activity.getString(R.string.OK), null, createDismissClickListener(), null, null, null, false);
    }

    /**
     *
     * @param dialogInterface
     * @param i
     */
    private void onChangeQualityClicked(DialogInterface dialogInterface, int i) {
        // The current dialog is closed first so that the quality picker is not shown over the
        // stalled-stream dialog. The picker receives this delegate and the AppContext local-mode
        // flag.
        dismissCurrentDialog();
        StreamingQualityDialogFragment.newInstance(activity, this, AppContext.get().isLocalMode()).show(activity.getSupportFragmentManager(), "changeStreamingQualityDialog");
    }


    /**
     * Helper method to create sideload playback not permitted dialog. It handles several cases from sideloading content restriction.
     *
     * @param error The current error.
     * @param streamingSessionResponseId the video playback transaction id
     * @return The dialog
     */
    private DialogFragment createSideloadPlaybackErrorDialog(StreamErrorEnum error, String streamingSessionResponseId) {
        String errorTitle;
        String errorMsg;

        // Three errors get their own strings. Every other value gets the content-too-short title
        // and message; from showSessionError that means SIDELOADED_CONTENT_TOO_SHORT or
        // SIDELOADED_PLAYLIST_NOT_EXISTS.
        if (error == StreamErrorEnum.PREMIUM_DOWNLOAD_PLAYBACK_NOT_ALLOWED) {
            errorTitle = activity.getString(R.string.PLAYBACK_NOT_PERMITTED_DURING_SIDELOAD);
            errorMsg = activity.getString(R.string.PLAYBACK_NOT_PERMITTED_UNTIL_SIDELOAD_FINISH);
        } else if (error == StreamErrorEnum.PREMIUM_DOWNLOAD_PLAYBACK_NOT_ALLOWED_WAIT_FOR_DELETE) {
            errorTitle = activity.getString(R.string.PLAYBACK_NOT_PERMITTED_THIS_SHOW_TITLE);
            errorMsg = activity.getString(R.string.PLAYBACK_NOT_PERMITTED_IS_DELETE);
        } else if (error == StreamErrorEnum.SIDELOAD_PLAYER_ERROR_GENERIC) {
            errorTitle = activity.getString(R.string.SIDELOAD_PLAYER_ERROR_TITLE);
            errorMsg = activity.getString(R.string.SIDELOAD_PLAYER_ERROR_MSG);
        } else {
            errorTitle = activity.getString(R.string.SIDELOAD_NOT_PERMITTED_CONTENT_TOO_SHORT_TITLE);
            errorMsg = activity.getString(R.string.SIDELOAD_NOT_PERMITTED_CONTENT_TOO_SHORT_MSG);
        }

        // Only an OK button, wired to the cancel listener, with the playback id detail and no
        // analytics event or message.
        return DialogFactory.showAlertWithDetails(activity, "streamingNotPermittedDialog", errorTitle, errorMsg, buildPlaybackIdMessage(streamingSessionResponseId), activity.getString(R.string.OK),
                              null, createDismissClickListener(), null, null, null, false);
    }

    /**
     * Helper method to show the PayPerView Casting dialog. This prevents the casting
     * of PayPerView content to a cast device like a ChromeCast. Once the dialog is OK'd
     * the casting device is disconnected and the video is resumed on the mobile device.
     * @param payPerViewModel Takes in the payper view model
     */
    private void showPayPerViewCastDialog(final PayPerViewCastingModel payPerViewModel) {
        // The returned fragment is stored in dialog, so while it is up the isAdded() guards block
        // other guarded prompts. Choosing the neutral button does nothing beyond closing the
        // dialog.
        dialog = createCastPpvDialog(new ActionCallback() {

            @Override
            public void onNegative() {

            }

            @Override
            public void onPositive() {
                // Once the cast session disconnects, we should play ppv in mobile
                EventBus.INSTANCE.subscribe(InAppEvent.EVENT_CAST_DEVICE_DISCONNECTED, this, inAppEvent -> {
                    payPerViewModel.playPPVInMobile();
                });
                // Starts a named analytics timer for the wait between ending the cast session and
                // the disconnect.
                Analytics2.startTiming("cast_disconnecting_time");
                CastManager.getInstance(activity.getApplicationContext()).endCurrentCastSession();
            }

        });
    }

    /**
     * Helper method to create the dialog telling that pay per view content cannot be cast.
     */
    private DialogFragment createCastPpvDialog(final ActionCallback callback) {
        String title = activity.getString(R.string.STREAM_ALERT_CANNOT_CAST_PPV_TITLE);
        String msg = activity.getString(R.string.STREAM_ALERT_CANNOT_CAST_PPV_BODY);
        // The two trailing true flags are passed to DialogFactory as they are. Each button calls
        // its callback and then dismisses the dialog; positive plays the select sound and neutral
        // the page-down sound.
        return DialogFactory.showNeutralAlert(activity, "sessionFlowErrorDialog", title, msg,
                activity.getString(R.string.STREAM_ALERT_CANNOT_CAST_PPV_BUTTON_POS),
                activity.getString(R.string.STREAM_ALERT_CANNOT_CAST_PPV_BUTTON_NEU),
                new SoundClickListener(activity, (dialogInterface, i) -> onCastPpvPositiveClicked(callback, dialogInterface, i), TivoMediaPlayer.Sound.SELECT),
                new SoundClickListener(activity, (dialogInterface, i) -> onCastPpvNeutralClicked(callback, dialogInterface, i), TivoMediaPlayer.Sound.PAGE_DOWN), null, null, true, true);
    }

    /**
     * Method to open the device management web page to let the user remove devices.
     */
    private void onOpenDeviceManagementClicked(DialogInterface dialogInterface, int i) {
        // Opens the device management screen first, then closes the dialog. The flow itself is not
        // ended here.
        Intent intent = new Intent(activity, DeviceManagementActivity.class);
        activity.startActivity(intent);
        dismissCurrentDialog();
    }


    /**
     * Helper method to handle the cast ready case.
     * @param sessionDataModel The data model.
     */
    private void handleCastReady(ChromecastSessionDataModel sessionDataModel) {
        startCastSession(sessionDataModel);
    }

    /**
     * Helper method to register the device, if a registration model is available.
     */
    private void onRegisterDeviceClicked(DialogInterface dialog, int which) {
        // When no registration model is available nothing is launched, but the dialog is still
        // closed. Otherwise the model's registration URL goes to DeviceRegistrationActivity under
        // the deviceRegistrationUrl extra.
        DeviceRegistrationModel deviceRegistrationModel = AppModels.createStreamingDeviceRegistrationModel();
        if (deviceRegistrationModel != null) {
            Intent intent = new Intent(activity, DeviceRegistrationActivity.class);
            intent.putExtra("deviceRegistrationUrl", deviceRegistrationModel.getDeviceRegistrationUrl());
            activity.startActivity(intent);
        }
        dismissCurrentDialog();
    }


    /**
     * Helper method to create and show the cellular allow dialog.
     */
    private void showCellularAllowDialog(final CellularStreamingPolicy policy) {
        // If the activity is finishing nothing is built, and because cellularPromptShown is only
        // set inside createCellularAllowDialog, the flag stays false. A null policy turns the
        // policy calls into no-ops; the shared allow and decline handlers still run.
        if (isActivityAlive()) {
            dialog = createCellularAllowDialog(new ActionCallback() {

                @Override
                public void onNegative() {
                    if (policy != null) {
                        policy.doNotAllowStreamingOnCellular();
                    }
                }

                @Override
                public void onPositive() {
                    if (policy != null) {
                        policy.allowStreamingOnCellular();
                    }
                }

            });
        }
    }

    /**
     *
     * @param dialogInterface
     * @param i
     */
    private void onInfoPaneActionClicked(DialogInterface dialogInterface, int i) {
        // Closes the dialog, then asks an AbstractNavigationActivity host to scan for the DVR;
        // other hosts only lose the dialog. This is the rescan button of the live TV
        // away-from-home dialogs.
        dismissCurrentDialog();
        if (activity instanceof AbstractNavigationActivity) {
            ((AbstractNavigationActivity)activity).scanForDvr();
        }
    }

    /**
     *
     * @param status The network status
     */
    private void handleNetworkStatus(StreamNetworkStatus status) {
        // Check if activity is still alive
        if (!isActivityAlive()) {
            return;
        }

        TivoLogger.debug(LOG_TAG, " ***** PLAYBACK **** onStreamingNetworkStatusUpdate " + status);

        //
        // The return intent
        //
        Intent returnIntent = new Intent();

        // NETWORK_LOST and IN_AIRPLANE_MODE become the session errors LOST_NETWORK_CONNECTION and
        // AIRPLANE_MODE and mark the activity result. The other two listed statuses only show a
        // toast, and unlisted statuses do nothing.
        switch (status) {
        case NETWORK_CHANGED:
            String networkChangedMsg = activity.getString(R.string.STREAMING_NETWORK_CHANGED);
            ToastUtils.show(activity, networkChangedMsg, Toast.LENGTH_SHORT);
            break;

        case NETWORK_LOST:
            StreamErrorEnum networkUpdateError = StreamErrorEnum.LOST_NETWORK_CONNECTION;
            // Goes through onSessionFlowError, so the error is logged and reported and the dialog
            // appears only while streaming is active. Its handler is null, so the dialog's OK only
            // ends the flow.
            onSessionFlowError(networkUpdateError, PlaybackErrorCode.NO_ERROR_CODE_AVAILABLE, " onStreamingNetworkStatusUpdate " + status, null, null);
            // Pass the network lost in the activity result
            returnIntent.putExtra("NetworkLostOnVideoPlayer", true);
            // RESULT_OK with NetworkLostOnVideoPlayer true is set even when onSessionFlowError
            // showed nothing, so whoever started this activity for a result learns that the
            // network went away.
            activity.setResult(Activity.RESULT_OK, returnIntent);
            break;

        case IN_AIRPLANE_MODE:
            StreamErrorEnum loc_airPlaneModeError = StreamErrorEnum.AIRPLANE_MODE;
            // Same handling as a lost network, with the airplane-mode error and its own debug
            // text.
            onSessionFlowError(loc_airPlaneModeError, PlaybackErrorCode.NO_ERROR_CODE_AVAILABLE, " NetworkChanged " + status, null, null);
            returnIntent.putExtra("NetworkLostOnVideoPlayer", true);
            activity.setResult(Activity.RESULT_OK, returnIntent);
            break;

        case RESTARTING_VIDEO_NETWORK_CHANGED:
            String msg = activity.getString(R.string.STREAMING_VIDEO_RESTART_MESSAGE);
            ToastUtils.show(activity, msg, Toast.LENGTH_SHORT);
            break;

        default:
            break;
        }

    }

    /**
     * Helper method to cancel streaming on error case
     */
    private void onCancelStreamingClicked(DialogInterface dialogInterface, int i) {
        // Closes the error dialog first. With shouldCancelOnError true, the stored handler cancels
        // streaming, when there is one, and the subclass ends the flow. The flag is then set back
        // to true in both cases.
        dismissCurrentDialog();
        if (shouldCancelOnError) {
            if (streamingErrorHandler != null) {
                streamingErrorHandler.cancelStreamingOnError();
            }
            onFlowDismissed();
        }
        shouldCancelOnError = true;
    }

    /**
     * Helper method to launch the video player screen
     */
    private void launchVideoPlayer() {
        // Check if activity is still alive
        if (!isActivityAlive()) {
            // When finishing, no player is started, but the info pane is still refreshed.
            showInfoPaneRefresh();
            return;
        }
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        // Extra launch flags come from VideoPlayerActivity and are added only when it asks for
        // them for this host.
        if (VideoPlayerActivity.shouldAddLaunchFlags(activity)) {
            intent.addFlags(VideoPlayerActivity.getLaunchFlags());
        }
        intent.putExtra(VideoPlayerActivity.EXTRA_STREAMING_SESSION_ID, streamingSessionId);
        // Request code 1000. The player receives only the session id, because
        // onStreamingSessionCreated has already dropped this delegate's model reference.
        activity.startActivityForResult(intent, 1000);
        showInfoPaneRefresh();
    }

    /**
     * Helper method to handle the cleanup case. Allow or disallow streaming.
     *
     * @param isStreamingAllowed whether streaming is allowed or not.
     */
    private void onCleanupActionClicked(boolean isStreamingAllowed, ExecutableAction executableAction, DialogInterface dialogInterface, int i) {
        // The action runs only for the positive choice. Either choice ends the flow through
        // onFlowDismissed after the dialog is closed.
        dismissCurrentDialog();
        if (isStreamingAllowed) {
            executableAction.execute();
        }
        onFlowDismissed();
    }

    /**
     * Helper to show restart streaming toast.
     * @param msg
     */
    private void showRestartToast(String msg) {
        // Posted from onStreamingSessionRestartRequired, so the activity may have begun finishing
        // by the time it runs.
        if (isActivityAlive()){
            ToastUtils.show(activity, msg, Toast.LENGTH_SHORT);
        }
    }

    /**
     *
     * @param dialogInterface
     * @param i
     */
    private void onTroubleshootingClicked(DialogInterface dialogInterface, int i) {
        // Opens the help web page titled with the troubleshooting string; the URL comes from
        // ResourceUrlUtil's APP_HOW_TO_URL entry. The dialog is left open.
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("webViewTitle", activity.getString(R.string.STREAMING_SETUP_HELP_TROUBLESHOOTING));
        intent.putExtra("webViewUrl", ResourceUrlUtil
                .getUrl(activity,
                        ResourceUrlUtil.ResourceFlagName.APP_HOW_TO_URL));
        activity.startActivity(intent);
    }

    /**
     * Helper method to show a tuner conflict dialog.
     * @param tunerConflictModel The tunerConflictModel passed in.
     */
    private void showTunerConflict(TunerConflictModel tunerConflictModel) {
        showTunerConflictDialog(tunerConflictModel);
    }

    /**
     *
     * @param callback The callback
     */
    private void onCastPpvPositiveClicked(final ActionCallback callback, DialogInterface dialogInterface, int i) {
        // Postive callback call
        callback.onPositive();
        // Same order as the cellular handler: callback first, then the dialog is dismissed without
        // clearing the field.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     *
     * @param dialogInterface
     * @param i
     */
    private void onParentalUnhideDismissed(DialogInterface dialogInterface, int i) {
        dismissCurrentDialog();
    }


    /**
     *
     * @param callback The callback
     */
    private void onCastPpvNeutralClicked(final ActionCallback callback, DialogInterface dialogInterface, int i) {
        // Negative callback call
        callback.onNegative();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     *
     * @param cleanupDialog
     * @param dialogInterface
     * @param i
     */
    private void onKeepContentClicked(CleanupDialogRequest cleanupDialog, DialogInterface dialogInterface, int i) {
        // The cleanup request is told to keep the content before anything closes. Then, while the
        // activity is alive, both the flow dialog and the progress dialog go and the activity
        // finishes.
        cleanupDialog.keepContent();
        // Check if the activity is still alive
        if (isActivityAlive()) {
            dismissCurrentDialog();
            dismissProgressDialog();
            activity.finish();
        }
    }

    /**
     * Method to start streaming setup from the streaming error dialog.
     */
    private void onStreamingSetupClicked(DialogInterface dialogInterface, int i) {
        // Closes the dialog, opens streaming setup, and ends the flow so the subclass can tidy up.
        dismissCurrentDialog();
        Intent intent = new Intent(activity, StreamingSetupActivity.class);
        activity.startActivity(intent);
        onFlowDismissed();
    }


    /**
     *
     * @param cleanupDialog
     * @param dialogInterface
     * @param i
     */
    private void onDeleteContentClicked(CleanupDialogRequest cleanupDialog, DialogInterface dialogInterface, int i) {
        // Deletion is requested first. For downloaded content, the activity result then asks the
        // caller to go to MyShowsOnDevice.
        cleanupDialog.deleteContent();
        if (cleanupDialog.isDownloadedContent()) {
            Intent result = new Intent();
            result.putExtra("GoTo", "MyShowsOnDevice");
            activity.setResult(Activity.RESULT_OK, result);
        }
        dismissCurrentDialog();
        // A finishing activity gets no progress dialog. Otherwise a non-cancelable deleting
        // message stays up until dismissProgressDialog runs.
        if (activity.isFinishing()) {
            return;
        }
        showProgressDialog(R.string.SCHEDULE_DELETING_PROGRESS);
    }


    /**
     * Helper method to create the cellular allow dialog.
     *
     */
    private DialogFragment createCellularAllowDialog(final ActionCallback callback) {
        String title, msg;
        // Set before the dialog exists, so both cellular callbacks treat the prompt as shown from
        // this point on.
        cellularPromptShown = true;
        String appName = activity.getString(R.string.app_name);
        // Standalone device mode uses the IPTV wording. Both variants format the app name into the
        // body.
        if (AndroidDeviceUtils.getDeviceMode() == AndroidDeviceUtils.DeviceMode.STANDALONE_MODE) {
            title = activity.getString(R.string.STREAM_IPTV_ALERT_ALLOW_CELLULAR_TITLE);
            msg = activity.getString(R.string.STREAM_IPTV_ALERT_ALLOW_CELLULAR_BODY, appName);
        } else {
            title = activity.getString(R.string.STREAM_ALERT_ALLOW_CELLULAR_TITLE);
            msg = activity.getString(R.string.STREAM_ALERT_ALLOW_CELLULAR_BODY, appName);
        }

        // Logged for analytics as a network change to cellular. Allow plays the select sound and
        // decline the page-down sound.
        return DialogFactory.showAlert(activity, "sessionFlowErrorDialog", title,msg,
                activity.getString(R.string.STREAM_ALERT_ALLOW_CELLULAR_BUTTON_POS),
                activity.getString(R.string.STREAM_ALERT_ALLOW_CELLULAR_BUTTON_NEG),
                new SoundClickListener(activity, (dialogInterface, i) -> onAllowCellularClicked(callback, dialogInterface, i), TivoMediaPlayer.Sound.SELECT),
                new SoundClickListener(activity, (dialogInterface, i) -> onDeclineCellularClicked(callback, dialogInterface,i), TivoMediaPlayer.Sound.PAGE_DOWN), "Network changed to cellular", null, false);
    }

    /**
     *
     * @param dialogInterface
     * @param i
     */
    private void onTryAgainClicked(DialogInterface dialogInterface, int i) {
        // Closes the dialog and asks the stored handler to retry. With a null handler only the
        // dialog closes and the flow stays open.
        dismissCurrentDialog();
        if (streamingErrorHandler != null) {
            streamingErrorHandler.tryStreamingAgain();
        }
    }

    // //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Click Listeners
    //
    // //////////////////////////////////////////////////////////////////////////////////////////////////////////
    private DialogInterface.OnClickListener createChangeQualityListener() {
        return (dialogInterface, i) -> onChangeQualityClicked(dialogInterface,i);
    }

    /**
     *
     * @param dialogInterface
     * @param i
     */
    private void onDismissClicked(DialogInterface dialogInterface, int i) {
        dismissCurrentDialog();
    }

    /**
     * Helper method to create the dialog that handles device count exceeded case
     * @param title The message for the notification
     * @param msg The message for the notification
     * @param positive the text of the manage button
     * @param negative the text of the ok button
     * @return A dialog that allows the user to manage their devices.
     */
    private DialogFragment createDeviceManagementDialog(String title, String msg, String positive, String negative, String streamingSessionResponseId) {
        // Manage opens device management; the other button ends the flow through the cancel
        // listener. The fragment is stored in dialog here, and callers store the same return value
        // again.
        SoundClickListener listener = new SoundClickListener(activity, (dialogInterface, i) -> onOpenDeviceManagementClicked(dialogInterface,i), TivoMediaPlayer.Sound.PAGE_DOWN);
        dialog = DialogFactory.showAlertWithDetails(activity, "deviceManagementDialog", title, msg, streamingSessionResponseId, positive, negative, listener, createDismissClickListener(), null, "", false);
        return dialog;
    }

    /**
     *
     * @param positiveOption
     * @param negativeOption
     * @param conflictRadioGroup
     * @param checkedId
     */
    private void onTunerChoiceChanged(RadioButton positiveOption, RadioButton negativeOption, RadioGroup conflictRadioGroup, int checkedId) {
        // The tags set in showTunerConflictDialog carry each button's ScheduleActionItem. Any
        // other checked id leaves the pending action unchanged.
        if (checkedId == R.id.positiveOption) {
            pendingTunerAction = (ScheduleActionItem)positiveOption.getTag();
        } else if (checkedId == R.id.negativeOption) {
            pendingTunerAction = (ScheduleActionItem)negativeOption.getTag();
        }
    }

    /**
     * Helper method to create the RegisterListener
     * @return the Click Listener
     */
    private SoundClickListener createRegisterClickListener() {
        return new SoundClickListener(activity, (dialogInterface, i) -> onRegisterDeviceClicked(dialogInterface,i), TivoMediaPlayer.Sound.SELECT);
    }

    // //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // This section creates dialogs depending on the error case.
    //
    // //////////////////////////////////////////////////////////////////////////////////////////////////////////
    private void showSessionError(StreamErrorEnum error, String streamingSessionResponseId, String errorMessage, String errorDebugMessage) {
        // Runs on the UI thread, posted by handleSessionFlowError. Nearly every case replaces
        // dialog with a new fragment, which can be null when the activity is finishing.
        // SIDELOAD_EXPIRED leaves the field untouched, and unlisted values fall to a generic
        // cannot-stream dialog.
        switch (error) {

        case ACTION_DISABLE_REASON_STREAMING_SETUP_REQUIRED:
        case TRANSCODER_NOT_SETUP_FOR_OOH_STREAMING:
            // Both setup errors share one dialog whose message is chosen inside
            // createSetupErrorDialog.
            dialog = createSetupErrorDialog(error, streamingSessionResponseId);
            break;

        // Errors related to sideload copyright permissions
        case SIDELOAD_DRM_ERROR:
        case TRANSCODER_PREMIUM_DOWNLOAD_IH_NOT_ALLOWED:
        case TRANSCODER_PREMIUM_DOWNLOAD_OOH_NOT_ALLOWED:
            dialog = createCopyrightDialog(false, streamingSessionResponseId, errorMessage, errorDebugMessage);
            break;

            // Errors related to streaming session creation
        case STREAMING_DRM_ERROR:
        case TRANSCODER_PREMIUM_STREAMING_IH_NOT_ALLOWED:
        case TRANSCODER_PREMIUM_STREAMING_OOH_NOT_ALLOWED:
            dialog = createCopyrightDialog(true, streamingSessionResponseId, errorMessage, errorDebugMessage);
            break;

        // Sideload based on the DVR settings
        case SIDELOAD_NOT_PERMITTED_BY_DVR_LOCAL_MODE_AND_IN_HOME_STREAMING_FLAG_IS_OFF:
        case TRANSCODER_DOWNLOAD_IH_NOT_ALLOWED:
            // The string literal is the analytics event name logged with this dialog; the other
            // sideload cases pass their own names.
            dialog = createSideloadNotPermittedDialog(error, activity.getString(R.string.SIDELOAD_NOT_PERMITTED_IN_HOME), "Downloading_not_permitted_by_dvr_for_in_home", streamingSessionResponseId);
            break;

        case SIDELOAD_NOT_PERMITTED_BY_DVR_AWAY_MODE_AND_OUT_OF_HOME_STREAMING_FLAG_IS_OFF:
        case TRANSCODER_DOWNLOAD_OOH_NOT_ALLOWED:
            dialog = createSideloadNotPermittedDialog(error, activity.getString(R.string.SIDELOAD_NOT_PERMITTED_OUT_OF_HOME), "Downloading_not_permitted_by_dvr_for_out_of_home", streamingSessionResponseId);
            break;

        // Sideload based on the content settings
        case SIDELOAD_NOT_PERMITTED_BY_CONTENT_LOCAL_MODE_AND_IN_HOME_SIDE_LOADING_FLAG_IS_OFF:
        case TRANSCODER_DOWNLOADING_NOT_PERMITTED_BY_STATION_IH:
            dialog = createSideloadNotPermittedDialog(error, activity.getString(R.string.SIDELOAD_NOT_PERMITTED_BY_STATION_IN_HOME), "Downloading_not_permitted_by_content_for_in_home", streamingSessionResponseId);
            break;

        case SIDELOAD_NOT_PERMITTED_BY_CONTENT_AWAY_MODE_AND_OUT_OF_HOME_SIDE_LOADING_FLAG_IS_OFF:
        case TRANSCODER_DOWNLOADING_NOT_PERMITTED_BY_STATION_OOH:
            dialog = createSideloadNotPermittedDialog(error, activity.getString(R.string.SIDELOAD_NOT_PERMITTED_BY_STATION_OUT_OF_HOME), "Downloading_not_permitted_by_content_for_out_of_home", streamingSessionResponseId);
            break;

        // Sideload not permitted if the premium sideloading for content is off
        case SIDELOAD_NOT_PERMITTED_BY_CONTENT_PREMIUM_SIDE_LOADING_FLAG_IS_OFF:
            dialog = createSideloadNotPermittedDialog(error, activity.getString(R.string.SIDELOAD_NOT_PERMITTED_BY_CONTENT_PREMIUM), "Downloading_not_permitted_by_content_for_premium", streamingSessionResponseId);
            break;

        // Streaming flag based on the DVR settings
        case STREAMING_NOT_PERMITTED_BY_DVR_AWAY_MODE_AND_OUT_OF_HOME_STREAMING_FLAG_IS_OFF:
        case TRANSCODER_STREAMING_OOH_NOT_ALLOWED:
            // false leaves out the troubleshooting button, so these DVR and station cases show
            // only OK.
            dialog = createStreamingNotPermittedDialog(error, activity.getString(R.string.STREAMING_NOT_PERMITTED_BY_DVR_OUT_OF_HOME), "Streaming_not_permitted_by_dvr_for_out_of_home", false, streamingSessionResponseId);
            break;

        case STREAMING_NOT_PERMITTED_BY_DVR_LOCAL_MODE_AND_IN_HOME_STREAMING_FLAG_IS_OFF:
        case TRANSCODER_STREAMING_IH_NOT_ALLOWED:
            dialog = createStreamingNotPermittedDialog(error, activity.getString(R.string.STREAMING_NOT_PERMITTED_BY_DVR_IN_HOME), "Streaming_not_permitted_by_dvr_for_in_home", false, streamingSessionResponseId);
            break;

        // Streaming flag based on the content settings
        case STREAMING_NOT_PERMITTED_BY_CONTENT_AWAY_MODE_AND_OUT_OF_HOME_STREAMING_FLAG_IS_OFF:
        case TRANSCODER_STREAMING_NOT_PERMITTED_BY_STATION_OOH:
            dialog = createStreamingNotPermittedDialog(error, activity.getString(R.string.STREAMING_NOT_PERMITTED_BY_STATION_OUT_OF_HOME), "Streaming_not_permitted_by_content_for_out_of_home", false, streamingSessionResponseId);
            break;

        case STREAMING_NOT_PERMITTED_BY_CONTENT_LOCAL_MODE_AND_IN_HOME_STREAMING_FLAG_IS_OFF:
        case TRANSCODER_STREAMING_NOT_PERMITTED_BY_STATION_IH:
            dialog = createStreamingNotPermittedDialog(error, activity.getString(R.string.STREAMING_NOT_PERMITTED_BY_STATION_IN_HOME), "Streaming_not_permitted_by_content_for_in_home", false, streamingSessionResponseId);
            break;

        case STREAMING_NOT_PERMITTED_BY_DEVICE_TYPE:
        case IP_LINEAR_NOT_AUTHENTICATED:
            // These two errors, and the connection-type case below, pass true to add the
            // troubleshooting button.
            dialog = createStreamingNotPermittedDialog(error, activity.getString(R.string.STREAM_ERROR_NOT_PERMITTED_DEVICE_BODY), "Streaming_not_permitted_by_device_type", true, streamingSessionResponseId);
            break;

        case STREAMING_NOT_PERMITTED_BY_CONNECTION_TYPE:
            dialog = createStreamingNotPermittedDialog(error, activity.getString(R.string.STREAMING_NOT_PERMITTED_BY_CONNECTION_TYPE), "Streaming_not_permitted_by_connection_type", true, streamingSessionResponseId);
            break;

        case TRANSCODER_IS_NOT_COMPATIBLE_WITH_SELECTED_DVR:
            dialog = createStreamingNotPermittedDialog(error, activity.getString(R.string.STREAMING_NOT_PERMITTED_BY_NOT_COMPATIBLE_TO_SELECTED_DVR), activity.getString(R.string.CONTENT_TITLE_STREAMING_NOT_PERMITTED), false, streamingSessionResponseId);
            break;

        case BOX_NOT_SUPPORTED_IN_OOH:
            dialog = createStreamingNotPermittedDialog(error, activity.getString(R.string.STREAMING_NOT_PERMITTED_BY_BOX_NOT_SUPPORTED_IN_AND_OOH), activity.getString(R.string.CONTENT_TITLE_STREAMING_NOT_PERMITTED), false, streamingSessionResponseId);
            break;

        case UNAUTHORISED:
            dialog = createStreamingNotPermittedDialog(error, activity.getString(R.string.STREAMING_NOT_PERMITTED_UNAUTHORISED), activity.getString(R.string.CONTENT_TITLE_STREAMING_NOT_PERMITTED), false, streamingSessionResponseId);
            break;

        case STREAMING_MAX_SESSIONS:
            dialog = createStreamingNotPermittedDialog(error, activity.getString(R.string.STREAMING_NOT_PERMITTED_MAX_LIMIT_REACHED_TITLE), activity.getString(R.string.STREAMING_NOT_PERMITTED_MAX_LIMIT_REACHED_MSG), false, streamingSessionResponseId);
            break;

        case STREAMING_COPYRIGHT_PERMISSIONS_ERROR:
            dialog = createErrorDialog(activity.getString(R.string.CONTENT_TITLE_STREAMING_NOT_PERMITTED), activity.getString(R.string.CONTENT_STREAMING_COPYRIGHT_PERMISSIONS_ERROR_MSG), activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;

        case STREAMING_ROOTED_DEVICE: {
            String title = activity.getString(R.string.STREAMING_NOT_PERMITTED_UNSECURED_DEVICE_DETECTED_TITLE);
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_UNSECURED_DEVICE_DETECTED_MSG, activity.getString(R.string.ANDROID));
            dialog = createErrorDialog(title, msg, activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case STREAMING_NOT_REGISTERED: {
            String title = activity.getString(R.string.STREAMING_NOT_PERMITTED_DEVICE_REGISTRATION_REQUIRED_TITLE);
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_DEVICE_REGISTRATION_REQUIRED_MSG);
            String positive = activity.getString(R.string.STREAMING_SETUP_REGISTER_NOW);
            String negative = activity.getString(R.string.CANCEL);
            // Register Now starts device registration through createRegisterClickListener; Cancel
            // ends the flow.
            dialog = DialogFactory.showAlertWithDetails(activity, "sessionFlowErrorDialog", title, msg, buildPlaybackIdMessage(streamingSessionResponseId), positive, negative, createRegisterClickListener(), createDismissClickListener(), errorDebugMessage, errorMessage,false);
            break;
        }
        case STREAMING_SESSION_ENDED: {
            String title = activity.getString(R.string.STREAMING_NOT_PERMITTED_SESSION_EXPIRED_TITLE);
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_SESSION_EXPIRED_MSG);
            String positive = activity.getString(R.string.SIGN_IN);
            String negative = activity.getString(R.string.CANCEL);
            dialog = DialogFactory.showAlertWithDetails(activity, "sessionFlowErrorDialog", title, msg, buildPlaybackIdMessage(streamingSessionResponseId), positive, negative, null, createDismissClickListener(), errorDebugMessage, errorMessage,false);
            break;
        }
        case STREAMING_NOT_SUPPORTED_FOR_THIS_FORMAT: {
            String title = activity.getString(R.string.STREAMING_NOT_PERMITTED_STREAMING_NOT_SUPPORTED_TITLE);
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_STREAMING_NOT_SUPPORTED_MSG);
            String positive = activity.getString(R.string.OK);
            dialog = createErrorDialog(title, msg, positive, errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case STREAMING_NOT_AVAILABLE_ON_THIS_DEVICE:
        case NO_TRANSCODER_AVAILABLE: {
            String title = activity.getString(R.string.STREAMING_NOT_PERMITTED_PROBLEM_TITLE);
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_ON_THIS_DEVICE);
            String positive = activity.getString(R.string.OK);
            dialog = createErrorDialog(title, msg, positive, errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case STREAMING_RTT_SESSION_FAILED: {
            String title = activity.getString(R.string.STREAMING_NOT_PERMITTED_PROBLEM_TITLE);
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_RTT_FAILURE_MSG);
            String positive = activity.getString(R.string.OK);
            dialog = createErrorDialog(title, msg, positive, errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case STREAMING_NOT_SUPPORTED_BY_DVR: {
            String title = activity.getString(R.string.STREAMING_NOT_PERMITTED_STREAMING_NOT_SUPPORTED_TITLE);
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_SUPPORTED_BY_DVR);
            String positive = activity.getString(R.string.OK);
            dialog = createErrorDialog(title, msg, positive, errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case STREAMING_SESSION_TIMEOUT: {
            String title = activity.getString(R.string.STREAMING_NOT_PERMITTED_PROBLEM_TITLE);
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_SESSION_TIMEOUT);
            String positive = activity.getString(R.string.OK);
            dialog = createErrorDialog(title, msg, positive, errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case STREAMING_PROBLEM_AWAY_MODE_CANT_CONNECT_TO_TRANSCODER: {
            String title = activity.getString(R.string.STREAMING_NOT_PERMITTED_PROBLEM_TITLE);
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_CANT_CONNECT_TO_TRANSCODER_OUT_OF_HOME);
            String positive = activity.getString(R.string.OK);
            dialog = createErrorDialog(title, msg, positive, errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case STREAMING_PROBLEM_CANT_CONNECT_TO_DVR: {
            String title = activity.getString(R.string.STREAMING_NOT_PERMITTED_PROBLEM_TITLE);
            String msg;
            // The standalone disconnected text is used only when a current device exists and its
            // message type is NON_TIVO. Otherwise the general cannot-connect-to-DVR text appears.
            if (AppContext.hasCurrentDevice() && AppContext.get().getUiMessageType() == UiMessageType.NON_TIVO) {
                msg = activity.getString(R.string.STANDALONE_MODE_DISCONNECTED_ERROR);
            } else {
                msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_CANT_CONNECT_TO_DVR);
            }
            String positive = activity.getString(R.string.OK);
            dialog = createErrorDialog(title, msg, positive, errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case STREAMING_PROBLEM_STREAM_NEEDS_TO_BUFFER: {
            String title = activity.getString(R.string.STREAMING_NOT_PERMITTED_PROBLEM_TITLE);
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_STREAM_NEEDS_TO_BUFFER);
            String positive = activity.getString(R.string.OK);
            dialog = createErrorDialog(title, msg, positive, errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case STREAMING_PROBLEM_ISP_PROVIDER_BLOCKS_STREAMING: {
            String title = activity.getString(R.string.STREAMING_NOT_PERMITTED_PROBLEM_TITLE);
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_ISP_PROVIDER_BLOCKS_STREAMING);
            String positive = activity.getString(R.string.OK);
            dialog = createErrorDialog(title, msg, positive, errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case STREAMING_PROBLEM_UNKNOWN_REASON: {
            String title = activity.getString(R.string.STREAMING_NOT_PERMITTED_PROBLEM_TITLE);
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_UNKNOWN_REASON);
            String positive = activity.getString(R.string.OK);
            dialog = createErrorDialog(title, msg, positive, errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case STREAMING_SETUP_REQUIRED: {
            String title = activity.getString(R.string.STREAMING_NOT_PERMITTED_STREAMING_DEVICE_TITLE);
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_STREAMING_DEVICE_MSG);
            String positive = activity.getString(R.string.SETTINGS_START_SETUP);
            String negative = activity.getString(R.string.CANCEL_SETUP);
            // Start Setup opens streaming setup and ends the flow; Cancel uses the cancel
            // listener.
            dialog = DialogFactory.showAlertWithDetails(activity, "sessionFlowErrorDialog", title, msg, buildPlaybackIdMessage(streamingSessionResponseId), positive, negative, createSetupClickListener(), createDismissClickListener(), errorDebugMessage, errorMessage, false);
            break;
        }
        case STREAMING_CANT_STREAM_TO_DEVICE: {
            String title = activity.getString(R.string.STREAMING_NOT_PERMITTED_CANT_STREAM_TO_DEVICE_TITLE);
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_MAX_NUM_DEVICES);
            String positive = activity.getString(R.string.OK);
            dialog = createErrorDialog(title, msg, positive, errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case STREAMING_NOT_PERMITTED_HDMI: {
            String title = activity.getString(R.string.CONTENT_TITLE_STREAMING_NOT_PERMITTED);
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_ON_HDMI);
            String positive = activity.getString(R.string.OK);
            dialog = createErrorDialog(title, msg, positive, errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case STREAMING_NOT_PERMITTED_BY_COPYRIGHT: {
            String title = activity.getString(R.string.CONTENT_TITLE_STREAMING_NOT_PERMITTED);
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_BY_COPYRIGHT);
            String positive = activity.getString(R.string.OK);
            dialog = createErrorDialog(title, msg, positive, errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case STREAMING_NOT_PERMITTED_BY_COPYRIGHT_AWAY_MODE: {
            String title = activity.getString(R.string.CONTENT_TITLE_STREAMING_NOT_PERMITTED);
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_BY_COPYRIGHT_AWAY_MODE);
            String positive = activity.getString(R.string.OK);
            dialog = createErrorDialog(title, msg, positive, errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case STREAMING_NOT_PERMITTED_BY_FORMAT_COPYRIGHT_POLICY: {
            String title = activity.getString(R.string.CONTENT_TITLE_STREAMING_NOT_PERMITTED);
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_BY_FORMAT_COPYRIGHT_POLICY);
            String positive = activity.getString(R.string.OK);
            dialog = createErrorDialog(title, msg, positive, errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case STREAMING_VIDEO_HAS_STALLED: {
            String title = activity.getString(R.string.STREAMING_NOT_PERMITTED_VIDEO_HAS_STALLED_TITLE);
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_VIDEO_HAS_STALLED_MSG);
            String negative = activity.getString(R.string.STREAMING_STOP_WATCHING_THIS_SHOW);
            String positive = activity.getString(R.string.DOWNLOAD_NOW);
            String neutral = activity.getString(R.string.TRY_AGAIN);
            dialog = DialogFactory.showThreeButtonAlertWithDetails(activity, "sessionFlowErrorDialog", title, msg, buildPlaybackIdMessage(streamingSessionResponseId), positive, negative, neutral, null, createDismissClickListener(), null, errorDebugMessage, errorMessage);
            break;
        }
        case STREAMING_WAIT_FOR_DOWNLOAD: {
            String title = activity.getString(R.string.STREAMING_PLEASE_WAIT_FOR_DOWNLOAD);
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_WAIT_FOR_DOWNLOAD);
            String positive = activity.getString(R.string.OK);
            dialog = createErrorDialog(title, msg, positive, errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case STREAMING_CONTINUE_STREAMING: {
            String title = activity.getString(R.string.STREAMING_CONTINUE_TITLE);
            String msg = activity.getString(R.string.STREAMING_CONTINUE_MSG);
            String positive = activity.getString(R.string.OK);
            dialog = createErrorDialog(title, msg, positive, errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case STREAMING_CURRENTLY_OFFLINE: {
            String title = activity.getString(R.string.OFFLINE_DIALOG_TITLE);
            String msg = activity.getString(R.string.STREAMING_OFFLINE_MSG);
            String positive = activity.getString(R.string.CONNECT_NOW);
            String negative = activity.getString(R.string.OK);
            dialog = DialogFactory.showAlertWithDetails(activity, "sessionFlowErrorDialog", title, msg, buildPlaybackIdMessage(streamingSessionResponseId), positive, negative, null, null, errorDebugMessage, errorMessage, false);
            break;
        }
        case STREAMING_STREAM_OR_DOWNLOAD_CAPACITY_REACHED: {
            String title = activity.getString(R.string.STREAMING_OR_DOWNLOAD_CAPACITY_REACHED_TITLE);
            String msg = activity.getString(R.string.STREAMING_OR_DOWNLOAD_CAPACITY_REACHED_MSG);
            String positive = activity.getString(R.string.OK);
            dialog = createErrorDialog(title, msg, positive, errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case HW_CODEC_NOT_SUPPORTED: {
            String title = activity.getString(R.string.STREAMING_SETUP_FAILED_HW_CODEC_NOT_SUPPORTED_TITLE);
            String msg = activity.getString(R.string.STREAMING_SETUP_FAILED_HW_CODEC_NOT_SUPPORTED_MSG);
            String positive = activity.getString(R.string.OK);
            dialog = createErrorDialog(title, msg, positive, errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case STREAMING_SESSION_NOT_FOUND:
        case STREAMING_ERROR_UNKNOWN_URL_EXTENSION: {
            String title = activity.getString(R.string.STREAMING_NOT_PERMITTED_PROBLEM_TITLE);
            String msg = activity.getString(R.string.PROBLEM_STREAMING_TRY_AGAIN);
            String positive = activity.getString(R.string.TRY_AGAIN);
            // OK ends the flow, and Try Again asks the stored handler to retry.
            dialog = DialogFactory.showAlertWithDetails(activity, "sessionFlowErrorDialog", title, msg, buildPlaybackIdMessage(streamingSessionResponseId), activity.getString(R.string.OK), positive, createDismissClickListener(), createTryAgainClickListener(), errorDebugMessage, errorMessage, false);
            break;
        }
        case DRM_VIDEO_EXTERNAL_OUTPUT_FORBIDDEN:
            dialog = createErrorDialog(activity.getString(R.string.CANNOT_STREAM_TITLE), activity.getString(R.string.CANNOT_STREAM_VIA_EXTERNAL_DEVICE), activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        case SESSION_RECORDING_TOO_LONG: {
            String title = activity.getString(R.string.STREAMING_NOT_PERMITTED_RECORDING_TOO_LONG_TITLE);
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_RECORDING_TOO_LONG_MSG);
            String positive = activity.getString(R.string.OK);
            dialog = createErrorDialog(title, msg, positive, errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case SESSION_RECORDING_NOT_FOUND: {
            String title = activity.getString(R.string.STREAMING_NOT_PERMITTED_RECORDING_NOT_FOUND_TITLE);
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_RECORDING_NOT_FOUND_MSG);
            String positive = activity.getString(R.string.OK);
            dialog = createErrorDialog(title, msg, positive, errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case SESSION_CONTENT_PROTECTED: {
            String title = activity.getString(R.string.CONTENT_TITLE_STREAMING_NOT_PERMITTED);
            String message = activity.getString(R.string.STREAMING_NOT_PERMITTED_BY_NETWORK_TYPE);
            // SEE_FAQS opens the troubleshooting web page without closing the dialog; OK ends the
            // flow.
            dialog = DialogFactory.showAlertWithDetails(activity, "sessionFlowErrorDialog", title, message, buildPlaybackIdMessage(streamingSessionResponseId), activity.getString(R.string.OK), activity.getString(R.string.SEE_FAQS), createDismissClickListener(), createTroubleshootingClickListener(), errorDebugMessage, errorMessage,false);
            break;
        }
        case SIDELOADED_CONTENT_TOO_SHORT:
        case SIDELOADED_PLAYLIST_NOT_EXISTS: {
            dialog = createSideloadPlaybackErrorDialog(error, streamingSessionResponseId);
            break;
        }
        case PREMIUM_DOWNLOAD_PLAYBACK_NOT_ALLOWED:
        case SIDELOAD_PLAYER_ERROR_GENERIC:
        case PREMIUM_DOWNLOAD_PLAYBACK_NOT_ALLOWED_WAIT_FOR_DELETE:
            dialog = createSideloadPlaybackErrorDialog(error, streamingSessionResponseId);
            break;
        // The dialog field keeps whatever it held before this error.
        case SIDELOAD_EXPIRED:
            // No UI is shown.
            break;
        case SIDELOAD_CONTENT_DEVICE_LOCK_CHECK_ERROR: {
            String title = activity.getString(R.string.SIDELOAD_NOT_PERMITTED_VALID_FOR_THIS_DEVICE_TITLE);
            String message = activity.getString(R.string.SIDELOAD_NOT_PERMITTED_VALID_FOR_THIS_DEVICE_MSG);
            String positive = activity.getString(R.string.OK);
            dialog = createErrorDialog(title, message, positive, errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }

        case NO_IP_ADDRESS_RECEIVED: {
            String title = activity.getString(R.string.STREAMING_NOT_PERMITTED_FOR_IP_ADDRESS_TITLE);
            String message = activity.getString(R.string.STREAMING_NOT_PERMITTED_FOR_IP_ADDRESS_MSG);
            String positive = activity.getString(R.string.OK);
            dialog = createErrorDialog(title, message, positive, errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case TRANSCODER_STATION_STREAMING_NOT_AUTHORISED_OOH: {
            String title = activity.getString(R.string.CONTENT_TITLE_STREAMING_NOT_PERMITTED);
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_BLOCKED_FOR_STATION_WHILE_OOH);
            dialog = createErrorDialog(title, msg, activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case TRANSCODER_STATION_STREAMING_NOT_AUTHORISED_IH: {
            String title = activity.getString(R.string.CONTENT_TITLE_STREAMING_NOT_PERMITTED);
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_BLOCKED_FOR_STATION_WHILE_IN);
            dialog = createErrorDialog(title, msg, activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case TRANSCODER_CONTENT_STREAMING_NOT_AUTHORISED_OOH: {
            String title = activity.getString(R.string.CONTENT_TITLE_STREAMING_NOT_PERMITTED);
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_BLOCKED_FOR_CONTENT_OOH);
            dialog = createErrorDialog(title, msg, activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case TRANSCODER_CONTENT_STREAMING_NOT_AUTHORISED_IH: {
            String title = activity.getString(R.string.CONTENT_TITLE_STREAMING_NOT_PERMITTED);
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_BLOCKED_FOR_CONTENT_IN);
            dialog = createErrorDialog(title, msg, activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }

        case TRANSCODER_STATION_DOWNLOADING_NOT_AUTHORISED_OOH: {
            String title = activity.getString(R.string.CONTENT_TITLE_STREAMING_NOT_PERMITTED);
            String msg = activity.getString(R.string.SIDELOAD_NOT_PERMITTED_FOR_STATION_OOH);
            dialog = createErrorDialog(title, msg, activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case TRANSCODER_STATION_DOWNLOADING_NOT_AUTHORISED_IH: {
            String title = activity.getString(R.string.CONTENT_TITLE_STREAMING_NOT_PERMITTED);
            String msg = activity.getString(R.string.SIDELOAD_NOT_PERMITTED_FOR_STATION_IN);
            dialog = createErrorDialog(title, msg, activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case TRANSCODER_CONTENT_DOWNLOADING_NOT_AUTHORISED_OOH: {
            String title = activity.getString(R.string.CONTENT_TITLE_STREAMING_NOT_PERMITTED);
            String msg = activity.getString(R.string.SIDELOAD_NOT_PERMITTED_FOR_CONTENT_WHILE_OOH);
            dialog = createErrorDialog(title, msg, activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case TRANSCODER_CONTENT_DOWNLOADING_NOT_AUTHORISED_IH: {
            String title = activity.getString(R.string.CONTENT_TITLE_STREAMING_NOT_PERMITTED);
            String msg = activity.getString(R.string.SIDELOAD_NOT_PERMITTED_FOR_CONTENT_IH);
            dialog = createErrorDialog(title, msg, activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case TRANSCODER_STREAMING_NOT_AUTHORISED_BY_GEO_LOCATION: {
            String title = activity.getString(R.string.CONTENT_TITLE_STREAMING_NOT_PERMITTED);
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_BY_GEO_LOCATION);
            dialog = createErrorDialog(title, msg, activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case TRANSCODER_DOWNLOADING_NOT_AUTHORISED_BY_GEO_LOCATION: {
            String title = activity.getString(R.string.CONTENT_TITLE_STREAMING_NOT_PERMITTED);
            String msg = activity.getString(R.string.SIDELOAD_NOT_PERMITTED_BY_GEO_LOCATION);
            dialog = createErrorDialog(title, msg, activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case TRANSCODER_STREAMING_NOT_AUTHORISED_LOGIN_REQUIRED: {
            String title = activity.getString(R.string.STREAMING_NOT_PERMITTED_PROBLEM_TITLE);
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_LOGIN_REQUIRED);
            dialog = createLoginRequiredDialog(title, msg, errorMessage, errorDebugMessage, streamingSessionResponseId);
            break;
        }
        case TRANSCODER_DOWNLOADING_NOT_AUTHORISED_LOGIN_REQUIRED: {
            String title = activity.getString(R.string.STREAMING_NOT_PERMITTED_PROBLEM_TITLE);
            String msg = activity.getString(R.string.SIDELOAD_NOT_PERMITTED_LOGIN_REQUIRED);
            dialog = createLoginRequiredDialog(title, msg, errorMessage, errorDebugMessage, streamingSessionResponseId);
            break;
        }
        case TRANSCODER_TIVO_STREAM_AUTHORISATION_FAILED:
            dialog = createErrorDialog(activity.getString(R.string.CANNOT_STREAM_TITLE), activity.getString(R.string.STREAMING_NOT_PERMITTED_THIS_SHOW), activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        case DOWNLOAD_PLAYBACK_NOT_ALLOWED_FOR_OVER_NUMBER_ALLOWED_PER_SHOW: {
            String title = activity.getString(R.string.PLAYBACK_NOT_PERMITTED_TITLE);
            String msg = activity.getString(R.string.PLAYBACK_NOT_PERMITTED_NUMBER_OF_SIDELOAD_LIMIT);
            dialog = createErrorDialog(title, msg, activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case IN_PROGRESS_DOWNLOAD_PLAYBACK_NOT_ALLOWED: {
            String title = activity.getString(R.string.PLAYBACK_NOT_PERMITTED_IN_PROGRESSTITLE);
            String msg = activity.getString(R.string.PLAYBACK_NOT_PERMITTED_WHILE_SIDELOAD);
            dialog = createErrorDialog(title, msg, activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case DOWNLOADING_CONTENT_DISABLED_OVER_MAX_COUNT: {
            String title = activity.getString(R.string.SIDELOAD_NOT_PERMITTED_TITLE);
            String msg = activity.getString(R.string.SIDELOAD_NOT_PERMITTED_MAX_LIMIT_PER_SHOW);
            dialog = createErrorDialog(title, msg, activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case DOWNLOADING_STATION_DISABLED_OVER_MAX_COUNT: {
            String title = activity.getString(R.string.SIDELOAD_NOT_PERMITTED_TITLE);
            String msg = activity.getString(R.string.SIDELOAD_NOT_PERMITTED_CHANNEL_RESTRICTED);
            dialog = createErrorDialog(title, msg, activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case TRANSCODER_CONTENT_DOWNLOADING_DISABLED_BROADCAST_TIME: {
            String title = activity.getString(R.string.SIDELOAD_NOT_PERMITTED_TITLE);
            String msg = activity.getString(R.string.SIDELOAD_NOT_PERMITTED_DISABLED_EXPIRED);
            dialog = createErrorDialog(title, msg, activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case LINEAR_STREAMING_NO_ENTITLEMENT:
        case VOD_STREAMING_NO_ENTITLEMENT:
            dialog = createChannelUnsubscribedDialog(streamingSessionResponseId);
            break;

        case END_OF_CONTENT_FOR_NOT_COMPLETED_DOWNLOAD: {
            String title = activity.getString(R.string.STREAMING_NOT_PERMITTED_PROBLEM_TITLE);
            String msg = activity.getString(R.string.PLAYBACK_NOT_PERMITTED_NOT_FINISHED_SIDELOAD);
            dialog = createErrorDialog(title, msg, activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case AIRPLANE_MODE: {
            String title = activity.getString(R.string.STREAMING_NOT_PERMITTED_PROBLEM_TITLE);
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_IN_AIRPLANE_MODE);
            dialog = createErrorDialog(title, msg, activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case PLAYER_STREAMING_POSITION_IS_NOT_CHANGING:
            // The stalled-stream dialog depends on adaptive bit rate support in the player view
            // model; see createStreamStalledDialog.
            dialog = createStreamStalledDialog(errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        case DEVICE_CLOCK_IS_NOT_ACCURATE: {
            String title = activity.getString(R.string.STREAMING_NOT_PERMITTED_PROBLEM_TITLE);
            // The device's current time text is formatted into the message.
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_TRANSCODER_CANNOT_SEE_DVR, AndroidDeviceUtils.getCurrentTimeText(activity));
            dialog = createErrorDialog(title, msg, activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
        case TOO_MANY_SESSIONS_FOR_ACCOUNT:
            dialog = createStreamingNotPermittedDialog(error, activity.getString(R.string.STREAMING_NOT_PERMITTED_MAX_LIMIT_REACHED_TITLE), errorDebugMessage, false, streamingSessionResponseId);
            break;
        case TOO_MANY_SESSIONS_FOR_RESOURCE:
            // Builds the alert directly so that it can use its own title instead of the fixed
            // streaming-not-permitted one.
            dialog = createStreamingNotPermittedAlert(error, activity.getString(R.string.STREAMING_NOT_PERMITTED_MAX_LIMIT_PER_CHANNEL_REACHED_MSG), errorDebugMessage, false, activity.getString(R.string.STREAMING_NOT_ALLOWED_ALERT_TITLE), streamingSessionResponseId);
            break;
        case SERVING_HLS_NOT_PERMITTED_LIVE_TV_STREAM_OOH: {
            String title = activity.getString(R.string.STREAMING_NOT_PERMITTED_CANT_WATCH_LIVE_TV_TITLE);
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_CANT_WATCH_LIVE_TV);
            String positive = activity.getString(R.string.AWAY_FROM_HOME_RESCAN);
            String negative = activity.getString(R.string.OK);
            // The rescan button runs onInfoPaneActionClicked, which closes the dialog and scans
            // for the DVR; OK ends the flow.
            dialog = DialogFactory.showAlertWithDetails(activity, "sessionFlowErrorDialog", title, msg, streamingSessionResponseId, positive, negative, createInfoClickListener(), createDismissClickListener(), errorDebugMessage, errorMessage, false);
            break;
        }
        case SERVING_HLS_NOT_PERMITTED_LIVE_TV_STREAM_OOH_ONLY_CLOUD_SUPPORTED: {
            String title = activity.getString(R.string.STREAMING_NOT_PERMITTED_CANT_WATCH_LIVE_TV_TITLE);
            String msg = activity.getString(R.string.STREAMING_NOT_PERMITTED_CANT_WATCH_LIVE_TV_CLOUD_ONLY_SUPPORTED);
            String positive = activity.getString(R.string.AWAY_FROM_HOME_RESCAN);
            String negative = activity.getString(R.string.OK);
            dialog = DialogFactory.showAlertWithDetails(activity, "sessionFlowErrorDialog", title, msg, streamingSessionResponseId, positive, negative, createInfoClickListener(), createDismissClickListener(), errorDebugMessage, errorMessage, false);
            break;
        }
        case LOST_NETWORK_CONNECTION: {
            String title = activity.getString(R.string.STREAMING_NOT_PERMITTED_PROBLEM_TITLE);
            String msg = activity.getString(R.string.STREAMING_NETWORK_LOST);
            dialog = createErrorDialog(title, msg, activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
            case STREAMING_NOT_AUTHORISED_BY_GEO_LOCATION:
                dialog = createErrorDialog(activity.getString(
                    R.string.VOD_STREAMING_NOT_PERMITTED_BY_GEO_LOCATION_TITLE),
                    activity.getString(
                        R.string.VOD_STREAMING_NOT_PERMITTED_BY_GEO_LOCATION_MESSAGE),
                    activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
                break;
            case DEVICE_LIMIT_EXCEEDED: {
                String title = activity.getString(R.string.DEVICE_LIMIT_EXCEEDED_TITLE);
                String msg = activity.getString(R.string.DEVICE_LIMIT_EXCEEDED_BODY);
                String positive = activity.getString(R.string.DEVICE_LIMIT_EXCEEDED_BUTTON_MANAGE);
                String negative = activity.getString(R.string.OK);
                // Manage opens device management; OK ends the flow. The invalid-device cases below
                // reuse the same builder.
                dialog = createDeviceManagementDialog(title, msg, positive, negative, streamingSessionResponseId);
                break;
            }
            case INVALID_DEVICE_ID:
            case COULD_NOT_FIND_DEVICE: {
                String title = activity.getString(R.string.INVALID_DEVICE_ID_TITLE);
                String msg = activity.getString(R.string.INVALID_DEVICE_ID_BODY);
                String positive = activity.getString(R.string.DEVICE_LIMIT_EXCEEDED_BUTTON_MANAGE);
                String negative = activity.getString(R.string.OK);
                dialog = createDeviceManagementDialog(title, msg, positive, negative, streamingSessionResponseId);
                break;
            }
            case IP_LINEAR_NOT_AUTHORIZED_BLACKLISTED:
            case IP_VOD_NOT_AUTHORIZED_BLACKLISTED:
            case NPVR_NOT_AUTHORIZED_BLACKLISTED:
                dialog = createErrorDialog(activity.getString(R.string.CONTENT_TITLE_STREAMING_NOT_PERMITTED),
                        activity.getString(R.string.STREAM_ERROR_NOT_PERMITTED_VPN_BODY),
                        activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
                break;
            case IP_LINEAR_NOT_AUTHORIZED_OOH:
            case IP_LINEAR_OOH_STREAMING_BLOCKED:
                dialog = createErrorDialog(activity.getString(R.string.CONTENT_TITLE_STREAMING_NOT_PERMITTED),
                        activity.getString(R.string.STREAM_ERROR_NOT_PERMITTED_BLOCKED_LIVETV_OOH_MSG),
                        activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
                break;
            case IP_LINEAR_NOT_AUTHORIZED_OUT_OF_REGION:
            case IP_VOD_NOT_AUTHORIZED_OUT_OF_REGION:
            case NPVR_NOT_AUTHORIZED_OUT_OF_REGION:
            case IP_LINEAR_UNKNOWN_LOCATION:
                dialog = createErrorDialog(activity.getString(R.string.CONTENT_TITLE_STREAMING_NOT_PERMITTED),
                        activity.getString(R.string.STREAM_NOT_AUTHORIZED_OUT_OF_REGION_MSG),
                        activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
                break;
            case IP_VOD_OOH_STREAMING_BLOCKED:
            case NPVR_OOH_STREAMING_BLOCKED:
                dialog = createErrorDialog(activity.getString(R.string.CONTENT_TITLE_STREAMING_NOT_PERMITTED),
                        activity.getString(R.string.STREAMING_NOT_PERMITTED_OUT_OF_HOME_MESSAGE),
                        activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
                break;
            case IP_LINEAR_NOT_AUTHORIZED:
                dialog = createErrorDialog(activity.getString(R.string.STREAM_ERROR_NOT_PERMITTED_DEVICE_TITLE),
                        activity.getString(R.string.STREAM_ERROR_NOT_PERMITTED_DEVICE_BODY),
                        activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
                 break;
            case IP_LINEAR_STATION_CONFIG_INSTRUCTIONS_NOT_FOUND:
            case IP_LINEAR_STATION_MISSING_PARTNER_STATION_ID:
            case IP_LINEAR_STATION_MISSING_PARTNER_ID:
            case IP_LINEAR_STATION_EMPTY_URL:
            case STATION_NOT_FOUND:
            case IP_LINEAR_STATION_VIDEO_PROVIDER_INFO_NOT_FOUND:
                dialog = createErrorDialog(activity.getString(R.string.CANNOT_STREAM_TITLE),
                        activity.getString(R.string.STREAM_ERROR_CHANNEL_PROBLEM),
                        activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
                break;
            case IP_STREAMING_PARTNER_SERVICES_INFO_NOT_FOUND:
            case NPVR_CONFIG_INSTRUCTIONS_NOT_FOUND:
            case IP_VOD_OFFER_CONFIG_INSTRUCTIONS_NOT_FOUND:
            case IP_VOD_OFFER_MISSING_PARTNER_ID:
                dialog = createErrorDialog(activity.getString(R.string.CANNOT_STREAM_TITLE),
                        activity.getString(R.string.VOD_STREAMING_ERROR_GENERIC),
                        activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
                break;
            case IP_LINEAR_AUTHENTICATION_EXPIRED:
            case IP_LINEAR_NOT_REGISTERED:
                // Sign In opens the sign-in screen; Cancel ends the flow.
                dialog = createLoginRequiredDialog(activity.getString(R.string.STREAMING_NOT_PERMITTED_PROBLEM_TITLE),
                        activity.getString(R.string.STREAMING_NOT_PERMITTED_LOGIN_REQUIRED), errorMessage, errorDebugMessage, streamingSessionResponseId);
                break;
            case THERMAL_SHUTDOWN:
                dialog = createErrorDialog(activity.getString(R.string.STREAMING_SETUP_FAILED_OVERHEATED_TITLE),
                        activity.getString(R.string.STREAMING_SETUP_FAILED_OVERHEATED_MSG),
                        activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
                break;
            case CHANNEL_UNSUBSCRIBED:
                dialog = createErrorDialog(activity.getString(R.string.STREAMING_CHANNEL_UNSUBSCRIBED_TITLE),
                        activity.getString(R.string.STREAMING_CHANNEL_UNSUBSCRIBED_MSG),
                        activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
                break;
            case SESSION_VIDEO_NOT_READY:
                dialog = createErrorDialog(activity.getString(R.string.STREAMING_NOT_PERMITTED_PROBLEM_TITLE),
                        activity.getString(R.string.STREAM_ERROR_NO_VIDEO_BODY),
                        activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
                break;
            case STREAMING_NOT_PERMITTED_FOR_SUBACCOUNT:
                dialog = createErrorDialog(activity.getString(R.string.UNABLE_TO_WATCH_ERROR),
                        activity.getString(R.string.STREAMING_NOT_PERMITTED_FOR_SUBACCOUNT_MSG),
                        activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
                break;
            case SIDELOAD_NOT_PERMITTED_FOR_SUBACCOUNT:
                dialog = createErrorDialog(activity.getString(R.string.SIDELOAD_NOT_PERMITTED_TITLE),
                        activity.getString(R.string.SIDELOAD_NOT_PERMITTED_FOR_SUBACCOUNT_MSG),
                        activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
                break;
            case IP_PPV_OFFER_NOT_PURCHASED:
                dialog = createErrorDialog(activity.getString(R.string.GUIDE_ERROR_PPV_DURING_EVENT_TITLE),
                        activity.getString(R.string.GUIDE_ERROR_PPV_DURING_EVENT_BODY),
                        activity.getString(R.string.GUIDE_ERROR_PPV_DURING_EVENT_BUTTON_INFO_PANE),
                        errorDebugMessage, errorMessage, streamingSessionResponseId);
                break;
            case PLAYER_STREAM_BAD_INPUT:
            case PLAYER_PLAYLIST_STUCK:
            case PLAYER_PLAYLIST_RESET:
            case PLAYER_AUDIO_FAIL:
            case PLAYER_CODEC_ERROR:
            case PLAYER_RENDER_FAILED: {
                String title = activity.getString(R.string.PLAYER_ERROR_BODY);
                String positive = activity.getString(R.string.PROBLEM_STREAMING_TRY_AGAIN);
                String negative = activity.getString(R.string.OK);
                dialog = DialogFactory.showAlertWithDetails(activity, "sessionFlowErrorDialog", title, positive, buildPlaybackIdMessage(streamingSessionResponseId), negative, null, createDismissClickListener(), createTryAgainClickListener(), errorDebugMessage, errorMessage, false);
                break;
            }
            case PLAYER_PLAYLIST_PARSE_ERROR:
            case PLAYER_SRC_DOWNLOAD_FAILED:
            case PLAYER_ERROR_GENERIC: {
                String title = activity.getString(R.string.PLAYER_ERROR_BODY);
                String positive = activity.getString(R.string.STREAMING_NOT_PERMITTED_THIS_SHOW);
                String negative = activity.getString(R.string.OK);
                dialog = DialogFactory.showAlertWithDetails(activity, "sessionFlowErrorDialog", title, positive, buildPlaybackIdMessage(streamingSessionResponseId), negative, null, createDismissClickListener(), createTryAgainClickListener(), errorDebugMessage, errorMessage, false);
                break;
            }
            case STREAMING_FORMAT_UNSUPPORTED_DRM:
                dialog = createErrorDialog(activity.getString(R.string.PROBLEM_STREAMING_UNSUPPORTED_ON_DEVICE_TITLE),
                        activity.getString(R.string.PROBLEM_STREAMING_UNSUPPORTED_ON_DEVICE_BODY),
                        activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
                break;
        default:
            // Any error without its own case gets a single-OK dialog with the generic
            // cannot-stream text.
            dialog = createErrorDialog(activity.getString(R.string.CANNOT_STREAM_TITLE), activity.getString(R.string.STREAMING_NOT_PERMITTED_THIS_SHOW),
                    activity.getString(R.string.OK), errorDebugMessage, errorMessage, streamingSessionResponseId);
            break;
        }
    }

    /**
     * Creates the dialog for a stream whose playback position stopped moving. Offers to change
     * the video quality when the player supports adaptive bit rate.
     */
    private DialogFragment createStreamStalledDialog(String analyticsEvent, String analyticsMsg, String streamingSessionResponseId) {
        // Returns null when the activity is finishing, so the caller stores null in dialog and no
        // guard blocks later errors.
        if (!isActivityAlive()) {
            return null;
        }
        // With adaptive bit rate, the dialog offers Change Video Quality, Exit and Try Again.
        // Change opens the quality picker, Exit ends the flow through the cancel listener, and Try
        // Again retries through the stored handler.
        if (streamingSession != null && streamingSession.getVideoPlayerViewModel() != null
                && streamingSession.getVideoPlayerViewModel().supportsAdaptiveBitRate()) {
            return DialogFactory.showThreeButtonAlertWithDetails(activity, "sessionFlowErrorDialog", activity.getString(R.string.STREAMING_NOT_PERMITTED_PROBLEM_TITLE),
                    activity.getString(R.string.STREAMING_NOT_PERMITTED_ABR_ON), buildPlaybackIdMessage(streamingSessionResponseId),
                    activity.getString(R.string.STREAMING_CHANGE_VIDEO_QUALITY), activity.getString(R.string.EXIT),
                    activity.getString(R.string.TRY_AGAIN), createChangeQualityListener(), createDismissClickListener(), createTryAgainClickListener(), analyticsEvent, analyticsMsg);
        }
        // Without adaptive bit rate there is no quality option: Try Again retries and Exit ends
        // the flow.
        return DialogFactory.showThreeButtonAlertWithOptions(activity, "sessionFlowErrorDialog", activity.getString(R.string.STREAMING_NOT_PERMITTED_PROBLEM_TITLE),
                activity.getString(R.string.STREAMING_NOT_PERMITTED_ABR_OFF), buildPlaybackIdMessage(streamingSessionResponseId), activity.getString(R.string.TRY_AGAIN),
                null, activity.getString(R.string.EXIT), createTryAgainClickListener(), null, createDismissClickListener(), analyticsEvent, analyticsMsg, false, true);
    }

    /**
     * Creates a dialog that shows a title and message
     * @param title
     * @param msg
     * @param negative
     * @return
     */
    private DialogFragment createErrorDialog(String title, String msg, String negative, String analyticsEvent, String analyticsMsg, String streamingSessionResponseId) {
        // Single-button dialog. The button text comes from the caller and always goes to the
        // cancel listener, and the playback id detail appears when one exists.
        if (isActivityAlive()) {
            return DialogFactory.showAlertWithDetails(activity, "sessionFlowErrorDialog", title, msg, buildPlaybackIdMessage(streamingSessionResponseId), negative, null, createDismissClickListener(), null, analyticsEvent, analyticsMsg, false);
        }
        // A finishing activity gets null, so showSessionError stores null in dialog.
        return null;
    }

    /**
     * Handler for cellular prompt notification use case. The streaming session should have been
     * created, but the creation of the transcoder for the video playback should not start unless
     * the cellular prompt is enabled. If the customer acknowledges then the streaming session
     * creation should start. If the customer declines then the video flow should stop.
     *
     * @param cellularState The state of cellular enablement
     */
    private void showCellularPrompt(final CellularStateModel cellularState) {
        // Accepting moves the cellular state model to its enabled state so that session setup can
        // continue. The anonymous onNegative does nothing, but the shared decline handler still
        // closes the dialogs and finishes a video player host.
        dialog = createCellularAllowDialog(new ActionCallback() {

            @Override
            public void onNegative() {
            }

            @Override
            public void onPositive() {
                cellularState.updateCellularToEnableState();
            }
        });
    }

    /**
     * Listener for the try again case
     *
     */
    private DialogInterface.OnClickListener createTryAgainClickListener(){
        return (dialogInterface, i) -> onTryAgainClicked(dialogInterface,i);
    }

    /**
     * Opens the settings screen and starts the streaming setup.
     */
    private void onStartSetupClicked(DialogInterface dialogInterface, int i) {
        // Opens settings with isStartStreamingSetup true. The dialog and the flow are left open.
        Intent intent = new Intent(activity, SettingsActivity.class);
        intent.putExtra("isStartStreamingSetup", true);
        activity.startActivity(intent);
    }


    /**
     * Helper method to show the tuner conflict dialog.
     */
    private void showTunerConflictDialog(TunerConflictModel conflictModel) {
        // A body text model is required; without one no dialog is shown and pendingTunerAction is
        // left unchanged.
        if (conflictModel == null || conflictModel.getBodyTextModel() == null) {
            return;
        }
        String title = null;
        String message = null;
        String positive = null;
        String negative = null;
        // Whether the user picks between the positive and negative action
        boolean showChoices = true;
        // The body type picks the title, the message and whether the radio choices appear. An
        // unlisted type leaves the title and message null with choices on.
        switch (conflictModel.getBodyTextModel().getBodyTextType()) {
        case CANNOT_WATCH_LIVE_TV:
            title = activity.getString(R.string.STREAMING_TUNER_CONFLICT_TITLE_CANNOT_WATCH_LIVE_TV);
            message = activity.getString(R.string.STREAMING_TUNER_CONFLICT_CANNOT_WATCH_LIVE_TV);
            showChoices = false;
            break;
        case CURRENTLY_RECORDING:
            title = activity.getString(R.string.STREAMING_TUNER_CONFLICT_TITLE_CURRENTLY_RECORDING);
            message = activity.getString(R.string.STREAMING_TUNER_CONFLICT_CURRENTLY_RECORDING);
            showChoices = true;
            break;
        case ABOUT_TO_START_RECORDING:
            title = activity.getString(R.string.STREAMING_TUNER_CONFLICT_TITLE_START_RECORDING);
            // The message arguments are the formatted start time, then the title and subtitle
            // joined as "title - subtitle", then the channel number.
            message = activity.getString(R.string.STREAMING_TUNER_CONFLICT_START_RECORDING, TivoDateUtils.formatTime(conflictModel.getBodyTextModel().getStartingTime()), conflictModel.getBodyTextModel().getTitleModel().getTitle() + " - " + conflictModel.getBodyTextModel().getTitleModel().getSubtitle(), conflictModel.getBodyTextModel().getChannelNumber());
            showChoices = true;
            break;
        default:
            break;
        }

        // Button labels come from the action types, and NONE shares the Go to My Shows label. Any
        // other type leaves positive null.
        if (conflictModel.getPositiveAction() != null) {
            switch (conflictModel.getPositiveAction().getActionType()) {

            case NONE:
            case GO_TO_MY_SHOWS:
                positive = activity.getString(R.string.STREAMING_TUNER_CONFLICT_BUTTON_GO_TO_MY_SHOWS);
                break;
            case NO_WATCH_LIVE_AND_CONTINUE_RECORDING:
                positive = activity.getString(R.string.STREAMING_TUNER_CONFLICT_BUTTON_STOP_WATCHING_LIVE_TV);
                break;
            case CONTINUE_WATCH_LIVE_TV_AND_CANCEL_RECORDING:
                positive = activity.getString(R.string.STREAMING_TUNER_CONFLICT_BUTTON_CONTINUE_WATCHING_LIVE_TV);
                break;
            default:
                break;
            }
        }

        // Only two action types have negative labels; any other type leaves the label null.
        if (conflictModel.getNegativeAction() != null) {
            switch (conflictModel.getNegativeAction().getActionType()) {

            case STOP_WATCH_LIVE_TV_THEN_START_RECORDING:
                negative = activity.getString(R.string.STREAMING_TUNER_CONFLICT_BUTTON_CONTINUE_RECORDING);
                break;
            case GO_TO_TODO_LIST:
                negative = activity.getString(R.string.STREAMING_TUNER_CONFLICT_BUTTON_STOP_RECORDING);
                break;
            default:
                break;
            }
        }

        TivoAlertDialog d = TivoAlertDialog.newInstance();
        TivoAlertDialog.AlertDialogBuilder builder = new TivoAlertDialog.AlertDialogBuilder(activity);

        // With choices, an inflated view holds two radio buttons labelled from the actions and
        // tagged with them. The message goes into the view's own text field instead of the
        // builder's message.
        if (showChoices) {
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            LinearLayout selectionLayout = (LinearLayout)layoutInflater.inflate(R.layout.tuner_conflict_view, null);

            final RadioGroup conflictRadioGroup = (RadioGroup)selectionLayout.findViewById(R.id.conflictRadioGroup);
            final RadioButton positiveOption = (RadioButton)selectionLayout.findViewById(R.id.positiveOption);
            final RadioButton negativeOption = (RadioButton)selectionLayout.findViewById(R.id.negativeOption);

            positiveOption.setText(positive);
            positiveOption.setTag(conflictModel.getPositiveAction());

            negativeOption.setText(negative);
            negativeOption.setTag(conflictModel.getNegativeAction());

            // Checking a radio button updates pendingTunerAction through onTunerChoiceChanged.
            conflictRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> onTunerChoiceChanged(positiveOption,negativeOption,radioGroup,i));

            builder.setTitle(title);

            TivoTextView tv = (TivoTextView)selectionLayout.findViewById(R.id.conflictMessage);
            tv.setText(message);
            builder.setView(selectionLayout);
        } else {
            // Without choices, the positive label is shown as the detail text under the message.
            builder.message = message;
            builder.title = title;
            builder.detail = positive;
        }

        // Preset so that the button works even when no radio button has been checked.
        pendingTunerAction = conflictModel.getPositiveAction();

        // There is one button only: OK with choices, Go to My Shows without. Either way it runs
        // onTunerConflictAction, which navigates or executes by the pending action and then
        // dismisses.
        builder.setPositiveButton(showChoices ? activity
                .getString(R.string.OK) : activity
                .getString(R.string.STREAMING_TUNER_CONFLICT_BUTTON_GO_TO_MY_SHOWS), (dialogInterface, i) -> onTunerConflictAction(d,dialogInterface,i));

        d.setBuilder(builder);

        // The tuner conflict dialog is not stored in dialog, so the dialog.isAdded() guards elsewhere
        // do not see it.
        d.show(activity.getSupportFragmentManager(), "sessionTunerConflictDialog");
    }

    /**
     * Helper method to enter the cast session and start playing video on the selected device.
     *
     * @param deviceDataModel
     */
    private void startCastSession(ChromecastSessionDataModel deviceDataModel) {
        // Media is loaded only while the cast session is connected.
        CastManager castManager = CastManager.getInstance(activity.getApplicationContext());
        // Defensive - Client-core and Cast SDK connection are already in sync ideally
        if (castManager.isCastSessionConnected()) {
            castManager.loadMedia(deviceDataModel, activity);
        }
        else {
            // On a state mismatch nothing is shown to the user. The mismatch is logged and an
            // IllegalStateException is reported.
            TivoLogger.error(LOG_TAG, "Client-core and Cast SDK connection state mismatch");
            TivoLogger.logException(LOG_TAG, "Illegal state exception ", ErrorUtils.createIllegalStateException("Client-core and Cast SDK connection state mismatch"), true);
        }
    }

    /**
     * Helper method to clear the streaming session created before.
     */
    private void clearStreamingSession() {
        // The listener is detached before the reference is dropped, so the model stops calling
        // this delegate.
        if (streamingSession != null) {
            // Clear the listener
            streamingSession.setStreamingFlowListener(null);
            streamingSession = null;
        }
    }

    /**
     * Helper method to refresh the infopane fragment, if the reference is not null.
     */
    private void showInfoPaneRefresh() {
        // The refresh runs only while the weak reference still points to a fragment.
        if (infoPaneRef != null && infoPaneRef.get() != null) {
            infoPaneRef.get().refresh();
        }
    }

    /**
     * Helper method to dismiss the current dialog, if it is not null.
     */
    private void dismissCurrentDialog() {
        // Dismisses and clears dialog, so isDialogShowing and the guards stop seeing it at once.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Helper method to dismiss the progress dialog, if it is not null.
     */
    private void dismissProgressDialog() {
        // The dismissal is posted while the field is cleared straight away. A new progress dialog
        // can therefore be assigned before the old one is removed; the posted runnable keeps the
        // old instance.
        dismissWhisperAndNotify(progressDialog);
        progressDialog = null;
    }

    /**
     * Helper to dismiss the whisper.
     * @param progressDialogUsed
     */
    private void dismissProgressAndRefresh(final ProgressDialogFragment progressDialogUsed) {
        if (isActivityAlive()) {
            // Pending fragment transactions run first so that a show() committed just before is
            // applied. Otherwise isAdded() could still be false and the dialog would stay up.
            activity.getSupportFragmentManager().executePendingTransactions();
            if (progressDialogUsed.isAdded()) {
                // dismissAllowingStateLoss lets this posted runnable run after the activity has
                // saved its state without throwing.
                progressDialogUsed.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Helper method to show a "whisper" indicating the channel is being changed.
     *
     * @param progressDialogUsed Holder for the whisper that is shown
     */
    private void onChannelSwitchStarted(final ProgressDialogFragment[] progressDialogUsed) {
        // Whispers appear only while the activity is alive and in the foreground. The array
        // element lets the posted method record the whisper it creates.
        if (isStreamingActive()) {
            int whisperMessageId = R.string.CHANNEL_CHANGE_MESSAGE;
            if (streamingSession != null) {
                VideoPlayerViewModel viewModel = streamingSession.getVideoPlayerViewModel();
                // Check if the mode is catchup from the content switch model
                if ((viewModel != null) && viewModel.supportsContentSwitch()
                        && AppModels.getVideoPlayerViewModelConverter().getContentSwitchVideoPlayerViewModel(viewModel).isCatchingUp()) {
                    // When the content-switch view model reports catching up, the whisper says
                    // returning to live TV instead of the channel-change text.
                    whisperMessageId = R.string.STREAMING_RETURNING_TO_LIVE_TV_WHISPER_TEXT;
                }
            }
            // Track the time it takes for switching the channel
            Analytics2.startTiming("player_guide_selected_channel_playing_time");
            // A separate whisper fragment is used instead of progressDialog, so
            // dismissProgressDialog does not remove it.
            progressDialogUsed[0] = ProgressDialogFragment.newWhisperInstance(0, whisperMessageId, 0, false, false, true);
            progressDialogUsed[0].show(activity.getSupportFragmentManager(), "streamingSessionProgressWhisper");
            // The whisper removes itself after a fixed delay.
            showWhisperDelayed(progressDialogUsed[0]);
        }
    }

    /**
     *
     * @param progressDialogUsed
     */
    private void onOfferSwitchStarted(final ProgressDialogFragment[] progressDialogUsed) {
        // Same as a channel switch, but always with the start-over text and no timing.
        if (isStreamingActive()) {
            int whisperMessageId = R.string.STREAMING_START_OVER_WHISPER_TEXT;
            progressDialogUsed[0] = ProgressDialogFragment.newWhisperInstance(0, whisperMessageId, 0, false, false, true);
            progressDialogUsed[0].show(activity.getSupportFragmentManager(), "streamingSessionProgressWhisper");
            showWhisperDelayed(progressDialogUsed[0]);
        }
    }

    /**
     * Helper method to dismiss a "whisper" with a runnable on the UI thread.
     *
     * @param progressDialogUsed
     */
    private void dismissWhisperAndNotify(final ProgressDialogFragment progressDialogUsed) {
        // Null is allowed. No dismissal is posted then, but an AbstractNavigationActivity host is
        // still told that a progress dialog was dismissed.
        if (progressDialogUsed != null) {
            // Posting to the main looper keeps fragment work on the main thread even when this is
            // called from another thread.
            new Handler(Looper.getMainLooper()).post(() -> dismissProgressAndRefresh(progressDialogUsed));
        }
        if (activity instanceof AbstractNavigationActivity) {
            ((AbstractNavigationActivity)activity).onProgressDialogDismissed();
        }
    }

    /**
     * Helper method to dismiss a "whisper" after a delay of two seconds.
     *
     * @param progressDialogUsed
     */
    private void showWhisperDelayed(final ProgressDialogFragment progressDialogUsed) {
        // 2000 ms after showing, the whisper is dismissed through the same path as progress
        // dialogs, including the host notification.
        new Handler(Looper.getMainLooper()).postDelayed(() -> dismissWhisperAndNotify(progressDialogUsed), 2000);
    }


    /**
     * Helper method to refresh the video player controls.
     */
    private void refreshVideoPlayer() {
        // Only the video player has controls to refresh; other hosts and background screens are
        // skipped.
        if (isStreamingActive() && (activity instanceof VideoPlayerActivity)) {
            ((VideoPlayerActivity)activity).refreshControls();
        }
    }

    /**
     * Helper method to show a dialog. Parental control restriction.
     *
     * @param isUnhideAdult Whether this is an unhide adult show.
     * @param contentTitle The content title that caused the show.
     */
    private void showParentalRestrictionDialog(boolean isUnhideAdult, String contentTitle) {
        // Check if activity is still alive
        if (isActivityAlive()) {
            // Worked cases: isUnhideAdult false with title "News" gives the plain title, a body
            // formatted with "News" and an OK button. isUnhideAdult true gives the unhide title,
            // UNHIDE_BODY1 and the unhide button, and the content title is not shown.
            String title = activity.getString(isUnhideAdult ? R.string.STREAM_ERROR_PARENTAL_CONTROL_UNHIDE_TITLE : R.string.STREAM_ERROR_PARENTAL_CONTROL_TITLE);

            String body;
            String body2;
            // A null or empty title switches to the unrated body text.
            if (StringUtils.isNotEmpty(contentTitle)) {
                body2 = activity.getString(R.string.STREAM_ERROR_PARENTAL_CONTROL_BODY, contentTitle);
            } else {
                body2 = activity.getString(R.string.STREAM_ERROR_PARENTAL_CONTROL_UNRATED_BODY);
            }

            if (isUnhideAdult) {
                body = activity.getString(R.string.STREAM_ERROR_PARENTAL_CONTROL_UNHIDE_BODY1);
            } else {
                // The body message contains the content title.
                body = body2;
            }
            String positive = isUnhideAdult? activity.getString(R.string.STREAM_ERROR_PARENTAL_CONTROL_UNHIDE_BUTTON): activity.getString(R.string.OK);
            SoundClickListener listener = new SoundClickListener(activity, (dialogInterface, i) -> onParentalUnhideDismissed(dialogInterface,i), TivoMediaPlayer.Sound.PAGE_DOWN);

            // Parental dialogs are kept in errorDialog, apart from dialog. The previous one is
            // dismissed first, and the dialog.isAdded() guards ignore them.
            dismissErrorDialog();
            errorDialog = DialogFactory.showAlert(activity, "sessionFlowErrorDialog", title, body, positive, null, listener, null, null, null, false);
        }
    }

    /**
     * Helper method to create a PIN callback.
     *
     * @param wideCallback Callback notified when the PIN challenge succeeds
     * @return The pin challenge callback
     */
    private DevicePcPinDialog.PinChallengeCallback createPinChallengeCallback(final ParentalControlCallback wideCallback) {
        // Cancelling the PIN entry does nothing; the flow stays where it was.
        return new DevicePcPinDialog.PinChallengeCallback() {

            @Override
            public void onCancelled() {
            }

            @Override
            public void onResult(ParentalControlsSettingsResponse result) {
                // Only an unlock success reaches the wide callback. A failed query shows its own
                // dialog, and any other result is ignored.
                if (result == ParentalControlsSettingsResponse.PC_UNLOCK_SUCCEEDED) {
                    wideCallback.pinChallengeSucceeded();
                } else if (result == ParentalControlsSettingsResponse.PC_QUERY_FAILED) {
                    DevicePcQueryFailedDialog.showDialog(activity.getSupportFragmentManager());
                }
            }

        };
    }

    /**
     * Helper method to show local 'adult blocked' dialog.
     */
    private void showAdultBlockedDialog() {
        // Shown for DEFAULT_RESTRICTED. It replaces any tracked parental dialog and offers only
        // OK.
        if (isActivityAlive()) {
            String title = activity.getString(R.string.PC_OVERLAY_CANNOT_PLAY_ADULT_TITLE);
            String body = activity.getString(R.string.PC_OVERLAY_CANNOT_PLAY_ADULT_BODY);
            String positive = activity.getString(R.string.OK);
            SoundClickListener listener = new SoundClickListener(activity, (dialogInterface, i) -> onDismissClicked(dialogInterface,i), TivoMediaPlayer.Sound.PAGE_DOWN);

            dismissErrorDialog();
            errorDialog = DialogFactory.showAlert(activity, "sessionFlowErrorDialog", title, body, positive, null, listener, null, null, null, false);
        }
    }

    /**
     * Helper to create the additional message when streaming not permitted.
     *
     * @param playbackId The customer provided message.
     * @return a formatted message with the playbackID if there was one.
     */
    private String buildPlaybackIdMessage(String playbackId) {
        // Example: "12ab" yields the PLAYBACK_ID text, a space, then "12ab". Null or empty yields
        // null, so the dialog shows no detail line.
        return (StringUtils.isNotEmpty(playbackId)) ? activity.getString(R.string.PLAYBACK_ID) + " " + playbackId : null;
    }

    /**
     * Helper method to launch an external app.
     * @param intent The implicit intent that notifies the platform of the external app.
     */
    private void onExternalAppOpenClicked(String intent, DialogInterface dialog, int which) {
        // The implicit intent string is handed to AndroidDeviceUtils, and then the dialog closes.
        AndroidDeviceUtils.launchImplicitIntent(activity, intent);
        dialog.dismiss();
    }

    /**
     * Helper method to handle a streaming session error event.
     *
     * @param sessionError An enum representing the error state
     */
    private void handleSessionFlowError(final StreamErrorEnum sessionError, final String errorMessage, String errorDebugMessage, final StreamingErrorHandler streamingErrorHandler, String streamingSessionResponseId) {
        // Defensive check to see if the dialog is already showing due to another error.
        if (dialog != null && dialog.isAdded()) {
            // An error that arrives while dialog is non-null and isAdded() holds is dropped here. This
            // happens before streamingErrorHandler is replaced, so the buttons of the dialog
            // already up keep acting on the handler that came with that error.
            return;
        }

        // Register the streaming error handler for the error
        this.streamingErrorHandler = streamingErrorHandler;

        // The progress dialog goes first so the error is not hidden behind it. The dialog itself
        // is built on the UI thread.
        dismissProgressDialog();

        activity.runOnUiThread(() -> showSessionError(sessionError, streamingSessionResponseId, errorMessage, errorDebugMessage));
    }

    /**
     * Returns a DevicePCOverlayDialogUtil.UIScreen that matches the current activity.
     * @return
     */
    private DevicePCOverlayDialogUtil.UIScreen getUiScreen() {
        // Tells the parental-control overlay whether it is drawn over the video player.
        return (activity instanceof VideoPlayerActivity) ? DevicePCOverlayDialogUtil.UIScreen.VIDEO_PLAYER_SCREEN
                : DevicePCOverlayDialogUtil.UIScreen.DEFAULT;
    }

    /**
     * Begins an intent to open the play store to view the product.
     * @param playStoreId The id of the product to view in the store.
     * @param dialog The current dialog.
     * @param which The button selected.
     */
    private void onPlayStoreClicked(String playStoreId, DialogInterface dialog, int which) {
        // Only ActivityNotFoundException is caught, and it is logged with the product id. finally
        // closes the dialog in both outcomes.
        try {
            AndroidDeviceUtils.openPlayStore(activity, playStoreId);
        } catch (ActivityNotFoundException exception) {
            // Defensive exception handler
            TivoLogger.error(LOG_TAG, playStoreId + " was not found");
        } finally {
            dialog.dismiss();
        }
    }

    /**
     * Helper method to create the login required dialog.
     *
     * @param analyticsEvent
     * @param streamingSessionResponseId
     * @return
     */
    private DialogFragment createLoginRequiredDialog(String title, String body, String analyticsEvent, String errorDebugMessage, String streamingSessionResponseId) {
        // Sign In opens the sign-in screen; Cancel ends the flow through the cancel listener.
        SoundClickListener loginListener = new SoundClickListener(activity, (dialogInterface, i) -> onLoginClicked(dialogInterface,i), TivoMediaPlayer.Sound.PAGE_DOWN);
        return DialogFactory.showAlertWithDetails(activity, "loginRequireErrorDialog", title, body, buildPlaybackIdMessage(streamingSessionResponseId), activity.getString(R.string.SIGN_IN), activity.getString(R.string.CANCEL), loginListener, createDismissClickListener(), errorDebugMessage, analyticsEvent, false);
    }

    /**
     * Helper method to see if this activity isn't finishing
     * so that we can safely do UI related updates
     * @return
     */
    private boolean isActivityAlive() {
        // Null is checked as well as isFinishing, because several posted runnables call this after
        // the activity may have started finishing.
        return activity != null && !activity.isFinishing();
    }

    // //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // API Methods
    //
    // //////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Gets whether there is a dialog currently showing.
     *
     * @return Returns whether there is a dialog showing.
     */
    public boolean isDialogShowing() {
        // Uses the same test as the guards in the callbacks; only the dialog field is checked.
        return dialog != null && dialog.isAdded();
    }

    /**
     * Helper method to destroy the streaming manager
     */
    public void destroy() {
        // Detaches this delegate from the session model and drops the reference. Open dialogs are
        // left as they are.
        clearStreamingSession();
    }

    // //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Session FLow Listener Methods
    //
    // //////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onAuthenticationErrorOccured() {
        // Check if activity is still alive
        if (!isActivityAlive()) {
            // Dropped while finishing; otherwise the info pane is refreshed before the dialog
            // appears.
            return;
        }
        showInfoPaneRefresh();

        SoundClickListener signInListener;
        signInListener = new SoundClickListener(activity, (dialogInterface, i) -> onSignInRetryClicked(dialogInterface,i), TivoMediaPlayer.Sound.PAGE_DOWN);

        String primaryText = activity.getString(R.string.VOD_STREAMING_NOT_PERMITTED_LOGIN_REQUIRED_TITLE);
        String secondaryText = activity.getString(R.string.VOD_STREAMING_NOT_PERMITTED_LOGIN_REQUIRED_MESSAGE);

        // The dialog is not stored, so the isAdded() guards do not see it. Sign In opens the
        // sign-in screen and Cancel ends the flow.
        DialogFactory.showAlert(activity, "loginRequireErrorDialog", primaryText, secondaryText, activity.getString(R.string.SIGN_IN), activity.getString(R.string.CANCEL), signInListener, createDismissClickListener(), null, "", false);
    }

    @Override
    public void onCellularStreamingNotAllowed(CellularStateModel cellularState) {
        TivoLogger.debug(LOG_TAG, " ***** PLAYBACK **** onCellularStreamingNotAllowed ");

        // The info pane is refreshed even when the screen is in the background.
        showInfoPaneRefresh();

        if (!isStreamingActive()) {
            return;
        }

        // The progress dialog is closed before the guard, so it goes even when another dialog
        // blocks the prompt.
        dismissProgressDialog();

        // Defensive check to see if the dialog is already showing due to another error.
        if (dialog != null && dialog.isAdded()) {
            return;
        }

        // Only show the prompt if it isn't already shown
        if (!cellularPromptShown) {
            activity.runOnUiThread(() -> showCellularPrompt(cellularState));
        }
    }

    @Override
    public void onChannelChangeFailed(StreamErrorEnum error) {
        TivoLogger.trace(LOG_TAG, " ***** PLAYBACK **** onChannelChangeFailed " + error);

        // Check if streaming is active
        if (!isStreamingActive()) {
            return;
        }

        // Dismissing the resulting error dialog then leaves the session running. The handler
        // passed is null, so no retry or cancel reaches the stream.
        shouldCancelOnError = false;
        handleSessionFlowError(error, StreamingErrorMessages.getStreamingErrorMessage(error, PlaybackErrorCode.NO_ERROR_CODE_AVAILABLE), "switched to restricted station", null, null);
    }

    @Override
    public void onCleanupRequired(String recordingId, boolean isRecordingRestrictedStream) {
        if (!isActivityAlive()) {
            return;
        }

        String primaryText;
        String secondaryText;
        String positiveButtonText = activity.getString(R.string.CANCEL);

        // A restricted recording stream offers deleting it from the DVR. Otherwise the DRM message
        // is shown with an OK button that updates the premium recording reference.
        if (isRecordingRestrictedStream) {
            primaryText = activity.getString(R.string.PLAYBACK_NOT_PERMITTED_CANNOT_PLAY);
            secondaryText = activity.getString(R.string.STREAMING_DELETE_FROM_DVR);
        } else {
            primaryText = activity.getString(R.string.SIDELOAD_NOT_PERMITTED_DRM_ALERT_MESSAGE);
            secondaryText = activity.getString(R.string.OK);
        }

        // The first button is labelled Cancel and only closes the dialog.
        SoundClickListener positiveListener = new SoundClickListener(activity, (dialogInterface, i) -> dialogInterface.dismiss(), TivoMediaPlayer.Sound.PAGE_DOWN);
        // On delete is clicked delete the recording and dismiss the dialog
        SoundClickListener deleteListener = new SoundClickListener(activity, (dialogInterface, i) -> {
            // The same flag chooses between deleting the premium recording and updating its
            // reference, both keyed by recordingId.
            if (isRecordingRestrictedStream) {
                AppModels.getSideLoadingManager().deletePremiumRecordingByRecordingId(recordingId);
            } else {
                AppModels.getSideLoadingManager().updatePremiumRecordingReference(recordingId);
            }
            dialogInterface.dismiss();
        }, TivoMediaPlayer.Sound.PAGE_DOWN);

        // Stored in dialog, so it blocks guarded prompts while it is up. Neither button ends the
        // flow.
        dialog = // Create the alert dialog to show the cleanup player error
                DialogFactory.showAlert(
                        activity,
                        "playBackNotPermittedDialog",
                        activity.getString(R.string.PLAYBACK_NOT_PERMITTED_THIS_SHOW_TITLE),
                        primaryText,
                        positiveButtonText,
                        secondaryText,
                        positiveListener,
                        deleteListener,
                        null, null, false);

    }

    @Override
    public void onContentSwitchStarted(StreamingContentType newContentType) {
        TivoLogger.debug(LOG_TAG, " ***** PLAYBACK ****  Content Switch Started to newContentType=" + newContentType.toString());
        // A one-element array lets the posted method hand back the whisper it creates.
        final ProgressDialogFragment[] progressDialogUsed = new ProgressDialogFragment[1];
        switch (newContentType) {
        case CHANNEL:
            // The tracked progress dialog is removed on the calling thread before the whisper is
            // posted.
            dismissProgressDialog();
            activity.runOnUiThread(() -> onChannelSwitchStarted(progressDialogUsed));
            break;
        case OFFER:
            dismissProgressDialog();
            activity.runOnUiThread(() -> onOfferSwitchStarted(progressDialogUsed));
            break;
        default:
            // Other content types are only logged.
            TivoLogger.error(LOG_TAG, "onContentSwitchStarted: unhandled StreamingContentType " + newContentType.toString());
            break;
        }
    }

    @Override
    public void onContentSwitched(StreamingContentType newContentType) {
        // The controls are refreshed on the UI thread, and only when the host is the video player
        // and in the foreground.
        TivoLogger.debug(LOG_TAG, " ***** PLAYBACK **** Content Switched to newContentType=" + newContentType.toString());
        // Refresh the video player controls
        activity.runOnUiThread(this::refreshVideoPlayer);
    }

    @Override
    public void onDeleteExpiredSideload(StreamErrorEnum error, int errorLevel, String streamingSessionResponseId, final ExecutableAction executableAction) {
        // The session response id and the error message fill the analytics slots of the confirm
        // dialog. Delete runs the action and ends the flow; Cancel only ends it.
        String errorMessage = StreamingErrorMessages.getStreamingErrorMessage(error, errorLevel);
        dialog = createConfirmDialog(activity.getString(R.string.DOWNLOAD_EXPIRED_PROMPT_TITLE),
                                     activity.getString(R.string.DOWNLOAD_EXPIRED_PROMPT_MESSAGE),
                                     activity.getString(R.string.ACTION_DELETE),
                                     activity.getString(R.string.CANCEL),
                                     streamingSessionResponseId,
                                     errorMessage,
                                     executableAction);
    }

    @Override
    @Deprecated
    public void onHandleDeepLinkUrl(SeaChangeUrlParams url) {
        // The parameters are logged before the alive check, so even dropped calls appear in the
        // log.
        TivoLogger.debug(LOG_TAG, "handle external URL = " + url);

        // Check if activity is still alive
        if (!isActivityAlive()) {
            return;
        }
        showInfoPaneRefresh();
        dismissProgressDialog();

        String positive = null;
        String negative = activity.getString(R.string.CANCEL);
        String primaryString;
        String secondaryString;
        // A missing app name becomes an empty string, so the messages format with no name.
        String applicationName = StringUtils.isNotEmpty(url.getAppName()) ? url.getAppName() : "";
        String implicitIntent = url.getImplicitIntent();
        String applicationId = url.getAppId();
        SoundClickListener positiveListener = null;
        // Offer to open the external app only if it is installed
        if (!StringUtils.isNotEmpty(implicitIntent) || !StringUtils.isNotEmpty(applicationId) || !AndroidDeviceUtils.isAppInstalled(activity, applicationId)) {
            primaryString = activity.getString(R.string.STREAMING_EXTERNAL_APPLICATION_NOT_INSTALLED_TITLE);
            // Where this device check holds, the dialog has only an OK button. Otherwise a store
            // button opens the store page for the app id.
            if (AndroidDeviceUtils.isAmazonDevice()) {
                TivoLogger.debug(LOG_TAG, "Amazon App Store is unlikely has the 3rd party application");
                secondaryString = activity.getString(R.string.STREAMING_AMAZON_EXTERNAL_APPLICATION_NOT_INSTALLED_MSG, applicationName);
                negative = activity.getString(R.string.OK);
            } else {
                secondaryString = activity.getString(R.string.STREAMING_EXTERNAL_APP_MESSAGE, applicationName);
                positive = activity.getString(R.string.STREAMING_EXTERNAL_APP_START_PLAY_STORE);
                positiveListener = new SoundClickListener(activity, (dialogInterface, i) -> onPlayStoreClicked(applicationId,dialogInterface,i), TivoMediaPlayer.Sound.PAGE_DOWN);
            }
        } else {
            // An installed app gets a title with its name when one exists; Exit to Watch launches
            // the implicit intent.
            primaryString = StringUtils.isNotEmpty(applicationName) ? activity.getString(R.string.STREAMING_EXTERNAL_APP_TITLE_WITH_NAME, applicationName)
                    : activity.getString(R.string.STREAMING_EXTERNAL_APP_TITLE);

            secondaryString = activity.getString(R.string.STREAMING_EXTERNAL_APP_INSTALLED_MESSAGE, applicationName);
            positive = activity.getString(R.string.STREAMING_EXTERNAL_APP_EXIT_TO_WATCH);

            positiveListener = new SoundClickListener(activity, (dialogInterface, i) -> onExternalAppOpenClicked(implicitIntent,dialogInterface,i), TivoMediaPlayer.Sound.PAGE_DOWN);
        }

        // The negative button only closes the dialog. The dialog is not stored in any field.
        SoundClickListener negativeListener = new SoundClickListener(activity, (dialogInterface, i) -> dialogInterface.dismiss(), TivoMediaPlayer.Sound.RAW);
        // Create the dialog
        DialogFactory.showAlert(activity, "externalApplicationDialog", primaryString, secondaryString, positive, negative, positiveListener, negativeListener, null, null, true);
    }

    @Override
    public void onParentalControlRestrictedDueToAccount(String contentTitle) {
        TivoLogger.debug(LOG_TAG, " ***** PLAYBACK **** onParentalControlRestrictedDueToAccount ");

        // The refresh happens before the active check, so the info pane updates even when no
        // dialog will be shown.
        showInfoPaneRefresh();

        if (!isStreamingActive()) {
            return;
        }

        dismissProgressDialog();

        // The dialog is built on the UI thread after the progress dialog is closed.
        activity.runOnUiThread(() -> showAccountRestrictedDialog(contentTitle));
    }

    @Override
    public void onParentalControlRestrictedDueToHideAdult(ParentalControlRestrictionType restrictionType, ParentalControlCallback callback) {
        TivoLogger.debug(LOG_TAG, " ***** PLAYBACK **** onParentalControlRestrictedDueToHideAdult ");
        showInfoPaneRefresh();

        // Check if streaming is active
        if (!isStreamingActive()) {
            return;
        }

        dismissProgressDialog();
        // Dispatch by restriction type happens on the UI thread; handleParentalRestriction decides
        // which types use the callback.
        activity.runOnUiThread(() -> handleParentalRestriction(restrictionType, callback));
    }

    @Override
    public void onParentalControlRestrictedDueToPIN(String contentTitle, ParentalControlCallback callback) {
        TivoLogger.debug(LOG_TAG, " ***** PLAYBACK **** onParentalControlRestrictedDueToPIN ");

        showInfoPaneRefresh();

        if (!isStreamingActive()) {
            return;
        }

        dismissProgressDialog();

        // The PIN challenge uses the content title in its message and reports success through the
        // callback.
        activity.runOnUiThread(() -> showPinChallenge(callback, contentTitle));
    }

    @Override
    public void onPayPerViewCastingNotAllowed(final PayPerViewCastingModel payPerViewModel) {
        TivoLogger.debug(LOG_TAG, " ***** PLAYBACK **** onPayPerViewCastingNotAllowed ");
        showInfoPaneRefresh();

        // Check if streaming is active
        if (!isStreamingActive()) {
            return;
        }

        // Progress is closed before the guard, so it is gone even when the cast prompt is blocked.
        dismissProgressDialog();

        // Defensive check to see if the dialog is already showing due to another error.
        if (dialog != null && dialog.isAdded()) {
            return;
        }

        activity.runOnUiThread(() -> showPayPerViewCastDialog(payPerViewModel));
    }

    @Override
    public void onReadyForCasting(ChromecastSessionDataModel sessionDataModel) {
        TivoLogger.debug(LOG_TAG, " ***** PLAYBACK **** onReadyForCasting");

        // Dismiss progress dialog
        dismissProgressDialog();

        // The progress dismissal and the info pane refresh happen on the calling thread.
        showInfoPaneRefresh();

        // Start casting on the UI thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // On the main thread the session starts at once; from another thread it is posted
            // through handleCastReady.
            startCastSession(sessionDataModel);
        } else {
            activity.runOnUiThread(() -> handleCastReady(sessionDataModel));
        }
    }

    @Override
    public void onSessionFlowError(StreamErrorEnum sessionError, int errorCode, String errorDebugMessage, final StreamingErrorHandler streamingErrorHandler, String streamingSessionResponseId) {

        showInfoPaneRefresh();

        // Check if streaming is active
        if (!isStreamingActive()) {
            return;
        }
        // Example: STREAMING_SESSION_TIMEOUT with code 42 and debug text "x" gives "sessionError =
        // STREAMING_SESSION_TIMEOUT errorCode = 42 debugMessage = x".
        final String errorMessage = "sessionError = " + sessionError + " errorCode = " + errorCode + " debugMessage = " + errorDebugMessage;
        // Log the error
        TivoLogger.error(LOG_TAG, " ***** PLAYBACK **** onSessionFlowError " + errorMessage);
        // The user-facing analytics text is looked up by error and code. The dialog may still be
        // dropped by the guard in handleSessionFlowError.
        handleSessionFlowError(sessionError, StreamingErrorMessages.getStreamingErrorMessage(sessionError, errorCode), errorDebugMessage, streamingErrorHandler, streamingSessionResponseId);
        HashMap<String, String> properties = new HashMap<>();
        properties.put("StreamSessionError", sessionError.name());
        properties.put("StreamSessionErrorCode", String.valueOf(errorCode));
        // The transaction id property is added only when one exists.
        if (StringUtils.isNotEmpty(streamingSessionResponseId)) {
            properties.put("WatchTransactionId", streamingSessionResponseId);
        }
        // The report is sent even when the guard dropped the dialog, but not for an inactive
        // screen, which returns earlier.
        TivoLogger.logExceptionWithProperties(LOG_TAG, errorMessage, ErrorUtils.createStreamException(errorMessage),
                true /* sample */, properties);
    }

    @Override
    public void onSessionCreateResponseReceived() {
        // noop
    }

    @Override
    public void onSetStreamingSessionId(int id) {
        // Must arrive before onStreamingSessionModelCreated, which looks the model up by this id.
        streamingSessionId = id;
    }

    @Override
    public void onStreamingNetworkChangedToCellular(CellularStreamingPolicy policy) {
        TivoLogger.debug(LOG_TAG, " ***** PLAYBACK **** onStreamingNetworkChangedToCellular ");

        // Only show the prompt if it isn't already shown
        if (!cellularPromptShown) {
            // There is no active check here; showCellularAllowDialog itself skips a finishing
            // activity.
            activity.runOnUiThread(() -> showCellularAllowDialog(policy));
        }
    }

    @Override
    public void onStreamingNetworkStatusUpdate(StreamNetworkStatus networkStatus) {
        // Handled on the UI thread, which handleNetworkStatus needs for its toasts and dialogs.
        activity.runOnUiThread(() -> handleNetworkStatus(networkStatus));
    }

    @Override
    public void onStreamingQualityChanged(VideoModeEnum currentMode, boolean isStartup) {
        // Forwarded only while the session model is held. After onStreamingSessionCreated or
        // destroy it is null and the change is ignored.
        if ((streamingSession != null) && streamingSession.getVideoPlayerViewModel() != null) {
            streamingSession.getVideoPlayerViewModel().notifyStreamingQualityChange(currentMode, isStartup);
        }
    }

    @Override
    public void onStreamingSessionCreated() {
        TivoLogger.debug(LOG_TAG, " ***** PLAYBACK **** streaming session created");

        // Dismiss the progress dialog
        dismissProgressDialog();

        // The model reference is dropped and its listener cleared before the player starts,
        // because the player receives only the session id.
        clearStreamingSession();

        activity.runOnUiThread(this::launchVideoPlayer);
    }

    @Override
    public void onStreamingSessionCreationStarted() {
        TivoLogger.debug(LOG_TAG, " ***** PLAYBACK ****  streaming session creation started");
        // Any earlier progress dialog is removed before a fresh setup one is shown. In the
        // background, none is shown.
        dismissProgressDialog();

        if (isStreamingActive()) {
            // Use the default
            progressDialog = ProgressDialogFragment.newInstance(0, R.string.STREAMING_SESSION_SETUP, 0, false, false);
            progressDialog.show(activity.getSupportFragmentManager(), "streamingSessionProgressDialog");
        }
    }

    @Override
    public void onStreamingSessionModelCreated(boolean isRecordAndWatch) {
        TivoLogger.debug(LOG_TAG, " ***** PLAYBACK ****  streaming session model created");
        // Get the streaming
        streamingSession = AppModels.getCore().getStreamingSessionManager()
                .getStreamingSessionModelBySessionId(streamingSessionId);

        // Validate
        if ((streamingSessionId == -1) || (streamingSession == null)) {
            // A missing id or model becomes STREAMING_SESSION_NOT_FOUND with no handler, shown as
            // a Try Again dialog when the screen is active.
            onSessionFlowError(StreamErrorEnum.STREAMING_SESSION_NOT_FOUND, PlaybackErrorCode.NO_ERROR_CODE_AVAILABLE, "streaming session not found", null, null);
            return;
        } else {
            // Dismiss the progress dialog
            dismissProgressDialog();

            // Check if streaming is active
            if (isStreamingActive()) {

                // A progress fragment tagged flowProgressDialog, shown outside this delegate, is
                // also removed so two spinners do not stack.
                Fragment dialogFragment = activity.getSupportFragmentManager().findFragmentByTag("flowProgressDialog");

                if (dialogFragment != null) {
                    ((ProgressDialogFragment)dialogFragment).dismiss();
                }
                // Use the default
                progressDialog = ProgressDialogFragment.newInstance(0, isRecordAndWatch ? R.string.STREAMING_SESSION_SETUP_RECORD_AND_WATCH : R.string.STREAMING_SESSION_SETUP, 0, false, false);
                // Record-and-watch sessions get their own setup text.
                progressDialog.show(activity.getSupportFragmentManager(), "streamingSessionProgressDialog");
            }
        }
    }

    @Override
    public void onStreamingSessionModelDone() {
        // The model reference is dropped, the progress dialog closes, and the activity finishes.
        if (isActivityAlive()) {
            // Set to null
            streamingSession = null;
            // Dismiss the progress dialog
            dismissProgressDialog();
            // Finish the activity
            activity.finish();
        }
    }

    @Override
    public void onStreamingSessionReleased(String transcoderId) {

        // Ask the service to release the transcoder
        Intent intent = new Intent(activity, BaseDownloadingService.getServiceClass());
        // The release request goes to the downloading service with its request type and the
        // transcoder id.
        intent.putExtra("requestType", "releaseTranscoderForStreaming");
        intent.putExtra("transcoderId", transcoderId);
        BaseDownloadingService.sendRequest(intent);
    }

    @Override
    public void onStreamingSessionRequired(String transcoderId) {
        // Ask the service to require the transcoder
        Intent intent = new Intent(activity, BaseDownloadingService.getServiceClass());
        // Mirrors the release request, using requireTranscoderForStreaming as the request type.
        intent.putExtra("requestType", "requireTranscoderForStreaming");
        intent.putExtra("transcoderId", transcoderId);
        BaseDownloadingService.sendRequest(intent);
    }

    @Override
    public void onStreamingSessionRestartRequired(RestartStreamSessionReason restartReason) {
        TivoLogger.info(LOG_TAG, " ***** PLAYBACK **** onStreamingSessionRestartRequired " + restartReason);
        final String toastMessage;
        // Only AUDIO_TRACK_CHANGED has a message; every other reason posts an empty toast text.
        switch (restartReason) {
        case AUDIO_TRACK_CHANGED:
            toastMessage = activity.getString(R.string.STREAMING_RESTART_DUE_TO_AUDIO);
            break;
        default:
            toastMessage = "";
            break;
        }
        // Show the toast on the main thread
        activity.runOnUiThread(() -> showRestartToast(toastMessage));
    }

    @Override
    public void onStreamingSessionRestarted() {
        TivoLogger.debug(LOG_TAG, " ***** PLAYBACK ****  streaming session restarted");
        dismissProgressDialog();
    }

    @Override
    public void onTranscoderCellularStreamingNotAllowed() {
        showInfoPaneRefresh();
        Toast.makeText(activity, "onTranscoderCellularStreamingNotAllowed", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onTranscoderLiveTvCellularStreamingNotAllowed() {
        // noop
    }

    @Override
    public void onTunerConflict(TunerConflictModel tunerConflictModel) {

        // Same order as the pay-per-view callback: refresh, active check, close progress, then the
        // guard.
        showInfoPaneRefresh();

        if (!isStreamingActive()) {
            return;
        }
        dismissProgressDialog();

        // Defensive check to see if the dialog is already showing due to another error.
        if (dialog != null && dialog.isAdded()) {
            return;
        }

        activity.runOnUiThread(() -> showTunerConflict(tunerConflictModel));
    }

    // //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Activity Methods
    //
    // //////////////////////////////////////////////////////////////////////////////////////////////////////////

    public void dismissErrorDialog() {
        // Dismisses and forgets the tracked parental dialog; each parental show method calls this
        // before building a new one.
        if (errorDialog != null) {
            errorDialog.dismiss();
            errorDialog = null;
        }
    }

    /**
     * Method designed to be called when the activity is being paused.
     */
    public void onActivityPaused() {
        TivoLogger.debug(LOG_TAG, " ***** PLAYBACK **** onActivityPaused context = " + activity);
        // Set first, so callbacks already queued find the screen inactive.
        inBackground = true;
        if (streamingSession != null) {
            // Reset the listener
            streamingSession.setStreamingFlowListener(null);
            // The listener is detached before the model is told the screen is in the background,
            // so no callback reaches this delegate until resume.
            streamingSession.onScreenInBackground();
        }
        // The progress dialog is removed as well.
        dismissProgressDialog();
    }

    /**
     * Method designed to be called when the activity is being resumed.
     */
    public void onActivityResumed() {
        TivoLogger.debug(LOG_TAG, " ***** PLAYBACK **** onActivityResumed ");
        // Cleared before reattaching, so callbacks from the model find an active screen.
        inBackground = false;
        if (streamingSession != null) {
            // register out as the listener
            streamingSession.setStreamingFlowListener(this);
            // Nothing is reattached once the model reference has been dropped.
            streamingSession.onScreenInForegroud();
        }
    }

    @Override
    public void showCleanupDialog(CleanupDialogRequest cleanupDialog) {
        // Nothing is shown for a finishing activity or a null request, or while another guarded
        // dialog is up.
        if (activity.isFinishing() || (cleanupDialog == null)) {
            return;
        }

        // Defensive check to see if the dialog is already showing due to another error.
        if (dialog != null && dialog.isAdded()) {
            return;
        }

        int titleStringId;
        String cleanupMsg;
        String keepButton;
        int deleteButtonId;
        // Downloaded content and DVR recordings get different title, message and button texts.
        if (cleanupDialog.isDownloadedContent()) {
            titleStringId = R.string.SIDELOAD_CONTENT_DELETE_TITLE;
            cleanupMsg = activity.getString(R.string.SIDELOAD_CONTENT_CLEANUP_DLG);
            keepButton = activity.getString(R.string.SIDELOAD_CONTENT_CLEANUP_KEEP);
            deleteButtonId = R.string.SIDELOAD_CONTENT_CLEANUP_DELETE;
        } else {
            titleStringId = R.string.STREAMING_RECORDING_DELETE_TITLE;
            cleanupMsg = activity.getString(R.string.STREAMING_RECORDING_DELETE_MSG);
            keepButton = activity.getString(R.string.STREAMING_RECORDING_KEEP);
            deleteButtonId = R.string.ACTION_RECORDING_DELETE;
        }

        SoundClickListener keepListener = new SoundClickListener(activity, (dialogInterface, i) -> onKeepContentClicked(cleanupDialog,dialogInterface,i), TivoMediaPlayer.Sound.RAW);
        SoundClickListener deleteListener = new SoundClickListener(activity, (dialogInterface, i) -> onDeleteContentClicked(cleanupDialog,dialogInterface,i), TivoMediaPlayer.Sound.SELECT);
        // Keep finishes the activity after the model is told; Delete starts deletion and shows the
        // deleting progress.
        dialog = DialogFactory.showTwoChoiceAlert(activity, "contentCleanupDialog", activity.getString(titleStringId), cleanupMsg, keepButton, activity.getString(deleteButtonId), keepListener, deleteListener, null, null, null, null, false);
    }

    /**
     * Helper to get the VideoPlayerViewModel model.
     *
     * @return The video player view model.
     */
    public VideoPlayerViewModel getVideoPlayerModel() {
        // Null when no session model is held.
        if (streamingSession != null) {
            return streamingSession.getVideoPlayerViewModel();
        }

        return null;
    }

    /**
     * Helper method to show unhide 'Adult' dialog.
     */
    public void showUnhideAdultDialog() {
        // Check if activity is still alive
        if (isActivityAlive()) {
            // Replaces any tracked parental dialog.
            String title = activity.getString(R.string.STREAM_ERROR_PARENTAL_CONTROL_UNHIDE_TITLE);
            String body1 = activity.getString(R.string.PC_OVERLAY_UNHIDE_ADULT_ON_BODY1);
            String body2 = activity.getString(R.string.PC_OVERLAY_UNHIDE_ADULT_ON_BODY2);
            // The two body parts are joined with no separator.
            String body = body1.concat(body2);
            String positive = activity.getString(R.string.PC_OVERLAY_UNHIDE_ADULT_ON_BUTTON1);
            String negative = activity.getString(R.string.PC_OVERLAY_UNHIDE_ADULT_ON_BUTTON2);
            SoundClickListener listener = new SoundClickListener(activity, (dialogInterface, i) -> onUnhideAdultDismissed(dialogInterface,i), TivoMediaPlayer.Sound.PAGE_DOWN);
            SoundClickListener parentalControlsListener = new SoundClickListener(activity, (dialogInterface, i) -> onPcUnhideSecondaryClicked(dialogInterface,i), TivoMediaPlayer.Sound.PAGE_DOWN);

            dismissErrorDialog();
            // The first button takes BUTTON2's text and opens parental controls; the second takes
            // BUTTON1's text and runs onUnhideAdultDismissed.
            errorDialog = DialogFactory.showAlert(activity, "sessionFlowErrorDialog", title, body, negative, positive, parentalControlsListener, listener, null, null, false);
        }
    }
    private DialogFragment createConfirmDialog(String title,
                                  String msg,
                                  String positive,
                                  String negative,
                                  String analyticsEvent,
                                  String analyticsMessage,
                                  final ExecutableAction executableAction) {
        // Only show the dialog while the activity is alive
        if (isActivityAlive()) {
            // Both buttons run the cleanup handler, with true on the positive and false on the
            // negative, so both end the flow.
            return DialogFactory.showAlert(activity, "sessionFlowErrorDialog", title, msg, positive,
                                   negative, createCleanupClickListener(true,executableAction),
                                   createCleanupClickListener(false,executableAction),
                                   analyticsEvent, analyticsMessage, true);
        }
        return null;
    }

    private DialogInterface.OnClickListener createCleanupClickListener(boolean isStreamingAllowed, ExecutableAction executableAction){
        // The flag decides whether the action runs before the flow ends.
        return new SoundClickListener(activity, (dialogInterface, i) -> onCleanupActionClicked(isStreamingAllowed,executableAction,dialogInterface,i), TivoMediaPlayer.Sound.PAGE_DOWN);
    }

    // Click Listeners

    private DialogInterface.OnClickListener createDismissClickListener(){
        // Most error dialogs use this for their main button, so closing them can cancel streaming
        // and end the flow.
        return new SoundClickListener(activity, (dialogInterface, i) -> onCancelStreamingClicked(dialogInterface,i), TivoMediaPlayer.Sound.PAGE_DOWN);
    }

    private SoundClickListener createSetupClickListener(){
        return new SoundClickListener(activity, (dialogInterface, i) -> onStreamingSetupClicked(dialogInterface,i), TivoMediaPlayer.Sound.SELECT);
    }

    private DialogInterface.OnClickListener createTroubleshootingClickListener() {
        return new SoundClickListener(activity, (dialogInterface, i) -> onTroubleshootingClicked(dialogInterface,i), TivoMediaPlayer.Sound.RAW);
    }

    private DialogInterface.OnClickListener createInfoClickListener() {
        return new SoundClickListener(activity, (dialogInterface, i) -> onInfoPaneActionClicked(dialogInterface,i), TivoMediaPlayer.Sound.PAGE_DOWN);
    }

    /**
     * Opens the sign in screen from the login required dialog.
     */
    private void onLoginClicked(DialogInterface dialogInterface, int i) {
        // The two true flags are passed to ScreenNavigator as they are. The dialog is not closed
        // here.
        ScreenNavigator.launchSignIn(activity, true, true);
    }

    private void onTroubleshootingHelpClicked(DialogInterface dialogInterface, int i) {
        // Opens the same help page as onTroubleshootingClicked.
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("webViewTitle",
                activity.getString(R.string.STREAMING_SETUP_HELP_TROUBLESHOOTING));
        intent.putExtra("webViewUrl", ResourceUrlUtil
                .getUrl(activity,
                        ResourceUrlUtil.ResourceFlagName.APP_HOW_TO_URL));
        activity.startActivity(intent);
    }

    private void onPcUnhideSecondaryClicked(DialogInterface dialogInterface, int i) {
        // Opens parental controls; the dialog stays up.
        ScreenNavigator.launchParentalControls(activity, true);
    }

    private void onUnhideAdultDismissed(DialogInterface dialogInterface, int i) {
        dismissCurrentDialog();
    }

    private void onSignInRetryClicked(DialogInterface dialogInterface, int i) {
        ScreenNavigator.launchSignIn(activity, true, true);
    }

    private void onTunerConflictAction(final TivoAlertDialog d, DialogInterface dialogInterface, int i) {
        // With no pending action nothing runs, but the dialog still closes.
        if (pendingTunerAction != null) {
            TivoLogger.trace(LOG_TAG, "Executing action " + pendingTunerAction.getActionType());
            switch (pendingTunerAction.getActionType()) {
            // These three types all navigate to My Shows instead of executing the item.
            case NONE:
            case GO_TO_MY_SHOWS:
            case STOP_WATCH_LIVE_TV_THEN_START_RECORDING:
                // Go to MyShows
                ScreenNavigator.launchMyShows(activity, true);
                break;
            case GO_TO_TODO_LIST:
                // The to-do list opens in the manage screen.
                ScreenNavigator.launchManage(activity, false, ManageActivity.ManageSection.TO_DO_LIST);
                break;
            default:
                // Every other type runs its own execute().
                pendingTunerAction.execute();
                break;
            }
        }
        // Closes the tuner dialog after the action in every case.
        d.dismiss();
    }

    /**
     * Helper method to create the Streaming not permitted dialog
     * @param message
     * @return
     */
    private DialogFragment createCopyrightDialog(boolean isStreaming, String streamingSessionResponseId, String message, String analyticsMessage) {
        String primaryText, secondaryText;
        final boolean isInHomeMode = AppContext.get().isLocalMode();

        if (isStreaming) {
            primaryText = activity.getString(R.string.CONTENT_TITLE_STREAMING_NOT_PERMITTED);
            if(isInHomeMode || AppContext.get().getUiMessageType() == UiMessageType.NON_TIVO) {
                secondaryText = activity.getString(R.string.STREAMING_NOT_PERMITTED_BY_COPYRIGHT);
            }
            else {
                secondaryText = activity.getString(R.string.STREAMING_NOT_PERMITTED_BY_COPYRIGHT_AWAY_MODE);
            }
        } else {
            primaryText = activity.getString(R.string.SIDELOAD_NOT_PERMITTED_TITLE);
            if(isInHomeMode){
                secondaryText = activity.getString(R.string.SIDELOAD_NOT_PERMITTED_BY_COPYRIGHT);
            }
            else {
                secondaryText = activity.getString(R.string.SIDELOAD_NOT_PERMITTED_BY_COPYRIGHT_AWAY_MODE);
            }
        }
        // OK ends the flow through the cancel listener.
        return DialogFactory.showAlertWithDetails(activity, "streamingNotPermittedDialog", primaryText, secondaryText, buildPlaybackIdMessage(streamingSessionResponseId), activity.getString(R.string.OK), null, createDismissClickListener(), null,  analyticsMessage, message, false);
    }
}

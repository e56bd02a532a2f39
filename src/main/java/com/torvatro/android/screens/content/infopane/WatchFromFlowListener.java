/*
 * Turns watch-now and get-from flow callbacks into on-screen feedback for the hosting activity.
 * The activity is held only through a WeakReference. Every callback that shows UI first returns
 * early when the activity is gone or finishing, then dismisses the activity's in-progress dialog
 * before opening its own dialog or parental-control flow. The fragment is held directly and used
 * only for its child fragment manager in the success dialog. The plain success and error
 * notifications are only logged.
 */
package com.torvatro.android.screens.content.infopane;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.AbstractNavigationActivity;
import com.torvatro.android.screens.overlay.devicepc.DevicePcOverlay;
import com.torvatro.android.screens.overlay.devicepcpinoverlay.DevicePCOverlayDialogUtil;
import com.torvatro.android.screens.overlay.devicepcpinoverlay.DevicePcPinDialog;
import com.torvatro.android.utils.DialogFactory;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.android.widget.SoundClickListener;
import com.torvatro.android.widget.TivoMediaPlayer;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.model.contentmodel.WatchFlowCallback;
import com.torvatro.uimodels.stream.ParentalControlCallback;
import com.torvatro.uimodels.model.parentalcontrol.ParentalControlsSettingsResponse;

import java.lang.ref.WeakReference;

import unnamed.ActionOverlayDialog;

public class WatchFromFlowListener implements WatchFlowCallback {

    /**
     * Supplies the child fragment manager for the success dialog. Unlike the activity, it is held
     * as a strong reference.
     */
    private Fragment fragment;

    /**
     * Weak, so a pending flow callback does not keep the activity reachable. Each use calls get(),
     * which can return null once the activity is collected.
     */
    private WeakReference<FragmentActivity> activityRef;

    WatchFromFlowListener(FragmentActivity activity, Fragment fragment) {
        this.activityRef = new WeakReference<>(activity);
        this.fragment = fragment;
    }

    /**
     * dismiss current dialog which is showing on the screen.
     */
    private void dismissCurrentDialog() {
        // Only AbstractNavigationActivity hosts are asked to dismiss an in-progress dialog; for
        // any other activity this does nothing.
        if (activityRef.get() instanceof AbstractNavigationActivity) {
            ((AbstractNavigationActivity) activityRef.get()).dismissInProgressDialog();
        }
    }

    /**
     * To show either CDW error dialog/VOD streaming dialog.
     * @param title Title for dialog
     * @param message Message for dialog
     * @param button button message
     */
    private void showStreamingErrorDialog(String title, String message, String button) {
        // Shows a one-button alert under the tag streamingError. Its click listener dismisses the
        // dialog and is wrapped in a SoundClickListener with the PAGE_DOWN sound; the remaining
        // arguments are passed as null, empty or true.
        DialogFactory.showAlertDialog(activityRef.get(), "streamingError", title, message,
                button, null, new SoundClickListener(activityRef.get(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, TivoMediaPlayer.Sound.PAGE_DOWN), null, "", "", true);
    }

    /**
     * watch now or get from sequence/flow failed, you will get this notification.
     */
    @Override
    public void onError() {
        // Only logged; no dialog is shown for this notification.
        TivoLogger.log("WatchFromFlowListener", " onError ");
    }

    /**
     * watch now or get from sequence/flow completed successfully, You will get this positive notification
     */
    @Override
    public void onSuccess() {
        TivoLogger.log("WatchFromFlowListener", " onSuccess ");
    }

    /**
     * This callback will be received,when get from sequence showed success result
     */
    @Override
    public void onShowSuccessResult() {
        TivoLogger.log("WatchFromFlowListener", " onShowSuccessResult ");

        // Returns before touching any UI when the activity has been collected or is finishing.
        if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }

        dismissCurrentDialog();

        Context context = activityRef.get();
        ActionOverlayDialog.DialogBuilder builder = new ActionOverlayDialog.DialogBuilder();
        builder.setTitle(context.getString(R.string.CONTENT_THANK_YOU));
        builder.setMessage(context.getString(R.string.CONTENT_GETFROM_SUCCESS_MSG));
        builder.setPositiveButton(context.getString(R.string.OK), null);
        ActionOverlayDialog dialog = ActionOverlayDialog.create(builder);
        // The tag watchOnTv identifies this dialog in the fragment's child fragment manager.
        dialog.showDialog(activityRef.get(), fragment.getChildFragmentManager(), "watchOnTv");
    }

    /**
     * When the stream error occurs, we will be getting this call.
     * @param error stream error result.
     */
    @Override
    public void onStreamError(StreamErrorEnum error) {
        if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }

        dismissCurrentDialog();

        Context context = activityRef.get();

        // Each handled error maps to a fixed title and message with an OK button. Several errors
        // share the not-permitted title and differ only in message. Any value not listed falls to
        // default and shows nothing, although the in-progress dialog has already been dismissed.
        switch (error) {
            case CHANNEL_UNSUBSCRIBED:
                showStreamingErrorDialog(context.getString(R.string.CONTENT_CHANNEL_UNSUBSCRIBE_DIALOG_TITLE),
                    context.getString(R.string.CONTENT_CHANNEL_UNSUBSCRIBE_DIALOG_MESSAGE),
                    context.getString(R.string.OK));
                break;
            case STREAMING_NOT_PERMITTED_BY_DEVICE_TYPE:
                showStreamingErrorDialog(context.getString(R.string.CONTENT_TITLE_STREAMING_NOT_PERMITTED),
                    context.getString(R.string.STREAM_ERROR_NOT_PERMITTED_DEVICE_BODY),
                    context.getString(R.string.OK));
                break;
            // Both offer-configuration errors show the same generic cannot-stream dialog.
            case IP_VOD_OFFER_CONFIG_INSTRUCTIONS_NOT_FOUND:
            case IP_VOD_OFFER_MISSING_PARTNER_ID:
                showStreamingErrorDialog(context.getString(R.string.CANNOT_STREAM_TITLE),
                    context.getString(R.string.VOD_STREAMING_ERROR_GENERIC), context.getString(R.string.OK));
                break;
            case IP_VOD_NOT_AUTHORIZED_BLACKLISTED:
                showStreamingErrorDialog(context.getString(R.string.CONTENT_TITLE_STREAMING_NOT_PERMITTED),
                    context.getString(R.string.STREAM_ERROR_NOT_PERMITTED_VPN_BODY),
                    context.getString(R.string.OK));
                break;
            case IP_VOD_OOH_STREAMING_BLOCKED:
                showStreamingErrorDialog(context.getString(R.string.CONTENT_TITLE_STREAMING_NOT_PERMITTED),
                    context.getString(R.string.STREAMING_NOT_PERMITTED_OUT_OF_HOME_MESSAGE),
                    context.getString(R.string.OK));
                break;
            case IP_VOD_NOT_AUTHORIZED_OUT_OF_REGION:
                showStreamingErrorDialog(context.getString(R.string.CONTENT_TITLE_STREAMING_NOT_PERMITTED),
                    context.getString(R.string.STREAM_NOT_AUTHORIZED_OUT_OF_REGION_MSG),
                    context.getString(R.string.OK));
                break;
            case VOD_STREAMING_NO_ENTITLEMENT:
                showStreamingErrorDialog(context.getString(R.string.CONTENT_TITLE_VOD_NO_ENTITLEMENT),
                    context.getString(R.string.CONTENT_VOD_STREAMING_NO_ENTITLEMENT),
                    context.getString(R.string.OK));
                break;
            case VOD_STREAMING_TVOD_UNENTITLED:
                showStreamingErrorDialog(context.getString(R.string.CONTENT_TITLE_TVOD_NO_ENTITLEMENT),
                    context.getString(R.string.VOD_RENTING_PROHIBITED),
                    context.getString(R.string.OK));
                break;
            case STREAMING_BLOCKED:
                showStreamingErrorDialog(context.getString(R.string.CONTENT_TITLE_STREAMING_NOT_PERMITTED),
                    context.getString(R.string.CONTENT_STREAMING_NOT_PERMITTED_ACCOUNT_BLOCKED),
                    context.getString(R.string.OK));
                break;
            default:
                break;
        }
    }

    /**
     * When the stream error occurs and cdn offer is available, we will be getting this call.
     */
    @Override
    public void onShowSubscribeForCdnOffer(String title, String mso) {

        if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }

        dismissCurrentDialog();

        Context context = activityRef.get();
        // Uses the same channel-unsubscribed title and message as the CHANNEL_UNSUBSCRIBED stream
        // error, with an OK button whose listener dismisses the dialog.
        DialogFactory.showSubscribeForCdnOffer(activityRef.get(), "showsubscribeforcdnoffer",
                context.getString(R.string.CONTENT_CHANNEL_UNSUBSCRIBE_DIALOG_TITLE),
                context.getString(R.string.CONTENT_CHANNEL_UNSUBSCRIBE_DIALOG_MESSAGE),
                context.getString(R.string.OK), null,
                null,
                new SoundClickListener(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, TivoMediaPlayer.Sound.PAGE_DOWN),
                null, null, null, null, false, false);
    }

    /**
     * When the result failed/any error occurs, you will be getting this call.
     */
    @Override
    public void onShowErrorResult() {
        TivoLogger.log("WatchFromFlowListener", " onShowErrorResult ");
    }

    /**
     * When the stream error occurs and Non cdn offer is available/need to get into non cdn flow, we will be getting this call.
     * @param name name of mso
     * @param serviceTitle service Title for showing error dialog.
     */
    @Override
    public void onShowSubscribeForNonCdn(String name, String serviceTitle) {
        if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }

        dismissCurrentDialog();

        Context context = activityRef.get();
        // The message format receives the name, the service title and this partner name, in that
        // order.
        String partnerName = context.getResources().getString(R.string.partner_name);
        DialogFactory.showAlertDialog(activityRef.get(), "showsubscribeforNonCdn",
            context.getString(R.string.CONTENT_PROVIDER_UNSUBSCRIBE_DIALOG_TITLE),
            context.getString(R.string.CONTENT_PROVIDER_UNSUBSCRIBE_DIALOG_MESSAGE, name, serviceTitle, partnerName),
            context.getString(R.string.OK), null,
            new SoundClickListener(context, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, TivoMediaPlayer.Sound.PAGE_DOWN), null, null, null, false);
    }

    /**
     * Called when the play action is blocked by the account parental controls; the error notification is shown to the user.
     */
    @Override
    public void onParentalControlRestrictedDueToAccount(String errorNotificationMessage) {
        if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }

        // The message is handed to the activity's own parental-control error display. The cast
        // below requires the activity to be an AbstractNavigationActivity.
        dismissCurrentDialog();

        ((AbstractNavigationActivity) activityRef.get()).showParentalControlError(errorNotificationMessage);
    }

    /**
     * Called when the play action is blocked by the device parental controls (PIN protection),
     * so that the user can enter the PIN challenge flow.
     */
    @Override
    public void onParentalControlRestrictedDueToPIN(String rating, final ParentalControlCallback callback) {
        if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }

        dismissCurrentDialog();

        // Posted to the UI thread so the PIN dialog is shown from the main thread, whichever
        // thread delivered this callback.
        activityRef.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new DevicePCOverlayDialogUtil().showPinDialog(activityRef.get().getSupportFragmentManager(), new DevicePcPinDialog.PinChallengeCallback() {
                    // Cancelling PIN entry makes no call on callback.
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onResult(ParentalControlsSettingsResponse result) {
                        // Only a successful unlock continues the flow through callback.
                        // PC_QUERY_FAILED opens the device parental-control overlay, and every
                        // other result is ignored.
                        if (result == ParentalControlsSettingsResponse.PC_UNLOCK_SUCCEEDED) {
                            callback.pinChallengeSucceeded();
                        } else if (result == ParentalControlsSettingsResponse.PC_QUERY_FAILED) {
                            // Checked again because the result arrives after user input, and by
                            // then the activity may have been collected.
                            if (activityRef.get() != null) {
                                DevicePcOverlay.showOverlay(activityRef.get().getSupportFragmentManager());
                            }
                        }
                    }
                }, rating);
            }
        });
    }
}

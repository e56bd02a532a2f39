/*
 * Shows a confirmation message for a finished recording, OnePass, bookmark or streaming action,
 * and tells the rest of the app what changed. The constructor takes a model and an
 * already-inflated view and finds the message text view in it. Only when the model is non-null
 * does it choose the text from the model's subscribe type. Recording and bookmark types post
 * EVENT_RECORDING_CHANGED and OnePass types post EVENT_ONE_PASS_CHANGED on the shared EventBus.
 * The event is posted while the toast is still being constructed, before the text is set. Callers
 * can use hasMessage to tell whether any text ended up in the view.
 */
package com.torvatro.android.screens.content;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.eastlink.tivostream.R;
import com.torvatro.android.framework.events.EventBus;
import com.torvatro.android.framework.events.InAppEvent;
import com.torvatro.uimodels.model.SeasonPickerListType;
import com.torvatro.uimodels.model.scheduling.RecordingSubscribeModel;
import com.torvatro.uimodels.model.scheduling.StreamingSeasonModel;

public class ConfirmationToast extends Toast
{
    /**
     * Kept so the streaming-season case can format a message with an argument.
     */
    private Context context;
    private RecordingSubscribeModel subscribeModel;
    private TextView messageView;

    /**
     * The view must contain a view with id messageView. With a null model no text or event is
     * produced, and the view keeps whatever text its layout gave it.
     */
    public ConfirmationToast(final Context context, View view, final RecordingSubscribeModel subscribeModel)
    {
        super(context);
        this.context = context;
        this.subscribeModel = subscribeModel;
        this.messageView = view.findViewById(R.id.messageView);

        if (this.subscribeModel != null)
        {
            updateMessage();
        }
    }

    /**
     * Sets the message text for the model's subscribe type and posts the matching event.
     */
    private void updateMessage()
    {
        int messageId;
        // Each case picks a string resource and, for most types, posts one change event before the
        // shared setText at the end of the method.
        switch (subscribeModel.getSubscribeType())
        {
            // Every way of creating or repeating a recording gets the same confirmation text.
            case NEW_RECORDING:
            case NEW_MANUAL_RECORDING:
            case NEW_REPEAT_MANUAL_RECORDING:
            case RECORD_AGAIN:
                messageId = R.string.CONTENT_RECORDING_CONFIRMED;
                notifyEvent(InAppEvent.EVENT_RECORDING_CHANGED);
                break;

            case RECORDING_MODIFIED:
                messageId = R.string.CONTENT_RECORDING_MODIFIED;
                notifyEvent(InAppEvent.EVENT_RECORDING_CHANGED);
                break;

            case RECORDING_RECOVERED:
                messageId = R.string.RECORD_WHISPER_CONFIRM_RECOVER_RECORDING;
                notifyEvent(InAppEvent.EVENT_RECORDING_CHANGED);
                break;

            case RECORDING_DELETED_PERMANENTLY:
            case RECORDING_DELETE:
                messageId = R.string.RECORD_WHISPER_CONFIRM_DELETE_RECORDING;
                notifyEvent(InAppEvent.EVENT_RECORDING_CHANGED);
                break;

            case RECORDING_DELETE_SHOW_REPLACE_BOOKMARK:
                messageId = R.string.RECORD_WHISPER_CONFIRM_DELETE_STOP_RECORDING_BOOKMARK;
                notifyEvent(InAppEvent.EVENT_RECORDING_CHANGED);
                break;

            case RECORDING_DELETE_SHOWS_REPLACE_BOOKMARKS:
                messageId = R.string.RECORD_WHISPER_CONFIRM_DELETE_MULTIPLE_SHOWS_BOOKMARK;
                notifyEvent(InAppEvent.EVENT_RECORDING_CHANGED);
                break;

            case RECORDING_STOP:
                messageId = R.string.RECORD_WHISPER_CONFIRM_STOP_RECORDING;
                notifyEvent(InAppEvent.EVENT_RECORDING_CHANGED);
                break;

            case RECORDING_CANCEL:
                messageId = R.string.RECORD_WHISPER_CONFIRM_CANCEL;
                notifyEvent(InAppEvent.EVENT_RECORDING_CHANGED);
                break;

            case RECORDINGS_MULTIPLE_CANCEL:
                messageId = R.string.RECORD_WHISPER_CONFIRM_CANCEL_MULTIPLE;
                notifyEvent(InAppEvent.EVENT_RECORDING_CHANGED);
                break;

            case RECORDING_STOP_AND_DELETE:
                messageId = R.string.RECORD_WHISPER_CONFIRM_DELETE_STOP_RECORDING;
                notifyEvent(InAppEvent.EVENT_RECORDING_CHANGED);
                break;

            case RECORDING_MULTIPLE_SHOWS_DELETE:
                messageId = R.string.RECORD_WHISPER_CONFIRM_DELETE_MULTIPLE_SHOWS;
                notifyEvent(InAppEvent.EVENT_RECORDING_CHANGED);
                break;

            case BOOKMARK_DELETE:
                messageId = R.string.RECORD_WHISPER_CONFIRM_DELETE_BOOKMARK;
                notifyEvent(InAppEvent.EVENT_RECORDING_CHANGED);
                break;

            // Unlike the single BOOKMARK_DELETE case above, this case posts no change event.
            case BOOKMARKS_MULTIPLE_DELETE:
                messageId = R.string.RECORD_WHISPER_CONFIRM_DELETE_BOOKMARK_MULTIPLE;
                break;

            case NEW_ONE_PASS:
                messageId = R.string.CONTENT_NEW_ONE_PASS;
                notifyEvent(InAppEvent.EVENT_ONE_PASS_CHANGED);
                break;

            case ONE_PASS_MODIFIED:
                messageId = R.string.CONTENT_ONE_PASS_MODIFIED;
                notifyEvent(InAppEvent.EVENT_ONE_PASS_CHANGED);
                break;

            case ONE_PASS_CANCELLED:
                messageId = R.string.ONEPASS_WHISPER_CANCEL_ONEPASS;
                notifyEvent(InAppEvent.EVENT_ONE_PASS_CHANGED);
                break;
            case ONE_PASSES_CANCELLED:
                messageId = R.string.ONEPASS_WHISPER_CANCEL_ONEPASS_MULTIPLE;
                notifyEvent(InAppEvent.EVENT_ONE_PASS_CHANGED);
                break;
            case ONE_PASS_CANCELLED_DELETE_EVERYTHING:
                messageId = R.string.RECORD_WHISPER_CONFIRM_DELETE_GROUP_ONEPASS_CANCELED;
                notifyEvent(InAppEvent.EVENT_ONE_PASS_CHANGED);
                break;
            case ONE_PASSES_CANCELLED_DELETE_ALL:
                messageId = R.string.RECORD_WHISPER_CONFIRM_DELETE_GROUP_ONEPASS_CANCELED_MULTIPLE;
                notifyEvent(InAppEvent.EVENT_ONE_PASS_CHANGED);
                break;
            // From here to STREAMING_VIDEO_REMOVED each case only sets text and posts no event.
            case WISHLIST_MODIFIED:
                messageId = R.string.CONTENT_WISHLIST_MODIFIED;
                break;
            case COLLECTION_MODIFIED:
                messageId = R.string.CONTENT_COLLECTION_MODIFIED;
                break;
            case REPEAT_MANUAL_MODIFIED:
                messageId = R.string.CONTENT_REPEAT_MANUAL_MODIFIED;
                break;
            case STREAMING_VIDEO_ADDED:
                messageId = R.string.CONTENT_STREAMING_VIDEO_ADDED;
                break;
            case STREAMING_VIDEO_REMOVED:
                messageId = R.string.CONTENT_STREAMING_VIDEO_REMOVED;
                break;
            // The season or year is passed as a format argument, so the text is built here instead
            // of coming from a plain resource id.
            case STREAMING_SEASON_ADDED:
                StreamingSeasonModel streamingSeasonModel = subscribeModel.getStreamingSeasonOrYearModelOrNull();
                if (streamingSeasonModel.getSeasonOrYearType() == SeasonPickerListType.SEASON)
                {
                    messageView.setText((context.getString(R.string.CONTENT_STREAMING_SEASON_ADDED, streamingSeasonModel.getSeasonOrYear())));
                }
                else
                {
                    messageView.setText((context.getString(R.string.CONTENT_STREAMING_YEAR_ADDED, streamingSeasonModel.getSeasonOrYear())));
                }
                // Returns early so the setText(int) below cannot overwrite the formatted text.
                return;
            // Any type not listed sets no text and posts no event, so hasMessage then depends only
            // on the layout's own text.
            default:
                return;
        }
        // Reached only by cases that set messageId and break.
        messageView.setText(messageId);
    }

    /**
     * True only when the message view exists and holds at least one character. For example, a type
     * that falls to default with an empty layout text gives false.
     */
    public boolean hasMessage()
    {
        if (messageView != null && messageView.getText().length() > 0)
        {
            return true;
        }
        return false;
    }

    /**
     * Application wide event delegation - post an EventBus event based on InAppEvent type
     */
    private void notifyEvent(InAppEvent messageType)
    {
        // The toast itself is passed as the second argument to post, next to the event type.
        EventBus.INSTANCE.post(messageType, this);
    }
}

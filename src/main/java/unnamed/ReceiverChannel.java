package unnamed;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastSession;

/**
 * Receiver-state channel: the common channel (CommonCastChannel) on which the receiver reports
 * long pauses, continue-watching prompts and trick-play restrictions. Initializing it asks the
 * receiver for its state.
 */
public final class ReceiverChannel extends CastChannel {
    private final CommonCastChannel common = new CommonCastChannel();

    public ReceiverChannel() {
        super("common", "ReceiverChannel");
    }

    public void initialize(CastSession session) {
        common.sendReceiverState(session, true);
    }

    public void sendContinueWatching(CastSession session, boolean continueWatching) {
        common.sendContinueWatching(session, continueWatching);
    }

    public void sendResumePlaying(CastSession session, boolean resume) {
        common.sendResumePlaying(session, resume);
    }

    @Override
    public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
        common.onMessageReceived(castDevice, namespace, message);
    }
}

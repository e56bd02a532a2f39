package unnamed;

import com.torvatro.android.cast.CastManager;
import com.torvatro.android.utils.TivoLogger;

import org.json.JSONObject;

/**
 * Message channel: the receiver's playback failures, handled by CastErrorHandler (access-token
 * renewal or an error dialog), and its request to end the session.
 */
public final class MessageChannel extends CastChannel {
    private final CastManager castManager;
    private final CastErrorHandler errorHandler = new CastErrorHandler();

    public MessageChannel(CastManager castManager) {
        super("message", "MessageChannel");
        this.castManager = castManager;
    }

    @Override
    protected void onMessage(JSONObject json, String raw) {
        if (json.has("playbackFailure")) {
            errorHandler.handleError(raw);
        } else if (json.optBoolean("endSession")) {
            TivoLogger.info(tag, "receiver asked to end the session");
            castManager.endCurrentCastSession();
        } else {
            TivoLogger.debug(tag, "unhandled message: " + raw);
        }
    }
}

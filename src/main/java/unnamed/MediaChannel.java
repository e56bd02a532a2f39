package unnamed;

import com.google.android.gms.cast.framework.CastSession;
import com.torvatro.android.utils.TivoLogger;

import org.json.JSONObject;

/**
 * Media channel: the receiver's reports about the stream it plays (started, ended, bitrate and
 * the like), which the app logs. Initializing it asks the receiver to start reporting.
 */
public final class MediaChannel extends CastChannel {

    public MediaChannel() {
        super("media", "MediaChannel");
    }

    public void initialize(CastSession session) {
        send(session, message("mediaEvents", true));
    }

    @Override
    protected void onMessage(JSONObject json, String raw) {
        TivoLogger.info(tag, "media event: " + raw);
    }
}

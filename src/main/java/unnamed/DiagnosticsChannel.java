package unnamed;

import com.google.android.gms.cast.framework.CastSession;
import com.torvatro.android.utils.TivoLogger;

import org.json.JSONObject;

/**
 * Diagnostics channel: log lines the receiver sends, written to the app's log. Initializing it
 * asks the receiver to send them.
 */
public final class DiagnosticsChannel extends CastChannel {

    public DiagnosticsChannel() {
        super("diagnostics", "DiagnosticsChannel");
    }

    public void initialize(CastSession session) {
        send(session, message("diagnostics", true));
    }

    @Override
    protected void onMessage(JSONObject json, String raw) {
        String line = json.optString("log", null);
        TivoLogger.info(tag, "receiver: " + (line != null ? line : raw));
    }
}

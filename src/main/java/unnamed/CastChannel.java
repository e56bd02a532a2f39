package unnamed;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastSession;
import com.torvatro.android.utils.TivoLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One custom message channel between the app and the cast receiver: a namespace on which JSON
 * messages go both ways. CastManager registers each channel on the session as it connects.
 */
public abstract class CastChannel implements Cast.MessageReceivedCallback {
    private final String namespace;
    protected final String tag;

    protected CastChannel(String name, String tag) {
        this.namespace = "urn:x-cast:com.torvatro." + name;
        this.tag = tag;
    }

    public final String getNamespace() {
        return namespace;
    }

    /** Sends the message on this channel's namespace; a failed send is logged. */
    protected final void send(CastSession session, JSONObject message) {
        TivoLogger.debug(tag, "send: " + message);
        session.sendMessage(namespace, message.toString()).setResultCallback(status -> {
            if (!status.isSuccess()) {
                TivoLogger.warn(tag, "send failed: " + status.getStatusCode() + " " + status.getStatusMessage());
            }
        });
    }

    /** A message with a single key and value. */
    protected static JSONObject message(String key, Object value) {
        try {
            return new JSONObject().put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(key, e);
        }
    }

    @Override
    public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
        TivoLogger.debug(tag, "onMessageReceived: " + message);
        JSONObject json;
        try {
            json = new JSONObject(message);
        } catch (JSONException e) {
            TivoLogger.error(tag, "onMessageReceived: not JSON: " + message);
            return;
        }
        onMessage(json, message);
    }

    /** Handles a message from the receiver; by default it is only logged. */
    protected void onMessage(JSONObject json, String raw) {
    }
}

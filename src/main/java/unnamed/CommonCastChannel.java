/*
 * Exchanges small JSON messages with a Cast receiver over one custom namespace. Incoming messages
 * are parsed and turned into app-wide EventBus posts for the long-pause and continue-watching
 * flags. When those flags are nested under receiverState, that object can instead carry trick-play
 * restrictions, which are handed to the CastManager singleton if one exists. Each outgoing send
 * wraps one value in a one-key JSON object and passes it to the caller's CastSession. JSON errors
 * are rethrown unchecked rather than caught, and the class keeps no per-instance state between
 * calls.
 */
package unnamed;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastSession;
import com.torvatro.android.cast.CastManager;
import com.torvatro.android.framework.events.EventBus;
import com.torvatro.android.framework.events.InAppEvent;
import com.torvatro.android.utils.TivoLogger;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommonCastChannel implements Cast.MessageReceivedCallback {

    public static final Companion companion = new Companion();

    /**
     * Expects receiverState to be a JSON object, since getJSONObject throws otherwise. Only the
     * first key present is acted on, in the order continueWatch, longPause, trickmodeRestrictions,
     * which differs from the top-level order in onMessageReceived. optBoolean yields false for a
     * value that is not a boolean instead of throwing.
     */
    private final void handleReceiverState(JSONObject jsonObject) throws JSONException {
        JSONObject receiverJson = jsonObject.getJSONObject("receiverState");
        TivoLogger.info("CommonChannel", "receiverState: " + jsonObject.getString("receiverState"));
        if (receiverJson.has("continueWatch")) {
            boolean continueWatch = receiverJson.optBoolean("continueWatch");
            EventBus.INSTANCE.post(InAppEvent.EVENT_CONTINUE_WATCHING, continueWatch);
        } else if (receiverJson.has("longPause")) {
            boolean longPause = receiverJson.optBoolean("longPause");
            EventBus.INSTANCE.post(InAppEvent.EVENT_LONG_PAUSE, longPause);
        } else if (receiverJson.has("trickmodeRestrictions")) {
            JSONObject restrictions = receiverJson.getJSONObject("trickmodeRestrictions");
            // All three flags are read with getBoolean, so if one is missing a JSONException is
            // thrown and no restrictions are applied.
            CastStatusEvent status = new CastStatusEvent(restrictions.getBoolean("allowFastForward"), restrictions.getBoolean("allowRewind"), restrictions.getBoolean("allowPause"));
            CastManager instanceOrNull = CastManager.Companion.getInstanceOrNull();
            // With no CastManager instance, the restrictions just parsed are dropped.
            if (instanceOrNull == null) {
                return;
            }
            instanceOrNull.setTrickPlayRestrictions(status);
        }
    }

    /**
     * A top-level longPause wins over continueWatch and receiverState when several keys are
     * present. For example, {"longPause":true,"continueWatch":false} posts only EVENT_LONG_PAUSE
     * with true. The namespace argument is logged but not checked.
     */
    @Override
    public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
        try {
            TivoLogger.debug("CommonChannel", "onMessageReceived: namespace: " + namespace + ", message: " + message);
            JSONObject jSONObject = new JSONObject(message);
            if (jSONObject.has("longPause")) {
                boolean longPause = jSONObject.getBoolean("longPause");
                EventBus.INSTANCE.post(InAppEvent.EVENT_LONG_PAUSE, longPause);
                return;
            }
            if (jSONObject.has("continueWatch")) {
                boolean continueWatch = jSONObject.getBoolean("continueWatch");
                EventBus.INSTANCE.post(InAppEvent.EVENT_CONTINUE_WATCHING, continueWatch);
            } else if (jSONObject.has("receiverState")) {
                handleReceiverState(jSONObject);
            } else {
                TivoLogger.debug("CommonChannel", "JSON: " + jSONObject);
            }
        } catch (JSONException e) {
            // Unparsable text or a non-boolean value leaves this callback as the original
            // JSONException, neither wrapped nor declared.
            throw sneakyThrow(e);
        }
    }

    public final void sendContinueWatching(CastSession castSession, boolean continueWatching) {
        try {
            JSONObject json = new JSONObject();
            // The outgoing key is continueWatching, and the message goes out on the same namespace
            // as every other send here.
            json.put("continueWatching", continueWatching);
            castSession.sendMessage(getNamespace(), json.toString());
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final void sendReceiverState(CastSession castSession, boolean receiver) {
        try {
            JSONObject json = new JSONObject();
            json.put("receiverState", receiver);
            TivoLogger.info("CommonChannel", "receiver: " + receiver);
            castSession.sendMessage(getNamespace(), json.toString());
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final void sendResumePlaying(CastSession castSession, boolean resume) {
        try {
            JSONObject json = new JSONObject();
            json.put("resumePlaying", resume);
            castSession.sendMessage(getNamespace(), json.toString());
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Unlike the other senders, this one declares JSONException instead of rethrowing it
     * unchecked, and it nests the caller's object as-is under castDeviceInfo.
     */
    public final void sendDeviceInfo(CastSession castSession, JSONObject data) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("castDeviceInfo", data);
        TivoLogger.debug("CommonChannel", "sendDeviceInfo: " + jSONObject);
        castSession.sendMessage(getNamespace(), jSONObject.toString());
    }

    public final String getNamespace() {
        return "urn:x-cast:com.torvatro.common";
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception object is thrown unchanged. The
        // method never returns normally, which lets callers write throw sneakyThrow(e) to satisfy
        // the compiler.
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}

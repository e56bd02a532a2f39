package unnamed;

import com.google.android.gms.cast.framework.CastSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Connection channel: announces the app to the receiver when the session connects, and answers
 * the receiver's access-token failures (reported through MessageChannel and CastErrorHandler)
 * once the app has renewed the token or failed to.
 */
public final class ConnectionChannel extends CastChannel {

    public ConnectionChannel() {
        super("connection", "ConnectionChannel");
    }

    public void connect(CastSession session) {
        JSONObject connect = new JSONObject();
        try {
            connect.put("senderConnected", true);
            connect.put("protocolVersion", 1);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        send(session, message("connect", connect));
    }

    /** Tells the receiver the access token is renewed, so it retries the named API calls. */
    public void renewAccessToken(CastSession session, String[] apiNames) {
        send(session, message("accessTokenRenewed", toArray(apiNames)));
    }

    /** Tells the receiver the access token could not be renewed for the named API calls. */
    public void sendAccessTokenRefreshFailure(CastSession session, String[] apiNames) {
        send(session, message("accessTokenRefreshFailure", toArray(apiNames)));
    }

    private static JSONArray toArray(String[] apiNames) {
        JSONArray array = new JSONArray();
        for (String name : apiNames) {
            array.put(name);
        }
        return array;
    }
}

// Stand-in for the Google Cast SDK (play-services-cast, not served here): the Cast entry point,
// holding the callback type through which a session hands a custom-namespace message to the app.
package com.google.android.gms.cast;

public final class Cast {
    private Cast() {}

    /** Receives the messages a receiver sends on one namespace. */
    public interface MessageReceivedCallback {
        void onMessageReceived(CastDevice castDevice, String namespace, String message);
    }
}

package unnamed;

import com.torvatro.core.trio.MindAvailability;
import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.util.Logger;

/**
 * Logs the app's connected state to the service (Mind) when it changes: the state, why it is
 * disconnected, whether the network is up and whether a third-party service is in use. The same
 * state and reason in a row is logged once.
 */
public class MindConnectedStateLogger
{
    private static final String TAG = "MindConnectedState";

    private static MindConnectedStateLogger sInstance;

    private String mLastState;
    private String mLastReason;

    public static synchronized MindConnectedStateLogger getInstance()
    {
        if (sInstance == null)
        {
            sInstance = new MindConnectedStateLogger();
        }
        return sInstance;
    }

    /** "connected", "networkDisconnected" or "unavailable"; "unknown" for no availability. */
    public String getMindConnectedStateFromMindAvailability(MindAvailability availability)
    {
        if (availability == null)
        {
            return "unknown";
        }
        switch (availability)
        {
            case AVAILABLE:
                return "connected";
            case NETWORK_DISCONNECTED:
                return "networkDisconnected";
            default:
                return "unavailable";
        }
    }

    public synchronized void logMindConnectedState(String state, String reason, boolean networkConnected, boolean hasThirdPartyService)
    {
        if (state != null && state.equals(this.mLastState)
                && (reason == null ? this.mLastReason == null : reason.equals(this.mLastReason)))
        {
            return;
        }
        this.mLastState = state;
        this.mLastReason = reason;
        Logger.feedLogger(LogLevel.INFO, TAG, "state=" + state
                + (reason != null ? " reason=" + reason : "")
                + " network=" + (networkConnected ? "up" : "down")
                + " thirdPartyService=" + hasThirdPartyService);
    }
}

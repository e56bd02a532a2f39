package unnamed;

import com.google.android.gms.cast.framework.CastSession;

import org.json.JSONObject;

/**
 * Device-info channel: tells the receiver about the cast device and the sending device's state
 * (active, enabled, muted).
 */
public final class DeviceInfoChannel extends CastChannel {

    public DeviceInfoChannel() {
        super("deviceinfo", "DeviceInfoChannel");
    }

    /** The cast device's id, version, model and name, as CastManager collects them. */
    public void sendDeviceInfo(CastSession session, JSONObject deviceInfo) {
        send(session, message("castDeviceInfo", deviceInfo));
    }

    public void setDeviceActive(CastSession session, boolean active) {
        send(session, message("deviceActive", active));
    }

    public void setDeviceEnabled(CastSession session, boolean enabled) {
        send(session, message("deviceEnabled", enabled));
    }

    public void setDeviceMuted(CastSession session, boolean muted) {
        send(session, message("deviceMuted", muted));
    }
}

// Stand-in for the Google Cast SDK (play-services-cast-framework, not served here): the media
// route provider through which the SDK offers the Cast receivers it discovers. Discovery here
// reads the receivers from the setting cast.receivers (system property), a list of
// "id=Friendly name/Model" separated by ";"; selecting a receiver's route starts a session with
// it, unselecting ends the session. The route of the current session's receiver is connected and
// has the receiver's volume (the session's, on a scale of 0 to VOLUME_MAX); a volume set on it
// sets the receiver's.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.IntentFilter;

import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteDiscoveryRequest;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class ReceiverRouteProvider extends MediaRouteProvider {
    static final String RECEIVERS_SETTING = "cast.receivers";
    private static final int VOLUME_MAX = 20;

    private final SessionManager sessionManager;
    private final String category;

    ReceiverRouteProvider(Context context, SessionManager sessionManager, String category) {
        super(context);
        this.sessionManager = sessionManager;
        this.category = category;
    }

    @Override
    public void onDiscoveryRequestChanged(MediaRouteDiscoveryRequest request) {
        publish();
    }

    /** Offers a route per receiver the setting lists; the current session's is connected. */
    void publish() {
        MediaRouteProviderDescriptor.Builder routes = new MediaRouteProviderDescriptor.Builder();
        for (CastDevice device : receivers()) {
            IntentFilter filter = new IntentFilter();
            filter.addCategory(category);
            MediaRouteDescriptor.Builder route = new MediaRouteDescriptor.Builder(device.getDeviceId(), device.getFriendlyName())
                    .setDescription(device.getModelName())
                    .addControlFilter(filter)
                    .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                    .setVolumeHandling(MediaRouter.RouteInfo.PLAYBACK_VOLUME_VARIABLE)
                    .setVolumeMax(VOLUME_MAX)
                    .setEnabled(true);
            CastSession session = sessionOf(device);
            if (session != null) {
                route.setConnectionState(MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTED)
                        .setVolume((int) Math.round(session.getVolume() * VOLUME_MAX));
            }
            routes.addRoute(route.build());
        }
        setDescriptor(routes.build());
    }

    /** The current session when it is with the device, else null. */
    private CastSession sessionOf(CastDevice device) {
        CastSession session = sessionManager.getCurrentCastSession();
        return session != null && session.getCastDevice().getDeviceId().equals(device.getDeviceId()) ? session : null;
    }

    /** The receivers the setting lists. */
    private static List<CastDevice> receivers() {
        List<CastDevice> devices = new ArrayList<>();
        for (String receiver : System.getProperty(RECEIVERS_SETTING, "").split(";")) {
            CastDevice device = parse(receiver);
            if (device != null) {
                devices.add(device);
            }
        }
        return devices;
    }

    /** "id=Friendly name/Model", or null when the entry is not one. */
    private static CastDevice parse(String receiver) {
        int equals = receiver.indexOf('=');
        if (equals <= 0) {
            return null;
        }
        String id = receiver.substring(0, equals).trim();
        String rest = receiver.substring(equals + 1);
        int slash = rest.indexOf('/');
        String name = (slash < 0 ? rest : rest.substring(0, slash)).trim();
        String model = slash < 0 ? "Chromecast" : rest.substring(slash + 1).trim();
        return id.isEmpty() || name.isEmpty() ? null : new CastDevice(id, name, model, "1.0");
    }

    @Override
    public RouteController onCreateRouteController(final String routeId) {
        for (final CastDevice device : receivers()) {
            if (device.getDeviceId().equals(routeId)) {
                return new RouteController() {
                    @Override
                    public void onSelect() {
                        sessionManager.startSession(device);
                        publish();
                    }

                    @Override
                    public void onUnselect(int reason) {
                        sessionManager.endSession(reason == MediaRouter.UNSELECT_REASON_STOPPED);
                        publish();
                    }

                    @Override
                    public void onSetVolume(int volume) {
                        CastSession session = sessionOf(device);
                        if (session == null) {
                            return;
                        }
                        try {
                            session.setVolume((double) volume / VOLUME_MAX);
                        } catch (IOException e) {
                            return;
                        }
                        publish();
                    }
                };
            }
        }
        return null;
    }
}

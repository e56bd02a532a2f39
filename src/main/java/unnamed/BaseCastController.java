package unnamed;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * A controller bound to one view of the cast controls. CastExpandedMediaController tells it when
 * a cast session connects or goes away and asks it to refresh on each media update; the
 * controller then updates its view from the session's RemoteMediaClient.
 */
public abstract class BaseCastController {
    private CastSession castSession;

    /** The current session's media client, or null while no session is connected. */
    public RemoteMediaClient getRemoteMediaClient() {
        CastSession session = castSession;
        return session == null ? null : session.getRemoteMediaClient();
    }

    public CastSession getCastSession() {
        return castSession;
    }

    /** Remembers the session and brings the view up to date. */
    public void onSessionConnected(CastSession castSession) {
        this.castSession = castSession;
        onMediaStatusUpdated();
    }

    /** Forgets the session; subclasses reset their view. */
    public void onSessionEnded() {
        this.castSession = null;
    }

    /** Told by CastExpandedMediaController when the session goes away. */
    public final void onSessionDisconnected() {
        onSessionEnded();
    }

    /** Told on each media status or metadata update. */
    public final void refresh() {
        onMediaStatusUpdated();
    }

    /** Updates the view from the media client; does nothing by default. */
    public void onMediaStatusUpdated() {
    }
}

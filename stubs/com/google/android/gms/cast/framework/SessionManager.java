// Stand-in for the Google Cast SDK (play-services-cast-framework, not served here): owns the
// current session and tells the registered listeners of its life. A session is started through
// startSession (where the SDK reacts to a route the user picks) and ended through
// endCurrentSession, after which the media router selects its default route again, as in the SDK;
// everything is kept in memory.
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SessionManager {
    private final List<Registration<?>> registrations = new ArrayList<>();
    private final Context context;
    private Session currentSession;

    SessionManager(Context context) {
        this.context = context;
    }

    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        if (listener == null) {
            throw new IllegalArgumentException("SessionManagerListener can't be null");
        }
        if (sessionClass == null) {
            throw new IllegalArgumentException("sessionClass can't be null");
        }
        synchronized (registrations) {
            for (Registration<?> r : registrations) {
                if (r.listener == listener && r.sessionClass == sessionClass) {
                    return;
                }
            }
            registrations.add(new Registration<>(listener, sessionClass));
        }
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        synchronized (registrations) {
            registrations.removeIf(r -> r.listener == listener && r.sessionClass == sessionClass);
        }
    }

    public Session getCurrentSession() {
        return currentSession;
    }

    public CastSession getCurrentCastSession() {
        Session session = currentSession;
        return session instanceof CastSession ? (CastSession) session : null;
    }

    /**
     * Starts a session with the given device, ending any current one first: listeners hear
     * onSessionStarting, then onSessionStarted.
     */
    public CastSession startSession(CastDevice device) {
        if (device == null) {
            throw new IllegalArgumentException("device can't be null");
        }
        endSession(false);
        CastSession session = new CastSession(device, UUID.randomUUID().toString());
        session.setState(Session.STATE_CONNECTING);
        currentSession = session;
        for (Registration<?> r : snapshot()) {
            r.starting(session);
        }
        session.setState(Session.STATE_CONNECTED);
        session.startMediaSession(context);
        for (Registration<?> r : snapshot()) {
            r.started(session);
        }
        return session;
    }

    /**
     * Ends the current session, if any; with stopCasting the receiver's media is stopped too. The
     * media router then selects its default route again.
     */
    public void endCurrentSession(boolean stopCasting) {
        if (endSession(stopCasting)) {
            MediaRouter router = MediaRouter.getInstance(context);
            router.selectRoute(router.getDefaultRoute());
        }
    }

    /** Ends the current session, if any, where the router itself leaves the route; true if one ended. */
    boolean endSession(boolean stopCasting) {
        Session session = currentSession;
        if (session == null) {
            return false;
        }
        for (Registration<?> r : snapshot()) {
            r.ending(session);
        }
        session.onEnded(stopCasting);
        session.setState(Session.STATE_DISCONNECTED);
        currentSession = null;
        for (Registration<?> r : snapshot()) {
            r.ended(session);
        }
        return true;
    }

    /** The connection state of CastState for the current session. */
    int getCastState() {
        Session session = currentSession;
        if (session == null) {
            return CastState.NO_DEVICES_AVAILABLE;
        }
        if (session.isConnected()) {
            return CastState.CONNECTED;
        }
        if (session.isConnecting()) {
            return CastState.CONNECTING;
        }
        return CastState.NOT_CONNECTED;
    }

    private List<Registration<?>> snapshot() {
        synchronized (registrations) {
            return new ArrayList<>(registrations);
        }
    }

    private static final class Registration<T extends Session> {
        final SessionManagerListener<T> listener;
        final Class<T> sessionClass;

        Registration(SessionManagerListener<T> listener, Class<T> sessionClass) {
            this.listener = listener;
            this.sessionClass = sessionClass;
        }

        void starting(Session s) {
            if (sessionClass.isInstance(s)) listener.onSessionStarting(sessionClass.cast(s));
        }

        void started(Session s) {
            if (sessionClass.isInstance(s)) listener.onSessionStarted(sessionClass.cast(s), s.getSessionId());
        }

        void ending(Session s) {
            if (sessionClass.isInstance(s)) listener.onSessionEnding(sessionClass.cast(s));
        }

        void ended(Session s) {
            if (sessionClass.isInstance(s)) listener.onSessionEnded(sessionClass.cast(s), 0);
        }
    }
}

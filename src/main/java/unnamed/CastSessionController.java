/*
 * Relays Google Cast session events to a list of app listeners. The constructor takes the shared
 * CastContext's SessionManager and subscribes to app foreground and background events, which
 * re-add or remove this object as a session listener. It then registers this object at once so
 * events flow immediately. Each session callback logs, then calls the matching method on every
 * CastSessionListener in list order; start and resume failures first release any CastManager
 * instance. onSessionStarting swaps in a new status snackbar as a listener before notifying, and
 * Analytics2 timers measure connecting time from starting to started.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.torvatro.android.TivoApplication;
import com.torvatro.android.cast.CastManager;
import com.torvatro.android.cast.ui.CastStatusSnackBar;
import com.torvatro.android.framework.events.EventBus;
import com.torvatro.android.framework.events.EventListener;
import com.torvatro.android.framework.events.InAppEvent;
import com.torvatro.android.utils.Analytics2;
import com.torvatro.android.utils.TivoLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CastSessionController implements SessionManagerListener<CastSession> {
    public static final Companion Companion = new Companion(null);
    /**
     * Snackbar listener for the current session; null until the first onSessionStarting, then
     * replaced each time a session starts.
     */
    private CastStatusSnackBar castSessionView;
    private final CastContext castContext;
    private final SessionManager sessionManager;
    /**
     * Listeners are notified in insertion order; add does not check for duplicates, and remove
     * drops the first matching entry.
     */
    private List<CastSessionListener> listeners;

    public CastSessionController(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        final CastContext sharedInstance = CastContext.getSharedInstance(context);
        Intrinsics.checkNotNullExpressionValue(sharedInstance, "getSharedInstance(context)");
        this.castContext = sharedInstance;
        final SessionManager manager = sharedInstance.getSessionManager();
        Intrinsics.checkNotNullExpressionValue(manager, "castContext.sessionManager");
        this.sessionManager = manager;
        this.listeners = new ArrayList<CastSessionListener>();
        // Lifecycle subscriptions are made before the first registration, so a later background
        // event removes this listener and a foreground event puts it back.
        this.registerAppLifecycleListeners();
        manager.addSessionManagerListener(this, CastSession.class);
    }

    /**
     * Accessor through which the local foreground and background listener classes reach the
     * private session manager.
     */
    public static final SessionManager access$getSessionManager$p(final CastSessionController castSessionController) {
        return castSessionController.sessionManager;
    }

    /**
     * Does nothing when no CastManager instance exists.
     */
    private final void releaseCastService() {
        final CastManager instanceOrNull = CastManager.Companion.getInstanceOrNull();
        if (instanceOrNull != null) {
            instanceOrNull.release();
        }
    }

    /**
     * Removing first keeps only the latest snackbar from this method in the list, and
     * removeListener ignores the null passed on the first call. The new snackbar is appended, so
     * it also receives the onApplicationConnecting that the caller sends next. This throws if
     * there is no current activity, because the not-null check on it fails.
     */
    private final void recreateSessionView() {
        this.removeListener(this.castSessionView);
        final Activity activity = TivoApplication.getCurrentActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "activity");
        this.castSessionView = new CastStatusSnackBar(activity);
        final CastStatusSnackBar castSessionView = this.castSessionView;
        if (castSessionView != null) {
            this.addListener(castSessionView);
        }
    }

    /**
     * While the app is in the background this controller receives no session callbacks; both
     * subscriptions use this controller as the subscriber.
     */
    private final void registerAppLifecycleListeners() {
        final EventBus instance = EventBus.INSTANCE;
        final class ForegroundListener implements EventListener {
            @Override
            public final void onEvent(final Object it) {
                Intrinsics.checkNotNullParameter(it, "it");
                TivoLogger.info("CastSessionController", "FOREGROUND: add session manager");
                access$getSessionManager$p(CastSessionController.this).addSessionManagerListener(CastSessionController.this, CastSession.class);
            }

        }
        instance.subscribe(InAppEvent.EVENT_APP_MOVED_TO_FOREGROUND, this, new ForegroundListener());
        final class BackgroundListener implements EventListener {
            @Override
            public final void onEvent(final Object it) {
                Intrinsics.checkNotNullParameter(it, "it");
                TivoLogger.info("CastSessionController", "BACKGROUND: remove session manager");
                access$getSessionManager$p(CastSessionController.this).removeSessionManagerListener(CastSessionController.this, CastSession.class);
            }

        }
        instance.subscribe(InAppEvent.EVENT_APP_MOVED_TO_BACKGROUND, this, new BackgroundListener());
    }

    public final void addListener(final CastSessionListener castSessionListener) {
        Intrinsics.checkNotNullParameter(castSessionListener, "castSessionListener");
        this.listeners.add(castSessionListener);
    }

    @Override
    public void onSessionEnded(final CastSession session, final int i) {
        Intrinsics.checkNotNullParameter(session, "session");
        TivoLogger.debug("CastSessionController", "onSessionEnded session: " + session + " error: " + i);
        final Iterator<CastSessionListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onApplicationDisconnected(i);
        }
        if (Analytics2.isTimerStarted("cast_disconnecting_time")) {
            Analytics2.stopTimer("cast_disconnecting_time", true);
        }
    }

    @Override
    public void onSessionEnding(final CastSession session) {
        Intrinsics.checkNotNullParameter(session, "session");
        TivoLogger.debug("CastSessionController", Intrinsics.stringPlus("onSessionEnding ", session));
    }

    @Override
    public void onSessionResumeFailed(final CastSession session, final int i) {
        Intrinsics.checkNotNullParameter(session, "session");
        TivoLogger.debug("CastSessionController", "onSessionResumeFailed session: " + session.getSessionId() + "error: " + i);
        this.releaseCastService();
        final Iterator<CastSessionListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onCastDeviceConnectionFailed(i);
        }
    }

    @Override
    public void onSessionResumed(final CastSession session, final boolean wasSuspended) {
        Intrinsics.checkNotNullParameter(session, "session");
        TivoLogger.debug("CastSessionController", Intrinsics.stringPlus("onSessionResumed ", session));
        final Iterator<CastSessionListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onApplicationConnected(session);
        }
    }

    @Override
    public void onSessionResuming(final CastSession session, final String sessionId) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        TivoLogger.debug("CastSessionController", Intrinsics.stringPlus("onSessionResuming ", session));
    }

    @Override
    public void onSessionStartFailed(final CastSession session, final int i) {
        Intrinsics.checkNotNullParameter(session, "session");
        TivoLogger.debug("CastSessionController", "onSessionStartFailed session: " + session.getSessionId() + "error: " + i);
        this.releaseCastService();
        final Iterator<CastSessionListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onCastDeviceConnectionFailed(i);
        }
        Analytics2.cancelTimer("cast_connecting_time");
    }

    @Override
    public void onSessionStarted(final CastSession session, final String sessionId) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        TivoLogger.debug("CastSessionController", Intrinsics.stringPlus("onSessionStarted ", sessionId));
        final Iterator<CastSessionListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onApplicationConnected(session);
        }
        if (Analytics2.isTimerStarted("cast_connecting_time")) {
            Analytics2.stopTimer("cast_connecting_time", true);
        }
    }

    @Override
    public void onSessionStarting(final CastSession session) {
        Intrinsics.checkNotNullParameter(session, "session");
        TivoLogger.debug("CastSessionController", Intrinsics.stringPlus("onSessionStarting ", session));
        this.recreateSessionView();
        final Iterator<CastSessionListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onApplicationConnecting(session);
        }
        Analytics2.startTimer("cast_connecting_time");
    }

    @Override
    public void onSessionSuspended(final CastSession session, final int i) {
        Intrinsics.checkNotNullParameter(session, "session");
        TivoLogger.debug("CastSessionController", "onSessionSuspended " + session + " reason: " + i);
        final Iterator<CastSessionListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onCastDeviceConnectionSuspended();
        }
    }

    /**
     * Accepts null, which recreateSessionView relies on before any snackbar exists.
     */
    public final void removeListener(final CastSessionListener castSessionListener) {
        if (castSessionListener != null) {
            this.listeners.remove(castSessionListener);
        }
    }

    public static final class Companion
    {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Base listener whose methods only log, so subclasses override just the events they need; the
     * default methods ignore the error codes.
     */
    public static class CastSessionListener {
        public void onApplicationConnected(final CastSession castSession) {
            Intrinsics.checkNotNullParameter(castSession, "castSession");
            TivoLogger.info("CastSessionController", "onApplicationConnected");
        }

        public void onApplicationConnecting(final CastSession castSession) {
            Intrinsics.checkNotNullParameter(castSession, "castSession");
            TivoLogger.info("CastSessionController", "onApplicationConnecting");
        }

        public void onCastDeviceConnectionFailed(final int error) {
            TivoLogger.error("CastSessionController", "onCastDeviceConnectionFailed");
        }

        public void onCastDeviceConnectionSuspended() {
            TivoLogger.info("CastSessionController", "onCastDeviceConnectionSuspended");
        }

        public void onApplicationDisconnected(final int error) {
            TivoLogger.info("CastSessionController", "onApplicationDisconnected");
        }
    }

    /**
     * A session listener interested only in a cast device becoming connected (the receiver
     * application launched or rejoined).
     */
    public static class ConnectionListener extends CastSessionListener {
        /**
         * Keeps the base logging, then hands the session to onCastDeviceConnected for both started
         * and resumed sessions.
         */
        @Override
        public void onApplicationConnected(final CastSession castSession) {
            super.onApplicationConnected(castSession);
            this.onCastDeviceConnected(castSession);
        }

        /**
         * Empty hook for subclasses.
         */
        public void onCastDeviceConnected(final CastSession castSession) {
        }
    }
}

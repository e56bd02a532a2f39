/*
 * Runs the main-process start-up work once. It creates the downloads and messages notification
 * channels and registers a network-monitor listener that copies each monitor state into the global
 * "connection" value of logged events. init may be called repeatedly, but only the first call that
 * finds an app context does the work.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.torvatro.platform.app.AppInfo;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.net.AndroidNetworkMonitor;
import com.torvatro.platform.logger.EventLogger;

/**
 * Main-process work done once the core has started: the notification channels the app posts to
 * (downloads, service messages) and the network monitor, whose state then feeds the "connection"
 * value of logged events.
 */
public final class StartupInitializer {

    public static final String DOWNLOADS_CHANNEL_ID = "downloads";
    public static final String MESSAGES_CHANNEL_ID = "messages";

    private static boolean done;

    private StartupInitializer() {
    }

    public static synchronized void init() {
        if (done) {
            return;
        }
        Context context = AppInfo.getContext();
        // Without a context nothing runs and done stays false, so a later call tries again.
        if (context == null) {
            return;
        }
        done = true;
        createChannels(context);
        AndroidNetworkMonitor monitor = AndroidNetworkMonitor.getInstance(context);
        // The listener receives the monitor as an untyped argument and casts it back to read its
        // current state.
        monitor.addListener(m -> EventLogger.setGlobalData("connection", ((AndroidNetworkMonitor) m).getState()));
        TivoLogger.debug("StartupInitializer", "startup initialisation done");
    }

    private static void createChannels(Context context) {
        // Notification channels exist only from Android O (API 26), so older versions skip this
        // step.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        nm.createNotificationChannel(new NotificationChannel(DOWNLOADS_CHANNEL_ID,
                label(context, "NOTIFICATION_CHANNEL_DOWNLOADS", "Downloads"), NotificationManager.IMPORTANCE_LOW));
        nm.createNotificationChannel(new NotificationChannel(MESSAGES_CHANNEL_ID,
                label(context, "NOTIFICATION_CHANNEL_MESSAGES", "Messages"), NotificationManager.IMPORTANCE_DEFAULT));
    }

    private static String label(Context context, String name, String fallback) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        // getIdentifier returns 0 when the package has no string resource with that name, so the
        // built-in English label is used instead.
        return id == 0 ? fallback : context.getString(id);
    }
}

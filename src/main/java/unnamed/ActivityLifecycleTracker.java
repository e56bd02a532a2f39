/*
 * Registered as application lifecycle callbacks, it adds each created activity to the
 * application's static activity list, drops each destroyed one, and after a resume notifies the
 * application instance. The static enabled flag gates only the adding and the post-resume notice;
 * logging and removal run regardless.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.torvatro.android.TivoApplication;
import com.torvatro.android.utils.TivoLogger;

/**
 * Keeps the application's list of live activities (TivoApplication.addActivity/removeActivity)
 * and tells it when an activity has resumed, so foregrounding is reported once per return.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "ActivityLifecycle";
    /**
     * Volatile so a change made on another thread is seen by the callbacks on the main thread.
     */
    private static volatile boolean enabled;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (enabled) {
            TivoApplication.addActivity(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        TivoLogger.verbose(TAG, "resumed " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        // The instanceof check skips the notice, rather than failing the cast, when the app runs
        // under another Application class.
        if (enabled && activity.getApplication() instanceof TivoApplication) {
            ((TivoApplication) activity.getApplication()).onPostResumeNotify();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Runs whatever the flag says, so an activity added while enabled is still removed after
        // the flag is cleared.
        TivoApplication.removeActivity(activity);
    }
}

// Stand-in for the Google Cast SDK (play-services-cast-framework, not served here): the
// process-wide entry point. As in the SDK, the options come from the OptionsProvider class the
// manifest names under OPTIONS_PROVIDER_CLASS_NAME; the sessions live in memory. The receivers are
// offered to the media router by ReceiverRouteProvider.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastMediaControlIntent;

public class CastContext {
    public static final String OPTIONS_PROVIDER_CLASS_NAME_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static volatile CastContext instance;

    private final Context context;
    private final CastOptions castOptions;
    private final SessionManager sessionManager;
    private final MediaRouteSelector mergedSelector;
    private final ReceiverRouteProvider routeProvider;

    private CastContext(Context context, CastOptions castOptions) {
        this.context = context;
        this.castOptions = castOptions;
        this.sessionManager = new SessionManager(context);
        String category = CastMediaControlIntent.categoryForCast(castOptions.getReceiverApplicationId());
        this.mergedSelector = new MediaRouteSelector.Builder().addControlCategory(category).build();
        this.routeProvider = new ReceiverRouteProvider(context, sessionManager, category);
        // The media router is used on the main thread only.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            addRouteProvider();
        } else {
            new Handler(Looper.getMainLooper()).post(this::addRouteProvider);
        }
    }

    /** Offers the receivers the setting lists now to the app's media router. */
    private void addRouteProvider() {
        routeProvider.publish();
        MediaRouter.getInstance(context).addProvider(routeProvider);
    }

    /** The route selector of the Cast receivers (those that run the receiver application). */
    public MediaRouteSelector getMergedSelector() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            addRouteProvider();
        }
        return mergedSelector;
    }

    public static CastContext getSharedInstance(Context context) {
        CastContext result = instance;
        if (result == null) {
            synchronized (CastContext.class) {
                result = instance;
                if (result == null) {
                    Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                    OptionsProvider provider = loadOptionsProvider(app);
                    CastOptions options = provider == null ? new CastOptions.Builder().build() : provider.getCastOptions(app);
                    result = new CastContext(app, options);
                    instance = result;
                }
            }
        }
        return result;
    }

    /** The instance made by getSharedInstance(Context), or null before that. */
    public static CastContext getSharedInstance() {
        return instance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public CastOptions getCastOptions() {
        return castOptions;
    }

    /** One of the CastState values. */
    public int getCastState() {
        return sessionManager.getCastState();
    }

    private static OptionsProvider loadOptionsProvider(Context context) {
        String className = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                className = metaData.getString(OPTIONS_PROVIDER_CLASS_NAME_KEY);
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            className = null;
        }
        if (className == null) {
            return null;
        }
        try {
            return (OptionsProvider) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("Failed to initialize CastContext: cannot create " + className, e);
        }
    }
}

package com.torvatro.uimodels.utils;

import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.platform.appimpl.AppAndroidJava;
import com.torvatro.uimodels.ApplicationModel;
import com.torvatro.uimodels.ApplicationModelImpl;
import com.torvatro.uimodels.model.AppModels;

import haxe.lang.Function;

/**
 * Carries the platform's application events (foreground, background) to the core: each is
 * delivered to the core's application listeners on the core thread. Installed once, when the
 * core has started.
 */
public final class AppLifecycleNotifier {

    private static boolean installed;

    private AppLifecycleNotifier() {
    }

    public static synchronized void onApplicationCreate() {
        if (installed) {
            return;
        }
        installed = true;
        AppAndroidJava.addListener(new AppAndroidJava.AppEventListener() {
            @Override
            public void onForegrounding() {
                post(true);
            }

            @Override
            public void onBackgrounding() {
                post(false);
            }

            @Override
            public void onTimezoneChanged() {
                // Times are kept in UTC by the core; nothing to re-derive.
            }
        });
    }

    private static void post(final boolean foreground) {
        CoreThreadDispatcher.transferToCoreThread(new Function(0, 0) {
            @Override
            public Object __hx_invoke0_o() {
                ApplicationModel model = AppModels.getCore().getApplicationModel();
                if (model instanceof ApplicationModelImpl) {
                    if (foreground) {
                        ((ApplicationModelImpl) model).notifyForeground();
                    } else {
                        ((ApplicationModelImpl) model).notifyBackground();
                    }
                }
                return null;
            }
        });
    }
}

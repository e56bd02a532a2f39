/*
 * A lazily created singleton keeps a listener list and a started flag; start hands a check to the
 * core thread, and the check reads three runtime values and tells each listener whether migration
 * is required. Calls to start before the check runs collapse into one check, and destroy clears
 * the flag, so a check already queued returns without telling anyone.
 */
package com.torvatro.uimodels.model.setup;

import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.shared.util.RuntimeValueEnum;

import haxe.lang.Function;

import unnamed.FeatureFlags;

import java.util.ArrayList;
import java.util.List;

/**
 * The app migration model: migration is required when the runtime values ask for the split-app
 * migration (SPLIT_APP_MIGRATION_REQUIRED); the application to move to is named by the runtime
 * values SPLIT_APP_MIGRATION_APPLICATION_NAME and SPLIT_APP_MIGRATION_APPLICATION_ID (its store
 * id). One shared instance.
 */
public final class AppMigrationModelImpl implements AppMigrationModel {

    private static AppMigrationModelImpl sInstance;

    private final List<SetupCallback> mListeners = new ArrayList<>();
    /**
     * Set by start and cleared by check or destroy; a queued check runs only while it is still
     * set, and a later start may queue a new check.
     */
    private boolean mStarted;

    private AppMigrationModelImpl() {
    }

    public static synchronized AppMigrationModelImpl get() {
        if (sInstance == null) {
            sInstance = new AppMigrationModelImpl();
        }
        return sInstance;
    }

    @Override
    public synchronized void addAppMigrationListener(SetupCallback listener) {
        // Null and duplicate listeners are skipped, so a listener added twice still hears each
        // answer once.
        if (listener != null && !this.mListeners.contains(listener)) {
            this.mListeners.add(listener);
        }
    }

    @Override
    public synchronized void removeAppMigrationListener(SetupCallback listener) {
        this.mListeners.remove(listener);
    }

    @Override
    public synchronized void start() {
        if (this.mStarted) {
            return;
        }
        this.mStarted = true;
        CoreThreadDispatcher.transferToCoreThread(new Function(0, 0) {
            @Override
            public Object __hx_invoke0_o() {
                check();
                return null;
            }
        });
    }

    private void check() {
        List<SetupCallback> listeners;
        synchronized (this) {
            if (!this.mStarted) {
                return;
            }
            this.mStarted = false;
            // Copied under the lock so the callbacks run outside it and may add or remove
            // listeners without disturbing this loop.
            listeners = new ArrayList<>(this.mListeners);
        }
        String name = FeatureFlags.getString(RuntimeValueEnum.SPLIT_APP_MIGRATION_APPLICATION_NAME, null, null);
        String id = FeatureFlags.getString(RuntimeValueEnum.SPLIT_APP_MIGRATION_APPLICATION_ID, null, null);
        boolean required = FeatureFlags.getBool(RuntimeValueEnum.SPLIT_APP_MIGRATION_REQUIRED, null, null);
        for (SetupCallback listener : listeners) {
            // When migration is not required, the name and id read above go unused.
            if (required) {
                listener.onAppMigrationRequired(name, id);
            } else {
                listener.onAppMigrationNotRequired();
            }
        }
    }

    @Override
    public synchronized void destroy() {
        this.mStarted = false;
        this.mListeners.clear();
    }
}

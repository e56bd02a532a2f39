/*
 * Serves EventStoreConfig as a dagger Factory: create() returns one shared provider and get()
 * delegates to provideValue(), which reads EventStoreModule.storeConfig() and rejects null.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;

public final class EventStoreProvider implements Factory<EventStoreConfig> {

    /**
     * The holder class defers building INSTANCE until create() first touches it, and JVM class
     * initialization builds it once.
     */
    private static final class InstanceHolder {
        private static final EventStoreProvider INSTANCE = new EventStoreProvider();
    }

    public static EventStoreProvider create() {
        return InstanceHolder.INSTANCE;
    }

    public static EventStoreConfig provideValue() {
        // checkNotNull throws NullPointerException with this message if the module returns null,
        // so get() never yields null.
        return Preconditions.checkNotNull(EventStoreModule.storeConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EventStoreConfig get() {
        return provideValue();
    }
}

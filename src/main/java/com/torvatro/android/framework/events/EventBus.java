package com.torvatro.android.framework.events;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Delivers the app's {@link InAppEvent}s from the part that posts one to the parts that
 * subscribed to it. Subscribers are told on the main thread, in the order they subscribed. A
 * subscription belongs to an owner: {@link #unregister(Object)} ends all of an owner's
 * subscriptions, and an owner that has a lifecycle (an activity or fragment) is unregistered when
 * it is destroyed. The bus is one for the whole app; its methods are static, and
 * {@link #INSTANCE} names it for callers that go through an instance.
 */
public final class EventBus {

    /** The bus. */
    public static final EventBus INSTANCE = new EventBus();

    private static final class Subscription {
        final InAppEvent event;
        final Object owner;
        final EventListener listener;

        Subscription(InAppEvent event, Object owner, EventListener listener) {
            this.event = event;
            this.owner = owner;
            this.listener = listener;
        }
    }

    private static final List<Subscription> SUBSCRIPTIONS = new ArrayList<>();
    private static final Set<LifecycleOwner> OBSERVED_OWNERS = new HashSet<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private EventBus() {
    }

    /**
     * Subscribes the owner's listener to the event.
     */
    public static void subscribe(InAppEvent event, Object owner, EventListener listener) {
        synchronized (SUBSCRIPTIONS) {
            SUBSCRIPTIONS.add(new Subscription(event, owner, listener));
        }
        if (owner instanceof LifecycleOwner) {
            final LifecycleOwner lifecycleOwner = (LifecycleOwner) owner;
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    observeLifecycle(lifecycleOwner);
                }
            });
        }
    }

    /**
     * Same as {@link #subscribe(InAppEvent, Object, EventListener)}.
     */
    public static void register(InAppEvent event, Object owner, EventListener listener) {
        subscribe(event, owner, listener);
    }

    /**
     * Ends every subscription of the owner.
     */
    public static void unregister(Object owner) {
        synchronized (SUBSCRIPTIONS) {
            Iterator<Subscription> it = SUBSCRIPTIONS.iterator();
            while (it.hasNext()) {
                if (it.next().owner == owner) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Tells the event's subscribers, with the payload.
     */
    public static void post(final InAppEvent event, final Object payload) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                List<EventListener> listeners = new ArrayList<>();
                synchronized (SUBSCRIPTIONS) {
                    for (Subscription subscription : SUBSCRIPTIONS) {
                        if (subscription.event == event) {
                            listeners.add(subscription.listener);
                        }
                    }
                }
                for (EventListener listener : listeners) {
                    listener.onEvent(payload);
                }
            }
        });
    }

    /**
     * Same as {@link #post(InAppEvent, Object)}.
     */
    public static void postEvent(InAppEvent event, Object payload) {
        post(event, payload);
    }

    private static void observeLifecycle(LifecycleOwner owner) {
        if (!OBSERVED_OWNERS.add(owner)) {
            return;
        }
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            OBSERVED_OWNERS.remove(owner);
            unregister(owner);
            return;
        }
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    OBSERVED_OWNERS.remove(source);
                    unregister(source);
                }
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}

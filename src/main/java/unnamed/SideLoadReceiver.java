/*
 * Passes each received broadcast to every registered callback. Registration runs under the
 * receiver's lock, while delivery runs on a snapshot taken outside it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvatro.android.screens.explore.IntentCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the download service's update broadcasts (progress, state, errors of a download) and
 * hands each to the registered callbacks.
 */
public class SideLoadReceiver extends BroadcastReceiver {

    private final List<IntentCallback> callbacks = new ArrayList<>();

    /**
     * Null and duplicate callbacks are ignored, so each callback is told at most once per
     * broadcast.
     */
    public synchronized void addCallback(IntentCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void removeCallback(IntentCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The copy is taken under the lock, so callbacks run without holding it and may add or
        // remove callbacks during delivery without a ConcurrentModificationException.
        List<IntentCallback> current;
        synchronized (this) {
            current = new ArrayList<>(callbacks);
        }
        for (IntentCallback callback : current) {
            callback.onIntentReady(intent);
        }
    }
}

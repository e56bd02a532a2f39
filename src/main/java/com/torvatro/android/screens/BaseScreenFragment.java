package com.torvatro.android.screens;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screen fragments. Work that touches the fragment's views can be handed to
 * {@link #runWhenReady(ReadyCallback)}: it runs on the main thread once the fragment is resumed
 * (at once if it already is). {@link #runWhenConnected(ReadyCallback)} also waits for a network
 * connection.
 */
public abstract class BaseScreenFragment extends Fragment {

    /**
     * Work to run when the fragment is ready. Implement either method; {@link #onReady()} calls
     * {@link #run()} unless overridden.
     */
    public interface ReadyCallback {
        default void onReady() {
            run();
        }

        default void run() {
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ReadyCallback> waitingForReady = new ArrayList<>();
    private final List<ReadyCallback> waitingForNetwork = new ArrayList<>();
    private ConnectivityManager.NetworkCallback networkCallback;
    private boolean ready;

    /**
     * Runs the callback on the main thread once the fragment is resumed.
     */
    public void runWhenReady(final ReadyCallback callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ready && isActivityAlive()) {
                    callback.onReady();
                } else {
                    waitingForReady.add(callback);
                }
            }
        });
    }

    /**
     * Runs the work on the main thread once the fragment is resumed.
     */
    public void runWhenReady(final Runnable work) {
        if (work != null) {
            runWhenReady(new ReadyCallback() {
                @Override
                public void run() {
                    work.run();
                }
            });
        }
    }

    /**
     * Runs the work on the main thread while the fragment's activity is alive; it is dropped when
     * the screen has gone meanwhile (model callbacks arrive on any thread, at any time).
     */
    public void runSafely(final Runnable work) {
        if (work == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isActivityAlive()) {
                    work.run();
                }
            }
        });
    }

    /**
     * Same as {@link #runWhenReady(ReadyCallback)}.
     */
    public void whenReady(ReadyCallback callback) {
        runWhenReady(callback);
    }

    /**
     * Same as {@link #runWhenReady(Runnable)}.
     */
    public void whenReady(Runnable work) {
        runWhenReady(work);
    }

    /**
     * Runs the callback once the fragment is resumed and the device has a network connection.
     */
    public void runWhenConnected(final ReadyCallback callback) {
        if (callback == null) {
            return;
        }
        Context context = getContext();
        if (context != null && isNetworkAvailable(context)) {
            runWhenReady(callback);
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                waitingForNetwork.add(callback);
                listenForNetwork();
            }
        });
    }

    /**
     * @return true while the fragment is added to an activity that is not finishing or destroyed.
     */
    private boolean isActivityAlive() {
        Activity activity = getActivity();
        return isAdded() && activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * @return true while the fragment is resumed.
     */
    public boolean isReady() {
        return ready;
    }

    /**
     * @return whether the device has a network connection that reaches the internet.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network != null ? cm.getNetworkCapabilities(network) : null;
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    private void listenForNetwork() {
        Context context = getContext();
        if (networkCallback != null || context == null) {
            return;
        }
        final ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        releaseNetworkWaiters();
                    }
                });
            }
        };
        cm.registerNetworkCallback(new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), networkCallback);
    }

    private void releaseNetworkWaiters() {
        stopListeningForNetwork();
        List<ReadyCallback> callbacks = new ArrayList<>(waitingForNetwork);
        waitingForNetwork.clear();
        for (ReadyCallback callback : callbacks) {
            runWhenReady(callback);
        }
    }

    private void stopListeningForNetwork() {
        Context context = getContext();
        if (networkCallback != null && context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                try {
                    cm.unregisterNetworkCallback(networkCallback);
                } catch (IllegalArgumentException ignored) {
                    // already unregistered
                }
            }
        }
        networkCallback = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        ready = true;
        List<ReadyCallback> callbacks = new ArrayList<>(waitingForReady);
        waitingForReady.clear();
        for (ReadyCallback callback : callbacks) {
            if (!isActivityAlive()) {
                break;
            }
            callback.onReady();
        }
    }

    @Override
    public void onPause() {
        ready = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        stopListeningForNetwork();
        waitingForReady.clear();
        waitingForNetwork.clear();
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

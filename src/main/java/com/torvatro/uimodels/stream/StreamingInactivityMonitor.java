package com.torvatro.uimodels.stream;

import android.os.Handler;
import android.os.Looper;

/**
 * Watches user activity during streaming: each fireUserActivity starts the wait again; when the
 * limit passes without activity the listener is told once. stop ends the watch.
 */
public class StreamingInactivityMonitor implements UserActivityHandler {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final long mLimitMillis;
    private StreamingInactivityListener mListener;
    private boolean mStopped;
    private final Runnable mFire = new Runnable() {
        @Override
        public void run() {
            StreamingInactivityListener listener = mListener;
            if (!mStopped && listener != null) {
                listener.onStreamingInactivity();
            }
        }
    };

    /** limitMillis: how long without activity counts as inactive (at least one minute). */
    public StreamingInactivityMonitor(long limitMillis) {
        this.mLimitMillis = Math.max(60000L, limitMillis);
    }

    public void setStreamingInactivityListener(StreamingInactivityListener listener) {
        this.mListener = listener;
    }

    public void fireUserActivity() {
        this.mStopped = false;
        this.mHandler.removeCallbacks(this.mFire);
        this.mHandler.postDelayed(this.mFire, this.mLimitMillis);
    }

    @Override
    public void onUserActivity() {
        this.fireUserActivity();
    }

    public void stop() {
        this.mStopped = true;
        this.mHandler.removeCallbacks(this.mFire);
    }
}

/*
 * Drives repeated attempts of a BackoffOperationModel. start resets the count and schedules the
 * first attempt on the core thread after the operation's delay. runAttempt numbers each attempt
 * and hands the operation a fresh AttemptListener. attemptDone either ends the run on success or
 * schedules the next delayed attempt on failure, then tells each BackoffListener the result. The
 * object's lock guards all state: mAttempt marks the one attempt whose report still counts, and
 * mRunning and mPending let stop and destroy cancel a scheduled attempt.
 */
package com.torvatro.uimodels.common;

import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.shared.common.ModelError;
import com.torvatro.uimodels.model.ModelListener2;

import haxe.lang.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * The back-off of the sign-in flows. Attempts run on the core thread: before attempt n the
 * model waits the operation's delay for n; the attempt's listener reports success (onModelReady,
 * the back-off ends) or failure (onModelError, the next attempt is scheduled). A listener of an
 * old attempt that reports late is ignored.
 */
public class SignInRetryModelImpl implements SignInRetryModel {

    private BackoffOperationModel mOperationModel;
    private final List<BackoffListener> mListeners = new ArrayList<>();
    private int mIteration;
    private int mCurrentDelay;
    private boolean mRunning;
    private Runnable mPending;
    private AttemptListener mAttempt;

    public SignInRetryModelImpl() {
    }

    @Override
    public synchronized void setOperationModel(BackoffOperationModel operationModel) {
        this.mOperationModel = operationModel;
    }

    @Override
    public synchronized void addBackoffListener(BackoffListener listener) {
        // Null and already-added listeners are ignored, so each listener hears an outcome once.
        if (listener != null && !this.mListeners.contains(listener)) {
            this.mListeners.add(listener);
        }
    }

    @Override
    public synchronized void start() {
        // A second start while running does nothing, and without an operation nothing can be
        // scheduled.
        if (this.mRunning || this.mOperationModel == null) {
            return;
        }
        this.mRunning = true;
        this.mIteration = 0;
        scheduleNext();
    }

    private void scheduleNext() {
        // Called with the lock held. The delay is asked for with the number of attempts already
        // started, so attempt 1 waits getNextDelay(0) and attempt 2 waits getNextDelay(1); a
        // negative delay runs at once.
        this.mCurrentDelay = Math.max(0, this.mOperationModel.getNextDelay(this.mIteration));
        this.mPending = CoreThreadDispatcher.transferToCoreThreadDelayed(new Function(0, 0) {
            @Override
            public Object __hx_invoke0_o() {
                runAttempt();
                return null;
            }
        }, this.mCurrentDelay);
    }

    private void runAttempt() {
        BackoffOperationModel operation;
        AttemptListener attempt;
        synchronized (this) {
            // A stop between scheduling and running turns this callback into a no-op.
            if (!this.mRunning) {
                return;
            }
            this.mPending = null;
            this.mIteration++;
            attempt = new AttemptListener(this.mIteration);
            this.mAttempt = attempt;
            // The operation is kept in a local because destroy may clear the field once the lock
            // is released.
            operation = this.mOperationModel;
        }
        // Runs outside the lock, so other threads calling stop or the getters are not blocked
        // while the operation works.
        operation.runOperation(attempt);
    }

    private void attemptDone(AttemptListener attempt, boolean success) {
        List<BackoffListener> listeners;
        synchronized (this) {
            // A report from an attempt other than the current one, or one that arrives after stop,
            // is dropped. Because stop clears mAttempt, an attempt from an earlier run cannot end
            // a new one.
            if (!this.mRunning || attempt != this.mAttempt) {
                return;
            }
            this.mAttempt = null;
            if (success) {
                this.mRunning = false;
            } else {
                // The next attempt is scheduled before listeners hear FAIL, so a listener that
                // calls stop cancels it.
                scheduleNext();
            }
            listeners = new ArrayList<>(this.mListeners);
        }
        // Listeners are called on a copy outside the lock, so they may add listeners or call start
        // and stop.
        for (BackoffListener listener : listeners) {
            listener.onBackoffOperationCompleted(success ? BackoffState.SUCCESS : BackoffState.FAIL);
        }
    }

    @Override
    public synchronized void stop() {
        this.mRunning = false;
        // Clearing the current attempt makes any later report from it ignored.
        this.mAttempt = null;
        CoreThreadDispatcher.cancel(this.mPending);
        this.mPending = null;
    }

    @Override
    public synchronized void destroy() {
        // After destroy, start does nothing until setOperationModel is called again.
        stop();
        this.mListeners.clear();
        this.mOperationModel = null;
    }

    @Override
    public synchronized int getIteration() {
        return this.mIteration;
    }

    @Override
    public synchronized int getCurrentDelay() {
        return this.mCurrentDelay;
    }

    @Override
    public synchronized BackOffType getType() {
        return this.mOperationModel == null ? null : this.mOperationModel.getType();
    }

    @Override
    public synchronized String toString() {
        return "SignInRetryModel{" + (this.mOperationModel == null ? "-" : this.mOperationModel.getDescription()) + ", iteration="
                + this.mIteration + ", delay=" + this.mCurrentDelay + ", running=" + this.mRunning + "}";
    }

    /** The listener one attempt reports to. */
    private final class AttemptListener implements ModelListener2 {

        /**
         * Used only in toString.
         */
        private final int mNumber;

        AttemptListener(int number) {
            this.mNumber = number;
        }

        @Override
        public void onModelStarted(boolean restarting) {
        }

        @Override
        public void onModelReady() {
            attemptDone(this, true);
        }

        @Override
        public void onModelError(ModelError error) {
            attemptDone(this, false);
        }

        @Override
        public String toString() {
            return "attempt " + this.mNumber;
        }
    }
}

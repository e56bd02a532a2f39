package com.torvatro.shared.util;

import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.uimodels.utils.SoftwareUpdateListener;

import java.util.concurrent.CopyOnWriteArrayList;

import haxe.lang.Function;
import haxe.root.Date;

/**
 * Runs the app's software update checks for the sign-in managers and tells its listeners the
 * outcome. initiateCheck() starts a check through the check source the app installs
 * (setCheckSource: a function of no arguments that asks the service and reports back through
 * this monitor's SoftwareUpdateListener methods); with no source there is no published version
 * to compare with, and the check ends as "up to date". bypassCheck() skips a check that is not
 * due and tells the listeners the last outcome again. Outcomes reach the listeners on the core
 * thread.
 */
public class SoftwareUpgradeMonitor implements SoftwareUpdateListener {

    private static final String TAG = "SoftwareUpgradeMonitor";

    private final CopyOnWriteArrayList<SoftwareUpdateListener> mListeners = new CopyOnWriteArrayList<>();
    private Date mLastCheckDate;
    private Function mCheckSource;
    private Function mLastOutcome;

    private static SoftwareUpgradeMonitor sInstance;

    protected SoftwareUpgradeMonitor() {
    }

    /** The app's monitor (one per process). */
    public static synchronized SoftwareUpgradeMonitor get() {
        if (sInstance == null) {
            sInstance = new SoftwareUpgradeMonitor();
        }
        return sInstance;
    }

    public void addListener(SoftwareUpdateListener listener) {
        if (listener != null) {
            this.mListeners.addIfAbsent(listener);
        }
    }

    public void removeListener(SoftwareUpdateListener listener) {
        this.mListeners.remove(listener);
    }

    /** When the last check started, or null when there was none. */
    public synchronized Date getLastCheckDate() {
        return this.mLastCheckDate;
    }

    public synchronized void setCheckSource(Function source) {
        this.mCheckSource = source;
    }

    public void initiateCheck() {
        Function source;
        synchronized (this) {
            this.mLastCheckDate = Date.fromTime((double) System.currentTimeMillis());
            source = this.mCheckSource;
        }
        if (source != null) {
            source.__hx_invoke0_o();
        } else {
            LogProvider.get().log(LogLevel.INFO, TAG, "No software version source installed; nothing newer is published");
            onSoftwareIsUpToDate();
        }
    }

    public void bypassCheck() {
        Function outcome;
        synchronized (this) {
            outcome = this.mLastOutcome;
        }
        if (outcome == null) {
            onSoftwareIsUpToDate();
        } else {
            CoreThreadDispatcher.transferToCoreThread(outcome);
        }
    }

    private void report(Function outcome, boolean remember) {
        if (remember) {
            synchronized (this) {
                this.mLastOutcome = outcome;
            }
        }
        CoreThreadDispatcher.transferToCoreThread(outcome);
    }

    @Override
    public void onSoftwareIsUpToDate() {
        report(new Function(0, 0) {
            @Override
            public Object __hx_invoke0_o() {
                for (SoftwareUpdateListener l : mListeners) {
                    l.onSoftwareIsUpToDate();
                }
                return null;
            }
        }, true);
    }

    @Override
    public void onOptionalUpdateAvailable(final String newVersion, final String changelog) {
        report(new Function(0, 0) {
            @Override
            public Object __hx_invoke0_o() {
                for (SoftwareUpdateListener l : mListeners) {
                    l.onOptionalUpdateAvailable(newVersion, changelog);
                }
                return null;
            }
        }, true);
    }

    @Override
    public void onForcedUpdateRequired(final String newVersion) {
        report(new Function(0, 0) {
            @Override
            public Object __hx_invoke0_o() {
                for (SoftwareUpdateListener l : mListeners) {
                    l.onForcedUpdateRequired(newVersion);
                }
                return null;
            }
        }, true);
    }

    @Override
    public void onSoftwareUpdateCheckFailed(final String status) {
        report(new Function(0, 0) {
            @Override
            public Object __hx_invoke0_o() {
                for (SoftwareUpdateListener l : mListeners) {
                    l.onSoftwareUpdateCheckFailed(status);
                }
                return null;
            }
        }, true);
    }

    @Override
    public void onSoftwareUpdateFirstRetryStarted() {
        report(new Function(0, 0) {
            @Override
            public Object __hx_invoke0_o() {
                for (SoftwareUpdateListener l : mListeners) {
                    l.onSoftwareUpdateFirstRetryStarted();
                }
                return null;
            }
        }, false);
    }
}

/*
 * Turns each version answer from the service into one kind of callback, sent to every listener.
 * The info provider must be set before an answer arrives; otherwise the answer is reported as a
 * failure that will not be retried. retryReported is shared by both entry points: a run of
 * retrying failures gives one first-retry callback, and any received answer or final failure
 * clears it. compareVersions reduces each version to its runs of digits, using parts, and compares
 * them pair by pair.
 */
package com.torvatro.uimodels.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Compares the installed version (SoftwareInfoProvider, e.g. "app-5.0.1") with the versions the
 * service publishes. Versions compare by their numeric parts in order ("5.10" is newer than
 * "5.9"); text before the first digit is ignored. Below the minimum: forced update; below the
 * latest: optional update; otherwise up to date.
 */
public class SoftwareUpgradeManagerImpl implements SoftwareUpgradeManager {

    /**
     * The loops iterate over a snapshot of this list, so a listener may add or remove listeners
     * from inside a callback.
     */
    private final CopyOnWriteArrayList<SoftwareUpdateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile SoftwareInfoProvider infoProvider;
    /**
     * True once the first-retry callback has been sent for the current run of retrying failures.
     */
    private boolean retryReported;

    @Override
    public void setSoftwareInfoProvider(SoftwareInfoProvider provider) {
        this.infoProvider = provider;
    }

    @Override
    public void addListener(SoftwareUpdateListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    @Override
    public void removeListener(SoftwareUpdateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onVersionInfoReceived(String latestVersion, String minimumVersion, String changelog) {
        SoftwareInfoProvider provider = infoProvider;
        if (provider == null) {
            // With no provider there is no installed version to compare, so the answer is reported
            // as a failure that will not be retried.
            onVersionInfoFailed("no software info", false);
            return;
        }
        String installed = provider.getSoftwareVersion();
        // A received answer ends any run of retries, so a later retrying failure is announced
        // again.
        retryReported = false;
        // The minimum is checked first, so it wins even when the latest is also newer; e.g.
        // installed 5.0.1, minimum 5.1 and latest 5.3 give a forced update offering 5.3.
        if (minimumVersion != null && compareVersions(installed, minimumVersion) < 0) {
            for (SoftwareUpdateListener l : listeners) {
                l.onForcedUpdateRequired(latestVersion != null ? latestVersion : minimumVersion);
            }
        } else if (latestVersion != null && compareVersions(installed, latestVersion) < 0) {
            for (SoftwareUpdateListener l : listeners) {
                l.onOptionalUpdateAvailable(latestVersion, changelog);
            }
        } else {
            // Reached when both versions are null, or when the installed version is equal or
            // newer, e.g. installed 5.10 against a latest of 5.9.
            for (SoftwareUpdateListener l : listeners) {
                l.onSoftwareIsUpToDate();
            }
        }
    }

    @Override
    public void onVersionInfoFailed(String status, boolean willRetry) {
        // Retrying failures send no failure callback. E.g. three retrying failures followed by a
        // final one give one first-retry call and one failed call.
        if (willRetry) {
            if (!retryReported) {
                retryReported = true;
                for (SoftwareUpdateListener l : listeners) {
                    l.onSoftwareUpdateFirstRetryStarted();
                }
            }
            return;
        }
        retryReported = false;
        for (SoftwareUpdateListener l : listeners) {
            l.onSoftwareUpdateCheckFailed(status);
        }
    }

    /** Negative, zero or positive as a is older than, equal to or newer than b. */
    public static int compareVersions(String a, String b) {
        List<Long> pa = parts(a);
        List<Long> pb = parts(b);
        // A missing part counts as zero, so "5.0" equals "5" and "5.0.1" is newer than "5".
        for (int i = 0; i < Math.max(pa.size(), pb.size()); i++) {
            long x = i < pa.size() ? pa.get(i) : 0;
            long y = i < pb.size() ? pb.get(i) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static List<Long> parts(String version) {
        List<Long> parts = new ArrayList<>();
        // A null version gives no parts, so it compares as all zeros.
        if (version == null) {
            return parts;
        }
        StringBuilder current = new StringBuilder();
        for (int i = 0; i < version.length(); i++) {
            char c = version.charAt(i);
            // Each run of digits becomes one part, and any other character ends the run:
            // "app-5.0.1" gives [5, 0, 1]. A run too long for a long makes parseLong throw
            // NumberFormatException.
            if (Character.isDigit(c)) {
                current.append(c);
            } else if (current.length() > 0) {
                parts.add(Long.parseLong(current.toString()));
                current.setLength(0);
            }
        }
        // Adds the last run when the string ends in a digit.
        if (current.length() > 0) {
            parts.add(Long.parseLong(current.toString()));
        }
        return parts;
    }
}

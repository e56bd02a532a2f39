/*
 * Runs download jobs and relayed download broadcasts on a single-thread executor once the app's
 * global core has started, and turns side-loading callbacks into broadcasts sent only within this
 * app's package. A job or broadcast that arrives before core init leaves its extras in
 * pendingBundle and subscribes to the core-init event, whose handler then processes that bundle on
 * the executor. The Future of each submitted task is kept in pendingFutures so that onDestroy can
 * block until they finish before it shuts the executor down. onCreate must run before onStartJob
 * because it creates the executor, the future list and the receiver.
 */
package com.torvatro.android.service;

import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.torvatro.android.TivoApplication;
import com.torvatro.android.framework.events.InAppEvent;
import com.torvatro.android.framework.events.EventBus;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.platform.deviceimpl.PlatformAssertHandlerJava;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.shim.stream.StreamErrorMapper;
import com.torvatro.uimodels.model.stream.sideload.SideLoadingProgressState;
import com.torvatro.uimodels.model.stream.sideload.SideLoadStateMapper;
import com.torvatro.uimodels.stream.sideload.SideLoadingListener;
import com.torvatro.uimodels.stream.sideload.SideLoadingTaskManager;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kotlin.Unit;

import unnamed.DownloadErrorReporter;

public class BaseDownloadingService extends JobService implements SideLoadingListener {

    private static final String LOG_TAG = "BaseDownloadingService";

    public static final String DOWNLOAD_SERVICE_INTENT = "com.torvatro.android.intent.action.DownloadServiceIntent";
    private static final String BASE_DOWNLOAD_SERVICE_EVENT = "com.torvatro.android.service.BaseDownloadingService.UPDATE";
    /** The signature permission that the receivers of this app's broadcasts require below API 33. */
    private static final String APP_BROADCAST_PERMISSION = "com.eastlink.tivostream.permission.APP_BROADCAST";
    /**
     * Copy-on-write, so waitForDownloadExecutor iterates a snapshot while new tasks may still be
     * added.
     */
    private CopyOnWriteArrayList<Future> pendingFutures;

    private SideLoadingTaskManager sideLoadingManager;

    private BroadcastReceiver intentReceiver = null;
    private ExecutorService executor;
    /**
     * Volatile because executor tasks and the core-init handler read it; onStartJob sets it, and
     * onStopJob and onDestroy clear it.
     */
    private volatile boolean isRunning = false;

    /**
     * Static and set through setAppContext; sendRequest drops every request while it is null.
     */
    private static Context appContext;

    /**
     * Holds a single bundle, so a second early arrival overwrites the first and only the last one
     * is processed after core init.
     */
    private BaseBundle pendingBundle = null;
    /** The job whose bundle waits in pendingBundle for core init, or null. */
    private JobParameters pendingJob = null;

    /**
     * Loads the class by name through reflection; if it cannot be found, this logs and reports the
     * error and returns null, so callers must handle null.
     */
    public static Class getServiceClass() {
        Class clazz = null;
        try {
            clazz = Class.forName("kg");
        } catch (ClassNotFoundException e) {
            TivoLogger.error(LOG_TAG, "Download service class not found");
            DownloadErrorReporter.report("Download service class not found");
        }
        return clazz;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_NOT_STICKY, the system does not recreate the service after its process is
        // killed.
        return START_NOT_STICKY;
    }

    /**
     * Raises a non-fatal platform assert instead of scheduling; the intent is ignored.
     */
    public static void scheduleDownload(Intent intent) {
        // Not allow scheduling download with standalone
        PlatformAssertHandlerJava.handleNonFatalPlatformAssert(new IllegalStateException("Scheduling download isn't supported in standalone mode"));
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    private Unit onGlobalCoreInitDone(Object o) {
        TivoLogger.info(LOG_TAG, "EVENT_GLOBAL_CORE_INIT_DONE has come");
        // The fields are copied to locals so that the null check and the submit use the same
        // references, even if onDestroy nulls the fields in between.
        ExecutorService currentExecutor = executor;
        CopyOnWriteArrayList<Future> futures = pendingFutures;
        if (isRunning && currentExecutor != null && futures != null) {
            futures.add(currentExecutor.submit(() -> {
                handlePendingBundle();
                // pendingJob is set only when onStartJob deferred a job; a bundle deferred by a
                // broadcast has no job to finish.
                if (pendingJob != null) {
                    jobFinished(pendingJob, false);
                }
            }));
        } else {
            TivoLogger.error(LOG_TAG, "Downloading service already destroyed");
        }
        // Returning Unit satisfies the Kotlin function type that EventBus.subscribe expects.
        return Unit.INSTANCE;
    }

    private void handleJobBundle(PersistableBundle bundle) {
        processBundle(bundle);
    }

    private void handlePendingBundle() {
        processBundle(pendingBundle);
    }

    private void processBundle(BaseBundle bundle) {
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        TivoLogger.info(LOG_TAG, "Downloading job started");
        // Returning true below keeps the job open until jobFinished is called from the executor
        // task or the core-init handler.
        isRunning = true;

        // The cast throws ClassCastException if the application is not a TivoApplication.
        TivoApplication app = (TivoApplication) getApplication();

        PersistableBundle extras = params.getExtras();

        if (app.isCoreStarted()) {
            TivoLogger.info(LOG_TAG, "Global Core Init has been done");
            pendingFutures.add(executor.submit(() -> {
                handleJobBundle(extras);
                // needsReschedule is false because the bundle has been handled.
                jobFinished(params, false);
            }));
        } else {
            TivoLogger.info(LOG_TAG, "Global Core Init has not been done");
            pendingBundle = extras;
            pendingJob = params;
            registerCoreInitListener();
        }
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        TivoLogger.info(LOG_TAG, "Downloading job stopped : mIsDownloadServiceRunning: " + isRunning);
        // needsReschedule follows isRunning, so a job stopped while running asks to be
        // rescheduled.
        jobFinished(params, isRunning);

        if (isRunning) {
            if (sideLoadingManager != null) {
                // The pause is marked AUTO_PAUSED; returning true tells JobScheduler to
                // reschedule, while false is returned when nothing was running or no manager
                // exists.
                sideLoadingManager.pauseTask(-1, SideLoadingProgressState.AUTO_PAUSED);
                isRunning = false;
                return true;
            }
        }

        return false;
    }

    private void registerCoreInitListener() {
        // Registers this service as the subscriber; the handler runs onGlobalCoreInitDone for the
        // deferred work.
        EventBus.INSTANCE.subscribe(InAppEvent.EVENT_GLOBAL_CORE_INIT_DONE, this, o -> onGlobalCoreInitDone(o));
    }

    @Override
    public void onCreate() {
        TivoLogger.info(LOG_TAG, "Downloading service created");
        // A single thread runs the bundles one at a time, in the order they were submitted.
        executor = Executors.newSingleThreadExecutor();
        pendingFutures = new CopyOnWriteArrayList<>();

        TivoApplication app = (TivoApplication) getApplication();

        // Takes the Bundle under "bundleType" from DOWNLOAD_SERVICE_INTENT broadcasts and uses the
        // same defer-or-submit choice as onStartJob, but it has no job to finish and leaves
        // pendingJob untouched.
        intentReceiver = new BroadcastReceiver() {

            private void relayBundle(Bundle extras) {
                processBundle(extras);
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle extras = intent.getBundleExtra("bundleType");
                if (app.isCoreStarted()) {
                    TivoLogger.info(LOG_TAG, "Global Core Init has been done");
                    pendingFutures.add(executor.submit(() -> {
                        relayBundle(extras);
                    }));
                } else {
                    TivoLogger.info(LOG_TAG, "Global Core Init has not been done");
                    pendingBundle = extras;
                    registerCoreInitListener();
                }
            }
        };

        // Registered through registerAppReceiver so that only this app's broadcasts reach it;
        // onDestroy unregisters it.
        registerAppReceiver(this, intentReceiver, new IntentFilter(DOWNLOAD_SERVICE_INTENT));
    }

    /** Registers a receiver of this app's own broadcasts. */
    public static void registerAppReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33, a runtime-registered receiver needs an export flag. RECEIVER_NOT_EXPORTED
        // keeps broadcasts from other apps out; below it, the app's signature permission does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter, APP_BROADCAST_PERMISSION, null);
        }
    }

    private void sendAppBroadcast(Intent intent) {
        // setPackage limits delivery to receivers in this app's package.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Blocks the caller on each future in turn; a failed or interrupted task is logged and the
     * loop moves on. It returns at once if the list is null.
     */
    private void waitForDownloadExecutor() {
        TivoLogger.info(LOG_TAG, "Waiting for download executor to finish...");
        if (pendingFutures == null) {
            return;
        }

        for (Future future : pendingFutures) {
            try {
                future.get();
            } catch (InterruptedException | ExecutionException e) {
                TivoLogger.error(LOG_TAG, "waitForDownLoadExecutorFree ", e);
            }
        }

        TivoLogger.info(LOG_TAG, "Download executor finished");
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops new broadcasts from submitting work before the wait; after the
        // fields are nulled below, a late core-init event logs instead of submitting.
        unregisterReceiver(intentReceiver);
        waitForDownloadExecutor();
        TivoLogger.info(LOG_TAG, "Downloading service destroyed");

        if (sideLoadingManager != null) {
            sideLoadingManager.removeListener(this);
            sideLoadingManager.destroy();
            sideLoadingManager = null;
        }

        isRunning = false;
        pendingFutures.clear();
        executor.shutdown();
        pendingFutures = null;
        executor = null;
    }

    @Override
    public void onSideLoadingStatusChanged(int taskId, SideLoadingProgressState state, double theOptionalRecordedTime) {
        // The state goes out as an int through SideLoadStateMapper, so receivers read a primitive
        // extra.
        Intent intent = new Intent(BASE_DOWNLOAD_SERVICE_EVENT);
        intent.putExtra("taskId", taskId);
        intent.putExtra("state", SideLoadStateMapper.toInt(state));
        intent.putExtra("sideloadedDuration", theOptionalRecordedTime);
        sendAppBroadcast(intent);
        TivoLogger.info(LOG_TAG, "Service broadcast onSideLoadingStatusChanged");
    }

    @Override
    public void onItemSideLoadUpdate(int taskId, double downloadedBytes, double estimatedRemainingTime, double sideloadedDuration, double sideLoadedSize) {
        Intent intent = new Intent(BASE_DOWNLOAD_SERVICE_EVENT);
        intent.putExtra("taskId", taskId);
        // Progress updates are always tagged IN_PROGRESS.
        intent.putExtra("state", SideLoadStateMapper.toInt(SideLoadingProgressState.IN_PROGRESS));
        intent.putExtra("downloaded", downloadedBytes);
        intent.putExtra("estimateRemainingTime", estimatedRemainingTime);
        intent.putExtra("sideloadedDuration", sideloadedDuration);
        // Receivers read sideLoadedSize under the key "sideloadedPercentage".
        intent.putExtra("sideloadedPercentage", sideLoadedSize);
        sendAppBroadcast(intent);
        TivoLogger.info(LOG_TAG, "Service broadcast onItemSideLoadUpdate");
    }

    @Override
    public void onSideLoadingError(int taskId, StreamErrorEnum error, int code) {
        Intent intent = new Intent(BASE_DOWNLOAD_SERVICE_EVENT);
        intent.putExtra("taskId", taskId);
        intent.putExtra("state", SideLoadStateMapper.toInt(SideLoadingProgressState.ERROR));
        // The error enum is sent as an int through StreamErrorMapper, with the raw code in its own
        // extra.
        intent.putExtra("sideloadErrorType", StreamErrorMapper.toInt(error));
        intent.putExtra("sideloadErrorCode", code);
        sendAppBroadcast(intent);
        TivoLogger.info(LOG_TAG, "Service broadcast onSideLoadingError");
    }

    @Override
    public void onAcquireSessionEnds(int taskId) {
        // Acquire-session events use their own actions rather than BASE_DOWNLOAD_SERVICE_EVENT.
        Intent intent = new Intent("com.torvatro.android.intent.action.AcquireSessionEnds");
        intent.putExtra("taskId", taskId);
        sendAppBroadcast(intent);
    }

    @Override
    public void onAcquireSessionInProgress(int taskId) {
        Intent intent = new Intent("com.torvatro.android.intent.action.AcquireSessionInProgress");
        intent.putExtra("taskId", taskId);
        sendAppBroadcast(intent);
    }

    @Override
    public void onDownloadingSettingsChanged() {
        Intent intent = new Intent(BASE_DOWNLOAD_SERVICE_EVENT);
        // setAction replaces the constructor's action, so this intent carries only the
        // settings-changed action that DownloadingServiceBroadcastReceiver matches.
        intent.setAction("com.torvatro.android.intent.action.DownloadingSettingsChanged");
        sendAppBroadcast(intent);
    }

    @Override
    public void onRecordingUpdate(int taskId, String bodyId, String recordingId) {
        Intent intent = new Intent(BASE_DOWNLOAD_SERVICE_EVENT);
        intent.putExtra("taskId", taskId);
        intent.putExtra("bodyId", bodyId);
        intent.putExtra("recordingId", recordingId);
        sendAppBroadcast(intent);
    }

    @Override
    public void cancelAllJobs() {
        // Synchronized on the service instance; JobScheduler.cancelAll cancels every job this app
        // has scheduled, and only while a job is running.
        synchronized (BaseDownloadingService.this) {
            if (isRunning) {
                TivoLogger.info(LOG_TAG, "Cancelling all jobs");
                JobScheduler s = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
                s.cancelAll();
            }
        }
    }

    /**
     * Hands a request (requestType and its extras) to the downloading service; without a service
     * class or context the request is dropped and logged.
     */
    public static void sendRequest(Intent intent) {
        // Needs an explicit component; an implicit intent, a null intent or a missing context is
        // logged with its requestType extra and dropped.
        if (appContext == null || intent == null || intent.getComponent() == null) {
            TivoLogger.error(LOG_TAG, "sendRequest: no downloading service for " + (intent == null ? null : intent.getStringExtra("requestType")));
            return;
        }
        appContext.startService(intent);
    }
}

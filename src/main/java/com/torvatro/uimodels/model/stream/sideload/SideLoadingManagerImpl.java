/*
 * Keeps download tasks in an insertion-ordered table guarded by this object's monitor. The data
 * listeners sit in a copy-on-write list and are called after that lock is released. Requests such
 * as start, pause, resume, retry, completion and auto-pause first write the new state into the
 * table and then send it to every listener. Reports coming back through the inner list model write
 * the table directly and notify no one. The list model locks the same monitor and reads the same
 * table for its row count and rows.
 */
package com.torvatro.uimodels.model.stream.sideload;

import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.util.Logger;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.common.ProgramTitle;
import com.torvatro.uimodels.model.ListModelBaseImpl;
import com.torvatro.uimodels.model.ListModelListener;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.explore.DownloadsListModel;
import com.torvatro.uimodels.stream.sideload.SideLoadingDataListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.FeatureFlags;

/**
 * The app's side of the downloads: keeps the state of each download task (by task id) and asks
 * the download service, through the registered data listeners (the screens relay each request
 * to the service as an intent), to move a task to a new state: queued (PENDING) on start and
 * retry, RESUME, PAUSED_BY_USER, AUTO_PAUSED when downloads get disabled. The screens report the
 * service's progress back through the downloads list model (getSideLoadingModel), which updates
 * the same task states.
 */
public class SideLoadingManagerImpl implements SideLoadingManager
{
    private static final String TAG = "SideLoadingManager";

    /**
     * One download task as far as the app knows it; as a row of the download list it shows its
     * state and progress (the show's title, image and details come with the service's content,
     * which the task does not hold).
     */
    final class Task implements SideLoadedContent
    {
        final int id;
        /**
         * A task created by any lookup through task() starts as PENDING, whether or not a start
         * was requested.
         */
        SideLoadingProgressState state = SideLoadingProgressState.PENDING;
        /**
         * NONE together with an error code of -1 means no error. retrySideLoading restores both
         * values before queueing the task again.
         */
        StreamErrorEnum error = StreamErrorEnum.NONE;
        int errorCode = -1;
        double downloaded;
        double remainingTime;
        double percent;
        /**
         * Set by resumeSideLoading for a paused task and cleared by updateUIOnResumeDone.
         * getIsResumeInProgress checks whether any task has it set.
         */
        boolean resumeInProgress;
        /**
         * bodyId and recordingId are filled only by startFetchingDrmInfo. findTask matches on
         * recordingId alone.
         */
        String bodyId;
        String recordingId;

        Task(int id)
        {
            this.id = id;
        }

        public int getOrderableItemUniqueId() { return this.id; }
        public SideLoadingProgressState getSideLoadingProgressState() { return this.state; }
        public double getDownloadedPercentsProgress() { return this.percent; }
        public double getDownloadedSize() { return this.downloaded; }
        public StreamErrorEnum getErrorType() { return this.error; }
        /**
         * These getters return null, false or 0 because the task holds none of the show's content.
         */
        public SideLoadErrorCode getSideLoadErrorCode() { return null; }
        public ProgramTitle getTitleModel() { return null; }
        public boolean hasTitle() { return false; }
        public String getSubtitle() { return null; }
        public boolean hasSubtitle() { return false; }
        public boolean isRecordingInProgress() { return false; }
        public boolean isPremiumContent() { return false; }
        /**
         * Reads the manager's flag without its lock. The flag changes only in
         * refreshSideLoadingSettingsModel.
         */
        public boolean isSideLoadingAllowed() { return SideLoadingManagerImpl.this.mDownloadsEnabled; }
        public boolean shouldObscureAdultContent() { return false; }
        public double getTotalSize() { return this.downloaded; }
        public int getPercentWatched() { return 0; }
        public boolean hasDisplayTime() { return false; }
        public String getDisplayTime() { return null; }
        public String getImageUrl(int width, int height) { return null; }
        /**
         * Swipe-to-delete removes the task locally and passes deleteOnServer as false.
         */
        public void expressDelete() { SideLoadingManagerImpl.this.deletePremiumRecording(this.id, false); }
        public boolean inSelectionMode() { return false; }
        public boolean isSelected() { return false; }
        public ContentViewModel createContentViewModel(Object options) { return null; }
        public ContentViewModel getHydraContentViewModel() { return null; }
    }

    /**
     * Insertion order gives the rows a stable order, and getSideLoadingListItemModel indexes into
     * that order.
     */
    private final Map<Integer, Task> mTasks = new LinkedHashMap<>();
    /**
     * Copy-on-write lets request() iterate over a snapshot outside the lock while listeners are
     * added or removed.
     */
    private final List<SideLoadingDataListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * The single current list model. getSideLoadingModel replaces it, and the model's own destroy
     * clears it.
     */
    private ListModel mModel;
    private boolean mDownloadsEnabled = true;

    public SideLoadingManagerImpl()
    {
    }

    /**
     * Get-or-create: an unknown id gets a new PENDING task. Callers already holding the lock
     * re-enter the same monitor.
     */
    private synchronized Task task(int taskId)
    {
        Task task = this.mTasks.get(taskId);
        if (task == null)
        {
            task = new Task(taskId);
            this.mTasks.put(taskId, task);
        }
        return task;
    }

    /** Records the new state and asks the service (through the listeners) to apply it. */
    private void request(int taskId, SideLoadingProgressState state)
    {
        synchronized (this)
        {
            // The state is written under the lock, and the listeners run after the lock is
            // released. With no listeners, the change stays local.
            this.task(taskId).state = state;
        }
        for (SideLoadingDataListener listener : this.mListeners)
        {
            listener.updateSideLoadState(taskId, state);
        }
    }

    @Override
    public void refreshSideLoadingSettingsModel()
    {
        boolean enabled = FeatureFlags.getBool(RuntimeValueEnum.SILVER_STREAK_DOWNLOAD_ENABLED, null, null);
        List<Integer> toPause = new ArrayList<>();
        synchronized (this)
        {
            boolean wasEnabled = this.mDownloadsEnabled;
            this.mDownloadsEnabled = enabled;
            // Only a change from enabled to disabled pauses tasks. Re-enabling resumes nothing, so
            // auto-paused tasks need resumeSideLoading.
            if (wasEnabled && !enabled)
            {
                for (Task task : this.mTasks.values())
                {
                    // For example, tasks in IN_PROGRESS, PAUSED_BY_USER and PENDING produce two
                    // AUTO_PAUSED requests.
                    if (task.state == SideLoadingProgressState.IN_PROGRESS || task.state == SideLoadingProgressState.PENDING
                            || task.state == SideLoadingProgressState.RESUME)
                    {
                        toPause.add(task.id);
                    }
                }
            }
        }
        // Each request re-takes the lock to write its state.
        for (int taskId : toPause)
        {
            this.request(taskId, SideLoadingProgressState.AUTO_PAUSED);
        }
    }

    @Override
    public synchronized boolean isShowsOnDeviceAvailable()
    {
        // Returns true at the first COMPLETE task; an empty table gives false.
        for (Task task : this.mTasks.values())
        {
            if (task.state == SideLoadingProgressState.COMPLETE)
            {
                return true;
            }
        }
        return false;
    }

    /** Tells the listeners every task's state again, so the screens catch up with the service. */
    @Override
    public void onBackToForeground()
    {
        List<Task> tasks;
        synchronized (this)
        {
            // The list is a snapshot, but the task objects are shared, so each state is read when
            // its listener is called.
            tasks = new ArrayList<>(this.mTasks.values());
        }
        for (Task task : tasks)
        {
            for (SideLoadingDataListener listener : this.mListeners)
            {
                listener.updateSideLoadState(task.id, task.state);
            }
        }
    }

    @Override
    public synchronized void updateUIOnResumeDone(int taskId)
    {
        // An unknown id creates a task that goes straight to IN_PROGRESS. The listeners are not
        // told.
        Task task = this.task(taskId);
        task.resumeInProgress = false;
        task.state = SideLoadingProgressState.IN_PROGRESS;
    }

    @Override
    public void startSideLoading(int taskId)
    {
        // When downloads are disabled, the start is only logged, and an unknown id creates no
        // task.
        if (!this.mDownloadsEnabled)
        {
            Logger.feedLogger(LogLevel.INFO, TAG, "Downloads disabled, task " + taskId + " not started");
            return;
        }
        this.request(taskId, SideLoadingProgressState.PENDING);
    }

    @Override
    public void pauseSideLoading(int taskId)
    {
        // No state check is made: even a COMPLETE or ERROR task is marked PAUSED_BY_USER and the
        // request is sent.
        this.request(taskId, SideLoadingProgressState.PAUSED_BY_USER);
    }

    /** Only a paused task can be resumed; anything else is told to the listener as a failure. */
    @Override
    public void resumeSideLoading(int taskId, SideLoadActionListener listener)
    {
        SideLoadingProgressState state;
        synchronized (this)
        {
            Task task = this.task(taskId);
            state = task.state;
            // The check and the flag are done in one locked block, so a report cannot change the
            // state between them.
            if (state == SideLoadingProgressState.PAUSED_BY_USER || state == SideLoadingProgressState.AUTO_PAUSED)
            {
                task.resumeInProgress = true;
            }
        }
        // For example, an IN_PROGRESS task sends SIDELOAD_FAILED through onError, which by default
        // also dismisses the progress dialog. A null listener is skipped.
        if (state != SideLoadingProgressState.PAUSED_BY_USER && state != SideLoadingProgressState.AUTO_PAUSED)
        {
            if (listener != null)
            {
                listener.onError(StreamErrorEnum.SIDELOAD_FAILED);
            }
            return;
        }
        this.request(taskId, SideLoadingProgressState.RESUME);
    }

    /** Only a failed task is started again (queued); anything else is a failure. */
    @Override
    public void retrySideLoading(int taskId, SideLoadActionListener listener)
    {
        SideLoadingProgressState state;
        synchronized (this)
        {
            // An unknown id creates a PENDING task here, which then fails the ERROR check.
            state = this.task(taskId).state;
        }
        if (state != SideLoadingProgressState.ERROR)
        {
            if (listener != null)
            {
                listener.onError(StreamErrorEnum.SIDELOAD_FAILED);
            }
            return;
        }
        synchronized (this)
        {
            Task task = this.task(taskId);
            // The old failure is cleared so the row stops showing it once the task is queued
            // again.
            task.error = StreamErrorEnum.NONE;
            task.errorCode = -1;
        }
        this.request(taskId, SideLoadingProgressState.PENDING);
    }

    @Override
    public void addSideLoadingDataChangedListener(SideLoadingDataListener listener)
    {
        // Null and duplicate listeners are ignored, so each listener hears a request once.
        if (listener != null && !this.mListeners.contains(listener))
        {
            this.mListeners.add(listener);
        }
    }

    @Override
    public void removeSideLoadingDataChangedListener(SideLoadingDataListener listener)
    {
        this.mListeners.remove(listener);
    }

    /** A new downloads list model replaces the earlier one; the data listener is registered. */
    @Override
    public synchronized SideLoadingModel getSideLoadingModel(Object myShowsModelListener, SideLoadingDataListener dataListener)
    {
        // Destroying the old model unregisters its data listener and clears mModel before the new
        // model is assigned.
        if (this.mModel != null)
        {
            this.mModel.destroy();
        }
        this.mModel = new ListModel(myShowsModelListener, dataListener);
        // The data listener also hears every request() broadcast, not only updateSideLoadingModel.
        this.addSideLoadingDataChangedListener(dataListener);
        return this.mModel;
    }

    /** Tells the list model's data listener the state of every task. */
    @Override
    public void updateSideLoadingModel()
    {
        ListModel model;
        List<Task> tasks;
        synchronized (this)
        {
            model = this.mModel;
            tasks = new ArrayList<>(this.mTasks.values());
        }
        // Nothing is sent before the first getSideLoadingModel or after destroy, because destroy
        // nulls mDataListener.
        if (model == null || model.mDataListener == null)
        {
            return;
        }
        for (Task task : tasks)
        {
            // Unlike onBackToForeground, only the model's own data listener is told.
            model.mDataListener.updateSideLoadState(task.id, task.state);
        }
    }

    @Override
    public void deletePremiumRecording(int taskId, boolean deleteOnServer)
    {
        Task removed;
        synchronized (this)
        {
            // The task is removed from the map directly, so an unknown id creates nothing and
            // removed is null.
            removed = this.mTasks.remove(taskId);
        }
        // The recording id is logged only for a server delete of a known task that has one, as
        // deletePremiumRecordingByRecordingId requests.
        Logger.feedLogger(LogLevel.INFO, TAG, "Premium download " + taskId + " deleted"
                + (deleteOnServer && removed != null && removed.recordingId != null ? " (recording " + removed.recordingId + ")" : ""));
        // The listener then gets the states of the remaining tasks; the deleted id is not sent.
        this.updateSideLoadingModel();
    }

    @Override
    public void deletePremiumRecordingByRecordingId(String recordingId)
    {
        Integer taskId = this.findTask(recordingId);
        if (taskId != null)
        {
            this.deletePremiumRecording(taskId, true);
        }
    }

    /** The recording changed on the service: the task's list entry is refreshed. */
    @Override
    public void updatePremiumRecordingReference(String recordingId)
    {
        Integer taskId = this.findTask(recordingId);
        if (taskId == null)
        {
            return;
        }
        SideLoadingProgressState state;
        synchronized (this)
        {
            state = this.task(taskId).state;
        }
        // Every listener gets the task's current state again; the task itself is unchanged.
        for (SideLoadingDataListener listener : this.mListeners)
        {
            listener.updateSideLoadState(taskId, state);
        }
    }

    /**
     * Null matches nothing. If two tasks share a recording id, the first in insertion order wins.
     */
    private synchronized Integer findTask(String recordingId)
    {
        if (recordingId == null)
        {
            return null;
        }
        for (Task task : this.mTasks.values())
        {
            if (recordingId.equals(task.recordingId))
            {
                return task.id;
            }
        }
        return null;
    }

    @Override
    public void notifyClientAfterDownloadComplete(int taskId, boolean success)
    {
        this.request(taskId, success ? SideLoadingProgressState.COMPLETE : SideLoadingProgressState.ERROR);
    }

    /**
     * Keeps the recording the task downloads. Fetching an offline licence needs a DRM licence
     * service, which this app does not have: the task fails with SIDELOAD_FAILED instead of
     * downloading content it could not play.
     */
    @Override
    public void startFetchingDrmInfo(int taskId, String bodyId, String recordingId)
    {
        synchronized (this)
        {
            Task task = this.task(taskId);
            task.bodyId = bodyId;
            task.recordingId = recordingId;
            // The error is set before ERROR is requested, so a listener that reads the task sees
            // the reason.
            task.error = StreamErrorEnum.SIDELOAD_FAILED;
        }
        Logger.feedLogger(LogLevel.ERROR, TAG, "No offline licence service for recording " + recordingId);
        this.request(taskId, SideLoadingProgressState.ERROR);
    }

    /**
     * The downloads list of My Shows: the states and progress the service reports, and the tasks
     * as the rows of the download list.
     */
    final class ListModel extends ListModelBaseImpl implements SideLoadingModel, DownloadsListModel
    {
        Object mMyShowsListener;
        /**
         * The target of updateSideLoadingModel; destroy nulls it and unregisters it from the
         * manager.
         */
        SideLoadingDataListener mDataListener;

        ListModel(Object myShowsListener, SideLoadingDataListener dataListener)
        {
            this.mMyShowsListener = myShowsListener;
            this.mDataListener = dataListener;
        }

        @Override
        public void setMyShowsModelListener(Object listener)
        {
            this.mMyShowsListener = listener;
        }

        @Override
        public int getCount()
        {
            // Uses the outer manager's monitor, the same one its synchronized methods use.
            synchronized (SideLoadingManagerImpl.this)
            {
                return SideLoadingManagerImpl.this.mTasks.size();
            }
        }

        @Override
        public SideLoadedContent getSideLoadingListItemModel(int index)
        {
            synchronized (SideLoadingManagerImpl.this)
            {
                // The values are copied to index them. For example, with tasks 7, 3 and 9 inserted
                // in that order, index 1 gives task 3. An index out of range throws
                // IndexOutOfBoundsException.
                return new ArrayList<>(SideLoadingManagerImpl.this.mTasks.values()).get(index);
            }
        }

        @Override
        public void setModelListener(ListModelListener listener)
        {
            this.setListener(listener);
        }

        @Override
        public boolean supportShowDownloadList()
        {
            // Reads the feature flag live, so it can differ from mDownloadsEnabled until
            // refreshSideLoadingSettingsModel runs.
            return FeatureFlags.getBool(RuntimeValueEnum.SILVER_STREAK_DOWNLOAD_ENABLED, null, null);
        }

        @Override
        public void updateStateForIncompleteItem(int taskId, SideLoadingProgressState state, StreamErrorEnum errorType, int errorCode)
        {
            synchronized (SideLoadingManagerImpl.this)
            {
                // Service reports create the task if it is unknown and overwrite its state and
                // error without notifying any listener.
                Task task = SideLoadingManagerImpl.this.task(taskId);
                task.state = state;
                task.error = errorType == null ? StreamErrorEnum.NONE : errorType;
                task.errorCode = errorCode;
            }
        }

        @Override
        public void updateProgressForIncompleteItem(int taskId, double amount, double estimatedRemainingTime, double downloadedPercentage)
        {
            synchronized (SideLoadingManagerImpl.this)
            {
                Task task = SideLoadingManagerImpl.this.task(taskId);
                // Any progress report forces IN_PROGRESS, even for a paused or resuming task;
                // resumeInProgress is left unchanged.
                task.state = SideLoadingProgressState.IN_PROGRESS;
                task.downloaded = amount;
                task.remainingTime = estimatedRemainingTime;
                task.percent = downloadedPercentage;
            }
        }

        @Override
        public boolean getIsResumeInProgress()
        {
            synchronized (SideLoadingManagerImpl.this)
            {
                for (Task task : SideLoadingManagerImpl.this.mTasks.values())
                {
                    if (task.resumeInProgress)
                    {
                        return true;
                    }
                }
                return false;
            }
        }

        @Override
        public void destroy()
        {
            // The data listener is unregistered before the field is nulled, because removal needs
            // the reference.
            super.destroy();
            SideLoadingManagerImpl.this.removeSideLoadingDataChangedListener(this.mDataListener);
            synchronized (SideLoadingManagerImpl.this)
            {
                // mModel is cleared only if this is still the current model, so destroying an old
                // model leaves its replacement in place.
                if (SideLoadingManagerImpl.this.mModel == this)
                {
                    SideLoadingManagerImpl.this.mModel = null;
                }
            }
            this.mDataListener = null;
            this.mMyShowsListener = null;
        }
    }
}

/*
 * Runs the My Shows screen: a recent-activity fragment on top and a list fragment below that shows
 * recorded shows, cloud recordings or downloaded (side-loaded) content, chosen by the selected
 * filter and by offline mode. Models are built in onStart and released in onStop, and listeners
 * are attached in onResume and detached in onPause, so onResume relies on onStart having already
 * created myShowsModel. A broadcast receiver registered in onStart passes download-service
 * progress into the side-loading model and the list. User download actions go back to the service
 * as intents carrying a state and a task id. Model callbacks are posted through runOnUiThread
 * before they touch the fragments.
 */
package com.torvatro.android.screens.myshows;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.eastlink.tivostream.R;
import com.torvatro.android.TivoApplication;
import com.torvatro.android.screens.AbstractNavigationActivity;
import com.torvatro.android.screens.ScheduleFlowListener;
import com.torvatro.android.service.BaseDownloadingService;
import com.torvatro.android.utils.Analytics2;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.android.widget.TivoDiskMeterView;
import com.torvatro.android.widget.TivoSingleLineFadeSuffixTextView;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.shim.stream.StreamErrorMapper;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.FilterListListener;
import com.torvatro.uimodels.model.diskmeter.DiskMeterModel;
import com.torvatro.uimodels.model.diskmeter.DiskMeterType;
import com.torvatro.uimodels.model.myshows.CloudMyShowsModel;
import com.torvatro.uimodels.model.myshows.MyShowsFilterItem;
import com.torvatro.uimodels.model.myshows.MyShowsFilterSelection;
import com.torvatro.uimodels.model.myshows.MyShowsFilterType;
import com.torvatro.uimodels.model.myshows.MyShowsItemModel;
import com.torvatro.uimodels.model.myshows.MyShowsListItem;
import com.torvatro.uimodels.model.myshows.MyShowsModel;
import com.torvatro.uimodels.model.myshows.MyShowsModelListener;
import com.torvatro.uimodels.model.myshows.MyShowsSort;
import com.torvatro.uimodels.model.myshows.MyShowsSortListener;
import com.torvatro.uimodels.model.stream.sideload.SideLoadStateMapper;
import com.torvatro.uimodels.model.stream.sideload.SideLoadedContent;
import com.torvatro.uimodels.model.stream.sideload.SideLoadingModel;
import com.torvatro.uimodels.model.stream.sideload.SideLoadingProgressState;
import com.torvatro.uimodels.stream.sideload.SideLoadingDataListener;
import com.torvatro.util.AndroidDeviceUtils;
import com.torvatro.util.UserLocaleSettings;

/**
 * My Shows activity.
 */
public class MyShowsActivity extends AbstractNavigationActivity implements MyShowsModelListener,MyShowsSortListener,FilterListListener,SideLoadingDataListener,SideLoadingActions {
    private static final String LOG_TAG = "MyShowsActivity";
    
    /**
     * Receives the recent-activity list model in onStart.
     */
    private RecentActivityFragment topFragment;
    /**
     * Created in onCreate; most methods below call it without a null check, so they assume
     * onCreate has run.
     */
    private MyShowsListFragment listFragment;
    /**
     * Created in onStart and destroyed and nulled by releaseModels in onStop, so it is null
     * between onStop and the next onStart.
     */
    private MyShowsModel myShowsModel;
    /**
     * May stay null: onStart creates it only when downloads are possible, and the receiver can
     * create it lazily. Only onDestroy destroys it, not onStop, so it survives a stop/start cycle.
     */
    private SideLoadingModel sideLoadingModel;
    private CloudMyShowsModel cloudModel;
    /**
     * True between onSelectionStart and onSelectionEnd; it gates sort changes and selection counts
     * and is passed on to showMyShowsList.
     */
    private boolean selectionActive = false;
    /**
     * Set only on tablets in setupCustomTitle, and attached to the list fragment in onStart only
     * on tablets.
     */
    private TivoDiskMeterView diskMeterView;

    //Side loading
    private boolean standaloneModeActive = false;
    /**
     * A value of -1 means no task action is running. markActionStarted sets it, any state
     * broadcast for that same task clears it, and onStart and onStop reset it.
     */
    private int activeTaskId = -1;
    /**
     * Handles three kinds of broadcast: acquire-session start or end, a DRM info request (taskId
     * plus bodyId and recordingId but no state), and a download update carrying a state.
     */
    private final BroadcastReceiver sideLoadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Session broadcasts carry no task id, so they are handled before the taskId check and
            // return early.
            if ("com.torvatro.android.intent.action.AcquireSessionInProgress".equals(intent.getAction())) {
                if (listFragment != null) {
                    listFragment.showSessionInProgress();
                }
                return;
            }
            if ("com.torvatro.android.intent.action.AcquireSessionEnds".equals(intent.getAction())) {
                if (listFragment != null) {
                    listFragment.showSessionEnded();
                }
                return;
            }
            // A broadcast without a taskId extra is ignored.
            int taskId = intent.getIntExtra("taskId", -1);
            if (taskId == -1) {
                return;
            }
            // With no state extra, this is a DRM fetch request, and it needs both bodyId and
            // recordingId; a broadcast missing either is dropped.
            if (!intent.hasExtra("state")) {
                if (!intent.hasExtra("bodyId")) {
                    return;
                }
                if (!intent.hasExtra("recordingId")) {
                    return;
                }
                String bodyId = intent.getStringExtra("bodyId");
                String recordingId = intent.getStringExtra("recordingId");
                AppModels.getSideLoadingManager().startFetchingDrmInfo(taskId, bodyId, recordingId);
                return;
            }
            SideLoadingProgressState state = SideLoadStateMapper.fromInt(intent.getIntExtra("state", 0));
            // Any state update for the active task ends it, whatever the state, so
            // canPerformTaskAction returns true again.
            if (activeTaskId == taskId) {
                activeTaskId = -1;
            }
            switch(state) {
                case DELETE:
                // Deleted and completed downloads reload the whole side-loading model rather than
                // updating a single item.
                case COMPLETE: {
                    AppModels.getSideLoadingManager().updateSideLoadingModel();
                    break;
                }
                case ERROR: {
                    // Nothing happens without a model. The error type defaults to NONE and the
                    // code to -1 when their extras are missing.
                    if (sideLoadingModel != null) {
                        StreamErrorEnum errorType = StreamErrorEnum.NONE;
                        if (intent.hasExtra("sideloadErrorType")) {
                            errorType = StreamErrorMapper.fromInt(intent.getIntExtra("sideloadErrorType", -1));
                        }
                        int errorCode = -1;
                        if (intent.hasExtra("sideloadErrorCode")) {
                            errorCode = intent.getIntExtra("sideloadErrorCode", -1);
                        }
                        sideLoadingModel.updateStateForIncompleteItem(taskId, state, errorType, errorCode);
                    }
                    break;
                }
                case IN_PROGRESS: {
                    // A "downloaded" extra marks a progress tick. The amount is logged as bytes,
                    // and the values are narrowed from double to float, except the percentage.
                    if (intent.hasExtra("downloaded")) {
                        float amount = (float)intent.getDoubleExtra("downloaded", 0);
                        float estimateRemainingTime = (float)intent.getDoubleExtra("estimateRemainingTime", 0);
                        double downloadedPercentage = intent.getDoubleExtra("sideloadedPercentage", 0);

                        TivoLogger.log(LOG_TAG, "sideLoad updated broadcast intent received with amount in Byte" + amount);
                        // With no model yet, this tick's numbers are not applied; a new model is
                        // built and filled by the manager's refresh instead.
                        if (sideLoadingModel == null) {
                            sideLoadingModel = MyShowsActivity.this.createSideLoadingModel();
                        } else {
                            sideLoadingModel.updateProgressForIncompleteItem(taskId, amount, estimateRemainingTime, downloadedPercentage);
                            // Redraws only the row for this task after its progress changes.
                            listFragment.refreshItem(taskId);
                        }
                    } else {
                        // Without "downloaded", the broadcast is a switch into the in-progress
                        // state, so the item's state is set and the manager is told the resume UI
                        // is done.
                        if (sideLoadingModel == null) {
                            sideLoadingModel = MyShowsActivity.this.createSideLoadingModel();
                        } else {
                            sideLoadingModel.updateStateForIncompleteItem(taskId, SideLoadingProgressState.IN_PROGRESS, StreamErrorEnum.NONE, -1);
                            AppModels.getSideLoadingManager().updateUIOnResumeDone(taskId);
                        }
                    }
                    break;
                }
                case WAITING_FOR_PREMIUM_DELETE: {
                    AppModels.getSideLoadingManager().deletePremiumRecording(taskId, true);
                    break;
                }
                case WAITING_FOR_NOTIFY_CLIENT_DOWNLOAD_COMPLETE: {
                    AppModels.getSideLoadingManager().notifyClientAfterDownloadComplete(taskId, true);
                    break;
                }
            }
        }
    };
    
    /**
     * Null checks make a second call a no-op, which covers onDestroy running after onStop.
     * sideLoadingModel is not released here, so it outlives onStop.
     */
    private void releaseModels() {
        if (myShowsModel != null) {
            myShowsModel.destroy();
            myShowsModel = null;
        }
        if (cloudModel != null) {
            cloudModel.destroy();
            cloudModel = null;
        }
    }
    
    /**
     * Destroys any existing model before asking the manager for a new one, so only one is alive at
     * a time, then asks the manager to refresh its data. Callers assign the returned value to the
     * same field.
     */
    private SideLoadingModel createSideLoadingModel() {
        if (sideLoadingModel != null) {
            sideLoadingModel.destroy();
        }
        sideLoadingModel = AppModels.getSideLoadingManager().getSideLoadingModel(this, this);
        AppModels.getSideLoadingManager().updateSideLoadingModel();
        return sideLoadingModel;
    }
    
    /**
     * Skips DEVICE and DVR meters, so from onDiskMeterAvailable only other types reach the list. A
     * null model has a null type and still goes to setDiskMeter.
     */
    private void refreshDiskMeterExceptDevice(DiskMeterModel model) {
        DiskMeterType type = model == null ? null : model.getDiskMeterType();
        if (DiskMeterType.DEVICE == type || DiskMeterType.DVR == type) {
            return;
        }
        listFragment.setDiskMeter(model);
    }
    
    /**
     * Skips only DEVICE. For example, a DVR meter arriving through onDiskPercentChanged is shown,
     * but the same meter through onDiskPercentUpdated is dropped.
     */
    private void refreshDiskMeterExceptDeviceAsync(DiskMeterModel diskMeter) {
        DiskMeterType type = diskMeter == null ? null : diskMeter.getDiskMeterType();
        if (DiskMeterType.DEVICE == type) {
            return;
        }
        listFragment.setDiskMeter(diskMeter);
    }

    /**
     * Highlights the filter position first, then swaps the list to match its type.
     */
    private void applyFilterSelection(MyShowsFilterSelection selection) {
        listFragment.selectFilterPosition(selection.getPosition());
        showListForFilterType(selection.getType());
    }

    
    private void refreshDiskMeter(DiskMeterModel diskMeter) {
        listFragment.setDiskMeter(diskMeter);
    }
    /**
     * Skips DVR and CLOUD, so a DEVICE meter passes here. The update is deferred until the
     * fragment reports it is ready.
     */
    private void refreshDiskMeterExceptDvrCloud(DiskMeterModel model) {
        DiskMeterType type = model == null ? null : model.getDiskMeterType();
        if (DiskMeterType.DVR == type || DiskMeterType.CLOUD == type) {
            return;
        }
        listFragment.whenReady(() -> refreshDiskMeter(model));
    }

    /**
     * Counts that arrive outside a selection are dropped.
     */
    private void updateSelectionCount(int selectionCount) {
        if (selectionActive) {
            listFragment.setSelectionCount(selectionCount);
        }
    }

    private void endSelection() {
        selectionActive = false;
        listFragment.clearSelection();
    }

    /**
     * Only sets the flag; the fragment's selection state is left alone until endSelection clears
     * it.
     */
    private void startSelection() {
        selectionActive = true;
    }
    /**
     * A sort that arrives during selection is dropped, not queued, so the list keeps its order
     * until the next sort event.
     */
    private void applySortIfNotSelecting(MyShowsSort sort) {
        if (!selectionActive) {
            listFragment.sortList(sort);
        }
    }
    /**
     * Does nothing if the fragment is not ready or myShowsModel is null, as after onStop. Offline
     * mode shows the download list; otherwise it shows the selected filter, or the root list if
     * none is selected.
     */
    private void showCurrentList() {
        if (listFragment.isReady()) {
            if (myShowsModel == null) {
            } else if (AppModels.getCore().getApplicationModel().isOfflineMode()) {
                listFragment.showSideLoadList(sideLoadingModel);
            } else {
                MyShowsFilterItem filterItem = myShowsModel.getSelectedFilter();
                if (filterItem == null) {
                    listFragment.showMyShowsList(myShowsModel.getRootMyShowsListModel(), selectionActive);
                } else {
                    applyFilter(filterItem);
                }
            }
        }
    }

    /**
     * The default case sits first but still runs only for types without their own case. CDVR uses
     * cloudModel without a null check.
     */
    private void showListForFilterType(MyShowsFilterType type) {
        switch(type) {
            default: {
                listFragment.showMyShowsList(myShowsModel.getRootMyShowsListModel(), selectionActive);
                break;
            }
            case DOWNLOAD: {
                // No download list is shown if there is no model or the model does not support
                // one; the list shows a message and a dialog also opens.
                if (sideLoadingModel == null || !sideLoadingModel.supportShowDownloadList()) {
                    listFragment.showMessage(getString(R.string.STANDALONE_NO_DOWNLOADS_AVAILABLE_MSG));
                    showMessageDialog(R.string.STANDALONE_NO_DOWNLOAD_AVAILABLE_DIALOG);
                } else {
                    listFragment.showSideLoadList(sideLoadingModel);
                }
                break;

            }
            case CDVR: {
                listFragment.showCloudList(cloudModel.getCloudMyShowsListModel());
                break;
            }

        }
    }


    @Override
    protected void refreshContent() {
        // Posted to the UI thread because showCurrentList touches the fragment.
        runOnUiThread(() -> showCurrentList());
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.myshows_activity;
    }

    /**
     * @return the appropriate analytics key for this page.
     */
    @Override
    public String getPopupKey() {
        return getString(R.string.ANALYTICS_SCREEN_NAME_MY_SHOWS);
    }


    //***** Side loading  *******
    @Override
    public void startPendingSideLoad() {
        // Carries only the PENDING state and no taskId.
        Intent downloadIntent = new Intent(this, BaseDownloadingService.getServiceClass());
        downloadIntent.putExtra("state", SideLoadStateMapper.toInt(SideLoadingProgressState.PENDING));
        BaseDownloadingService.scheduleDownload(downloadIntent);
    }

    /**
     * Whether no side load task action is currently running.
     */
    @Override
    public boolean canPerformTaskAction() {
        // True only when no action is marked. markActionStarted sets the marker, and a state
        // broadcast for that task clears it.
        boolean result = activeTaskId == -1;
        TivoLogger.log(LOG_TAG, "canPeformTaskAction=" + result + " for task=" + activeTaskId);
        return result;
    }

    @Override
    public void onDiskMeterAvailable(DiskMeterModel model) {
        runOnUiThread(() -> refreshDiskMeterExceptDevice(model));
    }
    @Override
    public void startSideLoadProgress(int taskId, int inProgressTaskId) {
        // Asks the service to move taskId into progress, and also passes the task that was in
        // progress before.
        Intent downloadIntent = new Intent(this, BaseDownloadingService.getServiceClass());

        downloadIntent.putExtra("state", SideLoadStateMapper.toInt(SideLoadingProgressState.IN_PROGRESS));
        downloadIntent.putExtra("taskId", taskId);
        downloadIntent.putExtra("previousInProgressTaskId", inProgressTaskId);

        BaseDownloadingService.scheduleDownload(downloadIntent);
    }

    @Override
    public void onSideLoadPostProcessingDone(int taskId) {
        TivoLogger.log(LOG_TAG,"MyShowsActivity - onSideLoadPostProcessingDone - updating contentView: " + taskId);
    }
    
    @Override
    public void onSideLoadPaused(int taskId) {
        // Marks the item paused in the local model before the service is asked, so the row shows
        // the pause without waiting for a broadcast.
        SideLoadingModel model = sideLoadingModel;
        if (model != null) {
            sideLoadingModel.updateStateForIncompleteItem(taskId, SideLoadingProgressState.PAUSED_BY_USER, null, -1);
        }
        Intent downloadIntent = new Intent(this, BaseDownloadingService.getServiceClass());
        
        downloadIntent.putExtra("state", SideLoadStateMapper.toInt(SideLoadingProgressState.PAUSED_BY_USER));
        downloadIntent.putExtra("taskId", taskId);
        
        BaseDownloadingService.scheduleDownload(downloadIntent);
    }
    

    private void onDateTimeSettingChanged() {
    }
    private void onLocaleChanged() {
    }
    /**
     * Both targets are empty, so locale and date-time setting changes cause no refresh on this
     * screen.
     */
    @Override
    protected void onLocaleSettingChanged(UserLocaleSettings eventType) {
        switch (eventType) {
            case DATE_AND_TIME: {
                onDateTimeSettingChanged();
                break;
            }
            case LOCALE: {
                onLocaleChanged();
                break;
            }
        }
    }

    @Override
    public void updateSideLoadState(int taskId, SideLoadingProgressState state) {
        // General form of the service request: any state for any task, sent the same way as the
        // specific actions above.
        Intent downloadIntent = new Intent(this, BaseDownloadingService.getServiceClass());
        downloadIntent.putExtra("state", SideLoadStateMapper.toInt(state));
        downloadIntent.putExtra("taskId", taskId);
        BaseDownloadingService.scheduleDownload(downloadIntent);
    }

    @Override
    public void onSideLoadDataEvent(SideLoadedContent EventItem) {
    }

    @Override
    public void onFilterSelected(MyShowsFilterSelection filterSelection) {
        // Null selections are ignored; otherwise the switch runs on the UI thread.
        if (filterSelection == null)
            return;
        runOnUiThread(() -> applyFilterSelection(filterSelection));
    }
    

    @Override
    protected void setupCustomTitle(ActionBar actionBar) {
        // On tablets a custom toolbar holds the title and the disk meter view. Phones use the
        // default title, and diskMeterView stays null there.
        if (AndroidDeviceUtils.isTablet(this)) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setCustomView(R.layout.custom_toolbar_layout);
            
            View toolbar = actionBar.getCustomView();
            
            TivoSingleLineFadeSuffixTextView titleTextView = (TivoSingleLineFadeSuffixTextView) toolbar.findViewById(R.id.titleTextView);
            
            titleTextView.setText(getTitle());
            
            diskMeterView = (TivoDiskMeterView) toolbar.findViewById(R.id.diskUsageView);

        }
        else {
            super.setupCustomTitle(actionBar);
        }
        
        // remove the shadow on the action bar
        actionBar.setElevation(0f);
    }

    @Override
    public void onDiskPercentUpdated(DiskMeterModel diskMeterModel) {
        runOnUiThread(() -> refreshDiskMeterExceptDvrCloud(diskMeterModel));
    }
    /**
     * Shows the dialog only when the item is non-null, the activity is not finishing, and the item
     * reports it cannot be watched.
     */
    public void showNotAvailableDialogIfNeeded(MyShowsItemModel item) {
        if (item != null) {
            if (isFinishing() == false) {   //protect in destroy cases.
                if (item.isAvailableToWatch() == false) {
                    showMessageDialog(R.string.MYSHOWS_NOT_AVAILABLE_TO_WATCH_DIALOG);
                }
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning here leaves both fragments null.
        if (isFinishing()) return;

        topFragment = new RecentActivityFragment();
        listFragment = new MyShowsListFragment();
        
        FragmentManager fm = this.getSupportFragmentManager();
        // Both fragments are added in one transaction, so they appear together.
        FragmentTransaction ft = fm.beginTransaction();
        
        ft.add(R.id.top_fragment_container, topFragment);
        
        ft.add(R.id.bottom_fragment_container, listFragment);
        ft.commit();
        
    }
    
    @Override
    protected void onDestroy() {
        // Destroys the side-loading model, which onStop keeps. It then stops the loading traces
        // and tags the app-start trace with the My Shows screen name before stopping it.
        super.onDestroy();
        if (sideLoadingModel != null) {
            sideLoadingModel.destroy();
            sideLoadingModel = null;
        }
        releaseModels();
        Analytics2.stopTrace("myshows_recent_activity_loading_time");
        Analytics2.stopTrace("myshows_list_loading_time");
        Analytics2.putTraceAttribute("app_start_to_root_screen", getString(R.string.FIREBASE_PERFORMANCE_TRACE_ATTRIBUTE_SCREEN_NAME), getString(R.string.FIREBASE_PERFORMANCE_TRACE_VALUE_MY_SHOWS));
        Analytics2.stopTrace("app_start_to_root_screen");
    }
    @Override
    public void onDiskPercentChanged(DiskMeterModel diskMeterModel) {
        runOnUiThread(() -> refreshDiskMeterExceptDeviceAsync(diskMeterModel));
    }


    /**
     * MyShowSort change callback.
     */
    @Override
    public void onSortChanged(MyShowsSort sort) {
        runOnUiThread(() -> applySortIfNotSelecting(sort));
    }


    /**
     * Same steps as applyFilterSelection, but for a stored filter item; null is ignored.
     */
    public void applyFilter(MyShowsFilterItem filterItem) {
        if (filterItem != null) {
            listFragment.selectFilterPosition(filterItem.getPosition());
            showListForFilterType(filterItem.getType());
        }
    }

    /**
     * Highlights the position and stores the selection on the model without switching lists. The
     * list follows on the next filter selection, showCurrentList or onResume.
     */
    @Override
    public void onFilterListLoaded(MyShowsFilterSelection filterSelection) {
        if(filterSelection == null)
            return;
        listFragment.selectFilterPosition(filterSelection.getPosition());
        myShowsModel.setSelectedFilter(filterSelection);
    }

    @Override
    public void onFilterListStored() { }
    public void onFilterItemChanged(MyShowsListItem EventFilterSelection) { }
    @Override
    public void onSelectedIndexChanged(int Index) { }

    @Override
    public void resumeSideLoad(int taskId, int inProgressTaskId) {
        // Like startSideLoadProgress, but with the RESUME state.
        Intent downloadIntent = new Intent(this, BaseDownloadingService.getServiceClass());
        downloadIntent.putExtra("state", SideLoadStateMapper.toInt(SideLoadingProgressState.RESUME));
        downloadIntent.putExtra("taskId", taskId);
        downloadIntent.putExtra("previousInProgressTaskId", inProgressTaskId);
        BaseDownloadingService.scheduleDownload(downloadIntent);
    }
    @Override
    public void onDataRefresh() { }

    @Override
    public void onPause() {
        // Saves the filter only if it changed, then detaches every listener, so model and manager
        // callbacks stop while the activity is paused.
        super.onPause();
        TivoLogger.log(LOG_TAG,"&&& MyShowsActivity - onPause save if dirty: ");
        if (myShowsModel != null) {
            myShowsModel.saveFilterIfDirty();
            myShowsModel.setListener(null);
        }
        if (sideLoadingModel != null) {
            sideLoadingModel.setMyShowsModelListener(null);
        }

        if (cloudModel != null) {
            cloudModel.setListener(null);
        }

        AppModels.getSideLoadingManager().removeSideLoadingDataChangedListener(this);
    }
    public void trackPendingScreen() {
        // Refreshes the navigation adapter inherited from the base activity.
        navigationAdapter.refresh();
    }
    
    @Override
    public void onResume() {
        // The list-loading trace starts before super.onResume and records whether the device is in
        // local mode.
        Analytics2.startTrace("myshows_list_loading_time");
        Analytics2.putTraceAttribute("myshows_list_loading_time", getResources().getString(R.string.FIREBASE_PERFORMANCE_TRACE_ATTRIBUTE_IS_LOCAL_MODE), String.valueOf(AndroidDeviceUtils.isLocalMode()));

        shouldStartStreamingSetup();
        super.onResume();

        // Reattaches the listeners that onPause removed.
        if (myShowsModel != null) {
            myShowsModel.setListener(this);
        }

        if (sideLoadingModel != null) {
            sideLoadingModel.setMyShowsModelListener(this);
        }

        if (cloudModel != null) {
            cloudModel.setListener(this);
        }
        AppModels.getSideLoadingManager().addSideLoadingDataChangedListener(this);
        // Same list choice as showCurrentList, but without the readiness check, and with
        // myShowsModel used directly, relying on onStart having created it.
        if (AppModels.getCore().getApplicationModel().isOfflineMode()) {
            listFragment.showSideLoadList(sideLoadingModel);   //pass it here even if not downloading.
        } else {
            MyShowsFilterItem filterItem = myShowsModel.getSelectedFilter();
            if (filterItem == null) {
                listFragment.showMyShowsList(myShowsModel.getRootMyShowsListModel(), selectionActive);
            } else {
                applyFilter(filterItem);
            }
        }
        // Tells the manager the app is back in the foreground once the list is chosen.
        AppModels.getSideLoadingManager().onBackToForeground();

    }


    /**
     * My Shows selection start.
     */
    @Override
    public void onSelectionStart() {
        runOnUiThread(() -> startSelection());
    }

    /**
     * My Shows select end.
     */
    @Override
    public void onSelectionEnd() {
        runOnUiThread(() -> endSelection());
    }

    /**
     * Updated selection count.
     */
    @Override
    public void onSelectionCount(int Count) {
        runOnUiThread(() -> updateSelectionCount(Count));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The side-loading model is built only when shows on the device are available or the
        // download runtime flag is on; otherwise sideLoadingModel keeps its previous value.
        if (AppModels.getSideLoadingManager().isShowsOnDeviceAvailable() || TivoApplication.getRuntimeValues().onGetBool(RuntimeValueEnum.SILVER_STREAK_DOWNLOAD_ENABLED, -1, null)) {
            sideLoadingModel = createSideLoadingModel();
        }
        
        ScheduleFlowListener scheduleFlowListener = new ScheduleFlowListener(this);
        
        // The shows model is created in filtered mode and started. Its recent-activity model then
        // goes to the top fragment, which must be set only after creation.
        myShowsModel = AppModels.createMyShowsModel(this, this, scheduleFlowListener, false);
        myShowsModel.setFiltered(true);
        cloudModel = AppModels.createCloudMyShowsModel(this, this, scheduleFlowListener);
        myShowsModel.start();
        topFragment.setRecentActivityModel(myShowsModel.getRecentActivityListModel());

        if (AndroidDeviceUtils.isTablet(this)) {
            listFragment.attachDiskMeter(diskMeterView);
        }
        listFragment.setFilterList(myShowsModel.getFilterListModel(true, ""));
        // standaloneModeActive is set only in onStop, so the filter list starts here only from the
        // second onStart onward.
        if (standaloneModeActive && myShowsModel.getFilterListModel(true, "") != null) {
            myShowsModel.getFilterListModel(true, "").start();
        }
        // Listens for the service update action plus the two session actions the receiver handles.
        IntentFilter intentFilter = new IntentFilter("com.torvatro.android.service.BaseDownloadingService.UPDATE");
        intentFilter.addAction("com.torvatro.android.intent.action.AcquireSessionInProgress");
        intentFilter.addAction("com.torvatro.android.intent.action.AcquireSessionEnds");
        activeTaskId = -1;
        BaseDownloadingService.registerAppReceiver(this, sideLoadReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only phones in standalone mode set the flag, and nothing shown clears it afterwards.
        if (!AndroidDeviceUtils.isTablet(this)) {
            if (AndroidDeviceUtils.DeviceMode.STANDALONE_MODE.equals(AndroidDeviceUtils.getDeviceMode())) {
                standaloneModeActive = true;
            }
        }
        // Unregisters the receiver registered in onStart, then clears the active task and releases
        // the shows and cloud models.
        unregisterReceiver(sideLoadReceiver);
        activeTaskId = -1;
        releaseModels();
    }

    /** Sort is selected. */
    @Override
    public void onSortSelected(MyShowsSort sort) {
        // Handled the same way as a sort-change callback.
        onSortChanged(sort);
    }

    /**
     * Flips between startTime and title, and any other current sort becomes startTime. For
     * example, title becomes startTime. The cloud model follows when present.
     */
    public void toggleSort() {
        MyShowsSort sort = myShowsModel.getSort();
        if (sort == MyShowsSort.startTime) {
            myShowsModel.setSort(MyShowsSort.title);
            if (cloudModel != null) {
                cloudModel.setSort(MyShowsSort.title);
            }
        } else {
            myShowsModel.setSort(MyShowsSort.startTime);
            if (cloudModel != null) {
                cloudModel.setSort(MyShowsSort.startTime);
            }
        }
    }

    @Override
    public void markActionStarted(int taskId) {
        // Blocks further task actions until a state broadcast for this taskId, or onStart or
        // onStop, resets it to -1.
        activeTaskId = taskId;
    }

}

/*
 * Binds a swipeable list of downloaded and downloading items from a DownloadsListModel into rows.
 * Each row shows a poster, title, status icon, status text and download or watched progress. Taps
 * on the status icon become start, pause, resume, retry or play actions on the side-loading
 * manager. The adapter registers itself as the model's listener, so model callbacks toggle an
 * outer container's visibility before reaching the base adapter, and each bind reads its item by
 * adapter position. Row selection is shared with a ContentNavigator pager: selecting or clicking a
 * row moves the pager, and pager moves redraw the list so the highlight follows. Actions that need
 * permission first pass checkSideLoadAllowed, which can show a refusal alert or a
 * cellular-permission dialog that replays the action once it is granted.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eastlink.tivostream.R;
import com.torvatro.android.adapter.SwipeListAdapterBase;
import com.torvatro.android.adapter.SwipeListAdapterBase2;
import com.torvatro.android.screens.content.ContentInfoBinder;
import com.torvatro.android.screens.content.ContentNavigator;
import com.torvatro.android.screens.content.ContentScreenActivity;
import com.torvatro.android.screens.ScreenNavigator;
import com.torvatro.android.screens.SideloadPresenter;
import com.torvatro.android.utils.AccessibilityUtils;
import com.torvatro.android.utils.DialogFactory;
import com.torvatro.android.utils.ImageLoadUtils;
import com.torvatro.android.utils.StringUtils;
import com.torvatro.android.utils.ToastUtils;
import com.torvatro.android.widget.EpisodeRecyclerView;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.shared.common.ModelError;
import com.torvatro.shared.util.AppContext;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.common.StreamingErrorMessages;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.UiMessageType;
import com.torvatro.uimodels.model.explore.DownloadsListModel;
import com.torvatro.uimodels.model.ListModelListener;
import com.torvatro.uimodels.model.stream.sideload.SideLoadErrorCode;
import com.torvatro.uimodels.model.stream.sideload.SideLoadedContent;
import com.torvatro.uimodels.model.stream.sideload.SideLoadingProgressState;
import com.torvatro.uimodels.stream.StreamingPolicy;
import com.torvatro.util.AndroidDeviceUtils;

import java.util.Objects;

/**
 * Extends the swipe-list base, whose selection, holder configuration and model callbacks the
 * overrides below call through to after doing their own work.
 */
public class DownloadListAdapter extends SwipeListAdapterBase2<DownloadListAdapter.DownloadViewHolder, DownloadsListModel> implements ListModelListener {

    /**
     * Read once in the constructor. onBindViewHolder uses it to choose between hiding the inner
     * row layout (tablet) or the whole item view (phone).
     */
    private boolean isTablet;
    /**
     * Shared selection state. setSelectedIndex and phone row clicks write to it, and
     * isSelectedState reads it to decide which row is highlighted.
     */
    private ContentNavigator pager;
    /**
     * Passed to every pager.setCurrentPosition call so the pager can report the position it lands
     * on.
     */
    private ContentNavigator.PositionListener pagerListener;
    /**
     * Shown while the model is starting, empty or failing, and hidden once ids or items arrive.
     * When it is null, all visibility changes are skipped.
     */
    private ViewGroup container;
    private SideLoadListener listener;
    /**
     * Copied from the dataFreeDownload argument. Together with the phone check in isEnabledState,
     * it decides whether rows are enabled.
     */
    private boolean allowDownload;
    /**
     * Poster size in pixels. It is passed to getImageUrl so the requested image matches the row's
     * poster dimension resources.
     */
    private int posterWidth;
    private int posterHeight;
    /**
     * When set, rows show a lock poster and an obscured title, and completed rows hide their play
     * icon.
     */
    private boolean locked;
    /**
     * A single instance shared by every holder created in onCreateViewHolder.
     */
    private SwipeListAdapterBase.SwipeActionListener swipeListener;

    public DownloadListAdapter(
            FragmentActivity activity,
            EpisodeRecyclerView recyclerView,
            LinearLayout contentMessages,
            ProgressBar progressIndicator,
            DownloadsListModel model,
            String logTag,
            boolean dataFreeDownload,
            ViewGroup container,
            SideLoadListener listener,
            ContentNavigator pager,
            boolean locked) {
        super(activity, recyclerView, contentMessages, progressIndicator, model, true, logTag);
        // Registered right after super so that onModelStarted, onItemsReady, onSizeChanged and the
        // other callbacks below reach this adapter.
        model.setModelListener(this);

        this.listener = listener;
        this.container = container;
        this.isTablet = AndroidDeviceUtils.isTablet(this.activity);
        this.pager = pager;
        // Redraws every row when the pager lands on a position inside the list, so isSelectedState
        // moves the highlight. A position at or past getItemCount triggers no redraw.
        this.pagerListener = new ContentNavigator.PositionListener() {
            @Override
            public void onPositionChanged(int position) {
                if(position < getItemCount()){
                    DownloadListAdapter.this.notifyDataSetChanged();
                }
            }
        };
        this.allowDownload = dataFreeDownload;
        this.posterWidth = AndroidDeviceUtils.getDimensionPixelSize(this.activity, R.dimen.episode_image_poster_width);
        this.posterHeight = AndroidDeviceUtils.getDimensionPixelSize(this.activity, R.dimen.episode_image_poster_height);
        this.locked = locked;

        this.swipeListener = new SwipeListAdapterBase.SwipeActionListener() {
            @Override
            public void onSwipeAction(View view, int position, SwipeListAdapterBase.SwipeTypeAction actionMode) {
                SideLoadedContent item = getSideLoadItem(position);
                // Only a delete swipe on a row with a loaded item acts, by calling the item's own
                // delete. Other actions, and rows whose item is null, are ignored.
                if (item != null && actionMode == SwipeListAdapterBase.SwipeTypeAction.SWIPE_DELETE_ACTION) {
                 item.expressDelete();
                }

            }
        };
    }

    /**
     * Shows the container first, as onModelStarted does, then hands the new model to the base
     * setModel.
     */
    void replaceModel(DownloadsListModel model, String logTag){
        setContainerVisibility(View.VISIBLE);
        this.setModel(model, logTag);
    }

    /**
     * Refreshes the first visible row whose item has the given id, writing its in-progress icon
     * and percent straight into the existing views without a rebind.
     */
    public void updateInProgressItem(int orderableItemUniqueId){
        for (int i = 0; i < getItemCount(); i++) {
            SideLoadedContent sideLoadedItem = DownloadListAdapter.this.getSideLoadItem(i);
            int id = sideLoadedItem != null ? sideLoadedItem.getOrderableItemUniqueId() : -1;
            // Rows without an item map to -1 and are skipped, so an id of -1 never matches.
            if (id == -1 || orderableItemUniqueId != id) continue;
            // The holder is null when the row is not currently laid out. The loop still stops at
            // the first match either way.
            DownloadViewHolder holder = (DownloadViewHolder)this.recyclerView.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                // Uses the same icon, descriptions and percent text as the non-recording case of
                // updateRowState's default branch.
                holder.statusIcon.setImageResource(2131231388);
                holder.statusIcon.setContentDescription(this.activity.getString(R.string.ACCESSIBILITY_MYSHOWS_DOWNLOAD_PAUSED));
                AccessibilityUtils.setClickActionLabel(holder.statusIcon, this.activity.getString(R.string.ACCESSIBILITY_MYSHOWS_DOUBLE_TAP_TO_PAUSE));
                holder.statusText.setText(this.activity.getResources().getString(R.string.DOWNLOAD_STATUS_IN_PROGRESS) + StringUtils.formatPercent(getSideLoadItem(i).getDownloadedPercentsProgress()));
                holder.statusText.setContentDescription(this.activity.getResources().getString(R.string.DOWNLOAD_STATUS_IN_PROGRESS) + " " + this.activity.getResources().getString(R.string.ACCESSIBILITY_MYSHOWS_DOWNLOAD_PERCENT_DOWNLOADED, StringUtils.formatPercent(getSideLoadItem(i).getDownloadedPercentsProgress())));
            }
            break;
        }
    }

    /**
     * Requests a rebind of the first row whose item has the given id, but only when that row
     * currently has a holder. Otherwise nothing is notified.
     */
    public void notifyItemChangedById(int orderableItemUniqueId) {
        for (int i = 0; i < getItemCount(); i++) {
            SideLoadedContent sideLoadedItem = DownloadListAdapter.this.getSideLoadItem(i);
            int id = sideLoadedItem != null ? sideLoadedItem.getOrderableItemUniqueId() : -1;
            if (id == -1 || orderableItemUniqueId != id) continue;
            if ((DownloadViewHolder)this.recyclerView.findViewHolderForAdapterPosition(i) == null) break;
            DownloadListAdapter.this.notifyItemChanged(i);
            break;
        }
    }

    @Override
    public void setSelectedIndex(int newIndex) {
        // Keeps the index in range. For example, 7 with 5 items becomes 4, and -1 becomes 0.
        newIndex = clampPosition(newIndex, getItemCount());
        super.setSelectedIndex(newIndex);
        // Uses type 1, the same type isSelectedState compares against, so the highlighted row
        // follows this index.
        pager.setCurrentPosition(1, newIndex, pagerListener);
        // A full redraw is needed because both the old and the new selected rows change highlight.
        notifyDataSetChanged();
        // clampPosition returns -1 for any non-negative index when the list is empty (for example,
        // 2 with 0 items), so no item is looked up in that case.
        SideLoadedContent item = newIndex >= 0 ? getSideLoadItem(newIndex) : null;
        if (item != null) {
            ((ContentScreenActivity)activity).selectContent(newIndex, item.createContentViewModel(null), true);
        }
    }

    @Override
    public void onModelChanged() {
    }

    @Override
    public int getItemCount() {
        // Reports 0 while no model is set, so the loops and the clamp above see an empty list.
        return getModel() != null ? getModel().getCount() : 0;
    }

    @Override
    public void onEmptyList() {
        // Empty, starting and error states show the container. ids-ready and items-ready states
        // hide it. Each state changes visibility before delegating to the base class.
        setContainerVisibility(View.VISIBLE);
        super.onEmptyList();
    }

    @Override
    public void onIdsReady() {
        setContainerVisibility(View.GONE);
        super.onIdsReady();
    }

    @Override
    public void onItemsReady(int startingIndex, int count) {
        setContainerVisibility(View.GONE);
        super.onItemsReady(startingIndex, count);
    }

    @Override
    public void onModelError(ModelError error) {
        setContainerVisibility(View.VISIBLE);
        super.onModelError(error);
    }

    @Override
    public void onModelStarted(boolean hasContent) {
        setContainerVisibility(View.VISIBLE);
        super.onModelStarted(hasContent);
    }

    @Override
    public void onSizeChanged() {
        // Keeps the container in step with the count after any resize: shown at 0 rows, hidden
        // otherwise.
        setContainerVisibility(getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void setContainerVisibility(final int visibility) {
        // Skips the change when there is no container or activity, when visibility already
        // matches, or when the activity is finishing or destroyed.
        if (container != null && activity != null
                && container.getVisibility() != visibility
                && !activity.isDestroyed()
                && !activity.isFinishing()) {
            // runOnUiThread applies the change at once on the main thread and posts it from any
            // other thread, so any callback thread may call this.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    container.setVisibility(visibility);
                }
            });
        }
    }

    /**
     * Maps -1 to 0 and caps larger indexes at numItems - 1. For example, 9 with 4 items gives 3.
     * Other negative values pass through unchanged.
     */
    private int clampPosition(int newIndex, int numItems) {
        if (newIndex != -1) {
            if (newIndex >= numItems) {
                newIndex = numItems - 1;
            }
        } else {
            newIndex = 0;
        }
        return newIndex;
    }

    /**
     * The allow button grants cellular permission, then replays the blocked action. The row
     * position is read from the holder at click time, not when the dialog opens. Only PENDING,
     * ERROR, AUTO_PAUSED and PAUSED_BY_USER are replayed; for any other state the button just
     * records the permission.
     */
    private void showCellularDialog(final SideLoadingProgressState state, final DownloadViewHolder holder) {
        DialogInterface.OnClickListener allowDownloadListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Permission is recorded before the replay, so later checkSideLoadAllowed calls
                // pass the cellular check.
                StreamingPolicy.allowStreamingOnCellularNetwork();
                ToastUtils.showToast(DownloadListAdapter.this.activity, DownloadListAdapter.this.activity.getString(R.string.STREAM_WHISPER_ALLOW_CELLULAR), 0);
                switch (state) {
                    case PENDING :
                        // The row is redrawn before the manager call so the new state shows
                        // immediately. The state mapping here matches the one in handleItemAction.
                        updateRowState(SideLoadingProgressState.IN_PROGRESS, holder);
                        AppModels.getSideLoadingManager().startSideLoading(((DownloadsListModel) getModel()).getSideLoadingListItemModel(holder.getAdapterPosition()).getOrderableItemUniqueId());
                        break;
                    case ERROR :
                        updateRowState(SideLoadingProgressState.RESUME, holder);
                        // A retry gets a fresh SideloadPresenter bound to the activity, while a
                        // resume below passes null.
                        AppModels.getSideLoadingManager().retrySideLoading(((DownloadsListModel) getModel()).getSideLoadingListItemModel(holder.getAdapterPosition()).getOrderableItemUniqueId(), new SideloadPresenter((FragmentActivity) DownloadListAdapter.this.activity));
                        break;
                    case AUTO_PAUSED :
                    case PAUSED_BY_USER :
                        updateRowState(SideLoadingProgressState.RESUME, holder);
                        AppModels.getSideLoadingManager().resumeSideLoading(((DownloadsListModel) getModel()).getSideLoadingListItemModel(holder.getAdapterPosition()).getOrderableItemUniqueId(), null);
                        break;
                    default :
                        break;
                }
            }
        };
        DialogInterface.OnClickListener dontAllowDownloadListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Declining replays nothing. The toast appears only if permission is still not
                // granted.
                if (!StreamingPolicy.isStreamingAllowedOnCellularNetwork()) {
                    ToastUtils.showToastResource(DownloadListAdapter.this.activity, R.string.DOWNLOAD_WHISPER_DONT_ALLOW_CELLULAR, 0);
                }
            }
        };
        // The dialog is shown through the activity's support fragment manager under a fixed tag.
        ActionOverlayDialog dialog = DialogOverlays.createDialog(allowDownloadListener, dontAllowDownloadListener, this.activity);
        dialog.showDialog((FragmentActivity) this.activity, ((FragmentActivity) this.activity).getSupportFragmentManager(), "allowScheduleCellularDownloading");
    }

    // Returns true when the action is blocked and a dialog has been shown instead.
    private boolean checkSideLoadAllowed(SideLoadingProgressState state, DownloadViewHolder holder) {
        // The item is looked up by the holder's current adapter position, the same one
        // handleItemAction used.
        SideLoadedContent item = getSideLoadItem(holder.getAdapterPosition());

        // Content-level refusal is checked first. Premium content gets a DRM alert and anything
        // else an out-of-home alert, and both return true without checking cellular permission.
        if (!item.isSideLoadingAllowed()) {
            //show why not Alert
            if (item.isPremiumContent()) {
                DialogFactory.showAlertDialog((FragmentActivity) this.activity, null, this.activity.getString(R.string.SIDELOAD_NOT_PERMITTED_TITLE), this.activity.getString(R.string.SIDELOAD_NOT_PERMITTED_BY_CONTENT_PREMIUM), this.activity.getString(R.string.OK), null, null, null, "DRM_ERROR", StreamingErrorMessages.getStreamingErrorMessage(StreamErrorEnum.STREAMING_DRM_ERROR, -1), false);
            } else {
                DialogFactory.showAlertDialog((FragmentActivity) this.activity, null, this.activity.getString(R.string.SIDELOAD_NOT_PERMITTED_TITLE), this.activity.getString(R.string.SIDELOAD_NOT_PERMITTED_OUT_OF_HOME), this.activity.getString(R.string.OK), null, null, null, "Downloading_not_permitted_by_dvr_for_out_of_home", StreamingErrorMessages.getSideLoadingErrorMessage(StreamErrorEnum.TRANSCODER_DOWNLOAD_OOH_NOT_ALLOWED, -1), false);
            }
            return true;
        }

        // This check is reached only when the content allows side loading. Without cellular
        // permission, the dialog takes over and replays the action itself.
        if (!StreamingPolicy.isStreamingAllowedOnCellularNetwork()) {
            showCellularDialog(state, holder);
            return true;
        }

        // false tells the caller to update the row and call the manager directly.
        return false;
    }

    /**
     * Sets the icon, click label, status and error text from the given state, which may be the
     * state the item is about to enter rather than its current one. The progress bars at the end
     * follow the item's actual state instead.
     */
    private void updateRowState(SideLoadingProgressState state, DownloadViewHolder holder) {
        SideLoadedContent item = getSideLoadItem(holder.getAdapterPosition());

        // Resets the error text and icon for every state, so a recycled row never keeps an error
        // line or a hidden icon from an earlier bind.
        holder.errorText.setVisibility(View.GONE);
        holder.statusIcon.setVisibility(View.VISIBLE);

        switch (state) {
            case COMPLETE:
                // A locked completed row has no icon at all, overriding the reset above.
                if (!this.locked) {
                    holder.statusIcon.setImageResource(2131231396);
                    holder.statusIcon.setContentDescription(activity.getString(R.string.OVERLAY_ACTION_WATCH_NOW));
                    AccessibilityUtils.setClickActionLabel(holder.statusIcon, activity.getString(R.string.OVERLAY_ACTION_WATCH_NOW));
                } else {
                    holder.statusIcon.setVisibility(View.GONE);
                }
                break;

            // Waiting rows use the same icon and start label as paused rows, but always show the
            // waiting text with a percent.
            case PENDING:
                holder.statusIcon.setImageResource(2131231142);
                holder.statusIcon.setContentDescription(activity.getString(R.string.ACCESSIBILITY_MYSHOWS_DOWNLOAD_WAITING));
                AccessibilityUtils.setClickActionLabel(holder.statusIcon, activity.getString(R.string.ACCESSIBILITY_MYSHOWS_DOUBLE_TAP_TO_START));
                holder.statusText.setText(activity.getResources().getString(R.string.DOWNLOAD_STATUS_WAITING) + StringUtils.formatPercent(item.getDownloadedPercentsProgress()));
                holder.statusText.setContentDescription(activity.getResources().getString(R.string.DOWNLOAD_STATUS_WAITING) + " " + activity.getResources().getString(R.string.ACCESSIBILITY_MYSHOWS_DOWNLOAD_PERCENT_DOWNLOADED, StringUtils.formatPercent(item.getDownloadedPercentsProgress())));
                break;
            case AUTO_PAUSED:
            case PAUSED_BY_USER:
                holder.statusIcon.setImageResource(2131231142);
                holder.statusIcon.setContentDescription(activity.getString(R.string.ACCESSIBILITY_MYSHOWS_DOWNLOAD_WAITING));
                AccessibilityUtils.setClickActionLabel(holder.statusIcon, activity.getString(R.string.ACCESSIBILITY_MYSHOWS_DOUBLE_TAP_TO_START));
                // While a recording is still in progress, the paused text drops the percent and
                // uses a dedicated message.
                if (item.isRecordingInProgress()) {
                    holder.statusText.setText(activity.getResources().getString(R.string.MYSHOWS_STATUS_DOWNLOAD_PAUSED_WHILE_RECORDING));
                    holder.statusText.setContentDescription(activity.getResources().getString(R.string.ACCESSIBILITY_MYSHOWS_DOWNLOAD_PAUSED));
                } else {
                    holder.statusText.setText(activity.getResources().getString(R.string.DOWNLOAD_STATUS_PAUSED) + StringUtils.formatPercent(item.getDownloadedPercentsProgress()));
                    holder.statusText.setContentDescription(activity.getResources().getString(R.string.ACCESSIBILITY_MYSHOWS_STATUS_DOWNLOAD_PAUSED, StringUtils.formatPercent(item.getDownloadedPercentsProgress())));
                }
                break;
            // Covers IN_PROGRESS, RESUME and every other state not listed. Its position before
            // ERROR does not matter, since Java switch cases are matched by value.
            default:
                holder.statusIcon.setImageResource(2131231388);
                holder.statusIcon.setContentDescription(activity.getString(R.string.ACCESSIBILITY_MYSHOWS_DOWNLOAD_PAUSED));
                AccessibilityUtils.setClickActionLabel(holder.statusIcon, activity.getString(R.string.ACCESSIBILITY_MYSHOWS_DOUBLE_TAP_TO_PAUSE));
                if (item.isRecordingInProgress()) {
                    holder.statusText.setText(activity.getResources().getString(R.string.MYSHOWS_STATUS_DOWNLOAD_IN_PROGRESS_WHILE_RECORDING));
                    holder.statusText.setContentDescription(activity.getResources().getString(R.string.MYSHOWS_STATUS_DOWNLOAD_IN_PROGRESS_WHILE_RECORDING));
                } else {
                    holder.statusText.setText(activity.getResources().getString(R.string.DOWNLOAD_STATUS_IN_PROGRESS) + StringUtils.formatPercent(item.getDownloadedPercentsProgress()));
                    holder.statusText.setContentDescription(activity.getResources().getString(R.string.DOWNLOAD_STATUS_IN_PROGRESS) + " " + activity.getResources().getString(R.string.ACCESSIBILITY_MYSHOWS_DOWNLOAD_PERCENT_DOWNLOADED, StringUtils.formatPercent(item.getDownloadedPercentsProgress())));
                }
                break;
            case ERROR:
                holder.statusIcon.setImageResource(2131231147);
                holder.statusIcon.setContentDescription(activity.getString(R.string.ACCESSIBILITY_MYSHOWS_DOWNLOAD_FAILED));
                AccessibilityUtils.setClickActionLabel(holder.statusIcon, activity.getString(R.string.ACCESSIBILITY_MYSHOWS_DOUBLE_TAP_TO_RETRY));
                holder.statusText.setText(activity.getResources().getString(R.string.DOWNLOAD_STATUS_FAILED) + StringUtils.formatPercent(item.getDownloadedPercentsProgress()));
                holder.statusText.setContentDescription(activity.getResources().getString(R.string.DOWNLOAD_STATUS_FAILED) + " " + activity.getResources().getString(R.string.ACCESSIBILITY_MYSHOWS_DOWNLOAD_PERCENT_DOWNLOADED, StringUtils.formatPercent(item.getDownloadedPercentsProgress())));
                String errorString;
                // The stream error type picks the message first. Only unmatched types fall back to
                // the side-load error code, and then to a generic failure string.
                switch (item.getErrorType()) {
                    case LOST_NETWORK_CONNECTION:
                        errorString = activity.getResources().getString(R.string.STREAMING_NETWORK_LOST);
                        break;
                    case STREAMING_MAX_SESSIONS:
                        errorString = activity.getResources().getString(R.string.DOWNLOAD_STATUS_MAX_SESSIONS_ERROR);
                        break;
                    case TRANSCODER_CONTENT_DOWNLOADING_NOT_AUTHORISED_OOH:
                    case TRANSCODER_STATION_DOWNLOADING_NOT_AUTHORISED_OOH:
                        errorString = activity.getResources().getString(R.string.DOWNLOAD_STATUS_NOT_AUTHORISED_OOH);
                        break;
                    case TRANSCODER_DOWNLOADING_NOT_AUTHORISED_BY_GEO_LOCATION:
                        errorString = activity.getResources().getString(R.string.DOWNLOAD_STATUS_NOT_AUTHORISED_BY_GEO_BLOCK);
                        break;
                    default:
                        if (item.getSideLoadErrorCode() == SideLoadErrorCode.NO_RECORDING) {
                            errorString = activity.getResources().getString(R.string.DOWNLOAD_STATUS_FAILED_NO_RECORDING);
                        } else if (item.getSideLoadErrorCode() == SideLoadErrorCode.RECORDING_SEARCH_FAILED) {
                            errorString = activity.getResources().getString(R.string.DOWNLOAD_STATUS_FAILED_DVR_NOT_RESPONDING);
                        } else {
                            errorString = activity.getResources().getString(R.string.STATUS_DOWNLOAD_FAILED);
                        }
                        break;
                }
                holder.errorText.setVisibility(View.VISIBLE);
                holder.errorText.setText(errorString);
                break;
        }

        // For example, after a pause tap on an IN_PROGRESS item, the text reads paused while the
        // download bar stays, because the item is not yet COMPLETE.
        if (item.getSideLoadingProgressState() == SideLoadingProgressState.COMPLETE) {
            holder.downloadProgress.setVisibility(View.GONE);
            holder.watchedProgress.setProgress(item.getPercentWatched());
            holder.watchedProgress.setVisibility(View.VISIBLE);
        } else {
            // The cast truncates, so 42.9 percent draws as 42.
            holder.downloadProgress.setProgress((int)item.getDownloadedPercentsProgress());
            holder.downloadProgress.setVisibility(View.VISIBLE);
            holder.watchedProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Callers that null-check the result hide or skip rows whose item is missing.
     */
    private SideLoadedContent getSideLoadItem(int currentPos) {
        return (getModel()).getSideLoadingListItemModel(currentPos);
    }

    private View inflateRow(int desiredLayout, ViewGroup parent) {
        // With a parent, attachToRoot is false so that RecyclerView attaches the row itself.
        // Without one, the row is inflated standalone.
        return parent == null ? LayoutInflater.from(activity).inflate(desiredLayout, null) : LayoutInflater.from(activity).inflate(desiredLayout, parent, false);
    }

    /**
     * Runs on a status-icon tap. It maps the item's current state to the next action, updates the
     * row first, then calls the side-loading manager.
     */
    private void handleItemAction(DownloadViewHolder holder) {
        SideLoadedContent item = getSideLoadItem(holder.getAdapterPosition());


        if (item.getErrorType() == StreamErrorEnum.SIDELOAD_FAILED && item.getSideLoadErrorCode() == SideLoadErrorCode.NO_RECORDING) {
            // Nothing to start or retry when the recording is missing.
            return;
        }

        SideLoadingProgressState sideLoadingProgressState = item.getSideLoadingProgressState();
        // ERROR retries, PENDING starts and both paused states resume, each only after
        // checkSideLoadAllowed returns false. Otherwise the dialog it showed handles the action.
        switch (sideLoadingProgressState) {
            case ERROR:
                if (!checkSideLoadAllowed(item.getSideLoadingProgressState(), holder)) {
                    updateRowState(SideLoadingProgressState.RESUME, holder);
                    AppModels.getSideLoadingManager().retrySideLoading(item.getOrderableItemUniqueId(), new SideloadPresenter((FragmentActivity)this.activity));
                }
                break;
            // Pausing needs no permission check, so it always applies immediately.
            case IN_PROGRESS:
                updateRowState(SideLoadingProgressState.PAUSED_BY_USER, holder);
                AppModels.getSideLoadingManager().pauseSideLoading(item.getOrderableItemUniqueId());
                break;
            case PENDING:
                if (!checkSideLoadAllowed(item.getSideLoadingProgressState(), holder)) {
                    updateRowState(SideLoadingProgressState.IN_PROGRESS, holder);
                    AppModels.getSideLoadingManager().startSideLoading(item.getOrderableItemUniqueId());
                }
                break;
            case AUTO_PAUSED:
            case PAUSED_BY_USER:
                if (!checkSideLoadAllowed(item.getSideLoadingProgressState(), holder)) {
                    updateRowState(SideLoadingProgressState.RESUME, holder);
                    AppModels.getSideLoadingManager().resumeSideLoading(item.getOrderableItemUniqueId(), null);
                }
                break;
            // A completed item is handed to the listener, if any, and the watched bar is shown
            // with the item's percent watched.
            case COMPLETE:
                if (this.listener != null) {
                    listener.onSideLoaded(item);
                }
                holder.watchedProgress.setProgress(item.getPercentWatched());
                holder.watchedProgress.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }
    }

    @Override
    protected String getErrorMessage(ModelError modelError) {
        // The disconnected message is chosen only when AppContext has a current device whose UI
        // message type equals the checked value. Every other case gets the generic content error.
        int errorMessage = AppContext.hasCurrentDevice() && AppContext.get().getUiMessageType() == UiMessageType.NON_TIVO ? R.string.STANDALONE_MODE_DISCONNECTED_ERROR : R.string.CONTENT_ERROR_MSG;
        return activity.getString(errorMessage);
    }

    @Override
    protected TivoImageView[] getImageViews(DownloadViewHolder holder) {
        // Only the poster is reported to the base adapter as an image view for this holder.
        return new TivoImageView[] {holder.getPosterImage()};
    }

    @Override
    protected int[] getVisibleRange(RecyclerView list) {
        // requireNonNull fails fast if the list has no layout manager, and the cast assumes a
        // LinearLayoutManager.
        LinearLayoutManager lm = (LinearLayoutManager) list.getLayoutManager();
        Objects.requireNonNull(lm);
        int firstVisible = lm.findFirstVisibleItemPosition();
        // Returns the first visible position and the visible count. For example, rows 3 to 7
        // visible gives {3, 5}.
        return new int[] {firstVisible, lm.findLastVisibleItemPosition() - firstVisible + 1};
    }

    @Override
    public void onBindViewHolder(final DownloadViewHolder holder, int position) {
        // The base configuration runs first, and this method then overwrites the row's content
        // views.
        super.configureHolder(holder, position);

        SideLoadedContent item = getSideLoadItem(position);

        if (item != null) {
            if (isTablet) {
                holder.itemLayout.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
                // On phones, the delete-reveal state follows whether this row is the pager's
                // current one.
                holder.onDeleteRevealed(holder.isSelectedState());
            }

            // Completed rows show size, air date and watched progress, and hide the status text.
            // Other states delegate the status area to updateRowState and hide size and date.
            if (item.getSideLoadingProgressState() == SideLoadingProgressState.COMPLETE) {
                holder.statusText.setVisibility(View.GONE);
                holder.errorText.setVisibility(View.GONE);
                if (!this.locked) {
                    holder.statusIcon.setImageResource(2131231396);
                    holder.statusIcon.setContentDescription(activity.getString(R.string.OVERLAY_ACTION_WATCH_NOW));
                    AccessibilityUtils.setClickActionLabel(holder.statusIcon, activity.getString(R.string.OVERLAY_ACTION_WATCH_NOW));
                } else {
                    holder.statusIcon.setVisibility(View.GONE);
                }
                holder.sizeText.setVisibility(View.VISIBLE);
                // The total size is cast to float before StringUtils.formatSize turns it into
                // display text.
                holder.sizeText.setText(StringUtils.formatSize(activity, (float) item.getTotalSize()));
                if(item.hasDisplayTime()) {
                    ContentInfoBinder.bindDisplayTime(item.getDisplayTime(), holder.airingDateText, true);
                    holder.airingDateText.setVisibility(View.VISIBLE);
                } else {
                    holder.airingDateText.setVisibility(View.GONE);
                }
                holder.downloadProgress.setVisibility(View.GONE);
                holder.watchedProgress.setVisibility(View.VISIBLE);
                holder.watchedProgress.setProgress(item.getPercentWatched());
            } else {
                holder.statusText.setVisibility(View.VISIBLE);
                updateRowState(item.getSideLoadingProgressState(), holder);
                holder.sizeText.setVisibility(View.GONE);
                holder.airingDateText.setVisibility(View.GONE);
            }

            // Locked rows never request the remote image and use a fixed lock drawable instead.
            if (locked) {
                holder.posterImage.setImageResource(R.drawable.ic_pc_locked_4x3);
            } else {
                ImageLoadUtils.loadImageWithSize(item.getImageUrl(posterWidth, posterHeight), holder.posterImage, R.drawable.ic_default_4x3_tv_6, null);
            }
            if (!this.locked) {
                // A subtitle takes priority over the title. A locked row always shows the obscured
                // title string.
                if (item.hasSubtitle()) {
                    holder.titleView.setFormattedText(StringUtils.formatSubtitle(item.getSubtitle()), StringUtils.SUBTITLE_FORMAT);
                } else if (item.hasTitle()) {
                    holder.titleView.setText(item.getTitleModel().getTitle());
                }
            } else {
                holder.titleView.setText(activity.getString(R.string.CONTENT_OBSCURED_TITLE));
            }

        } else  if (isTablet) {
            holder.itemLayout.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets the shared swipeListener, so a delete swipe anywhere goes to the one
        // handler built in the constructor.
        DownloadViewHolder dv = new DownloadViewHolder(inflateRow(R.layout.download_list_row_item, parent),this.swipeListener);
        return dv;
    }

    /**
     * Holds one row's views. It is an inner class so its listeners can reach the adapter's
     * activity, pager and private methods.
     */
    class DownloadViewHolder extends SwipeViewHolder {
        private RelativeLayout itemLayout;
        private TivoImageView posterImage;
        private ImageView statusIcon;
        private TivoTextView titleView;
        private TivoTextView statusText;
        private ProgressBar downloadProgress;
        private ProgressBar watchedProgress;
        private TivoTextView sizeText;
        private TivoTextView airingDateText;
        private TivoTextView errorText;


        public DownloadViewHolder(View view, SwipeListAdapterBase.SwipeActionListener listener) {
            super(view, listener);

            // The inner layout is looked up only on tablets. On phones it stays null, which
            // matches onBindViewHolder touching it only when isTablet is set.
            if (AndroidDeviceUtils.isTablet(activity)) {
                this.itemLayout = (RelativeLayout) view.findViewById(R.id.downloadItemLayout);
            }
            this.posterImage = (TivoImageView) view.findViewById(R.id.downloadPoster);
            this.statusIcon = (ImageView) view.findViewById(R.id.sideloadingIcon);
            this.titleView = (TivoTextView) view.findViewById(R.id.downloadTitle);
            this.statusText = (TivoTextView) view.findViewById(R.id.sideLoadingState);
            this.downloadProgress = (ProgressBar) view.findViewById(R.id.downloadPercentProgressBar);
            this.watchedProgress = (ProgressBar) view.findViewById(R.id.watchedPercentProgressBar);
            this.sizeText = (TivoTextView) view.findViewById(R.id.downloadSize);
            this.airingDateText = (TivoTextView) view.findViewById(R.id.airingDateInfo);
            this.errorText = (TivoTextView) view.findViewById(R.id.detailErrorMsg);

            // Icon taps go to handleItemAction, separate from the whole-row click listener below.
            this.statusIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getOwner().handleItemAction(DownloadViewHolder.this);
                }
            });
        }

        public TivoImageView getPosterImage() {
            return this.posterImage;
        }

        @Override
        protected View.OnClickListener getClickListener() {
            // Row clicks on tablets open the details screen. On phones they select the content in
            // place and move the pager, which redraws the highlight.
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read at click time, and a row without an item ignores the
                    // click.
                    SideLoadedContent sideLoadItem = getOwner().getSideLoadItem(getAdapterPosition());
                    if (sideLoadItem != null) {
                        if (AndroidDeviceUtils.isTablet(activity)) {
                            ScreenNavigator.openContentDetails(activity, sideLoadItem.getHydraContentViewModel(), false);
                        } else {
                            ((ContentScreenActivity) activity).selectContent(getAdapterPosition(), sideLoadItem.createContentViewModel(null), false);
                            pager.setCurrentPosition(1, getAdapterPosition(), pagerListener);
                        }
                    }
                }
            };
        }

        /**
         * The type must be 1, the value written by setSelectedIndex and phone row clicks.
         */
        @Override
        protected boolean isSelectedState() {
            // Highlights the row the pager currently shows.
            return pager != null
                    && pager.getCurrentType() == 1
                    && pager.getCurrentPosition() == getAdapterPosition();
        }

        @Override
        protected boolean isEnabledState() {
            // Rows are enabled only on phones, and only when dataFreeDownload was true.
            return !AndroidDeviceUtils.isTablet(activity) && allowDownload;
        }

        @Override
        protected boolean isToggleable() {
            // Rows never toggle, so the base class treats a click as a plain action.
            return false;
        }

        /**
         * Gives the anonymous listeners above a named handle to the enclosing adapter instance.
         */
        final DownloadListAdapter getOwner() {
            return DownloadListAdapter.this;
        }
    }

    /**
     * Receives a completed item when its status icon is tapped. It may be null, in which case the
     * tap only shows the watched bar.
     */
    interface SideLoadListener {
        void onSideLoaded(SideLoadedContent item);
    }
}

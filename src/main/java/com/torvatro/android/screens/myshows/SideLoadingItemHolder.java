/*
 * Shows one side-loaded recording as a row in a swipeable list and turns taps on its download icon
 * into start, pause, resume or retry requests to the app-wide side-loading manager. bind stores
 * the item and picks the row layout, updateDownloadStatus maps a progress state to icon,
 * accessibility labels and status text, and updateProgress refreshes the percent bar of a running
 * download. A tap first asks the parent SideLoadingActions whether any action may run, then checks
 * whether side loading is allowed for the item and on the current network, showing a dialog and
 * stopping if not. When allowed, it marks the action started, redraws the row in the state it
 * expects next, and only then calls the manager. The item from the latest non-null bind is shared
 * by all these methods, so bind must run before any tap or status update.
 */
package com.torvatro.android.screens.myshows;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.eastlink.tivostream.R;
import com.torvatro.android.adapter.RecyclerViewBaseAdapter;
import com.torvatro.android.adapter.SwipeListAdapterBase;
import com.torvatro.android.screens.SideloadPresenter;
import com.torvatro.android.utils.StringUtils;
import com.torvatro.android.utils.AccessibilityUtils;
import com.torvatro.android.utils.ToastUtils;
import com.torvatro.android.utils.DialogFactory;
import com.torvatro.android.widget.SwipeLayout;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.common.StreamingErrorMessages;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.stream.sideload.SideLoadErrorCode;
import com.torvatro.uimodels.model.stream.sideload.SideLoadedContent;
import com.torvatro.uimodels.model.stream.sideload.SideLoadingModel;
import com.torvatro.uimodels.model.stream.sideload.SideLoadingProgressState;
import com.torvatro.uimodels.stream.StreamingPolicy;

import unnamed.ActionOverlayDialog;
import unnamed.CellularDialogFactory;

/**
 * The recycler reuses one holder for many items, so every view property a state branch sets must
 * be reset by other branches or by bind, or it carries over from the previous item.
 */
public class SideLoadingItemHolder extends SwipeListAdapterBase.SwipeViewHolder {
    protected TivoTextView titleView;
    protected TivoTextView subtitleView;
    protected TivoTextView dateView;
    protected TivoTextView sizeView;
    protected TivoTextView sideLoadingStateView;

    protected ProgressBar progressBar;

    protected ImageView downloadIcon;
    protected ImageView orderIcon;
    protected CheckBox itemSelection;

    protected ViewSwitcher downloadButtonSwitcher;
    protected ProgressBar buttonProgressBar;
    protected ProgressBar percentProgress;
    /**
     * The swipe layout from which the user can drag to delete an item.
     */
    protected SwipeLayout swipeLayout;

    /**
     * A clickable button used to delete an item from the list when it is being swiped.
     */
    protected TivoTextView swipeDeleteButton;

    /**
     * The content that is being dragged when the user swipes the list item.
     */
    protected FrameLayout swipeDraggedContent;

    /**
     * Child 1 is the item row and child 0 is what shows when bind is given null.
     */
    protected ViewSwitcher sideLoadingItemSwitcher;

    /**
     * Shared resume model: while it reports a resume in progress, icon taps are ignored. It may be
     * null, and then it never blocks a tap.
     */
    private SideLoadingModel resumeState;

    /**
     * When false, updateDownloadStatus hides the button switcher and icon at the end of every
     * update, overriding whatever the state branch set.
     */
    private boolean showIcons = true;

    /**
     * True only inside updateProgress while it calls showInProgressIcon, so the icon is not
     * redrawn while the row is swiped open; it is reset to false right after.
     */
    private boolean swipeActive = false;

    /**
     * Must be a FragmentActivity, because the dialogs, the fragment manager lookup and
     * SideloadPresenter all cast it to one.
     */
    private Context context;

    /**
     * The parent that decides whether an action may run now and is told when one starts.
     */
    private SideLoadingActions actions;

    /**
     * Set only by a non-null bind; every tap and status update reads it, so it must be set before
     * the row is tapped.
     */
    private SideLoadedContent sideLoadingItem;

    /**
     * showIcons must not be null, since it is unboxed with booleanValue.
     */
    public SideLoadingItemHolder(View itemView, RecyclerViewBaseAdapter.OnItemClickListener itemClickListener, SwipeListAdapterBase.OnSwipeDeleteClickListener swipeDeleteClickListener,
                                 Context context,
                                 SideLoadingModel resumeState, Boolean showIcons, SideLoadingActions actions) {
        super(itemView, itemClickListener, swipeDeleteClickListener);

        this.resumeState = resumeState;
        this.showIcons = showIcons.booleanValue();
        this.context = context;
        this.actions = actions;

        // Views are looked up last, after the fields their listeners and later binds read have
        // been set.
        bindViews(itemView);
    }

    /**
     * Finds each child view by id and wires two click paths: taps on the dragged content go to
     * this holder's own click handling from the base class, and taps on the download icon go to
     * onDownloadIconClick.
     */
    public void bindViews(View itemView) {
        this.sideLoadingItemSwitcher = (ViewSwitcher) itemView.findViewById(R.id.sideLoadingItemSwitcher);
        this.progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
        this.titleView = (TivoTextView) itemView.findViewById(R.id.title);
        this.sideLoadingStateView = (TivoTextView) itemView.findViewById(R.id.sideLoadingState);
        this.dateView = (TivoTextView) itemView.findViewById(R.id.date);
        this.sizeView = (TivoTextView) itemView.findViewById(R.id.size);
        this.subtitleView = (TivoTextView) itemView.findViewById(R.id.subtitle);
        this.downloadIcon = (ImageView) itemView.findViewById(R.id.downloadIcon);
        this.orderIcon = (ImageView) itemView.findViewById(R.id.orderIcon);
        this.itemSelection = (CheckBox) itemView.findViewById(R.id.itemSelection);
        this.percentProgress = (ProgressBar) itemView.findViewById(R.id.sideloadedPercentProgress);
        this.downloadButtonSwitcher = (ViewSwitcher) itemView.findViewById(R.id.download_button_view_switcher);
        this.buttonProgressBar = (ProgressBar) itemView.findViewById(R.id.button_progressBar);
        this.swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe_layout);
        this.swipeDeleteButton = (TivoTextView) itemView.findViewById(R.id.swipeDeleteButton);
        this.swipeDraggedContent = (FrameLayout) itemView.findViewById(R.id.swipeDraggedContent);

        this.swipeDraggedContent.setOnClickListener(this);
        this.downloadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SideLoadingItemHolder.this.onDownloadIconClick();
            }
        });
    }

    /**
     * A null item shows the placeholder child and leaves the previous item in sideLoadingItem.
     * Otherwise selection mode swaps the download icon for the checkbox and order icon, the status
     * replaces date and size, and the title is bound.
     */
    public void bind(SideLoadedContent sideLoadedContent, View.OnTouchListener onTouchListener) {
        if (sideLoadedContent != null) {
            sideLoadingItem = sideLoadedContent;

            // In selection mode the checkbox mirrors the item's selected flag; outside it the
            // checkbox and order icon are hidden so a reused row does not keep them.
            if (sideLoadingItem.inSelectionMode()) {
                this.itemSelection.setVisibility(View.VISIBLE);
                this.itemSelection.setChecked(sideLoadingItem.isSelected());
                this.orderIcon.setVisibility(View.VISIBLE);
                this.downloadIcon.setVisibility(View.GONE);
            } else {
                this.itemSelection.setVisibility(View.GONE);
                this.orderIcon.setVisibility(View.GONE);
                this.downloadIcon.setVisibility(View.VISIBLE);
            }

            // Draws icon and status from the item's own stored state, before the title, which is
            // bound again below whatever the state is.
            updateDownloadStatus(sideLoadingItem.getSideLoadingProgressState());

            dateView.setVisibility(View.GONE);
            sizeView.setVisibility(View.GONE);
            sideLoadingStateView.setVisibility(View.VISIBLE);

            bindTitle();

            sideLoadingItemSwitcher.setDisplayedChild(1);
        } else {
            sideLoadingItemSwitcher.setDisplayedChild(0);
        }
    }

    /**
     * Returns true and shows a dialog when a tap must not proceed. Item permission is checked
     * first, so the cellular dialog only appears for items that may be side-loaded at all; a
     * not-permitted item gets a DRM message if premium, otherwise an out-of-home message.
     */
    private boolean isSideLoadBlocked(SideLoadingProgressState progressState) {
        if (!sideLoadingItem.isSideLoadingAllowed()) {
            if (sideLoadingItem.isPremiumContent()) {
                DialogFactory.showMessageDialog((FragmentActivity) context, null, context.getString(R.string.SIDELOAD_NOT_PERMITTED_TITLE),
                        context.getString(R.string.SIDELOAD_NOT_PERMITTED_BY_CONTENT_PREMIUM),
                        context.getString(R.string.OK),null, null, null, "DRM_ERROR",
                        StreamingErrorMessages.getStreamingErrorMessage(StreamErrorEnum.STREAMING_DRM_ERROR, -1), false);
            } else {
                DialogFactory.showMessageDialog((FragmentActivity) context, null, context.getString(R.string.SIDELOAD_NOT_PERMITTED_TITLE),
                        context.getString(R.string.SIDELOAD_NOT_PERMITTED_OUT_OF_HOME),
                        context.getString(R.string.OK),null, null, null, "Downloading_not_permitted_by_dvr_for_out_of_home",
                        StreamingErrorMessages.getSideLoadingErrorMessage(StreamErrorEnum.TRANSCODER_DOWNLOAD_OOH_NOT_ALLOWED, -1), false);
            }
            // No network check is done once the item itself is refused.
            return true;
        }

        // The progress state is handed on so the dialog's accept button can carry out the same
        // action the tap asked for.
        if (!StreamingPolicy.isStreamingAllowedOnCellularNetwork()) {
            showCellularDownloadDialog(progressState);
            return true;
        }
        return false;
    }

    /**
     * The state passed in can differ from the item's stored state: tap handlers pass the state
     * they expect next so the row changes before the manager reports back. The percent bar is
     * hidden first, and only the default branch, through updateProgress, shows it again.
     */
    private void updateDownloadStatus(SideLoadingProgressState progressState) {
        this.percentProgress.setVisibility(View.INVISIBLE);

        SpannableString stateString;

        switch (progressState) {
            // Waiting for its turn: waiting icon, a start label for accessibility, and the status
            // text followed by the formatted downloaded percent.
            case PENDING:
                downloadButtonSwitcher.setDisplayedChild(1);
                downloadIcon.setVisibility(View.VISIBLE);
                // waiting icon
                downloadIcon.setImageResource(2131231142);
                downloadIcon.setContentDescription(context.getString(R.string.ACCESSIBILITY_MYSHOWS_DOWNLOAD_WAITING));
                AccessibilityUtils.setClickActionLabel(downloadIcon, context.getString(R.string.ACCESSIBILITY_MYSHOWS_DOUBLE_TAP_TO_START));
                sideLoadingStateView.setText(context.getResources().getString(R.string.DOWNLOAD_STATUS_WAITING) + StringUtils.formatPercent(sideLoadingItem.getDownloadedPercentsProgress()));
                sideLoadingStateView.setContentDescription(context.getResources().getString(R.string.DOWNLOAD_STATUS_WAITING) + " " +
                        context.getResources().getString(R.string.ACCESSIBILITY_MYSHOWS_DOWNLOAD_PERCENT_DOWNLOADED, StringUtils.formatPercent(sideLoadingItem.getDownloadedPercentsProgress())));
                break;
            // A resume has been requested: switcher child 0 shows the button spinner instead of
            // the icon until a later update replaces it.
            case RESUME:
                bindTitle();

                downloadButtonSwitcher.setDisplayedChild(0);
                buttonProgressBar.setVisibility(View.VISIBLE);

                // During a recording the text has no percent, in both the shown text and the
                // spoken description.
                if (sideLoadingItem.isRecordingInProgress()) {
                    sideLoadingStateView.setText(context.getResources().getString(R.string.MYSHOWS_STATUS_DOWNLOAD_IN_PROGRESS_WHILE_RECORDING));
                    sideLoadingStateView.setContentDescription(context.getResources().getString(R.string.MYSHOWS_STATUS_DOWNLOAD_IN_PROGRESS_WHILE_RECORDING));
                } else {
                    sideLoadingStateView.setText(context.getResources().getString(R.string.MYSHOWS_STATUS_DOWNLOAD_IN_PROGRESS, StringUtils.formatPercent(sideLoadingItem.getDownloadedPercentsProgress())));
                    sideLoadingStateView.setContentDescription(context.getResources().getString(R.string.ACCESSIBILITY_MYSHOWS_STATUS_DOWNLOAD_IN_PROGRESS, StringUtils.formatPercent(sideLoadingItem.getDownloadedPercentsProgress())));
                }
                break;
            // Both paused states share the waiting icon and start label, so a tap on either
            // resumes; the text names the pause and, outside a recording, the percent reached.
            case PAUSED_BY_USER:
            case AUTO_PAUSED:
                bindTitle();

                downloadButtonSwitcher.setDisplayedChild(1);
                downloadIcon.setVisibility(View.VISIBLE);
                // waiting icon
                downloadIcon.setImageResource(2131231142);
                downloadIcon.setContentDescription(context.getString(R.string.ACCESSIBILITY_MYSHOWS_DOWNLOAD_WAITING));
                AccessibilityUtils.setClickActionLabel(downloadIcon, context.getString(R.string.ACCESSIBILITY_MYSHOWS_DOUBLE_TAP_TO_START));

                if (sideLoadingItem.isRecordingInProgress()) {
                    sideLoadingStateView.setText(context.getResources().getString(R.string.MYSHOWS_STATUS_DOWNLOAD_PAUSED_WHILE_RECORDING));
                    sideLoadingStateView.setContentDescription(context.getResources().getString(R.string.ACCESSIBILITY_MYSHOWS_DOWNLOAD_PAUSED));
                } else {
                    sideLoadingStateView.setText(context.getResources().getString(R.string.MYSHOWS_STATUS_DOWNLOAD_PAUSED, StringUtils.formatPercent(sideLoadingItem.getDownloadedPercentsProgress())));
                    sideLoadingStateView.setContentDescription(context.getResources().getString(R.string.ACCESSIBILITY_MYSHOWS_STATUS_DOWNLOAD_PAUSED, StringUtils.formatPercent(sideLoadingItem.getDownloadedPercentsProgress())));
                }
                break;
            // The error icon invites a retry, and the status text is chosen by error type first,
            // then by side-load error code; each message is coloured with spans, which is why the
            // colour reset below skips this state.
            case ERROR:
                downloadButtonSwitcher.setDisplayedChild(1);
                // error icon
                downloadIcon.setImageResource(2131231147);
                downloadIcon.setContentDescription(context.getString(R.string.ACCESSIBILITY_MYSHOWS_DOWNLOAD_FAILED));

                AccessibilityUtils.setClickActionLabel(downloadIcon, context.getString(R.string.ACCESSIBILITY_MYSHOWS_DOUBLE_TAP_TO_RETRY));

                // Bright marks the main message, and the secondary colour marks the detail line in
                // the generic failure text.
                ForegroundColorSpan lightSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.LIST_ITEMS_SECONDARY_COLOR));
                ForegroundColorSpan boldSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.BRIGHT));

                // Known streaming errors each get one fixed message coloured bright over its whole
                // length.
                switch (sideLoadingItem.getErrorType()) {
                    case STREAMING_MAX_SESSIONS:
                        stateString = SpannableString.valueOf(context.getResources().getString(R.string.DOWNLOAD_STATUS_MAX_SESSIONS_ERROR));
                        stateString.setSpan(boldSpan, 0, stateString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case TRANSCODER_CONTENT_DOWNLOADING_NOT_AUTHORISED_OOH:
                    case TRANSCODER_STATION_DOWNLOADING_NOT_AUTHORISED_OOH:
                        stateString = SpannableString.valueOf(context.getResources().getString(R.string.DOWNLOAD_STATUS_NOT_AUTHORISED_OOH));
                        stateString.setSpan(boldSpan, 0, stateString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case TRANSCODER_DOWNLOADING_NOT_AUTHORISED_BY_GEO_LOCATION:
                        stateString = SpannableString.valueOf(context.getResources().getString(R.string.DOWNLOAD_STATUS_NOT_AUTHORISED_BY_GEO_BLOCK));
                        stateString.setSpan(boldSpan, 0, stateString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case LOST_NETWORK_CONNECTION:
                        stateString = SpannableString.valueOf(context.getResources().getString(R.string.STREAMING_NETWORK_LOST));
                        stateString.setSpan(boldSpan, 0, stateString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    // Other error types fall back to the side-load error code: no recording and a
                    // search failure each get one bright message, and anything else gets a
                    // two-line text.
                    default:
                        if (sideLoadingItem.getSideLoadErrorCode() == SideLoadErrorCode.NO_RECORDING) {
                            stateString = SpannableString.valueOf(context.getResources().getString(R.string.DOWNLOAD_STATUS_FAILED_NO_RECORDING));
                            stateString.setSpan(boldSpan, 0, stateString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (sideLoadingItem.getSideLoadErrorCode() == SideLoadErrorCode.RECORDING_SEARCH_FAILED) {
                            stateString = SpannableString.valueOf(context.getResources().getString(R.string.DOWNLOAD_STATUS_FAILED_DVR_NOT_RESPONDING));
                            stateString.setSpan(boldSpan, 0, stateString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            // The failure detail ends with the percent downloaded before the
                            // error, so the user sees how far it got.
                            String failed = context.getResources().getString(R.string.DOWNLOAD_STATUS_FAILED).concat(StringUtils.formatPercent(sideLoadingItem.getDownloadedPercentsProgress()));
                            String status = context.getResources().getString(R.string.STATUS_DOWNLOAD_FAILED);
                            // Example: if status is 15 characters, the bold span covers 0 to 15
                            // and the light span covers 15 to the end, so the newline and the
                            // whole detail line are in the secondary colour.
                            stateString = SpannableString.valueOf(status + "\n" + failed);
                            stateString.setSpan(boldSpan, 0, status.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            stateString.setSpan(lightSpan, status.length(), stateString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        break;
                }

                // The spanned text doubles as the spoken description.
                sideLoadingStateView.setText(stateString);
                sideLoadingStateView.setContentDescription(stateString);
                break;
            // Covers IN_PROGRESS and any state not listed above. During a recording it shows the
            // pause icon with fixed text and no percent bar; otherwise updateProgress draws the
            // icon, bar and percent.
            default:
                if (sideLoadingItem.isRecordingInProgress()) {
                    downloadButtonSwitcher.setDisplayedChild(1);
                    downloadIcon.setVisibility(View.VISIBLE);
                    // pause icon
                    downloadIcon.setImageResource(2131231388);
                    downloadIcon.setContentDescription(context.getString(R.string.ACCESSIBILITY_MYSHOWS_DOWNLOAD_PAUSED));
                    AccessibilityUtils.setClickActionLabel(downloadIcon, context.getString(R.string.ACCESSIBILITY_MYSHOWS_DOUBLE_TAP_TO_PAUSE));
                    sideLoadingStateView.setText(context.getResources().getString(R.string.MYSHOWS_STATUS_DOWNLOAD_IN_PROGRESS_WHILE_RECORDING));
                    sideLoadingStateView.setContentDescription(context.getResources().getString(R.string.MYSHOWS_STATUS_DOWNLOAD_IN_PROGRESS_WHILE_RECORDING));
                } else {
                    updateProgress(sideLoadingItem);
                }
                break;
        }

        // Error text takes its colours from its spans; every other state resets the colour so a
        // reused row does not keep an error look.
        if (progressState != SideLoadingProgressState.ERROR) {
            sideLoadingStateView.setTextColor(ContextCompat.getColor(context, R.color.LIST_ITEMS_SECONDARY_COLOR));
        }

        // Applied last so it wins over every branch above.
        if (!showIcons) {
            downloadButtonSwitcher.setVisibility(View.GONE);
            downloadIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Obscured adult content shows a fixed title and skips title and subtitle. Otherwise the title
     * is shown with its year and the subtitle on its own line if there is one; with no title, the
     * subtitle takes the title's place and the subtitle view is not touched.
     */
    private void bindTitle() {
        if (sideLoadingItem.shouldObscureAdultContent()) {
            titleView.setText(R.string.CONTENT_OBSCURED_TITLE);
            titleView.setContentDescription(context.getString(R.string.CONTENT_OBSCURED_TITLE));
        } else {
            if (sideLoadingItem.hasTitle()) {
                titleView.setTitleAndYear(sideLoadingItem.getTitleModel().getTitle(), sideLoadingItem.getTitleModel().getMovieYear());
                titleView.setContentDescription(sideLoadingItem.getTitleModel().getTitle() + " " + sideLoadingItem.getTitleModel().getMovieYear());
                if (sideLoadingItem.hasSubtitle()) {
                    subtitleView.setText(StringUtils.formatText(sideLoadingItem.getSubtitle()));
                    subtitleView.setContentDescription(sideLoadingItem.getSubtitle());
                    subtitleView.setVisibility(View.VISIBLE);
                } else {
                    subtitleView.setVisibility(View.GONE);
                }
            } else if (sideLoadingItem.hasSubtitle()) {
                titleView.setText(StringUtils.formatText(sideLoadingItem.getSubtitle()));
                titleView.setContentDescription(sideLoadingItem.getSubtitle());
            }
        }
    }

    /**
     * Only an IN_PROGRESS item gets the pause icon and pause label; other states leave the icon as
     * is, and nothing changes while swipeActive is set.
     */
    void showInProgressIcon(SideLoadedContent sideLoadedContent) {
        if (swipeActive) return;

        if (sideLoadedContent.getSideLoadingProgressState() == SideLoadingProgressState.IN_PROGRESS) {
            downloadButtonSwitcher.setDisplayedChild(1);
            downloadIcon.setVisibility(View.VISIBLE);
            // pause icon
            downloadIcon.setImageResource(2131231388);
            downloadIcon.setContentDescription(context.getString(R.string.ACCESSIBILITY_MYSHOWS_DOWNLOAD_PAUSED));
            AccessibilityUtils.setClickActionLabel(downloadIcon, context.getString(R.string.ACCESSIBILITY_MYSHOWS_DOUBLE_TAP_TO_PAUSE));
        }
    }

    /**
     * Maps a tap to the opposite of the current state: running pauses, paused resumes, waiting
     * starts, failed retries. Each path asks the parent first, marks the action started with the
     * item's unique id, redraws the row, then calls the manager.
     */
    void onDownloadIconClick() {
        if (resumeState != null && resumeState.getIsResumeInProgress()) {
            return; // ignore taps while a resume is still in progress
        }

        // A failure because the recording no longer exists cannot be retried, so the tap does
        // nothing; the row text already says why.
        if (sideLoadingItem.getErrorType() == StreamErrorEnum.SIDELOAD_FAILED &&
                sideLoadingItem.getSideLoadErrorCode() == SideLoadErrorCode.NO_RECORDING) {
            return;
        }

        switch (sideLoadingItem.getSideLoadingProgressState()) {
            case IN_PROGRESS:
                // Pausing needs no permission or network check, only the parent's consent.
                if (actions.canPerformAction()) {
                    actions.markActionStarted(sideLoadingItem.getOrderableItemUniqueId());
                    // The row shows paused before the manager is asked to pause, so it changes at
                    // once.
                    updateDownloadStatus(SideLoadingProgressState.PAUSED_BY_USER);
                    AppModels.getSideLoadingManager().pauseSideLoading(sideLoadingItem.getOrderableItemUniqueId());
                }
                break;
            case PAUSED_BY_USER:
            case AUTO_PAUSED:
                // The parent is asked first and, by short-circuit, isSideLoadBlocked runs only
                // when it agrees, so no dialog opens for a tap the parent would refuse.
                if (actions.canPerformAction() && !isSideLoadBlocked(sideLoadingItem.getSideLoadingProgressState())) {
                    actions.markActionStarted(sideLoadingItem.getOrderableItemUniqueId());
                    updateDownloadStatus(SideLoadingProgressState.RESUME);
                    // Redrawn as RESUME, which shows the button spinner until the manager reports
                    // progress.
                    AppModels.getSideLoadingManager().resumeSideLoading(sideLoadingItem.getOrderableItemUniqueId(), null);

                }
                break;
            case PENDING:
                if (actions.canPerformAction() && !isSideLoadBlocked(sideLoadingItem.getSideLoadingProgressState())) {
                    actions.markActionStarted(sideLoadingItem.getOrderableItemUniqueId());
                    // Drawn as IN_PROGRESS at once; the default branch then shows the pause icon
                    // and current percent.
                    updateDownloadStatus(SideLoadingProgressState.IN_PROGRESS);
                    AppModels.getSideLoadingManager().startSideLoading(sideLoadingItem.getOrderableItemUniqueId());
                }
                break;
            case ERROR:
                if (actions.canPerformAction() && !isSideLoadBlocked(sideLoadingItem.getSideLoadingProgressState())) {
                    actions.markActionStarted(sideLoadingItem.getOrderableItemUniqueId());
                    updateDownloadStatus(SideLoadingProgressState.RESUME);
                    // A retry gets a new presenter tied to the current activity.
                    AppModels.getSideLoadingManager().retrySideLoading(sideLoadingItem.getOrderableItemUniqueId(), new SideloadPresenter((FragmentActivity) context));
                }
                break;
        }
    }

    /**
     * Asks the user to allow downloads over cellular. Accepting turns on cellular streaming for
     * the whole app, shows a toast, and then carries out the start, resume or retry the blocked
     * tap asked for, with the same row redraw as a direct tap; declining shows a toast only if
     * cellular is still not allowed.
     */
    private void showCellularDownloadDialog(final SideLoadingProgressState progressState) {
        ActionOverlayDialog cellularDialog = CellularDialogFactory.newAllowCellularDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                com.torvatro.uimodels.stream.StreamingPolicy.allowStreamingOnCellularNetwork();
                ToastUtils.showToast(context, context.getString(R.string.STREAM_WHISPER_ALLOW_CELLULAR), Toast.LENGTH_SHORT);

                // Each blocked state carries out the action that its tap asked for.
                switch (progressState) {
                    // Unlike a direct tap, the accept button does not call markActionStarted
                    // before starting.
                    case PENDING:
                        updateDownloadStatus(SideLoadingProgressState.IN_PROGRESS);
                        AppModels.getSideLoadingManager().startSideLoading(sideLoadingItem.getOrderableItemUniqueId());
                        break;
                    case PAUSED_BY_USER:
                    case AUTO_PAUSED:
                        updateDownloadStatus(SideLoadingProgressState.RESUME);
                        AppModels.getSideLoadingManager().resumeSideLoading(sideLoadingItem.getOrderableItemUniqueId(), null);
                        break;
                    case ERROR:
                        updateDownloadStatus(SideLoadingProgressState.RESUME);
                        AppModels.getSideLoadingManager().retrySideLoading(sideLoadingItem.getOrderableItemUniqueId(), new SideloadPresenter((FragmentActivity) context));
                        break;
                }
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The check runs again when the user declines, so no refusal toast appears if
                // cellular got allowed meanwhile.
                if (!com.torvatro.uimodels.stream.StreamingPolicy.isStreamingAllowedOnCellularNetwork())
                    ToastUtils.showToastRes(context, R.string.DOWNLOAD_WHISPER_DONT_ALLOW_CELLULAR, Toast.LENGTH_SHORT);
            }
        }, context);

        // The tag names this dialog in the activity's fragment manager.
        cellularDialog.showDialog((FragmentActivity) context, ((FragmentActivity) context).getSupportFragmentManager(), "allowScheduleCellularDownloading");
    }

    /**
     * Refreshes a running download: the pause icon unless the row is swiped open, the percent bar,
     * and the status text.
     */
    public void updateProgress(SideLoadedContent sideLoadedContent) {
        // An open swipe makes showInProgressIcon skip its redraw; the flag is cleared right after
        // so no later call is affected.
        swipeActive = !swipeLayout.isClosed();
        showInProgressIcon(sideLoadedContent);
        swipeActive = false;

        // Any fraction is dropped by the int cast, so 42.7 fills the bar to 42.
        this.percentProgress.setProgress((int) sideLoadedContent.getDownloadedPercentsProgress());
        this.percentProgress.setVisibility(View.VISIBLE);

        // Until some bytes have arrived the status reads as calculating; once the downloaded size
        // is above zero it shows the formatted percent, with a separate spoken form.
        String inProgressState = context.getResources().getString(R.string.MYSHOWS_STATUS_DOWNLOAD_CALCULATING);
        String accessibilityState = inProgressState;
        if (sideLoadedContent.getDownloadedSize() > 0) {
            inProgressState = context.getResources().getString(R.string.MYSHOWS_STATUS_DOWNLOAD_IN_PROGRESS, StringUtils.formatPercent(sideLoadedContent.getDownloadedPercentsProgress()));
            accessibilityState = context.getResources().getString(R.string.ACCESSIBILITY_MYSHOWS_STATUS_DOWNLOAD_IN_PROGRESS, StringUtils.formatPercent(sideLoadedContent.getDownloadedPercentsProgress()));
        }

        sideLoadingStateView.setText(inProgressState);
        sideLoadingStateView.setContentDescription(accessibilityState);
    }
}

/*
 * Shows the list area of My Shows, driven from outside through its public methods: the host passes
 * in a list model, a downloads model or a message, the filter model, the disk meter, the selection
 * count and the sort. Shows use a ListModelItemsAdapter in one RecyclerView, and downloads use a
 * DownloadListAdapter in a second one; showDownloadList keeps exactly one of the two visible.
 * Fields keep what was last set, so onViewCreated can redraw the filter, disk meter and status
 * once the views exist, and the setters skip views that are not there. A session in progress
 * replaces any message in the status line. Taps go through onItemClick unless selection is active.
 */
package com.torvatro.android.screens.myshows;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.BaseScreenFragment;
import com.torvatro.android.screens.ScreenNavigator;
import com.torvatro.android.widget.EpisodeRecyclerView;
import com.torvatro.android.widget.TivoDiskMeterView;
import com.torvatro.uimodels.model.ListItemModel2;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.ListModel;
import com.torvatro.uimodels.model.contentmodel.ContentItemModel;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.diskmeter.DiskMeterModel;
import com.torvatro.uimodels.model.explore.DownloadsListModel;
import com.torvatro.uimodels.model.myshows.FolderRecordingsListModelImpl;
import com.torvatro.uimodels.model.myshows.MyShowsFilterItem;
import com.torvatro.uimodels.model.myshows.MyShowsFilterType;
import com.torvatro.uimodels.model.myshows.MyShowsFolderType;
import com.torvatro.uimodels.model.myshows.MyShowsListItemImpl;
import com.torvatro.uimodels.model.myshows.MyShowsSort;
import com.torvatro.uimodels.model.stream.sideload.SideLoadingModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadListAdapter;
import unnamed.ListModelItemsAdapter;

/**
 * The list part of My Shows: the filter, the disk meter, the shows of the selected list (the
 * recordings, the cloud recordings or the downloads), and the count of shows picked while the
 * user selects shows to delete. A tapped show opens its content screen, a show with several
 * recordings its folder, a special folder its own screen.
 */
public class MyShowsListFragment extends BaseScreenFragment {

    /**
     * Lives as long as the fragment, not the view, so the model set on it survives view
     * recreation; onDestroy releases it.
     */
    private final ListModelItemsAdapter adapter = new ListModelItemsAdapter(this::onItemClick);
    /**
     * Has no click listener and is not set on any view here. It holds the filter model and reports
     * count changes that rebuild the spinner.
     */
    private final ListModelItemsAdapter filterItems = new ListModelItemsAdapter(null);
    private Spinner filterSpinner;
    private TextView selectionCountView;
    private TextView statusView;
    private FrameLayout diskMeterContainer;
    private RecyclerView list;
    private EpisodeRecyclerView downloadList;
    private LinearLayout downloadsEmptyView;
    private TivoDiskMeterView diskMeterView;
    private DiskMeterModel diskMeter;
    private int filterPosition;
    private boolean selecting;
    private boolean sessionInProgress;
    private String message;
    private MyShowsSort sort;
    /**
     * Makes sure the missing filter items are only asked for once per filter model; setFilterList
     * resets it when the model changes.
     */
    private boolean filtersRequested;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.myshows_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        filterSpinner = view.findViewById(R.id.myShowsFilterSpinner);
        selectionCountView = view.findViewById(R.id.myShowsSelectionCount);
        statusView = view.findViewById(R.id.myShowsStatusText);
        diskMeterContainer = view.findViewById(R.id.myShowsDiskMeterContainer);
        list = view.findViewById(R.id.myShowsList);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.setAdapter(adapter);
        downloadList = view.findViewById(R.id.myShowsDownloadList);
        downloadList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        downloadsEmptyView = view.findViewById(R.id.myShowsDownloadsEmpty);
        // Each change in the filter model's count rebuilds the spinner. The listener is removed in
        // onDestroyView.
        filterItems.setCountListener(count -> fillFilters());
        fillFilters();
        // A meter view handed over before this view existed is placed in the new container now.
        if (diskMeterView != null) {
            attachDiskMeter(diskMeterView);
        }
        // Applies the container's visibility again for the meter that was last set.
        setDiskMeter(diskMeter);
        showStatus();
    }

    @Override
    public void onDestroyView() {
        // The count listener goes first, so no rebuild is triggered after the spinner is gone.
        filterItems.setCountListener(null);
        list = null;
        downloadList = null;
        filterSpinner = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The adapters are released only here, since they outlive the view.
        adapter.release();
        filterItems.release();
        super.onDestroy();
    }

    private void onItemClick(int position, ListItemModel2 item) {
        // While shows are being picked, taps do nothing. Rows that are not content items are
        // ignored too.
        if (selecting || !(item instanceof ContentItemModel) || getActivity() == null) {
            return;
        }
        MyShowsFolderType folder = item instanceof MyShowsListItemImpl ? ((MyShowsListItemImpl) item).getFolderType() : null;
        // A special folder opens its own screen. Only RECENTLY_DELETED passes true as the last
        // argument.
        if (folder != null) {
            // The folder's screen is titled as its row.
            ScreenNavigator.openSpecialFolder(getActivity(), FolderRecordingsListModelImpl.identifierOf(folder),
                    ListModelItemsAdapter.describe(item), folder, folder == MyShowsFolderType.RECENTLY_DELETED);
            return;
        }
        if (item instanceof MyShowsListItemImpl && ((MyShowsListItemImpl) item).isFolder()) {
            // A show with several recordings opens as a folder: its content screen lists them.
            ScreenNavigator.openExploreModel(getActivity(),
                    AppModels.createExploreModel(((MyShowsListItemImpl) item).getCollectionId()), true, false, false);
            return;
        }
        // If no content view model comes back, nothing opens.
        ContentViewModel content = ((ContentItemModel) item).createContentViewModel(null);
        if (content != null) {
            ScreenNavigator.openContentDetails(getActivity(), content, false);
        }
    }

    /**
     * Shows a My Shows list (the DVR's recordings).
     */
    public void showMyShowsList(ListModel listModel, boolean selectionActive) {
        // Any earlier message is cleared, and the downloads list is hidden so the shows list
        // shows.
        message = null;
        selecting = selectionActive;
        showDownloadList(null);
        adapter.setModel(listModel);
        showStatus();
    }

    /**
     * Shows the cloud recordings.
     */
    public void showCloudList(ListModel cloudListModel) {
        // Selection is always off for the cloud list.
        showMyShowsList(cloudListModel, false);
    }

    /**
     * Shows the downloads: the download list over the side-loading model's downloads, with its
     * empty text when there are none.
     */
    public void showSideLoadList(SideLoadingModel sideLoadingModel) {
        // The shows adapter is emptied, so only the downloads list or the message is left.
        adapter.setModel(null);
        String empty = getString(R.string.STANDALONE_NO_DOWNLOADS_AVAILABLE_MSG);
        // Downloads are listed only for a DownloadsListModel that supports the list. Otherwise the
        // no-downloads text is shown as the status message.
        boolean listed = sideLoadingModel instanceof DownloadsListModel && sideLoadingModel.supportShowDownloadList();
        message = listed ? null : empty;
        // A new DownloadListAdapter is built on each call. Without the view, or when the model is
        // not listed, null goes through, which brings the shows list back.
        showDownloadList(listed && downloadList != null ? new DownloadListAdapter(getActivity(), downloadList, downloadsEmptyView, null,
                (DownloadsListModel) sideLoadingModel, empty, true, null, null, null, false) : null);
        showStatus();
    }

    /** The download list instead of the list of shows; with null, the list of shows again. */
    private void showDownloadList(DownloadListAdapter downloads) {
        if (downloadList != null) {
            // list is used without a null check; it is set and cleared together with downloadList,
            // which is checked.
            list.setVisibility(downloads != null ? View.GONE : View.VISIBLE);
            downloadList.setAdapter(downloads);
            downloadList.setVisibility(downloads != null ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows a message instead of a list.
     */
    public void showMessage(String message) {
        // The message replaces both lists: downloads are hidden and the shows adapter is emptied.
        showDownloadList(null);
        adapter.setModel(null);
        this.message = message;
        showStatus();
    }

    public void showSessionInProgress() {
        sessionInProgress = true;
        showStatus();
    }

    public void showSessionEnded() {
        sessionInProgress = false;
        showStatus();
    }

    private void showStatus() {
        if (statusView == null) {
            return;
        }
        // A session in progress wins over the message; null text hides the status line.
        String text = sessionInProgress ? getString(R.string.MYSHOWS_SESSION_IN_PROGRESS) : message;
        statusView.setText(text);
        statusView.setVisibility(text != null ? View.VISIBLE : View.GONE);
    }

    /**
     * The row of a download changed.
     */
    public void refreshItem(int taskId) {
        // The shows list is redrawn in full, while in the downloads list only the row with this
        // task id is refreshed.
        adapter.notifyDataSetChanged();
        if (downloadList != null && downloadList.getAdapter() instanceof DownloadListAdapter) {
            ((DownloadListAdapter) downloadList.getAdapter()).notifyItemChangedById(taskId);
        }
    }

    public void setFilterList(ListModel filterListModel) {
        // A new filter model may ask for its missing items again.
        if (filterItems.getModel() != filterListModel) {
            filtersRequested = false;
        }
        filterItems.setModel(filterListModel);
        fillFilters();
    }

    private void fillFilters() {
        if (filterSpinner == null || getContext() == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        ListModel model = filterItems.getModel();
        // A null model, or a negative count, leaves the spinner empty and hidden.
        int count = model != null ? Math.max(model.getCount(), 0) : 0;
        boolean missing = false;
        for (int i = 0; i < count; i++) {
            ListItemModel2 item = model.getItem(i, false);
            // Set when any row has no item yet, so those rows can be asked for below.
            missing |= item == null;
            // Filter items of type DOWNLOAD are named as downloads and any other type as
            // recordings. Rows that are not filter items are named by the adapter.
            names.add(item instanceof MyShowsFilterItem ? getString(((MyShowsFilterItem) item).getType() == MyShowsFilterType.DOWNLOAD
                    ? R.string.MYSHOWS_FILTER_DOWNLOADS : R.string.MYSHOWS_FILTER_RECORDINGS) : ListModelItemsAdapter.describe(item));
        }
        if (missing && !filtersRequested) {
            // Asked once; the filter list redraws when its items arrive.
            filtersRequested = true;
            final int total = count;
            // The posted loop reads the model again and stops at the smaller of the old and
            // current counts, so a model that has changed or shrunk meanwhile is read safely.
            filterSpinner.post(() -> {
                ListModel current = filterItems.getModel();
                for (int i = 0; current != null && i < total && i < current.getCount(); i++) {
                    current.getItem(i, true);
                }
            });
        }
        // A new spinner adapter is built each time the names change.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, names);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        filterSpinner.setAdapter(spinnerAdapter);
        filterSpinner.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Restores the saved position only when it is within the new list; for example, position 3
        // with two filters is not applied.
        if (filterPosition >= 0 && filterPosition < count) {
            filterSpinner.setSelection(filterPosition, false);
        }
        // A position equal to filterPosition is ignored, so the spinner reporting the position
        // just restored does not tell the model again; only a real change calls setSelectedIndex.
        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != filterPosition && filterItems.getModel() != null) {
                    filterPosition = position;
                    filterItems.getModel().setSelectedIndex(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void selectFilterPosition(int position) {
        // Stored even when the spinner is missing or shorter than the position, so fillFilters can
        // apply it later.
        filterPosition = position;
        if (filterSpinner != null && position >= 0 && position < filterSpinner.getCount()) {
            filterSpinner.setSelection(position, false);
        }
    }

    /**
     * Puts the disk meter view (tablets have it in the list) under the filter.
     */
    public void attachDiskMeter(TivoDiskMeterView meterView) {
        diskMeterView = meterView;
        if (diskMeterContainer == null || meterView == null) {
            return;
        }
        // A view can have only one parent, so the meter is taken out of its old one before
        // addView.
        if (meterView.getParent() instanceof ViewGroup) {
            ((ViewGroup) meterView.getParent()).removeView(meterView);
        }
        diskMeterContainer.removeAllViews();
        diskMeterContainer.addView(meterView);
    }

    /**
     * Shows the meter of the disk the list is on; hidden without one.
     */
    public void setDiskMeter(DiskMeterModel model) {
        diskMeter = model;
        if (diskMeterContainer != null) {
            // Visible only with a model and with a meter view in the container; for example, a
            // model set before attachDiskMeter leaves it hidden.
            diskMeterContainer.setVisibility(model != null && diskMeterContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void setSelectionCount(int count) {
        // Turning selecting on also stops taps from opening shows in onItemClick.
        selecting = true;
        if (selectionCountView != null) {
            // The plural form is chosen by the count, and the count is also the format argument;
            // for example, 1 and 3 may use different forms.
            selectionCountView.setText(getResources().getQuantityString(R.plurals.MYSHOWS_SELECTED_COUNT, count, count));
            selectionCountView.setVisibility(View.VISIBLE);
        }
    }

    public void clearSelection() {
        selecting = false;
        if (selectionCountView != null) {
            selectionCountView.setVisibility(View.GONE);
        }
        // Redraws the rows so none still shows as picked.
        adapter.notifyDataSetChanged();
    }

    /**
     * The list was sorted again: its rows are drawn anew.
     */
    public void sortList(MyShowsSort sort) {
        // Only remembered for getSort. The rows are redrawn, but no reordering happens here.
        this.sort = sort;
        adapter.notifyDataSetChanged();
    }

    public MyShowsSort getSort() {
        return sort;
    }
}

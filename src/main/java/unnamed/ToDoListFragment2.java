package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvatro.android.adapter.RecyclerViewBaseAdapter;
import com.torvatro.android.screens.ScheduleFlowListener;
import com.torvatro.android.screens.manage.ManageActivity;
import com.torvatro.android.screens.manage.ManageTabFragment;
import com.torvatro.android.utils.Analytics2;
import com.torvatro.android.widget.TivoMediaPlayer;
import com.torvatro.uimodels.model.FilterListListener;
import com.torvatro.uimodels.model.todo.ToDoListFilter;
import com.torvatro.uimodels.model.todo.ToDoListItem;
import com.torvatro.uimodels.model.todo.ToDoListItemModel;
import com.torvatro.uimodels.model.todo.ToDoListItemType;
import com.torvatro.uimodels.model.todo.ToDoListListener;
import com.torvatro.uimodels.model.todo.ToDoListModel;
import com.torvatro.util.AndroidDeviceUtils;
import com.torvatro.util.UserLocaleSettings;

public class ToDoListFragment2 extends ManageTabFragment implements ToDoListListener, FilterListListener {
    /**
     * Built in setupRecyclerView and handed to the adapter.
     */
    private RecyclerViewBaseAdapter.OnItemClickListener itemClickListener;
    private ToDoListAdapter toDoListAdapter;
    private ToDoListModel toDoListModel;
    /**
     * Last filter reported through onFilterChanged. It is null until the first report, and
     * shouldShowEditButton treats null as showing the button.
     */
    private ToDoListFilter filter = null;

    private void onEditClicked(View view) {
        enterSelectionMode();
    }

    private void onDeleteClicked(View view) {
        confirmDelete();
    }

    private void onCancelClicked(View view) {
        exitSelectionMode();
    }

    // Replaces any previous model with a fresh one from the hosting activity.
    private ToDoListModel ensureToDoListModel() {
        // The cast assumes the host is a ManageActivity. With no activity, the current model,
        // possibly null, is kept and returned.
        ManageActivity activity = (ManageActivity) getActivity();
        if (activity != null) {
            ManageModel manageModel = activity.getManageModel();
            ToDoListModel toDoListModel = this.toDoListModel;
            if (toDoListModel != null) {
                // The old model is destroyed before a new one is requested, so this fragment keeps
                // one live model.
                toDoListModel.destroy();
            }
            this.toDoListModel = manageModel.getToDoListModel(this, this, new ScheduleFlowListener(getActivity()));
        }
        return this.toDoListModel;
    }

    private void setupRecyclerView() {
        this.itemClickListener = new RecyclerViewBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                ToDoListItem T = ToDoListFragment2.this.toDoListAdapter.getListItem(i);
                // Missing positions and rows that are not to-do items are ignored.
                if (T == null || T.getListItemType() != ToDoListItemType.TODO_ITEM) {
                    return;
                }
                ToDoListItemModel toDoListItemModel = T.getToDoListItemModel();
                if (toDoListItemModel.inSelectionMode()) {
                    TivoMediaPlayer.getInstance().playSound(TivoMediaPlayer.Sound.RAW, ToDoListFragment2.this.getActivity());
                    toDoListItemModel.setSelected(!toDoListItemModel.isSelected());
                    ((ToDoListItemView) view).setDeleteChecked(toDoListItemModel.isSelected());
                    return;
                }
                // On a phone any tap opens details. Elsewhere, a tap on the row already marked
                // selected does nothing, so it is not reopened; a null view also passes.
                if (AndroidDeviceUtils.isPhone(ToDoListFragment2.this.getActivity()) || view == null || !view.isSelected()) {
                    // Details stay closed while the model is missing or its selection delegate is
                    // in selection mode.
                    if (ToDoListFragment2.this.toDoListModel == null || ToDoListFragment2.this.toDoListModel.getSelectionDelegate().inSelectionMode()) {
                        return;
                    }
                    ToDoListFragment2.this.toDoListAdapter.setSelectedPosition(i);
                    TivoMediaPlayer.getInstance().playSound(TivoMediaPlayer.Sound.PAGE_DOWN, ToDoListFragment2.this.getActivity());
                    ToDoListFragment2.this.openItemDetails(toDoListItemModel, ManageActivity.ManageSection.TO_DO_LIST);
                }
            }
        };
        setRecyclerLayoutManager(new LinearLayoutManager(getActivity()));
        // Calling ensureToDoListModel here means each setup replaces the model.
        ToDoListAdapter toDoListAdapter = new ToDoListAdapter(this, this.recyclerView, this.noItemsText, ensureToDoListModel(), this.itemClickListener);
        this.toDoListAdapter = toDoListAdapter;
        setItemAdapter(toDoListAdapter);
    }

    private void setupFilterSpinner() {
        String[] stringArray = getActivity().getResources().getStringArray(com.eastlink.tivostream.R.array.TODO_LIST_FILTER);
        final ToDoFilterSpinnerAdapter toDoFilterSpinnerAdapter = new ToDoFilterSpinnerAdapter(getActivity(), com.eastlink.tivostream.R.layout.simple_spinner_dropdown_item, com.eastlink.tivostream.R.id.spinnerText, stringArray);
        toDoFilterSpinnerAdapter.setDropDownViewResource(com.eastlink.tivostream.R.layout.simple_spinner_item);
        setFilterOptions(toDoFilterSpinnerAdapter, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // The chosen row's tag is read as the filter. A missing tag or a null view falls
                // back to WILL_RECORD_AND_CONFLICTS, and only the non-null-view path refreshes the
                // spinner adapter.
                if (view != null) {
                    ToDoListFilter toDoListFilter = (ToDoListFilter) view.getTag();
                    if (toDoListFilter != null) {
                        ToDoListFragment2.this.applyFilter(toDoListFilter);
                    } else {
                        ToDoListFragment2.this.applyFilter(ToDoListFilter.WILL_RECORD_AND_CONFLICTS);
                    }
                    toDoFilterSpinnerAdapter.notifyDataSetChanged();
                    return;
                }
                ToDoListFragment2.this.applyFilter(ToDoListFilter.WILL_RECORD_AND_CONFLICTS);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    protected void confirmDelete() {
        showDeleteDialog();
    }

    protected void exitSelectionMode() {
        this.leftSwitcher.showPrevious();
        this.toDoListModel.getSelectionDelegate().abortSelection();
        this.toDoListAdapter.notifyDataSetChanged();
        this.editSwitcher.showPrevious();
    }

    protected void enterSelectionMode() {
        // The count is reset first, so the delete button shows the zero plural before any item is
        // picked.
        updateSelectedCount(0);
        this.leftSwitcher.showNext();
        this.toDoListModel.getSelectionDelegate().beginSelection();
        this.toDoListAdapter.notifyDataSetChanged();
        this.editSwitcher.showNext();
    }

    @Override
    public void applyLocaleSettings(final UserLocaleSettings userLocaleSettings) {
        if (getActivity() != null) {
            // The switch body runs through runOnUiThread, and nothing happens when getActivity() is null.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (userLocaleSettings) {
                        case LOCALE:
                            ToDoListFragment2.this.cancelEdit();
                            break;
                        case DATE_AND_TIME:
                            ToDoListFragment2.this.saveChanges();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    protected void loadContent() {
        // Phones open nothing automatically. On larger screens the previously selected row opens,
        // or the manage state resets when the list is empty.
        if (AndroidDeviceUtils.isPhone(getActivity())) {
            return;
        }
        ToDoListAdapter toDoListAdapter = this.toDoListAdapter;
        if (toDoListAdapter != null) {
            if (toDoListAdapter.getItemCount() > 0) {
                openItemAt(this.toDoListAdapter.getSelectedPosition());
            } else {
                resetManageState();
            }
        }
    }

    @Override
    public void updateSelectedCount(int count) {
        super.updateSelectedCount(count);
        // The delete button's wording uses the plural form for count, e.g. one form for 1 and
        // another for 3.
        this.applyEditButton.setText(getResources().getQuantityString(com.eastlink.tivostream.R.plurals.MANAGE_TODO_DELETE_TODO_SELECTIONS_TITLE, count));
    }

    @Override
    public void onContentUpdated() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToDoListFragment2.this.refreshContent();
                }
            });
        }
    }

    public void openItemAt(final int i) {
        // Does nothing when getActivity() is null or finishing, or when isMenuVisible() is false.
        if (getActivity() == null || getActivity().isFinishing() || !isMenuVisible()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread; position i is looked up in the model, and only to-do item
                // rows open details.
                ToDoListItem toDoListItemModel = ToDoListFragment2.this.toDoListModel.getToDoListItemModel(i, false);
                if (toDoListItemModel == null || toDoListItemModel.getListItemType() != ToDoListItemType.TODO_ITEM) {
                    return;
                }
                ToDoListFragment2.this.openItemDetails(toDoListItemModel.getToDoListItemModel(), ManageActivity.ManageSection.TO_DO_LIST);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // 8 is View.GONE; the reorder layout is hidden each time the tab becomes visible.
        if (!z || this.reorderLayout == null) {
            return;
        }
        this.reorderLayout.setVisibility(8);
    }

    // Leaves selection mode if it is active; returns whether the event was consumed.
    @Override
    public boolean isSelectionAllowed() {
        ToDoListModel toDoListModel = this.toDoListModel;
        if (toDoListModel == null || toDoListModel.getSelectionDelegate() == null || !this.toDoListModel.getSelectionDelegate().inSelectionMode()) {
            return false;
        }
        exitSelectionMode();
        return true;
    }

    public void applyFilter(ToDoListFilter toDoListFilter) {
        this.toDoListModel.setFilter(toDoListFilter);
    }

    @Override
    public void onFilterChanged(ToDoListFilter toDoListFilter) {
        this.filter = toDoListFilter;
        ToDoFilterSpinnerAdapter.setCurrentFilter(toDoListFilter);
        // Calls the superclass version directly, so the edit button's text is not reset here,
        // unlike this class's override.
        super.updateEditButtonVisibility();
    }

    @Override
    protected boolean shouldShowEditButton() {
        // The edit button is hidden only for CONFLICTS_ONLY; a null filter counts as shown.
        return this.filter != ToDoListFilter.CONFLICTS_ONLY;
    }

    @Override
    protected void updateEditButtonVisibility() {
        super.updateEditButtonVisibility();
        this.editButton.setText(getString(com.eastlink.tivostream.R.string.EDIT));
    }

    @Override
    public void onSelectionCount(final int i) {
        // Skipped when the activity is gone or finishing; otherwise the count update is posted to
        // the UI thread.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToDoListFragment2.this.updateSelectedCount(i);
            }
        });
    }

    @Override
    public void onSelectionStart() {
    }

    @Override
    public void onSelectionEnd() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The loading trace starts here and is stopped in onDestroy.
        Analytics2.startTrace("todo_loading_time");
        Analytics2.putAttribute("todo_loading_time", getResources().getString(com.eastlink.tivostream.R.string.FIREBASE_PERFORMANCE_TRACE_ATTRIBUTE_IS_LOCAL_MODE), String.valueOf(AndroidDeviceUtils.isLocalMode()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model lives as long as the fragment and is destroyed with it.
        if (this.toDoListModel != null) {
            this.toDoListModel.destroy();
        }
        Analytics2.stopTrace("todo_loading_time");
        // The screen-name attribute is attached to the app-start trace just before that trace is
        // stopped.
        Analytics2.putAttribute("app_start_to_root_screen", getString(com.eastlink.tivostream.R.string.FIREBASE_PERFORMANCE_TRACE_ATTRIBUTE_SCREEN_NAME), getString(com.eastlink.tivostream.R.string.FIREBASE_PERFORMANCE_TRACE_VALUE_TO_DO));
        Analytics2.stopTrace("app_start_to_root_screen");
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // 0 is View.VISIBLE.
        this.controllersLayout.setVisibility(0);
        setFilterVisible(true);
        updateEditButtonVisibility();
        // setupRecyclerView creates the model that the spinner's applyFilter calls need, so it
        // runs before setupFilterSpinner.
        setupRecyclerView();
        setupFilterSpinner();
        ToDoListAdapter toDoListAdapter = this.toDoListAdapter;
        // Scrolls to the adapter's selected row, or to the top when there is no adapter.
        scrollToPosition(toDoListAdapter != null ? toDoListAdapter.getSelectedPosition() : 0, 0);
        this.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ToDoListFragment2.this.onEditClicked(view2);
            }
        });
        this.applyEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ToDoListFragment2.this.onDeleteClicked(view2);
            }
        });
        this.cancelOnePassImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ToDoListFragment2.this.onCancelClicked(view2);
            }
        });
    }

    public ToDoListFilter getFilter() {
        return this.filter;
    }

    private void showDeleteDialog() {
        ActionOverlayDialog.DialogBuilder dialogBuilder = new ActionOverlayDialog.DialogBuilder();
        // Title, body and button text all take the plural form for selectedCount.
        dialogBuilder.setTitle(getResources().getQuantityString(com.eastlink.tivostream.R.plurals.MANAGE_TODO_DELETE_TODO_SELECTIONS_TITLE, this.selectedCount));
        dialogBuilder.setBody(getResources().getQuantityString(com.eastlink.tivostream.R.plurals.MANAGE_TODO_DELETE_TODO_SELECTIONS_BODY, this.selectedCount));
        dialogBuilder.setActionButton(getResources().getQuantityString(com.eastlink.tivostream.R.plurals.MANAGE_TODO_CANCEL_TODO, this.selectedCount), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Confirming commits the selection and steps both switchers back, like
                // exitSelectionMode but without aborting or redrawing the adapter.
                ToDoListFragment2.this.toDoListModel.getSelectionDelegate().commitSelection();
                ToDoListFragment2.this.editSwitcher.showPrevious();
                ToDoListFragment2.this.leftSwitcher.showPrevious();
            }
        });
        ActionOverlayDialog.fromBuilder(dialogBuilder).showDialog(getActivity(), getParentFragmentManager(), "ToDoListFragment");
    }

    /**
     * Back on the tab: the list shows the model's current items.
     */
    @Override
    public void onSaveChanges() {
        refreshContent();
    }

    /**
     * Redraws the list from its model.
     */
    protected void refreshContent() {
        // Before setupRecyclerView has run there is no adapter, and nothing happens.
        if (this.toDoListAdapter != null) {
            this.toDoListAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Base for Manage tabs that show one list. When the view is created, it hides the tab's controls
 * and filter, gets the list model from the subclass using the activity's Manage model, and wraps
 * it in a ManageListAdapter whose taps go to openItemAt. openItemAt marks the row and opens
 * details only for content items. The fragment owns the model and adapter and releases both when
 * its view is rebuilt or the fragment is destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvatro.android.adapter.RecyclerViewBaseAdapter;
import com.torvatro.android.screens.manage.ManageActivity;
import com.torvatro.android.screens.manage.ManageTabFragment;
import com.torvatro.uimodels.model.ListItemModel2;
import com.torvatro.uimodels.model.ListModel;
import com.torvatro.uimodels.model.contentmodel.ContentItemModel;
import com.torvatro.util.AndroidDeviceUtils;
import com.torvatro.util.UserLocaleSettings;

/**
 * A Manage tab that lists one model of the Manage model; a tapped item opens its details. These
 * tabs have no edit mode.
 */
abstract class ManageListTabFragment extends ManageTabFragment {

    protected ListModel listModel;
    protected ManageListAdapter listAdapter;

    /** The model of the tab, made from the activity's Manage model. */
    protected abstract ListModel createListModel(ManageModel manageModel);

    /** The section this tab shows. */
    protected abstract ManageActivity.ManageSection getSection();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (controllersLayout != null) {
            controllersLayout.setVisibility(View.GONE);
        }
        setFilterVisible(false);
        updateEditButtonVisibility();
        setRecyclerLayoutManager(new LinearLayoutManager(getActivity()));
        ManageActivity activity = (ManageActivity) getActivity();
        if (activity == null) {
            return;
        }
        // onViewCreated can run again for a new view; releasing first stops and destroys the
        // previous adapter and model instead of leaving them alive.
        releaseModel();
        listModel = createListModel(activity.getManageModel());
        // With no model the tab keeps no adapter, so openItemAt and loadContent do nothing.
        if (listModel == null) {
            return;
        }
        listAdapter = new ManageListAdapter(activity, recyclerView, noItemsText, listModel, new RecyclerViewBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                openItemAt(position);
            }
        });
        setItemAdapter(listAdapter);
    }

    void openItemAt(int position) {
        if (listAdapter == null) {
            return;
        }
        // getListItem returns null for a position out of range or an item not fetched yet; null
        // fails the instanceof check, so such taps change neither the selection nor the details.
        ListItemModel2 item = listAdapter.getListItem(position);
        if (item instanceof ContentItemModel) {
            listAdapter.setSelectedPosition(position);
            openItemDetails((ContentItemModel) item, getSection());
        }
    }

    @Override
    protected boolean isSelectionAllowed() {
        return false;
    }

    @Override
    public void onSaveChanges() {
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void applyLocaleSettings(UserLocaleSettings userLocaleSettings) {
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Phones open items by tapping; on tablets the remembered item shows in the info pane.
     */
    @Override
    protected void loadContent() {
        // On phones nothing opens by itself, and with no adapter there is nothing to open.
        if (AndroidDeviceUtils.isPhone(getActivity()) || listAdapter == null) {
            return;
        }
        if (listAdapter.getItemCount() > 0) {
            // ManageListAdapter's selected position starts at 0, so the first tablet load opens
            // the first row's item.
            openItemAt(listAdapter.getSelectedPosition());
        } else {
            resetManageState();
        }
    }

    private void releaseModel() {
        if (listAdapter != null) {
            listAdapter.destroy();
            listAdapter = null;
        }
        if (listModel != null) {
            listModel.stop();
            listModel.destroy();
            listModel = null;
        }
    }

    @Override
    public void onDestroy() {
        releaseModel();
        super.onDestroy();
    }
}

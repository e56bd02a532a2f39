package unnamed;

import com.torvatro.android.screens.manage.ManageActivity;
import com.torvatro.uimodels.model.ListModel;

/**
 * The to-do tab of the Manage screen for a device that records in the cloud: the recordings
 * scheduled in the cloud.
 */
public class ToDoListFragment extends ManageListTabFragment {

    public static ToDoListFragment newInstance() {
        return new ToDoListFragment();
    }

    @Override
    protected ListModel createListModel(ManageModel manageModel) {
        return manageModel.getCloudToDoListModel();
    }

    @Override
    protected ManageActivity.ManageSection getSection() {
        return ManageActivity.ManageSection.TO_DO_LIST;
    }
}

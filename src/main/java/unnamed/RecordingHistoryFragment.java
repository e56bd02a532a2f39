package unnamed;

import com.torvatro.android.screens.manage.ManageActivity;
import com.torvatro.uimodels.model.ListModel;
import com.torvatro.uimodels.model.recordinghistory.RecordingHistoryListener;

/**
 * The recording history tab of the Manage screen: what was recorded, deleted or not recorded;
 * deleted recordings can be recovered from the details.
 */
public class RecordingHistoryFragment extends ManageListTabFragment implements RecordingHistoryListener {

    public static RecordingHistoryFragment newInstance() {
        return new RecordingHistoryFragment();
    }

    @Override
    protected ListModel createListModel(ManageModel manageModel) {
        return manageModel.getRecordingHistoryModel(this);
    }

    @Override
    protected ManageActivity.ManageSection getSection() {
        return ManageActivity.ManageSection.RECORDING_HISTORY;
    }
}

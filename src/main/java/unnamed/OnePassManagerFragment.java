package unnamed;

import com.torvatro.android.screens.ScheduleFlowListener;
import com.torvatro.android.screens.manage.ManageActivity;
import com.torvatro.uimodels.model.FilterListListener;
import com.torvatro.uimodels.model.ListModel;
import com.torvatro.uimodels.model.ListModelBaseImpl;

/**
 * The OnePass manager tab of the Manage screen: the account's OnePasses and wishlists; a tapped
 * one shows its options.
 */
public class OnePassManagerFragment extends ManageListTabFragment implements FilterListListener {

    public static OnePassManagerFragment newInstance() {
        return new OnePassManagerFragment();
    }

    @Override
    protected ListModel createListModel(ManageModel manageModel) {
        return manageModel.getSeasonPassListModel(this, false, new ScheduleFlowListener(getActivity()));
    }

    @Override
    protected ManageActivity.ManageSection getSection() {
        return ManageActivity.ManageSection.ONEPASS_MANAGER;
    }

    /**
     * Back on the tab: the passes are searched again, as the tapped one may have been changed or
     * cancelled meanwhile.
     */
    @Override
    public void onSaveChanges() {
        if (listModel != null) {
            ((ListModelBaseImpl) listModel).refresh();
        }
    }

    @Override
    public void onSelectionStart() {
    }

    @Override
    public void onSelectionEnd() {
    }

    @Override
    public void onSelectionCount(int count) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> updateSelectedCount(count));
        }
    }
}

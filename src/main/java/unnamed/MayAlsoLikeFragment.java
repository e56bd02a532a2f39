package unnamed;

import com.eastlink.tivostream.R;
import com.torvatro.uimodels.model.ListModel;

/**
 * The "you may also like" section of the content screen on phones: similar content, a tap opens
 * its content screen.
 */
public class MayAlsoLikeFragment extends ContentListFragmentBase {

    public static MayAlsoLikeFragment newInstance(ListModel ifYouLikeThisListModel) {
        MayAlsoLikeFragment fragment = new MayAlsoLikeFragment();
        fragment.setIfYouLikeThisListModel(ifYouLikeThisListModel);
        return fragment;
    }

    public void setIfYouLikeThisListModel(ListModel ifYouLikeThisListModel) {
        setFirstModel(ifYouLikeThisListModel);
    }

    @Override
    protected int getTitleResId() {
        return R.string.MAY_ALSO_LIKE;
    }

    @Override
    protected int getEmptyResId() {
        return R.string.MAY_ALSO_LIKE_NONE;
    }
}

package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.content.ContentNavigator;
import com.torvatro.android.screens.content.ContentScreenActivity;
import com.torvatro.uimodels.model.ListItemModel2;
import com.torvatro.uimodels.model.ListModel;
import com.torvatro.uimodels.model.contentmodel.ContentItemModel;

/**
 * The upcoming showings of the content on the content screen. Selecting a showing marks it in
 * the screen's navigator (so the other lists drop their highlight) and the screen shows it.
 */
public class UpcomingFragment extends ContentListFragmentBase implements ContentNavigator.PositionListener {

    /** The navigator's list type of this section. */
    static final int UPCOMING_LIST_TYPE = 405;

    private ContentNavigator navigator;
    private boolean isMovie;
    private boolean isSeries;

    public static UpcomingFragment newInstance() {
        return new UpcomingFragment();
    }

    public void setNavigator(ContentNavigator navigator) {
        this.navigator = navigator;
    }

    public void setModel(ListModel upcomingListModel, boolean isMovie, boolean isSeries) {
        this.isMovie = isMovie;
        this.isSeries = isSeries;
        setFirstModel(upcomingListModel);
    }

    public void setUpcomingListModel(ListModel upcomingListModel, boolean isMovie, boolean isSeries) {
        setModel(upcomingListModel, isMovie, isSeries);
    }

    /**
     * Shows the model set last again.
     */
    public void refreshUpcoming() {
        firstAdapter.notifyDataSetChanged();
        if (emptyView != null) {
            emptyView.setText(getEmptyResId());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (navigator != null && navigator.getCurrentType() == UPCOMING_LIST_TYPE) {
            firstAdapter.setSelectedPosition(navigator.getCurrentPosition());
        }
    }

    @Override
    protected void onFirstItemClick(int position, ListItemModel2 item) {
        if (navigator != null) {
            navigator.setCurrentPosition(UPCOMING_LIST_TYPE, position, this);
        }
        // The screen shows the showing picked (a series' opens its explore screen). The position
        // is of this list, not the episodes' the screen keeps, so the pane is always updated.
        ((ContentScreenActivity) getActivity()).selectContent(position, ((ContentItemModel) item).createContentViewModel(null), true);
    }

    @Override
    public void onPositionChanged(int position) {
        boolean mine = navigator != null && navigator.getCurrentType() == UPCOMING_LIST_TYPE;
        firstAdapter.setSelectedPosition(mine ? position : -1);
    }

    @Override
    protected int getTitleResId() {
        return R.string.UPCOMING;
    }

    @Override
    protected int getEmptyResId() {
        if (isMovie) {
            return R.string.UPCOMING_NONE_MOVIE;
        }
        return isSeries ? R.string.UPCOMING_NONE_SERIES : R.string.UPCOMING_NONE;
    }
}

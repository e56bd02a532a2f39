/*
 * Phone section that lists cast and crew through the shared list fragment base. newInstance stores
 * the movie flag in the arguments Bundle and hands the list model to the first list, and the
 * overrides choose the title, the empty-list text and the tap behaviour.
 */
package unnamed;

import android.os.Bundle;

import com.eastlink.tivostream.R;
import com.torvatro.uimodels.model.ListItemModel2;
import com.torvatro.uimodels.model.ListModel;

/**
 * The cast and crew section of the content screen on phones.
 */
public class CastAndCrewFragment extends ContentListFragmentBase {

    private static final String ARG_IS_MOVIE = "isMovie";

    public static CastAndCrewFragment newInstance(ListModel castAndCrewListModel, boolean isMovie) {
        CastAndCrewFragment fragment = new CastAndCrewFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_MOVIE, isMovie);
        fragment.setArguments(args);
        fragment.setCastAndCrewListModel(castAndCrewListModel);
        return fragment;
    }

    public void setCastAndCrewListModel(ListModel castAndCrewListModel) {
        setFirstModel(castAndCrewListModel);
    }

    @Override
    protected int getTitleResId() {
        return R.string.CAST_AND_CREW;
    }

    @Override
    protected int getEmptyResId() {
        // Reads the flag that newInstance put in the arguments. With no arguments or a false flag
        // the generic empty text is used, and with true the movie variant.
        return getArguments() != null && getArguments().getBoolean(ARG_IS_MOVIE)
                ? R.string.CAST_AND_CREW_NONE_MOVIE : R.string.CAST_AND_CREW_NONE;
    }

    /**
     * People have no screen of their own here: a tap does nothing.
     */
    @Override
    protected void onFirstItemClick(int position, ListItemModel2 item) {
    }
}

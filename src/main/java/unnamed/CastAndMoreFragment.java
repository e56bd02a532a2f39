/*
 * Tablet tab with two lists from the shared list fragment base: cast and crew first, then similar
 * titles under the "may also like" title. The transparent flag is kept in a field and applied to
 * the view once it exists, both in onViewCreated and on each refresh. The movie flag sits in the
 * arguments Bundle and picks the empty-list text.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eastlink.tivostream.R;
import com.torvatro.uimodels.model.ListItemModel2;
import com.torvatro.uimodels.model.ListModel;

/**
 * The "cast and more" tab of the content screen on tablets: cast and crew, then similar content.
 * With the atmospheric series poster the tab has no background of its own, so the poster shows
 * through.
 */
public class CastAndMoreFragment extends ContentListFragmentBase {

    private static final String ARG_IS_MOVIE = "isMovie";

    /**
     * Set only by setListModels and read by applyBackground. It is not in the arguments Bundle, so
     * a fragment rebuilt by the system starts with false until setListModels runs again.
     */
    private boolean transparentBackground;

    public static CastAndMoreFragment newInstance(ListModel castAndCrewListModel, ListModel ifYouLikeThisListModel,
                                                  boolean transparentBackground, boolean isMovie) {
        CastAndMoreFragment fragment = new CastAndMoreFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_MOVIE, isMovie);
        fragment.setArguments(args);
        fragment.setListModels(castAndCrewListModel, ifYouLikeThisListModel, transparentBackground);
        return fragment;
    }

    public void setListModels(ListModel castAndCrewListModel, ListModel ifYouLikeThisListModel, boolean transparentBackground) {
        this.transparentBackground = transparentBackground;
        setFirstModel(castAndCrewListModel);
        // The second list gets its own title resource, while the first uses getTitleResId below.
        setSecondModel(ifYouLikeThisListModel, R.string.MAY_ALSO_LIKE);
    }

    /**
     * Shows the models set last again.
     */
    public void refreshCastAndMore() {
        firstAdapter.notifyDataSetChanged();
        secondAdapter.notifyDataSetChanged();
        // getView() is null before the view is created or after it is destroyed, and
        // applyBackground skips that case.
        applyBackground(getView());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyBackground(view);
    }

    private void applyBackground(View view) {
        // Only ever clears the background; passing false later leaves the current background as it
        // is.
        if (view != null && transparentBackground) {
            view.setBackground(null);
        }
    }

    @Override
    protected int getTitleResId() {
        return R.string.CAST_AND_CREW;
    }

    @Override
    protected int getEmptyResId() {
        return getArguments() != null && getArguments().getBoolean(ARG_IS_MOVIE)
                ? R.string.CAST_AND_CREW_NONE_MOVIE : R.string.CAST_AND_CREW_NONE;
    }

    @Override
    protected void onFirstItemClick(int position, ListItemModel2 item) {
    }
}

/*
 * Feeds episode rows from an EpisodesListModel into a swipeable RecyclerView. The selected row is
 * held in selectedIndex. When a ContentNavigator is given, the selection follows the navigator
 * while its current list type is EPISODE_LIST_TYPE, and taps go through it. A row whose item the
 * model does not yet hold asks the model for it after layout, at most once per position, until
 * onSizeChanged resets that record. A tapped row is shown by ContentScreenActivity.selectContent,
 * or any other activity opens its details screen.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eastlink.tivostream.R;
import com.torvatro.android.adapter.SwipeListAdapterBase;
import com.torvatro.android.adapter.SwipeListAdapterBase2;
import com.torvatro.android.screens.ScreenNavigator;
import com.torvatro.android.screens.content.ContentNavigator;
import com.torvatro.android.screens.content.ContentScreenActivity;
import com.torvatro.android.widget.EpisodeRecyclerView;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.uimodels.common.ProgramTitle;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.myshows.EpisodesListModel;
import com.torvatro.uimodels.model.myshows.MyShowsListItem;

/**
 * The episodes of the content screen: one row per episode with its title and its season and
 * episode numbers (or the series title, in lists of more than one series). Tapping a row selects
 * the episode: the content screen shows it in its info pane (elsewhere its content screen
 * opens). On tablets a row can be swiped open to delete it.
 */
class EpisodeListAdapter extends SwipeListAdapterBase2<EpisodeListAdapter.EpisodeViewHolder, EpisodesListModel>
        implements ContentNavigator.PositionListener {

    /** The navigator's list type of the episode list. */
    static final int EPISODE_LIST_TYPE = 401;

    private final SwipeListAdapterBase.SwipeActionListener swipeListener;
    private final boolean showSeriesTitle;
    private final ContentNavigator navigator;
    private final boolean obscureAdultContent;
    private final NestedScrollView scrollContainer;
    /**
     * -1 means no row is highlighted; onBindViewHolder compares each position with this value.
     */
    private int selectedIndex = -1;
    /** Positions already asked of the model; asked again once the list changes. */
    private final java.util.Set<Integer> requested = new java.util.HashSet<>();

    EpisodeListAdapter(Activity activity, EpisodeRecyclerView recyclerView, LinearLayout emptyLayout, ProgressBar progressBar,
                       NestedScrollView scrollContainer, EpisodesListModel model, SwipeListAdapterBase.SwipeActionListener swipeListener,
                       String emptyMessage, boolean showSeriesTitle, ContentNavigator navigator, boolean obscureAdultContent,
                       boolean allowSwipeDelete) {
        super(activity, recyclerView, emptyLayout, progressBar, model, allowSwipeDelete, emptyMessage);
        this.swipeListener = swipeListener;
        this.showSeriesTitle = showSeriesTitle;
        this.navigator = navigator;
        this.obscureAdultContent = obscureAdultContent;
        this.scrollContainer = scrollContainer;
        setSwipeEnabled(allowSwipeDelete);
        // The initial selection is taken only when the navigator is on this list type: with type
        // 401 at position 3, row 3 starts selected; with any other type it stays -1.
        if (navigator != null && navigator.getCurrentType() == EPISODE_LIST_TYPE) {
            selectedIndex = navigator.getCurrentPosition();
        }
    }

    @Override
    public void setSelectedIndex(int index) {
        // The row at the index, or the nearest one (after a delete, the row that took its place),
        // is selected and shown on the content screen.
        index = Math.max(0, Math.min(index, getItemCount() - 1));
        // The clamp above turns index 7 into 4 when there are five rows, and -2 into 0. With no
        // rows, min gives -1 and max raises it to 0.
        super.setSelectedIndex(index);
        selectedIndex = index;
        notifyDataSetChanged();
        // Passes true, as the deferred fetch in onBindViewHolder does, so a row not loaded yet is
        // asked for here too.
        MyShowsListItem item = getModel() != null ? getModel().getMyShowsListItem(index, true) : null;
        if (item != null && activity instanceof ContentScreenActivity) {
            ((ContentScreenActivity) activity).selectContent(index, item.createContentViewModel(null), true);
        }
    }

    /** The list changed (searched again after a delete): rows now at a position ask for it again. */
    @Override
    public void onSizeChanged() {
        // The set is cleared before the base class reacts, so every position can be asked for once
        // more under the new contents.
        requested.clear();
        super.onSizeChanged();
    }

    public void resetSelection() {
        // Clears both this adapter's highlight and the model's selection. The navigator is not
        // told.
        selectedIndex = -1;
        if (getModel() != null) {
            getModel().resetSelection();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onPositionChanged(int position) {
        // A position reported for another list type leaves no row highlighted here.
        boolean mine = navigator != null && navigator.getCurrentType() == EPISODE_LIST_TYPE;
        selectedIndex = mine ? position : -1;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EpisodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.episode_list_row_item, parent, false);
        return new EpisodeViewHolder(view, swipeListener);
    }

    @Override
    public void onBindViewHolder(@NonNull EpisodeViewHolder holder, int position) {
        configureHolder(holder, position);
        // The holder keeps its position and content, because onEpisodeClicked reads them from the
        // holder.
        holder.position = position;
        holder.selected = position == selectedIndex;
        holder.setSelectedState(holder.selected);
        MyShowsListItem item = getModel() != null ? getModel().getMyShowsListItem(position, false) : null;
        // Set.add returns false for a position already asked, so an empty row starts at most one
        // fetch until onSizeChanged.
        if (item == null && getModel() != null && requested.add(position)) {
            // Fetched after the layout: a fetch may report its items at once, and the list
            // cannot change while it lays out.
            recyclerView.post(() -> {
                // Checked again because the list may shrink between posting and running.
                if (getModel() != null && position < getItemCount()) {
                    getModel().getMyShowsListItem(position, true);
                }
            });
        }
        // With no item, content stays null: the row shows blank text, counts as disabled, and
        // ignores taps.
        holder.content = item != null ? item.createContentViewModel(null) : null;
        bindText(holder, holder.content);
    }

    private void bindText(EpisodeViewHolder holder, ContentViewModel content) {
        if (content == null) {
            holder.title.setText("");
            holder.info.setText("");
            return;
        }
        // Either the adapter-wide flag or the episode's own flag hides the real title and info.
        if (obscureAdultContent || content.shouldObscureAdultContent()) {
            holder.title.setText(R.string.CONTENT_OBSCURED_TITLE);
            holder.info.setText("");
            return;
        }
        ProgramTitle title = content.getTitle();
        String subTitle = content.getSubTitle();
        String seriesTitle = title != null ? title.getTitle() : null;
        // When showSeriesTitle is false and the subtitle is "Pilot", the row shows "Pilot".
        // Otherwise it shows the series title, or "" when there is none.
        holder.title.setText(!showSeriesTitle && !TextUtils.isEmpty(subTitle) ? subTitle : (seriesTitle != null ? seriesTitle : ""));
        StringBuilder info = new StringBuilder();
        // Numbers of zero or below are left out. Season 2, episode 5 gives the season abbreviation
        // followed by 2, a space, and then the episode abbreviation followed by 5.
        if (content.getSeasonNumber() > 0) {
            info.append(activity.getString(R.string.SEASON_ABBREVIATION)).append(content.getSeasonNumber());
        }
        if (content.getEpisodeNumber() > 0) {
            if (info.length() > 0) {
                info.append(' ');
            }
            info.append(activity.getString(R.string.EPISODE_ABBREVIATION)).append(content.getEpisodeNumber());
        }
        // In lists of several series, the title line holds the series title, so the subtitle goes
        // here after two spaces.
        if (showSeriesTitle && !TextUtils.isEmpty(subTitle)) {
            if (info.length() > 0) {
                info.append("  ");
            }
            info.append(subTitle);
        }
        holder.info.setText(info);
        // An empty info line is removed from the layout.
        holder.info.setVisibility(info.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int[] getVisibleRange(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linear = (LinearLayoutManager) manager;
            // Returns {first, count}: with rows 3 to 7 visible, that is {3, 5}. Other layout
            // managers get the whole list.
            int first = linear.findFirstVisibleItemPosition();
            return new int[]{first, linear.findLastVisibleItemPosition() - first + 1};
        }
        return new int[]{0, getItemCount()};
    }

    /**
     * An episode was tapped: it becomes the selected one.
     */
    void onEpisodeClicked(EpisodeViewHolder holder) {
        int position = holder.position;
        ContentViewModel content = holder.content;
        // Rows whose item has not loaded yet ignore taps.
        if (content == null) {
            return;
        }
        // Without a navigator, the adapter updates its own highlight directly.
        if (navigator != null) {
            navigator.setCurrentPosition(EPISODE_LIST_TYPE, position, this);
        } else {
            onPositionChanged(position);
        }
        if (activity instanceof ContentScreenActivity) {
            if (scrollContainer != null) {
                // The outer scroll container is moved back to its top before the selected episode
                // is shown.
                scrollContainer.smoothScrollTo(0, 0);
            }
            ((ContentScreenActivity) activity).selectContent(position, content, false);
        } else {
            // Outside the content screen, the episode opens its own details screen.
            ScreenNavigator.openContentDetails(activity, content, false);
        }
    }

    class EpisodeViewHolder extends SwipeListAdapterBase2.SwipeViewHolder {
        final TivoTextView title;
        final TivoTextView info;
        int position;
        boolean selected;
        ContentViewModel content;

        EpisodeViewHolder(View view, SwipeListAdapterBase.SwipeActionListener actionListener) {
            super(view, actionListener);
            title = view.findViewById(R.id.episodeTitle);
            info = view.findViewById(R.id.episodeInfo);
        }

        @Override
        protected boolean isSelectedState() {
            return selected;
        }

        @Override
        protected boolean isEnabledState() {
            // A row stays disabled until its content has been bound.
            return content != null;
        }

        @Override
        protected View.OnClickListener getClickListener() {
            return v -> onEpisodeClicked(this);
        }

        @Override
        protected boolean isToggleable() {
            return false;
        }
    }
}

/*
 * Shows the episode or download list for one piece of content, with a filter spinner, an optional
 * season or year picker, sort and edit controls, and an empty-state message. The host passes
 * models in through setupModels. When the filters list reports it is started or ready,
 * setupFilterSpinners builds the spinners, and selectFilter then installs either an episodes model
 * with EpisodeListAdapter or a downloads model with DownloadListAdapter. Download broadcasts reach
 * onIntentReady while the fragment is resumed and update the downloads model in place. The season
 * picker, downloads, content, episodes and filters models are detached and destroyed in onDestroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.eastlink.tivostream.R;
import com.torvatro.android.adapter.SpinnerAdapterBase;
import com.torvatro.android.adapter.SwipeListAdapterBase.SwipeListener;
import com.torvatro.android.adapter.SwipeListAdapterBase.SwipeTypeAction;
import com.torvatro.android.screens.AbstractNavigationActivity;
import com.torvatro.android.screens.BaseScreenFragment;
import com.torvatro.android.screens.ListDividerDecoration;
import com.torvatro.android.screens.ScheduleFlowListener;
import com.torvatro.android.screens.StreamingSetupHandler;
import com.torvatro.android.screens.content.ContentNavigator;
import com.torvatro.android.screens.content.InfoActivity;
import com.torvatro.android.screens.explore.IntentCallback;
import com.torvatro.android.service.BaseDownloadingService;
import com.torvatro.android.utils.Analytics2;
import com.torvatro.android.utils.StringUtils;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.android.utils.ToastUtils;
import com.torvatro.android.widget.EpisodeRecyclerView;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.shared.common.ModelError;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.shim.stream.StreamErrorMapper;
import com.torvatro.uimodels.model.FilterListListener;
import com.torvatro.uimodels.model.ModelFactory;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.SeasonPickerItem;
import com.torvatro.uimodels.model.SeasonPickerListItemType;
import com.torvatro.uimodels.model.SeasonPickerListType;
import com.torvatro.uimodels.model.SeasonPickerModel;
import com.torvatro.uimodels.model.contentmodel.ActionType;
import com.torvatro.uimodels.model.contentmodel.ContentModelListener;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.explore.ContentFiltersList;
import com.torvatro.uimodels.model.explore.DownloadsListModel;
import com.torvatro.uimodels.model.explore.ExploreActionsFilter;
import com.torvatro.uimodels.model.explore.ExploreModel;
import com.torvatro.uimodels.model.myshows.EpisodesListModel;
import com.torvatro.uimodels.model.myshows.MyShowsFolderType;
import com.torvatro.uimodels.model.myshows.MyShowsListItem;
import com.torvatro.uimodels.model.myshows.OnePassViewType;
import com.torvatro.uimodels.model.myshows.SortChangeListener;
import com.torvatro.uimodels.model.myshows.SortOptions;
import com.torvatro.uimodels.model.stream.sideload.SideLoadStateMapper;
import com.torvatro.uimodels.model.stream.sideload.SideLoadedContent;
import com.torvatro.uimodels.model.stream.sideload.SideLoadingProgressState;
import com.torvatro.util.AndroidDeviceUtils;
import com.torvatro.util.FeatureActivation;
import com.torvatro.util.FeatureActivationValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The listener interfaces are how the explore and filter models call back into this fragment.
 * Callbacks that touch views post their work through runOnUiThread before using any view field.
 */
public class EpisodeListFragment extends BaseScreenFragment implements ModelListener2, SortChangeListener, FilterListListener, IntentCallback
{
    /**
     * Built again by each loadEpisodes call that gets a non-null model. The downloads adapter, by
     * contrast, is created once and then reused through replaceModel.
     */
    private EpisodeListAdapter episodeAdapter;
    private ProgressBar progressBar;
    /**
     * Only used on tablets in onModelReady, where its background is switched between a gradient
     * and none.
     */
    private View fragmentLayout;
    /**
     * Made visible only on tablets, through showScrollContainer.
     */
    private NestedScrollView scrollContainer;
    private DownloadListAdapter downloadsAdapter;
    /**
     * A single RecyclerView shared by the episode and download adapters. It scrolls vertically on
     * tablets and horizontally on phones, and selectFilter swaps its adapter.
     */
    private EpisodeRecyclerView episodeList;
    private LinearLayout emptyLayout;

    /**
     * Host callback from setupModels. While the fragment is resumed it is also registered on the
     * side-load receiver, and it is cleared in onDestroy.
     */
    @Nullable
    private IntentCallback exploreHost;

    private LinearLayout sortFilterLayout;
    private TivoTextView sortFilterText;
    private LinearLayout editOptionLayout;

    /**
     * Copied from setupModels. If true, setupFilterSpinners opens on the EPISODES filter instead
     * of the model's current selection, unless adult content is obscured.
     */
    private boolean startOnEpisodes;
    /**
     * Set by applyContentModel and cleared at the end of setupFilterSpinners. While it is true,
     * setupModels ignores new models, so one setup finishes before the next can begin.
     */
    private boolean isApplyingModels;
    /**
     * Set only on the onViewCreated path, so that path builds the spinners at most once for models
     * that were ready before the view existed.
     */
    private boolean spinnersInitialized;
    /**
     * Taken from ContentViewModel.isSeries. Its negation is passed to both list adapters, and it
     * decides the tablet background gradient.
     */
    private boolean seriesContent;
    /**
     * When true, the filter spinner offers only DOWNLOADS and the startOnEpisodes preference is
     * ignored.
     */
    private boolean obscureAdultContent;
    /**
     * Set by onModelReady, or by onModelStarted with success, even if no activity is attached yet.
     * onViewCreated can then build the spinners once views exist.
     */
    private boolean modelReady;

    private Spinner primaryFilterSpinner;
    private Spinner seasonsSpinner;

    /**
     * Replaced only when onSeasonPickerReady receives a picker with at least one entry. An empty
     * or null picker leaves the previous one in place.
     */
    private SeasonPickerModel seasonPickerModel;

    @Nullable
    private DownloadsListModel downloadsModel;

    @Nullable
    private ContentFiltersList filtersModel;

    @Nullable
    private EpisodesListModel episodesModel;

    /**
     * Matches primary spinner positions: position i shows filterItems.get(i). Each
     * FilterSpinnerAdapter constructor fills it again, and the spinner listeners and selectFilter
     * index into it.
     */
    List<ExploreActionsFilter> filterItems;

    @Nullable
    private ExploreModel exploreModel;

    @Nullable
    private ContentViewModel contentViewModel;

    private ContentNavigator navigator;

    /**
     * Returns the Year label only for the YEAR type. Any other type, including null, gets the
     * Season label.
     */
    private String seasonPickerLabel(SeasonPickerListType type) {
        String pickerLabel = getContext().getString(R.string.SORT_TYPE_SEASON);
        if (type == SeasonPickerListType.YEAR) {
            pickerLabel = getContext().getString(R.string.SORT_TYPE_YEAR);
        }
        return pickerLabel;
    }

    private final static String TAG =  EpisodeListFragment.class.getSimpleName();
    private RelativeLayout filterBar;
    private StreamingSetupHandler streamingSetupHandler;
    /**
     * The open multi-delete dialog, which receives the forwarded selection events. The dialog's
     * dismiss callback sets it back to null.
     */
    private SelectionCallbacks selectionCallbacks;
    /**
     * Set when the delete dialog closes. The next onSelectionEnd then clears it instead of
     * scrolling to the selected position.
     */
    private boolean skipNextSelectionEnd;

    private void setSelectionCallbacks(SelectionCallbacks selectionCallbacks) {
        this.selectionCallbacks = selectionCallbacks;
    }

    /**
     * Supplied by the host so onSelectionEnd knows which index to scroll to once a selection ends.
     */
    public interface SelectedPositionProvider {
        int getSelectedPosition();
    }

    private SelectedPositionProvider selectionPositionProvider;

    /**
     * Hides the whole filter bar as well as the list. Used when no filter or no explore model is
     * available.
     */
    private void showNoEpisodes() {
        filterBar.setVisibility(View.GONE);
        showEmptyMessage(getResources().getString(R.string.EXPLORE_NO_EPISODES_AVAILABLE_MSG));
    }

    /**
     * Hides the list and the spinner, shows the empty layout with the given text, and on tablets
     * also reveals the scroll container.
     */
    private void showEmptyMessage(String emptyMessage) {
        showScrollContainer();
        episodeList.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        ((TextView) emptyLayout.findViewById(R.id.emptyTextView)).setText(emptyMessage);
    }

    /**
     * Swaps in the episodes model for a filter and builds a new adapter for it. The filter may be
     * null when the explore model has no filters list. Swipe-to-delete is decided in two passes,
     * by filter and then by folder type.
     */
    private void loadEpisodes(final ExploreActionsFilter selectedFilter, String emptyMessage) {
        // Clears the outgoing model's listeners before the field is overwritten, so that model no
        // longer reports into this fragment's old adapter.
        if (episodesModel != null) {
            episodesModel.setListener(null);
            episodesModel.setMyShowsListModelListener(null);
        }

        episodesModel = exploreModel.getEpisodesModel(selectedFilter);

        // The explore model has no episodes for this filter, so only the empty message is shown
        // and the list's adapter is left unchanged.
        if (episodesModel == null) {
            showEmptyMessage(emptyMessage);
        }
        else {
            SwipeListener swipeListener = new SwipeListener() {
                @Override
                public void onSwipeAction(View view, int position, SwipeTypeAction action)
                {
                    // Reads the episodesModel field when the swipe happens, not when the listener
                    // was made. A swipe therefore acts on whichever model is current. Only a
                    // delete swipe on a non-null item triggers expressDelete.
                    MyShowsListItem item = episodesModel.getMyShowsListItem(position, false);

                    if (item != null && action == SwipeTypeAction.SWIPE_DELETE_ACTION)
                    {
                        item.expressDelete();
                    }
                }
            };

            // The allowSwipeDelete value from setSwipeDeleteAllowed goes into the constructor. The
            // setSwipeDeleteEnabled calls below set the adapter's swipe state separately.
            episodeAdapter = new EpisodeListAdapter(getActivity(), episodeList, emptyLayout, progressBar, scrollContainer, episodesModel, swipeListener, emptyMessage, !seriesContent, navigator, obscureAdultContent, allowSwipeDelete);
            // First pass: swipe delete is enabled only when the feature flag is on, the device is
            // a tablet and the filter is MY_EPISODES or RECORDINGS. On a phone, or with a null
            // filter, this pass always disables it.
            if (FeatureActivation.getInstance(getActivity()).isActivated(
                FeatureActivationValue.SWIPE_TO_DELETE_CONTENT_SCREEN) && AndroidDeviceUtils.isTablet(getActivity()) && selectedFilter != null) {
                switch (selectedFilter) {
                    case MY_EPISODES:
                    case RECORDINGS:
                        episodeAdapter.setSwipeDeleteEnabled(true);
                        break;
                    default:
                        episodeAdapter.setSwipeDeleteEnabled(false);
                }
            }
            else
            {
                episodeAdapter.setSwipeDeleteEnabled(false);
            }

            // Second pass, which can only turn swipe delete on. For example, with the flag on, a
            // tablet and a WISHLIST folder, it ends up enabled even when the filter is null or
            // EPISODES.
            boolean enableSwipeDeleteForFolders = false;

            // The switch has no default, so any other folder type leaves the flag false and the
            // first pass's result stands.
            if (mFolderType != null) {
                switch (mFolderType) {
                    case RECENTLY_DELETED:
                    case STREAMING_MOVIES:
                    case TIVO_SUGGESTIONS:
                    case NOT_CURRENTLY_AVAILABLE:
                    case WISHLIST:
                        enableSwipeDeleteForFolders = true;

                }
            }


            if (FeatureActivation.getInstance(getActivity()).isActivated(
                    FeatureActivationValue.SWIPE_TO_DELETE_CONTENT_SCREEN) && enableSwipeDeleteForFolders && AndroidDeviceUtils.isTablet(getActivity()))
            {
                episodeAdapter.setSwipeDeleteEnabled(true);
            }

            // The adapter is attached only after its swipe state is final.
            episodeList.setAdapter(episodeAdapter);
        }
    }

    /**
     * On phones the scroll container's visibility is never changed here.
     */
    private void showScrollContainer() {
        if (AndroidDeviceUtils.isTablet(getActivity())) {
            scrollContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies only to tablets whose smallest width is at or below the smallest_width_device
     * dimension. On those, it sets a fixed 32-pixel margin on the season spinner's left and the
     * edit option's right. setMargins takes raw pixels, not dp.
     */
    private void adjustSortMargins(){

        if(!AndroidDeviceUtils.isTablet(getContext())) return;

        // Narrow tablets get tighter margins around the sort controls
        if(AndroidDeviceUtils.getSmallestWidth(getContext()) <=
                getContext().getResources().getDimensionPixelOffset(R.dimen.smallest_width_device)) {

            RelativeLayout.LayoutParams layoutParamsLeft = (RelativeLayout.LayoutParams) seasonsSpinner.getLayoutParams();

            int dimensionPixelOffsetLeft = 32;
            layoutParamsLeft.setMargins(dimensionPixelOffsetLeft, 0, 0, 0);
            seasonsSpinner.setLayoutParams(layoutParamsLeft);


            RelativeLayout.LayoutParams layoutParamsRight = (RelativeLayout.LayoutParams) editOptionLayout.getLayoutParams();
            int dimensionPixelOffsetRight = 32;
            layoutParamsRight.setMargins(0, 0, dimensionPixelOffsetRight, 0);
            editOptionLayout.setLayoutParams(layoutParamsRight);
        }
    }

    /**
     * Called only from onViewCreated, so setCenterProgress has to run before the view is created
     * to have an effect. Phones keep their layout's own placement.
     */
    private void centerProgressBar() {
        if (AndroidDeviceUtils.isTablet(getActivity())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
            layoutParams.addRule(centerProgress ? RelativeLayout.CENTER_IN_PARENT : RelativeLayout.CENTER_HORIZONTAL);
        }
    }

    /**
     * Each release method clears listeners first, then stops and destroys the model, and finally
     * nulls the field. Because of the null check, a second call does nothing, which lets onDestroy
     * call them all without knowing what was loaded.
     */
    private void releaseFiltersModel() {
        if (filtersModel != null) {
            filtersModel.setListener(null);
            filtersModel.stop();
            filtersModel.destroy();
            filtersModel = null;
        }
    }

    private void releaseDownloadsModel() {
        if (downloadsModel != null) {
            downloadsModel.setListener(null);
            downloadsModel.setModelListener(null);
            downloadsModel.stop();
            downloadsModel.destroy();
            downloadsModel = null;
        }
    }

    private void releaseEpisodesModel() {
        if (episodesModel != null) {
            episodesModel.setListener(null);
            episodesModel.setMyShowsListModelListener(null);
            episodesModel.stop();
            episodesModel.destroy();
            episodesModel = null;
        }
    }

    private void releaseSeasonPickerModel() {
        if (seasonPickerModel != null) {
            seasonPickerModel.stop();
            seasonPickerModel.destroy();
            seasonPickerModel = null;
        }
    }


    private void releaseContentViewModel() {
        if (contentViewModel != null) {
            contentViewModel.setStreamingSetupListener(null);
            contentViewModel.setContentViewModelChangeListener(null);
            contentViewModel.stop();
            contentViewModel.destroy();
            contentViewModel = null;
        }
    }

    /**
     * Adapter for the primary filter spinner. Its items live in the fragment's filterItems list
     * rather than in the adapter.
     */
    private class FilterSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
        ImageView backgroundIcon;
        boolean showArrow;

        /**
         * Fills the shared filterItems list again. With no filters model the list stays empty, and
         * setupFilterSpinners treats that as having no filters.
         */
        FilterSpinnerAdapter() {
            filterItems = new ArrayList<>();

            if (filtersModel == null) {
                return;
            }

            // At most one item is added here, DOWNLOADS, and the model's selection is forced to it
            // as well. If DOWNLOADS is not among the filters, the list stays empty and the
            // fragment shows the no-episodes state.
            if (obscureAdultContent) {
                // when adult content is obscured, only the downloads filter is offered
                for (int filterIndex = 0; filterIndex < filtersModel.getCount(); filterIndex++)
                {
                    if (filtersModel.getFilterListItem(filterIndex) == ExploreActionsFilter.DOWNLOADS) {
                        filtersModel.setSelectedExploreFilter(ExploreActionsFilter.DOWNLOADS);
                        filterItems.add(ExploreActionsFilter.DOWNLOADS);
                        break;
                    }
                }
                return;
            }

            for(int filterIndex=0; filterIndex < filtersModel.getCount(); filterIndex++) {
                filterItems.add(filtersModel.getFilterListItem(filterIndex));
            }
        }

        @Override
        public int getCount() {
            return filterItems.size();
        }

        @Override
        public ExploreActionsFilter getItem(int i) {
            return filterItems.get(i);
        }

        /**
         * Every row reports id 0, so selection relies on positions only.
         */
        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Stores the flag for later binds and updates the icon of the most recently bound closed
         * or dropdown row. That icon is the only one this field can reach.
         */
        void setArrowVisible(boolean visible) {
            showArrow = visible;
            if (backgroundIcon != null) {
                backgroundIcon.setVisibility(showArrow ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * Shared by the closed spinner view and the dropdown rows. A recycled view is reused and
         * inflated only when none is given.
         */
        private View bindView(int i, View view, ViewGroup viewGroup, boolean dropdown) {
            if (view == null) {
                final LayoutInflater inflater = LayoutInflater.from(getContext());
                view = inflater.inflate(R.layout.filter_spinner_item, viewGroup, false);
            }
            // Top and bottom padding is cleared on every bind, because a recycled view may come
            // from a tablet closed view that had all padding zeroed.
            view.setPadding(view.getPaddingLeft(), 0,
                    view.getPaddingRight(), 0);

            final ExploreActionsFilter item = getItem(i);
            final TextView text = (TextView) view.findViewById(R.id.filterOptionSpinnerText);

            text.setText(StringUtils.getFilterLabel(getContext(), item));
            text.setTextAppearance(getContext(), R.style.ContentMidBarTitle);
            text.setContentDescription(getContext().getString(
                R.string.ACCESSIBILITY_FILTER_DROPDOWN_LABEL) + " . " + text.getText());
            // Overwritten on every bind, so it always holds the icon of the last row drawn.
            backgroundIcon = (ImageView) view.findViewById(R.id.spinnerBackgroundIcon);
            backgroundIcon.setVisibility(View.GONE);
            // Only the closed view can show the arrow. Tablets switch to the Button2 style with no
            // padding, and phones tint the arrow grey.
            if (!dropdown) {
                if (showArrow) {
                    backgroundIcon.setVisibility(View.VISIBLE);
                }

                if (AndroidDeviceUtils.isTablet(view.getContext())) {
                    text.setTextAppearance(getContext(), R.style.Button2_Primary);
                    view.setPadding(0,0,0,0);
                } else {
                    backgroundIcon.setColorFilter(ContextCompat.getColor(view.getContext(), R.color.TEXT_GREY), PorterDuff.Mode.SRC_ATOP);
                }
            }
            return view;
        }

        /**
         * Marks the row whose index equals the model's selected filter index with a tick and the
         * emphasis style. Every other row gets the plain style.
         */
        @Override
        public View getDropDownView(int arg0, View arg1, ViewGroup arg2) {
            View view = bindView(arg0, arg1, arg2, true);
            final ImageView tickIcon = (ImageView) view.findViewById(R.id.tickIcon);
            tickIcon.setVisibility(filtersModel.getSelectedExploreFilterIndex() == arg0 ? View.VISIBLE : View.GONE);
            TextView text = (TextView) view.findViewById(R.id.filterOptionSpinnerText);
            text.setTextAppearance(view.getContext(), filtersModel.getSelectedExploreFilterIndex() == arg0 ? R.style.Button1_Primary_Emphasis : R.style.Button1_Primary);
            return view;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            return bindView(i, view, viewGroup, false);
        }
    }

    /**
     * Season or year picker adapter. SpinnerAdapterBase holds the model, and the rows read their
     * items from it.
     */
    class SeasonPickerAdapter extends SpinnerAdapterBase {

        SeasonPickerAdapter(Activity activity, SeasonPickerModel model) {
            super(activity, model);
        }

        @Override
        public SeasonPickerItem getItem(int i) {
            return (SeasonPickerItem) this.model.getItem(i, true);
        }

        private View bindView(int i, View view, ViewGroup viewGroup, boolean dropdown) {
            // The item is looked up before inflating. When it is null, the text keeps whatever a
            // recycled view last showed.
            final SeasonPickerItem item = getItem(i);
            if (view == null) {
                final LayoutInflater inflater = LayoutInflater.from(EpisodeListFragment.this.getContext());
                view = inflater.inflate(R.layout.filter_spinner_item, viewGroup, false);
            }
            view.setPadding(view.getPaddingLeft(), 0,
                    view.getPaddingRight(), 0);

            TextView text = (TextView) view.findViewById(R.id.filterOptionSpinnerText);
            ImageView backgroundIcon = (ImageView) view.findViewById(R.id.spinnerBackgroundIcon);
            backgroundIcon.setVisibility(View.GONE);

            text.setTextAppearance(view.getContext(), R.style.ContentMidBarTitle);

            if (item != null) {
                // The label format depends on the item type. For example, a SEASON item with value
                // 3 is formatted through EXPLORE_SEASON_UNABBR with 3, while any type not listed
                // shows only the raw number.
                if (item.getLabelType() == SeasonPickerListItemType.SEASON)
                    text.setText(view.getContext().getString(R.string.EXPLORE_SEASON_UNABBR, item.getLabelValue()));
                else if (item.getLabelType() == SeasonPickerListItemType.ALL)
                    text.setText(view.getContext().getString(R.string.ALL_SEASONS));
                else if (item.getLabelType() == SeasonPickerListItemType.EXTRA)
                    text.setText(view.getContext().getString(R.string.EXPLORE_OTHER_EPISODES));
                else if (item.getLabelType() == SeasonPickerListItemType.YEAR)
                    text.setText(view.getContext().getString(R.string.EXPLORE_YEAR_UNABBR, item.getLabelValue()));
                else
                    text.setText(String.valueOf(item.getLabelValue()));
                text.setContentDescription(EpisodeListFragment.this.getContext().getString(
                    R.string.ACCESSIBILITY_FILTER_DROPDOWN_LABEL) + text.getText());
            }
            // Unlike the filter spinner, the closed season view always shows the arrow and always
            // drops its padding.
            if (!dropdown) {

                backgroundIcon.setVisibility(View.VISIBLE);
                view.setPadding(0, 0,0,0);
                if (AndroidDeviceUtils.isTablet(view.getContext())) {
                    text.setTextAppearance(view.getContext(), R.style.Button2_Primary);
                } else {
                    backgroundIcon.setColorFilter(ContextCompat.getColor(view.getContext(), R.color.TEXT_GREY), PorterDuff.Mode.SRC_ATOP);
                }
            }
            return view;
        }

        @Override
        public View getDropDownView(int arg0, View arg1, ViewGroup arg2) {
            View view = bindView(arg0, arg1, arg2, true);
            final ImageView tickIcon = (ImageView) view.findViewById(R.id.tickIcon);
            // The tick and emphasis follow the season picker model's selected position rather than
            // the spinner's.
            tickIcon.setVisibility(seasonPickerModel.getSelectedPosition() == arg0 ? View.VISIBLE : View.GONE);
            TextView text = (TextView) view.findViewById(R.id.filterOptionSpinnerText);
            text.setTextAppearance(view.getContext(), seasonPickerModel.getSelectedPosition() == arg0 ? R.style.Button1_Primary_Emphasis : R.style.Button1_Primary);
            return view;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            return bindView(i, view, viewGroup, false);
        }
    }

    /**
     * When the multi-delete dialog closes, it stops receiving selection events, and the following
     * onSelectionEnd skips its scroll.
     */
    private MultiDeleteDialog.DismissCallback createDeleteCallback() {
        return new MultiDeleteDialog.DismissCallback() {
            @Override
            public void onDismissed() {
                skipNextSelectionEnd = true;
                setSelectionCallbacks(null);
            }
        };
    }

    /**
     * Builds the handler used when a downloaded item is opened. It shows a progress dialog,
     * creates and starts a content view model for the item, and when the model is ready runs the
     * watch-downloaded-content sub-action under WATCH_ON_DEVICE.
     */
    private DownloadListAdapter.SideLoadListener createSideloadListener() {

        return new DownloadListAdapter.SideLoadListener() {

            @Override
            public void onSideLoaded(SideLoadedContent content) {
                // Nothing happens once the hosting activity is gone or closing, since the dialog
                // and the player both need it.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }

                if (getActivity() instanceof AbstractNavigationActivity)
                {
                    ((AbstractNavigationActivity)getActivity()).showInProgressDialog();
                }

                // Any previous content model is detached and destroyed first, so only one playback
                // setup is active at a time.
                releaseContentViewModel();
                contentViewModel = content.createContentViewModel(null);
                if (contentViewModel != null) {

                    // Kept in a field so that onPause and onResume can forward lifecycle changes
                    // to it.
                    streamingSetupHandler = new StreamingSetupHandler(getActivity());
                    contentViewModel.setStreamingSetupListener(streamingSetupHandler);

                    contentViewModel.setContentViewModelChangeListener(new ContentModelListener() {
                        @Override
                        public void onModelStarted(final boolean succeeded) {

                        }

                        @Override
                        public void onModelReady() {
                            // The progress dialog is dismissed only while the activity is alive.
                            // Playback starts only when the action list exists and contains
                            // WATCH_ON_DEVICE.
                            if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()
                                    && getActivity() instanceof AbstractNavigationActivity)
                            {
                                ((AbstractNavigationActivity)getActivity()).dismissInProgressDialog();
                            }

                            if (contentViewModel.getActionListModel() != null) {
                                if (contentViewModel.getActionListModel().existsAction(ActionType.WATCH_ON_DEVICE)) {
                                    contentViewModel.getActionListModel().getAction(ActionType.WATCH_ON_DEVICE).getSubActionListModel().getAction(ActionType.WATCH_DOWNLOADED_CONTENT).executeAction();
                                }
                            }
                        }

                        @Override
                        public void onModelChanged()
                        {
                        }

                        @Override
                        public void onModelUpdateInProgress() {

                        }

                        @Override
                        public void onModelError(@NonNull ModelError error) {
                            // Only hosts of type AbstractNavigationActivity get the dialog
                            // dismissed and the error toast. The toast is posted with
                            // runOnUiThread.
                            if (getActivity() instanceof AbstractNavigationActivity)
                            {
                                ((AbstractNavigationActivity)getActivity()).dismissInProgressDialog();

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showToast(getActivity(), getActivity().getString(R.string.SIDELOAD_PLAYER_ERROR_TITLE), Toast.LENGTH_SHORT);
                                    }
                                });

                            }
                        }

                        @Override
                        public void onContentDeleted()
                        {

                        }
                    });

                    contentViewModel.start();
                }
            }
        };

    }

    /**
     * Returns false when there is no filters model, so download broadcasts and download scrolling
     * are ignored in that case.
     */
    private boolean isDownloadsFilterSelected() {
        return filtersModel != null &&
                filtersModel.getSelectedExploreFilter() == ExploreActionsFilter.DOWNLOADS;
    }

    /**
     * Registers the fragment on the explore model and takes its filters list, replacing the held
     * one only when it is a different instance. The list is then restarted with this fragment as
     * its listener. Its onModelStarted and onModelReady callbacks run setupFilterSpinners, which
     * clears isApplyingModels.
     */
    private void applyContentModel(final ContentViewModel contentViewModel, boolean startOnEpsiodes) {
        isApplyingModels = true;
        exploreModel.setOnePassFolderModelListener(this);
        exploreModel.setSelectionListener(this);

        if (filtersModel != exploreModel.getContentFiltersList()) {
            releaseFiltersModel();
            filtersModel = exploreModel.getContentFiltersList();
        }

        if (filtersModel != null) {
            // Stopped before the listener is set and then started again, so a reused filters list
            // also restarts with this fragment attached.
            filtersModel.stop();
            filtersModel.setListener(EpisodeListFragment.this);
            // Timing starts here. It ends in onModelError, marked as failed, or in onDestroy.
            Analytics2.startTiming("episode_list_loading_time");

            filtersModel.start();
        }
        seriesContent = contentViewModel.isSeries();
        startOnEpisodes = startOnEpsiodes;
        obscureAdultContent = contentViewModel.shouldObscureAdultContent();
    }

    public static EpisodeListFragment newInstance() {
        return new EpisodeListFragment();
    }

    /**
     * Applies one filter: it shows or hides the season, sort and edit controls, then installs the
     * matching model and adapter. A null filter means nothing is available and shows the
     * no-episodes state.
     */
    private void selectFilter(final ExploreActionsFilter filter)
    {
        if (filter == null) {
            showNoEpisodes();
            return;
        }

        filterBar.setVisibility(View.VISIBLE);
        // The model is updated before the spinner. When setSelection fires onItemSelected, the
        // listener's equality check then sees the same filter and does not call selectFilter
        // again.
        filtersModel.setSelectedExploreFilter(filter);
        primaryFilterSpinner.setSelection(filterItems.indexOf(filter));
        seasonsSpinner.setVisibility(filtersModel.selectedFilterSupportsSeasonsPicker() ? View.VISIBLE : View.GONE);

        // If sort is not supported, the layout is made INVISIBLE rather than GONE, so it still
        // takes up its space in the bar.
        if (filtersModel.selectedFilterSupportsSort()) {
            sortFilterLayout.setVisibility(View.VISIBLE);
            final TivoTextView tivoTextView = (TivoTextView)editOptionLayout.findViewById(R.id.editOption);
            if(AndroidDeviceUtils.isTablet(getContext())){
                tivoTextView.setVisibility(View.GONE);
            }else{
                tivoTextView.setVisibility(View.VISIBLE);
            }
            // Each call replaces the click listener. A tap toggles the sort on the explore model
            // and, on narrow tablets, tightens the margins.
            sortFilterText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    exploreModel.toogleSort();
                    adjustSortMargins();
                }
            });
        }
        else {
            sortFilterLayout.setVisibility(View.INVISIBLE);
        }

        editOptionLayout.setVisibility(filtersModel.selectedFilterSupportsEdit() ? View.VISIBLE : View.GONE);
        editOptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog gets the explore model and the filter in effect when this listener
                // was set. It becomes the receiver of selection events until it is dismissed.
                final MultiDeleteDialog dialog = MultiDeleteDialog.newInstance(exploreModel, filter);
                setSelectionCallbacks(dialog);
                dialog.setDismissCallback(createDeleteCallback());
                dialog.show(getActivity(), getParentFragmentManager(), "multiDeleteOverlay");
            }
        });

        // The list is hidden and the spinner shown before any model is swapped, so old rows are
        // not shown under the new filter.
        showLoading();
        String emptyMessage = getResources().getString(R.string.EXPLORE_NO_EPISODES_AVAILABLE_MSG);

        // RECORDINGS replaces the empty message and then falls through into loadEpisodes.
        // EPISODES, MY_EPISODES and any filter not listed load episodes with the default message,
        // and only DOWNLOADS takes the branch below.
        switch (filter) {
            case RECORDINGS:
                emptyMessage = getResources().getString(R.string.EXPLORE_NO_RECORDING_AVAILABLE_MSG);
            case EPISODES:
            case MY_EPISODES:
            default:
                loadEpisodes(filter, emptyMessage);
                break;
            case DOWNLOADS:
                String noDownloadMsg = getResources().getString(R.string.EXPLORE_NO_DOWNLOADS_AVAILABLE_MSG);
                // The old downloads model is fully released on every selection. The adapter,
                // however, survives and receives the new model through replaceModel.
                releaseDownloadsModel();
                downloadsModel = exploreModel.getExploreDownloadsListModel();
                if (downloadsModel == null) {
                    showEmptyMessage(noDownloadMsg);
                } else {
                    if (downloadsAdapter == null) {
                        downloadsAdapter = new DownloadListAdapter(getActivity(), episodeList,
                                emptyLayout, progressBar, downloadsModel, noDownloadMsg, !seriesContent, scrollContainer, createSideloadListener(), navigator, obscureAdultContent);

                        // The downloads swipe state is decided only when the adapter is first
                        // created: on with the feature flag and a tablet, off otherwise.
                        if (FeatureActivation.
                                getInstance(getActivity())
                                .isActivated(FeatureActivationValue.SWIPE_TO_DELETE_CONTENT_SCREEN)) {
                            if (AndroidDeviceUtils.isTablet(getActivity())) {
                                downloadsAdapter.setSwipeDeleteEnabled(true);
                            } else {
                                downloadsAdapter.setSwipeDeleteEnabled(false);
                            }
                        } else {
                            downloadsAdapter.setSwipeDeleteEnabled(false);
                        }
                    } else {
                        downloadsAdapter.replaceModel(downloadsModel, noDownloadMsg);
                    }
                    episodeList.setAdapter(downloadsAdapter);
                }
                break;
        }

        // On phones, when the navigator holds a single page, selecting a filter also navigates up.
        if ((!AndroidDeviceUtils.isTablet(getActivity())) && (navigator.getPageCount() == 1)) {
            navigator.navigateUp();
        }

    }

    /**
     * Reloads the downloads list from the explore model. Used after a delete broadcast or a
     * broadcast without an intent.
     */
    private void selectDownloads() {
        selectFilter(ExploreActionsFilter.DOWNLOADS);
    }

    /**
     * Builds the primary spinner from the filters model, applies the first filter and then
     * attaches the spinner listeners. It always ends by clearing isApplyingModels, including when
     * no filters exist.
     */
    private void setupFilterSpinners() {
        FilterSpinnerAdapter adapter = new FilterSpinnerAdapter();
        primaryFilterSpinner.setAdapter(adapter);
        // With no filters, the no-episodes state is shown and neither spinner gets a listener.
        if (primaryFilterSpinner.getCount() == 0) {
            adapter.setArrowVisible(false);
            selectFilter(null);
            isApplyingModels = false;
            return;
        }

        // A single filter cannot be changed, so the spinner is disabled and its arrow hidden.
        if(primaryFilterSpinner.getCount() == 1) {
            primaryFilterSpinner.setEnabled(false);
            adapter.setArrowVisible(false);
        }
        else {
            primaryFilterSpinner.setEnabled(true);
            adapter.setArrowVisible(true);
        }

        // The selection is set without animation and before the listener is attached. The filter
        // itself is applied through the selectFilter call that follows.
        primaryFilterSpinner.setSelection(filterItems.indexOf(filtersModel.getSelectedExploreFilter()), false);
        // startOnEpisodes is ignored when adult content is obscured, because the list then holds
        // only DOWNLOADS.
        if (startOnEpisodes && !obscureAdultContent) {
            selectFilter(ExploreActionsFilter.EPISODES);
        }
        else {
            selectFilter(filtersModel.getSelectedExploreFilter());
        }

        primaryFilterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner also reports its current item, for example after layout. The
                // comparison stops that report from reloading the list.
                if (filtersModel.getSelectedExploreFilter() != filterItems.get(i)) {
                    selectFilter(filterItems.get(i));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        primaryFilterSpinner.setVisibility(View.VISIBLE);

        seasonsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Selecting an entry goes through the picker model. The list is hidden and the
                // spinner shown until new data replaces it.
                seasonPickerModel.getSeasonPicker(i).select();
                episodeList.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                showScrollContainer();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        isApplyingModels = false;
    }

    /**
     * Handles download service broadcasts, but only while the downloads filter is selected. A null
     * intent reloads the whole downloads list.
     */
    @Override
    public void onIntentReady(@Nullable Intent broadcastIntent) {
        if (isDownloadsFilterSelected()) {
            if (broadcastIntent != null)
            {
                // A broadcast without a taskId, read as -1, or without a state extra is dropped
                // without any change.
                int taskId = broadcastIntent.getIntExtra("taskId", -1);

                if (taskId == -1)
                {
                    return;
                }

                if (!broadcastIntent.hasExtra("state"))
                {
                    return;
                }

                int stateVal = broadcastIntent.getIntExtra("state", 0);

                SideLoadingProgressState state = SideLoadStateMapper.fromInt(stateVal);

                switch (state)
                {
                    // A deletion reloads the entire list rather than updating a single row.
                    case DELETE:
                        selectDownloads();
                        break;

                    case ERROR:
                    case COMPLETE:
                    case PAUSED_BY_USER:
                    case AUTO_PAUSED:

                        if (downloadsModel != null)
                        {
                            // The error type and code default to NONE and -1 unless extras supply
                            // them. For example, COMPLETE with no error extras becomes
                            // updateStateForIncompleteItem(taskId, COMPLETE, NONE, -1), and only
                            // that row is refreshed.
                            StreamErrorEnum errorType = StreamErrorEnum.NONE;
                            int errorCode = -1;

                            if (broadcastIntent.hasExtra("sideloadErrorType"))
                            {
                                int errorTypeInt = broadcastIntent.getIntExtra("sideloadErrorType", -1);

                                errorType = StreamErrorMapper.fromInt(errorTypeInt);
                            }

                            if (broadcastIntent.hasExtra("sideloadErrorCode"))
                            {
                                errorCode = broadcastIntent.getIntExtra("sideloadErrorCode", -1);
                            }

                            downloadsModel.updateStateForIncompleteItem(taskId, state, errorType, errorCode);

                            if (downloadsAdapter != null)
                            {
                                downloadsAdapter.notifyItemChangedById(taskId);
                            }
                        }

                        break;

                    case IN_PROGRESS:
                        if (broadcastIntent.hasExtra("downloaded")) {
                            // The byte count and remaining time arrive as doubles and are narrowed
                            // to float, while the percentage stays a double.
                            float amtDownloadedInBytes = (float) broadcastIntent.getDoubleExtra("downloaded", 0);
                            float estimatedTimeInMs = (float) broadcastIntent.getDoubleExtra("estimateRemainingTime", 0);
                            double downloadPercentage = broadcastIntent.getDoubleExtra("sideloadedPercentage", 0.0);

                            TivoLogger.debug(TAG, "sideLoad updated broadcast intent received with amount in Byte" + amtDownloadedInBytes);
                            if (downloadsModel != null) {
                                downloadsModel.updateProgressForIncompleteItem(taskId, amtDownloadedInBytes, estimatedTimeInMs, downloadPercentage);

                                if (downloadsAdapter != null) {
                                    downloadsAdapter.updateInProgressItem(taskId);
                                }
                            }
                        }
                        else
                        {
                            // An IN_PROGRESS broadcast without byte counts only marks the item as
                            // in progress, with no error.
                            if (downloadsModel != null)
                            {
                                downloadsModel.updateStateForIncompleteItem(taskId, SideLoadingProgressState.IN_PROGRESS, StreamErrorEnum.NONE, -1);

                                if (downloadsAdapter != null) {
                                    downloadsAdapter.notifyItemChangedById(taskId);
                                }
                            }
                        }
                        break;
                }
            }
            else
            {
                selectDownloads();
            }

        }

    }

    @Override
    public void onFolderTypeChanged(OnePassViewType folderType) {

    }

    /**
     * Ignored when the fragment is not attached. DATE shows the Date label and hides the season
     * spinner. SEASON shows the picker's Season or Year label, but only if a picker exists.
     */
    @Override
    public void onSortChanged(SortOptions sortOption, int activeValue) {
        if (isAdded()) {
            final StringBuilder sortString = new StringBuilder();
            final String dateSortString = getContext().getString(R.string.SORT_TYPE_DATE);

            switch (sortOption.getSort(activeValue)) {
                case DATE:
                    sortFilterText.setText(getContext().getString(R.string.SORT_TYPE_DATE));
                    seasonsSpinner.setVisibility(View.GONE);
                    break;
                // SEASON is the last case, so any other sort value leaves the visible text
                // unchanged.
                case SEASON:
                    if (seasonPickerModel != null) {
                        sortFilterText.setText(seasonPickerLabel(seasonPickerModel.getSeasonPickerType()));
                    }
            }

            // The accessibility text always includes the sort-by-date phrase, followed by whatever
            // the sort control currently displays.
            sortString.append(
                    getContext().getResources().getString(
                    R.string.ACCESSIBILITY_SORT_BY_LABEL, dateSortString));

            sortString.append(
                    " . " + getContext().getResources().getString(
                    R.string.ACCESSIBILITY_CURRENTLY_SORTED_LABEL, sortFilterText.getText()));

            sortFilterText.setContentDescription(sortString);
        }
    }

    /**
     * Used before any list content is ready. The empty message and the list stay hidden until an
     * adapter or showEmptyMessage changes them.
     */
    public void showLoading() {
        episodeList.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.episode_fragment, container, false);
    }

    /**
     * Acts only while the selected filter supports the season picker. A null or empty picker hides
     * the spinner and keeps the previously stored model.
     */
    @Override
    public void onSeasonPickerReady(@Nullable final SeasonPickerModel seasonPickerModel) {

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (filtersModel !=  null && filtersModel.selectedFilterSupportsSeasonsPicker()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String sortString  = getContext().getString(R.string.SORT_TYPE_DATE);
                    final StringBuilder seasonString = new StringBuilder();
                    String seasonLabelString = null;

                    if ((seasonPickerModel != null) && ( seasonPickerModel.getCount() > 0)) {
                        EpisodeListFragment.this.seasonPickerModel = seasonPickerModel;
                        SeasonPickerAdapter adapter = new SeasonPickerAdapter(getActivity(), EpisodeListFragment.this.seasonPickerModel);

                        if (seasonsSpinner != null) {
                            seasonsSpinner.setAdapter(adapter);
                            seasonsSpinner.setSelection(EpisodeListFragment.this.seasonPickerModel.getSelectedPosition());
                            seasonsSpinner.setVisibility(View.VISIBLE);
                        }
                        if (sortFilterText != null && EpisodeListFragment.this.seasonPickerModel != null) {
                            seasonLabelString = seasonPickerLabel(EpisodeListFragment.this.seasonPickerModel.getSeasonPickerType());
                            sortFilterText.setText(seasonLabelString);
                        }
                    } else {
                        if (seasonsSpinner != null) {
                            seasonsSpinner.setVisibility(View.GONE);
                        }
                    }

                    // Builds a description of the form "sort by Date", then, when a picker is
                    // present, "or" and its Season or Year label, and finally the currently sorted
                    // text.
                    seasonString.append(
                            getContext()
                                    .getResources()
                                    .getString(R.string.ACCESSIBILITY_SORT_BY_LABEL, sortString));

                    if (seasonLabelString != null) {
                        seasonString.append(" ").append(
                                getContext().getResources().getString(R.string.ACCESSIBILITY_OR_LABEL)).
                                append(" ").append(seasonLabelString);
                    }

                    seasonString.append(
                            " . " + getContext().getResources().getString(
                                    R.string.ACCESSIBILITY_CURRENTLY_SORTED_LABEL, sortFilterText.getText()));

                    sortFilterText.setContentDescription(seasonString.toString());
                }
            });
        }
    }

    /**
     * The explore model is only detached, not destroyed. The season picker, downloads, content,
     * episodes and filters models are each released, and the loading timer is stopped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(exploreModel != null) {
            exploreModel.setOnePassFolderModelListener(null);
            exploreModel.setSelectionListener(null);
            exploreModel.setScheduleFlowListener(null);
            exploreModel = null;
        }

        releaseSeasonPickerModel();
        releaseDownloadsModel();
        releaseContentViewModel();
        releaseEpisodesModel();
        releaseFiltersModel();

        exploreHost = null;

        Analytics2.stopTiming("episode_list_loading_time");
    }


    /**
     * Created along with the fragment and reused across pause and resume. They are registered in
     * onResume and removed in onPause.
     */
    private SideLoadReceiver sideLoadReceiver = new SideLoadReceiver();
    private SideLoadingDataListener sideLoadingListener = new SideLoadingDataListener();

    /**
     * Undoes the onResume registrations: the side-loading listener, the broadcast receiver and its
     * two callbacks. The streaming setup handler is also told the activity paused.
     */
    @Override
    public void onPause() {
        super.onPause();

        sideLoadingListener.setContext(null);

        ModelFactory.getSideLoadingManager().removeSideLoadingDataChangedListener(sideLoadingListener);

        getActivity().unregisterReceiver(sideLoadReceiver);
        sideLoadReceiver.removeCallback(this);
        sideLoadReceiver.removeCallback(exploreHost);
        sideLoadingListener.detachFragment(this);

        if (streamingSetupHandler != null)
            streamingSetupHandler.onActivityPaused();
    }

    @Override
    public void onResume() {
        super.onResume();

        sideLoadingListener.setContext(getActivity());

        ModelFactory.getSideLoadingManager().addSideLoadingDataChangedListener(sideLoadingListener);

        // Only broadcasts with this action reach the receiver. It passes them on to this fragment
        // and the host through onIntentReady.
        IntentFilter filter = new IntentFilter("com.torvatro.android.service.BaseDownloadingService.UPDATE");
        BaseDownloadingService.registerAppReceiver(getActivity(), sideLoadReceiver, filter);
        sideLoadReceiver.addCallback(this);
        sideLoadReceiver.addCallback(exploreHost);
        sideLoadingListener.attachFragment(this);

        if (streamingSetupHandler != null)
            streamingSetupHandler.onActivityResumed();
    }

    /**
     * Only records the loading time as failed. The screen itself is left unchanged.
     */
    @Override
    public void onModelError(@NonNull ModelError modelError){
        Analytics2.stopTimingWithResult("episode_list_loading_time", false);
    }

    @Override
    public void onModelReady() {
        // Set before the activity check, so onViewCreated can still build the spinners even if
        // there was no activity at this point.
        modelReady = true;
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Throws if the fragment has been detached between posting this runnable and
                // running it.
                Objects.requireNonNull(getActivity());
                if(AndroidDeviceUtils.isTablet(getActivity()) && fragmentLayout != null){
                    // Tablets show a bottom gradient only for series, and only when the
                    // atmospheric-images resource flag is set. Otherwise the background is
                    // cleared.
                    if(seriesContent && getResources().getBoolean(R.bool.USE_ATMOSPHERIC_IMAGES_FOR_SERIES_POSTER)){
                        fragmentLayout.setBackgroundResource(R.drawable.content_screen_bottom_gradient);
                    }else{
                        fragmentLayout.setBackground(null);
                    }
                }
                setupFilterSpinners();
            }
        });
    }


    /**
     * Only a successful start builds the spinners and marks the model ready. A failed start leaves
     * the screen as it was.
     */
    @Override
    public void onModelStarted(final boolean succeeded) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (succeeded)
                    {
                        setupFilterSpinners();
                    }
                }
            });
        }
        if (succeeded) {
            modelReady = true;
        }
    }

    /**
     * The selection events below are posted to the UI thread and passed to the delete dialog, if
     * one is open.
     */
    @Override
    public void onSelectionCount(final int selectedCount) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (selectionCallbacks != null) {
                    selectionCallbacks.onSelectionCount(selectedCount);
                }
            }
        });
    }

    @Override
    public void onSelectionEnd() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (selectionCallbacks != null) {
                    selectionCallbacks.onSelectionEnd();
                }

                // After the dialog closes, one selection end is used up here without scrolling.
                // Later ones scroll to the host's selected position.
                if (skipNextSelectionEnd) {
                    skipNextSelectionEnd = false;
                }
                else if (selectionPositionProvider != null) {
                    scrollToSelected(selectionPositionProvider.getSelectedPosition());
                }
            }
        });
    }

    @Override
    public void onSelectionStart() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (selectionCallbacks != null) {
                    selectionCallbacks.onSelectionStart();
                }
            }
        });
    }

    /**
     * Implemented by the multi-delete dialog, which setSelectionCallbacks registers here.
     */
    public interface SelectionCallbacks {
        void onSelectionStart();
        void onSelectionEnd();
        void onSelectionCount(int count);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Tablets and phones use different view ids for the list and the progress spinner, and the
        // tablet flag decides which ones are looked up.
        boolean tablet = AndroidDeviceUtils.isTablet(getContext());
        filterBar = (RelativeLayout) view.findViewById(R.id.contentMidBarFilter);
        primaryFilterSpinner = (Spinner) view.findViewById(R.id.primaryFilter);
        seasonsSpinner = (Spinner) view.findViewById(R.id.seasonsSpinner);
        sortFilterLayout = (LinearLayout) view.findViewById(R.id.sortFilterLayout);
        sortFilterText = (TivoTextView) view.findViewById(R.id.sortFilter);
        editOptionLayout =(LinearLayout) view.findViewById(R.id.editOptionLayout);
        episodeList = (EpisodeRecyclerView) view.findViewById(tablet ? R.id.episodeListView : R.id.stripView);
        emptyLayout = (LinearLayout) view.findViewById(R.id.emptyStripLayout);
        progressBar = (ProgressBar) view.findViewById(tablet ? R.id.progressBar : R.id.stripProgressBar);
        scrollContainer = view.findViewById(R.id.scrollableViewsContainer);
        fragmentLayout = view.findViewById(R.id.episodeFragmentLayout);

        // for tablet, the episodes are a vertical list whereas for smaller screens, we need the episodes in one horizontal row
        if (tablet) {
            episodeList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        } else {
            episodeList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        }
        // Dividers use the same padding at both ends.
        episodeList.setHasFixedSize(true);
        episodeList.addItemDecoration(new ListDividerDecoration(getActivity(),
                getContext().getResources().getDimensionPixelOffset(R.dimen.list_divider_padding),
                getContext().getResources().getDimensionPixelOffset(R.dimen.list_divider_padding)
        ));

        // Covers models that became ready before the view existed, since their callbacks could not
        // build spinners without views.
        if (modelReady && !spinnersInitialized) {
            setupFilterSpinners();
            spinnersInitialized = true;
        }

        // setupModels may have stored the explore model before the view was created.
        if (exploreModel != null) {
            exploreModel.setScheduleFlowListener(new ScheduleFlowListener(getActivity()));
            // With no filters list there is no filter bar, and episodes are loaded once with a
            // null filter.
            if (exploreModel.getContentFiltersList() == null) {
                filterBar.setVisibility(View.GONE);
                showLoading();
                loadEpisodes(null, getString(R.string.EXPLORE_NO_EPISODES_AVAILABLE_MSG));
                // On phones, a non-empty title from the activity intent is shown in the mid bar.
                if (!tablet) {
                    if (getActivity() != null && getActivity().getIntent() != null) {
                        String activityTitle = getActivity().getIntent()
                            .getStringExtra("intentKeyActivityTitle");
                        if (activityTitle != null && !activityTitle.isEmpty()) {
                            TivoTextView activityTitleView = (TivoTextView) view.findViewById(R.id.midBarTextView);
                            activityTitleView.setVisibility(View.VISIBLE);
                            activityTitleView.setText(activityTitle);
                        }
                    }
                    if (episodeAdapter != null) {
                        episodeAdapter.resetSelection();
                    }
                }
            }
        }

        centerProgressBar();
    }

    /**
     * Moves the selection highlight in whichever adapter matches the current filter. On a phone,
     * outside InfoActivity, an empty list closes the activity instead.
     */
    public void scrollToSelected(int selectedIndex) {
        if (isDownloadsFilterSelected()) {
            if (downloadsAdapter != null) {
                if (downloadsAdapter.getItemCount() == 0 &&
                        !(getActivity() instanceof InfoActivity) &&
                        !AndroidDeviceUtils.isTablet(getContext())) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
                else {
                    downloadsAdapter.setSelectedIndex(selectedIndex);
                }
            }
        }
        else {
            if (episodeAdapter != null) {
                if (episodeAdapter.getItemCount() == 0 &&
                        !(getActivity() instanceof InfoActivity) &&
                        !AndroidDeviceUtils.isTablet(getContext())) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    episodeAdapter.setSelectedIndex(selectedIndex);
                }
            }
        }

    }

    /**
     * Does nothing until loadEpisodes has stored a model.
     */
    public void startEpisodesModel() {
        if (episodesModel != null) {
            episodesModel.start();
        }
    }

    public void setSelectionPositionProvider(SelectedPositionProvider positionProvider) {
        selectionPositionProvider = positionProvider;
    }

    /**
     * Entry point for the host. Calls made while an earlier setup is still building spinners are
     * ignored.
     */
    public void setupModels(@Nullable final ExploreModel exploreModel,
                            @Nullable IntentCallback callback,
                            @Nullable final ContentViewModel contentViewModel,
                            final boolean startOnEpisodes)
    {
        if (isApplyingModels) {
            return;
        }
        this.exploreModel = exploreModel;
        // With no explore model, the no-episodes state is shown once the fragment is ready, but
        // only if no model has arrived in the meantime.
        if (exploreModel == null) {
            whenReady(new ReadyCallback() {
                @Override
                public void onReady() {
                    if (EpisodeListFragment.this.exploreModel == null) {
                        showNoEpisodes();
                    }
                }
            });
            return;
        }

        // The host callback is stored only when an explore model is given, and the model setup
        // itself is handed to whenReady.
        exploreHost = callback;
        whenReady(() -> applyContentModel(contentViewModel, startOnEpisodes));
    }

    /**
     * Read by loadEpisodes to allow swipe delete for certain folder types. It has an effect only
     * if set before a filter is loaded.
     */
    private MyShowsFolderType mFolderType = null;

    private boolean centerProgress = false;
    /**
     * Passed to each new EpisodeListAdapter through its constructor.
     */
    private boolean allowSwipeDelete = false;

    public void setFolderType(MyShowsFolderType folderType) {
        mFolderType = folderType;
    }
    public void setSwipeDeleteAllowed(boolean allowDelete)
    {
        allowSwipeDelete = allowDelete;
    }

    public void setCenterProgress(boolean center) {
        centerProgress = center;
    }

    /**
     * Passed to both list adapters and used in selectFilter's single-page check. It has to be set
     * before the first filter is applied.
     */
    public void setNavigator(ContentNavigator navigationRef) {
        this.navigator = navigationRef;
    }
}

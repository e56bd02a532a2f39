/*
 * Shows a full-screen overlay dialog that lists guide channels over the video player, with a
 * running clock and a back icon. The caller hands in the guide model, the player view model and
 * the controls listener through setModels. onViewCreated then builds the views, onStart starts the
 * clock and builds a fresh adapter and observer, and onStop unregisters that observer and stops
 * the clock. The observer swaps the progress bar for the list when data arrives, shows the empty
 * message when the guide has no channels, and scrolls to the selected channel once. Tapping a
 * channel either closes the dialog or asks the player view model to switch content to that
 * channel.
 */
package com.torvatro.android.widget;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eastlink.tivostream.R;
import com.torvatro.android.adapter.RecyclerViewBaseAdapter;
import com.torvatro.android.screens.ItemDecoration;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.Device;
import com.torvatro.uimodels.model.mediaplayer.VideoPlayerViewModel;
import com.torvatro.uimodels.stream.StreamingContentType;
import com.torvatro.util.TivoDateUtils;

import java.util.Calendar;
import java.util.TimeZone;

import unnamed.ActionOverlayDialog;
import unnamed.GuideChannelSelection;
import unnamed.GuideListModel;
import unnamed.GuideOfferModel;

public class ChannelListOverlayFragment extends ActionOverlayDialog {
    private ImageView backIcon;
    private Chronometer chronometer;
    private TivoTextView dateTextView;
    private GuideListModel guideModel;
    protected TivoTextView noItemTextView;
    private LinearLayout overlayLayout;
    private TivoVerticalRecyclerView channelListView;
    private ChannelGuideAdapter channelAdapter;
    protected ProgressBar progressBar;
    private PlayerControlsListener topControlsListener;
    private VideoPlayerViewModel videoPlayerViewModel;

    // When true, selecting the already selected channel just closes the list
    private boolean tuneOnSelect = true;

    // We have to scroll onto the selected channel the first time the list loads
    private boolean hasScrolledToSelected = false;

    /**
     * Holds UTC now plus the DVR offset, captured in each onStart when a current device exists; it
     * stays 0 otherwise.
     */
    private double currentTimeMillis = 0;
    /**
     * Offset in milliseconds added to UTC time for the on-screen clock. It is read from the
     * current device in onStart and keeps its last value (initially 0) when no device is current.
     */
    private double dvrTimeOffsetMillis = 0;

    private RecyclerView.AdapterDataObserver adapterObserver;

    // region Lifecycle
    public static ChannelListOverlayFragment newInstance() {
        // Builds the fragment with no arguments; its collaborators come later through setModels.
        ChannelListOverlayFragment f = new ChannelListOverlayFragment();
        return f;
    }

    /**
     * No actions are added to this overlay.
     */
    @Override
    protected void setupActions() {
    }

    private void startClock(final TivoTextView dateText, Chronometer chronometer) {
        if (chronometer != null) {
            // The base only matters to the chronometer's own elapsed count; the tick listener
            // ignores it and reads wall-clock time instead.
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer chronometer) {

                    // Each tick (once a second for a Chronometer) rebuilds the time string from
                    // the current UTC instant plus the DVR offset. For example, an offset of 90000
                    // ms shows a time 90 seconds ahead of UTC.
                    String timer = TivoDateUtils.formatDateTime(
                            Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis() +
                            (long)dvrTimeOffsetMillis);
                    // The text is reset only when the formatted string changes, so ticks within
                    // the same displayed value leave the view untouched.
                    if (dateText != null && !dateText.getText().equals(timer)) {
                        dateText.setText(timer);
                    }
                }
            });
            chronometer.start();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is the DialogFragment normal style, combined here with the full-screen dialog
        // theme.
        setStyle(0, R.style.TivoFullScreenDialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides an empty message left from an earlier showing; the adapter observer shows it again
        // if the guide turns out to be empty.
        if (noItemTextView != null && noItemTextView.getVisibility() == View.VISIBLE) {
            noItemTextView.setVisibility(View.GONE);
        }
        // Requires setModels to have run before the fragment resumes, since guideModel is
        // dereferenced here.
        guideModel.resumeGuide(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (AppModels.getCore().getDeviceManager().hasCurrentDevice()) {
            Device dev = AppModels.getCore().getDeviceManager().getCurrentDevice();
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            // The offset is refreshed on every start, so a change of current device is picked up
            // the next time the dialog starts.
            dvrTimeOffsetMillis = dev.getDvrTimeOffsetMilliseconds();
            currentTimeMillis = calendar.getTimeInMillis() + dvrTimeOffsetMillis;
        }

        // Step 4: Start the clock
        startClock(dateTextView, chronometer);

        // Step 5: Show channel list
        // A new adapter and observer are built each time this runs; p2 unregisters the observer,
        // so registrations stay paired.
        setupChannelAdapter();
    }

    @Override
    public void onStop() {
        // Removes the observer and stops the chronometer before the base stop runs. startClock
        // gives the chronometer a new base and tick listener on the next onStart.
        if (channelAdapter != null) {
            channelAdapter.unregisterAdapterDataObserver(adapterObserver);
        }
        if (chronometer != null) {
            chronometer.stop();
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // rootLayout, headerView, cardView and contentContainer belong to the ActionOverlayDialog
        // base. Here the header is hidden, and the card loses its padding, elevation and corner
        // radius and is stretched to fill its parent, which makes the dialog a full-screen panel.
        rootLayout.setFitsSystemWindows(true);
        headerView.setVisibility(View.GONE);
        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cardView.setLayoutParams(params);
        cardView.setContentPadding(0, 0, 0, 0);
        cardView.setPadding(0, 0, 0, 0);
        cardView.setCardElevation(0);
        cardView.setRadius(0);
        cardView.setUseCompatPadding(false);

        // overlayLayout is also stretched to match its parent in both directions.
        overlayLayout = view.findViewById(R.id.overlayLayout);
        android.widget.FrameLayout.LayoutParams layout = new android.widget.FrameLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        overlayLayout.setLayoutParams(layout);

        contentContainer.setVisibility(View.VISIBLE);
        contentContainer.setPadding(0, 0, 0, 0);

        // Step 1: Initialize the views
        LayoutInflater.from(view.getContext()).inflate(R.layout.video_player_channels_list, contentContainer, true);
        // The list layout was attached to contentContainer, so lookups through the fragment's root
        // view find its children.
        backIcon = view.findViewById(R.id.video_player_channels_list_back_icon);
        channelListView = view.findViewById(R.id.video_player_channels_list_view);
        dateTextView = view.findViewById(R.id.video_player_channels_list_date_container);
        noItemTextView = view.findViewById(R.id.channelListNoItemView);
        progressBar = view.findViewById(R.id.progressBarGuideChannel);
        chronometer = view.findViewById(R.id.chronometer);

        // Step 2: Setup back buttons
        setupBackButton(backIcon);

        // Step 3: The divider is added once per view, not on every start
        addChannelDivider(channelListView);
    }
    // endregion

    // region Controls
    private void addChannelDivider(final RecyclerView list) {
        // Both side margins come from the same dimension; the remaining arguments, including 100,
        // are passed to ItemDecoration as given.
        int sideMarginLeft = (int)getResources().getDimension(R.dimen.video_player_channels_list_item_side_margin);
        int sideMarginRight = (int)getResources().getDimension(R.dimen.video_player_channels_list_item_side_margin);
        list.addItemDecoration(new ItemDecoration(
                getContext(),
                sideMarginLeft,
                sideMarginRight,
                R.drawable.video_player_channels_list_divider,
                100
        ));
    }

    private  void setLoading(boolean showLoader) {
        // Shows exactly one of the progress bar and the list and sets the other to GONE. Does
        // nothing until both views have been found in onViewCreated.
        if (this.progressBar != null && channelListView != null) {
            if (showLoader) {
                this.progressBar.setVisibility(View.VISIBLE);
                this.channelListView.setVisibility(View.GONE);
            } else {
                this.progressBar.setVisibility(View.GONE);
                this.channelListView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setupChannelAdapter() {
        // Step 1: Ensure we have a valid guide model
        if (guideModel == null) {
            return;
        }

        // Step 2: Setup channels on click
        FragmentActivity activity = getActivity();
        RecyclerViewBaseAdapter.OnItemClickListener onClick = new RecyclerViewBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The second argument, false, is passed as given; a null result ends the tap with
                // no action.
                GuideChannelSelection selectedChannelGuideModel = guideModel.getGuideListItemModel(position, false);
                if (selectedChannelGuideModel == null) {
                    return;
                }

                // With the selected index 3, tapping position 3 closes the dialog while
                // tuneOnSelect is true, but switches to that channel when it is false. Any other
                // position always switches.
                if (position == guideModel.getSelectedChannelIndex() && tuneOnSelect) {
                    dismiss();
                } else {
                    switchToChannel(selectedChannelGuideModel.getOfferModel(), selectedChannelGuideModel);
                }
            }
        };

        // The adapter receives the list, the empty-message view and the progress bar along with
        // the guide model, so it can drive those views itself.
        channelAdapter = new ChannelGuideAdapter(activity, channelListView, noItemTextView,
                guideModel, progressBar, onClick);

        // The flag is copied when the adapter is built, so setTuneOnSelect only reaches the
        // adapter if it is called before onStart.
        channelAdapter.setSelectedFlag(tuneOnSelect);

        // Step 3: Set adapter on list
        adapterObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Only onChanged is overridden, so this runs on full data-change notifications and
                // item-range notifications do not reach it. setLoading(false) must come first,
                // because scrollToSelectedChannel does nothing unless the list is VISIBLE.
                setLoading(false);
                if (guideModel.getCount() == 0) {
                    noItemTextView.setVisibility(View.VISIBLE);
                } else {
                    noItemTextView.setVisibility(View.GONE);
                }
                // hasScrolledToSelected is never cleared, so this scroll happens once per fragment
                // instance, even across several onStart cycles.
                if (!hasScrolledToSelected) {
                    scrollToSelectedChannel();
                    hasScrolledToSelected = true;
                }
            }
        };
        // Registered before the adapter is attached to the list; onStop removes it again.
        channelAdapter.registerAdapterDataObserver(this.adapterObserver);
        channelListView.setAdapter(channelAdapter);
    }

    private void switchToChannel(GuideOfferModel offer, GuideChannelSelection channel) {
        // A channel without an offer is ignored and the dialog stays open.
        if (offer == null) {
            return;
        }

        // The switch goes through the content-switch view model derived from the current one. When
        // the player view model is null or does not support switching, nothing is sent and the
        // dialog stays open.
        if (videoPlayerViewModel != null && videoPlayerViewModel.supportsContentSwitch()) {
            AppModels.getVideoPlayerViewModelConverter()
                    .getContentSwitchVideoPlayerViewModel(videoPlayerViewModel)
                    .notifyStreamingContentChange(StreamingContentType.CHANNEL, channel);
            dismiss();
        }
    }

    private void scrollToSelectedChannel() {
        // Start at the currently selected channel
        if (channelListView != null && channelListView.getVisibility() == View.VISIBLE &&
                channelAdapter != null) {
            // Hands the guide's selected index to the adapter, which performs the scroll.
            channelAdapter.onScrollToPosition(guideModel.getSelectedChannelIndex());
        }
    }

    private void setupBackButton(ImageView backButton) {
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes the dialog, then unmutes through the controls listener if one was
                    // given.
                    dismiss();
                    if (topControlsListener != null) {
                        topControlsListener.setMuted(false);
                    }
                }
            });
        }
    }

    /**
     * The click handler reads this field at tap time, but the adapter's copy is only set in
     * onStart.
     */
    public void setTuneOnSelect(boolean tuneOnSelect) {
        this.tuneOnSelect = tuneOnSelect;
    }

    // endregion
    //region Models
    public void setModels(VideoPlayerViewModel videoPlayerViewModel,
                          GuideListModel model,
                          PlayerControlsListener topControlsListener) {
        // Must be called before the fragment starts: setupChannelAdapter builds no list while
        // guideModel is null, and onResume uses guideModel directly.
        this.videoPlayerViewModel = videoPlayerViewModel;
        this.guideModel = model;
        this.topControlsListener = topControlsListener;
    }

    // endregion
}

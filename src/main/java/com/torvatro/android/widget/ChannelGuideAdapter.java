/*
 * Feeds a vertical channel list from a GuideListModel, binds each row through ChannelViewHolder
 * and highlights one selected channel. The constructor hands the model, list, empty view and
 * spinner to LinearVerticalAdapterBase and sizes its window to one screen of rows. The base class
 * then drives onItemsReady, onEmptyList and onModelError, and this adapter uses them to update the
 * "player_guide_loading_time" analytics timer. The selected row is read once from the model on the
 * first bind, and setSelectedFlag decides whether that row gets the selected or the normal
 * background.
 */
package com.torvatro.android.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.eastlink.tivostream.R;
import com.torvatro.android.adapter.LinearVerticalAdapterBase;
import com.torvatro.android.adapter.RecyclerViewBaseAdapter;
import com.torvatro.android.utils.Analytics2;
import com.torvatro.shared.common.ModelError;
import com.torvatro.uimodels.model.ListModel;
import com.torvatro.util.AndroidDeviceUtils;

import unnamed.GuideListModel;

public class ChannelGuideAdapter extends LinearVerticalAdapterBase<ChannelViewHolder, ListModel> {
    private RecyclerViewBaseAdapter.OnItemClickListener itemListener;
    private Context context;
    /**
     * -1 means the index has not been read yet; onBindViewHolder fills it from the model once and
     * keeps it afterwards, so later changes to the model's selected channel do not move the
     * highlight.
     */
    private int selectedIndex = -1;
    /**
     * Only when true does the row at selectedIndex get the selected background, and only from the
     * next bind of that row; changing it does not redraw rows already bound.
     */
    private boolean selectedFlag = false;
    private GuideListModel guideModel;
    private int logoWidth;
    private int logoHeight;

    ChannelGuideAdapter(
        Activity activity,
        TivoVerticalRecyclerView recyclerView,
        View emptyListView,
        GuideListModel guideModel,
        ProgressBar loadingIndicator,
        RecyclerViewBaseAdapter.OnItemClickListener itemClickListener
    ) {
        super(activity, recyclerView, emptyListView, loadingIndicator, guideModel, true);

        context = activity;
        super.fastScroll = true;
        this.guideModel = guideModel;
        itemListener = itemClickListener;

        // This has to run after context is assigned, because computeRowCount reads the resources
        // through it.
        super.windowSize = computeRowCount();

        logoWidth = (int)activity.getResources().getDimension(R.dimen.raw_channel_logo_width);
        logoHeight = (int)activity.getResources().getDimension(R.dimen.raw_channel_logo_height);
    }

    /**
     * Returns one more row than fit whole in the display height, so a partly visible row is
     * counted. For example, a 1920-pixel display with 120-pixel items gives 1920 / 120 + 1 = 17,
     * using integer division.
     */
    public int computeRowCount() {
        int winHeight = context.getResources().getDisplayMetrics().heightPixels;
        int listItemHeight = context.getResources().getDimensionPixelSize(R.dimen.video_player_channels_list_item_height);
        return winHeight / listItemHeight + 1;
    }

    @Override
    protected TivoImageView[] getImageViews(ChannelViewHolder channelViewHolder) {
        return new TivoImageView[] {channelViewHolder.getLogoView()};
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ChannelViewHolder holder, int position) {
        // The holder clears its views before filling them, so a recycled row shows nothing stale,
        // and it stops with cleared views when the item is null. Scale mode 0 is passed straight
        // through to logo loading.
        holder.bind(guideModel.getGuideListItemModel(position, false), context, 0, logoWidth, logoHeight);

        if (selectedIndex == -1) {
            selectedIndex = guideModel.getSelectedChannelIndex();
        }

        // Every other row is forced back to the normal background, because a recycled holder may
        // still carry the selected one.
        if (position == selectedIndex) {
            if (selectedFlag == true) {
                holder.setSelectedBackground();
            } else {
                holder.setNormalBackground();
            }
        } else {
            holder.setNormalBackground();
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
            .from(parent.getContext())
            .inflate(R.layout.video_player_channels_list_item, parent, false);

        ChannelViewHolder vh = new ChannelViewHolder(v, itemListener);

        return vh;
    }

    public void setSelectedFlag(boolean newFlag) {
        selectedFlag = newFlag;
    }

    // Return the view type of the item at position for the purposes of view recycling.
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onEmptyList() {
        super.onEmptyList();

        if (activity.isFinishing()) {
            return;
        }

        // The timer is touched only while it is already running: items arriving, here or in
        // onItemsReady, mark it active, and a model error marks it inactive.
        if (Analytics2.isTimerRunning("player_guide_loading_time")) {
            Analytics2.setTimerActive("player_guide_loading_time", true);
        }

        activity.runOnUiThread(
            new Runnable() {
                @Override
                public void run() {
                    AndroidDeviceUtils.isTablet(activity);
                }
            }
        );
    }

    @Override
    public void onItemsReady(int startPosition, int count) {
        super.onItemsReady(startPosition, count);

        if (Analytics2.isTimerRunning("player_guide_loading_time")) {
            Analytics2.setTimerActive("player_guide_loading_time", true);
        }
    }

    @Override
    public void onModelError(ModelError error) {
        super.onModelError(error);
        if (Analytics2.isTimerRunning("player_guide_loading_time")) {
            Analytics2.setTimerActive("player_guide_loading_time", false);
        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the positions themselves, so ids are unique but follow the row position
        // rather than the channel.
        return position;
    }
}

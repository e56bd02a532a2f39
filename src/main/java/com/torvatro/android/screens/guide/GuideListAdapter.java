package com.torvatro.android.screens.guide;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.eastlink.tivostream.R;
import com.torvatro.android.adapter.ListModelAdapter;
import com.torvatro.android.utils.Analytics2;
import com.torvatro.shared.common.ModelError;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.util.AndroidDeviceUtils;

import unnamed.GuideChannelSelection;
import unnamed.GuideListModel;
import unnamed.GuideOfferModel;

/**
 * Adapter for the guide list.
 */
public class GuideListAdapter extends ListModelAdapter {
    private GuideListModel guideModel;
    private Animation animation = null;
    private boolean offerSelectionPending = false;
    private int logoWidth;
    private int logoHeight;

    boolean selectionPending = false;

    /**
     * Logo size is read once here rather than per row. Every bound row reuses it.
     */
    GuideListAdapter(
            GuideActivity activity,
            AbsListView listView,
            View emptyView,
            GuideListModel guideModel,
            ProgressBar progressBar) {
        super(
                activity, listView, emptyView, progressBar, guideModel
        );
        this.guideModel = guideModel;

        logoWidth = activity.getResources()
                .getDimensionPixelOffset(R.dimen.raw_channel_logo_width);
        logoHeight = activity.getResources()
                .getDimensionPixelOffset(R.dimen.raw_channel_logo_height);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        GuideChannelRowView channelRow;
        // Recycled views are assumed to be GuideChannelRowView, since this adapter only creates
        // those.
        if (view == null) {
            channelRow = new GuideChannelRowView(activity, null);
        } else {
            channelRow = (GuideChannelRowView) view;
        }

        GuideChannelSelection item =
                guideModel.getGuideListItemModel(position, false);

        channelRow.bind(
                item,
                position,
                this.animation,
                this.logoWidth,
                this.logoHeight
        );

        // Open the offer of the checked row if a selection is pending
        int selected = ((ListView) parent).getCheckedItemPosition();
        // The pending selection is consumed once, when the checked row is bound with a non-null
        // offer. Until then it stays pending for a later getView.
        if (offerSelectionPending && position == selected) {
            if (item != null) {
                GuideOfferModel currentOffer = item.getOfferModel();
                if (currentOffer != null) {
                    offerSelectionPending = false;
                    ((GuideActivity) activity).openContent(
                            currentOffer, item, false);
                }
            }
        }

        return channelRow;
    }

    @Override
    public GuideChannelSelection getItem(int position) {
        return guideModel.getGuideListItemModel(
                position, false
        );
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever rows shift.
        return position;
    }

    /**
     * An empty guide still ends the loading traces as successful, so timings include empty
     * results.
     */
    @Override
    public void onEmptyList() {
        super.onEmptyList();

        if (Analytics2
                .isTraceActive(
                        "guide_loading_time"
                )) {
            Analytics2.stopTrace(
                    "guide_loading_time",
                    true
            );
        }

        if (Analytics2
                .isTraceActive(
                        "guide_next_time_slot_loading_time"
                )) {
            Analytics2.stopTrace(
                    "guide_next_time_slot_loading_time",
                    true
            );
        }
        if (Analytics2.isTraceActive("app_start_to_root_screen")) {
            // The screen attribute is added before stopping, because a stopped trace takes no more
            // attributes.
            Analytics2.putTraceAttribute(
                    "app_start_to_root_screen",
                    activity.getString(
                            R.string.FIREBASE_PERFORMANCE_TRACE_ATTRIBUTE_SCREEN_NAME
                    ), activity.getString(
                            R.string.FIREBASE_PERFORMANCE_TRACE_VALUE_GUIDE
                    )
            );
            Analytics2.stopTrace("app_start_to_root_screen", true);
        }

        // Traces are closed even when finishing. Only the UI update is skipped.
        if (activity.isFinishing()) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GuideActivity guideActivity = (GuideActivity) activity;

                if (guideActivity != null) {
                    guideActivity.updateEmptyState();
                }
            }
        });
    }

    @Override
    public void onItemsFetchError(int start, int length) {
        super.onItemsFetchError(start, length);
    }

    @Override
    public void onItemsReady(int start, int length) {
        super.onItemsReady(start, length);

        if (Analytics2
                .isTraceActive(
                        "guide_loading_time"
                )) {
            Analytics2.stopTrace(
                    "guide_loading_time",
                    true
            );
        }

        if (Analytics2
                .isTraceActive(
                        "guide_next_time_slot_loading_time"
                )) {
            Analytics2.stopTrace(
                    "guide_next_time_slot_loading_time",
                    true
            );
        }

        if (Analytics2.isTraceActive("app_start_to_root_screen")) {
            Analytics2.putTraceAttribute("app_start_to_root_screen",
                    activity.getString(R.string
                            .FIREBASE_PERFORMANCE_TRACE_ATTRIBUTE_SCREEN_NAME),
                    activity.getString(R.string.FIREBASE_PERFORMANCE_TRACE_VALUE_GUIDE)
            );

            Analytics2.stopTrace("app_start_to_root_screen", true);
        }
    }

    @Override
    public void onModelError(ModelError error) {
        super.onModelError(error);

        // Errors stop the traces with failure, unlike the success paths above.
        Analytics2.stopTrace(
                "guide_loading_time",
                false
        );

        if (Analytics2
                .isTraceActive(
                        "guide_next_time_slot_loading_time"
                )) {
            Analytics2.stopTrace(
                    "guide_next_time_slot_loading_time",
                    false
            );
        }

        Analytics2.putTraceAttribute(
                "app_start_to_root_screen",
                activity.getString(
                        R.string.FIREBASE_PERFORMANCE_TRACE_ATTRIBUTE_SCREEN_NAME
                ), activity
                        .getString(R.string.FIREBASE_PERFORMANCE_TRACE_VALUE_GUIDE)
        );
        Analytics2.stopTrace("app_start_to_root_screen", false);
    }

    @Override
    public void onModelReady() {
        super.onModelReady();
        // The stored flag is overwritten each time the model becomes ready.
        activity.runOnUiThread(new Runnable() {
            @Override public void run() {
                if (com.google.android.gms.cast.framework.CastContext.getSharedInstance() != null
                        && com.google.android.gms.cast.framework.CastContext.getSharedInstance().getCastState() != 1) {
                    AppModels.getSharedPreferences().getEditor().putBool(
                            "CastDeviceDiscovered", true
                    ).commit();
                } else {
                    AppModels.getSharedPreferences().getEditor().putBool(
                            "CastDeviceDiscovered", false
                    ).commit();
                }
            }
        });

        ((GuideActivity) activity).showTooltips();
    }

    @Override
    public void onSelectionChanged(final int position) {
        activity.runOnUiThread(new Runnable() {
            @Override public void run() {
                int currentPosition = position;

                // A position past the end wraps to the top. With 10 rows, position 12 checks row 0
                // and scrolls there.
                if (currentPosition >= getCount()) {
                    currentPosition = 0;

                    getListView().post(()-> {
                        getListView().setSelection(0);
                        getListView().smoothScrollToPosition(0);
                    });
                }
                if (getListView() != null) {
                    getListView().setItemChecked(currentPosition, true);
                }

                // Only handsets open the schedule for the selected channel. On tablets the row is
                // just checked.
                if (!AndroidDeviceUtils.isTablet(activity)) {
                    GuideChannelSelection guideChannelSelection = getItem(currentPosition);
                    if (guideChannelSelection != null) {
                        ((((GuideActivity) activity))).showScheduleForChannel(
                            guideChannelSelection,
                            currentPosition
                        );
                    }
                }
            }
        });
    }

    /** Redraws the rows, e.g. after the guide's time moved. */
    public void refreshItems() {
        notifyDataSetChanged();
    }

    public void setAnimation(Animation anim) {
        this.animation = anim;
    }

    /**
     * Consumed by getView when the checked row next binds with an offer.
     */
    void setOfferSelectionPending(boolean selectionPending) {
        offerSelectionPending = selectionPending;
    }

}

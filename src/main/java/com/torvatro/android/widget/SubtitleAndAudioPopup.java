/*
 * Builds a popup above an anchor button that lists subtitle tracks and audio tracks side by side.
 * Each column is sized from its widest item, and the popup dismisses itself after a pick, a cancel
 * tap or a tap on the background. Callers supply the lists with setAudioAdapter and
 * setSubtitleList, then toggle each list with showAudioList and showSubtitleList, which also show
 * or hide the anchor. showPopup then measures the content against the space above the anchor and
 * places it there. Each pick is forwarded to the listener that came with its list.
 */
package com.torvatro.android.widget;

import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.eastlink.tivostream.R;
import com.torvatro.android.adapter.AudioTrackAdapter;
import com.torvatro.android.screens.videoplayer.AudioSelectionListener;
import com.torvatro.android.screens.videoplayer.SubtitleSelectionListener;
import com.torvatro.android.utils.TextWidthUtils;
import com.torvatro.android.utils.TivoLogger;

import java.util.List;

import unnamed.AssetTrack;

public class SubtitleAndAudioPopup extends BasePopupView {
    private TableLayout subtitleListContainer;
    private TableLayout audioListContainer;
    private TextView divider;
    private ImageView cancelButton;
    private RelativeLayout rootContainer;
    private ListView subtitlesList;
    private ListView audioList;
    private SubtitleSelectionListener audioListener;
    private AudioSelectionListener channelListener;
    private TextView subtitlesTitle;
    private TextView audioTitle;
    private ImageView bottomArrow;
    private SubtitleAudioAdapter subtitleAdapter;
    /**
     * Holds the track count stored by setAudioAdapter.
     */
    private int subtitleCount = 0;
    /**
     * Holds the item count of the adapter built by setSubtitleList.
     */
    private int audioCount = 0;
    private RelativeLayout audioListCont;

    public SubtitleAndAudioPopup(final ImageView anchorView,
                                 SubtitleAudioListener subtitleAudioListener) {
        // The base class supplies anchorView, context, popupWindow and the inflated contentView.
        // When contentView is null, every view field below stays null.
        super(anchorView, subtitleAudioListener, anchorView.getContext());
        initPopupWindow(R.layout.subtitles_and_audio_player_layout, "TivoAudioAndSubtitlesPopUp");

        if (this.contentView != null) {
            // Step 1: Initialize the views
            this.subtitleListContainer = this.contentView.findViewById(R.id.subtitleListCont);
            this.audioListContainer = this.contentView.findViewById(R.id.audioListInternalCont);
            this.divider = this.contentView.findViewById(R.id.divider);
            this.audioListCont = this.contentView.findViewById(R.id.audioListCont);
            this.bottomArrow = this.contentView.findViewById(R.id.bottomArrowImage);
            this.cancelButton = this.contentView.findViewById(R.id.cancelSubtitleAndAudioPopup);
            this.rootContainer = this.contentView.findViewById(R.id.rootContainer);
            // Both the cancel icon and any tap on the root container dismiss the popup.
            this.cancelButton.setOnClickListener(view -> onCancelClicked(view));
            this.rootContainer.setOnClickListener(view -> onRootClicked(view));

            // Step 2: Initialize selector views
            this.subtitlesList = this.contentView.findViewById(R.id.subtitlesList);
            this.audioList = this.contentView.findViewById(R.id.audioList);
            this.subtitlesTitle = this.contentView.findViewById(R.id.subtitlesTitle);
            this.audioTitle = this.contentView.findViewById(R.id.audioTitle);
        }
    }

    private void updateAdButtonVisibility() {
        // The anchor button stays visible while either list has at least one track, e.g. zero
        // audio tracks and two subtitles. It is hidden only when both counts are zero.
        if (audioCount > 0 || subtitleCount > 0) {
            TivoLogger.debug("TivoAudioAndSubtitlesPopUp", "setting AD button Visible");
            this.anchorView.setVisibility(View.VISIBLE);
        } else {
            TivoLogger.debug("TivoAudioAndSubtitlesPopUp", "setting AD button Gone");
            this.anchorView.setVisibility(View.GONE);
        }
    }

    private void onCancelClicked(final View view) {
        this.popupWindow.dismiss();
    }

    private void onRootClicked(final View view) {
        this.popupWindow.dismiss();
    }

    private void onAudioItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // The list position is passed straight through as the audio track index.
        this.channelListener.onAudioTrackSelected(position);
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
    }

    private void onSubtitleItemClicked(List<AssetTrack> subtitlesList, AdapterView<?> parent,
                                       View view, int position, long id) {
        // The position is mapped to the track's asset index, which both the listener and the
        // adapter's selection receive. For example, position 1 holding asset index 4 selects 4.
        this.audioListener.onSubtitleTrackSelected(subtitlesList.get(position).getAssetIndex());
        this.subtitleAdapter.setSelectedIndex(subtitlesList.get(position).getAssetIndex());
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
    }

    private void setListVisibility(View view1, View view2, boolean showVisibility) {
        setViewVisibility(view1, showVisibility);
        setViewVisibility(view2, showVisibility);
    }

    private void setViewVisibility(View view, boolean showVisibility) {
        if (showVisibility) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPopupShown(boolean isPopupShown) {
        super.setPopupShown(isPopupShown);
    }

    public void setAudioAdapter(final com.torvatro.android.adapter.TrackListAdapter adapter,
                                final AudioSelectionListener listener) {
        this.channelListener = listener;
        // Twice the internal left padding, one for each side of the audio column.
        int padding = this.context.getResources()
                .getDimensionPixelSize(R.dimen.subtitle_and_audio_popup_padding_left_internal) * 2;
        // A null adapter counts as zero tracks.
        this.subtitleCount = adapter != null ? adapter.getTrackCount() : 0;
        if (this.subtitleCount > 0) {
            // The column width is the widest item plus both paddings; e.g. 200 px items with 16 px
            // padding give 232 px.
            audioListCont.getLayoutParams().width = adapter.getMaxItemWidth() + padding;
            audioListCont.requestLayout();
            this.divider.setVisibility(View.VISIBLE);
            this.audioListContainer.setVisibility(View.VISIBLE);
        } else {
            // With no audio tracks the column shrinks to fit just the cancel icon and its right
            // margin, and the list container and divider are hidden.
            audioListCont.getLayoutParams().width =
                    this.context.getResources().getDimensionPixelSize(R.dimen.subtitle_and_audio_popup_cross_icon_width) +
                            this.context.getResources().getDimensionPixelSize(R.dimen.subtitle_and_audio_popup_cancel_margin_right);
            audioListCont.requestLayout();
            this.audioListContainer.setVisibility(View.GONE);
            this.divider.setVisibility(View.GONE);
        }
        this.audioList.setAdapter(adapter);

        // Each call replaces the previous adapter and click listener.
        this.audioList.setOnItemClickListener((parent, view, position, id) -> onAudioItemClicked(parent, view, position, id));
    }

    public void showAudioList(boolean show) {
        setListVisibility(this.audioList, this.audioTitle, show);
        // Call this after the matching setter, because the anchor's visibility is computed from
        // the counts the setters store.
        updateAdButtonVisibility();
    }

    public void setSubtitleList(List<AssetTrack> subtitlesList, SubtitleSelectionListener listener,
                                int currentAssetIndex) {
        this.audioListener = listener;
        // A new adapter is built on each call, with currentAssetIndex marking the selected track;
        // the true flag is passed as given.
        this.subtitleAdapter = new SubtitleAudioAdapter(this.anchorView.getContext(),
                subtitlesList, currentAssetIndex, true);
        int padding = this.context.getResources()
                .getDimensionPixelSize(R.dimen.subtitle_and_audio_popup_padding_left_internal);
        this.audioCount = this.subtitleAdapter.getCount();

        if (this.audioCount > 0) {
            this.subtitleListContainer.setVisibility(View.VISIBLE);
            int headerTextWidth = TextWidthUtils.measureTextWidth(this.subtitlesTitle.getText().toString(),
                    this.context.getResources().getDimensionPixelSize(R.dimen.subtitle_and_audio_title_font_size),
                    Typeface.DEFAULT_BOLD);
            // The column fits whichever is wider, the bold title text or the widest item, plus
            // padding on both sides. For example, a 120 px title and 180 px items with 16 px
            // padding give 212 px.
            int defaultWidth = headerTextWidth > this.subtitleAdapter.getMaxItemWidth() ?
                    headerTextWidth : this.subtitleAdapter.getMaxItemWidth();
            this.subtitleListContainer.getLayoutParams().width = defaultWidth + padding + padding;
            this.subtitleListContainer.requestLayout();
            LinearLayout.LayoutParams arrowParams = (LinearLayout.LayoutParams) bottomArrow.getLayoutParams();
            // The bottom arrow is shifted right by the widest subtitle item plus the arrow's own
            // width.
            int left = this.subtitleAdapter.getMaxItemWidth() + this.context.getResources()
                    .getDimensionPixelSize(R.dimen.player_popup_arrow_width);
            arrowParams.setMargins(left, 0, 0, 0);
            bottomArrow.setLayoutParams(arrowParams);
        } else {
            this.subtitleListContainer.setVisibility(View.GONE);
            // With no subtitles the divider between the columns is hidden too, regardless of what
            // setAudioAdapter set.
            this.divider.setVisibility(View.GONE);
        }
        this.subtitlesList.setAdapter(this.subtitleAdapter);
        // The lambda captures this call's list, so positions resolve against the same list the
        // adapter was built from.
        this.subtitlesList.setOnItemClickListener((parent, view, position, id) ->
                onSubtitleItemClicked(subtitlesList, parent, view, position, id));
    }

    public void showSubtitleList(boolean show) {
        setListVisibility(this.subtitlesList, this.subtitlesTitle, show);
        updateAdButtonVisibility();
    }

    public void showPopup() {
        // Clears the dismissed flag held by the base class before the popup is shown again.
        this.popupDismissed = false;

        // Get the absolute on-screen location of the anchor view to position screen.
        int[] anchorViewLocation = new int[2];
        this.anchorView.getLocationInWindow(anchorViewLocation);

        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();

        int horizontalPadding = this.context.getResources()
                .getDimensionPixelSize(R.dimen.align_ninety_six);

        // totalHeight is the space below the anchor, so the height limit comes out as the anchor's
        // bottom minus the padding. For example, screen 1080, anchor top 900, height 80 and
        // padding 96 give 100 below, 196 combined and an AT_MOST limit of 884.
        int totalHeight = metrics.heightPixels - anchorViewLocation[1] - this.anchorView.getHeight();
        int defaultHeight = totalHeight + horizontalPadding;
        int height = View.MeasureSpec.makeMeasureSpec(metrics.heightPixels - defaultHeight, View.MeasureSpec.AT_MOST);
        // The width is forced to the full screen width; the columns are then placed horizontally
        // by the left padding set below.
        int width = View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY);
        this.contentView.measure(width, height);

        this.popupWindow.setHeight(contentView.getMeasuredHeight());
        this.popupWindow.setWidth(contentView.getMeasuredWidth());

        int xPosition = -(this.anchorView.getWidth() / 2);
        int measuredHeight = this.contentView.getMeasuredHeight();
        // Puts the popup's bottom edge at the anchor's top, moved down by the popup height margin,
        // so it sits above the button.
        int yPosition = anchorViewLocation[1] - measuredHeight
                + context.getResources().getDimensionPixelSize(R.dimen.popup_height_margin);

        this.popupWindow.showAtLocation(this.anchorView, Gravity.TOP, xPosition, yPosition);
        int xOffset;
        // Requires setSubtitleList to have run, because subtitleAdapter is read here. With
        // subtitles, the left padding is the anchor's left minus the widest subtitle item. Without
        // them it is the anchor's centre minus the internal padding, e.g. left 900, width 80 and
        // padding 16 give 924.
        if (this.subtitleAdapter.getCount() > 0) {
            xOffset = this.anchorView.getLeft() -
                    this.subtitleAdapter.getMaxItemWidth();
        }
        else {
            xOffset = this.anchorView.getLeft() +
                    this.anchorView.getMeasuredWidth() /2 -
                    context.getResources().getDimensionPixelSize(R.dimen.subtitle_and_audio_popup_padding_left_internal);
        }
        // The padding is applied after the popup is shown, shifting the content inside the window
        // that was already sized.
        this.contentView.setPadding(xOffset, 0, 0, 0);
        // Reports the showing to the analytics tracker held by the base class.
        analyticsTracker.onPopupShown();
    }
}

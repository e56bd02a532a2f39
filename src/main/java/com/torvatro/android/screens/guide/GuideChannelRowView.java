package com.torvatro.android.screens.guide;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.eastlink.tivostream.R;
import com.torvatro.android.utils.StringUtils;
import com.torvatro.android.utils.TextValue;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.uimodels.model.channel.ChannelItem;

import unnamed.GuideChannelSelection;
import unnamed.GuideOfferModel;

/**
 * One row of the guide's channel list: the channel (number, and its logo or, until the logo
 * loads, its call sign) and the offer airing at the guide's time (title and subtitle). A spinner
 * shows while the row's offer is still loading. Tapping the channel shows its schedule; a long
 * press on it tunes to it.
 */
class GuideChannelRowView extends LinearLayout {

    private final TivoTextView channelNumberText;
    private final TivoTextView callSignText;
    private final TivoImageView logoImage;
    private final TivoTextView titleText;
    private final TivoTextView subtitleText;
    private final ProgressBar progressBar;
    private final LinearLayout channelControl;

    GuideChannelRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);

        LinearLayout channel = new LinearLayout(context);
        channel.setOrientation(VERTICAL);
        channel.setGravity(Gravity.CENTER);
        channelNumberText = new TivoTextView(context);
        callSignText = new TivoTextView(context);
        logoImage = new TivoImageView(context);
        channel.addView(channelNumberText);
        channel.addView(logoImage);
        channel.addView(callSignText);
        addView(channel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        channelControl = channel;

        LinearLayout offer = new LinearLayout(context);
        offer.setOrientation(VERTICAL);
        offer.setPadding(pad, 0, 0, 0);
        titleText = new TivoTextView(context);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        subtitleText = new TivoTextView(context);
        subtitleText.setSingleLine(true);
        subtitleText.setEllipsize(TextUtils.TruncateAt.END);
        offer.addView(titleText);
        offer.addView(subtitleText);
        addView(offer, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the row's channel and offer.
     *
     * @param item the row; null shows an empty row
     * @param position the row's position in the list
     * @param animation played on the row when not null
     * @param logoWidth width of the channel logo, in pixels
     * @param logoHeight height of the channel logo, in pixels
     */
    void bind(GuideChannelSelection item, int position, Animation animation, int logoWidth, int logoHeight) {
        setTag(position);
        channelNumberText.setText(null);
        callSignText.setText(null);
        logoImage.setImageDrawable(null);
        titleText.setText(null);
        subtitleText.setText(null);
        progressBar.setVisibility(VISIBLE);
        channelControl.setOnClickListener(null);
        channelControl.setOnLongClickListener(null);
        if (item == null) {
            return;
        }
        bindChannelControl(item, position);
        bindChannel(item.getChannelItemModel(), logoWidth, logoHeight);
        bindOffer(item.getOfferModel());
        if (animation != null) {
            startAnimation(animation);
        }
    }

    /**
     * The channel part of the row: a tap shows the channel's schedule, a long press tunes to the
     * channel.
     */
    private void bindChannelControl(final GuideChannelSelection item, final int position) {
        if (!(getContext() instanceof GuideActivity)) {
            return;
        }
        final GuideActivity guide = (GuideActivity) getContext();
        channelControl.setOnClickListener(v -> guide.showScheduleForChannel(item, position));
        channelControl.setOnLongClickListener(v -> {
            guide.fastTuneToChannel(item, position);
            return true;
        });
    }

    private void bindChannel(ChannelItem channel, int logoWidth, int logoHeight) {
        if (channel == null) {
            return;
        }
        boolean dimmed = !channel.isChannelSubscribed()
                && getResources().getBoolean(R.bool.DISABLE_UNSUBSCRIBED_CHANNELS);
        setAlpha(dimmed ? 0.8f : 1f);
        channelNumberText.setText(channel.getChannelNumberString());
        callSignText.setText(channel.getChannelCallSign());
        callSignText.setVisibility(VISIBLE);
        logoImage.setVisibility(GONE);
        logoImage.setLayoutParams(new LayoutParams(logoWidth, logoHeight));
        logoImage.setImageWidth(logoWidth).setImageHeight(logoHeight).loadImage(channel.getChannelLogoUrl(logoWidth, logoHeight),
                new TivoImageView.ImageResultListener() {
                    @Override
                    public void onImageLoaded() {
                        logoImage.setVisibility(VISIBLE);
                        callSignText.setVisibility(GONE);
                    }
                });
    }

    private void bindOffer(final GuideOfferModel offer) {
        if (offer == null) {
            return;
        }
        progressBar.setVisibility(GONE);
        if (offer.shouldObscureAdultContent()) {
            titleText.setText(R.string.CONTENT_OBSCURED_TITLE);
            return;
        }
        if (offer.isToBeAnnounced()) {
            titleText.setText(R.string.GUIDE_TBA_TITLE);
            return;
        }
        if (offer.getOpaqueData() instanceof TextValue) {
            titleText.setTextNoMeasure(((TextValue) offer.getOpaqueData()).getValue());
        } else {
            titleText.setTextWithEndingText(offer.getProgramTitle());
        }
        String subtitle = StringUtils.normalizeSubtitle(offer.getSubtitle());
        subtitleText.setText(subtitle);
        subtitleText.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
    }
}

/*
 * Fills one row of the channel list: the channel number, call sign or logo, resolution and
 * decoration icons, and the current offer's title, subtitle, time range and ppv/new/catch-up
 * icons. ChannelGuideAdapter creates it with a click listener, calls bind for each position, and
 * then calls setSelectedBackground or setNormalBackground. bind always starts from resetViews, so
 * a recycled holder does not keep the previous row's text. The channel part and the offer part are
 * filled independently, and the progress spinner stays visible until an offer model is present.
 * The icons frame is moved between the title and subtitle frames depending on whether a subtitle
 * was produced.
 */
package com.torvatro.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import com.eastlink.tivostream.R;
import com.torvatro.android.adapter.RecyclerViewBaseAdapter;
import com.torvatro.android.utils.BrandingNames;
import com.torvatro.android.utils.ImageLoadUtils;
import com.torvatro.android.utils.ResolutionUtils;
import com.torvatro.android.utils.StringUtils;
import com.torvatro.android.utils.TextValue;
import com.torvatro.uimodels.model.channel.ChannelItem;
import com.torvatro.util.AndroidDeviceUtils;
import com.torvatro.util.EpisodeTextUtils;
import com.torvatro.util.TivoDateUtils;

import unnamed.GuideChannelSelection;
import unnamed.GuideOfferModel;

public class ChannelViewHolder extends RecyclerViewBaseAdapter.ClickableViewHolder {
    private LinearLayout itemLayout, channelFrame;
    private TivoTextView channelNumberText, offerTitleText, offerSubtitleText, callSignText, offerTimeText;
    private RelativeLayout offerTitleFrame, offerSubtitleFrame, offerIconsFrame, logoFrame;
    protected ProgressBar progressBar;
    private ImageView catchUpIcon, ppvIcon, newIcon, notRecordableIcon, resolutionIcon, streamingIcon;
    private TivoImageView logoImage;
    private ViewSwitcher logoSwitcher;
    private RelativeLayout currentProgramFrame;

    /**
     * Every child view is looked up once here from the inflated row layout and cached for all
     * later binds.
     */
    ChannelViewHolder(View v, RecyclerViewBaseAdapter.OnItemClickListener itemClickListener) {
        super(v, itemClickListener);

        itemLayout = (LinearLayout)v.findViewById(R.id.channel_list_item_layout);
        channelNumberText = (TivoTextView)v.findViewById(R.id.channelNoTextView);
        channelFrame = (LinearLayout)v.findViewById(R.id.channel_frame);
        notRecordableIcon = (ImageView)v.findViewById(R.id.channelNotRecordableIconImageView);
        streamingIcon = (ImageView)v.findViewById(R.id.channelStreamingIconImageView);
        callSignText = (TivoTextView)v.findViewById(R.id.callSign);
        logoFrame = (RelativeLayout)v.findViewById(R.id.channelIconImageFrame);
        logoImage = (TivoImageView)v.findViewById(R.id.channelIconImageView);
        resolutionIcon = (ImageView)v.findViewById(R.id.channelResolutionTypeIcon);
        logoSwitcher = (ViewSwitcher)v.findViewById(R.id.viewSwitcherLogo);
        currentProgramFrame = (RelativeLayout)v.findViewById(R.id.current_program_frame);
        offerTitleFrame = (RelativeLayout)v.findViewById(R.id.offer_title_frame);
        offerTitleText = (TivoTextView)v.findViewById(R.id.offer_title_view);
        offerSubtitleFrame = (RelativeLayout)v.findViewById(R.id.offer_subtitle_frame);
        offerSubtitleText = (TivoTextView)v.findViewById(R.id.offer_subtitle_view);
        offerTimeText = (TivoTextView)v.findViewById(R.id.offer_time_schedule_view);
        progressBar = (ProgressBar)v.findViewById(R.id.progress);
        offerIconsFrame = (RelativeLayout)v.findViewById(R.id.offer_icons_frame);
        newIcon = (ImageView)v.findViewById(R.id.offerNewIcon);
        ppvIcon = (ImageView)v.findViewById(R.id.offerPPVIcon);
        catchUpIcon = (ImageView)v.findViewById(R.id.offerCatchUpIcon);
    }

    /**
     * Detaches the icons frame from both containers before adding it to dest, because a view that
     * still has a parent cannot be added to another group. It then anchors the frame to the right
     * of anchorView inside dest. Removing it from dest as well lets a repeated call with the same
     * dest re-add it rather than fail.
     */
    private void moveIconsFrame(ViewGroup parent, ViewGroup dest, int anchorView) {
        RelativeLayout.LayoutParams iconLayoutParams;

        if (parent.findViewById(R.id.offer_icons_frame) != null) {
            parent.removeView(offerIconsFrame);
        }

        if (dest.findViewById(R.id.offer_icons_frame) != null) {
            dest.removeView(offerIconsFrame);
        }

        // Put it in the destination container.
        dest.addView(offerIconsFrame);

        iconLayoutParams = (RelativeLayout.LayoutParams)offerIconsFrame.getLayoutParams();
        iconLayoutParams.addRule(RelativeLayout.RIGHT_OF, anchorView);
        offerIconsFrame.setLayoutParams(iconLayoutParams);
    }

    /**
     * Returns the row to its empty state: channel and offer frames hidden, texts cleared and
     * spinner shown. Icons and alpha are not reset here; bind sets them only when a channel or
     * offer is present.
     */
    private void resetViews() {
        channelFrame.setVisibility(View.GONE);
        offerTitleText.setText("");
        offerTitleFrame.setVisibility(View.GONE);
        offerSubtitleText.setText("");
        offerSubtitleFrame.setVisibility(View.GONE);
        offerTimeText.setText("");
        offerTimeText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void setResolutionIcon(ImageView imageView, ChannelItem channelItem) {
        Integer icon = ResolutionUtils.getResolutionIcon(channelItem.getResolutionType());
        // An icon id of 0 means the resolution type has no icon, so the view is hidden rather than
        // left showing an earlier row's image.
        if (icon != 0) {
            imageView.setImageResource(icon);
            imageView.setContentDescription(ResolutionUtils.getResolutionContentDescription(imageView.getContext(), channelItem.getResolutionType()));
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    public void bind(GuideChannelSelection item, Context ctx, int scaleMode, int logoWidth, int logoHeight) {
        resetViews();
        // A null item leaves the row exactly as resetViews left it, with the spinner visible.
        if (null == item) {
            // Nothing to do, the views are cleared.
            return;
        }

        ChannelItem channel = item.getChannelItemModel();
        if (channel != null) {
            boolean isSubscribed = channel.isChannelSubscribed();
            boolean disabledUnsubscribed = ctx.getResources().getBoolean(R.bool.DISABLE_UNSUBSCRIBED_CHANNELS);

            // Unsubscribed channels are dimmed to 0.8 opacity only when the
            // DISABLE_UNSUBSCRIBED_CHANNELS resource is true; in every other case the row is fully
            // opaque.
            float alphaValue = (!isSubscribed && disabledUnsubscribed) ? 0.8f : 1.0f;

            // Populate channel info
            channelFrame.setVisibility(View.VISIBLE);
            channelNumberText.setText(channel.getChannelNumberString());
            setResolutionIcon(resolutionIcon, channel);
            callSignText.setText(channel.getChannelCallSign());

            // The call sign is shown first and stays in place if the logo load fails or is
            // cancelled; only a loaded bitmap switches the display to the logo frame.
            logoSwitcher.setDisplayedChild(logoSwitcher.indexOfChild(callSignText));
            ImageLoadUtils
                .loadImageWithSize(
                    channel.getChannelLogoUrl(logoWidth, logoHeight),
                    logoImage,
                    scaleMode,
                    new TivoImageView.LoadCallback() {
                        @Override
                        public void onLoadStarted() {}

                        @Override
                        public void onImageLoaded(Bitmap bitmap) {
                            logoSwitcher.setDisplayedChild(logoSwitcher.indexOfChild(logoFrame));
                        }

                        @Override
                        public void onLoadCancelled() {}

                        @Override
                        public void onLoadFailed() {}
                    }
                );
            // The streaming icon wins over the not-recordable icon. It shows only in standalone
            // device mode, with the STREAMING_INDICATOR_DECORATION_ENABLED resource set and a
            // streaming decoration on the channel; in that case the not-recordable icon is hidden
            // even if the channel also has that decoration.
            if (
                AndroidDeviceUtils.getDeviceMode() == AndroidDeviceUtils.DeviceMode.STANDALONE_MODE &&
                ctx.getResources().getBoolean(R.bool.STREAMING_INDICATOR_DECORATION_ENABLED) &&
                channel.hasStreamingDecoration()
            ) {
                streamingIcon.setVisibility(View.VISIBLE);
                notRecordableIcon.setVisibility(View.GONE);
            } else if (channel.hasNotRecordableDecoration()) {
                // not recordable icon shows
                notRecordableIcon.setVisibility(View.VISIBLE);
                streamingIcon.setVisibility(View.GONE);
            } else {
                // not recordable icon hidden
                notRecordableIcon.setVisibility(View.GONE);
                streamingIcon.setVisibility(View.GONE);
            }

            // The same alpha goes on every channel and offer view listed here so a dimmed row is
            // dimmed evenly; the resolution icon and the time text keep their own alpha.
            offerTitleFrame.setAlpha(alphaValue);
            offerSubtitleFrame.setAlpha(alphaValue);
            itemLayout.setAlpha(alphaValue);
            channelNumberText.setAlpha(alphaValue);
            newIcon.setAlpha(alphaValue);
            ppvIcon.setAlpha(alphaValue);
            callSignText.setAlpha(alphaValue);
            logoSwitcher.setAlpha(alphaValue);
            catchUpIcon.setAlpha(alphaValue);
            notRecordableIcon.setAlpha(alphaValue);
            streamingIcon.setAlpha(alphaValue);
        }

        GuideOfferModel offerModel = item.getOfferModel();
        if (offerModel != null) {
            // The spinner is hidden only here, so it stays visible for any row whose offer has not
            // arrived, even when channel info is already shown.
            progressBar.setVisibility(View.GONE);

            // set offer fields
            if (offerTitleText != null) {
                // Adult content that must be obscured gets the fixed obscured title and an empty
                // subtitle, and the empty subtitle in turn places the icons after the title.
                if (offerModel.shouldObscureAdultContent()) {
                    offerTitleText.setText(R.string.CONTENT_OBSCURED_TITLE);
                } else {
                    // Opaque data holds the title text stored by an earlier bind. When it is
                    // present, the title is applied with setTextNoMeasure and no listener is set.
                    if (offerModel.getOpaqueData() != null) {
                        TextValue textValue = (TextValue)offerModel.getOpaqueData();
                        offerTitleText.setTextNoMeasure(textValue.getValue());
                    } else {
                        // Set the fixed string 'To Be Announced' for to be announced title.
                        if (offerModel.isToBeAnnounced()) {
                            offerTitleText.setText(R.string.GUIDE_TBA_TITLE);
                        } else {
                            offerTitleText.setText(offerModel.getProgramTitle().getTitle());
                        }

                        // Once the text view is ready, keep its displayed title in the offer model.
                        offerTitleText.setListener(
                            new TivoTextViewListener() {
                                @Override
                                public void onTextViewReady(TivoTextView textView) {
                                    offerModel.setOpaqueData(new TextValue(offerTitleText.getText().toString()));
                                }
                            }
                        );
                    }
                }
                offerTitleFrame.setVisibility(View.VISIBLE);
            }
            if (offerSubtitleText != null) {
                if (offerModel.shouldObscureAdultContent()) {
                    offerSubtitleText.setText("");
                } else {
                    if (offerModel.isToBeAnnounced()) {
                        offerSubtitleText.setText(R.string.GUIDE_TBA_TITLE);
                    } else {
                        int year = offerModel.getProgramTitle().getMovieYear();
                        // A year of 0 or less means the offer is treated as not a movie: movieYear
                        // is null and the subtitle is built from episode text instead. For
                        // example, a year of 1999 gives the subtitle "1999".
                        String movieYear = year > 0 ? String.valueOf(year) : null;
                        if (movieYear == null || movieYear.isEmpty()) {
                            // Season and episode stay 0 when the offer has no season info. Both
                            // are passed with the normalized subtitle to EpisodeTextUtils, which
                            // sets the text and then its style.
                            int seasonNumber = 0;
                            int episodeNumber = 0;
                            if (offerModel.getSeasonInfoOrNull() != null) {
                                seasonNumber = offerModel.getSeasonInfoOrNull().getSeasonNumber();
                            }
                            if (offerModel.getSeasonInfoOrNull() != null) {
                                episodeNumber = offerModel.getSeasonInfoOrNull().getEpisodeNumber();
                            }

                            // get subtitle from offer and normalize
                            String subtitle = offerModel.getSubtitle();
                            subtitle = StringUtils.normalizeSubtitle(subtitle);
                            EpisodeTextUtils.setEpisodeText(ctx, offerSubtitleText, subtitle, seasonNumber, episodeNumber);
                            EpisodeTextUtils.setEpisodeTextStyle(ctx, offerSubtitleText, subtitle, seasonNumber, episodeNumber);
                        } else {
                            // for movies show the year without parentheses
                            movieYear = movieYear.replace("(", "").replace(")", "");
                            offerSubtitleText.setText(movieYear);
                        }
                    }
                }
            }
            if (offerTimeText != null) {
                // Both times must be positive, otherwise the time line is hidden. When both are
                // positive, the line shows the two formatted times joined by " - ".
                if (offerModel.getDisplayProgramStartTime() > 0 && offerModel.getDisplayProgramEndTime() > 0) {
                    String startTime = TivoDateUtils.formatTime(offerModel.getDisplayProgramStartTime());
                    String endTime = TivoDateUtils.formatTime(offerModel.getDisplayProgramEndTime());

                    String timeText = startTime + " - " + endTime;
                    offerTimeText.setText(timeText);
                    offerTimeText.setVisibility(View.VISIBLE);
                } else {
                    offerTimeText.setVisibility(View.GONE);
                }
            }

            if (offerIconsFrame != null && offerTitleFrame != null && offerSubtitleText != null) {
                // If there is a subtitle display the icons after it. Else display it after the title.
                if (offerSubtitleText.getText().toString().isEmpty()) {
                    offerSubtitleFrame.setVisibility(View.GONE);
                    moveIconsFrame(offerSubtitleFrame, offerTitleFrame, R.id.offer_title_view);
                } else {
                    offerSubtitleFrame.setVisibility(View.VISIBLE);
                    moveIconsFrame(offerTitleFrame, offerSubtitleFrame, R.id.offer_subtitle_view);
                }
            }

            // display according icons for ppv, new and catchup
            if (ppvIcon != null) {
                if (offerModel.isPpv()) {
                    ppvIcon.setVisibility(View.VISIBLE);
                } else {
                    ppvIcon.setVisibility(View.GONE);
                }
            }

            if (newIcon != null) {
                // The new icon is suppressed on pay-per-view offers, so at most one of the two
                // icons shows.
                if (offerModel.isNew() && !offerModel.isPpv()) {
                    newIcon.setVisibility(View.VISIBLE);
                } else {
                    newIcon.setVisibility(View.GONE);
                }
            }

            if (catchUpIcon != null) {
                // One icon serves both cases; start-over takes precedence over catch-up when
                // choosing its content description.
                if (offerModel.isStartover() || offerModel.isCatchup()) {
                    catchUpIcon.setVisibility(View.VISIBLE);
                    if (offerModel.isStartover()) {
                        catchUpIcon.setContentDescription(BrandingNames.getStartOverName(null));
                    } else {
                        catchUpIcon.setContentDescription(BrandingNames.getCatchUpName(null));
                    }
                } else {
                    catchUpIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Exposed so the adapter can hand this row's logo view to its base class.
     */
    protected TivoImageView getLogoView() {
        return this.logoImage;
    }

    /**
     * The null check covers a layout that lacks the item layout id. Either background method can
     * be called whether or not bind has run.
     */
    public void setNormalBackground() {
        if (itemLayout != null) {
            itemLayout.setBackgroundResource(R.drawable.video_player_channels_list_item_background);
        }
    }

    public void setSelectedBackground() {
        if (itemLayout != null) {
            itemLayout.setBackgroundResource(R.drawable.video_player_channels_list_item_selected_background);
        }
    }
}

/*
 * Fills the views of the info pane and content screens from one content view model. Each bind
 * method returns without effect on a null view and hides its view (or label) when there is nothing
 * to show. Obscured adult content gets a default poster, a placeholder title and no series info.
 * The airing line is built from the model's channel and from raw fields of its offer, which are
 * read only when the model is an AbstractContentViewModelImpl. Its views are kept so
 * updateTimeBasedResources can rebuild that line later, which needs bindAiringInfo to have run
 * first; the expanded flag, set before binding, adds the quoted subtitle to the series info.
 */
package com.torvatro.android.screens.content;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.content.infopane.ActionIconWidget;
import com.torvatro.android.screens.content.infopane.SourceLogoWidget;
import com.torvatro.android.utils.ImageLoadUtils;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.shared.util.ImageUrlType;
import com.torvatro.shared.util.ResolutionType;
import com.torvatro.uimodels.common.ProgramTitle;
import com.torvatro.uimodels.model.channel.ChannelItem;
import com.torvatro.uimodels.model.contentmodel.AbstractContentViewModelImpl;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.contentmodel.ProviderListener;
import com.torvatro.util.AndroidDeviceUtils;

import java.util.Date;

/**
 * Puts the data of one content view model into the views of the info pane, the content screen and
 * the to-be-announced screen: poster, title line, series info, airing time and channel, action
 * icons, source logo and video format. Texts that depend on the clock (e.g. "starts in") are made
 * again by {@link #updateTimeBasedResources(Activity)}.
 */
public class ContentInfoBinder {

    /** Trio offer field ids read for the airing info. */
    private static final int OFFER_START_TIME = 209;
    /**
     * Both ids are keys into the offer's mFields map; the value found there may be a haxe Date, a
     * java.util.Date or a Number, or be missing.
     */
    private static final int OFFER_DURATION = 28;

    /**
     * Never null, since the constructor rejects null.
     */
    private final ContentViewModel model;
    private boolean expanded;
    /**
     * Stored by bindAiringInfo even when null, so a later updateTimeBasedResources redraws exactly
     * the views of the last bind.
     */
    private TextView airingInfoView;
    private View airingInfoLayout;

    public ContentInfoBinder(ContentViewModel model) {
        if (model == null) {
            throw new IllegalArgumentException("ContentInfoBinder needs a content model");
        }
        this.model = model;
    }

    /**
     * @param expanded true to show the long form of the texts (full description, all rows)
     */
    public void setExpanded(boolean expanded) {
        // Read only inside seriesInfoText, so views already bound keep their old text until
        // bindSeriesInfo runs again.
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Loads the content's atmospheric poster into the image view; obscured adult content gets
     * the default image.
     */
    public void bind(Context context, TivoImageView posterImage) {
        if (posterImage == null) {
            return;
        }
        posterImage.setVisibility(View.VISIBLE);
        if (model.shouldObscureAdultContent()) {
            // Any load still running for this view is cancelled before the default image is set.
            ImageLoadUtils.cancelLoad(posterImage);
            posterImage.setImageResource(R.drawable.ic_default_atmospheric);
            return;
        }
        // The atmospheric image is asked for at the full screen size in pixels.
        int width = AndroidDeviceUtils.getScreenWidth(context);
        int height = AndroidDeviceUtils.getScreenHeight(context);
        String url = model.getImageUrl(width, height, ImageUrlType.ATMOSPHERIC);
        ImageLoadUtils.loadImage(url, posterImage, R.drawable.ic_default_atmospheric, null);
    }

    /**
     * Season and episode numbers, or the movie year, e.g. "S2 E5".
     */
    public void bindSeriesInfo(TextView seriesInfoView, View labelView) {
        if (seriesInfoView == null) {
            return;
        }
        // Null (obscured) and empty (nothing known) both count as empty here, so either hides the
        // view and its label.
        String text = seriesInfoText(seriesInfoView.getContext());
        boolean show = !TextUtils.isEmpty(text);
        seriesInfoView.setText(show ? text : "");
        seriesInfoView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (labelView != null) {
            labelView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Example: a TV episode with season 2, episode 5, expanded, subtitle Pilot and rating TV-14
     * gives the season abbreviation and 2, a space, the episode abbreviation and 5, a space,
     * "Pilot" in quotes, two spaces, then TV-14. Returns an empty string, not null, when nothing
     * is known.
     */
    String seriesInfoText(Context context) {
        if (model.shouldObscureAdultContent()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int season = model.getSeasonNumber();
        int episode = model.getEpisodeNumber();
        // Movies show only the year; season, episode and subtitle are ignored for them even when
        // set.
        if (model.isMovie()) {
            if (model.getMovieYear() > 0) {
                sb.append(model.getMovieYear());
            }
        } else {
            if (season > 0) {
                sb.append(context.getString(R.string.SEASON_ABBREVIATION)).append(season);
            }
            if (episode > 0) {
                // Single spaces are added only after earlier text, so a missing season leaves no
                // leading space.
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(context.getString(R.string.EPISODE_ABBREVIATION)).append(episode);
            }
            String subtitle = model.getSubTitle();
            if (expanded && !TextUtils.isEmpty(subtitle)) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append('"').append(subtitle).append('"');
            }
        }
        String rating = model.getInternalRating();
        if (!TextUtils.isEmpty(rating)) {
            // The rating is set apart by two spaces and is added for movies and episodes alike.
            if (sb.length() > 0) {
                sb.append("  ");
            }
            sb.append(rating);
        }
        return sb.toString();
    }

    /**
     * Title of the content; obscured adult content shows the placeholder.
     */
    public void bindTitle(TextView titleView) {
        if (titleView == null) {
            return;
        }
        if (model.shouldObscureAdultContent()) {
            titleView.setText(R.string.CONTENT_OBSCURED_TITLE);
            return;
        }
        ProgramTitle title = model.getTitle();
        // Shows an empty text when the model has no title or the title has no text.
        titleView.setText(title != null && title.getTitle() != null ? title.getTitle() : "");
    }

    /**
     * When and where the content airs: "Tue 12/3 8:00 PM  5 ABC". The layout is hidden when
     * neither is known.
     */
    public void bindAiringInfo(TextView airingInfo, LinearLayout airingInfoLayout) {
        this.airingInfoView = airingInfo;
        this.airingInfoLayout = airingInfoLayout;
        if (airingInfo == null) {
            return;
        }
        String text = airingInfoText(airingInfo.getContext());
        boolean show = !TextUtils.isEmpty(text);
        airingInfo.setText(show ? text : "");
        // Without a layout the text view itself is the part that gets hidden.
        View container = airingInfoLayout != null ? airingInfoLayout : airingInfo;
        container.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Example: a start an hour from now gives the weekday, month/day and the time in the device's
     * 12- or 24-hour format; between start and start plus duration it gives the ON_NOW text
     * instead. A channel 5 with call sign ABC then adds two spaces and "5 ABC". With neither time
     * nor channel the result is empty.
     */
    private String airingInfoText(Context context) {
        StringBuilder sb = new StringBuilder();
        Date start = startTime();
        if (start != null) {
            long now = System.currentTimeMillis();
            // durationSeconds is reached only here, after startTime returned non-null, which
            // guarantees the model is an AbstractContentViewModelImpl with an offer. A missing
            // duration counts as 0, which leaves the on-now window empty so the date is shown.
            long end = start.getTime() + durationSeconds() * 1000L;
            // The window includes the start but not the end, so at the exact end time the date is
            // shown again.
            if (start.getTime() <= now && now < end) {
                sb.append(context.getString(R.string.ON_NOW));
            } else {
                sb.append(DateFormat.format("EEE M/d", start)).append(' ')
                        .append(DateFormat.getTimeFormat(context).format(start));
            }
        }
        ChannelItem channel = channel();
        if (channel != null) {
            String number = channel.getChannelNumberString();
            String callSign = channel.getChannelCallSign();
            // A channel with neither number nor call sign adds nothing, not even the two-space
            // separator.
            if (!TextUtils.isEmpty(number) || !TextUtils.isEmpty(callSign)) {
                if (sb.length() > 0) {
                    sb.append("  ");
                }
                if (!TextUtils.isEmpty(number)) {
                    sb.append(number);
                }
                if (!TextUtils.isEmpty(callSign)) {
                    // A call sign without a number is written without a leading space.
                    sb.append(TextUtils.isEmpty(number) ? "" : " ").append(callSign);
                }
            }
        }
        return sb.toString();
    }

    /**
     * The logo of the channel the content is on; hidden without one.
     */
    public void bindChannelLogo(TivoImageView channelLogo) {
        if (channelLogo == null) {
            return;
        }
        ChannelItem channel = channel();
        String url = null;
        if (channel != null) {
            // Until the view is laid out its size is 0, so a 130 by 98 logo is asked for instead.
            int width = channelLogo.getWidth() > 0 ? channelLogo.getWidth() : 130;
            int height = channelLogo.getHeight() > 0 ? channelLogo.getHeight() : 98;
            url = channel.getChannelLogoUrl(width, height);
        }
        // Covers both a model without a channel and a channel that returns no logo address.
        if (TextUtils.isEmpty(url)) {
            channelLogo.setVisibility(View.GONE);
            return;
        }
        channelLogo.setVisibility(View.VISIBLE);
        ImageLoadUtils.loadImage(channelLogo, url, null);
    }

    /**
     * The row of action icons of the content.
     */
    public void bindActionIcon(ActionIconWidget actionIcon, boolean allowRecovery, boolean showCancelOnePass,
                               ProviderListener providerListener) {
        if (actionIcon == null) {
            return;
        }
        actionIcon.setVisibility(View.VISIBLE);
        actionIcon.bind(model, allowRecovery, showCancelOnePass, providerListener);
    }

    /**
     * The logo of the content's source (the channel, or the video provider).
     */
    public void bindSourceLogo(SourceLogoWidget sourceLogo, boolean large) {
        if (sourceLogo == null) {
            return;
        }
        ChannelItem channel = channel();
        sourceLogo.bind(channel, large);
    }

    /**
     * Shows the HD/UHD badge of a video format; hidden for SD or an unknown format.
     */
    public static void bindVideoFormat(ImageView formatView, ResolutionType format) {
        if (formatView == null) {
            return;
        }
        // 0 stands for no icon, which hides the view.
        int icon = videoFormatIcon(format);
        if (icon == 0) {
            formatView.setVisibility(View.GONE);
        } else {
            formatView.setImageResource(icon);
            formatView.setVisibility(View.VISIBLE);
        }
    }

    static int videoFormatIcon(ResolutionType format) {
        if (format == null) {
            return 0;
        }
        switch (format) {
            case HD:
                return R.drawable.ic_hd;
            case UHD:
                return R.drawable.ic_uhd;
            // SD and any other resolution get no badge.
            default:
                return 0;
        }
    }

    /**
     * Puts a display time (already formatted by the model) into the view, in parentheses unless
     * plain is true.
     */
    public static void bindDisplayTime(String displayTime, TextView view, boolean plain) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(displayTime)) {
            view.setText("");
            return;
        }
        view.setText(plain ? displayTime : "(" + displayTime + ")");
    }

    /**
     * Makes the clock-dependent texts again (the airing info of the last bind).
     */
    public void updateTimeBasedResources(Activity activity) {
        // Does nothing until bindAiringInfo has been given a non-null text view, or once the
        // activity is finishing.
        if (activity == null || activity.isFinishing() || airingInfoView == null) {
            return;
        }
        // The layout is stored as a View, so it is cast back; a stored null passes null, which
        // hides the text view itself.
        bindAiringInfo(airingInfoView, airingInfoLayout instanceof LinearLayout ? (LinearLayout) airingInfoLayout : null);
    }

    public ContentViewModel getModel() {
        return model;
    }

    private ChannelItem channel() {
        // Only AbstractContentViewModelImpl models expose a channel; for others the channel logo
        // is hidden and the airing line has no channel part.
        return model instanceof AbstractContentViewModelImpl ? ((AbstractContentViewModelImpl) model).mChannel : null;
    }

    private Date startTime() {
        if (!(model instanceof AbstractContentViewModelImpl)) {
            return null;
        }
        AbstractContentViewModelImpl impl = (AbstractContentViewModelImpl) model;
        if (impl.mOffer == null) {
            return null;
        }
        Object raw = impl.mOffer.mFields.get(OFFER_START_TIME);
        // A haxe Date gives its time as a double of milliseconds, cast to long here; any other
        // type counts as an unknown start.
        if (raw instanceof haxe.root.Date) {
            return new Date((long) ((haxe.root.Date) raw).getTime());
        }
        if (raw instanceof Date) {
            return (Date) raw;
        }
        return null;
    }

    private long durationSeconds() {
        // Precondition: callers have checked that the model is an AbstractContentViewModelImpl
        // with a non-null offer, as airingInfoText does through startTime.
        AbstractContentViewModelImpl impl = (AbstractContentViewModelImpl) model;
        Object raw = impl.mOffer.mFields.get(OFFER_DURATION);
        return raw instanceof Number ? ((Number) raw).longValue() : 0L;
    }
}

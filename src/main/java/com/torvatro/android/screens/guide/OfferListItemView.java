/*
 * Renders one offer row: a title line with an optional year and PPV, new, catch-up and schedule
 * icons, above a subtitle row. The constructor inflates the layout and caches the child views
 * through initViews. bind can then be called again and again to reuse the row for any offer, and
 * each call resets alpha, visibility and text. bind also builds an accessibility description from
 * the same state, joining its parts with " . ". It caches the displayed title on the offer as
 * opaque data so that a later bind can reuse that text.
 */
package com.torvatro.android.screens.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eastlink.tivostream.R;
import com.torvatro.android.utils.BrandingNames;
import com.torvatro.android.utils.StringUtils;
import com.torvatro.android.utils.TextValue;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.android.widget.TivoTextViewListener;
import com.torvatro.util.AndroidDeviceUtils;
import com.torvatro.util.EpisodeTextUtils;

import unnamed.GuideOfferModel;
import unnamed.OfferListItemBinding;
import unnamed.OfferListItemContentBinding;
import unnamed.OfferListItemSubtitleBinding;

/**
 * This class represents a row in an offer list
 */
public class OfferListItemView extends LinearLayout {
    private TivoTextView titleView;
    private TivoTextView subtitleView;
    private TivoTextView detailView;
    private TivoTextView yearView;
    private ImageView subtitleIcon;
    private ImageView newIcon;
    private ImageView scheduleIcon;
    private ImageView ppvIcon;
    private ImageView catchupIcon;
    /**
     * Binding for the subtitle row. Its root is hidden whenever the offer's adult content must be
     * obscured.
     */
    private OfferListItemSubtitleBinding obscuredHolder;
    /**
     * Constructor
     *
     * @param context
     * @param attrs
     */
    public OfferListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // bind uses every cached field, so initViews must run here before any bind call.
        initViews(context);
    }

    /**
     * A null offer returns at once and leaves the row showing whatever it last displayed.
     */
    public void bind(GuideOfferModel offerModel, boolean isSubscribed, boolean isOnNow) {
        if (offerModel == null) {
            return;
        }

        StringBuilder descriptionBuilder = new StringBuilder();

        // Fade the row for unsubscribed channels when that is configured
        boolean disableUnsubscribedChannels = getResources().getBoolean(R.bool.DISABLE_UNSUBSCRIBED_CHANNELS);
        // The alpha is 0.5 only when the channel is unsubscribed and the config flag is true, for
        // example isSubscribed false with the flag true. In every other case it is 1.0.
        titleView.setAlpha((!isSubscribed && disableUnsubscribedChannels) ? 0.5f : 1.0f);
        subtitleView.setAlpha((!isSubscribed && disableUnsubscribedChannels) ? 0.5f : 1.0f);
        detailView.setAlpha((!isSubscribed && disableUnsubscribedChannels) ? 0.5f : 1.0f);
        scheduleIcon.setAlpha((!isSubscribed && disableUnsubscribedChannels) ? 0.5f : 1.0f);
        newIcon.setAlpha((!isSubscribed && disableUnsubscribedChannels) ? 0.5f : 1.0f);
        ppvIcon.setAlpha((!isSubscribed && disableUnsubscribedChannels) ? 0.5f : 1.0f);
        subtitleIcon.setAlpha((!isSubscribed && disableUnsubscribedChannels) ? 0.5f : 1.0f);
        // The condition is written inverted, but it produces the same 0.5 or 1.0 as the lines
        // above.
        yearView.setAlpha((isSubscribed || !disableUnsubscribedChannels) ? 1.0f : 0.5f);

        // By default, we won't show the year view, but for tablets for movie titles, we
        // will show the year.
        yearView.setVisibility(View.GONE);
        yearView.setText("");
            // The title is chosen in priority order: the obscured placeholder first, then cached
            // opaque text, then the TBA label, and last the program title.
            boolean isObscure = offerModel.shouldObscureAdultContent();
        if (isObscure) {
            titleView.setTextNoMeasure(getContext().getString(R.string.CONTENT_OBSCURED_TITLE));
        } else if (offerModel.getOpaqueData() != null) {
            // Opaque data is cast to TextValue, so any other stored type throws
            // ClassCastException.
            titleView.setTextNoMeasure(((TextValue)offerModel.getOpaqueData()).getValue());
        } else if (offerModel.isToBeAnnounced()) {
            titleView.setText(R.string.GUIDE_TBA_TITLE);
        } else {
            if (! AndroidDeviceUtils.isTablet(getContext())) {
                // Phones pass the whole title object to setTextWithEndingText. Tablets show the
                // plain title text and may add the year.
                titleView.setTextWithEndingText(offerModel.getProgramTitle());
            } else {
                titleView.setTextNoMeasure(offerModel.getProgramTitle().getTitle());

                // Show the movie year when there is one
                if (offerModel.getProgramTitle().getMovieYear() > 0) {
                    yearView.setVisibility(View.VISIBLE);
                    yearView.setText(String.valueOf(offerModel.getProgramTitle().getMovieYear()));
                }
            }
        }
        // Save the expanded text off so we can use it next time
        titleView.setListener(new TivoTextViewListener() {
            @Override
            public void onTextViewReady(TivoTextView view) {
                // Stores the text the view ended up showing. The next bind of the same offer then
                // takes the opaque-data branch, unless the offer is obscured.
                offerModel.setOpaqueData(new TextValue(titleView.getText().toString()));
            }
        });

        boolean isPpv = offerModel.isPpv();
        this.ppvIcon.setVisibility(isPpv ? View.VISIBLE : View.GONE);

        // PPV suppresses the new icon, so a new PPV offer shows only the PPV icon.
        boolean isNew = offerModel.isNew() && !isPpv;
        this.newIcon.setVisibility(isNew ? View.VISIBLE: View.GONE);

        boolean isCutchupStartOver = false;
        // If the layout has no catch-up icon, isCutchupStartOver stays false and the catch-up
        // state is also left out of the description.
        if (null != catchupIcon) {
            if (offerModel.isStartover() || offerModel.isCatchup()) {
                catchupIcon.setVisibility(View.VISIBLE);

                // When an offer is both start-over and catch-up, the start-over name is used.
                if (offerModel.isStartover()) {
                    catchupIcon.setContentDescription(BrandingNames.getStartOverName(null));
                } else {
                    catchupIcon.setContentDescription(BrandingNames.getCatchUpName(null));
                }
                isCutchupStartOver = true;
            } else {
                catchupIcon.setVisibility(View.GONE);
            }
        }
        // The schedule icon's content description is read back below for the accessibility text.
        EpisodeTextUtils.setScheduleStatusIcon(scheduleIcon, offerModel.getScheduleStatus(), getContext());

        // Parts follow a fixed order: title, year, PPV, new, catch-up or start-over, schedule,
        // live. For example, a new, non-PPV tablet movie from 1999 that is on now gives "title .
        // 1999 . new label . live label . ".
        descriptionBuilder.append(titleView.getText());
        descriptionBuilder.append(" . ");

        if (isObscure) {
            this.yearView.setVisibility(View.GONE);
            // Obscured offers hide the year, even a year set above. Its text is also kept out of
            // the description.
            this.obscuredHolder.getRoot().setVisibility(View.GONE);
        } else if (StringUtils.isNotEmpty(yearView.getText())) {
            descriptionBuilder.append(yearView.getText());
            descriptionBuilder.append(" . ");
        }

        if (isPpv) {
            descriptionBuilder.append(getResources().getString(R.string.ACCESSIBILITY_PPV_ICON));
            descriptionBuilder.append(" . ");
        }

        if (isNew) {
            descriptionBuilder.append(getResources().getString(R.string.ACCESSIBILITY_NEW_ICON));
            descriptionBuilder.append(" . ");
        }

        if (isCutchupStartOver) {
            String catchupName = BrandingNames.getCatchUpName(null);
            descriptionBuilder.append(offerModel.isStartover() ? BrandingNames.getStartOverName(null) : catchupName);
            descriptionBuilder.append(" . ");
        }

        // The schedule description is added only when the icon has a non-empty one.
        if (StringUtils.isNotEmpty(this.scheduleIcon.getContentDescription())) {
            descriptionBuilder.append(this.scheduleIcon.getContentDescription());
            descriptionBuilder.append(" . ");
        }

        if (isOnNow) {
            descriptionBuilder.append(getResources().getString(R.string.ACCESSIBILITY_LIVE_ICON));
            descriptionBuilder.append(" . ");
        }

        // The subtitle text is set when the offer has a subtitle and cleared otherwise. The subtitle
        // icon shows only for new offers.
        if (offerModel.hasSubtitle()) {
            // The subtitle is wrapped in double quotes, so Pilot is shown as "Pilot".
            subtitleView.setText("\""+ offerModel.getSubtitle() + "\"");
            this.subtitleIcon.setVisibility(isNew ? View.VISIBLE: View.GONE);
            // Both branches show the subtitle row unless the offer is obscured. Only the text and
            // the icon differ between them.
            this.obscuredHolder.getRoot().setVisibility(isObscure ? View.GONE : View.VISIBLE);

        } else {
            subtitleView.setText("");
            this.subtitleIcon.setVisibility(View.GONE);
            this.obscuredHolder.getRoot().setVisibility(isObscure ? View.GONE : View.VISIBLE);
        }

        // The description is rebuilt from scratch on every bind, so nothing from a previous offer
        // carries over.
        this.setContentDescription(descriptionBuilder.toString());

    }

    public void initViews(Context context) {
        OfferListItemBinding rootBinding = OfferListItemBinding.inflate(LayoutInflater.from(context), this, true);

        OfferListItemContentBinding contentViewBinding = rootBinding.content;
        this.scheduleIcon = contentViewBinding.scheduleIcon;
        this.titleView = contentViewBinding.title;
        this.yearView = contentViewBinding.year;
        this.newIcon = contentViewBinding.newIcon;
        this.ppvIcon = contentViewBinding.ppvIcon;
        this.catchupIcon = contentViewBinding.catchupIcon;

        obscuredHolder = rootBinding.subtitleRow;
        subtitleView = obscuredHolder.subtitle;
        detailView = obscuredHolder.detail;
        subtitleIcon = obscuredHolder.subtitleIcon;

        // applyColors reads titleView and yearView, so it must run after they are assigned above.
        applyColors();
    }
    protected void applyColors(){

        // Set the text color for the title if we are showing a tablet
        if (AndroidDeviceUtils.isTablet(getContext())) {
            // On tablets the title and year use the SECONDARY theme color. Phones keep the colors
            // from the layout.
            this.titleView.setTextColor(getResources().getColor(R.color.SECONDARY, getContext().getTheme()));
            this.yearView.setTextColor(getResources().getColor(R.color.SECONDARY, getContext().getTheme()));
        }

    }
}

/*
 * A single row of prev arrow, content and next arrow, with the content taking all the width
 * between the two arrows. Taps on the arrows and on the content go to one ScrollPickerListener,
 * which is read when the tap happens and ignored while it is null. The content holds a logo slot,
 * then the text and three icons, each driven by its own setters. setChannelLogo first shows the
 * call sign and swaps in the logo only once it has loaded. applyHandsetLayout hides the whole logo
 * slot for good, since no other method makes the slot visible again.
 */
package com.torvatro.android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;


/**
 * A value with an arrow on each side to step to the previous or next one (the guide's time slot,
 * the schedule's channel). The value is a text, optionally after a channel logo (the call sign
 * shows until the logo loads) and followed by a resolution icon and the streaming and
 * not-recordable indicators.
 */
public class HorizontalScrollPicker extends LinearLayout {

    private final ImageButton prevButton;
    private final ImageButton nextButton;
    private final LinearLayout content;
    /**
     * Holds the logo and the call sign together, so applyHandsetLayout can hide both with one call
     * and later setChannelLogo calls cannot bring them back.
     */
    private final LinearLayout logoSlot;
    private final TivoImageView logoView;
    private final TextView callSignView;
    private final TextView textView;
    private final ImageView resolutionView;
    private final ImageView streamingIndicator;
    private final ImageView notRecordableIndicator;
    /**
     * Null until setOnClickListener(ScrollPickerListener) is called, and every click handler
     * checks it, so earlier taps do nothing.
     */
    private ScrollPickerListener listener;

    public HorizontalScrollPicker(Context context) {
        this(context, null);
    }

    public HorizontalScrollPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalScrollPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Both arrows come from arrow(), as borderless image buttons with platform icons.
        prevButton = arrow(context, android.R.drawable.ic_media_previous);
        nextButton = arrow(context, android.R.drawable.ic_media_next);

        content = new LinearLayout(context);
        content.setOrientation(HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        logoView = new TivoImageView(context);
        logoView.setVisibility(GONE);
        callSignView = new TextView(context);
        callSignView.setGravity(Gravity.CENTER);
        callSignView.setVisibility(GONE);
        // The logo and the call sign share this slot, and setChannelLogo keeps at most one of them
        // visible.
        logoSlot = new LinearLayout(context);
        logoSlot.addView(logoView);
        logoSlot.addView(callSignView);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // The text stays on one line and is cut with an ellipsis, so a long value cannot grow the
        // row's height.
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        resolutionView = new ImageView(context);
        resolutionView.setVisibility(GONE);
        streamingIndicator = new ImageView(context);
        streamingIndicator.setImageResource(android.R.drawable.presence_video_online);
        streamingIndicator.setVisibility(GONE);
        notRecordableIndicator = new ImageView(context);
        notRecordableIndicator.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        notRecordableIndicator.setVisibility(GONE);
        content.addView(logoSlot);
        content.addView(textView);
        content.addView(resolutionView);
        content.addView(streamingIndicator);
        content.addView(notRecordableIndicator);

        addView(prevButton);
        // Width 0 with weight 1 gives the content all the space the arrows leave, so the arrows
        // are pushed to the two ends of the picker.
        addView(content, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(nextButton);

        prevButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPreviousClicked();
                }
            }
        });
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNextClicked();
                }
            }
        });
        // A tap anywhere in the content (logo, text or icons) reports onDateClicked, not only a
        // tap on the text.
        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDateClicked();
                }
            }
        });
    }

    private ImageButton arrow(Context context, int iconResId) {
        ImageButton button = new ImageButton(context, null, android.R.attr.borderlessButtonStyle);
        button.setImageResource(iconResId);
        return button;
    }

    /**
     * This overloads View.setOnClickListener with a different parameter type. It sets no click
     * listener on the picker itself, only the target of the three inner click handlers.
     */
    public void setOnClickListener(ScrollPickerListener listener) {
        this.listener = listener;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /**
     * @param colorResId colour resource of the text
     */
    public void setTextColor(int colorResId) {
        // Takes a colour resource id, not a colour value, and resolves it through the view's
        // context.
        textView.setTextColor(ContextCompat.getColor(getContext(), colorResId));
    }

    public void setContentTextContentDescription(CharSequence description) {
        textView.setContentDescription(description);
    }

    public void setContentTextImportantForAccessibility(int mode) {
        textView.setImportantForAccessibility(mode);
    }

    public void setPrevButtonContentDescription(CharSequence description) {
        prevButton.setContentDescription(description);
    }

    public void setNextButtonContentDescription(CharSequence description) {
        nextButton.setContentDescription(description);
    }

    public void enablePrevButton() {
        setArrowEnabled(prevButton, true);
    }

    public void disablePrevButton() {
        setArrowEnabled(prevButton, false);
    }

    public void enableNextButton() {
        setArrowEnabled(nextButton, true);
    }

    public void disableNextButton() {
        setArrowEnabled(nextButton, false);
    }

    /**
     * A disabled arrow also drops to 30% opacity so it looks inactive, and enabling it restores
     * full opacity.
     */
    private static void setArrowEnabled(ImageButton button, boolean enabled) {
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1f : 0.3f);
    }

    /**
     * Shows the channel's logo before the text; the call sign is shown in the logo's place until
     * (and unless) the logo loads.
     *
     * @param logoWidth width of the logo in pixels
     * @param logoHeight height of the logo in pixels
     */
    public void setChannelLogo(String logoUrl, int logoWidth, int logoHeight, final String callSign) {
        // These are LinearLayout params, which match logoSlot being a LinearLayout, and they set
        // the logo's size in pixels.
        LayoutParams params = new LayoutParams(logoWidth, logoHeight);
        logoView.setLayoutParams(params);
        // Clearing the old image and resetting visibility first means a previous channel's logo
        // never shows for the new channel; the new call sign is visible at once.
        logoView.setImageDrawable(null);
        logoView.setContentDescription(callSign);
        callSignView.setText(callSign);
        callSignView.setVisibility(VISIBLE);
        logoView.setVisibility(GONE);
        // With no URL, any pending load is cancelled and the call sign stays in the logo's place.
        if (TextUtils.isEmpty(logoUrl)) {
            logoView.cancelLoad();
            return;
        }
        // Only onImageLoaded swaps the logo in; if the load never reports success, the call sign
        // stays.
        logoView.setImageWidth(logoWidth).setImageHeight(logoHeight).loadImage(logoUrl, new TivoImageView.ImageResultListener() {
            @Override
            public void onImageLoaded() {
                logoView.setVisibility(VISIBLE);
                callSignView.setVisibility(GONE);
            }
        });
    }

    public void setResolutionImage(Drawable image) {
        resolutionView.setImageDrawable(image);
    }

    public void setResolutionVisibility(int visibility) {
        resolutionView.setVisibility(visibility);
    }

    public void setResolutionContentDescription(CharSequence description) {
        resolutionView.setContentDescription(description);
    }

    public void setStreamingIndicatorVisibility(int visibility) {
        streamingIndicator.setVisibility(visibility);
    }

    public void setNotRecordableIndicatorVisibility(int visibility) {
        notRecordableIndicator.setVisibility(visibility);
    }

    /**
     * The phone layout: the logo (and the call sign in its place) is left out, the arrows sit at
     * the edges of the full width.
     */
    public void applyHandsetLayout() {
        logoSlot.setVisibility(GONE);
        // Centres the row's children horizontally as well as vertically, in place of the
        // constructor's vertical-only gravity.
        setGravity(Gravity.CENTER);
    }
}

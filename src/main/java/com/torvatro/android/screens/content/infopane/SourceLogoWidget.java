/*
 * Shows a channel either as a logo image, sized from a large/small flag, or, when no logo URL is
 * available, as a text line of channel number and call sign. bind must be called for each channel,
 * and a null channel hides the whole widget.
 */
package com.torvatro.android.screens.content.infopane;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.torvatro.android.utils.ImageLoadUtils;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.uimodels.model.channel.ChannelItem;

/**
 * The logo of the source a content comes from (its channel); the channel's number and call sign
 * when there is no logo. Hidden without a source.
 */
public class SourceLogoWidget extends LinearLayout {

    private static final int SMALL_LOGO_DP = 32;
    private static final int LARGE_LOGO_DP = 48;

    private final TivoImageView logoView;
    private final TivoTextView nameView;

    public SourceLogoWidget(Context context) {
        this(context, null);
    }

    public SourceLogoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        logoView = new TivoImageView(context);
        nameView = new TivoTextView(context);
        addView(logoView);
        addView(nameView);
    }

    public void bind(ChannelItem channel, boolean large) {
        if (channel == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        float density = getResources().getDisplayMetrics().density;
        int height = Math.round((large ? LARGE_LOGO_DP : SMALL_LOGO_DP) * density);
        // Logos use a 4:3 box: a large logo at density 2.0 is 96 px high and 96 × 4 / 3 = 128 px
        // wide.
        int width = height * 4 / 3;
        String url = channel.getChannelLogoUrl(width, height);
        String number = channel.getChannelNumberString();
        String callSign = channel.getChannelCallSign();
        // Number and call sign are joined by a space, e.g. "702 XYZ"; without a number only the
        // call sign is shown, and the text is empty when both are missing.
        nameView.setText(TextUtils.isEmpty(number) ? (callSign == null ? "" : callSign)
                : number + (TextUtils.isEmpty(callSign) ? "" : " " + callSign));
        if (TextUtils.isEmpty(url)) {
            logoView.setVisibility(View.GONE);
            nameView.setVisibility(View.VISIBLE);
        } else {
            // The logo view gets the same pixel size that was requested in the URL.
            logoView.setLayoutParams(new LayoutParams(width, height));
            logoView.setVisibility(View.VISIBLE);
            nameView.setVisibility(View.GONE);
            ImageLoadUtils.loadImage(logoView, url, null);
        }
        // Set in both branches, so a screen reader announces the channel even when only the logo
        // image is visible.
        setContentDescription(nameView.getText());
    }
}

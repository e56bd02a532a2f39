/*
 * Draws one card of the what-to-watch feed. It is a CardView that is styled and filled from a
 * layout in its constructor, given four equal margins the first time it is attached, and sized by
 * its item type. The adapter calls setType right after construction. onMeasure reads that type
 * once, on the first pass, and uses it to fix a height from the width: one ratio for movies and
 * another for anything else. Every later pass reuses the stored specs.
 */
package com.torvatro.android.hydra2screens.hydra2wtw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.eastlink.tivostream.R;
import com.torvatro.uimodels.model.mobile.hydrawtw.HydraWTWFeedItemType;

import unnamed.FeedItemCardBinding;

public class FeedItemCardView extends CardView {
    /**
     * Null until setType is called; any value other than MOVIE, null included, gets the non-movie
     * ratio.
     */
    private HydraWTWFeedItemType feedItemType;
    /**
     * Specs worked out on the first measure and passed to the superclass on that measure and every
     * later one.
     */
    private int measuredWidthSpec;
    private int measuredHeightSpec;
    /**
     * Set on the first onMeasure, after which the width and type are not read again, so setType
     * must come before the first layout pass.
     */
    private boolean measured = false;
    /**
     * Keeps the margins from being set again when the card is detached and attached once more.
     */
    private boolean marginsApplied = false;

    public FeedItemCardView(Context context) {
        this(context, null);
    }

    public FeedItemCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedItemCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCardStyle();
        inflateContent(context);
    }

    private void applyCardStyle() {
        setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.SCREEN_BACKGROUND));
        setRadius(getResources().getDimension(R.dimen.card_view_corner_radius));
        setCardElevation(getResources().getDimension(R.dimen.card_view_elevation));
        setId(R.id.cardView);
    }

    private void inflateContent(final Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        FeedItemCardBinding.inflate(inflater, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if(!marginsApplied) {
            marginsApplied = true;
            // The cast needs the parent to supply margin-capable layout params, and
            // setLayoutParams is called again so the new margins take effect.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
            int margin = getResources().getDimensionPixelOffset(R.dimen.align_four);
            params.setMargins(margin, margin, margin, margin);
            setLayoutParams(params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!measured) {
            measured = true;
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // The parent's width becomes an upper bound (AT_MOST) rather than an exact size,
            // whatever mode the parent passed.
            measuredWidthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);

            if (HydraWTWFeedItemType.MOVIE.equals(feedItemType)) {
                // two by three aspect ratio
                final float fraction = getResources().getFraction(R.fraction.ASPECT_RATIO_2_BY_3, 1, 1);
                // Height is width divided by the fraction. If the resource resolves to 0.5, a 300
                // px width gives 600 px, and Math.round takes it to the nearest pixel.
                int height = Math.round(width / fraction);

                // EXACTLY holds the card at this height whatever its content asks for.
                measuredHeightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            } else {
                // four by three aspect ratio
                final float fraction = getResources().getFraction(R.fraction.ASPECT_RATIO_4_BY_3, 1, 1);
                int height = Math.round(width / fraction);

                measuredHeightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(measuredWidthSpec, measuredHeightSpec);
    }

    void setType(HydraWTWFeedItemType feedItemType) {
        this.feedItemType = feedItemType;
    }
}

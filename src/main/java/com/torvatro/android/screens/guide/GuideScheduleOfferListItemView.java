package com.torvatro.android.screens.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import unnamed.GuideScheduleOfferListItemBinding;

/**
 * This class represents a row in the Guide OfferList
 */
public class GuideScheduleOfferListItemView extends OfferListItemView {

    /**
     * Constructor
     *
     * @param context
     * @param attrs
     */
    public GuideScheduleOfferListItemView(Context context, AttributeSet attrs) {
        // The superclass constructor already inflates the standard row through initViews; the
        // schedule layout is added to the same view afterwards.
        super(context, attrs);

        // Initialize the UI
        GuideScheduleOfferListItemBinding.inflate(LayoutInflater.from(context), this, true);
    }
}

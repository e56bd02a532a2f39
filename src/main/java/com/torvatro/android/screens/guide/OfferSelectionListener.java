package com.torvatro.android.screens.guide;

import unnamed.GuideChannelSelection;
import unnamed.GuideOfferModel;

/**
 * Told when the user picks an offer in the guide's lists (the guide activity).
 */
interface OfferSelectionListener {

    /**
     * Shows the offer's details.
     *
     * @param channel the channel row the offer belongs to, or null
     * @param isCastToastShowing whether a cast message is on screen
     */
    void openContent(GuideOfferModel offer, GuideChannelSelection channel, boolean isCastToastShowing);

    /**
     * An offer was picked in the channel list; same as {@link #openContent}.
     */
    default void onOfferSelected(GuideOfferModel offer, GuideChannelSelection channel, boolean isCastToastShowing) {
        openContent(offer, channel, isCastToastShowing);
    }
}

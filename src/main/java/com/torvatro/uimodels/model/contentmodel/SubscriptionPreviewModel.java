package com.torvatro.uimodels.model.contentmodel;

import com.torvatro.uimodels.model.option.OptionListType;
import com.torvatro.uimodels.model.option.OptionValue;

/**
 * Preview of the season-pass options a subscription to the content would get.
 */
public interface SubscriptionPreviewModel
{
    /** The value the subscription would have for the option, or null when it has none. */
    OptionValue getOptionByOptionListType(OptionListType type);
}

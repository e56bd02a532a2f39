package com.torvatro.uimodels.model.guide;

/**
 * Receiver of the guide's ad banners. The guide list model only keeps it; it is told nothing
 * until a banner source is attached.
 */
public interface AdBannerModelListener
{
}

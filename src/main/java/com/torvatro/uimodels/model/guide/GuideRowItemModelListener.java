package com.torvatro.uimodels.model.guide;

/**
 * Listener a guide cell view sets on its row item model (setGuideRowItemModelListener) to hear
 * about the item; the row items keep no state for it yet.
 */
public interface GuideRowItemModelListener
{
}

package com.torvatro.uimodels.model.guide;

/**
 * Where a filtered guide list is anchored (kept by the list and handed back to it).
 */
public interface AnchorState
{
}

package com.torvatro.uimodels.model.guide;

/**
 * Told which guide category filter is current (after options are applied or on start).
 */
public interface CategoryFilterListener
{
    void onCurrentCategoryFilter(GuideCategoryFilterType filter);
}

package com.torvatro.uimodels.model.guide;

import haxe.lang.IHxObject;

/**
 * A guide model that presents guide data as a list
 */
public interface GuideListModel extends IHxObject, GuideModel {
    /**
     * Filter-change hooks that list implementations must handle.
     */
    public abstract void onChannelFilterChanged();
    public abstract void onCurrentCategoryFilter(final GuideCategoryFilterType filter);
}

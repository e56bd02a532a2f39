package com.torvatro.uimodels.model.vodbrowse;

/**
 * The items (folders and titles) of one VOD browse folder.
 */
public interface VodBrowseListModel
{
    int getCount();

    /** The item at index, or null when not loaded (wait asks for it to be loaded). */
    VodBrowseListItemModel getVodBrowseListItemModel(int index, boolean wait);
}

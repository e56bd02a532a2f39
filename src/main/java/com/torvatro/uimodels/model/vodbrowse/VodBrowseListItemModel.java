package com.torvatro.uimodels.model.vodbrowse;

import com.torvatro.uimodels.common.ProgramTitle;

/**
 * One item of a VOD browse folder.
 */
public interface VodBrowseListItemModel
{
    String getId();

    ProgramTitle getTitle();

    VodBrowseScreenType getVodBrowseScreenType();
}

package com.torvatro.uimodels.model.contentmodel;

import com.torvatro.shared.common.ContentDetailLevel;

/**
 * An item of a list (guide cell, to-do item, recording) that can give a content view model of
 * itself at the wanted detail level.
 */
public interface ContentItemModel
{
    ContentViewModel createContentViewModel(ContentDetailLevel detailLevel);
}

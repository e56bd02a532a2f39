package com.torvatro.uimodels.model.contentmodel;

import com.torvatro.shared.common.ContentDetailLevel;
import com.torvatro.uimodels.model.ListItemModel;

/**
 * A list row whose data is content (a to-do entry, a season pass, a showing, a past recording):
 * its content fields as an offer give its content view model; null while the row has no data.
 */
public class ContentListItem extends ListItemModel implements ContentItemModel
{
    @Override
    public ContentViewModel createContentViewModel(ContentDetailLevel detailLevel)
    {
        return FullContentViewModel.ofFields(this.mData);
    }
}

package com.torvatro.uimodels.model.explore;

import com.torvatro.uimodels.model.ModelListener2;

/**
 * The filters (ExploreActionsFilter) the episodes screen offers for one content, the selected
 * one, and what the selected one supports.
 */
public interface ContentFiltersList
{
    void start();

    void stop();

    void destroy();

    void setListener(ModelListener2 listener);

    int getCount();

    ExploreActionsFilter getFilterListItem(int index);

    ExploreActionsFilter getSelectedExploreFilter();

    int getSelectedExploreFilterIndex();

    void setSelectedExploreFilter(ExploreActionsFilter filter);

    boolean selectedFilterSupportsSeasonsPicker();

    boolean selectedFilterSupportsSort();

    boolean selectedFilterSupportsEdit();
}

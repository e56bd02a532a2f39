package com.torvatro.uimodels.model.explore;

import com.torvatro.shared.common.ContentDetailLevel;
import com.torvatro.uimodels.model.FilterListListener;
import com.torvatro.uimodels.model.ListModel;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.myshows.EpisodesListModel;
import com.torvatro.uimodels.model.myshows.SortChangeListener;

/**
 * Everything the content screen explores about one content (by guid): its content view model,
 * episodes (by filter), downloads, cast and crew, similar content and upcoming showings.
 */
public interface ExploreModel
{
    String getModelIdentifier();

    boolean isMovie();

    ContentViewModel createContentViewModel(ContentDetailLevel detailLevel);

    ContentFiltersList getContentFiltersList();

    EpisodesListModel getEpisodesModel();

    EpisodesListModel getEpisodesModel(ExploreActionsFilter filter);

    DownloadsListModel getExploreDownloadsListModel();

    ListModel getCastAndCrewListModel();

    ListModel getIfYouLikeThisListModel();

    ListModel getUpcomingListModel();

    /** Switches the episode order between oldest and newest first. */
    void toogleSort();

    void setOnePassFolderModelListener(SortChangeListener listener);

    void setSelectionListener(FilterListListener listener);

    /** Listener of the scheduling flows (record, season pass) started from this content. */
    void setScheduleFlowListener(Object listener);
}

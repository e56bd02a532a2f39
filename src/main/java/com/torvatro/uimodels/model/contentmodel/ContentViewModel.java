package com.torvatro.uimodels.model.contentmodel;

import com.torvatro.shared.util.ImageUrlType;
import com.torvatro.uimodels.common.ProgramTitle;
import com.torvatro.shared.util.ResolutionType;
import com.torvatro.uimodels.model.explore.ExploreModel;
import com.torvatro.uimodels.model.stream.sideload.SideLoadActionListener;
import com.torvatro.uimodels.stream.StreamingFlowListener;

/**
 * What the info pane, the content screen, the player and the actions read of one content (a
 * program, movie, episode, offer or empty guide cell), with its actions and the listeners for
 * the flows it starts.
 */
public interface ContentViewModel
{
    void start();

    void stop();

    void refresh();

    void destroy();

    boolean isReady();

    /** True when the data shown may be out of date and should be fetched again. */
    boolean getIsModelStale();

    ContentViewModelType getContentViewModelType();

    ProgramTitle getTitle();

    String getSubTitle();

    int getSeasonNumber();

    int getEpisodeNumber();

    int getMovieYear();

    /** The content's rating (TV or MPAA) as text, or null without one. */
    String getInternalRating();

    boolean isMovie();

    boolean isSeries();

    boolean isSeriesEpisode();

    boolean isPpv();

    boolean getIsRented();

    boolean isStartover();

    boolean isCatchup();

    boolean isChannelSubscribed();

    boolean shouldObscureAdultContent();

    /** True when the content is locked by parental controls. */
    boolean getParentalControlContentLockState();

    /** The entitlement data of a VOD offer (for analytics), or null. */
    Object getEntitlementStatusData();

    /** Video format (resolution) of the channel the content is on. */
    ResolutionType getChannelVideoFormat();

    String getImageUrl(int width, int height, ImageUrlType type);

    ActionListModel getActionListModel();

    /** Preview of a season-pass subscription to this content, or null when none can be made. */
    SubscriptionPreviewModel createSubscriptionPreviewModel();

    ExploreModel getExploreModel();

    ExploreModel getWalledGardenExploreModel();

    void setContentViewModelChangeListener(ContentModelListener listener);

    void removeListener(ContentModelListener listener);

    void setParentalControlCheckListener(ParentalControlCheckListener listener);

    void setStreamingSetupListener(StreamingFlowListener listener);

    void setSideLoadingListener(SideLoadActionListener listener);

    /** The screen's scheduling flow (recordings, OnePasses) the content's actions report to. */
    void setScheduleListener(com.torvatro.uimodels.model.scheduling.SchedulingModel listener);

    void setWatchOnAppActionFlowListener(WatchFromAppErrorListener listener);
}

package com.torvatro.uimodels.model.search;

import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.SeasonInfo;

/**
 * The next playable episode of a series found for a search result: where it plays, its season
 * and episode, and the provider's name when it plays from a video provider.
 */
public interface PlayableEpisodeState
{
    void start();

    void stop();

    void destroy();

    boolean isReady();

    void setListener(ModelListener2 listener);

    PlayableEpisodeSourceType getSourceType();

    SeasonInfo getSeasonInfo();

    String getVideoProviderName();
}

package com.torvatro.android.screens.common;

/**
 * Told when the episodes shown by an episode list changed (items arrived or were deleted), with
 * the number of episodes the list has now.
 */
public interface EpisodeListChangeHandler {
    void onEpisodeListChanged(int count);
}

package com.torvatro.uimodels.model.stream.sideload;

/**
 * The show a download is offered for: title, episode line, where it was paused, where the
 * download starts, and whether an older copy must be deleted first.
 */
public interface SideLoadItem {
    String getTitle();

    boolean hasSubtitle();

    /** The episode title (sic: the name the dialog uses). */
    String getSubtile();

    int getSeasonNumber();

    int getEpisodeNumber();

    /** Pause point in seconds; 0 when never watched. */
    double getPausePosition();

    void setStartFromPoint(SideLoadingOptionStartFromPoint startFromPoint);

    boolean needToDeleteOriginalCopy();
}

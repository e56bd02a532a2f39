package com.torvatro.uimodels.model.stream.sideload;

import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.common.ProgramTitle;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;

/**
 * A downloaded (or downloading) show as the My Shows and episode lists show it: its download
 * task id, progress and state, why it failed, its title and flags of the recording it was made
 * from, and its selection in the list.
 */
public interface SideLoadedContent {
    /** The download task id (also the list item's unique id). */
    int getOrderableItemUniqueId();

    SideLoadingProgressState getSideLoadingProgressState();

    /** Downloaded part, 0 to 100. */
    double getDownloadedPercentsProgress();

    /** Downloaded size, bytes. */
    double getDownloadedSize();

    StreamErrorEnum getErrorType();

    SideLoadErrorCode getSideLoadErrorCode();

    ProgramTitle getTitleModel();

    boolean hasTitle();

    String getSubtitle();

    boolean hasSubtitle();

    boolean isRecordingInProgress();

    boolean isPremiumContent();

    boolean isSideLoadingAllowed();

    boolean shouldObscureAdultContent();

    /** Total size of the download when complete, bytes. */
    double getTotalSize();

    /** Part of the show already watched, 0 to 100. */
    int getPercentWatched();

    boolean hasDisplayTime();

    /** When the show was recorded, as shown in the list. */
    String getDisplayTime();

    /** The show's image for the given size in pixels, or null. */
    String getImageUrl(int width, int height);

    /** Deletes the download at once (swipe to delete), without asking. */
    void expressDelete();

    boolean inSelectionMode();

    boolean isSelected();

    /** The content model of the show for the details screen (options may be null). */
    ContentViewModel createContentViewModel(Object options);

    ContentViewModel getHydraContentViewModel();
}

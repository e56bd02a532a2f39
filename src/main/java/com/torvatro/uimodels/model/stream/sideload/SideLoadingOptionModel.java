package com.torvatro.uimodels.model.stream.sideload;

/**
 * The options of one download: the show, the quality (by index among the levels), the space it
 * needs and the space free on the device, and scheduling it. The listener is told the result.
 */
public interface SideLoadingOptionModel {
    SideLoadItem getItem();

    boolean isRecordingAlreadyDownloaded();

    boolean isRecordingTooShort();

    /** Free space on the device, bytes. */
    double getAvailableSpace();

    /** Space the download needs at the quality, bytes. */
    double getRequiredSpace(SideLoadingOptionQualityLevel quality);

    SideLoadingOptionQualityLevel getQuality();

    int getQualityIndex();

    void setQuality(int index);

    void onStartSideloadSchedule();

    void setSideLoadingOptionModelListener(SideLoadingOptionListener listener);
}

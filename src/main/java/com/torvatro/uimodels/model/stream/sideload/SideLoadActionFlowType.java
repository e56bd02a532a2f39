package com.torvatro.uimodels.model.stream.sideload;

/**
 * Which flow a sideload (download) action belongs to.
 */
public enum SideLoadActionFlowType {
    SCHEDULE_SIDELOAD,
    /** A download that stopped is started again. */
    RESUME_SIDELOAD,
    /** The recording being downloaded is deleted. */
    DELETE_SIDELOADING,
    /** The download stops; what is downloaded is kept. */
    STOP_AND_KEEP_SIDELOADING,
    /** The download stops and what is downloaded is deleted. */
    STOP_AND_DELETE_SIDELOADING
}

package com.torvatro.uimodels.model.stream.sideload;

/**
 * Which flow a sideload (download) action belongs to.
 */
public enum SideLoadActionFlowType {
    SCHEDULE_SIDELOAD
}

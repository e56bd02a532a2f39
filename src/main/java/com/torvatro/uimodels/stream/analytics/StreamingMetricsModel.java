package com.torvatro.uimodels.stream.analytics;

/**
 * Quality metrics of one streaming session (buffering and bitrate), kept by the session model.
 */
public interface StreamingMetricsModel extends VideoQualityMetricsModel {
}

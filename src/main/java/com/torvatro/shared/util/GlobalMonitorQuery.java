package com.torvatro.shared.util;

/**
 * The device-wide monitoring queries a device keeps open.
 */
public enum GlobalMonitorQuery {
    TUNER_STATE
}

package com.torvatro.shared.util;

/**
 * Kind of launch point (deep link) of a partner app.
 */
public enum AppLaunchPointType {
    DEFAULT,
    EXTERNAL
}

package com.torvatro.core.app._SuspendResumeModelImpl;

/**
 * State of the app's suspend/resume model (private enum of SuspendResumeModelImpl).
 */
public enum SuspendStateEnum {
    RESUMED,
    SUSPEND_IN_PROGRESS,
    SUSPENDED
}

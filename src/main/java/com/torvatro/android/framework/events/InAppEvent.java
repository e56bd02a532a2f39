package com.torvatro.android.framework.events;

/**
 * The events the app's parts tell each other through the {@link EventBus}.
 */
public enum InAppEvent {
    /** The app came to the foreground. */
    EVENT_APP_MOVED_TO_FOREGROUND,
    /** The app went to the background. */
    EVENT_APP_MOVED_TO_BACKGROUND,
    /** The app's core finished its start. */
    EVENT_GLOBAL_CORE_INIT_DONE,
    /** The cast receiver was disconnected. */
    EVENT_CAST_DEVICE_DISCONNECTED,
    /** The receiver paused for long; the payload says whether to show the resume prompt. */
    EVENT_LONG_PAUSE,
    /** The receiver asks whether the user still watches; the payload says whether to show it. */
    EVENT_CONTINUE_WATCHING,
    /** A OnePass (season pass) was created or changed. */
    EVENT_ONE_PASS_CHANGED,
    /** A recording was scheduled or changed. */
    EVENT_RECORDING_CHANGED,
    /** The video player started. */
    EVENT_VIDEO_PLAYER_STARTED,
    /** The emergency alert popup was closed. */
    EAS_POPUP_DISMISSED_EVENT,
}

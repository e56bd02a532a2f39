package com.torvatro.platform.app;

/**
 * Life-cycle events of the app, as reported to AppManager's listeners.
 */
public enum AppEvent {
    Resuming,
    Backgrounding,
    Pausing,
    Foregrounding,
    Exiting,
    ReturnedFromStandby,
    TimezoneChangeNotification,
    PlatformReceivedClearData
}

package com.torvatro.platform.app;

/**
 * Values of the NAV_DIRECTION app parameter: how the user came to (or left) the app.
 */
public final class NavDirection {

    /** Back from another app to this one. */
    public static final String RETURN = "return";

    /** Moved into the app at a given screen (screenName parameter). */
    public static final String TRANSITION = "transition";

    /** Jumped in or out without a return path (e.g. home button, launcher). */
    public static final String TELEPORT = "teleport";

    private NavDirection() {
    }
}

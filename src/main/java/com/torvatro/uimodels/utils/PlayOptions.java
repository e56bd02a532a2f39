package com.torvatro.uimodels.utils;

/**
 * Options a caller gives with a play request (none are read yet; the type travels with the
 * request so callers can add them).
 */
public class PlayOptions {
}

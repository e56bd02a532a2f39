package com.torvatro.uimodels._CoreImpl;

/**
 * Life cycle of the core's active service context: created, initialised by CoreInitTask, running
 * after StartTask, suspended while the app is in the background, shut down at exit.
 */
public enum ActiveContextState {
    NOT_INITIALIZED,
    INITIALIZED,
    RUNNING,
    SUSPENDED,
    SHUT_DOWN
}

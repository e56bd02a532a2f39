package com.torvatro.exoplayer.library.errorhandlers;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * Told how a player error is being handled: being retried (IN_PROGRESS), recovered (SUCCESS),
 * not recoverable (FAILED), or harmless (WARNING, e.g. a renderer that cannot play one track).
 */
public interface PlayerErrorHandlerListener {
    enum HandlingStatus {
        IN_PROGRESS,
        SUCCESS,
        FAILED,
        WARNING
    }

    void playerErrorProcessed(ExoPlaybackException error, HandlingStatus status);
}

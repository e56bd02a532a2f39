/*
 * Holds a session, an attempt label and the owning model; when invoked it clears the owner's
 * pending callback runner, logs the attempt and restarts the session, passing the owner to
 * restart.
 */
package com.torvatro.uimodels.model.watchvideo;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Restarts a failed session after the wait the callback policy gave (see VideoPlayerModelImpl.sessionFailOpen).
 */
public class SessionRestartTask extends Function {
    private final unnamed.StreamingSessionCore session;
    private final String attempt;
    private final VideoPlayerModelImpl owner;

    public SessionRestartTask(unnamed.StreamingSessionCore session, String attempt, VideoPlayerModelImpl owner) {
        super(-1, -1);
        this.session = session;
        this.attempt = attempt;
        this.owner = owner;
    }

    @Override
    public Object __hx_invokeDynamic(Array args) {
        // The runner field is cleared before the restart is made, so the owner no longer holds
        // this task once the restart begins.
        this.owner.mSessionCallbackRunner = null;
        com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, "VideoPlayerModelImpl", "restarting session " + this.attempt);
        this.session.restart(this.owner);
        return null;
    }
}

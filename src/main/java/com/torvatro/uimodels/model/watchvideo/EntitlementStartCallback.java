/*
 * Timer callback run when the content's entitlement window opens: it starts the stored streaming
 * session request on the owning player model.
 */
package com.torvatro.uimodels.model.watchvideo;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Entitlement of the content has started: the session waiting for it is started.
 */
public class EntitlementStartCallback extends Function {
    private final com.torvatro.uimodels.stream.StreamingSessionRequest request;
    private final VideoPlayerModelImpl owner;

    public EntitlementStartCallback(com.torvatro.uimodels.stream.StreamingSessionRequest request, VideoPlayerModelImpl owner) {
        super(-1, -1);
        this.request = request;
        this.owner = owner;
    }

    @Override
    public Object __hx_invokeDynamic(Array args) {
        // Cleared before the start, so the model does not keep a reference to a timer that has
        // already fired.
        this.owner.mEntitlementTimer = null;
        // No entitlement times are passed here, unlike TivoPlusAcceptListener, which passes the
        // session's own start and end times.
        this.owner.startSession(this.request, null, null);
        return null;
    }
}

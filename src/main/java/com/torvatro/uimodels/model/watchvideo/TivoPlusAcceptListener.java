package com.torvatro.uimodels.model.watchvideo;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * The user has accepted the TiVo+ agreement: the live TV session that waited for it (shared array, element 0) is started with its entitlement times.
 */
public class TivoPlusAcceptListener extends Function {
    private final unnamed.StreamingSession[] session;
    private final VideoPlayerModelImpl owner;

    public TivoPlusAcceptListener(unnamed.StreamingSession[] session, VideoPlayerModelImpl owner) {
        super(-1, -1);
        this.session = session;
        this.owner = owner;
    }

    @Override
    public Object __hx_invokeDynamic(Array args) {
        unnamed.StreamingSession s = this.session[0];
        if (s != null) {
            this.owner.startSession(s, s.getEntitlementStartTime(), s.getEntitlementEndTime());
        }
        return null;
    }
}

package com.torvatro.uimodels.model.watchvideo;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * The user has declined the TiVo+ agreement: the waiting live TV session is dropped and the play request fails as not authorized.
 */
public class TivoPlusDeclineListener extends Function {
    private final unnamed.StreamingSession[] session;
    private final VideoPlayerModelImpl owner;

    public TivoPlusDeclineListener(unnamed.StreamingSession[] session, VideoPlayerModelImpl owner) {
        super(-1, -1);
        this.session = session;
        this.owner = owner;
    }

    @Override
    public Object __hx_invokeDynamic(Array args) {
        this.session[0] = null;
        this.owner.reportPlayResultLater(com.torvatro.shared.common.VideoPlayResult.SESSION_ERROR_NOT_AUTHORIZED, null);
        return null;
    }
}

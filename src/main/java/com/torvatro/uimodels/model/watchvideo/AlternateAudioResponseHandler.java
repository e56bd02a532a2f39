package com.torvatro.uimodels.model.watchvideo;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Listens to both signals of the alternate audio settings query and hands the query to the model.
 */
public class AlternateAudioResponseHandler extends Function {
    private final com.torvatro.core.querypatterns.IQueryQuestionAnswer query;
    private final VideoPlayerModelImpl owner;

    public AlternateAudioResponseHandler(com.torvatro.core.querypatterns.IQueryQuestionAnswer query, VideoPlayerModelImpl owner) {
        super(-1, -1);
        this.query = query;
        this.owner = owner;
    }

    @Override
    public Object __hx_invokeDynamic(Array args) {
        this.owner.handleAlternateAudioSettingsResponse(this.query);
        return null;
    }
}

package com.torvatro.uimodels.model.watchvideo;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Matches a Spanish audio stream: by language.
 */
public class SpanishAudioStreamPredicate extends Function {
    /** Stateless: one shared instance, made on first use by the caller. */
    public static SpanishAudioStreamPredicate instance;


    public SpanishAudioStreamPredicate() {
        super(-1, -1);
    }

    @Override
    public Object __hx_invokeDynamic(Array args) {
        Object item = args.__get(0);
        if (!(item instanceof com.torvatro.platform.video.IAudioStreamInfo)) {
            return false;
        }
        com.torvatro.platform.video.AudioLanguage language = ((com.torvatro.platform.video.IAudioStreamInfo) item).get_language();
        return language == com.torvatro.platform.video.AudioLanguage.SPANISH;
    }
}

/*
 * Predicate over a player's audio streams: true for an audio stream whose language is the one held
 * here, false for any other item.
 */
package com.torvatro.uimodels.model.watchvideo;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Matches an audio stream of the given language.
 */
public class LanguageAudioStreamPredicate extends Function {
    private final com.torvatro.platform.video.AudioLanguage language;

    public LanguageAudioStreamPredicate(com.torvatro.platform.video.AudioLanguage language) {
        super(-1, -1);
        this.language = language;
    }

    @Override
    public Object __hx_invokeDynamic(Array args) {
        Object item = args.__get(0);
        // Languages are compared with ==, as SpanishAudioStreamPredicate does; a null item fails
        // the instanceof test and gives false.
        return item instanceof com.torvatro.platform.video.IAudioStreamInfo && ((com.torvatro.platform.video.IAudioStreamInfo) item).get_language() == this.language;
    }
}

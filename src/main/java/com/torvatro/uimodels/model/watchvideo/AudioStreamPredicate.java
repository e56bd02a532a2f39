package com.torvatro.uimodels.model.watchvideo;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Matches the audio stream the player has selected (Lambda.find).
 */
public class AudioStreamPredicate extends Function {
    private final VideoPlayerModelImpl owner;

    public AudioStreamPredicate(VideoPlayerModelImpl owner) {
        super(-1, -1);
        this.owner = owner;
    }

    @Override
    public Object __hx_invokeDynamic(Array args) {
        Object stream = args.__get(0);
        return stream instanceof com.torvatro.platform.video.IAudioStreamInfo
                && ((com.torvatro.platform.video.IAudioStreamInfo) stream).get_pid() == this.owner.mPlayer.get_state().get_audioStreamPid();
    }
}

package com.torvatro.platform.video;

import haxe.lang.ParamEnum;

/**
 * What the player is doing: stopped (0) or playing a source (1, the PlaybackSource in params[0]).
 */
public class PlaybackState extends ParamEnum {
    public static final PlaybackState Stopped = new PlaybackState(0, null);

    private PlaybackState(int index, Object[] params) {
        super(index, params);
    }

    public static PlaybackState Playing(PlaybackSource source) {
        return new PlaybackState(1, new Object[]{source});
    }

    @Override
    public String getTag() {
        return this.index == 0 ? "Stopped" : "Playing";
    }
}

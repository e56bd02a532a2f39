package com.torvatro.platform.video;

import haxe.lang.ParamEnum;

/**
 * Where the player's current content comes from: a tuner (0), a local file (1) or a URL (2, the
 * URL in params[0]).
 */
public class PlaybackSource extends ParamEnum {
    private static final String[] TAGS = {"Tuner", "File", "Url"};

    private PlaybackSource(int index, Object[] params) {
        super(index, params);
    }

    public static PlaybackSource Tuner(String channel) {
        return new PlaybackSource(0, new Object[]{channel});
    }

    public static PlaybackSource File(String path) {
        return new PlaybackSource(1, new Object[]{path});
    }

    public static PlaybackSource Url(String url) {
        return new PlaybackSource(2, new Object[]{url});
    }

    @Override
    public String getTag() {
        return TAGS[this.index];
    }
}

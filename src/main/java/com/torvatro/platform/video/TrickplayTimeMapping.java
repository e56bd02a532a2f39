package com.torvatro.platform.video;

import haxe.lang.ParamEnum;

/**
 * How trickplay positions map to real (wall clock) time: by an offset in seconds (0, the offset
 * in params[0]; real time = position + offset) or not at all (1).
 */
public class TrickplayTimeMapping extends ParamEnum {
    public static final TrickplayTimeMapping None = new TrickplayTimeMapping(1, null);

    private TrickplayTimeMapping(int index, Object[] params) {
        super(index, params);
    }

    public static TrickplayTimeMapping Offset(double realTimeDelta) {
        return new TrickplayTimeMapping(0, new Object[]{realTimeDelta});
    }

    @Override
    public String getTag() {
        return this.index == 0 ? "Offset" : "None";
    }
}

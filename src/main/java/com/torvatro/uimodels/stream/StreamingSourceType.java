package com.torvatro.uimodels.stream;

import haxe.lang.ParamEnum;

/**
 * What a stream plays, by index: a linear channel (0), an on-demand asset (1), a network PVR
 * recording (2), or a start-over / catch-up offer of a live show (3, its offer in params[0]).
 */
public class StreamingSourceType extends ParamEnum {
    private static final String[] TAGS = {"IP_LINEAR", "VOD", "NETWORK_PVR", "STARTOVER_OR_CATCHUP"};

    protected StreamingSourceType(int index, Object[] params) {
        super(index, params);
    }

    @Override
    public String getTag() {
        return TAGS[this.index];
    }
}

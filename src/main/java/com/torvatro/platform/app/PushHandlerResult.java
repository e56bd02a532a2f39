package com.torvatro.platform.app;

import haxe.lang.ParamEnum;

/**
 * The app handler's answer to a push event: OK, or error(reason).
 */
public final class PushHandlerResult extends ParamEnum {

    public static final PushHandlerResult OK = new PushHandlerResult(0, null);

    private PushHandlerResult(int index, Object[] params) {
        super(index, params);
    }

    @Override
    public String getTag() {
        return this.index == 0 ? "OK" : "error";
    }

    public static PushHandlerResult error(String reason) {
        return new PushHandlerResult(1, new Object[]{reason});
    }
}

package com.torvatro.shared.util;

import haxe.lang.Function;

/**
 * A DelayedAction under the name some split classes use.
 */
public class DelayedCall extends DelayedAction {

    public DelayedCall(Function action, double delayMillis) {
        super(action, delayMillis);
    }
}

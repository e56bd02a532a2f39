package com.torvatro.shared.util;

import haxe.lang.Function;

/**
 * A DelayedAction under the name some split classes use.
 */
public class DelayedRunner extends DelayedCall {

    public DelayedRunner(Function action, double delayMillis) {
        super(action, delayMillis);
    }
}

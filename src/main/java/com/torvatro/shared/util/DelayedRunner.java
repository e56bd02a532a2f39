package com.torvatro.shared.util;

import haxe.lang.Function;

/**
 * A delayed action started for its effect alone (a play result reported on the next core-thread
 * turn, a session restart after a back-off); it can be held and destroyed like any DelayedAction.
 */
public class DelayedRunner extends DelayedAction {

    public DelayedRunner(Function action, double delayMillis) {
        super(action, delayMillis);
    }
}

package com.torvatro.core.pf.timers;

/**
 * Lifetime a timer belongs to. APP timers live until they are stopped or destroyed.
 */
public enum TimerScopeEnum {
    APP
}

package com.torvatro.core.util;

/**
 * The outcome of an asynchronous core operation, handed to a completion handler
 * (see unnamed.CompleteRunFunction). It carries no data its users read.
 */
public class Result {

    public Result() {
    }
}

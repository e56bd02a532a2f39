package com.torvatro.uimodels.stream;

/**
 * The streaming flow listener under the name some model code uses.
 */
public interface SessionFlowListener extends StreamingFlowListener {
}

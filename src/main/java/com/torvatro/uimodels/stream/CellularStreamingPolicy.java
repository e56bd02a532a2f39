package com.torvatro.uimodels.stream;

/**
 * The answer to the prompt shown when a stream moves to a cellular network: go on streaming over
 * cellular, or not.
 */
public interface CellularStreamingPolicy {
    void allowStreamingOnCellular();

    void doNotAllowStreamingOnCellular();
}

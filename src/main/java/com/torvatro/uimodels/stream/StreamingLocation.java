package com.torvatro.uimodels.stream;

/**
 * Where a recording is streamed from: DEFAULT is the network PVR.
 */
public class StreamingLocation extends StreamingSourceType {
    public static final StreamingLocation DEFAULT = new StreamingLocation(2);

    private StreamingLocation(int index) {
        super(index, null);
    }
}

package com.torvatro.uimodels.stream;

/**
 * Kind of streaming session of a channel: DEFAULT is the IP linear session.
 */
public class StreamingSessionTypes extends StreamingSourceType {
    public static final StreamingSessionTypes DEFAULT = new StreamingSessionTypes(0);

    private StreamingSessionTypes(int index) {
        super(index, null);
    }
}

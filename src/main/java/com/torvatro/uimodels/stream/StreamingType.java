package com.torvatro.uimodels.stream;

/**
 * How on-demand content is streamed: as VOD, or as the start-over / catch-up offer of a live
 * show (the offer, when known, as argument).
 */
public class StreamingType extends StreamingSourceType {
    public static final StreamingType VOD = new StreamingType(1, null);

    private StreamingType(int index, Object[] params) {
        super(index, params);
    }

    public static StreamingType STARTOVER_OR_CATCHUP(Object offer) {
        return new StreamingType(3, new Object[]{offer});
    }
}

package com.torvatro.shim.stream;

/**
 * StreamErrorEnum to a number and back, to carry it in an Intent extra; an unknown number maps
 * back to UNKNOWN_ERROR.
 */
public final class StreamErrorMapper {

    private StreamErrorMapper() {
    }

    public static int toInt(StreamErrorEnum error) {
        return error == null ? StreamErrorEnum.NONE.ordinal() : error.ordinal();
    }

    public static StreamErrorEnum fromInt(int value) {
        StreamErrorEnum[] all = StreamErrorEnum.values();
        return value >= 0 && value < all.length ? all[value] : StreamErrorEnum.UNKNOWN_ERROR;
    }
}

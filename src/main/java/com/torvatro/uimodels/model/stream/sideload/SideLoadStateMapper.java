package com.torvatro.uimodels.model.stream.sideload;

/**
 * SideLoadingProgressState to a number and back, to carry it in an Intent extra; an unknown
 * number maps back to ERROR.
 */
public final class SideLoadStateMapper {

    private SideLoadStateMapper() {
    }

    public static int toInt(SideLoadingProgressState state) {
        return state == null ? SideLoadingProgressState.ERROR.ordinal() : state.ordinal();
    }

    public static SideLoadingProgressState fromInt(int value) {
        SideLoadingProgressState[] all = SideLoadingProgressState.values();
        return value >= 0 && value < all.length ? all[value] : SideLoadingProgressState.ERROR;
    }
}

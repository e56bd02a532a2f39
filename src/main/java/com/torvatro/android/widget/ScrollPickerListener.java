package com.torvatro.android.widget;

/**
 * Told which part of a {@link HorizontalScrollPicker} was tapped. Implement the methods the
 * screen needs; the others do nothing.
 */
public interface ScrollPickerListener {

    /** The previous arrow was tapped. */
    default void onPrevClicked() {
    }

    /** Same as {@link #onPrevClicked()}. */
    default void onPreviousClicked() {
        onPrevClicked();
    }

    /** The next arrow was tapped. */
    default void onNextClicked() {
    }

    /** The middle part (the value shown) was tapped. */
    default void onContentClicked() {
    }

    /** Same as {@link #onContentClicked()}, for a picker showing a date. */
    default void onDateClicked() {
        onContentClicked();
    }
}

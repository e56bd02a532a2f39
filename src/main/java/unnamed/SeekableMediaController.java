package unnamed;

/**
 * What the cast seek bar (TivoCastSeekBarWidget) asks of the controller that drives it: the
 * position and the parts of the show that cannot be sought, all in milliseconds.
 */
public interface SeekableMediaController {

    /** The position in the show, counted from the show's start. */
    long getCurrentPosition();

    /** The length at the end of the show that cannot be sought (not yet recorded or cached). */
    double getNonSeekableEndPart();

    /** The length at the start of the show that cannot be sought (recording began late). */
    double getNonSeekableStartPart();

    /** The length of the show as requested (a recording's scheduled duration). */
    double getRequestedShowDuration();

    /** Whether the media is a linear (live) stream. */
    boolean isLinear();

    /** Whether seeking is possible at all. */
    boolean isSeekable();
}

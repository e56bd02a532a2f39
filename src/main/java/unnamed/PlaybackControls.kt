package unnamed

/**
 * The trick-play state of the cast player controls, as CastExpandedMediaController works it out
 * from the receiver's restrictions, the stream type and the seekable range; the seek bar
 * (SeekBarUiController) asks it before it lets the user seek.
 */
interface PlaybackControls {
    val isFastForwardable: Boolean
    val isRewindable: Boolean
    val isSeekable: Boolean

    fun canPlayPause(): Boolean

    /** Tells the user which trick-play actions are not allowed now. */
    fun showRestrictions()
}

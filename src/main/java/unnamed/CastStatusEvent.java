/*
 * Immutable value of the three trick-play permissions with value equality, so two reports with the
 * same flags compare equal.
 */
package unnamed;

/**
 * The trick-play restrictions the cast receiver reports for what it plays
 * (receiverState.trickmodeRestrictions): whether fast forward, rewind and pause are allowed.
 */
public final class CastStatusEvent {
    private final boolean fastForwardAllowed;
    private final boolean rewindAllowed;
    private final boolean playPauseAllowed;

    public CastStatusEvent(boolean fastForwardAllowed, boolean rewindAllowed, boolean playPauseAllowed) {
        this.fastForwardAllowed = fastForwardAllowed;
        this.rewindAllowed = rewindAllowed;
        this.playPauseAllowed = playPauseAllowed;
    }

    public boolean isFastForwardAllowed() {
        return fastForwardAllowed;
    }

    public boolean isRewindAllowed() {
        return rewindAllowed;
    }

    public boolean isPlayPauseAllowed() {
        return playPauseAllowed;
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof test also returns false for null.
        if (!(o instanceof CastStatusEvent)) {
            return false;
        }
        CastStatusEvent other = (CastStatusEvent) o;
        return fastForwardAllowed == other.fastForwardAllowed && rewindAllowed == other.rewindAllowed
                && playPauseAllowed == other.playPauseAllowed;
    }

    @Override
    public int hashCode() {
        // Packs the three flags into bits 4, 2 and 1, giving codes 0 to 7 that are equal exactly
        // when equals holds; with fast forward and pause allowed but not rewind, the code is 4|0|1
        // = 5.
        return (fastForwardAllowed ? 4 : 0) | (rewindAllowed ? 2 : 0) | (playPauseAllowed ? 1 : 0);
    }

    @Override
    public String toString() {
        // The labels differ from the field names: allowPause shows playPauseAllowed.
        return "CastStatusEvent(allowFastForward=" + fastForwardAllowed + ", allowRewind=" + rewindAllowed
                + ", allowPause=" + playPauseAllowed + ")";
    }
}

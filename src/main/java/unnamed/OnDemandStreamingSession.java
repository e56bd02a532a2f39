package unnamed;

/**
 * A session playing on-demand content.
 */
public interface OnDemandStreamingSession extends StreamingSessionCore {
}

package unnamed;

/**
 * An IP VOD session of the SeaChange session manager.
 */
public interface StreamingSessionVariantB extends OnDemandStreamingSession {
}

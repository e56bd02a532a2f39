package unnamed;

/**
 * An IP VOD session of the Cubiware session manager.
 */
public interface StreamingSessionVariantA extends OnDemandStreamingSession {
}

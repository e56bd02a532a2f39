package unnamed;

/**
 * An IP VOD session of the SODI session manager (direct or through the service).
 */
public interface StreamingSessionVariantE extends SodiVodSessionModel, OnDemandStreamingSession {
}

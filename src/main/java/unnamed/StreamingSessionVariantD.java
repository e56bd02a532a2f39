package unnamed;

/**
 * A cloud recording session of the SODI session manager (direct or through the service).
 */
public interface StreamingSessionVariantD extends RecordingStreamingSession {
}

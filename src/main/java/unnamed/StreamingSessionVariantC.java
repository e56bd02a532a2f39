package unnamed;

/**
 * A live TV session of the SODI session manager (direct or through the service).
 */
public interface StreamingSessionVariantC extends ChannelStreamingSession {
}

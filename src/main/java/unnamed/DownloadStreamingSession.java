package unnamed;

/**
 * A session that downloads content.
 */
public interface DownloadStreamingSession extends StreamingSessionCore {
}

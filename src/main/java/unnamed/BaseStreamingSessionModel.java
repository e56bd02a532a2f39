package unnamed;

import com.torvatro.uimodels.stream.StreamingSessionModel;

/**
 * The streaming session model as the session implementations share it (see StreamingSession).
 */
public interface BaseStreamingSessionModel extends StreamingSessionModel {
}

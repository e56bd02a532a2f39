package unnamed;

import com.torvatro.core.trio.TrioObject;

/**
 * A cloud recording session of the SODI session manager.
 */
public interface SodiRecordingSessionModel extends StreamingSessionCore {
    /** The network PVR configuration of the recording (bookmark interval and the like), or null. */
    TrioObject getNpvrConfiguration();
}

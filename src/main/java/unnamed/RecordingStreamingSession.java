package unnamed;

/**
 * A session playing a recording.
 */
public interface RecordingStreamingSession extends SodiRecordingSessionModel {
}

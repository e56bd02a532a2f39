package unnamed;

/**
 * A streaming session model the video player model can hold: a live TV, recording or VOD
 * session of one of the session managers.
 */
public interface SessionModel extends StreamingSession {
}

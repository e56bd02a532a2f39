package unnamed;

/**
 * An IP VOD session of the SODI session manager.
 */
public interface SodiVodSessionModel extends StreamingSessionCore {
}

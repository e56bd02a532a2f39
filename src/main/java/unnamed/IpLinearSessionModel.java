package unnamed;

/**
 * A live TV (IP linear) session.
 */
public interface IpLinearSessionModel extends StreamingSessionCore {
}

package unnamed;

/**
 * A session of a session manager that follows the provisioned callback policy: after a failure
 * the player model restarts it (restart) when the policy says.
 */
public interface StreamingSessionCore extends SessionModel {
}

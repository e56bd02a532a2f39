package unnamed;

/**
 * A session playing a channel.
 */
public interface ChannelStreamingSession extends IpLinearSessionModel {
}

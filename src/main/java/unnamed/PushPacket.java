package unnamed;

/**
 * A packet that arrives on the push channel.
 */
public interface PushPacket {
}

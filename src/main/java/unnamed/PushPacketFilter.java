package unnamed;

/**
 * Decides which packets of the push channel a listener gets.
 */
public interface PushPacketFilter {
    boolean accept(PushPacket packet);
}

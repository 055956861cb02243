package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Ids for outgoing packets: a random prefix chosen once per process and a running number.
 */
public class PacketIdGenerator {
    private static final String PREFIX = RandomStringUtil.generate(5) + "-";
    private static final AtomicLong COUNTER = new AtomicLong();

    public static String nextId() {
        return PREFIX + COUNTER.incrementAndGet();
    }
}

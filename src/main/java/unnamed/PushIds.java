package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Packet ids: a random prefix for this process and a running number.
 */
public final class PushIds {

    private static final String PREFIX = RandomStrings.generate(5) + "-";
    private static final AtomicLong COUNTER = new AtomicLong();

    public static String generate() {
        return PREFIX + COUNTER.incrementAndGet();
    }
}

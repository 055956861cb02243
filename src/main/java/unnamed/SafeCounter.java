/*
 * Extends BaseHolder2 with a public atomic integer counter that starts at zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class SafeCounter extends BaseHolder2 {

    public final AtomicInteger counter;

    public SafeCounter() {
        counter = new AtomicInteger();
    }
}

/*
 * Exposes an Allocator source plus owner-keyed acquire, attach, detach and release calls.
 */
package unnamed;

public interface LeaseManager {
    Allocator getSource();

    void release();

    boolean tryAcquire(Object owner, long first, long second, boolean flag);

    void attach(Object owner, int value);

    void detach(Object owner);
}

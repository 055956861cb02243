package unnamed;

/**
 * Takes events for one subscriber and hands them on for delivery, on the thread the worker
 * stands for.
 */
public interface Worker {

    /**
     * Queues the event for the given subscription.
     */
    void enqueue(ObjectKeyPair subscription, Object event);
}

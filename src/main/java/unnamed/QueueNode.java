package unnamed;

/**
 * One queued event with the subscription it is for, linked to the node queued after it.
 */
public final class QueueNode {

    public Object event;
    public ObjectKeyPair subscription;
    public QueueNode next;

    public QueueNode(Object event, ObjectKeyPair subscription) {
        this.event = event;
        this.subscription = subscription;
    }

    public static QueueNode create(ObjectKeyPair subscription, Object event) {
        return new QueueNode(event, subscription);
    }
}

package unnamed;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The app's event bus: screens register here and receive, on their
 * {@code org.greenrobot.eventbus.Subscribe} methods, what is posted here. Hands on to the default
 * greenrobot EventBus, which does the finding of subscriber methods, the queueing and the
 * delivery on the thread each method asks for.
 */
public class EventBus2 {

    private static volatile EventBus2 instance;

    private final EventBus bus;

    public EventBus2(EventBus bus) {
        this.bus = bus;
    }

    public static EventBus2 getDefault() {
        if (instance == null) {
            synchronized (EventBus2.class) {
                if (instance == null) {
                    instance = new EventBus2(EventBus.getDefault());
                }
            }
        }
        return instance;
    }

    public static EventBus2 getInstance() {
        return getDefault();
    }

    /** A subscriber registered already (a base class at start and the screen itself) stays registered once. */
    public void register(Object subscriber) {
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public boolean isRegistered(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }

    /**
     * Delivers one queued event to its subscriber by calling the subscriber method its key holds.
     * Nothing is delivered to a subscription that is no longer valid.
     */
    public void deliver(QueueNode node) {
        Object event = node.event;
        ObjectKeyPair subscription = node.subscription;
        node.event = null;
        node.subscription = null;
        node.next = null;
        if (!subscription.isValid) {
            return;
        }
        Object key = subscription.key.value;
        if (!(key instanceof Method)) {
            throw new EventBusException("No subscriber method for " + subscription.object.getClass());
        }
        try {
            ((Method) key).invoke(subscription.object, event);
        } catch (InvocationTargetException e) {
            throw new EventBusException("Invoking subscriber failed", e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Unexpected exception", e);
        }
    }
}

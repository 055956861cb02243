package unnamed;

import org.greenrobot.eventbus.EventBus;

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
}

package unnamed;

/**
 * Signs a screen up for the app's events on {@link EventBus2}; a screen that is already signed
 * up (the base activities register themselves when created) stays registered once.
 */
public final class EventBusHelper {

    private static final EventBusHelper INSTANCE = new EventBusHelper();

    private EventBusHelper() {
    }

    public static EventBusHelper getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        EventBus2 bus = EventBus2.getDefault();
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }
}

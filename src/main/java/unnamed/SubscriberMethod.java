package unnamed;

import com.yalantis.ucrop.rxbus2.ThreadMode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * One method registered on the {@link EventBus}: the subscriber that holds it, the event type and
 * code it listens for, and the thread it is called on.
 */
public class SubscriberMethod {
    public final Object subscriber;
    public final Method method;
    public final Class eventType;
    public final int code;
    public final ThreadMode threadMode;

    public SubscriberMethod(Object subscriber, Method method, Class eventType, int code, ThreadMode threadMode) {
        this.subscriber = subscriber;
        this.method = method;
        this.eventType = eventType;
        this.code = code;
        this.threadMode = threadMode;
        method.setAccessible(true);
    }

    /**
     * Calls the method with the event, or with no argument when the method takes none.
     */
    public void invoke(Object event) {
        try {
            if (method.getParameterTypes().length == 0) {
                method.invoke(subscriber);
            } else {
                method.invoke(subscriber, event);
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}

package unnamed;

import com.base.library.bean.BaseEventBean;

/**
 * Posts the app's {@link BaseEventBean} events (a tag, a type, an id, a text and a JSON body) on
 * {@link EventBus2}; the base fragments and activities hand them to {@code onGetEvent}.
 */
public final class Logger2 {

    private Logger2() {
    }

    /** The tag of an event that one screen sends to another: the receiver's name and the action. */
    public static String buildKey(String target, String action) {
        return target + "_" + action;
    }

    public static void logEvent(String eTag) {
        log(eTag, 0, 0, "", "");
    }

    /** Sends the event of buildKey(target, action). */
    public static void logEvent(String target, String action) {
        logEvent(buildKey(target, action));
    }

    public static void log(String eTag, long type, long id, String content, String jsonData) {
        EventBus2.getDefault().post(new BaseEventBean(eTag, type, id, content, jsonData));
    }
}

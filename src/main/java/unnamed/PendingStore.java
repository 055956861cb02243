package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Work queued until the next flush.
 */
public class PendingStore {
    private static final Object LOCK = new Object();
    private static final List<Runnable> pending = new ArrayList<>();

    public static Object getLock() {
        return LOCK;
    }

    /** The queue itself; guard it with getLock. */
    public static List<Runnable> getPending() {
        return pending;
    }

    /** Runs the given work in order; a failing item is logged and the rest still run. */
    public static void flush(Context context, ArrayList items) {
        for (Object item : items) {
            try {
                ((Runnable) item).run();
            } catch (Exception e) {
                LogUtil2.error(e);
            }
        }
    }
}

/*
 * Holds keyed values that are closed when the store is cleared. setTagIfAbsent adds a value only
 * if its key is free, and clear closes each Closeable value and then calls the onCleared hook for
 * subclasses.
 */
package unnamed;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class CloseableStore {

    @Nullable
    public final Map<String, Object> values = new HashMap<>();
    public volatile boolean cleared = false;


    /**
     * Objects that are not Closeable are left alone, and an IOException from close is rethrown
     * unchecked.
     */
    public static void closeIfCloseable(Object obj) {
        if (obj instanceof Closeable) {
            try {
                ((Closeable)obj).close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @MainThread
    public final void clear() {
        // This is set before closing, so a later setTagIfAbsent closes what it returns at once.
        cleared = true;
        if (values != null) {
            synchronized (values) {
                for (Object value : values.values()) {
                    closeIfCloseable(value);
                }
            }
        }
        onCleared();
    }

    @Nullable
    public <T> T get(String key) {
        if (values == null) {
            return null;
        }
        synchronized (values) {
            return (T) values.get(key);
        }
    }

    @SuppressWarnings("TypeParameterUnusedInFormals")
    public <T> T setTagIfAbsent(String key, T newValue) {
        Object previous;
        synchronized (values) {
            previous = values.get(key);
            if (previous == null) {
                values.put(key, newValue);
            }
        }
        //如果已经有了之前的值，则返回之前的值
        @SuppressWarnings("unchecked")
        T result = previous == null ? newValue : (T) previous;

        // After clear, the returned value is closed before it is handed back, whether it was newly
        // added or already stored.
        if (cleared) {
            closeIfCloseable(result);
        }
        return result;
    }

    public void onCleared() {
    }
}

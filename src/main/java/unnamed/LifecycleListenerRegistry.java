/*
 * Implements Glide's Lifecycle by keeping a set of listeners and passing start, stop and destroy
 * events to each of them. The started and destroyed flags record the latest state, so a listener
 * that joins late is told the current state at once.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public class LifecycleListenerRegistry implements Lifecycle {
    public boolean destroyed;
    /**
     * Backed by a WeakHashMap, so a listener that nothing else references can drop out of the set
     * without removeListener.
     */
    public final Set<LifecycleListener> listeners = Collections.newSetFromMap(new WeakHashMap());
    public boolean started;

    @Override
    public void addListener(@NonNull LifecycleListener listener) {
        this.listeners.add(listener);
        // The replay happens right away. destroyed wins over started, and before any onStart a new
        // listener receives onStop.
        if (this.destroyed) {
            listener.onDestroy();
            return;
        }
        if (this.started) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    @Override
    public void removeListener(@NonNull LifecycleListener listener) {
        this.listeners.remove(listener);
    }

    public void onDestroy() {
        // destroyed is never cleared, so every later addListener gets onDestroy.
        this.destroyed = true;
        // Callbacks run over Util.getSnapshot of the set rather than the live set.
        Iterator iterator = Util.getSnapshot(this.listeners).iterator();
        while (iterator.hasNext()) {
            ((LifecycleListener) iterator.next()).onDestroy();
        }
    }

    public void onStart() {
        this.started = true;
        Iterator iterator = Util.getSnapshot(this.listeners).iterator();
        while (iterator.hasNext()) {
            ((LifecycleListener) iterator.next()).onStart();
        }
    }

    public void onStop() {
        this.started = false;
        Iterator iterator = Util.getSnapshot(this.listeners).iterator();
        while (iterator.hasNext()) {
            ((LifecycleListener) iterator.next()).onStop();
        }
    }
}

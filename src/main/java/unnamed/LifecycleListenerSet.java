/*
 * Forwards start, stop and destroy lifecycle events to every image target in a weakly keyed set.
 * Each event loops over a snapshot from Util.getSnapshot, so a target can register or unregister
 * during dispatch without breaking the loop.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

final public class LifecycleListenerSet implements LifecycleListener {
    // Weakly held, so tracked targets can be collected without being unregistered.
    public final Set<ImageTarget2<?>> listeners = Collections.newSetFromMap(new WeakHashMap<ImageTarget2<?>, Boolean>());


    @Override
    public void onDestroy() {
        for (ImageTarget2<?> listener : Util.getSnapshot(listeners))
            listener.onDestroy();
    }

    @Override
    public void onStart() {
        for (ImageTarget2<?> listener : Util.getSnapshot(listeners))
            listener.onStart();
    }

    @Override
    public void onStop() {
        for (ImageTarget2<?> listener : Util.getSnapshot(listeners))
            listener.onStop();
    }

    /**
     * Drops all targets, so later lifecycle events reach none until new ones register.
     */
    public void clear() {listeners.clear(); }

    @NonNull
    public List<ImageTarget2<?>> getListeners() { return Util.getSnapshot(listeners); }

    /**
     * Registering a target that is already present changes nothing, because the backing map holds
     * one entry per key.
     */
    public void register( @NonNull ImageTarget2<?> listener) { listeners.add(listener); }

    public void unregister(@NonNull ImageTarget2<?> listener) { listeners.remove(listener); }


}

/*
 * Keeps an ordered list of options-menu providers, passes menu creation and item selection to
 * them, and runs the invalidate callback when the list changes. A provider can also be tied to a
 * lifecycle through one LifecycleBinding per provider; registering it again detaches the old
 * observer first. Owner-bound providers are added at once and removed on ON_DESTROY. State-bound
 * providers are added when the lifecycle reaches the given state, dropped from the list when it
 * falls back below it, and fully removed on ON_DESTROY.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MenuHostHelper {

    /**
     * Copy-on-write lets the loops in inflateMenus and selectMenuItem keep going even if a
     * provider callback adds or removes providers.
     */
    public final CopyOnWriteArrayList<OptionsMenuCallback> providers = new CopyOnWriteArrayList<>();
    public final Map<OptionsMenuCallback, LifecycleBinding> lifecycleBindings = new HashMap<>();
    public final Runnable invalidateCallback;

    public MenuHostHelper(@NonNull Runnable invalidateCallback) {
        this.invalidateCallback = invalidateCallback;
    }

    public void addProvider(@NonNull OptionsMenuCallback provider) {
        providers.add(provider);
        invalidateCallback.run();
    }

    public void addProviderToOwner(@NonNull final OptionsMenuCallback provider, @NonNull LifecycleProvider owner) {
        addProvider(provider);
        final Lifecycle lifecycle = owner.getLifecycle();
        // Remove the old observer first if one was added under the same provider.
        LifecycleBinding binding = lifecycleBindings.remove(provider);
        if (binding != null) {
            binding.detach();
        }

        LifecycleEventObserver observer = (owner1, event) -> handleDestroyEvent(provider, owner1, event);
        lifecycleBindings.put(provider, new LifecycleBinding(lifecycle, observer));
    }

    /**
     * Does not add the provider right away; an upTo(state) event adds it. With RESUMED, ON_RESUME
     * adds it, ON_PAUSE drops it from the list, and ON_DESTROY removes it together with its
     * binding.
     */
    @SuppressLint("LambdaLast")
    public void addProviderWithState(@NonNull final OptionsMenuCallback provider, @NonNull LifecycleProvider owner,
                                     @NonNull final Lifecycle.State state) {
        final Lifecycle lifecycle = owner.getLifecycle();
        // Remove the old observer first if one was added under the same provider.
        LifecycleBinding binding = lifecycleBindings.remove(provider);
        if (binding != null) {
            binding.detach();
        }

        LifecycleEventObserver observer = (owner1, event) -> handleStateEvent(state, provider, owner1, event);
        lifecycleBindings.put(provider, new LifecycleBinding(lifecycle, observer));
    }

    public void inflateMenus(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        for (OptionsMenuCallback provider : providers) {
            provider.onCreateMenu(menu, menuInflater);
        }
    }

    /**
     * Providers are asked in the order they were added, and the first one returning true stops the
     * search.
     */
    public boolean selectMenuItem(@NonNull MenuItem item) {
        for (OptionsMenuCallback provider : providers) {
            if (provider.onMenuItemSelected(item)) {
                return true;
            }
        }
        return false;
    }

    public void removeProvider(@NonNull OptionsMenuCallback provider) {
        providers.remove(provider);
        LifecycleBinding binding = lifecycleBindings.remove(provider);
        if (binding != null) {
            binding.detach();
        }
        invalidateCallback.run();
    }

    private void handleStateEvent(Lifecycle.State state, OptionsMenuCallback provider,
                                  LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.upTo(state)) {
            addProvider(provider);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            removeProvider(provider);
        } else if (event == Lifecycle.Event.downFrom(state)) {
            // Only the list entry is removed; the binding stays, so the next upTo(state) event
            // adds the provider back.
            providers.remove(provider);
            invalidateCallback.run();
        }
    }

    private void handleDestroyEvent(OptionsMenuCallback provider,
                                    LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            removeProvider(provider);
        }
    }

    public static class LifecycleBinding {
        @NonNull
        public final Lifecycle lifecycle;
        public LifecycleEventObserver observer;

        /**
         * Registering the observer in the constructor means a binding is always active until
         * detach is called.
         */
        public LifecycleBinding(@NonNull Lifecycle lifecycle, @NonNull LifecycleEventObserver observer) {
            this.lifecycle = lifecycle;
            this.observer = observer;
            lifecycle.addObserver(observer);
        }

        public void detach() {
            lifecycle.removeObserver(observer);
            // Dropping the reference after removal leaves nothing still pointing at the observer.
            observer = null;
        }
    }
}

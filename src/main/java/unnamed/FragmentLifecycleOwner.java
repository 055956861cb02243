/*
 * Serves as a fragment-scoped owner of a lifecycle, a saved-state registry and a ViewModel store.
 * The lifecycle registry and saved-state controller are created together and lazily, on the first
 * getter call or initLifecycle. handleLifecycleEvent, setCurrentState, performRestore and
 * performSave use them directly, so initialization must come first; isLifecycleInitialized reports
 * whether it has. For the default ViewModel factory, the fragment's own factory wins if it differs
 * from FragmentDefaultFactory.of. Otherwise a SavedStateViewModelFactory is built once and cached.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

public class FragmentLifecycleOwner implements HasDefaultViewModelProviderFactory, SavedStateRegistryOwner, ViewModelOwner {

    public LifecycleRegistry lifecycleRegistry = null;
    public SavedStateRegistryController savedStateController = null;
    public final ViewModelStore viewModelStore;
    public ViewModelProvider.Factory viewModelFactory;
    public final Fragment fragment;

    public FragmentLifecycleOwner(@NonNull Fragment fragment,
                                   @NonNull ViewModelStore viewModelStore) {
        this.fragment = fragment;
        this.viewModelStore = viewModelStore;
    }

    public void initLifecycle() {
        // Idempotent, and both objects are created in the same step, so the controller exists
        // exactly when the registry does.
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleRegistry(this);
            savedStateController = SavedStateRegistryController.create(this);
        }
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        Fragment fragment = this.fragment;
        Application application = null;
        ViewModelProvider.Factory defaultFactory = fragment.getDefaultViewModelProviderFactory();
        // A factory from the fragment that differs from the default replaces any cached one and is
        // returned.
        if (!defaultFactory.equals(FragmentDefaultFactory.of(fragment))) {
            viewModelFactory = defaultFactory;
            return defaultFactory;
        }
        if (viewModelFactory == null) {
            Context appContext = fragment.requireContext().getApplicationContext();
            // Unwraps context wrappers until an Application is found. If the chain ends without
            // one, application stays null and is passed as null.
            while (appContext instanceof ContextWrapper) {
                if (appContext instanceof Application) {
                    application = (Application) appContext;
                    break;
                }
                appContext = ((ContextWrapper) appContext).getBaseContext();
            }
            // Built only once and reused after that. It takes the fragment's arguments as default
            // arguments for saved state.
            viewModelFactory = new SavedStateViewModelFactory(application, this, fragment.getArguments());
        }
        return viewModelFactory;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        initLifecycle();
        return lifecycleRegistry;
    }

    @NonNull
    @Override
    public SavedStateRegistry getSavedStateRegistry() {
        initLifecycle();
        return savedStateController.getSavedStateRegistry();
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        initLifecycle();
        return viewModelStore;
    }

    public void handleLifecycleEvent(@NonNull Lifecycle.Event event) {
        lifecycleRegistry.handleLifecycleEvent(event);
    }

    public boolean isLifecycleInitialized() {
        // Lets callers check before using the methods that need the registry.
        return lifecycleRegistry != null;
    }

    public void performRestore(@Nullable Bundle savedInstanceState) {
        savedStateController.performRestore(savedInstanceState);
    }

    public void performSave(@NonNull Bundle outBundle) {
        savedStateController.performSave(outBundle);
    }

    public void setCurrentState(@NonNull Lifecycle.State state) {
        lifecycleRegistry.setCurrentState(state);
    }
}

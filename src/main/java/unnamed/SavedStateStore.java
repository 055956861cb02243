package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.savedstate.SavedStateRegistry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * State holder that can provide {@link SavedStateRegistry.SavedStateProvider} and have provided values
 * written into. Use {@link #putValue(String, Object)} to write values into this class.
 */
public final class SavedStateStore {

    /**
     * Matching uses isInstance, so subclasses and implementations of these types pass too.
     * Primitive entries such as int.class never match an object; boxed values like Integer pass
     * through Serializable instead.
     */
    public static final Class[] SUPPORTED_TYPES = new Class[]{
            boolean.class,
            boolean[].class,
            double.class,
            double[].class,
            int.class,
            int[].class,
            long.class,
            long[].class,
            String.class,
            String[].class,
            Binder.class,
            Bundle.class,
            byte.class,
            byte[].class,
            char.class,
            char[].class,
            CharSequence.class,
            CharSequence[].class,
            ArrayList.class,
            float.class,
            float[].class,
            Parcelable.class,
            Parcelable[].class,
            Serializable.class,
            short.class,
            short[].class,
            SparseArray.class,
            Size.class,
            SizeF.class
    };

    public final Map<String, SavedStateRegistry.SavedStateProvider> savedStateProviders = new HashMap<>();

    public final Map<String, Object> observers = new HashMap<>();

    public final Map<String, Object> values;

    /**
     * Builds one Bundle holding every value as two parallel lists. Index i of "keys" pairs with
     * index i of "values", and restore() relies on that pairing.
     */
    public final SavedStateRegistry.SavedStateProvider savedStateProvider = new SavedStateRegistry.SavedStateProvider() {
        @NonNull
        @Override
        public Bundle saveState() {
            // Iterates over a copy, so a provider that changes savedStateProviders while saving
            // cannot disturb this loop.
            final Map<String, SavedStateRegistry.SavedStateProvider> providers =
                    new HashMap<>(savedStateProviders);
            for (Map.Entry<String, SavedStateRegistry.SavedStateProvider> stateProvider :
                    providers.entrySet()) {
                Bundle savedState = stateProvider.getValue().saveState();
                // Goes through putValue, so a registered observer for this key receives the
                // provider's Bundle instead of the values map.
                putValue(stateProvider.getKey(), savedState);
            }

            final Set<String> keys = values.keySet();
            ArrayList keysList = new ArrayList<>(keys.size());
            ArrayList valuesList = new ArrayList<>(keysList.size());
            for (String key : keys) {
                keysList.add(key);
                valuesList.add(values.get(key));
            }
            final Bundle result = new Bundle();
            result.putParcelableArrayList("keys", keysList);
            result.putParcelableArrayList("values", valuesList);
            return result;
        }
    };

    public SavedStateStore() {
        values = new HashMap<>();
    }

    /**
     * Copies the given map, so later changes to the caller's map do not reach this store.
     */
    public SavedStateStore(@NonNull Map<String, Object> values) {
        this.values = new HashMap<>(values);
    }

    /**
     * Constructs {@link SavedStateStore} from previously saved state.
     *
     * @param saved      previously saved state, if any; its entries override those of {@code savedState}.
     * @param savedState initial values, if any.
     * @return {@link SavedStateStore}
     */
    public static SavedStateStore restore(@Nullable Bundle saved, @Nullable Bundle savedState) {
        // With neither bundle present the store starts empty.
        if (saved == null && savedState == null) {
            return new SavedStateStore();
        }

        Map<String, Object> map = new HashMap<>();
        if (savedState != null) {
            final Set<String> savedStateKeys = savedState.keySet();
            for (String key : savedStateKeys) {
                map.put(key, savedState.get(key));
            }
        }
        if (saved == null) {
            return new SavedStateStore(map);
        }

        // Entries from saved are put after savedState's, so on a shared key the saved value wins.
        final ArrayList keys = saved.getParcelableArrayList("keys");
        final ArrayList values = saved.getParcelableArrayList("values");
        // Missing lists or lists of unequal length cannot be paired back up.
        if (keys == null || values == null || keys.size() != values.size()) {
            throw new IllegalStateException("Invalid bundle passed as restored state");
        }
        for (int i = 0; i < keys.size(); i++) {
            map.put((String) keys.get(i), values.get(i));
        }
        return new SavedStateStore(map);
    }

    /**
     * Write value to the state.
     * @param key till be used to write and restore this value from the Saved State
     * @param value may be {@code null}. It can be a value type supported by {@link Bundle}.
     */
    @MainThread
    public <T> void putValue(@NonNull String key, @Nullable T value) {
        // Validation runs first, so an unsupported value throws before any observer or map is
        // touched.
        validateValue(value);
        final MutableLiveData observer =
                (MutableLiveData) observers.get(key);
        // A key with an observer is never written to values here; the observer takes the value
        // instead.
        if (observer != null) {
            observer.setValue(value);
        } else {
            values.put(key, value);
        }
    }

    public static void validateValue(Object value) {
        // Null is always accepted.
        if (value == null) {
            return;
        }
        for (Class c : SUPPORTED_TYPES) {
            if (c.isInstance(value)) {
                return;
            }
        }
        throw new IllegalArgumentException("Can't put value with type " + value.getClass()
                + " into saved state");
    }

    /**
     * Returns {@link SavedStateRegistry.SavedStateProvider} that stores values in this class.
     *
     * @return provider whose Bundle can be restored in {@link SavedStateStore#restore(Bundle, Bundle)}
     */
    @NonNull
    public SavedStateRegistry.SavedStateProvider getSavedStateProvider() {
        return savedStateProvider;
    }
}

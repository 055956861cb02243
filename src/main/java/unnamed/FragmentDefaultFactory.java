package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;

/**
 * Reads the ViewModel factory a {@link Fragment} built for itself (its own default, which the
 * fragment class keeps to its package), so callers can tell it from a factory a subclass supplies.
 */
public final class FragmentDefaultFactory {

    private static Field field;

    private FragmentDefaultFactory() {
    }

    /** The fragment's own default factory, or null when it has not built one. */
    @Nullable
    public static ViewModelProvider.Factory of(@NonNull Fragment fragment) {
        try {
            if (field == null) {
                Field f = Fragment.class.getDeclaredField("mDefaultFactory");
                f.setAccessible(true);
                field = f;
            }
            return (ViewModelProvider.Factory) field.get(fragment);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalStateException("Fragment default factory is not readable", e);
        }
    }
}

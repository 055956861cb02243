/*
 * Keeps an ordered list of encoders, each bound to a data class, and finds one for a given class.
 * Both methods synchronize on the registry, so a registration and a lookup never interleave.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
    public final List<EncoderEntry<?>> entries = new ArrayList<>();

    public synchronized <Z> void register(@NonNull Class<Z> dataClass, @NonNull StrategyEncoder<Z> encoder) {
        entries.add(new EncoderEntry<>(dataClass, encoder));
    }

    /**
     * Returns the first entry whose type equals dataClass or is a supertype of it, so registration
     * order decides between overlapping types. Returns null when no entry matches; the cast is
     * unchecked.
     */
    @Nullable
    public synchronized <Z> StrategyEncoder<Z> getEncoder(@NonNull Class<Z> dataClass) {
        final int size = entries.size();
        for (int i = 0; i < size; i++) {
            EncoderEntry<?> entry = entries.get(i);
            if (entry.handles(dataClass)) {
                return (StrategyEncoder<Z>) entry.encoder;
            }
        }
        return null;
    }

    public static final class EncoderEntry<T> {
        public final Class<T> type;
        public final StrategyEncoder<T> encoder;

        public EncoderEntry(@NonNull Class<T> type, @NonNull StrategyEncoder<T> encoder) {
            this.type = type;
            this.encoder = encoder;
        }

        public boolean handles(@NonNull Class<?> dataClass) {
            return type.isAssignableFrom(dataClass);
        }
    }
}

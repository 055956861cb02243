/*
 * Turns a ModelLoaderRegistry into a non-null ModelLoader from T to Y.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface Converter2<T,Y> {
    @NonNull
    ModelLoader<T, Y> convert(@NonNull ModelLoaderRegistry registry);
}

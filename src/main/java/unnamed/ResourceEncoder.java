/*
 * Defines a single call that writes data of type T to a file using Glide Options and returns a
 * boolean.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;
import com.bumptech.glide.load.Options;

public interface ResourceEncoder<T> {
  boolean encode(@NonNull T data, @NonNull File file, @NonNull Options options);
}

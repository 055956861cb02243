/*
 * Callback that receives a result Bundle together with a non-null type string.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;

public interface BundleCallback2 {
  void onResult(@NonNull String type, @NonNull Bundle result);
}

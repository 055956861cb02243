/*
 * Callback interface that hands a received Android Bundle to its implementer.
 */
package unnamed;

import io.reactivex.Single;
import android.os.Bundle;

public interface BundleCallback {
    void onBundleReceived(Bundle bundle);
}

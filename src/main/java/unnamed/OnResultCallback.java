package unnamed;

import io.reactivex.annotations.Experimental;
import io.reactivex.disposables.Disposable;

/**
 * Callback that receives a single value.
 */
@Experimental
public interface OnResultCallback {
    /**
     * Called when a value is received.
     *
     * @param value the received value.
     */
    void onResult(Disposable value);
}

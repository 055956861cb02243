package unnamed;

import io.reactivex.annotations.Experimental;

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
    void onResult(te0 value);
}

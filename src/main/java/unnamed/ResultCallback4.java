package unnamed;

import io.reactivex.Single;
import android.annotation.SuppressLint;

/**
 * Single-method callback that delivers one result of type O, with nullness left unspecified.
 */
public interface ResultCallback4<O> {
    /**
     * Receives a result.
     *
     * @param result The delivered result.
     */
    void onResult(@SuppressLint("UnknownNullness") O result);
}

/*
 * Static helpers that pass a view transition's start and reset calls straight through to
 * TransitionImpl, returning its result unchanged.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

public class TransitionUtils {

    public static View startTransition(View view, ViewGroup contentSupplier, Matrix lastFrameTransform) {
        return TransitionImpl.start(view, contentSupplier, lastFrameTransform);
    }

    public static void resetTransition(View view) {
        TransitionImpl.reset(view);
    }
}

package unnamed;

import android.animation.TimeInterpolator;

import com.google.android.material.animation.AnimationUtils;

/**
 * Timing curves of the caption animations: fades run linearly, slides ease out.
 */
public final class Interpolators {

    public static final TimeInterpolator ALPHA_INTERPOLATOR = AnimationUtils.LINEAR_INTERPOLATOR;
    public static final TimeInterpolator TRANSLATION_INTERPOLATOR = AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR;

    private Interpolators() {
    }
}

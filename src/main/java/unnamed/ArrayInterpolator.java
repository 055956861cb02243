/*
 * Turns animation progress into a value read off evenly spaced samples, blending linearly between
 * the two neighbouring ones.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class ArrayInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    public ArrayInterpolator(float[] values) {
        this.values = values;
        step = 1f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1F) return 1F;
        if (input <= 0F) return 0F;
        // With 5 samples, input 0.6 gives pos 2 and blends values[2] and values[3] by 0.4; the min
        // keeps pos+1 in range.
        int pos = Math.min((int) (input * (values.length - 1)), values.length - 2);
        float v1 = values[pos];
        float v2 = values[pos + 1];
        return v1 + (input - pos * step) / step * (v2 - v1);
    }
}

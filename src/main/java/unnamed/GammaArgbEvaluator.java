/*
 * Interpolates between two packed ARGB colour ints for an animator. Alpha is blended linearly,
 * while each colour channel is raised to the power 2.2, blended, and raised to 1/2.2 again before
 * the four channels are repacked.
 */
package unnamed;

import android.animation.TypeEvaluator;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class GammaArgbEvaluator implements TypeEvaluator {
    /**
     * One shared instance is enough because the evaluator holds no state.
     */
    public static final GammaArgbEvaluator INSTANCE = new GammaArgbEvaluator();

    public static GammaArgbEvaluator getInstance() {
        return INSTANCE;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be boxed Integers, or the casts fail.
        int startInt = (int) startValue;
        float startGamma = ((startInt >> 24) & 0xff) / 255.0f;
        float startR = (float) Math.pow(((startInt >> 16) & 0xff) / 255.0f, 2.2);
        float startG = (float) Math.pow(((startInt >>  8) & 0xff) / 255.0f, 2.2);
        float startB = (float) Math.pow(((startInt      ) & 0xff) / 255.0f, 2.2);
        int endInt = (int) endValue;
        float endGamma = ((endInt >> 24) & 0xff)/255.0f;
        float endR = (float) Math.pow(((endInt >> 16) & 0xff) / 255.0f, 2.2);
        float endG = (float) Math.pow(((endInt >>  8) & 0xff) / 255.0f, 2.2);
        float endB = (float) Math.pow(((endInt      ) & 0xff) / 255.0f, 2.2);
        float currentGamma = startGamma + (fraction * (endGamma - startGamma));
        float currentR = startR + (fraction * (endR - startR));
        float currentG = startG + (fraction * (endG - startG));
        float currentB = startB + (fraction * (endB - startB));
        // Example: halfway from black to white gives a blended value of 0.5, and 0.5 to the power
        // 1/2.2 times 255 rounds to 186 rather than 128.
        currentR = (float) Math.pow(currentR, 1/2.2) * 255;
        currentG = (float) Math.pow(currentG, 1/2.2) * 255;
        currentB = (float) Math.pow(currentB, 1/2.2) * 255;
        currentGamma *= 255;
        // Each rounded channel stays between 0 and 255, so shifting them into their byte positions
        // rebuilds the ARGB int.
        return Math.round(currentGamma) << 24 | (Math.round(currentR) << 16)
                | (Math.round(currentG) << 8) | Math.round(currentB);
    }
}

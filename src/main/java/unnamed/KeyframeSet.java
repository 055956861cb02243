/*
 * Holds an ordered list of keyframes, caching the first and last frames and taking the
 * interpolator from the last one. ofKeyframes spreads plain float values evenly over fractions 0
 * to 1 and wraps them in a FloatKeyframeSet. toString lists each frame's animated value.
 */
package unnamed;

import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Arrays;

public class KeyframeSet {
    public int keyframeCount;
    public ArrayList<Keyframe> keyframes;
    public Keyframe firstKeyframe;
    public Keyframe lastKeyframe;
    public KeyframeSetListener listener;
    public Interpolator interpolator;

    /**
     * At least one keyframe is required; with none, get(0) throws IndexOutOfBoundsException.
     */
    public KeyframeSet(Keyframe... keyframes) {
        this.keyframeCount = keyframes.length;
        this.keyframes = new ArrayList<Keyframe>();
        this.keyframes.addAll(Arrays.asList(keyframes));
        this.firstKeyframe = this.keyframes.get(0);//动画起始帧
        this.lastKeyframe = this.keyframes.get(this.keyframeCount - 1);//动画最后一帧
        this.interpolator = this.lastKeyframe.getInterpolator();//动画最后一帧的插值器
    }

    public static KeyframeSet ofKeyframes (float... animationValues) {
        int length = animationValues.length;
        // At least two slots, so a single value still gets both a start and an end frame.
        Keyframe.FloatKeyframe[] keyframes = new Keyframe.FloatKeyframe[Math.max(length, 2)];
        // A lone value becomes the end frame at fraction 1, and the start frame at 0 is built with
        // no value. With zero values, the else branch reads animationValues[0] and throws.
        if (length == 1) {
            keyframes[0] = (Keyframe.FloatKeyframe) Keyframe.ofFloat(0f);
            keyframes[1] = (Keyframe.FloatKeyframe) Keyframe.ofFloat(1f, animationValues[0]);
        } else {
            keyframes[0] = (Keyframe.FloatKeyframe) Keyframe.ofFloat(0f, animationValues[0]);
            for (int i = 1; i < length; ++i) {
                // With three values the fractions are 0, 0.5 and 1.
                keyframes[i] = (Keyframe.FloatKeyframe) Keyframe.ofFloat((float) i / (length - 1), animationValues[i]);
            }
        }
        return new FloatKeyframeSet(keyframes);
    }

    @Override
    public String toString() {
        // The result starts with a space and puts two spaces after each value.
        String returnVal = " ";
        for (int i = 0; i < keyframeCount; ++i) {
            returnVal += keyframes.get(i).getAnimatedValue() + "  ";
        }
        return returnVal;
    }

    public KeyframeSet copy() {
        throw null;
    }

    public Object getValue(float fraction) {
        throw null;
    }

    public void setListener(KeyframeSetListener listener) {
        this.listener = listener;
    }
}

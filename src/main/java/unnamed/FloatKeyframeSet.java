package unnamed;

/**
 * A KeyframeSet whose keyframes hold float values.
 */
public class FloatKeyframeSet extends KeyframeSet {

    public FloatKeyframeSet(Keyframe.FloatKeyframe... keyframes) {
        super(keyframes);
    }
}

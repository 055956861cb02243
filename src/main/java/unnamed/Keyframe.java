/*
 * Keyframe pairs a time fraction with a value and an optional interpolator for the span from the
 * previous keyframe. FloatKeyframe is the one concrete kind, created through the ofFloat
 * factories. valueSet records whether a value was given, and clone() and setValue() keep it
 * consistent.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * 关键帧类，定义了在指定时间点时的属性值。
 */

public abstract class Keyframe implements Cloneable {
    // Keyframe 的time 是0到1的百分比
    public float time;

    // value属性的值的具体类型
    public Class valueType;

    // boolean型。判断value属性的值是否有被设置。true表示属性已设置，false则表示属性未设置
    public boolean valueSet = false;

    // 可选属性。定义了当前关键帧和上一关键帧间的插值器。
    public Interpolator interpolator = null;

    /**
     * 属性值是否有被设置
     *
     * @return boolean 属性值是否有被设置
     */
    public boolean hasValue() {
        return valueSet;
    }


    /**
     * Creates a keyframe with no value yet; hasValue() stays false until setValue() gets a Float.
     */
    public static Keyframe ofFloat(float time) {
        return new FloatKeyframe(time);
    }


    public static Keyframe ofFloat(float time, float value) {
        return new FloatKeyframe(time, value);
    }


    public abstract Object getAnimatedValue();


    public float getTime() {
        return time;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public abstract Keyframe clone();

    public abstract void setValue(Object value);


    public static class FloatKeyframe extends Keyframe {

        public float floatValue;

        public FloatKeyframe(float time, float value) {
            this.time = time;
            this.floatValue = value;
            valueType = float.class;
            valueSet = true;
        }


        /**
         * Leaves valueSet false and floatValue at 0, so getAnimatedValue() returns 0f until
         * setValue() succeeds.
         */
        public FloatKeyframe(float time) {
            this.time = time;
            valueType = float.class;
        }

        @Override
        public Object getAnimatedValue() {
            return floatValue;
        }

        public float getFloatValue() {
            return floatValue;
        }

        @Override
        public FloatKeyframe clone() {
            // A clone keeps the original's valueSet state; a keyframe without a value is cloned
            // without one. The interpolator reference is shared.
            FloatKeyframe kfClone = valueSet ? new FloatKeyframe(getTime(), floatValue)
                    : new FloatKeyframe(getTime());
            kfClone.setInterpolator(getInterpolator());
            return kfClone;
        }

        @Override
        public void setValue(Object value) {
            // Only an exact Float is accepted; null or another type such as Double is ignored, and
            // valueSet stays as it was. For example, setValue(0.5f) stores 0.5, while
            // setValue(0.5) boxes to Double and changes nothing.
            if (value != null && value.getClass() == Float.class) {
                floatValue = (Float) value;
                valueSet = true;
            }
        }
    }
}

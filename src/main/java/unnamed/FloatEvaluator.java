/*
 * Animation evaluator that interpolates two numbers linearly as floats: fraction 0.25 from 0 to 8
 * gives 2.
 */
package unnamed;

public class FloatEvaluator implements android.animation.TypeEvaluator<Number> {
    @Override
    public Float evaluate(float fraction, Number startValue, Number endValue) {
        float floatValue = startValue.floatValue();
        return Float.valueOf(floatValue + (fraction * (endValue.floatValue() - floatValue)));
    }
}

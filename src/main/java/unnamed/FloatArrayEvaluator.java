package unnamed;

import android.animation.TypeEvaluator;

public class FloatArrayEvaluator implements TypeEvaluator<float[]> {

    /**
     * 用于复用的结果数组，为 null 时每次新建
     */
    public float[] data;

    /**
     * @param data 用于复用的结果数组，可为 null
     */
    public FloatArrayEvaluator(float[] data) {
        this.data = data;
    }

    /**
     *
     * @param fraction 当前动画执行进度
     * @param startValue 最小进度下的取值
     * @param endValue 最大进度下的取值
     */
    @Override
    public float[] evaluate(float fraction, float[] startValue, float[] endValue) {
        // A reused array is overwritten on every call, so callers must copy it to keep a value.
        float[] res = data;
        if( res == null ){
            res = new float[startValue.length];
        }
        // Length comes from res, so both inputs must be at least as long.
        for( int i = 0; i < res.length; ++i ){
            res[i] = startValue[i] + (endValue[i] - startValue[i]) * fraction;
        }
        return res;
    }
}

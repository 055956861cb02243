package unnamed;

import android.content.Context;

/** The number wheel of the date picker popup: the same range of numbers as {@link NumberRangeWheelAdapter}. */
public abstract class NumberWheelAdapter extends NumberRangeWheelAdapter {

    protected NumberWheelAdapter(Context context, int minValue, int maxValue) {
        super(context, minValue, maxValue);
    }
}

package unnamed;

import android.content.Context;

/**
 * A wheel of the whole numbers from {@code minValue} to {@code maxValue}, each followed by an optional label
 * (a unit such as a year or month word).
 */
public abstract class NumberRangeWheelAdapter extends AbstractWheelAdapter {

    private final int minValue;
    private final int maxValue;
    private String label;

    protected NumberRangeWheelAdapter(Context context, int minValue, int maxValue) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        String value = String.valueOf(minValue + index);
        return label == null ? value : value + label;
    }
}

package unnamed;

import com.base.library.greendroid.wheel.WheelView;

/**
 * Implemented by code that reacts when a WheelView's current item index changes.
 */
public interface OnWheelChangedListener2
{
    /**
     * Callback method to be invoked when current item changed
     * @param wheel the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}

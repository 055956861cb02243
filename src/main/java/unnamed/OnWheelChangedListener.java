package unnamed;

import com.base.library.greendroid.wheel.WheelView;

/**
 * Wheel changed listener interface.
 * <p>
 * The onChanged() method is called whenever current wheel positions is changed: New Wheel position is set
 */
public interface OnWheelChangedListener
{

    /**
     * Callback method to be invoked when current item changed
     * 
     * @param wheel the wheel view whose state has changed
     * @param newValue the new value of item.
     */
    void onChanged(WheelView wheel, int newValue);
}

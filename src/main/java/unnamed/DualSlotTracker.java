/*
 * Keeps two int values, a default slot and an alternate slot, set and cleared by slot number. Slot
 * 1 selects the alternate value and every other number selects the default one, and the View
 * arguments are not read.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class DualSlotTracker {
    public int defaultSlot;
    public int alternateSlot;

    public DualSlotTracker(@NonNull ViewGroup child) {
    }

    public int getCombinedValue() {
        // Bitwise OR of both slots, for example 0b01 and 0b10 give 0b11.
        return defaultSlot | alternateSlot;
    }

    public void setDefaultSlot(@NonNull View child, @NonNull View lp, int value) {
        setSlotValue(child, lp, value, 0);
    }

    public void setSlotValue(@NonNull View child, @NonNull View lp, int value, int slot) {
        if (slot == 1) {
            alternateSlot = value;
        } else {
            defaultSlot = value;
        }
    }

    public void clearDefaultSlot(@NonNull View child) {
        clearSlotValue(child, 0);
    }

    public void clearSlotValue(@NonNull View child, int slot) {
        if (slot == 1) {
            alternateSlot = 0;
        } else {
            defaultSlot = 0;
        }
    }
}

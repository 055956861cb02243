/*
 * Plain holder of tab indicator settings: sizes, spacing, colours, tab styles and selection state,
 * read through public fields or a few getters.
 */
package unnamed;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

public class IndicatorConfig {
    public int padding;
    public int indicatorWidth;
    public int indicatorHeight;
    /**
     * Starts at -1, below any valid tab position, until a selection is assigned.
     */
    public int selectedIndex = -1;
    public int height;
    public TabStyle tabStyle;
    public boolean equalWidth;
    
    /** 颜色列表 */
    @ColorInt
    public int[] colors = null;
    @ColorInt
    public int selectedColor;
    
    public int unselectedColor;
    public int count = 0;
    public int spacing = 0;

    /**
     * The reference is final and created once, so callers add or remove styles in place rather
     * than replacing the list.
     */
    public final List<TabStyle> tabStyles = new ArrayList<>();

    public IndicatorConfig() {
    }

    
    public int getHeight() {
        return height;
    }

    public int getSpacing() {
        return spacing;
    }

    public int getCount() {
        return count;
    }

    public int getPadding() {
        return padding;
    }

}

/*
 * Forwards every ViewPager page-change callback unchanged to a MagicIndicator so the indicator
 * follows swipes and page selection.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ViewPagerIndicatorBinder {
    public static void bindIndicator(final MagicIndicator indicator, ViewPager vp) {
        // The listener is added and never removed here; binding the same pager twice forwards each
        // event twice.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }

}

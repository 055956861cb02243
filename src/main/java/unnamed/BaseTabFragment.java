/*
 * Base fragment that builds a tabbed ViewPager from title and class-name pairs returned by
 * initTitleFragment. initView turns the pairs into the CONTENT and FRAGMENT arrays and makes one
 * badge per title in HINT. It then creates a TabFragmentAdapter on the child or the activity
 * FragmentManager, depending on parentIsTab, and binds the SlidingTabLayout to the pager. The
 * adapter creates each page fragment by class name and records the page's tag, so getFragment can
 * find the current page. onActivityResult and updateHint work on that page and on those badges.
 */
package unnamed;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.base.library.R;
import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.base.library.greendroid.widget.BadgeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseTabFragment extends BaseFragment2 {
    private static final String LOGTAG = LogUtil.buildTag(BaseTabFragment.class);

    public LinearLayout llSlidingTabParent;
    public SlidingTabLayout slidingTabLayout;
    public ViewPager viewPager = null;
    public TabFragmentAdapter fragmentAdapter = null;

    public String[] CONTENT;
    public String[] FRAGMENT;
    public com.base.library.greendroid.widget.BadgeView[] HINT;

    /**
     * @return ArrayList<String[{标题,fragmentClassName}]>
     */
    public abstract ArrayList<String[]> initTitleFragment();

    /**
     * 当前fragment是否父Fragment为Tab
     *
     * @return 是否父Fragment为Tab
     */
    public boolean parentIsTab() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.base_fragment_tab_title_layout;
    }

    public static final int TAB_TYPE_MATCH = 0;
    public static final int TAB_TYPE_WRAP = 1;

    /**
     * 获取Tab页类型，适用通栏或缩进显示
     *
     * @return TAB_TYPE_MATCH or TAB_TYPE_WRAP
     */
    public int getTabType() {
        return TAB_TYPE_MATCH;
    }

    /**
     * Pads only the first title, and only when there is more than one. Example: {"Ab", "Abcdef"}
     * gives maxLength 6 and size (6-2)/2 = 2, so space becomes three spaces and CONTENT[0] becomes
     * "   Ab   ".
     */
    private void fillSpace() {
        if (CONTENT.length > 1) {
            int maxLength = 0;
            for (String s : CONTENT) {
                if (maxLength < s.length()) {
                    maxLength = s.length();
                }
            }
            if (CONTENT[0].length() < maxLength) {
                int size = (maxLength - CONTENT[0].length()) / 2;
                String space = " ";
                for (int i = 0; i < size; i++) {
                    space = space + " ";
                }
                CONTENT[0] = space + CONTENT[0] + space;
            }
        }
    }

    @Override
    public void initView(View main) {
        ArrayList<String[]> list = initTitleFragment();
        ArrayList<String> title = new ArrayList<String>();
        ArrayList<String> f = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            // Entries that are not exactly {title, class name} are skipped, so one bad entry drops
            // that tab and does not fail the whole list.
            if (list.get(i).length == 2) {
                title.add(list.get(i)[0]);
                f.add(list.get(i)[1]);
            }
        }
        CONTENT = title.toArray(new String[title.size()]);
        FRAGMENT = f.toArray(new String[f.size()]);

        // One badge per tab, hidden while its text is empty; a badge is attached to its tab only
        // when updateHint runs.
        HINT = new com.base.library.greendroid.widget.BadgeView[title.size()];
        for (int i = 0; i < HINT.length; i++) {
            com.base.library.greendroid.widget.BadgeView mTabHint1 = new com.base.library.greendroid.widget.BadgeView(getContext());
            mTabHint1.setBadgeMargin(4, 4, 4, 4);
            mTabHint1.setTextSize(12);
            mTabHint1.setTextColor(Color.parseColor("#333333"));
            mTabHint1.setBackground(null);
            mTabHint1.setText("");
            mTabHint1.setHideOnNull(true);
            mTabHint1.setClickable(false);//不能强制点击刷新
            mTabHint1.setFocusable(false);
            HINT[i] = mTabHint1;
        }

        if (CONTENT.length != FRAGMENT.length) {
            return;
        }

        // A fragment nested in another tab page uses its child FragmentManager, so its pages
        // belong to this fragment rather than to the activity.
        if (parentIsTab()) {
            fragmentAdapter = new TabFragmentAdapter(getChildFragmentManager());
        } else {
            fragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        }
        llSlidingTabParent = (LinearLayout) main.findViewById(R.id.ll_sliding_tabs_parent);
        viewPager = ((ViewPager) main.findViewById(R.id.fragment_view_pager));
        viewPager.setAdapter(fragmentAdapter);
        slidingTabLayout = ((SlidingTabLayout) main.findViewById(R.id.sliding_tabs));

        // Only an activity whose class name contains "SystemSettingActivity" gets the pad tab
        // layout. updateHint looks up the matching text view id inside each tab.
        if (getActivity().getClass().getName().contains("SystemSettingActivity")) {
            slidingTabLayout.setCustomTabView(R.layout.tab_pad_main_indicator, R.id.tv1);
        } else {
            slidingTabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        }
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.color_05a3ff));
        slidingTabLayout.setDistributeEvenly(true);

        // With a single page the tab strip and its parent are hidden, and only the page shows.
        if (CONTENT.length == 1) {
            if (llSlidingTabParent != null) {
                llSlidingTabParent.setVisibility(View.GONE);
            }
            slidingTabLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment current = getFragment();
        if (current != null) {
            current.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 设置边角
     */
    public void updateHint(String[] update) {
        // The array must hold exactly one entry per tab, or nothing changes; HINT is null until
        // initView has run.
        if (update == null || update.length != HINT.length) {
            return;
        }
        for (int i = 0; i < HINT.length; i++) {
            HINT[i].setText(update[i]);
            // Uses the same text view id that initView passed to setCustomTabView, so the badge
            // sits on the title of tab i.
            HINT[i].setTargetView(slidingTabLayout.getTabStrip()
                    .getChildAt(i).findViewById(getActivity().getClass().getName().contains("SystemSettingActivity")
                            ? R.id.tv1 : android.R.id.text1));
        }
    }

    public Fragment getFragment() {
        // Null until the page at the current position has gone through instantiateItem.
        return fragmentAdapter.getFragment(viewPager.getCurrentItem());
    }

    public class TabFragmentAdapter extends FragmentPagerAdapter {
        public FragmentManager fragmentManager;
        /**
         * Maps page position to the FragmentManager tag that the pager gave the fragment.
         */
        public Map<Integer, String> tabTags;

        public TabFragmentAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
            tabTags = new HashMap<Integer, String>();
        }

        public Fragment getFragment(int position) {
            String tag = tabTags.get(position);
            if (tag == null) {
                return null;
            }
            return fragmentManager.findFragmentByTag(tag);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = null;
            // The page's arguments are the activity's intent extras, with tab_id and tab_name
            // overwriting any keys of those names.
            if (getActivity().getIntent().getExtras() != null) {
                bundle = getActivity().getIntent().getExtras();
            } else {
                bundle = new Bundle();
            }
            bundle.putInt("tab_id", position);

            bundle.putString("tab_name", CONTENT[position]);
            // FRAGMENT[position] must be a fully qualified Fragment class name with a public
            // no-argument constructor.
            return Fragment.instantiate(getActivity(), FRAGMENT[position], bundle);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns either the existing fragment or a new one, so the tag is recorded in
            // both cases, including after a restore.
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                Fragment f = (Fragment) obj;
                String tag = f.getTag();
                tabTags.put(position, tag);
            }
            return obj;
        }

        @Override
        public int getCount() {
            return CONTENT.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside CONTENT; titles are shown in upper case.
            return CONTENT[position % CONTENT.length].toUpperCase();
        }
    }

    public FragmentManager getSupportFragmentManager() {
        return getActivity().getSupportFragmentManager();
    }
}

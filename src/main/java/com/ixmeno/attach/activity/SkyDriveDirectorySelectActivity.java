/*
 * Lets the user pick a directory from one of two tabs, DirectoryPathSelectFragment and
 * DirectoryChooseFragment, shown in a ViewPager under a custom toolbar with cancel and back
 * buttons. TabPagerAdapter records the tag of each fragment it instantiates, so getFragment can
 * find the live instance. onBackPressed uses it to forward a back press to the current page's
 * fragment when that fragment implements BackPressHandler, while cancel finishes the activity
 * directly.
 */
package com.ixmeno.attach.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.ixmeno.attach.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseLogActivity;
import unnamed.DirectoryChooseFragment;
import unnamed.DirectoryPathSelectFragment;
import unnamed.ToolbarUtils;
import androidx.fragment.app.FragmentPagerAdapter;

public class SkyDriveDirectorySelectActivity extends BaseLogActivity implements TabHost.OnTabChangeListener {

    private ViewAnimator toolbarAnimator = null;
    private ViewPager pager = null;
    private SlidingTabLayout slidingTabLayout;
    /**
     * The order matches getItem (position 0, then 1), and getCount returns this array's length.
     */
    private static final String[] tabTitles = new String[]{"我创建的", "共享给我"};

    private TabPagerAdapter pagerAdapter;

    private TextView cancelView;
    private ImageView backView;

    @Override
    public int getLayoutResId() {
        return R.layout.sky_drive_activity_directory_select;
    }

    @Override
    public int getNavToolbarLayoutResId() {
        return 0;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }


    @Override
    public void initData() {

    }


    public void initView() {
        toolbarAnimator = (ViewAnimator) findViewById(R.id.nav_toolbar_viewanim);
        toolbarAnimator.setDisplayedChild(1);

        cancelView = (TextView) findViewById(R.id.nav_toolbar_cancel);
        cancelView.setOnClickListener(this);

        backView = (ImageView) findViewById(R.id.txt_nav_back);
        backView.setOnClickListener(this);

        pager = (ViewPager) findViewById(R.id.fragment_tab_pager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);

        int toolbarType = ToolbarUtils.getDefaultToolbarType();
        boolean isLightToolBar = ToolbarUtils.isDarkToolbar(toolbarType);
        // When isDarkToolbar reports false, the cancel text and back icon switch to their dark
        // variants.
        if (!isLightToolBar) {
            cancelView.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
            backView.setImageResource(R.drawable.base_nav_back_dark_icon);
        }

        setTabLayout(pager);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.nav_toolbar_cancel) {
            finish();
        } else if (id == R.id.txt_nav_back) {
            onBackPressed();
        }
    }

    @Override
    public void onTabChanged(String tabId) {

    }

    /**
     * super is never called, so a back press never finishes the activity by itself. If the current
     * fragment is missing or does not implement BackPressHandler, the press does nothing.
     */
    public void onBackPressed() {
        int currentIndex = pager.getCurrentItem();
        Fragment fragment = pagerAdapter.getFragment(currentIndex);
        if (fragment != null && fragment instanceof BackPressHandler) {
            ((BackPressHandler) fragment).onBackPressed();
        }
    }

    /**
     * The adapter lets only the current page's fragment reach resumed, so only the visible tab gets onResume.
     */
    public void onResume() {
        super.onResume();
    }

    @Override
    public void dealloc() {

    }

    public void setTabLayout(ViewPager mViewPager) {
        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);

        slidingTabLayout.setCustomTabView(R.layout.tab_main_indicator, R.id.tv1);
        slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.while_text_color));
        slidingTabLayout.setDistributeEvenly(true);

        int toolbarType = getToolbarType();
        boolean isLightToolBar = ToolbarUtils.isDarkToolbar(toolbarType);
        // As in initView, a false isDarkToolbar swaps in the dark tab layout and indicator color;
        // here the type comes from getToolbarType rather than the default type.
        if (!isLightToolBar) {
            slidingTabLayout.setCustomTabView(R.layout.tab_main_indicator_dark, R.id.tv1);
            slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.tab_main_indicator_colors_dark));
        }

        slidingTabLayout.setViewPager(mViewPager);
    }

    /**
     * Implemented by tab fragments that handle back themselves; onBackPressed calls it only on the
     * current page's fragment.
     */
    public interface BackPressHandler {
        public void onBackPressed();
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        private FragmentManager fragmentManager;
        /**
         * Maps each page position to the tag the FragmentManager gave that page's fragment;
         * instantiateItem fills it.
         */
        private Map<Integer, String> fragmentTags;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragmentManager = fm;
            this.fragmentTags = new HashMap<Integer, String>();
        }

        /**
         * Returns null until the page has been instantiated at least once. After that, the lookup
         * by tag finds the instance the FragmentManager actually holds.
         */
        public Fragment getFragment(int position) {
            String tag = this.fragmentTags.get(position);
            if (tag == null) {
                return null;
            }

            return this.fragmentManager.findFragmentByTag(tag);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // A new fragment is created here only when the pager has none for this position;
            // positions other than 0 and 1 yield null.
            if (position == 0) {
                fragment = new DirectoryPathSelectFragment();
            } else if (position == 1) {
                fragment = new DirectoryChooseFragment();
            }

            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super may return a fragment the FragmentManager already holds instead of calling
            // getItem, so the tag is recorded here to cover both cases.
            Object ret = super.instantiateItem(container, position);
            if (ret instanceof Fragment) {
                Fragment fragment = (Fragment) ret;
                String tag = fragment.getTag();
                this.fragmentTags.put(position, tag);
            }
            return ret;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside tabTitles.
            return tabTitles[position % tabTitles.length].toUpperCase();
        }
    }
}

/*
 * Shows two tabs, each a web page fragment, whose URLs come from the url and url2 fields of the
 * schema_info bean. initView fills tabUrls before the pager adapter is set, because the adapter
 * builds its fragments from that array. The adapter records each created fragment's tag by
 * position, so the activity can reach live fragments later. onResume forwards to the current tab's
 * fragment, and a RESULT_OK for request 17111 switches to the second tab and reloads it.
 */
package com.prilemex.orderlibrary.activity;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.prilemex.orderlibrary.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseLogActivity;
import unnamed.OrderWebFragment;

public class OrderMainActivity extends BaseLogActivity implements TabHost.OnTabChangeListener {

    public static final int REQUEST_CODE_CREATE_ORDER = 17111;
    public static final String[] TAB_TITLES = new String[]{"每周订餐", "我的订单"};
    /**
     * Index 0 holds the first tab's URL and index 1 the second; both are filled in initView.
     */
    public String[] tabUrls = new String[]{"", ""};
    public ImageView navBackIcon;

    @Override
    public int getLayoutResId() {
        return R.layout.order_activity_main_layout;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    public Toolbar toolbar;
    public ViewAnimator toolbarAnimator = null;
    public ImageView toolbarBackIcon;

    public SlidingTabLayout tabLayout;
    public ViewPager viewPager = null;
    public TabPagerAdapter pagerAdapter;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setToolbarHide(true);
        toolbar = (Toolbar) findViewById(R.id.toolbar_new);
        toolbarBackIcon = (ImageView) findViewById(R.id.nav_back_btn);
        toolbarBackIcon.setOnClickListener(this);
        // Adds the status bar height to the toolbar and pads its top by the same amount, so its
        // content sits below the status bar.
        toolbar.getLayoutParams().height = toolbar.getLayoutParams().height + getStatusBarHeight();
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);

        // Must run before the adapter is attached, since getItem reads tabUrls when it creates
        // each page.
        SchemeParamsBean paramsBean = getIntent().getExtras().getParcelable("schema_info");
        tabUrls[0] = paramsBean.getUrl();
        tabUrls[1] = paramsBean.getUrl2();

        toolbarAnimator = (ViewAnimator) findViewById(R.id.nav_toolbar_viewanim);
        // Shows the second child of the toolbar animator.
        toolbarAnimator.setDisplayedChild(1);
        navBackIcon = (ImageView) findViewById(R.id.nav_back_btn);
        navBackIcon.setOnClickListener(this);
        viewPager = findViewById(R.id.fragment_tab_pager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        setTabLayout(viewPager);
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CREATE_ORDER) {
                // Selecting tab 1 first makes getCurrentItem return 1, so the second tab's
                // fragment is the one reloaded.
                viewPager.setCurrentItem(1);
                OrderWebFragment fragment = (OrderWebFragment)pagerAdapter.getFragment(viewPager.getCurrentItem());
                fragment.reloadPage();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back icon finishes the activity.
        if (id != R.id.nav_toolbar_add && id == R.id.nav_back_btn) {
            finish();
        }
    }

    @Override
    public void onTabChanged(String tabId) {

    }

    @Override
    public void onResume() {
        super.onResume();
        int pos  = viewPager.getCurrentItem();
        // This is null until the pager has instantiated that page, in which case nothing is
        // forwarded.
        Fragment fragment =  pagerAdapter.getFragment(pos);
        if (fragment != null) {
            fragment.onResume();
        }
    }

    public void setTabLayout(ViewPager viewPager) {
        tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        tabLayout.setCustomTabView(R.layout.tab_main_indicator_dark, R.id.tv1);
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.text_base_color_333));
        tabLayout.setDistributeEvenly(true);
        tabLayout.setViewPager(viewPager);
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        public FragmentManager fragmentManager;
        /**
         * Maps a position to the tag that the FragmentManager gave its fragment; filled in
         * instantiateItem and read by getFragment.
         */
        public Map<Integer, String> fragmentTags;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
            fragmentTags = new HashMap<>();
        }

        @Override
        public Fragment getItem(int position) {
            // getCount is 2, so positions are 0 or 1 and the modulo leaves them unchanged.
            int index = position % 3;
            return new OrderWebFragment(tabUrls[index]);
        }

        // looks up a created page by the tag remembered in instantiateItem
        public Fragment getFragment(int key) {
            String tag = fragmentTags.get(key);
            if (tag == null) {
                return null;
            }
            return fragmentManager.findFragmentByTag(tag);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass either reuses a fragment already held by the FragmentManager or calls
            // getItem; either way the tag is recorded, so the map also fills for reused fragments.
            Object ret = super.instantiateItem(container, position);
            if (ret instanceof Fragment) {
                Fragment fragment = (Fragment)ret;
                String tag = fragment.getTag();
                fragmentTags.put(position, tag);
            }
            return ret;
        }

        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_TITLES[position % TAB_TITLES.length].toUpperCase();
        }
    }
}

/*
 * Shows two tabs, each a `WeikeListFragment2` created with mode 1 or 2 and the screen's album
 * flag. The right toolbar button opens `TaskWeikeListFilterStActivity` with request code 17120.
 * When that screen returns OK, the grade and subject names are shown in the filter label and the
 * ids are passed to each tab fragment that already exists. `TabPagerAdapter` records each
 * fragment's tag as it is instantiated, so `getFragment` can later find it through the fragment
 * manager.
 */
package com.prilemex.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.prilemex.task.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseLogActivity;
import unnamed.StatusBarUtils;
import unnamed.WeikeListFragment2;
import androidx.fragment.app.FragmentPagerAdapter;

public class TaskWeikeListStActivity extends BaseLogActivity {

    /**
     * The order of titles fixes the mode: the first title gets mode 1 and the second gets mode 2.
     * The count also sets how many pages the adapter reports.
     */
    public static final String[] tabTitles = { "待完成", "已完成" };

    public Toolbar toolbar;

    public ImageView backButton;

    public TextView rightButton;

    public SlidingTabLayout tabLayout;

    public TabPagerAdapter pagerAdapter;

    /**
     * 筛选标签控件
     **/
    public TextView filterLabel;

    public ViewAnimator toolbarAnimator = null;

    public ViewPager viewPager = null;

    /**
     * Read from the launching intent and passed on both to the filter screen and to every tab
     * fragment.
     */
    public Boolean isAlbum = false;

    @Override
    public int getLayoutResId() {
        return R.layout.task_activity_weike_list_st;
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
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            isAlbum = extras.getBoolean("is_album", false);
        }
    }

    @Override
    public void initView() {
        setToolbarHide(true);
        toolbar = (Toolbar)findViewById(R.id.toolbar_new);
        backButton = (ImageView) findViewById(R.id.nav_back_btn);
        rightButton = (TextView) findViewById(R.id.nav_right_btn);
        rightButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        toolbar.getLayoutParams().height = toolbar.getLayoutParams().height + getStatusBarHeight();
        toolbar.setPadding(0,  getStatusBarHeight(), 0, 0);
        StatusBarUtils.setDarkText(this, StatusBarUtils.getMode(this));
        toolbarAnimator = (ViewAnimator) findViewById(R.id.nav_toolbar_viewanim);
        // Switches the toolbar animator to its second child view.
        toolbarAnimator.setDisplayedChild(1);

        viewPager = (ViewPager) findViewById(R.id.fragment_tab_pager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        setTabLayout(viewPager);

        filterLabel = (TextView) findViewById(R.id.filter_tv);
        filterLabel.setVisibility(View.VISIBLE);
    }

    // 打开筛选页
    public final void openFilter(){
        Intent intent = new Intent(this, TaskWeikeListFilterStActivity.class);
        intent.putExtra("is_album", isAlbum);
        // This request code has to match the case in `onActivityResult`, or the result is ignored.
        startActivityForResult(intent, 17120);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch(requestCode){
                case 17120:
                    Bundle bundle = null;
                    if(data!=null && data.getExtras()!=null){
                        bundle = data.getExtras();
                    }
                    if(bundle!=null){
                        // The defaults apply only when a key is missing. The filter screen always
                        // sends all four keys, sometimes as empty strings.
                        String gradeId = bundle.getString("grade_id","0");
                        String gradeName = bundle.getString("grade_name", "");
                        String subjectId = bundle.getString("subject_id","0");
                        String subjectName = bundle.getString("subject_name", "");
                        // Concatenates the two names. When the all row is chosen, the grade name
                        // is empty, so only the all label shows.
                        filterLabel.setText("" + gradeName + subjectName);
                        // `getFragment` returns null for a tab that has not been instantiated yet,
                        // and such a tab does not receive the filter.
                        WeikeListFragment2 weikeListFragment = (WeikeListFragment2)pagerAdapter.getFragment(0);
                        if (weikeListFragment != null) {
                            weikeListFragment.setFilter("", gradeId, subjectId);
                        }
                        WeikeListFragment2 weikeListFragment2 = (WeikeListFragment2)pagerAdapter.getFragment(1);
                        if (weikeListFragment2 != null) {
                            weikeListFragment2.setFilter("", gradeId, subjectId);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.nav_right_btn) {
            openFilter();
        } else if (id == R.id.nav_back_btn) {
            finish();
        }
    }

    public void setTabLayout(ViewPager vp) {
        tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        tabLayout.setCustomTabView(R.layout.tab_main_indicator_dark, R.id.tv1);
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.text_base_color_333));
        tabLayout.setDistributeEvenly(true);
        tabLayout.setViewPager(vp);
    }

    @Override
    public void dealloc() {

    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        public FragmentManager fragmentManager;

        public Map<Integer, String> fragmentTags;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
            fragmentTags = new HashMap<>();
        }

        /**
         * Returns null until `instantiateItem` has recorded a tag for the position. After that,
         * the fragment manager resolves the tag.
         */
        public Fragment getFragment(int position) {
            String tag = fragmentTags.get(position);
            if (tag == null) {
                return null;
            }
            return fragmentManager.findFragmentByTag(tag);
        }

        @Override
        public Fragment getItem(int position) {
            // The position is taken modulo the title count and matched by title. Position 0 gives
            // mode 1 and position 1 gives mode 2. With two distinct titles, the final null is
            // never reached.
            if (getTabTitles()[position % getTabTitles().length].equals(getTabTitles()[0])) {
                WeikeListFragment2 weikeListFragment = new WeikeListFragment2(1, getAlbumFlag(TaskWeikeListStActivity.this));
                return weikeListFragment;
            } else if (getTabTitles()[position % getTabTitles().length].equals(getTabTitles()[1])) {
                WeikeListFragment2 weikeListFragment = new WeikeListFragment2(2, getAlbumFlag(TaskWeikeListStActivity.this));
                return weikeListFragment;
            }
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns either a fragment the manager already holds or a new one from
            // `getItem`. The tag is recorded every time, so the map stays correct after the
            // fragments are recreated.
            Object ret = super.instantiateItem(container, position);
            if (ret instanceof Fragment) {
                Fragment fragment = (Fragment) ret;
                String tag = fragment.getTag();
                fragmentTags.put(position, tag);
            }
            return ret;
        }

        @Override
        public int getCount() {
            // The page count follows the title array, two here.
            return getTabTitles().length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTabTitles()[position % getTabTitles().length].toUpperCase();
        }
    }

    public static String[] getTabTitles() {
        return tabTitles;
    }

    /**
     * Used from the inner adapter to read the outer activity's album flag when each tab fragment
     * is built.
     */
    public static Boolean getAlbumFlag(TaskWeikeListStActivity instance) {
        return instance.isAlbum;
    }

}

/*
 * Student homework home screen with two swipeable tabs, each a TaskStuListFragment told which list
 * to show through an integer "status" argument, 1 for the first tab and 2 for the second. The
 * toolbar title prefixes the session user's nickname, and initData calls
 * SchemeRouter.broadcastAdminUsername with "task_admin". The inner adapter stores each page
 * fragment's tag as it is attached, so onActivityResult can find the visible page and pass results
 * on to it. start() launches the screen from any Context.
 */
package com.prilemex.task.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.prilemex.task.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.UserSession;
import unnamed.BaseToolbarActivity;
import unnamed.SchemeRouter;
import unnamed.TaskStuListFragment;
import androidx.fragment.app.FragmentPagerAdapter;

public class TaskStuHomeActivity extends BaseToolbarActivity {
    /**
     * Tab captions; the array length fixes the page count at two, and index order must match the
     * status cases in getItem.
     */
    private String titles[] = new String[]{"待完成", "已完成"};
    private ViewPager viewPager = null;
    private StuHomePagerAdapter adapter = null;

    @Override
    public void dealloc() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.task_activity_home_stu;
    }

    @Override
    public String getToolbarTitle() {
        // The nickname is joined directly to the suffix with no separator.
        return UserSession.getInstance().getNickName() + "作业";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {
        SchemeRouter.broadcastAdminUsername(this, "task_admin");
    }

    @Override
    public void initView() {
        adapter = new StuHomePagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.activity_view_pager);
        viewPager.setAdapter(adapter);
        final SlidingTabLayout tabs = findViewById(R.id.sliding_tabs);
        tabs.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        tabs.setViewPager(viewPager);
        tabs.setSelectedIndicatorColors(getResources().getColor(R.color.accent));
        tabs.setDistributeEvenly(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the currently visible list fragment receives the result; the other tab's fragment
        // is not notified.
        Fragment fragment = adapter.getFragment(viewPager.getCurrentItem());
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Pairs FragmentPagerAdapter with a position-to-tag map, filled in instantiateItem, so page
     * fragments can be looked up after they are created.
     */
    class StuHomePagerAdapter extends FragmentPagerAdapter {
        private FragmentManager fragmentManager;
        private Map<Integer, String> fragments;

        public StuHomePagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
            fragments = new HashMap<>();
        }

        /**
         * Null until the page at this position has been attached at least once.
         */
        public Fragment getFragment(int position) {
            String tag = fragments.get(position);
            if (tag == null) {
                return null;
            }
            return fragmentManager.findFragmentByTag(tag);
        }

        @Override
        public Fragment getItem(int position) {
            //creating fragments by position
            Fragment fragment = null;
            switch (position) {
                case 0://待完成
                    Bundle bundle1 = new Bundle();
                    // Both tabs use the same fragment class; only this status value tells them
                    // apart.
                    bundle1.putInt("status", 1);
                    fragment = Fragment.instantiate(TaskStuHomeActivity.this, TaskStuListFragment.class.getName(), bundle1);
                    break;
                case 1://已完成
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("status", 2);
                    fragment = Fragment.instantiate(TaskStuHomeActivity.this, TaskStuListFragment.class.getName(), bundle2);
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Runs whether the superclass reused an existing fragment or created one through
            // getItem, so the map stays correct after state restore.
            Object object = super.instantiateItem(container, position);
            if (object instanceof Fragment) {
                Fragment tmpFragment = (Fragment) object;
                String tag = tmpFragment.getTag();
                fragments.put(position, tag);
            }
            return object;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position % titles.length].toUpperCase();
        }
    }

    /**
     * Launches with no extras; nothing in this screen reads intent data.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TaskStuHomeActivity.class);
        context.startActivity(intent);
    }
}

/*
 * Student homework detail screen with two swipeable tabs, a detail page and a ranking page, driven
 * by a ViewPager and a SlidingTabLayout. initView reads the task id, user id, ranking URL and time
 * limit from the launching intent, and the inner adapter turns them into fragment arguments. The
 * adapter records the tag of each page fragment as it is attached. With those tags the activity
 * can later reach page 0 to decide whether to offer the hand-in menu, and can forward activity
 * results to the visible page.
 */
package com.prilemex.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.prilemex.task.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseToolbarActivity;
import unnamed.LogUtil;
import unnamed.TaskHonorFragment;
import unnamed.StudentTaskDetailFragment;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 描述：学生作业详情页
 */

public class TaskStuDetailActivity extends BaseToolbarActivity {
    /**
     * Tab captions; their count sets the page count, and their order must match the cases in
     * getItem.
     */
    private String titles[] = new String[]{"作业详情", "作业榜"};
    private ViewPager viewPager = null;
    private StuDetailPagerAdapter adapter = null;
    private String taskId;
    private String userId;
    private String honorListUrl;
    /**
     * Remaining time passed in the intent; a negative value marks the homework as late when the
     * detail page is built, and a missing extra reads as 0, i.e. not late.
     */
    private int limitTime = 0;

    @Override
    public void dealloc() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.task_activity_stu_detail;
    }

    @Override
    public String getToolbarTitle() {
        return "作业";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        // Missing ids default to the string "0" and a missing ranking URL to an empty string, so
        // the fragments always get non-null values.
        taskId = bundle.getString("task_id", "0");
        userId = bundle.getString("user_id", "0");
        honorListUrl = bundle.getString("task_honor_list_url", "");
        limitTime = bundle.getInt("limit_time", 0);
        LogUtil.debug("kim", "limitTime = " + limitTime);
        adapter = new StuDetailPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.activity_view_pager);
        viewPager.setAdapter(adapter);
        final SlidingTabLayout tabs = findViewById(R.id.sliding_tabs);
        tabs.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        tabs.setViewPager(viewPager);
        tabs.setSelectedIndicatorColors(getResources().getColor(R.color.accent));
        tabs.setDistributeEvenly(true);
    }

    /**
     * A homework that asks for handed-in work (commit_type "0": the publish form's "需要提交作业作品"
     * switch on) offers the hand-in once its detail has loaded; the detail page asks for the menu
     * again then.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Null until page 0 has been instantiated, so a menu built before that has no submit item.
        Fragment detail = adapter.getFragment(0);
        if (detail instanceof StudentTaskDetailFragment && ((StudentTaskDetailFragment) detail).taskInfo != null
                && "0".equals(((StudentTaskDetailFragment) detail).taskInfo.getCommit_type())) {
            getMenuInflater().inflate(R.menu.submit_menu_view, menu);
            menu.findItem(R.id.menuItem_submit).setOnMenuItemClickListener(item -> {
                Intent intent = new Intent(this, TaskStuAchievementActivity.class);
                intent.putExtra("task_id", taskId);
                intent.putExtra("user_id", userId);
                // The result comes back through onActivityResult below with request code 2000.
                startActivityForResult(intent, 2000);
                return true;
            });
        }
        // Returning true keeps the menu displayed even when nothing was inflated.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the page currently on screen; e.g. with the ranking tab showing, the
        // result of the hand-in screen reaches TaskHonorFragment, not the detail fragment.
        Fragment fragment = adapter.getFragment(viewPager.getCurrentItem());
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Keeps a position-to-tag map because FragmentPagerAdapter picks the fragment tags itself;
     * getFragment resolves them back through the fragment manager.
     */
    class StuDetailPagerAdapter extends FragmentPagerAdapter {
        private FragmentManager fragmentManager;
        private Map<Integer, String> fragments;

        public StuDetailPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
            fragments = new HashMap<>();
        }

        /**
         * Returns null for a page never instantiated, and also when the manager no longer holds a
         * fragment under the stored tag.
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
                case 0://作业详情
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("task_id", taskId);
                    bundle1.putString("user_id", userId);
                    // Example: limitTime 120 or 0 gives is_late 0; limitTime -30 gives is_late 1.
                    if ( limitTime >= 0 ) {
                        bundle1.putInt("is_late", 0);
                    } else {
                        bundle1.putInt("is_late", 1);
                    }
                    fragment = Fragment.instantiate(TaskStuDetailActivity.this, StudentTaskDetailFragment.class.getName(), bundle1);
                    break;
                case 1://作业榜
                    Bundle bundle2 = new Bundle();
                    // The ranking page reads its task id under the key "id", not "task_id".
                    bundle2.putString("id", taskId);
                    bundle2.putString("url", honorListUrl);
                    fragment = Fragment.instantiate(TaskStuDetailActivity.this, TaskHonorFragment.class.getName(), bundle2);
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass either reattaches a fragment already held by the manager or calls
            // getItem for a new one; recording the tag here covers both cases, which getItem alone
            // would miss after a restore.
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
            // The modulo keeps the index inside the array, e.g. position 3 maps to 1.
            return titles[position % titles.length].toUpperCase();
        }
    }
}

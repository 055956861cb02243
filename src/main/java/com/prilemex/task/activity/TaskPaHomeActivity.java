/*
 * Shows a child's tasks in two swipeable tabs, each a StudentTaskListFragment built from a status
 * code and the child's id read from UserPreferenceSettingRealm. initView connects HomePagerAdapter
 * to the ViewPager and then to a SlidingTabLayout. The adapter takes its page count and titles
 * from tabTitles. The settings field is shared by getToolbarTitle and the adapter, and each of
 * them opens and closes it around every read. The adapter also records each page's fragment tag,
 * so onActivityResult can pass results on to the fragment now showing.
 */
package com.prilemex.task.activity;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.base.library.db.UserPreferenceSettingRealm;
import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.prilemex.task.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseToolbarActivity;
import unnamed.SchemeRouter;
import unnamed.StudentTaskListFragment;

public class TaskPaHomeActivity extends BaseToolbarActivity {

    /**
     * The length of this array sets the adapter's page count, so each added title adds a page that
     * getItem must also build, or that page gets a null fragment.
     */
    public String[] tabTitles = {"待完成","已完成"};
    public ViewPager viewPager = null;
    public HomePagerAdapter pagerAdapter = null;

    /**
     * Created lazily by whichever of getToolbarTitle or initView runs first; each use opens it,
     * reads, and closes it again.
     */
    public UserPreferenceSettingRealm settings = null;

    @Override
    public int getLayoutResId() {
        return R.layout.task_activity_home_parent_layout;
    }

    @Override
    public String getToolbarTitle() {
        if (settings == null){
            settings = new UserPreferenceSettingRealm();
        }
        settings.open();
        // Only element 0 of the returned array is used here, as the child's name placed before the
        // fixed suffix.
        String[] info = settings.getChildfUserInfo();
        settings.close();

        return info[0] + "作业";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initView() {

        if (settings == null){
            settings = new UserPreferenceSettingRealm();
        }
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.activity_view_pager);
        viewPager.setAdapter(pagerAdapter);

        //设置tab
        SlidingTabLayout mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        mSlidingTabLayout.setViewPager(viewPager);
        mSlidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.accent));
        mSlidingTabLayout.setDistributeEvenly(true);

    }

    @Override
    public void initData() {
        SchemeRouter.broadcastAdminUsername(this,"task_admin");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the page currently in view receives the result; if that page's fragment was never
        // instantiated, no tag is recorded and the result stops here.
        Fragment fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void dealloc() {

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TaskPaHomeActivity.class);
        context.startActivity(intent);
    }

    public class HomePagerAdapter extends FragmentPagerAdapter{

        public FragmentManager fragmentManager;
        /**
         * Maps page position to the tag the FragmentManager gave that page's fragment; filled in
         * instantiateItem, read in getFragment.
         */
        public Map<Integer,String> fragmentTags;

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
            fragmentTags = new HashMap<>();
        }

        /**
         * Returns null when the position has not been instantiated yet, otherwise whatever
         * fragment the manager still holds under that tag.
         */
        public Fragment getFragment(int position){
            String tag = fragmentTags.get(position);
            if (tag == null){
                return null;
            }
            return fragmentManager.findFragmentByTag(tag);
        }

        @Override
        public Fragment getItem(int i) {

            // The settings store is opened and closed on each call, so the child id and name are
            // read fresh for every page built.
            settings.open();
            int childId = settings.getChildUserId();
            String childName = settings.getChildfUserInfo()[0];
            settings.close();

            Fragment fragment = null;
            // Position 0 gets status 1 plus the child's name; position 1 gets status 2 and no
            // name; any other position yields null.
            switch (i){
                case 0:
                    Bundle bundleStudent1 = new Bundle();
                    bundleStudent1.putInt("status",1);
                    bundleStudent1.putInt("student_uid",childId);
                    bundleStudent1.putString("student_name",childName);
                    fragment = Fragment.instantiate(TaskPaHomeActivity.this, StudentTaskListFragment.class.getName(), bundleStudent1);
                    break;
                case 1:
                    Bundle bundleStudent2 = new Bundle();
                    bundleStudent2.putInt("status",2);
                    bundleStudent2.putInt("student_uid",childId);
                    fragment = Fragment.instantiate(TaskPaHomeActivity.this, StudentTaskListFragment.class.getName(), bundleStudent2);
                    break;
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment the manager already holds instead of calling
            // getItem, so recording the tag here covers both new and reused fragments.
            Object object = super.instantiateItem(container, position);
            if (object instanceof Fragment){
                Fragment fragment = (Fragment) object;
                String viewFragmentTag = fragment.getTag();
                fragmentTags.put(position,viewFragmentTag);
            }

            return object;
        }

        @Override
        public int getCount() {
            return getTabTitles(TaskPaHomeActivity.this).length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the array; with two titles, position 3 maps to
            // title 1.
            return getTabTitles(TaskPaHomeActivity.this)[position % getTabTitles(TaskPaHomeActivity.this).length].toUpperCase();
        }
    }

    public static String[] getTabTitles(TaskPaHomeActivity activity) {
        return activity.tabTitles;
    }

}

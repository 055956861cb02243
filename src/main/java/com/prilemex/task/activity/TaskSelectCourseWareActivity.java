/*
 * Lets the user pick courseware from one of four stage tabs (all, primary, junior high, senior
 * high), each a TaskSelectCourseFragment2 page in a ViewPager under a SlidingTabLayout. The intent
 * extra "type" picks the toolbar title and is passed unchanged to every page. The filter button
 * opens AllCategoriesActivity for a result, and a returned bundle switches the pager to its
 * stageId and is handed to that page's fragment. The done menu item shows a selection count read
 * from AttachmentRealm. Tapping it tells TaskSelectCourseWareMenuActivity to refresh its own count
 * before this screen finishes.
 */
package com.prilemex.task.activity;

import androidx.fragment.app.FragmentPagerAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.base.library.db.AttachmentRealm;
import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.prilemex.task.R;
import com.prilemex.task.bean.AllCategoriesDomainBean;
import com.prilemex.task.bean.TaskSelectCourseInfoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BundleCallback;
import unnamed.BaseLogActivity;
import unnamed.SelectionCallback;
import unnamed.TaskSelectCourseFragment2;
import unnamed.ActivityStack;

/**
 * 从校内、公共课件中选择课件
 */
public class TaskSelectCourseWareActivity extends BaseLogActivity implements SelectionCallback {
    /**
     * Tab order defines the stage ids: index 0 to 3 is the stageId given to that page's fragment
     * and the value showStage expects back. getCount returns this array's length, so the pager has
     * four pages.
     */
    private String[] tabTitles = {"全部", "小学", "初中", "高中"};

    private List<AllCategoriesDomainBean> domain;
    private ViewPager viewPager = null;
    private StagePagerAdapter pagerAdapter = null;
    private TextView filterButton = null;
    private int type = 1;// 1 校内; 2 公共
    /**
     * Copy of the intent's type, taken in initData; getItem reads it, so it must be set before the
     * pager creates its first page.
     */
    private int initialType = 0;
    private MenuItem sendMenuItem = null;
    /**
     * Written only by the two-argument callBackSelectSum, together with selectedCourses.
     */
    private int selectedCount;
    private List<TaskSelectCourseInfoBean> selectedCourses;

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_task_select_from_campus;
    }

    /**
     * Stores the count and list a caller reports and puts the count straight on the done item,
     * without reading AttachmentRealm as refreshSelectedTitle does; sendMenuItem is used
     * unchecked, so this may only be called once the options menu exists.
     */
    public void callBackSelectSum(int count, List<TaskSelectCourseInfoBean> selectedCourseInfo) {
        this.selectedCourses = selectedCourseInfo;
        this.selectedCount = count;
        sendMenuItem.setTitle(String.format("完成(%d)", count));
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt yields 0 when the key is absent; for any type other than 1 or 2 the
        // toolbar text is left unchanged.
        type = bundle.getInt("type");
        initialType = type;
        switch (type) {
            case 1:
                getToolbarTextView().setText("选择校内课件");
                break;
            case 2:
                getToolbarTextView().setText("选择公共课件");
                break;
        }
    }

    /**
     * FragmentPagerAdapter keeps created pages in the FragmentManager under tags it builds itself;
     * this subclass remembers each position's tag as pages are instantiated, so the activity can
     * later reach a live page through getFragment.
     */
    private class StagePagerAdapter extends FragmentPagerAdapter {
        private FragmentManager fm;
        Map<Integer, String> fragmentTags;

        public StagePagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
            this.fragmentTags = new HashMap<>();
        }

        public Fragment getFragment(int position) {
            // Returns null for a position that has not been instantiated yet, or if the manager no
            // longer holds a fragment under the recorded tag.
            String tag = fragmentTags.get(position);
            if (tag == null) {
                return null;
            }
            return fm.findFragmentByTag(tag);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = null;
            Fragment fragment = null;
            // The four cases differ only in stageId, which equals the position: position 2 yields
            // stageId 2 (the junior-high tab), type initialType and courseType 1.
            switch (position % 4) {
                case 0:
                    bundle = new Bundle();
                    bundle.putInt("stageId", 0);
                    bundle.putInt("type", initialType);
                    bundle.putInt("courseType", 1);
                    fragment = Fragment.instantiate(TaskSelectCourseWareActivity.this, TaskSelectCourseFragment2.class.getName(), bundle);
                    break;
                case 1:
                    bundle = new Bundle();
                    bundle.putInt("stageId", 1);
                    bundle.putInt("type", initialType);
                    bundle.putInt("courseType", 1);
                    fragment = Fragment.instantiate(TaskSelectCourseWareActivity.this, TaskSelectCourseFragment2.class.getName(), bundle);
                    break;
                case 2:
                    bundle = new Bundle();
                    bundle.putInt("stageId", 2);
                    bundle.putInt("type", initialType);
                    bundle.putInt("courseType", 1);
                    fragment = Fragment.instantiate(TaskSelectCourseWareActivity.this, TaskSelectCourseFragment2.class.getName(), bundle);
                    break;
                case 3:
                    bundle = new Bundle();
                    bundle.putInt("stageId", 3);
                    bundle.putInt("type", initialType);
                    bundle.putInt("courseType", 1);
                    fragment = Fragment.instantiate(TaskSelectCourseWareActivity.this, TaskSelectCourseFragment2.class.getName(), bundle);
                    break;
            }

            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The super call either reuses a fragment the manager already holds or adds the one
            // from getItem; either way its tag is recorded, replacing any older tag for that
            // position.
            Object object = super.instantiateItem(container, position);
            if (object instanceof Fragment) {
                Fragment fragment = (Fragment) object;
                String tag = fragment.getTag();
                fragmentTags.put(position, tag);
            }
            return object;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position % tabTitles.length].toUpperCase();
        }
    }

    @Override
    public void initView() {
        filterButton = (TextView) findViewById(R.id.activity_campus_home_btn_filter);
        // 初始化ViewPager
        viewPager = (ViewPager) findViewById(R.id.fragment_tab_pager);
        // The adapter is given the support FragmentManager, the same manager getFragment searches
        // by tag.
        pagerAdapter = new StagePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        slidingTabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.accent));
        slidingTabLayout.setDistributeEvenly(true);
        slidingTabLayout.setViewPager(viewPager);
        // Clicks on the filter button are handled by this activity's onClick.
        filterButton.setOnClickListener(this);
    }

    private void refreshSelectedTitle() {
        // Reads the count from AttachmentRealm on every call; the null check covers calls that
        // arrive before onCreateOptionsMenu has assigned the item.
        long count = querySelectedCount();
        if (sendMenuItem != null) {
            sendMenuItem.setTitle(String.format("完成(%d)", count));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Only the category picker started by startSelectActivity (request 2000) returning result
        // code 2001 is acted on; other results, and any without a data intent, are ignored.
        if (requestCode == 2000 && resultCode == 2001) {
            Bundle bundle = data.getExtras();
            showStage(bundle);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_campus_home_btn_filter:
                startSelectActivity(AllCategoriesActivity.class);
                break;
        }
    }

    private void showStage(Bundle bundle) {
        int stageId = bundle.getInt("stageId");
        final int subjectId = bundle.getInt("subjectId");
        final int gradeId = bundle.getInt("gradeId");
        final int courseType = bundle.getInt("courseType");
        final int typeId = bundle.getInt("typeId");
        // stageId selects both the pager page and the fragment that receives the whole bundle; a
        // stageId outside 0 to 3 changes nothing. The target page must already be instantiated and
        // implement BundleCallback, because getFragment's result is cast and called directly.
        switch (stageId) {
            case 0://全部
                // The page is switched first, then its fragment gets the filter bundle; for
                // example stageId 3 shows the senior-high tab and passes the bundle to that tab's
                // fragment.
                viewPager.setCurrentItem(0);
                ((BundleCallback) pagerAdapter.getFragment(0)).onBundleReceived(bundle);
                break;
            case 1://小学
                viewPager.setCurrentItem(1);
                ((BundleCallback) pagerAdapter.getFragment(1)).onBundleReceived(bundle);
                break;
            case 2://初中
                viewPager.setCurrentItem(2);
                ((BundleCallback) pagerAdapter.getFragment(2)).onBundleReceived(bundle);
                break;
            case 3://高中
                viewPager.setCurrentItem(3);
                ((BundleCallback) pagerAdapter.getFragment(3)).onBundleReceived(bundle);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.send_menu_view, menu);
        // The item is captured before the first refresh, so the title shows the stored count as
        // soon as the menu is built.
        this.sendMenuItem = menu.findItem(R.id.menuItem_send);
        refreshSelectedTitle();
        sendMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                try {

                    notifyMenuAndFinish();
                } catch (Exception e) {
                    // An exception from the lookup is only printed, and the screen then stays
                    // open.
                    e.printStackTrace();
                }
                // Returning false leaves the click unconsumed, so normal menu handling such as
                // onOptionsItemSelected still runs.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without notifying TaskSelectCourseWareMenuActivity, unlike the done item,
        // so that screen's count is not refreshed on this path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void callBackSelectSum() {
        refreshSelectedTitle();
    }

    private void startSelectActivity(Class<? extends Activity> target) {
        // 跳转到选择分类的Activity
        Intent intent = new Intent(TaskSelectCourseWareActivity.this, target);
        // Request code 2000 is the value onActivityResult matches.
        startActivityForResult(intent, 2000);
    }

    private void notifyMenuAndFinish() throws Exception {
        // ActivityStack is searched by class name; if no such activity is found, or it does not
        // implement SelectionCallback, only finish runs.
        Activity activityByName = ActivityStack.getInstance().findActivity(TaskSelectCourseWareMenuActivity.class.getName());
        if (activityByName instanceof SelectionCallback) {
            SelectionCallback selectionCallback = (SelectionCallback) activityByName;
            selectionCallback.callBackSelectSum();
        }
        finish();
    }

    private long querySelectedCount() {
        // A new AttachmentRealm is opened and closed around a single count query on each call;
        // argument 1 is the same value all three selection screens pass.
        AttachmentRealm attachmentRealm = new AttachmentRealm();
        attachmentRealm.open();
        long count = attachmentRealm.getAttachmentSelectedCount(1);
        attachmentRealm.close();
        return count;
    }

    public List<AllCategoriesDomainBean> getDomain() {
        return domain;
    }

    public void setDomain(List<AllCategoriesDomainBean> domain) {
        this.domain = domain;
    }
}

/*
 * Shows a five-tab pager of WeikeListFragment pages under a custom toolbar whose right button and
 * filter label change with the selected tab. The titles in TAB_TITLES drive everything: the
 * adapter maps each title to a list type code, and the page listener uses the title to decide
 * whether the filter controls show and whether the right button opens the share popup or the
 * grade/subject picker. FragmentPagerAdapter names its own fragments, so TabPagerAdapter records
 * each page's tag as it is instantiated, letting the activity reach the live fragment for the
 * current page. Choices from the picker and from the popup are written into filterText and pushed
 * to that current fragment.
 */
package com.prilemex.task.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.prilemex.task.R;
import com.prilemex.office.bean.SettingListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseLogActivity;
import unnamed.GradeSubjectHelper;
import unnamed.ListPageCallback;
import unnamed.SettingPopupHelper;
import unnamed.StatusBarUtils;
import unnamed.WeikeListFragment;
import androidx.fragment.app.FragmentPagerAdapter;

public class TaskWeikeListTeActivity  extends BaseLogActivity implements TabHost.OnTabChangeListener, ListPageCallback {

    /**
     * The order fixes tab positions, and the strings are compared with equals in getItem and
     * onPageSelected, so renaming an entry changes which type code and which toolbar behaviour
     * that page gets.
     */
    public static final String[] TAB_TITLES = new String[]{"全部", "我的" , "发布" ,"共享" , "收藏"};

    public ViewAnimator toolbarAnimator = null;

    public LinearLayout parentLayout;
    public TextView rightButton;
    public TextView filterText;
    public ViewPager viewPager = null;

    /**
     * True only while the 共享 tab is selected; onClick reads it to choose between the share popup
     * and the grade/subject picker. It starts false, matching the first tab, 全部.
     */
    public boolean shareTabSelected = false;

    public TabPagerAdapter pagerAdapter = null;

    /**
     * Static, so one value is shared by every instance; while it is true, each page selection
     * calls refreshFragments on the newly selected page.
     */
    public static boolean isReset = false;

    public Toolbar toolbar;
    public ImageView backButton;
    public SlidingTabLayout tabLayout;

    public static final String KEY_COURSE_FLAG = "course_flag";
    /**
     * Read from the KEY_COURSE_FLAG extra in initData, defaulting to 0, and passed unchanged to
     * every WeikeListFragment the adapter creates.
     */
    public int courseFlag;

    @Override
    public void initView() {
        setToolbarHide(true);
        parentLayout = (LinearLayout) findViewById(R.id.parent_id);
        toolbar = (Toolbar) findViewById(R.id.toolbar_new);
        backButton = (ImageView) findViewById(R.id.nav_back_btn);
        rightButton = (TextView) findViewById(R.id.nav_right_btn);
        filterText = (TextView) findViewById(R.id.filter_tv);
        // Both controls start hidden and are shown again here because the first tab is 全部, which
        // is the same state onPageSelected gives that tab.
        rightButton.setVisibility(View.GONE);
        filterText.setVisibility(View.GONE);

        if (TAB_TITLES[0].equals("全部")) {
            rightButton.setVisibility(View.VISIBLE);
            filterText.setVisibility(View.VISIBLE);
            filterText.setText("全部");
        }

        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // The toolbar grows by the status bar height and gets the same amount of top padding, so
        // its content keeps its original height below the status bar strip.
        toolbar.getLayoutParams().height = toolbar.getLayoutParams().height + getStatusBarHeight();
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        StatusBarUtils.setDarkText(this, StatusBarUtils.getMode(this));

        toolbarAnimator = (ViewAnimator) findViewById(R.id.nav_toolbar_viewanim);
        toolbarAnimator.setDisplayedChild(1);
        viewPager = (ViewPager) findViewById(R.id.fragment_tab_pager);
        // Built with the support FragmentManager, the same manager getFragment later searches by
        // tag.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // The tab strip is given this pager only after the pager has its adapter.
        setTabLayout(viewPager);
    }

    /**
     * 选择年级科目
     */
    public final void showGradeSubjectPicker() {
        final String subjectTitle = "选择年级学科";
        // Opens the grade/subject selection with the title 选择年级学科; the outcome is handled in
        // onActivityResult through GradeSubjectHelper.handleConfirmResult.
        GradeSubjectHelper.startSelectGradeSubject(this, subjectTitle , "3");
    }

    public final void showSettingPopup() {
        // Builds three rows: a heading 操作 with id -1, then 共享给我 with id 4 and 我的共享 with id 7; the
        // row id is what refushData later passes to setShareMode.
        SettingPopupHelper settingPop = new SettingPopupHelper(this, this);
        List<SettingListBean> settingListBeanList = new ArrayList<>();
        SettingListBean titleSettingListBean = new SettingListBean();
        titleSettingListBean.setValue("操作");
        titleSettingListBean.setId(-1);
        settingListBeanList.add(titleSettingListBean);
        SettingListBean settingListBean_1 = new SettingListBean();
        settingListBean_1.setValue("共享给我");
        settingListBean_1.setId(4);
        settingListBeanList.add(settingListBean_1);
        SettingListBean settingListBean_2 = new SettingListBean();
        settingListBean_2.setValue("我的共享");
        settingListBean_2.setId(7);
        settingListBeanList.add(settingListBean_2);
        // The popup type SETTING_LIST_POPU_TYPE_SHARE, which is 0, is what refushData checks
        // before acting on a choice.
        settingPop.showPopup(parentLayout, settingListBeanList, SETTING_LIST_POPU_TYPE_SHARE);
    }

    public static final int SETTING_LIST_POPU_TYPE_SHARE = 0;
    @Override
    public void refushData(SettingListBean settingListBean, int type) {
        // Only share-popup choices are handled: the chosen row's text becomes the filter label and
        // its id goes to the current page, so picking 我的共享 shows that text and calls
        // setShareMode(7).
        int id = settingListBean.getId();

        if (type == SETTING_LIST_POPU_TYPE_SHARE) {
            if (id == 0) {
                filterText.setText(settingListBean.getValue());
            }else {
                filterText.setText(settingListBean.getValue());
            }
            ((WeikeListFragment) pagerAdapter.getFragment(viewPager.getCurrentItem())).setShareMode(id);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result is forwarded to the current page's fragment only for RESULT_OK and only when
        // the FragmentManager holds at least one fragment; getFragment gives null for a page not
        // yet instantiated, which the null check covers.
        if (RESULT_OK == resultCode && getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {

        Fragment fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
            if (fragment != null) fragment.onActivityResult(requestCode, resultCode, data);
        }

        // Every result, whatever its resultCode, is also given to GradeSubjectHelper together with
        // a callback that applies the saved selection.
        GradeSubjectHelper.handleConfirmResult(requestCode, resultCode, data, new GradeSubjectHelper.ConfirmCallback() {
            @Override
            public void onConfirmed() {
                String[] gradeSubject = GradeSubjectHelper.getSavedSelection();

                // The selection is used only with exactly six entries, ordered gradeId, sectionId,
                // gradeTitle, sectionTitle, subjectId, subjectTitle; any other length leaves label
                // and pages untouched. A section title X and subject title Y give the label XY.
                if (gradeSubject.length == 6) {
                    String gradeId = gradeSubject[0];
                    String sectionId = gradeSubject[1];

                    String gradeTitle = gradeSubject[2];
                    String sectionTitle = gradeSubject[3];
                    String subjectId = gradeSubject[4];
                    String subjectTitle = gradeSubject[5];
                    getFilterText(TaskWeikeListTeActivity.this).setText(sectionTitle + subjectTitle);

                    // The static accessors reach the outer activity's adapter and pager; the six
                    // values then go to the visible page's refreshShareInfo.
                    WeikeListFragment fragment = (WeikeListFragment) getPagerAdapter(TaskWeikeListTeActivity.this).getFragment(getViewPager(TaskWeikeListTeActivity.this).getCurrentItem());

                    if (fragment != null) fragment.refreshShareInfo(gradeId, sectionId, gradeTitle, sectionTitle, subjectId, subjectTitle);
                }


            }
        });



    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        // On the 共享 tab the button opens the share popup; on any other tab where it is visible it
        // opens the grade/subject picker.
        if (id == R.id.nav_right_btn) {
            if (shareTabSelected) showSettingPopup();
            else showGradeSubjectPicker();
        } else if (id == R.id.nav_back_btn) {
            finish();
        }
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void initData() {
        courseFlag = getIntent().getIntExtra(KEY_COURSE_FLAG, 0);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.task_activity_weike_list_te;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    /**
     * Keeps a position-to-tag map, filled in instantiateItem, so getFragment finds the fragment
     * the manager actually holds for a page instead of a fresh one from getItem.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public FragmentManager fragmentManager;
        public Map<Integer, String> fragmentTags;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
            fragmentTags = new HashMap<Integer, String>();
        }

        /**
         * Returns null for any position this adapter has not yet instantiated; otherwise it asks
         * the FragmentManager for the fragment under the recorded tag.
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

            // 根据视图返回认定类型数据
            if (TAB_TITLES[position % TAB_TITLES.length].equals("我的")) {
                return new WeikeListFragment(1 , courseFlag );

            } else if (TAB_TITLES[position % TAB_TITLES.length].equals("发布")) {
                return new WeikeListFragment(2 , courseFlag );

            } else if (TAB_TITLES[position % TAB_TITLES.length].equals("共享")) {
                return new WeikeListFragment(4 , courseFlag );

            }else if (TAB_TITLES[position % TAB_TITLES.length].equals("收藏")) {
                return new WeikeListFragment(5 , courseFlag );
            }
            return new WeikeListFragment(3 , courseFlag );
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass either reuses the fragment already registered for this position or
            // creates one through getItem; in both cases its tag is recorded for getFragment.
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                // record the fragment tag here.
                Fragment f = (Fragment) obj;
                String tag = f.getTag();
                fragmentTags.put(position, tag);
            }
            return obj;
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


    public void setTabLayout(ViewPager viewPager){
        tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        tabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.accent));
        tabLayout.setDistributeEvenly(true);
        tabLayout.setViewPager(viewPager);
        // The page listener is set on the tab layout. Each selection resets shareTabSelected; 共享
        // and 全部 then show the right button and a label taken from the current page's getTitle,
        // while 我的, 发布 and 收藏 hide both.
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(final int position) {
                // Reset first so that only the 共享 branch leaves the flag true.
                shareTabSelected = false;
                if (TAB_TITLES[position % TAB_TITLES.length].equals("共享")) {
                    shareTabSelected = true;
                    String title = ((WeikeListFragment) pagerAdapter.getFragment(viewPager.getCurrentItem()) ).getTitle();
                    filterText.setText(title);
                    rightButton.setVisibility(View.VISIBLE);
                    filterText.setVisibility(View.VISIBLE);
                }else {
                    if (TAB_TITLES[position % TAB_TITLES.length].equals("全部")) {
                        String title = ((WeikeListFragment) pagerAdapter.getFragment(viewPager.getCurrentItem()) ).getTitle();
                        filterText.setText(title);
                        rightButton.setVisibility(View.VISIBLE);
                        filterText.setVisibility(View.VISIBLE);
                    } else {
                        rightButton.setVisibility(View.GONE);
                        filterText.setVisibility(View.GONE);
                    }
                }

                // Uses position directly, refreshing the selected page only while the static
                // isReset is true.
                if (isReset) ((WeikeListFragment) pagerAdapter.getFragment(position)).refreshFragments();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onTabChanged(String tabId) {
    }

    /**
     * Static accessors that expose fields of a given instance; the confirm callback in
     * onActivityResult reaches the label, adapter and pager through them.
     */
    public static TextView getFilterText(TaskWeikeListTeActivity activity) {
        return activity.filterText;
    }

    public static TaskWeikeListTeActivity.TabPagerAdapter getPagerAdapter(TaskWeikeListTeActivity activity) {
        return activity.pagerAdapter;
    }

    public static int getCourseFlag(TaskWeikeListTeActivity activity) {
        return activity.courseFlag;
    }

    public static TextView getRightButton(TaskWeikeListTeActivity activity) {
        return activity.rightButton;
    }

    public static ViewPager getViewPager(TaskWeikeListTeActivity activity) {
        return activity.viewPager;
    }

    /**
     * Sets the flag onClick consults, so setting it without a tab change alters what the right
     * button opens.
     */
    public static void setShareTabSelected(TaskWeikeListTeActivity activity , boolean switchType) {
        activity.shareTabSelected = switchType ;
    }

    /**
     * Returns the shared TAB_TITLES array itself, so writing into it changes titles and type
     * mapping for every instance.
     */
    public static String[] getTabTitles() {
        return TAB_TITLES;
    }
}

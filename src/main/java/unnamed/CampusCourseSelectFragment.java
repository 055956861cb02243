/*
 * Hosts a four-tab pager of course-selection lists, one tab per school stage, and passes filter
 * results, search keywords and selection counts between those tabs and the host activity. The
 * filter button starts a category activity for a result. The bundle it returns selects the tab for
 * its stage and is handed to that tab's fragment. The nested adapter builds each tab's fragment
 * from the values read in initData and records fragment tags, so that other methods can look up
 * the live fragment for a position.
 */
package unnamed;

import androidx.fragment.app.FragmentPagerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.prilemex.task.R;
import com.prilemex.task.activity.AllCategoriesActivity;
import com.prilemex.task.bean.TaskSelectCourseInfoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按学段分页选择课程
 */
public class CampusCourseSelectFragment extends BaseFragment2 implements View.OnClickListener, SearchListener,SelectionCallback {


    public static final String TAG = LogUtil.buildTag(CampusCourseSelectFragment.class);
    /**
     * Tab order matters: each index equals the stage id placed in that tab's arguments and used by
     * applyFilterBundle, and the array length sets the page count.
     */
    public String[] tabTitles = new String[]{"全部", "小学", "初中", "高中"};
    public ViewPager viewPager = null;
    public CoursePagerAdapter pagerAdapter = null;
    public TextView filterButton = null;
    /**
     * Set to 2 in initData. Whatever value it holds when a tab is created is copied into that
     * tab's arguments.
     */
    public int searchType = 0;
    public int selfFlag;
    public int selectCourseType;

    public List<TaskSelectCourseInfoBean> courseList = null;

    public CampusCourseSelectFragment() {
        // A retained instance keeps its fields, the adapter among them, when the activity is
        // recreated.
        setRetainInstance(true);
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // Arguments must already be set. Both values are passed unchanged to every tab fragment.
        selfFlag = arguments.getInt("selfFlag");
        selectCourseType = arguments.getInt("selectCourseType");
        searchType = 2;
    }

    @Override
    public void initView(View rootView) {
        filterButton = (TextView)rootView.findViewById(R.id.activity_campus_home_btn_filter);
        viewPager = (ViewPager) rootView.findViewById(R.id.fragment_tab_pager);
        // The child fragment manager makes the tab fragments belong to this fragment rather than
        // to the activity.
        pagerAdapter = new CoursePagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(pagerAdapter);

        SlidingTabLayout tabStrip = (SlidingTabLayout) rootView.findViewById(R.id.sliding_tabs);
        tabStrip.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        tabStrip.setSelectedIndicatorColors(getResources().getColor(R.color.accent));
        tabStrip.setDistributeEvenly(true); // Make tabs fit the whole width
        tabStrip.setViewPager(viewPager);

        //设置监听器
        filterButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_task_select_from_campus;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty return has no extras to apply.
        if (data == null) return;
        // Only results from the page that openCategoryPage starts with request code 2000, and that
        // reply with code 2001, are treated as filters.
        if (requestCode == 2000 && resultCode == 2001) {
            Bundle bundle = data.getExtras();
            this.applyFilterBundle(bundle);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_campus_home_btn_filter:
                this.openCategoryPage(AllCategoriesActivity.class);
                break;
        }
    }

    public final void applyFilterBundle(Bundle bundle) {
        int stageId = bundle.getInt("stageId");
        int subjectId = bundle.getInt("subjectId");
        int gradeId = bundle.getInt("gradeId");
        int typeId = bundle.getInt("typeId");
        //高中，初中和小学筛选
        switch (stageId) {
            case 3:
                //高中
                viewPager.setCurrentItem(3);
                // The lookup uses tags recorded in instantiateItem, so the tab must already have
                // been created, and its fragment must implement BundleCallback for the cast to
                // succeed.
                BundleCallback callback = (BundleCallback) pagerAdapter.getFragment(3);
                callback.onBundleReceived(bundle);
                break;
            case 2:
                viewPager.setCurrentItem(2);
                BundleCallback callback2 = (BundleCallback) pagerAdapter.getFragment(2);
                callback2.onBundleReceived(bundle);
                break;
            case 1:
                viewPager.setCurrentItem(1);
                BundleCallback callback1 = (BundleCallback) pagerAdapter.getFragment(1);
                callback1.onBundleReceived(bundle);
                break;
            case 0:
                viewPager.setCurrentItem(0);
                BundleCallback callback0 = (BundleCallback) pagerAdapter.getFragment(0);
                callback0.onBundleReceived(bundle);
                break;
        }
    }

    //打开分类界面
    public final void openCategoryPage(Class<? extends Activity> intent) {
        Intent activityIntent = new Intent(getActivity(), intent);
        // 2000 is the request code that onActivityResult checks for.
        startActivityForResult(activityIntent, 2000);
    }

    @Override
    public void onSearch(String keyword) {
        LogUtil.info(TAG, "onSearchText:" + keyword);
        // The keyword goes only to the visible tab. A tab that has not been instantiated yields
        // null, which the instanceof check skips.
        Fragment fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
        if (fragment instanceof SearchListener) {
            ((SearchListener) fragment).onSearch(keyword);
        }
    }

    /**
     * 通知父亲节点，更新选取数目
     */
    public final void notifySelectSum(){
        if(getActivity() instanceof  SelectionCallback){
            ((SelectionCallback)getActivity()).callBackSelectSum();
        }
    }


    @Override
    public void callBackSelectSum() {
        // Received as a SelectionCallback and relayed to the host activity.
        this.notifySelectSum();
    }


    //课程适配器
    public class CoursePagerAdapter extends FragmentPagerAdapter {

        public FragmentManager fragmentManager;
        /**
         * Maps each page position to the tag the fragment manager gave its fragment. It is filled
         * by instantiateItem.
         */
        public Map<Integer, String> fragmentTags;

        public CoursePagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
            fragmentTags = new HashMap<Integer, String>();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            Bundle bundle = null;
            // Position modulo 4 gives the stage id, which equals the position for the four tabs.
            // The cases differ only in stageId.
            switch (position % 4) {
                case 3:
                    bundle = new Bundle();
                    bundle.putInt("stageId", 3);
                    bundle.putInt("searchType", searchType);
                    bundle.putInt("selfFlag", selfFlag);
                    bundle.putInt("selectCourseType", selectCourseType);
                    fragment = Fragment.instantiate(getActivity(), TaskSelectCourseFragment.class.getName(), bundle);
                    break;
                case 2:
                    bundle = new Bundle();
                    bundle.putInt("stageId", 2);
                    bundle.putInt("searchType", searchType);
                    bundle.putInt("selfFlag", selfFlag);
                    bundle.putInt("selectCourseType", selectCourseType);
                    fragment = Fragment.instantiate(getActivity(), TaskSelectCourseFragment.class.getName(), bundle);
                    break;
                case 1:
                    bundle = new Bundle();
                    bundle.putInt("stageId", 1);
                    bundle.putInt("searchType", searchType);
                    bundle.putInt("selfFlag", selfFlag);
                    bundle.putInt("selectCourseType", selectCourseType);
                    fragment = Fragment.instantiate(getActivity(), TaskSelectCourseFragment.class.getName(), bundle);
                    break;
                case 0:
                    bundle = new Bundle();
                    bundle.putInt("stageId", 0);
                    bundle.putInt("searchType", searchType);
                    bundle.putInt("selfFlag", selfFlag);
                    bundle.putInt("selectCourseType", selectCourseType);
                    fragment = Fragment.instantiate(getActivity(), TaskSelectCourseFragment.class.getName(), bundle);
                    break;
            }
            return fragment;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass either reuses an existing fragment or adds the one from getItem.
            // Recording the tag in both cases lets getFragment also find fragments restored by the
            // manager.
            Object object = super.instantiateItem(container, position);
            if (object instanceof Fragment) {
                String tag = ((Fragment) object).getTag();
                fragmentTags.put(position, tag);
            }
            return object;
        }

        public Fragment getFragment(int position) {
            String tag = fragmentTags.get(position);
            if (tag == null) {
                return null;
            }
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            return fragment;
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

}

/*
 * Hosts four course-selection pages in a ViewPager, one for each filterItems entry, with a sliding
 * tab strip above them. The filter button opens AllCategoriesActivity for a result. A result's
 * stageId picks the page, which then receives the whole result bundle. The adapter records each
 * page's fragment tag by position, so that results and search text can reach live pages.
 * Select-sum callbacks are passed up to the host activity.
 */
package unnamed;

import androidx.fragment.app.FragmentPagerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.prilemex.task.R;
import com.prilemex.task.activity.AllCategoriesActivity;

import java.util.HashMap;
import java.util.Map;

public class SelectFromCampusFragment extends BaseFragment2 implements
        View.OnClickListener, SearchListener,SelectionCallback {

    public static final String TAG = LogUtil.buildTag(SelectFromCampusFragment.class);

    /**
     * Page count and tab titles; the position of each entry equals the stageId its page is built
     * with.
     */
    public String[] filterItems = new String[] { "全部", "小学", "初中", "高中"};

    public ViewPager viewPager = null;

    public CampusPagerAdapter pagerAdapter = null;

    public TextView filterButton = null;

    public int type = 1;

    /**
     * Passed as the "type" argument of every page that getItem builds.
     */
    public int selectedStage = 0;

    public MenuItem menuItem = null;

    public SelectFromCampusFragment() {
        super();
        // The fragment instance is kept across configuration changes rather than recreated.
        setRetainInstance(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_task_select_from_campus;
    }

    @Override
    public void initData() {
        type = getArguments().getInt("type");
    }

    @Override
    public void initView(View view) {

        filterButton = (TextView) view.findViewById(R.id.activity_campus_home_btn_filter);
        viewPager = (ViewPager) view.findViewById(R.id.fragment_tab_pager);

        // The pages are child fragments of this fragment, not of the activity.
        pagerAdapter = new CampusPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        SlidingTabLayout slidingTabLayout =
                (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        slidingTabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.accent));
        slidingTabLayout.setDistributeEvenly(true);
        slidingTabLayout.setViewPager(viewPager);

        filterButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }
        // 2000 is the request code used by startForResult; only result code 2001 is acted on.
        if (requestCode == 2000 && resultCode == 2001) {
            selectPageFromResult(data.getExtras());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_campus_home_btn_filter) {
            startForResult(AllCategoriesActivity.class);
        }
    }



    public final void notifySelectSum(){

        // The call is dropped when the activity does not implement SelectionCallback.
        if (getActivity()instanceof SelectionCallback){

            ((SelectionCallback) getActivity()).callBackSelectSum();
        }
    }

    /**
     * Switches to the page whose position equals stageId and hands it the whole result bundle. A
     * stageId outside 0 to 3 changes nothing. A target page the adapter has not built yet is
     * instantiated first.
     */
    public final void selectPageFromResult(Bundle bundle) {
        int stageId = bundle.getInt("stageId");
        bundle.getInt("subjectId");
        bundle.getInt("gradeId");
        bundle.getInt("courseType");
        bundle.getInt("typeId");

        // Each branch shows the page first and then casts it to BundleCallback, so a page that
        // does not implement it throws ClassCastException.
        switch (stageId) {
            case 0:
                viewPager.setCurrentItem(0);
                ((BundleCallback) pageAt(0)).onBundleReceived(bundle);
                break;
            case 1:
                viewPager.setCurrentItem(1);
                ((BundleCallback) pageAt(1)).onBundleReceived(bundle);
                break;
            case 2:
                viewPager.setCurrentItem(2);
                ((BundleCallback) pageAt(2)).onBundleReceived(bundle);
                break;
            case 3:
                viewPager.setCurrentItem(3);
                ((BundleCallback) pageAt(3)).onBundleReceived(bundle);

                break;
        }

    }

    private Fragment pageAt(int position) {
        // A null result means this position has not yet gone through instantiateItem. The page is
        // then built inside a startUpdate/finishUpdate pair, and finishing commits the adapter's
        // pending fragment transaction.
        Fragment fragment = pagerAdapter.getFragment(position);
        if (fragment == null) {
            pagerAdapter.startUpdate(viewPager);
            fragment = (Fragment) pagerAdapter.instantiateItem(viewPager, position);
            pagerAdapter.finishUpdate(viewPager);
        }
        return fragment;
    }

    public final void startForResult(Class<? extends Activity> activityClass) {
        // The request code must stay 2000 to match the check in onActivityResult.
        startActivityForResult(new Intent(getActivity(), activityClass), 2000);
    }

    @Override
    public void onSearch(String newText) {
        LogUtil.info(TAG, "onSearchText:" + newText);
        // With no recorded page, the fragment is null, the instanceof test fails and the text is
        // dropped.
        Fragment fragment= pagerAdapter.getFragment(viewPager.getCurrentItem());
        if (fragment instanceof SearchListener){
            ((SearchListener)fragment).onSearch(newText);
        }
    }

    public class CampusPagerAdapter extends FragmentPagerAdapter {

        public FragmentManager fragmentManager = null;

        /**
         * Maps page position to the tag that FragmentPagerAdapter gave the page. It is filled only
         * by instantiateItem, so positions never instantiated have no entry.
         */
        public Map<Integer, String> fragmentTags = null;

        public CampusPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
            fragmentTags = new HashMap<>();
        }

        public Fragment getFragment(int position) {
            String tag = fragmentTags.get(position);
            if (tag == null) {
                return null;
            }
            // May still return null if the fragment manager no longer holds that tag.
            return fragmentManager.findFragmentByTag(tag);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            Bundle bundle=null;
            // With getCount at 4, the modulo leaves positions 0 to 3 unchanged. The cases differ
            // only in stageId, so position 2 gets stageId 2, type selectedStage and courseType 2.
            switch (position % 4) {
                case 0:
                    bundle = new Bundle();
                    bundle.putInt("stageId", 0);
                    bundle.putInt("type", selectedStage);
                    bundle.putInt("courseType", 2);
                    fragment = Fragment.instantiate(getActivity(), TaskSelectCourseFragment2.class.getName(), bundle);
                    break;
                case 1:
                    bundle = new Bundle();
                    bundle.putInt("stageId", 1);
                    bundle.putInt("type", selectedStage);
                    bundle.putInt("courseType", 2);
                    fragment = Fragment.instantiate(getActivity(), TaskSelectCourseFragment2.class.getName(), bundle);
                    break;
                case 2:
                    bundle = new Bundle();
                    bundle.putInt("stageId", 2);
                    bundle.putInt("type", selectedStage);
                    bundle.putInt("courseType", 2);
                    fragment = Fragment.instantiate(getActivity(), TaskSelectCourseFragment2.class.getName(), bundle);
                    break;
                case 3:
                    bundle = new Bundle();
                    bundle.putInt("stageId", 3);
                    bundle.putInt("type", selectedStage);
                    bundle.putInt("courseType", 2);
                    fragment = Fragment.instantiate(getActivity(), TaskSelectCourseFragment2.class.getName(), bundle);
                    break;
            }

            return fragment;

        }

        @Override
        public Object instantiateItem(ViewGroup container,int position){
            // The parent either reuses the fragment already added under its tag or builds one
            // through getItem; either way its tag is recorded.
            Object obj= super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                Fragment f = (Fragment)obj;
                String tag = f.getTag();
                fragmentTags.put(position, tag);
            }
            return obj;
        }

        @Override
        public int getCount() {
            return filterItems.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo wraps any position back into the array, so position 4 would get the title
            // at index 0.
            return filterItems[position % filterItems.length].toUpperCase();
        }
    }

    @Override
    public void callBackSelectSum() {
        // Relays the call to the host activity through notifySelectSum.
        notifySelectSum();
    }
}

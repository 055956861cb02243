/*
 * Shows a two-page swipeable course list under a tab strip, with a filter button that drops a
 * category popup below the top bar. initView attaches the nested pager adapter to the ViewPager,
 * links the sliding tab strip to that pager, and builds the popup. Picking a category closes the
 * popup and passes the category to both pages through onCategoryChanged. As each page is
 * instantiated, the adapter records its fragment tag, so getFragment can later find the live page
 * through the child fragment manager.
 */
package unnamed;

import androidx.fragment.app.FragmentPagerAdapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.prilemex.course.R;
import com.prilemex.course.bean.CourseCategoriesItemBean;

import java.util.HashMap;
import java.util.Map;

public class CourseListFragment2 extends BaseFragment2 implements View.OnClickListener {
    /**
     * The array length sets the page count, and each index is also the page index passed to
     * CourseListFragment3.newInstance.
     */
    private String[] tabTitles = {"我的课程", "全部课程"};
    private View topLayout;
    private ViewPager viewPager = null;
    private CourseCategoryPopup filterMenu;

    public int getLayoutResId() {
        return R.layout.courses_fragment_community_courses;
    }

    public void initData() {

    }

    public void initView(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.fragment_tab_pager);
        // Because the child fragment manager is used, the page fragments belong to this fragment
        // rather than to the activity.
        pagerAdapter = new CoursePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        //关联view
        SlidingTabLayout slidingTab = (SlidingTabLayout) view.findViewById(com.base.library.R.id.sliding_tabs);
        slidingTab.setCustomTabView(R.layout.course_tab_indicator, android.R.id.text1);
        slidingTab.setViewPager(viewPager);
        //设置底部颜色
        slidingTab.setSelectedIndicatorColors(getResources().getColor(R.color.course_indicator));
        slidingTab.setDistributeEvenly(true);

        topLayout = view.findViewById(R.id.rl_top);
        view.findViewById(R.id.img_filter).setOnClickListener(this);

        filterMenu = new CourseCategoryPopup(getContext());
        // Both pages get the category, not only the visible one, so either tab shows the filtered
        // list. Each page is looked up through the tags the adapter recorded.
        filterMenu.setCategorySelectListener(new CourseCategoryAdapter.CategorySelectListener() {
            @Override
            public void onCategorySelected(CourseCategoriesItemBean categoriesItemBean) {
                filterMenu.dismiss();
                ((CourseListFragment3) pagerAdapter.getFragment(0)).onCategoryChanged(categoriesItemBean);
                ((CourseListFragment3) pagerAdapter.getFragment(1)).onCategoryChanged(categoriesItemBean);
            }
        });
    }

    private CoursePagerAdapter pagerAdapter;

    /**
     * FragmentPagerAdapter tags the fragments it creates, and this subclass remembers those tags
     * so callers can reach a page by position.
     */
    public class CoursePagerAdapter extends FragmentPagerAdapter {
        private FragmentManager fragmentManager;
        /**
         * Maps each page position to the tag its fragment received in the child fragment manager.
         */
        private Map<Integer, String> fragmentTags;

        public CoursePagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
            fragmentTags = new HashMap<Integer, String>();
        }

        /**
         * Returns null for a position that has not been instantiated yet; otherwise it looks the
         * fragment up by its recorded tag.
         */
        public Fragment getFragment(int position) {
            String tag = fragmentTags.get(position);
            if (tag == null) return null;
            return fragmentManager.findFragmentByTag(tag);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 creates the list of type 0 and position 1 the list of type 1. The pager
            // calls this only when no fragment with that position's tag exists.
            if (position == 0) {
                return CourseListFragment3.newInstance(getContext(), 0);
            } else if (position == 1) {
                return CourseListFragment3.newInstance(getContext(), 1);
            }
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super either reuses a fragment already held under the page's tag or creates one
            // through getItem. Recording the tag here covers both cases, including fragments
            // restored after the host is recreated.
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                Fragment f = (Fragment) obj;
                String tag = f.getTag();
                fragmentTags.put(position, tag);
            }
            return obj;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside tabTitles even for a position past its end.
            return tabTitles[position % tabTitles.length].toUpperCase();
        }
    }

    @Override
    public void onClick(View v) {
        // The popup is anchored as a dropdown under the top bar rather than under the filter icon
        // itself.
        if (v.getId() == R.id.img_filter) {
            filterMenu.showAsDropDown(topLayout);
        }
    }
}

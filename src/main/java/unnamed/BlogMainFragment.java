package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.prilemex.bloglibrary.R;

/**
 * Home of the reading/writing platform: the post lists of BlogListFragment as tabs (tab_id 0
 * newest, 1 most read, 2 and 3 the posts of status 1 and 2, 4 the replies that concern the
 * user). Each tab gets this page's arguments plus its "tab_id".
 */
public class BlogMainFragment extends BaseFragment2 implements RefreshListener {

    public static final String[] TAB_TITLES = {"最新", "最热", "我发布的", "我参与的", "与我相关"};

    public ViewPager viewPager;
    public BlogTabAdapter pagerAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.blog_fragment_blog_main;
    }

    @Override
    public void initView(View view) {
        viewPager = view.findViewById(R.id.blog_main_pager);
        PagerTabStrip tabStrip = view.findViewById(R.id.blog_main_tabs);
        tabStrip.setTabIndicatorColor(Color.parseColor("#3F8DF6"));
        tabStrip.setDrawFullUnderline(false);
        pagerAdapter = new BlogTabAdapter();
        viewPager.setOffscreenPageLimit(TAB_TITLES.length - 1);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void initData() {
    }

    /**
     * Reloads the tab on show (the host calls this when it is opened again).
     */
    @Override
    public void onRefresh() {
        if (viewPager == null) {
            return;
        }
        Fragment fragment = getChildFragmentManager().findFragmentByTag(
                "android:switcher:" + viewPager.getId() + ":" + viewPager.getCurrentItem());
        if (fragment instanceof RefreshListener) {
            ((RefreshListener) fragment).onRefresh();
        }
    }

    public class BlogTabAdapter extends FragmentPagerAdapter {

        public BlogTabAdapter() {
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            Bundle args = getArguments() != null ? new Bundle(getArguments()) : new Bundle();
            args.putInt("tab_id", position);
            Fragment fragment = new BlogListFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_TITLES[position];
        }
    }
}

/*
 * Base for tabbed activities. Subclasses return title and fragment class name pairs from
 * initTitleFragment. initView splits these pairs into the parallel CONTENT and FRAGMENT arrays,
 * then links a ViewPager to the inner adapter and a sliding tab strip to the pager. The adapter
 * creates each tab's fragment by class name and records the fragment's tag, so onActivityResult
 * can forward results to the fragment on the current tab.
 */
package unnamed;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.base.library.R;
import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 带Tab选项卡的页面
 */
public abstract class TabPagerActivity extends BaseToolbarActivity {
    /**
     * Fragment class names, index-aligned with CONTENT. initView fills both arrays before it
     * creates the adapter, which reads them.
     */
    public String[]            FRAGMENT;
    public String[]            CONTENT;
    public View                rootView;
    public ViewPager           viewPager     = null;
    public TabFragmentAdapter  fragmentAdapter         = null;


    /**
     * 获取导航条布局文件ID
     */
    @Override
    public int getNavToolbarLayoutResId() {
        return R.layout.nav_toolbar_sliding_layout;
    }


    /**
     * 获取导航条标题
     */
    @Override
    public String getToolbarTitle() {
        return null;
    }


    /**
     * 返回Fragment 标题类名对应的列表，类型为：String[]{"fragment标题名", "Fragment类名"}
     * 
     * @return ArrayList<String[]>
     */
    public abstract ArrayList<String[]> initTitleFragment();


    /**
     * 初始化视图和绑定事件
     */
    @Override
    public void initView() {
        rootView = this.findViewById(R.id.tab_title_activity_rootview);
        // Entries whose array length is not exactly 2 are dropped, so a malformed pair never
        // shifts titles against class names. For example, {"A","x.A"}, {"B"}, {"C","x.C"} yields
        // two tabs, A and C.
        ArrayList<String[]> titleFragmentList = initTitleFragment();
        ArrayList<String> titleList = new ArrayList<String>();
        ArrayList<String> fragmentList = new ArrayList<String>();
        for (int i = 0; i < titleFragmentList.size(); i++) {
            if (titleFragmentList.get(i).length == 2) {
                titleList.add(titleFragmentList.get(i)[0]);
                fragmentList.add(titleFragmentList.get(i)[1]);
            }
        }
        CONTENT = titleList.toArray(new String[titleList.size()]);
        FRAGMENT = fragmentList.toArray(new String[fragmentList.size()]);
        if (CONTENT.length != FRAGMENT.length) {
            return;
        }
        viewPager = (ViewPager) this.findViewById(R.id.fragment_tab_pager);
        fragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentAdapter);

        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) this.findViewById(R.id.sliding_tabs);
        // Toolbar types 0 and 4 use the dark tab layout with a white indicator. Every other type
        // uses the light layout with the accent colour as the selected indicator.
        if (this.getToolbarType() == 0 || this.getToolbarType() == 4) {
            slidingTabLayout.setCustomTabView(R.layout.nav_tab_indicator_dark, android.R.id.text1);
            slidingTabLayout.setDefaultIndicatorColors(getResources().getColor(R.color.white));
        }
        else {
            slidingTabLayout.setCustomTabView(R.layout.nav_tab_indicator, android.R.id.text1);
            slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.accent));
        }
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setDistributeEvenly(true);
        // With a single tab the indicator is made transparent, so no selection bar shows under the
        // only title.
        if (CONTENT.length == 1) {
            slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.transparent));
        }
        
    }


    /**
     * fragment的适配器
     */
    public class TabFragmentAdapter extends FragmentPagerAdapter {
        public FragmentManager fragmentManager;
        public Map<Integer, String> fragmentTags;
        
        public TabFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            this.fragmentManager = fragmentManager;
            this.fragmentTags = new HashMap<Integer, String>();
        }
        
        
        /**
         * Returns null for a position whose fragment has not been instantiated yet, because no tag
         * has been recorded for it.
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
            // Each fragment receives the activity's intent extras plus "tab_id" (its position) and
            // "tab_name" (its title).
            Bundle args = getIntent().getExtras();
            if (args == null) {
                args = new Bundle();
            }
            args.putInt("tab_id", position);
            args.putString("tab_name", CONTENT[position]);
            return Fragment.instantiate(TabPagerActivity.this, FRAGMENT[position], args);
        }
        
        
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter reuses a fragment the fragment manager already holds and calls
            // getItem only when none exists. Recording the tag here lets getFragment find that
            // fragment later.
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                String tag = ((Fragment) obj).getTag();
                fragmentTags.put(position, tag);
            }
            return obj;
        }


        @Override
        public int getCount() {
            return CONTENT.length;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside CONTENT, and titles are shown upper-cased.
            return CONTENT[position % CONTENT.length].toUpperCase();
        }
    }


    /**
     * 将结果转发给当前选项卡的fragment
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the fragment on the visible tab, found through the tag recorded
        // in instantiateItem.
        fragmentAdapter.getFragment(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.base_activity_tab_title_layout;
    }
}

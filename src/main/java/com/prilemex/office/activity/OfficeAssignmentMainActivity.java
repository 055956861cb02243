/*
 * Shows two swipeable tabs of tasks under a custom toolbar with an add button and a back button.
 * initView reads two URLs from the "schema_info" launch extra into urls before it attaches
 * TabPagerAdapter, because the adapter's getItem builds each tab's OfficeAssignmentMainFragment
 * from those URLs. setTabLayout then binds the SlidingTabLayout strip to the same ViewPager, and a
 * light toolbar switches icons and tab styling to their dark variants. Clicks on the add and back
 * buttons arrive in onClick.
 */
package com.prilemex.office.activity;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeAssignmentMainFragment;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseLogActivity;
import unnamed.SchemeRouter;
import unnamed.ToolbarUtils;

public class OfficeAssignmentMainActivity extends BaseLogActivity implements TabHost.OnTabChangeListener {
    private ImageView btnNavBack;
    private TextView btnNavAdd;
    private ViewAnimator viewAnimator = null;
    private ViewPager viewPager = null;

    private SlidingTabLayout slidingTabLayout;
    private TabPagerAdapter fragmentAdapter;
    /**
     * Tab titles; their count (two) sets getCount, so pager positions are only 0 and 1.
     */
    private static final String[] CONTENT = new String[]{ "未结束任务", "已结束任务"};
    /**
     * Per-tab URLs, index matching CONTENT; they stay empty strings until initView copies them
     * from the launch extra.
     */
    private String[] urls = new String[]{"", ""};
    /**
     * Static accessor that the inner adapter uses to reach the enclosing activity's urls.
     */
    public static String[] getUrls(OfficeAssignmentMainActivity o){
        return o.urls;
    }

    public static String[] getContentTitles(){
        return CONTENT;
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {
        public FragmentManager fragmentManager;
        /**
         * Maps pager position to the tag of the fragment instantiated there.
         */
        public Map<Integer, String> fragmentTags;
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
            fragmentTags = new HashMap<Integer, String>();
        }
        @Override
        public Fragment getItem(int position) {
            // Positions are 0 or 1, so the modulo leaves them unchanged: position 1 gets urls[1],
            // the URL from getUrl2().
            return new OfficeAssignmentMainFragment(getUrls(OfficeAssignmentMainActivity.this)[position % 3]);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may hand back a fragment the FragmentManager already holds rather
            // than calling getItem, so the tag is recorded here, where both paths meet.
            Object obj = super.instantiateItem(container, position);
            if(obj instanceof Fragment){
                String tag = ((Fragment)obj).getTag();
                fragmentTags.put(position, tag);
            }
            return obj;
        }

        @Override
        public int getCount() {
            return getContentTitles().length;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // Modulo by the title count keeps any position inside CONTENT; upper-casing leaves the
            // Chinese titles unchanged.
            return getContentTitles()[position % getContentTitles().length].toUpperCase();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_activity_assignment_main_layout;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public int getNavToolbarLayoutResId() {
        return 0;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void initData() {
        // Passes the fixed key "assignment_admin" to SchemeRouter on this activity's behalf.
        SchemeRouter.broadcastAdminUsername(this, "assignment_admin");
    }

    private  void onAddAssignmentIntent() {
        Intent intent = new Intent(this, TaskCreateActivity.class);
        startActivity(intent);
    }

    @Override
    public void initView() {
        // Requires the launch intent to carry extras with a "schema_info" SchemeParamsBean;
        // without it this line throws before any view is set up.
        SchemeParamsBean bean = (SchemeParamsBean) getIntent().getExtras().getParcelable("schema_info");
        this.urls[0] = bean.getUrl();
        this.urls[1] = bean.getUrl2();
        viewAnimator = (ViewAnimator) findViewById(R.id.nav_toolbar_viewanim);
        // Child 1 of the toolbar's ViewAnimator is the variant holding the add and back buttons.
        viewAnimator.setDisplayedChild(1);
        btnNavAdd = (TextView)findViewById(R.id.nav_toolbar_add);
        btnNavAdd.setBackgroundResource(R.drawable.base_nav_add);
        // Both buttons use this activity as listener, so their clicks are sorted by view id in
        // onClick.
        btnNavAdd.setOnClickListener(this);
        btnNavBack = (ImageView) findViewById(R.id.nav_back_btn);
        btnNavBack.setOnClickListener(this);

        // The defaults just set suit a dark toolbar; on a light one they are replaced with
        // dark-tinted icons.
        if(!ToolbarUtils.isDarkToolbar(getToolbarType())){
            btnNavAdd.setBackgroundResource(R.drawable.base_add_dark);
            btnNavBack.setBackgroundResource(R.drawable.base_nav_back_dark_icon);
        }

        viewPager = (ViewPager)findViewById(R.id.fragment_tab_pager);
        fragmentAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // The adapter must be attached before setTabLayout, since SlidingTabLayout builds its tabs
        // from the pager's adapter titles.
        viewPager.setAdapter(fragmentAdapter);
        setTabLayout(viewPager);
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.nav_toolbar_add) {
            onAddAssignmentIntent();

        }else if(id == R.id.nav_back_btn){
            this.finish();
        }
    }
    @Override
    public void onResume(){
        super.onResume();
        int position = viewPager.getCurrentItem();
        Fragment f = fragmentAdapter.getItem(position);
        f.onResume();
    }
    @Override
    public void onTabChanged(String s) {
    }

    public void setTabLayout(ViewPager viewPager) {
        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        slidingTabLayout.setCustomTabView(R.layout.tab_main_indicator, R.id.tv1);
        slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.while_text_color));
        // 让选项卡平分
        slidingTabLayout.setDistributeEvenly(true);

        if(!ToolbarUtils.isDarkToolbar(getToolbarType())){
            // Same override pattern as initView: dark toolbar defaults are set first, then
            // replaced for a light toolbar.
            slidingTabLayout.setCustomTabView(R.layout.tab_main_indicator_dark, R.id.tv1);
            slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.tab_main_indicator_colors_dark));
        }

        // Binding comes last so the custom tab view and colours chosen above apply to the tabs it
        // creates.
        slidingTabLayout.setViewPager(viewPager);
    }

}

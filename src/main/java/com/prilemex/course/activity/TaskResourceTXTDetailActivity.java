/*
 * Shows a text resource as a paged view with a sliding tab header. start passes the Resource;
 * initData builds a ResourcePagerAdapter3 for it and binds the tabs. The toolbar switches to the
 * resource title only when one is present. setTabLayout configures the tab strip before binding it
 * to the pager, then puts an icon chosen by position on each tab's text.
 */
package com.prilemex.course.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.prilemex.course.R;
import com.prilemex.course.bean.Resource;

import unnamed.BaseLogActivity;
import unnamed.DensityUtil;
import unnamed.ResourcePagerAdapter3;

public class TaskResourceTXTDetailActivity extends BaseLogActivity {
    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;
    public Resource resource;

    public static void start(Context context, Resource resource) {
        Intent intent = new Intent(context, TaskResourceTXTDetailActivity.class);
        intent.putExtra("key_resource", resource);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        resource = (Resource) getIntent().getSerializableExtra("key_resource");
        // resource must be read before initPager, which hands it to the pager adapter.
        initPager();
        // Only a non-empty title replaces the toolbar text, so a resource without a title keeps
        // the default text-detail title.
        if(!TextUtils.isEmpty(resource.getTitle())){
            getToolbarTextView().setText(resource.getTitle());
        }
    }

    @Override
    public void initView() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.course_activity_task_resource_txtdetail;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "文本详情";
    }

    @Override
    public void dealloc() {
    }

    public final void initPager() {
        ResourcePagerAdapter3 pagerAdapter = new ResourcePagerAdapter3(getSupportFragmentManager(), resource);
        viewPager.setAdapter(pagerAdapter);
        setTabLayout(viewPager);
    }

    public final void setTabLayout(ViewPager pager) {
        tabLayout.setCustomTabView(R.layout.task_detail_indicator, R.id.tv1);
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.transparent));
        tabLayout.setDistributeEvenly(true);
        // Tabs exist only after setViewPager, so the icon loop must come after it; the strip is
        // the tab layout's first child, and each tab's first child is the TextView from
        // task_detail_indicator.
        tabLayout.setViewPager(pager);
        ViewGroup tabStrip = (LinearLayout) tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(i);
            TextView tab = (TextView) tabView.getChildAt(0);
            // Tab 0 gets the detail icon, tab 1 the user icon and every later tab the question
            // icon, each on the left of the text with padding 15 passed through DensityUtil.toDp.
            if (i == 0) {
                tab.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_word_detail, 0, 0, 0);
            } else if (i == 1) {
                tab.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_word_user, 0, 0, 0);
            } else {
                tab.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_word_question, 0, 0, 0);
            }
            tab.setCompoundDrawablePadding(DensityUtil.toDp(this, 15.0F));
        }
    }
}

/*
 * Shows a resource in a tabbed pager. start passes the resource through the intent, and initView
 * binds the tab strip and pager. initData then reads the resource, attaches a
 * ResourcePagerAdapter4 built from it, and relabels the toolbar by target type. setupPagerAdapter
 * uses both views and the resource directly, so it must run after initView and after resource is
 * set.
 */
package com.prilemex.course.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.prilemex.course.R;
import com.prilemex.course.bean.Resource;

import unnamed.BaseLogActivity;
import unnamed.DensityUtil;
import unnamed.ResourcePagerAdapter4;

public class TaskResourceWordDetailActivity extends BaseLogActivity {

    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;

    public Resource resource;

    public static void start(Context context, Resource resource) {
        Intent intent = new Intent(context, TaskResourceWordDetailActivity.class);
        intent.putExtra("key_resource", resource);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
    }


    @Override
    public void dealloc() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activit_task_resourc_word_detail;
    }

    @Override
    public String getToolbarTitle() {
        // Default title, meaning "document details". initData changes it for target type 1 and
        // keeps it for every other type.
        return "文档详情";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {
        resource = (Resource) getIntent().getSerializableExtra("key_resource");
        setupPagerAdapter();
        // Target type 1 switches the title to "image details" and type 4 sets "document details"
        // again. Any other type keeps the title from getToolbarTitle.
        if (resource.getResource_target_type() == 1) {
            getToolbarTextView().setText("图片详情");
        } else if (resource.getResource_target_type() == 4) {
            getToolbarTextView().setText("文档详情");
        }

    }

    public final void setupPagerAdapter() {
        ResourcePagerAdapter4 mPagerAdapter = new ResourcePagerAdapter4(getSupportFragmentManager(), resource);
        viewPager.setAdapter(mPagerAdapter);
        setTabLayout(viewPager);
    }


    /**
     * The custom tab layout and its TextView id are set before setViewPager, so the tabs built for
     * the pager use that layout. The icons can only be applied after setViewPager has created the
     * tab views.
     */
    public final void setTabLayout(ViewPager viewPager) {

        tabLayout.setCustomTabView(R.layout.task_detail_indicator, R.id.tv1);
        // A transparent indicator color hides the selection underline.
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.transparent));
        tabLayout.setDistributeEvenly(true);
        tabLayout.setViewPager(viewPager);
        // Expects the first child of the tab layout to be a LinearLayout holding one ViewGroup per
        // tab, each with a TextView as its first child. A different tab layout would make these
        // casts throw.
        LinearLayout tablyout_child0 = (LinearLayout) tabLayout.getChildAt(0);
        for (int i = 0; i < tablyout_child0.getChildCount(); i++) {
            ViewGroup linearLayout = (ViewGroup) tablyout_child0.getChildAt(i);
            TextView tv = (TextView) linearLayout.getChildAt(0);
            // Tab 0 gets the detail icon and tab 1 the user icon. Every later tab gets the
            // question icon, so with three tabs, index 2 shows the question icon.
            if (i == 0) {
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_word_detail, 0, 0, 0);
            } else if (i == 1) {
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_word_user, 0, 0, 0);
            } else {
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_word_question, 0, 0, 0);
            }
            // The 15dp gap between icon and text is converted to pixels for the current screen
            // density.
            tv.setCompoundDrawablePadding(DensityUtil.dp2px(this, 15.0F));
        }

    }
}

/*
 * Shows a link resource's details as tabbed pages. start passes the Resource as a serialized
 * extra, and initView finds the pager and tab strip. initData reads the Resource back, builds a
 * ResourcePagerAdapter over it and sets the toolbar to its title. setTabLayout then gives each tab
 * an icon chosen by its position.
 */
package com.prilemex.task.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.prilemex.task.R;
import com.prilemex.task.bean.Resource;

import unnamed.BaseLogActivity;
import unnamed.DensityUtil;
import unnamed.ResourcePagerAdapter;

public class TaskResourceLinkDetailActivity  extends BaseLogActivity {

    public Resource resource;
    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;


    @Override
    public int getLayoutResId() {
        return R.layout.course_activity_task_resource_link_detail;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "链接详情";
    }


    public static void start(Context context, Resource resource) {
        Intent intent = new Intent(context, TaskResourceLinkDetailActivity.class);
        intent.putExtra("key_resource",resource);
        context.startActivity(intent);
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {
        // Reads the extra under the same key that start writes; setupAdapter then needs viewPager
        // and tabLayout already found by initView.
        resource = (Resource)getIntent().getSerializableExtra("key_resource");
        setupAdapter();
        getToolbarTextView().setText(resource.getTitle());

    }

    @Override
    public void initView() {
        tabLayout = (SlidingTabLayout)findViewById(R.id.sliding_tabs);
        viewPager = (ViewPager)findViewById(R.id.view_pager);
    }



    public final void setupAdapter() {
        ResourcePagerAdapter adapter = new ResourcePagerAdapter(getSupportFragmentManager(),resource);
        viewPager.setAdapter(adapter);
        setTabLayout(viewPager);
    }
    public final void setTabLayout(ViewPager viewPager){
        tabLayout.setCustomTabView(R.layout.task_detail_indicator, R.id.tv1);
        // A transparent indicator color hides the selection underline.
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.transparent));
        tabLayout.setDistributeEvenly(true);
        tabLayout.setViewPager(viewPager);

        // The strip of tab views is the tab layout's first child, and each tab's first child is
        // its TextView; this walk follows setViewPager so the tabs are there to decorate.
        ViewGroup root = (LinearLayout)tabLayout.getChildAt(0);
        for(int i = 0;i<root.getChildCount();i++) {
            ViewGroup vp = (ViewGroup) root.getChildAt(i);
            TextView tv = (TextView) vp.getChildAt(0);
            // Tab 0 gets the detail icon, tab 1 the user icon, and every later tab the question
            // icon, each drawn to the left of the text.
            if(i==0){
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_word_detail,0,0,0);
            }else if(i==1){
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_word_user,0,0,0);
            }else{
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_word_question,0,0,0);
            }
            // 15 dp is converted to pixels for the screen density and used as the gap between icon
            // and text.
            tv.setCompoundDrawablePadding(DensityUtil.dip2px(this, 15.0F));
        }

    }
}

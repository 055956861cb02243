/*
 * Shows a document or image resource in tabbed pages. start passes the Resource as a serialized
 * extra. initData reads it back, builds a TaskPagerAdapter over it and picks the toolbar text from
 * the resource target type. setTabLayout gives each tab an icon chosen by its position.
 */
package com.prilemex.task.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.prilemex.task.R;
import com.prilemex.task.bean.Resource;

import unnamed.BaseLogActivity;
import unnamed.DensityUtil;
import unnamed.TaskPagerAdapter;

public class TaskResourceWordDetailActivity extends BaseLogActivity {

    public Resource resource;
    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;

    @Override
    public int getLayoutResId() {
        return R.layout.activit_task_resourc_word_detail;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "文档详情";
    }

    public static void start(Context context, Resource resource) {
        Intent intent = new Intent(context, TaskResourceWordDetailActivity.class);
        intent.putExtra("key_resource",resource);
        context.startActivity(intent);
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {
        // Same key that start writes; setupAdapter relies on viewPager and tabLayout found by
        // initView.
        resource = (Resource)getIntent().getSerializableExtra("key_resource");
        setupAdapter();

        // Target type 1 sets its own title, type 4 sets the same text that getToolbarTitle
        // returns, and any other type leaves the toolbar as it was.
        if(resource.getResource_target_type()==1){

            getToolbarTextView().setText("图片详情");
        }else if(resource.getResource_target_type()==4){

            getToolbarTextView().setText("文档详情");
        }
    }

    @Override
    public void initView() {
        tabLayout = (SlidingTabLayout)findViewById(R.id.sliding_tabs);
        viewPager = (ViewPager)findViewById(R.id.view_pager);
    }


    public final void setupAdapter() {
        TaskPagerAdapter adapter = new TaskPagerAdapter(getSupportFragmentManager(),resource);
        viewPager.setAdapter(adapter);
        setTabLayout(viewPager);
    }
    public final void setTabLayout(ViewPager viewPager){
        tabLayout.setCustomTabView(R.layout.task_detail_indicator, R.id.tv1);
        // A transparent indicator color hides the selection underline.
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.transparent));
        tabLayout.setDistributeEvenly(true);
        tabLayout.setViewPager(viewPager);

        // Tab views live in the layout's first child, each with a TextView as its first child, so
        // this walk comes after setViewPager.
        ViewGroup root = (LinearLayout)tabLayout.getChildAt(0);
        for(int i = 0;i<root.getChildCount();i++) {
            ViewGroup vp = (ViewGroup) root.getChildAt(i);
            TextView tv = (TextView) vp.getChildAt(0);
            // Tab 0 gets the detail icon, tab 1 the user icon and any later tab the question icon,
            // each on the left with a 15 dp gap converted to pixels.
            if(i==0){
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_word_detail,0,0,0);
            }else if(i==1){
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_word_user,0,0,0);
            }else{
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_word_question,0,0,0);
            }
            tv.setCompoundDrawablePadding(DensityUtil.dip2px(this, 15.0F));
        }

    }
    /**
     * Returns true without adding any items, so this screen adds no menu entries of its own.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}

/*
 * Hosts AdaptiveStudyDetailFragment and takes its toolbar title from the "title" intent extra,
 * which is null when the caller did not set it. The options menu reuses finish_menu_view and
 * relabels its finish item as the next-task action.
 */
package com.prilemex.teach.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdaptiveStudyDetailFragment;
import unnamed.BaseFragmentActivity;

/**
 * @Description：自适应学习内容学习详情Activity
 */

public class AdaptiveLearningStudyDetaiActivity extends BaseFragmentActivity {
    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(AdaptiveStudyDetailFragment.class);
        return fragments;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.finish_menu_view,menu);
        MenuItem item=menu.findItem(R.id.menuItem_finish);
        // The label is replaced when the menu is created, so the menu resource's own title for
        // menuItem_finish never appears on this screen.
        item.setTitle("下一任务");
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                return false;
            }
        });
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
}

/*
 * Hosts AdaptiveLearningWebFragment for adaptive study content and asks for the toolbar to be
 * hidden once initData runs. It inflates the same scanning menu as AdaptiveLearningActivity, and
 * that menu's item opens AiTakePictureActivity.
 */
package com.prilemex.teach.activity;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdaptiveLearningWebFragment;
import unnamed.BaseFragmentActivity;

/**
 * @Description：自适应学习内容学习Activity
 */

public class AdaptiveLearningStudyActivity extends BaseFragmentActivity {


    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(AdaptiveLearningWebFragment.class);
        return fragments;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource and the item id both come from com.prilemex.teach.R. The listener is
        // attached right after inflating, so menu_item_scanning must exist in that menu, or
        // findItem returns null before setOnMenuItemClickListener is called.
        getMenuInflater().inflate(R.menu.adaptive_learning_home_scanning,menu);
        menu.findItem(R.id.menu_item_scanning).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                //打开扫描页面
                Intent intent = new Intent(AdaptiveLearningStudyActivity.this, AiTakePictureActivity.class);
                AdaptiveLearningStudyActivity.this.startActivity(intent);
                // Returning false leaves the click open to further menu handling after the scan
                // screen is started.
                return false;
            }
        });
        return true;
    }

    @Override
    public void initData() {
        setToolbarHide(true);
    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "自适应学习";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
}

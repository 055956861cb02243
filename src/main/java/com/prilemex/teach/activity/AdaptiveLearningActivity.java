/*
 * Entry screen for adaptive learning that hosts AdaptiveLearningFragment through the base class,
 * with a fixed title and the up button enabled. Its options menu adds a scanning item that opens
 * AiTakePictureActivity, and the static start helper launches this screen from any Context.
 */
package com.prilemex.teach.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdaptiveLearningFragment;
import unnamed.BaseFragmentActivity;

public class AdaptiveLearningActivity extends BaseFragmentActivity {




    @Override
    public List<Class> initFragment() {
        List<Class> fragments=new ArrayList<>();
        fragments.add(AdaptiveLearningFragment.class);
        return fragments;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.adaptive_learning_home_scanning,menu);
        menu.findItem(R.id.menu_item_scanning).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                //打开扫描页面
                Intent intent = new Intent(AdaptiveLearningActivity.this, AiTakePictureActivity.class);
                AdaptiveLearningActivity.this.startActivity(intent);
                // Returning false lets normal menu-item handling continue after the scan screen
                // has been launched.
                return false;
            }
        });
        return true;
    }

    @Override
    public void initData() {

    }

    /**
     * The intent carries no extras or flags, so the started screen receives no data from the
     * caller.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AdaptiveLearningActivity.class);
        context.startActivity(starter);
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

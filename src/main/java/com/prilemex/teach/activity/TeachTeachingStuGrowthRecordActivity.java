/*
 * Hosts TeachGrowthRecordListFragment under a fixed title and adds a confirm item to the options
 * menu. Tapping confirm closes the screen with an OK result, which lets the launching screen know
 * the user confirmed instead of backing out.
 */
package com.prilemex.teach.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.TeachGrowthRecordListFragment;

public class TeachTeachingStuGrowthRecordActivity extends BaseFragmentActivity {
    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<>();
        list.add(TeachGrowthRecordListFragment.class);
        return list;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.finish_menu_view, menu);
        MenuItem item = menu.findItem(R.id.menuItem_finish);
        // The click is routed to doFinish whatever the fragment is doing, and returning false
        // leaves it unconsumed.
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                doFinish();
                return false;
            }
        });
        item.setTitle("确定");
        return true;
    }

    /**
     * Always reports RESULT_OK with the launching Intent, unchanged here, then closes the
     * activity.
     */
    public final void doFinish() {
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public String getToolbarTitle() {
        return "雨滴来源";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }
}

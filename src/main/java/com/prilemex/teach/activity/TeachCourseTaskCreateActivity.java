/*
 * Hosts the task creation fragment and picks its toolbar title from the intent extras: edit, clone
 * or create. The confirm menu item hands the tap to the fragment's doSubmit when the fragment
 * implements SubmitListener.
 */
package com.prilemex.teach.activity;

import android.os.BaseBundle;
import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.CourseTaskCreateFragment;
import unnamed.SubmitListener;

public class TeachCourseTaskCreateActivity extends BaseFragmentActivity {
    /**
     * Both fields are filled only as a side effect of getToolbarTitle and stay 0 when the extras
     * are missing.
     */
    private long taskId = 0;
    private long cloneId = 0;

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(CourseTaskCreateFragment.class);
        return fragments;
    }

    @Override
    public String getToolbarTitle() {
        BaseBundle ext = getIntent().getExtras();
        if (ext != null) {
            taskId = ext.getLong("id", 0);
            cloneId = ext.getLong("clone_id", 0);
        }
        // An edit id wins over a clone id: id 5 with clone_id 9 gives the edit title, and with
        // neither above 0 the create title is used.
        if (taskId > 0) {
            return "编辑活动";
        }
        if (cloneId > 0) {
            return "克隆活动";
        }
        return "创建活动";
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_finish_menu, menu);
        MenuItem item = menu.findItem(R.id.menu_item_finish);
        item.setTitle("确定");
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // A tap does nothing when the current fragment does not implement SubmitListener;
                // returning false leaves it unconsumed.
                if (getFragment() instanceof SubmitListener) {
                    ((SubmitListener) getFragment()).doSubmit();
                }
                return false;
            }
        });
        return true;
    }
}

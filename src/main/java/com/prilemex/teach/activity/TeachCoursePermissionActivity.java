/*
 * Hosts the course permission fragment under a permission-management title with an up button, and
 * adds a confirm item that hands the tap to the current fragment's submit.
 */
package com.prilemex.teach.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.CoursePermissionFragment;
import unnamed.Submittable;

public class TeachCoursePermissionActivity extends BaseFragmentActivity {
    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(CoursePermissionFragment.class);
        return fragments;
    }

    @Override
    public String getToolbarTitle() {
        return "权限管理";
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
        // The shared finish menu's item is retitled here to the confirm label.
        item.setTitle("确定");
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // The tap does nothing unless the current fragment implements Submittable.
                if (getFragment() instanceof Submittable) {
                    ((Submittable) getFragment()).doSubmit();
                }
                // Returning false leaves the tap unconsumed, so normal menu handling still runs.
                return false;
            }
        });
        return true;
    }
}

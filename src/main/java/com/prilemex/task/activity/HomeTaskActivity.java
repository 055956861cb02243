/*
 * Homework home screen: hosts the task list fragment under a 作业 toolbar with an up button, plus an
 * add menu item that opens TaskPublishActivity.
 */
package com.prilemex.task.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.task.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.TaskListFragment2;
import unnamed.SchemeRouter;
import unnamed.ToolbarUtils;

/**
 * 作用：主页-作业
 */

public class HomeTaskActivity extends BaseFragmentActivity {


    /**
     * The page holds exactly one fragment, the homework list TaskListFragment2.
     */
    @Override
    public List<Class> initFragment() {
        List<Class> fs = new ArrayList<>();
        fs.add(TaskListFragment2.class);
        return fs;
    }

    @Override
    public String getToolbarTitle() {
        return "作业";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {
        // Broadcasts the fixed name "task_admin" through SchemeRouter each time initData runs.
        SchemeRouter.broadcastAdminUsername(this, "task_admin");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_add_menu, menu);
        MenuItem mMenuItem = menu.findItem(R.id.base_menu_item_add);
        mMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // 发布新任务
                Intent intent = new Intent(getActivity(), TaskPublishActivity.class);
                startActivity(intent);
                return false;
            }
        });

        // The dark add icon is set only when the toolbar type is not dark; otherwise the menu's
        // own icon stays.
        if (!ToolbarUtils.isDarkToolbar(getToolbarType())) {
            mMenuItem.setIcon(R.drawable.base_add_dark);
        }
        return true;
    }

    /**
     * Starts the screen with no extras.
     */
    public static void start(Context ctx) {
        Intent mIntent = new Intent(ctx, HomeTaskActivity.class);
        ctx.startActivity(mIntent);
    }


}

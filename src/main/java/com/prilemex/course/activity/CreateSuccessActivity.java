/*
 * A confirmation screen shown after a task is created. It reads the task from the launching
 * intent. The finish button just closes the screen. The add-resources button closes it and opens
 * the resource-adding screen with the same task, so the task passes forward unchanged.
 */
package com.prilemex.course.activity;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.prilemex.course.R;
import com.prilemex.course.bean.TaskInfo;

import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;

public class CreateSuccessActivity extends BaseLogActivity {

    /**
     * Set from the "key_task_info" extra in initData. It is null if the launcher omitted that
     * extra, and is then forwarded as null.
     */
    public TaskInfo taskInfo;

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_create_success;
    }

    @Override
    public String getToolbarTitle() {
        return "创建成功";
    }

    @Override
    public void initData() {

        taskInfo = (TaskInfo) getIntent().getSerializableExtra("key_task_info");
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initView() {

        findViewById(R.id.tv_task_finish).setOnClickListener(this);
        findViewById(R.id.tv_add_task_resouce).setOnClickListener(this);

    }

    @Override
    public boolean calculateToolbarHeight() {
        return false;
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.tv_task_finish) {

            finish();

        } else if (view.getId() == R.id.tv_add_task_resouce) {

            // finish() only schedules closing, so the startActivity below still runs and the new
            // screen takes this one's place.
            finish();

            Intent intent = new Intent(this, TaskAddResouresActivity.class);
            intent.putExtra("key_task_info", taskInfo);
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_complete) {
            try {
                finish();
            } catch (Exception e) {
                ErrorHandler.showException(this, e);
            }
        }
        return true;
    }

}

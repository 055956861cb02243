/*
 * Lets the user choose which resources of a task to publish, then acts on the choice from a menu
 * button. initView builds a resource adapter, preselects items from a "sectionids" extra, and
 * keeps selectedResources and invisibleResources in step with the adapter's callbacks. The menu
 * title shows how many resources are selected. In publish mode the group picker is started for a
 * result, and this screen closes when the picker reports success. Otherwise the selected ids go
 * back to the caller as a comma-separated string.
 */
package com.prilemex.course.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.common.ex.ServerFailedException;
import com.prilemex.course.R;
import com.prilemex.course.bean.Resource;
import com.prilemex.course.bean.TaskInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.LogUtil;
import unnamed.ResourceAdapter;

public class PublishTaskActivity extends BaseLogActivity {
    public TaskInfo taskInfo;

    /**
     * The current choice. The adapter's onChange callback replaces it as a whole; the menu title
     * and doPublish read it.
     */
    public List<Resource> selectedResources = new ArrayList<>();
    /**
     * Resources marked hidden from students. onSelectionChanged replaces this list, and it is
     * handed on to the group picker.
     */
    public List<Resource> invisibleResources = new ArrayList<>();

    /**
     * Read from the "publish" extra, default true. When false, ids are returned to the caller
     * instead of opening the group picker.
     */
    public boolean publishMode = true;

    /**
     * Comma-separated resource ids from the caller, used for preselection, e.g. "3,7". Null or
     * empty means every resource starts selected.
     */
    public String sectionIds = null;


    public RecyclerView recyclerView;
    public ResourceAdapter adapter;

    /**
     * Opens the screen in publish mode with the given task. No "sectionids" extra is set, so all
     * resources start selected.
     */
    public static void start(Context context, TaskInfo info) {
        Intent intent = new Intent(context, PublishTaskActivity.class);
        intent.putExtra("key_task_info", info);
        context.startActivity(intent);
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    public String getToolbarTitle() {
        return "选择发布内容";
    }

    @Override
    public void initData() {
        publishMode = getIntent().getBooleanExtra("publish", true);
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initView() {

        // taskInfo must be present: getResource_list() is called on it below without a null check.
        taskInfo = (TaskInfo) getIntent().getSerializableExtra("key_task_info");

        sectionIds = getIntent().getStringExtra("sectionids");

        // Requests a menu rebuild so that onPrepareOptionsMenu refreshes the count shown on the
        // complete button.
        invalidateOptionsMenu();

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ResourceAdapter(this, 3, taskInfo, taskInfo.getResource_list(), null, null);
        recyclerView.setAdapter(adapter);


        // The callbacks swap in the lists the adapter reports rather than editing the current
        // ones, so each field holds the latest list reported.
        adapter.setChangeListener(new ResourceAdapter.SelectionChangeListener() {
            @Override
            public void onChange(List<Resource> list) {

                selectedResources = list;
                //选择完成，修改界面显示
                invalidateOptionsMenu();

            }

            @Override
            public void onSelectionChanged(List<Resource> list) {
                invisibleResources = list;
            }
        });

        // Each token is parsed with Integer.valueOf, so a non-numeric token throws
        // NumberFormatException. Selection order follows token order: "7,3" adds resource 7, then
        // 3. A repeated token adds the resource twice, and an id with no match is ignored.
        if(sectionIds!=null && !sectionIds.isEmpty()){
            String[] arr=sectionIds.split(",");
            List<Resource> list=taskInfo.getResource_list();
            for(String s:arr){
                for(Resource resource:list){
                    if(resource.getId()==Integer.valueOf(s)){
                        selectedResources.add(resource);
                    }
                }
            }
            adapter.setSelectedResources(selectedResources);
        }else{
            // Without preset ids, every resource of the task counts as selected.
            selectedResources=taskInfo.getResource_list();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        MenuItem item = menu.findItem(R.id.menu_item_complete);
        // The count goes into the title, e.g. three selected resources give "确定(3)".
        item.setTitle("确定(" + selectedResources.size() + ")");
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_complete_view, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_item_complete) {
            try {
                // submit already catches and reports its own exceptions.
                submit();
            } catch (Exception e) {
                ErrorHandler.showException(this, e);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public final void submit() {
        try {
            doPublish();
        } catch (Exception e) {
            ErrorHandler.showException(this, e);
            e.printStackTrace();
        }
    }

    public final void doPublish() throws Exception {

        // An empty choice is raised as a ServerFailedException with code "201", which submit shows
        // through ErrorHandler.
        if (selectedResources.size() <= 0) {
            throw new ServerFailedException("201", "选择发布内容");
        }

        if (publishMode) {
            Intent intent = new Intent(this, PublishToListActivity.class);
            // The lists are cast to Serializable for the extras, so the actual list objects must
            // implement it or the cast throws ClassCastException.
            intent.putExtra("key_resource_list", (Serializable) selectedResources);
            intent.putExtra("key_stu_invisible_resource_list", (Serializable) invisibleResources);
            LogUtil.debug("robin", "mStuInvisibleResource size = " + invisibleResources.size());
            intent.putExtra("key_task_info", taskInfo);
            // Request code 100 is the one matched in onActivityResult.
            startActivityForResult(intent, 100);

        } else {

            // The launching intent is reused as the result data, so its original extras travel
            // back along with the new ones.
            Intent intent = getIntent();
            String ids = "";
            // Ids 3 and 7 give "3,7" and a sectionnum of 2. This is the same format initView
            // parses from "sectionids".
            for (Resource resource : selectedResources) {
                if (!ids.isEmpty()) {
                    ids += ",";
                }
                ids += resource.getId();
            }

            intent.putExtra("sectionids", ids);
            intent.putExtra("sectionnum", selectedResources.size());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The group picker returns RESULT_OK after a successful publish, so this screen closes
        // too. Back or cancel leaves it open for another choice.
        if (resultCode == RESULT_OK && requestCode == 100) {

            finish();
        }
    }

    /**
     * Static setters that assign the list fields directly.
     */
    public static void setSelectedResources(PublishTaskActivity publishTaskActivity, List<Resource> selectedResources) {
        publishTaskActivity.selectedResources = selectedResources;
    }

    public static void setInvisibleResources(PublishTaskActivity publishTaskActivity, List<Resource> invisibleResources) {
        publishTaskActivity.invisibleResources = invisibleResources;
    }
}

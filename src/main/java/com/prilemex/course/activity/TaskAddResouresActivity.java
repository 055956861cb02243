/*
 * Shows a task's resources in a list that can be reordered by dragging and saves the order to the
 * server. The task passed in the intent is reloaded from the server on start and after any child
 * screen returns RESULT_OK. The add button opens TaskAddResouresMenuActivity, and an edit tap
 * opens an editor chosen by the resource type. Confirming, from the menu or with back, posts the
 * resource ids in list order. On success it puts the task, with its updated list, into the static
 * TaskEditActivity.mChangeTaskInfo and returns RESULT_OK with the resource count.
 */
package com.prilemex.course.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.course.R;
import com.prilemex.teach.bean.EmptyResultBean;
import com.prilemex.course.bean.Resource;
import com.prilemex.course.bean.TaskDetailRetBean;
import com.prilemex.course.bean.TaskInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.CourseApiParams;
import unnamed.DetailLauncher;
import unnamed.DragAdapterHelper;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.OnStartDragListener;
import unnamed.ResourceAdapter;

public class TaskAddResouresActivity extends BaseLogActivity {

    private RecyclerView resourceList;
    private LinearLayout emptyView;
    private ResourceAdapter resourceAdapter;
    /**
     * Starts as the task from the intent and is replaced by each loaded task detail. The same
     * object is also published through TaskEditActivity.mChangeTaskInfo.
     */
    private TaskInfo taskInfo;
    /**
     * This single instance is handed to the adapter and is only ever cleared and refilled, never
     * replaced, so the adapter keeps seeing the current contents. confirm reads the ids in this
     * list's order.
     */
    private List<Resource> resources;
    private ItemTouchHelper itemTouchHelper;
    /** Set when a save fails, so the next back press leaves without saving. */
    private boolean saveFailed;

    /**
     * The caller receives RESULT_OK with "key_resource_size" once the order has been saved.
     */
    public static void start(Activity ctx, TaskInfo taskInfo, int requestCode) {
        Intent intent = new Intent(ctx, TaskAddResouresActivity.class);
        intent.putExtra("key_task_info", taskInfo);
        ctx.startActivityForResult(intent, requestCode);
    }

    /**
     * With no resources nothing is submitted and the screen stays open. Back presses with no
     * resources, or after a failed save, close the screen instead.
     */
    private void confirm() {
        if (resources.size() > 0) {
            // comma-separated ids in list order
            String ids = "";
            // Builds the ids with no trailing comma. Example: resources with ids 4, 9 and 2 give
            // "4,9,2".
            for (int i = 0; i < resources.size(); i++) {
                if (i == 0) {
                    ids += resources.get(0).getId();
                } else {
                    ids += ",";
                    ids += resources.get(i).getId();
                }
            }
            submitResources(UserSession.getInstance().getToken(), ids);
        }
    }

    /**
     * The server result is not read. The local list becomes the task's resource list, and the
     * static field makes the updated task available to TaskEditActivity.
     */
    private void finishSaveResources(EmptyResultBean result) {
        Intent data = new Intent();
        taskInfo.setResource_list(resources);
        TaskEditActivity.mChangeTaskInfo = taskInfo;
        data.putExtra("key_resource_size", TaskEditActivity.mChangeTaskInfo.getResource_list().size());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {

    }

    /**
     * The request callbacks below call this to get the activity as their context.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_task_add_resource;
    }

    @Override
    public void initView() {
        // Read here, not in initData, because the adapter built below needs the task. initData
        // then uses taskInfo.getId(), so initView must run before it.
        taskInfo = (TaskInfo) getIntent().getSerializableExtra("key_task_info");

        findViewById(R.id.tv_add_resouce).setOnClickListener(this);

        resourceList = (RecyclerView) findViewById(R.id.recyclerview_list);
        emptyView = (LinearLayout) findViewById(R.id.empty_linear);

        resourceList.setLayoutManager(new LinearLayoutManager(this));
        resources = new ArrayList<Resource>();
        // The drag listener reads itemTouchHelper when a drag starts, so the field can safely be
        // assigned after the adapter is built.
        resourceAdapter = new ResourceAdapter(this, 2, taskInfo, resources, new OnStartDragListener() {

            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                itemTouchHelper.startDrag(viewHolder);
            }
        }, new ResourceAdapter.EditClickListener() {

            @Override
            public void onEditClick(Resource resource) {
                // Type 0 opens the text editor with request 101, and type 12 opens the link editor
                // with request 102. Types 9, 8 and 10 open a detail view, and any other type opens
                // the generic editor with request 100 and an empty title. A RESULT_OK from any of
                // these editors triggers a reload in onActivityResult.
                if (resource.getResource_type() == 0) {
                    ResourceTextEditActivity.start(TaskAddResouresActivity.this, taskInfo, resource, 101);
                } else if (resource.getResource_type() == 12) {
                    ResourceLinkEditActivity.start(TaskAddResouresActivity.this, taskInfo, resource, 102);
                } else if (resource.getResource_type() == 9) {
                    new DetailLauncher(TaskAddResouresActivity.this).openDetail(1, resource.getResource_id());
                } else if (resource.getResource_type() == 8) {
                    new DetailLauncher(TaskAddResouresActivity.this).openDetail(3, resource.getResource_id());
                } else if (resource.getResource_type() == 10) {
                    new DetailLauncher(TaskAddResouresActivity.this).openDetail(4, resource.getResource_id());

                } else {
                    TaskResourceEditAcitivity.start(TaskAddResouresActivity.this, resource, taskInfo, 100, "");
                }
            }
        });

        resourceList.setAdapter(resourceAdapter);

        // DragAdapterHelper wraps the adapter as the ItemTouchHelper callback, which links touch
        // drags to the adapter.
        ItemTouchHelper.Callback callback = new DragAdapterHelper(resourceAdapter);

        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(resourceList);
    }

    /**
     * A null result or null data is ignored and the current list stays as it is. Otherwise the
     * task, the static copy, the adapter's task and the list contents are all replaced, and the
     * empty view is shown only when the list has no resources.
     */
    private void onTaskLoaded(TaskDetailRetBean result) {
        if (result != null && result.data != null) {
            this.taskInfo = result.data;
            TaskEditActivity.mChangeTaskInfo = taskInfo;
            resourceAdapter.setTaskInfo(taskInfo);

            resources.clear();
            resources.addAll(result.data.getResource_list());
            resourceAdapter.notifyDataSetChanged();

            if (resources.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                resourceList.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                resourceList.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Posts the task id and the ordered ids. Both failure callbacks set saveFailed before anything
     * else, even when the error code is one that is not displayed, so the next back press leaves
     * without saving.
     */
    private void submitResources(String userToken, String ids) {
        new ApiRequest<>(new JsonCallback<EmptyResultBean>() {
            @Override
            public void onError(String errCode, EmptyResultBean error) {
                saveFailed = true;
                try {
                    if (errCode != null && !errCode.equals(ApiConstants.IGNORED_ERROR_CODE)) {
                        throw new ServerFailedException("201", errCode);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String msg, EmptyResultBean bean) {
                saveFailed = true;
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(EmptyResultBean result) {
                // Only a successful save closes the screen. The caller then gets RESULT_OK.
                finishSaveResources(result);
            }
        }, EmptyResultBean.class)
                .request(getActivity(),
                        ApiConfig.baseUrl, "/index.php", CourseApiParams.changeSectionSequence(userToken, taskInfo.getId(), ids), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    @Override
    public void initData() {
        loadTaskDetail(UserSession.getInstance().getToken(), taskInfo.getId());
    }

    /**
     * Used for the first load and for every reload. On success the result goes to onTaskLoaded,
     * and errors are only displayed.
     */
    private void loadTaskDetail(String userToken, String taskInfoId) {
        ApiRequest<TaskDetailRetBean> request = new ApiRequest<>(new JsonCallback<TaskDetailRetBean>() {
            @Override
            public void onError(String errCode, TaskDetailRetBean error) {
                try {
                    if (errCode != null && !errCode.equals(ApiConstants.IGNORED_ERROR_CODE)) {
                        throw new ServerFailedException("201", errCode);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String msg, TaskDetailRetBean bean) {
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(TaskDetailRetBean result) {
                onTaskLoaded(result);
            }
        }, TaskDetailRetBean.class);

        request.setLoadingType(LoadingType.UNSHOW);
        request.request(
                getActivity(),
                ApiConfig.baseUrl, "/index.php", CourseApiParams.getTaskDetail(userToken, taskInfoId), TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever the request code, reloads the task.
        if (resultCode == RESULT_OK) {
            reloadTask();
        }

        // RESULT_OK is -1, so a result of 1001 from the menu screen (request 0) is not caught
        // above and reloads here.
        switch (requestCode) {
            case 0:
                if (resultCode == 1001) {
                    reloadTask();
                }
                break;
        }

    }

    private void reloadTask() {
        loadTaskDetail(UserSession.getInstance().getToken(), taskInfo.getId());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add_resouce) {
            // Request code 0 is the one the switch in onActivityResult checks for the 1001 result.
            Intent intent = new Intent(TaskAddResouresActivity.this, TaskAddResouresMenuActivity.class);
            intent.putExtra("key_task_info", taskInfo);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * With resources, super is not called, so back closes the screen through finishSaveResources
     * after the order has been saved. A failed save shows its error, and the next back leaves
     * without saving. An empty list closes the screen directly.
     */
    @Override
    public void onBackPressed() {
        if (resources.size() == 0 || saveFailed) {
            super.onBackPressed();
            return;
        }
        confirm();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_complete_view, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Same save path as back: with resources the ids are posted, and the screen closes only on
        // success.
        if (item.getItemId() == R.id.menu_item_complete) {
            try {
                confirm();
            } catch (Exception e) {
                ErrorHandler.showException(this, e);
            }
        }

        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "添加任务单环节";
    }


}

/*
 * The last publishing step. It loads the user's class and custom groups from the server, lists
 * them for selection, confirms in a dialog, then posts the task's resources and the chosen groups.
 * The resources, the hidden resources and the task arrive as extras from PublishTaskActivity.
 * initView creates the group lists, which the asynchronous group response and the submit path
 * later fill and read. The complete menu item runs checkSelection, and the dialog's confirm button
 * runs publishTask, which encodes everything for requestPublish. On server success, finishPublish
 * reports RESULT_OK and opens the success screen.
 */
package com.prilemex.course.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.GroupInfoBean;
import com.ixmeno.attach.bean.GroupRetBean;
import com.prilemex.course.R;
import com.prilemex.teach.bean.EmptyResultBean;
import com.prilemex.course.bean.Resource;
import com.prilemex.course.bean.TaskInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.CourseApiParams;
import unnamed.ErrorHandler;
import unnamed.GroupAdapter;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.RequestParamBuilder;

public class PublishToListActivity extends BaseLogActivity {

    public ListView listView;

    public TaskInfo taskInfo;
    /**
     * The resources to publish, from the "key_resource_list" extra.
     */
    public List<Resource> resources;
    /**
     * The subset hidden from students; each of these gets flag 0 in the status string.
     */
    public List<Resource> invisibleResources;

    /**
     * Every group shown: classes first, then custom groups.
     */
    public List<GroupInfoBean> groupList;
    /**
     * Handed to GroupAdapter, and read by checkSelection, showConfirmDialog and publishTask.
     */
    public List<GroupInfoBean> selectedGroups;

    /**
     * Only the task extra is passed here. Callers that publish must also supply
     * "key_resource_list" and "key_stu_invisible_resource_list", as PublishTaskActivity does.
     */
    public static void start(Context context, TaskInfo taskInfo) {
        Intent intent = new Intent(context, PublishToListActivity.class);
        intent.putExtra("key_task_info", taskInfo);
        context.startActivity(intent);
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.course_activity_listview;
    }

    @Override
    public String getToolbarTitle() {
        return "选择班级群组";
    }

    @Override
    public void initData() {
        // The request is asynchronous. showGroups later adds to groupList, which initView creates,
        // so initView must have run before the response arrives. The type is sent as the string
        // "0".
        loadUserGroups(UserSession.getInstance().getToken(), 0);
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initView() {

        resources = (List<Resource>) getIntent().getSerializableExtra("key_resource_list");
        invisibleResources = (List<Resource>) getIntent().getSerializableExtra("key_stu_invisible_resource_list");

        taskInfo = (TaskInfo) getIntent().getSerializableExtra("key_task_info");

        listView = findViewById(R.id.list_view);

        groupList = new ArrayList<>();
        selectedGroups = new ArrayList<>();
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
                submit();
            } catch (Exception e) {
                ErrorHandler.showException(this, e);
            }
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Classes are tagged type 2 and keep their own target id. Custom groups get type 4, with their
     * numeric id copied into target_id as a string, e.g. id 5 becomes "5". Classes are added
     * before custom groups, and classNum tells the adapter where the class section ends. A null
     * list of either kind is skipped.
     */
    public final void showGroups(GroupRetBean ret) {

        List<GroupInfoBean> classes = ret.getClasses();
        List<GroupInfoBean> defined = ret.getDefined();

        int classNum = 0;
        if (classes != null) {
            groupList.addAll(classes);
            classNum = classes.size();

            for (int i = 0; i < classes.size(); i++) {
                GroupInfoBean group = classes.get(i);
                group.setType(2);
            }
        }

        if (defined != null) {
            for (int i = 0; i < defined.size(); i++) {
                GroupInfoBean group = defined.get(i);
                group.setTarget_id("" + group.getId());
                group.setType(4);
            }

            groupList.addAll(defined);
        }

        // The adapter receives selectedGroups itself, the same list that is read at submit time.
        listView.setAdapter(new GroupAdapter(this, groupList, classNum, selectedGroups));
    }

    public final void finishPublish() {

        // RESULT_OK is what PublishTaskActivity waits for on request code 100 before closing
        // itself.
        setResult(RESULT_OK, null);
        finish();

        // finish() only schedules closing, so the success screen still starts.
        startActivity(new Intent(this, PublishSuccessActivity.class));
    }

    public final void submit() {
        try {
            checkSelection();
        } catch (Exception e) {
            ErrorHandler.showException(this, e);
            e.printStackTrace();
        }
    }

    public final void publishTask(String title, String description) {
        try {
            // Hidden ids are collected first so that each resource can be checked with contains.
            List<Integer> ids = new ArrayList<>();
            for (Resource res : invisibleResources) {
                ids.add(res.getId());
            }

            // Example: resources 3 and 7, with 7 hidden, give sectionIds "3,7" and status
            // "3,1|7,0". Flag 1 marks a visible resource, 0 a hidden one.
            String sectionIds = "";
            String status = "";
            for (int i = 0; i < resources.size(); i++) {
                if (i > 0) {
                    sectionIds += ",";
                    status += "|";
                }

                sectionIds += resources.get(i).getId();

                status += ids.contains(resources.get(i).getId()) ? resources.get(i).getId() + "," + 0 : resources.get(i).getId() + "," + 1;

            }

            // Each group becomes "type,target_id", joined by "|". For example, a class with target
            // "12" and custom group 5 give "2,12|4,5".
            String targetIds = "";
            for (int i = 0; i < selectedGroups.size(); i++) {
                if (i > 0) {
                    targetIds += "|";
                }
                targetIds += selectedGroups.get(i).getType() + "," + selectedGroups.get(i).getTarget_id();
            }

            requestPublish(UserSession.getInstance().getToken(), taskInfo.getId(), sectionIds, targetIds, title, description, status);
        } catch (Exception e) {
            ErrorHandler.showException(this, e);
            e.printStackTrace();
        }

    }

    public final void checkSelection() throws Exception {
        // Choosing no group is raised as code "202" and shown by submit's handler; otherwise the
        // confirm dialog opens.
        if (selectedGroups.size() < 1) {
            throw new ServerFailedException("202", "请选择班级群组");
        }
        showConfirmDialog();
    }


    public final void showConfirmDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        View view = getLayoutInflater().inflate(R.layout.cl_dialog_publish_task, null);

        TextView tv_publish_to = view.findViewById(R.id.cl_tv_publish_to);
        TextView tv_title = view.findViewById(R.id.cl_tv_title);
        TextView tv_desc = view.findViewById(R.id.cl_eg_des);
        TextView tv_cancel = view.findViewById(R.id.cl_tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.cl_tv_confirm);

        // Group names are joined with a full-width comma for display.
        String group = "";
        for (int i = 0; i < selectedGroups.size(); i++) {
            if (i > 0) {
                group += "，";
            }
            group += selectedGroups.get(i).getName();
        }

        tv_publish_to.setText(group);

        // The title counts the resources, e.g. two resources give "【2个环节】" followed by the task
        // name. This title is also sent as the publish title.
        final String title = "【" + resources.size() + "个环节】" + taskInfo.getName();
        tv_title.setText(title);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The description is read from the field at tap time, and the dialog closes while
                // the request runs.
                publishTask(title, tv_desc.getText().toString());
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * POSTs to "/index.php" on the base URL, with group-listing parameters built from the token
     * and type.
     */
    public final void loadUserGroups(String token, int type) {

        new ApiRequest<>(new JsonCallback<GroupRetBean>() {
            @Override
            public void onSuccess(GroupRetBean result) {
                onGroupsLoaded(PublishToListActivity.this, result);

            }

            @Override
            public void onError(String code, GroupRetBean result) {
                try {
                    // Only a non-null code that differs from the success code is shown, wrapped
                    // with code "201". A null or success code shows nothing.
                    if (code != null && !code.equals(ApiConstants.successCode)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(PublishToListActivity.this.getBaseContext(), e);
                }
            }

            @Override
            public void onFailure(String msg, GroupRetBean info) {
                try {
                    // Transport failures are wrapped with code "202" and the callback message,
                    // then shown. The group list stays empty.
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(PublishToListActivity.this.getBaseContext(), e);
                }
            }
        }, GroupRetBean.class).request(this, ApiConfig.baseUrl, "/index.php",
                RequestParamBuilder.getUserGroup(token, "" + type)
                , TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * A static bridge the callback uses to reach showGroups.
     */
    public static void onGroupsLoaded(PublishToListActivity publishToListActivity, com.ixmeno.attach.bean.GroupRetBean result) {
        publishToListActivity.showGroups(result);
    }

    /**
     * Same request pattern as loadUserGroups, but with publishing parameters. Success closes both
     * screens through finishPublish.
     */
    public final void requestPublish(String token, String id, String sectionIds, String targetIds, String title, String description, String status) {
        new ApiRequest<>(new JsonCallback<EmptyResultBean>() {
            @Override
            public void onSuccess(EmptyResultBean result) {
                onPublishSuccess(PublishToListActivity.this);

            }

            @Override
            public void onError(String code, EmptyResultBean result) {
                try {
                    // Error codes are handled as in loadUserGroups. Nothing is retried, and the
                    // screen stays open.
                    if (code != null && !code.equals(ApiConstants.successCode)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(PublishToListActivity.this.getBaseContext(), e);
                }
            }

            @Override
            public void onFailure(String msg, EmptyResultBean info) {
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(PublishToListActivity.this.getBaseContext(), e);
                }
            }
        }, EmptyResultBean.class).request(this, ApiConfig.baseUrl, "/index.php",
                CourseApiParams.publishTask(token, id, sectionIds, targetIds, title, description, status)
                , TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * A static bridge from the success callback to finishPublish.
     */
    public static void onPublishSuccess(PublishToListActivity publishToListActivity) {

        publishToListActivity.finishPublish();
    }

    /**
     * A static bridge to publishTask with a title and description.
     */
    public static void publishFromDialog(PublishToListActivity publishToListActivity, String title, String s) {

        publishToListActivity.publishTask(title, s);
    }
}

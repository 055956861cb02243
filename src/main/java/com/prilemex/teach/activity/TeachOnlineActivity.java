/*
 * Shows a group's students in an online grid and an offline grid, and, when opened with a
 * resource, lets the teacher pick online students and push a task section to them. start packs the
 * group, task and resource into the Intent, and initData reads them back. initData then sets the
 * toolbar and button visibility by whether a resource is present and calls loadOnlineUsers. A
 * successful load reaches showOnlineUsers, which creates the adapter field that the select-all and
 * confirm clicks later read. Confirm runs submitSelectedUsers through trySubmitSelectedUsers, and
 * postOnlineSubmit closes the screen once the server accepts the push.
 */
package com.prilemex.teach.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.base.library.bean.UserInfoBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.GroupInfoBean;
import com.prilemex.teach.bean.EmptyResultBean;
import com.prilemex.course.bean.Resource;
import com.prilemex.course.bean.TaskInfo;
import com.prilemex.course.view.ExpandGridView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.OnlineUserRet;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequest;
import unnamed.ApiRequestParams3;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.OnlineUserAdapter;

/**
 * 推送在线学生
 */

public class TeachOnlineActivity extends BaseLogActivity {
    public TextView tv_teach_online_des;
    public TextView tv_teach_online_count;
    public ExpandGridView gridview_teach_online;
    public TextView tv_teach_offline_des;
    public TextView tv_teach_offline_count;
    public ExpandGridView gridview_teach_offline;
    public TextView tv_teach_all_select;
    public TextView tl_tv_confirm;
    /**
     * Read from the launching Intent in initData; a null resource turns the screen into a
     * view-only list with no selection controls.
     */
    public GroupInfoBean groupInfo;
    public Resource resource;
    public TaskInfo taskInfo;
    /**
     * Adapter of the online grid only; it stays null until a load succeeds, which is why the
     * select-all click checks it first.
     */
    public OnlineUserAdapter adapter;

    /**
     * The extra keys must match the ones initData reads, and each bean must be Serializable
     * because initData casts the result of getSerializableExtra.
     */
    public static void start(Context context, GroupInfoBean info, TaskInfo taskInfo, Resource resource) {
        Intent intent = new Intent(context, TeachOnlineActivity.class);
        intent.putExtra("key_group", info);
        intent.putExtra("key_resource", resource);
        intent.putExtra("key_task_info", taskInfo);
        context.startActivity(intent);
    }

    /**
     * A null result changes nothing, so the counts and any earlier adapter stay as they were.
     */
    public final void showOnlineUsers(OnlineUserRet userRet) {
        if (userRet != null) {
            // Counts render as part over total, e.g. 12 online out of 30 shows "(12/30)".
            tv_teach_online_count.setText("(" + userRet.getOnlineNum() + "/" + userRet.getAllNum() + ")");
            tv_teach_offline_count.setText("(" + userRet.getOfflineNum() + "/" + userRet.getAllNum() + ")");
            // The third argument makes online students selectable only when a resource exists; the
            // offline grid below is always built with false, so offline students can never be
            // picked.
            adapter = new OnlineUserAdapter(this, userRet.getOnline_data(), resource != null);
            gridview_teach_online.setAdapter(adapter);
            gridview_teach_offline.setAdapter(new OnlineUserAdapter(this, userRet.getOffline_data(), false));
        }
    }

    /**
     * Posts to /index.php with the token, the group's type and target id, and a fixed 2. The
     * callback sends success to showOnlineUsers, and sends error and failure to ErrorHandler as a
     * ServerFailedException.
     */
    public final void loadOnlineUsers(String token, GroupInfoBean info) {
        ApiRequest<OnlineUserRet> request = new ApiRequest<OnlineUserRet>(new JsonCallback<OnlineUserRet>() {
            @Override
            public void onError(String msg, OnlineUserRet bean) {
                // The exception is thrown and caught on the spot only to hand a coded
                // ServerFailedException to ErrorHandler.
                try {
                    if (msg != null) {
                        // A null message or the silent-error marker is swallowed and nothing is
                        // shown; any other message is shown with code 201.
                        if (!msg.equals(ApiConstants.SILENT_ERROR_MESSAGE)) {
                            throw new ServerFailedException("201", msg);
                        }
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(TeachOnlineActivity.this.getActivity(), e);
                }
            }

            @Override
            public void onSuccess(OnlineUserRet bean) {
                showOnlineUsers(bean);
            }

            @Override
            public void onFailure(String msg, OnlineUserRet bean) {
                try {
                    // Every failure is shown with code 202, whatever the message is, including
                    // null.
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(TeachOnlineActivity.this.getActivity(), e);
                }
            }
        }, OnlineUserRet.class);
        request.request(getActivity(), ApiConfig.baseUrl,
                "/index.php",
                ApiRequestParams3.getUsersByOnlineStatusParams(token, info.getType() + "", info.getTarget_id(), 2),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Joins the uids of the adapter's selected users into a comma-separated string and posts it
     * with the task and resource ids. An empty selection throws code 201 with a prompt to select
     * class members, so no push is sent with no students.
     */
    public final void submitSelectedUsers() throws ServerFailedException {
        if (adapter.getSelectedUsers().size() < 1) {
            throw new ServerFailedException("201", "请选择班级成员");
        }
        String taskId = taskInfo.getId();
        // Concatenating with an empty string turns the resource id into a string for the request
        // parameters.
        String resourceId = "" + resource.getId();
        String students = "";
        // A comma goes before every uid except the first, e.g. uids 7, 9 and 12 give "7,9,12".
        for (int i = 0; i < adapter.getSelectedUsers().size(); i++) {
            if (i > 0) {
                students = students + ",";
            }
            students = students + adapter.getSelectedUsers().get(i).getUid();
        }
        postOnlineSubmit(this, UserSession.getInstance().getToken(), taskId, resourceId, students);
    }

    /**
     * Catches any exception from the submit, including the empty-selection one, and shows it
     * through ErrorHandler instead of letting it escape the click handler.
     */
    public final void trySubmitSelectedUsers() {
        try {
            submitSelectedUsers();
        } catch (Exception e) {
            ErrorHandler.showException(this, e);
            e.printStackTrace();
        }
    }

    /**
     * Success finishes the activity. Failure and error follow the same rules as loadOnlineUsers:
     * code 202 for every failure, and code 201 for an error message that is not the silent marker.
     */
    public final void postOnlineSubmit(Context context, String token, String taskId, String resourceId, String students) {
        new ApiRequest<EmptyResultBean>(new JsonCallback<EmptyResultBean>() {
            @Override
            public void onSuccess(EmptyResultBean bean) {
                finish();
            }

            @Override
            public void onFailure(String msg, EmptyResultBean bean) {
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e1) {
                    ErrorHandler.showException(TeachOnlineActivity.this.getActivity(), e1);
                }
            }

            @Override
            public void onError(String msg, EmptyResultBean bean) {
                try {
                    if (msg != null) {
                        if (!msg.equals(ApiConstants.SILENT_ERROR_MESSAGE)) {
                            throw new ServerFailedException("201", msg);
                        }
                    }
                } catch (ServerFailedException e1) {
                    ErrorHandler.showException(TeachOnlineActivity.this.getActivity(), e1);
                }
            }
        }, EmptyResultBean.class).request(context, ApiConfig.baseUrl,
                "/index.php",
                ApiRequestParams3.pushTaskSectionParams(token, taskId, resourceId, students),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_teach_online;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    /**
     * Uses the buttons that initView looks up, so initView has to run before this.
     */
    @Override
    public void initData() {
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("key_group");
        resource = (Resource) getIntent().getSerializableExtra("key_resource");
        taskInfo = (TaskInfo) getIntent().getSerializableExtra("key_task_info");
        // With a resource the screen is a push picker showing select-all and confirm; without one
        // it only lists the students who currently have the app open.
        if (resource != null) {
            tv_teach_all_select.setVisibility(View.VISIBLE);
            tl_tv_confirm.setVisibility(View.VISIBLE);
            getToolbarTextView().setText("推送在线学生");
        } else {
            tv_teach_all_select.setVisibility(View.GONE);
            tl_tv_confirm.setVisibility(View.GONE);
            getToolbarTextView().setText("正在打开APP的学生");
        }
        loadOnlineUsers(UserSession.getInstance().getToken(), groupInfo);
    }

    @Override
    public void initView() {
        tv_teach_online_des = (TextView) findViewById(R.id.tv_teach_online_des);
        tv_teach_online_count = (TextView) findViewById(R.id.tv_teach_online_count);
        gridview_teach_online = (ExpandGridView) findViewById(R.id.gridview_teach_online);
        tv_teach_offline_des = (TextView) findViewById(R.id.tv_teach_offline_des);
        tv_teach_offline_count = (TextView) findViewById(R.id.tv_teach_offline_count);
        tv_teach_all_select = (TextView) findViewById(R.id.tv_teach_all_select);
        tl_tv_confirm = (TextView) findViewById(R.id.tl_tv_confirm);

        // Both buttons route their clicks to this activity's onClick.
        tv_teach_all_select.setOnClickListener(this);
        tl_tv_confirm.setOnClickListener(this);

        gridview_teach_offline = (ExpandGridView) findViewById(R.id.gridview_teach_offline);
    }

    @Override
    public void onClick(View v) {
        // Select-all does nothing until a load has created the adapter; confirm goes through the
        // exception-catching wrapper.
        if (v.getId() == R.id.tv_teach_all_select) {
            if (adapter != null) {
                adapter.selectAll();
            }
        } else if (v.getId() == R.id.tl_tv_confirm) {
            trySubmitSelectedUsers();
        }
    }

    @Override
    public void dealloc() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
}

package com.prilemex.course.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.course.R;
import com.prilemex.teach.bean.EmptyResultBean;
import com.prilemex.course.bean.PublishTaskInfo;
import com.prilemex.course.bean.Resource;
import com.prilemex.course.bean.TaskInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.CourseApiParams;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.PublishTaskAdapter;

/**
 * 功能：创建文字环节
 */
public class ResourceTextEditActivity extends BaseLogActivity {

    public ListView listView;
    public PublishTaskAdapter adapter; // 发布任务适配器
    public List<PublishTaskInfo> infoList; // 发布任务信息列表

    public TaskInfo taskInfo; // 任务信息
    public Resource resource; // 环节信息

    public String content; // 段落内容

    @Override
    public int getLayoutResId() {
        return R.layout.course_activity_listview;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    /**
     * Reads the task and the optional resource from the start() extras. A null resource means
     * adding text; otherwise the row is prefilled and the toolbar title switches to editing.
     * infoList comes from initView, so that must run first.
     */
    @Override
    public void initData() {
        taskInfo = (TaskInfo) getIntent().getSerializableExtra("key_task_info");
        resource = (Resource) getIntent().getSerializableExtra("key_resource");

        // 段落描述
        PublishTaskInfo info = new PublishTaskInfo();
        // This is the only row, at index 0. checkAndSubmit finds it by view type 1, not by index.
        info.setViewType(PublishTaskInfo.ACTION_VIEWTYPE_CONTENT_1);
        info.setHintText("请输入段落描述");
        infoList.add(info);

        if (resource != null) {
            info.setContent(resource.getContent());
            getToolbarTextView().setText("编辑文字");
        } else {
            getToolbarTextView().setText("添加文字");
        }
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.list_view);
        infoList = new ArrayList<PublishTaskInfo>();
        adapter = new PublishTaskAdapter(this, infoList, null);
        listView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_complete_view, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_item_complete) {
            try {
                submit();
            } catch (Exception e) {
                ErrorHandler.showException(this, e);
            }
        }

        return true;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public final void submit() {
        try {
            checkAndSubmit();
        } catch (Exception e) {
            ErrorHandler.showException(this, e);
            e.printStackTrace();
        }
    }

    // 完成之后的操作
    public final void callback() {
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK, null);
        finish();
    }

    /**
     * 功能：正式提交环节信息
     */
    public final void requestPublish(String token, String taskId, String content) {
        // Failures show with code "202" and errors with code "201". A null error message or
        // ApiConstants.IGNORED_ERROR_MESSAGE shows nothing, and only success closes the screen.
        ApiRequest<EmptyResultBean> netRequest = new ApiRequest<EmptyResultBean>(new JsonCallback<EmptyResultBean>() {
            @Override
            public void onFailure(String message, EmptyResultBean obj) {
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(ResourceTextEditActivity.this.getActivity(), e);
                }
            }

            @Override
            public void onError(String rtn, EmptyResultBean obj) {
                try {
                    if (rtn != null && !rtn.equals(ApiConstants.IGNORED_ERROR_MESSAGE)) {
                        throw new ServerFailedException("201", rtn);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(ResourceTextEditActivity.this.getActivity(), e);
                }
            }

            @Override
            public void onSuccess(EmptyResultBean obj) {
                finishFrom(ResourceTextEditActivity.this);
            }
        }, EmptyResultBean.class);
        Map<String, String> params = null;
        // An update sends empty title and description and carries the paragraph in content. A new
        // section uses type "0" and leaves every other text field empty.
        if (resource != null) {
            params = CourseApiParams.updateTaskSection(token, taskId, "" + resource.getId(), "", "", content, "6");
        } else {
            params = CourseApiParams.addSection(token, taskId, "0", "", "", "", "", content);
        }
        netRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php", params, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 功能：检测发布环节信息
     */
    public final void checkAndSubmit() throws Exception {
        // Only rows with view type 1 are read. If there are several, the last one's text is sent,
        // and any empty one aborts the whole submit with a message. Without such a row, content
        // keeps its previous value.
        for (PublishTaskInfo item : infoList) {
            switch (item.getViewType()) {
                case PublishTaskInfo.ACTION_VIEWTYPE_CONTENT_1:
                    // 文本描述环节
                    String text = item.getContent();
                    if (TextUtils.isEmpty(text)) {
                        throw new ServerFailedException("201", "请输入任务简介");
                    }
                    content = text;
                    break;
            }
        }

        // 正式提交任务信息
        requestPublish(UserSession.getInstance().getToken(), taskInfo.getId(), content);
    }

    /**
     * 功能：跳转到文字环节编辑页面
     */
    public static void start(final Activity activity, TaskInfo taskInfo, Resource resource, int requestCode) {
        // Pass a null resource to add a new paragraph. The result comes back to the caller under
        // requestCode.
        Intent intent = new Intent(activity, ResourceTextEditActivity.class);
        intent.putExtra("key_resource", resource);
        intent.putExtra("key_task_info", taskInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void finishFrom(ResourceTextEditActivity activity) {
        activity.callback();
    }

    @Override
    public void dealloc() {
    }
}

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
import unnamed.BaseToolbarActivity;
import unnamed.CourseApiParams;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.PublishTaskAdapter;

/**
 * 功能：创建链接环节
 */
public class ResourceLinkEditActivity extends BaseToolbarActivity {

    public ListView listView;
    public PublishTaskAdapter adapter; // 发布任务适配器
    public List<PublishTaskInfo> infoList; // 发布任务信息列表

    public TaskInfo taskInfo; // 任务信息
    public Resource resource; // 环节信息

    public int titleIndex;
    public int descriptionIndex;
    public int urlIndex;
    public String title; // 环节标题
    public String description; // 环节描述信息
    public String url; // 链接URL地址

    @Override
    public int getLayoutResId() {
        return R.layout.course_activity_resource_link_edit;
    }

    @Override
    public String getToolbarTitle() {
        return "创建链接环节";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    /**
     * Reads the task and the optional resource passed by start(). A null resource means a new link
     * section is being created; otherwise the rows are prefilled and the toolbar reads as editing.
     * infoList is created in initView, so initView has to run before this.
     */
    @Override
    public void initData() {
        taskInfo = (TaskInfo) getIntent().getSerializableExtra("key_task_info");
        resource = (Resource) getIntent().getSerializableExtra("key_resource");

        // 环节标题
        PublishTaskInfo info = new PublishTaskInfo();
        info.setViewType(PublishTaskInfo.ACTION_VIEWTYPE_TITLE_0);
        info.setHintText("请输入环节标题");
        info.setMaxLength(20);
        if (resource != null) {
            info.setContent(resource.getTitle());
        }
        infoList.add(info);
        // Row indexes follow the order rows are added: title 0, separator 1, description 2,
        // separator 3, URL 4. checkAndSubmit reads content back through these indexes, so
        // inserting or moving a row means recomputing them.
        titleIndex = infoList.size() - 1;

        // 分割线
        info = new PublishTaskInfo();
        info.setViewType(PublishTaskInfo.ACTION_VIEWTYPE_EMPTY_LINE_10);
        infoList.add(info);

        // 环节描述
        info = new PublishTaskInfo();
        info.setViewType(PublishTaskInfo.ACTION_VIEWTYPE_CONTENT_1);
        info.setHintText("请输入环节描述（非必填）");
        if (resource != null) {
            info.setContent(resource.getDescription());
        }
        infoList.add(info);
        descriptionIndex = infoList.size() - 1;

        // 分割线
        info = new PublishTaskInfo();
        info.setViewType(PublishTaskInfo.ACTION_VIEWTYPE_EMPTY_LINE_10);
        infoList.add(info);

        // 环节URL地址
        info = new PublishTaskInfo();
        info.setViewType(PublishTaskInfo.ACTION_VIEWTYPE_TITLE_0);
        // The hint uses the configured base URL as a sample address.
        info.setHintText("请输入链接名称，如" + ApiConfig.baseUrl);
        info.setMaxLength(1024);
        infoList.add(info);

        if (resource != null) {
            info.setContent(resource.getContent());
        }

        urlIndex = infoList.size() - 1;

        if (resource != null) {
            info.setContent(resource.getContent());
            getToolbarTextView().setText("编辑链接");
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

    /**
     * Validation and request-building exceptions all end here and are shown to the user. The
     * screen stays open so the input can be corrected.
     */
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
        setResult(Activity.RESULT_OK, null);
        finish();
    }

    /**
     * 功能：正式提交环节信息
     */
    public final void requestPublish(String token, String taskId) {
        // On failure the message is wrapped with code "202" so ErrorHandler can show it. On error
        // it is wrapped with code "201", but a null message or ApiConstants.IGNORED_ERROR_MESSAGE
        // shows nothing.
        ApiRequest<EmptyResultBean> netRequest = new ApiRequest<EmptyResultBean>(new JsonCallback<EmptyResultBean>() {
            @Override
            public void onFailure(String message, EmptyResultBean obj) {
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(ResourceLinkEditActivity.this.getActivity(), e);
                }
            }

            @Override
            public void onError(String rtn, EmptyResultBean obj) {
                try {
                    if (rtn != null && !rtn.equals(ApiConstants.IGNORED_ERROR_MESSAGE)) {
                        throw new ServerFailedException("201", rtn);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(ResourceLinkEditActivity.this.getActivity(), e);
                }
            }

            @Override
            public void onSuccess(EmptyResultBean obj) {
                // Only a successful response closes the screen, which returns RESULT_OK to the
                // activity that called start().
                finishFrom(ResourceLinkEditActivity.this);
            }
        }, EmptyResultBean.class);
        Map<String, String> params = null;
        // With an existing resource, the section is updated by its id; otherwise a new section is
        // added. CourseApiParams takes its arguments by position, so their order must match.
        if (resource != null) {
            params = CourseApiParams.updateTaskSection(token, taskId, "" + resource.getId(), title, description, url, "6");
        } else {
            params = CourseApiParams.addSection(token, taskId, "12", "", "", title, description, url);
        }
        netRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php", params, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 功能：检测发布环节信息
     */
    public final void checkAndSubmit() throws Exception {
        // 环节标题
        title = infoList.get(titleIndex).getContent();
        if (TextUtils.isEmpty(title)) {
            throw new ServerFailedException("201", "请输入任务标题");
        }

        // 环节描述
        description = infoList.get(descriptionIndex).getContent();

        // 环节URL地址
        url = infoList.get(urlIndex).getContent();
        if (TextUtils.isEmpty(url)) {
            throw new ServerFailedException("201", "请输入链接地址");
        }

        // 正式提交任务信息
        requestPublish(UserSession.getInstance().getToken(), taskInfo.getId());
    }

    /**
     * 功能：跳转到链接环节编辑页面
     */
    public static void start(final Activity activity, TaskInfo taskInfo, Resource resource, int requestCode) {
        Intent intent = new Intent(activity, ResourceLinkEditActivity.class);
        intent.putExtra("key_resource", resource);
        intent.putExtra("key_task_info", taskInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void finishFrom(ResourceLinkEditActivity activity) {
        activity.callback();
    }

    @Override
    public void dealloc() {
    }
}

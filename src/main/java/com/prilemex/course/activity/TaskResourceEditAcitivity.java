/*
 * Edits the title and description of one resource inside a task. initData builds a title row, a
 * spacer and a description row from the intent's Resource and preset title, and the complete menu
 * item reads them back and posts them. A resource with a positive id is updated as an existing
 * section; any other is added as a new section with its type and resource ids. On success the
 * screen returns RESULT_OK without data and finishes. Type 6 resources get exercise wording for
 * the toolbar and hints, and every other type gets content wording.
 */
package com.prilemex.course.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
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

public class TaskResourceEditAcitivity extends BaseLogActivity {
    public ListView listView;
    public PublishTaskAdapter adapter = null;
    public List<PublishTaskInfo> publishItems;
    public Resource resource;
    public TaskInfo taskInfo;
    public String title;
    public String description;
    public String resourceName = "";

    /**
     * The preset title travels under the extra "resourceName"; the result comes back to the caller
     * under requestCode.
     */
    public static void start(Activity activity, Resource resource, TaskInfo taskInfo, int requestCode, String title) {
        Intent intent = new Intent(activity, TaskResourceEditAcitivity.class);
        intent.putExtra("key_resource", resource);
        intent.putExtra("key_task_info", taskInfo);
        intent.putExtra("resourceName", title);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData() {
        resource = (Resource) getIntent().getSerializableExtra("key_resource");
        taskInfo = (TaskInfo) getIntent().getSerializableExtra("key_task_info");
        resourceName = getIntent().getStringExtra("resourceName");
        // The toolbar text is set from the resource type, replacing the empty getToolbarTitle
        // value; like the rows, it needs resource from the intent.
        getToolbarTextView().setText(getEditToolbarTitle());
        PublishTaskInfo taskName = new PublishTaskInfo();
        // title input row
        taskName.setViewType(PublishTaskInfo.ACTION_VIEWTYPE_TITLE_0);
        // A preset title fills the row as content; without one, the row shows only the
        // type-specific hint.
        if (TextUtils.isEmpty(resourceName)) {
            taskName.setHintText(getTitleHint());
        } else {
            taskName.setContent(resourceName);
        }
        PublishTaskInfo section2 = new PublishTaskInfo();
        section2.setViewType(PublishTaskInfo.ACTION_VIEWTYPE_EMPTY_LINE_9);
        publishItems.add(taskName);
        publishItems.add(section2);
        PublishTaskInfo taskDescript = new PublishTaskInfo();
        // description input row
        taskDescript.setViewType(PublishTaskInfo.ACTION_VIEWTYPE_CONTENT_1);
        taskDescript.setHintText(getDescriptionHint());
        // The description row is prefilled from the resource and may be left empty, since
        // collectAndSubmit does not check it.
        taskDescript.setContent(resource.getDescription());
        publishItems.add(taskDescript);
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.listview_resource);
        // publishItems is created here and filled by initData, so initView must run first; the
        // adapter is given a null listener.
        publishItems = new ArrayList<>();
        adapter = new PublishTaskAdapter(TaskResourceEditAcitivity.this, publishItems, null);
        listView.setAdapter(adapter);
    }

    @Override
    public void dealloc() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_task_resource_title_edit;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_complete_view, menu);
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
        return true;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public final void submit() {
        try {
            collectAndSubmit();
        } catch (Exception e) {
            ErrorHandler.showException(this, e);
            e.printStackTrace();
        }
    }

    public final void collectAndSubmit() throws Exception {
        // Reads rows back into the title and description fields. An empty title throws with the
        // hint text as its message, which submit shows, and no request is sent.
        for (PublishTaskInfo item : publishItems) {
            switch (item.getViewType()) {
                case PublishTaskInfo.ACTION_VIEWTYPE_CONTENT_1:
                    description = item.getContent();
                    break;
                case PublishTaskInfo.ACTION_VIEWTYPE_TITLE_0:
                    String name = item.getContent();
                    if (TextUtils.isEmpty(name)) {
                        throw new ServerFailedException("201", getTitleHint());
                    } else {
                        title = name;
                    }
                    break;
            }
        }
        postResource(UserSession.getInstance().getToken());
    }

    public final void postResource(String token) {
        ApiRequest<EmptyResultBean> request = new ApiRequest<>(new JsonCallback<EmptyResultBean>() {
            @Override
            public void onFailure(String code, EmptyResultBean object) {
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(TaskResourceEditAcitivity.this.getActivity(), e);
                }
            }

            @Override
            public void onError(String code, EmptyResultBean object) {
                try {
                    if (code != null && !code.equals(ApiConstants.SUCCESS))
                        throw new ServerFailedException("201", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(TaskResourceEditAcitivity.this.getActivity(), e);
                }
            }

            @Override
            public void onSuccess(EmptyResultBean ret) {
                onResourceSaved(ret);
            }
        }, EmptyResultBean.class);
        Map<String, String> params = null;
        // Positive id: update the existing section, sending the resource's content with the new
        // texts. Otherwise: add a section with type, resource id and resourceIds, with numbers
        // sent as strings, e.g. type 6 becomes "6".
        if (resource.getId() > 0) {
            params = CourseApiParams.updateTaskSection(token, taskInfo.getId(), resource.getId() + "", title, description, resource.getContent(), "");
        } else {
            params = CourseApiParams.addSection(token, taskInfo.getId(), resource.getType() + "", resource.getResource_id() + "",
                    resource.getResourceIds(),
                    title, description, "");
        }
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php", params,
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public final void onResourceSaved(EmptyResultBean ret) {
        // The caller gets only the result code, with no intent data.
        setResult(RESULT_OK, null);
        finish();
    }

    public final String getTitleHint() {
        // Type 6 picks the exercise wording and any other type picks the content wording; the two
        // methods below use the same test.
        return resource.getType() == 6 ? "请输入练习标题" : "请输入内容标题";
    }

    public final String getEditToolbarTitle() {
        return resource.getType() == 6 ? "完善练习信息" : "完善内容信息";
    }

    public final String getDescriptionHint() {
        return resource.getType() == 6 ? "请输入练习描述" : "请输入内容描述";
    }
}

/*
 * Edit form for an existing course, built as a list of PublishTaskInfo rows shown by a
 * PublishTaskAdapter. initView creates the empty tasks list and the adapter, and initData then
 * fills the list from the CourseBean passed under key_cource, so initView has to run first.
 * Picking the grade-subject row opens SelectGradeSubjectActivity with request code 100, and its
 * result updates both the row and the course. The complete menu item validates the rows, copies
 * their texts into the course, posts the update, and on success returns the edited course to the
 * caller.
 */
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
import com.prilemex.course.bean.CourseBean;
import com.prilemex.teach.bean.EmptyResultBean;
import com.prilemex.course.bean.GradeItem;
import com.prilemex.course.bean.PublishTaskInfo;
import com.prilemex.course.bean.Subject;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.BaseLogActivity;
import unnamed.CourseApiParams;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.PublishTaskAdapter;

/**
 * edit course detail info
 */

public class CourseEditActivity extends BaseLogActivity implements PublishTaskAdapter.ItemActionListener{

    /**
     * Row models in display order. Index 0 is the grade-subject selector added first by initData,
     * and onActivityResult relies on that position.
     */
    public List<PublishTaskInfo> tasks;
    public ListView taskList;
    public PublishTaskAdapter adapter = null;

    /**
     * Read from the starting intent in initData, edited in place and sent back as the result.
     */
    public CourseBean course;

    @Override
    public void dealloc() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_create_task;
    }

    @Override
    public String getToolbarTitle() {
        return "课程编辑";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // The intent must carry a CourseBean under this key, because its grade, subject, name and
        // abstract are read right away.
        course = (CourseBean) getIntent().getSerializableExtra("key_cource");

        PublishTaskInfo info = new PublishTaskInfo();
        info.setViewType(PublishTaskInfo.ACTION_VIEWTYPE_SELECT_4);
        info.setSectionTitle("选择课程年级学科");
        // This second call replaces the placeholder title, so the row shows the course's grade
        // followed by its subject.
        info.setSectionTitle(course.getGrade() + course.getSubject());
        this.tasks.add(info);

        PublishTaskInfo space = new PublishTaskInfo();
        space.setViewType(PublishTaskInfo.ACTION_VIEWTYPE_EMPTY_LINE_9);
        this.tasks.add(space);

        PublishTaskInfo titleInput = new PublishTaskInfo();
        titleInput.setViewType(PublishTaskInfo.ACTION_VIEWTYPE_TITLE_0);
        titleInput.setHintText("请输入课程名称");
        this.tasks.add(titleInput);
        titleInput.setContent(course.getName());

        PublishTaskInfo contentTextInput = new PublishTaskInfo();
        contentTextInput.setViewType(PublishTaskInfo.ACTION_VIEWTYPE_CONTENT_1);
        contentTextInput.setHintText("请输入课程简介");
        this.tasks.add(contentTextInput);
        contentTextInput.setContent(course.getAbstractX());

        PublishTaskInfo space2 = new PublishTaskInfo();
        space2.setViewType(PublishTaskInfo.ACTION_VIEWTYPE_EMPTY_LINE_9);
        this.tasks.add(space2);

        PublishTaskInfo switchView = new PublishTaskInfo();
        switchView.setViewType(PublishTaskInfo.ACTION_VIEWTYPE_EMPTY_LINE_10);
        this.tasks.add(switchView);
    }

    @Override
    public void initView() {
        this.taskList = (ListView) findViewById(R.id.listview_create_task);
        this.tasks = new ArrayList<>();
        this.adapter = new PublishTaskAdapter(this, this.tasks, this);
        this.taskList.setAdapter(this.adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result of the picker started with request code 100 in onItemSelected is
        // handled. A cancelled pick changes nothing.
        if (resultCode == RESULT_OK && requestCode == 100) {
            GradeItem grade = (GradeItem) data.getSerializableExtra("key_gradle");
            Subject subject = (Subject) data.getSerializableExtra("key_subject");
            // The section title becomes the grade name followed by the subject name. The course
            // takes the grade id, that grade's stage id and the subject id.
            this.tasks.get(0).setSectionTitle(grade.getName()+ subject.getName());
            course.setGrade_id(grade.getId());
            course.setStage_id(grade.getStage_id());
            course.setSubject_id(subject.getId());

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_complete_view, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemSelected(PublishTaskInfo info) {
        if (info.getViewType() == PublishTaskInfo.ACTION_VIEWTYPE_SELECT_4) {
            // Passes the current subject and grade ids, along with request code 100, which
            // onActivityResult checks.
            SelectGradeSubjectActivity.start(this, course.getSubject_id(), course.getGrade_id(), 100);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onSwitch(PublishTaskInfo info) {
        // The auth id is taken from the item type before it flips: type 1 gives "6" and then
        // becomes 0, and any other type gives "0" and then becomes 1.
        course.setAuth_id((info.getItemType() == 1? 6:0) + "");
        if (info.getItemType() == 1) {
            info.setItemType(0);
        } else {
            info.setItemType(1);
        }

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

    /**
     * A validation error is shown to the user, and the request is not sent.
     */
    public final void submit() {
        try {
            validateTasks();
        } catch (Exception e) {
            ErrorHandler.showException(this, e);
            e.printStackTrace();
        }
    }

    public final void publishCourse(String token) {
        ApiRequest<EmptyResultBean> request = new ApiRequest<>(new JsonCallback<EmptyResultBean>() {
            @Override
            public void onError(String errCode, EmptyResultBean content) {
                // Null or the ignored code shows nothing, and any other code is wrapped only so
                // that ErrorHandler can show it. The screen stays open either way.
                try {
                    if (null != errCode && !errCode.equals(ApiConstants.IGNORED_ERROR_CODE)) {
                        throw new ServerFailedException("201", errCode);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String netError, EmptyResultBean content) {
                try {
                    throw new ServerFailedException("202", netError);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(EmptyResultBean content) {
                finishWithResult(content);
            }
        }, EmptyResultBean.class);
        // Sends every editable field of course, including values copied in by validateTasks and
        // onActivityResult.
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                CourseApiParams.updateCourseInfo(token, course.getId(), course.getGrade_id(), course.getStage_id(), course.getSubject_id(), course.getName(), course.getAbstractX(), course.getAuth_id()), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public final void finishWithResult(EmptyResultBean content) {
        // A null body leaves the screen open with no result set.
        if (null != content) {
            Intent intent = new Intent();
            intent.putExtra("key_cource", this.course);
            CourseEditActivity.this.setResult(RESULT_OK, intent);
            this.finish();
        }
    }

    public final void validateTasks() throws Exception {
        // Rows are checked in list order, and the first failed check throws, so nothing is sent
        // until every check passes. Rows of any other type are skipped.
        for (PublishTaskInfo t :
                this.tasks) {
            switch (t.getViewType()) {
                case PublishTaskInfo.ACTION_VIEWTYPE_CONTENT_1:

                    String content = t.getContent();
                    if (TextUtils.isEmpty(content)) {
                        throw new ServerFailedException("201", "请输入课时简介");
                    }

                    // Texts are copied into course as each row passes, so a later failure can
                    // leave earlier fields already updated in course.
                    course.setAbstractX(content);
                    break;
                case PublishTaskInfo.ACTION_VIEWTYPE_TITLE_0:
                    String input = t.getContent();
                    if (TextUtils.isEmpty(input)) {
                        throw new ServerFailedException("201", "请输入课时名称");
                    }
                    course.setName(input);
                    break;
                case PublishTaskInfo.ACTION_VIEWTYPE_SELECT_4:
                    // The grade and subject ids come from the starting course or from the picker
                    // result.
                    if (TextUtils.isEmpty(course.getGrade_id()) || TextUtils.isEmpty(course.getSubject_id())) {
                        throw new ServerFailedException("201", "请选择年级学科");
                    }
                    break;
            }

        }

        publishCourse(UserSession.getInstance().getToken());

    }
}

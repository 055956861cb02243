/*
 * Builds a form screen for creating, editing or copying a task list. initData turns the intent's
 * course and task into PublishTaskInfo rows that PublishTaskAdapter displays. Tapping a row opens
 * a picker screen, and its result comes back through onActivityResult to update both the row and
 * taskInfo. On the complete menu item, validateAndSubmit copies the typed name and description
 * into taskInfo, and postTask sends a create, update or copy request chosen by isEditMode and
 * isCopy. onTaskSaved returns the result to the caller, and the static mChangeTaskInfo lets
 * onResume of any instance pick up an edited task with the same id.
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
import com.prilemex.course.bean.CourseBean;
import com.prilemex.course.bean.GradeItem;
import com.prilemex.course.bean.PublishTaskInfo;
import com.prilemex.course.bean.Subject;
import com.prilemex.course.bean.TaskInfo;
import com.prilemex.course.bean.TaskInfoRetBean;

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

public class TaskEditActivity extends BaseLogActivity implements PublishTaskAdapter.ItemActionListener {
    public ListView listView;
    public PublishTaskAdapter adapter = null;
    public List<PublishTaskInfo> publishItems;
    public CourseBean course;
    public TaskInfo taskInfo;
    /**
     * Row whose title shows the chosen grade and subject; kept so onActivityResult can retitle it
     * without searching publishItems.
     */
    public PublishTaskInfo gradeSubjectInfo;
    /**
     * Resource count row; stays null for a task without an id, because initData only adds that row
     * when the id is non-empty.
     */
    public PublishTaskInfo resourceCountInfo;
    /**
     * True when the intent carried a task; together with isCopy it picks the request in postTask
     * and the result handling in onTaskSaved.
     */
    public boolean isEditMode;
    /**
     * Section ids returned by the copy picker under request 103; null until then, and passed both
     * back to that picker and to copyTask.
     */
    public String sectionIds = null;
    public boolean isCopy;
    /**
     * Section count from the same picker; -1 until a 103 result arrives.
     */
    public int sectionNum = -1;
    /**
     * Static flag set in onTaskSaved after a copy is saved; shared by all instances and never
     * cleared here.
     */
    public static boolean refresh_after_copy;
    /**
     * Static hand-off of an edited task: set after an update, cleared after a create, and read by
     * onResume of any instance whose task id matches.
     */
    public static TaskInfo mChangeTaskInfo;

    @Override
    public void dealloc() {
    }

    @Override
    public void initData() {
        // iscopy is an int extra where only 1 means copy; a missing extra counts as 0.
        course = (CourseBean) getIntent().getSerializableExtra("key_cource");
        taskInfo = (TaskInfo) getIntent().getSerializableExtra("key_task_info");
        isCopy = getIntent().getIntExtra("iscopy", 0) == 1;
        // A passed-in task means editing or copying; otherwise a blank TaskInfo is filled in for a
        // create.
        if (taskInfo != null) {
            isEditMode = true;
        } else {
            taskInfo = new TaskInfo();
        }
        // The course header row is added only when a course was passed, and then the course id and
        // name are stamped onto the task in every mode.
        if (course != null) {
            taskInfo.setCourse_id(course.getId());
            taskInfo.setCourse_name(course.getName());
            PublishTaskInfo course_item = new PublishTaskInfo();
            // course header row
            course_item.setViewType(PublishTaskInfo.ACTION_VIEWTYPE_SELECT_16);
            course_item.setSectionTitle("为课程《" + course.getName() + "》添加任务单");
            publishItems.add(course_item);
        }
        PublishTaskInfo gradesubject = new PublishTaskInfo();
        // grade / subject row
        gradesubject.setViewType(PublishTaskInfo.ACTION_VIEWTYPE_SELECT_4);
        gradesubject.setSectionTitle("请选择年级学科");
        // With a course, grade, subject and stage come from it, and the row shows grade name
        // followed by subject name instead of the prompt; without a course the prompt stays until
        // the picker returns.
        if (course != null) {
            taskInfo.setGrade_id(course.getGrade_id());
            taskInfo.setGrade_name(course.getGrade());
            taskInfo.setSubject_id(course.getSubject_id());
            taskInfo.setSubject_name(course.getSubject());
            taskInfo.setStage_id(course.getStage_id());
            taskInfo.setStage_name(course.getStage());
            gradesubject.setSectionTitle(taskInfo.getGrade_name() + taskInfo.getSubject_name());
        }
        publishItems.add(gradesubject);
        gradeSubjectInfo = gradesubject;
        PublishTaskInfo taskName = new PublishTaskInfo();
        // task name input row
        taskName.setViewType(PublishTaskInfo.ACTION_VIEWTYPE_TITLE_0);
        taskName.setHintText("请输入任务名称");
        // The spacer is added before the name row although created after it, so the order is:
        // grade/subject, spacer, name, spacer, description, spacer.
        PublishTaskInfo section = new PublishTaskInfo();
        section.setViewType(PublishTaskInfo.ACTION_VIEWTYPE_EMPTY_LINE_9);
        publishItems.add(section);
        publishItems.add(taskName);
        PublishTaskInfo section2 = new PublishTaskInfo();
        section2.setViewType(PublishTaskInfo.ACTION_VIEWTYPE_EMPTY_LINE_10);
        publishItems.add(section2);
        PublishTaskInfo taskDescript = new PublishTaskInfo();
        // task description input row
        taskDescript.setViewType(PublishTaskInfo.ACTION_VIEWTYPE_CONTENT_1);
        taskDescript.setHintText("请输入任务简介");
        publishItems.add(taskDescript);
        PublishTaskInfo section3 = new PublishTaskInfo();
        section3.setViewType(PublishTaskInfo.ACTION_VIEWTYPE_EMPTY_LINE_9);
        publishItems.add(section3);
        // The resource count row exists only for a saved task (non-empty id). Its content is the
        // resource list size as text, e.g. 3 resources give "3". In copy mode its title asks the
        // user to pick lessons rather than add them.
        if (!TextUtils.isEmpty(taskInfo.getId())) {
            PublishTaskInfo attach = new PublishTaskInfo();
            // resource count row
            attach.setViewType(PublishTaskInfo.ACTION_VIEWTYPE_SELECT_20);
            if (isCopy) {
                attach.setSectionTitle("请选择需要的课时内容");
            } else {
                attach.setSectionTitle("请添加课时内容");
            }
            attach.setContent(taskInfo.getResource_list().size() + "");
            publishItems.add(attach);
            resourceCountInfo = attach;
        }
        // Fills the rows from the stored task for an existing task, so it must run after every row
        // is in publishItems.
        refreshItemContent();
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.listview_create_task);
        // publishItems is created here, not in initData, and initData appends to it, so initView
        // has to run first. The adapter keeps this same list, so later edits show after
        // notifyDataSetChanged.
        publishItems = new ArrayList<>();
        adapter = new PublishTaskAdapter(TaskEditActivity.this, publishItems, this);
        listView.setAdapter(adapter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_create_task;
    }

    @Override
    public String getToolbarTitle() {
        return "创建任务单";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; request codes 100, 101 and 103 match the ones used
        // in onItemSelected.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                if (resourceCountInfo != null && data != null) {
                    // Falls back to the current list size when the resource screen returned no
                    // count.
                    int count = data.getIntExtra("key_resource_size", taskInfo.getResource_list().size());
                    resourceCountInfo.setContent(count + "");
                    adapter.notifyDataSetChanged();
                }
            } else if (requestCode == 101) {
                if (gradeSubjectInfo != null) {
                    GradeItem grade = (GradeItem) data.getSerializableExtra("key_gradle");
                    Subject subject = (Subject) data.getSerializableExtra("key_subject");
                    // The row shows grade name then subject name; the stage id comes from the
                    // grade item.
                    gradeSubjectInfo.setSectionTitle(grade.getName() + subject.getName());
                    taskInfo.setGrade_id(grade.getId());
                    taskInfo.setStage_id(grade.getStage_id());
                    taskInfo.setSubject_id(subject.getId());
                    taskInfo.setGrade_name(grade.getName());
                    taskInfo.setSubject_name(subject.getName());
                    adapter.notifyDataSetChanged();
                }
            } else if (requestCode == 103) {
                // Copy picker result: the count defaults to 0 if missing, and sectionIds is kept
                // for the copyTask call in postTask.
                sectionNum = data.getIntExtra("sectionnum", 0);
                sectionIds = data.getStringExtra("sectionids");
                resourceCountInfo.setContent(sectionNum + "");
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_complete_view, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the complete item submits; submit already shows its own errors, so this catch
        // covers anything thrown outside it.
        if (item.getItemId() == R.id.menu_item_complete) {
            try {
                submit();
            } catch (Exception e) {
                ErrorHandler.showException(this, e);
            }
        }
        return true;
    }

    public final void submit() {
        try {
            // Failed checks are thrown as exceptions and shown here through ErrorHandler, so a
            // failed check stops before any request is sent.
            validateAndSubmit();
        } catch (Exception e) {
            ErrorHandler.showException(this, e);
            e.printStackTrace();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onItemSelected(PublishTaskInfo item) {
        switch (item.getViewType()) {
            // Resource row: editing opens the resource editor with request 100; copying opens
            // PublishTaskActivity in non-publish mode with the previous section selection, and its
            // answer comes back under 103.
            case PublishTaskInfo.ACTION_VIEWTYPE_SELECT_20:
                if (!isCopy) {
                    TaskAddResouresActivity.start(this, taskInfo, 100);
                } else {
                    Intent intent = new Intent(TaskEditActivity.this, PublishTaskActivity.class);
                    intent.putExtra("key_task_info", taskInfo);
                    intent.putExtra("publish", false);
                    intent.putExtra("sectionids", sectionIds);
                    startActivityForResult(intent, 103);
                }
                break;
            case PublishTaskInfo.ACTION_VIEWTYPE_SELECT_4:
                // Passes the current subject and grade ids so the picker can preselect them; the
                // answer comes back under 101.
                SelectGradeSubjectActivity.start(this, taskInfo.getSubject_id(), taskInfo.getGrade_id(), 101);
                break;
        }
    }

    @Override
    public void onSwitch(PublishTaskInfo item) {
        // Toggles the row between 1 and 0 (any value other than 1 becomes 1), then maps 1 to
        // status 0 and anything else to status 2; e.g. a row at 1 becomes 0 and sets status 2.
        if (item.getItemType() == 1) {
            item.setItemType(0);
        } else {
            item.setItemType(1);
        }
        taskInfo.setStatus(item.getItemType() == 1 ? 0 : 2);
    }

    public final void validateAndSubmit() throws Exception {
        // Checks rows in list order (grade/subject, then name, then description), so only the
        // first missing field is reported; a name or description that passes is copied into
        // taskInfo before posting.
        for (PublishTaskInfo item : publishItems) {
            switch (item.getViewType()) {
                case PublishTaskInfo.ACTION_VIEWTYPE_SELECT_4:
                    // Grade and subject are checked on taskInfo, not on the row, since the course
                    // and the picker write them there.
                    if (TextUtils.isEmpty(taskInfo.getGrade_id()) || TextUtils.isEmpty(taskInfo.getSubject_id())) {
                        // Local validation reuses ServerFailedException with "201" so that
                        // ErrorHandler shows the message.
                        throw new ServerFailedException("201", "请选择年级学科");
                    }
                    break;
                case PublishTaskInfo.ACTION_VIEWTYPE_CONTENT_1:
                    String description = item.getContent();
                    if (TextUtils.isEmpty(description)) {
                        throw new ServerFailedException("201", "请输入任务简介");
                    } else {
                        taskInfo.setDescription(description);
                    }
                    break;
                case PublishTaskInfo.ACTION_VIEWTYPE_TITLE_0:
                    String name = item.getContent();
                    if (TextUtils.isEmpty(name)) {
                        throw new ServerFailedException("201", "请输入任务名称");
                    } else {
                        taskInfo.setName(name);
                    }
                    break;
            }
        }
        postTask(UserSession.getInstance().getToken());
    }

    public final void postTask(String token) {
        // onFailure always shows the code as a 202 error; onError shows it as 201 only when it is
        // non-null and not the success code; onSuccess goes to onTaskSaved.
        ApiRequest<TaskInfoRetBean> request = new ApiRequest<>(new JsonCallback<TaskInfoRetBean>() {
            @Override
            public void onFailure(String code, TaskInfoRetBean object) {
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(TaskEditActivity.this.getActivity(), e);
                }
            }

            @Override
            public void onError(String code, TaskInfoRetBean object) {
                try {
                    if (code != null && !code.equals(ApiConstants.SUCCESS))
                        throw new ServerFailedException("201", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(TaskEditActivity.this.getActivity(), e);
                }
            }

            @Override
            public void onSuccess(TaskInfoRetBean ret) {
                onTaskSaved(ret);
            }
        }, TaskInfoRetBean.class);
        Map<String, String> params = null;
        // Edit plus copy sends copyTask with the chosen section ids and the status; edit alone
        // sends updateTaskInfo, which carries no status; otherwise createNewTaskList sends the
        // status.
        if (isEditMode) {
            if (isCopy) {
                params = CourseApiParams.copyTask(token, taskInfo.getId(), sectionIds, taskInfo.getName(),
                        taskInfo.getDescription(), taskInfo.getStage_id(), taskInfo.getSubject_id(), taskInfo.getGrade_id(),
                        taskInfo.getStatus() + "");
            } else {
                params = CourseApiParams.updateTaskInfo(token, taskInfo.getId(), taskInfo.getGrade_id(),
                        taskInfo.getStage_id(), taskInfo.getSubject_id(),
                        taskInfo.getName(), taskInfo.getDescription(), taskInfo.getAuth_id());
            }
        } else {
            params = CourseApiParams.createNewTaskList(token, taskInfo.getGrade_id(), taskInfo.getStage_id(),
                    taskInfo.getSubject_id(), taskInfo.getName(), taskInfo.getDescription(), taskInfo.getAuth_id(), taskInfo.getStatus());
        }
        // All three requests are POSTed to /index.php on the base URL without reading the cache;
        // only the params differ.
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php", params,
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public final void onTaskSaved(TaskInfoRetBean ret) {
        // Copy sets the static refresh flag and returns RESULT_OK with no data; edit publishes the
        // task through mChangeTaskInfo and also returns it in the intent. Both then finish.
        if (isEditMode) {
            if (isCopy) {
                refresh_after_copy = true;
                setResult(RESULT_OK);
            } else {
                mChangeTaskInfo = taskInfo;
                Intent intent = new Intent();
                intent.putExtra("key_task_info", taskInfo);
                setResult(RESULT_OK, intent);
            }
            finish();
        } else {
            // Create clears any stale hand-off. If the reply carries no data, the screen stays
            // open with no result; otherwise the new task is returned, and the success screen is
            // started after finish.
            mChangeTaskInfo = null;
            if (ret.getData() != null) {
                Intent intent = new Intent();
                intent.putExtra("key_task_info", ret.getData());
                setResult(RESULT_OK, intent);
                finish();
                Intent intent2 = new Intent(TaskEditActivity.this, CreateSuccessActivity.class);
                intent2.putExtra("key_task_info", ret.getData());
                startActivity(intent2);
            }
        }
    }

    public final void refreshItemContent() {
        // Does nothing for a new task (empty id), which keeps the create title and the hints.
        if (TextUtils.isEmpty(taskInfo.getId())) {
            return;
        }
        if (isCopy) {
            getToolbarTextView().setText("复制任务单");
        } else {
            getToolbarTextView().setText("编辑任务单");
        }
        for (PublishTaskInfo item : publishItems) {
            switch (item.getViewType()) {
                case PublishTaskInfo.ACTION_VIEWTYPE_SELECT_4:
                    item.setSectionTitle(taskInfo.getGrade_name() + taskInfo.getSubject_name());
                    break;
                case PublishTaskInfo.ACTION_VIEWTYPE_TITLE_0:
                    item.setContent(taskInfo.getName());
                    break;
                case PublishTaskInfo.ACTION_VIEWTYPE_CONTENT_1:
                    item.setContent(taskInfo.getDescription());
                    break;
                // Status 0 shows item type 1 and any other status shows 2; onSwitch maps the type
                // back to a status.
                case PublishTaskInfo.ACTION_VIEWTYPE_SWITCH_13:
                    // status switch row
                    int itemType = 1;
                    if (taskInfo.getStatus() != 0) {
                        itemType = 2;
                    }
                    item.setItemType(itemType);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adopts the hand-off task only when its id equals this screen's task id, then redraws the
        // resource count from its list size; the null check on the id keeps equals from being
        // called on null.
        if (mChangeTaskInfo != null && taskInfo != null && taskInfo.getId() != null && taskInfo.getId().equals(mChangeTaskInfo.getId())) {
            taskInfo = mChangeTaskInfo;
            if (resourceCountInfo != null) {
                resourceCountInfo.setContent(taskInfo.getResource_list().size() + "");
                adapter.notifyDataSetChanged();
            }
        }
    }
}

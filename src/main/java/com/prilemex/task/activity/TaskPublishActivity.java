/*
 * Builds the screen for publishing or editing a homework task. initData creates a fixed list of
 * TaskPublishInfoBean rows (title, description, image/audio/video slots, grade-subject,
 * submit-required flag, targets, publish time, deadline, co-reviewers, attachment picker), and
 * TaskPublishAdapter displays them. Every picker, recorder and selection result is written back
 * into the matching row, which is found by its view type. When a taskId extra is present, the rows
 * are first refilled from the server through the apply* methods. Publishing runs doSubmit: it
 * validates the rows, copies their values onto the first row, uploads any media not yet on the
 * server, and calls submitTaskRequest only after the last upload completes. mediaType allows one
 * kind of media at a time and decides which capture buttons are enabled.
 */
package com.prilemex.task.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.bean.ResourceTypeBean;
import com.base.library.bean.VideoAudioResourceBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.AttachmentRealm;
import com.base.library.db.CourseRealm;
import com.base.library.db.TopicRealm;
import com.base.library.db.User;
import com.base.library.db.UserPreferenceSettingRealm;
import com.base.library.db.domain.AttachmentInfo;
import com.base.library.db.domain.CourseInfo;
import com.base.library.db.domain.ResourceInfo;
import com.base.library.db.domain.TopicInfo;
import com.base.library.greendroid.imagepicker.models.ItemModel;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.observer.NoBaseObserver;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.SelectMenuListBean;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.bean.TargetUserBean;
import com.ixmeno.attach.bean.UploadResouceBean;
import com.ixmeno.attach.bean.UploadResouceRetBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.task.R;
import com.prilemex.task.bean.AttachmentInfoBean;
import com.prilemex.task.bean.CallbackBean;
import com.prilemex.task.bean.PaperInfoBean;
import com.prilemex.task.bean.ResourceTitleContent;
import com.prilemex.task.bean.StudentInfoBean2;
import com.prilemex.task.bean.TaskCallBackBean;
import com.prilemex.task.bean.TaskListInfoBean;
import com.prilemex.task.bean.TaskPublishInfoBean;
import com.prilemex.task.bean.TaskWorkRetBean;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ActionMenuPopup;
import unnamed.ApiClient2;
import unnamed.ApiConfig;
import unnamed.ApiRequest;
import unnamed.UserSession;
import unnamed.AttachmentCallback;
import unnamed.AudioRecordHelper;
import unnamed.BaseLogActivity;
import unnamed.OnSelectObjListener;
import unnamed.DateUtil;
import unnamed.ErrorHandler;
import unnamed.ExamTopicLauncher;
import unnamed.GradeSubjectHelper;
import unnamed.ImagePickerHelper;
import unnamed.ImageRefreshListener;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.MediaResultHelper;
import unnamed.PhotoPicker;
import unnamed.RequestParamBuilder;
import unnamed.SelectionCallback;
import unnamed.SelectTaskCoursePopup;
import unnamed.SelectUserHelper;
import unnamed.TaskActionPopup;
import unnamed.TaskPublishAdapter;
import unnamed.TaskRequests;
import unnamed.ToastUtil;
import unnamed.TopicCallback;
import unnamed.VoiceRecordPopup;
import unnamed.WheelDatePopup;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * 布置作业
 */
public class TaskPublishActivity extends BaseLogActivity implements
        AdapterView.OnItemClickListener, OnSelectObjListener, View.OnClickListener, SelectionCallback, TaskPublishAdapter.OnAttachmentDeleteListener,
        AttachmentCallback, TopicCallback, ImageRefreshListener {
    public static final String TAG = LogUtil.buildTag(TaskPublishActivity.class);
    /**
     * Values for mediaType. Text means no media is attached. Image, voice and video exclude each
     * other, and updateMediaButtons reads this value to decide which capture buttons stay usable.
     */
    public static final int RESOURCE_TYPE_TEXT = 1;
    public static final int RESOURCE_TYPE_IMAGE = 2;
    public static final int RESOURCE_TYPE_VOICE = 3;
    public static final int RESOURCE_TYPE_VIDEO = 4;
    public PullToRefreshListView listView = null;

    /**
     * The four capture buttons. All of them share onClick as their listener, and
     * updateMediaButtons switches their clickability and background together.
     */
    public TextView cameraButton = null;
    public TextView photoButton = null;
    public TextView audioButton = null;
    public TextView videoButton = null;
    /**
     * infoList holds all row state. The adapter is given this list in initView, and every change
     * to it below is followed by adapter.notifyDataSetChanged().
     */
    public TaskPublishAdapter adapter = null;
    public List<TaskPublishInfoBean> infoList = null;
    /**
     * Epoch milliseconds of the accepted publish time and deadline. A deadlineTime of 0 means no
     * deadline has been accepted yet, and applyPublishTime then skips its ordering check.
     */
    public long publishTime = 0;
    public long deadlineTime = 0;
    /**
     * Minute-precision pattern for picker and server times. DateFormat.parse reads only the
     * leading part of the text, so a trailing ':00' seconds field is accepted.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Becomes true once a concrete publish time is accepted. While it is false, applyDeadline
     * compares the deadline with the current time instead of with publishTime.
     */
    public boolean activeTimeSet = false;
    /**
     * The first row (the title row) also carries every submit field. doSubmit stores it here so
     * the upload callbacks can reach it later through getTaskInfo.
     */
    public TaskPublishInfoBean taskInfo = null;
    public TaskPublishInfoBean getTaskInfo(){
        return taskInfo;
    }
    public void setTaskInfo(TaskPublishInfoBean bean){
        taskInfo = bean;
    }
    /**
     * ACTION_IS_UPDATE when the screen was opened with a taskId extra. Otherwise doSubmit and the
     * upload completion paths set taskId to null before submitting.
     */
    public int editMode = 0;
    public static final int ACTION_IS_UPDATE = 1;
    public static final int ACTION_IS_UN_UPDATE = 0;
    /**
     * Id of the task being edited. Both getToolbarTitle and initData read it from the extras, and
     * it is null or empty for a new task.
     */
    public String taskId = null;
    /**
     * onClick checks this limit against the adapter's selected images before it opens either the
     * multi-picker or the camera.
     */
    public int maxPhotoCount = 9; //最多九张照片
    public int mediaType;

    //音频录制
    public AudioRecordHelper audioRecorder = null;
    //用户选择
    public SelectUserHelper userSelectHelper = null;

    public ImagePickerHelper imagePicker;
    public PhotoPicker videoSelector;
    public ResourceHelper resourceHelper ;

    //用户年级学科设置
    public UserPreferenceSettingRealm settingRealm = null;
    /**
     * Values from the launch extras. domain 2 makes targets classes instead of individual users.
     * domainId and domainUserNr then prefill the target row with the class target '2,<domainId>'
     * and the label '<domainUserNr>人'.
     */
    public long domain = 0;
    public long domainId = 0;
    public long domainUserNr = 0;

    /**
     * Index in infoList of the row last clicked or last appended. The user, class and description
     * result callbacks use it to find the row their data belongs to, so it must point inside
     * infoList when they run.
     */
    public int selectedIndex = -1;

    /**
     * getToolbarTitle sets this when a taskId is present. While it is true, applyPublishTime
     * accepts a publish time that is already in the past, such as the one restored from an
     * existing task.
     */
    public boolean editing = false;

    /**
     * Parses text in the pattern 'yyyy-MM-dd HH:mm:ss' using the default time zone. It returns the
     * epoch milliseconds as a decimal string, and text of any other shape throws ParseException to
     * the caller.
     */
    public static String dateToStamp(String s) throws ParseException {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        res = String.valueOf(ts);
        return res;
    }

    public static String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lt = new Long(s);
        java.util.Date date = new java.util.Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }
    /**
     * Epoch-millisecond strings. endStamp sets where the deadline picker opens. It becomes
     * startStamp plus one day when a publish time is picked, and the accepted deadline in
     * applyDeadline. While it is empty, the picker opens at the current time.
     */
    public String startStamp = "";
    public String endStamp = "";

    /**
     * Besides choosing the title, this reads taskId from the extras and sets editing. These side
     * effects repeat on every call, including the call from onInfoItemClick.
     */
    @Override
    public String getToolbarTitle() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            taskId = bundle.getString("taskId");
            if(!TextUtils.isEmpty(taskId)) {
                editing = true;
                return "编辑作业";
            }
        }
        return "布置作业";

    }

    @Override
    public int getNavToolbarLayoutResId() {
        return 0;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_publish_task;
    }

    /**
     * Pull-to-refresh is turned off, so the list only displays the rows. All four capture buttons
     * route to onClick.
     */
    @Override
    public void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.activity_publish_task_pullListView);
        cameraButton = (TextView) this.findViewById(R.id.activity_course_btn_take_picture);
        photoButton = (TextView) this.findViewById(R.id.activity_course_btn_take_photo);
        audioButton = (TextView) this.findViewById(R.id.tv_record_audio);
        videoButton = (TextView) this.findViewById(R.id.activity_course_btn_video);

        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        // The list starts empty and initData fills it. The adapter is constructed with this
        // instance, so later code changes the list in place and never replaces it.
        infoList = new ArrayList<TaskPublishInfoBean>();
        //init adapter
        adapter = new TaskPublishAdapter(this, getSupportFragmentManager(), infoList, this, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // A new screen starts as a text-only task, so updateMediaButtons would enable all four
        // buttons.
        mediaType = RESOURCE_TYPE_TEXT;
        cameraButton.setOnClickListener(this);
        photoButton.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        // Despite the method's name, this creates the audio recorder used by the record button.
        initVideoRecorder();
        initHelpers();
    }

    /**
     * Creates the image picker, video picker, resource helper and user-selection helper. The click
     * handlers and onActivityResult all use them, so they must exist before the first click or
     * activity result arrives.
     */
    public final void initHelpers() {
        imagePicker = new ImagePickerHelper();
        videoSelector = new PhotoPicker(this);
        resourceHelper = new ResourceHelper(this);
        userSelectHelper = new SelectUserHelper(this);
        userSelectHelper.reset();
    }

    /**
     * Builds the fixed row layout in this order: title, spacer, description, image, audio and
     * video slots, spacer, grade-subject, submit flag, spacer, targets, publish time, deadline,
     * spacer, co-reviewers, spacer, attachment picker. requestGroupUsers depends on this order
     * because it reads the row at index 10.
     */
    @Override
    public void initData() {

        settingRealm = new UserPreferenceSettingRealm();

        String dateTitle = "";
        String defaultTitle = "";
        // The current date is cut at fixed offsets, so it must begin as 'yyyy-MM-dd'. For
        // 'YYYY-MM-DD' the prefix becomes 'YYYY年MM月DD日'. If any substring throws, dateTitle stays
        // empty, because it is assigned only after all three succeed.
        try {
            defaultTitle = DateUtil.getCurrentDate();
            dateTitle = defaultTitle.substring(0, 4) + "年" + defaultTitle.substring(5, 7) + "月" + defaultTitle.substring(8, 10) + "日";
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        TaskPublishInfoBean topicInfo = new TaskPublishInfoBean();
        topicInfo.setViewType(TaskPublishInfoBean.ACTION_VIEWTYPE_EDIT_14);
        topicInfo.setFocused(true);
        String grade = "";
        String subject = "";
        // The saved grade and subject names form the default title. A missing name contributes an
        // empty string, so with neither set the title is just the date followed by '作业'.
        settingRealm.open();
        grade = settingRealm.getGradeName();
        subject = settingRealm.getSubjectName();
        settingRealm.close();
        if (TextUtils.isEmpty(grade)) {
            grade = "";
        }
        if (TextUtils.isEmpty(subject)) {
            subject = "";
        }
        topicInfo.setName(dateTitle + grade + subject + "作业");
        infoList.add(topicInfo);

        // Spacer rows only separate groups in the list. They carry no data, and every lookup by
        // view type passes over them.
        TaskPublishInfoBean line = new TaskPublishInfoBean();
        line.setViewType(TaskPublishInfoBean.ACTION_VIEWTYPE_EMPTY_LINE_13);
        infoList.add(line);

        // The description row. doSubmit reads its content and refuses to publish when it is empty.
        TaskPublishInfoBean contentInfo = new TaskPublishInfoBean();
        contentInfo.setViewType(TaskPublishInfoBean.ACTION_VIEWTYPE_EDIT_0);
        infoList.add(contentInfo);

        // The three media slots always stay in the list and are filled or emptied in place.
        // isShowRes is set to 1 when media is attached and to 0 when it is deleted.
        TaskPublishInfoBean attachmentImageInfo = new TaskPublishInfoBean();
        attachmentImageInfo.setViewType(TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_IMG_1);
        infoList.add(attachmentImageInfo);

        TaskPublishInfoBean attachmentAudioInfo = new TaskPublishInfoBean();
        attachmentAudioInfo.setViewType(TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_AUDIO_2);
        infoList.add(attachmentAudioInfo);

        TaskPublishInfoBean attachmentVideoInfo = new TaskPublishInfoBean();
        attachmentVideoInfo.setViewType(TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_VIDEO_3);
        infoList.add(attachmentVideoInfo);

        TaskPublishInfoBean line1 = new TaskPublishInfoBean();
        line1.setViewType(TaskPublishInfoBean.ACTION_VIEWTYPE_EMPTY_LINE_13);
        infoList.add(line1);

        TaskPublishInfoBean topicSelectInfo = new TaskPublishInfoBean();
        topicSelectInfo.setViewType(TaskPublishInfoBean.ACTION_VIEWTYPE_SELECT_SUBJECT_4);
        topicSelectInfo.setSelectItemTitle("选择作业所属年级学科");

        // The grade-subject row receives names and ids only when both saved names are present.
        // Otherwise it shows just its title until a grade and subject are chosen.
        settingRealm.open();
        if (!TextUtils.isEmpty(settingRealm.getGradeName()) && !TextUtils.isEmpty(settingRealm.getSubjectName())) {
            topicSelectInfo.setSelectSub(settingRealm.getGradeName() + settingRealm.getSubjectName());
            topicSelectInfo.setStageId(settingRealm.getStageId() + "");
            topicSelectInfo.setGradeId(settingRealm.getGradeId() + "");
            topicSelectInfo.setSubjectId(settingRealm.getSubjectId() + "");
        }
        settingRealm.close();
        infoList.add(topicSelectInfo);

        // The submit-required flag starts at 0. applySubjectInfo overwrites it from the task's
        // commit_type when editing, and fillOnlineFlag copies it onto the submit carrier.
        TaskPublishInfoBean isOnline = new TaskPublishInfoBean();
        isOnline.setViewType(TaskPublishInfoBean.ACTION_VIEWTYPE_SELECT_ONLINE_12);
        isOnline.setSelectItemTitle("需要提交作业作品");
        isOnline.setIsOnline(0);
        infoList.add(isOnline);

        TaskPublishInfoBean line2 = new TaskPublishInfoBean();
        line2.setViewType(TaskPublishInfoBean.ACTION_VIEWTYPE_EMPTY_LINE_13);
        infoList.add(line2);

        TaskPublishInfoBean setObject = new TaskPublishInfoBean();
        setObject.setViewType(TaskPublishInfoBean.ACTION_VIEWTYPE_SELECT_OBJ_5);
        setObject.setSelectItemTitle("请设置布置作业对象");

        infoList.add(setObject);

        // The publish row starts with the '立即发布' text. getActiveTime therefore reports a value
        // from the start, and submitTaskRequest replaces that text with the current time.
        TaskPublishInfoBean setPublishTime = new TaskPublishInfoBean();
        setPublishTime.setSelectItemTitle("请设置布置时间");
        setPublishTime.setViewType(TaskPublishInfoBean.ACTION_VIEWTYPE_ACTIVE_TIME_15);
        setPublishTime.setActiveTime("立即发布");
        setPublishTime.setSelectSub("立即发布");
        infoList.add(setPublishTime);

        // The deadline row has no value until applyDeadline accepts one. Until then getSubmitTime
        // returns null, and doSubmit refuses to publish.
        TaskPublishInfoBean finishTime = new TaskPublishInfoBean();
        finishTime.setSelectItemTitle("请设置作业截止时间");
        finishTime.setViewType(TaskPublishInfoBean.ACTION_VIEWTYPE_SELECT_DATE_7);
        infoList.add(finishTime);

        TaskPublishInfoBean line3 = new TaskPublishInfoBean();
        line3.setViewType(TaskPublishInfoBean.ACTION_VIEWTYPE_EMPTY_LINE_13);
        infoList.add(line3);

        TaskPublishInfoBean setCollaborativeApproval = new TaskPublishInfoBean();
        setCollaborativeApproval.setViewType(TaskPublishInfoBean.ACTION_VIEWTYPE_COLLABORATIVE_REVIEWS_16);
        setCollaborativeApproval.setSelectItemTitle("设置协同批阅人");

        infoList.add(setCollaborativeApproval);

        TaskPublishInfoBean line4 = new TaskPublishInfoBean();
        line4.setViewType(TaskPublishInfoBean.ACTION_VIEWTYPE_EMPTY_LINE_13);
        infoList.add(line4);

        // The attachment picker row is the last row of the fixed layout. Attachment rows from the
        // pickers and from an edited task are appended after it.
        TaskPublishInfoBean setAttachment = new TaskPublishInfoBean();
        setAttachment.setSelectItemTitle("作业附件内容");
        setAttachment.setViewType(TaskPublishInfoBean.ACTION_VIEWTYPE_SELECT_WARE_6);
        setAttachment.setResId(R.drawable.task_add_icon);
        setAttachment.setResText("点击添加");

        infoList.add(setAttachment);
        adapter.notifyDataSetChanged();
        Bundle bundle = getIntent().getExtras();

        // The extras are read only after the rows exist, because domain 2 writes its class target
        // into the existing target row.
        if (bundle != null) {
            domain = bundle.getLong("domain", 0);
            domainId = bundle.getLong("domain_id", 0);
            domainUserNr = bundle.getLong("domain_user_nr", 0);
            // For domain 2 the target row is prefilled as one class. For example, domainId 15 and
            // domainUserNr 40 give the label '40人' and the class target '2,15'.
            if (domain == 2) {
                for (TaskPublishInfoBean item : infoList) {
                    if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_SELECT_OBJ_5) {
                        item.setSelectSub(domainUserNr + "人");
                        item.setClassTargets("2," + domainId);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }


        // An edit is detected by the presence of the taskId key, while getToolbarTitle checks for
        // a non-empty value. The detail request is asynchronous, and its result fills the rows
        // through applyTaskDetail.
        if (bundle != null && bundle.containsKey("taskId")) {
            editMode = ACTION_IS_UPDATE;
            taskId = bundle.getString("taskId");
            requestTaskInfo(UserSession.getInstance().getToken(), taskId);
        } else {
            editMode = ACTION_IS_UN_UPDATE;
        }
        //清除realm缓存
        clearRealmCache();

        //请求学科年级 (a new homework's; an edit shows the homework's own)
        if (editMode == ACTION_IS_UN_UPDATE) {
            GradeSubjectHelper.fetchGradeSubject(this, UserSession.getInstance().getToken(), new GradeSubjectHelper.GradeSubjectCallback() {
                @Override
                public void onGradeSubjectSelected(int stageId, String stageName, int gradeId, String gradeName, int subjectId, String subjectName) {
                    updateGradeSubjectInfo(stageId, stageName, gradeId, gradeName, subjectId, subjectName);
                }
            });
        }
        // This request always runs. Its result fills the target row only when that row has no
        // selected users yet.
        requestGroupUsers();
    }

    /**
     * Fetches the task detail with a GET that skips the cache read. On success the response goes
     * to applyTaskDetail.
     */
    public final void requestTaskInfo(final String token, final String taskId) {
        ApiRequest<TaskWorkRetBean> request = new ApiRequest<TaskWorkRetBean>(new JsonCallback<TaskWorkRetBean>() {
            @Override
            public void onSuccess(final TaskWorkRetBean result) {
                applyTaskDetail(result);
            }

            @Override
            public void onFailure(final String errorCode, final TaskWorkRetBean errorBody) {
                // Server failures are wrapped as code "201" and transport errors as "202", so
                // ErrorHandler can show both.
                try {
                    throw new ServerFailedException("201", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getApplicationContext(), e);
                }
            }

            @Override
            public void onError(final String code, final TaskWorkRetBean body) {
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getBaseContext(), e);
                }
            }
        }, TaskWorkRetBean.class);
        request.request(this, ApiConfig.baseUrl, "/index.php", RequestParamBuilder.getTaskBasicInfo(token, taskId), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Refills the rows from the server detail. The publish time is applied before the deadline
     * because applyDeadline compares against publishTime. editing is already true here, so a past
     * publish time from an existing task is not rejected.
     */
    public final void applyTaskDetail(TaskWorkRetBean result) {
        TaskListInfoBean taskInfo = result.getData();
        applyTaskName(taskInfo);
        applyTaskDescription(taskInfo);
        applyResources(taskInfo);
        applySubjectInfo(taskInfo);
        applyTargetUsers(taskInfo);
        applyPublishTime(taskInfo.getFormat_publish_time());
        applyDeadline(taskInfo.getFormat_end_time());
        //恢复协同批阅人信息
        applyHelpUsers(taskInfo);
        //恢复附件信息
        applyAttachments(taskInfo);
    }

    /**
     * Restores the co-reviewer row with three things: a short name summary, the selected users
     * used to reopen the picker, and the target string from buildCollaborativeTargets. A missing
     * or empty help user list leaves the row and the adapter untouched.
     */
    public final void applyHelpUsers(TaskListInfoBean taskInfo) {
        if (taskInfo != null && taskInfo.getHelp_user_list() != null) {
            List<TargetUserBean> helpUserList = taskInfo.getHelp_user_list();
            if (helpUserList != null && helpUserList.size() != 0) {
                for (TaskPublishInfoBean item : infoList) {
                    if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_COLLABORATIVE_REVIEWS_16) {
                        item.setSelectSub(joinTargetUserNames(helpUserList));
                        ArrayList<SelectedUserBean> list = new ArrayList<>();
                        for (TargetUserBean targetUser : helpUserList) {
                            // A user with target org type and id both 0 gets its source type and
                            // id copied into those fields before it is recorded.
                            if (targetUser.getTarget_org_type() == 0 && targetUser.getTarget_org_id() == 0) {
                                targetUser.setTarget_org_type(targetUser.getFrom_type());
                                targetUser.setTarget_org_id(targetUser.getFrom_target_id());
                            }
                            SelectedUserBean selectedUserBean = new SelectedUserBean();
                            selectedUserBean.setUserId(targetUser.getUid());
                            selectedUserBean.setName(targetUser.getName());
                            selectedUserBean.setLogo(targetUser.getLogo());
                            selectedUserBean.setFromOrgType(targetUser.getTarget_org_type());
                            // The org type comes from the target type, which may just have been
                            // replaced. The org id always comes from the source target id.
                            selectedUserBean.setFromOrgId(targetUser.getFrom_target_id());
                            list.add(selectedUserBean);
                        }
                        item.setSelectUser(list);
                        //获取字符串形式的接收对象
                        String targets = userSelectHelper.buildCollaborativeTargets(helpUserList);
                        item.setCollaborativeTargetUser(targets);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends one row per server attachment, chosen by type. Types 2 and 5 become course and
     * course-album rows, with attachment_type replaced by obj_type_id. Type 3 becomes a practice
     * row, and types 4 and 6 become file rows. Any other type is dropped.
     */
    public final void applyAttachments(TaskListInfoBean taskInfo) {
        List<AttachmentInfoBean> attachments = taskInfo.getAttachment();
        for (AttachmentInfoBean item : attachments) {
            switch (item.getAttachment_type()) {
                case 2:
                    item.setAttachment_type(item.getObj_type_id());
                    addTopicItem(item);
                    break;
                case 3:
                    addPracticeItem(item);
                    break;
                case 5:
                    item.setAttachment_type(item.getObj_type_id());
                    addCourseWareItem(item);
                    break;
                case 4:
                    addAttachmentItem(item);
                    break;
                case 6:
                    addFileItem(item);
                    break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * File rows of types 4 and 6 share view type 10. collectResourceList sends both as '6-<id>'.
     */
    public final void addFileItem(AttachmentInfoBean item) {
        TaskPublishInfoBean info = new TaskPublishInfoBean();
        info.setViewType(TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_WARE_10);
        info.setAttachment(item);
        infoList.add(info);

    }

    public final void addTopicItem(AttachmentInfoBean item) {
        TaskPublishInfoBean info = new TaskPublishInfoBean();
        info.setViewType(TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_COURSE_8);
        info.setAttachment(item);
        infoList.add(info);
    }

    /**
     * Practice rows get the fixed name '练习题', the same name that addTopicAttachment uses for new
     * ones.
     */
    public final void addPracticeItem(AttachmentInfoBean item) {
        item.setName("练习题");
        TaskPublishInfoBean info = new TaskPublishInfoBean();
        info.setViewType(TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_TOPIC_11);
        info.setAttachment(item);
        infoList.add(info);
    }

    public final void addCourseWareItem(AttachmentInfoBean item) {
        TaskPublishInfoBean info = new TaskPublishInfoBean();
        info.setViewType(TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_COURSE_ALBUM_9);
        info.setAttachment(item);
        infoList.add(info);
    }

    public final void addAttachmentItem(AttachmentInfoBean item) {
        TaskPublishInfoBean info = new TaskPublishInfoBean();
        info.setViewType(TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_WARE_10);
        info.setAttachment(item);
        infoList.add(info);
    }

    /**
     * Restores the target row from the task's user targets, the same way applyHelpUsers restores
     * co-reviewers. The difference is that the string from buildTargetUsers is stored as
     * targetUser. A missing target or empty user list returns before any change.
     */
    public final void applyTargetUsers(TaskListInfoBean taskInfo) {
        if (taskInfo != null && taskInfo.getTarget() != null) {
            List<TargetUserBean> targetUsers = taskInfo.getTarget().getUser();
            if (targetUsers == null || targetUsers.size() == 0) {
                return;
            }

            for (TaskPublishInfoBean item : infoList) {
                if (item.getViewType() != TaskPublishInfoBean.ACTION_VIEWTYPE_SELECT_OBJ_5) {
                    continue;
                }
                item.setSelectSub(joinTargetUserNames(targetUsers));
                ArrayList<SelectedUserBean> list = new ArrayList<SelectedUserBean>();
                for (TargetUserBean targetUser : targetUsers) {
                    if (targetUser.getTarget_org_type() == 0 && targetUser.getTarget_org_id() == 0) {
                        targetUser.setTarget_org_type(targetUser.getFrom_type());
                        targetUser.setTarget_org_id(targetUser.getFrom_target_id());
                    }
                    SelectedUserBean selectedUserBean = new SelectedUserBean();
                    selectedUserBean.setUserId(targetUser.getUid());
                    selectedUserBean.setName(targetUser.getName());
                    selectedUserBean.setLogo(targetUser.getLogo());
                    selectedUserBean.setFromOrgType(targetUser.getTarget_org_type());
                    selectedUserBean.setFromOrgId(targetUser.getFrom_target_id());
                    list.add(selectedUserBean);
                }
                item.setSelectUser(list);
                //获取字符串形式的接收对象
                String targets = userSelectHelper.buildTargetUsers(targetUsers);
                item.setTargetUser(targets);
                break;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the grade-subject row and the submit-required row in one pass. This method does not
     * notify the adapter; later steps of applyTaskDetail do, the last one being applyAttachments.
     */
    public final void applySubjectInfo(TaskListInfoBean taskInfo) {
        //恢复学科年级
        for (TaskPublishInfoBean item : infoList) {
            if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_SELECT_SUBJECT_4) {
                String grade = "";
                if (!TextUtils.isEmpty(taskInfo.getGrade())) {
                    grade = taskInfo.getGrade();
                }
                if (!TextUtils.isEmpty(taskInfo.getSubject())) {
                    // Grade and subject are joined by a space. With no grade, the label starts
                    // with a space followed by the subject.
                    grade = String.format("%s %s", grade, taskInfo.getSubject());
                }
                item.setSelectSub(grade);
                item.setStageId(taskInfo.getStage_id());
                item.setGradeId(taskInfo.getGrade_id());
                item.setSubjectId(taskInfo.getSubject_id());
            } else if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_SELECT_ONLINE_12) {
                // Only a commit_type of '0' clears the flag. Any other value, including an empty
                // one, sets it to 1.
                if (!TextUtils.isEmpty(taskInfo.getCommit_type()) && taskInfo.getCommit_type().equals("0")) {
                    item.setIsOnline(0);
                } else {
                    item.setIsOnline(1);
                }
            }
        }
    }

    /**
     * Restores uploaded media into the three slots. Images are marked isUpload 1 with the server
     * url and md, so a resubmit skips their upload. Audio and video keep only their first entry,
     * and the stored md makes uploadAudio and uploadVideo reuse it. Each filled slot sets
     * mediaType, so with several kinds present the last slot in row order wins.
     */
    public final void applyResources(TaskListInfoBean taskInfo) {
        //恢复图片、视频、音频信息
        ResourceTypeBean resource = taskInfo.getResource();
        for (TaskPublishInfoBean item : infoList) {
            switch (item.getViewType()) {
                case TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_IMG_1:
                    if (resource.getFormat_image() == null || resource.getFormat_image().isEmpty()) {
                        break;
                    }
                    ArrayList<ItemModel> itemModelList = new ArrayList<>();
                    for (VideoAudioResourceBean item2 : resource.getFormat_image()) {
                        ItemModel model = new ItemModel();
                        model.mPath = item2.getUrl();
                        model.setIsUpload(1);
                        model.setUploadUrl(item2.getUrl());
                        model.setUploadMd(item2.getMd());
                        itemModelList.add(model);
                    }
                    item.setmModelsList(itemModelList);
                    item.setIsShowRes(1);
                    mediaType = RESOURCE_TYPE_IMAGE;
                    updateMediaButtons();
                    break;
                case TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_AUDIO_2:
                    if (resource.getAudio() == null || resource.getAudio().isEmpty()) {
                        break;
                    }
                    VideoAudioResourceBean audioResourceBean = resource.getAudio().get(0);
                    item.setAudioLocalPath(audioResourceBean.getUrl());
                    item.setAudioLocalMd(audioResourceBean.getMd());
                    item.setIsShowRes(1);
                    mediaType = RESOURCE_TYPE_VOICE;
                    updateMediaButtons();
                    break;
                case TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_VIDEO_3:
                    if (resource.getVideo() == null || resource.getVideo().isEmpty()) {
                        break;
                    }
                    VideoAudioResourceBean videoResourceBean = resource.getVideo().get(0);
                    item.setVideoLocalPath(videoResourceBean.getUrl());
                    item.setVideoLocalMd(videoResourceBean.getMd());
                    item.setIsShowRes(1);
                    mediaType = RESOURCE_TYPE_VIDEO;
                    updateMediaButtons();
                    break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the first row of each view type is written. The fixed layout has exactly one
     * description row and one title row.
     */
    public final void applyTaskDescription(TaskListInfoBean taskInfo) {
        for (TaskPublishInfoBean item : infoList) {
            if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_EDIT_0) {
                item.setContent(taskInfo.getDescription());
                break;
            }
        }
    }

    public final void applyTaskName(TaskListInfoBean taskInfo) {
        for (TaskPublishInfoBean item : infoList) {
            if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_EDIT_14) {
                item.setName(taskInfo.getName());
                break;
            }
        }
    }

    /**
     * When a recording finishes, the audio slot takes the file path and the screen switches to
     * voice mode, which disables all capture buttons.
     */
    public final void initVideoRecorder() {
        LogUtil.printf(TAG, "initVideoRecord");
        audioRecorder = new AudioRecordHelper(TaskPublishActivity.this, new VoiceRecordPopup.OnRecordFinishListener() {
            @Override
            public void onFinish(String audioPath, int duration) {
                mediaType = RESOURCE_TYPE_VOICE;
                setAudioLocalPath(audioPath);
                updateMediaButtons();
            }
        });
    }

    /**
     * Clearing the md marks the new recording as not yet uploaded, so uploadAudio uploads it
     * instead of reusing an earlier server copy.
     */
    public final void setAudioLocalPath(String path) {
        for (TaskPublishInfoBean item : infoList) {
            if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_AUDIO_2) {
                item.setAudioLocalPath(path);
                item.setAudioLocalMd("");
                item.setIsShowRes(1);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    //纯文本时四种附件均可添加，有图片时只能继续添加图片
    public final void updateMediaButtons() {
        // All four buttons are disabled first and then re-enabled by mode. Text enables all four,
        // and image enables only the camera and photo buttons so more images can be added. Voice
        // and video leave every button disabled until that media is deleted.
        cameraButton.setClickable(false);
        cameraButton.setBackgroundResource(R.drawable.take_picture_forbidden_icon);
        photoButton.setClickable(false);
        photoButton.setBackgroundResource(R.drawable.take_photo_forbidden_icon);
        audioButton.setClickable(false);
        audioButton.setBackgroundResource(R.drawable.recording_forbidden_icon);
        videoButton.setClickable(false);
        videoButton.setBackgroundResource(R.drawable.take_video_forbidden_icon);
        switch (mediaType) {
            case RESOURCE_TYPE_TEXT:
                cameraButton.setClickable(true);
                cameraButton.setBackgroundResource(R.drawable.take_picture_icon);
                photoButton.setClickable(true);
                photoButton.setBackgroundResource(R.drawable.take_photo_icon);
                audioButton.setClickable(true);
                audioButton.setBackgroundResource(R.drawable.recording_icon);
                videoButton.setClickable(true);
                videoButton.setBackgroundResource(R.drawable.take_video_icon);
                break;
            case RESOURCE_TYPE_IMAGE:
                cameraButton.setClickable(true);
                cameraButton.setBackgroundResource(R.drawable.take_picture_icon);
                photoButton.setClickable(true);
                photoButton.setBackgroundResource(R.drawable.take_photo_icon);
                break;
        }
    }

    /**
     * Runs after a successful submit. It deletes the user store, returns result code 2002 with the
     * launch intent to the caller, and closes the screen.
     */
    public final void callback() {
        User user = new User();
        user.deleteRealm();
        setResult(2002, getIntent());
        finish();
    }

    /**
     * 布置作业
     *
     * @param map
     */
    public void addTask(Map<String, String> map) {
        ApiClient2.create(this).addTask(this, map, new NoBaseObserver<CallbackBean>(this, true) {
            @Override
            public void onSuccess(CallbackBean bean) {
                callback();
            }
        });
    }

    /**
     * The send item runs doSubmit. Every validation failure or other exception thrown
     * synchronously is shown through ErrorHandler. Returning false from the click listener leaves
     * the event unconsumed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(
                R.menu.send_menu_view, menu);
        MenuItem item = menu.findItem(R.id.menuItem_send);
        item.setTitle("发布");
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                                            @Override
                                            public boolean onMenuItemClick(MenuItem item) {
                                                LogUtil.info(TAG, "item:" + item.getItemId());
                                                try {
                                                    doSubmit();
                                                } catch (Exception e) {
                                                    ErrorHandler.showException(getBaseContext(), e);
                                                }
                                                return false;
                                            }
                                        }
        );

        return true;
    }

    /**
     * Validation runs in this order: subject, targets, publish time, deadline, description, title.
     * The first failure throws. Then resources, the submit flag, co-reviewers and the three media
     * slots are copied onto the title row, and mediaType picks either a direct submit or an upload
     * path that ends in submitTaskRequest.
     */
    public final void doSubmit() throws Exception {
        // In the fixed layout, row 0 is the title row. Because it is reused as the submit carrier,
        // its name is sent as the task title.
        final TaskPublishInfoBean taskInfo = infoList.get(0);
        setTaskInfo(taskInfo);
        TaskPublishInfoBean contentInfo = findContentInfo();
        // A null description becomes an empty string, so the emptiness check further down catches
        // it.
        taskInfo.setContent(contentInfo.getContent() == null ? "" : contentInfo.getContent());
        //学科
        TaskPublishInfoBean subjectInfo = findSubjectInfo();
        if (subjectInfo == null) {
            // Validation failures are thrown as ServerFailedException with a user-facing message.
            // The menu listener catches them and shows them through ErrorHandler.
            throw new ServerFailedException("201", "请选择作业所属的学科");
        }
        // A subject row whose stage, grade and subject ids are all '0' counts as having no subject
        // chosen.
        if (subjectInfo.getStageId().equals("0") && subjectInfo.getGradeId().equals("0") && subjectInfo.getSubjectId().equals("0")) {
            throw new ServerFailedException("201", "请选择作业所属的学科");
        }
        //设置学科信息
        taskInfo.setStageId(subjectInfo.getStageId());
        taskInfo.setGradeId(subjectInfo.getGradeId());
        taskInfo.setSubjectId(subjectInfo.getSubjectId());
        String targets = null;
        // Both branches call getTargetUsers, which returns class targets for domain 2 and user
        // targets otherwise. The result goes into the field that matches the domain.
        if (domain == 2) {
            targets = getTargetUsers();
            if (TextUtils.isEmpty(targets)) {
                throw new ServerFailedException("201", "请选择发布对象");
            }
            taskInfo.setClassTargets(targets);
        } else {
            targets = getTargetUsers();
            if (TextUtils.isEmpty(targets)) {
                throw new ServerFailedException("201", "请选择发布对象");
            }
            taskInfo.setTargetUser(targets);
        }


        // getActiveTime and getSubmitTime return null for empty rows. The publish row starts with
        // '立即发布', so on a new task only the deadline can still be missing here.
        final String activeTime = getActiveTime();
        if (TextUtils.isEmpty(activeTime)) {
            throw new ServerFailedException("201", "请设置作业发布时间");
        }
        final String deadline = getSubmitTime();
        if (TextUtils.isEmpty(deadline)) {
            throw new ServerFailedException("201", "请设置作业截止时间");
        }
        String description = taskInfo.getContent();
        if (TextUtils.isEmpty(description)) {
            throw new ServerFailedException("201", "作业描述不得为空");
        }
        String workNameTitle = getTaskTitle();
        if (TextUtils.isEmpty(workNameTitle)) {
            throw new ServerFailedException("201", "作业标题不得为空");
        }
        //设置截止时间和发布时间
        taskInfo.setSubmitTime(deadline);
        taskInfo.setActiveTime(activeTime);
        collectResourceList(taskInfo);
        //收集是否要提交作业这个参数
        fillOnlineFlag(taskInfo);
        //判断附件和描述不能同时为空
        if (TextUtils.isEmpty(taskInfo.getAttchment()) && TextUtils.isEmpty(taskInfo.getContent())) {
            throw new ServerFailedException("201", "请选择课程附件");
        }
        taskInfo.setCollaborativeTargetUser(getCollaborativeTargets());

        // Media fields are copied last, so the upload paths read the current slot contents through
        // the carrier.
        copyImageFields(taskInfo);
        copyAudioFields(taskInfo);
        copyVideoFields(taskInfo);
        // A new task must be sent with a null id. An edit keeps the taskId taken from the extras.
        if (editMode != ACTION_IS_UPDATE) {
            taskId = null;
        }
        // Image mode uploads every image not yet uploaded, while voice and video each upload one
        // file. fileType is both the upload type and the key that doUploadResource maps to a
        // completion code.
        switch (mediaType) {
            case RESOURCE_TYPE_TEXT: //纯文本作业，直接提交即可
                submitTaskRequest(taskInfo, taskId);
                break;
            case RESOURCE_TYPE_IMAGE:
                taskInfo.setFileType("image");
                uploadImages(taskInfo);
                break;
            case RESOURCE_TYPE_VIDEO:
                taskInfo.setFileType("video");
                uploadVideo(taskInfo);
                break;
            case RESOURCE_TYPE_VOICE:
                taskInfo.setFileType("audio");
                uploadAudio(taskInfo);
                break;
        }
    }

    public final String getCollaborativeTargets() {
        for (TaskPublishInfoBean item : infoList) {
            if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_COLLABORATIVE_REVIEWS_16) {
                return item.getCollaborativeTargetUser();
            }
        }
        return null;
    }

    /**
     * An unset or empty deadline is reported as null, which doSubmit treats as missing.
     */
    public final String getSubmitTime() {
        for (TaskPublishInfoBean item : infoList) {
            if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_SELECT_DATE_7) {
                if (TextUtils.isEmpty(item.getSubmitTime())) {
                    return null;
                } else {
                    return item.getSubmitTime();
                }
            }
        }
        return null;
    }

    public final String getActiveTime() {
        for (TaskPublishInfoBean item : infoList) {
            if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_ACTIVE_TIME_15) {
                if (TextUtils.isEmpty(item.getActiveTime())) {
                    return null;
                } else {
                    return item.getActiveTime();
                }
            }
        }
        return null;
    }

    /**
     * Builds the attachment string from practice and file rows only, in list order, joined by '|'.
     * Practice rows add '3-' plus their comma-joined topic ids, and file rows add '6-' plus their
     * id. A practice row with topics 5 and 8 followed by file 12 gives '3-5,8|6-12'. resList gets
     * one title/content pair per entry, in the same order.
     */
    public final void collectResourceList(TaskPublishInfoBean taskInfo) throws Exception {
        // The carrier's previous list is cleared first, so submitting again does not add entries
        // twice.
        taskInfo.getResList().clear();
        int count = infoList.size();
        String resString = "";
        List<ResourceTitleContent> resList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            TaskPublishInfoBean item = infoList.get(i);
            if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_TOPIC_11) {
                if (!TextUtils.isEmpty(resString)) {
                    resString += "|";
                }
                resString += String.format("3-%s", joinTopicIds(item.getAttachment()));
                ResourceTitleContent resourceTitleContent = new ResourceTitleContent();
                resourceTitleContent.setTitle(item.getAttachment().getTitle());
                resourceTitleContent.setContent(item.getAttachment().getContent());
                resList.add(resourceTitleContent);
            } else if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_WARE_10) {
                if (!TextUtils.isEmpty(resString)) {
                    resString += "|";
                }
                resString += String.format("6-%s", item.getAttachment().getId());
                ResourceTitleContent resourceTitleContent = new ResourceTitleContent();
                resourceTitleContent.setTitle(item.getAttachment().getTitle());
                resourceTitleContent.setContent(item.getAttachment().getContent());
                resList.add(resourceTitleContent);
            }
        }

        // If neither a practice row nor a file row exists, the attachment string is cleared.
        // resList was already cleared at the top of the method.
        if (!TextUtils.isEmpty(resString)) {
            taskInfo.setAttchment(resString);
            taskInfo.setResList(resList);
        } else {
            taskInfo.setAttchment(null);
        }
    }

    /**
     * Joins topic ids with commas and no trailing separator. Ids 5 and 8 give '5,8'; an empty
     * topic list gives '', which still produces the entry '3-'.
     */
    public final String joinTopicIds(AttachmentInfoBean item) {
        StringBuffer topicIds = new StringBuffer();
        int count = 0;
        count = item.getTopics().size();
        for (int i = 0; i < count; i++) {
            topicIds.append(item.getTopics().get(i).getId());
            if (i < (count - 1)) {
                topicIds.append(",");
            }
        }
        return topicIds.toString();
    }

    /**
     * The final request for every path. The resource list is sent as JSON, built with a Gson
     * TypeToken for List<ResourceTitleContent>. The description is URL-encoded as UTF-8, and the
     * class flag is '1' only for domain 2. On success, callback closes the screen.
     */
    public final void submitTaskRequest(TaskPublishInfoBean taskInfo, String taskId) throws Exception {
        String resListString = new GsonBuilder().create().toJson(taskInfo.getResList(), new TypeToken<List<ResourceTitleContent>>() {
        }.getType());
        String activeTime = taskInfo.getActiveTime();
        // The '立即发布' text is replaced with the current time in DateUtil.DATE_TIME_PATTERN, so
        // immediate publishing is sent as a concrete time.
        if (activeTime.equals("立即发布")) {
            activeTime = DateUtil.formatTime(System.currentTimeMillis(), DateUtil.DATE_TIME_PATTERN);
        }
        String description = URLEncoder.encode(taskInfo.getContent(), "UTF-8");
        TaskRequests.addTask(this, taskId, UserSession.getInstance().getToken(), description, taskInfo.getIsOnline() + "", taskInfo.getSubmitTime(),
                taskInfo.getTargetUser(), taskInfo.getAttchment(), taskInfo.getStageId(),
                taskInfo.getGradeId(), taskInfo.getSubjectId(), taskInfo.getDescImage(), taskInfo.getDescVideo(), taskInfo.getDescAudio(),
                activeTime, taskInfo.getName(), resListString,
                domain == 2 ? "1" : "0", taskInfo.getClassTargets(), taskInfo.getCollaborativeTargetUser(),
                new TaskRequests.TaskCallback() {
                    @Override
                    public void onResult(CallbackBean bean) {
                        callback();
                    }
                });
    }

    public final TaskPublishInfoBean findSubjectInfo() {
        for (TaskPublishInfoBean item : infoList) {
            if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_SELECT_SUBJECT_4) {
                return item;
            }
        }
        return null;
    }

    /**
     * The value that counts as the target depends on domain: class targets for 2, user targets for
     * every other value.
     */
    public final String getTargetUsers() {
        for (TaskPublishInfoBean item : infoList) {
            if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_SELECT_OBJ_5) {
                if (domain == 2) {
                    return item.getClassTargets();
                } else {
                    return item.getTargetUser();
                }
            }
        }
        return null;
    }

    /**
     * Offers two choices. '立即发布' (type 0) puts that text back into the publish row, and a custom
     * time (type 1) opens the start date picker. Exceptions from either choice are printed and
     * shown.
     */
    public final void showPublishMenu() {
        List<SelectMenuListBean> list = new ArrayList<SelectMenuListBean>();
        ActionMenuPopup menu = new ActionMenuPopup(this, list, new ActionMenuPopup.ActionMenuListener() {

            @Override
            public void onMenuSelected(SelectMenuListBean bean) {

                try {
                    switch (bean.getType()) {
                        case 0:
                            applyPublishTime("立即发布");
                            break;
                        case 1:
                            showStartDatePicker();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorHandler.showException(TaskPublishActivity.this, e);
                }
            }
        });

        SelectMenuListBean menuBean = new SelectMenuListBean();
        menuBean.setType(0);
        menuBean.setTypeName("立即发布");
        list.add(menuBean);
        menuBean = new SelectMenuListBean();
        menuBean.setType(1);
        menuBean.setTypeName("选择发布时间");
        list.add(menuBean);

        menu.show(findViewById(R.id.rootView), "作业发布");
    }

    /**
     * An empty title is reported as null, so doSubmit rejects it.
     */
    public final String getTaskTitle() {
        for (TaskPublishInfoBean item : infoList) {
            if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_EDIT_14) {
                if (TextUtils.isEmpty(item.getName())) {
                    return null;
                }
                return item.getName();
            }
        }
        return null;
    }

    public final TaskPublishInfoBean findContentInfo() {
        for (TaskPublishInfoBean item : infoList) {
            if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_EDIT_0) {
                return item;
            }
        }
        return null;
    }

    /**
     * An item already uploaded skips the network and goes straight to onUploadFinished with the
     * code that switch expects: image '1', video '2', audio '3'. Any other item is uploaded, and
     * the response passes through onUploadResult into the same switch.
     */
    public void doUploadResource(final String resType, ItemModel itemModel) {
        if (itemModel.isUpload == 1) {
            try {
                if (resType.equals("image")) {
                    onUploadFinished("1", itemModel.getUploadMd());
                } else if (resType.equals("audio")) {
                    onUploadFinished("3", itemModel.getUploadMd());
                } else if (resType.equals("video")) {
                    onUploadFinished("2", itemModel.getUploadMd());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            TaskRequests.uploadFile(this, UserSession.getInstance().getToken(), resType, itemModel, new TaskRequests.UploadCallback() {
                @Override
                public void onUploaded(UploadResouceRetBean data, ItemModel itemModel) {
                    try {
                        onUploadResult(data, itemModel);
                    } catch (Exception e) {
                        ErrorHandler.showException(getApplicationContext(), e);
                    }
                }
            });
        }
    }

    /**
     * Takes the first entry of the upload response, records its url and md on the item, marks the
     * item uploaded, and dispatches by the returned type. When the data list is missing or empty,
     * the item stays not uploaded and nothing is dispatched.
     */
    public final synchronized void onUploadResult(UploadResouceRetBean retBean, ItemModel itemModel) throws Exception {
        if (retBean.getData() != null && !retBean.getData().isEmpty()) {
            UploadResouceBean uploadResouceBean = retBean.getData().get(0);
            itemModel.isUpload = 1;
            itemModel.isError = 1;
            itemModel.uploadUrl = uploadResouceBean.getUrl();
            itemModel.uploadMd = uploadResouceBean.getMd();
            onUploadFinished(uploadResouceBean.getType(), uploadResouceBean.getMd());
        }
    }

    /**
     * Audio and video have one file each, so their completion stores the md and submits at once.
     * Images go to checkUploadsAndSubmit, which waits for the remaining images. Unknown type codes
     * do nothing. These completion methods are synchronized on the activity, so overlapping
     * callbacks run one at a time.
     */
    public final synchronized void onUploadFinished(String type, String md) throws Exception {
        switch (type) {
            case "3"://音频
                setAudioDescription(md);
                break;
            case "1"://图片
                checkUploadsAndSubmit();
                break;
            case "2"://视频
                setVideoDescription(md);
                break;
        }

    }

    /**
     * The md is stored on the carrier as the audio description, and the task is then submitted
     * with the id rule used by doSubmit.
     */
    public final void setAudioDescription(String path) throws Exception {
        for (TaskPublishInfoBean item : infoList) {
            if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_AUDIO_2) {
                getTaskInfo().setDescAudio(path);
                break;
            }
        }
        if (editMode != ACTION_IS_UPDATE) {
            taskId = null;
        }
        submitTaskRequest(getTaskInfo(), taskId);
    }

    public final void setVideoDescription(String path) throws Exception {
        for (TaskPublishInfoBean item : infoList) {
            if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_VIDEO_3) {
                getTaskInfo().setDescVideo(path);
                break;
            }
        }
        if (editMode != ACTION_IS_UPDATE) {
            taskId = null;
        }
        submitTaskRequest(getTaskInfo(), taskId);
    }

    /**
     * Returns quietly while any image still has isUpload 0. The call from the last finished upload
     * finds every image done, joins the md values and submits. With three pending images, the
     * first two callbacks return here and the third one submits.
     */
    public final synchronized void checkUploadsAndSubmit() throws Exception {
        for (ItemModel itemModel : getTaskInfo().getmModelsList()) {
            if (itemModel.isUpload == 0) {
                LogUtil.info(TAG, "model-not:" + itemModel.isUpload);
                return;
            }
        }
        joinImageMd(getTaskInfo());

        if (editMode != ACTION_IS_UPDATE) {
            taskId = null;
        }
        submitTaskRequest(getTaskInfo(), taskId);
    }

    /**
     * Joins the image md values in list order with commas. md values a, b and c give 'a,b,c',
     * which is sent as the image description.
     */
    public final void joinImageMd(TaskPublishInfoBean setTaskInfo) {
        int size = setTaskInfo.getmModelsList().size();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < size; i++) {
            ItemModel itemModel = setTaskInfo.getmModelsList().get(i);
            buffer.append(itemModel.uploadMd);
            if (i < (size - 1)) {
                buffer.append(",");
            }
        }
        setTaskInfo.setDescImage(buffer.toString());
    }

    /**
     * A non-empty md means the audio is already on the server, as with one restored from an edited
     * task, so it is reused. A fresh recording has md '' and is uploaded from its local path.
     */
    public final void uploadAudio(TaskPublishInfoBean setTaskInfo) {
        ItemModel itemModel = new ItemModel();
        itemModel.mPath = setTaskInfo.getAudioLocalPath();
        itemModel.uploadMd = setTaskInfo.getAudioLocalMd();
        if (!TextUtils.isEmpty(itemModel.uploadMd)) {
            itemModel.isUpload = 1;
        } else {
            itemModel.isUpload = 0;
        }
        doUploadResource(setTaskInfo.getFileType(), itemModel);
    }

    /**
     * Uses the same rule as uploadAudio: a stored md reuses the server copy, and an empty md
     * uploads the local file.
     */
    public final void uploadVideo(TaskPublishInfoBean setTaskInfo) {
        ItemModel itemModel = new ItemModel();
        itemModel.mPath = setTaskInfo.getVideoLocalPath();
        itemModel.uploadMd = setTaskInfo.getVideoLocalMd();
        if (!TextUtils.isEmpty(itemModel.uploadMd)) {
            itemModel.isUpload = 1;
        } else {
            itemModel.isUpload = 0;
        }
        doUploadResource(setTaskInfo.getFileType(), itemModel);
    }

    /**
     * Starts an upload for each image not yet marked uploaded. When every image is already
     * uploaded, as for an edited task with unchanged images, it goes straight to
     * checkUploadsAndSubmit.
     */
    public final void uploadImages(TaskPublishInfoBean setTaskInfo) {
        boolean pending = false;
        for (ItemModel itemModel : setTaskInfo.getmModelsList()) {
            if (itemModel.isUpload != 1) {
                pending = true;
                doUploadResource(setTaskInfo.getFileType(), itemModel);
            }
        }
        if (!pending) {
            try {
                checkUploadsAndSubmit();
            } catch (Exception e) {
                ErrorHandler.showException(this, e);
            }
        }
    }

    public final void fillOnlineFlag(TaskPublishInfoBean taskInfo) {
        for (TaskPublishInfoBean item : infoList) {
            if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_SELECT_ONLINE_12) {
                taskInfo.setIsOnline(item.getIsOnline());
                break;
            }
        }
    }

    /**
     * Copies the slot's path and md onto the carrier. uploadVideo later decides from the md
     * whether an upload is needed.
     */
    public final void copyVideoFields(TaskPublishInfoBean setTaskInfo) {
        for (TaskPublishInfoBean item : infoList) {
            if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_VIDEO_3) {
                setTaskInfo.setVideoLocalPath(item.getVideoLocalPath());
                setTaskInfo.setVideoLocalMd(item.getVideoLocalMd());
                break;
            }
        }
    }

    public final void copyAudioFields(final TaskPublishInfoBean setTaskInfo) {
        for (TaskPublishInfoBean item : infoList) {
            if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_AUDIO_2) {
                setTaskInfo.setAudioLocalPath(item.getAudioLocalPath());
                setTaskInfo.setAudioLocalMd(item.getAudioLocalMd());
                break;
            }
        }
    }

    /**
     * After this copy, checkUploadsAndSubmit and joinImageMd read the images through the carrier's
     * model list.
     */
    public final void copyImageFields(final TaskPublishInfoBean setTaskInfo) {
        //获取图片
        for (TaskPublishInfoBean item : infoList) {
            if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_IMG_1) {
                setTaskInfo.setmModelsList(item.getmModelsList());
                break;
            }
        }
    }

    /**
     * Returns nine minus the images in the image row, or 0 when the row is absent. With 4 images
     * it returns 5.
     */
    public final int getRemainingImageCount() {
        for (TaskPublishInfoBean item : infoList) {
            if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_IMG_1) {
                int count = 9 - item.getmModelsList().size();
                item.getmModelsList();
                return count;
            }
        }
        return 0;
    }

    /**
     * Routes the four capture buttons. Both image buttons refuse when the adapter already holds
     * maxPhotoCount images, and the error is shown through ErrorHandler. The record and video
     * buttons open without a count check.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.activity_course_btn_take_picture) {
            try {
                for (TaskPublishInfoBean item : infoList) {
                    if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_IMG_1) {
                        item.getmModelsList().size();
                        item.getmModelsList();
                        break;
                    }
                }
                int size = adapter.getSelectedImages().size();
                int max = maxPhotoCount;
                if (size >= max) {
                    throw new ServerFailedException("201", "最多可选9张照片");
                }
                // The picker receives the limit and the current selection. Its result replaces the
                // image row's list in onActivityResult.
                imagePicker.pickMultiple(this, max, adapter.getSelectedImages());
                return;
            } catch (Exception e) {
                ErrorHandler.showException(this, e);
            }
        } else if (id == R.id.activity_course_btn_take_photo) {
            try {
                getRemainingImageCount();
                if (adapter.getSelectedImages().size() >= maxPhotoCount) {
                    throw new ServerFailedException("201", "最多可选9张照片");
                }
                imagePicker.takePhoto(this);
            } catch (Exception e) {
                ErrorHandler.showException(this, e);
            }
        } else if (id == R.id.tv_record_audio) {
            startAudioRecord();
        } else if (id == R.id.activity_course_btn_video) {
            videoSelector.pickVideo();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        //去掉header view
        if (position > 0) {
            position -= 1;
        }
        // Clicks on positions 0 and 1 both map to row 0. The adjusted index is saved in
        // selectedIndex for the result callbacks that follow.
        TaskPublishInfoBean infoBean = infoList.get(position);
        selectedIndex = position;
        onInfoItemClick(infoBean);
    }

    /**
     * Opens the editor for the clicked row, chosen by view type. Rows with no action, such as
     * spacers, the title, the description and the media slots, are ignored.
     */
    public final void onInfoItemClick(TaskPublishInfoBean topicInfo) {
        switch (topicInfo.getViewType()) {
            case TaskPublishInfoBean.ACTION_VIEWTYPE_SELECT_WARE_6:
                showAttachmentSelectMenu();
                break;
            case TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_COURSE_8:
            case TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_COURSE_ALBUM_9:
            case TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_WARE_10:
            case TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_TOPIC_11:
                showResourceMenu(topicInfo);
                break;
            case TaskPublishInfoBean.ACTION_VIEWTYPE_ACTIVE_TIME_15:
                showPublishMenu();
                break;
            case TaskPublishInfoBean.ACTION_VIEWTYPE_SELECT_DATE_7:
                showEndDatePicker();
                break;
            case TaskPublishInfoBean.ACTION_VIEWTYPE_SELECT_OBJ_5:
                // Domain 2 selects classes instead of users, and that result arrives in
                // onClassesSelected inside onActivityResult.
                if (domain == 2) {
                    MediaResultHelper.startSelectClass(this, "选择班级", "", 2);
                } else {
                    // The helper is reset and then seeded with the row's current users, so the
                    // picker opens with them already selected.
                    userSelectHelper.reset();
                    if (topicInfo.getSelectUser() != null && topicInfo.getSelectUser().size() > 0) {
                        userSelectHelper.setSelectedUsers(userSelectHelper.toTargetUsers(topicInfo.getSelectUser()));
                    }
                    userSelectHelper.startSelect("800001");
                }
                break;
            case TaskPublishInfoBean.ACTION_VIEWTYPE_SELECT_SUBJECT_4:
                //选择学科
                GradeSubjectHelper.startSelectGradeSubject(this, "选择年级学科", "1");
                break;
            case TaskPublishInfoBean.ACTION_VIEWTYPE_COLLABORATIVE_REVIEWS_16:
                userSelectHelper.reset();
                if (topicInfo.getSelectUser() != null && topicInfo.getSelectUser().size() > 0) {
                    userSelectHelper.setSelectedUsers(userSelectHelper.toTargetUsers(topicInfo.getSelectUser()));
                }
                // getToolbarTitle returns '布置作业' only for a new task. New and edited tasks
                // therefore start the co-reviewer picker with different codes.
                if ("布置作业".endsWith(getToolbarTitle())) {
                    userSelectHelper.startSelect("30100001");
                } else {
                    userSelectHelper.startSelect("10020001");
                }
                break;
        }
    }

    /**
     * The popup offers three actions. Edit opens the description editor, view dispatches on the
     * row type, and delete removes the row, which also drops its entry from the next
     * collectResourceList.
     */
    public final void showResourceMenu(final TaskPublishInfoBean item) {
        final TaskActionPopup taskActionPopup = new TaskActionPopup(TaskPublishActivity.this, new TaskActionPopup
                .TaskActionListener() {
            @Override
            public void onEdit() {
                editAttachmentDescription(item);
            }

            @Override
            public void onViewDetail() {
                handleAttachmentAction(item);
            }

            @Override
            public void onDelete() {
                removeItem(item);
            }
        });
        taskActionPopup.showAtBottom(findViewById(R.id.rootView));
    }

    public final void removeItem(TaskPublishInfoBean item) {
        infoList.remove(item);
        adapter.notifyDataSetChanged();
    }

    /**
     * File rows open the resource directory and practice rows open the topic viewer. The two
     * course cases call handlers with empty bodies.
     */
    public final void handleAttachmentAction(TaskPublishInfoBean item) {
        switch (item.getViewType()) {
            case TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_COURSE_8:
                showCourseDetail(item.getAttachment());
                break;
            case TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_COURSE_ALBUM_9:
                showCourseWareDetail(item.getAttachment());
                break;
            case TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_WARE_10:
                showAttachmentDirectory(item.getAttachment());
                break;
            case TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_TOPIC_11:
                openTopicInfo(item.getAttachment());
                break;
        }
    }

    public final void showCourseWareDetail(AttachmentInfoBean attachment) {
    }

    public final void showCourseDetail(AttachmentInfoBean attachment) {
    }

    public final void openTopicInfo(AttachmentInfoBean attachment) {
        Intent intent = new Intent(this, TaskViewTopicInfoActivity.class);
        intent.putExtra("topicInfo", attachment);
        startActivity(intent);
    }

    public final void showAttachmentDirectory(AttachmentInfoBean item) {
        try {
            // Directory ids are parsed as int. A value that is not numeric is reported through
            // ErrorHandler.
            resourceHelper.showDirectoryDetail(Integer.parseInt(item.getId()), false);
        } catch (Exception e) {
            ErrorHandler.showException(this, e);
        }
    }

    /**
     * Opens the description editor with the attachment's title and content. Its 3001 result is
     * written back to the row at selectedIndex, which onItemClick set to this row.
     */
    public final void editAttachmentDescription(TaskPublishInfoBean item) {
        AttachmentInfoBean attachmentInfoBean = item.getAttachment();
        ResourceTitleContent resourceTitleContent = new ResourceTitleContent();
        resourceTitleContent.setTitle(attachmentInfoBean.getTitle());
        resourceTitleContent.setContent(attachmentInfoBean.getContent());
        startDescriptionActivity(ResDescriptionActivity.class, resourceTitleContent, item.getViewType());


    }

    /**
     * The description and selection screens all use request code 3000. onActivityResult tells them
     * apart by result code: 2001 for the subject and 3001 for a description.
     */
    public final void startDescriptionActivity(Class<? extends Activity> cls, final ResourceTitleContent content, int type) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("resContent", content);
        intent.putExtra("type", type);
        startActivityForResult(intent, 3000);
    }

    /**
     * The callback builds 'yyyy-MM-dd HH:mm:00' from the wheel values and passes it to
     * applyDeadline. A cancelled wheel (result false) changes nothing.
     */
    public final void showEndDatePicker() {
        WheelDatePopup.OnDateSelectListener listener = new WheelDatePopup.OnDateSelectListener() {
            @Override
            public void onDateSelected(Boolean result, String year, String month, String day, String hour, String minute) {
                if (result) {
                    String time = String.format("%s-%s-%s %s:%s:%s", year, month, day, hour, minute, "00");
                    applyDeadline(time);
                }
            }
        };

        // When endStamp is set, it is one day after the picked publish time or equal to the last
        // accepted deadline. Otherwise the wheel opens at the current time.
        Calendar now = Calendar.getInstance();
        if (!TextUtils.isEmpty(endStamp)) {
            now.setTime(new Date(Long.valueOf(endStamp)));
        }
        String mYear = now.get(Calendar.YEAR) + "";
        String mMonth = (now.get(Calendar.MONTH) + 1) + "";
        String mDay = now.get(Calendar.DAY_OF_MONTH) + "";
        String hour = now.get(Calendar.HOUR_OF_DAY) + "";
        String minute = now.get(Calendar.MINUTE) + "";
        WheelDatePopup datePopup = new WheelDatePopup(this, listener, true, mYear, mMonth, mDay, hour, minute);
        datePopup.showAtBottom(findViewById(R.id.rootView));
    }

    /**
     * The wheel opens on today's date. After a pick, endStamp becomes the start plus 86,400,000 ms
     * (one day), so the deadline picker then opens a day after the publish time. If parsing fails,
     * both stamps keep their old values, and the time is still applied.
     */
    public final void showStartDatePicker() {
        WheelDatePopup.OnDateSelectListener listener = new WheelDatePopup.OnDateSelectListener() {
            @Override
            public void onDateSelected(Boolean result, String year, String month, String day, String hour, String minute) {
                if (result) {
                    String time = String.format("%s-%s-%s %s:%s:%s", year, month, day, hour, minute, "00");
                    try {
                        startStamp = dateToStamp(time);
                        long endN = Long.valueOf(startStamp) + 1000 * 3600 * 24;
                        endStamp = String.valueOf(endN);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    applyPublishTime(time);

                }
            }
        };

        Calendar now = Calendar.getInstance();
        String mYear = now.get(Calendar.YEAR) + "";
        String mMonth = (now.get(Calendar.MONTH) + 1) + "";
        String mDay = now.get(Calendar.DAY_OF_MONTH) + "";
        WheelDatePopup datePopup = new WheelDatePopup(this, listener, true, mYear, mMonth, mDay);
        datePopup.showAtBottom(findViewById(R.id.rootView));
    }

    public final void startAudioRecord() {
        LogUtil.printf(TAG, "recordAudioHelper.start");
        audioRecorder.start(findViewById(R.id.rootView));
    }

    /**
     * Each choice opens a different selection. Question opens topic selection, reported back
     * through onCallbackTopic. Directory opens file selection through resourceHelper, reported
     * through onResourceSelected. Reply opens course-ware selection with request code 3000. The
     * remaining two choices do nothing.
     */
    public final void showAttachmentSelectMenu() {
        SelectTaskCoursePopup popup = new SelectTaskCoursePopup(TaskPublishActivity.this, new SelectTaskCoursePopup.SelectListener() {
            @Override
            public void onQuestion() {
                ExamTopicLauncher.startSelectTopic(TaskPublishActivity.this, "选择习题", "1");
            }

            @Override
            public void onDirectory() {
                resourceHelper.startSelectFile(4);
            }

            @Override
            public void onViewDetail() {
            }

            @Override
            public void onReply() {
                startSelectActivity(TaskSelectCourseWareMenuActivity.class);
            }

            @Override
            public void onReport() {
            }
        });
        popup.show(findViewById(R.id.rootView));
    }

    public final void startSelectActivity(Class<? extends Activity> cls) {
        Intent intent = new Intent(this, cls);
        startActivityForResult(intent, 3000);
    }

    /**
     * Accepts a concrete publish time or the '立即发布' text. A concrete time must be no later than an
     * accepted deadline and, for a new task, not in the past. A rejected time shows a toast and
     * returns without touching the row or the adapter. '立即发布' does not parse, so the catch skips
     * both checks and writes it to the row directly, leaving activeTimeSet false.
     */
    public final void applyPublishTime(String s) {
        LogUtil.debug("time_debug", "" + s);
        if (s.equals("立即发布")) {
            activeTimeSet = false;
        }
        for (TaskPublishInfoBean item : infoList) {
            if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_ACTIVE_TIME_15) {

                try {
                    publishTime = dateFormat.parse(s).getTime();
                    if (!s.equals("立即发布")) {
                        activeTimeSet = true;
                    }
                    if (s.equals("立即发布") && activeTimeSet) {
                        publishTime = new Date().getTime();
                    }
                    // A deadlineTime of 0 means no deadline has been accepted yet, so this
                    // ordering check is skipped.
                    if (deadlineTime != 0 && publishTime > deadlineTime) {
                        ToastUtil.showErrorToast(this, "布置时间应早于于截止时间");
                        return;
                    }
                    // The past-time check uses the device clock and applies only to a new task,
                    // because editing is true for an edit.
                    if(publishTime < Calendar.getInstance().getTime().getTime() && !editing) {
                        ToastUtil.showErrorToast(this, "布置时间应晚于当前时间");
                        return;
                    }
                } catch (ParseException e) {
                }
                item.setActiveTime(s);
                item.setSelectSub(s);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A deadline earlier than the publish time is rejected; without a concrete publish time, the
     * current time is used instead. For a publish time at 10:00, a deadline at 09:30 that day
     * shows a toast and returns before the row and endStamp change. Text that does not parse is
     * stored without any check.
     */
    public final void applyDeadline(String s) {
        for (TaskPublishInfoBean item : infoList) {
            if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_SELECT_DATE_7) {
                try {
                    deadlineTime = dateFormat.parse(s).getTime();
                    Date temp = new Date();
                    if (!activeTimeSet) {
                        publishTime = temp.getTime();
                    }
                    LogUtil.debug("time_debug1", deadlineTime + "==" + publishTime);
                    if (deadlineTime < publishTime) {
                        ToastUtil.showErrorToast(this, "截止时间应晚于布置时间");
                        return;
                    }
                } catch (ParseException e) {

                }
                item.setSubmitTime(s);
                item.setSelectSub(s);
                break;
            }
        }
        // endStamp uses the pattern with seconds. A value without seconds does not parse, and
        // endStamp keeps its previous value.
        try {
            endStamp = dateToStamp(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Any exception from applying the list, including one from a malformed entry, is only printed.
     */
    @Override
    public void onSelectObj(ArrayList<String> list) {
        try {
            applySelectedUsers(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns 'a-b-c' entries into 'a,b,c' triples joined by '|'. ['12-34-2','56-34-2'] gives
     * '12,34,2|56,34,2' with the label '2人'. Entries without '-' are skipped but still counted in
     * the label. An entry with fewer than three parts throws an ArrayIndexOutOfBoundsException,
     * which onSelectObj prints.
     */
    public final void applySelectedUsers(ArrayList<String> objList) throws Exception {
        for (TaskPublishInfoBean item : infoList) {
            if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_SELECT_OBJ_5) {
                item.setSelectSub(String.format("%d人", objList.size()));
                StringBuffer targetUser = new StringBuffer();
                int count = objList.size();
                for (int i = 0; i < count; i++) {
                    String string = objList.get(i);
                    if (string != null && string.contains("-")) {
                        String[] data = string.split("-");
                        targetUser.append(String.format("%s,%s,%s", data[0], data[1], data[2]));
                        if (i < (count - 1)) {
                            targetUser.append("|");
                        }
                    }
                }
                item.setTargetUser(targetUser.toString());
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Deleting the audio returns the screen to text mode, so all four capture buttons become
     * usable again. The video delete below follows the same rule.
     */
    @Override
    public void onDeleteResForAudio(TaskPublishInfoBean item) {
        item.setAudioLocalPath(null);
        item.setAudioLocalMd("");
        item.setIsShowRes(0);
        mediaType = RESOURCE_TYPE_TEXT;
        updateMediaButtons();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteResForVideo(TaskPublishInfoBean item) {
        item.setVideoLocalPath(null);
        item.setVideoLocalMd("");
        item.setIsShowRes(0);
        mediaType = RESOURCE_TYPE_TEXT;
        updateMediaButtons();
        adapter.notifyDataSetChanged();
    }

    /**
     * Request code 3000 carries both the subject picker (result 2001) and the description editor
     * (result 3001). After those two checks, every helper below receives the same result together
     * with its own callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3000 && resultCode == 2001) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            LogUtil.info(TAG, "bundle:" + bundle);
            onSubjectSelected(bundle);
        } else if (requestCode == 3000 && resultCode == 3001) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            // The edited title and content go to the attachment at selectedIndex, which was set
            // when the row was clicked or appended.
            ResourceTitleContent content = bundle.getParcelable("resContent");
            int type = bundle.getInt("type");
            updateAttachmentContent(content, type);
        }
// 图片选择回调
        imagePicker.onActivityResult(requestCode, resultCode, data, new ImagePickerHelper.ImagePickCallback() {
            /**
             * 图片多选的回调方法
             *
             * imagePaths 图片本地路径数组
             */
            @Override
            public void onMultiplePicked(String[] imagePaths) {
                // The picked paths replace the image row's list instead of adding to it, and the
                // screen switches to image mode.
                if (imagePaths != null) {
                    if (imagePaths.length > 0) {
                        LogUtil.info(TAG, "图片数 = " + imagePaths.length + "，第一张图链接 = " + imagePaths[0]);
                    }
                    ArrayList<ItemModel> itemModels = new ArrayList<ItemModel>();
                    for (String path : imagePaths) {
                        ItemModel itemModel = new ItemModel();
                        itemModel.mPath = path;
                        itemModels.add(itemModel);
                    }

                    for (TaskPublishInfoBean item : infoList) {
                        if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_IMG_1) {
                            item.getmModelsList().clear();
                            item.setmModelsList(itemModels);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    LogUtil.info(TAG, "takePictureCallback:" + itemModels);
                    mediaType = RESOURCE_TYPE_IMAGE;
                    updateMediaButtons();
                }
            }

            /**
             * 拍照完成后 单张图片的回调方法
             * <p/>
             * imagePath 图片本地路径
             */
            @Override
            public void onSinglePicked(String imagePath) {
                LogUtil.info(TAG, "图i片路径 = " + imagePath);
                if (imagePath != null) {
                    final String path = imagePath.contains("file://") ? imagePath : "file://" + imagePath;
                    ArrayList<ItemModel> imageList = new ArrayList<>();
                    ItemModel itemModel = new ItemModel();
                    itemModel.mPath = path;
                    imageList.add(itemModel);
                    mediaType = RESOURCE_TYPE_IMAGE;
                    for (TaskPublishInfoBean item : infoList) {
                        if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_IMG_1) {
                            item.setmModelsList(imageList);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    updateMediaButtons();
                }
            }
        });

        videoSelector.onActivityResult(requestCode, resultCode, data, new PhotoPicker.PhotoCallback() {
            @Override
            public void onVideoPicked(String callbackPath, String callbackFilePath) {
                LogUtil.info(TAG, "callbackPath-path:" + callbackPath);
                // An empty video path is reported through ErrorHandler with an empty message and
                // leaves the video slot unchanged.
                if (callbackPath == null || callbackPath.equals("")) {
                    try {
                        throw new ServerFailedException("201","");
                    } catch (ServerFailedException e) {
                        e.printStackTrace();
                        ErrorHandler.showException(getBaseContext(), e);
                    }
                    return;
                }
                // A newly picked video gets md '', so uploadVideo uploads it on submit.
                mediaType = RESOURCE_TYPE_VIDEO;
                for (TaskPublishInfoBean item : infoList) {
                    if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_VIDEO_3) {
                        item.setIsShowRes(1);
                        item.setVideoLocalPath(callbackPath);
                        item.setVideoLocalMd("");
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
                updateMediaButtons();
            }
        });

       // A resource picked from a directory becomes a file row through addDirectoryAttachment.
       // Local file picks do nothing here.
       resourceHelper.onResult(requestCode,resultCode,data,new ResourceHelper.OnFileSelectedListener(){

           @Override
           public void onResourceSelected(ResourceInfoBean bean) {
               addDirectoryAttachment(bean);
           }

           @Override
           public void onLocalFileSelected(String callbackString) {
           }
       }, null);

        GradeSubjectHelper.handleConfirmResult(requestCode, resultCode, data, new GradeSubjectHelper.ConfirmCallback() {
            @Override
            public void onConfirmed() {
                // Refreshes the grade-subject row from the saved preferences. If either saved name
                // is missing, the row keeps its old values.
                for (TaskPublishInfoBean item : infoList) {
                    if (item.getViewType() != TaskPublishInfoBean.ACTION_VIEWTYPE_SELECT_SUBJECT_4) {
                        continue;
                    }
                    settingRealm.open();
                    if (!TextUtils.isEmpty(settingRealm.getGradeName()) && !TextUtils.isEmpty(settingRealm.getSubjectName())) {
                        item.setSelectSub(settingRealm.getGradeName() + settingRealm.getSubjectName());
                        item.setStageId(settingRealm.getStageId() + "");
                        item.setGradeId(settingRealm.getGradeId() + "");
                        item.setSubjectId(settingRealm.getSubjectId() + "");
                    }
                    settingRealm.close();
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        });

        userSelectHelper.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> userIdList) {
                // selectedIndex identifies the row that opened the picker, either the target row
                // or the co-reviewer row. Only a row of that same type is updated. A picker opened
                // from any other row changes nothing, though the adapter is still notified.
                TaskPublishInfoBean curDealInfo = infoList.get(selectedIndex);
                LogUtil.debug(TAG, "callbackUserList curDealInfo.getViewType() = " + curDealInfo.getViewType());
                for (TaskPublishInfoBean item : infoList) {
                    if (curDealInfo.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_SELECT_OBJ_5) {
                        if (item.getViewType() != TaskPublishInfoBean.ACTION_VIEWTYPE_SELECT_OBJ_5) {
                            continue;
                        }
                        //匹配字符串
                        item.setSelectSub(joinUserNames(userIdList));
                        item.setSelectUser(userIdList);
                    } else if (curDealInfo.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_COLLABORATIVE_REVIEWS_16) {
                        if (item.getViewType() != TaskPublishInfoBean.ACTION_VIEWTYPE_COLLABORATIVE_REVIEWS_16) {
                            continue;
                        }
                        //匹配字符串
                        item.setSelectSub(joinUserNames(userIdList));
                        item.setSelectUser(userIdList);
                    } else {
                        continue;
                    }
                    break;
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTargetsSelected(String userListString) {
                // The target row stores the returned string unchanged, as its user target.
                TaskPublishInfoBean curDealInfo = infoList.get(selectedIndex);
                LogUtil.debug(TAG, "callbackUserListString curDealInfo.getViewType() = " + curDealInfo.getViewType());
                LogUtil.info("publish_debug","callbackUserListString curDealInfo.getViewType() = " + curDealInfo.getViewType());
                for (TaskPublishInfoBean item : infoList) {
                    if (curDealInfo.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_SELECT_OBJ_5) {
                        if (item.getViewType() != TaskPublishInfoBean.ACTION_VIEWTYPE_SELECT_OBJ_5) {
                            continue;
                        }
                        LogUtil.debug(TAG, "targetUser = " + userListString);
                        LogUtil.debug("publish_debug", "targetUser = " + userListString);
                        item.setTargetUser(userListString);
                    } else if (curDealInfo.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_COLLABORATIVE_REVIEWS_16) {
                        if (item.getViewType() != TaskPublishInfoBean.ACTION_VIEWTYPE_COLLABORATIVE_REVIEWS_16) {
                            continue;
                        }
                        // The co-reviewer row keeps only the first comma field of each '|' entry.
                        // '7,3,2|9,3,2' becomes '7,9'.
                        String[] sourceStrArray = userListString.split("\\|");
                        String deStr = "";
                        for (String sourceStr : sourceStrArray) {
                            if (!TextUtils.isEmpty(deStr)) {
                                deStr += ",";
                            }
                            deStr += sourceStr.split(",")[0];
                        }
                        LogUtil.debug(TAG, "helperUids = " + deStr);
                        item.setCollaborativeTargetUser(deStr);
                    } else {
                        continue;
                    }
                    break;
                }
                adapter.notifyDataSetChanged();
            }
        });

        ExamTopicLauncher.onActivityResult(requestCode, resultCode, data,
                new ExamTopicLauncher.TopicCallback() {
                    @Override
                    public void onTopicSelected() {
                      onCallbackTopic();
                    }
                });

        MediaResultHelper.onActivityResult(requestCode, resultCode, data, new MediaResultHelper.MediaListCallback() {
            @Override
            public void onClassesSelected(List<BaseIdNameBean> groupList, boolean isSelectAll, long userNr) {
                // Class ids become '2,<id>' entries joined by '|', so classes 4 and 6 give
                // '2,4|2,6'. The label shows the reported user count.
                LogUtil.debug(TAG, "groupList = " + groupList.toString() + ", userNr = " + userNr);
                for (TaskPublishInfoBean item : infoList) {
                    if (item.getViewType() != TaskPublishInfoBean.ACTION_VIEWTYPE_SELECT_OBJ_5) {
                        continue;
                    }
                    item.setSelectSub(String.format("%d人", userNr));
                    String targetUser = "";
                    for (BaseIdNameBean id : groupList) {
                        if (targetUser.length() != 0) {
                            targetUser += "|";
                        }
                        targetUser += "2," + id.getId();
                    }
                    item.setClassTargets(targetUser);
                    break;
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * For a new task, this runs when the saved grade and subject arrive. The title is rebuilt as
     * date plus grade plus subject plus '作业', and the grade-subject row gets the names and ids. A
     * title typed before this callback is overwritten.
     */
    public final void updateGradeSubjectInfo(int stageId, String stageName, int gradeId, String gradeName, int subjectId, String subjectName) {
        for (TaskPublishInfoBean item : infoList) {
            if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_EDIT_14) {
                String defaultTitle = "";
                String dateTitle = "";
                try {
                    defaultTitle = DateUtil.getCurrentDate();
                    dateTitle = defaultTitle.substring(0, 4) + "年" + defaultTitle.substring(5, 7) + "月" + defaultTitle.substring(8, 10) + "日";
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                if (TextUtils.isEmpty(gradeName)) {
                    gradeName = "";
                }
                if (TextUtils.isEmpty(subjectName)) {
                    subjectName = "";
                }
                item.setName(dateTitle + gradeName + subjectName + "作业");
            } else if (item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_SELECT_SUBJECT_4) {
                item.setSelectSub(gradeName + subjectName);
                item.setStageId(stageId + "");
                item.setGradeId(gradeId + "");
                item.setSubjectId(subjectId + "");
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces every course and course-album row with the current course selection. Types 501 and
     * 505 become course rows, and 502 becomes a course-album row. Each course's resources are
     * copied field by field into the attachment's resource list.
     */
    public final void updateCourseItems(List<CourseInfo> courseInfoList) {
        Iterator<TaskPublishInfoBean> iterator = infoList.listIterator();
        while (iterator.hasNext()) {
            TaskPublishInfoBean info = iterator.next();
            if (info.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_COURSE_8
                    || info.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_COURSE_ALBUM_9) {
                iterator.remove();
            }
        }
        int count = courseInfoList.size();
        for (int i = 0; i < count; i++) {
            CourseInfo courseInfo = courseInfoList.get(i);
            AttachmentInfoBean item = new AttachmentInfoBean();
            item.setName(courseInfo.getCourseName());
            item.setId(courseInfo.getCourseId());
            item.setWeike_nr(courseInfo.getWeike_nr());
            List<com.prilemex.task.bean.ResourceInfoBean> resourceInfoBeans = new ArrayList<>();
            for (ResourceInfo resourceInfo : courseInfo.getResourceInfos()) {
                com.prilemex.task.bean.ResourceInfoBean resourceInfoBean = new com.prilemex.task.bean.ResourceInfoBean();
                resourceInfoBean.setId(resourceInfo.getId());
                resourceInfoBean.setUrl(resourceInfo.getUrl());
                resourceInfoBean.setFormat_time(resourceInfo.getFormat_time());
                resourceInfoBean.setTime(resourceInfo.getTime());
                resourceInfoBean.setAccess_method(resourceInfo.getAccess_method());
                resourceInfoBeans.add(resourceInfoBean);
            }
            item.setFormat_resources(resourceInfoBeans);
            item.setAttachment_type(courseInfo.getCourseType());
            item.setWebapp_url(courseInfo.getWebapp_url());
            TaskPublishInfoBean info = new TaskPublishInfoBean();
            switch (item.getAttachment_type()) {
                case 501:
                    info.setViewType(TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_COURSE_8);
                    info.setAttachment(item);
                    break;
                case 502:
                    info.setViewType(TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_COURSE_ALBUM_9);
                    info.setAttachment(item);
                    break;
                case 505:
                    info.setViewType(TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_COURSE_8);
                    info.setAttachment(item);
                    break;
            }
            infoList.add(info);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes every file row, including directory rows added by addFileAttachments. It then
     * appends one row per selected attachment, each with attachment_type 4.
     */
    public final void updateFileItems(List<AttachmentInfo> selectedAttachments) {
        Iterator<TaskPublishInfoBean> iterator = infoList.listIterator();
        while (iterator.hasNext()) {
            TaskPublishInfoBean info = iterator.next();
            if (info.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_WARE_10) {
                iterator.remove();
            }
        }
        int count = selectedAttachments.size();

        for (int i = 0; i < count; i++) {
            AttachmentInfo courseInfo = selectedAttachments.get(i);
            AttachmentInfoBean item = new AttachmentInfoBean();
            item.setName(courseInfo.getAttName());
            item.setId(courseInfo.getAttId());
            item.setAttchmentType(courseInfo.getSuffix());
            item.setAttachment_type(4);
            TaskPublishInfoBean info = new TaskPublishInfoBean();
            info.setViewType(TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_WARE_10);
            info.setAttachment(item);
            infoList.add(info);

        }
        adapter.notifyDataSetChanged();
    }

    /**
     * When the adapter reports an empty image list, the screen returns to text mode, so the audio
     * and video buttons become usable again.
     */
    @Override
    public void onRefreshImage(List<ItemModel> itemModels) {
        LogUtil.debug("image_debug","itemModels count = "+itemModels.size());
        if(itemModels.isEmpty() || itemModels.size() == 0){
            mediaType = RESOURCE_TYPE_TEXT;
            updateMediaButtons();
        }
    }

    /**
     * The course selection has changed, so the flagged courses are reloaded and the course rows
     * rebuilt.
     */
    @Override
    public void callBackSelectSum() {
        List<CourseInfo> courseInfoList = loadSelectedCourses();
        updateCourseItems(courseInfoList);
    }

    /**
     * Reads the courses flagged 1 from the course store and closes the store before returning the
     * list.
     */
    public final List<CourseInfo> loadSelectedCourses() {
        CourseRealm courseRealm = new CourseRealm();
        courseRealm.open();
        List<CourseInfo> courseInfoList = courseRealm.getCourseSelected(1);
        courseRealm.close();
        LogUtil.info(TAG, "list:" + courseInfoList);
        return courseInfoList;
    }

    @Override
    public void onCallbackAttachment() {
        List<AttachmentInfo> selectedAttachments = loadSelectedAttachments();
        updateFileItems(selectedAttachments);
    }

    @Override
    public void onCallbackTopic() {
        List<TopicInfo> topicInfoList = loadSelectedTopics();
        addTopicAttachment(topicInfoList);
    }

    /**
     * Each call appends a new practice row holding all currently selected topics, in the store's
     * sorted order. It makes that row selectedIndex and opens the description editor with the
     * placeholder text '练习' and '练习描述'. The editor's 3001 result then replaces the row's title and
     * content.
     */
    public final void addTopicAttachment(List<TopicInfo> topicInfoList) {
        List<PaperInfoBean> paperInfoBeanList = new ArrayList<>();
        int count = topicInfoList.size();
        for (int i = 0; i < count; i++) {
            TopicInfo topicInfo = topicInfoList.get(i);
            PaperInfoBean paper = new PaperInfoBean();
            paper.setContent(topicInfo.getContent());
            paper.setId(topicInfo.getTopicId());
            paper.setType(topicInfo.getTypeName());
            paperInfoBeanList.add(paper);
        }
        AttachmentInfoBean attachmentInfoBean = new AttachmentInfoBean();
        attachmentInfoBean.setName("练习题");
        attachmentInfoBean.setTopics(paperInfoBeanList);
        TaskPublishInfoBean info = new TaskPublishInfoBean();
        info.setViewType(TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_TOPIC_11);
        attachmentInfoBean.setAttachment_type(3);
        attachmentInfoBean.setUpdateRes(true);
        info.setAttachment(attachmentInfoBean);
        infoList.add(info);
        adapter.notifyDataSetChanged();
        selectedIndex = infoList.size() - 1;
        ResourceTitleContent resourceTitleContent = new ResourceTitleContent();
        resourceTitleContent.setTitle("练习");
        resourceTitleContent.setContent("练习描述");
        startDescriptionActivity(ResDescriptionActivity.class, resourceTitleContent, 11);

    }

    public final List<TopicInfo> loadSelectedTopics() {
        TopicRealm topicRealm = new TopicRealm();
        topicRealm.open();
        List<TopicInfo> topicInfoList = topicRealm.getSortedSelectedTopicList();
        topicRealm.close();
        return topicInfoList;
    }

    public final List<AttachmentInfo> loadSelectedAttachments() {
        AttachmentRealm attachmentRealm = new AttachmentRealm();
        attachmentRealm.open();
        List<AttachmentInfo> attachments = attachmentRealm.getAttachmentSelected(1);
        attachmentRealm.close();
        LogUtil.info(TAG, "list:" + attachments);
        return attachments;
    }

    /**
     * Deletes the course, topic, attachment and user stores, so the selection screens start
     * without earlier picks. initData calls this before any selection, and dealloc calls it again.
     */
    public final void clearRealmCache() {
        //清空Realm缓存数据
        CourseRealm courseRealm = new CourseRealm();
        courseRealm.deleteRealm();
        TopicRealm topicRealm = new TopicRealm();
        topicRealm.deleteRealm();
        AttachmentRealm attachmentRealm = new AttachmentRealm();
        attachmentRealm.deleteRealm();
        User user = new User();
        user.deleteRealm();
    }

    /**
     * Loads the groups for use type 800001 and builds a default target from every listed user, as
     * 'uid,groupTargetId,2' joined by '|'. Groups with no user list are skipped. Uids and target
     * ids are parsed with Integer.valueOf, so they must be numeric strings.
     */
    private void requestGroupUsers() {

        ApiClient2.create(getContext())
                  .loadForActivityAlt(this, buildTaskParams(), new NoBaseObserver<StudentInfoBean2>() {
                      @Override
                      public void onSuccess(StudentInfoBean2 bean) {
                          LogUtil.info("publish_debug", "size " + bean.getGroups().size());
                          ArrayList<SelectedUserBean> list = new ArrayList<>();
                          String targetUser = "";
                          for (StudentInfoBean2.GroupsDTO group : bean.getGroups()) {
                              List<StudentInfoBean2.GroupsDTO.UserListDTO> userList = group.getUserList();
                              // A group without a user list is skipped, and the scan goes on with
                              // the later groups.
                              if (userList == null) {
                                  continue;
                              }
                              for (StudentInfoBean2.GroupsDTO.UserListDTO user : userList) {
                                  SelectedUserBean userBean = new SelectedUserBean();
                                  // Each user counts as coming from its group, with org type 2,
                                  // which matches the third field of the target string.
                                  userBean.setUserId(Integer.valueOf(user.getUid()));
                                  userBean.setLogo(user.getLogo());
                                  userBean.setName(user.getName());
                                  userBean.setFromOrgId(Integer.valueOf(group.getTargetId()));
                                  userBean.setFromOrgType(2);
                                  list.add(userBean);
                                  if (targetUser.length() > 0) {
                                      targetUser += "|";
                                  }
                                  targetUser += userBean.getUserId() + "," + userBean.getFromOrgId() + "," + userBean.getFromOrgType();
                              }
                          }

                          //发布对象所在行的索引
                          selectedIndex = 10;
                          // Index 10 holds the target row only while initData's layout stays
                          // unchanged. The default is applied only when that row is a target row
                          // with no users selected, so a selection already restored or made
                          // earlier is kept.
                          TaskPublishInfoBean curDealInfo = infoList.get(selectedIndex);
                          for (TaskPublishInfoBean item : infoList) {
                              if (curDealInfo.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_SELECT_OBJ_5 && item.getViewType() == TaskPublishInfoBean.ACTION_VIEWTYPE_SELECT_OBJ_5) {
                                  if (item.getSelectUser() != null && item.getSelectUser().size() > 0) {
                                      break;
                                  }
                                  //匹配字符串
                                  item.setSelectSub(joinUserNames(list));
                                  item.setSelectUser(list);
                                  item.setTargetUser(targetUser);
                                  break;
                              }
                          }
                          adapter.notifyDataSetChanged();
                      }
                  });
    }

    /**
     * Shows up to two names joined by '、' and adds '等N人' when there are more than two. [A, B]
     * gives 'A、B', and [A, B, C] gives 'A、B等3人'. A null or empty list gives ''.
     */
    public final String joinTargetUserNames(List<TargetUserBean> userIdList) {
        String userNames = "";
        if (userIdList != null && userIdList.size() > 0) {
            int count = userIdList.size() < 3 ? userIdList.size() : 2;
            for (int i = 0; i < count; i++) {
                if (!TextUtils.isEmpty(userNames)) {
                    userNames += "、";
                }
                userNames += userIdList.get(i).getName();
            }
            if (userIdList.size() > 2) {
                userNames += ("等" + userIdList.size() + "人");
            }
        }
        return userNames;
    }

    /**
     * Builds the same summary as joinTargetUserNames, but for users returned by the selection
     * screen.
     */
    public final String joinUserNames(ArrayList<SelectedUserBean> userIdList) {
        String userNames = "";
        if (userIdList != null && userIdList.size() > 0) {
            int count = userIdList.size() < 3 ? userIdList.size() : 2;
            for (int i = 0; i < count; i++) {
                if (!TextUtils.isEmpty(userNames)) {
                    userNames += "、";
                }
                userNames += userIdList.get(i).getName();
            }
            if (userIdList.size() > 2) {
                userNames += ("等" + userIdList.size() + "人");
            }
        }
        return userNames;
    }

    /**
     * selectedIndex must point at an attachment row, as set by onItemClick, addTopicAttachment or
     * addFileAttachments. Otherwise getAttachment has no attachment to update.
     */
    public final void updateAttachmentContent(ResourceTitleContent content, int type) {
        infoList.get(selectedIndex).getAttachment().setTitle(content.getTitle());
        infoList.get(selectedIndex).getAttachment().setContent(content.getContent());
        adapter.notifyDataSetChanged();
    }

    /**
     * Updates the grade-subject row from the returned params, with the same label format as
     * applySubjectInfo, and saves the choice as the user's preference.
     */
    public final void onSubjectSelected(Bundle bundle) {
        TaskCallBackBean taskCallBackBean = bundle.getParcelable("params");
        for (TaskPublishInfoBean item : infoList) {
            if (item.getViewType() != TaskPublishInfoBean.ACTION_VIEWTYPE_SELECT_SUBJECT_4) {
                continue;
            }
            String subjectName = "";
            if (!TextUtils.isEmpty(taskCallBackBean.getGradeName())) {
                subjectName = taskCallBackBean.getGradeName();
            }

            if (!TextUtils.isEmpty(taskCallBackBean.getSubjectName())) {
                String format = "%s %s";
                subjectName = String.format(format, subjectName, taskCallBackBean.getSubjectName());
            }
            item.setSelectSub(subjectName);
            item.setStageId(taskCallBackBean.getStageId());
            item.setGradeId(taskCallBackBean.getGradeId());
            item.setSubjectId(taskCallBackBean.getSubjectId());
            settingRealm.open();
            // The ids arrive as strings and are parsed with Integer.parseInt. A non-numeric id
            // throws NumberFormatException out of onActivityResult.
            settingRealm.setStageId(Integer.parseInt(taskCallBackBean.getStageId()));
            settingRealm.setGradeId(Integer.parseInt(taskCallBackBean.getGradeId()));
            settingRealm.setSubjectId(Integer.parseInt(taskCallBackBean.getSubjectId()));
            settingRealm.setStageName(taskCallBackBean.getStageName());
            settingRealm.setGradeName(taskCallBackBean.getGradeName());
            settingRealm.setSubjectName(taskCallBackBean.getSubjectName());
            settingRealm.close();
            break;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A picked directory becomes a file attachment whose id is the directory id and whose suffix
     * is empty.
     */
    public final void addDirectoryAttachment(ResourceInfoBean resourceInfoBean) {
        List<AttachmentInfo> attachmentInfoList = new ArrayList<AttachmentInfo>();
        AttachmentInfo attachmentInfo = new AttachmentInfo();
        attachmentInfo.setAttName(resourceInfoBean.getName());
        attachmentInfo.setAttId(resourceInfoBean.getDirectory_id() + "");
        attachmentInfo.setSuffix("");
        attachmentInfoList.add(attachmentInfo);
        addFileAttachments(attachmentInfoList);
    }

    /**
     * Each attachment gets a file row with attachment_type 6 and opens the description editor with
     * its name as the title. selectedIndex ends at the last appended row.
     */
    public final void addFileAttachments(List<AttachmentInfo> attachmentInfoList) {
        int count = attachmentInfoList.size();
        for (int i = 0; i < count; i++) {
            AttachmentInfo courseInfo = attachmentInfoList.get(i);
            AttachmentInfoBean item = new AttachmentInfoBean();
            item.setName(courseInfo.getAttName());
            item.setId(courseInfo.getAttId());
            item.setAttchmentType(courseInfo.getSuffix());
            item.setAttachment_type(6);
            item.setUpdateRes(true);
            TaskPublishInfoBean info = new TaskPublishInfoBean();
            info.setViewType(TaskPublishInfoBean.ACTION_VIEWTYPE_RESOURCE_WARE_10);
            info.setAttachment(item);
            infoList.add(info);
            selectedIndex = infoList.size() - 1;
            ResourceTitleContent resourceTitleContent = new ResourceTitleContent();
            resourceTitleContent.setTitle(courseInfo.getAttName());
            resourceTitleContent.setContent("");
            startDescriptionActivity(ResDescriptionActivity.class, resourceTitleContent, 10);

        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Clears the selection stores when the screen is torn down, so the next publish screen starts
     * empty.
     */
    @Override
    public void dealloc() {
        clearRealmCache();
    }

    /**
     * Adds use_type '800001' to the common base params. onInfoItemClick passes the same code when
     * it starts target selection.
     */
    public final Map<String, String> buildTaskParams() {
        Map<String, String> baseParams = BaseParams.getBaseParams();
        baseParams.put("use_type", "800001");
        return baseParams;
    }


}

/*
 * An answer sheet that shows every topic as a numbered, colored cell grouped by top-level topic,
 * and submits all the answers. initData decodes the topic list from the JSON extra, and
 * buildSheetItems flattens it into rows: one status row, then for each top-level topic a header
 * row and a grid row holding one cell per leaf topic. Tapping a cell finishes with result 2001 and
 * the cell's running number, which the answering screen uses to reopen that group. Confirming
 * sends every cell's answer as JSON; on success it reports progress when the type is 5, closes
 * WeikeExamTaskActivity and finishes. The back key is swallowed, so these two paths are how the
 * screen is left.
 */
package com.prilemex.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.task.R;
import com.prilemex.task.bean.PaperInfoBean;
import com.prilemex.task.bean.TaskAnswerInfoBean;
import com.prilemex.task.bean.TaskCompleteAnswerBean;
import com.prilemex.task.bean.TaskCompleteStateInfoBean;
import com.prilemex.task.bean.course.CourseExamAnswerRetBean;
import com.prilemex.task.bean.course.CourseExamTaskSubmitInfo;
import com.prilemex.task.bean.course.ReportExamTaskInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.ApiConfig;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.CourseApi2;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.JsonConverter;
import unnamed.JsonConverterBuilder;
import unnamed.LogUtil;
import unnamed.ApiRequest;
import unnamed.RequestParamBuilder;
import unnamed.TaskCompleteAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * 答案详情页，
 */
public class WeikeExamTaskSheetActivity extends BaseLogActivity implements TaskCompleteAdapter.AnswerClickListener {

    public static final String logTag = LogUtil.buildTag(WeikeExamTaskSheetActivity.class);
    public PullToRefreshListView listView = null;            // 题目列表视图

    ////////////////////////////////////////////////////////////////////    View 成员变量
    public TaskCompleteAdapter adapter = null;                // 答题卡数据适配器

    ////////////////////////////////////////////////////////////////////    数据成员变量

    public TextView confirmButton;                    // 底部的确定按钮

    /**
     * Filled by buildSheetItems and read by onConfirm; the adapter draws it.
     */
    public List<TaskCompleteStateInfoBean> items = null;    // 答题卡项列表


    /**
     * The answering screen's target_id, sent as paper_id with every answer.
     */
    public String paperId;                            // 考试的examid
    /**
     * Progress is reported only when this is 5.
     */
    public int examType;                            // 考试类型

    /**
     * Supplies the ids for the progress report, so it must be non-null whenever examType is 5.
     */
    public ReportExamTaskInfo taskInfo;              // 任务进度信息

    /**
     * Running cell number, counted across every topic at every depth. buildSheetItems never resets
     * it, and it is the number finishWithResult hands back.
     */
    public int answerCounter = 1;            // 答案计数器，从1开始

    /**
     * sectionNo, subSectionNo and questionNo form the displayed number, such as "2", "2.1" or
     * "2.1.3".
     */
    public int sectionNo;                            // 大题序号

    public int subSectionNo;                          // 子题题目序号

    public int questionNo;                        // 子题下的小题序号

    public List<PaperInfoBean> topics = null;             // 题目数据，接收传递过来的数据

    public List<PaperInfoBean> bundleTopics = null;             // 题目数据，接收传递过来的数据

    @Override
    public int getLayoutResId() {
        return R.layout.activity_course_exam_task_sheet;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        paperId = bundle.getString("paperId");
        topics = bundle.getParcelableArrayList("listData");
        examType = bundle.getInt("type");
        taskInfo = (ReportExamTaskInfo) bundle.getParcelable("taskInfo");


        // 从bundle读取题目列表
        Intent intent = getIntent();

        Bundle bundle1 = intent.getBundleExtra("bundle");

        bundleTopics = bundle1.getParcelableArrayList("listData1");


        String json = intent.getStringExtra("json");
        JsonConverter jsonConverter = new JsonConverter();
        List<PaperInfoBean> list2 = (List<PaperInfoBean>) jsonConverter.fromJson(json,
                new TypeToken<List<PaperInfoBean>>() {
                }.getType());

        // topics is replaced by the list decoded from JSON, so buildSheetItems reads the JSON copy
        // rather than the "listData" parcelables.
        topics = list2;


        // 构造答题卡视图数据
        buildSheetItems();
    }

    @Override
    public void initView() {

        confirmButton = (TextView) findViewById(R.id.activity_exam_task_sheet_confirm);
        listView = (PullToRefreshListView) findViewById(R.id.activity_course_exam_task_sheet_pullListView);

        // Pull-to-refresh is off, leaving a plain scrolling list.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        items = new ArrayList<>();
        adapter = new TaskCompleteAdapter(this, items, this);
        listView.setAdapter(adapter);

        confirmButton.setOnClickListener(this);
    }


    @Override
    public String getToolbarTitle() {
        return "课程练习";
    }


    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.activity_exam_task_sheet_confirm:
                onConfirm();
                break;
            default:
                break;
        }
    }

    /**
     * 确认提交答案
     */
    public final void onConfirm() {


        List<CourseExamTaskSubmitInfo> answerInfo = new ArrayList<>();

        // 列表中取出答案选项
        for (TaskCompleteStateInfoBean satateBean : items) {

            // 1: 答案网格项
            if (satateBean.getViewType() == TaskCompleteStateInfoBean.ACTION_VIEWTYPE_SECTION_MULTIPLE_1) {

                List<TaskCompleteAnswerBean> list = satateBean.getAnswerList();

                for (TaskCompleteAnswerBean bean : list) {

                    CourseExamTaskSubmitInfo courseExamTaskSubmitInfo = new CourseExamTaskSubmitInfo();
                    courseExamTaskSubmitInfo.setTopic_id(bean.getTopicId());
                    // A cell whose topic had no paper_answer keeps a null answer, right answer and
                    // type, and is still submitted.
                    courseExamTaskSubmitInfo.setStu_answer(bean.getAnswer());
                    courseExamTaskSubmitInfo.setPaper_id(paperId);
                    courseExamTaskSubmitInfo.setRight_answer(bean.getRight_answer());
                    courseExamTaskSubmitInfo.setAnswer_type(bean.getTopicType());
                    answerInfo.add(courseExamTaskSubmitInfo);

                }


            }

        }


        // 转化为json
        String answerList = new JsonConverterBuilder().create().toJson(answerInfo, new TypeToken<List<TaskAnswerInfoBean>>() {
        }.getType());


        // 网络提交
        submitAnswers(UserSession.getInstance().getToken(), paperId, "40", answerList);
    }

    /**
     * Static route used by the request callback to call submitAndExit on this activity.
     */
    public static void submitAndExitFor(WeikeExamTaskSheetActivity activity,String answerId) {
        activity.submitAndExit(answerId);
    }


    /**
     * 提交答案
     *
     * @param token  用户token
     * @param examId 考试/练习id
     * @param typeId 练习/考试类型，提交时未使用
     * @param answer 拼接的答案JSON
     */
    public final void submitAnswers(String token, String examId, String typeId, String answer) {


        // Parameters are built from the token and the answer JSON only, and posted to baseUrl plus
        // "/index.php".
        new ApiRequest<CourseExamAnswerRetBean>(new JsonCallback<CourseExamAnswerRetBean>() {


            @Override
            public void onError(String code, CourseExamAnswerRetBean courseExamAnswerRetBean) {
                try {
                    // Thrown and caught at once only so ErrorHandler receives a
                    // ServerFailedException. "201" tags onError and "202" tags onFailure.
                    throw new ServerFailedException("201", code);
                } catch (ServerFailedException sex) {
                    // The exception carries "201" with the server code; onFailure below does the
                    // same with "202".
                    ErrorHandler.showException(getBaseContext(), sex);
                }
            }

            @Override
            public void onFailure(String code, CourseExamAnswerRetBean courseExamAnswerRetBean) {
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException sex) {
                    ErrorHandler.showException(getBaseContext(), sex);
                }
            }

            @Override
            public void onSuccess(CourseExamAnswerRetBean courseExamAnswer) {

                // The server's answer id, as text, becomes target_id in the progress report.
                String targetId = courseExamAnswer.getData().getAnswer_id() + "";
                submitAndExitFor(WeikeExamTaskSheetActivity.this, targetId);
            }

        }, CourseExamAnswerRetBean.class)

                .request(this, ApiConfig.baseUrl, "/index.php",
                        RequestParamBuilder.submitExamAnswerForWeike(token, answer), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    /**
     * 构建答题卡项数据，最多3层：大题、子题、小题
     */
    public final void buildSheetItems() {

        // 外层第一部分数据 大题,包括网格视图
        TaskCompleteStateInfoBean cb = new TaskCompleteStateInfoBean();
        // The status row always comes first, before any topic rows.
        cb.setViewType(TaskCompleteStateInfoBean.ACTION_VIEWTYPE_STATUS_INFO_0);
        items.add(cb);

        sectionNo = 1;
        subSectionNo = 1;
        questionNo = 1;

        // Each top-level topic adds a header row and a grid row, so items ends with 1 + 2 × topics
        // rows.
        for (PaperInfoBean info : topics) {


            subSectionNo = 1;
            questionNo = 1;
            // 小题 大题 类型 首部
            TaskCompleteStateInfoBean cb1 = new TaskCompleteStateInfoBean();
            cb1.setViewType(TaskCompleteStateInfoBean.ACTION_VIEWTYPE_OPTION_SECTION_6);
            // The topic's type value, as text, is the header title.
            cb1.setSectionTitle(info.getType() + "");

            items.add(cb1);


            // 构造网格项视图数据，包括题号与点击的button
            TaskCompleteStateInfoBean cb2 = new TaskCompleteStateInfoBean();
            cb2.setViewType(TaskCompleteStateInfoBean.ACTION_VIEWTYPE_SECTION_MULTIPLE_1);

            List<TaskCompleteAnswerBean> answerList = new ArrayList<>();


            // 二级子题视图数据构造
            if (info.getChild() != null && !info.getChild().isEmpty()) {

                subSectionNo = 1;
                for (PaperInfoBean bean : info.getChild()) {

                    // 子题下还有小题
                    if (bean.getChild() != null && bean.getChild().size() > 0) {

                        questionNo = 1;
                        List<PaperInfoBean> temp = bean.getChild();
                        for (PaperInfoBean info1 : temp) {

                            TaskCompleteAnswerBean cab = new TaskCompleteAnswerBean();
                            cab.setAnswerNum(answerCounter);
                            // Example: the third grandchild of the second child of topic 1 is
                            // numbered "1.2.3".
                            cab.setTopicNo(sectionNo + "." + subSectionNo + "." + questionNo);
                            questionNo++;
                            answerCounter++;

                            cab.setTopicId(info1.getId());

                            // A cell is colored only when show_answer is set, which the answering
                            // screen does when an option is confirmed; otherwise it stays gray.
                            if (info1.getPaper_answer() != null && info1.getPaper_answer().getAnswer() != null
                                    && info1.getPaper_answer().getAnswer().getShow_answer() != null) {
                                LogUtil.debug(logTag, "info.getAnswer() = " + info1.getAnswer() + ", info.getPaper_answer().getAnswer().getSubmit_answer() = " + info1.getPaper_answer().getAnswer().getSubmit_answer());
                                // 答对显示绿色，答错显示红色
                                if (info1.getAnswer().equals(info1.getPaper_answer().getAnswer().getSubmit_answer())) {
                                    cab.setResId(R.drawable.shape_rectangle_green_bg);
                                } else {
                                    cab.setResId(R.drawable.shape_rectangle_red_bg);
                                }
                            } else {
                                LogUtil.debug(logTag, "subSubInfo.getPaper_answer() == null || subSubInfo.getPaper_answer().getAnswer() == null" +
                                        " || subSubInfo.getPaper_answer().getAnswer().getShow_answer() == null");

                                // 默认显示灰色
                                cab.setResId(R.drawable.shape_rectangle_gray_bg);
                            }

                            // 提交的答案、题型与正确答案
                            if (info1.getPaper_answer() != null && info1.getPaper_answer().getAnswer() != null) {
                                cab.setAnswer(info1.getPaper_answer().getAnswer().getSubmit_answer());
                                cab.setTopicType(info1.getPaper_answer().getAnswer().getAnswer_type());
                                cab.setRight_answer(info1.getPaper_answer().getAnswer().getRight_answer());
                            }
                            answerList.add(cab);
                        }
                        // The next child starts a new subsection number once all its grandchildren
                        // are numbered.
                        subSectionNo++;
                    } else {


                        TaskCompleteAnswerBean cab = new TaskCompleteAnswerBean();
                        cab.setAnswerNum(answerCounter);
                        // A child without grandchildren is numbered "section.sub", such as "1.2".
                        cab.setTopicNo(sectionNo + "." + subSectionNo);
                        subSectionNo++;
                        answerCounter++;


                        cab.setTopicId(bean.getId());

                        if (bean.getPaper_answer() != null && bean.getPaper_answer().getAnswer() != null
                                && bean.getPaper_answer().getAnswer().getShow_answer() != null) {
                            LogUtil.debug(logTag, "info.getAnswer() = " + bean.getAnswer() + ", info.getPaper_answer().getAnswer().getSubmit_answer() = " + bean.getPaper_answer().getAnswer().getSubmit_answer());
                            // 答对显示绿色，答错显示红色
                            if (bean.getAnswer().equals(bean.getPaper_answer().getAnswer().getSubmit_answer())) {
                                cab.setResId(R.drawable.shape_rectangle_green_bg);
                            } else {
                                cab.setResId(R.drawable.shape_rectangle_red_bg);
                            }
                        } else {
                            LogUtil.debug(logTag, "subInfo.getPaper_answer() == null || subInfo.getPaper_answer().getAnswer() == null" +
                                    " || subInfo.getPaper_answer().getAnswer().getShow_answer() == null");

                            // 默认显示灰色
                            cab.setResId(R.drawable.shape_rectangle_gray_bg);
                        }

                        // 提交的答案、题型与正确答案
                        if (bean.getPaper_answer() != null && bean.getPaper_answer().getAnswer() != null) {
                            cab.setAnswer(bean.getPaper_answer().getAnswer().getSubmit_answer());
                            cab.setTopicType(bean.getPaper_answer().getAnswer().getAnswer_type());
                            cab.setRight_answer(bean.getPaper_answer().getAnswer().getRight_answer());
                        }
                        answerList.add(cab);

                    }

                }

                // 大题序号累加
                sectionNo = sectionNo + 1;
            }

            // 直接显示 item 项目视图数据
            else {
                TaskCompleteAnswerBean cab = new TaskCompleteAnswerBean();
                cab.setAnswerNum(answerCounter);
                // Example: topics A (no children), B (two childless children), C (no children)
                // give cells "1", "2.1", "2.2", "3" with running numbers 1 to 4.
                cab.setTopicNo(sectionNo + "");
                sectionNo = sectionNo + 1;
                answerCounter++;

                cab.setTopicId(info.getId());

                if (info.getPaper_answer() != null && info.getPaper_answer().getAnswer() != null
                        && info.getPaper_answer().getAnswer().getShow_answer() != null) {
                    LogUtil.debug(logTag, "info.getAnswer() = " + info.getAnswer() + ", info.getPaper_answer().getAnswer().getSubmit_answer() = " + info.getPaper_answer().getAnswer().getSubmit_answer());
                    // 答对显示绿色，答错显示红色
                    if (info.getAnswer().equals(info.getPaper_answer().getAnswer().getSubmit_answer())) {
                        cab.setResId(R.drawable.shape_rectangle_green_bg);
                    } else {
                        cab.setResId(R.drawable.shape_rectangle_red_bg);
                    }
                } else {
                    LogUtil.debug(logTag, "info.getPaper_answer() == null || info.getPaper_answer().getAnswer() == null" +
                            " || info.getPaper_answer().getAnswer().getShow_answer() == null");

                    // 默认显示灰色
                    cab.setResId(R.drawable.shape_rectangle_gray_bg);
                }

                // 提交的答案、题型与正确答案
                if (info.getPaper_answer() != null && info.getPaper_answer().getAnswer() != null) {
                    cab.setAnswer(info.getPaper_answer().getAnswer().getSubmit_answer());
                    cab.setTopicType(info.getPaper_answer().getAnswer().getAnswer_type());
                    cab.setRight_answer(info.getPaper_answer().getAnswer().getRight_answer());
                }

                answerList.add(cab);
            }


            cb2.setAnswerList(answerList);
            // The grid row is added even when its answer list is empty.
            items.add(cb2);
        }
    }


    /**
     * 点击网格项
     *
     * @param item 被点击的答案项
     */
    @Override
    public void onItemClick(TaskCompleteAnswerBean item) {
        // 带上题目编号返回答题界面
        finishWithResult(item.getAnswerNum());
    }

    /**
     * Result code 2001 matches sheetResultCode on the answering screen, which reads number back as
     * "curIndex".
     */
    public final void finishWithResult(int number) {

        Intent resultIntent = new Intent();
        resultIntent.putExtra("curIndex", number);
        setResult(2001, resultIntent);

        finish();
    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so leaving happens through a cell tap or a successful submit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 退出
     *
     * @param answerId 提交返回的答案id
     */
    public final void submitAndExit(String answerId) {

        // 保存进度
        reportProgress(answerId);

        // 关闭答题界面
        ActivityStack.getInstance().finishActivity(WeikeExamTaskActivity.class.getName());

        // Finishes after the progress request has been started and the answering activity has been
        // closed by class name.
        finish();

    }


    /**
     * 提交考试进度
     * @param targetId Answer_id
     */
    public final void reportProgress(String targetId) {

        // Only type 5 reports progress; for other types this does nothing.
        if (examType == 5) {

            // cur_position is sent as the position, the start time and the end time.
            saveTaskState(taskInfo.getWeike_id(), taskInfo.getType() + "", taskInfo.getSession_id(),
                    taskInfo.getCur_position() + "", taskInfo.getCur_position() + "",
                    taskInfo.getCur_position() + "", targetId + "");
        }
    }

    /**
     * 记录任务进度
     *
     * @param weike_id
     * @param type
     * @param session_id
     * @param cur_position
     * @param start_time
     * @param end_time
     * @param target_id
     */
    public final void saveTaskState(String weike_id, String type, String session_id,
                               String cur_position, String start_time, String end_time, String target_id) {
        // The token comes from the current session, not from taskInfo.
        ReportExamTaskInfo reportExamTaskInfo = new ReportExamTaskInfo();
        reportExamTaskInfo.setToken(UserSession.getInstance().getToken());
        reportExamTaskInfo.setWeike_id(weike_id);
        reportExamTaskInfo.setType(type);
        reportExamTaskInfo.setSession_id(session_id);
        reportExamTaskInfo.setCur_position(cur_position);
        reportExamTaskInfo.setStart_time(start_time);
        reportExamTaskInfo.setEnd_time(end_time);
        reportExamTaskInfo.setTarget_id(target_id);
        sendTaskReport(reportExamTaskInfo);
    }


    /**
     * 提交进度
     *
     * @param reportExamTaskInfo 进度信息
     */
    public final void sendTaskReport(ReportExamTaskInfo reportExamTaskInfo) {


        // Both callbacks are empty, so the report's outcome has no effect, and this screen may
        // already be finishing when it completes.
        CourseApi2 api = new CourseApi2(0);

        api.reportExamTask(this, reportExamTaskInfo, new CourseApi2.ActionCallback() {

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
            }
        });


    }
}

/*
 * Shows a course practice one topic group at a time, then hands the answers to the answer sheet
 * screen. buildGroups turns each top-level topic of the passed ExamInfoBean into a group of three
 * rows (header, stem, answer-pick row) stored in topicGroups. items holds only the group on screen
 * and is what the adapter draws, while currentGroup stays one past that group. Confirming an
 * option in the popup writes it into the topic's paper_answer and creates three reveal rows; until
 * the sheet has been seen, those rows go only into the stored group. After the last group, or at
 * any click once sheetShown is set, the collected topics go to WeikeExamTaskSheetActivity, whose
 * result (a 1-based number) sets sheetShown and reopens that group with its answers shown.
 */
package com.prilemex.task.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.task.R;
import com.prilemex.task.bean.PaperInfoBean;
import com.prilemex.task.bean.PaperUserAnswerBean;
import com.prilemex.task.bean.TaskAnswerBean;
import com.prilemex.task.bean.TopicUserAnswerBean;
import com.prilemex.task.bean.course.CourseExamTaskBean;
import com.prilemex.task.bean.course.ExamInfoBean;
import com.prilemex.task.bean.course.ReportExamTaskInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.BaseLogActivity;
import unnamed.ExamTaskAdapter;
import unnamed.JsonConverter;
import unnamed.TaskAnswerPopup;

/**
 * 课程练习的答题页面
 */
public class WeikeExamTaskActivity extends BaseLogActivity implements ExamTaskAdapter.OnAnswerListener {

    ////////////////////////////////////////////////////////////////////    View 成员变量
    public PullToRefreshListView listView = null;            // 题目列表视图
    /**
     * Built in initView with this activity as its OnAnswerListener, so answer taps reported by the
     * adapter arrive in onAnswer.
     */
    public ExamTaskAdapter adapter = null;                // 练习题适配器

    public TextView nextButton = null;                // 底部的下一题按钮


    ////////////////////////////////////////////////////////////////////    数据成员变量

    public ExamInfoBean examInfo;            //  intent传递过来习题


    /**
     * One inner list per top-level topic, in topic order. Each starts as header, stem and
     * answer-pick rows, and revealAnswer may append three reveal rows to it.
     */
    public List<List<CourseExamTaskBean>> topicGroups;            // 代表各类题组数据

    /**
     * Holds a copy of one group's rows, not the group list itself, so rows added to a group list
     * do not reach the screen until that group is shown again.
     */
    public List<CourseExamTaskBean> items = null;    // 习题项列表


    /**
     * Read from the "type" extra and forwarded unchanged to the sheet, which reports progress only
     * when it is 5.
     */
    public int type;                                    // 练习类型，传给答题卡界面


    /**
     * Set only when the sheet returns with result 2001. From then on the next button goes straight
     * to the sheet, and every group shown reveals its answers.
     */
    public boolean sheetShown = false;                // 是否已经显示过答题卡


    public ReportExamTaskInfo taskInfo;                // 任务进度信息，传给答题卡界面


    /**
     * After showFirstGroup or showNextGroup this is one past the group on screen, so currentGroup
     * - 1 is the group that revealAnswer and markPreviousAnswered work on.
     */
    public int currentGroup = 0;                // 下一个要显示的组

    /**
     * Set by buildGroups to the number of top-level topics, which is also the number of groups.
     */
    public int groupCount = 0;

    /**
     * Static route used by the popup's anonymous listener to call revealAnswer on this activity.
     */
    public static void revealAnswerFor(WeikeExamTaskActivity activity, CourseExamTaskBean bean) {
        activity.revealAnswer(bean);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 禁用后退按键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key keeps the user in the practice flow; the screen is closed
            // from the answer sheet instead.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_exam_task;
    }

    @Override
    public void initData() {

        Bundle extras = getBundle();

        examInfo = (ExamInfoBean) getBundle().getParcelable("examInfo");
        type = extras.getInt("type");
        taskInfo = (ReportExamTaskInfo) extras.getParcelable("taskInfo");

        // buildGroups adds to topicGroups, and showFirstGroup fills items and notifies adapter,
        // all of which are created only in initView, so initView must have run before this call.
        buildGroups(examInfo);
    }


    @Override
    public void initView() {
        nextButton = (TextView) findViewById(R.id.activity_exam_task_btn_next);
        listView = (PullToRefreshListView) findViewById(R.id.activity_exam_task_pullListView);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        items = new ArrayList<>();
        // This activity is passed both as the context and as the answer listener.
        adapter = new ExamTaskAdapter(this, items, this);
        listView.setAdapter(adapter);

        // 事件监听
        nextButton.setOnClickListener(this);


        topicGroups = new ArrayList<>();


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
            case R.id.activity_exam_task_btn_next:
                // Once the sheet has been seen, the button re-collects every topic and returns to
                // the sheet instead of advancing.
                if (sheetShown){
                    Class<WeikeExamTaskSheetActivity> sheetClass = WeikeExamTaskSheetActivity.class;

                    List<PaperInfoBean> list = collectTopics();
                    // The exam's target_id becomes the paperId that the sheet attaches to every
                    // submitted answer.
                    String paperId = examInfo.getTarget_id();
                    openAnswerSheet(sheetClass, paperId, list);

                }else {
                    showNextGroup();
                }
                break;

            default:
                break;
        }
    }

    public final void showFirstGroup() {
        // Appends the first group, if there is one, and leaves currentGroup at 1. With no topics,
        // items stays empty but currentGroup still becomes 1, so the first click opens the sheet.
        currentGroup = 0;

        Iterator<List<CourseExamTaskBean>> iterator = topicGroups.iterator();
        if (iterator.hasNext()) {
            List<CourseExamTaskBean> courseExamTaskBeen = iterator.next();
            items.addAll(courseExamTaskBeen);
        }
        adapter.notifyDataSetChanged();
        currentGroup++;
    }


    /**
     * 显示下一组
     */
    public final void showNextGroup() {


        // 控制 回到答题卡界面
        if (sheetShown) {
            nextButton.setText("回到答题卡界面");
        }


        try {
            // Example: with 3 groups and currentGroup 1, this shows topicGroups[1] and leaves
            // currentGroup at 2; at currentGroup 3 the else branch opens the sheet.
            if (currentGroup < groupCount) {

                // Clearing first keeps exactly one group on screen.
                items.clear();
                List<CourseExamTaskBean> courseExamTaskBeen = topicGroups.get(currentGroup);
                items.addAll(courseExamTaskBeen);
                currentGroup++;


                // Walks a copy because revealAnswer, once sheetShown is set, appends rows to
                // items, and walking items itself would throw ConcurrentModificationException.
                for (CourseExamTaskBean cb : new ArrayList<>(items)) {
                    // 5: 点击选择答案项
                    if (cb.getViewType() == CourseExamTaskBean.ACTION_VIEWTYPE_5) {
                        if (sheetShown) {
                            // Updates the group's existing reveal rows if the topic was answered,
                            // or adds three new ones if it was not.
                            revealAnswer(cb);
                        }
                    }
                }


                adapter.notifyDataSetChanged();

            } else {
                // 显示答题卡

                Class<WeikeExamTaskSheetActivity> sheetClass = WeikeExamTaskSheetActivity.class;

                List<PaperInfoBean> list = collectTopics();
                String paperId = examInfo.getTarget_id();
                openAnswerSheet(sheetClass, paperId, list);
            }

        } catch (Exception e) {
            // Any exception, such as an index outside topicGroups, is printed and swallowed, and
            // the click does nothing further.
            e.printStackTrace();
        }

    }


    /**
     * 从类型数据列表里面收集 题目
     *
     * @return PaperInfoBean的列表
     */
    public final List<PaperInfoBean> collectTopics() {
        List<PaperInfoBean> list = new ArrayList<>();

        // buildGroups sets isTopicInfo to 1 on the answer-pick row of each group, so each of those
        // rows adds its topic in group order, with any paper_answer the picker stored on it.
        for (List<CourseExamTaskBean> list1 : topicGroups) {
            for (CourseExamTaskBean ctb : list1) {
                if (ctb.getIsTopicInfo() == 1) {
                    list.add(ctb.getExamInfo());
                }
            }
        }

        // Returned as an ArrayList, which the casts in openAnswerSheet depend on.
        return list;
    }


    /**
     * 构建选项列表数据，单选、多选题为 ABC，其他为 正确、错误
     *
     * @param paer 题目
     * @return 选项列表
     */
    public final List<TaskAnswerBean> buildAnswerOptions(PaperInfoBean paer) {

        List<TaskAnswerBean> answerBeanList = new ArrayList<>();



        // Type ids 1 and 2 get letter options; every other type id gets the true/false labels.
        switch (paer.getStype_id()) {
            case 1:
            case 2:

                // Makes one option for each i from 1 to getOption(); a count of zero or less gives
                // an empty list.
                for (int i = 1; i <= paer.getOption(); i++) {

                    String answerString = null;

                    // Example: getOption() 4 gives A/"1", B/"2", C/"3", D/"4". Past 16 the name
                    // stays null while the answer code keeps counting.
                    switch (i) {
                        case 1:
                            answerString = "A";
                            break;
                        case 2:
                            answerString = "B";
                            break;
                        case 3:
                            answerString = "C";
                            break;
                        case 4:
                            answerString = "D";
                            break;
                        case 5:
                            answerString = "E";
                            break;
                        case 6:
                            answerString = "F";
                            break;
                        case 7:
                            answerString = "G";
                            break;
                        case 8:
                            answerString = "H";
                            break;
                        case 9:
                            answerString = "I";
                            break;
                        case 10:
                            answerString = "J";
                            break;
                        case 11:
                            answerString = "K";
                            break;
                        case 12:
                            answerString = "L";
                            break;
                        case 13:
                            answerString = "M";
                            break;
                        case 14:
                            answerString = "N";
                            break;
                        case 15:
                            answerString = "O";
                            break;
                        case 16:
                            answerString = "P";
                            break;
                        default:
                            break;

                    }
                    TaskAnswerBean taskAnswerBean = new TaskAnswerBean();
                    // The answer code is the 1-based index as text; the letter is only the display
                    // name. This code becomes submit_answer when the option is confirmed.
                    taskAnswerBean.setAnswer("" + i);
                    taskAnswerBean.setType(paer.getStype_id());
                    taskAnswerBean.setOptionName(answerString);
                    taskAnswerBean.setOption("" + i);

                    answerBeanList.add(taskAnswerBean);
                }

                break;
            default:


                // Example: getOption() 2 gives 正确/"1" and 错误/"2"; any index above 2 gets a null
                // name.
                for (int i = 1; i <= paer.getOption(); i++) {

                    //"1"正确, "2"错误
                    String ansName =null;
                    switch (i) {
                        case 1:
                            ansName = "正确";
                            break;
                        case 2:
                            ansName = "错误";
                            break;
                        default:
                            break;

                    }
                    TaskAnswerBean taskAnswerBean = new TaskAnswerBean();
                    taskAnswerBean.setAnswer("" + i);
                    taskAnswerBean.setType(paer.getStype_id());
                    taskAnswerBean.setOptionName(ansName);
                    taskAnswerBean.setOption("" + i);


                    // 数据添加到列表
                    answerBeanList.add(taskAnswerBean);
                }


                break;
        }

        return answerBeanList;
    }

    /**
     * 把在出题环节的所有题，分组保存列表数据
     *
     * @param examInfoBean 输入的包含所有题目的数据
     */
    public final void buildGroups(ExamInfoBean examInfoBean) {

        List<PaperInfoBean> topicsInGroup = examInfoBean.getTopics();

        // 组数
        groupCount = topicsInGroup.size();


        // 当前题的序号
        int numOfTopic = 1;

        // Each top-level topic becomes its own group, so the index into topicGroups matches the
        // topic's position.
        for (int i = 0; i < groupCount; i++) {


            // 本组数据项数据列表
            List<CourseExamTaskBean> resultList = new ArrayList<>();

            PaperInfoBean info = topicsInGroup.get(i);


            // 构建组头节区数据，题型与数量
            String cellTitle = "单选题";

            // Type ids other than 1, 2 and 3 keep the 单选题 default title.
            switch (info.getStype_id()) {
                case 1:
                    cellTitle = "单选题";
                    break;
                case 2:
                    cellTitle = "多选题";
                    break;
                case 3:
                    cellTitle = "判断题";
                default:
                    break;
            }
            CourseExamTaskBean courseExamTaskBean = new CourseExamTaskBean();
            courseExamTaskBean.setViewType(CourseExamTaskBean.ACTION_VIEWTYPE_0);

            // Example: the second of five topics, with type 2, gets "多选题2/5"; numOfTopic is always
            // i + 1 here.
            courseExamTaskBean.setSectionTitle(String.format("%s%d/%d", cellTitle, numOfTopic, groupCount));

            // 列表添加 题头描述
            resultList.add(courseExamTaskBean);
            numOfTopic++;

            // 构建组项数据

            CourseExamTaskBean cb = new CourseExamTaskBean();

            // 根据类型，设置题头题干部分的视图布局
            switch (info.getStype_id()) {
                // The stem row's view type follows the topic type; other type ids leave the view
                // type unset.
                case 1:
                    cb.setViewType(CourseExamTaskBean.ACTION_VIEWTYPE_1);
                    break;
                case 2:
                    cb.setViewType(CourseExamTaskBean.ACTION_VIEWTYPE_2);
                    break;
                case 3:
                    cb.setViewType(CourseExamTaskBean.ACTION_VIEWTYPE_3);
                    break;
                default:
                    break;
            }

            // 保存真实题干内容
            cb.setExamInfo(info);

            // 加入第二项，题干
            resultList.add(cb);

            // 构造答案选项数据
            List<TaskAnswerBean> answerBeanList = buildAnswerOptions(info);


            // 生成点击选择答案的UI 数据项
            CourseExamTaskBean cb1 = new CourseExamTaskBean();
            cb1.setSectionTitle("点击选择答案");

            // 包含题目列表数据
            cb1.setExamInfo(info);
            // View type 5 is the row that showNextGroup and markPreviousAnswered look for.
            cb1.setViewType(CourseExamTaskBean.ACTION_VIEWTYPE_5);
            // isTopicInfo 1 makes collectTopics pick up this topic. isAnswer 0 makes the first
            // revealAnswer add reveal rows instead of updating them.
            cb1.setIsTopicInfo(1);
            cb1.setIsAnswer(0);
            cb1.setAnswerList(answerBeanList);


            // 最后添加 选择答案部分数据部分
            resultList.add(cb1);

            // 一个分组的数据构造完成
            topicGroups.add(resultList);
        }


        // 显示第一组题
        showFirstGroup();

    }


    /**
     * @param cb                     状态保存区
     * @param info                   题目信息
     * @param answerItemDisplayNoExt 视图类型
     * @return 新的答案回显项
     */
    public final CourseExamTaskBean createAnswerItem(CourseExamTaskBean cb, PaperInfoBean info, int answerItemDisplayNoExt) {
        // The new row shares the source row's chosen answer bean and topic. Callers pass view type
        // 6, 7 or 8, used for the number, the student answer and the correct answer.
        CourseExamTaskBean cbAnswerExist = new CourseExamTaskBean();

        cbAnswerExist.setExamInfo(info);
        cbAnswerExist.setAnswerBean(cb.getAnswerBean());
        cbAnswerExist.setViewType(answerItemDisplayNoExt);
        return cbAnswerExist;
    }


    /**
     * 答题时点击的事件触发
     *
     * @param courseExamTaskBean 被点击的答案项
     */
    @Override
    public void onAnswer(CourseExamTaskBean courseExamTaskBean) {

        // 显示底部弹出浮层 选择答案
        showAnswerPicker(courseExamTaskBean);


    }


    public final void showAnswerPicker(final CourseExamTaskBean answer) {

        // Offers this row's prebuilt option list; the confirmed choice is handled in onConfirm
        // below.
        TaskAnswerPopup popup = new TaskAnswerPopup(this,
                answer.getAnswerList(),
                new TaskAnswerPopup.OnAnswerConfirmedListener() {
                    @Override
                    public void onConfirm(TaskAnswerBean answerBean) {

                        // 回显 学生答案
                        answer.setAnswerBean(answerBean);
                        // The answer sheet reads the answer picked from the topic, as sent and as shown; an answer
                        // shown is marked there against the topic's answer.
                        PaperUserAnswerBean picked = new PaperUserAnswerBean();
                        picked.setAnswer(new TopicUserAnswerBean());
                        // A null selection stores null for both the submitted code and the shown
                        // name.
                        picked.getAnswer().setSubmit_answer(answerBean == null ? null : answerBean.getAnswer());
                        picked.getAnswer().setShow_answer(answerBean == null ? null : answerBean.getOptionName());
                        // The sheet later reads this paper_answer: show_answer decides whether the
                        // cell is colored, and submit_answer is compared with the topic's answer.
                        answer.getExamInfo().setPaper_answer(picked);
                        // Goes through the static helper because this code runs inside the
                        // anonymous listener.
                        revealAnswerFor(WeikeExamTaskActivity.this, answer);
                    }
                }
        );
        popup.show(findViewById(R.id.activity_exam_task_parentId));
    }


    /**
     * 当作答完成某题后回显答案
     * 回显题目编号，正确答案，学生答案
     *
     * @param cb 回显的数据载体
     */
    public final void revealAnswer(CourseExamTaskBean cb) {

        PaperInfoBean examInfoBean = cb.getExamInfo();


        // 已作答过，只更新已有的回显项
        if (cb.getIsAnswer() == 1) {

            for (int i = 0; i < items.size(); i++) {

                CourseExamTaskBean bean = items.get(i);
                int viewType = bean.getViewType();
                // items holds one group, so rows of types 6 to 8 are the current topic's reveal
                // rows.
                if (viewType == 6
                        || viewType == 7
                        || viewType == 8) {

                    bean.setExamInfo(examInfoBean);
                    bean.setAnswerBean(cb.getAnswerBean());

                }
            }

        } else {


            // 首次作答，创建题号、学生答案、正确答案三个回显项

            List<CourseExamTaskBean> ceList = topicGroups.get(currentGroup - 1);


            if (sheetShown) {
                // After the sheet, rows go into items and appear at once.
                items.add(createAnswerItem(cb, examInfoBean, 6));
                // 学生答案
                items.add(createAnswerItem(cb, examInfoBean, 7));


                // 正确答案
                items.add(createAnswerItem(cb, examInfoBean, 8));


            } else {


                // Before the sheet, rows go only into the stored group list, not items, so they
                // stay hidden until the group is shown again after returning from the sheet.
                ceList.add(createAnswerItem(cb, examInfoBean, 6));
                // 学生答案
                ceList.add(createAnswerItem(cb, examInfoBean, 7));


                // 正确答案

                ceList.add(createAnswerItem(cb, examInfoBean, 8));

            }

        }

        // Marking the row answered makes later calls, including the one from showNextGroup, update
        // the reveal rows instead of adding three more.
        cb.setIsAnswer(1);

        try {

            // Any exception from the refresh is printed and swallowed.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 把上一组的状态改为已完成，
        markPreviousAnswered();
    }


    /**
     * 把上一组的回答状态改为完成
     */
    public final void markPreviousAnswered() {

        // Flags every answer-pick row in the group on screen as answered. This requires
        // currentGroup to be at least 1, or get(-1) throws.
        List<CourseExamTaskBean> ceb = topicGroups.get(currentGroup - 1);


        for (CourseExamTaskBean ctb : ceb) {
            if (ctb.getViewType() == CourseExamTaskBean.ACTION_VIEWTYPE_5) {
                ctb.setIsAnswer(1);
            }
        }
    }


    /**
     * 从答题卡界面返回时，读取要查看的题目编号
     */
    public int sheetRequestCode = 2000;
    /**
     * Matches the 2001 that the sheet passes to setResult; sheetRequestCode is the code
     * openAnswerSheet starts the sheet with.
     */
    public int sheetResultCode = 2001;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored.
        if (data == null) {
            return;
        }

        Bundle extras = data.getExtras();

        if (sheetRequestCode == requestCode && sheetResultCode == resultCode) {

            // The 1-based running number of the cell tapped on the sheet.
            int curIndex = extras.getInt("curIndex");

            sheetShown = true;

            adapter.setSheetShown(true);
            adapter.notifyDataSetChanged();

            // 回到当前题目位置
            resumeAtGroup(curIndex);

        }

    }

    /**
     * 继续至当前组
     *
     * @param curIndex 从1开始的题目编号
     */
    public final void resumeAtGroup(int curIndex) {

        // Example: curIndex 3 sets currentGroup to 2, so showNextGroup shows topicGroups[2], the
        // third topic, and leaves currentGroup at 3. A number past groupCount opens the sheet
        // again.
        currentGroup = curIndex - 1;

        showNextGroup();


    }


    @Override
    public void dealloc() {

    }

    /**
     * Sends the topic list three ways: as parcelables, inside a nested bundle, and as JSON. The
     * sheet builds its rows from the JSON form. list1 must be an ArrayList, or the casts throw
     * ClassCastException.
     */
    public final void openAnswerSheet(Class<? extends Activity> classType, String paperId, List<PaperInfoBean> list1) {

        Intent intent = new Intent(WeikeExamTaskActivity.this, classType);
        intent.putExtra("paperId", paperId);
        intent.putParcelableArrayListExtra("listData", (ArrayList<PaperInfoBean>) list1);

        intent.putExtra("type", type);
        intent.putExtra("taskInfo", taskInfo);


        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("listData1", (ArrayList<PaperInfoBean>) list1);


        JsonConverter jsonConverter = new JsonConverter();
        // The JSON text is decoded again in the sheet's initData, which gives it its own topic
        // objects.
        String json = jsonConverter.toJson(list1);
        intent.putExtra("bundle", bundle);
        intent.putExtra("json", json);

        // The sheet's result comes back to onActivityResult under this request code.
        startActivityForResult(intent, sheetRequestCode);
    }

}

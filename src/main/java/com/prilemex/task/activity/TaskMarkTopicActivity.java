/*
 * Lets a teacher mark one student's answers to a paper, one topic at a time. initData reads the
 * paper, topic, user and task ids from the intent extras and calls loadPaperList. Its success
 * callback flattens the server's nested topic tree into paperInfoList, sets totalCount, places
 * currentIndex on the entry matching topicId, and then calls showCurrentTopic to fill the list
 * adapter. The right, wrong and part-right buttons open a MarkDialog whose submission goes through
 * submitMark; on success the stored mark of that topic is updated locally and goNext advances.
 * goNext and goPrev keep topicId in step with currentIndex, so the silent reload on later resumes
 * lands on the same topic.
 */
package com.prilemex.task.activity;

import android.graphics.Color;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.task.R;
import com.prilemex.task.bean.PaperInfoBean;
import com.prilemex.task.bean.PaperInfoRetBean;
import com.prilemex.task.bean.PaperUserAnswerBean;
import com.prilemex.task.bean.TaskTopicDetailBean;
import com.prilemex.task.bean.TopicMarkBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequest;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.MarkDialog;
import unnamed.RequestParamBuilder;
import unnamed.TaskTopicDetailAdapter;

public class TaskMarkTopicActivity extends BaseLogActivity {

    public TextView curIndexText;
    public TextView totalIndexText;
    public TextView goNextView;
    public TextView goPrevView;
    public ListView topicListView;
    public LinearLayout resultLayout;
    public LinearLayout markLayout;
    public TextView topicStatView;
    public LinearLayout rightLayout;
    public LinearLayout wrongLayout;
    public LinearLayout partRightLayout;
    public TextView  markResultText;
    public TextView partRightText;

    /**
     * Zero-based position in paperInfoList of the entry on screen; updateIndexLabels displays it
     * plus one.
     */
    public int currentIndex;
    /**
     * Number of flattened entries in paperInfoList, set after each load; goNext stops at
     * totalCount - 1.
     */
    public int totalCount;
    public int taskId;
    public int paperId;
    /**
     * Id of the topic to show. It is read from the extras at start and then rewritten by goNext
     * and goPrev, so a reload can find the same entry again.
     */
    public int topicId;
    public int userId; // student_uid

    /**
     * Flattened topics, one entry per markable topic. Each entry is either a bare topic or a copy
     * of its parent that wraps that single topic as its only child.
     */
    public List<PaperInfoBean> paperInfoList;
    public TaskTopicDetailAdapter adapter;
    public MarkDialog markDialog;

    /**
     * Rows backing the adapter, rebuilt by showCurrentTopic for the current entry only.
     */
    public List<TaskTopicDetailBean> topicDetailList;

    @Override
    public int getLayoutResId() {
        return R.layout.task_activity_task_mark_paper_layout;
    }

    @Override
    public void initView() {
        curIndexText = (TextView) findViewById(R.id.txt_cur_index);
        totalIndexText = (TextView) findViewById(R.id.txt_total_index);
        goNextView = (TextView) findViewById(R.id.txt_go_next);
        goPrevView = (TextView) findViewById(R.id.txt_go_prev);

        topicListView = (ListView) findViewById(R.id.lv_topic_info);

        resultLayout = (LinearLayout) findViewById(R.id.ll_result);
        markLayout = (LinearLayout) findViewById(R.id.ll_mark);

        topicStatView = (TextView) findViewById(R.id.txt_topic_stat);
        rightLayout = (LinearLayout) findViewById(R.id.ll_right);
        wrongLayout = (LinearLayout) findViewById(R.id.ll_wrong);
        partRightLayout = (LinearLayout) findViewById(R.id.ll_part_right);

        markResultText = (TextView) findViewById(R.id.txt_topic_mark_result);
        partRightText = (TextView) findViewById(R.id.txt_task_mark_topic_part_right);

        goNextView.setOnClickListener(this);
        goPrevView.setOnClickListener(this);

        topicStatView.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        wrongLayout.setOnClickListener(this);
        partRightLayout.setOnClickListener(this);

        // showCurrentTopic clears and refills this same list instance, then notifies the adapter
        // built on it.
        topicDetailList = new ArrayList<TaskTopicDetailBean>();
        adapter = new TaskTopicDetailAdapter(this, topicDetailList);
        topicListView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The labels show 0 and 0 until the first load finishes; ll_result is hidden here and
        // never shown again in this class.
        currentIndex = 0;
        totalCount = 0;
        curIndexText.setText(currentIndex + "");
        totalIndexText.setText(totalCount + "");

        markLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);

        // Without extras every id falls back to 0; keys missing from the extras also read as 0.
        BaseBundle b = getIntent().getExtras();
        if (b != null) {
            paperId = b.getInt("paper_id");
            topicId = b.getInt("topic_id");
            userId = b.getInt("user_id");
            taskId = b.getInt("task_id", 0);
        } else {
            paperId = 0;
            topicId = 0;
            userId = 0;
            taskId = 0;
        }

        // The first load shows a loading indicator. The marking buttons become visible as soon as
        // the request is issued, not when it returns.
        loadPaperList(UserSession.getInstance().getToken(),
                paperId + "", userId + "", true);
        markLayout.setVisibility(View.VISIBLE);
    }

    @Override

    public void onClick(View v){
        // Maps the three mark buttons to mark types 1 (right), 2 (wrong) and 3 (part right).
        // submitMark sends that number as the correctness value, and showMarkResult reads it back.
        int id = v.getId();
        if (id == R.id.txt_go_next) {
            goNext();
        } else if (id == R.id.txt_go_prev) {
            goPrev();
        } else if (id == R.id.ll_right) {
            showMarkDialog(1);
        } else if (id == R.id.ll_wrong) {
            showMarkDialog(2);
        } else if (id == R.id.ll_part_right) {
            showMarkDialog(3);
        }
    }

    /**
     * Skips the reload on the first onResume, because initData has just started one. Later resumes
     * reload without a loading indicator and keep the current topic through topicId.
     */
    public boolean isFirstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume){
            isFirstResume = false;
        }else{
            loadPaperList(UserSession.getInstance().getToken(),
                    paperId + "", userId + "", false);
        }

    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        // Uses the title extra when present and non-empty, otherwise a fixed default title.
        String result = "";
        BaseBundle b = getIntent().getExtras();
        String title = b != null ? b.getString("title") : null;
        if(!TextUtils.isEmpty(title)){
            result = title;
        }else{
            result = "习题批阅";
        }
        return result;
    }

    /**
     * Fetches the topic tree of paperId for userId and taskId by GET, without reading the cache;
     * showLoading only chooses the loading type. Results arrive through the callback, which
     * replaces paperInfoList and redraws.
     */
    public final void loadPaperList(String token, String paperId, String userId, boolean showLoading){
        ApiRequest request = new ApiRequest(new JsonCallback<PaperInfoRetBean>() {
            @Override
            public void onSuccess(PaperInfoRetBean apiResultNoDataBean) {

                // A null data list is treated as empty, which gives totalCount 0 and makes
                // showCurrentTopic return early.
                List<PaperInfoBean> list = apiResultNoDataBean.getData();
                if (list == null) {

                    list = new ArrayList<PaperInfoBean>();
                }

                // 把list转换成adapter里需要的
                if (readPaperInfoList(TaskMarkTopicActivity.this) != null) {
                    // The previous list is emptied and then replaced with a new one, so entries
                    // from an earlier load never mix with this one.
                    readPaperInfoList(TaskMarkTopicActivity.this).clear();
                }
                writePaperInfoList(TaskMarkTopicActivity.this, new ArrayList<PaperInfoBean>());

                // A top-level topic without children is added as is. For each child that has its
                // own children, one copy of that child per grandchild is added, each copy holding
                // only that grandchild. A child without children is added as a copy of the
                // top-level topic holding only that child. Example: A with children B
                // (grandchildren C, D) and E gives the entries B[C], B[D], A[E].
                for (int i = 0; i < list.size(); ++i) {
                    PaperInfoBean bean = list.get(i);
                    if (bean.getChild() != null && bean.getChild().size() > 0) {
                        for (int j = 0; j < bean.getChild().size(); ++j) {
                            PaperInfoBean bean2 = bean.getChild().get(j);
                            if (bean2.getChild() != null && bean2.getChild().size() > 0) {
                                for (int k = 0; k < bean2.getChild().size(); ++k) {
                                    PaperInfoBean bean3 = bean2.getChild().get(k);
                                    try {
                                        PaperInfoBean newBean = (PaperInfoBean) bean.getChild().get(j).clone();
                                        newBean.setChild(new ArrayList<PaperInfoBean>());
                                        newBean.getChild().add(bean3);
                                        readPaperInfoList(TaskMarkTopicActivity.this).add(newBean);
                                    } catch (CloneNotSupportedException e) {
                                        // A failed copy is only logged, so that topic is left out
                                        // and totalCount is smaller by one.
                                        e.printStackTrace();
                                    }

                                }

                            } else {
                                try {
                                    PaperInfoBean newBean = (PaperInfoBean) list.get(i).clone();
                                    newBean.setChild(new ArrayList<PaperInfoBean>());
                                    newBean.getChild().add(bean2);
                                    readPaperInfoList(TaskMarkTopicActivity.this).add(newBean);
                                } catch (CloneNotSupportedException e) {
                                    // Same as above: a failed copy of the parent drops this child
                                    // from the list.
                                    e.printStackTrace();
                                }
                            }

                        }

                    } else {
                        readPaperInfoList(TaskMarkTopicActivity.this).add(list.get(i));
                    }

                }
                // totalCount and the starting index come from the finished list. The loop then
                // counts entries until one entry's topic id equals topicId; for example, a match
                // on the third entry stops with currentIndex 2.
                writeTotalCount(TaskMarkTopicActivity.this, readPaperInfoList(TaskMarkTopicActivity.this).size());
                writeCurrentIndex(TaskMarkTopicActivity.this, 0);
                for (PaperInfoBean item : (List<PaperInfoBean>) readPaperInfoList(TaskMarkTopicActivity.this)) {
                    String topicId = getTopicIdOf(item);

                    if (topicId.equals(readTopicId(TaskMarkTopicActivity.this) + "")) {
                        break;
                    }else{
                        writeCurrentIndex(TaskMarkTopicActivity.this, readCurrentIndex(TaskMarkTopicActivity.this ) + 1);
                    }
                }

                // With no match the index ends at totalCount, so it falls back to the first entry.
                if(readCurrentIndex(TaskMarkTopicActivity.this) >= readTotalCount(TaskMarkTopicActivity.this)){
                    writeCurrentIndex(TaskMarkTopicActivity.this, 0);
                }

                showCurrentTopic();
            }

            @Override
            public void onError(String errCode, PaperInfoRetBean apiResultNoDataBean) {
                try {
                    // Only a non-null code other than the success code is reported; it is wrapped
                    // with code 201 and shown through ErrorHandler.
                    if (errCode != null && !errCode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", errCode);
                    }

                } catch (Exception e) {
                    ErrorHandler.showException(TaskMarkTopicActivity.this, e);
                }
            }

            @Override
            public void onFailure(String errCode, PaperInfoRetBean apiResultNoDataBean) {
                try {
                    // Request failures are always reported, wrapped with code 202.
                    throw new ServerFailedException("202", errCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getBaseContext(), e);
                }
            }
        }, PaperInfoRetBean.class);
        request.setLoadingType(showLoading ? LoadingType.SHOW : LoadingType.UNSHOW);
        request.request(this, ApiConfig.baseUrl, "/index.php",
                RequestParamBuilder.getTopicListForPaper(token, userId, paperId, "8",  taskId + ""),
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Posts one mark for topicId of the given student by POST. On success the mark is also written
     * into the stored entry, so showMarkResult shows it without a reload, and then goNext moves
     * on. On error nothing local changes and the position stays.
     */
    public final void submitMark(String token, String paperId, String topicId, String studentUid,
                            String isCorrect, String reason, String correctPercent) {
        ApiRequest apiRequest = new ApiRequest(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onSuccess(AbstractBaseBean apiResultNoDataBean) {
                PaperInfoBean newBean = null;
                for (int i = 0; i < readPaperInfoList(TaskMarkTopicActivity.this).size(); ++i) {
                    // Finds the entry by the same topic id rule used when the mark was sent, then
                    // unwraps it to the inner topic that holds the answer. If no entry matches, no
                    // local copy is updated but goNext still runs.
                    if (getTopicIdOf((PaperInfoBean) readPaperInfoList(TaskMarkTopicActivity.this).get(i)).equals(topicId)) {
                        newBean = unwrapSingleChild((PaperInfoBean) readPaperInfoList(TaskMarkTopicActivity.this).get(i));
                        break;
                    }
                }
                if (newBean != null) {
                    // Creates the answer and mark holders when absent, so a first mark on an
                    // unanswered topic can be stored.
                    if (newBean.getPaper_answer() == null) {
                        newBean.setPaper_answer(new PaperUserAnswerBean());
                    }

                    if (newBean.getPaper_answer().getMark() == null) {
                        newBean.getPaper_answer().setMark(new TopicMarkBean());
                    }
                    newBean.getPaper_answer().getMark().setIs_correct(isCorrect);
                    newBean.getPaper_answer().getMark().setContent(reason);
                    newBean.getPaper_answer().getMark().setCorrect_percent(correctPercent);
                }
                goNext();
            }

            @Override
            public void onError(String errCode, AbstractBaseBean apiResultNoDataBean) {
                try {
                    if (errCode != null && !errCode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", errCode);
                    }

                } catch (Exception e) {
                    ErrorHandler.showException(TaskMarkTopicActivity.this, e);
                }
            }

            @Override
            public void onFailure(String errCode, AbstractBaseBean apiResultNoDataBean) {
                try {
                    throw new ServerFailedException("202", errCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(TaskMarkTopicActivity.this, e);
                }
            }
        }, AbstractBaseBean.class);
        apiRequest.request(this, ApiConfig.baseUrl, "/index.php",
                RequestParamBuilder.markUserPaperTopic(
                        token, paperId, topicId, studentUid, isCorrect, reason, "0", "", correctPercent),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public final void goNext() {
        // On the last entry, shows a toast and still redraws, so a mark just submitted on the last
        // topic appears. With totalCount 0 the check also holds (0 >= -1), and showCurrentTopic
        // returns early.
        if (currentIndex >= totalCount - 1) {
            Toast.makeText(TaskMarkTopicActivity.this, "已经到了最后一题", Toast.LENGTH_SHORT).show();
            showCurrentTopic();
            return;
        }

        currentIndex++;
        PaperInfoBean model = paperInfoList
                .get(currentIndex);

        String newTopicId = getTopicIdOf(model);
        try {
            // topicId follows the new position so a later reload restores it; an id that cannot be
            // parsed is logged and the old topicId is kept.
            topicId = Integer.parseInt(newTopicId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showCurrentTopic();

    }

    public final void goPrev() {
        // At the first entry only a toast is shown and nothing is redrawn.
        if (currentIndex <= 0) {
            Toast.makeText(TaskMarkTopicActivity.this, "请点击下一题查看更多", Toast.LENGTH_SHORT).show();
            return;
        }

        currentIndex--;
        PaperInfoBean model = paperInfoList
                .get(currentIndex);

        String newTopicId = getTopicIdOf(model);
        try {
            // Same as in goNext: topicId tracks the position, and a parse failure keeps the old
            // value.
            topicId = Integer.parseInt(newTopicId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showCurrentTopic();

    }

    /**
     * is_correct 1 and 2 give fixed right and wrong texts in blue and red. Any other non-empty
     * value shows the stored percentage in orange and also puts it on the part-right button; for
     * example, is_correct 3 with correct_percent 60 shows 答对60% and 对60%. With no answer, no mark
     * or an empty is_correct, the result text is hidden and the button gets its default label.
     */
    public final void showMarkResult(PaperInfoBean topic) {
        if (topic.getPaper_answer() != null){

            if (topic.getPaper_answer().getMark() != null) {
                markResultText.setVisibility(View.VISIBLE);
                TopicMarkBean bean = topic.getPaper_answer().getMark();
                if (TextUtils.isEmpty(bean.getIs_correct())){
                    markResultText.setVisibility(View.GONE);
                    partRightText.setText("部分对");
                }else{
                    String isCorrect = bean.getIs_correct();
                    if (isCorrect.equals("1")){
                        String markResultString = "答对了";
                        markResultText.setText(markResultString);
                        int color = Color.parseColor("#1798DD");
                        markResultText.setTextColor(color);
                        partRightText.setText("部分对");
                    }else if (isCorrect.equals("2")){
                        String markResultString = "答错了";
                        markResultText.setText(markResultString);
                        int color = Color.parseColor("#EA4534");
                        markResultText.setTextColor(color);
                        partRightText.setText("部分对");
                    }else{
                        String percentString = bean.getCorrect_percent();
                        String markResultString = "答对" + percentString + "%";
                        markResultText.setText(markResultString);
                        int color = Color.parseColor("#F3A635");
                        markResultText.setTextColor(color);
                        partRightText.setText("对"+percentString + "%");
                    }
                }
            }else{
                markResultText.setVisibility(View.GONE);
                partRightText.setText("部分对");
            }
        }else{
            markResultText.setVisibility(View.GONE);
            partRightText.setText("部分对");
        }
    }

    public final void showCurrentTopic() {
        // Nothing is drawn before a load yields entries. Otherwise currentIndex must lie inside
        // paperInfoList, which the loader's fallback and the bounds checks in goNext and goPrev
        // maintain.
        if (paperInfoList == null || paperInfoList.isEmpty()) {
            return;
        }
        PaperInfoBean topic = paperInfoList
                .get(currentIndex);
        // The mark is read from the inner topic, because the loader wraps each markable topic as
        // the only child of its entry.
        showMarkResult(unwrapSingleChild(topic));
        {
            // Rows are the entry itself, then its children and their children down to two levels,
            // all with the mark view type.
            topicDetailList.clear();

            TaskTopicDetailBean model = new TaskTopicDetailBean();
            model.setViewType(TaskTopicDetailBean.VIEW_TYPE_MARK);
            model.setTopic(topic);
            topicDetailList.add(model);

            if (topic.getChild() != null && topic.getChild().size() > 0) {
                for (PaperInfoBean child : topic.getChild()) {
                    TaskTopicDetailBean model2 = new TaskTopicDetailBean();
                    model2.setViewType(TaskTopicDetailBean.VIEW_TYPE_MARK);
                    model2.setTopic(child);
                    topicDetailList.add(model2);

                    if (child.getChild() != null && child.getChild().size() > 0) {

                        for (PaperInfoBean child2 : child.getChild()) {
                            TaskTopicDetailBean model3 = new TaskTopicDetailBean();
                            model3.setViewType(TaskTopicDetailBean.VIEW_TYPE_MARK);
                            model3.setTopic(child2);
                            topicDetailList.add(model3);
                        }
                    }
                }
            }

            adapter.notifyDataSetChanged();
            adapter.setIds(taskId, paperId, userId);
            // Labels are refreshed last and show currentIndex + 1 of totalCount.
            updateIndexLabels();
        }


    }

    /**
     * A new dialog is created on each tap and kept in markDialog so its own callbacks can dismiss
     * it. On submit, the topic id is taken from the entry current at that moment, and markType is
     * sent as the correctness value along with the dialog's percentage and reason.
     */
    public final void showMarkDialog(final int markType) {
        markDialog = new MarkDialog(this, markType, new MarkDialog.MarkDialogListener() {
            @Override
            public void onSubmit(int markPercent, String reason) {
                markDialog.dismiss();
                submitMark(UserSession.getInstance().getToken(),
                        readPaperId(TaskMarkTopicActivity.this) + "",
                        getTopicIdOf((PaperInfoBean) readPaperInfoList(TaskMarkTopicActivity.this).get( readCurrentIndex(TaskMarkTopicActivity.this) )),
                        readUserId(TaskMarkTopicActivity.this) + "",
                        markType + "", reason, markPercent + "");
            }

            @Override
            public void onCancel() {
                markDialog.dismiss();
            }
        });
        markDialog.show();
    }

    /**
     * Returns the id of an entry's markable topic: the first child's id for a wrapped entry, the
     * entry's own id when it has no children, and "0" for null. The loader, submitMark,
     * showMarkDialog, goNext and goPrev all compare or send ids produced by this rule.
     */
    public final String getTopicIdOf(PaperInfoBean model) {
        String topicId;

        if (model == null)
            return "0";

        if (model.getChild() == null || model.getChild().size() == 0) {
            topicId = model.getId();
        } else {
            topicId = model.getChild().get(0).getId();
        }
        return topicId;
    }

    /**
     * Returns the child when there is exactly one; entries with none or several children are
     * returned unchanged.
     */
    public final PaperInfoBean unwrapSingleChild(PaperInfoBean wrappedModel) {
        PaperInfoBean result = wrappedModel;

        if (wrappedModel != null && wrappedModel.getChild() != null && wrappedModel.getChild().size() == 1) {
            result = wrappedModel.getChild().get(0);
        }
        return result;
    }

    public final void updateIndexLabels() {
        curIndexText.setText((currentIndex + 1) + "");
        totalIndexText.setText(totalCount + "");
    }

    /**
     * Static accessors that take the activity as an argument; the anonymous callbacks above read
     * and write state through several of them.
     */
    public static int readTopicId(TaskMarkTopicActivity topicActivity) {
        return topicActivity.topicId;
    }

    public static int readCurrentIndex(TaskMarkTopicActivity topicActivity) {
        return topicActivity.currentIndex;
    }

    public static int readPaperId(TaskMarkTopicActivity topicActivity) {
        return topicActivity.paperId;
    }

    public static MarkDialog readMarkDialog(TaskMarkTopicActivity topicActivity) {
        return topicActivity.markDialog;
    }

    public static List readPaperInfoList(TaskMarkTopicActivity topicActivity) {
        return topicActivity.paperInfoList;
    }

    public static int readTotalCount(TaskMarkTopicActivity topicActivity) {
        return topicActivity.totalCount;
    }

    public static int readUserId(TaskMarkTopicActivity topicActivity) {
        return topicActivity.userId;
    }

    public static void writeCurrentIndex(TaskMarkTopicActivity topicActivity, int currentIndex) {
        topicActivity.currentIndex = currentIndex;
    }

    public static void writePaperInfoList(TaskMarkTopicActivity topicActivity, List list) {
        topicActivity.paperInfoList = list;
    }

    public static void writeTotalCount(TaskMarkTopicActivity topicActivity, int totalCount) {
        topicActivity.totalCount = totalCount;
    }

    public static void callSubmitMark(TaskMarkTopicActivity topicActivity, String token, String paperId,
                                      String topicId, String studentUid, String isCorrect, String reason,
                                      String correctPercent) {
        topicActivity.submitMark(token, paperId, topicId, studentUid, isCorrect, reason, correctPercent);
    }

    public static String callGetTopicIdOf(TaskMarkTopicActivity topicActivity, PaperInfoBean model) {
        return topicActivity.getTopicIdOf(model);
    }

    public static PaperInfoBean callUnwrapSingleChild(TaskMarkTopicActivity topicActivity, PaperInfoBean wrappedModel) {
        return topicActivity.unwrapSingleChild(wrappedModel);
    }

    public static void callShowCurrentTopic(TaskMarkTopicActivity topicActivity) {
        topicActivity.showCurrentTopic();
    }

    public static void callGoNext(TaskMarkTopicActivity topicActivity) {
        topicActivity.goNext();
    }
}

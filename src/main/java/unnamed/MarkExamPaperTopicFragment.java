package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.AbstractBaseBean;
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

/**
 * 习题批阅: the page of TaskMarkExamPaperTopicActivity. It marks one student's paper topic by
 * topic, as TaskMarkTopicActivity does, from the host's extras paper_id, topic_id (the topic shown
 * first), user_id (the student) and task_id. Each entry is a leaf topic, wrapped in a copy of its
 * parent when it has one; a mark (1 right, 2 wrong, 3 partly right) is posted and moves on.
 */
public class MarkExamPaperTopicFragment extends BaseFragment2 implements View.OnClickListener {

    public TextView curIndexText;
    public TextView totalIndexText;
    public TextView markResultText;
    public TextView partRightText;

    public int currentIndex;
    public int taskId;
    public int paperId;
    public int topicId;
    public int userId;

    public final List<PaperInfoBean> paperInfoList = new ArrayList<>();
    public final List<TaskTopicDetailBean> topicDetailList = new ArrayList<>();
    public TaskTopicDetailAdapter adapter;
    public MarkDialog markDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.task_activity_task_mark_paper_layout;
    }

    @Override
    public void initView(View view) {
        curIndexText = (TextView) view.findViewById(R.id.txt_cur_index);
        totalIndexText = (TextView) view.findViewById(R.id.txt_total_index);
        markResultText = (TextView) view.findViewById(R.id.txt_topic_mark_result);
        partRightText = (TextView) view.findViewById(R.id.txt_task_mark_topic_part_right);
        view.findViewById(R.id.ll_result).setVisibility(View.GONE);
        for (int id : new int[]{R.id.txt_go_next, R.id.txt_go_prev, R.id.ll_right, R.id.ll_wrong, R.id.ll_part_right}) {
            view.findViewById(id).setOnClickListener(this);
        }
        adapter = new TaskTopicDetailAdapter(getActivity(), topicDetailList);
        ((ListView) view.findViewById(R.id.lv_topic_info)).setAdapter(adapter);
        curIndexText.setText("0");
        totalIndexText.setText("0");
    }

    @Override
    public void initData() {
        Bundle b = getBundle();
        if (b != null) {
            paperId = b.getInt("paper_id");
            topicId = b.getInt("topic_id");
            userId = b.getInt("user_id");
            taskId = b.getInt("task_id");
        }
        loadPaperList();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_go_next) {
            goTo(currentIndex + 1);
        } else if (id == R.id.txt_go_prev) {
            goTo(currentIndex - 1);
        } else if (id == R.id.ll_right) {
            showMarkDialog(1);
        } else if (id == R.id.ll_wrong) {
            showMarkDialog(2);
        } else if (id == R.id.ll_part_right) {
            showMarkDialog(3);
        }
    }

    public final void loadPaperList() {
        new ApiRequest<>(new JsonCallback<PaperInfoRetBean>() {
            @Override
            public void onSuccess(PaperInfoRetBean ret) {
                paperInfoList.clear();
                if (ret.getData() != null) {
                    for (PaperInfoBean bean : ret.getData()) {
                        addEntries(bean, null);
                    }
                }
                currentIndex = 0;
                for (int i = 0; i < paperInfoList.size(); i++) {
                    if (getTopicIdOf(paperInfoList.get(i)).equals(topicId + "")) {
                        currentIndex = i;
                        break;
                    }
                }
                showCurrentTopic();
            }

            @Override
            public void onError(String errCode, PaperInfoRetBean ret) {
                showError("201", errCode);
            }

            @Override
            public void onFailure(String errCode, PaperInfoRetBean ret) {
                showError("202", errCode);
            }
        }, PaperInfoRetBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php",
                RequestParamBuilder.getTopicListForPaper(UserSession.getInstance().getToken(), userId + "", paperId + "", "8", taskId + ""),
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /** A leaf becomes one entry, wrapped in a copy of its parent that holds only it. */
    private void addEntries(PaperInfoBean bean, PaperInfoBean parent) {
        if (bean.getChild() != null && !bean.getChild().isEmpty()) {
            for (PaperInfoBean child : bean.getChild()) {
                addEntries(child, bean);
            }
            return;
        }
        if (parent == null) {
            paperInfoList.add(bean);
            return;
        }
        try {
            PaperInfoBean wrapped = (PaperInfoBean) parent.clone();
            wrapped.setChild(new ArrayList<PaperInfoBean>());
            wrapped.getChild().add(bean);
            paperInfoList.add(wrapped);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    public final void goTo(int index) {
        if (index < 0) {
            Toast.makeText(getActivity(), "请点击下一题查看更多", Toast.LENGTH_SHORT).show();
            return;
        }
        if (index >= paperInfoList.size()) {
            Toast.makeText(getActivity(), "已经到了最后一题", Toast.LENGTH_SHORT).show();
            showCurrentTopic();
            return;
        }
        currentIndex = index;
        showCurrentTopic();
    }

    public final void showCurrentTopic() {
        totalIndexText.setText(paperInfoList.size() + "");
        if (paperInfoList.isEmpty()) {
            return;
        }
        PaperInfoBean topic = paperInfoList.get(currentIndex);
        showMarkResult(unwrapSingleChild(topic));
        topicDetailList.clear();
        addRow(topic);
        if (topic.getChild() != null) {
            for (PaperInfoBean child : topic.getChild()) {
                addRow(child);
            }
        }
        adapter.notifyDataSetChanged();
        adapter.setIds(taskId, paperId, userId);
        curIndexText.setText((currentIndex + 1) + "");
    }

    private void addRow(PaperInfoBean topic) {
        TaskTopicDetailBean row = new TaskTopicDetailBean();
        row.setViewType(TaskTopicDetailBean.VIEW_TYPE_MARK);
        row.setTopic(topic);
        topicDetailList.add(row);
    }

    /** is_correct 1 is right, 2 wrong, any other value partly right by correct_percent. */
    public final void showMarkResult(PaperInfoBean topic) {
        TopicMarkBean mark = topic.getPaper_answer() == null ? null : topic.getPaper_answer().getMark();
        partRightText.setText("部分对");
        if (mark == null || TextUtils.isEmpty(mark.getIs_correct())) {
            markResultText.setVisibility(View.GONE);
            return;
        }
        markResultText.setVisibility(View.VISIBLE);
        if (mark.getIs_correct().equals("1")) {
            markResultText.setText("答对了");
            markResultText.setTextColor(Color.parseColor("#1798DD"));
        } else if (mark.getIs_correct().equals("2")) {
            markResultText.setText("答错了");
            markResultText.setTextColor(Color.parseColor("#EA4534"));
        } else {
            markResultText.setText("答对" + mark.getCorrect_percent() + "%");
            markResultText.setTextColor(Color.parseColor("#F3A635"));
            partRightText.setText("对" + mark.getCorrect_percent() + "%");
        }
    }

    public final void showMarkDialog(final int markType) {
        if (paperInfoList.isEmpty()) {
            return;
        }
        markDialog = new MarkDialog(getActivity(), markType, new MarkDialog.MarkDialogListener() {
            @Override
            public void onSubmit(int markPercent, String reason) {
                markDialog.dismiss();
                submitMark(getTopicIdOf(paperInfoList.get(currentIndex)), markType + "", reason, markPercent + "");
            }

            @Override
            public void onCancel() {
                markDialog.dismiss();
            }
        });
        markDialog.show();
    }

    /** Posts the mark; on success it is written into the entry and the next topic shows. */
    public final void submitMark(final String topic, final String isCorrect, final String reason, final String correctPercent) {
        new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onSuccess(AbstractBaseBean ret) {
                for (PaperInfoBean entry : paperInfoList) {
                    if (getTopicIdOf(entry).equals(topic)) {
                        PaperInfoBean marked = unwrapSingleChild(entry);
                        if (marked.getPaper_answer() == null) {
                            marked.setPaper_answer(new PaperUserAnswerBean());
                        }
                        if (marked.getPaper_answer().getMark() == null) {
                            marked.getPaper_answer().setMark(new TopicMarkBean());
                        }
                        marked.getPaper_answer().getMark().setIs_correct(isCorrect);
                        marked.getPaper_answer().getMark().setContent(reason);
                        marked.getPaper_answer().getMark().setCorrect_percent(correctPercent);
                        break;
                    }
                }
                goTo(currentIndex + 1);
            }

            @Override
            public void onError(String errCode, AbstractBaseBean ret) {
                showError("201", errCode);
            }

            @Override
            public void onFailure(String errCode, AbstractBaseBean ret) {
                showError("202", errCode);
            }
        }, AbstractBaseBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php",
                RequestParamBuilder.markUserPaperTopic(UserSession.getInstance().getToken(), paperId + "", topic, userId + "",
                        isCorrect, reason, "0", "", correctPercent),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    private void showError(String type, String errCode) {
        if (errCode != null && !errCode.equals(ApiConstants.SUCCESS_CODE)) {
            ErrorHandler.showException(getActivity(), new ServerFailedException(type, errCode));
        }
    }

    /** The entry's own id, or its first child's when it wraps one. */
    public static String getTopicIdOf(PaperInfoBean entry) {
        return entry.getChild() == null || entry.getChild().isEmpty() ? entry.getId() : entry.getChild().get(0).getId();
    }

    public static PaperInfoBean unwrapSingleChild(PaperInfoBean entry) {
        return entry.getChild() != null && entry.getChild().size() == 1 ? entry.getChild().get(0) : entry;
    }
}

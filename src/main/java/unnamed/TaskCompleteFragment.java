/*
 * Fragment showing an answer sheet: a status header, then a title row and a grid of numbered
 * answer cells for each paper section. Tapping a cell picks that topic. onCreate reads the state
 * and lists from the arguments. initView creates the list, the adapter and the paper list parsed
 * from cached JSON. initData adds the header and builds the rows with buildAnswerList. A tapped
 * cell ends the host activity with the chosen topic id and number.
 */
package unnamed;

import io.reactivex.exceptions.Exceptions;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.task.R;
import com.prilemex.task.bean.PaperInfoBean;
import com.prilemex.task.bean.TaskCompleteAnswerBean;
import com.prilemex.task.bean.TaskCompleteStateInfoBean;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.reflect.TypeToken;

public class TaskCompleteFragment extends BaseFragment2 implements TaskCompleteAdapter.AnswerClickListener {

    public static final String TAG = LogUtil.buildTag(TaskCompleteFragment.class);
    public PullToRefreshListView listView;
    /**
     * Rows given to the adapter; created in initView, so initData relies on initView having run
     * first.
     */
    public List<TaskCompleteStateInfoBean> dataList = null;
    public TaskCompleteAdapter adapter = null;
    public List<TaskCompleteAnswerBean> topicList = null;
    public List<PaperInfoBean> paperList = null;

    // 记录答题的状态 0 开始答题状态
    public int state;

    /**
     * Running answer number across all cells; buildAnswerList never resets it, so a second build
     * keeps counting from where the first ended.
     */
    public int answerCounter = 1;
    /**
     * Counters behind topic labels of the form topic.sub.subsub, reset at the start of each build.
     */
    public int topicIndex;
    public int subIndex;
    public int subSubIndex;

    public TaskCompleteFragment() {
        // Keeps this instance, and so its fields, across configuration changes.
        this.setRetainInstance(true);
    }

    @Override
    public void initData() {
        LogUtil.info(TAG, "topicList:" + topicList);
        // The header row type depends on state: 0 gives status info type 0, and any other value
        // gives type 7.
        if (state == 0) {
            TaskCompleteStateInfoBean tItem = new TaskCompleteStateInfoBean();
            tItem.setViewType(TaskCompleteStateInfoBean.ACTION_VIEWTYPE_STATUS_INFO_0);
            dataList.add(tItem);
        } else {
            TaskCompleteStateInfoBean tItem = new TaskCompleteStateInfoBean();
            tItem.setViewType(TaskCompleteStateInfoBean.ACTION_VIEWTYPE_STATUS_INFO_7);
            dataList.add(tItem);
        }
        // A failure while building is only printed, and rows added before it stay in dataList.
        try {
            buildAnswerList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView(View view) {
        listView = view.findViewById(R.id.fragment_task_complete_state_pullListView);
        dataList = new ArrayList<>();
        adapter = new TaskCompleteAdapter(getActivity(), dataList, this);
        listView.setAdapter(adapter);
        JsonParser jsonParser = new JsonParser();
        // onCreate also sets paperList from the arguments, so whichever of the two runs later
        // decides the list that is used.
        paperList = jsonParser.fromJson(PaperCache.getInstance(getActivity()).getPaperTopicInfo(), new
                TypeToken<List<PaperInfoBean>>() {
                }.getType());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Requires arguments to be present; a missing state key reads as 0.
        state = bundle.getInt("state");
        topicList = bundle.getParcelableArrayList("topicList");
        paperList = bundle.getParcelableArrayList("listData");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_task_complete_state;
    }

    @Override
    public void onItemClick(TaskCompleteAnswerBean answerBean) {
        finishWithAnswer(answerBean);
    }

    /**
     * Returns the topic id and number as strings, with ret_type choose_topic and RESULT_OK, then
     * finishes the host activity.
     */
    public final void finishWithAnswer(TaskCompleteAnswerBean answerBean) {
        Intent intent = new Intent();
        intent.putExtra("topic_id", (answerBean.getTopicId()) + "");
        intent.putExtra("topic_no", answerBean.getTopicNo() + "");
        intent.putExtra("ret_type", "choose_topic");
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Each paper section adds a title row (type 6, titled with the section's type) and a grid row
     * (type 1) of answer cells. Topics in a section with children are numbered
     * topicIndex.subIndex, or topicIndex.subIndex.subSubIndex when they have children of their
     * own. A childless section is one cell numbered topicIndex. Example: section A with q1 and q2,
     * where q2 holds s1 and s2, then childless section B gives 1.1, 1.2.1, 1.2.2 and 2, with
     * answer numbers 1 to 4.
     */
    public final void buildAnswerList() throws Exception {
        topicIndex = 1;
        subIndex = 1;
        subSubIndex = 1;
        for (int i = 0; i < paperList.size(); i++) {
            subIndex = 1;
            subSubIndex = 1;
            PaperInfoBean paperInfoBean = paperList.get(i);
            TaskCompleteStateInfoBean item = new TaskCompleteStateInfoBean();
            item.setViewType(TaskCompleteStateInfoBean.ACTION_VIEWTYPE_OPTION_SECTION_6);
            item.setSectionTitle(paperInfoBean.getType() + "");
            dataList.add(item);
            item = new TaskCompleteStateInfoBean();
            item.setViewType(TaskCompleteStateInfoBean.ACTION_VIEWTYPE_SECTION_MULTIPLE_1);
            List<TaskCompleteAnswerBean> itemList = new ArrayList<TaskCompleteAnswerBean>();
            if (paperInfoBean.getChild() != null && !paperInfoBean.getChild().isEmpty()) {
                // Local list of topics that shadows the topicList field.
                List<PaperInfoBean> topicList = paperInfoBean.getChild();
                subIndex = 1;
                for (PaperInfoBean paperInfo : topicList) {
                    if (paperInfo.getChild() != null && paperInfo.getChild().size() > 0) {
                        subSubIndex = 1;
                        List<PaperInfoBean> subTopicList = paperInfo.getChild();
                        for (PaperInfoBean paper : subTopicList) {
                            TaskCompleteAnswerBean tItem = new TaskCompleteAnswerBean();
                            tItem.setAnswerNum(answerCounter);
                            tItem.setTopicNo((topicIndex) + "." + subIndex + "." + subSubIndex);
                            subSubIndex++;
                            answerCounter++;
                            tItem.setTopicId(paper.getId());
                            // A cell is green when paper_answer.answer.show_answer is non-null and
                            // gray otherwise; the same rule holds at all three levels.
                            if (paper.getPaper_answer() != null && paper.getPaper_answer().getAnswer() != null
                                    && paper.getPaper_answer().getAnswer().getShow_answer() != null) {
                                tItem.setResId(R.drawable.shape_rectangle_green_bg);
                            } else {
                                tItem.setResId(R.drawable.shape_rectangle_gray_bg);
                            }

                            itemList.add(tItem);
                        }
                        // A topic with sub-topics uses one sub number for its whole group.
                        subIndex++;
                    } else {
                        TaskCompleteAnswerBean tItem = new TaskCompleteAnswerBean();
                        tItem.setAnswerNum(answerCounter);
                        tItem.setTopicNo((topicIndex) + "." + subIndex);
                        subIndex++;
                        answerCounter++;
                        tItem.setTopicId(paperInfo.getId());

                        if (paperInfo.getPaper_answer() != null && paperInfo.getPaper_answer().getAnswer() != null
                                && paperInfo.getPaper_answer().getAnswer().getShow_answer() != null) {
                            tItem.setResId(R.drawable.shape_rectangle_green_bg);
                        } else {
                            tItem.setResId(R.drawable.shape_rectangle_gray_bg);
                        }

                        itemList.add(tItem);
                    }
                }
                // The section number advances once, after all of the section's topics.
                topicIndex++;
            } else {
                TaskCompleteAnswerBean tItem = new TaskCompleteAnswerBean();
                tItem.setAnswerNum(answerCounter);
                tItem.setTopicNo("" + (topicIndex));
                topicIndex++;
                answerCounter++;
                tItem.setTopicId(paperInfoBean.getId());

                if (paperInfoBean.getPaper_answer() != null && paperInfoBean.getPaper_answer().getAnswer() != null
                        && paperInfoBean.getPaper_answer().getAnswer().getShow_answer() != null) {
                    tItem.setResId(R.drawable.shape_rectangle_green_bg);
                } else {
                    tItem.setResId(R.drawable.shape_rectangle_gray_bg);
                }

                itemList.add(tItem);
            }
            item.setAnswerList(itemList);
            dataList.add(item);
        }
    }
}

/*
 * Shows an exam paper one topic at a time in a ListView. In answering mode (finishFlag 0) the
 * student picks options or opens editors, navigates between topics and flags topics as wrong; in
 * review mode (finishFlag nonzero) it lists the student's answer, teacher annotations, the correct
 * answer, the hint and the mark. Topic data comes from PaperCache as a Gson-encoded list, or from
 * loadPaperInfo, which stores the server result back into the cache. showCurrentTopic and
 * showTopicItems rebuild itemList for the adapter from paperInfoList and curIndex. Each answer is
 * saved through PaperCache.saveTopicAnswr, paperInfoList is reloaded from the cache, and
 * refreshAnswerItem updates the matching row.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.task.R;
import com.prilemex.task.activity.TaskAnswerSheetActivity;
import com.prilemex.task.activity.TaskStuAttachmentStudyActivity;
import com.prilemex.task.activity.UserPaperInfoActivity;
import com.prilemex.task.bean.ListViewItemBean;
import com.prilemex.task.bean.NewResourceInfoBean;
import com.prilemex.task.bean.PaperInfoBean;
import com.prilemex.task.bean.PaperInfoRetBean;
import com.prilemex.task.bean.PaperUserAnswerBean;
import com.prilemex.task.bean.ResourceInfoBean;
import com.prilemex.task.bean.TopicUserAnswerBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives option taps from TopicListAdapter, previous and next taps from its own buttons, and
 * page callbacks, including onRefresh, through PageStateCallbacks. In answering mode a Timer posts
 * to timerHandler every 100 ms to show the total study time. Each move away from a topic adds the
 * seconds since startTime to that topic's cost in the cache.
 */
public class ExamPaperFragment extends BaseFragment2 implements TopicListAdapter.TopicChoiceListener, View.OnClickListener, PageStateCallbacks {
    public static final String TAG = LogUtil.buildTag(ExamPaperFragment.class);

    public View rootView;
    public Toolbar toolbar;
    public TextView backTextView;
    public TextView titleTextView;
    public TextView rightTextView;

    public TextView curIndexTextView;
    public TextView totalIndexTextView;
    public TextView curTopicTypeTextView;
    public TextView lastTextView;
    public TextView nextTextView;
    public TextView curTopicCostTextView;
    public ListView topicInfoListView;

    /**
     * One-based position of the shown topic; the list element is always read at curIndex-1, and
     * showCurrentTopic clamps it to 1..totalCount whenever the list is non-empty.
     */
    public int curIndex;
    /**
     * Starts at 1 before any data arrives and is set to paperInfoList.size() by showCurrentTopic;
     * onClick compares curIndex against it to detect the last topic.
     */
    public int totalCount;
    /**
     * Replaced as a whole after every cache read or server response, so it can be null; most
     * readers check for null or empty before indexing.
     */
    public List<PaperInfoBean> paperInfoList;
    /**
     * Rows for the current topic only; showTopicItems swaps in a new list and passes it to the
     * adapter, and refreshAnswerItem edits rows in place.
     */
    public List<ListViewItemBean> itemList = null;
    public TopicListAdapter adapter = null;

    public int attachmentId;
    public String taskId;
    public String userId;
    public String userName;

    /**
     * Compared against 0 in most places, but addTopicItems treats any nonzero value as review
     * mode.
     */
    public int finishFlag = 0;     //0 - not finished, 1 - finished

    /**
     * Wall-clock start of the current topic's cost measurement, in milliseconds. For example, a
     * topic shown at 10,000 ms and left at 25,500 ms is charged (25,500 - 10,000) / 1000.0 = 15.5
     * seconds.
     */
    public long startTime = 0L;
    public Double elapsedSeconds = 0.0;
    /**
     * Measures the whole session, not one topic; timerHandler reads it for the on-screen clock,
     * while per-topic cost uses startTime.
     */
    public Stopwatch studyTimer = null;
    /**
     * Cancelled and nulled by stopTimer, because a cancelled java.util.Timer cannot schedule
     * again; startTimer creates a new one when it finds null.
     */
    public Timer timer = null;
    public TimerTask timerTask = null;
    /**
     * Mirrors the is_add_wrong flag of the current topic and is written only through
     * showTopicItems and setAddWrong.
     */
    public Boolean addWrong = Boolean.FALSE;

    public ExamPaperFragment() {
        // Keeps this fragment instance, and with it curIndex, the list and the timers, across
        // configuration changes of the host activity.
        setRetainInstance(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.task_fragment_study_exam_paper;
    }

    @Override
    public void initData() {

        // Both objects are created in every mode, but they run only while answering, so review
        // mode shows no ticking clock.
        studyTimer = new Stopwatch();
        timer = new Timer();

        // Relies on finishFlag already holding the argument value; until initView parses it, the
        // field keeps its default of 0.
        if(finishFlag == 0) {
            startTimer();
            studyTimer.start();
        }
    }

    @Override
    public void onPageStart() {

    }

    @Override
    public void onPageStop() {

    }

    /**
     * 初始化ToolBar
     */
    public final void initToolbar(View view) {

        // The toolbar is grown by the status bar height and padded at the top by the same amount,
        // so its content sits below a translucent status bar.
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.getLayoutParams().height = toolbar.getLayoutParams().height + getStatusBarHeight();
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);

        backTextView = (TextView) view.findViewById(R.id.txt_nav_back);
        titleTextView = (TextView) view.findViewById(R.id.txt_nav_title);
        rightTextView = (TextView) view.findViewById(R.id.txt_nav_right);

        backTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFinish();
            }
        });

        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAnswerSheet();
            }
        });

        // For a light toolbar style the three labels get the dark colour on a white background;
        // dark styles keep the layout's colours.
        if (!ToolbarUtils.isDarkToolbar(ToolbarUtils.getDefaultToolbarType())) {

            backTextView.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
            titleTextView.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
            rightTextView.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void initView(View view) {

        rootView = view;

        // Every argument arrives as a string. attachment_id and finish_flag go through
        // Integer.parseInt, so a non-numeric value throws NumberFormatException here. Missing user
        // values fall back to the current UserSession.
        BaseBundle bundle = getArguments();
        userId = bundle.getString("user_id", ""+ UserSession.getInstance().getUid());
        taskId = bundle.getString("task_id", "0");
        attachmentId = Integer.parseInt(bundle.getString("attachment_id", "0"));
        finishFlag = Integer.parseInt(bundle.getString("finish_flag", "0"));
        userName = bundle.getString("user_name", ""+UserSession.getInstance().getNickName());

        LogUtil.debug("kim", "user_id = "+userId+", task_id = "+taskId+", user_name = "+userName);

        initToolbar(view);

        curIndexTextView = (TextView) view.findViewById(R.id.cur_index_tv);
        totalIndexTextView = (TextView) view.findViewById(R.id.total_index_tv);
        curTopicTypeTextView = (TextView) view.findViewById(R.id.cur_topic_type_tv);
        lastTextView = (TextView) view.findViewById(R.id.last_tv);
        nextTextView = (TextView) view.findViewById(R.id.next_tv);
        curTopicCostTextView = (TextView) view.findViewById(R.id.cur_topic_cost_tv);
        topicInfoListView = (ListView) view.findViewById(R.id.topic_info_lv);

        itemList = new ArrayList<>();
        adapter = new TopicListAdapter(getActivity(), itemList, this);
        topicInfoListView.setAdapter(adapter);

        lastTextView.setOnClickListener(this);
        nextTextView.setOnClickListener(this);

        paperInfoList = new ArrayList<>();

        // At this point the list is still empty, so this call only shows "0" of "0" and clears the
        // type label until data arrives.
        curIndex = 1;
        totalCount = 1;
        showCurrentTopic();

        // Selects the paper that PaperCache works on; it must run before getPaperTopicInfo and
        // before every later cache call in this fragment.
        PaperCache.getInstance(getActivity()).setPaperId(attachmentId);

        // Only answering mode reuses the cache, so unsaved answers survive. Review mode leaves the
        // empty list in place and always reaches the server request below.
        if(finishFlag == 0) {
            // 利用缓存
            paperInfoList = new Gson().fromJson(PaperCache.getInstance(getActivity()).getPaperTopicInfo(), new TypeToken<List<PaperInfoBean>>() {
            }.getType());

            rightTextView.setText("答题卡");

        } else {
            rightTextView.setText("更多");
        }

        // A cache entry is unusable when it is missing, empty, or its first topic has no id;
        // loadPaperInfo then fetches the data, and its onSuccess renders it.
        if(paperInfoList == null || paperInfoList.size() == 0 || paperInfoList.get(0).getId() == null ) {

            loadPaperInfo(UserSession.getInstance().getToken(), ""+attachmentId, ""+userId);
        } else {

            showCurrentTopic();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.info(TAG, "onActivityResult:" + data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 30001) {

                String retTopicId = data.getStringExtra("topic_id");
                String retcontent = data.getStringExtra("content");
                String retResourceType = data.getStringExtra("resource_type");
                String retResourceMds = data.getStringExtra("resource_mds");

                // Its toString is called on the next line, so a result without a "resource" extra
                // throws NullPointerException there.
                NewResourceInfoBean retResource = data.getParcelableExtra("resource");

                LogUtil.debug("kim", "retResource = "+retResource.toString());
                String retStypeId = data.getStringExtra("stype_id");
                String retShowAnswer = data.getStringExtra("show_answer");

                LogUtil.info("kim", "retTopicId = "+retTopicId+", retcontent = "+retcontent+", retResourceType = "+retResourceType+", retStypeId = "+retStypeId+".");

                // Builds the same two-level structure that onTopicChoiceItemClick builds, but the
                // answer type, resource fields and texts come from the returned extras instead of
                // a tapped option.
                PaperUserAnswerBean userPaperAnswer = new PaperUserAnswerBean();
                userPaperAnswer.setPaper_id(""+attachmentId);
                userPaperAnswer.setTopic_id(retTopicId);

                TopicUserAnswerBean userTopicAnswer = new TopicUserAnswerBean();
                userTopicAnswer.setTopic_id(retTopicId);
                userTopicAnswer.setPaper_id(""+attachmentId);
                userTopicAnswer.setAnswer_type(retStypeId);
                userTopicAnswer.setResource_type(retResourceType);
                userTopicAnswer.setResource_mds(retResourceMds);
                userTopicAnswer.setResource(retResource);
                userTopicAnswer.setShow_answer(retShowAnswer);
                userTopicAnswer.setSubmit_answer(retcontent);

                userPaperAnswer.setAnswer(userTopicAnswer);

                LogUtil.debug("kim", "userTopicAnswer = "+userTopicAnswer.toString());

                // Stored under the topic id. The list is then read back from the cache so that
                // paperInfoList reflects what PaperCache now holds before the row is refreshed.
                PaperCache.getInstance(getActivity()).saveTopicAnswr(retTopicId, userPaperAnswer);

                paperInfoList = new Gson().fromJson(PaperCache.getInstance(getActivity()).getPaperTopicInfo(), new TypeToken<List<PaperInfoBean>>() {
                }.getType());
                refreshAnswerItem(userPaperAnswer);

            } else if(requestCode == 30003) {

                String retTopicId = data.getStringExtra("topic_id");

            } else if (requestCode == 30002) {

                String result = data.getStringExtra("ret_type");
                // "submit" means the paper was handed in. The local answers are cleared, the paper
                // id goes back to the caller with RESULT_OK on the activity's own intent, and the
                // screen closes.
                if( result != null && result.equals("submit") ) {

                    PaperCache.getInstance(getActivity()).clearPaperInfo();  //删除试卷作答信息
                    getActivity().getIntent().putExtra("paper_id", ""+attachmentId);
                    getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());

                    doFinish();

                } else {

                    String retTopicId = data.getStringExtra("topic_id");
                    String topic_no = data.getStringExtra("topic_no");

                    LogUtil.info("kim", "topic_no = "+topic_no);

                    if(topic_no != null && topic_no.length() > 0) {

                        // The topic number is split on a literal dot and only the first part is
                        // used. For example, "3.2" gives ["3", "2"], so curIndex becomes 3, the
                        // top-level topic that holds sub-topic 2.
                        String nos[] = topic_no.split("\\.");

                        LogUtil.info("kim", "topic no list = "+nos.toString());

                        if(nos.length > 0) {
                            curIndex = Integer.parseInt(nos[0]);
                        } else {
                            curIndex = Integer.parseInt(topic_no);
                        }

                        // An out-of-range number is clamped here. For example, 9 on a five-topic
                        // paper shows topic 5.
                        showCurrentTopic();
                    } else {
                        Toast.makeText(getActivity(), "选题习题"+retTopicId, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.last_tv) {

            // At curIndex 1 there is no earlier topic, so only a toast is shown and nothing is
            // recorded.
            if (curIndex <= 1) {
                Toast.makeText(getActivity(), "已经为第一题", Toast.LENGTH_SHORT).show();
            } else {

                if(finishFlag == 0) {

                    if(paperInfoList == null) return;

                    elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000.0;
                    PaperCache.getInstance(getActivity()).addTopicCost(""+paperInfoList.get(curIndex-1).getId(), elapsedSeconds);
                }

                curIndex--;
                showCurrentTopic();
            }

        } else if (id == R.id.next_tv) {

            // On the last topic, next does not advance. In answering mode it opens the answer
            // sheet for submission; in review mode it opens the user's paper overview.
            if(curIndex == totalCount) {

                if(paperInfoList == null || paperInfoList.size() == 0) {
                    ToastUtil.show(getActivity(), "该试卷为空");
                } else {
                    if(finishFlag == 0) {

                        elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000.0;
                        PaperCache.getInstance(getActivity()).addTopicCost(""+paperInfoList.get(curIndex-1).getId(), elapsedSeconds);

                        // Resets the measurement start so that time spent on the answer sheet is
                        // not charged again to this topic on the next recording.
                        startTime = System.currentTimeMillis();
                        // 提交
                        Intent intent = new Intent(getActivity(), TaskAnswerSheetActivity.class);
                        intent.putExtra("paperId", ""+attachmentId);
                        startActivityForResult(intent, 30002);
                    } else {

                        Intent intent = new Intent(getActivity(), UserPaperInfoActivity.class);
                        intent.putExtra("user_id", ""+userId);
                        intent.putExtra("paper_id",""+attachmentId);
                        intent.putExtra("task_id",""+taskId);
                        intent.putExtra("user_name", userName);
                        LogUtil.debug("kim", "start UserPaperInfoActivity with user)id = "+userId+", paper_id = "+attachmentId+", task_id = "+taskId+", user_name = "+userName);

                        startActivity(intent);
                    }
                }

            } else {

                // The cost is only recorded while answering; review mode just moves curIndex.
                if(finishFlag == 0) {

                    elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000.0;

                    // 保存时长
                    if(paperInfoList != null && paperInfoList.get(curIndex-1) != null) {

                        PaperCache.getInstance(getActivity()).addTopicCost(""+paperInfoList.get(curIndex-1).getId(), elapsedSeconds);
                    }
                }

                curIndex++;
                showCurrentTopic();
            }
        }
    }

    @Override
    public void onTopicChoiceItemClick(ListViewItemBean item, int pos) {

        if(item == null ) return;

        // pos 0 -> A, 1 -> B, ...

        if(item.getTopic_stype_id() == 1) {
            // 单选
            String submit_answer = ""+(pos+1);
            // For example, pos 0 gives submit "1" and 64 + 1 = 65, the letter 'A'; pos 2 gives "3"
            // and 'C'.
            String show_answer = ""+ (char)(64 + pos+1);

            PaperUserAnswerBean userPaperAnswer = new PaperUserAnswerBean();
            userPaperAnswer.setPaper_id(""+attachmentId);
            userPaperAnswer.setTopic_id(""+item.getSub_id());

            TopicUserAnswerBean userTopicAnswer = new TopicUserAnswerBean();
            userTopicAnswer.setTopic_id(""+item.getSub_id());
            userTopicAnswer.setPaper_id(""+attachmentId);
            userTopicAnswer.setAnswer_type(""+item.getTopic_stype_id());
            userTopicAnswer.setResource_type("0");
            userTopicAnswer.setResource_mds("");
            userTopicAnswer.setResource(new NewResourceInfoBean());
            userTopicAnswer.setShow_answer(show_answer);
            userTopicAnswer.setSubmit_answer(submit_answer);

            userPaperAnswer.setAnswer(userTopicAnswer);

            PaperCache.getInstance(getActivity()).saveTopicAnswr(""+ item.getSub_id(), userPaperAnswer);

            paperInfoList = new Gson().fromJson(PaperCache.getInstance(getActivity()).getPaperTopicInfo(), new TypeToken<List<PaperInfoBean>>() {
            }.getType());

            refreshAnswerItem(userPaperAnswer);

        } else if(item.getTopic_stype_id() == 2) {
            // 多选
            String show_answer = "";
            String submit_answer = "";

            // Holds the current selection as "|"-separated one-based numbers, such as "1|3", as
            // set by addTopicItems or refreshAnswerItem.
            String option = item.getChoose_options();

            String chooses[] = new String[0];
            if(!TextUtils.isEmpty(option)) {
                chooses = option.split("\\|");
            }

            // With nothing selected yet, the tapped option alone becomes the answer.
            if (chooses == null || chooses.length <= 0) {
                submit_answer = "" + (pos + 1);
                show_answer = "" + (char) (64 + pos + 1);
            } else {

                int flag = 0;
                for (String s : chooses) {
                    if (s.equals("" + (pos + 1))) {
                        //当前该选项还是选中状态，再次点击后变为非选中状态
                        flag = 1;
                        break;
                    }
                }

                // The number of options decides how many positions the rebuild below visits; a
                // count of zero or less falls back to four.
                int total_count = item.getTopic_options();
                if (total_count <= 0) {
                    //默认4项
                    total_count = 4;
                }

                // Rebuilds the whole selection in option order: the tapped option flips its state
                // and every other option keeps its state. For example, with "1|3" selected and 4
                // options, tapping pos 2 gives "1" and "A"; tapping pos 1 instead gives "1|2|3"
                // and "A,B,C".
                for (int i = 1; i <= total_count; i++) {

                    flag = 0;
                    if (i == (pos + 1)) {

                        for (String s : chooses) {
                            if (s.equals("" + (pos + 1))) {
                                //当前该选项还是选中状态，再次点击后变为非选中状态
                                flag = 1;
                                break;
                            }
                        }

                        // Inverts the state found for the tapped option: selected becomes
                        // unselected and the reverse.
                        if (flag == 0) flag = 1;
                        else flag = 0;
                    } else {

                        for (String s : chooses) {
                            if (s.equals("" + i)) {
                                //当前该选项还是选中状态
                                flag = 1;
                                break;
                            }
                        }
                    }

                    // Numbers are joined with "|" and letters with ","; deselecting the only
                    // chosen option leaves both strings empty, and that empty answer is still
                    // saved.
                    if (flag == 1) {
                        if (submit_answer.length() > 0) {
                            submit_answer = submit_answer + "|";
                            show_answer = show_answer + ",";
                        }
                        submit_answer = submit_answer + i;
                        show_answer = show_answer + (char) ((64 + i));
                    }
                }
            }

            PaperUserAnswerBean userPaperAnswer = new PaperUserAnswerBean();
            userPaperAnswer.setPaper_id(""+attachmentId);
            userPaperAnswer.setTopic_id("" + item.getSub_id());

            TopicUserAnswerBean userTopicAnswer = new TopicUserAnswerBean();
            userTopicAnswer.setTopic_id("" + item.getSub_id());
            userTopicAnswer.setPaper_id(""+attachmentId);
            userTopicAnswer.setAnswer_type("" + item.getTopic_stype_id());
            userTopicAnswer.setResource_type("0");
            userTopicAnswer.setResource_mds("");
            userTopicAnswer.setResource(new NewResourceInfoBean());
            userTopicAnswer.setShow_answer(show_answer);
            userTopicAnswer.setSubmit_answer(submit_answer);
            userPaperAnswer.setAnswer(userTopicAnswer);

            PaperCache.getInstance(getActivity()).saveTopicAnswr(""+ item.getSub_id(), userPaperAnswer);

            paperInfoList = new Gson().fromJson(PaperCache.getInstance(getActivity()).getPaperTopicInfo(), new TypeToken<List<PaperInfoBean>>() {
            }.getType());
            refreshAnswerItem(userPaperAnswer);

        } else if(item.getTopic_stype_id() == 3) {

            // Only pos 0 gets the first fixed label; every other pos gets the second, while
            // submit_answer still records pos+1.
            String show_answer = "";
            String submit_answer = "" + (pos + 1);

            if(pos + 1 == 1) {
                show_answer = "正确";
            } else {
                show_answer = "错误";
            }

            PaperUserAnswerBean userPaperAnswer = new PaperUserAnswerBean();
            userPaperAnswer.setPaper_id(""+attachmentId);
            userPaperAnswer.setTopic_id(""+item.getSub_id());

            TopicUserAnswerBean userTopicAnswer = new TopicUserAnswerBean();
            userTopicAnswer.setTopic_id(""+item.getSub_id());
            userTopicAnswer.setPaper_id(""+attachmentId);
            userTopicAnswer.setAnswer_type(""+item.getTopic_stype_id());
            userTopicAnswer.setResource_type("0");
            userTopicAnswer.setResource_mds("");
            userTopicAnswer.setResource(new NewResourceInfoBean());
            userTopicAnswer.setShow_answer(show_answer);
            userTopicAnswer.setSubmit_answer(submit_answer);

            userPaperAnswer.setAnswer(userTopicAnswer);

            PaperCache.getInstance(getActivity()).saveTopicAnswr(""+ item.getSub_id(), userPaperAnswer);

            paperInfoList = new Gson().fromJson(PaperCache.getInstance(getActivity()).getPaperTopicInfo(), new TypeToken<List<PaperInfoBean>>() {
            }.getType());
            refreshAnswerItem(userPaperAnswer);

        } else {

            // Other types carry no option meaning, so empty texts are saved with only the answer
            // type set.
            String show_answer = "";
            String submit_answer = "";

            PaperUserAnswerBean userPaperAnswer = new PaperUserAnswerBean();
            userPaperAnswer.setPaper_id(""+attachmentId);
            userPaperAnswer.setTopic_id(""+item.getSub_id());

            TopicUserAnswerBean userTopicAnswer = new TopicUserAnswerBean();
            userTopicAnswer.setTopic_id(""+item.getSub_id());
            userTopicAnswer.setPaper_id(""+attachmentId);
            userTopicAnswer.setAnswer_type(""+item.getTopic_stype_id());
            userTopicAnswer.setResource_type("0");
            userTopicAnswer.setResource_mds("");
            userTopicAnswer.setResource(new NewResourceInfoBean());
            userTopicAnswer.setShow_answer(show_answer);
            userTopicAnswer.setSubmit_answer(submit_answer);

            userPaperAnswer.setAnswer(userTopicAnswer);

            PaperCache.getInstance(getActivity()).saveTopicAnswr(""+ item.getSub_id(), userPaperAnswer);

            paperInfoList = new Gson().fromJson(PaperCache.getInstance(getActivity()).getPaperTopicInfo(), new TypeToken<List<PaperInfoBean>>() {
            }.getType());
            refreshAnswerItem(userPaperAnswer);
        }
    }

    /**
     * Shows the topic at curIndex. With no data it shows zero counters and returns without
     * touching startTime or the rows. Otherwise it restarts startTime, which begins the cost
     * measurement of the shown topic, and clamps curIndex. For example, curIndex 0 becomes 1 and
     * curIndex 7 on a five-topic paper becomes 5.
     */
    public final void showCurrentTopic() {

        if(paperInfoList == null || paperInfoList.size() == 0) {

            curIndexTextView.setText("0");
            totalIndexTextView.setText("0");
            curTopicTypeTextView.setText("");
            return;
        }

        startTime = System.currentTimeMillis();

        totalCount = paperInfoList.size();
        if (curIndex >= totalCount) curIndex = totalCount;
        else if (curIndex < 1) curIndex = 1;

        PaperInfoBean b = paperInfoList.get(curIndex-1);

        curIndexTextView.setText("" + curIndex);
        totalIndexTextView.setText("" + totalCount);
        curTopicTypeTextView.setText(b.getType());

        showTopicItems(b);
    }

    /**
     * Builds the rows for one top-level topic, starting with a separator. A topic with children
     * adds its own content row and then handles each child. A child with its own children adds a
     * content row and then one group per grandchild, so at most two nested levels are expanded. A
     * plain topic gets a single group through addTopicItems.
     */
    public final void showTopicItems(PaperInfoBean bean) {

        // A fresh list is built rather than edited in place; the adapter only sees it through
        // setItems at the end of this method.
        itemList.clear();
        itemList = null;
        itemList = new ArrayList<>();

        ListViewItemBean a = new ListViewItemBean();
        a.setView_type(ListViewItemBean.VIEW_TYPE_SEPERATOR_5);
        itemList.add(a);

        if(bean.getChild() != null && bean.getChild().size() > 0) {
            //复合题

            ListViewItemBean d = new ListViewItemBean();
            d.setView_type(ListViewItemBean.VIEW_TYPE_CONTENT);
            d.setContent(bean.getContent());
            itemList.add(d);

            for(PaperInfoBean b : bean.getChild()) {

                if(b.getChild() != null && b.getChild().size() > 0) {

                    ListViewItemBean e = new ListViewItemBean();
                    e.setView_type(ListViewItemBean.VIEW_TYPE_CONTENT);
                    e.setContent(b.getContent());
                    itemList.add(e);

                    for (PaperInfoBean c : b.getChild()) {
                        addTopicItems(c);
                    }
                } else {
                    addTopicItems(b);
                }
            }
        } else {

            addTopicItems(bean);
        }

        // An is_add_wrong of 0 means not flagged and any other value means flagged. setAddWrong
        // writes the value back to the element at curIndex-1, which is this bean when called from
        // showCurrentTopic, and also updates the cache and the host activity's button.
        addWrong = false;
        if(bean.getIs_add_wrong() == 0) {
            addWrong = false;
        } else {
            addWrong = true;
        }

        setAddWrong(addWrong);

        adapter.setItems(itemList);
    }

    /**
     * Replaces any previous task and schedules a new one every 100 ms after a 100 ms delay. The
     * task runs on the Timer thread and only sends an empty message, so the view update happens in
     * timerHandler on the looper thread that created it.
     */
    public final void startTimer(){
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask != null) {
            timerTask.cancel();  //将原任务从队列中移除
        }

        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (timerHandler != null) {
                    Message message = Message.obtain(timerHandler);
                    timerHandler.sendMessage(message);
                }
            }
        };

        if (timer != null) {
            timer.schedule(timerTask, 100L, 100L);
        }
    }

    /**
     * Timer.cancel discards the Timer and all scheduled tasks. Nulling both fields lets startTimer
     * build a new Timer later.
     */
    public final void stopTimer() {

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();  //将原任务从队列中移除
            timerTask = null;
        }
    }

    @Override
    public void onDestroy() {
        stopTimer();
        // Drops messages already queued, so handleMessage does not update the view after the
        // fragment is destroyed.
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The timers are only stopped in answering mode, the only mode that starts them, before the
     * host activity is closed.
     */
    public final void doFinish() {

        if (finishFlag == 0) {
            stopTimer();
            studyTimer.stop();
        }

        getActivity().finish();
    }

    /**
     * Converts the stopwatch reading to whole seconds by integer division before formatting. For
     * example, 125,400 ms becomes 125 seconds.
     */
    public Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            curTopicCostTextView.setText(TimeFormatUtils.formatDuration((int) (studyTimer.elapsedMillis() / 1000L), Boolean.FALSE, Boolean.TRUE));
        }
    };

    public final void loadPaperInfo(String token, String paper_id, String user_id) {

        new ApiRequest<>(new JsonCallback<PaperInfoRetBean>() {
            @Override
            public void onFailure(String code, PaperInfoRetBean obj) {
                try {
                    // Only a non-null code other than the success code is reported, by throwing
                    // and catching a ServerFailedException tagged "201"; a null code is ignored.
                    if(code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {

                        throw new ServerFailedException("201", code);
                    }
                }catch (Exception e){
                    ErrorHandler.handle(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(PaperInfoRetBean obj) {

                // This may be null or empty, and then the loop is skipped and showCurrentTopic
                // shows zero counters.
                paperInfoList = obj.getData();

                if(paperInfoList != null && paperInfoList.size() > 0) {

                    //其中回显的answer是逗号隔开
                    for(int i = 0; i < paperInfoList.size(); i++) {

                        PaperInfoBean t = paperInfoList.get(i);
                        // The server sends the student's answer comma-separated, while the choice
                        // code above reads "|"-separated numbers. For example, "1,3" becomes "1|3"
                        // so a later tap toggles against the right selection.
                        if(t.getPaper_answer()!=null && t.getPaper_answer().getAnswer() != null && !TextUtils.isEmpty(t.getPaper_answer().getAnswer().getStu_ori_answer())) {

                            TopicUserAnswerBean temp = t.getPaper_answer().getAnswer();
                            paperInfoList.get(i).getPaper_answer().getAnswer().setSubmit_answer(temp.getStu_ori_answer().replace(",", "|"));

                            //resource_mds
                            List<String> mds = new ArrayList<>();
                            // Resource type "1" reads the image list, "2" the video list and "3"
                            // the audio list; any other type leaves mds empty.
                            if(!TextUtils.isEmpty(temp.getResource_type())) {

                                if(temp.getResource_type().equals("1")) {

                                    //图片
                                    for(ResourceInfoBean r : temp.getResource().getFormat_image()) {

                                        mds.add(r.getMd());
                                    }
                                } else if(temp.getResource_type().equals("2")) {

                                    //视频
                                    for(ResourceInfoBean r : temp.getResource().getVideo()) {
                                        mds.add(r.getMd());
                                    }

                                } else if(temp.getResource_type().equals("3")) {

                                    //音频
                                    for(ResourceInfoBean r : temp.getResource().getAudio()) {
                                        mds.add(r.getMd());
                                    }

                                }
                            }

                            // Joins the md values with commas and no trailing separator. For
                            // example, ["a", "b"] gives "a,b", and an empty list gives "".
                            String resoruce_mds = "";
                            for(String m : mds) {
                                if (!TextUtils.isEmpty(resoruce_mds)) {
                                    resoruce_mds = resoruce_mds + ",";
                                }
                                resoruce_mds = resoruce_mds+m;
                            }

                            paperInfoList.get(i).getPaper_answer().getAnswer().setResource_mds(resoruce_mds);
                        }
                    }
                }

                // Saved before rendering, so later reloads after each answer start from this
                // server data.
                PaperCache.getInstance(getActivity()).savePaperInfo(new Gson().toJson(obj.getData()));

                showCurrentTopic();
            }

            @Override
            public void onError(String msg, PaperInfoRetBean obj) {
                try {
                    // Transport errors are wrapped with the tag "202" and go through the same
                    // ErrorHandler path as failure codes.
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.handle(getActivity(), e);
                }
            }

        }, PaperInfoRetBean.class)
                .request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestParamBuilder.getTopicListForPaper(token, user_id, paper_id, "8", taskId),
                        TaskType.GET, TaskCacheType.UN_READ_CACHE);

    }

    public final void addTopicItems(PaperInfoBean c) {

        ListViewItemBean a = new ListViewItemBean();
        a.setView_type(ListViewItemBean.VIEW_TYPE_CONTENT);
        a.setContent(c.getContent());
        itemList.add(a);

        if(finishFlag != 0) {
            ListViewItemBean qd = new ListViewItemBean();
            qd.setView_type(ListViewItemBean.VIEW_TYPE_SEPERATOR_5);
            itemList.add(qd);

            ListViewItemBean studentAnswerTitle = new ListViewItemBean();
            studentAnswerTitle.setView_type(ListViewItemBean.VIEW_TYPE_TITLE);
            studentAnswerTitle.setTitle("【学生答案】");
            itemList.add(studentAnswerTitle);

            ListViewItemBean studentAnswer = new ListViewItemBean();
            studentAnswer.setView_type(ListViewItemBean.VIEW_TYPE_DATA);
            if(c.getPaper_answer() != null && c.getPaper_answer().getAnswer() != null) {

                studentAnswer.setContent(c.getPaper_answer().getAnswer().getShow_answer());
                studentAnswer.setResource(c.getPaper_answer().getAnswer().getResource());
                // resource_type is parsed with Integer.parseInt, so a null or non-numeric value in
                // a stored answer throws here.
                studentAnswer.setResource_type(Integer.parseInt(c.getPaper_answer().getAnswer().getResource_type()));
                studentAnswer.setResourceMds(c.getPaper_answer().getAnswer().getResource_mds());

            } else {
                studentAnswer.setContent("未做答");
            }

            itemList.add(studentAnswer);

            // The annotation section appears only if at least one answer image carries a non-empty
            // annotate_list.
            if(c.getPaper_answer() != null && c.getPaper_answer().getAnswer() != null
                    && c.getPaper_answer().getAnswer().getResource() != null
                    && c.getPaper_answer().getAnswer().getResource().getFormat_image() != null
                    && c.getPaper_answer().getAnswer().getResource().getFormat_image().size() > 0) {

                boolean hasAnnotator = false;
                for(ResourceInfoBean i : c.getPaper_answer().getAnswer().getResource().getFormat_image()) {

                    if(i.getAnnotate_list() != null && i.getAnnotate_list().size() > 0) {

                        hasAnnotator = true;
                        break;
                    }
                }

                if(hasAnnotator) {

                    //老师批注
                    ListViewItemBean teacherAnnoatorTitle = new ListViewItemBean();
                    teacherAnnoatorTitle.setView_type(ListViewItemBean.VIEW_TYPE_TITLE);
                    teacherAnnoatorTitle.setTitle("【教师批注】");
                    itemList.add(teacherAnnoatorTitle);

                    NewResourceInfoBean image = new NewResourceInfoBean();
                    List<String> tempUrl = new ArrayList<>();
                    List<String> tempId = new ArrayList<>();
                    String mds = "";
                    // Flattens all annotations of all images into one image row: URLs and ids in
                    // parallel lists, and md values joined with commas in the same order.
                    for(ResourceInfoBean i : c.getPaper_answer().getAnswer().getResource().getFormat_image()) {

                        if(i.getAnnotate_list() != null && i.getAnnotate_list().size() > 0) {

                            for(ResourceInfoBean j : i.getAnnotate_list()) {

                                tempUrl.add(j.getUrl());
                                tempId.add(j.getId());

                                if (!TextUtils.isEmpty(mds)) {
                                    mds = mds + ",";
                                }
                                mds = mds+j.getMd();
                            }
                        }
                    }

                    image.setImage(tempUrl);
                    image.setImageId(tempId);

                    ListViewItemBean teacherAnnotator = new ListViewItemBean();
                    teacherAnnotator.setView_type(ListViewItemBean.VIEW_TYPE_DATA);
                    teacherAnnotator.setContent("");
                    teacherAnnotator.setResource(image);
                    teacherAnnotator.setResource_type(1); //image
                    teacherAnnotator.setResourceMds(mds);

                    itemList.add(teacherAnnotator);
                }
            }

            ListViewItemBean qd1 = new ListViewItemBean();
            qd1.setView_type(ListViewItemBean.VIEW_TYPE_SEPERATOR_5);
            itemList.add(qd1);

            ListViewItemBean questionA = new ListViewItemBean();
            questionA.setView_type(ListViewItemBean.VIEW_TYPE_TITLE);
            questionA.setTitle("【正确答案】");
            itemList.add(questionA);


            ListViewItemBean b = new ListViewItemBean();
            b.setView_type(ListViewItemBean.VIEW_TYPE_DATA);
            b.setContent(c.getShow_answer());
            itemList.add(b);

            ListViewItemBean qd2 = new ListViewItemBean();
            qd2.setView_type(ListViewItemBean.VIEW_TYPE_SEPERATOR_5);
            itemList.add(qd2);

            ListViewItemBean thinking = new ListViewItemBean();
            thinking.setView_type(ListViewItemBean.VIEW_TYPE_TITLE);
            thinking.setTitle("【解题思路】");
            itemList.add(thinking);

            ListViewItemBean tt = new ListViewItemBean();
            tt.setView_type(ListViewItemBean.VIEW_TYPE_DATA);
            tt.setContent(c.getShow_answer_hint());
            itemList.add(tt);

            ListViewItemBean qd3 = new ListViewItemBean();
            qd3.setView_type(ListViewItemBean.VIEW_TYPE_SEPERATOR_5);
            itemList.add(qd3);

            // The mark label depends on is_correct: "1" and "2" give fixed verdict labels, "3"
            // shows correct_percent followed by "%", and any other value shows the unmarked label.
            // The whole section is skipped when there is no is_correct.
            if (c.getPaper_answer() != null && c.getPaper_answer().getMark() != null && c.getPaper_answer().getMark().getIs_correct() != null) {

                ListViewItemBean aa = new ListViewItemBean();
                aa.setView_type(ListViewItemBean.VIEW_TYPE_TOPIC_REMARK);
                if (c.getPaper_answer().getMark().getIs_correct().equals("1")) {
                    aa.setTitle("【教师评语】" + "  " + "正确");
                } else if (c.getPaper_answer().getMark().getIs_correct().equals("2")) {
                    aa.setTitle("【教师评语】" + "  " + "错误");
                } else if (c.getPaper_answer().getMark().getIs_correct().equals("3")) {
                    aa.setTitle("【教师评语】" + "  " + "做对" + c.getPaper_answer().getMark().getCorrect_percent() + "%");
                } else {
                    aa.setTitle("【教师评语】" + "    " + "未批阅");
                }

                itemList.add(aa);

                ListViewItemBean tm = new ListViewItemBean();
                tm.setView_type(ListViewItemBean.VIEW_TYPE_DATA);
                tm.setContent(c.getPaper_answer().getMark().getContent());
                tm.setResource(c.getPaper_answer().getMark().getResource());
                tm.setResource_type(Integer.parseInt(c.getPaper_answer().getMark().getResource_type()));

                itemList.add(tm);
            }
        } else {
            // A stored answer turns the row into its changeable form, pre-filled from the cache or
            // the server; without one, an empty submit row is added.
            if (c.getPaper_answer() != null && c.getPaper_answer().getAnswer() != null && c.getPaper_answer().getAnswer().getShow_answer() != null) {

                ListViewItemBean answer = new ListViewItemBean();
                answer.setType(1);
                answer.setId(attachmentId);
                answer.setSub_id(Integer.parseInt(c.getId()));
                answer.setTopic_stype_id(c.getStype_id());
                answer.setTopic_options(c.getOption());

                // Types 1 to 3 use the choice row. choose_options takes the stored submit answer,
                // so the next tap in onTopicChoiceItemClick toggles against the saved selection.
                if(c.getStype_id() >= 1 && c.getStype_id() <= 3) {

                    answer.setView_type(ListViewItemBean.VIEW_TYPE_TOPIC_SUBMIT_CHOICE_NEW);
                    answer.setContent("已选择" + c.getPaper_answer().getAnswer().getShow_answer() + "(点击修改)");
                    answer.setChoose_options(c.getPaper_answer().getAnswer().getSubmit_answer());

                } else {

                    answer.setView_type(ListViewItemBean.VIEW_TYPE_TOPIC_CHANGE_INPUT);

                    // Line breaks in typed answers are replaced with <br> tags before the text is
                    // placed in the row.
                    if( c.getPaper_answer().getAnswer().getShow_answer().contains("\n")) {
                        answer.setContent(c.getPaper_answer().getAnswer().getShow_answer().replace("\n", "<br>"));
                    } else {
                        answer.setContent(c.getPaper_answer().getAnswer().getShow_answer());
                    }

                    answer.setResource_type(Integer.parseInt(c.getPaper_answer().getAnswer().getResource_type()));

                    answer.setResource(c.getPaper_answer().getAnswer().getResource());
                    answer.setResourceMds(c.getPaper_answer().getAnswer().getResource_mds());
                }

                itemList.add(answer);
            } else {

                ListViewItemBean answer = new ListViewItemBean();
                // Same identity fields as the answered case, so refreshAnswerItem can find this
                // row once an answer is saved.
                answer.setType(1);
                answer.setId(attachmentId);
                answer.setSub_id(Integer.parseInt(c.getId()));
                answer.setTopic_stype_id(c.getStype_id());
                answer.setTopic_options(c.getOption());

                if(c.getStype_id() >= 1 && c.getStype_id() <= 3) {

                    answer.setView_type(ListViewItemBean.VIEW_TYPE_TOPIC_SUBMIT_CHOICE_NEW);

                } else {

                    answer.setView_type(ListViewItemBean.VIEW_TYPE_TOPIC_SUBMIT_INPUT);
                }
                itemList.add(answer);
            }
        }
    }

    public final void addAddWrongTopic(String token, String paper_id, String topic_id) {

        ApiRequest<AbstractBaseBean> task = new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onFailure(String code, AbstractBaseBean obj) {

                applyAddWrong(topic_id, true);
                ToastUtil.show(getActivity(),"添加成功");
            }

            @Override
            public void onSuccess(AbstractBaseBean obj) {

                applyAddWrong(topic_id, true);
                ToastUtil.show(getActivity(),"添加成功");
            }

            @Override
            public void onError(String msg, AbstractBaseBean obj) {

                applyAddWrong(topic_id, true);
                ToastUtil.show(getActivity(),"添加成功");
            }

        },AbstractBaseBean.class);
        // No loading indicator is shown for this request.
        task.setLoadingType(LoadingType.UNSHOW);
        task.request(getActivity(), ApiConfig.baseUrl, "/index.php", TaskRequestParams.addWrongTopicParams(token, paper_id, topic_id)
                        , TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    public final void cancelAddWrongTopic(String token, String topic_id) {

        ApiRequest<AbstractBaseBean> task = new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onFailure(String code, AbstractBaseBean obj) {

                applyAddWrong(topic_id, false);
                ToastUtil.show(getActivity(),"取消成功");
            }

            @Override
            public void onSuccess(AbstractBaseBean obj) {

                applyAddWrong(topic_id, false);
                ToastUtil.show(getActivity(),"取消成功");
            }

            @Override
            public void onError(String msg, AbstractBaseBean obj) {

                applyAddWrong(topic_id, false);
                ToastUtil.show(getActivity(),"取消成功");
            }

        },AbstractBaseBean.class);
        task.setLoadingType(LoadingType.UNSHOW);
        task.request(getActivity(), ApiConfig.baseUrl, "/index.php", TaskRequestParams.deleteWrongTopicParams(token, topic_id)
                        , TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public final void openAnswerSheet() {

        if(finishFlag == 0) {
            // 中途保存

            elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000.0;

            if(paperInfoList == null || paperInfoList.size() == 0) {
                ToastUtil.show(getActivity(), "该试卷为空");
            } else {

                // 保存时长
                PaperCache.getInstance(getActivity()).addTopicCost(""+paperInfoList.get(curIndex-1).getId(), elapsedSeconds);

                startTime = System.currentTimeMillis();

                // 提交
                Intent intent = new Intent(getActivity(), TaskAnswerSheetActivity.class);
                intent.putExtra("paperId", "" + attachmentId);
                startActivityForResult(intent, 30002);
            }

        } else {

            //打开UserPaperInfoActivity
            Intent intent = new Intent(getActivity(), UserPaperInfoActivity.class);
            intent.putExtra("user_id",""+userId);
            intent.putExtra("paper_id",""+attachmentId);
            intent.putExtra("task_id",""+taskId);
            intent.putExtra("user_name", userName);

            startActivity(intent);
        }
    }

    /**
     * Finds the first topic whose id matches topic_id as a string; no match changes nothing. The
     * matching topic is compared to the one now shown, because the response may arrive after
     * navigation. Only the shown topic goes through setAddWrong, which also updates the activity's
     * button; any other topic only has its flag changed in the list and the cache.
     */
    private void applyAddWrong(String topic_id, boolean add) {
        for (PaperInfoBean p : paperInfoList) {
            if (topic_id.equals("" + p.getId())) {
                if (p == paperInfoList.get(curIndex-1)) {
                    setAddWrong(add);
                } else {
                    p.setIs_add_wrong(add ? 1 : 0);
                    PaperCache.getInstance(getActivity()).markWrongTopic(p.getId(), add ? 1 : 0);
                }
                break;
            }
        }
    }

    /**
     * Requires a non-empty paperInfoList and a valid curIndex, because it writes the flag to the
     * topic at curIndex-1 and to the cache. The host activity is only told when it is a
     * TaskStuAttachmentStudyActivity.
     */
    public final void setAddWrong(Boolean add) {

        addWrong = add;
        if (getActivity() instanceof TaskStuAttachmentStudyActivity) {

            ((TaskStuAttachmentStudyActivity) getActivity()).updateAddWrongTopicBtn(addWrong);
        }

        if (add) {

            paperInfoList.get(curIndex-1).setIs_add_wrong(1);
            PaperCache.getInstance(getActivity()).markWrongTopic(paperInfoList.get(curIndex-1).getId(), 1);
        } else {

            paperInfoList.get(curIndex-1).setIs_add_wrong(0);
            PaperCache.getInstance(getActivity()).markWrongTopic(paperInfoList.get(curIndex-1).getId(), 0);
        }
    }

    public void refreshAnswerItem(PaperUserAnswerBean useranswer) {

        for(ListViewItemBean b : itemList) {

            if((b.getView_type() == ListViewItemBean.VIEW_TYPE_TOPIC_CHANGE_CHOICE || b.getView_type() == ListViewItemBean.VIEW_TYPE_TOPIC_CHANGE_INPUT || b.getView_type() == ListViewItemBean.VIEW_TYPE_TOPIC_SUBMIT_CHOICE || b.getView_type() == ListViewItemBean.VIEW_TYPE_TOPIC_SUBMIT_CHOICE_NEW || b.getView_type() == ListViewItemBean.VIEW_TYPE_TOPIC_SUBMIT_INPUT) && (b.getId() == Integer.parseInt(useranswer.getPaper_id())) && b.getSub_id() == Integer.parseInt(useranswer.getTopic_id())) {

                if("1".equals(useranswer.getAnswer().getAnswer_type()) || "2".equals(useranswer.getAnswer().getAnswer_type()) || "3".equals(useranswer.getAnswer().getAnswer_type())) {

                    b.setView_type(ListViewItemBean.VIEW_TYPE_TOPIC_SUBMIT_CHOICE_NEW);
                    b.setChoose_options(useranswer.getAnswer().getSubmit_answer());
                    b.setContent("已选择"+useranswer.getAnswer().getShow_answer()+"(点击修改)");

                } else {

                    b.setView_type(ListViewItemBean.VIEW_TYPE_TOPIC_CHANGE_INPUT);

                    // For input answers the submit text is shown, not the show text, with line
                    // breaks replaced by <br> tags as in addTopicItems.
                    if(useranswer.getAnswer().getSubmit_answer().contains("\n")) {

                        b.setContent(useranswer.getAnswer().getSubmit_answer().replace("\n", "<br>"));
                    } else {
                        b.setContent(useranswer.getAnswer().getSubmit_answer());
                    }
                    b.setResource_type(Integer.parseInt(useranswer.getAnswer().getResource_type()));
                    b.setResource(useranswer.getAnswer().getResource());
                    b.setResourceMds(useranswer.getAnswer().getResource_mds());
                }

                LogUtil.debug("kim", "b = "+b.toString());

                break;
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {

        String topic_id = ""+paperInfoList.get(curIndex-1).getId();
        if(paperInfoList.get(curIndex-1).getIs_add_wrong() == 0) {

            // add
            addAddWrongTopic(UserSession.getInstance().getToken(), ""+attachmentId, topic_id);

        } else {

            cancelAddWrongTopic(UserSession.getInstance().getToken(), topic_id);
        }
    }
}

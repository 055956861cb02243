/*
 * Shows one top-level question of a paper at a time, with previous and next buttons, in two modes
 * picked by the finish_flag extra: answering (0) and review (any other value). initData takes the
 * question list from PaperCache's stored JSON, or fetches it from the server and caches it.
 * updateIndexViews clamps currentIndex, updates the counters and rebuilds the rows through
 * rebuildListItems and appendPaperItems. In answering mode, seconds spent per question go to
 * PaperCache on each move away. Answers returned from other screens are saved and patched into the
 * visible row.
 */
package com.prilemex.task.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.task.R;
import com.prilemex.task.bean.ListViewItemBean;
import com.prilemex.task.bean.NewResourceInfoBean;
import com.prilemex.task.bean.PaperInfoBean;
import com.prilemex.task.bean.PaperInfoRetBean;
import com.prilemex.task.bean.PaperUserAnswerBean;
import com.prilemex.task.bean.TaskAnswerBean;
import com.prilemex.task.bean.TopicUserAnswerBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequest;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import com.google.gson.Gson;
import unnamed.LogUtil;
import unnamed.PaperCache;
import unnamed.RequestParamBuilder;
import unnamed.TaskAnswerPopup2;
import unnamed.ToastUtil;
import unnamed.TopicListAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * 任务详情--习题详情
 */
public class FinishPaperActivity extends BaseLogActivity implements TopicListAdapter.TopicChoiceListener{
    public static final String TAG = LogUtil.buildTag(FinishPaperActivity.class);

    /**
     * Result code for a single answer; onActivityResult saves the returned answer to PaperCache
     * and patches the matching row in place.
     */
    public static final int REQUEST_CODE_ANSWER = 30001;

    /**
     * Used when opening TaskAnswerSheetActivity; its result either closes this screen (ret_type
     * "submit") or jumps to a question number.
     */
    public static final int REQUEST_CODE_SUBMIT = 30002;

    /**
     * Handled in onActivityResult only by reading topic_id; nothing else follows from it.
     */
    public static final int REQUEST_CODE_SELECT_TOPIC = 30003;

    /**
     * Flattened rows for the question on screen; rebuildListItems swaps in a new list object and
     * hands it to the adapter, and updateListData walks whichever list is current.
     */
    public List<ListViewItemBean> listItems = null;
    public TopicListAdapter adapter = null;

    public ListView topicInfoListView;
    public TextView curIndexTextView;
    public TextView totalIndexTextView;
    public TextView curTopicTypeTextView;
    public TextView lastTextView;
    public TextView nextTextView;

    /**
     * 1-based position in paperList; updateIndexViews clamps it to 1..totalCount, so
     * currentIndex-1 is a valid index whenever paperList is non-empty.
     */
    public int currentIndex;
    public int totalCount;
    public List<PaperInfoBean> paperList;
    public int paperId;
    public String taskId;
    /**
     * 0 means answering mode; any other value means review mode with student answer, correct
     * answer and teacher remark shown.
     */
    public int finishFlag = 0;

    /**
     * Set whenever a question is shown; on leaving it, (now - startTime) / 1000.0 gives seconds,
     * e.g. 12500 ms becomes 12.5.
     */
    public long startTime = 0l;
    public Double elapsedSeconds = 0d;

    /**
     * All ids travel as strings and paper_id must parse as an int in initData; finish_flag is not
     * set here, so the screen opens in answering mode.
     */
    public static void startForResult(Activity ctx, String taskId, String userId, String paperId, int requestCode) {
        Intent intent = new Intent(ctx, FinishPaperActivity.class);
        intent.putExtra("task_id", taskId);
        intent.putExtra("user_id", userId);
        intent.putExtra("paper_id", paperId);
        ctx.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_finish_paper;
    }

    @Override
    public String getToolbarTitle() {
        return "习题";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {
        paperList = new ArrayList<PaperInfoBean>();
        // Starting at 1 of 1 keeps Next pointing at the last-question branch until real data
        // arrives.
        currentIndex = 1;
        totalCount = 1;

        updateIndexViews();

        taskId = getIntent().getStringExtra("task_id");
        // A missing or non-numeric paper_id makes parseInt throw here.
        paperId = Integer.parseInt(getIntent().getStringExtra("paper_id"));
        finishFlag = getIntent().getIntExtra("finish_flag", 0);
        // Set before any PaperCache read or write in this screen.
        PaperCache.getInstance(this).setPaperId(paperId);

        // Only answering mode reuses cached data; in review mode paperList stays the empty list
        // from above, so the fetch below always runs.
        if( finishFlag == 0 ) {
            String paperData = PaperCache.getInstance(this).getPaperTopicInfo();
            paperList = new Gson().fromJson(paperData, new TypeToken<List<PaperInfoBean>>() {}.getType());
        }
        // The cache counts as usable only when it parses to a non-empty list whose first item has
        // an id; otherwise the list is requested with the session token and user id.
        if (paperList != null && paperList.size() != 0 && paperList.get(0).getId() != null) {
            updateIndexViews();
        } else {
            // 获取试卷习题信息
            fetchTopicList(UserSession.getInstance().getToken(),
                    paperId + "",
                    UserSession.getInstance().getUid() + "");
        }
    }

    @Override
    public void initView() {
        curIndexTextView = (TextView) findViewById(R.id.cur_index_tv);
        totalIndexTextView = (TextView) findViewById(R.id.total_index_tv);

        curTopicTypeTextView = (TextView) findViewById(R.id.cur_topic_type_tv);
        lastTextView = (TextView) findViewById(R.id.last_tv);
        nextTextView = (TextView) findViewById(R.id.next_tv);
        topicInfoListView = (ListView) findViewById(R.id.topic_info_lv);
        
        listItems = new ArrayList<>();
        // Passes this activity as the TopicChoiceListener for row callbacks.
        adapter = new TopicListAdapter(this, listItems, this);

        topicInfoListView.setAdapter(adapter);

        // Both buttons are routed to onClick, which tells them apart by view id.
        lastTextView.setOnClickListener(this);
        nextTextView.setOnClickListener(this);
    }
    
    /**
     * Adds the rows for one leaf question, always starting with its content row. Review mode
     * appends separated blocks for the student answer (or 未做答), the correct answer, the solution
     * hint and, when a mark exists, the teacher remark. Answering mode appends one answer row
     * carrying paper id, question id, type and options. Its view type is CHANGE or SUBMIT by
     * whether an answer exists, and CHOICE or INPUT by stype_id.
     */
    public final void appendPaperItems(PaperInfoBean item) {
        ListViewItemBean b0 = new ListViewItemBean();
        b0.setView_type(ListViewItemBean.VIEW_TYPE_CONTENT);
        b0.setContent(item.getContent());
        listItems.add(b0);

        if( finishFlag != 0 ) {
            // 显示学生答案、正确答案、解题思路和教师评语
            ListViewItemBean b33 = new ListViewItemBean();
            b33.setView_type(ListViewItemBean.VIEW_TYPE_SEPERATOR_5);
            listItems.add(b33);

            ListViewItemBean b22 = new ListViewItemBean();
            b22.setView_type(ListViewItemBean.VIEW_TYPE_TITLE);
            b22.setTitle("【学生答案】");
            listItems.add(b22);
            ListViewItemBean b3 = new ListViewItemBean();
            b3.setView_type(ListViewItemBean.VIEW_TYPE_DATA);
            if( item.getPaper_answer() != null && item.getPaper_answer().getAnswer() != null ) {
                b3.setContent(item.getPaper_answer().getAnswer().getShow_answer());
                b3.setResource(item.getPaper_answer().getAnswer().getResource());
                // resource_type arrives as a string and is parsed; a null or non-numeric value
                // throws.
                b3.setResource_type(Integer.parseInt(item.getPaper_answer().getAnswer().getResource_type()));
            } else {
                b3.setContent("未做答");
            }
            listItems.add(b3);

            ListViewItemBean b44 = new ListViewItemBean();
            b44.setView_type(ListViewItemBean.VIEW_TYPE_SEPERATOR_5);
            listItems.add(b44);

            ListViewItemBean b0033 = new ListViewItemBean();
            b0033.setView_type(ListViewItemBean.VIEW_TYPE_TITLE);
            b0033.setTitle("【正确答案】");
            listItems.add(b0033);
            ListViewItemBean b033 = new ListViewItemBean();
            b033.setView_type(ListViewItemBean.VIEW_TYPE_DATA);
            b033.setContent(item.getShow_answer());
            listItems.add(b033);

            ListViewItemBean b055 = new ListViewItemBean();
            b055.setView_type(ListViewItemBean.VIEW_TYPE_SEPERATOR_5);
            listItems.add(b055);

            ListViewItemBean b222 = new ListViewItemBean();
            b222.setView_type(ListViewItemBean.VIEW_TYPE_TITLE);
            b222.setTitle("【解题思路】");
            listItems.add(b222);
            ListViewItemBean b05 = new ListViewItemBean();
            b05.setView_type(ListViewItemBean.VIEW_TYPE_DATA);
            b05.setContent(item.getShow_answer_hint());
            listItems.add(b05);

            ListViewItemBean b66 = new ListViewItemBean();
            b66.setView_type(ListViewItemBean.VIEW_TYPE_SEPERATOR_5);
            listItems.add(b66);

            // The remark block appears only when a mark with an is_correct value exists.
            if( item.getPaper_answer() != null && item.getPaper_answer().getMark() != null && item.getPaper_answer().getMark().getIs_correct() != null ) {
                ListViewItemBean tt22 = new ListViewItemBean();
                tt22.setView_type(ListViewItemBean.VIEW_TYPE_TOPIC_REMARK);
                // is_correct "1" gives 正确, "2" gives 错误, "3" gives a percentage (correct_percent
                // 60 shows 做对60%), and any other value gives 未批阅.
                tt22.setTitle(item.getPaper_answer().getMark().getIs_correct().equals("1")?("【教师评语】"+ "  正确"):
                                (item.getPaper_answer().getMark().getIs_correct().equals("2")?("【教师评语】"+ "  错误"):
                                        (item.getPaper_answer().getMark().getIs_correct().equals("3")?("【教师评语】  做对" + item.getPaper_answer().getMark().getCorrect_percent()+"%"):("【教师评语】"+"    未批阅"))));
                listItems.add(tt22);

                ListViewItemBean b07 = new ListViewItemBean();
                b07.setView_type(ListViewItemBean.VIEW_TYPE_DATA);
                b07.setContent(item.getPaper_answer().getMark().getContent());
                b07.setResource(item.getPaper_answer().getMark().getResource());
                b07.setResource_type(Integer.parseInt(item.getPaper_answer().getMark().getResource_type()));
                listItems.add(b07);
            }
        } else {
            // A question counts as answered only when a show_answer string is present.
            if( item.getPaper_answer() != null && item.getPaper_answer().getAnswer() != null && item.getPaper_answer().getAnswer().getShow_answer() != null ) {
                ListViewItemBean b2 = new ListViewItemBean();
                b2.setType(1);
                b2.setId(paperId);
                // The question id is parsed to int and kept as sub_id; updateListData later
                // matches it against the returned topic_id.
                b2.setSub_id(Integer.parseInt(item.getId()));
                b2.setTopic_stype_id(item.getStype_id());
                b2.setTopic_options(item.getOption());
                // stype_id 1 to 3 are choice types; an answer "B" shows as 已选择B(点击修改).
                if( item.getStype_id() >= 1 && item.getStype_id() <= 3 ) { // 选择题答案
                    b2.setContent("已选择" + item.getPaper_answer().getAnswer().getShow_answer() + "(点击修改)");
                    b2.setView_type(ListViewItemBean.VIEW_TYPE_TOPIC_CHANGE_CHOICE);
                } else {
                    b2.setView_type(ListViewItemBean.VIEW_TYPE_TOPIC_CHANGE_INPUT);
                    b2.setContent(item.getPaper_answer().getAnswer().getShow_answer());
                    b2.setResource_type(Integer.parseInt(item.getPaper_answer().getAnswer().getResource_type()));
                    b2.setResource(item.getPaper_answer().getAnswer().getResource());
                }
                listItems.add(b2);
            } else {
                // Unanswered: same identifying fields, but a SUBMIT view type and no content.
                ListViewItemBean b2 = new ListViewItemBean();
                b2.setType(1);
                b2.setId(paperId);
                b2.setSub_id(Integer.parseInt(item.getId()));
                b2.setTopic_stype_id(item.getStype_id());
                b2.setTopic_options(item.getOption());
                if( item.getStype_id() >= 1 && item.getStype_id() <= 3 ) { // 选择题答案
                    b2.setView_type(ListViewItemBean.VIEW_TYPE_TOPIC_SUBMIT_CHOICE);
                } else {
                    b2.setView_type(ListViewItemBean.VIEW_TYPE_TOPIC_SUBMIT_INPUT);
                }
                listItems.add(b2);
            }
        }
    }

    /**
     * Sends a GET to ApiConfig.baseUrl + "/index.php" with parameters built from token, user ids
     * and paper id, with cache type UN_READ_CACHE. On success the data replaces paperList and is
     * saved as JSON to PaperCache, so later cache reads see it, and the view is refreshed. Errors
     * are shown through ErrorHandler.
     */
    public final void fetchTopicList(String token, String paperId, String userIds) {
        new ApiRequest<>(new JsonCallback<PaperInfoRetBean>() {

            @Override
            public void onError(String errorCode, PaperInfoRetBean errorResult) {
                try {
                    // A null or success code is ignored; any other code is wrapped as
                    // ServerFailedException "201" so ErrorHandler displays it.
                    if( errorCode == null || errorCode.equals(ApiConstants.CODE_SUCCESS)) {

                    }else {
                        throw new ServerFailedException("201", errorCode);
                    }
                }catch (Exception e){
                    ErrorHandler.showException(FinishPaperActivity.this, e);

                }
            }

            @Override
            public void onSuccess(PaperInfoRetBean result) {
                // Data may be null here; updateIndexViews then shows 0 of 0.
                paperList = result.getData();
                Gson jsonHelper = new Gson();
                PaperCache.getInstance(FinishPaperActivity.this).savePaperInfo(jsonHelper.toJson(result.getData()));
                updateIndexViews();
            }

            @Override
            public void onFailure(String errorMessage, PaperInfoRetBean errorResult) {
                // 请求服务器异常结束
                try {
                    // A request failure is wrapped as ServerFailedException "202" and shown using
                    // the base context.
                    throw new ServerFailedException("202", errorMessage);
                } catch (ServerFailedException ex) {
                    ErrorHandler.showException(getBaseContext(), ex);
                }
            }
        }, PaperInfoRetBean.class).request(this,
                ApiConfig.baseUrl, "/index.php",
                RequestParamBuilder.getTopicListForPaper(token, userIds, paperId), TaskType.GET, TaskCacheType.UN_READ_CACHE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.info(TAG, "onActivityResult:" + data);
        // Results other than RESULT_OK are ignored for every request code.
        if (RESULT_OK == resultCode) {
            if (REQUEST_CODE_ANSWER == requestCode) {
                // 习题的新回答
                String retTopicId = data.getStringExtra("topic_id");
                String retcontent =  data.getStringExtra("content");
                String retResourceType =  data.getStringExtra("resource_type");
                String retResourceMds =  data.getStringExtra("resource_mds");
                NewResourceInfoBean retResource =  (NewResourceInfoBean)data.getSerializableExtra("resource");
                String retStypeId =  data.getStringExtra("stype_id");
                String show_answer =  data.getStringExtra("show_answer");
                LogUtil.info("debug", "retTopicId = " + retTopicId +", retcontent = " + retcontent + ", retResourceType = " + retResourceType + ", retStypeId = " + retStypeId + ".");

                // Builds the answer as an outer bean with paper and question id, holding a child
                // bean with type, resource and both the display and submitted forms of the answer.
                PaperUserAnswerBean answerBean = new PaperUserAnswerBean();
                answerBean.setPaper_id("" + paperId);
                answerBean.setTopic_id(retTopicId);
                TopicUserAnswerBean childBean = new TopicUserAnswerBean();
                childBean.setTopic_id(retTopicId);
                childBean.setPaper_id(paperId+"");
                childBean.setAnswer_type(retStypeId);
                childBean.setResource_type(retResourceType);
                childBean.setResource_mds(retResourceMds);
                childBean.setResource(retResource);
                childBean.setShow_answer( show_answer );
                childBean.setSubmit_answer(retcontent);
                answerBean.setAnswer(childBean);
                // Stored in the cache keyed by question id.
                PaperCache.getInstance(this).saveTopicAnswr(retTopicId, answerBean);

                // 更新paperList
                String paperData = PaperCache.getInstance(this).getPaperTopicInfo();
                // Reloads paperList from the cache JSON, then patches only the matching visible
                // row rather than rebuilding all rows.
                paperList = new Gson().fromJson(paperData, new TypeToken<List<PaperInfoBean>>() {}.getType());
                updateListData(answerBean);
            } else if(REQUEST_CODE_SELECT_TOPIC == requestCode) { // 试题/习题选中

                String topicId =  data.getStringExtra("topic_id");

             } else if(REQUEST_CODE_SUBMIT == requestCode) { // 提交习题答案
                String retType = data.getStringExtra("ret_type");
                // "submit" ends the paper: this screen's own intent, with paper_id set, goes back
                // as the result.
                if( retType != null && retType.equals("submit") ) {
                    // 练习结束，结束本页面
                    getIntent().putExtra("paper_id", paperId+"");
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    String topicId = data.getStringExtra("topic_id");
                    String topic_no =  data.getStringExtra("topic_no");
                    LogUtil.info("debug", "topic_no = "+topic_no);
                    // topic_no such as "3.2" splits on a literal dot into "3" and "2", so
                    // currentIndex becomes 3; "4" has no dot and yields a one-element array.
                    // updateIndexViews then clamps the index.
                    if( topic_no != null && topic_no.length() > 0) {
                        String[] topic_no_list = topic_no.split("\\.");
                        LogUtil.info("debug", "topic no list = "+topic_no_list.toString());
                        if( topic_no_list.length > 0 ) {
                            currentIndex = Integer.parseInt(topic_no_list[0]);
                        } else {
                            currentIndex = Integer.parseInt(topic_no);
                        }
                        updateIndexViews();
                    } else {
                        // Without a topic number, only a toast with the question id is shown.
                        Toast.makeText(this, "选题习题" + topicId, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.last_tv) {
            // Already at the first question, so nothing is recorded or moved.
            if( currentIndex <= 1 ) {
                Toast.makeText(this, "已经为第一题", Toast.LENGTH_SHORT).show();
                return;
            }
            // Answering mode adds the time spent on the current question, keyed by its id as a
            // string, before moving; updateIndexViews then restarts the timer.
            if ( finishFlag == 0) {
                long endTime = System.currentTimeMillis();
                elapsedSeconds = (endTime - startTime) / 1000.0;
                PaperCache.getInstance(this).addTopicCost(""+paperList.get(currentIndex-1).getId(), elapsedSeconds);
            }

            currentIndex--;
            updateIndexViews();
        } else if (viewId == R.id.next_tv) {
            // On the last question, Next opens the answer sheet in answering mode or
            // UserPaperInfoActivity in review mode instead of advancing.
            if( currentIndex == totalCount ) {
                // With an empty list, currentIndex and totalCount both stay 1 from initData, so
                // Next lands here and this check stops paperList.get from being reached.
                if( paperList == null || paperList.size() ==0 ) {
                    ToastUtil.show(FinishPaperActivity.this,"该试卷为空");
                    return;
                }
                if( finishFlag == 0 ) {
                        long endTime = System.currentTimeMillis();
                        elapsedSeconds = (endTime - startTime) / 1000.0;
                        PaperCache.getInstance(this).addTopicCost(""+paperList.get(currentIndex-1).getId(), elapsedSeconds);

                        // Restarts timing, since no updateIndexViews call follows to do it.
                        startTime = System.currentTimeMillis();
                        // 提交确认页面
                        Intent intent = new Intent(this, TaskAnswerSheetActivity.class);
                        intent.putExtra("paperId", "" + paperId);
                        startActivityForResult(intent, REQUEST_CODE_SUBMIT);
                } else {
                    Intent intent = new Intent(this, UserPaperInfoActivity.class);
                    intent.putExtra("user_id", "" + UserSession.getInstance().getUid());
                    intent.putExtra("paper_id", "" + paperId);
                    intent.putExtra("task_id", "" + taskId);
                    intent.putExtra("user_name", UserSession.getInstance().getNickName());
                    startActivity(intent);
                }
            } else {
                // Not the last question: record the time in answering mode, then advance.
                if (finishFlag == 0) {
                    long endTime = System.currentTimeMillis();
                    elapsedSeconds = (endTime - startTime) / 1000.0;
                    PaperCache.getInstance(this).addTopicCost(""+paperList.get(currentIndex-1).getId(), elapsedSeconds);
                }
                currentIndex++;
                updateIndexViews();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reads the mode again from the intent. Answering mode gets a 答题卡 item that records time
        // and opens the answer sheet; review mode gets a 更多 item that opens UserPaperInfoActivity.
        finishFlag = getIntent().getIntExtra("finish_flag", 0);
        if( finishFlag == 0 ) {
            getMenuInflater().inflate(R.menu.send_menu_view, menu);
            MenuItem mMenuItem = menu.findItem(R.id.menuItem_send);
            mMenuItem.setTitle("答题卡");
            mMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // 提交确认页面
                    if( finishFlag == 0 ) {
                        long endTime = System.currentTimeMillis();
                        elapsedSeconds = (endTime - startTime) / 1000.0;
                        // The empty check comes after elapsed time is computed but before
                        // paperList is indexed.
                        if( paperList == null || paperList.size() ==0 ) {
                            ToastUtil.show(FinishPaperActivity.this,"该试卷为空");
                            return false;
                        }
                        PaperCache.getInstance(FinishPaperActivity.this).addTopicCost(""+paperList.get(currentIndex-1).getId(), elapsedSeconds);

                        startTime = System.currentTimeMillis();
                        Intent intent = new Intent(FinishPaperActivity.this, TaskAnswerSheetActivity.class);
                        intent.putExtra("paperId", "" + paperId);
                        startActivityForResult(intent, REQUEST_CODE_SUBMIT);
                    }
                    return false;
                }
            });
        } else {
            getMenuInflater().inflate(R.menu.send_menu_view, menu);
            MenuItem mMenuItem = menu.findItem(R.id.menuItem_send);
            mMenuItem.setTitle("更多");
            mMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    Intent intent = new Intent(FinishPaperActivity.this, UserPaperInfoActivity.class);
                    intent.putExtra("user_id", "" + UserSession.getInstance().getUid());
                    intent.putExtra("paper_id", "" + paperId);
                    intent.putExtra("task_id", "" + taskId);
                    intent.putExtra("user_name", UserSession.getInstance().getNickName());
                    startActivity(intent);
                    return false;
                }
            });

        }
        return true;
    }

    /**
     *
     * 重构习题ListViewItem
     */
    public final void rebuildListItems( PaperInfoBean ret) {
        listItems.clear();
        // A fresh list object replaces the old one, so the adapter must get it through setItems
        // below.
        listItems = null;
        listItems = new ArrayList<ListViewItemBean>();

        ListViewItemBean b0 = new ListViewItemBean();
        b0.setView_type(ListViewItemBean.VIEW_TYPE_SEPERATOR_5);
        listItems.add(b0);

        if(  ret.getChild() != null && ret.getChild().size() > 0 ) { // 如果大题下是小题
            ListViewItemBean b = new ListViewItemBean();
            b.setView_type(ListViewItemBean.VIEW_TYPE_CONTENT);
            b.setContent(ret.getContent());
            listItems.add(b);

            for( PaperInfoBean item : ret.getChild() ) { // 习题或附加题或题组题
                if( item.getChild() != null && item.getChild().size() > 0 ) { // 题组题
                    ListViewItemBean b2 = new ListViewItemBean();
                    b2.setView_type(ListViewItemBean.VIEW_TYPE_CONTENT);
                    b2.setContent(item.getContent());
                    listItems.add(b2);

                    for( PaperInfoBean item2 : item.getChild() ) { // 组内习题
                        appendPaperItems(item2);
                    }
                } else { // 普通习题或附件题
                    appendPaperItems(item);
                }
            }

        } else {
            appendPaperItems(ret);
        }

        adapter.setItems(listItems);
    }


    /**
     * 更新索引
     */
    public final void updateIndexViews() {
        if( paperList == null || paperList.size() ==0 ) {
            curIndexTextView.setText("0");
            totalIndexTextView.setText("0");
            curTopicTypeTextView.setText("");
            return;
        }
        startTime = System.currentTimeMillis();
        totalCount = paperList.size();

        if( currentIndex >= totalCount ) {
            currentIndex = totalCount;
        } else if( currentIndex < 1 ) {
            currentIndex = 1;
        }

        PaperInfoBean curInfo = paperList.get(currentIndex-1);
        curIndexTextView.setText(String.valueOf( currentIndex));
        totalIndexTextView.setText(String.valueOf(totalCount));
        curTopicTypeTextView.setText(curInfo.getType());

        rebuildListItems(curInfo);
    }

    @Override
    public void onTopicChoiceItemClick(ListViewItemBean item, int position) {
    }


    /**
     * Opens the answer popup; its confirm callback does nothing with the answer.
     */
    public void onTaskSelected(ListViewItemBean bean) {
        showActionPopup();
    }

    public final void showActionPopup() {
        TaskAnswerPopup2 popup = new TaskAnswerPopup2(this, null, new TaskAnswerPopup2.OnAnswerConfirmListener() {
            @Override
            public void onConfirm(TaskAnswerBean answer) {
            }
        });
        popup.showAt(findViewById(R.id.activity_parent_id));
    }

    /**
     * 实时刷新题目列表
     */
    public void updateListData ( PaperUserAnswerBean retData ) {

        for (ListViewItemBean item : listItems ) {
            if( (item.getView_type() == ListViewItemBean.VIEW_TYPE_TOPIC_CHANGE_CHOICE || item.getView_type() == ListViewItemBean.VIEW_TYPE_TOPIC_CHANGE_INPUT
                    ||   item.getView_type() == ListViewItemBean.VIEW_TYPE_TOPIC_SUBMIT_CHOICE || item.getView_type() == ListViewItemBean.VIEW_TYPE_TOPIC_SUBMIT_INPUT)
                    &&
                    item.getId() == Integer.parseInt(retData.getPaper_id())
                    &&
                    item.getSub_id() == Integer.parseInt(retData.getTopic_id())  ) {

                if( retData.getAnswer().getAnswer_type().equals("1") || retData.getAnswer().getAnswer_type().equals("2") || retData.getAnswer().getAnswer_type().equals("3")) {
                    item.setView_type(ListViewItemBean.VIEW_TYPE_TOPIC_CHANGE_CHOICE);
                    item.setContent("已选择" + retData.getAnswer().getShow_answer() + "(点击修改)");
                } else {
                    item.setView_type(ListViewItemBean.VIEW_TYPE_TOPIC_CHANGE_INPUT);
                    item.setContent(retData.getAnswer().getSubmit_answer());
                    item.setResource_type(Integer.parseInt(retData.getAnswer().getResource_type()));
                    item.setResource(retData.getAnswer().getResource());
                }
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

}

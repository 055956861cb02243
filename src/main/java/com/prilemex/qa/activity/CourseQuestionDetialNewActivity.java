/*
 * Shows one question and its answers in a pull-to-refresh list whose first item (view type 1)
 * carries the question and whose later items (view type 2) carry answers. doRequest is the single
 * reload path, run from onResume and from both pull directions. It clears the list down to a fresh
 * header, then issues the question request and the answer-page request. Their callbacks fill the
 * header and append answers, and answerRequestGeneration lets stale answer responses be dropped.
 * Adapter callbacks route accept, like, reply and item taps to server requests or other screens,
 * updating local beans in place on success.
 */
package com.prilemex.qa.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.qa.R;
import com.prilemex.teach.bean.EmptyResultBean;
import com.prilemex.qa.bean.MyAnswerInfoBean;
import com.prilemex.qa.bean.QuestionDetailListBean;
import com.prilemex.qa.bean.QuestionDetailListRetBean;
import com.prilemex.qa.bean.QuestionDetailRetBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.UserSession;
import unnamed.ApiConstants;
import unnamed.MyAnswerAdapter2;
import unnamed.RequestParamBuilder;
import unnamed.ApiConfig;
import unnamed.JsonCallback;
import unnamed.ApiRequest;

/**
 * 问题详情及其回答列表
 * */
public class CourseQuestionDetialNewActivity extends BaseLogActivity implements MyAnswerAdapter2.AnswerActionListener {

    public TextView answerButton = null;
    public List<QuestionDetailListBean> answerList = null;
    public MyAnswerAdapter2 answerAdapter = null;
    /**
     * Sent as a string page parameter; this class never advances it and only sets it back to 1 in
     * onActivityResult.
     */
    public int pageNumber = 1;
    public int pageSize = 10;
    /**
     * Parcelable from the "params" extra; its self_flag decides whether the bottom answer bar
     * shows and is copied onto each answer and into the answer-detail screen.
     */
    public SchemeParamsBean params = null;
    public PullToRefreshListView listView = null;
    public LinearLayout bottomLayout = null;
    public String targetId;

    /**
     * Bumped by each doRequest; loadAnswers captures the value so a response from an older reload
     * is ignored instead of appending a second copy of the answers onto the new list.
     */
    private int answerRequestGeneration = 0;



    /**
     * 采纳此回答
     * */
    public final void acceptAnswer(String token, final MyAnswerInfoBean answerBean) {
        // Messages are wrapped in ServerFailedException only so that ErrorHandler.showException
        // displays them. Code 201 marks an error, 202 a failure and 200 a success message.
        new ApiRequest<>(new JsonCallback<EmptyResultBean>() {
            @Override
            public void onError(String message, EmptyResultBean bean) {
                // A null message shows nothing; the already-accepted code is swapped for readable
                // text before display, and a message equal to ApiConstants.successCode is treated
                // as no error.
                if (message != null) {
                    try {
                        if (message.equals(ApiConfig.alreadyAcceptedCode)) {
                            message = "每个问题只能采纳一个回答";// 已经产生采纳了。
                        }
                        if (!message.equals(ApiConstants.successCode)) {
                            throw new ServerFailedException("201", message);
                        }
                    } catch (Exception e1) {
                        ErrorHandler.showException(getBaseContext(), e1);
                        return;
                    }
                }
                return;
            }

            @Override
            public void onSuccess(EmptyResultBean bean) {
                // Marks the answer accepted only in the local bean; the list is redrawn without
                // reloading from the server.
                answerBean.setAcception(1);
                getAnswerAdapter(CourseQuestionDetialNewActivity.this).notifyDataSetChanged();
                try {
                    throw new ServerFailedException("200", "成功");
                } catch (Exception e1) {
                    ErrorHandler.showException(getBaseContext(), e1);
                    return;
                }
            }

            @Override
            public void onFailure(String message, EmptyResultBean bean) {
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e1) {
                    ErrorHandler.showException(getBaseContext(), e1);
                    return;
                }
            }
        }, EmptyResultBean.class)
                .request(this, ApiConfig.baseUrl, "/index.php",
                        RequestParamBuilder.acceptQuestionAnswer(token, targetId, answerBean.getId()),
                        TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public final void likeAnswer(String token, final MyAnswerInfoBean answerBean) {
        // The like state is read once, before the request; it is both sent to the server and used
        // by onSuccess, so the toggle starts from the state the request was sent with.
        int isAgree = answerBean.getIs_agree();
        new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onError(String message, IllegalArgumentBean bean) {
                try {
                    throw new ServerFailedException("201", message);
                } catch (Exception e1) {
                    ErrorHandler.showException(getBaseContext(), e1);
                    return;
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean bean) {
                String info;
                // Example: is_agree 0 with agree_nr 5 becomes 1 and 6; is_agree 1 with agree_nr 6
                // becomes 0 and 5.
                if (isAgree == 1) {//如果 已经喜欢
                    answerBean.setIs_agree(0);//取消喜欢。
                    answerBean.setAgree_nr(answerBean.getAgree_nr() - 1);//count减一。因为是取消
                    info = "取消赞成功";
                } else {//如果未喜欢
                    answerBean.setIs_agree(1);
                    answerBean.setAgree_nr(answerBean.getAgree_nr() + 1);
                    info = "赞成功";
                }

                try {
                    getAnswerAdapter(CourseQuestionDetialNewActivity.this).notifyDataSetChanged();
                    throw new ServerFailedException("200", info);
                } catch (Exception e1) {
                    ErrorHandler.showException(getBaseContext(), e1);
                    return;
                }
            }

            @Override
            public void onFailure(String message, IllegalArgumentBean bean) {
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e1) {
                    ErrorHandler.showException(getBaseContext(), e1);
                    return;
                }
            }
        }, IllegalArgumentBean.class)
                .request(this, ApiConfig.baseUrl, "/index.php",
                        RequestParamBuilder.support(token, 2, answerBean.getId(), isAgree),
                        TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * The generation is bumped before any request so earlier in-flight answer responses are
     * discarded, and the list is reset to a bare header before the callbacks write into it.
     */
    public final void doRequest() {
        answerRequestGeneration++;
        resetListWithHeader();
        loadQuestionDetail(UserSession.getInstance().getToken(), targetId);
        loadAnswerPage();
    }

    @Override
    public void dealloc() {}

    @Override
    public int getLayoutResId() {return R.layout.activity_course_question_detail_new;}

    @Override
    public String getToolbarTitle() {
        return getString(R.string.text_course_question_detail_title);
    }

    @Override
    public void initData() {

        // Needs a "params" extra, and bottomLayout must already be bound by initView; self_flag 1
        // hides the bottom bar with the answer button.
        params = getIntent().getExtras().getParcelable("params");
        if (params.getSelf_flag() == 1) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        targetId = params.getTarget_id();

    }

    @Override
    public void initView() {

        listView = (PullToRefreshListView) findViewById(R.id.activity_course_question_detail_pullListView);
        answerButton = (TextView) findViewById(R.id.activity_course_question_btn);
        bottomLayout = (LinearLayout) findViewById(R.id.activity_course_question_bottom_layout);

        // The activity itself is the click listener; onClick only reacts to the answer button.
        answerButton.setOnClickListener(this);
        answerList = new ArrayList();
        // The adapter shares answerList, so list changes appear after notifyDataSetChanged; the
        // activity is passed as the listener that receives onInquiry, onAgree, onApprove and
        // onItemClick.
        answerAdapter = new MyAnswerAdapter2(this, answerList, getSupportFragmentManager(), this);
        listView.setAdapter(answerAdapter);
        // Pull-down and pull-up both run the same full reload through refreshData, so pull-up
        // reloads page 1 rather than adding a page.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData(CourseQuestionDetialNewActivity.this);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData(CourseQuestionDetialNewActivity.this);
            }
        });
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    public final void loadAnswerPage() {
        loadAnswers(UserSession.getInstance().getToken(), targetId, pageNumber + "", pageSize + "");
    }

    /**
     * 加载问题下的回答。
     * */
    public final void loadAnswers(String token, String targetId, String pageNumber, String pageSize) {
        // Snapshot of the generation at send time, compared in onSuccess.
        final int generation = answerRequestGeneration;
        new ApiRequest<>(new JsonCallback<QuestionDetailListRetBean>() {
            @Override
            public void onError(String message, QuestionDetailListRetBean bean) {
                // Error and failure paths stop the refresh indicator without checking the
                // generation; a null message or one equal to ApiConfig.successCode shows nothing.
                getListView(CourseQuestionDetialNewActivity.this).onRefreshComplete();
                if (message != null) {
                    try {
                        if (!message.equals(ApiConfig.successCode)) {
                            throw new ServerFailedException("201", message);
                        }
                    } catch (Exception e1) {
                        ErrorHandler.showException(getBaseContext(), e1);
                        return;
                    }
                }
                return;
            }

            @Override
            public void onSuccess(QuestionDetailListRetBean bean) {
                // A newer doRequest has already reset the list, so this older page is dropped; the
                // newer response stops the refresh indicator instead.
                if (generation != answerRequestGeneration) {
                    return;
                }
                getListView(CourseQuestionDetialNewActivity.this).onRefreshComplete();
                applyAnswerList(CourseQuestionDetialNewActivity.this, bean);
            }

            @Override
            public void onFailure(String message, QuestionDetailListRetBean bean) {
                getListView(CourseQuestionDetialNewActivity.this).onRefreshComplete();
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e1) {
                    ErrorHandler.showException(getBaseContext(), e1);
                    return;
                }
            }
        }, QuestionDetailListRetBean.class)
                .request(this, ApiConfig.baseUrl, "/index.php",
                        RequestParamBuilder.getQuestionAnswer(token, targetId, pageNumber, pageSize),
                        TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * These static helpers take the activity explicitly; the anonymous callbacks call them with
     * CourseQuestionDetialNewActivity.this.
     */
    public static MyAnswerAdapter2 getAnswerAdapter(CourseQuestionDetialNewActivity instance) {
        return instance.answerAdapter;
    }

    public static PullToRefreshListView getListView(CourseQuestionDetialNewActivity instance) {
        return instance.listView;
    }

    public static void refreshData(CourseQuestionDetialNewActivity instance) {
        instance.doRequest();
    }

    public static void applyQuestionDetail(CourseQuestionDetialNewActivity instance, QuestionDetailRetBean bean) {
        instance.bindQuestionHeader(bean);
    }

    public static void applyAnswerList(CourseQuestionDetialNewActivity instance, QuestionDetailListRetBean bean) {
        instance.appendAnswers(bean);
    }

    /**
     * 加载问题数据
     * */
    public final void loadQuestionDetail(String token, String targetId) {

        new ApiRequest<>(new JsonCallback<QuestionDetailRetBean>() {
            @Override
            public void onError(String message, QuestionDetailRetBean bean) {
                try {
                    throw new ServerFailedException("201", message);
                } catch (Exception e1) {
                    ErrorHandler.showException(getBaseContext(), e1);
                    return;
                }
            }

            @Override
            public void onSuccess(QuestionDetailRetBean bean) {
                applyQuestionDetail(CourseQuestionDetialNewActivity.this, bean);
            }

            @Override
            public void onFailure(String message, QuestionDetailRetBean bean) {
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e1) {
                    ErrorHandler.showException(getBaseContext(), e1);
                    return;
                }
            }
        }, QuestionDetailRetBean.class)
                .request(this, ApiConfig.baseUrl, "/index.php",
                        RequestParamBuilder.getQuestionDetail(token, targetId),
                        TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    /**
     * The header placeholder has view type 1 and stays empty until bindQuestionHeader fills it
     * from the question response.
     */
    public final void resetListWithHeader() {
        this.answerList.clear();
        QuestionDetailListBean listBean = new QuestionDetailListBean();
        listBean.setViewType(1);
        this.answerList.add(listBean);
        answerAdapter.notifyDataSetChanged();
    }

    /**
     * 绑定问题
     * */
    public final void bindQuestionHeader(QuestionDetailRetBean questionDetailRetBean) {
        // Writes the question data into every view-type-1 item, which after resetListWithHeader is
        // just the one at index 0, so the order in which the two responses arrive does not matter;
        // the adapter is notified once when the loop runs past the end.
        int size = this.answerList.size();
        for (int i = 0;; i++) {
            if (i >= size) {
                this.answerAdapter.notifyDataSetChanged();
                return;
            }
            QuestionDetailListBean item = this.answerList.get(i);
            if (item.getViewType() == 1) {
                item.setAnswerInfo(questionDetailRetBean.getData());
            }
        }
    }

    public final void appendAnswers(QuestionDetailListRetBean retBean) {
        List<MyAnswerInfoBean> answers = retBean.getData();
        // A null or empty data list adds nothing but still refreshes the adapter.
        if ((answers != null) && (!answers.isEmpty())) {
            Iterator<MyAnswerInfoBean> iterator = answers.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                   break;
                }
                MyAnswerInfoBean answerInfoBean = iterator.next();
                // Carries the screen's self_flag into each answer bean.
                answerInfoBean.setIsSelf(params.getSelf_flag());
                QuestionDetailListBean listBean = new QuestionDetailListBean();
                listBean.setViewType(2);
                listBean.setAnswerInfo(answerInfoBean);
                // If any answer was written by the logged-in user (uid compared as a string with
                // user_id), the bottom bar is hidden; this method never shows it again.
                if (UserSession.getInstance().getUid().equals("" + answerInfoBean.getUser_id())) {
                    bottomLayout.setVisibility(View.GONE);
                }
                answerList.add(listBean);
            }
        }
        answerAdapter.notifyDataSetChanged();
    }

    /**
     * 跳转到回复页
     * */
    public final void openReply(MyAnswerInfoBean answerInfoBean) {
        // Type 1 with both ids opens the reply screen for one answer; onClick uses type 0 with
        // only the question id.
        Intent intent = new Intent(this, CourseReplyActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("questionId", "" + targetId);
        intent.putExtra("answerId", "" + answerInfoBean.getId());
        startActivity(intent);
    }

    /**
     * 跳转到回答页面
     * */
    public final void openAnswerDetail(final MyAnswerInfoBean answerBean) {
        SchemeParamsBean params1 = new SchemeParamsBean();
        params1.setQuestion_id("" + targetId);
        params1.setAnswer_id("" + answerBean.getId());
        params1.setTitle(answerBean.getUser().getName() + "的回答");
        // Copies self_flag as 1 and maps any other value to 0.
        if (params.getSelf_flag() == 1) {
            params1.setSelf_flag(1);
        } else {
            params1.setSelf_flag(0);
        }
        params1.setAcception(answerBean.getAcception());
        Intent intent = new Intent(this, CourseQuestionListActivity.class);
        intent.putExtra("params", params1);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored even when the request and result codes match.
        if (data == null) {
            return;
        }
        // 2000 is the request code used by onClick; result 2001 resets paging to 1, and onResume
        // then reloads anyway.
        if ((requestCode == 2000) && (resultCode == 2001)) {
            pageNumber = 1;
        }
    }



    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.activity_course_question_btn) {
            Intent intent = new Intent(this, CourseReplyActivity.class);
            intent.putExtra("questionId", this.params.getTarget_id());
            intent.putExtra("type", 0);
            startActivityForResult(intent, 2000);
        }
    }

    /**
     * No items are added; returning true just lets the options menu be displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {return true;}

    @Override
    public void onInquiry(MyAnswerInfoBean answerInfoBean) {
        openReply(answerInfoBean);
    }

    @Override
    public void onAgree(MyAnswerInfoBean answerInfoBean) {
        acceptAnswer(UserSession.getInstance().getToken(), answerInfoBean);
    }

    @Override
    public void onApprove(MyAnswerInfoBean answerInfoBean) {
        likeAnswer(UserSession.getInstance().getToken(), answerInfoBean);
    }

    @Override
    public void onItemClick(MyAnswerInfoBean answerInfoBean) {
        // Only items whose bean reports view type 2 open the detail screen; other taps are
        // ignored.
        if (answerInfoBean.getViewType() == 2) {
            openAnswerDetail(answerInfoBean);
        }

    }

    /**
     * 以下是继承 Activity
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes directly and consumes the key, so the superclass never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 返回键
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        // Reloads everything each time the screen comes to the foreground, including after the
        // reply screen closes, before the superclass handling runs.
        doRequest();
        super.onResume();
    }
}

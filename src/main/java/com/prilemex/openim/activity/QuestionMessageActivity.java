/*
 * Lists question-and-answer messages in a paged pull-to-refresh list backed by
 * ConversationAdapter. initData takes the admin username from the extra, using the key constant of
 * FriendMessageActivity, or builds one from "friend_admin". It marks that conversation read and
 * requests page 1 with size 10. Pull-down resets page to 1, and pull-up requests the current page.
 * onSuccess clears the list on page 1, appends the rows and advances page. Tapping a row reads its
 * message resource and opens a question detail or question list screen, addressed by class name
 * string.
 */
package com.prilemex.openim.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.openim.R;
import com.prilemex.openim.common.ex.ServerFailedException;
import com.prilemex.openim.huanxin.bean.MessageBean;
import com.prilemex.openim.huanxin.bean.MessageListRetBean;
import com.prilemex.openim.huanxin.bean.MsssageResourceBean;
import com.prilemex.openim.huanxin.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiRequest;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ChatUtils;
import unnamed.ConversationAdapter;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.RequestParams2;
import unnamed.ApiConstants;

/**
 * 问答消息页面
 */
public class QuestionMessageActivity extends BaseLogActivity {

    public static final String KEY_ADMIN_USERNAME = "admin_username";
    public String adminUsername = "";
    public PullToRefreshListView listView = null;
    public ConversationAdapter adapter = null;
    /**
     * Shared with the adapter, so onSuccess changes this list in place and then notifies the
     * adapter.
     */
    public List<MessageBean> messages;

    public Intent intent;
    /**
     * The next page to request. It is set to 1 by initData and pull-down, and incremented after
     * each successful response.
     */
    public int page = 1;

    @Override
    public void dealloc() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_task_message;
    }

    @Override
    public String getToolbarTitle() {
        return "问答消息";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void initData() {

        intent = getIntent();
        // The key comes from FriendMessageActivity, not this class's KEY_ADMIN_USERNAME.
        adminUsername = intent.getStringExtra(FriendMessageActivity.KEY_ADMIN_USERNAME);
        if (adminUsername == null || adminUsername.length() == 0) {
            adminUsername = UserUtils.makeHuanxinUsername("friend_admin");
        }

        ChatUtils.markConversationRead(this, adminUsername);

        page = 1;
        String token = UserSession.getInstance().getToken();
        // The page size is the literal 10, here and in both pull handlers.
        requestMessages(token, page, 10);
    }

    @Override
    public void initView() {

        listView = (PullToRefreshListView) findViewById(R.id.list_lv);
        messages = new ArrayList<>();
        adapter = new ConversationAdapter(this, messages);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                requestMessages(UserSession.getInstance().getToken(), page, 10);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestMessages(UserSession.getInstance().getToken(), page, 10);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // positions past the list header are shifted by one
                int idx = position;
                // For example, position 1 gives index 0, and position 4 gives index 3.
                if (idx > 0) {
                    idx -= 1;
                }
                MessageBean msgBody = messages.get(idx);
                MsssageResourceBean resourceBean = msgBody.getMsg_resource();

                // An empty target id shows a toast and opens nothing.
                if (resourceBean.getTarget_id().length() > 0) {
                    // With answer_id 0, the target id opens the detail screen with self_flag 0.
                    // Otherwise, for example target "42" and answer 7, it opens the list with
                    // question_id "42", answer_id "7" and self_flag 1.
                    if (resourceBean.getAnswer_id() == 0) {
                        SchemeParamsBean schemeParams = new SchemeParamsBean();
                        schemeParams.setSelf_flag(0);
                        schemeParams.setTarget_id(resourceBean.getTarget_id());
                        openQuestionDetail(schemeParams);
                    } else {
                        SchemeParamsBean schemeParams = new SchemeParamsBean();
                        schemeParams.setQuestion_id(resourceBean.getTarget_id() + "");
                        schemeParams.setAnswer_id(resourceBean.getAnswer_id() + "");
                        schemeParams.setSelf_flag(1);
                        openQuestionList(schemeParams);
                    }

                } else {
                    Toast.makeText(QuestionMessageActivity.this, "消息数据异常", Toast.LENGTH_SHORT)
                            .show();
                }

            }
        });

    }

    public final void requestMessages(String token, int page, int pageSize) {

        ApiRequest<MessageListRetBean> apiRequest = new ApiRequest<>(
                new JsonCallback<MessageListRetBean>() {
                    @Override
                    public void onError(String code, MessageListRetBean result) {
                        listView.onRefreshComplete();
                        try {
                            if (code != null && !code.equals(ApiConstants.IGNORED_ERROR_CODE)) {
                                throw new ServerFailedException("201",
                                        code);
                            }
                        } catch (Exception e) {
                            ErrorHandler.handleException(QuestionMessageActivity.this
                                    .getBaseContext(), e);
                        }

                    }

                    @Override
                    public void onSuccess(MessageListRetBean result) {
                        // Tests the page field as it stands when the response arrives, not the
                        // page argument the request was sent with.
                        if(QuestionMessageActivity.this.page == 1){
                            messages.clear();
                        }
                        messages.addAll(result.getData());
                        adapter.notifyDataSetChanged();
                        // Goes up by one after every success, for example from 1 to 2. The next
                        // pull-up then asks for the page after the one just loaded.
                        QuestionMessageActivity.this.page += 1;
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void onFailure(String message, MessageListRetBean result) {

                        listView.onRefreshComplete();

                        try {
                            throw new ServerFailedException("202",
                                    message);
                        } catch (ServerFailedException e) {
                            ErrorHandler.handleException(QuestionMessageActivity.this
                                    .getBaseContext(), e);
                        }
                    }
                }, MessageListRetBean.class);

        // The arguments 0, -1 and 10 are fixed. Page and page size follow them as strings.
        apiRequest.request(this, ApiConfig.baseUrl, "/index.php"
                , RequestParams2.getMessageList(token,
                        0,
                        -1,
                        10, page + "", pageSize + ""), TaskType.POST, TaskCacheType
                .UN_READ_CACHE);
    }

    /**
     * The target is named only by a string inside this app's package. If no activity has that
     * name, startActivity throws ActivityNotFoundException.
     */
    public final void openQuestionDetail(SchemeParamsBean schemeParams) {
        Intent i = new Intent();
        i.putExtra("params", schemeParams);
        i.setComponent(new ComponentName(getPackageName(), "com.prilemex.qa.activity" +
                ".CourseQuestionDetialNewActivity"));
        startActivity(i);

    }

    /**
     * Works like openQuestionDetail and sends the same "params" extra to a different activity
     * name.
     */
    public final void openQuestionList(SchemeParamsBean schemeParams) {
        Intent i = new Intent();
        i.putExtra("params", schemeParams);
        i.setComponent(new ComponentName(getPackageName(), "com.prilemex.qa.activity" +
                ".CourseQuestionListActivity"));
        startActivity(i);
    }
}

/*
 * Shows a pageable list of task messages fetched from the server and, on a tap, opens a screen
 * chosen by the message's subtype. initData picks the conversation user name from the intent,
 * falling back to a default, marks that conversation read and requests page 1. Pull-down asks for
 * page 1 again and pull-up asks for the stored next page. requestMessageList sends a GET for ten
 * items; on success a page-1 answer clears the shared list before appending and the page counter
 * advances. Errors and failures stop the refresh indicator and go to ErrorHandler.
 */
package com.prilemex.openim.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.openim.R;
import com.prilemex.openim.common.ex.ServerFailedException;
import com.prilemex.openim.huanxin.bean.MessageBean;
import com.prilemex.openim.huanxin.bean.MessageItemBean;
import com.prilemex.openim.huanxin.bean.MessageListRetBean;
import com.prilemex.openim.huanxin.bean.MsssageResourceBean;
import com.prilemex.openim.huanxin.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ChatUtils;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.MessageListAdapter;
import unnamed.ApiRequest;
import unnamed.RequestParams2;
import unnamed.SchemeRouter;
import unnamed.TaskNavigator;

public class TaskMessageActivity extends BaseLogActivity {
    public static final String KEY_ADMIN_USERNAME = "admin_username";




    // ************************** define variables ****************************
    private Intent intent;

    /**
     * Conversation marked read in initData; replaced by
     * UserUtils.makeHuanxinUsername("friend_admin") when the intent extra is null or empty.
     */
    private String adminUsername = "";

    private PullToRefreshListView listView = null;
    private MessageListAdapter adapter = null;
    /**
     * The same list instance is handed to the adapter, so changing it and calling
     * notifyDataSetChanged updates the view; the click handler also indexes into it.
     */
    private List<MessageBean> messages;
    /**
     * Next page to request. After page 1 is answered, onSuccess leaves it at 2, so the next
     * pull-up asks for page 2.
     */
    private int page = 1;



    @Override
    public int getLayoutResId() {
        return R.layout.activity_task_message;
    }

    @Override
    public String getToolbarTitle() {
        return "作业消息";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }




    // **************************** ui相关 ****************************

    @Override
    public void initView() {
        listView = (PullToRefreshListView)findViewById(R.id.list_lv);

        messages = new ArrayList<>();

        adapter = new MessageListAdapter(this, messages);
        // BOTH enables pull-down (reload from page 1) and pull-up (next page).
        listView.setMode(PullToRefreshListView.Mode.BOTH);
        listView.setAdapter(adapter);

        View emptyLayout = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);

        // Shown by the list whenever the adapter has no items, e.g. before the first response
        // arrives.
        listView.setEmptyView(emptyLayout);


        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes onSuccess clear the old items instead of appending to them.
                page = 1;
                requestMessageList(UserSession.getInstance().getToken(), page, 10);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Sends whatever onSuccess last advanced the counter to.
                requestMessageList(UserSession.getInstance().getToken(), page, 10);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // positions are offset by one for the list header
                if(position > 0) {
                    // Position 1 maps to index 0; position 0 is left as 0.
                    position = position - 1;
                }

                MessageBean model = messages.get(position);
                MessageItemBean messageItemBean = model.getItem();
                MsssageResourceBean msg_resource = model.getMsg_resource();
                if (messageItemBean != null) {
                    // Ids are joined onto an empty string here and later turned back into ints
                    // with Integer.parseInt for the navigator calls.
                    String itemId = "" + messageItemBean.getId();
                    String sendUserId = "" + model.getSend_uid();
                    String selfId = UserSession.getInstance().getUid();
                    String honor_list_url = "";
                    String stat_list_url = "";
                    if(model.getItem() != null) {
                       stat_list_url = model.getItem().getTotal_stat_url();
                       honor_list_url = model.getItem().getHonor_list_url();

                    }
                    // Subtypes 0, 3 and 4 open student detail with the honor list URL and time
                    // limit. 1 opens the review screen with the sender id and both URLs. 2 shows a
                    // cancelled-task toast. 5 opens detail with the student uid. 6 opens a web
                    // page. Any other value shows an unsupported-message toast.
                    if (model.getMsg_subtype().equals("0")) {
                        TaskNavigator.openStuDetail(TaskMessageActivity.this, Integer.parseInt(itemId), Integer.parseInt(selfId), messageItemBean.getHonor_list_url(), messageItemBean.getTime_limit());
                    } else if (model.getMsg_subtype().equals("1")) {
                        TaskNavigator.openTaskReview(TaskMessageActivity.this, Integer.parseInt(itemId), Integer.parseInt(sendUserId), 0, stat_list_url, honor_list_url);
                    } else if (model.getMsg_subtype().equals("2")) {
                        Toast.makeText(TaskMessageActivity.this, "老师已取消发布该作业", Toast.LENGTH_SHORT).show();
                    } else if (model.getMsg_subtype().equals("3")) {
                        TaskNavigator.openStuDetail(TaskMessageActivity.this, Integer.parseInt(itemId), Integer.parseInt(selfId), messageItemBean.getHonor_list_url(), messageItemBean.getTime_limit());
                    } else if (model.getMsg_subtype().equals("4")) {
                        TaskNavigator.openStuDetail(TaskMessageActivity.this, Integer.parseInt(itemId), Integer.parseInt(selfId), messageItemBean.getHonor_list_url(), messageItemBean.getTime_limit());
                    } else if (model.getMsg_subtype().equals("5")) {
                        String paDetailUrl = messageItemBean.getHonor_list_url();

                        // msg_resource is read only in this branch, for the student uid.
                        TaskNavigator.openPaDetail(TaskMessageActivity.this, Integer.parseInt(itemId), Integer.parseInt(selfId), paDetailUrl, messageItemBean.getTime_limit(), msg_resource.getStudent_uid());
                    } else if (model.getMsg_subtype().equals("6")) {
                        String url = messageItemBean.getWebapp_detail_url();
                        // An empty or null URL means nothing opens and no message is shown.
                        if (!TextUtils.isEmpty(url)) {
                            SchemeRouter.openBetterWebview(TaskMessageActivity.this.getActivity(), url);
                        }
                    } else {
                        Toast.makeText(TaskMessageActivity.this, "不支持的消息，请升级版本", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }


    @Override
    public void initData() {
        intent = getIntent();
        String friendName = intent.getStringExtra(FriendMessageActivity.KEY_ADMIN_USERNAME);
        adminUsername = friendName;



        // Covers both a missing extra and an empty string.
        if (friendName == null || friendName.length() == 0) {
            adminUsername = UserUtils.makeHuanxinUsername("friend_admin");
        }

        // The conversation is marked read before the list is requested, so it does not wait on the
        // network.
        ChatUtils.markConversationRead(this, adminUsername);

        this.page = 1;
        requestMessageList(UserSession.getInstance().getToken(), page, 10);
    }



    @Override
    public void dealloc() {


    }

    public void onClick(View v) {

    }





    /**
     * page is final so the callbacks below can capture the page this request asked for. Results go
     * to the shared messages list, the adapter and the page field.
     */
    private void requestMessageList(String token, final int page, int pageSize) {
        // Sent as a GET to ApiConfig.baseUrl + "/index.php" with page and pageSize passed as
        // strings.
        new ApiRequest<MessageListRetBean>(new JsonCallback< MessageListRetBean>() {
            @Override
            public void onError(String msg, MessageListRetBean response) {
                // The refresh indicator is stopped first on every error, whether or not anything
                // is reported.
                listView.onRefreshComplete();
                try {
                    // the ignored message is not reported to the user
                    if (msg != null && !msg.equals(ApiConstants.IGNORED_ERROR_MSG)) {
                        throw new ServerFailedException("201", msg);
                    }
                } catch (Exception ex) {
                    ErrorHandler.handleException(getBaseContext(), ex);
                }
            }

            @Override
            public void onSuccess(MessageListRetBean response) {
                // The field is set to the page this response answers, so page 1 replaces the list
                // even when another request was sent meanwhile.
                TaskMessageActivity.this.page = page;
                if (TaskMessageActivity.this.page == 1) {
                    messages.clear();

                }

                // For page 2 and later the new items are appended after the existing ones.
                messages.addAll(response.getData());
                adapter.notifyDataSetChanged();
                 // Advanced only after a successful response, so a failed pull-up retries the same
                 // page.
                 TaskMessageActivity.this.page++;
                 listView.onRefreshComplete();
            }

            @Override
            public void onFailure(String msg, MessageListRetBean response) {
                listView.onRefreshComplete();
                try {
                    // Unlike onError, every failure is reported, with code "202", whatever the
                    // message is.
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.handleException(getBaseContext(), e);
                }
            }
        }, MessageListRetBean.class).request(this, ApiConfig.baseUrl, "/index.php", RequestParams2.getMessageList(token, 0, -1, 9, "" + page, "" + pageSize), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }
}

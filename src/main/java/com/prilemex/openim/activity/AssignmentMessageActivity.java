/*
 * Shows a paged list of task messages from the server and opens a task detail through OfficeHelper
 * when a row is tapped. initData resolves the conversation id, marks it read and loads page 1.
 * Pull-down resets the page to 1 and pull-up requests the current page, both through doRequest and
 * loadMessages. There is no request sequence: each successful reply writes the page number its own
 * request carried back into pageIndex before updateMessages reads it. Failures and errors only
 * stop the refresh and report; they leave the list and page as they were.
 */
package com.prilemex.openim.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.openim.R;
import com.prilemex.openim.bean.AssignmentMessageBean;
import com.prilemex.openim.bean.GetAssignmentMsgListRetBean;
import com.prilemex.openim.common.ex.ServerFailedException;
import com.prilemex.openim.huanxin.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatUtils;
import unnamed.RequestParams2;
import unnamed.AssignmentMessageAdapter;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.UserSession;
import unnamed.ApiConstants;
import unnamed.ApiConfig;
import unnamed.JsonCallback;
import unnamed.ApiRequest;

public class AssignmentMessageActivity extends BaseLogActivity {

    /**
     * Intent extra with the conversation id; a missing or empty value falls back to the default
     * repair admin username.
     */
    public static final String KEY_ADMIN_USERNAME = "admin_username";

    public Intent intent;
    public PullToRefreshListView listView;
    public List<AssignmentMessageBean> messages;
    public AssignmentMessageAdapter adapter;
    public String adminUsername = "";//会话ID

    /**
     * 1-based page for the next request; a reply resets it to the page that reply was for, then
     * advances it if rows came back.
     */
    public int pageIndex = 1;
    public int pageSize = 10;


    @Override
    public int getLayoutResId() {
        return R.layout.im_activity_schedule_message_list_layout;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "任务消息";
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

        intent = this.getIntent();
        adminUsername = intent.getStringExtra(KEY_ADMIN_USERNAME);
        if (adminUsername == null || adminUsername.length() == 0) {
            adminUsername = UserUtils.makeHuanxinUsername("repair_admin");
        }
        ChatUtils.markConversationRead(this, adminUsername);

        pageIndex = 1;
        doRequest();
    }

    @Override
    public void initView() {

        listView = (PullToRefreshListView) findViewById(R.id.pullListView);
        messages = new ArrayList<>();
        adapter = new AssignmentMessageAdapter(this, messages);
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        listView.setAdapter(adapter);


        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Page 1 makes updateMessages clear the current rows first.
                pageIndex = 1;
                doRequest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests the page after the last one that returned rows.
                doRequest();
            }
        });

        
        
        View view = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(view);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's positions are treated as one ahead of the messages index; position 0
                // is used as is.
                if (position > 0) {
                    position--;
                }
                
                AssignmentMessageBean model = messages.get(position);
                openDetail(model);
            }
        });

    }


    public final void openDetail(AssignmentMessageBean model) {
        OfficeHelper officeHelper = new OfficeHelper(AssignmentMessageActivity.this);
        // Opens the task by id and section id, with the web detail url passed along.
        officeHelper.startTaskDetail(model.getId(), model.getSection_id(), model.getWebapp_detail_url());
    }


    public final void doRequest() {
        String token = UserSession.getInstance().getToken();
        loadMessages(token, pageIndex, pageSize);
    }

    /**
     * The request carries the page number passed in here, and the reply sets the field to it
     * before updateMessages reads the field.
     */
    public final void loadMessages(String token, final int pageIndex, int pageSize) {

        JsonCallback<GetAssignmentMsgListRetBean> callback = new JsonCallback<GetAssignmentMsgListRetBean>() {
            @Override
            public void onSuccess(GetAssignmentMsgListRetBean response) {
                listView.onRefreshComplete();
                // Example: a pull-down sends page 1; its reply sets the field to 1, and
                // updateMessages clears the list, adds the rows and moves it to 2. With
                // overlapping requests, the page of the reply that arrives last is the one
                // updateMessages works with.
                AssignmentMessageActivity.this.pageIndex = pageIndex;
                updateMessages(response.getData());
            }

            @Override
            public void onFailure(String message, GetAssignmentMsgListRetBean response) {
                // Unlike a success, a failure leaves the rows and pageIndex unchanged.
                listView.onRefreshComplete();
                if (message != null) {
                    try {
                        // The ignored message is dropped; other text is thrown as code "201" and
                        // caught at once so handleException receives it.
                        if (!message.equals(ApiConstants.IGNORED_MESSAGE)) {
                            throw new ServerFailedException("201", message);
                        }
                    } catch (Exception ex) {
                        ErrorHandler.handleException(AssignmentMessageActivity.this.getBaseContext(), ex);
                    }
                }
            }

            @Override
            public void onError(String message, GetAssignmentMsgListRetBean bean) {
                listView.onRefreshComplete();
                try {
                    // Errors are always passed on, with code "202".
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException ex) {
                    ErrorHandler.handleException(AssignmentMessageActivity.this.getBaseContext(), ex);
                }
            }
        };

        ApiRequest request = new ApiRequest<GetAssignmentMsgListRetBean>(callback, GetAssignmentMsgListRetBean.class);
        request.request(this, ApiConfig.baseUrl, "/index.php", RequestParams2.getAssignmentMsgList(token, pageIndex+"", pageSize+""), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public final void updateMessages(List<AssignmentMessageBean> list){
        if(pageIndex == 1){
            messages.clear();
        }
        // Only a non-empty reply advances the page, so an empty page is asked for again on the
        // next pull-up.
        if(list != null && list.size() > 0){
            messages.addAll(list);
            pageIndex++;
        }

        // The adapter is notified after every successful reply, so a cleared page 1 with no rows
        // shows the empty view.
        adapter.notifyDataSetChanged();
    }

    
}

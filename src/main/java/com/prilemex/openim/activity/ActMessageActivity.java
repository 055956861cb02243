/*
 * Shows a paged list of activity messages fetched from the server and opens a detail screen when a
 * row is tapped. initData resolves the conversation id, marks that conversation read and requests
 * page 1. Pull-down resets pageIndex to 1 and pull-up keeps it, and both go through doRequest,
 * then loadMessages, then a callback, then updateMessages. pageIndex is shared state: it moves
 * forward only when a reply adds rows, and a page-1 reply first clears the list. requestSeq lets
 * each callback check that it belongs to the newest request.
 */
package com.prilemex.openim.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.openim.R;
import com.prilemex.openim.bean.ActMessageListBean;
import com.prilemex.openim.bean.GetActivityMessageListRetBean;
import com.prilemex.openim.huanxin.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatUtils;
import unnamed.RequestParams2;
import unnamed.MessageListAdapter2;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.UserSession;
import unnamed.ApiConstants;
import unnamed.ApiConfig;
import unnamed.JsonCallback;
import unnamed.DetailLauncher;
import unnamed.ApiRequest;

public class ActMessageActivity extends BaseLogActivity {

    /**
     * Intent extra holding the conversation id; when it is missing or empty, initData falls back
     * to a default admin username.
     */
    public static final String KEY_ADMIN_USERNAME = "admin_username";

    public Intent intent;
    public PullToRefreshListView listView;
    public List<ActMessageListBean> messages;
    public MessageListAdapter2 adapter;
    public String adminUsername = "";//会话ID
    
    /**
     * 1-based number of the next page to request; updateMessages reads it to decide whether to
     * clear the list.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    // Only the reply to the most recent request is applied.
    private int requestSeq = 0;


    @Override
    public int getLayoutResId() {
        return R.layout.im_activity_notify_message;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "互动助手";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {

        intent = this.getIntent();
        // getStringExtra returns null when the extra is absent, which is why the check below tests
        // for null as well as length.
        adminUsername = intent.getStringExtra(KEY_ADMIN_USERNAME);
        if (adminUsername == null || adminUsername.length() == 0) {
            adminUsername = UserUtils.makeHuanxinUsername("activity_admin");
        }
        
        ChatUtils.markConversationRead(this, adminUsername);
        
        // Starting at page 1 makes the first reply clear the list before adding rows.
        pageIndex = 1;
        doRequest();
    }

    @Override
    public void initView() {


        listView = (PullToRefreshListView) findViewById(R.id.pullListView);
        messages = new ArrayList<>();
        adapter = new MessageListAdapter2(this, messages);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);

        
        
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Going back to page 1 makes updateMessages drop the old rows before adding the
                // fresh first page.
                pageIndex = 1;
                doRequest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex already points past the last page that returned rows, so this fetches
                // the next page.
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

                ActMessageListBean model = messages.get(position);
                openDetail(model);
            }
        });
    }


    public final void openDetail(ActMessageListBean model) {
        DetailLauncher detailLauncher = new DetailLauncher(ActMessageActivity.this);
        detailLauncher.showDetail(model.getSub_type(), -1, (int)model.getActivity_id(), model.getWebapp_detail_url(), model.getQrcode_detail_webapp_url());
    }


    public final void doRequest() {
        // The token is read from the session on every call, so each request uses the current
        // login.
        String token = UserSession.getInstance().getToken();
        loadMessages(token, pageIndex, pageSize);
    }

    public final void loadMessages(String token, int pageIndex, int pageSize) {
        // Example: a pull-down takes seq 1 and a quick pull-up takes seq 2; if the reply for 1
        // arrives later, 1 != 2 and it is dropped, including its onRefreshComplete call.
        final int seq = ++requestSeq;

        JsonCallback<GetActivityMessageListRetBean> callback = new JsonCallback<GetActivityMessageListRetBean>() {
            @Override
            public void onSuccess(GetActivityMessageListRetBean response) {
                if (seq != requestSeq) {
                    return;
                }
                listView.onRefreshComplete();
                updateMessages(response.getData());
            }

            @Override
            public void onFailure(String message, GetActivityMessageListRetBean response) {
                if (seq != requestSeq) {
                    return;
                }
                listView.onRefreshComplete();
                // Passing null makes a page-1 failure clear the list and notify the adapter, so
                // the empty view shows; on later pages the rows stay.
                updateMessages(null);
                if (message != null) {
                    try {
                        // The ignored message shows nothing; any other text is thrown as
                        // ServerFailedException code "201" and caught at once so ErrorHandler
                        // shows it.
                        if (!message.equals(ApiConstants.IGNORED_MESSAGE)) {
                            throw new ServerFailedException("201", message);
                        }
                    } catch (Exception ex) {
                        ErrorHandler.showException(ActMessageActivity.this.getBaseContext(), ex);
                    }
                }
            }

            @Override
            public void onError(String message, GetActivityMessageListRetBean bean) {
                if (seq != requestSeq) {
                    return;
                }
                listView.onRefreshComplete();
                updateMessages(null);
                try {
                    // Errors are always reported, wrapped with code "202".
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException ex) {
                    ErrorHandler.showException(ActMessageActivity.this.getBaseContext(), ex);
                }
            }
        };

        ApiRequest request = new ApiRequest<GetActivityMessageListRetBean>(callback, GetActivityMessageListRetBean.class);
        request.request(this, ApiConfig.baseUrl, "/index.php", RequestParams2.getActivityMessageList(token, pageIndex+"", pageSize+""), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public final void updateMessages(List<ActMessageListBean> list){
        if(pageIndex == 1){
            messages.clear();
        }
        // With no rows, only page 1 notifies, because only then was the list cleared; pageIndex
        // stays put, so the next pull-up asks for the same page again.
        if(list == null || list.size() ==0){
            if(pageIndex == 1){
                adapter.notifyDataSetChanged();
            }
        }else{
            messages.addAll(list);
            adapter.notifyDataSetChanged();
            // Example: page 1 returns 10 rows, so pageIndex becomes 2 and the next pull-up
            // requests page 2.
            pageIndex++;
        }
    }
}

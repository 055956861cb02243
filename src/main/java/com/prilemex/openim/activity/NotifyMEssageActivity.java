/*
 * Shows the signed-in user's notification messages as a paged pull-to-refresh list. initData
 * chooses the admin username from the intent extra, or builds one from "notify_admin" when the
 * extra is absent. It marks that conversation read and loads page 1. Pulling down resets page to
 * 1; pulling up asks for whatever page the field holds. requestList keeps the page it sent, and
 * onSuccess writes that page back before appendNotices merges the rows and advances it. Tapping a
 * row opens IMNoticeDetailActivity and marks the row read in memory. needRefresh then makes
 * onResume redraw the list.
 */
package com.prilemex.openim.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.openim.R;
import com.prilemex.openim.bean.GetNotifyMsgLsitRetBean;
import com.prilemex.openim.bean.NotifyMessageBean;
import com.prilemex.openim.common.ex.ServerFailedException;
import com.prilemex.openim.huanxin.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequest;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ChatUtils;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.NotifyMessageAdapter;
import unnamed.RequestParams2;

public class NotifyMEssageActivity extends BaseLogActivity {

    public static final String KEY_ADMIN_USERNAME = "admin_username";
    /**
     * Starts empty and is replaced in initData, either by the intent extra or by a generated
     * fallback name.
     */
    public String adminUsername = "";

    public PullToRefreshListView listView;
    public Intent intent;

    public List<NotifyMessageBean> notifyMessages;
    public NotifyMessageAdapter adapter;

    /**
     * Holds the next page to request. It is set to 1 by initData and by pull-down, and advanced
     * only in appendNotices.
     */
    public int page = 1;
    public int pageSize = 10;

    /**
     * Set by openNoticeDetail and cleared by onResume, so the adapter is redrawn once on return
     * from the detail screen.
     */
    public boolean needRefresh = false;

    /**
     * Builds the detail screen's parameters: status 1, the notice URL, the id as a string and
     * target type 305. They are passed under "schema_info". The read flag is changed only on the
     * local bean, and this method sends no request.
     */
    public final void openNoticeDetail(NotifyMessageBean data) {
        SchemeParamsBean schemeParams = new SchemeParamsBean();
        schemeParams.setMessage_status(1);
        schemeParams.setUrl(data.getUrl());
        schemeParams.setTarget_id(data.getId() + "");
        schemeParams.setTarget_type(305);
        Intent i = new Intent(this, IMNoticeDetailActivity.class);
        i.putExtra("schema_info", schemeParams);
        i.putExtra("title", "通知");
        startActivity(i);
        // The row is redrawn with its new read state in onResume, after the user comes back, not
        // here.
        data.setRead_status(1);
        needRefresh = true;
    }

    @Override
    public void initView() {

        listView = findViewById(R.id.pullListView);
        notifyMessages = new ArrayList<>();
        adapter = new NotifyMessageAdapter(this, notifyMessages);
        // BOTH turns on the pull-down and the pull-up callbacks below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                doRequest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page is left as is, because appendNotices already moved it one past the last
                // page that returned rows.
                doRequest();
            }
        });

        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // positions past the list header are shifted by one
                int idx = position;
                // For example, positions 0 and 1 both give index 0, and position 3 gives index 2.
                if (idx > 0) {
                    idx -= 1;
                }
                NotifyMessageBean data = notifyMessages.get(idx);
                openNoticeDetail(data);
            }
        });

    }

    @Override
    public void initData() {

        intent = getIntent();
        adminUsername = intent.getStringExtra(KEY_ADMIN_USERNAME);
        // A null or empty extra both fall back to the generated name.
        if (adminUsername == null || adminUsername.length() == 0) {
            adminUsername = UserUtils.makeHuanxinUsername("notify_admin");
        }

        // The conversation is marked read before the first page is requested, whether or not that
        // request succeeds.
        ChatUtils.markConversationRead(this, adminUsername);

        page = 1;
        doRequest();
    }

    public final void doRequest() {
        String token = UserSession.getInstance().getToken();
        requestList(token, page, pageSize);
    }

    public final void requestList(String token, int page, int pageSize) {

        // The parameter hides the field, so a final copy lets the callback know which page this
        // request asked for.
        final int requestedPage = page;
        ApiRequest<GetNotifyMsgLsitRetBean> apiRequest = new ApiRequest<>(
                new JsonCallback<GetNotifyMsgLsitRetBean>() {
                    @Override
                    public void onError(String code, GetNotifyMsgLsitRetBean result) {
                        // Each of the three callbacks stops the refresh indicator first, so the
                        // spinner ends on any outcome.
                        listView.onRefreshComplete();
                        try {
                            // A null code or IGNORED_ERROR_CODE is dropped silently. Any other
                            // code is wrapped as a "201" ServerFailedException and passed to
                            // ErrorHandler.
                            if (code != null && !code.equals(ApiConstants.IGNORED_ERROR_CODE)) {
                                throw new ServerFailedException("201",
                                        code);
                            }
                        } catch (Exception e) {
                            ErrorHandler.handleException(NotifyMEssageActivity.this
                                    .getBaseContext(), e);
                        }

                    }

                    @Override
                    public void onSuccess(GetNotifyMsgLsitRetBean result) {
                        listView.onRefreshComplete();
                        // For example, a request sent for page 2 sets page to 2. If the response
                        // has rows, appendNotices then moves it to 3.
                        NotifyMEssageActivity.this.page = requestedPage;
                        appendNotices(result.getData());
                    }

                    @Override
                    public void onFailure(String message, GetNotifyMsgLsitRetBean result) {

                        listView.onRefreshComplete();

                        try {
                            // The exception is thrown and caught at once only to hand a "202"
                            // error carrying the message to ErrorHandler.
                            throw new ServerFailedException("202",
                                    message);
                        } catch (ServerFailedException e) {
                            ErrorHandler.handleException(NotifyMEssageActivity.this
                                    .getBaseContext(), e);
                        }
                    }
                }, GetNotifyMsgLsitRetBean.class);

        // Posts to ApiConfig.baseUrl plus "/index.php". Page and size go as strings, for example
        // "1" and "10".
        apiRequest.request(this, ApiConfig.baseUrl, "/index.php"
                , RequestParams2.getAnnounceMessageList(token,
                page + "", pageSize + ""), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Reads the page field, which onSuccess first sets to the page that was sent. The page
     * advances only when data arrives. For example, at page 3 an empty response leaves it at 3, so
     * the next load asks for page 3 again. An empty response at page 1 still clears the list.
     */
    public final void appendNotices(List<NotifyMessageBean> data) {
        if (page == 1) {
            notifyMessages.clear();
        }
        if (data != null && data.size() > 0) {
            notifyMessages.addAll(data);
            page += 1;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dealloc() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.im_activity_notify_message;
    }

    @Override
    public String getToolbarTitle() {
        return "通知";
    }


    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the read state changed by openNoticeDetail. The flag is reset so later resumes
        // skip the redraw.
        if (needRefresh) {
            adapter.notifyDataSetChanged();
            needRefresh = false;
        }
    }


}

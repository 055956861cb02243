/*
 * Lists repair messages in a paged pull-to-refresh list backed by RepairMessageAdapter. initData
 * takes the admin username from the extra, or builds one from "repair_admin". It marks that
 * conversation read and loads page 1 through doRequest. Pull-down resets page to 1, and pull-up
 * requests the current page. onSuccess hands the rows to onListLoaded, which uses the page field
 * as it stands at that moment. Tapping a row passes its id and web detail URL to
 * OfficeHelper.startRepairDetail.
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
import com.prilemex.openim.bean.GetRepairMsgListRetBean;
import com.prilemex.openim.bean.RepairMessageBean;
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
import unnamed.RepairMessageAdapter;
import unnamed.RequestParams2;

public class RepairMessageListActivity extends BaseLogActivity {

    public static final String KEY_ADMIN_USERNAME = "admin_username";
    public String adminUsername = "";

    public PullToRefreshListView listView;
    public Intent intent;

    public List<RepairMessageBean> repairMessages;
    public RepairMessageAdapter adapter;

    /**
     * The next page to request. It is reset by initData and pull-down, and advanced only in
     * onListLoaded.
     */
    public int page = 1;
    public int pageSize = 10;

    /**
     * A new OfficeHelper is made on each tap and used once to open the repair detail.
     */
    public final void openRepairDetail(RepairMessageBean repairMessageBean) {
        OfficeHelper officeHelper = new OfficeHelper(this);
        officeHelper.startRepairDetail(repairMessageBean.getId(), repairMessageBean.getWebapp_detail_url());
    }
    @Override
    public void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.pullListView);
        repairMessages = new ArrayList<>();
        adapter = new RepairMessageAdapter(this, repairMessages);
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

                // page is not reset, so this asks for the page after the last one that returned
                // rows.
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
                // For example, positions 0 and 1 both give index 0.
                if (idx > 0) {
                    idx -= 1;
                }

                RepairMessageBean repairMessage = repairMessages.get(idx);
                openRepairDetail(repairMessage);

            }
        });


    }

    @Override
    public void initData() {

        intent = getIntent();
        adminUsername = intent.getStringExtra(KEY_ADMIN_USERNAME);
        if (adminUsername == null || adminUsername.length() == 0) {
            // A null or empty extra falls back to the generated name.
            adminUsername = UserUtils.makeHuanxinUsername("repair_admin");
        }
        ChatUtils.markConversationRead(this, adminUsername);
        page = 1;
        doRequest();
    }

    public final void doRequest() {
        String token = UserSession.getInstance().getToken();
        // Reads the current token at each call, so both pull handlers send whatever token the
        // session holds then.
        requestList(token, page, pageSize);
    }

    public final void requestList(String token, int page, int pageSize) {

        ApiRequest<GetRepairMsgListRetBean> apiRequest = new ApiRequest<>(
                new JsonCallback<GetRepairMsgListRetBean>() {
                    @Override
                    public void onError(String code, GetRepairMsgListRetBean result) {
                        listView.onRefreshComplete();
                        try {
                            // Null or IGNORED_ERROR_CODE is dropped. Other codes are reported to
                            // ErrorHandler as "201".
                            if (code != null && !code.equals(ApiConstants.IGNORED_ERROR_CODE)) {
                                throw new ServerFailedException("201",
                                        code);
                            }
                        } catch (Exception e) {
                            ErrorHandler.handleException(RepairMessageListActivity.this
                                    .getBaseContext(), e);
                        }

                    }

                    @Override
                    public void onSuccess(GetRepairMsgListRetBean result) {
                        listView.onRefreshComplete();
                        // Unlike the notification list, the sent page is not written back, so
                        // onListLoaded reads the field as it is now.
                        onListLoaded(result.getData());
                    }

                    @Override
                    public void onFailure(String message, GetRepairMsgListRetBean result) {

                        listView.onRefreshComplete();

                        try {
                            throw new ServerFailedException("202",
                                    message);
                        } catch (ServerFailedException e) {
                            ErrorHandler.handleException(RepairMessageListActivity.this
                                    .getBaseContext(), e);
                        }
                    }
                }, GetRepairMsgListRetBean.class);

        apiRequest.request(this, ApiConfig.baseUrl, "/index.php"
                , RequestParams2.getRepairMsgList(token,
                page + "", pageSize + ""), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Clears the list on page 1. It appends and advances page only for a non-empty response, so an
     * empty page 2 leaves page at 2.
     */
    public final void onListLoaded(List<RepairMessageBean> data) {
        if (page == 1) {
            repairMessages.clear();
        }
        if (data != null && data.size() > 0) {
            repairMessages.addAll(data);
            page += 1;
        }
        // Called even when nothing was added, so clearing page 1 with an empty response still
        // shows the empty view.
        adapter.notifyDataSetChanged();
    }
    @Override
    public void dealloc() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.im_activity_schedule_message_list_layout;
    }

    @Override
    public String getToolbarTitle() {
        return "维修消息";
    }


    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {

    }
}

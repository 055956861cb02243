/*
 * Lists parent activities for one tab in a paged pull-to-refresh list. The tab title in the
 * arguments sets status: 2 for "我创建的", 1 for "我参与的", and 0 otherwise. For the "全部活动" tab, admins
 * also see a publish button. Requests go to getActivityManageList for admins and getActivityList
 * for everyone else, with this fragment as the callback. onGetActivityList stops the refresh and
 * merges the page into listData. initData touches mPublishLayout, so it relies on initView having
 * run first. An OK result from the detail or create screens, or the shared NEED_REFRESH_ACT_LIST
 * flag checked in onResume, reloads the list.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeParentActDetailActivity;
import com.prilemex.office.activity.OfficeParentActMainActivity;
import com.prilemex.office.activity.OfficeParentActPublishActivity;
import com.prilemex.office.adapter.OfficeParentActMainAdapter;
import com.prilemex.office.bean.OffcieGetActivityListRetBean;
import com.prilemex.office.bean.OfficeActivityMetaBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.config.OfficeContants;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.utils.OfficeParentActUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.ApiRequest;

public class OfficeParentActMainFragment extends BaseFragment2 implements OfficeApiHelper.GetActivityListCallback {

    /**
     * Request code used when the publish button starts the publish activity from this fragment.
     */
    public static int REQUEST_CODE_CREATE_ACT  = 30010;

    /**
     * Used both as an argument key and as the extra name passed to the publish activity.
     */
    private static final String KEY_ALL_FLAE = "all_flag";
    private static final String KEY_TAB_NAME = "tab_name";
    private PullToRefreshListView pullListView          = null;
    private OfficeParentActMainAdapter mAdapter = null;
    private List<OfficeActivityMetaBean> listData          = null;

    private int     curPage         = 1;
    private int     pageSize        = 10;
    private View rootView;
    /**
     * Sent as a string with each request and copied into each item's view type.
     */
    private int status;
    /**
     * Read from the arguments and forwarded to the detail and publish screens.
     */
    private int allFlag             = 0;
    private LinearLayout mPublishLayout;

    /**
     * A page-1 response replaces the list. A non-empty page is appended, each item is tagged with
     * status as its view type, and curPage advances. Null or empty data keeps curPage, so the next
     * pull up retries the same page.
     */
    private void doGetActivityListCallback(List<OfficeActivityMetaBean> data) {
        if (curPage == 1) {
            listData.clear();
        }

        if (data != null && data.size() > 0) {
            for (OfficeActivityMetaBean metaBean : data) {
                metaBean.setViewType(status);
                listData.add(metaBean);
            }

            curPage ++;
        }

        mAdapter.notifyDataSetChanged();
    }

    private void doGetActivityListRequest(String token, String status, String page_num, String page_index) {
        ApiRequest<OffcieGetActivityListRetBean> reqBeam = new ApiRequest<OffcieGetActivityListRetBean>(new JsonCallback<OffcieGetActivityListRetBean>(){

            @Override
            public void onError(String msg, OffcieGetActivityListRetBean obj) {
                pullListView.onRefreshComplete();
                doGetActivityListCallback(null);
                try {
                    if (msg != null && !msg.equals(ApiConstants.IGNORED_ERROR_MSG))
                        throw new ServerFailedException("201", msg);
                }catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(OffcieGetActivityListRetBean responseData) {
                pullListView.onRefreshComplete();
                doGetActivityListCallback(responseData.getData());
            }

            @Override
            public void onFailure(String msg, OffcieGetActivityListRetBean obj) {
                pullListView.onRefreshComplete();
                doGetActivityListCallback(null);
                try {
                    throw new ServerFailedException("202", msg);
                }
                catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, OffcieGetActivityListRetBean.class);

        reqBeam.request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getActivityList(token,status, page_num, page_index), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    private void doRequest() {
        if (OfficeParentActUtil.isAdmin()) {
            // Numbers are sent as strings built with "" + value, so curPage 2 is sent as "2".
            OfficeApiHelper.getActivityManageList(getContext(), true, UserSession.getInstance().getToken(), "" + status, null, "" + curPage, "" + pageSize, OfficeParentActMainFragment.this);
        }
        else {
            OfficeApiHelper.getActivityList(getContext(), true, UserSession.getInstance().getToken(), "" + status, "" + curPage, "" + pageSize, OfficeParentActMainFragment.this);
        }
    }

    /**
     * Packs the flag and the tab title into the arguments that initData reads.
     */
    public static OfficeParentActMainFragment newInstance(int allFlag, String tabTitle) {
        OfficeParentActMainFragment fragment = new OfficeParentActMainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ALL_FLAE, allFlag);
        bundle.putString(KEY_TAB_NAME, tabTitle);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Opens the detail screen with the item's id, URL, status and allFlag. is_self compares the
     * session uid with "" + user_id, so a user_id of 42 matches a uid of "42". Because the detail
     * screen is started through getActivity(), its result is delivered to the host activity.
     */
    private void onClickItem(OfficeActivityMetaBean metaBean) {
        Intent intent = new Intent(getActivity(), OfficeParentActDetailActivity.class);
        intent.putExtra("id", metaBean.getId());
        intent.putExtra("web_url", metaBean.getWebapp_detail_url());
        intent.putExtra("all_flag", allFlag);
        intent.putExtra("activity_status", metaBean.getActivity_status());
        boolean isSelf = UserSession.getInstance().getUid().equals("" + metaBean.getUser_id());
        if (isSelf) {
            intent.putExtra("is_self", true);
        }
        else {
            intent.putExtra("is_self", false);
        }
        getActivity().startActivityForResult(intent, OfficeParentActMainActivity.REQUEST_CODE_ACT_DETAIL);
    }

    private void pullDown() {
        curPage = 1;
        doRequest();
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            allFlag = bundle.getInt(KEY_ALL_FLAE, 0);
        }

        // Without arguments, the fragment keeps status 0 and a hidden publish button.
        status = 0;
        mPublishLayout.setVisibility(View.GONE);
        if (bundle != null) {
            // The title defaults to "全部活动" when the key is absent.
            String tabTitle = bundle.getString(KEY_TAB_NAME, "全部活动");
            if (tabTitle.equals("我创建的")) {
                status = 2;
            }
            else if (tabTitle.equals("我参与的")) {
                status = 1;
            }
            
            if (tabTitle.equals("全部活动")) {
                if (OfficeParentActUtil.isAdmin()) {
                    mPublishLayout.setVisibility(View.VISIBLE);
                }
            }

        }

        // The flag is cleared before the first load so that onResume does not start a second
        // refresh right away.
        OfficeContants.NEED_REFRESH_ACT_LIST = false;
        pullDown();
    }

    @Override
    public void initView(View rootView) {
        pullListView = (PullToRefreshListView) rootView.findViewById(R.id.pullListView);
        mPublishLayout = (LinearLayout) rootView.findViewById(R.id.office_parent_act_main_publish);

        listData = new ArrayList<OfficeActivityMetaBean>();
        mAdapter = new OfficeParentActMainAdapter(getActivity(), listData);
        // BOTH enables both pull down (reload) and pull up (next page).
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullListView.setAdapter(mAdapter);
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullUp();
            }
        });

        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same one-row shift as the news list: position 3 reads listData.get(2).
                int _pos = position;
                if (position > 0) {
                    _pos = position -1;
                }
                OfficeActivityMetaBean metaBean = listData.get(_pos);
                onClickItem(metaBean);
            }
        });

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        pullListView.setEmptyView(emptyView);

        mPublishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), OfficeParentActPublishActivity.class);
                intent.putExtra(KEY_ALL_FLAE, allFlag);
                startActivityForResult(intent, REQUEST_CODE_CREATE_ACT);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_parent_act_main_fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the detail or create request codes reloads the list from page 1.
        if (resultCode == getActivity().RESULT_OK &&
                (requestCode == OfficeParentActMainActivity.REQUEST_CODE_ACT_DETAIL || requestCode == OfficeParentActMainActivity.REQUEST_CODE_CREATE_ACT)) {
            // 返回刷新

            pullDown();
        }
    }

    @Override
    public void onGetActivityList(List<OfficeActivityMetaBean> data) {
        // The refresh indicator is stopped before the page is merged.
        pullListView.onRefreshComplete();
        doGetActivityListCallback(data);
    }

    private void pullUp() {
        doRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        // viewInitialized keeps views from being touched before initView has run. The flag is
        // static and shared, so the first tab to resume after it is set clears it for all the
        // others.
        if (viewInitialized && OfficeContants.NEED_REFRESH_ACT_LIST) {
            pullListView.autoRefresh();
            OfficeContants.NEED_REFRESH_ACT_LIST = false;
        }
    }
}

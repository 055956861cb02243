/*
 * Shows the user's leave messages in a pull-to-refresh list, loading them from the server ten at a
 * time. The first load and each pull-down reset page to 1 and call getLeaveMsgList, while a
 * pull-up reuses the current page. The callback then replaces the rows for page 1 or appends them
 * for later pages, and it advances page only when rows arrived. listData is shared with the
 * adapter, so every change to it is followed by notifyDataSetChanged. Tapping a row either opens
 * its web detail page or downloads its file and hands it to an app that can open it.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.R;
import com.prilemex.office.activity.LeaveMessageWebDetailActivity;
import com.prilemex.office.adapter.LeaveMessageListAdapter;
import com.prilemex.office.bean.LeaveMessageDetailBean;
import com.prilemex.office.bean.LeaveMessageDetailRetBean;
import com.prilemex.office.common.RequestOfficeTextParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiRequest;
import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.FileDownloader;
import unnamed.FileUtil;
import unnamed.JsonCallback;

public class LeaveMessageFragment  extends BaseFragment2 {

    /**
     * Next page to request. It starts at 1 and moves forward only after a non-empty load, so after
     * page 1 loads it holds 2.
     */
    private int page = 1;
    /**
     * Rows asked for per page, sent as a string with each request.
     */
    private int num = 10;

    /**
     * Backing list handed to the adapter by reference; it is created in initView, so the load
     * callbacks rely on initView having run first.
     */
    private List<LeaveMessageDetailBean> listData;
    private PullToRefreshListView mListView;
    private LeaveMessageListAdapter adapter;

    /**
     * 网络请求获取数据列表
     */
    private void getLeaveMsgList() {
        // Each of the three callback outcomes ends the refresh animation first, so the pull
        // indicator stops spinning whatever the result.
        ApiRequest<LeaveMessageDetailRetBean> ajaxApi = new ApiRequest<>(new JsonCallback<LeaveMessageDetailRetBean>() {
            @Override
            public void onSuccess(LeaveMessageDetailRetBean leaveMessageDetailRetBean) {
                mListView.onRefreshComplete();
                // An empty or null result clears the rows only on page 1 and returns, so page does
                // not advance and the next pull-up asks for the same page again.
                if (leaveMessageDetailRetBean.getData() == null || leaveMessageDetailRetBean.getData().size() == 0) {
                    if (page == 1) {
                        listData.clear();
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }

                // A non-empty page 1 replaces the rows, and any later page is appended; for
                // example, page 2 adds rows 11-20 after the first 10.
                if (page == 1) {
                    listData.clear();
                }
                if(leaveMessageDetailRetBean.getData()!=null && leaveMessageDetailRetBean.getData().size()>0) {
                    listData.addAll(leaveMessageDetailRetBean.getData());
                    page++;
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String s, LeaveMessageDetailRetBean eccn2RetBean) {
                mListView.onRefreshComplete();
                Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String s, LeaveMessageDetailRetBean eccn2RetBean) {
                mListView.onRefreshComplete();
                Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
            }
        }, LeaveMessageDetailRetBean.class);

        // Posts the session token, page and num to /index.php with the UN_READ_CACHE cache type.
        ajaxApi.request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getLeaveMsgList(UserSession.getInstance().getToken(), "" + page, "" + num),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 下拉刷新
     */
    private void pullDown() {
        // Resetting page before the request makes the callback clear the old rows instead of
        // appending to them.
        page = 1;
        getLeaveMsgList();
    }

    /**
     * 上拉加载更多
     */
    private void pullUp() {
        // page stays where the last non-empty load left it, so this asks for the next page not yet
        // loaded.
        getLeaveMsgList();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_leave_message;
    }

    @Override
    public void initView(View rootView) {
        listData = new ArrayList<>();
        mListView = (PullToRefreshListView)rootView.findViewById(R.id.fragment_leave_message_listview);
        adapter = new LeaveMessageListAdapter(getActivity(), listData);
        mListView.setAdapter(adapter);
        // BOTH enables pull-down to refresh and pull-up to load more.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);

        /* 添加emptyView方法 */
        View empty = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        mListView.setEmptyView(empty);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullUp();
            }
        });

        // The click position is one past the data index, so listData.get(i-1) selects the tapped
        // row.
        mListView.setOnItemClickListener((adapterView, view, i, l) -> {
            // Rows whose msg_subtype is not "7" open their webapp_detail_url in
            // LeaveMessageWebDetailActivity; rows with "7" are fetched through downloadToDownloads
            // under their name and then opened.
            if (!listData.get(i-1).getMsg_subtype().equals("7")) {
                Intent intent = new Intent(getActivity(), LeaveMessageWebDetailActivity.class);
                intent.putExtra("url", listData.get(i-1).getWebapp_detail_url());
                getActivity().startActivity(intent);
            } else {
                new FileDownloader(getActivity()).downloadToDownloads(listData.get(i-1).getDownload_url(), listData.get(i-1).getName(), savePath -> {
                    // When FileUtil returns no intent for the saved file, a toast reports an
                    // unrecognized file type instead of launching anything.
                    Intent intent = FileUtil.getOpenFileIntent(savePath);
                    if (intent != null) {
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(),"不识别的文件类型",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }

    @Override
    public void initData() {
        // The first load goes through pullDown so that page starts at 1.
        pullDown();
    }
}

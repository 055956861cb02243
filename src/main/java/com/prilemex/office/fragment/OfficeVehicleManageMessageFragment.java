/*
 * Shows a paged list of vehicle push messages that the user pulls down to reload and pulls up to
 * extend. initView binds the pull-to-refresh list to an adapter built over mListData, and initData
 * sends the first request. Each request passes curPage and pageNum with the session token through
 * OfficeApiHelper. Its callback clears the shared list on page 1, appends any returned rows, and
 * advances curPage only when rows arrive.
 */
package com.prilemex.office.fragment;

import android.view.View;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeVehicleMessageAdapter;
import com.prilemex.office.bean.OfficeVehicleMessageBean;
import com.prilemex.office.helper.OfficeApiHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;

/**
 * 推送消息
 */
public class OfficeVehicleManageMessageFragment extends BaseFragment2 {

    private PullToRefreshListView mListView;

    private OfficeVehicleMessageAdapter mAdapter;

    private List<OfficeVehicleMessageBean> mListData = new ArrayList<>();

    /**
     * Next page to fetch, starting at 1. pullDown resets it to 1, and only the callback advances
     * it, after a non-empty page, so pulling up past the last page asks for that same page again.
     */
    private int curPage = 1;
    /**
     * Page size; both counters are sent as strings, e.g. page "2" with num "10".
     */
    private int pageNum = 10;

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_vehicle_message;
    }

    @Override
    public void initView(View view) {

        mListView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        mListView.setEmptyView(View.inflate(getContext(),R.layout.empty_layout,null));

        mAdapter = new OfficeVehicleMessageAdapter(getContext(),mListData);
        // BOTH turns on the pull-down and pull-up gestures, and the listener below sends each one
        // to its own method.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setAdapter(mAdapter);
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

    }

    @Override
    public void initData() {
        doRequest();
    }

    private void doRequest() {

        OfficeApiHelper.getOfficeVehicleMessage(getContext(), UserSession.getInstance().getToken(),
                true,curPage+"",pageNum+"",
                new OfficeApiHelper.IGetVehiclePushMessage() {
                    @Override
                    public void callback(List<OfficeVehicleMessageBean> list) {

                        // Ends the refresh spinner before anything else, so it stops on every
                        // response, including a null or empty list.
                        mListView.onRefreshComplete();

                        // Page 1 is a fresh load, so old rows are dropped before the new ones are
                        // added, while later pages only append.
                        if (curPage==1){
                            mListData.clear();
                        }

                        if (list!=null && list.size()>0){

                            mListData.addAll(list);
                            // Advances only after rows came back; an empty page leaves curPage
                            // unchanged, so the next pull-up retries it.
                            curPage++;

                        }

                        mAdapter.notifyDataSetChanged();

                    }
                });

    }

    private void pullDown(){
        curPage = 1;

        doRequest();
    }

    /**
     * Leaves curPage alone because it already points at the next page that has not been fetched.
     */
    private void pullUp() {

        doRequest();

    }

    @Override
    public void onResume() {
        super.onResume();

    }
}

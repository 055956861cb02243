/*
 * Shows venue messages in a paged pull-to-refresh list, fetched through OfficeApiHelper with the
 * session token, and opens a web detail screen with a row's detail URL when it is tapped.
 * Pull-down resets to page 1 so the response replaces the list, while pull-up requests the current
 * page and appends. The request callback uses the list view, empty view, data list and adapter set
 * up in initView, so those must exist before any response arrives.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeVenueWebDetailActivity;
import com.prilemex.office.adapter.OfficeVenueMessageAdapter;
import com.prilemex.office.bean.OfficeVenueMessageBean;
import com.prilemex.office.helper.OfficeApiHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;

public class OfficeVenueMessageFragment extends BaseFragment2 {
    private PullToRefreshListView mListView;
    private List<OfficeVenueMessageBean> mListData;
    private OfficeVenueMessageAdapter mAdapter;
    /**
     * page is the 1-based page to request next and num the page size; both are sent as strings.
     */
    private int page = 1;
    private int num = 10;

    private View emptyView;

    @Override
    public int getLayoutResId() {
        return R.layout.fragemnt_office_venue_message_layout;
    }

    @Override
    public void initData() {
        pullDown();
    }

    private void pullDown() {
        // Resetting page makes the callback treat the response as a fresh first page and clear old
        // rows.
        page = 1;
        deRequest();
    }

    @Override
    public void initView(View view) {
        mListView = (PullToRefreshListView) view.findViewById(R.id.office_venue_message_listview);
        emptyView = view.findViewById(R.id.empty_view);
        mListData = new ArrayList<>();
        mAdapter = new OfficeVenueMessageAdapter(getActivity(), mListData);
        // BOTH enables pull-down refresh and pull-up loading more on the same list.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>
                () {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullUp();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), OfficeVenueWebDetailActivity.class);
                // the first row of the list is the pull-to-refresh header
                intent.putExtra("url",mListData.get(position-1).getDetail_url());
                getActivity().startActivity(intent);
            }
        });
    }

    private void deRequest() {
        OfficeApiHelper.getVenuePushList(getContext(), UserSession.getInstance().getToken(), true, page + "", num + "", new OfficeApiHelper.GetVenuePushListCallback() {
            @Override
            public void callback(List<OfficeVenueMessageBean> data) {
                // Called first so the refresh indicator stops even when the response is null or
                // empty.
                mListView.onRefreshComplete();
                if (page == 1) {
                    mListData.clear();
                    if(data == null || data.size() ==0){
                        mListView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
                // page advances only on a non-empty batch: if page 2 returns 10 rows, page becomes
                // 3; if it returns none, page stays 2 and the next pull-up asks for page 2 again.
                if (data != null && data.size() > 0) {
                    mListData.addAll(data);
                    page++;
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void pullUp() {
        // page is not changed here, so this requests the page left by the last non-empty load.
        deRequest();
    }
}

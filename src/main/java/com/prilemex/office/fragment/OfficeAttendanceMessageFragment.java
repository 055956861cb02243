/*
 * Shows attendance messages in a pull-to-refresh list, ten per page. doRequest sends curPage and
 * pageNum as strings and merges the returned page into mListData, which backs the adapter.
 * pullDown restarts from page 1 and pullUp asks for the next page.
 */
package com.prilemex.office.fragment;

import android.view.View;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeAttendanceMessageAdapter;
import com.prilemex.office.bean.OfficeAttendanceMessageBean;
import com.prilemex.office.helper.OfficeApiHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;

public class OfficeAttendanceMessageFragment extends BaseFragment2 {

    private PullToRefreshListView mListView;
    private OfficeAttendanceMessageAdapter mAdapter;

    private List<OfficeAttendanceMessageBean> mListData = new ArrayList<>();

    private int curPage = 1;
    private int pageNum = 10;

    /**
     * Page 1 clears the old rows before adding. curPage advances only when the page holds at least
     * one item, so after an empty page the next pull-up asks for the same page again. Example:
     * after a full first page curPage is 2, and an empty page 2 leaves it at 2.
     */
    private void doRequest() {
        OfficeApiHelper.getAttendanceMessage(getContext(), UserSession.getInstance().getToken(), true, curPage + "", pageNum + "", new OfficeApiHelper.IGetAttendanceMessage() {
            @Override
            public void callback(List<OfficeAttendanceMessageBean> dataList) {
                mListView.onRefreshComplete();
                if (curPage == 1) {
                    mListData.clear();
                }
                if (dataList != null && dataList.size() > 0) {
                    mListData.addAll(dataList);
                    curPage = curPage + 1;
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void pullDown() {
        curPage = 1;
        doRequest();
    }

    private void pullUp() {
        doRequest();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_attendance_message;
    }

    @Override
    public void initData() {
        doRequest();
    }

    @Override
    public void initView(View view) {
        mListView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        // The empty layout is shown in place of the list while mListData has no rows.
        mListView.setEmptyView(View.inflate(getContext(), R.layout.empty_layout, null));
        mAdapter = new OfficeAttendanceMessageAdapter(getContext(), mListData);
        // BOTH lets pull-down refresh from page 1 and pull-up load the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                pullUp();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

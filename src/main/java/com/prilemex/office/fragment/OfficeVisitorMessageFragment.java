/*
 * Shows a paged list of visitor messages that supports pull-down refresh and pull-up loading of
 * more pages. Pull-down sets curPage back to 1 and then requests, while pull-up requests whatever
 * page curPage holds. onGetMsgListData receives each page. It clears the rows when the page was
 * the first, wraps each returned bean in an item bean whose view type depends on msg_subtype, and
 * moves curPage forward only when the page had entries. A tap on a row opens either a resource
 * detail or a visitor apply detail. initView must run before initData, because the request
 * callback uses the list view, the rows and the adapter that initView creates.
 */
package com.prilemex.office.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeVisitorMessageAdapter;
import com.prilemex.office.bean.OfficeVisitorMessageBean;
import com.prilemex.office.bean.OfficeVisitorMessageItemBean;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.office.helper.OfficeVisitorApiHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment2;
import unnamed.UserSession;

public class OfficeVisitorMessageFragment extends BaseFragment2 implements OfficeVisitorApiHelper.GetMsgListCallback {

    private PullToRefreshListView mListView;
    /**
     * Rows handed to the adapter. The list is only changed in place after initView and is never
     * reassigned, and the adapter is then told to redraw.
     */
    private List<OfficeVisitorMessageItemBean> mListData;
    /**
     * 1-based number of the page the next request asks for.
     */
    private int curPage = 1;
    /**
     * Page size, sent as a string with every request.
     */
    private int pageNum = 40;
    private OfficeVisitorMessageAdapter mAdapter;
    private ResourceHelper resourceHelper;


    /**
     * 下拉刷新
     */
    private void pullDown() {
        // Going back to page 1 makes the response replace the rows instead of being appended to
        // them.
        curPage = 1;
        doRequest();
    }

    @Override
    public void initView(View currentView) {

        mListView = (PullToRefreshListView) currentView.findViewById(R.id.pullListView);
        mListData = new ArrayList<>();
        mAdapter = new OfficeVisitorMessageAdapter(getActivity(), mListData);
        mListView.setAdapter(mAdapter);
        // BOTH turns on both gestures, so pull-down and pull-up each reach the listener below.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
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

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int positionInner,
                                    long id) {
                // The click position is treated as one ahead of the data index because of a
                // leading row, so data row 0 arrives as 1.
                if (positionInner > 0) {
                    positionInner--;
                }
                // Rows whose viewType is 5 open a resource detail, passing the id as a string and
                // 0. Every other row opens the visitor apply detail for the same id.
                if (mListData.get(positionInner).viewType == 5) {
                    resourceHelper.showResourceDetail(mListData.get(positionInner).info.id + "", 0);
                } else {
                    OfficeHelper.startVisitorApplyDetail(getActivity(), mListData.get(positionInner).info.id);
                }
            }
        });

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        mListView.setEmptyView(emptyView);

        // This is created last, but the click listener above only reads it when a tap happens,
        // after initView has finished.
        resourceHelper = new ResourceHelper(getActivity());
    }

    @Override
    public void onGetMsgListData(long totalCount, long pageCount, List<OfficeVisitorMessageBean> msgList) {

        // Stops the refresh indicator whichever gesture started the request.
        mListView.onRefreshComplete();

        // A response to page 1 replaces the list, which covers both the first load and a pull-down
        // refresh.
        if (curPage == 1) {
            mListData.clear();
            mAdapter.notifyDataSetChanged();
        }


        // A null or empty page leaves curPage as it is, so the next pull-up asks for the same page
        // again. After pages 1 and 2 have loaded, curPage is 3.
        if (msgList != null && msgList.size() != 0) {
            curPage++;
            for (OfficeVisitorMessageBean bean : msgList) {
                OfficeVisitorMessageItemBean itemBean = new OfficeVisitorMessageItemBean();
                // Every row starts as the apply type and becomes the export type only when
                // msg_subtype is 1.
                itemBean.viewType = OfficeVisitorMessageItemBean.VIEW_TYPE_APPLY;
                if (bean.msg_subtype == 1) {
                    itemBean.viewType = OfficeVisitorMessageItemBean.VIEW_TYPE_EXPORT;
                }
                itemBean.info = bean;
                mListData.add(itemBean);
            }

            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void initData() {
        pullDown();
    }


    private void doRequest() {
        // Sends the session token together with the page number and page size as strings. The
        // response comes back to onGetMsgListData on this fragment.
        OfficeVisitorApiHelper.getVisitorMsgList(getContext(), true, UserSession.getInstance().getToken(), curPage + "",
                pageNum + "", this);
    }


    /**
     * 上拉刷新
     */
    private void pullUp() {
        doRequest();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }
}

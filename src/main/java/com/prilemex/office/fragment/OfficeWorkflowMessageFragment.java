/*
 * Shows a paged, pull-to-refresh list of workflow messages and opens a message's detail page when
 * it is tapped. The first load and every pull-down reset the page counter to 1 and request that
 * page, while a pull-up requests whatever page the counter holds. Each response arrives in
 * onGetWorkflowMsgListData, which clears the list only for page 1, wraps every message in an item
 * bean, appends it and advances the counter. The adapter wraps the same list object, so a
 * notifyDataSetChanged after each change is all it needs.
 */
package com.prilemex.office.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeWorkflowMsgAdapter;
import com.prilemex.office.bean.OfficeWorkflowMsgBean;
import com.prilemex.office.bean.OfficeWorkflowMsgItemBean;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.helper.OfficeHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;

public class OfficeWorkflowMessageFragment extends BaseFragment2 implements OfficeApiHelper.GetWorkflowMsgListCallback{

    private PullToRefreshListView mListView;
    private List<OfficeWorkflowMsgItemBean> mListData;
    private OfficeWorkflowMsgAdapter mAdapter;

    /**
     * Next page to request; pullDown sets it back to 1 and it advances only after a response that
     * had items. pageNum is the page size sent with each request.
     */
    private int curPage = 1;
    private int pageNum = 40;

    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void initView(View mView) {
        mListView = mView.findViewById(R.id.pullListView);
        mListData = new ArrayList<OfficeWorkflowMsgItemBean>();
        mAdapter = new OfficeWorkflowMsgAdapter(getActivity(), mListData);
        mListView.setAdapter(mAdapter);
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
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions above 0 are shifted down by one before indexing mListData, so
                // positions 0 and 1 both map to item 0 and position 3 maps to item 2.
                if(i > 0){
                    i--;
                }

                OfficeWorkflowMsgBean info = getListData(OfficeWorkflowMessageFragment.this).get(i).info;
                if(info != null && !TextUtils.isEmpty(info.webapp_detail_url)){
                    OfficeHelper.startWorkflowAppDetail(getActivity(), info.webapp_detail_url);
                }
            }
        });

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        mListView.setEmptyView(emptyView);
    }


    @Override
    public void initData() {
        pullDown();
    }

    private void pullDown(){
        curPage = 1;
        doRequest();
    }

    private void pullUp(){
        doRequest();
    }

    private void doRequest(){
        OfficeApiHelper.getWorkflowMsgList(getContext(), true, UserSession.getInstance().getToken(), "" + curPage, "" + pageNum, this);
    }

    public static List<OfficeWorkflowMsgItemBean> getListData(OfficeWorkflowMessageFragment fragment){
        return fragment.mListData;
    }

    public static void refresh(OfficeWorkflowMessageFragment fragment){
        fragment.pullDown();
    }

    public static void loadMore(OfficeWorkflowMessageFragment fragment){
        fragment.pullUp();
    }

    @Override
    public void onGetWorkflowMsgListData(List<OfficeWorkflowMsgBean> data) {
        // Stops the refresh indicator first, so it ends even when the response is null or empty.
        mListView.onRefreshComplete();

        // curPage is 1 only for the first load or a pull-down, so in that case the old items are
        // replaced rather than appended to.
        if(curPage == 1){
            mListData.clear();
        }

        if(data != null && data.size() > 0){

            for (OfficeWorkflowMsgBean info : data) {
                OfficeWorkflowMsgItemBean temp = new OfficeWorkflowMsgItemBean();
                temp.info = info;
                mListData.add(temp);
            }
            // For example, a refresh returning 40 items sets curPage to 2 and the next pull-up
            // asks for page 2; an empty page leaves the counter unchanged, so the next pull-up
            // asks for the same page again.
            curPage++;
        }
        mAdapter.notifyDataSetChanged();
    }
}

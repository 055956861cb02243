/*
 * Shows the signed-in user's activity messages in a pull-to-refresh list that is fetched from the
 * server forty at a time. First load and pull-down reset to page one and then request, while
 * pull-up requests the current page. Both paths go through doRequest, and this fragment is the
 * callback, so each answer arrives in onGetActivityMsgList. curPage is shared state: it decides
 * whether an answer replaces or extends the list, and it only advances when a page returns items.
 * Tapping a row opens the activity that the message refers to.
 */
package com.prilemex.office.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeParentActMessageAdapter;
import com.prilemex.office.bean.OfficeActivityMsgBean;
import com.prilemex.office.bean.OfficeParentActMessageItemBean;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.helper.OfficeHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment2;
import unnamed.LogUtil;
import unnamed.UserSession;

public class OfficeParentActMessageFragment extends BaseFragment2 implements OfficeApiHelper.GetActivityMsgListCallback {
    private PullToRefreshListView mListView;
    private List<OfficeParentActMessageItemBean> mListData;
    private OfficeParentActMessageAdapter mAdapter;
    /**
     * Next page to ask for, starting at 1; after pages 1 and 2 have both returned items it holds
     * 3.
     */
    private int curPage = 1;
    private int pageNum = 40;

    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    private void pullDown() {
        curPage = 1;
        doRequest();
    }

    @Override
    public void initView(View view) {
        mListView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        mListData = new ArrayList<>();
        mAdapter = new OfficeParentActMessageAdapter(getActivity(), mListData);
        mListView.setAdapter(mAdapter);
        // BOTH enables pull-down to refresh and pull-up to load the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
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
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicked positions run one ahead of data indexes, so position 1 maps to item 0;
                // position 0 stays 0 instead of becoming -1.
                int pos = position;
                if (pos > 0) {
                    pos = pos - 1;
                }
                OfficeParentActMessageItemBean bean = mListData.get(pos);
                OfficeActivityMsgBean msgBean = bean.info;
                // A message without nested activity info cannot open a detail screen, so it only
                // shows a toast.
                if (msgBean!=null && msgBean.activity_info!=null) {
                    OfficeHelper.showActivityDetail(getActivity(), msgBean.activity_info);
                } else {
                    LogUtil.showToast(getActivity(), "该消息数据异常");
                }
            }
        });
        View emptyView = LayoutInflater.from(getActivity()).inflate(
                R.layout.empty_layout, null);
        mListView.setEmptyView(emptyView);
    }

    @Override
    public void initData() {
        pullDown();
    }

    @Override
    public void onGetActivityMsgList(List<OfficeActivityMsgBean> list) {
        mListView.onRefreshComplete();
        // A page-1 answer replaces the list; answers for later pages append to it.
        if (curPage == 1) {
            mListData.clear();
        }
        if (list!=null && list.size()>0) {
            for (int i = 0; i < list.size(); i++) {
                OfficeParentActMessageItemBean bean = new OfficeParentActMessageItemBean();
                bean.info = list.get(i);
                mListData.add(bean);
            }
            // A null or empty page leaves curPage unchanged, so the next pull-up asks for the same
            // page again.
            curPage++;
        }
        mAdapter.notifyDataSetChanged();
    }

    private void doRequest() {
        // Page number and page size are sent as strings.
        String token = UserSession.getInstance().getToken();
        OfficeApiHelper.getActivityMsgList(getContext(), true, token, "" + curPage, ""+pageNum, this);
    }

    private void pullUp() {
        doRequest();
    }
}

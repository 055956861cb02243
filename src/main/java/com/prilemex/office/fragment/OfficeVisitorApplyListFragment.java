/*
 * Shows a paged, searchable list of visitor applications in a pull-to-refresh list, with mListData
 * as the rows the adapter draws. Every reload path goes through pullDown, which resets to page 1
 * before calling doRequest: first display, pull down, keyword search, cancelling a search and a
 * time-filter change. Pull up calls doRequest with the current page. The API helper answers in
 * onGetApplyListData, which replaces or extends mListData with hint, spacer and info rows,
 * grouping status-0 applications under a first hint row before the rest. Tapping an info row opens
 * that application's detail screen.
 */
package com.prilemex.office.fragment;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeVisitorAdapter;
import com.prilemex.office.bean.OfficeVisitorApplyBean;
import com.prilemex.office.bean.OfficeVisitorItemBean;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.office.helper.OfficeVisitorApiHelper;
import com.prilemex.office.impl.OfficeVisitorApplyListImpl;
import com.prilemex.office.itf.OfficeVisitorItemClickListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment;
import unnamed.KeyboardUtil;

public class OfficeVisitorApplyListFragment extends BaseFragment implements OfficeVisitorApiHelper.GetApplyListCallback, OfficeVisitorItemClickListener, View.OnClickListener, OfficeVisitorApplyListImpl{
    private PullToRefreshListView mListView;
    private OfficeVisitorAdapter mAdapter;
    private List<OfficeVisitorItemBean> mListData;
    /**
     * curPage is the next 1-based page to request and only advances after a non-empty response, so
     * after an empty page the next pull up asks for the same page again. pageNum is the page size
     * and is sent as text.
     */
    private int curPage = 1, pageNum = 40;
    private EditText etKw;
    private TextView tvCancelSearch;
    /**
     * Search keyword sent with every request; it stays null until the first search or cancel, and
     * that null is passed straight to getApplyList.
     */
    private String kw;
    /**
     * Time filter sent as text with each request; it is 0 until onChangeTimeType supplies another
     * value.
     */
    private long timeType = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_visitor_apply_list_layout;
    }

    @Override
    public void initView(View rootView) {
        mListView = rootView.findViewById(R.id.pullListView);
        mListData = new ArrayList<OfficeVisitorItemBean>();
        mAdapter = new OfficeVisitorAdapter(getActivity(), mListData, this);
        mListView.setAdapter(mAdapter);

        // BOTH enables pull down, which reloads from page 1, and pull up, which asks for the next
        // page.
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
        //设置空视图
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        mListView.setEmptyView(emptyView);

        etKw = rootView.findViewById(R.id.et_kw);
        tvCancelSearch = rootView.findViewById(R.id.tv_cancel_search);
        // The cancel-search button is visible only while the keyword box has focus.
        etKw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == true) {
                    tvCancelSearch.setVisibility(View.VISIBLE);
                } else {
                    tvCancelSearch.setVisibility(View.GONE);
                }
            }
        });
        etKw.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME send action or a hardware Enter key. Returning true
                // consumes the event so the editor does not handle it further.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A hardware Enter press sends both a down and an up event, so acting only on
                    // ACTION_UP, or when no event is given, runs one search per press instead of
                    // two.
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        kw = etKw.getText().toString();
                        if (kw == null) { kw = ""; }
                        pullDown();
                    }
                    return true;
                }
                return false;
            }
        });
        tvCancelSearch.setOnClickListener(this);
    }

    @Override
    public void initData() {
        pullDown();
    }

    @Override
    public void onItemClickSelect(int position, boolean isSelected) { }

    @Override
    public void onItemClickDelete(int position) { }

    @Override
    public void onItemClickDetail(int position) {
        // Only rows whose viewType is 0 carry an apply to open, so taps on hint and spacer rows do
        // nothing.
        if (mListData.get(position).viewType != 0) {
            return;
        }
        OfficeHelper.startVisitorApplyDetail(getActivity(), mListData.get(position).apply.id);
    }


    /**
     * Reached through OfficeVisitorApplyListImpl. It stores the chosen filter and reloads from
     * page 1; the name argument is not used here.
     */
    @Override
    public void onChangeTimeType(long type, String name) {
        timeType = type;
        pullDown();
    }


    @Override
    public void onGetApplyListData(List<OfficeVisitorApplyBean> list) {
        // Stops the refresh indicator on every callback, including null or empty results.
        mListView.onRefreshComplete();
        // A page-1 response replaces the list, so a null or empty first page leaves the list empty
        // and the empty view shows.
        if (curPage == 1) {
            mListData.clear();
            mAdapter.notifyDataSetChanged();
        }
        if (list == null || list.size() == 0) {
            //不作处理
        } else {
            if (curPage == 1 && list.get(0).status == 0) {
                OfficeVisitorItemBean itemTitle = new OfficeVisitorItemBean();
                itemTitle.viewType = OfficeVisitorItemBean.VIEW_TYPE_HINT;
                itemTitle.title = "待我审批";
                mListData.add(itemTitle);
            }
            // True when the rows already end with a non-zero-status application from an earlier
            // page, which means the second hint was already added and must not repeat. For
            // example, page 1 statuses 0,0,2 give hint, spacer, info, spacer, info, second hint,
            // spacer, info. A page 2 with status 3 then starts with the flag true and adds only a
            // spacer and an info row.
            boolean hasInsertHeaderPrevious = !mListData.isEmpty() && mListData.get(mListData.size() - 1).viewType == 0
                    && mListData.get(mListData.size() - 1).apply.status != 0;
            for (OfficeVisitorApplyBean bean : list) {
                if (hasInsertHeaderPrevious == false && bean.status != 0) {
                    //之前未插入标题，且当前已经不属于待审批，需要插入标题
                    hasInsertHeaderPrevious = true;
                    OfficeVisitorItemBean itemTitle = new OfficeVisitorItemBean();
                    itemTitle.viewType = OfficeVisitorItemBean.VIEW_TYPE_HINT;
                    itemTitle.title = "全部预约";
                    mListData.add(itemTitle);
                }
                OfficeVisitorItemBean itemSpaceThick = new OfficeVisitorItemBean();
                itemSpaceThick.viewType = OfficeVisitorItemBean.VIEW_TYPE_LINE;
                mListData.add(itemSpaceThick);

                OfficeVisitorItemBean itemContent = new OfficeVisitorItemBean();
                itemContent.viewType = OfficeVisitorItemBean.VIEW_TYPE_INFO;
                itemContent.apply = bean;
                mListData.add(itemContent);
            }
            // Advances only after rows were added, so the next pullUp asks for the following page.
            curPage++;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel_search) {
            // Clears the keyword, focus and keyboard, then reloads page 1 with an empty keyword.
            tvCancelSearch.setVisibility(View.GONE);
            etKw.setText("");
            kw = "";
            etKw.clearFocus();
            KeyboardUtil.hideKeyboard(v);
            pullDown();
        }
    }



    private void pullDown() {
        curPage = 1;
        doRequest();
    }

    private void pullUp() {
        doRequest();
    }

    private void doRequest() {
        // Page, page size and time filter are sent as strings; the other fixed arguments are the
        // same on every request.
        OfficeVisitorApiHelper.getApplyList(getContext(), true, UserSession.getInstance().getToken(),
                kw, curPage+"", pageNum+"", timeType+"", null, "-1", null, "0", this);
    }
}

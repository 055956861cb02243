/*
 * Lists the user's own leave applications with keyword search and paging, ten rows per request
 * through OfficeApiHelper.getMyApplication. The first load, a pull-down, a changed search keyword
 * and clearing the search box all reset page to 1, while a pull-up asks for the current page. The
 * callback replaces or appends rows and advances page only on a non-empty result. A broadcast with
 * action add_leave_success_receiver only marks the list stale, and the next onResume reloads it
 * from page 1. Tapping a row opens LeaveDetailActivity with that row's detail URL and leave id.
 */
package com.prilemex.office.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.view.ClearEditText;
import com.prilemex.office.R;
import com.prilemex.office.activity.LeaveDetailActivity;
import com.prilemex.office.adapter.LeaveMineListAdapter;
import com.prilemex.office.bean.GetLeaveMineListBean;
import com.prilemex.office.helper.OfficeApiHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;

/**
 * 我的申请列表
 */
public class LeaveMineListFragment extends BaseFragment2 {

    /**
     * Search keyword sent with every request. It is compared with the box text so that searching
     * the same word again does not reload.
     */
    private String kw = "";
    private int page = 1;
    private int num = 10;
    /**
     * List type sent unchanged with every request; nothing here changes it.
     */
    private String type = "1";

    private ClearEditText editText;
    private List<GetLeaveMineListBean> listData;
    private PullToRefreshListView mListView;
    private LeaveMineListAdapter adapter;

    /**
     * Set by RefreshReceiver and cleared whenever a load's callback runs, so a load that completes
     * before resume cancels the pending reload.
     */
    private boolean mIsRefresh = false; //列表是否需要刷新

    /**
     * 下拉刷新
     */
    private void pullDown() {
        // Page 1 makes the callback replace the rows rather than append to them.
        page = 1;
        getMyApplication();
    }

    /**
     * 扩展上拉加载
     */
    private void pullUp() {
        // Uses page as the last non-empty load left it, which is the next page not yet loaded.
        getMyApplication();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_leave_mine_list;
    }

    @Override
    public void initView(View rootView) {
        editText = (ClearEditText) rootView.findViewById(R.id.fragment_leave_mine_list_edit);
        mListView = (PullToRefreshListView) rootView.findViewById(R.id.fragment_leave_mine_list_listview);
        listData = new ArrayList<>();
        adapter = new LeaveMineListAdapter(getActivity(), listData);
        mListView.setAdapter(adapter);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);

        /* 添加emptyView方法 */
        View empty = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        mListView.setEmptyView(empty);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                LeaveMineListFragment.this.pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                LeaveMineListFragment.this.pullUp();
            }
        });

        // Position i is one past the data index, hence i-1. The row's URL and leave id reach
        // LeaveDetailActivity in a SchemeParamsBean under the "schema_info" extra.
        mListView.setOnItemClickListener((adapterView, view, i, l) -> {
            SchemeParamsBean bean = new SchemeParamsBean();
            bean.setUrl(listData.get(i-1).getWebapp_detail_url()); //地址
            bean.setTarget_id(listData.get(i-1).getLeave_id());
            Intent intent = new Intent(getActivity(), LeaveDetailActivity.class);
            intent.putExtra("schema_info", bean);
            startActivity(intent);
        });

        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is handled and consumed by returning true; other
            // actions return false so the default handling applies.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ((InputMethodManager)(editText.getContext()).getSystemService(
                        Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(
                                LeaveMineListFragment.this.getActivity()
                                        .getCurrentFocus()
                                        .getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);

                // The keyword changes, and page 1 reloads, only when the text differs from the
                // last search; for example, searching "a" twice loads once.
                String tempKw = editText.getText().toString();
                if (!kw.equals(tempKw)) {
                    kw = tempKw;
                    pullDown();
                }


                return true;
            }
            return false;
        });

        //搜索条件改变
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Emptying the box drops the keyword and reloads page 1 at once, without waiting
                // for a search action, and it does so even when kw was already empty.
                if(s.toString().equals("")){
                    kw="";
                    pullDown();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Registered on the hosting activity here; onDestroy unregisters the same instance through
        // mReceiver.
        mReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("add_leave_success_receiver"); //添加请假数据完成后刷新我的申请
        getActivity().registerReceiver(mReceiver, intentFilter);
    }

    private RefreshReceiver mReceiver;

    public class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only flags the list as stale; the reload waits for onResume so it runs when the
            // fragment is shown again.
            mIsRefresh = true;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 only when a broadcast arrived after the last completed load.
        if(mIsRefresh)
            pullDown();
    }

    /**
     * 获取我的申请列表数据
     */
    private void getMyApplication() {
        // Sends the session token, current keyword, page, page size and type as strings; the
        // callback receives the parsed list of rows.
        OfficeApiHelper.getMyApplication(getContext(), UserSession.getInstance().getToken(), kw, "" + page, "" + num, type, true, new OfficeApiHelper.getMyApplicationCallBack() {
            @Override
            public void callback(List<GetLeaveMineListBean> resultList) {
                mListView.onRefreshComplete();
                mIsRefresh = false;
                // An empty or null result leaves the page as it was and clears the rows only on
                // page 1, and the refresh flag is still cleared.
                if (resultList == null || resultList.size() == 0) {
                    if (page == 1) {
                        listData.clear();
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }

                // On page 1 the rows are replaced and later pages are appended; for example, page
                // 2 puts the second ten rows after the first ten.
                if (page == 1) {
                    listData.clear();
                }
                if (resultList.size() > 0) {
                    listData.addAll(resultList);
                    page++;
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        // The first load starts from page 1 with an empty keyword.
        pullDown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}

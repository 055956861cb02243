/*
 * Shows the user's leave requests as a paged, searchable pull-to-refresh list and opens a detail
 * screen for a tapped row. First load, pull-down, a changed search keyword, a cleared search box
 * and a pending refresh flag all go through pullDown, which resets to page 1. Pull-up asks for the
 * current page, and both paths end in getOfficeLeaveApproveList. Its callback clears listData only
 * for page-1 answers, appends the results and advances page; listData is the same list the adapter
 * shows. A broadcast with action ADD_LEAVE_SUCCESS_RECEIVER only sets mIsRefresh, and the reload
 * happens at the next onResume.
 */
package com.prilemex.office.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.view.ClearEditText;
import com.prilemex.office.R;
import com.prilemex.office.activity.LeaveDetailActivity;
import com.prilemex.office.adapter.LeaveOrderListAdapter;
import com.prilemex.office.bean.GetOfficeLeaveApproveListBean;
import com.prilemex.office.helper.OfficeApiHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;

/**
 * Description：我的请假单list
 */

public class LeaveOrderListFragment extends BaseFragment2 {

    // 搜索框
    private ClearEditText editText;
    // 请假单列表
    private PullToRefreshListView mListView;
    private LeaveOrderListAdapter adapter;
    /**
     * Backing list shared with the adapter; it is only assigned in initView and is changed in
     * place afterwards, so the adapter keeps seeing the current rows.
     */
    private List<GetOfficeLeaveApproveListBean> listData;

    // 搜索关键词
    private String keyword = "";
    /**
     * Next page to request, counted from 1. It moves forward only when a response brings at least
     * one item, so an empty answer for page 3 leaves it at 3 and the next pull-up asks for page 3
     * again.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int num = 10;
    // Number of the latest list request; responses from earlier requests are dropped.
    private int mRequestSeq = 0;

    /**
     * Registered on the hosting activity in initView and unregistered there in onDestroy.
     */
    private AddLeaveSuccessReceiver mReceiver;
    /**
     * 是否要刷新列表
     */
    private boolean mIsRefresh = false;

    /**
     * Broadcast action the receiver listens for; receiving it makes the next onResume reload from
     * page 1.
     */
    public static final String ADD_LEAVE_SUCCESS_RECEIVER = "add_leave_success_receiver";

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_leave_order_list;
    }

    @Override
    public void initView(View rootView) {

        editText = rootView.findViewById(R.id.fragment_leave_order_list_edit);

        mListView = rootView.findViewById(R.id.fragment_leave_order_list_listview);

        listData = new ArrayList<>();
        adapter = new LeaveOrderListAdapter(getActivity(), listData);
        mListView.setAdapter(adapter);

        // BOTH enables pull-down and pull-up, which map to pullDown and pullUp below.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        mListView.setEmptyView(emptyView);

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载
                pullUp();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 减去下拉刷新头部所占的位置
                SchemeParamsBean data = new SchemeParamsBean();
                // For example, list position 3 maps to listData.get(2).
                data.setUrl(listData.get(position - 1).getWebapp_detail_url());
                data.setTarget_id(listData.get(position - 1).getLeave_id());
                Intent intent = new Intent(getActivity(), LeaveDetailActivity.class);
                // The bean travels under the key schema_info, so the detail screen must read it
                // with that same name.
                intent.putExtra("schema_info", data);
                startActivity(intent);
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //先隐藏键盘
                    ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity()
                            .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    String temp = editText.getText().toString();
                    // Searching the same keyword again does nothing, so the list and page are
                    // kept; only a changed keyword reloads from page 1.
                    if (!keyword.equals(temp)) {
                        keyword = temp;
                        pullDown();
                    }
                    // Returning true consumes the search action; other actions return false and
                    // keep their default handling.
                    return true;
                }
                return false;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box resets the keyword and reloads page 1 at once, without waiting
                // for a search action.
                if (s.toString().equals("")) {
                    keyword = "";
                    pullDown();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mReceiver = new AddLeaveSuccessReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ADD_LEAVE_SUCCESS_RECEIVER);
        getActivity().registerReceiver(mReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set by AddLeaveSuccessReceiver and reset to false only inside an accepted list callback,
        // so if no reply arrives for the reload, the next onResume reloads again.
        if (mIsRefresh) {
            pullDown();
        }
    }

    public class AddLeaveSuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            mIsRefresh = true;
        }
    }

    @Override
    public void initData() {
        pullDown();
    }

    private void pullDown() {
        // Resetting page here makes the callback clear listData before adding, so the list is
        // replaced rather than appended to.
        page = 1;
        getOfficeLeaveApproveList();
    }

    private void pullUp() {
        getOfficeLeaveApproveList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void getOfficeLeaveApproveList() {
        // Page and sequence number are captured per request, so the callback uses the values from
        // when it was sent, not later ones.
        final int requestPage = page;
        final int seq = ++mRequestSeq;
        OfficeApiHelper.getOfficeLeaveApproveList(getContext(), UserSession.getInstance().getToken(), keyword, requestPage + "", num + "", true,
                new OfficeApiHelper.GetOfficeLeaveApproveListCallBack() {
                    @Override
                    public void callback(List<GetOfficeLeaveApproveListBean> beanList) {
                        // Example: a pull-down sends seq 4, then a search sends seq 5; when seq
                        // 4's answer arrives mRequestSeq is 5, so it is ignored and only seq 5's
                        // result reaches the list.
                        if (seq != mRequestSeq) {
                            return;
                        }
                        // Stops the pull indicator for both pull directions.
                        mListView.onRefreshComplete();
                        mIsRefresh = false;
                        if (requestPage == 1) {
                            listData.clear();
                        }

                        if (beanList != null && beanList.size() > 0) {
                            listData.addAll(beanList);
                            // Based on requestPage rather than page, so the next page follows the
                            // request that produced this data.
                            page = requestPage + 1;
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}

/*
 * Shows a searchable, paged list of leave records of type "1", fetched through OfficeApiHelper.
 * Pulling down reloads page one and pulling up appends the next page. The search box, both pull
 * gestures and the first load all run getLeaveMessageList, which shares the page and keyword
 * fields with them. A broadcast receiver only sets a flag, and the reload it asks for happens the
 * next time the fragment becomes visible to the user. Tapping a row opens LeaveDetailActivity with
 * that row's detail URL and leave id.
 */
package com.prilemex.office.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.prilemex.office.adapter.LeaveCopyListAdapter;
import com.prilemex.office.bean.GetLeaveMessageListBean;
import com.prilemex.office.helper.OfficeApiHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;

public class LeaveCopyListFragment extends BaseFragment2 {

    private LeaveCopyListAdapter adapter;
    private PullToRefreshListView mListView;
    private ClearEditText editText;
    private List<GetLeaveMessageListBean> listData; // 数据集合

    private String user_id = "";// 当前用户的id
    /**
     * This is the next page to request. pullDown resets it to 1, and the callback raises it only
     * after a reply with rows, so after page 1 returns rows a pull-up asks for page 2.
     */
    private int page = 1; // 第一页 page=1，第二页 page=2...
    private int num = 20; // 每页数量
    private String kw = "";	//搜索关键字
    private String type = "1"; // 1抄送我
    private AddLeaveSuccessReceiver mReceiver;
    /**
     * Set by the receiver and cleared by any page-1 reply. setUserVisibleHint reads it to decide
     * whether to reload.
     */
    private boolean mIsRefresh = false;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_leave_copy_list;
    }

    @Override
    public void initView(View view) {
        editText = (ClearEditText) view.findViewById(R.id.fragment_leave_copy_list_edit);
        mListView = (PullToRefreshListView) view.findViewById(R.id.fragment_leave_copy_list_listview);
        listData = new ArrayList<>();
        adapter = new LeaveCopyListAdapter(getActivity(), listData);
        mListView.setAdapter(adapter);
        // With BOTH modes, pull-down maps to pullDown and pull-up maps to pullUp through the
        // listener below.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        View vv = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        mListView.setEmptyView(vv);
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
                SchemeParamsBean schemeBean = new SchemeParamsBean();
                // The click position is shifted down by one before listData is indexed, so a tap
                // at position 1 reads the first stored row.
                schemeBean.setUrl(listData.get(position - 1).getWebapp_detail_url());
                schemeBean.setTarget_id(listData.get(position - 1).getLeave_id());
                Intent intent = new Intent(getActivity(), LeaveDetailActivity.class);
                intent.putExtra("schema_info", schemeBean);
                startActivity(intent);
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService
                            (Context.INPUT_METHOD_SERVICE);

                    // The keyboard is hidden from the activity's currently focused view, which is
                    // read at the moment the search action fires.
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager
                            .HIDE_NOT_ALWAYS);
                    String str = editText.getText().toString();
                    // Submitting the same keyword again does not send a request, but the action is
                    // still consumed by returning true.
                    if (!kw.equals(str)) { // 不等，新的关键字
                        kw = str;
                        pullDown(); // 先下拉，执行搜索。
                    }
                    return true;
                }
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each time the box becomes empty, the keyword is dropped and page 1 is reloaded,
                // even if kw was already empty.
                if (s.toString().equals("")) {
                    // 搜索框被清空，列出全部
                    kw = "";
                    pullDown();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 动态注册添加请假成功广播接收者
        mReceiver = new AddLeaveSuccessReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("add_leave_success_receiver");
        // The receiver is registered on the host activity and unregistered in onDestroy, so the
        // two calls must stay paired.
        getActivity().registerReceiver(mReceiver, filter);
    }

    @Override
    public void initData() {
        // Because page starts at 1, this first pullUp loads page 1. That means the reply replaces
        // the rows rather than appending to them.
        pullUp();
    }

    private void pullDown() {
        // A reply that arrives with page at 1 clears the old rows first, so resetting here turns
        // the request into a full reload.
        page = 1; // 第一页 page=1，第二页 page=2...
        getLeaveMessageList();
    }

    private void pullUp() {
        getLeaveMessageList();
    }

    private void getLeaveMessageList() {
        // The callback reads page when the reply arrives, not when the request was sent. Both the
        // clearing and the increment therefore act on the value current at that time.
        OfficeApiHelper.getLeaveMessageList(getContext(), UserSession.getInstance().getToken(), UserSession.getInstance
                ().getUid(), kw, page + "", num + "", type, true, new OfficeApiHelper
                .getLeaveMessageListCallBack() {
            @Override
            public void callback(List<GetLeaveMessageListBean> retList) {
                mListView.onRefreshComplete();
                // The pending broadcast is treated as handled once a page-1 reply arrives.
                if (page == 1) {
                    mIsRefresh = false;
                }
                // A null or empty reply clears the rows only for page 1; the page counter stays
                // as it was.
                if (retList == null || retList.size() == 0) {
                    if (page == 1) {
                        listData.clear(); // 清空历史数据
                        adapter.notifyDataSetChanged();
                    }
                    return;
                } else {
                    if (page == 1) {
                        listData.clear(); // 清空历史数据
                    }
                    if (retList.size() > 0) {
                        listData.addAll(retList);
                        // The page only advances on a reply that has rows. For example, a page-2
                        // reply with 20 rows appends them and sets page to 3, while an empty reply
                        // leaves page at 2 so the next pull-up asks for it again.
                        page++; // 有数据，直接下一页
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mReceiver);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloading from page 1 happens only when the fragment becomes visible after a broadcast
        // and before any page-1 reply has cleared the flag.
        if (isVisibleToUser && mIsRefresh) {
            pullDown();
        }
    }

    public class AddLeaveSuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("dandy", "收到广播了  抄送");
            // No request is sent here. The list reloads later, through setUserVisibleHint.
            mIsRefresh = true;
        }
    }
}

/*
 * Shows a paged, searchable list of venue reservations for the tab named by the "tab_name"
 * argument, and opens a web detail page for a tapped row. initView wires the views and adapter.
 * initData then reads the tab, builds the filter popup, hooks up the search box and loads page
 * one. initParam calls mAdapter and tvFilter, so initView must have run before it. Every load
 * sends the keyword, status, type, page, page size and sort flag held in fields. Pull-down,
 * search, cancel, a filter choice and a finished venue application all restart at page one, while
 * pull-up appends the next page.
 */
package com.prilemex.office.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeVenueWebDetailActivity;
import com.prilemex.office.adapter.OfficeVenueOrderAdapter;
import com.prilemex.office.bean.OfficeVenueOrderItemBean;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.office.view.OfficeCarApplicationStatuesPopWindow;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;

public class OfficeVenueOrderListFragment extends BaseFragment2 implements View.OnClickListener {

    public static final String TAB_NAME_TOTAL = "全部预约";
    public static final String TAB_NAME_MY = "我的预约";
    public static final String TAB_NAME_COPY = "抄送给我";
    public static final String TAB_NAME_ALL = "预约申请";
    /**
     * Falls back to TAB_NAME_MY. It sets type, the first status or sort order, and whether the
     * popup lists statuses or sort orders.
     */
    private String curTabName;
    private PullToRefreshListView mListView;
    private EditText editTextSearch;
    private LinearLayout llSearchEdit;
    private LinearLayout llSearchPlaceHolder;
    private FrameLayout flSearch;
    private OfficeVenueOrderAdapter mAdapter;
    private List<OfficeVenueOrderItemBean> mListData;
    private TextView tvCancel;
    private TextView tvFilter;
    /**
     * Holds four status options with ids 0 to 3, or, on TAB_NAME_TOTAL only, two sort options with
     * ids 0 and 1.
     */
    private List<BaseIdNameBean> mListFilterData = new ArrayList<>();
    private OfficeCarApplicationStatuesPopWindow popWindow;
    private String kw = "";
    /**
     * Holds the next page to request, starting at 1. It moves forward only when a response brings
     * rows.
     */
    private int page = 1;
    private int pageNum = 10;
    /**
     * doRequest bumps this, so a callback can tell whether a newer request has gone out since it
     * was sent.
     */
    private int requestSeq = 0;
    private int type = 0;//0 我的 1抄送给我的 2预约申请  -1  全部
    /**
     * On TAB_NAME_TOTAL this stays 0, because the popup id goes into sort_flag there.
     */
    private int status = 0;
    /**
     * Stays empty on every tab except TAB_NAME_TOTAL, where initParam sets it to "0".
     */
    private String sort_flag = "";// 0 按申请时间倒序  1 按使用时间倒序

    @Override
    public void initData() {
        // initParam runs first because initFilter reads curTabName, and the request in pullDown
        // uses type, status and sort_flag.
        initParam();
        initFilter();
        initEdit();
        pullDown();
    }

    @Override
    public void initView(View rootView) {
        mListData = new ArrayList<>();
        editTextSearch = rootView.findViewById(R.id.edt_search);
        llSearchEdit = rootView.findViewById(R.id.ll_edit);
        llSearchPlaceHolder = rootView.findViewById(R.id.ll_search_holder);
        flSearch = rootView.findViewById(R.id.fl_search);
        tvFilter = rootView.findViewById(R.id.tv_category);
        tvCancel = rootView.findViewById(R.id.tv_cancel);
        flSearch.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvFilter.setOnClickListener(this);
        mListView = rootView.findViewById(R.id.pullListView);
        mAdapter = new OfficeVenueOrderAdapter(getActivity(), mListData);
        mListView.setAdapter(mAdapter);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        View empty = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        mListView.setEmptyView(empty);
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
                Intent intent = new Intent(getActivity(), OfficeVenueWebDetailActivity.class);
                // Subtracting one turns the list position into an mListData index: the first data
                // row arrives as position 1 and maps to index 0.
                intent.putExtra("url", mListData.get(position - 1).getWeb_url());
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OfficeHelper decides whether this result is a finished venue application. If it is, the
        // list reloads from page one.
        OfficeHelper.onResult(requestCode, resultCode, data, new OfficeHelper.OnVenueApplyCallback() {
            @Override
            public void onFinishVenueApply() {
                pullDown();
            }
        });
    }

    private void initFilter() {
        BaseIdNameBean item0 = new BaseIdNameBean();
        item0.setName("全部申请");
        item0.setId(0);
        mListFilterData.add(item0);


        BaseIdNameBean item1 = new BaseIdNameBean();
        item1.setName("未审批");
        item1.setId(1);
        mListFilterData.add(item1);

        BaseIdNameBean item2 = new BaseIdNameBean();
        item2.setName("已通过");
        item2.setId(2);
        mListFilterData.add(item2);

        BaseIdNameBean item3 = new BaseIdNameBean();
        item3.setName("未通过");
        item3.setId(3);
        mListFilterData.add(item3);

        // The total tab sorts instead of filtering, so the four status options are thrown away and
        // the two sort options replace them.
        if (curTabName.equals(TAB_NAME_TOTAL)) {
            mListFilterData.clear();
            BaseIdNameBean item4 = new BaseIdNameBean();
            item4.setName("按申请时间倒序");
            item4.setId(0);
            mListFilterData.add(item4);

            BaseIdNameBean item5 = new BaseIdNameBean();
            item5.setName("按使用时间倒序");
            item5.setId(1);
            mListFilterData.add(item5);
        }
        popWindow = new OfficeCarApplicationStatuesPopWindow(getContext(), mListFilterData, 1, new OfficeCarApplicationStatuesPopWindow.OfficeIdNameSelectListener() {
            @Override
            public void onSelect(int id, String name) {
                // Taking status first and resetting it on the total tab keeps a sort choice out of
                // the status filter. For example, picking id 1 on TAB_NAME_TOTAL gives sort_flag
                // "1" with status 0.
                status = id;
                tvFilter.setText(name);
                if (curTabName.equals(TAB_NAME_TOTAL)) {
                    sort_flag=String.valueOf(id);
                    status=0;
                }
                pullDown();
            }
        });
    }

    private void initParam() {
        Bundle bundle = getArguments();
        curTabName = TAB_NAME_MY;
        if (bundle != null) {
            // A missing bundle or a missing key both leave the tab as TAB_NAME_MY.
            curTabName = bundle.getString("tab_name", TAB_NAME_MY);
            mAdapter.setCurrenName(curTabName);
        }
        // A tab name matching no case leaves type 0, status 0, sort_flag empty, and tvFilter as
        // the layout set it.
        switch (curTabName) {
            case TAB_NAME_TOTAL:
                //全部
                this.type = -1;
                tvFilter.setVisibility(View.VISIBLE);
                sort_flag="0";
                break;
            case TAB_NAME_MY:
                // 我的
                this.type = 0;
                this.status = 0;
                tvFilter.setText("全部申请");
                tvFilter.setVisibility(View.VISIBLE);
                break;
            case TAB_NAME_COPY:
                // 抄送给我
                this.type = 1;
                tvFilter.setVisibility(View.GONE);
                break;
            case TAB_NAME_ALL:
                // 预约申请
                this.type = 2;
                this.status = 1; //1 待审批
                tvFilter.setText("待审批");
                tvFilter.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void pullDown() {
        // Resetting to 1 makes the callback clear the old rows before it adds the new ones.
        page = 1;
        doRequest();
    }

    private void pullUp() {
        // Reuses page, which the last non-empty response already advanced.
        doRequest();
    }

    private void doRequest() {
        // Only the newest response is applied, so the list shows the most recent keyword, filter
        // and page.
        final int seq = ++requestSeq;
        // Every argument goes as a string. For example, the total tab on its first load sends type
        // "-1", status "0", page "1", size "10", sort "0".
        OfficeApiHelper.getVenuesList(getContext(),
                UserSession.getInstance().getToken(),
                true, kw, status + "", type + "", page + "", pageNum + "", String.valueOf(sort_flag), new OfficeApiHelper.GetVenusListCallback() {
                    @Override
                    public void callback(List<OfficeVenueOrderItemBean> listData) {
                        // Only the latest request's response is used; an earlier one that
                        // arrives late is ignored.
                        if (seq != requestSeq) {
                            return;
                        }
                        mListView.onRefreshComplete();
                        // Reads the page field when the response arrives, not a value captured
                        // when the request was made.
                        if (page == 1) {
                            mListData.clear();
                        }
                        if (listData != null && listData.size() > 0) {
                            mListData.addAll(listData);
                            // For example, page 1 returns 10 rows and page becomes 2. If page 2
                            // then comes back empty, page stays 2 and the next pull-up asks for
                            // page 2 again.
                            page++;
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_venue_order_list_layout;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Swaps the placeholder for the editable search row.
        if (viewId == R.id.fl_search) {
            llSearchPlaceHolder.setVisibility(View.GONE);
            llSearchEdit.setVisibility(View.VISIBLE);
        } else if (viewId == R.id.tv_cancel) {
            llSearchPlaceHolder.setVisibility(View.VISIBLE);
            llSearchEdit.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) editTextSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            editTextSearch.setText("");
            kw = "";
            pullDown();
        } else if (viewId == R.id.tv_category) {
            // The popup is anchored to the filter label. Its onSelect callback updates the label
            // and reloads.
            popWindow.show(v);
        }
    }

    private void initEdit() {
        editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) editTextSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String text = editTextSearch.getText().toString();
                    // Reloads only if the text differs from the current keyword, so searching the
                    // same text again sends no request.
                    if (!kw.equals(text)) {
                        kw = text;
                        pullDown();
                    }
                    // Returning true consumes the search action; any other IME action is returned
                    // as unhandled.
                    return true;
                }
                return false;
            }
        });
    }
}

/*
 * Shows a paged, filterable list of item requests, in one of two modes: the user's own requests
 * (type 0) or requests for approval (type 1). The mode is chosen from the "tab_name" argument.
 * Keyword search, an item-type filter and a status filter all feed into the `doRequest` query.
 * Every change of filter or keyword, a pull-down, or an OK activity result goes through
 * `pullDown`, which reloads page 1. A pull-up asks for `curPage`. `onGetMaterialApplyListData`
 * either replaces or appends rows and advances the page. Tapping a row opens its web detail URL.
 */
package com.prilemex.office.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.view.ClearEditText;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeMaterialApplyListAdapter;
import com.prilemex.office.bean.OfficeMaterialApplyBean;
import com.prilemex.office.bean.OfficeMaterialApplyListItemBean;
import com.prilemex.office.bean.OfficeMaterialTypeBean;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.office.helper.OfficeMaterialApiHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCallbacks;
import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.IdNameFilterView;

/**
 * Description:物品申领列表.申领审批列表
 */
public class OfficeMaterialApplyListFragment extends BaseFragment2 implements View.OnClickListener, OfficeMaterialApiHelper.GetMaterialApplyListCallback {

    /**
     * These titles serve as tab labels, and initData compares the "tab_name" argument against
     * TAB_NAME_ALL to switch to approval mode.
     */
    public static final String TAB_NAME_MY = "我的申领";
    public static final String TAB_NAME_ALL = "申领审批";

    private LinearLayout llFilterType,//类型筛选
            llEdit, llFilterStatus;//状态筛选
    private TextView tvCancel, tvFilterType, tvFilterStatus;
    private ClearEditText cetSearch;
    private FrameLayout flSearch;
    private PullToRefreshListView mListView;
    private List<OfficeMaterialApplyListItemBean> mListData;
    private OfficeMaterialApplyListAdapter mAdapter;
    private IdNameFilterView materialTypeFilterView, statusFilterView;

    /**
     * type:0我的申领,1申领审批; materialType:物品类型 0全部其他为id
     */
    private long type, status, materialType;
    /**
     * curPage is the next page to request. pullDown resets it to 1, and the list callback advances
     * it only after a non-empty page. pageNum is the page size sent with every request.
     */
    private int curPage = 1, pageNum = 40;
    /**
     * Holds the last submitted keyword. The search action compares the edit text against it, so
     * submitting the same text again does not reload.
     */
    private String kw = "";
    /**
     * Index 0 of both lists is an "all" entry with id 0. initData takes it as the default filter,
     * and pullDown rebuilds the type list with it kept in first place.
     */
    private List<BaseIdNameBean> materialTypeFilterListData = new ArrayList<>(),
            statusFilterListData = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_material_apply_list_layout;
    }

    @Override
    public void initData() {
        /**0我的申请;1申请审批*/
        type = 0;
        // Approval mode is used only when the argument equals TAB_NAME_ALL exactly. A missing
        // bundle, a missing name or any other name leaves type at 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String name = bundle.getString("tab_name");
            if (!TextUtils.isEmpty(name)
                    && name.equals(TAB_NAME_ALL)) {
                type = 1;
            }
        }

        // Needs the lists that initView fills. The field initializers create empty lists, so
        // get(0) would fail before initView has run.
        materialType = materialTypeFilterListData.get(0).getId();
        status = statusFilterListData.get(0).getId();

        tvFilterType.setText(materialTypeFilterListData.get(0).getName());
        tvFilterStatus.setText(statusFilterListData.get(0).getName());

        pullDown();
    }

    @Override
    public void initView(View v) {
        llEdit = (LinearLayout) v.findViewById(R.id.ll_edit);
        cetSearch = (ClearEditText) v.findViewById(R.id.cet_search);
        tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        flSearch = (FrameLayout) v.findViewById(R.id.fl_search);
        llFilterType = (LinearLayout) v.findViewById(R.id.ll_filter_type);
        llFilterStatus = (LinearLayout) v.findViewById(R.id.ll_filter_status);

        tvFilterType = (TextView) v.findViewById(R.id.tv_filter_type);
        tvFilterStatus = (TextView) v.findViewById(R.id.tv_filter_status);

        // The search field starts collapsed behind the search bar. A tap on flSearch swaps them in
        // onClick.
        llEdit.setVisibility(View.GONE);
        flSearch.setVisibility(View.VISIBLE);

        tvCancel.setOnClickListener(this);
        flSearch.setOnClickListener(this);

        llFilterType.setOnClickListener(this);
        llFilterStatus.setOnClickListener(this);
        cetSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 如果actionId是搜索的id，则进行下一步的操作
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard();
                    String text = cetSearch.getText().toString();
                    // Reloads only when the keyword actually changed. Clearing the text to empty
                    // and submitting counts as a change whenever kw was non-empty.
                    if (!kw.equals(text)) {
                        kw = text;
                        pullDown();
                    }

                    // Returning true consumes the search action. Other IME actions return false
                    // and get the default handling.
                    return true;
                }
                return false;
            }
        });
        mListView = (PullToRefreshListView) v.findViewById(R.id.pullListView);
        mListData = new ArrayList<>();
        mAdapter = new OfficeMaterialApplyListAdapter(getActivity(), mListData);
        mListView.setAdapter(mAdapter);
        // BOTH enables both gestures. Pull-down restarts at page 1 through pullDown, and pull-up
        // fetches curPage through pullUp.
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

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        mListView.setEmptyView(emptyView);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions after the first are shifted down by one before indexing mListData. For
                // example, position 3 opens mListData[2], while positions 0 and 1 both open
                // mListData[0].
                int pos = position;
                if (position > 0) {
                    pos = position - 1;
                }
                onItemClickDetail(pos);
            }
        });

        int white = Color.parseColor("#FFFFFF");
        int black = Color.parseColor("#666666");
        int gray = Color.parseColor("#999999");

        // These fresh lists are handed to the filter views built below. pullDown and onResume
        // later clear and refill the same type list object, then pass it to setData again.
        materialTypeFilterListData = new ArrayList<>();
        materialTypeFilterListData.add(new BaseIdNameBean(0, 0, "全部物品", ""));

        statusFilterListData = new ArrayList<>();
        statusFilterListData.add(new BaseIdNameBean(0, 0, "全部申领", ""));
        statusFilterListData.add(new BaseIdNameBean(0, 1, "未审核", ""));
        statusFilterListData.add(new BaseIdNameBean(0, 2, "已通过", ""));
        statusFilterListData.add(new BaseIdNameBean(0, 3, "未通过", ""));

        // A selection stores the chosen id as the filter, shows its name, and restarts from page
        // 1. The id is widened from int to the long field.
        materialTypeFilterView = new IdNameFilterView(getContext(), materialTypeFilterListData, 1, white, black, gray, new IdNameFilterView.OnSelectListener() {
            @Override
            public void onSelectIdNameItem(int id, String name) {
                materialTypeFilterView.dismiss();
                materialType = id;
                tvFilterType.setText(name);
                pullDown();
            }
        });
        statusFilterView = new IdNameFilterView(getContext(), statusFilterListData, 1, white, black, gray, new IdNameFilterView.OnSelectListener() {
            @Override
            public void onSelectIdNameItem(int id, String name) {
                statusFilterView.dismiss();
                status = id;
                tvFilterStatus.setText(name);
                pullDown();
            }
        });
    }

    /**
     * 刷新物品类型并重新加载第一页
     * */
    private void pullDown() {
        // The type list is fetched alongside the page-1 request, not before it. The filter entries
        // are rebuilt only when a non-empty list comes back, so an empty or null response keeps
        // the old entries.
        OfficeMaterialApiHelper.getMaterialTypeList(getContext(), false, UserSession.getInstance().getToken(), new OfficeMaterialApiHelper.GetMaterialTypeListCallback() {
            @Override
            public void onGetMaterialTypeListData(List<OfficeMaterialTypeBean> data) {
                if (data != null &&
                        data.size() > 0) {
                    materialTypeFilterListData.clear();
                    BaseIdNameBean bean = new BaseIdNameBean(0,0,"全部物品","");
                    materialTypeFilterListData.add(bean);

                    for (OfficeMaterialTypeBean typeBean : data) {
                        // Type ids are narrowed to int for BaseIdNameBean, which is the same int
                        // that onSelectIdNameItem later hands back as the filter id.
                        BaseIdNameBean idNameBean = new BaseIdNameBean(0, (int) typeBean.id, typeBean.name, "");
                        materialTypeFilterListData.add(idNameBean);
                    }
                    materialTypeFilterView.setData(materialTypeFilterListData);
                }
            }
        });

        // Resetting to page 1 makes the list callback clear the old rows instead of appending to
        // them.
        curPage = 1;
        doRequest();
    }

    /**
     * No reset here. curPage already points past the last non-empty page that was received.
     */
    private void pullUp() {
        doRequest();
    }

    /**
     * 打开指定的物品详情
     * */
    private void onItemClickDetail(int pos) {
        // pos must be a valid index into mListData. A row with no info or an empty detail URL does
        // nothing on tap.
        OfficeMaterialApplyListItemBean bean = mListData.get(pos);

        if (bean.info != null &&
                !TextUtils.isEmpty(bean.info.webapp_detail_url)) {
            OfficeHelper.startMaterialApplyDetail(getActivity(), bean.info.webapp_detail_url);
        }
    }

    private void doRequest() {
        // Sends the current keyword, mode, type, status and page. The result arrives in
        // onGetMaterialApplyListData.
        OfficeMaterialApiHelper.getMaterialApplyList(getContext(), true, UserSession.getInstance().getToken(), kw, type, materialType, status, curPage, pageNum, OfficeMaterialApplyListFragment.this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fl_search) {
            flSearch.setVisibility(View.GONE);
            llEdit.setVisibility(View.VISIBLE);

        } else if (id == R.id.tv_cancel) {
            // Cancel always reloads, even when kw was already empty, because it goes straight to
            // pullDown without comparing keywords.
            llEdit.setVisibility(View.GONE);
            flSearch.setVisibility(View.VISIBLE);
            kw = "";
            pullDown();

        } else if (id == R.id.ll_filter_type) {
            materialTypeFilterView.show(tvFilterType);

        } else if (id == R.id.ll_filter_status) {
            statusFilterView.show(tvFilterStatus);
        }
    }

    @Override
    public void onGetMaterialApplyListData(List<OfficeMaterialApplyBean> data) {
        // Stops the refresh indicator first, so it ends even when the page is empty or null.
        mListView.onRefreshComplete();
        // A curPage of 1 means a fresh load, so the old rows are replaced rather than appended to.
        if (curPage == 1) {
            mListData.clear();
        }

        if (data != null && data.size() > 0) {
            for (OfficeMaterialApplyBean info : data) {
                OfficeMaterialApplyListItemBean bean = new OfficeMaterialApplyListItemBean();
                bean.viewType = OfficeMaterialApplyListItemBean.VIEW_TYPE_INFO;
                bean.info = info;

                mListData.add(bean);
            }

            // Advances only when rows arrived. For example, a full page 1 of 40 rows sets curPage
            // to 2. If page 2 then comes back empty, curPage stays at 2 and the next pull-up asks
            // for page 2 again.
            curPage++;
        }

        // Notifies even when nothing was added, so a cleared page-1 result shows the empty view.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 刷新物品类型数据
        OfficeMaterialApiHelper.getMaterialTypeList(getContext(), false, UserSession.getInstance().getToken(), new OfficeMaterialApiHelper.GetMaterialTypeListCallback() {
            @Override
            public void onGetMaterialTypeListData(List<OfficeMaterialTypeBean> data) {
                if (data != null &&
                        data.size() > 0) {
                    materialTypeFilterListData.clear();
                    BaseIdNameBean bean = new BaseIdNameBean(0, 0, "全部物品", "");
                    materialTypeFilterListData.add(bean);

                    for (OfficeMaterialTypeBean typeBean : data) {
                        BaseIdNameBean idNameBean = new BaseIdNameBean(0, (int) typeBean.id, typeBean.name, "");
                        materialTypeFilterListData.add(idNameBean);
                    }
                    materialTypeFilterView.setData(materialTypeFilterListData);
                }
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftKeyboard() {
        // Uses the window token of whichever view currently has focus in the activity.
        InputMethodManager imm = (InputMethodManager) (cetSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result that OfficeHelper reports as OK reloads the list from page 1.
        OfficeHelper.onResult(requestCode, resultCode, data, new ActivityCallbacks.ResultCallback() {
            @Override
            public void onResultOk() {
                pullDown();
            }
        });
    }
}

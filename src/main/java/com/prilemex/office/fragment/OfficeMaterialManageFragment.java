/*
 * Shows a paged, searchable list of office materials with pull-down reload and pull-up paging, and
 * routes item taps to the add-amount, edit and delete flows. Every load goes through doRequest.
 * Its response is dropped unless it belongs to the newest request; otherwise onGetMaterialListData
 * wraps each bean in an item row for the adapter. curPage, kw and requestSeq are shared state:
 * pullDown resets curPage to 1 so that the next response replaces the rows, while pullUp keeps
 * curPage so that rows are appended. Search, cancel, a successful add amount, a successful delete
 * and an OK activity result all reload from page 1.
 */
package com.prilemex.office.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.view.ClearEditText;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeMaterialManageAdapter;
import com.prilemex.office.bean.OfficeMaterialBean;
import com.prilemex.office.bean.OfficeMaterialManageItemBean;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.office.helper.OfficeMaterialApiHelper;
import com.prilemex.office.ui.MaterialAddAmountDialogFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCallbacks;
import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.DialogUtil;
import unnamed.SchoolApi;
import unnamed.ToastUtil;

public class OfficeMaterialManageFragment extends BaseFragment2 implements View.OnClickListener, OfficeMaterialManageAdapter.OfficeMaterialManageItemClickListener, OfficeMaterialApiHelper.GetMaterialListCallback {
    private LinearLayout llEdit;
    private ClearEditText cetSearch;
    private TextView tvCancel;
    private FrameLayout flSearch;
    private PullToRefreshListView mListView;
    private TextView tvAddRes;  //添加物品
    private TextView tvManageType;  //物品类型
    private List<OfficeMaterialManageItemBean> mListData;
    private OfficeMaterialManageAdapter mAdapter;
    private MaterialAddAmountDialogFragment mDialog;

    /**
     * Next page to request; it starts at 1 and only a non-empty response advances it, so after the
     * first page of up to 40 rows it becomes 2 for the next pull-up.
     */
    private int curPage = 1;
    private int pageNum = 40;
    /**
     * Keyword sent with every request; it is empty when no search is active.
     */
    private String kw = "";
    /**
     * Counts requests so that only the response to the latest one is applied.
     */
    private int requestSeq = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_material_manage_layout;
    }

    @Override
    public void initView(View view) {
        llEdit = (LinearLayout) view.findViewById(R.id.ll_edit);
        cetSearch = (ClearEditText) view.findViewById(R.id.cet_search);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        flSearch = (FrameLayout) view.findViewById(R.id.fl_search);

        // Start collapsed, with the edit row hidden and only the tappable search bar shown;
        // onClick swaps the two.
        llEdit.setVisibility(View.GONE);
        flSearch.setVisibility(View.VISIBLE);

        tvCancel.setOnClickListener(this);
        flSearch.setOnClickListener(this);

        cetSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is consumed; any other action returns false so
                // the field keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 先隐藏键盘
                    hideSearchKeyboard(OfficeMaterialManageFragment.this);

                    String temp = getSearchEditText(OfficeMaterialManageFragment.this).getText().toString();
                    // Reload only when the typed text differs from the active keyword, so pressing
                    // search twice with the same text sends no second request.
                    if (!getKeyword(OfficeMaterialManageFragment.this).equals(temp)) {
                        setKeyword(OfficeMaterialManageFragment.this, temp);
                        triggerPullDown(OfficeMaterialManageFragment.this);
                    }
                    return true;
                }
                return false;
            }
        });

        mListView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        mListData = new ArrayList<>();
        mAdapter = new OfficeMaterialManageAdapter(getActivity(), mListData, this);
        mListView.setAdapter(mAdapter);
        // BOTH enables pull-down to reload page 1 and pull-up to fetch the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                triggerPullDown(OfficeMaterialManageFragment.this);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                triggerPullUp(OfficeMaterialManageFragment.this);
            }
        });

        View empty = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        mListView.setEmptyView(empty);

        tvAddRes = (TextView) view.findViewById(R.id.tv_add_res);
        tvManageType = (TextView) view.findViewById(R.id.tv_manage_type);

        tvAddRes.setOnClickListener(this);
        tvManageType.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // 第一次请求数据
        pullDown();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The callback reloads from page 1 when the helper reports an OK result, so changes made
        // in a screen started from here appear in the list.
        OfficeHelper.onResult(requestCode, resultCode, data, new ActivityCallbacks.ResultCallback() {
            @Override
            public void onResultOk() {
                triggerPullDown(OfficeMaterialManageFragment.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_search) {
            flSearch.setVisibility(View.GONE);
            llEdit.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_cancel) {
            llEdit.setVisibility(View.GONE);
            flSearch.setVisibility(View.VISIBLE);
            // Cancel clears the keyword and reloads unconditionally, even when no search was
            // applied.
            kw = "";
            pullDown();
        } else if (id == R.id.tv_add_res) {
            // Opens the add screen with 0L, whereas onItemClickEdit passes the selected item's id.
            OfficeHelper.startMaterialAddRes(getActivity(), 0L);
        } else if (id == R.id.tv_manage_type) {
            OfficeHelper.startMaterialTypeManage(getActivity());
        }
    }

    private void doRequest() {
        // Each call takes a new sequence number, and the callback compares it with requestSeq. For
        // example, if a pull-up (seq 3) is still pending when a search starts seq 4, the late seq
        // 3 response is ignored and cannot mix old rows into the new results.
        final int seq = ++requestSeq;
        OfficeMaterialApiHelper.getMaterialList(getContext(), true, UserSession.getInstance().getToken(), 0L, kw, curPage, pageNum, new OfficeMaterialApiHelper.GetMaterialListCallback() {
            @Override
            public void onGetMaterialListData(List<OfficeMaterialBean> list) {
                if (seq == requestSeq)
                    OfficeMaterialManageFragment.this.onGetMaterialListData(list);
            }
        });
    }

    @Override
    public void onGetMaterialListData(List<OfficeMaterialBean> list) {
        // Stops the refresh indicator before the rows change, also for empty or null responses.
        mListView.onRefreshComplete();
        // curPage is 1 only after pullDown, so a reload replaces the rows while a pull-up appends
        // to them.
        if (curPage == 1)
            mListData.clear();
        if (list != null && list.size() > 0) {
            for (OfficeMaterialBean bean : list) {
                OfficeMaterialManageItemBean temp = new OfficeMaterialManageItemBean();
                temp.viewType = OfficeMaterialManageItemBean.VIEW_TYPE_INFO;
                temp.info = bean;
                mListData.add(temp);
            }
            // Advance only when rows arrived; an empty or null page leaves curPage unchanged, so
            // the next pull-up asks for the same page again.
            curPage++;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClickDetail(int position) {

    }

    @Override
    public void onItemAddAmount(int position) {
        // The position from the adapter indexes mListData directly.
        OfficeMaterialManageItemBean bean = mListData.get(position);
        mDialog = MaterialAddAmountDialogFragment.newInstance(bean.info);
        mDialog.show(getFragmentManager(), "");
        // The listener is attached after show. On success the list reloads from page 1 to pick up
        // the new amount, and a failure leaves the list as it is.
        mDialog.setListener(new MaterialAddAmountDialogFragment.AddMountListener() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess() {
                triggerPullDown(OfficeMaterialManageFragment.this);
            }
        });
    }

    @Override
    public void onItemClickDelete(int position) {
        final OfficeMaterialManageItemBean item = mListData.get(position);
        // Rows that are not info rows or that have no bean are ignored, because the delete request
        // needs item.info.id.
        if (item.viewType != OfficeMaterialManageItemBean.VIEW_TYPE_INFO || item.info == null)
            return;

        // 确认删除
        DialogUtil.showWarningDialog(getContext(), "确定删除该物品？", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissWarningDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 请求接口
                OfficeMaterialApiHelper.updateMaterialStatus(getActivity(), true, UserSession.getInstance().getToken(), item.info.id,
                        4L, new SchoolApi.ResultCallback() {
                            @Override
                            public void onBeanResult(IllegalArgumentBean result) {
                                // Code 0 closes the confirm dialog and reloads; any other code
                                // shows the server message and leaves the dialog open; a null
                                // result shows a generic failure toast.
                                if (result != null) {
                                    if (result.getCode() == 0) {
                                        DialogUtil.dismissWarningDialog();
                                        triggerPullDown(OfficeMaterialManageFragment.this);
                                    } else {
                                        ToastUtil.show(getActivity(), result.getMessage());
                                    }
                                } else {
                                    ToastUtil.show(getActivity(), "提交数据失败，请稍后重试");
                                }
                            }
                        });
            }
        });
    }

    @Override
    public void onItemClickEdit(int position) {
        OfficeMaterialManageItemBean bean = mListData.get(position);
        // Same guard as delete: only info rows with a bean have an id to edit.
        if (bean.viewType != OfficeMaterialManageItemBean.VIEW_TYPE_INFO || bean.info == null)
            return;
        OfficeHelper.startMaterialAddRes(getActivity(), bean.info.id);
    }

    /**
     * Resets paging to the first page before requesting, which makes the response replace the
     * current rows.
     */
    private void pullDown() {
        curPage = 1;
        doRequest();
    }

    /**
     * Requests curPage as left by the last non-empty response, so its rows are appended.
     */
    private void pullUp() {
        doRequest();
    }

    private void hideSoftKeyboard() {
        // Hides the keyboard for the window of the view that currently has focus in the activity.
        InputMethodManager imm = (InputMethodManager) cetSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Static accessors let the anonymous listeners reach the fragment's private fields and methods
     * through an explicit instance.
     */
    public static ClearEditText getSearchEditText(OfficeMaterialManageFragment instance) {
        return instance.cetSearch;
    }

    public static void triggerPullDown(OfficeMaterialManageFragment instance) {
        instance.pullDown();
    }

    public static void triggerPullUp(OfficeMaterialManageFragment instance) {
        instance.pullUp();
    }

    public static void setKeyword(OfficeMaterialManageFragment instance, String kw) {
        instance.kw = kw;
    }

    public static String getKeyword(OfficeMaterialManageFragment instance) {
        return instance.kw;
    }

    public static void hideSearchKeyboard(OfficeMaterialManageFragment instance) {
        instance.hideSoftKeyboard();
    }
}

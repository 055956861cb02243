/*
 * Loads a list of school transactions with one POST request and shows it in a pull-to-refresh
 * list. The user ticks rows one at a time or all at once, then submits the ticked ids to set their
 * status to 1. The toolbar's right label also holds the select-all state: checkSelectAllStatus
 * rewrites it after every change, and doSelectAll reads it to choose a direction. Every reload
 * replaces the whole list and clears all ticks, and this covers the first load, pulls and returns
 * from a detail screen. A successful submit closes the activity with RESULT_OK.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeScheduleAdminAdapter;
import com.prilemex.office.bean.GetSchoolTransactionRetBean;
import com.prilemex.office.bean.OfficeScheduleBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.helper.OfficeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BaseFragment2;
import unnamed.ErrorHandler;
import unnamed.UserSession;
import unnamed.ApiConstants;
import unnamed.ToastUtil;
import unnamed.ApiConfig;
import unnamed.StatusBarUtils;
import unnamed.JsonCallback;
import unnamed.ApiRequest;

/**
 * Receives row clicks from the list and the two per-row callbacks (content tap, tick tap) from
 * OfficeScheduleAdminAdapter, which shares listData by reference.
 */
public class OfficeSchoolScheduleAdminFragment extends BaseFragment2 implements View.OnClickListener,
        OfficeScheduleAdminAdapter.OnSchoolScheduleAdminItemClickListener {

    private Toolbar toolbar;
    private TextView navBack;
    private TextView navTitle;
    private TextView navRight;


    private PullToRefreshListView pullListView;
    private int curIndex = 1;
    private int pageSize = 10;
    private OfficeScheduleAdminAdapter mAdapter;
    /**
     * Backing list owned by this fragment and handed to the adapter; it is cleared and refilled in
     * place, so the adapter always sees the same instance.
     */
    private List<OfficeScheduleBean> listData;
    private OfficeHelper officeHelper;
    private TextView tvSubmit;


    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_school_schedule_admin_layout;
    }

    @Override
    public void initData() {
        doGetSchoolTransactionRequest(UserSession.getInstance().getToken());
    }

    @Override
    public void initView(View layoutView) {
        initToolbar(layoutView);

        tvSubmit = layoutView.findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);

        pullListView = (PullToRefreshListView) layoutView.findViewById(R.id.pullListView);
        listData = new ArrayList<>();
        // The adapter gets this fragment as its listener, so clickContent and clickSelectedIcon
        // arrive here with positions into listData.
        mAdapter = new OfficeScheduleAdminAdapter(getActivity(), listData, this);

        pullListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        pullListView.setAdapter(mAdapter);
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullUp();
            }
        });

        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions run one ahead of listData, so row 1 maps to index 0, and 0 is
                // clamped to 0 rather than becoming -1.
                position = position > 0 ? position - 1 : position;
                OfficeScheduleBean obj = listData.get(position);
                // the item is editable only by the user who created it
                officeHelper.startSchoolScheduleDetail(obj.getType(), obj.getId(),
                        UserSession.getInstance().getUid().equals("" + obj.getUser_id()), 1, 0);
            }
        });
        // Shown by the list whenever the adapter has no rows, for example after a failed load
        // clears listData.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        pullListView.setEmptyView(emptyView);

        // Created after the listeners are set; they only touch officeHelper on a click, which
        // comes after initView returns.
        officeHelper = new OfficeHelper(getActivity());
    }

    private void initToolbar(View view) {
        toolbar = view.findViewById(R.id.toolbar_new);
        navBack = toolbar.findViewById(R.id.txt_nav_back);
        navTitle = toolbar.findViewById(R.id.txt_nav_title);
        navRight = toolbar.findViewById(R.id.txt_nav_right);

        navBack.setOnClickListener(this);
        navRight.setOnClickListener(this);
        //app status bar
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        // Grows the toolbar by the status bar height and pads its top by the same amount, so its
        // views sit below the status bar.
        params.height += getStatusBarHeight();
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        StatusBarUtils.setDarkText(getActivity(), StatusBarUtils.getMode(getActivity()));

        navTitle.setText("审核校园计划");
        // Starts as the select-all label; checkSelectAllStatus keeps it in step with the data from
        // then on.
        navRight.setText("全选");
    }

    private void pullDown() {
        // The request below sends no page, so pull-down and pull-up both fetch the full list
        // again.
        curIndex = 1;
        doGetSchoolTransactionRequest(UserSession.getInstance().getToken());
    }


    private void pullUp() {
        doGetSchoolTransactionRequest(UserSession.getInstance().getToken());
    }


    /**
     * Called on success, and with null on failure or error. It first stops the refresh spinner. A
     * null result or null data leaves the list empty. Every incoming bean is unticked before
     * display, so a reload never keeps an earlier selection.
     */
    private void initWithRequestData(GetSchoolTransactionRetBean ret) {
        pullListView.onRefreshComplete();
        listData.clear();
        if (ret != null && ret.getData() != null) {
            for (OfficeScheduleBean obj : ret.getData()) {
                obj.setSelected(false);
                listData.add(obj);
            }
        }
        mAdapter.notifyDataSetChanged();
        checkSelectAllStatus();
    }

    /**
     * Sets the right label to "全不选" only when the list is non-empty and every row is ticked.
     * Otherwise it sets "全选", so an empty list still offers select-all.
     */
    private void checkSelectAllStatus() {
        boolean all = true;
        if (listData == null || listData.size() == 0) {
            all = false;
        } else {
            for (OfficeScheduleBean obj : listData) {
                if (!obj.getSelected()) {
                    all = false;
                    break;
                }
            }
        }
        if (all) {
            navRight.setText("全不选");
        } else {
            navRight.setText("全选");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_nav_back) {
            doFinish();
        } else if (id == R.id.txt_nav_title) {
        } else if (id == R.id.txt_nav_right) {
            doSelectAll();
        } else if (id == R.id.tv_submit) {
            doSubmit();
        }
    }


    /**
     * Uses position as a direct listData index, without the shift done in onItemClick, and always
     * opens the detail as editable (true), with no creator check.
     */
    @Override
    public void clickContent(int position) {
        OfficeScheduleBean obj = listData.get(position);
        officeHelper.startSchoolScheduleDetail(obj.getType(), obj.getId(), true, 1, 0);
    }

    @Override
    public void clickSelectedIcon(int position) {
        // Flips one row's tick, redraws, then re-derives the header label, since this one change
        // can complete or break "all ticked".
        listData.get(position).setSelected(!listData.get(position).getSelected());
        mAdapter.notifyDataSetChanged();
        checkSelectAllStatus();
    }

    private void doSelectAll() {
        // With nothing listed there is nothing to toggle, and the label stays "全选".
        if (listData == null || listData.size() == 0) {
            return;
        }
        // The label decides the direction: "全选" ticks every row, and any other text ("全不选") clears
        // them. This depends on checkSelectAllStatus having run after the last change.
        if (navRight.getText().toString().equals("全选")) {
            for (OfficeScheduleBean obj : listData) {
                obj.setSelected(true);
            }
        } else {
            for (OfficeScheduleBean obj : listData) {
                obj.setSelected(false);
            }
        }
        mAdapter.notifyDataSetChanged();
        checkSelectAllStatus();
    }

    /**
     * Joins the ids of ticked rows with commas in list order. Ticked rows with ids 3 and 7 give
     * "3,7", and a single ticked row gives "3" with no comma.
     */
    private void doSubmit() {
        String ids = "";
        for (OfficeScheduleBean bean : listData) {
            if (bean.getSelected()) {
                if (!TextUtils.isEmpty(ids)) {
                    ids += ",";
                }
                ids += bean.getId();
            }
        }
        // No ticked rows produces an empty string: a toast appears and no request is sent.
        if (TextUtils.isEmpty(ids)) {
            ToastUtil.show(getActivity(), "至少选择一个");
        } else {
            doUpdateTransactionStatusRequest(UserSession.getInstance().getToken(), ids, 1);
        }
    }


    private void doFinish() {
        // The result is set before finish so the calling activity receives RESULT_OK.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }


    /**
     * Sends the token, two nulls and "0" as a POST with the cache-read mode UN_READ_CACHE. Each
     * outcome goes back through initWithRequestData, so the spinner always stops.
     */
    private void doGetSchoolTransactionRequest(String token) {
        ApiRequest<GetSchoolTransactionRetBean> task = new ApiRequest<>(new JsonCallback<GetSchoolTransactionRetBean>() {
            @Override
            public void onSuccess(GetSchoolTransactionRetBean ret) {
                initWithRequestData(ret);
            }

            @Override
            public void onFailure(String retCod, GetSchoolTransactionRetBean ret) {
                // Clears the list and stops the spinner before the error is shown, so stale rows
                // do not stay on screen.
                initWithRequestData(null);
                // Wraps the return code in an exception only so ErrorHandler can show it. "202"
                // marks a failure response and "201" marks an error.
                try {
                    throw new ServerFailedException("202", retCod);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onError(String key, GetSchoolTransactionRetBean ret) {
                initWithRequestData(null);
                try {
                    // A null key or ApiConstants.SILENT_ERROR_KEY throws nothing, so those errors
                    // are dropped without a message.
                    if (key != null && !key.equals(ApiConstants.SILENT_ERROR_KEY)) {
                        throw new ServerFailedException("201", key);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, GetSchoolTransactionRetBean.class);
        Map<String, String> params = RequestOfficeTextParams.getSchoolTransaction(token, null, null, "0");
        task.request(getActivity(), ApiConfig.baseUrl, "/index.php", params, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Sends the comma-joined ids with the status as a string, for example ("3,7", "1"). On success
     * the screen closes. On failure the ticks remain, so the user can submit again.
     */
    private void doUpdateTransactionStatusRequest(String token, String ids, int status) {
        ApiRequest<AbstractBaseBean> task = new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onSuccess(AbstractBaseBean ret) {
                doFinish();
            }

            @Override
            public void onFailure(String retCod, AbstractBaseBean ret) {
                try {
                    throw new ServerFailedException("202", retCod);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onError(String key, AbstractBaseBean ret) {
                try {
                    if (key != null && !key.equals(ApiConstants.SILENT_ERROR_KEY)) {
                        throw new ServerFailedException("201", key);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, AbstractBaseBean.class);
        Map<String, String> params = RequestOfficeTextParams.updateTransactionStatus(token, ids, "" + status);
        task.request(getActivity(), ApiConfig.baseUrl, "/index.php", params, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OfficeHelper.onResult looks at the request and result codes and decides whether to call
        // refreshCurList. When it does, the list reloads and every tick is cleared.
        OfficeHelper.onResult(requestCode, resultCode, data,
                new OfficeHelper.OnSchoolScheduleCallback() {
                    @Override
                    public void refreshCurList() {
                        pullDown();
                    }
                });
    }
}

/*
 * Loads the leave-type list from the server into a pull-to-refresh list. Tapping a row's "more"
 * view opens a bottom action dialog. The dialog offers enable or disable depending on the row's
 * status, and makes delete actionable only when no leaves use that type. Edit opens the add/update
 * activity. Delete, enable and disable post a status change for the row at mClickPos. The list
 * reloads after a refresh gesture, a status change, or an activity result carrying one of the two
 * result codes. mClickPos and mDialogFragment are shared between the click handler, the dialog
 * callbacks and the request builders.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.BaseResult2;
import com.base.library.retrofit.observer.BaseObserver;
import com.base.library.retrofit.observer.ResponseObserver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prilemex.office.R;
import com.prilemex.office.activity.LeaveNewAddOrUpdateTypeActivity;
import com.prilemex.office.adapter.LeaveNewTypeManagerAdapter;
import com.prilemex.office.api.OfficeApiStore;
import com.prilemex.office.bean.LeaveNewTypeBean;
import com.prilemex.office.helper.OfficeApi2Helper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BaseFragment2;
import unnamed.ListDividerDecoration;
import unnamed.ToastUtil;

public class LeaveNewTypeManagerFragment extends BaseFragment2 {

    private RecyclerView mRecyclerView;
    private LinearLayout mBottomLayout;
    private LeaveNewTypeManagerAdapter mAdapter;
    private OfficeApiStore mApiStore;
    private SmartRefreshLayout mRefreshLayout;
    private LeaveNewTypeMoreDialogFragment mDialogFragment;
    /**
     * Adapter position of the row whose "more" menu was opened last. The edit extras,
     * getUpdateLeaveType and the local remove after delete all read it.
     */
    private int mClickPos = 0;

    /**
     * The same list instance is handed to the adapter. setData clears and refills it in place.
     */
    private List<LeaveNewTypeBean> mData = new ArrayList<>();

    /**
     * onActivityResult compares resultCode, not requestCode, against these values. A reload
     * happens only when the started activity returns one of them as its result code.
     */
    public static final int EDIT_CODE = 2020;
    public static final int ADD_CODE = 20000;

    @Override
    public void initData() {
        mAdapter = new LeaveNewTypeManagerAdapter(mData);
        mRecyclerView.setAdapter(mAdapter);

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null, false);
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAdapter.setEmptyView(emptyView);

        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            int id = view.getId();
            if (id == R.id.item_leave_type_more_view) {
                LeaveNewTypeBean item = mAdapter.getData().get(i);
                // Status "2" is the disabled state, so the dialog offers enable; any other status
                // offers disable. A type with leave_count > 0 gets isShowDelete false. Example:
                // status "2" with leave_count 3 gives TYPE_ENABLE with delete inactive.
                if ("2".equals(item.getStatus())) { // 禁用
                    if (item.getLeave_count() > 0) {
                        mDialogFragment = LeaveNewTypeMoreDialogFragment.newInstance(LeaveNewTypeMoreDialogFragment.TYPE_ENABLE, false);
                    } else {
                        mDialogFragment = LeaveNewTypeMoreDialogFragment.newInstance(LeaveNewTypeMoreDialogFragment.TYPE_ENABLE, true);
                    }
                } else {
                    if (item.getLeave_count() > 0) {
                        mDialogFragment = LeaveNewTypeMoreDialogFragment.newInstance(LeaveNewTypeMoreDialogFragment.TYPE_FORBIDDEN, false);
                    } else {
                        mDialogFragment = LeaveNewTypeMoreDialogFragment.newInstance(LeaveNewTypeMoreDialogFragment.TYPE_FORBIDDEN, true);
                    }
                }
                // Each tap builds a new dialog, so the position and listener are re-set every time
                // after showing it.
                mDialogFragment.show(getFragmentManager(), "bottom");
                mClickPos = i;
                setOnBottomDialogListener();
            }
        });
        getData();
        mBottomLayout.setOnClickListener(v -> {
            startActivityForResult(new Intent(getContext(), LeaveNewAddOrUpdateTypeActivity.class), ADD_CODE);
        });
    }

    @Override
    public void initView(View view) {
        mRecyclerView = view.findViewById(R.id.leave_new_type_manager_content_rlv);
        mBottomLayout = view.findViewById(R.id.leave_new_type_manager_bottom_layout);
        mRefreshLayout = view.findViewById(R.id.leave_new_type_manager_refresh_layout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new ListDividerDecoration(getContext(), 0));
        // finishRefresh is only called in getData's onSuccess, which stops the spinner.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getData();
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.leave_new_type_manager_fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == EDIT_CODE || resultCode == ADD_CODE) {
            getData();
        }
    }

    private void setOnBottomDialogListener() {
        mDialogFragment.setOnItemClickListener(new LeaveNewTypeMoreDialogFragment.OnItemClick() {
            @Override
            public void onEditClickListener() {
                // The clicked bean goes under "data" inside a Bundle stored as the "bundle" extra,
                // together with "type" 1.
                Intent intent = new Intent(getContext(), LeaveNewAddOrUpdateTypeActivity.class);
                intent.putExtra("type", 1);
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", mAdapter.getItem(mClickPos));
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, EDIT_CODE);
            }

            @Override
            public void onDeleteClickListener() {
                // Status values sent: 4 for delete, 0 for enable, 2 for disable. The value 2
                // matches the "2" check in the click handler.
                updateLeaveType(4);
            }

            @Override
            public void onEnableClickListener() {
                updateLeaveType(0);
            }

            @Override
            public void onForbiddenClickListener() {
                updateLeaveType(2);
            }
        });
    }

    /**
     * 获取假期类型数据
     */
    private void getData() {
        OfficeApi2Helper.getInstance(getContext()).getLeaveTypeList(this, getParams(), new BaseObserver<List<LeaveNewTypeBean>>(getContext(), true) {
            @Override
            public void onSuccess(List<LeaveNewTypeBean> leaveNewTypeBeans) {
                // Replaces the list, then ends any running pull-to-refresh animation.
                setData(leaveNewTypeBeans);
                mRefreshLayout.finishRefresh();
            }
        });
    }

    private Map<String, String> getParams() {
        Map<String, String> params = BaseParams.getBaseParams();
        // Fixed query flags added on top of the base parameters for every list request.
        params.put("use_type", "0");
        params.put("type_stat_flag", "1");
        return params;
    }

    /**
     * 获取请假类型参数
     */
    private Map<String, String> getUpdateLeaveType(int status) {
        Map<String, String> params = BaseParams.getBaseParams();
        // Reads the id at mClickPos when the request is built.
        params.put("id", mAdapter.getData().get(mClickPos).getId());
        params.put("status", String.valueOf(status));
        return params;
    }

    /**
     * 设置数据
     */
    private void setData(List<LeaveNewTypeBean> beans) {
        mData.clear();
        mData.addAll(beans);
        mAdapter.setNewData(mData);
    }

    /**
     * 更改类型状态
     */
    private void updateLeaveType(int status) {
        OfficeApi2Helper.getInstance(getContext()).updateLeaveTypeStatus(this, getUpdateLeaveType(status), new ResponseObserver(getContext(), false) {
            @Override
            public void onSuccess(BaseResult2 result) {
                if ("0".equals(result.getError_code())) {
                    // Only an error_code of "0" counts as success. A delete removes the row
                    // locally without a reload; enable and disable refetch so the row shows its
                    // new status.
                    if (status == 4) {
                        mAdapter.remove(mClickPos);
                    } else {
                        getData();
                    }
                    ToastUtil.show(getContext(), "操作成功");
                } else {
                    ToastUtil.show(getContext(), "操作失败");
                }
            }
        });
    }
}

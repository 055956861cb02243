/*
 * Builds an add-car form as an eight-row list: spacer and divider rows around four input rows for
 * vehicle name, passenger limit, plate number and usage requirements. Tapping an input row records
 * its position and opens an input dialog through InputDialogHelper. The typed value comes back
 * through onActivityResult and is stored as the desc of the row at that recorded position. ensure
 * checks that name and plate are filled, sends all four values with OfficeApiHelper.addCar, and on
 * success sets OfficeVehicleManageFragment.NEED_REFRESH and closes the activity. initView must run
 * before initData, because initData notifies the adapter that initView creates.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.prilemex.office.R;
import com.prilemex.office.adapter.LeaveUserSelectAdapter;
import com.prilemex.office.adapter.OfficeVehicleCommonAdapter;
import com.prilemex.office.bean.OfficeVehicleCommonItemBean;
import com.prilemex.office.helper.OfficeApiHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.InputDialogHelper;
import unnamed.ToastUtil;

public class OfficeVehicleCarAddFragment extends BaseFragment2 {
    private ListView mListView;
    private List<OfficeVehicleCommonItemBean> mListData=new ArrayList<>();
    private OfficeVehicleCommonAdapter mAdapter;
    /**
     * Index of the row whose dialog is open, so the result can be stored in the right row; it
     * starts at 0, which is a spacer row.
     */
    private int mCurProcessPos=0;
    @Override public int getLayoutResId() {
        return R.layout.office_fragment_vehicle_carr_add;
    }

    /**
     * Resulting indexes: 0 spacer, 1 name, 2 line, 3 passenger limit, 4 line, 5 plate, 6 spacer, 7
     * usage requirements. processClick and ensure use these fixed indexes, so adding or reordering
     * rows here means updating both.
     */
    @Override public void initData() {
        OfficeVehicleCommonItemBean bean= new OfficeVehicleCommonItemBean();
        bean.setViewType(OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_SPACE);
        mListData.add(bean);
        bean= new OfficeVehicleCommonItemBean();
        bean.setViewType(OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_DESC1);
        bean.setTitle("车辆名称");
        bean.setHint("请输入");
        mListData.add(bean);
        bean= new OfficeVehicleCommonItemBean();
        bean.setViewType(OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_LINE);
        mListData.add(bean);
        bean= new OfficeVehicleCommonItemBean();
        bean.setViewType(OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_DESC1);
        bean.setTitle("限乘人数");
        bean.setHint("请输入");
        mListData.add(bean);
        bean= new OfficeVehicleCommonItemBean();
        bean.setViewType(OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_LINE);
        mListData.add(bean);
        bean= new OfficeVehicleCommonItemBean();
        bean.setViewType(OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_DESC1);
        bean.setTitle("车牌号");
        bean.setHint("请输入");
        mListData.add(bean);
        bean= new OfficeVehicleCommonItemBean();
        bean.setViewType(OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_SPACE);
        mListData.add(bean);
        bean= new OfficeVehicleCommonItemBean();
        bean.setViewType(OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_DESC1);
        bean.setTitle("用车要求");
        bean.setHint("请输入");
        mListData.add(bean);
        mAdapter.notifyDataSetChanged();
    }

    @Override public void initView(View rootView) {
        mListView = (ListView) rootView.findViewById(R.id.list_data);
        // Only viewOnItemClick does anything; the copy and process callbacks are left empty
        // because this form has no approver or notify lists.
        mAdapter = new OfficeVehicleCommonAdapter(getContext(), mListData, new OfficeVehicleCommonAdapter.processListener() {
            @Override public void copyOnItemClick(int position, OfficeVehicleCommonItemBean item, LeaveUserSelectAdapter approveUserAdapter, LeaveUserSelectAdapter notifyUserAdapter) {

            }

            @Override public void processOnItemClick(int position, OfficeVehicleCommonItemBean item, LeaveUserSelectAdapter approveUserAdapter, LeaveUserSelectAdapter notifyUserAdapter) {

            }

            @Override public void viewOnItemClick(int position, View view) {
                processClick(position);
            }
        });
        mListView.setAdapter(mAdapter);
    }

    /**
     * The position is recorded before any check, so tapping a spacer or divider row still moves
     * mCurProcessPos even though no dialog opens.
     */
    private void processClick(int position) {
        mCurProcessPos = position;
        // Only indexes 1, 3, 5 and 7 hold input rows. Each dialog is prefilled with the row's
        // current desc, so reopening a row lets the user edit what was entered before.
        if (position == 1) {
            InputDialogHelper.showInputDialog(getActivity(), "车辆名称", mListData.get(1).getDesc());
        }
        else if (position == 3) {
            // The passenger limit uses the numeric input variant; its value is still stored and
            // sent as a string.
            InputDialogHelper.showNumberInput(getActivity(), "限乘人数", mListData.get(3).getDesc());
        }
        else if (position == 5) {
            InputDialogHelper.showInputDialog(getActivity(), "车牌号", mListData.get(5).getDesc());
        }
        else if (position == 7) {
            InputDialogHelper.showInputDialog(getActivity(), "用车要求", mListData.get(7).getDesc());
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // The callback writes into mListData at mCurProcessPos, which is the last row tapped
        // before the dialog returned.
        InputDialogHelper.handleActivityResult(requestCode, resultCode, data, new InputDialogHelper.InputResultCallback() {
            @Override public void onTextResult(String value) {
                mListData.get(mCurProcessPos).setDesc(value);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A row that was never edited keeps a null desc, so these checks catch only untouched rows.
     * Passenger limit and usage requirements are optional and may be passed on as null.
     */
    public void ensure(){
        if (mListData.get(1).getDesc() ==null) {
            Toast.makeText(getContext(), "请输入车辆名称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mListData.get(5).getDesc() ==null) {
            Toast.makeText(getContext(), "请输入车牌号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Arguments are passed in the order plate (index 5), name (1), passenger limit (3),
        // requirements (7), followed by an empty string, which does not match the order of the
        // rows on screen.
        OfficeApiHelper.addCar(getContext(), UserSession.getInstance().getToken(), true,mListData.get(5).getDesc(),mListData.get(1).getDesc(),mListData.get(3).getDesc(),mListData.get(7).getDesc(),"",new OfficeApiHelper.doCallback(){

            @Override public void callback(boolean isSuccess) {
                if (isSuccess) {
                    ToastUtil.showToast(getContext(), "车辆添加成功");
                    // OfficeVehicleManageFragment.onResume reads this static flag and reloads from
                    // page 1 when the user comes back to the management list.
                    OfficeVehicleManageFragment.NEED_REFRESH = true;
                    getActivity().finish();
                }
            }
        });
    }
}

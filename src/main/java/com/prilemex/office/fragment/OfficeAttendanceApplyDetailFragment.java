/*
 * Shows the detail of one attendance petition and lets the current user revoke, transfer or
 * process it. initData reads the petition id and list position from the host activity's intent and
 * fetches the detail; the callback stores it in mData, prepares the clock records and approval
 * list, binds the adapter and sets the bottom bar. Transfer, process and record edits open other
 * activities, and their results come back through onActivityResult, which shares mData,
 * isRecordModify and retDetailList with onClick and process. A finished process or a successful
 * revoke closes the activity and sets the list fragment's static refresh flags with this item's
 * position.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeAttendanceMemberSelectActivity;
import com.prilemex.office.activity.OfficeAttendanceProcessActivity;
import com.prilemex.office.adapter.OfficeAttendanceApplyDetailAdapter;
import com.prilemex.office.bean.OfficeAttendanceApplyDetailBean;
import com.prilemex.office.bean.OfficeAttendancePetitionDetailItemBean;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.helper.OfficeHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.DialogUtil;
import unnamed.JsonParser;
import unnamed.ToastUtil;

public class OfficeAttendanceApplyDetailFragment extends BaseFragment2 implements View.OnClickListener{
    private ListView mListView;
    private LinearLayout llTransfer;
    private LinearLayout llRevoke;
    private LinearLayout llProcess;
    private TextView tvState;
    private LinearLayout llBotOperate;
    private OfficeAttendanceApplyDetailAdapter mAdapter;
    private OfficeAttendanceApplyDetailBean mData;
    /**
     * Petition id taken from the "applyId" intent extra; it is sent as the petition id in the
     * detail request, the revoke call and every process launch.
     */
    private String applyDetailId = "";
    /**
     * Row index in the list screen, handed back through REFRESH_INDEX so the list can refresh that
     * row; it defaults to 0 when the extra is absent.
     */
    private int position;

    /**
     * Becomes true once any record-modify result arrives, and stays true; it decides whether
     * process is called with status 1 or status 2.
     */
    private boolean isRecordModify = false;
    /**
     * Accumulates one item per modify result that carries a "ret_detail" extra; process sends it
     * as JSON only when it is non-empty.
     */
    private List<OfficeAttendancePetitionDetailItemBean> retDetailList;

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_attendance_apply_detail;
    }

    @Override
    public void initView(View view) {
        mListView = view.findViewById(R.id.list_data);
        llTransfer = view.findViewById(R.id.ll_transfer);
        llTransfer.setOnClickListener(this);
        llRevoke = view.findViewById(R.id.ll_revoke);
        llRevoke.setOnClickListener(this);
        llProcess = view.findViewById(R.id.ll_handle);
        llProcess.setOnClickListener(this);
        tvState = view.findViewById(R.id.tv_process_state);
        llBotOperate = view.findViewById(R.id.ll_bot_operate);
    }

    @Override
    public void initData() {
        // Created here, before any result can arrive, because onActivityResult adds to it and
        // process reads its size.
        retDetailList = new ArrayList<>();
        applyDetailId = getActivity().getIntent().getStringExtra("applyId");
        position = getActivity().getIntent().getIntExtra("position", 0);
        doRequest();

    }

    private void doRequest(){
        OfficeApiHelper.getAttentanceApplyDetail(getContext(), UserSession.getInstance().getToken(), true, applyDetailId, new OfficeApiHelper.IGetPetitionDetail() {
            @Override
            public void callback(OfficeAttendanceApplyDetailBean data) {
                if(data != null){
                    mData = data;
                    // Seeds modify_status with the server status for each record; later modify
                    // results overwrite only modify_status, so status keeps the original value.
                    if(mData.clockRecord != null && mData.clockRecord.size() > 0){
                        for(OfficeAttendanceApplyDetailBean.AttendanceClockRecord item : mData.clockRecord){
                            item.modify_status = item.status;
                        }
                    }
                        // A synthetic approval entry for the applicant is put at index 0 of
                        // listApproval, with the petition's user, status 0 and the petition date
                        // as its time, so it is listed before the real approvals.
                        OfficeAttendanceApplyDetailBean.AttendanceApplyApproval temp = new OfficeAttendanceApplyDetailBean.AttendanceApplyApproval();
                        temp.user = mData.user;
                        temp.status = 0;
                        temp.format_ctime = mData.format_date;
                        mData.listApproval.add(0, temp);
                        mAdapter = new OfficeAttendanceApplyDetailAdapter(getActivity(), mData);
                        mListView.setAdapter(mAdapter);
                        // Runs only after mData is set, because every visibility choice reads
                        // mData.status and mData.user_type.
                        initBottomState();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results fall through with nothing done.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == OfficeHelper.REQUEST_CODE_ATTENDANCE_MEMBER_SELECT) {
                // After a member is picked, the process screen opens in transfer mode (processtype
                // 1) for that user, with issendtochat set to 1 and a message built from the
                // petition's shift fields.
                String userid = data.getStringExtra("userid");
                Intent intent = new Intent(getContext(), OfficeAttendanceProcessActivity.class);
                intent.putExtra("petition_id", applyDetailId);
                intent.putExtra("processtype", 1);
                intent.putExtra("title", "转交");
                intent.putExtra("userid", userid);
                intent.putExtra("message_desc", createProcessMessageDesc());
                intent.putExtra("apply_date", mData.format_date);
                Bundle bundle = new Bundle();
                bundle.putInt("issendtochat",1);
                intent.putExtras(bundle);
                getActivity().startActivityForResult(intent, OfficeHelper.REQUEST_CODE_ATTENDANCE_PROCESS);
            }else if (requestCode == OfficeHelper.REQUEST_CODE_ATTENDANCE_RESULT_MODIFY) {
                // Set before the null check, so a modify result without "ret_detail" still
                // switches handling to status 1.
                isRecordModify = true;
                OfficeAttendancePetitionDetailItemBean ret_detail = (OfficeAttendancePetitionDetailItemBean) data.getSerializableExtra("ret_detail");
                if(ret_detail != null){
                    retDetailList.add(ret_detail);
                }
                OfficeAttendanceApplyDetailBean.AttendanceClockRecord record = (OfficeAttendanceApplyDetailBean.AttendanceClockRecord) data.getSerializableExtra("clockrecord");
                // clock_index is 1-based: a record with clock_index 2 updates clockRecord.get(1).
                // Only modify_status changes, and the list is redrawn to show it.
                mData.clockRecord.get((int) record.clock_index - 1).modify_status = record.status;
                mAdapter.notifyDataSetChanged();
            }else if (requestCode == OfficeHelper.REQUEST_CODE_ATTENDANCE_PROCESS) {
                // A completed transfer or process closes the screen and marks the list fragment to
                // reload the row at position.
                getActivity().finish();
                OfficeAttendanceApplyListFragment.NEED_REFRESH = true;
                OfficeAttendanceApplyListFragment.REFRESH_INDEX = position;
            }
        }
    }


    private void initBottomState(){
        // Status 0 is pending: the operation bar is shown and user_type picks its buttons, so 1
        // sees only revoke, 2 sees process and transfer, and 3 sees all three. Any other status
        // hides the bar and shows a state label; statuses 1, 4 and 3 each set their own text and
        // color, and any other value leaves the label as the layout has it.
        if(mData.status == 0){
            llBotOperate.setVisibility(View.VISIBLE);
            tvState.setVisibility(View.GONE);
            llRevoke.setVisibility((mData.user_type == 1 || mData.user_type == 3) ? View.VISIBLE : View.GONE);
            llProcess.setVisibility((mData.user_type == 2 || mData.user_type == 3) ? View.VISIBLE : View.GONE);
            llTransfer.setVisibility((mData.user_type == 2 || mData.user_type == 3) ? View.VISIBLE : View.GONE);
        }else {
            tvState.setVisibility(View.VISIBLE);
            llBotOperate.setVisibility(View.GONE);
            if(mData.status == 1){
                tvState.setText("已处理");
                tvState.setTextColor(Color.parseColor("#00bd2d"));
            }else if(mData.status == 4){
                tvState.setText("已撤销");
                tvState.setTextColor(Color.parseColor("#0074ef"));
            }else if(mData.status == 3){
                tvState.setText("已转交");
                tvState.setTextColor(Color.parseColor("#ff7b00"));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
            // Transfer first opens member selection with selecttype 1; the chosen userid comes
            // back under REQUEST_CODE_ATTENDANCE_MEMBER_SELECT.
            if(id == R.id.ll_transfer){
            Intent intent = new Intent(getActivity(),OfficeAttendanceMemberSelectActivity.class);
            intent.putExtra("selecttype", 1);
            intent.putExtra("title", "考勤组联系人");
            getActivity().startActivityForResult(intent, OfficeHelper.REQUEST_CODE_ATTENDANCE_MEMBER_SELECT);
        }else if(id == R.id.ll_revoke){
            // Revoke runs only from the dialog's confirm button; the cancel button just closes the
            // dialog.
            DialogUtil.showImageDialog(getActivity(), R.drawable.attach_alert, "您确认撤消申请吗？", "取消", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.dismissImageDialog();
                }
            },new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.dismissImageDialog();
                    cancelRequest();
                }
            });

        }else if(id == R.id.ll_handle){
                // With no modified record the user must confirm, and processing then uses status
                // 2; after any modification it goes straight to status 1.
                if(!isRecordModify){
                    DialogUtil.showImageDialog(getActivity(), R.drawable.attach_alert, "您并没有修改任何记录，是否直接处理？", "取消", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.dismissImageDialog();
                        }
                    },new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.dismissImageDialog();
                            process(2);
                        }
                    });
                }else {
                    process(1);
                }
        }
    }

    /**
     * Opens the process screen in describe mode (processtype 0) with the chosen status. Unlike
     * transfer it sets issendtochat to 0, and it adds "detail" only when retDetailList holds
     * items.
     */
    private void process(int status){
        Intent intent = new Intent(getContext(), OfficeAttendanceProcessActivity.class);
        intent.putExtra("petition_id", applyDetailId);
        intent.putExtra("processtype", 0);
        intent.putExtra("title", "处理描述");
        intent.putExtra("status", status);
        if(retDetailList != null && retDetailList.size() > 0){
            intent.putExtra("detail", new JsonParser().toJson(retDetailList).toString());
        }
        Bundle bundle = new Bundle();
        bundle.putInt("issendtochat",0);
        intent.putExtras(bundle);
        getActivity().startActivityForResult(intent, OfficeHelper.REQUEST_CODE_ATTENDANCE_PROCESS);
    }

    private void cancelRequest(){
        // Sends the petition id with "3" as the fourth string argument and the other strings
        // empty. On success it sets the list refresh flags, shows a toast and closes the screen;
        // on failure nothing happens.
        OfficeApiHelper.dealPetition(getContext(), UserSession.getInstance().getToken(), true, applyDetailId,"", "", "3", "", "","", new OfficeApiHelper.doCallback() {
            @Override
            public void callback(boolean success) {
                if(success){
                    OfficeAttendanceApplyListFragment.NEED_REFRESH = true;
                    OfficeAttendanceApplyListFragment.REFRESH_INDEX = position;
                    ToastUtil.showToast(getContext(), "已撤销");
                    getActivity().finish();
                }
            }
        });
    }

    private String createProcessMessageDesc(){
        // Joins a fixed label with the petition date, week, group and workforce_manage, separated
        // by spaces; it is used as the message text for a transfer.
        String ret = "异常考勤班次:" + mData.format_date + " " + mData.week + " " + mData.group + " " + mData.workforce_manage;
        return ret;
    }
}

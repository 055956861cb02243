/*
 * Lets the user build two lists of people for a leave request, approvers and copy recipients, and
 * returns their ids to the hosting activity. initData reads the request parameters from the
 * fragment arguments, sets up a horizontal list for each group, then fetches the leave rule. Only
 * a non-null rule triggers the workflow fetch, so preset copy recipients are in place before
 * workflow users are merged in. Add, delete and replace taps record the target list in user_type
 * and the mode in userHelper, and onActivityResult uses both to place picked users. onSubmit joins
 * the ids into comma-separated strings and finishes the activity with result code 1002.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.bean.UserInfoBean;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.observer.NoBaseObserver;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.prilemex.office.R;
import com.prilemex.office.activity.LeaveNewCreateNextActivity;
import com.prilemex.office.adapter.LeaveUserSelectRecyclerAdapter;
import com.prilemex.office.bean.GetLeaveRuleBean;
import com.prilemex.office.bean.GetLeaveRuleCopyBean;
import com.prilemex.office.bean.WorkFlowByTypeBean;
import com.prilemex.office.helper.OfficeApi2Helper;
import com.prilemex.office.helper.OfficeApiHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.SelectUserHelper;
import unnamed.ToastUtil;

public class LeaveNewCreateNextFragment extends BaseFragment2 implements LeaveNewCreateNextActivity.LeaveNewCreatNextempl {

    private View processorView, copyView;

    private SelectUserHelper userHelper;

    private RecyclerView listProcessView, listCopyView;

    private LeaveUserSelectRecyclerAdapter processAdapter, copyAdapter;

    /**
     * Backing lists for the two adapters; every change here is followed by notifyDataSetChanged on
     * the matching adapter.
     */
    private ArrayList<SelectedUserBean> processListSelected, copyListSelected;

    /**
     * 0 targets the approver list and 1 the copy list; each listener sets it before the selector
     * opens, and onActivityResult reads it when the result comes back.
     */
    private int user_type;

    /**
     * Index in the matching list that a replace result overwrites; it stays -1 until a replace tap
     * sets it.
     */
    private int replaceProcessPosition = -1, replaceCopyPosition = -1;

    private String type, beginTime, endTime, isClassAdmin, isAdjustment, mDepartmentID = "";

    private String isShowTeacherFlow = "";

    /**
     * Filled only in onSubmit; user_ids_send keeps its last value, initially empty, when no copy
     * recipients are selected.
     */
    private String user_ids_approve = "", user_ids_send = "";

    /**
     * Preset copy recipients from the leave rule and approvers from the workflow, all flagged with
     * setDisableChange(true).
     */
    private ArrayList<SelectedUserBean> defaultCopyList = new ArrayList<>();
    private ArrayList<SelectedUserBean> defaultProcessList = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_leave_new_create_next;
    }

    @Override
    public void initData() {
        // Without arguments these fields stay null, except mDepartmentID, which keeps its empty
        // default.
        BaseBundle bundle = getArguments();
        if (null != bundle) {
            type = bundle.getString("type", "");
            beginTime = bundle.getString("begin_time", "");
            endTime = bundle.getString("end_time", "");
            isClassAdmin = bundle.getString("is_class_admin", "");
            isAdjustment = bundle.getString("is_adjust", "");
            mDepartmentID = bundle.getString("department_id", "");
        }
        // 初始化recyclerView
        initProcessRecyclerView();
        // Relies on initView having already set processorView and copyView, since both list setups
        // look up their views inside them.
        initCopyRecyclerView();
        // 初始化选择器
        initProcessCopySelector();

        // The workflow request is made from inside this call's callback, so its parameters must
        // already be read above.
        getLeaveRule();
    }

    @Override
    public void initView(View parentView) {
        // 审批人
        processorView = parentView.findViewById(R.id.leave_processor);
        // 抄送人
        copyView = parentView.findViewById(R.id.leave_copy);
    }

    // 初始化审批人、抄送人选择器
    private void initProcessCopySelector() {
        // Created after the lists, which is fine because the adapter listeners use userHelper only
        // when tapped.
        userHelper = new SelectUserHelper(getActivity());
        ((TextView) processorView.findViewById(R.id.txt_title)).setText("审批人");
        ((TextView) copyView.findViewById(R.id.txt_title)).setText("抄送人");
        ((TextView) processorView.findViewById(R.id.txt_desc)).setText("依次审批，点击头像可删除更改");
        ((TextView) copyView.findViewById(R.id.txt_desc)).setText("申请通过后抄送相关人，点击头像可删除更改");
    }

    private void initProcessRecyclerView() {
        listProcessView = processorView.findViewById(R.id.list_user);
        processListSelected = new ArrayList<>();
        processAdapter = new LeaveUserSelectRecyclerAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listProcessView.setLayoutManager(layoutManager);
        listProcessView.setAdapter(processAdapter);
        processAdapter.setData(processListSelected);

        processAdapter.setOnAddClickListener(new LeaveUserSelectRecyclerAdapter.OnAddClickListener() {
            @Override
            public void OnAddClick() {
                // Select type 0 means append mode: onActivityResult treats any type other than 1
                // as adding every picked user.
                user_type = 0;
                userHelper.reset();
                userHelper.setSelectType(0);
                userHelper.reset();
                userHelper.startSelect("30100001");
            }
        });

        processAdapter.setOnDeleteClickListener(new LeaveUserSelectRecyclerAdapter.OnDeleteClickListener() {
            @Override
            public void OnDeleteClick(SelectedUserBean member) {
                // Resetting to type 0 keeps a later selector result from being treated as a
                // replace at a stale position.
                user_type = 0;
                userHelper.reset();
                userHelper.setSelectType(0);
                processListSelected.remove(member);
                processAdapter.notifyDataSetChanged();
            }
        });

        processAdapter.setOnReplaceClickListener(new LeaveUserSelectRecyclerAdapter.OnReplaceClickListener() {
            @Override
            public void onReplaceClick(SelectedUserBean obj, int position) {
                user_type = 0;
                userHelper.reset();
                // Type 1 makes onActivityResult overwrite this slot with the first picked user
                // instead of appending.
                replaceProcessPosition = position;
                userHelper.setSelectType(1);
                userHelper.startSelect(1, "30100001");
            }
        });
    }

    private void initCopyRecyclerView() {
        listCopyView = copyView.findViewById(R.id.list_user);
        copyListSelected = new ArrayList<>();
        copyAdapter = new LeaveUserSelectRecyclerAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listCopyView.setLayoutManager(layoutManager);
        listCopyView.setAdapter(copyAdapter);
        copyAdapter.setData(copyListSelected);

        copyAdapter.setOnAddClickListener(new LeaveUserSelectRecyclerAdapter.OnAddClickListener() {
            @Override
            public void OnAddClick() {
                // Same flow as the approver add, but user_type 1 routes the result to the copy
                // list.
                user_type = 1;
                userHelper.reset();
                userHelper.setSelectType(0);
                userHelper.reset();
                userHelper.startSelect("30100001");
            }
        });

        copyAdapter.setOnDeleteClickListener(new LeaveUserSelectRecyclerAdapter.OnDeleteClickListener() {
            @Override
            public void OnDeleteClick(SelectedUserBean member) {
                user_type = 1;
                userHelper.reset();
                userHelper.setSelectType(0);
                copyListSelected.remove(member);
                copyAdapter.notifyDataSetChanged();
            }
        });

        copyAdapter.setOnReplaceClickListener(new LeaveUserSelectRecyclerAdapter.OnReplaceClickListener() {
            @Override
            public void onReplaceClick(SelectedUserBean obj, int position) {
                user_type = 1;
                userHelper.reset();
                // Stores the slot in replaceCopyPosition, so the approver replace position is left
                // unchanged.
                replaceCopyPosition = position;
                userHelper.setSelectType(1);
                userHelper.startSelect(1, "30100001");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Routes the picked users by user_type and by the mode stored in userHelper when the
        // selection was started.
        userHelper.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> selectedList) {
                if (user_type == 0) {
                    // 审批人
                    if (userHelper.getSelectType() == 1) {
                        // Replace mode uses only the first picked user and drops any others.
                        processListSelected.set(replaceProcessPosition, selectedList.get(0));
                    } else {
                        // Approvers are appended in the picked order, which becomes the approval
                        // order, and are not checked for duplicates.
                        for (int i = 0; i < selectedList.size(); i++) {
                            processListSelected.add(selectedList.get(i));
                        }
                    }
                    processAdapter.notifyDataSetChanged();
                } else if (user_type == 1) {
                    // 抄送人
                    if (userHelper.getSelectType() == 1) {
                        copyListSelected.set(replaceCopyPosition, selectedList.get(0));
                    } else {
                        for (int i = 0; i < selectedList.size(); i++) {
                            // Copy recipients are added only if their id is not already in the
                            // list; for example, with ids [4, 8] selected and [8, 9] picked, only
                            // 9 is added.
                            if (!userIsSelect(copyListSelected, selectedList.get(i))) {
                                copyListSelected.add(selectedList.get(i));
                            }
                        }
                    }
                    copyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTargetsSelected(String reason) {
            }
        });
    }

    /**
     * 判断用户是否已经选择
     */
    private boolean userIsSelect(List<SelectedUserBean> selectList, SelectedUserBean user) {
        // Linear scan by user id, not object equality; it returns false for an empty list.
        for (int i = 0; i < selectList.size(); i++) {
            int id = selectList.get(i).getUserId();
            if (id == user.getUserId())
                return true;
        }
        return false;
    }

    private void getWorkflowByTypeAndTime() {
        OfficeApi2Helper.getInstance(getContext()).getWorkflowByTypeAndTime(this, getWorkflowByTypeAndTimeParams(), new NoBaseObserver<WorkFlowByTypeBean>(getContext(), false) {
            @Override
            public void onSuccess(WorkFlowByTypeBean workFlowByTypeBean) {
                // Workflow approvers are converted and collected into defaultProcessList, then
                // appended to the approver list further down.
                List<UserInfoBean> users = workFlowByTypeBean.getData();
                if (users != null) {
                    for (UserInfoBean userBean : users) {
                        SelectedUserBean bean = userHelper.toSelectedUser(userBean);
                        bean.setDisableChange(true);
                        defaultProcessList.add(bean);
                    }
                }
                List<UserInfoBean> users2 = workFlowByTypeBean.getCopy_users();
                // Without workflow copy users the approvers are added and the method returns
                // early, so the missing-approver toast below is not reached on this path.
                if (users2 == null) {
                    processListSelected.addAll(defaultProcessList);
                    processAdapter.notifyDataSetChanged();
                    return;
                }
                List<SelectedUserBean> list = new ArrayList<>();
                for (int i = 0; i < users2.size(); i++) {
                    SelectedUserBean bean = userHelper.toSelectedUser(users2.get(i));
                    bean.setDisableChange(true);
                    // Workflow copy users whose uid matches an already selected copy recipient,
                    // such as a preset from the leave rule, are skipped by comparing ids as
                    // strings; for example, selected [3] and workflow [3, 7] adds only 7. When the
                    // workflow returns no approvers, every copy user is added with no check.
                    if (users != null) {
                        boolean exists = false;
                        for (int ii = 0; ii < copyListSelected.size(); ii++) {
                            String workflowCopyUid = String.valueOf(users2.get(i).uid);
                            String selectedCopyUid = String.valueOf(copyListSelected.get(ii).getUserId());
                            if (workflowCopyUid.equals(selectedCopyUid)) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) {
                            list.add(bean);
                        }
                    } else {
                        copyListSelected.add(bean);
                    }
                }
                copyListSelected.addAll(list);
                copyAdapter.notifyDataSetChanged();
                processListSelected.addAll(defaultProcessList);
                processAdapter.notifyDataSetChanged();
                // The hint appears only when no approver was supplied and teacher flow status is
                // "1", the case in which the add button is hidden.
                if (processListSelected.size() <= 0) {
                    if ("1".equals(isShowTeacherFlow)) {
                        ToastUtil.show(getContext(), "请联系管理员设置审批人员");
                    }
                }
            }
        });
    }

    private void getLeaveRule() {
        OfficeApiHelper.getLeaveRule(getContext(), UserSession.getInstance().getToken(), true, new OfficeApiHelper.GetLeaveRuleCallback() {
            @Override
            public void callback(GetLeaveRuleBean ruleBean) {
                if (ruleBean != null) {
                    isShowTeacherFlow = ruleBean.getTeacher_flow_status();
                    // Status "1" hides the approver add button, so approvers can then come only
                    // from the workflow.
                    if ("1".equals(isShowTeacherFlow)) {
                        processAdapter.setIsShowAdd(false);
                    }
                    List<GetLeaveRuleCopyBean> copyBeanList = ruleBean.getCopy_user_data();
                    for (int j = 0; j < copyBeanList.size(); j++) {
                        GetLeaveRuleCopyBean copyBean = copyBeanList.get(j);
                        SelectedUserBean bean = new SelectedUserBean();
                        // The uid string is parsed to an int; a non-numeric uid throws
                        // NumberFormatException.
                        bean.setUserId(Integer.parseInt(copyBean.getUid()));
                        bean.setName(copyBean.getName());
                        bean.setLogo(copyBean.getLogo());
                        bean.setTelephone(copyBean.getTelephone());
                        bean.setDisableChange(true);
                        defaultCopyList.add(bean);
                    }
                    copyListSelected.addAll(defaultCopyList);
                    copyAdapter.notifyDataSetChanged();
                    // Fetching the workflow only after the presets are added lets its duplicate
                    // check see them; a null rule means no workflow fetch.
                    getWorkflowByTypeAndTime();
                }
            }
        });
    }

    private Map<String, String> getWorkflowByTypeAndTimeParams() {
        // The argument read as "is_adjust" is sent under the key "is_adjustment".
        Map<String, String> mParams = BaseParams.getBaseParams();
        mParams.put("type", type);
        mParams.put("begin_time", beginTime);
        mParams.put("end_time", endTime);
        mParams.put("is_class_admin", isClassAdmin);
        mParams.put("is_adjustment", isAdjustment);
        mParams.put("department_id", mDepartmentID);
        return mParams;
    }

    @Override
    public void onSubmit() {
        if (processListSelected.size() != 0) {
            user_ids_approve = "";
            for (SelectedUserBean bean : processListSelected) {
                // Each id is prefixed with a comma, and the substring below drops the first one;
                // for example, ids 12 and 34 give ",12,34" and then "12,34".
                user_ids_approve = user_ids_approve + "," + bean.getUserId();
            }
            user_ids_approve = user_ids_approve.substring(1, user_ids_approve.length());
            // When the copy list is empty, user_ids_send is not rebuilt and keeps its previous
            // value.
            if (copyListSelected.size() != 0) {
                user_ids_send = "";
                if (copyListSelected.size() != 0) {
                    for (SelectedUserBean bean : copyListSelected) {
                        user_ids_send = user_ids_send + "," + bean.getUserId();
                    }
                    user_ids_send = user_ids_send.substring(1, user_ids_send.length());
                }
            }
            Intent intent = new Intent();
            intent.putExtra("user_ids_approve", user_ids_approve);
            intent.putExtra("user_ids_send", user_ids_send);
            // The hosting activity receives both id strings under result code 1002, and the
            // activity then closes.
            getActivity().setResult(1002, intent);
            getActivity().finish();
        } else {
            ToastUtil.show(getActivity(), "请选择审批人");
        }
    }
}

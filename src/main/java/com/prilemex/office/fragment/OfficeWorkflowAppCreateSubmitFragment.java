/*
 * Loads the approval conditions of a workflow for the answers the user gave earlier, shows each
 * condition as a list row with its preset approvers, lets the user add, remove or swap approvers
 * through a user picker, and submits the result. initParam reads the arguments, and initData sends
 * userAnswers as JSON to getWorkflow. The response comes back through onGetWorkflow, which
 * rebuilds mListData. A sub-view click records curDealBean and selectUserType before starting the
 * picker, and onActivityResult applies the picked users to that same row. doSubmit requires every
 * row to have approvers, writes their ids into each condition, and finishes the activity with
 * RESULT_OK on success.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.UserInfoBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeWorkflowAppCreateAdapter;
import com.prilemex.office.bean.OfficeWorkflowAppCreateItemBean;
import com.prilemex.office.bean.OfficeWorkflowAppUserSubmitDataBean;
import com.prilemex.office.bean.OfficeWorkflowConditionBean;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.impl.OfficeWorkflowAppCreateImpl;
import com.prilemex.office.utils.OfficeWorkflowUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.JsonParser;
import unnamed.LogUtil;
import unnamed.SchoolApi;
import unnamed.SelectUserHelper;
import unnamed.AppCreateListener;

/**
 * @描述：审批 - 提交审批
 */
public class OfficeWorkflowAppCreateSubmitFragment extends BaseFragment2 implements OfficeWorkflowAppCreateImpl,
        OfficeApiHelper.GetWorkflowCallback, AppCreateListener {
    private static final String TAG = LogUtil.buildTag(OfficeWorkflowAppCreateSubmitFragment.class);

    private OfficeWorkflowAppCreateAdapter mAdapter;
    private PullToRefreshListView mListView;
    private List<OfficeWorkflowAppCreateItemBean> mListData;
    private long appId;
    private long workflowAppId;
    private String appName; // Fragment title
    /**
     * Filled from the "user_answers" argument and sent as the same JSON text both when loading the
     * conditions and when submitting.
     */
    private ArrayList<OfficeWorkflowAppUserSubmitDataBean> userAnswers; // 需要submit的数据

    private SelectUserHelper selectUserHelper;
    /**
     * onUsersSelected reads this value: 1 swaps only the slot at curDealUserPos, any other value
     * replaces the whole approver list.
     */
    private int selectUserType; // 0 添加一个审批人 1 从几个审批人中选一个作为审批人
    /**
     * Set together with selectUserType = 1 and read back only in that branch of onUsersSelected.
     */
    private int curDealUserPos = 0; // 可以选择几个审批人中选一个时，已选的审批人的idx
    /**
     * Assigned on every sub-view click before any checks, and used later by the picker result, so
     * it always names the row that was last tapped.
     */
    private OfficeWorkflowAppCreateItemBean curDealBean; // 当前操作的条件


    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    /**
     * Hands the launching intent back as the result data, so the caller receives RESULT_OK without
     * extra extras.
     */
    private void doFinish(){
        Intent intent = getActivity().getIntent();
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();
    }

    /**
     * Defaults are reset first so a missing Bundle leaves ids at 0; when the Bundle exists, a
     * missing "title" makes getString return null.
     */
    private void initParam() {
        Bundle args = getArguments();
        appId = 0;
        workflowAppId = 0;
        appName = "";
        userAnswers = new ArrayList<>();
        if (args != null) {
            appId = args.getLong("app_id",0);
            workflowAppId = args.getLong("workflow_app_id",0);
            appName = args.getString("title");
            userAnswers = args.getParcelableArrayList("user_answers");
        }
    }

    @Override
    public void doGoNextStep(){

    }

    /**
     * Rows are checked in list order, and the first row with no approvers shows a toast and stops
     * the whole submit, so no partial request is ever sent. The condition beans are changed in
     * place, so the rows keep the written target afterwards.
     */
    @Override
    public void doSubmit() {
        ArrayList<OfficeWorkflowConditionBean> conditions = new ArrayList<>();
        for (OfficeWorkflowAppCreateItemBean item : mListData) {
            ArrayList<SelectedUserBean> data = item.selectUsers;
            if (data == null || data.size() == 0) { // 必填条件
                LogUtil.showToast(getContext(), item.condition.condition_name + "不得为空");
                return;
            }
            OfficeWorkflowConditionBean condition = item.condition;
            String targetVal = "";
            // The empty check puts a comma before every id except the first; for example, users 12
            // and 7 give "12,7".
            for (SelectedUserBean selectedUserBean : item.selectUsers) { // 多选用逗号隔开
                if (!TextUtils.isEmpty(targetVal))
                    targetVal += ",";
                targetVal += selectedUserBean.getUserId();
            }
            condition.detail.target = targetVal;
            // Only rows built with target_type 2 carry format_detail, so the other conditions are
            // sent with whatever format_detail the server returned.
            if (null != item.format_detail)
                condition.format_detail = item.format_detail;
            conditions.add(condition);
        }
        LogUtil.debug(TAG,"app_user_link = "+new JsonParser().toJson(userAnswers).toString());
        OfficeApiHelper.createWorkflowAppUserData(getContext(), true, UserSession.getInstance().getToken(),
                workflowAppId+"", new JsonParser().toJson(userAnswers).toString(),
                new JsonParser().toJson(conditions).toString(), new SchoolApi.ResultCallback() {
                    @Override
                    public void onBeanResult(IllegalArgumentBean bean) {
                        // onEmptyRequest decides whether the reply counts as success; doFinish
                        // runs only from its onSuccess, so a failed submit keeps the screen open.
                        SchoolApi.onEmptyRequest(getActivity(), bean, new SchoolApi.EmptyRequestCallback() {
                            @Override
                            public void onSuccess() {
                                doFinish();
                            }
                        });
                    }
                });
    }

    @Override
    public void initData() {
        initParam();
        // userAnswers 转json作为 app_user_link 参数
        LogUtil.debug(TAG,"app_user_link = "+new JsonParser().toJson(userAnswers).toString());
        // Passing this fragment as the callback routes the reply to onGetWorkflow; ids are sent as
        // decimal strings.
        OfficeApiHelper.getWorkflow(getContext(), true, UserSession.getInstance().getToken(),
                workflowAppId+"", new JsonParser().toJson(userAnswers).toString(),this);
    }

    @Override
    public void initView(View rootView) {
        mListView = (PullToRefreshListView) rootView.findViewById(R.id.pullListView);
        mListData = new ArrayList<>();
        mAdapter = new OfficeWorkflowAppCreateAdapter(getActivity(), mListData, this);
        mListView.setAdapter(mAdapter);

        selectUserHelper = new SelectUserHelper(getActivity());
        // Clears any earlier picker state before the first selection.
        selectUserHelper.reset();
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        selectUserHelper.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> list) {
                // list 为新选择的用户
                if(selectUserType == 1) {
                    // Only the first returned user is used, so the picker is expected to return at
                    // least one; the other approvers in the row stay as they are.
                    curDealBean.selectUsers.set(curDealUserPos, list.get(0));
                    mAdapter.notifyDataSetChanged();
                }else{
                    // Add mode replaces the row's list with the picker's full result, which
                    // already holds the earlier picks because they were passed to it as the
                    // starting state.
                    curDealBean.selectUsers.clear();
                    curDealBean.selectUsers.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTargetsSelected(String tips) {

            }
        });
    }

    @Override
    public void onItemClickDetail(int position1) {

    }

    @Override
    public void onItemClickView(int position1, View view) {

    }

    @Override
    public void onItemClickSubView(int position1, int position2, View view) {
        OfficeWorkflowAppCreateItemBean item = mListData.get(position1);
        curDealBean = item;
        OfficeWorkflowConditionBean condition = item.condition;
        if (item.viewType == OfficeWorkflowAppCreateItemBean.VIEW_TYPE_CONDITION && condition != null) { // 审批人
            // Rows whose condition does not allow picking ignore add, delete and swap alike.
            if (!OfficeWorkflowUtil.isEnableSelectUser(condition))
                return;

            int id = view.getId();
            if (id == R.id.iv_user_add) { // 添加审批人
                selectUserType = 0;
                selectUserHelper.reset();
                // The current picks are the selector's starting state, because onUsersSelected replaces
                // the whole list with what comes back.
                selectUserHelper.setSelectedUsers(selectUserHelper.toTargetUsers(curDealBean.selectUsers));
                // Mode 0 with selectUserType 0 is what sends the result down the replace-all
                // branch of onUsersSelected.
                selectUserHelper.startSelect(0, "0");
            }else if (id == R.id.iv_user_del){ // 删除审批人
                // position2 is the approver's index inside the row, and the removal shows at once
                // through the adapter.
                curDealBean.selectUsers.remove(position2);
                mAdapter.notifyDataSetChanged();
            }else if (id == R.id.civ_user_logo){ // 选择审批人
                selectUserType = 1;
                curDealUserPos = position2;
                selectUserHelper.reset();
                // The picker starts with no preset users here, since only one slot is swapped.
                selectUserHelper.startSelect(1, "0");
            }
        }
    }

    @Override
    public void onGetWorkflow(List<OfficeWorkflowConditionBean> list) {
        // Cleared before rebuilding, so a repeated response replaces the rows; a null or empty
        // list leaves the screen with no rows.
        mListData.clear();
        if(list != null && list.size() > 0) {
            for (OfficeWorkflowConditionBean bean : list) {
                OfficeWorkflowAppCreateItemBean item = new OfficeWorkflowAppCreateItemBean();
                item.viewType = OfficeWorkflowAppCreateItemBean.VIEW_TYPE_CONDITION;
                item.condition = bean;
                item.selectUsers = new ArrayList<SelectedUserBean>();
                if (bean.format_detail != null) {
                    // Every user that the server pre-filled for this condition becomes a preset
                    // approver in the row.
                    for(UserInfoBean userInfo : bean.format_detail.target){
                        SelectedUserBean selectedUserBean = selectUserHelper.toSelectedUser(userInfo);
                        // With target_type 2, each user's id is overwritten by detail.target
                        // parsed as an int, for example "35" gives every user in that row id 35;
                        // if parsing fails, the converted id is kept.
                        if (bean.detail.target_type == 2){
                            try {
                                selectedUserBean.setUserId(Integer.parseInt(bean.detail.target)); // target_type=2 时 detail.target 作为用户 id
                            } catch (Exception e) {
                            }
                            // Kept on the row so that doSubmit copies it back into the condition.
                            item.format_detail = bean.format_detail;
                        }
                        item.selectUsers.add(selectedUserBean);
                    }
                }
                mListData.add(item);
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}

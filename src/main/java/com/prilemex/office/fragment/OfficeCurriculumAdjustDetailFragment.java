/*
 * Shows one class-swap or substitute-teaching request in detail and lets the current user approve
 * or refuse it. initData sends the ids from the fragment arguments to OfficeApiHelper;
 * onGetCurriculumAdjustData flattens the reply into typed rows for
 * OfficeCurriculumAdjustDetailAdapter, then updateBottom picks between the approve/refuse bar and
 * a status line and decides whether rows are editable. Row clicks open a user or subject picker,
 * whose results come back through onActivityResult into the row at dealPosition. The buttons pack
 * the rows into a string and open OfficeCurriculumAdjustProcessActivity; onResume reloads when
 * NEED_REFRESH is set.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.bean.UserInfoBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.attach.bean.ResourceDetailBean;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeCurriculumAdjustProcessActivity;
import com.prilemex.office.adapter.OfficeCurriculumAdjustDetailAdapter;
import com.prilemex.office.bean.CurriculumAdjustDetailBean;
import com.prilemex.office.bean.CurriculumApprovalAction;
import com.prilemex.office.bean.CurriculumApprovalInfo;
import com.prilemex.office.bean.CurriculumMetaBean;
import com.prilemex.office.bean.GetCurriculumAdjustRetBean;
import com.prilemex.office.bean.OfficeCurriculumAdjustDetailItemBean;
import com.prilemex.office.helper.OfficeApiHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.SelectUserHelper;
import unnamed.SubjectSelectHelper;
import unnamed.ToastUtil;

/**
 * 调/代课申请详情
 */
public class OfficeCurriculumAdjustDetailFragment extends BaseFragment2 implements View.OnClickListener, OfficeApiHelper.GetCurriculumAdjustCallback, OfficeCurriculumAdjustDetailAdapter.OfficeCurriculumAdjustDetailItemClickListener {

    private PullToRefreshListView pullListView;
    private OfficeCurriculumAdjustDetailAdapter mAdapter;
    /**
     * Flat row model shared with mAdapter; rebuilt on every reply and edited in place by the
     * picker callbacks, so each change needs notifyDataSetChanged to show.
     */
    private List<OfficeCurriculumAdjustDetailItemBean> listData;
    /**
     * The three ids below come from the fragment arguments, default to 0 when absent, and are sent
     * both to the load request and, except adjustType, to the process screen.
     */
    private long sessionId;
    private long sendUid;
    private long adjustType;

    /**
     * Latest server reply; null until the first callback, and read by onClick, updateBottom and
     * onItemClick.
     */
    private GetCurriculumAdjustRetBean mData;
    private SelectUserHelper selectUserhelper;
    /**
     * Index into listData of the last clicked row; the user and subject picker results are written
     * to this row, so a click must come before a result is handled.
     */
    private int dealPosition = -1;
    private LinearLayout llStatues;
    private LinearLayout llOperator;
    private TextView tvStatus;
    /**
     * Index of the swap target or substitute teacher row; each rebuild adds it as the third row,
     * so it is 2 after every load.
     */
    private int targetUserIndex = -1;
    /**
     * Mirrors whether the approve/refuse bar is shown; set by updateBottom and read right after it
     * to unlock rows for editing.
     */
    private boolean enableChange = false;
    /**
     * Static, so one flag is shared by every instance; onResume clears it and reloads.
     */
    public static boolean NEED_REFRESH = false;//是否需要重新刷新


    /**
     * Resets the ids to 0 before reading arguments so a reload without arguments does not keep the
     * previous values. Also called from onResume, which creates a new SelectUserHelper and sends a
     * new request each time.
     */
    @Override
    public void initData() {
        Bundle arguments = getArguments();
        sessionId = 0;
        sendUid = 0;
        adjustType = 0;
        if (arguments != null) {
            sessionId = arguments.getLong("session_id", 0);
            sendUid = arguments.getLong("send_uid", 0);
            adjustType = arguments.getLong("adjust_type", 0);
        }

        selectUserhelper = new SelectUserHelper(getActivity());

        // The reply arrives through onGetCurriculumAdjustData on this fragment, which fills
        // listData and uses mAdapter from initView, so initView must have run by then.
        OfficeApiHelper.getCurriculumAdjust(getActivity(), true, UserSession.getInstance().getToken(),
                sessionId, sendUid, adjustType, this);
    }

    /**
     * Creates the empty row list and the adapter over that same list; later code clears and
     * refills this list rather than replacing it, so the adapter keeps seeing the current rows.
     */
    @Override
    public void initView(View view) {
        pullListView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        listData = new ArrayList<OfficeCurriculumAdjustDetailItemBean>();
        //初始化adapter
        mAdapter = new OfficeCurriculumAdjustDetailAdapter(getActivity(), listData, this);
        // Pull-to-refresh is turned off; reloading happens only through onResume and NEED_REFRESH.
        pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
        pullListView.setAdapter(mAdapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        pullListView.setEmptyView(emptyView);

        llStatues = (LinearLayout) view.findViewById(R.id.ll_statues);
        llOperator = (LinearLayout) view.findViewById(R.id.ll_operator);

        // Both buttons go to onClick, which tells them apart by view id.
        view.findViewById(R.id.tv_refuse).setOnClickListener(this);
        view.findViewById(R.id.tv_agree).setOnClickListener(this);
        tvStatus = (TextView) view.findViewById(R.id.tvStatus);

    }

    /**
     * Every result is handed to both the user picker helper and the subject picker helper; each
     * callback edits the row at dealPosition.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.selectUserhelper.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
            @Override
            public void onTargetsSelected(String errorMsg) {

            }

            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> selectedUserList) {
                // An empty or missing selection leaves the rows unchanged; only the first selected
                // user is used.
                if (selectedUserList == null || selectedUserList.size() == 0) {
                    return;
                }
                // When the clicked row is the target teacher row, the chosen teacher is shown
                // there and also copied into the target entry (adjust_flag 1) of every row whose
                // viewType is 2, so all lessons move to the same teacher.
                if (dealPosition == targetUserIndex) {
                    //选择调课目标或代课老师
                    UserInfoBean userInfoBean = new UserInfoBean();
                    userInfoBean.setUid(selectedUserList.get(0).getUserId());
                    userInfoBean.setName(selectedUserList.get(0).getName());
                    userInfoBean.setLogo(selectedUserList.get(0).getLogo());
                    // Only uid, name and logo are set on the new UserInfoBean.
                    listData.get(targetUserIndex).userInfo = userInfoBean;
                    for (int i = 0; i < listData.size(); i++) {
                        if (listData.get(i).viewType == 2) {
                            for (CurriculumMetaBean curriculumMetaBean : listData.get(i).curriculumInfo) {
                                if (curriculumMetaBean.adjust_flag == 1)//申请调课目标
                                {
                                    curriculumMetaBean.user_id = selectedUserList.get(0).getUserId();
                                    curriculumMetaBean.teacher_name = selectedUserList.get(0).getName();
                                    curriculumMetaBean.user_logo = selectedUserList.get(0).getLogo();
                                }
                            }
                        }
                    }
                } else {
                    // A click on a single lesson row changes the teacher only on that row's target
                    // entry.
                    for (CurriculumMetaBean curriculumMetaBean : listData.get(dealPosition).curriculumInfo) {
                        if (curriculumMetaBean.adjust_flag == 1)//申请调课目标
                        {
                            curriculumMetaBean.user_id = selectedUserList.get(0).getUserId();
                            curriculumMetaBean.teacher_name = selectedUserList.get(0).getName();
                            curriculumMetaBean.user_logo = selectedUserList.get(0).getLogo();
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        // Only the first chosen subject is used, and it is written to the target entry
        // (adjust_flag 1) of the clicked lesson row.
        SubjectSelectHelper.onActivityResult(requestCode, resultCode, data, new SubjectSelectHelper.OnSubjectSelectedListener() {
            @Override
            public void onSubjectSelected(ArrayList<BaseIdNameBean> subjects) {
                if (subjects != null && subjects.size() > 0) {
                    for (CurriculumMetaBean curriculumMetaBean : listData.get(dealPosition).curriculumInfo) {
                        if (curriculumMetaBean.adjust_flag == 1)//申请代课目标
                        {
                            curriculumMetaBean.subject_id = subjects.get(0).getId();
                            curriculumMetaBean.subject_name = subjects.get(0).getName();
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds the intent for the process screen; refuse and agree differ in the status sent and in
     * agree also sending curriculum_targets.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        Intent intent = new Intent(getContext(), OfficeCurriculumAdjustProcessActivity.class);


        //这里不需要文件资源
        Bundle bundle = new Bundle();
        // Attachment, image and audio pickers are turned off on the process screen and comments
        // are turned on.
        bundle.putInt("showattach", 0);
        bundle.putInt("showimage", 0);
        bundle.putInt("showaudio", 0);

        bundle.putInt("iscomment", 1);

        bundle.putLong("session_id", this.sessionId);
        bundle.putLong("send_uid", this.sendUid);

        if (viewId == R.id.tv_refuse) {
            // The status code depends on who acts: when manage_flag is 1 refuse sends 4 and agree
            // sends 3, otherwise refuse sends 2 and agree sends 1; updateBottom labels 3 and 4 as
            // admin agreed and admin refused.
            bundle.putInt("status", mData.manage_flag == 1 ? 4 : 2);

        } else if (viewId == R.id.tv_agree) {
            bundle.putInt("status", mData.manage_flag == 1 ? 3 : 1);
            String curriculum_targets = "";
            // Each lesson row adds one six-field group send,recv,user,subject,0,0, joined with
            // "|". The entry with adjust_flag 0 gives the sender's lesson id; the other entry
            // gives the rest.
            for (OfficeCurriculumAdjustDetailItemBean officeCurriculumAdjustDetailItemBean : listData) {
                if (officeCurriculumAdjustDetailItemBean.viewType == OfficeCurriculumAdjustDetailItemBean.VIEW_TYPE_CURRICULUM_INFO) {
                    long send_curriculum_id = 0;
                    long recv_curriculum_id = 0;
                    long user_id = 0;
                    long subject_id = 0;

                    for (CurriculumMetaBean curriculumMetaBean : officeCurriculumAdjustDetailItemBean.curriculumInfo) {
                        if (curriculumMetaBean.adjust_flag == 0) {
                            send_curriculum_id = curriculumMetaBean.send_curriculum_id;

                        } else {
                            // In a swap (adjustType 0) the target entry's own lesson id becomes
                            // recv. Example: sender lesson 11, target lesson 22, user 5, subject 7
                            // gives "11,22,5,7,0,0".
                            if (officeCurriculumAdjustDetailItemBean.adjustType == 0) {
                                //调课
                                recv_curriculum_id = curriculumMetaBean.send_curriculum_id;
                                user_id = curriculumMetaBean.user_id;
                                subject_id = curriculumMetaBean.subject_id;
                            } else {
                                //代课
                                user_id = curriculumMetaBean.user_id;
                                if (user_id == 0) {
                                    ToastUtil.showToast(getActivity(), "请设置代课老师");
                                    return;
                                }
                                subject_id = curriculumMetaBean.subject_id;
                                if (subject_id == 0) {
                                    ToastUtil.showToast(getActivity(), "请设置代课学科");
                                    return;
                                }
                            }
                        }
                    }
                    // The separator is added only before the second and later groups, so two rows
                    // give "11,22,5,7,0,0|33,0,8,9,0,0".
                    if (curriculum_targets.length() > 0) {
                        curriculum_targets += "|";
                    }
                    curriculum_targets += send_curriculum_id + "," + recv_curriculum_id + "," + user_id + "," + subject_id + ",0,0";
                }
            }
            bundle.putString("curriculum_targets", curriculum_targets);

        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Rebuilds the whole row list from the reply in a fixed order: applicant, divider, target
     * teacher, divider, optional description with its content and attachment rows, list title,
     * divider, lesson rows split by spacers, and optional handling records. A null reply or null
     * data leaves the current rows and mData unchanged.
     */
    @Override
    public void onGetCurriculumAdjustData(GetCurriculumAdjustRetBean getCurriculumAdjustRetBean) {
        if (getCurriculumAdjustRetBean == null || getCurriculumAdjustRetBean.data == null) {
            return;
        }
        CurriculumAdjustDetailBean item = getCurriculumAdjustRetBean.data;
        mData = getCurriculumAdjustRetBean;
        listData.clear();
        //申请人
        OfficeCurriculumAdjustDetailItemBean officeCurriculumAdjustDetailItemBean = new OfficeCurriculumAdjustDetailItemBean();
        officeCurriculumAdjustDetailItemBean.viewType = OfficeCurriculumAdjustDetailItemBean.VIEW_TYPE_USER_INFO;
        // adjust_type 1 is labelled as a substitute request, anything else as a swap; the target
        // row below uses the reverse test, so any other value labels it as substitute teacher.
        officeCurriculumAdjustDetailItemBean.title = item.adjust_type == 1 ? "代课申请人" : "调课申请人";
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setName(item.send_teacher_name);
        userInfoBean.setLogo(item.send_user_logo);
        officeCurriculumAdjustDetailItemBean.userInfo = userInfoBean;
        listData.add(officeCurriculumAdjustDetailItemBean);

        officeCurriculumAdjustDetailItemBean = new OfficeCurriculumAdjustDetailItemBean();
        officeCurriculumAdjustDetailItemBean.viewType = OfficeCurriculumAdjustDetailItemBean.VIEW_TYPE_LINE;
        listData.add(officeCurriculumAdjustDetailItemBean);
        //获取调课目标
        officeCurriculumAdjustDetailItemBean = new OfficeCurriculumAdjustDetailItemBean();
        officeCurriculumAdjustDetailItemBean.viewType = OfficeCurriculumAdjustDetailItemBean.VIEW_TYPE_USER_INFO;
        officeCurriculumAdjustDetailItemBean.title = item.adjust_type == 0 ? "调课对象" : "代课人";
        userInfoBean = new UserInfoBean();
        userInfoBean.setName(item.recv_teacher_name);
        userInfoBean.setLogo(item.recv_user_logo);
        officeCurriculumAdjustDetailItemBean.userInfo = userInfoBean;
        listData.add(officeCurriculumAdjustDetailItemBean);
        // Recorded right after adding so the picker callbacks and the unlock step below can find
        // the target row.
        targetUserIndex = listData.size() - 1;

        officeCurriculumAdjustDetailItemBean = new OfficeCurriculumAdjustDetailItemBean();
        officeCurriculumAdjustDetailItemBean.viewType = OfficeCurriculumAdjustDetailItemBean.VIEW_TYPE_LINE;
        listData.add(officeCurriculumAdjustDetailItemBean);

        //申请描述
        if (item.approval_info != null) {
            officeCurriculumAdjustDetailItemBean = new OfficeCurriculumAdjustDetailItemBean();
            officeCurriculumAdjustDetailItemBean.viewType = OfficeCurriculumAdjustDetailItemBean.VIEW_TYPE_TITLE;
            officeCurriculumAdjustDetailItemBean.title = "申请描述";
            listData.add(officeCurriculumAdjustDetailItemBean);
            // The content row is added only for non-empty text, but the description title is added
            // whenever approval_info exists.
            if (item.approval_info.content != null && !item.approval_info.content.isEmpty()) {
                officeCurriculumAdjustDetailItemBean = new OfficeCurriculumAdjustDetailItemBean();
                officeCurriculumAdjustDetailItemBean.viewType = OfficeCurriculumAdjustDetailItemBean.VIEW_TYPE_CONTENT;
                officeCurriculumAdjustDetailItemBean.content = item.approval_info.content;
                listData.add(officeCurriculumAdjustDetailItemBean);
            }
            CurriculumApprovalInfo.ResourceList resource_list = item.approval_info.resource_list;
            if (resource_list != null) {
                List<ResourceDetailBean> enclosures = resource_list.enclosures;
                if (enclosures != null) {
                    for (ResourceDetailBean resourceBean : enclosures) {
                        officeCurriculumAdjustDetailItemBean = new OfficeCurriculumAdjustDetailItemBean();
                        officeCurriculumAdjustDetailItemBean.viewType = OfficeCurriculumAdjustDetailItemBean.VIEW_TYPE_RESOURCE;
                        officeCurriculumAdjustDetailItemBean.resource = resourceBean;
                        listData.add(officeCurriculumAdjustDetailItemBean);
                    }
                }
            }
        }
        //申请列表
        officeCurriculumAdjustDetailItemBean = new OfficeCurriculumAdjustDetailItemBean();
        officeCurriculumAdjustDetailItemBean.viewType = OfficeCurriculumAdjustDetailItemBean.VIEW_TYPE_TITLE;
        officeCurriculumAdjustDetailItemBean.title = item.adjust_type == 0 ? "调课列表" : "代课列表";
        listData.add(officeCurriculumAdjustDetailItemBean);


        officeCurriculumAdjustDetailItemBean = new OfficeCurriculumAdjustDetailItemBean();
        officeCurriculumAdjustDetailItemBean.viewType = OfficeCurriculumAdjustDetailItemBean.VIEW_TYPE_LINE;
        listData.add(officeCurriculumAdjustDetailItemBean);


        if (item.data != null && item.data.size() > 0) {
            // A spacer row goes before every lesson row except the first. Each lesson row copies
            // the class name, adjust type and target teacher name, which are the same for every
            // row.
            for (int i = 0; i < item.data.size(); i++) {
                if (i != 0) {
                    officeCurriculumAdjustDetailItemBean = new OfficeCurriculumAdjustDetailItemBean();
                    officeCurriculumAdjustDetailItemBean.viewType = OfficeCurriculumAdjustDetailItemBean.VIEW_TYPE_SPACE;
                    listData.add(officeCurriculumAdjustDetailItemBean);
                }
                officeCurriculumAdjustDetailItemBean = new OfficeCurriculumAdjustDetailItemBean();
                officeCurriculumAdjustDetailItemBean.viewType = OfficeCurriculumAdjustDetailItemBean.VIEW_TYPE_CURRICULUM_INFO;
                officeCurriculumAdjustDetailItemBean.curriculumInfo = item.data.get(i);
                officeCurriculumAdjustDetailItemBean.className = item.class_name;
                // Narrowed to int because the row field is an int; the value is also what onClick
                // checks per row.
                officeCurriculumAdjustDetailItemBean.adjustType = (int) item.adjust_type;
                officeCurriculumAdjustDetailItemBean.recvTeacherName = item.recv_teacher_name;
                listData.add(officeCurriculumAdjustDetailItemBean);
            }
        }
        if (item.approval_action != null && item.approval_action.size() > 0) {
            officeCurriculumAdjustDetailItemBean = new OfficeCurriculumAdjustDetailItemBean();
            officeCurriculumAdjustDetailItemBean.viewType = OfficeCurriculumAdjustDetailItemBean.VIEW_TYPE_TITLE;
            officeCurriculumAdjustDetailItemBean.title = "处理记录";
            listData.add(officeCurriculumAdjustDetailItemBean);
            for (CurriculumApprovalAction curriculumApprovalAction : item.approval_action) {
                officeCurriculumAdjustDetailItemBean = new OfficeCurriculumAdjustDetailItemBean();
                officeCurriculumAdjustDetailItemBean.viewType = OfficeCurriculumAdjustDetailItemBean.VIEW_TYPE_APPROVAL_ACTION;
                officeCurriculumAdjustDetailItemBean.approvalAction = curriculumApprovalAction;
                listData.add(officeCurriculumAdjustDetailItemBean);
            }
        }
        mAdapter.notifyDataSetChanged();
        // Status text colour is reset on every load; updateBottom then sets the text.
        tvStatus.setTextColor(getResources().getColor(R.color.text_base_color_333));
        //处理底部显示
        updateBottom();
        //默认放开一个修改项
        if (enableChange) {
            // Rows are unlocked only when the bottom bar is shown and adjust_type is not 0. For
            // adjust_type 1 the target row becomes editable; for any other non-zero type it is
            // locked. Every row with viewType 2 becomes editable in both cases.
            if (mData != null && mData.data != null && mData.data.adjust_type != 0) {
                if (mData.data.adjust_type == 1) {
                    //代课人
                    listData.get(targetUserIndex).changeFlag = 1;
                } else {
                    listData.get(targetUserIndex).changeFlag = 0;
                }
                //课程列表
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).viewType == 2) {
                        listData.get(i).changeFlag = 1;
                    }
                }
            }
        }
        // A second refresh is needed because the change flags are set after the first one.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Chooses the bottom area and sets enableChange from mData. When uesOperator is true the
     * approve/refuse bar shows and the status line hides, and the reverse otherwise. Needs mData
     * and mData.data to be set.
     */
    private void updateBottom() {
        String statuesStr = "申请中";
        boolean uesOperator = false;

        // With is_manage_flag 1 the admin approves: an admin (manage_flag 1) gets the buttons only
        // at status 1 or at a status outside 0 to 4, and otherwise sees a status message.
        if (mData.is_manage_flag == 1) {
            //管理员审批,如果是管理员或所有人，操作按钮，普通人显示流转状态
            if (mData.manage_flag == 1) {
                //管理员
                if (mData.data.status == 0) {
                    uesOperator = false;
                    statuesStr = "等待被调课人通过申请才能操作！";
                } else if (mData.data.status == 1) {
                    //可以换人、换科目
                    uesOperator = true;
                    statuesStr = "";
                    mData.is_manage_flag = 1;
                } else if (mData.data.status == 2) {
                    uesOperator = false;
                    statuesStr = "已拒绝，无需处理";
                } else if (mData.data.status == 3) {
                    uesOperator = false;
                    statuesStr = "已同意";
                } else if (mData.data.status == 4) {
                    uesOperator = false;
                    statuesStr = "已拒绝";
                } else {
                    uesOperator = true;
                    statuesStr = "";
                }
            } else {
                //通知人
                if (UserSession.getInstance().getUid().equals("" + mData.data.recv_uid)) {
                    // The receiving teacher gets the buttons at status 0 or any status outside 1
                    // to 4, and a label for 1 to 4.
                    uesOperator = !(mData.data.status == 1 || mData.data.status == 2 || mData.data.status == 3 || mData.data.status == 4);
                    if (mData.data.status == 0) {
                        statuesStr = "";
                        mData.is_manage_flag = 0;
                    } else if (mData.data.status == 1) {
                        statuesStr = "已同意";
                    } else if (mData.data.status == 2) {
                        statuesStr = "已拒绝";
                    } else if (mData.data.status == 3) {
                        statuesStr = "管理员同意";
                    } else if (mData.data.status == 4) {
                        statuesStr = "管理员拒绝";
                    } else {
                        statuesStr = "";
                    }
                } else if (UserSession.getInstance().getUid().equals("" + mData.data.send_uid)) {
                    // The applicant and any other user get the buttons only for a status outside 0
                    // to 4, so for known states they just see the label.
                    uesOperator = !(mData.data.status == 0 || mData.data.status == 1 || mData.data.status == 2 || mData.data.status == 3 || mData.data.status == 4);
                    //申请人
                    if (mData.data.status == 0) {
                        statuesStr = "申请中";
                    } else if (mData.data.status == 1) {
                        statuesStr = "已同意";
                    } else if (mData.data.status == 2) {
                        statuesStr = "已拒绝";
                    } else if (mData.data.status == 3) {
                        statuesStr = "管理员同意";
                    } else if (mData.data.status == 4) {
                        statuesStr = "管理员拒绝";
                    } else {
                        statuesStr = "";
                    }
                } else {
                    uesOperator = !(mData.data.status == 0 || mData.data.status == 1 || mData.data.status == 2 || mData.data.status == 3 || mData.data.status == 4);
                    //其他人
                    if (mData.data.status == 0) {
                        statuesStr = "申请中";
                    } else if (mData.data.status == 1) {
                        statuesStr = "已同意";
                    } else if (mData.data.status == 2) {
                        statuesStr = "已拒绝";
                    } else if (mData.data.status == 3) {
                        statuesStr = "管理员同意";
                    } else if (mData.data.status == 4) {
                        statuesStr = "管理员拒绝";
                    } else {
                        statuesStr = "";
                    }
                }
            }

        } else {
            //管理员不审批
            if (mData.final_approval == 1) {
                //由老师确认给出操作权限
                //老师流转状态
                if (UserSession.getInstance().getUid().equals("" + mData.data.recv_uid)) {
                    uesOperator = !(mData.data.status == 1 || mData.data.status == 2 || mData.data.status == 3 || mData.data.status == 4);
                    if (mData.data.status == 0) {
                        statuesStr = "";
                        mData.is_manage_flag = 0;
                    } else if (mData.data.status == 1) {
                        statuesStr = "已同意";
                    } else if (mData.data.status == 2) {
                        statuesStr = "已拒绝";
                    } else if (mData.data.status == 3) {
                        statuesStr = "管理员同意";
                    } else if (mData.data.status == 4) {
                        statuesStr = "管理员拒绝";
                    } else {
                        statuesStr = "";
                    }
                } else {
                    uesOperator = true;
                    statuesStr = "";
                }
            } else {
                //老师确认给出流转状态
                uesOperator = !(mData.data.status == 0 || mData.data.status == 1 || mData.data.status == 2 || mData.data.status == 3 || mData.data.status == 4);
                if (mData.data.status == 0) {
                    statuesStr = "申请中";
                } else if (mData.data.status == 1) {
                    //管理员审批
                    if (mData.is_manage_node == 1) {
                        statuesStr = "等待管理员审批";
                    } else {
                        statuesStr = "已同意";
                    }
                } else if (mData.data.status == 2) {
                    statuesStr = "已拒绝";
                } else if (mData.data.status == 3) {
                    statuesStr = "管理员同意";
                } else if (mData.data.status == 4) {
                    statuesStr = "管理员拒绝";
                } else {
                    statuesStr = "";
                }
            }

        }
        llOperator.setVisibility(uesOperator ? View.VISIBLE : View.GONE);
        llStatues.setVisibility(uesOperator ? View.GONE : View.VISIBLE);
        tvStatus.setText(statuesStr);
        // Read by onGetCurriculumAdjustData right after this call to decide which rows to unlock.
        this.enableChange = uesOperator;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_curriculum_adjust_detail_layout;
    }

    /**
     * 点击课节信息
     * 切换调课目标或设置代课老师
     */
    @Override
    public void onItemClick(int position, int option) {
        dealPosition = position;
        OfficeCurriculumAdjustDetailItemBean item = listData.get(position);
        if (item.viewType == OfficeCurriculumAdjustDetailItemBean.VIEW_TYPE_RESOURCE) {
            //直接查看资源
            ResourceHelper resourceHelper = new ResourceHelper(getActivity());
            resourceHelper.showDirectoryDetail(item.resource.getId(), false);
            return;
        }
        if (item.viewType == OfficeCurriculumAdjustDetailItemBean.VIEW_TYPE_CURRICULUM_INFO) {
            //可变选项为0时不可编辑
            if (item.changeFlag == 0) {
                return;
            }
            // Option 1 opens the single-user picker only when adjust_type is 1; for a swap it does
            // nothing.
            if (option == 1) {
                if (mData.data.adjust_type == 1) {
                    //换人，新老师始终是选一个一个老师
                    selectUserhelper.reset();
                    selectUserhelper.startSelect(1, "100000001");
                }
            } else if (option == 2) {//调整科目
                // Option 2 opens the subject picker for the request's class, filtered by the
                // target entry's teacher id (0 if there is none), and passes the applicant's
                // subjects. Subject ids are cast to int for BaseIdNameBean.
                ArrayList<BaseIdNameBean> subjects = new ArrayList<>();
                long userId = 0;
                for (CurriculumMetaBean curriculumMetaBean : item.curriculumInfo) {
                    if (curriculumMetaBean.adjust_flag == 1) {
                        userId = curriculumMetaBean.user_id;
                    } else if (curriculumMetaBean.adjust_flag == 0) {

                        BaseIdNameBean baseIdNameBean = new BaseIdNameBean();
                        baseIdNameBean.setId((int) curriculumMetaBean.subject_id);
                        baseIdNameBean.setName(curriculumMetaBean.subject_name);
                        subjects.add(baseIdNameBean);
                    }
                }

                SubjectSelectHelper.startSelectSubject(getActivity(), "选择代课所上学科", mData.data.class_id, userId, subjects);
            }
        } else if (item.viewType == OfficeCurriculumAdjustDetailItemBean.VIEW_TYPE_USER_INFO) {
            //可变选项为0时不可编辑
            if (item.changeFlag == 0) {
                return;
            }
            // The target row uses the same single-user picker; its result is copied to every
            // lesson row in onActivityResult because dealPosition equals targetUserIndex.
            selectUserhelper.reset();
            selectUserhelper.startSelect(1, "100000001");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the reload, so setting it once leads to exactly one reload on
        // the next resume.
        if (NEED_REFRESH) {
            NEED_REFRESH = false;
            initData();
        }
    }
}

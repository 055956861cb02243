/*
 * Builds a settings screen for an office-supplies claim rule and keeps it in sync with the server.
 * initData asks OfficeMaterialApiHelper for the current rule, and onGetSchoolMaterialRuleData
 * fills in the rule text, two on/off toggles, two lists of admin users and the approvers, which
 * are either users or roles. Every later edit changes the in-memory fields and then calls
 * submitRuleData. That method sends the whole rule again; on success it refreshes the views, and
 * on failure it reloads everything from the server. Each user group is kept twice, once as
 * SelectedUserBean for its adapter and once as UserInfoBean for submission, and the two converters
 * keep the copies in step.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.os.Parcelable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.UserInfoBean;
import com.base.library.greendroid.widget.HorizontalListView;
import com.base.library.view.BottomListDialog;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.prilemex.office.R;
import com.prilemex.office.activity.RoleSelectActivity;
import com.prilemex.office.adapter.LeaveUserSelectAdapter;
import com.prilemex.office.adapter.MaterialRoleListAdapter;
import com.prilemex.office.bean.OfficeMaterialRuleBean;
import com.prilemex.office.bean.OfficeSchoolMaterialRuleDataBean;
import com.prilemex.office.entity.RoleEntity;
import com.prilemex.office.helper.OfficeMaterialApiHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.DialogUtil;
import unnamed.InputDialogHelper;
import unnamed.JsonParser;
import unnamed.SchoolApi;
import unnamed.SelectUserHelper;
import unnamed.ToastUtil;

/**
 * Acts as both the click listener for the rule text and the callback that receives the loaded rule
 * from OfficeMaterialApiHelper.
 */
public class OfficeMaterialAdminFragment extends BaseFragment2 implements View.OnClickListener, OfficeMaterialApiHelper.GetSchoolMaterialRuleCallback {

    /**
     * Shows ruleContent rendered through Html.fromHtml; tapping it opens the text input dialog.
     */
    private TextView tvRule;
    /**
     * Mirror ruleLimitStatus and ruleFixedStatus: checked means 1, unchecked means 0.
     */
    private ToggleButton tbLimitStatus, tbFixedStatus;
    //物资申领统计管理员
    private View vAdminStatistic;
    //物品管理员
    private View vAdminMaterial;
    //物品申领审批人
    private View vAdminApprove;

    /**
     * Each of the three admin blocks has the same inner ids, so these views are looked up inside
     * their own block view.
     */
    private TextView tvAdminStatisticTitle, tvAdminMaterialTitle, tvAdminApproveTitle;
    private TextView tvAdminStatisticDesc, tvAdminMaterialDesc, tvAdminApproveDesc;

    /**
     * In each list, the position one past the last user is the add cell. Any smaller position is
     * an existing avatar that can be deleted.
     */
    private HorizontalListView hlvAdminStatistic, hlvAdminMaterial, hlvAdminApprove;
    private LeaveUserSelectAdapter adapterAdminStatistic, adapterAdminMaterial, adapterAdminApprove;

    /**
     * These are the adapter-side lists. Selection results and server loads replace them with new
     * objects, so every replacement also calls setData on the matching adapter.
     */
    private ArrayList<SelectedUserBean> listDataAdminStatistic = new ArrayList<>();
    private ArrayList<SelectedUserBean> listDataAdminMaterial = new ArrayList<>();
    private ArrayList<SelectedUserBean> listDataAdminApprove = new ArrayList<>();

    /**
     * Holds HTML. Typed newlines are stored as <br /> so they survive Html.fromHtml in
     * refreshView.
     */
    private String ruleContent = "";
    /**
     * Sent to the server as 0 or 1 and compared with 1 when the toggles are redrawn.
     */
    private long ruleLimitStatus = 0;
    private long ruleFixedStatus = 0;

    private RecyclerView mRoleListView;
    private MaterialRoleListAdapter mRoleAdapter;
    /**
     * After each setNewData this is re-pointed to mRoleAdapter.getData(). That way, removing from
     * it and then calling notifyItemRemoved changes the same list the adapter draws.
     */
    private List<OfficeSchoolMaterialRuleDataBean.RoleData> mRoleList;

    /**
     * The UserInfoBean form of each group that submitRuleData serializes. It is rebuilt with
     * getUserList whenever the matching display list changes.
     */
    private List<UserInfoBean> ruleStatisticAdmin = new ArrayList<>();
    private List<UserInfoBean> ruleMaterialAdmin = new ArrayList<>();
    private List<UserInfoBean> ruleApproveAdmin = new ArrayList<>();

    private SelectUserHelper selectUserHelper = null;
    /**
     * Set to 1, 2 or 3 just before the user picker starts, so onActivityResult knows which of the
     * three groups receives the picked users.
     */
    private int selectUserType;

    /**
     * Stays true until the first load callback finishes, so the toggle listeners do nothing while
     * the loaded values are being applied.
     */
    private boolean isInit = true;

    /**
     * When true, submitRuleData sends the roles in mRoleList as approvers; otherwise it sends the
     * approver users.
     */
    private boolean mIsShowRole = false;

    private ImageView mApproveImageView;

    /**
     * True only while no approver of either kind is set. It gates opening the type dialog and
     * drives the arrow icon in setShowApproveMore.
     */
    private boolean mIsShowTypeChange = false;

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_material_admin_layout;
    }

    @Override
    public void initView(View view) {
        // Finds the views and wires the listeners. mTypeContent must be found here before
        // initTypeDialog sets its click listener.
        tvRule = view.findViewById(R.id.tv_rule);
        tbLimitStatus = view.findViewById(R.id.tb_limit_status);
        tbFixedStatus = view.findViewById(R.id.tb_fixed_status);
        mTypeContent = view.findViewById(R.id.goods_by_type_tv);

        tvRule.setOnClickListener(this);

        tbLimitStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //因为获取配置的时候，也需要设置check状态，会触发listener，所以需要判断是否是初始化阶段
                if (isInit) return;

                // A change made by the user is saved at once by sending the full rule with the new
                // 0/1 value.
                ruleLimitStatus = isChecked ? 1 : 0;
                submitRuleData();
            }
        });

        tbFixedStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //因为获取配置的时候，也需要设置check状态，会触发listener，所以需要判断是否是初始化阶段
                if (isInit) return;

                ruleFixedStatus = isChecked ? 1 : 0;
                submitRuleData();
            }
        });

        // These three views are the included blocks for statistic admins, item admins and
        // approvers, in that order.
        vAdminStatistic = view.findViewById(R.id.admin_statistic);
        vAdminMaterial = view.findViewById(R.id.admin_material);
        vAdminApprove = view.findViewById(R.id.admin_approve);

        tvAdminStatisticTitle = vAdminStatistic.findViewById(R.id.txt_title);
        tvAdminMaterialTitle = vAdminMaterial.findViewById(R.id.txt_title);
        tvAdminApproveTitle = vAdminApprove.findViewById(R.id.txt_title);

        tvAdminStatisticDesc = vAdminStatistic.findViewById(R.id.txt_desc);
        tvAdminMaterialDesc = vAdminMaterial.findViewById(R.id.txt_desc);
        tvAdminApproveDesc = vAdminApprove.findViewById(R.id.txt_desc);

        hlvAdminStatistic = vAdminStatistic.findViewById(R.id.list_user);
        hlvAdminMaterial = vAdminMaterial.findViewById(R.id.list_user);
        hlvAdminApprove = vAdminApprove.findViewById(R.id.list_user);

        adapterAdminStatistic = new LeaveUserSelectAdapter(getActivity(), listDataAdminStatistic);
        adapterAdminMaterial = new LeaveUserSelectAdapter(getActivity(), listDataAdminMaterial);
        adapterAdminApprove = new LeaveUserSelectAdapter(getActivity(), listDataAdminApprove);

        // Sets a limit of 1000 users per list on each adapter, and on every adapter below avatars
        // can be deleted but no right-hand link is shown.
        adapterAdminStatistic.setUserLimits(1000);
        adapterAdminMaterial.setUserLimits(1000);
        adapterAdminApprove.setUserLimits(1000);

        adapterAdminStatistic.enableShowRightLink(false);
        adapterAdminMaterial.enableShowRightLink(false);
        adapterAdminApprove.enableShowRightLink(false);

        adapterAdminStatistic.enableShowDel(true);
        adapterAdminMaterial.enableShowDel(true);
        adapterAdminApprove.enableShowDel(true);

        hlvAdminStatistic.setAdapter(adapterAdminStatistic);
        hlvAdminMaterial.setAdapter(adapterAdminMaterial);
        hlvAdminApprove.setAdapter(adapterAdminApprove);

        // Approvers are labelled as approving in turn, so their list order matters; the other two
        // groups are described as multi-select.
        tvAdminStatisticTitle.setText("物资申领统计管理员");
        tvAdminStatisticDesc.setText("多选，点击头像可删除更改");

        tvAdminMaterialTitle.setText("物品管理员");
        tvAdminMaterialDesc.setText("多选，点击头像可删除更改");

        tvAdminApproveTitle.setText("物品申领审批人");
        tvAdminApproveDesc.setText("依次审批，点击头像可删除更改");

        //初始化选择人员组件
        selectUserHelper = new SelectUserHelper(getActivity());

        // Example: with two users, positions 0 and 1 are avatars and position 2 equals size(), so
        // it opens the picker instead of the delete prompt.
        hlvAdminStatistic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == listDataAdminStatistic.size()) {
                    selectUserType = 1;

                    // Resets the helper and seeds it with the current users so the picker opens
                    // with them already chosen. Its result then replaces the whole list.
                    selectUserHelper.reset();
                    selectUserHelper.setSelectedUsers(selectUserHelper.toTargetUsers(listDataAdminStatistic));
                    selectUserHelper.startSelect(0, "100000001");
                } else {
                    // Any other position asks for confirmation. Only the confirm button changes
                    // data: it removes that entry, rebinds the adapter, rebuilds the UserInfoBean
                    // list and saves.
                    DialogUtil.showWarningDialog(getActivity(), "确定删除该用户？", "取消", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.dismissWarningDialog();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.dismissWarningDialog();

                            listDataAdminStatistic.remove(position);

                            adapterAdminStatistic.setData(listDataAdminStatistic);
                            adapterAdminStatistic.notifyDataSetChanged();

                            // The submitted list must be rebuilt here, because submitRuleData
                            // reads ruleStatisticAdmin and not the display list.
                            ruleStatisticAdmin = getUserList(listDataAdminStatistic);

                            submitRuleData();
                        }
                    });
                }
            }
        });

        hlvAdminMaterial.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == listDataAdminMaterial.size()) {
                    // Same add-or-delete flow as the statistic admins, but it records type 2 and
                    // edits the item admin lists.
                    selectUserType = 2;

                    selectUserHelper.reset();
                    selectUserHelper.setSelectedUsers(selectUserHelper.toTargetUsers(listDataAdminMaterial));
                    selectUserHelper.startSelect(0, "100000001");
                } else {
                    DialogUtil.showWarningDialog(getActivity(), "确定删除该用户？", "取消", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.dismissWarningDialog();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.dismissWarningDialog();

                            listDataAdminMaterial.remove(position);

                            adapterAdminMaterial.setData(listDataAdminMaterial);
                            adapterAdminMaterial.notifyDataSetChanged();

                            ruleMaterialAdmin = getUserList(listDataAdminMaterial);

                            submitRuleData();
                        }
                    });
                }
            }
        });

        hlvAdminApprove.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == listDataAdminApprove.size()) {
                    // Approvers follow the same flow with type 3. The picker result then handles
                    // the switch back to user mode in onActivityResult.
                    selectUserType = 3;

                    selectUserHelper.reset();
                    selectUserHelper.setSelectedUsers(selectUserHelper.toTargetUsers(listDataAdminApprove));
                    selectUserHelper.startSelect(0, "100000001");
                } else {
                    DialogUtil.showWarningDialog(getActivity(), "确定删除该用户？", "取消", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.dismissWarningDialog();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.dismissWarningDialog();

                            listDataAdminApprove.remove(position);

                            adapterAdminApprove.setData(listDataAdminApprove);
                            adapterAdminApprove.notifyDataSetChanged();

                            ruleApproveAdmin = getUserList(listDataAdminApprove);

                            submitRuleData();

                            // When the last approver user is removed, no approver is left, so
                            // choosing between users and roles is allowed again and the arrow is
                            // shown.
                            if (ruleApproveAdmin.size() == 0) {
                                mIsShowTypeChange = true;
                                setShowApproveMore();
                            }
                        }
                    });
                }
            }
        });
        // initRoleView sets mRoleListView and mApproveImageView, which setRoleViewStatus and
        // setShowApproveMore use without a null check.
        initTypeDialog();

        initRoleView(view);
    }
    private BottomListDialog mTypeListDialog;

    /**
     * 类型弹框
     */
    private TextView mTypeContent;
    /**
     * The dialog has two entries: index 0 sets approvers by user and index 1 sets them by role.
     * Tapping mTypeContent opens it only while mIsShowTypeChange is true.
     */
    private void initTypeDialog() {
        ArrayList<BottomListDialog.ItemEntity> list = new ArrayList<>();
        BottomListDialog.ItemEntity entity = new BottomListDialog.ItemEntity();
        entity.setTitle("按人员设置");
        list.add(entity);

        entity = new BottomListDialog.ItemEntity();
        entity.setTitle("按职务设置");
        list.add(entity);
        mTypeListDialog = BottomListDialog.newInstance(list, "选择设置审批对象类型");
        mTypeContent.setOnClickListener(v -> {
            if (mTypeListDialog != null) {
                if (mIsShowTypeChange) {
                    mTypeListDialog.show(getFragmentManager(), "bottom");
                }
            }
        });
        // Picking an entry only switches the mode and which list is visible. Nothing is saved
        // until the next submitRuleData, which then sends approvers in the chosen form.
        mTypeListDialog.setItemClickListener(p -> {
            if (p == 0) {
                //按人员设置
                mIsShowRole = false;
                setRoleViewStatus(false);
                mTypeContent.setText("按人员设置");
            } else if (p == 1) {
                //按职务设置
                mIsShowRole = true;
                setRoleViewStatus(true);
                mTypeContent.setText("按职务设置");
            }
        });
    }

    /**
     * 修改role视图状态
     *
     * @param isShow
     */
    private void setRoleViewStatus(boolean isShow) {
        // Only one approver editor is visible at a time: the role list in role mode, or the user
        // avatar row otherwise.
        if (isShow) {
            mRoleListView.setVisibility(View.VISIBLE);
            hlvAdminApprove.setVisibility(View.GONE);
        } else {
            mRoleListView.setVisibility(View.GONE);
            hlvAdminApprove.setVisibility(View.VISIBLE);
        }
    }

    private void setShowApproveMore() {
        if (mIsShowTypeChange) {
            mApproveImageView.setVisibility(View.VISIBLE);
        } else {
            // Uses INVISIBLE rather than GONE, so the arrow still takes up its space in the
            // layout.
            mApproveImageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets up the role list, its footer add button and per-row delete, and finds the arrow image.
     * It must run before any code that toggles their visibility.
     */
    private void initRoleView(View v) {
        mRoleListView = v.findViewById(R.id.role_list_view);
        mApproveImageView = v.findViewById(R.id.approve_more_img);

        mRoleListView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mRoleList = new ArrayList<>();

        mRoleAdapter = new MaterialRoleListAdapter(mRoleList);
        mRoleListView.setAdapter(mRoleAdapter);
        mRoleListView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));

        // Inflates the footer against the RecyclerView for layout params without attaching it; the
        // adapter adds it as the last row.
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.item_add_role_foot_layout, mRoleListView, false);
        mRoleAdapter.addFooterView(view);
        view.setOnClickListener(v1 -> {
            Intent intent = new Intent(requireContext(), RoleSelectActivity.class);
            // The cast requires mRoleList to be an ArrayList of Parcelable items at runtime; the
            // lists assigned to it elsewhere in this class are ArrayLists. The current roles are
            // passed so the role screen can show them, and request code 300 is used.
            intent.putParcelableArrayListExtra("key_current_data", (ArrayList<? extends Parcelable>) mRoleList);
            startActivityForResult(intent, 300);
        });

        mRoleAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.item_delete_img) {
                // Only the delete icon of a row reacts. On confirm, the role is removed from the
                // shared list, the adapter is told which row went, and the rule is saved.
                DialogUtil.showWarningDialog(getActivity(), "确定删除该职务？", "取消", "确定", v2 -> DialogUtil.dismissWarningDialog(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRoleList.remove(position);
                        mRoleAdapter.notifyItemRemoved(position);
                        DialogUtil.dismissWarningDialog();
                        submitRuleData();
                        // When the last role is removed, the type picker is enabled again.
                        // mIsShowRole stays true, so the save just made sent an empty role list.
                        if (mRoleList.size() == 0) {
                            mIsShowTypeChange = true;
                            setShowApproveMore();
                        }
                    }
                });
            }
        });
    }


    @Override
    public void initData() {
        // The first load passes true; reloads after a failed save pass false. The value is handed
        // on unchanged to getSchoolRule.
        doRequest(true);
    }

    private void doRequest(boolean flag) {
        OfficeMaterialApiHelper.getSchoolRule(getContext(), flag, UserSession.getInstance().getToken(), 0, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the input helper first, then to the user picker helper, and finally
        // is checked for a role result.
        InputDialogHelper.handleActivityResult(requestCode, resultCode, data, new InputDialogHelper.InputResultCallback() {

            @Override
            public void onTextResult(String text) {
                // Example: "a\nb" is stored as "a<br />b", so the line break survives when the
                // text is rendered as HTML.
                ruleContent = text.replaceAll("\\n", "<br />");
                submitRuleData();
            }

        });

        selectUserHelper.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> selectedUserList) {
                // The picked list replaces the old one, including its order, which is the approval
                // order for type 3.
                if (selectUserType == 1) {
                    listDataAdminStatistic = selectedUserList;

                    adapterAdminStatistic.setData(listDataAdminStatistic);
                    adapterAdminStatistic.notifyDataSetChanged();

                    ruleStatisticAdmin = getUserList(listDataAdminStatistic);

                    submitRuleData();
                } else if (selectUserType == 2) {
                    listDataAdminMaterial = selectedUserList;

                    adapterAdminMaterial.setData(listDataAdminMaterial);
                    adapterAdminMaterial.notifyDataSetChanged();

                    ruleMaterialAdmin = getUserList(listDataAdminMaterial);

                    submitRuleData();
                } else if (selectUserType == 3) {
                    listDataAdminApprove = selectedUserList;
                    adapterAdminApprove.setData(listDataAdminApprove);
                    adapterAdminApprove.notifyDataSetChanged();

                    ruleApproveAdmin = getUserList(listDataAdminApprove);

                    submitRuleData();

                    // A non-empty approver pick switches back to user mode: the role list is
                    // hidden, the type picker is disabled and the arrow is hidden.
                    if (ruleApproveAdmin.size() > 0) {
                        mIsShowTypeChange = false;
                        mIsShowRole = false;
                        setRoleViewStatus(false);
                        setShowApproveMore();
                    }
                }
            }

            @Override
            public void onTargetsSelected(String users) {
                return;
            }
        });

        // A result code of 300 carries the chosen roles as a parcelable list under "data".
        if (resultCode == 300) {
            ArrayList<RoleEntity> listObject = data.getParcelableArrayListExtra("data");
            sendUserRole(listObject);
        }


    }

    /**
     * Converts each RoleEntity to RoleData by copying its id and name, makes that list the
     * adapter's data, and saves. An empty result clears the roles but leaves the type flags as
     * they are.
     */
    private void sendUserRole(ArrayList<RoleEntity> listObject) {
        List<OfficeSchoolMaterialRuleDataBean.RoleData> datas = new ArrayList<>();

        for (RoleEntity entity : listObject) {
            OfficeSchoolMaterialRuleDataBean.RoleData data = new OfficeSchoolMaterialRuleDataBean.RoleData();
            data.role_id = entity.id;
            data.role_name = entity.name;
            datas.add(data);
        }
        mRoleAdapter.setNewData(datas);
        // Re-points mRoleList at the adapter's list so later deletions and getRoleStr use what is
        // shown on screen.
        mRoleList = mRoleAdapter.getData();

        if (mRoleList.size() > 0) {
            mIsShowTypeChange = false;
            setShowApproveMore();
        }

        submitRuleData();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_rule) {
            // Opens the input dialog with the current HTML content as its starting text. Its
            // result comes back through onActivityResult.
            InputDialogHelper.showInputDialog(getActivity(), "物资管理规则", ruleContent, "请输入物资管理规则", 0);
        }
    }

    /**
     * 提交数据
     */
    private void submitRuleData() {
        // Every save sends the complete rule: rule text, both status flags and all three groups.
        // So any single change also resends the current values of everything else.
        String statisticAdmin = getAdminString(ruleStatisticAdmin, false);
        String materialAdmin = getAdminString(ruleMaterialAdmin, false);
        String approveAdmin;
        // In role mode approvers come from mRoleList through getRoleStr, otherwise from the
        // approver users. Only one kind is sent per save.
        if (mIsShowRole) {
            approveAdmin = getRoleStr();
        } else {
            approveAdmin = getAdminString(ruleApproveAdmin, true);
        }

        OfficeMaterialApiHelper.addSchoolRule(getActivity(), true, UserSession.getInstance().getToken(), ruleContent, ruleLimitStatus,
                statisticAdmin, materialAdmin, approveAdmin, ruleFixedStatus, new SchoolApi.ResultCallback() {
                    @Override
                    public void onBeanResult(IllegalArgumentBean bean) {
                        // Code 0 counts as success, and refreshView redraws the rule text and
                        // toggles; setChecked with an unchanged state does not fire the toggle
                        // listeners. Any other code, or no bean at all, shows a message and
                        // reloads, so the screen returns to the server's data.
                        if (null != bean) {
                            if (bean.getCode() == 0) {
                                refreshView();
                            } else {
                                ToastUtil.show(getActivity(), bean.getMessage());
                                doRequest(false);
                            }
                        } else {
                            ToastUtil.show(getActivity(), "更新失败，请稍后重试");
                            doRequest(false);
                        }
                    }
                });
    }

    /**
     * 获取整形人员字符串
     *
     * @param userList 人员列表
     * @param isApprove 是否审批人
     * @return String
     */
    private String getAdminString(List<UserInfoBean> userList, boolean isApprove) {
        // For admins, the result is the uids joined by commas; example: uids 5 and 9 give "5,9",
        // and a null or empty list gives "". For approvers, the result is the JSON of a list with
        // one entry per user, each with target_id as the uid string and type "106", in list order.
        String ret = "";

        if (isApprove) {
            List<ApproveAdminEntity> list = new ArrayList<>();
            if (userList != null && userList.size() > 0) {
                String userIds = "";
                for (UserInfoBean user : userList) {
                    if (userIds.length() > 0) {
                        userIds += ",";
                    }
                    userIds += user.getUid();
                    ApproveAdminEntity informUser = new ApproveAdminEntity();
                    informUser.type = "106";
                    informUser.target_id = user.getUid() + "";
                    list.add(informUser);
                }
            }
            // The approver branch always serializes its list, so no approver users gives the JSON
            // form of an empty list rather than "".
            ret = new JsonParser().toJson(list);
        } else {
            if (userList != null && userList.size() > 0) {
                String userIds = "";
                for (UserInfoBean user : userList) {
                    if (userIds.length() > 0) {
                        userIds += ",";
                    }
                    userIds += user.getUid();
                }

                ret = userIds;
            }
        }

        return ret;
    }

    /**
     * 获取职务id
     *
     * @return String
     */
    private String getRoleStr() {
        // Builds one entry per role, in list order, with target_id as the role id string and type
        // "116"; the type value is what tells role entries apart from the user entries made by
        // getAdminString.
        List<ApproveAdminEntity> list = new ArrayList<>();
        for (OfficeSchoolMaterialRuleDataBean.RoleData datum : mRoleList) {
            ApproveAdminEntity informUser = new ApproveAdminEntity();
            informUser.type = "116";
            informUser.target_id = datum.role_id + "";
            list.add(informUser);
        }
        return new JsonParser().toJson(list);
    }

    @Override
    public void onGetSchoolMaterialRuleData(OfficeSchoolMaterialRuleDataBean bean) {
        // With no bean, only the init guard is cleared, so later toggle changes save normally
        // while every other field keeps its value.
        if (bean == null) {
            isInit = false;
            return;
        }
        if (bean.rule != null) {
            OfficeMaterialRuleBean ruleBean = bean.rule;
            // The rule fields are applied, and refreshView runs, while isInit is still true, so
            // setChecked here cannot trigger a save.
            ruleContent = "";

            if (ruleBean != null) {
                if (ruleBean.content != null) {
                    ruleContent = ruleBean.content;
                }

                ruleLimitStatus = ruleBean.limit_status;
                ruleFixedStatus = ruleBean.fixed_status;

                refreshView();
            }
        }
        // The server lists are stored as they are and then converted into fresh display lists for
        // the three adapters.
        ruleStatisticAdmin = bean.statistic_admin_data;
        ruleMaterialAdmin = bean.material_admin_data;
        ruleApproveAdmin = bean.approve_admin_data;

        listDataAdminStatistic = getSelectUserList(ruleStatisticAdmin);
        adapterAdminStatistic.setData(listDataAdminStatistic);
        adapterAdminStatistic.notifyDataSetChanged();

        listDataAdminMaterial = getSelectUserList(ruleMaterialAdmin);
        adapterAdminMaterial.setData(listDataAdminMaterial);
        adapterAdminMaterial.notifyDataSetChanged();

        listDataAdminApprove = getSelectUserList(ruleApproveAdmin);
        adapterAdminApprove.setData(listDataAdminApprove);
        adapterAdminApprove.notifyDataSetChanged();

        // Cleared only after the toggles have been set above, so from here on user changes to the
        // toggles are saved.
        isInit = false;
        // Both approver lists must be non-null here. No approvers of either kind enables the type
        // picker in user mode. Approver users take precedence and lock user mode. Otherwise the
        // roles are loaded and role mode is shown.
        if (bean.approve_admin_data.size() == 0 && bean.approve_admin_role_data.size() == 0) {
            mIsShowTypeChange = true;
            mIsShowRole = false;
            setRoleViewStatus(false);
        } else if (bean.approve_admin_data.size() > 0) {
            mIsShowTypeChange = false;
            mIsShowRole = false;
            setShowApproveMore();
            setRoleViewStatus(false);
        } else {
            if (bean.approve_admin_role_data.size() > 0) {
                // The roles are copied into a new ArrayList, so later edits do not touch the
                // bean's list and the cast in the footer click still holds.
                mRoleAdapter.setNewData(new ArrayList<>(bean.approve_admin_role_data));
                mRoleList = mRoleAdapter.getData();
                mIsShowRole = true;
                setRoleViewStatus(true);
                setShowApproveMore();
                mTypeContent.setText("按职务设置");
            }
        }
    }

    /**
     * 获取选择用户列表
     */
    private ArrayList<SelectedUserBean> getSelectUserList(List<UserInfoBean> users) {
        // Copies the uid, name and logo of each user; a null or empty input gives an empty list,
        // never null.
        ArrayList<SelectedUserBean> ret = new ArrayList<>();

        if (users != null && users.size() > 0) {
            for (UserInfoBean user : users) {
                SelectedUserBean selectedUser = new SelectedUserBean();
                selectedUser.setUserId(user.getUid());
                selectedUser.setName(user.getName());
                selectedUser.setLogo(user.getLogo());
                ret.add(selectedUser);
            }
        }

        return ret;
    }

    /**
     * 获取userinfo列表
     */
    private List<UserInfoBean> getUserList(ArrayList<SelectedUserBean> users) {
        // Reverse of getSelectUserList, copying the same three fields. It keeps the submitted
        // lists in step with what the adapters show.
        List<UserInfoBean> ret = new ArrayList<>();

        if (users != null && users.size() > 0) {
            for (SelectedUserBean user : users) {
                UserInfoBean selectedUser = new UserInfoBean();
                selectedUser.setUid(user.getUserId());
                selectedUser.setName(user.getName());
                selectedUser.setLogo(user.getLogo());
                ret.add(selectedUser);
            }
        }

        return ret;
    }

    private void refreshView() {
        // Redraws from the fields only. Toggle state is derived by comparing with 1, so any other
        // stored value shows as unchecked.
        tvRule.setText(Html.fromHtml(ruleContent));
        tbLimitStatus.setChecked(ruleLimitStatus == 1);
        tbFixedStatus.setChecked(ruleFixedStatus == 1);
    }

    /**
     * Its two public fields are what JsonParser writes for each approver entry, a target id plus a
     * type value set by the caller.
     */
    public static class ApproveAdminEntity {
        public String target_id;
        public String type;
    }
}

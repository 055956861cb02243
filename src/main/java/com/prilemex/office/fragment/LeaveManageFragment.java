/*
 * Loads, edits and saves the leave rule settings screen. initData calls getLeaveRule, whose
 * callback fills the fields from the server bean and sets the switches and counters. Switch clicks
 * write 1 or 0 into the matching int fields. The rule text, copy users, statistic admins and leave
 * types are edited in other activities, whose results come back through onActivityResult. Nothing
 * is sent until the save button calls saveRequest, which posts every field at once, so the fields
 * are the only shared state between loading, editing and saving.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.BaseResult2;
import com.base.library.retrofit.observer.ResponseObserver;
import com.prilemex.office.R;
import com.prilemex.office.activity.LeaveManageCopyUserActivity;
import com.prilemex.office.activity.LeaveNewManageRuleContentActivity;
import com.prilemex.office.activity.LeaveNewTypeManagerActivity;
import com.prilemex.office.bean.GetLeaveRuleBean;
import com.prilemex.office.bean.GetLeaveRuleCopyBean;
import com.prilemex.office.helper.OfficeApi2Helper;
import com.prilemex.office.helper.OfficeApiHelper;

import java.util.ArrayList;
import java.util.Map;

import unnamed.UserSession;
import unnamed.BaseFragment2;

public class LeaveManageFragment extends BaseFragment2 {

    private LinearLayout contentLinear,copyLinear,adminLinear,typeSettingLinear;
    private TextView contentText,saveText,copyText,manageText,typeCountText;
    private ToggleButton isClassButton,isNormalButton,isForbidButton,isWorkTimeButton,isRealTimeButton;//班级管理员，普通老师的查看权限，禁用请假流,工作时间禁用，时间跨度禁用


    private String content = "";       // 请假规则说明
    private int is_class_admin = -1;       // 是否允许班级管理员查看班级范围内的假条： -1：取表单默认值,0：不允许，1：允许
    private int is_normal_teacher = -1;    // 是否允许所有老师查看所有假条： -1：取表单默认值,0：不允许，1：允许
    private String statistic_admin = "";     // 请假总表管理员
    private String copy_user_ids = "";       // 抄送人userid (多个以,隔开)
    /**
     * These three flags hold 0 or 1 and mirror their switches. getLeaveRule replaces them with
     * server values on each load.
     */
    private int is_work_time_flag = 0;
    private int is_really_time_flag = 0;
    private int is_teacher_flow = 0;
    private int mAncellation_leave_status=0;//0为禁用，1为允许
    /**
     * The selected admins and copy users. Each list is passed to the selection activity and
     * replaced by the list it returns, or by the server list when no ids are held yet.
     */
    private ArrayList<GetLeaveRuleCopyBean> adminList, copyList;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_leave_manage;
    }

    @Override
    public void initData() {

        // The first load of the rule. The -1 and empty-string starting values tell getLeaveRule to
        // take the server values for those fields.
        getLeaveRule();
    }

    /**
     * Sends the current field values, all as strings. statistic_admin and copy_user_ids go as
     * comma-separated uid strings such as "5,9". Success or failure is only shown in a toast; no
     * field is changed here.
     */
    private void saveRequest() {
        Map<String, String> param = BaseParams.getBaseParams();
        param.put("content", content);
        param.put("is_class_admin", String.valueOf(is_class_admin));
        param.put("is_normal_teacher", String.valueOf(is_normal_teacher));
        param.put("statistic_admin", String.valueOf(statistic_admin));
        param.put("copy_user_ids", copy_user_ids);
        param.put("is_ancellation_leave",String.valueOf(mAncellation_leave_status));
        param.put("is_teacher_flow",String.valueOf(is_teacher_flow));
        param.put("is_work_time_flag",String.valueOf(is_work_time_flag));
        param.put("is_really_time_flag",String.valueOf(is_really_time_flag));
        OfficeApi2Helper.getInstance(requireContext()).addLeaveRule(this, param, new ResponseObserver(requireContext()) {
            @Override
            public void onFailure(String error_code, String error_msg) {
                super.onFailure(error_code, error_msg);
                Toast.makeText(LeaveManageFragment.this.getContext(), error_msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(BaseResult2 result) {
                // An error code of "0" counts as saved. Any other code shows the server's own
                // message.
                if ("0".equals(result.getError_code())) {
                    Toast.makeText(LeaveManageFragment.this.getContext(), "保存成功！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(LeaveManageFragment.this.getContext(), result.getError_msg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void initView(View view) {

        contentLinear = view.findViewById(R.id.fragment_leace_manege_rule_linear);
        contentText = view.findViewById(R.id.fragment_leace_manege_rule_text);
        isClassButton = view.findViewById(R.id.fragment_leace_manege_is_class_button);
        isNormalButton = view.findViewById(R.id.fragment_leace_manege_is_normal_button);
        copyLinear = view.findViewById(R.id.fragment_leace_manege_copy_user_linear);
        adminLinear = view.findViewById(R.id.fragment_leace_manege_statistic_admin_linear);
        saveText = view.findViewById(R.id.fragment_leace_manege_save);
        manageText = view.findViewById(R.id.fragment_leace_manege_statistic_admin_text);
        copyText = view.findViewById(R.id.fragment_leace_manege_copy_user_text);
        typeSettingLinear = view.findViewById(R.id.fragment_leace_manege_type_setting_linear);
        typeCountText = view.findViewById(R.id.fragment_leace_manege_type_count);
        isForbidButton=view.findViewById(R.id.fragment_leace_manege_forbid_button);
        isWorkTimeButton=view.findViewById(R.id.fragment_leave_manege_work_time_button);
        isRealTimeButton=view.findViewById(R.id.fragment_leave_manege_real_time_button);

        // Each child screen is started with its own request code: 1001 rule text, 1003 copy users,
        // 1005 admins, 1007 leave types. onActivityResult accepts each one only together with its
        // paired result code, one higher.
        contentLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), LeaveNewManageRuleContentActivity.class);
                intent.putExtra("content", content);
                getActivity().startActivityForResult(intent, 1001);
            }
        });
        // Toggling only records 1 or 0 in is_class_admin. The value is sent on the next save, and
        // a reload keeps it because it is no longer negative.
        isClassButton.setOnClickListener(new View.OnClickListener() {//是否允许班级管理员查看

            @Override
            public void onClick(View view) {
                if (isClassButton.isChecked()) {
                    is_class_admin = 1;
                } else {
                    is_class_admin = 0;
                }
            }
        });
        isNormalButton.setOnClickListener(new View.OnClickListener() {//是否允许普通老师查看

            @Override
            public void onClick(View view) {
                if (isNormalButton.isChecked()) {
                    is_normal_teacher = 1;
                } else {
                    is_normal_teacher = 0;
                }
            }
        });

        //禁用审批流开关

        isForbidButton.setOnClickListener(view1 -> {

            // is_teacher_flow is not protected like is_class_admin. A reload with a non-null
            // server value overwrites a toggle that has not been saved.
            if (isForbidButton.isChecked()) {
                is_teacher_flow = 1;
            } else {
                is_teacher_flow = 0;
            }


        });

        //限制实际请假时间开关

        isRealTimeButton.setOnClickListener(view1 -> {
            // is_really_time_flag and is_work_time_flag are likewise overwritten on every reload,
            // whatever the switch shows.
            if (isRealTimeButton.isChecked()) {
                is_really_time_flag = 1;
            } else {
                is_really_time_flag = 0;
            }
        });

        isWorkTimeButton.setOnClickListener(view1 -> {

            if (isWorkTimeButton.isChecked()) {
                is_work_time_flag = 1;
            } else {
                is_work_time_flag = 0;
            }
        });

        copyLinear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The current copy list goes with the intent, so the selection screen receives
                // what was loaded or picked before.
                Intent intent = new Intent(getActivity(), LeaveManageCopyUserActivity.class);
                intent.putExtra("title", "请假抄送人");
                intent.putParcelableArrayListExtra("copyList", copyList);
                getActivity().startActivityForResult(intent, 1003);
            }
        });

        adminLinear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The same selection activity is reused with a different title and request code.
                // 1005 routes its result into statistic_admin and adminList instead of the copy
                // fields.
                Intent intent = new Intent(getActivity(), LeaveManageCopyUserActivity.class);
                intent.putExtra("title", "管理员设置");
                intent.putParcelableArrayListExtra("copyList", adminList);
                getActivity().startActivityForResult(intent, 1005);
            }
        });

        typeSettingLinear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), LeaveNewTypeManagerActivity.class);
                // This screen is only opened. When it returns with 1008, the rule is fetched again
                // to refresh the type count.
                getActivity().startActivityForResult(intent, 1007);
            }
        });

        saveText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                saveRequest();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check. It is expected whenever the paired result code is
        // returned.
        if (requestCode == 1001 && resultCode == 1002) {
            content = data.getStringExtra("content");
            contentText.setText(content);
        }
        if (requestCode == 1003 && resultCode == 1004) {
            // The ids string is what gets saved, and the list is kept for the next time the
            // selector opens. The counter text comes from the returned "number" extra, not from
            // counting the list.
            copy_user_ids = data.getStringExtra("copy_user_ids");
            copyList = data.getParcelableArrayListExtra("copy_user_list");
            String number = data.getStringExtra("number");
            copyText.setText(number);
        }
        if (requestCode == 1005 && resultCode == 1006) {
            // The selector returns admins under the same keys it uses for copy users. Only the
            // request code tells the two apart.
            statistic_admin = data.getStringExtra("copy_user_ids");
            adminList = data.getParcelableArrayListExtra("copy_user_list");
            String number = data.getStringExtra("number");
            manageText.setText(number);
        }
        if (requestCode == 1007 && resultCode == 1008) {
            // The reload keeps local edits to content, is_class_admin, is_normal_teacher and both
            // id strings, because getLeaveRule only fills those when they are empty or negative.
            getLeaveRule();
        }
    }


    private void getLeaveRule() {
        // A null bean leaves every field and view unchanged.
        OfficeApiHelper.getLeaveRule(getContext(), UserSession.getInstance().getToken(), true, new OfficeApiHelper.GetLeaveRuleCallback() {

            @Override
            public void callback(GetLeaveRuleBean bean) {
                if (bean != null) {
                    // A rule text already set locally, for example by the 1001 screen, is kept
                    // over the server's text.
                    if (TextUtils.isEmpty(content)) {
                        content = bean.getContent();
                    }
                     //是否禁用
                    mAncellation_leave_status=bean.getAncellation_leave_status();
                    // mAncellation_leave_status, set just above, has no switch on this screen. It
                    // is always taken from the server and sent back unchanged by saveRequest.
                    contentText.setText(content);
                    // -1 means no local choice yet, so the server status string is parsed into 0
                    // or 1. Once set, the switch shows the local value.
                    if (is_class_admin < 0) {
                        is_class_admin = Integer.parseInt(bean.getClass_admin_status());
                    }
                    if (is_class_admin == 1) {
                        isClassButton.setChecked(true);
                    } else {
                        isClassButton.setChecked(false);
                    }
                    if (is_normal_teacher < 0) {
                        is_normal_teacher = Integer.parseInt(bean.getNormal_teacher_status());
                    }
                     //是否启用 审批流开关
                    if (bean.getTeacher_flow_status()!=null) {

                        // This runs only when the server sends a status. Otherwise is_teacher_flow
                        // and the switch keep their previous state.
                        is_teacher_flow=Integer.parseInt(bean.getTeacher_flow_status());
                        if (is_teacher_flow == 1) {
                            isForbidButton.setChecked(true);
                        } else {
                            isForbidButton.setChecked(false);
                        }

                    }

                    if (is_normal_teacher == 1) {
                        isNormalButton.setChecked(true);
                    } else {
                        isNormalButton.setChecked(false);
                    }
                    // With no ids held locally, the server's admin list builds the ids string.
                    // Uids 5 and 9 give "5,9," and then "5,9", and the counter shows 2. An empty
                    // or null list shows "0" and leaves statistic_admin empty.
                    if (TextUtils.isEmpty(statistic_admin)) {
                        if (bean.getStatistic_admin_data() != null && bean.getStatistic_admin_data().size() != 0) {
                            adminList = (ArrayList<GetLeaveRuleCopyBean>) bean.getStatistic_admin_data();
                            manageText.setText("" + adminList.size());
                            statistic_admin = "";
                            for (GetLeaveRuleCopyBean copyBean : adminList) {
                                statistic_admin += copyBean.getUid() + ",";
                            }
                            // Cuts the last trailing comma. This runs only when the list was
                            // non-empty, so the string has at least one character.
                            statistic_admin = statistic_admin.substring(0, statistic_admin.length() - 1);
                        } else {
                            manageText.setText("0");
                        }
                    } else {
                        // Ids already held locally are counted by splitting on commas. "5,9" gives
                        // 2, and a single id "5" gives 1.
                        String[] count = statistic_admin.split(",");
                        manageText.setText(count.length + "");
                    }
                    // Same derivation as for the admins: the copy user ids string and the counter
                    // come from the server's copy list.
                    if (TextUtils.isEmpty(copy_user_ids)) {
                        if (bean.getCopy_user_data() != null && bean.getCopy_user_data().size() != 0) {
                            copyList = (ArrayList<GetLeaveRuleCopyBean>) bean.getCopy_user_data();
                            copyText.setText("" + copyList.size());
                            copy_user_ids = "";
                            for (GetLeaveRuleCopyBean copyBean : copyList) {
                                copy_user_ids += copyBean.getUid() + ",";
                            }
                            copy_user_ids = copy_user_ids.substring(0, copy_user_ids.length() - 1);
                        } else {
                            copyText.setText("0");
                        }
                    } else {
                        String[] count = copy_user_ids.split(",");
                        copyText.setText(count.length + "");
                    }
                    // The leave type count is always taken from the server. This keeps the counter
                    // current after a 1007 reload.
                    typeCountText.setText(bean.getType_count());
                    if (bean.is_really_time_flag==1){
                        isRealTimeButton.setChecked(true);
                    }else {
                        isRealTimeButton.setChecked(false);
                    }
                    if (bean.is_work_time_flag==1){
                        isWorkTimeButton.setChecked(true);
                    }else{
                        isWorkTimeButton.setChecked(false);
                    }
                    // The local flags are overwritten after the switches are set. The next save
                    // therefore sends the server values until the user toggles again.
                    is_really_time_flag=bean.is_really_time_flag;
                    is_work_time_flag=bean.is_work_time_flag;
                }
            }
        });
    }
}

/*
 * Shows a venue booking rule and lets an administrator edit and save it. initData calls doRequest,
 * which loads the rule from the server and copies its status strings, rule text, booking window
 * and copy recipients into the toggles, texts and fields. The rule text and the recipients are
 * edited in other activities (request codes 1001 and 1003), and the booking window is picked from
 * a popup whose choice comes back through refushData. The content, time and copy_user_ids fields
 * carry these edits into saveRequest, which runs only after the save click turns each toggle into
 * a 1/0 flag, and a successful save reloads through doRequest.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.base.library.bean.IllegalArgumentBean;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeVenueCopyUserActivity;
import com.prilemex.office.activity.OfficeVenueManageSettingRuleActivity;
import com.prilemex.office.bean.OfficeVenueManageBean;
import com.prilemex.office.bean.OfficeVenueOrderItemUserBean;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.SettingListPopu;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.LogUtil;
import unnamed.SchoolApi;
import unnamed.ToastUtil;

public class OfficeVenueAdminFragment extends BaseFragment2 implements SettingListPopuListener {
    private LinearLayout copyLinear;//抄送人
    private LinearLayout contentLinear;//规则
    private LinearLayout intimeLinear;//可提前预约时间
    private ToggleButton limitButton;//禁用预约
    private ToggleButton passButton;//预约自动通过
    private ToggleButton timeButton;//限制使用时间
    private ToggleButton approveButton;//隐藏预约申请信息
    private ToggleButton mForbidButton;//教师流转
    private TextView intimeText;
    private TextView copyText;
    private TextView contentText;
    private TextView saveText;
    private RelativeLayout reParent;
    /**
     * These 0/1 flags are written only in the save click handler, so between saves they hold the
     * last saved toggle positions, starting at 0, not the live toggle states.
     */
    private int is_time;
    private int is_pass;
    private int is_limit;
    private int is_approve;
    private int is_teacher_flow = 0;
    /**
     * Booking window code "1" to "4", taken from the server's time_status or from the popup, and
     * sent unchanged as the time argument on save.
     */
    private String time = "";
    private String content = "";
    /**
     * Comma-joined uids of the copy recipients, e.g. uids 7 and 9 give "7,9"; it is rebuilt from
     * the server list or replaced by the copy-user activity's result.
     */
    private String copy_user_ids = "";
    /**
     * Sent as the type argument of getVenuesRule and never changed in this fragment.
     */
    private String type = "0";
    /**
     * Stays null until a rule response carries a non-empty copy list; it is handed to the
     * copy-user activity as is.
     */
    private ArrayList<OfficeVenueOrderItemUserBean> copyList;

    @Override
    public void initView(View parent) {
        reParent = parent.findViewById(R.id.re_parent);
        copyLinear = parent.findViewById(R.id.office_venues_admin_copy);
        contentLinear = parent.findViewById(R.id.office_venues_admin_desc);
        intimeLinear = parent.findViewById(R.id.office_venues_admin_in_time);
        limitButton = parent.findViewById(R.id.office_venues_admin_is_limit);
        passButton = parent.findViewById(R.id.office_venues_admin_is_pass);
        timeButton = parent.findViewById(R.id.office_venues_admin_is_time);
        approveButton = parent.findViewById(R.id.office_venues_admin_is_approve);
        mForbidButton = parent.findViewById(R.id.office_venues_admin_is_forbid);
        intimeText = parent.findViewById(R.id.office_venues_admin_in_time_text);
        contentText = parent.findViewById(R.id.office_venues_admin_desc_text);
        copyText = parent.findViewById(R.id.office_venues_admin_copy_text);
        saveText = parent.findViewById(R.id.office_venues_admin_save);
        // Only shows or hides the booking window row; doRequest also sets that visibility itself
        // next to setChecked.
        timeButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    intimeLinear.setVisibility(View.VISIBLE);
                } else {
                    intimeLinear.setVisibility(View.GONE);
                }
            }
        });
        contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // Request code 1001 pairs with result code 1002 in onActivityResult; the current
                // rule text is passed so the editor opens with it.
                intent = new Intent(getActivity(), OfficeVenueManageSettingRuleActivity.class);
                intent.putExtra("content", content);
                getActivity().startActivityForResult(intent, 1001);
            }
        });

        intimeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAdvanceAppointTime();
            }
        });
        copyLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                intent = new Intent(getActivity(), OfficeVenueCopyUserActivity.class);
                // Flags go over as strings through + "", so 0 becomes "0"; they carry the last
                // saved values, not the current toggles.
                intent.putExtra("is_limit", is_limit + "");
                intent.putExtra("is_pass", is_pass + "");
                intent.putExtra("is_time", is_time + "");
                intent.putExtra("time", time + "");
                intent.putExtra("content", content + "");
                intent.putParcelableArrayListExtra("copyList", copyList);
                getActivity().startActivityForResult(intent, 1003);
            }
        });
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each toggle is read into its flag right before the request, so the save always
                // sends what is on screen.
                if (limitButton.isChecked()) {
                    is_limit = 1;
                } else {
                    is_limit = 0;
                }
                if (passButton.isChecked()) {
                    is_pass = 1;
                } else {
                    is_pass = 0;
                }
                if (timeButton.isChecked()) {
                    is_time = 1;
                } else {
                    is_time = 0;
                }
                if (approveButton.isChecked()) {
                    is_approve = 1;
                } else {
                    is_approve = 0;
                }
                if (mForbidButton.isChecked()) {
                    is_teacher_flow = 1;
                } else {
                    is_teacher_flow = 0;
                }
                LogUtil.log("robin", " is_teacher_flow " + is_teacher_flow);
                // The qualified this reaches the fragment's method from inside the anonymous
                // listener.
                OfficeVenueAdminFragment.this.saveRequest();

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; data is read without a null check, so a result with these codes
        // must carry an intent.
        if (requestCode == 1001 && resultCode == 1002) {
            content = data.getStringExtra("content");
            contentText.setText(content);
        }
        if (requestCode == 1003 && resultCode == 1004) {
            // The returned ids replace copy_user_ids for the next save, while number is only the
            // count shown to the user.
            copy_user_ids = data.getStringExtra("copy_user_ids");
            String number = data.getStringExtra("number");
            copyText.setText(number);
        }
    }

    private void saveRequest() {
        // The positional string arguments go in this order: rule text, limit, auto-pass, time
        // limit, hide-approval, window code, recipient ids, teacher flow; swapping two of them
        // would send the values under the wrong fields.
        OfficeApiHelper.addVenueSchoolRule(getActivity(), true, UserSession.getInstance().getToken(),
                content, is_limit + "", is_pass + "", is_time + "", is_approve + "", time, copy_user_ids, String.valueOf(is_teacher_flow), new SchoolApi.ResultCallback() {
                    @Override
                    public void onBeanResult(IllegalArgumentBean bean) {
                        // A null bean is treated as a failed submit; any non-zero code shows the
                        // server's message instead.
                        if (bean == null) {
                            ToastUtil.show(getActivity(), "提交失败");
                            return;
                        }
                        if (bean.getCode() == 0) {
                            // On code 0 the rule is reloaded, so the screen shows what the server
                            // now holds.
                            doRequest();
                            Toast.makeText(getContext(), "修改成功！", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_venue_admin_layout;
    }

    @Override
    public void initData() {
        doRequest();
    }

    private void doRequest() {
        OfficeApiHelper.getVenuesRule(getContext(), UserSession.getInstance().getToken(), true, type, new OfficeApiHelper.GetVenueRuleCallback() {
            @Override
            public void callback(OfficeVenueManageBean bean) {

                if (bean == null) {
                    return;
                }
                // Reset on each load; rich_content wins when non-empty, else plain content is
                // used, e.g. rich empty and content "abc" gives "abc".
                content = "";
                if (bean.getRule() != null) {
                    if (!TextUtils.isEmpty(bean.getRule().rich_content)) {
                        content = bean.getRule().rich_content;
                    } else {
                        content = bean.getRule().content;
                    }
                }
                if (!TextUtils.isEmpty(content)) {
                    // Loaded text is rendered as HTML, while text returned from the editor in
                    // onActivityResult is set as plain text.
                    contentText.setText(Html.fromHtml(content));
                } else {
                    contentText.setText("");
                }
                // Only an explicit "0" unchecks a toggle; a null rule, an empty status or any
                // other value leaves it checked, e.g. limit_status "1" or null both check
                // limitButton.
                if (bean.getRule() != null && !TextUtils.isEmpty(bean.getRule().limit_status) && bean.getRule().limit_status.equals("0")) {
                    limitButton.setChecked(false);
                } else {
                    limitButton.setChecked(true);
                }
                if (bean.getRule() != null && !TextUtils.isEmpty(bean.getRule().approve_status) && bean.getRule().approve_status.equals("0")) {
                    approveButton.setChecked(false);
                } else {
                    approveButton.setChecked(true);
                }
                if (bean.getRule() != null && !TextUtils.isEmpty(bean.getRule().teacher_flow_status) && bean.getRule().teacher_flow_status.equals("0")) {
                    mForbidButton.setChecked(false);
                } else {
                    mForbidButton.setChecked(true);
                }
                if (bean.getRule() != null && !TextUtils.isEmpty(bean.getRule().auto_pass_status) && bean.getRule().auto_pass_status.equals("0")) {
                    passButton.setChecked(false);
                } else {
                    passButton.setChecked(true);
                }
                // The booking window row follows this status directly, hidden for "0" and shown
                // otherwise.
                if (bean.getRule() != null && !TextUtils.isEmpty(bean.getRule().before_status) && bean.getRule().before_status.equals("0")) {
                    timeButton.setChecked(false);
                    intimeLinear.setVisibility(View.GONE);
                } else {
                    timeButton.setChecked(true);
                    intimeLinear.setVisibility(View.VISIBLE);
                }
                // Codes "1" to "4" map to the same labels refushData uses; any other value leaves
                // the earlier label in place.
                if (bean.getRule() != null && !TextUtils.isEmpty(bean.getRule().time_status)) {
                    switch (bean.getRule().time_status) {
                        case "1":
                            intimeText.setText("3天内");
                            break;
                        case "2":
                            intimeText.setText("一周内");
                            break;
                        case "3":
                            intimeText.setText("两周内");
                            break;
                        case "4":
                            intimeText.setText("一月内");
                            break;
                    }
                }
                if (bean.getRule() != null) {
                    // Copied even when null or outside 1 to 4, so the next save sends it as is.
                    time = bean.getRule().time_status;
                }
                // The recipients are replaced only when the list is non-empty; an empty or missing
                // list keeps the earlier copyList, count and ids.
                if (bean.getCopy_data() != null && bean.getCopy_data().getData() != null && bean.getCopy_data().getData().size() != 0) {
                    // The cast requires the bean to return an ArrayList.
                    copyList = (ArrayList<OfficeVenueOrderItemUserBean>) bean.getCopy_data().getData();
                    copyText.setText(copyList.size() + "");
                    copy_user_ids = "";
                    for (OfficeVenueOrderItemUserBean copyBean : copyList) {
                        copy_user_ids += copyBean.getUid() + ",";
                    }
                    // The list is non-empty, so the string always ends in a comma to drop, e.g.
                    // "7,9," becomes "7,9".
                    copy_user_ids = copy_user_ids.substring(0, copy_user_ids.length() - 1);
                }

            }
        });
    }

    private void selectAdvanceAppointTime() {
        // This local shadows the type field; its value 4 equals SETTING_LIST_ADMIN_POP, which is
        // how refushData recognises this popup's choice.
        int type = 4;
        SettingListPopu settingListPopu = new SettingListPopu(getContext(), this);
        List<SettingListBean> list = new ArrayList<>();
        SettingListBean bean = new SettingListBean();
        // Header row with id -1, which refushData does not match, so picking it changes nothing.
        bean.setValue("设置预约限制时间");
        bean.setId(-1);
        list.add(bean);
        SettingListBean settingListBean = new SettingListBean();
        // Item ids reuse the time_status codes, so the chosen id can be stored in time directly.
        settingListBean.setValue("提前一月内可预约");
        settingListBean.setId(4);
        list.add(settingListBean);
        SettingListBean settingListBean3 = new SettingListBean();
        settingListBean3.setValue("提前2周内可预约");
        settingListBean3.setId(3);
        list.add(settingListBean3);
        SettingListBean settingListBean2 = new SettingListBean();
        settingListBean2.setValue("提前1周内可预约");
        settingListBean2.setId(2);
        list.add(settingListBean2);
        SettingListBean settingListBean4 = new SettingListBean();
        settingListBean4.setValue("提前3天内可预约");
        settingListBean4.setId(1);
        list.add(settingListBean4);
        settingListPopu.showPopu(reParent, list, type);
    }

    /**
     * Popup type tag shared by selectAdvanceAppointTime and refushData.
     */
    public static final int SETTING_LIST_ADMIN_POP = 4;

    @Override
    public void refushData(SettingListBean bean, int type) {
        // Only the advance-booking popup type is handled; ids 1 to 4 set both the code sent on
        // save and the label, and any other id or type is ignored.
        switch (type) {
            case SETTING_LIST_ADMIN_POP:
                switch (bean.getId()) {
                    case 1:
                        time = "1";
                        intimeText.setText("3天内");
                        break;
                    case 2:
                        time = "2";
                        intimeText.setText("一周内");
                        break;
                    case 3:
                        time = "3";
                        intimeText.setText("两周内");
                        break;
                    case 4:
                        time = "4";
                        intimeText.setText("一月内");
                        break;
                }
                break;
        }
    }
}

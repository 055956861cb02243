/*
 * Loads a set of management settings from the server, shows them as a fixed list of rows, lets the
 * user edit them and sends them back. The shared fields (a rule text, two on/off flags, two user
 * lists and their counts) are filled by doRequest, and initManageData turns them into ten
 * PublishActiveInfo rows for the adapter. Row taps open a text dialog or a user-picker activity,
 * and their results return through onActivityResult, which updates the fields, rebuilds the rows
 * and marks the data as changed. Switch taps flip the flags in place. doSubmit sends everything
 * only when something changed, joining user ids into comma-separated strings and turning the rule
 * text into line-broken HTML.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.UserInfoBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.act.bean.PublishActiveInfo;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeVehicleManagementCopyActivity;
import com.prilemex.office.activity.OfficeVehicleManagementProcessActivity;
import com.prilemex.office.bean.OfficeVehicleAuthManageDetailRetBean;
import com.prilemex.office.helper.OfficeApiHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment2;
import unnamed.SchoolApi;
import unnamed.SelectUserHelper;
import unnamed.UserSession;
import unnamed.ToastUtil;
import unnamed.ActiveItemAdapter;
import unnamed.InputDialogHelper;

/**
 * 管理设定
 */
public class OfficeVehicleManagementLimit extends BaseFragment2 implements View.OnClickListener, ActiveItemAdapter.OnItemActionListener {
    private PullToRefreshListView pullListView = null;
    private TextView tvSubmit;
    private ActiveItemAdapter mAdapter = null;

    private String content; // 用车规则
    /**
     * Holds 0 or non-zero: 0 shows its switch row with item type 0 (off), any other value gives
     * item type 1; onSwitch only ever writes 0 or 1.
     */
    private long isLimit; // 是否限制
    private long isApprove; // 是否审批
    /**
     * Shown as the approver row's content; it comes from the server's count on load but from the
     * list size after a pick, so it need not equal processUsers.size() right after loading.
     */
    private long processCount;    // 用车审批管理员
    private long copyCount;    //默认抄送人
    private List<PublishActiveInfo> listData;
    /**
     * Rebuilt from processUsers in doSubmit just before sending, so the list, not this string,
     * decides what is saved.
     */
    private String processIds = "";    //用车审批管理员
    private String copyIds = "";    //默认抄送人


    /**
     * Never null once initData has run: every assignment is a new list, a non-empty server list or
     * a formatSelectUsers result.
     */
    private List<UserInfoBean> processUsers;    //用车审批管理员
    private List<UserInfoBean> copyUsers;   //默认抄送人

    private SelectUserHelper selectUserhelper;

    @Override
    public int getLayoutResId() {
        return R.layout.office_vehicle_management_limit;
    }

    /**
     * Gates doSubmit: set by every edit path (switches, dialog text, any 5011 result) and cleared
     * only after a successful save, so submitting again with no edits is refused without a
     * request.
     */
    private boolean isDataChanged = false;  //数据是否有改动


    @Override
    public void onClick(View view) {

    }

    private void doSubmit() {
        if (!isDataChanged) {
            ToastUtil.show(getActivity(), "\u60a8\u672a\u8fdb\u884c\u4efb\u4f55\u4fee\u6539\uff0c\u65e0\u987b\u4fdd\u5b58");
            return;
        }

        // Ids are recomputed here because picks change only the user lists, never these strings.
        processIds = getIds(processUsers);
        copyIds = getIds(copyUsers);

        OfficeApiHelper.appAuthManage(getContext(), true, UserSession.getInstance().getToken(), toRuleHtml(content), isLimit, isApprove, copyIds, processIds, new SchoolApi.ResultCallback() {
            @Override
            public void onBeanResult(IllegalArgumentBean bean) {
                // A null bean counts as failure and leaves isDataChanged set, so the user can
                // submit again.
                if (bean == null) {
                    ToastUtil.show(getActivity(), "\u63d0\u4ea4\u5931\u8d25");
                    return;
                }

                // Code 0 is success; only then is the changed flag cleared, and any other code
                // shows the server's message.
                if (bean.getCode() == 0) {
                    Toast.makeText(getContext(), "\u4fee\u6539\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
                    isDataChanged = false;
                } else {
                    Toast.makeText(getContext(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Copies id, name and logo from each picker entry; null or empty input yields an empty list
     * rather than null, so callers can iterate without a check.
     */
    private List<UserInfoBean> formatSelectUsers(ArrayList<SelectedUserBean> selects) {
        List<UserInfoBean> data = new ArrayList<UserInfoBean>();
        if (selects != null && selects.size() > 0) {
            for (SelectedUserBean value : selects) {
                UserInfoBean info = new UserInfoBean();
                info.setUid(value.getUserId());
                info.setName(value.getName());
                info.setLogo(value.getLogo());
                data.add(info);
            }
        }
        return data;
    }


    /**
     * Inverse of formatSelectUsers, used to pass the current selection to a picker; null or empty
     * input gives an empty list.
     */
    private ArrayList<SelectedUserBean> formatUsers(List<UserInfoBean> data) {
        ArrayList<SelectedUserBean> selects = new ArrayList<SelectedUserBean>();

        if (data != null && data.size() > 0) {
            for (UserInfoBean value : data) {
                SelectedUserBean selectedUser = new SelectedUserBean();
                selectedUser.setUserId(value.getUid());
                selectedUser.setName(value.getName());
                selectedUser.setLogo(value.getLogo());
                selects.add(selectedUser);
            }
        }

        return selects;
    }

    /**
     * Joins uids with commas and no trailing separator, e.g. uids 3 and 7 give "3,7"; an empty or
     * null list gives "".
     */
    private String getIds(List<UserInfoBean> users) {
        String ids = "";
        if (users != null && users.size() > 0) {
            for (int i = 0; i < users.size(); i++) {
                if (ids.length() > 0) ids += ",";
                ids += users.get(i).getUid();
            }
        }
        return ids;
    }

    /**
     * Each line gets "<br />" appended, e.g. "a\nb" becomes "a<br />b<br />" when the separator
     * is "\n". An empty rule stays empty.
     */
    private String toRuleHtml(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Empty pieces between separators are kept, so "a\n\nb" gives "a<br /><br />b<br />" when
        // the separator is "\n".
        String[] ownerNames = text.split(System.lineSeparator());
        String html = "";
        for (String name : ownerNames) {
            html += name + "<br />";
        }
        return html;
    }

    /**
     * Appends ten rows in a fixed order without clearing listData, so any later caller must clear
     * it first, as onActivityResult does; it also needs listData and mAdapter from initView.
     * onItemSelected and onSwitch dispatch on these view types, so each clickable type appears
     * once.
     */
    private void initManageData() {

        PublishActiveInfo info1 = new PublishActiveInfo();
        info1.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_EMPTY_LINE_9);
        listData.add(info1);


        PublishActiveInfo info2 = new PublishActiveInfo();
        info2.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SELECT_5);
        info2.setSectionTitle("\u7528\u8f66\u89c4\u5219");
        info2.setContent(content);
        listData.add(info2);


        PublishActiveInfo info3 = new PublishActiveInfo();
        info3.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SECTION_3);
        info3.setSectionTitle("\u5f00\u542f\u540e\u53ef\u7533\u8bf7\u540c\u4e00\u65f6\u95f4\u7528\u8f66\u7531\u7ba1\u7406\u5458\u534f\u8c03\u7528\u8f66");
        listData.add(info3);


        PublishActiveInfo info4 = new PublishActiveInfo();
        info4.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_6);
        info4.setSectionTitle("\u5141\u8bb8\u7533\u8bf7\u540c\u4e00\u65f6\u6bb5\u7528\u8f66");
        // Row state mirrors the flag: 0 gives item type 0, anything else item type 1; onSwitch
        // reads this item type to decide the new value.
        if (0 == isLimit) {
            info4.setItemType(0);
        } else {
            info4.setItemType(1);
        }
        info4.setFocused(true);
        listData.add(info4);

        PublishActiveInfo info5 = new PublishActiveInfo();
        info5.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SECTION_3);
        info5.setSectionTitle("\u5f00\u542f\u540e\u5148\u7531\u90e8\u95e8\u4e3b\u7ba1\u5ba1\u6279\u540e\u518d\u7531\u7528\u8f66\u7ba1\u7406\u5458\u5ba1\u6279");
        listData.add(info5);

        PublishActiveInfo info6 = new PublishActiveInfo();
        info6.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_13);
        info6.setSectionTitle("\u9700\u8981\u90e8\u95e8\u4e3b\u7ba1\u5ba1\u6279\u90e8\u95e8\u6210\u5458\u7528\u8f66\u7533\u8bf7");
        if (0 == isApprove) {
            info6.setItemType(0);
        } else {
            info6.setItemType(1);
        }
        info6.setFocused(true);
        listData.add(info6);

        PublishActiveInfo info7 = new PublishActiveInfo();
        info7.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SECTION_3);
        info7.setSectionTitle("\u70b9\u51fb\u8bbe\u7f6e\u7528\u8f66\u5ba1\u6279\u7ba1\u7406\u5458");
        listData.add(info7);

        PublishActiveInfo info8 = new PublishActiveInfo();
        info8.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SELECT_8);
        info8.setSectionTitle("\u7528\u8f66\u7ba1\u7406\u5458");
        // Counts are shown as text, e.g. 2 becomes "2".
        info8.setContent(processCount + "");
        listData.add(info8);


        PublishActiveInfo info9 = new PublishActiveInfo();
        info9.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SECTION_3);
        info9.setSectionTitle("\u5ba1\u6279\u8fc7\u540e\u9ed8\u8ba4\u6284\u9001\u4eba\u8bbe\u5907");
        listData.add(info9);


        PublishActiveInfo info10 = new PublishActiveInfo();
        info10.setViewType(PublishActiveInfo.ACTION_VIEWTYPE_SELECT_4);
        info10.setSectionTitle("\u9ed8\u8ba4\u6284\u9001\u4eba");
        info10.setContent(copyCount + "");
        listData.add(info10);

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Resets every field to defaults before the request, so a failed or empty response still
     * leaves usable values for initManageData.
     */
    @Override
    public void initData() {
        content = "";
        isLimit = 0;
        isApprove = 0;
        processCount = 0;
        copyCount = 0;

        processIds = "";
        copyIds = "";

        processUsers = new ArrayList<UserInfoBean>();
        copyUsers = new ArrayList<UserInfoBean>();

        doRequest();
    }


    private void doRequest() {
        OfficeApiHelper.getAuthManageDetail(getContext(), true, UserSession.getInstance().getToken(), "", "", "", "",
                new OfficeApiHelper.IGetAuthManageDetail() {
                    @Override
                    public void callback(OfficeVehicleAuthManageDetailRetBean.OfficeVehicleAuthManageDetailBean officeVehicleAuthManageDetailBean) {
                        // A null result takes the else branch and falls back to the defaults; in
                        // both branches the rows are built afterwards.
                        if (officeVehicleAuthManageDetailBean != null) {
                            if (officeVehicleAuthManageDetailBean.rule != null) {
                                isLimit = officeVehicleAuthManageDetailBean.rule.limit_status;
                                isApprove = officeVehicleAuthManageDetailBean.rule.approve_status;
                                if (!TextUtils.isEmpty(officeVehicleAuthManageDetailBean.rule.content)) {
                                    // The server rule comes as HTML and is turned into plain text
                                    // here; Html.fromHtml maps "<br />" to line breaks, which
                                    // toRuleHtml turns back into "<br />" on submit.
                                    content = Html.fromHtml(officeVehicleAuthManageDetailBean.rule.content).toString();
                                }
                            }
                            if (officeVehicleAuthManageDetailBean.admin_data != null) {
                                processCount = officeVehicleAuthManageDetailBean.admin_data.count;
                                // The list is replaced only when the server sends a non-empty one;
                                // otherwise the empty list from initData stays, while processCount
                                // still takes the server's count.
                                if (officeVehicleAuthManageDetailBean.admin_data.data != null && officeVehicleAuthManageDetailBean.admin_data.data.size() > 0) {
                                    processUsers = officeVehicleAuthManageDetailBean.admin_data.data;
                                }
                            }
                            if (officeVehicleAuthManageDetailBean.copy_data != null) {
                                copyCount = officeVehicleAuthManageDetailBean.copy_data.count;
                                if (officeVehicleAuthManageDetailBean.copy_data.data != null && officeVehicleAuthManageDetailBean.copy_data.data.size() > 0) {
                                    copyUsers = officeVehicleAuthManageDetailBean.copy_data.data;
                                }
                            }
                        } else {
                            content = "";
                            isLimit = 0;
                            isApprove = 0;
                            processCount = 0;
                            copyCount = 0;

                            processIds = "";
                            copyIds = "";
                            processUsers = new ArrayList<UserInfoBean>();
                            copyUsers = new ArrayList<UserInfoBean>();
                        }
                        // Rows are built only after the response, so the list stays empty until
                        // the request returns.
                        initManageData();
                    }
                });
    }


    @Override
    public void initView(View rootView) {
        tvSubmit = (TextView) rootView.findViewById(R.id.tv_submit);
        pullListView = (PullToRefreshListView) rootView.findViewById(R.id.fragment_create_vote_pullListView);
        // Pull-to-refresh is turned off; the widget serves only as a list holder.
        pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
        listData = new ArrayList<PublishActiveInfo>();
        // The adapter shares listData, so clearing and refilling it and then calling
        // notifyDataSetChanged is enough to redraw; the fragment receives row taps and switch
        // changes.
        mAdapter = new ActiveItemAdapter(getActivity(), listData, this);
        pullListView.setAdapter(mAdapter);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSubmit();
            }
        });

        selectUserhelper = new SelectUserHelper(getActivity());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // One request code serves all three launchers, and the result code tells them apart: 0
        // carries rule text in "rule_txt", 1 is the approver selection and 2 the copy-recipient
        // selection, both in "select_users".
        if (requestCode == 5011) {
            if (resultCode == 0 && data != null) {
                if (data.getStringExtra("rule_txt") != null) {
                    // Kept as plain text; line breaks become "<br />" only when submitting.
                    content = data.getStringExtra("rule_txt");
                }
            } else if ((resultCode == 1 || resultCode == 2) && data != null) {
                ArrayList<SelectedUserBean> users = data.getParcelableArrayListExtra("select_users");
                if (users != null) {
                    if (resultCode == 1) {
                        // The count follows the new selection, e.g. three users picked makes the
                        // row show "3".
                        processCount = users.size();
                        processUsers = formatSelectUsers(users);
                    } else {
                        copyCount = users.size();
                        copyUsers = formatSelectUsers(users);
                    }
                }

            }
            // Rows are rebuilt and the data marked changed for every 5011 result, whatever the
            // result code.
            listData.clear();
            initManageData();
            isDataChanged = true;
        }

        // Runs for every request code, 5011 included; InputDialogHelper decides whether the result
        // belongs to the rule dialog.
        InputDialogHelper.handleActivityResult(requestCode, resultCode, data, new InputDialogHelper.InputResultCallback() {

            @Override
            public void onTextResult(String txt) {

                // Kept as plain text like the 5011 rule result above.
                content = txt;
                listData.clear();
                initManageData();
                isDataChanged = true;
            }

        });
    }

    //点击
    @Override
    public void onItemSelected(PublishActiveInfo item) {
        // SELECT_4 is the copy-recipient row and SELECT_8 the approver row, each sending its
        // current list and a "type" extra (1 and 0); SELECT_5 opens the rule dialog.
        int type = item.getViewType();
        Intent intent = null;

        switch (type) {
            case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_4:
                intent = new Intent(getActivity(), OfficeVehicleManagementCopyActivity.class);
                intent.putExtra("type", 1);
                intent.putParcelableArrayListExtra("select_users", formatUsers(copyUsers));
                // Started through the host activity with request code 5011, the code
                // onActivityResult checks.
                getActivity().startActivityForResult(intent, 5011);
                break;
            case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_8:
                intent = new Intent(getActivity(), OfficeVehicleManagementProcessActivity.class);
                intent.putExtra("type", 0);
                intent.putParcelableArrayListExtra("select_users", formatUsers(processUsers));
                getActivity().startActivityForResult(intent, 5011);
                break;
            case PublishActiveInfo.ACTION_VIEWTYPE_SELECT_5:
                // Prefilled with the current rule and capped at 200 characters; the entered text
                // returns through InputDialogHelper in onActivityResult.
                InputDialogHelper.showInputDialog(getActivity(), "\u89c4\u5219\u63cf\u8ff0", content, "\u8bf7\u8f93\u5165\u89c4\u5219\u63cf\u8ff0\uff0c\u4e0d\u8d85\u8fc7200\u4e2a\u5b57\u7b26", 200);
                break;
            default:
                break;
        }

    }

    //开关
    @Override
    public void onSwitch(PublishActiveInfo item) {
        // Each switch flips its flag from the row's current item type and then sets the item type
        // from the new flag, e.g. item type 0 gives isApprove 1 and item type 1. Any other view
        // type changes nothing but still marks the data as changed.
        int type = item.getViewType();
        switch (type) {
            case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_13:
                if (item.getItemType() == 0) {
                    isApprove = 1;
                } else {
                    isApprove = 0;
                }
                if (0 == isApprove) {
                    item.setItemType(0);
                } else {
                    item.setItemType(1);
                }
                break;
            case PublishActiveInfo.ACTION_VIEWTYPE_SWITCH_6:
                if (item.getItemType() == 0) {
                    isLimit = 1;
                } else {
                    isLimit = 0;
                }
                if (0 == isLimit) {
                    item.setItemType(0);
                } else {
                    item.setItemType(1);
                }
                break;
        }
        isDataChanged = true;
    }
}

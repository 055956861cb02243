/*
 * Shows and edits one schedule entry, either a reminder (type 0) or a school plan item (type 100),
 * as a header text field above a list of setting rows. initView reads the arguments and builds the
 * fixed set of row descriptors. initData then either fetches an existing entry by id or makes a
 * default one; both paths end in initWithScheduleData, which sets curData. That one object is
 * shared by every row, picker and result callback: each picker writes its result into curData and
 * then calls refreshWithCurScheduleData to redraw. Saving checks curData and the header text,
 * sends them to the server, and on success calls doFinish, which either returns to read-only mode
 * or closes the activity. initData reads scheduleId, which initView sets, so initView has to run
 * first.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.player.exo.bean.SettingListBean;
import com.player.exo.PlayerSettingPopup;
import com.ixmeno.attach.bean.SchoolDepartmentBean;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.bean.UserInfoBean;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeSchoolScheduleDetailAdapter;
import com.prilemex.office.bean.GetTransActionDetailRetBean;
import com.prilemex.office.bean.OfficeScheduleBean;
import com.prilemex.office.bean.OfficeSchoolScheduleDetailBean;
import com.prilemex.office.common.RequestOfficeTextParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ActivityLocationPicker;
import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.DatePickerPopup;
import unnamed.DateUtil;
import unnamed.DeleteActionListener;
import unnamed.DialogUtil;
import unnamed.ErrorHandler;
import unnamed.InputDialogHelper;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.ApiRequest;
import unnamed.SchoolDepartmentPicker;
import unnamed.SelectUserHelper;
import unnamed.ToastUtil;
import unnamed.WheelDatePopup;

/**
 * Handles the toolbar and finish-button clicks, the adapter's per-row edit requests, and, through
 * refushData, the choices from the setting popups it opens with itself as listener.
 */
public class OfficeSchoolScheduleDetailFragment extends BaseFragment2
        implements View.OnClickListener, OfficeSchoolScheduleDetailAdapter.OfficeSchoolScheduleDetailItemListener, DeleteActionListener {

    private Toolbar toolbar;
    private TextView navBack;
    private TextView navTitle;
    private TextView navRight;
    private TextView tvSubmitFinish;

    /**
     * Tag used by the debug log in updateActivityInfo.
     */
    public static final String LOGTAG = LogUtil.buildTag(OfficeSchoolScheduleDetailFragment.class);
    /**
     * 0 builds the reminder layout and 100 builds the school plan layout; any other value gets no
     * row descriptors and no header colour or hint.
     */
    private int scheduleType;
    /**
     * 0 means a new entry, which starts in edit mode and is saved as a create. A value above 0 is
     * fetched from the server on load and saved as an update.
     */
    private int scheduleId;
    private View rootView;
    private LinearLayout llHeadView;
    private PullToRefreshListView pullListView;
    private EditText etContent;

    /**
     * The adapter holds listData itself, so rows are changed in place and then followed by
     * notifyDataSetChanged; the list is not replaced.
     */
    private OfficeSchoolScheduleDetailAdapter mAdapter = null;
    private List<OfficeSchoolScheduleDetailBean> listData = null;
    /**
     * When false, the right toolbar button is hidden and a read-only creator row is added, so a
     * non-owner can neither edit nor delete.
     */
    private boolean isSelf = false;//是否是自己的日程
    private boolean isEdit = false;//是否可编辑
    /**
     * Read from the "disable_change_do_user" argument. At 1 the department row is left out, no
     * default department is filled in, and the principal row stays locked even in edit mode.
     */
    private int disableChangeDoUser = 0;// 0可以修改，1不允许修改
    private int schoolFlag = 1;// 是否是校园计划,1校园，0不是校园
    /**
     * Set only by a participant target selection and sent as the detail argument when saving; a
     * new entry that has an activity cannot be saved while it is empty.
     */
    private String join_people_detail = "";// 自定义的明细参与人信息
    /**
     * Stays null until initWithScheduleData runs. The row callbacks and activity results
     * dereference it without checking, so they rely on loading having finished.
     */
    private OfficeScheduleBean curData = null;

    /**
     * Codes passed to showSettingPopup and handed back to refushData, so one callback can tell
     * which menu produced the choice.
     */
    private static final int SETTING_LIST_POPU_TYPE_REMINDER_TYPE = 1;
    private static final int SETTING_LIST_POPU_TYPE_CYCLE_MODE = 2;
    private static final int SETTING_LIST_POPU_TYPE_ADDRESS = 3;
    private static final int SETTING_LIST_POPU_TYPE_SCHEDULE_OPERATION = 4;

    private DatePickerPopup dateSelector;
    private WheelDatePopup timeSelector;
    private ActivityLocationPicker selectLocationHelper = null;
    private SelectUserHelper selectUserhelper = null;
    /**
     * Set just before the user picker opens, so the shared result callback knows whether to
     * replace the principal list (0) or the participant list (1).
     */
    private int selectUserType = 0;//0：负责人，1：参与人


    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_school_schedule_detail_layout;
    }


    /**
     * Loads the entry shown by this fragment; either branch ends up in initWithScheduleData.
     */
    @Override
    public void initData() {

        // An id of 0 or less means there is nothing to fetch, so default data is built locally
        // right away.
        if (scheduleId > 0) {
            doGetTransActionDetailRequest(UserSession.getInstance().getToken(), scheduleId + "");
        } else {
            initWithScheduleData(null);
        }
    }


    @Override
    public void initView(View view) {

        // 初始化页面参数
        Bundle bundle = getArguments();
        // The fields are reset before the arguments are read, so a missing bundle gives a new,
        // editable, self-owned reminder with school_flag 1.
        scheduleType = 0;
        scheduleId = 0;
        isSelf = true;
        isEdit = true;
        schoolFlag = 1;
        disableChangeDoUser = 0;
        if (bundle != null) {
            scheduleType = bundle.getInt("type", 0);
            scheduleId = bundle.getInt("id", 0);
            isSelf = bundle.getBoolean("is_self", true);
            schoolFlag = bundle.getInt("school_flag", 1);
            // Existing entries open read-only and need the Edit menu item; new entries are
            // editable from the start.
            if (scheduleId > 0) {
                isEdit = false;
            }
            disableChangeDoUser = bundle.getInt("disable_change_do_user", 0);
        }

        rootView = view.findViewById(R.id.parentView);
        // initToolbar has to run before initHead, because it assigns llHeadView, which initHead
        // colours.
        initToolbar(view);
        initHead(view);
        initBody(view);

        // The pickers are created after the views; their results come back through
        // onActivityResult.
        selectLocationHelper = new ActivityLocationPicker(getActivity());
        selectUserhelper = new SelectUserHelper(getActivity());
        selectUserhelper.reset();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        selectLocationHelper.onActivityResult(requestCode, resultCode, data, new ActivityLocationPicker.LocationPickListener() {
            @Override
            public void onLocationSelected(String location, Double latitude, Double longitude) {
                curData.setAddress(location);
                curData.setLocation_lat(latitude);
                curData.setLocation_long(longitude);
                curData.setBuilding_id(0);
                curData.setBuilding_room_id(0);

                refreshWithCurScheduleData();
            }

            @Override
            public void onRoomSelected(String location, int building_id, int building_room_id) {
                curData.setAddress(location);
                curData.setLocation_lat(0.0);
                curData.setLocation_long(0.0);
                curData.setBuilding_id(building_id);
                curData.setBuilding_room_id(building_room_id);

                refreshWithCurScheduleData();
            }
        });

        selectUserhelper.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> users) {
                // The selection replaces the list instead of merging with it. An existing list is
                // cleared and a missing one is created; an already empty list is reused as it is.
                if (selectUserType == 0) {

                    if (curData.getPrincipal() != null && curData.getPrincipal().size() > 0) {
                        curData.getPrincipal().clear();
                    } else if (curData.getPrincipal() == null) {
                        curData.setPrincipal(new ArrayList<UserInfoBean>());
                    }
                    UserInfoBean userInfoBean = null;
                    for (SelectedUserBean user : users) {
                        // Each selected user is turned into a new UserInfoBean with only the uid,
                        // name and logo copied.
                        userInfoBean = new UserInfoBean();
                        userInfoBean.setUid(user.getUserId());
                        userInfoBean.setName(user.getName());
                        userInfoBean.setLogo(user.getLogo());
                        curData.getPrincipal().add(userInfoBean);
                    }

                } else if (selectUserType == 1) {
                    if (curData.getParticipants() != null && curData.getParticipants().size() > 0) {
                        curData.getParticipants().clear();
                    } else if (curData.getParticipants() == null) {
                        curData.setParticipants(new ArrayList<UserInfoBean>());
                    }
                    UserInfoBean userInfoBean = null;
                    for (SelectedUserBean user : users) {
                        userInfoBean = new UserInfoBean();
                        userInfoBean.setUid(user.getUserId());
                        userInfoBean.setName(user.getName());
                        userInfoBean.setLogo(user.getLogo());
                        curData.getParticipants().add(userInfoBean);
                    }
                }
                refreshWithCurScheduleData();
            }

            @Override
            public void onTargetsSelected(String explanation) {
                if (selectUserType == 1) {
                    join_people_detail = explanation;
                }
            }
        });

        SchoolDepartmentPicker.onActivityResult(requestCode, resultCode, data, new SchoolDepartmentPicker.DepartmentCallback() {
            @Override
            public void onDepartmentsSelected(List<SchoolDepartmentBean> departments) {
                // The picked departments replace the whole list in curData.
                curData.setDepartments(departments);
                refreshWithCurScheduleData();
            }
        });

        InputDialogHelper.handleActivityResult(requestCode, resultCode, data, new InputDialogHelper.InputResultCallback() {

            @Override
            public void onTextResult(String address) {
                // 设置地址
                curData.setAddress(address);
                curData.setLocation_lat(0.0);
                curData.setLocation_long(0.0);
                curData.setBuilding_id(0);
                curData.setBuilding_room_id(0);

                refreshWithCurScheduleData();
            }
        });
    }


    /**
     * Finds the toolbar views and wires their clicks. Which title and buttons are visible is left
     * to refreshToolbar.
     */
    private void initToolbar(View view) {
        llHeadView = (LinearLayout) view.findViewById(R.id.ll_head_view);

        toolbar = (Toolbar) view.findViewById(R.id.toolbar_new);
        navBack = toolbar.findViewById(R.id.txt_nav_back);
        navTitle = toolbar.findViewById(R.id.txt_nav_title);
        navRight = toolbar.findViewById(R.id.txt_nav_right);
        navRight.setVisibility(View.GONE);
        navBack.setOnClickListener(this);
        navRight.setOnClickListener(this);

        // 设置沉浸式状态栏
        toolbar.getLayoutParams().height = toolbar.getLayoutParams().height + getStatusBarHeight();
        // The toolbar grows by the status bar height and gets the same top padding, so its content
        // sits below the status bar. For example, a 56 px toolbar under a 24 px status bar becomes
        // 80 px with 24 px of top padding.
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);

        tvSubmitFinish = view.findViewById(R.id.tv_submit_finish);
        tvSubmitFinish.setVisibility(View.GONE);
        tvSubmitFinish.setOnClickListener(this);

        // curData is still null here, so refreshToolbar cannot show the finish button on this
        // first pass.
        refreshToolbar();
    }

    /**
     * Sets the header colour and hint for the entry type. For any other type the layout's defaults
     * stay.
     */
    private void initHead(View view) {
        etContent = (EditText) view.findViewById(R.id.et_content);
        if (scheduleType == 0) {
            // 提醒
            llHeadView.setBackgroundColor(Color.parseColor("#9532c3"));
            etContent.setHint("请输入提醒内容");
        } else if (scheduleType == 100) {
            // 计划事务
            llHeadView.setBackgroundColor(Color.parseColor("#21a2e6"));
            etContent.setHint("请输入计划事务内容");
        }
    }

    private void initBody(View view) {
        // The list is found through mView, the base class's root view, not through the view
        // parameter.
        pullListView = (PullToRefreshListView) mView.findViewById(R.id.pullListView);
        listData = new ArrayList<>();
        mAdapter = new OfficeSchoolScheduleDetailAdapter(getActivity(), listData, this);
        // Pull-to-refresh is turned off; the widget only serves as a plain scrolling list of
        // setting rows.
        pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
        pullListView.setAdapter(mAdapter);

        OfficeSchoolScheduleDetailBean bean = null;
        // A reminder has a single time row. A school plan builds its rows in a fixed order; with
        // default arguments (school_flag 1, self-owned, user change allowed) that is 10 rows: sync
        // schedule, finish time, notify time, address, department, principal, participants,
        // description, sync activity and week point. A non-owner also gets a creator row before
        // the principal row, making 11.
        if (scheduleType == 0) {
            // 提醒
            bean = new OfficeSchoolScheduleDetailBean();
            bean.setViewType(OfficeSchoolScheduleDetailBean.VIEW_TYPE_SELF_SCHEDULE_TIME);
            bean.setEnableChange(isEdit);
            listData.add(bean);
        } else if (scheduleType == 100) {
            // 计划事务
            if (schoolFlag == 1) {
                bean = new OfficeSchoolScheduleDetailBean();
                bean.setViewType(OfficeSchoolScheduleDetailBean.VIEW_TYPE_SYNC_SCHEDULE);
                bean.setEnableChange(isEdit);
                listData.add(bean);
            }

            bean = new OfficeSchoolScheduleDetailBean();
            bean.setViewType(OfficeSchoolScheduleDetailBean.VIEW_TYPE_FINISH_TIME);
            bean.setEnableChange(isEdit);
            listData.add(bean);

            bean = new OfficeSchoolScheduleDetailBean();
            bean.setViewType(OfficeSchoolScheduleDetailBean.VIEW_TYPE_NOTIFY_TIME);
            bean.setEnableChange(isEdit);
            listData.add(bean);

            bean = new OfficeSchoolScheduleDetailBean();
            bean.setViewType(OfficeSchoolScheduleDetailBean.VIEW_TYPE_ADDRESS);
            bean.setEnableChange(isEdit);
            listData.add(bean);

            if (disableChangeDoUser == 0) {
                bean = new OfficeSchoolScheduleDetailBean();
                bean.setViewType(OfficeSchoolScheduleDetailBean.VIEW_TYPE_DEPARTMENT);
                bean.setEnableChange(isEdit);
                listData.add(bean);
            }

            if (!isSelf) {
                bean = new OfficeSchoolScheduleDetailBean();
                bean.setViewType(OfficeSchoolScheduleDetailBean.VIEW_TYPE_CREATOR);
                bean.setEnableChange(false);
                listData.add(bean);
            }

            bean = new OfficeSchoolScheduleDetailBean();
            bean.setViewType(OfficeSchoolScheduleDetailBean.VIEW_TYPE_USER);
            bean.setEnableChange(isEdit);
            // Even in edit mode the principal row stays locked when changing the responsible user
            // is not allowed.
            if (disableChangeDoUser == 1) {
                bean.setEnableChange(false);
            }
            listData.add(bean);

            bean = new OfficeSchoolScheduleDetailBean();
            bean.setViewType(OfficeSchoolScheduleDetailBean.VIEW_TYPE_USER_JOIN);
            bean.setEnableChange(isEdit);
            listData.add(bean);

            bean = new OfficeSchoolScheduleDetailBean();
            bean.setViewType(OfficeSchoolScheduleDetailBean.VIEW_TYPE_DESC);
            bean.setEnableChange(isEdit);
            listData.add(bean);

            bean = new OfficeSchoolScheduleDetailBean();
            bean.setViewType(OfficeSchoolScheduleDetailBean.VIEW_TYPE_SYNC_ACT);
            // The activity sync row can be changed only while creating an entry; an existing entry
            // keeps it read-only even in edit mode.
            bean.setEnableChange(isEdit && (scheduleId == 0));
            listData.add(bean);

            bean = new OfficeSchoolScheduleDetailBean();
            bean.setViewType(OfficeSchoolScheduleDetailBean.VIEW_IS_WEEK_POINT);
            bean.setEnableChange(isEdit);
            listData.add(bean);
        }
        // The rows have no schedule bean yet; refreshWithCurScheduleData attaches curData once
        // loading finishes.
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Called with null when there is no fetched data, whether the entry is new, the fetch failed
     * or the response was empty. Defaults are built only if curData is still null, so a repeated
     * call keeps what is already there.
     */
    private void initWithScheduleData(OfficeScheduleBean scheduleData) {
        if (scheduleData == null) {
            if (curData == null) {
                curData = new OfficeScheduleBean();

                // The uid and department id are parsed with Integer.parseInt, which throws
                // NumberFormatException on non-numeric text. The catch stops the rest of the
                // default setup, and curData is left only partly filled.
                try {
                    if (schoolFlag == 1) {
                        curData.setSchool_flag(1);
                    }
                    curData.setBegin_time(DateUtil.getCurrentDateTime());
                    curData.setEnd_time(DateUtil.getCurrentDateTime());
                    curData.setBegin_date(DateUtil.getCurrentDate());
                    curData.setEnd_date(DateUtil.getCurrentDate());
                    curData.setReminder_end_time("");
                    curData.setPrincipal(new ArrayList<UserInfoBean>());
                    // key_point_flag holds the text form of point_flag; updatePoint keeps the two
                    // in step.
                    curData.setKey_point_flag(String.valueOf(curData.getPoint_flag()));

                    UserInfoBean userInfoBean = new UserInfoBean();
                    userInfoBean.setUid(Integer.parseInt(UserSession.getInstance().getUid()));
                    userInfoBean.setName(UserSession.getInstance().getNickName());
                    userInfoBean.setLogo(UserSession.getInstance().getLogo());
                    curData.getPrincipal().add(userInfoBean);

                    List<SchoolDepartmentBean> departments = new ArrayList<>();
                    // The user's first department is filled in only when changing the responsible
                    // user is allowed and the session has a department.
                    if (disableChangeDoUser == 0 && UserSession.getInstance().getFirstDepartment() != null) {
                        SchoolDepartmentBean schoolDepartmentBean = new SchoolDepartmentBean();
                        schoolDepartmentBean.setId(Integer.parseInt(UserSession.getInstance().getFirstDepartment().getId()));
                        schoolDepartmentBean.setName(UserSession.getInstance().getFirstDepartment().getName());
                        departments.add(schoolDepartmentBean);
                    }
                    curData.setDepartments(departments);

                    curData.setAddress("");
                    curData.setLocation_long(0.0);
                    curData.setLocation_lat(0.0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Fetched data replaces curData outright; nothing from any earlier default object is
            // merged in.
            curData = scheduleData;
        }

        refreshToolbar();
        refreshWithCurScheduleData();
    }

    /**
     * Sets the title, the right button and the finish button from scheduleId, scheduleType,
     * isEdit, isSelf and curData. It runs again after every mode change.
     */
    private void refreshToolbar() {
        if (scheduleId > 0) {
            navTitle.setVisibility(View.VISIBLE);
            if (scheduleType == 0) {
                // 提醒
                navTitle.setText("日程提醒");
                if (isEdit) {
                    navTitle.setText("编辑提醒");
                }
            } else {
                // 计划事务
                navTitle.setText("计划详情");
                if (isEdit) {
                    navTitle.setText("编辑校园计划");
                }
            }

            // The finish button needs a school plan entry in read-only mode with a principal list,
            // where either the school flag is 1 with school_status 1, or the school flag is 0.
            if (scheduleType == 100 && !isEdit && curData != null && curData.getPrincipal() != null && ((curData.getSchool_flag() == 1 && curData.getSchool_status() == 1) || curData.getSchool_flag() == 0)) {
                boolean showFinished = false;
                // The button shows only if the current user is among the principals. The uid is
                // compared as text, so a principal uid 42 becomes "42" and matches a session uid
                // of "42".
                for (UserInfoBean userInfoBean : curData.getPrincipal()) {
                    if (UserSession.getInstance().getUid().equals("" + userInfoBean.getUid())) {
                        showFinished = true;
                        break;
                    }
                }

                if (showFinished) {
                    tvSubmitFinish.setVisibility(View.VISIBLE);
                    LogUtil.info("devtag", "status " + curData.getStatus());
                    // A status of 1 shows "mark as unfinished"; any other status shows "mark as
                    // finished". The click handler flips the status to match.
                    if (curData.getStatus() == 1) {
                        tvSubmitFinish.setText("标为未完成");
                    } else {
                        tvSubmitFinish.setText("标为已完成");
                    }
                } else {
                    tvSubmitFinish.setVisibility(View.GONE);
                }
            } else {

                tvSubmitFinish.setVisibility(View.GONE);
            }

            // Only the owner sees the right button: a more-options icon in view mode, which opens
            // edit or delete, and a save label in edit mode. The drawable and padding are reset
            // each time because the same view switches between the two looks.
            if (!isSelf) {
                navRight.setVisibility(View.GONE);
            } else {
                navRight.setVisibility(View.VISIBLE);
                if (!isEdit) {
                    navRight.setText("");
                    navRight.setCompoundDrawablesWithIntrinsicBounds(null, null, getActivity().getDrawable(R.drawable.more_info_icon), null);
                    navRight.setCompoundDrawablePadding(5);
                } else {
                    navRight.setText("保存");
                    navRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    navRight.setCompoundDrawablePadding(0);
                }
            }
        } else {
            navTitle.setVisibility(View.GONE);
            navRight.setVisibility(View.VISIBLE);
            navRight.setText("保存");
            tvSubmitFinish.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the same enable rules as initBody, so switching isEdit updates every row; it also
     * attaches curData to each row before the adapter redraws.
     */
    private void refreshWithCurScheduleData() {
        for (OfficeSchoolScheduleDetailBean bean : listData) {
            bean.setEnableChange(isEdit);
            if (bean.getViewType() == OfficeSchoolScheduleDetailBean.VIEW_TYPE_SYNC_ACT) {
                bean.setEnableChange(isEdit && (scheduleId == 0));
            } else if (bean.getViewType() == OfficeSchoolScheduleDetailBean.VIEW_TYPE_USER && disableChangeDoUser == 1) {
                bean.setEnableChange(false);
            }
            bean.setScheduleBean(curData);
        }

        // The header text can take focus only in edit mode, so it cannot be typed into while the
        // entry is shown read-only.
        if (isEdit) {
            etContent.setFocusable(true);
            etContent.setFocusableInTouchMode(true);
        } else {
            etContent.setFocusable(false);
            etContent.setFocusableInTouchMode(false);
        }

        mAdapter.notifyDataSetChanged();
    }


    /**
     * For an existing entry in edit mode, going back (or saving) returns to read-only view without
     * leaving the screen. In every other case the activity closes with RESULT_OK.
     */
    public void doFinish() {
        if (scheduleId > 0 && isEdit) {
            isEdit = false;
            refreshToolbar();
            refreshWithCurScheduleData();
        } else {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_nav_back) {
            doFinish();
        } else if (id == R.id.txt_nav_right) {
            if (isEdit) {
                // 保存
                doRequest();
            } else {
                showScheduleOperationMenu();
            }
        } else if (id == R.id.tv_submit_finish) {
            // The confirmation text is built from the button's current label, so the question
            // names the action that will run.
            DialogUtil.showImageDialog(getActivity(), R.drawable.base_alarm_icon, "确定" + tvSubmitFinish.getText().toString() + "？", "取消", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.dismissImageDialog();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.dismissImageDialog();
                    // A status of 0 is sent as 1; any other status is sent as 0. This matches the
                    // finish button label.
                    doUpdateScheduleStatusRequest(UserSession.getInstance().getToken(), scheduleId, curData.getStatus() == 0 ? 1 : 0);
                }
            });
        }
    }

    /**
     * Opens a menu of reminder lead times. The header has id -1 and the options have ids 0 to 7;
     * refushData stores the chosen id as reminder_type.
     */
    @Override
    public void updateReminderType() {
        hideSoftInput();
        PlayerSettingPopup playerSettingPopup = new PlayerSettingPopup(getActivity(), this);
        List<SettingListBean> settingListBeanList = new ArrayList<>();
        SettingListBean settingListBean = new SettingListBean();
        settingListBean.setValue("提醒设置");
        settingListBean.setId(-1);
        settingListBeanList.add(settingListBean);

        // The loop builds ids 0 to 7, and each id gets its fixed label from the chain below.
        for (int i = 0; i < 8; i++) {
            settingListBean = new SettingListBean();
            settingListBean.setValue("" + i);
            settingListBean.setId(i);
            if (i == 0) {
                settingListBean.setValue("不提醒");
            } else if (i == 1) {
                settingListBean.setValue("提前5分钟");
            } else if (i == 2) {
                settingListBean.setValue("提前15分钟");
            } else if (i == 3) {
                settingListBean.setValue("提前30分钟");
            } else if (i == 4) {
                settingListBean.setValue("提前1小时");
            } else if (i == 5) {
                settingListBean.setValue("提前2小时");
            } else if (i == 6) {
                settingListBean.setValue("提前3小时");
            } else if (i == 7) {
                settingListBean.setValue("提前1天");
            }
            settingListBeanList.add(settingListBean);
        }

        playerSettingPopup.showSettingPopup(rootView, settingListBeanList, SETTING_LIST_POPU_TYPE_REMINDER_TYPE);
    }


    /**
     * Receives the choice from whichever setting popup was opened and branches on the popup code
     * passed to showSettingPopup.
     */
    @Override
    public void refushData(SettingListBean settingListBean, int popuType) {
        if (popuType == SETTING_LIST_POPU_TYPE_REMINDER_TYPE) {
            // 提醒周期
            curData.setReminder_type(settingListBean.getId());
            curData.setReminder_type_desc(settingListBean.getValue());
            refreshWithCurScheduleData();
        } else if (popuType == SETTING_LIST_POPU_TYPE_CYCLE_MODE) {
            // 重复模式：0表示不重复，1表示每天，2表示每周，3表示每月，4表示每年
            curData.setCycle_mode(settingListBean.getId());
            refreshWithCurScheduleData();
        } else if (popuType == SETTING_LIST_POPU_TYPE_ADDRESS) {
            // 选择地址
            selectLocationHelper.setTitle("计划事务地点");
            // Choices 0 and 1 open pickers whose results come back in onActivityResult. Choice 2
            // opens a text dialog prefilled with the current address.
            if (settingListBean.getId() == 0) {
                // 校外地点
                selectLocationHelper.startNaviMap();
            } else if (settingListBean.getId() == 1) {
                // 校园教室
                selectLocationHelper.startSelectBuildingRoom();
            } else if (settingListBean.getId() == 2) {
                // 手动输入地点
                InputDialogHelper.showInputDialog(requireContext(), "手动输入地点", curData.getAddress());
            }
        } else if (popuType == SETTING_LIST_POPU_TYPE_SCHEDULE_OPERATION) {
            // 编辑、删除
            if (settingListBean.getId() == 0) {
                // Switching to edit mode redraws the toolbar and the rows so every enable flag and
                // the header focus follow isEdit.
                isEdit = true;
                refreshToolbar();
                refreshWithCurScheduleData();
            } else if (settingListBean.getId() == 1) {

                // After confirmation, delete is sent as a status update with code 3. On success
                // doFinish closes the activity, because this menu appears only in view mode.
                DialogUtil.showImageDialog(getActivity(), R.drawable.attach_alert, "确定删除？该操作无法恢复", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissImageDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissImageDialog();
                        doUpdateScheduleStatusRequest(UserSession.getInstance().getToken(), scheduleId, 3);
                    }
                });
            }
        }
    }

    /**
     * Opens the repeat menu: a header with id -1, then options 0 to 4 that refushData stores
     * directly as cycle_mode.
     */
    @Override
    public void updateCycleMode() {
        hideSoftInput();
        PlayerSettingPopup playerSettingPopup = new PlayerSettingPopup(getActivity(), this);
        List<SettingListBean> settingListBeanList = new ArrayList<>();
        SettingListBean settingListBean = new SettingListBean();
        settingListBean.setValue("重复设置");
        settingListBean.setId(-1);
        settingListBeanList.add(settingListBean);

        for (int i = 0; i < 5; i++) {
            settingListBean = new SettingListBean();
            settingListBean.setValue("" + i);
            settingListBean.setId(i);
            if (i == 0) {
                settingListBean.setValue("不重复");
            } else if (i == 1) {
                settingListBean.setValue("每天重复");
            } else if (i == 2) {
                settingListBean.setValue("每周重复");
            } else if (i == 3) {
                settingListBean.setValue("每月重复");
            } else if (i == 4) {
                settingListBean.setValue("每年重复");
            }
            settingListBeanList.add(settingListBean);
        }

        playerSettingPopup.showSettingPopup(rootView, settingListBeanList, SETTING_LIST_POPU_TYPE_CYCLE_MODE);
    }

    @Override
    public void updatePoint(int point_flag) {
        curData.setPoint_flag(point_flag);
        curData.setKey_point_flag(String.valueOf(point_flag));
        refreshWithCurScheduleData();
    }


    /**
     * Sets selectUserType to 0 before opening the picker, so the result replaces the principal
     * list; the current principals are passed in as already selected.
     */
    @Override
    public void updatePrincipal() {
        selectUserType = 0;
        hideSoftInput();
        selectUserhelper.reset();
        if (curData.getPrincipal() != null) {
            selectUserhelper.setSelectedUsers(selectUserhelper.toSelectedUsers(curData.getPrincipal()));
        }
        selectUserhelper.startSelect(0, "0");
    }


    @Override
    public void updateDepartment() {
        hideSoftInput();
        SchoolDepartmentPicker.start(getActivity(), 0, curData.getDepartments());
    }


    /**
     * The date picker is seeded with today's year, month and day. The chosen date is written to
     * both begin_date and begin_time, so any time of day in begin_time is dropped.
     */
    @Override
    public void updateBeginDate() {
        hideSoftInput();
        dateSelector = new DatePickerPopup(getActivity(), new DatePickerPopup.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Boolean isBegin, String year, String month, String day) {
                String dateStr = year + "-" + month + "-" + day;
                curData.setBegin_date(dateStr);
                curData.setBegin_time(dateStr);
                refreshWithCurScheduleData();
            }
        }, true, new SimpleDateFormat("yyyy").format(new Date()), new SimpleDateFormat("MM").format(new Date()), new SimpleDateFormat("dd").format(new Date()));
        dateSelector.show(rootView);
    }


    /**
     * Builds a "year-month-day hour:minute" string from the wheel parts and stores it as
     * begin_time; the current begin_time is passed in to seed the wheel.
     */
    @Override
    public void updateBeginTime() {
        hideSoftInput();
        timeSelector = new WheelDatePopup(getActivity(), new WheelDatePopup.OnDateSelectListener() {

            @Override
            public void onDateSelected(Boolean arg0, String year, String month, String day, String hourOfDay, String minute) {
                String dateStr = year + "-" + month + "-" + day + " " + hourOfDay + ":" + minute;
                curData.setBegin_time(dateStr);
                refreshWithCurScheduleData();
            }
        }, true, new SimpleDateFormat("yyyy").format(new Date()), new SimpleDateFormat("M").format(new Date()), new SimpleDateFormat("dd").format(new Date()), curData.getBegin_time());
        timeSelector.showAtBottom(rootView);
    }

    @Override
    public void updateEndTime() {
        hideSoftInput();
        timeSelector = new WheelDatePopup(getActivity(), new WheelDatePopup.OnDateSelectListener() {

            @Override
            public void onDateSelected(Boolean arg0, String year, String month, String day, String hourOfDay, String minute) {
                String dateStr = year + "-" + month + "-" + day + " " + hourOfDay + ":" + minute;
                curData.setEnd_time(dateStr);
                curData.setEnd_date(dateStr);
                // A reminder has only one time row, so for type 0 the same value is also copied
                // into the begin fields.
                if (scheduleType == 0) {
                    curData.setBegin_date(dateStr);
                    curData.setBegin_time(dateStr);
                }
                refreshWithCurScheduleData();
            }
        }, true, new SimpleDateFormat("yyyy").format(new Date()), new SimpleDateFormat("M").format(new Date()), new SimpleDateFormat("dd").format(new Date()), curData.getEnd_time());
        timeSelector.showAtBottom(rootView);
    }


    @Override
    public void updateWeekFlag(int week_flag) {
        hideSoftInput();
        curData.setWeek_flag(week_flag);
        refreshWithCurScheduleData();
    }

    @Override
    public void updateDayFlag(int day_flag) {
        hideSoftInput();
        curData.setDay_flag(day_flag);
        refreshWithCurScheduleData();
    }

    @Override
    public void updateSchoolFlag(int school_flag) {
        hideSoftInput();
        curData.setSchool_flag(school_flag);
        refreshWithCurScheduleData();
    }

    @Override
    public void updateExplaination(String explaination) {
        curData.setExplaination(explaination);
    }


    /**
     * Opens the location source menu: 0 outside map, 1 campus room, 2 typed text, as handled in
     * refushData.
     */
    @Override
    public void updateAddress() {
        hideSoftInput();
        PlayerSettingPopup playerSettingPopup = new PlayerSettingPopup(getActivity(), this);
        List<SettingListBean> settingListBeanList = new ArrayList<>();
        SettingListBean settingListBean = new SettingListBean();
        settingListBean.setValue("设置计划事务地点");
        settingListBean.setId(-1);
        settingListBeanList.add(settingListBean);

        for (int i = 0; i < 3; i++) {
            settingListBean = new SettingListBean();
            settingListBean.setValue("" + i);
            settingListBean.setId(i);
            if (i == 0) {
                settingListBean.setValue("选择校外地点");
            } else if (i == 1) {
                settingListBean.setValue("选择校内教室");
            } else if (i == 2) {
                settingListBean.setValue("手动输入地址");
            }
            settingListBeanList.add(settingListBean);
        }

        playerSettingPopup.showSettingPopup(rootView, settingListBeanList, SETTING_LIST_POPU_TYPE_ADDRESS);
    }

    @Override
    public void updateJoinUser() {
        selectUserType = 1;
        hideSoftInput();
        selectUserhelper.reset();
        if (curData.getParticipants() != null) {
            selectUserhelper.setSelectedUsers(selectUserhelper.toSelectedUsers(curData.getParticipants()));
        }
        selectUserhelper.startSelect(0, "0");
    }

    // 更新活动设置
    @Override
    public void updateActivityInfo(long activity_flag, String activity_score, long activity_is_register) {
        // A null or empty score becomes "", so the equals call below never gets null.
        if (TextUtils.isEmpty(activity_score)) {
            activity_score = "";
        }

        LogUtil.debug(LOGTAG, "updateActivityInfo(" + activity_flag + ", " + activity_score + ", " + activity_is_register + ")");
        // The list is redrawn only when the activity flag changes, since that is when the activity
        // rows change. Turning the flag off (0) also resets registration to 0 at that point.
        if (curData.getActivity_flag() != activity_flag) {
            hideSoftInput();
            curData.setActivity_flag(activity_flag);
            if (activity_flag == 0L) {
                curData.setActivity_score(activity_score);
                curData.setActivity_is_register(0L);
            }
            refreshWithCurScheduleData();
        }

        // The score and registration changes are stored without a redraw; only curData is updated.
        if (!activity_score.equals(curData.getActivity_score())) {
            curData.setActivity_score(activity_score);
        }
        if (activity_is_register != curData.getActivity_is_register()) {
            curData.setActivity_is_register(activity_is_register);
        }
    }

    /**
     * The header has id -1; edit is id 0 and delete is id 1, the values refushData expects for
     * this popup code.
     */
    private void showScheduleOperationMenu() {
        PlayerSettingPopup playerSettingPopup = new PlayerSettingPopup(getActivity(), this);
        List<SettingListBean> settingListBeanList = new ArrayList<>();

        SettingListBean settingListBean = new SettingListBean();
        settingListBean.setValue("操作");
        settingListBean.setId(-1);
        settingListBeanList.add(settingListBean);

        settingListBean = new SettingListBean();
        settingListBean.setValue("编辑");
        settingListBean.setId(0);
        settingListBeanList.add(settingListBean);

        settingListBean = new SettingListBean();
        settingListBean.setValue("删除");
        settingListBean.setId(1);
        settingListBeanList.add(settingListBean);

        playerSettingPopup.showSettingPopup(rootView, settingListBeanList, SETTING_LIST_POPU_TYPE_SCHEDULE_OPERATION);
    }

    /**
     * Hides the keyboard for the activity window before a popup or picker opens.
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }


    /**
     * Checks the header text first for both types; an empty content shows a type-specific message
     * and stops.
     */
    private void doRequest() {
        String content = etContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            String alertMsg = "";
            if (scheduleType == 0) {
                alertMsg = "请输入提醒内容";
            } else {
                alertMsg = "请输入计划事务内容";
            }
            ToastUtil.show(getActivity(), alertMsg);
            return;
        }

        // A reminder sends only the content, end time, repeat mode, reminder type and point flag.
        if (scheduleType == 0) {
            doScheduleDataRequest(UserSession.getInstance().getToken(), scheduleId, content, curData.getEnd_time(), curData.getCycle_mode(), curData.getReminder_type(), curData.getPoint_flag());
        } else {
            String alertMsg = "";
            // Checks are made in order and only the first failure is shown. A principal is
            // required; an activity needs a score that is neither empty nor "0", and a new entry
            // with an activity also needs participant detail.
            if (curData.getPrincipal() == null || curData.getPrincipal().size() == 0) {
                alertMsg = "请选择负责人";
            } else if (curData.getActivity_flag() == 1L) {
                if (TextUtils.isEmpty(curData.getActivity_score())) {
                    alertMsg = "活动参与积分不得为空";
                } else if (curData.getActivity_score().equals("0")) {
                    alertMsg = "活动参与积分不得为0";
                } else {
                    if (scheduleId == 0 && TextUtils.isEmpty(join_people_detail)) {
                        // 新建时才处理，且不能为空
                        alertMsg = "参与人不得为空";
                    }
                }
            }

            if (!TextUtils.isEmpty(alertMsg)) {
                ToastUtil.show(getActivity(), alertMsg);
                return;
            }

            // Ids are joined with commas and no trailing separator. For principals with uids 7 and
            // 12 this gives "7,12"; an empty or null list gives "".
            String user_ids = "";
            if (curData.getPrincipal() != null) {
                for (UserInfoBean bean : curData.getPrincipal()) {
                    if (!TextUtils.isEmpty(user_ids)) {
                        user_ids += ",";
                    }
                    user_ids += bean.getUid();
                }
            }

            String department_ids = "";
            if (curData.getDepartments() != null) {
                for (SchoolDepartmentBean bean : curData.getDepartments()) {
                    if (!TextUtils.isEmpty(department_ids)) {
                        department_ids += ",";
                    }
                    department_ids += bean.getId();
                }
            }

            String participant_ids = "";
            if (curData.getParticipants() != null) {
                for (UserInfoBean bean : curData.getParticipants()) {
                    if (!TextUtils.isEmpty(participant_ids)) {
                        participant_ids += ",";
                    }
                    participant_ids += bean.getUid();
                }
            }


            // A week- or day-flagged entry sends begin_date and a null end; otherwise begin_time
            // and end_time are sent.
            if (curData.getWeek_flag() == 1 || curData.getDay_flag() == 1) {
                doSchoolScheduleDataRequest(UserSession.getInstance().getToken(), scheduleId, content, curData.getWeek_flag(), curData.getBegin_date(), null, curData.getAddress(),
                        curData.getLocation_lat(), curData.getLocation_long(), curData.getBuilding_id(), curData.getBuilding_room_id(), curData.getReminder_type(), curData.getSchool_flag(),
                        user_ids, department_ids, curData.getExplaination(), curData.getReminder_end_time(), curData.getDay_flag(), participant_ids, curData.getActivity_flag(), curData.getActivity_score(), join_people_detail, curData.getActivity_is_register(), curData.getPoint_flag());
            } else {
                doSchoolScheduleDataRequest(UserSession.getInstance().getToken(), scheduleId, content, curData.getWeek_flag(), curData.getBegin_time(), curData.getEnd_time(), curData.getAddress(),
                        curData.getLocation_lat(), curData.getLocation_long(), curData.getBuilding_id(), curData.getBuilding_room_id(), curData.getReminder_type(), curData.getSchool_flag(),
                        user_ids, department_ids, curData.getExplaination(), curData.getReminder_end_time(), curData.getDay_flag(), participant_ids, curData.getActivity_flag(), curData.getActivity_score(), join_people_detail, curData.getActivity_is_register(), curData.getPoint_flag());
            }


        }
    }


    /**
     * Fetches one entry by id with a GET request. Every failure path first calls
     * initWithScheduleData(null), so defaults fill the screen before any error is shown.
     */
    private void doGetTransActionDetailRequest(String token, String transaction_id) {
        JsonCallback<GetTransActionDetailRetBean> callback = new JsonCallback<GetTransActionDetailRetBean>() {
            @Override
            public void onFailure(String code, GetTransActionDetailRetBean response) {
                initWithScheduleData(null);
                try {
                    // onFailure shows an error only when the code is present and is not the success
                    // code.
                    if ((code != null && !code.equals(ApiConstants.SUCCESS_CODE))) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(GetTransActionDetailRetBean response) {
                OfficeScheduleBean scheduleBean = response.getData();
                if (scheduleBean != null) {
                    // The server's begin and end dates are copied into the time fields, and
                    // begin_date is then cut to its first 10 characters. A 16-character
                    // "YYYY-MM-DD hh:mm" value keeps only its "YYYY-MM-DD" part.
                    scheduleBean.setBegin_time(scheduleBean.getBegin_date());
                    scheduleBean.setEnd_time(scheduleBean.getEnd_date());
                    if (scheduleBean.getBegin_time() != null && scheduleBean.getBegin_time().length() > 10) {
                        scheduleBean.setBegin_date(scheduleBean.getBegin_time().substring(0, 10));
                    }
                    // Activity settings come from the nested detail object. join_people_detail is
                    // cleared so no earlier selection is sent with an existing entry.
                    if (scheduleBean.getDetail() != null && scheduleBean.getDetail().activity != null) {
                        scheduleBean.setActivity_flag(scheduleBean.getDetail().activity.activity_flag);
                        scheduleBean.setActivity_score(scheduleBean.getDetail().activity.activity_score);
                        scheduleBean.setActivity_is_register(scheduleBean.getDetail().activity.activity_is_register);

                        join_people_detail = "";
                    }
                    // The header text is filled before initWithScheduleData, which then sets its
                    // focusability for the current mode.
                    etContent.setText(scheduleBean.getContent());
                    initWithScheduleData(scheduleBean);
                } else {
                    initWithScheduleData(null);
                }
            }

            @Override
            public void onError(String code, GetTransActionDetailRetBean response) {
                initWithScheduleData(null);
                try {
                    // onError always reports the code as error type "202", while onFailure uses
                    // "201" and only when the code is present and not the success code.
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        };

        ApiRequest<GetTransActionDetailRetBean> request = new ApiRequest<>(callback, GetTransActionDetailRetBean.class);
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getTransActionDetail(token, transaction_id), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }


    /**
     * Saves a reminder as transaction type 0 with a GET request. The entry id sent is the
     * scheduleId field; the id parameter only chooses between the updated and created toast
     * messages.
     */
    private void doScheduleDataRequest(String token, final int id, String content, String end_date, int cycle_mode, int reminder_type, int point_flag) {

        JsonCallback<AbstractBaseBean> callback = new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onFailure(String code, AbstractBaseBean response) {
                try {
                    if ((code != null && !code.equals(ApiConstants.SUCCESS_CODE))) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean response) {
                // On success doFinish either returns an edited entry to read-only mode or closes
                // the activity of a new one.
                if (id > 0) {
                    ToastUtil.show(getActivity(), "修改成功");
                } else {
                    ToastUtil.show(getActivity(), "创建成功");
                }
                doFinish();
            }

            @Override
            public void onError(String code, AbstractBaseBean response) {
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        };

        ApiRequest<AbstractBaseBean> request = new ApiRequest<>(callback, AbstractBaseBean.class);
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.makeTransactionParam(token, 0, scheduleId, content, null, end_date, null, null, null, null,
                null, null, cycle_mode + "", reminder_type + "", null, null, null, null, null, null, null, null, null, null, null, null, String.valueOf(point_flag)), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Saves a school plan entry as transaction type 100 with a POST request. As with reminders,
     * the entry id sent is the scheduleId field and id only chooses the toast.
     */
    private void doSchoolScheduleDataRequest(String token, final int id, String content, int week_flag, String begin_date, String end_date, String address, Double location_lat, Double location_long, int building_id, int building_room_id, int reminder_type, int school_flag, String principal_ids, String department_ids, String explaination, String reminder_end_date, int day_flag, String participant_ids, long activity_flag, String activity_score, String detail, long activity_is_register, int point_flag) {
        JsonCallback<AbstractBaseBean> callback = new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onFailure(String code, AbstractBaseBean response) {
                try {
                    if ((code != null && !code.equals(ApiConstants.SUCCESS_CODE))) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean response) {
                if (id > 0) {
                    ToastUtil.show(getActivity(), "修改成功");
                } else {
                    ToastUtil.show(getActivity(), "创建成功");
                }
                doFinish();
            }

            @Override
            public void onError(String code, AbstractBaseBean response) {
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        };

        ApiRequest<AbstractBaseBean> request = new ApiRequest<>(callback, AbstractBaseBean.class);
        // Null values are replaced before string concatenation; otherwise a null address + ""
        // would be sent as the text "null".
        if (address == null) {
            address = "";
        }
        if (location_lat == null) {
            location_lat = 0.0;
        }
        if (location_long == null) {
            location_long = 0.0;
        }

        if (explaination == null) {
            explaination = "";
        }
        // "0" 表示没有提醒结束时间
        if (TextUtils.isEmpty(reminder_end_date) || reminder_end_date.equals("0")) {
            reminder_end_date = "";
        }
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.makeTransactionParam(token, 100, scheduleId, content, week_flag + "", begin_date, end_date, address + "", location_lat + "", location_long + "", building_id + "", building_room_id + "", null, reminder_type + "", null, school_flag + "", principal_ids + "", department_ids + "", explaination + "", reminder_end_date + "", day_flag
                + "", participant_ids, activity_flag + "", activity_score, detail, activity_is_register + "", String.valueOf(point_flag)), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }


    /**
     * Sends a new status for the entry: 0 or 1 from the finish toggle, 3 for delete.
     */
    private void doUpdateScheduleStatusRequest(String token, final int id, final int status) {
        JsonCallback<AbstractBaseBean> callback = new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onFailure(String code, AbstractBaseBean response) {
                try {
                    if ((code != null && !code.equals(ApiConstants.SUCCESS_CODE))) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean response) {
                // Only a delete shows a toast. Both the delete menu and the finish button are
                // reachable only in read-only mode, so doFinish here closes the activity with
                // RESULT_OK.
                if (status == 3) {
                    ToastUtil.show(getActivity(), "删除成功");
                }
                doFinish();
            }

            @Override
            public void onError(String code, AbstractBaseBean response) {
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        };

        ApiRequest<AbstractBaseBean> request = new ApiRequest<>(callback, AbstractBaseBean.class);
        // The status is sent as text together with the entry id, with a POST request and no cache.
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.updateTransactionStatus(token, id, status + ""), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
}

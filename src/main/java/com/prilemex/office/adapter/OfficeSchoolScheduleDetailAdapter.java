/*
 * Backs a ListView of schedule detail rows. Each OfficeSchoolScheduleDetailBean picks a row kind
 * through getViewType. getView inflates the matching layout when no recycled view is given and
 * caches its widgets in a ViewHolder, then initConvertView hands the row to a per-kind init method
 * that fills the widgets from the bean's schedule data. When the bean allows changes, most init
 * methods attach click, toggle or text listeners that forward user edits to the
 * OfficeSchoolScheduleDetailItemListener given to the constructor; otherwise they drop the arrow
 * icon and disable or unfocus inputs. The adapter stores no edits itself, and the caller redraws
 * by passing updated beans to setData.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixmeno.attach.bean.UserInfoBean;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeSchoolScheduleDetailBean;

import java.util.List;
import java.util.Objects;

import unnamed.DateUtil;

/**
 * Holds the caller's list by reference, so changes to it show only after notifyDataSetChanged,
 * which setData calls. The same ViewHolder class serves every layout, and only the fields of the
 * inflated layout are filled, so each init method may touch only its own layout's fields.
 */
public class OfficeSchoolScheduleDetailAdapter extends BaseAdapter {
    /**
     * Created once in the constructor from the given context and reused for every inflate in
     * getView.
     */
    public LayoutInflater mInflater = null;//Inflater缩写,用于layout->view生成
    private List<OfficeSchoolScheduleDetailBean> listData;
    private Context mContext;

    /**
     * Receives every user edit; click and text handlers check it for null before calling it.
     */
    private OfficeSchoolScheduleDetailItemListener listener;

    /**
     * Keeps the context for resource lookups, the list as given and the listener; nothing is bound
     * until the ListView calls getView.
     */
    public OfficeSchoolScheduleDetailAdapter(Context context, List<OfficeSchoolScheduleDetailBean> data, OfficeSchoolScheduleDetailItemListener listener) {
        this.mContext = context;
        this.listData = data;
        mInflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Puts the right-arrow drawable after the text, sized by its intrinsic bounds so it shows
     * without a separate setBounds call, with 10 pixels between text and icon; used to mark a
     * field as tappable.
     */
    private void addRightIconForView(TextView tvInfo){
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.arrow_right_icon);
        tvInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tvInfo.setCompoundDrawablePadding(10);
    }

    /**
     * Removes every compound drawable and the padding, undoing addRightIconForView for read-only
     * rows; needed because a recycled view may still carry the arrow from an editable row.
     */
    private void delRightIconForView(TextView tvInfo){
        tvInfo.setCompoundDrawables(null, null, null, null);
        tvInfo.setCompoundDrawablePadding(0);
    }

    /**
     * Fills an info row for the location: the defaults show an 'add location' title and '暂无' (none
     * yet), replaced by the schedule's address when one is present. In editable mode both title
     * and value open the location picker through updateAddress; read-only mode switches the title
     * to '地点' and drops the arrow.
     */
    private void initAddressView(ViewHolder viewHolder, OfficeSchoolScheduleDetailBean data) {
        viewHolder.ivIcon.setImageResource(R.drawable.office_school_schedule_icon_place);
        viewHolder.tvTitle.setText("添加地点");
        // Reset before the data check so a recycled row that showed another address does not keep
        // it when the schedule bean is null.
        viewHolder.tvInfo.setText("暂无");
        if(data.isEnableChange()){
            addRightIconForView(viewHolder.tvInfo);
            // Title and value share the same callback, so a tap anywhere on the row's text opens
            // the picker.
            viewHolder.tvInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.updateAddress();
                    }
                }
            });
            viewHolder.tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.updateAddress();
                    }
                }
            });
        }else{
            delRightIconForView(viewHolder.tvInfo);
            viewHolder.tvTitle.setText("地点");
        }
        // With no schedule bean the defaults stay; an empty or null address falls back to '暂无'.
        if(data.getScheduleBean() != null){
            if(!TextUtils.isEmpty(data.getScheduleBean().getAddress())){
                viewHolder.tvInfo.setText(data.getScheduleBean().getAddress());
            }else{
                viewHolder.tvInfo.setText("暂无");
            }
        }
    }

    /**
     * Routes binding to the init method for the row kind. The kind must match the layout getView
     * inflated for it, since each init method uses only the ViewHolder fields that layout fills.
     * Kinds not listed bind nothing.
     */
    private void initConvertView(int viewType, ViewHolder viewHolder, OfficeSchoolScheduleDetailBean data) {
        switch (viewType) {
            case OfficeSchoolScheduleDetailBean.VIEW_TYPE_SYNC_SCHEDULE:     // 同步到校园日程计划
                initSyncView(viewHolder, data);
                break;
            case OfficeSchoolScheduleDetailBean.VIEW_TYPE_FINISH_TIME: // 本周完成
                initFinishTimeView(viewHolder, data);
                break;
            case OfficeSchoolScheduleDetailBean.VIEW_TYPE_NOTIFY_TIME: // 提醒
                initNotifyView(viewHolder, data);
                break;
            case OfficeSchoolScheduleDetailBean.VIEW_TYPE_ADDRESS: // 地点
                initAddressView(viewHolder, data);
                break;
            case OfficeSchoolScheduleDetailBean.VIEW_TYPE_DEPARTMENT: // 负责部门
                initDepartmentView(viewHolder, data);
                break;
            case OfficeSchoolScheduleDetailBean.VIEW_TYPE_USER: // 负责人
                initUserView(viewHolder, data);
                break;
            case OfficeSchoolScheduleDetailBean.VIEW_TYPE_DESC: // 备注
                initDescView(viewHolder, data);
                break;
            case OfficeSchoolScheduleDetailBean.VIEW_TYPE_SELF_SCHEDULE_TIME:
                initSelfScheduleTime(viewHolder, data);
                break;
            case OfficeSchoolScheduleDetailBean.VIEW_TYPE_CREATOR:
                initCreatorView(viewHolder, data);
                break;
            case OfficeSchoolScheduleDetailBean.VIEW_TYPE_USER_JOIN:
                initJoinUserView(viewHolder, data);
                break;
            case OfficeSchoolScheduleDetailBean.VIEW_TYPE_SYNC_ACT:
                initSyncActView(viewHolder, data);
                break;
            case OfficeSchoolScheduleDetailBean.VIEW_IS_WEEK_POINT:
                initPointView(viewHolder, data);
                break;
        }
    }

    /**
     * Shows the creator's name from the schedule's user. It attaches no listeners and does not
     * look at isEnableChange.
     */
    private void initCreatorView(ViewHolder viewHolder, OfficeSchoolScheduleDetailBean data) {
        viewHolder.ivIcon.setImageResource(R.drawable.office_school_schedule_icon_user);
        viewHolder.tvTitle.setText("创建人");
        // Cleared first so a recycled row never shows a previous creator when the schedule or its
        // user is null.
        viewHolder.tvInfo.setText("");
        if(data.getScheduleBean() != null && data.getScheduleBean().getUser() != null){
            viewHolder.tvInfo.setText(data.getScheduleBean().getUser().getName());
        }
    }

    /**
     * Same pattern as the location row, but the value summarises the responsible departments and
     * taps go to updateDepartment.
     */
    private void initDepartmentView(ViewHolder viewHolder, OfficeSchoolScheduleDetailBean data) {
        viewHolder.ivIcon.setImageResource(R.drawable.office_school_schedule_icon_department);
        viewHolder.tvTitle.setText("添加负责部门");
        viewHolder.tvInfo.setText("暂无");
        if(data.isEnableChange()){
            addRightIconForView(viewHolder.tvInfo);
            viewHolder.tvInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.updateDepartment();
                    }
                }
            });
            viewHolder.tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.updateDepartment();
                    }
                }
            });
        }else{
            delRightIconForView(viewHolder.tvInfo);
            viewHolder.tvTitle.setText("负责部门");
        }
        if(data.getScheduleBean() != null){
            // The summary uses the first department's name and, for more than one, appends the
            // total count: departments A, B and C give 'A等3个部门', a single A gives 'A', and a null
            // or empty list keeps '暂无'.
            String department = "暂无";
            if(data.getScheduleBean().getDepartments() != null && data.getScheduleBean().getDepartments().size() > 0){
                department = data.getScheduleBean().getDepartments().get(0).getName();
                if(data.getScheduleBean().getDepartments().size() > 1){
                    department += "等" + data.getScheduleBean().getDepartments().size() + "个部门";
                }
            }
            viewHolder.tvInfo.setText(department);
        }
    }

    /**
     * Binds the remarks editor: editable rows get a focusable EditText whose every change is
     * pushed to updateExplaination, while read-only rows lose focusability and show an
     * empty-content hint.
     */
    private void initDescView(ViewHolder viewHolder, OfficeSchoolScheduleDetailBean data) {
        viewHolder.ivIcon.setImageResource(R.drawable.office_school_schedule_icon_remarks);
        viewHolder.tvTitle.setText("计划日程备注");
        viewHolder.etContent.setHint("请输入计划日程备注");
        if(data.isEnableChange()){
            viewHolder.etContent.setFocusable(true);
            viewHolder.etContent.setFocusableInTouchMode(true);
            // The watcher from the previous bind is kept in the EditText tag; removing it first
            // stops a recycled editor from piling up watchers that would report edits for rows it
            // no longer shows.
            if(viewHolder.etContent.getTag() instanceof TextWatcher){
                viewHolder.etContent.removeTextChangedListener((TextWatcher) viewHolder.etContent.getTag());
            }
            TextWatcher contentWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Reports the full current text on each change, not the changed range, so the
                    // receiver can overwrite its stored remark.
                    if(listener != null){
                        listener.updateExplaination(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            viewHolder.etContent.addTextChangedListener(contentWatcher);
            // Stored so the next bind of this recycled view can find and remove it.
            viewHolder.etContent.setTag(contentWatcher);
        }else{
            viewHolder.etContent.setFocusable(false);
            viewHolder.etContent.setFocusableInTouchMode(false);
            viewHolder.etContent.setHint("计划日程备注内容为空");
        }
        if(data.getScheduleBean() != null && !TextUtils.isEmpty(data.getScheduleBean().getExplaination())){
            viewHolder.etContent.setText(data.getScheduleBean().getExplaination());
        }
    }

    /**
     * Binds the completion-time row, which has three modes chosen by the schedule's flags. With
     * week_flag 1 only the begin date shows and the all-day switch is hidden. Otherwise the
     * all-day switch shows; day_flag 1 shows only the begin date, and day_flag 0 shows begin_time
     * and end_time as a range.
     */
    private void initFinishTimeView(ViewHolder viewHolder, OfficeSchoolScheduleDetailBean data) {
        viewHolder.ivIcon.setImageResource(R.drawable.office_school_schedule_icon_time);
        viewHolder.tvTitle.setText("本周完成");
        viewHolder.tvSecTitle.setText("全天");
        // Both time rows start visible with today's date as placeholders; the flag checks below
        // hide or overwrite them when a schedule bean exists.
        viewHolder.llBeginTime.setVisibility(View.VISIBLE);
        viewHolder.llEndTime.setVisibility(View.VISIBLE);
        try {
            viewHolder.tvBeginTime.setText(DateUtil.getCurrentDate());
            viewHolder.tvEndTime.setText(DateUtil.getCurrentDate());
        } catch (Exception e) {
            viewHolder.tvBeginTime.setText("开始时间");
            viewHolder.tvEndTime.setText("结束时间");
        }
        if(data.isEnableChange()){
            viewHolder.tbEnable.setEnabled(true);
            // Both switches are re-enabled explicitly because a recycled row may come from a
            // read-only bind that disabled them.
            viewHolder.tbSecEnable.setEnabled(true);
            addRightIconForView(viewHolder.tvBeginTime);
            addRightIconForView(viewHolder.tvEndTime);
            viewHolder.tbEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Toggle state is reported as 1 for checked and 0 for unchecked, the same
                    // encoding the flags are compared against when read back below.
                    if(b){
                        listener.updateWeekFlag(1);
                    }else{
                        listener.updateWeekFlag(0);
                    }
                }
            });
            viewHolder.tbSecEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(b){
                        listener.updateDayFlag(1);
                    }else{
                        listener.updateDayFlag(0);
                    }
                }
            });
            viewHolder.tvBeginTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        // Chooses the picker by the current flags: with week or all-day mode on,
                        // only a date is edited, so updateBeginDate is called; otherwise a time
                        // range is edited, so updateBeginTime. The flags are read from the bean at
                        // click time, so they reflect changes made to that same bean after
                        // binding.
                        if(data.getScheduleBean() != null && (data.getScheduleBean().getWeek_flag() == 1 || data.getScheduleBean().getDay_flag() == 1)){
                            listener.updateBeginDate();
                        }else{
                            listener.updateBeginTime();
                        }
                    }
                }
            });
            viewHolder.tvEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        listener.updateEndTime();
                    }
                }
            });
        }else{
            // Read-only rows disable both switches and drop the arrows, but the time rows stay
            // visible so the stored times still show.
            viewHolder.tbEnable.setEnabled(false);
            viewHolder.tbSecEnable.setEnabled(false);
            delRightIconForView(viewHolder.tvBeginTime);
            delRightIconForView(viewHolder.tvEndTime);
        }
        if(data.getScheduleBean() != null){
            // Week mode: the date goes in the begin field and the end field is emptied and hidden,
            // so only one value shows.
            if(data.getScheduleBean().getWeek_flag() == 1){//本周完成
                viewHolder.tbEnable.setChecked(true);
                viewHolder.llDayFlag.setVisibility(View.GONE);
                viewHolder.llBeginTime.setVisibility(View.VISIBLE);
                viewHolder.llEndTime.setVisibility(View.GONE);
                viewHolder.tvEndTime.setText("");
                viewHolder.tvBeginTime.setText(data.getScheduleBean().getBegin_date());
            }else{
                viewHolder.tbEnable.setChecked(false);
                // The all-day switch row is shown only outside week mode.
                viewHolder.llDayFlag.setVisibility(View.VISIBLE);
                if(data.getScheduleBean().getDay_flag() == 1){//全天
                    viewHolder.tbSecEnable.setChecked(true);
                    viewHolder.llBeginTime.setVisibility(View.VISIBLE);
                    viewHolder.llEndTime.setVisibility(View.GONE);
                    viewHolder.tvEndTime.setText("");
                    viewHolder.tvBeginTime.setText(data.getScheduleBean().getBegin_date());
                }else{
                    // Neither flag set: a time span, shown as begin_time and end_time in two
                    // visible rows.
                    viewHolder.tbSecEnable.setChecked(false);
                    viewHolder.llBeginTime.setVisibility(View.VISIBLE);
                    viewHolder.llEndTime.setVisibility(View.VISIBLE);
                    //时间段
                    viewHolder.tvBeginTime.setText(data.getScheduleBean().getBegin_time());
                    viewHolder.tvEndTime.setText(data.getScheduleBean().getEnd_time());
                }
            }
        }
    }

    /**
     * Binds the participants row. Editable rows show a short summary with an arrow that opens
     * updateJoinUser; read-only rows with at least one named participant hide the summary and list
     * every name in a separate content block.
     */
    private void initJoinUserView(ViewHolder viewHolder, OfficeSchoolScheduleDetailBean data) {
        viewHolder.ivIcon.setImageResource(R.drawable.office_school_schedule_icon_user);
        viewHolder.tvTitle.setText("添加参与人");
        viewHolder.tvInfo.setText("暂无");
        // The content block is reset to hidden and empty so a recycled row does not show a former
        // participant list when the schedule bean is null.
        viewHolder.tvContent.setText("");
        viewHolder.llContent.setVisibility(View.GONE);
        if(data.isEnableChange()){
            addRightIconForView(viewHolder.tvInfo);
            viewHolder.tvInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.updateJoinUser();
                    }
                }
            });
            viewHolder.tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.updateJoinUser();
                    }
                }
            });
        }else{
            delRightIconForView(viewHolder.tvInfo);
            viewHolder.tvTitle.setText("参与人");
        }
        if(data.getScheduleBean() != null){
            String people = "暂无";
            String content = "";
            // For participants A, B and C, people becomes 'A等3人' and content becomes 'A，B，C'; the
            // full-width comma is added only once content is non-empty, so no separator leads the
            // list.
            if(data.getScheduleBean().getParticipants() != null && data.getScheduleBean().getParticipants().size() > 0){
                people = data.getScheduleBean().getParticipants().get(0).getName();
                if(data.getScheduleBean().getParticipants().size() > 1){
                    people += "等" + data.getScheduleBean().getParticipants().size() + "人";
                }
                for(UserInfoBean userInfo: data.getScheduleBean().getParticipants()){
                    if(!TextUtils.isEmpty(content)){
                        content += "，";
                    }
                    content += userInfo.getName();
                }
            }
            viewHolder.tvInfo.setText(people);
            // The full list replaces the summary only when nothing can be edited; editable rows
            // keep the one-line summary next to the arrow.
            if(!data.isEnableChange() && !TextUtils.isEmpty(content)){
                viewHolder.tvInfo.setText("");
                viewHolder.llContent.setVisibility(View.VISIBLE);
                viewHolder.tvContent.setText(content);
            }else{
                viewHolder.llContent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds the reminder row: taps open updateReminderType when editable, and the shown value
     * prefers the bean's reminder description over its numeric type.
     */
    private void initNotifyView(ViewHolder viewHolder, OfficeSchoolScheduleDetailBean data) {
        viewHolder.ivIcon.setImageResource(R.drawable.office_school_schedule_icon_remind);
        viewHolder.tvTitle.setText("设置提醒");
        viewHolder.tvInfo.setText("不提醒");
        if(data.isEnableChange()){
            addRightIconForView(viewHolder.tvInfo);
            viewHolder.tvInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        listener.updateReminderType();
                    }
                }
            });
            viewHolder.tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        listener.updateReminderType();
                    }
                }
            });
        }else{
            delRightIconForView(viewHolder.tvInfo);
            viewHolder.tvTitle.setText("提醒类型");
        }
        if(data.getScheduleBean() != null){
            String reminderDesc = data.getScheduleBean().getReminder_type_desc();
            int reminderType = data.getScheduleBean().getReminder_type();
            // Used when no description is present: 0 means no reminder, 1 five minutes before, 2
            // fifteen, 3 thirty, 4 one hour, 5 two hours, 6 three hours, 7 one day before. Any
            // other value leaves the '不提醒' (no reminder) default set above.
            if(!TextUtils.isEmpty(reminderDesc)){
                viewHolder.tvInfo.setText(reminderDesc);
            }else{
                if (reminderType == 0) {
                    viewHolder.tvInfo.setText("不提醒");
                } else if (reminderType == 1) {
                    viewHolder.tvInfo.setText("提前5分钟");
                } else if (reminderType == 2) {
                    viewHolder.tvInfo.setText("提前15分钟");
                } else if (reminderType == 3) {
                    viewHolder.tvInfo.setText("提前30分钟");
                } else if (reminderType == 4) {
                    viewHolder.tvInfo.setText("提前1小时");
                } else if (reminderType == 5) {
                    viewHolder.tvInfo.setText("提前2小时");
                } else if (reminderType == 6) {
                    viewHolder.tvInfo.setText("提前3小时");
                } else if (reminderType == 7) {
                    viewHolder.tvInfo.setText("提前一天");
                }
            }
        }
    }

    /**
     * Binds the weekly key point switch. It is on when point_flag is 1 or key_point_flag is the
     * string "1"; Objects.equals keeps a null key_point_flag from throwing. Unlike the other
     * switch rows, it does not check isEnableChange and attaches its listener in every case.
     */
    private void initPointView(ViewHolder viewHolder, OfficeSchoolScheduleDetailBean data) {
        viewHolder.tvTitle.setText("是否为周重点");
        if(data.getScheduleBean() != null && (data.getScheduleBean().getPoint_flag() == 1 || Objects.equals(data.getScheduleBean().getKey_point_flag(), "1"))){
            viewHolder.tbEnable.setChecked(true);
        }else{
            viewHolder.tbEnable.setChecked(false);
        }
        // Reports 1 or 0 through updatePoint whenever the checked state changes.
        viewHolder.tbEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    listener.updatePoint(1);
                }else{
                    listener.updatePoint(0);
                }
            }
        });
    }

    /**
     * Binds the personal schedule time row: the title shows the begin time, with today's date as a
     * placeholder, and two further fields show repeat mode and reminder type.
     */
    private void initSelfScheduleTime(ViewHolder viewHolder, OfficeSchoolScheduleDetailBean data) {
        viewHolder.ivIcon.setImageResource(R.drawable.office_school_schedule_icon_time);
        try {
            String todayStr = DateUtil.getCurrentDate();
            viewHolder.tvTitle.setText(todayStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.tvRepeatType.setText("不重复");
        viewHolder.tvNotifyType.setText("不提醒");
        // Editable rows get arrows on all three fields and route title taps to updateEndTime,
        // reminder taps to updateReminderType and repeat taps to updateCycleMode.
        if(data.isEnableChange()){
            addRightIconForView(viewHolder.tvTitle);
            addRightIconForView(viewHolder.tvNotifyType);
            addRightIconForView(viewHolder.tvRepeatType);
            viewHolder.tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.updateEndTime();
                    }
                }
            });
            viewHolder.tvNotifyType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.updateReminderType();
                    }
                }
            });
            viewHolder.tvRepeatType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.updateCycleMode();
                    }
                }
            });
        }else{
            delRightIconForView(viewHolder.tvTitle);
            delRightIconForView(viewHolder.tvNotifyType);
            delRightIconForView(viewHolder.tvRepeatType);
        }
        if(data.getScheduleBean() != null){
            // Overwrites the date placeholder with the stored begin_time whenever a schedule bean
            // exists.
            viewHolder.tvTitle.setText(data.getScheduleBean().getBegin_time());
            int cycleMode = data.getScheduleBean().getCycle_mode();
            // cycle_mode 0 to 4 map to no repeat, daily, weekly, monthly and yearly; other values
            // keep the '不重复' default set above.
            if (cycleMode == 0) {
                viewHolder.tvRepeatType.setText("不重复");
            } else if (cycleMode == 1) {
                viewHolder.tvRepeatType.setText("每天");
            } else if (cycleMode == 2) {
                viewHolder.tvRepeatType.setText("每周");
            } else if (cycleMode == 3) {
                viewHolder.tvRepeatType.setText("每月");
            } else if (cycleMode == 4) {
                viewHolder.tvRepeatType.setText("每年");
            }

            String reminderDesc = data.getScheduleBean().getReminder_type_desc();
            int reminderType = data.getScheduleBean().getReminder_type();
            // Same reminder mapping as initNotifyView, written into tvNotifyType; an unknown type
            // keeps the '不提醒' default.
            if(!TextUtils.isEmpty(reminderDesc)){
                viewHolder.tvNotifyType.setText(reminderDesc);
            }else{
                if (reminderType == 0) {
                    viewHolder.tvNotifyType.setText("不提醒");
                } else if (reminderType == 1) {
                    viewHolder.tvNotifyType.setText("提前5分钟");
                } else if (reminderType == 2) {
                    viewHolder.tvNotifyType.setText("提前15分钟");
                } else if (reminderType == 3) {
                    viewHolder.tvNotifyType.setText("提前30分钟");
                } else if (reminderType == 4) {
                    viewHolder.tvNotifyType.setText("提前1小时");
                } else if (reminderType == 5) {
                    viewHolder.tvNotifyType.setText("提前2小时");
                } else if (reminderType == 6) {
                    viewHolder.tvNotifyType.setText("提前3小时");
                } else if (reminderType == 7) {
                    viewHolder.tvNotifyType.setText("提前一天");
                }
            }
        }
    }

    /**
     * Binds the activity sync row: a main switch, an activity points field and a registration
     * switch. Every change is reported through updateActivityInfo as activity flag, points text
     * and registration 1 or 0, so the receiver gets all three values together.
     */
    private void initSyncActView(ViewHolder viewHolder, OfficeSchoolScheduleDetailBean data) {
        viewHolder.ivIcon.setImageResource(R.drawable.office_school_schedule_icon_sync);
        viewHolder.tvTitle.setText("同步生成活动");
        viewHolder.tvSecTitle.setText("活动参与积分");
        viewHolder.etSecContent.setHint("点击添加");
        viewHolder.tvThrTitle.setText("活动需要报名");
        if(data.isEnableChange()){
            viewHolder.tbEnable.setEnabled(true);
            viewHolder.tbEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(b){
                        // Toggling the main switch passes an empty points string while keeping the
                        // current registration state.
                        listener.updateActivityInfo(1, "", viewHolder.tbThrEnable.isChecked()?1:0);
                    }else{
                        listener.updateActivityInfo(0, "", viewHolder.tbThrEnable.isChecked()?1:0);
                    }
                }
            });

            viewHolder.etSecContent.setFocusable(true);
            viewHolder.etSecContent.setFocusableInTouchMode(true);
            // Removes the watcher added by the previous bind of this recycled field, as in
            // initDescView, so only one watcher reports for the row shown.
            if(viewHolder.etSecContent.getTag() instanceof TextWatcher){
                viewHolder.etSecContent.removeTextChangedListener((TextWatcher) viewHolder.etSecContent.getTag());
            }
            TextWatcher scoreWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Sends the flag as 1, since the points row is only shown while activity_flag
                    // is 1; the text is passed as typed, with no number parsing here.
                    if(listener != null){
                        listener.updateActivityInfo(1, s.toString(), viewHolder.tbThrEnable.isChecked()?1:0);
                    }
                }
            };
            viewHolder.etSecContent.addTextChangedListener(scoreWatcher);
            viewHolder.etSecContent.setTag(scoreWatcher);

            viewHolder.tbThrEnable.setEnabled(true);
            viewHolder.tbThrEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Passes the points text currently in the editor so a registration change
                    // keeps a typed score; the registration value is read from the toggle, which
                    // matches b at this point.
                    listener.updateActivityInfo(1, viewHolder.etSecContent.getText().toString(), viewHolder.tbThrEnable.isChecked()?1:0);
                }
            });
        }else{
            viewHolder.tbEnable.setEnabled(false);
            viewHolder.etSecContent.setFocusable(false);
            viewHolder.etSecContent.setFocusableInTouchMode(false);
            viewHolder.tbThrEnable.setEnabled(false);
        }
        if(data.getScheduleBean() != null){
            // The points and registration rows appear only when activity_flag is 1, and
            // registration is checked when activity_is_register is 1.
            if(data.getScheduleBean().getActivity_flag() == 1){
                viewHolder.tbEnable.setChecked(true);
                viewHolder.llSec.setVisibility(View.VISIBLE);
                viewHolder.etSecContent.setText(data.getScheduleBean().getActivity_score());
                viewHolder.llThr.setVisibility(View.VISIBLE);
                viewHolder.tbThrEnable.setChecked(data.getScheduleBean().getActivity_is_register() == 1);
            }else{
                viewHolder.tbEnable.setChecked(false);
                viewHolder.llSec.setVisibility(View.GONE);
                viewHolder.llThr.setVisibility(View.GONE);
            }
        }else{
            // Without a schedule bean the switch is off, the points row hidden and its text
            // cleared.
            viewHolder.tbEnable.setChecked(false);
            viewHolder.llSec.setVisibility(View.GONE);
            viewHolder.etSecContent.setText("");
        }
    }

    /**
     * Binds the school calendar sync switch, reporting 1 or 0 through updateSchoolFlag when
     * editable and showing school_flag 1 as checked.
     */
    private void initSyncView(ViewHolder viewHolder, OfficeSchoolScheduleDetailBean data) {
        viewHolder.ivIcon.setImageResource(R.drawable.office_school_schedule_icon_sync);
        viewHolder.tvTitle.setText("同步到校园日程计划");
        if(data.isEnableChange()){
            viewHolder.tbEnable.setEnabled(true);
            viewHolder.tbEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(b){
                        listener.updateSchoolFlag(1);
                    }else{
                        listener.updateSchoolFlag(0);
                    }
                }
            });
        }else{
            viewHolder.tbEnable.setEnabled(false);
        }
        if(data.getScheduleBean() != null){
            if(data.getScheduleBean().getSchool_flag() == 1){
                viewHolder.tbEnable.setChecked(true);
            }else{
                viewHolder.tbEnable.setChecked(false);
            }
        }
    }

    /**
     * Same pattern as the department row, for the principals, opened through updatePrincipal.
     */
    private void initUserView(ViewHolder viewHolder, OfficeSchoolScheduleDetailBean data) {
        viewHolder.ivIcon.setImageResource(R.drawable.office_school_schedule_icon_user);
        viewHolder.tvTitle.setText("添加负责人");
        viewHolder.tvInfo.setText("暂无");
        if(data.isEnableChange()){
            addRightIconForView(viewHolder.tvInfo);
            viewHolder.tvInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.updatePrincipal();
                    }
                }
            });
            viewHolder.tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.updatePrincipal();
                    }
                }
            });
        }else{
            delRightIconForView(viewHolder.tvInfo);
            viewHolder.tvTitle.setText("负责人");
        }
        if(data.getScheduleBean() != null){
            String principal = "暂无";
            // Principals A and B give 'A等2人'; a null or empty list keeps '暂无'.
            if(data.getScheduleBean().getPrincipal() != null && data.getScheduleBean().getPrincipal().size() > 0){
                principal = data.getScheduleBean().getPrincipal().get(0).getName();
                if(data.getScheduleBean().getPrincipal().size() > 1){
                    principal += "等" + data.getScheduleBean().getPrincipal().size() + "人";
                }
            }
            viewHolder.tvInfo.setText(principal);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty so the ListView draws no rows.
        return listData == null ? 0 : listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an item's id changes when it moves in the list.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView keeps a recycle bin per type, so every value getItemViewType returns must lie
        // in 0 to 29.
        return 30;
    }

    @Override
    public int getItemViewType(int position) {
        // Starts from BaseAdapter's default type, which is returned if the list is null or the
        // position is out of range and the lookup throws.
        int index = super.getItemViewType(position);
        try {
            OfficeSchoolScheduleDetailBean bean = listData.get(position);
            index = bean.getViewType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycling relies on this type: ListView only hands back a convertView inflated for the
        // same type, so the ViewHolder in its tag already has the fields the init method needs.
        int viewType = getItemViewType(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Each case inflates the layout for one or more row kinds and looks up only that
            // layout's widgets; fields of other layouts stay null in this holder.
            switch (viewType) {
                case OfficeSchoolScheduleDetailBean.VIEW_TYPE_SYNC_SCHEDULE:     // 同步到校园日程计划
                // The sync and weekly key point rows share the switch layout and its three fields.
                case OfficeSchoolScheduleDetailBean.VIEW_IS_WEEK_POINT: // 是否为周重点
                    convertView = mInflater.inflate(R.layout.office_school_schedule_switch_layout, null);
                    viewHolder.ivIcon = convertView.findViewById(R.id.iv_icon);
                    viewHolder.tvTitle = convertView.findViewById(R.id.tv_title);
                    viewHolder.tbEnable = convertView.findViewById(R.id.tb_enable);
                    break;
                case OfficeSchoolScheduleDetailBean.VIEW_TYPE_FINISH_TIME: // 本周完成
                    convertView = mInflater.inflate(R.layout.office_school_schedule_finish_time_layout, null);
                    viewHolder.ivIcon = convertView.findViewById(R.id.iv_icon);
                    viewHolder.tvTitle = convertView.findViewById(R.id.tv_title);
                    viewHolder.tbEnable = convertView.findViewById(R.id.tb_enable);
                    viewHolder.llDayFlag = convertView.findViewById(R.id.ll_day_flag);
                    viewHolder.tvSecTitle = convertView.findViewById(R.id.tv_sec_title);
                    viewHolder.tbSecEnable = convertView.findViewById(R.id.tb_sec_enable);
                    viewHolder.llBeginTime = convertView.findViewById(R.id.ll_begin_time);
                    viewHolder.llEndTime = convertView.findViewById(R.id.ll_end_time);
                    viewHolder.tvBeginTime = convertView.findViewById(R.id.tv_begin_time);
                    viewHolder.tvEndTime = convertView.findViewById(R.id.tv_end_time);
                    break;
                case OfficeSchoolScheduleDetailBean.VIEW_TYPE_NOTIFY_TIME: // 提醒
                case OfficeSchoolScheduleDetailBean.VIEW_TYPE_ADDRESS: // 地点
                case OfficeSchoolScheduleDetailBean.VIEW_TYPE_DEPARTMENT: // 负责部门
                case OfficeSchoolScheduleDetailBean.VIEW_TYPE_USER: // 负责人
                case OfficeSchoolScheduleDetailBean.VIEW_TYPE_CREATOR: // 创建人
                    convertView = mInflater.inflate(R.layout.office_school_schedule_info_layout, null);
                    viewHolder.ivIcon = convertView.findViewById(R.id.iv_icon);
                    viewHolder.tvTitle = convertView.findViewById(R.id.tv_title);
                    viewHolder.tvInfo = convertView.findViewById(R.id.tv_info);
                    break;
                case OfficeSchoolScheduleDetailBean.VIEW_TYPE_DESC: // 备注
                    convertView = mInflater.inflate(R.layout.office_school_schedule_content_layout, null);
                    viewHolder.ivIcon = convertView.findViewById(R.id.iv_icon);
                    viewHolder.tvTitle = convertView.findViewById(R.id.tv_title);
                    viewHolder.etContent = convertView.findViewById(R.id.et_content);
                    break;
                case OfficeSchoolScheduleDetailBean.VIEW_TYPE_SELF_SCHEDULE_TIME: // 计划日程信息
                    convertView = mInflater.inflate(R.layout.office_school_schedule_self_schedule_time_layout, null);
                    viewHolder.ivIcon = convertView.findViewById(R.id.iv_icon);
                    viewHolder.tvTitle = convertView.findViewById(R.id.tv_title);
                    viewHolder.tvRepeatType = convertView.findViewById(R.id.tv_repeat_type);
                    viewHolder.tvNotifyType = convertView.findViewById(R.id.tv_notify_type);
                    break;
                case OfficeSchoolScheduleDetailBean.VIEW_TYPE_USER_JOIN: // 参与人信息
                    convertView = mInflater.inflate(R.layout.office_school_schedule_principal_info_layout, null);
                    viewHolder.ivIcon = convertView.findViewById(R.id.iv_icon);
                    viewHolder.tvTitle = convertView.findViewById(R.id.tv_title);
                    viewHolder.tvInfo = convertView.findViewById(R.id.tv_info);
                    viewHolder.llContent = convertView.findViewById(R.id.ll_content);
                    viewHolder.tvContent = convertView.findViewById(R.id.tv_content);
                    break;
                case OfficeSchoolScheduleDetailBean.VIEW_TYPE_SYNC_ACT: // 同步生成活动
                    convertView = mInflater.inflate(R.layout.office_school_schedule_sync_act_layout, null);
                    viewHolder.ivIcon = convertView.findViewById(R.id.iv_icon);
                    viewHolder.tvTitle = convertView.findViewById(R.id.tv_title);
                    viewHolder.tbEnable = convertView.findViewById(R.id.tb_enable);
                    viewHolder.llSec = convertView.findViewById(R.id.ll_sec);
                    viewHolder.tvSecTitle = convertView.findViewById(R.id.tv_sec_title);
                    viewHolder.etSecContent = convertView.findViewById(R.id.et_sec_content);
                    viewHolder.llThr = convertView.findViewById(R.id.ll_thr);
                    viewHolder.tvThrTitle = convertView.findViewById(R.id.tv_thr_title);
                    viewHolder.tbThrEnable = convertView.findViewById(R.id.tb_thr_enable);
                    break;
                default:
                    break;
            }
            // The holder rides in the view's tag so later binds skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Binding runs on both fresh and recycled views, which is why the init methods reset text,
        // icons, listeners and visibility before applying data.
        initConvertView(viewType, viewHolder, listData.get(position));
        return convertView;
    }

    /**
     * Replaces the whole list, keeping the given reference, and asks the ListView to redraw every
     * row.
     */
    public void setData(List<OfficeSchoolScheduleDetailBean> data){
        listData = data;
        notifyDataSetChanged();
    }

    /**
     * Callbacks for user edits; int flags arrive as 1 for on and 0 for off. Picker callbacks carry
     * no value; a new value reaches the rows only through the beans passed to setData.
     */
    public interface OfficeSchoolScheduleDetailItemListener{
        void updateSchoolFlag(int schoolFlag);//同步到校园日程计划
        void updateWeekFlag(int weekFlag);//本周完成
        void updateReminderType();//设置提醒
        void updateCycleMode();
        void updateAddress();//添加地点
        void updateDepartment();//添加负责部门
        void updatePrincipal();//添加负责人
        void updatePoint(int pointFlag);//是否为周重点
        void updateExplaination(String explaination);//计划日程备注
        void updateBeginDate();
        void updateBeginTime();
        void updateEndTime();
        void updateJoinUser();//参与人
        void updateDayFlag(int dayFlag);//全天
        /**
         * Called with the activity flag, the points text as typed and registration as 1 or 0; the
         * flag is 1 for every edit except turning the main switch off.
         */
        void updateActivityInfo(long activityFlag, String activityScore, long activityIsRegister);
    }

    /**
     * One holder class for every row layout; getView fills only the fields its layout has, and the
     * rest stay null.
     */
    public class ViewHolder {
        public TextView tvInfo;
        public ImageView ivIcon;
        public TextView tvTitle;
        //文本控件
        public EditText etSecContent;
        public EditText etContent;

        public TextView tvSecTitle;
        public TextView tvThrTitle;

        //时间控件
        public TextView tvBeginTime;
        public TextView tvEndTime;
        public TextView tvRepeatType;
        public TextView tvNotifyType;
        //按钮控件
        public ToggleButton tbSecEnable;
        public ToggleButton tbEnable;
        public ToggleButton tbThrEnable;
        //布局
        public LinearLayout llBeginTime;
        public LinearLayout llEndTime;

        public LinearLayout llContent;
        public TextView tvContent;

        public LinearLayout llDayFlag;
        public LinearLayout llSec;
        public LinearLayout llThr;
    }

    /**
     * Returns the listener given to the constructor, which may be null.
     */
    public static OfficeSchoolScheduleDetailItemListener getListener(OfficeSchoolScheduleDetailAdapter adapter){
        return adapter.listener;
    }
}

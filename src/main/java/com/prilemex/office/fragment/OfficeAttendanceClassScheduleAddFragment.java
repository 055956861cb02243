/*
 * Builds and runs an editable form for one attendance shift, or, when the attendance type is 1, a
 * school-style timetable, and submits it to the server as a create or an edit. initView reads the
 * type argument, binds the list adapter, fills the wheel-picker arrays and loads the schedule bean
 * from the hosting activity's intent or from a default. initData then turns that bean into list
 * rows and records the position of each interactive row in an index field. A tap in process stores
 * the tapped position and opens a wheel picker, a text-input dialog or the clock-period screen.
 * onWheel and onActivityResult use that stored position to write the choice back into both the
 * bean and the row text, and createOrEditClassSchedule serializes the bean's detail to JSON and
 * posts it with the other fields.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeAttendanceClockTimePeroidActivity;
import com.prilemex.office.adapter.OfficeAttendanceCommonAdapter;
import com.prilemex.office.bean.OfficeAttendanceClassScheduleBean;
import com.prilemex.office.bean.OfficeAttendanceClassScheduleBean.Detail;
import com.prilemex.office.bean.OfficeAttendanceClassScheduleBean.Rest;
import com.prilemex.office.bean.OfficeAttendanceClassScheduleBean.Schedule;
import com.prilemex.office.bean.OfficeAttendanceCommonInfoBean;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.office.utils.OfficeAttendanceUtil;
import com.prilemex.office.view.OfficeAttendanceWheelSelectView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.InputDialogHelper;
import unnamed.JsonParser;
import unnamed.LogUtil;
import unnamed.ToastUtil;

/**
 * Implements the wheel listener so the single picker built in initSelectData reports each
 * selection to onWheel.
 */
public class OfficeAttendanceClassScheduleAddFragment extends BaseFragment2 implements
        OfficeAttendanceWheelSelectView.OnWheelListener {
    private ListView mListView;
    /**
     * Row models shown by the adapter; initData appends to this list and onWheel clears it in
     * place when the period count changes, so row positions hold only until the next rebuild.
     */
    private List<OfficeAttendanceCommonInfoBean> mListData = new ArrayList<>();
    private OfficeAttendanceCommonAdapter mAdapter;
    private OfficeAttendanceWheelSelectView wheelSelectView;
    /**
     * Picker columns filled in initSelectData; hour and minute entries are zero-padded so a picked
     * pair joins directly into an "HH:mm" string.
     */
    private String hour[], minute[], deltaTime[];
    /**
     * Each index field holds the list position of its row as recorded by initData, or -1 when the
     * row is not built; ListView positions start at 0, so -1 never matches a tap in process or a
     * selection in onWheel.
     */
    private int classNameIndex = -1;
    private int clockCountIndex = -1;
    private int clockInTimeIndex = -1;
    private int clockOutTimeIndex = -1;
    /**
     * Second-period rows exist only when clock_nr is 2; onWheel resets these two to -1 before a
     * rebuild because initData does not touch them otherwise.
     */
    private int clockInTimeIndex1 = -1;
    private int clockOutTimeIndex1 = -1;
    /**
     * Rest, total-time, clock-period, clock-out and flexibility rows are built only when the type
     * is not 1, so their index fields stay -1 for type 1.
     */
    private int restStartIndex = -1;
    private int restEndIndex = -1;
    private int enableRestIndex = -1;
    private int totalWorkTimeIndex = -1;
    private int clockTimeSetIndex = -1;
    private int enableClockOutIndex = -1;

    private int clockInDeltaTimeIndex = -1;
    private int clockLeaveSetIndex = -1;
    private int allowEarlyTimeIndex = -1;

    /**
     * Bean being edited; initScheduleData replaces this placeholder with the intent's bean or a
     * filled-in default.
     */
    private OfficeAttendanceClassScheduleBean mData = new OfficeAttendanceClassScheduleBean();
    /**
     * Position of the last tapped row, set by process and read later by onWheel and
     * onActivityResult to decide which field a result belongs to.
     */
    private int mCurSelectedPosition = 0;
    /**
     * Wheel labels for the period count; onWheel maps index 0 to clock_nr 1 and index 1 to
     * clock_nr 2. initView rewrites both entries for type 1.
     */
    private String[] clockCount = {"1天1次上下班", "1天2次上下班"};
    /**
     * 0 selects the work wording and 1 the school wording; read from the fragment arguments in
     * initView and used as the type of a new bean.
     */
    private int attendanceType = 0;

    /**
     * Log tag for the JSON debug output in createOrEditClassSchedule.
     */
    private String TAG = OfficeAttendanceClassScheduleAddFragment.class.getSimpleName();

    @Override
    public void initData() {
        // Relies on initView having run, since mAdapter is created there and mData is loaded
        // there. Rows are appended in display order, and each index field is taken as size minus
        // one right after its row is added.
        OfficeAttendanceCommonInfoBean info = new OfficeAttendanceCommonInfoBean();
        info.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION);
        info.setTitle("班次名称最多10个字符(中英文或数字)");
        if (mData.type == 1) {
            info.setTitle("作息名称最多10个字符(中英文或数字)");
        }
        mListData.add(info);
        info = new OfficeAttendanceCommonInfoBean();
        info.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SELECT);
        info.setTitle("班次名称");
        if (mData.type == 1) {
            info.setTitle("作息名称");
        }
        // A null name shows a prompt placeholder; createOrEditClassSchedule refuses to submit
        // while the name is still null.
        info.setDescribtion(mData.name == null ? "请输入" : mData.name);
        mListData.add(info);
        classNameIndex = mListData.size() - 1;
        info = new OfficeAttendanceCommonInfoBean();
        info.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_1DP);
        mListData.add(info);
        info = new OfficeAttendanceCommonInfoBean();
        info.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SELECT);
        info.setTitle("1天内上下班次数");
        // Formatting clock_nr gives the same text as the matching clockCount entry, which process
        // passes to the picker as the preselected value.
        info.setDescribtion(String.format("1天%d次上下班", mData.clock_nr));
        if (mData.type == 1) {
            info.setTitle("1天内上下学次数");
            info.setDescribtion(String.format("1天%d次上下学", mData.clock_nr));
        }
        mListData.add(info);
        clockCountIndex = mListData.size() - 1;
        info = new OfficeAttendanceCommonInfoBean();
        info.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION);
        info.setTitle("上下班时间设置");
        if (mData.type == 1) {
            info.setTitle("上下学时间设置");
        }
        mListData.add(info);
        info = new OfficeAttendanceCommonInfoBean();
        info.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SELECT);
        info.setTitle("上班");
        if (mData.type == 1) {
            info.setTitle("上学");
        }
        // Assumes the schedule list holds at least one period, as the default built in
        // initScheduleData does.
        info.setDescribtion(mData.detail.schedule.get(0).clock_in);
        mListData.add(info);
        clockInTimeIndex = mListData.size() - 1;
        info = new OfficeAttendanceCommonInfoBean();
        info.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_1DP);
        mListData.add(info);
        info = new OfficeAttendanceCommonInfoBean();
        info.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SELECT);
        info.setTitle("下班");
        if (mData.type == 1) {
            info.setTitle("放学");
        }
        info.setDescribtion(mData.detail.schedule.get(0).clock_out);
        mListData.add(info);
        clockOutTimeIndex = mListData.size() - 1;

        info = new OfficeAttendanceCommonInfoBean();
        info.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_1DP);
        mListData.add(info);
        if (mData.clock_nr == 2) {
            info = new OfficeAttendanceCommonInfoBean();
            info.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SELECT);
            info.setTitle("上班");
            if (mData.type == 1) {
                info.setTitle("上学");
            }
            // After a switch from one period to two the list has one entry, so a default 09:00 to
            // 18:00 period with zero windows is appended to make get(1) valid; an existing second
            // entry is kept, so switching back and forth preserves its times.
            if (mData.detail.schedule.size() == 1) {
                Schedule schedule = new Schedule();
                schedule.clock_in = "09:00";
                schedule.clock_out = "18:00";
                schedule.before_in = "0";
                schedule.before_out = "0";
                mData.detail.schedule.add(schedule);
            }
            info.setDescribtion(mData.detail.schedule.get(1).clock_in);
            mListData.add(info);
            clockInTimeIndex1 = mListData.size() - 1;
            info = new OfficeAttendanceCommonInfoBean();
            info.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_1DP);
            mListData.add(info);
            info = new OfficeAttendanceCommonInfoBean();
            info.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SELECT);
            info.setTitle("下班");
            if (mData.type == 1) {
                info.setTitle("放学");
            }
            info.setDescribtion(mData.detail.schedule.get(1).clock_out);

            mListData.add(info);
            clockOutTimeIndex1 = mListData.size() - 1;
        }

        info = new OfficeAttendanceCommonInfoBean();
        info.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_20DP);
        mListData.add(info);
        // Everything below is built only for types other than 1.
        if (mData.type != 1) {
            info = new OfficeAttendanceCommonInfoBean();
            info.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SWITCH);
            info.setTitle("开启午休时间");
            info.setSwitch(mData.is_rest == 1);
            mListData.add(info);
            enableRestIndex = mListData.size() - 1;
            info = new OfficeAttendanceCommonInfoBean();
            info.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_1DP);
            mListData.add(info);
            info = new OfficeAttendanceCommonInfoBean();
            info.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SELECT);
            info.setTitle("午休开始");
            // Shows the 12:00 default text when the bean has no rest; the bean itself is not
            // changed here.
            info.setDescribtion(mData.detail.rest != null ? mData.detail.rest.start : "12:00");
            mListData.add(info);
            restStartIndex = mListData.size() - 1;
            info = new OfficeAttendanceCommonInfoBean();
            info.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_1DP);
            mListData.add(info);
            info = new OfficeAttendanceCommonInfoBean();
            info.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SELECT);
            info.setTitle("午休结束");
            info.setDescribtion(mData != null && mData.detail.rest != null ? mData.detail.rest.end : "14:00");
            mListData.add(info);
            restEndIndex = mListData.size() - 1;
            info = new OfficeAttendanceCommonInfoBean();
            info.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION2);
            // The total is computed from the bean as it stands, so the period and rest values must
            // already be set; process and onWheel refresh this title after each change.
            info.setTitle(caculateWorkTime());
            mListData.add(info);
            totalWorkTimeIndex = mListData.size() - 1;
            // Appends its own two rows, the clock-period summary and a 20dp spacer, between the
            // total and the clock-out switch, so it must stay at this point in the sequence.
            initClockTimeSet();
            info = new OfficeAttendanceCommonInfoBean();
            info.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SWITCH);
            info.setTitle("下班不用打卡");
            info.setSwitch(mData.is_off_work == 1);
            mListData.add(info);
            enableClockOutIndex = mListData.size() - 1;

            info = new OfficeAttendanceCommonInfoBean();
            info.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION);
            info.setTitle("弹性设置");
            mListData.add(info);
            info = new OfficeAttendanceCommonInfoBean();
            info.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SELECT);
            info.setTitle("设置上班允许迟到弹性时间");
            // An allowance of 0 shows as off, otherwise as the number plus the minute unit, e.g. 5
            // gives the same text as deltaTime[5].
            info.setDescribtion(mData.format_allow_late == 0 ? "关闭" : mData.format_allow_late + "分钟");
            mListData.add(info);
            clockInDeltaTimeIndex = mListData.size() - 1;
            info = new OfficeAttendanceCommonInfoBean();
            info.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION2);
            info.setTitle("默认关闭,上班点之后签到都算迟到");
            mListData.add(info);
            //signin allow early time, for clock out
            info = new OfficeAttendanceCommonInfoBean();
            info.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SELECT);
            info.setTitle("设置下班允许提前打卡时间");
            info.setDescribtion(mData.format_allow_early == 0 ? "关闭" : mData.format_allow_early + "分钟");
            mListData.add(info);
            allowEarlyTimeIndex = mListData.size() - 1;
            info = new OfficeAttendanceCommonInfoBean();
            info.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION2);
            info.setTitle("默认关闭,下班点之前打卡的都算早退");
            mListData.add(info);

            info = new OfficeAttendanceCommonInfoBean();
            info.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SELECT);
            info.setTitle("设置旷工");
            // format_absenteeism is held as a String; null and "0" both show as off.
            info.setDescribtion((mData.format_absenteeism == null || mData.format_absenteeism.equals("0")) ? "关闭" : mData.format_absenteeism + "分钟");
            mListData.add(info);
            clockLeaveSetIndex = mListData.size() - 1;
            info = new OfficeAttendanceCommonInfoBean();
            info.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION2);
            info.setTitle("设置迟到多久算旷工,默认关闭没打上班卡都算旷工");
            mListData.add(info);
        }
        // One adapter refresh after the whole list is built.
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Summarizes the clock windows of every period into one row: a before_in other than "0" adds
     * the earliest clock-in time and a before_out other than "0" adds the latest clock-out time.
     * Minutes become milliseconds for getClockTime, e.g. before_in "30" gives 30 × 60 × 1000 =
     * 1,800,000, and 09:00 minus that is 08:30. With no window set, the row shows a prompt
     * instead.
     */
    private void initClockTimeSet() {
        OfficeAttendanceCommonInfoBean info = new OfficeAttendanceCommonInfoBean();
        info.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SELECT);
        info.setTitle("打卡时间段设置");
        String s = "";
        if (mData.detail.schedule.size() > 0) {
            for (Schedule dstSchedule : mData.detail.schedule) {
                if (!dstSchedule.before_in.equals("0")) {
                    s += " 上班最早打卡时间" + getClockTime(dstSchedule.clock_in, (Long.valueOf(dstSchedule.before_in) * 60) * 1000, 0);
                }
                if (!dstSchedule.before_out.equals("0")) {
                    s += " 下班最晚打卡时间" + getClockTime(dstSchedule.clock_out, (Long.valueOf(dstSchedule.before_out) * 60) * 1000, 1);
                }
            }
        }
        if (s.isEmpty()) {
            s += "请设置";
        }
        info.setDescribtion(s);
        mListData.add(info);
        clockTimeSetIndex = mListData.size() - 1;
        info = new OfficeAttendanceCommonInfoBean();
        info.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_20DP);
        mListData.add(info);
    }

    /**
     * Shifts an HH:mm time by delta milliseconds: type 0 subtracts, any other type adds. Today's
     * date is prefixed so the text parses as a full timestamp, and only HH:mm is formatted back,
     * so crossing midnight wraps, e.g. 23:30 plus 3,600,000 gives 00:30. A parse failure prints
     * the stack trace and returns an empty string.
     */
    private String getClockTime(String time, long delta, int type) {
        try {
            // The trailing space in this pattern separates the date from the appended time, so the
            // joined text matches the "yyyy-MM-dd HH:mm" parser below.
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd ");
            String s = formatter.format(new Date());
            s += time;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            long timestamp = sdf.parse(s).getTime();
            formatter = new SimpleDateFormat("HH:mm");
            if (type == 0) {
                timestamp -= delta;
            } else {
                timestamp += delta;
            }
            return formatter.format(new Date(timestamp));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    private void initScheduleData() {
        // Takes the bean passed as the "schedule" extra of the hosting activity's intent; when one
        // is present, the form edits it.
        mData = (OfficeAttendanceClassScheduleBean) getActivity().getIntent().getSerializableExtra("schedule");
        // No extra means a new entry: id 0 later makes createOrEditClassSchedule send a null id,
        // and the type comes from attendanceType, which initView reads before calling this.
        if (mData == null) {
            mData = new OfficeAttendanceClassScheduleBean();
            mData.id = 0;
            mData.type = attendanceType;
            mData.clock_nr = 1;
            mData.is_off_work = 0;
            mData.is_rest = 0;
            mData.detail = new Detail();
            mData.detail.schedule = new ArrayList<>();
            Schedule schedule = new Schedule();
            schedule.clock_in = "09:00";
            schedule.clock_out = "18:00";
            schedule.before_in = "0";
            schedule.before_out = "0";
            mData.detail.schedule.add(schedule);
            mData.detail.rest = new Rest();
            mData.detail.rest.start = "12:00";
            mData.detail.rest.end = "14:00";
        }
    }

    private void initSelectData() {
        // One picker instance serves every row; process reloads its columns with resetData before
        // each show.
        wheelSelectView = new OfficeAttendanceWheelSelectView(getContext(), "", null, null, this);
        hour = new String[24];
        minute = new String[60];
        for (int i = 0; i < 24; i++) {
            hour[i] = String.format("%02d", i);
        }
        for (int i = 0; i < 60; i++) {
            minute[i] = String.format("%02d", i);
        }
        // Index i labels i minutes, so onWheel can store the selected index as the minute value;
        // index 0 reads as off.
        deltaTime = new String[31];
        deltaTime[0] = "关闭";
        for (int i = 1; i < 31; i++) {
            deltaTime[i] = i + "分钟";
        }
    }

    @Override
    public void initView(View view) {
        // The type is read first because it rewrites the clockCount labels below and sets the type
        // of the default bean built in initScheduleData.
        Bundle arguments = getArguments();
        if (arguments != null) {
            attendanceType = arguments.getInt("attendance_type", 0);
        }
        if (attendanceType == 1) {
            clockCount[0] = "1天1次上下学";
            clockCount[1] = "1天2次上下学";
        }
        mListView = (ListView) view.findViewById(R.id.list_group_schedule);
        // The adapter is bound to mListData, which is still empty at this point; the rows come
        // from initData.
        mAdapter = new OfficeAttendanceCommonAdapter(getContext(), mListData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                process(position);
            }
        });
        // The picker arrays are filled here, before any tap can reach process.
        initSelectData();
        initScheduleData();
        view.findViewById(R.id.tv_ensure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createOrEditClassSchedule();
            }
        });
    }

    /**
     * The only name check is for null. The length limit of 10 is enforced when the name is
     * entered, in onTextResult.
     */
    private void createOrEditClassSchedule() {
        if (mData.name == null) {
            if (attendanceType == 1) {
                Toast.makeText(getContext(), "请输入作息名称", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "请输入班排名称", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        JsonParser parser = new JsonParser();
        // After a switch from two periods to one, the second period is still in the list, so it is
        // removed before serializing; this change to mData is permanent.
        if (mData.clock_nr != mData.detail.schedule.size()) {
            if (mData.clock_nr == 1 && mData.detail.schedule.size() == 2) {
                mData.detail.schedule.remove(1);
            }
        }
        // With rest off, a temporary rest with empty start and end is serialized instead, and the
        // real rest is restored after toJson so the form keeps its times if rest is switched on
        // again.
        Rest savedRest = mData.detail.rest;
        if (mData.is_rest == 0) {
            mData.detail.rest = new Rest();
            mData.detail.rest.start = "";
            mData.detail.rest.end = "";
        }
        String json = parser.toJson(mData.detail);
        mData.detail.rest = savedRest;
        LogUtil.debug(TAG, "schedule detail = " + json);
        // An id of 0 is sent as null, which marks a new entry; numeric fields are sent as strings
        // built by concatenation, e.g. format_allow_late 5 becomes "5".
        OfficeApiHelper.createOrEditWorkforceManage(getContext(), UserSession.getInstance().getToken(), true,
                mData.id == 0 ? null : "" + mData.id, mData.type + "", mData.name, mData.is_off_work + "", mData.format_allow_late
                        + "", mData.format_absenteeism + "", json, mData.format_allow_early + "", new OfficeApiHelper.doCallback() {
                    @Override
                    public void callback(boolean isSuccess) {
                        // Only success is handled: the list screen's NEED_REFRESH flag is set, a
                        // toast naming the entry kind is shown, and the activity closes. On
                        // failure nothing happens here and the form stays open.
                        if (isSuccess) {
                            OfficeAttendanceClassScheduleSetFragment.NEED_REFRESH = true;
                            if (attendanceType == 0)
                                ToastUtil.showToast(getContext(), "排班创建成功");
                            else if (attendanceType == 1) {
                                ToastUtil.showToast(getContext(), "作息创建成功");
                            } else {
                                ToastUtil.showToast(getContext(), "创建成功");
                            }
                            getActivity().finish();
                        }
                    }
                });
    }

    private void process(int position) {
        // The position is stored first because the result arrives later through onWheel or
        // onActivityResult, which look it up to decide which field to update.
        mCurSelectedPosition = position;
        // The index fields are compared in turn; a field still at -1 never matches, and spacer or
        // section rows fall through with no action.
        if (position == classNameIndex) {
            if (attendanceType == 1) {
                // The dialog caps input at 10 characters; onActivityResult hands its result to
                // InputDialogHelper.handleActivityResult with a callback that stores the name.
                InputDialogHelper.showInputDialog(getContext(), "输入作息名称", mData.name, "作息名称最多10个字符(中英文或数字)", 10, false);
            } else {
                InputDialogHelper.showInputDialog(getContext(), "输入班次名称", mData.name, "班次名称最多10个字符(中英文或数字)", 10, false);
            }
        } else if (position == clockCountIndex) {
            // The current label is passed as the preselected item and matches a clockCount entry,
            // because initData builds it with the same wording.
            String s = mListData.get(clockCountIndex).getDescribtion();
            wheelSelectView.resetData(clockCount, null, s, null);
            wheelSelectView.show(mView);
        } else if (position == clockInTimeIndex) {
            String s = mListData.get(position).getDescribtion();
            // A stored "HH:mm" is split to preselect the wheels, e.g. "09:30" selects "09" and
            // "30"; text without a colon uses fixed integer selections instead.
            if (!TextUtils.isEmpty(s) && s.contains(":")) {
                wheelSelectView.resetData(hour, minute, s.split(":")[0], s.split(":")[1]);
            } else {
                wheelSelectView.resetData(hour, minute, 10, 0);
            }
            wheelSelectView.show(mView);
        } else if (position == clockOutTimeIndex) {
            String s = mListData.get(position).getDescribtion();
            if (!TextUtils.isEmpty(s) && s.contains(":")) {
                wheelSelectView.resetData(hour, minute, s.split(":")[0], s.split(":")[1]);
            } else {
                wheelSelectView.resetData(hour, minute, 19, 0);
            }
            wheelSelectView.show(mView);
        } else if (position == clockInTimeIndex1) {
            String s = mListData.get(position).getDescribtion();
            if (!TextUtils.isEmpty(s) && s.contains(":")) {
                wheelSelectView.resetData(hour, minute, s.split(":")[0], s.split(":")[1]);
            } else {
                wheelSelectView.resetData(hour, minute, 10, 0);
            }
            wheelSelectView.show(mView);
        } else if (position == clockOutTimeIndex1) {
            String s = mListData.get(position).getDescribtion();
            if (!TextUtils.isEmpty(s) && s.contains(":")) {
                wheelSelectView.resetData(hour, minute, s.split(":")[0], s.split(":")[1]);
            } else {
                wheelSelectView.resetData(hour, minute, 19, 0);
            }
            wheelSelectView.show(mView);
        } else if (position == restStartIndex) {
            String s = mListData.get(position).getDescribtion();
            if (!TextUtils.isEmpty(s) && s.contains(":")) {
                wheelSelectView.resetData(hour, minute, s.split(":")[0], s.split(":")[1]);
            } else {
                wheelSelectView.resetData(hour, minute, 13, 0);
            }
            wheelSelectView.show(mView);
        } else if (position == enableRestIndex) {
            boolean isSwitch = mListData.get(position).isSwitch();
            // The switch still shows its old state, so the bean flag is set to the inverse before
            // the row flips below; e.g. an off switch sets is_rest to 1.
            mData.is_rest = isSwitch ? 0 : 1;
            if (mData.is_rest == 0 || mData.detail.rest != null) {
                // The total is refreshed before the row flips because caculateWorkTime reads only
                // the bean, not the row.
                mListData.get(totalWorkTimeIndex).setTitle(caculateWorkTime());
            }
            mListData.get(position).setSwitch(!mListData.get(position).isSwitch());
            mAdapter.notifyDataSetChanged();
        } else if (position == restEndIndex) {
            String s = mListData.get(position).getDescribtion();
            if (!TextUtils.isEmpty(s) && s.contains(":")) {
                wheelSelectView.resetData(hour, minute, s.split(":")[0], s.split(":")[1]);
            } else {
                wheelSelectView.resetData(hour, minute, 15, 0);
            }
            wheelSelectView.show(mView);
        } else if (position == totalWorkTimeIndex) {
            // the total work time row does nothing on click
        } else if (position == clockTimeSetIndex) {
            // The whole bean is passed as the "schedule" extra; onActivityResult below matches
            // this request code and takes back only the schedule list and a summary text.
            Intent intent = new Intent(getActivity(), OfficeAttendanceClockTimePeroidActivity.class);
            intent.putExtra("schedule", mData);
            getActivity().startActivityForResult(intent, OfficeHelper.REQUEST_CODE_ATTENDANCE_CLOCK_TIME_SET);
        } else if (position == enableClockOutIndex) {
            boolean isSwitch = mListData.get(position).isSwitch();
            // Same inverse-then-flip order as the rest switch, applied to is_off_work.
            mData.is_off_work = isSwitch ? 0 : 1;
            mListData.get(position).setSwitch(!mListData.get(position).isSwitch());
            mAdapter.notifyDataSetChanged();
        } else if (position == clockInDeltaTimeIndex) {
            // The three minute rows reuse deltaTime and always open with the same initial
            // arguments, not the stored value.
            wheelSelectView.resetData(deltaTime, null, 1, 0);
            wheelSelectView.show(mView);
        } else if (position == clockLeaveSetIndex) {
            wheelSelectView.resetData(deltaTime, null, 1, 0);
            wheelSelectView.show(mView);
        } else if (position == allowEarlyTimeIndex) {
            wheelSelectView.resetData(deltaTime, null, 1, 0);
            wheelSelectView.show(mView);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_attendance_class_schedule_add;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mCurSelectedPosition still holds the clock-period row set in process, so the returned
        // summary text lands on that row.
        if (requestCode == OfficeHelper.REQUEST_CODE_ATTENDANCE_CLOCK_TIME_SET && resultCode == Activity.RESULT_OK) {
            OfficeAttendanceClassScheduleBean scheduleBean = (OfficeAttendanceClassScheduleBean) data.getSerializableExtra("schedule");
            String desc = data.getStringExtra("desc");
            // Only the schedule list is taken from the returned bean; the name, flags and rest in
            // mData keep the values edited here.
            mData.detail.schedule = scheduleBean.detail.schedule;
            mListData.get(mCurSelectedPosition).setDescribtion(desc);
            mAdapter.notifyDataSetChanged();
        } else {
            // Any other result is passed to InputDialogHelper together with a callback for the
            // entered name.
            InputDialogHelper.handleActivityResult(requestCode, resultCode, data, new InputDialogHelper.InputResultCallback() {

                @Override
                public void onTextResult(String name) {
                    // A name over 10 characters is refused with a toast, and both the row and
                    // mData.name stay unchanged.
                    if (name.length() > 10) {
                        Toast.makeText(getContext(), "班次名称最多10个字符", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mListData.get(classNameIndex).setDescribtion(name);
                    mAdapter.notifyDataSetChanged();
                    mData.name = name;
                }
            });
        }

    }

    /**
     * The first period's span is always counted; the second is added only when clock_nr is 2, so a
     * leftover second entry after switching to one period is ignored. When is_rest is 1 the rest
     * span is subtracted once in either branch, which needs detail.rest to be non-null. E.g. one
     * period 09:00 to 18:00 with rest 12:00 to 14:00 gives delta(09:00, 18:00) minus delta(12:00,
     * 14:00).
     */
    private String caculateWorkTime() {
        long delta = OfficeAttendanceUtil.caculateTimeDelta(mData.detail.schedule.get(0).clock_in, mData.detail.schedule.get(0).clock_out, 1);
        if (mData.clock_nr == 2) {
            delta += OfficeAttendanceUtil.caculateTimeDelta(mData.detail.schedule.get(1).clock_in, mData.detail.schedule.get(1).clock_out, 1);
            if (mData.is_rest == 1) {
                delta -= OfficeAttendanceUtil.caculateTimeDelta(mData.detail.rest.start, mData.detail.rest.end, 1);
            }
        } else {
            if (mData.is_rest == 1) {
                delta -= OfficeAttendanceUtil.caculateTimeDelta(mData.detail.rest.start, mData.detail.rest.end, 1);
            }
        }
        return "合计工作时间" + OfficeAttendanceUtil.formatTimeDelata(delta);
    }

    /**
     * t1 is the selected index of the first wheel and t2 that of the second; the branch follows
     * the row tapped last, and one adapter refresh at the end covers every branch.
     */
    @Override
    public void onWheel(int t1, int t2) {
        if (mCurSelectedPosition == clockCountIndex) {
            mListData.get(clockCountIndex).setDescribtion(clockCount[t1]);
            // Index 0 means one period and index 1 means two; a real change rebuilds the whole
            // list, because rows are inserted or removed and every later index field shifts.
            int clockNr = t1 == 0 ? 1 : 2;
            if (mData.clock_nr != clockNr) {
                mData.clock_nr = clockNr;
                mListData.clear();
                // Reset because initData sets these two only when clock_nr is 2; stale positions
                // would otherwise catch taps on whatever rows now sit there.
                clockInTimeIndex1 = -1;
                clockOutTimeIndex1 = -1;
                initData();
            }
        } else if (mCurSelectedPosition == clockInTimeIndex) {
            // Wheel indexes map straight into the zero-padded arrays, e.g. t1 8 and t2 30 give
            // "08:30", written to both the row and the first period.
            String s = hour[t1] + ":" + minute[t2];
            mListData.get(mCurSelectedPosition).setDescribtion(s);
            mData.detail.schedule.get(0).clock_in = s;
            // The total row is built only for types other than 1, so this guard skips the refresh
            // for type 1.
            if (totalWorkTimeIndex > 0) {
                mListData.get(totalWorkTimeIndex).setTitle(caculateWorkTime());
            }
        } else if (mCurSelectedPosition == clockOutTimeIndex) {
            String s = hour[t1] + ":" + minute[t2];
            mListData.get(mCurSelectedPosition).setDescribtion(s);
            mData.detail.schedule.get(0).clock_out = s;
            if (totalWorkTimeIndex >= 0) {
                mListData.get(totalWorkTimeIndex).setTitle(caculateWorkTime());
                mListData.get(totalWorkTimeIndex).setTitle(caculateWorkTime());
            }
        } else if (mCurSelectedPosition == clockInTimeIndex1) {
            String s = hour[t1] + ":" + minute[t2];
            mListData.get(mCurSelectedPosition).setDescribtion(s);
            mData.detail.schedule.get(1).clock_in = s;
            if (totalWorkTimeIndex >= 0) {
                mListData.get(totalWorkTimeIndex).setTitle(caculateWorkTime());
            }
        } else if (mCurSelectedPosition == clockOutTimeIndex1) {
            String s = hour[t1] + ":" + minute[t2];
            mListData.get(mCurSelectedPosition).setDescribtion(s);
            mData.detail.schedule.get(1).clock_out = s;
            if (totalWorkTimeIndex >= 0) {
                mListData.get(totalWorkTimeIndex).setTitle(caculateWorkTime());
            }
        } else if (mCurSelectedPosition == restStartIndex) {
            String s = hour[t1] + ":" + minute[t2];
            mListData.get(mCurSelectedPosition).setDescribtion(s);
            // Rest times are stored even while rest is off; caculateWorkTime uses them only once
            // is_rest is 1.
            mData.detail.rest.start = s;
            if (totalWorkTimeIndex >= 0) {
                mListData.get(totalWorkTimeIndex).setTitle(caculateWorkTime());
            }
        } else if (mCurSelectedPosition == restEndIndex) {
            String s = hour[t1] + ":" + minute[t2];
            mListData.get(mCurSelectedPosition).setDescribtion(s);
            mData.detail.rest.end = s;
            if (totalWorkTimeIndex >= 0) {
                mListData.get(totalWorkTimeIndex).setTitle(caculateWorkTime());
            }
        } else if (mCurSelectedPosition == clockInDeltaTimeIndex) {
            // The selected index is the minute count itself, e.g. index 5 stores 5 and shows the
            // 5-minute label; index 0 stores 0, which initData shows as off.
            mData.format_allow_late = t1;
            mListData.get(mCurSelectedPosition).setDescribtion(deltaTime[t1]);
        } else if (mCurSelectedPosition == clockLeaveSetIndex) {
            // format_absenteeism is a String, so the index is stored as text, e.g. "15"; "0" reads
            // as off in initData.
            mData.format_absenteeism = t1 + "";
            mListData.get(mCurSelectedPosition).setDescribtion(deltaTime[t1]);
        } else if (mCurSelectedPosition == allowEarlyTimeIndex) {
            mData.format_allow_early = t1;
            mListData.get(mCurSelectedPosition).setDescribtion(deltaTime[t1]);
        }
        // Refreshes the list for every branch, including after a full rebuild, which already
        // refreshed once inside initData.
        mAdapter.notifyDataSetChanged();
    }
}

/*
 * Builds, edits and submits one attendance group as a single scrolling list of typed rows. An
 * existing group is fetched by id, while a new one starts as a blank bean whose type comes from
 * the launching intent. initData flattens the group into mListData and records the position of
 * each interactive row in an index field. onItemClick compares the clicked position against those
 * fields to open pickers, dialogs and popups, and onActivityResult writes their results back into
 * the rows, into mData and into the special_days and detail JSON strings. Place rows are inserted
 * and removed between rangeIndex and addPlaceIndex, so every index after them must move in step
 * with mListData. createOrSave validates the state, reads the switch rows and sends the group
 * through OfficeApiHelper.
 */
package com.prilemex.office.fragment;

import com.google.gson.Gson;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.base.library.bean.BaseIdNameBean;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.bean.UserInfoBean;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeAttendanceAddOutSidePlaceActivity;
import com.prilemex.office.activity.OfficeAttendanceClassScheduleSetActivity;
import com.prilemex.office.activity.OfficeAttendanceDateSetActivity;
import com.prilemex.office.adapter.OfficeAttendanceCommonAdapter;
import com.prilemex.office.bean.OfficeAttendanceCheckGroupUserRetBean;
import com.prilemex.office.bean.OfficeAttendanceClassScheduleBean;
import com.prilemex.office.bean.OfficeAttendanceCommonInfoBean;
import com.prilemex.office.bean.OfficeAttendanceGroupDetailBean;
import com.prilemex.office.bean.OfficeAttendanceGroupPlaceBean;
import com.prilemex.office.bean.OfficeAttendancePlaceBean;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.OfficeAttendanceWheelSelectView;
import com.prilemex.office.view.SettingListPopu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityLocationPicker;
import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.DialogUtil;
import unnamed.InputDialogHelper;
import unnamed.LogUtil;
import unnamed.MediaResultHelper;
import unnamed.PermissionUtils;
import unnamed.SelectUserHelper;
import unnamed.ToastUtil;
import unnamed.ToastUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class OfficeAttendanceGroupFragment extends BaseFragment2 implements AdapterView.OnItemClickListener, View.OnClickListener, OfficeAttendanceCommonAdapter.onOperatorListener, SettingListPopuListener {

    private ListView mListView;

    /**
     * Log tag passed to LogUtil.debug for click positions and schedule dumps.
     */
    private String TAG = "OfficeAttendanceGroupFragment";


    /**
     * Renders mListData; every row change below is followed by notifyDataSetChanged so the list
     * redraws.
     */
    private OfficeAttendanceCommonAdapter mAdapter;
    /**
     * Flat row model for the whole screen: dividers, section headers, select rows, switch rows,
     * place rows and the add-place row, in display order.
     */
    private List<OfficeAttendanceCommonInfoBean> mListData = new ArrayList<>();
    /**
     * Group being edited; null until the detail request returns, or a fresh bean with id 0 for a
     * new group.
     */
    private OfficeAttendanceGroupDetailBean mData;

    /**
     * Row positions inside mListData. Minus one means the row does not exist for this group type,
     * and a list position is never negative, so onItemClick can never match such a row.
     */
    private int titleIndex = -1;
    private int attendanceMemberIndex = -1;
    private int principalMemberIndex = -1;
    private int schedulingIndex = -1;
    private int attendanceDateIndex = -1;
    private int rangeIndex = -1;
    private int addPlaceIndex = -1;
    /**
     * For teacher groups this is the outside-clock-in switch; for student groups initData reuses
     * it for the course-attendance switch, and createOrSave reads it as is_curriculum.
     */
    private int enableOutPlaceIndex = -1;
    private int synchronizationIndex = -1;
    private int isSelfAttendanceIndex = -1;

    /**
     * Valid-range values offered by the wheel; the chosen string becomes the range row's text, and
     * formatPlace sends that text as the place limit.
     */
    private String[] range = {"100", "200", "300", "400", "500", "600", "700", "800", "900", "1000", "2000", "3000", "4000", "5000", "6000", "7000", "8000", "9000", "10000", "20000", "30000", "40000", "50000", "60000", "70000", "80000", "90000"};

    /**
     * Selected staff for teacher groups; formatUsers joins their user ids for the save request.
     */
    private List<SelectedUserBean> listAttendanceMember = new ArrayList<>();
    private List<SelectedUserBean> listPrincipalMember = new ArrayList<>();
    /**
     * Position of the last clicked row, used when a user-picker result arrives to know which row
     * opened it.
     */
    private int currentOpIndex = -1;
    private SelectUserHelper selectUserhelper;
    private OfficeAttendanceWheelSelectView wheelSelectView;

    /**
     * Schedule returned by the schedule picker in this session; null until then, and passed as is
     * to the date-set screen.
     */
    private OfficeAttendanceClassScheduleBean mSelectedClassSchedule = null;
    /**
     * JSON array of special clock and rest days, each item mapping a date to a workforce id; empty
     * string when there are none.
     */
    private String special_days;
    /**
     * JSON array mapping weekday position to schedule id, e.g. [{"1":5},{"2":5}]; set by the
     * date-set screen or rebuilt in createOrSave.
     */
    private String detail;
    /**
     * Id of the schedule shown on the schedule row, as a string; chosen by frequency in
     * initAttendanceSchedule or taken from the picker result.
     */
    private String currentSelectScheduleId = null;
    /**
     * Read from the intent extra user_type, default 1; a new group becomes a student group (type
     * 1) only when it equals 2.
     */
    private int userType = 1;
    /**
     * Selected class ids for student groups, joined by formatClasses for the save request.
     */
    private List<String> listAttendanceClass = new ArrayList<>();

    /**
     * Handles choosing an on-campus building room; its result is routed through onActivityResult.
     */
    private ActivityLocationPicker locationHelper;
    /**
     * Attendance places in display order; the n-th element matches the n-th place row after
     * rangeIndex.
     */
    private List<OfficeAttendancePlaceBean> mListPlace = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_attendance_group;
    }

    @Override
    public void initData() {

        if(mData == null)
            return;

        // Teacher groups open with a plain 20dp gap; student groups open with an explanatory
        // section header.
        if(mData.type == 0){ //老师考勤组
            OfficeAttendanceCommonInfoBean divider = new OfficeAttendanceCommonInfoBean();
            divider.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_20DP);
            mListData.add(divider);
        } else if(mData.type == 1){ //学生考勤组
            OfficeAttendanceCommonInfoBean dividerTest = new OfficeAttendanceCommonInfoBean();
            dividerTest.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION);
            dividerTest.setTitle("设置后默认对学生每日到离校进行考勤");
            mListData.add(dividerTest);
        }

        OfficeAttendanceCommonInfoBean attendanceGoupName = new OfficeAttendanceCommonInfoBean();
        attendanceGoupName.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SELECT);
        attendanceGoupName.setTitle("考勤组名称");
        attendanceGoupName.setDescribtion(mData.name);
        attendanceGoupName.setHint("请输入");
        mListData.add(attendanceGoupName);
        // size minus one is the position of the row just appended; the same pattern records every
        // other index.
        titleIndex = mListData.size() - 1;

        OfficeAttendanceCommonInfoBean divider1 = new OfficeAttendanceCommonInfoBean();
        divider1.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_1DP);
        mListData.add(divider1);

        // Adds the member row and its divider, and loads the member and class selections from
        // mData.
        initAttendanceMembers();

        OfficeAttendanceCommonInfoBean dividerCheckWorkinfo = new OfficeAttendanceCommonInfoBean();
        dividerCheckWorkinfo.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION);
        dividerCheckWorkinfo.setTitle("考勤日期时间设置");
        mListData.add(dividerCheckWorkinfo);

        // Adds the schedule row and its divider, which puts them before the attendance-date row.
        initAttendanceSchedule();

        OfficeAttendanceCommonInfoBean attendanceDate = new OfficeAttendanceCommonInfoBean();
        attendanceDate.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SELECT);
        attendanceDate.setTitle("考勤日期");
        // Text is built from the weekly schedule entries in mData.detail; see
        // formatAttendanceDate.
        attendanceDate.setDescribtion(formatAttendanceDate());
        mListData.add(attendanceDate);
        attendanceDateIndex = mListData.size() - 1;

        OfficeAttendanceCommonInfoBean divider3 = new OfficeAttendanceCommonInfoBean();
        divider3.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_1DP);
        mListData.add(divider3);

        // Only teacher groups get location rows, so rangeIndex and addPlaceIndex stay at minus one
        // for student groups, and formatPlace then sends no place data.
        if(mData.type == 0) { //教师考勤组
            OfficeAttendanceCommonInfoBean dividerPlace = new OfficeAttendanceCommonInfoBean();
            dividerPlace.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION);
            dividerPlace.setTitle("设置办公地点,通过手机定位在有效范围内可打卡");
            mListData.add(dividerPlace);

            OfficeAttendanceCommonInfoBean validRange = new OfficeAttendanceCommonInfoBean();
            validRange.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SELECT);
            validRange.setTitle("有效范围");
            // Shows the saved limit, or 100 (the first wheel value) when the group has no place
            // data yet.
            validRange.setDescribtion(mData.place != null ? "" + mData.place.limit : "100");
            mListData.add(validRange);
            rangeIndex = mListData.size() - 1;


            OfficeAttendanceCommonInfoBean divider4 = new OfficeAttendanceCommonInfoBean();
            divider4.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_1DP);
            mListData.add(divider4);

            // Place rows must sit between the range row's divider and the add-place row, because
            // removePlace and addPlace derive place positions from rangeIndex and addPlaceIndex.
            initAttendancePlace();

            OfficeAttendanceCommonInfoBean addNewPlace = new OfficeAttendanceCommonInfoBean();
            addNewPlace.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_ADD);
            addNewPlace.setTitle("新增考勤地点");
            mListData.add(addNewPlace);
            // Recorded after the place rows, so it equals the position where addPlace inserts the
            // next place.
            addPlaceIndex = mListData.size() - 1;

            OfficeAttendanceCommonInfoBean divider5 = new OfficeAttendanceCommonInfoBean();
            divider5.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_20DP);
            mListData.add(divider5);

            OfficeAttendanceCommonInfoBean enableOutPlace = new OfficeAttendanceCommonInfoBean();
            enableOutPlace.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SWITCH);
            enableOutPlace.setTitle("允许外勤打卡");
            // Server flags are ints where 1 means on; any other value leaves the switch off.
            enableOutPlace.setSwitch(mData.is_outside == 1 ? true : false);
            mListData.add(enableOutPlace);
            enableOutPlaceIndex = mListData.size() - 1;

            OfficeAttendanceCommonInfoBean divider6 = new OfficeAttendanceCommonInfoBean();
            divider6.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_1DP);
            mListData.add(divider6);

            OfficeAttendanceCommonInfoBean synchronization = new OfficeAttendanceCommonInfoBean();
            synchronization.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SWITCH);
            synchronization.setTitle("同步手环等智能设备打卡数据");
            synchronization.setSwitch(mData.is_bracelet == 1 ? true : false);
            mListData.add(synchronization);
            synchronizationIndex = mListData.size() - 1;
        } else if(mData.type == 1){ //学生考勤组
            OfficeAttendanceCommonInfoBean courseAttendanceTip = new OfficeAttendanceCommonInfoBean();
            courseAttendanceTip.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION);
            courseAttendanceTip.setTitle("开启上课考勤后对学生上课情况进行考勤记录");
            mListData.add(courseAttendanceTip);

            OfficeAttendanceCommonInfoBean courseAttendance = new OfficeAttendanceCommonInfoBean();
            courseAttendance.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SWITCH);
            courseAttendance.setTitle("开启上课考勤");
            courseAttendance.setSwitch(mData.is_curriculum == 1 ? true : false);
            mListData.add(courseAttendance);
            // Reuses enableOutPlaceIndex so the generic switch toggle in onItemClick covers this
            // row; createOrSave maps it to is_curriculum for student groups.
            enableOutPlaceIndex = mListData.size() - 1;

            OfficeAttendanceCommonInfoBean smartTip = new OfficeAttendanceCommonInfoBean();
            smartTip.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION);
            smartTip.setTitle("必须安装智能考勤设备后开启后才能智能考勤");
            mListData.add(smartTip);

            OfficeAttendanceCommonInfoBean synchronizationStudent = new OfficeAttendanceCommonInfoBean();
            synchronizationStudent.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SWITCH);
            synchronizationStudent.setTitle("同步手环等智能设备打卡数据");
            synchronizationStudent.setSwitch(mData.is_smart_device == 1 ? true : false);
            mListData.add(synchronizationStudent);
            // For students this switch is saved as scene_attendance, from is_smart_device.
            synchronizationIndex = mListData.size() - 1;

            OfficeAttendanceCommonInfoBean selfAttendanceTip = new OfficeAttendanceCommonInfoBean();
            selfAttendanceTip.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION);
            selfAttendanceTip.setTitle("开启自助考勤后学生可以自己通过校牌进行考勤");
            mListData.add(selfAttendanceTip);

            OfficeAttendanceCommonInfoBean selfAttendance = new OfficeAttendanceCommonInfoBean();
            selfAttendance.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SWITCH);
            selfAttendance.setTitle("开启自助考勤");
            selfAttendance.setSwitch(mData.is_self_attendance == 1 ? true : false);
            mListData.add(selfAttendance);
            isSelfAttendanceIndex = mListData.size() - 1;
        }

        OfficeAttendanceCommonInfoBean divider11 = new OfficeAttendanceCommonInfoBean();
        divider11.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_20DP);
        mListData.add(divider11);

        mAdapter.notifyDataSetChanged();

    }

    /**
     * Adds the schedule row and picks which schedule it shows. The weekly entries in mData.detail
     * can carry different schedule ids, so the id that occurs most often among non-zero ids is
     * chosen. For example, ids 3,3,0,5,3,0,0 count as {3:3, 5:1}, which selects "3". A tie goes to
     * whichever entry the HashMap yields first, because only a strictly greater count replaces the
     * current pick. With no entries the row reads "请设置".
     */
    private void initAttendanceSchedule(){

        OfficeAttendanceCommonInfoBean attendanceSchedule = new OfficeAttendanceCommonInfoBean();
        attendanceSchedule.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SELECT);
        if(mData.type == 1)
            attendanceSchedule.setTitle("考勤作息设置");
        else
            attendanceSchedule.setTitle("考勤排班");


        if(mData.detail != null && mData.detail.size() > 0){
            Map<String, Integer> localMap = new HashMap<>(); //统计id出现的最大频率
            for(OfficeAttendanceClassScheduleBean classSchedule : mData.detail){
                // Id 0 marks a day without a schedule, so it is left out of the count.
                if(classSchedule.id == 0)
                    continue;

                Integer value = localMap.get(""+classSchedule.id);
                if(value == null){
                    localMap.put("" + classSchedule.id, 1);
                } else {
                    localMap.put("" + classSchedule.id, value + 1);
                }
            }
            int maxValue = 0;
            for (Map.Entry<String, Integer> entry : localMap.entrySet()) {
                if(entry.getValue() > maxValue){
                    maxValue = entry.getValue();
                    currentSelectScheduleId = entry.getKey();
                }
            }

            //set schedule text
            for(OfficeAttendanceClassScheduleBean classSchedule : mData.detail){
                if(("" + classSchedule.id).equals(currentSelectScheduleId)){
                    attendanceSchedule.setDescribtion(classSchedule.w_name + "  "
                            + classSchedule.detail.schedule.get(0).clock_in + "~" + classSchedule.detail.schedule.get(0).clock_out);
                }
            }

        } else {
            attendanceSchedule.setDescribtion("请设置");
        }
        mListData.add(attendanceSchedule);
        schedulingIndex = mListData.size() - 1;

        OfficeAttendanceCommonInfoBean divider2 = new OfficeAttendanceCommonInfoBean();
        divider2.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_1DP);
        mListData.add(divider2);

    }

    /**
     * Appends one numbered place row and divider per saved place, numbered from 1. Nothing is
     * added when the group has no places.
     */
    private void initAttendancePlace(){
        if(mData.place == null || mData.place.detail == null || mData.place.detail.size() <= 0){
            return;
        }
        // Assigns the bean's own list, so adding or removing places here also changes
        // mData.place.detail.
        mListPlace = mData.place.detail;

        int ii = 0;
        for(OfficeAttendancePlaceBean placeBean : mData.place.detail){
            OfficeAttendanceCommonInfoBean placeInfo = new OfficeAttendanceCommonInfoBean();
            placeInfo.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_PLACE);
            placeInfo.setTitle("考勤地点" + (ii + 1));
            placeInfo.setDescribtion(placeBean.address);
            mListData.add(placeInfo);

            OfficeAttendanceCommonInfoBean divider7 = new OfficeAttendanceCommonInfoBean();
            divider7.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_1DP);
            mListData.add(divider7);

            ii ++;
        }
    }

    /**
     * Adds the member row showing the server's member count (user_nr), then copies mData.users
     * into SelectedUserBean entries and mData.class_ids into listAttendanceClass. Both lists are
     * replaced only when the source has items, so an empty source leaves the current selection as
     * it was.
     */
    private void initAttendanceMembers(){
        //考勤人员
        OfficeAttendanceCommonInfoBean attendanceMember = new OfficeAttendanceCommonInfoBean();
        attendanceMember.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SELECT);
        attendanceMember.setTitle("参与考勤人员");
        attendanceMember.setDescribtion(mData.user_nr + "人");
        mListData.add(attendanceMember);
        attendanceMemberIndex = mListData.size() - 1;

        OfficeAttendanceCommonInfoBean divider = new OfficeAttendanceCommonInfoBean();
        divider.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_1DP);
        mListData.add(divider);

        if(mData.users != null && mData.users.size() > 0){
            listAttendanceMember.clear();
            for(UserInfoBean ui : mData.users){
                SelectedUserBean selectedUserBean = new SelectedUserBean();
                selectedUserBean.setUserId(ui.getUid());
                selectedUserBean.setLogo(ui.getLogo());
                selectedUserBean.setName(ui.getName());
                selectedUserBean.setTelephone(ui.getTelephone());
                listAttendanceMember.add(selectedUserBean);
            }
        }

        if(mData.class_ids != null && mData.class_ids.size() > 0){
            listAttendanceClass.clear();
            for(String cli : mData.class_ids){
                listAttendanceClass.add(cli);
            }
        }
    }

    /**
     * Builds the attendance-date text from the weekly entries: an empty w_name marks a rest day,
     * anything else a working day. For example, weeks 1 to 5 named and weeks 6 and 7 unnamed give
     * "每周1,2,3,4,5上班 6,7休息" for teachers, with 上学 instead of 上班 for students. A null list gives
     * "请设置". An empty list gives the phrase with both parts blank.
     */
    private String formatAttendanceDate() {

        if(mData.detail == null){
            return "请设置";
        }

        String workdays = "";
        String resyDays = "";
        for(OfficeAttendanceClassScheduleBean classSchedule : mData.detail){
            if(classSchedule.w_name.isEmpty()){ //休息日
                resyDays = resyDays + classSchedule.week + ",";
            } else { //上课日
                workdays = workdays + classSchedule.week + ",";
            }
        }
        // Strips the trailing comma left by the join loop, and only when something was joined.
        if(workdays.length() > 0)
            workdays = workdays.substring(0, workdays.length() - 1);
        if(resyDays.length() > 0)
            resyDays = resyDays.substring(0, resyDays.length() - 1);

        if(mData.type == 1) { //学生
            return "每周" + workdays + "上学 " + resyDays + "休息";
        } else {
            return "每周" + workdays + "上班 " + resyDays + "休息";
        }
    }

    @Override
    public void initView(View view) {
        userType = getActivity().getIntent().getIntExtra("user_type", 1);
        mListView = view.findViewById(R.id.list_group_item);

        mAdapter = new OfficeAttendanceCommonAdapter(getContext(), mListData);
        mAdapter.setOnOperatorListener(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        selectUserhelper = new SelectUserHelper(getActivity());
        // Clears any earlier selection held by the user picker before this screen uses it.
        selectUserhelper.reset();
        view.findViewById(R.id.tv_save).setOnClickListener(this);
        wheelSelectView =  new OfficeAttendanceWheelSelectView(getContext(), "", range, null, new OfficeAttendanceWheelSelectView.OnWheelListener() {
            @Override
            public void onWheel(int first, int second) {
                // first is the wheel position, used as an index into range; the wheel only opens
                // from the range row, which exists only when rangeIndex is set.
                mListData.get(rangeIndex).setDescribtion(range[first]);
                mAdapter.notifyDataSetChanged();
            }
        });
        String groupId = getActivity().getIntent().getStringExtra("group_id");
        if(groupId != null) {
            doRequestDetail(groupId);
        } else {
            mData = new OfficeAttendanceGroupDetailBean();
            mData.id = 0;
            mData.type = userType != 2 ? 0 : 1;
        }

        locationHelper = new ActivityLocationPicker(getActivity());

    }

    /**
     * Fetches the group, stores it in mData and rebuilds local state before initData draws the
     * rows. Special clock days and then special rest days are turned into one JSON array of
     * one-key objects mapping date to workforce_id. An empty array string "[]" is stored as empty.
     * A null response stops here, so no rows are built.
     */
    private void doRequestDetail(String groupId){
        OfficeApiHelper.getAttendanceGroupDetail(getContext(), UserSession.getInstance().getToken(), true, groupId, new OfficeApiHelper.IGetAttendanceGroupDetail() {
            @Override
            public void callback(OfficeAttendanceGroupDetailBean detailBean) {
                mData = detailBean;
                if(mData == null)
                    return;

                JsonArray days = new JsonArray();
                if(mData.special_clock_days != null && mData.special_clock_days.size() > 0){
                    for(OfficeAttendanceGroupDetailBean.GroupSpeciaDay speciaDay : mData.special_clock_days){
                        JsonObject day = new JsonObject();
                        day.addProperty(speciaDay.date, speciaDay.workforce_id);
                        days.add(day);
                    }
                }

                if(mData.special_rest_days != null && mData.special_rest_days.size() > 0){
                    for(OfficeAttendanceGroupDetailBean.GroupSpeciaDay speciaDay : mData.special_rest_days){
                        JsonObject day = new JsonObject();
                        day.addProperty(speciaDay.date, speciaDay.workforce_id);
                        days.add(day);
                    }
                }

                special_days = days.toString();
                if(special_days.equals("[]"))
                    special_days = "";

                // Entries that already have a schedule are marked selected. A later schedule pick
                // copies its id only into marked entries and sets the rest back to 0, so rest days
                // stay rest days.
                if(mData.detail != null && mData.detail.size() > 0){
                    for(OfficeAttendanceClassScheduleBean classSchedule : mData.detail){
                        if(classSchedule.id != 0) {
                            classSchedule.isSelected = true;
                        }
                    }
                }

                initData();
            }
        });
    }

    @Override
    public boolean onCheck(int position) {
        return false;
    }

    @Override
    public void onEdit(int position) {

    }

    @Override
    public void onDelete(int position) {
        if(position > rangeIndex && position < addPlaceIndex){ //地点删除
            removePlace(position);
        }
    }

    /**
     * Removes a place row, its divider and its bean, then renumbers the remaining rows. Places
     * start two rows after rangeIndex, one row apart from each divider. With rangeIndex r, the row
     * at r+4 gives index 4, and (4-1)/2 = 1, the second place.
     */
    private void removePlace(int position){
        int index = (position - rangeIndex);
        mListPlace.remove((index - 1)/2);
        // Removing at the same position twice works because the divider moves up into the place's
        // slot after the first removal.
        mListData.remove(position); //移除地点
        mListData.remove(position); //移除分割线

        // Every index after the removed pair moves up by two; an index of minus one becomes minus
        // three and still matches no row.
        addPlaceIndex -= 2;
        enableOutPlaceIndex -= 2;
        synchronizationIndex -= 2;
        isSelfAttendanceIndex -= 2;

        // Renames the surviving place rows "考勤地点1", "考勤地点2"… in order, stepping over dividers.
        for(int i = rangeIndex + 2, j = 1; i < addPlaceIndex; i+=2){
            mListData.get(i).setTitle("考勤地点" + j);
            j++;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        LogUtil.debug(TAG, "click position = " + position);

        // Stored so the user-picker result can be matched to the member row.
        currentOpIndex = position;

        if(position == titleIndex){
            String name = mListData.get(titleIndex).getDescribtion();
            InputDialogHelper.showInputDialog(getContext(),
                    "考勤组名称", name, "请输入考勤组名称", 10, false);
        } else if(position == attendanceMemberIndex){
            // Teacher groups pick staff, with the current members preselected. Student groups pick
            // classes, with the current class ids passed as one comma-joined string.
            if(mData.type == 0) {
                selectUserhelper.reset();
                if(listAttendanceMember.size() > 0){
                    // The cast needs the list's runtime type to be ArrayList; the member list is
                    // created as one and only cleared or refilled.
                    selectUserhelper.setSelectedUsers(selectUserhelper.toTargetUsers((ArrayList<SelectedUserBean>) listAttendanceMember));
                }
                selectUserhelper.startSelect("0"); //教职工
            } else if(mData.type == 1){
                String classIds = "";
                for(int i = 0; i < listAttendanceClass.size(); i++){
                    if(!TextUtils.isEmpty(classIds)){
                        classIds = classIds + ",";
                    }
                    classIds = classIds + listAttendanceClass.get(i);
                }
                MediaResultHelper.startSelect(getActivity(), 0, "选择考勤班级", classIds);
            }
        } else if(position == principalMemberIndex) {
            selectUserhelper.reset();
            if(listPrincipalMember.size() > 0){
                selectUserhelper.setSelectedUsers(selectUserhelper.toTargetUsers((ArrayList<SelectedUserBean>) listPrincipalMember));
            }
            selectUserhelper.startSelect("0"); //教职工
        } else if(position == schedulingIndex) { //选择排班
            Intent intent = new Intent(getActivity(), OfficeAttendanceClassScheduleSetActivity.class);
            // Passes the currently shown schedule id (which can be null) so the picker can mark
            // it.
            intent.putExtra("selected", currentSelectScheduleId);
            intent.putExtra("attendance_type", mData.type);
            getActivity().startActivityForResult(intent, OfficeHelper.REQUEST_CODE_ATTENDANCE_SCHEDULE_SELECT);
        } else if(position == attendanceDateIndex) {
            Intent intent = new Intent(getActivity(), OfficeAttendanceDateSetActivity.class);
            // mSelectedClassSchedule is null unless a schedule was picked in this session.
            intent.putExtra("schedule", mSelectedClassSchedule);
            intent.putExtra("attendance_type", mData.type);
            setAttendanceDateSet(intent);
            getActivity().startActivityForResult(intent, OfficeHelper.REQUEST_CODE_ATTENDANCE_GROUP_DATE_SET);
        } else if(position == rangeIndex){
            wheelSelectView.show(mView);
        } else if(position == addPlaceIndex){
            // Offers a header entry (id -1), an off-campus place (id 0) and an on-campus classroom
            // (id 1); refushData handles the choice.
            SettingListPopu learningSettingsPopu = new SettingListPopu(getContext(), this);
            List<SettingListBean> listData = new ArrayList<>();

            SettingListBean classAddBean = new SettingListBean();
            classAddBean.setValue("新增考勤地点");
            classAddBean.setId(-1);
            listData.add(classAddBean);

            SettingListBean bean = new SettingListBean();
            bean.setValue("校外地点");
            bean.setId(0);
            listData.add(bean);

            SettingListBean tem = new SettingListBean();
            tem.setValue("校内教室选择");
            tem.setId(1);
            listData.add(tem);

            learningSettingsPopu.showPopu(mView, listData, 0);
        } else if(position == enableOutPlaceIndex || position == synchronizationIndex || position == isSelfAttendanceIndex){
            boolean originState = mListData.get(position).isSwitch();
            mListData.get(position).setSwitch(!originState);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies the weekly schedule, special days and holiday ranges into the date-set intent. Only
     * non-empty values are added. The list casts need ArrayList at runtime, otherwise a
     * ClassCastException is thrown.
     */
    private void setAttendanceDateSet(Intent intent){
        if(mData.detail != null && mData.detail.size() > 0) {
            intent.putExtra("week_schedule", (ArrayList<OfficeAttendanceClassScheduleBean>) mData.detail);
        }

        if(mData.special_rest_days != null && mData.special_rest_days.size() > 0) {
            intent.putExtra("special_rest", (ArrayList<OfficeAttendanceGroupDetailBean.GroupSpeciaDay>) mData.special_rest_days);
        }

        if(mData.special_clock_days != null && mData.special_clock_days.size() > 0) {
            intent.putExtra("special_clock", (ArrayList<OfficeAttendanceGroupDetailBean.GroupSpeciaDay>) mData.special_clock_days);
        }

        if(mData.format_summer_start != null && !mData.format_summer_start.isEmpty())
            intent.putExtra("summerStart", mData.format_summer_start);
        if(mData.format_summer_end != null && !mData.format_summer_end.isEmpty())
            intent.putExtra("summerEnd", mData.format_summer_end);
        if(mData.format_winter_start != null && !mData.format_winter_start.isEmpty())
            intent.putExtra("winterStart", mData.format_winter_start);
        if(mData.format_winter_end != null && !mData.format_winter_end.isEmpty())
            intent.putExtra("winterEnd", mData.format_winter_end);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == OfficeHelper.REQUEST_CODE_ATTENDANCE_SCHEDULE_SELECT){
            if(resultCode == Activity.RESULT_OK){
                // desc is the schedule row's new text; selected is the chosen schedule bean.
                String desc = data.getStringExtra("desc");
                mSelectedClassSchedule = (OfficeAttendanceClassScheduleBean) data.getSerializableExtra("selected");
                currentSelectScheduleId = "" + mSelectedClassSchedule.id;
                mListData.get(schedulingIndex).setDescribtion(desc);
                mAdapter.notifyDataSetChanged();

                //修改原始数据
                if(mData.detail != null && mData.detail.size() > 0){
                    LogUtil.debug(TAG, "mSelectedClassSchedule = " + mSelectedClassSchedule.toString());
                    // Copies the chosen schedule onto every weekly entry. Entries not marked
                    // selected get id 0 back, so only working days take the new schedule id.
                    for(OfficeAttendanceClassScheduleBean classSchedule : mData.detail){
                        classSchedule.w_name = mSelectedClassSchedule.name;
                        classSchedule.id = mSelectedClassSchedule.id;
                        classSchedule.name = mSelectedClassSchedule.name;
                        classSchedule.absenteeism_time = mSelectedClassSchedule.absenteeism_time;
                        classSchedule.allow_late_time = mSelectedClassSchedule.allow_late_time;
                        classSchedule.clock_nr = mSelectedClassSchedule.clock_nr;
                        classSchedule.detail = mSelectedClassSchedule.detail;
                        classSchedule.is_off_work = mSelectedClassSchedule.is_off_work;
                        classSchedule.is_rest = mSelectedClassSchedule.is_rest;
                        classSchedule.status = mSelectedClassSchedule.status;
                        classSchedule.user_id = mSelectedClassSchedule.user_id;
                        if(classSchedule.isSelected == false){
                            classSchedule.id = 0;
                        }
                    }

                    //修改detail也
                    if(!TextUtils.isEmpty(detail)) {
                        JsonArray detailArray = new JsonArray();
                        for(int i = 0; i < mData.detail.size(); i++){
                            OfficeAttendanceClassScheduleBean classSchedule = mData.detail.get(i);
                            JsonObject detailItem = new JsonObject();
                            detailItem.addProperty("" + (i+1), classSchedule.id);
                            detailArray.add(detailItem);
                        }
                        detail = detailArray.toString();
                    }

                    LogUtil.debug(TAG, "mData.detail = " + mData.detail.toString());
                }
            }
            return;
        }

        if(requestCode == OfficeHelper.REQUEST_CODE_ATTENDANCE_GROUP_DATE_SET){
            if(resultCode == Activity.RESULT_OK){
                String desc = data.getStringExtra("desc");
                mListData.get(attendanceDateIndex).setDescribtion(desc);
                mAdapter.notifyDataSetChanged();

                // The date-set screen returns special_days and detail already serialized, and they
                // are sent to the server as given.
                special_days = data.getStringExtra("special_days");
                detail = data.getStringExtra("detail");

                mData.is_festival = data.getStringExtra("is_festival");
                mData.format_summer_start = data.getStringExtra("summer_start");
                mData.format_summer_end = data.getStringExtra("summer_end");
                mData.format_winter_start = data.getStringExtra("winter_start");
                mData.format_winter_end = data.getStringExtra("winter_end");

                mData.special_rest_days = (List<OfficeAttendanceGroupDetailBean.GroupSpeciaDay>) data.getSerializableExtra("special_rest");
                mData.special_clock_days = (List<OfficeAttendanceGroupDetailBean.GroupSpeciaDay>) data.getSerializableExtra("special_clock");

                // Replaces the weekly list with the one edited on the date-set screen, so later
                // schedule picks work on the new entries.
                mData.detail = (List<OfficeAttendanceClassScheduleBean>) data.getSerializableExtra("week_schedule");
                LogUtil.debug(TAG, "mData.detail = " + mData.detail.toString());
            }
            return;
        }

        if(requestCode == OfficeHelper.REQUEST_CODE_ATTENDANCE_OUTSIDE_PLACE){
            if(resultCode == Activity.RESULT_OK){
                OfficeAttendancePlaceBean placeBean = (OfficeAttendancePlaceBean) data.getSerializableExtra("address");
                // Appends the returned off-campus place as a new place row.
                addPlace(placeBean);
            }
            return;
        }

        locationHelper.onActivityResult(requestCode, resultCode, data, new ActivityLocationPicker.LocationPickListener() {
            @Override
            public void onRoomSelected(String roomName, int buildingId, int roomId) {
                // A chosen room becomes a place whose building and room ids are stored as strings.
                OfficeAttendancePlaceBean placeBean = new OfficeAttendancePlaceBean();
                placeBean.address = roomName;
                placeBean.building_id = "" + buildingId;
                placeBean.building_room_id = "" + roomId;
                addPlace(placeBean);
            }

            @Override
            public void onLocationSelected(final String address, Double aDouble, Double aDouble1) {

            }
        });

        InputDialogHelper.handleActivityResult(requestCode, resultCode, data, new InputDialogHelper.InputResultCallback() {

            @Override
            public void onTextResult(String value) {
                mListData.get(titleIndex).setDescribtion(value);
                mData.name = value;
                mAdapter.notifyDataSetChanged();
            }
        });

        selectUserhelper.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> selected) {
                if(selected == null)
                    return;

                // Only the member row starts a staff pick whose result is used, so selections are
                // first checked against other groups before being kept.
                if(currentOpIndex == attendanceMemberIndex){
                    checkUserIsInGroup(selected);
                }
            }

            @Override
            public void onTargetsSelected(String selected) {

            }
        });

        MediaResultHelper.onActivityResult(requestCode, resultCode, data, new MediaResultHelper.MediaListCallback() {
            @Override
            public void onSelected(List<BaseIdNameBean> selectedList, boolean isSearchTeacher, long schoolId) {
                List<String> listClassIds = new ArrayList<>();
                for(BaseIdNameBean classInfo : selectedList){
                    listClassIds.add("" + classInfo.getId());
                }

                checkClassIsInGroup(listClassIds, schoolId);
            }
        });
    }

    /**
     * Adds a place to mListPlace and inserts its row and divider at addPlaceIndex, just above the
     * add-place row. It is numbered by the new count, so a third place reads "考勤地点3". The
     * add-place row and every index after it then move down by two.
     */
    private void addPlace(OfficeAttendancePlaceBean placeBean){
        mListPlace.add(placeBean);
        OfficeAttendanceCommonInfoBean placeInfo = new OfficeAttendanceCommonInfoBean();
        placeInfo.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_PLACE);
        placeInfo.setTitle("考勤地点" + mListPlace.size());
        placeInfo.setDescribtion(placeBean.address);
        mListData.add(addPlaceIndex, placeInfo);

        OfficeAttendanceCommonInfoBean divider7 = new OfficeAttendanceCommonInfoBean();
        divider7.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_1DP);
        mListData.add(addPlaceIndex + 1, divider7);

        addPlaceIndex += 2;
        enableOutPlaceIndex += 2;
        synchronizationIndex += 2;
        isSelfAttendanceIndex += 2;

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Asks the server whether the picked staff already belong to another group. The ids are
     * comma-joined, e.g. users 12 and 34 give "12,34". A non-zero code lists the conflicting names
     * and asks whether to force the change. Confirm replaces the member list, and cancel keeps the
     * old one. A zero code or a null response adopts the selection directly. The member row then
     * shows the new count.
     */
    private void checkUserIsInGroup(final ArrayList<SelectedUserBean> selected){
        String staff_ids = "";
        for(int i = 0; i < selected.size(); i++){
            staff_ids = staff_ids + selected.get(i).getUserId();
            if(i < selected.size() - 1){
                staff_ids = staff_ids + ",";
            }
        }
        OfficeApiHelper.checkUserGroup(getContext(), UserSession.getInstance().getToken(), true, mData == null ? "0" : "" + mData.id, staff_ids, "" + mData.type, "", new OfficeApiHelper.ICheckAttendanceGroupMember() {
            @Override
            public void callback(final OfficeAttendanceCheckGroupUserRetBean retBean) {
                if(retBean != null && retBean.getCode() != 0){
                    String desp = "";
                    for(int i = 0; i < retBean.getData().size(); i++){
                        desp = desp + retBean.getData().get(i).name;
                        if(i < retBean.getData().size() - 1){
                            desp = desp + ",";
                        }
                    }
                    desp = desp + "已存在其它考勤组，是否强制更新考勤组?";
                    DialogUtil.showImageDialog(getContext(), R.drawable.attach_alert, desp, "取消", "确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) { //取消
                            DialogUtil.dismissImageDialog();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) { //确认
                            DialogUtil.dismissImageDialog();
                            listAttendanceMember.clear();
                            listAttendanceMember.addAll(selected);
                            String value  = listAttendanceMember.size() + "人";
                            mListData.get(attendanceMemberIndex).setDescribtion(value);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    listAttendanceMember.clear();
                    listAttendanceMember.addAll(selected);
                    String value  = listAttendanceMember.size() + "人";
                    mListData.get(attendanceMemberIndex).setDescribtion(value);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Checks the picked classes against other groups; the member row shows a head count from the
     * response. Cancel keeps only classes absent from the conflict list (matched by class_id) and
     * shows getCount. Confirm keeps every picked class and adds each conflict's count. For
     * example, a count of 40 with conflicts of 30 and 25 shows 95人 on confirm and 40人 on cancel. A
     * null response changes nothing.
     */
    private void checkClassIsInGroup(final List<String> listClassIds, final long schoolId){
        String class_ids = "";
        for(int i = 0; i < listClassIds.size(); i++){
            if(!TextUtils.isEmpty(class_ids)){
                class_ids = class_ids + ",";
            }
            class_ids = class_ids + listClassIds.get(i);
        }
        OfficeApiHelper.checkUserGroup(getContext(), UserSession.getInstance().getToken(), true, mData == null ? "0" : "" + mData.id, "", "" + mData.type, class_ids, new OfficeApiHelper.ICheckAttendanceGroupMember() {
            @Override
            public void callback(final OfficeAttendanceCheckGroupUserRetBean retBean) {
                if(retBean != null && retBean.getCode() != 0){ //班级与其它考勤组冲突
                    String desp = "";
                    for(int i = 0; i < retBean.getData().size(); i++){
                        desp = desp + retBean.getData().get(i).name;
                        if(i < retBean.getData().size() - 1){
                            desp = desp + ",";
                        }
                    }
                    desp = desp + "已存在其它考勤组，是否强制更新考勤组?";
                    DialogUtil.showImageDialog(getContext(), R.drawable.attach_alert, desp, "取消", "确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) { //取消
                            DialogUtil.dismissImageDialog();
                            listAttendanceClass.clear();
                            for(String classId : listClassIds){
                                boolean isFind = false;
                                for(OfficeAttendanceCheckGroupUserRetBean.UserInfo info : retBean.getData()){
                                    if(classId.equals(info.class_id)){
                                        isFind = true;
                                        break;
                                    }
                                }
                                if(!isFind){
                                    listAttendanceClass.add(classId);
                                }
                            }

                            long showStaffNum = retBean.getCount();

                            String value  = showStaffNum + "人";
                            mListData.get(attendanceMemberIndex).setDescribtion(value);
                            mAdapter.notifyDataSetChanged();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) { //确认
                            DialogUtil.dismissImageDialog();
                            listAttendanceClass.clear();
                            listAttendanceClass.addAll(listClassIds);

                            long showStaffNum = retBean.getCount();
                            for(OfficeAttendanceCheckGroupUserRetBean.UserInfo info : retBean.getData()){
                                showStaffNum += info.count;
                            }

                            String value  = showStaffNum + "人";
                            mListData.get(attendanceMemberIndex).setDescribtion(value);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } else if(retBean != null) {
                    listAttendanceClass.clear();
                    listAttendanceClass.addAll(listClassIds);

                    long showStaffNum = retBean.getCount();

                    String value  = showStaffNum + "人";
                    mListData.get(attendanceMemberIndex).setDescribtion(value);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_save){
            createOrSave();
        }
    }

    /**
     * Joins member user ids with commas, e.g. users 7, 8 and 9 give "7,8,9"; an empty list gives
     * an empty string.
     */
    private String formatUsers(){
        String staff_ids = "";
        for(int i = 0; i < listAttendanceMember.size(); i++){
            staff_ids = staff_ids + listAttendanceMember.get(i).getUserId();
            if(i < listAttendanceMember.size() - 1){
                staff_ids = staff_ids + ",";
            }
        }
        return staff_ids;
    }

    /**
     * Joins class ids with commas, adding a separator only once something is joined; no classes
     * gives an empty string.
     */
    private String formatClasses(){
        String class_ids = "";
        for(int i = 0; i < listAttendanceClass.size(); i++){
            if(!TextUtils.isEmpty(class_ids)){
                class_ids = class_ids + ",";
            }
            class_ids = class_ids + listAttendanceClass.get(i);
        }
        return class_ids;
    }

    /**
     * Serializes the places with Gson, with the range row's text as limit. Student groups have no
     * range row and send an empty string.
     */
    private String formatPlace(){
        if(rangeIndex < 0){
            return "";
        }

        Gson jsonParser = new Gson();
        OfficeAttendanceGroupPlaceBean place = new OfficeAttendanceGroupPlaceBean();
        place.detail = mListPlace;
        place.limit = mListData.get(rangeIndex).getDescribtion(); //限制范围
        return jsonParser.toJson(place).toString();
    }

    /**
     * Checks the group in order: name, teacher members, student classes, schedule detail, teacher
     * places. The first failure shows a toast and stops. It then reads the switch rows as "1" or
     * "0" and sends everything, leaving type-specific flags null for the other group type. On
     * success it shows create or save text by whether id is 0, flags the matching list fragment to
     * refresh, and closes the activity.
     */
    private void createOrSave(){
        String userIds = formatUsers();

        String name = mData.name;
        if(name == null || name.isEmpty()){
            Toast.makeText(getContext(), "请输入考勤组名称", Toast.LENGTH_SHORT).show();
            return;
        }

        if(listAttendanceMember.size() == 0 && mData.type == 0){
            Toast.makeText(getContext(), "请选择参与考勤人员", Toast.LENGTH_SHORT).show();
            return;
        }

        if(mData.type == 1 && listAttendanceClass.size() == 0){
            Toast.makeText(getContext(), "请选择参与考勤班级", Toast.LENGTH_SHORT).show();
            return;
        }

        // A new group must have gone through the date-set screen. An existing group rebuilds
        // detail from its weekly entries as [{"1":id},{"2":id},…], so a save without edits still
        // sends the schedule.
        if(detail == null || detail.isEmpty()){
            if(mData.id == 0){
                Toast.makeText(getContext(), "请设置考勤排班信息", Toast.LENGTH_SHORT).show();
                return;
            } else {
                if(mData.detail == null || mData.detail.size() == 0){
                    Toast.makeText(getContext(), "请设置考勤排班信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                JsonArray detailArray = new JsonArray();
                for(int i = 0; i < mData.detail.size(); i++){
                    OfficeAttendanceClassScheduleBean classSchedule = mData.detail.get(i);
                    JsonObject detailItem = new JsonObject();
                    detailItem.addProperty("" + (i+1), classSchedule.id);
                    detailArray.add(detailItem);
                }
                detail = detailArray.toString();
            }
        }

        if(mData.type == 0 && mListPlace.size() == 0){
            Toast.makeText(getContext(), "请设置考勤地点", Toast.LENGTH_SHORT).show();
            return;
        }

        String isOutside = null;
        String bracelet = null;
        String scene_attendance = null;
        String is_curriculum = null;
        String is_selfAttendance = null;

        // The same index fields point to different switches per type, so the type picks which
        // request parameters they fill.
        if(mData.type == 0) { //教师考勤
            isOutside = mListData.get(enableOutPlaceIndex).isSwitch() ? "1" : "0";
            bracelet = mListData.get(synchronizationIndex).isSwitch() ? "1" : "0";
        } else if(mData.type == 1){ //学生考勤
            is_curriculum = mListData.get(enableOutPlaceIndex).isSwitch() ? "1" : "0";
            scene_attendance = mListData.get(synchronizationIndex).isSwitch() ? "1" : "0";
            is_selfAttendance = mListData.get(isSelfAttendanceIndex).isSwitch() ? "1" : "0";
        }

        OfficeApiHelper.createOrEditAttendanceGroup(getContext(), UserSession.getInstance().getToken(), true,
                "" + mData.id, mData.type, userIds, null, special_days,
                mData.name, formatPlace(), detail, mData.is_festival,
                isOutside, bracelet, mData.format_summer_start, mData.format_summer_end, mData.format_winter_start, mData.format_winter_end,
                formatClasses(), scene_attendance, is_curriculum, is_selfAttendance,
                new OfficeApiHelper.doCallback() {
            @Override
            public void callback(boolean success) {
                if(success){
                    String tips = mData.id == 0 ? "创建成功" : "保存成功";
                    ToastUtil.showToast(getContext(), tips);
                    if(mData.type == 0) {
                        OfficeAttendanceSetFragment.NEED_REFRESH = true;
                    } else {
                        OfficeAttendanceStSetImplFragment.NEED_REFRESH = true;
                    }
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void refushData(SettingListBean bean, int position) {
        if(position == 0){
            if(bean.getId() == 0){ //校外打卡点
                PermissionUtils.requestPermission(getActivity(), 4, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent(getActivity(), OfficeAttendanceAddOutSidePlaceActivity.class);
                        getActivity().startActivityForResult(intent, OfficeHelper.REQUEST_CODE_ATTENDANCE_OUTSIDE_PLACE);
                    }

                    @Override
                    public void onFailure(String message) {
                        // Without the permission the place screen is not opened, and only this
                        // toast is shown.
                        ToastUtil.showToast(getActivity(), "定位权限授权后才能启动该功能");
                    }
                });
            } else if(bean.getId() == 1){ //校内教室
                locationHelper.setTitle("校内教室");
                locationHelper.startSelectBuildingRoom();
            }
        }
    }
}

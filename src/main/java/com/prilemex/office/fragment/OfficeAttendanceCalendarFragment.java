/*
 * Shows one person's attendance as a month calendar in a list header, with the selected day's
 * records listed under it. The records are teacher clock-in records or student attendance and
 * timetable entries, chosen by a user type that the hosting activity may supply. initView must run
 * first: it reads the launch parameters, builds both adapters, fixes the starting date and fetches
 * the month's status colors. initData then loads the day list for currentDate, and calendar taps,
 * mode switches and returned activity results call it again. The chosen userId, currentDate and
 * studentCalendarType feed every network request.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.bean.UserInfoBean;
import com.prilemex.calendar.bean.CalendarCircleTaskHintBean;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeAttendanceExceptionApplyActivity;
import com.prilemex.office.adapter.OfficeAttendanceClockDayRecordAdapter;
import com.prilemex.office.adapter.OfficeAttendanceStCalendarAdapter;
import com.prilemex.office.bean.OfficeAttendanceApplyDetailBean;
import com.prilemex.office.bean.OfficeAttendanceClockRecordBean;
import com.prilemex.office.bean.OfficeAttendanceMonthClockStateBean;
import com.prilemex.office.bean.OfficeAttendanceStCalendarItemBean;
import com.prilemex.office.bean.OfficeAttendanceStLogBean;
import com.prilemex.office.bean.OfficeAttendanceStOneDayDetailBean;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.office.impl.OfficeAttendanceCalendarImpl;
import com.prilemex.office.utils.OfficeAttendanceUtil;
import com.prilemex.office.view.OfficeAttendanceCalendarView;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityCallbacks;
import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.CalendarHelper;
import unnamed.DatePickerPopup;
import unnamed.LogUtil;
import unnamed.OnDateClickListener;
import unnamed.SchoolApi;

public class OfficeAttendanceCalendarFragment extends BaseFragment2 implements View.OnClickListener, OnDateClickListener {
    private ListView listView;
    private View headView;
    private OfficeAttendanceCalendarView officeAttendanceCalendarView;
    private TextView tvDate;
    private DatePickerPopup dateSelect;
    private OfficeAttendanceClockDayRecordAdapter mAdapter;
    private OfficeAttendanceStCalendarAdapter mStAdapter;

    private List<OfficeAttendanceClockRecordBean> mListData = new ArrayList<>();
    private List<OfficeAttendanceStCalendarItemBean> mStListData = new ArrayList<>();//学生打卡与课表详情 data

    /**
     * Viewed user: the parsed session uid, replaced by the scheme's user_id when that is positive;
     * it stays 0 if the uid cannot be parsed and no scheme id is given.
     */
    private long userId;
    private View restView;
    private View emptyView;
    /**
     * Launch parameters from the activity intent; when null, today's date and the session user are
     * used.
     */
    private SchemeParamsBean schemeParamsBean;
    private String TAG = "OfficeAttendanceCalendarFragment";
    private String currentDate;//yyyy-MM-dd 格式
    private int userType = 1;//1 老师打卡方式、2 学生的课程统计方式
    private final static String LOGTAG = "OfficeAttendanceCalendarFragment";
    /**
     * 1 when the viewed user is the logged-in user; copied onto every teacher record in initData.
     */
    private int isSelf = 1;
    private int studentCalendarType = 0; //0=表示展示 考勤打卡，1=表示展示课表
    @Override
    public void initView(View rootView){
        // Must come first because userType, set here, decides which adapter the list receives.
        initParam();
        listView = rootView.findViewById(R.id.list_data);
        headView = View.inflate(getContext(), R.layout.office_fragment_attendance_calendar_headview,null);
        restView = rootView.findViewById(R.id.rest_view);
        emptyView = rootView.findViewById(R.id.empty_view);
        officeAttendanceCalendarView = headView.findViewById(R.id.calendar_view);
        mAdapter = new OfficeAttendanceClockDayRecordAdapter(getContext(),mListData);
        mStAdapter = new OfficeAttendanceStCalendarAdapter(getContext(), mStListData, new OfficeAttendanceStCalendarAdapter.OfficeAttendanceStCalendarItemClickListener() {
            @Override
            public void onItemClickSetAttendance(int position) {
                // position is passed straight to mStListData.get.
                OfficeAttendanceStCalendarItemBean stCalendarItemBean = mStListData.get(position);
                OfficeAttendanceStLogBean logBean = stCalendarItemBean.logBean;
                SchemeParamsBean paramsBean = new SchemeParamsBean();
                paramsBean.setUser_id(userId);
                paramsBean.setDate(currentDate);
                paramsBean.setAttendance_type(studentCalendarType);
                // logBean.type carries the subject id in timetable mode and the time type in
                // attendance mode, so the same field fills different parameters.
                if (studentCalendarType == 1){//表示是课表上点击该条课
                    //每条课表 获取 课程ID
                    paramsBean.setSubject_id(logBean.type);
                } else {//表示是考勤上点击该条课程
                    paramsBean.setTime_type(logBean.type);
                }
                OfficeHelper.startSetStAttendanceData(getActivity(),paramsBean);
            }
        });
        // The header is added before setAdapter; older Android versions reject headers added after
        // an adapter is set.
        listView.addHeaderView(headView);
        if (userType == 1){
            listView.setAdapter(mAdapter);
        } else {
            listView.setAdapter(mStAdapter);
        }
        officeAttendanceCalendarView.setOnDateClickListener(this);

        // initDate needs headView and officeAttendanceCalendarView already assigned, since it
        // reads tv_date from the header and selects a day on the calendar.
        initDate();
        initPersonInfo(headView);
        // The listener is set on the teacher adapter only.
        mAdapter.setOnClickListener(new OfficeAttendanceClockDayRecordAdapter.IRecordClick() {
            @Override
            public void onExceptionApplyClick(int position) {
                OfficeAttendanceClockRecordBean recordBean = mListData.get(position);
                // Admins edit the result directly, starting from the first log's status; everyone
                // else opens the exception application screen for currentDate.
                if (recordBean.is_admin == 1){
                    //管理员直接修改考勤结果
                    OfficeAttendanceApplyDetailBean.AttendanceClockRecord record = new OfficeAttendanceApplyDetailBean.AttendanceClockRecord();
                    // If logs is null or empty the exception is printed and the record is sent
                    // with only the fields set before the failure.
                    try{
                        record.clock_index = (long) recordBean.clock_index;
                        record.modify_status = record.status = (long) recordBean.logs.get(0).status;
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    OfficeHelper.startAttendanceResultModify(getActivity(), userId + "", currentDate, record, true);
                } else {
                    Intent intent = new Intent(getActivity(), OfficeAttendanceExceptionApplyActivity.class);
                    intent.putExtra("date", currentDate);
                    startActivity(intent);
                }
            }
        });
    }

    private void initParam(){
        // Activities implementing OfficeAttendanceCalendarImpl pick the mode; otherwise userType
        // keeps its default of 1.
        if (getActivity() instanceof OfficeAttendanceCalendarImpl){
            userType = ((OfficeAttendanceCalendarImpl) getActivity()).getCalendarDataForUserType();
        }
        schemeParamsBean = getActivity().getIntent().getParcelableExtra("SchemeParamsBean");
        try{
            // A missing or non-numeric uid is printed and leaves userId at 0.
            userId = Long.parseLong(UserSession.getInstance().getUid());
        }catch (Exception e){
            e.printStackTrace();
        }
        if (schemeParamsBean !=null && schemeParamsBean.getUser_id()>0){
            userId = schemeParamsBean.getUser_id();
            // isSelf is recomputed only here; without a positive scheme user id it keeps its
            // default of 1.
            if (UserSession.getInstance().getUid().equals(userId+"")){
                isSelf = 1;
            } else {
                isSelf = 0;
            }
        }
        // The scheme's target type selects attendance (0) or timetable (1), for students only.
        if (userType == 2 && schemeParamsBean!=null){
            studentCalendarType = schemeParamsBean.getTarget_type();
        }
    }

    private void initPersonInfo(final View headerView){
        // With a positive id the header fills asynchronously from the server, and a null response
        // leaves it as inflated; otherwise the session's own logo, nickname and department are
        // shown.
        if (userId > 0){
            SchoolApi.getUserInfoByUid(getActivity(), false, UserSession.getInstance().getToken(), userId, new SchoolApi.UserInfoCallback() {
                @Override
                public void onUserInfo(UserInfoBean userInfoBean) {
                    if (userInfoBean == null){
                        return;
                    }
                    ImageView logoView = headerView.findViewById(R.id.iv_logo);
                    Picasso.with(getContext()).load(userInfoBean.getLogo()).into(logoView);
                    TextView tvName = headerView.findViewById(R.id.tv_name);
                    tvName.setText(userInfoBean.getName());
                    TextView tvDepartName = headerView.findViewById(R.id.tv_departname);
                    if (userInfoBean.getFirst_department()!=null){
                        tvDepartName.setText(userInfoBean.getFirst_department().getName());
                    }
                }
            });
        } else {
            ImageView logoView = headerView.findViewById(R.id.iv_logo);
            Picasso.with(getContext()).load(UserSession.getInstance().getLogo()).into(logoView);
            TextView tvName = headerView.findViewById(R.id.tv_name);
            tvName.setText(UserSession.getInstance().getNickName());
            TextView tvDepartName = headerView.findViewById(R.id.tv_departname);
            if (UserSession.getInstance().getFirstDepartment()!=null){
                tvDepartName.setText(UserSession.getInstance().getFirstDepartment().getName());
            }
        }

    }

    private void initDate() {
        // Calendar.MONTH is zero-based, so the title prints month+1 with two digits: month 2 shows
        // as "03".
        Calendar c = Calendar.getInstance(Locale.CHINESE);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        tvDate = headView.findViewById(R.id.tv_date);
        tvDate.setText(year + "-" + String.format("%02d", month + 1));
        tvDate.setOnClickListener(this);
        // A non-empty target_time from the scheme replaces today as the starting date.
        if (schemeParamsBean!=null && !TextUtils.isEmpty(schemeParamsBean.getTarget_time())){
            try{
                // currentDate takes the raw string before parsing, so after a ParseException it
                // keeps that string while year, month and day stay today's; the finally block
                // still refreshes the title.
                currentDate = schemeParamsBean.getTarget_time();
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date date = format.parse(currentDate);
                c.setTimeInMillis(date.getTime());

                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
            }catch (ParseException e){
                e.printStackTrace();
            }finally {
                tvDate.setText(year + "-" + String.format("%02d", month + 1));
            }
        }else {
            // Zero-padded yyyy-MM-dd: month 0 and day 7 become "01" and "07".
            currentDate = year+"-"+String.format("%02d",month+1)+"-"+String.format("%02d",day);
        }
        LogUtil.debug(LOGTAG,"currentDate = "+currentDate);
        //获取每个月的考勤打卡状态
        initMonthClockState(year, month);
        officeAttendanceCalendarView.setSelectYearMonth(year, month, day);
        // The picker works with a one-based month: its M is decremented for the calendar view but
        // shown unchanged in the title. This callback changes neither currentDate nor the day list
        // by itself.
        dateSelect = new DatePickerPopup(getContext(), new DatePickerPopup.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Boolean aBoolean, String Y, String M, String D) {
                officeAttendanceCalendarView.setSelectYearMonth(Integer.parseInt(Y), Integer.parseInt(M) - 1, Integer.parseInt(D));
                tvDate.setText(Y + "-" + M);
                //刷新月状态
                initMonthClockState(Integer.parseInt(Y), Integer.parseInt(M)-1);
            }
        }, false, year+"", month+1+"", day+"");
    }


    /**
     * month is zero-based; the activity and the request string get month+1, while CalendarHelper
     * gets it unchanged. The request month is not padded, so month 2 sends "year-3".
     */
    private void initMonthClockState(final int year, final int month){
        if (getActivity() instanceof OfficeAttendanceCalendarImpl){
            ((OfficeAttendanceCalendarImpl) getActivity()).changeMonth(year, month+1);
        }
        // Students also pass studentCalendarType, so the circles follow the attendance or
        // timetable view.
        if (userType == 2){
            OfficeApiHelper.getMyAttendanceCalendar(getContext(), UserSession.getInstance().getToken(), true, year + "-" + (month + 1), userId + "", studentCalendarType + "", new OfficeApiHelper.IGetAttendanceMounthClockState() {
                @Override
                public void callback(List<OfficeAttendanceMonthClockStateBean> list) {
                    List<CalendarCircleTaskHintBean> hints = new ArrayList<>();
                    // A null list returns before storing hints or redrawing, so the previous
                    // circles remain.
                    if (list == null){
                        return;
                    }
                    for (int i=0;i<list.size();i++){

                        CalendarCircleTaskHintBean hintBean = new CalendarCircleTaskHintBean();
                        // Each entry's list index is used as its day number, so the server's order
                        // decides which day gets which color.
                        hintBean.setDay(i);
                        hintBean.setCircleColor(OfficeAttendanceUtil.getStateColor((int) list.get(i).status));
                        hints.add(hintBean);
                    }
                    // Hints are stored for this year and zero-based month, then the view redraws
                    // to show them.
                    CalendarHelper.getInstance(getContext()).addCircleTasks(year, month, hints);
                    officeAttendanceCalendarView.updateMonthView();
                }
            });
        } else {
            OfficeApiHelper.getMonthClockLog(getContext(), UserSession.getInstance().getToken(), true, year + "-" + (month + 1), userId, new OfficeApiHelper.IGetAttendanceMounthClockState() {
                @Override
                public void callback(List<OfficeAttendanceMonthClockStateBean> list) {
                    List<CalendarCircleTaskHintBean> hints = new ArrayList<>();
                    // Same null handling as the student branch.
                    if (list == null){
                        return;
                    }
                    for (int i=0;i<list.size();i++){

                        CalendarCircleTaskHintBean hintBean = new CalendarCircleTaskHintBean();
                        // Same index-to-day mapping as in the student branch.
                        hintBean.setDay(i);
                        hintBean.setCircleColor(OfficeAttendanceUtil.getStateColor((int) list.get(i).status));
                        hints.add(hintBean);
                    }
                    CalendarHelper.getInstance(getContext()).addCircleTasks(year, month, hints);
                    officeAttendanceCalendarView.updateMonthView();
                }
            });
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_attendance_calendar;
    }

    @Override
    public void initData() {
        // Students share one callback for both request types; only the endpoint differs by
        // studentCalendarType.
        if (userType == 2){
            //获得班级学生课程数据
            OfficeApiHelper.GetStAttendanceOneDayDetailCallback listener = new OfficeApiHelper.GetStAttendanceOneDayDetailCallback() {

                @Override
                public void onGetStAttendanceOneDayDetailData(OfficeAttendanceStOneDayDetailBean dataBean, int count_remind) {
                    // Clearing first means a null or empty response leaves an empty list instead
                    // of the previous day's items.
                    mStListData.clear();
                    if (dataBean !=null && dataBean.user_log_data!=null && dataBean.user_log_data.size()>0){
                        for (OfficeAttendanceStLogBean logBean:dataBean.user_log_data){
                            OfficeAttendanceStCalendarItemBean itemBean = new OfficeAttendanceStCalendarItemBean();
                            itemBean.logBean = logBean;
                            mStListData.add(itemBean);
                        }
                    }
                    mStAdapter.notifyDataSetChanged();
                    // Both overlays are hidden first so the previous day's state cannot linger;
                    // the empty view returns only when no items were added.
                    restView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    if (mStListData.size() ==0){
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            };
            // Attendance mode loads the day's clock statistics, timetable mode the day's lessons;
            // both use currentDate.
            if (studentCalendarType == 0){ //当前是 考勤打卡
                //获得班级学生打卡数据
                OfficeApiHelper.getUserDayStatisticDetail(getContext(), true, UserSession.getInstance().getToken(), userId, currentDate, listener);
            } else {//1是课表
                //获得班级学生课程数据
                OfficeApiHelper.getLessonOneDayDetail(getContext(), true, UserSession.getInstance().getToken(), userId, currentDate, listener);
            }

        } else {
            OfficeApiHelper.getOnedayLogDetail(getContext(), UserSession.getInstance().getToken(), true, currentDate, userId + "", new OfficeApiHelper.IGetAttendanceClockRecord() {
                @Override
                public void callback(List<OfficeAttendanceClockRecordBean> list, int code) {
                    mListData.clear();
                    if (list != null) {
                        for (OfficeAttendanceClockRecordBean item:list){
                            // Marks every record with isSelf before it reaches the adapter.
                            item.is_self = isSelf;
                        }
                        mListData.addAll(list);
                    }
                    mAdapter.notifyDataSetChanged();
                    restView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    // Result code 10002 shows the rest view in place of the empty view, even when
                    // the list is empty.
                    if (code == 10002){
                        restView.setVisibility(View.VISIBLE);
                    } else if (list == null || list.size() ==0) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_date) {
            // Opens the date picker against the fragment's root view.
            dateSelect.show(mView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the attendance-modify screen reloads the day; OfficeHelper.onResult
        // also receives every result and reloads through its callback when it reports success.
        if (resultCode == Activity.RESULT_OK && requestCode == OfficeHelper.REQUEST_CODE_ATTENDANCE_RESULT_MODIFY){
            initData();
        }
        OfficeHelper.onResult(requestCode, resultCode, data, new ActivityCallbacks.ResultCallback() {
            @Override
            public void onResultOk() {
                initData();
            }
        });
    }

    @Override
    public void onClickLastMonth(int year, int month, int day) {
        formatDate(year,month,day);
        initData();
    }

    @Override
    public void onClickNextMonth(int year, int month, int day) {
        formatDate(year,month,day);
        initData();
    }

    @Override
    public void onClickThisMonth(int year, int month, int day) {
        formatDate(year,month,day);
        initData();
    }

    private void formatDate(int year, int month, int day){
        // Zero-pads month+1 and day, so month 11 and day 3 become "12" and "03".
        currentDate = year+"-"+String.format("%02d",month+1)+"-"+String.format("%02d",day);
    }

    //externally refresh the calendar type
    public void switchAttendanceCalendarType(int type) {
        // Reloads only the day list; the month circles keep the colors fetched for the earlier
        // type until initMonthClockState runs again.
        studentCalendarType = type;
        initData();
    }
}

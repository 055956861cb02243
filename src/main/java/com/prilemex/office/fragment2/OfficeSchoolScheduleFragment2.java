/*
 * Shows a calendar with a two-part schedule list below it, switching between the user's own items
 * and school plans. The selected day, held in mCurrentYear, mCurrentMonth and mCurrentDay, drives
 * three server requests. A month request marks days on the calendar through the shared
 * mAllSchemeMap. A week request fills the weekly key-items section, and only then starts a day
 * request that appends that day's section. A token in mListToken lets only the newest
 * week-then-day chain touch the list. Day selection, toggling the schedule type and a successful
 * return from a detail screen all restart these requests.
 */
package com.prilemex.office.fragment2;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.observer.BaseObserver;
import com.base.library.view.SquareRelativeLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.prilemex.bloglibrary.R;
import com.prilemex.office.adapter2.OfficeScheduleAdapter;
import com.prilemex.office.bean.MonthTransactionBean;
import com.prilemex.office.bean.OfficeScheduleBean;
import com.prilemex.office.entity.ScheduleParentEntity;
import com.prilemex.office.helper.OfficeApi2Helper;
import com.prilemex.office.helper.OfficeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BaseFragment2;
import unnamed.DateUtil;
import unnamed.LogUtil;
import unnamed.PopupHelper;

/**
 * Listens to the calendar (year change, day select) and to clicks on the header, type toggle,
 * create and review views; the fragment itself is the single click listener and dispatches by view
 * id in onClick.
 */
public class OfficeSchoolScheduleFragment2 extends BaseFragment2 implements CalendarView.OnYearChangeListener, CalendarView.OnCalendarSelectListener, View.OnClickListener {

    /**
     * Values for mCurrentType; the calendar's view-change callback and the type toggle button both
     * keep it in step with whether the calendar is expanded to a month or shrunk to a week.
     */
    private static final int MONTH_WEEK_TYPE_MONTH = 0;
    private static final int MONTH_WEEK_TYPE_WEEK = 1;

    public CalendarLayout mCalendarLayout;
    public CalendarView mCalendarView;

    private TextView mScheduleTypeTextView;
    private LinearLayout mTypeLayout;
    private LinearLayout mExamineLayout;
    private TextView mMonthTextView, mCalendarTypeTextView;
    private RecyclerView mScheduleRlv;
    private OfficeScheduleAdapter mAdapter;
    private ArrayList<MultiItemEntity> mAllDataList;
    private Object mListToken;
    private SquareRelativeLayout mCreateTypeLayout;
    private TextView mCreateTypeName;
    private LinearLayout llMonthView, llWeekView;

    @Override
    public int getLayoutResId() {
        return com.prilemex.office.R.layout.fragment_office_school_schedule_layout2;
    }

    private int schoolScheduleFlag;
    private int isAdminFlag;
    private int disableChangeDoUser;

    /**
     * Builds the date from the year, month and day fields, zero-padding month and day to two
     * digits. For month 3 and day 7 it appends "-03-07" to the year when isSplit is true and
     * "0307" when false.
     */
    private String formatCurDate(Boolean isSplit) {
        String mDay = "" + year;
        if (isSplit) {
            mDay += "-";
        }
        //月
        if (month < 10) {
            mDay += "0";
        }
        mDay += month;

        if (isSplit) {
            mDay += "-";
        }
        if (day < 10) {
            mDay += "0";
        }
        mDay += day;
        return mDay;
    }

    /**
     * Same padding rule as formatCurDate, but the day part is always "01". For month 11 with
     * isSplit it appends "-11-01" to the year.
     */
    private String formatCurMonthFirstDay(Boolean isSplit) {
        String mDay = "" + year;
        if (isSplit) {
            mDay += "-";
        }
        //月
        if (month < 10) {
            mDay += "0";
        }
        mDay += month;

        if (isSplit) {
            mDay += "-";
        }
        mDay += "01";
        return mDay;
    }

    /**
     * Opens a picker suited to the current calendar mode and scrolls the calendar to the picked
     * date. The week-mode picker reports a month that is shifted by one before use, while the
     * month-mode picker's month is used as is and the scroll goes to day 1.
     */
    private void doShowSelectDatePopupWindow() {
        if (mCurrentType == 1) { // 周
            PopupHelper.showSharePopup(getActivity(), formatCurDate(Boolean.FALSE), mMonthTextView, (year1, month1, day1) -> {
                mCalendarView.scrollToCalendar(year1, month1 + 1, day1);
                mMonthTextView.setText((month1 + 1) + "月");
            });
        } else if (mCurrentType == 0) { //月
            PopupHelper.showRangePopup(getActivity(), year, month, mMonthTextView, (year2, month2) -> {
                mCalendarView.scrollToCalendar(year2, month2, 1);
                mMonthTextView.setText((month2) + "月");
            });
        }
    }

    private OfficeHelper officeHelper;

    /**
     * Opens the review list only when the "is_admin" argument was non-zero; for other users the
     * tap does nothing.
     */
    private void doCheckSchedule() {
        if (isAdminFlag == 0) {
            return;
        }
        officeHelper.startSchoolScheduleAdmin();
    }

    @Override
    public void initView(View view) {
        // Only looks up views and sets the list's layout manager; listeners and the adapter are
        // attached later in initData, so these fields must be filled before initData runs.
        mCalendarLayout = (CalendarLayout) view.findViewById(com.prilemex.office.R.id.calendarLayout);
        mCalendarView = (CalendarView) view.findViewById(com.prilemex.office.R.id.calendarView);
        mTypeLayout = (LinearLayout) view.findViewById(com.prilemex.office.R.id.type_layout);
        mExamineLayout = (LinearLayout) view.findViewById(com.prilemex.office.R.id.examine_layout);
        mMonthTextView = (TextView) view.findViewById(com.prilemex.office.R.id.current_month_tv);
        mCalendarTypeTextView = (TextView) view.findViewById(com.prilemex.office.R.id.calendar_type_tv);
        mScheduleRlv = (RecyclerView) view.findViewById(com.prilemex.office.R.id.schedule_rlv);
        mScheduleRlv.setLayoutManager(new LinearLayoutManager(requireContext()));
        mScheduleTypeTextView = (TextView) view.findViewById(com.prilemex.office.R.id.title_tv);
        mCreateTypeLayout = view.findViewById(com.prilemex.office.R.id.srl_create);
        mCreateTypeName = view.findViewById(com.prilemex.office.R.id.tv_create_type);
        view.findViewById(com.prilemex.office.R.id.back_img).setOnClickListener(v -> requireActivity().finish());
    }

    private int month;
    private int day;
    private int year;

    private int monthLastYear;
    private int monthLastMonth;
    private int monthLastDay;

    private int weekLastYear;
    private int weekLastMonth;
    private int weekLastDay;


    /**
     * Parses the string from DateUtil.getCurrentTime by fixed positions: characters 0 to 3 as
     * year, 5 to 6 as month and 8 to 9 as day. A shorter string or non-digits throw, and the catch
     * then falls back to a fixed year, month 1 and day 1. The resulting date is copied into the
     * month and week "last" fields.
     */
    private void initToday() {
        try {
            String now = DateUtil.getCurrentTime();
            LogUtil.debug("kim", "now = " + now);
            year = Integer.parseInt(now.substring(0, 4));
            month = Integer.parseInt(now.substring(5, 7));
            day = Integer.parseInt(now.substring(8, 10));
        } catch (Exception e) {
            year = 2018;
            month = 1;
            day = 1;
            e.printStackTrace();
        }

        monthLastYear = year;
        monthLastMonth = month;
        monthLastDay = day;

        weekLastYear = year;
        weekLastMonth = month;
        weekLastDay = day;
    }

    /**
     * Value sent as the request "type" for school plans. For the user's own items the requests
     * send "-1" instead of this constant's value.
     */
    private static final int SCHEDULE_TYPE_SCHOOL = 100; //校园计划
    private static final int SCHEDULE_TYPE_MY = 0; //个人事件
    private int mScheduleType = SCHEDULE_TYPE_MY;

    private int monthWeekType = MONTH_WEEK_TYPE_MONTH;
    private int scheduleType = SCHEDULE_TYPE_MY;
    private int mCurrentType = MONTH_WEEK_TYPE_MONTH;
    private boolean disableCreate = false;

    /**
     * Reads the school, admin and tracker flags from the arguments; each defaults to 0 when the
     * arguments or the keys are missing. It then fetches the lists and the month marks for the
     * calendar's current day.
     */
    @Override
    public void initData() {
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnCalendarSelectListener(this);
        mTypeLayout.setOnClickListener(this);
        mMonthTextView.setOnClickListener(this);
        mScheduleTypeTextView.setOnClickListener(this);
        mCreateTypeLayout.setOnClickListener(this);
        mExamineLayout.setOnClickListener(this);
        officeHelper = new OfficeHelper(getActivity());

        schoolScheduleFlag = 0;
        isAdminFlag = 0;
        disableChangeDoUser = 0;
        disableCreate = false;

        final BaseBundle mArguments = getArguments();
        if (mArguments != null) {
            schoolScheduleFlag = mArguments.getInt("school_flag", 0);//是否校园日程
            isAdminFlag = mArguments.getInt("is_admin", 0); //是否是管理员
            disableChangeDoUser = mArguments.getInt("disable_change_do_user", 0); //是否不能改追踪人
        }

        initToday();

        // The date sent to the server is built without zero padding. Month 3 and day 7 give year +
        // "-3-7", and the section title becomes "3月7日".
        int mYear = mCalendarView.getCurYear();
        int mMonth = mCalendarView.getCurMonth();
        int mDay = mCalendarView.getCurDay();
        StringBuilder mSBYearMonthDay = new StringBuilder();
        mSBYearMonthDay.append(mYear).append("-").append(mMonth).append("-").append(mDay);
        mCurrentYear = mCalendarView.getCurYear();
        mCurrentMonth = mCalendarView.getCurMonth();
        mCurrentDay = mCalendarView.getCurDay();

        getWeekScheduleList(mSBYearMonthDay.toString(), mMonth + "月" + mDay + "日");

        // Hands the calendar the shared mark map, which is still empty here; setScheduleData fills
        // it later and passes it in again.
        mCalendarView.setSchemeDate(mAllSchemeMap);

        // Keeps mCurrentType and the mode label correct when the user expands or shrinks the
        // calendar by gesture, not only through the toggle button.
        mCalendarView.setOnViewChangeListener(isMonthView -> {
            if (isMonthView) {
                mCurrentType = MONTH_WEEK_TYPE_MONTH;
                mCalendarTypeTextView.setText("月");
            } else {
                mCurrentType = MONTH_WEEK_TYPE_WEEK;
                mCalendarTypeTextView.setText("周");
            }
        });

        // mAllDataList is the list that the network callbacks clear and append to, and it is
        // passed back through setNewData. The empty layout is shown while no sections are present.
        mAllDataList = new ArrayList<>();
        mAdapter = new OfficeScheduleAdapter(mAllDataList);
        mAdapter.setEmptyView(View.inflate(getContext(), R.layout.empty_layout, null));
        mAdapter.expandAll();
        mScheduleRlv.setAdapter(mAdapter);

        // Sets the title, the create button background and its label to match the starting
        // schedule type, using the same pairs that the title_tv toggle in onClick switches
        // between.
        if (mScheduleType == SCHEDULE_TYPE_MY) {
            mScheduleTypeTextView.setText("我的");
            mScheduleType = SCHEDULE_TYPE_MY;
            mCreateTypeLayout.setBackgroundResource(com.prilemex.office.R.drawable.office_schedule_create_circle_self);
            mCreateTypeName.setText("提醒");
        } else {
            mScheduleTypeTextView.setText("校园计划");
            mScheduleType = SCHEDULE_TYPE_SCHOOL;
            mCreateTypeLayout.setBackgroundResource(com.prilemex.office.R.drawable.office_schedule_create_circle_school);
            mCreateTypeName.setText("计划");
        }

        getScheduleList(mSBYearMonthDay.toString());

        // Only child rows (OfficeScheduleBean) open the detail screen; taps on section headers are
        // ignored. Any exception thrown while opening the detail screen is dropped.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity item = mAdapter.getData().get(position);
                if (item instanceof OfficeScheduleBean) {
                    try {
                        officeHelper.startSchoolScheduleDetail((OfficeScheduleBean) item, isAdminFlag, schoolScheduleFlag, disableChangeDoUser);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // refreshCurList reloads the month marks and both list sections for the selected day only
        // when the returning screen reported RESULT_OK. The date string is unpadded, the same as
        // in initData.
        OfficeHelper.onResult(requestCode, resultCode, data, new OfficeHelper.OnSchoolScheduleCallback() {
            @Override
            public void refreshCurList() {
                if (resultCode == Activity.RESULT_OK) {
                    StringBuilder mSBYearMonthDay = new StringBuilder();
                    mSBYearMonthDay.append(mCurrentYear).append("-").append(mCurrentMonth).append("-").append(mCurrentDay);
                    int mMonth = mCurrentMonth;
                    int mDay = mCurrentDay;
                    getScheduleList(mSBYearMonthDay.toString());
                    getWeekScheduleList(mSBYearMonthDay.toString(), mMonth + "月" + mDay + "日");
                }
            }
        });
    }

    private int mCurrentYear, mCurrentMonth, mCurrentDay;
    private Map<String, Calendar> mAllSchemeMap = new ArrayMap<>();

    /**
     * 加载当月日程，用于日历标记
     *
     * @param today 那一天
     */
    private void getScheduleList(String today) {
        // The month request sends the selected day as "begin_time". It sends "type" -1 for the
        // user's own items, or the school type value together with "school_flag" 1 for school
        // plans.
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("begin_time", today);
        if (mScheduleType == SCHEDULE_TYPE_MY) { // 我的
            params.put("type", "-1");
        } else { // 校园日程
            params.put("type", String.valueOf(mScheduleType));
        }
        if (mScheduleType == SCHEDULE_TYPE_SCHOOL) { // 校园日程
            params.put("school_flag", "1");
        }

        // On failure only the base observer's handling runs, so the existing calendar marks stay
        // as they were.
        OfficeApi2Helper.getInstance(requireContext()).getMonthTransaction(this, params, new BaseObserver<List<MonthTransactionBean>>() {
            @Override
            public void onSuccess(List<MonthTransactionBean> schedules) {
                setScheduleData(schedules);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }


    /**
     * Reads the day from the two characters at positions 6 and 7 of each returned date. It places
     * the mark in the currently selected year and month, not a year or month read from the bean.
     * An unexpected date format throws here.
     */
    private void setScheduleData(List<MonthTransactionBean> transactionBeans) {
        for (MonthTransactionBean bean : transactionBeans) {
            int day = Integer.parseInt(bean.getDate().substring(6, 8));
            // The map is keyed by the mark Calendar's string form, so a second item on the same
            // day overwrites the first mark instead of adding one. Marks from earlier months stay
            // in the map until the schedule type is toggled.
            mAllSchemeMap.put(getSchemeCalendar(mCurrentYear, mCurrentMonth, day, 0xFF13ACF0, "事").toString(), getSchemeCalendar(mCurrentYear, mCurrentMonth, day, 0xFF13ACF0, "事"));
        }
        mCalendarView.setSchemeDate(mAllSchemeMap);
    }

    /**
     * Creates a Calendar holding only the date, the mark colour and the mark text, as expected by
     * setSchemeDate.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);

        return calendar;
    }

    /**
     * Starts a new request chain. The fresh token replaces mListToken, so any callback still
     * pending from an earlier chain sees a different token and returns without touching the list.
     * It asks for up to 100 key items on page 1 of the week containing the given day.
     */
    private void getWeekScheduleList(String today, String title) {
        final Object token = new Object();
        mListToken = token;
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("begin_time", today);
        if (mScheduleType == SCHEDULE_TYPE_MY) { // 我的
            params.put("type", "-1");
        } else { // 校园日程
            params.put("type", String.valueOf(mScheduleType));
        }
        if (mScheduleType == SCHEDULE_TYPE_SCHOOL) { // 校园日程
            params.put("school_flag", "1");
        }
        params.put("num", "100");
        params.put("page", "1");
        params.put("key_point_flag", "1");

        OfficeApi2Helper.getInstance(requireContext()).getWeekTransaction(this, params, new BaseObserver<List<MonthTransactionBean>>() {
            @Override
            public void onSuccess(List<MonthTransactionBean> monthTransactionBeans) {
                // When two days are selected quickly, only the latest selection's response reaches
                // the list.
                if (token != mListToken) {
                    return;
                }
                // The week section is always rebuilt first. Every item inside every returned group
                // is flagged with point_flag 1 and becomes a child of the single "周重点事项" header.
                mAllDataList.clear();
                ScheduleParentEntity mWeekEntity = new ScheduleParentEntity();
                mWeekEntity.setTitle("周重点事项");
                for (MonthTransactionBean monthTransactionBean : monthTransactionBeans) {
                    for (OfficeScheduleBean itemBean : monthTransactionBean.getInfos()) {
                        itemBean.setPoint_flag(1); //周重点事项
                        mWeekEntity.addSubItem(itemBean);
                    }
                }
                mAllDataList.add(mWeekEntity);
                mAdapter.setNewData(mAllDataList);
                mAdapter.expandAll();

                // The day request starts only after the week section is in place, so the day
                // section is always appended after the week section.
                getDayScheduleList(today, title);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if (token != mListToken) {
                    return;
                }
                // If the week request fails, the list is emptied and the day section is still
                // fetched, so the day's items appear without a week header.
                mAllDataList.clear();

                getDayScheduleList(today, title);
            }
        });
    }


    /**
     * Does not create a token; it reuses the one set by getWeekScheduleList. A newer chain that
     * starts while this request is pending therefore makes its response be dropped.
     */
    private void getDayScheduleList(String today, String title) {
        final Object token = mListToken;
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("begin_time", today);
        if (mScheduleType == SCHEDULE_TYPE_MY) { // 我的
            params.put("type", "-1");
        } else { // 校园日程
            params.put("type", String.valueOf(mScheduleType));
        }
        if (mScheduleType == SCHEDULE_TYPE_SCHOOL) { // 校园日程
            params.put("school_flag", "1");
        }
        params.put("num", "100");
        params.put("page", "1");

        OfficeApi2Helper.getInstance(requireContext()).getDayTransaction(this, params, new BaseObserver<List<OfficeScheduleBean>>() {
            @Override
            public void onSuccess(List<OfficeScheduleBean> officeScheduleBeans) {
                // Skips stale responses for the same reason as the week callback. Otherwise it
                // appends one header titled with the display date, for example "3月7日", with the
                // day's items as children.
                if (token != mListToken) {
                    return;
                }

                ScheduleParentEntity mDayEntity = new ScheduleParentEntity();
                mDayEntity.setTitle(title);

                for (OfficeScheduleBean itemBean : officeScheduleBeans) {
                    mDayEntity.addSubItem(itemBean);
                }
                mAllDataList.add(mDayEntity);
                mAdapter.setNewData(mAllDataList);
                mAdapter.expandAll();
            }

            // A failed day request leaves the list with only the week section, or empty if the
            // week request also failed.
            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }


    /**
     * Refetches both list sections for every selection, by click or by scrolling. The selected
     * date is stored so that later toggles and refreshes reuse it.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        StringBuilder mSBYearMonthDay = new StringBuilder();
        mSBYearMonthDay.append(calendar.getYear()).append("-").append(calendar.getMonth()).append("-").append(calendar.getDay());

        int mMonth = calendar.getMonth();
        int mDay = calendar.getDay();

        getWeekScheduleList(mSBYearMonthDay.toString(), mMonth + "月" + mDay + "日");

        mAdapter.getData().clear();
        // The old mCurrentMonth and mCurrentYear are compared before they are updated below, so
        // month marks are fetched only when the selected month or year changes. Moving the
        // assignments above this check would stop that refetch.
        if (mCurrentMonth != calendar.getMonth() || mCurrentYear != calendar.getYear()) {
            getScheduleList(mSBYearMonthDay.toString());
        }
        mCurrentYear = calendar.getYear();
        mCurrentMonth = calendar.getMonth();
        mCurrentDay = calendar.getDay();
        // The header text tracks the month of the selected day, whether it came from a tap, a
        // scroll or a picker.
        mMonthTextView.setText(mCurrentMonth + "月");
    }

    @Override
    public void onYearChange(int year) {

    }


    @Override
    public void onClick(View v) {
        // The month text opens the date picker. The type layout toggles between month and week,
        // shrinking the calendar to a week or expanding it to a month, and updates mCurrentType by
        // hand as well.
        if (v.getId() == com.prilemex.office.R.id.current_month_tv) {
            doShowSelectDatePopupWindow();
        } else if (v.getId() == com.prilemex.office.R.id.type_layout) {
            if (mCurrentType == MONTH_WEEK_TYPE_MONTH) {
                mCalendarLayout.shrink();
                mCurrentType = MONTH_WEEK_TYPE_WEEK;
                mCalendarTypeTextView.setText("周");
            } else {
                mCalendarLayout.expand();
                mCurrentType = MONTH_WEEK_TYPE_MONTH;
                mCalendarTypeTextView.setText("月");
            }
        } else if (v.getId() == com.prilemex.office.R.id.title_tv) {
            // Switching schedule type clears the calendar marks and the list before refetching
            // both for the selected day. This keeps the old type's marks and items from staying
            // mixed in with the new ones.
            StringBuilder mSBYearMonthDay = new StringBuilder();
            mSBYearMonthDay.append(mCurrentYear).append("-").append(mCurrentMonth).append("-").append(mCurrentDay);
            StringBuilder mSBDisplayTimeStr = new StringBuilder().append(mCurrentMonth).append("月").append(mCurrentDay).append("日");
            if (mScheduleType == SCHEDULE_TYPE_SCHOOL) {
                mScheduleTypeTextView.setText("我的");
                mScheduleType = SCHEDULE_TYPE_MY;
                mCreateTypeLayout.setBackgroundResource(com.prilemex.office.R.drawable.office_schedule_create_circle_self);
                mCreateTypeName.setText("提醒");
            } else {
                mScheduleTypeTextView.setText("校园计划");
                mScheduleType = SCHEDULE_TYPE_SCHOOL;
                mCreateTypeLayout.setBackgroundResource(com.prilemex.office.R.drawable.office_schedule_create_circle_school);
                mCreateTypeName.setText("计划");
            }
            mAllSchemeMap.clear();
            getScheduleList(mSBYearMonthDay.toString());
            mAllDataList.clear();
            getWeekScheduleList(mSBYearMonthDay.toString(), mSBDisplayTimeStr.toString());

        } else if (v.getId() == com.prilemex.office.R.id.srl_create) {
            // Opens the create screen with the type matching the current mode (0 for own items,
            // 100 for school plans), with 0 and true as the other arguments, and passes the school
            // and tracker flags unchanged.
            if (mScheduleType == SCHEDULE_TYPE_MY) {
                /**
                 * 弹出创建界面
                 */
                officeHelper.startSchoolScheduleDetail(SCHEDULE_TYPE_MY, 0, true, schoolScheduleFlag, disableChangeDoUser);
            } else {
                officeHelper.startSchoolScheduleDetail(SCHEDULE_TYPE_SCHOOL, 0, true, schoolScheduleFlag, disableChangeDoUser);
            }
        } else if (v.getId() == com.prilemex.office.R.id.examine_layout) {
            /**
             * 审核列表
             */
            doCheckSchedule();
        }
    }
}

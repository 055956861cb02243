/*
 * Shows a calendar of plans that switches between month and week layouts and between personal and
 * school scope. Toolbar taps, popups, calendar clicks and page swipes all update the shared year,
 * month and day fields and then go through changeDate, which moves the visible calendar and
 * reloads data. Month mode asks for month transactions and draws them as colored hints on the
 * days. Week mode loads a paged list of the selected day's plans, and each day response then asks
 * for the week's transactions to mark days in the week strip. Every request is kept in a list so
 * onDestroy can cancel it. The fields hold months as 1-based, while the calendar views use 0-based
 * months.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.base.library.common.app.BaseApplication;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.base.library.view.SquareRelativeLayout;
import com.prilemex.calendar.bean.CalendarDayTaskHintsBean;
import com.prilemex.calendar.bean.CalendarTaskHintBean;
import com.prilemex.calendar.view.WeekCalendarView;
import com.prilemex.calendar.view.WeekView;
import com.prilemex.calendar.view.ZhihuiMonthCalendarView;
import com.prilemex.calendar.view.ZhihuiMonthView;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeScheduleListItemAdapter;
import com.prilemex.office.bean.GetDayTransactionRetBean;
import com.prilemex.office.bean.GetMonthTransactionRetBean;
import com.prilemex.office.bean.MonthTransactionBean;
import com.prilemex.office.bean.OfficeScheduleBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.office.view.OfficeCreateScheduleMenuWindow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.CalendarEventListener;
import unnamed.CalendarHelper;
import unnamed.DateUtil;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.ApiRequest;
import unnamed.PopupHelper;
import unnamed.RangePopup;
import unnamed.SharePopup;
import unnamed.StatusBarUtils;

/**
 * 周、月切换校园计划
 */
public class OfficeSchoolScheduleFragment extends BaseFragment2 implements View.OnClickListener, OfficeCreateScheduleMenuWindow.CreateScheduleMenuListener, CalendarEventListener {
    /**
     * Values of monthWeekType. They decide which calendar layout is visible and which requests
     * changeDate sends.
     */
    private static final int MONTH_WEEK_TYPE_MONTH = 0;
    private static final int MONTH_WEEK_TYPE_WEEK = 1;
    /**
     * Values of scheduleType. The value 100 is sent to the server as the role type as it is, while
     * 0 is sent as -1 by the request builders.
     */
    private static final int SCHEDULE_TYPE_MY = 0;
    private static final int SCHEDULE_TYPE_SCHOOL = 100;

    private View rootView;
    private Toolbar toolbar;
    /**
     * Selected date. The month here is 1-based, while the calendar views take and report 0-based
     * months, so every hand-off adds or subtracts one.
     */
    private int year;
    private int month;
    private int day;

    /**
     * One-based page number for the day list. A fresh load resets it to 1, which makes the
     * response replace listData. It advances only after a non-empty page, so pulling up after an
     * empty page asks for that same page again.
     */
    private int curIndex = 1;
    private int pageSize = 10;
    private List<OfficeScheduleBean> listData;
    private PullToRefreshListView pullListView;
    private OfficeScheduleListItemAdapter mAdapter;

    private int schoolScheduleFlag;
    /**
     * Read from the is_admin argument. Zero hides the toolbar admin entry and makes
     * doCheckSchedule return without doing anything.
     */
    private int isAdminFlag; // 是否管理员
    private int disableChangeDoUser;

    private int monthWeekType = MONTH_WEEK_TYPE_MONTH; // 0 月, 1 周
    private int scheduleType = SCHEDULE_TYPE_MY; /* 0 个人计划，100 校园计划 */

    private WeekCalendarView weekCalendarView;
    private ZhihuiMonthCalendarView monthCalendarView;
    private LinearLayout llWeekView;
    private LinearLayout llMonthView;

    private TextView txtNavBack;
    private LinearLayout llNavMonth;
    private TextView txtNavMonth;
    private TextView txtNavTitle;
    private TextView txtNavAdmin;
    private TextView txtNavSwitchMonthWeek;
    private ImageView ivNavMonthSelect;

    private SquareRelativeLayout srlCreate;
    private TextView tvCreateType;
    private OfficeCreateScheduleMenuWindow createScheduleMenuWindow = null;
    private OfficeHelper officeHelper;

    /**
     * Items from the last month response, or null after a failed one. onClickDate searches it to
     * decide whether the clicked day has plans to open.
     */
    private List<MonthTransactionBean> curMonthTransactionBeanList = null;
    /**
     * Selected date as changeDate last read it back from each view, with a 1-based month.
     * resetMonthViewToDate and resetWeekViewToDate measure how far to move the pager starting from
     * these values.
     */
    private int monthLastYear, monthLastMonth, monthLastDay;
    private int weekLastYear, weekLastMonth, weekLastDay;
    /**
     * Monday and Sunday of the week last requested, in dashed API form. getWeekScheduleInfo
     * updates them.
     */
    private String lastWeekMonday = "", lastWeekSunday = "";
    private boolean disableCreate = false;
    private List<ApiRequest<GetMonthTransactionRetBean>> mMonthTaskList = new ArrayList<ApiRequest<GetMonthTransactionRetBean>>();
    private List<ApiRequest<GetDayTransactionRetBean>> mDayTaskList = new ArrayList<ApiRequest<GetDayTransactionRetBean>>();

    /**
     * 切换日期并刷新数据
     *
     * @param isJump 是否强制跳转到当前日期
     */
    private void changeDate(Boolean isJump) {
        // Runs first so that the toolbar text, the create button and the visible layout match the
        // current mode and scope before the calendar is moved.
        refreshView();
        if (monthWeekType == MONTH_WEEK_TYPE_MONTH) {
            if (monthCalendarView.getCurrentMonthView() != null) {
                // Jumps only when forced or when the view's selection differs from the fields. The
                // view's month is 0-based, so a field month of 3 is compared with 2.
                if (isJump
                        || (monthCalendarView.getCurrentMonthView().getSelectYear() != year
                        || monthCalendarView.getCurrentMonthView().getSelectMonth() != (month - 1)
                        || monthCalendarView.getCurrentMonthView().getSelectDay() != day)) {
                    monthCalendarView.getCurrentMonthView().jumpToThisMonth(year, month - 1, day);
                }
                // Values are read back from the view instead of copied from the fields, and the
                // month is stored as 1-based. They become the starting point for the next pager
                // offset in resetMonthViewToDate.
                monthLastYear = monthCalendarView.getCurrentMonthView().getSelectYear();
                monthLastMonth = 1 + monthCalendarView.getCurrentMonthView().getSelectMonth();
                monthLastDay = monthCalendarView.getCurrentMonthView().getSelectDay();
            }
        }
        if (monthWeekType == MONTH_WEEK_TYPE_WEEK) {
            if (weekCalendarView.getCurrentWeekView() != null) {
                if (isJump
                        || (weekCalendarView.getCurrentWeekView().getSelectYear() != year
                        || weekCalendarView.getCurrentWeekView().getSelectMonth() != (month - 1)
                        || weekCalendarView.getCurrentWeekView().getSelectDay() != day)) {
                    weekCalendarView.getCurrentWeekView().jumpToThisWeek(year, month - 1, day);
                }
                // Same read-back for the week view. resetWeekViewToDate counts weeks starting from
                // this date.
                weekLastYear = weekCalendarView.getCurrentWeekView().getSelectYear();
                weekLastMonth = 1 + weekCalendarView.getCurrentWeekView().getSelectMonth();
                weekLastDay = weekCalendarView.getCurrentWeekView().getSelectDay();
            }
        }
        // Month mode only reloads the month hints. Week mode resets to page 1 so the day list is
        // replaced, and that response then triggers the week-hint request.
        if (monthWeekType == MONTH_WEEK_TYPE_MONTH) {
            getMonthScheduleInfo();
        } else if (monthWeekType == MONTH_WEEK_TYPE_WEEK) {
            curIndex = 1;
            getDayScheduleInfo();
        }
    }

    /**
     * 点击检查，校园备课检查
     */
    private void doCheckSchedule() {
        // Non-admin users get no action from the admin entry.
        if (isAdminFlag == 0) {
            return;
        }
        officeHelper.startSchoolScheduleAdmin();
    }

    /**
     * 点击新建
     */
    private void doCreate() {
        // Any scheduleType other than the two constants does nothing.
        if (scheduleType == SCHEDULE_TYPE_SCHOOL) { // 校园计划
            createSchoolSchedule();
        } else if (scheduleType == SCHEDULE_TYPE_MY) { // 我的计划
            createSchedule();
        }
    }

    /**
     * @param userid 用户标识
     * @param date   时间
     * @param page   当前页
     * @param rp     每页条数
     */
    private void doGetDayTransactionRequest(String userid,
                                            String date,
                                            String page,
                                            String rp,
                                            String type,
                                            String doUser) {
        // All three callbacks stop the pull-to-refresh indicator and pass data, or null, to
        // initDayScheduleListView. That method also sends the week request, so the week hints
        // reload even when the day load fails.
        ApiRequest<GetDayTransactionRetBean> request = new ApiRequest<GetDayTransactionRetBean>(
                new JsonCallback<GetDayTransactionRetBean>() {
                    @Override
                    public void onSuccess(GetDayTransactionRetBean data) {
                        pullListView.onRefreshComplete();
                        initDayScheduleListView(data.getData());
                    }

                    @Override
                    public void onError(String code, GetDayTransactionRetBean errorData) {
                        // 其他状态
                        pullListView.onRefreshComplete();
                        // Passing null still clears the list when on page 1, so a failed first
                        // page shows the empty view.
                        initDayScheduleListView(null);
                        try {
                            // The error is shown only when a code came back and it differs from
                            // the success code. A null code shows nothing.
                            if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
                                throw new ServerFailedException("201", code);
                            }
                        } catch (Exception e) {
                            ErrorHandler.showException(getActivity(), e);
                        }
                    }

                    @Override
                    public void onFailure(String error, GetDayTransactionRetBean errorData) {
                        // 获取数据失败
                        pullListView.onRefreshComplete();
                        initDayScheduleListView(null);
                        try {
                            // A network failure is always shown. The exception is thrown and
                            // caught at once only to hand ErrorHandler an exception carrying "202"
                            // and the error text.
                            throw new ServerFailedException("202", error);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(getActivity(), e);
                        }
                    }
                }, GetDayTransactionRetBean.class);
        // 请求参数
        java.util.Map<String, String> getDayTransaction_url = RequestOfficeTextParams.getDayTransaction(userid, date, page, rp, type, doUser);
        // Sent as GET without reading the cache. The request is then added to mDayTaskList so
        // onDestroy can cancel it.
        request.request(getActivity(),
                ApiConfig.baseUrl,
                "/index.php",
                getDayTransaction_url,
                TaskType.GET,
                TaskCacheType.UN_READ_CACHE);
        mDayTaskList.add(request);
    }

    /**
     * 月计划
     *
     * @param scheduleType 0:我的计划 非0:校园计划
     * @param date         任意日期
     */
    private void doGetMonthTransactionRequest(String userid, int scheduleType, String date) {
        ApiRequest<GetMonthTransactionRetBean> request = new ApiRequest<GetMonthTransactionRetBean>(
                new JsonCallback<GetMonthTransactionRetBean>() {
                    // Success draws hints for the month. onError clears them without a message,
                    // and onFailure clears them and shows an error.
                    @Override
                    public void onSuccess(GetMonthTransactionRetBean data) {
                        /**
                         * 获得数据后进行的操作
                         */
                        initMonthScheduleListView(data.getData());
                    }

                    @Override
                    public void onError(String code, GetMonthTransactionRetBean errorData) {
                        // 其他状态
                        initMonthScheduleListView(null);
                    }

                    @Override
                    public void onFailure(String error, GetMonthTransactionRetBean errorData) {
                        // 获取数据失败
                        initMonthScheduleListView(null);
                        try {
                            throw new ServerFailedException("202", error);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(getActivity(), e);
                        }
                    }
                }, GetMonthTransactionRetBean.class);
        // Personal scope is sent as role type -1. Only the local parameter changes, not the field.
        if (scheduleType == 0) {
            scheduleType = -1;
        }
        // Month loads run without showing a loading indicator.
        request.setLoadingType(LoadingType.UNSHOW);
        // School scope (100) sends "1" as the extra fourth parameter, while any other value sends
        // null. For example, scheduleType 0 goes out as "-1" with null.
        if (scheduleType == 100) {
            request.request(getActivity(),
                    ApiConfig.baseUrl,
                    "/index.php",
                    RequestOfficeTextParams.getMonthTransaction(userid, date, scheduleType + "", "1"),
                    TaskType.POST,
                    TaskCacheType.UN_READ_CACHE);
        } else {
            request.request(getActivity(),
                    ApiConfig.baseUrl,
                    "/index.php",
                    RequestOfficeTextParams.getMonthTransaction(userid, date, scheduleType + "", null),
                    TaskType.POST,
                    TaskCacheType.UN_READ_CACHE);
        }
        // Month requests are kept so onDestroy can cancel them. The list is never cleared, so it
        // holds every month request made; week requests are added too, day requests have their own list.
        mMonthTaskList.add(request);
    }

    /**
     * 周计划
     *
     * @param token     User Token
     * @param role_type 0 我的计划, 100 校园计划
     * @param date      周一日期
     * @param orderName 周日日期
     */
    private void doGetWeekTransactionRequest(String token,
                                             int role_type,
                                             String date,
                                             String orderName) {
        // Uses the same response type as the month request. initWeekScheduleListView reads only
        // each item's date to mark days.
        ApiRequest<GetMonthTransactionRetBean> request = new ApiRequest<GetMonthTransactionRetBean>(
                new JsonCallback<GetMonthTransactionRetBean>() {
                    @Override
                    public void onSuccess(GetMonthTransactionRetBean data) {
                        // 成功获得周计划
                        initWeekScheduleListView(data.getData());
                    }

                    @Override
                    public void onError(String code, GetMonthTransactionRetBean errorData) {
                        // 其他状态
                        initWeekScheduleListView(null);
                    }

                    @Override
                    public void onFailure(String error, GetMonthTransactionRetBean errorData) {
                        // 获取数据失败
                        initWeekScheduleListView(null);
                        try {
                            throw new ServerFailedException("202", error);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(getActivity(), e);
                        }
                    }
                }, GetMonthTransactionRetBean.class);
        // Same scope mapping as the month request: 0 becomes -1, and 100 adds "1". The Sunday date
        // goes in as the last parameter.
        if (role_type == 0) {
            role_type = -1;
        }
        if (role_type == 100) {
            request.request(getActivity(),
                    ApiConfig.baseUrl,
                    "/index.php",
                    RequestOfficeTextParams.getWeekTransaction(token, date, role_type + "", "1",
                            orderName),
                    TaskType.POST,
                    TaskCacheType.UN_READ_CACHE);
        } else {
            request.request(getActivity(),
                    ApiConfig.baseUrl,
                    "/index.php",
                    RequestOfficeTextParams.getWeekTransaction(token, date, role_type + "", null,
                            orderName),
                    TaskType.POST,
                    TaskCacheType.UN_READ_CACHE);
        }
        mMonthTaskList.add(request);
    }

    /**
     * 弹出选择时间窗口
     * 月: 选择年、月
     * 周: 选择年、月、日
     */
    private void doShowSelectDatePopupWindow() {
        // The date popup reports a 0-based month, so one is added before the week view is reset.
        if (monthWeekType == MONTH_WEEK_TYPE_WEEK) {
            String content = formatCurDate(false);
            PopupHelper.showSharePopup(getActivity(), content, toolbar,
                    new SharePopup.OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(int year, int month, int day) {
                            resetWeekViewToDate(year, month + 1, day);
                        }
                    });
        } else if (monthWeekType == MONTH_WEEK_TYPE_MONTH) {
            // The range popup is given the 1-based month field, and its result goes straight into
            // resetMonthViewToDate with day 1.
            PopupHelper.showRangePopup(getActivity(), this.year, this.month,
                    toolbar,
                    new RangePopup.OnRangeSelectedListener() {
                        @Override
                        public void onSelected(int year, int month) {
                            resetMonthViewToDate(year, month, 1);
                        }
                    });
        }
    }

    /**
     * 点击导航菜单切换月周
     */
    private void doSwitchMonthWeek() {
        // After the mode flips, refreshView shows the other calendar. The all-zero reset keeps
        // year, month and day, but moves the newly shown pager from its last stored date to the
        // current one and reloads.
        if (monthWeekType == MONTH_WEEK_TYPE_MONTH) {
            monthWeekType = MONTH_WEEK_TYPE_WEEK;
            refreshView();
            resetWeekViewToDate(0, 0, 0);
        } else {
            monthWeekType = MONTH_WEEK_TYPE_MONTH;
            refreshView();
            resetMonthViewToDate(0, 0, 0);
        }
    }

    /**
     * 点击导航栏切换我的计划、校园计划
     */
    private void doSwitchScheduleType() {
        // Toggles between the two scopes. changeDate(false) then updates the title and create
        // button and reloads data for the current mode without moving the calendar unless its
        // selection has drifted.
        if (scheduleType == SCHEDULE_TYPE_MY) {
            scheduleType = SCHEDULE_TYPE_SCHOOL;
        } else {
            scheduleType = SCHEDULE_TYPE_MY;
        }
        changeDate(false);
    }

    /**
     * With isApi true the parts are separated by dashes, otherwise they are run together, and
     * month and day are zero-padded. For month 3 and day 5 this gives the year followed by -03-05,
     * or the year followed by 0305. The compact form matches the dates in month responses.
     */
    private String formatCurDate(Boolean isApi) {
        String date = year + "";
        if (isApi) {
            date += "-";
        }

        if (month < 10) {
            date += "0" + month;
        } else {
            date += month;
        }

        if (isApi) {
            date += "-";
        }
        if (day < 10) {
            date += "0" + day;
        } else {
            date += day;
        }
        return date;
    }

    /**
     * Same layout as formatCurDate but with the day fixed to 01, so the month request always names
     * the first of the selected month.
     */
    private String formatCurMonthFirstDay(Boolean isApi) {
        String date = year + "";
        if (isApi) {
            date += "-";
        }

        if (month < 10) {
            date += "0" + month;
        } else {
            date += month;
        }

        if (isApi) {
            date += "-";
        }
        date += "01";
        return date;
    }

    private String formatCurWeekMondayDate(Boolean isApi) {
        // The helper takes a 0-based month. Its result is cut at characters 4 and 6 to insert
        // dashes, so it must be a compact value of at least eight characters.
        String date = CalendarHelper.getWeekStartDate(year, month - 1, day);
        LogUtil.debug("kim", "monday = " + date + ", year = " + year + ", month = " + month + ", day = " + day);
        if (isApi) {
            date = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
        }
        return date;
    }

    private String formatCurWeekSundayDate(Boolean isApi) {
        // Same conversion for the week's last day. Together with the Monday date it gives the
        // range for the week request.
        String date = CalendarHelper.getWeekEndDate(year, month - 1, day);
        LogUtil.debug("kim", "sunday = " + date + ", year = " + year + ", month = " + month + ", day = " + day);
        if (isApi) {
            date = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
        }
        return date;
    }

    /**
     * 获得当天计划列表
     */
    private void getDayScheduleInfo() {
        String date = formatCurDate(true);
        // Personal scope sends type "-1" with no doUser, school scope sends "100" with doUser "1",
        // and any other value is sent as is with no doUser. The page is curIndex and the row count
        // is pageSize.
        if (scheduleType == SCHEDULE_TYPE_MY) {
            doGetDayTransactionRequest(UserSession.getInstance().getToken(), date,
                    curIndex + "", pageSize + "",
                    "-1", null);
        } else if (scheduleType == SCHEDULE_TYPE_SCHOOL) {
            doGetDayTransactionRequest(UserSession.getInstance().getToken(), date,
                    curIndex + "", pageSize + "",
                    scheduleType + "", "1");
        } else {
            doGetDayTransactionRequest(UserSession.getInstance().getToken(), date,
                    curIndex + "", pageSize + "",
                    scheduleType + "", null);
        }
    }

    /**
     * 获得月计划
     */
    private void getMonthScheduleInfo() {
        // Month plans are always requested using the first day of the selected month.
        String date = formatCurMonthFirstDay(true);
        doGetMonthTransactionRequest(UserSession.getInstance().getToken(), scheduleType, date);
    }

    /**
     * 获得周计划信息
     */
    private void getWeekScheduleInfo() {
        String monday = formatCurWeekMondayDate(true);
        String sunday = formatCurWeekSundayDate(true);
        // 不属于同一周显示情况
        if (!monday.equals(lastWeekMonday) || !sunday.equals(lastWeekSunday)) {
            lastWeekMonday = monday;
            lastWeekSunday = sunday;
        }
        // 获得计划简介
        doGetWeekTransactionRequest(UserSession.getInstance().getToken(), scheduleType,
                monday,
                sunday);
    }

    private void initDayScheduleListView(List<OfficeScheduleBean> officeScheduleBeans) {
        // Page 1 replaces the list and later pages append to it.
        if (curIndex == 1) {
            listData.clear();
        }
        if (officeScheduleBeans != null) {
            // Only a non-empty page advances the page number. An empty or null result leaves it
            // for the next pull-up.
            if (officeScheduleBeans.size() > 0) {
                curIndex++;
            }
            // 添加数据
            Iterator iterator = officeScheduleBeans.iterator();
            while (iterator.hasNext()) {
                OfficeScheduleBean bean = (OfficeScheduleBean) iterator.next();
                listData.add(bean);
            }
        }
        // Each day load, whatever its outcome, ends by requesting the week hints for the selected
        // week.
        mAdapter.notifyDataSetChanged();
        // 获得周计划信息
        getWeekScheduleInfo();
    }

    private void initMonthScheduleListView(List<MonthTransactionBean> officeScheduleBeans) {
        // Stored even when null, so onClickDate finds no plans after a failed load.
        this.curMonthTransactionBeanList = officeScheduleBeans;
        // Old hints are removed first, so a failed response leaves the month without hints.
        monthCalendarView.getCurrentMonthView().removeAllTaskHints();
        if (officeScheduleBeans != null) {
            List<CalendarDayTaskHintsBean> officeScheduleBeans2 = new ArrayList<CalendarDayTaskHintsBean>();
            for (MonthTransactionBean i : officeScheduleBeans) {
                // Dates arrive in compact form, and characters 6 to 8 hold the day. For example, a
                // date ending in 0305 gives day 5.
                int day = Integer.parseInt(i.getDate().substring(6, 8));
                List<CalendarTaskHintBean> hints = new ArrayList<CalendarTaskHintBean>();
                for (OfficeScheduleBean j : i.getInfos()) {
                    CalendarTaskHintBean task = new CalendarTaskHintBean();
                    task.setContent(j.getContent());
                    String bgColor;
                    // Type 0 uses the person color. Otherwise a school_flag of 0 picks the
                    // school_self color, and any other value picks school_public.
                    if (j.getType() == 0) {
                        // toHexString renders the ARGB int without padding. An opaque 0xFF336699
                        // becomes "#ff336699".
                        bgColor = "#" + Integer.toHexString(getActivity().getResources().getColor(R.color.office_school_schedule_type_person));
                    } else {
                        if (j.getSchool_flag() == 0) {
                            bgColor = "#" + Integer.toHexString(getActivity().getResources().getColor(R.color.office_school_schedule_type_school_self));
                        } else {
                            bgColor = "#" + Integer.toHexString(getActivity().getResources().getColor(R.color.office_school_schedule_type_school_public));
                        }
                    }
                    task.setBgColor(bgColor);
                    hints.add(task);
                }
                CalendarDayTaskHintsBean dayHints = new CalendarDayTaskHintsBean();
                dayHints.setDay(day + "");
                dayHints.setTaskHints(hints);
                officeScheduleBeans2.add(dayHints);
            }
            // All days are built first and then added to the current month view in one call.
            monthCalendarView.getCurrentMonthView().addTaskHints(officeScheduleBeans2);
        }
    }

    private void initToday() {
        // The current date string is cut at fixed positions: 0 to 4 for the year, 5 to 7 for the
        // month, and 8 to 10 for the day. Any parse failure falls back to a fixed default date.
        try {
            String date = DateUtil.getCurrentDate();
            LogUtil.debug("kim", "now = " + date);
            year = Integer.parseInt(date.substring(0, 4));
            month = Integer.parseInt(date.substring(5, 7));
            day = Integer.parseInt(date.substring(8, 10));
        } catch (Exception e) {
            year = 2018;
            month = 1;
            day = 1;
            e.printStackTrace();
        }
        // Both views start with today as their last date, so the first pager offset is measured
        // from today.
        monthLastYear = year;
        monthLastMonth = month;
        monthLastDay = day;
        weekLastYear = year;
        weekLastMonth = month;
        weekLastDay = day;
    }

    private void initToolbar(View rootView) {
        toolbar = rootView.findViewById(R.id.toolbar_new);
        txtNavBack = toolbar.findViewById(R.id.txt_nav_back);
        txtNavBack.setOnClickListener(this);
        llNavMonth = toolbar.findViewById(R.id.ll_month);
        txtNavMonth = toolbar.findViewById(R.id.txt_month);
        ivNavMonthSelect = toolbar.findViewById(R.id.iv_month_select);
        llNavMonth.setOnClickListener(this);
        txtNavTitle = toolbar.findViewById(R.id.txt_nav_title);
        txtNavTitle.setOnClickListener(this);
        txtNavAdmin = toolbar.findViewById(R.id.txt_admin);
        txtNavAdmin.setOnClickListener(this);
        txtNavSwitchMonthWeek = toolbar.findViewById(R.id.txt_switch_month_week);
        txtNavSwitchMonthWeek.setOnClickListener(this);
        // 设置高度
        toolbar.getLayoutParams().height += getStatusBarHeight();
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        StatusBarUtils.setDarkText(getActivity(),
                StatusBarUtils.getMode(getActivity()));
        // Depends on isAdminFlag, so initView must read the arguments before calling this method.
        if (isAdminFlag == 0) {
            txtNavAdmin.setVisibility(View.GONE);
        } else {
            txtNavAdmin.setVisibility(View.VISIBLE);
        }
    }

    private void initWeekScheduleListView(List<MonthTransactionBean> officeScheduleBeans) {
        weekCalendarView.getCurrentWeekView().removeAllTaskHints();
        if (officeScheduleBeans != null) {
            for (MonthTransactionBean i : officeScheduleBeans) {
                String date = i.getDate();
                // Items without an eight-character date are skipped. For the rest, the last two
                // characters give the day to mark.
                if (TextUtils.isEmpty(date) || date.length() != 8) {
                    continue;
                }
                int day = Integer.parseInt(i.getDate().substring(6, 8));
                weekCalendarView.getCurrentWeekView().addTaskHint(day);
            }
        }
    }

    /**
     * 重置pullListView,下拉刷新
     */
    private void pullDown() {
        // A pull-down starts again from page 1, so the response replaces the list.
        curIndex = 1;
        getDayScheduleInfo();
    }

    /**
     * 刷新视图
     */
    private void refreshView() {
        // The switch label names the other mode. Any unexpected mode value falls back to the week
        // layout.
        if (monthWeekType == MONTH_WEEK_TYPE_WEEK) {
            txtNavSwitchMonthWeek.setText("月");
            llWeekView.setVisibility(View.VISIBLE);
            llMonthView.setVisibility(View.GONE);
        } else if (monthWeekType == MONTH_WEEK_TYPE_MONTH) {
            txtNavSwitchMonthWeek.setText("周");
            llWeekView.setVisibility(View.GONE);
            llMonthView.setVisibility(View.VISIBLE);
        } else {
            txtNavSwitchMonthWeek.setText("月");
            llWeekView.setVisibility(View.VISIBLE);
            llMonthView.setVisibility(View.GONE);
        }

        // Any unexpected scope value shows the personal title.
        if (scheduleType == SCHEDULE_TYPE_MY) {
            txtNavTitle.setText("我的");
        } else if (scheduleType == SCHEDULE_TYPE_SCHOOL) {
            txtNavTitle.setText("校园计划");
        } else {
            txtNavTitle.setText("我的");
        }

        updateCreateView();
        // Only the 1-based month is shown in the toolbar, not the year.
        txtNavMonth.setText(month + "月");
    }

    /**
     * 重置当前monthView的状态
     */
    private void resetMonthView() {
        // When the pager has no current view yet, nothing is updated.
        ZhihuiMonthView monthView = monthCalendarView.getCurrentMonthView();
        if (monthView != null) {
            monthView.setSelectYearMonth(year, month - 1, day);
            monthView.invalidate();
        }
    }

    /**
     * 重置月View到任意月,同时设置下拉列表状态
     */
    private void resetMonthViewToDate(int year, int month, int day) {
        // Only a change of year or month moves the pager and reloads. A new day in the same month
        // only updates the day field.
        if (year != this.year || month != this.month) {
            // 跳转到指定月
            if (year == 0 && month == 0 && day == 0) {
            } else {
                this.year = year;
                this.month = month;
                this.day = day;
            }
            // Months here are 0-based. The result is added to the pager position, so it is the
            // number of pages between the last loaded month and the target.
            int months = CalendarHelper.getMonthDiff(monthLastYear, monthLastMonth - 1,
                    this.year, this.month - 1);
            LogUtil.debug("kim", "months = " + months);
            if (months != 0) {
                // The month parameter is reused here to hold the pager index.
                month = monthCalendarView.getCurrentItem();
                month += months;
                monthCalendarView.setCurrentItem(month, false); // no anim
            }
            resetMonthView();
            // Forcing the jump makes the newly current month view select the target day before
            // data reloads.
            changeDate(true);
        } else {
            this.day = day;
        }
    }

    /**
     * 重置weekView状态
     */
    private void resetWeekView(int pos) {
        // When the pager has no current view, the view for pos is taken from the adapter,
        // selected, and then made the current page.
        WeekView week = weekCalendarView.getCurrentWeekView();
        if (week != null) {
            week.setSelectYearMonth(year, month - 1, day);
            week.invalidate();
        } else {
            week = weekCalendarView.getWeekAdapter().getWeekView(pos);
            week.setSelectYearMonth(year, month - 1, day);
            week.invalidate();
            weekCalendarView.setCurrentItem(pos);
        }
    }

    /**
     * 重置周到任意周
     */
    private void resetWeekViewToDate(int year, int month, int day) {
        // Unlike the month version, a change of day alone also moves and reloads the week.
        if (year != this.year || month != this.month || day != this.day) {
            // 跳转到指定日期
            if (year == 0 && month == 0 && day == 0) {
            } else {
                this.year = year;
                this.month = month;
                this.day = day;
            }
            // Counts weeks from the last date the week view showed to the target. Months are
            // 0-based.
            int weeks = CalendarHelper.getWeeksBetween(weekLastYear, weekLastMonth - 1, weekLastDay,
                    this.year, this.month - 1, this.day);
            LogUtil.debug("kim", "weeks = " + weeks);
            int pos = weekCalendarView.getCurrentItem();
            pos += weeks;

            if (weeks != 0) {
                weekCalendarView.setCurrentItem(pos, false); // no anim
            }
            // pos is passed even when no move happened. resetWeekView uses it only when there is
            // no current view.
            resetWeekView(pos);
            changeDate(true);
        }
    }

    /**
     * 修改新建样式
     */
    private void updateCreateView() {
        // Any scope value other than the two constants leaves the button as it was.
        if (scheduleType == SCHEDULE_TYPE_SCHOOL) { // 校园计划
            srlCreate.setBackground(getContext().getDrawable(R.drawable.office_schedule_create_circle_school));
            tvCreateType.setText("计划");
        } else if (scheduleType == SCHEDULE_TYPE_MY) { // 我的计划
            srlCreate.setBackground(getContext().getDrawable(R.drawable.office_schedule_create_circle_self));
            tvCreateType.setText("提醒");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_school_schedule_layout;
    }

    @Override
    public void initData() {
        // initView leaves the mode as month, so the first load is the month hints unless the mode
        // was changed earlier.
        if (monthWeekType == MONTH_WEEK_TYPE_WEEK) {
            getDayScheduleInfo();
        } else {
            getMonthScheduleInfo(); // 初始化月计划数据
        }
    }

    @Override
    public void initView(View rootView) {
        // The field holds the parentView child, not the root passed in.
        this.rootView = rootView.findViewById(R.id.parentView);
        // 参数
        schoolScheduleFlag = 0;
        isAdminFlag = 0;
        disableChangeDoUser = 0;
        disableCreate = false;
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            schoolScheduleFlag = bundle.getInt("school_flag", 0);
            isAdminFlag = bundle.getInt("is_admin", 0);
            disableChangeDoUser = bundle.getInt("disable_change_do_user", 0);
        }
        // The default is school scope. An app named "xinstitute" or the test environment switches
        // it to personal scope.
        scheduleType = SCHEDULE_TYPE_SCHOOL;
        if (BaseApplication.getAppName().equals("xinstitute")) {
            scheduleType = SCHEDULE_TYPE_MY;
        }
        if (ApiConstants.isTestEnv) {
            scheduleType = SCHEDULE_TYPE_MY;
        }
        // Today must be set before any view reads the date. The arguments must be read before
        // initToolbar, which hides or shows the admin entry.
        initToday();
        initToolbar(rootView);
        srlCreate = (SquareRelativeLayout) rootView.findViewById(R.id.srl_create);
        tvCreateType = (TextView) rootView.findViewById(R.id.tv_create_type);
        srlCreate.setOnClickListener(this);
        if (disableCreate) {
            srlCreate.setVisibility(View.GONE);
        } else {
            srlCreate.setVisibility(View.VISIBLE);
        }

        llWeekView = (LinearLayout) rootView.findViewById(R.id.ll_week_view);
        llMonthView = (LinearLayout) rootView.findViewById(R.id.ll_month_view);
        weekCalendarView = (WeekCalendarView) rootView.findViewById(R.id.wcv_calendar);
        monthCalendarView = (ZhihuiMonthCalendarView) rootView.findViewById(R.id.mcv_calendar);
        weekCalendarView.setOnCalendarClickListener(this);
        monthCalendarView.setOnCalendarClickListener(this);
        pullListView = (PullToRefreshListView) rootView.findViewById(R.id.pullListView);
        listData = new ArrayList<OfficeScheduleBean>();
        mAdapter = new OfficeScheduleListItemAdapter(getActivity(), listData);
        // Pull-down reloads page 1, and pull-up asks for the next page.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullListView.setAdapter(mAdapter);
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullUp();
            }
        });

        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull list counts its header row, so position 1 maps to listData index 0.
                // Position 0 is used as is.
                if (position > 0) {
                    position = position - 1;
                }
                OfficeScheduleBean officeScheduleBean = listData.get(position);
                // Items with domain "1" open a web page activity by class name with the item's
                // URL. All other items open the plan detail with the current flags.
                if ("1".equals(officeScheduleBean.getDomain())) { // 教学测评
                    Intent intent = new Intent();
                    intent.setClassName(getContext(), "com.prilemex.teach.activity.TeachEvaluateWxappPageActivity");
                    intent.putExtra("url", officeScheduleBean.getDomain_webapp_url());
                    intent.putExtra("toolbar_type", 2);
                    startActivity(intent);
                } else {
                    officeHelper.startSchoolScheduleDetail(officeScheduleBean,
                            isAdminFlag,
                            schoolScheduleFlag,
                            disableChangeDoUser);
                }
            }
        });
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        pullListView.setEmptyView(emptyView);
        createScheduleMenuWindow = new OfficeCreateScheduleMenuWindow(getActivity(), this);
        officeHelper = new OfficeHelper(this.getActivity());
        // Called last because it touches the toolbar, both calendar layouts and the create button,
        // which all have to exist by now.
        refreshView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OfficeHelper.onResult decides when to call refreshCurList. Week mode then reloads page 1
        // and with it the week hints, while month mode reloads the month hints.
        OfficeHelper.onResult(requestCode, resultCode, data, new OfficeHelper.OnSchoolScheduleCallback() {
            @Override
            public void refreshCurList() { // 刷新当前列表
                if (monthWeekType == MONTH_WEEK_TYPE_WEEK) {
                    pullDown();
                } else {
                    getMonthScheduleInfo();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Ids not listed are ignored.
        int id = v.getId();
        if (id == R.id.srl_create) {
            doCreate();
        } else if (id == R.id.ll_month) {
            doShowSelectDatePopupWindow();
        } else if (id == R.id.txt_nav_title) {
            doSwitchScheduleType();
        } else if (id == R.id.txt_admin) {
            doCheckSchedule();
        } else if (id == R.id.txt_switch_month_week) {
            doSwitchMonthWeek();
        } else if (id == R.id.txt_nav_back) {
            doExit();
        }
    }

    /**
     * 日历日期点击事件
     *
     * @param month 从0开始的月份
     */
    @Override
    public void onClickDate(int year, int month, int day) {
        LogUtil.debug("kim", "onClickDate: y = " + year + ", m = " + month + ", d = " + day);
        if (monthWeekType == MONTH_WEEK_TYPE_MONTH) {
            // The calendar reports a 0-based month, so it is made 1-based before comparing with
            // the fields.
            month += 1;
            // 更新年,月
            if (year != this.year || month != this.month) {
                this.year = year;
                this.month = month;
                this.day = day;
                changeDate(false);
            } else {
                this.day = day;
            }
            // The compact form is used because month responses carry dates in that form.
            String curDate = formatCurDate(false);
            boolean hasSchedule = false;
            if (curMonthTransactionBeanList != null && curMonthTransactionBeanList.size() > 0) {
                Iterator iterator = curMonthTransactionBeanList.iterator();

                while (iterator.hasNext()) {
                    MonthTransactionBean bean = (MonthTransactionBean) iterator.next();
                    if (bean.getDate().equals(curDate)) {
                        hasSchedule = true;
                        break;
                    }
                }
            }

            // The day info screen opens only when the clicked date appears in the last month
            // response. Personal scope is passed as -1, as in the request builders.
            if (hasSchedule) {
                if (scheduleType == 0) {
                    officeHelper.startSchoolScheduleDayInfo(-1,
                            formatCurDate(true),
                            isAdminFlag,
                            schoolScheduleFlag,
                            disableChangeDoUser
                    );
                } else {
                    officeHelper.startSchoolScheduleDayInfo(scheduleType,
                            formatCurDate(true),
                            isAdminFlag,
                            schoolScheduleFlag,
                            disableChangeDoUser);
                }
            }
        } else {
            // The week view reports a 0-based month, so it is compared against the field minus
            // one. Any difference stores the date and reloads without forcing a jump.
            if (year != this.year || month != (this.month - 1) || day != this.day) {
                this.year = year;
                this.month = month + 1;
                this.day = day;
                changeDate(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The base class is destroyed first, and then the collected requests are cancelled.
        super.onDestroy();
        LogUtil.printArgs("页面销毁，准备关闭请求");
        // Month, week and day requests are all collected and cancelled here.
        for (ApiRequest<GetMonthTransactionRetBean> request : mMonthTaskList) {
            if (request != null) {
                request.cancel();
            }
        }
        for (ApiRequest<GetDayTransactionRetBean> request : mDayTaskList) {
            if (request != null) {
                request.cancel();
            }
        }
    }

    @Override
    public void onPageChange(int year, int month, int day) {
        LogUtil.debug("kim", "onPageChange: y = " + year + ", m = " + month + ", d = " + day);
        // The pager reports a 0-based month. Because the view already shows the new page,
        // changeDate(false) finds the selection matching and only reloads.
        month += 1;
        // 更新年,月
        if (year != this.year || month != this.month || day != this.day) {
            this.year = year;
            this.month = month;
            this.day = day;
            changeDate(false);
        }
    }

    /**
     * No work is needed when a page change starts or finishes, because onPageChange handles the
     * new date.
     */
    @Override
    public void onPageChangeStart() {

    }

    @Override
    public void onPageChanggFinish() {

    }

    private void doExit() {
        // Leaving the screen finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    private void pullUp() {
        // curIndex is not reset, so this requests the page after the last non-empty one and the
        // response is appended.
        getDayScheduleInfo();
    }

    @Override
    public void createCancel() {
        // Closes the create menu window when it is cancelled.
        createScheduleMenuWindow.dismiss();
    }

    /**
     * 创建个人日程
     */
    @Override
    public void createSchedule() {
        // The first argument 0 matches SCHEDULE_TYPE_MY. createSchoolSchedule passes 100 instead,
        // and the other arguments are the same in both.
        officeHelper.startSchoolScheduleDetail(0, 0, true, schoolScheduleFlag, disableChangeDoUser);
    }

    /**
     * 创建校园日程
     */
    @Override
    public void createSchoolSchedule() {
        officeHelper.startSchoolScheduleDetail(100, 0, true, schoolScheduleFlag, disableChangeDoUser);
    }
}

/*
 * Shows one venue's bookings by month: a calendar view marked with coloured days from a month
 * request, and a list of the bookings for the selected day from a day request. initData reads the
 * venue id, alias and building position from the host activity's intent, sets the selected day to
 * today, and fires three independent requests: room details (which decide whether the add button
 * shows), month markers and the day list. Tapping a day in the current month reloads only the day
 * list; choosing a date in the picker sets curMonth and reloads both. Tapping a booking row opens
 * a bottom dialog to edit it (a result-returning activity) or cancel it through the venue
 * operation request. initData uses views that initView assigns, so initView must run first.
 */
package com.prilemex.office.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.bean.IllegalArgumentBean;
import com.prilemex.calendar.bean.CalendarCircleTaskHintBean;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeVenueAddScheduleActivity;
import com.prilemex.office.adapter.OfficeVenueMonthDetailAdapter;
import com.prilemex.office.bean.OfficeVenueDetailRoomBean;
import com.prilemex.office.bean.OfficeVenueMonthDayBean;
import com.prilemex.office.bean.OfficeVenueMonthDetailItemBean;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.view.OfficeAttendanceCalendarView;
import com.prilemex.office.view.ScrollListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.CalendarHelper;
import unnamed.DatePickerPopup;
import unnamed.OnDateClickListener;
import unnamed.SchoolApi;
import unnamed.ToastUtil;

/**
 * 场地详情  以月展示
 */

public class OfficeVenueMonthDetailFragment extends BaseFragment2 implements View.OnClickListener, OfficeVenueMonthDetailAdapter.OnClickListener{


    /**
     * Its taps inside the shown month drive the date field through onClickThisMonth, and it is
     * redrawn after markers are registered with CalendarHelper.
     */
    private OfficeAttendanceCalendarView officeAttendanceCalendarView;

    private TextView aliasText,bulidingText,tvDate,addText;
    private View emptyView;
    /**
     * The day sent to the day-list request: today as "yyyy-MM-dd" from initData, then replaced by
     * calendar taps and picker choices.
     */
    private String date="";
    private ScrollListView listView;
    private RelativeLayout contetView;
    private OfficeVenueMonthDetailAdapter mAdapter;
    /**
     * One list instance shared with the adapter; it is cleared and refilled in place so the
     * adapter keeps seeing the same data.
     */
    private List<OfficeVenueMonthDayBean> mListData;
    private DatePickerPopup dateSelect;
    private String strTime;

    /**
     * Copied from the host activity's intent in initData and passed on to the schedule activity.
     */
    private String venue_id="", alias ="", buliding_position = "";
    /**
     * Markers built by the month request and handed to CalendarHelper for year and mounth.
     */
    private List<CalendarCircleTaskHintBean> list;
    /**
     * day, mounth and year hold the month whose markers were last built; mounth is 1-based, so one
     * is subtracted wherever it is passed to CalendarHelper.
     */
    private int day;
    private int mounth;
    private int year;
    private Dialog bottomDialog;
    /**
     * Null until the picker is used; while empty, doRequestDate builds markers for the current
     * month.
     */
    private String curMonth=null;//当前日历选择年月
    /**
     * admin and venue_admin hold the room-detail flags as strings; either equal to "1" shows the
     * add button.
     */
    private String venue_admin;
    private String admin;

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_venue_month_detail_layout;
    }


    @Override
    public void initData() {
        venue_id =getActivity().getIntent().getStringExtra("venue_id");
        alias =getActivity().getIntent().getStringExtra("alias");
        buliding_position =getActivity().getIntent().getStringExtra("buliding_position");
        aliasText.setText(alias);
        bulidingText.setText(buliding_position);
        // The current millisecond time as text, minus its last three digits, gives seconds, which
        // timeStamp2Date turns back into milliseconds, e.g. "1700000000123" becomes "1700000000"
        // and then a "yyyy-MM-dd" date.
        strTime = System.currentTimeMillis() + "";
        strTime = strTime.substring(0, strTime.length() - 3);
        strTime = timeStamp2Date(strTime, "yyyy-MM-dd");
        date = strTime;
        final Calendar calendar = Calendar.getInstance(Locale.CHINESE);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        // Calendar.MONTH is 0-based, so one is added and zero-padded for display, e.g. month 2
        // shows as "2024.03".
        tvDate.setText(year + "." + String.format("%02d", month + 1));
        tvDate.setOnClickListener(this);
        officeAttendanceCalendarView.setSelectYearMonth(year, month, day);
        // The picker reports a 1-based month as a string; one is subtracted before it reaches the
        // calendar view and initMonthClockState, which both take 0-based months.
        dateSelect = new DatePickerPopup(getContext(), new DatePickerPopup.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Boolean isSelected, String y, String m, String d) {
                officeAttendanceCalendarView.setSelectYearMonth(Integer.parseInt(y), Integer.parseInt(m) - 1, Integer.parseInt(d));
                tvDate.setText(y + "." + m);
                initMonthClockState(Integer.parseInt(y), Integer.parseInt(m) - 1, Integer.parseInt(d));
            }
        },false,year+"",(month+1)+"",day+"");
        // The three requests are not chained, so their callbacks may arrive in any order.
        getVenueDetail();
        doRequestDate();
        doRequestDay();
    }

    private void doRequestDate() {
        // Requests the coloured days for curMonth; a null response leaves the markers already
        // registered.
        OfficeApiHelper.getVenuesDate(getContext(), UserSession.getInstance().getToken(), true, venue_id, curMonth,
                new OfficeApiHelper.GetVenueMonthDataCallback() {
                    @Override
                    public void callback(final List<OfficeVenueMonthDetailItemBean> list) {
                        if (list != null) {
                            OfficeVenueMonthDetailFragment.this.list = new ArrayList<>();
                            // Picks the reference month: with curMonth empty it is the current
                            // month; otherwise "year/month" is split, e.g. "2024/3" gives year
                            // 2024 and mounth 3, and day becomes 1. A parse failure is printed and
                            // the previous year and mounth remain.
                            if(TextUtils.isEmpty(curMonth)){
                                Calendar  calendar=Calendar.getInstance();
                                year=calendar.get(Calendar.YEAR);
                                mounth =calendar.get(Calendar.MONTH)+1;
                                day =calendar.get(Calendar.DATE);
                            }else {
                                String[] split = curMonth.split("/");
                                try {
                                    year=Integer.parseInt(split[0]);
                                    mounth=Integer.parseInt(split[1]);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                day = 1;
                            }
                            // Each item's time is split as "yyyy-MM-dd"; the locals shadow the
                            // fields, hence the explicit outer-class references. Only the year is
                            // compared with the reference year, and the day is stored 0-based,
                            // e.g. "2024-03-15" gives 14.
                            for (int i = 0; i < list.size(); i++) {
                                OfficeVenueMonthDetailItemBean bean = list.get(i);
                                String time = bean.getTime();
                                String[] split = time.split("-");
                                int year = Integer.parseInt(split[0]);
                                int mounth = Integer.parseInt(split[1]);
                                int day = Integer.parseInt(split[2]);
                                if(OfficeVenueMonthDetailFragment.this.year ==year){
                                    String color = bean.getColor();

                                    CalendarCircleTaskHintBean calendarCircleTaskHintBean = new CalendarCircleTaskHintBean();
                                    calendarCircleTaskHintBean.setDay(day - 1);
                                    // Color.parseColor throws IllegalArgumentException for a
                                    // colour string it cannot parse, which would stop building the
                                    // markers.
                                    int s = Color.parseColor(color);
                                    calendarCircleTaskHintBean.setCircleColor(s);
                                    OfficeVenueMonthDetailFragment.this.list.add(calendarCircleTaskHintBean);
                                }
                            }
                                // Markers are registered under the 0-based month before the view
                                // is redrawn, so the redraw picks them up.
                                CalendarHelper.getInstance(getContext()).addCircleTasks(OfficeVenueMonthDetailFragment.this.year,OfficeVenueMonthDetailFragment.this.mounth-1, OfficeVenueMonthDetailFragment.this.list);
                                officeAttendanceCalendarView.updateMonthView();


                        }
                    }
        });
    }
    private void doRequestDay() {
        OfficeApiHelper.getVenuesDay(getContext(), UserSession.getInstance().getToken(), true, venue_id, date,
                new OfficeApiHelper.GetVenueMonthDayCallback() {
                    @Override
                    public void callback(List<OfficeVenueMonthDayBean> list) {
                        // Clearing before the branch means rows from an earlier day never remain;
                        // a null response shows the empty view, while an empty non-null list still
                        // shows the list view.
                        mListData.clear();
                        if (list != null) {
                            mListData.addAll(list);
                            listView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        }else {
                            mListData.clear();
                            listView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        // Called on both paths so the list always reflects the cleared or refilled
                        // data.
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void getVenueDetail() {
        // Only the first room in the response is read; appending "" turns each flag into a string
        // before it is compared with "1".
        OfficeApiHelper.getVenuesRoomDetails(getContext(), UserSession.getInstance().getToken(), true, venue_id,
                new OfficeApiHelper.GetVenueDetailsRoomCallback() {
                    @Override
                    public void callback(List<OfficeVenueDetailRoomBean> list) {
                        if (list != null) {
                            OfficeVenueDetailRoomBean officeVenueDetailRoomBean = list.get(0);
                            admin = officeVenueDetailRoomBean.getAdmin()+"";
                            venue_admin = officeVenueDetailRoomBean.getVenue_admin()+"";
                            if (admin.equals("1")||venue_admin.equals("1")){
                                addText.setVisibility(View.VISIBLE);
                            }else {
                                addText.setVisibility(View.GONE);
                            }

                        }

                    }
                });
    }

    /**
     * 秒级时间戳转化为日期字符串
     *
     * @param timestamp 秒级时间戳
     * @param format 日期格式，为空时使用 yyyy-MM-dd HH:mm:ss
     * @return 日期字符串，时间戳为空时返回空字符串
     */
    public static String timeStamp2Date(String timestamp, String format) {
        if (timestamp == null || timestamp.isEmpty() || timestamp.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Appending "000" multiplies the seconds by 1000 as text, e.g. "1700000000" becomes
        // 1700000000000 ms; a non-numeric timestamp makes Long.valueOf throw
        // NumberFormatException. Formatting uses the default time zone and locale.
        return sdf.format(new Date(Long.valueOf(timestamp + "000")));
    }

    /**
     * Finds the views, binds the adapter to mListData, and wires the calendar and add-button
     * listeners that initData and the request callbacks rely on.
     */
    @Override
    public void initView(View view) {
        mListData = new ArrayList<>();
        contetView=(RelativeLayout) view.findViewById(R.id.ll_parent);
        listView = (ScrollListView) view.findViewById(R.id.list_view);
        addText = (TextView) view.findViewById(R.id.add_venue_schedule);
        aliasText = (TextView) view.findViewById(R.id.tv_name);
        bulidingText = (TextView) view.findViewById(R.id.tv_address);
        tvDate = (TextView) view.findViewById(R.id.tv_date);

        emptyView = view.findViewById(R.id.empty_view);
        officeAttendanceCalendarView=view.findViewById(R.id.calendar_view);

        // mListData is created first so the adapter receives the same list that doRequestDay later
        // refills.
        mAdapter = new OfficeVenueMonthDetailAdapter(getActivity(), mListData,this);
        listView.setAdapter(mAdapter);
        contetView.setFocusable(true);
        contetView.setFocusableInTouchMode(true);
        contetView.requestFocus();
        // Taps on leading or trailing days of the previous or next month do nothing; only days in
        // the shown month reload the list.
        officeAttendanceCalendarView.setOnDateClickListener(new OnDateClickListener() {
            @Override
            public void onClickLastMonth(int year, int month, int day) {
            }
            @Override
            public void onClickNextMonth(int year, int month, int day) {
            }
            @Override
            public void onClickThisMonth(int year, int month, int day) {
                // The month is padded but the day is not, e.g. year 2024, month 2, day 5 gives
                // "2024-03-5".
                date = year + "-" +String.format("%02d",(month+1)) +"-" +day;
                doRequestDay();
            }
        });
        // Started without a request code, so returning from this screen does not reach
        // onActivityResult.
        addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), OfficeVenueAddScheduleActivity.class);
                intent.putExtra("venue_id",venue_id);
                intent.putExtra("alias",alias);
                getActivity().startActivity(intent);
            }
        });
    }

    //刷新日历，并按所选年月日重新请求当月标记和当天数据
    private void initMonthClockState(int year, int month, int day) {
        officeAttendanceCalendarView.updateMonthView();
        // Stored as "year/month" with a 1-based month, e.g. "2024/3", the form doRequestDate
        // splits on "/".
        curMonth=year+"/"+(month+1);//设置当前选择年月日历的值
        doRequestDate();
        // Built without padding, e.g. "2024-3-5" for March 5.
        date=year+"-"+(month+1)+"-"+day;doRequestDay();
    }
    /**
     * Only request code 1001, which the edit button uses, combined with result code 1002 reloads
     * the day list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1002) {
            doRequestDay();
        }
    }
    /**
     * Only the date label is handled; it opens the month picker anchored to the fragment's root
     * view.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date:
                dateSelect.show(mView);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Hands the last built markers back to CalendarHelper for the stored month; any
            // exception is printed so that super.onDestroy still runs.
            CalendarHelper.getInstance(getContext()).replaceCircleTasks(year, mounth-1, this.list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
    /**
     * Builds a new dialog on each call and stores it in bottomDialog, which the cancel callback
     * dismisses when the response arrives.
     */
    private void showBottomDialog(final String applyId){
        bottomDialog  = new Dialog(getActivity());
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.office_venue_detail_dialog_bottom, null);

        TextView tvChange = (TextView) mView.findViewById(R.id.office_venue_detail_dialog_bottom_change);
        TextView tvCancle = (TextView) mView.findViewById(R.id.office_venue_detail_dialog_bottom_cancle);
        TextView tvLeave = (TextView) mView.findViewById(R.id.office_venue_detail_dialog_bottom_leave);
        bottomDialog.setContentView(mView);
        Window dialogWindow = bottomDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        bottomDialog.show();
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), OfficeVenueAddScheduleActivity.class);
                intent.putExtra("venue_id",venue_id);
                intent.putExtra("alias",alias);
                // apply_id and the edit_venue marker are passed with the venue extras, and request
                // code 1001 is the one onActivityResult checks.
                intent.putExtra("apply_id",applyId);
                intent.putExtra("edit_venue","edit_venue");
                getActivity().startActivityForResult(intent,1001);
                bottomDialog.dismiss();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancleVenue(applyId);
            }
        });
        tvLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
    }
    /**
     * Adapter callback for a booking row; applyId identifies the booking the dialog acts on.
     */
    @Override
    public void onClick(String applyId) {
        showBottomDialog(applyId);
    }
    private void cancleVenue(String applyId){
        // Sends operation code "4" for the booking with an empty extra argument; the callback
        // dismisses the dialog first, then shows a failure toast on null, reloads the day list on
        // code 0, or shows the server's message otherwise.
        OfficeApiHelper.operateVenueRequest(getActivity(), true, UserSession.getInstance().getToken(), applyId, "4","",
                new SchoolApi.ResultCallback(){
                    @Override
                    public void onBeanResult(IllegalArgumentBean illegalArgumentBean) {
                        bottomDialog.dismiss();
                        if(illegalArgumentBean==null){
                            ToastUtil.showToast(getActivity(),"提交失败");
                        }else{
                            if(illegalArgumentBean.getCode()==0){
                                doRequestDay();
                                Toast.makeText(getContext(),"提交成功！",Toast.LENGTH_SHORT) .show();
                            }else {
                                Toast.makeText(getContext(),illegalArgumentBean.getMessage(),Toast.LENGTH_SHORT) .show();
                            }
                        }
                    }
                });
    }

}

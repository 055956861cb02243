/*
 * Builds and edits an attendance-date settings screen: a weekly schedule for each weekday, a
 * statutory-holiday switch, summer and winter holiday start and end dates, and lists of special
 * clock-in days and special rest days. Every row lives in one flat list, mListData, shown by
 * OfficeAttendanceCommonAdapter, and the fragment remembers the list positions of the interactive
 * rows in int fields. Row clicks open a date picker or flip the switch; adapter callbacks edit,
 * delete or check rows. Edits go back through processDate or onActivityResult, which use
 * currentSelectePosition to find the row. ensure() checks the data, serialises it to JSON strings
 * and returns them in the hosting activity's result intent.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeAttendanceClassScheduleSetActivity;
import com.prilemex.office.adapter.OfficeAttendanceCommonAdapter;
import com.prilemex.office.bean.OfficeAttendanceClassScheduleBean;
import com.prilemex.office.bean.OfficeAttendanceCommonInfoBean;
import com.prilemex.office.bean.OfficeAttendanceGroupDetailBean;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.office.utils.OfficeAttendanceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import unnamed.BaseFragment2;
import unnamed.DatePickerPopup;
import unnamed.DateUtil;
import unnamed.DialogUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import unnamed.JsonParser;
import unnamed.LogUtil;
import unnamed.WheelDatePopup;

/**
 * With seven week entries the rows are laid out as: spacer 0, day rows 1, 3, …, 13 with separators
 * between them, spacer 15, switch 16, summer header 17, summer start 18, summer end 20, winter
 * header 22, winter start 23, winter end 25, special clock header 26, then the special clock days
 * from 27 in steps of two. The index fields must stay in step with every insert or removal in
 * mListData.
 */
public class OfficeAttendanceDateSetFragment extends BaseFragment2 implements OfficeAttendanceCommonAdapter.onOperatorListener {

    private ListView mListView;
    /**
     * Flat row model shared with the adapter; separators and section headers are rows too, so each
     * data row is followed by a one-dp separator row.
     */
    private List<OfficeAttendanceCommonInfoBean> mListData = new ArrayList<>();
    private OfficeAttendanceCommonAdapter mAdapter;

    //每周排班
    private ArrayList<OfficeAttendanceClassScheduleBean> listWeekSchedule = new ArrayList<>();
    //特殊排班日期
    private ArrayList<OfficeAttendanceGroupDetailBean.GroupSpeciaDay> listSpecialDay = new ArrayList<>();
    //特殊休息日
    private ArrayList<OfficeAttendanceGroupDetailBean.GroupSpeciaDay> listSpecialRestDay = new ArrayList<>();

    private DatePickerPopup wheelDate;
    private WheelDatePopup wheelDateTime;

    /**
     * Positions of the four holiday date rows, -1 until initHolidaySchedule adds them; processDate
     * compares currentSelectePosition against them.
     */
    private int summerStartIndex = -1;
    private int summerEndIndex = -1;
    private int winterStartIndex = -1;
    private int winterEndIndex = -1;

    /**
     * Template schedule read from the intent; initSetData copies it into each missing weekday
     * entry.
     */
    private OfficeAttendanceClassScheduleBean defaultSchedule;

    /**
     * Chosen holiday dates in year-month-day form, or null when none was passed in or picked;
     * ensure puts them in the result unchanged.
     */
    private String summerStart = null;
    private String summerEnd = null;
    private String winterStart = null;
    private String winterEnd = null;

    private int switchIndex = -1;   //法定假日自动排休的下标

    /**
     * Positions of the two "add" rows. Adding a clock day moves both down by two, because the rest
     * section sits below; adding a rest day moves only the rest one.
     */
    private int addSpecialClockDay = 0;
    private int addSpecialRestDay = 0;

    /**
     * Position of the special clock header; a special clock day at position p maps to
     * listSpecialDay entry (p - this) / 2, e.g. (29 - 26) / 2 = 1.
     */
    private int specialClockDatTipIndex = 0;    //特殊需要打卡的时间分割区域
    private int weekStartIndex = -1;

    /**
     * Row last clicked or edited; processDate, onActivityResult and the delete flow read it after
     * a popup or another activity returns.
     */
    private int currentSelectePosition = -1;

    /**
     * Filled by formScheduleDetail and joined by ensure into the "desc" result extra.
     */
    private String weekScheduleClockDesc = ""; //周排班描述
    private String weekScheduleRestDesc;

    private String TAG="OfficeAttendanceDateSetFragment";

    //考勤类型 //0 = 班次 1 = 作息
    private int attendanceType=0;
    private String attendanceTypeName="";

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_attendance_date_set;
    }

    @Override
    public void initView(View v) {
        // attendance_type selects the wording of prompts and is forwarded to the schedule
        // selection activity.
        if(getArguments()!=null) {
            attendanceType = getArguments().getInt("attendance_type", 0);
        }

        if(attendanceType==0)
            attendanceTypeName="班次";
        else if(attendanceType==1)
            attendanceTypeName="作息";

        mListView = (ListView) v.findViewById(R.id.list_date_set);
        mAdapter = new OfficeAttendanceCommonAdapter(getContext(), mListData);
        mListView.setAdapter(mAdapter);

        // initSetData fills listWeekSchedule, which initWeekSchedule reads when initData builds
        // the rows, so it must have run before initData.
        initSetData();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                process(position);
            }
        });

        mAdapter.setOnOperatorListener(this);
    }

    /**
     * Reads the default schedule and the week schedule from the activity's intent and builds the
     * two date popups.
     */
    private void initSetData() {
        //每周排班设置
        defaultSchedule = (OfficeAttendanceClassScheduleBean) getActivity().getIntent().getSerializableExtra("schedule");
        // With no default schedule, a blank one with id 0 is unselected, so formScheduleDetail
        // cannot accept it as a working day until a real schedule is chosen.
        if (defaultSchedule==null)
        {
            defaultSchedule = new OfficeAttendanceClassScheduleBean();
            defaultSchedule.name="";
            defaultSchedule.w_name="";
            defaultSchedule.isSelected=false;
            defaultSchedule.id=0;
        }
        else
        {
            // A passed-in schedule starts as selected, with its name shown as w_name.
            defaultSchedule.w_name = defaultSchedule.name;
            defaultSchedule.isSelected=true;
        }

        JsonParser parser = new JsonParser();
        // The default is serialised once and each weekday is parsed from that string, so the week
        // and isSelected set below apply to the object parsed for that day.
        String schedule = parser.toJson(defaultSchedule);

        // When the intent carries no week schedule, seven entries are made, tagged with the
        // weekday labels from weekIndex.
        listWeekSchedule = (ArrayList<OfficeAttendanceClassScheduleBean>)getActivity().getIntent().getSerializableExtra("week_schedule");
        if (listWeekSchedule==null) {
            listWeekSchedule = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                OfficeAttendanceClassScheduleBean temp = parser.fromJson(schedule, OfficeAttendanceClassScheduleBean.class);
                temp.week = weekIndex[i];

                // Entries 5 and 6 (Saturday and Sunday) start unselected even when the default
                // schedule is selected.
                if(i>=5)
                    temp.isSelected = false;

                listWeekSchedule.add(i,temp);
            }
        }

        // Both popups send their result to processDate; process() later replaces wheelDate with
        // one that opens on the clicked row's date.
        wheelDate = new DatePickerPopup(getContext(), new DatePickerPopup.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Boolean confirm, String year, String month, String day) {
                String time = year+"-"+month+"-"+day;
                processDate(time);
            }
        }, true, new SimpleDateFormat("yyyy").format(new Date()), new SimpleDateFormat("MM").format(new Date()), new SimpleDateFormat("dd").format(new Date()));

        wheelDateTime = new WheelDatePopup(getContext(), new WheelDatePopup.OnDateSelectListener() {
            @Override
            public void onDateSelected(Boolean confirm, String year, String month, String day, String hour, String minute) {
                String time = year+"-"+month+"-"+day;
                processDate(time);
            }
        }, true, new SimpleDateFormat("yyyy").format(new Date()), new SimpleDateFormat("MM").format(new Date()), new SimpleDateFormat("dd").format(new Date()));
    }

    /**
     * Labels used as the week value when an entry has none; they are not numbers, so parseInt on
     * them fails and titles fall back to "周" plus the label.
     */
    private String weekIndex[] = {"一","二","三","四","五","六","日"};
    private String week[] = {"周一","周二","周三","周四","周五","周六","周日"};

    @Override
    public void initData() {
        // Rows are appended in this order, and the index fields captured along the way depend on
        // it.
        initWeekSchedule();

        //法定假日自动排休
        OfficeAttendanceCommonInfoBean itemSwitch = new OfficeAttendanceCommonInfoBean();
        itemSwitch.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SWITCH);
        itemSwitch.setTitle("法定节假日自动排休");
        itemSwitch.setSwitch(false);
        mListData.add(itemSwitch);
        // The switch's position is recorded so that process() can toggle it and ensure() can read
        // it.
        switchIndex = mListData.size()-1;

        //假期设置
        initHolidaySchedule();

        initSpecialClockDay();

        initSpecialRestDay();
    }

    /**
     * Appends the two holiday sections; a date row shows "请选择" until a date is known, and
     * process() then opens the picker on today.
     */
    private void initHolidaySchedule() {
        summerStart =  getActivity().getIntent().getStringExtra("summerStart");
        summerEnd = getActivity().getIntent().getStringExtra("summerEnd");
        winterStart = getActivity().getIntent().getStringExtra("winterStart");
        winterEnd = getActivity().getIntent().getStringExtra("winterEnd");

        OfficeAttendanceCommonInfoBean summer = new OfficeAttendanceCommonInfoBean();
        summer.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION);
        summer.setTitle("暑假时间安排");
        summer.setSwitch(false);
        mListData.add(summer);

        OfficeAttendanceCommonInfoBean summerStartSet = new OfficeAttendanceCommonInfoBean();
        summerStartSet.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SELECT);
        summerStartSet.setTitle("开始时间");
        summerStartSet.setDescribtion((summerStart==null)?"请选择":summerStart);
        mListData.add(summerStartSet);
        summerStartIndex = mListData.size()-1;

        OfficeAttendanceCommonInfoBean line1 = new OfficeAttendanceCommonInfoBean();
        line1.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_1DP);
        mListData.add(line1);

        OfficeAttendanceCommonInfoBean summerEndSet = new OfficeAttendanceCommonInfoBean();
        summerEndSet.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SELECT);
        summerEndSet.setTitle("结束时间");
        summerEndSet.setDescribtion((summerEnd==null)?"请选择":summerEnd);
        mListData.add(summerEndSet);
        summerEndIndex  = mListData.size()-1;

        OfficeAttendanceCommonInfoBean line2 = new OfficeAttendanceCommonInfoBean();
        line2.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_1DP);
        mListData.add(line2);


        OfficeAttendanceCommonInfoBean winter = new OfficeAttendanceCommonInfoBean();
        winter.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION);
        winter.setTitle("寒假时间安排");
        mListData.add(winter);

        OfficeAttendanceCommonInfoBean winterStartSet = new OfficeAttendanceCommonInfoBean();
        winterStartSet.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SELECT);
        winterStartSet.setTitle("开始时间");
        winterStartSet.setDescribtion((winterStart==null)?"请选择":winterStart);
        mListData.add(winterStartSet);
        winterStartIndex = mListData.size()-1;

        OfficeAttendanceCommonInfoBean line3 = new OfficeAttendanceCommonInfoBean();
        line3.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_1DP);
        mListData.add(line3);

        OfficeAttendanceCommonInfoBean winterEndSet = new OfficeAttendanceCommonInfoBean();
        winterEndSet.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SELECT);
        winterEndSet.setTitle("结束时间");
        winterEndSet.setDescribtion((winterEnd==null)?"请选择":winterEnd);
        mListData.add(winterEndSet);
        winterEndIndex = mListData.size()-1;
    }

    /**
     * Appends one schedule row and one separator per week entry, between two twenty-dp spacers.
     */
    private void initWeekSchedule() {
        //每周排班详细设置
        OfficeAttendanceCommonInfoBean detailStart = new OfficeAttendanceCommonInfoBean();
        detailStart.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_20DP);
        mListData.add(detailStart);

        // With the single leading spacer this is 1, the first day row.
        weekStartIndex = mListData.size();

        for (int i = 0; i < listWeekSchedule.size(); i++) {
            OfficeAttendanceClassScheduleBean temp = listWeekSchedule.get(i);

            OfficeAttendanceCommonInfoBean detail = new OfficeAttendanceCommonInfoBean();
            detail.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_CLASS_SCHEDULE);

            // Missing week and w_name are filled in on the entry itself, so later reads of the
            // entry see these values.
            if (temp.week==null) {
                temp.week = weekIndex[i];
            }
            if (temp.w_name==null) {
                temp.w_name="";
            }

            // A numeric week goes through DateUtil.getWeekName; anything else, such as the default
            // labels, throws and takes the "周" fallback.
            try {
                detail.setTitle(DateUtil.getWeekName(Integer.parseInt(temp.week))+"  "+temp.w_name);
            } catch (Exception e) {
                detail.setTitle("周"+temp.week+"  "+temp.w_name);
                e.printStackTrace();
            }

            // Entries 5 and 6 default to "休息"; the others get a prompt worded by attendanceType.
            String desc = (i >= 5) ? "休息" : (attendanceType==0)?"请选择排班班次":"请选择考勤作息";
            OfficeAttendanceClassScheduleBean.Detail tempDetail = temp.detail;
            if (tempDetail!=null)
            {
                String temp1="";
                List<OfficeAttendanceClassScheduleBean.Schedule> tempList = tempDetail.schedule;
                // Any non-null schedule list replaces the default text with each "in~out,duration
                // " piece, so an empty list leaves an empty description.
                if (tempList!=null) {
                    for (OfficeAttendanceClassScheduleBean.Schedule bbb:tempList)
                    {
                        temp1+= bbb.clock_in+"~"+bbb.clock_out+","+ workTime(bbb.clock_in, bbb.clock_out)+" ";
                    }
                    desc=temp1;
                }
            }
            detail.setDescribtion(desc);
            detail.setObject(temp);
            detail.setCheck(temp.isSelected);
            mListData.add(detail);

            //当天排班项的下标
            weekPosition[i]=(mListData.size()-1);

            OfficeAttendanceCommonInfoBean line1 = new OfficeAttendanceCommonInfoBean();
            line1.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_1DP);
            mListData.add(line1);
        }

        OfficeAttendanceCommonInfoBean detailEnd = new OfficeAttendanceCommonInfoBean();
        detailEnd.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_20DP);
        mListData.add(detailEnd);
    }

    /**
     * Builds the same text as initWeekSchedule but with no comma before the duration;
     * schedule.detail and its schedule list must be non-null.
     */
    private String scheduleDesc(OfficeAttendanceClassScheduleBean schedule)
    {
        String desc = "";
        for (OfficeAttendanceClassScheduleBean.Schedule temp : schedule.detail.schedule) {
            desc+=temp.clock_in+"~"+ temp.clock_out+ workTime(temp.clock_in, temp.clock_out)+" ";
        }
        return desc;
    }

    /**
     * The header index is recorded before the days are appended so onEdit can map rows back to
     * listSpecialDay entries.
     */
    private void initSpecialClockDay() {

        OfficeAttendanceCommonInfoBean spTip = new OfficeAttendanceCommonInfoBean();
        spTip.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION);
        spTip.setTitle("特殊需打卡日期安排");
        mListData.add(spTip);
        specialClockDatTipIndex = mListData.size()-1;

        listSpecialDay = (ArrayList<OfficeAttendanceGroupDetailBean.GroupSpeciaDay>)getActivity().getIntent().getSerializableExtra("special_clock");
        if (listSpecialDay==null) {
            listSpecialDay = new ArrayList<>();
        }
        for (OfficeAttendanceGroupDetailBean.GroupSpeciaDay temp : listSpecialDay) {
            OfficeAttendanceCommonInfoBean sp = new OfficeAttendanceCommonInfoBean();
            sp.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SPECIAL_CLOCK_DAY);
            sp.setTitle(temp.date);

            // A workforce_id of "0" means no schedule yet, so the row prompts for one.
            if (temp.workforce_id.equals("0")) {
                sp.setDescribtion("请选择排班");
            } else {
                sp.setDescribtion(temp.w_name +"  "+ temp.attendance_rule);
            }

            mListData.add(sp);

            OfficeAttendanceCommonInfoBean line1 = new OfficeAttendanceCommonInfoBean();
            line1.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_1DP);
            mListData.add(line1);
        }

        OfficeAttendanceCommonInfoBean add = new OfficeAttendanceCommonInfoBean();
        add.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_ADD);
        add.setTitle("新增需打卡特殊日期");
        mListData.add(add);
        // The add row follows the last special day, so inserting at this position puts a new day
        // just above it.
        addSpecialClockDay =mListData.size()-1;
    }

    /**
     * Rest days have no schedule; their description comes straight from attendance_rule.
     */
    private void initSpecialRestDay() {
        OfficeAttendanceCommonInfoBean spTip = new OfficeAttendanceCommonInfoBean();
        spTip.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION);
        spTip.setTitle("特殊休息日期安排");
        mListData.add(spTip);

        listSpecialRestDay = (ArrayList<OfficeAttendanceGroupDetailBean.GroupSpeciaDay>)getActivity().getIntent().getSerializableExtra("special_rest");
        if (listSpecialRestDay==null) {
            listSpecialRestDay = new ArrayList<>();
        }
        for (OfficeAttendanceGroupDetailBean.GroupSpeciaDay temp : listSpecialRestDay) {
            OfficeAttendanceCommonInfoBean sp = new OfficeAttendanceCommonInfoBean();
            sp.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SPECIAL_REST_DAY);
            sp.setTitle(temp.date);

            sp.setDescribtion(temp.attendance_rule);
            mListData.add(sp);

            OfficeAttendanceCommonInfoBean line1 = new OfficeAttendanceCommonInfoBean();
            line1.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_1DP);
            mListData.add(line1);
        }

        OfficeAttendanceCommonInfoBean add = new OfficeAttendanceCommonInfoBean();
        add.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_ADD);
        add.setTitle("新增特殊休息日期");
        mListData.add(add);
        addSpecialRestDay =mListData.size()-1;
    }

    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
    /**
     * Holds the mListData position of each weekday row, filled by initWeekSchedule.
     */
    private int[]weekPosition = new int[7];

    /**
     * Date and add rows open a date picker; the switch row flips. Other rows are left to the
     * adapter callbacks.
     */
    private void process(int position) {
        currentSelectePosition = position;
        if (position == summerStartIndex || position == summerEndIndex
            || position == winterStartIndex || position == winterEndIndex
            || position==addSpecialClockDay || position==addSpecialRestDay) {

            // For add rows the description is never set, so TextUtils.isEmpty covers the null case
            // and today is used.
            String time = mListData.get(position).getDescribtion();

            String year = new SimpleDateFormat("yyyy").format(new Date());
            String month = new SimpleDateFormat("MM").format(new Date());
            String day = new SimpleDateFormat("dd").format(new Date());

            // Only a value with exactly three dash-separated parts, such as one written by
            // processDate, sets the picker's start date.
            if (!TextUtils.isEmpty(time) && time.contains("-")) {
                String[] temp = time.split("-");
                if (temp.length==3) {
                    year = temp[0];
                    month = temp[1];
                    day = temp[2];
                }
            }

            // A new popup is built for each click so that it opens on the date found above.
            wheelDate = new DatePickerPopup(getContext(), new DatePickerPopup.OnDateSelectedListener() {
                @Override
                public void onDateSelected(Boolean confirm, String year, String month, String day) {
                    String time = year+"-"+month+"-"+day;
                    processDate(time);
                }
            }, true, year, month, day);
            wheelDate.show(mView);
        } else if (position==switchIndex) {
            boolean statue = mListData.get(position).isSwitch();
            mListData.get(position).setSwitch(!statue);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Routes a picked date to the row in currentSelectePosition; holiday rows are updated in
     * place, and the add rows insert a new day with its separator.
     */
    private void processDate(String date) {

        if (currentSelectePosition == summerStartIndex) {
            mListData.get(summerStartIndex).setDescribtion(date);
            summerStart = date;
        } else if(currentSelectePosition == summerEndIndex) {
            mListData.get(summerEndIndex).setDescribtion(date);
            summerEnd = date;
        } else if(currentSelectePosition == winterStartIndex) {
            winterStart = date;
            mListData.get(winterStartIndex).setDescribtion(date);
        } else if(currentSelectePosition == winterEndIndex) {
            winterEnd = date;
            mListData.get(winterEndIndex).setDescribtion(date);
        } else if (currentSelectePosition==addSpecialClockDay) {
            OfficeAttendanceCommonInfoBean sp = new OfficeAttendanceCommonInfoBean();
            sp.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SPECIAL_CLOCK_DAY);
            sp.setTitle(date);
            sp.setDescribtion("请选择排班");

            // Inserting at the add row's position pushes the add row down; with no special days
            // yet, the day goes to 27, the separator to 28 and the add row to 29.
            mListData.add(addSpecialClockDay, sp);

            OfficeAttendanceCommonInfoBean line1 = new OfficeAttendanceCommonInfoBean();
            line1.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_1DP);
            mListData.add(addSpecialClockDay+1, line1);

            OfficeAttendanceGroupDetailBean.GroupSpeciaDay temp = new OfficeAttendanceGroupDetailBean.GroupSpeciaDay();
            temp.date = date;
            // A new clock day has no workforce_id, so formSpecialDays rejects it until
            // onActivityResult stores a schedule id.
            temp.workforce_id=null;
            listSpecialDay.add(temp);

            // Both add rows moved down by two; the rest section is below this insert.
            addSpecialClockDay+=2;
            addSpecialRestDay+=2;
        } else if (currentSelectePosition==addSpecialRestDay) {
            OfficeAttendanceCommonInfoBean sp = new OfficeAttendanceCommonInfoBean();
            sp.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SPECIAL_REST_DAY);
            sp.setTitle(date);
            sp.setDescribtion("休息");
            // Rest days are inserted at their own add row; only that index moves, since everything
            // above it is unchanged.
            mListData.add(addSpecialRestDay,sp);
            OfficeAttendanceGroupDetailBean.GroupSpeciaDay temp = new OfficeAttendanceGroupDetailBean.GroupSpeciaDay();
            temp.date = date;
            listSpecialRestDay.add(temp);

            OfficeAttendanceCommonInfoBean line1 = new OfficeAttendanceCommonInfoBean();
            line1.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_1DP);
            mListData.add(addSpecialRestDay +1, line1);
            addSpecialRestDay+=2;
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the schedule selection activity with the current choice passed as "selected", taken
     * from the special day or the weekday entry for this row.
     */
    @Override
    public void onEdit(int position) {
        currentSelectePosition = position;

        Intent intent = new Intent(getActivity(), OfficeAttendanceClassScheduleSetActivity.class);
        intent.putExtra("attendance_type", attendanceType);
        try {
            // Rows below the special clock header are treated as special days; any index error
            // from that mapping is swallowed so the activity still opens.
            if (currentSelectePosition>specialClockDatTipIndex) {
                int index = (currentSelectePosition-specialClockDatTipIndex)/2;
                OfficeAttendanceGroupDetailBean.GroupSpeciaDay day = listSpecialDay.get(index);
                intent.putExtra("selected", ""+day.workforce_id);
            } else {
                // Day row at 1 + 2i maps to entry i, e.g. row 13 gives (13 - 1) / 2 = 6.
                int index = (position-1)/2;
                OfficeAttendanceClassScheduleBean temp = listWeekSchedule.get(index);
                intent.putExtra("selected", ""+temp.id);
            }
        } catch (Exception e) {
        }
        // The request is started from the activity; onActivityResult below handles this request
        // code and uses currentSelectePosition to find the edited row.
        getActivity().startActivityForResult(intent, OfficeHelper.REQUEST_CODE_ATTENDANCE_SCHEDULE_SELECT);
    }

    /**
     * After the user confirms, removes a special day's row and separator, moves the add-row
     * indices back, and removes the matching entry from the backing list.
     */
    @Override
    public void onDelete(final int position) {
        DialogUtil.showImageDialog(getContext(), R.drawable.attach_alert, "确认删除?", "取消", "确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissImageDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissImageDialog();

                List list = null;

                int viewType = mListData.get(position).getViewType();
                String date = mListData.get(position).getTitle();

                // Counts earlier rows of the same type and date, so duplicate dates are told apart
                // by order; e.g. deleting the second of two equal dates gives skip 1.
                int skip = 0;
                for (int i = 0; i < position; i++) {
                    if (mListData.get(i).getViewType()==viewType && date.equals(mListData.get(i).getTitle())) {
                        skip++;
                    }
                }

                // Deleting a rest day moves only the rest add row; deleting a clock day moves
                // both, mirroring processDate.
                if (viewType==OfficeAttendanceCommonInfoBean.VIEW_TYPE_SPECIAL_REST_DAY) {
                    addSpecialRestDay-=2;
                    list = listSpecialRestDay;

                } else if (viewType==OfficeAttendanceCommonInfoBean.VIEW_TYPE_SPECIAL_CLOCK_DAY) {
                    addSpecialClockDay-=2;
                    addSpecialRestDay-=2;
                    list = listSpecialDay;
                }

                //删除日期项及其分割线
                mListData.remove(position);
                // After the first removal the separator has moved up to the same position, so the
                // same index is removed again.
                mListData.remove(position);

                // skip-- compares before decrementing: with skip 1 the first match fails and the
                // second is removed.
                for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                    OfficeAttendanceGroupDetailBean.GroupSpeciaDay temp = (OfficeAttendanceGroupDetailBean.GroupSpeciaDay) iter.next();
                    // Matches by date title and skips as many matches as there are rows with the
                    // same date above the deleted row, so the entry for that row is removed.
                    if (temp.date.equals(date) && skip-- == 0) {
                        iter.remove();
                        break;
                    }
                }

                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Maps the row to its weekday entry as onEdit does and stores the negated current check state
     * as isSelected; it returns true only when the entry is null.
     */
    @Override
    public boolean onCheck(int position) {
        int index = (position-1)/2;
        boolean check = mListData.get(position).isCheck();

        // A null entry means no schedule is stored for that day, so the user is asked to pick one
        // first.
        if(listWeekSchedule.get(index)==null)
        {
            Toast.makeText(getContext(), "请先选择排班", Toast.LENGTH_SHORT).show();
            return true;
        }

        listWeekSchedule.get(index).isSelected = !check;
        return false;
    }

    /**
     * Validates and serialises both sets of data, copies the results into the activity's own
     * intent and finishes with RESULT_OK.
     */
    public void ensure() {
        Intent intent = getActivity().getIntent();

        //特殊排班日期
        String specialDays = formSpecialDays();

        //周排班
        String detail = formScheduleDetail();

        // Both builders run before this test, so each may show its own toast; a null from either
        // stops the save without a result.
        if (detail==null||specialDays==null)
            return;

        intent.putExtra("special_days", specialDays);
        intent.putExtra("detail", detail);
        // The switch row, found by switchIndex, becomes "1" when on and "0" when off.
        intent.putExtra("is_festival", mListData.get(switchIndex).isSwitch()?"1":"0");
        intent.putExtra("summer_start", summerStart);
        intent.putExtra("summer_end", summerEnd);
        intent.putExtra("winter_start", winterStart);
        intent.putExtra("winter_end", winterEnd);

        // With Monday to Friday selected this reads "每周一,二,三,四,五上班 每周六,日休息".
        intent.putExtra("desc", weekScheduleClockDesc+" "+weekScheduleRestDesc);

        // The edited lists are returned as well, under the extra names initSetData and the init
        // methods read.
        intent.putExtra("week_schedule", listWeekSchedule);
        intent.putExtra("special_rest", listSpecialRestDay);
        intent.putExtra("special_clock", listSpecialDay);

        // Reusing the launching intent means any extras it already carries are returned along with
        // the new ones.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * 处理用户保存信息时提交的特殊日期，包括特殊休息日期和特殊需打卡日期
     */
    private String formSpecialDays() {
        // An empty string, not null, is returned when there are no special days, so ensure still
        // saves.
        if (listSpecialRestDay.size()==0&&
                listSpecialDay.size()==0) {
            return "";
        }

        JsonArray array = new JsonArray();

        for (OfficeAttendanceGroupDetailBean.GroupSpeciaDay temp : listSpecialRestDay) {
            JsonObject obj = new JsonObject();
            // Each entry becomes a one-key object keyed by the date; rest days get the number 0,
            // clock days their workforce_id string, e.g. [{"<rest date>":0},{"<clock date>":"5"}].
            obj.addProperty(temp.date, 0);
            array.add(obj);
        }

        for (OfficeAttendanceGroupDetailBean.GroupSpeciaDay temp : listSpecialDay) {
            JsonObject obj = new JsonObject();
            // A clock day without a chosen schedule (null or "0") stops the whole serialisation.
            if (temp.workforce_id==null||temp.workforce_id.equals("0")) {
                Toast.makeText(getContext(), "请为特殊上班日期选择排班", Toast.LENGTH_SHORT).show();
                return null;
            } else {
                obj.addProperty(temp.date, temp.workforce_id);
                array.add(obj);
            }
        }

        String result = array.toString();
        LogUtil.debug(TAG, "特殊日期:"+result);
        return result;
    }

    /**
     * Serialises one {"n": id} object per weekday, n counting from 1, with "0" for unselected
     * days, and builds the working and rest descriptions.
     */
    private String formScheduleDetail() {
        JsonArray array = new JsonArray();
        weekScheduleClockDesc = "每周";
        weekScheduleRestDesc = "";
        String temp4 = "";

        int j=0;
        for (int i = 0; i < listWeekSchedule.size(); i++) {
            OfficeAttendanceClassScheduleBean temp3 = listWeekSchedule.get(i);
            JsonObject obj = new JsonObject();
            String value = "0";
            // Only a selected entry gives its id; an unselected one sends "0" even if it has a
            // schedule.
            if (temp3 !=null && temp3.isSelected) {
                value=temp3.id+"";
            }
            // Key 1 is the first entry in listWeekSchedule, so the order of that list decides the
            // key.
            obj.addProperty((i+1)+"", value);
            array.add(obj);
            temp4=temp3.week;
            // This test holds for each i in the loop, so every label gets a trailing comma that is
            // cut after the loop.
            if (i<listWeekSchedule.size())
            {
                temp4+=",";
            }
            // The rest text gets its "每周" prefix only on the first unselected day.
            if (!temp3.isSelected) {
                //每周去掉的情况
                if (weekScheduleRestDesc.isEmpty())
                {
                    weekScheduleRestDesc+="每周";
                }
                weekScheduleRestDesc+=temp4;
            } else {
                //每周有的情况
                weekScheduleClockDesc+=temp4;
                j++;
                // A selected day with id 0 has no real schedule, so serialising stops there with a
                // toast.
                if (temp3.id==0)
                {
                    Toast.makeText(getContext(), "请为考勤日期选择排班班次", Toast.LENGTH_SHORT).show();
                    return null;
                }
            }
        }

        // The last comma is cut and "休息" added only when at least one day is off; otherwise the
        // rest text stays empty.
        if (!weekScheduleRestDesc.isEmpty())
        {
            weekScheduleRestDesc=weekScheduleRestDesc.substring(0,weekScheduleRestDesc.length()-1);
            weekScheduleRestDesc+="休息";
        }
        // j counts selected days; with none, the text is cut but the j check below returns null
        // anyway.
        weekScheduleClockDesc=weekScheduleClockDesc.substring(0,weekScheduleClockDesc.length()-1);
        weekScheduleClockDesc+="上班";

        if (j==0)
        {
            Toast.makeText(getContext(), "请选择考勤日期", Toast.LENGTH_SHORT).show();
            return null;
        }

        String result = array.toString();
        LogUtil.debug(TAG, "排班详情:"+result);
        return result;
    }

    /**
     * Applies a chosen schedule to the row in currentSelectePosition: a weekday row gets the
     * schedule itself, a special clock day gets its id and name.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==OfficeHelper.REQUEST_CODE_ATTENDANCE_SCHEDULE_SELECT && resultCode==Activity.RESULT_OK) {
            // The row type decides the branch; other rows ignore the result.
            int viewType = mListData.get(currentSelectePosition).getViewType();

            String desc = data.getStringExtra("desc");
            OfficeAttendanceClassScheduleBean schedule = (OfficeAttendanceClassScheduleBean)data.getSerializableExtra("selected");

            if (viewType==OfficeAttendanceCommonInfoBean.VIEW_TYPE_CLASS_SCHEDULE) {
                //1 = (1*2-1)
                //3 = (2*2-1)
                //5 = (3*2-1)
                //7 = (4*2-1)
                //9 = (5*2-1)
                //11 = (6*2-1)
                //13 = (7*2-1)
                int index = (currentSelectePosition-1)/2;
                // The returned schedule replaces the stored entry, so the old entry's week is
                // copied onto it first.
                schedule.week = listWeekSchedule.get(index).week;
                schedule.w_name = schedule.name;
                schedule.isSelected = true;

                // The new entry is marked selected, so the row's checkbox is set to match below.
                listWeekSchedule.set(index, schedule);

                // Same numeric-or-fallback week title as initWeekSchedule, but with four spaces
                // before the name.
                String title = "周"+schedule.week+"    "+schedule.name;
                try {
                    title = DateUtil.getWeekName(Integer.parseInt(schedule.week))+"    "+schedule.name;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mListData.get(currentSelectePosition).setTitle(title);
                mListData.get(currentSelectePosition).setDescribtion(desc);
                mListData.get(currentSelectePosition).setCheck(true);
                mAdapter.notifyDataSetChanged();
            } else if (viewType==OfficeAttendanceCommonInfoBean.VIEW_TYPE_SPECIAL_CLOCK_DAY) {
                //处理特殊需要考勤打卡的情况
                String history = schedule.name+"    "+desc;
                mListData.get(currentSelectePosition).setDescribtion(history);

                // Same mapping as onEdit: for the first special day, (27 - 26) / 2 = 0.
                int index = (currentSelectePosition-specialClockDatTipIndex)/2;
                OfficeAttendanceGroupDetailBean.GroupSpeciaDay temp3 = listSpecialDay.get(index);
                // Storing the id as a string lets formSpecialDays accept this day, unless the id
                // is 0.
                temp3.workforce_id=schedule.id+"";
                temp3.w_name=schedule.name;
                temp3.attendance_rule=history;
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Computes the gap between two clock strings with OfficeAttendanceUtil and formats it for the
     * row descriptions.
     */
    private String workTime(String startClock, String endClock) {
        return OfficeAttendanceUtil.formatTimeDelata(OfficeAttendanceUtil.caculateTimeDelta(startClock, endClock, 1));
    }
}

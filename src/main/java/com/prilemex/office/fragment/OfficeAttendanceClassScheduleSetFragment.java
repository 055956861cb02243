/*
 * Shows the schedule options for one attendance type, loaded from the workforce API, and lets the
 * user pick one to return to the calling activity. initData reads "attendance_type" and calls
 * doRequest. Its callback turns each schedule bean into a selectable row plus a 1dp spacer, then
 * appends a spacer, an "add" row whose index goes into add_index, and another spacer. Tapping the
 * add row opens the add screen, and onResume reloads from page 1 when NEED_REFRESH is set. The
 * ensure button takes the first checked schedule row, puts its description and bean on the
 * activity's intent, sets RESULT_OK and finishes.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeAttendanceClassScheduleAddActivity;
import com.prilemex.office.activity.OfficeAttendanceClassScheduleEditActivity;
import com.prilemex.office.adapter.OfficeAttendanceCommonAdapter;
import com.prilemex.office.bean.OfficeAttendanceClassScheduleBean;
import com.prilemex.office.bean.OfficeAttendanceCommonInfoBean;
import com.prilemex.office.helper.OfficeApiHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.BaseFragment2;
import unnamed.UserSession;

public class OfficeAttendanceClassScheduleSetFragment extends BaseFragment2 implements OfficeAttendanceCommonAdapter.onOperatorListener {
    private List<OfficeAttendanceCommonInfoBean> mListData = new ArrayList<>();
    private OfficeAttendanceCommonAdapter mAdapter;
    private PullToRefreshListView mListView;
    /**
     * Static, so it is shared by every instance; when it is true, the next onResume clears it and
     * reloads the list from page 1.
     */
    public static boolean NEED_REFRESH = false;
    /**
     * Holds the last non-null list from the API; ensure reads null as "nothing loaded", while an
     * empty list passes to the selection check.
     */
    private List<OfficeAttendanceClassScheduleBean> mListSchedule;
    /**
     * Index in mListData of the "add" row, recomputed after every response.
     */
    private int add_index = 0;
    /**
     * Schedule id preselected by the caller's "selected" extra, compared as a string with
     * schedule.id; it may be null.
     */
    private String selectedId = "";
    private int curPage = 1;
    /**
     * Page size sent with every request, so one page carries up to 1000 schedules.
     */
    private int pageNum = 1000;
    private int attendanceType = 0;
    /**
     * Shared "HH:mm" parser and formatter; workTime switches its time zone to GMT+0 before each
     * use.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private void pullDown() {
        // Resetting to page 1 makes the callback clear mListData before refilling it.
        curPage = 1;
        doRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        //需要刷新时重新加载列表
        if (NEED_REFRESH) {
            NEED_REFRESH = false;
            pullDown();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_attendance_class_schedule_set;
    }

    @Override
    public void initData() {
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            attendanceType = bundle.getInt("attendance_type", 0);
        }
        doRequest();
    }

    @Override
    public void initView(View v) {
        mListView = (PullToRefreshListView) v.findViewById(R.id.list_group_schedule);
        mAdapter = new OfficeAttendanceCommonAdapter(getContext(), mListData);
        mAdapter.setSingleSelect(true);
        mListView.setAdapter(mAdapter);
        // With the mode disabled, the refresh listeners below run only if the mode is changed.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {//下拉刷新
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {//上拉刷新
                pullUp();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Drops one leading row so the list view position lines up with mListData; a click
                // at 5 checks index 4 against add_index, and position 0 stays 0.
                position = position > 0 ? position - 1 : position;
                if (position == add_index) {
                    Intent intent = new Intent(getContext(), OfficeAttendanceClassScheduleAddActivity.class);
                    intent.putExtra("attendance_type", attendanceType);
                    startActivity(intent);
                }
            }
        });

        mAdapter.setOnOperatorListener(this);
        // Read from the host activity's intent; a null value leaves every row unchecked in
        // initClassSchedule.
        selectedId = getActivity().getIntent().getStringExtra("selected");
        v.findViewById(R.id.tv_ensure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensure();
            }
        });
    }

    private void ensure() {
        if (mListSchedule == null) {
            if (attendanceType == 1) {
                Toast.makeText(getContext(), "没有考勤作息，请新增全局考勤作息", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "没有排班，请新增全局工作排班班次", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        OfficeAttendanceCommonInfoBean ds = null;
        // Only schedule rows are checked, and the first checked one wins, which fits the adapter's
        // single-select mode.
        for (OfficeAttendanceCommonInfoBean d : mListData) {
            if (d.getViewType() == OfficeAttendanceCommonInfoBean.VIEW_TYPE_CLASS_SCHEDULE) {
                if (d.isCheck()) {
                    ds = d;
                    break;
                }
            }
        }
        if (ds == null) {
            if (attendanceType == 1) {
                Toast.makeText(getContext(), "请选择一个考勤作息", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "请选择一个工作排班班次", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        OfficeAttendanceClassScheduleBean bean = (OfficeAttendanceClassScheduleBean) ds.getObject();
        // The activity's own launching intent is reused as the result, so its extras go back
        // together with "desc" and "selected".
        Intent intent = getActivity().getIntent();
        intent.putExtra("desc", ds.getDescribtion());
        intent.putExtra("selected", bean);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private void initClassSchedule(List<OfficeAttendanceClassScheduleBean> data) {
        for (OfficeAttendanceClassScheduleBean schedule : data) {
            OfficeAttendanceCommonInfoBean bean = new OfficeAttendanceCommonInfoBean();
            bean.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_CLASS_SCHEDULE);
            bean.setTitle(schedule.name);
            // Concatenating with "" makes an id of 12 match a selectedId of "12".
            bean.setCheck(selectedId != null ? selectedId.equals(schedule.id + "") : false);
            String desc = "";
            if (schedule.detail != null && schedule.detail.schedule != null) {
                List<OfficeAttendanceClassScheduleBean.Schedule> schedules = schedule.detail.schedule;
                for (OfficeAttendanceClassScheduleBean.Schedule s : schedules) {
                    // Each shift adds "in~out,duration,", for example "09:00~12:00,03:00,", so the
                    // description ends with a comma.
                    desc += (s.clock_in + "~" + s.clock_out + "," + workTime(s.clock_in, s.clock_out) + ",");
                }
            }
            bean.setDescribtion(desc);
            bean.setObject(schedule);
            mListData.add(bean);

            OfficeAttendanceCommonInfoBean bean2 = new OfficeAttendanceCommonInfoBean();
            bean2.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_1DP);
            mListData.add(bean2);
        }
    }

    private String workTime(String timeBegin, String timeEnd) {
        // With parsing and formatting both in GMT+0, the millisecond difference formats back as
        // hours:minutes. 09:00 to 17:30 is 8.5 hours, which gives "08:30". 22:00 to 06:00 is −16
        // hours, which formats as "08:00". Text that cannot be parsed gives "".
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        try {
            long begin = simpleDateFormat.parse(timeBegin).getTime();
            long td = simpleDateFormat.parse(timeEnd).getTime() - begin;
            return simpleDateFormat.format(new Date(td));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onEdit(int position) {
        Intent intent = new Intent(getContext(), OfficeAttendanceClassScheduleEditActivity.class);
        // The adapter's position indexes mListData directly, and the cast needs that row to be a
        // schedule row.
        intent.putExtra("schedule", (OfficeAttendanceClassScheduleBean) mListData.get(position).getObject());
        intent.putExtra("attendance_type", attendanceType);
        getActivity().startActivity(intent);
    }

    @Override
    public boolean onCheck(int position) {
        return false;
    }

    @Override
    public void onDelete(int position) {

    }

    private void pullUp() {
        // curPage is not reset here, so the request asks for the page after the last one loaded.
        doRequest();
    }

    private void doRequest() {
        OfficeApiHelper.getWorkforceManage(getContext(), UserSession.getInstance().getToken(), true,
                null, null, curPage + "", pageNum + "", attendanceType+"",
                new OfficeApiHelper.IGetAttendanceClassSchedule() {
                    @Override
                    public void callback(List<OfficeAttendanceClassScheduleBean> data) {
                        // Stops the refresh indicator before the list is rebuilt.
                        mListView.onRefreshComplete();
                        // Page 1 replaces the list; any other page appends to it.
                        if (curPage == 1) {
                            mListData.clear();
                        }
                        if (data != null) {
                            mListSchedule = data;
                            initClassSchedule(data);
                            // The page advances only when data arrived, so a null response repeats
                            // the same page next time.
                            curPage++;
                        }
                        // The spacer, add row and spacer are appended after the schedule rows on
                        // every response.
                        OfficeAttendanceCommonInfoBean cb = new OfficeAttendanceCommonInfoBean();
                        cb.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_20DP);
                        mListData.add(cb);

                        OfficeAttendanceCommonInfoBean b = new OfficeAttendanceCommonInfoBean();
                        b.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_ADD);
                        // Only types 0 and 1 get a title; any other type leaves the add row
                        // untitled.
                        if (attendanceType == 0) {
                            b.setTitle("新增全局工作排班班次");
                        } else if (attendanceType == 1) {
                            b.setTitle("新增全局学生考勤作息");
                        }
                        mListData.add(b);
                        // Taken right after the add row is appended, so it matches that row's
                        // index for the click handler.
                        add_index = mListData.size() - 1;

                        OfficeAttendanceCommonInfoBean c = new OfficeAttendanceCommonInfoBean();
                        c.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_20DP);
                        mListData.add(c);

                        // Refreshes the list once all rows for this response are in place.
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

}

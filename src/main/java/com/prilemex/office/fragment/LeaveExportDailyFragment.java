/*
 * Lets the user pick leave types and a start and end time, then sends an export request for daily
 * leave statistics. On setup the leave type list is fetched and every type starts selected. Taps
 * on the three-column grid toggle a type in both its checked flag and selectListData, which is the
 * only source of the exported columns. One wheel popup serves both time rows, with time_type
 * recording which row opened it. The confirm button checks the selection and times, joins the
 * chosen type ids, and on a successful export closes the hosting activity.
 */
package com.prilemex.office.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prilemex.office.R;
import com.prilemex.office.adapter.LeaveExportDailyGridAdapter;
import com.prilemex.office.adapter.LeaveExportDailyRecyclerViewAdapter;
import com.prilemex.office.bean.GetLeaveTypeListBean;
import com.prilemex.office.bean.GetLeaveTypeListRetBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.view.ScrollGridView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.ToastUtil;
import unnamed.ToastUtil;
import unnamed.WheelDatePopup;

public class LeaveExportDailyFragment extends BaseFragment2 implements LeaveExportDailyGridAdapter.OnCheckSelectListener {
    private ScrollGridView gridView;
    private LeaveExportDailyGridAdapter adapter;
    private List<GetLeaveTypeListBean> mListData;
    /**
     * Checked types in tap order; the toggle handlers keep it in step with each bean's checked
     * flag, and it is read only when building the column string.
     */
    private List<GetLeaveTypeListBean> selectListData;
    private String use_type = "";
    private String type_stat_flag = "";

    private TextView startText;
    private TextView endText;
    private TextView sureText;
    private LinearLayout beginLinear;
    private LinearLayout endLinear;
    /**
     * 0 when the start row opened the date popup, 1 for the end row; the shared popup callback
     * branches on it.
     */
    private int time_type;

    /**
     * Fixed export query values: is_detail, is_export and is_mobile stay "1", while page, num and
     * kw stay empty; column and the two times are filled in before sending.
     */
    private String start_time = "";
    private String column = "";
    private String is_detail = "1";
    private String end_time = "";
    private String page = "";
    private String num = "";
    private String is_export = "1";
    private String is_mobile = "1";
    private String kw = "";

    private LeaveExportDailyRecyclerViewAdapter mAdapter;
    private RecyclerView mContentView;

    private WheelDatePopup dateTimeSelector;
    /**
     * Millisecond times parsed from the picked text; start_time_long stays 0 until a start is
     * picked, so any end is accepted before that.
     */
    private long start_time_long = 0;
    private long end_time_long = 0;

    @Override
    public void initData() {
        // The popup is built first so both time rows can show it; the list request fills the lists
        // that initView creates.
        initDateTimeSelector();
        doGetLeaveTypeStatRequest(use_type, type_stat_flag);
    }

    @Override
    public void initView(View view) {
        mContentView = (RecyclerView) view.findViewById(R.id.fragment_leave_export_daily_gridview);
        sureText = (TextView) view.findViewById(R.id.fragment_leave_export_daily_bottom);
        startText = (TextView) view.findViewById(R.id.fragment_leaave_statiscal_export_start_text);
        endText = (TextView) view.findViewById(R.id.fragment_leaave_statiscal_export_end_text);
        beginLinear = (LinearLayout) view.findViewById(R.id.fragment_leaave_statiscal_export_begintime);
        endLinear = (LinearLayout) view.findViewById(R.id.fragment_leaave_statiscal_export_endtime);
        mListData = new ArrayList<>();
        selectListData = new ArrayList<>();

        // Built on the same mListData as the RecyclerView adapter; onChecked refreshes it.
        adapter = new LeaveExportDailyGridAdapter(this.getActivity(), mListData, this);
        mAdapter = new LeaveExportDailyRecyclerViewAdapter(mListData);
        mContentView.setLayoutManager(new GridLayoutManager(getContext(),3));
        mContentView.setNestedScrollingEnabled(false);
        mContentView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Matches by id rather than by position, so every entry in mListData with that id
                // is toggled, and that entry is added to or removed from selectListData.
                GetLeaveTypeListBean getLeaveTypeListBean = mAdapter.getData().get(position);
                for (int i = 0; i < mListData.size(); i++) {
                    if (getLeaveTypeListBean.getId().equals(mListData.get(i).getId())) {
                        if (mListData.get(i).isChecked()) {
                            mListData.get(i).setChecked(false);
                            selectListData.remove(mListData.get(i));
                        } else {
                            mListData.get(i).setChecked(true);
                            selectListData.add(mListData.get(i));
                        }
                    }
                }
                // Rebinds the whole list so the changed checked state is redrawn.
                mAdapter.setNewData(mListData);
            }
        });

        beginLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records which row the popup result belongs to before showing it.
                time_type = 0;
                dateTimeSelector.showAtBottom(v);
            }
        });
        endLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                time_type = 1;
                dateTimeSelector.showAtBottom(v);
            }
        });
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: at least one type, then a start, then an end, then the
                // order of the two; the first that fails shows a toast and stops.
                if (selectListData.size() == 0) {
                    ToastUtil.show(getActivity(),"请至少选择一个请假类型进行导出");
                    return;
                } else {
                    if (TextUtils.isEmpty(start_time)) {
                        ToastUtil.show(getActivity(),"开始时间不得为空");
                        return;
                    }
                    if (TextUtils.isEmpty(end_time)) {
                        ToastUtil.show(getActivity(),"结束时间不得为空");
                        return;
                    }
                    // Compares the two strings character by character, so this order check follows
                    // the text the picker built rather than the parsed times.
                    if (start_time.compareTo(end_time) > 0) {
                        ToastUtil.show(getActivity(),"开始时间不得晚于结束时间");
                        return;
                    } else {
                        column = "";
                        // Example: type ids 3 and 7 give ",3,7", and the substring below leaves
                        // "3,7"; the size check above ensures there is at least one leading comma
                        // to drop.
                        for (int i = 0; i < selectListData.size(); i ++) {
                            column = column + "," + selectListData.get(i).getType_id();
                        }
                        // drop the leading comma
                        column = column.substring(1, column.length());
                        saveLeaveTypeStatRequest(column, is_detail, start_time, end_time, page, num, is_export, is_mobile, kw);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_leave_export_daily;
    }

    @Override
    public void onChecked(GetLeaveTypeListBean getLeaveTypeListBean) {
        // Same toggle as the grid click handler, reached through the grid adapter's callback; it
        // refreshes that adapter instead of mAdapter.
        for (int i = 0;i < mListData.size(); i ++) {
            if (getLeaveTypeListBean.getId().equals(mListData.get(i).getId())) {
                if (mListData.get(i).isChecked()) {
                    mListData.get(i).setChecked(false);
                    selectListData.remove(mListData.get(i));
                } else {
                    mListData.get(i).setChecked(true);
                    selectListData.add(mListData.get(i));
                }
            }
        }
        adapter.setData(mListData);
        adapter.notifyDataSetChanged();
    }

    private void doGetLeaveTypeStatRequest(String use_type, String type_stat_flag) {
        ApiRequest<GetLeaveTypeListRetBean> request = new ApiRequest<>(new JsonCallback<GetLeaveTypeListRetBean>() {
            @Override
            public void onSuccess(GetLeaveTypeListRetBean getLeaveTypeListRetBean) {
                // Refills the list in place, keeping the list object both adapters were built
                // with.
                mListData.clear();
                mListData.addAll(getLeaveTypeListRetBean.getData());
                for (int i = 0; i < mListData.size(); i++) {
                    // Every fetched type starts checked and is added to selectListData below, so
                    // an export with no taps covers all types.
                    mListData.get(i).setChecked(true);
                }
                mAdapter.setNewData(mListData);
                selectListData.addAll(mListData);
            }

            // Errors and failures do nothing here, leaving the list as it was.
            @Override
            public void onError(String msg, GetLeaveTypeListRetBean getLeaveTypeListRetBean) {

            }

            @Override
            public void onFailure(String msg, GetLeaveTypeListRetBean getLeaveTypeListRetBean) {

            }
        }, GetLeaveTypeListRetBean.class);
        // No loading indicator is shown for either request in this class.
        request.setLoadingType(LoadingType.UNSHOW);
        // Posts to /index.php with the session token and the two filter strings, which stay empty
        // from the fields; reading from the cache is turned off.
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getLeaveTypeList(UserSession.getInstance().getToken(), use_type, type_stat_flag), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }
    private void saveLeaveTypeStatRequest(String column, String is_detail, String start_time, String end_time,
                                          String page, String num, String is_export, String is_mobile, String kw) {
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean illegalArgumentBean) {
                ToastUtil.show(getActivity(), "导出成功");
                // A successful export closes the hosting activity, ending this screen.
                getActivity().finish();
            }

            @Override
            public void onError(String msg, IllegalArgumentBean illegalArgumentBean) {
                // Server errors and request failures both show only the message toast; the screen
                // stays open so the user can try again.
                ToastUtil.show(getActivity(), msg);
            }

            @Override
            public void onFailure(String msg, IllegalArgumentBean illegalArgumentBean) {
                ToastUtil.show(getActivity(), msg);
            }
        }, IllegalArgumentBean.class);
        request.setLoadingType(LoadingType.UNSHOW);
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getLeaveStatisticDetail(UserSession.getInstance().getToken(),
                column, is_detail, start_time, end_time, page, num, is_export, is_mobile, kw), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    private void initDateTimeSelector() {
        // The pattern matches the text built in the callback, year-month-day hour:minute, so parse
        // can read it back.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The popup is given true and today's year, month and day, each formatted from the current
        // date.
        dateTimeSelector = new WheelDatePopup(getContext(), new WheelDatePopup.OnDateSelectListener() {
            @Override
            public void onDateSelected(Boolean hasTime, String year, String month, String day, String hour, String minute) {
                if (time_type == 0) {
                    start_time = year + "-" + month + "-" + day + " " +hour + ":" +minute;
                    try {
                        // If parsing fails, the previous millisecond value is kept while
                        // start_time and the label still take the new text.
                        start_time_long = sdf.parse(start_time).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    startText.setText(start_time);
                } else {
                    // The end text is built in a local first and stored only if it is not earlier
                    // than the start, so a rejected pick keeps the old end_time, while
                    // end_time_long already holds the rejected time.
                    String picked_end_time = year + "-" + month + "-" + day + " " +hour + ":" +minute;
                    try {
                        end_time_long = sdf.parse(picked_end_time).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Equal start and end times pass this check.
                    if (end_time_long < start_time_long) {
                        ToastUtil.showErrorToast(getContext(),"结束时间应晚于开始时间");
                    } else {
                        end_time = year + "-" + month + "-" + day + " " +hour + ":" +minute;
                        endText.setText(end_time);
                    }

                }
            }
        }, true, new SimpleDateFormat("yyyy").format(new Date()),
                new SimpleDateFormat("MM").format(new Date()),
                new SimpleDateFormat("dd").format(new Date()));
    }

}

/*
 * Builds a small form for exporting visitor records between two dates and sends the export
 * request. initData sets both dates to today and fills mListData with a hint row, spacer rows and
 * two date rows whose content shows the chosen dates. Tapping a date row opens a date picker. Its
 * callback checks the new date against the other bound before storing it in both the field and the
 * row. The bottom bar sends exportBeginDate and exportEndDate to the export API and reports the
 * result in a toast.
 */
package com.prilemex.office.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeVisitorAdapter;
import com.prilemex.office.bean.OfficeVisitorItemBean;
import com.prilemex.office.helper.OfficeVisitorApiHelper;
import com.prilemex.office.itf.OfficeVisitorItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment;
import unnamed.DateUtil;
import unnamed.DatePickerPopup;
import unnamed.SchoolApi;
import unnamed.ToastUtil;

public class OfficeVisitorExportFragment extends BaseFragment implements View.OnClickListener, OfficeVisitorItemClickListener {
    private PullToRefreshListView mListView;
    private OfficeVisitorAdapter mAdapter;
    private List<OfficeVisitorItemBean> mListData;
    private LinearLayout llBottom;
    /**
     * Bounds sent to the export API. They are kept as zero-padded year-month-day strings so
     * String.compareTo orders them by date, and the date rows mirror them.
     */
    private String exportBeginDate, exportEndDate;
    /**
     * Holds the latest picker; a new one is created on every tap.
     */
    private DatePickerPopup selectWheeelDate;

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_visitor_export_layout;
    }

    @Override
    public void initView(View rootView) {
        mListView = rootView.findViewById(R.id.pullListView);
        mListData = new ArrayList<OfficeVisitorItemBean>();
        mAdapter = new OfficeVisitorAdapter(getActivity(), mListData, this);
        mListView.setAdapter(mAdapter);

        //设置空视图
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        mListView.setEmptyView(emptyView);

        llBottom = rootView.findViewById(R.id.ll_bottom);
        llBottom.setOnClickListener(this);
    }

    @Override
    public void initData() {
        try {
            // Both bounds start on the same day. If DateUtil throws, the stack trace is printed
            // and the bounds keep their earlier values.
            exportBeginDate = DateUtil.getCurrentDate();
            exportEndDate = DateUtil.getCurrentDate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared first so running initData again does not duplicate the form rows.
        mListData.clear();

        OfficeVisitorItemBean itemTitle = new OfficeVisitorItemBean();
        itemTitle.viewType = OfficeVisitorItemBean.VIEW_TYPE_HINT;
        itemTitle.title = "选择导出时间";
        mListData.add(itemTitle);

        OfficeVisitorItemBean itemSpaceThick1 = new OfficeVisitorItemBean();
        itemSpaceThick1.viewType = OfficeVisitorItemBean.VIEW_TYPE_LINE;
        mListData.add(itemSpaceThick1);

        OfficeVisitorItemBean itemBeginTime = new OfficeVisitorItemBean();
        itemBeginTime.viewType = OfficeVisitorItemBean.VIEW_TYPE_SELECT_DATE;
        itemBeginTime.title = "开始日期";
        itemBeginTime.content = exportBeginDate;
        mListData.add(itemBeginTime);

        OfficeVisitorItemBean itemSpaceThick2 = new OfficeVisitorItemBean();
        itemSpaceThick2.viewType = OfficeVisitorItemBean.VIEW_TYPE_LINE;
        mListData.add(itemSpaceThick2);

        OfficeVisitorItemBean itemEndTime = new OfficeVisitorItemBean();
        itemEndTime.viewType = OfficeVisitorItemBean.VIEW_TYPE_SELECT_DATE;
        itemEndTime.title = "结束日期";
        itemEndTime.content = exportEndDate;
        mListData.add(itemEndTime);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClickSelect(int position, boolean isSelected) { }

    @Override
    public void onItemClickDelete(int position) { }

    @Override
    public void onItemClickDetail(int position) {
        // Only rows with viewType 7 open the picker; all other rows ignore taps.
        if (mListData.get(position).viewType != 7) {
            return;
        }
        // The picker opens on today's year, month and day, read from the clock at tap time. A
        // month "3" and a day "7" from the picker become "03" and "07" before comparison.
        selectWheeelDate = new DatePickerPopup(getContext(), new DatePickerPopup.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Boolean timePick, String year, String month, String day) {

                // pad month and day to two digits so dates compare as strings
                String time = year + "-" + (month.length() == 1 ? "0" + month : month) + "-" + (day.length() == 1 ? "0" + day : day);
                // The row title decides which bound is edited: the start-date title edits the
                // begin bound, and any other row that reaches here edits the end bound.
                if (mListData.get(position).title.equals("开始日期")) {
                    // Rejects a start later than the end. Equal dates compare as 0 and are
                    // accepted, which gives a one-day range.
                    if (time.compareTo(exportEndDate) > 0) {
                        ToastUtil.show(getContext(), "开始日期不得晚于结束日期");
                    } else {
                        exportBeginDate = time;
                        mListData.get(position).content = exportBeginDate;
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // The same check for the end bound. When a date is rejected, neither the field
                    // nor the row changes.
                    if (time.compareTo(exportBeginDate) < 0) {
                        ToastUtil.show(getContext(), "结束日期不得早于开始日期");
                    } else {
                        exportEndDate = time;
                        mListData.get(position).content = exportEndDate;
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        },
                true,
                new SimpleDateFormat("yyyy").format(new Date()),
                new SimpleDateFormat("MM").format(new Date()),
                new SimpleDateFormat("dd").format(new Date()));
        selectWheeelDate.show(llBottom);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_bottom) {
            // Sends whatever bounds are currently stored, along with the fixed "1" argument.
            OfficeVisitorApiHelper.exportVisitorData(getContext(), true, UserSession.getInstance().getToken(),
                    exportBeginDate, exportEndDate, "1",
                    new SchoolApi.ResultCallback() {
                        @Override
                        public void onBeanResult(IllegalArgumentBean bean) {
                            if (bean != null) {
                                // A zero code shows the success toast, a non-zero code adds the
                                // server message to the failure toast, and a null result shows a
                                // generic retry toast.
                                if (bean.getCode() == 0) {
                                    ToastUtil.show(getActivity(), "导出成功");
                                } else {
                                    ToastUtil.show(getActivity(), "导出失败，" + bean.getMessage());
                                }
                            } else {
                                ToastUtil.show(getActivity(), "导出异常，请稍后重试");
                            }
                        }
                    });
        }
    }
}

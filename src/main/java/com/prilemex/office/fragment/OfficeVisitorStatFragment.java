/*
 * Shows visitor statistics for a date range that the user can change. initData builds a fixed list
 * of rows: a spacer, a start-date selector, a divider, an end-date selector, a divider and a
 * statistics row. It then requests statistics for the range. Tapping a row whose viewType is 7
 * opens a date picker. The chosen date is formatted as yyyy-MM-dd, checked against the other
 * bound, stored, and a new request is sent. onGetVisitorStatData attaches the returned statistics
 * to the statistics row. beginDate and endDate hold the range shared by the picker, the rows and
 * every request.
 */
package com.prilemex.office.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeVisitorAdapter;
import com.prilemex.office.bean.OfficeVisitorItemBean;
import com.prilemex.office.bean.OfficeVisitorStatBean;
import com.prilemex.office.helper.OfficeVisitorApiHelper;
import com.prilemex.office.itf.OfficeVisitorItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.BaseFragment2;
import unnamed.DatePickerPopup;
import unnamed.UserSession;
import unnamed.ToastUtil;
import unnamed.DateUtil;

public class OfficeVisitorStatFragment extends BaseFragment2 implements View.OnClickListener,
        OfficeVisitorItemClickListener, OfficeVisitorApiHelper.GetVisitorStatCallback {


    private OfficeVisitorAdapter mAdapter;
    private PullToRefreshListView mListView;
    private List<OfficeVisitorItemBean> mListData;
    private LinearLayout llBottom;

    private DatePickerPopup selectWheeelDate;
    /**
     * Range bounds sent with each request. initData fills them from DateUtil.getCurrentDate, and
     * later picker choices replace them.
     */
    private String beginDate;
    private String endDate;


    @Override
    public void initData() {
        // An exception here is only printed, so the bounds keep whatever values they already had.
        try {
            beginDate = DateUtil.getCurrentDate();
            endDate = DateUtil.getCurrentDate();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Clearing first means a repeated initData rebuilds the six rows instead of adding six
        // more.
        mListData.clear();

        OfficeVisitorItemBean myDelegate = new OfficeVisitorItemBean();
        myDelegate.viewType = OfficeVisitorItemBean.VIEW_TYPE_SPACE;
        mListData.add(myDelegate);

        myDelegate = new OfficeVisitorItemBean();
        myDelegate.viewType = OfficeVisitorItemBean.VIEW_TYPE_SELECT_DATE;
        // The title also acts as a key: onItemClickDetail compares it with this text to decide
        // which bound the picker edits.
        myDelegate.title = "开始日期";
        myDelegate.content = beginDate;
        mListData.add(myDelegate);

        myDelegate = new OfficeVisitorItemBean();
        myDelegate.viewType = OfficeVisitorItemBean.VIEW_TYPE_LINE;
        mListData.add(myDelegate);

        myDelegate = new OfficeVisitorItemBean();
        myDelegate.viewType = OfficeVisitorItemBean.VIEW_TYPE_SELECT_DATE;
        myDelegate.title = "结束日期";
        myDelegate.content = endDate;
        mListData.add(myDelegate);

        myDelegate = new OfficeVisitorItemBean();
        myDelegate.viewType = OfficeVisitorItemBean.VIEW_TYPE_LINE;
        mListData.add(myDelegate);

        myDelegate = new OfficeVisitorItemBean();
        // The statistics row starts without data, and onGetVisitorStatData fills it in later.
        myDelegate.viewType = OfficeVisitorItemBean.VIEW_TYPE_STAT;
        mListData.add(myDelegate);
        mAdapter.notifyDataSetChanged();

        doRequest();
    }

    @Override
    public void initView(View currentView) {

        mListView = (PullToRefreshListView) currentView.findViewById(R.id.pullListView);
        mListData = new ArrayList<>();
        mAdapter = new OfficeVisitorAdapter(getActivity(), mListData, this);
        mListView.setAdapter(mAdapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        mListView.setEmptyView(emptyView);

        llBottom = (LinearLayout) currentView.findViewById(R.id.ll_bottom);
        llBottom.setOnClickListener(this);
    }


    @Override
    public void onGetVisitorStatData(OfficeVisitorStatBean stat) {
        // Only the first statistics row receives the data, and initData builds exactly one.
        for (OfficeVisitorItemBean bean : mListData) {
            if (bean.viewType == OfficeVisitorItemBean.VIEW_TYPE_STAT) {
                bean.stat = stat;
                break;
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClickDetail(final int position) {
        // Taps on any row whose viewType is not 7 are ignored.
        if (mListData.get(position).viewType != 7) {
            return;
        }

        selectWheeelDate = new DatePickerPopup(getContext(), new DatePickerPopup.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Boolean isSelect, String
                    year, String month, String day) {
                // Month and day are padded to two digits, so "3" becomes "03" and "9" becomes
                // "09". Strings of the same length then compare in calendar order.
                String temp = year + "-" + (month.length() == 1 ? "0" + month : month) +
                        "-" + (day.length() == 1 ? "0" + day : day);

                if (mListData.get(position).title.equals("开始日期")) {
                    // The comparison is lexicographic. A start date equal to the end date is
                    // accepted, and only a later start date is rejected with a toast.
                    if (temp.compareTo(endDate) > 0) {
                        ToastUtil.showToast(getContext(), "开始日期不得晚于结束日期");
                    } else {
                        beginDate = temp;
                        mListData.get(position).content = beginDate;
                        mAdapter.notifyDataSetChanged();
                        doRequest();
                    }
                } else {
                    // Mirrors the start-date check: an end date equal to the start date passes,
                    // and an earlier one is rejected.
                    if (temp.compareTo(beginDate) < 0) {
                        ToastUtil.showToast(getContext(), "结束日期不得早于开始日期");
                    } else {
                        endDate = temp;
                        mListData.get(position).content = endDate;
                        mAdapter.notifyDataSetChanged();
                        doRequest();
                    }
                }


            }
        }, true, new SimpleDateFormat("yyyy").format(new Date()),
                new SimpleDateFormat("MM").format(new Date()),
                new SimpleDateFormat("dd").format(new Date()));
        // The popup is shown anchored to the bottom layout that initView found.
        selectWheeelDate.show(llBottom);
    }

    @Override
    public void onItemClickDelete(int postion) {

    }

    @Override
    public void onItemClickSelect(int postion, boolean isSelect) {

    }


    /**
     * Clicks on the bottom layout are registered in initView but have no effect here.
     */
    @Override
    public void onClick(View view) {

    }

    private void doRequest() {

        // Sends the token, a fixed "6" and both bounds. The result arrives in
        // onGetVisitorStatData.
        OfficeVisitorApiHelper.getIndexStatistic(getContext(), true, UserSession.getInstance().getToken(),
                "6", beginDate, endDate, this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_visitor_stat_layout;
    }
}

/*
 * Lists the schedule entries for one date, one page at a time, in a pull-to-refresh list filled by
 * GET requests. initView reads the schedule type, flags and date from the arguments, and
 * getDayScheduleInfo sends them. initData depends on initView having run first, because the
 * response handlers use pullListView and mAdapter. curIndex is the next page to fetch: pull-down
 * resets it to 1 so the next response replaces the list, and each non-empty page advances it so
 * pull-up appends. A row opens either a web page or a detail screen, and a detail result reloads
 * from page 1.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeScheduleListItemAdapter;
import com.prilemex.office.bean.GetDayTransactionRetBean;
import com.prilemex.office.bean.OfficeScheduleBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.helper.OfficeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BaseFragment2;
import unnamed.ErrorHandler;
import unnamed.UserSession;
import unnamed.ApiConstants;
import unnamed.ApiConfig;
import unnamed.StatusBarUtils;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.DateUtil;

public class OfficeSchoolScheduleDayInfoFragment extends BaseFragment2 implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView navBack;
    private TextView navTitle;

    private PullToRefreshListView pullListView;
    /**
     * One-based number of the next page to request; only initWeekScheduleListView advances it.
     */
    private int curIndex = 1;
    private int pageSize = 10;
    private OfficeScheduleListItemAdapter mAdapter;
    private OfficeHelper officeHelper;

    private String scheduleDate;
    private int scheduleType;
    /**
     * isAdminFlag, schoolFlag and disableChangeDoUser are only passed on to
     * startSchoolScheduleDetail.
     */
    private int isAdminFlag;
    private int schoolFlag = 1;
    private List<OfficeScheduleBean> listData;
    private int disableChangeDoUser = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_school_schedule_day_info_layout;
    }

    @Override
    public void initData() {
        getDayScheduleInfo();
    }

    @Override
    public void initView(View layoutView) {
        // Defaults are set before the arguments are read, so a fragment created without a Bundle
        // still requests type 0 for the current date.
        scheduleType = 0;
        try {
            scheduleDate = DateUtil.getCurrentDate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        isAdminFlag = 0;
        Bundle bundle = getArguments();
        if (bundle != null) {
            scheduleType = bundle.getInt("schedule_type", 0);
            isAdminFlag = bundle.getInt("is_admin_flag", 0);
            schoolFlag = bundle.getInt("school_flag", 1);
            disableChangeDoUser = bundle.getInt("disable_change_do_user", 0);
            try {
                // The default is computed before the lookup, so a missing "schedule_date" falls
                // back to the current date.
                scheduleDate = bundle.getString("schedule_date", DateUtil.getCurrentDate());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        initToolbar(layoutView);
        pullListView = (PullToRefreshListView) layoutView.findViewById(R.id.pullListView);
        listData = new ArrayList<>();
        mAdapter = new OfficeScheduleListItemAdapter(getActivity(), listData);

        // Unlike the admin list, pulling up is enabled here and loads the next page.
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
                // Row 1 maps to listData index 0; 0 is clamped to 0.
                position = position > 0 ? position - 1 : position;
                OfficeScheduleBean obj = listData.get(position);
                // Entries whose domain is "1" open an activity named only by string. It gets the
                // entry's web URL and toolbar_type 2. Every other entry goes to the detail screen
                // with this fragment's flags.
                if ("1".equals(obj.getDomain())) {
                    Intent intent = new Intent();
                    intent.setClassName(getContext(), "com.prilemex.teach.activity.TeachEvaluateWxappPageActivity");
                    intent.putExtra("url", obj.getDomain_webapp_url());
                    intent.putExtra("toolbar_type", 2);
                    startActivity(intent);
                } else {
                    officeHelper.startSchoolScheduleDetail(obj, isAdminFlag, schoolFlag, disableChangeDoUser);
                }
            }
        });
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        pullListView.setEmptyView(emptyView);

        officeHelper = new OfficeHelper(getActivity());
    }

    private void initToolbar(View view) {
        toolbar = view.findViewById(R.id.toolbar_new);
        navBack = toolbar.findViewById(R.id.txt_nav_back);
        navTitle = toolbar.findViewById(R.id.txt_nav_title);

        navBack.setOnClickListener(this);
        //app status bar
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        params.height += getStatusBarHeight();
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        StatusBarUtils.setDarkText(getActivity(), StatusBarUtils.getMode(getActivity()));

        // The title is the date being listed, set after the arguments were read.
        navTitle.setText(scheduleDate);
    }

    private void pullDown() {
        curIndex = 1;
        getDayScheduleInfo();
    }


    private void pullUp() {
        getDayScheduleInfo();
    }


    private void initWeekScheduleListView(List<OfficeScheduleBean> list) {
        // First load: curIndex is 1, so the list is cleared; 10 items arrive and curIndex becomes
        // 2. The next pull-up fetches page 2 and appends. An empty page leaves curIndex unchanged,
        // so the next pull-up asks for the same page again. Null (from a failure) clears the list
        // only when curIndex is 1.
        if (curIndex == 1) {
            listData.clear();
        }
        if (list != null) {
            if (list.size() > 0) {
                curIndex++;
            }
            for (OfficeScheduleBean bean : list) {
                listData.add(bean);
            }
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_nav_back) {
            // Closes without setting a result, unlike the admin screen.
            getActivity().finish();
        }
    }

    private void getDayScheduleInfo() {
        // Type 100 adds no_todo "1". All other types send it as null.
        if (scheduleType == 100) {
            String noTo = "1";
            doGetDayTransactionRequest(UserSession.getInstance().getToken(), scheduleDate, curIndex + "", pageSize + "", scheduleType + "", noTo);
        } else {
            doGetDayTransactionRequest(UserSession.getInstance().getToken(), scheduleDate, curIndex + "", pageSize + "", scheduleType + "", null);
        }
    }

    private void doGetDayTransactionRequest(String app_token, String date, String page, String size, String type, String no_todo) {
        ApiRequest<GetDayTransactionRetBean> task = new ApiRequest<>(new JsonCallback<GetDayTransactionRetBean>() {
            @Override
            public void onSuccess(GetDayTransactionRetBean ret) {
                // The spinner is stopped before the list update in each of the three callbacks.
                pullListView.onRefreshComplete();
                initWeekScheduleListView(ret.getData());
            }

            @Override
            public void onFailure(String retCod, GetDayTransactionRetBean ret) {
                pullListView.onRefreshComplete();
                initWeekScheduleListView(null);
                try {
                    throw new ServerFailedException("202", retCod);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onError(String key, GetDayTransactionRetBean ret) {
                pullListView.onRefreshComplete();
                initWeekScheduleListView(null);
                try {
                    // A null key or SILENT_ERROR_KEY shows nothing. Any other key is shown through
                    // ErrorHandler with code "201".
                    if (key != null && !key.equals(ApiConstants.SILENT_ERROR_KEY)) {
                        throw new ServerFailedException("201", key);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, GetDayTransactionRetBean.class);
        // All paging values travel as strings, for example page "2", size "10", type "0".
        Map<String, String> params = RequestOfficeTextParams.getDayTransaction(app_token, date, page, size, type, no_todo);
        task.request(getActivity(), ApiConfig.baseUrl, "/index.php", params, TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OfficeHelper.onResult(requestCode, resultCode, data,
                new OfficeHelper.OnSchoolScheduleCallback() {
                    @Override
                    public void refreshCurList() {
                        // A detail result restarts paging from page 1, so the reloaded first page
                        // replaces the list.
                        pullDown();
                    }
                });
    }
}

/*
 * Lists attendance groups in a pull-to-refresh list and routes the adapter's group actions to
 * other screens. doRequest pages through the group list: page 1 replaces the rows, later pages
 * append, and each page's two teacher counts go to the adapter. onGroupClick maps action 3 to
 * OfficeAttendanceAddGroupActivity, 2 to OfficeAttendanceIndividualSetActivity, and 0 or 1 to
 * OfficeAttendanceMemberManageActivity. The public static NEED_REFRESH flag makes the next
 * onResume reload from page 1.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeAttendanceAddGroupActivity;
import com.prilemex.office.activity.OfficeAttendanceIndividualSetActivity;
import com.prilemex.office.activity.OfficeAttendanceMemberManageActivity;
import com.prilemex.office.adapter.OfficeAttendanceGroupListAdapter;
import com.prilemex.office.bean.OfficeAttendanceGroupListItemBean;
import com.prilemex.office.bean.OfficeAttendanceGroupListRetBean;
import com.prilemex.office.helper.OfficeApiHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;

public class OfficeAttendanceSetFragment extends BaseFragment2 implements OfficeAttendanceGroupListAdapter.OnGroupClickListener {
    private TextView tvSticstis;
    private PullToRefreshListView pullToRefreshListView;

    private List<OfficeAttendanceGroupListItemBean> mListData = new ArrayList<>();
    private OfficeAttendanceGroupListAdapter mAdapter;

    /**
     * Next page to request; reset to 1 by pullDown and advanced by doRequest's callback.
     */
    private int curPage = 1;
    /**
     * Rows per page, sent to the API as a string.
     */
    private int pageCount = 10;

    private void pullDown() {
        curPage = 1;
        doRequest();
    }

    private void pullUp() {
        doRequest();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_attendance_set;
    }

    @Override
    public void initData() {
        doRequest();
    }

    @Override
    public void initView(View view) {
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.list_data);

        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                pullUp();
            }
        });

        mAdapter = new OfficeAttendanceGroupListAdapter(getContext(), mListData);
        // The adapter reports group actions back through onGroupClick.
        mAdapter.setOnGroupClickListener(this);
        pullToRefreshListView.setAdapter(mAdapter);
        pullToRefreshListView.setEmptyView(View.inflate(getContext(), R.layout.empty_layout,  null));
    }

    @Override
    public void onGroupClick(int action) {
        if (action == 3) {
            Intent intent = new Intent(getContext(), OfficeAttendanceAddGroupActivity.class);
            getActivity().startActivity(intent);
        } else if (action == 2) {
            Intent intent = new Intent(getContext(), OfficeAttendanceIndividualSetActivity.class);
            getActivity().startActivity(intent);
        } else if (action == 0 || action == 1) {
            Intent intent = new Intent(getContext(), OfficeAttendanceMemberManageActivity.class);
            // The action code doubles as the view_type extra: 0 opens the reviewer list and 1 the
            // statistician list. No user_type is sent, so the member manager falls back to its
            // default of 1.
            intent.putExtra("view_type", action);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Static, so one value is shared by every instance of this fragment; onResume clears it before
     * reloading, so each setting causes a single reload.
     */
    public static boolean NEED_REFRESH = false;

    @Override
    public void onResume() {
        super.onResume();
        if (NEED_REFRESH) {
            NEED_REFRESH = false;
            pullDown();
        }
    }

    private void doRequest() {
        // Both counts arrive as strings and must be numeric, since Integer.valueOf throws
        // otherwise; they are refreshed from every page that has data. curPage rises only when the
        // response has a data list, so page 1 with data moves it to 2.
        OfficeApiHelper.getAttendanceGroupList(getContext(), UserSession.getInstance().getToken(), true, null, curPage + "", pageCount + "", null, new OfficeApiHelper.IGetAttendanceGroupList() {
            @Override
            public void callback(OfficeAttendanceGroupListRetBean dataMode) {
                pullToRefreshListView.onRefreshComplete();
                if (curPage == 1) {
                    mListData.clear();
                }
                if (dataMode != null && dataMode.getData() != null) {
                    mAdapter.setTeacherCount(Integer.valueOf(dataMode.getAll_teacher_nr()), Integer.valueOf(dataMode.getAttendance_nr()));
                    mListData.addAll(dataMode.getData());
                    curPage = curPage + 1;
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}

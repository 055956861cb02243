/*
 * Shows one tab of attendance applications as a paged list that supports pull-down refresh and
 * pull-up load-more. initData reads the tab index from the arguments and derives the status filter
 * from it. Refresh, load-more, search and resume all reset or reuse curPage and then call
 * doRequest, which sends the token, tab, keyword, status and page to OfficeApiHelper. The callback
 * fills mListData, which the adapter shares. Tapping a row opens the detail screen with that
 * application's id.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeAttendanceApplyDetailActivity;
import com.prilemex.office.adapter.OfficeAttendanceApplyItemAdapter;
import com.prilemex.office.bean.OfficeAttendanceApplyItemBean;
import com.prilemex.office.helper.OfficeApiHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;

public class OfficeAttendanceApplyListFragment extends BaseFragment2 {

    private PullToRefreshListView pullToRefreshListView;
    private OfficeAttendanceApplyItemAdapter mAdapter;
    private List<OfficeAttendanceApplyItemBean> mListData = new ArrayList<OfficeAttendanceApplyItemBean>();
    private int position = 0;
    /**
     * The next page to ask for. It starts at 1 and rises only after a load that returned items.
     */
    private int curPage = 1;
    private int pageNum = 10;
    private String kw = null;
    private String statues = "";
    /**
     * Counts requests so that only the newest callback is applied.
     */
    private int requestSeq = 0;

    private void pullDown() {
        curPage = 1;
        doRequest();
    }

    /**
     * curPage is not changed here because the last loaded page already advanced it. After a first
     * page of 10 rows, curPage is 2, so this asks for page 2.
     */
    private void pullUp() {
        doRequest();
    }


    @Override
    public void initData() {
        position = getArguments().getInt("tab_id");
        // the tab index selects the status filter sent with the request
        if (position == 1) {
            statues = "0";
        } else if (position == 2) {
            statues = "1";
        } else if (position == 3) {
            statues = "-1";
        }
        doRequest();
    }

    @Override
    public void initView(View view) {
        pullToRefreshListView = view.findViewById(R.id.list_data);
        mAdapter = new OfficeAttendanceApplyItemAdapter(getContext(), mListData);
        pullToRefreshListView.setAdapter(mAdapter);
        View emptyView = View.inflate(getContext(), R.layout.empty_layout, null);
        pullToRefreshListView.setEmptyView(emptyView);
        // BOTH turns on the pull-down and pull-up gestures that the listener below handles.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullUp();
            }
        });
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is taken as one more than the index in mListData, so the
                // code subtracts one.
                OfficeAttendanceApplyItemBean data = mListData.get(position - 1);
                Intent intent = new Intent(getActivity(), OfficeAttendanceApplyDetailActivity.class);
                intent.putExtra("applyId", data.id + "");
                // The qualified name picks the tab index field, because the click parameter named
                // position hides it.
                intent.putExtra("position", OfficeAttendanceApplyListFragment.this.position);
                startActivity(intent);
            }
        });
    }

    /**
     * Only stores the keyword. It is sent with the next refresh, load-more or resume reload.
     */
    public void setSearchKw(String kw) {
        this.kw = kw;
    }

    public void startSearch(String kw) {
        this.kw = kw;
        curPage = 1;
        doRequest();
    }

    private void doRequest() {
        // When a newer request starts, the seq captured here no longer matches, and the older
        // callback is dropped.
        final int seq = ++requestSeq;
        OfficeApiHelper.getAttendanceApply(getContext(), UserSession.getInstance().getToken(), true, position, kw, statues, curPage + "", pageNum + "", new OfficeApiHelper.IGetPetition() {

            @Override
            public void callback(List<OfficeAttendanceApplyItemBean> items) {
                if (seq != requestSeq) {
                    return;
                }
                pullToRefreshListView.onRefreshComplete();
                // A first-page load replaces the rows. It clears them even when items is null.
                if (curPage == 1) {
                    mListData.clear();
                }
                if (items != null) {
                    // Tab 0 gets view type 0, and every other tab gets 1.
                    int viewType = position == 0 ? 0 : 1;
                    for (OfficeAttendanceApplyItemBean item : items) {
                        item.viewType = viewType;
                    }
                    mListData.addAll(items);

                    // This is skipped when items is null, so a failed page is asked for again on
                    // the next pull-up.
                    curPage++;
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * These are static, so every instance of this fragment shares them.
     */
    public static boolean NEED_REFRESH;
    public static int REFRESH_INDEX;

    @Override
    public void onResume() {
        super.onResume();
        // Only the fragment whose tab matches REFRESH_INDEX reloads page 1. It clears the flag
        // first so the reload runs once.
        if (NEED_REFRESH && position == REFRESH_INDEX) {
            NEED_REFRESH = false;
            pullDown();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_attendance_apply_list;
    }
}

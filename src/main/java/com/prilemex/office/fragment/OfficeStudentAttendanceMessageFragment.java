/*
 * Shows attendance messages in a paged pull-to-refresh list and opens a detail scheme when an item
 * is tapped. initData and pull-down reset curPage to 1 before requesting, while pull-up requests
 * whatever page curPage holds. The response callback replaces the shared mListData on page 1 and
 * appends to it otherwise. It then refreshes the adapter, which reads that same list.
 */
package com.prilemex.office.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeStudentAttendanceMessageAdapter;
import com.prilemex.office.bean.OfficeStudentAttendanceMessageBean;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.utils.OfficeAttendanceUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment2;
import unnamed.UserSession;

public class OfficeStudentAttendanceMessageFragment extends BaseFragment2 {
    /**
     * The adapter holds this same list, so the callback changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<OfficeStudentAttendanceMessageBean> mListData = new ArrayList<>();

    private PullToRefreshListView mListView;
    private OfficeStudentAttendanceMessageAdapter mAdapter;
    /**
     * Next page to request, starting at 1. It goes up only after a non-empty page arrives, so an
     * empty page makes the next pull-up ask for the same page again.
     */
    private int curPage = 1;
    private int pageNum = 10;

    @Override
    public void initView(View rootView) {
        mListView = rootView.findViewById(R.id.pullListView);
        //增加空白时候显示的提示布局
        mListView.setEmptyView(View.inflate(getContext(), R.layout.empty_layout, null));

        mAdapter = new OfficeStudentAttendanceMessageAdapter(getContext(), mListData);

        // BOTH turns on pull-down (reload from page 1) and pull-up (load more).
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新的数据
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //加载更多数据
                pullUp();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转个人详情页
                //减去列表头部占用的位置
                if (position > 0) {
                    position--;
                }

                if (mListData.get(position) == null) {
                    return;
                }

                // Only user type 1 opens the scheme; any other type ignores the tap.
                if(UserSession.getInstance().getUserType()==1){
                    // The user id and date come from the tapped row.
                    SchemeParamsBean schemeParamsBean =new SchemeParamsBean();
                    schemeParamsBean.setType(85);
                    schemeParamsBean.setUser_id(mListData.get(position).user_id);
                    schemeParamsBean.setTarget_type(2);
                    schemeParamsBean.setTarget_time(mListData.get(position).date);

                   OfficeAttendanceUtil.dealSchema(getActivity(),schemeParamsBean);
                }

            }
        });

    }

    @Override
    public void initData() {
        pullDown();
    }

    private void pullDown() {
        // Resetting here makes the callback clear the old rows instead of appending to them.
        curPage = 1;
        doRequest();
    }

    private void pullUp() {
        doRequest();
    }

    private void doRequest() {
        OfficeApiHelper.getStudentAttendancePushList(getContext(), UserSession.getInstance().getToken(),
                true,
                curPage + "",
                pageNum + "",
                new OfficeApiHelper.IGetStudentAttendanceMessage() {
                    @Override
                    public void onGetStudentAttendanceMessageData(List<OfficeStudentAttendanceMessageBean> listData) {
                        // The refresh indicator is stopped first, even when the page comes back
                        // empty or null.
                        mListView.onRefreshComplete();
                        // Example: a reload gets ten rows, so the list is cleared and refilled and
                        // curPage becomes 2 for the next pull-up.
                        if (curPage == 1) {
                            mListData.clear();
                        }

                        if (listData != null && listData.size() > 0) {
                            mListData.addAll(listData);
                            curPage++;
                        }

                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public int getLayoutResId() {
        // This layout must contain the pullListView id that initView looks up.
        return R.layout.base_pulllist_view_layout;
    }
}

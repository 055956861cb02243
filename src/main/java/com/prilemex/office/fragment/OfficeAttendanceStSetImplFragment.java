/*
 * Shows a paged list of attendance groups that can be pulled down to reload from page 1 or pulled
 * up to append the next page. Both gestures go through doRequest, whose callback clears the list
 * on page 1, appends any returned groups and advances curPage. The adapter wraps mListData itself,
 * so the callback only changes that list and then notifies the adapter. Group clicks open the
 * add-group or member-management screens, and the static NEED_REFRESH flag lets onResume reload
 * from page 1 after another screen sets it.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeAttendanceAddGroupActivity;
import com.prilemex.office.activity.OfficeAttendanceMemberManageActivity;
import com.prilemex.office.adapter.OfficeAttendanceGroupListAdapter;
import com.prilemex.office.bean.OfficeAttendanceGroupListItemBean;
import com.prilemex.office.bean.OfficeAttendanceGroupListRetBean;
import com.prilemex.office.helper.OfficeApiHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment2;
import unnamed.UserSession;

public class OfficeAttendanceStSetImplFragment extends BaseFragment2 implements 
		OfficeAttendanceGroupListAdapter.OnGroupClickListener {

	private PullToRefreshListView pullListView;
	/**
	 * The adapter is built on this same list instance, so it must be changed in place rather than
	 * replaced.
	 */
	private List<OfficeAttendanceGroupListItemBean> mListData = new ArrayList<OfficeAttendanceGroupListItemBean>();
	private OfficeAttendanceGroupListAdapter mAdapter;
	/**
	 * curPage is the next page to request and only advances after a non-empty response; pageCount
	 * is the page size sent with each request.
	 */
	private int curPage = 1, pageCount = 10;
	/**
	 * Static, so one flag covers every instance; onResume clears it and reloads.
	 */
	public static boolean NEED_REFRESH = false;
	
	private void pullDown() {
		curPage = 1;
		doRequest();
	}
	
	@Override
	public int getLayoutResId() {
		return R.layout.base_pulllist_view_layout;
	}
	
	@Override
	public void initView(View view) {
		pullListView = (PullToRefreshListView) view.findViewById(R.id.pullListView);		
		// BOTH enables pull-down (pullDown) and pull-up (pullUp) in the listener below.
		pullListView.setMode(PullToRefreshBase.Mode.BOTH);
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {// 下拉
				pullDown();
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {// 上拉
				pullUp();				
			}
		});
		
		mAdapter = new OfficeAttendanceGroupListAdapter(getContext(), mListData);
		// User type 2 matches the "user_type" extra passed to the activities in onGroupClick.
		mAdapter.setUserType(2);
		mAdapter.setOnGroupClickListener(this);
		pullListView.setAdapter(mAdapter);
		pullListView.setEmptyView(View.inflate(getContext(), R.layout.empty_layout, null));
	}
	
	private void doRequest() {
		OfficeApiHelper.getAttendanceGroupList(getContext(), 
				UserSession.getInstance().getToken(), true, null, curPage + "", pageCount + "", "1",
				new OfficeApiHelper.IGetAttendanceGroupList() {

					@Override
					public void callback(OfficeAttendanceGroupListRetBean bean) {
						pullListView.onRefreshComplete();
						// curPage is read when the response arrives, so a pull-down response
						// replaces the list while a pull-up response is appended.
						if(curPage == 1) mListData.clear();
						
						if(bean != null && bean.getData() != null && bean.getData().size() > 0) {
							mAdapter.setTeacherCount((int)bean.getAll_student_nr(), Integer.valueOf(bean.getAttendance_nr()));
							mListData.addAll(bean.getData());
				
							// An empty or null page leaves curPage unchanged, so the next pull-up
							// asks for the same page again; e.g. after page 1 returns 10 groups,
							// curPage is 2 and pull-up requests page 2.
							curPage++;
						}
						
						mAdapter.notifyDataSetChanged();
					}
				});
	}
	
	private void pullUp() {
		doRequest();
	}

	@Override
	public void onGroupClick(int position) {
		// Position 3 opens group creation; positions 0 and 1 open member management with the
		// position as "view_type"; any other position does nothing.
		if(position == 3) {
			Intent intent = new Intent(getContext(), OfficeAttendanceAddGroupActivity.class);
			intent.putExtra("user_type", 2);
			getActivity().startActivity(intent);
		}else if(position == 0 || position == 1) {
			Intent intent = new Intent(getContext(), OfficeAttendanceMemberManageActivity.class);
			intent.putExtra("view_type", position);
			intent.putExtra("user_type", 2);
			getActivity().startActivity(intent);
		}
	}

	@Override
	public void initData() {
		pullDown();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		if(NEED_REFRESH) {
			// The flag is cleared before reloading, so one set of the flag causes only one reload.
			NEED_REFRESH = false;
			
			pullDown();
		}
	}
}

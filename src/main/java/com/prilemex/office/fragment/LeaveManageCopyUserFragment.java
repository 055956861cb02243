/*
 * Keeps an editable list of users that starts from the intent's "copyList", lets the user add
 * people through SelectUserHelper and remove them with a confirmed long-press, and returns the
 * list through onSubmit. The intent's "title" decides both the add label and the result code.
 * mlistData is the same list the adapter shows, so every change is followed by
 * notifyDataSetChanged. initView must create the helper and the list before initData fills them.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.prilemex.office.R;
import com.prilemex.office.activity.LeaveManageCopyUserActivity;
import com.prilemex.office.adapter.LeaveGetCopyUserAdapter;
import com.prilemex.office.bean.GetLeaveRuleCopyBean;
import com.prilemex.office.bean.OfficeVenueCopyUserBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment2;
import unnamed.DialogUtil;
import unnamed.SelectUserHelper;

public class LeaveManageCopyUserFragment extends BaseFragment2 implements LeaveManageCopyUserActivity.LeaveManageCopyUserImpl,LeaveGetCopyUserAdapter.OnLongClickListener{
	private TextView addText;
	private SelectUserHelper selectUserhelper;
	/**
	 * Backing list shared with the adapter; ids must stay unique, which the merge in
	 * onActivityResult enforces.
	 */
	private List<OfficeVenueCopyUserBean> mlistData;
	private PullToRefreshListView listView;
	private LeaveGetCopyUserAdapter adapter;
	private String copy_user_ids = "";
	private String title;
	@Override
	public int getLayoutResId() {
		return R.layout.fragment_leave_manage_copy_user;
	}

	@Override
	public void initView(View rootView) {
		selectUserhelper = new SelectUserHelper(getActivity());
		mlistData = new ArrayList<>();
		listView = (PullToRefreshListView)rootView.findViewById(R.id.leave_copy_user_listview);
		addText = (TextView)rootView.findViewById(R.id.leave_copy_user_add_text);
		// The title must be present, since it is dereferenced here and again in onSubmit.
		title = getActivity().getIntent().getStringExtra("title");
		// The two checks are independent, so a title that contains both words ends up with the
		// second label.
		if(title.contains("请假")){
			addText.setText("添加请假抄送人员");
		}
		if(title.contains("管理员")){
			addText.setText("添加请假管理人员");
		}
		addText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts user selection; the chosen users come back through onActivityResult.
				selectUserhelper.startSelect("10020002");
			}
		});
	}

	@Override
	public void initData() {
		// Maps each incoming uid to the list bean's id; a missing or empty list leaves the screen
		// empty.
		ArrayList<GetLeaveRuleCopyBean> copyList = getActivity().getIntent().getParcelableArrayListExtra("copyList");
		if(null != copyList && copyList.size() != 0){
			for (GetLeaveRuleCopyBean getLeaveRuleCopyBean : copyList) {
				OfficeVenueCopyUserBean officeVenueCopyUserBean = new OfficeVenueCopyUserBean();
				officeVenueCopyUserBean.setName(getLeaveRuleCopyBean.getName());
				officeVenueCopyUserBean.setId(getLeaveRuleCopyBean.getUid());
				officeVenueCopyUserBean.setLogo(getLeaveRuleCopyBean.getLogo());
				mlistData.add(officeVenueCopyUserBean);
			}
		}
		adapter = new LeaveGetCopyUserAdapter(getActivity(), mlistData, this);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Both pull directions are enabled, but each handler only ends the refresh animation, so
		// pulling reloads nothing.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		View emptyView = LayoutInflater.from(getActivity()).inflate(
				R.layout.empty_layout, null);
		listView.setEmptyView(emptyView);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				listView.onRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				listView.onRefreshComplete();
			}
		});
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		selectUserhelper.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {

			@Override
			public void onUsersSelected(ArrayList<SelectedUserBean> users) {

				// A null result changes nothing and does not reset the helper.
				if (users != null) {
					for (SelectedUserBean user : users) {
						OfficeVenueCopyUserBean officeVenueCopyUserBean = new OfficeVenueCopyUserBean();
						officeVenueCopyUserBean.setName(user.getName());
						officeVenueCopyUserBean.setId(user.getUserId()+"");
						officeVenueCopyUserBean.setLogo(user.getLogo());
						// This check depends on the bean's equals; the id pass below removes
						// duplicates either way.
						if(!mlistData.contains(officeVenueCopyUserBean)){
							mlistData.add(officeVenueCopyUserBean);
						}
					}
					// Keeps the first bean for each id, and j runs downward so removing an item
					// never shifts a later index still to be checked. Example ids [a,b,a,c,b]:
					// with i=0 the a at index 2 is removed, giving [a,b,c,b]; with i=1 the b at
					// index 3 is removed, giving [a,b,c].
					for(int i=0;i<mlistData.size()-1;i++){
						for(int j=mlistData.size()-1;j>i;j--){
							if(mlistData.get(j).getId().equals(mlistData.get(i).getId())){
								mlistData.remove(j);
							}
						}
					}
					adapter.notifyDataSetChanged();

					selectUserhelper.reset();
				}

			}

			@Override
			public void onTargetsSelected(String msg) {

			}

		});
	}
	@Override
	public void onSubmit() {
		ArrayList<GetLeaveRuleCopyBean> copyList = new ArrayList<>();
		// Cleared so that submitting more than once does not append to the previous ids.
		copy_user_ids = "";
		if(mlistData.size()>0){
			for (OfficeVenueCopyUserBean officeVenueCopyUserBean : mlistData) {
				GetLeaveRuleCopyBean getLeaveRuleCopyBean = new GetLeaveRuleCopyBean();
				getLeaveRuleCopyBean.uid = officeVenueCopyUserBean.getId();
				getLeaveRuleCopyBean.name = officeVenueCopyUserBean.getName();
				getLeaveRuleCopyBean.logo = officeVenueCopyUserBean.getLogo();
				copyList.add(getLeaveRuleCopyBean);
				copy_user_ids += officeVenueCopyUserBean.getId()+",";
			}
			// Drops the trailing comma, e.g. "12,34," becomes "12,34"; an empty list leaves the
			// string "".
			copy_user_ids = copy_user_ids.substring(0,copy_user_ids.length()-1);
		}
		Intent intent = new Intent();
		intent.putExtra("copy_user_ids", copy_user_ids);
		intent.putParcelableArrayListExtra("copy_user_list",copyList);
		intent.putExtra("number", mlistData.size()+"");
		// The result code is 1004 for a leave title and 1006 for an administrator title; if the
		// title contains both, the later call sets 1006; if it contains neither, no result is set,
		// but the activity still finishes.
		if(title.contains("请假")){
			getActivity().setResult(1004, intent);
		}
		if(title.contains("管理员")){
			getActivity().setResult(1006, intent);
		}
		getActivity().finish();
	}

	@Override
	public void onLongClick(final OfficeVenueCopyUserBean bean) {
		DialogUtil.showWarningDialog(getActivity(), "是否确定删除", "取消", "确认", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogUtil.dismissWarningDialog();
			}
		}, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removes the first element equal to the long-pressed bean; cancelling only closes
				// the dialog.
				mlistData.remove(bean);
				adapter.notifyDataSetChanged();
				DialogUtil.dismissWarningDialog();
			}
		});

	}
}

/*
 * Hosts a one-tab screen for creating a sub-task under a task segment, with OfficeTaskEditFragment
 * as the tab's content. initData reads the task, segment, parent and entry-point ids and the
 * creation mode from the launching intent. initView builds the tab and registers this activity as
 * the fragment's commit listener. The confirm menu item asks the fragment to create the task, and
 * onTaskCommit posts the submitted fields to the server. After a successful create, and on back
 * navigation in list mode, control returns to OfficeAssignmentSegmentTaskList carrying the same
 * ids.
 */
package com.prilemex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.R;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.fragment.OfficeTaskDetailWebFragment;
import com.prilemex.office.fragment.OfficeTaskEditFragment;

import unnamed.ApiConstants;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.UserSession;
import unnamed.AppConfig;
import unnamed.ApiConfig;
import unnamed.ResponseCallback;
import unnamed.ApiRequest;

public class OfficeAssignmentCreateSubTask extends BaseLogActivity implements OfficeTaskEditFragment.ITaskCommit {

	/**
	 * 这个常量代表的意思是 用过普通的方式 创建子任务
	 */
	public static final int CREATE_FROM_SEGMENT_TASK_LIST = 0;
	/**
	 * 这个常量代表的意思是 用过H5页面 创建子任务
	 */
	public static final int CREATE_FROM_H5_EDIT = 1;


	private MyFragmentTabHost mTabHost = null;
	/**
	 * The ids default to -1, and parentid and entry_point default to 0, when the intent omits
	 * them. onTaskCommit sends them as strings, so a missing task id goes out as "-1".
	 */
	private int taskId = -1;
	private int segmentId = -1;
	private int parentid = 0;
	/**
	 * Decides both where back() returns to and which uitype the list receives after a successful
	 * create.
	 */
	private int createType = CREATE_FROM_SEGMENT_TASK_LIST;
	private int entry_point = 0;

	/**
	 * Used by both the back key and the toolbar arrow. In list mode it reopens
	 * OfficeAssignmentSegmentTaskList with the segment, task and entry-point ids. For any other
	 * createType it only finishes. finish runs in every case.
	 */
	private void back() {
		if(createType == CREATE_FROM_SEGMENT_TASK_LIST) {
			Intent intent = new Intent(this, OfficeAssignmentSegmentTaskList.class);
			intent.putExtra("segmentid", segmentId);
			intent.putExtra("taskid", taskId);
			intent.putExtra("entry_point", entry_point);
			startActivity(intent);
		}
		finish();
	}

	/**
	 * The cast assumes the current tab fragment is the OfficeTaskEditFragment added in initView.
	 * Submitted fields reach this activity through onTaskCommit, because it is the fragment's
	 * registered commit listener.
	 */
	private void doCreate() {
		OfficeTaskEditFragment fragment = (OfficeTaskEditFragment) mTabHost.getCurFragment();
		fragment.doCreateTask();
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_office_assignment_create_sub_task;
	}

	@Override
	public String getToolbarTitle() {
		return "新建子任务";
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

	@Override
	public void onBackPressed() {
		back();
	}

	@Override
	public void initData() {
		taskId = getIntent().getIntExtra("taskid", -1);
		segmentId = getIntent().getIntExtra("segmentid", -1);
		createType = getIntent().getIntExtra("createtype", CREATE_FROM_SEGMENT_TASK_LIST);
		parentid = getIntent().getIntExtra("parentid", 0);
		entry_point = getIntent().getIntExtra("entry_point", 0);
	}

	/**
	 * Builds a tab indicator from tab_customtab with the given icon and title, and binds the tab
	 * to the fragment class clz with no arguments. Arguments come later from the fragment-change
	 * listener. Passing an icon of 0, as initView does, clears the icon view's background.
	 */
	public void addCustomTab(Context context, String tabTitle,
			String tabTag, int icon, Class<?> clz, MyFragmentTabHost mTabHost) {
		View indicatorView = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);
		ImageView tabIcon = (ImageView) indicatorView.findViewById(R.id.tab_icon);
		TextView textView = (TextView) indicatorView.findViewById(R.id.tabtitle);
		tabIcon.setBackgroundResource(icon);
		textView.setText(tabTitle);
		TabHost.TabSpec spec = mTabHost.newTabSpec(tabTag);
		spec.setIndicator(indicatorView);
		mTabHost.addTab(spec, clz, null);
	}

	public MyFragmentTabHost initFragment(final Context context, View parentView,
			FragmentManager fragmentManager, MyFragmentTabHost.OnFragmentChangedListener listener) {
		// The local variable shadows the field, so the caller must store the returned host.
		MyFragmentTabHost mTabHost = (MyFragmentTabHost) parentView
				.findViewById(R.id.tabhost);
		mTabHost.setChanagedListener(listener);
		mTabHost.setup(context, fragmentManager,
				android.R.id.tabcontent);
		return mTabHost;
	}

	@Override
	public void initView() {
		// This listener is replaced by the setChanagedListener call right after the tab is added,
		// so the later listener handles fragment changes from then on.
		mTabHost = initFragment(this, findViewById(R.id.parentView),
				getSupportFragmentManager(), new MyFragmentTabHost.OnFragmentChangedListener() {

					@Override
					public void onChanaged(Fragment fragment) {
						fragment.setArguments(getIntent().getExtras());
					}
				});

		addCustomTab(this,
				"新建子任务",
				"newsubtask" , 0,
				OfficeTaskEditFragment.class, mTabHost);
		// Registers this activity as the commit listener and writes fragmentType 1, plus the
		// segment and task ids read in initData, into the launch extras. Intent.getExtras returns
		// a copy, so the edited bundle is put back into the intent before it is read again as the
		// fragment's arguments. The intent must carry extras, because the bundle is used without a
		// null check.
		mTabHost.setChanagedListener(new MyFragmentTabHost.OnFragmentChangedListener() {
			@Override
			public void onChanaged(Fragment fragment) {
				final OfficeTaskEditFragment fm = (OfficeTaskEditFragment) fragment;
				fm.setCommitListener(OfficeAssignmentCreateSubTask.this);
				Bundle extras = getIntent().getExtras();
				extras.putInt("fragmentType", 1);
				extras.putInt("segmentid", segmentId);
				extras.putInt("taskid", taskId);
				getIntent().putExtras(extras);
				fragment.setArguments(getIntent().getExtras());;
			}
		});
		getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				back();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded to the current tab fragment only when one exists.
		if(mTabHost.getCurFragment()!=null)
		{
			mTabHost.getCurFragment().onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_confirm_view, menu);
		// The confirm item starts creation. Returning false lets normal menu-item handling
		// continue, and the outer true shows the menu.
		menu.findItem(R.id.menu_item_confirm).setOnMenuItemClickListener(
				new MenuItem.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem arg0) {
						doCreate();
						return false;
					}
				});
		return true;
	}


	@Override
	public void onTaskCommit(String taskname, String taskContent,
			String startTime, String endTime, String priority, String executorids, String resourceids, int recoverFlag, int sort) {
		new ApiRequest<AbstractBaseBean>(new ResponseCallback<AbstractBaseBean>() {

			@Override
			public void onError(String messge, AbstractBaseBean obj) {
				// Shows an error only for a non-null message that differs from
				// ApiConstants.SUCCESS_CODE. Throwing and catching wraps the message in a
				// ServerFailedException with code "201" for ErrorHandler. A null or success
				// message is ignored.
				try {
					if(messge!=null && !messge.equals(ApiConstants.SUCCESS_CODE)){
						throw new ServerFailedException("201",messge);
					}
				}catch(Exception e){
					ErrorHandler.showException(OfficeAssignmentCreateSubTask.this, e);
				}

			}

			@Override
			public void onSuccess(AbstractBaseBean obj) {
				Intent intent = new Intent(OfficeAssignmentCreateSubTask.this, OfficeAssignmentSegmentTaskList.class);
				intent.putExtra("segmentid", segmentId);
				intent.putExtra("taskid", taskId);
				intent.putExtra("parentid", parentid);
				intent.putExtra("entry_point", entry_point);
				if(createType == CREATE_FROM_SEGMENT_TASK_LIST) {
					intent.putExtra("uitype", 0);
				}else {
					intent.putExtra("uitype", 1);
					OfficeTaskDetailWebFragment.NEED_RELOAD  = true;
				}
				OfficeAssignmentCreateSubTask.this.startActivity(intent);
				OfficeAssignmentCreateSubTask.this.finish();
			}

			@Override
			public void onFailure(String messge, AbstractBaseBean obj) {
				try {
					throw new ServerFailedException("202",messge);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(OfficeAssignmentCreateSubTask.this, e);
				}

			}


		}, AbstractBaseBean.class)
		.request(this, ApiConfig.baseUrl, "/index.php",
				RequestOfficeTextParams.createSubTask(UserSession.getInstance().getToken(),
						String.valueOf(taskId),
						String.valueOf(segmentId),
						taskname,
						taskContent,
						String.valueOf(parentid),
						endTime,
						startTime,
						priority,
						resourceids,
						String.valueOf(sort),
						executorids), TaskType.POST,
			      TaskCacheType.UN_READ_CACHE);
	}

	@Override
	public void dealloc() {

	}
}

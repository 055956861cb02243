/*
 * Hosts a one-tab screen for editing a task, or for the final step of creating one, using
 * OfficeTaskEditFragment. editType from the intent decides the toolbar title, whether the up arrow
 * shows, and whether the back key is blocked; it is also passed on to the fragment. When a
 * "taskid" extra is present, initData fetches the task detail and gives it to the current
 * fragment. onTaskCommit posts the updated fields. On success it sets
 * OfficeTaskDetailWebFragment's reload flag and finishes.
 */
package com.prilemex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.prilemex.office.bean.OfficeTaskDetailInfo;
import com.prilemex.office.bean.OfficeTaskInfoBean;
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

public class OfficeAssignmentEditTask extends BaseLogActivity  implements OfficeTaskEditFragment.ITaskCommit {
	/**
	 * 这个表示正常的编辑
	 */
	public static final int NORMAL_EDIT = 0;

	/**
	 * 这个表示最终的创建任务
	 */
	public static final int FINAL_EDIT_CREATE_TASK = 1;
	/**
	 * Loaded from the "editType" extra only inside isDisplayHomeAsUpEnabled. Until that method
	 * runs, editType stays NORMAL_EDIT, so getToolbarTitle, onKeyDown and the fragment listener
	 * depend on it having been called first.
	 */
	private int editType = NORMAL_EDIT;
	private MyFragmentTabHost mTabHost = null;
	/**
	 * onTaskCommit parses this with Integer.valueOf, so it must be present and numeric by the time
	 * a commit arrives.
	 */
	private String taskId;


	@Override
	public int getLayoutResId() {
		return R.layout.activity_office_assignment_edit_sub_task;
	}

	@Override
	public String getToolbarTitle() {
		// Example: 0 gives the edit title. Any other value, such as FINAL_EDIT_CREATE_TASK (1),
		// gives the creation title.
		if(editType==NORMAL_EDIT) {
			return "编辑任务";
		}else {
			return "任务创建";
		}
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		// Besides answering the question, this loads editType. The up arrow shows only in
		// NORMAL_EDIT.
		editType = getIntent().getIntExtra("editType", NORMAL_EDIT);
		if (editType == NORMAL_EDIT) {
			return true;
		}
		return false;
	}

	@Override
	public void initData() {
		 taskId = getIntent().getStringExtra("taskid");
		 // Without a task id, no detail is fetched.
		 if(taskId!=null)
		 {
			 getTask();
		 }
	}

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
		MyFragmentTabHost mTabHost = (MyFragmentTabHost) parentView
				.findViewById(R.id.tabhost);
		mTabHost.setChanagedListener(listener);
		mTabHost.setup(context, fragmentManager,
				android.R.id.tabcontent);
		return mTabHost;
	}

	@Override
	public void initView() {
		// This listener writes fragmentType 2 into the extras copy and back into the intent. It is
		// replaced after the tab is added by the listener below, which writes the same value
		// through a merged new bundle. The new listener also registers this activity as the commit
		// listener and passes editType to the fragment.
		mTabHost = initFragment(this, findViewById(R.id.parentView),
				getSupportFragmentManager(), new MyFragmentTabHost.OnFragmentChangedListener() {

					@Override
					public void onChanaged(Fragment fragment) {
					  Bundle bundle = getIntent().getExtras();
					  bundle.putInt("fragmentType", 2);
					  getIntent().putExtras(bundle);
						fragment.setArguments(getIntent().getExtras());
					}
				});

		addCustomTab(this,
				"编辑任务",
				"edittask" , 0,
				OfficeTaskEditFragment.class, mTabHost);
		mTabHost.setChanagedListener(new MyFragmentTabHost.OnFragmentChangedListener() {
			@Override
			public void onChanaged(final Fragment fragment) {
			  Bundle bundle = new Bundle();
			  bundle.putInt("fragmentType", 2);
		      getIntent().putExtras(bundle);
			  fragment.setArguments(getIntent().getExtras());
              OfficeTaskEditFragment fm = (OfficeTaskEditFragment) fragment;
              fm.setCommitListener(OfficeAssignmentEditTask.this);
              fm.setEditType(editType);
		   }
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(mTabHost.getCurFragment()!=null)
		{
			mTabHost.getCurFragment().onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With editType 1 and KEYCODE_BACK, it returns true and the key is swallowed. Every other
		// key, and every key in NORMAL_EDIT, gets the default handling. Together with the hidden
		// up arrow, neither back control leaves the screen in creation mode.
		if(editType==NORMAL_EDIT)
		{
			return super.onKeyDown(keyCode, event);
		}else
		{
			if(keyCode==KeyEvent.KEYCODE_BACK)
			{
				return true;
			}else
			{
				return super.onKeyDown(keyCode, event);
			}
		}
	}

	@Override
	public void onTaskCommit(String taskname, String taskContent,
			String startTime, String endTime, String priority, String executorids, String resourceids, int recoverFlag, int sort) {
		new ApiRequest<AbstractBaseBean>(new ResponseCallback<AbstractBaseBean>() {

			@Override
			public void onError(String messge, AbstractBaseBean obj) {
				try {
					if(messge!=null && !messge.equals(ApiConstants.SUCCESS_CODE)){
						throw new ServerFailedException("201",messge);
					}
				}catch(Exception e){
					ErrorHandler.showException(OfficeAssignmentEditTask.this, e);
				}

			}

			@Override
			public void onSuccess(AbstractBaseBean obj) {
				// Sets the static NEED_RELOAD flag on OfficeTaskDetailWebFragment before
				// finishing.
				OfficeTaskDetailWebFragment.NEED_RELOAD = true;
				OfficeAssignmentEditTask.this.finish();
			}

			@Override
			public void onFailure(String messge, AbstractBaseBean obj) {
				try {
					throw new ServerFailedException("202",messge);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(OfficeAssignmentEditTask.this, e);
				}

			}


		}, AbstractBaseBean.class)
		   .request(this, ApiConfig.baseUrl, "/index.php",
		    RequestOfficeTextParams.updateTask(UserSession.getInstance().getToken(), 
		    		taskname,
		    		taskContent,
		    		startTime,
		    		endTime,
		    		priority,
		    		executorids,
		    		resourceids,
		    		recoverFlag,
		    		Integer.valueOf(taskId),
		    		sort), TaskType.POST,
			      TaskCacheType.UN_READ_CACHE);
	}
	@Override
	public void dealloc() {

	}

	/**
	 * Requests the task detail for taskId with the user's token. The detail goes to whichever
	 * fragment is current when the response arrives.
	 */
	private void getTask() {
		new ApiRequest<OfficeTaskInfoBean>(new ResponseCallback<OfficeTaskInfoBean>() {

			@Override
			public void onError(String messge, OfficeTaskInfoBean treentity) {
				try {
					if(messge!=null && !messge.equals(ApiConstants.SUCCESS_CODE)){
						throw new ServerFailedException("201",messge);
					}
				}catch(Exception e){
					ErrorHandler.showException(OfficeAssignmentEditTask.this, e);
				}

			}

			@Override
			public void onSuccess(OfficeTaskInfoBean treentity) {
				OfficeTaskDetailInfo officeTaskInfo = treentity.getData();
				// The cast assumes the tab's OfficeTaskEditFragment already exists when the
				// response is delivered. A response with no data leaves the fragment untouched.
				OfficeTaskEditFragment fragment = (OfficeTaskEditFragment) mTabHost.getCurFragment();
				if(officeTaskInfo!=null) {
					fragment.setOfficeTaskDetailInfo(officeTaskInfo);
				}
			}

			@Override
			public void onFailure(String messge, OfficeTaskInfoBean treentity) {
				try {
					throw new ServerFailedException("202",messge);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(OfficeAssignmentEditTask.this, e);
				}

			}

		}, OfficeTaskInfoBean.class)
		  .request(this, ApiConfig.baseUrl, "/index.php",
				  RequestOfficeTextParams.getDetailTask(
				  UserSession.getInstance().getToken(),
		  String.valueOf(taskId),
					1), TaskType.POST,
		  TaskCacheType.UN_READ_CACHE);
	}
}

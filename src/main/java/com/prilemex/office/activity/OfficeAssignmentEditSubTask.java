/*
 * Hosts a one-tab screen for editing an existing sub-task with OfficeTaskEditFragment. When the
 * tab's fragment changes, the listener marks its arguments with fragmentType 3. On a later
 * main-thread pass it registers this activity as the commit listener and hands the fragment the
 * OfficeSubTaskDetailBean from the "subtaskdetail" extra. onTaskCommit posts the edited fields for
 * that sub-task's id. On success it flags OfficeAssignmentSegmentTaskList for refresh and
 * finishes.
 */
package com.prilemex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.prilemex.office.bean.OfficeSubTaskDetailBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.fragment.OfficeTaskEditFragment;

import unnamed.ApiConstants;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.UserSession;
import unnamed.AppConfig;
import unnamed.ApiConfig;
import unnamed.ResponseCallback;
import unnamed.ApiRequest;

public class OfficeAssignmentEditSubTask extends BaseLogActivity  implements OfficeTaskEditFragment.ITaskCommit {
	private MyFragmentTabHost mTabHost = null;
	/**
	 * Assigned only inside the posted runnable. onTaskCommit reads its id, so a commit must come
	 * after that runnable has run.
	 */
	private OfficeSubTaskDetailBean subTaskInfo;
	/**
	 * Created along with the activity on the main thread, so posted runnables run on the main
	 * looper after the current work finishes.
	 */
	private Handler handler = new Handler();

	@Override
	public int getLayoutResId() {
		return R.layout.activity_office_assignment_edit_sub_task;
	}

	@Override
	public String getToolbarTitle() {
		return "编辑子任务";
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

	@Override
	public void initData() {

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
		// This listener does nothing and is replaced right after the tab is added.
		mTabHost = initFragment(this, findViewById(R.id.parentView),
				getSupportFragmentManager(), new MyFragmentTabHost.OnFragmentChangedListener() {

					@Override
					public void onChanaged(Fragment fragment) {
					}
				});

		addCustomTab(this,
				"编辑子任务",
				"editsubtask" , 0,
				OfficeTaskEditFragment.class, mTabHost);
		mTabHost.setChanagedListener(new MyFragmentTabHost.OnFragmentChangedListener() {
			@Override
			public void onChanaged(final Fragment fragment) {
				// putExtras merges this one-entry bundle into the intent's extras, so the other
				// launch extras, including "subtaskdetail", stay in place. The merged set then
				// becomes the fragment's arguments.
				Bundle bundle = new Bundle();
			  bundle.putInt("fragmentType", 3);
		     getIntent().putExtras(bundle);
			 fragment.setArguments(getIntent().getExtras());
			 // Deferred so the fragment is attached before the detail is handed over
			 handler.post(new Runnable(){
				 public void run(){
                   OfficeTaskEditFragment fm = (OfficeTaskEditFragment) fragment;
                   fm.setCommitListener(OfficeAssignmentEditSubTask.this);
                   subTaskInfo = (OfficeSubTaskDetailBean) getIntent().getSerializableExtra("subtaskdetail");
            	   fm.setOfficeSubTaskDetailInfo(subTaskInfo);
				 }
			 });			 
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
					ErrorHandler.showException(OfficeAssignmentEditSubTask.this, e);
				}

			}

			@Override
			public void onSuccess(AbstractBaseBean obj) {
				OfficeAssignmentSegmentTaskList.NEED_REFRESH = true;
				OfficeAssignmentEditSubTask.this.finish();
			}

			@Override
			public void onFailure(String messge, AbstractBaseBean obj) {
				try {
					throw new ServerFailedException("202",messge);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(OfficeAssignmentEditSubTask.this, e);
				}

			}


		}, AbstractBaseBean.class)
		.request(this, ApiConfig.baseUrl, "/index.php",
				RequestOfficeTextParams.editSubTask(UserSession.getInstance().getToken(),
						String.valueOf(subTaskInfo.getId()),
						taskname,
						taskContent,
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

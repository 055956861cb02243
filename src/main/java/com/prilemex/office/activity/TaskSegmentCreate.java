/*
 * Adds a new segment to a task on a single-tab screen that hosts
 * OfficeAssignmentTaskSegmentFragment. On OK it checks the fragment's input, waits for its
 * resource upload, copies the form into a TaskSegmentBean and posts segmentAdd. On success, or
 * whenever the user leaves through back or the toolbar arrow, it starts
 * OfficeAssignmentTaskSegmentList with the same taskid and entry_point and finishes itself.
 */
package com.prilemex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeSegmentCreateBean;
import com.prilemex.office.bean.TaskSegmentBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.fragment.OfficeAssignmentTaskSegmentFragment;
import com.prilemex.office.fragment.OfficeProcessFragment;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.ApiRequest;

public class TaskSegmentCreate extends BaseLogActivity {

	private static final String LOGTAG = LogUtil.buildTag(TaskSegmentCreate.class);
	private MyFragmentTabHost mTabHost = null;
	/**
	 * Stays -1 when the "taskid" extra is missing, and is sent as "-1" in that case.
	 */
	private int taskId = -1;
	private TaskSegmentBean taskSegment;
	/**
	 * Created with the activity, so the Runnables it posts run on the main thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Carried through unchanged to the segment list screen in both exit paths.
	 */
	private int entry_point = 0;

	//post the new segment data of taskSegment
	private void addSection() {
		// taskSegment must already be filled in; the only caller sets it just before this call,
		// inside the upload callback.
		ApiRequest<OfficeSegmentCreateBean> netRequest = new ApiRequest<OfficeSegmentCreateBean>(new
				JsonCallback<OfficeSegmentCreateBean>() {
			@Override
			public void onSuccess(OfficeSegmentCreateBean result) {
				// After a successful add, it opens the segment list for the same task and closes
				// this screen.
				Intent intent = new Intent(TaskSegmentCreate.this, OfficeAssignmentTaskSegmentList.class);
				intent.putExtra("taskid", taskId);
				intent.putExtra("entry_point", entry_point);
				startActivity(intent);
				finish();
			}

			@Override
			public void onError(String errorText, OfficeSegmentCreateBean result) {
				try {
					// Server errors other than SUCCESS_CODE are wrapped as code "201", while
					// transport failures below are wrapped as "202".
					if(errorText!=null&&!errorText.equals(ApiConstants.SUCCESS_CODE))
						throw new ServerFailedException("201",errorText);
				} catch (Exception e) {
					ErrorHandler.showException(TaskSegmentCreate.this, e);
				}
			}

			@Override
			public void onFailure(String httpCode, OfficeSegmentCreateBean result) {
				try {
					throw new ServerFailedException("202",httpCode);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(TaskSegmentCreate.this, e);
				}
			}
		}, OfficeSegmentCreateBean.class);

		// All segment fields come from the bean built by the fragment. Only the task id comes from
		// this activity, as text.
		netRequest.request(this,
				ApiConfig.baseUrl,
				"/index.php",
				RequestOfficeTextParams.segmentAdd(
						UserSession.getInstance().getToken(),
						taskSegment.getSegmentTitle(),
						taskSegment.getSegmentContent(),
						taskSegment.getOwner_id(),
						String.valueOf(taskId),
						taskSegment.getAudio_md(),
						taskSegment.getImage_md(),
						taskSegment.getEnclosure_id(),
						taskSegment.getPublic_flag(),
						taskSegment.getDeadline(),
						taskSegment.getAuto_flag()),
				TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Both onBackPressed and the toolbar navigation come here. Instead of only finishing, this
	 * starts the segment list with taskid and entry_point and then finishes.
	 */
	private void back() {
		Intent intent = new Intent(this, OfficeAssignmentTaskSegmentList.class);
		intent.putExtra("taskid", taskId);
		intent.putExtra("entry_point", entry_point);
		startActivity(intent);
		finish();
	}

	@Override
	public void dealloc() {

	}

	public void addCustomTab(Context context
			, String tabText
			, String tag
			, int iconResId
			, Class<?> clazz
			, MyFragmentTabHost tabHost)
	{
		//以下自定义HOST中的TabView
		LayoutInflater inflater=LayoutInflater.from(context);
		View tabView=inflater.inflate(R.layout.tab_customtab, null);
		ImageView imgview_icon=(ImageView)tabView.findViewById(R.id.tab_icon);
		TextView txtview_tab=(TextView)tabView.findViewById(R.id.tabtitle);

		// Callers pass 0, which clears the background, so no icon is shown.
		imgview_icon.setBackgroundResource(iconResId);
		txtview_tab.setText(tabText);

		TabHost.TabSpec tabSpec= tabHost.newTabSpec(tag);
		tabSpec.setIndicator(tabView);
		tabHost.addTab(tabSpec, clazz, null);
	}

	@Override
	public String getToolbarTitle() {
		return "添加环节";
	}


	@Override
	public void initData() {
		taskId = getIntent().getIntExtra("taskid", -1);
		entry_point=getIntent().getIntExtra("entry_point", 0);
	}

	public MyFragmentTabHost initFragment(Context context
			, View parentView
			, FragmentManager fragmentMgr
			, MyFragmentTabHost.OnChangedListener listener)
	{
		MyFragmentTabHost mTabHost=(MyFragmentTabHost)parentView.findViewById(R.id.tabhost);
		mTabHost.setChanagedListener(listener);
		mTabHost.setup(context, fragmentMgr, android.R.id.tabcontent);
		return mTabHost;
	}

	@Override
	public void initView() {
		// As in initView's later call, this first listener only copies the intent extras into the
		// fragment while the tab is being added.
		mTabHost = initFragment(this, findViewById(R.id.parentView), getSupportFragmentManager(),
				new MyFragmentTabHost.OnChangedListener() {
					@Override
					public void onChanaged(Fragment fragment) {

						fragment.setArguments(getIntent().getExtras());
					}
				});

		addCustomTab(this, "增加环节", "addsection", 0, OfficeAssignmentTaskSegmentFragment.class, mTabHost);
		// The replacement listener also passes the extras. It then defers setSegmentDetail(null)
		// to a posted Runnable, so the call runs after this callback has returned.
		mTabHost.setChanagedListener(new MyFragmentTabHost.OnChangedListener() {
			@Override
			public void onChanaged(final Fragment fragment) {
				fragment.setArguments(getIntent().getExtras());
				handler.post(new Runnable() {
					@Override
					public void run() {
						((OfficeAssignmentTaskSegmentFragment) fragment).setSegmentDetail(null);
					}
				});
			}
		});
		// Overrides the toolbar's up arrow so it follows the same path as the back button.
		getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (mTabHost.getCurFragment() != null)
			mTabHost.getCurFragment().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu1) {
		getMenuInflater().inflate(R.menu.menu_segment_create, menu1);

		menu1.findItem(R.id.menu_item_ok).setOnMenuItemClickListener(new MenuItem
				.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem arg0) {
				// Input is validated before any upload starts; a failed check only shows a toast.
				final OfficeAssignmentTaskSegmentFragment segmentFragment = (OfficeAssignmentTaskSegmentFragment) mTabHost.getCurFragment();
				if(!segmentFragment.checkParams()){
					Toast.makeText(TaskSegmentCreate.this,"缺少环节信息。",Toast.LENGTH_SHORT).show();
					return false;
				}
				// Copying the form into taskSegment happens in the upload callback, so the bean
				// holds the ids produced by the upload.
				segmentFragment.uploadRes(new OfficeProcessFragment.IResouceLoadFinish() {
					@Override
					public void onResourceUploadFinsih() {
						segmentFragment.fillSegmentData();
						taskSegment=segmentFragment.getTaskSegment();
						addSection();
					}
				});
				// Returning false lets the normal menu handling run too, as on the other screen.
				return false;
			}
		});

		return true;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_task_segment_create;
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

	@Override
	public void onBackPressed() {
		back();
	}
}

/*
 * Entry screen for choosing courses (selectType 0) or topics (1) for a task, hosting one
 * TaskSelectCourseFragment tab whose arguments are set in onChanaged. Child screens call
 * callBackSelectSum when they finish, which recounts the selection in CourseRealm and refreshes
 * the "完成(n)" menu title. Tapping that item, pressing back or dealloc all go through
 * notifyPublishAndFinish, which tells TaskPublishActivity to recount before this screen closes.
 * List row clicks open a child screen chosen by the row's view type.
 */
package com.prilemex.task.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.base.library.db.CourseRealm;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.task.R;
import com.prilemex.task.bean.TaskSelectCourseInfoBean;

import java.util.List;

import unnamed.ActivityStack;
import unnamed.BaseLogActivity;
import unnamed.CourseSelectAdapter;
import unnamed.ErrorHandler;
import unnamed.LogUtil;
import unnamed.SelectionCallback;
import unnamed.TaskSelectCourseFragment;

public class TaskSelectCourseMenuActivity extends BaseLogActivity implements
		AdapterView.OnItemClickListener, SelectionCallback, MyFragmentTabHost.OnChanagedListener {

	/**
	 * Log tag built from this class for LogUtil.
	 */
	public static final String TAG = LogUtil
			.buildTag(TaskSelectCourseMenuActivity.class);

	public PullToRefreshListView listView = null;
	/**
	 * onItemClick reads rows from this list, so it must be filled before any row can be clicked.
	 */
	public List<TaskSelectCourseInfoBean> courses = null;
	public CourseSelectAdapter courseAdapter = null;
	public int currentPage = 1;
	public int pageOffset = 0;
	public int requestCode = 501;
	public int pageStart = 1;
	// 0 选择课程 1 选择专题
	public int selectType;

	public List<TaskSelectCourseInfoBean> selectedCourses = null;

	public MyFragmentTabHost tabHost;

	public MenuItem sendMenuItem = null;

	public final void addCustomTab(Context context, String textIndicator,
			String tag, int drawable, Class<?> tabContent,
			MyFragmentTabHost mHostTabhost) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View containView = inflater.inflate(R.layout.tab_customtab, null);
		ImageView icon = (ImageView) containView.findViewById(R.id.tab_icon);
		TextView title = (TextView) containView.findViewById(R.id.tabtitle);
		icon.setBackgroundResource(drawable);
		title.setText(textIndicator);

		TabHost.TabSpec taskSpec = mHostTabhost.newTabSpec(tag);

		taskSpec.setIndicator(containView);

		mHostTabhost.addTab(taskSpec, tabContent, null);
	}

	/**
	 * If TaskPublishActivity is not on the ActivityStack or does not implement SelectionCallback,
	 * the screen just finishes.
	 */
	public final void notifyPublishAndFinish() {
		Activity activity = ActivityStack.getInstance().findActivity(
				TaskPublishActivity.class.getName());
		if (activity instanceof SelectionCallback) {
			SelectionCallback callback = (SelectionCallback) activity;
			callback.callBackSelectSum();
		}

		finish();

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_task_select_course_tab;
	}

	@Override
	public String getToolbarTitle() {
		return "选择课程";
	}

	@Override
	public void initData() {
		Bundle bundle = getIntent().getExtras();
		// A missing extra reads as 0, so the screen falls back to course mode.
		selectType = bundle.getInt("selectType");
		switch (selectType) {
		case 0:
			getToolbarTextView().setText("选择课程");
			break;
		case 1:
			getToolbarTextView().setText("选择专题");
			break;
		default:
			break;
		}

	}

	@Override
	public void initView() {
		tabHost = (MyFragmentTabHost) findViewById(R.id.tabhost);
		tabHost.setChanagedListener(TaskSelectCourseMenuActivity.this);
		tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

		// 添加tab选项
		this.addCustomTab(TaskSelectCourseMenuActivity.this, "",
				"taskSelectCollect", 0, TaskSelectCourseFragment.class, tabHost);

	}

	@Override
	public void onChanaged(Fragment fragment) {
		// A new Bundle for each callback: stage 0, searchType 0, courseType 0, selfFlag 1, plus
		// the current selectType as selectCourseType.
		Bundle args = new Bundle();
		args.putInt("stageId", 0);
		args.putInt("searchType", 0);
		args.putInt("courseType", 0);
		args.putInt("selectCourseType", selectType);
		args.putInt("selfFlag", 1);
		fragment.setArguments(args);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.send_menu_view, menu);
		sendMenuItem = menu.findItem(R.id.menuItem_send);
		updateSendMenuTitle();
		sendMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem menuItem) {
				try {
					// Any exception from notifying the publish screen is shown through
					// ErrorHandler instead of propagating.
					notifyPublishAndFinish();
				} catch (Exception e) {
					ErrorHandler
							.showException(TaskSelectCourseMenuActivity.this, e);
				}
				return false;
			}
		});
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> listView, View view,
			int position, long id) {
		// Shifts positions down by one but never below zero, so positions 0 and 1 both read
		// courses[0] and position 3 reads courses[2].
		if (position > 0) {
			position = position - 1;
		}
		TaskSelectCourseInfoBean course = this.courses.get(position);

		// View type 0 opens the favourites screen with type 0, types 1 and 2 open the course
		// picker with type 1 or 2, and any other type is ignored.
		switch (course.getViewType()) {
		case TaskSelectCourseInfoBean.ACTION_VIEWTYPE_0:
			startActivityWithType(TaskSelectCourseCollectActivity.class, 0);
			break;
		case TaskSelectCourseInfoBean.ACTION_VIEWTYPE_1:
			startActivityWithType(TaskSelectCourseActivity.class, 1);
			break;
		case TaskSelectCourseInfoBean.ACTION_VIEWTYPE_2:
			startActivityWithType(TaskSelectCourseActivity.class, 2);
			break;
		default:
			break;
		}
	}

	public final void startActivityWithType(Class<? extends Activity> childActivity,
			int type) {
		Intent intent = new Intent(this, childActivity);
		// Only the "type" extra is set, and the child is started without a result request.
		intent.putExtra("type", type);
		startActivity(intent);
	}

	@Override
	public void dealloc() {
		// Notifies the publish screen and finishes.
		notifyPublishAndFinish();
	}

	public final long getSelectedCourseCount() {
		CourseRealm courseRealm = new CourseRealm();
		courseRealm.open();
		// Opens a fresh CourseRealm, counts with selectType and 1, then closes it.
		long ret = courseRealm.getCourseSelectedCount(selectType, 1);
		courseRealm.close();
		return ret;
	}

	public final void updateSendMenuTitle() {
		long count = getSelectedCourseCount();
		if (sendMenuItem != null) {
			sendMenuItem.setTitle(String.format("完成(%d)", count));
		}
	}

	@Override
	public void callBackSelectSum() {
		updateSendMenuTitle();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back takes the same path as the menu item, so the publish screen recounts before
			// this screen closes.
			notifyPublishAndFinish();
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

}

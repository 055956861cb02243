/*
 * Shows the user's favourite courses (selectCourseType 0) or favourite topics (1) in a single tab
 * holding a SelectCourseFragment. The fragment receives this activity's launch extras as its
 * arguments through the tab host's change callback. The "完成(n)" menu title is counted from
 * CourseRealm, refreshed when the menu is built or when a child calls callBackSelectSum. Tapping
 * it makes TaskSelectCourseMenuActivity recount and then closes this screen.
 */
package com.prilemex.task.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.base.library.db.CourseRealm;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.task.R;
import com.prilemex.task.bean.TaskSelectCourseInfoBean;

import java.util.List;

import unnamed.ActivityStack;
import unnamed.BaseLogActivity;
import unnamed.SelectCourseFragment;
import unnamed.SelectionCallback;

public class TaskSelectCourseCollectActivity extends BaseLogActivity implements
		MyFragmentTabHost.OnChanagedListener, SelectionCallback {

	public MyFragmentTabHost tabHost;
	public Bundle arguments;
	/**
	 * initData sets it to a prompt for courses or topics, and it stays null for any other
	 * selectCourseType.
	 */
	public String emptyHint;

	// 0 选择课程 1 选择专题
	public int selectCourseType = 0;
	public int selectedCount = 0;

	public MenuItem sendMenuItem = null;
	public List<TaskSelectCourseInfoBean> selectedCourses = null;

	/**
	 * Inflates the custom indicator with icon and title, then registers the tab under the given
	 * tag with null arguments, so the fragment gets its arguments later in onChanaged.
	 */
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

	@Override
	public void onClick(View v) {
	}

	public final void notifyMenuAndFinish() throws Exception {
		Activity activity = ActivityStack.getInstance().findActivity(
				TaskSelectCourseMenuActivity.class.getName());
		if (activity instanceof SelectionCallback) {
			SelectionCallback callback = (SelectionCallback) activity;
			callback.callBackSelectSum();
		}

		finish();

	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_task_select_course_collect;
	}

	@Override
	public String getToolbarTitle() {
		return "我收藏的课程";
	}

	@Override
	public void initData() {
		// The same extras Bundle is kept and later handed as-is to the tab's fragment.
		arguments = getIntent().getExtras();
		selectCourseType = arguments.getInt("selectCourseType");
		switch (selectCourseType) {
		case 0:
			getToolbarTextView().setText("我收藏的课程");
			emptyHint = "请选择课程";
			break;
		case 1:
			getToolbarTextView().setText("我收藏的专题");
			emptyHint = "请选择专题";
			break;
		default:
			break;
		}

		updateSendMenuTitle();
	}

	@Override
	public void initView() {
		tabHost = (MyFragmentTabHost) findViewById(R.id.tabhost);
		tabHost.setChanagedListener(TaskSelectCourseCollectActivity.this);
		// The change listener is attached before setup and addTab.
		tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

		// One tab with an empty label and drawable 0 under the tag "taskSelectCollect".
		this.addCustomTab(TaskSelectCourseCollectActivity.this, "",
				"taskSelectCollect", 0, SelectCourseFragment.class, tabHost);
	}

	@Override
	public void onChanaged(Fragment fragment) {
		// Every fragment reported by the tab host receives the same Bundle instance.
		fragment.setArguments(arguments);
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
					notifyMenuAndFinish();
				} catch (Exception e) {
					// Failures are only printed to the stack trace; the menu click still returns
					// false and this screen stays open.
					e.printStackTrace();
				}
				return false;
			}
		});
		return true;
	}

	public final long getSelectedCourseCount() {
		// A fresh CourseRealm per call, closed after counting with selectCourseType and 1.
		CourseRealm courseRealm = new CourseRealm();
		courseRealm.open();
		long ret = courseRealm.getCourseSelectedCount(selectCourseType, 1);
		courseRealm.close();
		return ret;
	}

	public void callBackSelectSum(int sum, List<TaskSelectCourseInfoBean> list) {
		selectedCourses = list;
		selectedCount = sum;
		// Requires sendMenuItem to exist, unlike updateSendMenuTitle, which skips a null item.
		sendMenuItem.setTitle(String.format("完成(%d)", sum));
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
	public void dealloc() {

	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

}

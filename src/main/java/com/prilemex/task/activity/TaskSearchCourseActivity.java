/*
 * Runs a single-tab course search screen. The search box drives a toolbar text button, and a
 * confirm bar shows how many courses the local course store has marked as selected. The launching
 * intent supplies selectType, selectCourseType and selfFlag. initData reads them and sets the
 * search hint, and onChanaged copies them into the hosted fragment whenever the tab host reports a
 * change. A search hands the trimmed text to the current fragment if it implements SearchListener.
 * Confirming or pressing back asks the course selection activities still on the stack to refresh
 * their counts, then finishes.
 */
package com.prilemex.task.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.CourseRealm;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.task.R;
import com.prilemex.task.bean.TaskSelectCourseInfoBean;

import java.util.List;

import unnamed.ActivityStack;
import unnamed.BaseLogActivity;
import unnamed.CampusCourseSelectFragment;
import unnamed.ErrorHandler;
import unnamed.KeyboardUtil;
import unnamed.LogUtil;
import unnamed.SearchListener;
import unnamed.SelectionCallback;

public class TaskSearchCourseActivity extends BaseLogActivity implements
		MyFragmentTabHost.OnTabChangedListener, SelectionCallback {

	public static final String TAG = LogUtil
			.buildTag(TaskSearchCourseActivity.class);
	public MyFragmentTabHost tabHost;
	public EditText searchEdit = null;
	public int selectType = 0;// 0.学校内部课程 1.公共课程 3.我的课程
	/**
	 * Forwarded to the fragment and also used to scope the selected-course count query.
	 */
	public int selectCourseType;
	/**
	 * Only forwarded to the fragment; no other code here reads it.
	 */
	public int selfFlag;
	public LinearLayout confirmButtonLayout = null;
	public TextView confirmButton;
	public List<TaskSelectCourseInfoBean> selectedCourses;
	public int selectedCount;

	@Override
	public int getLayoutResId() {
		return R.layout.activity_search;
	}

	@Override
	public String getToolbarTitle() {
		return "搜索";
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return false;
	}

	@Override
	public void dealloc() {

	}

	@Override
	public void initData() {
		// getExtras returns null when no extras were put on the intent, so the launcher must
		// always supply this bundle.
		Bundle bundle = getIntent().getExtras();
		selectType = bundle.getInt("selectType");
		selectCourseType = bundle.getInt("selectCourseType");
		selfFlag = bundle.getInt("selfFlag");
		// Depends on initView having assigned searchEdit already; any selectType other than 0, 1
		// or 3 keeps the layout's own hint.
		if (selectType == 0)
			searchEdit.setHint("校内搜索");
		else if (selectType == 1)
			searchEdit.setHint("公共课程搜索");
		else if (selectType == 3)
			searchEdit.setHint("我的课程搜索");

		// Sets the toolbar tag before any click can read it, and shows the confirm bar only if the
		// store already holds selected courses.
		refreshToolbarButton();
		refreshConfirmButton();
	}

	@Override
	public void initView() {
		tabHost = (MyFragmentTabHost) findViewById(R.id.tabhost);
		tabHost.setChanagedListener(this);
		tabHost.setup(this, getSupportFragmentManager(),
				android.R.id.tabcontent);

		// Only one tab is ever added; the empty title and the background id of 0 leave its
		// indicator blank, since setBackgroundResource(0) removes any background.
		addCustomTab(this, "", "searchFragment", 0, CampusCourseSelectFragment.class, tabHost);
		searchEdit = (EditText) findViewById(R.id.nav_toolbar_search_edit);

		confirmButtonLayout = (LinearLayout) findViewById(R.id.activity_search_btn_layout);
		confirmButton = (TextView) findViewById(R.id.all_categter_btn_confirm);
		// Taps reach onClick below, which acts only on this view's id.
		confirmButtonLayout.setOnClickListener(this);

		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit, so clearing the box turns the button back into cancel.
				refreshToolbarButton();
			}
		});

		getToolbarTextView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Tag "0" is set when the box is empty, so the button closes the screen; tag
					// "1" runs the search instead.
					if (getToolbarTextView().getTag().equals("0")) {
						finish();
					} else {
						searchFromToolbar();
					}
					// Not reached when searchFromToolbar throws, because the exception jumps
					// straight to the catch.
					KeyboardUtil.hideKeyboard(TaskSearchCourseActivity.this,
							findViewById(R.id.activity_parent_id));
				} catch (Exception e) {
					// Shows the empty-search ServerFailedException, or any other failure, to the
					// user.
					ErrorHandler.showException(TaskSearchCourseActivity.this,
							e);

				}
			}
		});
	}

	public final void addCustomTab(Context context, String title, String tag,
			int backgroundResId, Class<?> fragment, MyFragmentTabHost tabHost) {
		// Inflated without a parent; the tab host attaches it once the spec is added.
		View indicator = LayoutInflater.from(context).inflate(
				R.layout.tab_customtab, null);
		ImageView icon = (ImageView) indicator.findViewById(R.id.tab_icon);
		TextView tabtitle = (TextView) indicator.findViewById(R.id.tabtitle);
		icon.setBackgroundResource(backgroundResId);
		tabtitle.setText(title);

		TabHost.TabSpec spec = tabHost.newTabSpec(tag).setIndicator(indicator);
		// No arguments are given at creation; onChanaged supplies them.
		tabHost.addTab(spec, fragment, null);
	}

	@Override
	public void onChanaged(Fragment currentFragment) {
		// A new bundle is built on every change, so the fragment always gets the current field
		// values.
		Bundle b = new Bundle();
		b.putInt("selectCourseType", selectCourseType);
		b.putInt("selectType", selectType);
		b.putInt("selfFlag", selfFlag);
		currentFragment.setArguments(b);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.activity_search_btn_layout) {
			try {
				notifySelectionAndFinish();
			} catch (Exception e) {
				ErrorHandler.showException(this, e);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back takes the same notify-and-finish path as confirm, and returning true consumes the
		// key whether or not that path throws.
		case KeyEvent.KEYCODE_BACK:
			try {
				notifySelectionAndFinish();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	

	@Override
	public void callBackSelectSum() {
		refreshConfirmButton();
	}

	public void callBackSelectSum(int selectedIndex,
			List<TaskSelectCourseInfoBean> courses) {
		selectedCount = selectedIndex;
		selectedCourses = courses;
		LogUtil.info(TAG, "index:" + selectedIndex);
		// A count of zero or less leaves the bar and its label as they are; only
		// refreshConfirmButton hides the bar.
		if (selectedIndex > 0) {
			if (confirmButtonLayout.getVisibility() == View.GONE) {
				confirmButtonLayout.setVisibility(View.VISIBLE);
			}
			confirmButton.setText(String.format("完成(%d)", selectedIndex));
		}
	}
	
	public final void notifySelectionAndFinish() throws Exception {
		// Either activity may be absent from the stack; each one found that implements
		// SelectionCallback re-reads its count before this screen closes.
		Activity activity = ActivityStack.getInstance().findActivity(
				TaskSelectCourseMenuActivity.class.getName());
		if (activity != null && activity instanceof SelectionCallback) {
			SelectionCallback backCall = (SelectionCallback) activity;
			backCall.callBackSelectSum();
		}
		Activity activityT = ActivityStack.getInstance().findActivity(
				TaskSelectCourseActivity.class.getName());
		if (activityT != null && activityT instanceof SelectionCallback) {
			SelectionCallback backCall = (SelectionCallback) activityT;
			backCall.callBackSelectSum();
		}
		finish();
	}


	/**
	 * 获取选择课程的数量
	 */
	public final long getSelectedCourseCount() {
		// Opens a fresh store handle for each call and closes it after the query; the second
		// argument 1 is passed as given.
		CourseRealm courseRealm = new CourseRealm();
		courseRealm.open();
		long selectedCount = courseRealm.getCourseSelectedCount(selectCourseType, 1);
		courseRealm.close();
		return selectedCount;
	}

	

	public final void searchFromToolbar() throws Exception {
		String searchText = searchEdit.getText().toString().trim();
		// trim makes whitespace-only input count as empty; the exception carries code "201" and a
		// message that the toolbar handler shows.
		if (searchText == null || searchText.equals("")) {
			throw new ServerFailedException("201", "请输入要搜索的内容");
		}
		LogUtil.info(TAG, "searchText:" + searchText);
		Fragment curFragment = tabHost.getCurFragment();
		// A fragment that is not a SearchListener gets no search call.
		if (curFragment != null && curFragment instanceof SearchListener) {
			((SearchListener) curFragment).onSearch(searchText);
		}
	}

	public final void refreshToolbarButton() {
		String searchText = searchEdit.getText().toString().trim();
		// Example: "  " trims to empty and gives 取消 with tag "0", while " math " gives 搜索 with tag
		// "1".
		if (searchText != null && !searchText.equals("")) {
			getToolbarTextView().setText("搜索");
			getToolbarTextView().setTag("1");
		} else {
			getToolbarTextView().setText("取消");
			getToolbarTextView().setTag("0");
		}
	}

	public final void refreshConfirmButton() {
		long selectedCount = getSelectedCourseCount();
		// Example: a stored count of 3 shows the bar labelled 完成(3); a count of 0 hides it.
		if (selectedCount > 0) {
			if (confirmButtonLayout.getVisibility() == View.GONE) {
				confirmButtonLayout.setVisibility(View.VISIBLE);
			}
			confirmButton
					.setText(String.format("完成(%d)", selectedCount));
		} else {
			if (confirmButtonLayout.getVisibility() == View.VISIBLE) {
				confirmButtonLayout.setVisibility(View.GONE);
			}
		}
	}
}

/*
 * Runs the topic search screen, taking its selected count from the local topic store and passing
 * the launching intent's extras to the fragment unchanged. initData keeps those extras and sets
 * the initial state of the toolbar button and the confirm bar. The text watcher, the toolbar click
 * handler, the confirm bar and the back key all share one set of refresh, search and
 * notify-and-finish methods. A tag string on the toolbar text view carries the cancel-or-search
 * state from refreshToolbarButton to the click handler. Before finishing, the topic selection
 * activities still on the stack are told to re-read their counts.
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
import com.base.library.db.TopicRealm;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.task.R;
import com.prilemex.task.bean.TaskSelectCourseInfoBean;

import java.util.List;

import unnamed.ActivityStack;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.KeyboardUtil;
import unnamed.LogUtil;
import unnamed.SearchListener;
import unnamed.SelectionCallback;
import unnamed.TaskSelectCourseFragment3;

/**
 * Search screen for topics: one tab hosting TaskSelectCourseFragment3, a toolbar text button that either
 * cancels or searches, and a confirm bar that shows the selected count.
 */
public class TaskSearchTopicActivity extends BaseLogActivity implements
		MyFragmentTabHost.OnTabChangedListener, SelectionCallback {

	public static final String TAG = LogUtil
			.buildTag(TaskSearchTopicActivity.class);
	public MyFragmentTabHost tabHost;
	/**
	 * Kept from initData so that each tab change hands the same bundle to the fragment; it is null
	 * if the intent carried no extras.
	 */
	public Bundle extras;
	public int selectCount = 0;
	public int selectMode = 0;
	public EditText searchEdit = null;
	public int selectIndex = 0;
	public LinearLayout confirmButtonLayout = null;
	public TextView confirmButton;
	public List<TaskSelectCourseInfoBean> selectedTopics;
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
		// No hint is set here, so the layout's own hint stays.
		extras = getIntent().getExtras();
		// Needs initView to have assigned searchEdit and the confirm views first; this also sets
		// the tag before any toolbar click reads it.
		refreshToolbarButton();
		refreshConfirmButton();
	}

	@Override
	public void initView() {
		tabHost = (MyFragmentTabHost) findViewById(R.id.tabhost);
		tabHost.setChanagedListener(this);
		tabHost.setup(this, getSupportFragmentManager(),
				android.R.id.tabcontent);

		// The only tab; its empty title and background id of 0 leave the indicator blank.
		addCustomTab(this, "", "searchFragment", 0,
				TaskSelectCourseFragment3.class, tabHost);
		searchEdit = (EditText) findViewById(R.id.nav_toolbar_search_edit);

		confirmButtonLayout = (LinearLayout) findViewById(R.id.activity_search_btn_layout);
		confirmButton = (TextView) findViewById(R.id.all_categter_btn_confirm);
		// Taps reach onClick below, which filters on this view's id.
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
				// Runs after every edit, so emptying the box switches the button back to cancel.
				refreshToolbarButton();
			}
		});

		getToolbarTextView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Tag "0" means the trimmed text is empty, so the tap closes the screen; tag
					// "1" searches.
					if (getToolbarTextView().getTag().equals("0")) {
						finish();
					} else {
						searchFromToolbar();
					}
					// Not reached if searchFromToolbar throws, because control jumps to the catch.
					KeyboardUtil.hideKeyboard(TaskSearchTopicActivity.this,
							findViewById(R.id.activity_parent_id));
				} catch (Exception e) {
					// Shows the empty-search message carried by ServerFailedException, or any
					// other failure.
					ErrorHandler.showException(TaskSearchTopicActivity.this,
							e);

				}
			}
		});
	}

	public final void addCustomTab(Context context, String title, String tag,
			int backgroundResId, Class<?> fragment, MyFragmentTabHost tabHost) {
		// Inflated without a parent; addTab attaches it to the tab widget.
		View indicator = LayoutInflater.from(context).inflate(
				R.layout.tab_customtab, null);
		ImageView icon = (ImageView) indicator.findViewById(R.id.tab_icon);
		TextView tabtitle = (TextView) indicator.findViewById(R.id.tabtitle);
		icon.setBackgroundResource(backgroundResId);
		tabtitle.setText(title);

		TabHost.TabSpec spec = tabHost.newTabSpec(tag).setIndicator(indicator);
		// Created with no arguments; onChanaged sets them from the intent extras.
		tabHost.addTab(spec, fragment, null);
	}

	@Override
	public void onChanaged(Fragment currentFragment) {
		// The intent extras go to the fragment unchanged, so TaskSelectCourseFragment3 reads the same
		// keys the launcher set.
		currentFragment.setArguments(extras);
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
		// Shares the confirm path, and returning true consumes the key whether or not notification
		// throws.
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
		selectedTopics = courses;
		LogUtil.info(TAG, "index:" + selectedIndex);
		// Zero or less changes nothing on screen; hiding the bar happens only in
		// refreshConfirmButton.
		if (selectedIndex > 0) {
			if (confirmButtonLayout.getVisibility() == View.GONE) {
				confirmButtonLayout.setVisibility(View.VISIBLE);
			}
			confirmButton.setText(String.format("完成(%d)", selectedIndex));
		}
	}

	public final void notifySelectionAndFinish() throws Exception {
		// Each of the two activities is optional on the stack; every one found that implements
		// SelectionCallback refreshes before this screen finishes.
		Activity activity = ActivityStack.getInstance().findActivity(
				TaskSelectTopicActivity.class.getName());
		if (activity != null && activity instanceof SelectionCallback) {
			SelectionCallback backCall = (SelectionCallback) activity;
			backCall.callBackSelectSum();
		}
		Activity activitysecond = ActivityStack.getInstance().findActivity(
				TaskSelectTopicSecondActivity.class.getName());
		if (activitysecond != null && activitysecond instanceof SelectionCallback) {
			SelectionCallback backCall = (SelectionCallback) activitysecond;
			backCall.callBackSelectSum();
		}
		finish();
	}

	/**
	 * 获取选择话题的数量
	 */
	public final long getSelectedTopicCount() {
		// A new handle is opened and closed on each call; the count takes only the argument 1,
		// with no type filter.
		TopicRealm courseRealm = new TopicRealm();
		courseRealm.open();
		long selectedCount = courseRealm.getTopicSelectedCount(1);
		courseRealm.close();
		return selectedCount;
	}

	public final void searchFromToolbar() throws Exception {
		String searchText = searchEdit.getText().toString().trim();
		// Whitespace-only input trims to empty and raises code "201", which the toolbar handler
		// displays.
		if (searchText == null || searchText.equals("")) {
			throw new ServerFailedException("201", "请输入要搜索的内容");
		}
		LogUtil.info(TAG, "searchText:" + searchText);
		Fragment curFragment = tabHost.getCurFragment();
		// The search is passed on only when the current fragment implements SearchListener.
		if (curFragment != null && curFragment instanceof SearchListener) {
			((SearchListener) curFragment).onSearch(searchText);
		}
	}

	public final void refreshToolbarButton() {
		String searchText = searchEdit.getText().toString().trim();
		// Example: " " becomes empty and gives 取消 with tag "0", while "art" gives 搜索 with tag "1".
		if (searchText != null && !searchText.equals("")) {
			getToolbarTextView().setText("搜索");
			getToolbarTextView().setTag("1");
		} else {
			getToolbarTextView().setText("取消");
			getToolbarTextView().setTag("0");
		}
	}

	public final void refreshConfirmButton() {
		long selectedCount = getSelectedTopicCount();
		// Example: 2 selected topics show the bar as 完成(2), and 0 hides it.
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

/*
 * Offers the same four-stage tabbed topic picker as TaskSelectTopicActivity, and also reads an
 * "isColl" extra that every page receives along with the other launch extras. Pages are
 * TaskSelectCourseFragment3 instances that TopicSecondPagerAdapter builds from fields filled in
 * initData. Filter results from AllCategoriesActivity are routed to the matching tab through
 * showStageFragment. The menu item shows either the selected-topic count from TopicRealm or a sum
 * passed in. Finishing through the menu item asks an open TaskSelectTopicActivity to recount, the
 * back key closes without notifying it, and neither path sets a result.
 */
package com.prilemex.task.activity;

import androidx.fragment.app.FragmentPagerAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.base.library.db.TopicRealm;
import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.prilemex.task.R;
import com.prilemex.task.bean.AllCategoriesDomainBean;
import com.prilemex.task.bean.TaskSelectCourseInfoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityStack;
import unnamed.BaseLogActivity;
import unnamed.BundleCallback;
import unnamed.ErrorHandler;
import unnamed.LogUtil;
import unnamed.SelectionCallback;
import unnamed.TaskSelectCourseFragment3;
import unnamed.ToolbarUtils;

public class TaskSelectTopicSecondActivity extends BaseLogActivity implements SelectionCallback {
	/**
	 * Index i gives both the tab title and the stageId handed to page i. getCount returns this
	 * length.
	 */
	public String[] stageTitles = {"全部", "小学", "初中", "高中"};
	public ViewPager viewPager = null;
	public TopicSecondPagerAdapter pagerAdapter = null;
	public TextView filterButton = null;

	public List<AllCategoriesDomainBean> domain;
	public int defaultStage = 1;
	public int type = 0;
	public int taskType = 0;
	/**
	 * Null until onCreateOptionsMenu runs, and updateMenuTitle skips the retitle while it is null.
	 */
	public MenuItem sendMenuItem = null;
	/**
	 * Taken from the "isColl" extra when that key is present, and copied into each page's
	 * arguments.
	 */
	public int isCollected;
	public int onlyObjective;
	public List<TaskSelectCourseInfoBean> selectedCourses;
	public int selectedCount;

	@Override
	public void initData() {
		Bundle bundle = getIntent().getExtras();
		// onlyObjective is reset to 0 first, so pages receive 0 when the bundle or the key is
		// missing. taskType and isCollected keep their field values when their keys are absent.
		onlyObjective = 0;
		if (bundle == null) {
			return;
		}


		if (bundle.containsKey("taskType")) {
			taskType = bundle.getInt("taskType");
		}

		if (bundle.containsKey("isColl")) {
			isCollected = bundle.getInt("isColl");
		}

		if (bundle.containsKey("only_objective")) {
			onlyObjective = bundle.getInt("only_objective");
		}
		LogUtil.debug("robin", "isColl = " + isCollected + ", only_objective = " + onlyObjective);
	}

	@Override
	public void initView() {

		filterButton = (TextView) findViewById(R.id.activity_campus_home_btn_filter);

		viewPager = (ViewPager) findViewById(R.id.fragment_tab_pager);
		// Pages copy type, taskType, isCollected and onlyObjective into their arguments when
		// built, so later changes to these fields do not reach pages that already exist.
		pagerAdapter = new TopicSecondPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);

		SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
		tabs.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
		tabs.setSelectedIndicatorColors(getResources().getColor(R.color.accent));
		tabs.setDistributeEvenly(true);
		tabs.setViewPager(viewPager);

		// Clicks go to onClick, which opens the filter with request code 2000.
		filterButton.setOnClickListener(this);
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

	@Override
	public String getToolbarTitle() {
		return "选择题目";
	}

	// Lets the first-level selection screen refresh its count, then closes.
	public final void finishWithTopic() throws Exception {
		// Looks up the first-level screen by class name. When it is open, its callBackSelectSum()
		// recounts from TopicRealm and retitles its own menu item.
		Activity activity = ActivityStack.getInstance().findActivity(TaskSelectTopicActivity.class.getName());
		if (activity instanceof SelectionCallback) {
			((SelectionCallback) activity).callBackSelectSum();
		}

		// No setResult is called, so the caller sees the default canceled result.
		finish();
	}

	public final long getSelectedTopicCount() {
		// A TopicRealm is opened for this one count and closed before returning.
		TopicRealm topicRealm = new TopicRealm();
		topicRealm.open();
		long num = topicRealm.getTopicSelectedCount(1);
		topicRealm.close();
		return num;
	}

	public final void updateMenuTitle() {
		// Reads the stored count instead of selectedCount; 5 stored selections give the title
		// "完成(5)".
		long topicNum = getSelectedTopicCount();
		if (sendMenuItem != null) {
			sendMenuItem.setTitle(String.format("完成(%d)", topicNum));
			// On a toolbar that is not dark, the item is restyled through setMenuItemDark.
			if (!ToolbarUtils.isDarkToolbar(getToolbarType())) {
				setMenuItemDark(sendMenuItem);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A result without an intent is dropped before the request code is checked.
		if (data == null) {
			return;
		}

		// Only request 2000 from onClick with result 2001 is acted on, and the whole extras bundle
		// goes to showStageFragment.
		switch (requestCode) {
			case 2000:
				switch (resultCode) {
					case 2001:
						Bundle bundle = data.getExtras();

						showStageFragment(bundle);
						break;
				}
				break;
		}
	}

	/**
	 * Uses the "stageId" int to pick tab 0 to 3, makes that tab current, and then passes the full
	 * bundle to its fragment. Other stage ids are ignored. The fragment is found through the tag
	 * recorded in instantiateItem, so the page must already have been instantiated.
	 */
	public final void showStageFragment(final Bundle bundle) {
		int stageId = bundle.getInt("stageId");
		int subjectId = bundle.getInt("subjectId");
		int gradeId = bundle.getInt("gradeId");
		int courseType = bundle.getInt("courseType");
		int typeId = bundle.getInt("typeId");

		switch (stageId) {
			case 0:
				viewPager.setCurrentItem(0);
				((BundleCallback) pagerAdapter.getFragment(0)).onBundleReceived(bundle);
				break;
			case 1:
				viewPager.setCurrentItem(1);
				((BundleCallback) pagerAdapter.getFragment(1)).onBundleReceived(bundle);
				break;
			case 2:
				viewPager.setCurrentItem(2);
				((BundleCallback) pagerAdapter.getFragment(2)).onBundleReceived(bundle);
				break;
			case 3:
				viewPager.setCurrentItem(3);
				((BundleCallback) pagerAdapter.getFragment(3)).onBundleReceived(bundle);
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.activity_campus_home_btn_filter:
				// The filter hides courses and shows subject type and difficulty. Its reply comes
				// back under request code 2000.
				Intent i = new Intent(this, AllCategoriesActivity.class);
				i.putExtra("showcourse", false);
				i.putExtra("showsubjecttypeanddifficult", true);
				startActivityForResult(i, 2000);
				break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.send_menu_view, menu);

		// Stored so both callBackSelectSum overloads can retitle it later.
		sendMenuItem = menu.findItem(R.id.menuItem_send);
		updateMenuTitle();
		sendMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				try {
					finishWithTopic();

				} catch (Exception e) {
					// Exceptions from finishing are reported through ErrorHandler instead of
					// escaping the listener.
					ErrorHandler.showException(getApplicationContext(), e);
				}

				// Returning false leaves the click unconsumed, so further menu handling can still
				// run.
				return false;
			}
		});

		return true;
	}


	@Override
	public void dealloc() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Unlike the menu item, back closes directly, so the first-level screen is not
				// asked to recount. Returning true skips the default back handling.
				finish();
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Keeps a position-to-tag map, filled in instantiateItem, so getFragment can fetch the live
	 * page fragment from the FragmentManager.
	 */
	public class TopicSecondPagerAdapter extends FragmentPagerAdapter {
		public Map<Integer, String> mFragmentTags;
		public FragmentManager mFragmentManager;

		public TopicSecondPagerAdapter(FragmentManager fm) {
			super(fm);
			mFragmentManager = fm;
			mFragmentTags = new HashMap<Integer, String>();
		}

		public Fragment getFragment(int position) {
			Fragment fragment = null;
			// A position that has not been instantiated has no tag and yields null.
			String tag = mFragmentTags.get(position);
			if (tag == null) {
				return null;
			}

			fragment = mFragmentManager.findFragmentByTag(tag);

			return fragment;
		}

		@Override
		public Fragment getItem(int i) {
			Fragment fragment = null;
			// Wrapping modulo 4 keeps i within the four cases. Each case builds identical
			// arguments except stageId, which equals i; position 3 gives stageId 3.
			i = i % 4;
			switch (i) {
				case 0: {
					Bundle args = new Bundle();
					args.putInt("stageId", 0);
					args.putInt("type", type);
					args.putInt("taskType", taskType);
					args.putInt("isColl", isCollected);
					args.putInt("only_objective", onlyObjective);
					fragment = Fragment.instantiate(TaskSelectTopicSecondActivity.this, TaskSelectCourseFragment3.class.getName(), args);
				}
				break;
				case 1:
					Bundle args = new Bundle();
					args.putInt("stageId", 1);
					args.putInt("type", type);
					args.putInt("taskType", taskType);
					args.putInt("isColl", isCollected);
					args.putInt("only_objective", onlyObjective);
					fragment = Fragment.instantiate(TaskSelectTopicSecondActivity.this, TaskSelectCourseFragment3.class.getName(), args);
					break;
				case 2: {
					args = new Bundle();
					args.putInt("stageId", 2);
					args.putInt("type", type);
					args.putInt("taskType", taskType);
					args.putInt("isColl", isCollected);
					args.putInt("only_objective", onlyObjective);
					fragment = Fragment.instantiate(TaskSelectTopicSecondActivity.this, TaskSelectCourseFragment3.class.getName(), args);
				}
				break;
				case 3: {
					Bundle mArgs = new Bundle();
					mArgs.putInt("stageId", 3);
					mArgs.putInt("type", type);
					mArgs.putInt("taskType", taskType);
					mArgs.putInt("isColl", isCollected);
					mArgs.putInt("only_objective", onlyObjective);
					fragment = Fragment.instantiate(TaskSelectTopicSecondActivity.this, TaskSelectCourseFragment3.class.getName(), mArgs);
				}
				break;
			}
			return fragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The superclass either reuses the fragment for this position or creates one through
			// getItem, and its tag is then recorded.
			Object object = super.instantiateItem(container, position);
			if (object instanceof Fragment) {
				Fragment fragment = (Fragment) object;
				String tag = fragment.getTag();
				mFragmentTags.put(position, tag);
			}
			return object;
		}

		@Override
		public int getCount() {
			return stageTitles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index within the title array.
			return stageTitles[position % stageTitles.length].toUpperCase();
		}


	}

	public List<AllCategoriesDomainBean> getDomain() {
		return domain;
	}

	public void setDomain(List<AllCategoriesDomainBean> domain) {
		this.domain = domain;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_task_select_from_campus;
	}

	/**
	 * Takes the count from the caller instead of TopicRealm and stores both the list and the sum;
	 * a sum of 2 sets the title to "完成(2)". It relies on sendMenuItem having been set by
	 * onCreateOptionsMenu.
	 */
	public void callBackSelectSum(int sum, List<TaskSelectCourseInfoBean> selectedTopicList) {
		this.selectedCourses = selectedTopicList;
		this.selectedCount = sum;

		sendMenuItem.setTitle(String.format("完成(%d)", sum));
	}

	@Override
	public void callBackSelectSum() {
		updateMenuTitle();
	}
}

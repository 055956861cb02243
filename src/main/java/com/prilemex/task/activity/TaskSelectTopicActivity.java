/*
 * Presents a four-tab pager of topic pickers, one TaskSelectCourseFragment3 per school stage, and
 * keeps a toolbar menu item titled with the count of selected topics. initData reads launch extras
 * into fields, and TopicPagerAdapter.getItem copies those fields into each page's arguments. The
 * filter button opens AllCategoriesActivity for a result, and showStageFragment sends the returned
 * bundle to the fragment on the matching tab. Selection callbacks refresh the menu title, either
 * from a sum that is passed in or by counting in TopicRealm. Finishing, by the menu item or the
 * back key, first notifies an open TaskPublishActivity and then sets result 2100.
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
import unnamed.TopicCallback;

public class TaskSelectTopicActivity extends BaseLogActivity implements SelectionCallback {
	/**
	 * Titles the item from the sum the caller passes, not from TopicRealm, and keeps the list and
	 * the sum in fields. For a sum of 3 the title becomes "完成(3)". sendMenuItem is set in
	 * onCreateOptionsMenu, so this expects the menu to exist already.
	 */
	public void callBackSelectSum(int sum, List<TaskSelectCourseInfoBean> selectedTopicList) {
		this.selectedCourses = selectedTopicList;
		this.selectedCount = sum;

		sendMenuItem.setTitle(String.format("完成(%d)", sum));
	}

	/**
	 * Index i gives both the tab title and the stageId handed to page i. getCount returns this
	 * array's length, which is 4.
	 */
	public String[] stageTitles = {"全部", "小学", "初中", "高中"};
	public ViewPager viewPager = null;
	public TopicPagerAdapter pagerAdapter = null;
	public TextView filterButton = null;

	public List<AllCategoriesDomainBean> domain;
	public int defaultStage = 1;
	public int type = 0;
	public int taskType = 0;
	/**
	 * Null until onCreateOptionsMenu runs, and updateMenuTitle checks for that.
	 */
	public MenuItem sendMenuItem = null;
	public int onlyObjective = 0;
	public List<TaskSelectCourseInfoBean> selectedCourses;
	public int selectedCount;

	@Override
	public void initData() {
		Bundle bundle = getIntent().getExtras();
		// onlyObjective is reset to 0 before the extras are read, so pages receive 0 when there
		// are no extras or no "only_objective" key. taskType keeps its field value when its key is
		// absent.
		onlyObjective = 0;
		if (bundle == null) {
			return;
		}

		if (bundle.containsKey("taskType")) {
			taskType = bundle.getInt("taskType");
		}
		if (bundle.containsKey("only_objective")) {
			onlyObjective = bundle.getInt("only_objective");
		}
		LogUtil.debug("robin", "only_objective = " + onlyObjective);
	}

	@Override
	public void initView() {


		filterButton = (TextView) findViewById(R.id.activity_campus_home_btn_filter);

		viewPager = (ViewPager) findViewById(R.id.fragment_tab_pager);
		// Each page copies type, taskType and onlyObjective when it is built, so values changed
		// after a page exists do not reach it.
		pagerAdapter = new TopicPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);

		SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
		tabs.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
		tabs.setSelectedIndicatorColors(getResources().getColor(R.color.accent));
		tabs.setDistributeEvenly(true);
		tabs.setViewPager(viewPager);

		// Clicks are handled in onClick, which starts the category filter with request code 2000.
		filterButton.setOnClickListener(this);
	}

	public final long getSelectedTopicCount() {
		// A TopicRealm is opened for this one query and closed before returning, so each title
		// refresh does a fresh count.
		TopicRealm topicRealm = new TopicRealm();
		topicRealm.open();
		long num = topicRealm.getTopicSelectedCount(1);
		topicRealm.close();
		return num;
	}

	public final void updateMenuTitle() {
		// Counts from storage rather than using selectedCount. Nothing is retitled until the menu
		// exists.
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
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

	@Override
	public String getToolbarTitle() {
		return "选择题目";
	}

	// Notifies the publishing screen, if open, then closes with a result.
	public final void finishWithTopic() throws Exception {
		// The publishing screen is found through ActivityStack rather than through the result
		// intent. It is told of the change even though the setResult below carries no extras.
		Activity activity = ActivityStack.getInstance().findActivity(TaskPublishActivity.class.getName());
		if (activity instanceof TopicCallback) {
			((TopicCallback) activity).onCallbackTopic();
		}
		// Result code 2100 goes back with an empty intent, so callers receive only the code.
		setResult(2100, new Intent());
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A result that comes back without an intent is ignored, for example when the filter
		// closes without setting data.
		if (data == null) {
			return;
		}

		// Only request 2000, the filter started in onClick, is acted on, and only with result code
		// 2001. Any other pair falls through.
		switch (requestCode) {
			case 2000:
				switch (resultCode) {
					case 2001:
						Bundle bundle = data.getExtras();
						String stageId = bundle.getString("stageId");
						String subjectId = bundle.getString("subjectId");
						String gradeId = bundle.getString("gradeId");
						String courseType = bundle.getString("courseType");
						String typeId = bundle.getString("typeId");

						// The whole bundle is handed on, so the receiving fragment reads the
						// filter values itself.
						showStageFragment(bundle);
						break;
				}
				break;
		}
	}

	/**
	 * Picks a tab from the "stageId" int. Values 0 to 3 make that page current and then pass it
	 * the bundle, and any other value does nothing. getFragment finds a fragment only after
	 * instantiateItem has recorded its tag.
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
			case 1://小学
				viewPager.setCurrentItem(1);
				((BundleCallback) pagerAdapter.getFragment(1)).onBundleReceived(bundle);
				break;
			case 2://初中
				viewPager.setCurrentItem(2);
				((BundleCallback) pagerAdapter.getFragment(2)).onBundleReceived(bundle);
				break;
			case 3://高中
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
				// The filter is asked to show subject type and difficulty but not courses. Its
				// answer arrives in onActivityResult under request 2000.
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

		// Kept in a field so updateMenuTitle and callBackSelectSum can retitle it later.
		sendMenuItem = menu.findItem(R.id.menuItem_send);
		updateMenuTitle();
		sendMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				try {
					// Exceptions from finishing are shown through ErrorHandler instead of being
					// thrown out of the listener.
					finishWithTopic();
				} catch (Exception e) {
					ErrorHandler.showException(getApplicationContext(), e);
				}
				// Returning false leaves the click unconsumed here, so further menu handling can
				// still run.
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
			// Back works like the finish item: the publishing screen is notified and result 2100
			// is set. Returning true stops the default back handling from also running.
			case KeyEvent.KEYCODE_BACK:
				try {
					finishWithTopic();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Remembers the tag FragmentPagerAdapter gives each page, so the activity can reach the live
	 * fragment for a position.
	 */
	public class TopicPagerAdapter extends FragmentPagerAdapter {
		public Map<Integer, String> mFragmentTags;
		public FragmentManager mFragmentManager;

		public TopicPagerAdapter(FragmentManager fm) {
			super(fm);
			mFragmentManager = fm;
			mFragmentTags = new HashMap<Integer, String>();
		}

		public Fragment getFragment(int position) {
			Fragment fragment = null;
			// A position with no recorded tag has not been instantiated yet, so null is returned.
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
			// Positions wrap modulo 4 to match the four stage titles. Every case builds the same
			// arguments apart from stageId, which equals the wrapped position; position 2, for
			// example, gives stageId 2.
			i = i % 4;
			switch (i) {
				case 0: {
					Bundle args = new Bundle();
					args.putInt("stageId", 0);
					args.putInt("type", type);
					args.putInt("taskType", taskType);
					args.putInt("only_objective", onlyObjective);
					fragment = Fragment.instantiate(TaskSelectTopicActivity.this, TaskSelectCourseFragment3.class.getName(), args);
				}
				break;
				case 1:
					Bundle args = new Bundle();
					args.putInt("stageId", 1);
					args.putInt("type", type);
					args.putInt("taskType", taskType);
					args.putInt("only_objective", onlyObjective);
					fragment = Fragment.instantiate(TaskSelectTopicActivity.this, TaskSelectCourseFragment3.class.getName(), args);
					break;
				case 2: {
					args = new Bundle();
					args.putInt("stageId", 2);
					args.putInt("type", type);
					args.putInt("taskType", taskType);
					args.putInt("only_objective", onlyObjective);
					fragment = Fragment.instantiate(TaskSelectTopicActivity.this, TaskSelectCourseFragment3.class.getName(), args);
				}
				break;
				case 3: {
					Bundle mArgs = new Bundle();
					mArgs.putInt("stageId", 3);
					mArgs.putInt("type", type);
					mArgs.putInt("taskType", taskType);
					mArgs.putInt("only_objective", onlyObjective);
					fragment = Fragment.instantiate(TaskSelectTopicActivity.this, TaskSelectCourseFragment3.class.getName(), mArgs);
				}
				break;
			}
			return fragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The superclass either returns the existing fragment or creates one through getItem.
			// In both cases the tag is recorded for getFragment.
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
			// The modulo keeps an index past the end inside the title array.
			return stageTitles[position % stageTitles.length].toUpperCase();
		}


	}

	@Override
	public void callBackSelectSum() {
		updateMenuTitle();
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
}

/*
 * Shows one task for one student in two swipeable tabs: a task detail page and an honor list page.
 * initView copies the ids, name, honor list url and time limit from the intent extras, then binds
 * a ViewPager to TaskPagerAdapter and attaches a SlidingTabLayout to it. The adapter builds each
 * tab's fragment from those fields and records the tag each fragment receives, so onActivityResult
 * can forward results to the fragment on the visible tab.
 */
package com.prilemex.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.prilemex.task.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseToolbarActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.LogUtil;
import unnamed.StudentTaskDetailFragment;
import unnamed.TaskHonorFragment;

public class TaskPaDetailActivity extends BaseToolbarActivity {

	public String taskId;
	public String studentUid;
	public String studentName;
	public String userId;
	public String honorListUrl;
	public int limitTime = 0;

	/**
	 * The array length sets the tab count and order: index 0 is the detail tab and index 1 the
	 * honor list.
	 */
	public String[] tabTitles = { "作业详情", "作业榜" };
	public ViewPager viewPager = null;
	public TaskPagerAdapter pagerAdapter = null;

	@Override
	public int getLayoutResId() {
		return R.layout.task_activity_pa_detail_layout;
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

	@Override
	public void dealloc() {

	}

	@Override
	public void initView() {
		// Expects the launching intent to carry extras; absent keys take the defaults given here.
		Bundle b = getIntent().getExtras();
		taskId = b.getString("task_id", "0");
		userId = b.getString("user_id", "0");
		studentUid = b.getString("student_uid", "0");
		studentName = b.getString("student_name", "");
		honorListUrl = b.getString("task_honor_list_url", "");
		// limit_time is kept signed; getItem treats a negative value as late.
		limitTime = b.getInt("limit_time", 0);
		LogUtil.debug("jdoe", "student_uid = " + studentUid);
		LogUtil.debug("jdoe", "limitTime = " + limitTime);

		this.pagerAdapter = new TaskPagerAdapter(getSupportFragmentManager());
		this.viewPager = (ViewPager) findViewById(R.id.activity_view_pager);
		this.viewPager.setAdapter(this.pagerAdapter);

		SlidingTabLayout tabPageIndicator = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
		// Tabs use the custom tab layout with its text1 view for titles and share the width
		// evenly.
		tabPageIndicator.setCustomTabView(R.layout.tab_indicator,
				android.R.id.text1);
		tabPageIndicator.setViewPager(viewPager);
		tabPageIndicator.setSelectedIndicatorColors(getResources().getColor(
				R.color.accent));
		tabPageIndicator.setDistributeEvenly(true);
	}

	@Override
	public void initData() {

	}

	@Override
	public String getToolbarTitle() {
		String result = "作业";
		return result;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Fragment fragment = this.pagerAdapter
				.getFragment(this.viewPager.getCurrentItem());
		if (fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * fragmentTags maps each page position to the tag that the FragmentManager gave its fragment.
	 */
	public class TaskPagerAdapter extends FragmentPagerAdapter {

		public FragmentManager fragmentManager = null;
		public Map<Integer, String> fragmentTags = null;

		public TaskPagerAdapter(FragmentManager fm) {
			super(fm);
			fragmentManager = fm;
			fragmentTags = new HashMap<Integer, String>();
		}

		/**
		 * Returns null for a position that has not been instantiated; otherwise looks the fragment
		 * up by its recorded tag.
		 */
		public Fragment getFragment(int position) {
			String tag = fragmentTags.get(position);
			if (tag == null) {
				return null;
			} else {
				return fragmentManager.findFragmentByTag(tag);
			}
		}

		@Override
		public Fragment getItem(int position) {
			Bundle bundle = null;
			Fragment fragment = null;

			switch (position) {
			case 0:
				bundle = new Bundle();
				bundle.putString("task_id", readTaskId(TaskPaDetailActivity.this));
				bundle.putString("user_id", readUserId(TaskPaDetailActivity.this));
				bundle.putString("student_uid",
                        readStudentUid(TaskPaDetailActivity.this));
				bundle.putString("student_name",
                        readStudentName(TaskPaDetailActivity.this));
				// is_late is 0 when limitTime is zero or positive and 1 when it is negative; for
				// example, -30 gives 1.
				if (readLimitTime(TaskPaDetailActivity.this) >= 0) {
					bundle.putInt("is_late", 0);
				} else {
					bundle.putInt("is_late", 1);
				}
				fragment = Fragment.instantiate(
                        TaskPaDetailActivity.this,
						StudentTaskDetailFragment.class.getName(), bundle);
				break;

			case 1:
				bundle = new Bundle();
				bundle.putString("id", readTaskId(TaskPaDetailActivity.this));
				bundle.putString("url",
                        readHonorListUrl(TaskPaDetailActivity.this));
				fragment = Fragment.instantiate(
                        TaskPaDetailActivity.this,
						TaskHonorFragment.class.getName(), bundle);
				break;
			}

			// Any other position would return null, but getCount limits positions to 0 and 1.
			return fragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The tag is read after super.instantiateItem, which assigns it whether the fragment
			// is newly built or found again in the FragmentManager.
			Object object = super.instantiateItem(container, position);
			if (object instanceof Fragment) {
				Fragment fragment = (Fragment) object;
				String tag = fragment.getTag();
				fragmentTags.put(position, tag);
			}
			return object;
		}

		@Override
		public int getCount() {
			return readTabTitles(TaskPaDetailActivity.this).length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index inside the array; toUpperCase leaves these Chinese titles
			// unchanged.
			return readTabTitles(TaskPaDetailActivity.this)[position
					% readTabTitles(TaskPaDetailActivity.this).length].toUpperCase();
		}

	}

	/**
	 * Static accessors through which the inner adapter reads the activity's fields.
	 */
	public static String[] readTabTitles(TaskPaDetailActivity taskPaDetailActivity) {
		return taskPaDetailActivity.tabTitles;
	}

	public static String readHonorListUrl(TaskPaDetailActivity honorListUrl) {
		return honorListUrl.honorListUrl;
	}

	public static int readLimitTime(TaskPaDetailActivity taskPaDetailActivity) {
		return taskPaDetailActivity.limitTime;
	}

	public static String readStudentName(TaskPaDetailActivity taskPaDetailActivity) {
		return taskPaDetailActivity.studentName;
	}

	public static String readStudentUid(TaskPaDetailActivity taskPaDetailActivity) {
		return taskPaDetailActivity.studentUid;
	}

	public static String readTaskId(TaskPaDetailActivity taskPaDetailActivity) {
		return taskPaDetailActivity.taskId;
	}

	public static String readUserId(TaskPaDetailActivity taskPaDetailActivity) {
		return taskPaDetailActivity.userId;
	}
	
	
}

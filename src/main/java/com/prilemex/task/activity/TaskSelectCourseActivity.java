/*
 * Lets the user pick school or public courses across four pager pages, one per school stage, each
 * a TaskSelectCourseFragment whose arguments carry the stage id, searchType and selectCourseType.
 * initData reads the launch extras, sets the toolbar title (in campus mode the title opens a
 * domain popup), refreshes the "完成(n)" count from CourseRealm and requests the category list,
 * whose domain list is stored for the popup. The filter button opens AllCategoriesActivity with
 * request code 2000, and a 2001 result bundle is routed to the page matching its stageId. The
 * pager adapter records each fragment's tag when the page is instantiated, so pages can be found
 * again for these hand-offs. Tapping the menu item makes TaskSelectCourseMenuActivity recount its
 * selection, then closes this screen.
 */
package com.prilemex.task.activity;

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

import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.CourseRealm;
import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.task.R;
import com.prilemex.task.bean.AllCategoriesDomainBean;
import com.prilemex.task.bean.CategterBean;
import com.prilemex.task.bean.TaskSelectCourseInfoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityStack;
import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.BundleCallback;
import unnamed.DomainPopup;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.RequestParamBuilder;
import unnamed.SelectionCallback;
import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.TaskSelectCourseFragment;

/**
 * 选择校内课程或公共课程
 */
public class TaskSelectCourseActivity extends BaseLogActivity implements
		SelectionCallback {

	/**
	 * The array length is the adapter's page count, so there are four pages, and each index equals
	 * the stageId that getItem and forwardBundleToFragment use.
	 */
	public String[] stageNames = new String[] { "全部", "小学", "初中", "高中" };

	public ViewPager viewPager = null;
	public TaskPagerAdapter pagerAdapter = null;
	public TextView filterButton = null;
	// 进入选择课程的类型 1:校内课程 2:公共课程
	public int selectType = 1;
	/**
	 * initData sets this to 1, and getItem copies whatever value it holds when each page is first
	 * built.
	 */
	public int searchType = 0;
	public MenuItem sendMenuItem = null;

	/**
	 * This and selectedCourses are written only by callBackSelectSum(int, List).
	 */
	public int selectedCount = 0;
	public List<TaskSelectCourseInfoBean> selectedCourses = null;

	/**
	 * Passed both to the CourseRealm count query and to every page's arguments.
	 */
	public int selectCourseType = 0;

	/**
	 * Stays null until a category response with a domain list arrives, and showDomainPopup does
	 * nothing while it is null or empty.
	 */
	public List<AllCategoriesDomainBean> domain;

	@Override
	public int getLayoutResId() {
		return R.layout.activity_task_select_from_campus;
	}

	@Override
	public String getToolbarTitle() {
		return "";
	}

	@Override
	public void initData() {
		// Bundle.getInt returns 0 for a missing key, so a missing selectType matches neither case
		// and leaves the toolbar text unchanged.
		Bundle bundle = getIntent().getExtras();
		selectType = bundle.getInt("selectType");
		selectCourseType = bundle.getInt("selectCourseType");
		searchType = 1;
		// Only campus mode (1) makes the title clickable and adds a down arrow to open the domain
		// filter; public mode (2) only sets the text.
		switch (selectType) {
		case 1:
			getToolbarTextView().setText("选择校内课程");

			getToolbarTextView().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showDomainPopup();
				}
			});
			getToolbarTextView().setCompoundDrawablesWithIntrinsicBounds(null,
					null,
					getResources().getDrawable(R.drawable.down_arrow_03), null);
			break;
		case 2:
			getToolbarTextView().setText("选择公共课程");
			break;
		}

		// The options menu may not exist yet; updateSendMenuTitle then skips the title, and
		// onCreateOptionsMenu calls it again once the item exists.
		updateSendMenuTitle();

		loadCategories(UserSession.getInstance().getToken());
	}

	@Override
	public void initView() {
		filterButton = (TextView) findViewById(R.id.activity_campus_home_btn_filter);
		viewPager = (ViewPager) findViewById(R.id.fragment_tab_pager);
		pagerAdapter = new TaskPagerAdapter(getSupportFragmentManager());
		// The adapter must be set before tabs.setViewPager, because the tab strip builds its tabs
		// from the adapter's titles.
		viewPager.setAdapter(pagerAdapter);
		final SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
		tabs.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
		tabs.setSelectedIndicatorColors(getResources()
				.getColor(R.color.accent));
		tabs.setDistributeEvenly(true);
		tabs.setViewPager(viewPager);

		filterButton.setOnClickListener(this);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled child screen can return null data, which would break data.getExtras below.
		if (data == null) {
			return;
		}

		// 2000 is the request code openActivityForResult always uses, and only result code 2001
		// carries a filter bundle.
		if (requestCode == 2000 && resultCode == 2001) {
			Bundle bundle = data.getExtras();
			forwardBundleToFragment(bundle);
		}
	}

	/**
	 * 传递参数进入具体界面
	 */
	public final void forwardBundleToFragment(Bundle bundle) {
		int stageId = bundle.getInt("stageId");
		int subjectId = bundle.getInt("subjectId");
		int gradeId = bundle.getInt("gradeId");
		int courseType = bundle.getInt("courseType");
		int typeId = bundle.getInt("typeId");

		// stageId 0–3 selects the page with the same index, and the whole bundle is forwarded to
		// it, e.g. stageId 2 shows and filters the junior-high page. Any other id is ignored. The
		// page must already have been instantiated, because getFragment returns null for a
		// position whose tag is not yet recorded.
		switch (stageId) {
		case 0:
			viewPager.setCurrentItem(0);
			((BundleCallback) pagerAdapter.getFragment(0))
					.onBundleReceived(bundle);
			break;
		case 1:
			viewPager.setCurrentItem(1);
			((BundleCallback) pagerAdapter.getFragment(1))
					.onBundleReceived(bundle);
			break;
		case 2:
			viewPager.setCurrentItem(2);
			((BundleCallback) pagerAdapter.getFragment(2))
					.onBundleReceived(bundle);
			break;
		case 3:
			viewPager.setCurrentItem(3);
			((BundleCallback) pagerAdapter.getFragment(3))
					.onBundleReceived(bundle);
			break;
		}

	}

	public final void loadCategories(String token) {

		// 将token参数增加到NetRequest对象中并且发起请求
		Map<String, String> map = RequestParamBuilder.getTypeFilters(token);
		// On success the response goes to applyCategories; both error paths wrap the message in a
		// ServerFailedException so ErrorHandler can show it.
		ApiRequest<CategterBean> mRequest = new ApiRequest<CategterBean>(
				new JsonCallback<CategterBean>() {

					@Override
					public void onSuccess(CategterBean t) {
						applyCategories(t);

					}

					@Override
					public void onError(String result, CategterBean t) {
						// Reported with code "201" only when the result is non-null and differs
						// from ApiConstants.successCode; otherwise the error is silently dropped.
						try {
							if (result != null
									&& !result.equals(ApiConstants.successCode)) {
								throw new ServerFailedException("201", result);
							}
						} catch (ServerFailedException e) {
							ErrorHandler.showException(getBaseContext(), e);
						}

					}

					@Override
					public void onFailure(String result, CategterBean t) {
						try {
							// Every transport failure is reported with code "202", whatever the
							// result text.
							throw new ServerFailedException("202", result);
						} catch (ServerFailedException e) {
							ErrorHandler.showException(getBaseContext(), e);
						}

					}
				}, CategterBean.class);
		// GET request to /index.php that bypasses the cache read, so the categories are fetched
		// fresh each time.
		mRequest.request(this, ApiConfig.baseUrl, "/index.php", map,
				TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}

	public final void notifyMenuAndFinish() throws Exception {
		// If the menu activity is not on the ActivityStack or does not implement
		// SelectionCallback, this screen just finishes without notifying anything.
		Activity activity = ActivityStack.getInstance().findActivity(
				TaskSelectCourseMenuActivity.class.getName());
		if (activity instanceof SelectionCallback) {
			SelectionCallback callback = (SelectionCallback) activity;
			callback.callBackSelectSum();
		}

		finish();

	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.activity_campus_home_btn_filter) {
			openActivityForResult(AllCategoriesActivity.class);
		}
	}

	public final long getSelectedCourseCount() {
		// Opens a new CourseRealm for each call and closes it after the count query, which takes
		// selectCourseType and 1.
		CourseRealm courseRealm = new CourseRealm();
		courseRealm.open();
		long ret = courseRealm.getCourseSelectedCount(selectCourseType, 1);
		courseRealm.close();
		return ret;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.send_menu_view, menu);
		sendMenuItem = menu.findItem(R.id.menuItem_send);
		updateSendMenuTitle();
		// Returning false does not consume the click, so the framework's normal menu handling
		// still runs after the listener.
		sendMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem menuItem) {
				try {
					notifyMenuAndFinish();
				} catch (Exception e) {
					ErrorHandler.showException(TaskSelectCourseActivity.this,
							e);
				}
				return false;
			}
		});
		return true;
	}

	public final void applyCategories(CategterBean t) {
		// An incomplete response leaves the previously stored domain list in place.
		if (t == null || t.getData() == null || t.getData().getDomain() == null) {
			return;
		}

		List<AllCategoriesDomainBean> domain = t.getData().getDomain();

		setDomain(domain);
	}

	/**
	 * Sends the chosen domain as the Parcelable "domain" only to the page currently shown; other
	 * pages keep their filters.
	 */
	public final void sendDomainToFragment(AllCategoriesDomainBean domain) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("domain", domain);
		int currentIndex = viewPager.getCurrentItem();
		((BundleCallback) pagerAdapter.getFragment(currentIndex))
				.onBundleReceived(bundle);
	}

	public final void openActivityForResult(Class<? extends Activity> cls) {
		Intent i = new Intent(this, cls);
		startActivityForResult(i, 2000);

	}

	public class TaskPagerAdapter extends FragmentPagerAdapter {

		public FragmentManager fragmentManager;
		/**
		 * Maps page position to the fragment tag recorded in instantiateItem; getFragment resolves
		 * the tag through the FragmentManager to reach the live fragment.
		 */
		public Map<Integer, String> fragmentTags;

		// 0全部 1小学 2初中 3高中
		public TaskPagerAdapter(FragmentManager fm) {
			super(fm);
			fragmentManager = fm;
			fragmentTags = new HashMap<Integer, String>();

		}

		public Fragment getFragment(int position) {
			String tag = fragmentTags.get(position);
			if (tag == null) {
				return null;
			}

			return fragmentManager.findFragmentByTag(tag);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			Bundle bundle = null;

			// With four pages, position % 4 equals the position. Every branch builds the same
			// arguments except stageId, and all use courseType 1 and selfFlag 0.
			switch (position % 4) {
			case 0:
				bundle = new Bundle();
				bundle.putInt("stageId", 0);
				bundle.putInt("searchType", searchType);

				bundle.putInt("courseType", 1);
				bundle.putInt("selfFlag", 0);
				bundle.putInt("selectCourseType", selectCourseType);
				fragment = Fragment.instantiate(TaskSelectCourseActivity.this,
						TaskSelectCourseFragment.class.getName(), bundle);
				break;

			/**
			 * 小学
			 */
			case 1:
				bundle = new Bundle();
				bundle.putInt("stageId", 1);
				bundle.putInt("searchType", searchType);

				bundle.putInt("courseType", 1);
				bundle.putInt("selfFlag", 0);

				bundle.putInt("selectCourseType", selectCourseType);
				fragment = Fragment.instantiate(TaskSelectCourseActivity.this,
						TaskSelectCourseFragment.class.getName(), bundle);
				break;

			/**
			 * 初中
			 */
			case 2:
				bundle = new Bundle();
				bundle.putInt("stageId", 2);
				bundle.putInt("searchType", searchType);

				bundle.putInt("courseType", 1);
				bundle.putInt("selfFlag", 0);
				bundle.putInt("selectCourseType", selectCourseType);
				fragment = Fragment.instantiate(TaskSelectCourseActivity.this,
						TaskSelectCourseFragment.class.getName(), bundle);
				break;

			/**
			 * 高中
			 */
			case 3:
				bundle = new Bundle();
				bundle.putInt("stageId", 3);
				bundle.putInt("searchType", searchType);

				bundle.putInt("courseType", 1);
				bundle.putInt("selfFlag", 0);
				bundle.putInt("selectCourseType", selectCourseType);
				fragment = Fragment.instantiate(TaskSelectCourseActivity.this,
						TaskSelectCourseFragment.class.getName(), bundle);
				break;
			default:
				break;
			}

			return fragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// super either reuses the fragment already attached under its tag or creates one
			// through getItem, and the tag is recorded in both cases, replacing any earlier entry.
			final Object obj = super.instantiateItem(container, position);
			if (obj instanceof Fragment) { // save the tags
				fragmentTags.put(position, ((Fragment) obj).getTag());
			}

			return obj;
		}

		@Override
		public int getCount() {
			return stageNames.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps any position in range, e.g. 5 maps to "小学"; toUpperCase leaves
			// these Chinese titles unchanged.
			return stageNames[position % stageNames.length].toUpperCase();
		}
	}

	/**
	 * Unlike updateSendMenuTitle, this writes the title without a null check, so the options menu
	 * must already be created.
	 */
	public void callBackSelectSum(int sum, List<TaskSelectCourseInfoBean> list) {
		selectedCourses = list;
		selectedCount = sum;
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back finishes this screen directly, without telling TaskSelectCourseMenuActivity to
		// recount.
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

	public final void showDomainPopup() {
		if (null == this.domain || this.domain.isEmpty()) {
			return;
		}

		// The popup is anchored under the toolbar title, and a chosen domain is sent to the
		// current page through sendDomainToFragment.
		DomainPopup pu = new DomainPopup(this, this.domain,new DomainPopup.OnDomainSelectListener() {
			
			@Override
			public void onSelected(AllCategoriesDomainBean domain) {
				sendDomainToFragment(domain);
			}
		});
		pu.show(getToolbarTextView());

	}

	public List<AllCategoriesDomainBean> getDomain() {
		return domain;
	}

	public void setDomain(List<AllCategoriesDomainBean> domain) {
		this.domain = domain;
	}
}

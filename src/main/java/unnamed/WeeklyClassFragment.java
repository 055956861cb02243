/*
 * Shows a paged list of weekly classes filtered by a horizontal grade picker, and starts a prize
 * flow from a row, a handring scan or a QR scan. Grades and classes arrive through TeachApi
 * callbacks into gradeItems and classWeekItems, which back their adapters. Every reload goes from
 * pullDown or pullUp into doRequest, which sends the current pageNo and selectedGradeId.
 * onClassesLoaded then rebuilds or extends the list and advances pageNo. A scanned QR code is
 * resolved through SchoolApi to a class or user before the prize screen opens, and a finished
 * prize reloads from page 1.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.base.library.bean.BaseLongIdNameListItemBean;
import com.base.library.bean.ClassInfoBean;
import com.base.library.bean.EagleClassBean;
import com.base.library.bean.UserInfoBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.greendroid.widget.HorizontalListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.ClassWeekSchoolGradeBean;
import com.prilemex.teach.bean.TeachClassWeekItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Weekly class list filtered by grade, with handring and QR code scan entries.
 */

public class WeeklyClassFragment extends BaseFragment2 implements View.OnClickListener, TeachApi.ClassListCallback,
		TeachApi.ClassSearchCallback, TeachClassWeekAdapter.ItemActionListener {

	private HorizontalListView gradeListView;
	private PullToRefreshListView classListView;
	private LinearLayout handScanButton;
	private LinearLayout qrScanButton;
	/**
	 * Created in initView and used both to start a scan and to read its result in
	 * onActivityResult, so initView must run before either.
	 */
	private ScanQrcodeHelper qrScanner = null;

	private List<BaseLongIdNameListItemBean> gradeItems;
	private ClassListAdapter2 gradeAdapter;
	private List<TeachClassWeekItemBean> classWeekItems;
	private TeachClassWeekAdapter classAdapter;

	/**
	 * Grade filter sent with every class request; 0 matches the default first grade item added in
	 * initData.
	 */
	private long selectedGradeId = 0;

	/**
	 * Next page to request: reset to 1 by pullDown and advanced only when onClassesLoaded receives
	 * a non-null list, so a failed page is asked for again on the next pull up.
	 */
	private int pageNo = 1;
	private int pageSize = 40;

	@Override
	public int getLayoutResId() {
		return R.layout.teach_fragment_floating_weekly_layout;
	}

	@Override
	public void initView(View view) {
		gradeListView = (HorizontalListView) view.findViewById(R.id.hlv_grade_list);
		classListView = (PullToRefreshListView) view
				.findViewById(R.id.pullListView);
		handScanButton = (LinearLayout) view
				.findViewById(R.id.ll_handring_scan);
		qrScanButton = (LinearLayout) view
				.findViewById(R.id.ll_qrcode_scan);
		handScanButton.setOnClickListener(this);
		qrScanButton.setOnClickListener(this);

		gradeItems = new ArrayList<BaseLongIdNameListItemBean>();
		gradeAdapter = new ClassListAdapter2(this.getActivity(), gradeItems, true, 2, null, null, null);
		gradeListView.setAdapter(gradeAdapter);

		gradeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int selectedIndex, long l) {
				// Clicking the grade that is already selected does nothing, so no duplicate reload
				// is sent.
				if (gradeItems.get(selectedIndex).isSelected()) {
					return;
				}

				// One pass leaves only the clicked item selected; e.g. with the default item
				// selected and a grade of id 7 clicked at index 1, index 0 is cleared, index 1 is
				// set and selectedGradeId becomes 7.
				for (int i = 0; i < gradeItems.size(); i++) {
					if ((i != selectedIndex) && gradeItems.get(i).isSelected()) {
						gradeItems.get(i).setSelected(false);
					} else if ((i == selectedIndex) && !gradeItems.get(i).isSelected()) {
						gradeItems.get(i).setSelected(true);
						selectedGradeId = gradeItems.get(i).getId();
					}
				}

				gradeAdapter.notifyDataSetChanged();

				// The filter changed, so the list reloads from page 1 with the new grade id.
				pullDown();
			}
		});

		classWeekItems = new ArrayList<TeachClassWeekItemBean>();
		classAdapter = new TeachClassWeekAdapter(this.getActivity(), classWeekItems, this);
		// BOTH mode lets a pull down refresh from page 1 and a pull up fetch the next page.
		classListView.setMode(PullToRefreshBase.Mode.BOTH);
		classListView.setAdapter(classAdapter);
		classListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						pullDown();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						pullUp();
					}
				});
		View emptyView = LayoutInflater.from(this.getActivity()).inflate(
				R.layout.empty_layout, null);
		classListView.setEmptyView(emptyView);

		qrScanner = new ScanQrcodeHelper(this.getActivity());
	}

	@Override
	public void initData() {
		// Default item with id 0, selected from the start; onGradesLoaded appends the loaded
		// grades after it.
		BaseLongIdNameListItemBean item = new BaseLongIdNameListItemBean();
		item.setSelectEnable(true);
		item.setId(0L);
		item.setName("全部");
		item.setSelected(true);
		gradeItems.add(item);

		gradeAdapter.notifyDataSetChanged();

		TeachApi.loadGrades(this.getActivity(), false, UserSession.getInstance().getToken(), null, this);

		// Classes load at once with selectedGradeId 0, without waiting for the grade list.
		pullDown();
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the scanner and the prize navigator receive every result; a scanned code is used
		// only if it contains uid or class_id.
		qrScanner.onActivityResult(requestCode, resultCode, data, new ScanQrcodeHelper.QrcodeResultListener() {
			@Override
			public void onResult(int requestCode, int resultCode, String content) {
				if (TextUtils.isEmpty(content) || (!content.contains("uid") && !content.contains("class_id"))) {
					ToastUtil.show(WeeklyClassFragment.this.getActivity(), "不识别的二维码");
				} else {
					// Type 2 marks a class code, so text holding both keys is treated as a class.
					int type = 0;
					if (content.contains("class_id")) {
						type = 2;
					}
					// The scanned content carries the id after the first ':'
					long uid = 0;
					try {
						// Takes the text between the first and second ':', e.g. class_id:15 gives
						// 15; no ':' or a non-number leaves uid at 0.
						uid = Long.parseLong(content.split(":")[1]);
					} catch (Exception e) {
					}

					if (uid == 0) {
						ToastUtil.show(WeeklyClassFragment.this.getActivity(), "不识别的二维码");
						return;
					}

					if (type == 2) {
						SchoolApi.getClassBasicInfo(WeeklyClassFragment.this.getActivity(), true, UserSession.getInstance().getToken(), uid,
								new SchoolApi.ClassInfoCallback() {
									@Override
									public void onClassBasicInfo(EagleClassBean classBean) {
										if (classBean == null) {
											ToastUtil.show(WeeklyClassFragment.this.getActivity(), "班级信息异常");
										} else {
											// Prefers the classweek id of a matching row already
											// in the list, falling back to the one returned with
											// the class.
											boolean containClass = false;
											for (int i = 0; i < classWeekItems.size(); i++) {
												if ((classWeekItems.get(i).getViewType() == TeachClassWeekItemBean.VIEW_TYPE_CLASS_INFO) && (classWeekItems.get(i).getClassInfo() != null) && (classWeekItems.get(i).getClassInfo().getId() == classBean.getId())) {
													containClass = true;
													ActivityNavigator2.openGivePrizeNew(0, WeeklyClassFragment.this.getActivity(), 2, classBean.getId(), classBean.getName(), classBean.getId(), 0L,
															classWeekItems.get(i).getClassInfo().getClassweek_id(), null, 0);
													break;
												}
											}
											if (!containClass) {
												ActivityNavigator2.openGivePrizeNew(0, WeeklyClassFragment.this.getActivity(), 2, classBean.getId(), classBean.getName(), classBean.getId(), 0L,
														classBean.getClassweek_id(), null, 0);
											}
										}
									}
								});
					} else {
						SchoolApi.getUserInfoByUid(WeeklyClassFragment.this.getActivity(), true, UserSession.getInstance().getToken(), uid,
								new SchoolApi.UserInfoCallback() {
									@Override
									public void onUserInfo(UserInfoBean userInfoBean) {
										if (userInfoBean == null) {
											ToastUtil.show(WeeklyClassFragment.this.getActivity(), "用户信息异常");
										} else {
											if ((userInfoBean.getClasses() != null) && (userInfoBean.getClasses().size() > 0)) {
												// Placeholder id 0 stays when the user has no class
												// of type 2, so it then matches only a loaded row
												// whose id is 0.
												ClassInfoBean floatingClass = new ClassInfoBean();
												floatingClass.setClass_id("0");
												// The first class of type 2 is the one matched
												// against the loaded rows.
												for (ClassInfoBean classItem : userInfoBean.getClasses()) {
													if (classItem.getType().equals("2")) {
														floatingClass = classItem;
														break;
													}
												}
												boolean containClass = false;
												for (int i = 0; i < classWeekItems.size(); i++) {
													if ((classWeekItems.get(i).getViewType() == TeachClassWeekItemBean.VIEW_TYPE_CLASS_INFO) && (classWeekItems.get(i).getClassInfo() != null) && (classWeekItems.get(i).getClassInfo().getId() == Long.parseLong(floatingClass.getClass_id()))) {
														containClass = true;
														ActivityNavigator2.openGivePrizeNew(0, WeeklyClassFragment.this.getActivity(), 0, userInfoBean.getUid(), userInfoBean.getName(), classWeekItems.get(i).getClassInfo().getId(), 0L,
																classWeekItems.get(i).getClassInfo().getClassweek_id(),
																userInfoBean.getWebapp_growth_url(),
																0);
														break;
													}
												}
												// With no matching loaded row, or below when the
												// user has no classes, the prize screen opens with
												// zero class and classweek ids and a last argument
												// of 1 instead of 0.
												if (!containClass) {
													ActivityNavigator2.openGivePrizeNew(0, WeeklyClassFragment.this.getActivity(), 0, userInfoBean.getUid(), userInfoBean.getName(), 0L, 0L, 0L, userInfoBean.getWebapp_growth_url(), 1);
												}
											} else {
												ActivityNavigator2.openGivePrizeNew(0, WeeklyClassFragment.this.getActivity(), 0, userInfoBean.getUid(), userInfoBean.getName(), 0L, 0L, 0L, userInfoBean.getWebapp_growth_url(), 1);
											}
										}
									}
								});
					}
				}
			}
		});

		// Any prize given reloads the list from page 1.
		ActivityNavigator2.handleGivePrizeResult(requestCode, resultCode, data, new ActivityNavigator2.PrizeListener() {
			@Override
			public void onPrizeGiven(String prizeId, String prizeName, String extraId, String extraName, String reasonId) {
				pullDown();
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ll_handring_scan) {
			ActivityNavigator2.openHandringPrize(this.getActivity(), 0);
		} else if (id == R.id.ll_qrcode_scan) {
			// The scan result comes back later through onActivityResult.
			qrScanner.startScan();
		}
	}

	/**
	 * Resetting to page 1 before the request makes onClassesLoaded clear the list instead of
	 * appending.
	 */
	private void pullDown() {
		pageNo = 1;
		doRequest();
	}

	/**
	 * Keeps pageNo, which onClassesLoaded has already moved past the last loaded page.
	 */
	private void pullUp() {
		doRequest();
	}

	private void doRequest() {
		// Asks for pageSize classes on page pageNo for the selected grade; the reply arrives in
		// onClassesLoaded, or onGradesLoaded for grades.
		TeachApi.loadClasses(this.getActivity(), true, UserSession.getInstance().getToken(), null, pageNo, pageSize, selectedGradeId, this);

	}

	@Override
	public void onGradesLoaded(List<ClassWeekSchoolGradeBean> grades) {
		// A null grade list leaves only the default item.
		if (grades == null) {
			return;
		}

		for (ClassWeekSchoolGradeBean grade : grades) {
			BaseLongIdNameListItemBean item = new BaseLongIdNameListItemBean();
			item.setSelectEnable(true);
			// The grade text becomes the item id, so a non-numeric grade throws
			// NumberFormatException here; the same text plus a suffix becomes the label.
			item.setId(Long.parseLong(grade.getGrade()));
			item.setName(grade.getGrade() + "级");
			item.setSelected(false);
			gradeItems.add(item);
		}

		gradeAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClassesLoaded(List<EagleClassBean> classes) {
		// Page 1 replaces the list, while later pages append to it.
		if (pageNo == 1) {
			classWeekItems.clear();
		}

		// On null the list is left as is, except that a first page is shown empty, and pageNo is
		// not advanced.
		if (classes == null) {
			if (pageNo == 1) {
				classAdapter.notifyDataSetChanged();
			}
			classListView.onRefreshComplete();
			return;
		}
		// Advanced even for an empty list, so the next pull up asks for the following page.
		pageNo++;

		for (EagleClassBean classBean : classes) {
			// A separator item (view type 1) goes between consecutive classes
			if (classWeekItems.size() > 0) {
				// The check looks at the whole list, so a later page also puts a separator before
				// its first class; three classes on page 1 give class, line, class, line, class.
				TeachClassWeekItemBean clBean = new TeachClassWeekItemBean();
				clBean.setViewType(TeachClassWeekItemBean.VIEW_TYPE_LINE);
				classWeekItems.add(clBean);
			}

			TeachClassWeekItemBean clBean = new TeachClassWeekItemBean();
			clBean.setViewType(TeachClassWeekItemBean.VIEW_TYPE_CLASS_INFO);
			clBean.setClassInfo(classBean);
			classWeekItems.add(clBean);
		}
		classAdapter.notifyDataSetChanged();
		// Stops the pull indicator whichever direction started the load.
		classListView.onRefreshComplete();
	}

	@Override
	public void onContainerClick(int position) {
		// Separator rows carry no class info, so clicks on them are ignored.
		if (classWeekItems.get(position).getViewType() == TeachClassWeekItemBean.VIEW_TYPE_CLASS_INFO) {
			EagleClassBean classInfo = classWeekItems.get(position).getClassInfo();
			ActivityNavigator2.openFloatingClassDetail(this.getActivity(), 2L, classInfo.getId(), classInfo.getName(),
					classInfo.getClassweek_id());
		}
	}

	@Override
	public void onGivePrizeClick(int position) {
		// As in onContainerClick, separator rows are skipped; the class id is passed both as the
		// prize target and as the class.
		if (classWeekItems.get(position).getViewType() == TeachClassWeekItemBean.VIEW_TYPE_CLASS_INFO) {
			EagleClassBean classInfo = classWeekItems.get(position).getClassInfo();
			ActivityNavigator2.openGivePrizeNew(0, this.getActivity(), 2,
					classInfo.getId(), classInfo.getName(), classInfo.getId(), 0L,
					classInfo.getClassweek_id(),
					null, 0);
		}
	}
}

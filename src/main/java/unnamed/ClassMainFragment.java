/*
 * Shows one class's space as a pull-to-refresh list: a fixed block of section rows (info, slogan,
 * apps, news, evaluations, title) followed by pages of dynamic posts. initData builds the helpers
 * and picks a class through a chain of fallbacks. Once a class is chosen, pullDown resets to page
 * 1. doRequest then rebuilds the section rows and starts the side requests, which fill those rows
 * in place, found by view type, when they answer. classId, className, memberCount, studentNumber
 * and adminFlag are shared by every request, publish action and navigation. Picks from the publish
 * menu come back through onActivityResult, where opType chooses between the album upload screen
 * and a direct upload-and-post.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.base.library.bean.BaseGroupInfoBean;
import com.base.library.bean.BaseIdNameBean;
import com.base.library.bean.ClassInfoBean;
import com.base.library.bean.EagleClassBean;
import com.base.library.bean.IllegalArgumentBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.UploadResource;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.teach.R;
import com.prilemex.teach.activity.TeachClassMainActivity;
import com.prilemex.teach.bean.GetClassEvaluateInSchoolCountRetBean;
import com.prilemex.teach.bean.GetClassRoomAppRetBean;
import com.prilemex.teach.bean.TeachClassDynamicBean;
import com.prilemex.teach.bean.TeachClassMainItemBean;
import com.prilemex.teach.bean.TeachClassNewsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the adapter's item-action listener, so every item callback below takes an index into
 * the same items list the adapter was built with.
 */
public class ClassMainFragment extends BaseToolbarFragment implements View.OnClickListener, TeachClassAdapter.OnItemActionListener, ListPageCallback {

	public static final String TAG               = LogUtil.buildTag(ClassMainFragment.class);

	/**
	 * Created in initListView around items; each change to items must be followed by
	 * notifyDataSetChanged on this adapter.
	 */
	public TeachClassAdapter   adapter;

	/**
	 * Mutated in place and never reassigned after initListView, because the adapter holds this
	 * exact list.
	 */
	public List<TeachClassMainItemBean> items;

	public LinearLayout        bottomLayout;

	public PublishMenuPopup    publishPopup;
	/**
	 * Last app response that had non-empty data; stays null until loadAppList gets one, and is
	 * handed to the publish popup as it stands.
	 */
	public GetClassRoomAppRetBean
			roomAppRet;

	/**
	 * Zero means no class is chosen yet; selectDefaultClass tests this value after each fallback
	 * step to decide whether to try the next one.
	 */
	public long                classId           = 0;

	public String              className;

	public String              classLogo;
	public long                memberCount       = 0;

	public long                studentNumber     = 0;

	/**
	 * Next page to fetch. pullDown sets it to 1, and doRequest advances it only after a page
	 * returns at least one dynamic.
	 */
	public int                 page
			= 1;
	/**
	 * Rows requested per page, so a full first page of 40 moves page from 1 to 2.
	 */
	public int pageSize = 40;
	/**
	 * Index of the row behind the latest item action; every item callback writes it first.
	 */
	public int                 selectedPosition  = -1;
	/**
	 * Set in onClick: 0 for the publish type 10000 and 1 for 406. The selection handlers in
	 * onActivityResult branch on it.
	 */
	public int                 opType = 0;

	/**
	 * Set when leaving for a create or detail screen; onResume consumes it once to reload page 1.
	 */
	public boolean             needRefresh = false;

	/**
	 * 1 when the class info marks the user as admin, deputy or manager, otherwise 0; passed on to
	 * the upload, detail, app and news screens.
	 */
	public long                adminFlag;

	public boolean             reservedFlag = false;

	@Override
	public String getTitle() {
		return "班级空间";
	}

	@Override
	public int[] getMenuIcons() {
		return new int[] { R.drawable.base_nav_icon_menu, R.drawable.base_nav_icon_menu_dark};
	}

	@Override
	public String getMenuTitle() {
		return "";
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

	@Override
	public void onMenuPressed() {
		// Class id goes as a string; the chosen class returns through handleClassSelectResult in
		// onActivityResult.
		MediaResultHelper.showMenuHelper(getActivity(), "班级选择", "" + classId);
	}

	/**
	 * Receives the pick from the popup built in showFileSourceDialog, and only index 0 is handled.
	 * Id 0 opens local media with a limit of 9, and id 1 opens the net-disk picker. The "上传文件" row
	 * with id -1 has no branch, so picking it does nothing.
	 */
	@Override
	public void refushData(SettingListBean settingListBean, int index) {
		if(index == 0) {
			if(settingListBean.getId() == 0) {
				//打开系统图库
				ResourceHelper.startSelectLocalImageAndVideo(getActivity(), "本地文件", 0, 9L);
			} else if(settingListBean.getId() == 1) {
				//打开网盘图库
				resourceHelper.startSelectFile(1);
			}
		}
	}

	@Override
	public void initBottomContainer(LinearLayout bottomContainer) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Inflated with a null parent, so the XML root's layout params are not applied; the params
		// set on the next line take their place.
		LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.teach_class_main_bottom_layout, null);
		layout.setLayoutParams(layoutParams);
		bottomLayout = (LinearLayout) layout.findViewById(R.id.ll_publish);
		bottomLayout.setOnClickListener(this);
		bottomContainer.addView(layout);
	}

	public OfficeHelper officeHelper;

	@Override
	public void initListView(PullToRefreshListView listView) {
		items = new ArrayList<>();
		adapter = new TeachClassAdapter(getContext(), items, this);
		listView.setAdapter(adapter);
		// BOTH enables pull-down, which reloads from page 1, and pull-up, which fetches the next
		// page.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				pullDown();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				pullUp();
			}
		});
	}

	@Override
	public void initData() {
		// These helpers must exist before any result arrives, because onActivityResult
		// dereferences resourceHelper, filePickHelper and uploader without checks.
		officeHelper = new OfficeHelper(getActivity());
		resourceHelper = new ResourceHelper(getActivity());
		filePickHelper = new PictureSelectHelper();
		uploader = new ResourceUploader();
		selectDefaultClass();
	}

	/**
	 * Loads the group list and resolves classId in this order. First, a group whose class_id
	 * matches the bundle id. Next, for user type 1, a type-2 group the user owns. Then the first
	 * session class of type "2", which for user type 1 is replaced by one the user owns. Then the
	 * first session class, and finally the first group. If classId is still 0, the host activity
	 * switches to fragment 1; otherwise the list loads.
	 */
	public void selectDefaultClass() {
		if(getBundle() != null) {
			selectClassId = getBundle().getLong("class_id", 0);
		}
		LogUtil.debug(TAG, "selectClassId = " + selectClassId);
		SchoolApi.getGroupList(getContext(), true, UserSession.getInstance().getToken(), "2", new SchoolApi.GroupListCallback() {
			// Only groups is read from the three lists this callback receives.
			@Override
			public void onGroupList(List<BaseGroupInfoBean> allList, List<BaseGroupInfoBean> groups, List<BaseGroupInfoBean> classes) {
				if(groups != null && groups.size() > 0) {
					for(int i = 0; i < groups.size();i ++) {
						// The bundle id is compared only when it is positive. A group whose
						// class_id is not numeric throws NumberFormatException, which is caught so
						// the loop moves to the next group.
						if(selectClassId > 0) {
							try {
								if(selectClassId == Long.parseLong(groups.get(i).class_id)) {
									// A false return means class_id did not parse, so the loop
									// keeps looking for another match.
									if(saveGroupInfo(groups.get(i))) {
										break;
									}
								}
							} catch(NumberFormatException e) {
								e.printStackTrace();
							}
						}
					}
					LogUtil.debug(TAG, "1 classId = " + classId);
					if (UserSession.getInstance().getUserType() == 1) {
						// Runs only when no class has been chosen yet.
						if(classId == 0) {
							for (int i = 0; i < groups.size(); i++) {
								// The owner id is compared as text with the session uid, for
								// example uid "42" against "" + 42.
								if (UserSession.getInstance().getUid().equals("" + groups.get(i).owner_id)
										&& groups.get(i).type == 2) {
									if (saveGroupInfo(groups.get(i))) {
										break;
									}
								}
							}
						}
					}

					LogUtil.debug(TAG, "2 classId = " + classId);
				}

				// Session classes are consulted only when no group produced a class.
				if(classId == 0) {
					List<ClassInfoBean> classInfos = UserSession.getInstance().getClasses();
					if(classInfos != null && classInfos.size() > 0) {
						for(int i = 0; i < classInfos.size();i++) {
							if(classInfos.get(i).getType().equals("2")) {
								if(saveClassInfo(classInfos.get(i))) {
									break;
								}
							}
						}
						LogUtil.debug(TAG, "3 classId = " + classId);
						if (UserSession.getInstance().getUserType() == 1) {
							// Runs only when a class was already set above; it replaces that
							// choice with the first type "2" class the user owns, if there is one.
							if(classId > 0) {
								for(int i = 0; i < classInfos.size(); i++) {
									if (UserSession.getInstance().getUid().equals(classInfos.get(i).getOwner())
											&& classInfos.get(i).getType().equals("2")) {
										if (saveClassInfo(classInfos.get(i))) {
											break;
										}
									}
								}
							}
						}

						LogUtil.debug(TAG, "4 classId = " + classId);
						// Last session fallback: the first class, whatever its type, even if
						// saveClassInfo then fails.
						if(classId == 0) {
							saveClassInfo(classInfos.get(0));
						}
					}
				}
				LogUtil.debug(TAG, "5 classId = " + classId);
				// Final fallback to the first group, ignoring type and owner.
				if(classId == 0) {
					if(groups != null && groups.size() > 0) {
						saveGroupInfo(groups.get(0));
					}
				}
				LogUtil.debug(TAG, "6 classId = " + classId);
				// No class was found by any route; on any other host activity nothing further
				// happens and the list stays empty.
				if(classId == 0) {
					if(getActivity() instanceof TeachClassMainActivity) {
						((TeachClassMainActivity) getActivity()).changeFragment(1);
					}
				} else {
					// The bundle id is dropped once a class is chosen; a later call reads it again
					// only if a bundle is present.
					selectClassId = 0;
					pullDown();
				}
			}
		});
	}

	//群组
	public final boolean saveGroupInfo(BaseGroupInfoBean groupInfoBean) {
		// Returns true when class_id parses as a long. Because classId is assigned first, a parse
		// failure leaves all five fields unchanged.
		try {
			classId = Long.parseLong(groupInfoBean.class_id);
			className = groupInfoBean.name;
			classLogo = groupInfoBean.logo;
			memberCount = groupInfoBean.memberCount;
			studentNumber = groupInfoBean.student_number;
			return true;
		} catch(Exception e) {
			e.printStackTrace();
			return false;
		}
	}


	//班级
	public final boolean saveClassInfo(ClassInfoBean classInfoBean) {
		// Returns true when both class_id and memberCount parse. If only memberCount fails,
		// classId, className and classLogo are already overwritten while false is returned.
		try {
			classId = Long.parseLong(classInfoBean.getClass_id());
			className = classInfoBean.getName();
			classLogo = classInfoBean.getLogo();
			memberCount = Long.parseLong(classInfoBean.getMemberCount());
			studentNumber = classInfoBean.getStudent_number();
			return true;
		} catch(Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Used for a class picked from the selection screen. memberCount and studentNumber keep their
	 * previous class's values, since only the three given fields are replaced.
	 */
	public void setClassInfo(long classId, String className, String classLogo) {
		this.classId = classId;
		this.className = className;
		this.classLogo = classLogo;
		pullDown();
	}

	/**
	 * Requests the classroom apps with the value 10 and refills the first APP row from the
	 * response, using the logo URL and a resource logo of 0. It then counts the publish permission
	 * flags set to 1, and the bottom publish bar is shown when the count is at least 1. For
	 * example, only the announcement and photo flags at 1 give 2, so the bar is visible. A null
	 * response or empty data leaves the apps and the bar as they were.
	 */
	public final void loadAppList() {
		TeachClassApi.fetchClassRoomApp(getActivity(), false, UserSession.getInstance().getToken(), 10, new TeachClassApi.ClassRoomAppCallback() {
			@Override
			public void onResult(GetClassRoomAppRetBean appRet) {
				// With data.size() of 0, roomAppRet keeps its earlier value.
				if(appRet != null) {
					if(appRet.getData().size() > 0) {
						roomAppRet = appRet;
						for(TeachClassMainItemBean itemBean : items) {
							if(itemBean.viewType == TeachClassMainItemBean.VIEW_TYPE_APP) {
								itemBean.apps.clear();
								itemBean.apps = new ArrayList<>();
								for (BaseIdNameBean idName : appRet.getData()) {
									TeachClassMainItemBean.AppBean item = new TeachClassMainItemBean.AppBean();
									item.appLogo = 0;
									item.appLogoUrl = idName.getLogo();
									item.appName = idName.getName();
									item.appType = idName.getType();
									itemBean.apps.add(item);
								}
								adapter.notifyDataSetChanged();
								break;
							}
						}
						// count of publish permissions granted
						int position = 0;
						// Read from roomAppRet, which was just set to this response.
						GetClassRoomAppRetBean.Permission permission = roomAppRet.getPermission();
						if(permission.getAnnouncement_flag() == 1) {
							position ++;
						}
						if(permission.getDynamic_flag() == 1) {
							position ++;
						}
						if(permission.getFile_flag() == 1) {
							position ++;
						}
						if(permission.getPhoto_flag() == 1) {
							position ++;
						}
						if(permission.getQuestion_flag() == 1) {
							position ++;
						}
						if(permission.getNews_flag() == 1) {
							position ++;
						}
						if(permission.getTask_flag() == 1) {
							position ++;
						}


						// The count only decides visibility; its exact value is not used.
						if(position > 0) {
							bottomLayout.setVisibility(View.VISIBLE);
						} else {
							bottomLayout.setVisibility(View.GONE);
						}
					}
				}
			}
		});
	}

	/**
	 * Setting page to 1 makes the next response take the first-page branch in doRequest, which
	 * clears and rebuilds every row.
	 */
	public final void pullDown() {
		page = 1;
		doRequest();
	}

	/**
	 * Fetches the current page; because page moves only after a non-empty result, pulling past the
	 * end re-requests the same page.
	 */
	public final void pullUp() {
		doRequest();
	}

	/**
	 * Fetches one page of dynamics for classId at the current page and pageSize, then appends them
	 * as DYNAMIC rows after the section rows.
	 */
	public final void doRequest() {
		TeachClassApi.fetchClassDynamicList(getContext(), true, UserSession.getInstance().getToken(), classId, page, pageSize, new TeachClassApi.ClassDynamicCallback() {

			@Override
			public void onResult(List<TeachClassDynamicBean> dynamics) {
				// Stops the pull indicator first, on every response, including a null one.
				listView.onRefreshComplete();
				// On the first page the section rows are rebuilt before the dynamics are added.
				// Class info, news, evaluations and apps then load in the background and fill
				// those rows when they return.
				if(page == 1) {
					items.clear();
					buildListItems();
					loadClassInfo(classId, className, classLogo);
					loadAppList();
					// Only a null result adds a DYNAMIC row with no dynamic attached; an empty
					// non-null list adds nothing here.
					if(dynamics == null) {

						TeachClassMainItemBean itemBean = new TeachClassMainItemBean();
						itemBean.viewType = TeachClassMainItemBean.VIEW_TYPE_DYNAMIC;
						items.add(itemBean);
					}
				}
				if(dynamics != null && dynamics.size() > 0) {
					LogUtil.debug("TRACE", "再次加入");
					for (TeachClassDynamicBean dynamic : dynamics) {
						TeachClassMainItemBean itemBean = new TeachClassMainItemBean();
						TeachClassDynamicHelper.fillDynamicInfo(dynamic);
						// fillDynamicInfo runs first because this test reads dynamicInfo. A type
						// 304 post with empty content and no resources is skipped entirely.
						if(dynamic.type == 304) {
							if (TextUtils.isEmpty(dynamic.dynamicInfo.content)) {
								if (dynamic.dynamicInfo.resource == null || dynamic.dynamicInfo.resource.size() == 0) {
									continue;
								}
							}
						}
						itemBean.dynamic = dynamic;
						itemBean.viewType = TeachClassMainItemBean.VIEW_TYPE_DYNAMIC;
						items.add(itemBean);
					}
					// Advances once per non-empty page, even when every dynamic in it was skipped.
					page ++;
				}
				adapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Appends 11 rows in this fixed order: info, slogan, space, app, space, news, space, evaluate,
	 * space, title, line. Dynamics therefore start at index 11 on page 1. The loaders find rows by
	 * viewType, and loadAppList fills only the first APP row.
	 */
	public final void buildListItems() {
		TeachClassMainItemBean item1 = new TeachClassMainItemBean();
		item1.viewType = TeachClassMainItemBean.VIEW_TYPE_INFO;
		items.add(item1);
		TeachClassMainItemBean item2 = new TeachClassMainItemBean();
		item2.viewType = TeachClassMainItemBean.VIEW_TYPE_SLOGAN;
		items.add(item2);
		TeachClassMainItemBean item3 = new TeachClassMainItemBean();
		item3.viewType = TeachClassMainItemBean.VIEW_TYPE_SPACE;
		items.add(item3);
		//应用
		TeachClassMainItemBean item4 = new TeachClassMainItemBean();
		item4.viewType = TeachClassMainItemBean.VIEW_TYPE_APP;
		item4.apps = new ArrayList<>();
		items.add(item4);
		TeachClassMainItemBean item5 = new TeachClassMainItemBean();
		item5.viewType = TeachClassMainItemBean.VIEW_TYPE_SPACE;
		items.add(item5);
		//班级公告
		TeachClassMainItemBean item6 = new TeachClassMainItemBean();
		item6.viewType = TeachClassMainItemBean.VIEW_TYPE_NEWS;
		items.add(item6);
		TeachClassMainItemBean item7 = new TeachClassMainItemBean();
		item7.viewType = TeachClassMainItemBean.VIEW_TYPE_SPACE;
		items.add(item7);
		//点评列表
		TeachClassMainItemBean item8 = new TeachClassMainItemBean();
		item8.viewType = TeachClassMainItemBean.VIEW_TYPE_EVALUATE;
		items.add(item8);
		TeachClassMainItemBean item9 = new TeachClassMainItemBean();
		item9.viewType = TeachClassMainItemBean.VIEW_TYPE_SPACE;
		items.add(item9);
		TeachClassMainItemBean item10 = new TeachClassMainItemBean();
		item10.viewType = TeachClassMainItemBean.VIEW_TYPE_TITLE;
		items.add(item10);
		TeachClassMainItemBean item12 = new TeachClassMainItemBean();
		item12.viewType = TeachClassMainItemBean.VIEW_TYPE_LINE;
		items.add(item12);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Starts three independent requests, for class info, newest news and evaluation count, all
	 * keyed by classId. Each fills its rows by viewType and refreshes the adapter. They can answer
	 * in any order, and the className and classLogo parameters are not read.
	 */
	public final void loadClassInfo(long classId, String className, String classLogo) {
		SchoolApi.getClassBasicInfo(getContext(), false, UserSession.getInstance().getToken(), classId, new SchoolApi.ClassInfoCallback() {
			@Override
			public void onClassBasicInfo(EagleClassBean classBean) {
				// Reset before the checks, so a null classBean leaves adminFlag at 0 and the
				// adapter non-editable.
				adminFlag = 0;
				if(classBean != null) {
					if (classBean.getAdmin_info() != null
							&& UserSession.getInstance().getUid().equals("" + classBean.getAdmin_info().getUid())) {
						adminFlag = 1;
					} else if(classBean.getDeputy_admin_info() != null
							&& UserSession.getInstance().getUid().equals("" + classBean.getDeputy_admin_info().getUid())) {
						adminFlag = 1;
					} else if(classBean.manage_flag == 1) {
						adminFlag = 1;
					} else {
						adminFlag = 0;
					}
				}
				// INFO and SLOGAN rows both receive the same class bean; a null bean keeps what
				// they held.
				for(TeachClassMainItemBean item : items) {
					if(item.viewType == TeachClassMainItemBean.VIEW_TYPE_INFO) {
						if(classBean != null) {
							item.info = classBean;
						}
					} else if(item.viewType == TeachClassMainItemBean.VIEW_TYPE_SLOGAN) {
						if(classBean != null) {
							item.info = classBean;
						}
					}
				}
				adapter.notifyDataSetChanged();
				// Editing is switched on only for adminFlag 1, after the rows are refreshed.
				adapter.setEditable(adminFlag == 1);
			}
		});
		TeachClassApi.fetchNewestClassNews(getContext(), false, UserSession.getInstance().getToken(), classId, new TeachClassApi.ClassNewsCallback() {
			@Override
			public void onResult(TeachClassNewsBean newsBean) {
				// A null result clears the previous news from the NEWS row.
				for(TeachClassMainItemBean item : items) {
					if(item.viewType == TeachClassMainItemBean.VIEW_TYPE_NEWS) {
						if(newsBean != null) {
							item.news = newsBean;
						} else {
							item.news = null;
						}
					}
				}
				adapter.notifyDataSetChanged();
			}
		});
		TeachClassApi.fetchClassEvaluateCount(getContext(), false, UserSession.getInstance().getToken(), classId, 0, null, null, 0, 0, null, new TeachClassApi.EvaluateCountCallback() {
			@Override
			public void onResult(GetClassEvaluateInSchoolCountRetBean evaluateInfo) {
				// A null result leaves the evaluation row untouched.
				if(evaluateInfo == null) {
					return;
				}
				for(TeachClassMainItemBean item : items) {
					if(item.viewType == TeachClassMainItemBean.VIEW_TYPE_EVALUATE) {
						// A null list leaves the row as it was. An empty list clears evaluate but
						// still stores evaluateInfo.
						if(evaluateInfo.user_evaluate_list == null) {
							continue;
						}
						if(evaluateInfo.user_evaluate_list.size() > 0) {
							item.evaluate = evaluateInfo.user_evaluate_list;
							item.evaluateInfo = evaluateInfo;
						} else {
							item.evaluate = null;
							item.evaluateInfo = evaluateInfo;
						}
					}
				}
				adapter.notifyDataSetChanged();
			}
		});
	}

	public long                selectClassId      = 0;
	public ResourceHelper      resourceHelper;
	public PictureSelectHelper filePickHelper;

	public ResourceUploader    uploader;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each handler below is called with the same request code, result and data, in this order.
		super.onActivityResult(requestCode, resultCode, data);

		// Only the first selected entry is used; it switches the fragment to that class and
		// reloads.
		MediaResultHelper.handleClassSelectResult(requestCode, resultCode, data, new MediaResultHelper.MediaListCallback() {
			@Override
			public void onSelected(List<BaseIdNameBean> selectedMedia, boolean isBoardcast, long classId) {
				if(selectedMedia != null) {
					if(selectedMedia.size() > 0) {
						setClassInfo(selectedMedia.get(0).getId(), selectedMedia.get(0).getName(), selectedMedia.get(0).getLogo());
					}
				}
			}
		});
		ActivityNavigator2.handleClassInfoEditResult(requestCode, resultCode, data, new ActivityNavigator2.ClassInfoEditListener() {
			@Override
			public void onClassInfoEdited() {
				ToastUtil.showToast(getContext(), "修改班级信息成功！");
				pullDown();
			}
		});
		ActivityNavigator2.handlePhotoUploadResult(requestCode, resultCode, data, new ActivityNavigator2.PhotoUploadListener() {
			@Override
			public void onPhotoUploaded() {
				pullDown();
			}
		});

		// The trailing null is passed through to ResourceHelper as it stands.
		resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener() {
			@Override
			public void onResourceSelected(ResourceInfoBean bean) {
				// With opType 0, the single picked resource opens the album upload screen with the
				// value 0. Otherwise it is posted directly with its name, type and id plus
				// classId, and page 1 reloads whatever the result.
				if(opType == 0) {
					ArrayList<ResourceInfoBean> resources = new ArrayList<>();
					resources.add(bean);
					ActivityNavigator2.openClassPhotoAlbumUploadResource(getActivity(), classId, 0, "", 0, resources, adminFlag);
				}else {
				    SchoolApi3.postTimeRange(getActivity(), true, UserSession.getInstance().getToken(), bean.getName(),
				    		0, 1, bean.getType(), bean.getId(), 2, classId, new SchoolApi.ResultCallback() {
								@Override
								public void onBeanResult(IllegalArgumentBean result) {
									pullDown();
								}
							});
				}
			}

			// Local file picks are ignored here.
			@Override
			public void onLocalFileSelected(String fileName) {

			}
		}, null);

		filePickHelper.onActivityResult(requestCode, resultCode, data, new PictureSelectHelper.ResultCallback() {
			@Override
			public void onPhotoTaken(String imagePath) {

			}

			@Override
			public void onImageCropped(String imagePath) {

			}

			@Override
			public void onImagesSelected(String[] imagePaths) {
				// With opType 0, all paths go to the album upload screen with the value 1.
				// Otherwise each path is uploaded and posted on its own.
				if(opType == 0) {
					ArrayList<ResourceInfoBean> resources = new ArrayList<>();
					for(String path : imagePaths) {
						if(!path.contains("file://")) {
							path = "file://" + path;
						}
						ResourceInfoBean bean = new ResourceInfoBean();
						bean.setType(1);
						bean.setId(0);
						bean.setUrl(path);
						bean.setFace_url(path);
						resources.add(bean);
					}
					ActivityNavigator2.openClassPhotoAlbumUploadResource(getActivity(), classId, 0, "", 1, resources, adminFlag);
				} else {
					for(String path : imagePaths) {
						UploadResource uploadResource = new UploadResource();
						uploadResource.setUrl(path);
						// One upload per path, and each successful post calls pullDown, so three
						// images cause three reloads.
						uploader.uploadResource(getActivity(), UserSession.getInstance().getToken(), uploadResource, new ResourceUploader.SingleUploadListener() {

							@Override
							public void onUploaded(UploadResource uploadResource1) {
								SchoolApi3.postTimeRange(getActivity(), true, UserSession.getInstance().getToken(), uploadResource1.getUploadName(),
										0, 1, Long.parseLong(uploadResource1.getUploadType()), Long.parseLong(uploadResource1.getUploadId()), 2, classId, new SchoolApi.ResultCallback() {
											@Override
											public void onBeanResult(IllegalArgumentBean result) {
												pullDown();
											}
										});
							}
						});
					}
				}
			}
		});
		// The same result is offered again to the local-media listener, which goes through the
		// same opType branches as picked images.
		resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnLocalMediaSelectedListener() {
			@Override
			public void onLocalMediaSelected(ArrayList<ResourceInfoBean> localMedias) {
				if(opType == 0) {
					ActivityNavigator2.openClassPhotoAlbumUploadResource(getActivity(), classId, 0, "", 1, localMedias, adminFlag);
				} else {
					for (int i = 0; i < localMedias.size(); i++) {
						String mediaPath = localMedias.get(i).getUrl();
						if(!TextUtils.isEmpty(mediaPath)) {
							String path = mediaPath.replace("file://", "");
							UploadResource resource = new UploadResource();
							resource.setUrl(path);
							uploader.uploadResource(getActivity(),
									UserSession.getInstance().getToken(),
									resource, new ResourceUploader.SingleUploadListener() {
								@Override
								public void onUploaded(UploadResource uploadResource) {
									SchoolApi3.postTimeRange(getActivity(), true, UserSession.getInstance().getToken(), uploadResource.getUploadName(),
											0, 1, Long.parseLong(uploadResource.getUploadType()), Long.parseLong(uploadResource.getUploadId()), 2, classId, new SchoolApi.ResultCallback() {
										@Override
										public void onBeanResult(IllegalArgumentBean result) {
											pullDown();
										}
									});
								}
							});
						}
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.ll_publish) {
			// The popup is rebuilt on each tap so it gets the current classId, adminFlag, user
			// type and roomAppRet.
			publishPopup = new PublishMenuPopup(getActivity(), classId, className, adminFlag, UserSession.getInstance().getUserType(),
					new PublishMenuPopup.OnPublishItemClickListener() {
						@Override
						public void onItemSelected(BaseIdNameBean item) {
							// Types 10000 and 406 both open the file-source menu and differ only
							// in opType. Every other type goes to its create screen.
							if (item.getType() == 10000L) {
								opType = 0;
								showFileSourceDialog();
							} else if(item.getType() == 406L) {
								opType = 1;
								showFileSourceDialog();
							} else {
								TeachClassDynamicHelper.startCreateByType(getActivity(), item.getType(), classId, className, memberCount, studentNumber);
							}
							// Set for every pick, so returning from any publish flow reloads page
							// 1 in onResume.
							needRefresh = true;
						}
					}, roomAppRet);
			publishPopup.show(bottomLayout);
		}
	}

	/**
	 * Shows the file-source menu with three rows: id -1 "上传文件", 0 "本地文件" and 1 "网盘文件". The chosen
	 * row comes back to refushData, which switches on the id.
	 */
	public final void showFileSourceDialog() {
		SettingPopupHelper settingPopupHelper = new SettingPopupHelper(getActivity(), this);
		List<SettingListBean> menuItems = new ArrayList<>();
		SettingListBean localMediaUpload = new SettingListBean();
		localMediaUpload.setValue("上传文件");
		localMediaUpload.setId(-1);
		menuItems.add(localMediaUpload);
		SettingListBean localMedia = new SettingListBean();
		localMedia.setValue("本地文件");
		localMedia.setId(0);
		menuItems.add(localMedia);
		SettingListBean netStoreFile = new SettingListBean();
		netStoreFile.setValue("网盘文件");
		netStoreFile.setId(1);
		menuItems.add(netStoreFile);
		settingPopupHelper.showPopup(mView, menuItems, 0);
	}

	/**
	 * Reloads at most once per flagged trip away, since the flag is cleared before pullDown.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(needRefresh) {
			needRefresh = false;
			pullDown();
		}
	}

	/**
	 * Only the INFO row opens the edit screen; a successful edit comes back through
	 * handleClassInfoEditResult, which toasts and reloads.
	 */
	@Override
	public void onItemClickEdit(int index) {
		selectedPosition = index;
		TeachClassMainItemBean item = items.get(index);
		if(item.viewType == TeachClassMainItemBean.VIEW_TYPE_INFO) {
			ActivityNavigator2.openClassInfoEdit(getActivity(), classId);
		}
	}

	/**
	 * Sends the current agree_flag and, when the result code is 0, toggles the flag and count
	 * locally without reloading. For example, flag 1 with 5 agrees becomes flag 0 with 4, and flag
	 * 0 with 5 becomes flag 1 with 6.
	 */
	@Override
	public void onLikeClick(int index) {
		selectedPosition = index;
		TeachClassMainItemBean item = items.get(index);
		if(item.viewType == TeachClassMainItemBean.VIEW_TYPE_DYNAMIC) {
			if(item.dynamic != null) {
				if(item.dynamic.dynamicInfo != null) {
					SchoolApi.support(getActivity(), true, UserSession.getInstance().getToken(), 304, item.dynamic.target_id,
							item.dynamic.dynamicInfo.agree_flag, new SchoolApi.ResultCallback() {
								@Override
								public void onBeanResult(IllegalArgumentBean result) {
									if(result != null) {
										if(result.getCode() == 0) {
											// The toggle reads the flag again at response time; it
											// is not the value captured when the request was sent.
											if(item.dynamic.dynamicInfo.agree_flag == 1) {
												item.dynamic.dynamicInfo.agree_flag = 0;
												item.dynamic.dynamicInfo.agree_nr -= 1;
											} else {
												item.dynamic.dynamicInfo.agree_flag = 1;
												item.dynamic.dynamicInfo.agree_nr += 1;
											}
											adapter.notifyDataSetChanged();
										} else {
											ToastUtil.showToast(getActivity(), result.getMessage());
										}
									} else {
										ToastUtil.showToast(getActivity(), "操作异常，请稍后重试");
									}
								}
							});
				}
			}
		}
	}

	/**
	 * On a DYNAMIC row a comment tap behaves like a detail tap, which also sets needRefresh.
	 */
	@Override
	public void onCommentClick(int index) {
		selectedPosition = index;
		TeachClassMainItemBean item = items.get(index);
		if(item.viewType == TeachClassMainItemBean.VIEW_TYPE_DYNAMIC) {
			onItemClickDetail(index);
		}
	}

	/**
	 * appIndex selects from that row's apps list, and its appType decides which function opens.
	 */
	@Override
	public void onAppClick(int index, int appIndex) {
		selectedPosition = index;
		TeachClassMainItemBean item = items.get(index);
		if(item.viewType == TeachClassMainItemBean.VIEW_TYPE_APP) {
			TeachClassMainItemBean.AppBean appBean = item.apps.get(appIndex);
			TeachClassDynamicHelper.openFunctionByIndex(getActivity(), appBean.appType, classId, className, memberCount, studentNumber, adminFlag);
		}
	}

	/**
	 * Asks for confirmation, with info inserted in the prompt, before deleting a DYNAMIC row's
	 * dynamic by its id. Nothing is sent if the user taps cancel.
	 */
	@Override
	public void onItemDelete(int index, String info) {
		selectedPosition = index;
		// Captured as final so the confirm and response callbacks act on the row that was tapped,
		// not on whatever sits at index later.
		final TeachClassMainItemBean item = items.get(index);
		if(item.viewType == TeachClassMainItemBean.VIEW_TYPE_DYNAMIC) {
			if(item.dynamic != null) {
				DialogUtil.showImageDialog(getActivity(), R.drawable.global_delete_logo_icon, "确定删除该" + info + "?", "取消", "确定",
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								DialogUtil.dismissImageDialog();
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								DialogUtil.dismissImageDialog();
								// On success the item captured when the dialog opened is
								// removed.
								TeachClassApi.postRequestWithSingleLong(getActivity(), true, UserSession.getInstance().getToken(),
										item.dynamic.id, new SchoolApi.ResultCallback() {
											@Override
											public void onBeanResult(IllegalArgumentBean result) {
												if(result != null) {
													if(result.getCode() == 0) {
														items.remove(item);
														adapter.notifyDataSetChanged();
													} else {
														ToastUtil.showToast(getActivity(), result.getMessage());
													}
												} else {
													ToastUtil.showToast(getActivity(), "操作异常，请稍后重试");
												}
											}
										});
							}
						});
			}
		}
	}

	/**
	 * Opens by row type: a dynamic's detail, which sets needRefresh for the return, the class
	 * evaluation screen, or the news list with the values 1 and 2. Other row types do nothing.
	 */
	@Override
	public void onItemClickDetail(int index) {
		selectedPosition = index;
		TeachClassMainItemBean item = items.get(index);
		if(item.viewType == TeachClassMainItemBean.VIEW_TYPE_DYNAMIC) {
			TeachClassDynamicHelper.openDynamicDetail(getActivity(), item.dynamic, adminFlag);
			needRefresh = true;
		} else if(item.viewType == TeachClassMainItemBean.VIEW_TYPE_EVALUATE) {
			ActivityNavigator2.openClassEvaluate(getActivity(), classId);
		} else if(item.viewType == TeachClassMainItemBean.VIEW_TYPE_NEWS) {
			OfficeHelper.startNewsList(getActivity(), 1, 2, classId, adminFlag);
		}
	}
}

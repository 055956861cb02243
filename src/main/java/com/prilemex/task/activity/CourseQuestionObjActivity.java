/*
 * Lets the user pick recommendation targets from all friends, a class or a group, and hands the
 * chosen ones back to TaskPublishActivity. initData fetches the friend list and the user's classes
 * and groups. The groups fill the toolbar popup, and picking an entry there sets fromType and
 * fromId and reloads the list. Each fetched user list is shown through userAdapter and also
 * written to the local User store, stamped with the current fromType and fromId. On confirm, the
 * checked rows are read back from that store, not from the on-screen list, and returned as
 * uid-fromId-fromType strings.
 */
package com.prilemex.task.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.User;
import com.base.library.db.domain.UserInfo;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.UserInfoBean;
import com.ixmeno.attach.bean.UserSchoolBean;
import com.prilemex.task.R;
import com.prilemex.task.bean.GroupSchoolRetBean;
import com.prilemex.task.bean.UserRetBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ActivityStack;
import unnamed.AppInfoUtils;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.ApiRequest;
import unnamed.OnSelectObjListener;
import unnamed.RequestParamBuilder;
import unnamed.SchoolPacketPopup;
import unnamed.UserSelectAdapter;

/**
 * 指定推荐对象的页面
 */
public class CourseQuestionObjActivity extends BaseLogActivity 
	implements AdapterView.OnItemClickListener, SchoolPacketPopup.OnPacketSelectListener, UserSelectAdapter.OnCheckedListener {

	public static final String TAG = LogUtil.buildTag(CourseQuestionObjActivity.class);
	
	/**
	 * Joins the three parts of each returned id string; for example uid 12 picked from class 7
	 * gives "12-7-2", since a class sets fromType "2".
	 */
	public static final String RET_USER_SEPERATOR = "-";
	
	public PullToRefreshListView pullListView = null;
	public UserSelectAdapter userAdapter = null;
	public List<UserInfoBean> users = null;
	public List<UserSchoolBean> schoolList = null;
	public MenuItem sendMenuItem = null;
	public TextView confirmButton = null;
	public ViewAnimator viewAnimator = null;
	public EditText searchEdit = null;
	public TextView searchButton = null;
	public TextView nodeSearchButton = null;
	
	/**
	 * Source tag and id stamped on each user by saveUsers: "5" with id "0" for all friends, "2"
	 * with the class id for a class, and "4" with the group id for a group, as set in initData and
	 * onSelectPacket.
	 */
	public String fromType = "0";
	public String fromId = "0";
	public String searchText = "";
	public String lastSearch = "";
	
	/**
	 * Read from the "use_type" intent extra in initView, defaulting to "0", and sent with every
	 * request this screen makes.
	 */
	public String useType = "0";
	
	@Override
	public void dealloc() {
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_course_question_obj;
	}
	
	@Override
	public void initData() {
		// Starts in the all-friends source, the same values onSelectPacket sets for the
		// all-friends popup entry.
		fromType = "5";
		fromId = "0";
		// Goes through appendUsers, so the first response is added to the list rather than
		// replacing it.
		loadMoreFriends(UserSession.getInstance().getToken());
		
		// 加载分组
		loadUserGroups(UserSession.getInstance().getToken(), "2");
	}

	@Override
	public void initView() {
		viewAnimator = (ViewAnimator) findViewById(R.id.activity_course_question_viewAnim);
		searchEdit = (EditText) findViewById(R.id.activity_course_question_search_edit);
		searchButton = (TextView) findViewById(R.id.activity_course_question_btn_search);
		nodeSearchButton = (TextView) findViewById(R.id.activity_node_list_btn_search);
		
		confirmButton = (TextView) findViewById(R.id.activity_course_question_btn_confirm);
		pullListView = (PullToRefreshListView) findViewById(R.id.activity_course_question_pullListView);
		// Pull gestures are off, so the list changes only through the explicit requests below.
		pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
		users = new ArrayList<UserInfoBean>();
		// The adapter holds the same users list, so every change to users is followed by
		// notifyDataSetChanged; the third argument registers onChecked.
		userAdapter = new UserSelectAdapter(this, users, this);
		pullListView.setAdapter(userAdapter);
		pullListView.setOnItemClickListener(this);
		
		schoolList = new ArrayList<UserSchoolBean>();
		
		// onClick dispatches on view id for all three buttons.
		confirmButton.setOnClickListener(this);
		nodeSearchButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		
		// The starting intent must carry extras; a null getExtras() would throw here.
		useType = getIntent().getExtras().getString("use_type", "0");
		// The arrow under the toolbar title marks it as the opener of the group popup, which the
		// nav_toolbar_title case in onClick shows.
		Drawable arrowDown = getResources().getDrawable(R.drawable.down_arrow_03);
		getToolbarTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, null, arrowDown);
		
		// 打印下数据库内的数据
		logUserList();
		logUserCount();
	}
	
	public final void searchUser() throws Exception {
		// onClick catches the exception below and shows its message, so an empty name starts no
		// request.
		String searchValue = searchEdit.getText().toString().trim();
		
		// After trim() a name of only spaces counts as empty; onClick shows this exception to the
		// user.
		if (searchValue == null || searchValue.equals("")) {
			throw new ServerFailedException("201", "请输入姓名");
		}
		
		// Always asks for page 1; showFriends then replaces the whole list with the result.
		searchContacts(UserSession.getInstance().getToken(), searchValue, 1);
	}

	/**
	 * Marks each visible user checked both in memory and in the local store, opening and closing
	 * the store once per user, then redraws once.
	 */
	public final void checkAllUsers() {
		for (UserInfoBean userInfo: users) {
			userInfo.setIsChecked(1);
			updateUserChecked(userInfo, 1);
		}
		
		userAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Shows whatever schoolList holds at that moment, which stays empty until loadUserGroups
	 * succeeds.
	 */
	public final void showSelectPopup() {
		LogUtil.info(TAG, "ApplicationInfo.getActionBarSize(mContext):" + AppInfoUtils.getActionBarHeight(this));
		SchoolPacketPopup packetPopup = new SchoolPacketPopup(this, schoolList, this);
		packetPopup.showAtAnchor(findViewById(R.id.nav_toolbar_title));
	}
	
	
	/**
	 * Updates the checked flag by uid in the local store; getSelectedUsers reads these flags on
	 * confirm.
	 */
	public final void updateUserChecked(UserInfoBean userInfo, int checked) {
		User userInstance = new User();
		userInstance.open();
		userInstance.updateUserInfo(userInfo.getUid(), checked);
		userInstance.close();
	}
	
	/**
	 * Mirror of checkAllUsers with 0, clearing the flag in memory and in the store.
	 */
	public final void uncheckAllUsers() {
		for (UserInfoBean userInfo: users) {
			userInfo.setIsChecked(0);
			updateUserChecked(userInfo, 0);
		}
		
		userAdapter.notifyDataSetChanged();
	}
	
	public final void setToolbarTitleText(String title) {
		getToolbarTextView().setText(title);
	}
	
	/**
	 * If TaskPublishActivity is on the stack as a listener, at least one checked row must be in
	 * the store, or the thrown message is shown by onClick and the screen stays open. Otherwise
	 * the screen closes without returning anything.
	 */
	public final void callback() throws Exception {
		Activity activity = ActivityStack.getInstance().findActivity(TaskPublishActivity.class.getName());
		
		if (activity != null && activity instanceof OnSelectObjListener) {
			
			if (getSelectedUserIds() == null || getSelectedUserIds().isEmpty()) {
				throw new ServerFailedException("201", "请选择要推荐的对象");
			}
			
			((OnSelectObjListener)activity).onSelectObj(getSelectedUserIds());
			finish();
			return;
		}
		
		finish();
	}
	
	/**
	 * Reads checked rows from the local store, so the result depends on what the store holds, not
	 * only on the visible users list.
	 */
	public final ArrayList<String> getSelectedUserIds() throws Exception {
		ArrayList<String> userIds = new ArrayList<String>();
		final String separator = RET_USER_SEPERATOR;
		
		List<UserInfo> userInfos = getSelectedUsers(1);
		
		for (UserInfo userInfo: userInfos) {
			userIds.add(userInfo.getUid() + separator + userInfo.getFromId() + separator + userInfo.getFromType());
		}
		
		return userIds;
	}
	
	/**
	 * fromType and fromId are read at save time, which is why onSelectPacket sets them before
	 * starting the request whose response is saved here.
	 */
	public final void saveUsers(List<UserInfoBean> lists) {
		User userInstance = new User();
		userInstance.open();
		
		for (UserInfoBean userBean: lists) {
			UserInfo userInfo = new UserInfo();
			userInfo.setUid(userBean.getUid());
			userInfo.setName(userBean.getName());
			userInfo.setFromId(fromId);
			userInfo.setFromType(fromType);
			
			userInstance.addUser(userInfo);
		}
		
		userInstance.close();
	}
	
	public final void logUserCount() {
		User user = new User();
		user.open();
		long count = user.getUserCount();
		LogUtil.info(TAG, "count:" + count);
		user.close();
	}
	
	public final void logUserList() {
		User user = new User();
		user.open();
		List userList = user.getUserList();
		LogUtil.info(TAG, "list:" + userList);
		user.close();
	}
	
	/**
	 * 获取已经选中的用户
	 */
	public final List<UserInfo> getSelectedUsers(int isChecked) {
		User user = new User();
		user.open();
		
		List<UserInfo> results = user.getUserSelected(isChecked);
		
		user.close();
		
		return results;
	}
	
	
	// ==============================================与服务器进行交互使用的方法=================================================
	
	/**
	 * 加载更多好友
	 */
	public final void loadMoreFriends(String token) {
		new ApiRequest<UserRetBean>(new JsonCallback<UserRetBean>() {

			@Override
			public void onSuccess(UserRetBean response) {
				appendUsers(response);
			}

			// Empties the list, then shows msg unless it is null or the success code; wrapping msg
			// in ServerFailedException under code 201 lets ErrorHandler display it.
			@Override
			public void onError(String msg, UserRetBean response) {
				users.clear();
				userAdapter.notifyDataSetChanged();
				try {
					if (msg != null && !msg.equals(ApiConstants.RET_CODE_SUCCESS)) {
						throw new ServerFailedException("201", msg);
					}
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}

			@Override
			public void onFailure(String msg, UserRetBean response) {
				try {
					throw new ServerFailedException("202", msg);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}
			
		}, UserRetBean.class).request(this, ApiConfig.baseUrl, "/index.php", 
				RequestParamBuilder.getFriend(token, useType), TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}
	
	/**
	 * Same request as loadMoreFriends, but refreshUsers replaces the list; the all-friends popup
	 * entry uses it.
	 */
	public final void reloadFriends(String token) {
		new ApiRequest<UserRetBean>(new JsonCallback<UserRetBean>() {

			@Override
			public void onSuccess(UserRetBean response) {
				refreshUsers(response);
			}

			@Override
			public void onError(String msg, UserRetBean response) {
				users.clear();
				userAdapter.notifyDataSetChanged();
				try {
					if (msg != null && !msg.equals(ApiConstants.RET_CODE_SUCCESS)) {
						throw new ServerFailedException("201", msg);
					}
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}

			@Override
			public void onFailure(String msg, UserRetBean response) {
				try {
					throw new ServerFailedException("202", msg);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}
			
		}, UserRetBean.class).request(this, ApiConfig.baseUrl, "/index.php", 
				RequestParamBuilder.getFriend(token, useType), TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}
	
	/**
	 * 加载分组或班级中的用户
	 */
	public final void loadGroupUsers(String token, String groupId) {
		new ApiRequest<UserRetBean>(new JsonCallback<UserRetBean>() {

			@Override
			public void onSuccess(UserRetBean response) {
				showFilteredUsers(response);
			}

			@Override
			public void onError(String msg, UserRetBean response) {
				users.clear();
				userAdapter.notifyDataSetChanged();
				try {
					if (msg != null && !msg.equals(ApiConstants.RET_CODE_SUCCESS)) {
						throw new ServerFailedException("201", msg);
					}
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}

			@Override
			public void onFailure(String msg, UserRetBean response) {
				try {
					throw new ServerFailedException("202", msg);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}
			
		}, UserRetBean.class).request(this, ApiConfig.baseUrl, "/index.php", 
				RequestParamBuilder.getGroupUser(token, groupId, useType), TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}
	
	/**
	 * 按姓名搜索联系人
	 */
	public final void searchContacts(String token, String name, int page) {
		new ApiRequest<UserRetBean>(new JsonCallback<UserRetBean>() {

			@Override
			public void onSuccess(UserRetBean response) {
				showFriends(response);
			}

			@Override
			public void onError(String msg, UserRetBean response) {
				users.clear();
				userAdapter.notifyDataSetChanged();
				try {
					if (msg != null && !msg.equals(ApiConstants.RET_CODE_SUCCESS)) {
						throw new ServerFailedException("201", msg);
					}
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}

			@Override
			public void onFailure(String msg, UserRetBean response) {
				try {
					throw new ServerFailedException("202", msg);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}
			
		}, UserRetBean.class).request(this, ApiConfig.baseUrl, "/index.php", 
				RequestParamBuilder.contactSearch(token, name, page, useType), TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}
	
	/**
	 * 加载用户的班级和群组
	 */
	public final void loadUserGroups(String token, String groupType) {
		new ApiRequest<GroupSchoolRetBean>(new JsonCallback<GroupSchoolRetBean>() {

			@Override
			public void onSuccess(GroupSchoolRetBean response) {
				addSchoolPackets(response);
			}

			@Override
			public void onError(String msg, GroupSchoolRetBean response) {
				// Leaves the user list as it is, since this request only loads groups.
				try {
					if (msg != null && !msg.equals(ApiConstants.RET_CODE_SUCCESS)) {
						throw new ServerFailedException("201", msg);
					}
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}

			@Override
			public void onFailure(String msg, GroupSchoolRetBean response) {
				try {
					throw new ServerFailedException("202", msg);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}
			
		}, GroupSchoolRetBean.class).request(this, ApiConfig.baseUrl, "/index.php", 
				RequestParamBuilder.getUserGroup(token, groupType, useType), TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}
	
	/**
	 * 生成弹出菜单的条目: 3 标题, 2 全部好友, 1 班级, 0 群组
	 * @param response
	 */
	public final void addSchoolPackets(GroupSchoolRetBean response) {
		List<UserSchoolBean> classes = response.getMclass();
		List<UserSchoolBean> groups = response.getDefined();
		
		UserSchoolBean friendTitle = new UserSchoolBean();
		friendTitle.setViewType(3);
		friendTitle.setName("好友");
		schoolList.add(friendTitle);
		
		UserSchoolBean allFriends = new UserSchoolBean();
		allFriends.setViewType(2);
		allFriends.setName("全部好友");
		schoolList.add(allFriends);
		
		if (classes != null && !classes.isEmpty()) {
			UserSchoolBean classTitle = new UserSchoolBean();
			classTitle.setViewType(3);
			classTitle.setName("班级");
			schoolList.add(classTitle);
			for (UserSchoolBean classBean: classes) {
				classBean.setViewType(1);
				schoolList.add(classBean);
			}
		}
		
		if (groups != null && !groups.isEmpty()) {
			UserSchoolBean groupTitle = new UserSchoolBean();
			groupTitle.setViewType(3);
			groupTitle.setName("群组");
			schoolList.add(groupTitle);
			for (UserSchoolBean groupBean: groups) {
				groupBean.setViewType(0);
				schoolList.add(groupBean);
			}
		}
	}
	
	/**
	 * Removes the signed-in user from the response list itself, so the saved users exclude them
	 * too.
	 */
	public final void showFilteredUsers(UserRetBean user) {
		// 将自己过滤掉
		users.clear();
		Iterator<UserInfoBean> iter = user.getUsers().iterator();
		while (iter.hasNext()) {
			UserInfoBean bean = iter.next();
			// The empty-string prefix turns the uid into text, for example 42 into "42", to
			// compare with the session uid.
			if (UserSession.getInstance().getUid().equals("" + bean.getUid())) {
				iter.remove();
			}
		}
		users.addAll(user.getUsers());
		userAdapter.notifyDataSetChanged();
		
		saveUsers(user.getUsers());
	}
	
	/**
	 * 追加显示好友
	 * @param user
	 */
	public final void appendUsers(UserRetBean user) {
		saveUsers(user.getData());
		users.addAll(user.getData());
		userAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 显示从后台筛选最新的好友
	 * @param user
	 */
	public final void refreshUsers(UserRetBean user) {
		users.clear();
		users.addAll(user.getData());
		userAdapter.notifyDataSetChanged();
		
		saveUsers(user.getData());
	}
	
	/**
	 * 显示搜索的好友
	 * @param user
	 */
	public final void showFriends(UserRetBean user) {
		users.clear();
		users.addAll(user.getFriends());
		userAdapter.notifyDataSetChanged();
		
		saveUsers(user.getFriends());
	}
	
	// ==============================================public的监听器方法=================================================
	
	@Override
	public void onChecked() {
		for (UserInfoBean userInfo: users) {
			if (userInfo.getIsChecked() == 1) {
				sendMenuItem.setTitle("取消");
				return;
			} else {
				sendMenuItem.setTitle("全选");
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_toolbar_title:
			showSelectPopup();
			try {
				getSelectedUserIds();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.activity_course_question_btn_confirm:
			try {
				callback();
			} catch (Exception e) {
				ErrorHandler.showException(this, e);
			}
			break;
			
		case R.id.activity_course_question_btn_search:
			try {
				searchUser();
			} catch (Exception e) {
				ErrorHandler.showException(this, e);
			}
			break;
			
		// Switches the animator to child 1 and empties the list so the search panel starts blank.
		case R.id.activity_node_list_btn_search:
			viewAnimator.setDisplayedChild(1);
			users.clear();
			userAdapter.notifyDataSetChanged();
			break;
		}
	}
	
	@Override
	public void onSelectPacket(UserSchoolBean userBean) {
		LogUtil.info(TAG, "UserSchoolBean:" + userBean);
		setToolbarTitleText(userBean.getName());
		
		switch (userBean.getViewType()) {
		case 0:
		case 1:
			if (userBean.getViewType() == 1) {
				fromType = "2";
				fromId = userBean.getClass_id();
			} else {
				fromType = "4";
				fromId = userBean.getId();
			}
			loadGroupUsers(UserSession.getInstance().getToken(), userBean.getId());
			break;
			
		case 2:
			fromType = "5";
			fromId = "0";
			reloadFriends(UserSession.getInstance().getToken());
			break;
			
			
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

	@Override
	public String getToolbarTitle() {
		return "好友";
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.send_menu_view, menu);
		sendMenuItem = menu.findItem(R.id.menuItem_send);
		sendMenuItem.setTitle("全选");
		sendMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				if (item.getTitle().equals("全选")) {
					item.setTitle("取消");
					checkAllUsers();
				} else {
					item.setTitle("全选");
					uncheckAllUsers();
				}
				
				return false;
			}
		});
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}

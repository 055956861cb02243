/*
 * Lets the user pick people to ask a question of, from friends, classes or groups, and hands the
 * chosen ids back to an earlier question screen. initData starts two GET requests to /index.php.
 * One fills the on-screen user list; the other fills schoolList, which the toolbar-title popup
 * shows, and picking an entry there reloads the list through onSelectPacket. Every loaded user
 * list is written to a local User table, tagged with the current fromType and fromId, and each
 * check mark is stored in that table too. The selection is therefore read back from the database,
 * and the confirm button's callback passes it to the first listener activity found on the activity
 * stack.
 */
package com.prilemex.qa.activity;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.prilemex.qa.R;
import com.prilemex.qa.bean.GroupSchoolRetBean;
import com.prilemex.qa.bean.UserRetBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.AppInfoUtils;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.ApiRequest;
import unnamed.OnSelectObjListener;
import unnamed.PacketPopupWindow;
import unnamed.RequestParamBuilder;
import unnamed.UserSelectAdapter2;

/**
 * 点击返回不发送
 */
public class CourseQuestionObjActivity  extends BaseLogActivity implements AdapterView.OnItemClickListener, PacketPopupWindow.OnSelectPacketListener, UserSelectAdapter2.OnCheckedListener {

	public static final String LOG_TAG = LogUtil.buildTag(CourseQuestionObjActivity.class);
	
	/**
	 * Joins uid, fromId and fromType inside each id from getSelectedIds, so a receiver splits on
	 * it; the joined values must not contain this character for the split to give three parts.
	 */
	public static final String RET_USER_SEPERATOR = "-";

	public PullToRefreshListView listView = null;

	public UserSelectAdapter2 adapter = null;

	/**
	 * Backing list shared with the adapter; it is cleared and refilled in place and never
	 * reassigned after initView, so the adapter always sees the same instance.
	 */
	public List<UserInfoBean> users = null;
	
	/**
	 * Popup entries built by buildSchoolList; the viewType on each entry picks the branch taken in
	 * onSelectPacket.
	 */
	public List<UserSchoolBean> schoolList = null;
	
	/**
	 * Set in onCreateOptionsMenu; its title doubles as the select-all state read by the menu click
	 * listener and written by onChecked.
	 */
	public MenuItem sendMenuItem = null;
	
	public TextView confirmButton = null;
	
	public ViewAnimator viewAnimator = null;
	
	public EditText searchEdit = null;
	
	public TextView searchButton = null;
	
	public TextView nodeSearchButton = null;
	
	/**
	 * Written with each saved user and into each returned id; initData and onSelectPacket set it
	 * together with fromId before a load, so users saved by that load carry the source they came
	 * from.
	 */
	public String fromType = "0";

	public String fromId = "0";
	
	public String selectedKeyword = "";
	
	public String selectedSource = "";
	
	@Override
	public int getLayoutResId() {
		return R.layout.activity_course_question_obj;
	}

	@Override
	public String getToolbarTitle() {
		return "好友";
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

	@Override
	public void initView() {
		viewAnimator = (ViewAnimator) findViewById(R.id.activity_course_question_viewAnim);
		
		searchEdit = (EditText) findViewById(R.id.activity_course_question_search_edit);
		
		searchButton = (TextView) findViewById(R.id.activity_course_question_btn_search);
		
		nodeSearchButton = (TextView) findViewById(R.id.activity_node_list_btn_search);
		
		confirmButton = (TextView) findViewById(R.id.activity_course_question_btn_confirm);
		
		listView = (PullToRefreshListView) findViewById(R.id.activity_course_question_pullListView);
		// Pull-to-refresh is turned off, so lists change only through the explicit requests below.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		
		users = new ArrayList<UserInfoBean>();
		adapter = new UserSelectAdapter2(this, users, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		schoolList = new ArrayList<UserSchoolBean>();
		
		confirmButton.setOnClickListener(this);
		
		nodeSearchButton.setOnClickListener(this);
		
		searchButton.setOnClickListener(this);

		// The arrow under the toolbar title marks it as the control that opens the source popup,
		// handled in onClick.
		getToolbarTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.down_arrow_03));
		
		// Both only log the current contents of the local User table.
		logUserList();
		logUserCount();
	}

	@Override
	public void initData() {
		// Friends are the default source, so users from the first load are saved with fromType 5
		// and fromId 0, the same values as case 2 of onSelectPacket.
		this.fromType = "5";
		this.fromId = "0";
		// This loader appends rather than replaces; users is still empty here, so the result
		// matches a replace.
		loadFriendPage(UserSession.getInstance().getToken());

		// The popup list is built asynchronously; until this response arrives schoolList is empty
		// and the popup shows nothing.
		loadUserGroups(UserSession.getInstance().getToken(), "2");
	}

	@Override
	public void dealloc() {
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.send_menu_view, menu);

		sendMenuItem = menu.findItem(R.id.menuItem_send);
		sendMenuItem.setTitle("全选");
		
		sendMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				
				// The current title is the toggle state: the select-all title checks every user
				// and switches to the cancel title, any other title unchecks all and switches
				// back.
				if(item.getTitle().equals("全选")){
					item.setTitle("取消");
					
					applyCheckAll(CourseQuestionObjActivity.this);
				}else{
					item.setTitle("全选");
					
					applyUncheckAll(CourseQuestionObjActivity.this);
				}

				// Returning false leaves the click open to further menu handling such as
				// onOptionsItemSelected.
				return false;
			}
		});

		return true;
	}

	/**
	 * Opens the User table, adds one row per user tagged with the current fromType and fromId,
	 * then closes it.
	 */
	public final void saveUsersToDb(List<UserInfoBean> users) {

		User dbHelper = new User();
		dbHelper.open();

		for (UserInfoBean user : users) {
			UserInfo userInfo = new UserInfo();
			userInfo.setUid(user.getUid());
			userInfo.setName(user.getName());
			userInfo.setFromId(fromId);
			userInfo.setFromType(fromType);

			dbHelper.addUser(userInfo);
		}

		dbHelper.close();
	}

	/**
	 * Reads the selection from table rows whose selected flag is 1, not from the on-screen users
	 * list. For uid 17 saved from friends, the id is 17-0-5.
	 */
	public final ArrayList<String> getSelectedIds() throws Exception {
		ArrayList<String> ids = new ArrayList<String>();

		List<UserInfo> userInfos = querySelectedUsers(1);
		for (UserInfo user : userInfos) {
			ids.add(user.getUid() + RET_USER_SEPERATOR + user.getFromId()
					+ RET_USER_SEPERATOR + user.getFromType());
		}

		return ids;
	}
	
	public final void loadFriendPage(String token) {
		// onError reports only when errMsg is present and differs from the success message;
		// onFailure always reports, with code 202. Every loader below repeats this same pair.
		ApiRequest<UserRetBean> request = new ApiRequest<UserRetBean>(new JsonCallback<UserRetBean>() {
			@Override
			public void onError(String errMsg, UserRetBean res) {
				try {
					
					if(errMsg != null && !errMsg.equals(ApiConstants.SUCCESS_MSG)){
						// The exception is thrown and caught here only to pass it through
						// ErrorHandler.
						throw new ServerFailedException("201", errMsg);
					}
					
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}

			@Override
			public void onFailure(String errMsg, UserRetBean res) {
				try {
					throw new ServerFailedException("202", errMsg);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}

			@Override
			public void onSuccess(UserRetBean userRetBean) {
				// Success goes through a static helper that forwards to appendUsers on this
				// activity.
				applyAppendedUsers(CourseQuestionObjActivity.this, userRetBean);
			}
		}, UserRetBean.class);
		request.request(this, ApiConfig.baseUrl, "/index.php", RequestParamBuilder.getFriend(token),
				TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}
	
	/**
	 * Same request as loadFriendPage, but the result replaces the list; used when the popup's
	 * all-friends entry is picked.
	 */
	public final void loadFriends(String token) {
		ApiRequest<UserRetBean> request = new ApiRequest<UserRetBean>(new JsonCallback<UserRetBean>() {
			@Override
			public void onError(String errMsg, UserRetBean res) {
				try {
					
					if(errMsg != null && !errMsg.equals(ApiConstants.SUCCESS_MSG)){
						throw new ServerFailedException("201", errMsg);
					}
					
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}

			@Override
			public void onFailure(String errMsg, UserRetBean res) {
				try {
					throw new ServerFailedException("202", errMsg);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}

			@Override
			public void onSuccess(UserRetBean userRetBean) {
				applyFriendUsers(CourseQuestionObjActivity.this, userRetBean);
			}
		}, UserRetBean.class);
		request.request(this, ApiConfig.baseUrl, "/index.php", RequestParamBuilder.getFriend(token),
				TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}
	
	/**
	 * Loads the members of a class or group by id; the result replaces the list with the logged-in
	 * user filtered out.
	 */
	public final void loadGroupUsers(String token, String id) {
		ApiRequest<UserRetBean> request = new ApiRequest<UserRetBean>(new JsonCallback<UserRetBean>() {
			@Override
			public void onError(String errMsg, UserRetBean res) {
				try {
					
					if(errMsg != null && !errMsg.equals(ApiConstants.SUCCESS_MSG)){
						throw new ServerFailedException("201", errMsg);
					}
					
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}

			@Override
			public void onFailure(String errMsg, UserRetBean res) {
				try {
					throw new ServerFailedException("202", errMsg);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}

			@Override
			public void onSuccess(UserRetBean userRetBean) {
				applySearchResults(CourseQuestionObjActivity.this, userRetBean);
			}
		}, UserRetBean.class);
		request.request(this, ApiConfig.baseUrl, "/index.php", RequestParamBuilder.getGroupUser(token, id),
				TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}
	
	/**
	 * keywordType is passed through to RequestParamBuilder.contactSearch. Results are read from
	 * the response's friends list by setFriends and replace the shown list.
	 */
	public final void searchContacts(String token, String keyword, int keywordType) {
		
		ApiRequest<UserRetBean> request = new ApiRequest<UserRetBean>(new JsonCallback<UserRetBean>() {
			@Override
			public void onError(String errMsg, UserRetBean res) {
				try {
					
					if(errMsg != null && !errMsg.equals(ApiConstants.SUCCESS_MSG)){
						throw new ServerFailedException("201", errMsg);
					}
					
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}

			@Override
			public void onFailure(String errMsg, UserRetBean res) {
				try {
					throw new ServerFailedException("202", errMsg);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}

			@Override
			public void onSuccess(UserRetBean userRetBean) {
				applyFriendsSet(CourseQuestionObjActivity.this, userRetBean);
			}
		}, UserRetBean.class);
		request.request(this, ApiConfig.baseUrl, "/index.php", RequestParamBuilder.contactSearch(token, keyword, keywordType),
				TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * key is forwarded to getUserGroup, and initData passes 2. The response's class and defined
	 * lists feed buildSchoolList.
	 */
	public final void loadUserGroups(String token, String key) {
		
		ApiRequest<GroupSchoolRetBean> request = new ApiRequest<GroupSchoolRetBean>(new JsonCallback<GroupSchoolRetBean>() {
			@Override
			public void onError(String errMsg, GroupSchoolRetBean res) {
				try {
					
					if(errMsg != null && !errMsg.equals(ApiConstants.SUCCESS_MSG)){
						throw new ServerFailedException("201", errMsg);
					}
					
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}

			@Override
			public void onFailure(String errMsg, GroupSchoolRetBean res) {
				try {
					throw new ServerFailedException("202", errMsg);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}

			@Override
			public void onSuccess(GroupSchoolRetBean userGroupRetBean) {
				applyGroupSchools(CourseQuestionObjActivity.this, userGroupRetBean);
			}
		}, GroupSchoolRetBean.class);
		request.request(this, ApiConfig.baseUrl, "/index.php", RequestParamBuilder.getUserGroup(token, key),
				TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}
	
	/**
	 * Replaces the list with bean.getData(), refreshes the adapter, then saves those users under
	 * the current source.
	 */
	public final void replaceUsers(UserRetBean bean){
		users.clear();
		users.addAll(bean.getData());

		adapter.notifyDataSetChanged();
		
		saveUsersToDb(bean.getData());
	}
	
	/**
	 * Appends popup entries in this order: a heading (viewType 3), the all-friends entry (2),
	 * then, only when non-empty, a class heading plus classes (1) and a group heading plus groups
	 * (0). One class and no groups gives four entries. schoolList is not cleared first, so a
	 * second call appends another full set after the first.
	 */
	public final void buildSchoolList(GroupSchoolRetBean bean){
		List<UserSchoolBean> classList = bean.getMclass();
		List<UserSchoolBean> groupList = bean.getDefined();
		
		UserSchoolBean itemBean = null;
		
		itemBean = new UserSchoolBean();
		itemBean.setViewType(3);
		itemBean.setName("好友");
		schoolList.add(itemBean);
		
		itemBean = new UserSchoolBean();
		itemBean.setViewType(2);
		itemBean.setName("全部好友");
		schoolList.add(itemBean);
		
		if(classList != null && !classList.isEmpty()){
			itemBean = new UserSchoolBean();
			itemBean.setViewType(3);
			itemBean.setName("班级");
			schoolList.add(itemBean);
			for (UserSchoolBean userGroupBean : classList) {
				userGroupBean.setViewType(1);
				schoolList.add(userGroupBean);
			}
		}
		
		if(groupList != null && !groupList.isEmpty()){
			itemBean = new UserSchoolBean();
			itemBean.setViewType(3);
			itemBean.setName("群组");
			schoolList.add(itemBean);
			for (UserSchoolBean userGroupBean : groupList) {
				userGroupBean.setViewType(0);
				schoolList.add(userGroupBean);
			}
			
		}
	}

	/**
	 * Removes entries whose uid equals the logged-in user's uid from the response list itself,
	 * then shows and saves what is left.
	 */
	public final void showUsersExcludingSelf(UserRetBean bean) {
		users.clear();
		for (int i = 0; i < bean.getUsers().size(); i++) {

			if (UserSession.getInstance().getUid()
					.equals(bean.getUsers().get(i).getUid())) {
				bean.getUsers().remove(i);
			}
		}
		users.addAll(bean.getUsers());

		adapter.notifyDataSetChanged();

		saveUsersToDb(bean.getUsers());
	}
	
	/**
	 * Saves before appending; unlike the other fill methods, users is not cleared, so repeated
	 * calls accumulate entries.
	 */
	public final void appendUsers(UserRetBean bean){

		saveUsersToDb(bean.getData());
		
		users.addAll(bean.getData());
		adapter.notifyDataSetChanged();
		
	}
	
	/**
	 * Reads the response's friends list, where group loads read users and friend loads read data.
	 */
	public final void setFriends(UserRetBean bean){
		
		users.clear();
		users.addAll(bean.getFriends());
		adapter.notifyDataSetChanged();
		
		saveUsersToDb(bean.getFriends());
		
	}
	
	public final void searchByName() throws Exception{
		String keyword = searchEdit.getText().toString().trim();
		// Because of trim, a keyword of only spaces counts as empty. The search branch in onClick
		// shows this exception's message to the user.
		if(keyword == null || keyword.equals("")){
			throw new ServerFailedException("201", "请输入姓名");
		}
		
		// A successful search replaces the list through setFriends.
		searchContacts(UserSession.getInstance().getToken(), keyword, 1);
	}
	
	/**
	 * The popup lists the current schoolList and reports a pick to onSelectPacket; it is anchored
	 * under the toolbar title.
	 */
	public final void showSchoolPopup(){
		
		LogUtil.info(LOG_TAG, "ApplicationInfo.getActionBarSize(mContext):" + AppInfoUtils.getActionBarHeight(this));
		PacketPopupWindow window = new PacketPopupWindow(this, schoolList, this);
		window.showBelow(findViewById(R.id.nav_toolbar_title));
	}
	
	/**
	 * Looks for a listener first by the QAAskQuestionActivity name on the stack, then by
	 * CourseQuestionActivity. When one is found, an empty selection throws, onClick shows the
	 * message and the screen stays open; with a selection the ids are delivered and the screen
	 * finishes. When neither is found, it just finishes.
	 */
	public final void callback() throws Exception{
		
		Activity activity = ActivityStack.getInstance().findActivity(QAAskQuestionActivity.class.getName());
		if(activity != null && activity instanceof OnSelectObjListener){
			
			// Each getSelectedIds call opens and queries the database again.
			if(getSelectedIds() != null && !getSelectedIds().isEmpty()){
				((OnSelectObjListener) activity).onSelectObj(getSelectedIds());
				
				finish();
			}else{
				throw new ServerFailedException("201", "请选择要提问的对象");
			}			
		}else{
			activity = ActivityStack.getInstance().findActivity(CourseQuestionActivity.class.getName());
			if(activity != null && activity instanceof OnSelectObjListener){
				
				if(getSelectedIds() != null && !getSelectedIds().isEmpty()){
					((OnSelectObjListener) activity).onSelectObj(getSelectedIds());
					
					finish();
				}else{
					throw new ServerFailedException("201", "请选择要提问的对象");
				}			
				
			}else{
				finish();
			}
		}
	}
	
	/**
	 * Writes the selected flag for this uid to the User table; getSelectedIds reads this flag.
	 */
	public final void setUserChecked(UserInfoBean bean, int selected){
		User dbHelper = new User();
		dbHelper.open();
		dbHelper.updateUserInfo(bean.getUid(), selected);
		dbHelper.close();
	}
	
	/**
	 * Updates both the in-memory flag the adapter draws and the stored flag, opening the database
	 * once per user.
	 */
	public final void checkAll(){
		for (UserInfoBean bean : users) {
			bean.setIsChecked(1);
			setUserChecked(bean, 1);
		}
		adapter.notifyDataSetChanged();
	}
	
	public final void uncheckAll(){
		for (UserInfoBean bean : users) {
			bean.setIsChecked(0);
			setUserChecked(bean, 0);
		}
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Row clicks do nothing; check changes reach this activity through the adapter's onChecked
	 * callback.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	
	@Override
	public void onSelectPacket(UserSchoolBean bean) {
		
		LogUtil.info(LOG_TAG, "UserSchoolBean:" + bean);
		setTitleText(bean.getName());
		
		
		// View types match those set in buildSchoolList. Cases 0 and 1 both load by getId, but
		// classes are tagged with fromType 2 and class_id, groups with 4 and id.
		switch (bean.getViewType()) {
		case 0:// 群组
		case 1://班级
			if(bean.getViewType() == 1){
				this.fromType = "2";
				this.fromId = bean.getClass_id();
			}else{
				this.fromType = "4";
				this.fromId = bean.getId();
			}
			
			
			loadGroupUsers(UserSession.getInstance().getToken(), bean.getId());
			
			break;
		case 2:// 好友
			
			this.fromType = "5";
			this.fromId = "0";
			loadFriends(UserSession.getInstance().getToken());
			
			break;
		// Headings only change the title text; the list and source stay as they were.
		case 3:// title
			
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void onClick(View v) {
		int vId = v.getId();
		// Tapping the toolbar title opens the source popup.
		if (vId == R.id.nav_toolbar_title) {
			
			showSchoolPopup();
			
			try {
				getSelectedIds();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if(vId == R.id.activity_course_question_btn_confirm){
			try {
				callback();
			} catch (Exception e) {
				ErrorHandler.showException(this, e);
			}
		}else if(vId == R.id.activity_course_question_btn_search){
			
			try {
				searchByName();
			} catch (Exception e) {
				ErrorHandler.showException(this, e);
			}
			
		}else if(vId == R.id.activity_node_list_btn_search){
			
			// Switches the animator to its second child and empties the on-screen list; stored
			// rows and their flags stay.
			viewAnimator.setDisplayedChild(1);
			
			users.clear();
			adapter.notifyDataSetChanged();
			
		}

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back closes the screen directly without calling callback; returning true consumes the
		// key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	public final void setTitleText(String value){
		TextView titleTextView = getToolbarTextView();
		
		titleTextView.setText(value);
	}
	
	/**
	 * Sets the cancel title if any user is checked and the select-all title otherwise, stopping at
	 * the first checked user; an empty list leaves the title unchanged.
	 */
	@Override
	public void onChecked() {
		for (UserInfoBean bean : users) {
			if(bean.getIsChecked() == 1){
				sendMenuItem.setTitle("取消");
				return;
			}else{
				sendMenuItem.setTitle("全选");
			}
		}
		
		
	}
	
	/**
	 * Static helpers called from the request callbacks; each forwards the response to the matching
	 * instance method on receiver.
	 */
	public static void applyFriendUsers(CourseQuestionObjActivity receiver, UserRetBean bean){
		receiver.replaceUsers(bean);
	}
	
	public static void applyGroupSchools(CourseQuestionObjActivity receiver, GroupSchoolRetBean bean){
		receiver.buildSchoolList(bean);
	}
	
	public static void applySearchResults(CourseQuestionObjActivity receiver, UserRetBean bean){
		receiver.showUsersExcludingSelf(bean);
	}
	
	public static void applyAppendedUsers(CourseQuestionObjActivity receiver, UserRetBean bean){
		receiver.appendUsers(bean);
	}
	
	public static void applyFriendsSet(CourseQuestionObjActivity receiver, UserRetBean bean){
		receiver.setFriends(bean);
	}
	
	public static void applyCheckAll(CourseQuestionObjActivity receiver){
		receiver.checkAll();
	}
	
	public static void applyUncheckAll(CourseQuestionObjActivity receiver){
		receiver.uncheckAll();
	}
	
	/**
	 * Debug helpers that open the table, log its row count or full list, and close it.
	 */
	public final void logUserCount(){
		User dbHelper = new User();
		dbHelper.open();
		
		long count = dbHelper.getUserCount();
		LogUtil.info(LOG_TAG, "count:" + count);
		
		dbHelper.close();
	}
	
	public final void logUserList(){
		User dbHelper = new User();
		dbHelper.open();
		
		List<UserInfo> list = dbHelper.getUserList();
		LogUtil.info(LOG_TAG, "list:" + list);
		dbHelper.close();
	}
	
	/**
	 * Returns rows whose stored flag equals selected; the table is closed before the list is
	 * returned.
	 */
	public final List<UserInfo> querySelectedUsers(int selected){
		User dbHelper = new User();
		dbHelper.open();
		
		List<UserInfo> selectedUsers = dbHelper.getUserSelected(selected);
		
		dbHelper.close();
		
		return selectedUsers;
	}


}

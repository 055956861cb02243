/*
 * Builds a contact list screen that merges three server-fetched sources (class groups,
 * user-defined groups and friends) into one adapter-backed list, with optional shortcut rows at
 * the top. loadGroups is the entry point for every reload, and each of its callbacks starts
 * loadFriends, so a refresh always fetches groups first and then friends. Both callbacks store
 * their results in the shared lists and call refreshContactList, which rebuilds contacts from
 * scratch, saves each entry through UserDao and pushes the list to the adapter on the UI thread. A
 * tap on a row either opens a chat or, when the host is IMContactSelectActivity, returns the
 * picked entry as the activity result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.openim.R;
import com.prilemex.openim.activity.FriendMessageActivity;
import com.prilemex.openim.activity.IMContactSelectActivity;
import com.prilemex.openim.activity.SchoolContractActivity;
import com.prilemex.openim.activity.SearchForAddActivity;
import com.prilemex.openim.bean.SchoolContractInfo;
import com.prilemex.openim.common.ex.ServerFailedException;
import com.prilemex.openim.huanxin.activity.ChatActivity;
import com.prilemex.openim.huanxin.bean.ChatUserBean;
import com.prilemex.openim.huanxin.bean.FriendBean;
import com.prilemex.openim.huanxin.bean.GroupBaseBean;
import com.prilemex.openim.huanxin.bean.GroupRetBean;
import com.prilemex.openim.huanxin.bean.UserInfoBean;
import com.prilemex.openim.huanxin.db.UserDao;
import com.prilemex.openim.huanxin.domain.User;
import com.prilemex.openim.view.Sidebar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each row is a User whose type field selects the click action: 1 friend, 2 group, 3 new-friend
 * messages, 4 school directory, 5 search.
 */
public class ContactFragment extends BaseFragment2 {
	
	private ListView listView;
	private ContactAdapter adapter;
	/**
	 * This is the same list object handed to ContactAdapter in initView, so refreshContactList
	 * clears and refills it in place rather than replacing it.
	 */
	private List<User> contacts;
	private Sidebar sidebar;
	
	{
		// Retaining the instance keeps these fields, including the fetched lists, across
		// configuration changes instead of rebuilding the fragment.
		setRetainInstance(true);
	}
	private UserDao userDao;
	private SwipeRefreshLayout refreshLayout;

	/**
	 * These three lists are the raw inputs to refreshContactList; a successful response replaces
	 * each one, and a failure clears them so stale entries are not shown.
	 */
	private List<UserInfoBean> friendList;
	private List<GroupBaseBean> classGroups;
	private List<GroupBaseBean> definedGroups;
	
	/**
	 * Opens the chat screen for a group row; it differs from openSingleChat only in passing chat
	 * type 2 instead of 1.
	 */
	private void openGroupChat(User user){
		
		Intent intent = new Intent(getActivity(),ChatActivity.class);
		
		ChatUserBean chatUserBean = new ChatUserBean();
		chatUserBean.setAvatar(user.getAvatar());
		chatUserBean.setType(2);
		chatUserBean.setId(user.getId());
		chatUserBean.setUsername(user.getUsername());
		chatUserBean.setNick(user.getNick());
		// String concatenation turns a null session user name into the text "null" rather than a
		// null owner.
		chatUserBean.setOwner(""+UserSession.getInstance().getHxUserName());
		
		intent.putExtra("user",chatUserBean);
		
		// Saving the entry before the chat starts lets the chat screen find this contact locally.
		UserDao userDao = new UserDao(getActivity());
		userDao.saveContact(user);	
						
		startActivity(intent);
	}
	private void openSingleChat(User user){
		
		Intent intent = new Intent(getActivity(),ChatActivity.class);
		
		ChatUserBean chatUserBean = new ChatUserBean();
		chatUserBean.setAvatar(user.getAvatar());
		chatUserBean.setType(1);
		chatUserBean.setId(user.getId());
		chatUserBean.setUsername(user.getUsername());
		chatUserBean.setNick(user.getNick());
		chatUserBean.setOwner(""+UserSession.getInstance().getHxUserName());
		
		intent.putExtra("user",chatUserBean);
		
		UserDao userDao = new UserDao(getActivity());
		userDao.saveContact(user);
		
		startActivity(intent);
	}
	
	
	/**
	 * Fetches the friend list; every outcome stops the pull-to-refresh spinner and rebuilds the
	 * list, so the spinner never stays on after a friend response.
	 */
	private void loadFriends(){
		JsonCallback<FriendBean> stringCallback = new JsonCallback<FriendBean>(){

			@Override
			public void onFailure(String msg, FriendBean object) {

				 	// Clearing instead of keeping the old list means a failed reload shows no
				 	// friends rather than stale ones.
				 	friendList.clear();

					refreshLayout.setRefreshing(false);
					refreshContactList();

				try {

						// The exception is thrown and caught at once only to wrap the server
						// message with code "202" and route it through ErrorHandler.
						throw new ServerFailedException("202", msg);

				} catch (ServerFailedException e) {

					ErrorHandler.handleException(getActivity(), e);
				}
			}

			@Override
			public void onSuccess(FriendBean object) {
				try {
					List<UserInfoBean> data = object.getData();
					// A missing data field becomes an empty list, so refreshContactList can call
					// size() without a null check.
					friendList = data != null ? data : new ArrayList<UserInfoBean>();

					refreshLayout.setRefreshing(false);
					refreshContactList();

				} catch (Exception e) {
					// The spinner is stopped here too, because an exception thrown while
					// refreshing the list would otherwise leave it spinning.
					refreshLayout.setRefreshing(false);
					ErrorHandler.handleException(getActivity(), e);
				}
			}


			@Override
			public void onError(String msg, FriendBean object) {

				friendList.clear();
				refreshLayout.setRefreshing(false);
				refreshContactList();
			}
		};
		new ApiRequest<FriendBean>(stringCallback,FriendBean.class)
				.request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestParams2.getFriend(UserSession.getInstance().getToken(),"9"), TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}
	/**
	 * Fetches class and user-defined groups with the given token; every callback also starts
	 * loadFriends, so the friend request is chained behind the group response whether it succeeds
	 * or fails.
	 */
	private void loadGroups(final String token){

		JsonCallback<GroupRetBean> stringCallback = new JsonCallback<GroupRetBean>(){

			@Override
			public void onFailure(String msg, GroupRetBean object) {

				// Friends are reloaded even when the group request fails, so one bad group
				// response does not leave the friend section empty.
				loadFriends();
				classGroups.clear();
				definedGroups.clear();
				refreshContactList();

				try {

						throw new ServerFailedException("202", msg);

				} catch (ServerFailedException e) {

					ErrorHandler.handleException(getActivity(), e);
				}
			}

			@Override
			public void onSuccess(GroupRetBean object) {
				try {
					String threadName = "devtag";
					LogUtil.info(threadName,"doGetGroupListRequest 当前线程" +android.os.Process.myTid());

					loadFriends();

					List<GroupBaseBean> classes = object.getClasses();
					List<GroupBaseBean> defined = object.getDefined();
					// Null group arrays are replaced by empty lists for the same size() reason as
					// in loadFriends.
					classGroups = classes != null ? classes : new ArrayList<GroupBaseBean>();
					definedGroups = defined != null ? defined : new ArrayList<GroupBaseBean>();
					refreshContactList();

				} catch (Exception e) {

					ErrorHandler.handleException(getActivity(), e);
				}
			}

			@Override
			public void onError(String msg, GroupRetBean object) {
					loadFriends();
					classGroups.clear();
					definedGroups.clear();
					refreshContactList();

					// A null message is reported to no one, and a message equal to
					// ApiConstants.IGNORED_ERROR_MSG is dropped; any other message is wrapped with
					// code "201" and sent to ErrorHandler.
					if(msg != null){
						try {
							// 该消息不作为错误提示
							if(!msg.equals(ApiConstants.IGNORED_ERROR_MSG)){
								throw new ServerFailedException("201", msg);
							}
						} catch (Exception e) {

							ErrorHandler.handleException(getActivity(), e);
						}
					}

			}
		};
		new ApiRequest<GroupRetBean>(stringCallback,GroupRetBean.class)
				.request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestParams2.getUserGroup(token,"0","1"), TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}


	
	private void openFriendMessages(){
		Intent intent = new Intent(getActivity(),FriendMessageActivity.class);
		startActivity(intent);
	}
	
	private void openSchoolContacts(){

		SchoolContractInfo.DataBean schoolContractInfo = new SchoolContractInfo.DataBean();

		schoolContractInfo.setName("校园通讯录");
		Intent intent = new Intent(getActivity(),SchoolContractActivity.class);

		intent.putExtra("params", schoolContractInfo);

		startActivity(intent);
	}
	
	
	/**
	 * Returns a picked friend to the caller with type 0; returnGroupSelection is the same with
	 * type 1, so the receiver tells the two apart only by that extra.
	 */
	private void returnUserSelection(User user){
		// The host's own launching intent is reused as the result intent, so any extras it was
		// started with go back to the caller along with the new ones.
		Intent resultIntent = getActivity().getIntent();
		resultIntent.putExtra("type",0);
		resultIntent.putExtra("username",user.getUsername());
		resultIntent.putExtra("user_id",user.getId());
		resultIntent.putExtra("user_nick", user.getNick());
		resultIntent.putExtra("user_logo", user.getAvatar());
		getActivity().setResult(Activity.RESULT_OK, resultIntent);
		getActivity().finish();
	}
	
	private void returnGroupSelection(User user){
		Intent resultIntent = getActivity().getIntent();
		resultIntent.putExtra("type",1);
		resultIntent.putExtra("username",user.getUsername());
		resultIntent.putExtra("user_id",user.getId());
		resultIntent.putExtra("user_nick", user.getNick());
		resultIntent.putExtra("user_logo", user.getAvatar());
		getActivity().setResult(Activity.RESULT_OK, resultIntent);
		getActivity().finish();
	}

	/**
	 * Rebuilds contacts in a fixed order: shortcut rows, class groups, user-defined groups, then
	 * friends sorted by header. It relies on contacts and adapter from initView and on the three
	 * source lists from initData or a response being non-null.
	 */
	private void refreshContactList(){
		contacts.clear();

		Map<String, User> contactMap = new HashMap<>();
		// Shortcut rows are added only outside select mode, so in select mode every position maps
		// to a real group or friend.
		if(this.isContactSelectMode() == 0){
			User user = new User();

			user.setType(5);
			user.setNick("搜索");
			user.setHeader("");
			user.setUsername("");
			contacts.add(user);


			user = new User();
			user.setType(3);
			user.setNick("新朋友");
			user.setHeader("");
			user.setUsername("");
			contacts.add(user);

			// The school directory row appears only when the session's department flag is
			// non-zero.
			if((UserSession.getInstance().getDepartmentShowFlag() != 0)){
				user = new User();
				user.setType(4);
				user.setNick("校园通讯录");
				user.setHeader("");
				user.setUsername("");
				contacts.add(user);
			}
		}

		// Each group kind is walked twice so groups the current user owns come first: with owners
		// 7, 3, 7 and uid "7", the order becomes the first and third group, then the second.
		if(classGroups.size()>0){
			for(GroupBaseBean groupBaseBean:classGroups){
				// The owner id is turned into a string with "" + so it can be compared with the
				// string uid from the session.
				if(UserSession.getInstance().getUid().equals(groupBaseBean.getOwner_id()+"")){
					User userGroup = new User();

					userGroup.setAvatar(groupBaseBean.getLogo()+"");
					userGroup.setEid(""+groupBaseBean.getId());
					userGroup.setId(""+groupBaseBean.getId());
					userGroup.setType(2);
					userGroup.setHeader("班级");
					userGroup.setNick(""+groupBaseBean.getName());
					userGroup.setUsername(""+groupBaseBean.getHuanxin_id());
					userGroup.setUnreadMsgCount(0);
					userGroup.setOwner(""+UserSession.getInstance().getHxUserName());
					userGroup.setAdminUid(groupBaseBean.getOwner_id());

					contacts.add(userGroup);
					userDao.saveContact(userGroup);
					contactMap.put(""+groupBaseBean.getHuanxin_id(),userGroup);
				}
			}

			for(GroupBaseBean groupBaseBean:classGroups){
				if(!UserSession.getInstance().getUid().equals(groupBaseBean.getOwner_id()+"")){
					User userGroup = new User();
					userGroup.setAvatar(groupBaseBean.getLogo()+"");
					userGroup.setEid(""+groupBaseBean.getId());
					userGroup.setId(""+groupBaseBean.getId());
					userGroup.setType(2);
					userGroup.setHeader("班级");
					userGroup.setNick(""+groupBaseBean.getName());
					userGroup.setUsername(""+groupBaseBean.getHuanxin_id());
					userGroup.setUnreadMsgCount(0);
					userGroup.setOwner(""+UserSession.getInstance().getHxUserName());
					userGroup.setAdminUid(groupBaseBean.getOwner_id());
					contacts.add(userGroup);
					userDao.saveContact(userGroup);
					contactMap.put(""+groupBaseBean.getHuanxin_id(),userGroup);
				}
			}
		}

		if(definedGroups.size()>0){

			for(GroupBaseBean groupBaseBean:definedGroups){
				if(UserSession.getInstance().getUid().equals(groupBaseBean.getOwner_id()+"")){
					User userGroup = new User();
					userGroup.setAvatar(groupBaseBean.getLogo()+"");
					userGroup.setEid(""+groupBaseBean.getId());
					userGroup.setId(""+groupBaseBean.getId());
					userGroup.setType(2);
					userGroup.setHeader("群组");
					userGroup.setNick(""+groupBaseBean.getName());
					userGroup.setUsername(""+groupBaseBean.getHuanxin_id());
					userGroup.setUnreadMsgCount(0);
					userGroup.setOwner(""+UserSession.getInstance().getHxUserName());
					userGroup.setAdminUid(groupBaseBean.getOwner_id());
					contacts.add(userGroup);
					userDao.saveContact(userGroup);
					contactMap.put(""+groupBaseBean.getHuanxin_id(),userGroup);
				}
			}

			for(GroupBaseBean groupBaseBean:definedGroups){
				if(!UserSession.getInstance().getUid().equals(groupBaseBean.getOwner_id()+"")){
					User userGroup = new User();
					userGroup.setAvatar(groupBaseBean.getLogo()+"");
					userGroup.setEid(""+groupBaseBean.getId());
					userGroup.setId(""+groupBaseBean.getId());
					userGroup.setType(2);
					userGroup.setHeader("群组");
					userGroup.setNick(""+groupBaseBean.getName());
					userGroup.setUsername(""+groupBaseBean.getHuanxin_id());
					userGroup.setUnreadMsgCount(0);
					userGroup.setOwner(""+UserSession.getInstance().getHxUserName());
					userGroup.setAdminUid(groupBaseBean.getOwner_id());
					contacts.add(userGroup);
					userDao.saveContact(userGroup);
					contactMap.put(""+groupBaseBean.getHuanxin_id(),userGroup);
				}
			}
		}

		// Friends are collected in a separate list so they can be sorted before being added after
		// all groups.
		if(friendList.size()>0){
			List<User> friendContactList = new ArrayList<User>();
			for(UserInfoBean userInfoBean:friendList){
				User userFriend = new User();
				userFriend.setAvatar(""+userInfoBean.getLogo());
				userFriend.setEid(""+userInfoBean.getUid());
				userFriend.setId(""+userInfoBean.getUid());
				userFriend.setType(1);
				// A non-empty first letter from the server is used as the section header as is.
				if(userInfoBean.getFirst_letter().length()>0){
					userFriend.setHeader(""+userInfoBean.getFirst_letter());
				}else{
					// 取name的首字母作为header，取不到时归为“#”
					String header = InitialLetterHelper.firstLetter(userInfoBean.getName()).toUpperCase();
					if (header != null && header.length() > 0) {
						userFriend.setHeader(header);
					} else {
						userFriend.setHeader("#");
					}
				}
				userFriend.setNick(""+userInfoBean.getName());
				userFriend.setUsername(""+userInfoBean.getHxUsername());
				userFriend.setUnreadMsgCount(0);
				userFriend.setOwner(""+UserSession.getInstance().getHxUserName());
				friendContactList.add(userFriend);
				userDao.saveContact(userFriend);
				contactMap.put(""+userInfoBean.getHxUsername(),userFriend);
			}

			// 对list进行排序
			Collections.sort(friendContactList, new Comparator<User>() {
				@Override
				public int compare(User lhs, User rhs) {
					return lhs.getHeader().compareTo(rhs.getHeader());
				}
			});

			for(User user:friendContactList){
				contacts.add(user);
			}


		}

		// With no attached activity, contacts has already been rebuilt but the adapter is not
		// notified until a later refresh.
		Activity activity = getActivity();
		if(activity == null){
			return;
		}
		// Response callbacks may arrive off the main thread, so the adapter update is posted to
		// the UI thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				adapter.setUsers(contacts);
				adapter.notifyDataSetChanged();
			}
		});
	}
	
	private void doSearch(){
		Intent intent = new Intent(getActivity(),SearchForAddActivity.class);
		startActivity(intent);
	}

	@Override
	public void initData() {
		this.friendList = new ArrayList<UserInfoBean>();
		this.classGroups = new ArrayList<GroupBaseBean>();
		this.definedGroups = new ArrayList<GroupBaseBean>();
		refreshContactList();

		loadGroups(UserSession.getInstance().getToken());
	}

	@Override
	public void initView(View view) {
		// Creates contacts and the adapter that share one list, and wires row clicks, the empty
		// view, the sidebar and pull-to-refresh; the loaders use refreshLayout, so it must be set
		// before any response arrives.
		listView = (ListView)mView.findViewById(R.id.buddy_lv);
		contacts = new ArrayList<User>();		
		adapter = new ContactAdapter(getActivity(),R.layout.row_contact_without_line,contacts);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Positions index contacts directly, which is only valid because the adapter holds
				// this same list.
				User user = contacts.get(position);
				if(user.getType() == 1){

					if(isContactSelectMode() == 1){
						returnUserSelection(user);
					}
					else{
						openSingleChat(user);
					}
				}
				else if(user.getType() == 2){
					if(isContactSelectMode() == 1){
						returnGroupSelection(user);
					}
					else{
						openGroupChat(user);
					}
				}
				else if(user.getType() == 3){
					openFriendMessages();
				}
				else if(user.getType() == 4){
					openSchoolContacts();
				}
				else if(user.getType() == 5){
					doSearch();
				}
				
			}
		});
		
		// The empty view is added to the list's parent, filling it, because setEmptyView only
		// toggles visibility and does not attach the view.
		View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
		ViewGroup parent = (ViewGroup)listView.getParent();
		parent.addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		listView.setEmptyView(emptyView);		
		
		
		
		sidebar = (Sidebar) mView.findViewById(R.id.sidebar);
		sidebar.setListView(listView);
        
        refreshLayout = (SwipeRefreshLayout)mView.findViewById(R.id.swipe_srl);
        // A pull starts the same chain as onResume: groups, then friends, and the friend callback
        // turns the spinner off.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            	loadGroups(UserSession.getInstance().getToken());

            }
        });

	}
	@Override
	 public int getLayoutResId()
	 {
		  return R.layout.fragment_contact_one_page;
	 }
	
	 @Override
	  public void onCreate(@Nullable Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // This instance is used by refreshContactList; the chat openers create their own.
	        userDao = new UserDao(getActivity());

		 String threadName = "devtag";
		 LogUtil.info(threadName,"onCreate 当前线程" +android.os.Process.myTid());
	  }

	 @Override
	 public void onResume() {
		 super.onResume();
		 String threadName = "devtag";
		 LogUtil.info(threadName,"onResume 当前线程" +android.os.Process.myTid());
		 // Every resume reloads groups and, through the callbacks, friends, so the list reflects
		 // changes made on other screens.
		 loadGroups(UserSession.getInstance().getToken());
	 }

	
	/**
	 * Returns 1 when hosted by IMContactSelectActivity and 0 otherwise; 1 hides the shortcut rows
	 * and makes row taps return results instead of opening chats.
	 */
	private int isContactSelectMode(){
		Activity activity = getActivity();
    	if(activity instanceof IMContactSelectActivity){
    		return 1;
    	}else{
    		return 0;
    	}	    	
	}
}

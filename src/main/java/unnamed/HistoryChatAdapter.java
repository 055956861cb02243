/*
 * Renders chat conversation rows with avatar, name, unread count, last message and time. The
 * adapter keeps its own users list beside ArrayAdapter's storage: getCount reads users, while
 * getView's getItem reads the storage, and updateUsers refills both. adminUsers maps the uid taken
 * from each username to a bean from AdminUserHelper. For beans named "admin", loadAdminInfo fills
 * in icon, nickname and message-list URL, first from the Realm cache and otherwise from a network
 * call whose result saveMessageInfo caches. It then calls notifyDataSetChanged so rows redraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.base.library.db.MessageHelperRealm;
import com.base.library.db.domain.MessageHelperInfo;
import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.observer.BaseObserver;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.openim.R;
import com.prilemex.openim.bean.ImPushAdminUserBean;
import com.prilemex.openim.bean.MessageAppInfoBean;
import com.prilemex.openim.huanxin.Constant;
import com.prilemex.openim.huanxin.domain.User;
import com.prilemex.openim.huanxin.utils.SmileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户列表
 */
public class HistoryChatAdapter extends ArrayAdapter<User> {

	public LayoutInflater inflater;
	public DisplayImageOptions defaultAvatarOptions;
	public DisplayImageOptions groupAvatarOptions;
	public Context context;
	public List<User> users;
	/**
	 * Keyed by uid. A uid with no admin bean is stored with a null value, so it is looked up again
	 * on the next initAdminUsers.
	 */
	public Map<String,ImPushAdminUserBean> adminUsers;
	public Fragment fragment;

	public HistoryChatAdapter(Context context, int textViewResourceId, List<User> objects, Fragment fragment) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.fragment = fragment;
		inflater = LayoutInflater.from(context);
		defaultAvatarOptions = ImageLoaderHelper.createDefaultOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
		groupAvatarOptions = ImageLoaderHelper.createDefaultOptions(R.drawable.group_03, R.drawable.group_03, R.drawable.group_03);
		this.users = objects;
		adminUsers = new HashMap<>();
		// Runs at construction, so network loads for admin entries may start before the first row
		// is drawn.
		initAdminUsers();
	}

	/**
	 * Relies on adminUsers already holding a bean for userId, which initAdminUsers guarantees
	 * before it calls this method. Both paths update that bean in place rather than replacing it.
	 */
	public final void loadAdminInfo(final String userId, final String username){
		final Map<String,String> params = BaseParams.getBaseParams();
		params.put("tag", userId);

		MessageHelperRealm realmHelper = new MessageHelperRealm();
		realmHelper.open();
		MessageHelperInfo info = realmHelper.selectByUserName(userId);
		if(info != null){
			String content = info.getContent();
			// Reads back the JSON that saveMessageInfo stored for this uid.
			MessageAppInfoBean messageAppInfo = new JsonParser().fromJson(content, MessageAppInfoBean.class);
			ImPushAdminUserBean userBean = adminUsers.get(userId);
			userBean.userIconUrl = messageAppInfo.getPush_helper_logo_url();
			userBean.usernick = messageAppInfo.getPush_helper_name();
			// Resetting the resource icon to 0 sends getView to the branch that loads the remote
			// icon whenever a message-list URL is present.
			userBean.userIconResId = 0;
			userBean.messageListUrl = messageAppInfo.getGet_message_list_url();
			userBean.username = username;
			userBean.userId = userId;
			adminUsers.put(userId, userBean);
			notifyDataSetChanged();
		}else {
			// The result arrives asynchronously through the observer, so the row redraw happens
			// later through notifyDataSetChanged.
			ApiClient4.getInstance(getContext()).getMessageAppInfo(fragment, params, new BaseObserver<MessageAppInfoBean>(context, false) {
				@Override
				public void onSuccess(final MessageAppInfoBean messageAppInfo) {
					ImPushAdminUserBean userBean = adminUsers.get(userId);
					userBean.userIconUrl = messageAppInfo.getPush_helper_logo_url();
					userBean.usernick = messageAppInfo.getPush_helper_name();
					userBean.userIconResId = 0;
					userBean.messageListUrl = messageAppInfo.getGet_message_list_url();
					userBean.username = username;
					userBean.userId = userId;
					adminUsers.put(userId, userBean);
					notifyDataSetChanged();
					// Cached after the bean is updated, so a later load for the same uid takes the
					// local branch instead of the network.
					saveMessageInfo(userId,messageAppInfo);
				}
			});
		}
	}


	public final void initAdminUsers(){
		// Each uid is resolved only when the map has no non-null bean for it, so repeated calls
		// don't reload known admins.
		for(int i=0;i<users.size();i++){
			User user = users.get(i);
			String uid = Constant.getUidFromHxUsername(user.getUsername());
			if(adminUsers.get(uid) == null){
				ImPushAdminUserBean userBean = AdminUserHelper.findAdminUser(uid);
				adminUsers.put(uid, userBean);
				if(userBean != null) {
					// Only beans named "admin" get their details loaded; other beans are used as
					// AdminUserHelper returns them.
					if ("admin".equals(userBean.username)) {
						loadAdminInfo(uid,user.getUsername());
					}
				}
			}
		}
	}

	/**
	 * The record is stored under the uid passed as userName. It holds the whole response as JSON
	 * plus its last_update_time.
	 */
	public final void saveMessageInfo(String userName, MessageAppInfoBean appInfoBean){
		MessageHelperRealm realmHelper = new MessageHelperRealm();
		realmHelper.open();
		MessageHelperInfo info = new MessageHelperInfo();
		//last_update_time
		info.setLast_update_time(appInfoBean.getLast_update_time());
		JsonParser parser = new JsonParser();
		info.setUser_name(userName);
		String content = parser.toJson(appInfoBean);
		info.setContent(content);
		realmHelper.addMessageType(info);
		realmHelper.close();
	}

	/**
	 * Replaces the list that getCount reads, refreshes admin entries for it, then refills the
	 * adapter's own list with the same rows.
	 */
	public void updateUsers(List<User> objects){
		// Set before initAdminUsers, because that method iterates users.
		this.users = objects;
		initAdminUsers();
		// Copied before clear(), because objects may be the same list ArrayAdapter was built on.
		// Clearing that list would then also empty users and lose the rows.
		List<User> rows = new ArrayList<>(users);
		clear();
		addAll(rows);
	}

	@Override
	public int getCount() {
		// Counts from users rather than ArrayAdapter's storage, so the two must hold the same rows
		// for getItem to stay in range.
		return users == null ? 0 : users.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.history_chat_list_item, parent, false);
		}
		// A freshly inflated view has no tag, so a new holder is built for it.
		holder = (ViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
			holder.unreadTv = (TextView) convertView.findViewById(R.id.unread_msg_number);
			holder.lastMsgTv = (TextView) convertView.findViewById(R.id.last_msg_tv);
			holder.timeTv = (TextView) convertView.findViewById(R.id.time_tv);
			holder.headCiv = (CircularImageView) convertView.findViewById(R.id.head_civ);
			convertView.setTag(holder);
		}

		User user = getItem(position);
		String username = Constant.getUidFromHxUsername(user.getUsername());

		ImPushAdminUserBean userBean = null;
		// A non-zero type gets the group placeholder images, and type 0 gets the default avatar.
		if (user.getType() != 0) {
			ImageLoader.getInstance().displayImage(user.getAvatar(), holder.headCiv, groupAvatarOptions);
		}else {
			ImageLoader.getInstance().displayImage(user.getAvatar(), holder.headCiv, defaultAvatarOptions);
		}
		// The fallback lookup is not written into adminUsers.
		if(adminUsers.get(username) == null){
			userBean = AdminUserHelper.findAdminUser(username);
		}else {
			userBean = adminUsers.get(username);
		}
		if(userBean != null){
			// An admin's image replaces the avatar requested above. A resource icon comes first,
			// then the remote icon if a message-list URL is set, and otherwise the system contact
			// drawable.
			if (userBean.userIconResId != 0){
				// 设置用户的头像
				Drawable vxIcon = context.getResources().getDrawable(userBean.userIconResId);
				holder.headCiv.setImageDrawable(vxIcon);
			}else if(!TextUtils.isEmpty(userBean.messageListUrl)){
				// Writes the URL and admin username into the users entry at this position, so
				// later reads of that entry see them.
				users.get(position).setMessageListUrl(userBean.messageListUrl);
				users.get(position).setUsername(userBean.username);
				ImageLoader2.with(getContext()).load(userBean.userIconUrl).into(holder.headCiv);
			}else{
				Drawable vxIcon = context.getResources().getDrawable(R.drawable.im_contact_system);
				holder.headCiv.setImageDrawable(vxIcon);
			}
			user.setUserId(userBean.userId);
		}


		//userName
		String uName = user.getUsername();
		if(uName.contains("schedule_admin")){
		}

		// 获取与此用户的会话
		int unreadMsgCount = ChatUtils.getUnreadMsgCount(context,uName);
		int historyMsgCount = ChatUtils.getAllMsgCount(context,uName);
		String nick = user.getNick();
		// Falls back to the username when there is no nick. An admin's nickname may still replace
		// it below.
		holder.nameTv.setText(nick != null ? nick : user.getUsername());
		// The count is shown followed by a fixed suffix; a count of zero hides the badge but keeps
		// its space.
		if (unreadMsgCount > 0) {
			holder.unreadTv.setText(String.valueOf(unreadMsgCount) + "条未读");
			holder.unreadTv.setVisibility(View.VISIBLE);
		} else {
			holder.unreadTv.setVisibility(View.INVISIBLE);
		}

		if(historyMsgCount!= 0) {
			// 把最后一条消息的内容作为item的message内容
			Spannable span = SmileUtils.getSmiledText(getContext(),
					ChatUtils.getMessageSummary(ChatUtils.getLastMessage(context,uName),getContext()));
			// If the last message yields no text, a fixed prompt is shown instead.
			if(span == null){
				// 设置内容
				holder.lastMsgTv.setText("你有新的消息，点击查看",
						TextView.BufferType.SPANNABLE);
			}else{
				// 设置内容
				holder.lastMsgTv.setText(span,
						TextView.BufferType.SPANNABLE);
			}

			// 设置时间
			String time = DateUtil.formatTime(context, ChatUtils.getLastMessageTime(context,uName));
			holder.timeTv.setText(time);
			if(userBean != null){
				String ext = ChatUtils.getLastMessage(context,uName).getStringAttribute("ext","");
				String extStr = "";
				if (ext.length() > 0){
					// Drops the first five characters and the last one before parsing. An empty
					// ext leaves extStr empty, which JSONObject rejects with an exception that the
					// catch logs.
					extStr = ext.substring(5, ext.length() - 1);
				}
				try {
					JSONObject json = new JSONObject(extStr);
					String msgContent = json.getString("msg_content");
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
		if(userBean != null){
			// A non-empty admin nickname replaces the name set earlier.
			if(!TextUtils.isEmpty(userBean.usernick)){
				holder.nameTv.setText(userBean.usernick);
			}
		}
		return convertView;
	}

	public static class ViewHolder {
		public TextView nameTv;
		public TextView unreadTv;
		public TextView lastMsgTv;
		public TextView timeTv;
		public CircularImageView headCiv;
	}
}

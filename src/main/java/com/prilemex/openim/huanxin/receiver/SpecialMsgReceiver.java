/*
 * Receives app-internal broadcasts and routes each one by its integer "type" extra: opening a
 * chat, clearing a conversation's unread count, sending an app message into a chat, opening a
 * native page or an in-app web page, or, for any other type, showing GlobalDialogActivity.
 * Activities are started from the receiver's Context, so each intent carries
 * FLAG_ACTIVITY_NEW_TASK, which Android requires outside an Activity. Opening a dynamic detail
 * page is asynchronous: ContentApi loads the item, and the activity starts only if the item
 * arrives. User info requests go through ApiRequest with a JSON callback that either opens a chat
 * with the returned user or hands the failure to ErrorHandler.
 */
package com.prilemex.openim.huanxin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.openim.activity.ImSheetAdminMessageActivity;
import com.prilemex.openim.activity.SearchForAddActivity;
import com.prilemex.openim.activity.stucircle.DynamicDetailActivity;
import com.prilemex.openim.activity.stucircle.PubDynamicActivity;
import com.prilemex.openim.common.ex.ServerFailedException;
import com.prilemex.openim.huanxin.activity.ChatActivity;
import com.prilemex.openim.huanxin.bean.StucircleTrenInfoBean;
import com.prilemex.openim.huanxin.bean.UserInfoBean;
import com.prilemex.openim.huanxin.bean.UserInfoRetBean;
import com.prilemex.openim.huanxin.utils.UserUtils;
import com.prilemex.openim.view.GlobalDialogActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ChatUtils;
import unnamed.LogUtil;
import unnamed.RequestParams2;
import unnamed.ErrorHandler;
import unnamed.UserSession;
import unnamed.ContentApi;
import unnamed.ChatNavigator;
import unnamed.ApiConfig;
import unnamed.JsonCallback;
import unnamed.ApiRequest;

/**
 * 指定的消息接收器
 * 参数为: type - 消息类型
 *        user_huanxin_id - 接收到的环信ID
 *        user_name - 接收到的用户名
 * @see #toChatUser(Context context, String chatToUserId, String chatUserName)
 */

public class SpecialMsgReceiver extends BroadcastReceiver {
	private static final String LOGTAG = "kim";
	
	public static final String CMD_RECEIVER = "com.prilemex.openim.huanxin.receiver.SpecialMsgReceiver";

	/**
	 * Values of the "type" extra; TYPE_LOGOUT and TYPE_SCHEDULE have no branch of their own and
	 * fall through to the dialog case below.
	 */
	public static final int TYPE_CHAT_USER		= 0;
	public static final int TYPE_LOGOUT			= 1;
	public static final int TYPE_SCHEDULE		= 2;
	public static final int TYPE_CLEAR_UNREAD	= 3;
	public static final int TYPE_SEND_APP_MSG   = 4;  // 发送一条系统消息给某一个聊天用户
	public static final int TYPE_OPEN_PAGE      = 5;  // 发送一条命令给app,跳转一个页面
	public static final int TYPE_OPEN_WEB_PAGE = 6; // 打开网页app内部网页

	public SpecialMsgReceiver() {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onReceive(Context context, Intent intent) {


		// A missing "type" defaults to 0, which is TYPE_CHAT_USER, so an intent without a type
		// tries to open a chat.
		int msgType = intent.getIntExtra("type", 0);
		LogUtil.debug(LOGTAG, "in SpecialMsgReceiver, msgType = " + msgType);
		if (msgType == TYPE_CHAT_USER) {
			//chat_to_user
			String chatHxUsername = intent.getStringExtra("user_huanxin_id");
			String chatName = intent.getStringExtra("user_name");
			toChatUser(context, chatHxUsername, chatName);
		} else if (msgType == TYPE_CLEAR_UNREAD) {
			String hxUsername = intent.getStringExtra("app_admin_username");
			clearChatUserUnread(context, hxUsername);
		} else if (msgType == TYPE_SEND_APP_MSG) {
			// Every numeric extra that is absent arrives here as 0.
			int cUserType = intent.getIntExtra("to_usertype", 0);
			long cUserId = intent.getLongExtra("to_userid", 0);
			String cUserName = intent.getStringExtra("to_username");
			int appType = intent.getIntExtra("app_type", 0);
			String appTypeName = intent.getStringExtra("typeName");
			int subType = intent.getIntExtra("subtype", 0);
			long id = intent.getLongExtra("id", 0);
			String title = intent.getStringExtra("title");
			String details = intent.getStringExtra("details");
			String date = intent.getStringExtra("date");
            sendAppMsg(context, cUserType, cUserId, cUserName, appType, appTypeName, subType, id, title, details, date);
        } else if (msgType == TYPE_OPEN_PAGE) {
            // 执行一个特殊的命令,打开一个页面
			long subType = intent.getLongExtra("sub_type", 1);
			// sub_type was read with a default of 1, so an intent without it opens a dynamic
			// detail page; a missing id becomes 0.
			long id = intent.getLongExtra("id", 0);
			toOpenPage(context, subType, id);
		} else if (msgType == TYPE_OPEN_WEB_PAGE) {
			// 打开一个app内置的网页
			SchemeParamsBean params = intent.getParcelableExtra("scheme_params");
			// With the default sub_type of 1 nothing opens, because toOpenWebPage acts only on 64.
			long subType = intent.getLongExtra("sub_type", 1);
			toOpenWebPage(context, subType, params);
		}
		else {
			// Types not matched above, unknown ones included, reach this dialog; only logout and
			// schedule fill in extras, so any other value launches the dialog with none.
			Intent newInt = new Intent(context, GlobalDialogActivity.class);


			if (msgType == TYPE_LOGOUT) {
				newInt.putExtra("title", "您账号在其他地方登录");
				newInt.putExtra("btnDes", "点击退出");
				newInt.putExtra("cancelDes", "点击退出");
				newInt.putExtra("isHideCancel", 1);
				newInt.putExtra("type", 0);
			} else if (msgType == TYPE_SCHEDULE) {
				newInt.putExtra("title", intent.getStringExtra("content"));
				newInt.putExtra("btnDes", "去看看");
				newInt.putExtra("cancelDes", "知道了");
				newInt.putExtra("target_name", "日程");
				newInt.putExtra("type", 1);
				// The schedule item's target_id is copied through and becomes 0 when absent.
				newInt.putExtra("target_id", intent.getIntExtra("target_id", 0));
			}

			newInt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			context.startActivity(newInt);
		}
	}


	/**
	 * 跳转到特定的用户聊天
	 * @param context
	 * @param chatToUserId
	 * @param chatUserName
	 */
    public static void openChatUser(SpecialMsgReceiver receiver,Context context, String chatToUserId, String chatUserName) {
        // Needs a receiver instance because toChatUser is an instance method; the request callback
        // supplies SpecialMsgReceiver.this.
        receiver.toChatUser(context, chatToUserId, chatUserName);
    }

	private void toChatUser(Context context, String chatToUserId, String chatUserName) {
		Intent chatInt = new Intent(context, ChatActivity.class);
		chatInt.putExtra("userId", chatToUserId);
		chatInt.putExtra("userName", chatUserName);
		chatInt.putExtra("chatType", 1);
		chatInt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chatInt);
	}

	private void doGetUserInfoRequest(final Context context, String token, String chatToUserId) {

		final ApiRequest<UserInfoRetBean> httpGet = new ApiRequest<>(new JsonCallback<UserInfoRetBean>() {
			@Override
			public void onSuccess(UserInfoRetBean respObject) {
				UserInfoBean userInfo = respObject.getUser();
                // On success, the chat opens with the chat user name and display name taken from
                // the response.
                SpecialMsgReceiver.openChatUser(SpecialMsgReceiver.this, context, userInfo.getHxUsername(), userInfo.getName());
			}

			@Override
			public void onFailure(String errorCode, UserInfoRetBean respObject) {
				try {
					// The failure is wrapped as a ServerFailedException carrying "202" and the
					// server's errorCode, then passed to ErrorHandler; it is caught right here, so
					// it never leaves the callback.
					throw new ServerFailedException("202", errorCode);
				} catch (ServerFailedException e) {
					ErrorHandler.handleException(context, e);
				}
			}

			@Override
			public void onError(String errorMsg, UserInfoRetBean bean) {}
		}, UserInfoRetBean.class);

		// Runs without a loading indicator.
		httpGet.setLoadingType(LoadingType.UNSHOW);

		// chatToUserId is already a String, so prefixing "" leaves it unchanged except that null
		// becomes "null".
		Map<String, String> params = RequestParams2.getUserInfoByUid(token, "" + chatToUserId);
		httpGet.request(context, ApiConfig.baseUrl, "/index.php", params, TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * 对打开的用户聊天窗口,清除未读数
	 * @param context
	 * @param chatToHxUserName
	 */
	private void clearChatUserUnread(Context context, String chatToHxUserName) {
		// This converted name is used only in the log line; the empty check below tests the raw
		// name, and the conversion is repeated for the real call.
		String hxUserName = UserUtils.makeHuanxinUsername(chatToHxUserName);
		LogUtil.debug(LOGTAG, "clearChatUserUnread: app_admin = " + chatToHxUserName + ", admin_username = " + hxUserName);
		// A null or empty name marks nothing as read.
		if(TextUtils.isEmpty(chatToHxUserName)) return;

		ChatUtils.markConversationRead(context, UserUtils.makeHuanxinUsername(chatToHxUserName));
	}

    /**
     * 发送一条特殊的app命令消息
     * @param context
     * @param toUserType 要发送给的用户类型
     * @param toUserId 要发送给的用户ID
     * @param toUserName 要发送给的用户名
     * @param appType 消息所属模块
     * @param typeName 模块名称
     * @param subType 子类型
     * @param id 与子类型对应的id
     * @param title 标题
     * @param details 详细信息
     * @param date 消息日期
     */
	private void sendAppMsg(Context context, int toUserType, long toUserId, String toUserName, int appType, String typeName, int subType, long id, String title, String details, String date) {
		Map<String, String> extra = new HashMap<String, String>();
		// Only the date goes into the extra map; every other field is passed as a direct argument.
		extra.put("date", date);

		ChatUtils.sendFileMessage(context, toUserType, toUserId, toUserName, appType, typeName, subType, id, title, details, extra);
    }

	private void toOpenPage(final Context context, long subType, long id) {
		// Sub types 1 to 5 each open a page; any other value does nothing.
		if (subType == 1) {
			// 1：动态（一级页面）；
			ContentApi.getDynamicDetail(context, false, UserSession.getInstance().getToken(), id, new ContentApi.DynamicDetailListener() {
				@Override
				public void onDynamicDetailLoaded(StucircleTrenInfoBean stucircleBean) {
					// A null result from the loader opens nothing.
					if (stucircleBean != null) {
						Intent commentIntent= new Intent(context, DynamicDetailActivity.class);
						commentIntent.putExtra("dynamic_info", stucircleBean);
						commentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(commentIntent);
					}
				}
			});
		} else if (subType == 2) {
			// 2：发表动态；
			Intent intent2 = new Intent(context, PubDynamicActivity.class);
			intent2.putExtra("domain", 1);
			intent2.putExtra("domain_id", id);
			intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent2);
		} else if (subType == 3) {
			// 3: 通知
			Intent intent = new Intent(context, ImSheetAdminMessageActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else if (subType == 4) {
			// Sub type 4 delegates to ChatNavigator without passing the id.
			ChatNavigator.open(context);
		} else if (subType == 5) {
			// 5: 添加班级空间
			Intent intent5 = new Intent(context, SearchForAddActivity.class);
			intent5.putExtra("isClassSpace", 1);
			// setFlags replaces the flags instead of adding them; on this fresh intent the effect
			// matches addFlags.
			intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent5);
		}
	}

	private void toOpenWebPage(Context context, long subType, SchemeParamsBean params) {
		// Only sub type 64 is acted on, and the title comes from the "scheme_params" bean.
		if (subType == 64) {
			ChatNavigator.openWebPage(context, params.getTitle(), params);
		}

	}

}

/*
 * Turns incoming chat-SDK events into app-local broadcasts, cached contacts, launcher badge counts
 * and system notifications, on top of the base SDK helper. initListener registers the
 * incoming-call and special-message receivers and then calls initEventListener. That listener
 * parses each message's "ext" JSON into a SystemMessageBean, broadcasts it, saves the sender or
 * group as a contact and updates the badge. It hands the message to the notifier only while no
 * activity has been registered through pushActivity. The notifier built by createNotifier drops
 * disabled senders and groups, getNotificationListener supplies notification text and the tap
 * intent, and the contact map is loaded lazily from the model and cleared on a successful logout.
 */
package com.prilemex.openim.huanxin.controller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.base.library.common.app.BaseApplication;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.prilemex.openim.R;
import com.prilemex.openim.bean.ImPushAdminUserBean;
import com.prilemex.openim.common.ex.ServerFailedException;
import com.prilemex.openim.huanxin.Constant;
import com.prilemex.openim.huanxin.activity.ChatActivity;
import com.prilemex.openim.huanxin.activity.VideoCallActivity;
import com.prilemex.openim.huanxin.activity.VoiceCallActivity;
import com.prilemex.openim.huanxin.bean.GroupBaseBean;
import com.prilemex.openim.huanxin.bean.GroupInfoRetBean;
import com.prilemex.openim.huanxin.bean.SystemMessageBean;
import com.prilemex.openim.huanxin.bean.UserInfoBean;
import com.prilemex.openim.huanxin.bean.UserInfoRetBean;
import com.prilemex.openim.huanxin.db.DemoDBManager;
import com.prilemex.openim.huanxin.domain.User;
import com.prilemex.openim.huanxin.model.HXNotifier;
import com.prilemex.openim.huanxin.model.HXSDKModel;
import com.prilemex.openim.huanxin.model.XuehuHXSDKModel;
import com.prilemex.openim.huanxin.receiver.CallReceiver;
import com.prilemex.openim.huanxin.receiver.SpecialMsgReceiver;
import com.prilemex.openim.huanxin.utils.EasyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ApiConstants;
import unnamed.AdminUserHelper;
import unnamed.ApiConfig;
import unnamed.ApiRequest;
import unnamed.AppConfig;
import unnamed.AppForegroundTracker;
import unnamed.ChatUtils;
import unnamed.CommonUtils;
import unnamed.GroupRequests;
import unnamed.JsonParser;
import unnamed.Logger2;
import unnamed.LogUtil;
import unnamed.ResponseCallback;
import com.alibaba.fastjson.TypeReference;
import unnamed.UserSession;
import unnamed.XiaoMiBadgeNumberUtil;

/**
 * Помощник Huanxin SDK: слушатели сообщений, уведомления и контакты
 */

public class XuehuHXSDKHelper extends HXSDKHelper {

    /**
     * Created and registered once; the null check stops repeated initListener calls from
     * registering a second receiver for the incoming-call action.
     */
    private CallReceiver callReceiver;
    /**
     * Handles the package-restricted broadcasts this class sends with the SpecialMsgReceiver
     * action: type 1 on a connection conflict, type 2 for schedule reminders.
     */
    private SpecialMsgReceiver specialMsgReceiver;
    /**
     * Filled lazily by getContactList from the model; null means not yet loaded or cleared by
     * setContactList(null) during logout.
     */
    private Map<String, User> contactList;

    /**
     * Слушатель сообщений
     */
    public EMMessageListener eventListener = null;

    private static final String TAG = "XuehuHXSDKHelper";
    /**
     * Activities registered through pushActivity, newest first; while it is empty,
     * onMessageReceived also forwards each message to the notifier.
     */
    private List<Activity> activityList = new ArrayList<Activity>();

    /**
     * Type 1 is treated as a single user and fetched by user id; any other type is fetched as a
     * group by the same id.
     */
    private void doGetChatUserInfo(User user) {
        if (user.getType() == 1) {
            doGetChatWithUserInfo(user.getId());
        } else {
            doGetChatWithGroupInfo(user.getId());
        }

    }

    /**
     * Получить информацию о групповом чате
     */
    private void doGetChatWithGroupInfo(String gid) {
        // Posts a group-info request to /index.php with the session token and group id, skipping
        // cached reads; on success the returned group is stored as a contact through a freshly
        // built model, on error only a debug line is logged.
        new ApiRequest<>(new ResponseCallback<GroupInfoRetBean>() {
            @Override
            public void onSuccess(GroupInfoRetBean bean) {
                GroupBaseBean group = bean.getData();
                XuehuHXSDKModel xuehuHXSDKModel = new XuehuHXSDKModel(getAppContext());
                xuehuHXSDKModel.saveContactFromGroupInfo(group);
            }

            @Override
            public void onError(String code, GroupInfoRetBean bean) {
                LogUtil.debug("kim", "sync group failure");
            }

            @Override
            public void onFailure(String code, GroupInfoRetBean bean) {

            }
        }, GroupInfoRetBean.class).request(getAppContext(), ApiConfig.baseUrl, "/index.php"
            , GroupRequests.getGroupInfoById(UserSession.instance().getToken(), gid + ""), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Получить информацию о пользователе окна чата
     */
    private void doGetChatWithUserInfo(final String uid) {
        // Same flow as the group lookup, but requests the user by uid and stores the returned user
        // as a contact; the success path is the only one that writes anything.
        new ApiRequest<>(new ResponseCallback<UserInfoRetBean>() {
            @Override
            public void onSuccess(UserInfoRetBean bean) {
                UserInfoBean userInfoBean = bean.getUser();
                XuehuHXSDKModel xuehuHXSDKModel = new XuehuHXSDKModel(getAppContext());
                xuehuHXSDKModel.saveContactFromUserInfo(userInfoBean);
            }

            @Override
            public void onError(String code, UserInfoRetBean bean) {
                LogUtil.debug("kim", "sync group failure");
            }

            @Override
            public void onFailure(String code, UserInfoRetBean bean) {
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {

                }
            }
        }, UserInfoRetBean.class).request(getAppContext(), ApiConfig.baseUrl, "/index.php"
            , GroupRequests.getUserInfoByUid(UserSession.instance().getToken(), uid),
            TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Восстановить данные контакта
     *
     * @return Карта наборов данных контактов
     */
    @SuppressWarnings("unchecked")
    public Map<String, User> getContactList() {
        // Loads from the model only once a chat id exists and nothing is cached, so later calls
        // return the same map until setContactList replaces it; with no chat id and no cache the
        // result is null.
        if (getHXId() != null && contactList == null) {
            contactList = getModel().getContactList();
        }

        return contactList;

    }

    /**
     * получить информацию из меню робота
     *
     * @param message
     * @return заголовок меню или пустая строка
     */
    public String getRobotMenuMessageDigest(EMMessage message) {
        // Empty string is the result when the "msgtype" attribute is absent, has no "choice" key,
        // lacks a title, or raises any exception, since the catch below swallows it.
        String title = "";
        try {
            JSONObject objJson = message.getJSONObjectAttribute("msgtype");
            // For msgtype {"choice":{"title":"Menu"}} the result is "Menu"; for {"other":1}
            // titleJson stays null and the empty default is kept.
            JSONObject titleJson = objJson.has("choice") ? objJson.getJSONObject("choice") : null;
            if (titleJson != null) {
                title = titleJson.getString("title");
            }
        } catch (Exception e) {
        }
        return title;
    }

    /**
     * UI инициализация для глобальной настройки
     */
    @Override
    public void initHXOptions() {
        super.initHXOptions();

    }

    /**
     * Инициализировать слушатель
     */
    public void initEventListener() {

        // One anonymous listener handles both command and normal messages; it is added to the chat
        // manager at the end of this method, so each call adds a new listener.
        eventListener = new EMMessageListener() {
            private BroadcastReceiver cmdReceiver = null;

            @Override
            public void onCmdMessageReceived(List<EMMessage> cmdMessages) {
                // Each command message with a non-empty "ext" attribute is parsed and rebroadcast
                // inside the app with the SpecialCmdMsgReceiver action, carrying the message type
                // and the raw JSON.
                for (EMMessage message : cmdMessages) {
                    LogUtil.debug("dandy", "收到透传消息：" + message.toString());
                    LogUtil.debug(TAG, String.format("透传消息：action:%s,message:%s",
                        message.getBody().toString(), message.toString()));

                    getAppContext().getString(R.string.receive_the_passthrough);

                    if (cmdReceiver == null) {
                        cmdReceiver = new BroadcastReceiver() {

                            @Override
                            public void onReceive(Context context, Intent intent) {
                                Toast.makeText(getAppContext(), intent.getStringExtra("cmd_value"), Toast.LENGTH_SHORT).show();
                            }
                        };
                    }

                    // The "" default turns a missing attribute into an empty string, so the length
                    // check skips parsing instead of failing.
                    String msgBodyJson = message.getStringAttribute("ext", "");
                    if (msgBodyJson != null && msgBodyJson.length() > 0) {
                        try {

                            if (message.getType() == EMMessage.Type.TXT) {
                                // Rewrites every bracketed token of two or three characters before
                                // parsing, e.g. "ok [ab]" becomes "ok " plus the placeholder,
                                // while "[abcd]" is left as is; the rewritten string is also what
                                // receivers get as msginfo.
                                msgBodyJson = msgBodyJson.replaceAll("\\[.{2,3}\\]", "[表情]");
                            }
                            LogUtil.debug("kim", "msg body json = " + msgBodyJson);

                            // If parsing fails or yields null, the following getMsg_type call
                            // throws inside the try, and no broadcast is sent for that message.
                            SystemMessageBean nb = new JsonParser().fromJson(msgBodyJson
                                , new TypeReference<SystemMessageBean>() {
                                }.getType());
                            //обмен сообщениями
                            Intent msgIntent = new Intent("com.prilemex.ixmeno.activity.fragment.SpecialCmdMsgReceiver");
                            msgIntent.putExtra("msgtype", nb.getMsg_type());
                            msgIntent.putExtra("msginfo", msgBodyJson);
                            sendAppBroadcast(msgIntent);

                        } catch (Exception e) {
                        }
                    }

                }
            }

            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {

                    // The "ext" JSON carries the app's own message envelope; empty when the sender
                    // attached none.
                    String msgBodyJson = message.getStringAttribute("ext", "");

                    LogUtil.debug(TAG + "kim", "收到新消息:" + message.toString() + ", msgBodyJson = " + msgBodyJson);

                    // Records every received message under "im_msg" keyed by the uid derived from
                    // the sender's chat username.
                    Logger2.log("im_msg", 0, 0, Constant.getUidFromHxUsername(message.getFrom()), msgBodyJson);

                    SystemMessageBean nb = null;

                    // A non-empty envelope is parsed and broadcast with its type and JSON; an
                    // empty one still triggers a broadcast with msgtype 0 and no msginfo, so
                    // listeners refresh either way.
                    if (msgBodyJson != null && msgBodyJson.length() > 0) {
                        try {

                            if (message.getType() == EMMessage.Type.TXT) {
                                msgBodyJson = msgBodyJson.replaceAll("\\[.{2,3}\\]", "[表情]");
                            }
                            LogUtil.debug("kim", "msg body json = " + msgBodyJson);

                            nb = new JsonParser().fromJson(msgBodyJson, new TypeReference<SystemMessageBean>() {
                            }.getType());

                            //обмен сообщениями
                            Intent msgIntent = new Intent("com.prilemex.ixmeno.activity.fragment.SpecialMsgReceiver");
                            // When parsing throws or returns null, the exception is printed and nb
                            // stays null, which later makes the schedule branch skip and the
                            // admin-log check rely on the sender name alone.
                            msgIntent.putExtra("msgtype", nb.getMsg_type());
                            msgIntent.putExtra("msginfo", msgBodyJson);
                            LogUtil.debug(TAG, "消息的详细信息:" + nb.toString());
                            sendAppBroadcast(msgIntent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Intent msgIntent = new Intent("com.prilemex.ixmeno.activity.fragment.SpecialMsgReceiver");
                        msgIntent.putExtra("msgtype", 0);
                        sendAppBroadcast(msgIntent);
                    }

                    // Despite the name, this is the sender's uid, used to pick special handling
                    // for system accounts.
                    String to = Constant.getUidFromHxUsername(message.getFrom());

                    // напоминания расписания
                    if (to.equals("schedule_admin")) {

                        try {
                            if (nb != null) {
                                // msg_resource must itself be JSON with integer target_id and
                                // remind_tip_type; a missing key or bad JSON throws and is printed
                                // by the catch.
                                JSONObject body = new JSONObject(nb.getMsg_resource());
                                int targetId = body.getInt("target_id");
                                int remindType = body.getInt("remind_tip_type");

                                // A reminder needs a non-zero target; in the test environment it
                                // also needs a non-zero remind type. Example: target_id 5 with
                                // remind_tip_type 0 is broadcast in production but dropped in
                                // test.
                                if (targetId != 0 && (!ApiConstants.isTestEnv || remindType != 0)) {
                                    Intent intent = new Intent("com.prilemex.openim.huanxin.receiver.SpecialMsgReceiver");
                                    intent.putExtra("type", 2);
                                    intent.putExtra("content", nb.getMsg_content());
                                    intent.putExtra("target_id", targetId);

                                    LogUtil.debug("kim", "SpecialMsgReceiver type = 2, content = " + nb.getMsg_content());
                                    sendAppBroadcast(intent);
                                }

                            } else {
                                // Thrown only to reach the shared catch, so a schedule message
                                // without a parsed envelope is reported through the same
                                // stack-trace print.
                                throw new Exception("数据异常");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (to.equals("wealth_admin") || (nb != null && nb.getMsg_type() == 36)) {
                        Logger2.log("admin_msg", 0, 0, Constant.getUidFromHxUsername(message.getFrom()), msgBodyJson);
                    }

                    // Builds the conversation as a contact record: type 2 with the group id for
                    // group chats and chat rooms, type 1 with the sender's id otherwise.
                    User user = new User();
                    if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                        user.setType(2);
                        try {
                            // Reads the "gid" attribute; when it is null the id becomes "0", and
                            // if reading it throws, the trace is printed and the id is left unset.
                            if (message.getStringAttribute("gid") != null) {
                                user.setId(message.getStringAttribute("gid"));
                            } else {
                                user.setId("0");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        user.setUsername(message.getTo());
                    } else {
                        user.setType(1);
                        // The id is the text after the last underscore, e.g. "user_42" gives "42";
                        // a name without underscores is used whole.
                        String[] from = message.getFrom().split("_");
                        user.setId(from[from.length - 1]);//выделить идентификатор
                        user.setUsername(message.getFrom());
                    }

                    // The database manager is initialised before every save, and the owner is the
                    // current chat username; a null username becomes the text "null" through
                    // concatenation.
                    DemoDBManager.getInstance().onInit(BaseApplication.getContext());
                    user.setOwner("" + UserSession.instance().getHxUserName());
                    DemoDBManager.getInstance().saveContact(user, false);

                    // Число непрочитанных на значке приложения
                    int unreadMsgCountTotal = 0;
                    // Counts unread messages across all conversations, not just this message's
                    // one.
                    unreadMsgCountTotal = EMClient.getInstance().chatManager().getUnreadMessageCount();
                    // Only Xiaomi and Huawei devices get a badge update; other devices are left
                    // untouched.
                    if (CommonUtils.isXiaomiPhone()) {
                        XiaoMiBadgeNumberUtil.setBadgeNumber(unreadMsgCountTotal);
                    } else if (CommonUtils.isHuaweiPhone()) {
                        XiaoMiBadgeNumberUtil.setLauncherBadgeNumber(getAppContext(), unreadMsgCountTotal);
                    }

                    //foreground не показывает диалоговое окно
                    if (activityList.size() <= 0) {
                        HXSDKHelper.getInstance().getNotifier().setNotificationInfoProvider(getNotificationListener());
                        HXSDKHelper.getInstance().getNotifier().onNewMsg(message);
                    }
                }
            }

            @Override
            public void onGroupMessageRead(List list) {
                EMMessageListener.super.onGroupMessageRead(list);
            }

            @Override
            public void onReadAckForGroupMessageUpdated() {
                EMMessageListener.super.onReadAckForGroupMessageUpdated();
            }

            @Override
            public void onMessageDelivered(List<EMMessage> list) {
            }

            @Override
            public void onMessageRecalled(List<EMMessage> list) {
            }

            @Override
            public void onMessageChanged(EMMessage emMessage, Object o) {
            }

            @Override
            public void onMessageRead(List<EMMessage> list) {
            }

        };
        // Notifier state is reset before the new listener starts delivering messages.
        HXSDKHelper.getInstance().getNotifier().reset();
        EMClient.getInstance().chatManager().addMessageListener(eventListener);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The incoming-call action is supplied by the call manager, so CallReceiver fires for
        // calls started through the SDK.
        IntentFilter callFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
        if (callReceiver == null) {
            callReceiver = new CallReceiver();
            registerAppReceiver(callReceiver, callFilter);
        }

        // Message listener setup runs between the two receiver registrations; it does not depend
        // on either receiver.
        initEventListener();

        IntentFilter systemMessageFilter = new IntentFilter("com.prilemex.openim.huanxin.receiver.SpecialMsgReceiver");
        if (specialMsgReceiver == null) {
            specialMsgReceiver = new SpecialMsgReceiver();
        }

        registerAppReceiver(specialMsgReceiver, systemMessageFilter);
    }

    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 a registration flag is required; RECEIVER_NOT_EXPORTED limits these
        // receivers to in-app broadcasts, matching sendAppBroadcast, which targets this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getAppContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getAppContext().registerReceiver(receiver, filter);
        }
    }

    private void sendAppBroadcast(Intent intent) {
        // Setting the package restricts delivery to this app's own receivers, which the
        // non-exported registrations above need to receive it.
        intent.setPackage(getAppContext().getPackageName());
        getAppContext().sendBroadcast(intent);
    }

    /**
     * Uses the same "choice" lookup as getRobotMenuMessageDigest; returns true only when that
     * object exists, and false on any missing attribute or JSON error.
     */
    public boolean isRobotMenuMessage(EMMessage message) {
        try {
            JSONObject objJson = message.getJSONObjectAttribute("msgtype");
            JSONObject menuJson = objJson.has("choice") ? objJson.getJSONObject("choice") : null;
            if (menuJson != null)
                return true;
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void onConnectionConflict() {
        LogUtil.debug("kim", "on confilect");
        // A conflict is broadcast as type 1 only while the app is in the foreground; in the
        // background the event is just logged.
        if (AppForegroundTracker.getInstance().isInForeground()) {
            Intent intent = new Intent("com.prilemex.openim.huanxin.receiver.SpecialMsgReceiver");
            intent.putExtra("type", 1);
            sendAppBroadcast(intent);
        }
    }

    @Override
    public void onCurrentAccountRemoved() {
        LogUtil.debug("kim", "on removed");
    }

    @Override
    public HXSDKModel createModel() {
        // getModel and the notifier cast hxModel to XuehuHXSDKModel, which matches the type
        // returned here.
        return new XuehuHXSDKModel(getAppContext());
    }

    /**
     * Уведомления о новых сообщениях
     */
    @Override
    public HXNotifier createNotifier() {
        // Synchronized delivery keeps filtering, notification and tone for one message from
        // interleaving with another.
        return new HXNotifier() {
            @Override
            public synchronized void onNewMsg(final EMMessage message) {
                LogUtil.debug("XuehuHXSDKHelper创建消息", "app is running in backgroud");
                //Сообщения из отключённых списков не уведомляются
                List<String> blackList = null;
                String name = null;
                // A single chat is filtered by its sender against the disabled ids. Other chat
                // types are filtered by the recipient (group) id against the disabled groups.
                if (message.getChatType() == EMMessage.ChatType.Chat) {
                    name = message.getFrom();
                    blackList = ((XuehuHXSDKModel) XuehuHXSDKHelper.this.hxModel).getDisabledIds();
                } else {
                    name = message.getTo();
                    blackList = ((XuehuHXSDKModel) XuehuHXSDKHelper.this.hxModel).getDisabledGroups();
                }
                // A null list disables filtering; a match ends handling with no notification,
                // vibration or tone.
                if (blackList != null && blackList.contains(name)) {
                    return;
                }

                // The foreground flag is passed to sendNotification, and vibration and tone follow
                // in both cases.
                if (!EasyUtils.isAppRunningForeground(XuehuHXSDKHelper.this.getAppContext())) {
                    LogUtil.debug("XuehuHXSDKHelper", "app is running in backgroud");
                    sendNotification(message, false);

                } else {
                    LogUtil.debug("XuehuHXSDKHelper", "app is running in Foreground");
                    sendNotification(message, true);
                }
                viberateAndPlayTone(message);
            }

            @Override
            public void setNotificationInfoProvider(HXNotifier.HXNotificationInfoProvider notificationInfoProvider) {
                super.setNotificationInfoProvider(notificationInfoProvider);
                LogUtil.debug("XuehuHXSDKHelper创建自定义跳转", "app is running in backgroud");

            }
        };
    }

    /**
     * Содержимое уведомлений о сообщениях
     *
     * @return
     */
    @Override
    public HXNotifier.HXNotificationInfoProvider getNotificationListener() {
        // Supplies the notifier with per-message text and the tap intent; title and icon stay at
        // the null and 0 values.
        return new HXNotifier.HXNotificationInfoProvider() {
            @Override
            public String getDisplayedText(EMMessage message) {
                // Отображать расширенный текст уведомления
                String summary = ChatUtils.getMessageSummary(message, getAppContext());
                // The emoji-token rewrite matches the one used on envelopes, so summaries show the
                // same placeholder.
                if (message.getType() == EMMessage.Type.TXT) {
                    summary = summary.replaceAll("\\[.{2,3}\\]", "[表情]");
                }
                // Admin senders show the envelope's msg_content, or an empty string when no
                // envelope is attached; other senders show "sender: summary".
                if (Constant.getHxUsernameTag(message.getFrom()).equals("admin")) {
                    String msgBodyJson = message.getStringAttribute("ext", "");
                    if (msgBodyJson == null || msgBodyJson.length() == 0)
                        return "";

                    if (message.getType() == EMMessage.Type.TXT) {
                        msgBodyJson = msgBodyJson.replaceAll("\\[.{2,3}\\]", "[表情]");
                    }

                    SystemMessageBean nb = new JsonParser().fromJson(msgBodyJson,
                        new TypeReference<SystemMessageBean>() {
                        }.getType());

                    // Concatenating "" turns a null content into the text "null"; a null parse
                    // result throws here.
                    return nb.getMsg_content() + "";
                } else {
                    return message.getFrom() + ": " + summary;
                }

            }

            @Override
            public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
                return null;
            }

            @Override
            public Intent getLaunchIntent(EMMessage message) {
                LogUtil.info("XuehuHXSDKHelper" + "huanxin", "huanxin set activity message.getFrom():" + message.getFrom() + " message = " + message.toString());
                // 设置点击通知栏跳转事件
                String hxName = Constant.getUidFromHxUsername(message.getFrom());

                Intent intent = null;
                // Admin accounts with a registered list activity open that list with admin_type 1
                // for friend_admin, 0 for class_admin and 2 for group_admin; other admins get no
                // admin_type.
                ImPushAdminUserBean adminUserBean = AdminUserHelper.findAdminUser(hxName);
                if (adminUserBean != null && adminUserBean.msgListActivity != null) {

                    intent = new Intent(getAppContext(), adminUserBean.msgListActivity);
                    intent.putExtra("admin_username", message.getFrom());
                    if (hxName.equals("friend_admin"))
                        intent.putExtra("admin_type", 1);
                    else if (hxName.equals("class_admin"))
                        intent.putExtra("admin_type", 0);
                    else if (hxName.equals("group_admin"))
                        intent.putExtra("admin_type", 2);
                } else {
                    // ChatActivity is the default; an ongoing video call takes precedence over a
                    // voice call and replaces it with the call screen, without chat extras.
                    intent = new Intent(getAppContext(), ChatActivity.class);
                    // Dependsиспользовать ли VoiceCallActivity или VideoCallActivity
                    if (isVideoCalling) {
                        intent = new Intent(getAppContext(), VideoCallActivity.class);
                    } else if (isVoiceCalling) {
                        intent = new Intent(getAppContext(), VoiceCallActivity.class);
                    } else {
                        EMMessage.ChatType chatType = message.getChatType();
                        LogUtil.debug("huanxin", "chatType = " + chatType);
                        // chatType 1 opens the single chat with the sender as userId; group chats
                        // use 2 and any other type, such as chat rooms, uses 3, both keyed by the
                        // recipient as groupId.
                        if (chatType == EMMessage.ChatType.Chat) { // одиночный чат
                            intent.putExtra("userId", message.getFrom());
                            intent.putExtra("chatType", 1);
                        } else { // групповая болтовня
                            intent.putExtra("groupId", message.getTo());
                            if (chatType == EMMessage.ChatType.GroupChat) {
                                intent.putExtra("chatType", 2);
                            } else {
                                intent.putExtra("chatType", 3);
                            }
                        }
                    }
                }

                return intent;
            }

            @Override
            public String getTitle(EMMessage message) {
                // Измените заголовок уведомления и верните по умолчанию null
                return null;
            }

            @Override
            public int getSmallIcon(EMMessage message) {
                // Измените значок уведомления, вернуть по умолчанию 0
                return 0;
            }

        };
    }

    @Override
    public XuehuHXSDKModel getModel() {
        // The cast holds because createModel builds this model type.
        return (XuehuHXSDKModel) hxModel;
    }

    /**
     * Выход: при успехе очищает контакты и закрывает базу данных
     */
    @Override
    public void logout(EMCallBack callback) {
        // Wraps the caller's callback: on success the cached contacts are cleared and the database
        // closed before the caller is told, and progress is passed straight through.
        super.logout(new EMCallBack() {
            @Override
            public void onSuccess() {
                setContactList(null);
                getModel().closeDB();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }

        });
    }

    /**
     * установить список контактов
     *
     * @param contactList
     */
    public void setContactList(Map<String, User> contactList) {
        this.contactList = contactList;
    }

    /**
     * Newest activities go to the front, and an activity already present is not added twice.
     */
    public void pushActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }

    // удалить ссылки на activity
    public void popActivity(Activity activity) {
        // Once the last activity is removed, incoming messages again reach the notifier.
        activityList.remove(activity);
    }

    /**
     * установить число на значке приложения (лаунчер Huawei)
     *
     * @param count
     */
    public void setBadgeNum(int count) {
        // Asks the Huawei launcher's badge provider to set the count for the welcome activity; any
        // exception, such as on launchers without that provider, is swallowed.
        try {
            Bundle extra = new Bundle();
            extra.putString("package", BaseApplication.getContext().getPackageName());
            extra.putString("class", "com.prilemex.ixmeno.WelcomeActivity");
            extra.putInt("badgenumber", count);
            BaseApplication.getContext().getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extra);
        } catch (Exception e) {
        }
    }

}

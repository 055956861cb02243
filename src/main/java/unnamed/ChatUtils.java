/*
 * Static helpers around the chat SDK client: building client options with push setup, sending
 * resource-style file messages, summarizing messages for display, working out local download
 * paths, and querying or changing conversations by id. One shared helper instance is created when
 * the class loads, started by onInit, and has its contacts and database cleared in logout2. The
 * conversation methods look up the conversation by id on each call. When it does not exist they
 * return an empty list, zero, null or false instead of throwing. Several methods take a Context
 * they never read.
 */
package unnamed;

import io.reactivex.exceptions.Exceptions;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;

import com.base.library.common.app.BaseApplication;
import com.heytap.msp.push.HeytapPushManager;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.push.EMPushConfig;
import com.prilemex.openim.R;
import com.prilemex.openim.bean.SystemMessageItemBean;
import com.prilemex.openim.huanxin.bean.SystemMessageBean;
import com.prilemex.openim.huanxin.controller.XuehuHXSDKHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatUtils  {


    /**
     * Shared, public and reassignable; the static block fills it at class load, so it is set
     * before any static method here runs. logout2 copies it to a local and skips the cleanup if it
     * is null.
     */
    public static XuehuHXSDKHelper helper = null;
    static {
        helper = new XuehuHXSDKHelper();
    }

    public static boolean isAllowedMessage(EMMessage message) {
        return false;
    }

    /**
     * Starts the chat helper (client options, model, notifier, listeners) on the app context; it runs
     * once, later calls do nothing.
     */
    public static void onInit() {
        helper.onInit(BaseApplication.getContext());
    }


    /**
     * Sends a FILE message that describes a resource by id and type rather than carrying its
     * content. The body wraps an empty text file, and the resource details travel as string
     * attributes. is_group greater than zero makes it a group chat and adds the group id as "gid";
     * otherwise the SDK's default chat type stays. extraParams must not be null, since containsKey
     * is called on it. The message is sent first and then saved to the local store.
     */
    public static void sendFileMessage(Context context, int is_group, long group_id, String to, int resource_type, String typeName, int resource_subtype, long resource_id, String filename, String detail, Map<String, String> extraParams) {
        //默认发送
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.FILE);
        if (is_group > 0) {
            message.setChatType(EMMessage.ChatType.GroupChat);
            message.setAttribute("gid", "" + group_id);
        }
        message.setTo(to);

        // createEmptyTxt supplies a path to an empty text file; only the body's file name is taken
        // from filename, so that name is what the message shows.
        EMFileMessageBody body = new EMNormalFileMessageBody(new File(new ResourceUploader().createEmptyTxt(context)));
        body.setFileName(filename);
        message.addBody(body);

        //资料类型消息
        message.setAttribute("resource_id", "" + resource_id);
        // Numbers are stored as strings by concatenating with "", e.g. resource_type 3 becomes
        // "3", so readers must parse them back.
        message.setAttribute("resource_type", "" + resource_type);
        message.setAttribute("resource_subtype", "" + resource_subtype);
        message.setAttribute("resource_typeName", typeName);
        // Size and URL are always sent as empty strings.
        message.setAttribute("resource_size", "");
        message.setAttribute("resource_url", "");
        message.setAttribute("resource_name", filename);
        message.setAttribute("resource_details", detail);

        // Only a "date" entry in extraParams is used; any other keys are ignored.
        if (extraParams.containsKey("date")) {
            message.setAttribute("resource_date", extraParams.get("date"));
        }
        message.setAttribute("resource_domain", "" + 0);
        // The sender's nickname and logo are copied from the current session onto every message.
        message.setAttribute("nick", UserSession.getInstance().getNickName());
        message.setAttribute("logo", UserSession.getInstance().getLogo());
        // Push notification extras: filename as the push name, detail as the push content, and a
        // high-importance key. A JSONException is only printed, and the message still goes out
        // with whatever keys were already put.
        JSONObject extObject = new JSONObject();
        try {
            extObject.put("em_push_name", filename);
            extObject.put("em_push_content", detail);
            extObject.put("message.android.notification.importance","HIGH");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setAttribute("em_apns_ext", extObject);
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
        //保存消息
        EMClient.getInstance().chatManager().saveMessage(message);
    }

    /**
     * Builds client options: initializes HeytapPushManager, assembles a push configuration with
     * the enabled vendor channels, and sets fixed message and group behaviors. An extra push id
     * and key pair read through UserSession metadata is applied only when the id is present. Each
     * call creates new options and repeats the push manager initialization.
     */
    public static EMOptions buildChatOptions(Context context) {
        EMOptions options = new EMOptions();
        HeytapPushManager.init(context, true);
        EMPushConfig.Builder builder = new EMPushConfig.Builder(context);

        //集成华为离线推送
        builder.enableHWPush();

        // Three more vendor channels are enabled only when the app name is none of the three
        // listed; their keys come from ApiConstants with fallbacks. Any exception here, including
        // a null app name, is swallowed, keeping whatever channels were enabled before it.
        try {
            if (!BaseApplication.getAppName().equals("fangcaoHD")
                    && !BaseApplication.getAppName().equals("padst")
                    && !BaseApplication.getAppName().equals("padte")) {
                //集成小米离线推送，需填写小米APPKEY和APPID
                builder.enableMiPush(ApiConstants.getValue("mi_app_id", "YOUR_MI_APP_ID"), ApiConstants.getValue("mi_app_key", "YOUR_MI_APP_KEY"));
                builder.enableOppoPush(ApiConstants.getValue("oppo_key", ""), ApiConstants.getValue("oppo_secret", ""));
                builder.enableVivoPush();
            }
        } catch (Exception e) {

        }

        // The push config is built after the conditional block, so it includes exactly the
        // channels enabled so far.
        options.setPushConfig(builder.build());

        // Read acks are on (ackMessageRead2 relies on this) and delivery acks off. Contact
        // invitations are not auto-accepted but group invitations are. Attachments go through the
        // server automatically, thumbnails download automatically, FCM is off, and local messages
        // are deleted when leaving a group.
        options.setRequireAck(true);
        options.setRequireDeliveryAck(false);
        options.setAcceptInvitationAlways(false);
        options.setAutoTransferMessageAttachments(true);
        options.setAutoDownloadThumbnail(true);
        options.setUseFCM(false);
        options.setDeleteMessagesAsExitGroup(true);
        options.setAutoAcceptGroupInvitation(true);

        // 设置自有小米推送AppID和AppKey
        String miPushappid = UserSession.getInstance().getMetaData(context, "MI_APPID", "").replace("appid=", "");;
        // Metadata values may carry an "appid=" or "appkey=" prefix, which is stripped; e.g.
        // "appkey=abc" becomes "abc".
        String miPushappkey = UserSession.getInstance().getMetaData(context, "MI_APPKEY", "").replace("appkey=", "");
        LogUtil.debug("kim","set mi push config "+miPushappid +" "+miPushappkey);

        // Applied only when the id is non-empty; the key is passed through even if it is empty.
        if (!TextUtils.isEmpty(miPushappid)) {
            options.setMipushConfig(miPushappid, miPushappkey);
        }

        return options;

    }


    /**
     * Returns a one-line display text for a message, chosen by its type from string resources.
     * Text messages return their own text, prefixed with the voice-call label when is_voice_call
     * is true. Any type not listed logs an error and returns an empty string, not null.
     */
    public static String getMessageSummary(EMMessage message, Context context) {
        String digest = null;
        switch (message.getType()) {
            case LOCATION: // 位置消息
                // Location picks a different resource for received and for sent messages.
                if (message.direct() == EMMessage.Direct.RECEIVE) {
                    digest = context.getString(R.string.location);
                } else {
                    digest = context.getString(R.string.location_prefix);
                }
                break;
            case IMAGE: // 图片消息
                digest = context.getString(R.string.picture);
                break;
            case VOICE: // 语音消息
                digest = context.getString(R.string.audio);
                break;
            case VIDEO: // 视频消息
                digest = context.getString(R.string.video);
                break;
            case TXT: // 文本消息
                boolean isAudioCall = message.getBooleanAttribute("is_voice_call", false);
                if (!isAudioCall) {
                    EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
                    digest = txtBody.getMessage();
                } else {
                    EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
                    digest = context.getString(R.string.voice_call) + txtBody.getMessage();
                }
                break;
            case FILE: // 普通文件消息
                digest = context.getString(R.string.file);

                // A resource message from sendFileMessage shows its type name in brackets instead
                // of the generic file label, e.g. typeName "Notes" gives "[Notes]".
                if (!TextUtils.isEmpty(message.getStringAttribute("resource_typeName", ""))) {
                    digest = "[" + message.getStringAttribute("resource_typeName", "") + "]";
                }

                break;
            default:
                LogUtil.printf("kim","error, unknow type");
                return "";
        }

        return digest;
    }


    /**
     * Builds a folder path under external storage: Android/data/<package>/<app key>/files/<current
     * user>/<peer>/, always ending with a slash. For group and chat room messages the peer is the
     * recipient. For one-to-one messages it is the other side: the recipient when the current user
     * sent it, otherwise the sender. Returns null for a null context or message; the folder is not
     * created here.
     */
    public static String getMediaDownloadDir(Context context, EMMessage message) {
        if (context == null) {
            return null;
        }
        if (message == null) {
            return null;
        }

        String prefixDir = "";
        String packageName = context.getPackageName();
        String dir = Environment.getExternalStorageDirectory() + "/Android/data/" + packageName + "/";

        //里面只存放自己帐号数据
        String appKey = UserSession.getInstance().getMetaData(context, "EASEMOB_APPKEY", "your_org#your_app");
        // The app key from metadata keeps each app key's files apart; a default is used when the
        // metadata entry is absent.
        dir += appKey;
        dir += "/";
        dir += "files";
        dir += "/";
        dir += UserSession.getInstance().getHxUserName();
        dir += "/";
        if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
            dir += prefixDir;
            dir += message.getTo();
            dir += "/";
        } else {
            // The current user sent this message, so the folder is named after the recipient.
            if (UserSession.getInstance().getHxUserName().equals(message.getFrom())) {
                dir += prefixDir;
                dir += message.getTo();
                dir += "/";
            } else {
                dir += prefixDir;
                dir += message.getFrom();
                dir += "/";
            }
        }
        return dir;
    }

    /**
     * True only for MEDIA_MOUNTED; a read-only mount reports a different state and gives false.
     */
    public static boolean isExternalStorageMounted() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * Local thumbnail path is the message's download folder plus "thumb_" and the last segment of
     * remoteUrl, e.g. "a/b/ab12" gives "<folder>thumb_ab12". Returns null for a null context or
     * message, an empty URL, or an empty folder.
     */
    public static String getThumbPath(Context context, EMMessage message, String remoteUrl) {
        if (context == null) {
            return null;
        }
        if (message == null) {
            return null;
        }
        if (TextUtils.isEmpty(remoteUrl)) {
            return null;
        }
        //缩略图
        String selfDir = getMediaDownloadDir(context, message);
        if (TextUtils.isEmpty(selfDir)) {
            return null;
        }
        // With no slash, lastIndexOf gives -1, so the substring starts at 0 and the whole URL is
        // used.
        String thumbFileName = "thumb_" + remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1, remoteUrl.length());
        return selfDir + thumbFileName;
    }


    /**
     * Loads up to pagesize messages from the local database relative to startMsgId into the
     * conversation, then returns the conversation's whole in-memory list, not only the new page.
     * An unknown conversation gives an empty list.
     */
    public static List<EMMessage> loadMoreMessages(Context context, String conversationId, String startMsgId, int pagesize) {
        List<EMMessage> messages = new ArrayList<EMMessage>();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        if (conversation == null) {
            return messages;
        }
        conversation.loadMoreMsgFromDB(startMsgId, pagesize);
        messages = conversation.getAllMessages();

        return messages;
    }

    /**
     * Returns null both for an unknown conversation and for one with no messages.
     */
    public static EMMessage getLastMessage(Context context, String targetId) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(targetId);
        if (conversation == null) {
            return null;
        }
        return conversation.getLastMessage();
    }

    /**
     * Returns 0 when there is no conversation or no last message, so 0 means "no message".
     */
    public static long getLastMessageTime(Context context, String targetId) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(targetId);
        if (conversation == null) {
            return 0;
        }
        EMMessage messsage = conversation.getLastMessage();
        if (messsage == null) {
            return 0;
        }
        return messsage.getMsgTime();
    }

    /**
     * Returns the messages currently loaded for the conversation, or a new empty list when it is
     * unknown.
     */
    public static List<EMMessage> getAllMessages(Context context, String targetId) {

        List<EMMessage> messages = new ArrayList<EMMessage>();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(targetId);
        if (conversation == null) {
            return messages;
        }
        messages = conversation.getAllMessages();

        return messages;
    }

    /**
     * Total count from the SDK; 0 for an unknown conversation.
     */
    public static int getAllMsgCount(Context context, String targetId) {

        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(targetId);
        if (conversation == null) {
            return 0;
        }

        return conversation.getAllMsgCount();
    }

    /**
     * Unread count; 0 for an unknown conversation.
     */
    public static int getUnreadMsgCount(Context context, String targetId) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(targetId);
        if (conversation == null) {
            return 0;
        }
        return conversation.getUnreadMsgCount();
    }

    /**
     * True means the conversation existed and removal was requested, not that msgId was found in
     * it.
     */
    public static boolean removeMessage(Context context, String targetId, String msgId) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(targetId);
        if (conversation != null) {
            conversation.removeMessage(msgId);
            return true;
        }
        return false;
    }

    /**
     * False for a null context or when there is no active network; otherwise returns that
     * network's isAvailable.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null) {
                return ni.isAvailable();
            }
        }

        return false;
    }

    /**
     * Substring test, so any flag containing "admin" counts, e.g. "superadmin"; null or empty
     * gives false.
     */
    public static boolean isAdmin(String roleflag){
        if(!TextUtils.isEmpty(roleflag) && roleflag.contains("admin")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Asks the SDK asynchronously for the current account's ids on other platforms. Success passes
     * the list through, and an error passes an empty list, so the callback cannot tell failure
     * from "none". A null callback is allowed.
     */
    public static void fetchSelfIdsOnOtherPlatform(final StringListCallback sc) {
        EMClient.getInstance().contactManager().aysncGetSelfIdsOnOtherPlatform(new EMValueCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> value) {
                if (sc != null) {
                    sc.onResult(value);
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
                if (sc != null) {
                    sc.onResult(new ArrayList<String>());
                }
            }
        });
    }

    /**
     * HyphenateException from the SDK goes straight to the caller.
     */
    public static void updateNick(String name) throws HyphenateException {
        EMClient.getInstance().updateCurrentUserNick(name);
    }


    /**
     * Starts SDK login with the given token and id; the outcome is reported through emCallBack.
     * Exceptions thrown by the call itself are only printed.
     */
    public static void login2(Context context, String accessToken, String id, EMCallBack emCallBack) {
        LogUtil.debug("kim","login context = " + context + " username = " + accessToken);
        try {
            EMClient.getInstance().login(accessToken, id, emCallBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the helper's contact list and closes its model database before the SDK logout, so
     * local state is dropped first. If that cleanup throws, logout is skipped, because the single
     * catch swallows every exception. Passing true asks the SDK to unbind the push token, and the
     * callback receives the result.
     */
    public static void logout2(final EMCallBack unbindDeviceTokenCallback) {
        try {
            XuehuHXSDKHelper _helper = helper;
            if (_helper != null) {
                _helper.setContactList(null);
                _helper.getModel().closeDB();
            }
            EMClient.getInstance().logout(true, unbindDeviceTokenCallback);
        } catch (Exception e) {

        }
    }

    public static void loadAllConversations2() {
        EMClient.getInstance().chatManager().loadAllConversations();
    }

    /**
     * Returns true whenever nothing throws, including when the conversation does not exist; false
     * only on an exception.
     */
    public static boolean markConversationRead(Context context, String targetId) {
        try {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(targetId);
            if (conversation != null) {
                conversation.markAllMessagesAsRead();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * false tells the SDK to keep the stored messages and remove only the conversation. Returns
     * true whenever the call does not throw.
     */
    public static boolean deleteConversation2(Context context, String targetId) {
        EMClient.getInstance().chatManager().deleteConversation(targetId, false);
        return true;
    }

    /**
     * Failures are silently ignored; remove the same listener instance with removeMessageListener2
     * to stop callbacks.
     */
    public static void addMessageListener2(Context context, EMMessageListener listener) {
        try {
            EMClient.getInstance().chatManager().addMessageListener(listener);
        } catch (Exception e) {

        }

    }

    public static void removeMessageListener2(Context context, EMMessageListener listener) {
        try {
            EMClient.getInstance().chatManager().removeMessageListener(listener);
        } catch (Exception e) {

        }
    }

    /**
     * Sends a read receipt for msgId to that user; errors are only printed.
     */
    public static void ackMessageRead2(String toChatUsername, String msgId) {
        try {
            EMClient.getInstance().chatManager().ackMessageRead(toChatUsername, msgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void downloadAttachment2(EMMessage message) {
        EMClient.getInstance().chatManager().downloadAttachment(message);
    }

    /**
     * Turns the message's "ext" string attribute, a JSON object, into an item bean. A null message
     * gives msg id "0" with an empty ext bean. If the JSON is malformed, or one of the nine fields
     * is missing or of the wrong type, parsing stops at that field. Fields already set keep their
     * values, and msg_content is replaced by the raw ext string.
     */
    public static SystemMessageItemBean parseSystemMessage(EMMessage message) {
        SystemMessageItemBean systemMessageItemBean = new SystemMessageItemBean();
        systemMessageItemBean.setMsgId("0");
        systemMessageItemBean.setExt(new SystemMessageBean());
        if (message == null) {
            return systemMessageItemBean;
        }
        systemMessageItemBean.setMsgId(message.getMsgId());
        SystemMessageBean systemMessageBean = new SystemMessageBean();
        // The inner bean's id copies the message id set just above.
        systemMessageBean.setId(systemMessageItemBean.getMsgId());
        String body = message.getStringAttribute("ext", "");
        try {
            LogUtil.debug("kim", "body = " + body);
            JSONObject json = new JSONObject(body);
            systemMessageBean.setMsg_type(json.getInt("msg_type"));
            systemMessageBean.setMsg_subtype(json.getInt("msg_subtype"));
            systemMessageBean.setMsg_time(json.getInt("msg_time"));
            systemMessageBean.setMsg_content(json.getString("msg_content"));
            systemMessageBean.setRecv_type(json.getInt("recv_type"));
            systemMessageBean.setRecv_uid(json.getString("recv_uid"));
            systemMessageBean.setSend_type(json.getInt("send_type"));
            systemMessageBean.setSend_uid(json.getString("send_uid"));
            systemMessageBean.setMsg_resource(json.getString("msg_resource"));
        } catch (JSONException e) {
            systemMessageBean.setMsg_content(body);
        }
        systemMessageItemBean.setExt(systemMessageBean);
        return systemMessageItemBean;
    }

    /**
     * Changes the push setting for one group on a new thread and returns true at once, before the
     * request has run. Failures are only printed. isAutoPush is passed unchanged as the flag to
     * updatePushServiceForGroup.
     */
    public static boolean updatePushForGroup(final String groupId, final boolean isAutoPush) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<String> ids = new ArrayList<String>();
                    ids.add(groupId);
                    try {
                        EMClient.getInstance().pushManager().updatePushServiceForGroup(ids, isAutoPush);
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return true;
    }



    /**
     * Same instance as the public helper field.
     */
    public static XuehuHXSDKHelper getHelper() {
        return helper;
    }

}

package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.base.library.bean.BaseGroupInfoBean;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.bean.UserInfoBean;
import com.prilemex.openim.activity.CreateClassActivity;
import com.prilemex.openim.activity.CreateGroupSetTypeActivity;
import com.prilemex.openim.activity.GroupInfoActivity;
import com.prilemex.openim.activity.IMMessageEntryActivity;
import com.prilemex.openim.activity.IMWebContentActivity;
import com.prilemex.openim.activity.ImMainActivity;
import com.prilemex.openim.activity.ImShowNewQrcodeActivity;
import com.prilemex.openim.activity.ImShowQrcodeActivity;
import com.prilemex.openim.activity.ImSystemMessageListActivity;
import com.prilemex.openim.activity.UserInfoActivity;
import com.prilemex.openim.huanxin.activity.ChatActivity;
import com.prilemex.openim.huanxin.bean.ChatUserBean;
import com.prilemex.openim.huanxin.bean.GroupBaseBean;

/**
 * The chat module's screens as the rest of the app opens them: chats with a friend or a group,
 * QR codes, group and class creation, the message entry and web pages sent by chat messages.
 * QR code screens read "type" (0 user, 1 school, 2 class, 3 group) and "id" from their extras.
 */
public class ChatNavigator {

    /** Chat type of a ChatUserBean: 1 single chat, 2 group chat (as ChatActivity reads it). */
    private static final int CHAT_TYPE_SINGLE = 1;
    private static final int CHAT_TYPE_GROUP = 2;

    /** The IM home screen; from a receiver it starts in a new task. */
    public static void open(Context context) {
        Intent intent = new Intent(context, ImMainActivity.class);
        startActivity(context, intent);
    }

    /** The message entry (the "news" tab of the IM home). */
    public static void openNewsTab(Activity activity) {
        IMMessageEntryActivity.start(activity);
    }

    /** Every system message, not only those of one assistant. */
    public static void openAllMessages(Activity activity) {
        activity.startActivity(new Intent(activity, ImSystemMessageListActivity.class));
    }

    /** A notice page of a scheme link, shown in the IM web page. */
    public static void openNotice(Activity activity, String title, SchemeParamsBean params) {
        IMWebContentActivity.start(activity, title, params.getUrl(), params);
    }

    /** A web page that a chat command message asked for. */
    public static void openWebPage(Context context, String title, SchemeParamsBean params) {
        Intent intent = new Intent(context, IMWebContentActivity.class);
        intent.putExtra("url", params.getUrl());
        intent.putExtra("title", title);
        intent.putExtra("scheme_info", params);
        startActivity(context, intent);
    }

    /** The QR code of a user (type 0) or a group (type 3) with its name and number. */
    public static void openQrCode(Activity activity, String title, int type, long id) {
        Intent intent = new Intent(activity, ImShowQrcodeActivity.class);
        ToolbarUtils.putTitle(intent, title);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /** Same screen as openQrCode, opened from the account pages. */
    public static void showQrCode(Activity activity, String title, int type, long id) {
        openQrCode(activity, title, type, id);
    }

    /**
     * The group's QR code page; with registration open it also gets the teacher, student and
     * class join links (null otherwise).
     */
    public static void openQrcodePage(Activity activity, String title, int type, int id, String teacherUrl,
                                      String studentUrl, String classUrl) {
        Intent intent = new Intent(activity, ImShowNewQrcodeActivity.class);
        ToolbarUtils.putTitle(intent, title);
        intent.putExtra("type", type);
        intent.putExtra("id", (long) id);
        intent.putExtra("teacher", teacherUrl);
        intent.putExtra("student", studentUrl);
        intent.putExtra("myClass", classUrl);
        activity.startActivity(intent);
    }

    public static void startCreateGroup(Activity activity) {
        activity.startActivity(new Intent(activity, CreateGroupSetTypeActivity.class));
    }

    public static void startCreateClass(Activity activity) {
        activity.startActivity(new Intent(activity, CreateClassActivity.class));
    }

    public static void openCreateClass(Activity activity) {
        startCreateClass(activity);
    }

    /** The user whose QR code was scanned (uid as text). */
    public static void openScannedUser(Activity activity, String uid) {
        Intent intent = new Intent(activity, UserInfoActivity.class);
        intent.putExtra(UserInfoActivity.PARAM_UID, uid);
        activity.startActivity(intent);
    }

    /** The group whose QR code was scanned. */
    public static void openScannedGroup(Activity activity, int groupType, long groupId) {
        GroupBaseBean group = new GroupBaseBean();
        group.setId((int) groupId);
        Intent intent = new Intent(activity, GroupInfoActivity.class);
        intent.putExtra(GroupInfoActivity.PARAM_KEY, group);
        intent.putExtra(GroupInfoActivity.KEY_GROUP_TYPE, groupType);
        activity.startActivity(intent);
    }

    /** Chat with a friend: the chat name, nick and logo come from the user's info. */
    public static void openFriendChat(final Activity activity, final String uid) {
        SchoolApi.getUserInfoByUid(activity, true, UserSession.getInstance().getToken(), Long.parseLong(uid),
                new SchoolApi.UserInfoCallback() {
                    @Override
                    public void onUserInfo(UserInfoBean user) {
                        if (user == null || TextUtils.isEmpty(user.getHxUsername())) {
                            return;
                        }
                        ChatUserBean chatUser = new ChatUserBean();
                        chatUser.setType(CHAT_TYPE_SINGLE);
                        chatUser.setUsername(user.getHxUsername());
                        chatUser.setNick(user.getNick());
                        chatUser.setAvatar(user.getLogo());
                        chatUser.setId(uid);
                        openChat(activity, chatUser);
                    }
                });
    }

    /**
     * Chat of a group: the group's chat id comes from its info; a group without a chat opens its
     * info page instead.
     */
    public static void openGroupChat(final Activity activity, final int groupType, final int groupId) {
        SchoolApi.getGroupInfoById(activity, true, UserSession.getInstance().getToken(), "" + groupId,
                new SchoolApi.GroupInfoCallback() {
                    @Override
                    public void onGroupInfo(BaseGroupInfoBean info) {
                        if (info == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(info.huanxin_id) || "0".equals(info.huanxin_id)) {
                            Toast.makeText(activity, "该群不支持聊天", Toast.LENGTH_SHORT).show();
                            openScannedGroup(activity, groupType, groupId);
                            return;
                        }
                        ChatUserBean chatUser = new ChatUserBean();
                        chatUser.setType(CHAT_TYPE_GROUP);
                        chatUser.setUsername(info.huanxin_id);
                        chatUser.setNick(info.name);
                        chatUser.setAvatar(info.logo);
                        chatUser.setId("" + info.id);
                        openChat(activity, chatUser);
                    }
                });
    }

    private static void openChat(Activity activity, ChatUserBean chatUser) {
        chatUser.setOwner("" + UserSession.getInstance().getHxUserName());
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("user", chatUser);
        activity.startActivity(intent);
    }

    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

/*
 * Logs the session's user in to Huanxin chat through ChatUtils and, on success, prepares local
 * chat state; it also totals unread messages across stored contacts. After login succeeds it
 * initializes chat, loads all conversations, saves one contact row per admin user through
 * DemoDBManager, then syncs the nickname. One User object is reused for every admin, with its id
 * and username overwritten before each save. The steps run inside one try, so an exception in any
 * step is printed and all later steps are skipped.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.hyphenate.EMCallBack;
import com.prilemex.openim.bean.ImPushAdminUserBean;
import com.prilemex.openim.huanxin.db.DemoDBManager;
import com.prilemex.openim.huanxin.domain.User;
import com.prilemex.openim.huanxin.model.XuehuHXSDKModel;
import com.prilemex.openim.huanxin.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HuanxinLoginHelper {

    /**
     * The tag is built from this class and returned by getLogTag, which each login callback uses
     * for its debug lines.
     */
    public static final String LOG_TAG = LogUtil.buildTag(HuanxinLoginHelper.class);


    /**
     * 登录环信
     */
    public void loginHuanxin(Context context) {

        // The callback's methods report progress, an error or success; only onSuccess goes on to
        // set up conversations and contacts.
        ChatUtils.login2(context, UserSession.getInstance().getHxUserName(), "PLACEHOLDER_PASSWORD", new EMCallBack() {

            @Override
            public void onSuccess() {
                LogUtil.debug(HuanxinLoginHelper.getLogTag(), "huanxin login onSuccess");

                try {
                    ChatUtils.onInit();
                    // 加载会话列表
                    ChatUtils.loadAllConversations2();

                    User xuehuUser = new User();
                    xuehuUser.setType(1);
                    xuehuUser.setOwner(UserSession.getInstance().getHxUserName() + "");// 登录的用户

                    // Admin usernames are gathered first; each is then stored as a type-1 contact
                    // owned by the logged-in user, with its Huanxin username derived by
                    // UserUtils.makeHuanxinUsername.
                    List<String> adminIdList = new ArrayList<>();
                    List<ImPushAdminUserBean> adminUsers = AdminUserHelper.getAdminUsers();
                    for (ImPushAdminUserBean adminUser : adminUsers) {
                        adminIdList.add(adminUser.username);
                    }

                    // The database manager is initialized with this context before any contact is
                    // saved through it.
                    DemoDBManager.getInstance().onInit(context);
                    // 保存客服
                    for (String aId : adminIdList) {
                        xuehuUser.setId(aId);
                        xuehuUser.setUsername(UserUtils.makeHuanxinUsername(aId));// 环信用户名
                        DemoDBManager.getInstance().saveContact(xuehuUser, false);
                    }


                    // 同步nick
                    ChatUtils.updateNick(UserSession.getInstance().getNickName());

                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(int arg0, String arg1) {
                LogUtil.debug(HuanxinLoginHelper.getLogTag(), "huanxin login onProgress: arg0 = " + arg0 + ", arg1 = " + arg1);

            }

            @Override
            public void onError(int arg0, final String arg1) {
                // The failure is only logged; nothing in this callback retries the login.
                LogUtil.debug(HuanxinLoginHelper.getLogTag(), "huanxin login onError: arg0 = " + arg0 + ", arg1 = " + arg1);

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }

    /**
     * 获取未读消息数
     */
    public int getUnreadCount(Context ctx) {
        // Only contacts with a positive unread count are added, and ChatUtils is asked twice per
        // contact; for example, counts 3, 0 and 2 give 5.
        int unReadCount = 0;

        try {
            Map<String, User> contactList = new XuehuHXSDKModel(ctx).getContactList();


            for (User user : contactList.values()) {
                if (ChatUtils.getUnreadMsgCount(ctx, user.getUsername()) > 0) {
                    unReadCount = unReadCount + ChatUtils.getUnreadMsgCount(ctx, user.getUsername());
                }
            }

        } catch (Exception e) {
            // Any exception throws away the partial sum and returns 0.
            return 0;
        }


        return unReadCount;
    }


    public static String getLogTag() {
        return LOG_TAG;
    }
}

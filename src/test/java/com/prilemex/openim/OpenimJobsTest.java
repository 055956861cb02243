package com.prilemex.openim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.view.BaseWebviewActivity;
import com.ixmeno.attach.AttachJobsTest;
import com.ixmeno.attach.activity.SkyDriveFragmentActivity;
import com.ixmeno.attach.activity.AttachUploadResourceListActivity;
import com.ixmeno.attach.activity.ResourceDetailActivity;
import com.ixmeno.attach.activity.SkyDriveDirectorySelectActivity;
import com.ixmeno.attach.activity.SkyDriveNewActivity;
import com.ixmeno.attach.fragment.SkyDriveNewFragment;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.activity.ViewPictureNewActivity;
import com.ixmeno.attach.map.NaviMapActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.hyphenate.EMCallBack;
import com.ixmeno.attach.activity.SelectUserActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.prilemex.office.activity.LeaveDetailActivity;
import com.prilemex.office.activity.OfficeAnnouncementCreateActivity;
import com.prilemex.office.activity.RepairDetailActivity;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.task.activity.TaskStuDetailActivity;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.openim.R;
import com.ixmeno.act.activity.ActiveWebContentActivity;
import com.prilemex.office.OfficeDeskJobsTest;
import com.prilemex.office.activity.OfficeParentActDetailActivity;
import com.prilemex.openim.activity.ActMessageActivity;
import com.prilemex.openim.activity.CreateGroupFinishActivity;
import com.prilemex.openim.activity.FriendMessageActivity;
import com.prilemex.openim.activity.IMNoticeDetailActivity;
import com.prilemex.openim.activity.ImEventAdminMessageActivity;
import com.prilemex.openim.activity.NotifyMEssageActivity;
import com.prilemex.openim.activity.CreateGroupSetInfoActivity;
import com.prilemex.openim.activity.CreateGroupSetTypeActivity;
import com.prilemex.openim.activity.CreateClassSetInfoActivity;
import com.prilemex.openim.activity.GroupFileListActivity;
import com.prilemex.openim.activity.GroupInfoActivity;
import com.prilemex.openim.activity.GroupMemberActivity;
import com.prilemex.openim.activity.IMContactEntryActivity;
import com.prilemex.openim.activity.IMDynamicEntryActivity;
import com.prilemex.openim.activity.IMMessageEntryActivity;
import com.prilemex.openim.activity.IMWebContentActivity;
import com.prilemex.openim.activity.ImShowNewQrcodeActivity;
import com.prilemex.openim.activity.LeaveMessageListActivity;
import com.prilemex.openim.activity.OtherAppMessageActivity;
import com.prilemex.openim.activity.RepairMessageListActivity;
import com.prilemex.openim.activity.SchoolContractActivity;
import com.prilemex.openim.activity.TaskMessageActivity;
import com.prilemex.openim.activity.SearchForAddActivity;
import com.prilemex.openim.activity.UserInfoActivity;
import com.prilemex.openim.activity.stucircle.DynamicDetailActivity;
import com.prilemex.openim.activity.stucircle.PubDynamicActivity;
import com.prilemex.openim.activity.stucircle.SimpleInputActivity;
import com.prilemex.openim.activity.user.IndexHomeActivity;
import com.prilemex.openim.huanxin.activity.ChatActivity;
import com.prilemex.openim.huanxin.bean.GroupBaseBean;
import com.prilemex.openim.huanxin.bean.MessageBean;
import com.prilemex.openim.huanxin.domain.User;
import com.prilemex.openim.huanxin.utils.UserUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequestParams;
import unnamed.IMNoticeDetailFragment;
import unnamed.ChatInputPopup;
import unnamed.ChatNavigator;
import unnamed.ContactFragment;
import unnamed.ContactSearchFragment;
import unnamed.DialogUtil;
import unnamed.DirectoryPathSelectFragment;
import unnamed.GroupFileListFragment;
import unnamed.HuanxinLoginHelper;
import unnamed.MessageListFragment;
import unnamed.MyIntroductionFragment;
import unnamed.NewQrcodeFragment;
import unnamed.QrCodeFragment;
import unnamed.RequestParamBuilder;
import unnamed.RequestParams2;
import unnamed.SchoolContractFragment;
import unnamed.SchemeDispatcher;
import unnamed.StucircleTrendFragment;
import unnamed.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.JobRig;
import unnamed.JobTestBase;

/** The chat and social jobs, each opened the way the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class OpenimJobsTest extends JobTestBase {

    @Before
    public void logIn() {
        rig.logIn("teacher01", "teach123");
    }

    /** A text typed into a friend's chat and sent with the send button shows in the chat and reaches the friend. */
    @Test
    public void chatWithFriend() throws Exception {
        chatLogIn();
        rig.drain();
        ChatNavigator.openFriendChat(rig.host(), "10002");
        ChatActivity chat = send("明天八点上课");
        assertEquals("个人资料", ((TextView) chat.findViewById(R.id.menuItem_userinfo)).getText().toString());
        ListView shown = chat.findViewById(R.id.list);
        assertEquals(1, shown.getAdapter().getCount());
        assertTrue("the list has no room", JobRig.inWindow(shown) && shown.getChildCount() == 1);
        assertEquals("明天八点上课", ((EMTextMessageBody) ((EMMessage) shown.getAdapter().getItem(0)).getBody()).getMessage());

        // the friend logs in as the app does and finds the teacher's message among the conversations
        rig.logIn("student01", "study123");
        chatLogIn();
        MessageListFragment conversations = JobRig.shown(
                rig.follow(JobRig.link(100002, 1), IMMessageEntryActivity.class), MessageListFragment.class);
        EMConversation received = null;
        for (int i = 0; i < conversations.listView.getAdapter().getCount(); i++) {
            EMConversation c = (EMConversation) conversations.listView.getAdapter().getItem(i);
            received = "1_10001".equals(c.conversationId()) ? c : received;
        }
        assertTrue("no conversation with the teacher", received != null);
        assertEquals("明天八点上课", ((EMTextMessageBody) received.getLastMessage().getBody()).getMessage());
        assertTrue("the row does not name the teacher", JobRig.waitUntil(() -> rowNames(conversations).contains("王老师")));
        EMClient.getInstance().logout(true);
    }

    /**
     * A picture picked from the album and a place picked on the map, sent in a friend's chat, show as the picture and the
     * place's address; the picture sent as a file (更多 → 文件 → 本地选择) shows as [文件], its menu offers 保存到网盘, and the
     * file saved there is listed in the drive; 文件 → 网盘选择 sends it, ticked in the drive, as [文件] too.
     */
    @Test
    public void chatPictureAndPlace() throws Exception {
        String[] paths = AttachJobsTest.putImages("chat.jpg");
        System.setProperty("location.latitude", "31.2304");
        System.setProperty("location.longitude", "121.4737");
        System.setProperty("location.address", "示范学校操场");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        try {
            chatLogIn();
            rig.drain();
            ChatNavigator.openFriendChat(rig.host(), "10002");
            assertTrue("no chat opened", JobRig.waitUntil(
                    () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
            ChatActivity chat = rig.next(ChatActivity.class);
            ListView shown = chat.findViewById(R.id.list);
            int before = shown.getAdapter().getCount();
            JobRig.tap(chat.findViewById(R.id.btn_more));
            rig.drain();
            JobRig.tap(chat.findViewById(R.id.btn_picture));
            assertTrue("no album asked for", JobRig.waitUntil(
                    () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
            Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, album.getAction());
            shadowOf(chat).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(paths[0]))));
            assertTrue("the picture is not sent", JobRig.waitUntil(() -> shown.getAdapter().getCount() == before + 1));
            assertTrue("the picture is not shown", JobRig.waitUntil(() -> ImageLoader.getInstance().getDiskCache().get("file://" + paths[0]) != null));
            View row = JobRig.shownRow(shown, before);
            assertTrue(JobRig.inWindow(row.findViewById(R.id.iv_picture)) && !row.findViewById(R.id.tv_chatcontent).isShown());

            rig.drain();
            JobRig.tap(chat.findViewById(R.id.btn_location));
            assertTrue("no map opened", JobRig.waitUntil(
                    () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
            NaviMapActivity map = rig.next(NaviMapActivity.class);
            assertTrue("no position on the map", JobRig.waitUntil(() -> map.address != null));
            map.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_finish, 0);
            shadowOf(chat).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
            assertTrue("the place is not sent", JobRig.waitUntil(() -> shown.getAdapter().getCount() == before + 2));
            TextView place = JobRig.shownRow(shown, before + 1).findViewById(R.id.tv_chatcontent);
            assertTrue(place.getText().toString(), place.getText().toString().endsWith("示范学校操场"));

            rig.drain();
            JobRig.tap(chat.findViewById(R.id.btn_more));
            if (!chat.findViewById(R.id.btn_file).isShown()) { // the place's map closed the panel, not its button row, which this tap closed
                JobRig.tap(chat.findViewById(R.id.btn_more));
            }
            JobRig.tap(chat.findViewById(R.id.btn_file));
            OfficeDeskJobsTest.pick("本地选择");
            OfficeDeskJobsTest.pick("图片");
            Intent local = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            shadowOf(chat).receiveResult(local, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(paths[0]))));
            assertTrue("the file is not sent", JobRig.waitUntil(() -> shown.getAdapter().getCount() == before + 3));
            TextView file = JobRig.shownRow(shown, before + 2).findViewById(R.id.tv_chatcontent);
            assertEquals("[文件] chat.jpg", file.getText().toString());
            file.performLongClick();
            rig.drain();
            OfficeDeskJobsTest.pick("保存到网盘");
            SkyDriveDirectorySelectActivity folders = rig.next(SkyDriveDirectorySelectActivity.class);
            JobRig.tap(JobRig.shown(folders, DirectoryPathSelectFragment.class).ensureButton);
            shadowOf(chat).receiveResult(folders.getIntent(), shadowOf(folders).getResultCode(), shadowOf(folders).getResultIntent());
            ListView drive = JobRig.shown(rig.follow(JobRig.link(100004, 1), SkyDriveNewActivity.class), SkyDriveNewFragment.class)
                    .listView.getRefreshableView();
            List<String> saved = new ArrayList<>();
            assertTrue("not in the drive: " + saved, JobRig.waitUntil(() -> AttachJobsTest.names(drive, saved).contains("chat.jpg")));

            // 文件 → 网盘选择: the saved file, ticked in the drive, is sent as a file
            JobRig.tap(chat.findViewById(R.id.btn_more));
            if (!chat.findViewById(R.id.btn_file).isShown()) {
                JobRig.tap(chat.findViewById(R.id.btn_more));
            }
            JobRig.tap(chat.findViewById(R.id.btn_file));
            OfficeDeskJobsTest.pick("网盘选择");
            SkyDriveFragmentActivity picked = rig.tickInDrive("chat.jpg");
            shadowOf(chat).receiveResult(picked.getIntent(), shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
            assertTrue("the drive's file is not sent", JobRig.waitUntil(() -> shown.getAdapter().getCount() == before + 4));
            assertEquals("[文件] chat.jpg", ((TextView) JobRig.shownRow(shown, before + 3).findViewById(R.id.tv_chatcontent)).getText().toString());
        } finally {
            for (String key : new String[]{"location.latitude", "location.longitude", "location.address"}) {
                System.clearProperty(key);
            }
            EMClient.getInstance().logout(true);
        }
    }

    /**
     * A text sent from the chat of the class's home-school group reaches a member who never opened the
     * group; the member's messages list the group by its name; the member answers from that row, and the sender's
     * messages, once logged in again, list the group by its name too.
     */
    @Test
    public void groupChat() throws Exception {
        chatLogIn();
        rig.drain();
        ChatNavigator.openGroupChat(rig.host(), 3, 1);
        ChatActivity chat = send("下午三点开家长会");
        assertEquals("群组资料", ((TextView) chat.findViewById(R.id.menuItem_groupinfo)).getText().toString());

        rig.logIn("student01", "study123");
        chatLogIn();
        EMConversation group = EMClient.getInstance().chatManager().getConversation("group1");
        assertTrue("the group text did not reach the member", group != null && group.getLastMessage() != null);
        assertEquals("下午三点开家长会", ((EMTextMessageBody) group.getLastMessage().getBody()).getMessage());
        MessageListFragment conversations = JobRig.shown(
                rig.follow(JobRig.link(100002, 1), IMMessageEntryActivity.class), MessageListFragment.class);
        assertTrue("the row does not name the group", JobRig.waitUntil(() -> rowNames(conversations).contains("三年级一班家校群")));
        rig.drain();
        JobRig.tapRow(conversations.listView, rowNames(conversations).indexOf("三年级一班家校群"));
        send("收到，准时参加");

        rig.logIn("teacher01", "teach123");
        chatLogIn();
        MessageListFragment sender = JobRig.shown(
                rig.follow(JobRig.link(100002, 1), IMMessageEntryActivity.class), MessageListFragment.class);
        assertTrue(rowNames(sender).toString(), JobRig.waitUntil(() -> rowNames(sender).contains("三年级一班家校群")));
        EMClient.getInstance().logout(true);
    }

    /** Logs the logged-in user in to chat, as the home screen does after the login. */
    private void chatLogIn() {
        EMClient.getInstance().logout(true);
        new HuanxinLoginHelper().loginHuanxin(rig.host());
        assertTrue("no chat login", JobRig.waitUntil(() -> EMClient.getInstance().isLoggedInBefore()));
    }

    /** Starts the chat screen the app asked for, types the text and taps send. */
    private ChatActivity send(String text) {
        assertTrue("no chat opened", JobRig.waitUntil(
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        ChatActivity chat = rig.next(ChatActivity.class);
        EditText input = chat.findViewById(R.id.et_sendmessage);
        assertTrue("the input is not on screen", JobRig.inWindow(input));
        input.setText(text);
        JobRig.tap(chat.findViewById(R.id.btn_send));
        return chat;
    }

    /** The names the messages list's rows show. */
    private static List<String> rowNames(MessageListFragment conversations) {
        List<String> names = new ArrayList<>();
        ListView list = conversations.listView;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.message_list2_name)).getText().toString());
        }
        return names;
    }

    /** The messages link opens the conversation list. */
    @Test
    public void messagesList() throws Exception {
        IMMessageEntryActivity activity = rig.follow(JobRig.link(100002, 1), IMMessageEntryActivity.class);
        JobRig.shown(activity, MessageListFragment.class);
    }

    /**
     * A notice link opens the notice page at the link's address; a notice that the home page's 通知 list links opens
     * its detail, which offers 转发 to teacher01, whom the school lets forward notices, and not to teacher02; 转发 opens the
     * notice form filled from the notice, where 添加通知附加描述 → 添加文本 lists the typed text as a deletable description; the
     * forward, published to its writer, carries it, and forwarding the forward again lists it beside the notice's own body;
     * its reader deletes it from his 通知助手, which lists it no more.
     */
    @Test
    public void readNotice() throws Exception {
        SchemeParamsBean link = JobRig.link(305, 1);
        link.setUrl(ApiConfig.baseUrl + "/webapp/notice/1");
        IMWebContentActivity activity = rig.follow(link, IMWebContentActivity.class);
        assertTrue(activity.getIntent().getExtras().toString().contains(link.getUrl()));

        JobRig.send(rig.host(), RequestOfficeTextParams.publishAnnouncement(UserSession.getInstance().getToken(), "秋游通知", "三年级一班",
                "王老师", "1-10005", "", "", "周三秋游，八点集合", "", "", "", "1", "1", "1", "1", ""));
        IMNoticeDetailActivity notice = noticeDetail("秋游通知");
        assertTrue("no 转发 on the toolbar", OfficeDeskJobsTest.texts(notice.getToolbar()).contains("转发"));
        rig.drain();
        notice.getToolbar().getMenu().performIdentifierAction(R.id.menu_news_copy, 0);
        OfficeAnnouncementCreateActivity forward = rig.next(OfficeAnnouncementCreateActivity.class);
        View form = forward.findViewById(R.id.pullListView);
        assertTrue("the form is not filled from the notice: " + OfficeDeskJobsTest.texts(form), JobRig.waitUntil(() ->
                OfficeDeskJobsTest.texts(form).containsAll(Arrays.asList("秋游通知", "三年级一班", "文本"))));

        ListView rows = form.findViewById(android.R.id.list);
        rig.drain();
        JobRig.tapRow(rows, formRow(rows, "添加通知附加描述"));
        OfficeDeskJobsTest.pick("添加文本");
        com.base.library.activity.BaseInputOneLineTextActivity input = rig.next(com.base.library.activity.BaseInputOneLineTextActivity.class);
        ((EditText) input.findViewById(R.id.content_et)).setText("请带水壶");
        input.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_finish, 0);
        shadowOf(forward).receiveResult(input.getIntent(), Activity.RESULT_OK, shadowOf(input).getResultIntent());
        assertTrue("the description is not listed: " + OfficeDeskJobsTest.texts(form), formRow(rows, "请带水壶") >= 0
                && JobRig.inWindow(JobRig.shownRow(rows, formRow(rows, "请带水壶")).findViewById(R.id.delete_iv)));
        JobRig.firstOf(JobRig.shownRow(rows, formRow(rows, "秋游通知")), EditText.class).setText("秋游通知转发");
        rig.drain();
        JobRig.tapRow(rows, formRow(rows, "通知发布对象"));
        com.ixmeno.attach.activity.SelectTargetsActivity targets = rig.next(com.ixmeno.attach.activity.SelectTargetsActivity.class);
        JobRig.tap(targets.findViewById(R.id.selected_targets_activity_item));
        SelectUserActivity picker = rig.next(SelectUserActivity.class);
        ListView users = ((PullToRefreshListView) picker.findViewById(R.id.user_pullListView)).getRefreshableView();
        for (String name : Arrays.asList("三年级一班家校群", "王老师")) { // its writer, whose assistants it does not reach
            assertTrue(JobRig.waitUntil(() -> com.ixmeno.attach.AttachPickJobsTest.row(users, name) >= 0));
            JobRig.tapRow(users, com.ixmeno.attach.AttachPickJobsTest.row(users, name));
        }
        JobRig.tap(picker.findViewById(R.id.finish_tv));
        shadowOf(targets).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        targets.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_finish, 0);
        shadowOf(forward).receiveResult(targets.getIntent(), shadowOf(targets).getResultCode(), shadowOf(targets).getResultIntent());
        JobRig.firstOf(forward.getWindow().getDecorView(), Toolbar.class).getMenu().performIdentifierAction(R.id.menu_item_2, 0);
        assertTrue("the forward is not published", JobRig.waitUntil(forward::isFinishing));
        rig.drain();
        noticeDetail("秋游通知转发").getToolbar().getMenu().performIdentifierAction(R.id.menu_news_copy, 0);
        View again = rig.next(OfficeAnnouncementCreateActivity.class).findViewById(R.id.pullListView);
        ListView reread = again.findViewById(android.R.id.list);
        assertTrue("the forward's description is not read back", JobRig.waitUntil(() -> formRow(reread, "请带水壶") >= 0));
        rig.drain();
        JobRig.tapRow(reread, formRow(reread, "通知内容"));
        OfficeDeskJobsTest.pick("查看");
        assertEquals("周三秋游，八点集合", ((EditText) rig.next(com.base.library.activity.BaseInputOneLineTextActivity.class)
                .findViewById(R.id.content_et)).getText().toString());

        rig.logIn("teacher02", "teach456");
        assertTrue("转发 offered to teacher02", !OfficeDeskJobsTest.texts(noticeDetail("秋游通知").getToolbar()).contains("转发"));

        // its reader deletes it from his 通知助手 (更多 → 删除 → 确定), and a pull lists it no more
        chatLogIn();
        MessageListFragment chats = JobRig.shown(rig.follow(JobRig.link(100002, 1), IMMessageEntryActivity.class), MessageListFragment.class);
        tapAssistant(chats, "通知助手", "王老师发布了通知");
        NotifyMEssageActivity notices = rig.next(NotifyMEssageActivity.class);
        assertTrue("no notice message", JobRig.waitUntil(() -> notices.notifyMessages.size() == 1));
        String deleted = String.valueOf(notices.notifyMessages.get(0).getId());
        rig.drain();
        JobRig.tapRow(notices.listView.getRefreshableView(), 1);
        IMNoticeDetailActivity list = rig.next(IMNoticeDetailActivity.class);
        SchemeParamsBean same = list.getIntent().getParcelableExtra("schema_info"); // the page's link to a notice opens it over this one
        same.setType(0);
        JobRig.shown(list, IMNoticeDetailFragment.class).shouldOverrideUrl(same);
        assertTrue("the linked notice is not opened for its result", shadowOf(list).peekNextStartedActivityForResult().requestCode >= 0);
        IMNoticeDetailActivity read = rig.next(IMNoticeDetailActivity.class);
        read.getToolbar().getMenu().performIdentifierAction(R.id.menu_news_more, 0);
        OfficeDeskJobsTest.pick("删除");
        JobRig.tap(((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        assertTrue("the notice is not deleted", JobRig.waitUntil(read::isFinishing));
        shadowOf(list).receiveResult(read.getIntent(), shadowOf(read).getResultCode(), shadowOf(read).getResultIntent());
        assertTrue("the notice it was linked from stays open", list.isFinishing());
        JobRig.pullDown(notices.listView);
        assertTrue("the deleted notice is still listed", JobRig.waitUntil(() -> notices.notifyMessages.stream()
                .noneMatch(m -> deleted.equals(String.valueOf(m.getId())))));
        EMClient.getInstance().logout(true);
    }

    /** The position of the notice form's row that shows this text, once a user scrolled to it (-1 if none). */
    private static int formRow(ListView rows, String text) {
        for (int i = 0; i < rows.getCount(); i++) {
            View row = JobRig.row(rows, i);
            if (row != null && OfficeDeskJobsTest.texts(row).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** The detail of the notice of this title, opened from the home page's 通知 list as its page links it from the list the server answers. */
    private IMNoticeDetailActivity noticeDetail(String title) throws Exception {
        ApiConfig.webviewScheme = ApiConstants.getConfigValue("webview_scheme", ApiConfig.webviewScheme);
        IMWebContentActivity list = rig.follow(JobRig.homeLink("通知"), IMWebContentActivity.class);
        org.json.JSONArray rows = new org.json.JSONObject(new String(new URL(ApiConfig.baseUrl
                + "/index.php?app=interface&mod=Announcement&act=getAnnouncementListByDomain&token="
                + Uri.encode(UserSession.getInstance().getToken())).openStream().readAllBytes(), "UTF-8")).getJSONArray("data");
        for (int i = 0; i < rows.length(); i++) {
            org.json.JSONObject row = rows.getJSONObject(i);
            if (title.equals(row.getString("title"))) {
                String tapped = new org.json.JSONObject().put("type", 64).put("target_id", row.getString("id")).put("title", title)
                        .put("url", row.getString("url")).put("relay_admin", row.optInt("relay_admin")).toString();
                rig.drain();
                list.mWebView.getWebViewClient().shouldOverrideUrlLoading(list.mWebView, ApiConfig.webviewScheme + "://scheme?params=" + Uri.encode(tapped));
                return rig.next(IMNoticeDetailActivity.class);
            }
        }
        throw new AssertionError("the list holds no " + title);
    }

    /**
     * The contacts list shows the user's groups and friends, each row with its name, and the school directory's row
     * opens it: the school's departments and the user's classes; a department lists its staff with their phones, and a
     * class member's phone icon offers to call the number kept for the user.
     */
    @Test
    public void contacts() throws Exception {
        ListView list = contactsShow("三年级一班家校群", "李同学", "校园通讯录");
        int row = 0;
        while (!"校园通讯录".equals(((User) list.getAdapter().getItem(row)).getNick())) {
            row++;
        }
        rig.drain();
        JobRig.tapRow(list, row);
        SchoolContractFragment school = directory("教务处", "总务处", "一班");
        SchoolContractFragment staff = openInDirectory(school, "教务处");
        assertTrue("no staff listed", JobRig.waitUntil(() -> staff.contractList.size() == 1));
        assertEquals("王老师", staff.contractList.get(0).getName());
        assertEquals("13800000001", staff.contractList.get(0).getTelephone());
        SchoolContractFragment members = openInDirectory(school, "一班"); // a classmate's phone icon offers the number kept
        int[] at = {-1};
        assertTrue("no members listed", JobRig.waitUntil(() -> (at[0] = names(members).indexOf("李同学")) >= 0));
        JobRig.tap(JobRig.shownRow(members.listView.getRefreshableView(), at[0] + 1).findViewById(R.id.telephone_iv));
        assertTrue("the number is not offered to call", JobRig.waitUntil(() -> offered("13800000002", "呼叫")));
    }

    /** The names of a directory level's entries. */
    private static List<String> names(SchoolContractFragment level) {
        List<String> names = new ArrayList<>();
        level.contractList.forEach(entry -> names.add(entry.getName()));
        return names;
    }

    /** The latest popup shown asks to act on this text by this button. */
    private static boolean offered(String text, String button) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && text.contentEquals(((TextView) popup.getContentView().findViewById(R.id.confirm_popup_text)).getText())
                && button.contentEquals(((TextView) popup.getContentView().findViewById(R.id.confirm_popup_ok)).getText());
    }

    /** The directory screen the app opened, once it lists these names. */
    private SchoolContractFragment directory(String... expected) {
        SchoolContractFragment level = JobRig.shown(rig.next(SchoolContractActivity.class), SchoolContractFragment.class);
        List<String> names = new ArrayList<>();
        assertTrue("directory rows: " + names, JobRig.waitUntil(() -> {
            names.clear();
            level.contractList.forEach(entry -> names.add(entry.getName()));
            return names.containsAll(Arrays.asList(expected));
        }));
        assertTrue("the one-tab directory shows a tab strip", !level.getActivity().findViewById(android.R.id.tabs).isShown());
        return level;
    }

    /** Taps the directory's entry of this name and returns the level it opens. */
    private SchoolContractFragment openInDirectory(SchoolContractFragment level, String name) {
        int index = -1;
        for (int i = 0; i < level.contractList.size(); i++) {
            index = name.equals(level.contractList.get(i).getName()) ? i : index;
        }
        rig.drain();
        JobRig.tapRow(level.listView.getRefreshableView(), index + 1);
        return directory();
    }

    /** Follows the contacts link and waits until its list's rows show these names. */
    private ListView contactsShow(String... expected) throws Exception {
        ContactFragment page = JobRig.shown(rig.follow(JobRig.link(100001, 1), IMContactEntryActivity.class), ContactFragment.class);
        ListView list = page.getView().findViewById(R.id.buddy_lv);
        assertTrue("rows: " + names(list), JobRig.waitUntil(() -> names(list).containsAll(Arrays.asList(expected))));
        assertTrue("the list has no room", JobRig.inWindow(list) && list.getHeight() > page.getView().getHeight() / 2);
        return list;
    }

    /** The names the contacts list's rows show. */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /**
     * A class made from 创建班级 of the contacts' search opens its QR code page, whose tabs show its codes on the
     * server's address, and then shows among the contacts' classes.
     */
    @Test
    public void createClass() throws Exception {
        ContactSearchFragment search = openSearch();
        rig.drain();
        JobRig.tap(search.createClassLayout);
        CreateClassSetInfoActivity info = rig.next(CreateClassSetInfoActivity.class);
        assertEquals("班级名称", ((EditText) info.findViewById(R.id.name_et)).getHint().toString());
        assertEquals("班级简介", ((EditText) info.findViewById(R.id.desc_et)).getHint().toString());
        ((EditText) info.findViewById(R.id.name_et)).setText("四年级二班");
        JobRig.tap(info.findViewById(R.id.next_tv));
        assertTrue("no class made", JobRig.waitUntil(
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        ImShowNewQrcodeActivity qrcode = rig.next(ImShowNewQrcodeActivity.class);
        assertTrue(qrcode.getIntent().getLongExtra("id", 0) > 1);
        showsCodes(qrcode);
        contactsShow("四年级二班");
    }

    /**
     * A scanned user's code opens the profile, whose 电话 and 短信 offer the user's number, with the user's school and
     * 简介, and its homepage row the homepage with the user's rank and age, both
     * filled in from the server; the homepage's posts show their likes and comments, and a like given on a post's
     * detail counts when the homepage is opened again. A friend's profile, reached from the contacts through the chat's
     * 个人资料, offers no 加好友; its 更多 → 删除好友 → 删除 ends the friendship, so it offers 加好友 and neither side's
     * contacts list the other.
     */
    @Test
    public void userProfile() throws Exception {
        JobRig.send(rig.host(), RequestParams2.addDynamic(UserSession.getInstance().getToken(), "运动会加油", "0", "0", "", "", "", "", "", "[]"));
        rig.drain();
        ChatNavigator.openScannedUser(rig.host(), "10002");
        UserInfoActivity activity = rig.next(UserInfoActivity.class);
        TextView name = activity.findViewById(R.id.name_tv);
        assertTrue("no profile from the server", JobRig.waitUntil(() -> "小李".contentEquals(name.getText())));
        assertEquals("13800000002", ((TextView) activity.findViewById(R.id.activity_user_info_tel)).getText().toString());
        assertEquals("the 简介 the user wrote", "三年级一班", ((TextView) activity.findViewById(R.id.desc_tv)).getText().toString());
        assertEquals("示范学校", ((TextView) activity.findViewById(R.id.school_tv)).getText().toString());
        int[] actions = {R.id.activity_user_info_btn_tel, R.id.activity_user_info_message};
        for (int i = 0; i < actions.length; i++) {
            String button = i == 0 ? "呼叫" : "发送短信";
            JobRig.tap(activity.findViewById(actions[i]));
            assertTrue(button + " is not offered for the number", JobRig.waitUntil(() -> offered("13800000002", button)));
            JobRig.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirm_popup_cancel));
        }
        rig.drain();
        JobRig.tap(activity.findViewById(R.id.user_homepage_ll));
        IndexHomeActivity home = rig.next(IndexHomeActivity.class);
        MyIntroductionFragment intro = JobRig.shown(home, MyIntroductionFragment.class);
        assertTrue("no homepage from the server", JobRig.waitUntil(() -> "2020-09-01".contentEquals(intro.registerText.getText())));
        assertEquals("三年级一班", intro.introductionText.getText().toString());
        assertEquals("三年级", intro.labelText.getText().toString());
        assertEquals("李同学", ((TextView) home.findViewById(R.id.name)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.level)).getText().toString());
        int age = java.time.Period.between(java.time.LocalDate.of(2012, 5, 20), java.time.LocalDate.now(java.time.ZoneOffset.UTC)).getYears();
        assertEquals("the age from the birthday", "学生  " + age + "岁", ((TextView) home.findViewById(R.id.type_age)).getText().toString());

        TextView[] counts = postCounts(home, "运动会加油");
        assertEquals("赞0", counts[0].getText().toString());
        assertEquals("评论0", counts[1].getText().toString());
        rig.drain();
        JobRig.tap(counts[1]);
        DynamicDetailActivity post = rig.next(DynamicDetailActivity.class);
        JobRig.tap(post.findViewById(R.id.bottom_support_ll));
        assertTrue("not liked", JobRig.waitUntil(() -> "取消赞".contentEquals(((TextView) post.findViewById(R.id.bottom_support_tv)).getText())));
        assertEquals("赞1", postCounts(rig.start(IndexHomeActivity.class, home.getIntent()), "运动会加油")[0].getText().toString());

        chatLogIn();
        ListView contacts = contactsShow("李同学");
        rig.drain();
        JobRig.tapRow(contacts, names(contacts).indexOf("李同学"));
        JobRig.tap(rig.next(ChatActivity.class).findViewById(R.id.menuItem_userinfo));
        UserInfoActivity friend = rig.next(UserInfoActivity.class);
        View add = friend.findViewById(R.id.ll_add_friend);
        assertTrue("a friend is offered 加好友", !add.isShown());
        JobRig.tap(friend.findViewById(R.id.menuItem_send));
        TextView delete = (TextView) ((ViewGroup) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()).getChildAt(1)).getChildAt(0);
        assertEquals("删除好友", delete.getText().toString());
        JobRig.tap(delete);
        ShadowToast.reset();
        JobRig.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirm_popup_ok));
        assertTrue("no 删除成功", JobRig.waitUntil(() -> ShadowToast.getLatestToast() != null && "删除成功".contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_text_des)).getText())));
        assertTrue("加好友 is not offered", JobRig.waitUntil(() -> JobRig.inWindow(add)));
        ListView mine = contactsShow("三年级一班家校群");
        JobRig.settle();
        assertTrue("still listed: " + names(mine), !names(mine).contains("李同学"));
        rig.logIn("student01", "study123");
        ListView theirs = contactsShow("三年级一班家校群");
        JobRig.settle();
        assertTrue("still listed: " + names(theirs), !names(theirs).contains("王老师"));
        // the seeded friendship back for the class's other tests
        rig.logIn("teacher01", "teach123");
        JobRig.send(rig.host(), RequestParams2.addFriend(UserSession.getInstance().getToken(), "10002"));
        rig.logIn("student01", "study123");
        JobRig.send(rig.host(), RequestParams2.confirmFriendRequest(UserSession.getInstance().getToken(), "10001", "1"));
        EMClient.getInstance().logout(true);
    }

    /** The like and comment counts of the post with this text on the homepage's posts tab. */
    private static TextView[] postCounts(IndexHomeActivity home, String text) {
        ((ViewPager) home.findViewById(R.id.home_pager)).setCurrentItem(1, false); // swiped there: no frame is drawn to run a smooth scroll
        StucircleTrendFragment posts = JobRig.shown(home, StucircleTrendFragment.class);
        int[] row = {-1};
        assertTrue("post not listed", JobRig.waitUntil(() -> {
            for (int i = 0; i < posts.dynamics.size(); i++) {
                row[0] = text.equals(posts.dynamics.get(i).getContent()) ? i : row[0];
            }
            return row[0] >= 0;
        }));
        ListView list = posts.listView.getRefreshableView();
        View shown = JobRig.row(list, row[0] + list.getHeaderViewsCount());
        return new TextView[]{shown.findViewById(R.id.stucircle_trend_item_great), shown.findViewById(R.id.stucircle_trend_item_appraise)};
    }

    /**
     * A post published from the class circle shows in the circle's feed with its writer; comments written on its
     * detail are listed under it, newest first, with their writer and time.
     */
    @Test
    public void classCircle() throws Exception {
        PubDynamicActivity publish = newPost("春游照片下周发");
        ((Toolbar) publish.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menuItem_submit, 0);
        assertTrue("not published", JobRig.waitUntil(publish::isFinishing));

        StucircleTrendFragment feed = circle();
        assertTrue("no posts listed", JobRig.waitUntil(() -> !feed.dynamics.isEmpty()));
        assertEquals("春游照片下周发", feed.dynamics.get(0).getContent());
        assertEquals("王老师", feed.dynamics.get(0).getUser().getNick());

        ListView posts = feed.listView.getRefreshableView();
        rig.drain();
        JobRig.tap(JobRig.row(posts, posts.getHeaderViewsCount()).findViewById(R.id.stucircle_trend_item_appraise));
        DynamicDetailActivity post = rig.next(DynamicDetailActivity.class);
        comment(null, "记得带水"); // with no comment of the user yet, the input opens by itself
        ListView rows = post.findViewById(R.id.list_lv);
        assertTrue("comment not listed", JobRig.waitUntil(() -> rows.getCount() == 2));
        PopupWindow first = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        JobRig.tapRow(rows, 1); // a reply to it, left unsent: the bottom's comment below is no reply
        assertTrue("no reply input", JobRig.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != first));
        PopupWindow reply = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        reply.dismiss();
        JobRig.tap(post.findViewById(R.id.bottom_comment_ll));
        comment(reply, "我带相机");
        assertTrue("second comment not listed", JobRig.waitUntil(() -> rows.getCount() == 3));
        View newest = JobRig.shownRow(rows, 1);
        assertEquals("王老师", ((TextView) newest.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("刚刚", ((TextView) newest.findViewById(R.id.time_tv)).getText().toString());
        assertEquals("我带相机", ((TextView) newest.findViewById(R.id.content_tv)).getText().toString());
        assertEquals("记得带水", ((TextView) JobRig.shownRow(rows, 2).findViewById(R.id.content_tv)).getText().toString());
    }

    /** Types the comment into the input that opened on the post's detail (a newer one than before) and sends it. */
    private static void comment(PopupWindow before, String text) {
        assertTrue("no comment input", JobRig.waitUntil(() -> {
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return shown instanceof ChatInputPopup && shown != before && shown.isShowing();
        }));
        ChatInputPopup input = (ChatInputPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        input.inputEdit.setText(text);
        JobRig.tap(input.sendLayout);
    }

    /** The contacts' add button opens the search, on its people tab. */
    private ContactSearchFragment openSearch() throws Exception {
        IMContactEntryActivity contacts = rig.follow(JobRig.link(100001, 1), IMContactEntryActivity.class);
        rig.drain();
        JobRig.tap(contacts.findViewById(R.id.img_nav_add));
        ContactSearchFragment search = JobRig.shown(rig.next(SearchForAddActivity.class), ContactSearchFragment.class);
        assertEquals(search.userType, search.searchType);
        return search;
    }

    /** 创建群组 of the contacts' search makes a group of the chosen type, whose finish page shows its id; the contacts then list it. */
    @Test
    public void createGroup() throws Exception {
        ContactSearchFragment search = openSearch();
        rig.drain();
        JobRig.tap(search.createGroupLayout);
        CreateGroupSetTypeActivity type = rig.next(CreateGroupSetTypeActivity.class);
        JobRig.waitUntil(() -> type.typeList != null);
        JobRig.tap(type.findViewById(R.id.choose_type_ll));
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        SimpleInputActivity picker = rig.next(SimpleInputActivity.class);
        ListView types = picker.findViewById(R.id.check_lv);
        JobRig.tapRow(types, 0);
        ((Toolbar) picker.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menuItem_finish, 0);
        shadowOf(type).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("群组", ((TextView) type.findViewById(R.id.type_tv)).getText().toString());
        JobRig.tap(type.findViewById(R.id.next_tv));
        CreateGroupSetInfoActivity info = rig.next(CreateGroupSetInfoActivity.class);
        ((EditText) info.findViewById(R.id.name_et)).setText("读书会");
        JobRig.tap(info.findViewById(R.id.next_tv));
        assertTrue("no group made", JobRig.waitUntil(
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        CreateGroupFinishActivity finish = rig.next(CreateGroupFinishActivity.class);
        assertTrue(finish.groupId > 0);
        assertEquals("" + finish.groupId, ((TextView) finish.findViewById(R.id.id_tv)).getText().toString());
        contactsShow("读书会");
    }

    /** A class-circle post with two pictures picked from the album (a ticked one's tick drawn unlike an unticked one's) is listed with both. */
    @Test
    public void classCirclePictures() throws Exception {
        String[] paths = AttachJobsTest.putImages("c1.jpg", "c2.jpg");
        PubDynamicActivity publish = newPost("春游的照片");
        rig.drain();
        JobRig.tap(publish.findViewById(R.id.picture_tv));
        ViewPictureNewActivity album = rig.next(ViewPictureNewActivity.class);
        GridView grid = (GridView) ((ViewGroup) album.findViewById(R.id.picker_layout)).getChildAt(0);
        int unticked = JobRig.backColour(JobRig.row(grid, 0).findViewById(R.id.imgQueueMultiSelected));
        for (int i = 0; i < 2; i++) {
            JobRig.tap(JobRig.row(grid, i).findViewById(R.id.imgQueueMultiSelected));
        }
        assertTrue("a ticked picture looks unticked", unticked != JobRig.backColour(JobRig.row(grid, 0).findViewById(R.id.imgQueueMultiSelected)));
        JobRig.tap(album.findViewById(R.id.viewpicker_btn_confirm));
        shadowOf(publish).receiveResult(album.getIntent(), shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        assertTrue("the pictures are not shown", JobRig.waitUntil(() -> ImageLoader.getInstance().getDiskCache().get("file://" + paths[0]) != null
                && ImageLoader.getInstance().getDiskCache().get("file://" + paths[1]) != null));
        rig.drain();
        ((Toolbar) publish.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menuItem_submit, 0);
        Intent list = shadowOf(publish).getNextStartedActivityForResult().intent;
        AttachUploadResourceListActivity uploading = rig.start(AttachUploadResourceListActivity.class, list);
        assertTrue("pictures not uploaded", JobRig.waitUntil(uploading::isFinishing));
        shadowOf(publish).receiveResult(list, shadowOf(uploading).getResultCode(), shadowOf(uploading).getResultIntent());
        assertTrue("not published", JobRig.waitUntil(publish::isFinishing));

        StucircleTrendFragment feed = circle();
        assertTrue("the post is not listed with both pictures", JobRig.waitUntil(() -> !feed.dynamics.isEmpty()
                && "春游的照片".equals(feed.dynamics.get(0).getContent()) && feed.dynamics.get(0).getResource().size() == 2));
    }

    /** The class circle's feed, from its link. */
    private StucircleTrendFragment circle() throws Exception {
        return JobRig.shown(rig.follow(JobRig.link(304, 1), IMDynamicEntryActivity.class), StucircleTrendFragment.class);
    }

    /** The post form, from the class circle's add button, with this text typed. */
    private PubDynamicActivity newPost(String text) throws Exception {
        IMDynamicEntryActivity entry = (IMDynamicEntryActivity) circle().getActivity();
        rig.drain();
        JobRig.tap(entry.findViewById(R.id.img_nav_add));
        PubDynamicActivity publish = rig.next(PubDynamicActivity.class);
        ((EditText) publish.findViewById(R.id.content_et)).setText(text);
        return publish;
    }

    /**
     * The contacts add button opens the search; a real name finds that user, whose row opens the profile. A friend
     * request sent from a profile's 加好友 is listed on its receiver's 新朋友 with its sender: 同意 makes the two
     * friends, each listed in the other's contacts, and keeps the request as agreed; 拒绝 drops it.
     */
    @Test
    public void findPeople() throws Exception {
        ContactSearchFragment search = openSearch();
        search.searchEditText.setText("李同学");
        JobRig.pressKey(search.searchEditText);
        assertTrue("nobody found", JobRig.waitUntil(() -> search.searchResults.size() == 1));
        assertEquals("小李", search.searchResults.get(0).getNick());
        rig.drain();
        JobRig.tapRow(search.resultList.getRefreshableView(), 1);
        assertEquals(10002, ((com.prilemex.openim.huanxin.bean.UserInfoBean) rig.next(UserInfoActivity.class).getIntent()
                .getSerializableExtra("user_base_info")).getUid());

        search.searchEditText.setText("张老师");
        JobRig.pressKey(search.searchEditText);
        assertTrue("nobody found", JobRig.waitUntil(() -> search.searchResults.size() == 1
                && "张老师".equals(search.searchResults.get(0).getNick())));
        rig.drain();
        JobRig.tapRow(search.resultList.getRefreshableView(), 1);
        JobRig.tap(rig.next(UserInfoActivity.class).findViewById(R.id.ll_add_friend));
        JobRig.settle();
        rig.logIn("teacher03", "teach789");
        JobRig.send(rig.host(), RequestParams2.addFriend(UserSession.getInstance().getToken(), "10005"));
        rig.logIn("teacher02", "teach456");
        FriendMessageActivity requests = newFriends(2);
        ListView rows = requests.listView.getRefreshableView();
        int wang = "王老师".equals(requests.messages.get(0).getUser_name()) ? 0 : 1;
        assertEquals("赵老师", requests.messages.get(1 - wang).getUser_name());
        assertEquals("王老师请求添加你为好友", ((TextView) JobRig.shownRow(rows, wang + rows.getHeaderViewsCount())
                .findViewById(R.id.desc_tv)).getText().toString());
        JobRig.tap(JobRig.shownRow(rows, wang + rows.getHeaderViewsCount()).findViewById(R.id.agree_tv));
        JobRig.settle();
        JobRig.tap(JobRig.shownRow(rows, 1 - wang + rows.getHeaderViewsCount()).findViewById(R.id.refuse_tv));
        JobRig.settle();

        FriendMessageActivity answered = newFriends(1);
        ListView left = answered.listView.getRefreshableView();
        assertEquals("王老师", answered.messages.get(0).getUser_name());
        TextView receipt = JobRig.shownRow(left, left.getHeaderViewsCount()).findViewById(R.id.detail_tv);
        assertTrue(JobRig.inWindow(receipt));
        assertEquals("已同意", receipt.getText().toString());
        // 清空: the toolbar's delete and the dialog's 确定 clear the caller's 新朋友 messages.
        answered.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_delete, 0);
        JobRig.settle();
        java.util.ArrayList<View> ok = new java.util.ArrayList<>();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(ok, answered.getString(R.string.ok), View.FIND_VIEWS_WITH_TEXT);
        ok.removeIf(view -> !(view instanceof android.widget.Button));
        JobRig.tap(ok.get(0));
        JobRig.settle();
        assertTrue("the requests are not cleared", JobRig.waitUntil(() -> answered.messages.isEmpty()));
        JobRig.settle();
        assertEquals(0, answered.messages.size());
        contactsShow("王老师");
        rig.logIn("teacher01", "teach123");
        contactsShow("张老师");
    }

    /** The contacts' 新朋友 row opens the friend requests, once they list this many. */
    private FriendMessageActivity newFriends(int count) throws Exception {
        ListView contacts = contactsShow("新朋友");
        int row = 0;
        while (!"新朋友".equals(((User) contacts.getAdapter().getItem(row)).getNick())) {
            row++;
        }
        rig.drain();
        JobRig.tapRow(contacts, row);
        FriendMessageActivity requests = rig.next(FriendMessageActivity.class);
        assertTrue("requests: " + requests.messages.size(), JobRig.waitUntil(() -> requests.messages.size() == count));
        return requests;
    }

    /**
     * A group's link shows the group as the server has it; its rows open members (a member muted there reads 已屏蔽
     * and is offered 恢复发言, which unmutes it; a name searched lists that member alone), the QR code page (whose tabs
     * show the group's codes on the server's address) and files, which the group's page then names. A class's owner
     * takes a student out of the class (移出班级).
     */
    @Test
    public void groupInfo() throws Exception {
        GroupBaseBean group = new GroupBaseBean();
        group.setId(1);
        group.setType(3);
        rig.drain();
        SchemeDispatcher.openGroupInfo(rig.host(), group);
        GroupInfoActivity info = rig.next(GroupInfoActivity.class);
        TextView name = info.findViewById(R.id.group_name_tv);
        assertTrue("no group from the server", JobRig.waitUntil(() -> "三年级一班家校群".contentEquals(name.getText())));
        assertEquals("2人", ((TextView) info.findViewById(R.id.group_member_tv)).getText().toString());
        assertEquals("发送消息", ((TextView) info.findViewById(R.id.activity_group_info_btn_text)).getText().toString());
        ImageView add = info.findViewById(R.id.img_add_group_mem);
        assertTrue("the owner's add-member button shows nothing", add.getDrawable() != null);
        rig.drain();
        JobRig.tap(add);
        rig.next(SelectUserActivity.class);

        JobRig.tap(info.findViewById(R.id.group_member_ll));
        GroupMemberActivity members = rig.next(GroupMemberActivity.class);
        assertEquals("搜索", ((EditText) members.findViewById(R.id.kw_et)).getHint().toString());
        ListView list = members.findViewById(R.id.user_lv);
        assertTrue("no members listed", JobRig.waitUntil(() -> list.getAdapter().getCount() == 2));
        int student = "李同学".equals(((com.prilemex.openim.huanxin.bean.UserInfoBean) list.getAdapter().getItem(0)).getName()) ? 0 : 1;
        for (String action : new String[] {"禁止发言", "恢复发言"}) { // a member muted from its row, then unmuted
            boolean muted = action.equals("禁止发言");
            memberAction(list, student, action, muted);
            assertTrue(action + " is not shown", JobRig.waitUntil(() -> muted == JobRig.shownRow(list, student).findViewById(R.id.shield_tv).isShown()));
        }
        EditText keyword = members.findViewById(R.id.kw_et);
        keyword.setText("李");
        JobRig.pressKey(keyword);
        assertTrue("not 李同学 alone", JobRig.waitUntil(() -> list.getAdapter().getCount() == 1
                && "李同学".equals(((com.prilemex.openim.huanxin.bean.UserInfoBean) list.getAdapter().getItem(0)).getName())));

        String[] qrcode = new String[1];
        assertTrue("no QR code from the server", JobRig.waitUntil(() -> {
            rig.drain();
            JobRig.tap(info.findViewById(R.id.group_qrcode_ll));
            Intent sent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            qrcode[0] = sent == null ? null : sent.getStringExtra("myClass");
            return qrcode[0] != null;
        }));
        ImShowNewQrcodeActivity page = rig.next(ImShowNewQrcodeActivity.class);
        assertEquals(1L, page.getIntent().getLongExtra("id", 0));
        showsCodes(page);
        JobRig.tap(info.findViewById(R.id.group_file_ll));
        GroupFileListActivity files = rig.next(GroupFileListActivity.class);
        assertEquals("1", files.getIntent().getStringExtra("group_id"));

        // a picture added from the phone is listed among the group's files, and its row opens its detail
        String[] paths = AttachJobsTest.putImages("座位表.jpg");
        GroupFileListFragment shown = JobRig.shown(files, GroupFileListFragment.class);
        files.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_add, 0);
        rig.drain();
        JobRig.tapRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.prilemex.office.R.id.popu_listview), 1);
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(files).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(paths[0]))));
        assertTrue("the file is not listed", JobRig.waitUntil(() -> shown.groupFiles.size() == 1
                && "座位表.jpg".equals(shown.groupFiles.get(0).getResource().getName())));
        rig.drain();
        JobRig.tapRow(shown.listView.getRefreshableView(), 1);
        assertTrue("no detail opened", JobRig.waitUntil(
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        ResourceDetailActivity detail = rig.next(ResourceDetailActivity.class);
        assertEquals("座位表.jpg", ((ResourceInfoBean) detail.getIntent().getParcelableExtra("resource_info")).getName());
        TextView named = rig.start(GroupInfoActivity.class, info.getIntent()).findViewById(R.id.group_file_tv);
        assertTrue("the group's files are not named", JobRig.waitUntil(() -> "座位表.jpg".contentEquals(named.getText())));

        // 班级成员 of a class, as its owner: a student's 移出班级, confirmed, takes him off the members and the count
        rig.logIn("teacher917603", "teach917");
        group.setId(917601);
        group.setType(2);
        rig.drain();
        SchemeDispatcher.openGroupInfo(rig.host(), group);
        GroupInfoActivity own = rig.next(GroupInfoActivity.class);
        TextView count = own.findViewById(R.id.group_member_tv);
        assertTrue("no class from the server", JobRig.waitUntil(() -> "2人".contentEquals(count.getText())));
        rig.drain();
        JobRig.tap(own.findViewById(R.id.group_member_ll));
        GroupMemberActivity roster = rig.next(GroupMemberActivity.class);
        ListView pupils = roster.findViewById(R.id.user_lv);
        assertTrue("no members listed", JobRig.waitUntil(() -> pupils.getAdapter().getCount() == 2));
        memberAction(pupils, "吴同学".equals(((com.prilemex.openim.huanxin.bean.UserInfoBean) pupils.getAdapter().getItem(0)).getName()) ? 0 : 1, "移出班级", true);
        assertTrue("the student is still listed", JobRig.waitUntil(() -> pupils.getAdapter().getCount() == 1
                && "孙老师".equals(((com.prilemex.openim.huanxin.bean.UserInfoBean) pupils.getAdapter().getItem(0)).getName())));
        // the back key leaves 多选 first, then returns to the class, whose count is reloaded
        roster.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_multi_select_type, 0);
        JobRig.pressBack(roster);
        assertTrue("back closed the page in 多选", !roster.isFinishing()
                && "多选".contentEquals(roster.getToolbar().getMenu().findItem(R.id.menuItem_multi_select_type).getTitle()));
        JobRig.pressBack(roster);
        shadowOf(own).receiveResult(roster.getIntent(), shadowOf(roster).getResultCode(), shadowOf(roster).getResultIntent());
        assertTrue("the class's count is not reloaded", JobRig.waitUntil(() -> "1人".contentEquals(count.getText())));
        TextView left = rig.start(GroupInfoActivity.class, own.getIntent()).findViewById(R.id.group_member_tv);
        assertTrue("the class's count keeps the student", JobRig.waitUntil(() -> "1人".contentEquals(left.getText())));
    }

    /** Taps the member's row on 群组成员 and its menu's entry with this text, and the dialog's 确定 where it asks. */
    public static void memberAction(ListView list, int row, String action, boolean confirm) {
        JobRig.tapRow(list, row);
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popu_listview);
        int item = 0;
        while (item < menu.getCount() && !action.equals(((com.player.exo.bean.SettingListBean) menu.getAdapter().getItem(item)).getValue())) {
            item++;
        }
        assertTrue(action + " is not offered", item < menu.getCount());
        JobRig.tapRow(menu, item);
        if (confirm) {
            JobRig.tap(DialogUtil.loadingDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        }
    }

    /** The pictures read are the code alone, as drawn: the decoder's hunt for a code in a camera's view misses some of them. */
    public static final java.util.Map<com.google.zxing.DecodeHintType, Object> PURE = java.util.Map.of(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE);

    /**
     * Each tab of the QR code page, tapped, shows its kind of code: the page shows the image at the address on the
     * server that the screen was handed for that kind, a QR code that the app's scanner opens the group by.
     */
    private void showsCodes(ImShowNewQrcodeActivity page) throws Exception {
        NewQrcodeFragment tabs = JobRig.shown(page, NewQrcodeFragment.class);
        String[] keys = {"teacher", "student", "myClass"};
        assertEquals(keys.length, tabs.CONTENT.length);
        for (int i = 0; i < keys.length; i++) {
            JobRig.tap(tabs.slidingTabLayout.getTabStrip().getChildAt(i));
            QrCodeFragment code = (QrCodeFragment) tabs.getFragment();
            String address = page.getIntent().getStringExtra(keys[i]);
            assertTrue(address, address.startsWith(ApiConfig.baseUrl + "/uploads/qrcode/"));
            assertEquals(tabs.CONTENT[i], address, code.qrcodeUrl);
            assertTrue(tabs.CONTENT[i] + ": no QR image shown", JobRig.waitUntil(() -> code.qrcodeView.getDrawable() != null));

            BufferedImage image = ImageIO.read(new URL(address));
            int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
            String scanned = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels))), PURE).getText();
            rig.drain();
            SchemeDispatcher.handleScanResult(page, 0, 0, scanned);
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(scanned, GroupInfoActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(page.getIntent().getLongExtra("id", 0), ((GroupBaseBean) opened.getSerializableExtra("group_base_info")).getId());
        }
    }

    /**
     * The data file's leave message, which the leave assistant sends the approver, shows in the conversation list and opens its
     * feed, whose rows open the leave; a feed longer than a page is read page by page, each message once.
     */
    @Test
    public void assistantFeed() throws Exception {
        String assistant = UserUtils.makeHuanxinUsername("leave_admin");
        chatLogIn();
        IMMessageEntryActivity entry = rig.follow(JobRig.link(100002, 1), IMMessageEntryActivity.class);
        MessageListFragment conversations = JobRig.shown(entry, MessageListFragment.class);
        ListView list = conversations.listView;
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (assistant.equals(((EMConversation) list.getAdapter().getItem(i)).conversationId())) {
                row = i;
            }
        }
        assertTrue("no conversation with the assistant", row >= 0);
        rig.drain();
        JobRig.tapRow(list, row);
        LeaveMessageListActivity feed = rig.next(LeaveMessageListActivity.class);
        assertTrue("no feed messages", JobRig.waitUntil(() -> feed.items.size() == 1));
        assertEquals("李同学提交了请假申请，请审批", feed.items.get(0).info.getMsg_content());
        // the first row under the pull header opens that leave's details
        JobRig.tapRow(feed.listView.getRefreshableView(), 1);
        LeaveDetailActivity detail = rig.next(LeaveDetailActivity.class);
        assertEquals("900001", ((SchemeParamsBean) detail.getIntent().getParcelableExtra("schema_info")).getTarget_id());

        // with more messages than a page (10), a pull-up adds the rest once, and the next adds none
        rig.logIn("student01", "study123");
        for (int i = 0; i < 10; i++) {
            JobRig.send(rig.host(), RequestOfficeTextParams.createOfficeLeave(UserSession.getInstance().getToken(), "1", "2099-12-20 08:00",
                    "2099-12-20 17:00", "事由" + i, "10001", "", "", "", "", "", "", "", ""));
        }
        rig.logIn("teacher01", "teach123");
        JobRig.pullDown(feed.listView);
        JobRig.waitUntil(() -> feed.items.size() == 10);
        assertEquals("a page of messages", 10, feed.items.size());
        JobRig.pullUp(feed.listView);
        assertEquals("the next page", 11, feed.items.size());
        JobRig.pullUp(feed.listView);
        assertEquals("a pull-up past the last page adds rows", 11, feed.items.size());
    }

    /**
     * A medal that 张老师 awards class 42 on 值周's 全部班级 reaches the 值周助手 of its teacher 王老师; a repair a student
     * files reaches the feed of the repair assistant of its type's staff, and a homework the
     * teacher publishes the feed of the student's homework assistant; so do the teacher's vote, parent activity and
     * notice reach the student's 互动助手, 活动助手 and 通知助手, and a parent's friend request the teacher's 好友助手.
     * Each assistant's message shows in the recipient's messages list, whose row opens its feed. Each row says who did what and opens what it
     * tells of; the notice's page shows its comment bar under it, whose 发送 sends the typed comment.
     */
    @Test
    public void moduleAssistantFeeds() throws Exception {
        rig.logIn("teacher02", "teach456"); // a duty administrator's medal, on 值周's 全部班级, for class 42, whose teacher is 王老师
        View duty = com.prilemex.teach.TeachEvaluationJobsTest.allClasses(rig.follow(JobRig.homeLink("值周"),
                com.prilemex.teach.activity.TeachClassWeekMainActivity.class));
        ListView dutyClasses = ((PullToRefreshListView) duty.findViewById(com.prilemex.teach.R.id.list_data)).getRefreshableView();
        assertTrue("no class to award", JobRig.waitUntil(() -> dutyClasses.getCount() > dutyClasses.getHeaderViewsCount() + dutyClasses.getFooterViewsCount()));
        JobRig.tap(duty.findViewById(com.prilemex.teach.R.id.txt_select_all));
        rig.drain();
        com.prilemex.teach.TeachEvaluationJobsTest.award(rig, duty);
        rig.logIn("student01", "study123");
        JobRig.send(rig.host(), RequestOfficeTextParams.createRepairing(UserSession.getInstance().getToken(), "门锁坏了", "三年级一班",
                "李同学", "13800000002", "900802", "1", "0", "教室门锁打不开", "", "", "", ""));
        rig.logIn("parent01", "family123");
        JobRig.send(rig.host(), RequestParamBuilder.addFriend(UserSession.getInstance().getToken(), "10001"));
        rig.logIn("teacher01", "teach123");
        JobRig.send(rig.host(), RequestParamBuilder.addTask("", UserSession.getInstance().getToken(), "背诵第一课", "1", "2099-12-31 18:00",
                "10002,1,3|", "", "1", "3", "1", "", "", "", "2099-12-01 08:00", "背诵课文", "", "", "", ""));
        String token = UserSession.getInstance().getToken();
        JobRig.send(rig.host(), ApiRequestParams.buildCreateVoteParams(token, "1", "春游去哪里", "选一个地方", "1", "1", "0", "", "1",
                "10002", "公园|植物园", "0"));
        for (int i = 0; i < 10; i++) { // newer votes for the parent fill the student's first page of the feed unless his are kept first
            JobRig.send(rig.host(), ApiRequestParams.buildCreateVoteParams(token, "1", "家长会时间", "选一个时间", "1", "1", "0", "", "1",
                    "10003", "周五|周六", "0"));
        }
        JobRig.send(rig.host(), RequestOfficeTextParams.createActivity(token, "", "亲子运动会", "", "", "", "2", "2099-12-20 10:00",
                "2099-12-20 12:00", "2099-12-20 10:15", "操场", "", "", "", "", "1", "", "1,10002|", "0", "0", "", "0",
                "2099-12-19 08:00", "0", "", "", "1", "0", "", ""));
        JobRig.send(rig.host(), RequestOfficeTextParams.publishAnnouncement(token, "家长会通知", "三年级一班", "王老师", "1-10002", "", "",
                "周五下午召开家长会", "", "", "", "1", "1", "1", "1", ""));
        chatLogIn();
        MessageListFragment teacherChats = JobRig.shown(
                rig.follow(JobRig.link(100002, 1), IMMessageEntryActivity.class), MessageListFragment.class);
        tapAssistant(teacherChats, "维修助手", "李同学提交了报修申请");
        RepairMessageListActivity repairs = rig.next(RepairMessageListActivity.class);
        assertTrue("no repair message", JobRig.waitUntil(() -> repairs.repairMessages.size() == 1));
        assertEquals("李同学提交了报修申请", repairs.repairMessages.get(0).getMsg_content());
        assertEquals("门锁坏了", repairs.repairMessages.get(0).getReason());
        rig.drain();
        JobRig.tapRow(((PullToRefreshListView) repairs.findViewById(R.id.pullListView)).getRefreshableView(), 1);
        assertEquals("" + repairs.repairMessages.get(0).getId(), ((SchemeParamsBean) rig.next(RepairDetailActivity.class).getIntent()
                .getParcelableExtra("schema_info")).getTarget_id());
        tapAssistant(teacherChats, "好友助手", "李家长请求添加你为好友");
        rig.next(FriendMessageActivity.class);
        // the school's systems tell him of the visitors waiting on him, the form he evaluates and his lessons' attendance
        tapAssistant(teacherChats, "访客预约", "刘访客申请来访，请审批", "2");
        ListView visitors = ((PullToRefreshListView) rig.next(com.prilemex.openim.activity.VisitorMessageActivity.class)
                .findViewById(R.id.pullListView)).getRefreshableView();
        assertTrue("no visitor message", JobRig.waitUntil(() -> visitors.getAdapter() != null && visitors.getAdapter().getCount() == 3));
        List<String> visit = OfficeDeskJobsTest.texts(JobRig.shownRow(visitors, 1));
        assertTrue(visit.toString(), visit.containsAll(Arrays.asList("刘访客", "送教材", "12-16 14:00")));
        rig.drain();
        JobRig.tapRow(visitors, 1);
        assertEquals(909502L, rig.next(com.prilemex.office.activity.OfficeVisitorApplyDetailActivity.class).getIntent().getLongExtra("apply_id", 0));
        tapAssistant(teacherChats, "学业评价助手", "三年级语文学业评价待你评价");
        ListView forms = feed(rig.next(com.prilemex.openim.activity.ImEvaluateAdminMessageActivity.class), "三年级语文学业评价", "发布人: 王老师", "查看详情");
        rig.drain();
        JobRig.tapRow(forms, 1);
        assertEquals(900301L, rig.next(com.prilemex.teach.activity.TeachEvaluateFormDetailActivity.class).getIntent().getLongExtra("id", 0));
        tapAssistant(teacherChats, "值周助手", "张老师给你的班级授予了荣誉");
        feed(rig.next(com.prilemex.openim.activity.ClassWeekMessageActivity.class), "张老师给你的班级授予了荣誉");
        tapAssistant(teacherChats, "教师课时考勤", "12月14日课时考勤统计");
        View lessons = rig.next(com.prilemex.openim.activity.ImMessageListActivity.class).findViewById(com.prilemex.office.R.id.im_lesson_attendance_rlv);
        assertTrue(OfficeDeskJobsTest.texts(lessons).toString(), JobRig.waitUntil(() -> OfficeDeskJobsTest.texts(lessons)
                .containsAll(Arrays.asList("12月14日课时考勤统计", "应打卡班级: 1  实打卡班级: 1  未打卡班级: 0"))));

        rig.logIn("student01", "study123");
        chatLogIn();
        MessageListFragment chats = JobRig.shown(
                rig.follow(JobRig.link(100002, 1), IMMessageEntryActivity.class), MessageListFragment.class);
        tapAssistant(chats, "作业助手", "王老师布置了作业");
        TaskMessageActivity homework = rig.next(TaskMessageActivity.class);
        ListView rows = ((PullToRefreshListView) homework.findViewById(R.id.list_lv)).getRefreshableView();
        assertTrue("no homework message", JobRig.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2));
        MessageBean message = (MessageBean) rows.getItemAtPosition(1);
        assertEquals("王老师布置了作业", message.getMsg_content());
        rig.drain();
        JobRig.tapRow(rows, 1);
        assertEquals("" + message.getItem().getId(), rig.next(TaskStuDetailActivity.class).getIntent().getStringExtra("task_id"));
        tapAssistant(chats, "综合评价单助手", "三年级期末综合评价单已发布", "2");
        ListView sheets = ((PullToRefreshListView) rig.next(com.prilemex.openim.activity.ImSheetAdminMessageActivity.class)
                .findViewById(R.id.pullListView)).getRefreshableView();
        assertTrue("no sheet message", JobRig.waitUntil(() -> sheets.getAdapter() != null && sheets.getAdapter().getCount() == 3));
        assertTrue(JobRig.waitUntil(() -> OfficeDeskJobsTest.texts(JobRig.shownRow(sheets, 1)).contains("三年级期末综合评价单")));
        rig.drain();
        JobRig.tapRow(sheets, 1);
        assertEquals(900401L, rig.next(com.prilemex.teach.activity.TeachEvaluationSheetDetailWebActivity.class).getIntent().getLongExtra("id", 0));

        tapAssistant(chats, "互动助手", "王老师发起了投票");
        ActMessageActivity votes = rig.next(ActMessageActivity.class);
        ListView voteRows = votes.listView.getRefreshableView();
        assertTrue(JobRig.waitUntil(() -> votes.messages.size() == 1));
        java.util.List<String> voteRow = OfficeDeskJobsTest.texts(JobRig.shownRow(voteRows, 1));
        assertTrue(voteRow.toString(), voteRow.containsAll(java.util.Arrays.asList("投票", "春游去哪里", "  王老师")));
        rig.drain();
        JobRig.tapRow(voteRows, 1);
        SchemeParamsBean vote = rig.next(ActiveWebContentActivity.class).getIntent().getParcelableExtra("scheme_info");
        assertEquals(ApiConfig.baseUrl + "/webapp/vote/" + vote.getTarget_id(), vote.getUrl());

        tapAssistant(chats, "活动助手", "王老师发布了活动");
        ImEventAdminMessageActivity events = rig.next(ImEventAdminMessageActivity.class);
        ListView eventRows = ((PullToRefreshListView) events.findViewById(R.id.pullListView)).getRefreshableView();
        assertTrue(JobRig.waitUntil(() -> eventRows.getAdapter() != null && eventRows.getAdapter().getCount() == 2));
        java.util.List<String> eventRow = OfficeDeskJobsTest.texts(JobRig.shownRow(eventRows, 1));
        assertTrue(eventRow.toString(), eventRow.containsAll(java.util.Arrays.asList("王老师发布了活动", "亲子运动会")));
        rig.drain();
        JobRig.tapRow(eventRows, 1);
        OfficeParentActDetailActivity event = rig.next(OfficeParentActDetailActivity.class);
        assertEquals(ApiConfig.baseUrl + "/webapp/activity/" + event.getIntent().getLongExtra("id", 0),
                event.getIntent().getStringExtra("web_url"));

        tapAssistant(chats, "通知助手", "王老师发布了通知");
        NotifyMEssageActivity notices = rig.next(NotifyMEssageActivity.class);
        ListView noticeRows = notices.listView.getRefreshableView();
        assertTrue(JobRig.waitUntil(() -> notices.notifyMessages.size() == 1));
        rig.drain();
        JobRig.tapRow(noticeRows, 1);
        IMNoticeDetailActivity notice = rig.next(IMNoticeDetailActivity.class);
        IMNoticeDetailFragment page = JobRig.shown(notice, IMNoticeDetailFragment.class);
        assertTrue("notice page not loaded", JobRig.waitUntil(() -> (ApiConfig.baseUrl + "/webapp/announcement/"
                + notices.notifyMessages.get(0).getId()).equals(page.mWebView.getUrl())));
        assertTrue("the comment field is not in its bar", page.commentEditText.getParent() == page.commentLayout
                && JobRig.inWindow(page.commentEditText));
        page.commentEditText.setText("收到");
        JobRig.tap(page.sendTextView);
        assertTrue("the comment is not sent", JobRig.waitUntil(() -> page.mWebView.getUrl().contains("add_message('收到'")));

        // the teacher's substitute lesson asked of 张老师, attendance request to him, school news for teachers and goods
        // application that he reviews reach his 课表助手, 考勤助手, 公告助手 and 物资管理; each row shows it and opens it
        rig.logIn("teacher01", "teach123");
        String mine = UserSession.getInstance().getToken();
        JobRig.send(rig.host(), RequestOfficeTextParams.adjustCurriculum(mine, "1,0,10005,0,0,0|", "外出培训", "", 1, 10001));
        JobRig.send(rig.host(), RequestOfficeTextParams.createPetition(mine, "2026-12-14", "忘记打卡", "", "", "", "10005"));
        JobRig.send(rig.host(), RequestOfficeTextParams.publishNews(mine, "冬季运动会", "教务处", "王老师", "", "", "运动会下周举行", "", "",
                "1", "0", "0", "0", "1", "", "1", ""));
        JobRig.send(rig.host(), com.prilemex.office.common.RequestOfficeMaterialTextParams.addSchoolRule(mine, "按需申领", "0", "", "",
                "[{\"target_id\":\"10005\",\"type\":\"106\"}]", "0"));
        JobRig.send(rig.host(), com.prilemex.office.common.RequestOfficeMaterialTextParams.addMaterialApply(mine, "1,2", "上课用粉笔", "", "", "", "900911"));
        JobRig.send(rig.host(), RequestOfficeTextParams.createWorkflowAppUserData(mine, "900801", "[{\"control_link_id\":1,\"control_name\":"
                + "\"申请事由\",\"control_id\":1,\"info\":{\"user_data\":[\"合同盖章\"]}}]", "[{\"id\":900802,\"target\":\"10005\"}]"));
        rig.logIn("teacher02", "teach456");
        chatLogIn();
        MessageListFragment asked = JobRig.shown(
                rig.follow(JobRig.link(100002, 1), IMMessageEntryActivity.class), MessageListFragment.class);
        tapAssistant(asked, "课表助手", "王老师提交了调课申请");
        ListView swaps = feed(rig.next(com.prilemex.openim.activity.CurriculumMessageActivity.class), "王老师提交了调课申请", "语文课 更换为 张老师代课");
        rig.drain();
        JobRig.tap(JobRig.shownRow(swaps, 1).findViewById(com.prilemex.office.R.id.tv_detail));
        Intent swap = rig.next(com.prilemex.office.activity.OfficeCurriculumAdjustDetailActivity.class).getIntent();
        assertEquals("代课申请详情", swap.getStringExtra("title"));
        long request = ((com.prilemex.office.bean.OfficeCurriculumMsgBean) swaps.getItemAtPosition(1)).data.id;
        assertTrue("the swap is not opened", request > 0 && request == swap.getLongExtra("session_id", 0));
        tapAssistant(asked, "考勤助手", "王老师提交了考勤异常申请");
        ListView petitions = feed(rig.next(com.prilemex.openim.activity.AttendanceMessageActivity.class), "王老师提交了考勤异常申请",
                "异常原因:忘记打卡", "异常班次:2026-12-14 周一");
        rig.drain();
        JobRig.tap(JobRig.shownRow(petitions, 1).findViewById(com.prilemex.office.R.id.ll_container));
        assertTrue("the request is not opened", rig.next(com.prilemex.office.activity.OfficeAttendanceApplyDetailActivity.class)
                .getIntent().getStringExtra("applyId").matches("[1-9][0-9]*"));
        tapAssistant(asked, "公告助手", "王老师发布了公告");
        ListView news = feed(rig.next(com.prilemex.openim.activity.NewsMessageActivity.class), "冬季运动会", "来源:教务处");
        rig.drain();
        JobRig.tapRow(news, 1);
        SchemeParamsBean item = rig.next(BaseWebviewActivity.class).getIntent().getParcelableExtra("schema_info");
        assertTrue(item.getUrl(), item.getUrl().matches(java.util.regex.Pattern.quote(ApiConfig.baseUrl + "/webapp/news/") + "[1-9][0-9]*"));
        tapAssistant(asked, "物资管理", "王老师申领了物品");
        ListView goods = feed(rig.next(com.prilemex.openim.activity.MaterialMessageActivity.class), "王老师的物品申领单审批", "未审核");
        rig.drain();
        JobRig.tapRow(goods, 1);
        assertTrue("the application is not opened", rig.next(com.prilemex.office.activity.OfficeMaterialApplyDetailActivity.class)
                .getIntent().getStringExtra("url").startsWith(ApiConfig.baseUrl + "/webapp/material/apply/"));
        tapAssistant(asked, "审批管理", "王老师提交了审批");
        ListView applications = feed(rig.next(com.prilemex.openim.activity.ImWorkflowAdminMessageActivity.class), "王老师提交了审批");
        rig.drain();
        JobRig.tapRow(applications, 1);
        assertTrue("the application is not opened", rig.next(com.prilemex.office.activity.OfficeWorkflowAppDetailActivity.class)
                .getIntent().getStringExtra("url").matches(java.util.regex.Pattern.quote(ApiConfig.baseUrl + "/webapp/workflow/") + "[1-9][0-9]*"));
        EMClient.getInstance().logout(true);
    }

    /** The list of the assistant's feed screen, once its one message's row shows texts holding these. */
    private static ListView feed(Activity screen, String... shown) {
        ListView rows = ((PullToRefreshListView) screen.findViewById(com.prilemex.office.R.id.pullListView)).getRefreshableView();
        assertTrue("no message in " + screen.getClass().getSimpleName(), JobRig.waitUntil(() -> rows.getAdapter() != null
                && ((android.widget.HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount() == 1));
        List<String> row = OfficeDeskJobsTest.texts(JobRig.shownRow(rows, 1));
        assertTrue(row.toString(), Arrays.stream(shown).allMatch(text -> row.stream().anyMatch(t -> t.contains(text))));
        return rows;
    }

    /** Taps the messages list's row of this assistant, which shows the assistant's message and one unread. */
    private void tapAssistant(MessageListFragment conversations, String name, String text) {
        tapAssistant(conversations, name, text, "1");
    }

    /** Taps the messages list's row of this assistant, which shows the assistant's last message and so many unread. */
    private void tapAssistant(MessageListFragment conversations, String name, String text, String unread) {
        int row = rowNames(conversations).indexOf(name);
        assertTrue("no " + name + " among " + rowNames(conversations), row >= 0);
        View shown = JobRig.shownRow(conversations.listView, row);
        assertEquals(text, ((TextView) shown.findViewById(R.id.message_list2_last)).getText().toString());
        assertEquals(unread, ((TextView) shown.findViewById(R.id.message_list2_unread)).getText().toString());
        rig.drain();
        JobRig.tapRow(conversations.listView, row);
    }

    /** The material assistant's feed is the web page that the server links to its pushes. */
    @Test
    public void materialAssistantFeed() {
        String assistant = UserUtils.makeHuanxinUsername("material_admin");
        OtherAppMessageActivity feed = rig.start(OtherAppMessageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OtherAppMessageActivity.class).putExtra(OtherAppMessageActivity.KEY_ADMIN_USERNAME, assistant));
        assertTrue("feed page not loaded", JobRig.waitUntil(
                () -> (ApiConfig.baseUrl + "/webapp/push/" + assistant).equals(feed.mWebView.getUrl())));
    }

    /** A web link opens the web page at the link's address. */
    @Test
    public void openWebPage() throws Exception {
        SchemeParamsBean link = new SchemeParamsBean();
        link.setType(0);
        link.setUrl(ApiConfig.baseUrl + "/webapp/page/1");
        BaseWebviewActivity page = rig.follow(link, BaseWebviewActivity.class);
        assertTrue("page not loaded", JobRig.waitUntil(
                () -> link.getUrl().equals(BaseWebviewActivity.getWebView(page).getUrl())));
    }

    /** An app link starts the named screen of the other app. */
    @Test
    public void launchOtherApp() throws Exception {
        SchemeParamsBean link = new SchemeParamsBean();
        link.setType(101);
        link.setUrl("app://com.example.other?page=com.example.other.MainActivity");
        rig.drain();
        SchemeDispatcher.dispatchScheme(rig.host(), link, null);
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.other", "com.example.other.MainActivity"), sent.getComponent());
        assertEquals(Intent.ACTION_MAIN, sent.getAction());

        // A link naming this app's own screen, or an app that isn't installed, starts nothing.
        for (String url : new String[] {"app://" + rig.host().getPackageName() + "?page=com.prilemex.ixmeno.MainActivity", "app://com.example.missing"}) {
            link.setUrl(url);
            SchemeDispatcher.dispatchScheme(rig.host(), link, null);
            assertEquals(url, null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals("无法打开该应用", ShadowToast.getTextOfLatestToast());
        }
    }
}

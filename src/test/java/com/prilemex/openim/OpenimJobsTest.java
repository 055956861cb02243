package com.prilemex.openim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.view.BaseWebviewActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.prilemex.office.activity.LeaveDetailActivity;
import com.prilemex.openim.R;
import com.prilemex.openim.activity.CreateClassActivity;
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
import com.prilemex.openim.activity.SearchForAddActivity;
import com.prilemex.openim.activity.UserInfoActivity;
import com.prilemex.openim.huanxin.activity.ChatActivity;
import com.prilemex.openim.huanxin.bean.ChatUserBean;
import com.prilemex.openim.huanxin.bean.GroupBaseBean;
import com.prilemex.openim.huanxin.utils.UserUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiConfig;
import unnamed.ChatNavigator;
import unnamed.ContactFragment;
import unnamed.ContactSearchFragment;
import unnamed.HuanxinLoginHelper;
import unnamed.MessageListFragment;
import unnamed.SchemeDispatcher;
import unnamed.StucircleTrendFragment;
import unnamed.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.JobRig;
import unnamed.JobTestBase;

/** The chat and social jobs (I1…I10), each opened the way the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class OpenimJobsTest extends JobTestBase {

    @Before
    public void logIn() {
        rig.logIn("teacher01", "teach123");
    }

    /** I1: chat with a friend opens the chat under the user that the server names. */
    @Test
    public void chatWithFriend() {
        // the home screen logs the user in to chat after the login
        new HuanxinLoginHelper().loginHuanxin(rig.host());
        assertTrue("no chat login", JobRig.waitUntil(() -> EMClient.getInstance().isLoggedInBefore()));
        rig.drain();
        ChatNavigator.openFriendChat(rig.host(), "10002");
        assertTrue("no chat opened", JobRig.waitUntil(
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        ChatUserBean user = (ChatUserBean) shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
                .getSerializableExtra("user");
        assertEquals("小李", user.getNick());
        assertEquals("1_10002", user.getUsername());
        rig.next(ChatActivity.class);
    }

    /** I2: the messages link opens the conversation list. */
    @Test
    public void messagesList() throws Exception {
        IMMessageEntryActivity activity = rig.follow(JobRig.link(100002, 1), IMMessageEntryActivity.class);
        JobRig.shown(activity, MessageListFragment.class);
    }

    /** I4: a notice link opens the notice page at the link's address. */
    @Test
    public void readNotice() throws Exception {
        SchemeParamsBean link = JobRig.link(305, 1);
        link.setUrl(ApiConfig.baseUrl + "/webapp/notice/1");
        IMWebContentActivity activity = rig.follow(link, IMWebContentActivity.class);
        assertTrue(activity.getIntent().getExtras().toString().contains(link.getUrl()));
    }

    /** I5: the contacts link opens the school directory. */
    @Test
    public void contacts() throws Exception {
        IMContactEntryActivity activity = rig.follow(JobRig.link(100001, 1), IMContactEntryActivity.class);
        JobRig.shown(activity, ContactFragment.class);
    }

    /** I8: creating a class: "next" without a place warns the user and goes on to the class details. */
    @Test
    public void createClass() {
        rig.drain();
        ChatNavigator.startCreateClass(rig.host());
        CreateClassActivity activity = rig.next(CreateClassActivity.class);
        activity.findViewById(R.id.next_tv).performClick();
        assertEquals("地点未设置", ShadowToast.getTextOfLatestToast());
        rig.next(CreateClassSetInfoActivity.class);
    }

    /** I9: a scanned user's code opens the profile, filled in from the server. */
    @Test
    public void userProfile() {
        rig.drain();
        ChatNavigator.openScannedUser(rig.host(), "10002");
        UserInfoActivity activity = rig.next(UserInfoActivity.class);
        TextView name = activity.findViewById(R.id.name_tv);
        assertTrue("no profile from the server", JobRig.waitUntil(() -> "小李".contentEquals(name.getText())));
    }

    /** I10: the class circle link opens the feed. */
    @Test
    public void classCircle() throws Exception {
        IMDynamicEntryActivity activity = rig.follow(JobRig.link(304, 1), IMDynamicEntryActivity.class);
        JobRig.shown(activity, StucircleTrendFragment.class);
    }

    /** I6: the contacts add button opens the search for people, groups and classes. */
    @Test
    public void findPeople() throws Exception {
        IMContactEntryActivity contacts = rig.follow(JobRig.link(100001, 1), IMContactEntryActivity.class);
        rig.drain();
        contacts.findViewById(R.id.img_nav_add).performClick();
        SearchForAddActivity activity = rig.next(SearchForAddActivity.class);
        JobRig.shown(activity, ContactSearchFragment.class);
    }

    /** I7: a group's link shows the group as the server has it; its rows open members, QR code and files. */
    @Test
    public void groupInfo() {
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

        info.findViewById(R.id.group_member_ll).performClick();
        GroupMemberActivity members = rig.next(GroupMemberActivity.class);
        ListView list = members.findViewById(R.id.user_lv);
        assertTrue("no members listed", JobRig.waitUntil(() -> list.getAdapter().getCount() == 2));

        info.findViewById(R.id.group_qrcode_ll).performClick();
        assertEquals(1L, rig.next(ImShowNewQrcodeActivity.class).getIntent().getLongExtra("id", 0));
        info.findViewById(R.id.group_file_ll).performClick();
        assertEquals("1", rig.next(GroupFileListActivity.class).getIntent().getStringExtra("group_id"));
    }

    /** I3: the leave assistant's message shows in the conversation list and opens its feed, whose rows open the leave. */
    @Test
    public void assistantFeed() throws Exception {
        // the server's assistant account writes to the user while the user is out of chat
        String assistant = UserUtils.makeHuanxinUsername("leave_admin");
        EMClient.getInstance().logout(true);
        EMClient.getInstance().login(assistant, "assistant", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new EMTextMessageBody("您有一条新的请假消息"));
        message.setTo(UserSession.getInstance().getHxUserName());
        EMClient.getInstance().chatManager().sendMessage(message);
        EMClient.getInstance().logout(true);

        new HuanxinLoginHelper().loginHuanxin(rig.host());
        assertTrue("no chat login", JobRig.waitUntil(() -> EMClient.getInstance().isLoggedInBefore()));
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
        list.performItemClick(null, row, row);
        LeaveMessageListActivity feed = rig.next(LeaveMessageListActivity.class);
        assertTrue("no feed messages", JobRig.waitUntil(() -> feed.items.size() == 1));
        assertEquals("李同学提交了请假申请，请审批", feed.items.get(0).info.getMsg_content());
        // the first row under the pull header opens that leave's details
        feed.listView.getRefreshableView().performItemClick(null, 1, 1);
        LeaveDetailActivity detail = rig.next(LeaveDetailActivity.class);
        assertEquals("900001", ((SchemeParamsBean) detail.getIntent().getParcelableExtra("schema_info")).getTarget_id());
    }

    /** I3: the material assistant's feed is the web page that the server links to its pushes. */
    @Test
    public void materialAssistantFeed() {
        String assistant = UserUtils.makeHuanxinUsername("material_admin");
        OtherAppMessageActivity feed = rig.start(OtherAppMessageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OtherAppMessageActivity.class).putExtra(OtherAppMessageActivity.KEY_ADMIN_USERNAME, assistant));
        assertTrue("feed page not loaded", JobRig.waitUntil(
                () -> (ApiConfig.baseUrl + "/webapp/push/" + assistant).equals(feed.mWebView.getUrl())));
    }

    /** S4: a web link opens the web page at the link's address. */
    @Test
    public void openWebPage() throws Exception {
        SchemeParamsBean link = new SchemeParamsBean();
        link.setType(0);
        link.setUrl(ApiConfig.baseUrl + "/webapp/page/1");
        BaseWebviewActivity page = rig.follow(link, BaseWebviewActivity.class);
        assertTrue("page not loaded", JobRig.waitUntil(
                () -> link.getUrl().equals(BaseWebviewActivity.getWebView(page).getUrl())));
    }

    /** S5: an app link starts the named screen of the other app. */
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
    }
}

package com.prilemex.openim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.prilemex.openim.activity.CreateGroupFinishActivity;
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
import com.prilemex.openim.activity.SchoolContractActivity;
import com.prilemex.openim.activity.SearchForAddActivity;
import com.prilemex.openim.activity.UserInfoActivity;
import com.prilemex.openim.activity.stucircle.PubDynamicActivity;
import com.prilemex.openim.activity.stucircle.SimpleInputActivity;
import com.prilemex.openim.activity.user.IndexHomeActivity;
import com.prilemex.openim.huanxin.activity.ChatActivity;
import com.prilemex.openim.huanxin.bean.GroupBaseBean;
import com.prilemex.openim.huanxin.domain.User;
import com.prilemex.openim.huanxin.utils.UserUtils;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import unnamed.ApiConfig;
import unnamed.ChatNavigator;
import unnamed.ContactFragment;
import unnamed.ContactSearchFragment;
import unnamed.HuanxinLoginHelper;
import unnamed.MessageListFragment;
import unnamed.MyIntroductionFragment;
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

/** The chat and social jobs (I1…I10), each opened the way the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class OpenimJobsTest extends JobTestBase {

    @Before
    public void logIn() {
        rig.logIn("teacher01", "teach123");
    }

    /** I1: a text typed into a friend's chat and sent with the send button shows in the chat and reaches the friend. */
    @Test
    public void chatWithFriend() throws Exception {
        // the home screen logs the user in to chat after the login
        EMClient.getInstance().logout(true);
        new HuanxinLoginHelper().loginHuanxin(rig.host());
        assertTrue("no chat login", JobRig.waitUntil(() -> EMClient.getInstance().isLoggedInBefore()));
        rig.drain();
        ChatNavigator.openFriendChat(rig.host(), "10002");
        assertTrue("no chat opened", JobRig.waitUntil(
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        ChatActivity chat = rig.next(ChatActivity.class);
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("明天八点上课");
        chat.findViewById(R.id.btn_send).performClick();
        ListView shown = chat.findViewById(R.id.list);
        assertEquals(1, shown.getAdapter().getCount());
        assertEquals("明天八点上课", ((EMTextMessageBody) ((EMMessage) shown.getAdapter().getItem(0)).getBody()).getMessage());

        // the friend logs in as the app does and finds the teacher's message among the conversations
        EMClient.getInstance().logout(true);
        rig.logIn("student01", "study123");
        new HuanxinLoginHelper().loginHuanxin(rig.host());
        assertTrue("no chat login", JobRig.waitUntil(() -> EMClient.getInstance().isLoggedInBefore()));
        MessageListFragment conversations = JobRig.shown(
                rig.follow(JobRig.link(100002, 1), IMMessageEntryActivity.class), MessageListFragment.class);
        EMConversation received = null;
        for (int i = 0; i < conversations.listView.getAdapter().getCount(); i++) {
            EMConversation c = (EMConversation) conversations.listView.getAdapter().getItem(i);
            received = "1_10001".equals(c.conversationId()) ? c : received;
        }
        assertTrue("no conversation with the teacher", received != null);
        assertEquals("明天八点上课", ((EMTextMessageBody) received.getLastMessage().getBody()).getMessage());
        EMClient.getInstance().logout(true);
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

    /** I5: the contacts list shows the user's groups and friends, each row with its name, and the school directory's row opens it. */
    @Test
    public void contacts() throws Exception {
        ListView list = contactsShow("三年级一班家校群", "李同学", "校园通讯录");
        int row = 0;
        while (!"校园通讯录".equals(((User) list.getAdapter().getItem(row)).getNick())) {
            row++;
        }
        assertTrue("the school directory's row is not shown", JobRig.inWindow(list.getChildAt(row - list.getFirstVisiblePosition())));
        rig.drain();
        list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, row);
        JobRig.shown(rig.next(SchoolContractActivity.class), SchoolContractFragment.class);
    }

    /** Follows the contacts link and waits until its list's rows show these names. */
    private ListView contactsShow(String... expected) throws Exception {
        ContactFragment page = JobRig.shown(rig.follow(JobRig.link(100001, 1), IMContactEntryActivity.class), ContactFragment.class);
        ListView list = page.getView().findViewById(R.id.buddy_lv);
        List<String> names = new ArrayList<>();
        assertTrue("rows: " + names, JobRig.waitUntil(() -> {
            names.clear();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name)).getText().toString());
            }
            return names.containsAll(Arrays.asList(expected));
        }));
        return list;
    }

    /** I8: a class made from 创建班级 of the contacts' search opens its QR code page and then shows among the contacts' classes. */
    @Test
    public void createClass() throws Exception {
        ContactSearchFragment search = openSearch();
        rig.drain();
        JobRig.tap(search.createClassLayout);
        CreateClassSetInfoActivity info = rig.next(CreateClassSetInfoActivity.class);
        ((EditText) info.findViewById(R.id.name_et)).setText("四年级二班");
        info.findViewById(R.id.next_tv).performClick();
        assertTrue("no class made", JobRig.waitUntil(
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        assertTrue(rig.next(ImShowNewQrcodeActivity.class).getIntent().getLongExtra("id", 0) > 1);
        contactsShow("四年级二班");
    }

    /** I9: a scanned user's code opens the profile, and its homepage row the homepage, both filled in from the server. */
    @Test
    public void userProfile() {
        rig.drain();
        ChatNavigator.openScannedUser(rig.host(), "10002");
        UserInfoActivity activity = rig.next(UserInfoActivity.class);
        TextView name = activity.findViewById(R.id.name_tv);
        assertTrue("no profile from the server", JobRig.waitUntil(() -> "小李".contentEquals(name.getText())));
        rig.drain();
        activity.findViewById(R.id.user_homepage_ll).performClick();
        IndexHomeActivity home = rig.next(IndexHomeActivity.class);
        MyIntroductionFragment intro = JobRig.shown(home, MyIntroductionFragment.class);
        assertTrue("no homepage from the server", JobRig.waitUntil(() -> "2020-09-01".contentEquals(intro.registerText.getText())));
        assertEquals("三年级一班", intro.introductionText.getText().toString());
        assertEquals("三年级", intro.labelText.getText().toString());
        assertEquals("李同学", ((TextView) home.findViewById(R.id.name)).getText().toString());
    }

    /** I10: a post published from the class circle shows in the circle's feed with its writer. */
    @Test
    public void classCircle() throws Exception {
        IMDynamicEntryActivity entry = rig.follow(JobRig.link(304, 1), IMDynamicEntryActivity.class);
        JobRig.shown(entry, StucircleTrendFragment.class);
        rig.drain();
        entry.findViewById(R.id.img_nav_add).performClick();
        PubDynamicActivity publish = rig.next(PubDynamicActivity.class);
        ((EditText) publish.findViewById(R.id.content_et)).setText("春游照片下周发");
        Toolbar bar = publish.findViewById(R.id.toolbar);
        bar.getMenu().performIdentifierAction(R.id.menuItem_submit, 0);
        assertTrue("not published", JobRig.waitUntil(publish::isFinishing));

        StucircleTrendFragment feed = JobRig.shown(rig.follow(JobRig.link(304, 1), IMDynamicEntryActivity.class),
                StucircleTrendFragment.class);
        assertTrue("no posts listed", JobRig.waitUntil(() -> !feed.dynamics.isEmpty()));
        assertEquals("春游照片下周发", feed.dynamics.get(0).getContent());
        assertEquals("王老师", feed.dynamics.get(0).getUser().getNick());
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

    /** I7: 创建群组 of the contacts' search makes a group of the chosen type, whose finish page shows its id; the contacts then list it. */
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
        types.performItemClick(types.getChildAt(0), 0, 0);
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

    /** I6: the contacts add button opens the search; a real name finds that user, whose row opens the profile. */
    @Test
    public void findPeople() throws Exception {
        ContactSearchFragment search = openSearch();
        search.searchEditText.setText("李同学");
        search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue("nobody found", JobRig.waitUntil(() -> search.searchResults.size() == 1));
        assertEquals("小李", search.searchResults.get(0).getNick());
        rig.drain();
        search.resultList.getRefreshableView().performItemClick(null, 1, 1);
        assertEquals(10002, ((com.prilemex.openim.huanxin.bean.UserInfoBean) rig.next(UserInfoActivity.class).getIntent()
                .getSerializableExtra("user_base_info")).getUid());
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

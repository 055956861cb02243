package com.prilemex.openim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.base.library.bean.SchemeParamsBean;
import com.hyphenate.chat.EMClient;
import com.prilemex.openim.R;
import com.prilemex.openim.activity.CreateClassActivity;
import com.prilemex.openim.activity.CreateClassSetInfoActivity;
import com.prilemex.openim.activity.IMContactEntryActivity;
import com.prilemex.openim.activity.IMDynamicEntryActivity;
import com.prilemex.openim.activity.IMMessageEntryActivity;
import com.prilemex.openim.activity.IMWebContentActivity;
import com.prilemex.openim.activity.SearchForAddActivity;
import com.prilemex.openim.activity.UserInfoActivity;
import com.prilemex.openim.huanxin.activity.ChatActivity;
import com.prilemex.openim.huanxin.bean.ChatUserBean;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiConfig;
import unnamed.ChatNavigator;
import unnamed.ContactFragment;
import unnamed.ContactSearchFragment;
import unnamed.HuanxinLoginHelper;
import unnamed.MessageListFragment;
import unnamed.StucircleTrendFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.JobRig;

/** The chat and social jobs (I1…I10), each opened the way the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class OpenimJobsTest {

    private final JobRig rig = new JobRig();

    @BeforeClass
    public static void startBackend() throws Exception {
        JobRig.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        JobRig.stopBackend();
    }

    @Before
    public void logIn() {
        rig.logIn("teacher01", "teach123");
    }

    @After
    public void close() {
        rig.close();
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
}

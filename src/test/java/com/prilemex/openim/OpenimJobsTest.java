package com.prilemex.openim;

import static org.junit.Assert.assertTrue;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.openim.activity.IMContactEntryActivity;
import com.prilemex.openim.activity.IMDynamicEntryActivity;
import com.prilemex.openim.activity.IMMessageEntryActivity;
import com.prilemex.openim.activity.IMWebContentActivity;

import unnamed.ApiConfig;
import unnamed.ContactFragment;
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

    /** I10: the class circle link opens the feed. */
    @Test
    public void classCircle() throws Exception {
        IMDynamicEntryActivity activity = rig.follow(JobRig.link(304, 1), IMDynamicEntryActivity.class);
        JobRig.shown(activity, StucircleTrendFragment.class);
    }
}

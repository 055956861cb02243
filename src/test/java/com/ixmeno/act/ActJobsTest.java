package com.ixmeno.act;

import com.ixmeno.act.activity.ActMainActivity;
import com.ixmeno.act.fragment.CampaignFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.JobRig;

/** The activity jobs (A1…A3), each opened the way the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class ActJobsTest {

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

    /** A1: the activities link opens my activities (a teacher gets the campaign tab). */
    @Test
    public void browseMyActivities() throws Exception {
        ActMainActivity activity = rig.follow(JobRig.link(21, 1), ActMainActivity.class);
        JobRig.shown(activity, CampaignFragment.class);
    }
}

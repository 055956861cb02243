package com.ixmeno.act;

import static org.junit.Assert.assertEquals;

import com.base.library.bean.SchemeParamsBean;
import com.ixmeno.act.activity.ActMainActivity;
import com.ixmeno.act.activity.ActiveWebContentActivity;
import com.ixmeno.act.activity.PublishActiveActivity;
import com.ixmeno.act.fragment.CampaignFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActiveWebContentFragment;
import unnamed.ActivityNavigator;
import unnamed.ApiConfig;
import unnamed.JobRig;
import unnamed.JobTestBase;
import unnamed.PublishActiveFragment;

/** The activity jobs (A1…A3), each opened the way the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class ActJobsTest extends JobTestBase {

    @Before
    public void logIn() {
        rig.logIn("teacher01", "teach123");
    }

    /** A3: taking part in an activity opens its detail page at the activity's address. */
    @Test
    public void takePartInActivity() {
        rig.drain();
        String url = ApiConfig.baseUrl + "/webapp/activity?id=5";
        ActivityNavigator.openWebContent(rig.host(), 8, "5", "讨论详情", url);
        ActiveWebContentActivity activity = rig.next(ActiveWebContentActivity.class);
        SchemeParamsBean params = activity.getIntent().getParcelableExtra("scheme_info");
        assertEquals(url, params.getUrl());
        assertEquals("5", params.getTarget_id());
        JobRig.shown(activity, ActiveWebContentFragment.class);
    }

    /** A1: the activities link opens my activities (a teacher gets the campaign tab). */
    @Test
    public void browseMyActivities() throws Exception {
        ActMainActivity activity = rig.follow(JobRig.link(21, 1), ActMainActivity.class);
        JobRig.shown(activity, CampaignFragment.class);
    }

    /** A2: the add menu's check-in item opens the publish screen on the check-in form. */
    @Test
    public void createCheckIn() throws Exception {
        ActMainActivity main = rig.follow(JobRig.link(21, 1), ActMainActivity.class);
        rig.drain();
        main.onClickItemCallBack(2);
        PublishActiveActivity activity = rig.next(PublishActiveActivity.class);
        JobRig.shown(activity, PublishActiveFragment.class);
    }
}

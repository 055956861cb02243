package com.prilemex.qa;

import com.prilemex.qa.activity.CourseHomeAnswerActivity;

import unnamed.QuestionAnswerFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.JobRig;

/** The Q&A jobs (Q1, Q2), each opened the way the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class QaJobsTest {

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

    /** Q2: the Q&A link opens the questions to browse and answer. */
    @Test
    public void browseAndAnswerQuestions() throws Exception {
        CourseHomeAnswerActivity activity = rig.follow(JobRig.link(701, 1), CourseHomeAnswerActivity.class);
        JobRig.shown(activity, QuestionAnswerFragment.class);
    }
}

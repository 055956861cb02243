package com.prilemex.qa;

import static org.junit.Assert.assertEquals;

import com.prilemex.qa.activity.CourseHomeAnswerActivity;
import com.prilemex.qa.activity.CourseQuestionActivity;

import unnamed.CourseQuestionRouter;
import unnamed.QuestionAnswerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.JobRig;
import unnamed.JobTestBase;

/** The Q&A jobs (Q1, Q2), each opened the way the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class QaJobsTest extends JobTestBase {

    @Before
    public void logIn() {
        rig.logIn("teacher01", "teach123");
    }

    /** Q1: asking a question in a class opens the question form for that class. */
    @Test
    public void askQuestion() {
        rig.drain();
        CourseQuestionRouter.openCourseQuestion(rig.host(), 1, 42L);
        CourseQuestionActivity activity = rig.next(CourseQuestionActivity.class);
        assertEquals(42L, activity.getIntent().getLongExtra("class_id", 0));
    }

    /** Q2: the Q&A link opens the questions to browse and answer. */
    @Test
    public void browseAndAnswerQuestions() throws Exception {
        CourseHomeAnswerActivity activity = rig.follow(JobRig.link(701, 1), CourseHomeAnswerActivity.class);
        JobRig.shown(activity, QuestionAnswerFragment.class);
    }
}

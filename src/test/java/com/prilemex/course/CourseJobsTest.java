package com.prilemex.course;

import static org.junit.Assert.assertEquals;

import com.prilemex.course.activity.CourseSelectionActivity;
import com.prilemex.course.activity.CourseTaskListActivity;

import unnamed.CourseSelectionFragment;
import unnamed.CourseTaskListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.JobRig;
import unnamed.JobTestBase;

/** The course jobs (C1…C3), each opened the way the app opens it, as the seeded teacher. */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest extends JobTestBase {

    @Before
    public void logIn() {
        rig.logIn("teacher01", "teach123");
    }

    /** C1: the digital textbook link opens the course selection for the link's user type. */
    @Test
    public void electiveCourseSelection() throws Exception {
        CourseSelectionActivity activity = rig.follow(JobRig.link(3101, 1), CourseSelectionActivity.class);
        assertEquals(1, activity.getIntent().getIntExtra("user_type", 0));
        JobRig.shown(activity, CourseSelectionFragment.class);
    }

    /** C2: the classroom evaluation link opens a teacher's task sheets. */
    @Test
    public void taskSheets() throws Exception {
        CourseTaskListActivity activity = rig.follow(JobRig.link(503, 1), CourseTaskListActivity.class);
        JobRig.shown(activity, CourseTaskListFragment.class);
    }
}

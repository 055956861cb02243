package com.prilemex.task;

import static org.junit.Assert.assertEquals;

import com.prilemex.task.activity.TaskResourceWebActivity;
import com.prilemex.task.bean.Resource;
import com.prilemex.task.activity.HomeTaskActivity;
import com.prilemex.task.activity.TaskListActivity;
import com.prilemex.task.activity.TaskPaHomeActivity;
import com.prilemex.task.activity.TaskStuHomeActivity;
import com.prilemex.task.activity.TaskWeikeListTeActivity;

import unnamed.PublishToMeTaskFragment;
import unnamed.StudentTaskListFragment;
import unnamed.TaskListFragment2;
import unnamed.TaskStuListFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActivityNavigator;
import unnamed.JobRig;

/** The homework jobs (K1…K8), each opened the way the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {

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

    /** K1: the homework link opens the teacher's homework home. */
    @Test
    public void teacherHomework() throws Exception {
        HomeTaskActivity activity = rig.follow(JobRig.link(801, 1), HomeTaskActivity.class);
        JobRig.shown(activity, TaskListFragment2.class);
    }

    /** K3: the home-work link of a student opens the pending homework list. */
    @Test
    public void studentHomework() throws Exception {
        rig.logIn("student01", "study123");
        TaskStuHomeActivity activity = rig.follow(JobRig.link(803, 2), TaskStuHomeActivity.class);
        JobRig.shown(activity, TaskStuListFragment.class);
    }

    /** K4: the homework link of a parent opens the child's homework. */
    @Test
    public void parentFollowsChildHomework() throws Exception {
        rig.logIn("parent01", "family123");
        TaskPaHomeActivity activity = rig.follow(JobRig.link(801, 3), TaskPaHomeActivity.class);
        JobRig.shown(activity, StudentTaskListFragment.class);
    }

    /** K6: the all-micro-lessons link opens a teacher's micro-lesson list. */
    @Test
    public void microLessons() throws Exception {
        rig.follow(JobRig.link(100005, 1), TaskWeikeListTeActivity.class);
    }

    /** K7: the task-sheet link opens the sheets published to me. */
    @Test
    public void taskSheetsReceived() throws Exception {
        rig.logIn("student01", "study123");
        TaskListActivity activity = rig.follow(JobRig.link(501, 2), TaskListActivity.class);
        JobRig.shown(activity, PublishToMeTaskFragment.class);
    }

    /** K8: a teacher's text resource opens in the resource web page under its title. */
    @Test
    public void openTextResource() {
        Resource resource = new Resource();
        resource.setResource_type(0);
        resource.setTitle("课文");
        resource.setContent("春天来了");
        rig.drain();
        ActivityNavigator.openResource(rig.host(), resource, false);
        TaskResourceWebActivity activity = rig.next(TaskResourceWebActivity.class);
        assertEquals("课文", activity.getToolbarTextView().getText().toString());
    }
}

package com.prilemex.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.course.activity.CourseClassChoiceActivity;
import com.prilemex.course.activity.CourseDetailActivity;
import com.prilemex.course.activity.CourseSelectionActivity;
import com.prilemex.course.activity.CourseSelectionDeatilActivity;
import com.prilemex.course.activity.CourseTaskListActivity;
import com.prilemex.course.bean.CCourseSelectionDetailBean;

import unnamed.ClassListFragment;
import unnamed.CourseDetailClassFragment;
import unnamed.CourseDetailDescFragment;
import unnamed.CourseDetailFragment;
import unnamed.CourseSelectionDetailFragment;
import unnamed.CourseSelectionFragment;
import unnamed.CourseTaskListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.JobRig;
import unnamed.JobTestBase;

/** The course jobs (C1, C2), each started from its link on the home page. */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest extends JobTestBase {

    /**
     * C1: a student opens the elective selection from the digital textbook link, picks a course,
     * reads its detail and enrols in its class; a second course is refused (one course at most),
     * and the first one's detail and the selection show the enrolment.
     */
    @Test
    public void electiveCourseSelection() throws Exception {
        rig.logIn("student01", "study123");
        CourseSelectionActivity home = rig.follow(JobRig.link(3101, 2), CourseSelectionActivity.class);
        CourseSelectionFragment selections = JobRig.shown(home, CourseSelectionFragment.class);
        assertTrue("no course selection listed", JobRig.waitUntil(() -> !selections.selections.isEmpty()));
        assertEquals("秋季兴趣选修", selections.selections.get(0).getName());
        rig.drain();
        ListView rows = selections.listView.getRefreshableView();
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        CourseSelectionDeatilActivity selection = rig.next(CourseSelectionDeatilActivity.class);
        CourseSelectionDetailFragment detail = JobRig.shown(selection, CourseSelectionDetailFragment.class);
        ListView courses = ((PullToRefreshListView) detail.getView().findViewById(R.id.list_selection_course)).getRefreshableView();
        assertTrue("no courses of the selection", JobRig.waitUntil(() -> courses.getCount() == courses.getHeaderViewsCount() + 2));
        assertEquals("选课限制：限选1门课程", ((TextView) detail.getView().findViewById(R.id.txt_limit)).getText().toString());

        CourseDetailActivity go = openCourse(courses, "围棋入门");
        CourseDetailFragment goDetail = JobRig.shown(go, CourseDetailFragment.class);
        assertTrue("course detail not loaded", JobRig.waitUntil(() -> goDetail.courseDetail != null));
        CourseDetailDescFragment desc = JobRig.shown(go, CourseDetailDescFragment.class);
        assertTrue("course abstract not shown", JobRig.waitUntil(() -> "认识棋盘与基本规则".equals(desc.abstractView.getText().toString())));
        assertEquals("点击选课", goDetail.bottomOpView.getText().toString());
        assertTrue(enrol(go, goDetail).isFinishing());
        assertTrue("enrolment not shown", JobRig.waitUntil(() -> "已选择该课程".equals(goDetail.bottomDescView.getText().toString())));
        assertEquals("退选", goDetail.bottomOpView.getText().toString());
        goDetail.viewPager.setCurrentItem(3);
        CourseDetailClassFragment myClasses = JobRig.shown(go, CourseDetailClassFragment.class);
        assertTrue("own class not listed", JobRig.waitUntil(() -> myClasses.classList.size() == 1
                && "围棋一班".equals(myClasses.classList.get(0).name)));

        CourseDetailActivity robot = openCourse(courses, "机器人编程");
        CourseDetailFragment robotDetail = JobRig.shown(robot, CourseDetailFragment.class);
        assertTrue("course detail not loaded", JobRig.waitUntil(() -> robotDetail.courseDetail != null));
        Activity refused = enrol(robot, robotDetail);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_text_des);
        assertEquals("选课限制：限选1门课程", toast.getText().toString());
        assertFalse("refused class choice closed", refused.isFinishing());
        assertEquals(0, robotDetail.courseDetail.getSelection_flag());

        selection.finish();
        CourseSelectionDeatilActivity again = rig.start(CourseSelectionDeatilActivity.class, selection.getIntent());
        ListView reread = ((PullToRefreshListView) JobRig.shown(again, CourseSelectionDetailFragment.class).getView()
                .findViewById(R.id.list_selection_course)).getRefreshableView();
        assertTrue("choices not counted", JobRig.waitUntil(() -> reread.getCount() > reread.getHeaderViewsCount() + 1
                && ((CCourseSelectionDetailBean.CourseInfo) reread.getItemAtPosition(reread.getHeaderViewsCount())).chosen_nr == 1));
    }

    /** Taps the course of this name in the selection's list and starts its detail. */
    private CourseDetailActivity openCourse(ListView courses, String name) {
        for (int i = 0; i < courses.getCount(); i++) {
            Object item = courses.getItemAtPosition(i);
            if (item instanceof CCourseSelectionDetailBean.CourseInfo && name.equals(((CCourseSelectionDetailBean.CourseInfo) item).name)) {
                rig.drain();
                courses.performItemClick(null, i, i);
                return rig.next(CourseDetailActivity.class);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** Taps the course detail's choose button, picks the first class and confirms; returns the class screen. */
    private Activity enrol(CourseDetailActivity course, CourseDetailFragment detail) {
        rig.drain();
        detail.bottomOpView.performClick();
        CourseClassChoiceActivity choice = rig.next(CourseClassChoiceActivity.class);
        ClassListFragment classes = JobRig.shown(choice, ClassListFragment.class);
        assertTrue("no classes to choose", JobRig.waitUntil(() -> !classes.classes.isEmpty()));
        classes.listView.performItemClick(null, 0, 0);
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no answer to the choice", JobRig.waitUntil(() -> choice.isFinishing() || ShadowToast.getLatestToast() != null));
        if (choice.isFinishing()) {
            shadowOf(course).receiveResult(choice.getIntent(), shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        }
        return choice;
    }

    /** C2: the classroom evaluation link opens a teacher's task sheets. */
    @Test
    public void taskSheets() throws Exception {
        rig.logIn("teacher01", "teach123");
        CourseTaskListActivity activity = rig.follow(JobRig.link(503, 1), CourseTaskListActivity.class);
        JobRig.shown(activity, CourseTaskListFragment.class);
    }
}

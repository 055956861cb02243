package com.prilemex.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.prilemex.course.activity.CourseChoiceToCopyActivity;
import com.prilemex.course.activity.CourseEditActivity;
import com.prilemex.course.activity.CourseListActivity;
import com.prilemex.course.bean.CourseBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CourseTaskListFragment;
import unnamed.JobRig;
import unnamed.JobTestBase;

/** The course editing job (C3): the course list, a course picked to copy to, renamed in the editor. */
@RunWith(RobolectricTestRunner.class)
public class CourseEditJobsTest extends JobTestBase {

    @Before
    public void logIn() {
        rig.logIn("teacher01", "teach123");
    }

    /** C3: the teacher's list opens; the course picked to copy to is renamed, and the course list shows the new name. */
    @Test
    public void editCourse() {
        CourseListActivity list = rig.start(CourseListActivity.class, screen(CourseListActivity.class));
        JobRig.shown(list, CourseTaskListFragment.class);

        CourseChoiceToCopyActivity choice = rig.start(CourseChoiceToCopyActivity.class, screen(CourseChoiceToCopyActivity.class));
        assertTrue("no courses listed", JobRig.waitUntil(() -> !choice.courses.isEmpty()));
        ListView rows = choice.listView.getRefreshableView();
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        shadowOf(choice).clickMenuItem(R.id.menu_item_complete);
        CourseBean course = (CourseBean) shadowOf(choice).getResultIntent().getSerializableExtra("key_cource");

        CourseEditActivity editor = rig.start(CourseEditActivity.class,
                screen(CourseEditActivity.class).putExtra("key_cource", course));
        EditText name = editor.taskList.findViewById(R.id.active_item_section_title_edit);
        assertEquals("三年级语文", name.getText().toString());
        name.setText("三年级语文（下）");
        shadowOf(editor).clickMenuItem(R.id.menu_item_complete);
        assertTrue("course not saved", JobRig.waitUntil(editor::isFinishing));

        CourseChoiceToCopyActivity again = rig.start(CourseChoiceToCopyActivity.class, screen(CourseChoiceToCopyActivity.class));
        assertTrue("no courses listed", JobRig.waitUntil(() -> !again.courses.isEmpty()));
        assertEquals("三年级语文（下）", again.courses.get(0).getName());
    }

    private static Intent screen(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }
}

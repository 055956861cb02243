package com.prilemex.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.JobRig.shownRow;
import static unnamed.JobRig.tapRow;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.prilemex.course.activity.CourseChoiceToCopyActivity;
import com.prilemex.course.activity.CourseEditActivity;
import com.prilemex.course.activity.SelectGradeSubjectActivity;
import com.prilemex.course.bean.CourseBean;
import com.prilemex.course.bean.GradeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.JobRig;
import unnamed.JobTestBase;

/** The course editing job: a course picked from the teacher's courses, edited, and the list read back. */
@RunWith(RobolectricTestRunner.class)
public class CourseEditJobsTest extends JobTestBase {

    /**
     * The first course is refused without a name, then renamed and moved to grade four; the
     * second is renamed; the teacher's courses show both changes.
     */
    @Test
    public void editCourse() {
        rig.logIn("teacher01", "teach123");
        CourseEditActivity chinese = edit(pick("三年级语文"));
        EditText name = shownRow(chinese.taskList, 2).findViewById(R.id.active_item_section_title_edit);
        name.setText("");
        ShadowToast.reset();
        chinese.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_complete, 0);
        assertEquals("请输入课时名称", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_text_des)).getText().toString());
        assertFalse("course without a name saved", chinese.isFinishing());
        name.setText("语文阅读");
        rig.drain();
        JobRig.tap(shownRow(chinese.taskList, 0).findViewById(R.id.active_item_select_resLayout));
        SelectGradeSubjectActivity picker = rig.next(SelectGradeSubjectActivity.class);
        GridView grades = picker.findViewById(R.id.grid_view_grade);
        GridView subjects = picker.findViewById(R.id.grid_view_subject);
        assertTrue("no grades offered", JobRig.waitUntil(() -> grades.getAdapter() != null && subjects.getAdapter() != null));
        Object offered = subjects.getAdapter();
        for (int i = 0; i < grades.getCount(); i++) {
            if ("四年级".equals(((GradeItem) grades.getItemAtPosition(i)).getName())) {
                tapRow(grades, i);
            }
        }
        assertTrue("no subjects of the grade", JobRig.waitUntil(() -> subjects.getAdapter() != offered));
        picker.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_confirm, 0);
        shadowOf(chinese).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        save(chinese);

        CourseEditActivity maths = edit(pick("三年级数学"));
        ((EditText) shownRow(maths.taskList, 2).findViewById(R.id.active_item_section_title_edit)).setText("数学口算");
        save(maths);

        CourseChoiceToCopyActivity again = rig.start(CourseChoiceToCopyActivity.class, screen(CourseChoiceToCopyActivity.class));
        assertTrue("courses not listed", JobRig.waitUntil(() -> again.courses.size() == 2));
        assertEquals("数学口算", again.courses.get(0).getName());
        assertEquals("语文阅读", again.courses.get(1).getName());
        assertEquals("四年级", again.courses.get(1).getGrade());
    }

    /** Ticks the course of this name among the teacher's courses and confirms it. */
    private CourseBean pick(String name) {
        CourseChoiceToCopyActivity choice = rig.start(CourseChoiceToCopyActivity.class, screen(CourseChoiceToCopyActivity.class));
        assertTrue("no courses listed", JobRig.waitUntil(() -> !choice.courses.isEmpty()));
        ListView rows = choice.listView.getRefreshableView();
        int index = -1;
        for (int i = 0; i < choice.courses.size(); i++) {
            if (name.equals(choice.courses.get(i).getName())) {
                index = i;
            }
        }
        assertTrue(name + " not listed", index >= 0);
        tapRow(rows, rows.getHeaderViewsCount() + index);
        choice.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_complete, 0);
        return (CourseBean) shadowOf(choice).getResultIntent().getSerializableExtra("key_cource");
    }

    private CourseEditActivity edit(CourseBean course) {
        return rig.start(CourseEditActivity.class, screen(CourseEditActivity.class).putExtra("key_cource", course));
    }

    private static void save(CourseEditActivity editor) {
        editor.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_complete, 0);
        assertTrue("course not saved", JobRig.waitUntil(editor::isFinishing));
    }

    private static Intent screen(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }
}

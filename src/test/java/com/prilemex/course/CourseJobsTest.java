package com.prilemex.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.JobRig.shownRow;
import static unnamed.JobRig.tapRow;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import android.view.MotionEvent;
import androidx.viewpager.widget.ViewPager;
import com.base.library.view.BaseRatingBar;
import com.prilemex.course.activity.CourseClassChoiceActivity;
import com.prilemex.course.activity.CourseClassDetailInfoActivity;
import com.prilemex.course.activity.CourseEvaluateActivity;
import unnamed.ClassDetailInfoFragment;
import com.prilemex.course.activity.CourseDetailActivity;
import com.prilemex.course.activity.CourseSelectionActivity;
import com.prilemex.course.activity.CourseSelectionDeatilActivity;
import com.prilemex.course.activity.CourseTaskListActivity;
import com.prilemex.course.activity.CreateSuccessActivity;
import com.prilemex.course.activity.PublishSuccessActivity;
import com.prilemex.course.activity.PublishTaskActivity;
import com.prilemex.course.activity.PublishToListActivity;
import com.prilemex.course.activity.ResourceTextEditActivity;
import com.prilemex.course.activity.SearchCourseActivity;
import com.prilemex.course.activity.SelectGradeSubjectActivity;
import com.prilemex.course.activity.TaskAddResouresActivity;
import com.prilemex.course.activity.TaskAddResouresMenuActivity;
import com.prilemex.course.activity.TaskDetailActivity;
import com.prilemex.course.activity.TaskEditActivity;
import com.prilemex.course.activity.TaskResourceEditAcitivity;
import com.prilemex.task.TaskJobsTest;
import com.prilemex.task.activity.AllCategoriesActivity;
import com.prilemex.task.activity.TaskSelectTopicActivity;
import com.prilemex.task.activity.TaskSelectTopicSecondActivity;
import com.ixmeno.attach.activity.SkyDriveFragmentActivity;
import com.ixmeno.attach.AttachPickJobsTest;
import com.ixmeno.attach.activity.SelectUserActivity;
import com.ixmeno.attach.bean.SelectedUserBean;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;
import org.robolectric.shadows.ShadowPopupMenu;
import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import unnamed.TaskSelectCourseFragment3;
import unnamed.UserSession;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import java.util.Map;
import com.prilemex.task.activity.TaskListActivity;
import com.prilemex.course.bean.CCourseSelectionDetailBean;
import com.prilemex.course.bean.GradeItem;
import com.prilemex.course.bean.Subject;

import unnamed.ClassListFragment;
import unnamed.CoursePopupSelector;
import unnamed.CourseDetailClassFragment;
import unnamed.CourseEvaluateFragment;
import unnamed.CourseEvaluationFragment;
import unnamed.CourseListFragment2;
import unnamed.CourseListFragment3;
import unnamed.CourseDetailDescFragment;
import unnamed.CourseDetailFragment;
import unnamed.CourseSelectionDetailFragment;
import unnamed.CourseSelectionFragment;
import unnamed.CourseTaskListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.JobRig;
import unnamed.PublishToMeTaskFragment;
import unnamed.JobTestBase;

/** The course jobs, each started from its link on the home page. */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest extends JobTestBase {

    /**
     * A student opens the elective selection from the digital textbook link, picks a course,
     * reads its detail and enrols in its class; rated there (评价, 4 stars), reopened, it shows the score and
     * offers no 评价 again, lists the student among its class's members and, on its 评价 tab, the class taken and, each
     * row once by its type, the score summary and one's own evaluation with the 评分 given; the 课程 tab's course opens
     * with that class as its 开课班次, with its members; a second course is refused (one course at most), and the first
     * one's detail and the selection show the enrolment; 我的课程 lists the course chosen, and a course type picked in
     * the filter narrows the lists; for the teacher, the course's 评价 tab shows, under the titles 综合 and the class's
     * name, the marks' number and average and the 详细评分 list.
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
        TextView choose = JobRig.shownRow(rows, rows.getHeaderViewsCount()).findViewById(R.id.txt_choice_course);
        assertTrue("the open selection offers no 选课", "选课".contentEquals(choose.getText()) && JobRig.inWindow(choose));
        tapRow(rows, rows.getHeaderViewsCount());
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
        JobRig.tap(goDetail.tabLayout.getTabStrip().getChildAt(3));
        CourseDetailClassFragment myClasses = JobRig.shown(go, CourseDetailClassFragment.class);
        assertTrue("own class not listed", JobRig.waitUntil(() -> myClasses.classList.size() == 1
                && "围棋一班".equals(myClasses.classList.get(0).name)));
        rate(goDetail, myClasses);
        CourseDetailActivity rated = openCourse(courses, "围棋入门");
        CourseDetailFragment ratedDetail = JobRig.shown(rated, CourseDetailFragment.class);
        assertTrue("course detail not loaded", JobRig.waitUntil(() -> ratedDetail.courseDetail != null));
        assertEquals("score", 4f, ratedDetail.courseDetail.getScore_nr(), 0f);
        assertEquals("markers", 1, ratedDetail.courseDetail.getScore_member_nr());
        JobRig.tap(ratedDetail.tabLayout.getTabStrip().getChildAt(3));
        CourseDetailClassFragment ratedClasses = JobRig.shown(rated, CourseDetailClassFragment.class);
        assertTrue("own class not listed", JobRig.waitUntil(() -> ratedClasses.classList.size() == 1));
        slideIn(ratedDetail.viewPager);
        rig.drain();
        tapRow(ratedClasses.listView, 0);
        ClassDetailInfoFragment ratedClass = JobRig.shown(rig.next(CourseClassDetailInfoActivity.class), ClassDetailInfoFragment.class);
        assertFalse("评价 offered again", ratedClass.bottomBar.findViewById(R.id.st_bot_op).isShown());
        assertTrue("members: " + rowTexts(ratedClass.memberList.getRefreshableView()),
                JobRig.waitUntil(() -> rowTexts(ratedClass.memberList.getRefreshableView()).contains("李同学")));
        JobRig.tap(ratedDetail.tabLayout.getTabStrip().getChildAt(2));
        CourseEvaluateFragment evaluation = JobRig.shown(rated, CourseEvaluateFragment.class);
        assertTrue("评价 shows " + evaluation.classNameView.getText() + " " + rowTexts(evaluation.listView.getRefreshableView()),
                JobRig.waitUntil(() -> "围棋一班".contentEquals(evaluation.classNameView.getText())
                        && rowTexts(evaluation.listView.getRefreshableView()).trim().equals("4.0分 1人评价\n感谢您的评价我们将会继续努力 评分 4.0")));

        CourseDetailFragment listed = fromCatalogue(home, "围棋入门");
        JobRig.tap(listed.tabLayout.getTabStrip().getChildAt(3));
        CourseDetailClassFragment listedClasses = JobRig.shown(listed.getActivity(), CourseDetailClassFragment.class);
        assertTrue("开课班次 lists no class", JobRig.waitUntil(() -> listedClasses.classList.size() == 1
                && "围棋一班".equals(listedClasses.classList.get(0).name)));
        slideIn(listed.viewPager);
        rig.drain();
        tapRow(listedClasses.listView, 0);
        ClassDetailInfoFragment listedClass = JobRig.shown(rig.next(CourseClassDetailInfoActivity.class), ClassDetailInfoFragment.class);
        assertTrue("members: " + rowTexts(listedClass.memberList.getRefreshableView()),
                JobRig.waitUntil(() -> rowTexts(listedClass.memberList.getRefreshableView()).contains("李同学")));
        // 我的课程 lists the course chosen; a course type picked in the filter narrows both lists to the courses of that type
        CourseListFragment2 catalogue = catalogue(rig.follow(JobRig.link(3101, 2), CourseSelectionActivity.class));
        JobRig.tap(((SlidingTabLayout) catalogue.getView().findViewById(R.id.sliding_tabs)).getTabStrip().getChildAt(0));
        assertTrue("我的课程 lists not the course chosen", JobRig.waitUntil(() -> names(catalogue, 0).equals(List.of("围棋入门"))));
        JobRig.tap(catalogue.getView().findViewById(R.id.img_filter));
        ListView filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_category);
        android.widget.GridView types = JobRig.row(filter, 1).findViewById(R.id.course_category_group_grid);
        assertTrue("the course types are not offered", JobRig.waitUntil(() -> List.of(rowTexts(types).split("\n")).containsAll(List.of("所有", "棋艺", "科技"))));
        tapRow(types, List.of(rowTexts(types).split("\n")).indexOf("科技"));
        assertTrue("the filter narrows not", JobRig.waitUntil(() -> names(catalogue, 0).isEmpty() && names(catalogue, 1).equals(List.of("机器人编程"))));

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

        rig.logIn("teacher01", "teach123");
        CourseDetailFragment taught = fromCatalogue(rig.follow(JobRig.link(3101, 1), CourseSelectionActivity.class), "围棋入门");
        JobRig.tap(taught.tabLayout.getTabStrip().getChildAt(2));
        CourseEvaluationFragment marks = JobRig.shown(taught.getActivity(), CourseEvaluationFragment.class);
        assertTrue("评价 shows " + rowTexts(marks.listView.getRefreshableView()), JobRig.waitUntil(() -> rowTexts(marks.listView.getRefreshableView())
                .trim().equals("综合\n4.0分 1人评价\n详细评分 评分 4.0\n围棋一班\n4.0分 1人评价\n详细评分 评分 4.0")));
    }

    /** The screen's 课程 tab, shown. */
    private static CourseListFragment2 catalogue(CourseSelectionActivity home) {
        ViewGroup screen = (ViewGroup) home.viewPager.getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i) instanceof SlidingTabLayout) { // the screen's own tabs, below its pages
                JobRig.tap(((SlidingTabLayout) screen.getChildAt(i)).getTabStrip().getChildAt(1));
            }
        }
        slideIn(home.viewPager);
        return JobRig.shown(home, CourseListFragment2.class);
    }

    /** The names of the courses that the catalogue's page of this type (0 我的课程, 1 全部课程) lists. */
    private static List<String> names(CourseListFragment2 catalogue, int type) {
        List<String> names = new ArrayList<>();
        for (Fragment page : catalogue.getChildFragmentManager().getFragments()) {
            if (page instanceof CourseListFragment3 && ((CourseListFragment3) page).courseType == type) {
                ((CourseListFragment3) page).courseList.forEach(course -> names.add(course.getName()));
            }
        }
        return names;
    }

    /** The 课程 tab's 全部课程 page, where the course of this name opens its detail. */
    private CourseDetailFragment fromCatalogue(CourseSelectionActivity home, String name) {
        CourseListFragment2 catalogue = catalogue(home);
        JobRig.tap(((SlidingTabLayout) catalogue.getView().findViewById(R.id.sliding_tabs)).getTabStrip().getChildAt(1));
        slideIn(catalogue.getView().findViewById(R.id.fragment_tab_pager));
        AtomicReference<CourseListFragment3> all = new AtomicReference<>();
        assertTrue("no course listed", JobRig.waitUntil(() -> {
            for (Fragment page : catalogue.getChildFragmentManager().getFragments()) {
                if (page instanceof CourseListFragment3 && ((CourseListFragment3) page).courseType == 1) {
                    all.set((CourseListFragment3) page);
                }
            }
            return all.get() != null && !all.get().courseList.isEmpty();
        }));
        ListView rows = all.get().listView.getRefreshableView();
        for (int i = 0; i < all.get().courseList.size(); i++) {
            if (name.equals(all.get().courseList.get(i).getName())) {
                rig.drain();
                tapRow(rows, i + rows.getHeaderViewsCount());
                CourseDetailFragment detail = JobRig.shown(rig.next(CourseDetailActivity.class), CourseDetailFragment.class);
                assertTrue("course detail not loaded", JobRig.waitUntil(() -> detail.courseDetail != null));
                return detail;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** The texts of the list's rows as its adapter draws them, one row a line, a row's texts joined by spaces. */
    private static String rowTexts(android.widget.AdapterView<?> list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return out.toString();
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ListView && ((ListView) view).getChildCount() == 0) { // a list inside a row: its rows as drawn
            return rowTexts((ListView) view).trim().replace('\n', ' ');
        }
        List<String> parts = new ArrayList<>();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String part = texts(((ViewGroup) view).getChildAt(i));
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return String.join(" ", parts);
    }

    /** Taps the course of this name in the selection's list and starts its detail. */
    private CourseDetailActivity openCourse(ListView courses, String name) {
        for (int i = 0; i < courses.getCount(); i++) {
            Object item = courses.getItemAtPosition(i);
            if (item instanceof CCourseSelectionDetailBean.CourseInfo && name.equals(((CCourseSelectionDetailBean.CourseInfo) item).name)) {
                rig.drain();
                tapRow(courses, i);
                return rig.next(CourseDetailActivity.class);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** Lets the course detail's tab pager slide to its current page, as the frames drawn meanwhile move it. */
    private static void slideIn(ViewPager pager) {
        assertTrue("the page does not slide in", JobRig.waitUntil(() -> {
            pager.computeScroll();
            return pager.getScrollX() == pager.getCurrentItem() * pager.getWidth();
        }));
    }

    /** Opens the first class of the course detail's class tab, taps its 评价, gives 4 stars and taps 完成, which says 评分成功. */
    private void rate(CourseDetailFragment course, CourseDetailClassFragment classes) {
        slideIn(course.viewPager);
        rig.drain();
        tapRow(classes.listView, 0);
        ClassDetailInfoFragment info = JobRig.shown(rig.next(CourseClassDetailInfoActivity.class), ClassDetailInfoFragment.class);
        JobRig.tap(info.bottomBar.findViewById(R.id.st_bot_op));
        CourseEvaluateActivity evaluate = rig.next(CourseEvaluateActivity.class);
        BaseRatingBar stars = evaluate.findViewById(R.id.mark_bar);
        assertTrue("stars not inside the window", JobRig.inWindow(stars));
        float size = stars.getHeight() - stars.getPaddingTop() - stars.getPaddingBottom();
        float x = stars.getPaddingLeft() + 3 * (size + 4 * stars.getResources().getDisplayMetrics().density) + size / 2;
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, size / 2, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, size / 2, 0));
        ShadowToast.reset();
        JobRig.tap(evaluate.findViewById(R.id.txt_nav_right_finish));
        assertTrue("rating not sent", JobRig.waitUntil(evaluate::isFinishing));
        assertEquals("评分成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_text_des)).getText().toString());
    }

    /** Taps the course detail's choose button, picks the first class and confirms; returns the class screen. */
    private Activity enrol(CourseDetailActivity course, CourseDetailFragment detail) {
        rig.drain();
        JobRig.tap(detail.bottomOpView);
        CourseClassChoiceActivity choice = rig.next(CourseClassChoiceActivity.class);
        ClassListFragment classes = JobRig.shown(choice, ClassListFragment.class);
        assertTrue("no classes to choose", JobRig.waitUntil(() -> !classes.classes.isEmpty()));
        tapRow(classes.listView, 0);
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idle();
        JobRig.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue("no answer to the choice", JobRig.waitUntil(() -> choice.isFinishing() || ShadowToast.getLatestToast() != null));
        if (choice.isFinishing()) {
            shadowOf(course).receiveResult(choice.getIntent(), shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        }
        return choice;
    }

    /**
     * A teacher opens the task sheets from the classroom evaluation link and creates two sheets;
     * the first is refused until a grade and subject are picked and gets a text section, a file of the drive and a
     * practice of the question bank, and the second's sections screen, left without one, is left by back; reopened,
     * the list shows both with their sections, the first is shared with the teacher 张老师 (共享给老师), whose name its
     * share list then reads, and, tapped, is published to the custom group 三年级一班家校群 (the list still holds each
     * sheet once), whose member student01 receives it; teacher02 finds it once under 收到共享 by the search box's key (a
     * word no sheet holds finds none) and copies it (复制任务单) into a sheet of his own with its sections.
     */
    @Test
    public void taskSheets() throws Exception {
        rig.logIn("teacher01", "teach123");
        CourseTaskListActivity list = rig.follow(JobRig.link(503, 1), CourseTaskListActivity.class);
        CourseTaskListFragment sheets = JobRig.shown(list, CourseTaskListFragment.class);

        TaskEditActivity first = newSheet(list, sheets, "古诗两首", "朗读并背诵");
        ShadowToast.reset();
        first.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_complete, 0);
        assertEquals("请选择年级学科", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_text_des)).getText().toString());
        assertFalse("sheet without grade saved", first.isFinishing());
        pickGradeSubject(first);
        CreateSuccessActivity created = save(list, first);

        rig.drain();
        JobRig.tap(created.findViewById(R.id.tv_add_task_resouce));
        TaskAddResouresActivity sections = rig.next(TaskAddResouresActivity.class);
        TextView none = JobRig.firstOf(sections.findViewById(R.id.empty_linear), TextView.class);
        assertTrue("the new sheet shows no empty note", JobRig.waitUntil(() -> "暂无资源".contentEquals(none.getText()) && JobRig.inWindow(none)));
        rig.drain();
        JobRig.tap(sections.findViewById(R.id.tv_add_resouce));
        TaskAddResouresMenuActivity menu = rig.next(TaskAddResouresMenuActivity.class);
        rig.drain();
        JobRig.tap(menu.findViewById(R.id.tv_add_resouce_text));
        ResourceTextEditActivity text = rig.next(ResourceTextEditActivity.class);
        ListView textRows = text.findViewById(R.id.list_view);
        ((EditText) shownRow(textRows, 0).findViewById(R.id.active_item_section_content_edit)).setText("先读后背");
        text.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_complete, 0);
        assertTrue("text section not saved", JobRig.waitUntil(text::isFinishing));
        shadowOf(menu).receiveResult(text.getIntent(), shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        assertTrue(menu.isFinishing());
        shadowOf(sections).receiveResult(menu.getIntent(), shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
        RecyclerView sectionRows = sections.findViewById(R.id.recyclerview_list);
        assertTrue("section not listed", JobRig.waitUntil(() -> sectionRows.getAdapter().getItemCount() == 1));
        addFromDrive(sections);
        addPractice(sections);
        assertTrue("sections not listed", JobRig.waitUntil(() -> sectionRows.getAdapter().getItemCount() == 3));
        sections.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_complete, 0);
        assertTrue("sections not saved", JobRig.waitUntil(sections::isFinishing));

        TaskEditActivity second = newSheet(list, sheets, "口算练习", "每天十题");
        pickGradeSubject(second);
        CreateSuccessActivity secondCreated = save(list, second);
        // its sections screen, left without a section, is left by back
        rig.drain();
        JobRig.tap(secondCreated.findViewById(R.id.tv_add_task_resouce));
        TaskAddResouresActivity noSections = rig.next(TaskAddResouresActivity.class);
        noSections.onBackPressed();
        assertTrue("back does not leave a sheet without sections", noSections.isFinishing());

        CourseTaskListActivity again = rig.follow(JobRig.link(503, 1), CourseTaskListActivity.class);
        CourseTaskListFragment reread = JobRig.shown(again, CourseTaskListFragment.class);
        assertTrue("sheets not listed", JobRig.waitUntil(() -> reread.taskList.size() == 2));
        assertEquals("口算练习", reread.taskList.get(0).getName());
        assertEquals("古诗两首", reread.taskList.get(1).getName());
        assertEquals("三年级", reread.taskList.get(1).getGrade_name());
        assertEquals("先读后背", reread.taskList.get(1).getResource_list().get(0).getContent());
        assertEquals("识字卡.pdf", reread.taskList.get(1).getResource_list().get(1).getTitle());
        assertEquals("口算练习", reread.taskList.get(1).getResource_list().get(2).getTitle());
        assertEquals(0, reread.taskList.get(0).getResource_list().size());

        shareWithTeacher(again, reread, 1);
        publishToGroup(reread, 1, "三年级一班家校群");
        CourseTaskListFragment published = JobRig.shown(rig.follow(JobRig.link(503, 1), CourseTaskListActivity.class), CourseTaskListFragment.class);
        assertTrue("sheets not listed after the publish", JobRig.waitUntil(() -> !published.taskList.isEmpty()));
        assertEquals("the publish is listed as a sheet", List.of("口算练习", "古诗两首"),
                published.taskList.stream().map(sheet -> sheet.getName()).collect(java.util.stream.Collectors.toList()));
        rig.logIn("student01", "study123");
        PublishToMeTaskFragment received = JobRig.shown(rig.follow(JobRig.link(501, 2), TaskListActivity.class), PublishToMeTaskFragment.class);
        assertTrue("not received by the group's member", JobRig.waitUntil(() -> received.taskList.stream().anyMatch(t -> "古诗两首".equals(t.getName()))));

        rig.logIn("teacher02", "teach456");
        CourseTaskListFragment own = JobRig.shown(copyShared("古诗两首"), CourseTaskListFragment.class);
        JobRig.pullDown(own.listView);
        assertTrue("the copy is not among his sheets", JobRig.waitUntil(() -> own.taskList.size() == 1));
        assertEquals("古诗两首", own.taskList.get(0).getName());
        assertEquals(3, own.taskList.get(0).getResource_list().size());
        assertEquals("先读后背", own.taskList.get(0).getResource_list().get(0).getContent());
    }

    /**
     * 共享给老师 from the menu of the list's sheet at this row: 张老师, picked in the school's 总务处, is confirmed as
     * shared with (共享任务单调整成功); the share list, opened again the same way, holds him alone.
     */
    private void shareWithTeacher(CourseTaskListActivity list, CourseTaskListFragment sheets, int row) {
        SelectUserActivity picker = shareMenu(list, sheets, row);
        ListView users = ((PullToRefreshListView) picker.findViewById(R.id.user_pullListView)).getRefreshableView();
        assertTrue("the school is not offered", JobRig.waitUntil(() -> AttachPickJobsTest.row(users, "学校") >= 0));
        tapRow(users, AttachPickJobsTest.row(users, "学校") + 1); // below its title
        assertTrue("the branches are not listed", JobRig.waitUntil(() -> AttachPickJobsTest.row(users, "总务处") >= 0));
        tapRow(users, AttachPickJobsTest.row(users, "总务处"));
        assertTrue("张老师 is not in his branch", JobRig.waitUntil(() -> AttachPickJobsTest.row(users, "张老师") >= 0));
        tapRow(users, AttachPickJobsTest.row(users, "张老师"));
        ShadowToast.reset();
        JobRig.tap(picker.findViewById(R.id.finish_tv));
        shadowOf(list).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue("not shared", JobRig.waitUntil(() -> "共享任务单调整成功".equals(ShadowToast.getTextOfLatestToast())));

        SelectUserActivity shared = shareMenu(list, sheets, row);
        assertEquals("确定(1)", ((TextView) shared.findViewById(R.id.finish_tv)).getText().toString());
        assertEquals("张老师", ((SelectedUserBean) ((AdapterView<?>) shared.findViewById(R.id.selected_user_hlv)).getItemAtPosition(0)).getName());
    }

    /** Taps 更多 of the list's sheet at this row and 共享给老师 in its menu; the user picker it opens. */
    private SelectUserActivity shareMenu(CourseTaskListActivity list, CourseTaskListFragment sheets, int row) {
        RecyclerView rows = sheets.listView.getRefreshableView();
        assertTrue("sheet row not shown", JobRig.waitUntil(() -> rows.findViewHolderForAdapterPosition(row) != null));
        rig.drain();
        JobRig.tap(rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.task_list2_more));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem share = menu.getMenu().getItem(3);
        assertEquals("共享给老师", share.getTitle().toString());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(share);
        assertTrue("the picker does not open", JobRig.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return rig.next(SelectUserActivity.class);
    }

    /**
     * The caller searches his task sheets (搜索) for this name by the box's key, finds it once under 收到共享, opens it and
     * copies it (复制任务单, saved as it is); a word no sheet holds then lists none there; the search closed (取消), his list.
     */
    private CourseTaskListActivity copyShared(String name) throws Exception {
        CourseTaskListActivity list = rig.follow(JobRig.link(503, 1), CourseTaskListActivity.class);
        rig.drain();
        JobRig.tap(JobRig.shown(list, CourseTaskListFragment.class).getView().findViewById(R.id.rl_search));
        SearchCourseActivity search = rig.next(SearchCourseActivity.class);
        View tab = ((SlidingTabLayout) search.findViewById(R.id.sliding_tabs)).getTabStrip().getChildAt(2);
        assertEquals("收到共享", ((TextView) tab.findViewById(android.R.id.text1)).getText().toString());
        JobRig.tap(tab);
        assertTrue("the tab's page does not slide in", JobRig.waitUntil(() -> { // its frames, as drawing runs them
            search.viewPager.computeScroll();
            return search.viewPager.getScrollX() == 2 * search.viewPager.getWidth();
        }));
        CourseTaskListFragment received = (CourseTaskListFragment) search.pagerAdapter.getFragment(2);
        RecyclerView rows = received.listView.getRefreshableView();
        int[] answers = {0}; // the list is redrawn once an answer
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answers[0]++;
            }
        });
        search.et_search_content.setText(name);
        JobRig.pressKey(search.et_search_content);
        assertTrue("not received under 收到共享", JobRig.waitUntil(() -> !received.taskList.isEmpty()));
        JobRig.settle(); // every answer to the search in
        assertEquals("the search asks more than once", 1, answers[0]);
        assertEquals("the search's rows under 收到共享", List.of(name),
                received.taskList.stream().map(sheet -> sheet.getName()).collect(java.util.stream.Collectors.toList()));
        assertTrue("shared sheet not shown", JobRig.waitUntil(() -> rows.findViewHolderForAdapterPosition(0) != null));
        rig.drain();
        JobRig.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        TaskDetailActivity detail = rig.next(TaskDetailActivity.class);
        TextView copy = detail.findViewById(R.id.txt_bottom_op);
        assertEquals("复制任务单", copy.getText().toString());
        rig.drain();
        JobRig.tap(copy);
        TaskEditActivity edit = rig.next(TaskEditActivity.class);
        edit.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_complete, 0);
        assertTrue("not copied", JobRig.waitUntil(edit::isFinishing));
        shadowOf(detail).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(detail.isFinishing());
        search.et_search_content.setText("无此任务单");
        JobRig.pressKey(search.et_search_content);
        JobRig.settle();
        assertTrue("a word no sheet holds lists sheets", received.taskList.isEmpty());
        JobRig.tap(search.tv_cancel);
        assertTrue(search.isFinishing());
        return list;
    }

    /** 资源: the sheet's next section is a file of the teacher's drive, picked in the drive (opened and used), saved as titled. */
    private void addFromDrive(TaskAddResouresActivity sections) {
        JobRig.send(rig.host(), Map.of("app", "interface", "mod", "Directory", "act", "createDirectory", "token",
                UserSession.getInstance().getToken(), "name", "识字卡.pdf", "parent_id", "0", "type", "1"));
        TaskAddResouresMenuActivity menu = menu(sections);
        JobRig.tap(menu.findViewById(R.id.tv_add_resouce_resource));
        SkyDriveFragmentActivity drive = rig.pickFromDrive("识字卡.pdf");
        shadowOf(menu).receiveResult(drive.getIntent(), shadowOf(drive).getResultCode(), shadowOf(drive).getResultIntent());
        saveSection(menu, sections, null);
    }

    /**
     * 习题: the picker draws its menu by the rows' types and each of the teacher's topics with its question and a tick;
     * the sheet's next section is a practice of a topic picked from the school's question bank (从校内题库中选择),
     * which offers the data file's objective topics only; its 筛选, 小学's 数学, narrows it to that subject's topics on
     * 小学's tab, whose 搜索试题 lists them all until a keyword narrows them to those holding it; the topic, found by the
     * question its row shows, is picked on the tab and ticked.
     */
    private void addPractice(TaskAddResouresActivity sections) {
        TaskAddResouresMenuActivity menu = menu(sections);
        JobRig.tap(menu.findViewById(R.id.tv_add_resouce_exercise));
        TaskSelectTopicActivity picker = rig.next(TaskSelectTopicActivity.class);
        TaskSelectCourseFragment3 mine = JobRig.shown(picker, TaskSelectCourseFragment3.class);
        ListView entries = mine.listView.getRefreshableView();
        assertTrue("the picker shows " + rowTexts(entries), JobRig.waitUntil(() -> rowTexts(entries).trim().equals(
                "搜索试题\n\n从我的收藏中选择\n从校内题库中选择\n我的题库")));
        for (int i = 0; i < mine.dataList.size(); i++) {
            assertNull("the menu's row " + i + " shows a tick", JobRig.firstOf(mine.adapter.getView(i, null, entries), android.widget.CheckBox.class));
        }
        rig.drain();
        tapRow(entries, 4); // 从校内题库中选择, below the list's header
        TaskSelectTopicSecondActivity bank = rig.next(TaskSelectTopicSecondActivity.class);
        TaskSelectCourseFragment3 all = JobRig.shown(bank, TaskSelectCourseFragment3.class);
        assertTrue("no topics offered", JobRig.waitUntil(() -> topics(all).size() == 4));
        assertFalse("a subjective topic is offered", topics(all).contains("写出三个带木字旁的字"));
        rig.drain();
        JobRig.tap(bank.filterButton);
        AllCategoriesActivity filter = rig.next(AllCategoriesActivity.class);
        TaskJobsTest.pickMath(filter);
        shadowOf(bank).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        TaskSelectCourseFragment3 math = (TaskSelectCourseFragment3) bank.pagerAdapter.getFragment(1);
        assertTrue("the bank is not narrowed to 小学's math (单选 and 多选 of the filter's 全部)", JobRig.waitUntil(() -> {
            bank.viewPager.computeScroll(); // the tab's page slides in, as drawing runs its frames
            return bank.viewPager.getScrollX() == bank.viewPager.getWidth() && topics(math).equals(List.of("10-6=?", "3+4=?"));
        }));
        rig.drain();
        tapRow(math.listView.getRefreshableView(), 1); // 搜索试题
        com.prilemex.task.activity.TaskSearchTopicActivity search = rig.next(com.prilemex.task.activity.TaskSearchTopicActivity.class);
        TaskSelectCourseFragment3 found = JobRig.shown(search, TaskSelectCourseFragment3.class);
        assertTrue("no keyword yet, not every objective topic", JobRig.waitUntil(() -> topics(found).size() == 4));
        search.searchEdit.setText("3+4");
        JobRig.tap(search.getToolbarTextView()); // 搜索
        assertTrue("the keyword does not narrow the topics", JobRig.waitUntil(() -> topics(found).equals(List.of("3+4=?"))));
        search.searchEdit.setText("");
        JobRig.tap(search.getToolbarTextView()); // 取消
        assertTrue(search.isFinishing());
        ListView mathRows = math.listView.getRefreshableView();
        int sum = topics(math).indexOf("3+4=?") + 2; // below the search row
        assertEquals("3+4=?", texts(shownRow(mathRows, sum)));
        tapRow(mathRows, sum);
        assertTrue("the picked topic is not ticked", JobRig.firstOf(shownRow(mathRows, sum), android.widget.CheckBox.class).isChecked());
        bank.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_send, 0);
        assertTrue(bank.isFinishing());
        picker.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_send, 0);
        assertTrue(picker.isFinishing());
        shadowOf(menu).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        saveSection(menu, sections, "口算练习");
    }

    /** The contents of the topics this page of the bank lists. */
    private static List<String> topics(TaskSelectCourseFragment3 page) {
        List<String> topics = new java.util.ArrayList<>();
        page.dataList.stream().filter(t -> t.getTopInfoList() != null).forEach(t -> topics.add(t.getTopInfoList().getContent()));
        return topics;
    }

    /** The sections' add menu. */
    private TaskAddResouresMenuActivity menu(TaskAddResouresActivity sections) {
        rig.drain();
        JobRig.tap(sections.findViewById(R.id.tv_add_resouce));
        return rig.next(TaskAddResouresMenuActivity.class);
    }

    /** The section editor the menu opened, saved (with this title when one is given); back on the sections. */
    private void saveSection(TaskAddResouresMenuActivity menu, TaskAddResouresActivity sections, String title) {
        TaskResourceEditAcitivity edit = rig.next(TaskResourceEditAcitivity.class);
        if (title != null) {
            ((EditText) shownRow(edit.findViewById(R.id.listview_resource), 0).findViewById(R.id.active_item_section_title_edit)).setText(title);
        }
        edit.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_complete, 0);
        assertTrue("section not saved", JobRig.waitUntil(edit::isFinishing));
        shadowOf(menu).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(menu.isFinishing());
        shadowOf(sections).receiveResult(menu.getIntent(), shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
    }

    /** Taps the list's sheet at this row, opens its detail and publishes its sections from there (see publish). */
    private void publishToGroup(CourseTaskListFragment sheets, int row, String group) {
        RecyclerView rows = sheets.listView.getRefreshableView();
        assertTrue("sheet row not shown", JobRig.waitUntil(() -> rows.findViewHolderForAdapterPosition(row) != null));
        rig.drain();
        JobRig.tap(rows.findViewHolderForAdapterPosition(row).itemView);
        publish(rig, rig.next(TaskDetailActivity.class), group);
    }

    /** Publishes the sheet's sections from its detail's menu to the teacher's group of this name; the publish is confirmed as done. */
    public static void publish(JobRig rig, TaskDetailActivity detail, String group) {
        detail.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_more, 0);
        CoursePopupSelector actions = (CoursePopupSelector) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("发布到班级群组", actions.items[1]);
        rig.drain();
        tapRow(actions.listView.getRefreshableView(), 2);
        PublishTaskActivity sections = rig.next(PublishTaskActivity.class);
        rig.drain();
        sections.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_complete, 0);
        PublishToListActivity groups = rig.next(PublishToListActivity.class);
        assertTrue("no groups offered", JobRig.waitUntil(() -> groups.groupList.stream().anyMatch(g -> group.equals(g.getName()))));
        int index = groups.groupList.indexOf(groups.groupList.stream().filter(g -> group.equals(g.getName())).findFirst().get());
        JobRig.tap(shownRow(groups.listView, index).findViewById(R.id.group_select_row));
        groups.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_complete, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(group, ((TextView) confirm.findViewById(R.id.cl_tv_publish_to)).getText().toString());
        rig.drain();
        JobRig.tap(confirm.findViewById(R.id.cl_tv_confirm));
        assertTrue("not published", JobRig.waitUntil(groups::isFinishing));
        rig.next(PublishSuccessActivity.class);
    }

    /** Taps the list's add button and types the new sheet's name and description. */
    private TaskEditActivity newSheet(CourseTaskListActivity list, CourseTaskListFragment sheets, String name, String description) {
        rig.drain();
        assertNotNull("the add button shows no picture", sheets.addButton.getDrawable());
        JobRig.tap(sheets.addButton);
        TaskEditActivity edit = rig.next(TaskEditActivity.class);
        for (int i = 0; i < edit.publishItems.size(); i++) {
            int type = edit.publishItems.get(i).getViewType();
            if (type == 0 || type == 1) {
                ((EditText) shownRow(edit.listView, edit.listView.getHeaderViewsCount() + i).findViewById(type == 0
                        ? R.id.active_item_section_title_edit : R.id.active_item_section_content_edit)).setText(type == 0 ? name : description);
            }
        }
        return edit;
    }

    /** Taps the sheet's grade and subject row, picks grade three and Chinese and confirms. */
    private void pickGradeSubject(TaskEditActivity edit) {
        rig.drain();
        JobRig.tap(shownRow(edit.listView, edit.listView.getHeaderViewsCount() + edit.publishItems.indexOf(edit.gradeSubjectInfo))
                .findViewById(R.id.active_item_select_resLayout));
        SelectGradeSubjectActivity picker = rig.next(SelectGradeSubjectActivity.class);
        GridView subjects = picker.findViewById(R.id.grid_view_subject);
        assertTrue("no subjects offered", JobRig.waitUntil(() -> subjects.getAdapter() != null && subjects.getCount() == 2));
        Object offered = subjects.getAdapter();
        tapNamed(picker.findViewById(R.id.grid_view_grade), "三年级");
        assertTrue("no subjects of the grade", JobRig.waitUntil(() -> subjects.getAdapter() != offered));
        tapNamed(subjects, "语文");
        picker.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_confirm, 0);
        assertTrue(picker.isFinishing());
        shadowOf(edit).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("三年级语文", edit.gradeSubjectInfo.getSectionTitle());
    }

    /** Taps the grid's item whose name is this. */
    private static void tapNamed(GridView grid, String name) {
        for (int i = 0; i < grid.getCount(); i++) {
            Object item = grid.getItemAtPosition(i);
            if (name.equals(item instanceof GradeItem ? ((GradeItem) item).getName() : ((Subject) item).getName())) {
                tapRow(grid, i);
                return;
            }
        }
        throw new AssertionError(name + " not offered");
    }

    /** Saves the sheet, hands the result to the list and starts the success screen. */
    private CreateSuccessActivity save(CourseTaskListActivity list, TaskEditActivity edit) {
        rig.drain();
        edit.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_complete, 0);
        assertTrue("sheet not saved", JobRig.waitUntil(edit::isFinishing));
        shadowOf(list).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        return rig.next(CreateSuccessActivity.class);
    }
}

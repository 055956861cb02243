package com.prilemex.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.JobRig.shownRow;
import static unnamed.JobRig.tapRow;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.json.JSONObject;

import com.base.library.bean.SchemeParamsBean;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.prilemex.openim.activity.IMMessageEntryActivity;
import com.prilemex.openim.activity.TaskMessageActivity;
import com.prilemex.openim.huanxin.utils.UserUtils;
import com.base.library.db.UserPreferenceSettingRealm;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.attach.activity.SelectGradeSubjectActivity;
import com.ixmeno.attach.activity.SelectUserActivity;
import com.ixmeno.attach.AttachPickJobsTest;

import com.prilemex.task.activity.AllCategoriesActivity;
import com.prilemex.task.activity.TaskAnswerSheetActivity;
import com.prilemex.task.activity.TaskAttachmentQuestionListActivity;
import com.prilemex.qa.activity.CourseQuestionActivity;
import unnamed.DomainListFragment;
import unnamed.GradeSubjectHelper;
import com.prilemex.task.activity.ResDescriptionActivity;
import com.prilemex.task.activity.TaskSelectCourseWareActivity;
import com.prilemex.task.activity.TaskSelectCourseWareCollectActivity;
import com.prilemex.task.activity.TaskSelectCourseWareMenuActivity;
import com.ixmeno.attach.activity.ResourceDetailActivity;
import com.ixmeno.attach.activity.SkyDriveFragmentActivity;
import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import unnamed.SelectTaskCoursePopup;
import unnamed.TaskSelectCourseCollectFragment;
import unnamed.TaskSelectCourseFragment2;
import com.prilemex.task.activity.TaskMarkExamPaperTopicActivity;
import com.prilemex.task.activity.TaskResourceTXTDetailActivity;
import com.prilemex.task.activity.TaskReviewActivity;
import com.prilemex.task.activity.TaskResourceWebActivity;
import com.prilemex.task.bean.GetElementGradeListBean;
import com.prilemex.task.bean.TaskListInfoBean;
import com.prilemex.task.bean.WeikeListItemBean;
import com.prilemex.task.activity.HomeTaskActivity;
import com.prilemex.task.activity.TaskListActivity;
import com.prilemex.task.activity.TaskListDetailActivity;
import com.prilemex.task.activity.TaskResourceLinkDetailActivity;
import com.prilemex.task.activity.TaskResourceWordDetailActivity;
import com.prilemex.task.activity.TaskMarkActivity;
import com.prilemex.task.activity.TaskMarkStarActivity;
import com.prilemex.task.activity.TaskPaDetailActivity;
import com.prilemex.task.activity.TaskPaHomeActivity;
import com.prilemex.task.activity.TaskPublishActivity;
import com.prilemex.task.activity.TaskStuAchievementActivity;
import com.prilemex.task.activity.TaskStuDetailActivity;
import com.prilemex.task.activity.TaskStuAttachmentStudyActivity;
import com.prilemex.task.activity.TaskStuHomeActivity;
import com.prilemex.task.activity.TaskWeikeListFilterStActivity;
import com.prilemex.task.activity.TaskWeikeListStActivity;
import com.prilemex.task.activity.TaskWeikeListTeActivity;
import com.prilemex.task.activity.WeikeExamTaskActivity;
import com.prilemex.task.activity.WeikeExamTaskSheetActivity;
import com.prilemex.task.activity.WeiKeDetailActivity;

import unnamed.ApiConfig;
import unnamed.CourseCommentFragment;
import unnamed.CourseDetailFragment2;
import unnamed.CourseNotesFragment;
import unnamed.CourseRelatedFragment;
import unnamed.ExamPaperFragment;
import unnamed.ExerciseResultFragment;
import com.prilemex.task.activity.UserPaperInfoActivity;
import unnamed.MarkExamPaperTopicFragment;
import unnamed.MemberStudyStatisticsFragment;
import unnamed.PublishToMeTaskFragment;
import unnamed.ResourceDetailFragment2;
import unnamed.ResourceDialog;
import unnamed.TaskCompleteFragment;
import unnamed.TaskCompleteSummaryFragment;
import unnamed.TaskDescriptionFragment;
import unnamed.TaskListFragment3;
import unnamed.TaskSessionResourceFragment;
import unnamed.StudentTaskDetailFragment;
import unnamed.StudentTaskListFragment;
import unnamed.TaskAchievementSubmitFragment;
import unnamed.TaskReviewFragment;
import unnamed.TaskMarkUserFragment;
import unnamed.AttendanceClassFragment;
import unnamed.ClassMainFragment;
import com.ixmeno.attach.activity.SelectOrgActivity;
import com.prilemex.teach.activity.TeachClassMainActivity;
import com.base.library.bean.BaseIdNameBean;
import unnamed.TaskReviewPagerAdapter;
import unnamed.TaskRemindFragment;
import com.prilemex.task.ui.activity.TaskRemindActivity;
import unnamed.TaskListFragment2;
import unnamed.TaskStuListFragment;
import unnamed.WeikeListFragment2;
import unnamed.WheelDatePopup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.ixmeno.act.activity.ActiveWebContentActivity;
import unnamed.HuanxinLoginHelper;
import unnamed.ImagesDetailFragment;
import unnamed.JobRig;
import unnamed.JobTestBase;
import unnamed.MessageListFragment;
import unnamed.UserSession;

/** The homework jobs, each opened the way the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest extends JobTestBase {

    /** The deadline of the homework sent last (seconds). */
    private long deadline;

    @Before
    public void logIn() {
        rig.logIn("teacher01", "teach123");
    }

    /**
     * The teacher publishes a homework to a student from the homework home, through its form, the grade and
     * subject picker, the user picker and the deadline picker (a deadline not after now is refused), its courseware
     * picker narrowed by its filter; the home lists the homework with its counts, and its row's 编辑 opens
     * the edit screen filled as published, and a new form offers the grade and subject last sent (whatever this
     * device picked last). On the review a new deadline earlier than the publishing is refused, a
     * later one is set, and the home list reads its time left. The student sees its attachments, and its
     * collected courseware opens on its pages. From the class space, 发布 → 发作业's 发布对象 offers the school's classes
     * with their students, and the one picked is the homework's target.
     */
    @Test
    public void publishHomework() throws Exception {
        rig.logIn("teacher01", "teach123");
        post("interface", "Directory", "createDirectory", "name", "识字卡.pdf", "parent_id", "0", "type", "1", "resource_id", uploadPdf());
        HomeTaskActivity home = publish("第一单元作业", "抄写生字", this::attachFileAndCourseware);
        TaskListFragment2 list = JobRig.shown(home, TaskListFragment2.class);
        list.listView.autoRefresh();
        assertTrue("not listed", JobRig.waitUntil(() -> indexOf(list.tasks, "第一单元作业") >= 0));
        View row = list.adapter.getView(indexOf(list.tasks, "第一单元作业"), null, list.listView.getRefreshableView());
        assertEquals("第一单元作业", ((TextView) row.findViewById(R.id.txt_task_title)).getText().toString());
        assertEquals("1/1", ((TextView) row.findViewById(R.id.txt_uncommit)).getText().toString());
        assertEquals("3", list.tasks.get(indexOf(list.tasks, "第一单元作业")).getGrade_id());
        TaskListInfoBean published = list.tasks.get(indexOf(list.tasks, "第一单元作业"));

        rig.drain();
        tapRow(list.listView.getRefreshableView(), indexOf(list.tasks, "第一单元作业") + 1);
        tapSetting("编辑");
        TaskPublishActivity edit = rig.next(TaskPublishActivity.class);
        ListView fields = edit.listView.getRefreshableView();
        assertTrue("the edit screen is not filled", JobRig.waitUntil(() -> "第一单元作业".equals(
                ((TextView) shownRow(fields, 1).findViewById(R.id.task_publish_edit_item_edit_title)).getText().toString())));
        assertEquals("抄写生字", ((TextView) shownRow(fields, 3).findViewById(R.id.task_publish_edit_item_edit_content)).getText().toString());
        assertEquals("三年级 语文", ((TextView) shownRow(fields, 8).findViewById(R.id.activity_course_question_txt_sub)).getText().toString());
        assertEquals(published.getFormat_end_time(), ((TextView) shownRow(fields, 13).findViewById(R.id.activity_course_question_txt_sub)).getText().toString());
        assertEquals("the attachments are not on the edit screen", List.of("认识钟表.pdf", "静夜思课件.ppt", "识字卡.pdf"), edit.infoList.stream()
                .filter(item -> item.getViewType() == 10).map(item -> item.getAttachment().getTitle()).collect(java.util.stream.Collectors.toList()));
        GradeSubjectHelper.saveSelection(1, "小学", 1, "一年级", 2, "数学"); // this device's last pick was another's
        rig.drain();
        home.getToolbar().getMenu().performIdentifierAction(R.id.base_menu_item_add, 0);
        ListView next = rig.next(TaskPublishActivity.class).listView.getRefreshableView();
        TextView prefilled = shownRow(next, 8).findViewById(R.id.activity_course_question_txt_sub);
        JobRig.waitUntil(() -> prefilled.getText().toString().contains("三年级"));
        assertEquals("the last homework's grade and subject are not prefilled", "三年级语文", prefilled.getText().toString());
        tapRow(next, 13); // a deadline picked at 00:00 opens the picker at 00:00 again
        WheelDatePopup midnight = (WheelDatePopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        midnight.yearWheel.setCurrentItem(midnight.yearWheel.getCurrentItem() + 1);
        midnight.hourWheel.setCurrentItem(0);
        midnight.minuteWheel.setCurrentItem(0);
        JobRig.tap(midnight.submitButton);
        tapRow(next, 13);
        WheelDatePopup reopened = (WheelDatePopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("0:0", reopened.hourWheel.getCurrentItem() + ":" + reopened.minuteWheel.getCurrentItem());
        reopened.dismiss();

        TaskReviewActivity review = (TaskReviewActivity) openReview(Integer.parseInt(published.getId())).getActivity();
        review.getToolbar().getMenu().performIdentifierAction(R.id.task_menu_item_more, 0);
        tapSetting("更改提交截止时间");
        WheelDatePopup date = (WheelDatePopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        date.yearWheel.setCurrentItem(date.yearWheel.getCurrentItem() - 1);
        JobRig.tap(date.submitButton);
        assertTrue("a deadline before the publishing is not refused", JobRig.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设置时间不得早于发布时间")));
        JobRig.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE)); // 重新设置
        WheelDatePopup again = (WheelDatePopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        again.yearWheel.setCurrentItem(again.yearWheel.getCurrentItem() + 2);
        long deadline = java.time.LocalDateTime.of(again.selectedYear, again.selectedMonth, again.selectedDay, again.selectedHour,
                again.selectedMinute).atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
        JobRig.tap(again.submitButton);
        assertTrue("the new deadline is not set", JobRig.waitUntil(() -> review.endTime == deadline));
        long before = (deadline - System.currentTimeMillis() / 1000L) / 86400;
        list.listView.autoRefresh();
        String[] left = {""};
        assertTrue("the list does not read the new time left", JobRig.waitUntil(() -> {
            int at = indexOf(list.tasks, "第一单元作业");
            left[0] = at < 0 ? "" : ((TextView) list.adapter.getView(at, null, list.listView.getRefreshableView())
                    .findViewById(R.id.txt_task_time)).getText().toString();
            return left[0].matches("距离提交截止时间还有\\d+天\\d+小时") && !left[0].equals(
                    "距离提交截止时间还有" + published.getTime_limit_desc());
        }));
        long days = Long.parseLong(left[0].replaceAll("^\\D*(\\d+)天.*", "$1"));
        assertTrue(left[0] + " is not the time left to the new deadline", days <= before
                && days >= (deadline - System.currentTimeMillis() / 1000L) / 86400);

        rig.logIn("student01", "study123");
        TaskStuHomeActivity stu = rig.follow(JobRig.link(803, 2), TaskStuHomeActivity.class);
        TaskStuListFragment pending = stuList(stu, 1);
        assertTrue(JobRig.waitUntil(() -> indexOf(pending.taskList, "第一单元作业") >= 0));
        rig.drain();
        tapRow(pending.listView.getRefreshableView(), indexOf(pending.taskList, "第一单元作业") + 1);
        StudentTaskDetailFragment detail = JobRig.shown(rig.next(TaskStuDetailActivity.class), StudentTaskDetailFragment.class);
        assertTrue("the attachments are not shown on the homework", JobRig.waitUntil(() -> detail.items.stream()
                .filter(item -> item.getViewType() == 4).map(item -> item.getAttachmentUserLearningBean().getTitle())
                .collect(java.util.stream.Collectors.toList()).equals(List.of("认识钟表.pdf", "静夜思课件.ppt", "识字卡.pdf"))));
        assertEquals("a document not opened", "未查看", attachmentTip(detail, "认识钟表.pdf"));
        rig.drain();
        tapRow(detail.listView.getRefreshableView(), detail.items.indexOf(detail.items.stream().filter(item -> item.getViewType() == 4
                && "认识钟表.pdf".equals(item.getAttachmentUserLearningBean().getTitle())).findFirst().get()) + 1);
        ImagesDetailFragment pages = JobRig.shown(rig.next(ResourceDetailActivity.class), ImagesDetailFragment.class);
        assertTrue("the courseware's pages are not shown", JobRig.waitUntil(() -> "1 / 1".equals(pages.indexText.getText().toString())));
        detail.listView.autoRefresh();
        assertTrue("the opened document does not read so", JobRig.waitUntil(() -> "已查看".equals(attachmentTip(detail, "认识钟表.pdf"))));
        assertEquals("未查看", attachmentTip(detail, "识字卡.pdf"));
        StudentTaskDetailFragment parent = parentDetail("第一单元作业"); // The child's state
        assertTrue("the parent reads not the child's", JobRig.waitUntil(() -> "已查看".equals(attachmentTip(parent, "认识钟表.pdf"))));

        // class 42's space, 发布 → 发作业: 发布对象 offers the school's classes with their students; 二班 picked, the homework goes to its student
        rig.logIn("teacher01", "teach123");
        ClassMainFragment space = JobRig.shown(rig.follow(JobRig.link(3701, 0), TeachClassMainActivity.class), ClassMainFragment.class);
        rig.drain();
        JobRig.tap(space.getView().findViewById(R.id.ll_publish));
        android.widget.AdapterView<?> entries = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.nsgv_publish_entry);
        tapRow(entries, java.util.stream.IntStream.range(0, entries.getCount())
                .filter(i -> "发作业".equals(((BaseIdNameBean) entries.getItemAtPosition(i)).getName())).findFirst().getAsInt());
        send(rig.next(TaskPublishActivity.class), "预习第二课", "朗读课文", form -> {
            SelectOrgActivity picker = rig.next(SelectOrgActivity.class);
            AttendanceClassFragment classes = JobRig.shown(picker, AttendanceClassFragment.class);
            ListView offered = classes.listView.getRefreshableView();
            List<String> shown = new java.util.ArrayList<>();
            assertTrue("the picker offers not the school's classes with their students: " + shown, JobRig.waitUntil(() -> {
                shown.clear();
                for (int i = 0; i < classes.items.size(); i++) {
                    View offer = shownRow(offered, offered.getHeaderViewsCount() + i);
                    shown.add(((TextView) offer.findViewById(R.id.tv_department_name)).getText() + " "
                            + ((TextView) offer.findViewById(R.id.tv_department_sub)).getText());
                }
                return shown.equals(List.of("一班 2人", "二班 1人"));
            }));
            tapRow(offered, offered.getHeaderViewsCount() + 1);
            picker.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_finish, 0);
            assertTrue("no class picked", picker.isFinishing());
            returnTo(form, picker);
        }, form -> { });
        TaskListFragment2 sent = JobRig.shown(rig.follow(JobRig.link(801, 1), HomeTaskActivity.class), TaskListFragment2.class);
        assertTrue("the class's homework is not listed", JobRig.waitUntil(() -> indexOf(sent.tasks, "预习第二课") >= 0));
        assertEquals("the homework goes not to the picked class's student", "1/1", ((TextView) sent.adapter.getView(indexOf(sent.tasks, "预习第二课"),
                null, sent.listView.getRefreshableView()).findViewById(R.id.txt_uncommit)).getText().toString());
    }

    /**
     * The homework's attachments, from 作业附件内容: a courseware of the school's (its 全部 tab lists the data file's
     * courseware, its 初中 tab only that stage's; the public courseware's tab lists them too) and one of the teacher's
     * collection (从我的收藏中选择, ticked by a finger on its row's box, counted with it in 完成), then a file of the teacher's drive (目录, its row ticked, taken with 完成),
     * described as offered.
     */
    private void attachFileAndCourseware(TaskPublishActivity form) {
        ListView rows = form.listView.getRefreshableView();
        tapRow(rows, 17);
        JobRig.tap(((SelectTaskCoursePopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).btnReply);
        TaskSelectCourseWareMenuActivity menu = rig.next(TaskSelectCourseWareMenuActivity.class);
        ListView entries = JobRig.shown(menu, TaskSelectCourseFragment2.class).listView.getRefreshableView();
        rig.drain();
        tapRow(entries, 5); // 从公共课件中选择, below the list's header
        TaskSelectCourseWareActivity pub = rig.next(TaskSelectCourseWareActivity.class);
        assertTrue("no public courseware", JobRig.waitUntil(() -> courseware(pub, 0).size() == 4));
        rig.drain();
        tapRow(entries, 4); // 从校内课件中选择
        TaskSelectCourseWareActivity school = rig.next(TaskSelectCourseWareActivity.class);
        assertTrue("no school courseware", JobRig.waitUntil(() -> courseware(school, 0).size() == 4));
        JobRig.tap(((SlidingTabLayout) school.findViewById(R.id.sliding_tabs)).getTabStrip().getChildAt(2));
        assertTrue("初中 keeps others", JobRig.waitUntil(() -> courseware(school, 2).equals(List.of("函数初步.ppt"))));
        narrowByFilter(school);
        TaskSelectCourseFragment2 all = stage(school, 0);
        JobRig.tap(((SlidingTabLayout) school.findViewById(R.id.sliding_tabs)).getTabStrip().getChildAt(0));
        tapRow(all.listView.getRefreshableView(), courseware(school, 0).indexOf("静夜思课件.ppt") + 2);
        school.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_send, 0);
        assertTrue(school.isFinishing());
        rig.drain();
        tapRow(entries, 3); // 从我的收藏中选择
        TaskSelectCourseWareCollectActivity collect = rig.next(TaskSelectCourseWareCollectActivity.class);
        TaskSelectCourseCollectFragment collected = JobRig.shown(collect, TaskSelectCourseCollectFragment.class);
        List<String> names = new java.util.ArrayList<>();
        assertTrue("the collected courseware is not listed", JobRig.waitUntil(() -> {
            names.clear();
            collected.courseList.forEach(item -> names.add(item.getCourseWare().getName()));
            return names.equals(List.of("函数初步.ppt", "认识钟表.pdf"));
        }));
        int clock = names.indexOf("认识钟表.pdf") + 1; // a finger on its box ticks the row
        touch(shownRow(collected.listView.getRefreshableView(), clock).findViewById(R.id.course_question_obj_item_checkbox));
        assertTrue("the row is not ticked", JobRig.waitUntil(() -> "完成(2)".equals(collect.getToolbar().getMenu()
                .findItem(R.id.menuItem_send).getTitle().toString())));
        collected.adapter.notifyDataSetChanged(); // drawn again, as a scroll does
        CheckBox box = shownRow(collected.listView.getRefreshableView(), clock).findViewById(R.id.course_question_obj_item_checkbox);
        assertTrue("the tick is lost on a redraw", box.isChecked());
        assertEquals("the box says words of its own", "", box.getText().toString());
        collect.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_send, 0);
        assertTrue(collect.isFinishing());
        menu.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_send, 0);
        assertTrue(menu.isFinishing());
        returnTo(form, menu);
        assertEquals("the courseware is not attached", List.of("认识钟表.pdf", "静夜思课件.ppt"), form.infoList.stream()
                .filter(item -> item.getViewType() == 10).map(item -> item.getAttachment().getName())
                .collect(java.util.stream.Collectors.toList()));

        tapRow(rows, 17);
        JobRig.tap(((SelectTaskCoursePopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).btnDirectory);
        SkyDriveFragmentActivity drive = rig.tickInDrive("识字卡.pdf");
        returnTo(form, drive);
        describe(form, "识字卡.pdf");
    }

    /**
     * The school's courseware picker's 筛选 offers 全部 and the school's stages, and 小学's subjects once it is picked;
     * 数学 narrows the picker to 小学's tab of its math courseware below its 搜索课件 row.
     */
    private void narrowByFilter(TaskSelectCourseWareActivity school) {
        rig.drain();
        JobRig.tap(school.findViewById(R.id.activity_campus_home_btn_filter));
        AllCategoriesActivity filter = rig.next(AllCategoriesActivity.class);
        pickMath(filter);
        returnTo(school, filter);
        androidx.viewpager.widget.ViewPager tabs = school.findViewById(R.id.fragment_tab_pager);
        assertTrue("the picker is not narrowed to 小学's math", JobRig.waitUntil(() -> tabs.getCurrentItem() == 1
                && courseware(school, 1).equals(List.of("认识钟表.pdf"))));
        assertEquals("the narrowed tab's rows", List.of("搜索课件", "认识钟表.pdf"), stage(school, 1).courseList.stream().map(item ->
                item.getCourseWare() == null ? item.getTitle() : item.getCourseWare().getName()).collect(java.util.stream.Collectors.toList()));
    }

    /** In the filter (筛选), which offers 全部 and the school's stages, picks 小学 and then its 数学, and confirms. */
    public static void pickMath(AllCategoriesActivity filter) {
        ListView sections = filter.listView.getRefreshableView();
        assertTrue("the filter offers no stages", JobRig.waitUntil(() -> !filter.categoryItems.isEmpty()
                && names(filter.categoryItems.get(0).getCategores()).equals(List.of("全部", "小学", "初中", "高中"))));
        tapRow(shownRow(sections, sections.getHeaderViewsCount()).findViewById(R.id.gridview_no_scroll_grid), 1);
        assertTrue("小学's subjects are not offered", JobRig.waitUntil(() -> filter.categoryItems.size() > 2
                && filter.categoryItems.get(2).getViewType() == 1));
        List<String> subjects = new java.util.ArrayList<>();
        filter.categoryItems.get(2).getSubjects().forEach(subject -> subjects.add(subject.getName()));
        tapRow(shownRow(sections, sections.getHeaderViewsCount() + 2).findViewById(R.id.gridview_no_scroll_grid), subjects.indexOf("数学"));
        JobRig.tap(filter.confirmButton);
        assertTrue(filter.isFinishing());
    }

    private static List<String> names(List<com.prilemex.task.bean.AllknowledgesCategoriesBean> stages) {
        List<String> names = new java.util.ArrayList<>();
        stages.forEach(stage -> names.add(stage.getName()));
        return names;
    }

    /** Taps the entry with this text in the settings menu just opened. */
    private static void tapSetting(String entry) {
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no menu opened", menu != null && menu.isShowing());
        ListView entries = menu.getContentView().findViewById(R.id.popu_listview);
        for (int i = 0; i < entries.getCount(); i++) {
            if (entry.equals(((TextView) shownRow(entries, i).findViewById(R.id.setting_list_text)).getText().toString())) {
                tapRow(entries, i);
                return;
            }
        }
        throw new AssertionError(entry + " not offered");
    }

    /** Some view under this one shows the text. */
    private static boolean shows(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** The names of the courseware listed on the picker's tab of this stage. */
    private static List<String> courseware(TaskSelectCourseWareActivity picker, int stage) {
        List<String> names = new java.util.ArrayList<>();
        TaskSelectCourseFragment2 tab = stage(picker, stage);
        for (int i = 0; tab != null && i < tab.courseList.size(); i++) {
            if (tab.courseList.get(i).getCourseWare() != null) {
                names.add(tab.courseList.get(i).getCourseWare().getName());
            }
        }
        return names;
    }

    private static TaskSelectCourseFragment2 stage(TaskSelectCourseWareActivity picker, int stage) {
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
            if (f instanceof TaskSelectCourseFragment2 && ((TaskSelectCourseFragment2) f).stageId == stage && f.getView() != null) {
                return (TaskSelectCourseFragment2) f;
            }
        }
        return null;
    }

    /** The description screen the form opened for its new attachment (its back key refuses an emptied title), confirmed with the title it offers. */
    private void describe(TaskPublishActivity form, String title) {
        ResDescriptionActivity description = rig.next(ResDescriptionActivity.class);
        TextView named = shownRow(description.listView.getRefreshableView(), 1).findViewById(R.id.task_publish_edit_item_edit_title);
        named.setText("");
        JobRig.pressBack(description);
        assertFalse("the back key leaves with the title emptied", description.isFinishing());
        named.setText(title);
        description.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_send, 0);
        assertTrue(description.isFinishing());
        returnTo(form, description);
        assertEquals(title, form.infoList.get(form.infoList.size() - 1).getAttachment().getTitle());
    }

    /**
     * The student opens the homework from the pending list, reads its detail and hands it in from the detail's
     * menu (an empty hand-in is refused); it moves to the done list and the teacher's review counts it. The student's
     * and his parent's 作业助手 read each homework's description and the time left to its own deadline; the parent's
     * row opens his child's homework.
     */
    @Test
    public void studentHandsIn() throws Exception {
        publish("古诗背诵", "背诵静夜思");
        long[] deadlines = {deadline, 0};
        publish("古诗默写", "默写静夜思", form -> { // its deadline a year after the first's
            tapRow(form.listView.getRefreshableView(), 13);
            WheelDatePopup later = (WheelDatePopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            later.yearWheel.setCurrentItem(later.yearWheel.getCurrentItem() + 1);
            deadlines[1] = picked(later);
            JobRig.tap(later.submitButton);
        });
        int taskId = handIn("古诗背诵", "已背熟");

        TaskStuHomeActivity home = rig.follow(JobRig.link(803, 2), TaskStuHomeActivity.class);
        assertTrue("not in the done list", JobRig.waitUntil(() -> indexOf(stuList(home, 2).taskList, "古诗背诵") >= 0));
        assertTrue(indexOf(stuList(home, 1).taskList, "古诗背诵") < 0);

        rig.logIn("teacher01", "teach123");
        TaskReviewFragment review = openReview(taskId);
        assertTrue("not counted", JobRig.waitUntil(() -> "待批阅 1".equals(review.tvPendingReview.getText().toString())));
        assertEquals("待完成 0", review.tvPendingComplete.getText().toString());

        // a homework deleted from the teacher's list: the student's list, open before, opens it as not there, its message as withdrawn
        TaskListFragment2 list = JobRig.shown(publish("课外阅读", "读一本书"), TaskListFragment2.class);
        rig.logIn("student01", "study123");
        TaskStuListFragment stale = stuList(rig.follow(JobRig.link(803, 2), TaskStuHomeActivity.class), 1);
        assertTrue(JobRig.waitUntil(() -> indexOf(stale.taskList, "课外阅读") >= 0));
        rig.logIn("teacher01", "teach123");
        list.listView.autoRefresh();
        assertTrue(JobRig.waitUntil(() -> indexOf(list.tasks, "课外阅读") >= 0));
        rig.drain();
        tapRow(list.listView.getRefreshableView(), indexOf(list.tasks, "课外阅读") + 1);
        tapSetting("删除");
        JobRig.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        JobRig.settle();
        android.widget.PopupWindow deleted = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        JobRig.drag(shownRow(list.listView.getRefreshableView(), indexOf(list.tasks, "古诗背诵") + 1), 0); // a finger on another row
        assertTrue("after a delete, the rows open no menu", JobRig.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != deleted));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        rig.logIn("student01", "study123");
        rig.drain();
        tapRow(stale.listView.getRefreshableView(), indexOf(stale.taskList, "课外阅读") + 1);
        StudentTaskDetailFragment gone = JobRig.shown(rig.next(TaskStuDetailActivity.class), StudentTaskDetailFragment.class);
        assertTrue("the deleted homework is not answered as not there", JobRig.waitUntil(() -> toasted("作业数据异常")));
        assertEquals("another homework is shown", null, gone.taskInfo);
        long opened = System.currentTimeMillis() / 1000L;
        ListView feed = taskFeed("王老师布置了作业");
        int row = feedRow(feed, "课外阅读");
        rig.drain();
        tapRow(feed, row);
        assertEquals("老师已取消发布该作业", ShadowToast.getTextOfLatestToast());
        assertEquals("the withdrawn homework opens a screen", null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTimeLeft(feed, "古诗背诵", "背诵静夜思", deadlines[0], opened);
        assertTimeLeft(feed, "古诗默写", "默写静夜思", deadlines[1], opened);

        rig.logIn("parent01", "family123");
        opened = System.currentTimeMillis() / 1000L;
        ListView child = taskFeed("王老师布置了作业");
        assertTimeLeft(child, "古诗背诵", "背诵静夜思", deadlines[0], opened);
        assertTimeLeft(child, "古诗默写", "默写静夜思", deadlines[1], opened);
        row = feedRow(child, "古诗默写");
        rig.drain();
        tapRow(child, row);
        int homework = ((com.prilemex.openim.huanxin.bean.MessageBean) child.getItemAtPosition(row)).getItem().getId();
        Intent followed = rig.next(TaskPaDetailActivity.class).getIntent();
        assertEquals("the parent's row does not open his child's homework", List.of("" + homework, "10002"),
                List.of(followed.getStringExtra("task_id"), followed.getStringExtra("student_uid")));
    }

    /**
     * The feed's row of the homework of this title reads its words and, after 距离提交时间还剩：, the time left to its
     * deadline (seconds) from when the feed was opened, in whole days and hours.
     */
    private static void assertTimeLeft(ListView feed, String title, String words, long deadline, long opened) {
        List<String> row = com.prilemex.office.OfficeDeskJobsTest.texts(shownRow(feed, feedRow(feed, title)));
        long now = System.currentTimeMillis() / 1000L;
        List<List<String>> expected = new java.util.ArrayList<>();
        for (long left : new long[]{deadline - opened, deadline - now}) {
            expected.add(List.of(title, words, "距离提交时间还剩：", left / 86400 + "天" + left % 86400 / 3600 + "小时"));
        }
        assertTrue(title + "'s row reads " + row, expected.contains(row));
    }

    /** The parent follows the chosen child's homework: the pending list and the detail of one. */
    @Test
    public void parentFollowsChildHomework() throws Exception {
        publish("口算练习", "完成二十道口算");
        StudentTaskDetailFragment shown = parentDetail("口算练习");
        assertEquals("口算练习", shown.taskInfo.getName());
        assertEquals("李同学", shown.userInfo.getName());
    }

    /** The parent's detail of the homework of this title, from the pending list of the child 李同学, once loaded. */
    private StudentTaskDetailFragment parentDetail(String title) throws Exception {
        rig.logIn("parent01", "family123");
        UserPreferenceSettingRealm settings = new UserPreferenceSettingRealm();
        settings.open();
        settings.setChildInfo(10002, "李同学", "");
        settings.close();
        TaskPaHomeActivity home = rig.follow(JobRig.link(801, 3), TaskPaHomeActivity.class);
        StudentTaskListFragment pending = JobRig.shown(home, StudentTaskListFragment.class);
        assertTrue("not listed", JobRig.waitUntil(() -> indexOf(pending.taskList, title) >= 0));
        rig.drain();
        tapRow(pending.pullListView.getRefreshableView(), indexOf(pending.taskList, title) + 1);
        TaskPaDetailActivity detail = rig.next(TaskPaDetailActivity.class);
        StudentTaskDetailFragment shown = JobRig.shown(detail, StudentTaskDetailFragment.class);
        assertTrue("no detail", JobRig.waitUntil(() -> shown.items.size() > 4));
        return shown;
    }

    /** Whether a toast shown so far reads this text in the app's own toast view. */
    private static boolean toasted(String text) {
        return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream().anyMatch(toast -> toast.getView() != null
                && toast.getView().findViewById(R.id.custom_toast_text_des) instanceof TextView
                && text.equals(((TextView) toast.getView().findViewById(R.id.custom_toast_text_des)).getText().toString()));
    }

    /** What the detail's row of the attachment of this title reads under it, or null. */
    private static String attachmentTip(StudentTaskDetailFragment detail, String title) {
        ListView rows = detail.listView.getRefreshableView();
        for (int i = 0; i < detail.items.size(); i++) {
            if (detail.items.get(i).getViewType() == 4 && title.equals(detail.items.get(i).getAttachmentUserLearningBean().getTitle())) {
                return ((TextView) rows.getAdapter().getView(i + 1, null, rows).findViewById(R.id.desc_tv)).getText().toString();
            }
        }
        return null;
    }

    /**
     * From the homework's review the teacher can't mark a student who has not handed in; once the student has,
     * the hand-in's message in the homework assistant's feed opens the review, whose 一键批阅 lists the student with the
     * work handed in (opened alone, unmarked, it can't be sent without stars); there the teacher marks it with stars; it counts as marked, the marked student opens with the
     * stars under a star title retyped there (kept for the homework) and his answer page, and the student sees them; sent back (打回重做) with the teacher's words, it is off the teacher's 待批阅 and the
     * student's to do again, the words on its detail; his 作业助手 reads the homework published, marked and sent back, each with the teacher's words. 未查看 counts the student until he opens it. A reminder sent to the pending student shows on the
     * review's button; the review opened from the message loads the homework's statistics and honour pages as the list
     * gives them.
     */
    @Test
    public void markHomework() throws Exception {
        TaskListFragment2 list = JobRig.shown(publish("作文", "写一篇日记"), TaskListFragment2.class);
        list.listView.autoRefresh();
        assertTrue(JobRig.waitUntil(() -> indexOf(list.tasks, "作文") >= 0));
        int taskId = Integer.parseInt(list.tasks.get(indexOf(list.tasks, "作文")).getId());
        TaskReviewFragment early = openReview(taskId);
        assertTrue("the student is not pending", JobRig.waitUntil(() -> early.adapter.getCount() == 1));
        assertEquals("the student who has not opened it is not counted", "未查看 1", early.tvUnread.getText().toString());
        tapFirstUser(early);
        assertEquals("该用户尚未完成", ShadowToast.getTextOfLatestToast());
        rig.drain();
        JobRig.tap(early.btnFastReview); // 发送完成作业提醒
        TaskRemindActivity remind = rig.next(TaskRemindActivity.class);
        JobRig.tap(JobRig.shown(remind, TaskRemindFragment.class).sendButton);
        assertTrue("not sent", JobRig.waitUntil(remind::isFinishing));
        assertTrue("the reminder is not shown", JobRig.waitUntil(() -> "已发送完成作业提醒".equals(early.btnFastReview.getText().toString())));

        handIn("作文", "今天天气晴");
        rig.logIn("teacher01", "teach123");
        TaskReviewFragment review = reviewFromHandInMessage("作文");
        TaskListInfoBean row = list.tasks.get(indexOf(list.tasks, "作文"));
        Fragment[] tabs = ((TaskReviewPagerAdapter) ((TaskReviewActivity) review.getActivity()).viewpager.getAdapter()).fragments;
        assertEquals("统计 loads another page than the list's", row.getTotal_stat_url(), loadedUrl(tabs[0]));
        assertEquals("榜单 loads another page than the list's", row.getHonor_list_url(), loadedUrl(tabs[2]));
        assertTrue(JobRig.waitUntil(() -> "待批阅 1".equals(review.tvPendingReview.getText().toString())));
        assertEquals("the student who opened it is counted unread", "未查看 0", review.tvUnread.getText().toString());
        JobRig.tap(review.llPendingReview);
        assertTrue("no one to mark", JobRig.waitUntil(() -> review.adapter.getCount() == 1));
        rig.drain();
        tapFirstUser(review); // marking him alone, no stars picked: sending is refused
        TaskMarkActivity alone = rig.next(TaskMarkActivity.class);
        TaskMarkUserFragment hisPage = JobRig.shown(alone, TaskMarkUserFragment.class);
        assertTrue("the student's answer page is not loaded", JobRig.waitUntil(() -> loadedUrl(hisPage) != null));
        assertEquals("点击评分", ((TextView) alone.findViewById(R.id.txt_task_cur_score)).getText().toString());
        alone.getToolbar().getMenu().performIdentifierAction(R.id.task_menu_item_submit, 0);
        assertEquals("尚未设置分数", ShadowToast.getTextOfLatestToast());
        alone.finish();
        assertEquals("一键批阅", review.btnFastReview.getText().toString());
        JobRig.tap(review.btnFastReview);
        TaskMarkActivity mark = rig.next(TaskMarkActivity.class);
        TaskCompleteSummaryFragment summary = JobRig.shown(mark, TaskCompleteSummaryFragment.class);
        assertTrue("一键批阅 lists no hand-in", JobRig.waitUntil(() -> summary.adapter.getCount() == 1));
        ListView handIns = summary.listView.getRefreshableView();
        View handedIn = shownRow(handIns, handIns.getHeaderViewsCount());
        assertEquals("李同学", ((TextView) handedIn.findViewById(R.id.txt_name)).getText().toString());
        for (int taps = 0; taps <= 2; taps++) { // ticked as loaded, a finger unticks and ticks again
            android.widget.ImageView tick = shownRow(handIns, handIns.getHeaderViewsCount()).findViewById(R.id.iv_selected);
            assertEquals("the tick does not follow the finger", taps != 1, tick.isShown());
            assertTrue("a ticked row shows no tick", taps == 1 || tick.getDrawable() != null
                    && JobRig.shownColour(tick) != JobRig.backColour(shownRow(handIns, handIns.getHeaderViewsCount())));
            if (taps < 2) {
                JobRig.tap(shownRow(handIns, handIns.getHeaderViewsCount()).findViewById(R.id.ll_selected));
            }
        }
        assertEquals("今天天气晴", ((TextView) shownRow(handedIn.findViewById(R.id.gridview_task_user_summary), 0)
                .findViewById(R.id.txt_action)).getText().toString());
        TextView label = mark.findViewById(R.id.txt_task_cur_score);
        assertTrue("the student is not loaded", JobRig.waitUntil(() -> label.getText().length() > 0));
        assertTrue("no score given", JobRig.waitUntil(() -> { // the page's late star titles close an open score dialog: opened again
            JobRig.tap(label);
            Dialog score = ShadowDialog.getLatestDialog();
            RatingBar stars = score.findViewById(R.id.task_score_new_dialog_ratingbar);
            View submit = score.findViewById(R.id.btn_submit);
            if (!score.isShowing() || !JobRig.inWindow(stars) || !JobRig.inWindow(submit)) {
                return false;
            }
            touchStar(stars, 4);
            ((TextView) score.findViewById(R.id.edit_task_comment)).setText("字迹工整");
            submit.performClick();
            return label.getText().toString().startsWith("4星");
        }));
        JobRig.tap(label); // the score dialog's star description: the 4-star title retyped and saved
        assertEquals("评分's box is not named", "请输入评语", String.valueOf(((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.edit_task_comment)).getHint()));
        JobRig.tap(ShadowDialog.getLatestDialog().findViewById(R.id.txt_task_score_desc));
        TaskMarkStarActivity titles = rig.next(TaskMarkStarActivity.class);
        ((TextView) shownRow(titles.mLv, 3).findViewById(R.id.mark_star_title)).setText("写得真好");
        titles.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_finish, 0);
        assertTrue("the titles are not taken", titles.isFinishing());
        returnTo(mark, titles);
        JobRig.settle(); // the titles are sent
        mark.getToolbar().getMenu().performIdentifierAction(R.id.task_menu_item_submit, 0);
        assertTrue("not saved", JobRig.waitUntil(mark::isFinishing));
        shadowOf(review.getActivity()).receiveResult(mark.getIntent(), shadowOf(mark).getResultCode(), shadowOf(mark).getResultIntent());
        assertTrue("not counted", JobRig.waitUntil(() -> "已批阅 1".equals(review.tvReviewed.getText().toString())));
        JobRig.tap(review.llReviewed);
        assertTrue("no one marked", JobRig.waitUntil(() -> review.adapter.getCount() == 1));
        rig.drain();
        tapFirstUser(review);
        TaskMarkActivity again = rig.next(TaskMarkActivity.class);
        TextView marked = again.findViewById(R.id.txt_task_cur_score);
        assertTrue("the student's mark is not shown with the title saved: " + marked.getText(),
                JobRig.waitUntil(() -> "4星（写得真好）点击修改".equals(marked.getText().toString())));
        TaskMarkUserFragment answerPage = JobRig.shown(again, TaskMarkUserFragment.class);
        assertTrue("the student's answer page is not loaded", JobRig.waitUntil(() -> loadedUrl(answerPage) != null));
        String page = fetch(loadedUrl(answerPage));
        assertTrue("the page is not the student's answer: " + page, page.contains("李同学") && page.contains("今天天气晴") && page.contains("4星"));

        rig.logIn("student01", "study123");
        TaskStuHomeActivity home = rig.follow(JobRig.link(803, 2), TaskStuHomeActivity.class);
        TaskStuListFragment done = stuList(home, 2);
        assertTrue(JobRig.waitUntil(() -> indexOf(done.taskList, "作文") >= 0));
        View mine = done.adapter.getView(indexOf(done.taskList, "作文"), null, done.listView.getRefreshableView());
        assertEquals("4 星", ((TextView) mine.findViewById(R.id.task_list_item_mark_tv)).getText().toString());

        // 打回重做: the teacher sends the work back with his words; the student has it to do again and reads them on it
        rig.logIn("teacher01", "teach123");
        JobRig.tap(again.findViewById(R.id.txt_task_cur_redo));
        Dialog redo = ShadowDialog.getLatestDialog();
        assertEquals("打回重做's box is not named", "请输入打回重做的原因", String.valueOf(((TextView) redo.findViewById(R.id.edit_task_comment)).getHint()));
        ((TextView) redo.findViewById(R.id.edit_task_comment)).setText("字迹潦草，重写");
        JobRig.tap(redo.findViewById(R.id.btn_submit));
        assertTrue("not sent back", JobRig.waitUntil(again::isFinishing));
        TaskReviewFragment after = openReview(taskId);
        assertTrue("the sent-back student is still counted", JobRig.waitUntil(() -> "待完成 1".equals(after.tvPendingComplete.getText().toString())));
        assertEquals("待批阅 0", after.tvPendingReview.getText().toString());
        rig.logIn("student01", "study123");
        TaskStuHomeActivity reopened = rig.follow(JobRig.link(803, 2), TaskStuHomeActivity.class);
        TaskStuListFragment todo = stuList(reopened, 1);
        assertTrue("not to do again", JobRig.waitUntil(() -> indexOf(todo.taskList, "作文") >= 0));
        rig.drain();
        tapRow(todo.listView.getRefreshableView(), indexOf(todo.taskList, "作文") + 1);
        StudentTaskDetailFragment redone = JobRig.shown(rig.next(TaskStuDetailActivity.class), StudentTaskDetailFragment.class);
        assertTrue("the teacher's words are not on the homework", JobRig.waitUntil(() -> redone.items.stream().anyMatch(item -> item.getViewType() == 3
                && "字迹潦草，重写".equals(((TextView) redone.listView.getRefreshableView().getAdapter().getView(redone.items.indexOf(item) + 1, null,
                redone.listView.getRefreshableView()).findViewById(R.id.desc_tv)).getText().toString()))));
        ListView feed = taskFeed("王老师将作业打回重做"); // his 作业助手: the homework published, marked and sent back, each with the teacher's words
        List<String> words = new java.util.ArrayList<>();
        assertTrue("the messages do not read the teacher's words: " + words, JobRig.waitUntil(() -> {
            words.clear();
            for (int i = feed.getHeaderViewsCount(); i < feed.getCount() - feed.getFooterViewsCount(); i++) {
                View shown = feed.getAdapter().getView(i, null, feed);
                if ("作文".equals(((TextView) shown.findViewById(R.id.title_tv)).getText().toString())) {
                    words.add(((TextView) shown.findViewById(R.id.msg_tv)).getText().toString());
                }
            }
            return words.containsAll(List.of("写一篇日记", "字迹工整", "字迹潦草，重写"));
        }));
    }

    /** The page at this address, as the web view would read it. */
    private static String fetch(String url) throws Exception {
        try (java.io.InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String loadedUrl(Fragment page) {
        return shadowOf(JobRig.firstOf(page.getView(), WebView.class)).getLastLoadedUrl();
    }

    /** Touches the middle of the star bar's n-th star as it is drawn; the bar draws five stars, one beside the other. */
    private static void touchStar(RatingBar bar, int n) {
        int star = bar.getProgressDrawable().getIntrinsicWidth();
        assertEquals("the star bar draws other than five stars", 5 * star, bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        float x = bar.getPaddingLeft() + star * (n - 0.5f);
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent touch = android.view.MotionEvent.obtain(now, now, action, x, bar.getHeight() / 2f, 0);
            bar.dispatchTouchEvent(touch);
            touch.recycle();
        }
    }

    /** The teacher publishes a homework to 李同学 from the homework home, and the home stays open. */
    private HomeTaskActivity publish(String title, String description) throws Exception {
        return publish(title, description, form -> { });
    }

    /** The same, with the attachments that attach adds on the form before it is sent. */
    private HomeTaskActivity publish(String title, String description, java.util.function.Consumer<TaskPublishActivity> attach) throws Exception {
        rig.logIn("teacher01", "teach123");
        HomeTaskActivity home = rig.follow(JobRig.link(801, 1), HomeTaskActivity.class);
        rig.drain();
        home.getToolbar().getMenu().performIdentifierAction(R.id.base_menu_item_add, 0);
        send(rig.next(TaskPublishActivity.class), title, description, form -> returnTo(form, pickMember(rig.next(SelectUserActivity.class), "三年级一班家校群", "李同学")), attach);
        return home;
    }

    /** Fills in the form's title, description, 三年级语文, its targets (picked by pick once 发布对象 is tapped), a deadline and attachments, and sends it. */
    private void send(TaskPublishActivity form, String title, String description, java.util.function.Consumer<TaskPublishActivity> pick,
                      java.util.function.Consumer<TaskPublishActivity> attach) {
        ListView rows = form.listView.getRefreshableView();
        ((TextView) shownRow(rows, 1).findViewById(R.id.task_publish_edit_item_edit_title)).setText(title); // below the list's header
        ((TextView) shownRow(rows, 3).findViewById(R.id.task_publish_edit_item_edit_content)).setText(description);

        tapRow(rows, 8);
        SelectGradeSubjectActivity subject = rig.next(SelectGradeSubjectActivity.class);
        assertTrue("no grades", JobRig.waitUntil(() -> !subject.gradeItems.isEmpty()));
        pick(subject, 0, "三年级");
        assertTrue("no subjects", JobRig.waitUntil(() -> !subject.subjectItems.isEmpty()));
        pick(subject, 1, "语文");
        subject.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_finish, 0);
        returnTo(form, subject);

        tapRow(rows, 11);
        pick.accept(form);

        tapRow(rows, 13);
        WheelDatePopup date = (WheelDatePopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        JobRig.tap(date.submitButton);
        assertTrue(ShadowToast.showedCustomToast("截止时间应晚于布置时间", R.id.custom_toast_text_des));
        tapRow(rows, 13);
        date = (WheelDatePopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        date.yearWheel.setCurrentItem(date.yearWheel.getCurrentItem() + 1);
        deadline = picked(date);
        JobRig.tap(date.submitButton);

        attach.accept(form);
        form.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_send, 0);
        assertTrue("not published", JobRig.waitUntil(form::isFinishing));
    }

    /** The deadline the picker shows picked, in seconds. */
    private static long picked(WheelDatePopup date) {
        return java.time.LocalDateTime.of(date.selectedYear, date.selectedMonth, date.selectedDay, date.selectedHour, date.selectedMinute)
                .atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
    }

    /** Picks 李同学 in the user picker, from 三年级一班家校群, and takes him with 完成; the picker. */
    private static SelectUserActivity pickMember(SelectUserActivity picker, String group, String member) {
        ListView users = ((PullToRefreshListView) picker.findViewById(R.id.user_pullListView)).getRefreshableView();
        assertTrue(JobRig.waitUntil(() -> AttachPickJobsTest.row(users, group) >= 0));
        tapRow(users, AttachPickJobsTest.row(users, group));
        assertTrue(JobRig.waitUntil(() -> AttachPickJobsTest.row(users, member) >= 0));
        tapRow(users, AttachPickJobsTest.row(users, member));
        JobRig.tap(picker.findViewById(R.id.finish_tv));
        return picker;
    }

    /** The student hands in the homework of this title from its detail, and its id is returned. */
    private int handIn(String title, String text) throws Exception {
        rig.logIn("student01", "study123");
        TaskStuHomeActivity home = rig.follow(JobRig.link(803, 2), TaskStuHomeActivity.class);
        TaskStuListFragment pending = stuList(home, 1);
        assertTrue("not pending", JobRig.waitUntil(() -> indexOf(pending.taskList, title) >= 0));
        rig.drain();
        tapRow(pending.listView.getRefreshableView(), indexOf(pending.taskList, title) + 1);
        TaskStuDetailActivity detail = rig.next(TaskStuDetailActivity.class);
        StudentTaskDetailFragment shown = JobRig.shown(detail, StudentTaskDetailFragment.class);
        assertTrue("no detail", JobRig.waitUntil(() -> shown.taskInfo != null && shown.items.size() > 4));
        assertEquals(title, shown.taskInfo.getName());
        rig.drain();
        detail.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_submit, 0);
        TaskStuAchievementActivity submit = rig.next(TaskStuAchievementActivity.class);
        View page = JobRig.shown(submit, TaskAchievementSubmitFragment.class).getView();
        JobRig.tap(page.findViewById(R.id.txt_nav_finish));
        assertEquals("提交数据不得为空", ShadowToast.getTextOfLatestToast());
        ((TextView) page.findViewById(R.id.content_et)).setText(text);
        JobRig.tap(page.findViewById(R.id.txt_nav_finish));
        assertTrue("not handed in", JobRig.waitUntil(submit::isFinishing));
        return Integer.parseInt(shown.taskInfo.getId());
    }

    private static void tapFirstUser(TaskReviewFragment review) {
        tapRow(shownRow(review.userListView, review.userListView.getHeaderViewsCount()).findViewById(R.id.gv_class_users), 0);
    }

    /** The teacher's review of the homework, opened from its statistics message link. */
    private TaskReviewFragment openReview(int taskId) throws Exception {
        SchemeParamsBean link = new SchemeParamsBean();
        link.setType(119);
        link.setSub_type(17);
        link.setTask_id("" + taskId);
        link.setIs_active(1);
        link.setEnd_time("1767225600");
        return studentsTab(rig.follow(link, TaskReviewActivity.class));
    }

    /** Taps the review's second tab, its students, and waits until its page has slid into the window. */
    private static TaskReviewFragment studentsTab(TaskReviewActivity activity) {
        JobRig.tap(activity.sliding_tabs.getTabStrip().getChildAt(1));
        assertTrue("the tab's page does not slide in", JobRig.waitUntil(() -> { // its frames, as drawing runs them
            activity.viewpager.computeScroll();
            return activity.viewpager.getScrollX() == activity.viewpager.getWidth();
        }));
        return JobRig.shown(activity, TaskReviewFragment.class);
    }

    /**
     * The teacher's review of the homework of this title, from the message that the student's hand-in sent to the
     * homework assistant's feed: the assistant's chat message (sent by the server through the chat service) in the
     * conversation list opens the feed, whose row of the hand-in opens the review.
     */
    private TaskReviewFragment reviewFromHandInMessage(String title) throws Exception {
        ListView feed = taskFeed("李同学提交了作业");
        int row = feedRow(feed, title);
        rig.drain();
        tapRow(feed, row);
        return studentsTab(rig.next(TaskReviewActivity.class));
    }

    /** The homework assistant's feed, opened from its conversation (whose last message reads last) in the conversation list. */
    private ListView taskFeed(String last) throws Exception {
        EMClient.getInstance().logout(true); // the chat as the user logged in now, not one before
        new HuanxinLoginHelper().loginHuanxin(rig.host());
        assertTrue("no chat login", JobRig.waitUntil(() -> EMClient.getInstance().isLoggedInBefore()));
        String assistant = UserUtils.makeHuanxinUsername("task_admin");
        ListView chats = JobRig.shown(rig.follow(JobRig.link(100002, 1), IMMessageEntryActivity.class), MessageListFragment.class).listView;
        int chat = -1;
        for (int i = 0; i < chats.getAdapter().getCount(); i++) {
            chat = assistant.equals(((EMConversation) chats.getAdapter().getItem(i)).conversationId()) ? i : chat;
        }
        assertTrue("no conversation with the homework assistant", chat >= 0);
        assertEquals(last, ((TextView) shownRow(chats, chat).findViewById(R.id.message_list2_last)).getText().toString());
        rig.drain();
        tapRow(chats, chat);
        return ((PullToRefreshListView) rig.next(TaskMessageActivity.class).findViewById(R.id.list_lv)).getRefreshableView();
    }

    /** The position of the feed's row of the homework of this title, once listed. */
    private static int feedRow(ListView feed, String title) {
        int[] row = {-1};
        assertTrue("no message of " + title, JobRig.waitUntil(() -> {
            for (int i = feed.getHeaderViewsCount(); i < feed.getCount(); i++) {
                View shown = feed.getAdapter().getView(i, null, feed);
                row[0] = title.equals(((TextView) shown.findViewById(R.id.title_tv)).getText().toString()) ? i : row[0];
            }
            return row[0] >= 0;
        }));
        return row[0];
    }

    private static int indexOf(List<TaskListInfoBean> tasks, String name) {
        for (int i = 0; i < tasks.size(); i++) {
            if (name.equals(tasks.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    private static TaskStuListFragment stuList(TaskStuHomeActivity home, int status) {
        JobRig.shown(home, TaskStuListFragment.class);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof TaskStuListFragment && ((TaskStuListFragment) f).status == status) {
                return (TaskStuListFragment) f;
            }
        }
        throw new AssertionError("no list of status " + status);
    }

    /** Taps the item of this name in the picker's section (0 grades, 1 subjects). */
    private static void pick(SelectGradeSubjectActivity picker, int section, String name) {
        ListView list = picker.listView.getRefreshableView();
        GridView grid = shownRow(list, section + list.getHeaderViewsCount()).findViewById(R.id.item_gv);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(picker.categoryLists.get(section).getItems().get(i).getName())) {
                tapRow(grid, i);
                return;
            }
        }
        throw new AssertionError(name + " not offered");
    }

    /** Hands the result of the screen back to the screen that opened it. */
    private static void returnTo(Activity from, Activity opened) {
        shadowOf(from).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    /**
     * The student opens the paper of a received task sheet, a choice and a judgement picked from the question bank
     * (going back from its first topic is refused),
     * answers it and hands in the answer sheet; once the teacher has marked it, the paper opens from the sheet
     * again with the answer, the mark and the correct answer; the results and the ranking read each topic's correct
     * answer, a topic the teacher left unmarked right or wrong by it.
     */
    @Test
    public void answerPaperAndSeeMarks() throws Exception {
        rig.logIn("teacher01", "teach123");
        sheetTo("2,42", "1", "口算小测", new String[]{"6", "0", "口算试卷", "", "907201,907202"}); // a choice and a judgement of the question bank, to class 42
        rig.logIn("student01", "study123");
        TaskSessionResourceFragment resources = openSheet("口算小测");
        int paperId = Integer.parseInt(resources.resources.get(0).getResource_id());
        rig.drain();
        tapRow(resources.listView, 0);
        TaskStuAttachmentStudyActivity studied = rig.next(TaskStuAttachmentStudyActivity.class);
        ExamPaperFragment paper = JobRig.shown(studied, ExamPaperFragment.class);
        assertTrue("no topics of the paper", JobRig.waitUntil(() -> paper.paperInfoList != null && paper.paperInfoList.size() == 2));
        assertTrue("the exercise screen is not titled", "习题学习".equals(paper.titleTextView.getText().toString()) && JobRig.inWindow(paper.titleTextView));
        JobRig.tap(studied.findViewById(R.id.add_question_ll)); // The paper's 问答, a question asked there listed
        TaskAttachmentQuestionListActivity questions = rig.next(TaskAttachmentQuestionListActivity.class);
        DomainListFragment asked = JobRig.shown(questions, DomainListFragment.class);
        assertTrue("the 问答 tab shows no list", JobRig.waitUntil(() -> asked.domainListView != null && JobRig.inWindow(asked.domainListView)));
        rig.drain();
        questions.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_finish, 0); // 提问
        CourseQuestionActivity ask = rig.next(CourseQuestionActivity.class);
        ask.contentEditText.setText("第二题怎么算？");
        ask.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_send, 0);
        assertTrue("question not sent", JobRig.waitUntil(ask::isFinishing));
        returnTo(questions, ask);
        assertTrue("the question asked there is not listed", JobRig.waitUntil(() -> asked.domainItems.size() == 1
                && "第二题怎么算？".equals(asked.domainItems.get(0).getContent())));
        assertEquals("the picked topics are not the paper's", List.of("3+4=?", "5比3大"),
                List.of(paper.paperInfoList.get(0).getContent(), paper.paperInfoList.get(1).getContent()));
        assertEquals("单选题", ((TextView) paper.getView().findViewById(R.id.cur_topic_type_tv)).getText().toString());
        JobRig.tap(paper.getView().findViewById(R.id.last_tv));
        assertEquals("已经为第一题", ShadowToast.getTextOfLatestToast());
        String topicId = paper.paperInfoList.get(0).getId();
        TaskStuAttachmentStudyActivity study = (TaskStuAttachmentStudyActivity) paper.getActivity();
        List<Rect> titles = new java.util.ArrayList<>(); // the study titles stand apart
        for (String name : List.of("视频学习", "音频学习", "文档学习", "习题学习", "web文档学习")) {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            study.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            Rect shown = new Rect();
            assertTrue(name + " is not shown", found.stream().anyMatch(v -> name.equals(((TextView) v).getText().toString()) && v.getGlobalVisibleRect(shown)));
            for (Rect other : titles) {
                assertFalse(name + " is drawn over another title", Rect.intersects(shown, other));
            }
            titles.add(shown);
        }
        JobRig.tap(study.findViewById(R.id.add_wrong_topic_ll));
        assertTrue("not added to the wrong topics", JobRig.waitUntil(() -> "取消加入错题".equals(study.addWrongTopicText.getText().toString())));
        long before = System.currentTimeMillis();
        String cost = answerAndHandIn(paper, 1, 1).cost; // B (right), 错误 (wrong)
        long after = System.currentTimeMillis();
        rig.logIn("student02", "study456"); // a second hand-in, after student01's
        TaskSessionResourceFragment other = openSheet("口算小测");
        rig.drain();
        tapRow(other.listView, 0);
        ExamPaperFragment otherPaper = JobRig.shown(rig.next(TaskStuAttachmentStudyActivity.class), ExamPaperFragment.class);
        assertTrue("no topics of the paper", JobRig.waitUntil(() -> otherPaper.paperInfoList != null && otherPaper.paperInfoList.size() == 2));
        String otherCost = answerAndHandIn(otherPaper, 1).cost; // B alone

        rig.logIn("teacher01", "teach123");
        MarkExamPaperTopicFragment marking = openMarking(paperId, Integer.parseInt(topicId), 10002);
        View answered = shownRow(marking.getView().findViewById(R.id.lv_topic_info), 0);
        assertEquals("the answer is not shown", "B", shadowOf(JobRig.firstOf(answered.findViewById(R.id.webview_answer), WebView.class)).getLastLoadDataWithBaseURL().data);
        JobRig.tap(marking.getView().findViewById(R.id.ll_right));
        shadowOf(Looper.getMainLooper()).idle();
        JobRig.tap(marking.markDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertTrue("not marked", JobRig.waitUntil(() -> marking.currentIndex == 1));

        rig.logIn("student01", "study123");
        TaskSessionResourceFragment again = openSheet("口算小测");
        assertEquals("已完成", again.resources.get(0).getFinish_status_desc());
        rig.drain();
        tapRow(again.listView, 0);
        ExamPaperFragment review = JobRig.shown(rig.next(TaskStuAttachmentStudyActivity.class), ExamPaperFragment.class);
        assertTrue("the mark is not shown", JobRig.waitUntil(() -> review.itemList.stream()
                .anyMatch(item -> ("【教师评语】" + "  " + "正确").equals(item.getTitle()))));
        int right = -1;
        for (int i = 0; i < review.itemList.size(); i++) {
            right = "【正确答案】".equals(review.itemList.get(i).getTitle()) ? i : right;
        }
        assertEquals("not the topic's correct answer", "B", review.itemList.get(right + 1).getContent());
        assertEquals("the wrong topic is not kept", "取消加入错题",
                ((TaskStuAttachmentStudyActivity) review.getActivity()).addWrongTopicText.getText().toString());

        // Results: 下一题 on the last topic; the first hand-in, its cost ("topic|seconds,...") and time, 1 of 2 right: the choice
        // as the teacher marked it, the judgement by its answer
        while (review.curIndex < review.totalCount) {
            JobRig.tap(review.getView().findViewById(R.id.next_tv));
        }
        JobRig.tap(review.getView().findViewById(R.id.next_tv));
        UserPaperInfoActivity results = rig.next(UserPaperInfoActivity.class);
        assertTrue("no results", JobRig.waitUntil(() -> results.rankTextView.getText().length() > 0));
        assertEquals("第1个", results.rankTextView.getText().toString());
        java.util.function.Function<String, String> used = sent -> {
            double seconds = 0;
            for (String topic : sent.split(",")) {
                seconds += Double.parseDouble(topic.substring(topic.indexOf('|') + 1));
            }
            long s = Math.round(seconds);
            return String.format("%02d:%02d", s / 60, s % 60);
        };
        assertEquals(used.apply(cost), results.usedTimeTextView.getText().toString());
        java.text.SimpleDateFormat minute = new java.text.SimpleDateFormat("MM-dd HH:mm", java.util.Locale.ROOT);
        assertTrue("not the hand-in time: " + results.submitTimeTextView.getText(), List.of(minute.format(before) + "提交",
                minute.format(after) + "提交").contains(results.submitTimeTextView.getText().toString()));
        assertEquals(100 / review.totalCount + "%", org.robolectric.util.ReflectionHelpers.getField(results.percentWheel, "mText"));
        ExerciseResultFragment answers = JobRig.shown(results, ExerciseResultFragment.class);
        assertTrue("no answers", JobRig.waitUntil(() -> answers.topics.size() == 2));
        View first = shownRow(answers.listView, 0);
        View second = shownRow(answers.listView, 1);
        assertEquals(List.of("我的答案：2  正确答案：2", "正确", "我的答案：2  正确答案：1", "错误"), List.of(
                ((TextView) first.findViewById(R.id.exercise_row_info)).getText().toString(), ((TextView) first.findViewById(R.id.exercise_row_value)).getText().toString(),
                ((TextView) second.findViewById(R.id.exercise_row_info)).getText().toString(), ((TextView) second.findViewById(R.id.exercise_row_value)).getText().toString()));

        // Ranking: each hand-in in the order of their rank, with time and 正确率 (张同学's choice right by its answer), the viewer's own row marked
        View rankTab = ((SlidingTabLayout) results.findViewById(R.id.sliding_tabs)).getTabStrip().getChildAt(1);
        assertEquals("习题排行榜", ((TextView) rankTab.findViewById(android.R.id.text1)).getText().toString());
        JobRig.tap(rankTab);
        assertTrue("the ranking does not slide in", JobRig.waitUntil(() -> { // its frames, as drawing runs them
            results.viewPager.computeScroll();
            return results.viewPager.getScrollX() == results.viewPager.getWidth();
        }));
        unnamed.ExerciseRankFragment ranking = JobRig.shown(results, unnamed.ExerciseRankFragment.class);
        assertTrue("no ranking", JobRig.waitUntil(() -> ranking.ranks.size() == 2));
        List<List<String>> rows = new java.util.ArrayList<>();
        for (int i = 0; i < 2; i++) {
            View row = shownRow(ranking.listView, i);
            rows.add(List.of(((TextView) row.findViewById(R.id.exercise_row_index)).getText().toString(),
                    ((TextView) row.findViewById(R.id.exercise_row_title)).getText().toString(),
                    ((TextView) row.findViewById(R.id.exercise_row_info)).getText().toString(),
                    ((TextView) row.findViewById(R.id.exercise_row_value)).getText().toString(),
                    Integer.toHexString(((android.graphics.drawable.ColorDrawable) row.getBackground()).getColor())));
        }
        assertEquals("not the ranking", List.of(List.of("1", "李同学", "用时 " + used.apply(cost), "正确率 " + 100 / review.totalCount + "%", "ffeaf2fe"),
                List.of("2", "张同学", "用时 " + used.apply(otherCost), "正确率 " + 100 / review.totalCount + "%", "ffffffff")), rows);
    }

    /**
     * A request of this app/mod/act as the app sends it, with the logged-in user's token and these fields; the
     * id of the record it made (the teacher's side of a job, made on screens of another module).
     */
    private static String post(String app, String mod, String act, String... fields) throws Exception {
        StringBuilder form = new StringBuilder("app=" + app + "&mod=" + mod + "&act=" + act + "&token=" + UserSession.getInstance().getToken());
        for (int i = 0; i < fields.length; i += 2) {
            form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiConfig.baseUrl + "/index.php").openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        assertEquals(200, connection.getResponseCode());
        String answer = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        connection.disconnect();
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("\"id\":(\\d+)").matcher(answer);
        return id.find() ? id.group(1) : "";
    }

    /**
     * The teacher's task sheet of 三年级语文 as the course screens send it: the sheet, its sections (kind, resource
     * id, title, content, and a practice's topic ids) and its publishing to the custom group 1.
     */
    private static void sheet(String name, String[]... sections) throws Exception {
        sheetTo("4,1", "1", name, sections);
    }

    /**
     * The same sheet of 三年级 in this subject (1 语文, 2 数学), published to these targets ("type,targetId|...": 2 a
     * class by its class id, 4 a custom group by its id).
     */
    private static void sheetTo(String targets, String subjectId, String name, String[]... sections) throws Exception {
        String sheetId = post("interface", "Teaching", "createNewTaskList", "task_name", name, "description", name + "的要求",
                "stage_id", "1", "grade_id", "3", "subject_id", subjectId, "status", "1");
        StringBuilder ids = new StringBuilder();
        StringBuilder status = new StringBuilder();
        for (String[] section : sections) {
            String id = post("interface", "Teaching", "addSection", "task_id", sheetId, "type", section[0],
                    "resource_id", section[1], "title", section[2], "content", section[3], "resource_ids", section.length > 4 ? section[4] : "");
            ids.append(ids.length() > 0 ? "," : "").append(id);
            status.append(status.length() > 0 ? "|" : "").append(id).append(",1");
        }
        post("interface", "Teaching", "publishTask", "task_id", sheetId, "section_id", ids.toString(), "targets", targets,
                "title", name, "description", name + "的要求", "section_status", status.toString());
    }

    /** The student's received task sheet of this name, opened from the task-sheet link, on its resources tab. */
    private TaskSessionResourceFragment openSheet(String name) throws Exception {
        TaskListActivity sheets = rig.follow(JobRig.link(501, 2), TaskListActivity.class);
        PublishToMeTaskFragment list = JobRig.shown(sheets, PublishToMeTaskFragment.class);
        assertTrue("not received", JobRig.waitUntil(() -> sheetIndex(list, name) >= 0));
        rig.drain();
        tapRow(list.taskListView.getRefreshableView(), sheetIndex(list, name) + 1);
        TaskListDetailActivity detail = rig.next(TaskListDetailActivity.class);
        TaskSessionResourceFragment resources = JobRig.shown(detail, TaskSessionResourceFragment.class);
        assertTrue("no resources", JobRig.waitUntil(() -> !resources.resources.isEmpty()));
        return resources;
    }

    private static int sheetIndex(PublishToMeTaskFragment list, String name) {
        for (int i = 0; i < list.taskList.size(); i++) {
            if (name.equals(list.taskList.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The student's micro-lesson link lists the lessons published to the student; the filter offers their
     * subjects (confirmed empty, it is refused) and keeps the chosen subject's lesson, which opens on its detail
     * with its writer; a like on the detail counts when it is opened again, and its writer followed reads 已关注 then. Its notes tab, empty, lists a note taken
     * meanwhile once pulled down over its empty view. The student's and the teacher's lists show their back and filter buttons
     * on their toolbar above the tabs' pages; back closes them. A lesson the teacher collects on its detail reads
     * collected on the detail opened again and on its row, whose menu takes it back: the row and the detail read it
     * uncollected. A lesson the teacher collects from its row's menu is
     * listed on the 收藏 tab, whose row's menu offers to take it back; taken back, the tab lists it no more. A lesson the
     * teacher shares from its row's menu with 张老师 is listed on the 共享 tab's 我的共享, and on 张老师's 共享给我; one
     * published from its row's menu to 李同学 is listed on the 发布 tab, and its 取消发布 takes it off; 我的共享's 取消共享
     * takes the share back from both sides. A second comment is listed once through pull-ups and its writer deletes it;
     * a question asked on the lesson is the asker's (no answer bar, 删除 takes it off); a note's writer deletes it, and
     * another user is offered no 删除 of the comment, question or note. 家长学校's 课程 publishes both lessons to 李家长 and
     * its 取消发布 takes one back: the row reads it unpublished, and the parent's 课程 lists only the other,
     * also on a 家长学校 opened after an earlier one is closed. A lesson played
     * past its exercise's mark opens the exercise (see exercise); played to its end it moves to the student's 已完成; the
     * other stays under 待完成.
     */
    @Test
    public void microLessons() throws Exception {
        TaskWeikeListTeActivity mine = rig.follow(JobRig.link(100005, 1), TaskWeikeListTeActivity.class); // the teacher's list
        JobRig.onToolbar(mine.toolbar, mine.viewPager, mine.backButton, mine.rightButton);
        unnamed.AllLessonFragment all = (unnamed.AllLessonFragment) mine.pagerAdapter.getFragment(mine.viewPager.getCurrentItem()); // 全部
        assertTrue("the teacher's list is empty", JobRig.waitUntil(() -> !all.itemList.isEmpty()));
        View row = shownRow(all.pullListView.getRefreshableView(), 1);
        TextView length = row.findViewById(R.id.task_tec_recommed_item_time);
        View label = row.findViewById(R.id.task_tec_recommed_item_label);
        assertEquals("古诗朗读", ((TextView) row.findViewById(R.id.task_tec_recommed_item_title)).getText().toString());
        assertTrue("the lesson's length is not shown", JobRig.inWindow(length));
        assertEquals("the lesson's length", "4分0秒", length.getText().toString());
        assertTrue("the lesson's kind label is not shown", JobRig.inWindow(label) && label.getBackground() != null
                && shadowOf(label.getBackground()).getCreatedFromResId() == R.drawable.weike_label_icon);
        ListView rows = all.pullListView.getRefreshableView();
        int toasts = ShadowToast.shownToastCount();
        CourseRelatedFragment collecting = lessonDetail(rows, "古诗朗读");
        JobRig.tap(courseRow(collecting, R.id.course_detail_info_item_collect)); // the detail's 收藏
        assertTrue("the detail's 收藏 is not selected", JobRig.waitUntil(() -> collectShown(collecting, true)));
        assertEquals("the detail's 收藏 shows a message", toasts, ShadowToast.shownToastCount());
        assertTrue("the detail opened again reads uncollected", collectShown(lessonDetail(rows, "古诗朗读"), true));
        JobRig.pullDown(all.pullListView);
        assertTrue("the row does not read collected", JobRig.waitUntil(() -> collectedRow(all, 1)));
        tapRow(JobRig.rowMenu(shownRow(rows, 1), "[操作, 共享, 发布, 取消收藏]"), 3); // 取消收藏 of the detail's collection
        assertTrue("not taken back on the row", JobRig.waitUntil(() -> "取消收藏成功！".equals(ShadowToast.getTextOfLatestToast())));
        JobRig.settle();
        JobRig.pullDown(all.pullListView); // its own reload may have been answered before the taking back
        assertTrue("the row still reads collected", JobRig.waitUntil(() -> collectedRow(all, 0)));
        assertTrue("the detail's 收藏 is still selected", collectShown(lessonDetail(rows, "古诗朗读"), false));
        tapRow(JobRig.rowMenu(shownRow(rows, 1), "[操作, 共享, 发布, 收藏]"), 3); // 收藏
        assertTrue("not collected", JobRig.waitUntil(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast())));
        JobRig.tap(mine.tabLayout.getTabStrip().getChildAt(4)); // 收藏
        assertTrue("the collection tab does not slide in", JobRig.waitUntil(() -> {
            mine.viewPager.computeScroll();
            return mine.viewPager.getScrollX() == 4 * mine.viewPager.getWidth();
        }));
        unnamed.AllLessonFragment kept = (unnamed.AllLessonFragment) mine.pagerAdapter.getFragment(4);
        assertTrue("the collection page is empty", JobRig.waitUntil(() -> !kept.itemList.isEmpty()));
        assertTrue("the collection page lists others", kept.itemList.stream().allMatch(item -> "古诗朗读".equals(item.getName())));
        View collected = shownRow(kept.pullListView.getRefreshableView(), 1);
        assertEquals("古诗朗读", ((TextView) collected.findViewById(R.id.task_tec_recommed_item_title)).getText().toString());
        tapRow(JobRig.rowMenu(collected, "[操作, 共享, 发布, 取消收藏]"), 3); // 取消收藏
        assertTrue("not taken back", JobRig.waitUntil(() -> "取消收藏成功！".equals(ShadowToast.getTextOfLatestToast())));
        JobRig.settle();
        assertTrue("the collection page does not reload", JobRig.waitUntil(() -> kept.pageIndex > 1 || kept.itemList.isEmpty()));
        JobRig.pullDown(kept.pullListView); // its own reload may have been answered before the taking back
        assertTrue("the collection page still lists it", JobRig.waitUntil(() -> kept.itemList.isEmpty()));
        showTab(mine, 0); // 全部: the row's 共享 shares the lesson with 张老师, picked from his department
        JobRig.pullDown(all.pullListView);
        assertTrue(JobRig.waitUntil(() -> collectedRow(all, 0)));
        tapRow(JobRig.rowMenu(shownRow(rows, 1), "[操作, 共享, 发布, 收藏]"), 1);
        Intent toPicker = shadowOf(mine).getNextStartedActivityForResult().intent;
        SelectUserActivity picker = rig.start(SelectUserActivity.class, toPicker);
        ListView users = ((PullToRefreshListView) picker.findViewById(R.id.user_pullListView)).getRefreshableView();
        for (String level : new String[]{"学校", "总务处"}) {
            assertTrue("the picker offers no " + level, JobRig.waitUntil(() -> entry(users, level) >= 0));
            tapRow(users, entry(users, level));
        }
        assertTrue(JobRig.waitUntil(() -> AttachPickJobsTest.row(users, "张老师") >= 0));
        tapRow(users, AttachPickJobsTest.row(users, "张老师"));
        JobRig.tap(picker.findViewById(R.id.finish_tv));
        returnTo(mine, picker);
        assertTrue("not shared", JobRig.waitUntil(() -> "共享成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("[古诗朗读]", sharedLessons(mine, 7)); // 我的共享
        showTab(mine, 0); // the row's 发布 to 李同学: listed on the 发布 tab as published
        tapRow(JobRig.rowMenu(shownRow(rows, 1), "[操作, 共享, 发布, 收藏]"), 2);
        returnTo(mine, pickMember(rig.start(SelectUserActivity.class, shadowOf(mine).getNextStartedActivityForResult().intent), "三年级一班家校群", "李同学"));
        assertTrue("not published", JobRig.waitUntil(() -> "发布慕课成功！".equals(ShadowToast.getTextOfLatestToast())));
        showTab(mine, 2);
        unnamed.AllLessonFragment published = (unnamed.AllLessonFragment) mine.pagerAdapter.getFragment(2);
        JobRig.pullDown(published.pullListView);
        assertTrue("the 发布 tab does not list the lesson published", JobRig.waitUntil(() -> published.itemList.stream()
                .anyMatch(item -> "古诗朗读".equals(item.getName()) && item.published_flag == 1)));
        tapRow(JobRig.rowMenu(shownRow(published.pullListView.getRefreshableView(), 1), "[操作, 共享, 发布, 取消发布, 收藏]"), 3);
        assertTrue("not unpublished", JobRig.waitUntil(() -> "取消慕课发布成功！".equals(ShadowToast.getTextOfLatestToast())));
        JobRig.settle();
        JobRig.pullDown(published.pullListView); // its own reload may have been answered before the taking back
        assertTrue("the 发布 tab still lists the lesson unpublished", JobRig.waitUntil(published.itemList::isEmpty));
        JobRig.tap(mine.backButton);
        assertTrue("the back button does not close the teacher's list", mine.isFinishing());
        unnamed.LessonTabFragment.instance = null; // one a process: 家长学校's 课程 publishes both lessons to 李家长, takes 古诗朗读 back
        com.prilemex.office.activity.OfficeParentActNewMainActivity school = rig.follow(JobRig.link(1017, 1),
                com.prilemex.office.activity.OfficeParentActNewMainActivity.class);
        unnamed.AllLessonFragment course = schoolLessons(school);
        for (int at = 1; at <= 2; at++) {
            tapRow(JobRig.rowMenu(shownRow(course.pullListView.getRefreshableView(), at), "[操作, 共享, 发布, 定时发布, 收藏]"), 2);
            returnTo(school, pickMember(rig.start(SelectUserActivity.class, shadowOf(school).getNextStartedActivityForResult().intent), "一班", "李家长"));
            assertTrue("not published", JobRig.waitUntil(() -> "发布微课成功！".equals(ShadowToast.getTextOfLatestToast())));
            ShadowToast.reset();
        }
        JobRig.pullDown(course.pullListView);
        assertTrue(JobRig.waitUntil(() -> course.itemList.stream().allMatch(item -> item.published_flag == 1)));
        tapRow(JobRig.rowMenu(shownRow(course.pullListView.getRefreshableView(), 1), "[操作, 共享, 发布, 取消发布, 定时发布, 收藏]"), 3);
        assertTrue("not unpublished", JobRig.waitUntil(() -> "取消微课发布成功！".equals(ShadowToast.getTextOfLatestToast())));
        JobRig.settle();
        JobRig.pullDown(course.pullListView); // its own reload may have been answered before the taking back
        assertTrue("古诗朗读 still reads published", JobRig.waitUntil(() -> course.itemList.stream()
                .anyMatch(item -> "古诗朗读".equals(item.getName()) && item.published_flag != 1)));
        JobRig.tap(JobRig.rowMenu(shownRow(course.pullListView.getRefreshableView(), 1), "[操作, 共享, 发布, 定时发布, 收藏]")
                .getRootView().findViewById(R.id.cancel_popu_btn)); // 古诗朗读 reads unpublished
        rig.logIn("parent01", "family123");
        unnamed.LessonTabFragment.instance = null;
        unnamed.AllLessonFragment toParent = schoolLessons(rig.follow(JobRig.link(1017, 3), com.prilemex.office.activity.OfficeParentActNewMainActivity.class));
        assertEquals("the parent's 课程 lists the lesson taken back", List.of("认识钟表"),
                toParent.itemList.stream().map(WeikeListItemBean::getName).collect(java.util.stream.Collectors.toList()));
        unnamed.LessonTabFragment.instance = null; // 课程 shows again on a 家长学校 opened after the one that showed it is closed
        rig.drain();
        unnamed.SchemeDispatcher.dispatchScheme(rig.host(), JobRig.link(1017, 3), null);
        org.robolectric.android.controller.ActivityController<com.prilemex.office.activity.OfficeParentActNewMainActivity> closed =
                org.robolectric.Robolectric.buildActivity(com.prilemex.office.activity.OfficeParentActNewMainActivity.class,
                        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        schoolLessons(closed.get());
        closed.pause().stop().destroy();
        assertTrue("课程 shows no lessons once opened again", JobRig.inWindow(schoolLessons(rig.follow(JobRig.link(1017, 3),
                com.prilemex.office.activity.OfficeParentActNewMainActivity.class)).pullListView));
        rig.logIn("teacher02", "teach456");
        assertEquals("[古诗朗读]", sharedLessons(rig.follow(JobRig.link(100005, 1), TaskWeikeListTeActivity.class), 4)); // 共享给我
        rig.logIn("teacher01", "teach123"); // 我的共享's row takes the share back: neither side lists it
        TaskWeikeListTeActivity sharer = rig.follow(JobRig.link(100005, 1), TaskWeikeListTeActivity.class);
        assertEquals("[古诗朗读]", sharedLessons(sharer, 7));
        unnamed.AllLessonFragment shares = (unnamed.AllLessonFragment) sharer.pagerAdapter.getFragment(3);
        tapRow(JobRig.rowMenu(shownRow(shares.pullListView.getRefreshableView(), 1), "[操作, 共享, 取消共享, 发布, 收藏]"), 2);
        assertTrue("not unshared", JobRig.waitUntil(() -> "取消共享成功！".equals(ShadowToast.getTextOfLatestToast())));
        JobRig.settle();
        JobRig.pullDown(shares.pullListView);
        JobRig.settle();
        assertTrue("我的共享 still lists the lesson", shares.itemList.isEmpty());
        rig.logIn("teacher02", "teach456");
        assertEquals("共享给我 still lists the lesson", "[]", sharedLessons(rig.follow(JobRig.link(100005, 1), TaskWeikeListTeActivity.class), 4));
        rig.logIn("student01", "study123");
        TaskWeikeListStActivity lessons = rig.follow(JobRig.link(100005, 2), TaskWeikeListStActivity.class);
        WeikeListFragment2 list = JobRig.shown(lessons, WeikeListFragment2.class);
        assertTrue("not listed", JobRig.waitUntil(() -> lessonNames(list).containsAll(List.of("认识钟表", "古诗朗读"))));
        assertEquals("the student's lesson shows no length", "4分0秒", ((TextView) shownRow(list.listView.getRefreshableView(), 1)
                .findViewById(R.id.task_tec_recommed_item_time)).getText().toString());
        JobRig.onToolbar(lessons.toolbar, lessons.viewPager, lessons.backButton, lessons.rightButton);

        rig.drain();
        JobRig.tap(lessons.findViewById(R.id.nav_right_btn));
        TaskWeikeListFilterStActivity filter = rig.next(TaskWeikeListFilterStActivity.class);
        assertTrue("no subject offered", JobRig.waitUntil(() -> filter.items.stream().anyMatch(item -> "语文".equals(item.getName()))));
        JobRig.tap(filter.confirmView);
        assertEquals("必须选择筛选条件", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < filter.items.size(); i++) {
            if ("数学".equals(filter.items.get(i).getName())) {
                tapRow(filter.listView.getRefreshableView(), i + 1);
            }
        }
        JobRig.tap(filter.confirmView);
        returnTo(lessons, filter);
        assertTrue("not filtered", JobRig.waitUntil(() -> lessonNames(list).equals(List.of("认识钟表"))));

        CourseRelatedFragment detail = lessonDetail(list.listView.getRefreshableView(), "认识钟表");
        assertEquals("0人喜欢", courseRow(detail, R.id.course_detail_info_item_like).getText().toString());
        assertEquals("0人学完", courseRow(detail, R.id.course_detail_info_item_school).getText().toString());
        assertEquals("王老师", courseRow(detail, R.id.course_detail_info_item_user_name).getText().toString());
        JobRig.tap(courseRow(detail, R.id.course_detail_info_item_agree));
        assertTrue("not liked", JobRig.waitUntil(() -> detail.courseDetail.getAgree_flag() == 1));
        JobRig.tap(courseRow(detail, R.id.course_detail_info_item_attention)); // 关注 its writer
        assertTrue("not followed", JobRig.waitUntil(() -> "已关注".equals(courseRow(detail, R.id.course_detail_info_item_attention).getText().toString())));
        CourseDetailFragment2 page = (CourseDetailFragment2) detail.getParentFragment();
        JobRig.tap(page.appraiseButton);
        page.commentEdit.setText("讲得很清楚");
        JobRig.tap(page.sendButton);
        View comment = commentRow(page);
        assertTrue(((TextView) comment.findViewById(R.id.course_detail_info_item_date)).getText().toString().matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("0", ((TextView) comment.findViewById(R.id.agree_nr_tv)).getText().toString());
        JobRig.tap(comment.findViewById(R.id.agree_ll));

        CourseRelatedFragment again = lessonDetail(list.listView.getRefreshableView(), "认识钟表");
        assertEquals("1人喜欢", courseRow(again, R.id.course_detail_info_item_like).getText().toString());
        assertEquals("the follow is forgotten", "已关注", courseRow(again, R.id.course_detail_info_item_attention).getText().toString());
        JobRig.tap(((CourseDetailFragment2) again.getParentFragment()).appraiseButton);
        assertEquals("the comment's like is not counted", "1",
                ((TextView) commentRow((CourseDetailFragment2) again.getParentFragment()).findViewById(R.id.agree_nr_tv)).getText().toString());

        CourseDetailFragment2 lesson = (CourseDetailFragment2) again.getParentFragment();
        lesson.playerFragment.onDuration(1, 300); // the player's ticks, second by second to the lesson's end: studied to the end
        JobRig.settle();
        rig.drain();
        for (int second = 2; second <= 300; second++) {
            lesson.playerFragment.onDuration(second, 300);
        }
        JobRig.settle();
        exercise(rig.next(WeikeExamTaskActivity.class), "C", "正确"); // opened at the lesson's exercise mark
        lesson.commentEdit.setText("例子很好懂"); // a second comment: listed once, none again on a pull-up; the writer's 删除
        JobRig.tap(lesson.sendButton);
        CourseCommentFragment comments = JobRig.shown(lesson.getActivity(), CourseCommentFragment.class);
        JobRig.settle();
        assertTrue("the comment sent is not listed", JobRig.waitUntil(() -> comments.commentList.size() == 2 // the first page again, the newest first
                && "例子很好懂".equals(comments.commentList.get(0).getCommentInfo().getContent())));
        comments.pullUp(); // as the list's pull-up asks: none older, none again
        JobRig.settle();
        assertTrue("the older comment is not listed on a pull-up", JobRig.waitUntil(() -> comments.commentList.size() == 2));
        comments.pullUp();
        JobRig.settle();
        assertEquals("a pull-up lists the comments again", 2, comments.commentList.size());
        tapRow(comments.listView.getRefreshableView(), 1);
        JobRig.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_select_btn_delete));
        confirm(comments);
        assertTrue("the comment deleted is listed", JobRig.waitUntil(() -> comments.commentList.size() == 1
                && "讲得很清楚".equals(comments.commentList.get(0).getCommentInfo().getContent())));
        rig.drain(); // A question asked on the lesson is the asker's own: its detail has no answer bar, its menu deletes it
        JobRig.tap(lesson.requestButton);
        CourseQuestionActivity ask = rig.next(CourseQuestionActivity.class);
        ask.contentEditText.setText("分针走一圈是多久？");
        ask.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_send, 0);
        assertTrue("question not sent", JobRig.waitUntil(ask::isFinishing));
        returnTo(lesson.getActivity(), ask);
        unnamed.CourseQuestionFragment questions = JobRig.shown(lesson.getActivity(), unnamed.CourseQuestionFragment.class);
        PullToRefreshListView asked = questions.getView().findViewById(R.id.list_course_questions);
        JobRig.pullDown(asked.getRefreshableView().getEmptyView()); // pulled over its empty view
        List<com.prilemex.qa.bean.MyAnswerInfoBean> listed = org.robolectric.util.ReflectionHelpers.getField(questions, "answers");
        assertTrue("the question is not listed", JobRig.waitUntil(() -> listed.size() == 1 && "分针走一圈是多久？".equals(listed.get(0).getContent())));
        asked.getRefreshableView().getChildAt(1).findViewById(R.id.my_answer_item_parentId).performClick(); // the row, lower than the page shows
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        rig.drain();
        JobRig.tap(menu.findViewById(com.prilemex.course.R.id.answer_menu_view));
        com.prilemex.task.activity.CourseQuestionDetialNewActivity question = rig.next(com.prilemex.task.activity.CourseQuestionDetialNewActivity.class);
        assertEquals("the asker gets the answer bar", View.GONE, question.findViewById(R.id.activity_course_question_bottom_layout).getVisibility());
        question.finish();
        lessonTab(lesson, 3); // 笔记
        CourseNotesFragment notes = JobRig.shown(lesson.getActivity(), CourseNotesFragment.class);
        View empty = notes.listView.getRefreshableView().getEmptyView();
        assertTrue("no empty view", JobRig.waitUntil(() -> JobRig.inWindow(empty)));
        rig.drain(); // the lesson's 笔记 button, the note typed and sent with 完成
        JobRig.tap(lesson.noteButton);
        com.prilemex.task.activity.CourseTakeNotesActivity take = rig.next(com.prilemex.task.activity.CourseTakeNotesActivity.class);
        take.contentEdit.setText("时针走一格是一小时");
        take.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_send, 0);
        assertTrue("note not sent", JobRig.waitUntil(take::isFinishing));
        returnTo(lesson.getActivity(), take); // back on the lesson, its 笔记 tab reloads
        assertTrue("the note is not listed on the lesson", JobRig.waitUntil(() -> notes.notes.size() == 1));
        assertEquals("时针走一格是一小时", notes.notes.get(0).getNoteInfo().getContent());
        rig.logIn("teacher02", "teach456"); // another user is offered no 删除 of the student's comment, question and note
        TaskWeikeListTeActivity others = rig.follow(JobRig.link(100005, 1), TaskWeikeListTeActivity.class);
        unnamed.AllLessonFragment theirs = (unnamed.AllLessonFragment) others.pagerAdapter.getFragment(0);
        assertTrue(JobRig.waitUntil(() -> theirs.itemList.stream().anyMatch(item -> "认识钟表".equals(item.getName()))));
        CourseDetailFragment2 read = (CourseDetailFragment2) lessonDetail(theirs.pullListView.getRefreshableView(), "认识钟表").getParentFragment();
        lessonTab(read, 1); // 评论
        CourseCommentFragment readComments = JobRig.shown(read.getActivity(), CourseCommentFragment.class);
        assertTrue("the comment is not listed", JobRig.waitUntil(() -> readComments.commentList.size() == 1));
        tapRow(readComments.listView.getRefreshableView(), 1);
        assertFalse("another's comment offers 删除", offersDelete(R.id.popup_select_btn_delete));
        lessonTab(read, 2); // 提问
        unnamed.CourseQuestionFragment readQuestions = JobRig.shown(read.getActivity(), unnamed.CourseQuestionFragment.class);
        List<com.prilemex.qa.bean.MyAnswerInfoBean> readListed = org.robolectric.util.ReflectionHelpers.getField(readQuestions, "answers");
        assertTrue("the question is not listed", JobRig.waitUntil(() -> readListed.size() == 1));
        ((PullToRefreshListView) readQuestions.getView().findViewById(R.id.list_course_questions)).getRefreshableView().getChildAt(1)
                .findViewById(R.id.my_answer_item_parentId).performClick(); // the row, lower than the page shows
        assertFalse("another's question offers 删除", offersDelete(com.prilemex.course.R.id.answer_menu_delete));
        lessonTab(read, 3); // 笔记
        CourseNotesFragment readNotes = JobRig.shown(read.getActivity(), CourseNotesFragment.class);
        assertTrue("the note is not listed", JobRig.waitUntil(() -> readNotes.notes.size() == 1));
        JobRig.tap(shownRow(readNotes.listView.getRefreshableView(), 1).findViewById(R.id.task_simple_row_extra));
        assertFalse("another's note offers 删除", offersDelete(R.id.popup_select_btn_delete));
        rig.logIn("student01", "study123"); // the note's writer deletes it, the asker his question
        JobRig.tap(shownRow(notes.listView.getRefreshableView(), 1).findViewById(R.id.task_simple_row_extra)); // 更多
        JobRig.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_select_btn_delete));
        confirm(notes);
        assertTrue("the note deleted is listed", JobRig.waitUntil(notes.notes::isEmpty));
        asked.getRefreshableView().getChildAt(1).findViewById(R.id.my_answer_item_parentId).performClick(); // the row, on the page slid out
        JobRig.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(com.prilemex.course.R.id.answer_menu_delete));
        confirm(questions);
        JobRig.settle();
        assertTrue("the question deleted is listed", listed.isEmpty());
        JobRig.tap(lessons.backButton);
        assertTrue("the back button does not close the list", lessons.isFinishing());
        TaskWeikeListStActivity studied = rig.follow(JobRig.link(100005, 2), TaskWeikeListStActivity.class); // 已完成 lists it, 待完成 the other
        WeikeListFragment2 pending = JobRig.shown(studied, WeikeListFragment2.class);
        assertTrue("待完成 lists the lesson studied to the end", JobRig.waitUntil(() -> lessonNames(pending).equals(List.of("古诗朗读"))));
        JobRig.tap(studied.tabLayout.getTabStrip().getChildAt(1));
        WeikeListFragment2 done = (WeikeListFragment2) studied.pagerAdapter.getFragment(1);
        assertTrue("已完成 does not list the lesson studied to the end", JobRig.waitUntil(() -> lessonNames(done).equals(List.of("认识钟表"))));
    }

    /**
     * The lesson's exercise, a question a page, each answered with the option of this name through its 选择答案 and
     * left by its 下一题 (shown below the page); the answer sheet names its questions by their kind and marks the answers
     * picked (here a wrong choice, a right judgement) by the topics' answers, and 提交 closes it and the exercise: the stand-in holds the
     * answers picked under the answer id that the app reports as the lesson's progress (type 7).
     */
    private void exercise(WeikeExamTaskActivity exercise, String... picks) throws Exception {
        ListView rows = exercise.listView.getRefreshableView();
        for (String pick : picks) {
            JobRig.tap(shownRow(rows, 3).findViewById(R.id.exam_task_answer)); // the question's 选择答案
            ListView options = ((PullToRefreshListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.popup_select_packet_pullListView)).getRefreshableView();
            int at = 1;
            while (!pick.equals(((com.prilemex.task.bean.TaskAnswerBean) options.getAdapter().getItem(at)).getOptionName())) {
                at++;
            }
            tapRow(options, at);
            JobRig.tap(options.getRootView().findViewById(R.id.all_categter_btn_confirm));
            assertEquals("我的答案：" + pick, ((TextView) shownRow(rows, 3).findViewById(R.id.exam_task_answer)).getText().toString());
            assertTrue("下一题 is not shown", "下一题".equals(exercise.nextButton.getText().toString()) && JobRig.inWindow(exercise.nextButton));
            JobRig.tap(exercise.nextButton);
        }
        WeikeExamTaskSheetActivity sheet = rig.next(WeikeExamTaskSheetActivity.class);
        List<String> named = new java.util.ArrayList<>();
        List<Integer> marked = new java.util.ArrayList<>();
        for (int at = 2; at <= 4; at += 2) {
            named.add(((TextView) shownRow(sheet.listView.getRefreshableView(), at).findViewById(R.id.task_complete_state_answer_section_title)).getText().toString());
            android.widget.AdapterView<?> grid = shownRow(sheet.listView.getRefreshableView(), at + 1).findViewById(R.id.gridview_no_scroll_grid);
            marked.add(shadowOf(grid.getAdapter().getView(0, null, grid).findViewById(R.id.task_complete_grid_item_txtContent).getBackground()).getCreatedFromResId());
        }
        assertEquals(List.of("单选题", "判断题"), named);
        assertEquals("the answers are not marked by the topics' answers", List.of(R.drawable.shape_rectangle_red_bg, R.drawable.shape_rectangle_green_bg), marked);
        JobRig.tap(sheet.confirmButton); // 提交
        assertTrue("not handed in", JobRig.waitUntil(() -> sheet.isFinishing() && exercise.isFinishing()));
        JobRig.settle();
        org.json.JSONArray kept = new org.json.JSONObject(fetch(ApiConfig.baseUrl + "/index.php?app=interface&mod=Exam&act=getExamAnswerForWeikeList&token="
                + UserSession.getInstance().getToken())).getJSONArray("data");
        org.json.JSONObject handedIn = kept.getJSONObject(0); // the last handed in
        org.json.JSONArray answers = new org.json.JSONArray(handedIn.getString("answer"));
        assertEquals("the answers picked are not kept", "[3, 1]", List.of(answers.getJSONObject(0).optString("stu_answer"),
                answers.getJSONObject(1).optString("stu_answer")).toString());
        assertTrue("not reported as the lesson's progress", fetch(ApiConfig.baseUrl + "/index.php?app=interface&mod=WeikeStudy&act=getStudyList&target_id="
                + handedIn.get("id") + "&token=" + UserSession.getInstance().getToken()).contains("\"type\":\"7\""));
    }

    /** The 家长学校's 课程 page, its tab tapped, once it lists lessons. */
    private static unnamed.AllLessonFragment schoolLessons(Activity school) {
        java.util.ArrayList<View> titles = new java.util.ArrayList<>();
        school.getWindow().getDecorView().findViewsWithText(titles, "课程", View.FIND_VIEWS_WITH_TEXT);
        View tab = titles.stream().filter(t -> "课程".contentEquals(((TextView) t).getText())).findFirst().get();
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        JobRig.tap(tab);
        androidx.viewpager.widget.ViewPager pager = school.findViewById(com.prilemex.office.R.id.office_parent_view_pager);
        assertTrue("the 课程 page does not slide in", JobRig.waitUntil(() -> {
            pager.computeScroll();
            return pager.getCurrentItem() == 1 && pager.getScrollX() == pager.getWidth();
        }));
        unnamed.AllLessonFragment lessons = JobRig.shown(school, unnamed.AllLessonFragment.class);
        assertTrue("the 课程 page lists nothing", JobRig.waitUntil(() -> !lessons.itemList.isEmpty()));
        JobRig.settle();
        return lessons;
    }

    /** Whether the menu that popped up last shows the 删除 of this id; the menu is closed. */
    private static boolean offersDelete(int id) {
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no menu", menu != null && menu.isShowing());
        boolean offered = menu.getContentView().findViewById(id).getVisibility() == View.VISIBLE;
        menu.dismiss();
        return offered;
    }

    /** Slides the lesson's detail to the tab at this position (1 评论, 2 提问, 3 笔记). */
    private static void lessonTab(CourseDetailFragment2 lesson, int tab) {
        JobRig.tap(((SlidingTabLayout) lesson.getView().findViewById(com.base.library.R.id.sliding_tabs)).getTabStrip().getChildAt(tab));
        assertTrue("the tab does not slide in", JobRig.waitUntil(() -> {
            lesson.viewPager.computeScroll();
            return lesson.viewPager.getScrollX() == tab * lesson.viewPager.getWidth();
        }));
    }

    /** Confirms the 是否确认删除? dialog that the page opened. */
    private static void confirm(androidx.fragment.app.Fragment page) {
        assertTrue("no confirmation", JobRig.waitUntil(() -> page.getParentFragmentManager().findFragmentByTag("dialog") != null));
        JobRig.tap(((unnamed.MessageDialogFragment) page.getParentFragmentManager().findFragmentByTag("dialog")).confirmButton);
    }

    /** The position of the picker's entry (not a title) of this name, or -1. */
    private static int entry(ListView users, String name) {
        for (int i = users.getAdapter().getCount() - 1; i >= 0; i--) {
            Object item = users.getAdapter().getItem(i);
            if (item instanceof com.ixmeno.attach.bean.SelectUserBean && name.equals(((com.ixmeno.attach.bean.SelectUserBean) item).getName())
                    && ((com.ixmeno.attach.bean.SelectUserBean) item).getType() != 0) {
                return i;
            }
        }
        return -1;
    }

    /** Slides the teacher's list to the tab at this position. */
    private static void showTab(TaskWeikeListTeActivity list, int tab) {
        JobRig.tap(list.tabLayout.getTabStrip().getChildAt(tab));
        assertTrue("the tab does not slide in", JobRig.waitUntil(() -> {
            list.viewPager.computeScroll();
            return list.viewPager.getScrollX() == tab * list.viewPager.getWidth();
        }));
    }

    /** The names of the lessons that the 共享 tab lists once its toolbar menu picks 共享给我 (4) or 我的共享 (7). */
    private static String sharedLessons(TaskWeikeListTeActivity list, int mode) {
        showTab(list, 3);
        JobRig.tap(list.rightButton);
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapRow(menu.getContentView().findViewById(R.id.popu_listview), mode == 4 ? 1 : 2);
        assertEquals(mode == 4 ? "共享给我" : "我的共享", list.filterText.getText().toString());
        unnamed.AllLessonFragment shared = (unnamed.AllLessonFragment) list.pagerAdapter.getFragment(3);
        JobRig.waitUntil(() -> shared.listType == mode && !shared.itemList.isEmpty()); // or lists nothing
        JobRig.settle(); // the tab's own reload and the pick's may both come back
        return shared.itemList.stream().map(WeikeListItemBean::getName).distinct().collect(java.util.stream.Collectors.toList()).toString();
    }

    /** A finger put on the middle of the view and lifted, as the window gets it. */
    private static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent touch = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            view.getRootView().dispatchTouchEvent(touch);
            touch.recycle();
        }
    }

    /** The lesson's only comment, on the detail's comment tab once it has slid into the window. */
    private static View commentRow(CourseDetailFragment2 page) {
        assertTrue("the comment tab does not slide in", JobRig.waitUntil(() -> { // its frames, as drawing runs them
            page.viewPager.computeScroll();
            return page.viewPager.getScrollX() == page.viewPager.getWidth();
        }));
        CourseCommentFragment comments = JobRig.shown(page.getActivity(), CourseCommentFragment.class);
        assertTrue("the comment is not listed", JobRig.waitUntil(() -> comments.commentList.size() == 1));
        return shownRow(comments.listView.getRefreshableView(), 1);
    }

    /** The detail of the list's first lesson (of this name), opened from the list, on its first tab. */
    private CourseRelatedFragment lessonDetail(ListView rows, String name) {
        rig.drain();
        int at = 1;
        while (!name.equals(((WeikeListItemBean) rows.getAdapter().getItem(at)).getName())) {
            at++;
        }
        tapRow(rows, at);
        WeiKeDetailActivity detail = rig.next(WeiKeDetailActivity.class);
        CourseDetailFragment2 shown = JobRig.shown(detail, CourseDetailFragment2.class);
        assertTrue("no detail", JobRig.waitUntil(() -> shown.courseInfo != null));
        assertEquals(name, shown.courseInfo.getName());
        CourseRelatedFragment related = JobRig.shown(detail, CourseRelatedFragment.class);
        assertTrue("no course row", JobRig.waitUntil(() -> related.courseDetail != null));
        return related;
    }

    /** Whether the list's 古诗朗读 row carries this is_collection. */
    private static boolean collectedRow(unnamed.AllLessonFragment list, long collected) {
        return list.itemList.stream().anyMatch(item -> "古诗朗读".equals(item.getName()) && item.is_collection == collected);
    }

    /** Whether the detail's 收藏 shows its selected icon, or (selected false) its plain one. */
    private static boolean collectShown(CourseRelatedFragment detail, boolean selected) {
        android.graphics.drawable.Drawable icon = courseRow(detail, R.id.course_detail_info_item_collect).getCompoundDrawablesRelative()[0];
        return icon != null && shadowOf(icon).getCreatedFromResId()
                == (selected ? R.drawable.collect_new_selected_icon : R.drawable.collect_new_icon);
    }

    /** The view of this id in the detail's course row, as the list shows it. */
    private static TextView courseRow(CourseRelatedFragment detail, int id) {
        ListView rows = detail.listView.getRefreshableView();
        assertTrue("no course row shown", JobRig.waitUntil(() -> rows.findViewById(id) != null));
        return rows.findViewById(id);
    }

    private static List<String> lessonNames(WeikeListFragment2 list) {
        List<String> names = new java.util.ArrayList<>();
        for (WeikeListItemBean item : list.items) {
            names.add(item.getName());
        }
        return names;
    }

    /**
     * The student receives the task sheets published to the student's group and to the student's class 一班 (by
     * its class id), listed with their publish time; one opened shows its requirement and its resources, none done
     * yet; once its text is read, the list and the detail count it done. The list's search finds a sheet by its name,
     * and its filter, opened in the list's place, keeps the sheets of the grade and subject picked; its 全部 keeps all.
     */
    @Test
    public void taskSheetReceived() throws Exception {
        rig.logIn("teacher01", "teach123");
        sheet("古诗预习", new String[]{"0", "0", "读一读", "床前明月光"});
        sheetTo("2,42", "1", "生字练习", new String[]{"0", "0", "写一写", "明月"}, new String[]{"12", "0", "字典", "http://127.0.0.1/zidian"});
        rig.logIn("student01", "study123");
        PublishToMeTaskFragment list = JobRig.shown(rig.follow(JobRig.link(501, 2), TaskListActivity.class), PublishToMeTaskFragment.class);
        assertTrue("not both received", JobRig.waitUntil(() -> sheetIndex(list, "古诗预习") >= 0 && sheetIndex(list, "生字练习") >= 0));
        assertTrue(list.taskList.get(sheetIndex(list, "生字练习")).getFormat_publish_ctime().matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        TaskSessionResourceFragment resources = openSheet("生字练习");
        TaskListFragment3 detail = JobRig.shown(resources.getActivity(), TaskListFragment3.class);
        assertEquals("0/2", detail.statView.getText().toString());
        assertEquals("生字练习的要求", ((TextView) JobRig.shown(resources.getActivity(), TaskDescriptionFragment.class).getView()
                .findViewById(R.id.iv_task_des)).getText().toString());
        assertEquals(List.of("写一写", "字典"), List.of(resources.resources.get(0).getTitle(), resources.resources.get(1).getTitle()));
        tapRow(resources.listView, 0);
        assertStudied(rig.next(TaskResourceTXTDetailActivity.class));

        TaskListFragment3 again = JobRig.shown(openSheet("生字练习").getActivity(), TaskListFragment3.class);
        assertTrue("the detail does not count the text done", JobRig.waitUntil(() -> "1/2".equals(again.statView.getText().toString())));
        assertTrue(again.nameTimeView.getText().toString().matches("王老师 \\d\\d-\\d\\d \\d\\d:\\d\\d发布"));

        rig.logIn("teacher01", "teach123");
        sheetTo("2,42", "2", "春天单元", new String[]{"0", "0", "课文", "春天来了"});
        rig.logIn("student01", "study123");
        PublishToMeTaskFragment found = JobRig.shown(rig.follow(JobRig.link(501, 2), TaskListActivity.class), PublishToMeTaskFragment.class);
        assertTrue("not all received", JobRig.waitUntil(() -> sheetIndex(found, "春天单元") >= 0));
        assertTrue("the sheets get " + found.taskListView.getHeight() + " of " + found.getView().getHeight(),
                found.taskListView.getHeight() > found.getView().getHeight() * 2 / 3);
        search(found, "春天");
        assertTrue("春天 finds more", JobRig.waitUntil(() -> sheetIndex(found, "春天单元") == 0
                && found.taskList.stream().allMatch(sheet -> sheet.getName().contains("春天"))));
        search(found, "秋天");
        assertTrue("秋天 finds " + found.taskList.size(), JobRig.waitUntil(() -> found.taskList.isEmpty()));
        search(found, "");
        filter(found, "三年级", "数学");
        assertTrue("三年级数学 keeps others", JobRig.waitUntil(() -> sheetIndex(found, "春天单元") >= 0
                && found.taskList.stream().allMatch(sheet -> "数学".equals(sheet.getSubject_name()))));
        filter(found, "一年级", "数学");
        assertTrue("一年级数学 keeps " + found.taskList.size(), JobRig.waitUntil(() -> found.taskList.isEmpty()));
        // 全部 drops the subject picked before, also for the lists a pull reloads
        JobRig.tap(found.categoryText);
        tapRow(found.gradeListView, 0);
        assertTrue(JobRig.waitUntil(() -> sheetIndex(found, "春天单元") >= 0));
        JobRig.pullDown(found.taskListView);
        JobRig.settle();
        assertTrue("全部 keeps the subject", sheetIndex(found, "古诗预习") >= 0 && sheetIndex(found, "春天单元") >= 0);
    }

    /** Types the keyword into the emptied search field of the sheet list and sends it with the keyboard's action. */
    private static void search(PublishToMeTaskFragment list, String keyword) {
        list.searchEdit.setText("");
        assertTrue(JobRig.waitUntil(() -> sheetIndex(list, "古诗预习") >= 0 && sheetIndex(list, "春天单元") >= 0));
        JobRig.tap(list.searchEdit);
        assertTrue(list.searchEdit.requestFocus());
        shadowOf(list.getActivity()).setCurrentFocus(list.searchEdit);
        EditorInfo keyboard = new EditorInfo();
        InputConnection input = list.searchEdit.onCreateInputConnection(keyboard);
        input.commitText(keyword, 1);
        JobRig.pressKey(list.searchEdit);
    }

    /** Opens the sheet list's filter in the list's place, picks the grade and then the subject; the list shows again. */
    private static void filter(PublishToMeTaskFragment list, String grade, String subject) {
        JobRig.tap(list.categoryText);
        assertFalse(list.taskListView.isShown());
        tapRow(list.gradeListView, pickIndex(list.gradeList, grade));
        assertTrue("no subjects", JobRig.waitUntil(() -> pickIndex(list.subjectList, subject) >= 0));
        tapRow(list.subjectListView, pickIndex(list.subjectList, subject));
        assertTrue(list.taskListView.isShown() && !list.gradeListView.isShown());
    }

    private static int pickIndex(List<GetElementGradeListBean> entries, String name) {
        for (int i = 0; i < entries.size(); i++) {
            if (name.equals(entries.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * On the teacher's own sheet (课堂评价) the sections screen saves (完成) the order a finger's drag gave them; then
     * 添加环节内容's 画板 picker lists the school's whiteboard packages, and the one ticked
     * is saved (完成) as a section, listed last; on the sections' editing screen a 画板 row opens its detail and a 习题 row lists its two topics.
     * The sheet's name and grade/subject show below its see-through toolbar, and a finger on either tab title switches to it.
     * On its 任务资源, which lists the sections in that order, the drive's document opens on its page, naming its two pages, the drive's
     * video and the 习题 in the resource dialog on their page, the 画板 on its page. Published again to 一班 from the sheet's 更多, the student's received sheet lists the sections in the same order, each row with its words (the text's content) and its kind's word. From it the student opens a text, a link (following it, then opening it again), a
     * document (an uploaded PDF of two pages), videos and a 画板; each is shown (the document's pages, drawn readable below
     * the tab row, a video on its web detail page, a video of the drive too, the 画板 on its page), and the text, link and document draw the
     * class's members: the student 已完成, the other 未完成.
     */
    @Test
    public void openSheetResources() throws Exception {
        rig.logIn("teacher01", "teach123");
        String document = post("interface", "Directory", "createDirectory", "name", "教案.pdf", "parent_id", "0", "resource_id", uploadPdf());
        String film = post("interface", "Directory", "createDirectory", "name", "春天.mp4", "parent_id", "0");
        sheetTo("2,42", "1", "春天单元", new String[]{"0", "0", "课文", "春天来了"}, new String[]{"12", "0", "春天的图片", "http://127.0.0.1/spring"},
                new String[]{"11", document, "教案", ""}, new String[]{"2", "0", "春天的视频", ""}, new String[]{"11", film, "春天的短片", ""},
                new String[]{"6", "0", "口算练习", "", "907205,907203"}, new String[]{"18", "907301", "认识钟表画板", ""}); // two topics of the bank, a whiteboard package
        // the teacher's own sheet, from 课堂评价: a 画板 added by its picker; on its 任务资源 tab the drive's document opens its page, the
        // drive's video and the 习题 the resource dialog, the 画板 its page
        unnamed.CourseTaskListFragment mine = JobRig.shown(rig.follow(JobRig.link(503, 1), com.prilemex.course.activity.CourseTaskListActivity.class),
                unnamed.CourseTaskListFragment.class);
        androidx.recyclerview.widget.RecyclerView sheets = mine.listView.getRefreshableView();
        assertTrue("the sheet is not listed", JobRig.waitUntil(() -> mine.taskList.size() == 1 && sheets.findViewHolderForAdapterPosition(0) != null));
        rig.drain();
        JobRig.tap(sheets.findViewHolderForAdapterPosition(0).itemView);
        com.prilemex.course.activity.TaskDetailActivity own = rig.next(com.prilemex.course.activity.TaskDetailActivity.class);
        // on the sections screen a finger held on 春天的短片 and drawn below 口算练习 moves it there, and 完成 saves that order
        rig.drain();
        JobRig.tap(own.findViewById(R.id.txt_bottom_op));
        com.prilemex.course.activity.TaskAddResouresActivity order = rig.next(com.prilemex.course.activity.TaskAddResouresActivity.class);
        androidx.recyclerview.widget.RecyclerView orderRows = order.findViewById(R.id.recyclerview_list);
        orderRows.scrollToPosition(5);
        assertTrue("the sections are not shown", JobRig.waitUntil(() -> orderRows.findViewHolderForAdapterPosition(5) != null));
        View held = orderRows.findViewHolderForAdapterPosition(4).itemView;
        JobRig.holdAndDrag(held, held.getHeight() * 3 / 2);
        order.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_complete, 0);
        assertTrue("the order is not saved", JobRig.waitUntil(order::isFinishing));
        returnTo(own, order);
        assertTrue("the sheet does not read the order saved", JobRig.waitUntil(() -> "春天的短片".equals(
                JobRig.shown(own, unnamed.TaskResourceListFragment.class).taskInfo.getResource_list().get(5).getTitle())));
        addWhiteBoard(own);
        // the name and grade/subject show below the see-through toolbar, apart from its back arrow and 更多, and a finger on
        // the middle of either tab title switches to it
        JobRig.belowToolbar(own, own.findViewById(R.id.tv_task_name), own.findViewById(R.id.tv_task_subject));
        androidx.viewpager.widget.ViewPager tabPages = own.findViewById(R.id.viewpager_task);
        for (int tab : new int[]{0, 1}) {
            JobRig.fingerTap(own, ((SlidingTabLayout) own.findViewById(R.id.sliding_tabs)).getTabStrip().getChildAt(tab).findViewById(R.id.tv1));
            assertEquals("a finger on the middle of tab " + tab + "'s title does not switch to it", tab, tabPages.getCurrentItem());
        }
        unnamed.TaskResourceListFragment ownList = JobRig.shown(own, unnamed.TaskResourceListFragment.class);
        // 静夜思画板, added after the order was saved, is listed last
        List<String> sheetOrder = List.of("课文", "春天的图片", "教案", "春天的视频", "口算练习", "春天的短片", "认识钟表画板", "静夜思画板");
        assertEquals("the teacher's 任务资源", sheetOrder, ownList.taskInfo.getResource_list().stream()
                .map(com.prilemex.course.bean.Resource::getTitle).collect(java.util.stream.Collectors.toList()));
        androidx.recyclerview.widget.RecyclerView ownRows = ownList.recyclerView;
        assertTrue("the sheet's sections are not shown", JobRig.waitUntil(() -> ownRows.findViewHolderForAdapterPosition(2) != null));
        JobRig.tap(ownRows.findViewHolderForAdapterPosition(2).itemView);
        com.prilemex.course.activity.TaskResourceWordDetailActivity ownWord = rig.next(com.prilemex.course.activity.TaskResourceWordDetailActivity.class);
        com.tencent.smtt.sdk.WebView ownPage = JobRig.firstOf(JobRig.shown(ownWord, unnamed.WebDetailFragment.class).getView(), com.tencent.smtt.sdk.WebView.class);
        assertTrue("the teacher's document does not load its page", JobRig.waitUntil(() -> String.valueOf(ownPage.getUrl()).matches(".*/webapp/drive/" + document)));
        assertTrue("the teacher's page names not the document's two pages", fetch(ownPage.getUrl()).contains("/2.png\"") && !fetch(ownPage.getUrl()).contains("/3.png"));
        for (int row : new int[]{4, 5, 7}) { // the 习题, the drive's video, the 画板 picked
            ownRows.scrollToPosition(row); // as a finger scrolls the list down to it
            assertTrue("the teacher's row " + row + " is not shown", JobRig.waitUntil(() -> ownRows.findViewHolderForAdapterPosition(row) != null));
            rig.drain();
            JobRig.tap(ownRows.findViewHolderForAdapterPosition(row).itemView);
            if (row == 7) {
                assertBoardPage(ownList.taskInfo.getResource_list().get(row).getId());
            } else {
                assertTrue("the teacher's row " + row + " opens no resource dialog",
                        ShadowDialog.getLatestDialog() instanceof ResourceDialog && ShadowDialog.getLatestDialog().isShowing());
                assertEquals("the teacher's row " + row + " dialog loads not its section's page", ApiConfig.baseUrl + "/webapp/section/" + ownList.taskInfo.getResource_list().get(row).getId(),
                        shadowOf(((ResourceDialog) ShadowDialog.getLatestDialog()).webView).getLastLoadedUrl());
                ShadowDialog.getLatestDialog().dismiss();
            }
        }
        com.prilemex.course.CourseJobsTest.publish(rig, own, "一班");
        rig.logIn("student01", "study123");
        TaskSessionResourceFragment resources = openSheet("春天单元");
        assertEquals("student01's received sheet", sheetOrder, resources.resources.stream().map(resource -> resource.getTitle())
                .collect(java.util.stream.Collectors.toList()));
        // each row reads its words, the text's its content as the teacher's rows show it, and its kind's word as the teacher's rows name it
        List<String> kinds = List.of("图文", "链接", "资源", "视频", "习题", "视频", "文件", "文件");
        for (int row = 0; row < sheetOrder.size(); row++) {
            View shownRow = shownRow(resources.listView, row);
            assertEquals("row " + row + "'s words", row == 0 ? "春天来了" : sheetOrder.get(row),
                    ((TextView) shownRow.findViewById(R.id.task_simple_row_title)).getText().toString());
            assertEquals("row " + row + "'s kind", kinds.get(row), ((TextView) shownRow.findViewById(R.id.task_simple_row_subtitle)).getText().toString());
        }
        assertEquals("0", resources.resources.get(3).getFinish_status());

        tapRow(resources.listView, 0);
        assertStudied(rig.next(TaskResourceTXTDetailActivity.class));

        tapRow(resources.listView, 1);
        TaskResourceLinkDetailActivity link = rig.next(TaskResourceLinkDetailActivity.class);
        ResourceDetailFragment2 page = JobRig.shown(link, ResourceDetailFragment2.class);
        JobRig.tap(shownRow(page.listView, 3).findViewById(R.id.active_item_select_resLayout));
        assertEquals("春天的图片", rig.next(TaskResourceWebActivity.class).getToolbarTextView().getText().toString());
        tapRow(resources.listView, 1);
        assertStudied(rig.next(TaskResourceLinkDetailActivity.class));

        tapRow(resources.listView, 2);
        TaskResourceWordDetailActivity word = rig.next(TaskResourceWordDetailActivity.class);
        com.tencent.smtt.sdk.WebView shown = JobRig.firstOf(JobRig.shown(word, unnamed.ResourceWebFragment.class).getView(), com.tencent.smtt.sdk.WebView.class);
        assertTrue("the document's page is not loaded", JobRig.waitUntil(() -> String.valueOf(shown.getUrl()).matches(".*/webapp/drive/" + document)));
        assertTrue("the page names not the document's two pages", fetch(shown.getUrl()).contains("/2.png\"") && !fetch(shown.getUrl()).contains("/3.png"));
        View tabs = word.findViewById(R.id.sliding_tabs);
        assertTrue("the page shows under the tab row or outside the window", JobRig.inWindow(shown) && JobRig.above(tabs, shown));
        assertStudied(word);

        tapRow(resources.listView, 3);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ResourceDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(ApiConfig.baseUrl + "/webapp/section/" + resources.resources.get(3).getId(),
                shadowOf(((ResourceDialog) ShadowDialog.getLatestDialog()).webView).getLastLoadedUrl());
        ShadowDialog.getLatestDialog().dismiss();

        tapRow(resources.listView, 5);
        Intent opened = rig.next(ActiveWebContentActivity.class).getIntent();
        assertEquals(ApiConfig.baseUrl + "/webapp/section/" + resources.resources.get(5).getId(),
                ((SchemeParamsBean) opened.getParcelableExtra("scheme_info")).getUrl());

        tapRow(resources.listView, 6);
        assertBoardPage(resources.resources.get(6).getId());
    }

    /**
     * On the teacher's sheet, 更多 → 发布到班级群组, both sections ticked as published: a tap on the first's row unticks it, so
     * the other is counted alone (确定(1)), and a section switched off 学生可见 stays off, and hidden, when the list is drawn
     * again, as a scroll does.
     */
    @Test
    public void pickSectionsToPublish() throws Exception {
        rig.logIn("teacher01", "teach123");
        sheet("识字单元", new String[]{"0", "0", "写一写", "明月"}, new String[]{"0", "0", "读一读", "静夜思"});
        unnamed.CourseTaskListFragment mine = JobRig.shown(rig.follow(JobRig.link(503, 1), com.prilemex.course.activity.CourseTaskListActivity.class),
                unnamed.CourseTaskListFragment.class);
        androidx.recyclerview.widget.RecyclerView sheets = mine.listView.getRefreshableView();
        int[] at = {-1};
        assertTrue("the sheet is not listed", JobRig.waitUntil(() -> (at[0] = mine.taskList.stream().map(sheet -> sheet.getName())
                .collect(java.util.stream.Collectors.toList()).indexOf("识字单元")) >= 0));
        sheets.scrollToPosition(at[0]);
        assertTrue("the sheet is not shown", JobRig.waitUntil(() -> sheets.findViewHolderForAdapterPosition(at[0]) != null));
        rig.drain();
        JobRig.tap(sheets.findViewHolderForAdapterPosition(at[0]).itemView);
        com.prilemex.course.activity.TaskDetailActivity own = rig.next(com.prilemex.course.activity.TaskDetailActivity.class);
        own.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_more, 0);
        rig.drain();
        tapRow(((unnamed.CoursePopupSelector) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).listView.getRefreshableView(), 2);
        com.prilemex.course.activity.PublishTaskActivity sections = rig.next(com.prilemex.course.activity.PublishTaskActivity.class);
        androidx.recyclerview.widget.RecyclerView rows = sections.recyclerView;
        assertTrue("the sections are not shown", JobRig.waitUntil(() -> rows.findViewHolderForAdapterPosition(1) != null));
        unnamed.ResourceAdapter.ResourceViewHolder first = (unnamed.ResourceAdapter.ResourceViewHolder) rows.findViewHolderForAdapterPosition(0);
        JobRig.tap(first.itemView);
        assertFalse("a tap on the ticked row does not untick it", first.cbResource.isChecked());
        assertTrue("the section left ticked is not counted alone", JobRig.waitUntil(() -> "确定(1)".equals(
                sections.getToolbar().getMenu().findItem(R.id.menu_item_complete).getTitle().toString())));
        JobRig.tap(((unnamed.ResourceAdapter.ResourceViewHolder) rows.findViewHolderForAdapterPosition(1)).studentVisibleToggle);
        rows.getAdapter().notifyDataSetChanged(); // drawn again, as a scroll does
        JobRig.settle();
        assertFalse("the section is shown to students again", ((unnamed.ResourceAdapter.ResourceViewHolder)
                rows.findViewHolderForAdapterPosition(1)).studentVisibleToggle.isChecked());
        assertEquals("the hidden section is not kept", List.of("读一读"), sections.invisibleResources.stream()
                .map(com.prilemex.course.bean.Resource::getTitle).collect(java.util.stream.Collectors.toList()));
    }

    /**
     * From the teacher's own sheet, 添加环节内容 → 添加 → 画板: the picker lists the school's three whiteboard packages, newest
     * first; 静夜思画板 ticked, 完成, titled and saved, it is the sheet's last section. On the sections' editing screen its row
     * opens its detail (the player of a whiteboard) and the 习题 row lists its two topics; the sections saved, the sheet again.
     */
    private void addWhiteBoard(com.prilemex.course.activity.TaskDetailActivity own) {
        rig.drain();
        JobRig.tap(own.findViewById(R.id.txt_bottom_op));
        com.prilemex.course.activity.TaskAddResouresActivity sections = rig.next(com.prilemex.course.activity.TaskAddResouresActivity.class);
        rig.drain();
        JobRig.tap(sections.findViewById(R.id.tv_add_resouce));
        com.prilemex.course.activity.TaskAddResouresMenuActivity menu = rig.next(com.prilemex.course.activity.TaskAddResouresMenuActivity.class);
        rig.drain();
        JobRig.tap(menu.findViewById(R.id.tv_add_white_board));
        com.ixmeno.attach.activity.SelectWhiteBoardActivity picker = rig.next(com.ixmeno.attach.activity.SelectWhiteBoardActivity.class);
        unnamed.SelectWhiteBoardFragment boards = JobRig.shown(picker, unnamed.SelectWhiteBoardFragment.class);
        java.util.function.Supplier<List<String>> packages = () -> boards.items.stream().filter(item -> item.getViewType() == 0)
                .map(item -> item.getResourceInfo().getName()).collect(java.util.stream.Collectors.toList());
        JobRig.waitUntil(() -> packages.get().size() == 3);
        assertEquals("the picker's packages", List.of("拼音字母画板", "静夜思画板", "认识钟表画板"), packages.get());
        ListView boardRows = boards.listView.getRefreshableView();
        assertEquals("静夜思画板", ((TextView) shownRow(boardRows, 3).findViewById(R.id.tv_name)).getText().toString()); // below a separator
        tapRow(boardRows, 3);
        assertEquals("the package is not ticked", R.drawable.select_user_selected,
                shadowOf(((android.widget.ImageView) shownRow(boardRows, 3).findViewById(R.id.iv_select)).getDrawable()).getCreatedFromResId());
        JobRig.tap(boards.finishButton);
        assertTrue("the ticked package is not taken", picker.isFinishing());
        returnTo(menu, picker);
        com.prilemex.course.activity.TaskResourceEditAcitivity edit = rig.next(com.prilemex.course.activity.TaskResourceEditAcitivity.class);
        ((android.widget.EditText) shownRow(edit.findViewById(R.id.listview_resource), 0).findViewById(R.id.active_item_section_title_edit)).setText("静夜思画板");
        edit.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_complete, 0);
        assertTrue("the 画板 is not saved", JobRig.waitUntil(edit::isFinishing));
        returnTo(menu, edit);
        returnTo(sections, menu);
        androidx.recyclerview.widget.RecyclerView rows = sections.findViewById(R.id.recyclerview_list);
        assertTrue("the 画板 is not listed", JobRig.waitUntil(() -> rows.getAdapter().getItemCount() == 8));
        rows.scrollToPosition(7); // as a finger scrolls the list down to it
        assertTrue("the 画板 row is not shown", JobRig.waitUntil(() -> rows.findViewHolderForAdapterPosition(7) != null));
        rig.drain();
        JobRig.tap(rows.findViewHolderForAdapterPosition(7).itemView);
        assertTrue("the 画板 opens no detail", JobRig.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        ResourceDetailActivity detail = rig.next(ResourceDetailActivity.class);
        assertEquals("静夜思画板", ((com.ixmeno.attach.bean.ResourceInfoBean) detail.getIntent().getParcelableExtra("resource_info")).getName());
        JobRig.shown(detail, unnamed.AudioDetailFragment.class);
        rows.scrollToPosition(4);
        assertTrue("the 习题 row is not shown", JobRig.waitUntil(() -> rows.findViewHolderForAdapterPosition(4) != null));
        rig.drain();
        JobRig.tap(rows.findViewHolderForAdapterPosition(4).itemView);
        ListView topics = ((PullToRefreshListView) rig.next(com.prilemex.task.activity.TaskTopicListDetailActivity.class).findViewById(R.id.topics_pullListView)).getRefreshableView();
        java.util.function.Supplier<List<String>> listed = () -> java.util.stream.IntStream.range(0, topics.getAdapter().getCount())
                .mapToObj(topics.getAdapter()::getItem).filter(row -> row instanceof com.prilemex.task.bean.TaskViewTopicList && ((com.prilemex.task.bean.TaskViewTopicList) row).getPaperInfo() != null)
                .map(row -> ((com.prilemex.task.bean.TaskViewTopicList) row).getPaperInfo().getContent()).collect(java.util.stream.Collectors.toList());
        JobRig.waitUntil(() -> listed.get().size() == 2);
        assertEquals("the 习题's topics", List.of("10-6=?", "“床前明月光”的作者是谁?"), listed.get());
        sections.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_complete, 0);
        assertTrue("the sections are not saved", JobRig.waitUntil(sections::isFinishing));
        returnTo(own, sections);
        JobRig.settle(); // the sheet reloaded, its pages made anew
    }

    /** The whiteboard page just opened (白板资源详情) loads the web detail page of this section. */
    private void assertBoardPage(Object sectionId) {
        com.tencent.smtt.sdk.WebView page = JobRig.firstOf(JobRig.shown(rig.next(com.prilemex.task.activity.TaskResourceLinkDetailWhiteBoardActivity.class),
                unnamed.WebSchemeFragment.class).getView(), com.tencent.smtt.sdk.WebView.class);
        assertTrue("the 画板 loads " + page.getUrl() + ", not its section's page", JobRig.waitUntil(() -> (ApiConfig.baseUrl + "/webapp/section/" + sectionId).equals(page.getUrl())));
    }

    /** Uploads a PDF of two blank pages, made here, as a file upload is sent; the upload's id. */
    private static String uploadPdf() throws Exception {
        java.io.ByteArrayOutputStream pdf = new java.io.ByteArrayOutputStream();
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            document.addPage(new PDPage());
            document.save(pdf);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiConfig.baseUrl + "/index.php?app=interface&mod=Resource&act=upload&token="
                + UserSession.getInstance().getToken()).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=part");
        connection.getOutputStream().write("--part\r\nContent-Disposition: form-data; name=\"file\"; filename=\"jiaoan.pdf\"\r\n\r\n".getBytes(StandardCharsets.UTF_8));
        connection.getOutputStream().write(pdf.toByteArray());
        connection.getOutputStream().write("\r\n--part--\r\n".getBytes(StandardCharsets.UTF_8));
        String answer = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return String.valueOf(new JSONObject(answer).getJSONArray("data").getJSONObject(0).get("id"));
    }

    /** The resource's members tab draws the sheet's members: the student who opened it (李同学) 已完成, 张同学 of class 42 未完成; no 暂无成员. */
    private static void assertStudied(Activity resource) {
        MemberStudyStatisticsFragment members = JobRig.shown(resource, MemberStudyStatisticsFragment.class);
        GridView grid = members.getView().findViewById(R.id.fragment_member_gridView);
        assertTrue("the members are not listed in " + resource.getClass().getSimpleName(),
                JobRig.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2));
        for (int i = 0; i < 2; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            String name = ((TextView) cell.findViewById(R.id.txt_name)).getText().toString();
            boolean done = "李同学".equals(name);
            assertTrue(name + " does not read " + (done ? "已完成" : "未完成"), List.of("李同学", "张同学").contains(name)
                    && cell.findViewById(done ? R.id.txt_finish : R.id.txt_unfinish).getVisibility() == View.VISIBLE
                    && cell.findViewById(done ? R.id.txt_unfinish : R.id.txt_finish).getVisibility() == View.GONE);
        }
        assertFalse("暂无成员 shows over the members", com.prilemex.office.OfficeDeskJobsTest.texts(members.getView()).contains("暂无成员"));
    }

    /** The marking page of this student's paper, opened at this topic, once its topics are shown. */
    private MarkExamPaperTopicFragment openMarking(int paperId, int topicId, int userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskMarkExamPaperTopicActivity.class);
        intent.putExtra("paper_id", paperId);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("user_id", userId);
        intent.putExtra("task_id", 3);
        TaskMarkExamPaperTopicActivity activity = rig.start(TaskMarkExamPaperTopicActivity.class, intent);
        MarkExamPaperTopicFragment marking = JobRig.shown(activity, MarkExamPaperTopicFragment.class);
        assertTrue("no topics to mark", JobRig.waitUntil(() -> marking.paperInfoList.size() == 2));
        return marking;
    }

    /** Picks the option at each of these positions on the paper's topics in turn, from the first, and hands the answers in from the answer sheet. */
    private TaskAnswerSheetActivity answerAndHandIn(ExamPaperFragment paper, int... options) throws Exception {
        for (int topic = 0; topic < options.length; topic++) {
            if (topic > 0) {
                JobRig.tap(paper.getView().findViewById(R.id.next_tv));
            }
            int choice = -1;
            for (int i = 0; i < paper.itemList.size(); i++) {
                choice = paper.itemList.get(i).getView_type() == 16 ? i : choice;
            }
            tapRow(shownRow(paper.topicInfoListView, choice).findViewById(R.id.nsgv_choices), options[topic]);
        }
        JobRig.tap(paper.rightTextView);
        TaskAnswerSheetActivity sheet = rig.next(TaskAnswerSheetActivity.class);
        assertEquals("单选题", JobRig.shown(sheet, TaskCompleteFragment.class).dataList.get(1).getSectionTitle());
        sheet.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_finish, 0);
        JobRig.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue("answers not handed in", JobRig.waitUntil(sheet::isFinishing));
        return sheet;
    }
}

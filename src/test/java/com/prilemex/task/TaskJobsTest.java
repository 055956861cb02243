package com.prilemex.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import com.base.library.bean.SchemeParamsBean;

import com.prilemex.task.activity.TaskAnswerSheetActivity;
import com.prilemex.task.activity.TaskMarkExamPaperTopicActivity;
import com.prilemex.task.activity.TaskResourceTXTDetailActivity;
import com.prilemex.task.activity.TaskReviewActivity;
import com.prilemex.task.activity.TaskResourceWebActivity;
import com.prilemex.task.bean.ListViewItemBean;
import com.prilemex.task.bean.Resource;
import com.prilemex.task.activity.HomeTaskActivity;
import com.prilemex.task.activity.TaskListActivity;
import com.prilemex.task.activity.TaskPaHomeActivity;
import com.prilemex.task.activity.TaskStuAttachmentStudyActivity;
import com.prilemex.task.activity.TaskStuHomeActivity;
import com.prilemex.task.activity.TaskWeikeListFilterStActivity;
import com.prilemex.task.activity.TaskWeikeListStActivity;
import com.prilemex.task.activity.TaskWeikeListTeActivity;

import unnamed.ApiConfig;
import unnamed.ExamPaperFragment;
import unnamed.MarkExamPaperTopicFragment;
import unnamed.MemberStudyStatisticsFragment;
import unnamed.PublishToMeTaskFragment;
import unnamed.StudentTaskListFragment;
import unnamed.TaskReviewFragment;
import unnamed.TaskListFragment2;
import unnamed.TaskStuListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActivityNavigator;
import unnamed.JobRig;
import unnamed.JobTestBase;
import unnamed.UserSession;

/** The homework jobs (K1…K8), each opened the way the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest extends JobTestBase {

    @Before
    public void logIn() {
        rig.logIn("teacher01", "teach123");
    }

    /** K1: the homework link opens the teacher's homework home. */
    @Test
    public void teacherHomework() throws Exception {
        HomeTaskActivity activity = rig.follow(JobRig.link(801, 1), HomeTaskActivity.class);
        JobRig.shown(activity, TaskListFragment2.class);
    }

    /** K2: a homework statistics link opens the review of that homework, with its deadline. */
    @Test
    public void reviewHomework() throws Exception {
        SchemeParamsBean link = new SchemeParamsBean();
        link.setType(119);
        link.setSub_type(17);
        link.setTask_id("7");
        link.setIs_active(1);
        link.setEnd_time("1767225600");
        TaskReviewActivity activity = rig.follow(link, TaskReviewActivity.class);
        TaskReviewFragment review = JobRig.shown(activity, TaskReviewFragment.class);
        assertEquals(7, review.taskId);
        assertEquals(1767225600, activity.endTime);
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

    /** K5: a student opens an unanswered paper of a homework, picks an answer and hands in the answer sheet. */
    @Test
    public void answerPaper() throws Exception {
        bankTopic(12, "1+1=?");
        rig.logIn("student01", "study123");
        Resource resource = new Resource();
        resource.setResource_type(6);
        resource.setFinish_status(0);
        resource.setId(3);
        resource.setResource_id(12);
        rig.drain();
        ActivityNavigator.openResource(rig.host(), resource, true);
        TaskStuAttachmentStudyActivity study = rig.next(TaskStuAttachmentStudyActivity.class);
        ExamPaperFragment paper = JobRig.shown(study, ExamPaperFragment.class);
        assertTrue("no topics of the paper", JobRig.waitUntil(() -> paper.paperInfoList != null && paper.paperInfoList.size() == 1));
        TaskAnswerSheetActivity sheet = answerLastChoiceAndHandIn(paper);
        assertEquals("submit", shadowOf(sheet).getResultIntent().getStringExtra("ret_type"));
    }

    /** The question bank on the server holds a single-choice topic of four options on this paper. */
    private static void bankTopic(int paperId, String content) throws Exception {
        String form = "app=exam&mod=Ajax&act=addTopicForPaper&token=" + UserSession.getInstance().getToken()
                + "&paper_id=" + paperId + "&stype_id=1&option=4&content=" + URLEncoder.encode(content, "UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiConfig.baseUrl + "/index.php").openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }

    /** K6: the all-micro-lessons link opens a teacher's micro-lesson list. */
    @Test
    public void microLessons() throws Exception {
        rig.follow(JobRig.link(100005, 1), TaskWeikeListTeActivity.class);
    }

    /** K6: a student's micro-lesson filter offers the grades and subjects of the lessons published to the student. */
    @Test
    public void microLessonFilter() throws Exception {
        rig.logIn("student01", "study123");
        TaskWeikeListStActivity lessons = rig.follow(JobRig.link(100005, 2), TaskWeikeListStActivity.class);
        rig.drain();
        lessons.findViewById(R.id.nav_right_btn).performClick();
        TaskWeikeListFilterStActivity filter = rig.next(TaskWeikeListFilterStActivity.class);
        assertTrue("no grade offered", JobRig.waitUntil(
                () -> filter.items.stream().anyMatch(item -> "三年级".equals(item.getName()))));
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

    /** K8, student path: a text resource opens in its tabs, and the members who studied it come from the server. */
    @Test
    public void studentOpensTextResource() {
        rig.logIn("student01", "study123");
        Resource resource = new Resource();
        resource.setResource_type(0);
        resource.setTitle("课文");
        resource.setContent("春天来了");
        resource.setTask_id("5");
        resource.setReportTaskId("5");
        resource.setId(9);
        rig.drain();
        ActivityNavigator.openResource(rig.host(), resource, true);
        TaskResourceTXTDetailActivity activity = rig.next(TaskResourceTXTDetailActivity.class);
        MemberStudyStatisticsFragment members = JobRig.shown(activity, MemberStudyStatisticsFragment.class);
        GridView grid = members.getView().findViewById(R.id.fragment_member_gridView);
        assertTrue("the student's study record is not listed", JobRig.waitUntil(() -> grid.getAdapter().getCount() == 1));
        assertFalse(activity.isFinishing());
    }

    /** K2: the teacher marks a student's answered topic right; the page moves on, and the mark is kept. */
    @Test
    public void markAnsweredTopic() throws Exception {
        bankTopic(21, "2+2=?");
        bankTopic(21, "3+3=?");
        rig.logIn("student01", "study123");
        Resource resource = new Resource();
        resource.setResource_type(6);
        resource.setFinish_status(0);
        resource.setId(4);
        resource.setResource_id(21);
        rig.drain();
        ActivityNavigator.openResource(rig.host(), resource, true);
        ExamPaperFragment paper = JobRig.shown(rig.next(TaskStuAttachmentStudyActivity.class), ExamPaperFragment.class);
        assertTrue("no topics of the paper", JobRig.waitUntil(() -> paper.paperInfoList != null && paper.paperInfoList.size() == 2));
        String topicId = paper.paperInfoList.get(0).getId();
        answerLastChoiceAndHandIn(paper);

        rig.logIn("teacher01", "teach123");
        MarkExamPaperTopicFragment marking = openMarking(21, Integer.parseInt(topicId), 10002);
        assertEquals(0, marking.currentIndex);
        assertTrue("the student's answer is missing", marking.paperInfoList.get(0).getPaper_answer().getAnswer() != null);
        marking.getView().findViewById(R.id.ll_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        marking.markDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("the page did not move on", JobRig.waitUntil(() -> marking.currentIndex == 1));

        MarkExamPaperTopicFragment again = openMarking(21, Integer.parseInt(topicId), 10002);
        assertEquals("答对了", again.markResultText.getText().toString());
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

    /** Picks the second option of the paper's last choice topic and hands the answers in from the answer sheet. */
    private TaskAnswerSheetActivity answerLastChoiceAndHandIn(ExamPaperFragment paper) throws Exception {
        ListViewItemBean choice = null;
        for (ListViewItemBean item : paper.itemList) {
            choice = item.getView_type() == 16 ? item : choice;
        }
        paper.onTopicChoiceItemClick(choice, 1);
        paper.rightTextView.performClick();
        TaskAnswerSheetActivity sheet = rig.next(TaskAnswerSheetActivity.class);
        TaskAnswerSheetActivity.confirmSubmit(sheet);
        assertTrue("answers not handed in", JobRig.waitUntil(sheet::isFinishing));
        return sheet;
    }
}

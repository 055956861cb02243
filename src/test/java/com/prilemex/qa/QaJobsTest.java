package com.prilemex.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.JobRig.shownRow;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.prilemex.qa.activity.CourseHomeAnswerActivity;
import com.prilemex.qa.activity.CourseQuestionActivity;
import com.prilemex.qa.activity.CourseQuestionDetialNewActivity;
import com.prilemex.qa.activity.CourseReplyActivity;

import unnamed.CourseQuestionRouter;
import unnamed.QuestionAnswerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.JobRig;
import unnamed.JobTestBase;

/** The Q&A jobs (Q1, Q2), each started the way the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class QaJobsTest extends JobTestBase {

    /**
     * Q1, Q2: a student asks in the class (an empty question is refused); the teacher taps it on the Q&A home,
     * answers it in its detail, and the answer is listed there and counted on the home; the student accepts it.
     */
    @Test
    public void askAnswerAndAccept() {
        rig.logIn("student01", "study123");
        rig.drain();
        CourseQuestionRouter.openCourseQuestion(rig.host(), 1, 42L);
        CourseQuestionActivity ask = rig.next(CourseQuestionActivity.class);
        ask.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_send, 0);
        assertTrue(ShadowToast.showedCustomToast("请输入内容", R.id.custom_toast_text_des));
        ask.contentEditText.setText("三角形的内角和是多少？");
        ask.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_send, 0);
        assertTrue("question not sent", JobRig.waitUntil(ask::isFinishing));

        rig.logIn("teacher01", "teach123");
        QuestionAnswerFragment home = openHome();
        assertEquals("0人回答", replies(home));
        CourseQuestionDetialNewActivity detail = tapQuestion(home);
        JobRig.tap(detail.answerButton);
        CourseReplyActivity reply = rig.next(CourseReplyActivity.class);
        ((TextView) reply.findViewById(R.id.activity_course_edit_reply_content)).setText("一百八十度");
        reply.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_send, 0);
        assertTrue("answer not sent", JobRig.waitUntil(reply::isFinishing));
        shadowOf(detail).receiveResult(reply.getIntent(), shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
        detail.listView.autoRefresh();
        assertTrue("the answer is not listed", JobRig.waitUntil(() -> detail.answerList.size() == 2
                && "一百八十度".equals(detail.answerList.get(1).getAnswerInfo().getContent())));
        home.listView.autoRefresh();
        assertTrue("the answer is not counted", JobRig.waitUntil(() -> "1人回答".equals(replies(home))));

        rig.logIn("student01", "study123");
        CourseQuestionDetialNewActivity mine = tapQuestion(openHome());
        assertTrue(JobRig.waitUntil(() -> mine.answerList.size() == 2));
        ListView rows = mine.listView.getRefreshableView();
        JobRig.tap(shownRow(rows, rows.getHeaderViewsCount() + 1).findViewById(R.id.my_answer_item_res_is_agree));
        JobRig.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_btn_confim));
        assertTrue("not accepted", JobRig.waitUntil(() -> mine.answerList.get(1).getAnswerInfo().getAcception() == 1));
        QuestionAnswerFragment again = openHome();
        assertEquals("已采纳", ((TextView) row(again).findViewById(R.id.my_answer_item_res_is_agree)).getText().toString());
    }

    /** The Q&A home, from its link, once its one question is listed. */
    private QuestionAnswerFragment openHome() {
        CourseHomeAnswerActivity activity;
        try {
            activity = rig.follow(JobRig.link(701, 1), CourseHomeAnswerActivity.class);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        QuestionAnswerFragment home = JobRig.shown(activity, QuestionAnswerFragment.class);
        assertTrue("the question is not listed", JobRig.waitUntil(() -> home.answers.size() == 1));
        return home;
    }

    private static android.view.View row(QuestionAnswerFragment home) {
        ListView rows = home.listView.getRefreshableView();
        return shownRow(rows, rows.getHeaderViewsCount());
    }

    private static String replies(QuestionAnswerFragment home) {
        return ((TextView) row(home).findViewById(R.id.my_answer_item_res_reply_num)).getText().toString();
    }

    /** Taps the question's row on the home and starts the detail it opens, once the question is shown. */
    private CourseQuestionDetialNewActivity tapQuestion(QuestionAnswerFragment home) {
        rig.drain();
        JobRig.tap(row(home).findViewById(R.id.my_answer_item_parentId));
        CourseQuestionDetialNewActivity detail = rig.next(CourseQuestionDetialNewActivity.class);
        assertTrue("no question shown", JobRig.waitUntil(() -> detail.answerList.get(0).getAnswerInfo() != null));
        return detail;
    }
}

package com.prilemex.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.JobRig.shownRow;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.prilemex.qa.activity.CourseHomeAnswerActivity;
import com.prilemex.qa.activity.CourseQuestionActivity;
import com.prilemex.qa.activity.CourseQuestionDetialNewActivity;
import com.prilemex.qa.activity.CourseQuestionListActivity;
import com.prilemex.qa.activity.CourseQuestionObjActivity;
import com.prilemex.qa.activity.QAAskQuestionActivity;
import com.prilemex.qa.activity.CourseReplyActivity;
import com.prilemex.qa.bean.MyAnswerInfoBean;
import com.prilemex.task.activity.CourseReportActivity;
import com.prilemex.task.activity.TaskWeikeListStActivity;
import com.prilemex.task.activity.WeiKeDetailActivity;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;

import unnamed.ApiConfig;
import unnamed.CourseDetailFragment2;
import unnamed.CourseQuestionFragment;
import unnamed.WeikeListFragment2;

import unnamed.CourseQuestionRouter;
import unnamed.QuestionAnswerFragment;
import unnamed.RequestParamBuilder;
import unnamed.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.JobRig;
import unnamed.JobTestBase;

/** The Q&A jobs, each started the way the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class QaJobsTest extends JobTestBase {

    /**
     * A student asks in the class (an empty question is refused); the teacher taps it on the Q&A home,
     * answers it in its detail, and the answer is listed there and counted on the home; the student accepts it.
     * On the answer's page the student asks a follow-up (我要追问) that the teacher answers (我要回答): the page lists
     * the three in order, though the teacher answered twice; the student's detail reads 追问 1 on that answer, the
     * reply is not on the page of the teacher's other answer, and a second teacher's answer is refused 采纳 from its
     * page's toolbar. The student's 赞 of an answer is kept: the detail opened again reads 1人觉得很赞 and offers 取消赞,
     * while another's reads 赞. Each question and answer shows when it was written. The student reports a question asked on a lesson (see reportOnLesson). The ask form's
 * recipients, searched by name on its picker, are ticked there and counted on the form.
     */
    @Test
    public void askAnswerAndAccept() throws Exception {
        rig.logIn("student01", "study123");
        rig.drain();
        QAAskQuestionActivity asking = rig.start(QAAskQuestionActivity.class, new android.content.Intent(rig.host(), QAAskQuestionActivity.class)
                .putExtra("cur", 0).putExtra("params", new com.base.library.bean.SchemeParamsBean()));
        JobRig.tap(asking.findViewById(R.id.activity_course_btn_recording)); // the voice panel: back hides it, the form stays
        JobRig.pressBack(asking);
        assertTrue("back closes the form", !asking.isFinishing() && asking.findViewById(R.id.panel_root).getVisibility() != android.view.View.VISIBLE);
        JobRig.tap(asking.findViewById(R.id.activity_course_btn_recording));
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_CANCEL}) { // a cancelled hold ends the recording
            asking.findViewById(R.id.recode_voice_iv).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 0, 0, 0));
        }
        assertEquals("按住说话", ((TextView) asking.findViewById(R.id.voice_hint_tv)).getText().toString());
        JobRig.tap(asking.findViewById(R.id.activity_course_question_btn_select)); // recipients found by name come back to the form
        CourseQuestionObjActivity recipients = rig.next(CourseQuestionObjActivity.class);
        rig.drain();
        JobRig.tap(recipients.findViewById(R.id.activity_node_list_btn_search));
        recipients.searchEdit.setText("王");
        JobRig.tap(recipients.findViewById(R.id.activity_course_question_btn_search));
        ListView found = recipients.listView.getRefreshableView();
        int[] at = {-1};
        assertTrue("nobody found by name", JobRig.waitUntil(() -> {
            for (int i = 0; i < found.getAdapter().getCount(); i++) {
                Object user = found.getAdapter().getItem(i);
                at[0] = user instanceof com.ixmeno.attach.bean.UserInfoBean && "王老师".equals(((com.ixmeno.attach.bean.UserInfoBean) user).getName()) ? i : at[0];
            }
            return at[0] >= 0;
        }));
        JobRig.tap(shownRow(found, at[0]).findViewById(R.id.course_question_obj_item_layout));
        JobRig.tap(recipients.findViewById(R.id.activity_course_question_btn_confirm));
        assertEquals("已选 1人", ((TextView) asking.findViewById(R.id.activity_course_question_btn_select)).getText().toString());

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
        written(row(home));
        CourseQuestionDetialNewActivity detail = tapQuestion(home);
        ListView question = detail.listView.getRefreshableView();
        written(shownRow(question, question.getHeaderViewsCount()));
        JobRig.tap(detail.answerButton);
        reply(detail, "一百八十度");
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

        CourseQuestionListActivity asked = openAnswer(tapQuestion(again), "一百八十度");
        JobRig.tap(asked.questionButton);
        reply(asked, "那四边形呢？");
        assertTrue("the follow-up is not on the page", JobRig.waitUntil(() -> asked.answers.size() == 2));
        rig.logIn("teacher01", "teach123");
        CourseQuestionDetialNewActivity twice = tapQuestion(openHome());
        JobRig.send(twice, RequestParamBuilder.answerQuestion(UserSession.getInstance().getToken(), twice.targetId, // answered meanwhile:
                "内角和是一百八十度", "", "", "", "", "0", "0")); // the detail hides 回答 once it lists the teacher's answer
        CourseQuestionListActivity page = openAnswer(twice, "一百八十度");
        assertEquals("我要回答", page.questionButton.getText().toString());
        JobRig.tap(page.questionButton);
        reply(page, "三百六十度");
        String[][] sent = {{"王老师", "答", "一百八十度"}, {"李同学", "问", "那四边形呢？"}, {"王老师", "答", "三百六十度"}};
        assertTrue("the follow-ups are not listed", JobRig.waitUntil(() -> page.answers.size() == sent.length));
        ListView thread = page.listView.getRefreshableView();
        for (int i = 0; i < sent.length; i++) {
            String shown = ((TextView) shownRow(thread, thread.getHeaderViewsCount() + i).findViewById(R.id.course_question_list_item_content)).getText().toString();
            assertTrue(shown, shown.startsWith(sent[i][1]) && shown.endsWith(sent[i][2]));
            assertEquals(sent[i][0], page.answers.get(i).getUser().getName());
        }
        assertEquals(page.answers.get(2).getId(), String.valueOf(page.parentAnswerId));

        rig.logIn("teacher02", "teach456");
        CourseQuestionDetialNewActivity other = tapQuestion(openHome());
        JobRig.tap(other.answerButton);
        reply(other, "一百八十度，三个角相加");
        rig.logIn("student01", "study123");
        CourseQuestionDetialNewActivity last = tapQuestion(openHome());
        TextView asks = shownAnswer(last, "一百八十度").findViewById(R.id.ask_count_tv);
        assertTrue("追问 is not shown", JobRig.inWindow(asks));
        assertEquals("追问", "1", asks.getText().toString());
        written(shownAnswer(last, "一百八十度"));
        assertEquals("the reply is on the page of another answer", 1, openAnswer(last, "内角和是一百八十度").answers.size());
        CourseQuestionListActivity second = openAnswer(last, "一百八十度，三个角相加");
        second.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_adopt, 0);
        assertTrue("a second answer accepted", JobRig.waitUntil(() -> ShadowToast.showedCustomToast("每个问题只能采纳一个回答", R.id.custom_toast_text_des)));

        JobRig.tap(shownAnswer(last, "一百八十度").findViewById(R.id.my_answer_item_res_approve)); // 赞
        assertTrue("not liked", JobRig.waitUntil(() -> ShadowToast.showedCustomToast("赞成功", R.id.custom_toast_text_des)));
        android.view.View liked = shownAnswer(tapQuestion(openHome()), "一百八十度");
        assertEquals("the like is not kept", "1人觉得很赞", text(liked, R.id.my_answer_item_res_reply_num));
        assertEquals("the caller's like", "取消赞", text(liked, R.id.my_answer_item_res_approve));
        rig.logIn("teacher02", "teach456");
        android.view.View seen = shownAnswer(tapQuestion(openHome()), "一百八十度");
        assertEquals("1人觉得很赞", text(seen, R.id.my_answer_item_res_reply_num));
        assertEquals("another's like reads as the caller's", "赞", text(seen, R.id.my_answer_item_res_approve));
        rig.logIn("student01", "study123");
        reportOnLesson();
    }

    /**
     * Asks on a lesson as the student (its detail's 提问) and reports the question from the lesson's 提问 tab (its menu's
     * 举报): the report page lists the school's reasons and refuses a report with none ticked; one ticked and sent
     * (确定举报), the page closes and the report is kept with its reason and the question it names.
     */
    private void reportOnLesson() throws Exception {
        TaskWeikeListStActivity lessons = rig.follow(JobRig.link(100005, 2), TaskWeikeListStActivity.class);
        WeikeListFragment2 list = JobRig.shown(lessons, WeikeListFragment2.class);
        assertTrue("no lesson listed", JobRig.waitUntil(() -> !list.items.isEmpty()));
        rig.drain();
        JobRig.tapRow(list.listView.getRefreshableView(), 1);
        WeiKeDetailActivity detail = rig.next(WeiKeDetailActivity.class);
        CourseDetailFragment2 lesson = JobRig.shown(detail, CourseDetailFragment2.class);
        assertTrue("no lesson shown", JobRig.waitUntil(() -> lesson.courseInfo != null));
        JobRig.tap(((SlidingTabLayout) lesson.getView().findViewById(com.base.library.R.id.sliding_tabs)).getTabStrip().getChildAt(1)); // 评论
        assertTrue("the comment tab does not slide in", JobRig.waitUntil(() -> {
            lesson.viewPager.computeScroll();
            return lesson.viewPager.getScrollX() == lesson.viewPager.getWidth();
        }));
        JobRig.tap(lesson.requestButton); // 提问
        CourseQuestionActivity ask = rig.next(CourseQuestionActivity.class);
        ask.contentEditText.setText("分针走一圈是多久？");
        ask.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_send, 0);
        assertTrue("question not sent", JobRig.waitUntil(ask::isFinishing));
        assertTrue("the 提问 tab does not slide in", JobRig.waitUntil(() -> {
            lesson.viewPager.computeScroll();
            return lesson.viewPager.getScrollX() == 2 * lesson.viewPager.getWidth();
        }));
        PullToRefreshListView asked = JobRig.shown(detail, CourseQuestionFragment.class).getView().findViewById(R.id.list_course_questions);
        JobRig.pullDown(asked);
        ListView rows = asked.getRefreshableView();
        int[] at = new int[1];
        assertTrue("the question is not on the lesson's 提问 tab", JobRig.waitUntil(() -> {
            for (at[0] = 0; at[0] < rows.getAdapter().getCount(); at[0]++) {
                if (rows.getAdapter().getItem(at[0]) instanceof MyAnswerInfoBean
                        && "分针走一圈是多久？".equals(((MyAnswerInfoBean) rows.getAdapter().getItem(at[0])).getContent())) {
                    return true;
                }
            }
            return false;
        }));
        written(shownRow(rows, at[0]));
        rig.drain();
        JobRig.tap(shownRow(rows, at[0]).findViewById(R.id.my_answer_item_parentId));
        JobRig.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.answer_menu_report));
        CourseReportActivity report = rig.next(CourseReportActivity.class);
        ListView reasons = report.pullListView.getRefreshableView();
        assertTrue("no reasons listed", JobRig.waitUntil(() -> report.items.size() > 2));
        int button = reasons.getHeaderViewsCount() + report.items.size() - 1;
        JobRig.tap(shownRow(reasons, button).findViewById(R.id.course_report_button));
        assertTrue(ShadowToast.showedCustomToast("请选择要举报的类型", R.id.custom_toast_text_des));
        JobRig.tap(shownRow(reasons, reasons.getHeaderViewsCount() + 2));
        String reason = text(shownRow(reasons, reasons.getHeaderViewsCount() + 2), R.id.course_report_text);
        assertEquals("色情低俗", reason);
        JobRig.tap(shownRow(reasons, button).findViewById(R.id.course_report_button));
        assertTrue("not reported", JobRig.waitUntil(report::isFinishing));
        String kept;
        try (java.io.InputStream in = new java.net.URL(ApiConfig.baseUrl + "/index.php?app=interface&mod=User&act=getReportList&token="
                + UserSession.getInstance().getToken()).openStream()) {
            kept = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        String question = ((MyAnswerInfoBean) rows.getAdapter().getItem(at[0])).getId();
        java.util.regex.Matcher record = java.util.regex.Pattern.compile("\\{[^{}]*}").matcher(kept);
        boolean found = false;
        while (record.find()) {
            found |= record.group().contains("\"target_id\":\"" + question + "\"") && record.group().contains("\"content\":\"" + reason + "\"");
        }
        assertTrue("the report is not kept: " + kept, found);
    }

    /** The row of a question or answer shows when it was written (today, MM-dd HH:mm). */
    private static void written(android.view.View row) {
        String shown = text(row, R.id.my_answer_item_date);
        assertTrue("no time: " + shown, shown.matches("\\d\\d-\\d\\d \\d\\d:\\d\\d")
                && shown.startsWith(new java.text.SimpleDateFormat("MM-dd", java.util.Locale.ROOT).format(new java.util.Date())));
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Types the text on the reply screen just opened from this screen, sends it and hands its result back. */
    private void reply(Activity from, String text) {
        CourseReplyActivity reply = rig.next(CourseReplyActivity.class);
        ((TextView) reply.findViewById(R.id.activity_course_edit_reply_content)).setText(text);
        reply.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_send, 0);
        assertTrue("not sent: " + text, JobRig.waitUntil(reply::isFinishing));
        shadowOf(from).receiveResult(reply.getIntent(), shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
    }

    /** The row of the answer with this text in the question's detail, once the detail lists it, scrolled into the window. */
    private static android.view.View shownAnswer(CourseQuestionDetialNewActivity detail, String text) {
        int[] at = new int[1];
        assertTrue("no answer " + text, JobRig.waitUntil(() -> {
            for (at[0] = 1; at[0] < detail.answerList.size(); at[0]++) {
                if (text.equals(detail.answerList.get(at[0]).getAnswerInfo().getContent())) {
                    return true;
                }
            }
            return false;
        }));
        ListView rows = detail.listView.getRefreshableView();
        return shownRow(rows, rows.getHeaderViewsCount() + at[0]);
    }

    /** Taps the row of the answer with this text in the question's detail and starts the answer's page, once it lists the answer. */
    private CourseQuestionListActivity openAnswer(CourseQuestionDetialNewActivity detail, String text) {
        android.view.View row = shownAnswer(detail, text);
        rig.drain();
        JobRig.tap(row.findViewById(R.id.my_answer_item_parentId));
        CourseQuestionListActivity page = rig.next(CourseQuestionListActivity.class);
        assertTrue("the answer is not on its page", JobRig.waitUntil(() -> !page.answers.isEmpty()
                && text.equals(page.answers.get(0).getContent())));
        return page;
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

package com.prilemex.teach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.KnowledgeGradeSubjectBean;
import com.base.library.bean.KnowledgeSubjectBean;
import com.base.library.bean.SchemeParamsBean;
import com.prilemex.ixmeno.vest.VestController;
import com.prilemex.teach.activity.TeachCourseCreateActivity;
import com.prilemex.teach.activity.TeachCourseDetailActivity;
import com.prilemex.teach.activity.TeachCourseMainActivity;
import com.prilemex.teach.activity.TeachTopicDetailActivity;
import com.prilemex.teach.activity.TeachTopicMainActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActivityNavigator2;
import unnamed.CourseListFragment;
import unnamed.CourseSubjectWebFragment;
import unnamed.JobRig;
import unnamed.JobTestBase;
import unnamed.TeachCourseCreateFragment;
import unnamed.TeachTopicApi;
import unnamed.TopicDetailFragment;
import unnamed.UserSession;

/** The teaching course (T16) and research topic (T17) jobs, each opened through its entry method. */
@RunWith(RobolectricTestRunner.class)
public class TeachCourseTopicJobsTest extends JobTestBase {

    @Before
    public void logIn() {
        rig.logIn("teacher01", "teach123");
    }

    private static SchemeParamsBean titled(String title) {
        SchemeParamsBean params = new SchemeParamsBean();
        params.setTitle(title);
        return params;
    }

    /**
     * T16: "my teaching" lists the teacher's course of the school; a course made on its create screen is listed
     * when the screen opens again, and its detail opens from the list.
     */
    @Test
    public void createCourseAndSeeItListed() {
        rig.drain();
        ActivityNavigator2.openCourseMain(rig.host(), titled("教学"));
        TeachCourseMainActivity main = rig.next(TeachCourseMainActivity.class);
        CourseListFragment mine = JobRig.shown(main, CourseListFragment.class);
        assertTrue("the school's course of the teacher is not listed", JobRig.waitUntil(() -> mine.courseList.size() == 1
                && "三年级语文".equals(mine.courseList.get(0).info.name)));

        rig.drain();
        main.getToolbar().getMenu().performIdentifierAction(R.id.base_menu_item_add, 0);
        TeachCourseCreateActivity create = rig.next(TeachCourseCreateActivity.class);
        TeachCourseCreateFragment form = JobRig.shown(create, TeachCourseCreateFragment.class);
        EditText name = form.adapter.getView(1, null, form.listView.getRefreshableView())
                .findViewById(R.id.et_content);
        name.setText("函数入门");

        form.onItemClickDetail(5);
        Intent asked = shadowOf(create).getNextStartedActivityForResult().intent;
        KnowledgeGradeSubjectBean link = new KnowledgeGradeSubjectBean();
        link.grade_data.id = 7;
        link.grade_data.name = "七年级";
        KnowledgeSubjectBean subject = new KnowledgeSubjectBean();
        subject.id = 2;
        subject.name = "数学";
        link.subject_data.add(subject);
        ArrayList<KnowledgeGradeSubjectBean> links = new ArrayList<>();
        links.add(link);
        shadowOf(create).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("grade_subject_list", links));

        create.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_finish, 0);
        assertTrue("course not saved", JobRig.waitUntil(create::isFinishing));

        rig.drain();
        ActivityNavigator2.openCourseMain(rig.host(), titled("教学"));
        CourseListFragment list = JobRig.shown(rig.next(TeachCourseMainActivity.class), CourseListFragment.class);
        int[] row = {-1};
        assertTrue("course not listed", JobRig.waitUntil(() -> {
            for (int i = 0; i < list.courseList.size(); i++) {
                if ("函数入门".equals(list.courseList.get(i).info.name)) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        }));

        rig.drain();
        list.onItemClickDetail(row[0]);
        TextView shownName = rig.next(TeachCourseDetailActivity.class).findViewById(R.id.tv_name);
        assertTrue("detail not shown", JobRig.waitUntil(() -> "函数入门".equals(shownName.getText().toString())));
    }

    /** T17: a topic saved through the topic requests opens in its detail from the topic list page, where its creator may edit it. */
    @Test
    public void createTopicAndOpenItsDetail() throws Exception {
        rig.drain();
        ActivityNavigator2.openTopicMain(rig.host(), titled("课题"));
        TeachTopicMainActivity main = rig.next(TeachTopicMainActivity.class);
        CourseSubjectWebFragment page = JobRig.shown(main, CourseSubjectWebFragment.class);

        AtomicReference<IllegalArgumentBean> saved = new AtomicReference<>();
        TeachTopicApi.saveTopic(main, false, UserSession.getInstance().getToken(), "校本阅读", "三年级阅读课研究", "face1",
                UserSession.getInstance().getUid(), "", "6", "2026-09-01", "2027-06-30", null, saved::set);
        assertTrue("no answer", JobRig.waitUntil(() -> saved.get() != null));
        assertEquals(0, saved.get().getCode());

        SchemeParamsBean open = new SchemeParamsBean();
        open.setType(111);
        open.setId(topicIdOf("校本阅读"));
        rig.drain();
        page.shouldOverrideUrl(open);
        TeachTopicDetailActivity screen = rig.next(TeachTopicDetailActivity.class);
        TopicDetailFragment detail = JobRig.shown(screen, TopicDetailFragment.class);
        assertTrue("topic not shown", JobRig.waitUntil(() -> "校本阅读".equals(detail.titleText.getText().toString())));
        assertTrue("its creator may not edit it", JobRig.waitUntil(() -> screen.editMenuItem != null && screen.editMenuItem.isVisible()));
    }

    /** The id the backend stand-in gave the topic of this name (the topic list itself is a web page). */
    private static String topicIdOf(String name) throws Exception {
        URL url = new URL(System.getProperty(VestController.SERVER_URL_PROPERTY)
                + "/index.php?app=interface&mod=TeachTopic&act=getTeachTopicList&token=" + UserSession.getInstance().getToken());
        String body;
        try (InputStream in = url.openStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("\\{\"id\":(\\d+),[^}]*\"name\":\"" + name + "\"").matcher(body);
        assertTrue("topic not stored: " + body, m.find());
        assertNotNull(m.group(1));
        return m.group(1);
    }
}

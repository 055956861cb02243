package com.prilemex.teach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.teach.activity.AdaptiveLearningActivity;
import com.prilemex.teach.activity.AiTakePictureActivity;
import com.prilemex.teach.activity.CourseClassGroupActivity;
import com.prilemex.teach.activity.TeachClassMainActivity;
import com.prilemex.teach.activity.TeachClassPhotoActivity;
import com.prilemex.teach.activity.TeachEvaluateFormDetailWebNewActivity;
import com.prilemex.teach.activity.TeachEvaluateWxappPageActivity;
import com.prilemex.teach.activity.TeachGardenDetailActivity;
import com.prilemex.teach.activity.TeachOverallMeritActivity;
import com.prilemex.teach.activity.TeachResultActivity;
import com.prilemex.teach.activity.TeachWealthStCenterActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActivityNavigator2;
import unnamed.ApiConfig;
import unnamed.AdaptiveLearningFragment;
import unnamed.AiTakePictureFragment;
import unnamed.ClassMainFragment;
import unnamed.EvaluateFormDetailFragment;
import unnamed.GroupListFragment;
import unnamed.JobRig;
import unnamed.TeachClassDynamicHelper;
import unnamed.TeachClassPhotoAlbumFragment;
import unnamed.TeachGardenWebFragment;
import unnamed.TeachOverallMeritFragment;
import unnamed.TeachResultFragment;
import unnamed.TeachWebFragment;
import unnamed.WealthCenterFragment;

/** The teach jobs (T1…T20), each opened the way the app opens it, as the seeded teacher. */
@RunWith(RobolectricTestRunner.class)
public class TeachJobsTest {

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

    /** T1: a class picked on the no-class page opens the class space for that class. */
    @Test
    public void classSpace() {
        rig.drain();
        ActivityNavigator2.openClassMain(rig.host(), 42L);
        TeachClassMainActivity activity = rig.next(TeachClassMainActivity.class);
        assertEquals(42L, activity.getIntent().getLongExtra("class_id", 0));
        JobRig.shown(activity, ClassMainFragment.class);
    }

    /** T2: the home link "class teaching" opens the class list to teach in. */
    @Test
    public void classTeaching() throws Exception {
        CourseClassGroupActivity activity = rig.follow(JobRig.link(100003, 1), CourseClassGroupActivity.class);
        JobRig.shown(activity, GroupListFragment.class);
    }

    /** T3: the class space's "album" button opens the class photo albums of that class. */
    @Test
    public void classPhotoAlbums() {
        rig.drain();
        TeachClassDynamicHelper.openFunctionByName(rig.host(), "相册", 42L, "一班", 0, 0, 1);
        TeachClassPhotoActivity activity = rig.next(TeachClassPhotoActivity.class);
        assertEquals(42L, activity.getIntent().getLongExtra("class_id", 0));
        JobRig.shown(activity, TeachClassPhotoAlbumFragment.class);
    }

    /** T5: the class space's "evaluation" button opens the class's overall merit. */
    @Test
    public void classOverallMerit() {
        rig.drain();
        TeachClassDynamicHelper.openFunctionByName(rig.host(), "评价", 42L, "一班", 0, 0, 1);
        TeachOverallMeritActivity activity = rig.next(TeachOverallMeritActivity.class);
        assertEquals(42, JobRig.shown(activity, TeachOverallMeritFragment.class).getArguments().getInt("id"));
    }

    /** T8: a theme-activity message opens the activity's detail page, filtered for the teacher. */
    @Test
    public void themeActivityDetail() throws Exception {
        SchemeParamsBean link = JobRig.link(77, 1);
        link.setType(119);
        link.setActivity_id(7);
        link.setWebapp_detail_url(ApiConfig.baseUrl + "/webapp/garden?id=7");
        TeachGardenDetailActivity activity = rig.follow(link, TeachGardenDetailActivity.class);
        assertEquals(7L, activity.getIntent().getLongExtra("garden_id", 0));
        assertEquals(link.getWebapp_detail_url() + "&status=3", activity.getIntent().getStringExtra("detail_url"));
        JobRig.shown(activity, TeachGardenWebFragment.class);
    }

    /** T10: a form-task message opens the evaluation form to fill in. */
    @Test
    public void evaluationFormDetail() throws Exception {
        SchemeParamsBean link = JobRig.link(114, 1);
        link.setType(119);
        link.setId("9");
        link.setCol_type(1);
        link.setWebapp_student_form_url(ApiConfig.baseUrl + "/webapp/form?id=9");
        TeachEvaluateFormDetailWebNewActivity activity = rig.follow(link, TeachEvaluateFormDetailWebNewActivity.class);
        assertEquals(9L, activity.getIntent().getLongExtra("id", 0));
        assertEquals("待我评价任务详情", activity.getIntent().getStringExtra("title"));
        JobRig.shown(activity, EvaluateFormDetailFragment.class);
    }

    /** T12: a link to a teaching mini-app page opens it in the H5 host, marked as opened from the app. */
    @Test
    public void teachingMiniAppPage() throws Exception {
        SchemeParamsBean link = JobRig.link(301, 1);
        link.setTitle("投票中心");
        String page = ApiConfig.baseUrl + "/wxmnp/index.html#/vote";
        link.setUrl(page);
        TeachEvaluateWxappPageActivity activity = rig.follow(link, TeachEvaluateWxappPageActivity.class);
        String url = activity.getIntent().getStringExtra("url");
        assertTrue(url, url.startsWith(page) && url.contains("comeFrom=H5-APP"));
        JobRig.shown(activity, TeachWebFragment.class);
    }

    /** T14: a student's "campus coins" link inside a teaching page opens the wealth centre. */
    @Test
    public void studentWealthCentre() throws Exception {
        rig.logIn("student01", "study123");
        SchemeParamsBean page = JobRig.link(301, 2);
        page.setUrl(ApiConfig.baseUrl + "/wxmnp/index.html#/growth");
        TeachEvaluateWxappPageActivity host = rig.follow(page, TeachEvaluateWxappPageActivity.class);
        SchemeParamsBean link = new SchemeParamsBean();
        link.setType(110);
        link.setTarget_type(1008);
        link.setUser_id(10002);
        rig.drain();
        JobRig.shown(host, TeachWebFragment.class).shouldOverrideUrl(link);
        TeachWealthStCenterActivity activity = rig.next(TeachWealthStCenterActivity.class);
        assertEquals(10002L, ((SchemeParamsBean) activity.getIntent().getParcelableExtra("scheme_params")).getUser_id());
        JobRig.shown(activity, WealthCenterFragment.class);
    }

    /** T13: the exam report link opens the score analysis with the link's parameters. */
    @Test
    public void examResults() throws Exception {
        TeachResultActivity activity = rig.follow(JobRig.link(2801, 1), TeachResultActivity.class);
        assertEquals(2801, ((SchemeParamsBean) activity.getIntent().getParcelableExtra("scheme_params")).getSub_type());
        JobRig.shown(activity, TeachResultFragment.class);
    }

    /** T19: the adaptive learning link opens the task list with the link's parameters. */
    @Test
    public void adaptiveLearning() throws Exception {
        AdaptiveLearningActivity activity = rig.follow(JobRig.link(213, 1), AdaptiveLearningActivity.class);
        assertEquals(213, ((SchemeParamsBean) activity.getIntent().getParcelableExtra("paramsBean")).getSub_type());
        JobRig.shown(activity, AdaptiveLearningFragment.class);
    }

    /** T20: the AI photo-answer link opens the camera page. */
    @Test
    public void aiPhotoAnswer() throws Exception {
        AiTakePictureActivity activity = rig.follow(JobRig.link(1021, 1), AiTakePictureActivity.class);
        JobRig.shown(activity, AiTakePictureFragment.class);
    }
}

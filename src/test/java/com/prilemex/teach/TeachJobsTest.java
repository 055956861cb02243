package com.prilemex.teach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;
import com.prilemex.teach.activity.AdaptiveLearningDetaiActivity;
import com.prilemex.teach.activity.AdaptiveStuAttachmentStudyActivity;
import unnamed.ExamPaperFragment;
import com.prilemex.teach.activity.TeachEvaluateFormMainActivity;
import com.prilemex.teach.activity.TeachExaminationDetailActivity;
import com.prilemex.teach.activity.TeachExaminationMainActivity;
import com.prilemex.teach.activity.TeachMainActivity;
import com.prilemex.teach.activity.PadTeachingTaskDetailActivity;
import com.prilemex.teach.activity.TeachTeachingStudentInfoActivity;
import com.prilemex.teach.activity.TeachGardenMainActivity;
import unnamed.AdaptiveLearningDetailFragment;
import com.prilemex.teach.activity.TeachGrowthStStatActivity;
import com.prilemex.teach.activity.TeachGrowthStSelectThemeActivity;
import unnamed.ThemeListFragment;
import unnamed.TeachGrowthStStatFragment;
import unnamed.ClassEvaluateFragment;
import unnamed.ExamListFragment;
import unnamed.TeachGardenListFragment;
import android.view.WindowManager;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import com.prilemex.teach.activity.TeachFloatingMainActivity;
import com.prilemex.teach.activity.TeachHandringPrizeActivity;
import unnamed.HandringPrizeFragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import androidx.appcompat.widget.ActionMenuView;
import org.robolectric.shadows.ShadowBluetoothDevice;
import unnamed.FloatingDailyFragment;
import android.widget.AdapterView;
import android.widget.Toast;
import com.prilemex.teach.activity.TeachWealthOrderDetailActivity;
import com.prilemex.teach.activity.TeachWealthOrderMainActivity;
import com.prilemex.teach.activity.TeachWealthShoppingCartActivity;
import com.prilemex.teach.activity.TeachWealthStExchangeActivity;
import com.prilemex.teach.activity.TeachWealthStExchangeMainActivity;
import com.prilemex.teach.activity.TeachWealthSubmitGoodsOrderActivity;
import com.prilemex.teach.activity.TeachWealthSubmitPayUserActivity;
import com.prilemex.teach.bean.TeachStudentWealthCommodityCartGoodsListBean;
import unnamed.DialogUtil;
import unnamed.ExchangeMainFragment;
import unnamed.ShoppingCartFragment;
import unnamed.TeachWealthOrderFragment;
import unnamed.WealthExchangeFragment;
import unnamed.WealthOrderDetailFragment;
import unnamed.WealthOrderListFragment;
import unnamed.WealthPayFragment;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.GridView;
import android.view.MenuItem;
import android.content.DialogInterface;
import android.app.AlertDialog;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import com.prilemex.office.common.RequestOfficeTextParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import com.ixmeno.attach.AttachJobsTest;
import com.ixmeno.attach.activity.AttachSelectLocalImageAndVideoActivity;
import com.ixmeno.attach.activity.AttachUploadResourceListActivity;
import com.prilemex.teach.activity.TeachClassPhotoAlbumCreateActivity;
import com.prilemex.teach.activity.TeachClassPhotoAlbumDetailActivity;
import com.prilemex.teach.activity.TeachClassPhotoAlbumUploadResourceActivity;
import com.prilemex.teach.activity.TeachClassPhotoResourceDetailActivity;
import com.prilemex.teach.activity.TeachTeachingDetailActivity;
import com.prilemex.teach.bean.TeachClassPhotoResourceItemBean;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import unnamed.ClassPhotoAlbumCreateFragment;
import unnamed.ClassPhotoAlbumUploadFragment;
import unnamed.ImagePickerFragment;
import unnamed.PhotoAlbumDetailFragment;

import static org.robolectric.Shadows.shadowOf;
import static unnamed.JobRig.shownRow;
import static unnamed.JobRig.tapRow;

import com.ixmeno.attach.activity.ScanCodeNewActivity;
import com.ixmeno.attach.bean.ResourceMetaBean;
import com.prilemex.applibrary.activity.AppManageActivity;
import com.prilemex.applibrary.activity.MainActivity;
import com.prilemex.applibrary.activity.PadMainActivity;
import com.prilemex.office.activity.OfficeCourseSchedule;
import com.prilemex.office.fragment.OfficeCourseScheduleFragment;
import com.prilemex.teach.activity.PadTeachingActivity;
import com.prilemex.teach.activity.TeachEvaluateDashActivity;
import com.prilemex.teach.activity.TeachGivePrizeNewActivity;
import com.prilemex.teach.activity.TeachWealthDepositAndPayActivity;
import com.prilemex.teach.activity.TeachWealthPaymentActivity;
import com.prilemex.teach.service.TeachFloatingService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import unnamed.AppManageTabFragment;
import unnamed.GivePrizeFragment2;
import unnamed.TeachEvaluateDashFragment;
import unnamed.SchemeDispatcher;
import unnamed.StudentClassroomFragment;
import unnamed.SystemFaceFragment;
import unnamed.TeachingWebFragment;
import unnamed.UserSession;
import unnamed.WealthDepositFragment;
import unnamed.WealthGrowthCoinDetailFragment;
import com.prilemex.teach.activity.TeachWealthGrowthCoinDetailActivity;
import unnamed.WealthPaymentFragment;
import com.base.library.bean.SchemeParamsBean;
import com.prilemex.teach.activity.AdaptiveLearningActivity;
import com.prilemex.teach.activity.AiTakePictureActivity;
import com.prilemex.teach.activity.CourseClassGroupActivity;
import com.prilemex.course.activity.CourseTaskListActivity;
import com.prilemex.teach.activity.TeachClassTeachingActivity;
import unnamed.ClassTeachFragment;
import unnamed.CourseApiParams;
import unnamed.CourseTaskListFragment;
import unnamed.TaskListAdapter2;
import androidx.recyclerview.widget.RecyclerView;
import com.prilemex.teach.activity.TeachOnlineActivity;
import com.prilemex.teach.activity.TeachClassMainActivity;
import com.prilemex.teach.activity.TeachClassPhotoActivity;
import com.prilemex.teach.activity.TeachCourseSystemFaceActivity;
import com.prilemex.teach.activity.TeachEvaluateFormDetailWebNewActivity;
import com.prilemex.teach.activity.TeachEvaluateWxappPageActivity;
import com.prilemex.teach.activity.TeachEvaluateWxappPagePopupActivity;
import com.prilemex.teach.activity.TeachGardenDetailActivity;
import com.prilemex.teach.activity.TeachGrowthStCenterActivity;
import com.prilemex.teach.activity.TeachOverallMeritActivity;
import com.prilemex.teach.activity.TeachResultActivity;
import com.prilemex.teach.activity.TeachStWealthGoodsDetailActivity;
import com.prilemex.teach.activity.TeachWealthStCenterActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActivityNavigator2;
import unnamed.ClassQuestionFragment;
import com.prilemex.qa.activity.CourseQuestionActivity;
import com.prilemex.teach.activity.TeachClassQuestionActivity;
import unnamed.ActiveSloganFragment;
import unnamed.ClassInfoEditFragment;
import com.prilemex.teach.activity.TeachClassEditInfoActivity;
import com.prilemex.teach.activity.TeachClassInfoEditActivity;
import unnamed.ApiConfig;
import unnamed.AdaptiveLearningFragment;
import unnamed.AiTakePictureFragment;
import unnamed.ClassMainFragment;
import com.prilemex.teach.activity.TeachWealthSelectPayUserActivity;
import unnamed.CoinTransferFragment;
import unnamed.EvaluateFormDetailFragment;
import unnamed.GroupListFragment;
import unnamed.JobRig;
import unnamed.JobTestBase;
import unnamed.TeachClassDynamicHelper;
import unnamed.TeachClassPhotoAlbumFragment;
import unnamed.TeachClassPhotoResourceFragment;
import unnamed.TeachGardenWebFragment;
import unnamed.TeachGrowthStCenterFragment;
import unnamed.TeachOverallMeritFragment;
import unnamed.TeachRecordFragment;
import unnamed.TeachingDetailFragment;
import unnamed.TeachResultFragment;
import unnamed.TeachWebFragment;
import unnamed.TeachStWealthGoodsDetailFragment;
import unnamed.WealthCenterFragment;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import com.base.library.activity.BaseInputOneLineTextActivity;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.activity.AiAnswerSheetActivity;
import com.prilemex.teach.activity.AiTakePictureDetailActivity;
import com.prilemex.teach.activity.TeachClassEditInfoActivity;
import com.prilemex.teach.activity.TeachClassEvaluateActivity;
import com.prilemex.teach.activity.TeachClassGroupActivity;
import com.prilemex.teach.activity.TeachClassInfoEditActivity;
import com.prilemex.teach.activity.TeachResultReportWebActivity;
import unnamed.AiAnswerSheetFragment;
import unnamed.AiAnswerCommitFragment;
import com.prilemex.teach.activity.AiAnswerCommitActivity;
import unnamed.AiTakePictureDetailFragment;
import unnamed.ApiRequestParams2;
import unnamed.ApiRequestParams3;
import unnamed.ClassInfoEditFragment;
import unnamed.ClassNameEditFragment;
import unnamed.TeachClassEvaluateRecordFragment;
import unnamed.TeachGroupFragment;
import unnamed.TeachGroupSelectUserFragment;
import com.prilemex.teach.activity.TeachGroupSelectUserActivity;
import unnamed.TeachOrgFileFragment;
import unnamed.GrossFragment;
import com.prilemex.teach.activity.TeachWealthStGrossActivity;
import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import unnamed.WeeklyClassFragment;

/** The teach jobs, each opened the way the app opens it, as the seeded teacher. */
@RunWith(RobolectricTestRunner.class)
public class TeachJobsTest extends JobTestBase {

    @Before
    public void logIn() {
        rig.logIn("teacher01", "teach123");
    }

    /**
     * The teacher's class space (its home page link) shows the class of the teacher's class group, and a notice
     * sent to the class in its feed with one 删除, which asks before it deletes; its evaluation app lists the class's
     * students with their merit values (no literal "null"), a student's row marked 在线 by his state, a group row not.
     */
    @Test
    public void classSpaceMerit() throws Exception {
        rig.logIn("student01", "study123"); // 李同学 is online, 张同学 not
        rig.logIn("teacher01", "teach123");
        JobRig.send(rig.host(), RequestOfficeTextParams.publishAnnouncement(UserSession.getInstance().getToken(), "运动会通知", "一班",
                "王老师", "2-42", "", "", "周五开运动会", "", "", "", "1", "1", "1", "1", ""));
        ClassMainFragment space = openClassSpace();
        assertTrue("class group's class not taken", JobRig.waitUntil(() -> space.classId == 42L)); // the group list comes from the server
        assertTrue("class not shown", JobRig.waitUntil(() -> rowsShow(space.listView.getRefreshableView(), "一班")));
        int[] notice = {-1};
        assertTrue("the notice is not in the feed", JobRig.waitUntil(() -> {
            for (int i = 0; i < space.items.size(); i++) {
                notice[0] = space.items.get(i).dynamic != null && space.items.get(i).dynamic.informInfo != null ? i : notice[0];
            }
            return notice[0] >= 0;
        }));
        ListView feed = space.listView.getRefreshableView();
        View noticeRow = shownRow(feed, notice[0] + feed.getHeaderViewsCount());
        assertFalse("the notice row shows a second 删除", noticeRow.findViewById(R.id.tv_del).isShown());
        assertEquals("the notice's class line", "一班", ((TextView) noticeRow.findViewById(R.id.tv_domain_from)).getText().toString());
        JobRig.tap(noticeRow.findViewById(R.id.tv_domain_del));
        android.app.AlertDialog question = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("no delete question", texts(question.getWindow().getDecorView()).contains("确定删除该通知?"));
        int shown = space.items.size();
        JobRig.tap(question.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertTrue("the deleted notice stays in the feed", JobRig.waitUntil(() -> space.items.size() == shown - 1));
        tapClassApp(space, "评价");
        TeachOverallMeritFragment merit = JobRig.shown(rig.next(TeachOverallMeritActivity.class), TeachOverallMeritFragment.class);
        assertTrue("no student is ranked", JobRig.waitUntil(() -> merit.adapter.getCount() == 2));
        View row = merit.adapter.getView(0, null, merit.listView.getRefreshableView());
        assertTrue(shows(row, "李同学") || shows(row, "张同学"));
        assertTrue("merit row shows " + texts(row), shows(row, "0") && !texts(row).contains("null"));
        ListView ranks = merit.listView.getRefreshableView();
        for (int i = 0; i < 2; i++) {
            View student = shownRow(ranks, ranks.getHeaderViewsCount() + i);
            assertEquals("在线 on " + texts(student), shows(student, "李同学"), student.findViewById(R.id.stv_user_status).isShown());
        }
        // the filter bar shows each filter's current choice; 小组评价's group, opened, shows its member's 待改进 count
        List<String> choices = new ArrayList<>();
        for (int[] filter : new int[][]{{R.id.ll_time_container, R.id.stv_time}, {R.id.ll_type_container, R.id.stv_type},
                {R.id.ll_subject_container, R.id.stv_subject}, {R.id.ll_order_name, R.id.stv_order_name}}) {
            TextView choice = merit.getView().findViewById(filter[0]).findViewById(filter[1]);
            assertTrue("a filter is not inside the window", choice != null && JobRig.inWindow(choice));
            choices.add(choice.getText().toString());
        }
        assertEquals(List.of("本周数据", "学员评价", "全部学科", "按姓名排序"), choices);
        JobRig.send(rig.host(), ApiRequestParams3.createTeachGroupParams(UserSession.getInstance().getToken(), "2", "42", "第二小组"));
        pickGroups(merit);
        java.util.function.IntSupplier second = () -> { // 第一小组 of addClassGroup may be listed too
            for (int i = 0; i < merit.groups.size(); i++) {
                if ("第二小组".equals(merit.groups.get(i).getTeach_group_name())) {
                    return i;
                }
            }
            return -1;
        };
        JobRig.send(rig.host(), ApiRequestParams3.addTeachGroupMemberParams(UserSession.getInstance().getToken(), "1", "10002",
                String.valueOf(merit.groups.get(second.getAsInt()).getTeach_group_id())));
        pickGroups(merit);
        assertTrue("the member is not added", JobRig.waitUntil(() -> merit.groups.get(second.getAsInt()).getUser_list().size() == 1));
        View group = shownRow(ranks, ranks.getHeaderViewsCount() + second.getAsInt());
        assertFalse("the group row reads 在线", group.findViewById(R.id.stv_user_status).isShown());
        JobRig.tap(group.findViewById(R.id.iv_group_user_list));
        View member = shownRow(ranks, ranks.getHeaderViewsCount() + second.getAsInt() + 1);
        assertTrue("member row shows " + texts(member), shows(member, "李同学") && !texts(member).contains("null"));
    }

    /** 综合评价's type filter, tapped, and its 小组评价 picked (which the filter then shows), till the groups are listed. */
    private static void pickGroups(TeachOverallMeritFragment merit) {
        merit.groups = null;
        TextView type = merit.getView().findViewById(R.id.stv_type);
        JobRig.tap(type);
        ArrayList<View> entry = new ArrayList<>();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewsWithText(entry, "小组评价", View.FIND_VIEWS_WITH_TEXT);
        JobRig.tap(entry.get(0));
        assertEquals("小组评价", type.getText().toString());
        assertTrue("no group listed", JobRig.waitUntil(() -> merit.groups != null && !merit.groups.isEmpty()));
    }

    /**
     * The class's admin renames the class from the class space's info row; once saved, the same class space says so
     * and shows the new name (which is then set back, as the other jobs read the seeded one).
     */
    @Test
    public void renameClass() throws Exception {
        ClassMainFragment space = openClassSpace();
        TeachClassInfoEditActivity edit = openClassInfo(space);
        ClassInfoEditFragment info = JobRig.shown(edit, ClassInfoEditFragment.class);
        assertTrue(JobRig.waitUntil(() -> "一班".contentEquals(info.nameView.getText())));
        while (shadowOf(edit).getNextStartedActivityForResult() != null) {
            // the screens asked for so far are dropped
        }
        JobRig.tap(info.nameView);
        ShadowActivity.IntentForResult asked = shadowOf(edit).getNextStartedActivityForResult();
        assertNotNull("the class name can't be edited", asked);
        TeachClassEditInfoActivity name = rig.start(TeachClassEditInfoActivity.class, asked.intent);
        ClassNameEditFragment form = JobRig.shown(name, ClassNameEditFragment.class);
        ((EditText) form.getView().findViewById(R.id.active_item_section_title_edit)).setText("三年级一班");
        name.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_confirm, 0);
        shadowOf(edit).receiveResult(asked.intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        edit.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_finish, 0);
        assertTrue("class not saved: " + lastToast(), JobRig.waitUntil(edit::isFinishing));
        shadowOf(space.getActivity()).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("修改班级信息成功！", lastToast());
        assertTrue("new name not shown", JobRig.waitUntil(() -> rowsShow(space.listView.getRefreshableView(), "三年级一班")));
        JobRig.send(rig.host(), ApiRequestParams3.updateVirtualClassParams(UserSession.getInstance().getToken(), "42", "一班", null, null, null, null, null));
    }

    /**
     * A group added in the class's member groups is listed there; tapped, it offers the class's students, and the
     * two picked there (完成) are listed as its members. A student taken out of the class (移出班级) is neither offered there
     * nor kept in the group (成员小组, 综合评价's 小组评价) nor ranked by 综合评价.
     */
    @Test
    public void addClassGroup() throws Exception {
        tapClassApp(openClassSpace(), "成员小组");
        TeachClassGroupActivity screen = rig.next(TeachClassGroupActivity.class);
        TeachGroupFragment groups = JobRig.shown(screen, TeachGroupFragment.class);
        JobRig.tap(groups.addGroupView);
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        BaseInputOneLineTextActivity input = rig.start(BaseInputOneLineTextActivity.class, asked);
        ((EditText) input.findViewById(R.id.content_et)).setText("第一小组");
        input.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_finish, 0);
        shadowOf(screen).receiveResult(asked, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        assertTrue("group not listed", JobRig.waitUntil(() -> rowsShow(groups.listView.getRefreshableView(), "第一小组")));
        ListView list = groups.listView.getRefreshableView();
        int row = list.getHeaderViewsCount(); // the class's only group
        JobRig.tap(shownRow(list, row).findViewById(R.id.ll_group));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        TeachGroupSelectUserActivity picker = rig.start(TeachGroupSelectUserActivity.class, pick);
        TeachGroupSelectUserFragment users = JobRig.shown(picker, TeachGroupSelectUserFragment.class);
        assertTrue("the class's students not offered", JobRig.waitUntil(() -> users.users.size() == 2));
        tapRow(users.gridView, 0);
        tapRow(users.gridView, 1);
        picker.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_finish, 0);
        assertTrue("members not picked: " + lastToast(), picker.isFinishing());
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue("members not added", JobRig.waitUntil(() -> rowsShow(list, "2人  成长值0")));
        JobRig.tap(shownRow(list, row).findViewById(R.id.tv_toggle_users));
        View members = shownRow(list, row);
        assertTrue("members not listed: " + texts(members), texts(members).containsAll(List.of("李同学  0", "张同学  0")));

        // 张同学 taken out of the class (移出班级 on its class group's members) is offered no more by the group's picker nor
        // ranked by 综合评价 (then he is added back, as the other jobs read the seeded members)
        com.prilemex.openim.huanxin.bean.GroupBaseBean group = new com.prilemex.openim.huanxin.bean.GroupBaseBean();
        group.setId(2);
        group.setType(2);
        rig.drain();
        SchemeDispatcher.openGroupInfo(rig.host(), group);
        Activity info = rig.next(com.prilemex.openim.activity.GroupInfoActivity.class);
        rig.drain();
        JobRig.tap(info.findViewById(R.id.group_member_ll));
        ListView pupils = rig.next(com.prilemex.openim.activity.GroupMemberActivity.class).findViewById(R.id.user_lv);
        int[] zhang = {-1};
        assertTrue("张同学 is not a member", JobRig.waitUntil(() -> {
            for (int i = 0; i < pupils.getAdapter().getCount(); i++) {
                zhang[0] = "张同学".equals(((com.prilemex.openim.huanxin.bean.UserInfoBean) pupils.getAdapter().getItem(i)).getName()) ? i : zhang[0];
            }
            return zhang[0] >= 0;
        }));
        int count = pupils.getAdapter().getCount();
        com.prilemex.openim.OpenimJobsTest.memberAction(pupils, zhang[0], "移出班级", true);
        assertTrue("the student is still listed", JobRig.waitUntil(() -> pupils.getAdapter().getCount() == count - 1));
        JobRig.tap(shownRow(list, row).findViewById(R.id.ll_group));
        TeachGroupSelectUserFragment left = JobRig.shown(rig.start(TeachGroupSelectUserActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent), TeachGroupSelectUserFragment.class);
        assertTrue("the picker offers " + left.users, JobRig.waitUntil(() -> left.users.size() == 1 && "李同学".equals(left.users.get(0).getName())));
        tapClassApp(openClassSpace(), "成员小组");
        ListView kept = JobRig.shown(rig.next(TeachClassGroupActivity.class), TeachGroupFragment.class).listView.getRefreshableView();
        assertTrue("the group keeps 张同学", JobRig.waitUntil(() -> rowsShow(kept, "第一小组") && shows(shownRow(kept, row), "1人  成长值0")));
        JobRig.tap(shownRow(kept, row).findViewById(R.id.tv_toggle_users));
        assertTrue("the group lists " + texts(shownRow(kept, row)), texts(shownRow(kept, row)).contains("李同学  0")
                && !texts(shownRow(kept, row)).contains("张同学  0"));
        tapClassApp(openClassSpace(), "评价");
        TeachOverallMeritFragment merit = JobRig.shown(rig.next(TeachOverallMeritActivity.class), TeachOverallMeritFragment.class);
        assertTrue("张同学 is still ranked", JobRig.waitUntil(() -> merit.adapter.getCount() == 1
                && shows(merit.adapter.getView(0, null, merit.listView.getRefreshableView()), "李同学")));
        pickGroups(merit);
        ListView ranks = merit.listView.getRefreshableView();
        int first = ranks.getHeaderViewsCount() + merit.groups.indexOf(merit.groups.stream()
                .filter(g -> "第一小组".equals(g.getTeach_group_name())).findFirst().get());
        assertTrue("小组评价 counts 张同学", shows(shownRow(ranks, first), "第一小组（1人）"));
        JobRig.tap(shownRow(ranks, first).findViewById(R.id.iv_group_user_list));
        assertTrue("小组评价 lists 张同学", shows(shownRow(ranks, first + 1), "李同学") && !rowsShow(ranks, "张同学"));
        JobRig.send(rig.host(), unnamed.GroupRequests.addGroupUser(UserSession.getInstance().getToken(), "2", "10004", "", "", "", ""));
    }

    /** The class info editor, opened from the edit button of the class space's info row. */
    private TeachClassInfoEditActivity openClassInfo(ClassMainFragment space) {
        ListView rows = space.listView.getRefreshableView();
        assertTrue("no edit button", JobRig.waitUntil(() -> rows.findViewById(R.id.btn_class_edit) != null
                && rows.findViewById(R.id.btn_class_edit).getVisibility() == View.VISIBLE));
        rig.drain();
        JobRig.tap(rows.findViewById(R.id.btn_class_edit));
        return rig.next(TeachClassInfoEditActivity.class);
    }

    /**
     * A student's growth centre, from its home page link, is titled by the link and shows the student's growth
     * values as the server counts them; an award a teacher then gives the student (sent as the award page sends it) adds
     * to its sun value and its feed lists the indicator with the value; 主题 (shown, as the school has two themes) lists
     * them, and the theme chosen there colours the header; 统计 opens the student's statistics page. The header (values,
     * 主题, 统计) is below the see-through toolbar, the list below the header.
     */
    @Test
    public void studentGrowthCentre() throws Exception {
        rig.logIn("student01", "study123");
        SchemeParamsBean link = JobRig.link(3702, 2);
        link.setTitle("成长中心");
        TeachGrowthStCenterActivity centre = rig.follow(link, TeachGrowthStCenterActivity.class);
        View page = JobRig.shown(centre, TeachGrowthStCenterFragment.class).getView();
        assertEquals("成长中心", centre.getToolbarTitle());
        for (int id : new int[] {R.id.tv_sun_value, R.id.tv_drip_value, R.id.tv_health_value}) {
            TextView value = page.findViewById(id);
            assertTrue("growth value not shown", JobRig.waitUntil(() -> value.getText().toString().matches("\\d+")));
        }
        for (int id : new int[] {R.id.tv_sun_value, R.id.tv_drip_value, R.id.tv_health_value, R.id.iv_theme, R.id.iv_stat}) {
            assertTrue(page.getResources().getResourceEntryName(id) + " is not below the toolbar", JobRig.above(centre.getToolbar(), page.findViewById(id)));
        }
        assertTrue("the list is not below the header", JobRig.above(page.findViewById(R.id.rl_top), page.findViewById(R.id.pullListView)));
        TextView sun = page.findViewById(R.id.tv_sun_value);
        assertTrue("the values are not inside the window", JobRig.inWindow(sun) && JobRig.inWindow(page.findViewById(R.id.iv_stat)));
        long before = Long.parseLong(sun.getText().toString());
        // The teacher's quick window → 日常评价 → 扫码 of 李同学's code → 认真值日 → 提交, with no class
        rig.logIn("teacher01", "teach123");
        FloatingDailyFragment daily = openQuickWindow();
        openDailyEvaluation(daily);
        scan(daily, R.id.ll_qrcode_scan, "yuschool_uid:10002");
        assertTrue("no award page", JobRig.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        TeachGivePrizeNewActivity awardPage = rig.next(TeachGivePrizeNewActivity.class);
        GivePrizeFragment2 award = JobRig.shown(awardPage, GivePrizeFragment2.class);
        assertTrue("no indicators", JobRig.waitUntil(() -> award.albumItems.size() == 2));
        assertEquals("the comment box is not named", "评价内容", String.valueOf(award.contentEdit.getHint()));
        award.contentEdit.setText("认真值日");
        tapFirstIndicator(award, "正面评价".equals(award.albumItems.get(0).title) ? 0 : 1);
        JobRig.tap(award.submitLayout);
        assertTrue("award not kept: " + lastToast(), JobRig.waitUntil(awardPage::isFinishing));
        rig.logIn("student01", "study123");
        TeachGrowthStCenterActivity reopened = rig.follow(link, TeachGrowthStCenterActivity.class);
        View again = JobRig.shown(reopened, TeachGrowthStCenterFragment.class).getView();
        TextView sunAgain = again.findViewById(R.id.tv_sun_value);
        assertTrue("sun value " + sunAgain.getText(), JobRig.waitUntil(() -> String.valueOf(before + 3).contentEquals(sunAgain.getText())));
        ListView feed = ((PullToRefreshListView) again.findViewById(R.id.pullListView)).getRefreshableView();
        assertTrue("award not in the feed", JobRig.waitUntil(() -> rowsShow(feed, "认真值日  3")));
        assertTrue("the first row is under the toolbar", JobRig.above(reopened.getToolbar(), JobRig.shownRow(feed, feed.getHeaderViewsCount())));
        View theme = again.findViewById(R.id.iv_theme);
        assertTrue("no 主题 button", JobRig.waitUntil(() -> theme.getVisibility() == View.VISIBLE));
        JobRig.tap(theme);
        Intent toThemes = shadowOf(reopened).getNextStartedActivityForResult().intent;
        TeachGrowthStSelectThemeActivity picker = rig.start(TeachGrowthStSelectThemeActivity.class, toThemes);
        ThemeListFragment themes = JobRig.shown(picker, ThemeListFragment.class);
        assertTrue("the school's themes are not listed", JobRig.waitUntil(() -> themes.items.size() == 2));
        ListView themeRows = themes.listView.getRefreshableView();
        assertTrue(rowsShow(themeRows, "花朵绽放"));
        tapRow(themeRows, themeRows.getHeaderViewsCount() + 1);
        assertTrue("theme not chosen: " + lastToast(), JobRig.waitUntil(picker::isFinishing));
        shadowOf(reopened).receiveResult(toThemes, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        View header = again.findViewById(R.id.rl_top);
        assertTrue("the chosen theme's growth is not shown", JobRig.waitUntil(() -> header.getBackground() instanceof android.graphics.drawable.ColorDrawable
                && ((android.graphics.drawable.ColorDrawable) header.getBackground()).getColor() == 0xFFFFB74D));
        rig.drain();
        JobRig.tap(again.findViewById(R.id.iv_stat));
        TeachGrowthStStatFragment stat = JobRig.shown(rig.next(TeachGrowthStStatActivity.class), TeachGrowthStStatFragment.class);
        String statPage = ApiConfig.baseUrl + "/webapp/growth/stat?user_id=" + UserSession.getInstance().getUid();
        assertTrue("statistics not opened", JobRig.waitUntil(() -> statPage.equals(stat.mWebView.getUrl())));
    }

    /**
     * In the class space the class's edit button opens its info; a slogan typed on its slogan page and confirmed
     * there shows on the info page, whose 确定 saves it: the info, opened again, shows it.
     */
    @Test
    public void classSlogan() throws Exception {
        TeachClassInfoEditActivity info = openClassInfo(openClassSpace());
        ClassInfoEditFragment form = JobRig.shown(info, ClassInfoEditFragment.class);
        assertTrue("class not read", JobRig.waitUntil(() -> form.classBean != null));
        rig.drain();
        JobRig.tap(form.sloganLayout);
        TeachClassEditInfoActivity editor = rig.next(TeachClassEditInfoActivity.class);
        ActiveSloganFragment page = JobRig.shown(editor, ActiveSloganFragment.class);
        ListView rows = page.listView.getRefreshableView();
        ((EditText) page.adapter.getView(1, null, rows).findViewById(R.id.active_item_section_title_edit)).setText("团结友爱");
        editor.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_confirm, 0);
        assertTrue("the slogan is not confirmed", editor.isFinishing());
        shadowOf(info).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("团结友爱", form.sloganView.getText().toString());
        info.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_finish, 0);
        assertTrue("class not saved: " + lastToast(), JobRig.waitUntil(info::isFinishing));
        ClassInfoEditFragment again = JobRig.shown(openClassInfo(openClassSpace()), ClassInfoEditFragment.class);
        assertTrue("the slogan is not saved", JobRig.waitUntil(() -> "团结友爱".contentEquals(again.sloganView.getText())));
    }

    /**
     * The home link "class teaching" lists the teacher's class; the class's teaching page lists its students,
     * the one who is logged in (student01) as online, as its 正在打开APP的学生 page does.
     * The class space's 班级教学 lists, for the teacher and the student, the sheet published to the class, not
     * the sheet teacher02 made and never published.
     */
    @Test
    public void classTeachingOnline() throws Exception {
        rig.logIn("student01", "study123");
        rig.logIn("teacher01", "teach123");
        TeachMainActivity teaching = openClassTeaching();
        assertEquals(42, teaching.getIntent().getIntExtra("target_id", 0));
        TeachOverallMeritFragment merit = JobRig.shown(teaching, TeachOverallMeritFragment.class);
        assertTrue("no student listed", JobRig.waitUntil(() -> merit.adapter.getCount() == 2));
        List<String> online = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            View student = merit.adapter.getView(i, null, merit.listView.getRefreshableView());
            if (student.findViewById(R.id.stv_user_status).getVisibility() == View.VISIBLE) {
                online.addAll(texts(student));
            }
        }
        assertTrue("online: " + online, online.contains("李同学") && online.contains("在线") && !online.contains("张同学"));

        // its students with the app open, as the class list's launcher opens them (TeachOnlineActivity): 李同学 online, 张同学 not
        CourseClassGroupActivity list = rig.follow(JobRig.link(100003, 1), CourseClassGroupActivity.class);
        GroupListFragment classes = JobRig.shown(list, GroupListFragment.class);
        assertTrue("class not listed", JobRig.waitUntil(() -> classes.groups != null && !classes.groups.isEmpty()));
        rig.drain();
        TeachOnlineActivity.start(list, classes.groups.get(0), null, null);
        TeachOnlineActivity students = rig.next(TeachOnlineActivity.class);
        assertTrue("the online count is not shown", JobRig.waitUntil(() -> "(1/2)".contentEquals(((TextView) students.findViewById(R.id.tv_teach_online_count)).getText())));
        String[] shown = {"李同学", "张同学"};
        int[] grids = {R.id.gridview_teach_online, R.id.gridview_teach_offline};
        for (int i = 0; i < grids.length; i++) {
            GridView grid = students.findViewById(grids[i]);
            assertEquals(1, grid.getAdapter().getCount());
            assertEquals(shown[i], ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.online_user_name)).getText().toString());
        }

        rig.logIn("teacher02", "teach456");
        JobRig.send(rig.host(), CourseApiParams.createNewTaskList(UserSession.getInstance().getToken(), "3", "1", "1", "张老师的任务单", "未发布", "1", 1));
        rig.logIn("teacher01", "teach123");
        JobRig.send(rig.host(), CourseApiParams.createNewTaskList(UserSession.getInstance().getToken(), "3", "1", "1", "古诗朗读", "发布到一班", "1", 1));
        CourseTaskListFragment sheets = JobRig.shown(rig.follow(JobRig.link(503, 1), CourseTaskListActivity.class), CourseTaskListFragment.class);
        assertTrue("the sheet is not made", JobRig.waitUntil(() -> sheets.taskList.size() == 1));
        JobRig.send(rig.host(), CourseApiParams.publishTask(UserSession.getInstance().getToken(), sheets.taskList.get(0).getId(), "", "2,42", "古诗朗读", "", ""));
        GroupListFragment counted = JobRig.shown(rig.follow(JobRig.link(100003, 1), CourseClassGroupActivity.class), GroupListFragment.class);
        assertTrue("the class's sheet count", JobRig.waitUntil(() -> rowsShow(counted.listView.getRefreshableView(), "共发布任务单1个")));
        assertEquals(List.of("古诗朗读"), classTeachingSheets());
        rig.logIn("student01", "study123");
        assertEquals(List.of("古诗朗读"), classTeachingSheets());
    }

    /** The names of the sheets that 班级教学 of the class space lists. */
    private List<String> classTeachingSheets() throws Exception {
        tapClassApp(openClassSpace(), "班级教学");
        RecyclerView rows = JobRig.shown(rig.next(TeachClassTeachingActivity.class), ClassTeachFragment.class).recyclerView;
        assertTrue("班级教学 lists nothing", JobRig.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0));
        List<String> names = new ArrayList<>();
        ((TaskListAdapter2) rows.getAdapter()).tasks.forEach(task -> names.add(task.getName()));
        return names;
    }

    /** The class's teaching page, from the home link "class teaching" and the class's row. */
    private TeachMainActivity openClassTeaching() throws Exception {
        CourseClassGroupActivity activity = rig.follow(JobRig.link(100003, 1), CourseClassGroupActivity.class);
        GroupListFragment classes = JobRig.shown(activity, GroupListFragment.class);
        assertTrue("class not listed", JobRig.waitUntil(() -> rowsShow(classes.listView.getRefreshableView(), "一班")));
        rig.drain();
        ListView list = classes.listView.getRefreshableView();
        JobRig.tap(shownRow(list, list.getHeaderViewsCount()));
        return rig.next(TeachMainActivity.class);
    }

    /** Lets the tab pager's current page slide in, as the frames drawn meanwhile move it. */
    private static void slideIn(Activity screen) {
        ViewPager pager = screen.findViewById(R.id.fragment_view_pager);
        assertTrue("the page does not slide in", JobRig.waitUntil(() -> {
            pager.computeScroll();
            return pager.getScrollX() == pager.getCurrentItem() * pager.getWidth();
        }));
    }

    /**
     * On the class's teaching page, the 班级小组 and 班级文件 tabs, once tapped, offer their add buttons to tap; its
     * 班级问答 tab lists the question asked from the class's 问答 menu.
     */
    @Test
    public void classTabAddButtons() throws Exception {
        JobRig.send(rig.host(), ApiRequestParams2.createDirectory(UserSession.getInstance().getToken(), "课表.pdf", "0", "1", "5", "0", "2", "42"));
        ActivityNavigator2.openClassQuestion(rig.host(), 42L, "一班");
        TeachClassQuestionActivity classQuestions = rig.next(TeachClassQuestionActivity.class);
        rig.drain();
        classQuestions.getToolbar().getMenu().performIdentifierAction(R.id.base_menu_item_add, 0);
        CourseQuestionActivity ask = rig.next(CourseQuestionActivity.class);
        ask.contentEditText.setText("明天带什么？");
        ask.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_send, 0);
        assertTrue("question not sent", JobRig.waitUntil(ask::isFinishing));
        TeachMainActivity teaching = openClassTeaching();
        JobRig.shown(teaching, TeachOverallMeritFragment.class);
        ViewGroup tabs = (ViewGroup) JobRig.firstOf(teaching.getWindow().getDecorView(), SlidingTabLayout.class).getChildAt(0);
        JobRig.tap(tabs.getChildAt(1));
        slideIn(teaching);
        TeachGroupFragment groups = JobRig.shown(teaching, TeachGroupFragment.class);
        JobRig.tap(groups.addGroupView);
        assertNotNull("no group name asked", shadowOf(teaching).getNextStartedActivityForResult());
        JobRig.tap(tabs.getChildAt(6));
        slideIn(teaching);
        TeachOrgFileFragment files = JobRig.shown(teaching, TeachOrgFileFragment.class);
        ListView fileRows = files.listView.getRefreshableView();
        assertTrue("the class file shows no time", JobRig.waitUntil(() -> files.items.size() == 1 && ((TextView) shownRow(fileRows,
                fileRows.getHeaderViewsCount()).findViewById(R.id.tv_desc)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")));
        JobRig.tap(files.addFileButton);
        assertTrue("no file menu", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        JobRig.tap(tabs.getChildAt(4));
        slideIn(teaching);
        ClassQuestionFragment questions = JobRig.shown(teaching, ClassQuestionFragment.class);
        assertTrue("班级问答 does not list the class's question", JobRig.waitUntil(() -> questions.answers.size() == 1
                && "明天带什么？".equals(questions.answers.get(0).getContent())));
    }

    /**
     * From the class space's album button, a new album with a description gets two local photos through the upload
     * list; its detail then lists both uploaded photos under the description and their count, its 管理 takes both off
     * 家长同步 (取消同步), puts the first back (同步) and renames one (修改名称), a photo opens on its upload time, and the
     * album list, once the user goes back to it, counts them. The tabs 相片 and 自己上传 list both, 家长同步 the one
     * synced; there 管理 deletes one, then renames the other, whose detail shows its new name.
     */
    @Test
    public void classAlbumUpload() throws Exception {
        AttachJobsTest.putImages("p1.jpg", "p2.jpg");
        rig.drain();
        ClassMainFragment home = openClassSpace();
        assertTrue("no honours row", JobRig.waitUntil(() -> home.items.stream().anyMatch(item -> item.viewType == 7)));
        ListView homeRows = home.listView.getRefreshableView();
        View honours = shownRow(homeRows, home.items.indexOf(home.items.stream().filter(item -> item.viewType == 7).findFirst().get())
                + homeRows.getHeaderViewsCount()).findViewById(R.id.ll_honours_empty);
        assertTrue("a class with no honours shows no note", JobRig.inWindow(honours) && shows(honours, "暂无荣誉"));
        tapClassApp(home, "相册");
        TeachClassPhotoActivity photos = rig.next(TeachClassPhotoActivity.class);
        TeachClassPhotoAlbumFragment albums = JobRig.shown(photos, TeachClassPhotoAlbumFragment.class);
        assertTrue("no create entry", JobRig.waitUntil(() -> albums.albums.size() == 1));
        rig.drain();
        tapRow(albums.listView.getRefreshableView(), 1);
        Intent asked = shadowOf(photos).getNextStartedActivityForResult().intent;
        TeachClassPhotoAlbumCreateActivity create = rig.start(TeachClassPhotoAlbumCreateActivity.class, asked);
        ClassPhotoAlbumCreateFragment form = JobRig.shown(create, ClassPhotoAlbumCreateFragment.class);
        assertEquals(Arrays.asList("名称", "描述"), Arrays.asList(form.nameEdit.getHint() + "", form.descEdit.getHint() + ""));
        form.nameEdit.setText("春游");
        form.descEdit.setText("四月的春游");
        create.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_finish, 0);
        assertTrue("album not created", JobRig.waitUntil(create::isFinishing));
        shadowOf(photos).receiveResult(asked, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        assertTrue("album not listed", JobRig.waitUntil(() -> albums.albums.size() == 2));

        rig.drain();
        tapRow(albums.listView.getRefreshableView(), 2);
        TeachClassPhotoAlbumDetailActivity album = rig.next(TeachClassPhotoAlbumDetailActivity.class);
        PhotoAlbumDetailFragment detail = JobRig.shown(album, PhotoAlbumDetailFragment.class);
        ListView rows = detail.listView.getRefreshableView();
        int addRow = 0;
        while (detail.detailItems.get(addRow).viewType != 2) {
            addRow++;
        }
        JobRig.tap(shownRow(rows, addRow + rows.getHeaderViewsCount()).findViewById(R.id.tv_name));
        PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapRow(chooser.getContentView().findViewById(R.id.popu_listview), 2);
        Intent pick = shadowOf(album).getNextStartedActivityForResult().intent;
        AttachSelectLocalImageAndVideoActivity picker = rig.start(AttachSelectLocalImageAndVideoActivity.class, pick);
        ImagePickerFragment grid = JobRig.shown(picker, ImagePickerFragment.class);
        assertTrue(JobRig.waitUntil(() -> grid.imageAdapter.getCount() == 2));
        for (int i = 0; i < 2; i++) {
            JobRig.tap(shownRow(grid.gridView, i).findViewById(com.ixmeno.attach.R.id.cb_check));
        }
        JobRig.tap(grid.doneButton);
        rig.drain();
        album.onActivityResult(3005, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        Intent toUpload = shadowOf(album).getNextStartedActivityForResult().intent;
        TeachClassPhotoAlbumUploadResourceActivity upload = rig.start(TeachClassPhotoAlbumUploadResourceActivity.class, toUpload);
        JobRig.shown(upload, ClassPhotoAlbumUploadFragment.class);
        upload.getToolbar().getMenu().performIdentifierAction(R.id.menuItem_finish, 0);
        Intent list = shadowOf(upload).getNextStartedActivityForResult().intent;
        AttachUploadResourceListActivity uploading = rig.start(AttachUploadResourceListActivity.class, list);
        assertTrue("photos not uploaded", JobRig.waitUntil(uploading::isFinishing));
        upload.onActivityResult(3004, shadowOf(uploading).getResultCode(), shadowOf(uploading).getResultIntent());
        assertTrue("photos not put into the album", JobRig.waitUntil(upload::isFinishing));
        album.onActivityResult(2029, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());

        List<String> names = new ArrayList<>();
        assertTrue("album shows no photos", JobRig.waitUntil(() -> {
            names.clear();
            for (TeachClassPhotoResourceItemBean item : detail.detailItems.get(detail.resourceGroupIndex).resource) {
                names.add(item.info.resource_name + " " + item.info.common_face_url.startsWith(ApiConfig.baseUrl + "/uploads/"));
            }
            return names.size() == 2;
        }));
        assertEquals(Arrays.asList("p2.jpg true", "p1.jpg true"), names);
        assertTrue("album header shows " + texts(albumHeader(detail)), JobRig.waitUntil(() ->
                texts(albumHeader(detail)).containsAll(Arrays.asList("2个影像", "四月的春游"))));
        manage(detail, 2, R.id.ll_resource_un_sync, 0); // 取消同步 of both
        manage(detail, 1, R.id.ll_resource_sync, 1); // 同步 of the first again
        // 管理's 修改名称 renames the photo ticked
        JobRig.tap(album.findViewById(R.id.ll_album_resource));
        tapRow(shownRow(rows, detail.resourceGroupIndex + rows.getHeaderViewsCount()).findViewById(R.id.nsgv_resource), 0);
        JobRig.tap(album.findViewById(R.id.ll_resource_edit));
        org.robolectric.shadows.ShadowActivity.IntentForResult renaming = shadowOf(album).getNextStartedActivityForResult();
        assertTrue("修改名称 asks for no name", renaming != null && "修改名称".equals(renaming.intent.getStringExtra("title")));
        BaseInputOneLineTextActivity newName = rig.start(BaseInputOneLineTextActivity.class, renaming.intent);
        ((EditText) newName.findViewById(R.id.content_et)).setText("春游合影");
        newName.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_finish, 0);
        shadowOf(album).receiveResult(renaming.intent, shadowOf(newName).getResultCode(), shadowOf(newName).getResultIntent());
        JobRig.settle();
        JobRig.pullDown(detail.listView);
        assertTrue("the photo is not renamed", JobRig.waitUntil(() -> detail.detailItems.get(detail.resourceGroupIndex).resource.stream()
                .anyMatch(item -> "春游合影".equals(item.info.resource_name))));
        GridView cells = shownRow(rows, detail.resourceGroupIndex + rows.getHeaderViewsCount()).findViewById(R.id.nsgv_resource);
        for (int i = 0; i < 2; i++) {
            View cell = shownRow(cells, i), mark = cell.findViewById(R.id.ll_sync_container);
            boolean synced = detail.detailItems.get(detail.resourceGroupIndex).resource.get(i).info.is_synchronize == 1;
            assertEquals("photo " + i + "'s 同步 mark", synced, mark.isShown() && shows(mark, "同步") && lies(mark, cell.findViewById(R.id.iv_logo)));
        }
        // a photo opens its detail, which shows when it was uploaded
        tapRow(shownRow(rows, detail.resourceGroupIndex + rows.getHeaderViewsCount()).findViewById(R.id.nsgv_resource), 0);
        TeachClassPhotoResourceDetailActivity photo = rig.start(TeachClassPhotoResourceDetailActivity.class,
                shadowOf(album).getNextStartedActivityForResult().intent);
        TextView uploaded = photo.findViewById(R.id.tv_res_time);
        assertTrue(uploaded.getText() + "", uploaded.getText().toString().matches("上传时间：\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")
                && JobRig.inWindow(uploaded));
        // its 更多 → 设为封面 makes it the album's cover: on the album list, the album's header and the class feed
        String cover = detail.detailItems.get(detail.resourceGroupIndex).resource.get(0).info.common_face_url;
        photo.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_more, 0);
        ListView more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popu_listview);
        int coverRow = 0;
        while (!shows(more.getAdapter().getView(coverRow, null, more), "设为封面")) {
            coverRow++;
        }
        tapRow(more, coverRow);
        assertTrue("设为封面: " + lastToast(), JobRig.waitUntil(() -> "设置成功".equals(lastToast())));
        Intent opened = shadowOf(photos).getNextStartedActivityForResult().intent;
        album.onBackPressed();
        assertTrue("back doesn't leave the album", album.isFinishing());
        shadowOf(photos).receiveResult(opened, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        assertTrue("album list doesn't count the photos", JobRig.waitUntil(() -> albums.albums.size() == 2
                && texts(albums.adapter.getView(1, null, albums.listView.getRefreshableView())).containsAll(Arrays.asList("春游", "2张"))));
        assertEquals("the album list's cover", cover, albums.albums.get(1).info.face_url);

        // the tabs 相片, 家长同步 and 自己上传 list both photos; there 管理 deletes one, then renames the other
        TeachClassPhotoResourceFragment[] tab = new TeachClassPhotoResourceFragment[1];
        for (int i : new int[]{1, 3, 4}) {
            JobRig.tap(photos.tabHost.getTabWidget().getChildAt(i));
            tab[0] = (TeachClassPhotoResourceFragment) photos.tabHost.getCurFragment();
            int listed = i == 3 ? 1 : 2; // 家长同步: the one synced again
            assertTrue(photos.getToolbarTextView().getText() + " lists other than " + listed + " photos",
                    JobRig.waitUntil(() -> tab[0].photoAdapter.getCount() == listed));
        }
        // Parent01, in his child's class, sees the album in the class feed with its cover, and its synced photo under 家长同步
        rig.logIn("parent01", "family123");
        ClassMainFragment space = openClassSpace();
        assertTrue("the class feed shows no album", JobRig.waitUntil(() -> space.items.stream().anyMatch(item -> item.dynamic != null
                && item.dynamic.albumInfo != null && cover.equals(item.dynamic.albumInfo.face_url)
                && shows(space.adapter.getView(space.items.indexOf(item), null, space.listView.getRefreshableView()), "上传了2个资源到班级相册《春游》"))));
        assertTrue("the album post names no class", shows(space.adapter.getView(albumPost(space), null, space.listView.getRefreshableView())
                .findViewById(R.id.tv_domain_from), "一班"));
        tapClassApp(space, "相册");
        TeachClassPhotoActivity parentPhotos = rig.next(TeachClassPhotoActivity.class);
        JobRig.tap(parentPhotos.tabHost.getTabWidget().getChildAt(3));
        TeachClassPhotoResourceFragment synced = (TeachClassPhotoResourceFragment) parentPhotos.tabHost.getCurFragment();
        assertTrue("家长同步 of the parent", JobRig.waitUntil(() -> synced.photoAdapter.getCount() == 1));
        JobRig.tap(parentPhotos.tabHost.getTabWidget().getChildAt(4)); // 自己上传: 管理, then 取消, offers 管理 again
        parentPhotos.getToolbar().getMenu().performIdentifierAction(R.id.mi_admin, 0);
        parentPhotos.getToolbar().getMenu().performIdentifierAction(R.id.mi_cancel, 0);
        assertTrue("no 管理 after 取消", parentPhotos.getToolbar().getMenu().findItem(R.id.mi_admin).isVisible());
        // the album opened from his album tab gives him no admin rights once its detail is loaded
        JobRig.tap(parentPhotos.tabHost.getTabWidget().getChildAt(0));
        TeachClassPhotoAlbumFragment parentAlbums = JobRig.shown(parentPhotos, TeachClassPhotoAlbumFragment.class);
        assertTrue(JobRig.waitUntil(() -> parentAlbums.albums.size() == 1));
        rig.drain();
        tapRow(parentAlbums.listView.getRefreshableView(), 1);
        PhotoAlbumDetailFragment parentAlbum = JobRig.shown(rig.next(TeachClassPhotoAlbumDetailActivity.class), PhotoAlbumDetailFragment.class);
        assertTrue(JobRig.waitUntil(() -> texts(albumHeader(parentAlbum)).contains("四月的春游")));
        assertEquals("the parent's album rights", 0, parentAlbum.adminFlag);
        rig.logIn("teacher01", "teach123");
        // The post's 删除 by its writer takes it off the feed, as every reader opens it again
        ClassMainFragment own = openClassSpace();
        assertTrue("the writer's feed shows no album post", JobRig.waitUntil(() -> albumPost(own) >= 0));
        ListView ownFeed = own.listView.getRefreshableView();
        JobRig.tap(shownRow(ownFeed, albumPost(own) + ownFeed.getHeaderViewsCount()).findViewById(R.id.tv_domain_del));
        JobRig.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue("the deleted album post stays: " + lastToast(), JobRig.waitUntil(() -> albumPost(own) < 0));
        rig.logIn("parent01", "family123");
        ClassMainFragment reader = openClassSpace();
        assertTrue(JobRig.waitUntil(() -> reader.items.stream().anyMatch(item -> item.viewType == 7)));
        assertTrue("a reader's feed keeps the deleted album post", albumPost(reader) < 0);
        rig.logIn("teacher01", "teach123");
        GridView photoGrid = tab[0].pullGridView.getRefreshableView();
        MenuItem manage = photos.getToolbar().getMenu().findItem(R.id.mi_admin);
        assertTrue("no 管理", manage.isVisible() && "管理".contentEquals(manage.getTitle()));
        photos.getToolbar().getMenu().performIdentifierAction(R.id.mi_admin, 0);
        tapRow(photoGrid, 0);
        JobRig.tap(photos.findViewById(R.id.ll_delete));
        JobRig.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue("the deleted photo stays", JobRig.waitUntil(() -> tab[0].photoAdapter.getCount() == 1));
        photos.getToolbar().getMenu().performIdentifierAction(R.id.mi_admin, 0);
        tapRow(photoGrid, 0);
        JobRig.tap(photos.findViewById(R.id.ll_edit));
        Intent naming = shadowOf(photos).getNextStartedActivityForResult().intent;
        BaseInputOneLineTextActivity input = rig.start(BaseInputOneLineTextActivity.class, naming);
        ((EditText) input.findViewById(R.id.content_et)).setText("合影");
        input.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_finish, 0);
        shadowOf(photos).receiveResult(naming, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        JobRig.settle();
        rig.drain();
        tapRow(photoGrid, 0);
        TeachClassPhotoResourceDetailActivity renamed = rig.next(TeachClassPhotoResourceDetailActivity.class);
        assertEquals("名字：合影", ((TextView) renamed.findViewById(R.id.tv_res_name)).getText().toString());

        // the album, opened from the list, shows its cover; 删除相册 → 确定 takes it off the list
        JobRig.tap(photos.tabHost.getTabWidget().getChildAt(0));
        rig.drain();
        while (shadowOf(photos).getNextStartedActivityForResult() != null) {
            continue; // the screens opened before
        }
        tapRow(albums.listView.getRefreshableView(), 2);
        Intent toAlbum = shadowOf(photos).getNextStartedActivityForResult().intent;
        TeachClassPhotoAlbumDetailActivity again = rig.next(TeachClassPhotoAlbumDetailActivity.class);
        PhotoAlbumDetailFragment shown = JobRig.shown(again, PhotoAlbumDetailFragment.class);
        assertTrue("the album's header has no cover", JobRig.waitUntil(() -> shown.detailItems.stream()
                .anyMatch(item -> item.viewType == 1 && item.info != null && cover.equals(item.info.face_url))));
        JobRig.tap(again.findViewById(R.id.ll_album_delete));
        JobRig.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue("删除相册: " + lastToast(), JobRig.waitUntil(again::isFinishing));
        shadowOf(photos).receiveResult(toAlbum, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        assertTrue("the deleted album is listed", JobRig.waitUntil(() -> albums.albums.size() == 1));
        for (int i : new int[]{1, 3, 4}) { // 相片, 家长同步, 自己上传
            JobRig.tap(photos.tabHost.getTabWidget().getChildAt(i));
            TeachClassPhotoResourceFragment left = (TeachClassPhotoResourceFragment) photos.tabHost.getCurFragment();
            JobRig.pullDown(left.pullGridView);
            assertTrue(photos.getToolbarTextView().getText() + " lists the deleted album's photo",
                    JobRig.waitUntil(() -> left.photoAdapter.getCount() == 0));
        }
    }

    /** The place of the album post (an upload to an album) in the class feed, or -1. */
    private static int albumPost(ClassMainFragment space) {
        for (int i = 0; i < space.items.size(); i++) {
            if (space.items.get(i).dynamic != null && space.items.get(i).dynamic.albumInfo != null) {
                return i;
            }
        }
        return -1;
    }

    /** The view lies inside the other, as the window shows them. */
    private static boolean lies(View inner, View outer) {
        int[] a = new int[2], b = new int[2];
        inner.getLocationInWindow(a);
        outer.getLocationInWindow(b);
        return inner.getHeight() > 0 && a[0] >= b[0] && a[1] >= b[1] && a[0] + inner.getWidth() <= b[0] + outer.getWidth()
                && a[1] + inner.getHeight() <= b[1] + outer.getHeight();
    }

    /** 管理 in the album's detail: its first n photos ticked, then the action; the detail, reloaded, reads them synced or not. */
    private void manage(PhotoAlbumDetailFragment detail, int n, int action, long synced) {
        rig.drain();
        JobRig.tap(detail.getActivity().findViewById(R.id.ll_album_resource)); // 管理
        ListView rows = detail.listView.getRefreshableView();
        for (int i = 0; i < n; i++) {
            tapRow(shownRow(rows, detail.resourceGroupIndex + rows.getHeaderViewsCount()).findViewById(R.id.nsgv_resource), i);
        }
        View photo = shownRow((GridView) shownRow(rows, detail.resourceGroupIndex + rows.getHeaderViewsCount()).findViewById(R.id.nsgv_resource), 0);
        assertTrue("the 选择 tick lies off its photo", lies(photo.findViewById(R.id.iv_select), photo.findViewById(R.id.iv_logo)));
        JobRig.tap(detail.getActivity().findViewById(action));
        assertTrue("同步 is not kept", JobRig.waitUntil(() -> {
            List<TeachClassPhotoResourceItemBean> shown = detail.detailItems.get(detail.resourceGroupIndex).resource;
            return shown.size() == 2 && shown.stream().filter(item -> item.info.is_synchronize == synced).count() >= n;
        }));
    }

    /** The album's own row (name, count, description) in its detail, as the adapter draws it. */
    private static View albumHeader(PhotoAlbumDetailFragment detail) {
        for (int i = 0; i < detail.detailItems.size(); i++) {
            if (detail.detailItems.get(i).viewType == 1) {
                return detail.adapter.getView(i, null, new ListView(detail.getContext()));
            }
        }
        throw new AssertionError("no album row");
    }

    /** The theme activities list the school's activity; its detail opens on the activity's page, filtered for the teacher. */
    @Test
    public void themeActivityDetail() throws Exception {
        TeachGardenListFragment list = JobRig.shown(rig.follow(JobRig.link(3704, 1), TeachGardenMainActivity.class), TeachGardenListFragment.class);
        assertTrue("no activity listed", JobRig.waitUntil(() -> rowsShow(list.listView.getRefreshableView(), "春季游园会")));
        rig.drain();
        tapRow(list.listView.getRefreshableView(), 1);
        TeachGardenDetailActivity activity = rig.next(TeachGardenDetailActivity.class);
        assertEquals(900901L, activity.getIntent().getLongExtra("garden_id", 0));
        JobRig.shown(activity, TeachGardenWebFragment.class);
        assertEquals(ApiConfig.baseUrl + "/webapp/garden?id=900901&status=3", activity.getIntent().getStringExtra("detail_url"));
    }

    /**
     * The teacher's evaluation forms list the form with its publish time; it opens on the form's page. A parent's
     * 待我评价 lists the form waiting for the parent, which opens on the child's page of it.
     */
    @Test
    public void evaluationFormDetail() throws Exception {
        ClassEvaluateFragment forms = JobRig.shown(rig.follow(JobRig.link(3706, 1), TeachEvaluateFormMainActivity.class), ClassEvaluateFragment.class);
        assertTrue("form not listed", JobRig.waitUntil(() -> rowsShow(forms.listView.getRefreshableView(), "发布时间 12-01 08:00")));
        rig.drain();
        tapRow(forms.listView.getRefreshableView(), 1);
        TeachEvaluateFormDetailWebNewActivity activity = rig.next(TeachEvaluateFormDetailWebNewActivity.class);
        assertEquals(900301L, activity.getIntent().getLongExtra("id", 0));
        assertEquals(ApiConfig.baseUrl + "/webapp/evaluate/form/900301", activity.getIntent().getStringExtra("url"));
        JobRig.shown(activity, EvaluateFormDetailFragment.class);

        rig.logIn("parent01", "family123");
        TeachEvaluateFormMainActivity parent = rig.follow(JobRig.link(3706, 3), TeachEvaluateFormMainActivity.class);
        unnamed.EvaluateFormTabFragment tabs = JobRig.shown(parent, unnamed.EvaluateFormTabFragment.class);
        JobRig.tap(tabs.slidingTabLayout.getTabStrip().getChildAt(1)); // 待我评价
        assertTrue("待我评价 does not slide in", JobRig.waitUntil(() -> {
            tabs.viewPager.computeScroll();
            return tabs.viewPager.getScrollX() == tabs.viewPager.getWidth();
        }));
        unnamed.PendingEvaluateFragment waiting = JobRig.shown(parent, unnamed.PendingEvaluateFragment.class);
        assertTrue("no form waits for the parent", JobRig.waitUntil(() -> rowsShow(waiting.listView.getRefreshableView(), "三年级语文学业评价")));
        rig.drain();
        tapRow(waiting.listView.getRefreshableView(), 1);
        assertEquals(ApiConfig.baseUrl + "/webapp/evaluate/form/900301/student",
                rig.next(com.prilemex.teach.activity.TeachEvaluateFormDetailWebActivity.class).getIntent().getStringExtra("url"));
    }

    /** A link to a teaching mini-app page opens it in the H5 host, marked as opened from the app. */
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

    /**
     * From a teaching page's "campus coins" link (the centre's and 货币兑换's toolbar titles and back arrows unlike the
     * page behind), a student exchanges on 货币兑换 (its value below the toolbar, it
     * and its 兑换 tapped by a finger) 2 coins for points (once 0, which the
     * exchange refuses), puts the notebook twice (a third time over its weekly limit, which the centre refuses) and a
     * pencil into the cart and orders them, the payment refusing a wrong password with its message; the orders list
     * both goods, the notebook's row opens the unpaid order, whose 支付 shows its title and price and pays it with the
     * password; the paid order's detail shows the notebook with its count and no 支付, and the centre shows the balance
     * left (its balance + 2 - 2 x 10 - 2).
     */
    @Test
    public void studentExchangeAndShop() throws Exception {
        rig.logIn("student01", "study123");
        WealthCenterFragment centre = openWealthCentre(2, 10002L);
        assertTrue("no goods", JobRig.waitUntil(() -> centre.goodsList.size() == 2 && centre.grossWealthView.getText().length() > 0));
        long balance = Long.parseLong(centre.grossWealthView.getText().toString());
        // the notebook's row and detail show its 简介 and who may exchange it, none of it bought yet
        assertTrue(rowsShow(centre.listView.getRefreshableView(), "A5 横线笔记本"));
        assertTrue(goodsDetailShows(centre, "A5 横线笔记本", "每人只能限兑2件，本校学生可兑", "已兑0件"));

        rig.drain();
        JobRig.fingerTap(centre.getActivity(), centre.exchangeLayout);
        ExchangeMainFragment points = JobRig.shown(rig.next(TeachWealthStExchangeMainActivity.class), ExchangeMainFragment.class);
        assertTrue(JobRig.waitUntil(() -> "3".contentEquals(points.valueView.getText())));
        JobRig.belowToolbar(points.getActivity(), points.nameView, points.valueView);
        toolbarShows(centre.getActivity());
        toolbarShows(points.getActivity());
        JobRig.fingerTap(points.getActivity(), points.exchangeButton);
        Intent asked = shadowOf(points.getActivity()).getNextStartedActivityForResult().intent;
        TeachWealthStExchangeActivity exchange = rig.start(TeachWealthStExchangeActivity.class, asked);
        WealthExchangeFragment form = JobRig.shown(exchange, WealthExchangeFragment.class);
        assertTrue(JobRig.waitUntil(() -> form.convertibleCount == 3));
        assertEquals("当前兑换规则: 1个校园币需要10个阳光雨露来兑换", form.exchangeRadioView.getText().toString());
        form.countInput.setText("0");
        JobRig.tap(form.submitButton);
        assertEquals("兑换数量必须大于0", lastToast());
        form.countInput.setText("2");
        JobRig.tap(form.submitButton);
        assertTrue("no exchange result", JobRig.waitUntil(() -> DialogUtil.listDialog != null && DialogUtil.listDialog.isShowing()
                && texts(DialogUtil.listDialog.getWindow().getDecorView()).contains("恭喜你兑换成功！")));
        JobRig.tap(DialogUtil.listDialog.getButton(AlertDialog.BUTTON_POSITIVE));
        shadowOf(points.getActivity()).receiveResult(asked, shadowOf(exchange).getResultCode(), shadowOf(exchange).getResultIntent());
        assertTrue("points not exchanged", JobRig.waitUntil(() -> "1".contentEquals(points.valueView.getText())));

        buy(centre, "笔记本", 1);
        buy(centre, "笔记本", 2);
        buy(centre, "笔记本", 2);
        assertEquals("该商品每人每周限兑2个", lastToast());
        buy(centre, "铅笔", 1);

        rig.drain();
        JobRig.tap(centre.cartLayout);
        ShoppingCartFragment cart = JobRig.shown(rig.next(TeachWealthShoppingCartActivity.class), ShoppingCartFragment.class);
        assertTrue(JobRig.waitUntil(() -> cart.adapter.getCount() > 0));
        JobRig.tap(cart.checkAllIcon);
        // a pull-down reloads the cart unchecked and its total with it; checking all again counts each row once
        for (int i = 0; i < 5 && cart.listView.getRefreshableView().canScrollVertically(-1); i++) {
            JobRig.pullDown(cart.listView); // back to the list's top first
        }
        JobRig.pullDown(cart.listView);
        assertTrue("total after the reload: " + cart.totalPriceView.getText(), JobRig.waitUntil(() -> "0".contentEquals(cart.totalPriceView.getText())));
        JobRig.tap(cart.checkAllIcon);
        assertEquals("22", cart.totalPriceView.getText().toString());
        rig.drain();
        JobRig.tap(cart.submitButton);
        TeachWealthOrderFragment order = JobRig.shown(rig.next(TeachWealthSubmitGoodsOrderActivity.class), TeachWealthOrderFragment.class);
        assertEquals("22", order.pricesView.getText().toString());
        assertTrue(rowsShow(order.listView.getRefreshableView(), "A5 横线笔记本"));
        rig.drain();
        JobRig.tap(order.submitButton);
        WealthPayFragment payment = JobRig.shown(rig.next(TeachWealthSubmitPayUserActivity.class), WealthPayFragment.class);
        assertTrue("order not made", JobRig.waitUntil(() -> payment.orderId > 0));
        assertEquals("请输入密码", String.valueOf(payment.passwordInput.getHint()));
        payment.passwordInput.setText("study999");
        JobRig.tap(payment.queryButton);
        assertTrue("the wrong password is not refused", JobRig.waitUntil(() -> DialogUtil.listDialog != null
                && DialogUtil.listDialog.isShowing() && texts(DialogUtil.listDialog.getWindow().getDecorView()).contains("对不起支付密码错误!")));
        JobRig.tap(DialogUtil.listDialog.getButton(AlertDialog.BUTTON_POSITIVE));
        payment.getActivity().onBackPressed();

        WealthOrderDetailFragment unpaid = openOrder(centre);
        assertTrue("the unpaid order offers no 支付", JobRig.waitUntil(() -> unpaid.payLayout.isShown()));
        rig.drain();
        JobRig.tap(unpaid.payLayout);
        WealthPayFragment payLater = JobRig.shown(rig.next(TeachWealthSubmitPayUserActivity.class), WealthPayFragment.class);
        assertTrue("order to pay shows " + payLater.titleView.getText() + " " + payLater.amountView.getText(), JobRig.waitUntil(() ->
                "笔记本".contentEquals(payLater.titleView.getText()) && "22".contentEquals(payLater.amountView.getText())));
        payLater.passwordInput.setText("study123");
        JobRig.tap(payLater.queryButton);
        assertTrue("not paid", JobRig.waitUntil(() -> DialogUtil.listDialog != null && DialogUtil.listDialog.isShowing()
                && texts(DialogUtil.listDialog.getWindow().getDecorView()).contains("恭喜你支付成功！")));

        WealthOrderDetailFragment detail = openOrder(centre);
        assertTrue("order detail not shown", JobRig.waitUntil(() -> detail.adapter.getCount() == 1
                && rowsShow(detail.listView.getRefreshableView(), "笔记本") && rowsShow(detail.listView.getRefreshableView(), "2")
                && rowsShow(detail.listView.getRefreshableView(), "A5 横线笔记本")));
        assertFalse("the paid order offers 支付", detail.payLayout.isShown());
        WealthCenterFragment again = openWealthCentre(2, 10002L);
        String left = String.valueOf(balance + 2 - 2 * 10 - 2);
        assertTrue("balance shows " + again.grossWealthView.getText(), JobRig.waitUntil(() -> left.contentEquals(again.grossWealthView.getText())));
        assertTrue("the paid notebooks are not counted", goodsDetailShows(again, "已兑2件"));

        // a coin scanned into a new order (the pencil's) is listed under the heading 推荐的货币
        buy(again, "铅笔", 1);
        rig.drain();
        JobRig.tap(again.cartLayout);
        ShoppingCartFragment pencils = JobRig.shown(rig.next(TeachWealthShoppingCartActivity.class), ShoppingCartFragment.class);
        assertTrue(JobRig.waitUntil(() -> pencils.adapter.getCount() > 0));
        JobRig.tap(pencils.checkAllIcon);
        rig.drain();
        JobRig.tap(pencils.submitButton);
        TeachWealthOrderFragment withCoin = JobRig.shown(rig.next(TeachWealthSubmitGoodsOrderActivity.class), TeachWealthOrderFragment.class);
        scan(withCoin, R.id.tv_add_currency, "sid:912602");
        Intent picking = shadowOf(withCoin.getActivity()).getNextStartedActivityForResult().intent;
        TeachWealthGrowthCoinDetailActivity coin = rig.start(TeachWealthGrowthCoinDetailActivity.class, picking);
        JobRig.tap(JobRig.shown(coin, WealthGrowthCoinDetailFragment.class).getView().findViewById(R.id.tv_confirm_save));
        assertTrue("coin not picked: " + lastToast(), JobRig.waitUntil(coin::isFinishing));
        shadowOf(withCoin.getActivity()).receiveResult(picking, shadowOf(coin).getResultCode(), shadowOf(coin).getResultIntent());
        assertTrue("the coins' heading is not shown", JobRig.waitUntil(() -> {
            TextView heading = withCoin.getView().findViewById(R.id.tv_currency_tag);
            return "推荐的货币".contentEquals(heading.getText()) && JobRig.inWindow(heading);
        }));
    }

    /** Whether the notebook's row in the centre opens its detail showing these texts. */
    private boolean goodsDetailShows(WealthCenterFragment centre, String... texts) {
        assertTrue(JobRig.waitUntil(() -> centre.goodsList.size() == 2));
        ListView list = centre.listView.getRefreshableView();
        int row = 0;
        while (!"笔记本".equals(centre.goodsList.get(row).name)) {
            row++;
        }
        rig.drain();
        JobRig.tap(shownRow(list, row + list.getHeaderViewsCount()).findViewById(R.id.ll_container));
        TeachStWealthGoodsDetailFragment detail = JobRig.shown(rig.next(TeachStWealthGoodsDetailActivity.class), TeachStWealthGoodsDetailFragment.class);
        return JobRig.waitUntil(() -> Arrays.stream(texts).allMatch(text -> rowsShow(detail.listView, text)));
    }

    /** The centre's orders, where both goods are listed; the notebook's row opens its order's detail. */
    private WealthOrderDetailFragment openOrder(WealthCenterFragment centre) {
        rig.drain();
        JobRig.tap(centre.orderLayout);
        WealthOrderListFragment orders = JobRig.shown(rig.next(TeachWealthOrderMainActivity.class), WealthOrderListFragment.class);
        assertTrue("orders not listed", JobRig.waitUntil(() -> rowsShow(orders.listView.getRefreshableView(), "笔记本")
                && rowsShow(orders.listView.getRefreshableView(), "铅笔")));
        ListView orderRows = orders.listView.getRefreshableView();
        int notebook = 0;
        while (!shows(orderRows.getAdapter().getView(notebook, null, orderRows), "笔记本")) {
            notebook++;
        }
        rig.drain();
        JobRig.tap(shownRow(orderRows, notebook));
        return JobRig.shown(rig.next(TeachWealthOrderDetailActivity.class), WealthOrderDetailFragment.class);
    }

    /** The wealth centre, as a student's or parent's teaching page opens it from its "campus coins" link. */
    private WealthCenterFragment openWealthCentre(int userType, long userId) throws Exception {
        SchemeParamsBean page = JobRig.link(301, userType);
        page.setUrl(ApiConfig.baseUrl + "/wxmnp/index.html#/growth");
        TeachEvaluateWxappPageActivity host = rig.follow(page, TeachEvaluateWxappPageActivity.class);
        SchemeParamsBean link = new SchemeParamsBean();
        link.setType(110);
        link.setTarget_type(1008);
        link.setUser_id(userId);
        rig.drain();
        JobRig.shown(host, TeachWebFragment.class).shouldOverrideUrl(link);
        TeachWealthStCenterActivity activity = rig.next(TeachWealthStCenterActivity.class);
        assertEquals(userId, ((SchemeParamsBean) activity.getIntent().getParcelableExtra("scheme_params")).getUser_id());
        return JobRig.shown(activity, WealthCenterFragment.class);
    }

    /** Taps the goods' add button in the centre and waits for the cart to hold this many of it. */
    private static void buy(WealthCenterFragment centre, String name, long expected) {
        for (int i = 0; i < centre.goodsList.size(); i++) {
            if (name.equals(centre.goodsList.get(i).name)) {
                ListView list = centre.listView.getRefreshableView();
                JobRig.tap(shownRow(list, i + list.getHeaderViewsCount()).findViewById(R.id.img_btn_add));
                String goods = name;
                assertTrue(name + " not in the cart", JobRig.waitUntil(() -> {
                    for (TeachStudentWealthCommodityCartGoodsListBean row : centre.cartGoodsList) {
                        if (goods.equals(row.infos.name)) {
                            return row.commodity_nr == expected;
                        }
                    }
                    return false;
                }));
                return;
            }
        }
        throw new AssertionError("the centre lists no " + name);
    }

    /** "switch account" in a teaching page starts the login screen the manifest gives its action, with the token. */
    @Test
    public void switchAccountFromTeachingPage() throws Exception {
        SchemeParamsBean page = JobRig.link(301, 1);
        page.setUrl(ApiConfig.baseUrl + "/wxmnp/index.html#/vote");
        TeachEvaluateWxappPageActivity host = rig.follow(page, TeachEvaluateWxappPageActivity.class);
        SchemeParamsBean link = new SchemeParamsBean();
        link.setType(110);
        link.setTarget_type(1011);
        link.setUser_token("token-of-the-other-account");
        rig.drain();
        JobRig.shown(host, TeachWebFragment.class).shouldOverrideUrl(link);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ResolveInfo login = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no screen takes " + intent.getAction(), login);
        Activity screen = rig.start(Class.forName(login.activityInfo.name).asSubclass(Activity.class), intent);
        assertEquals("token-of-the-other-account", UserSession.getInstance().getToken());
        assertFalse(screen.isFinishing());
    }

    /** The exam list shows the school's exam with its rates; the exam opens on its report page. */
    @Test
    public void examResults() throws Exception {
        ExamListFragment exams = JobRig.shown(rig.follow(JobRig.link(3708, 1), TeachExaminationMainActivity.class), ExamListFragment.class);
        assertTrue("exam not listed", JobRig.waitUntil(() -> rowsShow(exams.listView.getRefreshableView(), "及格率 92%  优秀率 35%")));
        rig.drain();
        tapRow(exams.listView.getRefreshableView(), 1);
        TeachExaminationDetailActivity report = rig.next(TeachExaminationDetailActivity.class);
        assertEquals("三年级期中考试", report.getIntent().getStringExtra("title"));
        assertEquals(ApiConfig.baseUrl + "/webapp/exam/900801", report.getIntent().getStringExtra("url"));
    }

    /**
     * The score reports list the semester's exams with their rates; a keyword typed in the search field and sent
     * with the keyboard's own action key keeps the exam whose name holds it, which opens on its grade ranking page.
     */
    @Test
    public void scoreReports() {
        rig.drain();
        ActivityNavigator2.openResultActivity(rig.host(), new SchemeParamsBean());
        TeachResultFragment results = JobRig.shown(rig.next(TeachResultActivity.class), TeachResultFragment.class);
        assertTrue("exam not listed", JobRig.waitUntil(() -> rowsShow(results.listView.getRefreshableView(), "及格率 92%  优秀率 35%")));
        assertEquals(5, results.results.size());
        JobRig.tap(results.searchButton);
        JobRig.tap(results.searchEdit);
        assertTrue("the search field takes no focus", results.searchEdit.requestFocus());
        // the platform's Activity.getCurrentFocus() reads the window's focused view; Robolectric's shadow keeps its own
        shadowOf(results.getActivity()).setCurrentFocus(results.getActivity().getWindow().getDecorView().findFocus());
        EditorInfo keyboard = new EditorInfo();
        InputConnection input = results.searchEdit.onCreateInputConnection(keyboard);
        input.commitText("期中", 1);
        JobRig.pressKey(results.searchEdit);
        assertTrue("the search keeps other exams", JobRig.waitUntil(() -> results.results.size() == 1));
        assertTrue("exam not found", rowsShow(results.listView.getRefreshableView(), "三年级期中考试"));
        rig.drain();
        tapRow(results.listView.getRefreshableView(), 1);
        TeachResultReportWebActivity report = rig.next(TeachResultReportWebActivity.class);
        assertEquals(ApiConfig.baseUrl + "/webapp/score/rank?id=900803", report.getIntent().getStringExtra("url"));
    }

    /** The adaptive learning link lists the student's task by its title, once after a pull for the next page; its detail shows the task and starts its study page. */
    @Test
    public void adaptiveLearning() throws Exception {
        AdaptiveLearningActivity activity = rig.follow(JobRig.link(213, 1), AdaptiveLearningActivity.class);
        assertEquals("AI拍题", ((TextView) activity.findViewById(R.id.menu_item_scanning)).getText().toString());
        AdaptiveLearningFragment tasks = JobRig.shown(activity, AdaptiveLearningFragment.class);
        assertTrue("task not listed", JobRig.waitUntil(() -> tasks.items.size() == 1));
        assertTrue("the row shows no title", rowsShow(tasks.listView.getRefreshableView(), "分数的认识"));
        JobRig.pullUp(tasks.listView);
        assertEquals("the next page repeats the listed tasks", 1, tasks.items.size());
        rig.drain();
        tapRow(tasks.listView.getRefreshableView(), 2);
        AdaptiveLearningDetailFragment detail = JobRig.shown(rig.next(AdaptiveLearningDetaiActivity.class), AdaptiveLearningDetailFragment.class);
        assertTrue("task not shown", JobRig.waitUntil(() -> "分数的认识".contentEquals(detail.titleView.getText())));
        assertEquals("王老师老师布置", detail.teacherAssignView.getText().toString());
        rig.drain();
        JobRig.tap(detail.startView);
        Intent study = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ApiConfig.baseUrl + "/webapp/kmapping/900951/learn", study.getStringExtra("url"));
    }

    /**
     * On the AI photo-answer link's camera page a page is photographed and confirmed; the page is uploaded and
     * split, the camera page lists it, and its answer button opens the answer sheet of that page; 全选 + 提交 there
     * opens the answer card of the submitted page, its question marked answered (green); the question opens the page's
     * paper, which shows the photographed page as its one topic.
     */
    @Test
    public void aiPhotoAnswer() throws Exception {
        AiTakePictureActivity activity = rig.follow(JobRig.homeLink("拍照识题"), AiTakePictureActivity.class);
        AiTakePictureFragment camera = JobRig.shown(activity, AiTakePictureFragment.class);
        rig.drain();
        tapRow(camera.gridView, 0);
        AtomicReference<Intent> shot = new AtomicReference<>();
        assertTrue("camera not opened", JobRig.waitUntil(() -> {
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            if (started != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(started.intent.getAction())) {
                shot.set(started.intent);
            }
            return shot.get() != null;
        }));
        Uri output = shot.get().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(shot.get(), Activity.RESULT_OK, null);
        Intent toDetail = shadowOf(activity).getNextStartedActivityForResult().intent;
        AiTakePictureDetailActivity detail = rig.start(AiTakePictureDetailActivity.class, toDetail);
        JobRig.tap(JobRig.shown(detail, AiTakePictureDetailFragment.class).getView().findViewById(R.id.tv_confirm));
        assertTrue("page not split: " + lastToast(), JobRig.waitUntil(detail::isFinishing));
        shadowOf(activity).receiveResult(toDetail, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertTrue("page not listed", JobRig.waitUntil(() -> camera.pageList.size() == 1 && "1".equals(camera.pageList.get(0).getStatus())));
        JobRig.tap(camera.answerButton);
        Intent toSheet = shadowOf(activity).getNextStartedActivityForResult().intent;
        AiAnswerSheetActivity sheetScreen = rig.start(AiAnswerSheetActivity.class, toSheet);
        AiAnswerSheetFragment sheet = JobRig.shown(sheetScreen, AiAnswerSheetFragment.class);
        assertTrue("answer sheet empty", JobRig.waitUntil(() -> sheet.sheetItems.size() == 1 && "1页".equals(sheet.sheetItems.get(0).name)));
        assertTrue("全选".contentEquals(sheet.checkAllText.getText()) && JobRig.inWindow(sheet.checkAllText));
        JobRig.tap(sheet.checkAllIcon);
        JobRig.tap(sheet.commitLayout);
        AtomicReference<Intent> toCard = new AtomicReference<>();
        assertTrue("answers not submitted: " + lastToast(), JobRig.waitUntil(() -> {
            ShadowActivity.IntentForResult started = shadowOf(sheetScreen).getNextStartedActivityForResult();
            toCard.compareAndSet(null, started == null ? null : started.intent);
            return toCard.get() != null;
        }));
        AiAnswerCommitFragment card = JobRig.shown(rig.start(AiAnswerCommitActivity.class, toCard.get()), AiAnswerCommitFragment.class);
        assertTrue("answer card empty", JobRig.waitUntil(() -> card.adapter.getCount() == 1));
        View paperRow = shownRow(card.listView, 0);
        assertTrue(shows(paperRow, "1页"));
        GridView questions = paperRow.findViewById(R.id.ai_answer_result_list_gridview);
        TextView question = shownRow(questions, 0).findViewById(R.id.tv_name);
        assertEquals("the sent answer is not marked answered", 0xFF43A047, ((android.graphics.drawable.ColorDrawable) question.getBackground()).getColor());
        rig.drain();
        tapRow(questions, 0);
        ExamPaperFragment paper = JobRig.shown(rig.next(AdaptiveStuAttachmentStudyActivity.class), ExamPaperFragment.class);
        String picture = camera.pageList.get(0).getPaper_img_url();
        assertTrue("the paper is not shown", JobRig.waitUntil(() -> paper.paperInfoList != null && paper.paperInfoList.size() == 1
                && paper.paperInfoList.get(0).getContent().contains(picture)));
        assertEquals("1", paper.totalIndexTextView.getText().toString());
    }

    /**
     * The evaluation dashboard shows the teacher's points and, as the teacher may scan, the scan
     * action; a class code scanned there opens the award page for that class's duty week.
     */
    @Test
    public void awardGrowthPoints() {
        rig.drain();
        ActivityNavigator2.openEvaluateDash(rig.host());
        TeachEvaluateDashActivity dash = rig.next(TeachEvaluateDashActivity.class);
        View board = JobRig.shown(dash, TeachEvaluateDashFragment.class).getView();
        assertTrue("the points are not shown", JobRig.waitUntil(() -> shows(board, "+12")));
        assertTrue(dash.qrcodeItem.isVisible());
        assertEquals("扫码", ((TextView) dash.findViewById(R.id.menu_item_qrcode)).getText().toString());
        dash.onActivityResult(12010, Activity.RESULT_OK, new Intent().putExtra("url", "class_id:42"));
        JobRig.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        TeachGivePrizeNewActivity activity = rig.next(TeachGivePrizeNewActivity.class);
        assertEquals("评价一班", activity.getToolbarTitle());
        GivePrizeFragment2 fragment = JobRig.shown(activity, GivePrizeFragment2.class);
        assertEquals(42L, fragment.classId);
        assertEquals(7L, fragment.classWeekId);
        assertEquals(1, fragment.isWeekMode);
    }

    /**
     * The quick-evaluation window's class tab lists the duty week's classes; a class's award button opens its
     * award page for the week, which offers the duty indicators by tag; the class gets 教室整洁 with a comment, which the class's
     * evaluation records then list, their header summing the points.
     */
    @Test
    public void awardClassForDutyWeek() {
        View week = JobRig.shown(openQuickWindow().getActivity(), WeeklyClassFragment.class).getView();
        ListView classes = ((PullToRefreshListView) week.findViewById(R.id.pullListView)).getRefreshableView();
        assertTrue("class not listed", JobRig.waitUntil(() -> classes.findViewById(R.id.stv_give_prize) != null));
        // The grade row offers the school's grades; 4级 keeps no class, 3级 (一班's) keeps it
        AdapterView<?> grades = week.findViewById(R.id.hlv_grade_list);
        assertTrue("the school's grades are not listed", JobRig.waitUntil(() -> gradeRow(grades, "3级") >= 0 && gradeRow(grades, "4级") >= 0));
        tapRow(grades, gradeRow(grades, "4级"));
        assertTrue("4级 lists 一班", JobRig.waitUntil(() -> classes.findViewById(R.id.stv_give_prize) == null));
        tapRow(grades, gradeRow(grades, "3级"));
        assertTrue("3级 lists no class", JobRig.waitUntil(() -> classes.findViewById(R.id.stv_give_prize) != null));
        rig.drain();
        JobRig.tap(classes.findViewById(R.id.stv_give_prize));
        TeachGivePrizeNewActivity page = rig.next(TeachGivePrizeNewActivity.class);
        GivePrizeFragment2 award = JobRig.shown(page, GivePrizeFragment2.class);
        assertEquals(7L, award.classWeekId);
        assertTrue("no duty indicators", JobRig.waitUntil(() -> award.albumItems.size() == 2));
        assertEquals("卫生", award.albumItems.get(0).title);
        tapFirstIndicator(award, 0);
        award.contentEdit.setText("黑板擦得干净");
        JobRig.tap(award.submitLayout);
        assertTrue("award not saved", JobRig.waitUntil(page::isFinishing));
        rig.drain();
        ActivityNavigator2.openClassEvaluate(rig.host(), 42L);
        TeachClassEvaluateRecordFragment records = JobRig.shown(rig.next(TeachClassEvaluateActivity.class), TeachClassEvaluateRecordFragment.class);
        assertTrue("award not listed", JobRig.waitUntil(() -> rowsShow(records.listView.getRefreshableView(), "黑板擦得干净")));
        assertEquals("累计加分 4分 扣分 0分 总得分 4分", records.rankTopView.getText().toString());
    }

    /** The position of the grade row's entry that shows this name, or -1. */
    private static int gradeRow(AdapterView<?> grades, String name) {
        for (int i = 0; grades.getAdapter() != null && i < grades.getAdapter().getCount(); i++) {
            if (shows(grades.getAdapter().getView(i, null, grades), name)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the first indicator of the award page's indicator group at this position, as the page shows it. */
    private static void tapFirstIndicator(GivePrizeFragment2 award, int group) {
        JobRig.tap(shownRow(JobRig.firstOf(shownRow(award.prizeList, group), AdapterView.class), 0));
    }

    /**
     * For a teacher with the evaluation panel on and overlays allowed, the main screen starts the floating button,
     * whose tap opens the quick-evaluation window with the teacher's class and its students.
     */
    @Test
    public void floatingQuickEvaluation() {
        FloatingDailyFragment daily = openQuickWindow();
        assertEquals("一班", daily.classList.get(0).getName());
        assertTrue("no student listed", JobRig.waitUntil(() -> daily.gridAdapter.getCount() == 2));
    }

    /**
     * In the quick window, 日常评价's 手环 opens the band page, which lists the wearer of a band its scan finds and
     * shows 感知 once the scan ends; two students of the class each get the indicator 认真值日 with a comment (once
     * submitted with no indicator, which the page refuses); each award is stored for the student with the indicator
     * and the comment, and the class's merit list shows the students' new values.
     */
    @Test
    public void awardTwoStudents() throws Exception {
        FloatingDailyFragment daily = openQuickWindow();
        assertTrue("no student listed", JobRig.waitUntil(() -> daily.gridAdapter.getCount() == 2));
        openDailyEvaluation(daily);
        rig.drain();
        JobRig.tap(daily.handScanLayout); // 手环: the page scans for bands as it opens
        TeachHandringPrizeActivity bands = rig.next(TeachHandringPrizeActivity.class);
        HandringPrizeFragment found = JobRig.shown(bands, HandringPrizeFragment.class);
        BluetoothDevice band = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(band).setName("HB-10002");
        bands.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, band)
                .putExtra(BluetoothDevice.EXTRA_RSSI, (short) -50));
        assertTrue("the band's wearer is not listed", JobRig.waitUntil(() -> found.adapter.getCount() == 1));
        ListView wearers = found.listView.getRefreshableView();
        assertEquals("李同学", ((TextView) shownRow(wearers, wearers.getHeaderViewsCount()).findViewById(R.id.tv_name)).getText().toString());
        bands.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        TextView sense = JobRig.firstOf(bands.getToolbar(), ActionMenuView.class).findViewById(R.id.tv_handring);
        assertTrue("感知 is not shown", JobRig.waitUntil(() -> JobRig.inWindow(sense)));
        assertEquals("感知", sense.getText().toString());
        rig.drain();
        JobRig.tap(shownRow(wearers, wearers.getHeaderViewsCount()).findViewById(R.id.stv_give_prize)); // 评价
        TeachWebFragment quick = JobRig.shown(rig.next(TeachEvaluateWxappPagePopupActivity.class), TeachWebFragment.class);
        String url = String.valueOf(quick.mWebView.getUrl());
        assertTrue("the quick evaluation opens for class " + quick.classId + ": " + url, quick.classId == 42 && url.contains("&class_id=42&"));
        for (int student = 0; student < 2; student++) {
            rig.drain();
            JobRig.tap(shownRow(daily.userGrid, student).findViewById(R.id.civ_logo));
            TeachGivePrizeNewActivity page = rig.next(TeachGivePrizeNewActivity.class);
            GivePrizeFragment2 award = JobRig.shown(page, GivePrizeFragment2.class);
            assertTrue("no indicators", JobRig.waitUntil(() -> award.albumItems.size() == 2));
            award.contentEdit.setText("认真值日");
            if (student == 0) {
                JobRig.tap(award.submitLayout);
                assertEquals("至少选择一个评价项", ShadowToast.getTextOfLatestToast());
                assertFalse(page.isFinishing());
            }
            int positive = "正面评价".equals(award.albumItems.get(0).title) ? 0 : 1;
            tapFirstIndicator(award, positive);
            JobRig.tap(award.submitLayout);
            assertTrue("award not saved", JobRig.waitUntil(page::isFinishing));
        }
        for (String uid : new String[]{"10002", "10004"}) {
            String records = backendGet("interface/TeachPad/getUserTeachGrowthRecordList", "user_id=" + uid + "&type=2&target_id=42");
            assertTrue(records, records.contains("\"prize_id\":\"55\"") && records.contains("\"description\":\"认真值日\""));
        }
        rig.drain();
        TeachClassDynamicHelper.openFunctionByName(rig.host(), "评价", 42L, "一班", 0, 0, 1);
        TeachOverallMeritFragment merit = JobRig.shown(rig.next(TeachOverallMeritActivity.class), TeachOverallMeritFragment.class);
        assertTrue("class records show no award", JobRig.waitUntil(() -> merit.adapter.getCount() == 2
                && texts(merit.adapter.getView(0, null, merit.listView.getRefreshableView())).contains("3")
                && texts(merit.adapter.getView(1, null, merit.listView.getRefreshableView())).contains("3")));
    }

    /** The quick window's tab 日常评价, tapped and slid in. */
    private static void openDailyEvaluation(FloatingDailyFragment daily) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) daily.getActivity().findViewById(R.id.sliding_tabs)).getChildAt(0);
        JobRig.tap(tabs.getChildAt(tabs.getChildCount() - 1)); // 日常评价
        ViewPager pager = daily.getActivity().findViewById(R.id.fragment_tab_pager);
        assertTrue("the page does not slide in", JobRig.waitUntil(() -> {
            pager.computeScroll(); // as the frames drawn meanwhile move it
            return pager.getScrollX() == pager.getWidth();
        }));
    }

    /** The main screen starts the floating button (the teacher's evaluate_panel_flag, overlays allowed); its tap opens the window. */
    private FloatingDailyFragment openQuickWindow() {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).create().start().resume();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (service != null && !TeachFloatingService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull("the floating button is not started", service);
        ServiceController<TeachFloatingService> button = Robolectric.buildService(TeachFloatingService.class, service).create();
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> shown = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
        rig.drain();
        JobRig.tap(shown.get(shown.size() - 1));
        button.destroy(); // the window stops the button while it is shown
        main.pause().stop().destroy();
        FloatingDailyFragment daily = JobRig.shown(rig.next(TeachFloatingMainActivity.class), FloatingDailyFragment.class);
        assertTrue("no class listed", JobRig.waitUntil(() -> daily.classList.size() == 1));
        return daily;
    }

    /** A read of the backend stand-in as the logged-in user, for what no screen shows. */
    private static String backendGet(String route, String query) {
        try (InputStream in = new URL(ApiConfig.baseUrl + "/" + route + "?token=" + UserSession.getInstance().getToken() + "&" + query).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * From the wealth centre of a parent's teaching page, 存付款 opens the coins page (each screen's entries and
     * balance below its toolbar, whose title and back arrow are not in the colour of the page behind, tapped by a
     * finger), where the parent pays two
     * scanned students 5 and 3 coins, the first once with a wrong password, which the payment refuses; the page,
     * opened again, shows the balance less both payments; a scanned coin (sid:) shows its value and prize, 确认存币 adds it
     * to the balance, and, scanned again, it shows as deposited and 回收 takes it back; 财富明细 shows that balance over
     * both payments and both coin moves, newest first.
     */
    @Test
    public void campusCoinsPay() throws Exception {
        rig.logIn("parent01", "family123");
        WealthCenterFragment centre = openWealthCentre(3, 10003L);
        assertTrue(JobRig.waitUntil(() -> centre.grossWealthView.getText().length() > 0));
        JobRig.belowToolbar(centre.getActivity(), centre.grossWealthView);
        toolbarShows(centre.getActivity());
        WealthDepositFragment deposit = openCoinsPage(centre);
        assertTrue(JobRig.waitUntil(() -> deposit.grossWealthView.getText().length() > 0));
        toolbarShows(deposit.getActivity());
        long balance = Long.parseLong(deposit.grossWealthView.getText().toString());
        pay(deposit, 10002L, "5", "李同学", true);
        pay(deposit, 10004L, "3", "张同学", false);
        WealthDepositFragment again = openCoinsPage(centre);
        String left = String.valueOf(balance - 5 - 3);
        assertTrue("balance shows " + again.grossWealthView.getText(), JobRig.waitUntil(() -> left.contentEquals(again.grossWealthView.getText())));
        coin(again, "确认存币", "成长币");
        String deposited = String.valueOf(balance - 5 - 3 + 5);
        assertTrue("after 存币 the balance shows " + again.grossWealthView.getText(), JobRig.waitUntil(() -> deposited.contentEquals(again.grossWealthView.getText())));
        coin(again, "该拾金不昧已经兑换过", "李家长 已兑换");
        assertTrue("after 回收 the balance shows " + again.grossWealthView.getText(), JobRig.waitUntil(() -> left.contentEquals(again.grossWealthView.getText())));
        rig.drain();
        JobRig.fingerTap(again.getActivity(), again.wealthLayout);
        GrossFragment records = JobRig.shown(rig.next(TeachWealthStGrossActivity.class), GrossFragment.class);
        assertTrue("records header shows " + records.valueView.getText(), JobRig.waitUntil(() -> left.contentEquals(records.valueView.getText())));
        JobRig.belowToolbar(records.getActivity(), records.nameView, records.valueView);
        List<String> rows = new ArrayList<>();
        assertTrue("records show " + rows, JobRig.waitUntil(() -> {
            rows.clear();
            for (int i = 0; i < records.recordList.getAdapter().getCount(); i++) {
                rows.addAll(texts(records.recordList.getAdapter().getView(i, null, records.recordList)));
            }
            return rows.size() == 4 && rows.get(0).startsWith("回收成长币  -5  ") && rows.get(1).startsWith("存入成长币  5  ")
                    && rows.get(2).startsWith("付款给张同学  -3  ") && rows.get(3).startsWith("付款给李同学  -5  ");
        }));

        // 收币: the teacher's scan of coin 912602 (2 coins) → 确认收取 → 李同学 scanned, then 重新选择 and his number typed with
        // the box's search key (no student's number: 查无此人) → 提交 hands the 2 coins to him
        rig.logIn("student01", "study123");
        WealthCenterFragment student = openWealthCentre(2, 10002L);
        assertTrue(JobRig.waitUntil(() -> student.grossWealthView.getText().length() > 0));
        String received = String.valueOf(Long.parseLong(student.grossWealthView.getText().toString()) + 2);
        rig.logIn("teacher01", "teach123");
        rig.drain();
        ActivityNavigator2.openEvaluateDash(rig.host());
        rig.next(TeachEvaluateDashActivity.class).onActivityResult(12010, Activity.RESULT_OK, new Intent().putExtra("url", "sid:912602"));
        View coin = JobRig.shown(rig.next(TeachWealthGrowthCoinDetailActivity.class), WealthGrowthCoinDetailFragment.class).getView();
        TextView collect = coin.findViewById(R.id.tv_confirm_save);
        JobRig.tap(collect); // before the coin has loaded: nothing happens
        assertTrue("coin shows " + collect.getText(), JobRig.waitUntil(() -> "确认收取".contentEquals(collect.getText())
                && rowsShow(((PullToRefreshListView) coin.findViewById(R.id.pullListView)).getRefreshableView(), "乐于助人")));
        rig.drain();
        JobRig.tap(collect);
        TeachWealthSelectPayUserActivity to = rig.next(TeachWealthSelectPayUserActivity.class);
        CoinTransferFragment transfer = JobRig.shown(to, CoinTransferFragment.class);
        scan(transfer, R.id.btn_qr_scan, "yuschool_uid:10002");
        assertTrue(JobRig.waitUntil(() -> "李同学".contentEquals(transfer.userNameView.getText())));
        JobRig.tap(transfer.reselectView);
        transfer.userNumberInput.setText("99999");
        JobRig.pressKey(transfer.userNumberInput);
        assertTrue(JobRig.waitUntil(() -> ShadowToast.showedCustomToast("查无此人", R.id.custom_toast_text_des)));
        transfer.userNumberInput.setText("10002");
        JobRig.pressKey(transfer.userNumberInput);
        assertTrue("the user step shows " + transfer.userClassView.getText(), JobRig.waitUntil(() -> transfer.submitLayout.isShown()
                && "李同学".contentEquals(transfer.userNameView.getText()) && "三年级一班".contentEquals(transfer.userClassView.getText())));
        JobRig.tap(transfer.submitButton);
        assertTrue("收币: " + lastToast(), JobRig.waitUntil(() -> to.isFinishing() && "收币成功".equals(lastToast())));
        rig.logIn("student01", "study123");
        WealthCenterFragment paid = openWealthCentre(2, 10002L);
        assertTrue("李同学's balance shows " + paid.grossWealthView.getText(), JobRig.waitUntil(() -> received.contentEquals(paid.grossWealthView.getText())));
        assertTrue("李同学's records", grossRows(paid).get(0).startsWith("收到王老师转赠的成长币  2  "));
    }

    /** The rows of a wealth centre's 收支记录, newest first, once it lists any. */
    private List<String> grossRows(WealthCenterFragment centre) {
        rig.drain();
        JobRig.tap(centre.grossLayout);
        GrossFragment records = JobRig.shown(rig.next(TeachWealthStGrossActivity.class), GrossFragment.class);
        List<String> rows = new ArrayList<>();
        assertTrue("no records", JobRig.waitUntil(() -> {
            rows.clear();
            for (int i = 0; i < records.recordList.getAdapter().getCount(); i++) {
                rows.addAll(texts(records.recordList.getAdapter().getView(i, null, records.recordList)));
            }
            return !rows.isEmpty();
        }));
        return rows;
    }

    /** Taps this entry of the page, which starts the scanner, and has the scanner read this code and hand it back. */
    private void scan(androidx.fragment.app.Fragment page, int entry, String code) {
        Activity activity = page.getActivity();
        if (page instanceof WealthDepositFragment) { // 存款 and 付款 of the coins page, tapped by a finger below its toolbar
            JobRig.fingerTap(activity, page.getView().findViewById(entry));
        } else {
            JobRig.tap(page.getView().findViewById(entry));
        }
        AtomicReference<Intent> scan = new AtomicReference<>();
        assertTrue("no scan started", JobRig.waitUntil(() -> {
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            if (started != null && ScanCodeNewActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
                scan.set(started.intent);
            }
            return scan.get() != null;
        }));
        rig.drain();
        ScanCodeNewActivity scanner = rig.start(ScanCodeNewActivity.class, scan.get());
        scanner.onScanQRCodeSuccess(code);
        assertTrue("the scanner keeps " + code, JobRig.waitUntil(scanner::isFinishing));
        shadowOf(activity).receiveResult(scan.get(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /**
     * 存款 on the coins page scans coin 912601 (5 coins for 拾金不昧), whose detail shows the coin with this text and
     * offers this button; tapped, it deposits the coin (or, once deposited, takes it back), and the page reloads.
     */
    private void coin(WealthDepositFragment deposit, String button, String shown) {
        Activity activity = deposit.getActivity();
        scan(deposit, R.id.ll_save, "sid:912601");
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        TeachWealthGrowthCoinDetailActivity detail = rig.start(TeachWealthGrowthCoinDetailActivity.class, asked);
        View page = JobRig.shown(detail, WealthGrowthCoinDetailFragment.class).getView();
        TextView confirm = page.findViewById(R.id.tv_confirm_save);
        toolbarShows(detail);
        ListView rows = ((PullToRefreshListView) page.findViewById(R.id.pullListView)).getRefreshableView();
        assertTrue("coin shows " + confirm.getText(), JobRig.waitUntil(() -> button.contentEquals(confirm.getText())
                && rowsShow(rows, "5.0") && rowsShow(rows, shown) && rowsShow(rows, "拾金不昧")));
        JobRig.tap(confirm);
        assertTrue("coin not taken", JobRig.waitUntil(detail::isFinishing));
        shadowOf(activity).receiveResult(asked, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
    }

    /** The screen's toolbar title and back arrow are not in the colour of the page behind the see-through bar. */
    private static void toolbarShows(Activity screen) {
        androidx.appcompat.widget.Toolbar bar = ((unnamed.BaseToolbarActivity) screen).getToolbar();
        TextView title = bar.findViewById(R.id.nav_toolbar_title);
        android.widget.ImageButton arrow = JobRig.firstOf(bar, android.widget.ImageButton.class);
        View page = screen.findViewById(R.id.base_fragment_pager);
        assertTrue(screen.getClass().getSimpleName() + "'s title has the colour of the page behind it", title.getCurrentTextColor() != colourUnder(page, title));
        assertTrue(screen.getClass().getSimpleName() + "'s back arrow has the colour of the page behind it", JobRig.shownColour(arrow) != colourUnder(page, arrow));
    }

    /** The colour of the page under the middle of this view: the background of the deepest view of the page there that has one. */
    private static int colourUnder(View page, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int x = at[0] + view.getWidth() / 2, y = at[1] + view.getHeight() / 2;
        View under = page;
        for (View next = page; next != null; ) {
            View parent = next;
            next = null;
            for (int i = 0; parent instanceof ViewGroup && i < ((ViewGroup) parent).getChildCount(); i++) {
                View child = ((ViewGroup) parent).getChildAt(i);
                child.getLocationInWindow(at);
                if (child.isShown() && x >= at[0] && x < at[0] + child.getWidth() && y >= at[1] && y < at[1] + child.getHeight()) {
                    next = child;
                }
            }
            under = next != null && next.getBackground() != null ? next : under;
        }
        return JobRig.backColour(under);
    }

    /** The coins page, from the wealth centre's 存付款. */
    private WealthDepositFragment openCoinsPage(WealthCenterFragment centre) {
        rig.drain();
        JobRig.fingerTap(centre.getActivity(), centre.depositLayout);
        return JobRig.shown(rig.next(TeachWealthDepositAndPayActivity.class), WealthDepositFragment.class);
    }

    /** Scans the student's code on the coins page and pays the amount with the parent's login password. */
    private void pay(WealthDepositFragment deposit, long uid, String amount, String name, boolean wrongPasswordFirst) {
        scan(deposit, R.id.ll_pay, "yuschool_uid:" + uid);
        TeachWealthPaymentActivity payment = rig.next(TeachWealthPaymentActivity.class);
        WealthPaymentFragment form = JobRig.shown(payment, WealthPaymentFragment.class);
        TextView shownName = form.getView().findViewById(R.id.tv_name);
        assertTrue(JobRig.waitUntil(() -> ("付款给" + name).contentEquals(shownName.getText())));
        EditText amountBox = form.getView().findViewById(R.id.edit_pay_price);
        TextView amountLine = form.getView().findViewById(R.id.tv_hint);
        JobRig.belowToolbar(payment, shownName, amountLine, amountBox);
        assertEquals("付款金额 请输入付款金额", amountLine.getText() + " " + amountBox.getHint());
        toolbarShows(payment);
        amountBox.setText(amount);
        JobRig.fingerTap(payment, form.getView().findViewById(R.id.tv_bt_next));
        if (wrongPasswordFirst) {
            form.getPayDialog().amountInput.setText("family999");
            JobRig.tap(form.getPayDialog().okView);
            AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("密码不正确", shadowOf(refused).getMessage().toString());
            JobRig.tap(refused.getButton(AlertDialog.BUTTON_POSITIVE));
        }
        form.getPayDialog().amountInput.setText("family123");
        JobRig.tap(form.getPayDialog().okView);
        assertTrue("not paid", JobRig.waitUntil(() -> {
            PopupWindow done = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return done != null && done.isShowing() && texts(done.getContentView()).contains("已付款给" + name);
        }));
    }

    /**
     * The pad home opens the lesson a teacher pushes (once closed, it opens none); in the lesson a task
     * pushed for another lesson is refused, the lesson's link task opens and is handed in with "完成", and the page's link to it opens it titled; the stand-in
     * keeps the hand-in, and the lesson, in the teacher's 上课记录 tab of the class, counts and lists the student as
     * attending; 多选, its tick and 设置考勤 → 迟到 keep the student's status, which the reloaded list shows.
     */
    @Test
    public void padClassroomHandIn() throws Exception {
        ApiConfig.webviewScheme = unnamed.ApiConstants.getConfigValue("webview_scheme", ApiConfig.webviewScheme);
        rig.logIn("student01", "study123");
        rig.drain();
        SchemeDispatcher.openPadMain(rig.host());
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PadMainActivity.class.getName(), main.getComponent().getClassName());
        ActivityController<PadMainActivity> home = Robolectric.buildActivity(PadMainActivity.class, main).setup();
        JobRig.shown(home.get(), TeachingWebFragment.class);
        push(RuntimeEnvironment.getApplication(), 0, "{\\\"teach_id\\\":5}");
        PadTeachingActivity lesson = rig.next(PadTeachingActivity.class);
        assertEquals(5L, lesson.getIntent().getLongExtra("teach_id", 0));
        StudentClassroomFragment room = JobRig.shown(lesson, StudentClassroomFragment.class);

        push(RuntimeEnvironment.getApplication(), 27, task(6, 31));
        assertNull("a task of another lesson opened", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        push(RuntimeEnvironment.getApplication(), 27, task(5, 32));
        PadTeachingTaskDetailActivity task = rig.next(PadTeachingTaskDetailActivity.class);
        assertEquals(32L, task.getIntent().getLongExtra("task_id", 0));
        JobRig.tap(JobRig.firstOf(task.getToolbar(), android.widget.ImageButton.class)); // the toolbar's back, "完成"
        assertTrue("not handed in", JobRig.waitUntil(() -> backendGet("interface/TeachPad/getTaskFinishList", "page=1")
                .contains("\"teach_id\":\"5\",\"task_id\":\"32\",\"section_id\":\"41\"")));
        room.mWebView.getWebViewClient().shouldOverrideUrlLoading(room.mWebView, room.scheme + "://scheme?params=" + Uri.encode(
                "{\"type\":109,\"teach_id\":5,\"task_id\":\"32\",\"section_id\":41,\"resource_type\":12,\"resource_id\":51}"));
        View bar = rig.next(PadTeachingTaskDetailActivity.class).getToolbar();
        assertTrue("the page's link task opens without its title", bar.isShown() && shows(bar, "链接详情"));
        home.pause().stop().destroy();
        push(RuntimeEnvironment.getApplication(), 0, "{\\\"teach_id\\\":5}");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        rig.logIn("teacher01", "teach123");
        TeachMainActivity teaching = openClassTeaching();
        JobRig.shown(teaching, TeachOverallMeritFragment.class);
        ViewGroup tabs = (ViewGroup) JobRig.firstOf(teaching.getWindow().getDecorView(), SlidingTabLayout.class).getChildAt(0);
        JobRig.tap(tabs.getChildAt(5));
        slideIn(teaching);
        TeachRecordFragment given = JobRig.shown(teaching, TeachRecordFragment.class);
        ListView lessons = given.listView.getRefreshableView();
        assertTrue("the lesson is not listed", JobRig.waitUntil(() -> rowsShow(lessons, "古诗两首") && rowsShow(lessons, "小学 三年级 语文")));
        rig.drain();
        tapRow(lessons, lessons.getHeaderViewsCount());
        TeachingDetailFragment detail = JobRig.shown(rig.next(TeachTeachingDetailActivity.class), TeachingDetailFragment.class);
        ListView rows = detail.listView.getRefreshableView();
        assertTrue("the lesson's attendance is not shown", JobRig.waitUntil(() -> rowsShow(rows, "1/2")));
        int attending = 0;
        while (detail.items.get(attending).getViewType() != 6) {
            attending++;
        }
        tapRow(rows, attending + rows.getHeaderViewsCount());
        TeachTeachingStudentInfoActivity students = rig.next(TeachTeachingStudentInfoActivity.class);
        assertTrue("the student is not listed as attending", JobRig.waitUntil(() ->
                rowsShow(students.pullListView.getRefreshableView(), "已上课学员") && rowsShow(students.pullListView.getRefreshableView(), "李同学")));
        ListView roster = students.pullListView.getRefreshableView();
        students.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_right, 0); // 多选
        JobRig.tap(JobRig.shownRow(roster, roster.getHeaderViewsCount() + 1).findViewById(R.id.iv_select));
        JobRig.tap(students.findViewById(R.id.ll_set_student_attendance)); // 设置考勤
        JobRig.tapRow(students.attendanceTask.statusListView, 2); // 迟到
        JobRig.tap(students.attendanceTask.submitButton);
        assertTrue("the status is not kept", JobRig.waitUntil(() -> !students.attendanceTask.isShowing()
                && rowsShow(roster, "迟到") && rowsShow(roster, "李同学")));
    }

    /** A pad task push of a lesson: the link resource 51 of section 41 of the task. */
    private static String task(long teachId, long taskId) {
        return "{\\\"teach_id\\\":" + teachId + ",\\\"task_id\\\":" + taskId
                + ",\\\"section_id\\\":41,\\\"resource_type\\\":12,\\\"resource_id\\\":51,\\\"detail_url\\\":\\\"http://127.0.0.1/link\\\"}";
    }

    /** A teacher's lesson command (subtype 0 starts the lesson, 27 pushes a task) as the IM helper broadcasts it. */
    private static void push(Context context, int subtype, String resource) {
        context.sendBroadcast(new Intent("com.prilemex.ixmeno.activity.fragment.SpecialCmdMsgReceiver")
                .setPackage(context.getPackageName())
                .putExtra("msgtype", 50)
                .putExtra("msginfo", "{\"msg_type\":50,\"msg_subtype\":" + subtype + ",\"msg_resource\":\"" + resource + "\"}"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The home link 应用中心 lists the school's app categories, the user's own apps first; an app added to them in
     * edit mode is saved with 完成, and the next time the user's apps hold it.
     */
    @Test
    public void appCentre() throws Exception {
        AppManageTabFragment centre = openAppCentre();
        JobRig.tap(categoryRow(centre, "我的应用").findViewById(R.id.app_manage_category_edit_tv));
        View teaching = categoryRow(centre, "教学");
        JobRig.tap(((AdapterView<?>) teaching.findViewById(R.id.app_manage_category_apps_gv)).getChildAt(0).findViewById(R.id.iv_op));
        JobRig.tap(categoryRow(centre, "我的应用").findViewById(R.id.app_manage_category_edit_tv));
        assertTrue("the apps are not saved", JobRig.waitUntil(centre.getActivity()::isFinishing));

        View mine = categoryRow(openAppCentre(), "我的应用");
        assertTrue("the added app is not among the user's", shows(mine, "课程表") && shows(mine, "答疑"));
    }

    private AppManageTabFragment openAppCentre() throws Exception {
        AppManageTabFragment centre = JobRig.shown(rig.follow(JobRig.link(100006, 1), AppManageActivity.class), AppManageTabFragment.class);
        assertTrue("no app categories", JobRig.waitUntil(() -> centre.adapter.getCount() == 3));
        return centre;
    }

    /** The app centre's shown row of the category with this title. */
    private static View categoryRow(AppManageTabFragment centre, String title) {
        ListView list = centre.listView.getRefreshableView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no category " + title);
    }

    /** Backend shape: a student's class timetable comes back as one week of the class's lessons, which the timetable shows. */
    @Test
    public void classTimetableWeek() throws Exception {
        rig.logIn("student01", "study123");
        OfficeCourseSchedule activity = rig.follow(JobRig.link(1013, 2), OfficeCourseSchedule.class);
        View timetable = JobRig.shown(activity, OfficeCourseScheduleFragment.class).getView();
        assertTrue("the class's lessons are not shown", JobRig.waitUntil(() -> shows(timetable, "语文") && shows(timetable, "数学")));
    }

    /** Backend shape: the system course covers come back as a list, which the cover grid holds. */
    @Test
    public void courseSystemCovers() {
        rig.drain();
        ActivityNavigator2.openCourseSystemFace(rig.host());
        SystemFaceFragment covers = JobRig.shown(rig.next(TeachCourseSystemFaceActivity.class), SystemFaceFragment.class);
        assertTrue("no cover is shown", JobRig.waitUntil(() -> covers.gridView.getAdapter().getCount() == 1
                && covers.emptyView.getVisibility() == View.GONE));
        assertEquals("face01", ((ResourceMetaBean) covers.gridView.getAdapter().getItem(0)).getMd());
    }

    /** The class space from the home page's link: the teacher's class group's class (42). */
    private ClassMainFragment openClassSpace() throws Exception {
        ClassMainFragment space = JobRig.shown(rig.follow(JobRig.link(3701, 0), TeachClassMainActivity.class), ClassMainFragment.class);
        rig.drain();
        return space;
    }

    /** Taps the class-space app of this name in the space's app grid. */
    private static void tapClassApp(ClassMainFragment space, String name) {
        ListView list = space.listView.getRefreshableView();
        AtomicReference<Runnable> tap = new AtomicReference<>();
        assertTrue("the class space shows no " + name, JobRig.waitUntil(() -> {
            for (int i = 0; i < space.items.size(); i++) {
                if (space.items.get(i).viewType == 5) {
                    AdapterView<?> apps = JobRig.firstOf(shownRow(list, i + list.getHeaderViewsCount()), AdapterView.class);
                    for (int j = 0; apps != null && apps.getAdapter() != null && j < apps.getAdapter().getCount(); j++) {
                        if (shows(apps.getAdapter().getView(j, null, apps), name)) {
                            int app = j;
                            tap.set(() -> tapRow(apps, app));
                        }
                    }
                }
            }
            return tap.get() != null;
        }));
        tap.get().run();
    }

    /** The text of the toast shown last, the app's own toast view included. */
    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        TextView custom = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.custom_toast_text_des);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Whether a row of the list, as its adapter draws it, shows this text. */
    private static boolean rowsShow(AdapterView<?> list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (shows(list.getAdapter().getView(i, null, list), text)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(String.valueOf(((TextView) view).getText()));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.getVisibility() == View.VISIBLE;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

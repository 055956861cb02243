package com.prilemex.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.library.activity.BaseInputOneLineTextActivity;
import com.ixmeno.attach.activity.ScanCodeNewActivity;
import com.ixmeno.attach.activity.SelectUserActivity;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.base.library.bean.BaseIdNameBean;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.activity.HomeSchoolMessageMainActivity;
import com.prilemex.office.activity.HomeSchoolSendMessageActivity;
import com.prilemex.office.activity.NewsCreateActivity;
import com.prilemex.office.activity.OfficeNewsDetailActivity;
import com.prilemex.office.activity.OfficeNewsListActivity;
import com.prilemex.teach.activity.TeachClassMainActivity;
import com.prilemex.office.activity.NewsMainActivity;
import com.prilemex.office.activity.NewsPreviewActivity;
import com.prilemex.office.activity.OfficeAnnouncementCreateActivity;
import com.prilemex.office.activity.OfficeConsultAddPersonActivity;
import com.prilemex.office.activity.OfficeCourseDetailInfo;
import com.prilemex.office.activity.OfficeCourseSchedule;
import com.prilemex.office.activity.OfficeCurriculumAdjustApplyActivity;
import com.prilemex.office.activity.OfficeCurriculumAdjustDetailActivity;
import com.prilemex.office.activity.OfficeCurriculumMainActivity;
import com.prilemex.office.activity.OfficeClassSelectActivity;
import com.prilemex.office.activity.OfficeConsultDetailActivity;
import com.prilemex.office.activity.OfficeParentActDetailActivity;
import com.prilemex.office.activity.OfficeParentActNewMainActivity;
import com.prilemex.office.activity.OfficeParentActPublishActivity;
import unnamed.BlueToothSelectFragment;
import com.ixmeno.attach.activity.SelectBlueToothActivity;
import com.prilemex.office.activity.OfficeParentActMainActivity;
import com.prilemex.office.activity.RoleSelectActivity;
import com.prilemex.office.activity.LeaveDetailActivity;
import com.prilemex.office.activity.LeaveReviewActivity;
import com.prilemex.office.fragment.LeaveDetailWebFragment;
import com.prilemex.office.activity.OfficeAssignmentCreateSubTask;
import com.prilemex.office.activity.OfficeAssignmentEditTask;
import com.prilemex.office.activity.OfficeAssignmentMainActivity;
import com.prilemex.office.activity.OfficeAssignmentSegmentTaskList;
import com.prilemex.office.activity.OfficeAssignmentTaskSegmentList;
import com.prilemex.office.activity.OfficeTaskDetailActivity;
import com.prilemex.openim.activity.AssignmentMessageActivity;
import com.prilemex.office.activity.PendingMainActivity;
import com.prilemex.office.activity.PendingSearchActivity;
import com.prilemex.office.activity.OfficeVisitorApplyDetailActivity;
import com.prilemex.office.activity.OfficeVisitorApplySettingActivity;
import com.prilemex.office.activity.OfficeVisitorStatActivity;
import com.prilemex.office.activity.OfficeMaterialApplyDetailActivity;
import com.prilemex.office.activity.OfficeWorkflowAppDetailActivity;
import com.prilemex.office.bean.OfficeVisitorItemBean;
import com.prilemex.office.bean.OfficeWeekCurriculumBean;
import com.prilemex.office.activity.OfficeVisitorApplyListActivity;
import com.prilemex.office.activity.OfficeVisitorMainActivity;
import com.prilemex.office.activity.OfficeVisitorManagerActivity;
import com.prilemex.office.activity.OfficeSchoolScheduleActivity;
import com.prilemex.office.activity.OfficeCurriculumAdjustProcessActivity;
import com.prilemex.office.activity.OfficeSchoolScheduleAdminActivity;
import com.prilemex.office.activity.OfficeSchoolScheduleDetailActivity;
import com.prilemex.office.activity.ScheduleDetailActivity;
import com.prilemex.openim.view.GlobalDialogActivity;
import com.prilemex.openim.activity.IMMessageEntryActivity;
import com.prilemex.openim.activity.ScheduleMessageListActivity;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import unnamed.MessageListFragment;
import com.hyphenate.chat.EMClient;
import com.prilemex.office.activity.OfficeTaskTempletCreateActivity;
import com.prilemex.office.activity.ScheduleMainActivity;
import com.prilemex.office.activity.WageMainActivity;
import com.prilemex.office.activity.OfficeWorkflowAppCreateActivity;
import com.prilemex.office.activity.OfficeWorkflowAppCreateSubmitActivity;
import com.prilemex.office.activity.OfficeWorkflowMainActivity;
import com.prilemex.office.activity.TaskCreateActivity;
import com.prilemex.office.activity.TaskProcessActivity;
import com.prilemex.office.activity.TaskSegmentCreate;
import com.prilemex.office.activity.TaskTemplateActivity;
import com.prilemex.office.activity.OfficeAnnouncementListActivity;
import com.prilemex.office.activity.OfficeMaterialAddResActivity;
import com.prilemex.office.activity.OfficeMaterialApplyActivity;
import com.prilemex.office.activity.OfficeMaterialMainActivity;
import com.prilemex.office.activity.OfficeMaterialSelectResActivity;
import com.prilemex.office.activity.OfficeMaterialTypeManageActivity;
import com.prilemex.office.bean.OfficeAnnouncementListItemBean;
import com.prilemex.office.bean.OfficeNewsInfoBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.fragment.HomeSchoolMessageMainFragment;
import com.prilemex.office.fragment.NewsWebFragment;
import com.prilemex.office.fragment.OfficeNewsListFragment;
import com.prilemex.office.fragment.OfficeParentActMainFragment;
import com.prilemex.office.fragment.OfficeParentActNewFragment;
import com.prilemex.office.fragment.OfficeConsultPersonFragment;
import com.prilemex.qa.activity.CourseQuestionNewActivity;
import com.prilemex.office.fragment.OfficeCurriculumExchangeTabFragment;
import com.prilemex.office.fragment.OfficeMaterialAdminFragment;
import com.prilemex.office.fragment.OfficeMaterialApplyListFragment;
import com.prilemex.office.fragment.OfficeMaterialManageFragment;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.helper.OfficeHomeSchoolMsgApiHelper;
import com.prilemex.office.helper.OfficeMaterialApiHelper;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AnswerListFragment;
import unnamed.ApiConfig;
import unnamed.ApiRequest;
import unnamed.ActivityNavigator2;
import unnamed.ClassMainFragment;
import unnamed.DialogUtil;
import unnamed.JobRig;
import unnamed.HuanxinLoginHelper;
import unnamed.JsonCallback;
import unnamed.JobTestBase;
import unnamed.DatePickerPopup;
import unnamed.TeachClassDynamicHelper;
import unnamed.UserSession;
import unnamed.WheelDatePopup;

/**
 * The office desk jobs (schedule, calendar, wages, news, notices, tasks, templates, timetables,
 * materials, visitors, workflows, pending items, home-school messages, parent activities,
 * consultation), each started from its link and used through its own screens against the backend
 * stand-in, then read back from the list or detail that shows the result.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficeDeskJobsTest extends JobTestBase {

    @Before
    public void logIn() {
        rig.logIn("teacher01", "teach123");
    }

    /**
     * A type made on the type screen, then two items typed (the unit on a recycled row) and listed with their own names and
     * type, whose delete is refused while it holds them; 加库存 raises an item's stock; 删除 takes one off the list.
     */
    @Test
    public void materialStock() throws Exception {
        SchemeParamsBean link = JobRig.link(1025, 1);
        link.setMaterial_manage(1);
        View manage = materialTab(link, "物品管理", OfficeMaterialManageFragment.class);
        rig.drain();
        JobRig.tap(manage.findViewById(R.id.tv_manage_type));
        OfficeMaterialTypeManageActivity types = rig.next(OfficeMaterialTypeManageActivity.class);
        JobRig.tap(types.findViewById(R.id.tv_add));
        Dialog dialog = ShadowDialog.getLatestDialog();
        views(dialog.getWindow().getDecorView(), EditText.class).get(0).setText("办公用品");
        clickText(dialog.getWindow().getDecorView(), "确定");
        assertTrue(rows(decor(types)).toString(), JobRig.waitUntil(() -> rows(decor(types)).contains("办公用品")));

        addItem(manage, "A4打印纸", "50", "包");
        addItem(manage, "黑色签字笔", "100", "支");
        // 类型设置, opened before the items were added, still offers the type's 删除: refused while the type holds items
        ListView typeList = views(decor(types), ListView.class).get(0);
        View typeRow = null;
        for (int i = 0; i < typeList.getChildCount(); i++) {
            typeRow = texts(typeList.getChildAt(i)).contains("办公用品") ? typeList.getChildAt(i) : typeRow;
        }
        JobRig.tap(typeRow.findViewById(R.id.iv_delete));
        clickText(DialogUtil.warningDialog.getWindow().getDecorView(), "确定");
        assertEquals("该类型下还有物品，不可删除", toast());

        View again = materialTab(link, "物品管理", OfficeMaterialManageFragment.class);
        assertTrue("the items are not listed", JobRig.waitUntil(() -> onScreen(again, "黑色签字笔")));
        List<String> shown = rows(again);
        assertTrue(shown.toString(), shown.contains("A4打印纸") && shown.contains("物品单位:   包") && shown.contains("物品单位:   支"));
        assertTrue(shown.toString(), shown.contains("办公用品"));

        // 加库存 on A4打印纸 (50 包): 20 more, and its row shows 70
        ListView items = ((PullToRefreshListView) again.findViewById(R.id.pullListView)).getRefreshableView();
        int a4 = items.getHeaderViewsCount();
        while (!texts(JobRig.shownRow(items, a4)).contains("A4打印纸")) {
            a4++;
        }
        rig.drain();
        JobRig.tap(JobRig.shownRow(items, a4).findViewById(R.id.add_amount_img));
        View amount = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) amount.findViewById(R.id.count_et)).setText("20");
        JobRig.tap(amount.findViewById(R.id.confirm_tv));
        int row = a4;
        assertTrue(rows(again).toString(), JobRig.waitUntil(() -> texts(JobRig.row(items, row)).containsAll(java.util.Arrays.asList("A4打印纸", "70"))));

        // a row's 删除 → 确定 takes the item off the list
        int pen = items.getHeaderViewsCount();
        while (!texts(JobRig.shownRow(items, pen)).contains("黑色签字笔")) {
            pen++;
        }
        JobRig.tap(JobRig.shownRow(items, pen).findViewById(R.id.iv_delete));
        clickText(DialogUtil.warningDialog.getWindow().getDecorView(), "确定");
        assertTrue(rows(again).toString(), JobRig.waitUntil(() -> !rows(again).contains("黑色签字笔") && rows(again).contains("A4打印纸")));
        assertTrue("the dialog stays", !DialogUtil.warningDialog.isShowing());
    }

    /** The material admin's 权限管理 tab shows its switches and the three admin lists; a switch turned on stays on; a school role picked as approver (按职务设置) is read back. */
    @Test
    public void materialAdministration() throws Exception {
        SchemeParamsBean link = JobRig.link(1025, 1);
        link.setAdmin_manage(1);
        View admin = materialTab(link, "权限管理", OfficeMaterialAdminFragment.class);
        JobRig.settle();
        for (String title : new String[]{"物资申领统计管理员", "物品管理员", "物品申领审批人", "按人员设置"}) {
            assertTrue(title + " is not on screen", onScreen(admin, title));
        }
        JobRig.tap(admin.findViewById(R.id.tb_limit_status));
        JobRig.settle();
        ToggleButton limit = materialTab(link, "权限管理", OfficeMaterialAdminFragment.class).findViewById(R.id.tb_limit_status);
        assertTrue("the switch is not kept", JobRig.waitUntil(limit::isChecked));
        assertEquals("限制物资领用：开", limit.getText().toString());

        OfficeMaterialMainActivity main = rig.follow(link, OfficeMaterialMainActivity.class);
        openTab(main, "权限管理");
        View byRole = JobRig.shown(main, OfficeMaterialAdminFragment.class).getView();
        JobRig.settle();
        JobRig.tap(byRole.findViewById(R.id.goods_by_type_tv));
        idle();
        JobRig.tap(views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class).get(0)
                .findViewHolderForAdapterPosition(1).itemView);
        clickText(byRole, "添加职务");
        RoleSelectActivity picker = rig.next(RoleSelectActivity.class);
        RecyclerView roles = picker.findViewById(R.id.role_list_view);
        assertTrue(cells(roles).toString(), JobRig.waitUntil(() -> cells(roles).contains("班主任")));
        idle();
        assertEquals("a row's 选择 outside the rows", java.util.Collections.frequency(texts(roles), "选择"),
                java.util.Collections.frequency(texts(decor(picker)), "选择"));
        for (int i = 0; i < roles.getChildCount(); i++) {
            if (texts(roles.getChildAt(i)).contains("班主任")) {
                JobRig.tap(roles.getChildAt(i).findViewById(R.id.item_select_cb));
            }
        }
        JobRig.tap(picker.findViewById(R.id.role_confirm_btn));
        shadowOf(main).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        JobRig.settle();
        View reopened = materialTab(link, "权限管理", OfficeMaterialAdminFragment.class);
        assertTrue(cells(reopened).toString(), JobRig.waitUntil(() -> onScreen(reopened, "班主任")));
        assertTrue(onScreen(reopened, "按职务设置"));
    }

    /** The page of the material screen's tab of this title, the screen opened from this link. */
    private View materialTab(SchemeParamsBean link, String tab, Class<? extends Fragment> page) throws Exception {
        OfficeMaterialMainActivity main = rig.follow(link, OfficeMaterialMainActivity.class);
        openTab(main, tab);
        return JobRig.shown(main, page).getView();
    }

    /** Adds an item through the item form: name, type from its popup, unit typed on the row the name row is recycled into. */
    private void addItem(View manage, String name, String num, String unit) {
        rig.drain();
        JobRig.tap(manage.findViewById(R.id.tv_add_res));
        OfficeMaterialAddResActivity form = rig.next(OfficeMaterialAddResActivity.class);
        ListView list = form.findViewById(R.id.pullListView).findViewById(android.R.id.list);
        JobRig.waitUntil(() -> row(list, "物品名称") != null);
        View nameRow = row(list, "物品名称");
        views(nameRow, EditText.class).get(0).setText(name);
        views(row(list, "物品数量"), EditText.class).get(0).setText(num);
        JobRig.tap(row(list, "物品类型").findViewById(R.id.ll_item_root));
        pick("办公用品");
        tap(form, R.id.menu_item_finish);
        assertEquals("请设置单位", toast());
        View unitRow = adapter(list).getView(4, nameRow, list);
        assertEquals("物品单位", ((TextView) unitRow.findViewById(R.id.tv_title)).getText().toString());
        views(unitRow, EditText.class).get(0).setText(unit);
        tap(form, R.id.menu_item_finish);
        assertTrue("the item is not saved", JobRig.waitUntil(form::isFinishing));
    }

    /**
     * An item picked in the picker and applied for shows in my applications with its count, department and time, and opens its
     * page; it is under the 申领审批 of an approver that the rule names (whose home link offers the tab) and in his 物资管理
     * messages with its items and time; another
     * teacher's application is listed under the 申领审批 of an approver by role (班主任's holder), not under his 我的申领; a search finds the applications
     * whose items or reason hold its word, and the type and state filters list those of an item of that type and in that state.
     */
    @Test
    public void materialRequest() throws Exception {
        AtomicReference<Object> done = new AtomicReference<>();
        OfficeMaterialApiHelper.addOrUpdateMaterial(rig.host(), false, token(), 0, "订书钉", "", "", 0, 0, 100, "盒", done::set);
        JobRig.waitUntil(() -> done.get() != null);
        JobRig.send(rig.host(), com.prilemex.office.common.RequestOfficeMaterialTextParams.addSchoolRule(token(), "按需申领", "0", "", "",
                "[{\"target_id\":\"10005\",\"type\":\"106\"},{\"target_id\":\"901501\",\"type\":\"116\"}]", "0")); // 张老师, and 王老师 as 班主任's holder

        OfficeMaterialMainActivity main = rig.follow(JobRig.link(1025, 1), OfficeMaterialMainActivity.class);
        rig.drain();
        assertEquals("规则说明", ((TextView) main.findViewById(R.id.menu_item_rule)).getText().toString());
        tap(main, R.id.base_menu_item_add);
        OfficeMaterialApplyActivity form = rig.next(OfficeMaterialApplyActivity.class);
        tap(form, R.id.menu_item_finish);
        assertEquals("请选择申领物品", toast());
        ListView list = form.findViewById(R.id.pullListView).findViewById(android.R.id.list);
        JobRig.waitUntil(() -> row(list, "选择物品") != null);
        rig.drain();
        JobRig.tap(row(list, "选择物品").findViewById(R.id.ll_item_root));
        OfficeMaterialSelectResActivity picker = rig.next(OfficeMaterialSelectResActivity.class);
        assertTrue("no item to pick", JobRig.waitUntil(() -> texts(decor(picker)).contains("订书钉")));
        JobRig.tap(views(decor(picker), android.widget.CheckBox.class).get(0));
        tap(picker, R.id.menu_item_finish);
        Intent picked = shadowOf(picker).getResultIntent();
        shadowOf(form).receiveResult(picker.getIntent(), Activity.RESULT_OK, picked);
        assertTrue(texts(decor(form)).toString(), JobRig.waitUntil(() -> texts(decor(form)).contains("订书钉(1)")));
        tap(form, R.id.menu_item_finish);
        assertTrue("the application is not sent", JobRig.waitUntil(form::isFinishing));

        View mine = JobRig.shown(rig.follow(JobRig.link(1025, 1), OfficeMaterialMainActivity.class),
                OfficeMaterialApplyListFragment.class).getView();
        assertTrue(rows(mine).toString(), JobRig.waitUntil(() -> onScreen(mine, "订书钉(1)")));
        assertTrue("the row names not its department and time: " + rows(mine), onScreen(mine, "教务处") && rows(mine).stream().anyMatch(t -> t.matches(TIME)));
        ListView applied = mine.findViewById(R.id.pullListView).findViewById(android.R.id.list);
        rig.drain();
        JobRig.tapRow(applied, applied.getHeaderViewsCount());
        assertTrue("the application's page is not on the stand-in", rig.next(OfficeMaterialApplyDetailActivity.class)
                .getIntent().getStringExtra("url").startsWith(ApiConfig.baseUrl + "/webapp/"));

        // 张老师's application is the approver's to deal with, not among 王老师's own; the search, the item type and the
        // state narrow on what the rows show
        OfficeMaterialApiHelper.addMaterialType(rig.host(), false, token(), "体育器材", null);
        rig.logIn("teacher02", "teach456");
        try { // 张老师, approver by the rule, has it under 申领审批 from the home page's link, and in his 物资管理 messages with its items and time
            OfficeMaterialMainActivity his = rig.follow(JobRig.homeLink("物品"), OfficeMaterialMainActivity.class);
            openTab(his, "申领审批");
            View waiting = shownPage(his);
            assertTrue(rows(waiting).toString(), JobRig.waitUntil(() -> rows(waiting).contains("订书钉(1)")));
            ListView messages = ((PullToRefreshListView) assistant("物资管理", "王老师申领了物品", com.prilemex.openim.activity.MaterialMessageActivity.class)
                    .findViewById(R.id.pullListView)).getRefreshableView();
            assertTrue("no material message", JobRig.waitUntil(() -> messages.getCount() > 1));
            View message = JobRig.shownRow(messages, 1);
            assertEquals("订书钉(1)", ((TextView) message.findViewById(R.id.tv_apply_res)).getText().toString());
            assertTrue(texts(message).toString(), ((TextView) message.findViewById(R.id.tv_apply_time)).getText().toString().matches(TIME));
        } finally {
            EMClient.getInstance().logout(true);
        }
        JobRig.send(rig.host(), com.prilemex.office.common.RequestOfficeMaterialTextParams.addMaterialApply(token(), "", "班级活动用", "", "", "", ""));
        rig.logIn("teacher01", "teach123");
        try {
            SchemeParamsBean approving = JobRig.link(1025, 1);
            approving.setHandel_manage(1);
            OfficeMaterialMainActivity both = rig.follow(approving, OfficeMaterialMainActivity.class);
            View own = shownPage(both);
            assertTrue(rows(own).toString(), JobRig.waitUntil(() -> rows(own).contains("订书钉(1)") && !rows(own).contains("班级活动用")));
            openTab(both, "申领审批");
            View toDeal = shownPage(both);
            assertTrue(rows(toDeal).toString(), JobRig.waitUntil(() -> rows(toDeal).containsAll(java.util.Arrays.asList("订书钉(1)", "班级活动用"))));
            JobRig.tap(toDeal.findViewById(R.id.fl_search));
            EditText box = toDeal.findViewById(R.id.cet_search);
            for (String[] found : new String[][] {{"订书钉", "订书钉(1)", "班级活动用"}, {"张老师", "班级活动用", "订书钉(1)"},
                    {"篮球", "订书钉(1)", "班级活动用"}, {"活动", "班级活动用", "订书钉(1)"}}) { // the word, then the row kept (none for 篮球) and
                // dropped; each list differs from the one before, so it is the answer to this search, not to the last
                box.requestFocus();
                shadowOf(both).setCurrentFocus(box); // the box typed in holds the focus
                box.setText(found[0]);
                JobRig.pressKey(box);
                assertTrue("a search for " + found[0] + ": " + rows(toDeal), JobRig.waitUntil(() -> !rows(toDeal).contains(found[2])
                        && rows(toDeal).contains(found[1]) != found[0].equals("篮球")));
            }
            JobRig.tap(toDeal.findViewById(R.id.tv_cancel)); // its reload is in before a filter's, which it would overwrite
            assertTrue(rows(toDeal).toString(), JobRig.waitUntil(() -> rows(toDeal).containsAll(java.util.Arrays.asList("订书钉(1)", "班级活动用"))));
            int[] filters = {R.id.ll_filter_status, R.id.ll_filter_status, R.id.ll_filter_type, R.id.ll_filter_type};
            String[] entries = {"已通过", "未审核", "体育器材", "全部物品"};
            for (int i = 0; i < filters.length; i++) { // a filter its row is not in leaves it out, the next brings it back
                JobRig.tap(toDeal.findViewById(filters[i]));
                clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), entries[i]);
                boolean kept = i % 2 == 1;
                assertTrue(entries[i] + ": " + rows(toDeal), JobRig.waitUntil(() -> rows(toDeal).contains("订书钉(1)") == kept));
            }
        } finally { // the rule back without approvers, as the admin test finds it
            JobRig.send(rig.host(), com.prilemex.office.common.RequestOfficeMaterialTextParams.addSchoolRule(token(), "", "0", "", "", "", "0"));
        }
    }

    /** A time as the material rows and messages show it. */
    private static final String TIME = "\\d\\d-\\d\\d \\d\\d:\\d\\d";

    /** The page of the tabs' pager that shows inside the window. */
    private static View shownPage(Activity screen) {
        ViewPager pager = screen.findViewById(R.id.fragment_view_pager);
        slideIn(pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (JobRig.inWindowAsIs(pager.getChildAt(i))) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shows");
    }

    /**
     * 班级通知 among class 42's apps on its class space opens its notice list; a notice published there is listed for
     * class 42 with the count of its members who may read it, not in class 13's, and the class space's feed shows it; with that
     * row in the feed, its 发布 → 发通知 publishes another; the first, published with a file of the teacher's drive (添加通知附件),
     * opens from the list on its detail, whose 转发 fills the form with that file listed; a list longer than a page is read
     * page by page, each notice once.
     */
    @Test
    public void classNotice() throws Exception {
        java.io.File agenda = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "会议议程.pdf"); // a file of the teacher's drive
        java.nio.file.Files.write(agenda.toPath(), "%PDF-1.4".getBytes());
        long[] kept = new long[1];
        unnamed.ResourceUploader.uploadAndRecord(rig.host(), false, token(), agenda.getPath(), bean -> kept[0] = bean.data.getId());
        assertTrue("the file is not put into the drive", JobRig.waitUntil(() -> kept[0] > 0));
        tapClassApp(classSpace(), "班级通知");
        OfficeAnnouncementListActivity list = rig.next(OfficeAnnouncementListActivity.class);
        rig.drain();
        tap(list, R.id.menu_item_add);
        OfficeAnnouncementCreateActivity form = rig.next(OfficeAnnouncementCreateActivity.class);
        tap(form, R.id.menu_item_2);
        assertEquals("通知标题不得为空", toast());
        ListView rows = form.findViewById(R.id.pullListView).findViewById(android.R.id.list);
        views(rows, EditText.class).get(0).setText("周五家长会");
        rig.drain();
        JobRig.tapRow(rows, 7); // the content row, below the list's header
        pick("添加文本通知");
        input(form, "请家长周五下午三点到校");
        rig.drain();
        tapRow(rows, "添加通知附件");
        com.ixmeno.attach.activity.SkyDriveFragmentActivity drive = rig.tickInDrive("会议议程.pdf");
        shadowOf(form).receiveResult(drive.getIntent(), shadowOf(drive).getResultCode(), shadowOf(drive).getResultIntent());
        assertTrue("the file is not listed on the form", JobRig.waitUntil(() -> rows(rows).contains("会议议程.pdf")));
        tap(form, R.id.menu_item_2);
        assertTrue("the notice is not published", JobRig.waitUntil(form::isFinishing));

        ClassMainFragment space = classSpace();
        ListView feed = space.listView.getRefreshableView();
        assertTrue(rows(feed).toString(), JobRig.waitUntil(() -> rows(feed).containsAll(java.util.Arrays.asList("发布了一个通知", "周五家长会"))));
        // with that row in its feed, the class space's 发布 → 发通知 publishes another, which the feed shows
        JobRig.tap(space.getView().findViewById(R.id.ll_publish));
        AdapterView<?> entries = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.nsgv_publish_entry);
        JobRig.tapRow(entries, java.util.stream.IntStream.range(0, entries.getCount()).filter(i -> "发通知".equals(((BaseIdNameBean) entries.getItemAtPosition(i)).getName())).findFirst().getAsInt());
        OfficeAnnouncementCreateActivity second = rig.next(OfficeAnnouncementCreateActivity.class);
        ListView typed = second.findViewById(R.id.pullListView).findViewById(android.R.id.list);
        views(typed, EditText.class).get(0).setText("周一升旗");
        rig.drain();
        JobRig.tapRow(typed, 7);
        pick("添加文本通知");
        input(second, "请穿校服");
        tap(second, R.id.menu_item_2);
        assertTrue("the second notice is not published", JobRig.waitUntil(second::isFinishing));
        ListView fed = classSpace().listView.getRefreshableView();
        assertTrue(rows(fed).toString(), JobRig.waitUntil(() -> rows(fed).containsAll(java.util.Arrays.asList("周一升旗", "周五家长会"))));
        tapClassApp(space, "班级通知");
        View shown = decor(rig.next(OfficeAnnouncementListActivity.class));
        assertTrue(rows(shown).toString(), JobRig.waitUntil(() -> rows(shown).containsAll(java.util.Arrays.asList("周五家长会", "0/4人已读"))));
        // its detail's 转发 opens the form filled from the notice, its drive file listed inside the window
        rig.drain();
        clickText(shown, "周五家长会");
        tap(rig.next(com.prilemex.office.activity.OfficeAnnouncementDetailActivity.class), R.id.menu_news_copy);
        ListView forward = rig.next(OfficeAnnouncementCreateActivity.class).findViewById(R.id.pullListView).findViewById(android.R.id.list);
        assertTrue("the forward lists no file: " + rows(forward), JobRig.waitUntil(() -> rows(forward).contains("会议议程.pdf")));
        assertTrue(texts(JobRig.shownRow(forward, rowOfText(forward, "会议议程.pdf") + forward.getHeaderViewsCount())).contains("会议议程.pdf"));
        View other = decor(classNotices(13));
        JobRig.settle();
        assertTrue(rows(other).toString(), !rows(other).contains("周五家长会"));

        // more notices than a page (40): a pull-up adds the rest once, and the next adds none
        for (int i = 0; i < 40; i++) {
            JobRig.send(rig.host(), RequestOfficeTextParams.publishAnnouncement(token(), "通知" + i, "三年级一班", "王老师", "2-42", "", "",
                    "内容", "", "", "", "1", "1", "1", "1", ""));
        }
        PullToRefreshListView pages = shown.findViewById(R.id.pullListView);
        ListView paged = pages.getRefreshableView();
        JobRig.pullDown(pages);
        JobRig.settle();
        assertEquals("a page of notices", 40, adapter(paged).getCount());
        JobRig.pullUp(pages);
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (int i = 0; i < adapter(paged).getCount(); i++) {
            ids.add(((OfficeAnnouncementListItemBean) adapter(paged).getItem(i)).info.getId());
        }
        assertTrue("the next page: " + ids.size() + " of " + adapter(paged).getCount(), ids.size() > 40 && ids.size() == adapter(paged).getCount());
        JobRig.pullUp(pages);
        assertEquals("a pull-up past the last page adds rows", ids.size(), adapter(paged).getCount());
    }

    /** Taps the app of this name on the class space's apps row, as shown. */
    private static void tapClassApp(ClassMainFragment space, String name) {
        ListView list = space.listView.getRefreshableView();
        AtomicReference<View> app = new AtomicReference<>();
        assertTrue("the class space shows no " + name, JobRig.waitUntil(() -> {
            for (int p = 0; p < list.getCount() && app.get() == null; p++) {
                list.setSelection(p);
                idle();
                views(list, View.class).stream().filter(v -> v.getParent() instanceof AdapterView && v.getParent() != list && texts(v).contains(name)).findFirst().ifPresent(app::set);
            }
            return app.get() != null;
        }));
        AdapterView<?> apps = (AdapterView<?>) app.get().getParent();
        int at = apps.indexOfChild(app.get()) + apps.getFirstVisiblePosition();
        assertTrue(name + " is not inside the window", JobRig.inWindow(app.get()));
        apps.performItemClick(app.get(), at, at);
        idle();
    }

    /**
     * From the home page's 任务 link (its 已结束任务 tab on the ended tasks' page), a task typed on the create screen (first
     * without its name) is stored; its stage form starts from its name and text and, given an owner and a deadline, lists the stage
     * with its text, and its 编辑 keeps each of two edits; two sub-tasks added there are listed under the stage, which counts them; the stage's
     * owner's 任务助手 row shows the task's urgency and the stage's state and opens the task's page; his completion note deals with the
     * stage (已处理), and the task read back shows its own text, deadline and stage; the creator's 审核通过 keeps the stage
     * 已处理 and his 撤销任务, refused without its 撤销说明, makes it 已撤销, as the owner's row reads it. The page's back and add buttons sit on its toolbar above the tabs' pages; back closes it.
     */
    @Test
    public void officeTask() throws Exception {
        OfficeAssignmentMainActivity main = rig.follow(homeLink(1010), OfficeAssignmentMainActivity.class);
        assertEquals(ApiConfig.baseUrl + "/webapp/task/ended", OfficeAssignmentMainActivity.getUrls(main)[1]);
        rig.drain();
        onToolbar(decor(main), main.findViewById(R.id.fragment_tab_pager), R.id.nav_back_btn, R.id.nav_toolbar_add);
        // a saved task asks the page to reload, and its next resume does so
        com.prilemex.office.fragment.OfficeAssignmentMainFragment.NEED_RELOAD = true;
        rig.leaveAndReturn(main);
        assertTrue("the tasks' page is not reloaded", views(decor(main), android.webkit.WebView.class).stream().anyMatch(w -> shadowOf(w).getReloadInvocations() > 0));
        JobRig.tap(main.findViewById(R.id.nav_toolbar_add));
        TaskCreateActivity form = rig.next(TaskCreateActivity.class);
        JobRig.tap(main.findViewById(R.id.nav_back_btn));
        assertTrue("the back button does not close the tasks' page", main.isFinishing());
        tap(form, R.id.menu_item_confirm);
        assertEquals("请填写任务名称！", toast());
        ListView rows = views(decor(form), ListView.class).get(0);
        views(rows, EditText.class).get(0).setText("期末总结");
        views(rows, EditText.class).get(1).setText("整理本学期的教学资料");
        clickRow(rows, "任务期限");
        JobRig.tap(((WheelDatePopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).submitButton);
        rig.drain();
        tap(form, R.id.menu_item_confirm);
        assertTrue("the task is not created", JobRig.waitUntil(form::isFinishing));
        TaskSegmentCreate segment = rig.next(TaskSegmentCreate.class);
        int taskId = segment.getIntent().getIntExtra("taskid", 0);
        assertEquals("期末总结", segment.getIntent().getStringExtra("parentTitle"));

        ListView stage = segment.findViewById(R.id.list_segment_create);
        assertTrue(rows(stage).toString(), JobRig.waitUntil(() -> rows(stage).contains("整理本学期的教学资料")));
        ownerAndDeadline(segment, stage, "环节负责人", "环节期限", 10005, "张老师");
        tap(segment, R.id.menu_item_ok);
        assertTrue("the stage is not added", JobRig.waitUntil(segment::isFinishing));
        OfficeAssignmentTaskSegmentList stages = rig.next(OfficeAssignmentTaskSegmentList.class);
        ListView listed = stages.findViewById(R.id.list_segment_list);
        assertTrue(rows(listed).toString(), JobRig.waitUntil(() -> rows(listed).containsAll(java.util.Arrays.asList("期末总结", "整理本学期的教学资料"))));
        // its row's 编辑, twice, saves the stage's new name each time, as the list shows it on its return
        for (String name : new String[] {"期末总结一", "期末总结二"}) {
            rig.drain();
            JobRig.tap(JobRig.row(listed, listed.getHeaderViewsCount()).findViewById(R.id.img_section_op));
            pick("编辑");
            Activity edit = rig.next(com.prilemex.office.activity.OfficeAssignmentSegmentEdit.class);
            ListView typed = edit.findViewById(R.id.list_segment_create);
            assertTrue("the stage's form opens blank", JobRig.waitUntil(() -> !views(typed, EditText.class).isEmpty()));
            views(typed, EditText.class).get(0).setText(name);
            tap(edit, R.id.menu_item_ok);
            assertTrue("the stage's edit is not saved: " + name, JobRig.waitUntil(edit::isFinishing));
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(stages);
            assertTrue(rows(listed).toString(), JobRig.waitUntil(() -> rows(listed).contains(name)));
        }

        rig.drain();
        JobRig.tap(listed.getChildAt(listed.getHeaderViewsCount()).findViewById(R.id.segment_task)); // the stage's 子任务
        Activity subTasks = rig.next(OfficeAssignmentSegmentTaskList.class);
        String stageId = String.valueOf(subTasks.getIntent().getExtras().get("segmentid"));
        for (String[] sub : new String[][] {{"收集试卷", "各班试卷交教务处"}, {"汇总成绩", "成绩表交教务处"}}) {
            rig.drain();
            clickText(decor(subTasks), "继续添加任务");
            OfficeAssignmentCreateSubTask create = rig.next(OfficeAssignmentCreateSubTask.class);
            ListView subForm = views(decor(create), ListView.class).get(0);
            assertTrue(rows(subForm).toString(), JobRig.waitUntil(() -> rows(subForm).contains("整理本学期的教学资料"))); // from its stage
            views(subForm, EditText.class).get(0).setText(sub[0]);
            views(subForm, EditText.class).get(1).setText(sub[1]);
            ownerAndDeadline(create, subForm, "子任务负责人", "子任务期限", 10001, "王老师");
            tap(create, R.id.menu_item_confirm);
            assertTrue("the sub-task is not added", JobRig.waitUntil(create::isFinishing));
            subTasks = rig.next(OfficeAssignmentSegmentTaskList.class);
        }
        ListView subs = subTasks.findViewById(R.id.list_segment_list);
        assertTrue(rows(subs).toString(), JobRig.waitUntil(() -> rows(subs).containsAll(java.util.Arrays.asList("收集试卷", "各班试卷交教务处", "汇总成绩"))));
        Activity more = rig.start(OfficeAssignmentTaskSegmentList.class, stages.getIntent());
        ListView counted = more.findViewById(R.id.list_segment_list);
        assertTrue("the stage counts no sub-tasks", JobRig.waitUntil(() -> counted.getCount() > counted.getHeaderViewsCount() && "2".contentEquals(
                ((TextView) JobRig.row(counted, counted.getHeaderViewsCount()).findViewById(R.id.active_item_num)).getText())));
        rig.drain();
        clickText(decor(more), "添加环节"); // the list's footer adds another stage
        assertEquals(taskId, rig.next(TaskSegmentCreate.class).getIntent().getIntExtra("taskid", 0));

        // the stage's owner finds it in 消息's 任务助手 list with the task's urgency; its row opens the task's page
        rig.logIn("teacher02", "teach456");
        AssignmentMessageActivity feed = assistant("任务助手", "王老师给你分配了任务", AssignmentMessageActivity.class);
        ListView messages = feed.listView.getRefreshableView();
        assertTrue("no task message", JobRig.waitUntil(() -> feed.messages.size() == 1));
        List<String> shown = texts(JobRig.shownRow(messages, 1));
        assertTrue(shown.toString(), shown.contains("紧急程度：一般") && shown.contains("待处理"));
        rig.drain();
        JobRig.tapRow(messages, 1);
        SchemeParamsBean opened = rig.next(OfficeTaskDetailActivity.class).getIntent().getParcelableExtra("schema_info");
        assertEquals(taskId, opened.getType_id());
        assertEquals(stageId, opened.getTarget_id());
        assertEquals(ApiConfig.baseUrl + "/webapp/task/detail?id=" + taskId, opened.getUrl());
        // his note on completing it, as the task page's 处理 opens the process screen, deals with the stage (his row reads
        // 已处理) and is kept beside the task's text
        process(1, taskId, stageId, "试卷已收齐");
        stageState(feed, "已处理");

        rig.logIn("teacher01", "teach123");
        TaskCreateActivity again = rig.start(TaskCreateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskCreateActivity.class).putExtra("taskid", taskId));
        ListView stored = views(decor(again), ListView.class).get(0);
        assertTrue(rows(stored).toString(), JobRig.waitUntil(() -> rows(stored).containsAll(java.util.Arrays.asList("期末总结", "整理本学期的教学资料"))
                && rows(stored).stream().anyMatch(t -> t.startsWith(today()))));
        OfficeAssignmentEditTask edit = rig.start(OfficeAssignmentEditTask.class,
                new Intent(RuntimeEnvironment.getApplication(), OfficeAssignmentEditTask.class).putExtra("taskid", String.valueOf(taskId)));
        ListView edited = views(decor(edit), ListView.class).get(0);
        assertTrue(rows(edited).toString(), JobRig.waitUntil(() -> {
            for (int i = 0; i < adapter(edited).getCount(); i++) {
                List<String> row = views(adapter(edited).getView(i, null, edited), TextView.class).stream()
                        .map(t -> t.getText().toString()).collect(java.util.stream.Collectors.toList());
                if (row.contains("环节")) {
                    return row.contains("1"); // its one stage
                }
            }
            return false;
        }));
        // the creator's 审核通过 of the stage keeps it dealt with; his 撤销任务 of it withdraws it, as its owner's row reads
        process(4, taskId, stageId, "整理得很好");
        stageState(feed, "已处理");
        rig.logIn("teacher01", "teach123");
        process(0, taskId, stageId, null); // its 撤销说明 is required
        process(0, taskId, stageId, "任务取消");
        stageState(feed, "已撤销");
        EMClient.getInstance().logout(true);
    }

    /** The task page's process screen of this type (0 撤销任务, 1 处理, 4 审核通过) for the task's stage, its note sent; none typed, it is not sent. */
    private void process(int type, int taskId, String stageId, String note) {
        TaskProcessActivity process = rig.start(TaskProcessActivity.class, new Intent(RuntimeEnvironment.getApplication(), TaskProcessActivity.class)
                .putExtra("processtype", type).putExtra("taskid", String.valueOf(taskId)).putExtra("segmentid", stageId));
        if (note == null) {
            tap(process, R.id.menu_item_task_process_ok);
            assertEquals("sent without its note", "处理意见或撤销意见不能为空", toast());
            assertFalse("sent without its note", process.isFinishing());
            process.finish();
            return;
        }
        views(decor(process), EditText.class).get(0).setText(note);
        tap(process, R.id.menu_item_task_process_ok);
        assertTrue("the note is not sent", JobRig.waitUntil(process::isFinishing));
    }

    /** The stage's owner's 任务助手 row, his feed opened again, reads this state. */
    private void stageState(AssignmentMessageActivity feed, String state) {
        rig.logIn("teacher02", "teach456");
        AssignmentMessageActivity again = rig.start(AssignmentMessageActivity.class, feed.getIntent());
        assertTrue("no task message", JobRig.waitUntil(() -> again.messages.size() == 1));
        List<String> shown = texts(JobRig.shownRow(again.listView.getRefreshableView(), 1));
        assertTrue(shown.toString(), shown.contains(state));
    }

    /** The feed of the assistant that the user logged in opens from 消息's row of the assistant's name and last message. */
    private <T extends Activity> T assistant(String name, String message, Class<T> feed) throws Exception {
        // the chat log in of the app's login helper (its account and password), without its start of the app's chat
        // helper, which keeps the app it first starts with (personalSchedule's reminder is shown by its own app)
        EMClient.getInstance().logout(true);
        EMClient.getInstance().login(UserSession.getInstance().getHxUserName(), "PLACEHOLDER_PASSWORD", new com.hyphenate.EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
                throw new AssertionError(error);
            }
        });
        MessageListFragment chats = JobRig.shown(rig.follow(JobRig.link(100002, 1), IMMessageEntryActivity.class), MessageListFragment.class);
        int assistant = chatRow(chats, name, message);
        rig.drain();
        JobRig.tapRow(chats.listView, assistant);
        return rig.next(feed);
    }

    /** The position of the messages list's row that shows these texts (an assistant's name, its last message ...). */
    private static int chatRow(MessageListFragment chats, String... texts) {
        List<List<String>> shown = new ArrayList<>();
        for (int i = 0; i < chats.listView.getCount(); i++) {
            shown.add(texts(JobRig.row(chats.listView, i)));
            if (shown.get(i).containsAll(java.util.Arrays.asList(texts))) {
                return i;
            }
        }
        throw new AssertionError(shown.toString());
    }

    /** Picks this user as the form's owner (the add cell of its member row) and today's hour on its deadline row's wheel. */
    private void ownerAndDeadline(Activity screen, ListView form, String ownerRow, String deadlineRow, int uid, String name) {
        View row = null;
        for (int p = 0; p < form.getCount() && row == null; p++) {
            form.setSelection(p);
            idle();
            for (int i = 0; i < form.getChildCount(); i++) {
                row = texts(form.getChildAt(i)).contains(ownerRow) ? form.getChildAt(i) : row;
            }
        }
        assertNotNull("no row " + ownerRow, row);
        AdapterView<?> users = views(row, AdapterView.class).get(0); // a horizontal list, not an AbsListView
        rig.drain();
        int add = users.getAdapter().getCount() - 1; // the add cell
        View cell = users.getChildAt(add - users.getFirstVisiblePosition());
        assertTrue("the add cell is not inside the window", cell != null && JobRig.inWindow(cell));
        users.performItemClick(cell, add, add);
        OfficeJobsTest.pickUser(screen, uid, name);
        clickRow(form, deadlineRow);
        JobRig.tap(((WheelDatePopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).submitButton);
        rig.drain();
    }

    private static String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(new java.util.Date());
    }

    /** The link of this sub type as the home page (assets/phone_homepage.zip) hands it to the app, on the stand-in's address. */
    private static SchemeParamsBean homeLink(int subType) throws Exception {
        String page;
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(RuntimeEnvironment.getApplication().getAssets().open("phone_homepage.zip"))) {
            zip.getNextEntry();
            page = new String(zip.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("data-params='(\\{[^']*\"sub_type\":" + subType + ",[^']*)'").matcher(page);
        assertTrue("the home page has no link " + subType, link.find());
        return new com.google.gson.Gson().fromJson(link.group(1).replace("{domain}", ApiConfig.baseUrl), SchemeParamsBean.class);
    }

    /** 创建 on the template screen opens the template form with its rows. */
    @Test
    public void taskTemplate() throws Exception {
        SchemeParamsBean link = JobRig.link(1010, 1);
        TaskTemplateActivity templates = rig.start(TaskTemplateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskTemplateActivity.class).putExtra("schema_info", link));
        rig.drain();
        tap(templates, R.id.menu_item_task_template_create);
        OfficeTaskTempletCreateActivity form = rig.next(OfficeTaskTempletCreateActivity.class);
        ListView rows = views(decor(form), ListView.class).get(0);
        assertTrue(rows(rows).toString(), JobRig.waitUntil(() -> rows(rows).contains("任务期限")));
    }

    /** The home page's 审批 entry's seal application filled in (first without its reason), sent to its approver and to one the applicant picks, listed for both and in my applications (each status filter its state), whose row opens its page; its 物品申领 entry's form; a required field of each form is marked *. */
    @Test
    public void workflowApplication() throws Exception {
        SchemeParamsBean link = JobRig.homeLink("审批");
        OfficeWorkflowMainActivity main = rig.follow(link, OfficeWorkflowMainActivity.class);
        rig.drain();
        tap(main, R.id.base_menu_item_add);
        OfficeWorkflowAppCreateActivity form = rig.next(OfficeWorkflowAppCreateActivity.class);
        ListView rows = form.findViewById(R.id.pullListView).findViewById(android.R.id.list);
        assertTrue("the form has no fields", JobRig.waitUntil(() -> views(rows, EditText.class).size() == 2));
        assertRequired(rows, "申请事由");
        tap(form, R.id.menu_item_finish);
        assertEquals("申请事由不得为空", toast());
        views(rows, EditText.class).get(0).setText("合同盖章");
        views(rows, EditText.class).get(1).setText("2");
        rig.drain();
        tap(form, R.id.menu_item_finish);
        OfficeWorkflowAppCreateSubmitActivity approvers = rig.next(OfficeWorkflowAppCreateSubmitActivity.class);
        assertTrue("no approver offered", JobRig.waitUntil(() -> rows(decor(approvers)).contains("王老师")));
        // the second step's approver is the applicant's pick
        JobRig.tap(decor(approvers).findViewById(R.id.iv_user_add));
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SelectedUserBean picked = new SelectedUserBean();
        picked.setUserId(10005);
        picked.setName("张老师");
        shadowOf(approvers).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(SelectUserActivity.RESULT_DATA, new ArrayList<>(List.of(picked))));
        assertTrue("the pick is not shown", JobRig.waitUntil(() -> rows(decor(approvers)).contains("张老师")));
        tap(approvers, R.id.menu_item_finish);
        assertTrue("the application is not sent", JobRig.waitUntil(approvers::isFinishing));

        OfficeWorkflowMainActivity again = rig.follow(link, OfficeWorkflowMainActivity.class);
        ListView toApprove = OfficeJobsTest.tabList(again, "申请审批");
        assertTrue("the approver is not asked", JobRig.waitUntil(() -> rows(toApprove).contains("申请事由：合同盖章")));
        ListView mine = OfficeJobsTest.tabList(again, "我的申请");
        assertTrue(rows(mine).toString(), JobRig.waitUntil(() -> onScreen(mine, "申请事由：合同盖章")));
        // the status filter: the application passed on the web is 已通过, the one just sent 未审批
        pickStatus(OfficeJobsTest.tab(again, "我的申请"), "已通过");
        assertTrue(rows(mine).toString(), JobRig.waitUntil(() -> rows(mine).contains("申请事由：年检材料盖章") && !rows(mine).contains("申请事由：合同盖章")));
        pickStatus(OfficeJobsTest.tab(again, "我的申请"), "未审批");
        assertTrue(rows(mine).toString(), JobRig.waitUntil(() -> rows(mine).contains("申请事由：合同盖章") && !rows(mine).contains("申请事由：年检材料盖章")));
        rig.drain();
        JobRig.tapRow(mine, mine.getHeaderViewsCount());
        assertTrue("the application's page is not on the stand-in", rig.next(OfficeWorkflowAppDetailActivity.class)
                .getIntent().getStringExtra("url").startsWith(ApiConfig.baseUrl + "/webapp/"));

        rig.logIn("teacher02", "teach456");
        ListView picks = OfficeJobsTest.tabList(rig.follow(JobRig.homeLink("审批"), OfficeWorkflowMainActivity.class), "申请审批");
        assertTrue("the picked approver is not asked", JobRig.waitUntil(() -> rows(picks).contains("申请事由：合同盖章")));

        // the school's second app, 物品申领 (its entry's link names it): its other controls, each required, filled through
        // their pickers; sent with each value, listed for the applicant and its approver
        rig.logIn("teacher01", "teach123");
        SchemeParamsBean goods = JobRig.homeLink("物品申领");
        OfficeWorkflowMainActivity goodsMain = rig.follow(goods, OfficeWorkflowMainActivity.class);
        rig.drain();
        tap(goodsMain, R.id.base_menu_item_add);
        OfficeWorkflowAppCreateActivity goodsForm = rig.next(OfficeWorkflowAppCreateActivity.class);
        ListView fields = formRows(goodsForm, "申领部门");
        assertTrue(rows(fields).toString(), rows(fields).containsAll(List.of("申领说明", "领取日期", today(), "物品类别", "办公用品", "用途", "附件",
                "经办人", "申领部门")));
        assertRequired(fields, "用途");
        tap(goodsForm, R.id.menu_item_finish);
        assertEquals("申领说明不得为空", toast());
        views(fields, EditText.class).get(0).setText("领取粉笔两盒");
        tap(goodsForm, R.id.menu_item_finish);
        assertEquals("用途不得为空", toast());
        rig.drain();
        clickRow(fields, "用途");
        Activity uses = rig.next(com.base.library.activity.BaseSelectIdNameOptionsActivity.class);
        ListView options = views(decor(uses), ListView.class).get(0);
        clickRow(options, "课堂教学");
        clickRow(options, "日常办公");
        tap(uses, R.id.menu_item_finish);
        shadowOf(goodsForm).receiveResult(uses.getIntent(), Activity.RESULT_OK, shadowOf(uses).getResultIntent());
        assertTrue(rows(fields).toString(), JobRig.waitUntil(() -> rows(fields).contains("课堂教学，日常办公")));
        tap(goodsForm, R.id.menu_item_finish);
        assertEquals("附件不得为空", toast());
        java.io.File slip = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "领用单.png");
        java.nio.file.Files.write(slip.toPath(), new byte[] {1, 2, 3});
        boolean[] kept = new boolean[1];
        unnamed.ResourceUploader.uploadAndRecord(goodsForm, false, UserSession.getInstance().getToken(), slip.getPath(), bean -> kept[0] = true);
        assertTrue("the picture is not put into the drive", JobRig.waitUntil(() -> kept[0]));
        rig.drain();
        clickRow(fields, "附件");
        pickSetting("从网盘选择");
        com.ixmeno.attach.activity.SkyDriveFragmentActivity drive = rig.tickInDrive("领用单.png");
        shadowOf(goodsForm).receiveResult(drive.getIntent(), shadowOf(drive).getResultCode(), shadowOf(drive).getResultIntent());
        assertTrue("the drive's file is not on the form", JobRig.waitUntil(() -> texts(JobRig.shownRow(fields, 5)).contains("领用单.png")));
        tap(goodsForm, R.id.menu_item_finish);
        assertEquals("经办人不得为空", toast());
        rig.drain();
        clickRow(fields, "经办人");
        Intent users = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SelectedUserBean handler = new SelectedUserBean();
        handler.setUserId(10005);
        handler.setName("张老师");
        shadowOf(goodsForm).receiveResult(users, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(SelectUserActivity.RESULT_DATA,
                new ArrayList<>(List.of(handler))));
        assertTrue(rows(fields).toString(), JobRig.waitUntil(() -> rows(fields).contains("张老师")));
        tap(goodsForm, R.id.menu_item_finish);
        assertEquals("申领部门不得为空", toast());
        rig.drain();
        clickRow(fields, "申领部门");
        Activity departments = rig.next(com.ixmeno.attach.activity.SelectDepartmentActivity.class);
        ListView offices = ((com.base.library.greendroid.pulltorefresh.PullToRefreshListView) departments.findViewById(R.id.pullListView))
                .getRefreshableView();
        assertTrue("no department offered", JobRig.waitUntil(() -> rows(offices).contains("教务处")));
        JobRig.tap(JobRig.shownRow(offices, rowOfText(offices, "教务处") + offices.getHeaderViewsCount()).findViewById(R.id.iv_department_select));
        tap(departments, R.id.menuItem_finish);
        shadowOf(goodsForm).receiveResult(departments.getIntent(), shadowOf(departments).getResultCode(), shadowOf(departments).getResultIntent());
        assertTrue(rows(fields).toString(), JobRig.waitUntil(() -> rows(fields).contains("教务处")));
        rig.drain();
        tap(goodsForm, R.id.menu_item_finish);
        OfficeWorkflowAppCreateSubmitActivity goodsApprovers = rig.next(OfficeWorkflowAppCreateSubmitActivity.class);
        assertTrue("no approver offered", JobRig.waitUntil(() -> rows(decor(goodsApprovers)).contains("张老师")));
        tap(goodsApprovers, R.id.menu_item_finish);
        assertTrue("the application is not sent", JobRig.waitUntil(goodsApprovers::isFinishing));

        ListView goodsMine = OfficeJobsTest.tabList(rig.follow(goods, OfficeWorkflowMainActivity.class), "我的申请");
        assertTrue(rows(goodsMine).toString(), JobRig.waitUntil(() -> rows(goodsMine).containsAll(List.of("申领说明：领取粉笔两盒", "领取日期：" + today()))));
        assertFalse("the first app's application is listed", rows(goodsMine).contains("申请事由：合同盖章"));
        java.util.Map<Long, String> sent = new java.util.TreeMap<>();
        for (com.prilemex.office.bean.OfficeWorkflowLinkBean value : ((com.prilemex.office.bean.OfficeWorkflowItemBean) adapter(goodsMine).getItem(0)).info.link_data) {
            sent.put(value.control_id, value.webapp_user_data);
        }
        assertTrue(sent.toString(), sent.toString().matches(java.util.regex.Pattern.quote("{2=领取粉笔两盒, 4=1, 5=1,3, 6=" + today() + ", 7=")
                + "[1-9][0-9]*, 8=10005, 9=900911}"));
        rig.logIn("teacher02", "teach456");
        ListView goodsAsked = OfficeJobsTest.tabList(rig.follow(goods, OfficeWorkflowMainActivity.class), "申请审批");
        assertTrue("the approver is not asked", JobRig.waitUntil(() -> rows(goodsAsked).contains("申领说明：领取粉笔两盒")));
    }

    /** Picks this state in the status filter of the workflow list's page (the drop-down under its 全部申请). */
    private static void pickStatus(View page, String state) {
        JobRig.tap(page.findViewById(R.id.ll_filter));
        ViewGroup entries = (ViewGroup) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (entries.getChildAt(i) instanceof TextView && state.contentEquals(((TextView) entries.getChildAt(i)).getText())) {
                JobRig.tap(entries.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("the filter offers no " + state);
    }

    /** A parent writes to the child's teacher from the board's write link (first with no text), offered no choice of target; the teacher's board holds it, the teacher's form offers the targets; the teacher's answer to the class's parent is held on the parent's board. */
    @Test
    public void homeSchoolMessage() throws Exception {
        rig.logIn("parent01", "family123");
        HomeSchoolSendMessageActivity form = writeForm(3);
        assertFalse("a single target offers a choice", form.findViewById(R.id.nsgv_send_target).isShown());
        JobRig.tap(form.findViewById(R.id.tv_send_message));
        idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发送内容不得为空"));
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) form.findViewById(R.id.edit_content)).setText("老师您好，孩子明天请假一天");
        JobRig.tap(form.findViewById(R.id.tv_send_message));
        assertTrue("the message is not sent", JobRig.waitUntil(form::isFinishing));

        rig.logIn("teacher01", "teach123");
        assertEquals(1, boardSize());
        HomeSchoolSendMessageActivity answer = writeForm(1);
        assertTrue("the targets are not offered", JobRig.inWindow(answer.findViewById(R.id.nsgv_send_target)));
        ((EditText) answer.findViewById(R.id.edit_content)).setText("好的，祝孩子早日康复");
        JobRig.tap(answer.findViewById(R.id.tv_send_message));
        assertTrue("the teacher's message is not sent", JobRig.waitUntil(answer::isFinishing));

        rig.logIn("parent01", "family123");
        assertEquals(2, boardSize());
    }

    /** The write form opened by the message board's write link, for a user of this type. */
    private HomeSchoolSendMessageActivity writeForm(int userType) throws Exception {
        HomeSchoolMessageMainActivity board = rig.follow(JobRig.link(3801, userType), HomeSchoolMessageMainActivity.class);
        SchemeParamsBean write = new SchemeParamsBean();
        write.setType(121);
        rig.drain();
        JobRig.shown(board, HomeSchoolMessageMainFragment.class).shouldOverrideUrl(write);
        HomeSchoolSendMessageActivity form = rig.next(HomeSchoolSendMessageActivity.class);
        return form;
    }

    /** How many messages the caller's board holds. */
    private int boardSize() {
        AtomicReference<List<?>> held = new AtomicReference<>();
        OfficeHomeSchoolMsgApiHelper.getClassMessageBoardList(rig.host(), false, token(), "", "1", "20", "0", held::set);
        assertTrue("the board gives no answer", JobRig.waitUntil(() -> held.get() != null));
        return held.get().size();
    }

    /** From the home page's 家长活动 entry, two consultants picked and given a topic and hours (first without the topic) are listed on the 咨询 tab; a parent asks each from his row, and each consultant's detail lists, dated, only the question put to him, the asker's 我的咨询 his own; one is edited and then deleted through its row's 更多, and stays deleted; a parent is shown the one left without 更多. */
    @Test
    public void consultants() throws Exception {
        SchemeParamsBean link = JobRig.homeLink("家长活动");
        OfficeParentActNewMainActivity main = consultTab(link);
        rig.drain();
        View add = main.findViewById(R.id.office_consult_person_add_layout);
        assertTrue("添加咨询人员 is not offered", add.isShown());
        JobRig.tap(add);
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ArrayList<SelectedUserBean> picked = new ArrayList<>();
        for (int uid : new int[]{10002, 10001}) {
            SelectedUserBean user = new SelectedUserBean();
            user.setUserId(uid);
            picked.add(user);
        }
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(SelectUserActivity.RESULT_DATA, picked));
        OfficeConsultAddPersonActivity form = rig.next(OfficeConsultAddPersonActivity.class);
        assertEquals("请输入方向描述", ((EditText) form.findViewById(R.id.office_add_person_des_et)).getHint().toString());
        assertEquals("(0/200)", ((TextView) form.findViewById(R.id.office_add_person_des_num_tv)).getText().toString());
        JobRig.tap(form.findViewById(R.id.office_consult_confirm_tv));
        idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请输入方向描述"));
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) form.findViewById(R.id.office_add_person_des_et)).setText("升学与心理辅导");
        hour(form.findViewById(R.id.office_add_person_start_time_layout), 8);
        hour(form.findViewById(R.id.office_add_person_end_time_layout), 10);
        hour(form.findViewById(R.id.office_add_person_end_time_layout), 7); // refused: before the start, so 10:00 stays
        assertEquals("10:00", ((TextView) form.findViewById(R.id.office_add_person_end_time_value)).getText().toString());
        JobRig.tap(form.findViewById(R.id.office_consult_confirm_tv));
        assertTrue("the consultants are not added", JobRig.waitUntil(form::isFinishing));

        OfficeParentActNewMainActivity again = consultTab(link);
        RecyclerView list = again.findViewById(R.id.office_consult_person_rlv);
        // the consultants themselves: the adapter's load-more row follows them when its page check ran after they came and found two rows fill the page
        assertTrue("no consultant listed", JobRig.waitUntil(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            list.scrollToPosition(i);
            idle();
            shown.addAll(texts(list));
        }
        assertTrue(shown.toString(), shown.contains("王老师") && shown.contains("李同学") && shown.contains("08:00-10:00"));
        // a parent asks each consultant from the consultant's row; the consultant's detail lists what was put to him alone, dated
        String[][] questions = {{"parent02", "family456", "李同学", "作业太多怎么办？"}, {"parent01", "family123", "王老师", "孩子升学怎么准备？"}};
        for (String[] question : questions) {
            rig.logIn(question[0], question[1]);
            RecyclerView rows = consultTab(JobRig.homeLink("家长活动")).findViewById(R.id.office_consult_person_rlv);
            rig.drain();
            JobRig.tap(consultantRow(rows, question[2]));
            CourseQuestionNewActivity ask = rig.next(CourseQuestionNewActivity.class);
            ((EditText) ask.findViewById(R.id.course_question_new_content_et)).setText(question[3]);
            ShadowToast.reset();
            JobRig.tap(ask.findViewById(R.id.course_question_new_confirm_tv));
            assertEquals("提问成功", toast());
        }
        OfficeParentActNewMainActivity mine = consultTab(JobRig.homeLink("家长活动"));
        JobRig.tap(mine.findViewById(R.id.fragment_office_consult_my_rb));
        questionAlone(JobRig.shown(mine, AnswerListFragment.class), questions[1][3]); // parent01's own alone
        rig.logIn("teacher01", "teach123");
        for (String[] question : questions) {
            RecyclerView rows = consultTab(link).findViewById(R.id.office_consult_person_rlv);
            rig.drain();
            JobRig.tap(consultantRow(rows, question[2]));
            questionAlone(JobRig.shown(rig.next(OfficeConsultDetailActivity.class), AnswerListFragment.class), question[3]);
        }
        RecyclerView consulted = consultTab(link).findViewById(R.id.office_consult_person_rlv);

        // the first row's 更多: 编辑 changes its topic, then 删除 → 确定 takes it off for good
        consultantMore(consulted, "编辑");
        OfficeConsultAddPersonActivity edit = rig.next(OfficeConsultAddPersonActivity.class);
        EditText topic = edit.findViewById(R.id.office_add_person_des_et);
        assertTrue("the topic is not loaded", JobRig.waitUntil(() -> "升学与心理辅导".equals(topic.getText().toString())));
        topic.setText("升学指导");
        JobRig.tap(edit.findViewById(R.id.office_consult_confirm_tv));
        assertTrue("the consultant is not edited", JobRig.waitUntil(edit::isFinishing));
        RecyclerView edited = consultTab(link).findViewById(R.id.office_consult_person_rlv);
        assertTrue("the edit is not listed", JobRig.waitUntil(() -> texts(edited.getChildAt(0)).contains("升学指导")));
        String gone = ((TextView) edited.getChildAt(0).findViewById(R.id.item_office_consult_person_name_tv)).getText().toString();
        consultantMore(edited, "删除");
        ShadowToast.reset();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("删除成功", toast());
        RecyclerView left = consultTab(link).findViewById(R.id.office_consult_person_rlv);
        assertTrue("the deleted consultant is listed again", JobRig.waitUntil(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) left.getAdapter()).getData().size() == 1
                && texts(left).contains("升学与心理辅导"))); // the one left, as its row shows
        assertFalse(texts(left).contains(gone));

        // a parent is shown the consultant without its 更多
        rig.logIn("parent01", "family123");
        RecyclerView asked = consultTab(JobRig.homeLink("家长活动")).findViewById(R.id.office_consult_person_rlv);
        assertTrue("no consultant listed to the parent", JobRig.waitUntil(() -> asked.getChildCount() > 0
                && asked.getChildAt(0).findViewById(R.id.office_item_consult_person_more_img) != null
                && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) asked.getAdapter()).getData().size() == 1));
        assertFalse("a parent is offered 更多", asked.getChildAt(0).findViewById(R.id.office_item_consult_person_more_img).isShown());
    }

    /** The consultant's row of the 咨询 tab that names him, once it is laid out. */
    private static View consultantRow(RecyclerView list, String name) {
        View[] row = new View[1];
        assertTrue("no row of " + name, JobRig.waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                row[0] = texts(list.getChildAt(i)).contains(name) ? list.getChildAt(i) : row[0];
            }
            return row[0] != null;
        }));
        return row[0];
    }

    /** The question list shows this question alone, with the time it was asked. */
    private static void questionAlone(AnswerListFragment list, String question) {
        assertTrue("not the question alone: " + question, JobRig.waitUntil(() -> list.answers.size() == 1 && question.equals(list.answers.get(0).getContent())));
        android.widget.ListView rows = list.listView.getRefreshableView();
        String date = ((TextView) JobRig.shownRow(rows, rows.getHeaderViewsCount()).findViewById(R.id.my_answer_item_date)).getText().toString();
        assertTrue("undated: " + date, date.matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    /** Taps the first consultant row's 更多 and the entry of its menu with this text. */
    private void consultantMore(RecyclerView list, String entry) {
        rig.drain();
        JobRig.tap(list.getChildAt(0).findViewById(R.id.office_item_consult_person_more_view));
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), entry);
    }

    /** A parent's 我的咨询 tab switches the consultation page to the parent's own consultations. */
    @Test
    public void myConsultations() throws Exception {
        rig.logIn("parent01", "family123");
        OfficeParentActNewMainActivity main = consultTab(JobRig.link(1017, 3));
        RadioButton mine = main.findViewById(R.id.fragment_office_consult_my_rb);
        assertEquals("我的咨询", mine.getText().toString());
        JobRig.tap(mine);
        JobRig.shown(main, AnswerListFragment.class);
    }

    /** The parent activities page opened from its link, on its 咨询 tab. */
    private OfficeParentActNewMainActivity consultTab(SchemeParamsBean link) throws Exception {
        OfficeParentActNewMainActivity main = rig.follow(link, OfficeParentActNewMainActivity.class);
        clickText(decor(main), "咨询");
        slideIn(main.findViewById(R.id.office_parent_view_pager));
        JobRig.shown(main, OfficeConsultPersonFragment.class);
        return main;
    }

    /** Picks this hour, on the hour, in the time popup that the row opens. */
    private static void hour(View row, int hour) {
        JobRig.tap(row);
        WheelDatePopup popup = (WheelDatePopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.selectedHour = hour;
        popup.selectedMinute = 0;
        JobRig.tap(popup.submitButton);
        idle();
    }

    /**
     * The personal schedule opens the page that the home page's link gives it; the data file's schedule, its
     * reminder time come, sends its reminder as the schedule assistant's message at the chat log in, whose 去看看
     * opens the schedule's detail; the 日程助手 row of the messages list opens its list, whose row opens the schedule.
     * Reminders made on the calendar come at the time chosen before their start, none for 不提醒.
     */
    @Test
    public void personalSchedule() throws Exception {
        assertEquals(PAGE + "schedule", webPage(1007, ScheduleMainActivity.class, "schedule"));

        rig.drain();
        EMClient.getInstance().logout(true);
        new HuanxinLoginHelper().loginHuanxin(rig.host());
        assertTrue("no reminder shown", JobRig.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        GlobalDialogActivity reminder = rig.next(GlobalDialogActivity.class);
        assertEquals("期末监考安排会议", ((TextView) reminder.findViewById(R.id.global_dialog_title_tv)).getText().toString());
        TextView look = reminder.findViewById(R.id.global_dialog_ok_btn);
        assertEquals("去看看", look.getText().toString());
        JobRig.tap(look);
        TextView detail = rig.next(ScheduleDetailActivity.class).findViewById(R.id.txt_content);
        assertTrue(JobRig.inWindow(detail));
        assertEquals("期末监考安排会议", detail.getText().toString());

        MessageListFragment chats = JobRig.shown(rig.follow(JobRig.link(100002, 1), IMMessageEntryActivity.class), MessageListFragment.class);
        int row = chatRow(chats, "日程助手", "期末监考安排会议", "1");
        rig.drain();
        JobRig.tapRow(chats.listView, row);
        ListView reminders = ((PullToRefreshListView) rig.next(ScheduleMessageListActivity.class).findViewById(R.id.pullListView)).getRefreshableView();
        assertTrue("no reminder listed", JobRig.waitUntil(() -> reminders.getAdapter().getCount() == 1 + reminders.getHeaderViewsCount()));
        assertTrue(texts(JobRig.shownRow(reminders, 1)).contains("期末监考安排会议"));
        rig.drain();
        JobRig.tapRow(reminders, 1);
        assertEquals(900901, rig.next(OfficeSchoolScheduleDetailActivity.class).getIntent().getIntExtra("id", 0));

        // reminders made on the calendar: 提前15分钟 for ten minutes from now comes now; 提前3小时 for four hours from now and 不提醒 do not
        remind("交期末试卷", 10, "提前15分钟");
        remind("布置考场", 240, "提前3小时");
        remind("整理办公桌", 0, "不提醒");
        MessageListFragment later = JobRig.shown(rig.follow(JobRig.link(100002, 1), IMMessageEntryActivity.class), MessageListFragment.class);
        int reminded = chatRow(later, "日程助手", "交期末试卷");
        rig.drain();
        JobRig.tapRow(later.listView, reminded);
        ListView listed = ((PullToRefreshListView) rig.next(ScheduleMessageListActivity.class).findViewById(R.id.pullListView)).getRefreshableView();
        assertTrue(rows(listed).toString(), JobRig.waitUntil(() -> rows(listed).contains("交期末试卷")));
        assertFalse(rows(listed).toString(), rows(listed).contains("布置考场") || rows(listed).contains("整理办公桌"));
        EMClient.getInstance().logout(true);
    }

    /** Makes a reminder on the calendar's form: its time this many minutes from now, how early it reminds, its text. */
    private void remind(String text, int minutes, String early) throws Exception {
        OfficeSchoolScheduleActivity calendar = rig.follow(JobRig.link(1016, 1), OfficeSchoolScheduleActivity.class);
        rig.drain();
        JobRig.tap(calendar.findViewById(R.id.srl_create));
        OfficeSchoolScheduleDetailActivity form = rig.next(OfficeSchoolScheduleDetailActivity.class);
        ListView rows = views(decor(form), ListView.class).get(0);
        java.util.function.Supplier<View> time = () -> views(rows, View.class).stream()
                .filter(v -> v.getParent() == rows && v.findViewById(R.id.tv_notify_type) != null).findFirst().get();
        JobRig.tap(time.get().findViewById(R.id.tv_title));
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.add(java.util.Calendar.MINUTE, minutes);
        submitTime(at);
        JobRig.tap(time.get().findViewById(R.id.tv_notify_type));
        pickSetting(early);
        ((EditText) form.findViewById(R.id.et_content)).setText(text);
        JobRig.tap(form.findViewById(R.id.txt_nav_right));
        assertTrue("the reminder is not saved", JobRig.waitUntil(form::isFinishing));
    }

    /** The salary slips open the page that the home page's link gives them. */
    @Test
    public void salarySlips() throws Exception {
        assertEquals(PAGE + "wage", webPage(1009, WageMainActivity.class, "wage"));
    }

    private static final String PAGE = "http://127.0.0.1/webapp/";

    /** Follows the link of this sub type carrying its page (url, url2) as the home page gives it; the URL its web view loads, shown on screen. */
    private String webPage(int subType, Class<? extends Activity> screen, String page) throws Exception {
        SchemeParamsBean link = JobRig.link(subType, 1);
        link.setUrl(PAGE + page);
        link.setUrl2(PAGE + page + "/2");
        View shown = decor(rig.follow(link, screen));
        AtomicReference<android.webkit.WebView> loaded = new AtomicReference<>();
        JobRig.waitUntil(() -> {
            for (android.webkit.WebView web : views(shown, android.webkit.WebView.class)) {
                loaded.set(shadowOf(web).getLastLoadedUrl() != null ? web : loaded.get());
            }
            return loaded.get() != null;
        });
        View x5 = (View) loaded.get().getParent(); // the X5 web view that holds it
        assertTrue("the page has no room", JobRig.inWindow(x5) && x5.getHeight() > shown.getHeight() / 2);
        return shadowOf(loaded.get()).getLastLoadedUrl();
    }

    /** A reminder made from the calendar's create button (first without its text) shows in that day's list, with the calendar, the create button and 返回 (which closes it) in the window; the form's band and the day's row show the reminder's colour; a school plan, reopened, is edited and then passed by the admin with 全选; a week's key point is marked 重点. */
    @Test
    public void schoolCalendar() throws Exception {
        OfficeSchoolScheduleActivity calendar = rig.follow(JobRig.link(1016, 1), OfficeSchoolScheduleActivity.class);
        rig.drain();
        JobRig.tap(calendar.findViewById(R.id.srl_create));
        OfficeSchoolScheduleDetailActivity form = rig.next(OfficeSchoolScheduleDetailActivity.class);
        View band = form.findViewById(R.id.ll_head_view);
        assertTrue("no band in the reminder's colour", JobRig.inWindow(band) && JobRig.backColour(band) == 0xFF9532C3);
        JobRig.tap(form.findViewById(R.id.txt_nav_right));
        assertEquals("请输入提醒内容", toast());
        ((EditText) form.findViewById(R.id.et_content)).setText("周五交期末试卷");
        JobRig.tap(form.findViewById(R.id.txt_nav_right));
        assertTrue("the reminder is not saved", JobRig.waitUntil(form::isFinishing));

        OfficeSchoolScheduleActivity reopened = rig.follow(JobRig.link(1016, 1), OfficeSchoolScheduleActivity.class);
        View today = decor(reopened);
        assertTrue(texts(today).toString(), JobRig.waitUntil(() -> texts(today).contains("周五交期末试卷")));
        // the day's list, as the calendar's day opens it, shows the reminder on its type's colour
        rig.drain();
        new com.prilemex.office.helper.OfficeHelper(reopened).startSchoolScheduleDayInfo(-1, today(), 0, 0, 0);
        ListView dayList = views(decor(rig.next(com.prilemex.office.activity.OfficeSchoolScheduleDayInfoActivity.class)), ListView.class).get(0);
        assertTrue(rows(dayList).toString(), JobRig.waitUntil(() -> rows(dayList).contains("周五交期末试卷")));
        View reminder = JobRig.shownRow(dayList, rowOfText(dayList, "周五交期末试卷") + dayList.getHeaderViewsCount()).findViewById(R.id.ll_content);
        assertTrue("the reminder is not on its colour", texts(reminder).contains("周五交期末试卷") && JobRig.backColour(reminder) == 0xFF4CAF50);
        // the calendar, its day list, the create control and 返回 are in the window; 返回 closes the calendar
        for (int id : new int[] {R.id.calendarView, R.id.schedule_rlv, R.id.srl_create}) {
            assertTrue(reopened.getResources().getResourceEntryName(id), JobRig.inWindow(reopened.findViewById(id)));
        }
        JobRig.tap(reopened.findViewById(R.id.back_img));
        assertTrue("返回 leaves the calendar open", reopened.isFinishing());

        // a school plan (its maker, the teacher, the one to carry it out unless another is picked) is listed as the teacher's once the calendar reads its month again
        OfficeSchoolScheduleActivity school = rig.follow(JobRig.link(1016, 1), OfficeSchoolScheduleActivity.class);
        JobRig.tap(school.findViewById(R.id.title_tv)); // 我的 → 校园计划
        rig.drain();
        JobRig.tap(school.findViewById(R.id.srl_create));
        OfficeSchoolScheduleDetailActivity plan = rig.next(OfficeSchoolScheduleDetailActivity.class);
        ((EditText) plan.findViewById(R.id.et_content)).setText("期末考试安排");
        assertTrue(rows(decor(plan)).toString(), rows(decor(plan)).contains("王老师"));
        JobRig.tap(plan.findViewById(R.id.txt_nav_right));
        assertTrue("the plan is not saved", JobRig.waitUntil(plan::isFinishing));
        shadowOf(school).receiveResult(plan.getIntent(), shadowOf(plan).getResultCode(), shadowOf(plan).getResultIntent());
        assertTrue(cells(decor(school)).toString(), JobRig.waitUntil(() -> cells(decor(school)).containsAll(
                java.util.Arrays.asList("期末考试安排", "我负责执行"))));

        // reopened, the plan shows its owner and times, so it is edited (编辑 → 保存); the admin then passes it (审核 → 全选 → 通过)
        rig.drain();
        RecyclerView days = school.findViewById(R.id.schedule_rlv);
        JobRig.tap(views(days, View.class).stream().filter(v -> v.getParent() == days && texts(v).contains("期末考试安排")).findFirst().get());
        OfficeSchoolScheduleDetailActivity saved = rig.next(OfficeSchoolScheduleDetailActivity.class);
        assertTrue(rows(decor(saved)).toString(), JobRig.waitUntil(() -> rows(decor(saved)).contains("王老师")
                && rows(decor(saved)).stream().anyMatch(t -> t.startsWith(today()))));
        JobRig.tap(saved.findViewById(R.id.txt_nav_right));
        pickSetting("编辑");
        ((EditText) saved.findViewById(R.id.et_content)).setText("期末考试安排调整");
        JobRig.tap(saved.findViewById(R.id.txt_nav_right));
        assertTrue("the edit is not saved", JobRig.waitUntil(() -> !"保存".contentEquals(((TextView) saved.findViewById(R.id.txt_nav_right)).getText())));
        JobRig.tap(saved.findViewById(R.id.txt_nav_back));
        shadowOf(school).receiveResult(saved.getIntent(), shadowOf(saved).getResultCode(), shadowOf(saved).getResultIntent());
        assertTrue(cells(decor(school)).toString(), JobRig.waitUntil(() -> cells(decor(school)).contains("期末考试安排调整")));
        ListView waiting = plansToReview();
        assertTrue(rows(waiting).toString(), JobRig.waitUntil(() -> rows(waiting).contains("期末考试安排调整")
                && !rows(waiting).contains("周五交期末试卷"))); // the school's plans alone
        Activity plans = (Activity) waiting.getContext();
        assertTrue("the title is not inside the window", JobRig.inWindow(plans.findViewById(R.id.txt_nav_title)));
        JobRig.tap(plans.findViewById(R.id.txt_nav_right)); // 全选
        assertEquals("全不选", ((TextView) plans.findViewById(R.id.txt_nav_right)).getText().toString());
        JobRig.tap(plans.findViewById(R.id.tv_submit));
        assertTrue("the plan is not passed", JobRig.waitUntil(plans::isFinishing));
        ListView left = plansToReview();
        JobRig.settle();
        assertFalse(rows(left).toString(), rows(left).contains("期末考试安排调整"));

        // 周重点事项 lists the key points of the week (Sunday first, as the calendar's rows) of the day shown, not of its month
        java.time.LocalDate day = java.time.LocalDate.now();
        java.time.LocalDate inWeek = day.getDayOfWeek() == java.time.DayOfWeek.SUNDAY ? day.plusDays(1) : day.minusDays(1);
        java.time.LocalDate otherWeek = day.minusWeeks(1).getMonth() == day.getMonth() ? day.minusWeeks(1) : day.plusWeeks(1);
        keyPoint("本周重点事项", inWeek);
        keyPoint("他周重点事项", otherWeek);
        OfficeSchoolScheduleActivity week = rig.follow(JobRig.link(1016, 1), OfficeSchoolScheduleActivity.class);
        JobRig.tap(week.findViewById(R.id.title_tv));
        assertTrue(cells(decor(week)).toString(), JobRig.waitUntil(() -> cells(decor(week)).contains("本周重点事项")
                && !cells(decor(week)).contains("他周重点事项")));
        RecyclerView weekRows = week.findViewById(R.id.schedule_rlv);
        TextView mark = views(weekRows, View.class).stream().filter(v -> v.getParent() == weekRows && texts(v).contains("本周重点事项"))
                .findFirst().get().findViewById(R.id.item_week_important_tv);
        assertTrue("the key point is not marked 重点", JobRig.inWindow(mark) && "重点".contentEquals(mark.getText()));
    }

    /** A school plan of 王老师's, begun and ended on this day and marked 是否为周重点, made from the school calendar's create button. */
    private void keyPoint(String content, java.time.LocalDate day) throws Exception {
        OfficeSchoolScheduleActivity school = rig.follow(JobRig.link(1016, 1), OfficeSchoolScheduleActivity.class);
        JobRig.tap(school.findViewById(R.id.title_tv)); // 我的 → 校园计划
        rig.drain();
        JobRig.tap(school.findViewById(R.id.srl_create));
        OfficeSchoolScheduleDetailActivity plan = rig.next(OfficeSchoolScheduleDetailActivity.class);
        ((EditText) plan.findViewById(R.id.et_content)).setText(content);
        rig.drain();
        ListView form = views(decor(plan), ListView.class).get(0);
        JobRig.tap(row(form, "添加负责人").findViewById(R.id.tv_title));
        OfficeJobsTest.pickUser(plan, 10001, "王老师");
        for (int id : new int[] {R.id.tv_begin_time, R.id.tv_end_time}) {
            JobRig.tap(row(form, "本周完成").findViewById(id));
            WheelDatePopup wheel = (WheelDatePopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            wheel.yearWheel.setCurrentItem(50 - (java.time.LocalDate.now().getYear() - day.getYear()));
            wheel.monthWheel.setCurrentItem(day.getMonthValue() - 1);
            wheel.dayWheel.setCurrentItem(day.getDayOfMonth() - 1);
            JobRig.tap(wheel.submitButton);
        }
        JobRig.tap(row(form, "是否为周重点").findViewById(R.id.tb_enable));
        JobRig.tap(plan.findViewById(R.id.txt_nav_right));
        assertTrue("the plan is not saved", JobRig.waitUntil(plan::isFinishing));
    }


    /** The list of the plans to review, from the calendar's 审核 as its admin opens it. */
    private ListView plansToReview() throws Exception {
        SchemeParamsBean admin = JobRig.link(1016, 1);
        admin.setIs_admin(1);
        OfficeSchoolScheduleActivity calendar = rig.follow(admin, OfficeSchoolScheduleActivity.class);
        rig.drain();
        JobRig.tap(calendar.findViewById(R.id.examine_layout));
        return views(decor(rig.next(OfficeSchoolScheduleAdminActivity.class)), ListView.class).get(0);
    }

    /**
     * The timetable opens on the term's week of today, its toolbar and week bar on top and its day header (each week's
     * dates) above the grid, goes back a week and to the term's last week from the week title's list; the teacher's lesson
     * names its class and shows its weeks. A substitute request for the teacher's own lesson (first without a substitute),
     * with a drive file and a subject of the class's, is stored, dated in the week shown, and its detail shows it and opens
     * the file. The class label's picker lists the teacher's class 一班, whose timetable is shown once picked, and the 规则描述
     * tab shows the school's rules. Both tabs show their title and back button on their toolbar above their list; back closes
     * the timetable. The teacher agrees to the substitute as the teacher asked (under 向我申请, which lists only that one), and
     * it shows in its week alone. A swap (first without its target) takes another teacher's lesson of the class's week, in
     * the lesson's week where the picker opens (its week list draws the weeks it can't pick unlike the others); that
     * teacher finds it under 向我申请 (his 我的申请 is empty) and agrees; the
     * curriculum admin's 全部申请 lists both. In its week his own timetable holds his lesson alone, and the class's the two
     * lessons in each other's place. The term's dates are the stand-in's.
     */
    @Test
    public void timetableAdjustment() throws Exception {
        long current = currentWeek();
        OfficeCurriculumMainActivity timetable = rig.follow(JobRig.link(1013, 1), OfficeCurriculumMainActivity.class);
        rig.drain();
        TextView week = timetable.findViewById(R.id.txt_week);
        assertTrue(week.getText().toString(), JobRig.waitUntil(() -> ("第" + current + "周").contentEquals(week.getText())));
        int[][] onTop = {{R.id.nav_back_btn, R.id.txt_week}, {R.id.nav_toolbar_class, R.id.txt_week}, {R.id.img_drop_down, R.id.txt_week},
                {R.id.img_left, R.id.head_view}, {R.id.txt_week, R.id.head_view}, {R.id.img_right, R.id.head_view}}; // toolbar, week bar, day header
        for (int[] pair : onTop) {
            assertTrue(timetable.getResources().getResourceEntryName(pair[0]) + " is not on top in the window", JobRig.inWindow(
                    timetable.findViewById(pair[0])) && JobRig.above(timetable.findViewById(pair[0]), timetable.findViewById(pair[1])));
        }
        weekShown(timetable, current);
        JobRig.tap(timetable.findViewById(R.id.img_left));
        assertEquals("第" + (current - 1) + "周", week.getText().toString());
        weekShown(timetable, current - 1);
        JobRig.tap(week);
        AdapterView<?> weeks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.file_type_gv);
        assertEquals("the term's weeks", 20, weeks.getAdapter().getCount());
        JobRig.tapRow(weeks, 19);
        assertEquals("第20周", week.getText().toString());
        JobRig.settle(); // the week asked for comes back and is drawn
        weekShown(timetable, 20);
        assertEquals("语文\n\n三年级一班", ((TextView) lessonCell(timetable, 1)).getText().toString());
        OfficeCurriculumAdjustApplyActivity form = adjustForm(timetable, "不换课调课", "外出培训，请王老师代课", "请选择代课老师");
        RecyclerView rows = form.findViewById(R.id.recyle_view);
        // a file of the teacher's drive, picked from the form's 添加申请附件 row, goes with the request
        java.io.File plan = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "代课安排.pdf");
        java.nio.file.Files.write(plan.toPath(), "%PDF-1.4".getBytes());
        long[] kept = new long[1];
        unnamed.ResourceUploader.uploadAndRecord(form, false, token(), plan.getPath(), bean -> kept[0] = bean.data.getId());
        assertTrue("the file is not put into the drive", JobRig.waitUntil(() -> kept[0] > 0));
        rig.drain();
        fingerTap(views(rows, TextView.class).stream().filter(t -> "添加申请附件".contentEquals(t.getText())).findFirst().get());
        com.ixmeno.attach.activity.SkyDriveFragmentActivity drive = rig.tickInDrive("代课安排.pdf");
        shadowOf(form).receiveResult(drive.getIntent(), shadowOf(drive).getResultCode(), shadowOf(drive).getResultIntent());
        assertTrue("the file is not listed on the form", JobRig.waitUntil(() -> texts(rows).contains("代课安排.pdf")));
        rig.drain();
        JobRig.tap(lessonTarget(rows, R.id.target_ll1));
        OfficeJobsTest.pickUser(form, 10001, "王老师");
        tap(form, R.id.menuItem_finish);
        assertTrue("the request is not sent", JobRig.waitUntil(form::isFinishing));

        ListView requests = requests(timetable, "我的申请");
        assertTrue("the request is not listed", JobRig.waitUntil(() -> adapter(requests).getCount() == 3)); // two requests and a separator
        onToolbar(JobRig.shown(timetable, com.prilemex.office.fragment.OfficeCurriculumExchangeFragment.class).getView(), requests,
                R.id.nav_back_btn, R.id.nav_toolbar_title, R.id.img_drop_down);
        rig.drain();
        JobRig.tapRow(requests, requests.getHeaderViewsCount());
        OfficeCurriculumAdjustDetailActivity detail = rig.next(OfficeCurriculumAdjustDetailActivity.class);
        assertTrue(rows(decor(detail)).toString(), JobRig.waitUntil(() -> texts(decor(detail)).contains("外出培训，请王老师代课")
                && rows(decor(detail)).containsAll(java.util.Arrays.asList("代课列表", "要代课", "王老师", "语文", "代课安排.pdf"))
                && rows(decor(detail)).stream().anyMatch(t -> t.contains(term().plusWeeks(19).toString())))); // the lesson of the week shown
        ListView detailList = views(decor(detail), ListView.class).get(0);
        rig.drain();
        JobRig.tap(JobRig.shownRow(detailList, detailList.getHeaderViewsCount() + rowOfText(detailList, "代课安排.pdf")).findViewById(R.id.tv_resource));
        com.ixmeno.attach.activity.SkyDriveFileDetailActivity sent = rig.next(com.ixmeno.attach.activity.SkyDriveFileDetailActivity.class);
        assertEquals("the file sent does not open", kept[0], sent.getIntent().getIntExtra("directory_id", 0));

        // the teacher asked picks the subject to teach among the class's (those of its timetable) and agrees; the list shows
        // the request's lesson, substitute, subject and answer
        OfficeCurriculumAdjustDetailActivity asked = detail;
        rig.drain();
        AtomicReference<View> subjectCell = new AtomicReference<>();
        assertTrue("no subject to pick", JobRig.waitUntil(() -> views(decor(asked), View.class).stream()
                .filter(v -> v.getId() == R.id.ll_target_ext && v.isShown()).peek(subjectCell::set).count() == 1));
        JobRig.tap(subjectCell.get());
        com.ixmeno.attach.activity.AttachSelectSubjectActivity subjects = rig.next(com.ixmeno.attach.activity.AttachSelectSubjectActivity.class);
        ListView subjectList = views(decor(subjects), ListView.class).get(0);
        assertTrue(texts(subjectList).toString(), JobRig.waitUntil(() -> texts(subjectList).size() == 2 && texts(subjectList).containsAll(java.util.Arrays.asList("语文", "数学"))));
        JobRig.tapRow(subjectList, texts(subjectList).indexOf("数学"));
        tap(subjects, R.id.menuItem_finish);
        assertTrue("the subject is not picked", subjects.isFinishing());
        shadowOf(asked).receiveResult(subjects.getIntent(), shadowOf(subjects).getResultCode(), shadowOf(subjects).getResultIntent());
        assertTrue(rows(decor(asked)).toString(), JobRig.waitUntil(() -> rows(decor(asked)).contains("数学")));
        ListView answered = agree(asked, "可以代课");
        assertTrue(rows(answered).toString(), JobRig.waitUntil(() -> rows(answered).containsAll(java.util.Arrays.asList(
                "调课课时：1", "王老师（数学）", "已同意")) && rows(answered).stream().noneMatch(t -> t.contains("null"))
                && adapter(answered).getCount() == 1)); // his own request to 张老师 is not asked of him
        rig.drain();
        JobRig.tapRow(answered, answered.getHeaderViewsCount());
        OfficeCurriculumAdjustDetailActivity decided = rig.next(OfficeCurriculumAdjustDetailActivity.class);
        assertTrue("the decision is not shown", JobRig.waitUntil(() -> onScreen(decor(decided), "已同意")));
        assertFalse("a decided swap offers 拒绝/同意", decided.findViewById(R.id.tv_refuse).isShown() || decided.findViewById(R.id.tv_agree).isShown());

        // the class label picks one of the teacher's classes, whose timetable is shown; the 规则描述 tab shows the school's rules
        OfficeCurriculumMainActivity classes = classTimetable();
        assertTrue("the class's timetable is not shown", JobRig.waitUntil(() -> "语文".contentEquals(((TextView) lessonCell(classes, 1)).getText()))); // a class's lesson names no class
        views(decor(classes), android.widget.TabHost.class).get(0).setCurrentTabByTag("rule");
        idle();
        View rules = JobRig.shown(classes, com.prilemex.office.fragment.OfficeCurriculumRuleDescriptionFragment.class).getView();
        assertTrue(texts(rules).toString(), JobRig.waitUntil(() -> views(rules, TextView.class).stream().anyMatch(t -> JobRig.inWindow(t)
                && "调课、代课须提前一天提交申请，经被调课老师同意后生效。".equals(t.getText().toString().trim())))); // a rich text's paragraph ends in a blank line
        onToolbar(rules, rules.findViewById(R.id.pullListView), R.id.nav_back_btn, R.id.nav_toolbar_title);
        JobRig.tap(rules.findViewById(R.id.nav_back_btn));
        assertTrue("the back button does not close the timetable", classes.isFinishing());

        // the agreed substitute shows in its week (20) alone: the teacher's lesson is 数学 there, 语文 the week before
        OfficeCurriculumMainActivity swapFrom = rig.follow(JobRig.link(1013, 1), OfficeCurriculumMainActivity.class);
        rig.drain();
        toWeek(swapFrom, 20);
        assertEquals("数学\n\n三年级一班", ((TextView) lessonCell(swapFrom, 1)).getText().toString());
        toWeek(swapFrom, 19);
        assertEquals("语文\n\n三年级一班", ((TextView) lessonCell(swapFrom, 1)).getText().toString());

        // 换课调课 (first without a target lesson) of week 19: the target is picked in that week (where the picker opens) of
        // one of the teacher's classes, among its lessons (the teacher's own can't be taken); the swap goes to the target's
        // teacher, who finds it under 向我申请 (his 我的申请 holds none of it) and agrees
        OfficeCurriculumAdjustApplyActivity swap = adjustForm(swapFrom, "换课调课", "公开课，与张老师换课", "请选择目标课");
        RecyclerView swapRows = swap.findViewById(R.id.recyle_view);
        rig.drain();
        JobRig.tap(lessonTarget(swapRows, R.id.target_ll1));
        com.prilemex.office.activity.OfficeCurriculumAdjustObjectSelectActivity target =
                rig.next(com.prilemex.office.activity.OfficeCurriculumAdjustObjectSelectActivity.class);
        assertEquals("the picker is not on the lesson's week", "第19周", ((TextView) target.findViewById(R.id.txt_week)).getText().toString());
        JobRig.tap(target.findViewById(R.id.txt_week)); // the weeks before the lesson's can't be picked, and look so
        AdapterView<?> targetWeeks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.file_type_gv);
        assertTrue("a disabled week looks enabled", JobRig.backColour(JobRig.shownRow(targetWeeks, 1)) != JobRig.backColour(JobRig.shownRow(targetWeeks, 19)));
        JobRig.tap(target.findViewById(R.id.txt_week));
        rig.drain();
        JobRig.tap(target.findViewById(R.id.nav_toolbar_class));
        com.prilemex.office.activity.OfficeCurriculumAdjustClassSelectActivity myClasses =
                rig.next(com.prilemex.office.activity.OfficeCurriculumAdjustClassSelectActivity.class);
        ListView classRows = myClasses.findViewById(R.id.list_class);
        assertTrue(rows(classRows).toString(), JobRig.waitUntil(() -> rows(classRows).contains("一班")));
        JobRig.tapRow(classRows, rowOfText(classRows, "一班"));
        assertTrue("the class is not picked", myClasses.isFinishing());
        shadowOf(target).receiveResult(myClasses.getIntent(), shadowOf(myClasses).getResultCode(), shadowOf(myClasses).getResultIntent());
        JobRig.settle(); // the pick's reload, which clears the ticks, comes back (the rows read as the opening's did)
        ListView lessons = target.findViewById(R.id.list_content);
        assertTrue(rows(lessons).toString(), JobRig.waitUntil(() -> rows(lessons).containsAll(java.util.Arrays.asList(
                "第1节", "08:00~08:45 语文", "第2节", "08:55~09:40 数学"))));
        assertFalse("the teacher's own lesson can be taken", JobRig.shownRow(lessons, 0).findViewById(R.id.iv_select).isEnabled());
        JobRig.tap(JobRig.shownRow(lessons, 1).findViewById(R.id.iv_select));
        JobRig.tap(target.findViewById(R.id.st_ensure));
        assertTrue("the target lesson is not picked", target.isFinishing());
        shadowOf(swap).receiveResult(target.getIntent(), shadowOf(target).getResultCode(), shadowOf(target).getResultIntent());
        assertTrue(texts(swapRows).toString(), JobRig.waitUntil(() -> texts(swapRows).stream().anyMatch(t -> t.endsWith("08:55~09:40 数学"))));
        tap(swap, R.id.menuItem_finish);
        assertTrue("the swap is not sent", JobRig.waitUntil(swap::isFinishing));

        rig.logIn("teacher02", "teach456");
        OfficeCurriculumMainActivity targetTeacher = rig.follow(JobRig.link(1013, 1), OfficeCurriculumMainActivity.class);
        ListView swapList = requests(targetTeacher, "向我申请");
        assertTrue(rows(swapList).toString(), JobRig.waitUntil(() -> rows(swapList).stream().anyMatch(t -> t.contains("数学") && t.endsWith("（张老师）"))
                && !rows(swapList).contains("王老师（数学）"))); // the substitute asked of 王老师 is not his
        JobRig.settle();
        ListView his = requests(targetTeacher, "我的申请");
        assertEquals(rows(his).toString(), 0, adapter(his).getCount());
        rig.drain();
        JobRig.tapRow(requests(targetTeacher, "向我申请"), swapList.getHeaderViewsCount());
        OfficeCurriculumAdjustDetailActivity toAgree = rig.next(OfficeCurriculumAdjustDetailActivity.class);
        assertTrue(rows(decor(toAgree)).toString(), JobRig.waitUntil(() -> texts(decor(toAgree)).contains("公开课，与张老师换课")
                && rows(decor(toAgree)).containsAll(java.util.Arrays.asList("调课列表", "08:00~08:45语文课", "08:55~09:40数学课"))));
        assertTrue("the target's teacher is not offered 同意", JobRig.waitUntil(() -> toAgree.findViewById(R.id.tv_agree).isShown()));
        agree(toAgree, "同意换课");
        SchemeParamsBean admin = JobRig.link(1013, 1);
        admin.setIs_curriculum_admin(1);
        ListView all = requests(rig.follow(admin, OfficeCurriculumMainActivity.class), "全部申请"); // the school's, to its curriculum admin
        assertTrue(rows(all).toString(), JobRig.waitUntil(() -> rows(all).stream().filter("已同意"::equals).count() == 2));

        // the agreed swap shows in its week (19): 张老师's timetable holds his lesson alone; in the class's his lesson comes
        // before 王老师's there, and after it the week after
        OfficeCurriculumMainActivity own = rig.follow(JobRig.link(1013, 1), OfficeCurriculumMainActivity.class);
        rig.drain();
        toWeek(own, 19);
        assertEquals("数学\n\n三年级一班", ((TextView) lessonCell(own, 912101)).getText().toString());
        assertFalse(cells(decor(own)).toString(), cells(decor(own)).contains("语文\n\n三年级一班"));
        rig.logIn("teacher01", "teach123");
        OfficeCurriculumMainActivity classWeek = classTimetable();
        toWeek(classWeek, 19);
        assertTrue("the swap is not in its week", JobRig.above(lessonCell(classWeek, 912101), lessonCell(classWeek, 1)));
        toWeek(classWeek, 20);
        assertTrue("the swap is in another week", JobRig.above(lessonCell(classWeek, 1), lessonCell(classWeek, 912101)));
    }

    /** The teacher's timetable with his class 一班 picked from its class label's picker. */
    private OfficeCurriculumMainActivity classTimetable() throws Exception {
        OfficeCurriculumMainActivity classes = rig.follow(JobRig.link(1013, 1), OfficeCurriculumMainActivity.class);
        rig.drain();
        JobRig.tap(classes.findViewById(R.id.nav_toolbar_class));
        OfficeClassSelectActivity picker = rig.next(OfficeClassSelectActivity.class);
        ListView classList = picker.findViewById(R.id.list_class_select);
        assertTrue(rows(classList).toString(), JobRig.waitUntil(() -> rows(classList).contains("一班")));
        JobRig.tapRow(classList, rowOfText(classList, "一班"));
        assertTrue("the class is not picked", picker.isFinishing());
        shadowOf(classes).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("一班", ((TextView) classes.findViewById(R.id.nav_toolbar_class)).getText().toString());
        JobRig.settle(); // the class's week comes back before a week picked next, which it would overwrite
        return classes;
    }

    /**
     * The adjustment form of this kind (申请调课's choice) for lesson 1 of the timetable's week, opened from the lesson's
     * screen (which shows its weeks), with its reason typed; sent as it is, it names what it lacks.
     */
    private OfficeCurriculumAdjustApplyActivity adjustForm(Activity timetable, String kind, String reason, String lacking) {
        JobRig.tap(lessonCell(timetable, 1));
        OfficeCourseDetailInfo lesson = rig.next(OfficeCourseDetailInfo.class);
        assertTrue("the lesson is not shown", JobRig.waitUntil(() -> lesson.findViewById(R.id.ll_bot_operate).isShown()));
        assertTrue(texts(decor(lesson)).toString(), JobRig.waitUntil(() -> onScreen(decor(lesson), "1-20周")));
        TextView exchange = lesson.findViewById(R.id.tv_apply_exchange);
        assertEquals("申请调课", exchange.getText().toString());
        JobRig.tap(exchange);
        rig.drain();
        pickSetting(kind);
        OfficeCurriculumAdjustApplyActivity form = rig.next(OfficeCurriculumAdjustApplyActivity.class);
        RecyclerView rows = form.findViewById(R.id.recyle_view);
        JobRig.waitUntil(() -> rows.getChildCount() > 0);
        views(rows, EditText.class).get(0).setText(reason);
        tap(form, R.id.menuItem_finish);
        assertEquals(lacking, toast());
        return form;
    }

    /** Goes to this week of the term from the week title's list of this timetable. */
    private static void toWeek(Activity week, int number) {
        JobRig.tap(week.findViewById(R.id.txt_week));
        JobRig.tapRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.file_type_gv), number - 1);
        assertEquals("第" + number + "周", ((TextView) week.findViewById(R.id.txt_week)).getText().toString());
        JobRig.settle(); // the week asked for comes back and is drawn
    }

    /** The lesson row's cell of this id (its target or substitute, its subject) on the adjustment form, scrolled into sight. */
    private static View lessonTarget(RecyclerView rows, int id) {
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        idle();
        List<View> cells = new ArrayList<>();
        views(rows, View.class).stream().filter(v -> v.getId() == id && v.isShown()).forEach(cells::add);
        return cells.get(cells.size() - 1);
    }

    /** A finger's tap on this view: down and up at its middle, as its window gets them. */
    private static void fingerTap(View view) {
        assertTrue(view + " is not inside the window", JobRig.inWindow(view));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        }
        idle();
    }

    /** The Monday of the first week of the stand-in's term in use (20 weeks), as the app's week info reads its first day. */
    private java.time.LocalDate term;

    private java.time.LocalDate term() {
        if (term == null) {
            AtomicReference<String> first = new AtomicReference<>();
            OfficeApiHelper.getCurrentWeekInfo(rig.host(), false, token(), info -> first.set(info.getSemester_info().getFormat_begin_time()));
            assertTrue("no term", JobRig.waitUntil(() -> first.get() != null));
            term = java.time.LocalDate.parse(first.get()).with(java.time.DayOfWeek.MONDAY);
        }
        return term;
    }

    /** Today's week of the stand-in's term (20 weeks from the Monday of its first day). */
    private long currentWeek() {
        return Math.max(1, Math.min(20, java.time.temporal.ChronoUnit.WEEKS.between(term(), java.time.LocalDate.now()) + 1));
    }

    /** The day header shows the seven days of this week of the term, each with its date, above the grid and in the window. */
    private void weekShown(Activity screen, long week) {
        View head = screen.findViewById(R.id.head_view);
        List<String> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            days.add("周" + "一二三四五六日".charAt(i));
            days.add(term().plusWeeks(week - 1).plusDays(i).format(java.time.format.DateTimeFormatter.ofPattern("MM-dd")));
        }
        assertTrue(texts(head).toString(), JobRig.waitUntil(() -> texts(head).containsAll(days)));
        assertTrue("the day header is not above the grid", JobRig.inWindow(head) && JobRig.above(head, screen.findViewById(R.id.grid_recycler)));
    }

    /** The week's cell of the lesson of this id, once the week is shown and the cell laid out in the window. */
    static View lessonCell(Activity week, int id) {
        AtomicReference<View> cell = new AtomicReference<>();
        assertTrue("no lesson " + id + " in the week", JobRig.waitUntil(() -> {
            views(decor(week), View.class).stream().filter(v -> v.getTag() instanceof OfficeWeekCurriculumBean.LessonList
                    && ((OfficeWeekCurriculumBean.LessonList) v.getTag()).getId() == id && JobRig.inWindow(v)).findFirst().ifPresent(cell::set);
            return cell.get() != null;
        }));
        return cell.get();
    }

    /** A timetable tab (or a screen) shows these views on its toolbar, inside the toolbar's bounds, with its list below them. */
    private static void onToolbar(View tab, View list, int... ids) {
        for (int id : ids) {
            JobRig.onToolbar(JobRig.firstOf(tab, Toolbar.class), list, tab.findViewById(id));
        }
    }

    /** The teacher asked agrees to the request its detail shows, in these words; the 调课申请 tab's 向我申请 is opened again. */
    private ListView agree(Activity detail, String words) throws Exception {
        rig.drain();
        JobRig.tap(detail.findViewById(R.id.tv_agree));
        OfficeCurriculumAdjustProcessActivity opinion = rig.next(OfficeCurriculumAdjustProcessActivity.class);
        views(decor(opinion), EditText.class).get(0).setText(words);
        tap(opinion, R.id.menu_item_ensure);
        assertTrue("the answer is not sent", JobRig.waitUntil(opinion::isFinishing));
        return requests(rig.follow(JobRig.link(1013, 1), OfficeCurriculumMainActivity.class), "向我申请");
    }

    /** The list of this page (我的申请, 向我申请, 全部申请) of the timetable's 调课申请 tab. */
    private static ListView requests(OfficeCurriculumMainActivity timetable, String page) {
        // Robolectric's TabHost puts the indicators outside its tab strip, without their listeners: the tab is chosen as they would
        views(decor(timetable), android.widget.TabHost.class).get(0).setCurrentTabByTag("exchange");
        idle();
        return OfficeJobsTest.tabList(timetable, page);
    }

    /**
     * A parent's timetable link asks for the child the login named (the stand-in answers a parent only for a child) and
     * shows the child's week (the lessons of the child's class), the term's week of today with its dates above the grid, under its toolbar and week bar; it goes
     * back a week and to the term's last week from the week title's list; the lesson shows its weeks.
     */
    @Test
    public void childTimetable() throws Exception {
        rig.logIn("parent01", "family123");
        long current = currentWeek();
        OfficeCourseSchedule schedule = rig.follow(JobRig.link(1013, 3), OfficeCourseSchedule.class);
        View week = decor(schedule);
        assertTrue(cells(week).toString(), JobRig.waitUntil(() -> cells(week).containsAll(java.util.Arrays.asList("语文", "数学")))); // the class's lessons
        assertTrue(texts(week).toString(), texts(week).contains("李同学的课表"));
        TextView title = schedule.findViewById(R.id.txt_week);
        assertTrue(title.getText().toString(), JobRig.waitUntil(() -> ("第" + current + "周").contentEquals(title.getText())));
        View grid = schedule.findViewById(R.id.parentView);
        for (int id : new int[]{R.id.nav_back_btn, R.id.nav_toolbar_title, R.id.nav_toolbar_class, R.id.img_drop_down, R.id.img_left, R.id.txt_week, R.id.img_right}) {
            assertTrue(schedule.getResources().getResourceEntryName(id) + " is not above the grid", JobRig.above(schedule.findViewById(id), grid));
        }
        assertTrue("the class or week is not inside the window", JobRig.inWindow(schedule.findViewById(R.id.nav_toolbar_class)) && JobRig.inWindow(title));
        weekShown(schedule, current);
        JobRig.tap(schedule.findViewById(R.id.img_left));
        assertEquals("第" + (current - 1) + "周", title.getText().toString());
        weekShown(schedule, current - 1);
        JobRig.settle(); // the week asked for comes back and is drawn
        JobRig.tap(title);
        JobRig.tapRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.file_type_gv), 19);
        assertEquals("第20周", title.getText().toString());
        JobRig.settle();
        rig.drain();
        JobRig.tap(lessonCell(schedule, 1));
        OfficeCourseDetailInfo lesson = rig.next(OfficeCourseDetailInfo.class);
        idle();
        assertFalse("a parent is offered the teacher's requests", lesson.findViewById(R.id.tv_apply_exchange).isShown());
        assertTrue(texts(decor(lesson)).toString(), JobRig.waitUntil(() -> onScreen(decor(lesson), "1-20周")));
    }

    /** Two news items written from the news link's create menu (the first previewed without its title), one with a cover; the teacher's list holds the one teachers may see, with its cover, and its page opens; another teacher's 公告助手 marks it unread until its page is opened. */
    @Test
    public void schoolNews() throws Exception {
        SchemeParamsBean link = JobRig.link(1005, 1);
        link.setIs_admin(1);
        link.setUrl(PAGE + "news/list");
        NewsMainActivity main = rig.follow(link, NewsMainActivity.class);
        writeNews(main, R.id.menu_item_news_create, "秋季运动会", "老师", true);
        writeNews(main, R.id.menu_item_news_create, "学生体检通知", "学生", false);

        AtomicReference<List<OfficeNewsInfoBean>> listed = new AtomicReference<>();
        OfficeApiHelper.getNewsList(rig.host(), false, token(), 1, 40, 0, 0, 0, listed::set);
        assertTrue("no news list", JobRig.waitUntil(() -> listed.get() != null));
        assertEquals(1, listed.get().size());
        OfficeNewsInfoBean news = listed.get().get(0);
        assertEquals("秋季运动会", news.getTitle());
        assertTrue(news.getLogo_url(), news.getLogo_url().contains("/uploads/"));
        SchemeParamsBean open = new SchemeParamsBean(); // the list page's link to the item
        open.setType(0);
        open.setTarget_type(1005);
        open.setTitle(news.getTitle());
        open.setUrl(news.getWebapp_detail_url());
        rig.drain();
        JobRig.shown(main, NewsWebFragment.class).shouldOverrideUrl(open);
        View page = decor(rig.next(NewsMainActivity.class));
        assertTrue("the page is not loaded", JobRig.waitUntil(() -> views(page, android.webkit.WebView.class).stream()
                .anyMatch(w -> news.getWebapp_detail_url().equals(shadowOf(w).getLastLoadedUrl()))));

        // a teacher's 公告助手 marks the item unread (a red mark on its row) until the teacher opened its page
        rig.logIn("teacher02", "teach456");
        ListView feed = newsFeed();
        int row = rowOfText(feed, "秋季运动会") + feed.getHeaderViewsCount();
        View unread = JobRig.shownRow(feed, row).findViewById(R.id.fl_unread);
        assertTrue("no unread mark", JobRig.inWindow(unread) && unread.getWidth() > 0 && JobRig.backColour(unread) == 0xFFFF3B30);
        rig.drain();
        JobRig.tapRow(feed, row);
        String read = rig.next(com.base.library.view.BaseWebviewActivity.class).getIntent().<SchemeParamsBean>getParcelableExtra("schema_info").getUrl();
        assertEquals(news.getWebapp_detail_url(), read);
        java.net.URLConnection opened = new java.net.URL(read).openConnection(); // as the web view loads it, with the screen's cookies
        opened.setRequestProperty("Cookie", com.tencent.smtt.sdk.CookieManager.getInstance().getCookie(read));
        assertTrue(new String(opened.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("秋季运动会"));
        ListView again = newsFeed();
        assertFalse("an opened item reads as unread", JobRig.shownRow(again, rowOfText(again, "秋季运动会") + again.getHeaderViewsCount())
                .findViewById(R.id.fl_unread).isShown());
        EMClient.getInstance().logout(true);
    }

    /** The 公告助手 feed that the user logged in opens from 消息, once it lists 秋季运动会. */
    private ListView newsFeed() throws Exception {
        ListView feed = views(decor(assistant("公告助手", "王老师发布了公告", com.prilemex.openim.activity.NewsMessageActivity.class)), ListView.class).get(0);
        assertTrue("no news message", JobRig.waitUntil(() -> rows(feed).contains("秋季运动会")));
        return feed;
    }

    /** A news item written from the class space's news row (its 更多 link) for class 42 is the row's newest news there, and opens its page. */
    @Test
    public void classSpaceNews() throws Exception {
        JobRig.tap(classNewsRow(classSpace()).findViewById(R.id.tv_btn_class_bulletin_more));
        OfficeNewsListActivity notices = rig.next(OfficeNewsListActivity.class);
        View list = JobRig.shown(notices, OfficeNewsListFragment.class).getView();
        assertFalse("the list shows 取消/删除 unasked", onScreen(list, "取消") || onScreen(list, "删除"));
        writeNews(notices, R.id.menu_item_add, "班级春游通知", "老师", false);
        ClassMainFragment space = classSpace();
        assertTrue("the class space shows no news", JobRig.waitUntil(() ->
                "班级春游通知".contentEquals(((TextView) classNewsRow(space).findViewById(R.id.tv_class_bulletin_txt)).getText())));
        JobRig.tap(classNewsRow(space).findViewById(R.id.tv_class_bulletin_txt));
        SchemeParamsBean page = rig.next(OfficeNewsDetailActivity.class).getIntent().getParcelableExtra("schema_info");
        assertTrue(page.getUrl(), page.getUrl().matches("http://127\\.0\\.0\\.1:\\d+/webapp/news/\\d+"));
    }

    /** The class space of class 42, as its teacher opens it. */
    private ClassMainFragment classSpace() {
        rig.drain();
        ActivityNavigator2.openClassMain(rig.host(), 42L);
        ClassMainFragment space = JobRig.shown(rig.next(TeachClassMainActivity.class), ClassMainFragment.class);
        rig.drain();
        return space;
    }

    /** The class space's 班级公告 row, scrolled into sight. */
    private static View classNewsRow(ClassMainFragment space) {
        ListView list = space.listView.getRefreshableView();
        AtomicReference<View> row = new AtomicReference<>();
        assertTrue("the class space has no news row", JobRig.waitUntil(() -> {
            for (int p = 0; p < list.getCount() && row.get() == null; p++) {
                list.setSelection(p);
                idle();
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (list.getChildAt(i).findViewById(R.id.tv_btn_class_bulletin_more) != null) {
                        row.set(list.getChildAt(i));
                    }
                }
            }
            return row.get() != null;
        }));
        return row.get();
    }

    /** Writes a news item on the create screen that this menu item opens (its cover from the album), previews and publishes it. */
    private void writeNews(Activity from, int createItem, String title, String range, boolean cover) throws Exception {
        rig.drain();
        tap(from, createItem);
        NewsCreateActivity form = rig.next(NewsCreateActivity.class);
        ListView rows = formRows(form, "公告可见范围");
        if (cover) {
            assertEquals("公告标题不得为空", refused(form));
            File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cover.png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
                android.graphics.Bitmap.createBitmap(16, 9, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            rig.drain();
            JobRig.tapRow(rows, 1); // the cover row, below the list's header
            pick("本地相册");
            shadowOf(form).receiveResult(started(), Activity.RESULT_OK, new Intent().putExtra("all_path", new String[]{picture.getPath()}));
            shadowOf(form).receiveResult(started(), Activity.RESULT_OK, new Intent().putExtra("file_path", picture.getPath())); // cropped
        }
        rows.setSelection(3); // the title row, below the cover
        idle();
        views(rows, EditText.class).get(0).setText(title);
        rig.drain();
        tapRow(rows, "公告来源");
        input(form, "校办公室");
        tapRow(rows, "公告可见范围");
        Activity roles = rig.next(com.base.library.activity.BaseSelectIdNameOptionsActivity.class);
        clickRow(views(decor(roles), ListView.class).get(0), range);
        tap(roles, R.id.menu_item_finish);
        shadowOf(form).receiveResult(roles.getIntent(), Activity.RESULT_OK, shadowOf(roles).getResultIntent());
        tapRow(rows, "公告内容");
        pick("添加文本公告");
        input(form, title + "的具体安排见附件");
        rig.drain();
        tap(form, R.id.menuItem_finish);
        NewsPreviewActivity preview = rig.next(NewsPreviewActivity.class);
        assertTrue(rows(decor(preview)).toString(), rows(decor(preview)).contains(title));
        tap(preview, R.id.menuItem_finish);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        assertTrue("the news is not published", JobRig.waitUntil(preview::isFinishing));
        shadowOf(form).receiveResult(preview.getIntent(), shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertTrue("the form stays open", JobRig.waitUntil(form::isFinishing));
    }

    /** The next screen the app asks for, once it has (the album opens after its permission check). */
    private static Intent started() {
        AtomicReference<Intent> next = new AtomicReference<>();
        assertTrue("no screen opened", JobRig.waitUntil(() -> {
            next.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return next.get() != null;
        }));
        return next.get();
    }

    /** The list of the form's rows, once this row is built. */
    /** The form's row of this title carries the required mark (*) in the window. */
    private static void assertRequired(ListView form, String title) {
        TextView mark = row(form, title).findViewById(R.id.tv_is_required);
        assertTrue(title + " is not marked required", JobRig.inWindow(mark) && "*".contentEquals(mark.getText()));
    }

    private static ListView formRows(Activity form, String row) {
        ListView rows = form.findViewById(R.id.pullListView).findViewById(android.R.id.list);
        assertTrue("the form has no rows", JobRig.waitUntil(() -> rows(rows).contains(row)));
        return rows;
    }

    /** Taps the form's finish item; the toast that refuses it. */
    private static String refused(Activity form) {
        tap(form, R.id.menuItem_finish);
        return toast();
    }

    /** Taps the row of the form's list (below its header) that shows this text. */
    private static void tapRow(ListView list, String text) {
        Adapter a = adapter(list);
        for (int i = 0; i < a.getCount(); i++) {
            if (views(a.getView(i, null, list), TextView.class).stream().anyMatch(t -> text.contentEquals(t.getText()))) {
                JobRig.tapRow(list, i + 1);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + rows(list));
    }

    /** The personal visitor QR code, in the home's window, is shared and saved to the album from its long press; a visitor's application passed from the approval list, another's refused after its code is scanned (first a code that names none); the list then shows both outcomes and finds one by its visitor's name; the visitors are counted, and a question chosen for the visitor form is kept; the list's time filter keeps each period's visits (本学年 not one two years ago). */
    @Test
    public void visitorAppointments() throws Exception {
        OfficeVisitorMainActivity main = rig.follow(JobRig.homeLink("访客"), OfficeVisitorMainActivity.class);
        View home = decor(main);
        assertTrue(texts(home).toString(), JobRig.waitUntil(() -> texts(home).contains("示范学校") && texts(home).contains("2")));
        assertTrue("the day's visitors are not counted", JobRig.waitUntil(() -> views(home, TextView.class).stream()
                .anyMatch(t -> t.getId() == R.id.tv_user_count && t.getText().toString().matches("\\d+"))));
        View codes = main.findViewById(R.id.brpv_qrcode);
        assertTrue("the visitor QR codes are not in the window", JobRig.waitUntil(() -> texts(codes).contains("个人访客二维码")
                && JobRig.inWindow(codes)));
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        qrcodeOption(codes, "分享二维码");
        Intent shared = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue("the QR code is not shared", Intent.ACTION_SEND.equals(shared.getAction())
                && shared.getParcelableExtra(Intent.EXTRA_STREAM) != null);
        ShadowToast.reset();
        qrcodeOption(codes, "保存二维码");
        assertEquals("二维码已保存到相册", toast());
        assertTrue("the QR code's picture is not in the album", Album.pictures.size() == 2 && Album.pictures.get(1).size() > 0);
        ListView waiting = visitorApplications(main);
        assertTrue(rows(waiting).toString(), rows(waiting).contains("待我审批") && rows(waiting).contains("待审批"));
        rig.drain();
        clickRow(waiting, "张访客(来访人)预约拜访王老师(被访问人)");
        View passed = decide(R.id.ll_agree, "通过");
        assertTrue(rows(passed).toString(), JobRig.waitUntil(() -> rows(passed).contains("待到访") && rows(passed).contains("同意预约申请")));

        scan(main, "fkid:刘访客");
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        scan(main, "fkid:909502");
        View refused = decide(R.id.ll_disagree, "拒绝");
        assertTrue(rows(refused).toString(), JobRig.waitUntil(() -> rows(refused).contains("审核未通过")));

        ListView all = visitorApplications(main);
        assertTrue(rows(all).toString(), rows(all).contains("全部预约") && rows(all).contains("待到访")
                && rows(all).contains("未通过") && !rows(all).contains("待我审批"));
        EditText search = decor((Activity) all.getContext()).findViewById(R.id.et_kw);
        search.setText("刘");
        JobRig.pressKey(search);
        assertTrue(rows(all).toString(), JobRig.waitUntil(() -> rows(all).contains("刘访客(来访人)预约拜访王老师(被访问人)")
                && !rows(all).contains("张访客(来访人)预约拜访王老师(被访问人)")));

        rig.drain();
        clickText(home, "今日到访人数");
        OfficeVisitorStatActivity stat = rig.next(OfficeVisitorStatActivity.class);
        ListView counts = views(decor(stat), ListView.class).get(0);
        assertTrue(JobRig.waitUntil(() -> rows(counts).contains("开始日期")));
        pickDay(counts, "开始日期", 0, 0, 0);
        pickDay(counts, "结束日期", 200, 11, 30);
        assertTrue(rows(counts).toString(), JobRig.waitUntil(() -> rows(counts).containsAll(java.util.Arrays.asList("到访人数", "2", "停车数", "1"))));

        rig.drain();
        JobRig.tap(main.findViewById(R.id.ll_apply_setting));
        ListView questions = views(decor(rig.next(OfficeVisitorApplySettingActivity.class)), ListView.class).get(0);
        assertTrue(rows(questions).toString(), JobRig.waitUntil(() -> rows(questions).contains("是否驾车")));
        assertTrue("the boxes do not show what the server holds", ticked(questions, "访客姓名(必选项)") && !ticked(questions, "是否驾车"));
        JobRig.tap(JobRig.row(questions, rowOfText(questions, "是否驾车") + questions.getHeaderViewsCount()).findViewById(R.id.cb_select));
        rig.drain();
        JobRig.tap(decor((Activity) questions.getContext()).findViewById(R.id.ll_bottom));
        assertTrue("the form's questions are not saved", JobRig.waitUntil(((Activity) questions.getContext())::isFinishing));
        JobRig.tap(main.findViewById(R.id.ll_apply_setting));
        ListView saved = views(decor(rig.next(OfficeVisitorApplySettingActivity.class)), ListView.class).get(0);
        assertTrue("the chosen question is not kept", JobRig.waitUntil(() -> rows(saved).contains("是否驾车")
                && ((OfficeVisitorItemBean) adapter(saved).getItem(rowOfText(saved, "是否驾车"))).selection.is_selection == 1));
        assertTrue("the ticked questions do not show ticked", ticked(saved, "是否驾车") && ticked(saved, "车牌号"));

        // visits sent through the school's web form, today and just before each period: the list's filter keeps each period's
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now();
        String[] visitors = {"今日访客", "前日访客", "上周访客", "上月访客", "去年访客", "前年访客"};
        java.time.ZonedDateTime[] times = {now, now.minusDays(2), now.with(java.time.DayOfWeek.MONDAY).minusDays(1),
                now.withDayOfMonth(1).minusDays(1), now.minusYears(1), now.minusYears(2)};
        for (int i = 0; i < visitors.length; i++) {
            java.util.Map<String, String> form = new java.util.HashMap<>(java.util.Map.of("app", "office", "mod", "VisitorAjax",
                    "act", "addApply", "token", UserSession.getInstance().getToken(), "user_id", "10001", "user_name", "王老师",
                    "status", "2", "visitor_user_data", "{\"name\":\"" + visitors[i] + "\"}", "visitor_time", String.valueOf(times[i].toEpochSecond())));
            form.put("format_visitor_time", times[i].format(java.time.format.DateTimeFormatter.ofPattern("MM-dd HH:mm")));
            form.put("format_leave_time", form.get("format_visitor_time"));
            form.put("user_answer", "[{\"id\":1,\"name\":\"访客姓名\",\"stype\":1,\"user_answer\":\"" + visitors[i] + "\"}]");
            JobRig.send(rig.host(), form);
        }
        ListView periods = visitorApplications(main);
        String[] filters = {"今日", "本周", "本月", "本学期", "全部"}; // each without the visit just before it, 全部 with all
        for (int i = 0; i < filters.length; i++) {
            tap((Activity) periods.getContext(), R.id.menu_item_filter);
            clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), filters[i]);
            int period = i;
            List<String> listed = new ArrayList<>();
            boolean kept = JobRig.waitUntil(() -> {
                listed.clear();
                for (String visitor : visitors) {
                    if (rows(periods).contains(visitor + "(来访人)预约拜访王老师(被访问人)")) {
                        listed.add(visitor);
                    }
                }
                return listed.contains(visitors[0]) && (period == 4 ? listed.size() == 6 : !listed.contains(visitors[period + 1]));
            });
            assertTrue(filters[i] + ": " + listed, kept);
        }
        tap((Activity) periods.getContext(), R.id.menu_item_filter); // 本学年 after 全部: the visit two years ago leaves the list
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "本学年");
        assertTrue("本学年: " + rows(periods), JobRig.waitUntil(() -> rows(periods).contains("今日访客(来访人)预约拜访王老师(被访问人)")
                && !rows(periods).contains("前年访客(来访人)预约拜访王老师(被访问人)")));
    }

    /** Long-presses the personal QR code shown on the visitor home and picks this option in the popup it opens. */
    private static void qrcodeOption(View codes, String option) {
        TextView title = views(codes, TextView.class).stream()
                .filter(t -> "个人访客二维码".contentEquals(t.getText()) && JobRig.inWindow(t)).findFirst().get();
        ((View) title.getParent()).performLongClick();
        idle();
        ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popu_listview);
        JobRig.tapRow(options, rowOfText(options, option));
    }

    /** The phone's album (its media store) as far as saving a picture into it goes: each picture's bytes. */
    public static class Album extends ContentProvider {
        static final List<ByteArrayOutputStream> pictures = new ArrayList<>();

        @Override
        public boolean onCreate() {
            pictures.clear();
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            pictures.add(new ByteArrayOutputStream());
            Uri picture = ContentUris.withAppendedId(uri, pictures.size() - 1);
            shadowOf(getContext().getContentResolver()).registerOutputStream(picture, pictures.get(pictures.size() - 1));
            return picture;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }
    }

    /** Whether the box of the visitor form's question shown under this name is ticked on screen. */
    private static boolean ticked(ListView questions, String name) {
        View row = JobRig.row(questions, rowOfText(questions, name) + questions.getHeaderViewsCount());
        return ((android.widget.CompoundButton) row.findViewById(R.id.cb_select)).isChecked();
    }

    /** The two visitor admins picked on the visitor home's 访客管理员 screen and confirmed are listed there by name on reopening; the home's 审批 switch keeps its state, and a teacher who is no admin does not see it; his personal code is his own. */
    @Test
    public void visitorAdmins() throws Exception {
        OfficeVisitorMainActivity main = rig.follow(JobRig.homeLink("访客"), OfficeVisitorMainActivity.class);
        assertTrue("no 访客管理员 entry", JobRig.waitUntil(() -> main.findViewById(R.id.ll_manager).isShown()));
        rig.drain();
        JobRig.tap(main.findViewById(R.id.ll_manager));
        OfficeVisitorManagerActivity admins = rig.next(OfficeVisitorManagerActivity.class);
        assertTrue("the admins are not loaded", JobRig.waitUntil(() -> texts(decor(admins)).contains("设置访客管理员对访客的到离校进行管理")));
        JobRig.tap(admins.findViewById(R.id.ll_bottom));
        ArrayList<SelectedUserBean> picked = new ArrayList<>();
        for (Object[] user : new Object[][] {{10001, "王老师"}, {10002, "李同学"}}) {
            SelectedUserBean bean = new SelectedUserBean();
            bean.setUserId((Integer) user[0]);
            bean.setName((String) user[1]);
            picked.add(bean);
        }
        shadowOf(admins).receiveResult(started(), Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(SelectUserActivity.RESULT_DATA, picked));
        tap(admins, R.id.menu_item_confirm);
        assertTrue("the admins are not sent", JobRig.waitUntil(admins::isFinishing));

        JobRig.tap(main.findViewById(R.id.ll_manager));
        View again = decor(rig.next(OfficeVisitorManagerActivity.class));
        assertTrue(texts(again).toString(), JobRig.waitUntil(() -> texts(again).containsAll(java.util.Arrays.asList("王老师", "李同学"))));

        // the home's 审批 switch, turned on, is on again when the home is reopened
        android.widget.Switch approve = main.findViewById(R.id.is_approve_switch);
        assertFalse(approve.isChecked());
        JobRig.tap(approve);
        JobRig.settle();
        OfficeVisitorMainActivity reopened = rig.follow(JobRig.homeLink("访客"), OfficeVisitorMainActivity.class);
        android.widget.Switch kept = reopened.findViewById(R.id.is_approve_switch);
        assertTrue("the approval rule is not kept", JobRig.waitUntil(kept::isChecked));

        // a teacher who is no admin neither sees nor reaches the 审批 switch
        rig.logIn("teacher02", "teach456");
        OfficeVisitorMainActivity other = rig.follow(JobRig.homeLink("访客"), OfficeVisitorMainActivity.class);
        assertTrue("the admin entries stay", JobRig.waitUntil(() -> !other.findViewById(R.id.ll_manager).isShown()));
        assertFalse("a non-admin sees the 审批 switch", other.findViewById(R.id.is_approve_switch).isShown());
        // his own personal code: the page names him, its picture the link of his visitor form (his id)
        View codes = other.findViewById(R.id.brpv_qrcode);
        assertTrue("the visitor QR codes are not in the window", JobRig.waitUntil(() -> texts(codes).contains("个人访客二维码")));
        View page = (View) views(codes, TextView.class).stream().filter(t -> "个人访客二维码".contentEquals(t.getText())).findFirst().get().getParent();
        assertEquals("张老师", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        android.widget.ImageView picture = page.findViewById(R.id.iv_logo);
        assertTrue("no code drawn", JobRig.waitUntil(() -> picture.getDrawable() instanceof android.graphics.drawable.BitmapDrawable));
        android.graphics.Bitmap drawn = ((android.graphics.drawable.BitmapDrawable) picture.getDrawable()).getBitmap();
        int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        String link = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(drawn.getWidth(), drawn.getHeight(), pixels))), com.prilemex.openim.OpenimJobsTest.PURE).getText();
        assertTrue(link, link.endsWith("/webapp/visitor?user_id=10005"));
    }

    /** The index of the row of the list's adapter that shows this text. */
    private static int rowOfText(ListView list, String text) {
        for (int i = 0; i < adapter(list).getCount(); i++) {
            if (views(adapter(list).getView(i, null, list), TextView.class).stream().anyMatch(t -> text.contentEquals(t.getText()))) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Opens the date picker of this row and picks the day at these wheel places (year, month, day). */
    private static void pickDay(ListView rows, String row, int year, int month, int day) {
        clickRow(rows, row);
        DatePickerPopup wheel = (DatePickerPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        wheel.yearWheel.setCurrentItem(year);
        wheel.monthWheel.setCurrentItem(month);
        wheel.dayWheel.setCurrentItem(day);
        JobRig.tap(wheel.submitButton);
        idle();
    }

    /** The visitor home's application list, once it holds both applications. */
    private ListView visitorApplications(OfficeVisitorMainActivity main) {
        rig.drain();
        JobRig.tap(main.findViewById(R.id.ll_apply_list));
        ListView list = views(decor(rig.next(OfficeVisitorApplyListActivity.class)), ListView.class).get(0);
        assertTrue(rows(list).toString(), JobRig.waitUntil(() -> rows(list).contains("刘访客(来访人)预约拜访王老师(被访问人)")));
        return list;
    }

    /** On the pending application's detail just opened: its button, then the dialog's confirm; the detail as reloaded. */
    private View decide(int button, String confirm) {
        OfficeVisitorApplyDetailActivity detail = rig.next(OfficeVisitorApplyDetailActivity.class);
        View shown = decor(detail);
        assertTrue(rows(shown).toString(), JobRig.waitUntil(() -> rows(shown).contains("待审批") && detail.findViewById(button).isShown()));
        JobRig.tap(detail.findViewById(button));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), confirm);
        return shown;
    }

    /** Scans this code from the visitor home's scan entry and hands the scanner's result back. */
    private void scan(OfficeVisitorMainActivity main, String code) {
        rig.drain();
        JobRig.tap(main.findViewById(R.id.ll_scan_qr_code));
        Intent opened = started();
        ScanCodeNewActivity scanner = rig.start(ScanCodeNewActivity.class, opened);
        scanner.onScanQRCodeSuccess(code);
        assertTrue(JobRig.waitUntil(scanner::isFinishing));
        shadowOf(main).receiveResult(opened, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idle();
    }

    /** Two leaves and a repair student01 sends wait for teacher01 on the to-do link; the type filter and the search narrow them, and the found leave opens as its leave and, agreed to there, is listed as dealt with. */
    @Test
    public void pendingItems() throws Exception {
        rig.logIn("student01", "study123");
        sendLeave("发烧，需去医院");
        sendLeave("参加市里的作文比赛");
        send(RequestOfficeTextParams.createRepairing(token(), "教室灯管不亮", "三楼302", "", "", "900801", "0", "0", "", "", "", "", ""));
        rig.logIn("teacher01", "teach123");
        SchemeParamsBean link = new SchemeParamsBean();
        link.setType(2);
        PendingMainActivity pending = rig.follow(link, PendingMainActivity.class);
        assertTrue("the type filter item reads no word of its screen", JobRig.waitUntil(() -> onScreen(decor(pending), "筛选")));
        assertFalse("a tab strip beside the screen's own buttons", pending.findViewById(android.R.id.tabs).isShown());
        ListView list = views(decor(pending), ListView.class).get(0);
        assertTrue(rows(list).toString(), JobRig.waitUntil(() -> rows(list).containsAll(java.util.Arrays.asList(
                "发烧，需去医院", "参加市里的作文比赛", "李同学的请假", "待审批", "教室灯管不亮", "李同学的水电维修", "待处理"))));
        pendingType(pending, 2); // 维修
        assertTrue(rows(list).toString(), JobRig.waitUntil(() -> adapter(list).getCount() == 1 && rows(list).contains("教室灯管不亮")));
        pendingType(pending, 1); // 请假
        assertTrue(rows(list).toString(), JobRig.waitUntil(() -> adapter(list).getCount() == 2));

        rig.drain();
        tap(pending, R.id.menu_item_pending_search);
        PendingSearchActivity search = rig.next(PendingSearchActivity.class);
        ListView found = views(decor(search), ListView.class).get(0);
        assertFalse("a tab strip beside the search screen's own buttons", search.findViewById(android.R.id.tabs).isShown());
        assertTrue(JobRig.waitUntil(() -> adapter(found).getCount() >= 3)); // the unfiltered list has come in before typing
        EditText field = search.findViewById(R.id.edit_search);
        field.requestFocus();
        shadowOf(search).setCurrentFocus(field); // the field typed in holds the focus
        field.setText("发烧");
        JobRig.pressKey(field);
        assertTrue(rows(found).toString(), JobRig.waitUntil(() -> adapter(found).getCount() == 1 && rows(found).contains("发烧，需去医院")));
        rig.drain();
        clickRow(found, "发烧，需去医院");
        LeaveDetailActivity leave = rig.next(LeaveDetailActivity.class);
        SchemeParamsBean page = leave.getIntent().getParcelableExtra("schema_info");
        assertTrue(page.getUrl(), page.getUrl().endsWith("/webapp/leave/detail?id=" + leave.getIntent().getStringExtra("leave_id")));
        SchemeParamsBean agree = new SchemeParamsBean(); // the page's agree button
        agree.setType(18);
        JobRig.shown(leave, LeaveDetailWebFragment.class).shouldOverrideUrl(agree);
        LeaveReviewActivity opinion = rig.next(LeaveReviewActivity.class);
        tap(opinion, R.id.menu_item_leave_ok);
        assertTrue("the leave is not agreed to", JobRig.waitUntil(opinion::isFinishing));

        PendingMainActivity again = rig.follow(link, PendingMainActivity.class);
        JobRig.tap(again.findViewById(R.id.pending_do_btn));
        idle();
        View processed = again.getSupportFragmentManager().findFragmentByTag("processed").getView();
        assertTrue(rows(processed).toString(), JobRig.waitUntil(() -> rows(processed).containsAll(java.util.Arrays.asList("发烧，需去医院", "已批准"))
                && !rows(processed).contains("参加市里的作文比赛")));
    }

    /** Sends a leave for teacher01's approval as the leave form does. */
    private void sendLeave(String reason) {
        send(RequestOfficeTextParams.createOfficeLeave(token(), "1", "2026-12-17 08:00", "2026-12-17 17:00", reason, "10001",
                "", "", "", "", "", "", "", ""));
    }

    /** Sends a form as the logged-in user, as its screen does. */
    private void send(java.util.Map<String, String> form) {
        JobRig.send(rig.host(), form);
    }

    /** Picks the type at this place of the to-do screen's type menu (全部, 请假, 维修, 任务). */
    private static void pendingType(PendingMainActivity pending, int place) {
        tap(pending, R.id.menu_item_pending_type);
        android.widget.GridView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.pending_type_gridview);
        java.util.Set<Integer> looks = new java.util.HashSet<>();
        for (int i = 0; i < types.getCount(); i++) {
            looks.add(JobRig.backColour(JobRig.shownRow(types, i).findViewById(R.id.pendingType)));
        }
        assertEquals("the grid does not show which type is picked", 2, looks.size());
        JobRig.tapRow(types, place);
    }

    /** On 全部活动's publish form a required row is marked * and an optional one not, and a school device picked for sign-in is counted, and the activity published there is in 全部活动's sign-in scan list; its writer's 更多 → 编辑活动 on its page opens with its times and device, and a new title alone publishes; two parent activities published from the activity tab's publish entry (first without a title) are listed with their state and one's page opens, from which its writer deletes it from 更多; a third, for 一班 (its 发起部门 the writer's 教务处), reads 共1个班级 and has the system cover picked in place of the one it was given; the 课程 tab lists the lessons, each with its length and its kind's label, and one published to parent01 reads 取消发布 in its menu; parent01 finds the other two among all activities and none among those joined, and among the lessons the one published to him, not the one set for him next year; parent01's sign-in scan on 全部活动 checks neither the teachers' activity nor the deleted one; near the device of the teachers' activity whose sign-in is open, teacher02 is signed in, and the activity then reads signed in. */
    @Test
    public void parentActivities() throws Exception {
        // the Bluetooth sign-in scan asks for these; allowed, as its user does
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH_ADMIN",
                "android.permission.ACCESS_COARSE_LOCATION");
        OfficeParentActMainActivity all = rig.follow(JobRig.homeLink("全部活动"), OfficeParentActMainActivity.class);
        rig.drain();
        JobRig.tap(all.findViewById(R.id.office_parent_act_main_publish));
        OfficeParentActPublishActivity form = rig.next(OfficeParentActPublishActivity.class);
        ListView rows = formRows(form, "签到方式");
        TextView required = row(rows, R.id.title_tv, "活动地点").findViewById(R.id.is_mandatory);
        assertTrue("活动地点 is not marked required", JobRig.inWindow(required) && "*".contentEquals(required.getText()));
        assertFalse("参与积分 is marked required", row(rows, R.id.title_tv, "参与积分").findViewById(R.id.is_mandatory).isShown());
        rows.setSelection(rows.getCount() - 1);
        idle();
        JobRig.tap(firstWithId(rows, R.id.ll_register_type));
        pick("通过智能设备签到");
        idle();
        JobRig.tap(firstWithId(rows, R.id.ll_register_device));
        SelectBlueToothActivity picker = rig.next(SelectBlueToothActivity.class);
        BlueToothSelectFragment devices = JobRig.shown(picker, BlueToothSelectFragment.class);
        assertTrue(JobRig.waitUntil(() -> onScreen(decor(picker), "礼堂签到器")));
        JobRig.tapRow(devices.listView.getRefreshableView(), 1);
        JobRig.tap(devices.submitLayout);
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        assertEquals("1个", ((TextView) firstWithId(firstWithId(rows, R.id.ll_register_device), R.id.content_tv1)).getText().toString());
        fill(form, "操场寻宝", 3, false);
        pickTime(rows, "签到开始时间", -1, 8); // its sign-in opens the day before
        tap(form, R.id.menuItem_finish);
        assertTrue("the activity is not published", JobRig.waitUntil(form::isFinishing));
        // 全部活动's sign-in scan list holds it with its device
        OfficeParentActMainActivity scanning = rig.follow(JobRig.homeLink("全部活动"), OfficeParentActMainActivity.class);
        assertTrue("the scan list lacks the activity", JobRig.waitUntil(() -> org.robolectric.util.ReflectionHelpers
                .<List<com.prilemex.office.bean.OfficeActivityMetaBean>>getField(scanning, "needScanBlueToothActList").stream()
                .anyMatch(act -> "操场寻宝".equals(act.getTitle()) && act.getEquipment_ids().size() == 1)));
        // its writer opens 编辑活动 from its page's 更多: the form holds its times and device, and a new title alone publishes
        ListView listing = views(decor(scanning), ListView.class).get(0);
        assertTrue(rows(listing).toString(), JobRig.waitUntil(() -> rows(listing).contains("操场寻宝")));
        rig.drain();
        clickRow(listing, "操场寻宝");
        OfficeParentActDetailActivity found = rig.next(OfficeParentActDetailActivity.class);
        tap(found, R.id.menu_item_more);
        pick("编辑活动");
        OfficeParentActPublishActivity edit = rig.next(OfficeParentActPublishActivity.class);
        ListView editing = formRows(edit, "活动开始时间");
        assertTrue(rows(editing).toString(), JobRig.waitUntil(() -> rows(editing).contains("1个")
                && rows(editing).stream().filter(t -> t.matches("\\d{4}-\\d\\d-\\d\\d 1[02]:00")).count() == 2));
        editing.setSelection(5);
        idle();
        views(editing, EditText.class).get(0).setText("操场寻宝大赛");
        tap(edit, R.id.menuItem_finish);
        assertTrue("the edit is not published", JobRig.waitUntil(edit::isFinishing));

        SchemeParamsBean link = JobRig.link(1017, 1);
        link.setIs_admin(1);
        link.setIs_create(1);
        link.setIs_join(1);
        OfficeParentActNewMainActivity main = rig.follow(link, OfficeParentActNewMainActivity.class);
        assertTrue("the score item reads no word of its screen", JobRig.waitUntil(() -> onScreen(decor(main), "积分")));
        publishActivity(main, "亲子运动会", 1, true);
        publishActivity(main, "家长开放日", 2, false);
        String cover = classActivity(main, "班级读书会");

        unnamed.LessonTabFragment.instance = null; // the 课程 page is one a process (getInstance), still held by the screens opened before
        OfficeParentActNewMainActivity shown = rig.follow(link, OfficeParentActNewMainActivity.class);
        ListView listed = activityTab(shown, OfficeParentActNewFragment.VALUE_ALL_ACTIVITY);
        assertTrue(rows(listed).toString(), JobRig.waitUntil(() -> rows(listed).containsAll(java.util.Arrays.asList(
                "亲子运动会", "家长开放日", "班级读书会", "操场寻宝大赛", "综合楼多功能厅", "报名中"))));
        View forClass = adapter(listed).getView(rowOfText(listed, "班级读书会"), null, listed);
        assertEquals("the class's activity reads not whom it is for", "共1个班级", ((TextView) forClass.findViewById(R.id.tv_auth)).getText().toString());
        assertEquals("the picked system cover is not the activity's", cover, org.robolectric.util.ReflectionHelpers
                .<List<com.prilemex.office.bean.OfficeActivityMetaBean>>getField(adapter(listed), "listData").stream()
                .filter(act -> "班级读书会".equals(act.getTitle())).findFirst().get().getFace_url());
        rig.drain();
        clickRow(listed, "亲子运动会");
        OfficeParentActDetailActivity detail = rig.next(OfficeParentActDetailActivity.class);
        String page = detail.getIntent().getStringExtra("web_url");
        assertTrue(page, page.matches(".*/webapp/activity/\\d+"));
        // its writer deletes it from 更多, and the list it was opened from no longer shows it
        tap(detail, R.id.menu_item_more);
        pick("删除活动");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("删除成功", toast());
        assertTrue("the detail stays open", JobRig.waitUntil(detail::isFinishing));
        shadowOf(shown).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null);
        assertTrue(rows(listed).toString(), JobRig.waitUntil(() -> !rows(listed).contains("亲子运动会") && rows(listed).contains("家长开放日")));
        clickText(decor(shown), "课程");
        slideIn(shown.findViewById(R.id.office_parent_view_pager));
        ListView lessons = JobRig.shown(shown, unnamed.AllLessonFragment.class).pullListView.getRefreshableView();
        assertTrue(rows(lessons).toString(), JobRig.waitUntil(() -> rows(lessons).containsAll(java.util.Arrays.asList("认识钟表", "5分0秒", "古诗朗读", "4分0秒"))));
        JobRig.tapRow(JobRig.rowMenu(JobRig.shownRow(lessons, 1), "[操作, 共享, 发布, 定时发布, 收藏]"), 2); // 发布 古诗朗读 to parent01
        OfficeJobsTest.pickUser(shown, 10003, "李家长");
        assertTrue("not published", JobRig.waitUntil(() -> "发布微课成功！".equals(ShadowToast.getTextOfLatestToast())));
        unnamed.LessonTabFragment.instance = null;
        OfficeParentActNewMainActivity reopened = rig.follow(link, OfficeParentActNewMainActivity.class);
        ListView flagged = lessonList(reopened, "认识钟表");
        ListView menuOfPublished = JobRig.rowMenu(JobRig.shownRow(flagged, 1), "[操作, 共享, 发布, 取消发布, 定时发布, 收藏]");
        JobRig.tap(menuOfPublished.getRootView().findViewById(com.prilemex.task.R.id.cancel_popu_btn));
        JobRig.tapRow(JobRig.rowMenu(JobRig.shownRow(flagged, 2), "[操作, 共享, 发布, 定时发布, 收藏]"), 3); // 认识钟表 to parent01 next year
        unnamed.WheelDatePopup when = (unnamed.WheelDatePopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        when.yearWheel.setCurrentItem(when.yearWheel.getCurrentItem() + 1);
        JobRig.tap(when.submitButton);
        ShadowToast.reset();
        OfficeJobsTest.pickUser(reopened, 10003, "李家长");
        assertTrue("not set to be published", JobRig.waitUntil(() -> "发布微课成功！".equals(ShadowToast.getTextOfLatestToast())));
        View label = JobRig.shownRow(lessons, 1).findViewById(com.prilemex.task.R.id.task_tec_recommed_item_label);
        assertEquals(com.prilemex.task.R.drawable.weike_label_icon, shadowOf(label.getBackground()).getCreatedFromResId());
        ListView moocs = mooc(shown);
        assertTrue("the 慕课 row has no more button for the teacher",
                JobRig.inWindow(JobRig.shownRow(moocs, 1).findViewById(com.prilemex.task.R.id.iv_btn_more)));
        JobRig.tapRow(JobRig.rowMenu(JobRig.shownRow(moocs, 1), "[操作, 共享, 发布, 收藏]"), 3); // 收藏
        assertTrue("not collected", JobRig.waitUntil(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast())));
        ListView again = mooc(rig.follow(link, OfficeParentActNewMainActivity.class)); // its own reload may come before the collecting
        ListView menu = JobRig.rowMenu(JobRig.shownRow(again, 1), "[操作, 共享, 发布, 取消收藏]");
        JobRig.tap(menu.getRootView().findViewById(com.prilemex.task.R.id.cancel_popu_btn));
        JobRig.tapRow(again, 1);
        unnamed.CourseDetailFragment2 lesson = JobRig.shown(rig.next(com.prilemex.task.activity.WeiKeDetailActivity.class),
                unnamed.CourseDetailFragment2.class);
        assertTrue("the 慕课 row does not open its lesson", JobRig.waitUntil(() -> lesson.courseInfo != null));
        assertEquals("古诗朗读", lesson.courseInfo.getName());

        rig.logIn("parent01", "family123");
        SchemeParamsBean parents = JobRig.link(1017, 3);
        parents.setIs_join(1);
        OfficeParentActNewMainActivity parent = rig.follow(parents, OfficeParentActNewMainActivity.class);
        ListView offered = activityTab(parent, OfficeParentActNewFragment.VALUE_ALL_ACTIVITY);
        assertTrue(rows(offered).toString(), JobRig.waitUntil(() -> rows(offered).containsAll(java.util.Arrays.asList("家长开放日", "班级读书会"))));
        JobRig.tap(parent.findViewById(R.id.fragment_office_parent_act_join_rb));
        ListView joined = activityTab(parent, OfficeParentActNewFragment.VALUE_I_JOINED);
        JobRig.settle();
        assertEquals(rows(joined).toString(), 0, adapter(joined).getCount());
        ListView published = lessonList(parent, "古诗朗读");
        assertFalse("a lesson set for the parent next year is listed to him now", rows(published).contains("认识钟表"));
        assertEquals("a parent's 慕课 row has a more button", View.GONE,
                JobRig.shownRow(mooc(parent), 1).findViewById(com.prilemex.task.R.id.iv_btn_more).getVisibility());

        // parent01's scan on 全部活动 checks the parents' activity, not the teachers' 操场寻宝大赛 nor the deleted one
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.bluetooth.BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        idle();
        OfficeParentActMainActivity theirs = rig.follow(JobRig.homeLink("全部活动"), OfficeParentActMainActivity.class);
        assertTrue(JobRig.waitUntil(() -> scanList(theirs).stream().anyMatch(act -> "家长开放日".equals(act.getTitle()))));
        assertFalse("an activity parent01 takes no part in is in the scan list", scanList(theirs).stream()
                .anyMatch(act -> "操场寻宝大赛".equals(act.getTitle())));
        assertFalse("a deleted activity is in the scan list", scanList(theirs).stream().anyMatch(act -> "亲子运动会".equals(act.getTitle())));

        // that scan has ended; teacher02 on 全部活动, near 操场寻宝大赛's device during its sign-in time, is signed in
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.bluetooth.BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        idle();
        rig.logIn("teacher02", "teach456");
        OfficeParentActMainActivity near = rig.follow(JobRig.homeLink("全部活动"), OfficeParentActMainActivity.class);
        assertTrue("the scan list lacks the activity to sign in to", JobRig.waitUntil(() -> scanList(near).stream()
                .anyMatch(act -> "操场寻宝大赛".equals(act.getTitle()) && act.getNow_is_register() == 1 && act.getIs_register() == 0)));
        ShadowDialog.reset();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.bluetooth.BluetoothDevice.ACTION_FOUND)
                .putExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE,
                        android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice("A4:C1:38:00:00:01"))
                .putExtra(android.bluetooth.BluetoothDevice.EXTRA_RSSI, (short) -50));
        assertTrue("no sign-in confirmed", JobRig.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("[操场寻宝大赛]活动已签到成功")));
        ShadowDialog.getLatestDialog().dismiss();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.bluetooth.BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        idle();
        OfficeParentActMainActivity signed = rig.follow(JobRig.homeLink("全部活动"), OfficeParentActMainActivity.class);
        assertTrue("the activity does not read signed in", JobRig.waitUntil(() -> scanList(signed).stream()
                .anyMatch(act -> "操场寻宝大赛".equals(act.getTitle()) && act.getIs_register() == 1)));
    }

    /** The 课程 page's lesson list, once its rows read this lesson. */
    private static ListView lessonList(OfficeParentActNewMainActivity screen, String lesson) {
        clickText(decor(screen), "课程");
        slideIn(screen.findViewById(R.id.office_parent_view_pager));
        ListView rows = JobRig.shown(screen, unnamed.AllLessonFragment.class).pullListView.getRefreshableView();
        assertTrue(rows(rows).toString(), JobRig.waitUntil(() -> rows(rows).contains(lesson)));
        return rows;
    }

    /**
     * Publishes from the all tab an activity of this title for 一班's fixed members, its 发起部门 the user's own department
     * and a system cover given; another system cover picked in its place: that cover's url.
     */
    private String classActivity(OfficeParentActNewMainActivity main, String title) {
        activityTab(main, OfficeParentActNewFragment.VALUE_ALL_ACTIVITY);
        rig.drain();
        JobRig.tap(main.findViewById(R.id.office_parent_act_main_publish));
        OfficeParentActPublishActivity form = rig.next(OfficeParentActPublishActivity.class);
        ListView rows = formRows(form, "发起部门");
        assertTrue("the 发起部门 row shows not the user's department", JobRig.waitUntil(() -> rows(rows).contains("教务处")));
        assertTrue("a new activity gets no system cover", JobRig.waitUntil(() -> firstWithId(rows, R.id.cover_rl).getVisibility() == View.VISIBLE));
        JobRig.tap(firstWithId(rows, R.id.del_cover_iv));
        idle();
        tapRow(rows, "点击添加活动封面");
        pick("选择系统封面");
        com.base.library.activity.BaseSelectDefaultFaceActivity faces = rig.next(com.base.library.activity.BaseSelectDefaultFaceActivity.class);
        ListView offered = faces.findViewById(R.id.base_select_list);
        assertTrue("the system covers are not offered", JobRig.waitUntil(() -> offered.getAdapter().getCount() == 2));
        JobRig.tapRow(offered, 1);
        shadowOf(form).receiveResult(faces.getIntent(), shadowOf(faces).getResultCode(), shadowOf(faces).getResultIntent());
        idle();
        tapRow(rows, "活动参与对象");
        pick("固定成员参与");
        pickClass(form, rig.next(com.ixmeno.attach.activity.SelectOrgActivity.class), "一班");
        fill(form, title, 3, false);
        tap(form, R.id.menuItem_finish);
        assertTrue("the activity is not published", JobRig.waitUntil(form::isFinishing));
        return shadowOf(faces).getResultIntent().getStringExtra(unnamed.ActivityCallbacks.EXTRA_FACE_URL);
    }

    /** The 课程 page's 慕课 list, once its rows read 古诗朗读 with its length and kind label. */
    private static ListView mooc(OfficeParentActNewMainActivity screen) {
        unnamed.LessonTabFragment.instance = null; // one a process, still held by the screens opened before
        clickText(decor(screen), "课程");
        slideIn(screen.findViewById(R.id.office_parent_view_pager));
        JobRig.tap(screen.findViewById(com.prilemex.task.R.id.fragment_lesson_parent_muke_rb));
        ListView rows = JobRig.shown(screen, unnamed.MukeLessonFragment.class).listView.getRefreshableView();
        assertTrue(rows(rows).toString(), JobRig.waitUntil(() -> rows(rows).containsAll(java.util.Arrays.asList("古诗朗读", "4分0秒"))));
        View row = JobRig.shownRow(rows, 1);
        assertEquals("古诗朗读", ((TextView) row.findViewById(com.prilemex.task.R.id.task_tec_recommed_item_title)).getText().toString());
        assertEquals(com.prilemex.task.R.drawable.weike_label_icon,
                shadowOf(row.findViewById(com.prilemex.task.R.id.task_tec_recommed_item_label).getBackground()).getCreatedFromResId());
        return rows;
    }

    /** The activities that the 全部活动 screen's sign-in scan checks. */
    private static List<com.prilemex.office.bean.OfficeActivityMetaBean> scanList(OfficeParentActMainActivity screen) {
        return org.robolectric.util.ReflectionHelpers.getField(screen, "needScanBlueToothActList");
    }

    /** Ticks the class of this name in the class picker that the screen opened, confirms it, and hands its result to the screen. */
    static void pickClass(Activity screen, com.ixmeno.attach.activity.SelectOrgActivity picker, String name) {
        unnamed.SelectParentGroupFragment classes = JobRig.shown(picker, unnamed.SelectParentGroupFragment.class);
        assertTrue("the class picker lists not " + name, JobRig.waitUntil(() -> classes.groups.stream()
                .anyMatch(g -> g.getGroupInfoBean() != null && name.equals(g.getGroupInfoBean().getName()))));
        ListView offered = classes.listView.getRefreshableView();
        JobRig.tapRow(offered, offered.getHeaderViewsCount() + classes.groups.indexOf(classes.groups.stream()
                .filter(g -> g.getGroupInfoBean() != null && name.equals(g.getGroupInfoBean().getName())).findFirst().get()));
        picker.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_finish, 0);
        assertTrue("nothing picked", picker.isFinishing());
        shadowOf(screen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The first view under the root with this id. */
    private static View firstWithId(View root, int id) {
        return views(root, View.class).stream().filter(v -> v.getId() == id).findFirst().get();
    }

    /** Publishes an activity in a school room from the all tab's publish entry, starting this many days ahead at 10:00 and ending at 12:00. */
    private void publishActivity(OfficeParentActNewMainActivity main, String title, int days, boolean untitledFirst) {
        activityTab(main, OfficeParentActNewFragment.VALUE_ALL_ACTIVITY);
        rig.drain();
        JobRig.tap(main.findViewById(R.id.office_parent_act_main_publish));
        publish(rig.next(OfficeParentActPublishActivity.class), title, days, untitledFirst);
    }

    /** Fills in the form's title, a school room and its times (as publishActivity says) and publishes it. */
    private void publish(OfficeParentActPublishActivity form, String title, int days, boolean untitledFirst) {
        fill(form, title, days, untitledFirst);
        tap(form, R.id.menuItem_finish);
        assertTrue("the activity is not published", JobRig.waitUntil(form::isFinishing));
    }

    /** Fills in the form's title, a school room and its times, as publish says. */
    private void fill(OfficeParentActPublishActivity form, String title, int days, boolean untitledFirst) {
        ListView rows = formRows(form, "活动开始时间");
        if (untitledFirst) {
            assertEquals("请设置活动标题", refused(form));
        }
        rows.setSelection(5); // the title's field
        idle();
        views(rows, EditText.class).get(0).setText(title);
        rig.drain();
        tapRow(rows, "活动地点");
        pick("校内教室选择");
        shadowOf(form).receiveResult(started(), Activity.RESULT_OK, new Intent().putExtra("address", "综合楼多功能厅")
                .putExtra("building_id", 6).putExtra("building_room_id", 900901));
        pickTime(rows, "活动开始时间", days, 10);
        pickTime(rows, "活动结束时间", days, 12);
    }

    /** Picks this day ahead at this hour in the time popup of the form's row. */
    private static void pickTime(ListView rows, String title, int days, int hour) {
        tapRow(rows, title);
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, days);
        day.set(java.util.Calendar.HOUR_OF_DAY, hour);
        day.set(java.util.Calendar.MINUTE, 0);
        submitTime(day);
    }

    /** Picks this day and time in the time popup just opened. */
    private static void submitTime(java.util.Calendar at) {
        WheelDatePopup popup = (WheelDatePopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.selectedYear = at.get(java.util.Calendar.YEAR);
        popup.selectedMonth = at.get(java.util.Calendar.MONTH) + 1;
        popup.selectedDay = at.get(java.util.Calendar.DAY_OF_MONTH);
        popup.selectedHour = at.get(java.util.Calendar.HOUR_OF_DAY);
        popup.selectedMinute = at.get(java.util.Calendar.MINUTE);
        JobRig.tap(popup.submitButton);
        idle();
    }

    /** The list of the activity tab's page named so (全部活动, 我参与的 ...), once it is shown. */
    private static ListView activityTab(OfficeParentActNewMainActivity main, String name) {
        AtomicReference<View> page = new AtomicReference<>();
        assertTrue("no page " + name, JobRig.waitUntil(() -> {
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof OfficeParentActMainFragment && f.getView() != null && f.isVisible()
                        && name.equals(f.getArguments().getString("tab_name"))) {
                    page.set(f.getView());
                }
            }
            return page.get() != null;
        }));
        return views(page.get(), ListView.class).get(0);
    }

    /** The class space's "班级通知" button of this class, for its admin. */
    private OfficeAnnouncementListActivity classNotices(long classId) {
        rig.drain();
        TeachClassDynamicHelper.openFunctionByName(rig.host(), "班级通知", classId, "一班", 30, 0, 1);
        return rig.next(OfficeAnnouncementListActivity.class);
    }

    /** Types the text into the input screen the form opened and hands its result back to the form. */
    private void input(Activity form, String text) {
        BaseInputOneLineTextActivity input = rig.next(BaseInputOneLineTextActivity.class);
        ((EditText) input.findViewById(R.id.content_et)).setText(text);
        tap(input, R.id.menu_item_finish);
        shadowOf(form).receiveResult(input.getIntent(), Activity.RESULT_OK, shadowOf(input).getResultIntent());
        idle();
    }

    // ---- helpers ----

    private static String token() {
        return UserSession.getInstance().getToken();
    }

    private static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The texts shown under the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        for (TextView t : views(view, TextView.class)) {
            if (t.isShown()) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /** Taps the tab of this title on the screen's tab strip, and lets its page slide in. */
    static void openTab(Activity screen, String title) {
        TextView tab = views(decor(screen), TextView.class).stream()
                .filter(t -> title.contentEquals(t.getText()) && !t.hasOnClickListeners()).findFirst().get();
        JobRig.tap((View) tab.getParent()); // the tab's view listens
        slideIn(screen.findViewById(R.id.fragment_view_pager));
    }

    /** Lets the pager's current page slide in, as the frames drawn meanwhile move it. */
    static void slideIn(ViewPager pager) {
        assertTrue("the page does not slide in", JobRig.waitUntil(() -> {
            pager.computeScroll();
            return pager.getScrollX() == pager.getCurrentItem() * pager.getWidth();
        }));
    }

    /** A text that a laid-out view under the root shows with room inside the window, once scrolled to as a user would. */
    static boolean onScreen(View root, String text) {
        return views(root, TextView.class).stream().anyMatch(t -> text.contentEquals(t.getText()) && JobRig.inWindow(t));
    }

    /** The texts of every row of the lists under the view, each row bound by its adapter. */
    static List<String> rows(View root) {
        List<String> out = new ArrayList<>();
        for (ListView list : views(root, ListView.class)) {
            Adapter a = list.getAdapter();
            for (int i = 0; a != null && i < a.getCount(); i++) {
                for (TextView t : views(a.getView(i, null, list), TextView.class)) {
                    out.add(t.getText().toString());
                }
            }
        }
        return out;
    }

    /** The texts of every cell of the grids and lists (RecyclerView) under the view, each bound by its adapter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<String> cells(View root) {
        List<String> out = new ArrayList<>();
        for (RecyclerView grid : views(root, RecyclerView.class)) {
            RecyclerView.Adapter a = grid.getAdapter();
            for (int i = 0; a != null && i < a.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = a.createViewHolder(grid, a.getItemViewType(i));
                a.bindViewHolder(holder, i);
                for (TextView t : views(holder.itemView, TextView.class)) {
                    out.add(t.getText().toString());
                }
            }
        }
        return out;
    }

    static void idle() {
        JobRig.waitUntil(() -> true);
    }

    static <T extends View> List<T> views(View view, Class<T> cls) {
        List<T> out = new ArrayList<>();
        if (cls.isInstance(view)) {
            out.add(cls.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) view).getChildAt(i), cls));
            }
        }
        return out;
    }

    static void clickText(View root, String text) {
        JobRig.waitUntil(() -> true);
        for (TextView t : views(root, TextView.class)) {
            if (text.contentEquals(t.getText())) {
                View v = t;
                while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                    v = (View) v.getParent(); // a tab's title: its indicator listens
                }
                JobRig.tap(v);
                idle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + texts(root));
    }

    /** The shown row of the list whose title (tv_title) is this text, scrolled to where it is not in sight. */
    static View row(ListView list, String title) {
        return row(list, R.id.tv_title, title);
    }

    /** The shown row of the list whose title (the text view of this id) is this, once scrolled to; null if none. */
    static View row(ListView list, int titleId, String title) {
        for (int p = -1; p < list.getCount(); p++) {
            if (p >= 0) {
                list.setSelection(p);
                idle();
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(titleId);
                if (t != null && title.contentEquals(t.getText())) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** Clicks the row of the list whose bound view shows this text, where its adapter listens. */
    static void clickRow(ListView list, String text) {
        Adapter a = adapter(list);
        for (int i = 0; i < a.getCount(); i++) {
            if (views(a.getView(i, null, list), TextView.class).stream().anyMatch(t -> text.contentEquals(t.getText()))) {
                View row = JobRig.row(list, i + list.getHeaderViewsCount());
                for (View v : views(row, View.class)) {
                    if (v.hasOnClickListeners()) {
                        JobRig.tap(v);
                        idle();
                        return;
                    }
                }
                JobRig.tapRow(list, i + list.getHeaderViewsCount());
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + rows(list));
    }

    static Adapter adapter(ListView list) {
        Adapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** Picks the entry of the latest list popup (SettingListPopu) with this text. */
    public static void pick(String value) {
        ListView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popu_listview);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (value.equals(((SettingListBean) items.getAdapter().getItem(i)).getValue())) {
                JobRig.tapRow(items, i);
                return;
            }
        }
        throw new AssertionError("no " + value + " offered");
    }

    /** Picks the entry with this text in the latest setting popup (PlayerSettingPopup). */
    static void pickSetting(String value) {
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (ListView items : views(popup, ListView.class)) {
            for (int i = 0; i < items.getAdapter().getCount(); i++) {
                if (views(items.getAdapter().getView(i, null, items), TextView.class).stream().anyMatch(t -> value.contentEquals(t.getText()))) {
                    JobRig.tapRow(items, i);
                    return;
                }
            }
        }
        clickText(popup, value);
    }

    /** Taps an item of the screen's toolbar menu through the toolbar's own menu. */
    static void tap(Activity screen, int item) {
        JobRig.waitUntil(() -> !views(decor(screen), Toolbar.class).isEmpty()
                && views(decor(screen), Toolbar.class).get(0).getMenu().findItem(item) != null);
        Toolbar bar = views(decor(screen), Toolbar.class).get(0);
        assertNotNull("no menu item", bar.getMenu().findItem(item));
        ShadowToast.reset();
        bar.getMenu().performIdentifierAction(item, 0);
        JobRig.waitUntil(() -> true);
    }

    /** The text of the latest toast, a custom view's or a plain one's. */
    static String toast() {
        JobRig.waitUntil(() -> ShadowToast.getLatestToast() != null);
        Toast t = ShadowToast.getLatestToast();
        assertNotNull("no toast", t);
        StringBuilder sb = new StringBuilder();
        for (TextView v : t.getView() == null ? new ArrayList<TextView>() : views(t.getView(), TextView.class)) {
            sb.append(v.getText());
        }
        return t.getView() != null ? sb.toString() : ShadowToast.getTextOfLatestToast();
    }
}

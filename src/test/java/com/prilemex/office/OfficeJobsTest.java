package com.prilemex.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.base.library.greendroid.wheel.WheelView;
import com.hyphenate.chat.EMClient;
import com.prilemex.openim.activity.IMMessageEntryActivity;
import com.prilemex.openim.activity.LeaveMessageListActivity;
import com.prilemex.openim.activity.RepairMessageListActivity;
import com.prilemex.openim.activity.VehicleManageMessageActivity;
import com.prilemex.openim.activity.VenueMessageActivity;
import com.prilemex.office.fragment.OfficeVehicleManageMessageFragment;
import com.prilemex.office.fragment.OfficeVenueMessageFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.library.bean.SchemeParamsBean;
import com.google.gson.Gson;
import com.ixmeno.attach.activity.SelectOrgActivity;
import com.ixmeno.attach.activity.SelectUserActivity;
import com.base.library.bean.BaseIdNameBean;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.base.library.common.app.BaseApplication;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.base.library.retrofit.RetrofitClient;
import com.prilemex.ixmeno.vest.VestController;
import com.prilemex.office.activity.HomeSchoolMessageMainActivity;
import com.prilemex.office.activity.LeaveClassSwitchActivity;
import com.prilemex.office.activity.LeaveCreateActivity;
import com.prilemex.office.activity.LeaveCreateSucessActivity;
import com.prilemex.office.activity.LeaveDetailActivity;
import com.prilemex.office.activity.LeaveMainActivity;
import com.prilemex.office.activity.LeaveNewCreateActivity;
import com.prilemex.office.activity.LeaveNewCreateNextActivity;
import com.prilemex.office.activity.LeaveNewMainActivity;
import com.prilemex.office.activity.LeaveNewAddOrUpdateTypeActivity;
import com.prilemex.office.activity.LeaveNewManageRuleContentActivity;
import com.prilemex.office.fragment.LeaveManageFragment;
import com.prilemex.office.activity.LeaveReviewActivity;
import com.prilemex.office.activity.LeaveDestroyApplyActivity;
import com.prilemex.office.fragment.LeaveDetailWebFragment;
import com.prilemex.office.fragment.LeaveMineListFragment;
import com.prilemex.office.fragment.LeaveCopyListFragment;
import com.prilemex.office.fragment.OfficeProcessFragment;
import com.prilemex.office.activity.PendingMainActivity;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.office.activity.OfficeAnnouncementListActivity;
import com.prilemex.office.activity.OfficeAssignmentMainActivity;
import com.prilemex.office.activity.OfficeAttendanceCalendarActivity;
import com.prilemex.office.activity.OfficeAttendanceMainActivity;
import com.prilemex.office.activity.OfficeAttendanceCalendarActivity;
import com.prilemex.office.activity.OfficeAttendanceClockRemindActivity;
import com.prilemex.office.activity.OfficeAttendanceMemberManageActivity;
import com.prilemex.office.activity.OfficeAttendanceMainStActivity;
import com.prilemex.office.activity.OfficeCourseSchedule;
import com.prilemex.office.activity.OfficeAttendanceStCalendarActivity;
import com.prilemex.office.activity.OfficeAttendanceStSetUserDataActivity;
import com.prilemex.office.activity.OfficeCourseDetailInfo;
import com.prilemex.office.activity.OfficeCurriculumAttendanceDetailActivity;
import com.prilemex.office.bean.OfficeAttendanceUserDayStatStatusBean;
import com.prilemex.office.fragment.OfficeAttendanceStSetImplFragment;
import com.prilemex.office.fragment.OfficeAttendanceStStatSchoolFragment;
import android.widget.GridView;
import unnamed.DialogUtil;
import com.prilemex.office.activity.OfficeCurriculumAdjustDetailActivity;
import com.prilemex.office.activity.OfficeCurriculumMainActivity;
import com.prilemex.office.activity.OfficeMaterialMainActivity;
import com.prilemex.office.activity.OfficeSchoolScheduleActivity;
import com.prilemex.office.activity.OfficeVehicleApplyCreateActivity;
import com.prilemex.office.activity.OfficeVehicleApplicationDetailActivity;
import com.prilemex.office.activity.OfficeVehicleCarAddActivity;
import com.prilemex.office.activity.OfficeVehicleCarSelectActivity;
import com.prilemex.office.activity.OfficeVehicleManagementCopyActivity;
import com.prilemex.office.activity.OfficeVehicleManagementProcessActivity;
import com.prilemex.office.activity.OfficeVehicleManageRuleDescriptionActivity;
import com.base.library.activity.BaseInputOneLineTextActivity;
import com.base.library.greendroid.widget.HorizontalListView;
import com.prilemex.office.activity.OfficeVehicleManagementMainActivity;
import com.prilemex.office.activity.OfficeVenueMainActivity;
import com.prilemex.office.activity.OfficeVenueAddScheduleActivity;
import com.prilemex.office.activity.OfficeVenueApplyActivity;
import com.prilemex.office.activity.OfficeVenueGetBookListActivity;
import com.prilemex.office.fragment.OfficeVenueManageFragment;
import com.prilemex.office.activity.OfficeVenueMonthDetailActivity;
import com.prilemex.office.activity.OfficeVenueMonthDetailDocWebActivity;
import com.ixmeno.attach.activity.SkyDriveFragmentActivity;
import unnamed.ResourceUploader;
import com.prilemex.office.activity.OfficeVenueWebDetailActivity;
import com.prilemex.office.fragment.OfficeVenueAdminFragment;
import com.ixmeno.attach.activity.SelectDepartmentActivity;
import com.prilemex.office.activity.OfficeWorkflowMainActivity;
import com.prilemex.office.activity.RepairCreatActivity;
import com.prilemex.office.activity.RepairDetailActivity;
import com.prilemex.office.activity.RepairStaffChooseActivity;
import com.prilemex.office.activity.OfficeRepairProcessActivity;
import com.prilemex.office.fragment.RepairDetailWebFragment;
import com.prilemex.office.activity.RepairDoSuccessActivity;
import com.prilemex.office.activity.RepairMainActivity;
import com.prilemex.office.activity.RepairSettingActivity;
import com.prilemex.office.activity.ScheduleMainActivity;
import com.prilemex.office.activity.WageMainActivity;
import com.prilemex.office.activity.LeaveNewTypeManagerActivity;
import com.prilemex.office.activity.TaskTemplateActivity;
import com.prilemex.office.activity.OfficeAttendanceExceptionApplyActivity;
import com.prilemex.office.activity.OfficeAttendanceApplyDetailActivity;
import com.prilemex.office.activity.OfficeAttendanceMemberSelectActivity;
import com.prilemex.office.activity.OfficeAttendanceProcessActivity;
import com.prilemex.office.activity.OfficeAttendanceResultModifyActivity;
import com.prilemex.office.fragment.OfficeAttendanceApplyFragment;
import com.prilemex.office.fragment.OfficeAttendanceApplyListFragment;
import androidx.fragment.app.Fragment;
import unnamed.DatePickerPopup;
import com.prilemex.office.activity.OfficeAttendanceAddGroupActivity;
import com.prilemex.office.activity.OfficeAttendanceAddOutSidePlaceActivity;
import com.prilemex.office.activity.OfficeAttendanceClassScheduleAddActivity;
import com.prilemex.office.activity.OfficeAttendanceClassScheduleSetActivity;
import com.prilemex.office.activity.OfficeAttendanceDateSetActivity;
import com.prilemex.office.activity.OfficeAttendanceIndividualSetActivity;
import com.prilemex.office.fragment.OfficeAttendanceClockFragment;
import com.prilemex.office.fragment.OfficeAttendanceSetFragment;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeVenueAddActivity;
import com.prilemex.office.activity.OfficeMaterialTypeManageActivity;
import com.prilemex.office.activity.OfficeConsultAddPersonActivity;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.utils.OfficeAttendanceUtil;
import com.prilemex.openim.activity.StudentAttendanceMessageActivity;
import com.prilemex.user.activity.bean.LoginRetBean;

import backend.BackendServer;

import java.io.InputStreamReader;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequest;
import unnamed.JobRig;
import unnamed.HuanxinLoginHelper;
import unnamed.MessageListFragment;
import unnamed.BaseToolbarActivity;
import unnamed.CalendarHelper;
import unnamed.JsonCallback;
import unnamed.LoginCallback;
import unnamed.SchemeDispatcher;
import unnamed.TeachClassDynamicHelper;
import unnamed.UserApi;
import unnamed.UserSession;
import unnamed.WheelDatePopup;

/**
 * The office jobs, each opened the way the home page's app icons open them (a scheme bean handed
 * to SchemeDispatcher), by the seeded teacher logged in against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficeJobsTest {

    private static BackendServer backend;
    private Activity host;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0, Paths.get(BackendServer.DEFAULT_DATA_FILE));
        System.setProperty(VestController.SERVER_URL_PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(VestController.SERVER_URL_PROPERTY);
        backend.stop();
    }

    @Before
    public void logIn() {
        // as the start hands the setting on (initEnv); ApiConfig may be loaded already in this JVM
        ApiConfig.baseUrl = backend.baseUrl();
        new BaseApplication().init(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Activity.class).setup().get();
        UserSession.getInstance().refreshDeviceInfo(host);
        RetrofitClient.newInstance(host).destroy();
        logInAs("teacher01", "teach123");
    }

    @After
    public void forgetPosition() {
        System.clearProperty("location.latitude");
        System.clearProperty("location.longitude");
    }

    /** Logs in as the login screen does, through the app's own UserApi. */
    private void logInAs(String login, String password) {
        AtomicReference<LoginRetBean> result = new AtomicReference<>();
        new UserApi().login(host, login, password, 0, "", "", LoadingType.UNSHOW, new LoginCallback() {
            @Override
            public void onLoginCallback(LoginRetBean retBean) {
                result.set(retBean);
            }

            @Override
            public void onLoginFailure(LoginRetBean retBean) {
                throw new AssertionError("login refused");
            }
        });
        assertTrue("no login answer", waitFor(() -> result.get() != null));
    }

    interface Condition {
        boolean holds();
    }

    static boolean waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            if (condition.holds()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.holds();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Taps an item of the screen's toolbar menu, as its own listener gets it. */
    private static void tap(Activity screen, int item) {
        Toolbar bar = ((BaseToolbarActivity) screen).getToolbar();
        assertNotNull("no menu item", bar.getMenu().findItem(item));
        bar.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen the given one asked for last, which must be of this class. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        assertTrue("nothing started from " + from.getClass().getSimpleName(),
                waitFor(() -> started[0] != null || (started[0] = shadowOf(from).getNextStartedActivity()) != null));
        Intent next = started[0];
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(expected, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return screen;
    }

    /** Taps the row of this text in the list popup shown last. */
    private static void pickRow(String text) {
        assertTrue("no row " + text, waitFor(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ListView rows = popup == null ? null : popup.getContentView().findViewById(R.id.popu_listview);
            for (int i = 0; rows != null && i < rows.getAdapter().getCount(); i++) {
                Object row = rows.getAdapter().getItem(i);
                if (row instanceof SettingListBean && text.equals(((SettingListBean) row).getValue())) {
                    JobRig.tapRow(rows, i);
                    return true;
                }
            }
            return false;
        }));
    }

    /** Picks today at this hour on the date wheel shown last, and confirms. */
    private static void pickTime(int hour) {
        pickTime(hour, 0);
    }

    /** Picks this hour of today's date so many years on, on the date wheel shown last, and confirms. */
    private static void pickTime(int hour, int years) {
        WheelDatePopup wheel = (WheelDatePopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        wheel.yearWheel.setCurrentItem(wheel.yearWheel.getCurrentItem() + years);
        wheel.hourWheel.setCurrentItem(hour);
        wheel.minuteWheel.setCurrentItem(0);
        JobRig.tap(wheel.submitButton);
    }

    /** Answers the user picker that the screen opened last with this one user, as the picker returns it. */
    static void pickUser(Activity screen, int uid, String name) {
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectUserActivity.class.getName(), picker.getComponent().getClassName());
        SelectedUserBean user = new SelectedUserBean();
        user.setUserId(uid);
        user.setName(name);
        ArrayList<SelectedUserBean> users = new ArrayList<>();
        users.add(user);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(SelectUserActivity.RESULT_DATA, users));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Makes a leave type as the leave type screen sends it. */
    private void makeLeaveType(String name) {
        unnamed.JobRig.send(host, RequestOfficeTextParams.createLeaveType(UserSession.getInstance().getToken(), name));
    }

    /** The texts of every row that the lists and grids under this view hold, shown or not. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> rows(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                out.addAll(allTexts(adapter.getView(i, null, (ViewGroup) view)));
            }
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView.Adapter adapter = ((RecyclerView) view).getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder((ViewGroup) view, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                out.addAll(allTexts(holder.itemView));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(rows(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static List<String> allTexts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(allTexts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    /** Dispatches the app icon's scheme as the home page gives it to the app's admin, and opens the screen it starts. */
    private <T extends Activity> T openAsAdmin(int subType, Class<T> expected) throws Exception {
        SchemeParamsBean link = new SchemeParamsBean();
        link.setType(1);
        link.setSub_type(subType);
        link.setIs_admin(1);
        link.setIs_app_admin(1);
        link.setVenue_app_manage(1);
        link.setAttendance_manage(1);
        link.setIs_verifier(1);
        SchemeDispatcher.dispatchScheme(host, link, null);
        return next(host, expected);
    }

    /** Dispatches an app icon's scheme and opens the screen it starts, which must be the expected one. */
    private <T extends Activity> T open(int type, int subType, Class<T> expected) throws Exception {
        SchemeParamsBean bean = new SchemeParamsBean();
        bean.setType(type);
        bean.setSub_type(subType);
        bean.setTitle("office");
        SchemeDispatcher.dispatchScheme(host, bean, null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("nothing started for " + type + "/" + subType, next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(expected, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(expected.getSimpleName() + " closed itself", screen.isFinishing());
        assertTrue(screen.getWindow().getDecorView().findViewById(android.R.id.content) != null);
        return screen;
    }

    /** On the classic leave form a new leave type is offered; type, times, reason and approver are filled on screen and the leave is sent. */
    @Test
    public void leaveApply() throws Exception {
        LeaveMainActivity main = open(1, 1002, LeaveMainActivity.class);
        View leaves = main.findViewById(R.id.webview_web);
        assertTrue("the leave list has no room", JobRig.inWindow(leaves)
                && leaves.getHeight() > main.getWindow().getDecorView().getHeight() / 2);
        makeLeaveType("婚假");

        tap(main, R.id.menu_item_leave_add);
        LeaveCreateActivity form = next(main, LeaveCreateActivity.class);
        assertTrue("the new leave type is not offered", waitFor(() -> {
            JobRig.tap(form.findViewById(R.id.leave_type));
            ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                    .getContentView().findViewById(R.id.popu_listview);
            for (int i = 0; i < types.getAdapter().getCount(); i++) {
                if ("婚假".equals(((SettingListBean) types.getAdapter().getItem(i)).getValue())) {
                    return true;
                }
            }
            return false;
        }));
        pickRow("婚假");
        JobRig.tap(form.findViewById(R.id.leave_start_time));
        pickTime(8);
        JobRig.tap(form.findViewById(R.id.leave_end_time));
        pickTime(17);
        EditText reason = form.findViewById(R.id.leave_detail);
        assertTrue(JobRig.inWindow(reason));
        reason.setText("婚礼");
        HorizontalListView approvers = form.findViewById(R.id.leave_processor).findViewById(R.id.list_user);
        tapAdd(approvers);
        pickUser(form, 10005, "张老师");
        TextView send = form.findViewById(R.id.leave_creat_btn);
        assertEquals("提交", send.getText().toString());
        JobRig.tap(send);
        LeaveCreateSucessActivity done = next(form, LeaveCreateSucessActivity.class);
        JobRig.tap(done.findViewById(R.id.succ_btn));
        assertTrue(done.isFinishing());

        // its approver 张老师 finds it in his 请假助手 messages, whose row opens the leave's page
        logInAs("teacher02", "teach456");
        LeaveMessageListActivity feed = assistant(LeaveMessageListActivity.class, "请假助手", "王老师提交了请假申请，请审批");
        ListView messages = feed.listView.getRefreshableView();
        assertTrue(rows(messages).toString(), waitFor(() -> rows(messages).contains("王老师提交了请假申请，请审批")));
        JobRig.tapRow(messages, 1);
        SchemeParamsBean leave = next(feed, LeaveDetailActivity.class).getIntent().getParcelableExtra("schema_info");
        assertEquals(backend.baseUrl() + "/webapp/leave/detail?id=" + leave.getTarget_id(), leave.getUrl());
        EMClient.getInstance().logout(true);
    }

    /** With the rule's swap switch on, the new leave form's 关联调课 lists the seeded swap with its lesson; the swap ticked reads back on the form. */
    @Test
    public void leaveClassSwap() throws Exception {
        ruleSwitch(R.id.fragment_leace_manege_is_normal_button, true);
        try {
            LeaveNewMainActivity main = open(1, 1026, LeaveNewMainActivity.class);
            tap(main, R.id.menu_item_vehicle_manage_add);
            LeaveNewCreateActivity form = next(main, LeaveNewCreateActivity.class);
            assertTrue("the form offers no class swap", waitFor(() -> form.findViewById(R.id.ll_adjust_container).isShown()));
            JobRig.tap(form.findViewById(R.id.tb_adjust));
            JobRig.tap(form.findViewById(R.id.ll_adjust_entry));
            LeaveClassSwitchActivity swaps = next(form, LeaveClassSwitchActivity.class);
            ListView list = ((PullToRefreshListView) swaps.findViewById(R.id.fragment_leave_class_switch_listview)).getRefreshableView();
            assertTrue(rows(list).toString(), waitFor(() -> rows(list).contains("调课课时：1")));
            JobRig.tap(JobRig.row(list, list.getHeaderViewsCount()).findViewById(R.id.leave_class_switch_item_checkbox));
            tap(swaps, R.id.menuItem_finish);
            assertTrue("the swap is not handed back", swaps.isFinishing());
            shadowOf(form).receiveResult(swaps.getIntent(), shadowOf(swaps).getResultCode(), shadowOf(swaps).getResultIntent());
            View shown = form.getWindow().getDecorView();
            assertTrue(rows(shown).toString(), waitFor(() -> rows(shown).containsAll(Arrays.asList(
                    "调课课时：1", "2099-12-14周一第1节三年级一班08:00-08:45语文课"))));
        } finally {
            ruleSwitch(R.id.fragment_leace_manege_is_normal_button, false); // as the other leave tests find the rule
        }
    }

    /** Sets this switch of the leave rule (普通老师: teachers are asked for their class swaps; 禁用审批流) on the admin's 设置 tab, and saves the rule. */
    private void ruleSwitch(int switchId, boolean on) throws Exception {
        LeaveNewMainActivity main = openAsAdmin(1026, LeaveNewMainActivity.class);
        ((ViewPager) main.findViewById(R.id.fragment_view_pager)).setCurrentItem(4, false);
        View manage = JobRig.shown(main, LeaveManageFragment.class).getView();
        assertTrue("the rule is not read", waitFor(() -> ((TextView) manage.findViewById(R.id.fragment_leace_manege_type_count)).length() > 0));
        ToggleButton button = manage.findViewById(switchId);
        if (button.isChecked() != on) {
            JobRig.tap(button);
        }
        ShadowToast.reset();
        JobRig.tap(manage.findViewById(R.id.fragment_leace_manege_save));
        assertTrue("the rule is not saved", waitFor(() -> ShadowToast.showedToast("保存成功！")));
    }

    /**
     * A leave filed through the two-step form, with its approver picked, is listed under 我的请假; with the rule's 禁用审批流
     * on, a leave, its 部门 row showing the user's department 教务处 and sent with its id, of the seeded type 病假 takes its flow's approver 张老师 (none can be added) and goes to him, and its copy
     * recipient 赵老师 finds it under 抄送给我, whose row opens its page.
     */
    @Test
    public void newLeaveApply() throws Exception {
        makeLeaveType("年假");
        fileLeave("年假", "回老家探亲");
        LeaveNewMainActivity main = open(1, 1026, LeaveNewMainActivity.class);
        ((ViewPager) main.findViewById(R.id.fragment_view_pager)).setCurrentItem(1, false);
        assertTrue("the leave is not listed", waitFor(() -> rows(main.getWindow().getDecorView()).containsAll(
                Arrays.asList("年假", "待审批", "开始时间：" + today() + " 08:00"))));
        hints(JobRig.shown(main, LeaveMineListFragment.class).getView(), R.id.fragment_leave_mine_list_edit, "搜索");

        ruleSwitch(R.id.fragment_leace_manege_forbid_button, true);
        try {
            LeaveNewCreateActivity form = fillLeave("病假", "发烧");
            hints(form.getWindow().getDecorView(), R.id.fragment_leave_new_create_type_edittext, "请假事由");
            LeaveNewCreateNextActivity people = next(form, LeaveNewCreateNextActivity.class);
            assertEquals("the 部门 row shows not the user's department", "教务处",
                    ((TextView) form.findViewById(R.id.fragment_leave_new_create_department_text)).getText().toString());
            assertEquals("the leave is not sent with its department", "900911", people.getIntent().getStringExtra("department_id"));
            RecyclerView approvers = people.findViewById(R.id.leave_processor).findViewById(R.id.list_user);
            assertTrue("the type's approval flow is not shown", waitFor(() -> rows(approvers).contains("张老师")));
            assertFalse("an approver may be added beside the flow", rows(approvers).contains("添加"));
            RecyclerView copies = people.findViewById(R.id.leave_copy).findViewById(R.id.list_user);
            JobRig.tap(copies.getChildAt(0).findViewById(R.id.img_add));
            pickUser(people, 10006, "赵老师");
            tap(people, R.id.menuItem_finish);
            shadowOf(form).receiveResult(people.getIntent(), shadowOf(people).getResultCode(), shadowOf(people).getResultIntent());
            assertTrue("the leave is not sent", waitFor(form::isFinishing));
        } finally {
            ruleSwitch(R.id.fragment_leace_manege_forbid_button, false); // as the other leave tests find the rule
        }
        logInAs("teacher02", "teach456");
        View toApprove = open(1, 1026, LeaveNewMainActivity.class).findViewById(R.id.fragment_leave_order_list_listview);
        assertTrue("the flow's approver has not the leave", waitFor(() -> rows(toApprove).containsAll(Arrays.asList("王老师", "病假"))));
        unnamed.JobRig.send(host, RequestOfficeTextParams.createOfficeLeave(UserSession.getInstance().getToken(), "", today() + " 08:00",
                today() + " 17:00", "开会", "", "10006", "", "", "", "", "", "", "")); // 张老师's, of no type, to 赵老师 too
        logInAs("teacher03", "teach789");
        LeaveNewMainActivity copied = open(1, 1026, LeaveNewMainActivity.class);
        ((ViewPager) copied.findViewById(R.id.fragment_view_pager)).setCurrentItem(2, false);
        ListView copyList = ((PullToRefreshListView) JobRig.shown(copied, LeaveCopyListFragment.class).getView()
                .findViewById(R.id.fragment_leave_copy_list_listview)).getRefreshableView();
        assertTrue("the copy recipient's 抄送给我 lists not the leave", waitFor(() -> rows(copyList).containsAll(
                Arrays.asList("王老师", "病假", "待审批", "开始时间：" + today() + " 08:00"))));
        hints(JobRig.shown(copied, LeaveCopyListFragment.class).getView(), R.id.fragment_leave_copy_list_edit, "搜索");
        typeAndSearch(copied, copied.findViewById(R.id.fragment_leave_copy_list_edit), "无此人"); // a word in no leave leaves none listed
        assertTrue("无此人: " + rows(copyList), waitFor(() -> !rows(copyList).contains("病假")));
        for (String[] found : new String[][] {{"张老师", "病假"}, {"病假", "张老师"}}) { // the search keeps the leaves whose type or sender holds the word
            typeAndSearch(copied, copied.findViewById(R.id.fragment_leave_copy_list_edit), found[0]);
            assertTrue(found[0] + ": " + rows(copyList), waitFor(() -> rows(copyList).contains(found[0]) && !rows(copyList).contains(found[1])));
        }
        JobRig.tapRow(copyList, rowOf(copyList, "病假"));
        SchemeParamsBean leave = next(copied, LeaveDetailActivity.class).getIntent().getParcelableExtra("schema_info");
        assertEquals(backend.baseUrl() + "/webapp/leave/detail?id=" + leave.getTarget_id(), leave.getUrl());
    }

    /**
     * Two leaves reviewed one after the other in one session, one agreed and one refused, both take effect; the end of leave is
     * judged and kept with its type; the 请假审批 and 我的 tabs' searches narrow on the applicant and the type.
     */
    @Test
    public void leaveReview() throws Exception {
        makeLeaveType("事假");
        fileLeave("事假", "看病");
        fileLeave("事假", "搬家");
        // 事假 has leaves now: its 更多 offers 删除 under the disabled cover, which lies over the whole row
        LeaveNewMainActivity admin = openAsAdmin(1026, LeaveNewMainActivity.class);
        ((ViewPager) admin.findViewById(R.id.fragment_view_pager)).setCurrentItem(4, false);
        JobRig.shown(admin, LeaveManageFragment.class);
        JobRig.tap(admin.findViewById(R.id.fragment_leace_manege_type_setting_linear));
        LeaveNewTypeManagerActivity used = next(admin, LeaveNewTypeManagerActivity.class);
        assertTrue(waitFor(() -> rows(used.findViewById(R.id.leave_new_type_manager_content_rlv)).contains("事假")));
        View delete = typeMenuRow(used, "事假", "删除");
        View cover = delete.findViewById(R.id.leave_new_type_dialog_view);
        int alpha = ((android.graphics.drawable.ColorDrawable) cover.getBackground()).getAlpha();
        assertTrue("删除 has no disabled cover over it", cover.isShown() && cover.getLeft() == 0 && cover.getTop() == 0
                && cover.getWidth() == delete.getWidth() && cover.getHeight() == delete.getHeight() && alpha > 0 && alpha < 255);
        assertFalse("编辑 is covered", ((RecyclerView) delete.getParent()).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.leave_new_type_dialog_view).isShown());
        LeaveNewMainActivity main = open(1, 1026, LeaveNewMainActivity.class);
        review(main, 1, 18);
        review(main, 2, 19);
        LeaveNewMainActivity again = open(1, 1026, LeaveNewMainActivity.class);
        assertTrue("the reviews are not kept", waitFor(() -> rows(again.getWindow().getDecorView())
                .containsAll(Arrays.asList("审核通过", "拒绝"))));

        hints(again.getWindow().getDecorView(), R.id.fragment_leave_order_list_edit, "搜索");
        PullToRefreshListView list = again.findViewById(R.id.fragment_leave_order_list_listview);
        int passed = rowOf(list.getRefreshableView(), "审核通过");
        JobRig.tapRow(list.getRefreshableView(), passed);
        LeaveDetailActivity detail = next(again, LeaveDetailActivity.class);
        SchemeParamsBean page = detail.getIntent().getParcelableExtra("schema_info");
        assertEquals(backend.baseUrl() + "/webapp/leave/detail?id=" + page.getTarget_id(), page.getUrl());
        SchemeParamsBean back = new SchemeParamsBean();
        back.setType(122);
        back.setTarget_id(page.getTarget_id());
        back.setEnd_time(today() + " 17:00");
        JobRig.shown(detail, LeaveDetailWebFragment.class).shouldOverrideUrl(back);
        System.setProperty("location.latitude", "39.9");
        System.setProperty("location.longitude", "116.4");
        // without the location permission the end of leave opens and asks for it
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.ACCESS_FINE_LOCATION");
        next(detail, LeaveDestroyApplyActivity.class).finish();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        JobRig.shown(detail, LeaveDetailWebFragment.class).shouldOverrideUrl(back);
        LeaveDestroyApplyActivity destroy = next(detail, LeaveDestroyApplyActivity.class);
        // the leave ends today at 17:00: the form judges the end of leave against now (提前 before, 补假 after) and shows its time
        String now = new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date());
        int kind = now.compareTo("17:00") < 0 ? 1 : now.equals("17:00") ? 0 : 2;
        String judged = new String[] {"正常销假时间", "提前销假", "补假销假"}[kind] + "(根据销假时间自动判断)";
        TextView type = destroy.findViewById(R.id.leave_destroy_type_tv);
        assertTrue("the form does not judge the end of leave: " + type.getText(), waitFor(() -> judged.contentEquals(type.getText())));
        assertTrue("the form shows no time of the end of leave", ((TextView) destroy.findViewById(R.id.leave_destroy_time_hour_tv)).length() > 0
                && ((TextView) destroy.findViewById(R.id.leave_destroy_time_day_tv)).length() > 0);
        hints(destroy.getWindow().getDecorView(), R.id.leave_destroy_remake_et, "销假说明");
        TextView relocate = destroy.findViewById(R.id.leave_destroy_update_locate_tv);
        assertTrue("the re-locate tap has no words", relocate.isShown() && "更新定位".contentEquals(relocate.getText()));
        JobRig.tap(destroy.findViewById(R.id.leave_destroy_submit_tv));
        assertTrue("the end of leave is not sent", waitFor(destroy::isFinishing));
        String kept = new String(new java.net.URL(backend.baseUrl() + "/index.php?app=office&mod=LeaveAjax&act=getMyApplication&token="
                + UserSession.getInstance().getToken()).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue("the end of leave is not kept with its type: " + kept, kept.contains("\"cancel_type\":\"" + kind + "\""));
        LeaveNewMainActivity last = open(1, 1026, LeaveNewMainActivity.class);
        assertTrue("the end of leave is not kept", waitFor(() -> rows(last.getWindow().getDecorView()).contains("销假审批中")));
        ((ViewPager) last.findViewById(R.id.fragment_view_pager)).setCurrentItem(1);
        View mine = JobRig.shown(last, LeaveMineListFragment.class).getView();
        assertTrue("the sender's list does not show the end of leave", waitFor(() -> rows(mine).containsAll(Arrays.asList("销假审批中", "拒绝"))
                && !rows(mine).contains("审核通过")));

        // a third leave handed on to 张老师, who then finds it, with its own reason, among the leaves to approve
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the end of leave asked for are left
        }
        fileLeave("事假", "出差");
        LeaveNewMainActivity handing = open(1, 1026, LeaveNewMainActivity.class);
        PullToRefreshListView approvals = handing.findViewById(R.id.fragment_leave_order_list_listview);
        assertTrue("no leave waits", waitFor(() -> rows(approvals).contains("待审批")));
        int waiting = rowOf(approvals.getRefreshableView(), "待审批");
        JobRig.tapRow(approvals.getRefreshableView(), waiting);
        LeaveDetailActivity toHandOn = next(handing, LeaveDetailActivity.class);
        SchemeParamsBean transfer = new SchemeParamsBean(); // the page's transfer button
        transfer.setType(20);
        JobRig.shown(toHandOn, LeaveDetailWebFragment.class).shouldOverrideUrl(transfer);
        pickUser(toHandOn, 10005, "张老师");
        LeaveReviewActivity note = next(toHandOn, LeaveReviewActivity.class);
        JobRig.firstOf(JobRig.shown(note, OfficeProcessFragment.class).getView(), EditText.class).setText("请张老师审批");
        tap(note, R.id.menu_item_leave_ok);
        assertTrue("the leave is not handed on", waitFor(note::isFinishing));
        logInAs("teacher02", "teach456");
        LeaveNewMainActivity hers = open(1, 1026, LeaveNewMainActivity.class);
        assertTrue("the leave is not handed on", waitFor(() -> rows(hers.findViewById(R.id.fragment_leave_order_list_listview))
                .containsAll(Arrays.asList("王老师", "转交"))));
        View pending = pending().getWindow().getDecorView();
        assertTrue("the leave's reason is not kept", waitFor(() -> rows(pending).contains("出差") && !rows(pending).contains("请张老师审批")));

        // the 请假审批 and 我的 tabs' searches find the leaves whose applicant or type holds the word, none for a word in neither
        logInAs("student01", "study123");
        unnamed.JobRig.send(host, RequestOfficeTextParams.createOfficeLeave(UserSession.getInstance().getToken(), "", today() + " 08:00",
                today() + " 17:00", "发烧", "10001", "", "", "", "", "", "", "", ""));
        logInAs("teacher01", "teach123");
        unnamed.JobRig.send(host, RequestOfficeTextParams.createOfficeLeave(UserSession.getInstance().getToken(), "912201", today() + " 08:00",
                today() + " 17:00", "发烧", "", "", "", "", "", "", "", "", "")); // of the seeded type 病假
        LeaveNewMainActivity searched = open(1, 1026, LeaveNewMainActivity.class);
        View approving = searched.findViewById(R.id.fragment_leave_order_list_listview);
        for (String[] found : new String[][] {{"李同学", "李同学", "事假"}, {"事假", "事假", "李同学"}, {"无此人", "", "李同学"}}) {
            typeAndSearch(searched, searched.findViewById(R.id.fragment_leave_order_list_edit), found[0]);
            assertTrue(found[0] + ": " + rows(approving), waitFor(() -> !rows(approving).contains(found[2])
                    && (found[1].isEmpty() ? !rows(approving).contains("事假") : rows(approving).contains(found[1]))));
        }
        ((ViewPager) searched.findViewById(R.id.fragment_view_pager)).setCurrentItem(1, false);
        View own = JobRig.shown(searched, LeaveMineListFragment.class).getView();
        for (String word : new String[] {"病假", "事假"}) {
            typeAndSearch(searched, own.findViewById(R.id.fragment_leave_mine_list_edit), word);
            assertTrue(word + ": " + rows(own), waitFor(() -> rows(own).contains(word) && rows(own).contains("事假") == word.equals("事假")
                    && rows(own).contains("病假") == word.equals("病假")));
        }
        typeAndSearch(searched, own.findViewById(R.id.fragment_leave_mine_list_edit), "无此人");
        assertTrue("无此人: " + rows(own), waitFor(() -> !rows(own).contains("事假") && !rows(own).contains("病假")));
    }

    /** Opens the leave at this row of the approval list and agrees (18) or refuses (19) on its detail page. */
    private void review(LeaveNewMainActivity main, int row, int action) throws Exception {
        PullToRefreshListView list = main.findViewById(R.id.fragment_leave_order_list_listview);
        assertTrue("no leave to review", waitFor(() -> list.getRefreshableView().getAdapter().getCount() > row));
        JobRig.tapRow(list.getRefreshableView(), row);
        LeaveDetailActivity detail = next(main, LeaveDetailActivity.class);
        SchemeParamsBean button = new SchemeParamsBean();
        button.setType(action);
        JobRig.shown(detail, LeaveDetailWebFragment.class).shouldOverrideUrl(button);
        LeaveReviewActivity opinion = next(detail, LeaveReviewActivity.class);
        tap(opinion, R.id.menu_item_leave_ok);
        assertTrue("the review is not sent", waitFor(opinion::isFinishing));
        shadowOf(detail).receiveResult(opinion.getIntent(), shadowOf(opinion).getResultCode(), shadowOf(opinion).getResultIntent());
        assertTrue("the leave detail stays", waitFor(detail::isFinishing));
    }

    /** Files a leave of this type through the new leave form, from the leave page's add item, with teacher01 to approve it. */
    private void fileLeave(String type, String reason) throws Exception {
        LeaveNewCreateActivity form = fillLeave(type, reason);
        LeaveNewCreateNextActivity approvers = next(form, LeaveNewCreateNextActivity.class);
        RecyclerView list = approvers.findViewById(R.id.leave_processor).findViewById(R.id.list_user);
        JobRig.tap(list.getChildAt(0).findViewById(R.id.img_add));
        pickUser(approvers, 10001, "王老师");
        tap(approvers, R.id.menuItem_finish);
        shadowOf(form).receiveResult(approvers.getIntent(), shadowOf(approvers).getResultCode(),
                shadowOf(approvers).getResultIntent());
        assertTrue("the leave is not sent", waitFor(form::isFinishing));
    }

    /** Opens the new leave form from the leave page's add item, fills in a leave of this type today from 08:00 to 17:00 and goes on to its second step. */
    private LeaveNewCreateActivity fillLeave(String type, String reason) throws Exception {
        LeaveNewMainActivity main = open(1, 1026, LeaveNewMainActivity.class);
        tap(main, R.id.menu_item_vehicle_manage_add);
        LeaveNewCreateActivity form = next(main, LeaveNewCreateActivity.class);
        assertTrue("the leave rule is not read", waitFor(() -> form.findViewById(R.id.ll_adjust_container).getVisibility() == View.GONE));
        JobRig.tap(form.findViewById(R.id.fragment_leave_new_create_type));
        pickRow(type);
        ((TextView) form.findViewById(R.id.fragment_leave_new_create_type_edittext)).setText(reason);
        JobRig.tap(form.findViewById(R.id.fragemnt_leave_new_create_starttime_linear));
        pickTime(8);
        JobRig.tap(form.findViewById(R.id.fragemnt_leave_new_create_endtime_linear));
        pickTime(17);
        tap(form, R.id.menuItem_finish);
        return form;
    }

    /**
     * A repair's boxes name what to type; a repair needs a type; with one of the school's types picked it is filed, and the admin sees the types with
     * their staff; a copy recipient set on the settings is saved and read back.
     */
    @Test
    public void repairRequests() throws Exception {
        RepairMainActivity main = openAsAdmin(1006, RepairMainActivity.class);
        RepairCreatActivity form = repairForm(main, "水管漏水");
        assertEquals("[报修原因, 维修地点, 维修详细的描述或语音, 联系电话]", hints(form, R.id.repair_reason, R.id.repair_place, R.id.repair_detail, R.id.phone_tv));
        JobRig.tap(form.findViewById(R.id.repair_creat_btn));
        assertEquals("请选择维修类型", ShadowToast.getTextOfLatestToast());
        JobRig.tap(form.findViewById(R.id.repair_type_btn));
        pickRow("水电维修");

        // with two pictures taken, a finger drawn up the form brings its 附件 and voice rows in, and each acts
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "leak.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        GridView pictures = form.findViewById(R.id.repair_creat_img_gridview);
        for (int shot = 1; shot <= 2; shot++) {
            JobRig.tapRow(pictures, pictures.getCount() - 1); // the add cell
            pickRow("拍摄");
            Intent[] camera = new Intent[1];
            assertTrue("the camera does not open", waitFor(() -> (camera[0] = shadowOf(form).getNextStartedActivity()) != null));
            shadowOf(form).receiveResult(camera[0], Activity.RESULT_OK, new Intent().putExtra("all_path", new String[]{picture.getPath()}));
        }
        assertTrue("the pictures are not added", waitFor(() -> pictures.getCount() == 3));
        View page = form.findViewById(android.R.id.content), attach = form.findViewById(R.id.img_attach_link), voice = form.findViewById(R.id.audio_view);
        draggedIn(page, attach);
        JobRig.tap(attach);
        next(form, com.ixmeno.attach.activity.SkyDriveFragmentActivity.class);
        draggedIn(page, voice);
        JobRig.tap(voice.findViewById(R.id.txt_record));
        PopupWindow recorder = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the recorder does not open", recorder != null && recorder.isShowing());
        JobRig.tap(recorder.getContentView().findViewById(R.id.blank_rl));

        JobRig.tap(form.findViewById(R.id.repair_creat_btn));
        assertEquals("祝贺你创建维修单成功请进行以下操作", next(form, RepairDoSuccessActivity.class).getIntent().getStringExtra("success_info"));

        assertEquals("设置", ((TextView) main.findViewById(R.id.menu_item_repair_set_worker)).getText().toString());
        tap(main, R.id.menu_item_repair_set_worker);
        RepairSettingActivity setting = next(main, RepairSettingActivity.class);
        assertEquals("确定", ((TextView) setting.findViewById(R.id.menu_item_repair_set)).getText().toString());
        assertTrue("the repair types are not listed with their staff", waitFor(() ->
                rows(setting.getWindow().getDecorView()).containsAll(Arrays.asList("水电维修", "门窗维修", "王老师"))));
        RecyclerView copies = setting.findViewById(R.id.repair_copy_rlv);
        assertTrue("no copy rows", waitFor(() -> copies.getChildCount() > 0));
        JobRig.tap(copies.getChildAt(0));
        assertTrue("no user picker", waitFor(() -> shadowOf(setting).peekNextStartedActivity() != null));
        pickUser(setting, 10002, "李同学");
        tap(setting, R.id.menu_item_repair_set);
        assertTrue("the settings are not saved", waitFor(setting::isFinishing));
        tap(main, R.id.menu_item_repair_set_worker);
        RepairSettingActivity again = next(main, RepairSettingActivity.class);
        assertTrue("the copy recipient is not read back", waitFor(() -> rows(again.findViewById(R.id.repair_copy_rlv)).contains("李同学")));

        // its staff (王老师) hands it on to 张老师 from the school's teachers, who receives it and finishes it
        RepairDetailActivity repair = openRepair("水管漏水", false);
        repairButton(repair, 15);
        RepairStaffChooseActivity staff = next(repair, RepairStaffChooseActivity.class);
        ListView teachers = staff.findViewById(R.id.repair_choose_staff_listview);
        assertTrue("the school's teachers are not offered", waitFor(() -> rows(teachers).containsAll(Arrays.asList("王老师", "张老师"))));
        int zhang = rowOf(teachers, "张老师");
        int unticked = JobRig.shownColour(JobRig.shownRow(teachers, zhang).findViewById(R.id.choosed_img));
        JobRig.tapRow(teachers, zhang);
        int ticked = JobRig.shownColour(JobRig.shownRow(teachers, zhang).findViewById(R.id.choosed_img));
        assertTrue("a ticked and an unticked teacher look alike: #" + Integer.toHexString(ticked), ticked != unticked);
        tap(staff, R.id.menu_item_repair_set);
        shadowOf(repair).receiveResult(staff.getIntent(), shadowOf(staff).getResultCode(), shadowOf(staff).getResultIntent());
        OfficeRepairProcessActivity handOn = next(repair, OfficeRepairProcessActivity.class);
        tap(handOn, R.id.menu_item_leave_ok);
        assertEquals("祝贺你转交成功请进行以下操作", next(handOn, RepairDoSuccessActivity.class).getIntent().getStringExtra("success_info"));
        logInAs("teacher02", "teach456");
        RepairDetailActivity received = openRepair("水管漏水", false);
        repairButton(received, 22);
        assertTrue("the repair is not received", waitFor(received::isFinishing));
        RepairDetailActivity done = openRepair("水管漏水", true);
        repairButton(done, 23);
        assertTrue("the repair is not done", waitFor(done::isFinishing));

        // a repair 张老师 files reaches its type's staff (王老师) as a 维修助手 message, whose row names its type, urgency and state and opens it
        RepairCreatActivity his = repairForm(openAsAdmin(1006, RepairMainActivity.class), "门锁坏了");
        JobRig.tap(his.findViewById(R.id.repair_type_btn));
        pickRow("门窗维修");
        JobRig.tap(his.findViewById(R.id.repair_creat_btn));
        next(his, RepairDoSuccessActivity.class);
        logInAs("teacher01", "teach123");
        RepairMessageListActivity feed = assistant(RepairMessageListActivity.class, "维修助手", "张老师提交了报修申请");
        ListView messages = feed.listView.getRefreshableView();
        assertTrue(rows(messages).toString(), waitFor(() -> rows(messages).containsAll(Arrays.asList("张老师", "门窗维修", "一般", "待处理"))));
        JobRig.tapRow(messages, 1);
        SchemeParamsBean repair2 = next(feed, RepairDetailActivity.class).getIntent().getParcelableExtra("schema_info");
        assertEquals(backend.baseUrl() + "/webapp/repair/detail?id=" + repair2.getTarget_id(), repair2.getUrl());
        EMClient.getInstance().logout(true);
    }

    /** The repair form, opened from the repair page's add item, with this reason, a place and a description typed in. */
    /** The hints of the boxes of these ids on the screen, each of them in the window. */
    private static String hints(View screen, int... boxes) {
        List<CharSequence> hints = new ArrayList<>();
        for (int box : boxes) {
            assertTrue("a box is not inside the window", JobRig.inWindow(screen.findViewById(box)));
            hints.add(((EditText) screen.findViewById(box)).getHint());
        }
        return hints.toString();
    }

    private static String hints(Activity screen, int... boxes) {
        return hints(screen.getWindow().getDecorView(), boxes);
    }

    private static RepairCreatActivity repairForm(RepairMainActivity main, String reason) {
        tap(main, R.id.menu_item_repair_add);
        RepairCreatActivity form = next(main, RepairCreatActivity.class);
        ((TextView) form.findViewById(R.id.repair_reason)).setText(reason);
        ((TextView) form.findViewById(R.id.repair_place)).setText("三楼水房");
        ((TextView) form.findViewById(R.id.repair_detail)).setText("阀门坏了");
        return form;
    }

    /** The to-do page of the link type 2, as the home page opens it. */
    private PendingMainActivity pending() throws Exception {
        SchemeParamsBean todo = new SchemeParamsBean();
        todo.setType(2);
        SchemeDispatcher.dispatchScheme(host, todo, null);
        return next(host, PendingMainActivity.class);
    }

    /** Opens, from the to-do page, the repair of this reason among the waiting items or (done) those dealt with. */
    private RepairDetailActivity openRepair(String reason, boolean done) throws Exception {
        PendingMainActivity pending = pending();
        if (done) {
            JobRig.tap(pending.findViewById(R.id.pending_do_btn));
        }
        View tab = done ? pending.getSupportFragmentManager().findFragmentByTag("processed").getView() : pending.getWindow().getDecorView();
        ListView list = JobRig.firstOf(tab, ListView.class);
        assertTrue("no repair " + reason, waitFor(() -> rows(list).contains(reason)));
        clickRow(list, reason);
        return next(pending, RepairDetailActivity.class);
    }

    /** Taps the repair page's button of this scheme type (15 hand on, 22 receive, 23 finish) and agrees to the question it asks. */
    private static void repairButton(RepairDetailActivity repair, int type) throws Exception {
        SchemeParamsBean button = new SchemeParamsBean();
        button.setType(type);
        JobRig.shown(repair, RepairDetailWebFragment.class).shouldOverrideUrl(button);
        PopupWindow question = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (type != 15) {
            JobRig.tap(question.getContentView().findViewById(R.id.confirm_popup_ok));
        }
    }

    /** On a day of the caller's group the due slot is clocked from its button, in range, and then shows its clock time, also on the calendar; the clock-out then due reads early, and normal once its time has passed, by itself. */
    @Test
    public void staffAttendance() throws Exception {
        Calendar out = Calendar.getInstance();
        out.add(Calendar.SECOND, 150); // the set-up's time to spare; the shift's clock-out falls on today's clock
        if (out.get(Calendar.DAY_OF_YEAR) != Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
            Thread.sleep(180_000);
            out = Calendar.getInstance();
            out.add(Calendar.SECOND, 150);
        }
        OfficeAttendanceMainActivity main = setUpGroup("教务组", out);
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(0);
        ListView clock = ((PullToRefreshListView) JobRig.shown(main, OfficeAttendanceClockFragment.class).getView()
                .findViewById(R.id.list_clock)).getRefreshableView();
        assertTrue("no slot to clock", waitFor(() -> rows(clock).containsAll(Arrays.asList("上班打卡", "已进入考勤范围"))));
        // the clock-out, not yet due, shows neither its state nor 更新打卡 nor 异常申请: all lie in its hidden ll_state2
        View later = JobRig.shownRow(clock, rowOf(clock, "下班时间" + new SimpleDateFormat("HH:mm", Locale.ROOT).format(out.getTime())));
        for (int id : new int[] {R.id.tv_clock_state, R.id.tv_clock_update, R.id.tv_clock_apply_clock, R.id.tv_update_clock_rule}) {
            assertTrue("a slot's state line stands outside ll_state2", later.findViewById(id).getParent() == later.findViewById(R.id.ll_state2));
            assertFalse("a slot not yet due shows its state line", later.findViewById(id).isShown());
        }
        clickRow(clock, "上班打卡", R.id.state_layout);
        assertTrue("the clock is not kept", waitFor(() -> rows(clock).contains("下班打卡")
                && rows(clock).stream().anyMatch(t -> t.matches("打卡时间:\\d\\d:\\d\\d"))));
        assertTrue("the clock-out is not early before its time", allTexts(JobRig.shownRow(clock, rowOf(clock, "下班打卡"))).contains("早退"));
        clickRow(clock, "下班打卡", R.id.state_layout); // the early clock-out asks for a remark; 取消 leaves it
        android.app.Dialog early = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        hints(early.getWindow().getDecorView(), R.id.edt_remark, "备注");
        JobRig.tap(early.findViewById(R.id.tv_cancel));
        Calendar until = (Calendar) out.clone();
        until.add(Calendar.SECOND, 60);
        while (Calendar.getInstance().before(until) && !waitFor(() -> allTexts(JobRig.shownRow(clock, rowOf(clock, "下班打卡"))).contains("正常"))) {
            // its time is up to 150 s away
        }
        assertTrue("the clock-out state is not refreshed after its time", allTexts(JobRig.shownRow(clock, rowOf(clock, "下班打卡"))).contains("正常"));

        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(1);
        JobRig.tap(main.findViewById(R.id.nav_right_menu));
        OfficeAttendanceCalendarActivity calendar = next(main, OfficeAttendanceCalendarActivity.class);
        ListView day = calendar.findViewById(R.id.list_data);
        assertTrue("the calendar shows no clock of the day", waitFor(() -> showsClockIn(day)));
        // the month's marks hold the clock on its day (the mark's place), as no clock's mark, and none after it; a year before, none
        Calendar today = Calendar.getInstance();
        int none = OfficeAttendanceUtil.getStateColor(5);
        assertTrue("the clock is not marked on its day", waitFor(() -> CalendarHelper.instance.getCircleTasks(today.get(Calendar.YEAR),
                today.get(Calendar.MONTH)).stream().anyMatch(mark -> mark.getDay() == today.get(Calendar.DAY_OF_MONTH) - 1 && mark.getCircleColor() != none)));
        assertTrue("a day after the clock is marked", CalendarHelper.instance.getCircleTasks(today.get(Calendar.YEAR), today.get(Calendar.MONTH))
                .stream().allMatch(mark -> mark.getDay() < today.get(Calendar.DAY_OF_MONTH)));
        Calendar before = Calendar.getInstance();
        before.add(Calendar.YEAR, -1);
        JobRig.tap(calendar.findViewById(R.id.tv_date));
        pickDate(before);
        long loaded = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > loaded);
        assertTrue("a month without clocks is marked", CalendarHelper.instance.getCircleTasks(before.get(Calendar.YEAR), before.get(Calendar.MONTH)).isEmpty());

        // once the group is deleted (删除 → 确认), the day still shows the clock made on it
        ListView groups = groupList(main);
        clickRow(groups, "教务组", R.id.iv_delete);
        JobRig.tap(DialogUtil.loadingDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        assertTrue("the group is not deleted", waitFor(() -> !rows(groups).contains("教务组")));
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(1);
        JobRig.tap(main.findViewById(R.id.nav_right_menu));
        ListView kept = next(main, OfficeAttendanceCalendarActivity.class).findViewById(R.id.list_data);
        assertTrue("a former member's day does not show his clock", waitFor(() -> showsClockIn(kept)));
    }

    /** Whether the calendar's day lists the 09:00 clock-in with the time it was clocked. */
    private static boolean showsClockIn(ListView day) {
        for (int i = day.getHeaderViewsCount(); i < day.getAdapter().getCount(); i++) {
            View row = day.getAdapter().getView(i, null, day);
            ListView logs = row.findViewById(R.id.list_record);
            if (allTexts(row).contains("上班时间09:00") && logs.getVisibility() == View.VISIBLE
                    && rows(logs).stream().anyMatch(t -> t.matches("\\d\\d:\\d\\d"))) {
                return true;
            }
        }
        return false;
    }

    /** The attendance calendar, opened from the apply tab's right button, reads the holiday table of its asset. */
    @Test
    public void attendanceCalendar() throws Exception {
        CalendarHelper.instance = null;
        OfficeAttendanceMainActivity main = openAsAdmin(1019, OfficeAttendanceMainActivity.class);
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(1);
        JobRig.tap(main.findViewById(R.id.nav_right_menu));
        OfficeAttendanceCalendarActivity calendar = next(main, OfficeAttendanceCalendarActivity.class);
        assertTrue("the month is not read", waitFor(() -> CalendarHelper.instance != null));
        Map<?, ?> table = new Gson().fromJson(new InputStreamReader(calendar.getAssets().open("holiday.json")), Map.class);
        assertEquals(table, CalendarHelper.instance.holidays);
    }

    /** The school's devices' lesson pushes show as the 学生考勤助手 row of the teacher's messages, which opens them; a push opens that student's day; student01's morning set late from the arrival page's day (first without its minutes); in the attendance of the timetable's lesson, dated in the week shown, student01 set absent and student02 late 5 minutes are shown so, also when reopened. */
    @Test
    public void studentAttendance() throws Exception {
        StudentAttendanceMessageActivity pushes = assistant(StudentAttendanceMessageActivity.class, "学生考勤助手", "李同学第1节语文课正常", "2");
        ListView pushed = ((PullToRefreshListView) pushes.findViewById(R.id.pullListView)).getRefreshableView();
        assertTrue(rows(pushed).toString(), waitFor(() -> rows(pushed).containsAll(Arrays.asList("李同学(一班)", "12月14日第1节语文课，正常"))));
        View push = JobRig.shownRow(pushed, rowOf(pushed, "李同学(一班)"));
        TextView viewDetail = push.findViewById(R.id.tv_view_detail);
        assertTrue("查看详情 does not show in the teacher's detail area", viewDetail.getParent() == push.findViewById(R.id.ll_detail)
                && viewDetail.isShown() && "查看详情".contentEquals(viewDetail.getText()));
        JobRig.tapRow(pushed, 1);
        OfficeAttendanceStCalendarActivity pushedDay = next(pushes, OfficeAttendanceStCalendarActivity.class);
        assertTrue("the student's day is not shown", waitFor(() -> texts(pushedDay.getWindow().getDecorView())
                .containsAll(Arrays.asList("2026-12", "李同学", "第1节 语文", "正常"))));
        SchemeParamsBean link = new SchemeParamsBean(); // as the home page's entry 1020 gives it to the app's admin
        link.setType(1);
        link.setSub_type(1020);
        link.setAttendance_manage(1);
        link.setStudent_attendance_url(backend.baseUrl() + "/webapp/attendance/student");
        link.setLesson_attendance_url(backend.baseUrl() + "/webapp/attendance/lesson");
        SchemeDispatcher.dispatchScheme(host, link, null);
        OfficeAttendanceMainStActivity main = next(host, OfficeAttendanceMainStActivity.class);
        OfficeAttendanceStStatSchoolFragment page = JobRig.shown(main, OfficeAttendanceStStatSchoolFragment.class);
        assertEquals(link.getStudent_attendance_url(), page.getWebUrl());
        SchemeParamsBean day = new SchemeParamsBean(); // the page's link to a student's day
        day.setType(85);
        day.setUser_id(10002);
        page.shouldOverrideUrl(day);
        OfficeAttendanceStCalendarActivity calendar = next(main, OfficeAttendanceStCalendarActivity.class);
        ListView log = calendar.findViewById(R.id.list_data);
        assertTrue("the day is not listed", waitFor(() -> rows(log).containsAll(Arrays.asList("上午", "未打卡"))));
        clickRow(log, "上午", R.id.tv_set_attendance);
        OfficeAttendanceStSetUserDataActivity morning = next(calendar, OfficeAttendanceStSetUserDataActivity.class);
        ListView periods = ((PullToRefreshListView) morning.findViewById(R.id.pullListView)).getRefreshableView();
        String morningRow = new SimpleDateFormat("yyyy年M月d日", Locale.ROOT).format(new Date()) + " 上午";
        assertTrue("the periods are not on screen", waitFor(() -> OfficeDeskJobsTest.onScreen(morning.getWindow().getDecorView(), morningRow)));
        JobRig.drag(periods, -300); // down to the card record, the form's last row
        assertTrue("the card record lists not the student's swipes", waitFor(() -> OfficeDeskJobsTest.onScreen(morning.getWindow().getDecorView(), "李同学进校打卡")
                && allTexts(morning.getWindow().getDecorView()).containsAll(Arrays.asList("2026-12-14 07:52", "李同学离校打卡"))));
        JobRig.drag(periods, 300);
        pickStatus(periods, morningRow, "迟到");
        JobRig.tap(morning.findViewById(R.id.ll_submit));
        assertTrue("sent without its minutes", allTexts(ShadowToast.getLatestToast().getView()).contains("迟到时间尚未设置"));
        clickRow(periods, morningRow, R.id.ll_time);
        input(morning, "10");
        JobRig.tap(morning.findViewById(R.id.ll_submit));
        assertTrue("the morning is not set", waitFor(morning::isFinishing));
        shadowOf(calendar).receiveResult(morning.getIntent(), shadowOf(morning).getResultCode(), shadowOf(morning).getResultIntent());
        assertTrue("the day does not show it", waitFor(() -> rows(log).containsAll(Arrays.asList("迟到", "08:00-12:00 迟到10分钟"))));
        String afternoonRow = morningRow.replace("上午", "下午"); // a set afternoon reopened: its minutes edited
        for (String minutes : new String[]{"5", "8"}) {
            clickRow(log, "下午", R.id.tv_set_attendance);
            OfficeAttendanceStSetUserDataActivity afternoon = next(calendar, OfficeAttendanceStSetUserDataActivity.class);
            ListView rows = ((PullToRefreshListView) afternoon.findViewById(R.id.pullListView)).getRefreshableView();
            assertTrue(waitFor(() -> OfficeDeskJobsTest.onScreen(afternoon.getWindow().getDecorView(), afternoonRow)));
            if (minutes.equals("5")) {
                pickStatus(rows, afternoonRow, "早退");
            }
            clickRow(rows, afternoonRow, R.id.ll_time);
            input(afternoon, minutes);
            JobRig.tap(afternoon.findViewById(R.id.ll_submit));
            assertTrue("the afternoon is not set", waitFor(afternoon::isFinishing));
            shadowOf(calendar).receiveResult(afternoon.getIntent(), shadowOf(afternoon).getResultCode(), shadowOf(afternoon).getResultIntent());
        }
        assertTrue("the day does not show the edit", waitFor(() -> rows(log).contains("14:00-17:30 早退8分钟")));
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(1); // 设置
        ListView groups = ((PullToRefreshListView) JobRig.shown(main, OfficeAttendanceStSetImplFragment.class).getView()
                .findViewById(R.id.pullListView)).getRefreshableView();
        assertTrue("the 设置 tab shows no count", waitFor(() -> rows(groups).stream().anyMatch(t -> t.matches("全校学生\\d+人,参与考勤的\\d+人"))));
        JobRig.tap(JobRig.shownRow(groups, groups.getHeaderViewsCount()).findViewById(R.id.tv_add_group)); // 新增考勤组 of 一班: its two students counted
        classGroup(next(main, OfficeAttendanceAddGroupActivity.class), "一班考勤");
        SchemeDispatcher.dispatchScheme(host, link, null);
        OfficeAttendanceMainStActivity settings = next(host, OfficeAttendanceMainStActivity.class);
        ((TabHost) settings.findViewById(R.id.tabhost)).setCurrentTab(1);
        ListView saved = ((PullToRefreshListView) JobRig.shown(settings, OfficeAttendanceStSetImplFragment.class).getView()
                .findViewById(R.id.pullListView)).getRefreshableView();
        assertTrue(rows(saved).toString(), waitFor(() -> rows(saved).contains("一班考勤")
                && allTexts(saved.getAdapter().getView(rowOf(saved, "一班考勤"), null, saved)).contains("参与考勤成员: 2")));
        clickRow(saved, "一班考勤", R.id.iv_edit);
        ListView edited = next(settings, OfficeAttendanceAddGroupActivity.class).findViewById(R.id.list_group_item);
        assertTrue("the edit screen counts not the class's students", waitFor(() -> rows(edited).containsAll(Arrays.asList("一班考勤", "2人"))));

        SchemeDispatcher.dispatchScheme(host, JobRig.link(1013, 1), null); // 课程表 → 语文 → 课时考勤
        OfficeCurriculumMainActivity timetable = next(host, OfficeCurriculumMainActivity.class);
        JobRig.tap(OfficeDeskJobsTest.lessonCell(timetable, 1));
        OfficeCourseDetailInfo lesson = next(timetable, OfficeCourseDetailInfo.class);
        ListView info = lesson.findViewById(R.id.list_course_detail);
        assertTrue(waitFor(() -> rows(info).contains("课时考勤")));
        JobRig.tapRow(info, rowOf(info, "课时考勤"));
        OfficeCurriculumAttendanceDetailActivity attendance = next(lesson, OfficeCurriculumAttendanceDetailActivity.class);
        ListView detail = ((PullToRefreshListView) attendance.findViewById(R.id.pullListView)).getRefreshableView();
        assertTrue("the class is not listed", waitFor(() -> detail.getAdapter() != null && students(detail).containsAll(Arrays.asList("张同学", "正常"))));
        GridView grid = JobRig.shownRow(detail, detail.getAdapter().getCount() - 1).findViewById(R.id.grid_content);
        draggedIn(detail, grid.getChildAt(grid.getCount() - 1)); // the class's last student
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY); // lesson 1's day in the week the timetable opens on, today's
        String title = monday.format(DateTimeFormatter.ofPattern("yyyy年M月d日")) + " 第1节 语文";
        setLesson(attendance, detail, 0, title, "缺勤", null); // 李同学
        setLesson(attendance, detail, 1, title, "迟到", "5"); // 张同学
        List<String> shown = Arrays.asList(monday + " 08:00-08:45", "共2人 缺勤1 迟到1");
        assertTrue(rows(detail).toString(), waitFor(() -> students(detail).containsAll(Arrays.asList("李同学", "缺勤", "张同学", "迟到"))
                && rows(detail).containsAll(shown)));
        attendance.finish();
        JobRig.tapRow(info, rowOf(info, "课时考勤"));
        OfficeCurriculumAttendanceDetailActivity reopened = next(lesson, OfficeCurriculumAttendanceDetailActivity.class);
        ListView again = ((PullToRefreshListView) reopened.findViewById(R.id.pullListView)).getRefreshableView();
        assertTrue("the lesson's statuses are not shown when reopened", waitFor(() -> again.getAdapter() != null && rows(again).containsAll(shown)));
        EMClient.getInstance().logout(true);
    }

    /**
     * On the group form's row of this title, makes a new 班次 or 作息 (through its add row: its name, and the clock-out time
     * where one is given) and picks it for the group.
     */
    private static void newShift(Activity add, String row, String addRow, String nameRow, String name, Calendar clockOut) {
        ListView rows = add.findViewById(R.id.list_group_item);
        JobRig.tapRow(rows, rowOf(rows, row));
        OfficeAttendanceClassScheduleSetActivity shifts = next(add, OfficeAttendanceClassScheduleSetActivity.class);
        ListView shiftRows = ((PullToRefreshListView) shifts.findViewById(R.id.list_group_schedule)).getRefreshableView();
        assertTrue(waitFor(() -> rows(shiftRows).contains(addRow)));
        JobRig.tapRow(shiftRows, rowOf(shiftRows, addRow));
        OfficeAttendanceClassScheduleAddActivity shift = next(shifts, OfficeAttendanceClassScheduleAddActivity.class);
        ListView shiftForm = shift.findViewById(R.id.list_group_schedule);
        JobRig.tapRow(shiftForm, rowOf(shiftForm, nameRow));
        input(shift, name);
        if (clockOut != null) {
            // the lunch rest (12:00 to 14:00 in 09:00 to 18:00), switched on, takes its two hours off the total; off, gives them back
            JobRig.tapRow(shiftForm, rowOf(shiftForm, "开启午休时间"));
            assertTrue("the total ignores the lunch rest", rows(shiftForm).contains("合计工作时间07:00"));
            JobRig.tapRow(shiftForm, rowOf(shiftForm, "开启午休时间"));
            assertTrue(rows(shiftForm).contains("合计工作时间09:00"));
            JobRig.tapRow(shiftForm, rowOf(shiftForm, "下班"));
            View wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ((WheelView) wheel.findViewById(R.id.select_wheel_item)).setCurrentItem(clockOut.get(Calendar.HOUR_OF_DAY));
            ((WheelView) wheel.findViewById(R.id.select_wheel_item1)).setCurrentItem(clockOut.get(Calendar.MINUTE));
            JobRig.tap(wheel.findViewById(R.id.select_wheel_submit));
        }
        JobRig.tap(shift.findViewById(R.id.tv_ensure));
        assertTrue("the shift is not made", waitFor(shift::isFinishing));
        shifts.finish();
        JobRig.tapRow(rows, rowOf(rows, row));
        OfficeAttendanceClassScheduleSetActivity shifts2 = next(add, OfficeAttendanceClassScheduleSetActivity.class);
        ListView shiftRows2 = ((PullToRefreshListView) shifts2.findViewById(R.id.list_group_schedule)).getRefreshableView();
        assertTrue("the new shift is not offered", waitFor(() -> rows(shiftRows2).contains(name)));
        clickRow(shiftRows2, name, R.id.iv_check);
        JobRig.tap(shifts2.findViewById(R.id.tv_ensure));
        shadowOf(add).receiveResult(shifts2.getIntent(), shadowOf(shifts2).getResultCode(), shadowOf(shifts2).getResultIntent());
    }

    /** Fills the new student attendance group form: this name, 一班 as its class, a new 作息 and the week's days; and saves it. */
    private static void classGroup(OfficeAttendanceAddGroupActivity add, String name) {
        ListView rows = add.findViewById(R.id.list_group_item);
        JobRig.tapRow(rows, rowOf(rows, "考勤组名称"));
        input(add, name);
        JobRig.tapRow(rows, rowOf(rows, "参与考勤人员"));
        OfficeDeskJobsTest.pickClass(add, next(add, SelectOrgActivity.class), "一班");
        assertTrue("the class's students are not counted", waitFor(() -> rows(rows).contains("2人")));
        newShift(add, "考勤作息设置", "新增全局学生考勤作息", "作息名称", "早晚作息", null);
        JobRig.tapRow(rows, rowOf(rows, "考勤日期"));
        OfficeAttendanceDateSetActivity days = next(add, OfficeAttendanceDateSetActivity.class);
        tap(days, R.id.menu_item_ensure);
        shadowOf(add).receiveResult(days.getIntent(), shadowOf(days).getResultCode(), shadowOf(days).getResultIntent());
        JobRig.tap(add.findViewById(R.id.tv_save));
        assertTrue("the group is not saved", waitFor(add::isFinishing));
    }

    /** Sets the student at this place of a lesson's attendance to this status (with its minutes where given), as its setting screen does, and waits for the lesson to show it. */
    private static void setLesson(Activity attendance, ListView detail, int place, String title, String status, String minutes) {
        JobRig.tapRow(JobRig.shownRow(detail, detail.getAdapter().getCount() - 1).findViewById(R.id.grid_content), place);
        OfficeAttendanceStSetUserDataActivity student = next(attendance, OfficeAttendanceStSetUserDataActivity.class);
        ListView lessons = ((PullToRefreshListView) student.findViewById(R.id.pullListView)).getRefreshableView();
        pickStatus(lessons, title, status);
        if (minutes != null) {
            clickRow(lessons, title, R.id.ll_time);
            input(student, minutes);
        }
        JobRig.tap(student.findViewById(R.id.ll_submit));
        assertTrue("the lesson is not set", waitFor(student::isFinishing));
        shadowOf(attendance).receiveResult(student.getIntent(), shadowOf(student).getResultCode(), shadowOf(student).getResultIntent());
        // the result reloads the lesson and replaces every row: the next student is tapped in the rows that show it
        assertTrue("the lesson is not shown again", waitFor(() -> students(detail).contains(status)));
    }

    /**
     * Logs the logged-in user in to chat, opens the 消息 list and taps the row of this assistant once it shows these
     * texts; the assistant's screen that it opens.
     */
    private <T extends Activity> T assistant(Class<T> feed, String name, String... shown) throws Exception {
        EMClient.getInstance().logout(true);
        new HuanxinLoginHelper().loginHuanxin(host);
        assertTrue("no chat login", waitFor(() -> EMClient.getInstance().isLoggedInBefore()));
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(host).getNextStartedActivity() != null) {
            // the reminders the login brought up are not looked at here
        }
        SchemeDispatcher.dispatchScheme(host, JobRig.link(100002, 1), null);
        IMMessageEntryActivity entry = next(host, IMMessageEntryActivity.class);
        ListView chats = JobRig.shown(entry, MessageListFragment.class).listView;
        assertTrue(rows(chats).toString(), waitFor(() -> rows(chats).contains(name)
                && allTexts(chats.getAdapter().getView(rowOf(chats, name), null, chats)).containsAll(Arrays.asList(shown))));
        JobRig.tapRow(chats, rowOf(chats, name));
        return next(entry, feed);
    }

    /** Taps this status in the setting row of this title, and agrees to it replacing the status set before. */
    private static void pickStatus(ListView list, String title, String status) {
        assertTrue("no row " + title, waitFor(() -> rows(list).contains(title)));
        GridView statuses = JobRig.shownRow(list, rowOf(list, title)).findViewById(R.id.nsgv_status);
        for (int i = 0; i < statuses.getAdapter().getCount(); i++) {
            if (status.equals(((OfficeAttendanceUserDayStatStatusBean) statuses.getAdapter().getItem(i)).title)) {
                JobRig.tapRow(statuses, i);
            }
        }
        JobRig.tap(DialogUtil.warningDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
    }

    /** A finger drawn up the scrolling list leaves the view wholly shown inside the window, with no list inside it scrolled to it. */
    private static void draggedIn(View list, View view) {
        draggedIn(list, view, -300);
    }

    /** The same, the finger drawn this many dp. */
    private static void draggedIn(View list, View view, int distance) {
        JobRig.drag(list, distance);
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(view + " is not brought into the window by a finger", view.getGlobalVisibleRect(shown)
                && shown.height() == view.getHeight() && JobRig.inWindowAsIs(view));
    }

    /** The texts of the students shown in the last row (the students' grid) of a lesson's attendance. */
    private static List<String> students(ListView detail) {
        return rows(detail.getAdapter().getView(detail.getAdapter().getCount() - 1, null, detail));
    }

    /**
     * A venue's days, opened by its arrow in the booking form's venue picker, show its day's bookings, and its admin may add one;
     * of two bookings that overlap, one changed through its 修改 reads its new reason, and once the other is cancelled it reads 正常.
     */
    @Test
    public void venueMonthDetail() throws Exception {
        OfficeVenueGetBookListActivity picker = venuePicker(bookingForm(), "体育馆");
        clickRow(((PullToRefreshListView) picker.findViewById(R.id.list_venues)).getRefreshableView(), "体育馆", R.id.tv_right_arrow);
        OfficeVenueMonthDetailActivity venue = next(picker, OfficeVenueMonthDetailActivity.class);
        ListView bookings = venue.findViewById(R.id.list_view);
        assertTrue("no booking of the day", waitFor(() -> bookings.getAdapter().getCount() == 1));
        assertTrue("its admin may not add to its days", waitFor(() -> venue.findViewById(R.id.add_venue_schedule).getVisibility() == View.VISIBLE));

        // of the school's two bookings that overlap on 2026-03-02, one is changed through its 修改 and the other cancelled;
        // with 预约限制 on, the overlap is told first
        saveVenueRule(R.id.office_venues_admin_is_limit);
        Calendar seeded = Calendar.getInstance();
        seeded.set(2026, Calendar.MARCH, 2);
        OfficeVenueMonthDetailActivity month = monthView("体育馆", seeded);
        ListView day = month.findViewById(R.id.list_view);
        assertTrue("the bookings are not in their day", waitFor(() -> rows(day).containsAll(Arrays.asList("班会", "合唱排练", "冲突"))));
        bookingSheet(day, "班会", R.id.office_venue_detail_dialog_bottom_change);
        OfficeVenueAddScheduleActivity edit = next(month, OfficeVenueAddScheduleActivity.class);
        TextView reason = edit.findViewById(R.id.office_venues_select_item3_edit);
        assertTrue("the booking's form opens blank", waitFor(() -> "班会".contentEquals(reason.getText())));
        reason.setText("家长会");
        tap(edit, R.id.menuItem_finish);
        assertTrue("the overlap is not told", waitFor(() -> DialogUtil.warningDialog != null && DialogUtil.warningDialog.isShowing()));
        JobRig.tap(DialogUtil.warningDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE)); // booked all the same
        assertTrue("the change is not sent", waitFor(edit::isFinishing));
        ListView changed = monthView("体育馆", seeded).findViewById(R.id.list_view);
        assertTrue("the change is not kept", waitFor(() -> rows(changed).containsAll(Arrays.asList("家长会", "09:00 - 11:00")) && !rows(changed).contains("班会")));
        bookingSheet(changed, "合唱排练", R.id.office_venue_detail_dialog_bottom_cancle);
        assertTrue("the cancelled booking does not read so", waitFor(() -> allTexts(changed.getAdapter().getView(rowOf(changed, "合唱排练"), null, changed)).contains("已取消")));
        assertTrue("the other booking still conflicts", allTexts(changed.getAdapter().getView(rowOf(changed, "家长会"), null, changed)).contains("正常"));
    }

    /** Taps the 冲突 booking's change button on the day's row of this reason, then this entry of its bottom sheet. */
    private static void bookingSheet(ListView day, String reason, int entry) {
        JobRig.tap(JobRig.shownRow(day, rowOf(day, reason)).findViewById(R.id.office_venues_detail_month_item_change));
        JobRig.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(entry));
    }

    /**
     * A car added on the 车辆管理 tab (its search box hinted) is picked for a request with a copy recipient, listed under 我的申请 (found by its car's
     * name, not by another's, and by 未审批申请, not by 已通过 or 未通过) and for the recipient only, with its page.
     */
    @Test
    public void vehicleRequests() throws Exception {
        OfficeVehicleManagementMainActivity main = vehicles();
        assertEquals("[搜索车辆]", hints(tab(main, "车辆管理"), R.id.edt_search));
        OfficeDeskJobsTest.clickText(tab(main, "车辆管理"), "新增车辆");
        OfficeVehicleCarAddActivity car = next(main, OfficeVehicleCarAddActivity.class);
        ListView carForm = car.findViewById(R.id.list_data);
        clickRow(carForm, 1);
        input(car, "面包车");
        clickRow(carForm, 3);
        input(car, "7");
        clickRow(carForm, 5);
        input(car, "B-20001");
        tap(car, R.id.menu_item_ensure);
        assertTrue("the car is not added", waitFor(car::isFinishing));

        tap(main, R.id.menu_item_vehicle_manage_add);
        OfficeVehicleApplyCreateActivity form = next(main, OfficeVehicleApplyCreateActivity.class);
        ListView rows = form.findViewById(R.id.pullListView);
        clickRow(rows, "用车事由");
        input(form, "去区教育局开会");
        clickRow(rows, 1);
        pickIn(form, OfficeVehicleCarSelectActivity.class, "面包车", R.id.iv_check, R.id.menu_item_ensure);
        clickRow(rows, 13);
        pickTime(9, 1);
        View people = JobRig.shownRow(rows, rows.getAdapter().getCount() - 1);
        tapAdd(people.findViewById(R.id.leave_copy).findViewById(R.id.list_user));
        pickUser(form, 10001, "王老师");
        tapAdd(JobRig.shownRow(rows, rows.getAdapter().getCount() - 1).findViewById(R.id.leave_copy).findViewById(R.id.list_user));
        pickUser(form, 10005, "张老师");
        // a return picked before the departure is moved past it is refused, and dropped with the return trip
        JobRig.tap(JobRig.shownRow(rows, 15).findViewById(R.id.tb_enable));
        JobRig.tap(JobRig.shownRow(rows, 15).findViewById(R.id.ll_click));
        pickTime(10, 1);
        clickRow(rows, 13);
        pickTime(11, 1);
        tap(form, R.id.menu_item_ensure);
        assertTrue("a return before the departure is sent", ShadowToast.showedToast("还车时间应晚于取车时间") && !form.isFinishing());
        JobRig.tap(JobRig.shownRow(rows, 15).findViewById(R.id.tb_enable));
        tap(form, R.id.menu_item_ensure);
        assertTrue("the request is not sent", waitFor(form::isFinishing));

        OfficeVehicleManagementMainActivity again = vehicles();
        ListView mine = tabList(again, "我的申请");
        assertTrue("the request is not listed", waitFor(() -> rows(mine).contains("王老师") && OfficeDeskJobsTest.onScreen(mine, "乘车人: 1")
                && String.join("|", rows(mine)).contains("面包车")));
        search(again, tab(again, "我的申请"), "考斯特");
        assertEquals("[搜索]", hints(tab(again, "我的申请"), R.id.edt_search));
        assertTrue("a search keeps a request that does not hold its word", waitFor(() -> !rows(mine).contains("王老师")));
        search(again, tab(again, "我的申请"), "面包车");
        assertTrue("a search drops the request of its car", waitFor(() -> rows(mine).contains("王老师")));
        String[] states = {"已通过申请", "未通过申请", "未审批申请"}; // the status filter's entries 2, 3, 1: the waiting request in the last only
        for (int i = 0; i < states.length; i++) {
            TextView filter = tab(again, "我的申请").findViewById(R.id.tv_category);
            JobRig.tap(filter);
            JobRig.tapRow(OfficeDeskJobsTest.views(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                    ListView.class).get(0), new int[] {2, 3, 1}[i]);
            boolean waiting = i == 2;
            assertTrue(states[i] + ": " + rows(mine), states[i].contentEquals(filter.getText()) && waitFor(() -> rows(mine).contains("王老师") == waiting));
        }
        ListView copied = tabList(again, "抄送给我");
        assertTrue("the request is not copied to its recipient", waitFor(() -> rows(copied).contains("王老师")));
        JobRig.tapRow(copied, copied.getHeaderViewsCount());
        String page = next(again, OfficeVehicleApplicationDetailActivity.class).getIntent().getStringExtra("url");
        assertTrue("the request's page is not on the stand-in", page.startsWith(backend.baseUrl() + "/webapp/"));
        logInAs("student01", "study123");
        ListView notCopied = tabList(vehicles(), "抄送给我");
        long loaded = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > loaded);
        assertFalse("a request is listed for one it is not copied to", rows(notCopied).contains("王老师"));

        // its other copy recipient 张老师 finds it in his 用车申请助手 messages, whose row shows it and opens its page
        logInAs("teacher02", "teach456");
        VehicleManageMessageActivity feed = assistant(VehicleManageMessageActivity.class, "用车申请助手", "王老师申请了用车");
        ListView messages = ((PullToRefreshListView) JobRig.shown(feed, OfficeVehicleManageMessageFragment.class).getView()
                .findViewById(R.id.pullListView)).getRefreshableView();
        assertTrue(rows(messages).toString(), waitFor(() -> rows(messages).containsAll(Arrays.asList("未审批", "申请车辆: 面包车(B-20001) ",
                "用车缘由: 去区教育局开会")) && rows(messages).stream().noneMatch(t -> t.endsWith("null"))));
        assertTrue("the row shows no time it was sent", ((TextView) JobRig.shownRow(messages, 1).findViewById(R.id.tv_time)).getText()
                .toString().matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        JobRig.tap(JobRig.shownRow(messages, 1).findViewById(R.id.ll_container));
        assertEquals(page, next(feed, OfficeVehicleApplicationDetailActivity.class).getIntent().getStringExtra("url"));
        EMClient.getInstance().logout(true);
    }

    /** The vehicle screen as the home page's 车辆管理 entry opens it for the logged-in user. */
    private OfficeVehicleManagementMainActivity vehicles() throws Exception {
        SchemeDispatcher.dispatchScheme(host, JobRig.homeLink("车辆管理"), null);
        return next(host, OfficeVehicleManagementMainActivity.class);
    }

    /**
     * The approver and copy recipient the admin saves (on the people pickers, their search box hinted) come back on the admin tab and fill the request form. The
     * vehicle screen's 规则 item (shown in a test build only) opens the rule text saved there.
     */
    @Test
    public void vehicleAdministration() throws Exception {
        OfficeVehicleManagementMainActivity main = vehicles();
        ListView settings = ((PullToRefreshListView) tab(main, "权限管理").findViewById(R.id.fragment_create_vote_pullListView)).getRefreshableView();
        assertTrue(waitFor(() -> rows(settings).contains("用车管理员")));
        clickRow(settings, "需要部门主管审批部门成员用车申请");
        chooseUsers(main, settings, "用车管理员", OfficeVehicleManagementProcessActivity.class, 1);
        chooseUsers(main, settings, "默认抄送人", OfficeVehicleManagementCopyActivity.class, 2);
        clickRow(settings, "用车规则");
        input(main, "出车前登记里程");
        assertTrue("the rule shows its markup", rows(settings).contains("出车前登记里程"));
        ShadowToast.reset();
        JobRig.tap(main.findViewById(R.id.tv_submit));
        assertTrue("the settings are not saved", waitFor(() -> ShadowToast.showedToast("修改成功！")));

        OfficeVehicleManagementMainActivity again = vehicles();
        ListView saved = ((PullToRefreshListView) tab(again, "权限管理").findViewById(R.id.fragment_create_vote_pullListView)).getRefreshableView();
        assertTrue("the approver is not kept", waitFor(() -> Collections.frequency(rows(saved), "1") == 2));
        tap(again, R.id.menu_item_vehicle_manage_add);
        OfficeVehicleApplyCreateActivity form = next(again, OfficeVehicleApplyCreateActivity.class);
        ListView rows = form.findViewById(R.id.pullListView);
        assertTrue("the form shows no approver", waitFor(() -> {
            View people = rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows);
            return people.findViewById(R.id.leave_processor).getVisibility() == View.VISIBLE
                    && Collections.frequency(allTexts(people), "王老师") == 2;
        }));

        Boolean testEnv = ApiConstants.isTestEnv;
        ApiConstants.isTestEnv = true;
        try {
            OfficeVehicleManagementMainActivity ruled = vehicles();
            assertTrue("no 规则 item", ruled.getToolbar().getMenu().findItem(R.id.menu_item_vehicle_manage_rule).isVisible());
            tap(ruled, R.id.menu_item_vehicle_manage_rule);
            OfficeVehicleManageRuleDescriptionActivity rule = next(ruled, OfficeVehicleManageRuleDescriptionActivity.class);
            ListView text = ((PullToRefreshListView) rule.findViewById(R.id.pullListView)).getRefreshableView();
            assertTrue("the saved rule is not shown", waitFor(() -> String.join("|", rows(text)).contains("出车前登记里程")));
        } finally {
            ApiConstants.isTestEnv = testEnv;
        }
    }

    /**
     * Ticks (the view of this id in) the row of this text on the picker of this class that the form opened last, confirms
     * it with this toolbar item and hands the picker's answer to the form.
     */
    private static void pickIn(Activity form, Class<? extends Activity> pickerClass, String text, int tick, int confirm) {
        Activity picker = next(form, pickerClass);
        ListView list = ((PullToRefreshListView) picker.findViewById(R.id.pullListView)).getRefreshableView();
        assertTrue("no " + text + " offered", waitFor(() -> OfficeDeskJobsTest.onScreen(list, text)));
        assertFalse("stray words under the list", texts(picker.getWindow().getDecorView()).contains("拒绝"));
        clickRow(list, text, tick);
        tap(picker, confirm);
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Opens the user screen of this settings row and answers it, as that screen returns them, with teacher01. */
    private void chooseUsers(Activity screen, ListView settings, String row, Class<? extends Activity> picker, int resultCode) {
        clickRow(settings, row);
        Activity users = next(screen, picker);
        assertEquals("[搜索人员]", hints(users, R.id.edt_search));
        SelectedUserBean user = new SelectedUserBean();
        user.setUserId(10001);
        user.setName("王老师");
        ArrayList<SelectedUserBean> list = new ArrayList<>(Arrays.asList(user));
        shadowOf(screen).receiveResult(users.getIntent(), resultCode, new Intent().putParcelableArrayListExtra("select_users", list));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the input screen that the screen opened last and confirms it. */
    private static void input(Activity screen, String text) {
        BaseInputOneLineTextActivity input = next(screen, BaseInputOneLineTextActivity.class);
        ((TextView) input.findViewById(R.id.content_et)).setText(text);
        tap(input, R.id.menu_item_finish);
        shadowOf(screen).receiveResult(input.getIntent(), shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of the list that shows this text, through the row's own click listener. */
    private static void clickRow(ListView list, String text) {
        clickRow(list, rowOf(list, text));
    }

    /** Taps the view of this id in the row showing this text (a list may redraw its rows meanwhile, as the clock page does each second). */
    private static void clickRow(ListView list, String text, int id) {
        View[] target = new View[1];
        assertTrue(text + " is not inside the window", waitFor(() ->
                JobRig.inWindow(target[0] = JobRig.shownRow(list, rowOf(list, text)).findViewById(id))));
        target[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the add cell (the last) of a user row, once it is scrolled into the window. */
    private static void tapAdd(HorizontalListView users) {
        JobRig.tapRow(users, users.getAdapter().getCount() - 1);
    }

    private static int rowOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (allTexts(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the row at this position through the first view of it that listens for taps, or as a list item. */
    private static void clickRow(ListView list, int position) {
        View target = clickable(JobRig.shownRow(list, position));
        if (target != null) {
            JobRig.tap(target);
        } else {
            JobRig.tapRow(list, position);
        }
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A leave message (119/106) opens the leave detail of the leave it names. */
    @Test
    public void leaveDetailFromMessage() throws Exception {
        SchemeParamsBean bean = new SchemeParamsBean();
        bean.setType(119);
        bean.setSub_type(106);
        bean.setTarget_id("7");
        bean.setWebapp_detail_url(backend.baseUrl() + "/web/leave/detail?id=7");
        SchemeDispatcher.dispatchScheme(host, bean, null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LeaveDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("leave_id"));
        LeaveDetailActivity screen = Robolectric.buildActivity(LeaveDetailActivity.class, next).setup().get();
        assertFalse(screen.isFinishing());
    }

    /** Opens a screen with the intent its caller builds; it must stay open. */
    private <T extends Activity> void start(Class<T> cls, Intent intent) {
        T screen = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(cls.getSimpleName() + " closed itself", screen.isFinishing());
    }

    /** A started intent the helper made, opened. */
    private <T extends Activity> void startNext(Class<T> expected) {
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        start(expected, next);
    }

    /**
     * The rule text the admin saves is offered by the leave form, and a type added on the type screen is listed there in
     * use; a type disabled there is not offered by the leave form, one in use is.
     */
    @Test
    public void leaveAdministration() throws Exception {
        LeaveNewMainActivity main = openAsAdmin(1026, LeaveNewMainActivity.class);
        ((ViewPager) main.findViewById(R.id.fragment_view_pager)).setCurrentItem(4, false);
        JobRig.shown(main, LeaveManageFragment.class);
        JobRig.tap(main.findViewById(R.id.fragment_leace_manege_rule_linear));
        LeaveNewManageRuleContentActivity text = next(main, LeaveNewManageRuleContentActivity.class);
        ((TextView) text.findViewById(R.id.fragemnt_leave_new_manage_rule_content_edit)).setText("请假须提前一天申请");
        tap(text, R.id.menu_item_ensure);
        shadowOf(main).receiveResult(text.getIntent(), shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        ShadowToast.reset(); // the save's own message is read among those shown since: clock pages earlier tests left open show 定位失败 on their timers
        JobRig.tap(main.findViewById(R.id.fragment_leace_manege_save));
        assertTrue("the rule is not saved", waitFor(() -> ShadowToast.showedToast("保存成功！")));

        JobRig.tap(main.findViewById(R.id.fragment_leace_manege_type_setting_linear));
        LeaveNewTypeManagerActivity types = next(main, LeaveNewTypeManagerActivity.class);
        JobRig.tap(types.findViewById(R.id.leave_new_type_manager_bottom_layout));
        LeaveNewAddOrUpdateTypeActivity add = next(types, LeaveNewAddOrUpdateTypeActivity.class);
        ((TextView) add.findViewById(R.id.leave_add_type_name_et)).setText("调休");
        JobRig.tap(add.findViewById(R.id.leave_type_confirm_add_tv));
        assertTrue("the type is not added", waitFor(add::isFinishing));
        shadowOf(types).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertTrue("the type is not listed", waitFor(() -> rows(types.getWindow().getDecorView()).containsAll(Arrays.asList("调休", "使用中"))));
        RecyclerView typeList = types.findViewById(R.id.leave_new_type_manager_content_rlv);
        LeaveNewMainActivity again = openAsAdmin(1026, LeaveNewMainActivity.class);
        ((ViewPager) again.findViewById(R.id.fragment_view_pager)).setCurrentItem(4);
        LeaveManageFragment manage = JobRig.shown(again, LeaveManageFragment.class);
        TextView typeCount = manage.getView().findViewById(R.id.fragment_leace_manege_type_count);
        assertTrue("the rule counts no types", waitFor(() -> String.valueOf(typeList.getAdapter().getItemCount()).equals(typeCount.getText().toString())));

        typeAction(types, "调休", "编辑");
        LeaveNewAddOrUpdateTypeActivity edit = next(types, LeaveNewAddOrUpdateTypeActivity.class);
        TextView name = edit.findViewById(R.id.leave_add_type_name_et);
        assertEquals("调休", name.getText().toString());
        name.setText("调休假");
        JobRig.tap(edit.findViewById(R.id.leave_type_confirm_add_tv));
        assertTrue("the type is not edited", waitFor(edit::isFinishing));
        shadowOf(types).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue("the edit is not listed", waitFor(() -> rows(typeList).contains("调休假")));
        makeLeaveType("婚假");
        typeAction(types, "调休假", "停用");
        assertTrue("the type is not disabled", waitFor(() -> rows(typeList).containsAll(Arrays.asList("调休假", "已禁用", "婚假"))));
        tap(main, R.id.menu_item_vehicle_manage_add);
        LeaveNewCreateActivity form = next(main, LeaveNewCreateActivity.class);
        assertTrue("the form offers no rule", waitFor(() -> form.findViewById(R.id.fragment_leave_rule_show).getVisibility() == View.VISIBLE));
        JobRig.tap(form.findViewById(R.id.fragment_leave_new_create_type));
        assertTrue("the type in use is not offered", waitFor(() -> offered().contains("婚假")));
        assertFalse("the disabled type is offered", offered().contains("调休假"));
        ShadowToast.reset();
        typeAction(types, "调休假", "删除");
        assertTrue("the type is not deleted", waitFor(() -> !rows(typeList).contains("调休假")));
        assertTrue("another type is removed with it", rows(typeList).contains("婚假"));
        // only the delete's own message counts: a clock page an earlier test left open shows 定位失败 on its timer meanwhile
        assertEquals("the message shows twice", 1, shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .filter(toast -> toast.getView() != null && allTexts(toast.getView()).contains("操作成功")).count());
    }

    /** Asserts that the box of this id under the view is shown and hints at this. */
    private static void hints(View root, int id, String hint) {
        TextView box = root.findViewById(id);
        assertTrue("the " + hint + " box is not shown", box.isShown());
        assertEquals(hint, String.valueOf(box.getHint()));
    }

    /** The rows of the list popup shown last. */
    private static List<String> offered() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView rows = popup == null ? null : popup.getContentView().findViewById(R.id.popu_listview);
        List<String> out = new ArrayList<>();
        for (int i = 0; rows != null && i < rows.getAdapter().getCount(); i++) {
            out.add(((SettingListBean) rows.getAdapter().getItem(i)).getValue());
        }
        return out;
    }

    /** Taps this action (编辑, 停用, 删除 ...) in the more menu of the leave type row of this name. */
    private static void typeAction(LeaveNewTypeManagerActivity types, String name, String action) {
        JobRig.tap(typeMenuRow(types, name, action));
    }

    /** The row of this action in the more menu that the leave type row of this name opens. */
    private static View typeMenuRow(LeaveNewTypeManagerActivity types, String name, String action) {
        RecyclerView list = types.findViewById(R.id.leave_new_type_manager_content_rlv);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            row = allTexts(list.getChildAt(i)).contains(name) ? list.getChildAt(i) : row;
        }
        assertNotNull("no type " + name, row);
        JobRig.tap(row.findViewById(R.id.item_leave_type_more_view));
        androidx.fragment.app.DialogFragment menu = (androidx.fragment.app.DialogFragment) types.getSupportFragmentManager().findFragmentByTag("bottom");
        RecyclerView actions = menu.getDialog().findViewById(R.id.leave_new_type_more_content_view);
        for (int i = 0; i < actions.getAdapter().getItemCount(); i++) {
            actions.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View item = actions.findViewHolderForAdapterPosition(i).itemView;
            if (allTexts(item).contains(action)) {
                return item;
            }
        }
        throw new AssertionError("no " + action + " in " + rows(actions));
    }

    /**
     * An exception for yesterday's missed clock needs an approver; filed with the one the picker offers, the approver
     * (待我处理) sees its sender's name with code and its weekday and hands it on (转交) to 张老师, added as an approver on
     * the 设置 tab, and no longer has it; 张老师's 考勤 entry gives him the approver's lists, where he sets the clock normal
     * and yesterday shows it so; the admin then sets the other clock normal (更新打卡) from the calendar, read back there and
     * on the clock tab.
     */
    @Test
    public void attendanceException() throws Exception {
        OfficeAttendanceMainActivity main = setUpGroup("后勤组", null);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        ListView clock = missedOn(main, yesterday);
        OfficeAttendanceExceptionApplyActivity apply = exceptionForm(main, clock, "上班时间09:00");
        ListView form = apply.findViewById(R.id.list_item);
        attachFromDrive(apply, form, "缺卡说明.pdf");
        tap(apply, R.id.menu_item_ensure);
        assertTrue("the exception is not filed", waitFor(apply::isFinishing));
        addManager(main, R.id.tv_approval, 10005, "张老师");

        ListView pending = dealList(main);
        assertTrue("the approver has nothing to deal with", waitFor(() -> rows(pending).contains("王老师(teacher01)")));
        int waiting = Collections.frequency(rows(pending), "王老师(teacher01)"); // attendanceExceptionSearch's may wait too
        String day = new SimpleDateFormat("yyyy-MM-dd(EEE)", Locale.CHINA).format(yesterday.getTime());
        List<String> row = allTexts(JobRig.shownRow(pending, 1));
        assertTrue("the row lacks its sender's code or weekday: " + row, row.contains("王老师(teacher01)")
                && row.stream().anyMatch(t -> t.startsWith(day)));
        JobRig.tapRow(pending, 1);
        OfficeAttendanceApplyDetailActivity handing = next(main, OfficeAttendanceApplyDetailActivity.class);
        ListView waitingRows = handing.findViewById(R.id.list_data);
        assertTrue("the waiting request's detail lists not its file", waitFor(() -> waitingRows.getAdapter() != null
                && nested(JobRig.shownRow(waitingRows, 3)).contains("缺卡说明.pdf")));
        JobRig.tap(handing.findViewById(R.id.ll_transfer));
        Activity picker = next(handing, OfficeAttendanceMemberSelectActivity.class);
        JobRig.tap(offered(picker, "张老师"));
        shadowOf(handing).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        OfficeAttendanceProcessActivity handOn = next(handing, OfficeAttendanceProcessActivity.class);
        tap(handOn, R.id.menu_item_leave_ok);
        assertTrue("the request is not handed on", waitFor(handOn::isFinishing));
        ListView left = dealList(attendance());
        assertTrue("the request handed on is still the approver's", waitFor(() -> Collections.frequency(rows(left), "王老师(teacher01)") == waiting - 1));

        logInAs("teacher02", "teach456");
        OfficeAttendanceMainActivity his = attendance();
        ListView handed = dealList(his);
        assertTrue("张老师 has not the request handed to him", waitFor(() -> rows(handed).contains("王老师(teacher01)")));
        JobRig.tapRow(handed, 1);
        OfficeAttendanceApplyDetailActivity detail = next(his, OfficeAttendanceApplyDetailActivity.class);
        ListView detailRows = detail.findViewById(R.id.list_data);
        assertTrue(waitFor(() -> detailRows.getAdapter() != null && detailRows.getAdapter().getCount() > 1));
        ListView records = JobRig.shownRow(detailRows, 1).findViewById(R.id.list_date);
        assertTrue("the missed clock is not shown", rows(records).contains("缺卡"));
        // the clock-out's 修改打卡, by a short drag: the request's file and steps make the page long enough for a fling to pass it
        draggedIn(detailRows, records.getChildAt(records.getCount() - 1).findViewById(R.id.tv_modify), -60);
        assertTrue("the request handed on lists not its file", nested(JobRig.shownRow(detailRows, 3)).contains("缺卡说明.pdf"));
        JobRig.tap(JobRig.shownRow(records, 0).findViewById(R.id.tv_modify));
        OfficeAttendanceResultModifyActivity modify = setNormal(detail, "补卡证明.pdf");
        shadowOf(detail).receiveResult(modify.getIntent(), shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        JobRig.tap(detail.findViewById(R.id.ll_handle));
        OfficeAttendanceProcessActivity process = next(detail, OfficeAttendanceProcessActivity.class);
        tap(process, R.id.menu_item_leave_ok);
        assertTrue("the exception is not dealt with", waitFor(process::isFinishing));

        logInAs("teacher01", "teach123");
        OfficeAttendanceMainActivity again = attendance();
        OfficeAttendanceClockFragment clockAgain = JobRig.shown(again, OfficeAttendanceClockFragment.class);
        JobRig.tap(clockAgain.getView().findViewById(R.id.tv_date));
        pickYesterday();
        ListView changed = ((PullToRefreshListView) clockAgain.getView().findViewById(R.id.list_clock)).getRefreshableView();
        assertTrue("the clock result is not changed", waitFor(() -> Collections.frequency(rows(changed), "缺卡") == 1
                && rows(changed).contains("正常")));
        // the request dealt with lists its own file and, on 张老师's step, the file of his 修改打卡, which opens its pages
        ListView mine = applyList(again, 0);
        assertTrue("the sender's request is not listed", waitFor(() -> mine.getAdapter().getCount() > 1));
        hints(JobRig.shown(again, OfficeAttendanceApplyFragment.class).getView(), R.id.edt_search, "搜索");
        JobRig.tapRow(mine, 1);
        OfficeAttendanceApplyDetailActivity dealt = next(again, OfficeAttendanceApplyDetailActivity.class);
        ListView dealtRows = dealt.findViewById(R.id.list_data);
        assertTrue("the dealt request's detail lists not its file", waitFor(() -> dealtRows.getAdapter() != null
                && nested(JobRig.shownRow(dealtRows, 3)).contains("缺卡说明.pdf")));
        View steps = JobRig.shownRow(dealtRows, 5);
        assertTrue("the deal's file is not listed on its step: " + nested(steps), nested(steps).containsAll(Arrays.asList(
                "王老师", "转交申请单", "张老师", "处理申请单", "补卡证明.pdf")));
        ListView stepList = steps.findViewById(R.id.list_date);
        ListView dealContent = stepList.getChildAt(stepList.getChildCount() - 1).findViewById(R.id.list_approval); // 张老师's step, the last
        ListView dealFiles = dealContent.getChildAt(0).findViewById(R.id.list_resource);
        JobRig.tap(dealFiles.getChildAt(0).findViewById(R.id.cover_iv));
        Activity opened = next(dealt, com.ixmeno.attach.activity.SkyDriveFileDetailActivity.class);
        com.tencent.smtt.sdk.WebView page = JobRig.firstOf(JobRig.shown(opened, unnamed.WebviewFileDetailFragment.class).getView(), com.tencent.smtt.sdk.WebView.class);
        assertTrue("the deal's file does not open its page", waitFor(() -> String.valueOf(page.getUrl()).matches(".*/webapp/drive/\\d+")));
        try (java.io.InputStream shown = new java.net.URL(page.getUrl()).openStream()) {
            assertTrue("the page shows not the file's pages", new String(shown.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("/1.png\""));
        }
        ((TabHost) again.findViewById(R.id.tabhost)).setCurrentTab(0);

        ((TabHost) again.findViewById(R.id.tabhost)).setCurrentTab(1);
        JobRig.tap(again.findViewById(R.id.nav_right_menu));
        OfficeAttendanceCalendarActivity calendar = next(again, OfficeAttendanceCalendarActivity.class);
        ListView dayRecords = calendar.findViewById(R.id.list_data);
        JobRig.settle(); // today's records come back before yesterday's, which they would replace under its 更新打卡
        JobRig.tap(dayRecords.findViewById(R.id.tv_date));
        pickYesterday();
        View month = ((ViewGroup) dayRecords.findViewById(R.id.calendar_view)).getChildAt(0);
        Calendar first = (Calendar) yesterday.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + yesterday.get(Calendar.DAY_OF_MONTH) - 1;
        assertTrue("the month is not inside the window", JobRig.inWindow(month));
        month.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(month.getWidth(), month.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        int[] at = new int[2];
        month.getLocationInWindow(at);
        float x = at[0] + (cell % 7 + 0.5f) * month.getWidth() / 7f, y = at[1] + (cell / 7 + 0.5f) * month.getHeight() / 6f;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            month.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        assertTrue("the calendar does not show yesterday", waitFor(() -> rows(dayRecords).contains("缺卡")));
        TextView update = JobRig.shownRow(dayRecords, rowOf(dayRecords, "缺卡")).findViewById(R.id.tv_apply);
        assertEquals("the calendar's link for the admin", "更新打卡", update.getText().toString());
        JobRig.tap(update);
        OfficeAttendanceResultModifyActivity direct = setNormal(calendar, null);
        assertTrue("the clock result is not updated", waitFor(direct::isFinishing));
        shadowOf(calendar).receiveResult(direct.getIntent(), shadowOf(direct).getResultCode(), shadowOf(direct).getResultIntent());
        assertTrue("the calendar does not read the clock updated", waitFor(() -> !rows(dayRecords).contains("缺卡")
                && Collections.frequency(rows(dayRecords), "正常") == 2));
        ((TabHost) again.findViewById(R.id.tabhost)).setCurrentTab(0);
        OfficeAttendanceClockFragment clockThen = JobRig.shown(again, OfficeAttendanceClockFragment.class);
        JobRig.tap(clockThen.getView().findViewById(R.id.tv_date));
        pickYesterday();
        ListView updated = ((PullToRefreshListView) clockThen.getView().findViewById(R.id.list_clock)).getRefreshableView();
        assertTrue("the clock tab does not read the clock updated", waitFor(() -> !rows(updated).contains("缺卡")
                && Collections.frequency(rows(updated), "正常") == 2));
    }

    /**
     * 我的申请 and 待我处理, searched from their box by its keyboard's key, keep the exception requests whose sender's
     * name or reason holds the word, none for a word in none of them, and all again once the box is emptied.
     */
    @Test
    public void attendanceExceptionSearch() throws Exception {
        OfficeAttendanceMainActivity main = setUpGroup("总务组", null);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -2); // attendanceException changes yesterday's clocks
        ListView clock = missedOn(main, day);
        for (String[] slot : new String[][] {{"上班时间09:00", "外出培训"}, {"下班时间18:00", "就医"}}) {
            OfficeAttendanceExceptionApplyActivity apply = exceptionForm(main, clock, slot[0]);
            ListView form = apply.findViewById(R.id.list_item);
            ((EditText) JobRig.shownRow(form, rowOf(form, "异常原因") + 2).findViewById(R.id.active_item_section_content_edit)).setText(slot[1]);
            tap(apply, R.id.menu_item_ensure);
            assertTrue("the exception is not filed", waitFor(apply::isFinishing));
        }
        ListView mine = applyList(main, 0);
        EditText box = JobRig.shown(main, OfficeAttendanceApplyFragment.class).getView().findViewById(R.id.edt_search);
        assertTrue(waitFor(() -> requests(mine) >= 2));
        int all = requests(mine);
        for (Object[] search : new Object[][] {{"培训", 1}, {"无此记录词", 0}, {"就医", 1}, {"", all}}) {
            typeAndSearch(main, box, (String) search[0]);
            assertTrue("我的申请 for " + search[0] + ": " + rows(mine), waitFor(() -> requests(mine) == (Integer) search[1]));
        }
        ListView pending = applyList(main, 1);
        assertTrue(waitFor(() -> requests(pending) >= 2));
        int waiting = requests(pending);
        for (Object[] search : new Object[][] {{"无此记录词", 0}, {"王老师", waiting}, {"就医", 1}}) {
            typeAndSearch(main, box, (String) search[0]);
            assertTrue("待我处理 for " + search[0] + ": " + rows(pending), waitFor(() -> requests(pending) == (Integer) search[1]));
        }
    }

    /** The clock tab on this day, once its two clocks read missed. */
    private static ListView missedOn(OfficeAttendanceMainActivity main, Calendar day) {
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(0);
        OfficeAttendanceClockFragment clockTab = JobRig.shown(main, OfficeAttendanceClockFragment.class);
        ListView clock = ((PullToRefreshListView) clockTab.getView().findViewById(R.id.list_clock)).getRefreshableView();
        assertTrue(waitFor(() -> rows(clock).contains("上班打卡")));
        JobRig.tap(clockTab.getView().findViewById(R.id.tv_date));
        pickDate(day);
        assertTrue("the day's clocks are not missed", waitFor(() -> Collections.frequency(rows(clock), "缺卡") == 2));
        return clock;
    }

    /** The exception form of this slot's 异常申请, which asks for an approver, with 王老师 picked as its approver. */
    private static OfficeAttendanceExceptionApplyActivity exceptionForm(Activity main, ListView clock, String slot) {
        clickRow(clock, slot, R.id.tv_clock_apply_clock);
        OfficeAttendanceExceptionApplyActivity apply = next(main, OfficeAttendanceExceptionApplyActivity.class);
        ShadowToast.reset();
        tap(apply, R.id.menu_item_ensure);
        assertTrue("sent without an approver", ShadowToast.showedToast("请选择审批人员"));
        clickRow(apply.findViewById(R.id.list_item), "选择审批人");
        Activity approver = next(apply, OfficeAttendanceMemberSelectActivity.class);
        JobRig.tap(offered(approver, "王老师"));
        shadowOf(apply).receiveResult(approver.getIntent(), shadowOf(approver).getResultCode(), shadowOf(approver).getResultIntent());
        return apply;
    }

    /** The row of this approver, once the approver picker offers him. */
    private static View offered(Activity picker, String name) {
        RecyclerView approvers = picker.findViewById(R.id.list_members_rlv);
        View[] row = new View[1];
        assertTrue(name + " is not offered", waitFor(() -> {
            for (int i = 0; i < approvers.getChildCount(); i++) {
                row[0] = allTexts(approvers.getChildAt(i)).contains(name) ? approvers.getChildAt(i) : row[0];
            }
            return row[0] != null;
        }));
        return row[0];
    }

    /** The requests a page of the apply tab lists. */
    private static int requests(ListView list) {
        return ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** The attendance screen's apply tab with its 待我处理 page shown: that page's list, as an approver has it. */
    private static ListView dealList(OfficeAttendanceMainActivity main) {
        return applyList(main, 1);
    }

    /** The attendance screen's apply tab with this page (0 我的申请, 1 待我处理 ...) shown: that page's list, as an approver has it. */
    private static ListView applyList(OfficeAttendanceMainActivity main, int page) {
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(1);
        OfficeAttendanceApplyFragment apply = JobRig.shown(main, OfficeAttendanceApplyFragment.class);
        ViewPager lists = apply.getView().findViewById(R.id.fragment_view_pager);
        assertEquals("the approver's lists are not offered", 4, lists.getAdapter().getCount());
        lists.setCurrentItem(page);
        OfficeDeskJobsTest.slideIn(lists);
        for (Fragment f : apply.getChildFragmentManager().getFragments()) {
            if (f instanceof OfficeAttendanceApplyListFragment && f.getView() != null && f.getArguments().getInt("tab_id") == page) {
                return ((PullToRefreshListView) f.getView().findViewById(R.id.list_data)).getRefreshableView();
            }
        }
        throw new AssertionError("no list " + page);
    }

    /** Picks yesterday on the date wheel shown last, and confirms. */
    private static void pickYesterday() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        pickDate(day);
    }

    /** Picks this day on the date wheel shown last, and confirms. */
    private static void pickDate(Calendar day) {
        DatePickerPopup wheel = (DatePickerPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        wheel.monthWheel.setCurrentItem(day.get(Calendar.MONTH));
        wheel.yearWheel.setCurrentItem(100 - (Calendar.getInstance().get(Calendar.YEAR) - day.get(Calendar.YEAR)));
        wheel.dayWheel.setCurrentItem(day.get(Calendar.DAY_OF_MONTH) - 1);
        JobRig.tap(wheel.submitButton);
    }

    /**
     * A group set up on the 设置 tab (an outside place, a shift each weekday, a summer holiday, a special clock day and
     * rest day) is listed once with its members, place and shift, which the clock tab uses; its edit icon opens it with
     * what was saved, and a new name saved there is listed; a statistics manager added there is listed by name, and his
     * calendar offers 月汇总, which opens the month summary page for the month shown; 张老师, no manager, and 王老师 once
     * removed are not offered it.
     */
    @Test
    public void attendanceGroups() throws Exception {
        OfficeAttendanceMainActivity main = setUpGroup("行政组", null, true);
        ListView groups = ((PullToRefreshListView) JobRig.shown(main, OfficeAttendanceSetFragment.class).getView()
                .findViewById(R.id.list_data)).getRefreshableView();
        assertTrue("the group is not listed", waitFor(() -> rows(groups).containsAll(Arrays.asList(
                "行政组", "参与考勤成员: 1", "考勤地点: 示范学校东门", "周一 09:00-18:00;周二 09:00-18:00;周三 09:00-18:00;"
                        + "周四 09:00-18:00;周五 09:00-18:00;周六 09:00-18:00;周日 09:00-18:00"))));
        assertEquals("the group is listed more than once", 1, Collections.frequency(rows(groups), "行政组"));
        clickRow(groups, "行政组", R.id.iv_edit);
        OfficeAttendanceAddGroupActivity edit = next(main, OfficeAttendanceAddGroupActivity.class);
        covered(main, true);
        ListView form = edit.findViewById(R.id.list_group_item);
        assertTrue("the edit screen does not show the saved group", waitFor(() -> rows(form).containsAll(Arrays.asList(
                "行政组", "1人", "白班  09:00~18:00", "每周一,二,三,四,五,六,日上班 休息", "100", "示范学校东门"))));
        JobRig.tapRow(form, rowOf(form, "考勤日期"));
        OfficeAttendanceDateSetActivity days = next(edit, OfficeAttendanceDateSetActivity.class);
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        assertTrue("the date screen does not show the saved days", rows(days.findViewById(R.id.list_date_set)).containsAll(
                Arrays.asList("周一  白班", "周日  白班", year + "-07-10", year + "-08-31", year + "-05-09", "白班  09:00-18:00",
                        year + "-05-01", "休息")));
        days.finish();
        JobRig.tapRow(form, rowOf(form, "考勤组名称"));
        input(edit, "行政一组");
        JobRig.tap(edit.findViewById(R.id.tv_save));
        assertTrue("the edit is not saved", waitFor(edit::isFinishing));
        covered(main, false);
        assertTrue("the edited group is not listed", waitFor(() -> Collections.frequency(rows(groups), "行政一组") == 1
                && rows(groups).contains("考勤地点: 示范学校东门") && !rows(groups).contains("行政组")));
        clickRow(groups, "行政一组", R.id.iv_edit);
        ListView again = next(main, OfficeAttendanceAddGroupActivity.class).findViewById(R.id.list_group_item);
        assertTrue("the edited group does not open", waitFor(() -> rows(again).containsAll(Arrays.asList("行政一组", "示范学校东门"))));
        assertTrue(rows(groups).containsAll(Arrays.asList("审批查看管理", "统计查看管理", "个性化设置")));
        clickRow(groups, "个性化设置", R.id.tv_person_set);
        next(main, OfficeAttendanceIndividualSetActivity.class);
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(0);
        ListView clock = ((PullToRefreshListView) JobRig.shown(main, OfficeAttendanceClockFragment.class).getView()
                .findViewById(R.id.list_clock)).getRefreshableView();
        assertTrue("the clock screen does not use the group's shift", waitFor(() -> rows(clock).contains("下班时间18:00")));

        addManager(main, R.id.tv_statistic_manage, 10001, "王老师");

        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        String month = new SimpleDateFormat("yyyy/MM", Locale.ROOT).format(lastMonth.getTime());
        for (int step = 0; step < 3; step++) { // 王老师 as a statistics manager, 张老师 (no manager), 王老师 once removed
            logInAs(step == 1 ? "teacher02" : "teacher01", step == 1 ? "teach456" : "teach123");
            OfficeAttendanceMainActivity mine = attendance();
            if (step == 2) {
                clickRow(groupList(mine), "分组", R.id.tv_statistic_manage);
                OfficeAttendanceMemberManageActivity managers = next(mine, OfficeAttendanceMemberManageActivity.class);
                ListView kept = ((PullToRefreshListView) managers.findViewById(R.id.list_members)).getRefreshableView();
                assertTrue(waitFor(() -> rows(kept).contains("王老师")));
                clickRow(kept, "王老师", R.id.iv_del);
                JobRig.tap(((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE));
                assertTrue("the statistics manager is not removed", waitFor(() -> !rows(kept).contains("王老师")));
                mine = attendance();
            }
            if (step == 1) { // 张老师 is in no group: his 打卡 tab says he has no schedule; a rest day's note says so
                View noSchedule = JobRig.shown(mine, OfficeAttendanceClockFragment.class).getView().findViewById(R.id.rl_not_scheduling);
                assertTrue("no-schedule note is not shown", waitFor(() -> noSchedule.isShown() && texts(noSchedule).contains("没有排班")));
                assertTrue(allTexts(mine.findViewById(R.id.rl_rest)).contains("休息日"));
            }
            ((TabHost) mine.findViewById(R.id.tabhost)).setCurrentTab(1);
            JobRig.tap(mine.findViewById(R.id.nav_right_menu));
            OfficeAttendanceCalendarActivity calendar = next(mine, OfficeAttendanceCalendarActivity.class);
            if (step > 0) {
                assertFalse("月汇总 is offered to one who is no statistics manager (step " + step + ")",
                        ((BaseToolbarActivity) calendar).getToolbar().getMenu().findItem(R.id.menu_item_total) != null);
                continue;
            }
            JobRig.tap(((ListView) calendar.findViewById(R.id.list_data)).findViewById(R.id.tv_date));
            pickDate(lastMonth);
            tap(calendar, R.id.menu_item_total);
            Activity summary = next(calendar, com.prilemex.office.activity.OfficeWebBrowseActivity.class);
            String url = JobRig.shown(summary, com.prilemex.office.fragment.OfficeWebBrowseFragment.class).mWebView.getUrl();
            assertEquals("月汇总 opens another page", ApiConfig.baseUrl + "/webapp/attendance/summary?target_time=" + month, url);
            String page = new String(new java.net.URL(url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue("the page does not sum up the month shown: " + page,
                    page.contains(month.replace('/', '-') + " 月汇总") && page.contains("<td>王老师</td>"));
        }

        // 王老师, a member of 行政一组, picked for a new group: the form asks whether to move him, and 确认 moves him there
        ListView moved = groupList(setUpGroup("教研组", null));
        assertEquals("picking a member of another group asks nothing", "王老师已存在其它考勤组，是否强制更新考勤组?", clashAsked);
        assertTrue("the member is not moved", waitFor(() -> groupReads(moved, "教研组", "参与考勤成员: 1")
                && groupReads(moved, "行政一组", "参与考勤成员: 0")));
    }

    /** Whether the group list holds the row of this group and it reads this text; false while the row is not listed yet. */
    private static boolean groupReads(ListView list, String group, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            List<String> row = allTexts(list.getAdapter().getView(i, null, list));
            if (row.contains(group)) {
                return row.contains(text);
            }
        }
        return false;
    }

    /** On the result change screen that this one opened, picks 正常 and sends it, with this file of the drive attached where one is named. */
    private static OfficeAttendanceResultModifyActivity setNormal(Activity from, String file) throws Exception {
        OfficeAttendanceResultModifyActivity modify = next(from, OfficeAttendanceResultModifyActivity.class);
        ListView items = modify.findViewById(R.id.list_data);
        assertTrue(waitFor(() -> items.getAdapter() != null && rows(items).contains("将考勤结果更改为")));
        clickRow(items, "将考勤结果更改为");
        pickRow("正常");
        if (file != null) {
            attachFromDrive(modify, items, file);
        }
        tap(modify, R.id.menu_item_leave_ok);
        return modify;
    }

    /** Puts a PDF of this name (the stand-in's 静夜思) into the caller's drive, and on the form's 附件 row ticks it in the drive picker. */
    private static void attachFromDrive(Activity screen, ListView form, String name) throws Exception {
        java.io.File pdf = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        java.nio.file.Files.copy(Paths.get("stubs/backend/jingyesi.pdf"), pdf.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        boolean[] kept = new boolean[1];
        ResourceUploader.uploadAndRecord(screen, false, UserSession.getInstance().getToken(), pdf.getPath(), bean -> kept[0] = true);
        assertTrue("the PDF is not put into the drive", waitFor(() -> kept[0]));
        int row = 0;
        while (form.getAdapter().getView(row, null, form).findViewById(R.id.img_attach_link) == null) {
            row++;
        }
        JobRig.tap(JobRig.shownRow(form, row).findViewById(R.id.img_attach_link));
        SkyDriveFragmentActivity drive = new JobRig().tickInDrive(name);
        shadowOf(screen).receiveResult(drive.getIntent(), shadowOf(drive).getResultCode(), shadowOf(drive).getResultIntent());
        assertTrue("the ticked file is not listed on the form", waitFor(() -> nested(form).contains(name)));
    }

    /** The texts under this view, each list's rows as its adapter builds them, however deeply the lists nest. */
    private static List<String> nested(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                out.addAll(nested(adapter.getView(i, null, (ViewGroup) view)));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(nested(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Adds this user through the 分组 row's link to its approvers or statistics managers, and sees him listed there. */
    private void addManager(OfficeAttendanceMainActivity main, int link, int uid, String name) {
        clickRow(groupList(main), "分组", link);
        OfficeAttendanceMemberManageActivity managers = next(main, OfficeAttendanceMemberManageActivity.class);
        JobRig.tap(managers.findViewById(R.id.tv_add));
        pickUser(managers, uid, name);
        ListView kept = ((PullToRefreshListView) managers.findViewById(R.id.list_members)).getRefreshableView();
        assertTrue(name + " is not listed", waitFor(() -> rows(kept).contains(name)));
    }

    /** What the group form last asked on a member's pick (王老师 in another group), or null where it asked nothing. */
    private String clashAsked;

    /** Sets up the attendance group of this name for teacher01 through the attendance set tab (its shift's clock-out at this time, or 18:00), and shows that tab again. */
    private OfficeAttendanceMainActivity setUpGroup(String name, Calendar clockOut) throws Exception {
        return setUpGroup(name, clockOut, false);
    }

    /** The same, with next year's summer holiday (07-10 to 08-31), special clock day (05-09, the shift) and rest day (05-01) where special is set. */
    private OfficeAttendanceMainActivity setUpGroup(String name, Calendar clockOut, boolean special) throws Exception {
        System.setProperty("location.latitude", "39.9");
        System.setProperty("location.longitude", "116.4");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) host.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf((LocationManager) host.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
        OfficeAttendanceMainActivity main = attendance();
        clickRow(groupList(main), "分组", R.id.tv_add_group);
        OfficeAttendanceAddGroupActivity add = next(main, OfficeAttendanceAddGroupActivity.class);
        covered(main, true);
        ListView rows = add.findViewById(R.id.list_group_item);
        ShadowToast.reset();
        JobRig.tap(add.findViewById(R.id.tv_save));
        assertTrue("saved without a name", ShadowToast.showedToast("请输入考勤组名称"));
        JobRig.tapRow(rows, rowOf(rows, "考勤组名称"));
        input(add, name);
        JobRig.tapRow(rows, rowOf(rows, "参与考勤人员"));
        Object before = DialogUtil.loadingDialog;
        pickUser(add, 10001, "王老师");
        // where 王老师 is in another group already, the form asks whether to move him (强制更新), and 确认 does
        clashAsked = null;
        assertTrue("the member is not taken", waitFor(() -> rows(rows).contains("1人")
                || (DialogUtil.loadingDialog != before && DialogUtil.loadingDialog.isShowing())));
        if (DialogUtil.loadingDialog != before && DialogUtil.loadingDialog.isShowing()) {
            List<String> asked = allTexts(DialogUtil.loadingDialog.getWindow().getDecorView());
            clashAsked = asked.stream().filter(t -> t.contains("考勤组")).findFirst().orElse(asked.toString());
            JobRig.tap(DialogUtil.loadingDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
            assertTrue("确认 does not take the member", waitFor(() -> rows(rows).contains("1人")));
        }
        newShift(add, "考勤排班", "新增全局工作排班班次", "班次名称", "白班", clockOut);
        JobRig.tapRow(rows, rowOf(rows, "考勤日期"));
        OfficeAttendanceDateSetActivity days = next(add, OfficeAttendanceDateSetActivity.class);
        ListView dayRows = days.findViewById(R.id.list_date_set);
        clickRow(dayRows, "周六  白班", R.id.iv_check);
        clickRow(dayRows, "周日  白班", R.id.iv_check);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.YEAR, 1);
        for (int i = 0; special && i < 4; i++) {
            JobRig.tapRow(dayRows, rowOf(dayRows, new String[] {"开始时间", "结束时间", "新增需打卡特殊日期", "新增特殊休息日期"}[i]));
            day.set(day.get(Calendar.YEAR), new int[] {6, 7, 4, 4}[i], new int[] {10, 31, 9, 1}[i]);
            pickDate(day);
        }
        if (special) {
            clickRow(dayRows, day.get(Calendar.YEAR) + "-05-09", R.id.iv_edit);
            OfficeAttendanceClassScheduleSetActivity shiftOfDay = next(days, OfficeAttendanceClassScheduleSetActivity.class);
            ListView offered = ((PullToRefreshListView) shiftOfDay.findViewById(R.id.list_group_schedule)).getRefreshableView();
            assertTrue(waitFor(() -> rows(offered).contains("白班")));
            clickRow(offered, "白班", R.id.iv_check);
            JobRig.tap(shiftOfDay.findViewById(R.id.tv_ensure));
            shadowOf(days).receiveResult(shiftOfDay.getIntent(), shadowOf(shiftOfDay).getResultCode(), shadowOf(shiftOfDay).getResultIntent());
        }
        tap(days, R.id.menu_item_ensure);
        shadowOf(add).receiveResult(days.getIntent(), shadowOf(days).getResultCode(), shadowOf(days).getResultIntent());
        JobRig.tapRow(rows, rowOf(rows, "新增考勤地点"));
        pickRow("校外地点");
        OfficeAttendanceAddOutSidePlaceActivity place = next(add, OfficeAttendanceAddOutSidePlaceActivity.class);
        ((TextView) place.findViewById(R.id.et_outside_place_address)).setText("示范学校东门");
        tap(place, R.id.menu_item_ensure);
        shadowOf(add).receiveResult(place.getIntent(), shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        JobRig.tap(add.findViewById(R.id.tv_save));
        assertTrue("the group is not saved", waitFor(add::isFinishing));
        covered(main, false);
        OfficeAttendanceMainActivity again = attendance();
        ((TabHost) again.findViewById(R.id.tabhost)).setCurrentTab(3);
        return again;
    }

    /** Stops the screen as a phone does once another screen covers it (covered), or shows it again once that one is closed. */
    private static void covered(Activity screen, boolean covered) {
        if (covered) {
            ReflectionHelpers.callInstanceMethod(Activity.class, screen, "performPause");
            ReflectionHelpers.callInstanceMethod(Activity.class, screen, "performStop",
                    ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "covered"));
        } else {
            ReflectionHelpers.callInstanceMethod(Activity.class, screen, "performRestart", ClassParameter.from(boolean.class, true));
            ReflectionHelpers.callInstanceMethod(Activity.class, screen, "performResume",
                    ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The attendance screen's 设置 tab shown: its group list, once it is loaded. */
    private static ListView groupList(OfficeAttendanceMainActivity main) {
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(3);
        ListView groups = ((PullToRefreshListView) JobRig.shown(main, OfficeAttendanceSetFragment.class).getView()
                .findViewById(R.id.list_data)).getRefreshableView();
        assertTrue(waitFor(() -> rows(groups).contains("分组")));
        return groups;
    }

    /** The attendance screen as the home page's 考勤 entry opens it for the logged-in user. */
    private OfficeAttendanceMainActivity attendance() throws Exception {
        SchemeDispatcher.dispatchScheme(host, JobRig.homeLink("考勤"), null);
        return next(host, OfficeAttendanceMainActivity.class);
    }

    /**
     * A booking of an added venue, with one of the school's departments picked, is listed with its page (found by its
     * reason, not by another word; in 全部预约 by either of its orders), also for the venue's admin to approve, and is in its day and marked on the venue's
     * month view (场馆月历); its two pictures and the drive's PDF, ticked in the drive, show in its day's row, the PDF opening on
     * its drive entry's page, which names its pages. With 禁用审批流
     * on, the form's approvers are the school's flow (locked), and the flow's approver has the booking to approve.
     */
    @Test
    public void venueBooking() throws Exception {
        addVenue("多功能厅");
        saveVenueRule(R.id.office_venues_admin_is_forbid); // 权限管理: 禁用审批流 on, the school's flow takes the booking
        OfficeVenueApplyActivity form = fillBooking("多功能厅", "合唱排练");
        AdapterView<?> approvers = form.findViewById(R.id.leave_processor).findViewById(R.id.list_user);
        assertTrue(rows(approvers).toString(), waitFor(() -> approvers.isShown() && rows(approvers).containsAll(Arrays.asList("张老师", "王老师"))));
        JobRig.tapRow(approvers, 0);
        assertTrue("the flow's approvers can be changed", shadowOf(form).getNextStartedActivity() == null);
        tapAdd(form.findViewById(R.id.leave_copy).findViewById(R.id.list_user));
        pickUser(form, 10002, "李同学");
        // two pictures from the album, and a PDF put into the teacher's drive, its row ticked there
        java.io.File files = RuntimeEnvironment.getApplication().getFilesDir();
        String[] pictures = {new java.io.File(files, "场地1.png").getPath(), new java.io.File(files, "场地2.png").getPath()};
        java.nio.file.Files.write(Paths.get(pictures[0]), new byte[] {1, 2, 0});
        java.nio.file.Files.write(Paths.get(pictures[1]), new byte[] {1, 2, 1});
        java.io.File plan = new java.io.File(files, "plan.pdf");
        java.nio.file.Files.copy(Paths.get("stubs/backend/jingyesi.pdf"), plan.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        JobRig.tap(form.findViewById(R.id.img_take_photo));
        pickRow("相册");
        Intent[] album = new Intent[1];
        assertTrue("no album opened", waitFor(() -> (album[0] = shadowOf(form).getNextStartedActivity()) != null));
        shadowOf(form).receiveResult(album[0], Activity.RESULT_OK, new Intent().putExtra("all_path", pictures));
        boolean[] kept = new boolean[1];
        ResourceUploader.uploadAndRecord(form, false, UserSession.getInstance().getToken(), plan.getPath(), bean -> kept[0] = true);
        assertTrue("the PDF is not put into the drive", waitFor(() -> kept[0]));
        JobRig.tap(form.findViewById(R.id.img_attach_link));
        SkyDriveFragmentActivity drive = new JobRig().tickInDrive("plan.pdf");
        shadowOf(form).receiveResult(drive.getIntent(), shadowOf(drive).getResultCode(), shadowOf(drive).getResultIntent());
        assertTrue("the ticked file is not listed on the form", waitFor(() -> rows(form.findViewById(R.id.list_leave_attach)).contains("plan.pdf")));
        tap(form, R.id.menuItem_finish);
        assertTrue("the booking is not sent", waitFor(form::isFinishing));

        OfficeVenueMainActivity again = venues();
        ListView mine = tabList(again, "我的预约");
        assertTrue("the booking is not listed", waitFor(() -> rows(mine).containsAll(Arrays.asList("申请场馆:综合楼101", "未审核"))
                && OfficeDeskJobsTest.onScreen(mine, "使用人数：30")));
        // the status filter's entries 1 未审批, 2 已通过, 3 未通过 keep the bookings of their state alone (the waiting one, the seeded
        // passed one, none), 0 全部申请 all
        for (int i = 1; i <= 4; i++) {
            filterBookings(again, "我的预约", i % 4, i == 1 ? "未审核" : i == 2 ? "通过" : i == 3 ? "" : "未审核,通过");
        }
        // 全部预约 lists the newest sent first (the seeded 班会 sent last), or by its second order the latest used first
        ListView all = tabList(again, "全部预约");
        List<String> sent = Arrays.asList("开始时间:2026-03-02 09:00", "开始时间:2026-03-02 10:00", "开始时间:2026-04-01 09:00");
        assertOrder(all, sent);
        filterBookings(again, "全部预约", 1, "未审核,通过,拒绝");
        Collections.reverse(sent);
        assertOrder(all, sent);
        assertEquals("搜索申请人、场馆或用馆事由", ((EditText) tab(again, "我的预约").findViewById(R.id.edt_search)).getHint().toString());
        search(again, tab(again, "我的预约"), "教研");
        assertTrue("a search keeps a booking that does not hold its word", waitFor(() -> !rows(mine).contains("申请场馆:综合楼101")));
        search(again, tab(again, "我的预约"), "合唱");
        assertTrue("a search drops the booking of its reason", waitFor(() -> rows(mine).contains("申请场馆:综合楼101")));
        clickRow(mine, "申请场馆:综合楼101");
        String page = next(again, OfficeVenueWebDetailActivity.class).getIntent().getStringExtra("url");
        assertTrue("the booking's page is not on the stand-in", page.startsWith(backend.baseUrl() + "/webapp/"));
        ListView toApprove = tabList(again, "预约申请");
        assertTrue("the venue's admin has no booking to approve", waitFor(() -> rows(toApprove).contains("申请场馆:综合楼101")));
        assertFalse("待审批 lists bookings already dealt with", rows(toApprove).contains("通过") || rows(toApprove).contains("拒绝"));
        filterBookings(again, "预约申请", 3, "拒绝");

        Calendar booked = Calendar.getInstance();
        booked.add(Calendar.YEAR, 1);
        OfficeVenueMonthDetailActivity month = monthView("多功能厅", booked);
        ListView day = month.findViewById(R.id.list_view);
        assertTrue("the booking is not in its day", waitFor(() -> rows(day).containsAll(Arrays.asList("09:00 - 11:00", "合唱排练"))));
        assertTrue("its day is not marked", waitFor(() -> CalendarHelper.instance.getCircleTasks(booked.get(Calendar.YEAR),
                booked.get(Calendar.MONTH)).stream().anyMatch(mark -> mark.getDay() == booked.get(Calendar.DAY_OF_MONTH) - 1)));
        for (int id : new int[] {R.id.calendar_view, R.id.tv_name, R.id.tv_date}) {
            assertTrue("the month view's head is pushed out of the window", JobRig.inWindow(month.findViewById(id)));
        }
        // the booking's row shows its two pictures and lists the PDF, which opens its drive entry's page
        View booking = JobRig.shownRow(day, rowOf(day, "合唱排练"));
        GridView images = booking.findViewById(R.id.office_venues_detail_month_item_gridview);
        assertTrue("the booking's pictures are not shown", images.getAdapter().getCount() == 2 && images.getChildCount() == 2
                && JobRig.inWindow(images.getChildAt(0)) && JobRig.inWindow(images.getChildAt(1)));
        assertFalse("a picture offers to be deleted", images.getChildAt(0).findViewById(R.id.del_btn).isShown()
                || images.getChildAt(1).findViewById(R.id.del_btn).isShown());
        ListView attached = booking.findViewById(R.id.office_venues_detail_month_item_listview);
        assertTrue("the booking's attachment is not listed", rows(attached).contains("plan.pdf") && JobRig.inWindow(attached.getChildAt(0)));
        JobRig.tapRow(attached, 0);
        String docPage = next(month, OfficeVenueMonthDetailDocWebActivity.class).getIntent().getStringExtra("url");
        assertTrue("the attachment does not open its drive entry's page: " + docPage, docPage.matches(backend.baseUrl() + "/webapp/drive/\\d+"));
        try (java.io.InputStream shown = new java.net.URL(docPage).openStream()) {
            assertTrue("the page shows not the PDF's pages", new String(shown.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("/1.png\""));
        }

        JobRig.tap(month.findViewById(R.id.add_venue_schedule));
        OfficeVenueAddScheduleActivity schedule = next(month, OfficeVenueAddScheduleActivity.class);
        ((TextView) schedule.findViewById(R.id.office_venues_select_item2_edit)).setText("50");
        ((TextView) schedule.findViewById(R.id.office_venues_select_item3_edit)).setText("期末考试");
        JobRig.tap(schedule.findViewById(R.id.office_venues_select_item_6));
        pickUser(schedule, 10002, "李同学");
        JobRig.tap(schedule.findViewById(R.id.office_venues_select_item7));
        pickTime(14, 1);
        JobRig.tap(schedule.findViewById(R.id.office_venues_select_item8));
        pickTime(16);
        tap(schedule, R.id.menuItem_finish);
        assertTrue("the venue's schedule is not sent", waitFor(schedule::isFinishing));
        ListView scheduled = monthView("多功能厅", booked).findViewById(R.id.list_view);
        assertTrue("the schedule is not in its day", waitFor(() -> rows(scheduled).containsAll(Arrays.asList("09:00 - 11:00", "14:00 - 16:00", "期末考试"))));

        // the flow's approver 张老师 has it to approve
        logInAs("teacher02", "teach456");
        ListView approving = tabList(venues(), "预约申请");
        assertTrue("the flow's approver has no booking to approve", waitFor(() -> rows(approving).contains("申请场馆:综合楼101")));

        // its copy recipient 李同学 finds it in her 场馆预约 messages, whose row shows its place, times and 查看详情 and opens its page
        logInAs("student01", "study123");
        VenueMessageActivity feed = assistant(VenueMessageActivity.class, "场馆预约", "王老师预约了场馆");
        ListView messages = ((PullToRefreshListView) JobRig.shown(feed, OfficeVenueMessageFragment.class).getView()
                .findViewById(R.id.office_venue_message_listview)).getRefreshableView();
        String bookedDay = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(booked.getTime());
        assertTrue(rows(messages).toString(), waitFor(() -> rows(messages).contains("综合楼101")
                && rows(messages).stream().anyMatch(t -> t.startsWith(bookedDay + " 09:00")) && rows(messages).stream().anyMatch(t -> t.matches("\\d{4}-\\d\\d-\\d\\d 11:00.*"))));
        assertTrue("the row names not its venue and status", rows(messages).containsAll(Arrays.asList("多功能厅", "未审核")));
        assertEquals("the row's detail link reads not as the car row's", "查看详情",
                ((TextView) JobRig.shownRow(messages, 1).findViewById(R.id.tv_view_detail)).getText().toString());
        assertEquals("its status is not coloured as waiting", 0xFF36B2F0,
                ((TextView) JobRig.shownRow(messages, 1).findViewById(R.id.tv_status)).getCurrentTextColor());
        JobRig.tapRow(messages, 1);
        assertEquals(page, next(feed, OfficeVenueWebDetailActivity.class).getIntent().getStringExtra("url"));
        EMClient.getInstance().logout(true);
    }

    /** The booking form for this venue, filled with 30 users, this reason, 教务处, and 09:00 to 11:00 a year on. */
    private OfficeVenueApplyActivity fillBooking(String venue, String reason) throws Exception {
        OfficeVenueApplyActivity form = bookingForm();
        OfficeVenueGetBookListActivity venues = venuePicker(form, venue);
        ListView list = ((PullToRefreshListView) venues.findViewById(R.id.list_venues)).getRefreshableView();
        JobRig.tapRow(list, rowOf(list, venue));
        tap(venues, R.id.menu_item_ensure);
        shadowOf(form).receiveResult(venues.getIntent(), shadowOf(venues).getResultCode(), shadowOf(venues).getResultIntent());
        ((TextView) form.findViewById(R.id.office_venues_select_item2_edit)).setText("30");
        ((TextView) form.findViewById(R.id.office_venues_select_item3_edit)).setText(reason);
        JobRig.tap(form.findViewById(R.id.office_venues_select_item6));
        pickIn(form, SelectDepartmentActivity.class, "教务处", R.id.iv_department_select, R.id.menuItem_finish);
        JobRig.tap(form.findViewById(R.id.office_venues_select_item7));
        pickTime(9, 1);
        JobRig.tap(form.findViewById(R.id.office_venues_select_item8));
        pickTime(11);
        return form;
    }

    /** Asserts that the booking list shows first a booking of a year on, sent here, and the seeded ones in this order (their start times). */
    private static void assertOrder(ListView list, List<String> seeded) {
        assertTrue(rows(list).toString(), waitFor(() -> {
            List<String> starts = rows(list).stream().filter(t -> t.startsWith("开始时间:")).collect(java.util.stream.Collectors.toList());
            return starts.size() > 3 && !starts.get(0).startsWith("开始时间:2026") && starts.stream().filter(seeded::contains)
                    .collect(java.util.stream.Collectors.toList()).equals(seeded);
        }));
    }

    /** Picks this entry of the tab's status filter; its list then shows the bookings of these states (comma-separated) alone. */
    private static void filterBookings(Activity screen, String title, int entry, String states) {
        TextView filter = tab(screen, title).findViewById(R.id.tv_category);
        JobRig.tap(filter);
        JobRig.tapRow(OfficeDeskJobsTest.views(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                ListView.class).get(0), entry);
        ListView list = tabList(screen, title);
        List<String> shown = Arrays.asList(states.split(","));
        assertTrue(filter.getText() + ": " + rows(list), waitFor(() -> Arrays.asList("未审核", "通过", "拒绝").stream()
                .allMatch(s -> rows(list).contains(s) == shown.contains(s))));
    }

    /** Searches a list page for this word from its search row, as a user opens the row, types the word and presses search. */
    private static void search(Activity screen, View page, String word) {
        if (page.findViewById(R.id.fl_search).isShown()) {
            JobRig.tap(page.findViewById(R.id.fl_search));
        }
        typeAndSearch(screen, page.findViewById(R.id.edt_search), word);
    }

    /** Types the word into the search box and presses the keyboard's action key. */
    private static void typeAndSearch(Activity screen, EditText box, String word) {
        assertTrue("the search box is not inside the window", JobRig.inWindow(box));
        box.requestFocus();
        shadowOf(screen).setCurrentFocus(box); // the box typed in holds the focus
        box.setText(word);
        JobRig.pressKey(box);
    }

    /** The venue's month view (场馆月历), opened from the booking form's venue picker, on this day. */
    private OfficeVenueMonthDetailActivity monthView(String venue, Calendar day) throws Exception {
        OfficeVenueGetBookListActivity picker = venuePicker(bookingForm(), venue);
        clickRow(((PullToRefreshListView) picker.findViewById(R.id.list_venues)).getRefreshableView(), venue, R.id.tv_right_arrow);
        OfficeVenueMonthDetailActivity month = next(picker, OfficeVenueMonthDetailActivity.class);
        JobRig.settle(); // the day it opens on comes back before the day picked, whose rows it would replace
        JobRig.tap(month.findViewById(R.id.tv_date));
        pickDate(day);
        return month;
    }

    /** The booking form, as the venue screen's add item opens it. */
    private OfficeVenueApplyActivity bookingForm() throws Exception {
        OfficeVenueMainActivity main = venues();
        tap(main, R.id.menu_item_vehicle_manage_add);
        return next(main, OfficeVenueApplyActivity.class);
    }

    /** The form's venue picker, opened from its venue row, once it offers this venue. */
    private static OfficeVenueGetBookListActivity venuePicker(OfficeVenueApplyActivity form, String venue) {
        JobRig.tap(form.findViewById(R.id.office_venues_select_item1));
        OfficeVenueGetBookListActivity picker = next(form, OfficeVenueGetBookListActivity.class);
        assertTrue("no venue offered", waitFor(() -> rows(picker.findViewById(R.id.list_venues)).contains(venue)));
        return picker;
    }

    /** Flips one switch of the 权限管理 tab and saves the rule. */
    private void saveVenueRule(int box) throws Exception {
        ViewPager pages = venues().findViewById(R.id.fragment_view_pager);
        pages.setCurrentItem(5);
        OfficeDeskJobsTest.slideIn(pages);
        View rule = JobRig.shown((Activity) pages.getContext(), OfficeVenueAdminFragment.class).getView();
        JobRig.tap(rule.findViewById(box));
        ShadowToast.reset();
        JobRig.tap(rule.findViewById(R.id.office_venues_admin_save));
        assertTrue("the rule is not saved", waitFor(() -> ShadowToast.showedToast("修改成功！")));
    }

    /** The venue screen as the home page's 场馆预约 entry opens it for the logged-in user. */
    private OfficeVenueMainActivity venues() throws Exception {
        SchemeDispatcher.dispatchScheme(host, JobRig.homeLink("场馆预约"), null);
        return next(host, OfficeVenueMainActivity.class);
    }

    /** Shows the screen's tab of this title and gives its page's list, once the page is made. */
    static ListView tabList(Activity screen, String title) {
        return ((PullToRefreshListView) tab(screen, title).findViewById(R.id.pullListView)).getRefreshableView();
    }

    /** Shows the screen's tab of this title and gives its page, once it is made. */
    static View tab(Activity screen, String title) {
        ViewPager pager = screen.findViewById(R.id.fragment_view_pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (title.contentEquals(pager.getAdapter().getPageTitle(i))) {
                pager.setCurrentItem(i);
            }
        }
        OfficeDeskJobsTest.slideIn(pager);
        View[] list = new View[1];
        assertTrue("no tab " + title, waitFor(() -> (list[0] = tabPage(((androidx.fragment.app.FragmentActivity) screen)
                .getSupportFragmentManager(), title)) != null));
        return list[0];
    }

    private static View tabPage(androidx.fragment.app.FragmentManager manager, String title) {
        for (Fragment f : manager.getFragments()) {
            if (f.getView() != null && f.getArguments() != null && title.equals(f.getArguments().getString("tab_name"))) {
                return f.getView();
            }
            View child = f.isAdded() ? tabPage(f.getChildFragmentManager(), title) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * Rooms of the school the admin picks become venues, listed on the venue admin tab, where one is closed, given an admin and
     * deleted, its booking still naming it in 全部预约 and in its approver's 场馆预约 messages; a booking rule saved there reads back.
     */
    @Test
    public void venueAdministration() throws Exception {
        addVenue("舞蹈室");
        logInAs("teacher02", "teach456");
        OfficeVenueApplyActivity form = fillBooking("舞蹈室", "舞蹈排练"); // its admin 王老师 approves it, and has it copied
        tapAdd(form.findViewById(R.id.leave_copy).findViewById(R.id.list_user));
        pickUser(form, 10001, "王老师");
        tap(form, R.id.menuItem_finish);
        assertTrue("the booking is not sent", waitFor(form::isFinishing));
        logInAs("teacher01", "teach123");
        OfficeVenueMainActivity main = venues();
        ListView managed = tabList(main, "场馆管理");
        assertTrue("the venue is not listed", waitFor(() -> rows(managed).containsAll(Arrays.asList("综合楼201", "已开放预约"))
                && OfficeDeskJobsTest.onScreen(managed, "舞蹈室")));
        // a search keeps the venues whose name holds its word: none for a word in no venue's name
        EditText search = tab(main, "场馆管理").findViewById(R.id.edt_search);
        assertEquals("搜索场馆名称", search.getHint().toString());
        typeAndSearch(main, search, "舞蹈");
        assertTrue("a search keeps a venue whose name does not hold its word", waitFor(() -> rows(managed).contains("舞蹈室") && !rows(managed).contains("体育馆")));
        typeAndSearch(main, search, "报告厅");
        assertTrue("a search of a word in no venue's name lists one", waitFor(() -> !rows(managed).contains("舞蹈室") && !rows(managed).contains("体育馆")));
        search.setText("");
        assertTrue("the cleared search does not list all venues again", waitFor(() -> rows(managed).containsAll(Arrays.asList("舞蹈室", "体育馆"))));
        // closed by its switch, given an admin once ticked, then deleted by a long press
        JobRig.tap(JobRig.shownRow(managed, rowOf(managed, "舞蹈室")).findViewById(R.id.tb_select_button));
        assertTrue("the venue is not closed", waitFor(() -> allTexts(managed.getAdapter().getView(rowOf(managed, "舞蹈室"), null, managed)).contains("已关闭预约")));
        View page = tab(main, "场馆管理");
        JobRig.tap(page.findViewById(R.id.tv_multiple_choice));
        JobRig.tap(JobRig.shownRow(managed, rowOf(managed, "舞蹈室")).findViewById(R.id.office_venues_manage_item_checkbox));
        JobRig.tap(page.findViewById(R.id.tv_set_admin));
        pickUser(main, 10005, "张老师");
        assertTrue("the admin is not kept", waitFor(() -> allTexts(managed.getAdapter().getView(rowOf(managed, "舞蹈室"), null, managed)).contains("管理员：张老师")));
        JobRig.shownRow(managed, rowOf(managed, "舞蹈室")).findViewById(R.id.ll_parent).performLongClick();
        JobRig.tap(DialogUtil.warningDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        assertTrue("the venue is not deleted", waitFor(() -> !rows(managed).contains("舞蹈室")));

        ViewPager pages = main.findViewById(R.id.fragment_view_pager);
        pages.setCurrentItem(5);
        OfficeDeskJobsTest.slideIn(pages);
        View rule = JobRig.shown(main, OfficeVenueAdminFragment.class).getView();
        JobRig.tap(rule.findViewById(R.id.office_venues_admin_is_time));
        JobRig.tap(rule.findViewById(R.id.office_venues_admin_in_time));
        pickRow("提前1周内可预约");
        JobRig.tap(rule.findViewById(R.id.office_venues_admin_save));
        assertTrue("the rule is not saved", waitFor(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast())));
        OfficeVenueMainActivity again = venues();
        ((ViewPager) again.findViewById(R.id.fragment_view_pager)).setCurrentItem(5);
        View saved = JobRig.shown(again, OfficeVenueAdminFragment.class).getView();
        assertTrue("the rule's time is not kept", waitFor(() -> "一周内".contentEquals(
                ((TextView) saved.findViewById(R.id.office_venues_admin_in_time_text)).getText())));

        // the deleted venue's booking still names it, in the booking lists and in the approver's 场馆预约 messages
        ListView all = tabList(venues(), "全部预约");
        assertTrue("the deleted venue's booking is not listed", waitFor(() -> rows(all).contains("申请场馆:综合楼201")));
        ListView messages = ((PullToRefreshListView) JobRig.shown(assistant(VenueMessageActivity.class, "场馆预约", "张老师预约了场馆"),
                OfficeVenueMessageFragment.class).getView().findViewById(R.id.office_venue_message_listview)).getRefreshableView();
        assertTrue(rows(messages).toString(), waitFor(() -> rows(messages).containsAll(Arrays.asList("舞蹈室", "综合楼201", "未审核"))));
        EMClient.getInstance().logout(true);
    }

    /** Makes a venue of the school's room of this name on the venue admin tab's add screen (its search box named), once trying with none chosen. */
    private void addVenue(String room) throws Exception {
        OfficeVenueMainActivity main = venues();
        tab(main, "场馆管理");
        JobRig.shown(main, OfficeVenueManageFragment.class);
        JobRig.tap(main.findViewById(R.id.tv_add_venue));
        OfficeVenueAddActivity add = next(main, OfficeVenueAddActivity.class);
        tap(add, R.id.menuItem_finish);
        assertFalse("added with no room", add.isFinishing());
        ListView rooms = ((PullToRefreshListView) add.findViewById(R.id.pullListView)).getRefreshableView();
        assertTrue("no rooms offered", waitFor(() -> rows(rooms).contains(room)));
        assertEquals("搜索房间名称", ((EditText) add.findViewById(R.id.edt_search)).getHint().toString());
        assertTrue("the line over the search box is blank", ((TextView) add.findViewById(R.id.tv_hint)).getText().toString().contains("房间名称"));
        int row = rowOf(rooms, room);
        JobRig.tapRow(rooms, row);
        tap(add, R.id.menuItem_finish);
        assertTrue("the venue is not added", waitFor(add::isFinishing));
    }

    /**
     * The attendance personal settings come back as one object, so a saved switch and reminder time show on reopening;
     * the 上班 reminder lists the school's texts of its kind, and one edited there reads back.
     */
    @Test
    public void attendancePersonalSettings() throws Exception {
        OfficeAttendanceIndividualSetActivity first = personalSettings();
        ListView sets = first.findViewById(R.id.list_sets);
        JobRig.tapRow(sets, 5);
        JobRig.tapRow(sets, 1);
        OfficeAttendanceClockRemindActivity remind = next(first, OfficeAttendanceClockRemindActivity.class);
        ListView reminds = remind.findViewById(R.id.list_remind);
        assertTrue("the school's reminder texts are not listed", waitFor(() -> rows(reminds).containsAll(Arrays.asList(
                "新的一天，记得上班打卡", "早上好，上班别忘了打卡")) && !rows(reminds).contains("辛苦了，记得下班打卡")));
        clickRow(reminds, "早上好，上班别忘了打卡", R.id.iv_edit);
        input(remind, "早上好，记得打卡");
        assertTrue("the edit is not shown", waitFor(() -> rows(reminds).contains("早上好，记得打卡")));
        JobRig.tapRow(reminds, 1);
        View wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((com.base.library.greendroid.wheel.WheelView) wheel.findViewById(R.id.select_wheel_item)).setCurrentItem(6);
        JobRig.tap(wheel.findViewById(R.id.select_wheel_submit));
        JobRig.tap(remind.findViewById(R.id.st_save));
        shadowOf(first).receiveResult(remind.getIntent(), shadowOf(remind).getResultCode(), shadowOf(remind).getResultIntent());
        tap(first, R.id.menu_item_ensure);
        assertTrue("the settings are not saved", waitFor(first::isFinishing));
        OfficeAttendanceIndividualSetActivity again = personalSettings();
        ListView rows = again.findViewById(R.id.list_sets);
        ImageView notify = rows.getAdapter().getView(5, null, rows).findViewById(R.id.iv_switch);
        assertEquals(R.drawable.on, shadowOf(notify.getDrawable()).getCreatedFromResId());
        assertEquals("提前10分钟", allTexts(rows.getAdapter().getView(1, null, rows)).get(1));
        JobRig.tapRow(rows, 1);
        ListView edited = next(again, OfficeAttendanceClockRemindActivity.class).findViewById(R.id.list_remind);
        assertTrue("the edited reminder is not read back", waitFor(() -> rows(edited).containsAll(Arrays.asList("新的一天，记得上班打卡",
                "早上好，记得打卡")) && !rows(edited).contains("早上好，上班别忘了打卡")));
    }

    /** The personal settings screen as the attendance set tab opens it, once its rows are built. */
    private OfficeAttendanceIndividualSetActivity personalSettings() throws Exception {
        OfficeAttendanceMainActivity main = attendance();
        clickRow(groupList(main), "分组", R.id.tv_person_set);
        OfficeAttendanceIndividualSetActivity screen = next(main, OfficeAttendanceIndividualSetActivity.class);
        ListView rows = screen.findViewById(R.id.list_sets);
        assertTrue("no settings are shown", waitFor(() -> rows.getAdapter().getCount() > 0));
        return screen;
    }
}

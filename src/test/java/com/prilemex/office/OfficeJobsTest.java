package com.prilemex.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.app.BaseApplication;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.base.library.retrofit.RetrofitClient;
import com.prilemex.ixmeno.vest.VestController;
import com.prilemex.office.activity.HomeSchoolMessageMainActivity;
import com.prilemex.office.activity.LeaveCreateActivity;
import com.prilemex.office.activity.LeaveDetailActivity;
import com.prilemex.office.activity.LeaveMainActivity;
import com.prilemex.office.activity.LeaveNewMainActivity;
import com.prilemex.office.activity.OfficeAnnouncementListActivity;
import com.prilemex.office.activity.OfficeAssignmentMainActivity;
import com.prilemex.office.activity.OfficeAttendanceMainActivity;
import com.prilemex.office.activity.OfficeAttendanceMainStActivity;
import com.prilemex.office.activity.OfficeCourseSchedule;
import com.prilemex.office.activity.OfficeCurriculumAdjustDetailActivity;
import com.prilemex.office.activity.OfficeCurriculumMainActivity;
import com.prilemex.office.activity.OfficeMaterialMainActivity;
import com.prilemex.office.activity.OfficeSchoolScheduleActivity;
import com.prilemex.office.activity.OfficeVehicleCarSelectActivity;
import com.prilemex.office.activity.OfficeVehicleManagementMainActivity;
import com.prilemex.office.activity.OfficeVenueMainActivity;
import com.prilemex.office.activity.OfficeVenueMonthDetailActivity;
import com.prilemex.office.activity.OfficeWorkflowMainActivity;
import com.prilemex.office.activity.RepairMainActivity;
import com.prilemex.office.activity.ScheduleMainActivity;
import com.prilemex.office.activity.WageMainActivity;
import com.prilemex.office.activity.LeaveNewTypeManagerActivity;
import com.prilemex.office.activity.TaskTemplateActivity;
import com.prilemex.office.activity.OfficeAttendanceExceptionApplyActivity;
import com.prilemex.office.activity.OfficeAttendanceAddGroupActivity;
import com.prilemex.office.activity.OfficeAttendanceIndividualSetActivity;
import com.prilemex.office.fragment.OfficeAttendanceIndividualFragment;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeVenueAddActivity;
import com.prilemex.office.activity.OfficeMaterialTypeManageActivity;
import com.prilemex.office.activity.OfficeConsultAddPersonActivity;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.user.activity.bean.LoginRetBean;

import backend.BackendServer;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiConfig;
import unnamed.ApiRequest;
import unnamed.JsonCallback;
import unnamed.LoginCallback;
import unnamed.SchemeDispatcher;
import unnamed.TeachClassDynamicHelper;
import unnamed.UserApi;
import unnamed.UserSession;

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
        while (!condition.holds() && System.currentTimeMillis() < end) {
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

    /** O1: a leave type made on the leave type screen is offered by the type picker of the leave form. */
    @Test
    public void leaveApply() throws Exception {
        LeaveMainActivity main = open(1, 1002, LeaveMainActivity.class);
        AtomicReference<AbstractBaseBean> made = new AtomicReference<>();
        ApiRequest<AbstractBaseBean> request = new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onSuccess(AbstractBaseBean result) {
                made.set(result);
            }

            @Override
            public void onError(String message, AbstractBaseBean bean) {
            }

            @Override
            public void onFailure(String message, AbstractBaseBean bean) {
            }
        }, AbstractBaseBean.class);
        request.request(host, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.createLeaveType(UserSession.getInstance().getToken(), "婚假"),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
        assertTrue("leave type not made", waitFor(() -> made.get() != null));

        shadowOf(main).clickMenuItem(R.id.menu_item_leave_add);
        Intent next = shadowOf(main).getNextStartedActivity();
        LeaveCreateActivity form = Robolectric.buildActivity(LeaveCreateActivity.class, next).setup().get();
        assertTrue("the new leave type is not offered", waitFor(() -> {
            form.findViewById(R.id.leave_type).performClick();
            ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                    .getContentView().findViewById(R.id.popu_listview);
            for (int i = 0; i < types.getAdapter().getCount(); i++) {
                if ("婚假".equals(((SettingListBean) types.getAdapter().getItem(i)).getValue())) {
                    return true;
                }
            }
            return false;
        }));
    }

    @Test
    public void newLeaveApply() throws Exception {
        open(1, 1026, LeaveNewMainActivity.class);
    }

    @Test
    public void repairRequests() throws Exception {
        open(1, 1006, RepairMainActivity.class);
    }

    @Test
    public void staffAttendance() throws Exception {
        open(1, 1019, OfficeAttendanceMainActivity.class);
    }

    @Test
    public void studentAttendance() throws Exception {
        open(1, 1020, OfficeAttendanceMainStActivity.class);
    }

    /** O19: a venue opened from the venue list shows its day's bookings, and its admin may add one. */
    @Test
    public void venueBooking() throws Exception {
        open(1, 1024, OfficeVenueMainActivity.class);
        OfficeVenueMonthDetailActivity venue = Robolectric.buildActivity(OfficeVenueMonthDetailActivity.class,
                new Intent(host, OfficeVenueMonthDetailActivity.class).putExtra("venue_id", "900501")
                        .putExtra("alias", "体育馆").putExtra("buliding_position", "东区一楼")).setup().get();
        ListView bookings = venue.findViewById(R.id.list_view);
        assertTrue("no booking of the day", waitFor(() -> bookings.getAdapter().getCount() == 1));
        assertEquals(View.VISIBLE, venue.findViewById(R.id.add_venue_schedule).getVisibility());
    }

    @Test
    public void vehicleRequests() throws Exception {
        open(1, 1018, OfficeVehicleManagementMainActivity.class);
    }

    /** A car the admin adds (O22) is offered by the car picker of the vehicle request form (O21). */
    @Test
    public void vehicleAdministration() {
        AtomicReference<Boolean> added = new AtomicReference<>();
        OfficeApiHelper.addCar(host, UserSession.getInstance().getToken(), false, "A-12345", "校车", "40", "黄色", "", added::set);
        assertTrue(waitFor(() -> added.get() != null));
        assertEquals(Boolean.TRUE, added.get());

        OfficeVehicleCarSelectActivity picker = Robolectric.buildActivity(OfficeVehicleCarSelectActivity.class,
                new Intent(host, OfficeVehicleCarSelectActivity.class)).setup().get();
        assertTrue(waitFor(() -> texts(picker.getWindow().getDecorView()).contains("校车")));
        assertTrue(texts(picker.getWindow().getDecorView()).contains("限乘人数:40"));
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

    @Test
    public void leaveAdministration() {
        start(LeaveNewTypeManagerActivity.class, new Intent(host, LeaveNewTypeManagerActivity.class));
    }

    @Test
    public void attendanceException() {
        start(OfficeAttendanceExceptionApplyActivity.class,
                new Intent(host, OfficeAttendanceExceptionApplyActivity.class).putExtra("date", "2026-12-14"));
    }

    @Test
    public void attendanceGroups() {
        start(OfficeAttendanceAddGroupActivity.class, new Intent(host, OfficeAttendanceAddGroupActivity.class));
    }

    @Test
    public void venueAdministration() {
        OfficeHelper.startVenueAdd(host);
        startNext(OfficeVenueAddActivity.class);
    }

    /** Backend shape: the attendance personal settings come back as one object, so a saved switch shows on reopening. */
    @Test
    public void attendancePersonalSettings() {
        OfficeAttendanceIndividualSetActivity first = personalSettings();
        ((ListView) first.findViewById(R.id.list_sets)).performItemClick(null, 5, 5);
        ((OfficeAttendanceIndividualFragment) first.getFragment()).ensure();
        assertTrue("the settings are not saved", waitFor(first::isFinishing));
        ListView rows = personalSettings().findViewById(R.id.list_sets);
        ImageView notify = rows.getAdapter().getView(5, null, rows).findViewById(R.id.iv_switch);
        assertEquals(R.drawable.on, shadowOf(notify.getDrawable()).getCreatedFromResId());
    }

    /** The personal settings screen as the attendance settings open it, once its rows are built. */
    private OfficeAttendanceIndividualSetActivity personalSettings() {
        OfficeAttendanceIndividualSetActivity screen = Robolectric.buildActivity(OfficeAttendanceIndividualSetActivity.class,
                new Intent(host, OfficeAttendanceIndividualSetActivity.class)).setup().get();
        ListView rows = screen.findViewById(R.id.list_sets);
        assertTrue("no settings are shown", waitFor(() -> rows.getAdapter().getCount() > 0));
        return screen;
    }
}

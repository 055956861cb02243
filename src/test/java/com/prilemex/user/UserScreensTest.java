package com.prilemex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.base.library.db.domain.AccountInfo;
import com.ixmeno.attach.activity.SelectExamTopicActivity;
import com.ixmeno.attach.activity.TakePictureActivity;
import com.base.library.net.LoadingType;
import com.prilemex.ixmeno.vest.VestController;
import com.prilemex.task.activity.TaskWeiKeSuHostActivity;
import com.prilemex.user.activity.LoginNodeListActivity;
import com.prilemex.user.activity.PadSettingMainActivity;
import com.prilemex.user.activity.PerfectUserInfoActivity;
import com.prilemex.user.activity.RegistActivity;
import com.prilemex.user.activity.VerifyCodeActivity;
import com.prilemex.user.activity.bean.LoginRetBean;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;
import java.util.stream.Collectors;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import unnamed.JobRig;
import unnamed.LoginCallback;
import unnamed.SearchFragment;
import unnamed.SelectTopicFragment;
import unnamed.SettingsFragment;
import unnamed.UserApi;
import unnamed.UserSession;

/** The user module's register job and the screens that come into the build. */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {

    private static BackendServer backend;
    private final JobRig rig = new JobRig();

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

    @After
    public void close() {
        rig.close();
    }

    /** Waits until this many requests have shown their loading dialog and the last one has closed. */
    private static boolean answered(int requests) {
        return JobRig.waitUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return ShadowDialog.getShownDialogs().size() == requests && !dialog.isShowing();
        });
    }

    /**
     * A school node, a phone and the SMS code the server sent, a password twice, then an avatar,
     * name, birthday and gender; the new account then logs in with that password and carries them.
     */
    @Test
    public void registerNewAccount() throws Exception {
        String phone = "13900000077";
        VerifyCodeActivity verify = rig.start(VerifyCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VerifyCodeActivity.class).putExtra("orgType", 2));
        rig.drain();
        JobRig.tap(verify.nodeText);
        LoginNodeListActivity nodeScreen = rig.next(LoginNodeListActivity.class);
        ListView nodes = ((com.base.library.greendroid.pulltorefresh.PullToRefreshListView)
                nodeScreen.findViewById(R.id.activity_node_list_listView)).getRefreshableView();
        assertTrue("no school node listed", JobRig.waitUntil(() -> nodes.getCount() > nodes.getHeaderViewsCount()));
        JobRig.tapRow(nodes, nodes.getHeaderViewsCount());
        assertTrue(nodeScreen.isFinishing());
        assertEquals("示范学校", verify.nodeText.getText().toString());

        verify.phoneInput.setText(phone);
        JobRig.tap(verify.getCodeButton);
        assertTrue("the countdown did not start", JobRig.waitUntil(() -> verify.viewAnimator.getDisplayedChild() == 1));
        String code = backend.verifyCode(phone);
        assertNotNull("the server sent no code", code);
        verify.codeInput.setText(code);
        JobRig.tap(verify.nextButton);
        RegistActivity regist = rig.next(RegistActivity.class);

        regist.firstPwdEdit.setText("newpass1");
        regist.secondPwdEdit.setText("newpass1");
        JobRig.tap(regist.nextButton);
        assertTrue("registration was refused", JobRig.waitUntil(regist::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(regist).getResultCode());
        PerfectUserInfoActivity perfect = rig.next(PerfectUserInfoActivity.class);

        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        JobRig.tap(perfect.avatarView);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        JobRig.tap(popup.getContentView().findViewById(R.id.popup_select_take_picture));
        ShadowActivity.IntentForResult pick = shadowOf(perfect).getNextStartedActivityForResult();
        assertEquals(TakePictureActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(perfect).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("picture_path", picture.getPath()).putExtra("picture_num", 1));
        assertTrue("the avatar was not taken", JobRig.waitUntil(() -> perfect.getLogoFile() != null && perfect.getLogoFile().exists()));
        perfect.realNameEdit.setText("赵新生");
        perfect.birthEdit.setText("2015-9-1");
        perfect.genderGroup.check(R.id.activity_perfect_userinfo_woman);
        ShadowDialog.reset();
        JobRig.tap(perfect.nextButton);
        assertTrue("the avatar and profile were not sent", answered(2));

        AtomicReference<LoginRetBean> login = new AtomicReference<>();
        new UserApi().login(rig.host(), phone, "newpass1", 0, "", "", LoadingType.UNSHOW, new LoginCallback() {
            @Override
            public void onLoginCallback(LoginRetBean retBean) {
                login.set(retBean);
            }

            @Override
            public void onLoginFailure(LoginRetBean retBean) {
                throw new AssertionError("the new account does not log in");
            }
        });
        assertTrue(JobRig.waitUntil(() -> login.get() != null));
        AccountInfo account = UserSession.getInstance().loadLoginInfo();
        assertEquals("赵新生", account.getName());
        assertEquals(LocalDate.of(2015, 9, 1).atStartOfDay(ZoneOffset.UTC).toEpochSecond(), account.getBirthday());
        assertEquals(2, account.getSex());
        assertTrue(account.getLogo(), account.getLogo().startsWith(backend.baseUrl() + "/uploads/"));
    }

    /** On a pad: the pad settings screen shows the settings page; its toolbar button opens the device's settings. */
    @Test
    public void padSettings() {
        PadSettingMainActivity screen = rig.start(PadSettingMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PadSettingMainActivity.class));
        JobRig.shown(screen, SettingsFragment.class);
        rig.drain();
        screen.getToolbar().getMenu().performIdentifierAction(R.id.menu_item_finish, 0);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the settings button opened nothing", opened);
        assertEquals(Settings.ACTION_SETTINGS, opened.getAction());
    }

    /**
     * The exam topic picker opens on the teacher's own question bank; its school-bank entry row
     * switches to the school's bank.
     */
    @Test
    public void pickExamTopics() {
        rig.logIn("teacher01", "teach123");
        SelectExamTopicActivity screen = rig.start(SelectExamTopicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectExamTopicActivity.class));
        SelectTopicFragment own = JobRig.shown(screen, SelectTopicFragment.class);
        assertEquals(1, own.listType);
        assertEquals("搜索", own.searchInput.getHint().toString());
        ListView rows = own.listView.getRefreshableView();
        int entry = -1;
        for (int i = 0; i < own.items.size(); i++) {
            if ("从校本题库选题".equals(own.items.get(i).getTitle())) {
                entry = i;
            }
        }
        assertTrue(own.items.toString(), entry >= 0);
        JobRig.tapRow(rows, entry + rows.getHeaderViewsCount());
        assertTrue("the school bank did not open", JobRig.waitUntil(() -> {
            SelectTopicFragment shown = JobRig.shown(screen, SelectTopicFragment.class);
            return shown.listType == 2 && shown.isResumed();
        }));
        // two keys typed before the first answer comes: each topic the keyword finds is listed once
        SelectTopicFragment school = JobRig.shown(screen, SelectTopicFragment.class);
        JobRig.settle();
        school.searchInput.setText("3");
        school.searchInput.append("+");
        JobRig.settle();
        List<String> found = school.items.stream().filter(row -> row.getViewType() == 3)
                .map(row -> row.getTopic().getContent()).collect(Collectors.toList());
        assertTrue(found.toString(), !found.isEmpty() && found.stream().distinct().count() == found.size());
    }

    /**
     * Lesson search on the lesson home: the keyword goes to both result tabs, the lessons tab lists
     * the lesson the server holds (seeded), and cancel empties the tabs.
     */
    @Test
    public void searchLessons() throws Exception {
        rig.logIn("teacher01", "teach123");
        TaskWeiKeSuHostActivity home = rig.start(TaskWeiKeSuHostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskWeiKeSuHostActivity.class));
        home.addFragmentToTask(new SearchFragment());
        SearchFragment search = JobRig.shown(home, SearchFragment.class);
        assertTrue(JobRig.waitUntil(() -> search.courseFragment.adapter != null && search.topicFragment.adapter != null));
        search.searchEdit.setText("古诗");
        JobRig.pressKey(search.searchEdit);
        assertTrue("no lesson found", JobRig.waitUntil(() -> search.courseFragment.results.size() == 1));
        assertEquals("古诗朗读", search.courseFragment.results.get(0).getName());
        assertTrue(search.topicFragment.results.isEmpty());
        JobRig.tap(search.cancelText);
        assertTrue(search.courseFragment.results.isEmpty());
        assertEquals("", search.searchEdit.getText().toString());
    }
}

package com.prilemex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.app.BaseApplication;
import com.base.library.net.LoadingType;
import com.base.library.retrofit.RetrofitClient;
import com.prilemex.ixmeno.vest.VestController;
import com.base.library.db.AccountInfoRealm;
import com.base.library.db.domain.AccountInfo;
import com.prilemex.user.activity.AccountAccessActivity;
import com.prilemex.user.activity.AccountAccessNewActivity;
import com.prilemex.user.activity.AccountInfoActivity;
import com.prilemex.user.activity.BindPhoneActivity;
import com.prilemex.user.activity.ForgetPwdNewActivity;
import com.prilemex.user.activity.SearchNodeListActivity;
import com.prilemex.user.activity.UserProfileActivity;
import com.prilemex.user.activity.ProtectEyeActivity;
import com.prilemex.user.activity.fragment.AccountInfoFragment;
import com.prilemex.user.activity.QrCodeLoginActivity;
import com.prilemex.user.activity.SettingActivity;
import com.prilemex.user.activity.fragment.AccountInfoLinYiFragment;
import com.prilemex.applibrary.activity.PhoneMain2Activity;
import com.prilemex.user.activity.UserAgreementActivity;
import com.prilemex.user.activity.UserMineEntryActivity;
import com.prilemex.user.activity.bean.LoginRetBean;
import com.prilemex.user.service.ProtectEyeUnBindService;
import com.prilemex.openim.activity.IMMessageEntryActivity;
import com.hyphenate.chat.EMClient;

import backend.BackendServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import com.prilemex.applibrary.activity.PadLoginActivity;
import com.prilemex.applibrary.activity.PadMainActivity;

import unnamed.AccountInfoFragment2;
import unnamed.ApiConstants;
import unnamed.AppNavigator;
import unnamed.LoginFragment2;
import unnamed.Prefs;
import unnamed.ApiConfig;
import unnamed.DialogUtil;
import unnamed.HuanxinLoginHelper;
import unnamed.MessageListFragment;
import unnamed.ChangePasswordFragment2;
import unnamed.JobRig;
import unnamed.LoginCallback;
import unnamed.LoginPhoneCodeFragment;
import unnamed.ResetPasswordFragment;
import unnamed.SchemeDispatcher;
import unnamed.UserApi;
import unnamed.UserSession;

/**
 * The account jobs of the user module, each started as its caller starts it, by the seeded
 * teacher logged in against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {

    private BackendServer backend;
    private Activity host;
    private final String flavor = ApiConstants.flavor;
    private final JobRig rig = new JobRig();

    /** A fresh backend a test, as the change-password job changes the seeded account. */
    @Before
    public void logIn() throws Exception {
        backend = BackendServer.start(0, Paths.get(BackendServer.DEFAULT_DATA_FILE));
        System.setProperty(VestController.SERVER_URL_PROPERTY, backend.baseUrl());
        // as the start hands the setting on (initEnv); ApiConfig may be loaded already in this JVM
        ApiConfig.baseUrl = backend.baseUrl();
        new BaseApplication().init(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Activity.class).setup().get();
        UserSession.getInstance().refreshDeviceInfo(host);
        RetrofitClient.newInstance(host).destroy();
        AtomicReference<LoginRetBean> result = new AtomicReference<>();
        new UserApi().login(host, "teacher01", "teach123", 0, "", "", LoadingType.UNSHOW, new LoginCallback() {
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

    @After
    public void stopBackend() {
        rig.close();
        ApiConstants.flavor = flavor;
        RetrofitClient.newInstance(host).destroy();
        System.clearProperty(VestController.SERVER_URL_PROPERTY);
        backend.stop();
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

    private static void views(View view, Class<?> type, List<View> out) {
        if (type.isInstance(view) && view.isShown()) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    private static List<String> texts(Activity activity) {
        List<View> found = new ArrayList<>();
        views(activity.getWindow().getDecorView(), TextView.class, found);
        List<String> texts = new ArrayList<>();
        for (View v : found) {
            texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return screen;
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T screen = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return screen;
    }

    private static <F extends Fragment> F shownFragment(androidx.fragment.app.FragmentActivity screen, Class<F> cls) {
        AtomicReference<F> found = new AtomicReference<>();
        assertTrue(cls.getSimpleName() + " not shown", waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) {
                    found.set(cls.cast(f));
                }
            }
            return found.get() != null;
        }));
        return found.get();
    }

    /** The account as the app stored it at its last login. */
    private static AccountInfo stored() {
        AccountInfoRealm accounts = new AccountInfoRealm();
        accounts.open();
        AccountInfo account = accounts.getLoginInfo();
        accounts.close();
        return account;
    }

    /** Waits for the app's toast with this text. */
    private static boolean toastShown(String text) {
        return waitFor(() -> ShadowToast.getLatestToast() != null && text.equals(((TextView) ShadowToast.getLatestToast()
                .getView().findViewById(R.id.custom_toast_text_des)).getText().toString()));
    }

    /** Types a phone into the phone step, asks for its SMS code and types the code the server sent. */
    private void typePhoneAndCode(LoginPhoneCodeFragment step, String phone) {
        step.phoneInput.setText(phone);
        ShadowToast.reset();
        JobRig.tap(step.getCodeButton);
        assertTrue("the code was not sent", toastShown("验证码发送成功"));
        step.codeInput.setText(backend.verifyCode(phone));
    }

    /** The pad login form, as AppNavigator.openLogin opens it on a pad. */
    private LoginFragment2 padLoginForm() {
        ApiConstants.flavor = "padst";
        AppNavigator.openLogin(host, false);
        return JobRig.shown(next(host, PadLoginActivity.class), LoginFragment2.class);
    }

    /** The me page, from its link (1/106). */
    private AccountInfoFragment mePage() throws Exception {
        SchemeDispatcher.dispatchScheme(host, JobRig.link(106, 1), null);
        return shownFragment(next(host, UserMineEntryActivity.class), AccountInfoFragment.class);
    }

    /** Taps the me page's row of this view type and starts the screen it opens. */
    private <T extends Activity> T fromMeRow(int viewType, Class<T> cls) throws Exception {
        AccountInfoFragment page = mePage();
        int row = 0;
        while (page.items.get(row).getViewType() != viewType) {
            row++;
        }
        page.accountRecyclerView.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        JobRig.tap(page.accountRecyclerView.findViewHolderForAdapterPosition(row).itemView);
        return next(page.getActivity(), cls);
    }

    /**
     * On a pad: on a fresh install the pad login screen (AppNavigator.openLogin on a pad) refuses to log in until
     * its agreement box is ticked; the student then reaches the pad home.
     */
    @Test
    public void padLogin() {
        Prefs.putBoolean("key_is_agree", false);
        LoginFragment2 form = padLoginForm();
        Activity pad = form.getActivity();
        form.usernameEdit.setText("student01");
        form.passwordEdit.setText("study123");
        ShadowToast.reset();
        JobRig.tap(form.loginButton);
        assertTrue("logged in without the agreement", toastShown("请同意用户协议"));
        JobRig.tap(pad.findViewById(R.id.fragment_login_tab_checkbox));
        JobRig.tap(form.loginButton);
        assertTrue("the pad home did not open", waitFor(() -> shadowOf(pad).peekNextStartedActivity() != null));
        assertEquals(PadMainActivity.class.getName(), shadowOf(pad).getNextStartedActivity().getComponent().getClassName());
        assertEquals("student01", UserSession.getInstance().getUserName());
    }

    /**
     * A forgotten password, from the login form's 忘记密码: the SMS code of the account's phone, then a new password,
     * which then logs in; each box says what to type.
     */
    @Test
    public void recoverForgottenPassword() {
        LoginFragment2 login = padLoginForm();
        login.usernameEdit.setText("teacher01");
        JobRig.tap(login.forgetPwdText);
        ForgetPwdNewActivity screen = next(login.getActivity(), ForgetPwdNewActivity.class);
        LoginPhoneCodeFragment phoneStep = shownFragment(screen, LoginPhoneCodeFragment.class);
        assertEquals("手机号码", phoneStep.phoneInput.getHint().toString());
        assertEquals("验证码", phoneStep.codeInput.getHint().toString());
        // the no-network bar under the title shows, saying so, only while the network is lost
        assertFalse("the no-network bar shows while the network is up", phoneStep.noNetWorkLayout.isShown());
        ShadowConnectivityManager network = shadowOf(screen.getSystemService(ConnectivityManager.class));
        NetworkInfo up = screen.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        screen.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the network loss is not shown", JobRig.inWindow(phoneStep.noNetWorkLayout));
        assertTrue("the no-network bar says nothing: " + phoneStep.noNetWorkText.getText(),
                phoneStep.noNetWorkText.isShown() && phoneStep.noNetWorkText.getText().toString().contains("网络"));
        network.setActiveNetworkInfo(up);
        screen.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(phoneStep.noNetWorkLayout.isShown());
        typePhoneAndCode(phoneStep, "13800000001");
        JobRig.tap(phoneStep.loginButton);
        ResetPasswordFragment reset = shownFragment(screen, ResetPasswordFragment.class);
        assertEquals("teacher01", reset.nameView.getText().toString());
        assertEquals("新密码", reset.newPwdInput.getHint().toString());
        assertEquals("确认新密码", reset.confirmPwdInput.getHint().toString());
        reset.newPwdInput.setText("teach789");
        reset.confirmPwdInput.setText("teach789");
        JobRig.tap(reset.forgetButton);
        assertTrue(toastShown("重置密码成功"));
        rig.logIn("teacher01", "teach789");
    }

    /**
     * The me page's 修改密码 row opens the password form (its title and back above it), whose confirm button sends
     * old and new password; the new one then logs in.
     */
    @Test
    public void changePasswordFromMePage() throws Exception {
        AccountAccessNewActivity screen = fromMeRow(2, AccountAccessNewActivity.class);
        ChangePasswordFragment2 form = shownFragment(screen, ChangePasswordFragment2.class);
        TextView title = form.getView().findViewById(R.id.better_tool_bar_title_tv);
        View back = form.getView().findViewById(R.id.better_tool_bar_back_img);
        assertEquals("修改密码", title.getText().toString());
        assertTrue("the title and back are not at the top", JobRig.inWindow(title) && JobRig.inWindow(back)
                && JobRig.above(title, form.oldPasswordInput) && JobRig.above(back, form.oldPasswordInput));
        form.oldPasswordInput.setText("teach123");
        form.newPasswordInput.setText("teach456");
        form.confirmPasswordInput.setText("teach456");
        JobRig.tap(form.confirmButton);
        assertTrue("the screen did not close on success", waitFor(screen::isFinishing));
        rig.logIn("teacher01", "teach456");
    }

    /** When the password must be reset: the screen the login screens then open (index 1) sends old and new password. */
    @Test
    public void changePassword() {
        Intent intent = new Intent(host, AccountAccessActivity.class).putExtra("index", 1);
        AccountAccessActivity screen = open(AccountAccessActivity.class, intent);
        List<View> edits = new ArrayList<>();
        views(screen.getWindow().getDecorView(), EditText.class, edits);
        assertEquals(3, edits.size());
        ((EditText) edits.get(0)).setText("teach123");
        ((EditText) edits.get(1)).setText("teach456");
        ((EditText) edits.get(2)).setText("teach456");
        List<View> bars = new ArrayList<>();
        views(screen.getWindow().getDecorView(), Toolbar.class, bars);
        ((Toolbar) bars.get(0)).getMenu().performIdentifierAction(R.id.menu_item_confirm, 0);
        assertTrue("the screen did not close on success", waitFor(screen::isFinishing));

        AtomicReference<LoginRetBean> result = new AtomicReference<>();
        new UserApi().login(host, "teacher01", "teach456", 0, "", "", LoadingType.UNSHOW, new LoginCallback() {
            @Override
            public void onLoginCallback(LoginRetBean retBean) {
                result.set(retBean);
            }

            @Override
            public void onLoginFailure(LoginRetBean retBean) {
                throw new AssertionError("the new password was refused");
            }
        });
        assertTrue(waitFor(() -> result.get() != null));
        assertEquals(10001, result.get().getUser().getUid());
    }

    /** Binding a phone from the me page's row: the password (refused empty), then the phone and its SMS code; the account then logs in by that phone. */
    @Test
    public void bindMobilePhone() throws Exception {
        BindPhoneActivity screen = fromMeRow(1, BindPhoneActivity.class);
        EditText password = screen.findViewById(R.id.binding_input_pwd);
        assertEquals("请输入密码", password.getHint().toString());
        ShadowToast.reset();
        JobRig.tap(screen.findViewById(R.id.binding_next_btn));
        assertTrue("an empty password is not told", toastShown("请输入密码"));
        password.setText("teach123");
        JobRig.tap(screen.findViewById(R.id.binding_next_btn));
        LoginPhoneCodeFragment phoneStep = shownFragment(screen, LoginPhoneCodeFragment.class);
        typePhoneAndCode(phoneStep, "13800000099");
        JobRig.tap(phoneStep.loginButton);
        assertTrue("the phone was not bound", waitFor(screen::isFinishing));
        rig.logIn("13800000099", "teach123");
        assertEquals("10001", stored().getUid());
    }

    /** A scanned web-login code opens the confirm screen, whose button logs the web page in. */
    @Test
    public void qrCodeLogin() {
        SchemeDispatcher.handleScanResult(host, 0, 5, "login:{\"md\":\"a1b2\",\"os\":\"Windows 网页版\"}");
        QrCodeLoginActivity screen = next(host, QrCodeLoginActivity.class);
        assertTrue(texts(screen).contains("Windows 网页版"));

        ShadowToast.reset();
        JobRig.tap(screen.findViewById(R.id.qr_code_login_btn));
        assertTrue("no answer", waitFor(() -> ShadowToast.getLatestToast() != null));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_text_des);
        assertEquals("登录成功", toast.getText().toString());
        assertTrue(waitFor(screen::isFinishing));
    }

    /** The "me" page (scheme 1/106) shows the logged-in account. */
    @Test
    public void myPage() throws Exception {
        SchemeParamsBean bean = new SchemeParamsBean();
        bean.setType(1);
        bean.setSub_type(106);
        SchemeDispatcher.dispatchScheme(host, bean, null);
        UserMineEntryActivity screen = next(host, UserMineEntryActivity.class);
        List<String> shown = texts(screen);
        assertTrue(shown.toString(), shown.contains("王老师"));
        assertTrue(shown.toString(), shown.contains("账号：teacher01"));
    }

    /** The tab home's 我的 tab opens settings from its 设置 row, and the privacy row there opens the privacy agreement page. */
    @Test
    public void settings() {
        UserSession.setNativeIndex(1); // as the login answer's new_app_index sets it
        rig.drain();
        SchemeDispatcher.openMainActivity(host);
        PhoneMain2Activity main = rig.next(PhoneMain2Activity.class);
        JobRig.tap(main.findViewById(com.prilemex.applibrary.R.id.main_tab_five_layout));
        List<View> found = new ArrayList<>();
        views(shownFragment(main, AccountInfoLinYiFragment.class).getView(), TextView.class, found);
        View settingRow = null;
        for (View v : found) {
            settingRow = "设置".equals(((TextView) v).getText().toString()) ? v : settingRow;
        }
        assertNotNull(settingRow);
        while (!settingRow.hasOnClickListeners()) {
            settingRow = (View) settingRow.getParent();
        }
        rig.drain();
        JobRig.tap(settingRow);
        SettingActivity screen = rig.next(SettingActivity.class);
        found.clear();
        views(screen.getWindow().getDecorView(), TextView.class, found);
        View row = null;
        for (View v : found) {
            if ("隐私说明".equals(((TextView) v).getText().toString())) {
                row = v;
            }
        }
        assertNotNull(texts(screen).toString(), row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        JobRig.tap(row);
        Intent agreement = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(agreement.getStringExtra("title").endsWith("用户隐私协议"));
    }

    /** The me page's 清空记录, confirmed, says so and leaves 消息 empty, the assistant's unread message too. */
    @Test
    public void clearChatRecords() throws Exception {
        EMClient.getInstance().logout(true);
        new HuanxinLoginHelper().loginHuanxin(host);
        assertTrue("no chat login", waitFor(() -> EMClient.getInstance().isLoggedInBefore()));
        assertTrue("no conversation", messages().conversations.size() > 0);
        AccountInfoFragment page = mePage();
        int row = 0;
        while (page.items.get(row).getViewType() != 3) {
            row++;
        }
        page.accountRecyclerView.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        JobRig.tap(page.accountRecyclerView.findViewHolderForAdapterPosition(row).itemView);
        JobRig.tap(DialogUtil.loadingDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        assertTrue(toastShown("消息记录已清空"));
        MessageListFragment after = messages();
        assertEquals(0, after.listView.getAdapter().getCount());
        assertTrue(JobRig.inWindow(after.emptyView));
        EMClient.getInstance().logout(true);
    }

    /** 消息, from its link (1/100002). */
    private MessageListFragment messages() throws Exception {
        SchemeDispatcher.dispatchScheme(host, JobRig.link(100002, 1), null);
        return shownFragment(next(host, IMMessageEntryActivity.class), MessageListFragment.class);
    }

    /** The me page's 护眼 row opens eye care, which saves the chosen tint and starts the overlay service; 正常色 turns it off. */
    @Test
    public void eyeCare() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        ProtectEyeActivity screen = fromMeRow(16, ProtectEyeActivity.class);
        ListView colors = screen.findViewById(R.id.list_view);
        assertEquals(5, colors.getAdapter().getCount());
        JobRig.tapRow(colors, 2);
        List<View> bars = new ArrayList<>();
        views(screen.getWindow().getDecorView(), Toolbar.class, bars);
        ((Toolbar) bars.get(0)).getMenu().performIdentifierAction(R.id.menu_item_finish, 0);
        assertTrue(screen.isFinishing());
        assertEquals("#0de951", screen.preferences.getString("protectEyeColor", ""));
        assertEquals(2, screen.preferences.getInt("protectEye", 0));
        Intent service = shadowOf(screen).getNextStartedService();
        assertEquals(ProtectEyeUnBindService.class.getName(), service.getComponent().getClassName());
        // turned off again: 正常色 confirmed stays off once the screen has closed
        ActivityController<ProtectEyeActivity> again = Robolectric.buildActivity(ProtectEyeActivity.class, screen.getIntent()).setup();
        JobRig.tapRow(again.get().findViewById(R.id.list_view), 0);
        bars.clear();
        views(again.get().getWindow().getDecorView(), Toolbar.class, bars);
        ((Toolbar) bars.get(0)).getMenu().performIdentifierAction(R.id.menu_item_finish, 0);
        again.pause().stop().destroy();
        assertEquals("eye care came back on", 1, again.get().preferences.getInt("protectEye", 0));
    }

    /** The school search lists the nodes whose name holds the keyword, and none for another. */
    @Test
    public void searchSchoolNode() {
        SearchNodeListActivity screen = open(SearchNodeListActivity.class, new Intent(host, SearchNodeListActivity.class));
        assertTrue(waitFor(() -> screen.searchView != null));
        screen.searchView.setQuery("示范", true);
        assertTrue("the school was not found", waitFor(() -> screen.nodes.size() == 1));
        screen.searchView.setQuery("北京", true);
        assertTrue("another school's search lists it", waitFor(() -> screen.nodes.isEmpty()));
    }

    /**
     * The profile, from the me page's card, shows the seeded birthday and no tab strip; its gender menu offers 男 and 女;
     * the pick is sent and comes back at the next login.
     */
    @Test
    public void pickGender() throws Exception {
        AccountInfoFragment me = mePage();
        JobRig.tap(me.getView().findViewById(R.id.cv_user_bg));
        AccountInfoActivity screen = next(me.getActivity(), AccountInfoActivity.class);
        AccountInfoFragment2 profile = shownFragment(screen, AccountInfoFragment2.class);
        assertEquals("userInfo", screen.tabHost.getCurrentTabTag());
        assertFalse("the tab strip shows " + texts(screen), screen.tabHost.getTabWidget().isShown());
        assertTrue("the birthday is not shown", waitFor(() -> texts(screen).contains("1985-03-12")));
        int row = 0;
        while (profile.items.get(row).getViewType() != 9) {
            row++;
        }
        JobRig.tap(profile.recyclerView.findViewHolderForAdapterPosition(row).itemView);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<TextView> rows = new ArrayList<>();
        ViewGroup content = (ViewGroup) menu.getContentView();
        ViewGroup entries = (ViewGroup) content.getChildAt(1);
        rows.add((TextView) content.getChildAt(0));
        for (int i = 0; i < entries.getChildCount(); i++) {
            rows.add((TextView) entries.getChildAt(i));
        }
        rows.add((TextView) content.getChildAt(2));
        List<String> offered = new ArrayList<>();
        for (TextView v : rows) {
            offered.add(v.getText().toString());
        }
        assertEquals("[选择性别, 男, 女, 取消]", offered.toString());
        JobRig.tap(rows.get(2));
        assertTrue(toastShown("更新成功"));
        rig.logIn("teacher01", "teach123");
        assertEquals(2, stored().getSex());
    }

    /** A picture picked for the avatar from the profile's avatar menu goes on to be cropped square, shared as a readable content uri. */
    @Test
    public void cropAvatar() throws Exception {
        AccountInfoActivity screen = open(AccountInfoActivity.class, new Intent(host, AccountInfoActivity.class).putExtra("index", 1));
        AccountInfoFragment2 profile = shownFragment(screen, AccountInfoFragment2.class);
        int row = 0;
        while (profile.items.get(row).getViewType() != 5) {
            row++;
        }
        JobRig.tap(profile.recyclerView.findViewHolderForAdapterPosition(row).itemView);
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView photos = (TextView) ((ViewGroup) menu.getChildAt(1)).getChildAt(0);
        assertEquals("照片", photos.getText().toString());
        JobRig.tap(photos);
        Intent picker = shadowOf(screen).getNextStartedActivity();
        File picture = new File(screen.getCacheDir(), "avatar.jpg");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("all_path", new String[] {picture.getPath()}));
        Intent crop = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the crop is not opened", crop);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(FileProvider.getUriForFile(screen, screen.getPackageName() + ".fileprovider", picture), crop.getData());
        assertTrue((crop.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** The profile intro is sent and comes back at the next login. */
    @Test
    public void editIntro() {
        UserProfileActivity screen = open(UserProfileActivity.class, new Intent(host, UserProfileActivity.class));
        ((EditText) screen.findViewById(R.id.user_activity_user_profile_edit_content)).setText("教三年级语文");
        List<View> bars = new ArrayList<>();
        views(screen.getWindow().getDecorView(), Toolbar.class, bars);
        ((Toolbar) bars.get(0)).getMenu().performIdentifierAction(R.id.menu_item_confirm, 0);
        assertTrue("the intro was not saved", waitFor(screen::isFinishing));
        rig.logIn("teacher01", "teach123");
        assertEquals("教三年级语文", stored().getDescription());
    }
}

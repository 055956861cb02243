package com.prilemex.ixmeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.applibrary.activity.MainActivity;
import com.prilemex.ixmeno.vest.VestController;
import com.prilemex.user.R;
import com.prilemex.user.activity.UserMineEntryActivity;
import com.prilemex.user.activity.fragment.LoginIndexFragment;
import com.prilemex.user.activity.fragment.AccountInfoFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import unnamed.ActivateAccountFragment;
import unnamed.ApiConstants;
import unnamed.EducationIdLoginFragment;
import unnamed.JobRig;
import unnamed.LoginFaceFragment;
import unnamed.LoginPhoneCodeFragment;
import unnamed.SchemeDispatcher;
import unnamed.StoragePathHelper;
import unnamed.UserSession;
import unnamed.WebHomeFragment;

/**
 * The start: from the manifest's launcher through the splash and its first-start
 * dialogs to the login screen, against the backend stand-in; a wrong password keeps the user on
 * the login screen with the server's error, a seeded account then reaches the main screen. A second
 * start restores the session, and a logout ends it for the next start. The login screen's face way
 * and account activation start there too.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    private static BackendServer backend;
    private AppWalk walk;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0, Paths.get(BackendServer.DEFAULT_DATA_FILE));
        // The Application reads the server setting when it is created, before each test.
        System.setProperty(VestController.SERVER_URL_PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(VestController.SERVER_URL_PROPERTY);
        backend.stop();
    }

    @Before
    public void setUp() {
        AppWalk.freshInstall();
        AppWalk.grantStartPermissions();
        walk = new AppWalk(System.out, null);
    }

    @After
    public void tearDown() {
        walk.close();
    }

    @Test
    public void wrongPasswordStaysOnLoginThenSeededAccountReachesMainScreen() throws Exception {
        Activity login = walk.toLogin();
        // the school's login page settings, as the node's server gives them
        assertTrue(AppWalk.textsOf(login.getWindow().getDecorView()).contains("示范学校 版权所有"));
        // its boxes and lines name what they are for
        LoginIndexFragment form = AppWalk.findFragment(login, LoginIndexFragment.class);
        assertEquals("用户名", form.accountEt.getHint().toString());
        assertEquals("密码", form.pwdEt.getHint().toString());
        assertEquals("请选中同意用户使用协议", form.hintTv.getText().toString());
        assertEquals("其他登录方式", form.otherStyleTv.getText().toString());
        // its face way: the camera preview behind the circle, the tips and the agreement box inside the window
        shadowOf(AppWalk.app()).grantPermissions("android.permission.CAMERA");
        JobRig.tap(AppWalk.findFragment(login, LoginIndexFragment.class).faceImg);
        View face = JobRig.shown(login, LoginFaceFragment.class).getView();
        View circle = face.findViewById(R.id.login_face_circle_view);
        Rect circleRect = new Rect(), preview = new Rect();
        assertTrue("the circle is not over the preview", JobRig.inWindow(circle) && circle.getGlobalVisibleRect(circleRect)
                && ((ViewGroup) face.findViewById(R.id.liveness_surface_layout)).getChildAt(0).getGlobalVisibleRect(preview)
                && preview.contains(circleRect));
        for (int id : new int[] {R.id.liveness_top_tips, R.id.liveness_bottom_tips, R.id.login_index_agreement_tv, R.id.login_index_checkbox}) {
            assertTrue(face.findViewById(id) + " is not inside the window", JobRig.inWindow(face.findViewById(id)));
        }
        login.onBackPressed();
        JobRig.shown(login, LoginIndexFragment.class);
        // 教育ID登录's boxes say what to type
        JobRig.tap(AppWalk.findFragment(login, LoginIndexFragment.class).educationImg);
        EducationIdLoginFragment education = JobRig.shown(login, EducationIdLoginFragment.class);
        assertEquals("用户名", education.accountEditText.getHint().toString());
        assertEquals("密码", education.passwordEditText.getHint().toString());
        // its 登录 with the boxes left empty says what is missing
        ShadowToast.reset();
        JobRig.tap(education.loginButton);
        assertTrue("no error shown", AppWalk.waitUntil(() -> ShadowToast.getLatestToast() != null));
        assertEquals("[用户名不能为空]", AppWalk.textsOf(ShadowToast.getLatestToast().getView()).toString());
        login.onBackPressed();
        JobRig.shown(login, LoginIndexFragment.class);

        ShadowToast.reset();
        walk.logIn(login, "teacher01", "not-the-password");
        assertTrue("no error shown", AppWalk.waitUntil(() -> ShadowToast.getLatestToast() != null));
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("[密码错误]", AppWalk.textsOf(toast.getView()).toString());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(AppWalk.app()).peekNextStartedActivity());

        Activity main = walk.toMain(login, "teacher01", "teach123");
        assertNotNull("the main screen did not open", main);
        assertTrue(main instanceof MainActivity);
        assertNotNull(AppWalk.findFragment(main, WebHomeFragment.class));
        // The home page it shows is the one unpacked from the app's assets.
        assertTrue(new File(StoragePathHelper.getStorageDir("homepage"), "index.html").exists());
    }

    /**
     * The login page's 激活账号: the SMS code of a seeded account's phone (a wrong one refused) activates that
     * account, the next form sets its login name and password, and these log in on the login page.
     */
    @Test
    public void activateAccountThenLogIn() throws Exception {
        Activity login = walk.toLogin();
        JobRig.tap(AppWalk.findFragment(login, LoginIndexFragment.class).activateAccountTv);
        LoginPhoneCodeFragment phoneStep = JobRig.shown(login, LoginPhoneCodeFragment.class);
        phoneStep.phoneInput.setText("13800000005");
        ShadowToast.reset();
        JobRig.tap(phoneStep.getCodeButton);
        assertTrue("no code sent", AppWalk.waitUntil(() -> backend.verifyCode("13800000005") != null && ShadowToast.getLatestToast() != null));
        phoneStep.codeInput.setText("000000");
        ShadowToast.reset();
        JobRig.tap(phoneStep.loginButton);
        assertTrue("a wrong code was taken", AppWalk.waitUntil(() -> ShadowToast.getLatestToast() != null));
        assertEquals("[验证码错误]", AppWalk.textsOf(ShadowToast.getLatestToast().getView()).toString());
        phoneStep.codeInput.setText(backend.verifyCode("13800000005"));
        JobRig.tap(phoneStep.loginButton);
        ActivateAccountFragment form = JobRig.shown(login, ActivateAccountFragment.class);
        assertEquals("用户名", form.accountEdit.getHint().toString());
        assertEquals("密码", form.passwordEdit.getHint().toString());
        form.accountEdit.setText("zhanglaoshi");
        form.passwordEdit.setText("abcd1234");
        JobRig.tap(form.confirmButton);
        JobRig.shown(login, LoginIndexFragment.class);
        assertNotNull("the new name and password did not log in", walk.toMain(login, "zhanglaoshi", "abcd1234"));
        assertEquals("zhanglaoshi", UserSession.getInstance().getUserName());
    }

    /** A second start restores the session by the access token of the first login. */
    @Test
    public void secondStartRestoresTheSessionByItsToken() throws Exception {
        Activity login = walk.toLogin();
        // a project that keeps no password: only the token can restore the session
        int project = ApiConstants.projectId;
        ApiConstants.projectId = 3;
        try {
            assertNotNull(walk.toMain(login, "teacher01", "teach123"));
            assertNotNull("the second start did not restore the session", walk.restart(MainActivity.class));
        } finally {
            ApiConstants.projectId = project;
        }
    }

    /** A start screen image kept in the splash cache is read by the splash, which goes on to the login screen. */
    @Test
    public void keptSplashImageStarts() throws Exception {
        File image = new File(AppWalk.app().getCacheDir(), "splash/splash_1080.png");
        image.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(36, 74, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertNotNull(walk.toLogin());
    }

    /** The me page shows its logout row; after logout the next start opens the login screen. */
    @Test
    public void logoutHoldsOverTheNextStart() throws Exception {
        Activity main = walk.toMain(walk.toLogin(), "teacher01", "teach123");
        SchemeParamsBean me = new SchemeParamsBean();
        me.setType(1);
        me.setSub_type(106);
        SchemeDispatcher.dispatchScheme(main, me, null);
        Activity mine = walk.waitForStarted(UserMineEntryActivity.class);
        AccountInfoFragment fragment = AppWalk.findFragment(mine, AccountInfoFragment.class);
        RecyclerView rows = fragment.getView().findViewById(com.prilemex.user.R.id.user_fragment_account_recyclerView);
        int exit = -1;
        for (int i = 0; i < fragment.items.size(); i++) {
            exit = fragment.items.get(i).getViewType() == 20 ? i : exit;
        }
        rows.scrollToPosition(fragment.items.size() - 1);
        AppWalk.waitUntil(() -> true);
        View exitRow = rows.findViewHolderForAdapterPosition(exit).itemView;
        View switchRow = rows.findViewHolderForAdapterPosition(exit + 1).itemView;
        assertEquals("[退出登录]", AppWalk.textsOf(exitRow).toString());
        assertEquals("[切换账号]", AppWalk.textsOf(switchRow).toString());

        JobRig.tap(exitRow);
        assertTrue(AppWalk.waitUntil(mine::isFinishing));
        shadowOf(main).receiveResult(mine.getIntent(), shadowOf(mine).getResultCode(), shadowOf(mine).getResultIntent());
        assertNotNull("logout opened no login screen", walk.waitForStarted(com.prilemex.applibrary.activity.LoginActivity.class));
        assertNotNull("the next start did not open the login screen", walk.restart(AppWalk.loginClass()));
    }
}

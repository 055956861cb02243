package com.prilemex.ixmeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Toast;

import com.prilemex.applibrary.activity.MainActivity;
import com.prilemex.ixmeno.vest.VestController;

import java.io.File;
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
import unnamed.StoragePathHelper;
import unnamed.WebHomeFragment;

/**
 * The start (issue 25): from the manifest's launcher through the splash and its first-start
 * dialogs to the login screen, against the backend stand-in; a wrong password keeps the user on
 * the login screen with the server's error, a seeded account then reaches the main screen.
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
}

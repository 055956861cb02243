package com.prilemex.ixmeno;

import android.app.Activity;

import com.prilemex.ixmeno.vest.VestController;

import java.io.File;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/**
 * The start command: runs the app under Robolectric against the backend stand-in on 127.0.0.1,
 * from the manifest's launcher the way the app goes (splash, first-start dialogs accepted, school
 * node, login with the account typed into the login screen, main screen), and prints each screen's
 * activity and texts and saves it as a PNG under target/screens/.
 *
 * Run with Maven: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * [-Dixmeno.account=student01 -Dixmeno.password=study123]
 * or by hand: java -cp <test class path> com.prilemex.ixmeno.StartApp [account password]
 * Not named *Test, so the test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0, Paths.get(BackendServer.DEFAULT_DATA_FILE));
        // The Application reads the server setting when it is created.
        System.setProperty(VestController.SERVER_URL_PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void start() throws Exception {
        String account = System.getProperty("ixmeno.account", "teacher01");
        String password = System.getProperty("ixmeno.password", "teach123");
        // as a user who accepts the system's permission prompts
        AppWalk.grantStartPermissions();
        AppWalk walk = new AppWalk(System.out, new File("target/screens"));
        try {
            System.out.println("backend stand-in at " + backend.baseUrl() + ", logging in as " + account);
            Activity login = walk.toLogin();
            Activity main = walk.toMain(login, account, password);
            if (main == null) {
                walk.describe(login);
                throw new AssertionError("the app stayed on the login screen");
            }
        } finally {
            walk.close();
        }
    }

    public static void main(String[] args) {
        if (args.length >= 2) {
            System.setProperty("ixmeno.account", args[0]);
            System.setProperty("ixmeno.password", args[1]);
        }
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

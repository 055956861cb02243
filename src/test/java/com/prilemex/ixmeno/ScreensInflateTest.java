package com.prilemex.ixmeno;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;

import com.prilemex.ixmeno.vest.VestController;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/**
 * Each module's screens inflate: every manifest activity in the build starts with an empty
 * intent and fails on no resource fault (a missing resource, a layout that doesn't inflate, a view of
 * another class than the code casts it to); other failures (a missing extra, no user) are ignored.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensInflateTest {

    private static final String OFFICE = "office|orderlibrary|paylibrary";
    private static final String TEACH = "teach|task|course|qa|bloglibrary";
    private static final String OPENIM = "openim";
    private static final Pattern CAST = Pattern.compile("class (\\S+) cannot be cast");
    private static final Pattern FRAMEWORK = Pattern.compile("(android|java|jdk|sun|dalvik|libcore|org\\.robolectric)");

    private static BackendServer backend;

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

    @Test
    public void officeScreensInflate() throws Exception {
        startAll(OFFICE);
    }

    @Test
    public void teachCourseTaskQaScreensInflate() throws Exception {
        startAll(TEACH);
    }

    @Test
    public void openimScreensInflate() throws Exception {
        startAll(OPENIM);
    }

    @Test
    public void userAppAttachActAndOtherScreensInflate() throws Exception {
        startAll(null);
    }

    /** Starts the manifest's activities of these com.prilemex modules (null: those of no other group). */
    private static void startAll(String modules) throws Exception {
        Pattern group = Pattern.compile("com\\.prilemex\\.(" + (modules != null ? modules : OFFICE + "|" + TEACH + "|" + OPENIM) + ")\\.");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
        List<String> faults = new ArrayList<>();
        int started = 0;
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (group.matcher(info.name).lookingAt() != (modules != null)) {
                continue;
            }
            ActivityController<? extends Activity> controller;
            try {
                controller = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), new Intent());
            } catch (ClassNotFoundException | LinkageError e) {
                continue; // not in the build yet
            }
            started++;
            try {
                controller.setup();
            } catch (Throwable t) {
                String fault = resourceFault(t);
                if (fault != null) {
                    faults.add(info.name + ": " + fault);
                }
            }
            try {
                controller.pause().stop().destroy();
            } catch (Throwable ignored) { // a screen that failed to start may not close cleanly
            }
        }
        assertTrue("no screen of " + group + " in the build", started > 0);
        assertTrue(faults.size() + " of " + started + " screens fail on resources:\n" + String.join("\n", faults),
                faults.isEmpty());
    }

    /** The resource fault in the cause chain, with where the app met it, or null if there is none. */
    private static String resourceFault(Throwable t) {
        for (Throwable c = t; c != null; c = c.getCause()) {
            // id 0 is no resource the res folder lacks: the code picked no layout (a missing extra)
            boolean missing = c instanceof Resources.NotFoundException && !String.valueOf(c.getMessage()).endsWith("#0x0");
            if (missing || c instanceof InflateException || isViewCast(c)) {
                return c + " at " + Arrays.stream(c.getStackTrace())
                        .filter(f -> !FRAMEWORK.matcher(f.getClassName()).lookingAt()).findFirst().orElse(null);
            }
        }
        return null;
    }

    /** A view (or its layout params) cast to a class it isn't: the layout gives another class. */
    private static boolean isViewCast(Throwable c) {
        Matcher m = CAST.matcher(c instanceof ClassCastException ? String.valueOf(c.getMessage()) : "");
        try {
            Class<?> from = m.find() ? Class.forName(m.group(1)) : Object.class;
            return View.class.isAssignableFrom(from) || ViewGroup.LayoutParams.class.isAssignableFrom(from);
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}

package com.prilemex.ixmeno;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.prilemex.user.activity.fragment.LoginIndexFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.NodeSelectFragment;

/**
 * Walks the app under Robolectric the way a user goes: it starts the launcher that the manifest
 * names, answers the first-start dialogs, follows each activity the app starts, picks the school
 * node and types the account into the login screen. Each screen is described (activity and the
 * texts it shows) and, when a screens folder is given, saved as a PNG. Used by the start command
 * (StartApp) and the start test.
 */
final class AppWalk {

    /** How long the walk waits for the app (a server answer, a delayed step) before it gives up. */
    static final long WAIT_MS = 20_000;

    private final PrintStream out;
    private final File screensDir;
    private int screenCount;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    AppWalk(PrintStream out, File screensDir) {
        this.out = out;
        this.screensDir = screensDir;
        if (screensDir != null) {
            screensDir.mkdirs();
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher activity of the manifest. */
    @SuppressWarnings("unchecked")
    static Class<? extends Activity> launcherClass() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ActivityInfo info = app().getPackageManager().resolveActivity(main, PackageManager.MATCH_ALL).activityInfo;
        return (Class<? extends Activity>) Class.forName(info.name);
    }

    /**
     * As on a fresh install: Robolectric gives each test a new app, but the Realm stand-in keeps its stores and Prefs
     * its first app's preferences for the JVM, so the saved account, school node and settings that the start reads
     * are dropped. What this app's start put there (its storage path) stays.
     */
    static void freshInstall() {
        String storage = unnamed.UserSession.getInstance().getEnvLocalPath();
        unnamed.Prefs.sp = null;
        unnamed.Prefs.init(app());
        unnamed.UserSession.getInstance().setEnvLocalPath(storage);
        for (String name : new String[] {"prilemex.account.realm", "prilemex.node.realm"}) {
            io.realm.internal.SharedRealm store = io.realm.internal.SharedRealm.acquire(name);
            store.clearAll();
            store.release();
        }
    }

    /** Grants what the app asks for at the first start, as a user tapping "allow" would. */
    static void grantStartPermissions() {
        shadowOf(app()).grantPermissions(
                "android.permission.READ_PHONE_STATE",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** Runs the main looper (and its clock) until the condition holds. */
    static boolean waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Starts the activity of the next intent the app started, or returns null if there is none. */
    @SuppressWarnings("unchecked")
    Activity startNext() throws ClassNotFoundException {
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return start(cls, next);
    }

    /** Waits for the app to start an activity of the given class, skipping others it starts meanwhile. */
    Activity waitForStarted(Class<? extends Activity> expected) throws ClassNotFoundException {
        final Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent next;
            while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(expected.getName())) {
                    found[0] = next;
                    return true;
                }
                out.println("   (also started: " + next.getComponent() + ")");
            }
            return false;
        });
        return found[0] == null ? null : start(expected, found[0]);
    }

    /** Forgets the screens the app asked for so far. */
    void drainStarted() {
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    static AlertDialog latestAlertDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    /** Waits for a dialog with this title and presses its positive button. */
    void accept(String title) {
        waitUntil(() -> {
            AlertDialog dialog = latestAlertDialog();
            return dialog != null && textsOf(dialog.getWindow().getDecorView()).contains(title);
        });
        AlertDialog dialog = latestAlertDialog();
        if (dialog == null) {
            throw new AssertionError("no dialog \"" + title + "\" was shown");
        }
        describe("dialog on " + ownerName(dialog), dialog.getWindow().getDecorView());
        unnamed.JobRig.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static String ownerName(Dialog dialog) {
        return dialog.getOwnerActivity() == null ? "screen" : dialog.getOwnerActivity().getClass().getSimpleName();
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F findFragment(Activity activity, Class<F> cls) {
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        return (F) find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), cls);
    }

    private static Fragment find(List<Fragment> fragments, Class<? extends Fragment> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) {
                return f;
            }
            if (f.isAdded()) {
                Fragment inner = find(f.getChildFragmentManager().getFragments(), cls);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /**
     * The school node screen: waits for the node list that the server gives and taps its first
     * node; the login screen then gets the screen's result.
     */
    void pickFirstNode(Activity login, Activity nodeScreen) {
        NodeSelectFragment fragment = findFragment(nodeScreen, NodeSelectFragment.class);
        if (fragment == null) {
            throw new AssertionError("the node screen shows no node list");
        }
        waitUntil(() -> !fragment.nodeList.isEmpty());
        describe(nodeScreen);
        if (fragment.nodeList.isEmpty()) {
            throw new AssertionError("the server listed no school node");
        }
        if (!"选择节点".contentEquals(fragment.navTitle.getText()) || fragment.nodeTypeText.isShown()) { // Its title, and no blank line
            throw new AssertionError("the node screen's title or type line: " + fragment.navTitle.getText() + " / " + fragment.nodeTypeText.getText());
        }
        ListView list = fragment.listView.getRefreshableView();
        if (!unnamed.JobRig.inWindow(list.getChildAt(list.getHeaderViewsCount()))) {
            throw new AssertionError("the first school node lies outside the window");
        }
        list.performItemClick(list, list.getHeaderViewsCount(), 0);
        waitUntil(nodeScreen::isFinishing);
        shadowOf(login).receiveResult(nodeScreen.getIntent(), shadowOf(nodeScreen).getResultCode(), shadowOf(nodeScreen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * From the launcher to the login screen: the splash, the first-start dialogs when they show,
     * and the school node screen when the login screen asks for one. Returns the login screen.
     */
    Activity toLogin() throws Exception {
        Class<? extends Activity> launcher = launcherClass();
        Activity splash = start(launcher, new Intent(Intent.ACTION_MAIN).setClass(app(), launcher));
        describe(splash);
        waitUntil(() -> latestAlertDialog() != null || shadowOf(app()).peekNextStartedActivity() != null);
        if (latestAlertDialog() != null) {
            accept("用户协议与隐私政策");
            accept("权限申请");
        }
        Activity login = waitForStarted(loginClass());
        if (login == null) {
            throw new AssertionError("the splash opened no login screen");
        }
        Intent node = shadowOf(app()).peekNextStartedActivity();
        if (node != null && node.getComponent() != null && node.getComponent().getClassName().endsWith(".SelectNodeActivity")) {
            Activity nodeScreen = startNext();
            pickFirstNode(login, nodeScreen);
        }
        return login;
    }

    /** Starts the app again from the launcher, as after it was closed; the screen of this class that the splash opens, or null. */
    Activity restart(Class<? extends Activity> expected) throws Exception {
        Class<? extends Activity> launcher = launcherClass();
        describe(start(launcher, new Intent(Intent.ACTION_MAIN).setClass(app(), launcher)));
        return waitForStarted(expected);
    }

    /** The login screen that AppNavigator.openLogin opens for this build. */
    static Class<? extends Activity> loginClass() {
        return unnamed.AppConfig.getInstance(com.base.library.common.app.BaseApplication.getAppName()).isSpecialSchool()
                ? com.prilemex.applibrary.activity.LoginNewActivity.class
                : com.prilemex.applibrary.activity.LoginActivity.class;
    }

    /** Logs in on the login screen and waits for the main screen; null if the app stays. */
    Activity toMain(Activity login, String account, String password) throws Exception {
        logIn(login, account, password);
        Activity main = waitForStarted(com.prilemex.applibrary.activity.MainActivity.class);
        if (main != null) {
            waitUntil(() -> findFragment(main, unnamed.WebHomeFragment.class) != null);
            describe(main);
        }
        return main;
    }

    /** Types the account and password into the login screen, agrees to the terms and taps login. */
    void logIn(Activity login, String account, String password) {
        LoginIndexFragment fragment = findFragment(login, LoginIndexFragment.class);
        if (fragment == null) {
            throw new AssertionError("the login screen shows no login form");
        }
        type(fragment.accountEt, account);
        type(fragment.pwdEt, password);
        if (!fragment.agreeCheckBox.isChecked()) {
            unnamed.JobRig.tap(fragment.agreeCheckBox);
        }
        describe(login);
        unnamed.JobRig.tap(fragment.loginLayout);
    }

    private static void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
    }

    void describe(Activity activity) {
        describe(activity.getClass().getName(), activity.getWindow().getDecorView());
    }

    /** Prints the screen's name and the texts it shows, and saves it as a PNG. */
    void describe(String name, View root) {
        screenCount++;
        out.println("== screen " + screenCount + ": " + name);
        for (String text : textsOf(root)) {
            out.println("   " + text);
        }
        if (screensDir != null) {
            File png = new File(screensDir, String.format("%02d-%s.png", screenCount, name.substring(name.lastIndexOf('.') + 1).replace(' ', '_')));
            try {
                savePng(root, png);
                out.println("   saved " + png.getPath());
            } catch (IOException | RuntimeException e) {
                out.println("   (no picture: " + e + ")");
            }
        }
    }

    /** The texts of the visible text views (and the hints of empty fields), in layout order. */
    static List<String> textsOf(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(view instanceof EditText && isPassword((EditText) view) ? "[" + "*".repeat(text.length()) + "]" : text.toString().trim());
            } else if (tv.getHint() != null && tv.getHint().length() > 0) {
                texts.add("[" + tv.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static boolean isPassword(EditText field) {
        int variation = field.getInputType() & android.text.InputType.TYPE_MASK_VARIATION;
        return variation == android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD;
    }

    static void savePng(View root, File file) throws IOException {
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    void close() {
        for (ActivityController<? extends Activity> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished and destroyed by the app
            }
        }
    }
}

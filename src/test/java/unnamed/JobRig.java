package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.ixmeno.vest.VestController;
import com.prilemex.user.activity.bean.LoginRetBean;

import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipInputStream;

import io.reactivex.internal.schedulers.SchedulerPoolFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/**
 * Shared set-up of the module job tests: the backend stand-in on 127.0.0.1 as the server setting,
 * a seeded account logged in through the app's own UserApi.login, and screens opened the way the
 * app opens them (a link's SchemeParamsBean through SchemeDispatcher, or a module navigator),
 * then started from the intent that the app sent.
 */
public final class JobRig {

    private static BackendServer backend;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    /** For @BeforeClass: the Application reads the server setting when it is created. */
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0, Paths.get(BackendServer.DEFAULT_DATA_FILE));
        System.setProperty(VestController.SERVER_URL_PROPERTY, backend.baseUrl());
    }

    public static void stopBackend() {
        System.clearProperty(VestController.SERVER_URL_PROPERTY);
        backend.stop();
    }

    /** Runs the main looper (and its clock) until the condition holds or 15 s have passed. */
    public static boolean waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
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

    /** Logs the account in as the login screen does, so that the session holds its user and token. */
    public void logIn(String account, String password) {
        ApiConfig.baseUrl = System.getProperty(VestController.SERVER_URL_PROPERTY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        AtomicReference<LoginRetBean> result = new AtomicReference<>();
        new UserApi().login(host(), account, password, 0, "", "", LoadingType.UNSHOW, new LoginCallback() {
            @Override
            public void onLoginCallback(LoginRetBean retBean) {
                result.set(retBean);
            }

            @Override
            public void onLoginFailure(LoginRetBean retBean) {
                throw new AssertionError("login of " + account + " refused");
            }
        });
        assertTrue("no login answer", waitUntil(() -> result.get() != null));
        assertEquals(account, UserSession.getInstance().getUserName());
    }

    private Activity host;

    /** The screen a link is tapped on. */
    public Activity host() {
        if (host == null) {
            host = start(Activity.class, new Intent());
        }
        return host;
    }

    /** Sends a form to the server setting as the logged-in user, as its screen does, and waits for its answer. */
    public static void send(Activity host, java.util.Map<String, String> form) {
        AtomicReference<AbstractBaseBean> sent = new AtomicReference<>();
        new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onSuccess(AbstractBaseBean bean) {
                sent.set(bean);
            }

            @Override
            public void onError(String message, AbstractBaseBean bean) {
            }

            @Override
            public void onFailure(String message, AbstractBaseBean bean) {
            }
        }, AbstractBaseBean.class).request(host, ApiConfig.baseUrl, "/index.php", form, TaskType.POST, TaskCacheType.UN_READ_CACHE);
        assertTrue("the form is not sent", waitUntil(() -> sent.get() != null));
    }

    /**
     * Taps a view as a user on a phone-sized screen would: scrolled to where a user would scroll it, it must be shown,
     * with room, inside its window (a screen or dialog just opened is given the time it takes to be laid out).
     */
    public static void tap(View view) {
        assertTrue(view + " is not inside the window", inWindow(view) || waitUntil(() -> inWindow(view)));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view is shown with room inside its window, once its scroll parents brought it in as a user scrolls. */
    public static boolean inWindow(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        return inWindowAsIs(view);
    }

    /** The view is shown with room inside its window where its scroll parents have it now, none scrolled to it. */
    public static boolean inWindowAsIs(View view) {
        Rect shown = new Rect();
        View root = view.getRootView();
        return view.isShown() && view.getGlobalVisibleRect(shown) && shown.width() > 0 && shown.height() > 0
                && shown.bottom <= root.getHeight() && shown.right <= root.getWidth();
    }

    /** The first view ends where the second begins or above it, as their window shows them. */
    public static boolean above(View upper, View lower) {
        int[] a = new int[2], b = new int[2];
        upper.getLocationInWindow(a);
        lower.getLocationInWindow(b);
        return a[1] + upper.getHeight() <= b[1];
    }

    /** The list's row at this position as the list shows it, once a user scrolled to it (null if it shows none). */
    public static View row(AdapterView<?> list, int position) {
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The list's row at this position (header rows counted) once a user scrolled to it; it must be shown with room inside the window. */
    public static View shownRow(AdapterView<?> list, int position) {
        View[] row = new View[1];
        assertTrue("row " + position + " of " + list + " is not inside the window", waitUntil(() -> {
            row[0] = row(list, position);
            return row[0] != null && inWindow(row[0]);
        }));
        return row[0];
    }

    /** Taps the list's row at this position as a user would, once it is shown inside the window. */
    public static void tapRow(AdapterView<?> list, int position) {
        list.performItemClick(shownRow(list, position), position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The back key pressed and let go on this screen, through its window as a device delivers it. */
    public static void pressBack(android.app.Activity screen) {
        for (int action : new int[]{android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP}) {
            screen.getWindow().getDecorView().dispatchKeyEvent(new android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK));
        }
    }

    /**
     * Presses the key that the box's own keyboard offers, as a soft keyboard does through the InputConnection the box
     * gives for the EditorInfo it fills: its action (search, send...), or where it asks for a new-line key
     * (IME_FLAG_NO_ENTER_ACTION), that key's text "\n", no key event. The box is focused, as the user's tap on it left
     * it, in a window with focus, as a front window on a device has: the Enter key that an action no listener takes
     * sends to the box reaches it only so.
     */
    public static void pressKey(android.widget.TextView box) {
        assertTrue(box + " takes no focus", box.requestFocus());
        if (!box.hasWindowFocus()) {
            box.getViewRootImpl().windowFocusChanged(true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        android.view.inputmethod.EditorInfo keyboard = new android.view.inputmethod.EditorInfo();
        android.view.inputmethod.InputConnection typing = box.onCreateInputConnection(keyboard);
        if ((keyboard.imeOptions & android.view.inputmethod.EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            typing.commitText("\n", 1);
        } else {
            typing.performEditorAction(keyboard.imeOptions & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the lesson row's 更多 and reads the entries its menu offers (as "[a, b]"); the menu's list. */
    public static android.widget.ListView rowMenu(View row, String offers) {
        JobRig.tap(row.findViewById(com.prilemex.task.R.id.iv_btn_more));
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the lesson's menu does not open", menu != null && menu.isShowing());
        android.widget.ListView entries = menu.getContentView().findViewById(com.prilemex.task.R.id.popu_listview);
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < entries.getCount(); i++) {
            offered.add(((android.widget.TextView) shownRow(entries, i).findViewById(com.prilemex.task.R.id.setting_list_text)).getText().toString());
        }
        assertEquals(offers, offered.toString());
        return entries;
    }

    /** A finger put on the middle of the view, drawn 180 dp down and lifted, as the window gets it. */
    public static void pullDown(View view) {
        drag(view, 180);
    }

    /** The pull list scrolled to its last row, then a finger drawn 180 dp up on it and lifted: the next page asked for. */
    public static void pullUp(com.base.library.greendroid.pulltorefresh.PullToRefreshListView view) {
        view.getRefreshableView().setSelection(view.getRefreshableView().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(view, -180);
        settle();
    }

    /** A finger put on the middle of the view, drawn this many dp (up when negative) and lifted, as the window gets it. */
    public static void drag(View view, int distance) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float dp = view.getResources().getDisplayMetrics().density;
        long now = android.os.SystemClock.uptimeMillis();
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? android.view.MotionEvent.ACTION_DOWN : step == 10 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            android.view.MotionEvent touch = android.view.MotionEvent.obtain(now, now + step * 20, action, at[0] + view.getWidth() / 2f,
                    at[1] + view.getHeight() / 2f + Math.min(step, 9) * distance / 9f * dp, 0);
            view.getRootView().dispatchTouchEvent(touch);
            touch.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** These views show inside the window below the screen's toolbar, none of them under it. */
    public static void belowToolbar(Activity screen, View... views) {
        for (View view : views) {
            assertTrue(view.getResources().getResourceEntryName(view.getId()) + " lies under the toolbar", inWindow(view)
                    && above(((BaseToolbarActivity) screen).getToolbar(), view));
        }
    }

    /** A finger's tap on the middle of the view, as the window gets it; the view must show below the screen's toolbar. */
    public static void fingerTap(Activity screen, View view) {
        belowToolbar(screen, view);
        drag(view, 0);
    }

    /** These views show on the toolbar, inside its bounds, with the page below them. */
    public static void onToolbar(View bar, View page, View... views) {
        android.graphics.Rect barShown = new android.graphics.Rect(), shown = new android.graphics.Rect();
        for (View view : views) {
            assertTrue(view.getResources().getResourceEntryName(view.getId()) + " is not on the toolbar above the page", inWindow(view)
                    && bar.getGlobalVisibleRect(barShown) && view.getGlobalVisibleRect(shown) && barShown.contains(shown) && above(view, page));
        }
    }

    /** The first view of this class under the view, depth first, or null. */
    public static <V extends View> V firstOf(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = firstOf(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        settle();
        return controller.get();
    }

    /**
     * Runs the main looper until the screens' requests came back, as a user waits for a screen to load: the app has
     * none on its way and the stand-in answers none, for a while (at most 5 s).
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 5000;
        for (int quiet = 0; quiet < 4 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            quiet = backend != null && backend.busy() || requestsOnTheirWay() ? 0 : quiet + 1;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Whether a request of the app is still on its way: a thread is in one of its OkHttp calls (the answer's callback
     * included), an OkHttp dispatcher thread started for a call is not back to waiting for work (ApiRequest builds a
     * client, so a dispatcher, for each request), or one of Rx's pools, where Retrofit's calls run, has a task running
     * or due.
     */
    @SuppressWarnings("unchecked")
    private static boolean requestsOnTheirWay() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            boolean waiting = false;
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith("okhttp3.RealCall")) {
                    return true;
                }
                waiting |= frame.getClassName().equals("java.util.concurrent.ThreadPoolExecutor") && frame.getMethodName().equals("getTask");
            }
            if (!waiting && thread.getKey().getName().equals("OkHttp Dispatcher")) {
                return true;
            }
        }
        try {
            Field pools = SchedulerPoolFactory.class.getDeclaredField("POOLS");
            pools.setAccessible(true);
            for (ScheduledThreadPoolExecutor pool : ((Map<ScheduledThreadPoolExecutor, Object>) pools.get(null)).keySet()) {
                if (pool.getActiveCount() > 0 || pool.getQueue().stream()
                        .anyMatch(task -> ((Delayed) task).getDelay(TimeUnit.NANOSECONDS) <= 0)) {
                    return true;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return false;
    }

    /** A link of type 1 with this sub type, as the home page hands it to SchemeDispatcher. */
    public static SchemeParamsBean link(int subType, int userType) {
        SchemeParamsBean bean = new SchemeParamsBean();
        bean.setType(1);
        bean.setSub_type(subType);
        bean.setUser_type(userType);
        return bean;
    }

    /** The link of the phone home page's entry with this text, as its script makes it for the logged-in user. */
    public static SchemeParamsBean homeLink(String text) throws Exception {
        String page;
        try (ZipInputStream zip = new ZipInputStream(RuntimeEnvironment.getApplication().getAssets().open("phone_homepage.zip"))) {
            zip.getNextEntry();
            page = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher entry = Pattern.compile("<a data-params='([^']*)'>" + Pattern.quote(text) + "</a>").matcher(page);
        assertTrue("the home page has no entry " + text, entry.find());
        return new com.google.gson.Gson().fromJson(linkParams(entry.group(1)).toString(), SchemeParamsBean.class);
    }

    /**
     * An entry's data-params as the home page's script fills them: the user's values that the app hands the page (appJs)
     * put in, and the user's rights in that app that the server lists (getWorkbenchApps) added.
     */
    public static JSONObject linkParams(String dataParams) throws Exception {
        JSONObject user = new JSONObject(new WebAppBridge().getUserInfoFromApp());
        Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(dataParams);
        StringBuffer filled = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(filled, Matcher.quoteReplacement(user.optString(m.group(1))));
        }
        JSONObject params = new JSONObject(m.appendTail(filled).toString());
        String rights = new String(new URL(user.getString("domain") + "/index.php?app=interface&mod=Phone&act=getWorkbenchApps&token="
                + android.net.Uri.encode(user.getString("token")) + "&user_id=" + user.getString("user_id")).openStream().readAllBytes(),
                StandardCharsets.UTF_8);
        JSONArray rows = new JSONObject(rights).getJSONArray("data");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.optInt("sub_type") == params.optInt("sub_type", -1)) {
                params.put(row.getString("field"), row.get("value"));
            }
        }
        return params;
    }

    /** Taps the link on the host screen and starts the screen it opens, which must be of this class. */
    public <T extends Activity> T follow(SchemeParamsBean link, Class<T> expected) throws Exception {
        Activity from = host();
        drain();
        SchemeDispatcher.dispatchScheme(from, link, null);
        return next(expected);
    }

    /** Takes a screen to the background and back, as a user leaves it for another and returns. */
    public void leaveAndReturn(Activity screen) {
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get() == screen) c.pause().stop().restart().start().resume();
        }
        settle();
    }

    /** Forgets the screens the app asked for so far. */
    public void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** Starts the first screen the app asked for since the last drain, which must be of this class. */
    public <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = start(expected, intent);
        assertTrue(expected.getSimpleName() + " closed at once", !activity.isFinishing());
        return activity;
    }

    /** In the drive picker the app just opened, opens the file of this name and uses it (使用); the picker, once closed. */
    public com.ixmeno.attach.activity.SkyDriveFragmentActivity pickFromDrive(String name) {
        com.ixmeno.attach.activity.SkyDriveFragmentActivity drive = next(com.ixmeno.attach.activity.SkyDriveFragmentActivity.class);
        SkyDriveDirectoryFragment files = shown(drive, SkyDriveDirectoryFragment.class);
        assertTrue("the drive is not listed", waitUntil(() -> files.directoryList.stream().anyMatch(f -> name.equals(f.getName()))));
        // the sort and type filters above the list and nothing else: no loose row controls, no tab strip
        ViewGroup page = (ViewGroup) files.getView().findViewById(com.ixmeno.attach.R.id.filter_ll).getParent();
        List<Integer> parts = new ArrayList<>();
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i).isShown()) {
                parts.add(page.getChildAt(i).getId());
            }
        }
        assertEquals(java.util.Arrays.asList(com.ixmeno.attach.R.id.filter_ll, com.ixmeno.attach.R.id.sky_drive_pullListView), parts);
        assertTrue(inWindow(files.sortTypeText) && inWindow(files.fileTypeText) && !drive.findViewById(android.R.id.tabs).isShown());
        // the type popup lists the picked kind alone: 视频 leaves the file out, 全部 lists it again
        tap(files.fileTypeLayout);
        tap(files.fileTypePopup.itemViews.get(2));
        assertTrue("a video pick lists other kinds", waitUntil(() -> files.directoryList.stream().noneMatch(f -> name.equals(f.getName()))));
        tap(files.fileTypeLayout);
        tap(files.fileTypePopup.itemViews.get(0));
        assertTrue("全部 leaves the file out", waitUntil(() -> files.directoryList.stream().anyMatch(f -> name.equals(f.getName()))));
        drain();
        tapRow(files.listView.getRefreshableView(), files.directoryList.indexOf(files.directoryList.stream()
                .filter(f -> name.equals(f.getName())).findFirst().get()) + 1);
        com.ixmeno.attach.activity.SkyDriveFileDetailActivity file = next(com.ixmeno.attach.activity.SkyDriveFileDetailActivity.class);
        file.getToolbar().getMenu().performIdentifierAction(com.ixmeno.attach.R.id.menuItem_finish, 0);
        shadowOf(drive).receiveResult(file.getIntent(), shadowOf(file).getResultCode(), shadowOf(file).getResultIntent());
        assertTrue("the file is not picked", waitUntil(drive::isFinishing));
        return drive;
    }

    /** In the drive picker a form opened, ticks the file of this name by its row's tick (tapped thrice: ticked, unticked, ticked, the two states told apart by colour) and takes it with 完成. */
    public com.ixmeno.attach.activity.SkyDriveFragmentActivity tickInDrive(String name) {
        com.ixmeno.attach.activity.SkyDriveFragmentActivity drive = next(com.ixmeno.attach.activity.SkyDriveFragmentActivity.class);
        SkyDriveDirectoryFragment files = shown(drive, SkyDriveDirectoryFragment.class);
        assertTrue("the drive is not listed", waitUntil(() -> files.directoryList.stream().anyMatch(f -> name.equals(f.getName()))));
        int row = files.directoryList.indexOf(files.directoryList.stream().filter(f -> name.equals(f.getName())).findFirst().get()) + 1;
        int[] colour = new int[4];
        for (int taps = 1; taps <= 3; taps++) {
            tap(shownRow(files.listView.getRefreshableView(), row).findViewById(com.ixmeno.attach.R.id.selected_iv));
            android.widget.ImageView tick = shownRow(files.listView.getRefreshableView(), row).findViewById(com.ixmeno.attach.R.id.selected_iv);
            assertEquals("the tick does not follow the taps", drive.getDrawable(taps == 2 ? com.ixmeno.attach.R.drawable.base_icon_select_circle_uncheck
                    : com.ixmeno.attach.R.drawable.base_icon_select_circle_check).getConstantState(), tick.getDrawable().getConstantState());
            colour[taps] = shownColour(tick);
        }
        assertTrue("a ticked and an unticked row look alike: #" + Integer.toHexString(colour[1]), colour[1] != colour[2]);
        drive.getToolbar().getMenu().performIdentifierAction(com.ixmeno.attach.R.id.menuItem_finish, 0);
        assertTrue("the ticked file is not taken", waitUntil(drive::isFinishing));
        return drive;
    }

    /** The colour a user sees at the middle of the picture that an image view shows. */
    public static int shownColour(android.widget.ImageView view) {
        android.graphics.Bitmap shown = ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    /** A finger held on the row until the list takes it up to drag (a long press), drawn this many pixels down and lifted. */
    public static void holdAndDrag(View row, int distance) {
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() / 2f;
        float y = at[1] + row.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        row.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 200));
        for (int step = 1; step <= 10; step++) { // at the list's edge the list would scroll on every frame while held
            row.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                    android.view.MotionEvent.ACTION_MOVE, x, y + step * distance / 10f, 0));
        }
        row.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                android.view.MotionEvent.ACTION_UP, x, y + distance, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The colour a view draws over most of its area (its background in the state it is in, not its words). */
    public static int backColour(View view) {
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(drawn));
        java.util.Map<Integer, Integer> counts = new java.util.HashMap<>();
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                counts.merge(drawn.getPixel(x, y), 1, Integer::sum);
            }
        }
        return java.util.Collections.max(counts.entrySet(), java.util.Map.Entry.comparingByValue()).getKey();
    }

    /** The screen shows a fragment of this class with its view inflated, and returns it. */
    public static <F extends Fragment> F shown(Activity activity, Class<F> cls) {
        waitUntil(() -> find(((FragmentActivity) activity).getSupportFragmentManager(), cls) != null);
        F fragment = find(((FragmentActivity) activity).getSupportFragmentManager(), cls);
        assertNotNull(activity.getClass().getSimpleName() + " shows no " + cls.getSimpleName(), fragment);
        return fragment;
    }

    private static <F extends Fragment> F find(FragmentManager manager, Class<F> cls) {
        for (Fragment f : manager.getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) {
                return cls.cast(f);
            }
            F child = f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    public void close() {
        for (ActivityController<? extends Activity> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (Throwable ignored) { // a screen may have finished itself
            }
        }
    }
}

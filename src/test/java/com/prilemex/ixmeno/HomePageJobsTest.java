package com.prilemex.ixmeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.view.BaseWebviewActivity;
import com.ixmeno.attach.activity.ScanCodeNewActivity;
import com.prilemex.applibrary.activity.OperationManageActivity;
import com.prilemex.applibrary.activity.PadMainActivity;
import com.prilemex.applibrary.activity.PadMainWeexActivity;
import com.prilemex.applibrary.activity.PhoneMain2Activity;
import com.prilemex.office.activity.LeaveMainActivity;
import com.prilemex.office.activity.NewsCreateActivity;
import com.prilemex.office.activity.NewsMainActivity;
import com.prilemex.office.fragment.LeaveWebFragment;
import com.prilemex.office.fragment.NewsWebFragment;
import com.prilemex.openim.activity.GroupInfoActivity;
import com.prilemex.openim.activity.UserInfoActivity;
import com.prilemex.task.activity.TaskStuHomeActivity;
import com.prilemex.teach.activity.TeachEvaluateWxappPageActivity;
import com.prilemex.user.activity.DeveloperReadmeActivity;
import com.prilemex.user.activity.QrCodeLoginActivity;
import com.prilemex.user.activity.SelectChildActivity;
import com.prilemex.user.activity.fragment.AccountInfoLinYiFragment;
import com.taobao.weex.utils.WXFileUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.GuideFragment;
import unnamed.HomeWebFragment2;
import unnamed.JobRig;
import unnamed.JobTestBase;
import unnamed.OperationManageFragment;
import unnamed.SchemeDispatcher;
import unnamed.TeachingWebFragment;
import unnamed.WebHomeFragment;

/**
 * The main screen's home page: each entry of the page that the start unpacks opens its
 * screen with what that screen reads, scanned codes open what they name, a link inside a web page
 * opens its page, and the pad home loads its own page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageJobsTest extends JobTestBase {

    private static final Pattern ENTRY = Pattern.compile("<a data-params='([^']*)'>([^<]*)</a>");
    private AppWalk walk;

    @Before
    public void setUp() {
        AppWalk.freshInstall();
        AppWalk.grantStartPermissions();
        shadowOf(AppWalk.app()).grantPermissions("android.permission.CAMERA");
        walk = new AppWalk(System.out, null);
    }

    @After
    public void tearDown() {
        walk.close();
    }

    /** The home page of the main screen that this account reaches through the start. */
    private WebHomeFragment home(String account, String password) throws Exception {
        Activity main = walk.toMain(walk.toLogin(), account, password);
        assertNotNull("the main screen did not open", main);
        return AppWalk.findFragment(main, WebHomeFragment.class);
    }

    /** The page's entries, text to data-params, from the file the home shows. */
    private static List<String[]> entries(WebHomeFragment home) throws Exception {
        String page = new String(Files.readAllBytes(new File(Uri.parse(home.currentUrl).getPath()).toPath()),
                StandardCharsets.UTF_8);
        List<String[]> entries = new ArrayList<>();
        for (Matcher m = ENTRY.matcher(page); m.find(); ) {
            entries.add(new String[] {m.group(2), m.group(1)});
        }
        return entries;
    }

    /**
     * The link of an entry as the page's script makes it: the data-params with the user's values that the app hands
     * the page (appJs) filled in, and the user's rights in that app that the server lists added.
     */
    private static String link(String dataParams) throws Exception {
        return "yuschool://scheme?params=" + Uri.encode(JobRig.linkParams(dataParams).toString());
    }

    /** Taps the entry with this text on the home page. */
    private static void tap(WebHomeFragment home, String text) throws Exception {
        for (String[] entry : entries(home)) {
            if (entry[0].equals(text)) {
                home.webView.getWebViewClient().shouldOverrideUrlLoading(home.webView, link(entry[1]));
                return;
            }
        }
        throw new AssertionError("the home page has no entry " + text);
    }

    private static Toolbar toolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Toolbar found = toolbar(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text view under this view that shows this text. */
    private static TextView textView(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = textView(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private <T extends Activity> T opened(Class<T> expected) throws Exception {
        T screen = expected.cast(walk.waitForStarted(expected));
        assertNotNull(expected.getSimpleName() + " did not open", screen);
        return screen;
    }

    /**
     * Every entry of the teacher's home page opens a screen; a web list loads the address its entry carries, and the
     * news entry carries the teacher's admin right, so its screen offers to write news.
     */
    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        WebHomeFragment home = home("teacher01", "teach123");
        for (String[] entry : entries(home)) {
            if (entry[0].equals("校园图书馆")) {
                continue; // another app: see openOtherAppOfTheSchool
            }
            walk.drainStarted();
            tap(home, entry[0]);
            assertTrue(entry[0] + " opened nothing", AppWalk.waitUntil(() -> shadowOf(AppWalk.app()).peekNextStartedActivity() != null));
        }

        walk.drainStarted();
        tap(home, "请假");
        LeaveMainActivity leave = opened(LeaveMainActivity.class);
        LeaveWebFragment list = JobRig.shown(leave, LeaveWebFragment.class);
        assertTrue(AppWalk.waitUntil(() -> (ApiConfig.baseUrl + "/webapp/leave/list").equals(list.mWebView.getUrl())));

        tap(home, "校园新闻");
        NewsMainActivity news = opened(NewsMainActivity.class);
        NewsWebFragment newsList = JobRig.shown(news, NewsWebFragment.class);
        assertTrue(AppWalk.waitUntil(() -> (ApiConfig.baseUrl + "/webapp/news/list").equals(newsList.mWebView.getUrl())));
        Menu menu = toolbar(news.getWindow().getDecorView()).getMenu();
        assertNotNull("no create item", menu.findItem(com.prilemex.office.R.id.menu_item_news_create));
        menu.performIdentifierAction(com.prilemex.office.R.id.menu_item_news_create, 0);
        opened(NewsCreateActivity.class);
    }

    /** 作业 opens the homework home of the user's type. */
    @Test
    public void homeworkOpensTheHomeOfTheUsersType() throws Exception {
        WebHomeFragment home = home("student01", "study123");
        walk.drainStarted();
        tap(home, "作业");
        opened(TaskStuHomeActivity.class);
    }

    /** The scanner of the home page opens a scanned user's card, a class's group and a web login's confirm screen. */
    @Test
    public void scannedCodesOpenWhatTheyName() throws Exception {
        WebHomeFragment home = home("teacher01", "teach123");
        Activity main = home.getActivity();
        String[] codes = {"yuschool_uid:10002", "yuschool_class_id:1", "qrcode_login:{\"md\":\"a1b2\",\"os\":\"Windows 网页版\"}"};
        Class<?>[] screens = {UserInfoActivity.class, GroupInfoActivity.class, QrCodeLoginActivity.class};
        for (int i = 0; i < codes.length; i++) {
            walk.drainStarted();
            tap(home, "扫一扫");
            ScanCodeNewActivity scanner = opened(ScanCodeNewActivity.class);
            scanner.onScanQRCodeSuccess(codes[i]);
            assertTrue(AppWalk.waitUntil(scanner::isFinishing));
            shadowOf(main).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
            Intent next = shadowOf(AppWalk.app()).getNextStartedActivity();
            assertNotNull(codes[i] + " opened nothing", next);
            assertEquals(codes[i], screens[i].getName(), next.getComponent().getClassName());
        }
    }

    /**
     * The school's library entry names another app; not installed, its download is offered under its name;
     * installed, it is launched with a ticket of the user that the server takes for a token.
     */
    @Test
    public void openOtherAppOfTheSchool() throws Exception {
        WebHomeFragment home = home("teacher01", "teach123");
        ShadowDialog.reset();
        tap(home, "校园图书馆");
        assertTrue("no answer", AppWalk.waitUntil(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppWalk.textsOf(dialog.getWindow().getDecorView()).contains("尚未安装校园图书馆"));

        ComponentName library = new ComponentName("org.example.library", "org.example.library.Main");
        shadowOf(AppWalk.app().getPackageManager()).addActivityIfNotPresent(library);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(AppWalk.app().getPackageManager()).addIntentFilterForActivity(library, launcher);
        walk.drainStarted();
        tap(home, "校园图书馆");
        Intent[] launched = new Intent[1];
        assertTrue("the library is not launched", AppWalk.waitUntil(() -> (launched[0] = shadowOf(AppWalk.app()).getNextStartedActivity()) != null));
        assertEquals(library, launched[0].getComponent());
        String ticket = launched[0].getStringExtra("ticket");
        assertTrue("no ticket handed on", ticket != null && !ticket.isEmpty());
        try (java.io.InputStream answer = new java.net.URL(ApiConfig.baseUrl + "/interface/User/getTokenByAccessToken?access_token=" + ticket).openStream()) {
            assertTrue("the ticket is not the user's", new String(answer.readAllBytes(), StandardCharsets.UTF_8).contains("\"error_code\":0"));
        }
    }

    /** A type 110 link inside a web page opens its page. */
    @Test
    public void linkInsideAWebPageOpensItsPage() throws Exception {
        rig.logIn("teacher01", "teach123");
        // the web pages' link scheme, as the start reads it from the app's settings
        ApiConfig.webviewScheme = ApiConstants.getConfigValue("webview_scheme", "yuschool");
        SchemeParamsBean portal = JobRig.link(1015, 1);
        portal.setUrl(ApiConfig.baseUrl + "/webapp/portal");
        BaseWebviewActivity page = rig.follow(portal, BaseWebviewActivity.class);
        String inner = ApiConfig.baseUrl + "/webapp/vote/1";
        BaseWebviewActivity.getWebView(page).getWebViewClient().shouldOverrideUrlLoading(BaseWebviewActivity.getWebView(page),
                "yuschool://scheme?params=" + Uri.encode("{\"type\":110,\"title\":\"投票\",\"url\":\"" + inner + "\"}"));
        TeachEvaluateWxappPageActivity opened = rig.next(TeachEvaluateWxappPageActivity.class);
        assertTrue(opened.getIntent().getStringExtra("url").startsWith(inner));
    }

    /** A web page's video asked full screen shows over the page, turned landscape. */
    @Test
    public void webPageVideoGoesFullScreen() throws Exception {
        rig.logIn("teacher01", "teach123");
        SchemeParamsBean portal = JobRig.link(1015, 1);
        portal.setUrl(ApiConfig.baseUrl + "/webapp/portal");
        BaseWebviewActivity page = rig.follow(portal, BaseWebviewActivity.class);
        View video = new View(page);
        BaseWebviewActivity.getWebView(page).getWebChromeClient().onShowCustomView(video, () -> { });
        assertTrue("the video is not shown full screen", video.isShown());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
    }

    /** The home link 运营管理 lists the workbench's operation links with the titles the school gave them; a row dragged keeps its place. */
    @Test
    public void operationLinksShowTheirTitles() throws Exception {
        rig.logIn("teacher01", "teach123");
        OperationManageFragment links = JobRig.shown(rig.follow(JobRig.link(100007, 1), OperationManageActivity.class),
                OperationManageFragment.class);
        RecyclerView rows = links.getView().findViewById(com.prilemex.applibrary.R.id.rv_info);
        assertTrue("no links listed", JobRig.waitUntil(() -> rows.getChildCount() == 2));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.addAll(AppWalk.textsOf(rows.getChildAt(i)));
        }
        assertTrue(titles.toString(), titles.contains("校园新闻") && titles.contains("家校共育"));

        // a finger held on the first link and drawn below the second moves it there, and the links list in the order sent
        assertTrue(AppWalk.textsOf(rows.getChildAt(0)).contains("家校共育"));
        JobRig.holdAndDrag(rows.getChildAt(0), rows.getChildAt(0).getHeight() * 3 / 2);
        RecyclerView again = JobRig.shown(rig.follow(JobRig.link(100007, 1), OperationManageActivity.class), OperationManageFragment.class)
                .getView().findViewById(com.prilemex.applibrary.R.id.rv_info);
        assertTrue("the order is not kept", JobRig.waitUntil(() -> again.getChildCount() == 2 && AppWalk.textsOf(again.getChildAt(0)).contains("校园新闻")));
    }

    /** The seeded account whose login answer names the native home (new_app_index) gets the tab home, its web home page on screen. */
    @Test
    public void nativeHomeShowsItsWebHome() throws Exception {
        PhoneMain2Activity main = nativeHome();
        HomeWebFragment2 home = JobRig.shown(main, HomeWebFragment2.class);
        View page = home.getView().findViewById(com.prilemex.applibrary.R.id.frg_web_webview);
        assertTrue("the home page has no room", JobRig.inWindow(page) && page.getHeight() > main.getWindow().getDecorView().getHeight() / 2);
        assertTrue("the tabs are not on screen", JobRig.inWindow(main.findViewById(com.prilemex.applibrary.R.id.main_tab_five_layout)));
        assertNotNull("the home page is not loaded", home.mWebView.getUrl());
    }

    /** In a test build the 我的 tab of the tab home lists 研发说明, whose page is the app's developer guide with the app's name. */
    @Test
    public void developerGuide() throws Exception {
        PhoneMain2Activity main = nativeHome();
        Boolean testEnv = ApiConstants.isTestEnv;
        ApiConstants.isTestEnv = true;
        try {
            JobRig.tap(main.findViewById(com.prilemex.applibrary.R.id.main_tab_five_layout));
            View mine = JobRig.shown(main, AccountInfoLinYiFragment.class).getView();
            rig.drain();
            View item = textView(mine, "研发说明");
            while (!item.hasOnClickListeners()) {
                item = (View) item.getParent();
            }
            JobRig.tap(item);
            GuideFragment guide = JobRig.shown(rig.next(DeveloperReadmeActivity.class), GuideFragment.class);
            guide.onFinishLoadWebPage(); // as the page's loading ends
            String page = shadowOf((android.webkit.WebView) guide.mWebView.getView()).getLastLoadDataWithBaseURL().data;
            assertTrue(page, page.contains("研发说明") && page.contains(ApiConstants.appName) && !page.contains("APP_NAME"));
        } finally {
            ApiConstants.isTestEnv = testEnv;
        }
    }

    /**
     * The seeded parent of two children, whose login answer names the tab home, opens 我的 there: its 当前绑定学生
     * shows the first child and the registration day; the row opens 切换学生, whose other child it then shows.
     */
    @Test
    public void parentSwitchesChild() throws Exception {
        PhoneMain2Activity main = nativeHome("parent02", "family456");
        JobRig.tap(main.findViewById(com.prilemex.applibrary.R.id.main_tab_five_layout));
        View mine = JobRig.shown(main, AccountInfoLinYiFragment.class).getView();
        assertTrue("no registration day", JobRig.waitUntil(() -> textView(mine, "2022-03-01") != null));
        View row = textView(mine, "张同学");
        assertTrue("the first child is not shown", row != null && JobRig.inWindow(row));
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        rig.drain();
        JobRig.tap(row);
        SelectChildActivity switcher = rig.next(SelectChildActivity.class);
        assertTrue("children listed: " + switcher.children.size(), JobRig.waitUntil(() -> switcher.children.size() == 2));
        JobRig.tapRow(switcher.listView, 1);
        assertTrue(switcher.isFinishing());
        shadowOf(main).receiveResult(switcher.getIntent(), shadowOf(switcher).getResultCode(), shadowOf(switcher).getResultIntent());
        assertTrue("the switched child is not shown", JobRig.waitUntil(() -> textView(mine, "李同学") != null && textView(mine, "张同学") == null));
    }

    /** The tab home that the start opens after the login of the seeded teacher whose login answer names it (new_app_index). */
    private PhoneMain2Activity nativeHome() throws Exception {
        return nativeHome("teacher03", "teach789");
    }

    /** The tab home that the start opens after the login of a seeded account whose login answer names it. */
    private PhoneMain2Activity nativeHome(String account, String password) throws Exception {
        Activity login = walk.toLogin();
        walk.logIn(login, account, password);
        PhoneMain2Activity main = (PhoneMain2Activity) walk.waitForStarted(PhoneMain2Activity.class);
        assertNotNull("the login opened no tab home", main);
        return main;
    }

    /** The pad home (a student's pad) loads the teaching route of its own page, and the Weex home has its page. */
    @Test
    public void padHomeLoadsItsPage() {
        rig.logIn("student01", "study123");
        String flavor = ApiConstants.flavor;
        ApiConstants.flavor = "padst";
        try {
            SchemeDispatcher.updateHomepageAssets(RuntimeEnvironment.getApplication());
            PadMainActivity pad = rig.start(PadMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), PadMainActivity.class));
            TeachingWebFragment teaching = JobRig.shown(pad, TeachingWebFragment.class);
            Uri loaded = Uri.parse(teaching.webView.getUrl());
            assertEquals("file", loaded.getScheme());
            assertTrue(new File(loaded.getPath()).exists());
            assertTrue(loaded.getFragment().startsWith("/wsvd/teaching/coursePlatform/coursePlatformWebMyTeaching"));

            PadMainWeexActivity weex = rig.start(PadMainWeexActivity.class, new Intent(RuntimeEnvironment.getApplication(), PadMainWeexActivity.class));
            assertNotNull("the Weex home has no page", WXFileUtils.loadAsset(weex.getWeexAssertFile(), weex));
        } finally {
            ApiConstants.flavor = flavor;
        }
    }
}

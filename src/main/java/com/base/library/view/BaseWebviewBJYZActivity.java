/*
 * Hosts a web page described by a parcelable scheme bean in the launching intent, and adds
 * full-screen video, geolocation prompts, file downloads and in-app navigation to the inherited
 * web activity. initData reads the URL and flags, sets up the toolbar and user agent, and loads
 * the page. It then installs the chrome client and the download listener. Downloads run off the UI
 * thread and report back through MessageHandler with a numeric code: 1 and 2 for resource
 * downloads started from shouldOverrideUrl, and 3 and 4 for downloads the webview starts. The
 * handler then opens the file or shows a failure toast.
 */
package com.base.library.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.base.library.R;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.app.BaseApplication;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import unnamed.BaseWebActivity2;
import unnamed.DownloadCallback;
import unnamed.Downloader;
import unnamed.FileDownloader2;
import unnamed.FileUtil;
import unnamed.LogUtil;
import unnamed.SchemeDispatcher;
import unnamed.StoragePathHelper;

public class BaseWebviewBJYZActivity extends BaseWebActivity2 {

    /**
     * Bound in initView; initData and the later callbacks dereference it without a null check, so
     * it must be bound before they run.
     */
    public WebView webView = null;
    /**
     * Only the value 1 keeps this screen on the back stack when shouldOverrideUrl opens a child
     * page; any other value finishes it.
     */
    public int keepParentIntent = 0;
    /**
     * Nonzero hides the toolbar outright; zero hides it only in landscape.
     */
    public int noToolbar = 0;
    /**
     * Nonzero stops setWebviewBackEnable from ever showing the close menu item.
     */
    public int disableWebviewBack = 0;
    public androidx.appcompat.app.AppCompatActivity appActivity;


    @Override
    public int getLayoutResId() {
        return R.layout.base_webview_activity;
    }

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.webview_web);
    }

    @Override
    public int findViewByIdForWebView() {
        return R.id.webview_web;
    }

    @Override
    public void initData() {
        appActivity = this;
        keepParentIntent = 0;
        noToolbar = 0;
        // Missing extras finish the screen with a toast, but the clients below are still
        // installed, because only the empty-URL branch returns early.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            SchemeParamsBean schemeParamsBean = bundle.getParcelable("schema_info");
            String urlString = schemeParamsBean.getUrl();
            // The URL arrives percent-encoded and is decoded once, e.g. 'a%2Fb' becomes 'a/b'.
            urlString = Uri.decode(urlString);
            keepParentIntent = bundle.getInt("keep_parent_intent", 0);
            noToolbar = bundle.getInt("no_toolbar", 0);
            disableWebviewBack = bundle.getInt("disable_webview_back", 0);
            if (TextUtils.isEmpty(urlString)) {
                finishWithEmptyUrl();
                return;
            } else {
                if (noToolbar != 0) {
                    setToolbarHide(true);
                    setHideToolbarOnLandscape(false);
                } else {
                    setHideToolbarOnLandscape(true);
                }
                // Pages whose URL lacks the marker substring get a fixed mobile-browser user-agent
                // string; matching pages keep the default one.
                if(!urlString.contains("yuschool")){
                    webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 9.0.0; HuaWei Build/tt) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/65.0.0.0 Mobile Safari/537.36");
                }

                loadWebViewUrl(urlString);
            }
        } else {
            finishWithEmptyUrl();
        }
        // Video full-screen requests from the page go to showFullscreen and hideFullscreen, and
        // also force the orientation: landscape while a custom view is shown, portrait after it
        // closes.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public View getVideoLoadingProgressView() {
                // An empty full-size frame (-1 is MATCH_PARENT) serves as the video loading view.
                FrameLayout frameLayout = new FrameLayout(BaseWebviewBJYZActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                return frameLayout;
            }

            @Override
            public void onHideCustomView() {
                hideFullscreen(BaseWebviewBJYZActivity.this);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                showFullscreen(BaseWebviewBJYZActivity.this, view, customViewCallback);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // The dialog cannot be cancelled without choosing. The third argument false tells
                // the callback not to retain the decision, so the prompt can appear again for the
                // same origin.
                new AlertDialog.Builder(BaseWebviewBJYZActivity.this)
                        .setMessage(origin + " 请求获取位置信息")
                        .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                        .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                        .setCancelable(false)
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

        });
        // Created here so that download callbacks running on other threads post back to the looper
        // of the thread that runs initData.
        handler2 = new MessageHandler(this);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String contentDispositionString, String mimetype, long l) {
                LogUtil.info("robin", "url " + url);
                // The page's cookies for this URL are passed to the downloader so the download
                // request carries the same session.
                String cookie = CookieManager.getInstance().getCookie(url);
                LogUtil.info("robin", "获取cookie " + cookie);
                //下载文件的name
                String fileName;
                // Takes the text after the first '=' in the header, trims it, and strips quotes
                // and any directory part, so 'attachment; filename="docs/a.pdf"' yields 'a.pdf'.
                // Without a filename, the name is guessed from the URL and the MIME type.
                if (contentDispositionString != null && contentDispositionString.contains("filename")) {
                    int start = contentDispositionString.indexOf("=");
                    fileName = baseFileName(contentDispositionString.substring(start + 1).trim().replace("\"", ""));
                } else {
                    fileName = URLUtil.guessFileName(url, null, mimetype);
                }
                // Runs the download on a new plain thread; results reach the UI only through
                // handler2 messages.
                new Thread(() -> downloadFile(url, fileName, cookie)).start();

            }

            private void downloadFile(String url, String fileName, String cookie) {

                FileDownloader2.getInstance().downloadWithCookie(url, FileDownloader2.getDownloadPath(), fileName, cookie, new FileDownloader2.DownloadListener2() {

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onError(Exception e) {
                        LogUtil.info("robin", "失败 " + e.toString());
                        // Code 4 makes the handler show the download-failure toast.
                        Message msg = Message.obtain();
                        msg.what = 4;
                        handler2.sendMessage(msg);
                    }

                    @Override
                    public void onComplete(File file) {
                        LogUtil.info("robin", "下载成功 " + file.getAbsolutePath());
                        Message msg = Message.obtain();
                        // Code 3 carries the absolute path in obj, and that is what the handler
                        // opens.
                        msg.what = 3;
                        msg.obj = file.getAbsolutePath();
                        Bundle data = new Bundle();
                        data.putString("name", fileName);
                        data.putString("path", file.getAbsolutePath());
                        msg.setData(data);
                        handler2.sendMessage(msg);
                    }
                });
            }
        });


    }

    /**
     * Assigned in initData and read by every download callback in both download paths.
     */
    public MessageHandler handler2;

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean isInitialScaleEnabled() {
        return false;
    }

    @Override
    public String getToolbarTitle() {
        // Reads the title from the same scheme bean as the URL; an empty title falls back to a
        // fixed default text.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            SchemeParamsBean schemeParamsBean = bundle.getParcelable("schema_info");
            String title = schemeParamsBean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }
        return "网页内容";
    }


    @Override
    public boolean enableInitWebView() {
        return true;
    }

    @Override
    public int findViewByIdForLoadingView() {
        return R.id.activity_web_loadingview;
    }

    /**
     * finish does not end the calling method, so callers that must stop return right after this.
     */
    public final void finishWithEmptyUrl() {
        Toast.makeText(this, "打开页面地址为空", Toast.LENGTH_SHORT).show();
        finish();
    }

    /*视频*/
    public FrameLayout fullscreenHolder;
    /**
     * Kept while a video view is full-screen, and told when that view is removed.
     */
    public IX5WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Non-null only while a full-screen view is attached; enterFullscreen and exitFullscreen both
     * check it.
     */
    public View customView;
    public static final FrameLayout.LayoutParams fullscreenLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


    /**
     * Only one custom view is shown at a time: a second request is declined at once by telling its
     * callback the view was hidden. Otherwise the view is wrapped in a FullscreenHolder and added
     * on top of the decor view, which is cast to FrameLayout. Passing false to setFullscreen sets
     * the full-screen window flag.
     */
    public final void enterFullscreen(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        if (customView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        getWindow().getDecorView();
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        fullscreenHolder = new BaseWebviewBJYZActivity.FullscreenHolder(BaseWebviewBJYZActivity.this);
        fullscreenHolder.addView(view, fullscreenLayoutParams);
        decorView.addView(fullscreenHolder, fullscreenLayoutParams);
        customView = view;
        setFullscreen(false);
        this.customViewCallback = customViewCallback;
    }

    /**
     * Black backdrop for full-screen video. Returning true from onTouchEvent consumes the touches
     * that reach it, so they do not fall through to the page beneath.
     */
    public static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    public static WebView getWebView(BaseWebviewBJYZActivity activity) {
        return activity.webView;
    }

    /**
     * Static bridges that the chrome client callbacks call.
     */
    public static void hideFullscreen(BaseWebviewBJYZActivity activity) {
        activity.exitFullscreen();
    }

    public static void showFullscreen(BaseWebviewBJYZActivity activity, View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        activity.enterFullscreen(view, customViewCallback);
    }

    /**
     * Does nothing unless a view is shown. It clears the window flag, detaches the holder and
     * resets both fields before notifying the callback, so any exitFullscreen reached from that
     * callback returns early. Finally it makes the webview visible again.
     */
    public final void exitFullscreen() {
        if (customView == null) {
            return;
        }

        setFullscreen(true);

        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        decorView.removeView(fullscreenHolder);
        fullscreenHolder = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    // true clears the fullscreen window flag, false sets it
    public final void setFullscreen(boolean enabled) {
        // Example: enabled=false gives bits=FLAG_FULLSCREEN, which setFlags sets; enabled=true
        // gives 0, which clears the flag under the same mask.
        int bits = enabled ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(bits, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void onBackPressed() {
        // The history is only logged; the choice below does not use it.
        WebBackForwardList webBackForwardList = webView.copyBackForwardList();
        for (int i = 0; i < webBackForwardList.getSize(); i++) {
            LogUtil.info("robin", "当前记录:i= " + i + "  url:" + webBackForwardList.getItemAtIndex(i).getUrl());
        }

        // For one fixed application name, back always closes the screen. For any other name, back
        // steps through page history while webviewBack allows it, and closes the screen once it
        // does not.
        if (BaseApplication.getAppName().equals("songshanhu")) {
            finish();
        } else {
            if (webviewBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    public MenuItem finishMenuItem;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.base_finish_menu, menu);
        // The close item starts hidden and becomes visible only through setWebviewBackEnable.
        finishMenuItem = menu.findItem(R.id.menu_item_finish);
        finishMenuItem.setTitle("关闭");
        finishMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                finish();
                return false;
            }
        });
        finishMenuItem.setVisible(false);
        return true;
    }

    @Override
    public void setWebviewBackEnable(boolean enable) {
        // Has no effect before the menu exists (the item is still null) or when the intent
        // disabled webview back; otherwise the item's visibility follows enable.
        if (disableWebviewBack == 0)
            if (finishMenuItem != null) {
                if (enable) {
                    finishMenuItem.setVisible(true);
                } else
                    finishMenuItem.setVisible(false);
            }
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean data) throws Exception {
        // Type 4 closes the page. A bean with a URL opens a fresh instance carrying only
        // schema_info, so the child reads keep_parent_intent, no_toolbar and disable_webview_back
        // as 0. Without a URL, only types 113 and 126 are handled.
        if (data.getType() == 4) {
            finish();
        } else {
            if (!TextUtils.isEmpty(data.getUrl())) {
                Intent intent = new Intent(BaseWebviewBJYZActivity.this, BaseWebviewBJYZActivity.class);
                intent.putExtra("schema_info", data);
                startActivity(intent);
                if (keepParentIntent != 1) {
                    finish();
                }
            } else {

                if (data.getType() == 113) {

                    // A nonzero class id replaces the target id with its decimal string.
                    if (data.getClass_id() != 0)
                        data.setTarget_id(String.valueOf(data.getClass_id()));

                    // Looked up by reflection and invoked with a null receiver, so onAppScheme
                    // must be a public static method taking (Activity, SchemeParamsBean). Lookup
                    // and invocation errors propagate through the throws clause.
                    Method method = SchemeDispatcher.class.getMethod("onAppScheme", Activity.class, SchemeParamsBean.class);
                    ((Boolean) method.invoke(null, getActivity(), data)).booleanValue();


                } else if (data.getType() == 126) {
                    // Only target type 2 downloads. The resource type is captured for the handler,
                    // which media-scans type 1 files before opening them.
                    if (data.getTarget_type() == 2) {
                        String url = data.getDownload_url();
                        long resourceType = data.getResource_type();
                        LogUtil.info("robin", "url " + url);

                        // Dropping the directory parts keeps the file directly inside the download
                        // directory.
                        String name = baseFileName(data.getResource_name());


                        Downloader.download(url, getDownloadPath() + "/" + name, new DownloadCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onProgress(int progress) {

                            }

                            @Override
                            public void onSuccess(String path) {
                                LogUtil.info("robin", "下载成功 " + path);
                                Message msg = Message.obtain();
                                // Code 1 tells the handler to open the file at path.
                                msg.what = 1;
                                Bundle data = new Bundle();
                                data.putString("path", path);
                                data.putLong("type", resourceType);
                                msg.setData(data);
                                handler2.sendMessage(msg);
                            }

                            @Override
                            public void onFailure(String error) {
                                LogUtil.info("robin", "失败 " + error);
                                Message msg = Message.obtain();
                                // Code 2 shows the failure toast.
                                msg.what = 2;
                                handler2.sendMessage(msg);
                            }
                        });

                    }


                }


            }
        }
    }


    public static final String localDirName = "download";

    /**
     * Target folder for downloads triggered through shouldOverrideUrl.
     */
    public static String getDownloadPath() {
        return StoragePathHelper.getDirectory(localDirName);
    }

    /**
     * Keeps the part after the last '/' or '\'. If neither occurs, both indexes are -1, so the
     * start is 0 and the whole name is kept. For example, 'x/y\z.doc' becomes 'z.doc', '.' and
     * '..' become empty, and null stays null.
     */
    private static String baseFileName(String name) {
        if (name == null) {
            return null;
        }
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        return (".".equals(base) || "..".equals(base)) ? "" : base;
    }


    /**
     * Holds the activity only weakly, so queued download messages do not keep a closed activity in
     * memory.
     */
    public static class MessageHandler extends Handler {

        public WeakReference<BaseWebActivity2> activityRef;

        public MessageHandler(BaseWebActivity2 activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Bundle data = msg.getData();
                    String path = data.getString("path", "");
                    long type = data.getLong("type", 0);
                    // Type 1 files are passed to the media scanner first so media apps can see
                    // them; every successful file is then opened through an intent.
                    if (type == 1) {
                        String[] urlsGroup = new String[]{path};
                        MediaScannerConnection.scanFile(activityRef.get(), urlsGroup, null, null);
                    }
                    Intent intent1 = FileUtil.getOpenFileIntent(path);
                    activityRef.get().startActivity(intent1);
                    break;
                case 3:
                    Bundle data1 = msg.getData();
                    String name = data1.getString("name");
                    String path1 = data1.getString("path");
                    // Opens the absolute path carried in obj.
                    FileUtil.openFile(activityRef.get().getContext(), msg.obj.toString());

                    break;
                // Both download paths share one failure toast.
                case 2:
                case 4:
                    Toast.makeText(activityRef.get(), "下载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    }


}

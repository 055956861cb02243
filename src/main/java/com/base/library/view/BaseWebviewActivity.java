/*
 * Hosts a web page in a WebView, configured from a SchemeParamsBean passed under "schema_info" in
 * the launching intent. initView binds the webView field, which initData then uses: it reads the
 * intent flags, sets toolbar behaviour and the user agent, loads the URL, and installs a chrome
 * client for file choosing, geolocation prompts and fullscreen video, plus a download listener.
 * Downloads run on background threads and report back through MessageHandler, whose message codes
 * 1 to 4 drive the toasts and file opening on the main thread. shouldOverrideUrl routes in-page
 * scheme links by type: it may close the page, dispatch reflectively, open another instance of
 * this activity or download a resource.
 */
package com.base.library.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.base.library.R;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.greendroid.hud.ProgressHUD;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.URL;

import unnamed.BaseWebActivity;
import unnamed.DownloadCallback;
import unnamed.Downloader;
import unnamed.FileDownloader2;
import unnamed.FileUtil;
import unnamed.LogUtil;
import unnamed.SchemeDispatcher;
import unnamed.StoragePathHelper;
import unnamed.WebChromeFileChooser;

public class BaseWebviewActivity extends BaseWebActivity {
    /**
     * Close item from the options menu. It is null until onCreateOptionsMenu runs, so
     * setWebviewBackEnable checks it before use.
     */
    public MenuItem finishMenuItem;
    //是否保留父类的intent
    public int keepParentIntent = 0;
    /**
     * Read from the "no_toolbar" extra. Any non-zero value hides the toolbar for the whole page.
     */
    public int noToolbar = 0;
    //是否禁用webview的返回
    public int disableWebviewBack = 0;
    /**
     * Bound in initView and dereferenced without a null check in initData, so initView must run
     * first.
     */
    public WebView webView = null;
    public androidx.appcompat.app.AppCompatActivity hostActivity;
    /**
     * Black overlay added to the window's decor view while fullscreen video is shown, and null
     * otherwise.
     */
    public FrameLayout fullscreenHolder;
    public WebChromeFileChooser fileChooserClient;
    /**
     * Non-null exactly while a fullscreen custom view is displayed. enterFullscreen and
     * exitFullscreen use it as the "already fullscreen" flag.
     */
    public View customView;
    /**
     * Created in initData. Download threads post results here so that toasts and activity starts
     * happen on the thread that built it.
     */
    public MessageHandler messageHandler;
    public static final String localDirName = "download";

    /**
     * Returns the last path segment, without the query. For a URL whose path is /files/a.pdf this
     * gives "a.pdf"; a path ending in "/" gives "". A malformed URL is logged and yields null.
     */
    public static String getFileNameFromUrl(String urlString) {
        try {
            URL url = new URL(urlString);
            String path = url.getPath();
            return path.substring(path.lastIndexOf('/') + 1);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String getToolbarTitle() {
        // The title comes from the bean's title when the intent has extras and the title is
        // non-empty. Otherwise the fixed default text is returned.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            SchemeParamsBean schemaInfo = bundle.getParcelable("schema_info");
            String title = schemaInfo.getTitle();
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }
        return "网页内容";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean isInitialScaleEnabled() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.base_webview_activity;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {
        // The flags are reset first, so a missing bundle leaves the defaults of 0 in place.
        hostActivity = this;
        keepParentIntent = 0;
        noToolbar = 0;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            SchemeParamsBean schemaInfo = bundle.getParcelable("schema_info");
            // The URL is percent-decoded before the emptiness check and before loading, so encoded
            // scheme URLs load in their plain form.
            String url = Uri.decode(schemaInfo.getUrl());
            keepParentIntent = bundle.getInt("keep_parent_intent", 0);
            noToolbar = bundle.getInt("no_toolbar", 0);
            //是否启动非webview的back键
            disableWebviewBack = bundle.getInt("disable_webview_back", 0);
            if (TextUtils.isEmpty(url)) {
                // An empty URL closes the page at once, and return skips the chrome client and
                // download listener setup.
                showEmptyUrlToastAndFinish();
                return;
            } else {
                // With no_toolbar set, the toolbar stays hidden even in portrait. Otherwise it is
                // shown and hidden only in landscape.
                if (noToolbar != 0) {
                    setToolbarHide(true);
                    setHideToolbarOnLandscape(false);
                } else {
                    setHideToolbarOnLandscape(true);
                }
                //判断ua
                if (!url.contains("yuschool")) {
                    // URLs that do not contain the marker string get this fixed mobile browser
                    // user-agent. Matching URLs keep the WebView default.
                    webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 9.0.0; HuaWei Build/tt) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/65.0.0.0 Mobile Safari/537.36");
                }
                loadWebViewUrl(url);
            }
        } else {
            // This branch does not return, so setup continues below while the activity finishes.
            showEmptyUrlToastAndFinish();
        }
        // The anonymous subclass adds a blank video loading view, a confirm dialog for
        // geolocation, and fullscreen handling on top of the file chooser's behaviour.
        fileChooserClient = new WebChromeFileChooser((androidx.appcompat.app.AppCompatActivity) getActivity(), "") {
            @Override
            public View getVideoLoadingProgressView() {
                // An empty full-size frame serves as the loading placeholder for video.
                FrameLayout frameLayout = new FrameLayout(BaseWebviewActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }


            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // The user's choice is delivered through callback.invoke with retain set to false,
                // so the permission is not remembered for later requests.
                new android.app.AlertDialog.Builder(BaseWebviewActivity.this).setMessage(origin + " 请求获取位置信息").setCancelable(false)
                        .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                        .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false)).show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onHideCustomView() {
                BaseWebviewActivity.this.exitFullscreen();
                // Leaving video fullscreen forces portrait. Entering it, below, forces landscape.
                BaseWebviewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                BaseWebviewActivity.this.enterFullscreen(view, callback);
                BaseWebviewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            }
        };
        // The handler keeps only a weak reference to this activity, so pending download messages
        // do not keep a finished activity alive.
        messageHandler = new MessageHandler(this);
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                //根据url下载文件
                LogUtil.info("dandy", "url " + url);
                // The page's cookies for this URL are passed to the downloader, so downloads that
                // need the web session still succeed.
                String cookie = CookieManager.getInstance().getCookie(url);
                //根据contentDisposition下载
                if (contentDisposition.contains("filename")) {
                    // The name is everything after the first "=", trimmed and stripped of quotes.
                    // For instance, attachment; filename="report.pdf" gives report.pdf. A value
                    // such as "../x.pdf" resolves outside the download directory and is refused
                    // with message 4.
                    String fileName = contentDisposition.substring(contentDisposition.indexOf("=") + 1).trim().replace("\"", "");
                    String downloadDir = FileDownloader2.getDownloadPath();
                    if (!isInsideDirectory(downloadDir, new File(downloadDir, fileName))) {
                        Message message = Message.obtain();
                        message.what = 4;
                        messageHandler.sendMessage(message);
                        return;
                    }
                    // The download blocks, so it runs off the main thread. Its callbacks only post
                    // messages and never touch views directly.
                    new Thread(() -> {
                        downloadFileWithCookie(url, fileName, cookie);
                    }).start();
                } else {
                    // With no filename header, the name is taken from the URL path and the file is
                    // saved to the public Downloads directory while a progress HUD is shown.
                    LogUtil.info("dandy", "文件名 " + getFileNameFromUrl(url));
                    String fileNameFromUrl = BaseWebviewActivity.getFileNameFromUrl(url);
                    ProgressHUD progressHUD = ProgressHUD.show(BaseWebviewActivity.this.getContext(), "下载中", true, false, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                        }
                    });
                    new Thread(() -> {
                        downloadFileWithHud(url, fileNameFromUrl, cookie, progressHUD);
                    }).start();
                }
            }

            //带cookie的下载任务
            private void downloadFileWithCookie(String url, String fileName, String cookie) {
                // The file goes into FileDownloader2's own download path. On success, message 3
                // carries the absolute path both in obj and in the bundle, and the handler opens
                // the file using obj.
                FileDownloader2.getInstance().downloadWithCookie(url, FileDownloader2.getDownloadPath(), fileName, cookie, new FileDownloader2.DownloadListener2() {
                    @Override
                    public void onError(Exception e) {
                        LogUtil.info("dandy", "失败 " + e.toString());
                        Message message = Message.obtain();
                        message.what = 4;
                        messageHandler.sendMessage(message);
                    }

                    @Override
                    public void onComplete(File file) {
                        LogUtil.info("dandy", "下载成功 " + file.getAbsolutePath());
                        Message message = Message.obtain();
                        message.what = 3;
                        message.obj = file.getAbsolutePath();
                        Bundle bundle = new Bundle();
                        bundle.putString("name", fileName);
                        bundle.putString("path", file.getAbsolutePath());
                        message.setData(bundle);
                        messageHandler.sendMessage(message);
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
            }

            private void downloadFileWithHud(String url, String fileNameFromUrl, String cookie, ProgressHUD progressHUD) {
                // The HUD is cancelled on success and dismissed on error, so it closes in both
                // cases.
                FileDownloader2.getInstance().downloadWithCookie(url, getPublicDownloadDirectory(), fileNameFromUrl, cookie, new FileDownloader2.DownloadListener2() {
                    @Override
                    public void onComplete(File file) {
                        LogUtil.info("dandy", "下载成功 " + file.getAbsolutePath());
                        Message message = Message.obtain();
                        message.what = 3;
                        message.obj = file.getAbsolutePath();
                        Bundle bundle = new Bundle();
                        bundle.putString("name", fileNameFromUrl);
                        bundle.putString("path", file.getAbsolutePath());
                        message.setData(bundle);
                        messageHandler.sendMessage(message);
                        progressHUD.cancel();
                    }

                    @Override
                    public void onError(Exception e) {
                        LogUtil.info("dandy", "失败 " + e.toString());
                        Message message = Message.obtain();
                        message.what = 4;
                        messageHandler.sendMessage(message);
                        progressHUD.dismiss();
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
            }
        });
        // Any exception while installing the chrome client is swallowed, leaving the WebView's
        // previous client in place.
        if (webView != null) {
            try {
                webView.setWebChromeClient(fileChooserClient);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean enableInitWebView() {
        return true;
    }

    public final void showEmptyUrlToastAndFinish() {
        Toast.makeText(BaseWebviewActivity.this, "打开页面地址为空", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public int findViewByIdForLoadingView() {
        return R.id.activity_web_loadingview;
    }

    @Override
    public int findViewByIdForWebView() {
        return R.id.webview_web;
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.webview_web);
    }

    /**
     * Overlay for fullscreen video. It returns true from onTouchEvent, which consumes every touch
     * so none reach the views beneath it.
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

    public static final FrameLayout.LayoutParams fullscreenLayoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * The argument has the opposite sense to the window flag. Passing true clears FLAG_FULLSCREEN
     * and false sets it, so enterFullscreen passes false to hide the status bar.
     */
    public final void setFullscreenFlag(boolean fullscreen) {
        int bits = fullscreen ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(bits, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public final void exitFullscreen() {
        // This is a no-op when no custom view is shown, which makes a repeated hide call harmless.
        if (customView == null) {
            return;
        }
        setFullscreenFlag(true);
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        decorView.removeView(fullscreenHolder);
        fullscreenHolder = null;
        customView = null;
        // The WebView is told that the custom view is gone only after the overlay has been removed
        // and the state cleared.
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    public IX5WebChromeClient.CustomViewCallback customViewCallback;

    public final void enterFullscreen(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // While one custom view is already shown, a new request is refused at once by calling its
        // own callback's onCustomViewHidden.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        fullscreenHolder = new FullscreenHolder(this);
        fullscreenHolder.addView(view, fullscreenLayoutParams);
        decorView.addView(fullscreenHolder, fullscreenLayoutParams);
        customView = view;
        setFullscreenFlag(false);
        // The callback is kept so that exitFullscreen can notify the WebView later.
        customViewCallback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded so that the file chooser can deliver picked files to the
        // page. It is null if initData has not reached its creation.
        if (fileChooserClient != null) {
            fileChooserClient.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_finish_menu, menu);
        finishMenuItem = menu.findItem(R.id.menu_item_finish);
        finishMenuItem.setTitle("关闭");
        finishMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                finish();
                // The click finishes the activity. The item starts hidden and only
                // setWebviewBackEnable shows it.
                return false;
            }
        });
        finishMenuItem.setVisible(false);
        return true;
    }

    @Override
    public void setWebviewBackEnable(boolean enable) {
        // When disable_webview_back was non-zero, the close item keeps its current visibility
        // whatever the WebView reports.
        if (disableWebviewBack == 0) {
            if (finishMenuItem != null) {
                if (enable) {
                    finishMenuItem.setVisible(true);
                } else {
                    finishMenuItem.setVisible(false);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always closes the activity and does not step back through the WebView's history.
        finish();
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean schemeParamsBean) throws Exception {
        LogUtil.info("dandy", "baseWebView :" + schemeParamsBean.toString());
        //处理各种scheme的模块
        if (schemeParamsBean.getType() == 4) {
            finish();
        } else {
            if (!TextUtils.isEmpty(schemeParamsBean.getUrl())) {
                if (schemeParamsBean.getType() == 110) {
                    LogUtil.info("dandy", "------");
                    // The call resolves a static method onAppScheme(Activity, SchemeParamsBean) by
                    // reflection and invokes it with a null receiver. A missing method throws out
                    // of shouldOverrideUrl.
                    Method onAppScheme = SchemeDispatcher.class.getMethod("onAppScheme", Activity.class, SchemeParamsBean.class);
                    boolean invoke = (Boolean) onAppScheme.invoke(null, getActivity(), schemeParamsBean);

                } else {
                    Intent intent = new Intent(this, BaseWebviewActivity.class);
                    intent.putExtra("schema_info", schemeParamsBean);
                    startActivity(intent);
                    // The current page is finished unless keep_parent_intent was 1, so by default
                    // the new page replaces it.
                    if (keepParentIntent != 1) {
                        finish();
                    }
                }
            } else {
                if (schemeParamsBean.getType() == 113) {
                    // A non-zero class id is copied into target_id as text. For example, class_id
                    // 42 becomes target_id "42" before dispatch.
                    if (schemeParamsBean.getClass_id() != 0) {
                        schemeParamsBean.setTarget_id(String.valueOf(schemeParamsBean.getClass_id()));
                    }
                    Method onAppScheme = SchemeDispatcher.class.getMethod("onAppScheme", Activity.class, SchemeParamsBean.class);
                    boolean invoke = (Boolean) onAppScheme.invoke(null, getActivity(), schemeParamsBean);
                } else if (schemeParamsBean.getType() == 126) {
                    if (schemeParamsBean.getTarget_type() == 2) {

                        //可以获取下载文件
                        String download_url = schemeParamsBean.getDownload_url();
                        //是否要扫描相册
                        long resourceType = schemeParamsBean.getResource_type();
                        LogUtil.info("dandy", "url " + download_url);
                        String resource_name = schemeParamsBean.getResource_name();
                        // The resource is saved as downloadPath/resource_name. Names that resolve
                        // outside that directory are refused with message 2, which only shows a
                        // failure toast.
                        String localPath = getDownloadPath() + "/" + resource_name;
                        if (!isInsideDirectory(getDownloadPath(), new File(localPath))) {
                            Message message = Message.obtain();
                            message.what = 2;
                            messageHandler.sendMessage(message);
                            return;
                        }
                        Downloader.download(download_url, localPath, new DownloadCallback() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(String localFilePath) {
                                LogUtil.info("dandy", "下载成功 " + localFilePath);
                                Message message = Message.obtain();
                                message.what = 1;
                                Bundle bundle = new Bundle();
                                bundle.putString("path", localFilePath);
                                // The resource type travels with the path, and the handler scans
                                // the file into the media store only when it is 1.
                                bundle.putLong("type", resourceType);
                                message.setData(bundle);
                                messageHandler.sendMessage(message);
                            }

                            @Override
                            public void onFailure(String error) {
                                LogUtil.info("dandy", "失败 " + error);
                                Message message = Message.obtain();
                                message.what = 2;
                                messageHandler.sendMessage(message);

                            }

                            @Override
                            public void onProgress(int progress) {

                            }
                        });
                    }

                }
            }
        }

    }

    public static WebView getWebView(BaseWebviewActivity webActivity) {
        return webActivity.webView;
    }

    /**
     * Message codes: 1 means a scheme download succeeded (scan if needed, then open), 2 and 4 mean
     * failure toasts, and 3 means a web download succeeded (toast with path, then open).
     */
    public static class MessageHandler extends Handler {
        public WeakReference<BaseWebActivity> activityRef;

        public MessageHandler(BaseWebActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the activity has been collected are dropped.
            if (activityRef.get() == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    BaseWebActivity baseWebActivity = activityRef.get();
                    Bundle data1 = msg.getData();
                    // Missing values fall back to an empty path and type 0, so no media scan
                    // happens.
                    String path = data1.getString("path", "");
                    long type = data1.getLong("type", 0);
                    //扫描相册
                    if (type == 1) {
                        String[] files = new String[1];
                        files[0] = path;
                        MediaScannerConnection.scanFile(baseWebActivity, files, null, null);
                    }
                    Intent openFile = FileUtil.getOpenFileIntent(path);
                    baseWebActivity.startActivity(openFile);
                    break;
                case 2:
                    Toast.makeText(activityRef.get(), "下载失败", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    Toast.makeText(activityRef.get(), "下载失败", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Bundle data = msg.getData();
                    String name = data.getString("name");
                    String path1 = data.getString("path");
                    Toast.makeText(activityRef.get().getContext(), "文件下载成功:" + path1, Toast.LENGTH_LONG).show();
                    // msg.obj holds the same absolute path as the bundle's "path" entry, because
                    // both were set from file.getAbsolutePath().
                    FileUtil.openFile(activityRef.get().getContext(), msg.obj.toString());
                    break;
            }

        }
    }

    public String getPublicDownloadDirectory() {
        // The shared Downloads directory on external storage, used only for downloads whose name
        // comes from the URL.
        File publicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        return publicDirectory.getPath();
    }


    public static String getDownloadPath() {
        // App download directory resolved by StoragePathHelper from localDirName. It is used for
        // scheme resource downloads.
        return StoragePathHelper.getDirectory(localDirName);
    }

    private static boolean isInsideDirectory(String baseDir, File target) {
        try {
            // Both paths are made canonical so that "..", "." and symbolic links are resolved
            // before comparing.
            String base = new File(baseDir).getCanonicalPath();
            String resolved = target.getCanonicalPath();
            // A trailing separator is required so that a sibling such as /a/download2 is not taken
            // as inside /a/download. With base /a/download, /a/download/x.pdf passes, while the
            // base directory itself does not.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return resolved.startsWith(prefix);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside, so that download is refused.
            return false;
        }
    }
}

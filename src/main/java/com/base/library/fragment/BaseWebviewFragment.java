/*
 * Web page fragment that loads the URL from its "schema_info" arguments and routes scheme links
 * raised by the page through shouldOverrideUrl. Depending on the link type, it closes the screen,
 * broadcasts the parameters, calls an office helper by reflection, downloads a file or opens the
 * URL in a new web view screen. A download runs on a worker thread while the progressHud dialog is
 * shown, and reports through DownloadHandler, which shows a toast and opens the file on success.
 * Unlike BaseBetterWebviewFragment, it sets no cookies and runs no script after a load.
 */
package com.base.library.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.app.BaseApplication;
import com.base.library.greendroid.hud.ProgressHUD;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.BaseResult2;
import com.base.library.retrofit.observer.NetErrorLogObserver;
import com.prilemex.office.helper.OfficeHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Map;

import unnamed.ApiConfig;
import unnamed.UserSession;
import unnamed.DeviceUtils;
import unnamed.FileDownloader2;
import unnamed.FileUtil;
import unnamed.LogApi;
import unnamed.LogUtil;
import unnamed.ConsoleLogWriter;
import unnamed.SchemeRouter;
import unnamed.ToolbarTitleHost;
import unnamed.UrlResolver;
import unnamed.WebFragmentBase;

public class BaseWebviewFragment extends WebFragmentBase {

    /**
     * Dialog for the running download; showLoading sets it and onDismiss closes it.
     */
    public ProgressHUD progressHud;
    /**
     * Set in initData; the download worker posts its result here.
     */
    public DownloadHandler handler;

    /**
     * 得到加载网页的链接
     */
    @Override
    public String getWebUrl() {
        // Empty when there are no arguments; otherwise it is the decoded URL from "schema_info".
        String url = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            SchemeParamsBean schemeParamsBean = bundle.getParcelable("schema_info");
            url = Uri.decode(schemeParamsBean.getUrl());
        }
        return url;
    }

    @Override
    public void initData() {
        super.initData();
        // Handler() binds to the looper of the thread that calls initData.
        handler = new DownloadHandler(this);
    }

    public final void onDismiss() {
        // Does nothing when no dialog has been shown.
        if (progressHud != null) {
            progressHud.dismiss();
        }
    }

    private static String downloadFileName(String name) {
        // Keeps only the last path segment, e.g. "a/b/x.pdf" gives "x.pdf"; null stays null.
        return name == null ? null : new File(name).getName();
    }



    @Override
    public void onFinishLoadWebPage() {
        super.onFinishLoadWebPage();
        // The console log is uploaded only in debug builds of the app named "screen", 2000 ms
        // after the page loads.
        if (BaseApplication.getIsDebug() && BaseApplication.getAppName().equals("screen")) {
            new Handler().postDelayed(() -> uploadConsoleContent(), 2000);
        }
    }

    @Override
    public void onGetPageTitle(String title) {
        // The title reaches the toolbar only when the host activity implements ToolbarTitleHost.
        if (getActivity() instanceof ToolbarTitleHost) {
            ((ToolbarTitleHost) getActivity()).resetToolbarTitle(title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Asks the page to refresh its data on each resume.
        loadJs("app_call.common.refresh_data()");

    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean schemeParamsBean) throws Exception {
        // Types 4, 64, 84 and 127 each have their own action; any other type with a non-empty URL
        // opens that URL in a new screen.
        if (schemeParamsBean.getType() == 4) {
            getActivity().finish();
        } else if (schemeParamsBean.getType() == 64) {
            SchemeRouter.broadcastSchemeParams(getContext(), 64L, schemeParamsBean);
        } else if (schemeParamsBean.getType() == 84) {
            Method method = OfficeHelper.class.getMethod("startSetStAttendanceData", Activity.class, SchemeParamsBean.class);
            // The target is static, hence the null receiver; reflection failures reach the caller
            // through throws Exception.
            method.invoke(null, new Object[]{getActivity(), schemeParamsBean});
        } else if (schemeParamsBean.getType() == 127) {// type=127 文件下载
            String url = schemeParamsBean.getUrl();
            String fileName = schemeParamsBean.getName();
            showLoading();
            new Thread(() -> {
                String finalUrl = url;
                String finalFileName = downloadFileName(fileName);
                // A name of "." or ".." is reported as a failure and nothing is downloaded.
                if (finalFileName != null && (finalFileName.equals(".") || finalFileName.equals(".."))) {
                    Message message = Message.obtain();
                    message.what = 2;
                    handler.sendMessage(message);
                    dismissLoading(BaseWebviewFragment.this);
                    return;
                }
                // Only backend URLs without "token" get one, e.g. baseUrl + "f" becomes baseUrl +
                // "f?token=T".
                if (!finalUrl.contains("token") && finalUrl.startsWith(ApiConfig.baseUrl)) {
                    finalUrl += (finalUrl.contains("?") ? "&" : "?") + "token=" + UserSession.getInstance().getToken();
                }
                // 日志中不输出token
                int tokenIndex = finalUrl.indexOf("token=");
                // For example, "...?id=3&token=T" is logged as "...?id=3&".
                LogUtil.info("dandy", "下载的url " + (tokenIndex >= 0 ? finalUrl.substring(0, tokenIndex) : finalUrl));
                FileDownloader2.getInstance().download(finalUrl, FileDownloader2.getDownloadPath(), finalFileName, new FileDownloader2.DownloadListener2() {
                    @Override
                    public void onError(Exception e) {
                        LogUtil.info("dandy", "失败 " + e.toString());
                        Message message = Message.obtain();
                        message.what = 2;
                        handler.sendMessage(message);
                        // Each outcome dismisses the dialog that was shown before the thread
                        // started.
                        dismissLoading(BaseWebviewFragment.this);
                    }

                    @Override
                    public void onProgress(int currentProgress) {

                    }

                    @Override
                    public void onComplete(File filePath) {
                        LogUtil.info("dandy", "下载成功 " + filePath.getAbsolutePath());
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = filePath.getAbsolutePath();
                        // Message what 1, with the absolute path in obj, opens the file; what 2
                        // shows a failure toast.
                        handler.sendMessage(message);
                        dismissLoading(BaseWebviewFragment.this);
                    }
                });
            }).start();


        } else if (!TextUtils.isEmpty(schemeParamsBean.getUrl())) {
            int toolbarType = 0;
            Bundle bundle = getArguments();
            // toolbarType stays 0 unless the arguments hold "toolbar_type".
            if (bundle != null && bundle.containsKey("toolbar_type")) {
                toolbarType = bundle.getInt("toolbar_type");
            }
            SchemeRouter.openBetterWebviewWithToolbar(getActivity(), schemeParamsBean.getUrl(), toolbarType);
        }
    }



    /**
     * Holds the fragment weakly so that queued messages do not keep it alive.
     */
    public static class DownloadHandler extends Handler {
        public WeakReference<WebFragmentBase> hostRef;

        public DownloadHandler(WebFragmentBase webview) {
            hostRef = new WeakReference<>(webview);
        }

        @SuppressLint("ShowToast")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WebFragmentBase host = hostRef.get();
            Context context = host == null ? null : host.getContext();
            // Messages are dropped once the fragment is gone or detached.
            if (context == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    Toast.makeText(context, "下载完成" + msg.obj, Toast.LENGTH_LONG).show();
                    FileUtil.openFile(context, msg.obj.toString());
                    break;
                case 2:
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    public static void dismissLoading(BaseWebviewFragment baseBetterWebviewFragment) {
        baseBetterWebviewFragment.onDismiss();
    }

    public final void showLoading() {
        // Cancelling the dialog cancels the shared downloader.
        progressHud = ProgressHUD.show(requireContext(), "下载中......", true, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                FileDownloader2.getInstance().cancel();
            }
        });
    }

    /**
     * requireContext throws if the fragment is not attached when this delayed call runs.
     */
    public final void uploadConsoleContent() {
        String consoleContent = ConsoleLogWriter.getInstance().readContent();
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("content", UrlResolver.encode(consoleContent));
        params.put("mac", DeviceUtils.getMacAddress(requireContext()));
        params.put("url", getWebUrl());
        LogApi.create(requireContext()).uploadConsoleLog(params, new NetErrorLogObserver() {
            @Override
            public void onFailed() {
                // The log is cleared on both failure and success, so each upload sends only output
                // written since the previous one.
                ConsoleLogWriter.getInstance().clear();
            }

            @Override
            public void onSuccess(BaseResult2 result) {
                ConsoleLogWriter.getInstance().clear();
            }
        });

    }
}

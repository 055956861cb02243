/*
 * Web page fragment that handles scheme callbacks from its WebView: picking or shooting a photo
 * and uploading it, opening an H5 page in a new activity with server address and token appended,
 * and downloading a file into the download folder. Photo results arrive through onActivityResult
 * and ImageCaptureHelper, and the upload result is pushed back into the page by JavaScript.
 * Downloads run on a new thread and report to DownloadHandler, which holds the fragment weakly.
 */
package unnamed;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.greendroid.hud.ProgressHUD;
import com.ixmeno.attach.bean.UploadResource;
import com.prilemex.applibrary.ui.PadWebViewActivity;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

public class WebPageFragment extends WebFragmentBase {

    public ImageCaptureHelper fileChooser = null;
    public ProgressHUD loadingHud;


    @Override
    public String getWebUrl() {
        // Requires arguments to be set, otherwise getArguments() is null and this throws; a
        // missing url key yields an empty string. Also switches the WebView to a hardware layer as
        // a side effect.
        Bundle arguments = getArguments();
        String string = arguments.getString("url", "");

        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        return string;
    }

    @Override
    public void initData() {
        // The chooser must exist before onActivityResult forwards results to it; the handler only
        // exists once super.initData has returned.
        fileChooser = new ImageCaptureHelper();
        super.initData();
        handler = new DownloadHandler(this);
    }

    public static class DownloadHandler extends Handler {
        /**
         * Held weakly so a queued message does not keep a closed fragment alive; handleMessage
         * returns early once it has been collected.
         */
        public WeakReference<WebFragmentBase> fragmentRef;

        public DownloadHandler(WebFragmentBase fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // 页面可能已被回收
            WebFragmentBase fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            // what 1 carries the saved file path in obj and toasts success, what 2 toasts failure,
            // and any other code is ignored.
            switch (msg.what) {
                case 1:
                    ToastUtil.show(fragment.getContext(), "下载完成" + msg.obj);
                    break;
                case 2:
                    ToastUtil.show(fragment.getContext(), "下载失败");
                    break;
                default:
                    break;
            }
        }
    }

    public DownloadHandler handler;

    public ResourceUploader uploader = new ResourceUploader();

    /**
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both callbacks upload a single path: with several picked paths only the first is used,
        // and any exception while starting the upload is printed and dropped.
        fileChooser.onActivityResult(requestCode, resultCode, data, new ImageCaptureHelper.Callback() {
            @Override
            public void onPathsPicked(String[] paths) {
                // 	获取图片
                if (paths != null && paths.length > 0) {
                    //	上传图片
                    try {
                        handleChosenFile(WebPageFragment.this, paths[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }

            @Override
            public void onPathPicked(String path) {
                try {
                    handleChosenFile(WebPageFragment.this, path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void handleChosenFile(WebPageFragment fragment, String path) {
        fragment.uploadAndRefresh(path);
    }

    public final void uploadAndRefresh(String path) {
        mWebView.setWebChromeClient(new WebChromeClient());

        UploadResource resource = new UploadResource();
        resource.setUrl(path);

        // Uploads as type "image" with the session token; on success the uploaded md value is
        // handed to the page, e.g. md abc runs app_call.common.refresh_data('abc'), and the
        // script's result is only logged.
        ResourceUploader.uploadFileOfType(requireContext(), UserSession.getInstance().getToken(), "image", resource, new ResourceUploader.SingleUploadListener() {
            @Override
            public void onUploaded(UploadResource resource) {
                LogUtil.info("devtag", " md " + resource.toString());

                String call = "app_call.common.refresh_data('" + resource.getUploadMd() + "')";

                mWebView.evaluateJavascript(call, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        LogUtil.info("devtag", "回调的 " + s);
                    }
                });

            }
        });
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean schemeParamsBean) throws Exception {
        // Type 125 asks for storage permission then opens the gallery for target 2, or camera
        // permission then the camera for target 3; other targets do nothing, and each chooser
        // opens only when permission is granted.
        if (schemeParamsBean.getType() == 125) {
            if (schemeParamsBean.getTarget_type() == 2) {
                new PermissionRequester(getActivity())
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(this::openGalleryChooser);
            } else if (schemeParamsBean.getTarget_type() == 3) {
                new PermissionRequester(getActivity())
                        .request(Manifest.permission.CAMERA)
                        .subscribe(this::openCameraChooser);
            }
        } else if (schemeParamsBean.getType() == 126) {
            //直接打开指定 H5 页面
            String old = SchemeDispatcher.getHomepageUrl(getContext());
            // For homepage h and path p the result is h#p&server_address=<URL-encoded base
            // url>&token=<token>.
            String url = old + "#" + schemeParamsBean.getUrl();

            String encode = URLEncoder.encode(ApiConfig.baseUrl);
            url = url + "&server_address=" + encode;

            url = url + "&" + "token=" + UserSession.getInstance().getToken();


            // 日志中不输出 token
            LogUtil.info("devtag", "内部本地URL " + url.substring(0, url.lastIndexOf("&token=")));

            Intent intent = new Intent(requireContext(), PadWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("toolbar_type", 2);
            startActivity(intent);

        } else if (schemeParamsBean.getType() == 127) {
            String url = schemeParamsBean.getUrl();
            String name = schemeParamsBean.getName();

            // The HUD is shown on the calling thread; the download itself runs on a new thread and
            // reports back through handler.
            showLoading();
            new Thread(() -> {
                downloadFile(url, name);
            }).start();

        }
    }

    /**
     * 打开图片选择器
     *
     * @param aBoolean 是否已获得权限
     */
    private void openGalleryChooser(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            fileChooser.pickMultiple(getActivity(), 1, null);
        }
    }

    /**
     * 打开拍照
     */
    private void openCameraChooser(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            fileChooser.takePhoto(getActivity());
        }
    }

    private void downloadFile(String url, String name) {

        // A non-empty name is resolved against the download folder; a name such as ../x lands
        // outside it and is refused as a failure. A null or empty name skips this check.
        if (name != null && !name.isEmpty()
                && !isInsideFolder(new File(FileDownloader2.getDownloadPath(), "."),
                new File(FileDownloader2.getDownloadPath(), name))) {
            LogUtil.info("devtag", "失败 " + name);

            // Failure goes through handler so the toast is shown on the handler's looper rather
            // than on this background thread.
            Message message = Message.obtain();
            message.what = 2;

            handler.sendMessage(message);

            dismissLoading(WebPageFragment.this);
            return;
        }

        FileDownloader2 downloader2 = FileDownloader2.getInstance();
        // Success and error both post a message and close the HUD; onProgress is ignored.
        downloader2.download(url, FileDownloader2.getDownloadPath(), name, new FileDownloader2.DownloadListener2() {
            @Override
            public void onProgress(int percent) {

            }

            @Override
            public void onError(Exception exception) {
                LogUtil.info("devtag", "失败 " + exception.toString());

                Message message = Message.obtain();
                message.what = 2;

                handler.sendMessage(message);

                dismissLoading(WebPageFragment.this);
            }

            @Override
            public void onComplete(File file) {
                LogUtil.info("devtag", "下载成功 " + file.getAbsolutePath());

                Message message = Message.obtain();
                message.what = 1;
                message.obj = file.getAbsolutePath();

                handler.sendMessage(message);

                dismissLoading(WebPageFragment.this);
            }
        });
    }

    private static boolean isInsideFolder(File folder, File target) {
        try {
            String base = folder.getCanonicalPath();
            String path = target.getCanonicalPath();
            // The trailing separator keeps a sibling such as /dl2/a from matching base /dl;
            // canonical paths resolve . and .. first, and an IOException counts as outside.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public final void showLoading() {
        // Cancelling the HUD cancels the shared FileDownloader2 instance.
        loadingHud = ProgressHUD.show(requireContext(), "下载中......", true, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                FileDownloader2.getInstance().cancel();
            }
        });
    }

    public static void dismissLoading(WebPageFragment thizz) {
        thizz.onDismiss();
    }

    public final void onDismiss() {
        // Null-safe when no download HUD has been shown yet.
        if (loadingHud != null) {
            loadingHud.dismiss();
        }
    }
}

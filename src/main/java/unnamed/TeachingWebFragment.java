/*
 * Shows the teaching course web page and reacts to scheme messages sent from it. getWebUrl builds
 * the page address with the encoded API base URL and the session token. Message type 125 asks for
 * storage or camera permission and then opens a picker or camera; the result returns through
 * onActivityResult, and the chosen image goes to uploadImage, whose success handler calls a page
 * function with the uploaded md value. Message type 126 opens another page in PadWebViewActivity
 * with the token appended, and paths containing SmartHomeworkDetail open only when their origin
 * matches ApiConfig.baseUrl.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.base.library.bean.SchemeParamsBean;
import com.ixmeno.attach.bean.UploadResource;
import com.prilemex.applibrary.ui.PadWebViewActivity;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.net.URLEncoder;

public class TeachingWebFragment extends BaseWebFragment3 {

    /**
     * Null until initData runs; the permission callbacks and onActivityResult call it without a
     * null check, so they depend on initData having run first.
     */
    public ImageCaptureHelper fileChooser = null;
    public ResourceUploader uploader = new ResourceUploader();

    private void onCameraPermission(Boolean b) throws Exception{
        // A denied permission does nothing; only a grant starts the camera.
        if(b)
            fileChooser.takePhoto(getActivity());
    }

    private void onStoragePermission(Boolean b) throws Exception {
        // Allows a single image to be picked.
        if(b)
            fileChooser.pickMultiple(getActivity(),1,null);

    }


    /**
     * Resets the web view's chrome client, then uploads the file as type image with the session
     * token; on success the md value is placed inside a refresh_data call for the page, sent both
     * as a javascript: URL and through evaluateJavascript, while the empty script only logs its
     * callback.
     */
    public final void uploadImage(String imagePath) {
        webView.setWebChromeClient(new WebChromeClient());
        UploadResource file = new UploadResource();
        file.setUrl(imagePath);
        ResourceUploader.uploadFileOfType(requireContext(), UserSession.getInstance().getToken(), "image", file,
                new ResourceUploader.SingleUploadListener() {
                    @Override
                    public void onUploaded(UploadResource file) {
                        //此处获取到上传完图片的md
                        LogUtil.info("dandy", " md " + file.toString());
                        String md = file.getUploadMd();
                        //业务方执行完成操作后，通过回调更新H5
                        String functionName = "app_call.common.refresh_data('" + md + "');";
                        LogUtil.info("dandy", "方法 " + functionName);
                        //第一种方法
                        webView.loadUrl("javascript:" + functionName);

                        loadJs(functionName);
                        //第二种方法
                        webView.evaluateJavascript("", s -> LogUtil.info("dandy", "执行JS后回调 " + s));
                        //第三种方法
                        functionName = "app_call.common.refresh_data('" + md + "')";
                        webView.evaluateJavascript(functionName, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                //此处为 js 返回的结果
                                LogUtil.info("dandy", "回调的 " + value);
                            }
                        });
                    }
                });
    }




    @Override
    public void initData() {
        super.initData();
        fileChooser = new ImageCaptureHelper();
    }

    @Override
    public String getWebUrl() {
        // The API base URL is URL-encoded because it is carried as a query value; setting the
        // hardware layer type is a side effect of building the address.
        String url = SchemeDispatcher.getHomepageUrl(getContext()) + "#/wsvd/teaching/coursePlatform/coursePlatformWebMyTeaching";
        String encodeApiUrl = null;
        encodeApiUrl = URLEncoder.encode(ApiConfig.baseUrl);
        url = url + "?server_address=" + encodeApiUrl;
        url = url + "&token=" + UserSession.getInstance().getToken();
        url = url + "&in_app=1";
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        return url;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        fileChooser.onActivityResult(requestCode, resultCode, data, new ImageCaptureHelper.Callback() {
            @Override
            public void onPathsPicked(String[] paths) {
                // Of several picked paths only the first is uploaded, and a null or empty array is
                // ignored.
                if (paths != null && paths.length > 0) {
                    try {
                        uploadImage(paths[0]);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPathPicked(String path) {
                try {
                    uploadImage(path);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }


    @SuppressLint("CheckResult")
    @Override
    public void shouldOverrideUrl(SchemeParamsBean bean) throws Exception {
        if (bean.getType() == 125) {
            // Target type 2 opens the picker after storage permission and 3 the camera after
            // camera permission; other target types do nothing.
            if (bean.getTarget_type() == 2) {
                new PermissionRequester(getActivity())
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(this::onStoragePermission);
            } else if (bean.getTarget_type() == 3) {
                new PermissionRequester(getActivity())
                        .request(Manifest.permission.CAMERA)
                        .subscribe(this::onCameraPermission);

            }

        } else if (bean.getType() == 126) {
            String path = bean.getUrl();
            String url;
            // Ordinary paths become a hash route on the homepage, while SmartHomeworkDetail paths
            // are appended straight onto the API base URL.
            if (!path.contains("SmartHomeworkDetail"))
                url = SchemeDispatcher.getHomepageUrl(this.getContext()) + "#" + bean.getUrl();
            else {
                url = ApiConfig.baseUrl + bean.getUrl();
                // The path is joined onto the base by string concatenation, so the result is
                // parsed again and nothing opens unless its scheme and authority still equal the
                // base's.
                if (!hasSameOrigin(url, ApiConfig.baseUrl))
                    return;
            }

            // server_address is added with an ampersand, not a question mark, and only for
            // homepage routes.
            if (path.contains("SmartHomeworkDetail") == false){
                String encodeApiUrl = null;
                encodeApiUrl = URLEncoder.encode(ApiConfig.baseUrl);
                url = url + "&server_address=" + encodeApiUrl;
            }
            url = url + "&token=" + UserSession.getInstance().getToken();
            Intent intent = new Intent(requireContext(), PadWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("toolbar_type", 2);
            startActivity(intent);
        }
    }

    /**
     * Compares scheme and encoded authority, which includes any user info and port, ignoring case;
     * a base without a scheme or authority always yields false.
     */
    private static boolean hasSameOrigin(String url, String base) {
        Uri target = Uri.parse(url);
        Uri origin = Uri.parse(base);
        String authority = origin.getEncodedAuthority();
        String scheme = origin.getScheme();
        return authority != null && scheme != null
                && authority.equalsIgnoreCase(target.getEncodedAuthority())
                && scheme.equalsIgnoreCase(target.getScheme());
    }



}

/*
 * Hosts a web page for annotating an image and sends the result to the server. getWebUrl copies
 * the page address and the submission ids from the fragment arguments into fields. After the page
 * loads, onFinishLoadWebPage may hand a pending Base64 image to the page's script. The page then
 * reports its result through the bridge, which submits the stored ids with a file name built from
 * that result.
 */
package unnamed;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.SchemeParamsBean;
import com.ixmeno.attach.R;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;

/**
 * 图片注释编辑
 */
public class AttachImageEditWebFragment extends WebFragmentBase {
    public String resId = "";
    public String appId;
    public String domain;
    public String firstDid;
    public String secondDid;
    public String thirdDid;
    public String fourDid;
    public String studentUid;

    public int useBase64;

    public LinearLayout rootView;

    @Override
    public String getWebUrl() {
        // Every field is reset first, so a missing bundle or key leaves an empty string or zero
        // rather than a value from an earlier call. Null is returned both when there are no
        // arguments and when url is empty.
        resId = "";
        appId = "";
        domain = "";
        firstDid = "";
        secondDid = "";
        thirdDid = "";
        fourDid = "";
        studentUid = "";
        useBase64 = 0;
        BaseBundle bundle = this.getArguments();
        if (bundle != null) {
            resId = bundle.getString("res_id", "");
            appId = bundle.getString("app_id", "");
            domain = bundle.getString("domain", "");
            firstDid = bundle.getString("first_did", "");
            secondDid = bundle.getString("second_did", "");
            thirdDid = bundle.getString("third_did", "");
            fourDid = bundle.getString("four_did", "");
            studentUid = bundle.getString("student_uid", "");
            useBase64 = bundle.getInt("use_base64", 0);
            String url = bundle.getString("url", "");
            return TextUtils.isEmpty(url) ? null : url;
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.attach_fragment_image_edit_web_layout;
    }

    @Override
    public void initView(View view) {
        rootView = (LinearLayout) view.findViewById(R.id.rootView);
        // Moves the layout's content down by the status bar height.
        rootView.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    @Override
    public void initWebData() {
        super.initWebData();

        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                LogUtil.printf("robin", "url = " + url);
                // The page's file name and MIME type are ignored; the file is named from the
                // current time with a .jpg suffix.
                ImageDownloadUtil.downloadImage(getContext(), url, DateUtil.formatTime(System.currentTimeMillis(), DateUtil.TIME_PATTERN) + ".jpg", "保存到相册");
            }
        });
    }

    @Override
    public void onFinishLoadWebPage() {
        super.onFinishLoadWebPage();
        // The image is injected only when use_base64 was 1 in the arguments and a URI is pending.
        // A value from bitmapToBase64 holds no quote or line break, so it fits inside the
        // single-quoted script argument.
        if (useBase64 == 1 && Base64ImageUtil.getPendingDataUri() != null && null != mWebView) {
            String json = "app_call.homepage.open_scrawl_plug('" + Base64ImageUtil.getPendingDataUri() + "')";
            LogUtil.debugLog("AttachImageEditWebFragment", json, false);
            mWebView.evaluateJavascript(json, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }

    /**
     * As an inner class, the bridge reads this fragment's stored ids and activity when the page
     * reports its result.
     */
    public class AnnotationResultBridge extends WebAppBridge {
        @JavascriptInterface
        public void returnAnnotationResult(final String result_str) {
            if (TextUtils.isEmpty(result_str)) {
                return;
            }

            // In the comma-separated result, the fourth part becomes the file name and the first
            // part is appended after a comma, so "a,b,c,d" gives "d,a". With fewer than four parts
            // the index error is caught, and "a,b" gives ",a".
            String[] results = result_str.split(",");
            String fileName = "";
            try {
                fileName = results[3];
            } catch (Exception e) {

            }
            // A result made only of commas splits into an empty array, and this check then leaves
            // fileName empty.
            if (results.length >= 1) {
                fileName = fileName + "," + results[0];
            }
            LogUtil.info("casey", " result_str=" + result_str);
            SchoolApi2.submitValidation(AttachImageEditWebFragment.this.getActivity(), false,
                    UserSession.getInstance().getToken(), appId, fileName,
                    domain, firstDid, secondDid, thirdDid, fourDid, studentUid, new SchoolApi.ResultCallback() {
                        @Override
                        public void onBeanResult(IllegalArgumentBean baseBeanResult) {
                            // The toast appears only when onEmptyRequest calls onSuccess.
                            SchoolApi.onEmptyRequest(AttachImageEditWebFragment.this.getActivity(), baseBeanResult, new SchoolApi.EmptyRequestCallback() {
                                @Override
                                public void onSuccess() {
                                    ToastUtil.showToast(AttachImageEditWebFragment.this.getActivity(),
                                            "提交成功");
                                }
                            });
                        }
                    });
        }
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean schemeParamsBean) throws Exception {
        schemeParamsBean.getType();
    }

    @Override
    public Object getJavaScript() {
        return new AnnotationResultBridge();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

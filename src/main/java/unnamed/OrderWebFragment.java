/*
 * Shows an order page in a WebView and hands scheme links that carry a URL to OrderCreateActivity.
 * The URL comes from the constructor and is loaded in initData, and static fields shared by every
 * instance count resumes after a return from order creation.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.orderlibrary.R;
import com.prilemex.orderlibrary.activity.OrderCreateActivity;

public class OrderWebFragment extends BaseWebFragment {
    /**
     * Shared by all instances; set to 2 when a resume follows order creation and lowered by one on
     * each resume while the WebView exists.
     */
    public static int resumeSkipCount = 0;
    public static boolean fromOrderCreate = false;

    /**
     * Leaves url as an empty string, which initData then loads; the framework uses a no-argument
     * constructor when it recreates fragments.
     */
    public OrderWebFragment() {

    }

    public String url = "";

    public OrderWebFragment(String url) {
        this.url = url;
    }

    @Override
    public boolean enableInitWebView() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_fragment_main_layout;
    }

    @Override
    public int findViewByIdForWebView() {
        return R.id.webview_web;
    }

    @Override
    public int findViewByIdForLoadingView() {
        return R.id.activity_web_loadingview;
    }

    @Override
    public void initData() {
        loadWebViewUrl(getActivity(), url);
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared here so it acts once; example: with the flag set, this resume sets
        // the count to 2 and, when the WebView exists, lowers it to 1.
        if (OrderWebFragment.fromOrderCreate) {
            OrderWebFragment.fromOrderCreate = false;
            OrderWebFragment.resumeSkipCount = 2;
        }
        if (mWebView != null && resumeSkipCount > 0) {
            resumeSkipCount--;
        }
    }

    public void reloadPage() {
        reloadWebView();
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean paramsBean) throws Exception {
        LogUtil.debug("order", "paramsBean = " + paramsBean.toString());
        // An empty URL is ignored; otherwise the whole params bean is sent as schema_info, and
        // startActivityForResult is called on the host activity, so that activity's
        // onActivityResult receives request 17111.
        if (!TextUtils.isEmpty(paramsBean.getUrl())) {
            Intent intent = new Intent(getActivity(), OrderCreateActivity.class);
            intent.putExtra("schema_info", paramsBean);
            getActivity().startActivityForResult(intent, 17111);
        }
    }
}

/*
 * Shows a diagnosis web page: initData loads the URL passed in the "url" argument into the web
 * view and loading view whose ids the base class asks for.
 */
package unnamed;

import android.view.View;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.teach.R;

/**
 * 自适应诊断界面：webView统一处理
 */

public class AdaptiveDiagnosisWebFragment extends BaseWebFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_adaptive_diagnosis_web;
    }

    @Override
    public void initView(View parentView) {

    }

    @Override
    public void initData() {
        String url = getArguments().getString("url");
        loadWebViewUrl(getActivity(),url);
    }

    @Override
    public boolean enableInitWebView() {
        return true;
    }

    @Override
    public int findViewByIdForWebView() {
        return R.id.webview_web;
    }

    /**
     * Parsed scheme links get no handling here.
     */
    @Override
    public void shouldOverrideUrl(SchemeParamsBean schemeBean) throws Exception {
    }

    @Override
    public int findViewByIdForLoadingView() {
        return R.id.activity_web_loadingview;
    }
}

/*
 * Loads the page named by the "url" argument into this layout's web view when initData runs. The
 * base class is told to set up the web view and which view ids hold it and its loading indicator.
 * URLs passed to shouldOverrideUrl are ignored.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.teach.R;

public class SmallClassWebFragment extends BaseWebFragment {

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        String url = bundle.getString("url");
        loadWebViewUrl(getActivity(), url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_adaptive_learning_study_small_class_web;
    }

    @Override
    public boolean enableInitWebView() {
        return true;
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
    public void shouldOverrideUrl(SchemeParamsBean schemeParamsBean) throws Exception {
    }
}

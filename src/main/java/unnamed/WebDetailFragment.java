package unnamed;

import android.view.View;

import com.base.library.bean.SchemeParamsBean;
import com.ixmeno.attach.R;

/**
 * Shows one web page of a resource; the host hands the page to it through loadUrl.
 */
public class WebDetailFragment extends BaseWebFragment {

    public String url;

    @Override
    public int getLayoutId() {
        return R.layout.attach_fragment_webview_file_detail_layout;
    }

    @Override
    public int findViewByIdForLoadingView() {
        return R.id.web_loadingview;
    }

    @Override
    public int findViewByIdForWebView() {
        return R.id.webview_web;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.ll_bot_file_operations).setVisibility(View.GONE);
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean enableInitWebView() {
        return true;
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean params) throws Exception {
    }

    /** Loads the page at {@code url}. */
    public void loadUrl(String url) {
        this.url = url;
        loadWebViewUrl(getActivity(), url);
    }
}

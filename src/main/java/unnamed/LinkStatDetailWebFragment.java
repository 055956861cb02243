/*
 * Web fragment that loads a URL from its arguments into a web view, with the layout, web view and
 * loading view given by resource ids. It sets up no views beyond the base class and leaves URL
 * overrides unhandled.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.task.R;

public class LinkStatDetailWebFragment extends BaseWebFragment {

    public LinkStatDetailWebFragment() {
        super();
        this.setRetainInstance(true);
    }

    @Override
    public void initData() {
        Bundle bundle = this.getArguments();
        // The arguments must carry a SchemeParamsBean under "schema_info". If the bundle or the
        // bean is missing, the calls below throw NullPointerException.
        SchemeParamsBean params = bundle.getParcelable("schema_info");

        String url = params.getUrl();
        loadWebViewUrl(getActivity(), url);
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.task_fragment_task_link_stat_detail_web;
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
    public void shouldOverrideUrl(SchemeParamsBean params) throws Exception {

    }

    @Override
    public int findViewByIdForLoadingView() {
        return R.id.web_loadingview;
    }
}

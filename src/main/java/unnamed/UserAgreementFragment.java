/*
 * Shows the user agreement by loading the URL from the url fragment argument into this fragment's
 * web view.
 */
package unnamed;

import android.view.View;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.user.R;

/**
 * 用户协议
 */
public class UserAgreementFragment extends BaseWebFragment {

    public UserAgreementFragment() {
        setRetainInstance(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_user_agreement;
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public void initData() {
        // The URL comes only from the arguments, so the fragment must be created with a url entry.
        String url = getArguments().getString("url");
        loadWebViewUrl(getActivity(), url);
    }

    @Override
    public boolean enableInitWebView() {
        return true;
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
    public void shouldOverrideUrl(SchemeParamsBean params) throws Exception {

    }
}

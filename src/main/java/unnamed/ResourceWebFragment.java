/*
 * A WebFragmentBase with no initial URL, no data setup and no scheme handling. Content appears
 * only when openUrl loads a given address into the inherited mWebView.
 */
package unnamed;

import com.base.library.bean.SchemeParamsBean;

public class ResourceWebFragment extends WebFragmentBase {
    @Override
    public void initData() {
    }

    @Override
    public String getWebUrl() {
        return null;
    }


    public void openUrl(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean schemeParamsBean) throws Exception {
    }
}

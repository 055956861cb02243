/*
 * A web fragment that loads the URL passed in the "url" extra of the hosting activity's intent,
 * and opens web content for one kind of intercepted scheme link.
 */
package unnamed;

import com.base.library.bean.SchemeParamsBean;

public class WebSchemeFragment extends WebFragmentBase {
    @Override // unnamed.WebFragmentBase
    public void shouldOverrideUrl(SchemeParamsBean schemeParamsBean) throws Exception {
        // Null params are ignored, as is any combination other than type 0 with target type 2303.
        if (schemeParamsBean == null) {
            return;
        }
        if (schemeParamsBean.getType() == 0 && schemeParamsBean.getTarget_type() == 2303) {
            ActivityNavigator.openWebContent(getActivity(), schemeParamsBean.getTarget_type(), schemeParamsBean.getTarget_id(), schemeParamsBean.getTitle(), schemeParamsBean.getUrl());
        }
    }

    @Override // unnamed.WebFragmentBase
    public String getWebUrl() {
        return getActivity().getIntent().getStringExtra("url");
    }
}

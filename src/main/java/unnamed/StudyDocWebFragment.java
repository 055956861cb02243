/*
 * Web fragment that loads the page whose address arrives as the "url" argument, giving the base
 * class its layout and the ids of its web view and loading view.
 */
package unnamed;

import android.view.View;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.teach.R;

/**
 * 自适应学习-学习文档
 */
public class StudyDocWebFragment extends BaseWebFragment {



    @Override
    public void initData() {
        // Needs an arguments bundle set on the fragment before initData runs, or getArguments
        // returns null.
        String url = getArguments().getString("url");
        loadWebViewUrl(getActivity(),url);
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
    public int getLayoutId() {
        return R.layout.fragment_adaptive_learning_study_doc_web;
    }

    @Override
    public void initView(View inflate) {

    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean schemeParamsBean) throws Exception {

    }


}

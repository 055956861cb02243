/*
 * Displays a web page inside a fragment. initData takes the "url" string from the fragment
 * arguments and passes it, with the activity, to loadWebViewUrl. The overrides give the base class
 * its layout, the web view and loading view ids, and true for enableInitWebView. Scheme URLs are
 * ignored, and onNext only writes a log line.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.teach.R;
import com.prilemex.teach.activity.AdaptiveLearningStudyKnowledgeActivity;

public class AdaptiveStudyKnowledgeFragment extends BaseWebFragment implements AdaptiveLearningStudyKnowledgeActivity.NextStepListener {
    @Override
    public void initData() {
        // The fragment needs arguments holding "url". If it has no arguments, getArguments returns
        // null and the next line throws.
        Bundle bundle = getArguments();
        String url = bundle.getString("url");
        loadWebViewUrl(getActivity(), url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_adaptive_learning_study_knowledge;
    }

    @Override
    public boolean enableInitWebView() {
        return true;
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean schemeParamsBean) throws Exception {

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
    public void initView(View rootView) {
    }

    @Override
    public void onNext() {
        LogUtil.info("zzz"," next ");
    }
}

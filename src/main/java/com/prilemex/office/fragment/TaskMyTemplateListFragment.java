/*
 * Loads the user's template list from the url3 field of the "schema_info" argument. When the page
 * sends a scheme of type 29, it starts TaskCreateActivity with the scheme's type id under
 * "taskid". Other scheme types are ignored, and nothing reloads on return.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.view.View;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.office.R;
import com.prilemex.office.activity.TaskCreateActivity;

import unnamed.BaseWebFragment;

public class TaskMyTemplateListFragment extends BaseWebFragment {
    @Override
    public int getLayoutId() {
        return R.layout.office_fragment_task_templete_list;
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public void initData() {
        SchemeParamsBean schemaInfo = getArguments().getParcelable("schema_info");
        // Reads url3, while TaskTemplateListFragment reads url2 from the same bean type for its
        // page.
        String url = schemaInfo.getUrl3();
        loadWebViewUrl(getActivity(), url);
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean bean) throws Exception {
        if (bean.getType() == 29) {
            onIntentCreate(bean.getType_id());
        }
    }

    /**
     * 跳转创建安排
     */
    private void onIntentCreate(int id) {
        Intent intent1 = new Intent(getActivity(), TaskCreateActivity.class);
        intent1.putExtra("taskid", id);
        // Started without a request code, so no result comes back to this fragment.
        startActivity(intent1);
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
    public boolean enableInitWebView() {
        return true;
    }

}

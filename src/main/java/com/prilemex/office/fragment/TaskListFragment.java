/*
 * Shows the task list page from the "schema_info" argument's url. For each scheme of type 0 it
 * opens OfficeTaskDetailActivity with the whole scheme bean. Other code can ask for a refresh
 * through the static NEED_RELOAD flag: onResume reloads the web view once and clears the flag.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.view.View;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeTaskDetailActivity;

import unnamed.BaseWebFragment;
import unnamed.LogUtil;

public class TaskListFragment extends BaseWebFragment
{

    /**
     * Static, so it is shared by every instance; set it to true before this fragment resumes to
     * get a single reload.
     */
    public static boolean NEED_RELOAD = false;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_task_list;
    }

    @Override
    public void initView(View rootView)
    {

    }

    @Override
    public void initData()
    {
        SchemeParamsBean schemaInfo = getArguments().getParcelable("schema_info");
        String url = schemaInfo.getUrl();
        loadWebViewUrl(getActivity(), url);
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean bean)  throws Exception {

        LogUtil.debug("kim", "bean = " + bean.toString());
        if (bean.getType() == 0) {
            onDetailIntent(bean);
        }
    }

    private void onDetailIntent(SchemeParamsBean bean) {
        Intent intent = new Intent(getActivity(), OfficeTaskDetailActivity.class);
        intent.putExtra("schema_info", bean);
        startActivity(intent);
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

    @Override
    public void onResume() {
        super.onResume();
        if (NEED_RELOAD) {
            // Cleared before reloading so a later resume does not reload again.
            NEED_RELOAD = false;
            reloadWebView();
        }
    }
}

/*
 * Loads the wage page from the "schema_info" argument's url and reacts to two schemes the page
 * sends. Type 4 with sub type 1009 finishes the hosting activity. Type 48 with a non-empty target
 * id broadcasts that user's id, the bean's huanxin id and its name inside this app. Other schemes
 * are only logged.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.office.R;

import unnamed.BaseWebFragment;
import unnamed.LogUtil;

public class WageWebFragment extends BaseWebFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_wage_web;
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public void initData() {
        SchemeParamsBean schemaInfo = getArguments().getParcelable("schema_info");
        String url = schemaInfo.getUrl();
        loadWebViewUrl(getActivity(), url);

    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean bean)  throws Exception {
        // Every scheme is logged in full, including ones this method ignores.
        LogUtil.debug("kim", "bean = " + bean.toString());

        // A type 4 scheme with any other sub type matches neither branch and does nothing.
        if (bean.getType() == 4 && bean.getSub_type() == 1009) {

            getActivity().finish();
        } else if (bean.getType() == 48) {


            String userId = bean.getTarget_id();
            // TextUtils.isEmpty treats both null and "" as empty, so a type 48 scheme without a
            // target id sends nothing.
            if (!TextUtils.isEmpty(userId)) {
                LogUtil.debug("kim", "userId = " + userId);
                // This broadcast is matched by its action string and limited to this app's
                // package. The receiver reads the user_id, user_huanxin_id and user_name extras.
                Intent intent = new Intent("com.prilemex.openim.huanxin.receiver.SpecialMsgReceiver");
                intent.setPackage(getActivity().getPackageName());
                intent.putExtra("user_id", userId);
                intent.putExtra("user_huanxin_id", bean.getHuanxin_id());
                intent.putExtra("user_name", bean.getName());
                getActivity().sendBroadcast(intent);
            }

        }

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

/*
 * Shows a web page whose address comes from the "url" argument, or an empty string when there are
 * no arguments. Scheme links of type 110 with target type 1007 open in a separate
 * BaseWebviewActivity, and other schemes are not handled here.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.view.BaseWebviewActivity;

import unnamed.WebFragmentBase;

public class OfficeWorkflowAppDetailFragment extends WebFragmentBase {

    @Override
    public String getWebUrl() {
        BaseBundle args = getArguments();
        if (args != null)
            return args.getString("url");
        return "";
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean bean) throws Exception{
        if (bean.getType() == 110) {
            if (bean.getTarget_type() == 1007) { // 外部链接
                // 用内置网页打开
                onOtherHtmlWebIntent(getActivity(), bean);
            }
        }
    }

    /**
     * The whole scheme bean travels under "schema_info", and the flag sets whether that page
     * handles the back key.
     */
    private static void onOtherHtmlWebIntent(Activity activity, SchemeParamsBean schemeParamsBean) {
        Intent intent = new Intent(activity, BaseWebviewActivity.class);
        intent.putExtra("schema_info", schemeParamsBean);
        /** 是否接收返回键返回响应 */
        intent.putExtra("disable_webview_back", 1);
        activity.startActivity(intent);
    }
}

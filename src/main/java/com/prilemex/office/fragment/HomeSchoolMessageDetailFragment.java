/*
 * Hosts a web page for a single home-school message and hands some in-page links to native
 * screens. getWebUrl reads the page URL and the is_pad flag from the bundle. shouldOverrideUrl
 * opens the send-message screen for link types 121 and 120, or the detail screen for type 0,
 * passing that flag. When OfficeHelper reports a sent message, onActivityResult refreshes the page
 * through JavaScript, and a "getClassMessageBoardList" event runs a second refresh script instead
 * of reloading.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.base.library.bean.BaseEventBean;
import com.base.library.bean.SchemeParamsBean;
import com.prilemex.office.helper.OfficeHelper;

import unnamed.ApiConfig;
import unnamed.WebFragmentBase;
import unnamed.LogUtil;

public class HomeSchoolMessageDetailFragment extends WebFragmentBase {
    private static final String LOGTAG = LogUtil.buildTag(HomeSchoolMessageDetailFragment.class);
    /**
     * Set only as a side effect of getWebUrl, so shouldOverrideUrl passes 0 until getWebUrl has
     * run with a bundle.
     */
    private int isPad = 0;

    @Override
    public String getWebUrl() {
        // The base address is used only when there is no bundle; a bundle without "url" yields
        // null.
        String url = ApiConfig.baseUrl;
        BaseBundle bundle = getBundle();
        if (bundle != null) {
            url = bundle.getString("url");
            isPad = getBundle().getInt("is_pad", 0);
        }

        LogUtil.debug(LOGTAG, "url = " + url);
        return url;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        OfficeHelper.onResult(requestCode, resultCode, data, new OfficeHelper.OnHomeSchoolSendMessageCallback() {
            @Override
            public void onSendMessageSuccess(long messageId) {
                // A positive id goes to the page's refresh function, so id 42 runs
                // "app_call.common.refresh_data(42);". Zero or a negative id runs the generic
                // refresh script.
                if (messageId > 0) {
                    loadJs("app_call.common.refresh_data(" + messageId + ");");
                } else {
                    loadJs(JS_REFRESH_DATA);
                }
            }
        });
    }

    @Override
    public void onGetEvent(@NonNull BaseEventBean eventBean) {
        // The isEmpty check keeps equals from being called on a null tag.
        if (!TextUtils.isEmpty(eventBean.eTag)) {
            if (eventBean.eTag.equals("getClassMessageBoardList")) {
                loadJs(JS_REFRESH_DATA2);
            }
        }
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean paramsBean) throws Exception {
        // Types 121 and 120 both open the send screen; any other type except 0 is ignored.
        if (paramsBean.getType() == 121) {
            OfficeHelper.startHomeSchoolSendMessage(getActivity(), paramsBean, isPad);
        } else if (paramsBean.getType() == 120) {
            OfficeHelper.startHomeSchoolSendMessage(getActivity(), paramsBean, isPad);
        } else if (paramsBean.getType() == 0) {
            OfficeHelper.startHomeSchoolMessageDetail(getActivity(), paramsBean, isPad);
        }
    }
}

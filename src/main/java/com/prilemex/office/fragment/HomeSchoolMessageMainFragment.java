/*
 * Hosts the main home-school message web page and routes in-page links to native send and detail
 * screens. getWebUrl takes the URL and the is_pad flag from the bundle, and shouldOverrideUrl
 * passes that flag on. After a message is sent, onActivityResult refreshes the page through
 * JavaScript. A "getClassMessageBoardList" event reloads the whole web view.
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

public class HomeSchoolMessageMainFragment extends WebFragmentBase {
    private static final String LOGTAG = LogUtil.buildTag(HomeSchoolMessageMainFragment.class);
    private int isPad = 0;

    @Override
    public String getWebUrl() {
        String url = ApiConfig.baseUrl;
        BaseBundle bundle = getBundle();
        if (bundle != null) {
            // With a bundle, a missing "url" gives an empty string rather than null; the base
            // address is used only when there is no bundle.
            url = bundle.getString("url", "");
            // getInt without a default returns 0 when "is_pad" is absent.
            isPad = getBundle().getInt("is_pad");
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
                // A positive id is passed into the page call, e.g. 42 gives "refresh_data(42);".
                // Otherwise the generic refresh script runs.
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
        if (!TextUtils.isEmpty(eventBean.eTag)) {
            if (eventBean.eTag.equals("getClassMessageBoardList")) {
                // Reloads the whole page, unlike the detail fragment, which only runs a refresh
                // script for this event.
                reloadWebView();
            }
        }
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean paramsBean) throws Exception {
        // Types 121 and 120 open the send screen, and 0 opens the detail screen; other types do
        // nothing.
        if (paramsBean.getType() == 121) {
            OfficeHelper.startHomeSchoolSendMessage(getActivity(), paramsBean, isPad);
        } else if (paramsBean.getType() == 120) {
            OfficeHelper.startHomeSchoolSendMessage(getActivity(), paramsBean, isPad);
        } else if (paramsBean.getType() == 0) {
            OfficeHelper.startHomeSchoolMessageDetail(getActivity(), paramsBean, isPad);
        }
    }
}

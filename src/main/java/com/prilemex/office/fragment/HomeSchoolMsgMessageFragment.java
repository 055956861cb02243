/*
 * Shows a fixed notification-list page under the base address and sends in-page links to native
 * message screens. Only is_pad is read from the bundle, and shouldOverrideUrl passes it to the
 * screens it opens. A sent message triggers a JavaScript refresh, and a "getClassMessageBoardList"
 * event reloads the page.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.base.library.bean.BaseEventBean;
import com.base.library.bean.SchemeParamsBean;
import com.prilemex.office.helper.OfficeHelper;

import unnamed.ApiConfig;
import unnamed.WebFragmentBase;

public class HomeSchoolMsgMessageFragment extends WebFragmentBase {
    private int isPad = 0;

    @Override
    public String getWebUrl() {
        if (getBundle() != null) {
            // This is the only place isPad is set, so links followed before getWebUrl runs pass 0.
            isPad = getBundle().getInt("is_pad", 0);
        }
        // The path is fixed; any "url" in the bundle is ignored.
        return ApiConfig.baseUrl + "/wsvd/teaching/messageBoard/notificationList";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        OfficeHelper.onResult(requestCode, resultCode, data, new OfficeHelper.OnHomeSchoolSendMessageCallback() {
            @Override
            public void onSendMessageSuccess(long messageId) {
                // A positive id such as 7 runs "refresh_data(7);"; otherwise the generic refresh
                // script runs.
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
                reloadWebView();
            }
        }
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean paramsBean) throws Exception {
        // Types 121 and 120 both open the send screen; types other than these and 0 are ignored.
        if (paramsBean.getType() == 121) {
            OfficeHelper.startHomeSchoolSendMessage(getActivity(), paramsBean, isPad);
        } else if (paramsBean.getType() == 120) {
            OfficeHelper.startHomeSchoolSendMessage(getActivity(), paramsBean, isPad);
        } else if (paramsBean.getType() == 0) {
            OfficeHelper.startHomeSchoolMessageDetail(getActivity(), paramsBean, isPad);
        }
    }
}

/*
 * Web fragment that loads the URL from its "web_url" argument and reloads the page when a
 * returning activity reports a change. It also sets the shared NEED_REFRESH_ACT_LIST flag so that
 * the activity list tabs refresh when they next resume.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.office.config.OfficeContants;
import com.prilemex.office.helper.OfficeHelper;

import unnamed.ActivityCallbacks;
import unnamed.WebFragmentBase;

public class OfficeParentActDetailFragment extends WebFragmentBase {

    @Override
    public String getWebUrl() {
        // Returns null when there are no arguments or no "web_url" entry.
        String url = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("web_url");
        }
        return url;
    }

    /**
     * Leaves the scheme parameters unhandled.
     */
    @Override
    public void shouldOverrideUrl(SchemeParamsBean bean) throws Exception {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 20088 together with a need_refresh extra of 1 marks the list stale and
        // reloads the page.
        if (resultCode == 20088) {
            int isSign = data.getIntExtra("need_refresh", 0);
            if (isSign == 1) {
                OfficeContants.NEED_REFRESH_ACT_LIST = true;
                reloadWebView();
            }
        }
        // OfficeHelper.onResult receives the same result separately, and its onResultOk callback
        // also marks the list stale and reloads.
        OfficeHelper.onResult(requestCode, resultCode, data,
                new ActivityCallbacks.ResultCallback() {
                    @Override
                    public void onResultOk() {
                        OfficeContants.NEED_REFRESH_ACT_LIST = true;
                        reloadWebView();
                    }
                });
    }
}

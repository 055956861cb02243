/*
 * Web page fragment whose URL comes from the hosting activity's "url" intent extra. Scheme
 * callbacks of type 78 go to SchemeUtil's common handler; type 79 opens
 * OfficeVehicleApplicationDetailActivity with the callback's url and title. Every http redirect
 * raises a static refresh flag on the vehicle application list fragment.
 */
package com.prilemex.office.fragment;

import android.content.Intent;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.utils.SchemeUtil;
import com.prilemex.office.activity.OfficeVehicleApplicationDetailActivity;

import unnamed.LogUtil;
import unnamed.WebFragmentBase;

public class OfficeVenueWebDetailFragment extends WebFragmentBase {
    private String TAG = "OfficeVehicleApplicationDetailFragment";
    @Override
    public void shouldOverrideUrl(SchemeParamsBean params) throws Exception {
        LogUtil.debug(TAG,"shouldOverrideUrl "+ params.toString());
        // Types other than 78 and 79 are ignored.
        switch (params.getType()) {
            case 78: {
                SchemeUtil.doCommonAction(getActivity(), params);
                break;
            }
            case 79: {
                Intent intent = new Intent(getContext(), OfficeVehicleApplicationDetailActivity.class);
                intent.putExtra("url", params.getUrl());
                intent.putExtra("title", params.getTitle());
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public String getWebUrl() {
        Intent intent = getActivity().getIntent();
        return intent.getStringExtra("url");
    }

    @Override
    public boolean redirectHttpUrl(String url) {
        OfficeVehicleManageMyApplicationFrgment.NEED_REFRESH = true;
        // The flag is set on every redirect before false is returned to the base class.
        return false;
    }
}

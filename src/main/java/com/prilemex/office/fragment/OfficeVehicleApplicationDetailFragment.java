/*
 * Shows a vehicle application detail page, loading the URL from the hosting activity's intent.
 * Scheme type 78 goes to the shared SchemeUtil handler, type 79 opens a detail activity with the
 * link's url and title, and other types are ignored.
 */
package com.prilemex.office.fragment;

import android.content.Intent;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.utils.SchemeUtil;
import com.prilemex.office.activity.OfficeVehicleApplicationDetailActivity;

import unnamed.LogUtil;
import unnamed.WebFragmentBase;

/**
 * @filename OfficeVehicleApplicationDetailFragment
 * @brief 用车申请详情
 */
public class OfficeVehicleApplicationDetailFragment extends WebFragmentBase {
    private String TAG = LogUtil.buildTag(OfficeVehicleApplicationDetailFragment.class);


    @Override
    public void shouldOverrideUrl(SchemeParamsBean bean) throws Exception {
        LogUtil.debug(TAG, "shouldOverrideUrl " + bean.toString());
        if (bean.getType() == 78){
            SchemeUtil.doCommonAction(getActivity(), bean);
        } else if (bean.getType() == 79){
            Intent intent = new Intent(getContext(), OfficeVehicleApplicationDetailActivity.class);
            intent.putExtra("url", bean.getUrl());
            intent.putExtra("title", bean.getTitle());
            startActivity(intent);
        }
    }

    @Override
    public String getWebUrl() {
        return getActivity().getIntent().getStringExtra("url");
    }

    @Override
    public boolean redirectHttpUrl(String url) {
        // Any http navigation marks the my-applications list fragment for refresh, and the method
        // returns false without handling the URL itself.
        OfficeVehicleManageMyApplicationFrgment.NEED_REFRESH = true;
        return false;
    }
}

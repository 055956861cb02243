/*
 * Fragment that only inflates its layout, with no data loading or view setup.
 */
package com.prilemex.office.fragment;

import android.view.View;

import com.prilemex.office.R;

import unnamed.BaseFragment2;

public class OfficeVehicleUseApplicationFragment extends BaseFragment2 {

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_vehicle_manage;
    }
}

/*
 * Supplies a layout resource only; initView and initData are empty, so the fragment shows that
 * layout without wiring or data.
 */
package com.prilemex.office.fragment;

import android.view.View;

import com.prilemex.office.R;

import unnamed.BaseFragment2;

public class OfficeVehicleManageSettingRuleNewFragment extends BaseFragment2 {

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_vehicle_manage_setting_rule_layout;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }
}

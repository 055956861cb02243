/*
 * Fragment that only inflates the shared pull-to-refresh list layout; initData and initView do
 * nothing.
 */
package com.prilemex.office.fragment;

import android.view.View;

import com.prilemex.office.R;

import unnamed.BaseFragment2;

public class OfficeVisitorApplyExportFragment extends BaseFragment2 {


    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View viewBase) {

    }
}

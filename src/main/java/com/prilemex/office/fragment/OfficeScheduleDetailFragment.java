/*
 * Fragment whose layout resource id is 0 and whose initData and initView hooks have empty bodies.
 */
package com.prilemex.office.fragment;

import android.view.View;

import unnamed.BaseFragment2;

public class OfficeScheduleDetailFragment extends BaseFragment2 {

    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View rootView) {

    }

}

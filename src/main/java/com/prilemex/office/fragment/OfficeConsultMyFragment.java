/*
 * Inflates office_consult_person_layout and does nothing in its view or data setup methods.
 */
package com.prilemex.office.fragment;

import android.view.View;

import com.prilemex.office.R;

import unnamed.BaseFragment2;

public class OfficeConsultMyFragment extends BaseFragment2 {


    @Override
    public int getLayoutResId() {
        return R.layout.office_consult_person_layout;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }

}

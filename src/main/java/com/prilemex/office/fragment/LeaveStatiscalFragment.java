/*
 * Shows a static leave statistics page whose only behavior is opening LeaveExportActivity when the
 * export row is tapped.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.prilemex.office.R;
import com.prilemex.office.activity.LeaveExportActivity;

import unnamed.BaseFragment2;

public class LeaveStatiscalFragment extends BaseFragment2 {
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_leave_statiscal;
    }

    /**
     * Nothing to load; the screen holds no data of its own.
     */
    @Override
    public void initData() {

    }

    /**
     * 点击导出
     */
    private LinearLayout exportLinear;

    @Override
    public void initView(View rootView) {
        exportLinear = rootView.findViewById(R.id.fragment_leaave_statiscal_export_linear);
        exportLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the host activity with no extras.
                Intent intent = new Intent(getActivity(), LeaveExportActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }
}

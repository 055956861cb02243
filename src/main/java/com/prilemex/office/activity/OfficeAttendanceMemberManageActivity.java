/*
 * Shows the member-management fragment through the shared fragment-activity base, with toolbar
 * style 1 and an up button. It uses one of two titles depending on the launching intent. Both
 * title variants use the same fragment class.
 */
package com.prilemex.office.activity;

import com.prilemex.office.fragment.OfficeAttendanceMemberManageFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

/**
 * 审批查看管理和统计查看管理
 */

public class OfficeAttendanceMemberManageActivity extends BaseFragmentActivity {




    @Override
    public int getToolbarType() {
        return 1;
    }

    @Override
    public String getToolbarTitle() {
        // The "view_type" extra defaults to 0. For example, 0 gives the approval-view management
        // title, while 1 or any other non-zero value gives the statistics-view title.
        int viewType = getIntent().getIntExtra("view_type", 0);
        if (viewType == 0)
            return "审批查看管理";
        else
            return "统计查看管理";
    }

    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(OfficeAttendanceMemberManageFragment.class);
        return fragments;
    }


    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {

    }


}

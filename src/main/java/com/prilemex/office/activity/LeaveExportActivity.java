package com.prilemex.office.activity;

import com.prilemex.office.fragment.LeaveExportFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarUtils;

public class LeaveExportActivity extends BaseFragmentActivity {

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public String getToolbarTitle() {
        return "请假导出";
    }

    @Override
    public List<Class> initFragment() {

        List<Class> arrayList = new ArrayList<Class>();
        arrayList.add(LeaveExportFragment.class);

        return arrayList;
    }

    @Override
    public void dealloc() {

    }

}

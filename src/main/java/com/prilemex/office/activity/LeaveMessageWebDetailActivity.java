/*
 * Hosts LeaveMessageWebDetailFragment with an up button, the default toolbar type and a fixed
 * title. This activity adds no data or menu handling of its own.
 */
package com.prilemex.office.activity;

import com.prilemex.office.fragment.LeaveMessageWebDetailFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarUtils;

/**
 * 请假 消息详情
 *
 */
public class LeaveMessageWebDetailActivity extends BaseFragmentActivity {

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getToolbarType() {
        // Uses the shared default from ToolbarUtils instead of the inherited getToolbarType.
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public String getToolbarTitle() {
        return "请假详情";
    }

    @Override
    public List<Class> initFragment() {

        List<Class> arrayList = new ArrayList<Class>();
        arrayList.add(LeaveMessageWebDetailFragment.class);

        return arrayList;
    }

    @Override
    public void dealloc() {

    }

}

/*
 * Declares three workflow tabs, for applying, own requests and copies sent to the user, all backed
 * by OfficeWorkflowMainTabFragment. That fragment reads its tab name to choose which list type to
 * request.
 */
package com.prilemex.office.fragment;

import java.util.ArrayList;

import unnamed.BaseTabFragment;

public class OfficeWorkflowMainFragment extends BaseTabFragment {
    /**
     * 初始化tab名称
     */
    @Override
    public ArrayList<String[]> initTitleFragment() {
        ArrayList<String[]> tabTitleList = new ArrayList<>();
        tabTitleList.add(new String[]{OfficeWorkflowMainTabFragment.TAB_NAME_APPLY, OfficeWorkflowMainTabFragment.class.getName()});
        tabTitleList.add(new String[]{OfficeWorkflowMainTabFragment.TAB_NAME_SELF, OfficeWorkflowMainTabFragment.class.getName()});
        tabTitleList.add(new String[]{OfficeWorkflowMainTabFragment.TAB_NAME_LINK, OfficeWorkflowMainTabFragment.class.getName()});
        return tabTitleList;
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public void initData() {

    }
}

/*
 * Hosts the leave-rule screen: the base activity shows the one fragment class returned by
 * initFragment, and this class only supplies the toolbar title, the default toolbar type and an up
 * button.
 */
package com.prilemex.office.activity;

import android.view.Menu;

import com.prilemex.office.fragment.LeaveNewCreateRuleFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarUtils;

/**
 * 功能:显示请假规则
 */
public class LeaveNewCreateRuleActivity extends BaseFragmentActivity {
    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "请假规则";
    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public List<Class> initFragment() {
        List<Class> temp = new ArrayList<>();
        temp.add(LeaveNewCreateRuleFragment.class);

        return temp;
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {




        // Returning false means the options menu is not shown, so this screen has no toolbar
        // actions.
        return false;
    }
}

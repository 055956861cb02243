/*
 * Hosts the leave usage-rule editor fragment with a title, the default toolbar and an up button,
 * and adds a confirm menu item that forwards to that fragment. The fragment takes part in
 * submission by implementing the nested interface; the activity never submits anything itself.
 */
package com.prilemex.office.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.LeaveNewManageRuleContentFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarUtils;

/**
 * 功能:显示请假规则
 */
public class LeaveNewManageRuleContentActivity extends BaseFragmentActivity {
    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "请假使用规则";
    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public List<Class> initFragment() {
        List<Class> temp = new ArrayList<>();
        temp.add(LeaveNewManageRuleContentFragment.class);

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
        getMenuInflater().inflate(R.menu.office_menu_ensure, menu);
        menu.findItem(R.id.menu_item_ensure).setOnMenuItemClickListener(
                new MenuItem.OnMenuItemClickListener(){
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The instanceof check makes the confirm item do nothing when the current
                        // fragment does not implement the interface.
                        if(getFragment() instanceof LeaveNewManageRuleContentImpl){
                            ((LeaveNewManageRuleContentImpl) getFragment()).onSubmit();
                        }
                        return false;

                    }
                }
        );
        return true;
    }

    /**
     * Contract that the hosted fragment implements to receive the confirm action.
     */
    public interface LeaveNewManageRuleContentImpl{
        public void onSubmit();
    }
}

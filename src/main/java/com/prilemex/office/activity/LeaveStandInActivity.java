package com.prilemex.office.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.LeaveStandInFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarUtils;

public class LeaveStandInActivity extends BaseFragmentActivity {


    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "代班设置";
    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public List<Class> initFragment() {
        List<Class> temp = new ArrayList<>();
        temp.add(LeaveStandInFragment.class);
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
        getMenuInflater().inflate(R.menu.finish_menu_view, menu);
        MenuItem item = menu.findItem(R.id.menuItem_finish);
        // The shared finish menu is reused, and its title is replaced with the confirm label.
        item.setTitle("确定");
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if(getFragment() instanceof LeaveStandInMpl){
                    ((LeaveStandInMpl) getFragment()).onSubmit();
                }
                // Returning false leaves the click unconsumed, so normal menu handling continues.
                return false;
            }
        });
        return true;
    }

    /**
     * Contract through which the hosted fragment receives the confirm tap.
     */
    public interface LeaveStandInMpl{
        public void onSubmit();
    }
}

/*
 * Sets who gets copied on vehicle-use requests, using a single OfficeVehicleManagementManage
 * fragment. Activity results are forwarded to that fragment. The toolbar's confirm item calls the
 * fragment's onSubmit.
 */
package com.prilemex.office.activity;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeVehicleManagementManage;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarUtils;

/**
 * 设置用车抄送员
 */
public class OfficeVehicleManagementCopyActivity extends BaseFragmentActivity {


    @Override
    public void dealloc() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<Class>();
        // The only fragment class; both onActivityResult and the confirm listener work on it.
        list.add(OfficeVehicleManagementManage.class);
        return list;
    }

    @Override
    public String getToolbarTitle() {
        return "用车抄送员";
    }

    @Override
    public int getToolbarType() {
        // Uses the shared default toolbar style.
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so the fragment receives the data from screens it opened.
        getFragment().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.office_menu_ensure, menu);
        MenuItem item = menu.findItem(R.id.menu_item_ensure);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // The instanceof check means a click does nothing unless the current fragment is
                // OfficeVehicleManagementManage.
                if (OfficeVehicleManagementCopyActivity.this.getFragment() instanceof OfficeVehicleManagementManage){
                    OfficeVehicleManagementManage managementManage = (OfficeVehicleManagementManage)OfficeVehicleManagementCopyActivity.this.getFragment();
                    managementManage.onSubmit();
                }
                // Returning false does not consume the click at this listener.
                return false;
            }
        });
        return true;
    }
}

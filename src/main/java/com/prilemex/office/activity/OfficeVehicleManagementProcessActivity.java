/*
 * Hosts OfficeVehicleManagementManage under a fixed toolbar title and adds one confirm item to the
 * toolbar. Tapping it calls the fragment's onSubmit, and activity results are forwarded to the
 * same fragment.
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

public class OfficeVehicleManagementProcessActivity extends BaseFragmentActivity {

    @Override
    public void initData() {

    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public String getToolbarTitle() {
        return "用车管理员";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class>mClassList = new ArrayList<>();
        mClassList.add(OfficeVehicleManagementManage.class);
        return mClassList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.office_menu_ensure,menu);
        MenuItem itemEnsure = menu.findItem(R.id.menu_item_ensure);
        itemEnsure.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The instanceof check guards the cast, so a null fragment or one of another type
                // makes the tap a no-op. Returning false leaves the click unconsumed.
                if (getFragment() instanceof OfficeVehicleManagementManage){
                    OfficeVehicleManagementManage manage = (OfficeVehicleManagementManage) getFragment();
                    manage.onSubmit();
                }
                return false;
            }
        });
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding after the base call lets the fragment react to results from activities it
        // launched; nothing is forwarded when getFragment returns null.
        super.onActivityResult(requestCode, resultCode, data);
        if (getFragment() != null) {
            getFragment().onActivityResult(requestCode,resultCode,data);
        }
    }
}

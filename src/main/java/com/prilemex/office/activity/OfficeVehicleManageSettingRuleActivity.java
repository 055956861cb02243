/*
 * Hosts OfficeVehicleManageSettingRuleFragment for editing vehicle-use rules. The confirm menu
 * item calls invokeConfirm, which calls confirm; confirm passes the call to the fragment when it
 * implements ConfirmCallback. A checked exception from onConfirm is rethrown unchecked by rethrow,
 * caught in the menu listener and shown through ErrorHandler.
 */
package com.prilemex.office.activity;

import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeVehicleManageSettingRuleFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ConfirmCallback;
import unnamed.ErrorHandler;

/**
 * 车辆用车规则
 */
public class OfficeVehicleManageSettingRuleActivity extends BaseFragmentActivity {

    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<Class>();
        list.add(OfficeVehicleManageSettingRuleFragment.class);
        return list;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.office_menu_ensure, menu);
        MenuItem item = menu.findItem(R.id.menu_item_ensure);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                try {
                    // Any exception thrown by the fragment's onConfirm, checked or not, ends up in
                    // the catch below.
                    invokeConfirm(OfficeVehicleManageSettingRuleActivity.this);
                } catch (Exception e) {
                    ErrorHandler.showException(OfficeVehicleManageSettingRuleActivity.this, e);
                }
                // Returning true consumes the click even after an error.
                return true;
            }

        });
        return true;
    }

    private void confirm() throws Exception {
        Fragment fragment = getFragment();
        // If the fragment does not implement ConfirmCallback, confirming does nothing.
        if (fragment instanceof ConfirmCallback) {
            ((ConfirmCallback)fragment).onConfirm();
        }
    }



    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "规则描述";
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
    public static void invokeConfirm(OfficeVehicleManageSettingRuleActivity officeVehicleManageSettingRuleActivity) {
        try {
            officeVehicleManageSettingRuleActivity.confirm();
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw never runs on its own; it only lets the method
            // compile without declaring a checked exception.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so the original exception is thrown unchanged,
        // with its own type and stack trace.
        throw (T) thrown;
    }
}

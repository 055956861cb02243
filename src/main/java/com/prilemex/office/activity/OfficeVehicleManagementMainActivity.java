/*
 * Hosts the vehicle-request screen with OfficeVehicleManagementMainFragment as its only fragment
 * and a two-item toolbar menu. The title comes from the launching intent, with a fixed fallback.
 * The add item opens OfficeVehicleApplyCreateActivity and the rule item opens
 * OfficeVehicleManageRuleDescriptionActivity. Icons are picked to match the toolbar type, and
 * activity results are passed on to the hosted fragment.
 */
package com.prilemex.office.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeVehicleManagementMainFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConstants;
import unnamed.BaseFragmentActivity;
import unnamed.SchemeRouter;
import unnamed.ToolbarUtils;

public class OfficeVehicleManagementMainActivity extends BaseFragmentActivity{

    @Override
    public void initData() {
        // Passes the fixed role key "car_admin" to SchemeRouter.broadcastAdminUsername, with this
        // activity as the context, during the base class's initData step.
        SchemeRouter.broadcastAdminUsername(this,"car_admin");
    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public String getToolbarTitle() {
        String title = ToolbarUtils.getTitle(this.getIntent().getExtras());
        // TextUtils.isEmpty is true for both null and "", so a launch without a title extra, or
        // with an empty one, falls back to the fixed title below.
        if (!TextUtils.isEmpty(title)){
            return title;
        }
        return  "用车申请";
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
        mClassList.add(OfficeVehicleManagementMainFragment.class);
        return mClassList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
         getMenuInflater().inflate(R.menu.menu_vehicle_manage,menu);
         MenuItem itemAdd = menu.findItem(R.id.menu_item_vehicle_manage_add);
         MenuItem itemRule = menu.findItem(R.id.menu_item_vehicle_manage_rule);
         // Both listeners return false, so the click is not consumed and the framework's usual
         // menu dispatch still runs after the new activity starts.
         itemAdd.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
             @Override
             public boolean onMenuItemClick(MenuItem item) {
                 Intent intent = new Intent(OfficeVehicleManagementMainActivity.this,OfficeVehicleApplyCreateActivity.class);
                 OfficeVehicleManagementMainActivity.this.startActivity(intent);
                 return false;
             }
         });
         itemRule.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
             @Override
             public boolean onMenuItemClick(MenuItem item) {
                 Intent intent = new Intent(OfficeVehicleManagementMainActivity.this,OfficeVehicleManageRuleDescriptionActivity.class);
                 OfficeVehicleManagementMainActivity.this.startActivity(intent);
                 return false;
             }
         });
         // The icon set must contrast with the toolbar background: a dark toolbar gets the light
         // icons, and any other type gets the dark ones.
         if (ToolbarUtils.isDarkToolbar(getToolbarType())){
             itemAdd.setIcon(getResources().getDrawable(R.drawable.base_nav_add));
             itemRule.setIcon(getResources().getDrawable(R.drawable.depict_icon_white));
         }else {
             itemAdd.setIcon(getResources().getDrawable(R.drawable.base_nav_icon_add_dark));
             itemRule.setIcon(getResources().getDrawable(R.drawable.depict_icon_dark));
         }
         // The rule item is visible only when ApiConstants.isTestEnv is true; otherwise it is
         // still inflated and wired, but hidden.
         if (ApiConstants.isTestEnv == false) {
             itemRule.setVisible(false);
         }

         return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base handling runs first, then the same result goes to the hosted fragment; it is
        // skipped when getFragment returns null.
        if (getFragment() != null) {
            getFragment().onActivityResult(requestCode,resultCode,data);
        }
    }
}

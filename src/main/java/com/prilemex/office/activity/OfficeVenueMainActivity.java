/*
 * Hosts the venue-booking entry screen with OfficeVenueMainFragment and a two-item toolbar menu.
 * The add item starts a booking request through OfficeHelper.startVenueApply, and the rule item
 * opens OfficeVenueAdminContentActivity. Icons follow the toolbar's dark or light type, and the
 * rule item is shown only in the test environment.
 */
package com.prilemex.office.activity;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeVenueMainFragment;
import com.prilemex.office.helper.OfficeHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConstants;
import unnamed.BaseFragmentActivity;
import unnamed.SchemeRouter;
import unnamed.ToolbarUtils;

public class OfficeVenueMainActivity extends BaseFragmentActivity {

    @Override
    public void initData() {
        // Passes the fixed role key "venue_admin" to SchemeRouter.broadcastAdminUsername, with
        // this activity as the context.
        SchemeRouter.broadcastAdminUsername(this,"venue_admin");
    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public String getToolbarTitle() {
        return "场馆预约";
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
        mClassList.add(OfficeVenueMainFragment.class);
        return mClassList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the vehicle screen's menu layout, so both screens share the same add and rule
        // item IDs.
        getMenuInflater().inflate(R.menu.menu_vehicle_manage,menu);
        MenuItem itemAdd = menu.findItem(R.id.menu_item_vehicle_manage_add);
        MenuItem itemRule = menu.findItem(R.id.menu_item_vehicle_manage_rule);
        itemAdd.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The launch is delegated to OfficeHelper rather than built as an Intent here.
                // Returning false leaves the click unconsumed.
                OfficeHelper.startVenueApply(OfficeVenueMainActivity.this);
                return false;
            }
        });
        itemRule.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(OfficeVenueMainActivity.this,OfficeVenueAdminContentActivity.class);
                OfficeVenueMainActivity.this.startActivity(intent);
                return false;
            }
        });
        // A dark toolbar takes the light icons and any other type takes the dark ones, so the
        // icons stay visible against the bar.
        if (ToolbarUtils.isDarkToolbar(getToolbarType())){
            itemAdd.setIcon(getResources().getDrawable(R.drawable.base_nav_add));
            itemRule.setIcon(getResources().getDrawable(R.drawable.depict_icon_white));
        }else {
            itemAdd.setIcon(getResources().getDrawable(R.drawable.base_nav_icon_add_dark));
            itemRule.setIcon(getResources().getDrawable(R.drawable.depict_icon_dark));
        }
        // When ApiConstants.isTestEnv is false, the rule item is hidden even though its listener
        // is already attached.
        if (ApiConstants.isTestEnv == false) {
            itemRule.setVisible(false);
        }

        return true;
    }
}

/*
 * Hosts OfficeMaterialMainFragment and calls SchemeRouter.broadcastAdminUsername with the
 * material_apply_admin key during initData. The menu has two actions, both routed through
 * OfficeHelper: one starts the material request screen and the other starts the rule screen. When
 * the toolbar type is not a dark one, both icons are swapped for their dark drawables.
 */
package com.prilemex.office.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeMaterialMainFragment;
import com.prilemex.office.helper.OfficeHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.SchemeRouter;
import unnamed.ToolbarUtils;

public class OfficeMaterialMainActivity extends BaseFragmentActivity{
    @Override
    public List<Class> initFragment() {
        List<Class> clsList = new ArrayList<>();
        clsList.add(OfficeMaterialMainFragment.class);
        return clsList;
    }

    @Override
    public void initData() {
        SchemeRouter.broadcastAdminUsername(this, "material_apply_admin");
    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "物资管理";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.office_menu_material_main, menu);
        MenuItem item = menu.findItem(R.id.base_menu_item_add);
        // The add item opens the request form through OfficeHelper.startMaterialApply. Returning
        // false leaves the click unconsumed.
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                OfficeHelper.startMaterialApply(OfficeMaterialMainActivity.this);
                return false;
            }
        });

        MenuItem item2 = menu.findItem(R.id.menu_item_rule);
        // The second item opens the rule screen through OfficeHelper.startMaterialRule.
        item2.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                OfficeHelper.startMaterialRule(OfficeMaterialMainActivity.this);
                return false;
            }
        });

        // On a light toolbar, the icons are replaced with the _dark drawables. On a dark toolbar,
        // the icons from office_menu_material_main are kept.
        if (!ToolbarUtils.isDarkToolbar(getToolbarType())) {
            item.setIcon(getResources().getDrawable(R.drawable.base_nav_icon_add_dark));
            item2.setIcon(getResources().getDrawable(R.drawable.depict_icon_dark));
        }

        return true;
    }
}

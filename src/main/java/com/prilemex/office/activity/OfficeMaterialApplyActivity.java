/*
 * Hosts OfficeMaterialApplyFragment for filling in a material request and adds one submit menu
 * action. Tapping it calls doSubmit on the fragment when that fragment implements
 * OfficeMaterialApplyImpl; otherwise nothing happens.
 */
package com.prilemex.office.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeMaterialApplyFragment;
import com.prilemex.office.impl.OfficeMaterialApplyImpl;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

public class OfficeMaterialApplyActivity extends BaseFragmentActivity{
    @Override
    public List<Class> initFragment() {
        List<Class> clsList = new ArrayList<>();
        clsList.add(OfficeMaterialApplyFragment.class);
        return clsList;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the shared base_finish_menu and retitles its finish item. The menu must contain
        // menu_item_finish, or findItem returns null.
        getMenuInflater().inflate(R.menu.base_finish_menu, menu);
        MenuItem item = menu.findItem(R.id.menu_item_finish);
        item.setTitle("提交");

        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (getFragment() instanceof OfficeMaterialApplyImpl) {
                    ((OfficeMaterialApplyImpl) getFragment()).doSubmit();
                }

                // False keeps the click unconsumed, so the rest of the menu handling still runs.
                return false;
            }
        });

        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "填写物品申领单";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
}

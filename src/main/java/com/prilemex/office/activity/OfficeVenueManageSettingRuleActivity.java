/*
 * Hosts OfficeVenueManageSettingRuleFragment under a fixed toolbar title and adds one confirm
 * item. Tapping it calls onSubmit on the hosted fragment through the nested OfficeVenueApplyImpl
 * interface.
 */
package com.prilemex.office.activity;

import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeVenueManageSettingRuleFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ConfirmCallback;
import unnamed.ToolbarUtils;

public class OfficeVenueManageSettingRuleActivity extends BaseFragmentActivity {

    private void confirm() throws Exception {
        Fragment fragment = getFragment();
        if (fragment instanceof ConfirmCallback) {
            ((ConfirmCallback) fragment).onConfirm();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public String getToolbarTitle() {
        return "规则描述";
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
        mClassList.add(OfficeVenueManageSettingRuleFragment.class);
        return mClassList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.office_menu_ensure,menu);
        MenuItem itemFinistItem = menu.findItem(R.id.menu_item_ensure);
        itemFinistItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Inside this class, OfficeVenueApplyImpl resolves to the nested interface below,
                // not the one in OfficeVenueApplyActivity, so the fragment must implement this one
                // for the tap to reach it.
                if (getFragment() instanceof OfficeVenueApplyImpl){
                    OfficeVenueApplyImpl addImpl = (OfficeVenueApplyImpl) getFragment();
                    addImpl.onSubmit();
                }
                return false;
            }
        });
        return true;
    }

    /**
     * The submit contract a fragment hosted here must implement to receive the confirm tap.
     */
    public interface OfficeVenueApplyImpl{
        void onSubmit();
    }
}

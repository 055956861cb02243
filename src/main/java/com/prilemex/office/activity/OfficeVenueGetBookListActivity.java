/*
 * Hosts OfficeVenueGetBookListFragment for picking a venue and adds one confirm item to the
 * toolbar. Tapping it tells the fragment to finalise its selection through ensureSelected.
 */
package com.prilemex.office.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeVenueGetBookListFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarUtils;

public class OfficeVenueGetBookListActivity extends BaseFragmentActivity {

    @Override
    public void initData() {

    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public String getToolbarTitle() {
        return "选择用馆";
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
        mClassList.add(OfficeVenueGetBookListFragment.class);
        return mClassList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.office_menu_ensure,menu);
        MenuItem itemEnsure = menu.findItem(R.id.menu_item_ensure);
        itemEnsure.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The cast has no type check in front of it, so the hosted fragment is expected to
                // be an OfficeVenueGetBookListFragment whenever the item is tapped.
                OfficeVenueGetBookListFragment fragment = (OfficeVenueGetBookListFragment) getFragment();
                fragment.ensureSelected();
                return false;
            }
        });
        return true;
    }
}

/*
 * Hosts LeaveClassSwitchFragment under the default ToolbarUtils toolbar type and adds a confirm
 * menu item. A tap on that item is forwarded to whatever fragment getFragment returns, but only if
 * that fragment implements LeaveClassSwitchMpl.
 */
package com.prilemex.office.activity;

import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.prilemex.office.R;
import com.prilemex.office.fragment.LeaveClassSwitchFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarUtils;

public class LeaveClassSwitchActivity extends BaseFragmentActivity {

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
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
        return "选择调课单";
    }

    @Override
    public List<Class> initFragment() {

        List<Class> arrayList = new ArrayList<Class>();
        arrayList.add(LeaveClassSwitchFragment.class);

        return arrayList;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.finish_menu_view, menu);


        // The shared finish menu item is retitled to confirm here. The same menu resource is
        // reused this way by several leave screens.
        final MenuItem menuItem = menu.findItem(R.id.menuItem_finish);
        menuItem.setTitle("确定");
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                Fragment fragment = getFragment();
                // If the fragment is null or does not implement LeaveClassSwitchMpl, the tap does
                // nothing, because instanceof is false for null. Returning false leaves the click
                // unconsumed by this listener.
                if (fragment instanceof LeaveClassSwitchMpl) {
                    ((LeaveClassSwitchMpl) fragment).onSubmit();
                }
                return false;
            }
        });
        return true;
    }


    /**
     * Contract the hosted fragment implements so that it can act on the confirm tap.
     */
    public interface LeaveClassSwitchMpl {
        void onSubmit();
    }
}

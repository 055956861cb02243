/*
 * Hosts OfficeVenueAddFragment and implements OfficeVenueAddImpl itself, so the toolbar's confirm
 * item and the fragment share one submit path. The activity's doSubmit relays to the fragment's
 * doSubmit. updateSelectBuildingRoomCount rewrites the confirm label to show how many items are
 * selected.
 */
package com.prilemex.office.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeVenueAddFragment;
import com.prilemex.office.impl.OfficeVenueAddImpl;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarUtils;

public class OfficeVenueAddActivity extends BaseFragmentActivity implements OfficeVenueAddImpl {

    /**
     * Assigned only in onCreateOptionsMenu and read by updateSelectBuildingRoomCount, so that
     * update has to come after the menu has been created.
     */
    private MenuItem menuItem;

    @Override
    public void initData() {
        // Result code 1002 is set at startup, so the caller receives it however the screen closes,
        // unless a later setResult replaces it.
        setResult(1002);
    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public String getToolbarTitle() {
        return "添加场馆预约";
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
        mClassList.add(OfficeVenueAddFragment.class);
        return mClassList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.finish_menu_view,menu);
        menuItem = menu.findItem(R.id.menuItem_finish);
        menuItem.setTitle("确定");
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                doSubmit();
                return false;
            }
        });
        return true;
    }

    @Override
    public void doSubmit() {
        // Relays only when the hosted fragment also implements OfficeVenueAddImpl; otherwise the
        // submit is ignored.
        if (getFragment() instanceof OfficeVenueAddImpl){
            OfficeVenueAddImpl add = (OfficeVenueAddImpl) getFragment();
            add.doSubmit();
        }
    }

    @Override
    public void updateSelectBuildingRoomCount(long count) {
        // A count of zero shows the bare label; any other count is appended in parentheses, so 3
        // gives "确定(3)".
        if (count == 0){
            menuItem.setTitle("确定");
        }else {
            menuItem.setTitle("确定("  + count + ")");
        }
    }
}

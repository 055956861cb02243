/*
 * Hosts OfficeVenueApplyFragment for adding a venue schedule and sets result code 1002 on start.
 * It shows one confirm item, and tapping it calls onAddScheduleSubmit on the hosted fragment when
 * that fragment implements the nested OfficeVenuAddScheduleImpl interface.
 */
package com.prilemex.office.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeVenueApplyFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarUtils;

public class OfficeVenueAddScheduleActivity extends BaseFragmentActivity {

    @Override
    public void initData() {
        // Setting 1002 before any user action means the caller gets this code on every exit path
        // unless it is replaced later.
        setResult(1002);
    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public String getToolbarTitle() {
        return "添加场馆日程";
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
        mClassList.add(OfficeVenueApplyFragment.class);
        return mClassList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The shared finish_menu_view item is reused, with its title replaced by the confirm text.
        getMenuInflater().inflate(R.menu.finish_menu_view,menu);
        MenuItem itemFinistItem = menu.findItem(R.id.menuItem_finish);
        itemFinistItem.setTitle("确定");
        itemFinistItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only a fragment implementing OfficeVenuAddScheduleImpl is told to submit; any
                // other fragment, or none, makes the tap do nothing.
                if (getFragment() instanceof OfficeVenuAddScheduleImpl){
                    OfficeVenuAddScheduleImpl addImpl = (OfficeVenuAddScheduleImpl) getFragment();
                    addImpl.onAddScheduleSubmit();
                }
                return false;
            }
        });
        return true;
    }

    /**
     * The contract the hosted fragment implements to receive the confirm tap from this activity.
     */
    public interface OfficeVenuAddScheduleImpl{
        void onAddScheduleSubmit();
    }
}

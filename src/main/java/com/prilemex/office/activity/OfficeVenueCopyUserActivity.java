/*
 * Hosts OfficeVenueCopyUserFragment under a fixed toolbar title with one confirm item. Tapping
 * confirm calls onSubmit on the hosted fragment through the nested OfficeVenueCopyUserImpl
 * interface.
 */
package com.prilemex.office.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeVenueCopyUserFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarUtils;

public class OfficeVenueCopyUserActivity extends BaseFragmentActivity {

    @Override
    public void initData() {

    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public String getToolbarTitle() {
        return "场馆抄送人";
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
        mClassList.add(OfficeVenueCopyUserFragment.class);
        return mClassList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.finish_menu_view,menu);
        // The item comes from the shared finish_menu_view layout and is retitled here, because the
        // layout is reused by several screens.
        MenuItem itemFinistItem = menu.findItem(R.id.menuItem_finish);
        itemFinistItem.setTitle("确定");
        itemFinistItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The cast happens only after the instanceof check, so a fragment without
                // OfficeVenueCopyUserImpl, or no fragment, makes the tap a no-op.
                if (getFragment() instanceof OfficeVenueCopyUserImpl){
                    OfficeVenueCopyUserImpl addImpl = (OfficeVenueCopyUserImpl) getFragment();
                    addImpl.onSubmit();
                }
                return false;
            }
        });
        return true;
    }

    /**
     * The hosted fragment must implement this to react to the confirm tap.
     */
    public interface OfficeVenueCopyUserImpl{
        void onSubmit();
    }
}

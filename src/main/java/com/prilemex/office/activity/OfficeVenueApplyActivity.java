/*
 * Hosts OfficeVenueApplyFragment for a venue booking request and shows one confirm item. The tap
 * reaches the fragment only through the nested OfficeVenueApplyImpl interface, whose onSubmit the
 * fragment must implement.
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

public class OfficeVenueApplyActivity extends BaseFragmentActivity {

    @Override
    public void initData() {

    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public String getToolbarTitle() {
        return "添加场馆预约申请";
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
        // Reuses finish_menu_view and retitles its single item to the confirm text.
        getMenuInflater().inflate(R.menu.finish_menu_view,menu);
        MenuItem itemFinistItem = menu.findItem(R.id.menuItem_finish);
        itemFinistItem.setTitle("确定");
        itemFinistItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The type check comes before the cast, so a fragment that does not implement
                // OfficeVenueApplyImpl, or none at all, is skipped. Returning false leaves the
                // click unconsumed.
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
     * The submit contract for fragments hosted here; it is a different type from the same-named
     * nested interface in OfficeVenueManageSettingRuleActivity.
     */
    public interface OfficeVenueApplyImpl{
        void onSubmit();
    }
}

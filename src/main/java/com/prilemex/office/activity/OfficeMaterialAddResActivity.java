/*
 * Hosts OfficeMaterialAddResFragment for adding or editing an item. The toolbar title is chosen
 * from the id extra, and the menu gets a submit action. That action calls the fragment's doSubmit
 * only when the fragment implements OfficeMaterialAddResImpl.
 */
package com.prilemex.office.activity;

import android.os.BaseBundle;
import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeMaterialAddResFragment;
import com.prilemex.office.impl.OfficeMaterialAddResImpl;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

public class OfficeMaterialAddResActivity extends BaseFragmentActivity{

    @Override
    public String getToolbarTitle() {
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing id reads as 0. Any id above 0 selects the edit title, so id 5 gives the
            // edit title, while 0 or a negative id gives the add title.
            long resId = bundle.getLong("id", 0);
            if (resId > 0) {
                return "编辑物品";
            }
        }
        return "添加物品";
    }

    @Override
    public List<Class> initFragment() {
        List<Class> clsList = new ArrayList<>();
        clsList.add(OfficeMaterialAddResFragment.class);
        return clsList;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_finish_menu, menu);
        MenuItem item = menu.findItem(R.id.menu_item_finish);
        item.setTitle("提交");

        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // If the hosted fragment does not implement the interface, tapping submit does
                // nothing.
                if (getFragment() instanceof OfficeMaterialAddResImpl) {
                    ((OfficeMaterialAddResImpl) getFragment()).doSubmit();
                }

                // Returning false leaves the click unconsumed, so normal menu handling still runs
                // after doSubmit.
                return false;
            }
        });
        return true;
    }
}

/*
 * Hosts a single member-selection fragment under a toolbar whose title comes from the launching
 * intent's "title" extra. When the intent's "selecttype" extra is 0 or absent, the toolbar gains a
 * confirm item whose click casts the hosted fragment and calls its ensure method. Any other value
 * leaves the menu empty.
 */
package com.prilemex.office.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.officeAttendanceMemberSelectFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

public class OfficeAttendanceMemberSelectActivity extends BaseFragmentActivity {

    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {
        // The confirm handler casts getFragment() to this same class, so the list entry and that
        // cast must name the same type.
        List<Class> fragments = new ArrayList<>();
        fragments.add(officeAttendanceMemberSelectFragment.class);
        return fragments;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public int getToolbarType() {
        return 1;
    }

    /**
     * 显示toolbar的后退按钮
     */
    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return getIntent().getStringExtra("title");
    }

    /**
     * toolbar的菜单按钮
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A missing extra reads as 0, so callers that pass nothing still get the confirm button.
        int selectType = getIntent().getIntExtra("selecttype", 0);
        if (selectType == 0) {
            getMenuInflater().inflate(R.menu.office_menu_ensure, menu);
            MenuItem menuItemClose = menu.findItem(R.id.menu_item_ensure); //确定
            menuItemClose.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    officeAttendanceMemberSelectFragment fragment = (officeAttendanceMemberSelectFragment) getFragment();
                    fragment.ensure();
                    // Returning false does not consume the click, so normal menu item handling
                    // still runs after ensure.
                    return false;
                }
            });
        }
        // Returning true shows the menu even when the select type left it empty.
        return true;
    }

}

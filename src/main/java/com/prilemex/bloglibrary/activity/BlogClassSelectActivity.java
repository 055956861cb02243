/*
 * Hosts ClassSelectFragment under the title 发布班级 with an up arrow. It adds a finish item to the
 * toolbar, and a click on that item is forwarded to the hosted fragment. The screen's only logic
 * is in that menu wiring, because initData and dealloc are empty.
 */
package com.prilemex.bloglibrary.activity;

import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.prilemex.bloglibrary.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ClassSelectFragment;
import unnamed.Refreshable;

public class BlogClassSelectActivity extends BaseFragmentActivity {
    public static final String ARG_SELECTED_CLASS = "ARG_SELECTED_CLASS";

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "发布班级";
    }

    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragmentList = new ArrayList<>();
        fragmentList.add(ClassSelectFragment.class);
        return fragmentList;
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // base_finish_menu is a shared resource. The preview, publish and tag-select screens reuse
        // the same item, some of them with other titles.
        getMenuInflater().inflate(R.menu.base_finish_menu, menu);
        MenuItem mFinish = menu.findItem(R.id.menu_item_finish);
        mFinish.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The finish item asks the fragment to refresh (hand back the picked classes) if it
                // implements Refreshable; otherwise the click does nothing here.
                Fragment f = getFragment();
                if (f != null && f instanceof Refreshable) {
                    ((Refreshable) f).refresh();
                }
                // Returning false leaves the click unconsumed, so the activity's
                // onOptionsItemSelected still receives it.
                return false;
            }
        });

        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public void dealloc() {

    }
}

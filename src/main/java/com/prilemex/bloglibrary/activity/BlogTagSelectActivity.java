/*
 * Hosts BlogTagSelectFragment under the title 选择标签 with an up arrow. It adds the shared finish
 * item, and a click is routed through doFinish to the fragment's own doFinish.
 */
package com.prilemex.bloglibrary.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.bloglibrary.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.BlogTagSelectFragment;

public class BlogTagSelectActivity extends BaseFragmentActivity {
    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "选择标签";
    }

    @Override
    public void initData() {

    }


    @Override
    public List<Class> initFragment() {
        List<Class> fragmentList = new ArrayList<>();
        fragmentList.add(BlogTagSelectFragment.class);
        return fragmentList;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_finish_menu, menu);
        MenuItem mFinish = menu.findItem(R.id.menu_item_finish);
        mFinish.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                doFinish();
                // Returning false leaves the click unconsumed, so onOptionsItemSelected still
                // receives it.
                return false;
            }
        });

        return true;
    }

    public final void doFinish() {
        // The instanceof check makes this do nothing when getFragment returns null or a fragment
        // of another type.
        if (getFragment() instanceof BlogTagSelectFragment) {
            ((BlogTagSelectFragment) getFragment()).doFinish();
        }
    }

    @Override
    public void dealloc() {

    }
}

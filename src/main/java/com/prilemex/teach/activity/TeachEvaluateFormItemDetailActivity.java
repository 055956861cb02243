/*
 * Shows a WebAppFragment under a toolbar with an up button. The title is taken from the extras
 * through ToolbarUtils.getTitle, with a fixed fallback string when that is empty. The options menu
 * always adds a hint item, and clicking it asks the hosted fragment to refresh when the fragment
 * implements Refreshable. On non-dark toolbars the hint icon switches to its dark variant.
 */
package com.prilemex.teach.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.Refreshable;
import unnamed.ToolbarUtils;
import unnamed.WebAppFragment;

public class TeachEvaluateFormItemDetailActivity extends BaseFragmentActivity {

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        Bundle extras = getIntent().getExtras();
        // ToolbarUtils.getTitle receives the Bundle as is, even when it is null; an empty or null
        // result selects the fallback below.
        String title = ToolbarUtils.getTitle(extras);
        if (!TextUtils.isEmpty(title)) {
            return title;
        }

        return "评价学科详情";
    }

    @Override
    public List<Class> initFragment() {
        List<Class> classList = new ArrayList<>();
        classList.add(WebAppFragment.class);
        return classList;
    }

    @Override
    public void initData() {
    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflated on every call regardless of user or extras, so the hint item is always present.
        getMenuInflater().inflate(R.menu.base_hint_menu, menu);
        MenuItem hintItem = menu.findItem(R.id.menu_item_hint);

        hintItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // A fragment that is null or not Refreshable makes the click do nothing.
                if (getFragment() instanceof Refreshable) {
                    ((Refreshable) getFragment()).refresh();
                }

                // false keeps the click flowing on to onOptionsItemSelected.
                return false;
            }
        });

        if (!ToolbarUtils.isDarkToolbar(getToolbarType())) {
            hintItem.setIcon(R.drawable.base_nav_icon_hint_dark);
        }
        return true;
    }
}

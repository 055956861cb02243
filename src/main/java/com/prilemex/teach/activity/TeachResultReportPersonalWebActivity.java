/*
 * Hosts TeachResultReportPersonalFragment under a title passed in the "title" extra, using the
 * default toolbar type. A compare item in the options menu is passed to the fragment through
 * SubmitCallback, so the fragment decides what comparing does.
 */
package com.prilemex.teach.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.TeachResultReportPersonalFragment;
import unnamed.ToolbarUtils;

public class TeachResultReportPersonalWebActivity extends BaseFragmentActivity {

    public String title;

    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<>();
        list.add(TeachResultReportPersonalFragment.class);
        return list;
    }

    @Override
    public String getToolbarTitle() {
        return title = getIntent().getStringExtra("title");
    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    /**
     * The shared finish menu item is relabelled "对比" (compare). A tap calls onSubmit only when the
     * current fragment implements SubmitCallback; otherwise the tap does nothing here.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.finish_menu_view, menu);
        MenuItem item = menu.findItem(R.id.menuItem_finish);
        item.setTitle("对比");
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (getFragment() instanceof SubmitCallback) {
                    ((SubmitCallback) getFragment()).onSubmit();
                }
                // Returning false leaves the click unconsumed, so the framework's normal menu-item
                // handling still runs after the callback.
                return false;
            }
        });
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

    /**
     * Implemented by a hosted fragment that wants to react to the compare menu item.
     */
    public interface SubmitCallback {
        void onSubmit();
    }
}

/*
 * Hosts LeaveManageCopyUserFragment with the default toolbar type and a confirm menu item. The
 * confirm tap calls onSubmit on the hosted fragment when that fragment implements
 * LeaveManageCopyUserImpl. The toolbar title is taken unchanged from the intent's title extra,
 * with no fallback.
 */
package com.prilemex.office.activity;

import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.prilemex.office.R;
import com.prilemex.office.fragment.LeaveManageCopyUserFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarUtils;

/**
 * 请假 抄送人
 *
 */
public class LeaveManageCopyUserActivity extends BaseFragmentActivity {

    /**
     * Holds the title most recently read by getToolbarTitle. A missing extra leaves both this
     * field and the toolbar title null.
     */
    private String title;

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public String getToolbarTitle() {
        title = getIntent().getStringExtra("title");
        return title;
    }

    @Override
    public List<Class> initFragment() {

        List<Class> arrayList = new ArrayList<Class>();
        arrayList.add(LeaveManageCopyUserFragment.class);

        return arrayList;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.finish_menu_view, menu);


        final MenuItem menuItem = menu.findItem(R.id.menuItem_finish);
        menuItem.setTitle("确定");
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Only a fragment implementing LeaveManageCopyUserImpl reacts to the tap.
                // Returning false leaves the click unconsumed by this listener.
                Fragment fragment = getFragment();
                if (fragment instanceof LeaveManageCopyUserImpl) {
                    ((LeaveManageCopyUserImpl) fragment).onSubmit();
                }
                return false;
            }
        });
        return true;
    }

    /**
     * Contract the hosted fragment implements so that it can handle the confirm tap.
     */
    public interface LeaveManageCopyUserImpl {
        void onSubmit();
    }
}

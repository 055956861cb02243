/*
 * Leave-form screen with the same title as LeaveNewCreateActivity, hosting
 * LeaveNewCreateNextFragment. Its submit menu item calls onSubmit on the fragment when the
 * fragment implements LeaveNewCreatNextempl. The activity itself does no further work on submit.
 */
package com.prilemex.office.activity;

import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.prilemex.office.R;
import com.prilemex.office.fragment.LeaveNewCreateNextFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarUtils;

/**
 * 新建
 *
 */
public class LeaveNewCreateNextActivity extends BaseFragmentActivity {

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
        return "填写请假单";
    }

    @Override
    public List<Class> initFragment() {

        List<Class> arrayList = new ArrayList<Class>();
        arrayList.add(LeaveNewCreateNextFragment.class);

        return arrayList;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.finish_menu_view, menu);


        // The shared finish item is retitled to submit for this screen.
        final MenuItem menuItem = menu.findItem(R.id.menuItem_finish);
        menuItem.setTitle("提交");
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                Fragment fragment = getFragment();
                // A fragment that does not implement LeaveNewCreatNextempl, or a null one, leaves
                // the tap without effect. Returning false leaves the click unconsumed by this
                // listener.
                if (fragment instanceof LeaveNewCreatNextempl) {
                    ((LeaveNewCreatNextempl) fragment).onSubmit();
                }
                return false;
            }
        });
        return true;
    }


    /**
     * Implemented by the hosted fragment so that it can carry out the submit.
     */
    public interface LeaveNewCreatNextempl {
        void onSubmit();
    }
}

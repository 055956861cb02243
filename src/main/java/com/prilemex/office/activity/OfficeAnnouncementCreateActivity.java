/*
 * Hosts OfficeAnnouncementCreateFragment for writing a notice and gives the toolbar two text
 * actions, preview and publish. Each action is passed to the fragment through
 * OfficeAnnouncementImp. The activity holds no form state of its own, and a fragment that does not
 * implement the interface receives neither action.
 */
package com.prilemex.office.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeAnnouncementCreateFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

public class OfficeAnnouncementCreateActivity extends BaseFragmentActivity {

    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class> classes = new ArrayList<>();
        classes.add(OfficeAnnouncementCreateFragment.class);
        return classes;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both items of the two-item text menu are retitled: the first becomes "预览" and the second
        // becomes "发布".
        getMenuInflater().inflate(R.menu.two_text_menu_view, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_item_1);
        menuItem.setTitle("预览");
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The instanceof check runs on every click, so the current fragment is looked up
                // at click time rather than when the menu is built.
                if (getFragment() instanceof OfficeAnnouncementImp) {
                    ((OfficeAnnouncementImp) getFragment()).onPreview();
                }
                return false;
            }
        });
        MenuItem menuItem2 = menu.findItem(R.id.menu_item_2);
        menuItem2.setTitle("发布");
        menuItem2.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (getFragment() instanceof OfficeAnnouncementImp) {
                    ((OfficeAnnouncementImp) getFragment()).onSubmit();
                }
                // Returning false leaves the click unconsumed.
                return false;
            }
        });
        return true;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getToolbarType() {
        return super.getToolbarType();
    }

    @Override
    public String getToolbarTitle() {
        return "发布通知";
    }

    /**
     * The hosted fragment must implement both methods. The first menu item calls only onPreview
     * and the second calls only onSubmit.
     */
    public interface OfficeAnnouncementImp {
        void onPreview();

        void onSubmit();
    }
}

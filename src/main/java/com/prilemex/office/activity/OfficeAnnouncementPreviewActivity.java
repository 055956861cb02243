/*
 * Shows OfficeAnnouncementPreviewFragment under a back-enabled toolbar titled "通知预览", with a
 * single publish item. When the item is clicked, the code checks whether the current fragment
 * implements OfficeAnnouncementPreviewImp. If it does, its submit method is called; otherwise
 * nothing happens.
 */
package com.prilemex.office.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeAnnouncementPreviewFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

public class OfficeAnnouncementPreviewActivity extends BaseFragmentActivity {


    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class> classes = new ArrayList<>();
        classes.add(OfficeAnnouncementPreviewFragment.class);
        return classes;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the shared finish menu and retitles its item "发布".
        getMenuInflater().inflate(R.menu.finish_menu_view, menu);

        MenuItem menuItem = menu.findItem(R.id.menuItem_finish);
        menuItem.setTitle("发布");
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (getFragment() instanceof OfficeAnnouncementPreviewImp) {
                    ((OfficeAnnouncementPreviewImp) getFragment()).OfficeAnnouncementPreviewImpOnSubmit();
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
    public String getToolbarTitle() {
        return "通知预览";
    }

    /**
     * The preview fragment implements this to receive the publish click, and its single method is
     * called only from the menu listener above.
     */
    public interface OfficeAnnouncementPreviewImp {
        void OfficeAnnouncementPreviewImpOnSubmit();
    }
}

/*
 * Hosts OfficeNewsListFragment and sets up the toolbar and menu from four long extras: domain,
 * type, class_id and admin_flag. initParam copies these into fields and is called from both
 * getToolbarTitle and onCreateOptionsMenu, so each method sees the fields filled whichever the
 * base calls first. The delete action sends startSelectItemToDel to the fragment if it implements
 * OfficeNewsListImpl. The add action opens the news editor for the stored class id.
 */
package com.prilemex.office.activity;

import android.os.BaseBundle;
import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeNewsListFragment;
import com.prilemex.office.helper.OfficeHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarUtils;

public class OfficeNewsListActivity extends BaseFragmentActivity{
    /**
     * Each field stays 0 when the intent has no extras or lacks the key.
     */
    private long type = 0;
    private long classId = 0;
    private long domain = 0;
    private long adminFlag = 0;

    /**
     * Re-reads the extras on every call and only overwrites the fields, so calling it more than
     * once is harmless.
     */
    private void initParam() {
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            domain = bundle.getLong("domain", 0);
            type = bundle.getLong("type", 0);
            classId = bundle.getLong("class_id", 0);
            adminFlag = bundle.getLong("admin_flag", 0);
        }
    }

    @Override
    public List<Class> initFragment() {
        List<Class> clsList = new ArrayList<>();
        clsList.add(OfficeNewsListFragment.class);
        return clsList;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        initParam();
        // Only domain 1 selects the first title. Any other value, including the default 0, selects
        // the second.
        if (domain == 1) {
            return "班级公告";
        }
        return "公告列表";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        initParam();
        getMenuInflater().inflate(R.menu.office_menu_news_list, menu);
        MenuItem item = menu.findItem(R.id.menu_item_del);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (getFragment() instanceof OfficeNewsListImpl) {
                    ((OfficeNewsListImpl) getFragment()).startSelectItemToDel();
                }
                return false;
            }
        });

        MenuItem item2 = menu.findItem(R.id.menu_item_add);
        item2.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Passes 1L and 2L plus the class id as a string. For example, class_id 42 becomes
                // "42", and a missing class_id becomes "0".
                OfficeHelper.startNewsCreate(OfficeNewsListActivity.this, 1L, 2L, getClassId(OfficeNewsListActivity.this) + "");
                return false;
            }
        });

        // Dark toolbars get the plain icons, and light toolbars get the _dark variants.
        if (ToolbarUtils.isDarkToolbar(getToolbarType())) {
            item2.setIcon(getResources().getDrawable(R.drawable.base_nav_add));
            item.setIcon(getResources().getDrawable(R.drawable.base_icon_del));
        } else {
            item2.setIcon(getResources().getDrawable(R.drawable.base_nav_icon_add_dark));
            item.setIcon(getResources().getDrawable(R.drawable.base_icon_del_dark));
        }

        // 普通用户不显示
        if (adminFlag == 0) {
            // With admin_flag 0, both actions are hidden. Any non-zero flag shows add only, and
            // delete stays hidden in both branches.
            item2.setVisible(false);
            item.setVisible(false);
        } else {
            item2.setVisible(true);
            item.setVisible(false);
        }

        return true;
    }

    /**
     * Implemented by the hosted fragment so that the delete menu item can start selecting notices
     * to delete.
     */
    public interface OfficeNewsListImpl {
        void startSelectItemToDel();
    }

    /**
     * Static accessor used by the add-item listener to read the class_id taken from the extras.
     */
    public static long getClassId(OfficeNewsListActivity activity) {
        return activity.classId;
    }
}

/*
 * Lists notices through OfficeAnnouncementListFragment and can offer an add button for creating a
 * notice. Launch extras are read by initParam, and both getToolbarTitle and onCreateOptionsMenu
 * call it before using the fields; initData is left empty. The add button is shown only when
 * admin_flag is non-zero. It starts creation with type 2, the target id and the user number, and
 * static getters expose those last two values.
 */
package com.prilemex.office.activity;

import android.os.BaseBundle;
import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeAnnouncementListFragment;
import com.prilemex.office.helper.OfficeHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarUtils;

public class OfficeAnnouncementListActivity extends BaseFragmentActivity  {
    private long type ;
    private long id_2 ;
    private long userNr;
    private String name;
    private long adminFlag = 0;

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {
    }

    /**
     * Resets every field first, so a missing bundle or key leaves 0 and an empty name; the id is
     * read from the "target_jd" key.
     */
    private void initParam(){
        BaseBundle bundle = getIntent().getExtras();
        type = 0;
        id_2 = 0;
        name = "";
        adminFlag = 0;
        userNr = 0;
        if (bundle != null) {
            type = bundle.getLong("type", 0);
            id_2 = bundle.getLong("target_jd",id_2);
            name = bundle.getString("name","");
            userNr = bundle.getLong("user_nr",0);
            adminFlag = bundle.getLong("admin_flag",adminFlag);
        }
    }

    @Override
    public String getToolbarTitle() {
        initParam();
        String title = "通知列表";
        // A type of 2 in the extras switches the title to "班级通知". Any other value, including a
        // missing type that reads as 0, keeps "通知列表".
        if (type == 2) {
            title = "班级通知";
        }
        return title;
    }

    @Override
    public List<Class> initFragment() {
        List<Class> classes = new ArrayList<>();
        classes.add(OfficeAnnouncementListFragment.class);
        return classes;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Re-read here so the click listener and the visibility check below use the current
        // extras.
        initParam();
        getMenuInflater().inflate(R.menu.office_menu_announcement_list,menu);
        MenuItem menuItem = menu.findItem(R.id.menu_item_add);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Uses the field values as they are when the item is clicked.
                OfficeHelper.startCreateAnnouncement(OfficeAnnouncementListActivity.this,2,id_2,userNr);
                return false;
            }
        });
        // Dark toolbars get base_nav_add, and all others get base_nav_icon_add_dark.
        if (ToolbarUtils.isDarkToolbar(this.getToolbarType()))
            menuItem.setIcon(this.getResources().getDrawable(R.drawable.base_nav_add));
        else
            menuItem.setIcon(this.getResources().getDrawable(R.drawable.base_nav_icon_add_dark));
        // For example, an admin_flag of 1 shows the item, while 0 or a missing key hides it.
        if (adminFlag == 0) {
            menuItem.setVisible(false);
        } else {
            menuItem.setVisible(true);
        }
        return true;
    }

    /**
     * Return the current field values, which are 0 until initParam has run.
     */
    public static long getId2(OfficeAnnouncementListActivity activity) {
        return activity.id_2;
    }

    public static long getUserNr(OfficeAnnouncementListActivity activity) {
        return activity.userNr;
    }


    @Override
    public void dealloc() {

    }
}

/*
 * Shows two tabs, my teaching and all teaching, plus a toolbar add button that opens course
 * creation with both ids 0. initTitleFragment returns one two-element array per tab, in tab order:
 * index 0 holds the title and index 1 the fragment class name.
 */
package com.prilemex.teach.activity;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.teach.R;

import java.util.ArrayList;

import unnamed.CourseListFragment;
import unnamed.TabPagerActivity;
import unnamed.TaskTabFragment2;
import unnamed.ToolbarUtils;
import unnamed.ActivityNavigator2;

public class TeachCourseMainActivity extends TabPagerActivity {

    @Override
    public ArrayList<String[]> initTitleFragment() {
        ArrayList<String[]> fragmentList = new ArrayList<>();
        String[] bindItem;

        bindItem = new String[2];
        bindItem[0] = "我的教学";
        bindItem[1] = TaskTabFragment2.class.getName();
        fragmentList.add(bindItem);

        bindItem = new String[2];
        bindItem[0] = "全部教学";
        bindItem[1] = CourseListFragment.class.getName();
        fragmentList.add(bindItem);

        return fragmentList;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }


    @Override
    public void initData() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_add_menu, menu);
        MenuItem item = menu.findItem(R.id.base_menu_item_add);
        // The dark icon replaces the menu's icon only when the default toolbar type is not dark;
        // otherwise the icon from the menu resource stays.
        if (!ToolbarUtils.isDarkToolbar(ToolbarUtils.getDefaultToolbarType())) {
            Drawable drawable = getResources().getDrawable(R.drawable.base_nav_icon_add_dark);
            item.setIcon(drawable);
        }

        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Both ids are 0, unlike the detail screen's clone call, which passes the course
                // in the second slot.
                ActivityNavigator2.openCourseCreate(TeachCourseMainActivity.this,0,0);
                // Returning false leaves the click unconsumed, so normal menu handling still runs.
                return false;
            }
        });

        return true;
    }

    @Override
    public void dealloc() {

    }
}

/*
 * Hosts the topic list in CourseSubjectWebFragment, with an add menu item that opens topic
 * creation with id 0. The toolbar title comes from the intent extras through ToolbarUtils, and a
 * default topic management title is used when that is empty.
 */
package com.prilemex.teach.activity;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.CourseSubjectWebFragment;
import unnamed.ActivityNavigator2;
import unnamed.ToolbarUtils;

public class TeachTopicMainActivity extends BaseFragmentActivity {

    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {
        final List<Class> fragmentList = new ArrayList<Class>();
        fragmentList.add(CourseSubjectWebFragment.class);
        return fragmentList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_add_menu, menu);

        final MenuItem item = menu.findItem(R.id.base_menu_item_add);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // 点击添加课题按钮
                ActivityNavigator2.openTopicCreate(getActivity(), 0);
                return false;
            }
        });

        // Switches to the dark add icon only when the toolbar type is not a dark one; otherwise
        // the menu's own icon stays.
        if (!ToolbarUtils.isDarkToolbar(getToolbarType())) {
            item.setIcon(R.drawable.base_nav_icon_add_dark);
        }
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
        final String name = ToolbarUtils.getTitle(getIntent().getExtras());
        // TextUtils.isEmpty treats both null and "" as missing, so either one falls back to the
        // default title.
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return "课题管理";
    }
}

/*
 * Hosts the message list: BaseFragmentActivity receives a single MessageListFragment to show under
 * the title 消息 with an up arrow. The options menu reuses the generic finish menu, renames its item
 * to 全部, wires it to ChatNavigator.openAllMessages and shows it only in the test environment.
 * start launches the screen with no extras.
 */
package com.prilemex.openim.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.openim.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConstants;
import unnamed.BaseFragmentActivity;
import unnamed.ChatNavigator;
import unnamed.MessageListFragment;

public class IMMessageEntryActivity extends BaseFragmentActivity {

    public MyFragmentTabHost tabHost = null;


    @Override
    public String getToolbarTitle() {
        return "消息";
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<Class>();
        fragments.add(MessageListFragment.class);
        return fragments;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_finish_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_item_finish);
        menuItem.setTitle("全部");
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                ChatNavigator.openAllMessages(IMMessageEntryActivity.this);
                // Returning false leaves the click unconsumed by this listener, so the menu can
                // still dispatch it further, such as to onOptionsItemSelected.
                return false;
            }
        });

        // The item is inflated and wired in every build; ApiConstants.isTestEnv alone decides
        // whether the user can see it.
        if (ApiConstants.isTestEnv) {
            menuItem.setVisible(true);
        } else {
            menuItem.setVisible(false);
        }

        return true;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, IMMessageEntryActivity.class);
        context.startActivity(intent);
    }

}

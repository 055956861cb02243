/*
 * Main leave screen: a single-tab MyFragmentTabHost holding LeaveWebFragment, plus an add menu
 * item that opens LeaveCreateActivity for a result. initData broadcasts the leave_admin key
 * through SchemeRouter. initView builds the tab host and hands the intent extras to each fragment
 * the host reports, and results from started activities go to the current tab's fragment.
 */
package com.prilemex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.office.R;
import com.prilemex.office.fragment.LeaveWebFragment;

import unnamed.BaseToolbarActivity;
import unnamed.SchemeRouter;
import unnamed.ToolbarUtils;

/**
 * 请假
 *
 */
public class LeaveMainActivity extends BaseToolbarActivity {


    /**
     * Assigned in initView; onActivityResult reads it to find the fragment that should receive
     * results.
     */
    private MyFragmentTabHost mTabHost = null;

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {
        SchemeRouter.broadcastAdminUsername(this, "leave_admin");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_leave_main;
    }

    /**
     * Builds one tab by inflating an indicator, setting its icon and text, and adding clz under
     * tag with null arguments. The change listener supplies the arguments afterwards.
     */
    public void addCustomTab(Context context, String text, String tag, int image, Class<?> clz, MyFragmentTabHost mtabhost) {

        View indicator = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);
        ImageView tabIcon = (ImageView) indicator.findViewById(R.id.tab_icon);
        TextView t1 = (TextView) indicator.findViewById(R.id.tabtitle);
        tabIcon.setBackgroundResource(image);
        t1.setText(text);
        final TabHost.TabSpec ts1 = mtabhost.newTabSpec(tag);
        ts1.setIndicator(indicator);
        mtabhost.addTab(ts1, clz, null);
    }

    @Override
    public String getToolbarTitle() {
        return "请假";
    }

    public MyFragmentTabHost initFragment(Context context, View contentView, FragmentManager fragmentManager, MyFragmentTabHost.ChanagedListener changaedListener) {

        MyFragmentTabHost mTabHost = (MyFragmentTabHost) contentView.findViewById(R.id.tabhost);
        // The listener is set before setup, so it is in place by the time addCustomTab adds the
        // tab.
        mTabHost.setChanagedListener(changaedListener);
        mTabHost.setup(context, fragmentManager, android.R.id.tabcontent);
        return mTabHost;
    }

    @Override
    public void initView() {

        mTabHost = initFragment(this, findViewById(R.id.parentView), getSupportFragmentManager(), new MyFragmentTabHost.ChanagedListener() {
            @Override
            public void onChanaged(Fragment fragment) {
                // Every fragment the host reports receives the launching intent's extras as its
                // arguments.
                fragment.setArguments(getIntent().getExtras());
            }
        });
        addCustomTab(this, "请假", "leave", 0, LeaveWebFragment.class, mTabHost);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_leave_main, menu);

        MenuItem menuItem_add = menu.findItem(R.id.menu_item_leave_add);
        menuItem_add.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Intent intent = new Intent(LeaveMainActivity.this, LeaveCreateActivity.class);
                // Request code 0 is used here. onActivityResult forwards every code, so the
                // current fragment handles the outcome of the create screen.
                startActivityForResult(intent, 0);
                return false;
            }
        });

        // When the toolbar is not dark, the add icon is swapped for its dark variant so that it
        // stays visible on a light background.
        if(!ToolbarUtils.isDarkToolbar(getToolbarType())){
            menuItem_add.setIcon(R.drawable.base_add_dark);
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request code, is passed to the current tab's fragment, if there is one.
        Fragment curFragment = mTabHost.getCurFragment();
        if (curFragment != null) {
            curFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void dealloc() {

    }

}

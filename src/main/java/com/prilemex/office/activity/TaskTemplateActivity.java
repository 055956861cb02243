/*
 * Hosts task templates in a MyFragmentTabHost that has a single tab, TaskTemplateListFragment, and
 * adds a create action to the action bar. initView sets up the tab host before it adds the tab.
 * The host's change listener hands the activity's intent extras to each fragment that becomes
 * current. The create item starts OfficeTaskTempletCreateActivity for a result, and
 * onActivityResult passes that result to the current tab's fragment so the list can respond.
 */
package com.prilemex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.office.R;
import com.prilemex.office.fragment.TaskTemplateListFragment;

import unnamed.BaseLogActivity;

public class TaskTemplateActivity extends BaseLogActivity {
    private MyFragmentTabHost mTabHost = null;

    /**
     * Builds the tab indicator from tab_customtab, with an icon view and a title, and registers
     * fragment class cls under tag with no arguments. initView passes icon 0, and
     * setBackgroundResource(0) leaves the icon with no background.
     */
    public void addCustomTab(Context context, String title,
                                    String tag, int icon, Class<?> cls, MyFragmentTabHost mTabHost) {

        LayoutInflater inflater =
                LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.tab_customtab, null);
        ImageView iconImg = (ImageView) view
                .findViewById(R.id.tab_icon);
        TextView titleTxt = (TextView) view
                .findViewById(R.id.tabtitle);
        iconImg.setBackgroundResource(icon);
        titleTxt.setText(title);
        mTabHost.addTab(mTabHost.newTabSpec(tag)
                .setIndicator(view), cls, null);
    }

    /**
     * Finds the host in parent, registers the listener and calls setup with the FragmentManager
     * and android.R.id.tabcontent as the fragment container. It must run before addCustomTab, so
     * that the host is set up before any tab is added.
     */
    public MyFragmentTabHost initFragment(Context context, View parent, FragmentManager fm,
                                          MyFragmentTabHost.TabChangedListener changedListener) {

        MyFragmentTabHost tabHost = (MyFragmentTabHost) parent.findViewById(R.id.tabhost);
        tabHost.setChanagedListener(changedListener);
        tabHost.setup(context, fm, android.R.id.tabcontent);

        return tabHost;
    }

    @Override
    public String getToolbarTitle() {
        return "任务模板";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_activity_task_template;
    }

    @Override
    public void initData() {

    }
    @Override
    public void initView() {
        mTabHost = initFragment(this, findViewById(R.id.parentView),
                getSupportFragmentManager(), new MyFragmentTabHost.TabChangedListener() {
                    @Override
                    public void onChanaged(Fragment curFragment) {
                        // Runs each time a tab's fragment becomes current, so every fragment gets
                        // the extras this activity was started with.
                        curFragment.setArguments(getIntent().getExtras());
                    }

                });
        // Only one tab is added, so the tab host always shows TaskTemplateListFragment.
        addCustomTab(this, "任务模板", "task_template", 0,
                TaskTemplateListFragment.class, mTabHost);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_task_template_main, menu);
        menu.findItem(R.id.menu_item_task_template_create).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onCreateIntent();
                // Returning false leaves the click unconsumed, so the usual menu item handling
                // still runs after the create screen is started.
                return false;
            }
        });
        return true;
    }

    private void onCreateIntent(){
        Intent intent = new Intent(this,OfficeTaskTempletCreateActivity.class);
        // Request code 0; the result comes back through onActivityResult.
        startActivityForResult(intent,0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request code, is forwarded to the fragment in the current
        // tab, if there is one.
        if (mTabHost.getCurFragment() != null)
            mTabHost.getCurFragment().onActivityResult(requestCode, resultCode,data);
    }

    @Override
    public void dealloc() {

    }
}

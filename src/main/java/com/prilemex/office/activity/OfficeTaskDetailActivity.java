/*
 * Shows a task's details in a single tab holding OfficeTaskDetailWebFragment inside a
 * MyFragmentTabHost. initView sets up the tab host with a listener that gives each reported
 * fragment the activity's intent extras as arguments, then adds the one tab. Activity results,
 * resume and back presses are passed on to the current fragment. The "show_more_btn" extra decides
 * whether a "more" toolbar item appears, and that item opens the fragment's operation menu. The
 * "title" extra sets the toolbar title.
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
import com.prilemex.office.fragment.OfficeTaskDetailWebFragment;

import unnamed.BaseToolbarActivity;
import unnamed.ToolbarUtils;

public class OfficeTaskDetailActivity extends BaseToolbarActivity{
    /**
     * Assigned in initView; every later method reads the current fragment through it, so they rely
     * on initView having run first.
     */
    private MyFragmentTabHost mTabHost = null;

    @Override
    public void initView() {
        this.mTabHost = initFragment(this, findViewById(R.id.parentView), getSupportFragmentManager(), new MyFragmentTabHost.OnFragmentChangedListener() {
            @Override
            public void onChanaged(Fragment fragment) {
                // Hands over the full intent extras, so the fragment reads the same keys the
                // activity was started with.
                fragment.setArguments(OfficeTaskDetailActivity.this.getIntent().getExtras());
            }
        });
        // Icon resource 0 makes setBackgroundResource clear the icon's background, so this tab
        // shows only its title.
        addCustomTab(this,"任务详情", "task_detail", 0, OfficeTaskDetailWebFragment.class,mTabHost);
    }
    /**
     * Static entry point used by the menu click listener to reach the private popupOperationMenu.
     */
    public static void invokePopupOperationMenu(OfficeTaskDetailActivity myTaskDetailActivity){
        myTaskDetailActivity.popupOperationMenu();
    }

    private void popupOperationMenu(){
        // The cast expects the current fragment to be OfficeTaskDetailWebFragment, which is the
        // only tab added in initView.
        OfficeTaskDetailWebFragment curFragment = (OfficeTaskDetailWebFragment)mTabHost.getCurFragment();
        curFragment.popupOperationMenu();
    }

    public void addCustomTab(Context context, String title, String tag, int iconResId, Class<?> fragmentClass, MyFragmentTabHost myFragmentTabHost) {
        // Inflated without a parent; the resulting view becomes the tab's indicator.
        View tabView = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);
        ImageView imageView = (ImageView) tabView.findViewById(R.id.tab_icon);
        TextView textView = (TextView) tabView.findViewById(R.id.tabtitle);
        imageView.setBackgroundResource(iconResId);
        textView.setText(title);
        myFragmentTabHost.addTab(myFragmentTabHost.newTabSpec(tag).setIndicator(tabView), fragmentClass, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Fragment curFragment = this.mTabHost.getCurFragment();
        if (curFragment != null) {
            // Lets the fragment receive results for screens it started through this activity.
            curFragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first, and the web fragment's doFinish runs after it.
        super.onBackPressed();
        Fragment curFragment = this.mTabHost.getCurFragment();
        if (curFragment != null && (curFragment instanceof OfficeTaskDetailWebFragment)) {
            ((OfficeTaskDetailWebFragment) curFragment).doFinish();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A missing extra defaults to 0, so the "more" item is added only when the extra is
        // exactly 1.
        if (getIntent().getIntExtra("show_more_btn",0) == 1){
            getMenuInflater().inflate(R.menu.active_menu_more_view, menu);
            MenuItem findItem = menu.findItem(R.id.menu_item_more);
            findItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    invokePopupOperationMenu(OfficeTaskDetailActivity.this);
                    // Returning false does not consume the click at this listener.
                    return false;
                }
            });

            // On a toolbar that is not dark, the dark variant of the "more" icon replaces the
            // default one.
            if (!ToolbarUtils.isDarkToolbar(getToolbarType())) {
                findItem.setIcon(getResources().getDrawable( com.prilemex.office.R.drawable.base_nav_more_dark));
            }
        }
        return true;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public int getLayoutResId() {
        return com.prilemex.office.R.layout.office_activity_office_task_detail_layout;
    }

    @Override
    public String getToolbarTitle() {
        String title = getIntent().getStringExtra("title");
        // A missing or empty title falls back to the fixed default title.
        if (title!= null && title.length()>0){
            return title;
        }
        return "任务详情";
    }

    @Override
    public void initData() {

    }

    public MyFragmentTabHost initFragment(Context context, View view, FragmentManager fragmentManager, MyFragmentTabHost.OnFragmentChangedListener listener) {
        MyFragmentTabHost myFragmentTabHost = (MyFragmentTabHost) view.findViewById(R.id.tabhost);
        myFragmentTabHost.setChanagedListener(listener);
        // The system tabcontent id is used as the container that holds the fragments.
        myFragmentTabHost.setup(context, fragmentManager, android.R.id.tabcontent);
        return myFragmentTabHost;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        Fragment curFragment = this.mTabHost.getCurFragment();
        if (curFragment != null){
            // Explicitly resumes the hosted fragment after the activity resumes.
            curFragment.onResume();
        }
    }
}

/*
 * Lists the user's task templates in a single TaskMyTemplateListFragment tab, which gets this
 * activity's intent extras as arguments. The toolbar title comes from the "title" extra and falls
 * back to "我的模板", so the launch from TaskMainActivity shows "新建任务" instead. The one menu item,
 * retitled "新建", opens TaskCreateActivity.
 */
package com.prilemex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.office.R;
import com.prilemex.office.fragment.TaskMyTemplateListFragment;

import unnamed.BaseLogActivity;

public class TaskMyTempleteActivity extends BaseLogActivity {

    private MyFragmentTabHost mTabHost = null;

    @Override
    public void initView() {
        mTabHost = initFragment(this, findViewById(R.id.parentView),
                getSupportFragmentManager(), new MyFragmentTabHost.OnChanagedListener() {
                    @Override
                    public void onChanaged(Fragment fragment) {
                        // Each fragment the host reports gets the full intent extras, including
                        // "schema_info" when the launcher passed it.
                        fragment.setArguments(getIntent().getExtras());
                    }
                });

        // This is the only tab; icon id 0 leaves the indicator icon without a background.
        addCustomTab(this, "我的模板", "task_my_template",0, TaskMyTemplateListFragment.class, mTabHost);
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        // getStringExtra returns null when the extra is absent, and TextUtils.isEmpty treats null
        // and "" alike, so either case falls back to "我的模板".
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            return title;
        } else {
            return "我的模板";
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_activity_task_template;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_task_template_main, menu);

        MenuItem item = menu.findItem(R.id.menu_item_task_template_create);
        // The title is set in code, overriding whatever menu_task_template_main declares for this
        // item.
        item.setTitle("新建");
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onCreateIntent();
                // Returning false lets the selection continue to onOptionsItemSelected.
                return false;
            }
        });
        return true;
    }

    private void onCreateIntent() {
        // Launched without extras, so TaskCreateActivity reads taskid as -1 and its prefill info
        // as null, and it skips loading task details.
        Intent intent = new Intent(this, TaskCreateActivity.class);
        startActivity(intent);
    }

    @Override
    public void dealloc() {

    }

    /**
     * Builds the tab indicator from tab_customtab with the given title and icon background, then
     * adds the tab with no arguments.
     */
    public void addCustomTab(Context context, String title, String tag, int imageResId, Class<?> cls, MyFragmentTabHost mTabHost) {

        View view = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);
        ImageView iconview = (ImageView)view.findViewById(R.id.tab_icon);
        TextView texttitle = (TextView)view.findViewById(R.id.tabtitle);
        iconview.setBackgroundResource(imageResId);
        texttitle.setText(title);

        TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tag);
        tabSpec.setIndicator(view);
        mTabHost.addTab(tabSpec, cls, null);
    }


    /**
     * Sets the listener first, then calls setup with android.R.id.tabcontent as the fragment
     * container; returns the host found under R.id.tabhost in v.
     */
    public MyFragmentTabHost initFragment(Context context, View v, FragmentManager fragmentManager, MyFragmentTabHost.OnChanagedListener cls) {
        MyFragmentTabHost mTabHost = (MyFragmentTabHost) v.findViewById(R.id.tabhost);
        mTabHost.setChanagedListener(cls);
        mTabHost.setup(context, fragmentManager, android.R.id.tabcontent);
        return mTabHost;
    }

}

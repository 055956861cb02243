/*
 * Task home screen holding a single TaskListFragment tab, which receives this activity's intent
 * extras as arguments through the tab change listener. Its options menu offers two entries: the
 * setting item opens TaskTemplateActivity and the add item opens TaskMyTempleteActivity titled
 * "新建任务". Both launches forward the "schema_info" parcelable from this activity's extras, so the
 * screen must be started with extras.
 */
package com.prilemex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.office.R;
import com.prilemex.office.fragment.TaskListFragment;

import unnamed.BaseToolbarActivity;

public class TaskMainActivity extends BaseToolbarActivity {
    private MyFragmentTabHost mTabHost = null;

    @Override
    public  void initView() {
        // The listener copies the intent extras into each fragment the host reports, which is how
        // TaskListFragment sees them.
        mTabHost = initFragment(this, findViewById(R.id.parentView),
                getSupportFragmentManager(), new MyFragmentTabHost.OnChanagedListener() {
                    @Override
                    public void onChanaged(Fragment fragment) {
                        fragment.setArguments(getIntent().getExtras());
                    }
                });

        // Tag "task_list" names the only tab; an icon id of 0 leaves it without an icon
        // background.
        addCustomTab(this, "任务", "task_list",0, TaskListFragment.class, mTabHost);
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
        return "任务";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_task_main;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_task_main, menu);

        // Both items come from menu_task_main; each listener returns false so the selection still
        // reaches onOptionsItemSelected.
        MenuItem itemSetting = menu.findItem(R.id.menu_item_task_setting);
        MenuItem itemCreate = menu.findItem(R.id.menu_item_task_add);

        itemSetting.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onTemplateIntent();
                return false;
            }
        });

        itemCreate.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
               onCreateIntent();
                return false;
            }
        });


        return true;
    }

    private void onTemplateIntent() {
        // getParcelable returns null when "schema_info" is absent, and that null is passed on as
        // the extra.
        SchemeParamsBean bean = getIntent().getExtras().getParcelable("schema_info");
        Intent intent = new Intent(this, TaskTemplateActivity.class);
        intent.putExtra("schema_info", bean);
        startActivity(intent);
    }

    private void onCreateIntent() {
        Intent intent = new Intent(this, TaskMyTempleteActivity.class);
        // The Parcelable cast picks the putExtra(String, Parcelable) overload for the generic
        // getParcelable result.
        intent.putExtra("schema_info", (Parcelable) getIntent().getExtras().getParcelable("schema_info"));
        // TaskMyTempleteActivity shows this "title" extra as its toolbar title instead of "我的模板".
        intent.putExtra("title", "新建任务");
        startActivity(intent);

    }

    /**
     * Inflates tab_customtab as the indicator, sets its title and icon background, then adds the
     * tab with no arguments of its own.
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
     * Registers the change listener before setup, then binds the host to the fragment manager with
     * android.R.id.tabcontent as the container.
     */
    public MyFragmentTabHost initFragment(Context context, View v, FragmentManager fragmentManager, MyFragmentTabHost.OnChanagedListener cls) {
        MyFragmentTabHost mTabHost = (MyFragmentTabHost) v.findViewById(R.id.tabhost);
        mTabHost.setChanagedListener(cls);
        mTabHost.setup(context, fragmentManager, android.R.id.tabcontent);
        return mTabHost;
    }
}

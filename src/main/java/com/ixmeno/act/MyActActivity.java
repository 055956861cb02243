/*
 * A screen with a toolbar whose add button shows a ToolbarHelper. Positions 1 to 5 reported
 * through onClickItemCallBack open PublishActiveActivity with index 0 to 4 in the "in" extra.
 * getLayoutResId looks up and installs the toolbar, and initView later builds the helper around
 * that stored toolbar, so the helper exists only after both base-class hooks have run. The search
 * menu item only shows a toast, and Back finishes the activity.
 */
package com.ixmeno.act;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.ixmeno.act.activity.PublishActiveActivity;

import unnamed.BaseLogActivity;
import unnamed.ItemClickCallback;
import unnamed.ToastUtil;
import unnamed.ToolbarHelper;

public class MyActActivity extends BaseLogActivity implements ItemClickCallback {
    public Toolbar toolbar;
    public ToolbarHelper helper;

    @Override
    public int getLayoutResId() {
        toolbar = (Toolbar) findViewById(com.base.library.R.id.toolbar);
        setSupportActionBar(toolbar);
        return R.layout.activity_my_act;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        // Uses the toolbar field that getLayoutResId stored, so it depends on that method having
        // run first.
        helper = new ToolbarHelper(this, toolbar);
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public String getToolbarTitle() {
        return getResources().getString(R.string.activity_title);
    }

    @Override
    public void onClickItemCallBack(int position) {
        // Positions start at 1, and position p opens PublishActiveActivity with index p - 1; for
        // example, 3 gives index 2. Each case then calls helper.show(), the same call the add menu
        // item makes. Positions outside 1 to 5 do nothing.
        switch (position) {
            case 1:
                startActivityWithIndex(PublishActiveActivity.class, 0);
                helper.show();
                break;
            case 2:
                startActivityWithIndex(PublishActiveActivity.class, 1);
                helper.show();
                break;
            case 3:
                startActivityWithIndex(PublishActiveActivity.class, 2);
                helper.show();
                break;
            case 4:
                startActivityWithIndex(PublishActiveActivity.class, 3);
                helper.show();
                break;
            case 5:
                startActivityWithIndex(PublishActiveActivity.class, 4);

                helper.show();
                break;
        }
    }

    /**
     * Opens the given activity, passing the chosen index as the "in" extra.
     */
    public final void startActivityWithIndex(Class<? extends Activity> activityCls, int in) {
        Intent intent = new Intent(this, activityCls);
        intent.putExtra("in", in);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Search only shows a toast and add calls helper.show(); both are reported handled, and
        // any other item goes to the base class.
        if (id == R.id.toolbar_search) {
            ToastUtil.show(this, "search");
            return true;
        } else if (id == R.id.toolbar_add) {
            helper.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_my_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and consumes the event, so the base class never sees
        // it; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


}

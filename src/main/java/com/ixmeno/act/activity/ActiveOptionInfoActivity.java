/*
 * A settings screen that hosts VoteOptionFragment2 as the only tab of a fragment tab host.
 * initView builds the tab host and its tab, and initData then selects the tab index from the
 * "flag" extra, so initView must run first. The toolbar's confirm item asks the current fragment
 * to confirm if it implements ConfirmCallback, and any exception is shown through ErrorHandler.
 * Activity results are logged and forwarded to the current fragment, and Back finishes the screen.
 */
package com.ixmeno.act.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.ixmeno.act.R;

import unnamed.BaseToolbarActivity;
import unnamed.ConfirmCallback;
import unnamed.ErrorHandler;
import unnamed.LogUtil;
import unnamed.VoteOptionFragment2;

public class ActiveOptionInfoActivity extends BaseToolbarActivity {
    public MyFragmentTabHost tabHost = null;
    public static final String TAG = LogUtil.buildTag(ActiveOptionInfoActivity.class);


    public void addCustomTab(Context context, String labelId, String tag,
                             int iconResId, Class<?> fragment, MyFragmentTabHost tabHost) {
        View indicator = LayoutInflater.from(context).inflate(
                R.layout.tab_customtab, null);
        ImageView icon = (ImageView) indicator.findViewById(R.id.tab_icon);
        TextView title = (TextView) indicator.findViewById(R.id.tabtitle);
        icon.setBackgroundResource(iconResId);
        title.setText(labelId);

        TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
        tabSpec.setIndicator(indicator);

        tabHost.addTab(tabSpec, fragment, null);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_vote_setting;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "讨论话题设置";
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras for this lookup. A missing "flag" key reads as 0,
        // which is the one tab added in initView.
        int flag = bundle.getInt("flag");
        // tabHost is only non-null after initView has built it.
        tabHost.setCurrentTab(flag);

    }

    @Override
    public void dealloc() {

    }

    public MyFragmentTabHost initFragment(Context context, View view,
                                          FragmentManager fm,
                                          MyFragmentTabHost.TabChangedListener tabChangedListener) {
        MyFragmentTabHost fragmentHost = (MyFragmentTabHost) view
                .findViewById(R.id.tabhost);
        fragmentHost.setChanagedListener(tabChangedListener);
        fragmentHost.setup(context, fm,
                android.R.id
                        .tabcontent);
        return fragmentHost;
    }

    @Override
    public void initView() {
        // The listener gives each fragment it receives the launching intent's extras, including
        // "flag", as its arguments.
        tabHost = initFragment(this, findViewById(R.id.parentView), getSupportFragmentManager(), new MyFragmentTabHost.TabChangedListener() {
            @Override
            public void onChanaged(Fragment fragment) {
                Bundle args = getIntent().getExtras();
                fragment.setArguments(args);
            }
        });
        // With an empty label and icon id 0, the tab indicator shows neither text nor a background
        // image.
        addCustomTab(this, "", "voteOption", 0,
                VoteOptionFragment2.class, tabHost);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is logged as "data:null" by string concatenation.
        LogUtil.info(TAG, "data:" + data);
        Fragment fragment = tabHost.getCurFragment();
        if (fragment != null) {
            // The result is forwarded explicitly so the hosted fragment can handle requests it
            // started.
            fragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(
                R.menu.menu_confirm_view,
                menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and consumes the event; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Exceptions from confirm are shown through ErrorHandler instead of being thrown out of
        // the menu handler.
        if (id == R.id.menu_item_confirm) {
            try {
                confirm();
            } catch (Exception e) {
                ErrorHandler.showException(this, e);
            }
        }
        // Every item is reported as handled, so none reaches super.onOptionsItemSelected.
        return true;
    }

    public final void confirm() {
        Fragment fragment = tabHost.getCurFragment();
        // Fragments that do not implement ConfirmCallback make confirm do nothing.
        if (fragment != null && fragment instanceof ConfirmCallback) {
            ConfirmCallback confirmCallback = (ConfirmCallback) fragment;
            confirmCallback.onConfirm();
        }
    }
}

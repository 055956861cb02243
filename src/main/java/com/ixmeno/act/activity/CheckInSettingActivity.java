/*
 * Hosts a fragment tab host that, as set up here, has a single tab showing VoteOptionFragment2,
 * under a toolbar with a back arrow and a confirm menu item. Whenever the host changes fragment,
 * the activity's intent extras become that fragment's arguments. Confirm, activity results and the
 * starting tab index all go through tabHost, so initView must assign it before initData, confirm
 * or onActivityResult use it.
 */
package com.ixmeno.act.activity;

import android.content.Context;
import android.content.Intent;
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

public class CheckInSettingActivity extends BaseToolbarActivity {
    /**
     * Stays null until initView stores the host returned by initFragment.
     */
    public MyFragmentTabHost tabHost = null;
    public static final String TAG = LogUtil.buildTag(CheckInSettingActivity.class);

    /**
     * tabTmp 用来区分 不同的tab
     * @param context
     * @param label 标签
     * @param tabTmp
     * @param imgRes 图标资源
     * @param clz 跳转fragment 类
     * @param tab
     */
    public void addCustomTab(Context context, String label, String tabTmp, int imgRes,
                             Class<?> clz, MyFragmentTabHost tab) {
        View customTab = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);
        ImageView iv = customTab.findViewById(R.id.tab_icon);
        TextView tv = customTab.findViewById(R.id.tabtitle);
        iv.setBackgroundResource(imgRes);
        tv.setText(label);
        // tabTmp becomes the tab's tag, so each tab needs a distinct value; addTab passes null
        // arguments because the change listener supplies them.
        TabHost.TabSpec ts = tab.newTabSpec(tabTmp);
        ts.setIndicator(customTab);//通过自定义的view设置Indicator
        tab.addTab(ts, clz,null);
    }

    public final void confirm(){
        // Only a current fragment that implements ConfirmCallback reacts; a null or other fragment
        // fails instanceof and the confirm does nothing.
        Fragment f= tabHost.getCurFragment();
        if(f instanceof ConfirmCallback){
            ConfirmCallback cb=(ConfirmCallback) f;
            cb.onConfirm();
        }
    }


    @Override
    public void initData() {
        // getInt returns 0 when "flag" is absent, and 0 is the index of the only tab added in
        // initView.
        int tabno = getIntent().getExtras().getInt("flag");
        tabHost.setCurrentTab(tabno);
    }

    public MyFragmentTabHost initFragment(Context context, View v, FragmentManager fragmentManager,
                                          MyFragmentTabHost.OnChangedListener changedListener) {
        MyFragmentTabHost tabHost = v.findViewById(R.id.tabhost);
        // The listener is registered before setup.
        tabHost.setChanagedListener(changedListener);

        // Tab fragments are placed in the standard android.R.id.tabcontent container inside the
        // inflated layout.
        tabHost.setup(context, fragmentManager, android.R.id.tabcontent);
        return tabHost;
    }

    @Override
    public void initView() {
        // Each fragment shown in a tab receives this activity's extras as its arguments
        tabHost = initFragment(this,
                findViewById(R.id.parentView),
                getSupportFragmentManager(),
                new MyFragmentTabHost.OnChangedListener(){
                    @Override
                    public void onChanaged(Fragment fragment) {
                        fragment.setArguments(getIntent().getExtras());
                    }
                });
        // An empty label and image resource 0 give a tab indicator with no text and no background
        // image.
        addCustomTab(this, "", "voteOption",0,
                VoteOptionFragment2.class,tabHost);
    }

    @Override
    public void dealloc() {
    }

    @Override
    public void onActivityResult(int requestCode, int intResultCode, Intent data) {
        super.onActivityResult(requestCode, intResultCode, data);
        LogUtil.info(TAG,"data:"+data);
        // Passing the result on lets the visible fragment handle requests it started itself.
        Fragment f = tabHost.getCurFragment();
        if (f != null) {
            f.onActivityResult(requestCode, intResultCode, data);
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_vote_setting;
    }

    @Override
    public String getToolbarTitle() {
        return "设置签到时间";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_confirm_view, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always closes the activity at once and consumes the key.
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any exception thrown from confirm is shown through ErrorHandler. Because true is
        // returned for every item, super.onOptionsItemSelected never runs, including for the
        // home-as-up arrow.
        if(item.getItemId()==R.id.menu_item_confirm){
            try {
                confirm();
            }catch (Exception e){
                ErrorHandler.showException(this,e);
            }
        }
        return true;
    }
}

/*
 * Hosts two tabs, AccountInfoFragment and AccountInfoFragment2, and opens on the one named by the
 * intent's "index" extra. The toolbar starts hidden and is shown with a title only for index 1.
 * Activity results delivered here are forwarded to the current tab's fragment. The change listener
 * does nothing, so neither fragment gets arguments from it.
 */
package com.prilemex.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.user.R;
import com.prilemex.user.activity.fragment.AccountInfoFragment;

import unnamed.AccountInfoFragment2;
import unnamed.BaseLogActivity;
import unnamed.ToolbarUtils;

public class AccountInfoActivity extends BaseLogActivity {

    public MyFragmentTabHost tabHost = null;

    public void addCustomTab(Context mContext, String tabTitle, String tabTag, int icon, Class<?> cls, MyFragmentTabHost tabHost) {
        View mview = LayoutInflater.from(mContext).inflate(
                R.layout.tab_customtab, null);
        ImageView img_tab_icon = (ImageView) mview.findViewById(R.id.tab_icon);
        TextView txt_tab_title = (TextView) mview.findViewById(R.id.tabtitle);
        img_tab_icon.setBackgroundResource(icon);
        txt_tab_title.setText(tabTitle);

        TabHost.TabSpec tab = tabHost.newTabSpec(tabTag);
        tab.setIndicator(mview);
        tabHost.addTab(tab, cls, null);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.user_activity_account_info;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {

    }


    @Override
    public void initView() {

        // Hidden before the tabs are built, and initData shows it again only for index 1.
        setToolbarHide(true);

        tabHost = initFragment(this, findViewById(R.id.parent_id), getSupportFragmentManager(), new MyFragmentTabHost.OnChangedListener() {
            @Override
            public void onChanaged(Fragment curFragment) {
               }

        });

        // Adding order fixes the tab indices used by setCurrentTab: 0 is accountInfo and 1 is
        // userInfo.
        addCustomTab(this, "accountInfo", "accountInfo", 0, AccountInfoFragment.class, tabHost);
        addCustomTab(this, "userInfo", "userInfo", 0, AccountInfoFragment2.class, tabHost);


    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        int index = bundle.getInt("index");
        // For example, index 1 selects userInfo and the switch below shows the toolbar with its
        // title, while index 0 selects accountInfo and keeps the toolbar hidden.
        tabHost.setCurrentTab(index);
        switch (index){
            case 0:
                break;
            case 1:
                //用户信息
                setToolbarHide(false);
                getToolbarTextView().setText("个人信息");
                break;
            default:
                break;
        }
    }

    public MyFragmentTabHost initFragment(Context context, View parent, FragmentManager fm, MyFragmentTabHost.OnChangedListener listener) {
        MyFragmentTabHost host = (MyFragmentTabHost) parent.findViewById(R.id.tabhost);

        host.setChanagedListener(listener);

        host.setup(context, fm, android.R.id.tabcontent);

        return host;
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass handles the result first, then the same request code, result code and
        // data go to the current fragment, and nothing is forwarded when none is current.
        super.onActivityResult(requestCode, resultCode, data);
        // 转发给当前页签的Fragment
        Fragment curFragment = tabHost.getCurFragment();
        if (curFragment != null) {
            curFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes directly, while other keys use the default handling.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


}

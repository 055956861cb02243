/*
 * Hosts a single-tab fragment host whose only tab shows NodeSelectFragment, with the toolbar
 * hidden and the back key ignored. initView builds the host through initFragment and then adds the
 * tab with addCustomTab. Each fragment the host switches to receives this activity's intent extras
 * as its arguments, so callers pass values such as PARAM_USE_TYPE on the launching intent.
 * Activity results that arrive here are handed on to whichever fragment the host is showing.
 */
package com.prilemex.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.office.R;

import unnamed.BaseToolbarActivity;
import unnamed.NodeSelectFragment;

public class SelectNodeActivity extends BaseToolbarActivity {
    /**
     * Intent extra key; its value is expected to be one of the USE_TYPE constants below, and it
     * reaches the fragment with the rest of the extras.
     */
    public static final String PARAM_USE_TYPE = "use_type";
    // 由登录跳转
    public static final String USE_TYPE_LOGIN = "0";
    // 由注册跳转
    public static final String USE_TYPE_REGISTER = "1";
    @Override
    public void initData() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }
    public MyFragmentTabHost tabHost = null;

    /**
     * The empty override skips the default finish, so back presses are swallowed and the screen
     * must be closed from code.
     */
    @Override
    public void onBackPressed() {}

    @Override
    public void initView() {
        setToolbarHide(true);
        // The listener copies the whole extras bundle onto each fragment the host changes to,
        // reading getIntent() at that moment; an intent with no extras gives a null bundle.
        tabHost = initFragment(this,this.findViewById(com.prilemex.user.R.id.parentView), getSupportFragmentManager(),new MyFragmentTabHost.OnFragmentChangedListener() {
            @Override
            public void onChanaged(Fragment fragment) {
                fragment.setArguments(getIntent().getExtras());
            }
        });

        // Icon id 0 leaves the indicator image with no background; "select_node" is the TabSpec
        // tag that identifies this tab.
        addCustomTab(this,"选择节点","select_node",0,NodeSelectFragment.class,tabHost);


        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
            }
        });

    }

    /**
     * Finds the tab host inside mainView, registers the fragment-changed listener on it and binds
     * fragment content to the framework tabcontent container before returning it for addCustomTab.
     */
    public MyFragmentTabHost initFragment(Context context,View mainView,FragmentManager fragmentManager,MyFragmentTabHost.OnFragmentChangedListener listener){
        MyFragmentTabHost tabHost = mainView.findViewById(com.ixmeno.act.R.id.tabhost);
        tabHost.setChanagedListener(listener);
        tabHost.setup(context, fragmentManager,
                android.R.id.tabcontent);
        return tabHost;
    }
    /**
     * Inflates the custom indicator with no parent, sets its icon background and title, and
     * registers class c under tag tab with null tab arguments; arguments come from the
     * fragment-changed listener instead.
     */
    public void addCustomTab(Context context,String title, String tab, int icon,Class<?> c,MyFragmentTabHost tabHost){
        View indicator = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);
        ImageView icon_view = indicator.findViewById(com.prilemex.user.R.id.tab_icon);
        TextView title_view = indicator.findViewById(com.prilemex.user.R.id.tabtitle);
        icon_view.setBackgroundResource(icon);
        title_view.setText(title);
        TabHost.TabSpec home_Spec = tabHost.newTabSpec(tab);
        home_Spec.setIndicator(indicator);
        tabHost.addTab(home_Spec, c, null);
    }
    @Override
    public int getLayoutResId() {
        return com.prilemex.user.R.layout.userlibrary_activity_select_node;
    }

    @Override
    public void dealloc() {

    }

    // 将 Activity 返回的结果转发给当前 Fragment
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The host may have no current fragment, for example before any tab is shown, so the
        // forward is guarded.
        Fragment curFragment = tabHost.getCurFragment();
        if(curFragment != null){
            curFragment.onActivityResult(requestCode,resultCode,data);
        }
    }
}

/*
 * Shows a node-selection screen through a fragment tab host that holds one NodeSelectFragment tab.
 * initView hides the base toolbar and sets up the tab host with initFragment. It registers a
 * listener that passes the launching Intent's extras to each fragment the host reports, and only
 * then adds the tab with addCustomTab. Activity results are handed on to whatever fragment the
 * host reports as current. Back presses are swallowed.
 */
package com.prilemex.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

public class PadSelectNodeActivity extends BaseToolbarActivity {
    public MyFragmentTabHost tabHost = null;

    @Override
    public void initView() {
        setToolbarHide(true);
        // The listener copies the launching Intent's extras into the fragment's arguments on each
        // change the host reports. This way the tab's fragment sees the same extras the activity
        // was started with.
        tabHost = initFragment(this, findViewById(com.prilemex.user.R.id.parentView),getSupportFragmentManager(),new MyFragmentTabHost.OnChangedListener() {
            @Override
            public void onChanaged(Fragment fragment) {
                Bundle bundle = getIntent().getExtras();
                fragment.setArguments(bundle);
            }
        });
        // An image id of 0 makes setBackgroundResource clear the icon background, so only the
        // title shows. This has to run after initFragment, because the host needs setup before
        // tabs can be added.
        addCustomTab(this,"选择节点", "select_node", 0, NodeSelectFragment.class,tabHost);
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {


            }
        });
    }

    public void addCustomTab(Context mContext, String title, String tag,
                             int Image, Class<?> type, final MyFragmentTabHost tabHost) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The indicator is inflated with no parent, so the root's layout attributes from the XML
        // are not applied.
        View tabView = inflater.inflate(R.layout.tab_customtab, null);
        ImageView layout = (ImageView) tabView.findViewById(com.prilemex.user.R.id.tab_icon);
        TextView textview = (TextView) tabView.findViewById(com.prilemex.user.R.id.tabtitle);
        layout.setBackgroundResource(Image);
        textview.setText(title);

        TabHost.TabSpec spec = tabHost.newTabSpec(tag);
        spec.setIndicator(tabView);
        tabHost.addTab(spec, type, null);

    }

    public MyFragmentTabHost initFragment(Context mContext, View parent,
                                          FragmentManager fragmentManager, MyFragmentTabHost.OnChangedListener mBtlstener) {
        // Searches only within parent, not the whole window. The change listener is registered
        // before setup, so it is already in place when the tab is added.
        MyFragmentTabHost tabHost = (MyFragmentTabHost) parent.findViewById(com.ixmeno.act.R.id.tabhost);
        tabHost.setChanagedListener(mBtlstener);
        tabHost.setup(mContext, fragmentManager, android.R.id.tabcontent);
        return tabHost;
    }

    @Override
    public int getLayoutResId() {
        return com.prilemex.user.R.layout.userlibrary_activity_select_node;
    }

    @Override
    public void initData() {

    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded by hand to the host's current fragment. A null fragment is
        // skipped, so an early result is simply dropped.
        Fragment baseFragment = tabHost.getCurFragment();
        if(baseFragment != null){
            baseFragment.onActivityResult(requestCode,resultCode,data);
        }
    }

    /**
     * This is overridden without calling super, so the back key does not close this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void dealloc() {

    }
}

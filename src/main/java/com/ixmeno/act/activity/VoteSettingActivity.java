/*
 * Two-tab screen for setting up a vote, hosting one fragment per tab in a MyFragmentTabHost.
 * initView builds the host and adds the "voteOption" tab and then the "voteChose" tab, and
 * initData selects the tab whose index is the "flag" extra. Each tab fragment receives the launch
 * extras as its arguments. The confirm menu item and activity results are passed on to the current
 * fragment.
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
import unnamed.VoteChoseFragment;
import unnamed.VoteOptionFragment2;

public class VoteSettingActivity extends BaseToolbarActivity {
    public MyFragmentTabHost tabHost = null;
    public static final String TAG = LogUtil.buildTag(VoteSettingActivity.class);

    /**
     * Both calls here pass empty titles and res_id 0, so the tabs show no text and no icon
     * background.
     */
    public void addCustomTab(Context context, String indicator, String fragment_id,
                             int res_id, Class<?> cls, MyFragmentTabHost tabHost) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.tab_customtab, null);
        ImageView iv = (ImageView) view.findViewById(R.id.tab_icon);
        TextView tv = (TextView) view.findViewById(R.id.tabtitle);
        iv.setBackgroundResource(res_id);
        tv.setText(indicator);
        TabHost.TabSpec spec = tabHost.newTabSpec(fragment_id);
        spec.setIndicator(view);
        tabHost.addTab(spec, cls, null);
    }

    @Override
    public String getToolbarTitle() {
        return "设置投票项";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_vote_setting;
    }


    @Override
    public void initData() {
        // getInt gives 0 when "flag" is missing, which selects "voteOption"; 1 selects
        // "voteChose". The extras themselves must be present.
        int flag = getIntent().getExtras().getInt("flag");
        tabHost.setCurrentTab(flag);
    }

    public MyFragmentTabHost initFragment(Context context, View parentView, FragmentManager fragmentManager, MyFragmentTabHost.OnChanagedListener listener) {
        MyFragmentTabHost host = (MyFragmentTabHost) parentView.findViewById(R.id.tabhost);
        host.setChanagedListener(listener);
        // setup binds the host to the fragment manager and the tab content container before
        // initView adds the tabs.
        host.setup(context, fragmentManager, android.R.id.tabcontent);
        return host;
    }

    @Override
    public void initView() {
        tabHost = initFragment(this, findViewById(R.id.parentView), getSupportFragmentManager(),
                new MyFragmentTabHost.OnChanagedListener() {

                    @Override
                    public void onChanaged(Fragment fragment) {
                        // Every fragment the host reports gets the full launch extras, so each tab
                        // reads the same keys from getArguments().
                        fragment.setArguments(getIntent().getExtras());


                    }
                });
        String voteOption = "";
        String voteChose = "";
        addCustomTab(this, voteOption, "voteOption",
                0, VoteOptionFragment2.class, tabHost);
        addCustomTab(this, voteChose, "voteChose",
                0, VoteChoseFragment.class, tabHost);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.info(TAG,"data:"+data);
        Fragment fragment = tabHost.getCurFragment();
        if (fragment != null) {
            // Results go only to the current tab's fragment, and no result code closes this
            // screen.
            fragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_confirm_view, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_confirm:
                try {
                    confirm();
                } catch (Exception e) {
                    ErrorHandler.showException(this,e);
                }
                break;

        }
        return true;
    }
    /**
     * Not declared to throw, but the try in onOptionsItemSelected still catches any runtime
     * exception from onConfirm; a fragment without ConfirmCallback makes this do nothing.
     */
    public final void confirm() {
        Fragment fragment=tabHost.getCurFragment();
         if (fragment instanceof  ConfirmCallback){
             ((ConfirmCallback) fragment).onConfirm();
         }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back closes the screen and consumes the key, so super.onKeyDown never sees it.
                this.finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

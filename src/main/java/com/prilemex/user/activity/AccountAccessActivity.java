/*
 * Hosts a MyFragmentTabHost with one tab showing AccountPasswordFragment, and sets the toolbar
 * title from the intent's "index" extra. Each time the host switches fragments, its listener gives
 * the activity's intent extras to that fragment as arguments. The confirm menu item forwards to
 * the current fragment when it implements ConfirmListener. onCallback, from ActivityCallback, sets
 * a result code chosen by the stored tabIndex and closes the screen.
 */
package com.prilemex.user.activity;

import android.content.Context;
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
import com.prilemex.user.R;

import unnamed.AccountPasswordFragment;
import unnamed.ActivityCallback;
import unnamed.BaseLogActivity;
import unnamed.ConfirmListener;
import unnamed.LogUtil;
import unnamed.ToolbarUtils;

public class AccountAccessActivity extends BaseLogActivity implements ActivityCallback {
    public static final String TAG = LogUtil.buildTag(AccountAccessActivity.class);

    public MyFragmentTabHost tabHost = null;
    /**
     * Copied from the "index" extra in initData and read by onCallback to pick the result code.
     */
    public int tabIndex;

    /**
     * Builds the indicator from the tab_customtab layout with the given icon and title, then
     * registers cls under tabTag with null arguments, because this activity's change listener
     * supplies them instead.
     */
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
        return R.layout.user_activity_account_access;
    }

    @Override
    public String getToolbarTitle() {
        return "";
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
        // The host is looked up and set up here before the tab below is added to it.
        tabHost = initFragment(this, findViewById(R.id.parent_id), getSupportFragmentManager(), new MyFragmentTabHost.OnChangedListener() {
            @Override
            public void onChanaged(Fragment curFragment) {
                // Each fragment the host switches to gets the launching intent's extras, "index"
                // included.
                curFragment.setArguments(getIntent().getExtras());

            }
        });

        addCustomTab(this, "accountAccess", "accountAccess", 0, AccountPasswordFragment.class, tabHost);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // Reads 0 when the key is missing, and getExtras returns null when the intent carries no
        // extras at all.
        int index = bundle.getInt("index");
        tabIndex = index;
        // Index 0 gives the bind-phone title and 1 the change-password title, while other values
        // leave the title unchanged.
        switch (index) {
            case 0:
                // 绑定手机
                getToolbarTextView().setText("绑定手机号");
                break;
            case 1:
                getToolbarTextView().setText("修改密码");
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

    /**
     * Does nothing when the current fragment is null or does not implement ConfirmListener,
     * because instanceof is false for both.
     */
    public final void onConfirm() {
        Fragment f = tabHost.getCurFragment();

        if (f instanceof ConfirmListener) {
            ((ConfirmListener) f).onConfirm();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_confirm_view, menu);
        MenuItem item = menu.findItem(R.id.menu_item_confirm);
        item.setTitle("提交");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so no selection reaches the superclass handler, and only
        // the confirm item triggers an action.
        if (item.getItemId() == R.id.menu_item_confirm) {
            onConfirm();
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back closes the screen without calling setResult, while other keys go to the default
            // handling.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCallback() {
        // Opened with index 1 the result is 11101, and with any other index, for example 0, it is
        // 11100.
        if(tabIndex == 1) {
            setResult(11101);
        }else {
            setResult(11100);
        }

        finish();
    }
}

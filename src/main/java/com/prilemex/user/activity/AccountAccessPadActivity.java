/*
 * Uses the same tab-host layout as AccountAccessActivity, but its single tab is
 * ChangePasswordFragment and the title is fixed. The host's change listener copies the intent
 * extras into each fragment it shows. The "确定" menu item forwards to the current fragment when it
 * implements ConfirmListener. onCallback answers with result 11101 before closing.
 */
package com.prilemex.user.activity;

import android.content.Context;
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

import unnamed.ActivityCallback;
import unnamed.BaseLogActivity;
import unnamed.ChangePasswordFragment;
import unnamed.ConfirmListener;
import unnamed.LogUtil;
import unnamed.ToolbarUtils;

public class AccountAccessPadActivity extends BaseLogActivity implements ActivityCallback {
    public static final String TAG = LogUtil.buildTag(AccountAccessPadActivity.class);

    /**
     * Set in initView and read by onConfirm to find the fragment currently shown.
     */
    public MyFragmentTabHost tabHost = null;

    /**
     * Inflates tab_customtab for the indicator and adds cls under tabTag with null arguments,
     * which the change listener fills in.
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
        // The host is set up here before the single tab is added.
        tabHost = initFragment(this, findViewById(R.id.parent_id), getSupportFragmentManager(), new MyFragmentTabHost.OnChangedListener() {
            @Override
            public void onChanaged(Fragment curFragment) {
                // Each fragment shown gets the launching intent's extras as its arguments.
                curFragment.setArguments(getIntent().getExtras());

            }
        });

        addCustomTab(this, "accountAccess", "accountAccess", 0, ChangePasswordFragment.class, tabHost);
    }

    @Override
    public void initData() {
        // No "index" extra is read, so the title is the change-password text whatever the intent
        // holds.
        getToolbarTextView().setText("修改密码");
    }

    public MyFragmentTabHost initFragment(Context context, View parent, FragmentManager fm, MyFragmentTabHost.OnChangedListener listener) {
        MyFragmentTabHost host = (MyFragmentTabHost) parent.findViewById(R.id.tabhost);

        host.setChanagedListener(listener);

        host.setup(context, fm, android.R.id.tabcontent);

        return host;
    }

    /**
     * Has no effect when the current fragment is null or is not a ConfirmListener.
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
        item.setTitle("确定");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, so none reach the superclass handler.
        if (item.getItemId() == R.id.menu_item_confirm) {
            onConfirm();
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes without setting a result, while other keys use the default handling.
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
        // With no index to branch on, the result code here is always 11101.
        setResult(11101);
        finish();
    }
}

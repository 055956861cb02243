/*
 * Shows one tab holding UserAgreementFragment under a toolbar whose title comes from the launching
 * intent. Callers such as SettingActivity pass "title" and "url" extras. The fragment-changed
 * listener copies all extras onto the fragment as arguments, so those values reach the fragment.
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
import com.prilemex.user.R;

import unnamed.BaseToolbarActivity;
import unnamed.UserAgreementFragment;

public class UserAgreementActivity extends BaseToolbarActivity {
    @Override
    public void initData() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    public MyFragmentTabHost tabHost = null;

    @Override
    public String getToolbarTitle() {
        // Uses the "title" extra when it is present and non-empty; a missing or "" title falls
        // back to the default user-agreement label. For example, openPrivacyPolicy passes the app
        // label plus a suffix, which is shown as is.
        String value;
        Intent intent = getIntent();
        value = intent.getStringExtra("title");
        if(value != null && value.length() > 0){
            return value;
        }
        return "用户协议";
    }

    @Override
    public void initView() {
        tabHost = initFragment(this,this.findViewById(R.id.parentView), getSupportFragmentManager(),new MyFragmentTabHost.OnFragmentChangedListener() {
            @Override
            public void onChanaged(Fragment fragment) {
                // Copies all intent extras, including "url", onto each fragment the host switches
                // to; an intent with no extras gives a null bundle.
                fragment.setArguments(getIntent().getExtras());
            }
        });

        // Icon 0 leaves the indicator image without a background; the tag "user_agreement"
        // identifies the tab.
        addCustomTab(this,"用户协议","user_agreement",0,UserAgreementFragment.class,tabHost);
    }
    /**
     * Finds the tab host in mainView, registers the listener and binds fragment content to the
     * framework tabcontent container.
     */
    public MyFragmentTabHost initFragment(Context context,View mainView,FragmentManager fragmentManager,MyFragmentTabHost.OnFragmentChangedListener listener){
        MyFragmentTabHost tabHost = mainView.findViewById(R.id.tabhost);
        tabHost.setChanagedListener(listener);
        tabHost.setup(context, fragmentManager,
                android.R.id.tabcontent);
        return tabHost;
    }
    /**
     * Inflates the custom indicator with no parent, sets its icon and title, and adds class c
     * under tag tab with null tab arguments.
     */
    public void addCustomTab(Context context,String title, String tab, int icon,Class<?> c,MyFragmentTabHost tabHost){
        View indicator = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);
        ImageView icon_view = indicator.findViewById(R.id.tab_icon);
        TextView title_view = indicator.findViewById(R.id.tabtitle);
        icon_view.setBackgroundResource(icon);
        title_view.setText(title);
        TabHost.TabSpec home_Spec = tabHost.newTabSpec(tab);
        home_Spec.setIndicator(indicator);
        tabHost.addTab(home_Spec, c, null);
    }
    @Override
    public int getLayoutResId() {
        return R.layout.user_activity_user_agreement;
    }

    @Override
    public void dealloc() {

    }
}

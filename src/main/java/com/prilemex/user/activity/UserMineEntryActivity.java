/*
 * Hosts AccountInfoFragment as the single tab of a fragment tab host, with both the base toolbar
 * and the layout's own toolbar hidden. Callers launch it with start, which uses
 * startActivityForResult. onExit, from FragmentChangeListener, sets RESULT_OK and finishes, so the
 * caller's result handler sees OK only when the user leaves through that path. Intent extras are
 * copied onto the fragment when it is shown, and activity results are forwarded to it.
 */
package com.prilemex.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.user.R;
import com.prilemex.user.activity.fragment.AccountInfoFragment;

import unnamed.BaseToolbarActivity;
import unnamed.FragmentChangeListener;

public class UserMineEntryActivity extends BaseToolbarActivity implements FragmentChangeListener {



    @Override
    public void initData() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "我的";
    }
    public Toolbar toolbar;
    public MyFragmentTabHost tabHost = null;

    @Override
    public void initView() {
        tabHost = initFragment(this,this.findViewById(R.id.parentView), getSupportFragmentManager(),new MyFragmentTabHost.OnFragmentChangedListener() {
            @Override
            public void onChanaged(Fragment fragment) {
                // Each fragment shown by the host gets this activity's intent extras as arguments;
                // start adds none, so the bundle may be null.
                fragment.setArguments(getIntent().getExtras());
            }
        });

        addCustomTab(this,"我的","mine",0,AccountInfoFragment.class,tabHost);

        // Hides both the toolbar managed by the base class and the toolbar view in this layout.
        setToolbarHide(true);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The host may have no current fragment yet, so the forward is guarded.
        Fragment curFragment = tabHost.getCurFragment();
        if(curFragment != null){
            curFragment.onActivityResult(requestCode,resultCode,data);
        }
    }

    /**
     * Finds the tab host in mainView, registers the listener and binds fragment content to the
     * framework tabcontent container.
     */
    public MyFragmentTabHost initFragment(Context context, View mainView, FragmentManager fragmentManager, MyFragmentTabHost.OnFragmentChangedListener listener){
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
    public void addCustomTab(Context context, String title, String tab, int icon, Class<?> c, MyFragmentTabHost tabHost){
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
    public void onExit() {
        // Other ways out, such as the back key, keep Android's default result of RESULT_CANCELED.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_mine_entry;
    }

    @Override
    public void dealloc() {
    }



    /**
     * requestCode comes back in the calling activity's onActivityResult together with the result
     * set by onExit.
     */
    public static void start(Activity activity, int requestCode){
        Intent intent = new Intent(activity,UserMineEntryActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }

}

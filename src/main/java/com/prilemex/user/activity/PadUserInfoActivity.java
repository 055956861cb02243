/*
 * Shows a profile screen whose own nav bar replaces the base toolbar. initView hides that toolbar
 * before initNavBar looks up the bar's views. The tab host is set up with initFragment before its
 * tab is added by addCustomTab. Activity results are then passed to the host's current fragment.
 * Nav bar taps arrive in onClick, and the login callbacks and cleanup hook do nothing.
 */
package com.prilemex.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.user.R;
import com.prilemex.user.activity.bean.LoginRetBean;

import unnamed.BaseLogActivity;
import unnamed.FragmentChangeListener;
import unnamed.LoginCallback;
import unnamed.AccountInfoFragment2;

/**
 * Single-tab profile screen with a custom nav bar. The AccountInfoFragment2 tab gets the launching
 * Intent's extras as its arguments.
 */
public class PadUserInfoActivity extends BaseLogActivity implements LoginCallback,FragmentChangeListener {
    public Toolbar toolbar;
    public TextView backText;
    public TextView titleText;
    public CircularImageView userLogo;
    public TextView userNameText;
    public RadioButton userInfoButton;
    public RadioGroup menuGroup;
    public TextView rightText;

    public MyFragmentTabHost tabHost = null;

    /**
     * Must run after the content view is set, because every field it fills comes from
     * findViewById. Both nav text views get this activity as their click listener, but onClick
     * reacts only to the back text, and the right text is hidden.
     */
    public final void initNavBar(){
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        backText = (TextView)findViewById(R.id.txt_nav_back);
        titleText = (TextView)findViewById(R.id.txt_nav_title);
        rightText = (TextView)findViewById(R.id.txt_nav_right);
        rightText.setVisibility(View.GONE);
        backText.setText("返回");
        titleText.setText("个人资料");

        backText.setOnClickListener(this);
        rightText.setOnClickListener(this);

        //沉浸式状态栏效果
        toolbar.getLayoutParams().height = toolbar.getLayoutParams().height+getStatusBarHeight();
        // The bar grows by the status bar height and is padded at the top by the same amount. Its
        // views therefore sit below the status bar while its background reaches behind it. For
        // example, a 144 px bar with a 72 px status bar becomes 216 px tall with 72 px of top
        // padding.
        toolbar.setPadding(0,getStatusBarHeight(),0,0);
    }

    public void addCustomTab(Context mContext, String title, String tag,
                             int Image, Class<?> type, final MyFragmentTabHost tabHost) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View tabView = inflater.inflate(R.layout.tab_customtab, null);
        ImageView layout = (ImageView) tabView.findViewById(R.id.tab_icon);
        TextView textview = (TextView) tabView.findViewById(R.id.tabtitle);
        // initView passes 0 here, which clears the icon background so only the title text is
        // visible.
        layout.setBackgroundResource(Image);
        textview.setText(title);

        TabHost.TabSpec spec = tabHost.newTabSpec(tag);
        spec.setIndicator(tabView);
        tabHost.addTab(spec, type, null);

    }

    public MyFragmentTabHost initFragment(Context mContext, View parent,
                                          FragmentManager fragmentManager, MyFragmentTabHost.OnChangedListener mBtlstener) {
        // Searches only within parent, not the whole window. The listener is set before setup, so
        // it is active when the tab is added.
        MyFragmentTabHost tabHost = (MyFragmentTabHost) parent.findViewById(R.id.tabhost);
        tabHost.setChanagedListener(mBtlstener);
        tabHost.setup(mContext, fragmentManager, android.R.id.tabcontent);
        return tabHost;
    }
    @Override
    public void initView() {
        setToolbarHide(true);
        initNavBar();
        userLogo = (CircularImageView)findViewById(R.id.user_logo_civ);
        userNameText = (TextView)findViewById(R.id.user_name_tv);
        menuGroup = (RadioGroup)findViewById(R.id.menu_rg);
        userInfoButton = (RadioButton)findViewById(R.id.user_info_rb);

        // Setup has to finish before addCustomTab calls addTab, which is why the host is assigned
        // first.
        tabHost = initFragment(this, findViewById(R.id.parentView),getSupportFragmentManager(),new MyFragmentTabHost.OnChangedListener() {
            @Override
            public void onChanaged(Fragment fragment) {
                Bundle bundle = getIntent().getExtras();
                fragment.setArguments(bundle);
            }
        });
        addCustomTab(this,"用户详情", "user_info", 0, AccountInfoFragment2.class,tabHost);
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {


            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null current fragment is skipped, so the result is simply not forwarded.
        Fragment baseFragment = tabHost.getCurFragment();
        if(baseFragment != null){
            baseFragment.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back text is handled. Any other view that routes clicks here has no effect.
        if(v.getId() == R.id.txt_nav_back){
            finish();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pad_user_info_layout;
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

    /**
     * LoginCallback requires these callbacks, but none of them act on this screen.
     */
    @Override
    public void onLoginCallback(LoginRetBean loginRetBean) {

    }

    @Override
    public void onExit() {

    }

    @Override
    public void onLoginFailure(LoginRetBean loginRetBean) {

    }

    @Override
    public void dealloc() {

    }
}

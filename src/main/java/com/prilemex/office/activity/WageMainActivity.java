/*
 * Shows the wage screen as a MyFragmentTabHost with a single tab, WageWebFragment, with the
 * toolbar hidden. initView hides the toolbar, sets up the host with a change listener, then adds
 * the tab. The listener passes the activity's intent extras to each fragment as it becomes
 * current. Tab setup works the same way as in TaskTemplateActivity.
 */
package com.prilemex.office.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.office.R;
import com.prilemex.office.fragment.WageWebFragment;

import unnamed.BaseToolbarActivity;

public class WageMainActivity extends BaseToolbarActivity {
    private MyFragmentTabHost mTabHost = null;
    private String title;

    /**
     * Inflates tab_customtab as the tab indicator and registers cls under tag with no arguments.
     * The icon passed is 0, so the icon view gets no background.
     */
    public void addCustomTab(Context context, String title,
                             String tag, int icon, Class<?> cls, MyFragmentTabHost mTabHost) {

        LayoutInflater inflater =
                LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.tab_customtab, null);
        ImageView iconImg = (ImageView) view
                .findViewById(R.id.tab_icon);
        TextView titleTxt = (TextView) view
                .findViewById(R.id.tabtitle);
        iconImg.setBackgroundResource(icon);
        titleTxt.setText(title);
        mTabHost.addTab(mTabHost.newTabSpec(tag)
                .setIndicator(view), cls, null);
    }

    /**
     * Binds the host inside parent, registers the listener and sets it up with
     * android.R.id.tabcontent as the container. initView calls it before adding any tab.
     */
    public MyFragmentTabHost initFragment(Context context, View parent, FragmentManager fm,
                                          MyFragmentTabHost.TabChangedListener changedListener) {

        MyFragmentTabHost tabHost = (MyFragmentTabHost) parent.findViewById(R.id.tabhost);
        tabHost.setChanagedListener(changedListener);
        tabHost.setup(context, fm, android.R.id.tabcontent);

        return tabHost;
    }

    @Override
    public String getToolbarTitle() {
        return "工资";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_wage_main;
    }

    @Override
    public boolean calculateToolbarHeight() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The toolbar is hidden before the tabs are built, so WageWebFragment takes the screen
        // without the title bar.
        setToolbarHide(true);
        mTabHost = initFragment(this, findViewById(R.id.parentView),
                getSupportFragmentManager(), new MyFragmentTabHost.TabChangedListener() {
                    @Override
                    public void onChanaged(Fragment curFragment) {
                        // Each fragment that becomes current gets this activity's intent extras as
                        // its arguments.
                        curFragment.setArguments(getIntent().getExtras());
                    }

                });
        // The only tab; icon 0 leaves the indicator's icon without a background.
        addCustomTab(this, "工资", "wage", 0,
                WageWebFragment.class, mTabHost);
    }

    @Override
    public void dealloc() {

    }
}

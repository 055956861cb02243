/*
 * Shows a single tab holding StucircleTrendFragment inside a MyFragmentTabHost, with the toolbar
 * title taken from the "title" extra. initView sets up the tab host with a change listener and
 * then adds the tab. The listener gives each newly shown fragment the activity's intent extras as
 * its arguments. The back key simply finishes the activity.
 */
package com.prilemex.openim.activity;

import android.content.Context;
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
import com.prilemex.openim.R;

import unnamed.BaseLogActivity;
import unnamed.LogUtil;
import unnamed.StucircleTrendFragment;

// 动态列表
public class DynamicListActivity extends BaseLogActivity {
    public MyFragmentTabHost tabHost = null;
    public static final String TAG = LogUtil.buildTag(DynamicListActivity.class);

    @Override
    public int getLayoutResId() {
        return R.layout.im_activity_dynamic_list;
    }
    @Override
    public boolean isDisplayHomeAsUpEnabled() { return true; }
    @Override
    public String getToolbarTitle() {
        // Returns null; initData sets the title on the toolbar view instead.
        return null;
    }
    @Override
    public void dealloc() { }
    @Override
    public void initData() {
        Bundle b = getIntent().getExtras();
        // The starting intent must carry extras with a "title" string for the toolbar.
        String title = b.getString("title");
        this.getToolbarTextView().setText(title);
    }

    /**
     * Inflates tab_customtab as the tab indicator with the given icon and title, and registers the
     * fragment class under the tag. An icon of 0 clears the icon view's background.
     */
    public void addCustomTab(Context context, String tabTitleString, String tag,
                             int icon, Class<?> fragment, MyFragmentTabHost tabHost) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.tab_customtab, null);
        ImageView tabicon = (ImageView) view.findViewById(R.id.tab_icon);
        TextView tabtitle = (TextView) view.findViewById(R.id.tabtitle);
        tabicon.setBackgroundResource(icon);
        tabtitle.setText(tabTitleString);
        TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
        tabSpec.setIndicator(view);
        tabHost.addTab(tabSpec, fragment, null);

    }
    /**
     * Must run before addCustomTab, because setup binds the tab host to the fragment manager and
     * uses android.R.id.tabcontent as the fragment container.
     */
    public MyFragmentTabHost initFragment(Context context, View rootView, FragmentManager fragmentManager, MyFragmentTabHost.OnChanagedListener listener) {
        MyFragmentTabHost tabhost = (MyFragmentTabHost) rootView.findViewById(R.id.tabhost);
        tabhost.setChanagedListener(listener);
        tabhost.setup(context, fragmentManager, android.R.id.tabcontent);

        return tabhost;
    }

    @Override
    public void initView() {
        this.tabHost = this.initFragment(this, this.findViewById(R.id.parent_id), getSupportFragmentManager(), new MyFragmentTabHost.OnChanagedListener() {
            // Runs when the tab host switches fragments; the intent extras, title included, become
            // the new fragment's arguments.
            @Override
            public void onChanaged(Fragment newFragment) {
                // 设置参数
                newFragment.setArguments(getIntent().getExtras());
            }
        });

        // The fragment's class name serves as both the tab title and its tag.
        this.addCustomTab(this, "StucircleTrendFragment", "StucircleTrendFragment",0, StucircleTrendFragment.class,tabHost);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes this screen and consumes the key; other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}

/*
 * Hosts a media player in a single tab, a PlayerCustomFragment inside a MyFragmentTabHost. Each
 * time the tab changes, the activity's intent extras go to the fragment as its arguments. When the
 * screen turns landscape, the top layout grows to full screen and the toolbar hides; in any other
 * orientation the saved height comes back and the toolbar shows. The playback position is reported
 * as the activity result, and the activity finishes when position and duration meet.
 */
package com.player.exo;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.player.exo.utils.OrientationDetector;

import unnamed.ActivityStack;
import unnamed.BaseLogActivity;
import unnamed.DurationListener;
import unnamed.LogUtil;
import unnamed.OrientationListener;

public class MediaPlayerActivity extends BaseLogActivity implements OrientationListener, DurationListener {
    
    public MyFragmentTabHost tabHost = null;
    public static final String TAG = LogUtil.buildTag(MediaPlayerActivity.class);
    public LinearLayout topLayout = null;
    /**
     * Captured from the intent in onCreate. The tab-change listener reads this field each time it
     * fires, not when the listener is created.
     */
    public Bundle extras = null;
    public TextView titleView = null;
    public PlayInfoData playInfo = null;
    /**
     * The top layout's height saved on the last switch to landscape and restored on leaving it. It
     * stays 0 until the first landscape switch.
     */
    public int savedHeight = 0;
    
    /**
     * Inflates tab_customtab as the tab indicator, with the icon as its background and spec as its
     * title, then registers type under tag with no argument bundle.
     */
    public void addCustomTab(final Context context, String spec, String tag, int icon, Class<?> type, MyFragmentTabHost tabHost) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View tabLayoutView = inflater.inflate(R.layout.tab_customtab, null);
        ImageView tabIconView = (ImageView) tabLayoutView.findViewById(R.id.tab_icon);
        TextView tabTitleView = (TextView) tabLayoutView.findViewById(R.id.tabtitle);
        
        tabIconView.setBackgroundResource(icon);
        tabTitleView.setText(spec);
        
        TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
        tabSpec.setIndicator(tabLayoutView);
        tabHost.addTab(tabSpec, type, null);
    }
    

    @Override
    public String getToolbarTitle() {
        // Reads the intent directly rather than the extras field. A missing or empty "title" falls
        // back to the default title.
        Bundle extras = getIntent().getExtras();
        
        if (extras != null && !TextUtils.isEmpty(extras.getString("title"))) {
            return extras.getString("title");
        }
        
        return "视频播放";
    }
    
    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
    
    /**
     * Finds the tab host inside contentView, attaches the change listener, then binds it to the
     * fragment manager with android.R.id.tabcontent as the fragment container.
     */
    public MyFragmentTabHost initFragment(final Context context, 
            View contentView, FragmentManager mFm, MyFragmentTabHost.OnChanagedListener listener) {
        MyFragmentTabHost mFragmentTabHost = (MyFragmentTabHost) contentView.findViewById(R.id.tabhost);
        
        mFragmentTabHost.setChanagedListener(listener);
        mFragmentTabHost.setup(context, mFm, android.R.id.tabcontent);
        return mFragmentTabHost;
    }
    
    @Override
    public void initView() {
        
        topLayout = (LinearLayout) findViewById(R.id.activity_player_top_layout);
        tabHost = initFragment(this, findViewById(R.id.parent_id), getSupportFragmentManager(), new MyFragmentTabHost.OnChanagedListener() {
            
            @Override
            public void onChanaged(Fragment fragment) {
                fragment.setArguments(extras);
            }
        });
        // Icon 0 is passed to setBackgroundResource, which clears the indicator background, and
        // the title is empty.
        addCustomTab(this, "", "player", 0, PlayerCustomFragment.class, tabHost);
    }
    

    
    @Override
    public void onCreate(Bundle arg0) {
        // Requested before super.onCreate so that the no-title feature is set before any content
        // view exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(arg0);
        extras = getIntent().getExtras();
    }
    
    @Override
    public void dealloc() {
    }
    
    @Override
    public int getLayoutResId() {
        return R.layout.play_activity_media_player;
    }
    
    @Override
    public void initData() {
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.info(TAG, "onDestroy..." + ActivityStack.getInstance().getStackInfo());
    }
    

    @Override
    public void onDuration(int curDur, int duration) {
        Intent intent = new Intent();
        intent.putExtra("curDur", curDur+"");
        intent.putExtra("totalDur", duration+"");
        // Called on every duration update, so the result always holds the latest position, e.g.
        // curDur "45" and totalDur "120" as strings under result code 1002.
        setResult(1002, intent);
        
        // Requiring nonzero values keeps a (0, 0) report before playback starts from closing the
        // screen; (120, 120) finishes it.
        if (curDur == duration && curDur != 0 && duration != 0) {
            finish();
        }
    }
    
    @Override
    public void onScreenOrientation(OrientationDetector.Direction d) {
        if (d == OrientationDetector.Direction.LANDSCAPE) {
            ViewGroup.LayoutParams layoutParams = topLayout.getLayoutParams();
            // Stores the portrait height before overwriting it, so the else branch can restore it.
            savedHeight = layoutParams.height;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            topLayout.setLayoutParams(layoutParams);
            setToolbarHide(true);
        }else {
            ViewGroup.LayoutParams layoutParams = topLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = savedHeight;
            topLayout.setLayoutParams(layoutParams);
            setToolbarHide(false);
        }
    }
    
    @Override
    public void onClick(View v) {
        v.getId();
    }

}

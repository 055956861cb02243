/*
 * Hosts a one-tab fragment host for a player fragment that receives the activity's intent extras,
 * and reshapes the screen when the orientation changes. initView finds the layouts, sets up the
 * tab host with a listener that gives the extras to fragments as their arguments, and adds one tab
 * for PlayerCustomFragment. Tapping the next button builds a fixed play item and hands it to the
 * current fragment if that fragment is a PlayerCallback. onScreenOrientation fills the screen with
 * the top layout in landscape and restores it in portrait.
 */
package com.player.exo;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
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
import com.player.exo.player.PlayingType;
import com.player.exo.utils.OrientationDetector;

import unnamed.ActivityStack;
import unnamed.BaseLogActivity;
import unnamed.LogUtil;
import unnamed.OrientationListener;
import unnamed.PlayInfoBuilder;
import unnamed.PlayerCallback;

public class PlayerDemoActivity extends BaseLogActivity implements OrientationListener {

	public static final String TAG = LogUtil.buildTag(PlayerDemoActivity.class);

	public MyFragmentTabHost tabHost = null;
	public LinearLayout bottomLayout = null;
	public LinearLayout topLayout = null;
	public Bundle extras = null;
	public TextView nextButton = null;
	// Height of the top layout before switching to landscape, restored in portrait
	public int savedTopHeight = 0;

	/**
	 * Inflates the custom indicator view with a null parent, sets its icon background and title,
	 * then registers the tab under the given tag so the tab host creates cls as the tab's
	 * fragment.
	 */
	public void addCustomTab(Context context, String title, String tag, int draw, Class<?> cls, MyFragmentTabHost tabHost) {
		View view = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);

		ImageView imageView = (ImageView) view.findViewById(R.id.tab_icon);
		TextView textView = (TextView) view.findViewById(R.id.tabtitle);

		imageView.setBackgroundResource(draw);
		textView.setText(title);

		TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
		tabSpec.setIndicator(view);
		tabHost.addTab(tabSpec, cls, null);
	}

	@Override
	public void dealloc() {

	}

	@Override
	public int getLayoutResId() {
		return R.layout.play_activity_player_demo;
	}

	@Override
	public String getToolbarTitle() {
		return "playerFragment";
	}

	@Override
	public void initView() {
		bottomLayout = (LinearLayout)findViewById(R.id.activity_player_bottom_layout);
		topLayout = (LinearLayout)findViewById(R.id.activity_player_top_layout);
		nextButton = (TextView) findViewById(R.id.activity_player_next_btn);
		// The listener gives each fragment passed to it the same extras Bundle as its arguments.
		tabHost = initFragment(this, findViewById(R.id.parent_id), getSupportFragmentManager(), new MyFragmentTabHost.ChangedListener() {
			
			@Override
			public void onChanaged(Fragment fragment) {
				fragment.setArguments(getActivityExtras(PlayerDemoActivity.this));
			}
		});
		// A draw of 0 clears the icon's background, so the single tab has an empty title and no
		// icon.
		addCustomTab(this, "", "player", 0, PlayerCustomFragment.class, tabHost);
		nextButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.activity_player_next_btn) {
			playTestVideo();
		}
	}
	@Override
	public void initData() {

	}
	
	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, so this comes ahead of
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// getExtras returns null when the intent carries no extras, so fragments may receive null
		// arguments.
		extras = getIntent().getExtras();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtil.info(TAG, "onDestroy..." + ActivityStack.getInstance().getStackInfo());
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public final void playTestVideo(){
		PlayInfoData play = new PlayInfoBuilder()
		.build("Test", "http://video.example/tmeta/2ea485d082b7d50bd43e9ca26acc37cb.m3u8?s=SIGNATURE_PLACEHOLDER&c=170288&id=39026", PlayingType.UNLIVE);
		Fragment curFragment = tabHost.getCurFragment();
		// instanceof is false for a null fragment too, so the tap does nothing until the current
		// fragment is a PlayerCallback.
		if(curFragment instanceof PlayerCallback){
			((PlayerCallback)curFragment).play(play);
		}
	}

	@Override
	public void onScreenOrientation(OrientationDetector.Direction orientation) {
		if(orientation == OrientationDetector.Direction.LANDSCAPE){
			/**
			 * 横屏播放
			 */
			ViewGroup.LayoutParams params = topLayout.getLayoutParams();
			// Two landscape calls in a row would store MATCH_PARENT (-1) here, so the next
			// portrait call would keep the top layout full height.
			savedTopHeight = params.height;
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			topLayout.setLayoutParams(params);
			bottomLayout.setVisibility(View.GONE);
			setToolbarHide(true);
		}else{
			/**
			 * 竖屏播放
			 */
			ViewGroup.LayoutParams params = topLayout.getLayoutParams();
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			// If no landscape call came first, savedTopHeight is still 0 and the top layout gets
			// height 0.
			params.height = savedTopHeight;
			topLayout.setLayoutParams(params);
			bottomLayout.setVisibility(View.VISIBLE);
			setToolbarHide(false);
		}
		
	}

	public MyFragmentTabHost initFragment(Context context, View rootView, FragmentManager fragmentManager, MyFragmentTabHost.ChangedListener changanda){
		MyFragmentTabHost tabHost = (MyFragmentTabHost)rootView.findViewById(R.id.tabhost);
		// The listener is attached before setup, which places tab fragments in the
		// android.R.id.tabcontent container.
		tabHost.setChanagedListener(changanda);
		tabHost.setup(context, fragmentManager, android.R.id.tabcontent);
		return tabHost;
	}

	@Override
	public void setToolbarHide(boolean flag){
		// Without an action bar, hiding or showing the toolbar is a no-op.
		if(getSupportActionBar()!=null){
			if(flag){
				getSupportActionBar().hide();
			}else{
				getSupportActionBar().show();
			}
		}
	}
	
	public static Bundle getActivityExtras(PlayerDemoActivity activity){
		return activity.extras;
	}
}

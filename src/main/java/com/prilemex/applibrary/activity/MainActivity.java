/*
 * Main screen. It hosts one WebHomeFragment tab on a fragment tab host with the tab bar hidden,
 * and ties background services to the activity lifecycle. initData saves the user session,
 * registers with the event bus and a screen on/off receiver that updates EyeProtectUtil, and
 * starts the keep-alive and cron services. onDestroy stops cron and unregisters the receiver,
 * while the floating service is started on resume and stopped on stop. Results are handled by
 * request code and then passed to the current tab's fragment. Exit opens one of two login screens,
 * chosen by the test-environment flag.
 */
package com.prilemex.applibrary.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.ixmeno.act.fragment.CampaignFragment;
import com.prilemex.applibrary.R;

import unnamed.AppConfig3;
import unnamed.AppNavigator;
import unnamed.UserSession;
import unnamed.ApiConstants;
import unnamed.BaseToolbarActivity;
import unnamed.EventBusHelper;
import unnamed.EyeProtectUtil;
import unnamed.FragmentChangeListener;
import unnamed.LogUtil;
import unnamed.ProcessAliveUtils;
import unnamed.ActivityNavigator2;
import unnamed.ToastUtil;
import unnamed.WebHomeFragment;

public class MainActivity extends BaseToolbarActivity implements TabHost.OnTabChangeListener, FragmentChangeListener {
	/**
	 * Assigned in initView; onKeyDown and onActivityResult read it.
	 */
	public MyFragmentTabHost tabHost = null;
	public ViewAnimator viewAnimator = null;
	public int currentIndex = 0;
	public String pendingAction = null;

	public void onTabLayout(ViewPager viewPager) {

	}

	public final void startActivityOf(Class<? extends Activity> cls) {
		Intent it = new Intent(this, cls);
		startActivity(it);
	}

	/**
	 * Request codes matched in onActivityResult; a launch must use one of these codes to get the
	 * matching refresh, exit or overlay-permission toast.
	 */
	public static final int REQUEST_CODE_CREATE_ACTIVE = 1101;
	public static final int REQUEST_CODE_EXIT_LOGIN = 1102;
	public static final int REQUEST_CODE_MANAGE_OVERLAY = 1103;

	@Override
	public int getNavToolbarLayoutResId() {
		return R.layout.navigation_toolbar_indicator;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.applibrary_main_activity;
	}

	@Override
	public boolean calculateToolbarHeight() {
		return true;
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return false;
	}

	@Override
	public String getToolbarTitle() {
		return "";
	}

	/**
	 * Inflates the shared tab layout, sets its icon and title, and registers wv under the tag name
	 * with no arguments, so the tab host builds the fragment from its class.
	 */
	public void addCustomTab(Context ctx, String title, String name, int icon, Class<?> wv, MyFragmentTabHost targetHost) {
		LayoutInflater inflater = LayoutInflater.from(ctx);
		View view = inflater.inflate(R.layout.tab_customtab, null);
		ImageView iview = (ImageView) view.findViewById(R.id.tab_icon);
		TextView tv = (TextView) view.findViewById(R.id.tabtitle);
		iview.setBackgroundResource(icon);
		tv.setText(title);
		TabHost.TabSpec spec = targetHost.newTabSpec(name);
		spec.setIndicator(view);
		targetHost.addTab(spec, wv, null);
	}

	@Override
	public void initData() {
		UserSession.getInstance().saveUserInfo();
		AppConfig3.getInstance(this).setUserName(UserSession.getInstance().getHxUserName());
		EventBusHelper.getInstance().register(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		screenReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (Intent.ACTION_SCREEN_ON.equals(action)) {
					// Screen on stores the current time in seconds (milliseconds divided by 1000);
					// screen off passes -1 instead of a time.
					EyeProtectUtil.updateScreenTime(System.currentTimeMillis() / 1000);
				} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
					EyeProtectUtil.updateScreenTime(-1);
				}
			}
		};
		// Paired with unregisterReceiver in onDestroy, whose null check covers the case where
		// initData never ran.
		registerReceiver(screenReceiver, filter);
		ProcessAliveUtils.startKeepAlive(this);
		AppNavigator.startCronService(this);
	}

	public BroadcastReceiver screenReceiver;

	public MyFragmentTabHost initFragment(Context context, View v, FragmentManager fm, MyFragmentTabHost.OnChanagedListener changeCb) {
		MyFragmentTabHost ihost = (MyFragmentTabHost) v.findViewById(R.id.tabhost);
		ihost.setChanagedListener(changeCb);
		ihost.setup(context, fm, android.R.id.tabcontent);
		return ihost;
	}

	@Override
	public void onTabChanged(String name) {
	}

	@Override
	public void initView() {
		setToolbarHide(true);

		tabHost = initFragment(this, findViewById(R.id.parent_id), getSupportFragmentManager(),
				new MyFragmentTabHost.OnChanagedListener() {
					@Override
					public void onChanaged(Fragment fragment) {

					}
				});
		addCustomTab(this, "首页", "main", 0, WebHomeFragment.class, tabHost);
		// With only one tab, getCurrentTab in onKeyDown returns 0, so Back always finishes.
		tabHost.getTabWidget().setVisibility(View.GONE);
	}

	@Override
	public void dealloc() {
		// System.gc only asks the runtime to collect; it does not force a collection.
		System.gc();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled or forwarded; other results go no further than super.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_CREATE_ACTIVE) {
				CampaignFragment campaignFragment = (CampaignFragment) ((MyFragmentTabHost) parentView.findViewById(R.id.tabhost)).getCurFragment();
				campaignFragment.reloadFirstTab();
			} else if (requestCode == REQUEST_CODE_EXIT_LOGIN) {
				onExit();
			} else if (requestCode == REQUEST_CODE_MANAGE_OVERLAY) {
				// Permission is read again from Settings rather than taken from the result, and a
				// toast reports whether it was granted.
				if (!Settings.canDrawOverlays(this)) {
					ToastUtil.show(this, "浮窗授权失败");
				} else {
					ToastUtil.show(this, "浮窗授权成功");
				}
			}
			// Forwarding runs for every RESULT_OK code, including after onExit has already called
			// finish.
			if (tabHost != null && tabHost.getCurFragment() != null) {
				tabHost.getCurFragment().onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onExit() {
		// The login screen is started before finish, so the new screen launches from this
		// activity.
		if (ApiConstants.isTestEnv) {
			startActivityOf(LoginNewActivity.class);
		} else {
			startActivityOf(LoginActivity.class);
		}
		finish();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent e) {
		switch (keycode) {
		case KeyEvent.KEYCODE_BACK: {
			// Back on any tab other than 0 returns to tab 0; on tab 0 it finishes. Both paths
			// consume the event.
			if (tabHost.getCurrentTab() != 0) {
				tabHost.setCurrentTab(0);
			} else {
				finish();
			}
			return true;
		}
		}
		return super.onKeyDown(keycode, e);
	}

	@Override
	public void onResume() {
		LogUtil.debug("morgan", "OnResume");
		super.onResume();
		// Paired with stopFloatingService in onStop, so the floating service is tied to the time
		// this screen is visible.
		ActivityNavigator2.checkFloatingPermissionAndStart(this);
		EyeProtectUtil.setCycleTime(1200);
	}

	@Override
	public void onStop() {
		LogUtil.debug("morgan", "onStop");
		ActivityNavigator2.stopFloatingService(this);
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// Stops the cron service that initData started.
		AppNavigator.stopCronService(this);

		if (screenReceiver != null) {
			unregisterReceiver(screenReceiver);
		}
		super.onDestroy();
	}

}

/*
 * Builds a two-tab login screen on a fragment tab host, picks the starting tab from
 * ApiConstants.projectId, and passes activity results and keyboard show/hide events to the current
 * tab's fragment. initView must run before initData, because initData calls setCurrentTab on the
 * tabHost field that initView creates. A login callback calls AppNavigator.logout and records the
 * sign-in. It then restarts this screen when the bean is null, or opens the main screen after one
 * second. A nested receiver lets a broadcast open this screen.
 */
package com.prilemex.applibrary.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.applibrary.R;
import com.prilemex.user.activity.bean.LoginRetBean;
import com.umeng.analytics.MobclickAgent;

import unnamed.AppNavigator;
import unnamed.UserSession;
import unnamed.ApiConstants;
import unnamed.BaseToolbarActivity;
import unnamed.ChatUtils;
import unnamed.KeyboardHeightHelper;
import unnamed.LoginCallback;
import unnamed.LoginTabFragment;
import unnamed.LoginFragment;
import unnamed.MenuToggleCallback;
import unnamed.SchemeDispatcher;

public class LoginActivity extends BaseToolbarActivity implements LoginCallback, MenuToggleCallback, KeyboardHeightHelper.KeyboardStatusCallback {
	/**
	 * A receiver's context may not be an activity, and starting an activity from a non-activity
	 * context needs FLAG_ACTIVITY_NEW_TASK.
	 */
	public static class LoginBroadcastRecv extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Intent intent2 = new Intent(context, LoginActivity.class);
			intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent2);
		}
	}

	/**
	 * Null until initView assigns it; initData, onActivityResult and both menu toggles dereference
	 * it.
	 */
	public MyFragmentTabHost tabHost = null;
	/**
	 * Reports keyboard visibility on the parent_id layout back to this activity; detached in
	 * dealloc.
	 */
	public KeyboardHeightHelper menuHelper;

	@Override
	public int getLayoutResId() {
		return R.layout.applibrary_login_activity;
	}

	@Override
	public String getToolbarTitle() {
		return null;
	}

	@Override
	public boolean calculateToolbarHeight() {
		return true;
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return false;
	}

	/**
	 * Inflates the shared tab layout, sets its icon and title, and registers cls under the tag
	 * name with null arguments, so the tab host builds the fragment from its class. An icon of 0,
	 * as initView passes, clears the background.
	 */
	public void addCustomTab(Context ctx, String title, String name, int icon, Class<?> cls, MyFragmentTabHost targetHost) {
		View view = LayoutInflater.from(ctx).inflate(R.layout.tab_customtab, null);
		ImageView iview = (ImageView) view.findViewById(R.id.tab_icon);
		TextView tv = (TextView) view.findViewById(R.id.tabtitle);
		iview.setBackgroundResource(icon);
		tv.setText(title);
		TabHost.TabSpec spec = targetHost.newTabSpec(name);
		spec.setIndicator(view);
		targetHost.addTab(spec, cls, null);
	}

	@Override
	public void initData() {
		// type 1 means a token arrived in the intent. It is stored and the main screen opens after
		// one second, but the method does not return, so the chat logout and tab selection below
		// still run.
		int type = getIntent().getIntExtra("type", 0);
		final String token = this.getIntent().getStringExtra("user_token");
		if (type == 1) {
			UserSession.getInstance().setToken(token);
			new Handler(getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					SchemeDispatcher.openMainActivity(LoginActivity.this.getActivity());
					LoginActivity.this.finish();
				}
			}, 1000);
		}
		// Ends any earlier chat session; a failure is only printed so that screen setup goes on.
		try {
			ChatUtils.logout2(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// these projects start on the second login tab
		switch (ApiConstants.projectId) {
		// Tab indexes follow the addCustomTab order in initView. For example, projectId 9 selects
		// tab 1 (LoginFragment), and an unlisted id such as 2 falls to tab 0 (LoginTabFragment).
		case 4:
		case 5:
		case 9:
		case 8:
		case 11:
		case 3:
		case 14:
		case 15:
		case 10:
		case 16:
		case 17:
		case 18:
		case 20:
		case 19:
		case 1:
			tabHost.setCurrentTab(1);
			break;
		default:
			tabHost.setCurrentTab(0);
			break;
		}
	}

	/**
	 * Finds the tab host inside v, attaches the change listener, and binds it to fm with
	 * android.R.id.tabcontent as the fragment container, so v's layout must hold both ids.
	 */
	public MyFragmentTabHost initFragment(Context context, View v, FragmentManager fm, MyFragmentTabHost.OnChanagedListener changeCb) {
		MyFragmentTabHost ihost = (MyFragmentTabHost) v.findViewById(R.id.tabhost);
		ihost.setChanagedListener(changeCb);
		ihost.setup(context, fm, android.R.id.tabcontent);
		return ihost;
	}

	@Override
	public void initView() {
		setToolbarHide(true);
		menuHelper = new KeyboardHeightHelper(this);
		// After attach, keyboard changes arrive through onShowKeyboard and onHideKeyboard below.
		menuHelper.attach((ViewGroup) findViewById(R.id.parent_id), true, this);

		tabHost = initFragment(this, findViewById(com.prilemex.user.R.id.parent_id), getSupportFragmentManager(),
				new MyFragmentTabHost.OnChanagedListener() {
					@Override
					public void onChanaged(Fragment fragment) {
					}
				});
		// Both tabs have an empty title and no icon; this order makes LoginTabFragment tab 0 and
		// LoginFragment tab 1.
		addCustomTab(this, "", "login", 0, LoginTabFragment.class, tabHost);
		addCustomTab(this, "", "login_white", 0, LoginFragment.class, tabHost);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the visible tab's fragment gets the result; a null current fragment is skipped.
		Fragment fragment = tabHost.getCurFragment();
		if (fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent e) {
		switch (keycode) {
		// Back closes the login screen, and returning true stops the default back handling.
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		}
		return super.onKeyDown(keycode, e);
	}

	@Override
	public void onLoginFailure(LoginRetBean bean) {
	}

	@Override
	public void onLoginCallback(LoginRetBean bean) {
		// logout runs before the sign-in is recorded; the uid is joined to an empty string to pass
		// it as a String.
		AppNavigator nav = new AppNavigator();
		nav.logout(this);
		MobclickAgent.onProfileSignIn("" + UserSession.getInstance().getUid());
		// A null bean restarts LoginActivity through a posted runnable; otherwise the main screen
		// opens after one second and this activity finishes.
		if (bean == null) {
			new Handler(getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					LoginActivity.redirectTo(LoginActivity.this, LoginActivity.class);
				}
			});
		} else {
			new Handler(getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					SchemeDispatcher.openMainActivity(LoginActivity.this.getActivity());
					LoginActivity.this.finish();
				}
			}, 1000);
		}
	}

	/**
	 * Static helper that starts cls from the given activity and then finishes that activity.
	 */
	public static void redirectTo(LoginActivity activity, Class cls) {
		activity.startActivityAndFinish(cls);
	}

	public final void startActivityAndFinish(Class<? extends Activity> cls) {
		Intent intent = new Intent(this, cls);
		startActivity(intent);
		finish();
	}

	@Override
	public void dealloc() {
		// The guard covers a dealloc that runs before initView created the helper.
		if (menuHelper != null) {
			menuHelper.detach();
		}
	}

	@Override
	public void onShowKeyboard() {
		// A shown keyboard closes the current fragment's menu and a hidden one reopens it; the
		// height argument is not used.
		toggleCloseMenu();
	}

	@Override
	public void onHideKeyboard(int height) {
		toggleOpenMenu();
	}

	@Override
	public void toggleCloseMenu() {
		// Only a current fragment that implements MenuToggleCallback is told; any other fragment,
		// or null, is left alone.
		Fragment frag = this.tabHost.getCurFragment();
		if (frag instanceof MenuToggleCallback) {
			((MenuToggleCallback) frag).toggleCloseMenu();
		}
	}

	@Override
	public void toggleOpenMenu() {
		Fragment frag = this.tabHost.getCurFragment();
		if (frag instanceof MenuToggleCallback) {
			((MenuToggleCallback) frag).toggleOpenMenu();
		}
	}
}

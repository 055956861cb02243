/*
 * Login screen that shows LoginIndexFragment in its content container and hides the toolbar.
 * initData handles a token hand-off: intent extra type 1 stores user_token and opens the main
 * screen after one second. A login callback calls AppNavigator.logout. It then restarts this
 * activity when the bean is null, or opens the main screen after a delay and finishes.
 */
package com.prilemex.applibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.base.library.core.AbstractBaseBetterFragmentActivity;
import com.prilemex.user.R;
import com.prilemex.user.activity.bean.LoginRetBean;
import com.prilemex.user.activity.fragment.LoginIndexFragment;

import unnamed.AppNavigator;
import unnamed.UserSession;
import unnamed.LogUtil;
import unnamed.LoginCallback;
import unnamed.SchemeDispatcher;

public class LoginNewActivity extends AbstractBaseBetterFragmentActivity implements LoginCallback {
	@Override
	public int getContentLayoutId() {
		// Returns a view id for the fragment container, not a layout resource.
		return R.id.app_login_new_content_layout;
	}

	@Override
	public void removeFragmentToTask(Fragment fragment) {
	}

	@Override
	public int getLayoutResId() {
		return R.layout.app_login_new_activity;
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return false;
	}

	@Override
	public String getToolbarTitle() {
		return null;
	}

	@Override
	public void initView() {
		getToolbar().setVisibility(View.GONE);
	}

	@Override
	public void initData() {
		int type = getIntent().getIntExtra("type", 0);
		final String token = getIntent().getStringExtra("user_token");
		LogUtil.info("avery", "type " + type);
		// The fragment is shown before the type check, so it stays visible during the one-second
		// auto-login delay.
		showLoginFragment();
		if (type == 1) {
			UserSession.getInstance().setToken(token);
			new Handler(getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					SchemeDispatcher.openMainActivity(LoginNewActivity.this.getActivity());
					LoginNewActivity.this.finish();
				}
			}, 1000);
		}
	}

	@Override
	public void dealloc() {

	}

	@Override
	public void onLoginFailure(LoginRetBean bean) {

	}

	@Override
	public void onLoginCallback(LoginRetBean bean) {
		AppNavigator nav = new AppNavigator();
		nav.logout(this);
		// A null bean replaces this instance with a new LoginNewActivity through a posted
		// runnable; a non-null bean opens the main screen after one second.
		if (bean == null) {
			new Handler(getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					redirectTo(LoginNewActivity.this, LoginNewActivity.class);
				}
			});
		} else {
			new Handler(getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					SchemeDispatcher.openMainActivity(LoginNewActivity.this.getActivity());
					LoginNewActivity.this.finish();
				}
			}, 1000);
		}
	}

	public static void redirectTo(LoginNewActivity activity, Class cls) {
		activity.startActivityAndFinish(cls);
	}

	public final void startActivityAndFinish(Class<? extends Activity> cls) {
		Intent intent = new Intent(this, cls);
		startActivity(intent);
		finish();
	}

	public final void showLoginFragment() {
		// Each call switches to a new LoginIndexFragment instance.
		switchFragment(new LoginIndexFragment());
	}
}

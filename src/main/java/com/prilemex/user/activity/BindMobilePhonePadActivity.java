/*
 * Variant of BindMobilePhoneActivity with BindMobileVerifyPwdFragment at tab 0 and
 * BindMobileVerifyCodeFragment at tab 1. It shares one args Bundle with them through the host's
 * change listener. Its titles always read rebind and never consult the session's telephone number.
 * onNext advances to tab 1 with index set to 1, and onConfirm closes the screen.
 */
package com.prilemex.user.activity;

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
import com.prilemex.user.R;

import unnamed.BaseLogActivity;
import unnamed.BindMobileVerifyCodeFragment;
import unnamed.BindMobileVerifyPwdFragment;
import unnamed.ConfirmNextCallback;

/**
 *绑定手机或者修改手机
 */
public class BindMobilePhonePadActivity extends BaseLogActivity implements ConfirmNextCallback{
	public ImageView logoView;
	public TextView descView;
	public MyFragmentTabHost tabHost=null;
	
	/**
	 * Built in initView with index 0, and the same object is passed to every fragment the host
	 * shows.
	 */
	public Bundle args = null;
	
	@Override
	public int getToolbarType() {
		return 4;
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}
	
	@Override
	public String getToolbarTitle() {
		return null;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.user_activity_bind_mobile_phone_pad;
	}

	@Override
	public void initView() {
		args = new Bundle();
		
		args.putInt("index", 0);
		
		logoView=(ImageView) findViewById(R.id.user_activity_bind_mobile_logo);

		descView=(TextView) findViewById(R.id.user_activity_bind_mobile_txt_des);

		tabHost= initFragment(this, findViewById(R.id.parent_id), getSupportFragmentManager(), new MyFragmentTabHost.OnChangedListener() {
			
			@Override
			public void onChanaged(Fragment curFragment) {
				// Passes this activity's shared args rather than the intent extras.
				curFragment.setArguments(getArguments(BindMobilePhonePadActivity.this));
				
			}
		});

		// Adding order makes the verify-code fragment index 1, the tab that onNext switches to.
		addCustomTab(this,"verifyPwdPad","verifyPwdPad",0, BindMobileVerifyPwdFragment.class,tabHost);
		addCustomTab(this,"bindMobilePad","bindMobilePad",0, BindMobileVerifyCodeFragment.class,tabHost);

	}

	@Override
	public void initData() {
		// Fixed step 1/2 rebind title, with no UserSession check.
		getToolbarTextView().setText("换绑手机号1/2");
	}
	
	/**
	 * Lets the anonymous listener reach args through the activity reference.
	 */
	public static  Bundle getArguments(BindMobilePhonePadActivity activity){
		return activity.args;
		
	}

	public void addCustomTab(Context mContext, String tabTitle, String tabTag, int icon, Class<?> cls, MyFragmentTabHost tabHost) {
		View mview = LayoutInflater.from(mContext).inflate(
				R.layout.tab_customtab, null);
		ImageView img_tab_icon =(ImageView) mview.findViewById(R.id.tab_icon);
		TextView txt_tab_title = (TextView) mview.findViewById(R.id.tabtitle);
		img_tab_icon.setBackgroundResource(icon);
		txt_tab_title.setText(tabTitle);

		TabHost.TabSpec tab = tabHost.newTabSpec(tabTag);
		tab.setIndicator(mview);
		tabHost.addTab(tab, cls, null);
	}
	
	public MyFragmentTabHost initFragment(Context context, View parent, FragmentManager fm, MyFragmentTabHost.OnChangedListener listener) {
		MyFragmentTabHost host = (MyFragmentTabHost) parent.findViewById(R.id.tabhost);

		host.setChanagedListener(listener);

		host.setup(context, fm, android.R.id.tabcontent);

		return host;
	}

	@Override
	public void onNext() {
		getToolbarTextView().setText("换绑手机号2/2");
		logoView.setBackgroundResource(R.drawable.account_yanzheng_icon);
		// Updated before the tab switch, so the second fragment receives index 1.
		args.putInt("index", 1);
		tabHost.setCurrentTab(1);
	}

	@Override
	public void dealloc() {

	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back finishes at either step without setting a result.
			finish();
			return true;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onConfirm() {

		// Closes without setting a result.
		finish();
	}


}

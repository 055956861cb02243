/*
 * Runs a two-step flow in a tab host, with CheckPwdFragment at tab 0 and BindMobileFragment at tab
 * 1. One Bundle, args, is handed to whichever fragment the host switches to. Its "index" value
 * moves from 0 to 1 when onNext advances. The toolbar shows step 1/2 or 2/2 and reads bind or
 * rebind, depending on whether UserSession holds a telephone number. onConfirm closes the screen.
 */
package com.prilemex.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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

import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.BindMobileFragment;
import unnamed.CheckPwdFragment;
import unnamed.ConfirmNextCallback;

public class BindMobilePhoneActivity extends BaseLogActivity implements ConfirmNextCallback{
	public ImageView logoView;
	public TextView descView;
	public MyFragmentTabHost tabHost=null;

	/**
	 * Created in initView with index 0, and this same Bundle object is what the listener passes to
	 * each fragment.
	 */
	public Bundle args = null;
	@Override
	public int getToolbarType(){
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
		return R.layout.user_activity_bind_mobile_phone;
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
				// Gives the fragment the activity's args bundle, not the intent extras.
				curFragment.setArguments(getArguments(BindMobilePhoneActivity.this));
				
			}
		});

		// Adding order sets the indices, 0 for CheckPwdFragment and 1 for BindMobileFragment, and
		// onNext depends on index 1 meaning the second tab.
		addCustomTab(this,"verifyPwd","verifyPwd",0, CheckPwdFragment.class,tabHost);
		addCustomTab(this,"bindMobile","bindMobile",0, BindMobileFragment.class,tabHost);
	}

	@Override
	public void initData() {
		// An empty or null telephone gives the bind title, and any stored number gives the rebind
		// title.
		if(TextUtils.isEmpty(UserSession.getInstance().getTelephone())){
			getToolbarTextView().setText("绑定手机号1/2");
		}else{
			getToolbarTextView().setText("换绑手机号1/2");
		}
	}
	
	/**
	 * Static accessor the listener uses to reach args through the activity reference.
	 */
	public static  Bundle getArguments(BindMobilePhoneActivity activity){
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

	/**
	 * Moves to step two: the same telephone check picks the 2/2 title and the logo changes.
	 */
	@Override
	public void onNext() {
		if(TextUtils.isEmpty(UserSession.getInstance().getTelephone())){
			getToolbarTextView().setText("绑定手机号2/2");
		}else{
			getToolbarTextView().setText("换绑手机号2/2");
		}

		logoView.setBackgroundResource(R.drawable.account_yanzheng_icon);
		// Set before setCurrentTab, so the listener hands BindMobileFragment a bundle already
		// holding index 1.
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

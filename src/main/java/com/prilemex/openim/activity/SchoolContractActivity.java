/*
 * Shows the school contacts screen: one SchoolContractFragment hosted in a fragment tab host, with
 * the school's name as the toolbar title. initView sets up the tab host and registers a listener
 * that hands the activity's intent extras to each fragment the host reports as newly shown.
 * initData reads a SchoolContractInfo.DataBean stored under "params" in those same extras and
 * shows its name as the title. The back key closes the screen directly.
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
import com.prilemex.openim.bean.SchoolContractInfo;

import unnamed.BaseLogActivity;
import unnamed.LogUtil;
import unnamed.SchoolContractFragment;

/**
 * 校内通讯录。
 */
public class SchoolContractActivity extends BaseLogActivity {

	private final static String logTag = LogUtil.buildTag(SchoolContractActivity.class);

	protected MyFragmentTabHost tabHost = null;

	@Override
	public int getLayoutResId() {
		return R.layout.openim_activity_school_contract;
	}

	@Override
	public String getToolbarTitle() {
		return "校内通讯录";
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

	@Override
	public void dealloc() {
	}

	@Override
	public void initView() {
		tabHost = initFragment(this, findViewById(R.id.parent_id), getSupportFragmentManager(),
				new MyFragmentTabHost.OnChanagedListener() {
					@Override
					public void onChanaged(Fragment newFragment) {
						// Each new fragment receives the same extras the activity was started
						// with, including the "params" school data.
						newFragment.setArguments(getIntent().getExtras());
					}
				});
		// The same string serves as both the tab label and the tag; a background resource of 0
		// leaves the icon without a background.
		addCustomTab(this, "SchoolContractFragment", "SchoolContractFragment", 0, SchoolContractFragment.class, tabHost);
	}

	@Override
	public void initData() {
		Bundle bundle = getIntent().getExtras();
		// Expects the starting intent to carry a parcelable DataBean under "params".
		SchoolContractInfo.DataBean schoolData = bundle.getParcelable("params");
		String schoolName = schoolData.getName();
		getToolbarTextView().setText(schoolName);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and finishes the activity, without passing the key to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void addCustomTab(Context context, String name, String tag, int bgID, Class<?> caz, MyFragmentTabHost tabHost) {
		View tabBar = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);
		ImageView tabIcon = (ImageView) tabBar.findViewById(R.id.tab_icon);
		TextView tabTitle = (TextView) tabBar.findViewById(R.id.tabtitle);
		tabIcon.setBackgroundResource(bgID);
		tabTitle.setText(name);
		TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
		tabSpec.setIndicator(tabBar);
		tabHost.addTab(tabSpec, caz, null);
	}

	protected MyFragmentTabHost initFragment(Context context, View view, FragmentManager fragmentManager,
			MyFragmentTabHost.OnChanagedListener changedListener) {
		MyFragmentTabHost tab = (MyFragmentTabHost) view.findViewById(R.id.tabhost);

		// 设置change监听
		tab.setChanagedListener(changedListener);

		// Binds the host to the fragment manager and uses the system tabcontent id as the
		// container that tab fragments are placed in.
		tab.setup(context, fragmentManager, android.R.id.tabcontent);
		return tab;
	}
}
